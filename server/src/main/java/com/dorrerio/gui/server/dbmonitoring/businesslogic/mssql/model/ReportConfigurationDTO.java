/*
 * Carries the settings used to reach a database for a report: an IP address, a host, a port, a
 * user name and a password, all as plain strings. It has no logic beyond getters, setters and a
 * toString that hides the password.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

public class ReportConfigurationDTO 
{
    private String cavMonIPForReport; 
    private String msSqlHostForReport; 
    /**
     * The port is kept as text; nothing here parses it or checks its range.
     */
    private String portForReport; 
    private String userNameForReport; 
    private String passwdForReport;

    public String getCavMonIPForReport() {
        return cavMonIPForReport;
    }

    public void setCavMonIPForReport(String cavMonIPForReport) {
        this.cavMonIPForReport = cavMonIPForReport;
    }

    public String getMsSqlHostForReport() {
        return msSqlHostForReport;
    }

    public void setMsSqlHostForReport(String msSqlHostForReport) {
        this.msSqlHostForReport = msSqlHostForReport;
    }

    public String getPortForReport() {
        return portForReport;
    }

    public void setPortForReport(String portForReport) {
        this.portForReport = portForReport;
    }

    public String getUserNameForReport() {
        return userNameForReport;
    }

    public void setUserNameForReport(String userNameForReport) {
        this.userNameForReport = userNameForReport;
    }

    public String getPasswdForReport() {
        return passwdForReport;
    }

    public void setPasswdForReport(String passwdForReport) {
        this.passwdForReport = passwdForReport;
    }

    /**
     * A null password prints as null and any other value as four asterisks, so the output reveals
     * neither the password nor its length.
     */
    @Override
    public String toString() 
    {
        // the password is masked so it never ends up in logs
        return "ReportConfigurationDTO [cavMonIPForReport=" + cavMonIPForReport + ", msSqlHostForReport=" + msSqlHostForReport + ", portForReport=" + portForReport + ", userNameForReport=" + userNameForReport + ", passwdForReport=" + (passwdForReport == null ? null : "****") + "]";
    }
}
