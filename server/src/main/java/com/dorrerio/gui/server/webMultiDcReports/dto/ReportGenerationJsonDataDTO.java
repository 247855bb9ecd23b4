/*
 * Carries the options and content of one report generation as a mutable bean that Gson maps to and
 * from JSON. Each field has a short key in @SerializedName, so the JSON uses those keys rather
 * than the Java names. Plain settings such as names, start and end date-time strings, filter
 * values and scheduler mail options sit beside nested arrays of ReportChartDataDTO,
 * ReportLowerPaneDataDTO and WebDashboardPanelIDataDTO, which Gson writes in place under this
 * object. The class has only getters and setters: nothing is checked or copied, and no call order
 * is needed. Unset numbers start at -1 and most references at null, but isIncludeChart starts true
 * and metaData starts as an empty string.
 */
package com.dorrerio.gui.server.webMultiDcReports.dto;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportGenerationJsonDataDTO 
{
	@SerializedName("rN")
	private String reportName = null;
	/**
	 * -1 marks the count as unset. Nothing here rejects a negative or zero value passed to
	 * setNumTestRun.
	 */
	@SerializedName("tR")
	private int numTestRun = -1;
	/**
	 * Start and end are kept as raw strings and never parsed or compared here, so their format is
	 * whatever the sender wrote.
	 */
	@SerializedName("sDT")
	private String startDateTime = null;
	@SerializedName("eDT")
	private String endDateTime = null;
	@SerializedName("pN")
	private String presetName = null;
	@SerializedName("tN")
	private String templateOrFavName = null;
	@SerializedName("rO")
	private int reportOption = -1;
	@SerializedName("vB")
	private String viewBy = null;
	/**
	 * Boolean fields named isX get isX() getters and setX setters. Gson uses the field, so this
	 * one is read and written under cM whatever the accessors are called.
	 */
	@SerializedName("cM")
	private boolean isContinuesMode = false;
	@SerializedName("rT")
	private int reportType = -1;
	@SerializedName("els")
	private boolean isElasped = false;
	@SerializedName("trd")
	private boolean isTrend = false;
	/**
	 * Starts true, unlike the other flags, so an object built in Java reports true until
	 * setIncludeChart(false) is called.
	 */
	@SerializedName("inC")
	private boolean isIncludeChart = true;
	/**
	 * The key arTS is also used by SeriesData in ReportChartDataDTO. Gson resolves keys per class,
	 * so the two do not clash, but here the elements are primitive long and cannot be null, while
	 * SeriesData uses boxed Long.
	 */
	@SerializedName("arTS")
	private long[] arrayTimeStamp = null;
	@SerializedName("fP")
	private boolean isFromPanel = false;
	@SerializedName("nDE")
	private boolean isNDE = false;
	@SerializedName("pk")
	private String productKey = null;
	@SerializedName("uN")
	private String userName = null;
	@SerializedName("rFS")
	private boolean isReportFromScheduler = false;
	/**
	 * The annotation applies to the field below it even though a comment sits between them.
	 */
	@SerializedName("cC")
	// Conclusion Comments for report will be here set
	private String conclusion = null;
	@SerializedName("eS")
	// Executive Summary Comments for report will be here set
	private String executiveSummary = null;
	// Product Name
	@SerializedName("prN")
	private String productName = null;
	@SerializedName("fT")
	private String formulaType = null;
	/**
	 * The setter stores the array reference itself, so the caller and this object share its
	 * elements.
	 */
	@SerializedName("mIn")
	private String[] msrInfor = null;
	@SerializedName("lJ")
	private String layoutJSON = null;
	/**
	 * Starts as an empty string, unlike the other strings, so getMetaData returns non-null until
	 * setMetaData(null) is called.
	 */
	@SerializedName("mD")
	private String metaData = "";
	/**
	 * The three filter strings are set and read independently. Nothing here requires them to be
	 * set together or checks their values.
	 */
	@SerializedName("fVO")
	private String filterValueOperator = null;
	@SerializedName("fVF")
	private String filterValueFrom = null;
	@SerializedName("fVB")
	private String filterValueBy = null;
	/**
	 * The key is isSample, not a short code like most others. A change here must match whatever
	 * reads or writes that exact key.
	 */
	@SerializedName("isSample")
	private boolean isSampleWiseReport = false;
	/**
	 * Each element is a full ReportChartDataDTO nested under arrCD, with its own short keys
	 * inside. A null array is kept as null, not made empty.
	 */
	@SerializedName("arrCD")
	private ReportChartDataDTO[] arrayChartData = null;
	@SerializedName("arrLPD")
	private ReportLowerPaneDataDTO[] arrayLowerPaneData = null;
	/**
	 * Despite the singular-looking name, this holds an array of panel objects under the key
	 * arrWPD.
	 */
	@SerializedName("arrWPD")
	private WebDashboardPanelIDataDTO[] webDashboardPanelDataDTO = null;
	/**
	 * The JSON key is columns, so this field's name and its key differ entirely. -1 marks it as
	 * unset.
	 */
	@SerializedName("columns")
	private int totalColumn = -1;
	/**
	 * The flag and the count below are stored independently. Nothing here ties the count to the
	 * flag or caps it, and the count starts at -1.
	 */
	@SerializedName("addImgMailBdy")
	private boolean isAddGraphImageInSchMailBody = false;
	@SerializedName("numImgMailBdy")
	private int numAddGraphImageInSchMailBody = -1;
	/**
	 * A list of string-to-string maps under the key listOfImgPath. It stays null until set, and
	 * the setter keeps the caller's list itself.
	 */
	@SerializedName("listOfImgPath")
	private ArrayList<HashMap<String, String>> topNImagesPathForScheduler = null;
	
	public String getReportName() 
	{
		return reportName;
	}
	
	public void setReportName(String reportName) 
	{
		this.reportName = reportName;
	}
	
	public int getNumTestRun() 
	{
		return numTestRun;
	}
	
	public void setNumTestRun(int numTestRun) 
	{
		this.numTestRun = numTestRun;
	}
	
	public String getStartDateTime() 
	{
		return startDateTime;
	}
	
	public void setStartDateTime(String startDateTime) 
	{
		this.startDateTime = startDateTime;
	}
	
	public String getEndDateTime() 
	{
		return endDateTime;
	}
	
	public void setEndDateTime(String endDateTime) 
	{
		this.endDateTime = endDateTime;
	}
	
	public String getPresetName() 
	{
		return presetName;
	}
	
	public void setPresetName(String presetName) 
	{
		this.presetName = presetName;
	}
	
	public String getTemplateOrFavName() 
	{
		return templateOrFavName;
	}
	
	public void setTemplateOrFavName(String templateOrFavName) 
	{
		this.templateOrFavName = templateOrFavName;
	}
	
	public int getReportOption() 
	{
		return reportOption;
	}
	
	public void setReportOption(int reportOption) 
	{
		this.reportOption = reportOption;
	}
	
	public String getViewBy() 
	{
		return viewBy;
	}
	
	public void setViewBy(String viewBy) 
	{
		this.viewBy = viewBy;
	}
	
	public boolean isContinuesMode() 
	{
		return isContinuesMode;
	}
	
	public void setContinuesMode(boolean isContinuesMode) 
	{
		this.isContinuesMode = isContinuesMode;
	}
	
	public int getReportType() 
	{
		return reportType;
	}
	
	public void setReportType(int reportType) 
	{
		this.reportType = reportType;
	}
	
	public boolean isElasped() 
	{
		return isElasped;
	}
	
	public void setElasped(boolean isElasped) 
	{
		this.isElasped = isElasped;
	}
	
	public boolean isTrend() 
	{
		return isTrend;
	}
	
	public void setTrend(boolean isTrend) 
	{
		this.isTrend = isTrend;
	}
	
	public boolean isIncludeChart() {
		return isIncludeChart;
	}

	public void setIncludeChart(boolean isIncludeChart) {
		this.isIncludeChart = isIncludeChart;
	}

	public long[] getArrayTimeStamp() {
		return arrayTimeStamp;
	}

	public void setArrayTimeStamp(long[] arrayTimeStamp) {
		this.arrayTimeStamp = arrayTimeStamp;
	}

	public boolean isFromPanel() {
		return isFromPanel;
	}

	public void setFromPanel(boolean isFromPanel) {
		this.isFromPanel = isFromPanel;
	}

	public boolean isNDE() {
		return isNDE;
	}

	public void setNDE(boolean isNDE) {
		this.isNDE = isNDE;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public String getUserName() 
	{
		return userName;
	}
	
	public void setUserName(String userName) 
	{
		this.userName = userName;
	}
	
	/**
	 * Returns the stored array, not a copy, so writing to its elements changes this object's chart
	 * data.
	 */
	public ReportChartDataDTO[] getArrayChartData() 
	{
		return arrayChartData;
	}
	
	public void setArrayChartData(ReportChartDataDTO[] arrayChartData) 
	{
		this.arrayChartData = arrayChartData;
	}
	
	public ReportLowerPaneDataDTO[] getArrayLowerPaneData() 
	{
		return arrayLowerPaneData;
	}
	
	/**
	 * Stores the caller's array directly, so later changes to it by the caller show up here.
	 */
	public void setArrayLowerPaneData(ReportLowerPaneDataDTO[] arrayLowerPaneData) 
	{
		this.arrayLowerPaneData = arrayLowerPaneData;
	}
	public String getConclusion() {
		return conclusion;
	}

	public void setConclusion(String conclusion) {
		this.conclusion = conclusion;
	}

	public String getExecutiveSummary() {
		return executiveSummary;
	}

	public void setExecutiveSummary(String executiveSummary) {
		this.executiveSummary = executiveSummary;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public boolean isReportFromScheduler() {
		return isReportFromScheduler;
	}
	public void setReportFromScheduler(boolean isReportFromScheduler) {
		this.isReportFromScheduler = isReportFromScheduler;
	}
	public String getFormulaType() {
		return formulaType;
	}

	public void setFormulaType(String formulaType) {
		this.formulaType = formulaType;
	}

	public String[] getMsrInfor() {
		return msrInfor;
	}

	public void setMsrInfor(String[] msrInfor) {
		this.msrInfor = msrInfor;
	}

	public String getLayoutJSON() {
		return layoutJSON;
	}

	public void setLayoutJSON(String layoutJSON) {
		this.layoutJSON = layoutJSON;
	}

	public String getMetaData() {
		return metaData;
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public String getFilterValueOperator() {
		return filterValueOperator;
	}


	public void setFilterValueOperator(String filterValueOperator) {
		this.filterValueOperator = filterValueOperator;
	}
	
	public boolean isSampleWiseReport() {
		return isSampleWiseReport;
	}

	public void setSampleWiseReport(boolean isSampleWiseReport) {
		this.isSampleWiseReport = isSampleWiseReport;
	}

	public String getFilterValueFrom() {
		return filterValueFrom;
	}

	public void setFilterValueFrom(String filterValueFrom) {
		this.filterValueFrom = filterValueFrom;
	}

	public String getFilterValueBy() {
		return filterValueBy;
	}

	public void setFilterValueBy(String filterValueBy) {
		this.filterValueBy = filterValueBy;
	}

	public int getTotalColumn() {
		return totalColumn;
	}

	public void setTotalColumn(int totalColumn) {
		this.totalColumn = totalColumn;
	}

	/**
	 * The accessor names end in DTO like the field, while the JSON key is arrWPD.
	 */
	public WebDashboardPanelIDataDTO[] getWebDashboardPanelDataDTO() {
		return webDashboardPanelDataDTO;
	}

	public void setWebDashboardPanelDataDTO(WebDashboardPanelIDataDTO[] webDashboardPanelDataDTO) {
		this.webDashboardPanelDataDTO = webDashboardPanelDataDTO;
	}

	public boolean isAddGraphImageInSchMailBody() {
		return isAddGraphImageInSchMailBody;
	}

	public void setAddGraphImageInSchMailBody(boolean isAddGraphImageInSchMailBody) {
		this.isAddGraphImageInSchMailBody = isAddGraphImageInSchMailBody;
	}

	public int getNumAddGraphImageInSchMailBody() {
		return numAddGraphImageInSchMailBody;
	}

	public void setNumAddGraphImageInSchMailBody(int numAddGraphImageInSchMailBody) {
		this.numAddGraphImageInSchMailBody = numAddGraphImageInSchMailBody;
	}

	/**
	 * Returns the stored list itself, so adding or removing maps through it changes this object.
	 */
	public ArrayList<HashMap<String, String>> getTopNImagesPathForScheduler() {
		return topNImagesPathForScheduler;
	}

	public void setTopNImagesPathForScheduler(ArrayList<HashMap<String, String>> topNImagesPathForScheduler) {
		this.topNImagesPathForScheduler = topNImagesPathForScheduler;
	}
}
