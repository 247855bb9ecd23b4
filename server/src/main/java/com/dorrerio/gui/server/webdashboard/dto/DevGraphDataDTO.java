/*
 * Bundles four lists of Double values named avg, min, max and count data, each null until set and
 * held by reference rather than copied. Nothing here checks that the lists have equal length, so
 * code that reads them index by index cannot rely on this class for that.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

public class DevGraphDataDTO {
	
  
  ArrayList<Double> avgData = null;
  ArrayList<Double> minData = null;
  ArrayList<Double> maxData = null;
  /**
   * Counts share the Double type, so a count of 3 comes back as 3.0.
   */
  ArrayList<Double> countData = null;

  
  
  public ArrayList<Double> getAvgData() {
    return avgData;
  }

  public void setAvgData(ArrayList<Double> avgData) {
    this.avgData = avgData;
  }

  public ArrayList<Double> getMinData() {
    return minData;
  }

  public void setMinData(ArrayList<Double> minData) {
    this.minData = minData;
  }

  public ArrayList<Double> getMaxData() {
    return maxData;
  }

  public void setMaxData(ArrayList<Double> maxData) {
    this.maxData = maxData;
  }

  public ArrayList<Double> getCountData() {
    return countData;
  }

  public void setCountData(ArrayList<Double> countData) {
    this.countData = countData;
  }
}
