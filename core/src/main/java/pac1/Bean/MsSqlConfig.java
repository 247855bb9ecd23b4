package pac1.Bean;

import java.util.Properties;

/**
 * The MS SQL monitoring settings in use by the web dashboard (see MsSqlConfigProperties).
 */
public class MsSqlConfig
{
  private Properties msSqlConfigPropMap = new Properties();

  public Properties getMsSqlConfigPropMap()
  {
    return msSqlConfigPropMap;
  }

  public void setMsSqlConfigPropMap(Properties msSqlConfigPropMap)
  {
    this.msSqlConfigPropMap = msSqlConfigPropMap == null ? new Properties() : msSqlConfigPropMap;
  }

  /** The setting; the default when it is not set or empty. */
  public String getKeyWordValue(String key, String defaultValue)
  {
    String value = msSqlConfigPropMap.getProperty(key);
    if (value == null || value.trim().equals(""))
      return defaultValue;
    return value.trim();
  }
}
