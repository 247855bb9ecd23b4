/*
 * Holds the settings of a data import: the selected files, a group of int field settings,
 * date-time formats, a separator, time zones, several flags, and URL and vector-name lists and a
 * map. The class has no annotations, so its values arrive only through the setters and leave
 * through the getters, and no method checks them or ties them together. Several fields start with
 * preset values rather than zero or null, so an instance whose setters were never called still
 * describes an import with those defaults.
 */
package com.dorrerio.gui.server.webdashboard.dto.params;

import java.util.List;
import java.util.Map;

public class ImportAccessBeanParam {

  /**
   * A new instance already refers to test run 1012 and keeps it unless setTestRun is called, so an
   * import that never sets the run uses that one.
   */
  private int testRun = 1012;
  private List<String> selectedFileList;
  /**
   * The five int field settings have no initializer and stay 0 until their setters run, so an
   * unset 0 cannot be told apart from a chosen 0.
   */
  private int urlField;
  private int responseTimeField;
  private int statusField;
  private int dataSizeField;
  private int dateTimeField;
  /**
   * isForAllUrl starts true and isForSpecificUrl starts false; they are independent fields, and no
   * setter keeps them opposite, so setting one does not clear the other.
   */
  private boolean isForAllUrl = true;
  private String vectorName;
  private boolean isForSpecificUrl = false;
  /**
   * Both URL lists stay null until they are set, so readers must handle a null list.
   */
  private List<String> urlNameArrayList;
  private List<String> urlVectorNameArrayList;
  private String dateTimeFormat;
  private String startTestRunTime;
  private String endTestRunTime;
  private String sepratorField;
  /**
   * standerd starts true, and its getter and setter keep that same spelling.
   */
  private boolean standerd = true;
  private String timeZoneForTestRun;
  private String dateTimeFormatForTestRun;
  private String importData;
  /**
   * importDataFlag, like dateTimeSelectionZoneFlag below, is a plain int that starts at 0; how its
   * values are read is left to the code that uses it.
   */
  private int importDataFlag;
  private String timeZone;
  private String timeFormat;
  private int dateTimeSelectionZoneFlag;
  /**
   * isRequestLine starts true and isFormClient starts false until their setters change them.
   */
  private boolean isRequestLine = true;
  private boolean isFormClient = false;
  /**
   * interval starts at 10000 until setInterval replaces it.
   */
  private int interval = 10000;
  /**
   * Null until set; the setter stores the caller's own map, so later changes to that map or to its
   * lists show through getVectorNameToFilesMap.
   */
  private Map<String, List<String>> vectorNameToFilesMap;
  /**
   * aggregateTierLevel starts false, and its getter uses the get prefix, like the other boolean
   * accessors in this class.
   */
  private boolean aggregateTierLevel = false;

  public boolean getAggregateTierLevel() {
    return aggregateTierLevel;
  }

  public void setAggregateTierLevel(boolean aggregateTierLevel) {
    this.aggregateTierLevel = aggregateTierLevel;
  }

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  /**
   * Returns the stored list itself rather than a copy, so a caller that changes it also changes
   * this object's file selection.
   */
  public List<String> getSelectedFileList() {
    return selectedFileList;
  }

  public int getUrlField() {
    return urlField;
  }

  public void setUrlField(int urlField) {
    this.urlField = urlField;
  }

  public int getResponseTimeField() {
    return responseTimeField;
  }

  public void setSelectedFileList(List<String> selectedFileList) {
    this.selectedFileList = selectedFileList;
  }

  public void setDateTimeField(int dateTimeField) {
    this.dateTimeField = dateTimeField;
  }

  public void setIsForAllUrl(boolean isForAllUrl) {
    this.isForAllUrl = isForAllUrl;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public void setIsForSpecificUrl(boolean isForSpecificUrl) {
    this.isForSpecificUrl = isForSpecificUrl;
  }

  public void setUrlNameArrayList(List<String> urlNameArrayList) {
    this.urlNameArrayList = urlNameArrayList;
  }

  public void setUrlVectorNameArrayList(List<String> urlVectorNameArrayList) {
    this.urlVectorNameArrayList = urlVectorNameArrayList;
  }

  public void setDateTimeFormat(String dateTimeFormat) {
    this.dateTimeFormat = dateTimeFormat;
  }

  public void setStartTestRunTime(String startTestRunTime) {
    this.startTestRunTime = startTestRunTime;
  }

  public void setEndTestRunTime(String endTestRunTime) {
    this.endTestRunTime = endTestRunTime;
  }

  public void setSepratorField(String sepratorField) {
    this.sepratorField = sepratorField;
  }

  public void setStanderd(boolean standerd) {
    this.standerd = standerd;
  }

  public void setTimeZoneForTestRun(String timeZoneForTestRun) {
    this.timeZoneForTestRun = timeZoneForTestRun;
  }

  public void setDateTimeFormatForTestRun(String dateTimeFormatForTestRun) {
    this.dateTimeFormatForTestRun = dateTimeFormatForTestRun;
  }

  public void setImportData(String importData) {
    this.importData = importData;
  }

  public void setImportDataFlag(int importDataFlag) {
    this.importDataFlag = importDataFlag;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }

  public void setDateTimeSelectionZoneFlag(int dateTimeSelectionZoneFlag) {
    this.dateTimeSelectionZoneFlag = dateTimeSelectionZoneFlag;
  }

  public void setIsRequestLine(boolean isRequestLine) {
    this.isRequestLine = isRequestLine;
  }

  public void setIsFormClient(boolean isFormClient) {
    this.isFormClient = isFormClient;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  public void setVectorNameToFilesMap(Map<String, List<String>> vectorNameToFilesMap) {
    this.vectorNameToFilesMap = vectorNameToFilesMap;
  }

  public void setResponseTimeField(int responseTimeField) {
    this.responseTimeField = responseTimeField;
  }

  public int getStatusField() {
    return statusField;
  }

  public void setStatusField(int statusField) {
    this.statusField = statusField;
  }

  public int getDataSizeField() {
    return dataSizeField;
  }

  public void setDataSizeField(int dataSizeField) {
    this.dataSizeField = dataSizeField;
  }

  public int getDateTimeField() {
    return dateTimeField;
  }

  public boolean getIsForAllUrl() {
    return isForAllUrl;
  }

  public String getVectorName() {
    return vectorName;
  }

  public boolean getIsForSpecificUrl() {
    return isForSpecificUrl;
  }

  public List<String> getUrlNameArrayList() {
    return urlNameArrayList;
  }

  public List<String> getUrlVectorNameArrayList() {
    return urlVectorNameArrayList;
  }

  public String getDateTimeFormat() {
    return dateTimeFormat;
  }

  public String getStartTestRunTime() {
    return startTestRunTime;
  }

  public String getEndTestRunTime() {
    return endTestRunTime;
  }

  public String getSepratorField() {
    return sepratorField;
  }

  public boolean getStanderd() {
    return standerd;
  }

  public String getTimeZoneForTestRun() {
    return timeZoneForTestRun;
  }

  public String getDateTimeFormatForTestRun() {
    return dateTimeFormatForTestRun;
  }

  public String getImportData() {
    return importData;
  }

  public int getImportDataFlag() {
    return importDataFlag;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public String getTimeFormat() {
    return timeFormat;
  }

  public int getDateTimeSelectionZoneFlag() {
    return dateTimeSelectionZoneFlag;
  }

  public boolean getIsRequestLine() {
    return isRequestLine;
  }

  public boolean getIsFormClient() {
    return isFormClient;
  }

  public int getInterval() {
    return interval;
  }

  public Map<String, List<String>> getVectorNameToFilesMap() {
    return vectorNameToFilesMap;
  }

  /**
   * Builds comma-separated text of the settings with no class name or brackets; vectorName is not
   * included, and the lists and the map print through their own toString, or as null when unset.
   */
  @Override
  public String toString() {
    return "Test Run Number = " + testRun + ", selectedFileList = " + selectedFileList + ", urlField = " + urlField + ", responseTimeField = " + responseTimeField + ", statusField = " + statusField +
      ", dataSizeField = " + dataSizeField + ", dateTimeField = " + dateTimeField + ", isForAllUrl = " + isForAllUrl + ", isForSpecificUrl = " + isForSpecificUrl + ", urlNameArrayList = " + urlNameArrayList +
      ", urlVectorNameArrayList = " + urlVectorNameArrayList + ", dateTimeFormat = " + dateTimeFormat + ", startTestRunTime = " + startTestRunTime +
      ", endTestRunTime = " + endTestRunTime + ", sepratorField  = " + sepratorField + ", standerd  = " + standerd + ", timeZoneForTestRun = " + timeZoneForTestRun + ", dateTimeFormatForTestRun = " + dateTimeFormatForTestRun +
      ", importData = " + importData + ", importDataFlag = " + importDataFlag + ", timeZone = " + timeZone + ", timeFormat = " + timeFormat + ", dateTimeSelectionZoneFlag =" + dateTimeSelectionZoneFlag +
      ", isRequestLine = " + isRequestLine + ", isFormClient = " + isFormClient + ", interval = " + interval + ", vectorNameToFilesMap = " + vectorNameToFilesMap + ", aggregateTierLevel = "+ aggregateTierLevel;
  }
}
