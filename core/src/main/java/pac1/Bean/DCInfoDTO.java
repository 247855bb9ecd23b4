package pac1.Bean;

import java.io.Serializable;

/**
 * A data center of a multi data center setup: its name, host, port and the instance (test run) it runs.
 */
public class DCInfoDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String dcName;
  private String dcIP;
  private int dcPort;
  private String instance;

  public DCInfoDTO()
  {
  }

  public String getDcName()
  {
    return dcName;
  }

  public void setDcName(String dcName)
  {
    this.dcName = dcName;
  }

  public String getDcIP()
  {
    return dcIP;
  }

  public void setDcIP(String dcIP)
  {
    this.dcIP = dcIP;
  }

  public int getDcPort()
  {
    return dcPort;
  }

  public void setDcPort(int dcPort)
  {
    this.dcPort = dcPort;
  }

  // The data center this server runs in (its base URL and default test run), set at startup.
  private static DCInfoDTO currentDC = null;
  private String baseUrl = null;
  private int testRun = -1;

  public static synchronized DCInfoDTO getInstance()
  {
    if(currentDC == null)
      currentDC = new DCInfoDTO();
    return currentDC;
  }

  public String getBaseUrl()
  {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl)
  {
    this.baseUrl = baseUrl;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public void setInstance(String instance)
  {
    this.instance = instance;
  }
}
