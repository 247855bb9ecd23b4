/*
 * Travels between client and server. The caller supplies the test run number, the panels and the
 * graph type, and PercentileDataProcessor fills the percentile map, the update time and, on
 * failure, the error message. The results of all panels land in the one shared map, keyed so that
 * panels, generators and graph types do not overwrite each other unless all key parts match.
 */
package pac1.Bean.Percentile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A request for percentile data of a test run's panels, and its answer: the percentile data by
 * key (see PercentileDataProcessor).
 */
public class PercentileDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The processor compares this with the in-memory test run's number to decide whether that run's
   * packets can be used. It stays -1 when the no-argument constructor is used.
   */
  private int testRunNumber = -1;
  private ArrayList<PanelDataInfo> panelDataInfoList = new ArrayList<PanelDataInfo>();
  private int debugLevel = 0;
  /**
   * 0 asks for the 101 percentile values and 1 for slab counts. The processor copies the value
   * into every key it writes.
   */
  private byte graphType = 0;
  private HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = new HashMap<PercentileDataKey, PercentileInfo>();
  /**
   * Set only after every panel of this request was processed without an exception.
   */
  private long lastUpdatedTime = 0;
  private long lastTdigestSampleTime = 0;
  private boolean partitionModeEnabled = false;
  private boolean callFromWD = false;
  private int profileMode = 0;
  private StringBuffer errMsg = new StringBuffer();

  public PercentileDataDTO()
  {
  }

  public PercentileDataDTO(int testRunNumber, java.util.List<PanelDataInfo> panelDataInfoList, int debugLevel)
  {
    this.testRunNumber = testRunNumber;
    // The list is copied, so adding panels here leaves the caller's list alone. Null keeps the
    // empty list.
    if(panelDataInfoList != null)
      this.panelDataInfoList = new ArrayList<PanelDataInfo>(panelDataInfoList);
    this.debugLevel = debugLevel;
  }

  public int getTestRunNumber()
  {
    return testRunNumber;
  }

  public ArrayList<PanelDataInfo> getPanelDataInfoList()
  {
    return panelDataInfoList;
  }

  public void addPanelDataInfo(PanelDataInfo panelDataInfo)
  {
    panelDataInfoList.add(panelDataInfo);
  }

  public int getDebugLevel()
  {
    return debugLevel;
  }

  public byte getGraphType()
  {
    return graphType;
  }

  public void setGraphType(byte graphType)
  {
    this.graphType = graphType;
  }

  public HashMap<PercentileDataKey, PercentileInfo> getPercentileDataMap()
  {
    return percentileDataMap;
  }

  public void setPercentileDataMap(HashMap<PercentileDataKey, PercentileInfo> percentileDataMap)
  {
    this.percentileDataMap = percentileDataMap;
  }

  public long getLastUpdatedTime()
  {
    return lastUpdatedTime;
  }

  public void setLastUpdatedTime(long lastUpdatedTime)
  {
    this.lastUpdatedTime = lastUpdatedTime;
  }

  public long getLastTdigestSampleTime()
  {
    return lastTdigestSampleTime;
  }

  public void setLastTdigestSampleTime(long lastTdigestSampleTime)
  {
    this.lastTdigestSampleTime = lastTdigestSampleTime;
  }

  public boolean isPartitionModeEnabled()
  {
    return partitionModeEnabled;
  }

  public void setPartitionModeEnabled(boolean partitionModeEnabled)
  {
    this.partitionModeEnabled = partitionModeEnabled;
  }

  public boolean isCallFromWD()
  {
    return callFromWD;
  }

  public void setCallFromWD(boolean callFromWD)
  {
    this.callFromWD = callFromWD;
  }

  public int getProfileMode()
  {
    return profileMode;
  }

  public void setProfileMode(int profileMode)
  {
    this.profileMode = profileMode;
  }

  public StringBuffer getErrMsg()
  {
    return errMsg;
  }

  public void setErrMsg(String errMsg)
  {
    // Replaces any earlier message instead of appending, so only the last error set survives. Null
    // becomes an empty message.
    this.errMsg = new StringBuffer(errMsg == null ? "" : errMsg);
  }
}
