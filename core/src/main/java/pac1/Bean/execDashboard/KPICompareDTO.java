/*
 * Holds the settings and state of one compare window as plain fields, each with a getter and
 * setter that store values without checks. genTBTRDGraphKey derives the data key from the selected
 * graph time and the start and end dates, so those three must be set before it is called.
 * setGranularity takes text and stores a number, while getGranularity returns that number. The
 * data of the window sits in a transient field, so it is dropped when the object is serialized and
 * comes back null.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.Date;

import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.TimeBasedTestRunData;

/**
 * A window of the KPI compare view (current or baseline): its test run, graph time and dates,
 * the last sample the client holds and the data of the window.
 */
public class KPICompareDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int testRun;
  private String graphTimeSelected;
  private String graphTimeKey;
  private String eventDayName;
  private Date startDateObject;
  private Date endDateObject;
  private long filterStartTimeStamp;
  private long filterEndTimeStamp;
  private String dataCenterName;
  private boolean isOnlineRequest;
  private String strStartDate;
  private String strStartTime;
  private String strEndDate;
  private String strEndTime;
  /**
   * Starts at 1, not 0, so a window that never calls its setter still reports one graph time back.
   */
  private int nGraphTimeBack = 1;
  private int graphIndex;
  private int currBaseStatus;
  private long currLastSampleTimeStamp;
  /**
   * The current and baseline average counts both start at 1 rather than 0, unlike the other
   * numeric fields, and keep that value until their setters run.
   */
  private int currAvgCount = 1;
  private long baseLastSampleTimeStamp;
  private int baseAvgCount = 1;
  private int todayDataItemCount;
  private String toolTip;
  private boolean baseline;
  /**
   * Transient: Java serialization skips it, so a copy made by serializing this object has no data
   * until setTbtrd is called again.
   */
  private transient TimeBasedTestRunData tbtrd;
  /**
   * Stays 0 unless setGranularity is given a plain digit string.
   */
  private long granularity = 0;

  /**
   * Graph time key of the window: the graph time selected as it is, or, for "Custom" (or a
   * selection with dates), the window of the start and end date (see
   * GraphTimeWindowUtils.getTBTRDGraphTimeKey); null when nothing is selected.
   */
  public String genTBTRDGraphKey()
  {
    // With no graph time selected the key is null and the dates are not looked at; otherwise the
    // selection and both dates, null or not, go to the utility.
    if(graphTimeSelected == null)
      return null;
    return GraphTimeWindowUtils.getTBTRDGraphTimeKey(graphTimeSelected, startDateObject, endDateObject);
  }

  /** Granularity (seconds) of the data; 0 lets the window decide. */
  public long getGranularity()
  {
    return granularity;
  }

  /** Granularity in seconds; "auto" or no number lets the window decide. */
  public void setGranularity(String granularity)
  {
    // The trimmed text must be digits only: " 300 " gives 300, while "auto", "-5", "1.5" and null
    // give 0. A digit string too large for a long passes the pattern and makes parseLong throw
    // NumberFormatException.
    this.granularity = (granularity != null && granularity.trim().matches("\\d+")) ? Long.parseLong(granularity.trim()) : 0;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public String getGraphTimeSelected()
  {
    return graphTimeSelected;
  }

  public void setGraphTimeSelected(String graphTimeSelected)
  {
    this.graphTimeSelected = graphTimeSelected;
  }

  public String getGraphTimeKey()
  {
    return graphTimeKey;
  }

  public void setGraphTimeKey(String graphTimeKey)
  {
    this.graphTimeKey = graphTimeKey;
  }

  public String getEventDayName()
  {
    return eventDayName;
  }

  public void setEventDayName(String eventDayName)
  {
    this.eventDayName = eventDayName;
  }

  public Date getStartDateObject()
  {
    return startDateObject;
  }

  public void setStartDateObject(Date startDateObject)
  {
    // Stores the caller's Date object itself, so changing that Date later also changes the window
    // this object reports and the key genTBTRDGraphKey builds.
    this.startDateObject = startDateObject;
  }

  public Date getEndDateObject()
  {
    return endDateObject;
  }

  public void setEndDateObject(Date endDateObject)
  {
    // Same as the start date: the Date is kept by reference and feeds genTBTRDGraphKey.
    this.endDateObject = endDateObject;
  }

  public long getFilterStartTimeStamp()
  {
    return filterStartTimeStamp;
  }

  public void setFilterStartTimeStamp(long filterStartTimeStamp)
  {
    this.filterStartTimeStamp = filterStartTimeStamp;
  }

  public long getFilterEndTimeStamp()
  {
    return filterEndTimeStamp;
  }

  public void setFilterEndTimeStamp(long filterEndTimeStamp)
  {
    this.filterEndTimeStamp = filterEndTimeStamp;
  }

  public String getDataCenterName()
  {
    return dataCenterName;
  }

  public void setDataCenterName(String dataCenterName)
  {
    this.dataCenterName = dataCenterName;
  }

  public boolean isIsOnlineRequest()
  {
    return isOnlineRequest;
  }

  public void setIsOnlineRequest(boolean isOnlineRequest)
  {
    this.isOnlineRequest = isOnlineRequest;
  }

  public String getStrStartDate()
  {
    return strStartDate;
  }

  public void setStrStartDate(String strStartDate)
  {
    this.strStartDate = strStartDate;
  }

  public String getStrStartTime()
  {
    return strStartTime;
  }

  public void setStrStartTime(String strStartTime)
  {
    this.strStartTime = strStartTime;
  }

  public String getStrEndDate()
  {
    return strEndDate;
  }

  public void setStrEndDate(String strEndDate)
  {
    this.strEndDate = strEndDate;
  }

  public String getStrEndTime()
  {
    return strEndTime;
  }

  public void setStrEndTime(String strEndTime)
  {
    this.strEndTime = strEndTime;
  }

  public int getnGraphTimeBack()
  {
    return nGraphTimeBack;
  }

  public void setnGraphTimeBack(int nGraphTimeBack)
  {
    this.nGraphTimeBack = nGraphTimeBack;
  }

  public int getGraphIndex()
  {
    return graphIndex;
  }

  public void setGraphIndex(int graphIndex)
  {
    this.graphIndex = graphIndex;
  }

  public int getCurrBaseStatus()
  {
    return currBaseStatus;
  }

  public void setCurrBaseStatus(int currBaseStatus)
  {
    this.currBaseStatus = currBaseStatus;
  }

  public long getCurrLastSampleTimeStamp()
  {
    return currLastSampleTimeStamp;
  }

  public void setCurrLastSampleTimeStamp(long currLastSampleTimeStamp)
  {
    this.currLastSampleTimeStamp = currLastSampleTimeStamp;
  }

  public int getCurrAvgCount()
  {
    return currAvgCount;
  }

  public void setCurrAvgCount(int currAvgCount)
  {
    this.currAvgCount = currAvgCount;
  }

  public long getBaseLastSampleTimeStamp()
  {
    return baseLastSampleTimeStamp;
  }

  public void setBaseLastSampleTimeStamp(long baseLastSampleTimeStamp)
  {
    this.baseLastSampleTimeStamp = baseLastSampleTimeStamp;
  }

  public int getBaseAvgCount()
  {
    return baseAvgCount;
  }

  public void setBaseAvgCount(int baseAvgCount)
  {
    this.baseAvgCount = baseAvgCount;
  }

  public int getTodayDataItemCount()
  {
    return todayDataItemCount;
  }

  public void setTodayDataItemCount(int todayDataItemCount)
  {
    this.todayDataItemCount = todayDataItemCount;
  }

  public String getToolTip()
  {
    return toolTip;
  }

  public void setToolTip(String toolTip)
  {
    this.toolTip = toolTip;
  }

  public boolean isBaseline()
  {
    return baseline;
  }

  public void setBaseline(boolean baseline)
  {
    this.baseline = baseline;
  }

  public TimeBasedTestRunData getTbtrd()
  {
    // Returns null for a new object and for one restored from serialized form until setTbtrd runs.
    return tbtrd;
  }

  public void setTbtrd(TimeBasedTestRunData tbtrd)
  {
    this.tbtrd = tbtrd;
  }
}
