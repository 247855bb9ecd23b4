/*
 * Holds the dashboard settings file from under the work path in one static Properties shared by
 * every caller. The first read, or a constructor call while nothing is loaded, loads the file, and
 * loadConfigFile can be called again to reread it. getKeyWordValue reads through that shared set;
 * copyFileUsingStream is a separate byte-for-byte file copy helper.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Settings of the dashboards, read from <work path>/webapps/sys/dashboardConfig.properties
 * (by loadConfigFile() or on the first read).
 */
public class DashboardConfigProperties
{
  private static final String className = "DashboardConfigProperties";

  public static final String FILE_NAME = "dashboardConfig.properties";

  /**
   * Null until the first load.
   */
  private static Properties configProp = null;

  public DashboardConfigProperties()
  {
    if (configProp == null)
      loadConfigFile();
  }

  public static String getConfigFileName()
  {
    return Config.getWorkPath() + "/webapps/sys/" + FILE_NAME;
  }

  /** (Re)reads the file; a missing file leaves the settings empty. */
  public static synchronized void loadConfigFile()
  {
    // The new set is built apart and assigned at the end, so a reader calling getConfigProp during
    // a reload gets either the old set or the complete new one. On a read error the keys loaded so
    // far are kept.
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
        Log.stackTraceLog(className, "loadConfigFile", "", "", "Error in reading " + file + ". Exception - ", e);
      }
    }
    else
      Log.errorLog(className, "loadConfigFile", "", "", "Dashboard settings file " + file + " is not present.");
    // Values are trimmed, so "key = 5 " is stored as "5".
    for (String key : prop.stringPropertyNames())
      prop.setProperty(key, prop.getProperty(key).trim());
    configProp = prop;
  }

  public static Properties getConfigProp()
  {
    if (configProp == null)
      loadConfigFile();
    return configProp;
  }

  /** The value of the keyword; the default when it is not set or empty. */
  public static String getKeyWordValue(String key, String defaultValue)
  {
    String value = getConfigProp().getProperty(key);
    // Blank values count as unset.
    if (value == null || value.trim().equals(""))
      return defaultValue;
    return value;
  }

  public static void copyFileUsingStream(File source, File dest) throws IOException
  {
    // Parent directories are created first. An existing destination is overwritten, and data is
    // copied in 8192-byte chunks until read returns no more bytes.
    if (dest.getParentFile() != null)
      dest.getParentFile().mkdirs();
    try (InputStream is = new FileInputStream(source); OutputStream os = new FileOutputStream(dest))
    {
      byte[] buffer = new byte[8192];
      int length;
      while ((length = is.read(buffer)) > 0)
        os.write(buffer, 0, length);
    }
  }
}
