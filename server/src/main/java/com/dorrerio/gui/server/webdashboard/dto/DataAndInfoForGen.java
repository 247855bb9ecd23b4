/*
 * Carries a map of ControllerDataDTO values keyed by integer, an OverallInfoForCont object, a
 * counters array and a summary text, with plain accessors and no checks. All fields but summary
 * start as null, so readers must null-check them, while summary starts empty.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.HashMap;

public class DataAndInfoForGen {
  private HashMap<Integer, ControllerDataDTO> data = null;
  private OverallInfoForCont info = null;
  private int[] counters = null;
  private String summary = "";

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public String getSummary()
  {
    return summary;
  }

  public HashMap<Integer, ControllerDataDTO> getData() {
    return data;
  }

  public void setData(HashMap<Integer, ControllerDataDTO> data) {
    this.data = data;
  }

  public OverallInfoForCont getInfo() {
    return info;
  }

  public void setInfo(OverallInfoForCont info) {
    this.info = info;
  }

  public int[] getCounters() {
    return counters;
  }

  public void setCounters(int[] counters) {
    this.counters = counters;
  }

}
