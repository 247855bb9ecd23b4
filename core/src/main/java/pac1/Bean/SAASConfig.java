package pac1.Bean;

/**
 * Settings of the SAAS (multi-tenant) deployment, kept in the program's settings file
 * (config.ini): SAAS_MODE (0 = not SAAS, 1 = SAAS node, 2 = SAAS with single sign-on),
 * SAAS_SERVER_URL (the SAAS master, e.g. http://host:port), SAAS_BASE_PATH, SAAS_CR_IP,
 * SAAS_CR_PORT, SAAS_CR_PROTOCOL, SAAS_FEED_FREQUENCY, SAAS_SERVICE_CRONE_TIME (milliseconds).
 */
public class SAASConfig
{
  /** The setting; "0" for SAAS_MODE and "" for the others when not set. */
  public static String getValue(String key)
  {
    String value = Config.getValue(key).trim();
    if (value.equals("") && key.equals("SAAS_MODE"))
      return "0";
    return value;
  }

  public static String saasBasePath()
  {
    return getValue("SAAS_BASE_PATH");
  }

  public static String saasCrIp()
  {
    return getValue("SAAS_CR_IP");
  }

  public static String saasCrPort()
  {
    return getValue("SAAS_CR_PORT");
  }

  public static String saasCrProtocol()
  {
    return Config.getIntValue("SAAS_CR_PROTOCOL", "https");
  }

  public static String saasFeedFrequency()
  {
    return Config.getIntValue("SAAS_FEED_FREQUENCY", "60");
  }

  /** How often the SAAS service information (licence cache) is refreshed, in milliseconds (default 1 hour). */
  public static long getServiceCroneTime()
  {
    try
    {
      return Long.parseLong(Config.getIntValue("SAAS_SERVICE_CRONE_TIME", "3600000").trim());
    }
    catch (NumberFormatException e)
    {
      return 3600000;
    }
  }
}
