package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings.
 * The work path comes from the system property work.path, else from the environment variable
 * NS_WDIR. The settings are read from <work path>/webapps/sys/config.ini (lines "key = value" or
 * "key value", '#' starts a comment). The file is loaded by loadConfigFile() or on the first read.
 */
public class Config
{
  private static String className = "Config";

  public static final String CONFIG_FILE_NAME = "config.ini";

  // Null until the settings are loaded.
  public static Properties configProp = null;

  // Prefix of the debug/error log file names (see Log; "" gives "gui").
  public static String logFilePrefix = "";

  /** The work path, without a trailing '/'; "" when neither work.path nor NS_WDIR is set. */
  public static String getWorkPath()
  {
    String workPath = System.getProperty("work.path");
    if (workPath == null || workPath.trim().equals(""))
      workPath = System.getenv("NS_WDIR");
    if (workPath == null)
      return "";
    workPath = workPath.trim();
    while (workPath.length() > 1 && workPath.endsWith("/"))
      workPath = workPath.substring(0, workPath.length() - 1);
    return workPath;
  }

  /** <work path>/webapps/sys/ (with a trailing '/'). */
  public static String pathToSys()
  {
    return getWorkPath() + "/webapps/sys/";
  }

  /** The controller is named after its work directory (the default one is "work"). */
  public static String getControllerName()
  {
    String workPath = getWorkPath();
    if (workPath.equals(""))
      return "work";
    return new File(workPath).getName();
  }

  /** Root of the HPD installation: system property/environment HPD_ROOT, else <work path>/hpd. */
  public static String getHPDRootPath()
  {
    String hpdRoot = System.getProperty("HPD_ROOT");
    if (hpdRoot == null || hpdRoot.trim().equals(""))
      hpdRoot = System.getenv("HPD_ROOT");
    if (hpdRoot == null || hpdRoot.trim().equals(""))
      hpdRoot = getWorkPath() + "/hpd";
    return hpdRoot.trim();
  }

  public static String getConfigFileName()
  {
    return pathToSys() + CONFIG_FILE_NAME;
  }

  /** (Re)reads the settings file. A missing file leaves the settings empty. */
  public static synchronized void loadConfigFile()
  {
    Properties prop = new Properties();
    File file = new File(getConfigFileName());
    if (file.exists())
    {
      try (InputStream in = new FileInputStream(file))
      {
        prop.load(in);
      }
      catch (Exception e)
      {
        System.err.println(className + "|loadConfigFile|Error in reading " + file + ": " + e);
      }
    }
    else
      System.err.println(className + "|loadConfigFile|Settings file " + file + " is not present.");

    // Values keep no surrounding blanks.
    for (String key : prop.stringPropertyNames())
      prop.setProperty(key, prop.getProperty(key).trim());

    configProp = prop;
  }

  private static Properties getProp()
  {
    if (configProp == null)
      loadConfigFile();
    return configProp;
  }

  /** The value of the key, "" when it is not set. */
  public static String getValue(String key)
  {
    Object value = getProp().get(key);
    return value == null ? "" : value.toString();
  }

  /** The value of the key, null when it is not set. */
  public static String getIntValue(String key)
  {
    Object value = getProp().get(key);
    return value == null ? null : value.toString();
  }

  /** The value of the key, the default when it is not set or empty. */
  public static String getIntValue(String key, String defaultValue)
  {
    String value = getIntValue(key);
    if (value == null || value.trim().equals(""))
      return defaultValue;
    return value;
  }

  /** The value of the key as a path: a relative value is taken under the work path. */
  public static String getValueWithPath(String key)
  {
    return getValueWithPath(key, "");
  }

  public static String getValueWithPath(String key, String defaultValue)
  {
    String value = getIntValue(key, defaultValue);
    if (value == null)
      return null;
    if (value.startsWith("/"))
      return value;
    return getWorkPath() + "/" + value;
  }

  /** Sets a setting in memory (not written to the file). */
  public static void addConfigParam(String key, String value)
  {
    getProp().put(key, value == null ? "" : value);
  }
}
