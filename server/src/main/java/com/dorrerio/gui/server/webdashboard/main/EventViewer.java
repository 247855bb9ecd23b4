package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.EventColumnDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.EventFieldDefinitionDTO;
import com.dorrerio.gui.server.webdashboard.dto.EventMetaDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.EventViewerDTO;
import com.dorrerio.gui.server.webdashboard.dto.EventViewerDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GenericEventViewerParam;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.io.FileUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.rptUtilsBean;

/**
 * Gives the data of generic event logs for the event viewer.
 */
public class EventViewer 
{
  /**
   * Tag passed as the class name to every Log call here, including calls from the static helpers.
   */
  private final static String className = EventViewer.class.getSimpleName();
  /**
   * Joined directly after eventViewerFilePath, which ends in '/', to form the path that
   * loadEventConfigFile opens.
   */
  private final String eventViewerFileName = "eventViewerConfig.json";    //eventViewer Config file Name
  /**
   * Separates levels in hierarchy strings and vector names, e.g. 'Tier>Server', and the parts of
   * health-check map keys, e.g. 'T1>P1>SYSTEM' for a ping entry.
   */
  private static final String CONSTANT_KEY_SEPERATOR = ">";
  /**
   * Last part of the keys readHealthCheckFile builds for ping servers; a row whose key part equals
   * it is looked up directly and never through the pattern-URL scan.
   */
  private static final String CONSTANT_PING = "SYSTEM";
  /**
   * Key part that, like the ping marker and 'socket' in any case, skips the pattern-URL scan when
   * the direct lookup finds nothing, so the column is left null.
   */
  private static final String CONSTANT_SOCKET = "Telnet";
  /**
   * Read as a string flag from each tier object in the health-check file, and also used as the
   * middle part of the keys for that tier's pattern HTTP entries; the row-filling scan recognises
   * those entries by that middle part.
   */
  private static final String CONSTANT_PATTERN_ENABLE = "isPatternEnable";
  /**
   * Regex for the literal placeholder <${Server}> with every special character escaped;
   * createHttpIP replaces it with the server's value from serverConfMap.
   */
  private static final String CONSTANT_SERVER_NAME = "\\<\\$\\{Server\\}\\>";
  /**
   * Not final: set before each health-check lookup to the viewer's Server_Type, or to this default
   * when the viewer has none.
   */
  private static String OVERALL_SERVER_HEALTH_STATS_MONITOR = "OverallServerHealthExtendedV2Stats";
  /**
   * Lazily filled cache from a topology's Server.conf, keyed by each line's second '|' column with
   * the first column as value; it stays set across calls and topologies until
   * createUpdateServerDataMap is called with useMap true.
   */
  private static HashMap<String, String> serverConfMap = null;



  /**
   * Directory of eventViewerConfig.json, fixed when the instance is created from
   * Config.pathToSys().
   */
  private final String eventViewerFilePath = Config.pathToSys() + "webdashboard/";
  /**
   * Shared by all instances: loadEventConfigFile adds each enabled viewer under its Display_Name,
   * and a later viewer with the same name replaces the earlier one. Loading never removes entries,
   * so a reload keeps viewers that are no longer in the file.
   */
  public static HashMap<String, EventViewerDTO> mapEventViewer = new HashMap<>();

  /**
   * @return the mapEventViewer
   */
  public HashMap<String, EventViewerDTO> getMapEventViewer() 
  {
    // Returns the static map itself, not a copy, so changes made through it are seen by every
    // instance.
    return mapEventViewer;
  }

  /**
   * @param mapEventViewer the mapEventViewer to set
   */
  public void setMapEventViewer(HashMap<String, EventViewerDTO> mapEventViewer) 
  {
    // Replaces the static map for every instance; later requests look viewers up in the new map.
    EventViewer.mapEventViewer = mapEventViewer;
  }

  public String getPathOfEventViewerCSVFiles(String fileName) 
  {
    // Appends the name after a '/', e.g. 'ev.csv' gives <work path>/ev.csv; the name itself is not
    // checked.
    return Config.getWorkPath() + "/" + fileName;
  }

  /**
   * Selects the files for a plain File viewer. pattern holds the Source split at '*': pattern[0]
   * is the path up to the first '*', and the last piece is the suffix with its dots removed. Every
   * file under the directory of pattern[0], subfolders included, is examined. A file whose name
   * equals the last path part of pattern[0] and lacks the suffix is added first, with no time
   * check. Files that contain the suffix are kept when the time parsed from their name falls in
   * the range.
   */
  private ArrayList<File> getAllValidEventFileList(String pattern[], String sampleFileNameDatePattern, long startTime, long endTime,
          int intervalTimeInHours, boolean isLoadNoPatternFile) 
  {
    ArrayList<File> fileList = new ArrayList<>();
    try 
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
      {
        Log.debugLogAlways(className, "getAllValidEventFileList", "", "",           
          " Method Called. startTimeStamp = " + startTime +", endTimeStamp=" + endTime + ", intervalTime = " + intervalTimeInHours);
      }

      String[] fileNamePattern = pattern[0].split("/"); // used to get only file name constant pattern
      // Last '/'-part of pattern[0], e.g. 'logs/ev_' gives 'ev_': the fixed name prefix, which a
      // file without a time part matches exactly.
      String fileNamePatternConstant = fileNamePattern[fileNamePattern.length - 1]; // get Last element of the splitted String contains File name with extentions
      Log.debugLogAlways(className, "getAllValidEventFileList", "", "", " Method Called. fileNameWithoutPattern = " + fileNamePatternConstant);

      String eventDataFile = pattern[0];
      HashMap<Long, ArrayList<File>> timeStampHashMap = new HashMap<>();
      List<Long> timeStampList = new ArrayList<Long>();
      // Directory part of pattern[0]; with no '/' at all, lastIndexOf gives -1, substring throws,
      // and the catch returns an empty list.
      String dirPath = eventDataFile.substring(0, eventDataFile.lastIndexOf("/"));
      if(ModuleDebugLevel.webDashboardLogs > 1)
      {
        Log.debugLogAlways(className, "getAllValidEventFileList", "", "", " directoryPath = " + dirPath);
      }
      File directory = new File(dirPath);
      // The suffix piece, e.g. 'csv' from '.csv' after the caller removed the dots; it marks the
      // files that carry a time in their name.
      String lastPatern = pattern[pattern.length - 1];

      // Lists every file under the directory recursively with no extension filter, so files in
      // subfolders are matched by name just like those at the top.
      List<File> files = (List<File>) FileUtils.listFiles(directory, null, true);
      if(ModuleDebugLevel.webDashboardLogs > 1)
      {
        Log.debugLogAlways(className, "getAllValidEventFileList", "", "", " files = " + files);
      }
      for (File fileName : files) 
      {
        String name = fileName.getName();
        if (ModuleDebugLevel.webDashboardLogs > 0)
        {
          Log.debugLogAlways(className, "getAllValidEventFileList", "", "", " fileName = " + name + " , fileNameWithoutPattern" +
            fileNamePatternConstant + "!st chek" + !name.contains(lastPatern) + ", 2nd chk " + name.trim().equals(fileNamePatternConstant.trim()));
        }
        
        // Names are compared trimmed; a file named exactly like the bare prefix, without the
        // suffix, goes straight into the result ahead of any timed file.
        if(!name.contains(lastPatern) && name.trim().equals(fileNamePatternConstant.trim()))
        {
          fileList.add(fileName);
        }
        else if(name.contains(lastPatern))
        {
          // The time text sits just before the suffix and the dot in front of it, which the -1
          // skips. Example with date pattern 'HHmm' and suffix 'csv': 'ev_1030.csv' has length 11,
          // so end = 11 - 3 - 1 = 7, start = 7 - 4 = 3, and the text is '1030'. A name too short
          // for this makes substring throw, which ends the whole scan with what the list holds so
          // far.
          int fileTimeEndIndex = name.length() - lastPatern.trim().length() - 1;
          int fileTimeStartIndex = fileTimeEndIndex - sampleFileNameDatePattern.trim().length();
          String fileCreationDateTime = name.substring(fileTimeStartIndex, fileTimeEndIndex);
          if (ModuleDebugLevel.webDashboardLogs > 2)
          {
            Log.debugLogAlways(className, "getAllValidEventFileList", "", "", " fileTimeEndIndex = " + fileTimeEndIndex);
            Log.debugLogAlways(className, "getAllValidEventFileList", "", "", " fileTimeStartIndex = " + fileTimeStartIndex + "fileName = " + name);
            Log.debugLogAlways(className, "getAllValidEventFileList", "", "", "fileCreationDateTime"  + fileCreationDateTime);
          }
          // The time text is parsed with the same File_Name_Pattern_Format whose length located
          // it.
          long epochTimeOfFileCreation = ExecutionDateTime.convertFormattedDateToMilliscond(fileCreationDateTime, sampleFileNameDatePattern, null);

          // Files that parse to the same time share one map entry, kept in listing order, and each
          // occurrence of the time below takes the next of them.
          timeStampHashMap.computeIfAbsent(epochTimeOfFileCreation, k -> new ArrayList<File>()).add(fileName);
          // Times are collected unsorted here and sorted below before the range is searched.
          timeStampList.add(epochTimeOfFileCreation);
        }
      }

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getAllValidEventFileList", "", "", "timeStampList" + timeStampList.toString());
      if (!timeStampList.isEmpty()) 
      {
        // Ascending order lets the two scans below find the first and the last time inside the
        // range.
        Collections.sort(timeStampList);

        if (ModuleDebugLevel.webDashboardLogs > 2) 
          Log.debugLogAlways(className, "getAllValidEventFileList", "", "", "timeStampList" + timeStampList.toString());
        // startIndex becomes the first time not before startTime, and endIndex the last time not
        // after endTime; each keeps 0 when no time qualifies. The caller passes the start of the
        // start day as startTime, so a file named for earlier that day is still selected: times
        // 0900, 1100 and 1300, with a request from 1000 to 1200 of the same day, select all but
        // the last.
        int startIndex = 0, endIndex = 0;

        for (int i = 0; i < timeStampList.size(); i++) 
        {
          if (startTime <= timeStampList.get(i))
          {
            startIndex = i;
            break;
          }
        }

        for (int i = timeStampList.size() - 1; i >= 0; i--) 
        {
          if (endTime >= timeStampList.get(i)) 
          {
            endIndex = i;
            break;
          }
        }

        if (ModuleDebugLevel.webDashboardLogs > 2) 
        {
          Log.debugLogAlways(className, "getAllValidEventFileList", "", "", " Method Called. startIndex = " + startIndex + "End Index = " + endIndex);
        }

        for (int i = startIndex; i <= endIndex; i++) 
        {
          // Takes the next unused file for that time; with duplicate times in the list, each copy
          // removes a different file, so no file is added twice.
          fileList.add(timeStampHashMap.get(timeStampList.get(i)).remove(0));
        }
      }
      
      if (ModuleDebugLevel.webDashboardLogs > 0) 
      {
        Log.debugLogAlways(className, "getAllValidEventFileList", "", "", " Method Called. Filtered fileList = " + fileList);
      }
    }
    catch (Exception e) 
    {
       // Any failure is logged and the files gathered so far are returned; the caller treats the
       // result as empty only if none were gathered.
       Log.stackTraceLog(className, "getAllValidEventFileList", "", "","Exception = ", e);
    }
    return fileList;
  }

  /**
   * Reads every selected file line by line and turns each data line inside [startTime, endTime]
   * into a row with one EventColumnDataDTO per configured field, in Field_Definition order.
   * filterStr holds comma-separated filters by field id, and a non-empty filter drops rows whose
   * trimmed field differs from it, ignoring case. A selected vector part, taken at the level of
   * heiraricalComponentStr named by a field's Meta_Data_For_Filter, overrides that field's filter.
   * The merged filter list is stored in eventViewerDataDTO. Returns null on any read or parse
   * failure.
   */
  public ArrayList<ArrayList<EventColumnDataDTO>> getAllDataWithFilteredFiles(ArrayList<File> fileList, EventViewerDTO eventViewerDTOObj, 
    long startTime, long endTime, String filterStr, String heiraricalComponentStr, String vectorName, EventViewerDataDTO eventViewerDataDTO, long altEpochTime) 
  {
    try 
    {
      // Rows follow file order, and files follow the order given; the caller may re-sort them.
      ArrayList<ArrayList<EventColumnDataDTO>> arrEventDataDTO = new ArrayList(); // 1 element of ArrayList where each row Data is there
      ArrayList<EventColumnDataDTO> genericEventRowData ;
      if (filterStr == null)
      {
        // A missing filter string acts like no filters at all.
        filterStr = "";
      }

      // Position i filters field id i. String.split drops trailing empty strings, so 'A,,' gives
      // just ['A'], while ',B' gives ['', 'B'] and filters only field 1.
      String[] arrFilters = filterStr.split(","); // each filter splitter
      // Shared by every row and file of this call: the padding and vector overrides below change
      // it once and stay for later rows, and the final list is what the response reports as
      // applied.
      ArrayList<String> listAllFilters = new ArrayList<String>(Arrays.asList(arrFilters)); // contains each filter
      if (ModuleDebugLevel.webDashboardLogs > 0)
      {
        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", "fileList == " + fileList.toString());
      }

      // Field separator, field definitions and timestamp column are read once and used for every
      // line.
      String fieldSeparator = eventViewerDTOObj.getMetaData().getFieldSeparator();
      ArrayList<EventFieldDefinitionDTO> eventFieldDefinitionDto = eventViewerDTOObj.getMetaData().getEventFieldDefinitionDto();
      int timeStampId = eventViewerDTOObj.getMetaData().getTimeStampId();

      for (int i = 0; i < fileList.size(); i++) 
      {
         String fileLine = "";

          File inputFileName = fileList.get(i);

          // Null entries in the file list are skipped.
          if (inputFileName != null)
          {
            // try-with-resources closes each file; an IOException returns null for the whole call
            // and drops the rows already built from earlier files.
            try (BufferedReader in = new BufferedReader(new FileReader(inputFileName))) 
            {
              while ((fileLine = in.readLine()) != null)
              {
                // A fresh row is made for each line, so a dropped line leaves no columns behind.
                genericEventRowData = new ArrayList<>();
                // Lines starting with '#' and empty lines are not data.
                if (fileLine.startsWith("#") || fileLine.equals(""))
                  continue;
                else 
                {
                  if (ModuleDebugLevel.webDashboardLogs > 1) 
                    Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " Method Called. line = " + fileLine +" FieldSepratr:"+fieldSeparator);
                  
                  //split on the field separator only outside of quoted fields
                  String[] eventDataArr = fileLine.split(fieldSeparator + "(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                  // The separator above is used as a regex, so characters such as '|' must be
                  // escaped in the configuration. The lookahead splits only where an even number
                  // of quotes follows, so with ',' the line a,"b,c",d gives a, "b,c" and d; the
                  // quotes stay until each field is stripped below.
                  String keyValueSeprator = eventViewerDTOObj.getMetaData().getKeyValueSeprator(); 

                  // With a key-value separator configured, each field not listed in
                  // Ignore_Key_Sepration_Indexes is replaced by the text after the separator's
                  // last occurrence: with '=' the field host=web1 becomes web1 and a=b=c becomes
                  // c, while a field without '=' is kept whole.
                  if(keyValueSeprator != null && !keyValueSeprator.trim().isEmpty())
                  {
                    ArrayList<String> listIgnoredIndex = new ArrayList<>();
                    if(eventViewerDTOObj.getMetaData().getIgnoreKeySeprationIndexes() != null && !eventViewerDTOObj.getMetaData().getIgnoreKeySeprationIndexes().trim().isEmpty())
                    {
                      String[] index =  eventViewerDTOObj.getMetaData().getIgnoreKeySeprationIndexes().trim().split(",");
                      listIgnoredIndex = new ArrayList(Arrays.asList(index));
                    }

                    if(listIgnoredIndex.size() > 1)
                      Collections.sort(listIgnoredIndex);

                    // indexCount points at the next ignored index: when fieldIdx reaches it, the
                    // field is kept whole and the pointer moves on, so with '0,3' fields 0 and 3
                    // keep their full text. The indexes are sorted as strings and must parse as
                    // integers, or the outer catch returns null.
                    int indexCount = 0;

                    for(int fieldIdx = 0; fieldIdx< eventDataArr.length; fieldIdx++)
                    {
                      int toBeIgnorIndex = -1;

                      if(listIgnoredIndex.size() > indexCount)
                        toBeIgnorIndex = Integer.parseInt(listIgnoredIndex.get(indexCount));

                      if(fieldIdx == toBeIgnorIndex && listIgnoredIndex.size() != 0)
                        indexCount += 1;
                      else
                      {
                        String[] eventKeyValSplit = eventDataArr[fieldIdx].split(eventViewerDTOObj.getMetaData().getKeyValueSeprator());
                        //for_now picking last Range data
                        eventDataArr[fieldIdx] = eventKeyValSplit[eventKeyValSplit.length - 1];
                      } 
                    }   
                  }

                  if (ModuleDebugLevel.webDashboardLogs > 1) 
                    Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " Method Called. eventDataArr = " + Arrays.asList(eventDataArr));
                  // A line with too few fields to hold the timestamp column is logged and skipped.
                  if(timeStampId >= eventDataArr.length)
                  {
                    Log.errorLog(className, "getAllDataWithFilteredFiles", "", "","timeStampIndex  " +  timeStampId + " in config is greater than the event data in csv" + eventDataArr.length);
                    continue;
                  }
                  else if (eventDataArr[timeStampId].trim().length() == 0 || eventDataArr[timeStampId].trim().equals("-"))
                  {
                    Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "" ," Timestamp is blank " + Arrays.asList(eventDataArr));
                    continue;
                  }
                  long timeStamp;
                  // A configured Time_Stamp_Formatter parses the text. Otherwise the field must be
                  // a number of milliseconds, which for the alert history viewer is counted from
                  // altEpochTime: 5000 with altEpochTime 1000000 gives 1005000. A non-numeric
                  // value here throws, and the outer catch returns null.
                  if(eventViewerDTOObj.getTimeStampFormatter() != null)
                  {
                    timeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(eventDataArr[timeStampId], eventViewerDTOObj.getTimeStampFormatter(), null);
                  }
                  else
                  {
                    if (eventViewerDataDTO.getDisplayName().equals("Alert Action History"))
                      timeStamp = Long.parseLong(eventDataArr[timeStampId]) + altEpochTime;
                    else
                      timeStamp = Long.parseLong(eventDataArr[timeStampId]);
                  }

                  // Hierarchy levels of the selected group, e.g. 'Tier>Server' gives the two
                  // levels Tier and Server.
                  String[] heiraricalComponent = heiraricalComponentStr.split(CONSTANT_KEY_SEPERATOR);
                  // Both bounds are inclusive; lines outside the range are read but yield no row.
                  if(timeStamp >= startTime && timeStamp <= endTime)
                  {
                    for (int column = 0; column < eventFieldDefinitionDto.size(); column++)
                    {
                      EventColumnDataDTO eventColumnDataDTO = new EventColumnDataDTO();
                      // The field id indexes both the split line and the filter list, so a line
                      // with fewer fields than the largest configured id throws, and the outer
                      // catch returns null.
                      int eventFieldId = eventFieldDefinitionDto.get(column).getFieldId();
                      eventColumnDataDTO.setFieldId(eventFieldId);
                      if (ModuleDebugLevel.webDashboardLogs > 3)
                      {
                        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", "Column Defination" + eventFieldDefinitionDto.get(column).toString());
                      }
  
                      String metaDataFilter = eventFieldDefinitionDto.get(column).getMetaDataForFilter();
                      // index ends as the last hierarchy level equal to the field's
                      // Meta_Data_For_Filter, ignoring case, or -1. A field without that setting
                      // has a null filter name, which equalsIgnoreCase never matches.
                      int index = -1;
                      for (int heraricy = 0; heraricy < heiraricalComponent.length; heraricy++)
                      {
                        if(ModuleDebugLevel.webDashboardLogs > 2) 
                        {
                          Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " heiraricalComponent[heraricy] "+heiraricalComponent[heraricy] +"  metaDataFilter "+metaDataFilter);
                        }
                        if(heiraricalComponent[heraricy].equalsIgnoreCase(metaDataFilter))
                        {
                          index = heraricy;
                        }
                      }
                      if (ModuleDebugLevel.webDashboardLogs > 3)
                      {
                        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", "Index" + index);
                      }
  
                      // Picks the vector's part at that level: with levels Tier>Server, filter
                      // name 'Server' (index 1) and vector 'T1>S1', the part 'S1' is selected. A
                      // null, empty or 'NA' vector, or a field with no level, selects nothing.
                      String selectedVectorStr = "";
                      if(vectorName != null) 
                        {
                          if(!vectorName.equalsIgnoreCase("") && !vectorName.equalsIgnoreCase("NA") )
                          {
                            if (ModuleDebugLevel.webDashboardLogs > 3) 
                              Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " Valid Vector" + vectorName);
                            String[] split = vectorName.split(">");
                            if(index > -1 && index < split.length)
                            {
                              selectedVectorStr = split[index];
                            }
                          }
                        }  

                      if (ModuleDebugLevel.webDashboardLogs > 3) 
                        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " vectorName " + vectorName + "  selectedVectorStr: " + selectedVectorStr );

                      //listAllFilters has all applied filters i.e MetaData Based, Status based etc
  
                      while (listAllFilters.size() <= eventFieldId + 1) 
                        listAllFilters.add("");
                      // The loop above pads the filter list with empty entries through
                      // eventFieldId + 1, so both get and set are in range; a selected vector part
                      // then replaces whatever the request sent for this field.
                      if(!selectedVectorStr.equalsIgnoreCase(""))
                      {
                        listAllFilters.set(eventFieldId, selectedVectorStr.trim());
                      }
  
                      if (ModuleDebugLevel.webDashboardLogs > 2) 
                      {
                        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " eventDataArr[eventFieldId].trim() " + eventFieldId + listAllFilters);
                        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " selectedVectorStr " + selectedVectorStr);
                      }
                      if (ModuleDebugLevel.webDashboardLogs > 1) 
                      {
                        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " eventDataArr[eventFieldId].trim() " + eventDataArr[eventFieldId].trim());
                        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " Filters " + Arrays.asList(arrFilters));
                      }
                      if(listAllFilters.size() > eventFieldId)
                      {
                        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", "Filters:"+listAllFilters.get(eventFieldId).equalsIgnoreCase(eventDataArr[eventFieldId].trim())+"Next: "+ listAllFilters.get(eventFieldId).equalsIgnoreCase("NAN"));
                      }
                      // A non-empty filter that differs from the trimmed value, ignoring case,
                      // drops the whole line: the row is replaced by an empty one, which is not
                      // added, and later columns are not built.
                      if (listAllFilters.size() > eventFieldId && !listAllFilters.get(eventFieldId)
                              .equalsIgnoreCase(eventDataArr[eventFieldId].trim()) && !listAllFilters.get(eventFieldId).equalsIgnoreCase(""))
                      {
                        genericEventRowData = new ArrayList<>();
                        break;
                      }
  
                      // show "-" instead of an empty value
                      eventDataArr[eventFieldId] = eventDataArr[eventFieldId].replaceAll("^\"|\"$", "");
                      // The replace just above strips one leading and one trailing quote, so "b,c"
                      // becomes b,c and "" becomes empty; an empty or blank value is then shown as
                      // '-'.
                      if (eventDataArr[eventFieldId].trim().length() == 0)
                      {
                        eventDataArr[eventFieldId] = "-";
                      }
  
                      // Without a formatter, the epoch value is rewritten as display text via
                      // ExecutionDateTime, using the same altEpochTime offset for the alert
                      // history viewer as in the range check.
                      if (eventFieldId == timeStampId && eventViewerDTOObj.getTimeStampFormatter() == null)
                      {
                        long paramValue = Long.parseLong(eventDataArr[eventFieldId]);
                        if (eventViewerDataDTO.getDisplayName().equals("Alert Action History"))
                        {
                          eventDataArr[eventFieldId] = ExecutionDateTime.getDateInFormattedString(paramValue + altEpochTime);
                        }
                        else
                          eventDataArr[eventFieldId] = ExecutionDateTime.getDateInFormattedString(paramValue);
                      }
  
                      // Alert history columns are converted by field id: 9 is parsed as a byte and
                      // shown as AlertUtility's severity text; 6, 7 and 11 go through
                      // getReplacesASCIIByChars; 12 has each '%09' turned into a line break before
                      // that same call.
                      if(eventViewerDataDTO.getDisplayName().equals("Alert Action History"))
                      {
                        if(eventFieldId == 9)
                          eventDataArr[eventFieldId] = AlertUtility.getAlertSeverity(Byte.parseByte(eventDataArr[eventFieldId]));
                        else if(eventFieldId == 11)
                        {
                          eventDataArr[eventFieldId] = AlertUtility.getReplacesASCIIByChars(eventDataArr[eventFieldId]);
                        }
                        else if(eventFieldId == 12)
                        {
                          eventDataArr[eventFieldId] = AlertUtility.getReplacesASCIIByChars(eventDataArr[eventFieldId].replaceAll("%09", "\n"));
                        }
                        else if(eventFieldId == 6)
                          eventDataArr[eventFieldId] = AlertUtility.getReplacesASCIIByChars(eventDataArr[eventFieldId]);
                        else if(eventFieldId == 7)
                          eventDataArr[eventFieldId] = AlertUtility.getReplacesASCIIByChars(eventDataArr[eventFieldId]);
                      }
                      eventColumnDataDTO.setFieldValue(eventDataArr[eventFieldId]);
                      genericEventRowData.add(eventColumnDataDTO);
                    }
  
                    if (ModuleDebugLevel.webDashboardLogs > 1) 
                    {
                      Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", "genericEventRowData" + genericEventRowData );
                    }
                   
                    // Rows emptied by a filter, or built with no field definitions, are not added.
                    if (!genericEventRowData.isEmpty())
                      arrEventDataDTO.add(genericEventRowData);
                  }
                }
              }
            }
            catch(IOException e)
            {
              Log.errorLog(className, "getAllDataWithFilteredFiles", "", "","Exception in reading File - "+inputFileName + "Exception"+ e);
              return null;
            }
          }
      }
      // The merged filters, padding and vector overrides included, go back to the caller in the
      // response DTO.
      eventViewerDataDTO.setListAppliedFilters(listAllFilters);
      return arrEventDataDTO;

    }
    catch (Exception e) 
    {
       // Any other failure, such as a bad number, an index past the line's fields or a null from
       // the configuration, is logged and gives null, which getEventViewerDataDTO reports as error
       // 101.
       Log.errorLog(className, "getAllDataWithFilteredFiles", "", "","Exception - " + e);
       Log.stackTraceLog(className, "getEventViewerDataDTO", "", "","Exception = ", e);
    }
    return null;
  }

  /**
   * Gets the data of the selected event viewer from its files or graph data.
   *
   * @param params request parameters
   * @return the event viewer data, with an error code set on failure
   */
  public EventViewerDataDTO getEventViewerDataDTO(GenericEventViewerParam params) 
  {
    EventViewerDataDTO eventViewerResp = new EventViewerDataDTO();
    try 
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
      {
        Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","Method Called."+ "Params == " + params.toString());
      }
      // Both stay 0 unless the viewer exists; the times are epoch milliseconds parsed from the
      // request.
      long startTime = 0;
      long endTime = 0;
      /*
       * mapEventViewer contains all enabled event viewers keyed by display name
       */
      if (mapEventViewer.containsKey(params.getSelected_event_viewer())) 
      {
        // Header fields are copied before any data is read, so even the early returns below carry
        // the display name, scroll limit, threshold and field definitions.
        EventViewerDTO eventViewerDTOObj = mapEventViewer.get(params.getSelected_event_viewer());
        eventViewerResp.setDisplayName(eventViewerDTOObj.getDisplayName());
        eventViewerResp.setScrollFieldsLimit(eventViewerDTOObj.getMetaData().getScrollFieldsLimit());
        eventViewerResp.setScoreThreshold(eventViewerDTOObj.getMetaData().getScoreThreshold());
        
        if (ModuleDebugLevel.webDashboardLogs > 0) 
        {
          Log.debugLogAlways(className, "getEventViewerDataDTO", "", "",
                  "eventViewerDTOObj.getMetaData().getEventFieldDefinitionDto()  = "
                  + eventViewerDTOObj.getMetaData().getEventFieldDefinitionDto());
        }

        eventViewerResp.setEventFieldDefinitionDto(eventViewerDTOObj.getMetaData().getEventFieldDefinitionDto());

        // 'File' and 'RTG' are the two handled source types; any other value reaches the final
        // return with no rows and no error code.
        String sourceType = eventViewerDTOObj.getMetaData().getSourceType();

        /*
         * Getting Start Time and Last Time From UI converting into milliseconds
         */
        String startDateNTime = params.getStartDate() + " " + params.getStartTime();
        String endDateNTime = params.getEndDate() + " " + params.getEndTime();
        // Date and time from the request are joined with a space and parsed as MM/dd/yyyy
        // HH:mm:ss.
        startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDateNTime, "MM/dd/yyyy HH:mm:ss", null);
        endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDateNTime, "MM/dd/yyyy HH:mm:ss", null);
        if (ModuleDebugLevel.webDashboardLogs > 0)
        {
          Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","start and End Time= " + startTime + endTime);
        }
        // When both parse to 0, the response goes back with only its header fields and no error
        // code.
        if (startTime == 0 && endTime == 0)
          return eventViewerResp;

        if (ModuleDebugLevel.webDashboardLogs > 0)
        {
          Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","start and End Time= " + startTime + endTime);
        }

        // Wall-clock start of the data fetch, read only for the duration logged after the file
        // rows are built.
        long startTimeEventViewerDataEpochMillis = System.currentTimeMillis();
        if (ModuleDebugLevel.webDashboardLogs > 0) 
        {
          Log.debugLogAlways(className, "getEventViewerDataDTO", "", "",
                  "startTime  = " + startTime + "  ,endTime=" + endTime);
          Log.debugLogAlways(className, "getEventViewerDataDTO", "", "",
                  "mapEventViewer  = " + mapEventViewer + "  ,Map contains Event="
                  + mapEventViewer.containsKey(params.getSelected_event_viewer()));
          
          Log.debugLogAlways(className, "getEventViewerDataDTO", "", "",
                  "eventViewerDTOObj.getMetaData().getEventFieldDefinitionDto()  = " + eventViewerDTOObj);
        }
        // When this is null the RTG branch returns early, while the graph names below are still
        // requested with it.
        WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj()
                .getDashboardClient(params.getClient_connection_key());
        /*
         * creating specified time with list of start date and end Date
         */
        String specifiedTimeKey = "SPECIFIED_TIME_" + startTime + "_" + endTime;
        // The key 'SPECIFIED_TIME_<start>_<end>', e.g. SPECIFIED_TIME_1000_2000, names the
        // requested window; it gives the window used for graph names and, in the RTG branch, the
        // block size.
        CommonUtils commonUtils = new CommonUtils();
        // A non-numeric test run throws here, and the catch answers with error 101.
        int testRunNum = Integer.parseInt(params.getTestRun());
       
        Long[] startAndEndTime = commonUtils.getStartEndTimeForDiscontinueGraphs(testRunNum,specifiedTimeKey);
        GraphNames graphNames = new CommonUtils().createGraphNamesForDisconinueGraph(testRunNum,webDashboardClient,startAndEndTime[0], startAndEndTime[1]);

        if (sourceType.equals("File")) 
        {   
          /*
           * Using File source Type
           */
          String[] fileList = rptUtilsBean.split(eventViewerDTOObj.getMetaData().getSource(),"*");
          //remove all the dots from the last part of the source pattern
          fileList[fileList.length - 1] = fileList[fileList.length - 1].replace(".", "").trim();

          if (ModuleDebugLevel.webDashboardLogs > 0)
          {
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","fileList  = " + Arrays.toString(fileList));
          }
          // With a Source such as logs/ev_*.csv, the pieces are logs/ev_ and .csv, and the last
          // has just been reduced to csv; pattern[0] gives the folder and name prefix, and the
          // last piece gives the suffix.
          String sampleFileNameDatePattern = eventViewerDTOObj.getMetaData().getFileNamePatternFormat();
          int intervalTimeInHours = eventViewerDTOObj.getMetaData().getLogGenerationIntervalInHours();
          // start of the start day, used for selecting the files
          long startDayTime = ExecutionDateTime.convertFormattedDateToMilliscond(params.getStartDate(), "MM/dd/yyyy", null);
          if (ModuleDebugLevel.webDashboardLogs > 0) 
          {
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","fileList  = " + Arrays.toString(fileList));
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","Data"+startDayTime+ endTime);
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","Data"+Integer.parseInt(params.getTestRun()));
          }
          boolean isLoadNoPatternFile = eventViewerDTOObj.getMetaData().isLoadNoPatternFile();
          ArrayList<File> validFileList = new ArrayList<>();
          // Partition mode wins over test-run mode when both flags are set, and with neither flag
          // the name-time scan is used. All three get the start of the start day, not the start
          // time, as their lower bound; the exact time filter is applied later, per line.
          if(eventViewerDTOObj.getMetaData().isPartitionModeFile()){
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","fileList  = " + Arrays.toString(fileList) +startDayTime+ endTime+Integer.parseInt(params.getTestRun()));

            validFileList = getAllValidPartitionFileList(fileList, startDayTime, endTime, Integer.parseInt(params.getTestRun()));
          
          } else if(eventViewerDTOObj.getMetaData().isTestRunDependentFile()){

            validFileList = getAllValidTRDependFileList(fileList, sampleFileNameDatePattern, startDayTime, endTime, intervalTimeInHours, isLoadNoPatternFile, Integer.parseInt(params.getTestRun()));
          
          } else {
            validFileList = getAllValidEventFileList(fileList, sampleFileNameDatePattern, startDayTime, endTime, intervalTimeInHours, isLoadNoPatternFile);
          }

          if (ModuleDebugLevel.webDashboardLogs > 0) 
          {
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "",
                    "fileList  = " + validFileList);
          }
          // No files for the window gives error 1102, distinct from the 101 used when there are no
          // rows.
          if (validFileList == null || validFileList.size() == 0) 
          {
            Log.errorLog(className, "getEventViewerDataDTO", "", "","fileList is null. So returning..");
            eventViewerResp.setErrorCode(1102);
            return eventViewerResp;
          }
          /*
           * Getting the group vectors name form ggv
           */
          String heiraricalComponent="";
          // Without a group selection, ggv stays three nulls, so the length check below still
          // passes and vectorName becomes null, which the file reader treats as no selection.
          String[] ggv=new String[3];
          if(params.getSelectedGGvName() != null && !params.getSelectedGGvName().equals("undefined") && params.getSelectedGGvName().length() > 0)
          {
           // Split into at most three parts, so the vector part may contain '-': '12-2-T1>S1'
           // gives 12, 2 and T1>S1. The first part is the group id whose hierarchy string is
           // looked up; a selection with fewer than three parts leaves vectorName empty.
           ggv = params.getSelectedGGvName().split("-", 3);
           heiraricalComponent =  graphNames.getHirarchicalComponentByGroupId(Integer.parseInt(ggv[0]));
           if(ModuleDebugLevel.webDashboardLogs > 0) 
             Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","ggv  = " + Arrays.toString(ggv));
          }
          String vectorName = "";
          if(ggv.length > 2)
          {
            vectorName = ggv[2];
          }
          if (ModuleDebugLevel.webDashboardLogs > 0) 
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","heiraricalComponent  = " + heiraricalComponent);
          
          // Only the alert history viewer reads the offset; the -1 set for other viewers is never
          // used.
          long altEpochTime = -1;
          if (eventViewerResp.getDisplayName().equals("Alert Action History")) 
          {
            // The test run's getCavEpochTime value is multiplied by 1000 to match the millisecond
            // times; a non-positive result falls back to a fixed UTC epoch from ExecutionDateTime.
            altEpochTime =  rptUtilsBean.getCavEpochTime(testRunNum) * 1000L;
            if (altEpochTime <= 0)
            {
              altEpochTime = ExecutionDateTime.getEpochTimeStamp("2014", TimeZone.getTimeZone("UTC"));
            }
          }
          Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","heiraricalComponent  = " + heiraricalComponent);
          ArrayList<ArrayList<EventColumnDataDTO>> arrEventDataDTO = getAllDataWithFilteredFiles(validFileList, eventViewerDTOObj, startTime, endTime, params.getAppliedFilters(), heiraricalComponent, vectorName, eventViewerResp, altEpochTime);
          long endTimeEventViewerDataEpochMillisLater = System.currentTimeMillis();
          // Duration and bounds are logged in whole seconds, truncated by integer division.
          Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","Total Time  = " + (endTimeEventViewerDataEpochMillisLater - startTimeEventViewerDataEpochMillis)/1000 +"  Start Time: "+ startTimeEventViewerDataEpochMillis/1000 +" End Time: "+ endTimeEventViewerDataEpochMillisLater/1000);

          // The audit entry is written before the result is checked, so it is logged even when the
          // call then reports no data.
          if (eventViewerResp.getDisplayName().equals("Alert Action History")) 
          {
            StringBuffer sb = new StringBuffer();
            sb.append("Alert Action History").append(" is ").append("applied").append(" for ");
            sb.append(params.getStartDate()+" "+params.getStartTime()).append(" to ");
            sb.append(params.getEndDate()+" "+params.getEndTime());
            CavAuditLogger.log(3, params.getUserName(), params.getProductKey(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Alert Action History"), ActivityName.ALERT_ACTION_HISTORY_UPLOAD.getActivityName(), sb.toString());
          }

          // Null means a read or parse failure, and empty means no matching line; both give error
          // 101.
          if (arrEventDataDTO == null || arrEventDataDTO.size() == 0) 
          {
            Log.errorLog(className, "getEventViewerDataDTO", "", "","No data available for current time..");
            eventViewerResp.setErrorCode(101);
            return eventViewerResp;
          }
          if (eventViewerResp.getDisplayName().equals("Alert Action History")) 
          {
            // Sorts the alert rows newest first before they go into the response.
            getAlertActionHistoryData(arrEventDataDTO); 
          }
          eventViewerResp.setEventRowDataDTO(arrEventDataDTO);
          return eventViewerResp;
        }
        else if (sourceType.equals("RTG")) 
        {
          /*
           * Using RTG source Type for generic graph case i.e service monitor
           */
          ArrayList<ArrayList<EventColumnDataDTO>> arrEventDataDTO = new ArrayList(); // 1 element of ArrayList where each row Data is there
          WebGraphTimeReqHandler webGraphTimeReqHandlerObj = new WebGraphTimeReqHandler();
          /*
           * preparing testRunDataType for fetching the graph data
           */
          if(webDashboardClient == null){
            // Without a dashboard client there is no view setting, so the response goes back with
            // only its header fields and no error code.
            return eventViewerResp;
          }

          // A numeric viewBy becomes the block size, while null, 'null' or 'auto' leave it at -1;
          // any other non-numeric value throws and yields 101.
          String viewBy = webDashboardClient.getFavoriteJsonDTO().getViewBy();
          int blockSize = -1;

          if (viewBy != null && !viewBy.equals("null") && !viewBy.equalsIgnoreCase("auto")) 
          {
            blockSize = Integer.parseInt(viewBy);
          }

          // Unless only the last sample is wanted, the block size is replaced by the value
          // TestRunDataType derives from the window key and the test run's progress interval,
          // overriding viewBy.
          if(!params.isLastSampleData())
          {
            /*
             * getting the best value per block for specified time
             */
            blockSize = TestRunDataType.getResolutionValueBasedOnSpecifiedTimeKey(specifiedTimeKey, (int)new CommonUtils().getTestRunProgressInterval(Integer.parseInt(params.getTestRun()),params.getClient_connection_key()
            		));
            if(ModuleDebugLevel.webDashboardLogs > 0) 
              Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","Best Value data  = " + blockSize);

          }
          // A specified-time request over the window, with the bounds given both as strings and as
          // millisecond fields.
          TestRunDataType testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, blockSize, -1, startTime + "", endTime + "", false, false);
          testRunDataType.setStartTimeInMillis(startTime);
          testRunDataType.setEndTimeInMillis(endTime);

          String appliedFilters = "";
          if (params.getAppliedFilters() != null) 
          {
            appliedFilters = params.getAppliedFilters();
          }
          //It Will Contain Filters for each column and Status,Source_Type Etc
          String[] arrFilters = appliedFilters.split(",");
          // Works like listAllFilters in the file path: positional by field id, shared across all
          // rows, padded and overridden by selections, and returned in the response.
          ArrayList<String> allFilterStatus = new ArrayList<String>(Arrays.asList(arrFilters));
          ArrayList<EventFieldDefinitionDTO> eventFieldDTO = eventViewerDTOObj.getMetaData().getEventFieldDefinitionDto();
          String source = "";
          // A missing Source becomes empty; its group id then fails to parse, which gives 101.
          if (eventViewerDTOObj.getMetaData().getSource() != null) 
          {
            source = eventViewerDTOObj.getMetaData().getSource();
          }
          if (ModuleDebugLevel.webDashboardLogs > 0) 
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","filter value---- " + eventViewerDTOObj.getMetaData().isApplyFilter());
          
          if (eventViewerDTOObj.getMetaData().isApplyFilter()) 
          {
            eventViewerDTOObj.getMetaData().isApplyFilter();
          }

          /*
           * source is coming like grpID-grpinstId where grpId is group ID based on event name like test server health for service monitor
           */
          String[] arrGroup = source.split("-");
          if (arrGroup == null) 
          {
            Log.errorLog(className, "getEventViewerDataDTO", "", "","Group Info is null..");
            eventViewerResp.setErrorCode(101);
            return eventViewerResp;
          }

          // Source is '<group id>-<group instance id>', e.g. '10-3'. A source without '-' lacks
          // the second part, which throws as soon as a vector key is built.
          String[] newVectorNames = graphNames.getVectorNamesArrByGroupId(Integer.parseInt(arrGroup[0]));
          if(ModuleDebugLevel.webDashboardLogs > 0) 
          {
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","newVectorNames"+ newVectorNames );
            Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","ArrGraphUniqueKeyDTO."+ Arrays.asList(newVectorNames));
          }
          //all graph keys of the group's vectors that have graph data
          ArrayList<GraphUniqueKeyDTO> ArrGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
          GraphUniqueKeyDTO graphUniqueKeyDTO;


          for(int i=0; i < newVectorNames.length; i++)
          {
            graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(arrGroup[0]), Integer.parseInt(arrGroup[1]), newVectorNames[i], graphNames); 
            if(ModuleDebugLevel.webDashboardLogs > 2) 
              Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","graphUniqueKeyDTO" +graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO));
            // One key is built per vector of the group, and only keys whose graph data index is
            // above 0 are kept, so a vector with index 0 or below gets no rows.
            if(graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO) > 0)
            {
              ArrGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
            }
          }


          
          // A single request fetches samples for all kept keys over the window.
          TimeBasedTestRunData timeBasedTestRunData = webGraphTimeReqHandlerObj.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataType, Integer.parseInt(params.getTestRun())
                  , ArrGraphUniqueKeyDTO, null);
          //For each Component like Test Servers etc
          for(int graphKeyIndex =0;graphKeyIndex<ArrGraphUniqueKeyDTO.size();graphKeyIndex++)
          {
            if(ModuleDebugLevel.webDashboardLogs > 2) 
            {
              Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","ArrGraphUniqueKeyDTO."+ArrGraphUniqueKeyDTO.get(graphKeyIndex).toString()) ;
              Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","TimeBasedTestRunData."+timeBasedTestRunData.toString());
            }
            String[] arrGraphName = graphNames.getAllGraphNamesByGroupId(Integer.parseInt(arrGroup[0]));
            String[] heiraricalComponent = graphNames.getHirarchicalComponentByGroupId(Integer.parseInt(arrGroup[0])).split(">");
            // Interval from the graph names, subtracted from the last sample's time to show the
            // previous sample time.
            int interval = graphNames.getInterval();
            if (ModuleDebugLevel.webDashboardLogs > 0) 
            {
              Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","TimeBasedTestRunData." + Arrays.asList(heiraricalComponent));
            }
            int timeStampId = eventViewerDTOObj.getMetaData().getTimeStampId();
            if (ModuleDebugLevel.webDashboardLogs > 2)
            {
              Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","Last Sample.  " + params.isLastSampleData() +"   "+arrGraphName.length);
            }
            long[] timeStampArr = timeBasedTestRunData.arrTimeStamp;
            double[] samplesData = timeBasedTestRunData.getTimeBasedDTO(ArrGraphUniqueKeyDTO.get(graphKeyIndex)).getArrGraphSamplesData();
            int loopCount = 0;
            // When only the last sample is wanted, one row per vector uses the absolute timestamp
            // and the final sample value; otherwise every sample makes a row.
            if(params.isLastSampleData())
            {
              loopCount = 1;
            }
            else
            {
              loopCount =timeBasedTestRunData.getDataItemCount();
            }
            long timeStampArrForSample[] = new long[loopCount];
            double samplesVectorData[] = new double[loopCount];
            int vectorArrLength = timeBasedTestRunData.getDataItemCount(); // every vector has same data Items
            if(params.isLastSampleData())
            {
              timeStampArrForSample[0] = timeBasedTestRunData.getAbsTimeStamp();
              samplesVectorData[0] = samplesData[vectorArrLength - 1];
            }
            else
            {
              // Copies in reverse so rows run newest first: with 3 items, i = 0, 1, 2 take
              // positions 2, 1, 0.
              for(int i = 0;i<loopCount;i++)
              {
                timeStampArrForSample[i] = timeStampArr[vectorArrLength - i - 1];
                samplesVectorData[i] = samplesData[vectorArrLength - i - 1];
              }
            }


            if (ModuleDebugLevel.webDashboardLogs > 2)
            {
              Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","timeStampArrForSample Name.  " + Arrays.toString(timeStampArrForSample));
              Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","samplesData Name.  " + Arrays.toString(samplesVectorData));
            }
            for(int tsa=0;tsa<loopCount;tsa++)
            {
              ArrayList<EventColumnDataDTO> genericEventRowData = new ArrayList<>();
              String vectorName = ArrGraphUniqueKeyDTO.get(graphKeyIndex).getVectorName();
              if (ModuleDebugLevel.webDashboardLogs > 2)
              {
                Log.debugLogAlways(className, "getEventViewerDataDTO", "", "","Vector Name.  " + vectorName);
              }

              // The limit keeps at most (field definitions - 2) parts, with the last part holding
              // the rest: with 5 definitions and 'T1>S1>I1>x' the parts are T1, S1 and I1>x. With
              // 2 or fewer definitions the limit is 0 or negative, and all parts are split out.
              String[] arrVectorName = vectorName.split(">", eventFieldDTO.size() - 2);
              if (ModuleDebugLevel.webDashboardLogs > 2) 
              {
                Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " arrVectorName " + Arrays.asList(arrVectorName));
              }

              HashMap<String, String> hmConfigData = null;
              String secondKey = "";
              int confIdentifier = -1;
              String[] topoIdentifier = null;
              if (eventViewerDTOObj.getMetaData().getTopologyIdentifier() != null) 
              {
                // Topology_Identifier holds three '>'-separated field ids whose vector parts are
                // captured as tier, server name and key for the config lookup; Config_Identifier
                // is the field that receives the looked-up value.
                topoIdentifier = eventViewerDTOObj.getMetaData().getTopologyIdentifier().split(">");
                confIdentifier = eventViewerDTOObj.getMetaData().getConfigIdentifier();
                // The monitor name is a static field that getHealthCheckConfigData reads, so
                // setting it and loading the map happen under one class lock; this stops
                // concurrent requests for other viewers from swapping it in between. The files are
                // read again for every row.
                synchronized (EventViewer.class)
                {
                  OVERALL_SERVER_HEALTH_STATS_MONITOR = eventViewerDTOObj.getMetaData().getServerType() != null
                          ? eventViewerDTOObj.getMetaData().getServerType() : "OverallServerHealthExtendedV2Stats";
                  hmConfigData = getHealthCheckConfigData(params.getTestRun());
                }
              }
              String tempTier = "";
              String tempServerName = "";
              String tempKey = "";
              for (int i = 0; i < eventFieldDTO.size(); i++)//i contain the field id
              {
                EventColumnDataDTO eventColumnDataDTO = new EventColumnDataDTO();
                int eventFieldId = eventFieldDTO.get(i).getFieldId();
                eventColumnDataDTO.setFieldId(eventFieldId);
                if (ModuleDebugLevel.webDashboardLogs > 2) 
                {
                  Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " Filters " + Arrays.asList(arrFilters));
                  Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " Event Fields  Areee " + eventFieldDTO.get(i).getFieldName());
                }
                /*
                 * status from the sample value: 0 for zero, 1 for positive, else 2
                 */

                String status =samplesVectorData[tsa]+"";
                // Status code from the sample: exactly zero gives 0, a positive value gives 1,
                // anything else gives 2. E.g. 3.5 gives '3.5' and 1, -1.0 gives 2, and NaN gives
                // 'NaN' and 2, since NaN > 0 is false.
                int statusInt = 2;
                if (ModuleDebugLevel.webDashboardLogs > 2) 
                  Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " status " + status + "  eventFieldId " + eventFieldId);
                if(status.equals("0.0") || status.equals("0"))
                {
                  statusInt = 0;
                }
                else if(samplesVectorData[tsa] >0 )
                {
                  statusInt = 1;
                }

                /*
                 * processing meta data According to Field Id
                 */
                String metaDataFilter = eventFieldDTO.get(i).getMetaDataForFilter();
                int index = -1;
                // index is the last hierarchy level whose name matches the field's
                // Meta_Data_For_Filter, ignoring case, or -1.
                for (int heraricy = 0; heraricy < heiraricalComponent.length; heraricy++) 
                {
                  //Verify which index of heiraricalComponent does Vector_name matches
                  Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " heiraricalComponent[heraricy] "
                          + heiraricalComponent[heraricy] + "  metaDataFilter " + metaDataFilter);
                  if (heiraricalComponent[heraricy].equalsIgnoreCase(metaDataFilter)) 
                  {
                    index = heraricy;
                  }
                }

                //We need to get The Selected Vector Name
                String selectedVectorStr = "";
                // A null or empty selection sets no filter here.
                if(params.getSelectedGGvName() != null && !params.getSelectedGGvName().equalsIgnoreCase("") ) 
                {
                  // The selection is split as in the file path. For the field named 'status', a
                  // second part of 2 filters for code 1 and a second part of 3 filters for code 0.
                  // Other fields take the vector part at their level, e.g. 'T1>S1' at index 1
                  // gives 'S1'.
                  String[] ggv2 = params.getSelectedGGvName().split("-", 3);

                  if(eventFieldDTO.get(i).getFieldName().equalsIgnoreCase("status") && ggv2.length > 1)
                  {
                    if(ggv2[1].equalsIgnoreCase("2"))
                    {
                      selectedVectorStr = "1";
                    }
                    else if(ggv2[1].equalsIgnoreCase("3"))
                    {
                      selectedVectorStr = "0";
                    }
                  }


                  else if (ggv2.length > 2) 
                  {
                    if(ModuleDebugLevel.webDashboardLogs > 2)
                    {
                      Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " ggv[2] " + ggv2[2] );
                    }
                    String[] split = ggv2[2].split(">");

                    if(index > -1 && index < split.length)
                    {
                      selectedVectorStr = split[index];
                    }
                  }
                }



                //listAllFilters has all applied filters i.e MetaData Based, Status based etc

                while (allFilterStatus.size() <= eventFieldId + 1) 
                  allFilterStatus.add("");
                // After padding through eventFieldId + 1, a selection overrides the request's
                // filter for this field and stays for later rows.
                if(!selectedVectorStr.equalsIgnoreCase(""))
                {
                  allFilterStatus.set(eventFieldId, selectedVectorStr.trim());
                }

                if (ModuleDebugLevel.webDashboardLogs > 2) 
                {
                  Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " index " +index + "  selectedVectorStr " + selectedVectorStr+"metaDataFilter"+metaDataFilter);
                  Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", " status " + status + "existStatus" + statusInt + "  eventFieldId " + eventFieldId+"listAppliedFilters"+allFilterStatus.toString());
                }

                /* if status is NaN and NaN data is not to be shown
                 * then skip this field
                 */
                if(status.equalsIgnoreCase("NAN") && !eventViewerDTOObj.getMetaData().isShowNaNData())
                {
                  Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", "Status is NaN and Not Showing NaN Data");
                  continue;
                }

                if (ModuleDebugLevel.webDashboardLogs > 2)
                {
                  Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", "arrVectorName[index]" + Arrays.asList(arrVectorName) + "  test" + allFilterStatus.toString());
                }
                //Check Applied Filters
                if (allFilterStatus == null ||  allFilterStatus.size() > eventFieldId && !(allFilterStatus.get(eventFieldId).trim().equalsIgnoreCase((statusInt+"")))   && !allFilterStatus.get(eventFieldId).trim().equalsIgnoreCase("")
                        && ( index <= -1 || !(allFilterStatus.get(eventFieldId).trim().equalsIgnoreCase(arrVectorName[index]))))
                {
                  // Reached when the field's filter is non-empty and matches neither the status
                  // code nor, for a field with a level, the vector part at that level. Both tests
                  // apply to every field, so a filter '1' on any field passes for a positive
                  // sample. The row is emptied and left, so it is not added.
                  genericEventRowData = new ArrayList<>();
                  break; //row does not match the applied filters, drop it
                }

                // The timestamp column shows the sample time. lastSampleTime gets '<time> && <time
                // minus interval>', with the second part filled only for last-sample requests, and
                // the last row processed sets it.
                if(eventFieldId == timeStampId)
                {
                  String displayTimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArrForSample[tsa], "MM/dd/yyyy HH:mm:ss", null);
                  String diffinterval = "";
                  if(loopCount == 1)
                  {
                    diffinterval = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampArrForSample[tsa]-interval, "MM/dd/yyyy HH:mm:ss", null);
                  }

                  eventColumnDataDTO.setFieldValue(displayTimeStamp);
                  eventViewerResp.setLastSampleTime(displayTimeStamp + " && " +  diffinterval);
                }
                else if(eventFieldDTO.get(i).getFieldName().equalsIgnoreCase("status"))
                {
                  // The status column shows the raw sample text, e.g. '0.0' or 'NaN', not the
                  // code.
                  eventColumnDataDTO.setFieldValue(status);
                }
                else 
                {
                  // Other fields take the vector part at the hierarchy level that has the field's
                  // name, provided a Topology_Identifier is configured; a field with no such level
                  // gets no value set. Matching fields named in Topology_Identifier also fill
                  // tempTier, tempServerName and tempKey.
                  for(int m=0; m < heiraricalComponent.length; m++)
                  {
                    //take the vector part at the hierarchy level matching the field name
                    if(heiraricalComponent[m].equalsIgnoreCase(eventFieldDTO.get(i).getFieldName()) && m < arrVectorName.length
                            && eventViewerDTOObj.getMetaData().getTopologyIdentifier() != null)
                    {
                      if(eventColumnDataDTO.getFieldId() == Integer.parseInt(topoIdentifier[0]))
                        tempTier = arrVectorName[m];
                      if(eventColumnDataDTO.getFieldId() == Integer.parseInt(topoIdentifier[1]))
                        tempServerName = arrVectorName[m];
                      if(eventColumnDataDTO.getFieldId() == Integer.parseInt(topoIdentifier[2]))
                        tempKey = arrVectorName[m];
                      eventColumnDataDTO.setFieldValue(arrVectorName[m]);
                      if (ModuleDebugLevel.webDashboardLogs > 2)
                      {
                        Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", "selectedVectorStr" + selectedVectorStr
                                  +"Data"+arrVectorName[m]+"Compare"+selectedVectorStr.equalsIgnoreCase(arrVectorName[m]));
                      }
                    }
                  }
                }
                genericEventRowData.add(eventColumnDataDTO);
              }
              if (ModuleDebugLevel.webDashboardLogs > 2) 
            {
              Log.debugLogAlways(className, "getAllDataWithFilteredFiles", "", "", "genericEventRowData" + genericEventRowData +"isEmpty"+genericEventRowData.isEmpty());
            }

            if (!genericEventRowData.isEmpty())
            {
              // With a topology identifier and a loaded health-check map, the Config_Identifier
              // column is filled from the map; otherwise the row is added as built.
              if (eventViewerDTOObj.getMetaData().getTopologyIdentifier() != null && hmConfigData != null) 
              {
                for (int i = 0; i < genericEventRowData.size(); i++)//i contain the field id
                {
                  EventColumnDataDTO eventColumnDataDTO = genericEventRowData.get(i);
                  if (eventColumnDataDTO.getFieldId() == confIdentifier) 
                  {                  
                    String serverHost = "";
                    // Lookup key from the captured parts: 'T1>S1>I1' when a key part was captured,
                    // else 'T1>S1', matching the tier>display name>instance keys of
                    // readHealthCheckFile.
                    if(tempKey != "" && tempKey != null)
                      secondKey = tempTier + CONSTANT_KEY_SEPERATOR + tempServerName + CONSTANT_KEY_SEPERATOR + tempKey;
                    else
                      secondKey = tempTier + CONSTANT_KEY_SEPERATOR + tempServerName;
                    serverHost = hmConfigData.get(secondKey); 
                    // When the direct lookup fails for an entry that is not a ping, Telnet or
                    // socket key, the first pattern entry found in the map whose instance part
                    // equals tempKey supplies a URL with its server placeholder filled in; map
                    // iteration order decides between several matches.
                    if(!(tempKey.equals(CONSTANT_SOCKET) || tempKey.equals(CONSTANT_PING) || tempKey.equalsIgnoreCase("socket")) && serverHost == null)
                    {
                      for (Map.Entry mapElement : hmConfigData.entrySet()) 
                      {
                        String key = (String) mapElement.getKey();
                        String patternTier = "";
                        String[] splittedTierStr = key.split(CONSTANT_KEY_SEPERATOR); // getting pattern tier to create http ip in loop
                        if(splittedTierStr.length > 1 && splittedTierStr[1].equalsIgnoreCase(CONSTANT_PATTERN_ENABLE))
                        {
                          if (splittedTierStr.length > 2 && splittedTierStr[2].equals(tempKey))
                          {
                            serverHost = createHttpIP((String)mapElement.getValue(), tempServerName, params.getTopoName());
                            break;
                          }
                        }
                      }  
                    }
                    // Set even when nothing was found, which leaves the column null.
                    eventColumnDataDTO.setFieldValue(serverHost);
                  }
                }
              } 
              else 
              {
                if(ModuleDebugLevel.webDashboardLogs > 0)
                  Log.debugLogAlways(className, "getEventViewerDataDTO", "", "", " either hmConfig size is null or topology indentifier is not present in configuration file."); 
              }
              arrEventDataDTO.add(genericEventRowData);
            }
            }
            
          }
          // No kept keys, or every row filtered out, gives error 101.
          if (arrEventDataDTO == null || arrEventDataDTO.size() == 0) 
          {
            Log.errorLog(className, "getEventViewerDataDTO", "", "","No data available for current time..");
            eventViewerResp.setErrorCode(101);
            return eventViewerResp;
          }
          eventViewerResp.setListAppliedFilters(allFilterStatus);
          eventViewerResp.setEventRowDataDTO(arrEventDataDTO);
          return eventViewerResp;
        }

      }
      else
      {
        // An unknown or disabled viewer name gives error 101.
        Log.errorLog(className, "getEventViewerDataDTO", "", "", "Exception - map not conatin Event " + mapEventViewer);
        eventViewerResp.setErrorCode(101);
        return eventViewerResp;
      }
    } catch (Exception e) 
    {
       // Any exception in either branch, including bad numbers in the request or configuration, is
       // logged and answered with error 101.
       Log.errorLog(className, "getEventViewerDataDTO", "", "","Exception - " + e);
       Log.stackTraceLog(className, "getEventViewerDataDTO", "", "","Exception = ", e);
       eventViewerResp.setErrorCode(101);
       return eventViewerResp;
    }
    // Reached for a source type other than File and RTG, with header fields only and no error
    // code.
    return eventViewerResp;
  }

  /**
   * Replaces the server placeholder in the given value with the server's host.
   *
   * @param httpIP value containing the server placeholder
   * @param serverName server whose host is used
   * @param topoName topology name
   * @return the replaced value, or null on error
   */
  private String createHttpIP(String httpIP, String serverName, String topoName) 
  {
    try 
    {
      // Loads the server map from the topology's Server.conf on first use and reuses it
      // afterwards, whatever topoName later calls pass.
      serverConfMap = createUpdateServerDataMap(false, null, topoName);
      // The map value is used as a regex replacement, so '$' or '\' in it are read specially. When
      // the placeholder is present and the server is missing from the map, the null replacement
      // throws and the catch returns null.
      return httpIP.replaceAll(CONSTANT_SERVER_NAME, serverConfMap.get(serverName));
    }
    catch(Exception e)
    {
      Log.errorLog(className, "createHttpIP", "", "","Exception - " + e);
      return null;
    }
  }

  /**
   * Sets the server map, or loads it from the topology's Server.conf if not loaded yet.
   *
   * @param useMap if true, serverData is used as the server map
   * @param serverData server map to use
   * @param topoName topology name
   * @return the server map
   */
  public static HashMap<String, String> createUpdateServerDataMap(boolean useMap, HashMap<String, String> serverData, String topoName)
  {
    try
    {
      // useMap true replaces the cache with serverData as given, even null, which makes the next
      // plain call load the file again.
      if(useMap)
        serverConfMap = serverData;
      else
      {
        // A cached map is returned as is; topoName is read only when nothing is cached.
        if(serverConfMap == null)
        {
          String topoNameVal = topoName;
          // The path is built before the null check, but nothing is read when topoName is null.
          String topologyServerFile = Config.getWorkPath() + "/topology/"+topoNameVal+"/Server.conf";
          if(topoNameVal == null)
          {
            Log.errorLog(className, "createUpdateServerDataMap", "", "","Topology Name is not available returning");
            return null;
          }
          // Each line is split on '|' (escaped, since split takes a regex) and stored with its
          // second column as key and its first as value: 'a|b' maps b to a. A line without '|'
          // throws, which leaves the cache unset and makes the method return null.
          Vector<String> serverData1 = rptUtilsBean.readFileInVector(topologyServerFile);
          HashMap<String, String> serverMap = new HashMap<>();

          for(String s : serverData1)
            {
              String[] arrTemp = s.split("\\|");
              serverMap.put(arrTemp [1], arrTemp [0]);
            }    
          // Assigned only after every line has parsed, so a failure never leaves a partial map
          // cached.
          serverConfMap = serverMap;
        }
  
      }
      return serverConfMap; 
    }
    catch(Exception e)
    {
      Log.errorLog(className, "createUpdateServerDataMap", "", "","Exception - " + e);
    }
    return null;
  }

  /**
   * Builds a map from lookup keys to description text out of a health-check JSON file. 'prop'
   * holds the defaults (ping pkt and i, http rto and cto, socket cto), and 'cfg' lists tiers, each
   * with its servers. Keys are tier>display name>SYSTEM for ping, tier>display name>instance for
   * http and socket, and tier>isPatternEnable>instance for http servers of a pattern tier. A later
   * entry with the same key replaces an earlier one. Any missing section, wrong JSON type or
   * unreadable file returns null.
   */
  private static HashMap<String, String> readHealthCheckFile(String filePath)
  {
    HashMap<String, String> hmConfigData = null;
    try
    {
      hmConfigData = new HashMap<>();
      JSONParser parser = new JSONParser();
      JSONObject jsonObject;
      try (FileReader reader = new FileReader(filePath))
      {
        jsonObject = (JSONObject) parser.parse(reader);
      }
      JSONObject properties = (JSONObject) jsonObject.get("prop");
      JSONArray servers = (JSONArray) jsonObject.get("cfg");
      // All three default sections must exist, or a null dereference here or below ends in the
      // catch.
      JSONObject ping = (JSONObject) properties.get("ping");
      String defaultPingPacket = (String) ping.get("pkt");
      String defaultPingInterval = (String) ping.get("i");
      JSONObject http = (JSONObject) properties.get("http");

     
      String defaultHttpRto = (String) http.get("rto");
      
      String defaultHttpCto = (String) http.get("cto");
      
      JSONObject socket = (JSONObject) properties.get("socket");
    
      String defaultSocketCto = (String) socket.get("cto");
      
      String patternUrl = "";  

      // Reset for each tier, so a tier without the key is not a pattern tier.
      String isPatternEnable = "false";
      for(int i = 0; i < servers.size(); i++)
      {
        JSONObject server = (JSONObject) servers.get(i);
        isPatternEnable = "false";
        // The flag is read as a string and counts only when it is exactly 'true'; a JSON boolean
        // there fails the cast and returns null.
        if(server.containsKey(CONSTANT_PATTERN_ENABLE))
        {
          isPatternEnable  = (String) server.get(CONSTANT_PATTERN_ENABLE);
        }
        String tier = (String) server.get("tier");
        JSONArray jsonArray = (JSONArray) server.get("servers");

        for(int j = 0; j < jsonArray.size(); j++)
        {
          JSONObject srvr = (JSONObject) jsonArray.get(j);
          String type = (String) srvr.get("t");
          StringBuilder valConfig = new StringBuilder();//for http
          StringBuilder valPing = new StringBuilder();
          StringBuilder valSocket = new StringBuilder();
          String key = "";
          String packet;          
          String interval;
          // Ping example: tier T1, dn P1, host h1 and pkt '-1' are stored under T1>P1>SYSTEM with
          // the text 'Type = ping, Packet = <default pkt>, Host = h1'.
          if(type.equals("ping"))
          {
            String hostName = (String) srvr.get("host");
            String displayName = (String) srvr.get("dn");
            JSONObject obj = (JSONObject) srvr.get("prop");
            packet = (String) obj.get("pkt");
            interval = (String) obj.get("i");
           
            // A missing or '-1' value takes the default from 'prop'; the same rule applies to rto
            // and cto below.
            if(packet == null || packet.equals("-1"))
              packet = defaultPingPacket;
            if(interval == null || interval.equals("-1"))
              interval = defaultPingInterval;
            
            key = tier + CONSTANT_KEY_SEPERATOR + displayName + CONSTANT_KEY_SEPERATOR + CONSTANT_PING;
            valPing.append("Type = ");
            valPing.append(type);
            valPing.append(", ");
            valPing.append("Packet = ");
            valPing.append(packet);
            valPing.append(", ");
            valPing.append("Host = ");
            valPing.append(hostName);
            
            hmConfigData.put(key, valPing.toString());
          }

          if(type.equals("http"))
          {

            String instanceId = (String) srvr.get("in");
            String url = (String) srvr.get("url");
            String displayName = (String) srvr.get("dn");
            JSONObject obj = (JSONObject) srvr.get("prop");
            String rto = (String) obj.get("rto");
           
            String cto = (String) obj.get("cto");
            
            if(rto == null || rto.equals("-1"))
              rto = defaultHttpRto;
            if(cto == null || cto.equals("-1"))
              cto = defaultHttpCto;
            // In a pattern tier the value is the tier's own URL, not the server's, and rto and cto
            // are left out; createHttpIP later fills that URL's server placeholder.
            if(isPatternEnable.equals("true"))
            {
              patternUrl= (String) server.get("URL");
              key = tier + CONSTANT_KEY_SEPERATOR + CONSTANT_PATTERN_ENABLE + CONSTANT_KEY_SEPERATOR + instanceId;
              valConfig.append("Type = ");
              valConfig.append(type);
              valConfig.append(", ");
              valConfig.append("Url = ");
              valConfig.append(patternUrl);
              hmConfigData.put(key, valConfig.toString());
            }
            else
            {
              // Example: tier T1, dn D1, in I1, url u, rto '-1' with default 5, and cto 3 give the
              // key T1>D1>I1 and the text 'Url = u, RTO = 5s, CTO = 3s'.
              key = tier + CONSTANT_KEY_SEPERATOR + displayName + CONSTANT_KEY_SEPERATOR + instanceId;
              valConfig.append("Url = ");
              valConfig.append(url);
              valConfig.append(", ");
              valConfig.append("RTO = ");
              valConfig.append(rto);
              valConfig.append("s");              
              valConfig.append(", ");
              valConfig.append("CTO = ");
              valConfig.append(cto);
              valConfig.append("s");
              hmConfigData.put(key, valConfig.toString());
            }            
          }

          if(type.equals("socket"))
          {
            
            String port = (String) srvr.get("port");
            JSONObject obj = (JSONObject) srvr.get("prop");
            String cto = (String) obj.get("cto");
            String hostName = (String) srvr.get("host");
            
            String displayName = (String) srvr.get("dn");
            
            String instanceId = (String) srvr.get("in");
            
            if(cto == null || cto.equals("-1"))
            cto = defaultSocketCto;
            
            // The socket text lists type, port, CTO with an 's' unit and host, stored under
            // tier>display name>instance.
            key = tier + CONSTANT_KEY_SEPERATOR + displayName + CONSTANT_KEY_SEPERATOR + instanceId;
            valSocket.append("Type = ");
            valSocket.append(type);
            valSocket.append(", ");
            valSocket.append("Port = ");
            valSocket.append(port);
            valSocket.append(", ");
            valSocket.append("CTO = ");
            valSocket.append(cto);
            valSocket.append("s, ");
            valSocket.append("Host = ");
            valSocket.append(hostName);

            hmConfigData.put(key, valSocket.toString());
          }
        } 
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "readHealthCheckFile", "", "","Exception - " + e);
      return null;
    }
    return hmConfigData;
  }

  /**
   * Turns a monitor option string into a map from option to value. Words split on spaces are
   * rejoined inside double quotes, so -f "a b.json" -v gives the tokens -f, a b.json and -v, and
   * then the map {-f=a b.json, -v=}. A repeated option keeps all its values joined with '$$', and
   * any token like /p:v is also stored as /p: mapped to v. Returns null on any failure.
   */
  private static HashMap<String, String> getCommandTokensList(String commandDetail) 
  {
    try 
    {
      ArrayList<String> commandTokens = new ArrayList<>();
      String[] split = rptUtilsBean.strToArrayData(commandDetail," ");
      int count = 0;
      String token = "";
      for (int i = 0; i< split.length; i++) 
      {
        int index = split[i].indexOf("\"");
        int index1 = split[i].lastIndexOf("\"");
        // A word that both starts and ends with a quote is a whole quoted token, so '"x"' gives x.
        // Otherwise a quote opens a token (count 1) that later words extend until a word with a
        // quote closes it.
        if(split[i].startsWith("\"") && index1 != -1 && index1 != 0)
        {
          token = split[i].substring(index+1, split[i].length()-1);        
        }
        else if(index != -1)
        {
          if (count == 0)
          {
            count++;
            token = split[i].substring(index+1, split[i].length());
          }
          else
          {
            count--;
            token += " " + split[i].substring(0, index);
          } 
        }
        else
        {
          if(count == 0)
            token = split[i];
          else
            token += " " + split[i];    
        }
        // Only completed tokens are added; words inside an open quote wait in token.
        if(count == 0)
        {
          commandTokens.add(token);
        }
      }

      HashMap<String, String> commandOptions = new HashMap<>();
      // Tokens are read in steps of two, as option and value. An option followed by another
      // option, or by nothing, gets an empty value, and i-- makes the next step move on by one so
      // that the following option is read next.
      for(int i = 0; i< commandTokens.size(); i += 2 ) 
      {

        if(commandTokens.get(i).startsWith("-"))
        {
          if(commandTokens.size() - 1 == i || commandTokens.get(i + 1).startsWith("-"))
          {
            commandOptions.put(commandTokens.get(i) ,"");
            //for check when value is missing for key. Then key assign to next option 
            i--;
          }
          else
          {
            // A second value for the same option is appended after '$$', e.g. -f a -f b gives
            // a$$b.
            if(commandOptions.get(commandTokens.get(i)) != null)
            {
              String data = commandOptions.get(commandTokens.get(i));
              commandOptions.put(commandTokens.get(i) ,data + "$$" + commandTokens.get(i + 1));
            }
            else
              commandOptions.put(commandTokens.get(i) ,commandTokens.get(i + 1));
          }
        }
      }

      String options = "";
      String dynamicData[] = null;
      for(int i=0; i<commandTokens.size(); i++)
      {
        // Every token is also checked for the /name:value form, which goes into the same map under
        // the name with its colon.
        dynamicData = rptUtilsBean.split(commandTokens.get(i),":");
        if(dynamicData.length > 1 && dynamicData[0].startsWith("/"))
        {
          options += dynamicData[0] + ": " + dynamicData[1] + " ";
          commandOptions.put(dynamicData[0] + ":", dynamicData[1]);

        }
      }

      return commandOptions;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getCommandTokensList", "", "","Exception - " + e);
    }
    return null;
  }

  /**
   * Finds the health-check file for the monitor named in OVERALL_SERVER_HEALTH_STATS_MONITOR and
   * reads it with readHealthCheckFile. The test run's monitor.json is searched first in each
   * tier's standard 'gdf' entries, where the first app's options give the file with -f. It is then
   * searched in 'custom-gdf-mon' entries, which use 'cfg' under mprof/.custom or else the -f
   * option under mprof/.custom/.deployment. A later match replaces an earlier one, so custom
   * entries win over standard ones. The caller sets the monitor name under the class lock first.
   */
  private static HashMap<String, String> getHealthCheckConfigData(String testRunNum)
  {
    
    try
    {
      
      String monitorJsonFile =  Config.getWorkPath() + "/webapps/logs/TR"+ testRunNum +"/common_files/ns_files/monitor.json";
      JSONParser parser = new JSONParser();
      JSONObject monitorConfig;
      try (FileReader monitorReader = new FileReader(monitorJsonFile))
      {
        monitorConfig = (JSONObject) parser.parse(monitorReader);
      }
      HashMap<String, String> hmConfigData = null;
     
          
     
      JSONArray tierArray = (JSONArray) monitorConfig.get("Tier");
      for(int  k =0; k < tierArray.size(); k++) 
      {
        JSONObject gdfObject = (JSONObject) tierArray.get(k);
        JSONArray stdGdfArray = (JSONArray) gdfObject.get("gdf");
        if(stdGdfArray != null)
        {
          for(int  l =0; l < stdGdfArray.size(); l++)
          {
            gdfObject = (JSONObject) stdGdfArray.get(l);
            String stdName = (String) gdfObject.get("std-mon-name");
            // A gdf entry without std-mon-name throws here, which ends the search with null.
            if (stdName.equals(OVERALL_SERVER_HEALTH_STATS_MONITOR)) 
            {
              JSONArray appArray = (JSONArray) gdfObject.get("app");
              int i =0;
              // Only the first app of a matching entry is used, and only when the list is not
              // empty; its -f option is used as the path just as given.
              if(i < appArray.size())
              {
                gdfObject = (JSONObject) appArray.get(i);
                String commandDetail = (String) gdfObject.get("options");
                HashMap<String, String> hmOptVal = getCommandTokensList(commandDetail);
                hmConfigData = readHealthCheckFile(hmOptVal.get("-f"));
              }
            }
          }
        }
      }
       
      for(int  k =0; k < tierArray.size(); k++) 
      {
        JSONObject tierObject = (JSONObject) tierArray.get(k);
        JSONArray customStdGdfArray = (JSONArray) tierObject.get("custom-gdf-mon");
        if(customStdGdfArray != null)
        {
          for(int  l =0; l < customStdGdfArray.size(); l++)
          {
            JSONObject customGdfObject = (JSONObject) customStdGdfArray.get(l);
            String stdName = (String) customGdfObject.get("custom-mon-name");
           
            if (stdName.equals(OVERALL_SERVER_HEALTH_STATS_MONITOR)) 
            {  
              String cfg = (String) customGdfObject.get("cfg"); 
              if(cfg != null)
                hmConfigData = readHealthCheckFile(Config.getWorkPath() + "/mprof/.custom/"+cfg);
              else
              {
                String commandDetail = (String) customGdfObject.get("options");
                HashMap<String, String> hmOptVal = getCommandTokensList(commandDetail);
                String confFileName = hmOptVal.get("-f");
                hmConfigData = readHealthCheckFile(Config.getWorkPath() + "/mprof/.custom/.deployment/"+confFileName);
              }  
              // Stops at the first matching custom entry within this tier; the outer loop still
              // checks later tiers, which can replace the result.
              break;
            }
          }
        }
      }
      
      // When no entry matched, the map is still null and this check throws, so the catch returns
      // null; an empty map is only logged and then returned.
      if(hmConfigData.size() <= 0)
      {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getHealthCheckConfigData", "", "", " size of hmConfigData is 0");
      }
      return hmConfigData;
    }
    catch(Exception e)
    { 
      Log.errorLog(className, "getHealthCheckConfigData", "", "","Exception - " + e);
    }
    return null;
  }

  /**
   * Selects the files of a test-run dependent viewer. The directory of pattern[0] is taken under
   * the test run's logs folder, and every file below it is dated by the last characters of its
   * name. The files dated within the range are returned in time order, as in
   * getAllValidEventFileList. There is no suffix check and no file without a time.
   */
  private ArrayList<File> getAllValidTRDependFileList(String pattern[], String sampleFileNameDatePattern, long startTime, long endTime, int intervalTimeInHours,
    boolean isLoadNoPatternFile, int testRunNum)
  {
    ArrayList<File> fileList = new ArrayList<>();
    try 
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
      {
        Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "",           
          " Method Called. startTimeStamp = " + startTime +", endTimeStamp=" + endTime + ", intervalTime = " + intervalTimeInHours);
      }

      String[] fileNamePattern = pattern[0].split("/");
      String eventDataFile = pattern[0];
      HashMap<Long, ArrayList<File>> timeStampHashMap = new HashMap<>();
      List<Long> timeStampList = new ArrayList<Long>();
      String directoryPath = eventDataFile.substring(0, eventDataFile.lastIndexOf("/"));
      // E.g. pattern[0] 'data/ev_' in test run 5 gives <work path>/webapps/logs/TR5/data.
      directoryPath = Config.getWorkPath() + "/webapps/logs/TR"+testRunNum+"/"+directoryPath;
      if(ModuleDebugLevel.webDashboardLogs > 1)
      {
        Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "", " directoryPath = " + directoryPath);
      }
      File directory = new File(directoryPath);

      List<File> files = (List<File>) FileUtils.listFiles(directory, null, true);
      if(ModuleDebugLevel.webDashboardLogs > 1)
      {
        Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "", " files = " + files);
      }
      for (File fileName : files) 
      {
        String name = fileName.getName();
        if (ModuleDebugLevel.webDashboardLogs > 0)
        {
          Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "", " fileName = " + name);
        }
        
        // the file name ends with its creation time in the date pattern format
        int textTimeStartIndex = name.length() - sampleFileNameDatePattern.trim().length();
        int textTimeEndIndex = name.length();
        // With date pattern 'HHmm', the file ev_1030 yields '1030'. A name shorter than the
        // pattern makes substring throw, and the catch returns an empty list, since files are only
        // added after the scan.
        String strTime = name.substring(textTimeStartIndex, textTimeEndIndex);
        if (ModuleDebugLevel.webDashboardLogs > 2)
        {
          Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "", " fileTimeStartIndex = " + textTimeStartIndex + "fileName = " + name);
          Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "", "fileCreationDateTime"  + strTime);
        }
        long creationTime = ExecutionDateTime.convertFormattedDateToMilliscond(strTime, sampleFileNameDatePattern, null);

        // Files with equal times share a list and are taken out one per occurrence, as in
        // getAllValidEventFileList.
        timeStampHashMap.computeIfAbsent(creationTime, k -> new ArrayList<File>()).add(fileName);
        timeStampList.add(creationTime);
      }

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "", "timeStampList" + timeStampList.toString());
      if (!timeStampList.isEmpty()) 
      {
        Collections.sort(timeStampList);

        if (ModuleDebugLevel.webDashboardLogs > 2) 
          Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "", "timeStampList" + timeStampList.toString());
        int startIndex = 0, endIndex = 0;

        // Same range search as for plain files: the first time not before startTime and the last
        // not after endTime, each index staying 0 when no time qualifies.
        for (int i = 0; i < timeStampList.size(); i++) 
        {
          if (startTime <= timeStampList.get(i))
          {
            startIndex = i;
            break;
          }
        }

        for (int i = timeStampList.size() - 1; i >= 0; i--) 
        {
          if (endTime >= timeStampList.get(i)) 
          {
            endIndex = i;
            break;
          }
        }

        if (ModuleDebugLevel.webDashboardLogs > 2) 
        {
          Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "", " Method Called. startIndex = " + startIndex + "End Index = " + endIndex);
        }

        for (int i = startIndex; i <= endIndex; i++) 
        {
          fileList.add(timeStampHashMap.get(timeStampList.get(i)).remove(0));
        }
      }
      
      if (ModuleDebugLevel.webDashboardLogs > 0) 
      {
        Log.debugLogAlways(className, "getAllValidTRDependFileList", "", "", " Method Called. Filtered fileList = " + fileList);
      }
    }
    catch (Exception e) 
    {
       Log.stackTraceLog(className, "getAllValidTRDependFileList", "", "","Exception = ", e);
    }
    return fileList;
  }

  /**
   * Selects partition files. The test run's sessions covering the range are found through
   * SessionReportData. For each session from the first to the last, the path
   * <logs>/TR<n>/<session><pattern[0]> is taken if it is a file, or else searched for files whose
   * names contain the last pattern piece. Failures are logged, and the files gathered so far are
   * returned.
   */
  private ArrayList<File> getAllValidPartitionFileList(String pattern[], long startTime, long endTime, int testRunNumber )
  {
    ArrayList<File> fileList = new ArrayList<>();
    // Last pattern piece, the suffix with its dots removed by the caller, used to match file names
    // inside session folders.
    String eventType = pattern[pattern.length - 1];
    Log.debugLogAlways(className, "getAllValidPartitionFileList", "", "", "Method Called." +pattern +startTime+endTime+testRunNumber);
    try 
    {
      TestRunData testDataObj = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRunNumber, "For Event Viewer");
      SessionReportData sessionDataObj;
      // Uses the partition list and properties cached in the running test's data when present;
      // otherwise SessionReportData is built from the test run number alone.
      if(testDataObj != null && testDataObj.getTestRunPacketCacheObj() != null)
      {
        sessionDataObj = new SessionReportData(testRunNumber, testDataObj.getTestRunPacketCacheObj().getArrPartitionFileList(), testDataObj.getTestRunPacketCacheObj().getHmPartitionPropsList() );
      }
      else
      {
        sessionDataObj = new SessionReportData(testRunNumber);
      }
      SessionDataInfo info = sessionDataObj.getSessionInfoForSpecifiedDates(startTime, endTime);

      String firstSession = info.getFirstSessionDataFile();
      String lastSession = info.getLastSessionDataFile();
      ArrayList<Long> arrSessionList= sessionDataObj.getAvailableSessionList();
      Log.debugLogAlways(className, "loadEventConfigFile", "", "", "info"+info);
      // Session names are parsed as numbers and located in the available list, and the loop then
      // walks every session between them, inclusive. A first session not in the list gives -1, and
      // get(-1) throws into the catch.
      int startIndex = arrSessionList.indexOf(Long.parseLong(firstSession));
      int endIndex = arrSessionList.indexOf(Long.parseLong(lastSession));
      Log.debugLogAlways(className, "loadEventConfigFile", "", "","startIndex"+startIndex +"endIndex"+endIndex );
      for (int index=startIndex; index<=endIndex; index++) {

      // pattern[0] is appended right after the session number, e.g. session 7 and '/reports/ev_'
      // give .../TR5/7/reports/ev_.
      String sessionFilePath = Config.getWorkPath() + "/webapps/logs/TR"+testRunNumber+"/"+ arrSessionList.get(index)+pattern[0];

          //check weather fileCsv exist or not i.e directory or subdirectory
        File file = new File(sessionFilePath);
        // An existing regular file is taken as is; anything else, whether a folder or a missing
        // path, goes to the recursive search, which returns at once when listFiles gives null.
        if(file.exists() && !file.isDirectory())
        { 
          fileList.add(file);
        }
        else
        {
          Log.debugLogAlways(className, "getAllValidPartitionFileList", "", "", "file  Not Exist or contain subdirectories: "+sessionFilePath);
          listFilesOfSebDirForPartionCase(file, fileList, eventType);
        }
        
        if (ModuleDebugLevel.webDashboardLogs > 0)
        {
          Log.debugLogAlways(className, "getAllValidPartitionFileList", "", "", "file  = " +file);
        }
      }
    }
    catch (Exception e) 
    {
      Log.errorLog(className, "getAllValidPartitionFileList", "", "", "Exception - "+ e);
      Log.stackTraceLog(className, "getEventViewerDataDTO", "", "","Exception = ", e);
    }

    return fileList;
  }

  /**
   * Adds to fileList every file under folder, at any depth, whose trimmed name contains eventType,
   * in the order listFiles returns them. A path that is not a folder, or that cannot be listed,
   * adds nothing.
   */
  public static void listFilesOfSebDirForPartionCase(File folder, ArrayList<File> fileList, String eventType) 
  {
    try
    {
      File []fileNames = folder.listFiles();
      if (fileNames == null)
        return;

      for(File file : fileNames){
          if(file.isDirectory()){
              listFilesOfSebDirForPartionCase(file, fileList, eventType);
          } else 
          {
            String fileName = file.getName().trim();
            if(fileName.contains(eventType)) 
            {
              // Stored by canonical path, so links and relative parts are resolved;
              // getCanonicalPath can throw IOException, which ends the walk of that folder with
              // what was already added.
              fileList.add( new File(file.getCanonicalPath()));
            }
          }
      }
    }
    catch (Exception e) 
    {
      fileList = new ArrayList<File>(0);
       Log.errorLog(className, "listFilesOfSebDirForPartionCase", "", "", "Exception e: " + e);
    }
  }

  /**
   * Reads the viewer definitions from the JSON array in eventViewerConfig.json and stores each
   * enabled one, with its metadata and field definitions, in mapEventViewer under its
   * Display_Name. Required keys are read without checks, so a missing one throws, and the catch
   * stops the load while keeping the viewers stored before it. The map is not cleared first.
   */
  public void loadEventConfigFile() 
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0) 
      {
        Log.debugLogAlways(className, "loadEventConfigFile", "", "", "Loading Event Config File" + eventViewerFilePath + eventViewerFileName);
      }
      File fileObj = new File(eventViewerFilePath + eventViewerFileName);
      //For Json file
      JsonParser parser = new JsonParser();
      JsonArray confFileData;
      try (FileReader fileReader = new FileReader(fileObj))
      {
        // The top level must be an array; any other JSON type fails the cast, and the load ends in
        // the catch.
        confFileData = (JsonArray) parser.parse(fileReader);
      }
      if (ModuleDebugLevel.webDashboardLogs > 0)
      {
        Log.debugLogAlways(className, "loadEventConfigFile", "", "", "confFileData" + confFileData);
      }
      if (confFileData == null) {
        Log.errorLog(className, "loadEventConfigFile", "", "",
                "Event Viewer File Configuration file not in valid format.");
      } else {
        for (int i = 0; i < confFileData.size(); i++) {
          if (ModuleDebugLevel.webDashboardLogs > 0)
          {
            Log.debugLogAlways(className, "loadEventConfigFile", "", "", "confFileData" + confFileData.get(i));
          }
          JsonObject eventViewerObj = confFileData.get(i).getAsJsonObject();
          if (ModuleDebugLevel.webDashboardLogs > 0)
          {
            Log.debugLogAlways(className, "loadEventConfigFile", "", "", "eventViewerObj" + eventViewerObj.get("Display_Name").getAsString());
          }
          // Enabled is required in every entry, enabled or not, since it is read before anything
          // else is checked.
          EventViewerDTO eventViewerDTO = new EventViewerDTO();
          /*
           * checking Filter Based on Enabled
           */
          if (eventViewerObj != null && eventViewerObj.get("Enabled").getAsBoolean() == true) 
          {
            eventViewerDTO.setViewerId(eventViewerObj.get("Viewer_Id").getAsInt());
            eventViewerDTO.setDisplayName(eventViewerObj.get("Display_Name").getAsString());
            eventViewerDTO.setEnabled(eventViewerObj.get("Enabled").getAsBoolean());
            // This is optional as for CSV form Partition type time stamp formatter is
            // absent
            if(eventViewerObj.get("Time_Stamp_Formatter") != null && !eventViewerObj.get("Time_Stamp_Formatter").getAsString().isEmpty())
            {
              // Without Time_Stamp_Formatter, the timestamp column is read as epoch milliseconds.
              eventViewerDTO.setTimeStampFormatter(eventViewerObj.get("Time_Stamp_Formatter").getAsString());
            }
            if (ModuleDebugLevel.webDashboardLogs > 0)
            {
              Log.debugLogAlways(className, "loadEventConfigFile", "", "", "eventViewerDTO" + eventViewerDTO);
            }
            // we got the metadat
            // ie Source Type
            // Source
            // Field_Separator
            // File_Name_Pattern_Format
            JsonObject eventMetaDataObj = eventViewerObj.get("Meta_Data").getAsJsonObject();
            if (ModuleDebugLevel.webDashboardLogs > 0)
            {
              Log.debugLogAlways(className, "loadEventConfigFile", "", "", "eventMetaDataObj" + eventMetaDataObj);
            }
            EventMetaDataDTO eventMetaDataDTO = new EventMetaDataDTO();
            // Source type decides how Source is used, e.g. "File" or "RTG"
            eventMetaDataDTO.setSourceType(eventMetaDataObj.get("Source_Type").getAsString());
            // Source, Field_Separator, File_Name_Pattern_Format, Is_Partition_Mode_File,
            // Scroll_Fields_Limit, Field_Timestamp_Id, Load_No_Pattern_File and
            // Log_Generation_Interval_In_Hours are required even for RTG viewers; the keys checked
            // for null further down are optional.
            eventMetaDataDTO.setSource(eventMetaDataObj.get("Source").getAsString());
            eventMetaDataDTO.setFieldSeparator(eventMetaDataObj.get("Field_Separator").getAsString());
            eventMetaDataDTO.setFileNamePatternFormat(eventMetaDataObj.get("File_Name_Pattern_Format").getAsString());
            eventMetaDataDTO.setPartitionModeFile(eventMetaDataObj.get("Is_Partition_Mode_File").getAsBoolean());
            // We are Setting All Scroll fields here From Json file
            eventMetaDataDTO.setScrollFieldsLimit(eventMetaDataObj.get("Scroll_Fields_Limit").getAsInt());
            //pass fixed time stamp Id in CSV logs
            eventMetaDataDTO.setTimeStampId(eventMetaDataObj.get("Field_Timestamp_Id").getAsInt());
            eventMetaDataDTO.setLoadNoPatternFile(eventMetaDataObj.get("Load_No_Pattern_File").getAsBoolean());
            //to get Log Generation Interval from Event Viewer
            eventMetaDataDTO.setLogGenerationIntervalInHours(eventMetaDataObj.get("Log_Generation_Interval_In_Hours").getAsInt());
            // Optional keys keep the DTO's defaults when absent.
            if(eventMetaDataObj.get("Threshold") != null)
            {
              eventMetaDataDTO.setScoreThreshold(eventMetaDataObj.get("Threshold").getAsString());
            }

            if(eventMetaDataObj.get("Is_Show_NaN_Data") != null)
            {
              eventMetaDataDTO.setShowNaNData(eventMetaDataObj.get("Is_Show_NaN_Data").getAsBoolean());
            }

            if(eventMetaDataObj.get("Is_Apply_Filter") != null)
            {
              eventMetaDataDTO.setApplyFilter(eventMetaDataObj.get("Is_Apply_Filter").getAsBoolean());
            }

            if(eventMetaDataObj.get("Is_Test_Run_Dependent_File") != null)
            {
              eventMetaDataDTO.setTestRunDependentFile(eventMetaDataObj.get("Is_Test_Run_Dependent_File").getAsBoolean());
            }
            // Key names are matched exactly, including lower-case starts, e.g. key_Value_seprator.
            if (eventMetaDataObj.get("key_Value_seprator") != null) 
              eventMetaDataDTO.setKeyValueSeprator(eventMetaDataObj.get("key_Value_seprator").getAsString());
            if(eventMetaDataObj.get("Ignore_Key_Sepration_Indexes") != null)
            {
              eventMetaDataDTO.setIgnoreKeySeprationIndexes(eventMetaDataObj.get("Ignore_Key_Sepration_Indexes").getAsString());
            }
            if (eventMetaDataObj.get("Topology_Identifier") != null) 
            {
              eventMetaDataDTO.setTopologyIdentifier(eventMetaDataObj.get("Topology_Identifier").getAsString());
            }
            if (eventMetaDataObj.get("Config_Identifier") != null) 
            {
              eventMetaDataDTO.setConfigIdentifier(eventMetaDataObj.get("Config_Identifier").getAsInt());
            }

             if (eventMetaDataObj.get("Server_Type") != null) 
              eventMetaDataDTO.setServerType(eventMetaDataObj.get("Server_Type").getAsString());

            if (ModuleDebugLevel.webDashboardLogs > 0) 
            {
              Log.debugLogAlways(className, "loadEventConfigFile", "", "", "eventMetaDataDTO" + eventMetaDataDTO);
            }
            // eventFieldDefinition is array of JsonArray
            // eventMetaDataObj is the Meta_DATA Value coming from json
            JsonArray eventFieldDefinition = eventMetaDataObj.get("Field_Definition").getAsJsonArray();
            if (ModuleDebugLevel.webDashboardLogs > 0) 
            {
              Log.debugLogAlways(className, "loadEventConfigFile", "", "", "eventFieldDefinition" + eventFieldDefinition);
            }
            /*
             * Starting a for loop for Field definition according to Field Name
             */
            for (int m = 0; m < eventFieldDefinition.size(); m++) 
            {
              // getting each Field Definition according to field name
              JsonObject eventFieldDefinitionObj = eventFieldDefinition.get(m).getAsJsonObject();
              EventFieldDefinitionDTO eventFieldDefinitionDTO = new EventFieldDefinitionDTO();
              if (eventFieldDefinitionObj != null) 
              {
                // Field_Id is both the field's position in a split line and its slot in the filter
                // list.
                eventFieldDefinitionDTO.setFieldId(eventFieldDefinitionObj.get("Field_Id").getAsInt());
                eventFieldDefinitionDTO.setFieldName(eventFieldDefinitionObj.get("Field_Name").getAsString());
                eventFieldDefinitionDTO.setFieldType(eventFieldDefinitionObj.get("Field_Type").getAsString());
                eventFieldDefinitionDTO.setFieldDisplayName(eventFieldDefinitionObj.get("Field_Display_Name").getAsString());
                // Without Meta_Data_For_Filter, the field never takes a vector part from a group
                // selection.
                if(eventFieldDefinitionObj.get("Meta_Data_For_Filter") != null)
                {
                  eventFieldDefinitionDTO.setMetaDataForFilter(eventFieldDefinitionObj.get("Meta_Data_For_Filter").getAsString());
                }
              }
              if (ModuleDebugLevel.webDashboardLogs > 2) {
                Log.debugLogAlways(className, "loadEventConfigFile", "", "", "eventFieldDefinitionDTO" + eventFieldDefinitionDTO);
              }
              // getEventFieldDefinitionDto is arrayList
              // Here Field definition store field id,order etc
              if (eventMetaDataDTO.getEventFieldDefinitionDto() == null) 
              {
                // The list is created with the first definition; definitions keep their file
                // order, which becomes the column order of every row.
                eventMetaDataDTO.setEventFieldDefinitionDto(new ArrayList<EventFieldDefinitionDTO>());
              }
              eventMetaDataDTO.getEventFieldDefinitionDto().add(eventFieldDefinitionDTO);
              if (ModuleDebugLevel.webDashboardLogs > 2)
              {
                Log.debugLogAlways(className, "loadEventConfigFile", "", "", "eventMetaDataDTO" + eventMetaDataDTO);
              }
            }
            // under Meta_Data all data will be comming..like
            // Source
            // Source Type
            // Field_DEfinition
            // Field Separator etc
            eventViewerDTO.setMetaData(eventMetaDataDTO);
            if (ModuleDebugLevel.webDashboardLogs > 3) {
              Log.debugLogAlways(className, "loadEventConfigFile", "", "", "eventViewerDTO" + eventViewerDTO);
            }
            // Here we are putting viewer object keyed by its display name
            mapEventViewer.put(eventViewerDTO.getDisplayName(), eventViewerDTO);
          }
          if (ModuleDebugLevel.webDashboardLogs > 3) 
          {
            Log.debugLogAlways(className, "loadEventConfigFile", "", "", "mapEventViewer" + mapEventViewer);
          }
        }
      }
    } catch (Exception ex) {
      // Any failure, including a missing or unparsable file, is only logged; viewers loaded before
      // it stay in the map.
      Log.errorLog(className, "loadConfigFile", "", "", "Exception - " + ex);
    }
  }

  /**
   * Sorts alert rows in place, newest first, by the value at list position 4 (not field id 4),
   * parsed as MM/dd/yyyy HH:mm:ss. Rows reach here complete, with one column per field definition,
   * since filtered rows are never added; e.g. rows at 10:00:00 and 11:00:00 on the same day come
   * out with 11:00:00 first.
   */
  public static void getAlertActionHistoryData(ArrayList<ArrayList<EventColumnDataDTO>> arrEventDataDTO)
  {
    Collections.sort(arrEventDataDTO, new Comparator<ArrayList<EventColumnDataDTO>>() {
          public int compare(ArrayList<EventColumnDataDTO> a1, ArrayList<EventColumnDataDTO> a2) {
            // Comparing a2's time with a1's, the reverse of the usual order, gives the
            // newest-first result.
            return Long.compare(ExecutionDateTime.convertFormattedDateToMilliscond(a2.get(4).getFieldValue(), "MM/dd/yyyy HH:mm:ss", null),
              ExecutionDateTime.convertFormattedDateToMilliscond(a1.get(4).getFieldValue(), "MM/dd/yyyy HH:mm:ss", null)); 
          }
          });
  }
   
  public static void main(String[] args) 
  {


  }
}
