package pac1.Bean;

/**
 * The NetHavoc log (system property nethavocLogFilePath, else
 * <work path>/webapps/netstorm/logs/ + ModuleDebugLevel.NETHAVOC_LOGGER_FILE_NAME).
 * A line is written when its level (10000 debug, 20000 info, 40000 error) is at or above the
 * log level, INFO unless setLogLevel changes it.
 */
public class NetHavocExtLogger
{

  private static final LevelLogger logger = new LevelLogger("nethavocLogFilePath", ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.NETHAVOC_LOGGER_FILE_NAME, LevelLogger.INFO);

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
    return "NetHavoc log level changed from " + old + " to " + LevelLogger.levelName(newLevel) + ".";
  }
}
