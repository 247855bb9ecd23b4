/*
 * Sets up two java.util.logging loggers, one for debug messages and one for errors, each writing
 * to its own rotating file under the work path's logs directory. The static logging methods call
 * init lazily the first time their logger is still null, so callers need no explicit setup.
 * configureLogger loads Config, reads a properties file into the LogManager, attaches a
 * FileHandler with a shared KPILogFormatter to each logger and stops output reaching parent
 * handlers. setLogLevel changes the debug logger's own level, while setLevel changes the handler
 * levels of both loggers.
 */
package com.dorrerio.gui.server.kpi.logging;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import pac1.Bean.Config;

public class KPILog 
{
  private static String className = "KPILog";
  private static Logger serverDebugLog = null;
  private static Logger serverErrorLog = null;
  private static final LogManager logManager = LogManager.getLogManager();

  private static String debugLogFileName = "KPIDCServer.log";
  private static String errorLogFileName = "KPIDCError.log";
  private static int kpiLogLevel = 0;
  private static String contextPath = "";
  private static int maxLogFileSize = 10240000;
  
  /**
   * The path argument is not used; all settings come from Config, and any exception is printed
   * rather than thrown.
   */
  public static void init(String path)
  {
    try
    {
      configureLogger();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  public static void setLogLevel(Level level)
  {
    serverDebugLog.setLevel(level);
  }

  /**
   * logp records the given class and method names instead of letting the logger infer the caller.
   */
  public static void debugLog(Level level, String sourceClass, String sourceMethod, String msg)
  {
    if(serverDebugLog == null)
    {
      init("");
    }
    serverDebugLog.logp(level, sourceClass, sourceMethod, msg);
  }
  
  public static void errorLog(Level level, String sourceClass, String sourceMethod, String msg)
  {
    if(serverErrorLog == null)
    {
      init("");
    }
    serverErrorLog.logp(level, sourceClass, sourceMethod, msg);
  }

  public static void stackTraceLog(Level level, String sourceClass, String sourceMethod, String msg, Exception thrown)
  {
    if(serverErrorLog == null)
    {
      init("");
    }
    serverErrorLog.logp(level, sourceClass, sourceMethod, msg, thrown);
  }


  private static void configureLogger()
  {
    try 
    {
      Config.loadConfigFile();
      
      kpiLogLevel = 1;
      String logPath = Config.getWorkPath() + "/webapps/sys/KPILog.properties";
      
      File file = new File(logPath);
      // An empty properties file is created when missing so the FileInputStream below can open it.
      if(!file.exists())
        file.createNewFile();

      try (FileInputStream in = new FileInputStream(logPath))
      {
        // readConfiguration replaces the LogManager's current properties with those read from the
        // file.
        logManager.readConfiguration(in);
      }

      
      serverDebugLog = Logger.getLogger("kpi.debug");
      serverErrorLog = Logger.getLogger("kpi.error");
      logManager.addLogger(serverDebugLog);
      logManager.addLogger(serverErrorLog);

      //this is max per log file size in bytes
      maxLogFileSize = Integer.parseInt(Config.getIntValue("maxLogSize", "10240000"));
      // A zero or negative size falls back to the 10240000-byte default.
      if(maxLogFileSize <= 0)
        maxLogFileSize = 10240000;

      // Each handler rotates over 10 files of up to maxLogFileSize bytes and appends to existing
      // files instead of truncating them.
      FileHandler fhDebug = new FileHandler(Config.getWorkPath() + "/webapps/netstorm/logs/" + debugLogFileName, maxLogFileSize, 10, true);
      FileHandler fhError = new FileHandler(Config.getWorkPath() + "/webapps/netstorm/logs/" + errorLogFileName, maxLogFileSize, 10, true);

      serverDebugLog.addHandler(fhDebug);
      serverErrorLog.addHandler(fhError);//this error log will contains thrown exceptions in log file      
    
      KPILogFormatter formatter = new KPILogFormatter();
      fhDebug.setFormatter(formatter);
      fhError.setFormatter(formatter);
      
      //As parent handlers are by default ConsoleHandler, it will stop writing logger.log() statement to console and only to log file
      serverDebugLog.setUseParentHandlers(false);
      serverErrorLog.setUseParentHandlers(false);

      serverDebugLog.logp(Level.INFO, className, "configureLogger", "Configuring Logger for KPI Server. Context = " + contextPath);
    } 
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Unlike the static setLogLevel, this sets the level on every handler of both loggers, so
   * records below it are dropped at the file even when the logger passes them.
   */
  public void setLevel(Level level) 
  {
    try 
    {
      Handler[] handlers = serverDebugLog.getHandlers();
      for(int i = 0; i < handlers.length; i++)
      {
        handlers[i].setLevel(level);
      }
  
      Handler[] errorHandlers = serverErrorLog.getHandlers();
      for(int i = 0; i < errorHandlers.length; i++)
      {
        errorHandlers[i].setLevel(level);
      }
    } 
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void main(String[] args) 
  {
  }
}
