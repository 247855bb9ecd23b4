/*
 * Holds the parameters and outcome fields of an alert import or export request as a mutable bean
 * with non-null defaults. Those defaults are empty strings, empty id lists, false flags, and the
 * export and local-location constants from AlertConstants. The caller sets only the fields it
 * needs. The isError and msg fields carry a result flag and a result text alongside the request
 * data.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

import pac1.Bean.multiConditionAlert.AlertConstants;

public class AlertImportExportRequestDTO {
	
	private String userName = "";
	/**
	 * Defaults to AlertConstants.ALERT_EXPORT, so a request that never calls setOperationType
	 * still reports the export constant.
	 */
	private byte operationType = AlertConstants.ALERT_EXPORT; //Export, Import etc
	/**
	 * Starts at 1 and accepts any byte without checks.
	 */
	private byte alertReqType = 1;
	private byte operationFor = AlertConstants.IMPORT_EXPORT_IN_LOCAL;
	private String serverIP = "";
	private String serverPath = "";
	private String importPath = "";
	/**
	 * Both id lists start empty rather than null. Their setters accept null, though, so a reader
	 * can't rely on a non-null list once a setter has been called.
	 */
	private ArrayList<Integer> idList = new ArrayList<Integer>();
	private ArrayList<Integer> idPredList = new ArrayList<Integer>();
	private boolean isError = false;
	private boolean copy = false;
	private boolean copyAllRules = false;
	private String msg = "";
	private String elementImExported = "";
	
	public String getElementImExported() {
		return elementImExported;
	}

	public void setElementImExported(String elementImExported) {
		this.elementImExported = elementImExported;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public byte getOperationType() {
		return operationType;
	}

	public void setOperationType(byte operationType) {
		this.operationType = operationType;
	}

	public byte getOperationFor() {
		return operationFor;
	}

	public void setOperationFor(byte operationFor) {
		this.operationFor = operationFor;
	}

	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
	}

	public String getImportPath() {
		return importPath;
	}

	public void setImportPath(String importPath) {
		this.importPath = importPath;
	}
	
	/**
	 * The accessor pair is isError/setError, so bean tooling sees the property as error, not
	 * isError.
	 */
	public boolean isError() {
		return isError;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isCopy() {
		return copy;
	}

	public void setCopy(boolean copy) {
		this.copy = copy;
	}

	public byte getAlertReqType() {
		return alertReqType;
	}

	public void setAlertReqType(byte alertReqType) {
		this.alertReqType = alertReqType;
	}

	public ArrayList<Integer> getIdList() {
		return idList;
	}

	public void setIdList(ArrayList<Integer> idList) {
		this.idList = idList;
	}

	/**
	 * @return the copyAllRules
	 */
	public boolean isCopyAllRules() {
		return copyAllRules;
	}

	/**
	 * @param copyAllRules the copyAllRules to set
	 */
	public void setCopyAllRules(boolean copyAllRules) {
		this.copyAllRules = copyAllRules;
	}

	/**
	 * The text covers operationType through msg. userName, idPredList, copyAllRules and
	 * elementImExported are not included.
	 */
	@Override
	public String toString() {
		return "AlertImportExportRequestDTO [operationType=" + operationType + ", alertReqType=" + alertReqType
				+ ", operationFor=" + operationFor + ", serverIP=" + serverIP + ", serverPath=" + serverPath
				+ ", importPath=" + importPath + ", idList=" + idList
				+ ", isError=" + isError + ", copy=" + copy 
				+ ", msg=" + msg + "]";
	}

	public ArrayList<Integer> getIdPredList() {
		return idPredList;
	}

	public void setIdPredList(ArrayList<Integer> idPredList) {
		this.idPredList = idPredList;
	}
}
