package pac1.Bean.Entity;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Helpers of the topology entities.
 */
public class EntityUtils
{
  private static String className = "EntityUtils";

  /** The name of this data center: the controller the server runs under. */
  public static String getDataCenterName(int debugLevel)
  {
    String dataCenterName = Config.getControllerName();
    if(debugLevel > 0)
      Log.debugLog(className, "getDataCenterName", "", "", "dataCenterName = " + dataCenterName);
    return dataCenterName;
  }
}
