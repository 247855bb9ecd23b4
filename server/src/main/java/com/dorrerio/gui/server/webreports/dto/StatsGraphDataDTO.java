/*
 * Carries one data row for a stats graph as four String arrays plus a chart name, all null until
 * set. Setters store the caller's array reference as given and getters return that same reference,
 * so later edits to the array through either side show in this object.
 */
package com.dorrerio.gui.server.webreports.dto;

public class StatsGraphDataDTO
{
  /**
   * Null rather than empty by default, so check for null before reading length.
   */
  private String[] otherData = null;
  
  /* slab,sub slavs and pct array data */
  private String [] perValues = null;
  private String [] slabValues = null; 
  private String [] frequencyValue = null;
  private String chartNameOnLink = null;
  
  public StatsGraphDataDTO()
  {
    
  }

  public String[] getOtherData()
  {
    return otherData;
  }

  public void setOtherData(String[] otherData)
  {
    this.otherData = otherData;
  }

  public String[] getPerValues()
  {
    return perValues;
  }

  public void setPerValues(String[] perValues)
  {
    this.perValues = perValues;
  }

  public String[] getSlabValues()
  {
    return slabValues;
  }

  public void setSlabValues(String[] slabValues)
  {
    this.slabValues = slabValues;
  }

  public String[] getFrequencyValue()
  {
    return frequencyValue;
  }

  public void setFrequencyValue(String[] frequencyValue)
  {
    this.frequencyValue = frequencyValue;
  }

  public String getChartNameOnLink()
  {
    return chartNameOnLink;
  }

  public void setChartNameOnLink(String chartNameOnLink)
  {
    this.chartNameOnLink = chartNameOnLink;
  }

  
  
}
