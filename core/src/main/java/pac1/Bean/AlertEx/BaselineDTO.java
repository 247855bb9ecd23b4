/*
 * Serializable carrier that groups an alert setting with baseline configuration: a list of
 * baseline configs, one single config, and arrays of baseline indexes and names, each held and
 * returned through plain getters and setters.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

public class BaselineDTO implements Serializable
{
  /**
   * Fixed serial version, so changing fields incompatibly breaks reading instances serialized
   * earlier.
   */
  private static final long serialVersionUID = 1L;
  private AlertSetting alertSetting;
  private ArrayList<BaselineConfig> arrBaselineConfig;
  private BaselineConfig baselineConfig;
  private int[] baselineIndex;
  private String[] baselineNames;

  public AlertSetting getAlertSetting()
  {
    return alertSetting;
  }

  public void setAlertSetting(AlertSetting alertSetting)
  {
    this.alertSetting = alertSetting;
  }

  public ArrayList<BaselineConfig> getArrBaselineConfig()
  {
    return arrBaselineConfig;
  }

  public void setArrBaselineConfig(ArrayList<BaselineConfig> arrBaselineConfig)
  {
    this.arrBaselineConfig = arrBaselineConfig;
  }

  public BaselineConfig getBaselineConfig()
  {
    return baselineConfig;
  }

  public void setBaselineConfig(BaselineConfig baselineConfig)
  {
    this.baselineConfig = baselineConfig;
  }

  public int[] getBaselineIndex()
  {
    return baselineIndex;
  }

  /**
   * Stores the caller's array itself, so later changes to it show through getBaselineIndex.
   */
  public void setBaselineIndex(int[] baselineIndex)
  {
    this.baselineIndex = baselineIndex;
  }

  public String[] getBaselineNames()
  {
    return baselineNames;
  }

  public void setBaselineNames(String[] baselineNames)
  {
    this.baselineNames = baselineNames;
  }

}
