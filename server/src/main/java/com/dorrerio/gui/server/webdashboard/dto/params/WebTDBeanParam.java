/*
 * Holds the query parameters of one request, injected field by field by a JAX-RS runtime through
 * @QueryParam, with getters and setters for later reads and overrides. Only five fields carry
 * @DefaultValue; every other String is null when its parameter is absent, and numberOfDecimal is
 * 0. Date, time, pause, refresh and online values are all kept as raw text, so nothing here checks
 * their format or combines them into a date. toString renders the fields as a single line of text.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class WebTDBeanParam
{
  /**
   * There is no default here: a request without testRun leaves it null, so readers must handle
   * null rather than a placeholder such as "-1".
   */
  @QueryParam("testRun")
  private String testRun;
  
  @QueryParam("client_connection_key")
  private String client_connection_key;
  
  /**
   * isOnline, isPause and isRefresh are Strings, not booleans, so text like "yes" is kept exactly
   * as sent and absence gives null, unlike isCompareCall below.
   */
  @QueryParam("isOnline")
  private String isOnline;
  
  @QueryParam("product")
  private String product;

  @QueryParam("userName")
  private String userName;
  
  @QueryParam("selectedGraphTime")
  private String selectedGraphTime;

  /**
   * Converted by Boolean.valueOf: only "true" in any letter case gives true, any other text gives
   * false, and absence gives the "false" default.
   */
  @QueryParam("isCompareCall")
  @DefaultValue("false")
  private boolean isCompareCall;
  
  @QueryParam("isPause")
  private String isPause;
  
  @QueryParam("isRefresh")
  private String isRefresh;
   
  /**
   * Start and end each arrive as a separate date string and time string with no default; nothing
   * here joins them or checks that end follows start.
   */
  @QueryParam("startDate")
  private String startDate;
  
  @QueryParam("startTime")
  private String startTime;
  
  @QueryParam("endDate")
  private String endDate;
  
  @QueryParam("endTime")
  private String endTime;

  @QueryParam("selectedEventDayOrPhase")
  private String selectedEventDayOrPhase;
  
  @QueryParam("selectedEventYear")
  private String selectedEventYear;

  @QueryParam("selectedTimeFormat")
  private String selectedTimeFormat;
 
  /**
   * Each list arrives as one string and is stored whole; no splitting or trimming happens in this
   * class.
   */
  @QueryParam("selectedGensWithComaSep")
  private String selectedGensWithComaSep;
 
  @QueryParam("selectedColsWithComaSep")
  private String selectedColsWithComaSep;
  
  @QueryParam("selectedTabName")
  private String selectedTabName;

  /**
   * An absent selGenerator becomes "Overall" rather than null, so readers get a value even when
   * the client omits it.
   */
  @QueryParam("selGenerator")
  @DefaultValue("Overall")
  private String selGenerator;
  
  @QueryParam("categorizedByGen")
  @DefaultValue("false")
  private boolean categorizedByGen;
  
  @QueryParam("selTransaction")
  private String selTransaction;
  
  /**
   * topN falls back to -1 only when absent. Text that is not an int, such as "ten", makes the
   * runtime fail the request rather than use -1.
   */
  @QueryParam("topN")
  @DefaultValue("-1")
  private int topN;
  
  /**
   * An absent filterMode becomes "all"; any other text is stored unchecked.
   */
  @QueryParam("filterMode")
  @DefaultValue("all")
  private String filterMode;
  
  @QueryParam("selectedErrorCode")
  private String selectedErrorCode;

  @QueryParam("productKey")
  private String productKey;
 
  /**
   * txRateUnit and txTimeUnit are plain text with no default or check, so an absent one is null
   * and an unknown unit is stored as sent.
   */
  @QueryParam("txRateUnit")
  private String txRateUnit;
  
  @QueryParam("txTimeUnit")
  private String txTimeUnit;
  
  /**
   * numberOfDecimal has no default, so an absent parameter gives 0, the same as an explicit 0; a
   * non-integer value fails the request.
   */
  @QueryParam("numberOfDecimal")
  private int numberOfDecimal;
  
  public int getNumberOfDecimal()
  {
    return numberOfDecimal;
  }

  public void setNumberOfDecimal(int numberOfDecimal)
  {
    this.numberOfDecimal = numberOfDecimal;
  }

  public String getTxTimeUnit()
  {
    return txTimeUnit;
  }

  public void setTxTimeUnit(String txTimeUnit)
  {
    this.txTimeUnit = txTimeUnit;
  }

  public String getTxRateUnit()
  {
    return txRateUnit;
  }

  public void setTxRateUnit(String txRateUnit)
  {
    this.txRateUnit = txRateUnit;
  }
  
  public String getProductKey() {
    return productKey;
  }
  
  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  public String getSelectedErrorCode()
  {
    return selectedErrorCode;
  }

  public void setSelectedErrorCode(String selectedErrorCode)
  {
    this.selectedErrorCode = selectedErrorCode;
  }

  public String getFilterMode()
  {
    return filterMode;
  }

  public void setFilterMode(String filterMode)
  {
    this.filterMode = filterMode;
  }

  public String getTestRun()
  {
    return testRun;
  }
  
  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
  
  public String getClient_connection_key()
  {
    return client_connection_key;
  }
  
  public void setClient_connection_key(String client_connection_key)
  {
    this.client_connection_key = client_connection_key;
  }
  
  public String getIsOnline()
  {
    return isOnline;
  }
  
  public void setIsOnline(String isOnline)
  {
    this.isOnline = isOnline;
  }
  
  public String getProduct()
  {
    return product;
  }
  
  public void setProduct(String product)
  {
    this.product = product;
  }
  
  public String getUserName()
  {
    return userName;
  }
  
  public void setUserName(String userName)
  {
    this.userName = userName;
  }
  
  public String getSelectedGraphTime()
  {
    return selectedGraphTime;
  }
  
  public void setSelectedGraphTime(String selectedGraphTime)
  {
    this.selectedGraphTime = selectedGraphTime;
  }
  
  /**
   * Uses a get prefix for a boolean, so bean introspection pairs it with setIsCompareCall as a
   * property named isCompareCall.
   */
  public boolean getIsCompareCall()
  {
    return isCompareCall;
  }
  
  public void setIsCompareCall(boolean isCompareCall)
  {
    this.isCompareCall = isCompareCall;
  }
  
  public String getIsPause()
  {
    return isPause;
  }
  
  public void setIsPause(String isPause)
  {
    this.isPause = isPause;
  }
  
   public String getIsRefresh()
  {
    return isRefresh;
  }
  
  public void setIsRefresh(String isRefresh)
  {
    this.isRefresh = isRefresh;
  }
  
  public String getStartDate()
  {
    return startDate;
  }
  
  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }
  
  public String getStartTime()
  {
    return startTime;
  }
  
  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }
  
  public String getEndDate()
  {
    return endDate;
  }
  
  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }
  
  public String getEndTime()
  {
    return endTime;
  }
  
  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }
  
  public String getSelectedEventDayOrPhase()
  {
    return selectedEventDayOrPhase;
  }
  
  public void setSelectedEventDayOrPhase(String selectedEventDayOrPhase)
  {
    this.selectedEventDayOrPhase = selectedEventDayOrPhase;
  }
  
  public String getSelectedEventYear()
  {
    return selectedEventYear;
  }
  
  public void setSelectedEventYear(String selectedEventYear)
  {
    this.selectedEventYear = selectedEventYear;
  }

  public String getSelectedTimeFormat()
  {
    return selectedTimeFormat;
  }

  public String getSelectedGensWithComaSep()
  {
    return selectedGensWithComaSep;
  }

  public void setSelectedGensWithComaSep(String selectedGensWithComaSep)
  {
    this.selectedGensWithComaSep = selectedGensWithComaSep;
  }
  
  public String getSelectedColsWithComaSep()
  {
    return selectedColsWithComaSep;
  }
  
  public void setSelectedColsWithComaSep(String selectedColsWithComaSep)
  {
    this.selectedColsWithComaSep = selectedColsWithComaSep;
  }
  
  public String getSelectedTabName()
  {
    return selectedTabName;
  }
  
  public void setSelectedTabName(String selectedTabName)
  {
    this.selectedTabName = selectedTabName;
  }
  
  public String getSelGenerator()
  {
    return selGenerator;
  }
  
  public void setSelGenerator(String selGenerator)
  {
    this.selGenerator = selGenerator;
  }
  
  public boolean isCategorizedByGen()
  {
    return categorizedByGen;
  }
  
  public void setCategorizedByGen(boolean categorizedByGen)
  {
    this.categorizedByGen = categorizedByGen;
  }

  public String getSelTransaction()
  {
    return selTransaction;
  }

  public void setSelTransaction(String selTransaction)
  {
    this.selTransaction = selTransaction;
  }
  
  public int getTopN()
  {
    return topN;
  }

  public void setTopN(int topN)
  {
    this.topN = topN;
  }
  
  /**
   * Builds a single-line form of name=value pairs. Null Strings print as "null", so an absent
   * parameter and one sent as the text "null" look the same.
   */
  @Override
  public String toString()
  {
    return "WebTDBeanParam{" +
        "testRun=" + testRun + ", client_connection_key=" + client_connection_key + ", isOnline=" + isOnline + ", " +
        "product=" + product + ", " +
        "productKey=" + productKey + ", " +
        "userName=" + userName + ", " +
        "selectedGraphTime=" + selectedGraphTime +
        ", isCompareCall=" + isCompareCall +
        ", isPause=" + isPause +
        ", isRefresh=" + isRefresh +
        ", startDate=" + startDate +
        ", startTime=" + startTime +
        ", endDate=" + endDate +
        ", endTime=" + endTime +
        ", selectedEventDayOrPhase=" + selectedEventDayOrPhase +
        ", selectedEventYear=" + selectedEventYear +
        ", selectedTimeFormat=" + selectedTimeFormat +
        ", selectedGensWithComaSep=" + selectedGensWithComaSep +
        ", selectedColsWithComaSep=" + selectedColsWithComaSep +
        ", selectedTabName=" + selectedTabName +
        ", selGenerator=" + selGenerator +
        ", isCategorizedByGen=" + categorizedByGen + 
        ", selTransaction = " + selTransaction +
        ", topN = " + topN +        
        '}';
  }
}
