/*
 * Carries the result of a connection-detail lookup: a list of MSSQLConnectionStats rows, an error
 * code and message, two paging flags and a start/end time pair for the table. A new instance
 * reports success (code 0, empty message), allows rewind but not forward, and holds no list.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.Arrays;
import java.util.List;

public class ConnectionDetailResultant {

	private List<MSSQLConnectionStats> connectionLoginDetailList;
	private int errorCode = 0;
	private String errorMessage = "";
	private boolean enableRewind = true;
	private boolean enableForward = false;
	/**
	 * Starts as two null slots, and the setter may put in an array of any length. The getter
	 * returns this same array, so writes through it change this object.
	 */
	private String[] arrStartAndEndTimeForTable = new String[2];

	public List<MSSQLConnectionStats> getConnectionLoginDetailList() {
		return connectionLoginDetailList;
	}

	public void setConnectionLoginDetailList(
			List<MSSQLConnectionStats> connectionLoginDetailList) {
		this.connectionLoginDetailList = connectionLoginDetailList;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isEnableRewind() {
		return enableRewind;
	}

	public void setEnableRewind(boolean enableRewind) {
		this.enableRewind = enableRewind;
	}

	public boolean isEnableForward() {
		return enableForward;
	}

	public void setEnableForward(boolean enableForward) {
		this.enableForward = enableForward;
	}

	public String[] getArrStartAndEndTimeForTable() {
		return arrStartAndEndTimeForTable;
	}

	public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable) {
		this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
	}

	/**
	 * The array goes through Arrays.toString so its contents show instead of its identity. The
	 * list prints through its own toString, or as null if it was never set.
	 */
	@Override
	public String toString() {
		return "ConnectionDetailResultant [connectionLoginDetailList="
				+ connectionLoginDetailList + ", errorCode=" + errorCode
				+ ", errorMessage=" + errorMessage + ", enableRewind="
				+ enableRewind + ", enableForward=" + enableForward
				+ ", arrStartAndEndTimeForTable="
				+ Arrays.toString(arrStartAndEndTimeForTable) + "]";
	}

}
