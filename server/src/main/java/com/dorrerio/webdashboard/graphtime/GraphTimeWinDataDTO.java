/*
 * Carries a graph time window back to the client as a serializable bean. SelectedPresetWinData
 * fills two kinds of answer. For a preset it sets the preset, phase, dates, times, flags, view by
 * map and user event names. For a graph time the user asked for, it sets only the dates, times and
 * error fields. Dates and times are kept as formatted strings, not as time stamps. A newly built
 * instance has error code 0.
 */
package com.dorrerio.webdashboard.graphtime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Time window of a graph time request, as answered to the client: start and end date and time, the preset or phase chosen, whether current data is included and the test run is running, the view by choices, the user's event presets, and an error code and message when the window is not valid.
 */
public class GraphTimeWinDataDTO implements java.io.Serializable
{
  /**
   * Fixed explicitly so the serialized form does not depend on a hash computed from the class
   * members.
   */
  private static final long serialVersionUID = 1L;

  private boolean applyGraphTimeOnAllWidgets;
  /**
   * SelectedPresetWinData puts a single entry here, under the key "viewByValue", holding a copy of
   * its list of view by values.
   */
  private LinkedHashMap<String, ArrayList<String>> bestViewBy;
  private String endDate;
  private String endTime;
  /**
   * 0 means the graph time can be applied, and it is also the int default. SelectedPresetWinData
   * uses 101 to 105 for its failing checks and puts the matching text in errorMessage.
   */
  private int errorCode;
  private String errorMessage;
  private boolean isIncludeCurrentData;
  private boolean isRunning;
  /**
   * Filled from SelectedPresetWinData's eventDay field, so for event day presets it holds the
   * event day name rather than a phase name.
   */
  private String selectedPhase;
  private String selectedPreset;
  private boolean showDiscontinuedGraphs;
  private String startDate;
  private String startTime;
  /**
   * Names of the events users saved: the event file names with ".json" removed. Being a HashSet,
   * it does not keep their order.
   */
  private HashSet<String> userPresetOption;

  public boolean getApplyGraphTimeOnAllWidgets()
  {
    return applyGraphTimeOnAllWidgets;
  }

  public void setApplyGraphTimeOnAllWidgets(boolean applyGraphTimeOnAllWidgets)
  {
    this.applyGraphTimeOnAllWidgets = applyGraphTimeOnAllWidgets;
  }

  public LinkedHashMap<String, ArrayList<String>> getBestViewBy()
  {
    return bestViewBy;
  }

  public void setBestViewBy(LinkedHashMap<String, ArrayList<String>> bestViewBy)
  {
    this.bestViewBy = bestViewBy;
  }

  public String getEndDate()
  {
    return endDate;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public String getErrorMessage()
  {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage)
  {
    this.errorMessage = errorMessage;
  }

  public boolean getIsIncludeCurrentData()
  {
    return isIncludeCurrentData;
  }

  public void setIsIncludeCurrentData(boolean isIncludeCurrentData)
  {
    this.isIncludeCurrentData = isIncludeCurrentData;
  }

  public boolean getIsRunning()
  {
    return isRunning;
  }

  public void setIsRunning(boolean isRunning)
  {
    this.isRunning = isRunning;
  }

  public String getSelectedPhase()
  {
    return selectedPhase;
  }

  public void setSelectedPhase(String selectedPhase)
  {
    this.selectedPhase = selectedPhase;
  }

  public String getSelectedPreset()
  {
    return selectedPreset;
  }

  public void setSelectedPreset(String selectedPreset)
  {
    this.selectedPreset = selectedPreset;
  }

  public boolean getShowDiscontinuedGraphs()
  {
    return showDiscontinuedGraphs;
  }

  public void setShowDiscontinuedGraphs(boolean showDiscontinuedGraphs)
  {
    this.showDiscontinuedGraphs = showDiscontinuedGraphs;
  }

  public String getStartDate()
  {
    return startDate;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public HashSet<String> getUserPresetOption()
  {
    return userPresetOption;
  }

  public void setUserPresetOption(HashSet<String> userPresetOption)
  {
    this.userPresetOption = userPresetOption;
  }

  @Override
  public String toString()
  {
    return "GraphTimeWinDataDTO [applyGraphTimeOnAllWidgets=" + applyGraphTimeOnAllWidgets + ", bestViewBy=" + bestViewBy + ", endDate=" + endDate + ", endTime=" + endTime + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", isIncludeCurrentData=" + isIncludeCurrentData + ", isRunning=" + isRunning + ", selectedPhase=" + selectedPhase + ", selectedPreset=" + selectedPreset + ", showDiscontinuedGraphs=" + showDiscontinuedGraphs + ", startDate=" + startDate + ", startTime=" + startTime + ", userPresetOption=" + userPresetOption + "]";
  }
}
