/*
 * A serializable bean that holds the time choices applied on a panel: preset, start and end date
 * and time, event day, year, view-by kind and value, and three flags. Every field starts as null
 * or false and changes only through its setter. No setter checks or links its value to another
 * field. toString gives a one-line summary for logging.
 */
package com.dorrerio.gui.client;

import java.io.Serializable;

/**
 * The graph time last applied on a panel from the custom phase dialog (preset, dates, times,
 * event day and view by), kept so the dialog opens with it again.
 */
public class LastAppliedTimeRememberData implements Serializable
{
  /**
   * Fixed serial version, so stored instances still read back while the fields stay compatible.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Null until set, like every string field here, and toString prints such fields as "null".
   */
  private String selectedPreset = null;
  private String startDate = null;
  private String endDate = null;
  private String startTime = null;
  private String endTime = null;
  /**
   * Defaults to false. It is independent of the running flag, since no setter touches another
   * field.
   */
  private boolean includeCurrentData = false;
  private String selectedEventDay = null;
  private String selectedYear = null;
  private boolean running = false;
  private String selectedViewBy = null;
  private String selectedViewbyValue = null;
  /**
   * Defaults to false, meaning the settings belong to a single panel until setForAll(true) is
   * called.
   */
  private boolean forAll = false;

  public String getSelectedPreset() { return selectedPreset; }
  public void setSelectedPreset(String selectedPreset) { this.selectedPreset = selectedPreset; }
  public String getStartDate() { return startDate; }
  public void setStartDate(String startDate) { this.startDate = startDate; }
  public String getEndDate() { return endDate; }
  public void setEndDate(String endDate) { this.endDate = endDate; }
  public String getStartTime() { return startTime; }
  public void setStartTime(String startTime) { this.startTime = startTime; }
  public String getEndTime() { return endTime; }
  public void setEndTime(String endTime) { this.endTime = endTime; }
  public boolean isIncludeCurrentData() { return includeCurrentData; }
  public void setIncludeCurrentData(boolean includeCurrentData) { this.includeCurrentData = includeCurrentData; }
  public String getSelectedEventDay() { return selectedEventDay; }
  public void setSelectedEventDay(String selectedEventDay) { this.selectedEventDay = selectedEventDay; }
  public String getSelectedYear() { return selectedYear; }
  public void setSelectedYear(String selectedYear) { this.selectedYear = selectedYear; }
  public boolean isRunning() { return running; }
  public void setRunning(boolean running) { this.running = running; }
  public String getSelectedViewBy() { return selectedViewBy; }
  public void setSelectedViewBy(String selectedViewBy) { this.selectedViewBy = selectedViewBy; }
  public String getSelectedViewbyValue() { return selectedViewbyValue; }
  public void setSelectedViewbyValue(String selectedViewbyValue) { this.selectedViewbyValue = selectedViewbyValue; }
  /** True when the time was applied to all panels. */
  public boolean isForAll() { return forAll; }
  public void setForAll(boolean forAll) { this.forAll = forAll; }

  public String toString()
  {
    // Leaves out includeCurrentData, event day, year and forAll. Two objects that differ only in
    // those fields print the same.
    return "preset = " + selectedPreset + ", start = " + startDate + " " + startTime + ", end = " + endDate + " " + endTime + ", running = " + running + ", viewBy = " + selectedViewBy + " " + selectedViewbyValue;
  }
}
