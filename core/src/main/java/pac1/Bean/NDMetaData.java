package pac1.Bean;

/**
 * Meta data of a test run's ND (agent) side. Whether the agents' collector (NDC) is reached
 * outbound, through the collector's port on the controller, is the test run's scenario keyword
 * NDC_OUTBOUND_CONNECTION (first value 1); the answers are kept per test run in
 * testRunDataMetaDataMap when a cache is set there.
 */
public class NDMetaData
{
  private static String className = "NDMetaData";

  public static ConcurrentLruCache<String, Boolean> testRunDataMetaDataMap = null;

  public static boolean getOutboundValue(String testRun)
  {
    ConcurrentLruCache<String, Boolean> cache = testRunDataMetaDataMap;
    if(cache != null && cache.get(testRun) != null)
      return cache.get(testRun);

    boolean outbound = false;
    try
    {
      String[] values = Scenario.getKeywordValues("NDC_OUTBOUND_CONNECTION", Integer.parseInt(testRun.trim()));
      outbound = values != null && values.length > 0 && values[0].trim().equals("1");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getOutboundValue", "", "", "Exception for test run " + testRun + " - ", e);
    }
    if(cache != null)
      cache.put(testRun, outbound);
    return outbound;
  }
}
