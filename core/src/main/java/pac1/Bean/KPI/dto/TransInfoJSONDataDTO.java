/*
 * Builds up one transaction info answer. The window and time stamps are set by the caller, the
 * per-tier stats are collected into tiers, and MappedGroupGraphInfo reports mapping failures here
 * through setErrorCode and setError. All object fields stay null until they are set.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The transaction info answer: the window asked for, the time stamps, the stats of each mapped
 * tier, and an error code (0 when all went well) with its text.
 */
public class TransInfoJSONDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String dc;
  private String startDate;
  private String endDate;
  private int viewBy;
  private long[] arrTimeStamp;
  /**
   * One TierInfo per mapped tier. It is null until set, so readers must handle a missing list.
   */
  private ArrayList<TierInfo> tiers;
  private String txName;
  /**
   * Keyed by Short. Nothing in this class fills it; its content comes from whoever calls
   * setRsTime.
   */
  private Map<Short, Long> rsTime;
  /**
   * Starts at 0. MappedGroupGraphInfo sets it to 1 for a missing or unreadable mapping file, or
   * for a mapping entry lacking a group, graph or tier name, and puts the matching text in error.
   */
  private int errorCode = 0;
  private String error;

  public String getDc()
  {
    return dc;
  }

  public void setDc(String dc)
  {
    this.dc = dc;
  }

  public String getStartDate()
  {
    return startDate;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public String getEndDate()
  {
    return endDate;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public int getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(int viewBy)
  {
    this.viewBy = viewBy;
  }

  public long[] getArrTimeStamp()
  {
    return arrTimeStamp;
  }

  public void setArrTimeStamp(long[] arrTimeStamp)
  {
    this.arrTimeStamp = arrTimeStamp;
  }

  public ArrayList<TierInfo> getTiers()
  {
    return tiers;
  }

  public void setTiers(ArrayList<TierInfo> tiers)
  {
    this.tiers = tiers;
  }

  public String getTxName()
  {
    return txName;
  }

  public void setTxName(String txName)
  {
    this.txName = txName;
  }

  public Map<Short, Long> getRsTime()
  {
    return rsTime;
  }

  public void setRsTime(Map<Short, Long> rsTime)
  {
    this.rsTime = rsTime;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public String getError()
  {
    return error;
  }

  public void setError(String error)
  {
    this.error = error;
  }
}
