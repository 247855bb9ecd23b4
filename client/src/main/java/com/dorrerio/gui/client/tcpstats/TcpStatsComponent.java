package com.dorrerio.gui.client.tcpstats;

/**
 * Plain holder for one drawn TCP state. No setter validates its input.
 */
public class TcpStatsComponent
{
  private static final String className = "TcpStatsComponent";
	 
  // Variables for sub types
  private String _subType;

  // TCP state name
  private String _label;

  // Icon type
  private String _iconType;

  // start x and y  co-ordinates of the component.
  private int _startX, _startY;

  // Height and width of the component
  private int _width, _height;

  // Label co-ordinates
  private int _labelX, _labelY;

  // ID of the TCP state to which this state can go
  private int _toStateId;

 //co-ordinates of the sequence based handle bar points
 private  int[][] _sequenceHandlePoints;

 //co-ordinates of the arrow points
   private int[][] _arrowPoints;

 // TCP state id
 private int _tcpStateId;

 // Current count
 private long _curCounts;

 // Cumulative  count
 private double _cumCounts;

 // Transition rate
 private double _transRate;

   public int getHeight()
  {
    return _height;
  }

   public void setHeight(int iHeight)
  {
    _height = iHeight;
  }

  public int getStartX()
  {
    return _startX;
  }

  public void setStartX(int iStartX)
  {
    _startX = iStartX;
  }

 
   public int getStartY()
  {
    return _startY;
  }

  public void setStartY(int iStartY)
  {
    _startY = iStartY;
  }

  public String getIconType()
  {
    return _iconType;
  }

  public void setIconType(String strIconType)
  {
    _iconType = strIconType;
  }

  // Method to get sub type.
  public String getSubType()
  {
    return _subType;
  }

  public void setSubType(String strSubType)
  {
    _subType = strSubType;
  }

  public int getWidth()
  {
    return _width;
  }

  public void setWidth(int iWidth)
  {
    _width = iWidth;
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String strLabel)
  {
    _label = strLabel;
  }

  /**
   * The stored array itself is returned, so a caller's changes to it show up in this component.
   */
  public int[][] getArrowPoints()
  {
    return _arrowPoints;
  }
  
  public void setArrowPoints(int[][] iArrowsPoints)
  {
    _arrowPoints = iArrowsPoints;
  }
 
  public int[][] getSequenceHandlePoints()
  {
    return _sequenceHandlePoints;
  }
  
  /**
   * The array is kept by reference, not copied.
   */
  public void setSequenceHandlePoints(int[][] iSequenceHandlesPoints)
  {
    _sequenceHandlePoints = iSequenceHandlesPoints;
  }
   
  public int getTcpStateId()
  {
    return _tcpStateId;
  }
  
  /**
   * The argument is the numeric state id.
   */
  public void setTcpStateId(int iStateId)
  {
    _tcpStateId = iStateId;
  }
  
  public int getLabelX()
  {
    return _labelX;
  }

  public void setLabelX(int iLabelX)
  {
    _labelX = iLabelX;
  }

  public int getLabelY()
  {
    return _labelY;
  }

  public void setLabelY(int iLabelY)
  {
    _labelY = iLabelY;
  }
  
  public int getTostateId()
  {
    return _toStateId;
  }
  
  public void setTostateId(int stateId)
  {
    _toStateId = stateId;
  }

 /**
  * The cumulative count is a double while the current count is a long, matching the types
  * TcpStatsData keeps.
  */
 public void setCumCount(double i_count)
  {
    _cumCounts = i_count;
  }

  public void setCurCount(long i_count)
  {
    _curCounts = i_count;
  }

  public double getCumCount()
  {
    return _cumCounts;
  }

  public long getCurCount()
  {
    return _curCounts;
  }

 public void setTransRate(double i_transCount)
  {
    _transRate = i_transCount;
  }

 public double getTransRate()
  {
    return _transRate;
  }

}
