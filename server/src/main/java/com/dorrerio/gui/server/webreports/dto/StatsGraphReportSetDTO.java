/*
 * Groups the graph data rows of one report set with its name, view type, header arrays, numeric
 * frequency values, a per-indices chart flag and a widget index. Rows reach the list either one at
 * a time through addStatsGraphDataDTO, which creates the list on first use, or all at once through
 * setStatsGraphDataDTOList, which replaces whatever list was held.
 */
package com.dorrerio.gui.server.webreports.dto;

import java.util.ArrayList;

public class StatsGraphReportSetDTO
{
  /**
   * Text fields start empty while the arrays and the row list start null, so readers need a null
   * check only for the latter.
   */
  private String reportSetName = "";
  private String graphViewType = "";
  private String[] otherHeader = null;
  private String [] pctHeader = null;
  private String [] slabHeader = null;
  /**
   * Holds doubles here, whereas each row keeps its frequency values as Strings.
   */
  private double [] frequencyValue = null;
  private ArrayList<StatsGraphDataDTO> statsGraphDataDTOList = null;
  private boolean chartPerIndicesEnable = false;
  /**
   * Stays -1 until the setter assigns it, and the setter accepts any int.
   */
  private int widgetIdx = -1;
  
  public StatsGraphReportSetDTO()
  {
  
  }
  
  public void addStatsGraphDataDTO(StatsGraphDataDTO statsGraphDataDTO)
  {
    // Because the list is created lazily, the getter returns null if no row was ever added or set.
    // After setStatsGraphDataDTOList is given a caller's list, additions go into that same list
    // object.
    if(statsGraphDataDTOList == null)statsGraphDataDTOList = new ArrayList<StatsGraphDataDTO>();
    statsGraphDataDTOList.add(statsGraphDataDTO);
  }
  
  
  public String getReportSetName()
  {
    return reportSetName;
  }

  
  public void setReportSetName(String reportSetName)
  {
    this.reportSetName = reportSetName;
  }

  public String[] getPctHeader()
  {
    return pctHeader;
  }


  public void setPctHeader(String[] pctHeader)
  {
    this.pctHeader = pctHeader;
  }


  public String[] getSlabHeader()
  {
    return slabHeader;
  }


  public void setSlabHeader(String[] slabHeader)
  {
    this.slabHeader = slabHeader;
  }


  public double[] getFrequencyValue()
  {
    return frequencyValue;
  }


  public void setFrequencyValue(double[] frequencyValue)
  {
    this.frequencyValue = frequencyValue;
  }


  public ArrayList<StatsGraphDataDTO> getStatsGraphDataDTOList()
  {
    return statsGraphDataDTOList;
  }

  
  public void setStatsGraphDataDTOList(ArrayList<StatsGraphDataDTO> statsGraphDataDTOList)
  {
    this.statsGraphDataDTOList = statsGraphDataDTOList;
  }

  public String getGraphViewType()
  {
    return graphViewType;
  }

  
  public void setGraphViewType(String graphViewType)
  {
    this.graphViewType = graphViewType;
  }

  public String[] getOtherHeader()
  {
    return otherHeader;
  }

  public void setOtherHeader(String[] otherHeader)
  {
    this.otherHeader = otherHeader;
  }

  public boolean isChartPerIndicesEnable()
  {
    return chartPerIndicesEnable;
  }

  public void setChartPerIndicesEnable(boolean chartPerIndicesEnable)
  {
    this.chartPerIndicesEnable = chartPerIndicesEnable;
  }
  
  public int getWidgetIdx()
  {
    return widgetIdx;
  }

  public void setWidgetIdx(int widgetIdx)
  {
    this.widgetIdx = widgetIdx;
  }
}
