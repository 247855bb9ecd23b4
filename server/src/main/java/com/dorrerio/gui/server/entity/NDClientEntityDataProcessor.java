/*
 * Runnable worker. Its run loop calls get, which blocks on this object's monitor until another
 * thread calls notify or notifyAll on it. Each wake-up reads the current topology map and a clone
 * of the extended alert info from the shared EntityAlertManager and stores both in the
 * KPIDataGenerator's ExtendedTierInfo. When the ND client keyword is enabled, it then drains the
 * manager's queued NDClientDataDTO items into TopologyDataConsumer. postToNDPublic is a separate
 * path that posts any object over HTTP or HTTPS, optionally through a proxy, retrying with a fixed
 * sleep. All three methods are synchronized on the same instance and share errMsg.
 */
package com.dorrerio.gui.server.entity;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.Server;

import java.net.URL;
import java.util.LinkedHashMap;

import pac1.Bean.Config;
import pac1.Bean.Entity.EntityUtils;
import pac1.Bean.Entity.NDClientDataDTO;
import pac1.Bean.Entity.NDSystemStatusCode;
import pac1.Bean.Entity.TopologyDataConsumer;
import pac1.Bean.Log;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.multiConditionAlert.AlertExInfo;

import pacServletClient.NDSystemStatusHttpClient;

public class NDClientEntityDataProcessor implements Runnable
{
  /**
   * Overwritten from configuration in the constructor; any value above zero turns on the extra
   * debug logging in every method.
   */
  private int debugLevel = 0; 
  private String className = "NDClientEntityDataProcessor";
  
  /**
   * One buffer for the whole instance, cleared before each send. postToNDPublic passes it to
   * postSystemStatusData, and the synchronized methods keep two threads from using it at once.
   */
  private StringBuffer errMsg = new StringBuffer();
  private String dataCenterName = null;
  
  private EntityAlertManager entityAlertManager = null;
  
  private NDPublicInfo ndPublicInfo = null;
  
  private boolean useSecureConnection = false; //if NDPublic HTTPS enabled then it should be true
  
  private int ndPostDataRetryCount = 5;
  /**
   * Together with ndPostDataRetryCount this bounds postToNDPublic. With 5 and 1000 ms, it tries
   * with retryCount 0 through 6, which is 7 attempts and 6 sleeps, about 6 seconds, before giving
   * up.
   */
  private int ndPostDataSleepInterval = 1000;
  
  public NDClientEntityDataProcessor(int dataCenterId, EntityAlertManager entityAlertManager)
  {
    try
    {
    	// Runs before dataCenterName is assigned, so the name in this line is always null.
    	Log.debugLogAlways(className, "NDClientEntityDataProcessor:Thread", "", "", "Thread constructor Called. debugLevel = " + dataCenterId + ", dataCenterName = " + dataCenterName);

    	this.entityAlertManager = entityAlertManager;
    	
    	// A value that does not parse throws NumberFormatException into the catch below.
    	// entityAlertManager is already set by then, but dataCenterName and ndPublicInfo stay
    	// null.
    	this.debugLevel = Integer.parseInt(Config.getIntValue("netstorm.executivedashboard.debuglevel", "0"));
    	this.dataCenterName = EntityUtils.getDataCenterName(dataCenterId);
    	
    	ndPublicInfo = Server.ndPublicInfoObj;
      
      Log.debugLogAlways(className, "NDClientEntityDataProcessor:Thread", "", "", "Thread constructor End. debugLevel = " + dataCenterId + ", dataCenterName = " + dataCenterName);
      
    }catch(Exception ex)
    {
    	Log.stackTraceLog(className, "NDClientEntityDataProcessor:Thread", "", "", "Exception - ", ex);
    }
  }
  
  @Override
  public void run()
  {
    try
    {
      // get catches every Exception itself, so this loop keeps going after a failed pass. Only a
      // Throwable that is not an Exception ends the thread.
      while(true)
      {
        get();
      }
    } catch (Exception ex) 
    {
		  Log.stackTraceLog(className, "run", "", "", "Exception - ", ex);
	  }
  }
    
  /**
   * Must be synchronized because wait() requires the caller to hold this object's monitor;
   * otherwise it throws IllegalMonitorStateException.
   */
  public synchronized void get()
  {
    try
    {
      if(debugLevel > 0) 
      {
    	  Log.debugLog(className, "get", "", "", "Method Called.");
      }
      
      try
      {
        // An interrupt or spurious wake-up is only logged, and the method then goes on to do a
        // full pass as if it had been notified.
        wait();
      }catch(Exception ex)
      {
    	  Log.stackTraceLog(className, "get", "", "", "Exception - ", ex);
      }
  
      //Get Entity Topology from EntityAlertManager
      LinkedHashMap topologyEntityDataCenterMap = entityAlertManager.getCurrentTopology().getTopologyEntityDataCenterMap();
      
      if(debugLevel > 0)
      {
    	  Log.debugLog(className, "get", "", "", "Topology Map." + topologyEntityDataCenterMap);
      }
      KPIDataGenerator kpiDataGenerator = entityAlertManager.getNsListener().getKpiDataGenerator();
      
      //get Extended Alert Info 
      AlertExInfo alertExInfo = entityAlertManager.getAlertEngine().getAlertInfoClone();
      // The clone can be null. It is still passed to setAllExAlerts below, so the tier info can
      // end up holding null alerts.
      if(alertExInfo!=null && alertExInfo.getActiveCapacityAlerts() != null)
      {
    	  Log.debugLogAlways(className, "init", "", "", "Total Capacity Alerts Size = " + alertExInfo.getActiveCapacityAlerts().size());
      }
      if(alertExInfo!=null && alertExInfo.getActiveBehaviouralAlerts() != null)
      {
    	  Log.debugLogAlways(className, "init", "", "", "Total Behaviour Alerts Size = " + alertExInfo.getActiveBehaviouralAlerts().size());
      }
      
      
      if(debugLevel > 0)
      {
    	  Log.debugLog(className, "get", "", "", "getting kpi data generator: " + kpiDataGenerator);
      }
      // When either the generator or its tier info is null, the topology is not published for this
      // pass, but the ND client queue below is still drained.
      if (kpiDataGenerator != null) 
      {
        ExtendedTierInfo tierInfo = kpiDataGenerator.getExtendedTierInfo();
        if(debugLevel > 0)
        {
        	Log.debugLog(className, "get", "", "", "getting extended Tier: " + tierInfo);
        }
        if(tierInfo != null) 
        {
          if(debugLevel > 0)
          {
        	  Log.debugLog(className, "get", "", "", "setting data center Map." + topologyEntityDataCenterMap);
          }
          tierInfo.setTopologyEntityDataCenterMap(topologyEntityDataCenterMap);
          tierInfo.setAllExAlerts(alertExInfo);
        }
      }
      // Reads the static Server object directly rather than the ndPublicInfo field copied in the
      // constructor.
      if(Server.ndPublicInfoObj.isNDClientKeyWordEnabled())
      {
    	  processNDClientDataDTO();
      }
    }catch(Exception ex)
    {
    	Log.stackTraceLog(className, "get", "", "", "Exception - ", ex);
    }
  }  
  
  /**
   * Each item is removed from the manager's queue before it is sent, so an exception during a send
   * drops that item and ends this drain. Items still queued wait for the next wake-up of get.
   */
  public synchronized void processNDClientDataDTO()
  {
    try
    {
      while(true)
      {
        if(debugLevel > 0) 
        {
        	Log.debugLogAlways(className, "processNDClientDataDTO", "", "", "Method Called.");
        }
    	  
    	  NDClientDataDTO ndClientDataDTO = entityAlertManager.getAndRemoveFisrtNdClientDataDTO();
        
        
        if(ndClientDataDTO == null)
        {
        	Log.debugLogAlways(className, "processNDClientDataDTO", "", "", "All NDClientDataDTO sent to NDPublic successfully.");
          // A null from the manager is the only normal exit from the loop, meaning the queue is
          // empty.
          return;
        }
        
        
        
        if(debugLevel > 0) 
        {
        	Log.debugLogAlways(className, "processNDClientDataDTO", "", "", "Before Sending ndClientDataDTO = " + ndClientDataDTO);
        }
        
        errMsg.setLength(0);
        NDSystemStatusCode reportAddStatusCode = TopologyDataConsumer.addNDClientDataDTO(ndClientDataDTO);
        
        // If addNDClientDataDTO returns null, this call throws NullPointerException, which ends
        // the drain through the catch below.
        Log.debugLogAlways(className, "processNDClientDataDTO", "", "", "Response code  = " + reportAddStatusCode.getResponseCode());  
      } 
    }catch(Exception ex)
    {
    	Log.stackTraceLog(className, "processNDClientDataDTO", "", "", "Exception - ", ex);
    }
  }  
   
  //put data to ND Public
  public synchronized void postToNDPublic(Object ndData, String ndPublicIPAddress, int port, boolean isHttpProxyEnabled, 
      String httpProxyIP, int httpProxyPort, String userName, String password)
  {
    try
    {
      if(debugLevel > 0) 
      {
      	Log.debugLogAlways(className, "postToNDPublic", "", "", "Method Called ndPublicIPAddress = " + ndPublicIPAddress + 
      			", port = " + port + ", isHttpPoxyEnabled = " + isHttpProxyEnabled + ", httpProxyIP = " + httpProxyIP + 
      			", httpProxyPort = " + httpProxyPort + ", userName = " + userName + ", password = ****");
      }
      
      errMsg.setLength(0);
  
      if(debugLevel > 0) 
      { 
    	  Log.debugLogAlways(className, "postToNDPublic", "", "", "ndPublicIPAddress = " + ndPublicIPAddress + ", port = " + port);
      }
  
      NDSystemStatusHttpClient httpClient = null;
      
      // Only the proxy branch hands userName and password to the client; without a proxy they are
      // ignored.
      if(isHttpProxyEnabled)
      {
    	  httpClient = new NDSystemStatusHttpClient(debugLevel, httpProxyIP, httpProxyPort, userName, password);
      }else
      {
    	  httpClient = new NDSystemStatusHttpClient(debugLevel);
      }
      
      String ipPort = null;
      
      if(useSecureConnection)
      {
    	  ipPort = "https://" + ndPublicIPAddress + ":" + port + "/dashboard";
      }else
      {
    	  ipPort = "http://" + ndPublicIPAddress + ":" + port + "/dashboard";
      }
      
      URL urlNDPublic = new URL(ipPort);
      
      String servletName = "/NDSystemStatusServlet";
      
      Object responseNDPublic = null;
      
      int retryCount = 0;
      
      
      while(true)
      {
        // Any non-null response counts as success, whatever its type.
        responseNDPublic = httpClient.postSystemStatusData(urlNDPublic, servletName, ndData, errMsg);
        if(responseNDPublic != null)
        {
          Log.debugLogAlways(className, "postToNDPublic", "", "", "ND Data Packet Successfully Posted to ND Public with retry count = " + retryCount);
          break;
        }
        else if(retryCount > ndPostDataRetryCount)
        {
          Log.errorLog(className, "postToNDPublic", "", "", "ND Public is unreachable. Unable to connect with ND Public. ipPort = " + ipPort 
              + ". Configured Retry Count = " + ndPostDataRetryCount + ", retryCount = " + retryCount 
              + ", Configured Interval = " + ndPostDataSleepInterval);
          
          break;
        }else
        {
          Log.errorLog(className, "postToNDPublic", "", "", "Unable to connect with ND Public. ipPort = " + ipPort + ". Retry with retry count = " + retryCount);
          Thread.sleep(ndPostDataSleepInterval);
          retryCount++;
        }
      }
      
      
      // Null here means every attempt failed, since the loop exits on the first non-null response.
      if(responseNDPublic == null)
      {
    	  Log.errorLog(className, "postToNDPublic", "", "", "Connection Failed with ND Public. IP = " + ipPort);
      }else if(responseNDPublic instanceof NDSystemStatusCode)
      {
    	  Log.debugLogAlways(className, "postToNDPublic", "", "", "Response received as NDSystemStatusCode = " + responseNDPublic);
        NDSystemStatusCode ndSysStatusCode = (NDSystemStatusCode)responseNDPublic;
      }
      
      if(debugLevel > 0)
      {
    	  Log.debugLogAlways(className, "postToNDPublic", "", "", "Data for NDPublic (" + ipPort + ") transfered successfully. ipPort = " + ipPort);
      }
    }catch(Exception ex)
    {
    	Log.stackTraceLog(className, "put", "", "", "Exception - ", ex);
    }
  }
}
