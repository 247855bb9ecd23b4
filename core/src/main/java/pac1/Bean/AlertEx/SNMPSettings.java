/*
 * Serializable bean of SNMP trap settings: server address and port, community string, v3 user
 * names, auth and privacy protocols and passwords, security level and flags, used only through
 * getters and setters. Several values have two fields or two accessor pairs whose names differ
 * only in case; each pair of fields is stored separately, while getVersion and getversion share
 * one field.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

/**
 * SNMP trap settings of an alert action: version (0 for v1, 1 for v2c, 2 for v3), security level and credentials.
 */
public class SNMPSettings implements Serializable
{
  private static final long serialVersionUID = 1L;
  private boolean atRuleLevel;
  private String authPassword;
  private byte authProtocol;
  private String community;
  private String iPAddress;
  private short port;
  private String privPassword;
  private byte privacyProtocol;
  /**
   * Separate from privacyProtocol: setPrivacyprotocol changes only this field, and
   * getPrivacyProtocol never reads it.
   */
  private byte privacyprotocol;
  private String sNMPServer;
  private boolean trap;
  private String userName;
  /**
   * Separate from userName; the getter and setter pairs that differ only in the case of the n
   * never share a value.
   */
  private String username;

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

  /** The password as a password field gives it. */
  public void setAuthPassword(char[] authPassword)
  {
    // new String copies the characters, so clearing the caller's array afterwards leaves the
    // stored password unchanged; a null array stores null.
    this.authPassword = authPassword == null ? null : new String(authPassword);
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

  public String getIPAddress()
  {
    return iPAddress;
  }

  public void setIPAddress(String iPAddress)
  {
    this.iPAddress = iPAddress;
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

  /** The password as a password field gives it. */
  public void setPrivPassword(char[] privPassword)
  {
    // Same copy as setAuthPassword(char[]): the stored text does not depend on the array
    // afterwards, and null stays null.
    this.privPassword = privPassword == null ? null : new String(privPassword);
  }

  public byte getPrivacyProtocol()
  {
    return privacyProtocol;
  }

  public void setPrivacyProtocol(byte privacyProtocol)
  {
    this.privacyProtocol = privacyProtocol;
  }

  public byte getPrivacyprotocol()
  {
    return privacyprotocol;
  }

  public void setPrivacyprotocol(byte privacyprotocol)
  {
    this.privacyprotocol = privacyprotocol;
  }

  public String getSNMPServer()
  {
    return sNMPServer;
  }

  public void setSNMPServer(String sNMPServer)
  {
    this.sNMPServer = sNMPServer;
  }

  public boolean getTrap()
  {
    return trap;
  }

  public void setTrap(boolean trap)
  {
    this.trap = trap;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getUsername()
  {
    return username;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  /**
   * Reads the same version field as getversion, so either getter returns the value of whichever
   * setter ran last.
   */
  public byte getVersion()
  {
    return version;
  }

  public void setVersion(byte version)
  {
    this.version = version;
  }

  private byte version;
  /**
   * The security level has only the lower-case accessors getlevel and setlevel.
   */
  private byte level;

  public byte getversion()
  {
    return version;
  }

  public void setversion(byte version)
  {
    this.version = version;
  }

  public byte getlevel()
  {
    return level;
  }

  public void setlevel(byte level)
  {
    this.level = level;
  }
}
