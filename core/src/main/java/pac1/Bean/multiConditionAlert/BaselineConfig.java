package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;

public class BaselineConfig implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList<SpecialDayConfiguration> arrSpecialDayConfigurationList;
  private int baselineId;
  private String baselineName;
  private boolean defaultBaseline;
  private int ruleRefCount;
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

  public boolean isDefaultBaseline()
  {
    return defaultBaseline;
  }

  public void setDefaultBaseline(boolean defaultBaseline)
  {
    this.defaultBaseline = defaultBaseline;
  }

  public int getRuleRefCount()
  {
    return ruleRefCount;
  }

  public void setRuleRefCount(int ruleRefCount)
  {
    this.ruleRefCount = ruleRefCount;
  }

  public byte getTrendType()
  {
    return trendType;
  }

  public void setTrendType(byte trendType)
  {
    this.trendType = trendType;
  }

  /** The JSON file of the baseline configs, under the alert work path. */
  public static String getBaselineConfigJsonFile()
  {
    return AlertConstants.ALERT_WORK_PATH + "alertBaselineConfig.json";
  }

  /** Writes the baseline configs (nulls of deleted ones kept in place) to the JSON file. */
  public static boolean writeBaselineConfigIntoJsonFile(ArrayList<BaselineConfig> arrBaselineConfig)
  {
    return AlertUtility.writeObjectToJsonFile(arrBaselineConfig, getBaselineConfigJsonFile());
  }

  /** A copy of this config with its own special day list. */
  public BaselineConfig copy()
  {
    BaselineConfig copy = new BaselineConfig();
    copy.setArrSpecialDayConfigurationList(arrSpecialDayConfigurationList == null ? null : new ArrayList<SpecialDayConfiguration>(arrSpecialDayConfigurationList));
    copy.setBaselineId(baselineId);
    copy.setBaselineName(baselineName);
    copy.setDefaultBaseline(defaultBaseline);
    copy.setRuleRefCount(ruleRefCount);
    copy.setTrendType(trendType);
    return copy;
  }

}
