package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Settings of the executive dashboard (KPI), kept in <work path>/webapps/sys/KPIConfig.ini
 * ("key = value" lines): read once, changed by setValue and written back by saveCurrentState.
 */
public class EDConfig
{
  private static String className = "EDConfig";
  private static final String CONFIG_FILE_NAME = "KPIConfig.ini";
  private static Properties properties = null;

  /** Debug level of the executive dashboard's classes. */
  public static int debugLevel = 0;
  /** Step by which the order and revenue dials grow past their last value. */
  public static double ordersDivident = 1000;

  private static String getConfigFilePath()
  {
    return Config.getWorkPath() + "/webapps/sys/" + CONFIG_FILE_NAME;
  }

  /** (Re)reads the settings file; a missing file gives no settings. */
  public static synchronized void loadConfig()
  {
    Properties props = new Properties();
    File file = new File(getConfigFilePath());
    if(file.exists())
    {
      try(FileReader reader = new FileReader(file))
      {
        props.load(reader);
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "loadConfig", "", "", "Exception in reading " + file, e);
      }
    }
    properties = props;
    String value = props.getProperty("netstorm.executivedashboard.debugLevel");
    if(value != null && value.trim().matches("\\d+"))
      debugLevel = Integer.parseInt(value.trim());
    value = props.getProperty("netstorm.executivedashboard.ordersDivident");
    if(value != null && value.trim().matches("\\d+(\\.\\d+)?") && Double.parseDouble(value.trim()) > 0)
      ordersDivident = Double.parseDouble(value.trim());
  }

  private static Properties getProperties()
  {
    if(properties == null)
      loadConfig();
    return properties;
  }

  public static String getValue(String key, String defaultValue)
  {
    return getProperties().getProperty(key, defaultValue);
  }

  public static synchronized void setValue(String key, String value)
  {
    getProperties().setProperty(key, value);
  }

  public static void setDebugLevel(int level)
  {
    debugLevel = level;
  }

  /** Writes the settings as they now stand to the settings file. */
  public static synchronized boolean saveCurrentState()
  {
    try(FileWriter writer = new FileWriter(getConfigFilePath()))
    {
      getProperties().store(writer, "Settings of the executive dashboard");
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "saveCurrentState", "", "", "Exception in writing " + getConfigFilePath(), e);
      return false;
    }
  }
}
