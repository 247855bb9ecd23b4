package pac1.Bean;

/**
 * The SyncPoint log (system property syncpointLogFilePath, else
 * <work path>/webapps/netstorm/logs/ + ModuleDebugLevel.SYNCPOINT_LOGGER_FILE_NAME).
 * A line is written when its level (10000 debug, 20000 info, 40000 error) is at or above the
 * log level, INFO unless setLogLevel changes it.
 */
public class SyncPointExtLogger
{

  private static final LevelLogger logger = new LevelLogger("syncpointLogFilePath", ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.SYNCPOINT_LOGGER_FILE_NAME, LevelLogger.INFO);

  public static void log(int level, String className, String methodName, String message)
  {
    logger.log(level, LevelLogger.join(className, methodName, message), null);
  }

  public static void log(int level, String className, String methodName, String message, Throwable e)
  {
    logger.log(level, LevelLogger.join(className, methodName, message), e);
  }

  /** Sets the log level by name (trace, debug, info, warn, error) or number; returns what was done. */
  public static String setLogLevel(String level)
  {
    int newLevel = LevelLogger.parseLevel(level);
    if (newLevel < 0)
      return "Invalid log level " + level + ". Log level is " + LevelLogger.levelName(logger.getThreshold()) + ".";
    String old = LevelLogger.levelName(logger.getThreshold());
    logger.setThreshold(newLevel);
    return "SyncPoint log level changed from " + old + " to " + LevelLogger.levelName(newLevel) + ".";
  }
}
