/*
 * Serializable holder of one data center's connection details (IP, name, port, protocol, a master
 * flag and a test run number), all kept exactly as set, with no checks.
 */
package pac1.Bean.KPI.bean;

import java.io.Serializable;

public class DataCenterInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String dataCenterIP;
  private String dataCenterName;
  /**
   * The port is a plain int with no range check and stays 0 until set.
   */
  private int dataCenterPort;
  /**
   * A primitive boolean, so an object that was never set reads as not master.
   */
  private boolean master;
  private String protocol;
  /**
   * The test run number is kept as a String and never parsed, so any text passes through.
   */
  private String testRunNo;

  public String getDataCenterIP()
  {
    return dataCenterIP;
  }

  public void setDataCenterIP(String dataCenterIP)
  {
    this.dataCenterIP = dataCenterIP;
  }

  public String getDataCenterName()
  {
    return dataCenterName;
  }

  public void setDataCenterName(String dataCenterName)
  {
    this.dataCenterName = dataCenterName;
  }

  public int getDataCenterPort()
  {
    return dataCenterPort;
  }

  public void setDataCenterPort(int dataCenterPort)
  {
    this.dataCenterPort = dataCenterPort;
  }

  public boolean isMaster()
  {
    return master;
  }

  public void setMaster(boolean master)
  {
    this.master = master;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }

  public String getTestRunNo()
  {
    return testRunNo;
  }

  public void setTestRunNo(String testRunNo)
  {
    this.testRunNo = testRunNo;
  }

}
