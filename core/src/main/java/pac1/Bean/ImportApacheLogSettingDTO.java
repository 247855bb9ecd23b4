/*
 * A serializable bean of plain fields with getters and setters that the access log parser reads to
 * split lines, pick fields, convert units, bound the time window and choose vectors. Field numbers
 * count from 1 in the split line. Two booleans are set through overloaded isXxx(boolean) methods
 * instead of setters.
 */
package pac1.Bean;

import java.util.List;
import java.util.Map;

/**
 * Settings of an access log import (from the client or the web dashboard): the files, which field holds the URL, response time, status, size and time stamp, the separator and time formats, the vector names per URL or file, and the time window and zone of the test run made from them.
 */
public class ImportApacheLogSettingDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private boolean aggregateTierLevel;
  private boolean formClientUsed;
  /**
   * When true, the parser keeps only the second space-separated word of the URL field, so "GET
   * /a.html HTTP/1.1" gives /a.html; a field without a space is kept whole.
   */
  private boolean requestLineUsed;
  /**
   * The parser reads fields[n - 1], so 0 or a number past the line's field count makes the line a
   * bad line; a size of "-" counts as 0 bytes.
   */
  private int dataSizeField;
  private int dateTimeField;
  /**
   * SimpleDateFormat pattern for the log's time field, parsed with the English locale after
   * surrounding brackets or quotes are removed.
   */
  private String dateTimeFormat;
  /**
   * Null means "MM/dd/yy HH:mm:ss"; the same pattern parses the start and end times and formats
   * each file's first and last request times.
   */
  private String dateTimeFormatForTestRun;
  /**
   * Zone of the log time stamps, given either as an id or as "(GMT+5:30) Asia/Kolkata", where only
   * the text after ") " is used; null or blank keeps the default zone.
   */
  private String dateTimeSelectionZone;
  private int dateTimeSelectionZoneFlag;
  /**
   * Null or blank means no upper bound on request times.
   */
  private String endTestRunTime;
  /**
   * With forSpecificUrl set, each urlName found inside the request URL adds the urlVectorName at
   * the same index. forAllUrl also adds vectorName, or "Overall" when that is blank, and that
   * vector is likewise used when forSpecificUrl is off. None of this applies when
   * vectorNameToFilesMap is non-empty.
   */
  private boolean forAllUrl;
  private boolean forSpecificUrl;
  private String importDataTimeSelection;
  private int importDataTimeSelectionFlag;
  /**
   * Sample interval in milliseconds, where 0 or less becomes 10000; with 5000, a request 12 s
   * after the start lands in row 12000 / 5000 = 2.
   */
  private int interval;
  private int responseTimeField;
  /**
   * Case-insensitive prefix "micro" divides response times by 1000000 and "milli" by 1000;
   * anything else is taken as seconds.
   */
  private String responseTimeUnit;
  private List<String> selectedFileList;
  /**
   * "space" or "tab" in any case (null counts as space) splits on whitespace while keeping [...]
   * and quoted parts whole; any other text is split on literally.
   */
  private String sepratorField;
  /**
   * Passed through unchanged into the parse result.
   */
  private boolean standerd;
  private String startTestRunTime;
  /**
   * A status of 400 or above counts as an error; a non-integer status makes the line bad.
   */
  private int statusField;
  private String timeZoneForTestRun;
  private int urlField;
  /**
   * Parallel to urlVectorName and matched by index; entries beyond the shorter list are ignored.
   */
  private List<String> urlName;
  private List<String> urlVectorName;
  private String vectorName;
  /**
   * Maps a vector name to file paths as they appear in selectedFileList. The name split on ">"
   * gives up to three levels, and the second and third are reported as a file's server and
   * instance; a file in several entries takes the last entry's levels.
   */
  private Map<String, List<String>> vectorNameToFilesMap;

  public boolean getAggregateTierLevel()
  {
    return aggregateTierLevel;
  }

  public void setAggregateTierLevel(boolean aggregateTierLevel)
  {
    this.aggregateTierLevel = aggregateTierLevel;
  }

  public int getDataSizeField()
  {
    return dataSizeField;
  }

  public void setDataSizeField(int dataSizeField)
  {
    this.dataSizeField = dataSizeField;
  }

  public int getDateTimeField()
  {
    return dateTimeField;
  }

  public void setDateTimeField(int dateTimeField)
  {
    this.dateTimeField = dateTimeField;
  }

  public String getDateTimeFormat()
  {
    return dateTimeFormat;
  }

  public void setDateTimeFormat(String dateTimeFormat)
  {
    this.dateTimeFormat = dateTimeFormat;
  }

  public String getDateTimeFormatForTestRun()
  {
    return dateTimeFormatForTestRun;
  }

  public void setDateTimeFormatForTestRun(String dateTimeFormatForTestRun)
  {
    this.dateTimeFormatForTestRun = dateTimeFormatForTestRun;
  }

  public String getDateTimeSelectionZone()
  {
    return dateTimeSelectionZone;
  }

  public void setDateTimeSelectionZone(String dateTimeSelectionZone)
  {
    this.dateTimeSelectionZone = dateTimeSelectionZone;
  }

  public int getDateTimeSelectionZoneFlag()
  {
    return dateTimeSelectionZoneFlag;
  }

  public void setDateTimeSelectionZoneFlag(int dateTimeSelectionZoneFlag)
  {
    this.dateTimeSelectionZoneFlag = dateTimeSelectionZoneFlag;
  }

  public String getEndTestRunTime()
  {
    return endTestRunTime;
  }

  public void setEndTestRunTime(String endTestRunTime)
  {
    this.endTestRunTime = endTestRunTime;
  }

  public boolean getForAllUrl()
  {
    return forAllUrl;
  }

  public void setForAllUrl(boolean forAllUrl)
  {
    this.forAllUrl = forAllUrl;
  }

  public boolean getForSpecificUrl()
  {
    return forSpecificUrl;
  }

  public void setForSpecificUrl(boolean forSpecificUrl)
  {
    this.forSpecificUrl = forSpecificUrl;
  }

  public String getImportDataTimeSelection()
  {
    return importDataTimeSelection;
  }

  public void setImportDataTimeSelection(String importDataTimeSelection)
  {
    this.importDataTimeSelection = importDataTimeSelection;
  }

  public int getImportDataTimeSelectionFlag()
  {
    return importDataTimeSelectionFlag;
  }

  public void setImportDataTimeSelectionFlag(int importDataTimeSelectionFlag)
  {
    this.importDataTimeSelectionFlag = importDataTimeSelectionFlag;
  }

  public int getInterval()
  {
    return interval;
  }

  public void setInterval(int interval)
  {
    this.interval = interval;
  }

  public int getResponseTimeField()
  {
    return responseTimeField;
  }

  public void setResponseTimeField(int responseTimeField)
  {
    this.responseTimeField = responseTimeField;
  }

  public String getResponseTimeUnit()
  {
    return responseTimeUnit;
  }

  public void setResponseTimeUnit(String responseTimeUnit)
  {
    this.responseTimeUnit = responseTimeUnit;
  }

  public List<String> getSelectedFileList()
  {
    return selectedFileList;
  }

  public void setSelectedFileList(List<String> selectedFileList)
  {
    this.selectedFileList = selectedFileList;
  }

  public String getSepratorField()
  {
    return sepratorField;
  }

  public void setSepratorField(String sepratorField)
  {
    this.sepratorField = sepratorField;
  }

  public boolean getStanderd()
  {
    return standerd;
  }

  public void setStanderd(boolean standerd)
  {
    this.standerd = standerd;
  }

  public String getStartTestRunTime()
  {
    return startTestRunTime;
  }

  public void setStartTestRunTime(String startTestRunTime)
  {
    this.startTestRunTime = startTestRunTime;
  }

  public int getStatusField()
  {
    return statusField;
  }

  public void setStatusField(int statusField)
  {
    this.statusField = statusField;
  }

  public String getTimeZoneForTestRun()
  {
    return timeZoneForTestRun;
  }

  public void setTimeZoneForTestRun(String timeZoneForTestRun)
  {
    this.timeZoneForTestRun = timeZoneForTestRun;
  }

  public int getUrlField()
  {
    return urlField;
  }

  public void setUrlField(int urlField)
  {
    this.urlField = urlField;
  }

  public List<String> getUrlName()
  {
    return urlName;
  }

  public void setUrlName(List<String> urlName)
  {
    this.urlName = urlName;
  }

  public List<String> getUrlVectorName()
  {
    return urlVectorName;
  }

  public void setUrlVectorName(List<String> urlVectorName)
  {
    this.urlVectorName = urlVectorName;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

  public Map<String, List<String>> getVectorNameToFilesMap()
  {
    return vectorNameToFilesMap;
  }

  public void setVectorNameToFilesMap(Map<String, List<String>> vectorNameToFilesMap)
  {
    this.vectorNameToFilesMap = vectorNameToFilesMap;
  }

  /**
   * Sets whether the files come from the client machine.
   */
  public void isFormClientUsed(boolean formClientUsed)
  {
    this.formClientUsed = formClientUsed;
  }

  public boolean isFormClientUsed()
  {
    return formClientUsed;
  }

  /**
   * Sets whether the URL is taken from the request line of the log.
   */
  public void isRequestLineUsed(boolean requestLineUsed)
  {
    this.requestLineUsed = requestLineUsed;
  }

  public boolean isRequestLineUsed()
  {
    return requestLineUsed;
  }

  @Override
  public String toString()
  {
    // Covers every field except formClientUsed and requestLineUsed.
    return "ImportApacheLogSettingDTO [aggregateTierLevel=" + aggregateTierLevel + ", dataSizeField=" + dataSizeField + ", dateTimeField=" + dateTimeField + ", dateTimeFormat=" + dateTimeFormat + ", dateTimeFormatForTestRun=" + dateTimeFormatForTestRun + ", dateTimeSelectionZone=" + dateTimeSelectionZone + ", dateTimeSelectionZoneFlag=" + dateTimeSelectionZoneFlag + ", endTestRunTime=" + endTestRunTime + ", forAllUrl=" + forAllUrl + ", forSpecificUrl=" + forSpecificUrl + ", importDataTimeSelection=" + importDataTimeSelection + ", importDataTimeSelectionFlag=" + importDataTimeSelectionFlag + ", interval=" + interval + ", responseTimeField=" + responseTimeField + ", responseTimeUnit=" + responseTimeUnit + ", selectedFileList=" + selectedFileList + ", sepratorField=" + sepratorField + ", standerd=" + standerd + ", startTestRunTime=" + startTestRunTime + ", statusField=" + statusField + ", timeZoneForTestRun=" + timeZoneForTestRun + ", urlField=" + urlField + ", urlName=" + urlName + ", urlVectorName=" + urlVectorName + ", vectorName=" + vectorName + ", vectorNameToFilesMap=" + vectorNameToFilesMap + "]";
  }
}
