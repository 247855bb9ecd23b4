/*
 * Carries the data for an alert download between the web dashboard and Gson: rule lists,
 * prediction configs, active or history records, baseline data, and output settings such as
 * format, prefix, header and user. Each field's JSON key is fixed by @SerializedName, so a Java
 * field can be renamed without changing the wire format, but editing an annotation changes it.
 * There is no logic. Getters hand back the stored objects themselves, so callers share the same
 * list instances.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pac1.Bean.multiConditionAlert.AlertRuleBaselineDataDTO;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;

public class DownloadAlertDTO
{
	/**
	 * The list fields start as null, not empty, so callers must null-check them before iterating
	 * when the JSON omitted them.
	 */
	@SerializedName("arrRules")
	ArrayList<RuleDataDTO> arrRules = null;
	
	@SerializedName("arrPredRules")
	ArrayList<PredictionConfig> arrPredRules = null;
	
	@SerializedName("arrActHisRecords")
	ArrayList<ActiveAlertsDTO> arrActHisRecords = null;
	
	/**
	 * The baseline map and the active alert data travel as raw strings, and any parsing of their
	 * contents happens outside this class.
	 */
	@SerializedName("baselineDataMap")
	String baselineDataMap = null;
	
	@SerializedName("activeAlertData")
	String activeAlertData = null;
	@SerializedName("colFlag")
	String colFlag = null;
	
	@SerializedName("historyFilterd")
	String historyFilterd = null;
	
	/**
	 * The JSON key "baselineData" differs from the Java field name, so payloads must use
	 * "baselineData" to fill this field.
	 */
	@SerializedName("baselineData")
	private AlertRuleBaselineDataDTO multiconditionBaselineDataDTO = null;
	
	/**
	 * These string settings start as "" rather than null, so a key missing from the JSON yields an
	 * empty string from the getter.
	 */
	@SerializedName("callFrom")
	private String callFrom = "";

	@SerializedName("fileFormat")
	private  String fileFormat = "";
	
	@SerializedName("filePrefix")
	private  String filePrefix = "";

	@SerializedName("header")
	private  String header = "";
	
	@SerializedName("headercontent")
	ArrayList<String> headercontent = null;
	
	@SerializedName("productType")
	private String productType = "";

	/**
	 * Gson builds the object through its no-argument constructor, so a request without "testRun"
	 * keeps -1 here rather than 0.
	 */
	@SerializedName("testRun")
	int testRun = -1;
	
	@SerializedName("userName")
	private String userName = "";

	
	
	public String getActiveAlertData()
  {
    return activeAlertData;
  }

  public void setActiveAlertData(String activeAlertData)
  {
    this.activeAlertData = activeAlertData;
  }

	
	public String getColFlag()
  {
    return colFlag;
  }

  public void setColFlag(String colFlag)
  {
    this.colFlag = colFlag;
  }

	public ArrayList<RuleDataDTO> getArrRules()
  {
    return arrRules;
  }

  public void setArrRules(ArrayList<RuleDataDTO> arrRules)
  {
    this.arrRules = arrRules;
  }

  public ArrayList<PredictionConfig> getArrPredRules()
  {
    return arrPredRules;
  }

  public void setArrPredRules(ArrayList<PredictionConfig> arrPredRules)
  {
    this.arrPredRules = arrPredRules;
  }

  public String getBaselineDataMap()
  {
    return baselineDataMap;
  }

  public void setBaselineDataMap(String baselineDataMap)
  {
    this.baselineDataMap = baselineDataMap;
  }

  public AlertRuleBaselineDataDTO getMulticonditionBaselineDataDTO() {
		return multiconditionBaselineDataDTO;
	}

	public void setMulticonditionBaselineDataDTO(
			AlertRuleBaselineDataDTO multiconditionBaselineDataDTO) {
		this.multiconditionBaselineDataDTO = multiconditionBaselineDataDTO;
	}
	
	public String getCallFrom() {
		return callFrom;
	}

	public void setCallFrom(String callFrom) {
		this.callFrom = callFrom;
	}	

  public String getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public String getFilePrefix() {
		return filePrefix;
	}
	
	public void setFilePrefix(String filePrefix) {
		this.filePrefix  = filePrefix;
	}
	
	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public ArrayList<String> getHeadercontent() {
	  return headercontent;
  }

  public void setHeadercontent(ArrayList<String> headercontent) {
    this.headercontent = headercontent;
  }

  
  public String getProductType() {
    return productType;
  }
  public void setProductType(String productType) {
    this.productType = productType;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getHistoryFilterd()
  {
    return historyFilterd;
  }

  public void setHistoryFilterd(String historyFilterd)
  {
    this.historyFilterd = historyFilterd;
  }

  /**
   * Returns the stored list itself, so adding to it changes this object's contents.
   */
  public ArrayList<ActiveAlertsDTO> getArrActHisRecords()
  {
    return arrActHisRecords;
  }

  public void setArrActHisRecords(ArrayList<ActiveAlertsDTO> arrActHisRecords)
  {
    this.arrActHisRecords = arrActHisRecords;
  }

  
}
