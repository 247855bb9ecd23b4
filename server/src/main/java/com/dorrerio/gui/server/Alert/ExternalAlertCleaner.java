/*
 * Periodically force-clears active alerts whose IDs are keys in the external alert mapping once
 * they have been active longer than the cleaning interval, then removes those IDs from the
 * mapping. Each cycle of run sleeps for the interval, checks the stop flag, takes a clone of the
 * engine's alert info, and tests capacity alerts and then behavioural alerts against the mapping's
 * keys. The interval from setSleepTime is both the pause between cycles and the minimum age an
 * alert must reach. setStopThreadFlag ends the loop at the next wake-up.
 */
package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.ExternalAlertMapping;
import pac1.Bean.Log;

public class ExternalAlertCleaner implements Runnable
{
  private String className = "ExternalAlertCleaner";
  /**
   * Stays at 300 milliseconds until setSleepTime replaces it. setSleepTime multiplies minutes in
   * long arithmetic, so an argument of 5 gives 300000.
   */
  private long alertClearIntervalInMilli = 300;
  /**
   * Declared volatile so a flag set from another thread is seen by the loop. It is checked only
   * after each sleep, so stopping can take up to one full interval.
   */
  private volatile boolean isStopThread = false;
  private String threadName = null;

  public ExternalAlertCleaner(String threadName)
  {
    this.threadName = threadName;
  }
  @Override
  public void run()
  {
    Log.debugLogAlways(className, "run", "", "", "ExternalAlertCleaner intervalInMilli = " + alertClearIntervalInMilli);
    // The loop ends only through the stop flag. An exception in a cycle is logged by the catch
    // below, and the next cycle then starts.
    while(true)
    {

      try 
      {
        Thread.sleep(alertClearIntervalInMilli);
        if(isStopThread)
        {
          Log.debugLogAlways(className, "run", "", "", "Going to stop thread " + threadName);
          return;
        }
        int i;
        String clearedBy="dorrerio";
        Log.debugLogAlways(className, "run", "", "", "Going to check for custom alert to clean. alertClearIntervalInMilli = " + alertClearIntervalInMilli);
        ExternalAlertMapping externalAlertMappingObj = DashboardServerStartup.alertEngine.externalAlertMappingObj;
        // With no mapping the cycle is skipped after an extra sleep, so the next check comes two
        // intervals after the last one.
        if(externalAlertMappingObj == null)
        {
          Log.errorLog(className, "run", "", "", "externalAlertMappingObj is NULL or not present");
          Thread.sleep(alertClearIntervalInMilli);
          continue;
        }
        ConcurrentHashMap<Integer, HashMap<String,String>> destDetailsMap = externalAlertMappingObj.getDestDetailsMap();
        ArrayList<ActiveAlerts> activeAlertsToClear = new ArrayList<>();// If there are alerts to clean as per current time and interval
        ArrayList<Integer> alertIdsToClear = new ArrayList<>();// If there are alerts to clean as per current time and interval

        // Current active alerts.
        AlertExInfo alertInfoObj = DashboardServerStartup.alertEngine.getAlertInfoClone();
        ArrayList<ActiveAlerts> capacityAlertBean = alertInfoObj.getActiveCapacityAlerts();
        ArrayList<ActiveAlerts> behaviouralAlertBean = alertInfoObj.getActiveBehaviouralAlerts();

        // One timestamp serves the whole scan, so every alert is aged against the same instant.
        // Example: with an interval of 300000, alert time 1000000 and now 1400000, the elapsed
        // time of 400000 exceeds 300000 and the alert is queued. At now 1250000 it is not queued.
        long currentTimeOfServerInLong = System.currentTimeMillis();
        //clearing capacity Alerts if the time (current) is greater than (last active alert time + the interval 
        for (ActiveAlerts activeAlertObj : capacityAlertBean)
        {
          // An alert qualifies only if its ID equals a key of the destination details map. The
          // break stops the scan at the first match, so each alert is queued at most once.
          for (Map.Entry<Integer, HashMap<String, String>> entry : destDetailsMap.entrySet())
          {
            int alertId = entry.getKey();
            long elapsedTime = (currentTimeOfServerInLong - activeAlertObj.getAlertTimeLong());

            Log.debugLogAlways(className, "run", "", "", "capacity active alert id = " +  activeAlertObj.getAlertID() + ", alertId = " + alertId + ", intervalInMilli = " + alertClearIntervalInMilli + ", activeAlerts time = " + activeAlertObj.getAlertTimeLong() + ", elapsedTime = " + elapsedTime);

            if(activeAlertObj.getAlertID() == alertId && (elapsedTime > alertClearIntervalInMilli))
            {
              activeAlertsToClear.add(activeAlertObj); 
              alertIdsToClear.add(alertId);
              break;
            }
          }
        }
        Log.debugLogAlways(className, "run", "", "", "activeAlertsToClear = " + activeAlertsToClear);
        //clearing behavioral Alerts if the time (current) is greater than (last active alert time + the interval 
        for (ActiveAlerts activeAlertObj : behaviouralAlertBean)
        {
          for (Map.Entry<Integer, HashMap<String, String>> entry : destDetailsMap.entrySet())
          {
            int alertId = entry.getKey();

            long elapsedTime = (currentTimeOfServerInLong - activeAlertObj.getAlertTimeLong());
            Log.debugLogAlways(className, "run", "", "", "capacity active alert id = " +  activeAlertObj.getAlertID() + ", alertId = " + alertId + ", intervalInMilli = " + alertClearIntervalInMilli + ", activeAlerts time = " + activeAlertObj.getAlertTimeLong() + ", elapsedTime = " + elapsedTime);

            // Behavioural alerts pass the same test into the same two lists, so one
            // forceClearAlerts call covers both kinds.
            if(activeAlertObj.getAlertID() == alertId && (elapsedTime > alertClearIntervalInMilli))
            {
              activeAlertsToClear.add(activeAlertObj); 
              alertIdsToClear.add(alertId);
              break;
            }
          }
        }
        Log.debugLogAlways(className, "run", "", "", "Total alert to clear = " + activeAlertsToClear.size() + ",activeAlertsToClear = " + activeAlertsToClear);
        // Mapping entries are removed only when forceClearAlerts reports success. After a failed
        // clear the IDs stay in the mapping and are tried again next cycle.
        if(activeAlertsToClear.size() > 0)
        {
          if(DashboardServerStartup.alertEngine.forceClearAlerts(activeAlertsToClear, 2, clearedBy))
          {
            for(i = 0; i < alertIdsToClear.size(); i++)
            {
              //Removing cleared alert from external alert mapping
              DashboardServerStartup.alertEngine.externalAlertMappingObj.removeMapEntry(alertIdsToClear.get(i));
            }
          }
        }
      } 
      catch (Exception e) 
      {
        Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
      }
    }
  }
  //Setting sleep time, given in minutes.
  public void setSleepTime(int sleepTime)
  {
    //sleepTime is minute so convert into millisecond to use it in sleep mehtod.
    this.alertClearIntervalInMilli = sleepTime * 60L * 1000L;
  }
  
  //Setting stop thread flag.
  public void setStopThreadFlag(boolean stopThread)
  {
    this.isStopThread = stopThread;
  }

}
