/*
 * Carries a rules request and its reply as a Gson bean whose fields map to the JSON keys in their
 * @SerializedName. It holds a request type, test run, user, group and graph ids, selected indices,
 * indices and baseline name lists, rule and prediction rule lists, metric information, chosen rule
 * ids and a single ruleId. It also holds a metaData array, msg, and status and predStatus, both
 * preset to 400. Most list and array fields start as null rather than empty, so readers must check
 * for null; the class only stores values.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pac1.Bean.multiConditionAlert.MetricInformation;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;

public class AlertRulesReqDTO 
{
  /**
   * Many fields here have no access modifier, so other classes in this package can read and write
   * them directly, bypassing the accessors.
   */
  @SerializedName("reqType")
  byte reqType = 6;
  
  @SerializedName("trNum")
  int trNum = -1;
  
  @SerializedName("arrSelectedIndices")
  ArrayList<ArrayList<String>> arrSelectedIndices = null;

  @SerializedName("arrIndicesList")
  ArrayList<String> arrIndicesList = null;
  
  @SerializedName("arrBaselineList")
  ArrayList<String> arrBaselineList = null;
  
  @SerializedName("arrRules")
  ArrayList<RuleDataDTO> arrRules = null;
  
  /**
   * Prediction rules travel in their own list, with their own ids in selectedPredRuleIds and their
   * own predStatus, kept apart from arrRules, selectedRuleIds and status.
   */
  @SerializedName("arrPredRules")
  ArrayList<PredictionConfig> arrPredRules = null;
  
  public ArrayList<PredictionConfig> getArrPredRules() {
	return arrPredRules;
}
public void setArrPredRules(ArrayList<PredictionConfig> arrPredRules) {
	this.arrPredRules = arrPredRules;
}

/**
 * Like trNum and ruleId, groupId and graphId hold -1 when nothing was supplied.
 */
@SerializedName("groupId")
  int groupId = -1;
  
  @SerializedName("graphId")
  int graphId =  -1;
  
  @SerializedName("arrMetricInfo")
  ArrayList<MetricInformation> arrMetricInfo = null;
  
  @SerializedName("msg")
  private String msg = "";
  
  @SerializedName("status")
  private int status = 400;
  
  /**
   * Starts at 400 like status but is set on its own through setPredStatus, so either one can
   * change while the other keeps its default.
   */
  @SerializedName("predStatus")
  private int predStatus = 400;
  
  @SerializedName("userName")
  private String userName = "";
  
  /**
   * Null until set; Gson fills it from a JSON array of numbers.
   */
  @SerializedName("selectedRuleIds")
  private int[] selectedRuleIds;
  
  @SerializedName("selectedPredRuleIds")
  private int[] selectedPredRuleIds;
  
	public int[] getSelectedPredRuleIds() {
		return selectedPredRuleIds;
	}
	public void setSelectedPredRuleIds(int[] selectedPredRuleIds) {
		this.selectedPredRuleIds = selectedPredRuleIds;
	}

/*
 * metaData[0] : "Min"
 * metaData[1] : "Max"
 * metaData[2] : "Avg"
 * metaData[3] : "No of samples"
 * metaData[4] : "Status"
 * metaData[5] : "Center Line"
 * metaData[6] : "Deviation"
 */
  @SerializedName("metaData")
  private String[] metaData = null;
  
  @SerializedName("ruleId")
  private int ruleId = -1;
  
  
  
	/**
	 * @return the ruleId
	 */
	public int getRuleId() {
		return ruleId;
	}

	/**
	 * @param ruleId the value to be set
	 */
	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
	}

public byte getReqType() {
		return reqType;
	}

	public void setReqType(byte reqType) {
		this.reqType = reqType;
	}

	public int getTrNum() {
		return trNum;
	}

	public void setTrNum(int trNum) {
		this.trNum = trNum;
	}

	public ArrayList<ArrayList<String>> getArrSelectedIndices() {
	return arrSelectedIndices;
}

public void setArrSelectedIndices(ArrayList<ArrayList<String>> arrSelectedIndices) {
	this.arrSelectedIndices = arrSelectedIndices;
}

public ArrayList<String> getArrIndicesList() {
	return arrIndicesList;
}

public void setArrIndicesList(ArrayList<String> arrIndicesList) {
	this.arrIndicesList = arrIndicesList;
}

public ArrayList<String> getArrBaselineList() {
	return arrBaselineList;
}

public void setArrBaselineList(ArrayList<String> arrBaselineList) {
	this.arrBaselineList = arrBaselineList;
}

public int getGroupId() {
	return groupId;
}

public void setGroupId(int groupId) {
	this.groupId = groupId;
}

public int getGraphId() {
	return graphId;
}

public void setGraphId(int graphId) {
	this.graphId = graphId;
}

public ArrayList<MetricInformation> getArrMetricInfo() {
	return arrMetricInfo;
}

public void setArrMetricInfo(ArrayList<MetricInformation> arrMetricInfo) {
	this.arrMetricInfo = arrMetricInfo;
}

public String getMsg() {
	return msg;
}

public void setMsg(String msg) {
	this.msg = msg;
}

public int getStatus() {
	return status;
}

public void setStatus(int status) {
	this.status = status;
}



  public String getUserName() {
	return userName;
}

public void setUserName(String userName) {
	this.userName = userName;
}

public int[] getSelectedRuleIds() {
	return selectedRuleIds;
}

public void setSelectedRuleIds(int[] selectedRuleIds) {
	this.selectedRuleIds = selectedRuleIds;
}

public String[] getMetaData() {
	return metaData;
}

public void setMetaData(String[] metaData) {
	this.metaData = metaData;
}



	public ArrayList<RuleDataDTO> getArrRules() {
	return arrRules;
}

public void setArrRules(ArrayList<RuleDataDTO> arrRules) {
	this.arrRules = arrRules;
}

public int getPredStatus() {
	return predStatus;
}
public void setPredStatus(int predStatus) {
	this.predStatus = predStatus;
}

	/**
	 * Concatenates the request fields into one line for logging.
	 */
	@Override
	public String toString() {
		return "AlertRulesReqDTO [reqType=" + reqType + ", trNum=" + trNum + ", arrSelectedIndices=" + arrSelectedIndices
				+ ", arrIndicesList=" + arrIndicesList + ", arrBaselineList=" + arrBaselineList + ", arrRules="
				+ arrRules + ", groupId=" + groupId + ", graphId=" + graphId + ", arrMetricInfo=" + arrMetricInfo
				+ ", msg=" + msg + ", status=" + status + "]" + ", userName=" + userName
				+ ", selectedRuleIds=" + selectedRuleIds + ","+"metaData="+metaData;
	}


	  
}
