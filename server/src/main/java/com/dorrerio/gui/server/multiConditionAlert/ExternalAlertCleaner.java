/*
 * Runs as a background loop that force-clears externally mapped alerts once they have been active
 * longer than the clear interval. Each pass sleeps, then collects the capacity and behavioural
 * alerts whose ID is a key of the external mapping's destination map and whose age is over the
 * interval. It clears that batch through the shared mcAlertEngine and removes the mapping entries
 * only when the clear reports success, so a failed clear is tried again on the next pass. Other
 * threads can call setSleepTime and setStopThreadFlag; the stop flag is volatile, so the loop sees
 * the change.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.ExternalAlertMapping;

public class ExternalAlertCleaner implements Runnable 
{
  private static final Logger logger = LogManager.getLogger(ExternalAlertCleaner.class);
  
  /**
   * Stays 300 ms until setSleepTime is called; the same value is both the pause between passes and
   * the minimum alert age before clearing.
   */
  private long alertClearIntervalInMilli = 300;
  
  private volatile boolean isStopThread = false;
  private String threadName = null;

  
  public ExternalAlertCleaner(String threadName)
  {
    this.threadName = threadName;
  }

  @Override
  public void run() 
  {
    logger.debug("ExternalAlertCleaner intervalInMilli : {}", alertClearIntervalInMilli);
    
    //Continue until thread is not stopped
    while(true) 
    {
      try
      {
        //First sleep before going to force clear custom alert
        Thread.sleep(alertClearIntervalInMilli);
        
        // The flag is checked only after the sleep, so a stop request can take up to one interval
        // to take effect.
        if(isStopThread)
        {
          logger.debug("Going to stop thread {}", threadName);
          return;
        }

        int batch = 0;
        String clearSource = "dorrerio";

        //Check custom generated alerts to clear
        logger.debug("Going to check for custom alert to clean. alertClearIntervalInMilli : {}", alertClearIntervalInMilli);

        ExternalAlertMapping externalAlertMappingObj = DashboardServerStartup.mcAlertEngine.externalAlertMappingObj;
        // When the mapping is missing, this sleeps once here and again at the top of the loop, so
        // the next attempt comes two intervals later.
        if(externalAlertMappingObj == null)
        {
          logger.error("externalAlertMappingObj is NULL or not present");
          //sleep of current thread
          Thread.sleep(alertClearIntervalInMilli);
          continue;
        }

        ConcurrentHashMap<Long, ?> destDetailsMap = externalAlertMappingObj.getDestDetailsMap();
        
        ArrayList<ActiveAlerts> activeAlertsToClear = new ArrayList<ActiveAlerts>();
        ArrayList<Long> alertIdToClear = new ArrayList<Long>();
        
        // Both lists below are read from the object returned here, not from the engine directly.
        AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(true);
        
        ArrayList<ActiveAlerts> arrActiveAlerts = alertExInfo.getActiveCapacityAlerts();
        long currentSystemTime = System.currentTimeMillis();
        
        //Only alerts older than the clear interval are cleared
        long timeDifferenceInMillis = 0;
        for(ActiveAlerts activeAlerts : arrActiveAlerts) 
        {
          for(Map.Entry<Long, ?> entry : destDetailsMap.entrySet())
          {
            //retrieve key from map
            long sourceInfoAlertId = entry.getKey();
            // Example: with a 5 minute interval (300000 ms), an alert raised 240000 ms ago is kept
            // and one raised 360000 ms ago is cleared; equal to the interval is not enough.
            timeDifferenceInMillis = currentSystemTime - activeAlerts.getAlertTimeLong();
            
            if(activeAlerts.getAlertID() == sourceInfoAlertId && timeDifferenceInMillis > alertClearIntervalInMilli)
            {
              activeAlertsToClear.add(activeAlerts);
              alertIdToClear.add(sourceInfoAlertId);
              // Stops after the first matching key, so each alert is added at most once from this
              // list.
              break;
            }
          }
        }
        
        logger.debug("activeAlertsToClear : {}", activeAlertsToClear);

        // Behavioural alerts get the same ID and age check, and go into the same batch.
        arrActiveAlerts = alertExInfo.getActiveBehaviouralAlerts();
        for(ActiveAlerts activeAlerts : arrActiveAlerts) 
        {
          for(Map.Entry<Long, ?> entry : destDetailsMap.entrySet())
          {
            //retrieve key from map
            long sourceInfoAlertId = entry.getKey();
            timeDifferenceInMillis = currentSystemTime - activeAlerts.getAlertTimeLong();
            
            if(activeAlerts.getAlertID() == sourceInfoAlertId && timeDifferenceInMillis > alertClearIntervalInMilli)
            {
              activeAlertsToClear.add(activeAlerts);
              alertIdToClear.add(sourceInfoAlertId);
              break;
            }
          }
        }
        
        logger.debug("Total alert to clear : {},activeAlertsToClear : {}", activeAlertsToClear.size(), activeAlertsToClear);

        // The clear call gets the whole batch with mode 2 and the "dorrerio" source; the mapping
        // entries stay if it returns false.
        if(activeAlertsToClear.size() > 0)
        {
          //Going to clear all stored active alerts
          if(DashboardServerStartup.mcAlertEngine.forceClearAlerts(activeAlertsToClear, 2, clearSource))
          {
            //remove for all cleared active alert
            for(int i = 0; i < alertIdToClear.size(); i++)
            {
              DashboardServerStartup.mcAlertEngine.externalAlertMappingObj.removeMapEntry(alertIdToClear.get(i));
            }
          }
        }
      }
      catch(Exception e)
      {
        // Any exception, including an interrupt during sleep, is only logged and the loop goes on;
        // only the stop flag ends it.
        logger.error("Exception - ", e);
      }
    }
  }
  
  /*
   * Used to set sleep time
   */
  public void setSleepTime(int sleepTimeInMin)
  {
    // Converts minutes to milliseconds, so 5 gives 300000; the 60L makes the product a long, so
    // large minute values do not overflow int.
    this.alertClearIntervalInMilli = sleepTimeInMin * 60L * 1000L;
  }
  
  /*
   * Used to set stop thread flag according to the requirement to stop thread
   */
  public void setStopThreadFlag(boolean flag)
  {
    this.isStopThread = flag;
  }

}
