/*
 * Carries graph data for database space: a map from string keys to string-to-double maps, a map
 * from string keys to lists of arbitrary objects, and an error code starting at 0. The fields are
 * public as well as having accessors, so code can set them directly without the setters. Both maps
 * start null.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.ArrayList;
import java.util.HashMap;

public class DataBaseGraphDataDTO
{
	public HashMap<String, HashMap<String, Double>> dbSpaceGraph;
	public HashMap<String, ArrayList<Object>> dbUsedPercent;
	public int errorCode = 0;
	
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public HashMap<String, HashMap<String, Double>> getDbSpaceGraph() {
		return dbSpaceGraph;
	}
	public void setDbSpaceGraph(HashMap<String, HashMap<String, Double>> dbSpaceGraph) {
		this.dbSpaceGraph = dbSpaceGraph;
	}
	public HashMap<String, ArrayList<Object>> getDbUsedPercent() {
		return dbUsedPercent;
	}
	public void setDbUsedPercent(HashMap<String, ArrayList<Object>> dbUsedPercent) {
		this.dbUsedPercent = dbUsedPercent;
	}
	@Override
	public String toString() {
		return "DataBaseGraphDataDTO [dbSpaceGraph=" + dbSpaceGraph
				+ ", dbUsedPercent=" + dbUsedPercent + ", errorCode="
				+ errorCode + "]";
	}

}
