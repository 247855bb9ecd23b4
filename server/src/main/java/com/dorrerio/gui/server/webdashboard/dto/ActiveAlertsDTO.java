/*
 * Holds one alert row for the web dashboard as a plain bean mapped by Gson. Each field carries a
 * @SerializedName key, so JSON written or read through Gson uses short keys such as "aId" or "sev"
 * rather than the Java field names. Every field has an initializer, mostly "-", "-1" or -1. When
 * Gson builds an instance through the implicit no-argument constructor, any key missing from the
 * input keeps that initial value. The class has only getters, setters and toString, and nothing
 * here keeps related fields consistent with one another.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Active Alerts Data Model
 */
public class ActiveAlertsDTO {

	/**
	 * Starts at 1 rather than 0, so a row whose number is never set shows as the first; the class
	 * does not number rows itself.
	 */
	@SerializedName("sNo")
	private int serialNum=1;
	/**
	 * A long that starts at -1 until set, and Gson writes it as a JSON number. By contrast, ruleId
	 * and primarykey are Strings holding "-1" and are written quoted.
	 */
	@SerializedName("aId")
	private long alertID=-1;
	/**
	 * The value and its display text are independent Strings, defaulting to "-1" and "-"
	 * respectively; setting one never changes the other. Because alertValue is a String, Gson
	 * emits it quoted, e.g. "av":"-1", not as a number.
	 */
	@SerializedName("av")
	private String alertValue="-1";
	@SerializedName("avs")
	private String alertValueStr="-";
	@SerializedName("rId")
	private String ruleId="-1";
	/**
	 * A byte, so only values from -128 to 127 fit; it starts at 0, not at -1 like most numeric
	 * fields here.
	 */
	@SerializedName("rc")
	private byte ruleCategory = 0;
	@SerializedName("rName")
	private String ruleName="-";
	@SerializedName("aCon")
	private String alertCondition="-";
	@SerializedName("rDesc")
	private String ruleDesc="-";
	@SerializedName("aType")
	private String alertType="-";
	/**
	 * severity and previousSeverity both start at "Normal", so on a fresh row the two compare
	 * equal. The byte severityLevel under key "sL" is a separate field and is not derived from
	 * this text.
	 */
	@SerializedName("sev")
	private String severity="Normal";
	@SerializedName("aTime")
	private String alertTime="-";
	@SerializedName("tAgo")
	private String timeAgo="-"; //Time Ago
	@SerializedName("aMsg")
	private String alertMsg="-"; //complete alert message
	@SerializedName("aMsgDsp")
	private String alertMsgDsp="-"; //displayable text in disabled button.
	@SerializedName("sTime")
	private String startTime="-";
	@SerializedName("eTime")
	private String endTime="-";
	@SerializedName("groName")
	private String groupName="-";
	/**
	 * The numeric ids start at -1 while groupName and graphNames start at "-". The loadGroupId and
	 * loadGraphId pair further down follow the same pattern.
	 */
	@SerializedName("groId")
	private int groupId=-1;
	@SerializedName("graName")
	private String graphNames = "-";
	@SerializedName("graId")
	private int graphId=-1;
	@SerializedName("mData")
	private String metaData="-";
	@SerializedName("vName")
	private String vectorName="-";
	@SerializedName("tier")
	private String tier="-";
	@SerializedName("ser")
	private String server="-";
	@SerializedName("inst")
	private String instance="-";
	/**
	 * A short starting at -1; its paired name field defaults to the phrase "Default Baseline"
	 * rather than "-".
	 */
	@SerializedName("blIdx")
	private short baselineIdx=-1;
	@SerializedName("blName")
	private String baselineName="Default Baseline";
	/**
	 * Kept as a String defaulting to "-1", so any number placed here is sent quoted in JSON.
	 */
	@SerializedName("laValue")
	private String loadAvgValue="-1";
	@SerializedName("ltName")
	private String loadTierName="-";
	@SerializedName("lGroId")
	private int loadGroupId=-1;
	@SerializedName("lGraId")
	private int loadGraphId=-1;
	/**
	 * The three thresholds and thresholdValue are Strings defaulting to "-1". The class never
	 * parses, compares or orders them, so any text a caller sets is passed through as is.
	 */
	@SerializedName("cth")
	private String criticalThreshold="-1";
	@SerializedName("majth")
	private String majorThreshold="-1";
	@SerializedName("minth")
	private String minorThreshold="-1";
	@SerializedName("thv")
	private String thresholdValue="-1";
	/**
	 * Defaults to 300, while numSamples defaults to 0. No code here relates the two or checks that
	 * either is positive.
	 */
	@SerializedName("tw")
	private int timeWindow=300;
	@SerializedName("ns")
	private int numSamples=0;
	/**
	 * status and state are two separate fields with the same default "-" and their own JSON keys;
	 * neither setter changes the other.
	 */
	@SerializedName("status")
	private String status="-"; //active/email/expired 
	@SerializedName("state")
	private String state="-"; //active/email/expired 
	@SerializedName("pKey")
	private String primarykey="-1";
	@SerializedName("pSev")
	private String previousSeverity="Normal";
	@SerializedName("aFlag")
	private int actionFlag=0; //0-nothing/1-move to WD/2-remove from Queue
	/**
	 * Starts as an empty string rather than "-", unlike most text fields; dc at the end of the
	 * field list does the same.
	 */
	@SerializedName("eType")
	private String eventType="";
	/**
	 * Defaults to 1, not -1, so a row that never sets it still reports a concrete graph type.
	 */
	@SerializedName("gType")
	private int graphType=1;
	@SerializedName("dVectors")
	private String derivedVectors="-";
	@SerializedName("derExp")
	private String derivedExpression="-";
	/**
	 * Protocol, IP and port are all Strings defaulting to "-", so the port is sent quoted and no
	 * range check applies.
	 */
	@SerializedName("sProt")
	private String sourceProtocol="-";
	@SerializedName("sIP")
	private String sourceIP="-";
	@SerializedName("sPort")
	private String sourcePort="-";
	@SerializedName("rRecom")
	private String ruleRecom="-";
	@SerializedName("conExp")
	private String conditionExpression="-";
	@SerializedName("conInfo")
	private String conditionInformation="-";
	/**
	 * Both levels are bytes starting at -1. They are stored apart from the text fields severity
	 * and ruleName and are not kept in step with them.
	 */
	@SerializedName("sL")
	private byte severityLevel=-1;
	@SerializedName("rL")
	private byte ruleLevel=-1;
	/**
	 * For this field the JSON key is the same as the field name, as it is for the next two fields
	 * and for sourceMachine and ruleType.
	 */
	@SerializedName("mcSpecialCase")
	private byte mcSpecialCase=-1;
	@SerializedName("mcBaselineVale")
	private String mcBaselineVale="-1";
	@SerializedName("mcSatisfiedGGV")
	private String mcSatisfiedGGV="-1";
	/**
	 * A byte that starts at 1, unlike the other byte fields, which start at 0 or -1.
	 */
	@SerializedName("schStat")
	private byte scheduleStatus=1;
	@SerializedName("sourceMachine")
	private String sourceMachine="-";
	@SerializedName("ruleType")
	private byte ruleType=0;//-1: corrupt/0:Static/1:Baseline/2:Derived
	@SerializedName("dc")
	private String dc="";

		
	public long getAlertID() {
		return alertID;
	}
	public void setAlertID(long alertID) {
		this.alertID = alertID;
	}
	
	public String getAlertValue() {
		return alertValue;
	}
	public void setAlertValue(String alertValue) {
		this.alertValue = alertValue;
	}
	
	public String getAlertValueStr() {
		return alertValueStr;
	}
	public void setAlertValueStr(String alertValueStr) {
		this.alertValueStr = alertValueStr;
	}
	
	public String getRuleId() {
		return ruleId;
	}
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}
	public String getRuleName() {
		return ruleName;
	}
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}
	public String getAlertCondition() {
		return alertCondition;
	}
	public void setAlertCondition(String alertCondition) {
		this.alertCondition = alertCondition;
	}
	public String getRuleDesc() {
		return ruleDesc;
	}
	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}
	public String getAlertType() {
		return alertType;
	}
	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}
	public String getSeverity() {
		return severity;
	}
	/**
	 * Stores the text as given; severityLevel and previousSeverity are left untouched.
	 */
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	public String getAlertTime() {
		return alertTime;
	}
	public void setAlertTime(String alertTime) {
		this.alertTime = alertTime;
	}
	public String getTimeAgo() {
		return timeAgo;
	}
	public void setTimeAgo(String timeAgo) {
		this.timeAgo = timeAgo;
	}
	public String getAlertMsg() {
		return alertMsg;
	}
	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}
	
	public String getAlertMsgDsp() {
		return alertMsgDsp;
	}
	public void setAlertMsgDsp(String alertMsgDsp) {
		this.alertMsgDsp = alertMsgDsp;
	}

	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public String getGraphNames() {
		return graphNames;
	}
	public void setGraphNames(String graphNames) {
		this.graphNames = graphNames;
	}
	public int getGraphId() {
		return graphId;
	}
	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}
	public String getMetaData() {
		return metaData;
	}
	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}
	public String getVectorName() {
		return vectorName;
	}
	public void setVectorName(String vectorName) {
		this.vectorName = vectorName;
	}
	public String getTier() {
		return tier;
	}
	public void setTier(String tier) {
		this.tier = tier;
	}
	public String getServer() {
		return server;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public String getInstance() {
		return instance;
	}
	public void setInstance(String instance) {
		this.instance = instance;
	}
	public short getBaselineIdx() {
		return baselineIdx;
	}
	/**
	 * Takes a short, so a caller holding an int must cast explicitly, e.g. setBaselineIdx((short)
	 * 2). A plain int argument such as 2 does not compile here.
	 */
	public void setBaselineIdx(short baselineIdx) {
		this.baselineIdx = baselineIdx;
	}
	public String getBaselineName() {
		return baselineName;
	}
	public void setBaselineName(String baselineName) {
		this.baselineName = baselineName;
	}
	public String getLoadAvgValue() {
		return loadAvgValue;
	}
	public void setLoadAvgValue(String loadAvgValue) {
		this.loadAvgValue = loadAvgValue;
	}

	public String getLoadTierName() {
		return loadTierName;
	}
	public void setLoadTierName(String loadTierName) {
		this.loadTierName = loadTierName;
	}
	public int getLoadGroupId() {
		return loadGroupId;
	}
	public void setLoadGroupId(int loadGroupId) {
		this.loadGroupId = loadGroupId;
	}
	public int getLoadGraphId() {
		return loadGraphId;
	}
	public void setLoadGraphId(int loadGraphId) {
		this.loadGraphId = loadGraphId;
	}
	public String getCriticalThreshold() {
		return criticalThreshold;
	}
	public void setCriticalThreshold(String criticalThreshold) {
		this.criticalThreshold = criticalThreshold;
	}
	public String getMajorThreshold() {
		return majorThreshold;
	}
	public void setMajorThreshold(String majorThreshold) {
		this.majorThreshold = majorThreshold;
	}
	public String getMinorThreshold() {
		return minorThreshold;
	}
	public void setMinorThreshold(String minorThreshold) {
		this.minorThreshold = minorThreshold;
	}
	public String getThresholdValue() {
		return thresholdValue;
	}
	public void setThresholdValue(String thresholdValue) {
		this.thresholdValue = thresholdValue;
	}

	public int getTimeWindow() {
		return timeWindow;
	}
	public void setTimeWindow(int timeWindow) {
		// Accepts any int, including zero or negative values; no check is made.
		this.timeWindow = timeWindow;
	}
	public int getNumSamples() {
		return numSamples;
	}
	public void setNumSamples(int numSamples) {
		this.numSamples = numSamples;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	public int getSerialNum() {
		return serialNum;
	}
	/**
	 * Overwrites the default of 1; the number is not checked against other rows.
	 */
	public void setSerialNum(int serialNum) {
		this.serialNum = serialNum;
	}

	public String getPrimarykey() {
		return primarykey;
	}
	public void setPrimarykey(String primarykey) {
		this.primarykey = primarykey;
	}
	public String getPreviousSeverity() {
		return previousSeverity;
	}
	public void setPreviousSeverity(String previousSeverity) {
		this.previousSeverity = previousSeverity;
	}
	public int getActionFlag() {
		return actionFlag;
	}
	/**
	 * Accepts any int, not only the codes listed beside the field.
	 */
	public void setActionFlag(int actionFlag) {
		this.actionFlag = actionFlag;
	}
	public String getEventType() {
		return eventType;
	}
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	public int getGraphType() {
		return graphType;
	}
	public void setGraphType(int graphType) {
		this.graphType = graphType;
	}
	public String getDerivedVectors() {
		return derivedVectors;
	}
	public void setDerivedVectors(String derivedVectors) {
		this.derivedVectors = derivedVectors;
	}
	public String getSourceProtocol() {
		return sourceProtocol;
	}
	public void setSourceProtocol(String sourceProtocol) {
		this.sourceProtocol = sourceProtocol;
	}
	public String getSourceIP() {
		return sourceIP;
	}
	public void setSourceIP(String sourceIP) {
		this.sourceIP = sourceIP;
	}
	public String getSourcePort() {
		return sourcePort;
	}
	public void setSourcePort(String sourcePort) {
		this.sourcePort = sourcePort;
	}
	public String getRuleRecom() {
		return ruleRecom;
	}
	public void setRuleRecom(String ruleRecom) {
		this.ruleRecom = ruleRecom;
	}
	public String getConditionExpression() {
		return conditionExpression;
	}
	public void setConditionExpression(String conditionExpression) {
		this.conditionExpression = conditionExpression;
	}
	public String getConditionInformation() {
		return conditionInformation;
	}
	public void setConditionInformation(String conditionInformation) {
		this.conditionInformation = conditionInformation;
	}

	public String getDerivedExpression() {
		return derivedExpression;
	}
	public void setDerivedExpression(String derivedExpression) {
		this.derivedExpression = derivedExpression;
	}
	
	public byte getSeverityLevel() {
		return severityLevel;
	}
	public void setSeverityLevel(byte severityLevel) {
		this.severityLevel = severityLevel;
	}
	public byte getRuleLevel() {
		return ruleLevel;
	}
	public void setRuleLevel(byte ruleLevel) {
		this.ruleLevel = ruleLevel;
	}
	public byte getMcSpecialCase() {
		return mcSpecialCase;
	}
	public void setMcSpecialCase(byte mcSpecialCase) {
		this.mcSpecialCase = mcSpecialCase;
	}
	public String getMcBaselineVale() {
		return mcBaselineVale;
	}
	public void setMcBaselineVale(String mcBaselineVale) {
		this.mcBaselineVale = mcBaselineVale;
	}
	public String getMcSatisfiedGGV() {
		return mcSatisfiedGGV;
	}
	public void setMcSatisfiedGGV(String mcSatisfiedGGV) {
		this.mcSatisfiedGGV = mcSatisfiedGGV;
	}
	public byte getScheduleStatus() {
		return scheduleStatus;
	}
	public void setScheduleStatus(byte scheduleStatus) {
		this.scheduleStatus = scheduleStatus;
	}
	public byte getRuleCategory() {
		return ruleCategory;
	}
	public void setRuleCategory(byte ruleCategory) {
		this.ruleCategory = ruleCategory;
	}
	public String getSourceMachine() {
		return sourceMachine;
	}
	public void setSourceMachine(String sourceMachine) {
		this.sourceMachine = sourceMachine;
	}
	public byte getRuleType() {
		return ruleType;
	}
	/**
	 * Stores the byte as given, without checking that it is one of the codes listed beside the
	 * field.
	 */
	public void setRuleType(byte ruleType) {
		this.ruleType = ruleType;
	}
	public String getDc() {
		return dc;
	}
	public void setDc(String dc) {
		this.dc = dc;
	}
	/**
	 * Lists every field in declaration order under its Java name rather than its JSON key. A null
	 * String field appears as "null". Since the full alertMsg and condition texts are included,
	 * the result can be long.
	 */
	@Override
	public String toString() {
		return "ActiveAlertsDTO [serialNum=" + serialNum + ", alertID=" + alertID + ", alertValue=" + alertValue
				+ ", alertValueStr=" + alertValueStr + ", ruleId=" + ruleId + ", ruleCategory=" + ruleCategory
				+ ", ruleName=" + ruleName + ", alertCondition=" + alertCondition + ", ruleDesc=" + ruleDesc
				+ ", alertType=" + alertType + ", severity=" + severity + ", alertTime=" + alertTime + ", timeAgo="
				+ timeAgo + ", alertMsg=" + alertMsg + ", alertMsgDsp=" + alertMsgDsp + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", groupName=" + groupName + ", groupId=" + groupId + ", graphNames="
				+ graphNames + ", graphId=" + graphId + ", metaData=" + metaData + ", vectorName=" + vectorName
				+ ", tier=" + tier + ", server=" + server + ", instance=" + instance + ", baselineIdx=" + baselineIdx
				+ ", baselineName=" + baselineName + ", loadAvgValue=" + loadAvgValue + ", loadTierName=" + loadTierName
				+ ", loadGroupId=" + loadGroupId + ", loadGraphId=" + loadGraphId + ", criticalThreshold="
				+ criticalThreshold + ", majorThreshold=" + majorThreshold + ", minorThreshold=" + minorThreshold
				+ ", thresholdValue=" + thresholdValue + ", timeWindow=" + timeWindow + ", numSamples=" + numSamples
				+ ", status=" + status + ", state=" + state + ", primarykey=" + primarykey + ", previousSeverity="
				+ previousSeverity + ", actionFlag=" + actionFlag + ", eventType=" + eventType + ", graphType="
				+ graphType + ", derivedVectors=" + derivedVectors + ", derivedExpression=" + derivedExpression
				+ ", sourceProtocol=" + sourceProtocol + ", sourceIP=" + sourceIP + ", sourcePort=" + sourcePort
				+ ", ruleRecom=" + ruleRecom + ", conditionExpression=" + conditionExpression
				+ ", conditionInformation=" + conditionInformation + ", severityLevel=" + severityLevel + ", ruleLevel="
				+ ruleLevel + ", mcSpecialCase=" + mcSpecialCase + ", mcBaselineVale=" + mcBaselineVale
				+ ", mcSatisfiedGGV=" + mcSatisfiedGGV + ", scheduleStatus=" + scheduleStatus + ", sourceMachine="
				+ sourceMachine + ", ruleType=" + ruleType + ", dc=" + dc + "]";
	}

	
	
	
}
