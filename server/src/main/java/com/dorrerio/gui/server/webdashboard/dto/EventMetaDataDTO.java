/*
 * Holds the settings for one event source: its type and source, the field and key-value
 * separators, a timestamp field id, a file name pattern and log interval, partition and test-run
 * file flags, display options such as a score threshold and NaN visibility, topology and config
 * identifiers, and a list of EventFieldDefinitionDTO entries. Accessors read and write fields
 * directly without validation. The only accessor with logic is getConfigIdentifier, which turns an
 * unset Integer into 0, and toString prints every instance field.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

public class EventMetaDataDTO
{
  private static String className = "EventMetaDataDTO";
  String sourceType;
  String source;
  String fieldSeparator;
  /**
   * timeStampId, logGenerationIntervalInHours and scrollFieldsLimit are primitive ints, so an
   * unset value reads as 0 and cannot be told apart from an explicit 0.
   */
  int timeStampId;
  /**
   * The pattern is kept as plain text; no pattern syntax is checked here.
   */
  String fileNamePatternFormat;
  int logGenerationIntervalInHours;
  boolean loadNoPatternFile;
  String serverType;
  /**
   * applyFilter and showNaNData are set to false explicitly, which matches the default of the
   * other booleans here.
   */
  boolean applyFilter = false;
  boolean isPartitionModeFile;
  boolean isTestRunDependentFile;
  String keyValueSeprator;
  String ignoreKeySeprationIndexes;
  int scrollFieldsLimit;
  /**
   * The threshold is text defaulting to "0.5"; callers parse it, and any string, including one
   * that is not a number, is stored as given.
   */
  String scoreThreshold = "0.5";
  boolean showNaNData = false;
  String topologyIdentifier;
  /**
   * Boxed so it can be null before it is set; the setter takes an int, so once set it can never
   * become null again.
   */
  Integer configIdentifier;


   public boolean isShowNaNData()
  {
    return showNaNData;
  }

  public void setShowNaNData(boolean showNaNData)
  {
    this.showNaNData = showNaNData;
  }

  public String getScoreThreshold()
  {
    return scoreThreshold;
  }

  public void setScoreThreshold(String scoreThreshold)
  {
    this.scoreThreshold = scoreThreshold;
  }

  public int getScrollFieldsLimit()
  {
    return scrollFieldsLimit;
  }

  public void setScrollFieldsLimit(int scrollFieldsLimit)
  {
    this.scrollFieldsLimit = scrollFieldsLimit;
  }
  public boolean isPartitionModeFile()
  {
    return isPartitionModeFile;
  }

  /**
   * The setters for the is-prefixed flags drop the is: setPartitionModeFile and
   * setTestRunDependentFile.
   */
  public void setPartitionModeFile(boolean isPartitionModeFile)
  {
    this.isPartitionModeFile = isPartitionModeFile;
  }
  public boolean isLoadNoPatternFile()
  {
    return loadNoPatternFile;
  }

  public void setLoadNoPatternFile(boolean loadNoPatternFile)
  {
    this.loadNoPatternFile = loadNoPatternFile;
  }
  /**
   * Starts as an empty ArrayList, so the getter returns a non-null list unless the setter is given
   * null. The getter returns the list itself, so adding to it changes this object.
   */
  private ArrayList<EventFieldDefinitionDTO> eventFieldDefinitionDto = new ArrayList<>();

  public String getSourceType()
  {
    return sourceType;
  }

  public void setSourceType(String sourceType)
  {
    this.sourceType = sourceType;
  }

  public String getSource()
  {
    return source;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public String getFieldSeparator()
  {
    return fieldSeparator;
  }

  public void setFieldSeparator(String fieldSeparator)
  {
    this.fieldSeparator = fieldSeparator;
  }

  public int getTimeStampId()
  {
    return timeStampId;
  }

  public void setTimeStampId(int timeStampId)
  {
    this.timeStampId = timeStampId;
  }

  public ArrayList<EventFieldDefinitionDTO> getEventFieldDefinitionDto()
  {
    return eventFieldDefinitionDto;
  }

  public void setEventFieldDefinitionDto(ArrayList<EventFieldDefinitionDTO> eventFieldDefinitionDto)
  {
    this.eventFieldDefinitionDto = eventFieldDefinitionDto;
  }

  public String getFileNamePatternFormat()
  {
    return fileNamePatternFormat;
  }

  public void setFileNamePatternFormat(String fileNamePatternFormat)
  {
    this.fileNamePatternFormat = fileNamePatternFormat;
  }

  public int getLogGenerationIntervalInHours()
  {
    return logGenerationIntervalInHours;
  }

  public void setLogGenerationIntervalInHours(int logGenerationIntervalInHours)
  {
    this.logGenerationIntervalInHours = logGenerationIntervalInHours;
  }

  public boolean isTestRunDependentFile()
  {
    return isTestRunDependentFile;
  }

  public void setTestRunDependentFile(boolean isTestRunDependentFile)
  {
    this.isTestRunDependentFile = isTestRunDependentFile;
  }

  public String getKeyValueSeprator() {
    return keyValueSeprator;
  }

  public void setKeyValueSeprator(String keyValueSeprator) {
    this.keyValueSeprator = keyValueSeprator;
  }

  public String getIgnoreKeySeprationIndexes() {
    return ignoreKeySeprationIndexes;
  }

  /**
   * The indexes are one string, not a list; splitting it is left to whoever reads it.
   */
  public void setIgnoreKeySeprationIndexes(String ignoreKeySeprationIndexes) {
    this.ignoreKeySeprationIndexes = ignoreKeySeprationIndexes;
  }

  public String getTopologyIdentifier()
  {
    return topologyIdentifier;
  }

  public void setTopologyIdentifier(String topologyIdentifier)
  {
    this.topologyIdentifier = topologyIdentifier;
  }

  /**
   * Returns int, so 0 is returned when setConfigIdentifier was never called, as for the other int
   * fields. toString prints the field itself, which shows as "null".
   */
  public int getConfigIdentifier()
  {
    // The conditional is needed because unboxing a null Integer would throw NullPointerException;
    // after setConfigIdentifier(7) this returns 7.
    return configIdentifier == null ? 0 : configIdentifier;
  }

  public void setConfigIdentifier(int configIdentifier)
  {
    // Autoboxes the int into the Integer field.
    this.configIdentifier = configIdentifier;
  }

  public String getServerType()
  {
    return serverType;
  }

  public void setServerType(String serverType)
  {
    this.serverType = serverType;
  }

  public boolean isApplyFilter()
  {
    return applyFilter;
  }

  public void setApplyFilter(boolean applyFilter)
  {
    this.applyFilter = applyFilter;
  }

  @Override
  public String toString()
  {
    // Fields print in a different order from their declaration, with serverType and applyFilter
    // last. The list prints through ArrayList.toString, which calls toString on each
    // EventFieldDefinitionDTO.
    return "EventMetaDataDTO [sourceType=" + sourceType + ", source=" + source + ", fieldSeparator=" + fieldSeparator + ", timeStampId=" + timeStampId + ", fileNamePatternFormat=" + fileNamePatternFormat + ", logGenerationIntervalInHours=" + logGenerationIntervalInHours + ", loadNoPatternFile=" + loadNoPatternFile + ", isPartitionModeFile=" + isPartitionModeFile + ", isTestRunDependentFile=" + isTestRunDependentFile + ", keyValueSeprator=" + keyValueSeprator + ", ignoreKeySeprationIndexes=" + ignoreKeySeprationIndexes + ", scrollFieldsLimit=" + scrollFieldsLimit + ", scoreThreshold=" + scoreThreshold + ", showNaNData=" + showNaNData + ", topologyIdentifier=" + topologyIdentifier + ", configIdentifier=" + configIdentifier + ", eventFieldDefinitionDto=" + eventFieldDefinitionDto + ", serverType=" + serverType + ",applyFilter=" + applyFilter + "]";
  }
  


}
