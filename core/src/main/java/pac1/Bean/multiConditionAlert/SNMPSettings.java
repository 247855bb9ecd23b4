/*
 * Serializable holder of SNMP delivery settings: a target given as server name, IP address and
 * port, a version code, a community string, and a user name with authentication and privacy
 * passwords and protocol codes, plus a level and a rule-level flag. It only stores what the
 * setters are given. It applies no checks and no defaults beyond Java's zero, false and null.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class SNMPSettings implements Serializable
{
  private static final long serialVersionUID = 1L;
  private boolean atRuleLevel;
  private String authPassword;
  /**
   * authProtocol, privProtocol, level and version are raw byte codes, and this class maps none of
   * them to a meaning.
   */
  private byte authProtocol;
  private String community;
  private String ipAddress;
  private byte level;
  /**
   * A Java short is signed, so a port above 32767 is held as a negative number. For example, 50000
   * becomes -15536, and (port & 0xFFFF) recovers 50000.
   */
  private short port;
  private String privPassword;
  private byte privProtocol;
  private String snmpServer;
  private String userName;
  private byte version;

  public boolean isAtRuleLevel()
  {
    return atRuleLevel;
  }

  public void setAtRuleLevel(boolean atRuleLevel)
  {
    this.atRuleLevel = atRuleLevel;
  }

  public String getAuthPassword()
  {
    return authPassword;
  }

  public void setAuthPassword(String authPassword)
  {
    this.authPassword = authPassword;
  }

  public byte getAuthProtocol()
  {
    return authProtocol;
  }

  public void setAuthProtocol(byte authProtocol)
  {
    this.authProtocol = authProtocol;
  }

  public String getCommunity()
  {
    return community;
  }

  public void setCommunity(String community)
  {
    this.community = community;
  }

  public String getIpAddress()
  {
    return ipAddress;
  }

  public void setIpAddress(String ipAddress)
  {
    this.ipAddress = ipAddress;
  }

  public byte getLevel()
  {
    return level;
  }

  public void setLevel(byte level)
  {
    this.level = level;
  }

  public short getPort()
  {
    return port;
  }

  public void setPort(short port)
  {
    this.port = port;
  }

  public String getPrivPassword()
  {
    return privPassword;
  }

  public void setPrivPassword(String privPassword)
  {
    this.privPassword = privPassword;
  }

  public byte getPrivProtocol()
  {
    return privProtocol;
  }

  public void setPrivProtocol(byte privProtocol)
  {
    this.privProtocol = privProtocol;
  }

  public String getSnmpServer()
  {
    return snmpServer;
  }

  public void setSnmpServer(String snmpServer)
  {
    this.snmpServer = snmpServer;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public byte getVersion()
  {
    return version;
  }

  public void setVersion(byte version)
  {
    this.version = version;
  }

}
