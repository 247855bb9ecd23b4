/*
 * Plain holder with accessors only; WebDashboardNFDataDTO keeps an array of these, and each
 * element of arrNFVisualiztaionData carries per-sample arrays that line up with arrTimeStamp here.
 */
package pac1.Bean.dashboard.data.nf.dto;

import java.io.Serializable;

/**
 * An NF visualization: its name, group, metadata, timestamps and the data of its metrics.
 */
public class NFVisualizationDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String visualizationName;
  /**
   * Stays -1 until setGroupId is called, so an unset group is not read as group 0.
   */
  private int groupId = -1;
  private String[] metaData;
  /**
   * All array fields start null, and setters store the given array without copying, so later
   * changes by the caller show through.
   */
  private long[] arrTimeStamp;
  private NFVisualizationData[] arrNFVisualiztaionData;

  public NFVisualizationDataDTO()
  {
  }

  public String getVisualizationName()
  {
    return visualizationName;
  }

  public void setVisualizationName(String visualizationName)
  {
    this.visualizationName = visualizationName;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public String[] getMetaData()
  {
    return metaData;
  }

  public void setMetaData(String[] metaData)
  {
    this.metaData = metaData;
  }

  public long[] getArrTimeStamp()
  {
    return arrTimeStamp;
  }

  public void setArrTimeStamp(long[] arrTimeStamp)
  {
    this.arrTimeStamp = arrTimeStamp;
  }

  public NFVisualizationData[] getArrNFVisualiztaionData()
  {
    return arrNFVisualiztaionData;
  }

  public void setArrNFVisualiztaionData(NFVisualizationData[] arrNFVisualiztaionData)
  {
    this.arrNFVisualiztaionData = arrNFVisualiztaionData;
  }
}
