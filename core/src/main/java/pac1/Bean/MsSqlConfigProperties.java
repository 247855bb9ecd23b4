package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the MS SQL database monitoring, read from
 * <work path>/webapps/sys/msSqlConfig.properties (on the first read; an absent file gives no
 * settings).
 */
public class MsSqlConfigProperties
{
  private static final String className = "MsSqlConfigProperties";

  public static final String FILE_NAME = "msSqlConfig.properties";

  private static Properties configProp = null;

  public static synchronized Properties getConfigProp()
  {
    if (configProp == null)
    {
      Properties prop = new Properties();
      File file = new File(Config.pathToSys() + FILE_NAME);
      if (file.exists())
      {
        try (InputStream in = new FileInputStream(file))
        {
          prop.load(in);
        }
        catch (Exception e)
        {
          Log.stackTraceLog(className, "getConfigProp", "", "", "Error in reading " + file + ". Exception - ", e);
        }
      }
      configProp = prop;
    }
    return configProp;
  }
}
