/*
 * Opens the listening socket for clients on the port read from the "portClient" setting and keeps
 * it in a static field for closeSocket to close later. A failed bind is logged and retried after a
 * five-second sleep. Once the retries are used up, the process exits instead of returning. The
 * debug level read at class load controls what gets logged.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.entity.NDPublicInfo;

import java.net.ServerSocket;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class Server 
{
  /**
   * Read once when the class loads; above 0 it logs the port, above 4 it logs each attempt.
   */
  static byte webDashboardDebugLevel = (byte)ModuleDebugLevel.webDashboardLogs;
  
  public static NDPublicInfo ndPublicInfoObj = null;

    static ServerSocket serverSocket = null;
    static String className = "Server"; 

    public static EntityAlertManager entityAlertManager = null;
    public static int debugLevel = 0; 
    
    // create server socket to accept client request, retrying up to 5 times before exiting
    private static void startServerSocket() 
    {
      int portNo = 0, retryCnt;

      // A non-numeric setting throws NumberFormatException here, before the retry loop, so no bind
      // is tried.
      portNo = Integer.parseInt(Config.getValue("portClient"));
      if(webDashboardDebugLevel > 0)
        Log.debugLogAlways(className, "startServerSocket", "", "", "Server is listening for client on port " + portNo);
        
      retryCnt = 0;     
      serverSocket = null;
      while (true) 
      {
        try   
        {
          serverSocket = new ServerSocket(portNo);  
          if(webDashboardDebugLevel > 4)
            Log.debugLogAlways(className, "startServerSocket", "", "", "Server socket opened successfully");
          break;
        }
        catch(Exception ex) 
        {
          Log.errorLog(className, "startServerSocket", "", "", "ServerSocket() Exception - " + ex);
          // retryCnt counts sleeps: failures one to five see retryCnt 0 to 4 and sleep, and the
          // sixth failure sees 5 and exits, so six binds are tried over about 25 seconds.
          if(retryCnt < 5)
          {
            try
            {
              //sleep for five seconds
              if(webDashboardDebugLevel > 4)
                Log.errorLog(className, "startServerSocket", "", "", "Sleeping for 5 seconds before retry number " + retryCnt);
              
              Thread.sleep(5000);
            }
            catch(Exception ex1) 
            {
              Log.errorLog(className, "startServerSocket", "", "", "Error in sleeping. Exception - " + ex1); 
            }
            // Counted even when the sleep failed, so an interrupted sleep still uses up a retry.
            retryCnt++;
          }
          else
          {  
            if(webDashboardDebugLevel > 4)
              Log.errorLog(className, "startServerSocket", "", "", "Not able to open server socket. Exiting ...");
            System.exit(-1);
          }  
        }  
      }  
    }//end startServerSocket

    public static void closeSocket()
    {
      try
      {
        // The field is only set by a successful bind, so it can still be null here.
        if(serverSocket != null)
          serverSocket.close(); 
      }  
      catch(Exception ex)
      {
        Log.errorLog(className, "closeSocket", "", "", "Exception - "+ex);
      }
    }
}//end Server
