/*
 * Holds the connection settings used for wait-stat collection: cavMonIPForWaitStat, host, port,
 * user name and password, all as strings.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class WaitStatConfigurationDTO {

  /**
   * Every field starts as "", so the getters return non-null unless a caller stores null.
   */
  private String cavMonIPForWaitStat = "";
  private String msSqlHostForWaitStat = "";
  /**
   * The port is kept as text, and nothing here parses or range-checks it.
   */
  private String portForWaitStat = "";
  private String userNameForWaitStat = "";
  private String passwdForWaitStat = "";

  public String getCavMonIPForWaitStat() {
    return cavMonIPForWaitStat;
  }

  public void setCavMonIPForWaitStat(String cavMonIPForWaitStat) {
    this.cavMonIPForWaitStat = cavMonIPForWaitStat;
  }

  public String getMsSqlHostForWaitStat() {
    return msSqlHostForWaitStat;
  }

  public void setMsSqlHostForWaitStat(String msSqlHostForWaitStat) {
    this.msSqlHostForWaitStat = msSqlHostForWaitStat;
  }

  public String getPortForWaitStat() {
    return portForWaitStat;
  }

  public void setPortForWaitStat(String portForWaitStat) {
    this.portForWaitStat = portForWaitStat;
  }

  public String getUserNameForWaitStat() {
    return userNameForWaitStat;
  }

  public void setUserNameForWaitStat(String userNameForWaitStat) {
    this.userNameForWaitStat = userNameForWaitStat;
  }

  public String getPasswdForWaitStat() {
    return passwdForWaitStat;
  }

  public void setPasswdForWaitStat(String passwdForWaitStat) {
    this.passwdForWaitStat = passwdForWaitStat;
  }

  @Override
  public String toString() {
    // Prints all five values exactly as stored.
    return "WaitStatConfigurationDTO [cavMonIPForWaitStat=" + cavMonIPForWaitStat + ", msSqlHostForWaitStat="
        + msSqlHostForWaitStat + ", portForWaitStat=" + portForWaitStat + ", userNameForWaitStat=" + userNameForWaitStat
        + ", passwdForWaitStat=" + passwdForWaitStat + "]";
  }

}
