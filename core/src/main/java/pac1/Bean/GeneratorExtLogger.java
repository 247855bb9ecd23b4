package pac1.Bean;

/**
 * The Generator log (system property generatorLogFilePath, else
 * <work path>/webapps/netstorm/logs/ + ModuleDebugLevel.GENERATOR_LOGGER_FILE_NAME).
 * A line is written when its level (10000 debug, 20000 info, 40000 error) is INFO or above.
 */
public class GeneratorExtLogger
{
  public static final int INFO = LevelLogger.INFO;
  public static final int ERROR = LevelLogger.ERROR;

  private static final LevelLogger logger = new LevelLogger("generatorLogFilePath", ModuleDebugLevel.ALERT_LOGGER_FILE_PATH + ModuleDebugLevel.GENERATOR_LOGGER_FILE_NAME, LevelLogger.INFO);

  public static void log(int level, String className, String methodName, String message)
  {
    logger.log(level, LevelLogger.join(className, methodName, message), null);
  }

  public static void log(int level, String className, String methodName, String message, Throwable e)
  {
    logger.log(level, LevelLogger.join(className, methodName, message), e);
  }
}
