package pac1.Bean;

/**
 * The dashboard server's log (system property dashboardLogFilePath, else
 * <work path>/webapps/netstorm/logs/dashboardServer.log).
 * Lines at INFO (20000) and above are written; DEBUG (10000) lines too once
 * ModuleDebugLevel.webDashboardLogs is above 0.
 */
public class CavLogger
{
  public static final int DEBUG = LevelLogger.DEBUG;
  public static final int INFO = LevelLogger.INFO;
  public static final int ERROR = LevelLogger.ERROR;

  // The gate is isEnabled below, so the file itself takes every level.
  private static final LevelLogger logger = new LevelLogger("dashboardLogFilePath",
      ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_PATH + ModuleDebugLevel.DASHBOARD_SERVER_LOGGER_FILE_NAME, 0);

  private static boolean isEnabled(int level)
  {
    // INFO and above always; DEBUG once the web dashboard module level is above 0; lower (trace)
    // levels above 3.
    return level >= INFO || (ModuleDebugLevel.webDashboardLogs > 0 && level >= DEBUG) || ModuleDebugLevel.webDashboardLogs > 3;
  }

  private static void write(int level, String fields, Throwable e)
  {
    if (isEnabled(level))
      logger.log(level, fields, e);
  }

  public static void log(int level, String className, String methodName, String message)
  {
    write(level, LevelLogger.join(className, methodName, message), null);
  }

  public static void log(int level, String className, String methodName, String message, Throwable e)
  {
    write(level, LevelLogger.join(className, methodName, message), e);
  }

  /** Test run fields: testRun|partition|graph|vector|class|method|key|message|info|info. */
  public static void log(int level, String testRun, String partition, String field1, String field2, String className, String methodName, String key,
      String message, String info1, String info2)
  {
    write(level, LevelLogger.join(testRun, partition, field1, field2, className, methodName, key, message, info1, info2), null);
  }

  public static void log(int level, String testRun, String partition, String field1, String field2, String className, String methodName, String key,
      String info1, String info2, String message, Throwable e)
  {
    write(level, LevelLogger.join(testRun, partition, field1, field2, className, methodName, key, info1, info2, message), e);
  }

  public static void debugLog(String className, String methodName, String message)
  {
    log(DEBUG, className, methodName, message);
  }

  public static void errorLog(String className, String methodName, String message)
  {
    log(ERROR, className, methodName, message);
  }

  public static void exceptionLog(String className, String methodName, String message, Throwable e)
  {
    log(ERROR, className, methodName, message, e);
  }
}
