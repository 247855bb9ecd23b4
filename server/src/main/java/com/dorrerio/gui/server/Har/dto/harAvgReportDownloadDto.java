/*
 * Holds seventeen private String fields, each reached only through a plain getter and setter, plus
 * a toString that prints all of them in declaration order. No field is parsed, trimmed or
 * validated. Times, indexes and metadata stay as whatever text the caller set, and an unset field
 * reads as null.
 */
package com.dorrerio.gui.server.Har.dto;

public class harAvgReportDownloadDto 
{ 
  private  String testRun;
  /**
   * startTime, endTime and startTimeTR are separate Strings, and nothing here orders them or keeps
   * them consistent.
   */
  private String  startTime;
  private String  endTime;
  private String  pageName;
  /**
   * pageIndex is text, not a number, so "03" and "3" stay distinct values.
   */
  private String  pageIndex;
  private String  vectorName ;
  /**
   * hmMetaData is kept as a single String, whatever structure its text carries.
   */
  private String  hmMetaData ;
  private String  strTitle ;
  private String  runPhase;
  private String  sesLoginName;
  private String  strOperValue;
  private String  osName;
  private String  strSessionId;
  private String  strSrcFileName;
  private String  reportHeading;
  private String  envName;
  private String  startTimeTR;

  public String getTestRun()
  {
    return testRun;
  }

  /**
   * Every setter stores the reference as given, so null and an empty string stay distinct.
   */
  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public String getPageName()
  {
    return pageName;
  }

  public void setPageName(String pageName)
  {
    this.pageName = pageName;
  }

  public String getPageIndex()
  {
    return pageIndex;
  }

  public void setPageIndex(String pageIndex)
  {
    this.pageIndex = pageIndex;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

  public String getHmMetaData()
  {
    return hmMetaData;
  }

  public void setHmMetaData(String hmMetaData)
  {
    this.hmMetaData = hmMetaData;
  }

  public String getStrTitle()
  {
    return strTitle;
  }

  public void setStrTitle(String strTitle)
  {
    this.strTitle = strTitle;
  }

  public String getRunPhase()
  {
    return runPhase;
  }

  public void setRunPhase(String runPhase)
  {
    this.runPhase = runPhase;
  }

  public String getSesLoginName()
  {
    return sesLoginName;
  }

  public void setSesLoginName(String sesLoginName)
  {
    this.sesLoginName = sesLoginName;
  }

  public String getStrOperValue()
  {
    return strOperValue;
  }

  public void setStrOperValue(String strOperValue)
  {
    this.strOperValue = strOperValue;
  }

  public String getOsName()
  {
    return osName;
  }

  public void setOsName(String osName)
  {
    this.osName = osName;
  }

  public String getStrSessionId()
  {
    return strSessionId;
  }

  public void setStrSessionId(String strSessionId)
  {
    this.strSessionId = strSessionId;
  }

  public String getStrSrcFileName()
  {
    return strSrcFileName;
  }

  public void setStrSrcFileName(String strSrcFileName)
  {
    this.strSrcFileName = strSrcFileName;
  }

  public String getReportHeading()
  {
    return reportHeading;
  }

  public void setReportHeading(String reportHeading)
  {
    this.reportHeading = reportHeading;
  }

  public String getEnvName()
  {
    return envName;
  }

  public void setEnvName(String envName)
  {
    this.envName = envName;
  }

  public String getStartTimeTR()
  {
    return startTimeTR;
  }

  public void setStartTimeTR(String startTimeTR)
  {
    this.startTimeTR = startTimeTR;
  }

  /**
   * Builds one line such as "harAvgReportDownloadDto [testRun=12, startTime=null, ...]" and prints
   * null for unset fields. A new field must also be added here to show up. equals and hashCode are
   * not overridden, so instances compare by identity.
   */
  @Override
  public String toString()
  {
    return "harAvgReportDownloadDto [testRun=" + testRun + ", startTime=" + startTime + ", endTime=" + endTime + ", pageName=" + pageName + ", pageIndex=" + pageIndex + ", vectorName=" + vectorName + ", hmMetaData=" + hmMetaData + ", strTitle=" + strTitle + ", runPhase=" + runPhase + ", sesLoginName=" + sesLoginName + ", strOperValue=" + strOperValue + ", osName=" + osName + ", strSessionId=" + strSessionId + ", strSrcFileName=" + strSrcFileName + ", reportHeading=" + reportHeading + ", envName=" + envName + ", startTimeTR=" + startTimeTR + "]";
  }

  
  
}
