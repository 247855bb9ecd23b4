/*
 * Mutable holder for one graph update request that is filled in two stages. First, setAllArgs
 * copies run-wide values (test run, connection key, user, graph time and averaging state) from
 * WebDashboardTRDParams. Then setAllNecessUpdateParams or setAllNecessUpdateParamsForWidget
 * overwrite the per-panel fields from a single list entry or from another instance. Flags,
 * compare-run fields and query strings are set one by one through their setters. toString and
 * logUpdateReqParams render the state as text for logging.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import com.dorrerio.webdashboard.compare.dto.CompareBean;

import java.util.List;

/**
 * 
 * This Class holds the parameters of a graph data update request
 *
 */
public class WebUpdateReqParamDTO
{
	/**
	 * Copies nine values from the TRD params and leaves the rest alone: panelNumber, prodType,
	 * dcArray, updateReqParamList, the other flags and the compare fields are not touched. The
	 * graph time read by getGraphTime lands in graphTimeKey. A null argument throws
	 * NullPointerException on the first getter call.
	 */
	public void setAllArgs(WebDashboardTRDParams webDashboardTRDParams) 
	{
		testRun = webDashboardTRDParams.getTestRun();
		clientConnectionKey = webDashboardTRDParams.getClient_connection_key();
		userName = webDashboardTRDParams.getUserName();
		graphTimeKey = webDashboardTRDParams.getGraphTime();
		avgCount = webDashboardTRDParams.getAvgCount();
		lastPktTimeStamp = webDashboardTRDParams.getLastPktTimeStamp();
		avgCounter = webDashboardTRDParams.getAvgCounter();
		lastAvgSampleTime = webDashboardTRDParams.getLastAvgSampleTime();
		this.isMultiDc = webDashboardTRDParams.isMultiDc();

	}
	
	/**
	 * -1 means no panel has been assigned yet; setPanelNumber or either copy method replaces it.
	 */
	private int panelNumber = -1;
	private String testRun;
	private String clientConnectionKey;
	private String userName;
	private String prodType;
	private String graphTimeKey;
	/**
	 * This and the other averaging and timestamp values are kept as strings and are passed through
	 * as given, never parsed here.
	 */
	private String avgCount;
	private String lastPktTimeStamp;
	private String avgCounter;
	private String lastAvgSampleTime;
	/**
	 * One entry per panel; null until setUpdateReqParamList is called. Each entry can be copied
	 * into this object with setAllNecessUpdateParams.
	 */
	List <UpdateReqParamDTO> updateReqParamList = null;
	
	
	/**
	 * Stays false unless setAllArgs or setMultiDc changes it.
	 */
	boolean isMultiDc = false;
	private String dcArray;  //For Multi DC

	//Test run over related changes
	boolean isTestRunOver = false;
	
	//Update graph in favorite 
 	boolean needToUpdateGraphsInFavorite = false;	
 	
 	boolean isResume = false;//Whether current TR is resuming test
 	
	/**
	 * Graph time mode is kept as a string and starts as "0".
	 */
	String graphTimeMode = "0";
 	
	/**
	 * Among the bulk copy methods, only setAllNecessUpdateParamsForWidget copies this flag.
	 */
	boolean update = false;
	
	/**
	 * The three master-run fields default to 0 until they are set. Neither toString nor
	 * logUpdateReqParams prints them.
	 */
	private int masterTR; // For Compare Scenario
	private long masterTRST; // For Compare Scenario
	private long masterTRET; // For Compare Scenario
	CompareBean compareBean = null;
	
	private String nfWidgetQuery;
	
	private String nfIndexPattern;
	
	private String queryHostPortValue;
	
	
	/**
	 * Overwrites the panel number and five averaging and time fields with one list entry's values.
	 * setAllArgs writes four of the same fields, so calling it afterwards would put the run-wide
	 * values back over the panel's.
	 */
	public void setAllNecessUpdateParams(UpdateReqParamDTO updateReqParamDTO)
	{
		this.panelNumber = updateReqParamDTO.getPanelNumber();
		this.avgCount = updateReqParamDTO.getAvgCount();
		this.avgCounter = updateReqParamDTO.getAvgCounter();
		this.graphTimeKey = updateReqParamDTO.getGraphTimeKey();
		this.lastAvgSampleTime = updateReqParamDTO.getLastAvgSampleTime();
		this.lastPktTimeStamp = updateReqParamDTO.getLastPktTimeStamp();
	}
	
	/**
	 * Copies the same six fields as setAllNecessUpdateParams, plus the update flag, from another
	 * request instance. The test run, user, connection key and the remaining flags keep their
	 * current values.
	 */
	public void setAllNecessUpdateParamsForWidget(WebUpdateReqParamDTO webUpdateReqParamDTO)
	{
		this.panelNumber = webUpdateReqParamDTO.getPanelNumber();
		this.avgCount = webUpdateReqParamDTO.getAvgCount();
		this.avgCounter = webUpdateReqParamDTO.getAvgCounter();
		this.graphTimeKey = webUpdateReqParamDTO.getGraphTimeKey();
		this.lastAvgSampleTime = webUpdateReqParamDTO.getLastAvgSampleTime();
		this.lastPktTimeStamp = webUpdateReqParamDTO.getLastPktTimeStamp();
		this.update = webUpdateReqParamDTO.isUpdate();
		
	}
	
	public int getPanelNumber() 
	{
		return panelNumber;
	}
	public void setPanelNumber(int panelNumber)
	{
		this.panelNumber = panelNumber;
	}
	
	
	public boolean isMultiDc() {
		return isMultiDc;
	}
	public void setMultiDc(boolean isMultiDc) {
		this.isMultiDc = isMultiDc;
	}
	public String getDcArray() {
		return dcArray;
	}
	public void setDcArray(String dcArray) {
		this.dcArray = dcArray;
	}
	public String getTestRun() {
		return testRun;
	}
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	public String getClientConnectionKey() 
	{
		return clientConnectionKey;
	}
	public void setClientConnectionKey(String clientConnectionKey) 
	{
		this.clientConnectionKey = clientConnectionKey;
	}
	public String getProdType() 
	{
		return prodType;
	}
	public void setProdType(String prodType)
	{
		this.prodType = prodType;
	}
	public String getUserName() 
	{
		return userName;
	}
	public void setUserName(String userName) 
	{
		this.userName = userName;
	}
	public String getGraphTimeKey() 
	{
		return graphTimeKey;
	}
	public void setGraphTimeKey(String graphTimeKey) 
	{
		this.graphTimeKey = graphTimeKey;
	}
	public String getAvgCount() 
	{
		return avgCount;
	}
	public void setAvgCount(String avgCount)
	{
		this.avgCount = avgCount;
	}
	public String getLastPktTimeStamp() 
	{
		return lastPktTimeStamp;
	}
	public void setLastPktTimeStamp(String lastPktTimeStamp) 
	{
		this.lastPktTimeStamp = lastPktTimeStamp;
	}
	public String getAvgCounter() 
	{
		return avgCounter;
	}
	public void setAvgCounter(String avgCounter)
	{
		this.avgCounter = avgCounter;
	}
	public String getLastAvgSampleTime()
	{
		return lastAvgSampleTime;
	}
	public void setLastAvgSampleTime(String lastAvgSampleTime) 
	{
		this.lastAvgSampleTime = lastAvgSampleTime;
	}
	public List <UpdateReqParamDTO> getUpdateReqParamList() 
	{
		return updateReqParamList;
	}
	public void setUpdateReqParamList(List <UpdateReqParamDTO> updateReqParamList)
	{
		this.updateReqParamList = updateReqParamList;
	}
	
	public String getGraphTimeMode() 
	{
		return graphTimeMode;
	}
	public void setGraphTimeMode(String graphTimeMode) 
	{
		this.graphTimeMode = graphTimeMode;
	}
	
	public boolean isTestRunOver() 
	{
		return isTestRunOver;
	}
	public void setTestRunOver(boolean isTestRunOver)
	{
		this.isTestRunOver = isTestRunOver;
	}
	
	public boolean isNeedToUpdateGraphsInFavorite() {
		return needToUpdateGraphsInFavorite;
	}
	public void setNeedToUpdateGraphsInFavorite(boolean needToUpdateGraphsInFavorite) {
		this.needToUpdateGraphsInFavorite = needToUpdateGraphsInFavorite;
	}
	
	public boolean isResume() 
	{
		return isResume;
	}
	public void setResume(boolean isResume) 
	{
		this.isResume = isResume;
	}
	
	public CompareBean getCompareBean() {
		return compareBean;
	}
	public void setCompareBean(CompareBean compareBean) {
		this.compareBean = compareBean;
	}
	
	public boolean isUpdate() {
		return update;
	}
	public void setUpdate(boolean update) {
		this.update = update;
	}

	public int getMasterTR() {
		return masterTR;
	}

	public void setMasterTR(int masterTR) {
		this.masterTR = masterTR;
	}

	public long getMasterTRST() {
		return masterTRST;
	}

	public void setMasterTRST(long masterTRST) {
		this.masterTRST = masterTRST;
	}

	public long getMasterTRET() {
		return masterTRET;
	}

	public void setMasterTRET(long masterTRET) {
		this.masterTRET = masterTRET;
	}

	

	public String getNfWidgetQuery() {
		return nfWidgetQuery;
	}

	public String getNfIndexPattern() {
		return nfIndexPattern;
	}

	public void setNfWidgetQuery(String nfWidgetQuery) {
		this.nfWidgetQuery = nfWidgetQuery;
	}

	public void setNfIndexPattern(String nfIndexPattern) {
		this.nfIndexPattern = nfIndexPattern;
	}

	public String getQueryHostPortValue() {
		return queryHostPortValue;
	}

	public void setQueryHostPortValue(String queryHostPortValue) {
		this.queryHostPortValue = queryHostPortValue;
	}

	/**
	 * Lists most fields, but leaves out masterTR, masterTRST, masterTRET, nfWidgetQuery,
	 * nfIndexPattern and queryHostPortValue.
	 */
	@Override
	public String toString() {
		return "WebUpdateReqParamDTO [panelNumber=" + panelNumber + ", testRun=" + testRun + ", clientConnectionKey="
				+ clientConnectionKey + ", userName=" + userName + ", prodType=" + prodType + ", graphTimeKey="
				+ graphTimeKey + ", avgCount=" + avgCount + ", lastPktTimeStamp=" + lastPktTimeStamp + ", avgCounter="
				+ avgCounter + ", lastAvgSampleTime=" + lastAvgSampleTime + ", updateReqParamList="
				+ updateReqParamList + ", isMultiDc=" + isMultiDc + ", dcArray=" + dcArray + ", isTestRunOver="
				+ isTestRunOver + ", needToUpdateGraphsInFavorite=" + needToUpdateGraphsInFavorite + ", isResume="
				+ isResume + ", graphTimeMode=" + graphTimeMode + ", update=" + update + ", compareBean=" + compareBean
				+ "]";
	}

	/**
	 * Shorter log line with only the mode, panel, run, connection key, user and per-panel list,
	 * under the label "WidgetReqParamDTO".
	 */
	public String logUpdateReqParams()
	{
		return "WidgetReqParamDTO [graphTimeMode = " + graphTimeMode + "panelNumber=" + panelNumber + ", testRun=" + testRun
				+ ", clientConnectionKey=" + clientConnectionKey + ", userName=" + userName + " updateReqParamList = " + updateReqParamList + "]";
	}
	
}
