package pac1.Bean;

import java.io.Serializable;

/**
 * Where the public (central) dashboard of other data centers is reached, from the settings:
 *   netstorm.ndPublic.ip            ip:dataCenterName[:testRun], or a comma separated list of them
 *   netstorm.ndPublic.port          port, or a list (one per ip)
 *   netstorm.ndPublic.httpProxyIP   proxy ip, or a list; set means the proxy is used
 *   netstorm.ndPublic.httpProxyPort proxy port, or a list
 *   netstorm.ndPublic.userName      proxy user, or a list
 *   netstorm.ndPublic.password      proxy password, or a list
 * A single entry fills the plain fields, a list fills the arr* fields. isNDPublicKeyAvail tells
 * whether an address is set at all.
 */
public class NDPublicInfo implements Serializable
{
  private static final long serialVersionUID = -4427761503581139742L;

  private String ndPublicIP = null;
  private int ndPublicPort = 80;
  private int ndPublicTRNum = -1;
  private String ndPublicHttpProxyIP = null;
  private int ndPublicHttpProxyPort = 80;
  private String userName = "";
  private String password = "";
  private boolean isHttpProxyEnable = false;
  private boolean isNDPublicKeyAvail = false;

  private String[] arrNDPublicIP = null;
  private int[] arrNDPublicPort = null;
  private String[] arrNDPublicHttpProxyIP = null;
  private int[] arrNDPublicHttpProxyPort = null;
  private String[] arrUserName = null;
  private String[] arrPassword = null;

  public NDPublicInfo()
  {
    String ip = value("netstorm.ndPublic.ip");
    if(ip.length() == 0)
      return;
    isNDPublicKeyAvail = true;
    String proxyIP = value("netstorm.ndPublic.httpProxyIP");
    isHttpProxyEnable = proxyIP.length() > 0;

    if(ip.contains(","))
    {
      arrNDPublicIP = list(ip);
      arrNDPublicPort = intList(value("netstorm.ndPublic.port"), arrNDPublicIP.length);
      if(isHttpProxyEnable)
      {
        arrNDPublicHttpProxyIP = list(proxyIP);
        arrNDPublicHttpProxyPort = intList(value("netstorm.ndPublic.httpProxyPort"), arrNDPublicIP.length);
        arrUserName = list(value("netstorm.ndPublic.userName"));
        arrPassword = list(value("netstorm.ndPublic.password"));
      }
      return;
    }

    ndPublicIP = ip;
    String[] fields = ip.split(":");
    if(fields.length > 2 && fields[2].trim().length() > 0)
      ndPublicTRNum = Integer.parseInt(fields[2].trim());
    if(value("netstorm.ndPublic.port").length() > 0)
      ndPublicPort = Integer.parseInt(value("netstorm.ndPublic.port"));
    ndPublicHttpProxyIP = isHttpProxyEnable ? proxyIP : null;
    if(value("netstorm.ndPublic.httpProxyPort").length() > 0)
      ndPublicHttpProxyPort = Integer.parseInt(value("netstorm.ndPublic.httpProxyPort"));
    userName = value("netstorm.ndPublic.userName");
    password = value("netstorm.ndPublic.password");
  }

  private static String value(String key)
  {
    String value = Config.getValue(key);
    return value == null ? "" : value.trim();
  }

  private static String[] list(String value)
  {
    String[] items = value.split(",", -1);
    for(int i = 0; i < items.length; i++)
      items[i] = items[i].trim();
    return items;
  }

  private static int[] intList(String value, int size)
  {
    int[] result = new int[size];
    String[] items = value.length() == 0 ? new String[0] : list(value);
    for(int i = 0; i < size; i++)
      result[i] = i < items.length && items[i].length() > 0 ? Integer.parseInt(items[i]) : 80;
    return result;
  }

  public String getNdPublicIP() { return ndPublicIP; }
  public int getNdPublicPort() { return ndPublicPort; }
  public int getNdPublicTRNum() { return ndPublicTRNum; }
  public String getNdPublicHttpProxyIP() { return ndPublicHttpProxyIP; }
  public int getNdPublicHttpProxyPort() { return ndPublicHttpProxyPort; }
  public String getUserName() { return userName; }
  public String getPassword() { return password; }
  public boolean isHttpProxyEnable() { return isHttpProxyEnable; }
  public boolean isNDPublicKeyAvail() { return isNDPublicKeyAvail; }
  public String[] getArrNDPublicIP() { return arrNDPublicIP; }
  public int[] getArrNDPublicPort() { return arrNDPublicPort; }
  public String[] getArrNDPublicHttpProxyIP() { return arrNDPublicHttpProxyIP; }
  public int[] getArrNDPublicHttpProxyPort() { return arrNDPublicHttpProxyPort; }
  public String[] getArrUserName() { return arrUserName; }
  public String[] getArrPassword() { return arrPassword; }
}
