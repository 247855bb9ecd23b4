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

  public String getInstance()
  {
    return instance;
  }

  public void setInstance(String instance)
  {
    this.instance = instance;
  }
}
