/*
 * Keeps per-module debug levels as public static ints that other code reads directly, plus fixed
 * log file names and paths. init first reloads the properties, then writes each level field that a
 * key names, using reflection, so a key must match a field name exactly, case included. Fields
 * whose keys are absent from the file keep their current values. loadModuleDebugLevelProertiesFile
 * can be called alone to refresh ModuleDebugLevelProp without changing any level.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * Debug level of each module (0 = off; higher values write more), read by init() from
 * <work path>/webapps/sys/moduleDebugLevel.properties: each key is the name of a level field below.
 * Also holds the locations of the module log files (relative to the work path).
 */
public class ModuleDebugLevel
{
  public static final String MODULE_DEBUG_LEVEL_FILE_NAME = "moduleDebugLevel.properties";

  public static int webDashboardLogs = 0;
  public static int reportLogs = 0;
  public static int dashbordDataUpdateLog = 0;
  public static int dashbordClientRequestLog = 0;
  public static int commonLogs = 0;
  public static int KPILogs = 0;
  public static int testRunDataLog = 0;
  public static int msSqlLogs = 0;
  public static int graphNamesLogs = 0;
  public static int profileMode = 0;
  public static int harReportLogs = 0;
  public static int favoriteLogs = 0;
  public static int cacheLog = 0;
  public static int configUILogs = 0;

  /**
   * Replaced as a whole by each load rather than merged, so code holding the old reference keeps
   * seeing the old keys.
   */
  public static Properties ModuleDebugLevelProp = new Properties();

  public static final String DASHBOARD_SERVER_LOGGER_FILE_PATH = "/webapps/netstorm/logs/";
  public static final String DASHBOARD_SERVER_LOGGER_FILE_NAME = "dashboardServer.log";
  public static final String ALERT_LOGGER_FILE_PATH = "/webapps/netstorm/logs/";
  public static final String ALERT_LOGGER_FILE_NAME = "alert.log";
  public static final String DDRQUERY_LOGGER_FILE_NAME = "ddrQuery.log";
  public static final String NETHAVOC_LOGGER_FILE_NAME = "netHavoc.log";
  public static final String SYNCPOINT_LOGGER_FILE_NAME = "syncPoint.log";
  public static final String SERVICESTATS_LOGGER_FILE_NAME = "serviceStats.log";
  public static final String NETOCEAN_LOGGER_FILE_NAME = "netOcean.log";
  public static final String DBMONITORING_LOGGER_FILE_NAME = "dbmonitoring.log";
  public static final String GENERATOR_LOGGER_FILE_NAME = "generator.log";
  public static final String ACCESS_CONTROL_LOGGER_FILE_PATH = "/webapps/netstorm/logs/";
  public static final String ACCESS_CONTROL_LOGGER_FILE_NAME = "accessControl.log";
  public static final String PRODUCT_UI_LOGGER_FILE_PATH = "/webapps/netstorm/logs/";
  public static final String PRODUCT_UI_LOGGER_FILE_NAME = "productUI.log";
  public static final String AUDIT_LOGGER_FILE_PATH = "/webapps/netstorm/logs/";
  public static final String AUDIT_LOGGER_FILE_NAME = "audit.log";
  public static final String AGGREGATE_LOGGER_FILE_PATH = "/webapps/netstorm/logs/";
  public static final String AGGREGATE_LOGGER_FILE_NAME = "aggregateData.log";

  public static String pathToSys()
  {
    // The file name is appended to this value with no separator, so the value must end with one
    // for the file to be found.
    return Config.pathToSys();
  }

  /** Reads moduleDebugLevel.properties into ModuleDebugLevelProp (empty when the file is absent). */
  public static void loadModuleDebugLevelProertiesFile()
  {
    // A fresh object is filled and only then assigned, so a missing file resets the settings to
    // empty instead of keeping stale keys.
    Properties prop = new Properties();
    File file = new File(pathToSys() + MODULE_DEBUG_LEVEL_FILE_NAME);
    if (file.exists())
    {
      try (InputStream in = new FileInputStream(file))
      {
        prop.load(in);
      }
      catch (Exception e)
      {
        Log.stackTraceLog("ModuleDebugLevel", "loadModuleDebugLevelProertiesFile", "", "", "Exception - ", e);
      }
    }
    ModuleDebugLevelProp = prop;
  }

  /** Loads the file and sets each level field named in it; a value that is not a number is skipped. */
  public static void init()
  {
    loadModuleDebugLevelProertiesFile();
    for (String key : ModuleDebugLevelProp.stringPropertyNames())
    {
      try
      {
        // getField finds only public fields, so a key naming nothing public lands in the
        // NoSuchFieldException branch and is logged as an unknown module.
        Field field = ModuleDebugLevel.class.getField(key);
        // Keys naming the final String constants, or ModuleDebugLevelProp itself, are skipped
        // without any log, for example DASHBOARD_SERVER_LOGGER_FILE_NAME.
        if (field.getType() != int.class || Modifier.isFinal(field.getModifiers()))
          continue;
        // The null target works because every level field is static. The value is trimmed, so "2 "
        // sets 2, and negative numbers are accepted as they stand.
        field.setInt(null, Integer.parseInt(ModuleDebugLevelProp.getProperty(key).trim()));
      }
      catch (NoSuchFieldException e)
      {
        Log.errorLog("ModuleDebugLevel", "init", "", "", "Unknown module " + key + " in " + MODULE_DEBUG_LEVEL_FILE_NAME);
      }
      catch (Exception e)
      {
        // Catches the NumberFormatException from a value such as "high", and the field is left
        // unchanged.
        Log.errorLog("ModuleDebugLevel", "init", "", "", "Invalid debug level for " + key + " = " + ModuleDebugLevelProp.getProperty(key));
      }
    }
  }
}
