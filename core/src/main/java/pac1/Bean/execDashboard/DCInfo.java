package pac1.Bean.execDashboard;

import java.io.Serializable;

/**
 * A data center of the KPI dashboard, as listed in webapps/sys/dcinfo.json.
 */
public class DCInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String dc;
  private String ip;
  private boolean master;
  private int port;
  private String protocol;
  private boolean remote;
  private int testRun;

  public String getDc()
  {
    return dc;
  }

  public void setDc(String dc)
  {
    this.dc = dc;
  }

  public String getIp()
  {
    return ip;
  }

  public void setIp(String ip)
  {
    this.ip = ip;
  }

  public boolean isMaster()
  {
    return master;
  }

  public void setMaster(boolean master)
  {
    this.master = master;
  }

  public int getPort()
  {
    return port;
  }

  public void setPort(int port)
  {
    this.port = port;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }

  public boolean isRemote()
  {
    return remote;
  }

  public void setRemote(boolean remote)
  {
    this.remote = remote;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

}
