/*
 * JAX-RS bean gathering the query parameters of a database data request. Each is bound by
 * @QueryParam, with a @DefaultValue used when the key is absent. Every value but tabularReq is
 * held as a String, including the panel number, widget id and start and end times. So "-1", "0" or
 * "NA" arrive as text, and numeric parsing is the caller's task. Accessors are plain, and toString
 * reports the fields.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class DBDataRequestParam {
    @QueryParam("testRun")
    @DefaultValue("-1")
    private String testRun;
    
    @QueryParam("client_connection_key")
    @DefaultValue("NA")
    private String client_connection_key;
    
    /**
     * Unlike the "NA", "-1" and numeric defaults elsewhere in this class, an absent userName gets
     * a fixed name string.
     */
    @QueryParam("userName")
    @DefaultValue("netstorm")
    private String userName;
    
    /**
     * ggv is passed through as raw text, and is "NA" when absent.
     */
    @QueryParam("ggv")
    @DefaultValue("NA")
    private String ggv;
    
    /**
     * The query key panelNum is bound to a field named panelNumber, so the key and the accessor
     * names differ.
     */
    @QueryParam("panelNum")
    @DefaultValue("-1")
    private String panelNumber;
    
    @QueryParam("widgetId")
    @DefaultValue("-1")
    private String widgetId;
    
    @QueryParam("pctOrSlabValue")
    @DefaultValue("0")
    private String pctOrSlabValue;
    
    @QueryParam("btName")
    @DefaultValue("NA")
    private String btName;
    
    @QueryParam("storeId")
    @DefaultValue("NA")
    private String storeId;
    
    @QueryParam("terminalId")
    @DefaultValue("NA")
    private String terminalId;
    
    @QueryParam("tabularReq")
    @DefaultValue("NA")
    private boolean tabularReq;
    
    /**
     * The "-1" initializer holds only for instances built directly. When the bean is injected from
     * a request, an absent viewType takes the default "NA" instead.
     */
    @QueryParam("viewType")
    @DefaultValue("NA")
    private String viewType = "-1";
    
    /**
     * Defaults to "1" rather than a sentinel, so an absent key looks the same as an explicit 1.
     */
    @QueryParam("chartType")
    @DefaultValue("1")
    private String chartType;
    
    @QueryParam("btSplitInfo")
    @DefaultValue("NA")
    private String btSplitInfo;
    
    /**
     * startTime and endTime default to "-1" here, unlike the "NA" defaults of the same names in
     * CorrelationBeanParam.
     */
    @QueryParam("startTime")
    @DefaultValue("-1")
    private String startTime;
    
    @QueryParam("endTime")
    @DefaultValue("-1")
    private String endTime;
    
    @QueryParam("derivedSqlId")
    @DefaultValue("NA")
    private String derivedSqlId;
    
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

    public String getDerivedSqlId() {
      return derivedSqlId;
    }

    public void setDerivedSqlId(String derivedSqlId) {
      this.derivedSqlId = derivedSqlId;
    }

    public String getChartType() {
      return chartType;
    }

    public void setChartType(String chartType) {
      this.chartType = chartType;
    }

    public String getViewType() {
      return viewType;
    }
    
    public void setViewType(String viewType) {
      this.viewType = viewType;
    }

    public boolean isTabularReq() {
      return tabularReq;
    }

    public void setTabularReq(boolean tabularReq) {
      this.tabularReq = tabularReq;
    }

    public String getBtName() {
      return btName;
    }

    public void setBtName(String btName) {
      this.btName = btName;
    }

    public String getStoreId() {
      return storeId;
    }

    public void setStoreId(String storeId) {
      this.storeId = storeId;
    }

    public String getTerminalId() {
      return terminalId;
    }

    public void setTerminalId(String terminalId) {
      this.terminalId = terminalId;
    }

    public String getPctOrSlabValue() {
      return pctOrSlabValue;
    }

    public void setPctOrSlabValue(String pctOrSlabValue) {
      this.pctOrSlabValue = pctOrSlabValue;
    }

    public String getTestRun() {
      return testRun;
    }
    
    public void setTestRun(String testRun) {
      this.testRun = testRun;
    }
    
    public String getClient_connection_key() {
      return client_connection_key;
    }
    
    public void setClient_connection_key(String client_connection_key) {
      this.client_connection_key = client_connection_key;
    }
    
    public String getGgv() {
      return ggv;
    }

    public void setGgv(String ggv) {
      this.ggv = ggv;
    }

    public String getUserName() {
      return userName;
    }

    public void setUserName(String userName) {
      this.userName = userName;
    }

    public String getPanelNumber() {
      return panelNumber;
    }

    public void setPanelNumber(String panelNumber) {
      this.panelNumber = panelNumber;
    }

    public String getWidgetId() {
      return widgetId;
    }

    public void setWidgetId(String widgetId) {
      this.widgetId = widgetId;
    }

    public String getBtSplitInfo() {
      return btSplitInfo;
    }

    public void setBtSplitInfo(String btSplitInfo) {
      this.btSplitInfo = btSplitInfo;
    }

    /**
     * Lists every field except startTime and endTime.
     */
    @Override
    public String toString() {
      return "DBDataRequestParam [testRun=" + testRun + ", client_connection_key=" + client_connection_key + ", userName=" + userName + ", ggv=" + ggv
          + ", panelNumber=" + panelNumber + ", widgetId=" + widgetId + ", pctOrSlabValue=" + pctOrSlabValue + ", btName=" + btName + ", storeId="
          + storeId + ", terminalId=" + terminalId + ", tabularReq=" + tabularReq + ", viewType=" + viewType + ", chartType=" + chartType
          + ", btSplitInfo=" + btSplitInfo + ", derivedSqlId=" + derivedSqlId + "]";
    }

}
