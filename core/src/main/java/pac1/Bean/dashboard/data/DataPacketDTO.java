/*
 * The request part is the key, test run and last packet time. The answer part is the packets,
 * flags, error and test control data, and resetDataPacketDTO clears most of the answer so the same
 * instance can be reused.
 */
package pac1.Bean.dashboard.data;

import java.io.Serializable;
import pac1.Bean.TestControlData;
import pac1.Bean.data;

/**
 * A client's request for the data packets of a running test run since its last one, and the answer.
 */
public class DataPacketDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String client_connection_key;
  /**
   * Starts at -1 until set; the other numbers start at 0.
   */
  private int testRun = -1;
  private data[] dataPackets;
  private long lastPacketTimeStamp;
  /**
   * A StringBuffer, so the error text can be appended to in place. It starts null, so a caller
   * must create it before appending.
   */
  private StringBuffer errMsg;
  private boolean newSampleAvailable;
  private boolean serverStateChange;
  private boolean testRunning;
  private TestControlData testCtrlDataObj;

  public DataPacketDTO()
  {
  }

  public String getClient_connection_key()
  {
    return client_connection_key;
  }

  public void setClient_connection_key(String client_connection_key)
  {
    this.client_connection_key = client_connection_key;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public data[] getDataPackets()
  {
    return dataPackets;
  }

  public void setDataPackets(data[] dataPackets)
  {
    this.dataPackets = dataPackets;
  }

  public long getLastPacketTimeStamp()
  {
    return lastPacketTimeStamp;
  }

  public void setLastPacketTimeStamp(long lastPacketTimeStamp)
  {
    this.lastPacketTimeStamp = lastPacketTimeStamp;
  }

  public StringBuffer getErrMsg()
  {
    return errMsg;
  }

  public void setErrMsg(StringBuffer errMsg)
  {
    this.errMsg = errMsg;
  }

  public boolean isNewSampleAvailable()
  {
    return newSampleAvailable;
  }

  public void setNewSampleAvailable(boolean newSampleAvailable)
  {
    this.newSampleAvailable = newSampleAvailable;
  }

  public boolean isServerStateChange()
  {
    return serverStateChange;
  }

  public void setServerStateChange(boolean serverStateChange)
  {
    this.serverStateChange = serverStateChange;
  }

  public boolean isTestRunning()
  {
    return testRunning;
  }

  public void setTestRunning(boolean testRunning)
  {
    this.testRunning = testRunning;
  }

  public TestControlData getTestCtrlDataObj()
  {
    return testCtrlDataObj;
  }

  public void setTestCtrlDataObj(TestControlData testCtrlDataObj)
  {
    this.testCtrlDataObj = testCtrlDataObj;
  }

  /** Clears the answer before the request is served again. */
  public void resetDataPacketDTO()
  {
    // The key, test run, last packet time, testRunning and test control data are left as they
    // were, so a reused object keeps the position of its last answer.
    dataPackets = null;
    errMsg = null;
    newSampleAvailable = false;
    serverStateChange = false;
  }
}
