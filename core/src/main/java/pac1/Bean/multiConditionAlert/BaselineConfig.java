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

  /** The baseline as the client's baseline window reads it: its moving baselines span the last MovingBaselineData.WINDOW_DAYS days. */
  public pac1.Bean.AlertEx.BaselineConfig toClientBaselineConfig()
  {
    pac1.Bean.AlertEx.BaselineConfig client = new pac1.Bean.AlertEx.BaselineConfig();
    client.setBaselineId(baselineId);
    client.setBaselineName(baselineName);
    client.setTrendType(trendType);
    client.setLastNumDays((short) MovingBaselineData.WINDOW_DAYS);
    client.setArrSpecialDayConfigurationList(new ArrayList<pac1.Bean.AlertEx.SpecialDayConfiguration>());
    return client;
  }

  /** The baseline that the client's baseline window adds (its name and trend), as the engine keeps it. */
  public static BaselineConfig fromClientBaselineConfig(pac1.Bean.AlertEx.BaselineConfig client)
  {
    BaselineConfig config = new BaselineConfig();
    config.setBaselineName(client.getBaselineName());
    config.setTrendType(client.getTrendType());
    config.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
    return config;
  }

}
