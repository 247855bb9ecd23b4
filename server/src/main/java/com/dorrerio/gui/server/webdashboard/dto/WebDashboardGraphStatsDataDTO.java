/*
 * Carries one graph's statistics arrays (minimum, maximum and count) together with its naming,
 * formula and grouping details, as plain fields with getters and setters and no computation. The
 * arrays are stored and returned by reference, and nothing checks that they have the same length.
 * toString prints the three arrays and the name and formula fields.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.Arrays;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null or false until a
 * setter runs.
 */
public class WebDashboardGraphStatsDataDTO {
  
  private double[] minData = null;
  private double[] maxData = null;
  private long[] countData = null;
  private String originalFormula = null;
  private String originalReportName = null; //name stored in GDF originally
  private String derivedGroupName = null;
  private String derivedGroupDesc = null;
  
  private boolean groupBy = false; // to check if graph is grouped
  private String groupByLevel = null; //level on which graph is grouped

  /**
   * The getter uses the get prefix on a primitive boolean, while the setter takes a boxed Boolean.
   */
  public boolean getGroupBy() {
    return groupBy;
  }

  /**
   * The Boolean argument is unboxed into the primitive field, so passing null throws
   * NullPointerException instead of storing null.
   */
  public void setGroupBy(Boolean b) {
    this.groupBy = b;
  }

  public String getGroupByLevel() {
    return groupByLevel;
  }

  public void setGroupByLevel(String groupByLevel) {
    this.groupByLevel = groupByLevel;
  }
  
  public String getOriginalFormula() {
    return originalFormula;
  }

  public void setOriginalFormula(String originalFormula) {
    this.originalFormula = originalFormula;
  }
  
  public double[] getMinData() {
    return minData;
  }
  
  /**
   * Stores the caller's array without copying; minData, maxData and countData are each set
   * separately.
   */
  public void setMinData(double[] minData) {
    this.minData = minData;
  }
  
  public double[] getMaxData() {
    return maxData;
  }
  
  public void setMaxData(double[] maxData) {
    this.maxData = maxData;
  }
  
  public long[] getCountData() {
    return countData;
  }
  
  public void setCountData(long[] countData) {
    this.countData = countData;
  }
  
  public String getOriginalReportName() {
    return originalReportName;
  }
  
  public void setOriginalReportName(String originalReportName) {
    this.originalReportName = originalReportName;
  }
  
  public String getDerivedGroupName() {
    return derivedGroupName;
  }
  
  public void setDerivedGroupName(String derivedGroupName) {
    this.derivedGroupName = derivedGroupName;
  }
  
  public String getDerivedGroupDesc() {
    return derivedGroupDesc;
  }
  
  public void setDerivedGroupDesc(String derivedGroupDesc) {
    this.derivedGroupDesc = derivedGroupDesc;
  }

  @Override
  public String toString() {
    // groupBy and groupByLevel are not included, and null arrays print as null through
    // Arrays.toString.
    return "WebDashboardGraphStatsDataDTO [minData=" + Arrays.toString(minData) + ", maxData=" + 
        Arrays.toString(maxData) + ", countData=" + Arrays.toString(countData) + ", originalFormula=" + 
        originalFormula + ", originalReportName=" + originalReportName + ", derivedGroupName=" + 
        derivedGroupName + ", derivedGroupDesc=" + derivedGroupDesc + "]";
  }
}
