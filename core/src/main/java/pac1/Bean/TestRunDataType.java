package pac1.Bean;

import java.io.File;
import java.io.Serializable;

import pac1.Bean.GraphName.GraphNameUtils;

/**
 * Which time window of a test run's data is asked for, and at what granularity (seconds per
 * sample; -1 for the test run's own interval). Its key (getHMapKey) names the window:
 * <pre>
 * type 0  WHOLE_SCENARIO     whole test run            "WholeScenario[_granularity]"
 * type 1  LAST_N_MINUTES     last N minutes            "Last_N_Minutes[_granularity]"
 * type 2  SPECIFIED_TIME     from start to end         "SPECIFIED_TIME_start_end[_granularity]"
 * type 4  PRESET             a preset (today, ...)     "SPECIFIED_TIME_start_end[_granularity]"
 * type 6  NS_TOTAL_RUN       the partitions' session   "NS_TOTAL_RUN_start_end[_granularity]"
 * </pre>
 * Start and end are absolute times in milliseconds (or elapsed "HH:MM:SS" when not absolute).
 */
public class TestRunDataType implements Serializable, Cloneable
{
  private static final long serialVersionUID = 1L;
  private static String className = "TestRunDataType";

  public static final int WHOLE_SCENARIO = 0;
  public static final int LAST_N_MINUTES = 1;
  public static final int SPECIFIED_TIME = 2;
  public static final int PRESET = 4;
  public static final int NS_TOTAL_RUN = 6;

  public static final String WHOLE_SCENARIO_KEY = "WholeScenario";
  public static final String LAST_N_KEY_PREFIX = "Last_";
  public static final String SPECIFIED_TIME_KEY_PREFIX = "SPECIFIED_TIME_";
  public static final String NS_TOTAL_RUN_KEY_PREFIX = "NS_TOTAL_RUN_";

  private int type = WHOLE_SCENARIO;
  private int granularity = -1;
  private int lastNMinutesValue = -1;
  private String startDateTime = "NA";
  private String endDateTime = "NA";
  private boolean isAbsolute = false;
  private boolean wholeScenario = false;
  private long startTimeInMillis = -1;
  private long endTimeInMillis = -1;
  private String resolutionString = null;
  private String selectedPreset = null;
  private String phaseName = "NA";
  private boolean phase = false;
  private boolean running = true;
  private boolean includeCurrentData = true;
  private int nsTestRun = -1;
  private long nTimeBackVal = 0;
  private String productName = null;

  /** Whole scenario at the test run's own interval. */
  public TestRunDataType()
  {
  }

  /** Default data type of a panel: whole scenario. */
  public TestRunDataType(boolean isDefault)
  {
  }

  /** Default data type of the product (see getDefaultKey). */
  public TestRunDataType(boolean isFromHttp, String productName)
  {
    this.productName = productName;
    TestRunDataType obj = getTestRunDataTypeObjByLastNKey(getDefaultKey(productName));
    if(obj != null)
    {
      this.type = obj.type;
      this.granularity = obj.granularity;
      this.lastNMinutesValue = obj.lastNMinutesValue;
      this.startDateTime = obj.startDateTime;
      this.endDateTime = obj.endDateTime;
      this.isAbsolute = obj.isAbsolute;
      this.wholeScenario = obj.wholeScenario;
      this.startTimeInMillis = obj.startTimeInMillis;
      this.endTimeInMillis = obj.endTimeInMillis;
    }
  }

  public TestRunDataType(int type, int granularity, int lastNMinutesValue, String startDateTime, String endDateTime, boolean isAbsolute, boolean wholeScenario)
  {
    this.type = type;
    this.granularity = granularity;
    this.lastNMinutesValue = lastNMinutesValue;
    this.startDateTime = startDateTime;
    this.endDateTime = endDateTime;
    this.isAbsolute = isAbsolute;
    this.wholeScenario = wholeScenario;
    if(type == SPECIFIED_TIME || type == PRESET || type == NS_TOTAL_RUN)
    {
      this.startTimeInMillis = toMillis(startDateTime);
      this.endTimeInMillis = toMillis(endDateTime);
    }
  }

  private static long toMillis(String value)
  {
    try
    {
      return Long.parseLong(value.trim());
    }
    catch(Exception e)
    {
      return -1;
    }
  }

  /** Key of the window; see the class comment. */
  public String getHMapKey()
  {
    String key;
    switch(type)
    {
      case LAST_N_MINUTES:
        key = LAST_N_KEY_PREFIX + lastNMinutesValue + "_Minutes";
        break;
      case SPECIFIED_TIME:
      case PRESET:
        key = SPECIFIED_TIME_KEY_PREFIX + startDateTime + "_" + endDateTime;
        break;
      case NS_TOTAL_RUN:
        key = NS_TOTAL_RUN_KEY_PREFIX + startTimeInMillis + "_" + endTimeInMillis;
        break;
      default:
        key = WHOLE_SCENARIO_KEY;
    }
    if(granularity > 0)
      key = key + "_" + granularity;
    return key;
  }

  /**
   * Data type of a key made by getHMapKey ("Last_N" without "_Minutes" is read too); null for a
   * key that is none of them.
   */
  public static TestRunDataType getTestRunDataTypeObjByLastNKey(String key)
  {
    try
    {
      if(key == null || key.trim().equals("") || key.trim().startsWith(WHOLE_SCENARIO_KEY))
      {
        String[] arr = key == null ? new String[0] : key.trim().split("_");
        return new TestRunDataType(WHOLE_SCENARIO, arr.length > 1 ? Integer.parseInt(arr[1]) : -1, -1, "NA", "NA", false, true);
      }
      String[] arr = key.trim().split("_");
      if(key.startsWith(LAST_N_KEY_PREFIX))
      {
        int granularity = -1;
        if(arr.length > 3)
          granularity = Integer.parseInt(arr[3]);
        return new TestRunDataType(LAST_N_MINUTES, granularity, Integer.parseInt(arr[1]), "NA", "NA", false, false);
      }
      if(key.startsWith(SPECIFIED_TIME_KEY_PREFIX))
        return new TestRunDataType(SPECIFIED_TIME, arr.length > 4 ? Integer.parseInt(arr[4]) : -1, -1, arr[2], arr[3], true, false);
      if(key.startsWith(NS_TOTAL_RUN_KEY_PREFIX))
        return new TestRunDataType(NS_TOTAL_RUN, arr.length > 5 ? Integer.parseInt(arr[5]) : -1, -1, arr[3], arr[4], true, false);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTestRunDataTypeObjByLastNKey", "", "", "Invalid key " + key, e);
    }
    return null;
  }

  /** Default data view key of the product: whole scenario for all products. */
  public static String getDefaultKey(String productName)
  {
    return Config.getValue("defaultExecutionDataView") == null ? WHOLE_SCENARIO_KEY : Config.getValue("defaultExecutionDataView").trim();
  }

  /** Name of the product (setting "productName", default "NS"). */
  public static String getProductName()
  {
    String name = Config.getValue("productName");
    return name == null ? "NS" : name.trim();
  }

  /** True if times of the product are shown as elapsed time (all but continuous monitoring). */
  public static boolean isElapsed(String productName)
  {
    return !isNDE_Continuous_Mode();
  }

  /** True if the product runs in continuous monitoring mode (setting "NDE_CONTINUOUS_MODE" = 1). */
  public static boolean isNDE_Continuous_Mode()
  {
    String value = Config.getValue("NDE_CONTINUOUS_MODE");
    return value != null && value.trim().equals("1");
  }

  /** 1 if the test run keeps its data in partitions, 0 if not, -1 if the test run is absent. */
  public static int getTestRunPartitionType(int testRun)
  {
    if(!new File(GraphNameUtils.getTestRunPath(testRun)).exists())
      return -1;
    return GraphNameUtils.getPartitionNames(testRun).isEmpty() ? 0 : 1;
  }

  /**
   * Granularity (in seconds) for a window: the progress interval (ms) while the window holds up to
   * 1000 samples of it, else the smallest of 1, 5, 10, 15, 30 and 60 minutes, 1 hour steps, that
   * keeps it within 1000 samples.
   */
  public static long getResolutionBasedOnStartAndEndTime(long startTime, long endTime, long progressInterval, int debugLevel)
  {
    long intervalSec = Math.max(1, progressInterval / 1000);
    long duration = Math.max(0, (endTime - startTime) / 1000);
    if(duration / intervalSec <= 1000)
      return intervalSec;
    long[] steps = {60, 300, 600, 900, 1800, 3600};
    for(int i = 0; i < steps.length; i++)
      if(steps[i] >= intervalSec && duration / steps[i] <= 1000)
        return steps[i];
    long hours = (duration / 1000 + 3599) / 3600;
    return Math.max(1, hours) * 3600;
  }

  /** Granularity (seconds) of the window of a "SPECIFIED_TIME_start_end" key. */
  public static int getResolutionValueBasedOnSpecifiedTimeKey(String specifiedTimeKey, int progressInterval)
  {
    TestRunDataType obj = getTestRunDataTypeObjByLastNKey(specifiedTimeKey);
    if(obj == null || obj.getType() != SPECIFIED_TIME)
      return progressInterval / 1000;
    if(obj.getGranularity() > 0)
      return obj.getGranularity();
    return (int)getResolutionBasedOnStartAndEndTime(obj.getStartTimeInMillis(), obj.getEndTimeInMillis(), progressInterval, 0);
  }

  /** "N Minutes" / "N Hours" / "N Days" for minutes. */
  public static String getStringFromMinutes(long minutes)
  {
    if(minutes >= 1440 && minutes % 1440 == 0)
      return (minutes / 1440) + (minutes == 1440 ? " Day" : " Days");
    if(minutes >= 60 && minutes % 60 == 0)
      return (minutes / 60) + (minutes == 60 ? " Hour" : " Hours");
    return minutes + (minutes == 1 ? " Minute" : " Minutes");
  }

  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public int getGranularity()
  {
    return granularity;
  }

  public void setGranularity(int granularity)
  {
    this.granularity = granularity;
  }

  public int getLastNMinutesValue()
  {
    return lastNMinutesValue;
  }

  public void setLastNMinutesValue(int lastNMinutesValue)
  {
    this.lastNMinutesValue = lastNMinutesValue;
  }

  public String getStartDateTime()
  {
    return startDateTime;
  }

  public void setStartDateTime(String startDateTime)
  {
    this.startDateTime = startDateTime;
  }

  public String getEndDateTime()
  {
    return endDateTime;
  }

  public void setEndDateTime(String endDateTime)
  {
    this.endDateTime = endDateTime;
  }

  public boolean isAbsolute()
  {
    return isAbsolute;
  }

  public boolean isWholeScenario()
  {
    return wholeScenario;
  }

  public long getStartTimeInMillis()
  {
    return startTimeInMillis;
  }

  public void setStartTimeInMillis(long startTimeInMillis)
  {
    this.startTimeInMillis = startTimeInMillis;
  }

  public long getEndTimeInMillis()
  {
    return endTimeInMillis;
  }

  public void setEndTimeInMillis(long endTimeInMillis)
  {
    this.endTimeInMillis = endTimeInMillis;
  }

  public String getResolutionString()
  {
    return resolutionString;
  }

  public void setResolutionString(String resolutionString)
  {
    this.resolutionString = resolutionString;
  }

  public String getSelectedPreset()
  {
    return selectedPreset;
  }

  public void setSelectedPreset(String selectedPreset)
  {
    this.selectedPreset = selectedPreset;
  }

  public String getPhaseName()
  {
    return phaseName;
  }

  public void setPhaseName(String phaseName)
  {
    this.phaseName = phaseName;
  }

  public boolean isPhase()
  {
    return phase;
  }

  public void setPhase(boolean phase)
  {
    this.phase = phase;
  }

  public boolean isRunning()
  {
    return running;
  }

  public void setRunning(boolean running)
  {
    this.running = running;
  }

  public boolean isIncludeCurrentData()
  {
    return includeCurrentData;
  }

  public void setIncludeCurrentData(boolean includeCurrentData)
  {
    this.includeCurrentData = includeCurrentData;
  }

  public int getNsTestRun()
  {
    return nsTestRun;
  }

  public void setNsTestRun(int nsTestRun)
  {
    this.nsTestRun = nsTestRun;
  }

  public long getnTimeBackVal()
  {
    return nTimeBackVal;
  }

  public void setnTimeBackVal(long nTimeBackVal)
  {
    this.nTimeBackVal = nTimeBackVal;
  }

  public TestRunDataType clone()
  {
    try
    {
      return (TestRunDataType)super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      return null;
    }
  }

  public String toString()
  {
    return "TestRunDataType [key=" + getHMapKey() + ", type=" + type + ", granularity=" + granularity + ", lastNMinutes=" + lastNMinutesValue + ", start=" + startDateTime + ", end=" + endDateTime + ", phaseName=" + phaseName + "]";
  }
}
