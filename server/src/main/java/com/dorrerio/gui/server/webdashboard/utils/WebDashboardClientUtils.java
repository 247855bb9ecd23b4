/*
 * Tracks dashboard clients in a shared ConcurrentHashMap keyed by connection key, held by
 * DashboardServerStartup.webDashboard and reached through getHmWebDashboardClients. The
 * constructor loads the idle limit into a static field that every instance and the sweep share, so
 * an instance should be built before sweeping. checkAndAddDashboardClient validates the key, asks
 * isClientAvailable, and falls back to addNewClient, which first sweeps entries idle for
 * idleTimeout or longer and then inserts. getDashboardClient refreshes the last access time, which
 * is what keeps a client out of the sweep.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class WebDashboardClientUtils
{

  /**
   * Tag passed as the class name to every log call here.
   */
  private String className = "WebDashboardClientUtils";
  
  /**
   * 1 * 60 * 60 * 1000 = 3,600,000; the sweep compares it against differences of
   * System.currentTimeMillis, so it is in milliseconds.
   */
  private static int DEFAULT_IDLE_TIME_OUT = 1 * 60 * 60 * 1000;                                                        // 60 Minutes - Default if we fails to get configuration
  /**
   * Static and shared by all instances; each constructor call overwrites it. It stays 0 until an
   * instance is built, and with 0 every client whose last access time is not in the future counts
   * as idle in the sweep.
   */
  public static long idleTimeout = 0L;
  
  public WebDashboardClientUtils()
  {
    try
    {
      // The value is read as milliseconds, e.g. "1800000" gives a 30 minute limit.
      String clientIdleTimeout = Config.getValue("dashboard.clientIdleTimeout");
      
      if (clientIdleTimeout != null && !clientIdleTimeout.isEmpty())
      {
        // A non-numeric or out-of-int-range value throws NumberFormatException, which the catch
        // below turns into the default.
        idleTimeout = Integer.parseInt(clientIdleTimeout);
        CavLogger.debugLog(className, "WebDashboardClientUtils", "Using configured timeout as idleTimeout for dashboard clients. idleTimeout = " + idleTimeout);
      }
      else
      {
        CavLogger.debugLog(className, "WebDashboardClientUtils", "Configuration not available using idleTimeOut as default.");
        idleTimeout = DEFAULT_IDLE_TIME_OUT;
      }
    }
    catch (Exception ex)
    {
      CavLogger.exceptionLog(className, "Constructor", "Exception - ", ex);
      idleTimeout = DEFAULT_IDLE_TIME_OUT;
    }
  }
  
  public  boolean isClientAvailable(String client_connection_key)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "isClientAvailable", "", "", "Method Called. client_connection_key = " + client_connection_key);

      // An empty map returns false before containsKey is reached, so a null key on an empty map
      // does not throw; on a non-empty map ConcurrentHashMap.containsKey(null) throws and the
      // catch returns false.
      if(DashboardServerStartup.webDashboard.getHmWebDashboardClients().isEmpty())
      {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "isClientAvailable", "", "", "No Client Available on server.");
        
        return false;
      }
      else if (DashboardServerStartup.webDashboard.getHmWebDashboardClients().containsKey(client_connection_key))
      {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "isClientAvailable", "", "", "Client is already available on server. client_connection_key = " + client_connection_key);
        
        // Unlike getDashboardClient, this check does not refresh the last access time, so a client
        // found here can still be swept.
        return true;
      }
      else
      {
        return false;
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "isClientAvailable", "", "", "Exception - ", ex);
      return false;
    }
  }
  
  public WebDashboardClient getDashboardClient(String client_connection_key)
  {
    try
    {
      if (ModuleDebugLevel.dashbordClientRequestLog > 0)
        Log.debugLogAlways(className, "getDashboardClient", "", "", "Method Called. client_connection_key = " + client_connection_key);
      
      // A missing key is logged as an error, not a debug line, and yields null.
      if(!DashboardServerStartup.webDashboard.getHmWebDashboardClients().containsKey(client_connection_key))
      {
        Log.errorLog(className, "getDashboardClient", "", "", "Client not available with Key = " + client_connection_key);
        return null;
      }
      
      // If a sweep removes the entry between containsKey and get, client is null and the exception
      // from setLast_Access_Time is caught, giving null.
      WebDashboardClient client = DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(client_connection_key);
      // Touching the access time restarts the idle clock, so the client survives sweeps for
      // another idleTimeout.
      client.setLast_Access_Time(System.currentTimeMillis());
      
      return client;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getDashboardClient", "", "", "Exception - ", ex);
      return null;
    }
  }
  
  public boolean checkAndAddDashboardClient(String clientConnectionKey)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "checkAndAddDashboardClient", "", "", "Method Called. clientConnectionKey = " + clientConnectionKey);
      
      if (clientConnectionKey == null || clientConnectionKey.isEmpty()) // Check null or empty
      {
        Log.errorLog(className, "checkAndAddDashboardClient", "", "", "Error in Getting Client Instance. Client Connection Key must not be null or empty. clientConnectionKey = " + clientConnectionKey);
        return false;
      }

      // An existing client returns true without being replaced and without its access time being
      // touched.
      if(isClientAvailable(clientConnectionKey))
      {
        return true;
      }

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "checkAndAddDashboardClient", "", "", "Client is not available on Dashboard Server. clientConnectionKey = " + clientConnectionKey);

      // Register/Add Client
      if(addNewClient(clientConnectionKey))
      {
        return true;
      }
      else
      {
        Log.errorLog(className, "checkAndAddDashboardClient", "", "", "Error in Adding/Registering client on Dashboard Server. clientConnectionKey = " + clientConnectionKey);
        return false;
      }
    }
    catch(Exception ex)
    {
      // Logs without the exception or stack trace, unlike the other catch blocks here.
      Log.errorLog(className, "checkAndAddDashboardClient", "", "", "Error in registering new client.");
      return false;
    }
  }
  
  /**
   * Sweeps idle clients, then puts a fresh client under the key unless another request added one
   * meanwhile, which is kept. A null key throws inside putIfAbsent and yields false.
   */
  public boolean addNewClient(String client_connection_key)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "addNewClient", "", "", "Adding New Client with Client Connection Key = " + client_connection_key);
      
      // Sweeping on each registration keeps abandoned clients from piling up before the new one is
      // counted.
      checkAndRemoveDashboardClient();
      
      WebDashboardClient client = new WebDashboardClient(client_connection_key);
      
      DashboardServerStartup.webDashboard.getHmWebDashboardClients().putIfAbsent(client_connection_key, client);
      
      // size is read after the insert, so it includes the client kept under this key.
      Log.debugLogAlways(className, "addNewClient", "", "", "Client with Client Connection Key ( " + client_connection_key + " ) is successfully added. Total Available Clients = " + DashboardServerStartup.webDashboard.getHmWebDashboardClients().size());
      
      return true;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "addNewClient", "", "", "Exception - ", ex);
      return false;
    }
  }
  
  public void checkAndRemoveDashboardClient()
  {
    try
    {
      ConcurrentHashMap<String, WebDashboardClient> hmWebDashboardClients = DashboardServerStartup.webDashboard.getHmWebDashboardClients();
      
      // ConcurrentHashMap iteration is weakly consistent, so removing entries during the loop
      // throws no ConcurrentModificationException and may or may not show entries added meanwhile.
      for(Map.Entry<String, WebDashboardClient> entry : hmWebDashboardClients.entrySet())
      {
        String clientConnectionKey = entry.getKey();
        WebDashboardClient webDashboardClient = entry.getValue();
        
        // Example: last access 3,700,000 ms ago with idleTimeout 3,600,000 gives idleTime
        // 3,700,000, at least the limit, so the entry is removed; at exactly 3,600,000 it is
        // removed too because the test is >=.
        long idleTime = System.currentTimeMillis() - webDashboardClient.getLast_Access_Time();
        if (ModuleDebugLevel.webDashboardLogs > 0) 
          Log.debugLogAlways(className, "checkAndRemoveDashboardClient", "", "", "Idle Client Lookup. Idle Time = " + idleTime + ", maxIdleTimeout = " + idleTimeout + ", clientConnectionKey = " + clientConnectionKey);

        if (idleTime >= idleTimeout)
        {
          if (ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "checkAndRemoveDashboardClient", "", "", "Removing Web Dashboard Client due to Timeout. Idle" + " Time = " + idleTime + ", maxIdleTimeout = " + idleTimeout + ", clientConnectionKey = " + clientConnectionKey);
          
          CavLogger.debugLog(className, "checkAndRemoveDashboardClient", "Removing Web Dashboard Client due to Timeout. Idle Time = " + idleTime + ", maxIdleTimeout = " + idleTimeout + ", clientConnectionKey = " + clientConnectionKey);

          // The idle test is repeated inside computeIfPresent, which runs atomically for the key;
          // returning null removes the mapping, so a client refreshed by getDashboardClient since
          // idleTime was measured is kept.
          hmWebDashboardClients.computeIfPresent(clientConnectionKey, (key, current) -> (System.currentTimeMillis() - current.getLast_Access_Time() >= idleTimeout) ? null : current);

          if (ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "checkAndRemoveDashboardClient", "", "", "Web Dashboard Client with Client Connection Key = " + clientConnectionKey + " is successfully removed. Now Total Available Web Dashboard Clients = " + hmWebDashboardClients.size());
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "checkAndRemoveDashboardClient", "", "", "Exception - ", ex);
    }
  }
}
