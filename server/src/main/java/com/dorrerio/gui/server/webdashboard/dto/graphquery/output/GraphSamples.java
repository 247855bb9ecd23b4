/*
 * Holds one series of GraphDataStats samples with its label, formula, a derived flag and the gc
 * and vn values. prevSample and prevSampleTimeStamp are working state, read and written through
 * plain setters. Their getters carry Genson's JsonIgnore, so they stay out of JSON output, while
 * toString still prints them.
 */
package com.dorrerio.gui.server.webdashboard.dto.graphquery.output;

import com.owlike.genson.annotation.JsonIgnore;

import java.util.List;

public class GraphSamples {
  private String label;
  private boolean  isDerived;
  /**
   * Starts at 1 unless setGc replaces it.
   */
  private int gc = 1;
  private String formula;
  private String vn;
  private List<GraphDataStats> samples;
  
  /**
   * Starts as NaN. NaN never equals any value, not even itself, so a test for the unset value must
   * use Double.isNaN rather than ==.
   */
  private double prevSample = Double.NaN;
  private double prevSampleTimeStamp = 0d;
  
  public boolean isDerived() {
    return isDerived;
  }
  
  public void setDerived(boolean isDerived) {
    this.isDerived = isDerived;
  }
  
  public int getGc() {
    return gc;
  }
  
  public void setGc(int gc) {
    this.gc = gc;
  }
  
  public List<GraphDataStats> getSamples() {
    return samples;
  }
  
  public void setSamples(List<GraphDataStats> samples) {
    this.samples = samples;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getFormula() {
    return formula;
  }

  public void setFormula(String formula) {
    this.formula = formula;
  }

  public String getVn() {
    return vn;
  }

  public void setVn(String vn) {
    this.vn = vn;
  }

  @JsonIgnore
  public double getPrevSample() {
    return prevSample;
  }

  public void setPrevSample(double prevSample) {
    this.prevSample = prevSample;
  }

  @JsonIgnore
  public double getPrevSampleTimeStamp() {
    return prevSampleTimeStamp;
  }

  public void setPrevSampleTimeStamp(double prevSampleTimeStamp) {
    this.prevSampleTimeStamp = prevSampleTimeStamp;
  }

  @Override
  public String toString() {
    return "GraphSamples [label=" + label + ", isDerived=" + isDerived + ", gc=" + gc + ", formula=" + formula + ", vn=" + vn + ", samples=" + samples
        + ", prevSample=" + prevSample + ", prevSampleTimeStamp=" + prevSampleTimeStamp + "]";
  }
}
