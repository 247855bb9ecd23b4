/*
 * Holds one baseline's settings as a serializable bean and keeps the full list of baselines in one
 * serialized file, which the static methods read, change and rewrite as a whole. Each save or
 * delete reads the current list, edits it in memory and writes the entire list back. The methods
 * are static synchronized, so within one JVM these read-modify-write cycles run one at a time on
 * the class lock. Baselines are matched by name, not by id.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import pac1.Bean.Log;

/**
 * A baseline definition: its name, trend type, time period (dates or last N days) and special days.
 * All baselines are saved together in AlertConstants.ALERT_WORK_PATH.
 */
public class BaselineConfig implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * May be null; the container checks for null before walking the special days.
   */
  private ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList;
  private int baselineId;
  private String baselineName;
  private long endDateTimeSTR;
  private short lastNumDays;
  private long startDateTimeSTR;
  private int timePeriod;
  private byte trendType;

  public ArrayList<SpecialDayConfiguration> getArrSpecialDayConfigurationList()
  {
    return arrSpecialDayConfigurationList;
  }

  public void setArrSpecialDayConfigurationList(ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList)
  {
    this.arrSpecialDayConfigurationList = arrSpecialDayConfigurationList;
  }

  public int getBaselineId()
  {
    return baselineId;
  }

  public void setBaselineId(int baselineId)
  {
    this.baselineId = baselineId;
  }

  public String getBaselineName()
  {
    return baselineName;
  }

  public void setBaselineName(String baselineName)
  {
    this.baselineName = baselineName;
  }

  public long getEndDateTimeSTR()
  {
    return endDateTimeSTR;
  }

  public void setEndDateTimeSTR(long endDateTimeSTR)
  {
    this.endDateTimeSTR = endDateTimeSTR;
  }

  public short getLastNumDays()
  {
    return lastNumDays;
  }

  public void setLastNumDays(short lastNumDays)
  {
    this.lastNumDays = lastNumDays;
  }

  public long getStartDateTimeSTR()
  {
    return startDateTimeSTR;
  }

  public void setStartDateTimeSTR(long startDateTimeSTR)
  {
    this.startDateTimeSTR = startDateTimeSTR;
  }

  public int getTimePeriod()
  {
    return timePeriod;
  }

  public void setTimePeriod(int timePeriod)
  {
    this.timePeriod = timePeriod;
  }

  public byte getTrendType()
  {
    return trendType;
  }

  public void setTrendType(byte trendType)
  {
    this.trendType = trendType;
  }

  private static String className = "BaselineConfig";
  public static final String BASELINE_FILE = "alertBaselines.obj";

  /** How many rules use this baseline. */
  private int refCount = 0;

  public int getRefCount()
  {
    return refCount;
  }

  /**
   * Being a non-transient field, the count is serialized with the config and comes back when the
   * config is read again.
   */
  public void incRefCount()
  {
    refCount++;
  }

  @SuppressWarnings("unchecked")
  public static synchronized ArrayList<BaselineConfig> readAlertBaselines()
  {
    // Anything that is not an ArrayList, such as the result of a missing or unreadable file,
    // yields a new empty list. The cast does not check the element type.
    Object obj = AlertUtility.readObjectFromFile(AlertConstants.ALERT_WORK_PATH + BASELINE_FILE);
    return (obj instanceof ArrayList) ? (ArrayList<BaselineConfig>) obj : new ArrayList<BaselineConfig>();
  }

  /** Saves the baseline (replacing one of the same name); false with a message when it cannot. */
  public static synchronized boolean writeAlertBaseline(BaselineConfig baselineConfig, StringBuffer messageBuffer)
  {
    // messageBuffer must be non-null, because every outcome appends to it, including this refusal.
    if (baselineConfig == null || baselineConfig.getBaselineName() == null)
    {
      messageBuffer.append("Baseline has no name.");
      return false;
    }
    ArrayList<BaselineConfig> list = readAlertBaselines();
    for (int i = 0; i < list.size(); i++)
    {
      // Only the first entry with the same name is removed. The new config is then appended, so a
      // replaced baseline moves to the end of the list and the entries after its old place shift
      // down by one.
      if (list.get(i).getBaselineName().equals(baselineConfig.getBaselineName()))
      {
        list.remove(i);
        break;
      }
    }
    list.add(baselineConfig);
    if (!AlertUtility.writeObjectToFile(list, AlertConstants.ALERT_WORK_PATH + BASELINE_FILE))
    {
      messageBuffer.append("Baseline " + baselineConfig.getBaselineName() + " could not be saved.");
      return false;
    }
    messageBuffer.append("Baseline " + baselineConfig.getBaselineName() + " saved.");
    return true;
  }

  public static synchronized boolean deleteAlertBaseline(String[] baselineNames, StringBuffer messageBuffer)
  {
    // A null array returns false without writing a message or touching the file.
    if (baselineNames == null)
      return false;
    ArrayList<BaselineConfig> list = readAlertBaselines();
    List<String> names = Arrays.asList(baselineNames);
    // Every entry whose name is in the array is removed, duplicates included. Names with no match
    // are ignored, and the list is rewritten even when nothing was removed.
    list.removeIf(config -> names.contains(config.getBaselineName()));
    if (!AlertUtility.writeObjectToFile(list, AlertConstants.ALERT_WORK_PATH + BASELINE_FILE))
    {
      messageBuffer.append("Baselines could not be deleted.");
      return false;
    }
    Log.debugLogAlways(className, "deleteAlertBaseline", "", "", "Deleted baselines " + names);
    return true;
  }
}
