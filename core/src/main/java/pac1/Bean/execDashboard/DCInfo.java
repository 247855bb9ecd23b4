/*
 * Serializable bean of plain get/set pairs with no checks: a name, an address, a port and a
 * protocol as strings, two flags, and a test run string.
 */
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
  private String port;
  private String protocol;
  private boolean remote;
  private String testRun;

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

  /**
   * The flags default to false, so an entry whose setters never ran reads as neither master nor
   * remote.
   */
  public boolean isMaster()
  {
    return master;
  }

  public void setMaster(boolean master)
  {
    this.master = master;
  }

  public String getPort()
  {
    return port;
  }

  /**
   * The port is kept as text and comes back exactly as set, unparsed and unchecked.
   */
  public void setPort(String port)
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

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

}
