/*
 * Holds the inputs for a derived-graph request aimed at one DC named by dcName: the connection
 * details (protocol, ip, port, master flag), test run and client connection key, source formula
 * and report name, and the target panel, group and graph. It is a plain mutable bean with no
 * defaults, so unset object fields are null, selectedPanelNum is 0 and both flags are false.
 * toString renders all fifteen fields.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

public class DerivedInputParametersForMultiDC {
  private String client_connection_key;
  private String originalFormula;
  private String originalReportName;
  private String dcName;
  private String testRun;
  /**
   * protocol, ip and port are stored as separate raw strings; nothing here parses port as a number
   * or joins the three into an address, so that is left to the consumer.
   */
  private String protocol;
  private String ip;
  private String port;
  private boolean isMaster;
  private int selectedPanelNum;
  private String derivedGroupName;
  private String derivedGroupDesc;
  /**
   * isEdit is a String here, unlike the boolean edit flag on DerivedInputDTOParam, so any text is
   * accepted and callers must agree on which values mean edit.
   */
  private String isEdit;
  private String derivedGraphName;
  private boolean isDerived;

  public String getDerivedGroupName() {
    return derivedGroupName;
  }
  public void setDerivedGroupName( String derivedGroupName ) {
    this.derivedGroupName = derivedGroupName;
  }
  public String getDerivedGroupDesc() {
    return derivedGroupDesc;
  }
  public void setDerivedGroupDesc( String derivedGroupDesc ) {
    this.derivedGroupDesc = derivedGroupDesc;
  }
  public String getIsEdit() {
    return isEdit;
  }
  public void setIsEdit( String isEdit ) {
    this.isEdit = isEdit;
  }
  public String getDerivedGraphName() {
    return derivedGraphName;
  }
  public void setDerivedGraphName( String derivedGraphName ) {
    this.derivedGraphName = derivedGraphName;
  }
  /**
   * Under JavaBeans naming this pair exposes the property derived, and isMaster with setMaster
   * below exposes master.
   */
  public boolean isDerived() {
    return isDerived;
  }
  public void setDerived( boolean isDerived ) {
    this.isDerived = isDerived;
  }
  public int getSelectedPanelNum() {
    return selectedPanelNum;
  }
  public void setSelectedPanelNum( int selectedPanelNum ) {
    this.selectedPanelNum = selectedPanelNum;
  }
  public String getOriginalReportName() {
    return originalReportName;
  }
  public void setOriginalReportName( String originalReportName ) {
    this.originalReportName = originalReportName;
  }
  public String getTestRun() {
    return testRun;
  }
  public void setTestRun( String testRun ) {
    this.testRun = testRun;
  }
  public String getProtocol() {
    return protocol;
  }
  public void setProtocol( String protocol ) {
    this.protocol = protocol;
  }
  public String getIp() {
    return ip;
  }
  public void setIp( String ip ) {
    this.ip = ip;
  }
  public String getPort() {
    return port;
  }
  public void setPort( String port ) {
    this.port = port;
  }
  public boolean isMaster() {
    return isMaster;
  }
  public void setMaster( boolean isMaster ) {
    this.isMaster = isMaster;
  }
  public String getDcName() {
    return dcName;
  }
  public void setDcName( String dcName ) {
    this.dcName = dcName;
  }
  public String getOriginalFormula() {
    return originalFormula;
  }
  public void setOriginalFormula( String originalFormula ) {
    this.originalFormula = originalFormula;
  }

  public String getClient_connection_key() {
    return client_connection_key;
  }
  public void setClient_connection_key( String client_connection_key ) {
    this.client_connection_key = client_connection_key;
  }
  @Override
public String toString() {
	// Prints every field in declaration order, including the three connection parts, so one line
	// shows where the request was aimed.
	return "DerivedInputParametersForMultiDC [client_connection_key=" + client_connection_key + ", originalFormula="
			+ originalFormula + ", originalReportName=" + originalReportName + ", dcName=" + dcName + ", testRun="
			+ testRun + ", protocol=" + protocol + ", ip=" + ip + ", port=" + port + ", isMaster=" + isMaster
			+ ", selectedPanelNum=" + selectedPanelNum + ", derivedGroupName=" + derivedGroupName
			+ ", derivedGroupDesc=" + derivedGroupDesc + ", isEdit=" + isEdit + ", derivedGraphName=" + derivedGraphName
			+ ", isDerived=" + isDerived + "]";
}
}
