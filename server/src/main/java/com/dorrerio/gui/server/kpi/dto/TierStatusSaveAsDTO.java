/*
 * Bean that bundles the request values for a tier status save-as, mostly as raw strings: session
 * login and group, test run, GRAPH_KEY, dcName, four filter options, flow map name, directory and
 * mode, display settings, values to set in or remove from the session, and a map of hidden IP
 * tiers. Every field is package-private with public accessors and no initializer, so reference
 * fields start as null and isFullFlowPath starts as false. No accessor converts or checks a value.
 */
package com.dorrerio.gui.server.kpi.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class TierStatusSaveAsDTO {
	
	String globalRenaming;
	/**
	 * nonZeroIP, overrideFlow and showTier are all plain strings; this class never turns them into
	 * booleans.
	 */
	String nonZeroIP;
	/**
	 * Because the field is spelled in upper case, its accessors are getGRAPH_KEY and setGRAPH_KEY.
	 * The setter can assign without this because its parameter gRAPH_KEY differs in case.
	 */
	String GRAPH_KEY; 
	String dcName;
	/**
	 * The four filter options are separate slots, each stored as given, and none depends on
	 * another.
	 */
	String filterOption1;
	String filterOption2;
	String filterOption3;
	String filterOption4;
	String flowMapName;
	String flowmapDir;
	String flowmapMode;
	String operName;
	String overrideFlow;
	String reqTestRunNum;
	String reqVecName;
	String returnTheseValues;
	String sessGroupName;
	String sessLoginName; 
	String setValuesToSession;
	String showTier;
	String tierCordinateFileName;
	String valueType;
	/**
	 * The getter returns and the setter stores the same map reference, so later changes a caller
	 * makes to that map are visible through this object.
	 */
	HashMap<String, ArrayList<String>> hideIPTiers;
	/**
	 * Neither this field nor hideIPTiers appears in toString.
	 */
	String removeValuesToSession;
	String callsUnit;
	/**
	 * A boxed Long stays null if never set, and unboxing that null into a long throws
	 * NullPointerException.
	 */
	Long labelCharacters;
	/**
	 * Because the accessors are named getIsFullFlowPath and setIsFullFlowPath, JavaBeans-style
	 * tools see the property as isFullFlowPath.
	 */
	boolean isFullFlowPath;
  
	
	public String getGlobalRenaming() {
		return globalRenaming;
	}
	public void setGlobalRenaming(String globalRenaming) {
		this.globalRenaming = globalRenaming;
	}
	public String getNonZeroIP() {
		return nonZeroIP;
	}
	public void setNonZeroIP(String nonZeroIP) {
		this.nonZeroIP = nonZeroIP;
	}
	public String getGRAPH_KEY() {
		return GRAPH_KEY;
	}
	public void setGRAPH_KEY(String gRAPH_KEY) {
		GRAPH_KEY = gRAPH_KEY;
	}
	public String getDcName() {
		return dcName;
	}
	public void setDcName(String dcName) {
		this.dcName = dcName;
	}
	public String getFilterOption1() {
		return filterOption1;
	}
	public void setFilterOption1(String filterOption1) {
		this.filterOption1 = filterOption1;
	}
	public String getFilterOption2() {
		return filterOption2;
	}
	public void setFilterOption2(String filterOption2) {
		this.filterOption2 = filterOption2;
	}
	public String getFilterOption3() {
		return filterOption3;
	}
	public void setFilterOption3(String filterOption3) {
		this.filterOption3 = filterOption3;
	}
	public String getFilterOption4() {
		return filterOption4;
	}
	public void setFilterOption4(String filterOption4) {
		this.filterOption4 = filterOption4;
	}
	public String getFlowMapName() {
		return flowMapName;
	}
	public void setFlowMapName(String flowMapName) {
		this.flowMapName = flowMapName;
	}
	public String getFlowmapDir() {
		return flowmapDir;
	}
	public void setFlowmapDir(String flowmapDir) {
		this.flowmapDir = flowmapDir;
	}
	public String getFlowmapMode() {
		return flowmapMode;
	}
	public void setFlowmapMode(String flowmapMode) {
		this.flowmapMode = flowmapMode;
	}
	public String getOperName() {
		return operName;
	}
	public void setOperName(String operName) {
		this.operName = operName;
	}
	public String getOverrideFlow() {
		return overrideFlow;
	}
	public void setOverrideFlow(String overrideFlow) {
		this.overrideFlow = overrideFlow;
	}
	public String getReqTestRunNum() {
		return reqTestRunNum;
	}
	public void setReqTestRunNum(String reqTestRunNum) {
		this.reqTestRunNum = reqTestRunNum;
	}
	public String getReqVecName() {
		return reqVecName;
	}
	public void setReqVecName(String reqVecName) {
		this.reqVecName = reqVecName;
	}
	public String getReturnTheseValues() {
		return returnTheseValues;
	}
	public void setReturnTheseValues(String returnTheseValues) {
		this.returnTheseValues = returnTheseValues;
	}
	public String getSessGroupName() {
		return sessGroupName;
	}
	public void setSessGroupName(String sessGroupName) {
		this.sessGroupName = sessGroupName;
	}
	public String getSessLoginName() {
		return sessLoginName;
	}
	public void setSessLoginName(String sessLoginName) {
		this.sessLoginName = sessLoginName;
	}
	public String getSetValuesToSession() {
		return setValuesToSession;
	}
	public void setSetValuesToSession(String setValuesToSession) {
		this.setValuesToSession = setValuesToSession;
	}
	public String getShowTier() {
		return showTier;
	}
	public void setShowTier(String showTier) {
		this.showTier = showTier;
	}
	public String getTierCordinateFileName() {
		return tierCordinateFileName;
	}
	public void setTierCordinateFileName(String tierCordinateFileName) {
		this.tierCordinateFileName = tierCordinateFileName;
	}
	public String getValueType() {
		return valueType;
	}
	public void setValueType(String valueType) {
		this.valueType = valueType;
	}
	public HashMap<String, ArrayList<String>> getHideIPTiers() {
		return hideIPTiers;
	}
	public void setHideIPTiers(HashMap<String, ArrayList<String>> hideIPTiers) {
		this.hideIPTiers = hideIPTiers;
	}
	
	public String getRemoveValuesToSession() {
		return removeValuesToSession;
	}
	public void setRemoveValuesToSession(String removeValuesToSession) {
		this.removeValuesToSession = removeValuesToSession;
	}
	
	
	
	public String getCallsUnit() {
		return callsUnit;
	}
	public void setCallsUnit(String callsUnit) {
		this.callsUnit = callsUnit;
	}
	
	
	public Long getLabelCharacters() {  
		return labelCharacters;
	}
	public void setLabelCharacters(Long labelCharacters) {
		this.labelCharacters = labelCharacters;
	}
	
	public boolean getIsFullFlowPath() {
		return isFullFlowPath;
	}
	public void setIsFullFlowPath(boolean isFullFlowPath) {
		this.isFullFlowPath = isFullFlowPath;
	}
	
	/**
	 * Prints nonZeroIP before globalRenaming, the reverse of field order, and ends with callsUnit,
	 * labelCharacters and isFullFlowPath. Null fields appear as "null".
	 */
	@Override
	public String toString() {
		return "TierStatusSaveAsDTO [nonZeroIP=" + nonZeroIP + ", globalRenaming=" + globalRenaming + ", GRAPH_KEY=" + GRAPH_KEY
				+ ", dcName=" + dcName + ", filterOption1=" + filterOption1 + ", filterOption2=" + filterOption2
				+ ", filterOption3=" + filterOption3 + ", filterOption4=" + filterOption4 + ", flowMapName=" + flowMapName
				+ ", flowmapDir=" + flowmapDir + ", flowmapMode=" + flowmapMode + ", operName=" + operName
				+ ", overrideFlow=" + overrideFlow + ", reqTestRunNum=" + reqTestRunNum + ", reqVecName=" + reqVecName
				+ ", returnTheseValues=" + returnTheseValues + ", sessGroupName=" + sessGroupName + ", sessLoginName="
				+ sessLoginName + ", setValuesToSession=" + setValuesToSession + ", showTier=" + showTier
				+ ", tierCordinateFileName=" + tierCordinateFileName + ", valueType=" + valueType + ", callsUnit="
				+ callsUnit + ", labelCharacters=" + labelCharacters + ", isFullFlowPath="+isFullFlowPath+"]";
	}
	
}
