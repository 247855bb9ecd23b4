/*
 * Serializable carrier of the settings and results of one alert history request: filters, a time
 * range, paging numbers, query texts, an error message and a record count. It has no logic; each
 * setter stores its argument and each getter returns it unchanged, so object fields such as the
 * map are shared with whoever set them. Unset fields keep Java defaults: null for strings and the
 * map, 0 for the numbers.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.HashMap;

public class AlertHistoryDTO implements Serializable
{
  /**
   * Fixed version number, so an object serialized earlier still reads back after compatible field
   * changes; changing it makes older serialized forms fail to read.
   */
  private static final long serialVersionUID = 1L;
  /**
   * The byte fields (alertType, lastTimeStamp, operation) hold only -128 to 127; an int value cast
   * down to pass it in wraps, so 200 becomes -56.
   */
  private byte alertType;
  private String appliedStrFilter;
  private String deleteQuery;
  /**
   * Two time forms sit side by side: the long fields epochTimeStamp and timeStamp, and the String
   * fields firstTimeStamp, fromTimeStamp and toTimeStamp; nothing here converts one to the other
   * or keeps them consistent.
   */
  private long epochTimeStamp;
  private String errorMessage;
  private String firstTimeStamp;
  private String fromTimeStamp;
  private int incCurData;
  private String instance;
  private byte lastTimeStamp;
  private int limit;
  /**
   * Raw HashMap: keys and values are unchecked, so a reader must cast what it takes out, and a
   * wrong type only shows up there as a ClassCastException.
   */
  private HashMap mapTypeStatusWithFilter;
  private int offset;
  private byte operation;
  private String preset;
  private String query;
  private String ruleName;
  private String selectedKeyToDelete;
  private String server;
  private String testRun;
  private String tier;
  private long timeStamp;
  private String toTimeStamp;
  /**
   * A long count, while limit and offset are ints; nothing here checks that offset plus limit
   * stays within it.
   */
  private long totalNumRecord;

  public byte getAlertType()
  {
    return alertType;
  }

  public void setAlertType(byte alertType)
  {
    this.alertType = alertType;
  }

  public String getAppliedStrFilter()
  {
    return appliedStrFilter;
  }

  public void setAppliedStrFilter(String appliedStrFilter)
  {
    this.appliedStrFilter = appliedStrFilter;
  }

  public String getDeleteQuery()
  {
    return deleteQuery;
  }

  public void setDeleteQuery(String deleteQuery)
  {
    this.deleteQuery = deleteQuery;
  }

  public long getEpochTimeStamp()
  {
    return epochTimeStamp;
  }

  public void setEpochTimeStamp(long epochTimeStamp)
  {
    this.epochTimeStamp = epochTimeStamp;
  }

  public String getErrorMessage()
  {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage)
  {
    this.errorMessage = errorMessage;
  }

  public String getFirstTimeStamp()
  {
    return firstTimeStamp;
  }

  public void setFirstTimeStamp(String firstTimeStamp)
  {
    this.firstTimeStamp = firstTimeStamp;
  }

  public String getFromTimeStamp()
  {
    return fromTimeStamp;
  }

  public void setFromTimeStamp(String fromTimeStamp)
  {
    this.fromTimeStamp = fromTimeStamp;
  }

  public int getIncCurData()
  {
    return incCurData;
  }

  public void setIncCurData(int incCurData)
  {
    this.incCurData = incCurData;
  }

  public String getInstance()
  {
    return instance;
  }

  public void setInstance(String instance)
  {
    this.instance = instance;
  }

  public byte getLastTimeStamp()
  {
    return lastTimeStamp;
  }

  public void setLastTimeStamp(byte lastTimeStamp)
  {
    this.lastTimeStamp = lastTimeStamp;
  }

  public int getLimit()
  {
    return limit;
  }

  public void setLimit(int limit)
  {
    this.limit = limit;
  }

  public HashMap getMapTypeStatusWithFilter()
  {
    return mapTypeStatusWithFilter;
  }

  /**
   * Keeps the caller's map itself, not a copy, so later changes to that map are seen through the
   * getter and in what gets serialized.
   */
  public void setMapTypeStatusWithFilter(HashMap mapTypeStatusWithFilter)
  {
    this.mapTypeStatusWithFilter = mapTypeStatusWithFilter;
  }

  public int getOffset()
  {
    return offset;
  }

  public void setOffset(int offset)
  {
    this.offset = offset;
  }

  public byte getOperation()
  {
    return operation;
  }

  public void setOperation(byte operation)
  {
    this.operation = operation;
  }

  public String getPreset()
  {
    return preset;
  }

  public void setPreset(String preset)
  {
    this.preset = preset;
  }

  public String getQuery()
  {
    return query;
  }

  public void setQuery(String query)
  {
    this.query = query;
  }

  public String getRuleName()
  {
    return ruleName;
  }

  public void setRuleName(String ruleName)
  {
    this.ruleName = ruleName;
  }

  public String getSelectedKeyToDelete()
  {
    return selectedKeyToDelete;
  }

  public void setSelectedKeyToDelete(String selectedKeyToDelete)
  {
    this.selectedKeyToDelete = selectedKeyToDelete;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public long getTimeStamp()
  {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp)
  {
    this.timeStamp = timeStamp;
  }

  public String getToTimeStamp()
  {
    return toTimeStamp;
  }

  public void setToTimeStamp(String toTimeStamp)
  {
    this.toTimeStamp = toTimeStamp;
  }

  public long getTotalNumRecord()
  {
    return totalNumRecord;
  }

  public void setTotalNumRecord(long totalNumRecord)
  {
    this.totalNumRecord = totalNumRecord;
  }

}
