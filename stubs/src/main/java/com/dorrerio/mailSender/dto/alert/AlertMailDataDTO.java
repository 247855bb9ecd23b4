// Stand-in for the outside mail library (exmail) that the alert mails were sent with; it is not available here.
package com.dorrerio.mailSender.dto.alert;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlertMailDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private Map<Object,Object> alertMailCommInfo;
  private LinkedHashMap<String,Map<String,String>> chartMap;
  private List<String> cssSevMap;
  private Map multiSevMap;
  private String postText;
  private String preText;
  private String reportName;
  private String reportPathAndName;
  private String subject;
  private LinkedHashMap<Object,Object> thresholdInfo;
  private LinkedHashMap<Object,Object> tierLevelMap;

  public Map<Object,Object> getAlertMailCommInfo()
  {
    return alertMailCommInfo;
  }

  public void setAlertMailCommInfo(Map<Object,Object> alertMailCommInfo)
  {
    this.alertMailCommInfo = alertMailCommInfo;
  }

  public LinkedHashMap<String,Map<String,String>> getChartMap()
  {
    return chartMap;
  }

  public void setChartMap(LinkedHashMap<String,Map<String,String>> chartMap)
  {
    this.chartMap = chartMap;
  }

  public List<String> getCssSevMap()
  {
    return cssSevMap;
  }

  public void setCssSevMap(List<String> cssSevMap)
  {
    this.cssSevMap = cssSevMap;
  }

  public Map getMultiSevMap()
  {
    return multiSevMap;
  }

  public void setMultiSevMap(Map multiSevMap)
  {
    this.multiSevMap = multiSevMap;
  }

  public String getReportPathAndName()
  {
    return reportPathAndName;
  }

  public void setReportPathAndName(String reportPathAndName)
  {
    this.reportPathAndName = reportPathAndName;
  }

  public String getSubject()
  {
    return subject;
  }

  public void setSubject(String subject)
  {
    this.subject = subject;
  }

  public LinkedHashMap<Object,Object> getThresholdInfo()
  {
    return thresholdInfo;
  }

  public void setThresholdInfo(LinkedHashMap<Object,Object> thresholdInfo)
  {
    this.thresholdInfo = thresholdInfo;
  }

  public LinkedHashMap<Object,Object> getTierLevelMap()
  {
    return tierLevelMap;
  }

  public void setTierLevelMap(LinkedHashMap<Object,Object> tierLevelMap)
  {
    this.tierLevelMap = tierLevelMap;
  }


  public String getPreText()
  {
    return preText;
  }

  public void setPreText(String preText)
  {
    this.preText = preText;
  }

  public String getPostText()
  {
    return postText;
  }

  public void setPostText(String postText)
  {
    this.postText = postText;
  }

  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }
}
