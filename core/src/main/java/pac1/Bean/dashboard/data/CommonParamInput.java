/*
 * A serializable holder of request parameters, filled either field by field through the setters or
 * all at once through setAllParameters. It does no checks, so ranges and the order of start and
 * end are left to its users.
 */
package pac1.Bean.dashboard.data;

import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Parameters of a request for monitor data: test run, time range (ms), view by (seconds), data
 * kinds and the graphs asked for.
 */
public class CommonParamInput implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Starts at -1, unlike the other number fields, which start at 0 until set.
   */
  private int testRun = -1;
  private long startTime;
  private long endTime;
  private int viewBy;
  /**
   * Kept as bytes, so each kind code must fit in -128 to 127.
   */
  private byte dataType;
  private byte requestType;
  private ArrayList<GraphUniqueKeyDTO> graphList;
  private String userName;

  public CommonParamInput()
  {
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public long getStartTime()
  {
    return startTime;
  }

  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

  public long getEndTime()
  {
    return endTime;
  }

  public void setEndTime(long endTime)
  {
    this.endTime = endTime;
  }

  public int getViewBy()
  {
    return viewBy;
  }

  public void setViewBy(int viewBy)
  {
    this.viewBy = viewBy;
  }

  public byte getDataType()
  {
    return dataType;
  }

  public void setDataType(byte dataType)
  {
    this.dataType = dataType;
  }

  public byte getRequestType()
  {
    return requestType;
  }

  public void setRequestType(byte requestType)
  {
    this.requestType = requestType;
  }

  public ArrayList<GraphUniqueKeyDTO> getGraphList()
  {
    return graphList;
  }

  public void setGraphList(ArrayList<GraphUniqueKeyDTO> graphList)
  {
    this.graphList = graphList;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  /**
   * Passes null as the user name, so on a reused instance it clears a user name set earlier.
   */
  public void setAllParameters(int testRun, long startTime, long endTime, int viewBy, byte dataType, byte requestType, ArrayList<GraphUniqueKeyDTO> graphList)
  {
    setAllParameters(testRun, startTime, endTime, viewBy, dataType, requestType, graphList, null);
  }

  /**
   * Overwrites every field in one call. graphList is stored as given, not copied, so later changes
   * the caller makes to the list are seen here.
   */
  public void setAllParameters(int testRun, long startTime, long endTime, int viewBy, byte dataType, byte requestType, ArrayList<GraphUniqueKeyDTO> graphList, String userName)
  {
    this.testRun = testRun;
    this.startTime = startTime;
    this.endTime = endTime;
    this.viewBy = viewBy;
    this.dataType = dataType;
    this.requestType = requestType;
    this.graphList = graphList;
    this.userName = userName;
  }
}
