/*
 * Gathers and stores the settings for importing web server access logs into a test run's data, and
 * splits sample log lines into named columns. integrateLogData builds one JSON answer from several
 * sources: the test run's vector tree (getVectorList, getTotalVectoList), the time zone list, two
 * JSON config files under the work path's webapps/sys folder, and the test run details.
 * saveUserConfiguration and saveDefaultServer write back to those same two files.
 * getSpecificRowInColumns splits a log line into fields, joining quoted and bracketed runs back
 * together, and getFirstLineMap names the fields from a "name=index" list.
 * preProcessingOfImportLogFile and postProcessingOfImportLogFile mark and then clear a test run in
 * a shared status file around an import, and the unzip and untar helpers unpack uploaded archives,
 * some of them through external commands.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.FileAttributeDTO;
import com.dorrerio.gui.server.webdashboard.dto.FileListDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.ImportAccessBeanParam;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.IALParser.ParseAccessLogFile;
import pac1.Bean.ImportApacheLogSettingDTO;
import pac1.Bean.ImportExternalCSVDataUtils;
import pac1.Bean.ImportExternalCSVFileData;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

public class ImportAccessLogUtils {
    /**
     * Tag passed to every Log call in this class, so the log lines from the static and instance
     * methods share one source name.
     */
    private static String className = "ImportAccessLogUtils";
    /**
     * Group id whose vector names getTotalVectoList lists under the key "Standard".
     */
    private final int starnderdGroupId = 10031;
    /**
     * Group id whose vector names getTotalVectoList lists under the key "Extanded".
     */
    private final int extandedGroupId = 10134;

    /**
     * Returns {"List": {"Standard": names, "Extanded": names}} built from the two fixed group ids.
     * A group with no vector names yields an empty list rather than a missing key. Any exception
     * gives null, so callers must handle a null result.
     */
    public HashMap<String, HashMap<String, ArrayList<String>>> getTotalVectoList(int testRun) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "getTotalVectoList ", "", "", "Method called. Testrun num - "+testRun);
        try {
             String hirarchicalSeparator= getHierarchalViewSeparator(testRun);
            HashMap<String, HashMap<String, ArrayList<String>>>  mainMap= new HashMap<String, HashMap<String, ArrayList<String>>>();
            if(ModuleDebugLevel.webDashboardLogs  > 1)
                 Log.debugLogAlways(className, "getTotalVectoList ", "", "", "The seperator - "+hirarchicalSeparator);
            GraphNames graphNames = new ReportData(testRun).createGraphNamesObj();
            HashMap<String, ArrayList<String>>  map = new HashMap<String, ArrayList<String>>();
            ArrayList<String> vectorList = new ArrayList<>();
            // getVectorNamesArrByGroupId may return null, so each list is built fresh and only
            // filled when names exist.
            String[] groupName = graphNames.getVectorNamesArrByGroupId(starnderdGroupId);
            if(groupName != null)
                vectorList.addAll(Arrays.asList(groupName));
            map.put("Standard", vectorList);
            // A new list is needed here: reusing the first one would make both keys point at the
            // same merged list.
            vectorList = new ArrayList<>();
            groupName = graphNames.getVectorNamesArrByGroupId(extandedGroupId);
            if(groupName != null)
                vectorList.addAll(Arrays.asList(groupName));
            map.put("Extanded", vectorList);
            
            mainMap.put("List", map);
            return mainMap;
        } catch(Exception e) {
             Log.errorLog(className, "getTotalVectoList ", "", "", "Exception occured in getting total vector list ..");
             Log.stackTraceLog(className, "getTotalVectoList ", "", "", "Exception - ", e);
        }
        return null;
    }
    
    /**
     * Builds a tier → server → instances tree from every vector group whose hierarchy starts with
     * "Tier". For example, the vector "T1>S1>I1" in a group whose hierarchy is
     * "Tier>Server>Instance" gives {T1: {S1: [I1]}}. The same vector under "Tier>Server" gives
     * {T1: {S1: []}}. Returns an empty map on any exception, never null.
     */
    public HashMap<String, HashMap<String, ArrayList<String>>> getVectorList(int testRun) {
         if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "getVectorList ", "", "", "Method called. Testrun num - "+testRun);
         HashMap<String, HashMap<String, ArrayList<String>>>  totalMap= new HashMap<String, HashMap<String, ArrayList<String>>>();
        try {
            String hirarchicalSeparator= getHierarchalViewSeparator(testRun);
            GraphNames graphNames = new ReportData(testRun).createGraphNamesObj();
            ArrayList<Integer> grpIdList = new ArrayList<>();
            // Holds every vector name to place. grpIdList grows in step with it (one group id per
            // name), so index i in both lists refers to the same vector.
            ArrayList <String> vector5filter = new ArrayList <String>();
            int[]  grpIdArray= graphNames.getGroupIdArray();
            for(int i=0; i < grpIdArray.length; i++) {
                if(graphNames.isGroupTypeVector(grpIdArray[i])) {
                    String hierarchical= graphNames.getHirarchicalComponentByGroupId(grpIdArray[i]);
                    // split takes the separator as a regular expression; with the default ">" it
                    // splits the hierarchy at each level.
                    String hierarchicalArray[] = hierarchical.split(hirarchicalSeparator);
                    // Only groups whose first hierarchy level is "Tier" (case-insensitive) feed
                    // the tree; all others are skipped.
                    if(! hierarchicalArray[0].trim().equalsIgnoreCase("Tier"))
                        continue;
                    String[] groupName = graphNames.getVectorNamesArrByGroupId(grpIdArray[i]);
                    if(groupName == null)
                        continue;
                    vector5filter.addAll(Arrays.asList(groupName));
                    // One group id is added per vector name, so grpIdList.get(i) later finds the
                    // hierarchy of vector i.
                    for(int j=0; j< groupName.length; j++) {
                        grpIdList.add(grpIdArray[i]);
                    }
                    
                }
            }
            
            HashMap<String, HashMap<String, ArrayList<String>>> tierMap= new HashMap<String, HashMap<String, ArrayList<String>>>();
            
             // Each vector name is split into tier, server and instance parts with the same
             // separator used for the hierarchy.
             for(int i=0; i < vector5filter.size(); i++) {
                 //here sp[0] is tier name and sp[1] is server name and sp[2] is instance
                 String sp[] = vector5filter.get(i).split(hirarchicalSeparator);
                 // The body does not depend on j, so repeating it sp.length times adds nothing
                 // new: the contains checks keep servers and instances from being added twice.
                 for(int j=0; j< sp.length; j++) {
                     String hirarchellName= graphNames.getHirarchicalComponentByGroupId(grpIdList.get(i));
                     String tierName= sp[0];
                     // Vectors whose tier part is "Others" are kept out of the tree.
                     if(tierName.equalsIgnoreCase("Others"))
                         continue;
                     if(sp.length > 1) {
                         String svrName= sp[1];
                         HashMap<String, ArrayList<String>> svrMap= tierMap.get(tierName);
                         // This branch handles a tier that is already in the map, so its servers
                         // are merged into the existing server map.
                         if(svrMap != null) {
                             // An instance is recorded only when the vector has a third part and
                             // the group's third hierarchy level is named "Instance". Otherwise
                             // the server is added with an empty instance list.
                             if(sp.length > 2  && hirarchellName.split(hirarchicalSeparator).length > 2 && hirarchellName.split(hirarchicalSeparator)[2].trim().equalsIgnoreCase("Instance")) {
                                 String instanceName= sp[2];
                                 ArrayList<String>  instanceList= svrMap.get(svrName);
                                 if(instanceList != null) {
                                     // The contains check keeps instance lists free of duplicates
                                     // when the same instance shows up in several groups.
                                     if(! instanceList.contains(instanceName)) {
                                         instanceList.add(instanceName);
                                         svrMap.put(svrName, instanceList);
                                     }
                                 } else {
                                     instanceList= new ArrayList<>();
                                     instanceList.add(instanceName);
                                     svrMap.put(svrName, instanceList);
                                 }
                             } else if(!svrMap.containsKey(svrName))
                                 svrMap.put(svrName, new ArrayList<>());
                             tierMap.put(tierName, svrMap);  
                         } else {
                             svrMap= new HashMap<String, ArrayList<String>>();
                             if(sp.length > 2 && hirarchellName.split(hirarchicalSeparator).length > 2 && hirarchellName.split(hirarchicalSeparator)[2].trim().equalsIgnoreCase("Instance")) {
                                 String instanceName= sp[2];
                                 ArrayList<String>  instanceList= svrMap.get(svrName);
                                 if(instanceList != null) {
                                     if(! instanceList.contains(instanceName)) {
                                         instanceList.add(instanceName);
                                         svrMap.put(svrName, instanceList);
                                     }
                                 } else {
                                         instanceList= new ArrayList<>();
                                         instanceList.add(instanceName);
                                         svrMap.put(svrName, instanceList);

                                 }
                             } else if(!svrMap.containsKey(svrName))
                                 svrMap.put(sp[1], new ArrayList<>());
                             tierMap.put(tierName, svrMap);                         
                         }
                     } else {
                         // A vector with only a tier part still registers the tier, with no
                         // servers, unless the tier is already present.
                         if(! tierMap.containsKey(tierName))
                             tierMap.put(tierName, new HashMap<String, ArrayList<String>>());
                     } 
                 }
             }
            
            return tierMap;
        } catch(Exception e) {
             Log.errorLog(className, "getVectoList ", "", "", "Exception occured in getting vector list ..");
             Log.stackTraceLog(className, "getVectoList ", "", "", "Exception - ", e);
        }
        return new HashMap<String, HashMap<String, ArrayList<String>>>();
    }

    /**
     * Formats a zone as "(GMT±h:mm) id", using the offset in effect now, including daylight
     * saving. For example, a raw offset of 19800000 ms gives hours 5 and mins 30, which yields
     * "(GMT+5:30) Asia/Kolkata". An offset of -18000000 gives "(GMT-5:00) ...", because the minus
     * sign comes from the negative hours. Returns "" on exception.
     */
    public String getTimeZones(TimeZone tZone) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
            Log.debugLogAlways(className, "getTimeZones ", "", "", "Method called.....");
        try {
            int virtualOffset = tZone.getRawOffset();
            // The daylight saving offset is added only when the zone is in daylight time at the
            // moment of the call, so the label for one zone can change across the year.
            if (tZone.inDaylightTime(new Date())) {
                virtualOffset += tZone.getDSTSavings();
            }
            long hours = virtualOffset / 1000 / 60 / 60;
            // Math.abs keeps the minutes part unsigned, so the sign shows only once, in the hours
            // part.
            long mins = Math.abs(virtualOffset / 1000 / 60 % 60);
            String result;
            if (hours > 0)
                result = String.format("(GMT+%d:%02d) %s", hours, mins, tZone.getID());
            else
                result = String.format("(GMT%d:%02d) %s", hours, mins, tZone.getID());
            if(ModuleDebugLevel.webDashboardLogs  > 0)
                Log.debugLogAlways(className, "getTimeZones ", "", "", "Method called. result = " + result);
            return result;
        } catch(Exception e) {
             Log.errorLog(className, "getTimeZones ", "", "", "Exception occured in getting getTimeZones ..");
             Log.stackTraceLog(className, "getTimeZones ", "", "", "Exception - ", e);
        }
        return "";
    }
    
    /**
     * Maps every zone id known to the JVM to its label from getTimeZones. The labels depend on the
     * current date through the daylight saving check.
     */
    public HashMap<String, String> timeZoneMap() {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
            Log.debugLogAlways(className, "timeZoneMap ", "", "", "Method called.....");
        try {
            HashMap<String, String> map= new HashMap<String, String>();
            for (String id : TimeZone.getAvailableIDs()) {
                map.put(id, getTimeZones(TimeZone.getTimeZone(id)));
             }
            return map;
        } catch(Exception e) {
             Log.errorLog(className, "timeZoneMap ", "", "", "Exception occured in getting getTimeZones ..");
             Log.stackTraceLog(className, "timeZoneMap ", "", "", "Exception - ", e);
        }
        return new HashMap<String, String>();
    }
    
    /**
     * Parses a JSON object from a file in the work path's webapps/sys folder. A missing file,
     * unreadable JSON, or a top level that is not an object ends in the catch and returns null.
     */
    public JSONObject getConfigJsonObj(String fileName) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "getConfigJsonObj ", "", "", "Method called with the file name  = " + fileName);
        try {
            JSONObject obj = null;
            JSONParser parser = new JSONParser();
            // The file name is appended as given, so a name containing folders resolves below
            // webapps/sys.
            String fileNameWithPath = Config.getWorkPath() + "/webapps/sys/" + fileName;
            try (FileReader reader = new FileReader(fileNameWithPath)) {
                obj = (JSONObject) parser.parse(reader);
            }
            return obj;
        } catch(Exception e) {
            Log.stackTraceLog(className, " getConfigJsonObj ", "exception occurred", "", "", e);
        }
        return null;
    }
    
    /**
     * Reads lines of the form "server,key=value,key=value" into {server: {key: value}}. For
     * example, "Apache,url=7,status=9" gives {Apache: {url: 7, status: 9}}. Returns null when the
     * file does not exist, and an empty map on any other failure.
     */
    public HashMap<String, HashMap<String, String>> serverAccessLogField(String fileName) {
        if(ModuleDebugLevel.webDashboardLogs > 0)
             Log.debugLogAlways(className, "serverAccessLogField ", "", "", "Method called with the file name  = " + fileName);
        try {
            HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();
            String fileNameWithPath = Config.getWorkPath() + "/webapps/sys/" + fileName;
            File file = new File(fileNameWithPath);
            if(!file.exists()) {
                return null;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
            
            HashMap<String, HashMap<String, String>>  serverFeildMap= new HashMap<String, HashMap<String, String>>();
            HashMap<String, String> mainMap= new HashMap<String, String>();

            String serverName= null, fieldName= "", fieldValue= "", filedList[], keyValue[];
            String str;
            while ((str = in.readLine()) != null) {
                // Blank lines are skipped, so they add no empty server entry.
                if(str.isEmpty())
                    continue;
                filedList = str.split(",");
                serverName= filedList[0];
                if (filedList.length > 0) {
                    for (int j = 1; j < filedList.length; j++) {
                        // A field without "=" gets the value "". In "a=b=c" only "b" is kept,
                        // because just the first two pieces are read.
                        keyValue = filedList[j].split("=");
                        fieldName = keyValue[0];
                        fieldValue = "";
                        if (keyValue.length > 1)
                            fieldValue = keyValue[1];
                        mainMap.put(fieldName, fieldValue);
                    }
                }
                // A later line with the same server name replaces the earlier map for that server.
                serverFeildMap.put(serverName, mainMap);
                // A fresh map for each line keeps every server's fields separate; without it, all
                // servers would share one map.
                mainMap= new HashMap<String, String>();
            }
            in.close();
	    
            if(ModuleDebugLevel.webDashboardLogs  > 2)
                 Log.debugLogAlways(className, "serverAccessLogField ", "", "", "Server map to return  = " + serverFeildMap);
            return serverFeildMap;
        } catch(Exception e) {
             Log.errorLog(className, "serverAccessLogField ", "", "", "Exception occured in getting getTimeZones ..");
             Log.stackTraceLog(className, "serverAccessLogField ", "", "", "Exception - ", e);
        }
        return new HashMap<String, HashMap<String, String>>();
    }
    
    
    /**
     * Collects the test run's summary for the import screen: interval, number, start, end,
     * duration, the JVM default zone and the hierarchy separator. Returns an empty map on failure.
     */
    public HashMap getTRData(int testRun){
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "getTRData ", "", "", "Method called with the testRun  = " + testRun);
        try {
            HashMap trDataMap= new HashMap();
            GraphNames graphNames = new ReportData(testRun).createGraphNamesObj();
            int testRunNum = graphNames.getTestRun();
            String trStartTime= graphNames.getTestRunStartDateTime();
            trDataMap.put("Interval", graphNames.getInterval());
            trDataMap.put("Test Run", testRunNum);
            trDataMap.put("Start Date Time", trStartTime);
            long duration = new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, TestRunDataType.getTestRunPartitionType(testRun));
            // The end time is the start time plus the run duration in milliseconds. The start is
            // parsed and the sum is formatted with the same "MM/dd/yy HH:mm:ss" pattern and the
            // JVM default zone, so the round trip does not shift it.
            trDataMap.put("End Date Time", ExecutionDateTime.convertDateTimeStampToFormattedString(duration + ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime,"MM/dd/yy HH:mm:ss",TimeZone.getDefault()),"MM/dd/yy HH:mm:ss",TimeZone.getDefault()));
            trDataMap.put("Duration", ExecutionDateTime.convertTimeToFormattedString(duration, ":"));
            trDataMap.put("Time Zone", TimeZone.getDefault().getID());
            trDataMap.put("Hierarchical View Separator", getHierarchalViewSeparator(testRun));
             if(ModuleDebugLevel.webDashboardLogs  > 2)
                 Log.debugLogAlways(className, "getTRData ", "", "", "Map to return  = " + trDataMap);
            return trDataMap;            
        } catch(Exception e) {
             Log.errorLog(className, "getTRData ", "", "", "Exception :-");
             Log.stackTraceLog(className, "getTRData ", "", "", "Exception - ", e);
        }
        return new HashMap();
    }
    
    /**
     * The separator is the third value of the test run's HIERARCHICAL_VIEW keyword, trimmed. If
     * the keyword is missing, has fewer than three values, or its lookup fails, ">" is used.
     */
    private String getHierarchalViewSeparator(int testRun){
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "getHierarchalViewSeparator ", "", "", "Method called with the testRun  = " + testRun);
        try {
            String [] dataArray=  Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRun);
            if(dataArray == null || dataArray.length <= 2)
                return ">";
            return dataArray[2].trim();
        } catch(Exception e) {
             Log.errorLog(className, "getHierarchalViewSeparator ", "", "", "Exception :-");
             Log.stackTraceLog(className, "getHierarchalViewSeparator ", "", "", "Exception - ", e);
        }
        return ">";
    }

    /**
     * Resolves both paths to canonical form and throws when the target does not lie under the
     * destination folder. For example, an entry named "../x" or an absolute path is refused before
     * anything is written. The trailing separator in the prefix keeps a sibling such as
     * "/data/outX" from matching "/data/out".
     */
    private static File checkZipEntryTarget(File destDir, File target, String entryName) throws IOException {
        String destPath = destDir.getCanonicalPath();
        String prefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
        if (!target.getCanonicalPath().startsWith(prefix))
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        return target;
    }

    /**
     * Unpacks every entry of a zip into destDirectory, creating each entry's parent folders first.
     * An IOException stops the extraction at that entry and is only logged, so some files may
     * already have been written.
     */
    private  void unzipFile(String zipFilePath, String destDirectory) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "unzipFile ", "", "", "Method called...");
        byte[] buffer = new byte[1024];
        try {
            File destDir = new File(destDirectory);
            if(!destDir.exists()) {
                // mkdir makes only the last folder level, so the parent of destDirectory must
                // already exist.
                destDir.mkdir();
            }
            ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipFilePath));
            ZipEntry entry = zipStream.getNextEntry();
            while (entry != null) {
                String fileName = entry.getName();
                // Each entry is checked against the destination before its stream is opened, so an
                // entry that resolves outside throws and ends the loop.
                File newFile = checkZipEntryTarget(destDir, new File(destDirectory + File.separator + fileName), fileName);
                new File(newFile.getParent()).mkdirs();
                FileOutputStream fos = new FileOutputStream(newFile);
                int len;
                // read returns the bytes of the current entry only, and 0 or -1 at that entry's
                // end, so each output file gets exactly its own entry.
                while ((len = zipStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                entry = zipStream.getNextEntry();
            }
            zipStream.closeEntry();
            zipStream.close();
        } catch(IOException e) {
            Log.errorLog(className, "getHierarchalViewSeparator ", "", "", "Exception :-");
            Log.stackTraceLog(className, "getHierarchalViewSeparator ", "", "", "Exception - ", e);              
        }
    }

      
    /**
     * Combines the vector tree, total vector list, time zones, the two access log config files and
     * the test run details into one JSON string. The config keys are left out when their file is
     * missing or cannot be parsed. Returns "" on failure.
     */
    public String integrateLogData(int testRun){
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "integrateLogData ", "", "", "Method called with testRun = " + testRun);
        try {
            HashMap finalJson= new HashMap();
            HashMap<String, HashMap<String, ArrayList<String>>> vectorList = getVectorList(testRun);
            HashMap<String, String>  timeZoneMap= timeZoneMap();
            JSONObject serverJson= getConfigJsonObj("serverAccessLogField.json");
            // customAccessLogField.json is the file that saveUserConfiguration writes, so saved
            // custom formats come back here.
            JSONObject customConfigJson= getConfigJsonObj("customAccessLogField.json");
            HashMap trDataMap= getTRData(testRun);
            finalJson.put("Total Vector List", getTotalVectoList(testRun));
            finalJson.put("Vector List", vectorList);
            finalJson.put("Time Zone", timeZoneMap);
            if(serverJson != null)
                finalJson.put("Server Access Log Field", serverJson);
            if(customConfigJson != null)
                finalJson.put("Custom Server Access Log Field", customConfigJson);
            finalJson.put("Test Run Details", trDataMap);   
            if(ModuleDebugLevel.webDashboardLogs  > 2)
                 Log.debugLogAlways(className, "integrateLogData ", "", "", "Map to return = " + finalJson);
            return JSONUtils.convertTOJSONString(finalJson);    
        } catch(Exception e) {
             Log.errorLog(className, "integrateLogData ", "", "", "Exception :-");
             Log.stackTraceLog(className, "integrateLogData ", "", "", "Exception - ", e);
        }
        return "";
    }
    
    
    /**
     * Copies every import setting from the request parameters into the DTO that the parser uses,
     * one field at a time. Returns null if any getter or setter throws.
     */
    public static ImportApacheLogSettingDTO fillJSONDataInDTO(ImportAccessBeanParam importAccessBeanParam) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "fillJSONDataInDTO ", "", "", "Method called with importAccessBeanParam = " + importAccessBeanParam.toString());
        try {
             ImportApacheLogSettingDTO importApacheLogSettingDTO = new ImportApacheLogSettingDTO();
             importApacheLogSettingDTO.setSelectedFileList(importAccessBeanParam.getSelectedFileList());
             importApacheLogSettingDTO.setUrlField(importAccessBeanParam.getUrlField());
             importApacheLogSettingDTO.setResponseTimeField(importAccessBeanParam.getResponseTimeField());
             importApacheLogSettingDTO.setStatusField(importAccessBeanParam.getStatusField());
             importApacheLogSettingDTO.setDataSizeField(importAccessBeanParam.getDataSizeField());
             importApacheLogSettingDTO.setDateTimeField(importAccessBeanParam.getDateTimeField());
             importApacheLogSettingDTO.setForAllUrl(importAccessBeanParam.getIsForAllUrl());
             importApacheLogSettingDTO.setVectorName(importAccessBeanParam.getVectorName());
             importApacheLogSettingDTO.setForSpecificUrl(importAccessBeanParam.getIsForSpecificUrl());
             importApacheLogSettingDTO.setUrlName(importAccessBeanParam.getUrlNameArrayList());
             importApacheLogSettingDTO.setUrlVectorName(importAccessBeanParam.getUrlVectorNameArrayList());
             importApacheLogSettingDTO.setDateTimeFormat(importAccessBeanParam.getDateTimeFormat());
             importApacheLogSettingDTO.setDateTimeFormatForTestRun(importAccessBeanParam.getDateTimeFormatForTestRun());
             importApacheLogSettingDTO.setStartTestRunTime(importAccessBeanParam.getStartTestRunTime());
             importApacheLogSettingDTO.setEndTestRunTime(importAccessBeanParam.getEndTestRunTime());
             importApacheLogSettingDTO.setSepratorField(importAccessBeanParam.getSepratorField());
             importApacheLogSettingDTO.setStanderd(importAccessBeanParam.getStanderd());
             importApacheLogSettingDTO.setTimeZoneForTestRun(importAccessBeanParam.getTimeZoneForTestRun());
             importApacheLogSettingDTO.setImportDataTimeSelection(importAccessBeanParam.getImportData());
             importApacheLogSettingDTO.setImportDataTimeSelectionFlag(importAccessBeanParam.getImportDataFlag());
             importApacheLogSettingDTO.setDateTimeSelectionZoneFlag(importAccessBeanParam.getDateTimeSelectionZoneFlag());
             // isRequestLineUsed and isFormClientUsed are called with a value, so they act as
             // setters here, like the calls around them.
             importApacheLogSettingDTO.isRequestLineUsed(importAccessBeanParam.getIsRequestLine());
             importApacheLogSettingDTO.isFormClientUsed(importAccessBeanParam.getIsFormClient());
             importApacheLogSettingDTO.setInterval(importAccessBeanParam.getInterval());
             importApacheLogSettingDTO.setDateTimeSelectionZone(importAccessBeanParam.getTimeZone());
             importApacheLogSettingDTO.setVectorNameToFilesMap(importAccessBeanParam.getVectorNameToFilesMap());
             importApacheLogSettingDTO.setAggregateTierLevel(importAccessBeanParam.getAggregateTierLevel());
             importApacheLogSettingDTO.setResponseTimeUnit(importAccessBeanParam.getTimeFormat());
             return importApacheLogSettingDTO;
        } catch(Exception e) {
             Log.errorLog(className, "fillJSONDataInDTO ", "", "", "Exception :-");
             Log.stackTraceLog(className, "fillJSONDataInDTO ", "", "", "Exception - ", e);
        }
        return null;
    }                

    /**
     * Runs the access log parser over the files and settings in the DTO, with the test run number
     * passed as a string. uniqueEventName is handed on unchanged. Returns null when parsing
     * throws.
     */
    public static ArrayList parseAccessLogFiles(ImportApacheLogSettingDTO importApacheLogSettingDTO, int testRunNum, StringBuffer uniqueEventName) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "parseAccessLogFiles ", "", "", "Method called with testRunNumber = " + testRunNum);

        try {
            return new ParseAccessLogFile(importApacheLogSettingDTO, testRunNum+"").processFilesToGetData(uniqueEventName);
        } catch(Exception e) {
            Log.errorLog(className, "parseAccessLogFiles ", "", "", "Exception :-");
            Log.stackTraceLog(className, "parseAccessLogFiles ", "", "", "Exception - ", e);
        }
        return null;
    }
    
    
    /**
     * Hands the parsed values and vector names to the external CSV importer for this test run.
     * isStandard is passed through as given. Returns false if that call throws.
     */
    public static boolean mergeAccessLogDataWithRTG(double[][] vectorData, ArrayList vectorNameList, boolean isStandard, int testRun, StringBuffer uniqueEventName) {
         if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "mergeAccessLogDataWithRTG ", "", "", "Method called with vectorNameList = " + vectorNameList +", isStandard = "+isStandard + ", testRun = " + testRun);
        try {
           return new ImportExternalCSVFileData(testRun).importApacheAccessLogData(vectorData, vectorNameList, isStandard, uniqueEventName);
        } catch(Exception e) {
            Log.errorLog(className, "mergeAccessLogDataWithRTG ", "", "", "Exception :-");
            Log.stackTraceLog(className, "mergeAccessLogDataWithRTG ", "", "", "Exception - ", e);
        }
        return false;
    }
    /**
     * Splits one log line into fields and returns them as a JSON object of name → value, or null.
     * The steps are: optionally rewrite key='value' lines into quoted values, split on the chosen
     * separator, join back the pieces of bracketed or double-quoted fields, strip the enclosing
     * characters, optionally merge the colIndex column with the next, then name the columns.
     * colIndex is 1-based and must not exceed the field count; otherwise the lookup throws and
     * null is returned.
     */
    public String getSpecificRowInColumns(String _line, String _separetor, List<String> feilds, int  maxColCount, int colIndex, boolean fileFormateOrder) {
        if(ModuleDebugLevel.webDashboardLogs  > 2)
             Log.debugLogAlways(className, "getSpecificRowInColumns ", "", "", "Method called with dataLine = " + _line + ", separator = " + _separetor);
        try {
            if(fileFormateOrder)
                _line= convertToParsebleFormate(_line);
            ArrayList feildList= new ArrayList();
            String _tabSeparator="tab", spaceSeparator="space";
            
            String [] brokenLines= null;
            // "tab" uses the quote-aware whitespace split, "space" splits on single spaces, and
            // any other string is passed to rptUtilsBean.split as a literal separator.
            if(_separetor.equalsIgnoreCase(_tabSeparator))
                 brokenLines = getAllFeilds(_line);
            else if(_separetor.equalsIgnoreCase(spaceSeparator))
                brokenLines= _line.split(" ");
            else
                brokenLines = (rptUtilsBean.split(_line, _separetor));
            // The two arrays pair each opening character with its closing one at the same index:
            // quote/quote, [/], {/}, </>, (/) and '/'. Later loops strip a matching pair around a
            // field.
            String token= "", _singQuote= "\"", _squareBracket= "[", _curleyBracket= "{", _lessThenSigne= "<", _globes="(", _data="'";
            String feilds1[]= {_singQuote,_squareBracket,_curleyBracket, _lessThenSigne, _globes, _data};
            String feilds2[]= {_singQuote,"]","}", ">",")", _data};
            
            boolean isQuatOpen=false, isBracketOpen=false;
            
            // Rejoins pieces that the split broke apart. For example, with "space", the pieces
            // [10/Oct/2000:13:55:36, -0700], "GET, / and HTTP/1.0" become the two fields
            // "[10/Oct/2000:13:55:36 -0700]" and "\"GET / HTTP/1.0\"". A piece ending in \" does
            // not close a quote.
            for(int k=0; k < brokenLines.length; k++) {
                // A piece that opens and closes its own bracket is one field, unless a quote or
                // bracket group is already open, in which case it joins that group.
                if(brokenLines[k].trim().startsWith(_squareBracket) && brokenLines[k].trim().endsWith("]")) {
                    if( ! isBracketOpen && ! isQuatOpen)
                        feildList.add(token+" "+brokenLines[k]);
                    else
                        token=token+" "+brokenLines[k];
                } else if(brokenLines[k].trim().startsWith(_singQuote) && brokenLines[k].trim().endsWith("\"") && ! brokenLines[k].trim().endsWith("\\\"")) {
                    if( ! isBracketOpen && ! isQuatOpen)
                        feildList.add(token+" "+brokenLines[k]);
                    else
                        token=token+" "+brokenLines[k];
                } else if(brokenLines[k].trim().startsWith(_squareBracket)) {
                    isBracketOpen= true;
                    token= token+" "+brokenLines[k];
                } else if(brokenLines[k].trim().startsWith(_singQuote)) {
                    isQuatOpen= true;
                    token= token+" "+brokenLines[k];
                } else if(isQuatOpen && brokenLines[k].trim().endsWith("\"") && ! brokenLines[k].trim().endsWith("\\\"")) {
                    isQuatOpen=false;
                    feildList.add(token+" "+brokenLines[k]);
                    token="";
                } else if(isBracketOpen && brokenLines[k].trim().endsWith("]")) {
                    isBracketOpen= false;
                    feildList.add(token+" "+brokenLines[k]);
                    token="";
                } else if(isBracketOpen) {
                    token= token +" "+brokenLines[k];
                } else if(isQuatOpen) {
                    token= token +" "+brokenLines[k];
                } else
                    feildList.add(brokenLines[k]);
            }
            // A group still open at the end of the line is kept as one last field, not dropped.
            if(isBracketOpen || isQuatOpen)
                feildList.add(token);
            
            /*
             * for remove the before and after (), <>, [], {}, '' and ""
             */
            
            if(fileFormateOrder) {
                if(feildList != null) {
                    // The outer pair of characters is stripped in place. For example, "[x y]"
                    // becomes "x y". Because the inner loop keeps testing the shortened token, a
                    // value wrapped twice, such as "'v'" in double quotes, loses both pairs.
                    for(int k=0; k < feildList.size(); k++) {
                        token=((String) feildList.get(k)).trim();
                        for(int l=0; l < feilds1.length; l++) {
                            if(token.startsWith(feilds1[l]) && token.endsWith(feilds2[l])) {
                                token=token.substring(1, token.length()-1);
                                feildList.remove(k);
                                feildList.add(k, token);
                            }
                        }
                    }    
                }    
            }

            String data[]= new String[feildList.size()];
            for (int i=0; i<feildList.size();i++) {
                token =  feildList.get(i).toString().trim();
                // Without fileFormateOrder, a single quote is removed from the start, or if none
                // is there, from the end, so 'abc' becomes abc' and keeps its trailing quote.
                if(! fileFormateOrder && token.startsWith("'"))
                    token = token.substring(1, token.length());
                else if(! fileFormateOrder && token.endsWith("'"))
                    token = token.substring(0, token.length() -1);
                data[i] = token;
            }
            // colIndex is 1-based, so the selected column is feildList.get(colIndex - 1).
            token= ((String) feildList.get(colIndex-1)).toString().trim();
            boolean bracketOpen= false;
            for(int i=0; i < feilds1.length; i++) {
                if(token.startsWith(feilds1[i]) && token.endsWith(feilds2[i])) {
                    bracketOpen=true;
                    token= token.substring(1, token.length()-1);
                }
            }
            //this check for tab and space separator to handle special case.
            boolean isMergeCheck= false;
            // If the selected column is not wrapped in a pair and the separator is tab or space,
            // the value is assumed to be split across two fields. It is joined with the next field
            // in data, and maxColCount drops by one to match the column that getFirstLineMap will
            // skip.
            if(! bracketOpen && feildList.size() > colIndex && (_separetor.equalsIgnoreCase(_tabSeparator) || _separetor.equalsIgnoreCase(spaceSeparator))) {
                token= token + " "+ ((String) feildList.get(colIndex)).toString().trim();
                data[colIndex-1]= (String)feildList.get(colIndex-1)+" "+ ((String)feildList.get(colIndex));
                isMergeCheck=true;
                maxColCount--;
            }
            
            return getFirstLineMap(data, feilds, maxColCount, isMergeCheck, colIndex);            
        } catch (Exception e) {
             Log.errorLog(className, "getSpecificRowInColumns ", "", "", "Exception :-");
             Log.stackTraceLog(className, "getSpecificRowInColumns ", "", "", "Exception - ", e);
        }
        return null;
    }

    /**
     * Splits on whitespace but keeps double- or single-quoted runs whole, quotes included. For
     * example, a "b c" 'd' gives [a, "b c", 'd']. Returns null on failure.
     */
    private String[] getAllFeilds(String line) {
        if(ModuleDebugLevel.webDashboardLogs  > 2)
             Log.debugLogAlways(className, "getAllFeilds ", "", "", "Method called with dataLine = " + line);
        try {
            // Split on whitespace, keeping double- or single-quoted parts together.
            List<String> matchList = new ArrayList<String>();
            Pattern regex = Pattern.compile("[^\\s\"']+|\"[^\"]*\"|'[^']*'");
            Matcher regexMatcher = regex.matcher(line);
            while (regexMatcher.find()) {
                matchList.add(regexMatcher.group());
            }
            String temp[] = new String[matchList.size()];
            for(int i=0; i < temp.length; i++)
                temp[i]= matchList.get(i);
            return temp;
        } catch (Exception e) {
             Log.errorLog(className, "getAllFeilds ", "", "", "Exception :-");
             Log.stackTraceLog(className, "getAllFeilds ", "", "", "Exception - ", e);
        }
        return null;
    }    
    public static String getFirstLineMap(String clm[], List<String> feilds, int maxColCount, boolean mergeCheck, int colIndex) {
        if(ModuleDebugLevel.webDashboardLogs  > 2)
             Log.debugLogAlways(className, "getFirstLineMap ", "", "", "Method called with feilds = " + feilds + ", maxColCount = "+maxColCount);
        try {
            LinkedHashMap<String, String>map= new LinkedHashMap<String, String>();
            for(int l=0; l < clm.length; l++) {
                String s1= "field"+(l+1);
                String [] componentFirstLine= feilds.get(0).split(",");
                    for (int k = 0; k < componentFirstLine.length; k++) {
                        String componentLineIndex[] = (componentFirstLine[k].split("@@")[0].trim().split("="));
                        // Indexes in the list are 1-based, so column l is compared with l + 1. An
                        // unmatched column falls back to the name "field" followed by its number.
                        if(l+1 == Integer.parseInt(componentLineIndex[1].trim()))
                            s1= componentLineIndex[0].trim();
                    }
                    // With mergeCheck, l == colIndex is the 0-based position of the column that
                    // was folded into its left neighbour, so it is left out. Two columns with the
                    // same name share one key, which shrinks the map and can cause a null result.
                    if(! mergeCheck || colIndex != l)
                        map.put(s1, clm[l]);
            }
            // A line that yields fewer named columns than expected is treated as not matching the
            // format, and null is returned instead of partial JSON.
            if(map.size() < maxColCount)
                return null;
            else
                return JSONUtils.convertTOJSONString(map);
        } catch (Exception e) {
             Log.errorLog(className, "getFirstLineMap ", "", "", "Exception :-");
             Log.stackTraceLog(className, "getFirstLineMap ", "", "", "Exception - ", e);
        }
        return null;
    }  
    
    /**
     * Counts the file's line terminators by skipping to the end, then subtracts numberOfHeader.
     * For example, "a\nb\nc\n" with one header line gives 3 - 1 = 2. Returns 0 if the file cannot
     * be read.
     */
    public static int getNumberOfLineOfFile(String filePathWithName, int numberOfHeader){
        if(ModuleDebugLevel.webDashboardLogs > 0)
             Log.debugLogAlways(className, "getNumberOfLineOfFile ", "", "", "Method called with filePath = "+ filePathWithName +", badLineCount = "+numberOfHeader);
        try {
            File file = new File(filePathWithName);
            try (LineNumberReader lnr = new LineNumberReader(new FileReader(file))) {
                lnr.skip(Long.MAX_VALUE);
                return lnr.getLineNumber()-numberOfHeader;
            }
        } catch(Exception e) {
            Log.errorLog(className, "getNumberOfLineOfFile ", "", "", "Exception :-");
            Log.stackTraceLog(className, "getNumberOfLineOfFile ", "", "", "Exception - ", e);
        }
	return 0;
    }    
    
    /**
     * Reports whether any piece of the line, split by the separator (taken as a regular
     * expression), looks like key='value'. For example, "url='/a'" qualifies. This is the test
     * that decides whether convertToParsebleFormate is needed.
     */
    public boolean fileFormateOrderServer(String data, String separator) {
        try {
            if(ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways(className, "fileFormateOrderServer", "", "", "Method called for the line = " + data);
            String splitLine[]= data.split(separator);
            boolean flag= false;
            for(int i=0; i< splitLine.length; i++) {
                String str= splitLine[i].trim();
                if (str.indexOf("='") > -1 && str.endsWith("'")) {
                    flag=true;
                    break;
                }
            }
            if(ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways(className, "fileFormateOrderServer", "", "", "returning the status = "+ flag);
            return flag;
        } catch(Exception ex) {
            if(ModuleDebugLevel.webDashboardLogs > 0)
                Log.stackTraceLog(className, "fileFormateOrderServer", "", "", "Exception - ", ex);
        }
        return false;
    }    
    
    /**
     * Keeps only the text inside single quotes and wraps each run in double quotes followed by a
     * space; everything outside the quotes, including the key names, is dropped. For example,
     * "url='/a b' status='200'" becomes "\"/a b\" \"200\"". Returns "" on failure.
     */
    private String convertToParsebleFormate(String line) {
        try {
            if(ModuleDebugLevel.webDashboardLogs > 3)
                Log.debugLogAlways(className, "", "", "", "dataLine = "+line);
            char data[]= line.toCharArray();
            boolean strat= true, flag= false;
            String str= "";
            for(int k=0; k < data.length; k++) {
                // strat and flag always hold opposite values: strat means the next quote opens a
                // value, and flag means the scan is inside one.
                if(data[k] == '\'' && strat) { 
                    str= str + "\"";
                    strat=false;
                    flag=true;
                    continue;
                }
                if(data[k] == '\'' && flag) {
                    str= str + "\" ";
                    strat=true;
                    flag=false;
                    continue;
                }
                if(flag)
                    str= str + data[k];
            }
            return str.trim();
        } catch(Exception ex) {
            if(ModuleDebugLevel.webDashboardLogs > 3)
                Log.stackTraceLog(className, "fetchDataFromFile", "", "", "Exception - ", ex);
        }
        return "";
    }        
    /**
     * Runs the status file and settings cleanup for test run 1013 with empty import parameters.
     */
    public static void main(String args[])  {
        postProcessingOfImportLogFile(1013, new ImportAccessBeanParam());
    }

    /**
     * Lists the entries of a folder for the file browser. The folder comes from the "path" field
     * of the JSON in data, resolved under the base chosen by oprName: "dirPath" uses a fixed home
     * folder, and "webFavorites" uses the favorites JSON path. Any other non-empty oprName leaves
     * no base, so the call fails and returns null.
     */
    public static FileListDTO getDirectoryList(String oprName, String data) {
        if(ModuleDebugLevel.webDashboardLogs  > 1)
             Log.debugLogAlways(className, "getDirectoryList ", "", "", "Method called with oprName = "+oprName+", data = "+ data);
        try {
            JsonParser parser = new JsonParser();
            JsonObject resultObject = parser.parse(data).getAsJsonObject();
            String dirPath= null;
            if(resultObject.get("path") != null) {
                dirPath= resultObject.get("path").getAsString();
            }

            if(oprName == null || oprName.isEmpty()) {
                Log.debugLogAlways(className, " getDirectoryList ", " -- ", "operation is null", null);
                return null;
            }
            
            // A missing or empty path lists the base folder itself.
            if(dirPath == null)
                dirPath="";
            File baseDir = null;
            if(oprName.equals("dirPath"))
                baseDir = new File("/home/dorrerio/");
            else if(oprName.equals("webFavorites"))
                baseDir = new File(WebFavoriteUtils.getJSONFavoritePath());
            File dir = new File(baseDir + "/" + dirPath);
            // The path is taken inside the operation's folder: one that leads out of it lists nothing.
            File[] files = dir.getCanonicalFile().toPath().startsWith(baseDir.getCanonicalFile().toPath()) ? dir.listFiles() : null;
            List<FileAttributeDTO> fileList = new ArrayList<FileAttributeDTO>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (null != files) {
                for (File file : files) {
                    if(file.exists()) {
                        // Entries whose names start with "." are hidden from the listing.
                        if(! file.getName().startsWith(".")) {
                            BasicFileAttributes attr = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
                            FileAttributeDTO fld = new FileAttributeDTO();
                            fld.setName(file.getName());
                            // Modification times are formatted in the server's default time zone.
                            fld.setDate(sdf.format(new Date(attr.lastModifiedTime().toMillis())));
                            fld.setSize(file.length());
                            fld.setType(file.isFile() ? "file" : "dir");
                            fileList.add(fld);
                        }
                    }
                }
            }
            FileListDTO res = new FileListDTO();
            res.setResult(fileList);         
            return res;
        } catch(Exception e) {
            Log.errorLog(className, "getDirectoryList ", "", "", "Exception :-");
            Log.stackTraceLog(className, "getDirectoryList ", "", "", "Exception - ", e);
        }
        return null;
    }

    /**
     * Unpacks a zip into basePath, optionally changes the owner of the result, and renames the
     * script when the zip's name differs from the target folder. Returns Boolean.TRUE on success
     * or a message String on failure, so callers test the result with Boolean.TRUE.equals. Without
     * addPath, basePath must already end in "/", because entry names are appended to it directly.
     */
    public static Object unzipFile(String zipedFile, String basePath, String csUserName, String csGroupName, boolean changeOwnerPermissionFlag,
            boolean addPath) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "unzipFile ", "", "", "Method called with zipFilePath = "+zipedFile+", basePath = "+basePath + ", userName = "+csUserName+", groupName = "+csGroupName +", shouldChangePermisson = "+changeOwnerPermissionFlag+", shouldAddWorkPath = "+addPath);
        if(addPath) {
            zipedFile = Config.getWorkPath() + zipedFile;
            // With addPath, both paths get the work path in front, and a trailing "/" is added to
            // basePath.
            basePath= Config.getWorkPath() + basePath + "/";
        }
        ZipInputStream zis = null;
        try {

            //create ZipInputStream object

            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipedFile)));

            File destDir = new File(basePath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            // create a buffer for improving performance
            final int BUFFER = 4096;
            BufferedOutputStream dest = null;
            ZipEntry entry;
            // now begin to read the zip file

            while ((entry = zis.getNextEntry()) != null) {
                FileOutputStream fos;
                int count;
                byte data[] = new byte[BUFFER];
                // Every entry is checked against the destination before any folder or file is made
                // for it. An entry that resolves outside throws and ends the whole extraction with
                // the failure message.
                checkZipEntryTarget(destDir, new File(basePath + entry.getName()), entry.getName());
                if (entry.isDirectory()) {
                    new File(basePath + entry.getName()).mkdirs();
                    continue;
                }
                // Parent folders are created one level at a time from the "/"-separated entry
                // name, so an entry such as "a/b/c.txt" creates basePath/a and then basePath/a/b
                // before the file is opened.
                String[] dirPath = rptUtilsBean.strToArrayData(entry.getName(), "/");
                if (dirPath.length > 1) {
                    String str = basePath;
                    for (int i = 0; i < dirPath.length - 1; i++) {
                        if (i == 0) {
                            str = str + dirPath[i];
                        } else {
                            str = str + "/" + dirPath[i];
                        }

                        File mkDir = new File(str);
                        if (!mkDir.exists()) {
                            mkDir.mkdir();
                        }
                    }
                }

                // create a file output stream
                byte b[] = new byte[BUFFER];
                fos = new FileOutputStream(basePath + entry.getName());
                dest = new BufferedOutputStream(fos, b.length);

                // read from the zip file and write to the output dest
                while ((count = zis.read(data, 0, b.length)) != -1) {
                    dest.write(data, 0, count);
                }

                // close the stream
                dest.flush();
                dest.close();
                fos.close();
            }

            if(changeOwnerPermissionFlag){
                // The recursive owner change on basePath runs through CmdExec. A last output line
                // starting with "ERROR" makes the method return a message instead of TRUE.
                Vector result = new CmdExec().getResultByCommand("chown", "-R " + csUserName + "." + csGroupName + " " + basePath, 1, "netstorm", "root");
                if (result.size() > 0 && ((String) result.lastElement()).startsWith("ERROR")) {
                    Log.errorLog(className, "unzipFile", "", "", "Error in changing owner of  " + basePath);
                    return "Error in changing owner of '" + basePath + "'";
                }
            }
            Log.debugLog(className, "unzipDirAndFiles", "", "", "zipedFile = " + zipedFile+", basePath = "+basePath);
            StringBuffer sb = new StringBuffer();
            String projectName;
            String subprojectName;
            String scriptName;

            // basePath ends in "/", and split drops trailing empty strings, so the last three
            // pieces are the script, subproject and project folders. For example, ".../P/S/Login/"
            // gives script Login, subproject S and project P. Fewer than three pieces throws,
            // which returns the failure message.
            String folderDetails[] = basePath.split("/");
            scriptName = folderDetails[folderDetails.length - 1];
            subprojectName = folderDetails[folderDetails.length - 2];
            projectName = folderDetails[folderDetails.length - 3];

            // Takes the zip's file name without its extension. For example, "/tmp/Login2.zip"
            // gives "Login2".
            String zippedScriptName = zipedFile.substring(zipedFile.lastIndexOf("/") + 1, zipedFile.lastIndexOf("."));

            Log.debugLog(className, "unzipDirAndFiles", "", "", "zippedScriptName= " + zippedScriptName + ", scriptName = " + scriptName + ", subProject = " + subprojectName + ", project = " + projectName);
            // When the zip was named differently from its target folder, the script's flow data is
            // loaded, and for JAVA scripts the old name inside the files is replaced with the
            // folder name.
            if(!scriptName.equals(zippedScriptName)){
                ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils(basePath, false, sb);
                scriptFlowUtils.initData();
                
                if(scriptFlowUtils.getScriptFlowData().getScriptType().equals("JAVA"))
                    scriptFlowUtils.changeScriptNameInFile(basePath, scriptName);  
            }                     
            return new Boolean("true");
        } catch (Exception e) {
            Log.errorLog(className, "unzipFile ", "", "", "Exception :-");
            Log.stackTraceLog(className, "unzipFile ", "", "", "Exception - ", e);
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    Log.stackTraceLog(className, "unzipFile ", "", "", "Exception - ", e);
                }
            }
        }
        return "Unable to unzip file.";
    }

    /**
     * Unpacks a zip into destPath and deletes the zip afterwards. On Windows this is done
     * in-process through unzipFile; elsewhere it runs "mkdir -p" as the given user and then "unzip
     * -o" (overwrite) as root. Returns Boolean true on success, Boolean false when mkdir fails, a
     * message String when unzip fails, and "" when an exception occurs.
     */
    public static Object unzipDirAndFiles(String filePathWithName, String destPath, String contorlSystemUserName, boolean flag) {
        if(ModuleDebugLevel.webDashboardLogs  > 1)
             Log.debugLogAlways(className, "unzipDirAndFiles ", "", "", "Method called with pathOfZippedFile = " + filePathWithName + ", destPath = " + destPath + ", userName =" + contorlSystemUserName+ ", isToAddWorkPath = " + flag);
        if(flag)
            destPath = Config.getWorkPath() + destPath;
        String error = "";
        try {
            String OSName = System.getProperty("os.name").trim().toLowerCase();
            CmdExec cmdExec = new CmdExec();
            if (OSName.startsWith("win")) {
                // The extra "/" meets unzipFile's need for a trailing separator, and false, false
                // skips the owner change and the work path prefix, which was already added above.
                Object unzipResult = unzipFile(filePathWithName, destPath + "/", contorlSystemUserName, "", false, false);
                if (!Boolean.TRUE.equals(unzipResult))
                    return unzipResult;
            } else {
                Vector result = cmdExec.getResultByCommand("mkdir", "-p " + destPath, 1, contorlSystemUserName, null);

                // CmdExec results are checked twice: a null result and a last output line starting
                // with "ERROR" both count as failure.
                if (result == null) {
                    Log.errorLog(className, "unzipDirAndFiles", "", "", "null result is coming in executing command mkdir -p " + destPath);
                    return new Boolean("false");
                }

                if (result.size() > 0 && ((String) result.lastElement()).startsWith("ERROR")) {
                    Log.errorLog(className, "unzipDirAndFiles", "", "", "Error in executing command mkdir -p " + destPath);
                    return new Boolean("false");
                }

                result = cmdExec.getResultByCommand("unzip", " -o " + filePathWithName + " -d " + destPath, 1, "root", null);

                if (result == null) {
                    Log.errorLog(className, "unzipDirAndFiles", "", "", "null result is coming in executing command unzip " + filePathWithName + " -d " + destPath);
                    error = "Unable to unzip file to - '" + destPath + "'";
                    return error;
                }
                
                if (result.size() > 0 && ((String) result.lastElement()).startsWith("ERROR")) {
                    Log.errorLog(className, "unzipDirAndFiles", "", "", "Error in executing command unzip " + filePathWithName + " -d " + destPath);
                    error = "Unable to unzip file to - '" + destPath + "'";
                    return error;
                }
            }

            // The zip is deleted only after a successful unpack, so a failed call leaves it in
            // place for another attempt.
            File f = new File(filePathWithName);
            if (f.exists()) {
                f.delete();
            }
            return new Boolean("true");
        } catch (Exception ex) {
            Log.errorLog(className, "unzipDirAndFiles ", "", "", "Exception :-");
            Log.stackTraceLog(className, "unzipDirAndFiles ", "", "", "Exception - ", ex);
        }
        return error;
    }
    
    /**
     * Extracts a tar archive into destPath as root, adding the gzip flag when the name ends in
     * ".gz". On success the archive is deleted; on an "ERROR" result it is kept and the method
     * simply returns, so callers get no status back.
     */
    public static void unTarFiles(String filePathWithName, String destPath, String contorlSystemUserName) {
        if(ModuleDebugLevel.webDashboardLogs  > 1)
             Log.debugLogAlways(className, "unTarFiles ", "", "", "Method called with fileNameWithPath = " + filePathWithName + ", destinationPath = " + destPath + ", userName =" + contorlSystemUserName);
        try {
            String cmd = "tar";
            String param = "";
            if(filePathWithName.trim().endsWith(".gz")) {
                param = "-xvzf  \"" + filePathWithName + "\" -C" + destPath;
            } else {
                param = "-xvf  \"" + filePathWithName + "\" -C" + destPath;
            }
            CmdExec cmdExec = new CmdExec();
            Vector result = cmdExec.getResultByCommand(cmd, param, 1, "root", "root", null);
            if (result.size() > 0 && ((String) result.lastElement()).startsWith("ERROR")) {
                Log.errorLog(className, "unTarFiles", "", "", "Error in untar file " + filePathWithName + " , to " + destPath);
                return;
            }
            File f = new File(filePathWithName);
            f.delete();            
        } catch(Exception e) {
            Log.errorLog(className, "unTarFiles ", "", "", "Exception :-");
            Log.stackTraceLog(className, "unTarFiles ", "", "", "Exception - ", e);
        }
    }

    /**
     * Creates or updates one named custom access log format in customAccessLogField.json;
     * integrateLogData later reads this file back. Returns "success", an "Error:..." message when
     * an update finds no entry, or "Error" on failure.
     */
    public static String saveUserConfiguration(String operType, JsonObject data, String userName) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "saveUserConfiguration ", "", "", "Method called with updateOrCreate = " + operType +", data = "+data + ", configName ="+userName);
        FileWriter file = null;
        String fileName= Config.getWorkPath() + "/webapps/sys/customAccessLogField.json";
        try {
            File _file= new File(fileName);
            // A missing file is an error for "update". For any other operation, an empty file is
            // created with a fixed owner and mode 664.
            if(!_file.exists()) {
                if(operType.equals("update"))
                    return "Error:No custom configuration found to update...";
                _file.createNewFile();
                rptUtilsBean.ChangeOwnerOfFile(fileName, "netstorm");
                rptUtilsBean.ChangePermissionOfFile(fileName, "664");
            }
            JSONParser  parser = new JSONParser();
            JSONObject json=null;
            try {
                try (FileReader reader = new FileReader(fileName)) {
                    json = (JSONObject) parser.parse(reader);
                }
            } catch(Exception e) {  json= new JSONObject(); }
            
            
            if(operType.equals("update")) {
                String key="";
                for(Iterator i=json.keySet().iterator(); i.hasNext();) {
                    String nm= (String) i.next();
                    // The update matches the trimmed name exactly, while create stores userName as
                    // given. A name saved with spaces around it therefore cannot be found by
                    // update.
                    if(nm.equals(userName.trim())) {
                        key=nm;
                        break;
                    }
                }
                if(key.isEmpty())
                    return "Error:No custom configuration found to update...";
                json.remove(key);
                json.put(key, data);
            } else {
                if(ModuleDebugLevel.webDashboardLogs  > 0)
                    Log.debugLogAlways(className, "saveUserConfiguration ", "", "", "Create method is called......");
                // Create puts the entry under userName and replaces any entry already stored under
                // the same key.
                json.put(userName, data);
            }
            try {
                file = new FileWriter(fileName);
                // The whole object is rewritten each time, so every other saved configuration is
                // kept.
                file.write(json.toJSONString());
            } finally {
                file.flush();
                file.close();
            }
            return "success";
        } catch(Exception e) {
            Log.errorLog(className, "unTarFiles ", "", "", "Exception :-");
            Log.stackTraceLog(className, "unTarFiles ", "", "", "Exception - ", e);
        }
        return "Error";
    }
 
    /**
     * Clears this test run's mark from the shared status file and, when import parameters are
     * given, stores them as pretty-printed JSON in the run's importJson.txt. Any older
     * importJson.txt is first moved to the folder named in Import_Backup/CurrentImport.txt. Pairs
     * with preProcessingOfImportLogFile, which adds the mark.
     */
    public static void postProcessingOfImportLogFile(int testRun, ImportAccessBeanParam importAccessBeanParam) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "postProcessingOfImportLogFile ", "", "", "Method called with testRunNum = " + testRun);
        try {
            FileInputStream fis;
            String fileName= Config.getWorkPath() + "/webapps/logs/.accessLogStatus.log";
            File file = new File(fileName);
            if (!file.exists())
                return;
            fis = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            String str = new String();
            while ((line = br.readLine()) != null) {
                // Every line starting with "TR" plus the number is dropped, and the others are
                // kept joined by "\n". Each line appended by preProcessingOfImportLogFile for this
                // run is therefore removed at once.
                if(! line.startsWith("TR"+testRun)) {
                    if (str.trim().equals("")) 
                        str= line;
                    else
                        str = str + "\n" + line;
                }
            }
            br.close();
            // The file is recreated and written with the kept lines, without a trailing newline;
            // the next append from preProcessingOfImportLogFile then starts on the last kept line.
            file.delete();
            File f = new File(fileName);
            f.createNewFile();
            FileOutputStream fos = new FileOutputStream(f, true);
            fos.write(str.getBytes());
            fos.close();
            
            
            if(importAccessBeanParam != null) {
                File importJsonFile = new File(Config.getWorkPath() + "/webapps/logs/TR"+testRun+"/importJson.txt");
                if(importJsonFile.exists()) {
                    FileInputStream fins = null;
                    fins = new FileInputStream(Config.getWorkPath() + "/webapps/logs/TR"+testRun+"/Import_Backup/CurrentImport.txt");
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(fins));
                    String line1 = null;
                    // The first non-blank line of CurrentImport.txt is taken as the folder where
                    // the previous settings are saved.
                    while ((line1 = bufferedReader.readLine()) != null) {
                         if (! line1.trim().equals("")) 
                             break;
                    }
                    bufferedReader.close();
                    fins.close();
                    File savejsonFile = new File(line1+"/importJson.txt");
                    new ImportExternalCSVDataUtils().copyFile(importJsonFile, savejsonFile);
                    importJsonFile.delete();
                    rptUtilsBean.changeFilePerm(savejsonFile.getAbsolutePath(), "netstorm", "netstorm", "775");
                }
                // The old file was deleted above, so this starts an empty file; the append stream
                // then writes the new settings into it.
                importJsonFile.createNewFile();
                FileOutputStream fos1 = new FileOutputStream(importJsonFile, true);
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonData= gson.toJson(importAccessBeanParam);
                fos1.write(jsonData.getBytes());
                fos1.close();
                rptUtilsBean.changeFilePerm(importJsonFile.getAbsolutePath(), "netstorm", "netstorm", "775");
            }
        } catch(Exception e) {
            Log.errorLog(className, "postProcessingOfImportLogFile ", "", "", "Exception :-");
            Log.stackTraceLog(className, "postProcessingOfImportLogFile ", "", "", "Exception - ", e);
        }
    }

    /**
     * Appends a "TR<number>" line to the shared status file, creating the file if needed, to mark
     * an import in progress for this test run. postProcessingOfImportLogFile later removes the
     * mark.
     */
    public static void preProcessingOfImportLogFile(int testRun) {
        if(ModuleDebugLevel.webDashboardLogs  > 0)
             Log.debugLogAlways(className, "preProcessingOfImportLogFile ", "", "", "Method called with testRunNum = " + testRun);
        try {
            String fileName= Config.getWorkPath() + "/webapps/logs/.accessLogStatus.log";
            File f = new File(fileName);
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(f, true);
            fos.write(("TR"+testRun + "\n").getBytes());
            fos.close();
        } catch(Exception e) {
            Log.errorLog(className, "preProcessingOfImportLogFile ", "", "", "Exception :-");
            Log.stackTraceLog(className, "preProcessingOfImportLogFile ", "", "", "Exception - ", e);
        }
    }
    
     public static int getMaxColumnCount(String str) {
         if(ModuleDebugLevel.webDashboardLogs  > 2)
             Log.debugLogAlways(className, "getMaxColumnCount ", "", "", "Method called with testRunNum = " + str);
        try {
            int max=0;
            String [] componentFirstLine= str.split(",");
              for(int k=0;k<componentFirstLine.length;k++){
                    String componentLineIndex [] = (componentFirstLine[k].split("@@")[0].trim().split("="));
                    int index=Integer.parseInt(componentLineIndex[1].trim());
                    if(index > max)
                        max=index;
            }  
              return max;
        } catch(Exception e) {
            Log.errorLog(className, "getMaxColumnCount ", "", "", "Exception :-");
            Log.stackTraceLog(className, "getMaxColumnCount ", "", "", "Exception - ", e);
        }
        return 0;
     }

     /**
      * Replaces the "DefaultAppFormat=..." key in serverAccessLogField.json with
      * "DefaultAppFormat=<data>" and an empty value, then rewrites the file. When several such
      * keys exist, only the last one visited is removed. When none exists, remove("") changes
      * nothing and the new key is just added.
      */
     public static void saveDefaultServer(String data) {
         if(ModuleDebugLevel.webDashboardLogs  > 1)
             Log.debugLogAlways(className, "saveDefaultServer ", "", "", "Method called with serverName = " + data);
        try {
            FileWriter file = null;
            String fileName =  Config.getWorkPath() + "/webapps/sys/serverAccessLogField.json";  
            JSONParser parser = new JSONParser();
            JSONObject json;
            try (FileReader reader = new FileReader(fileName)) {
                json = (JSONObject) parser.parse(reader);
            }
            String key="";
            for(Iterator i=json.keySet().iterator(); i.hasNext();) {
                String nm= (String) i.next();
                if(nm.startsWith("DefaultAppFormat="))
                    key=nm;
                if(ModuleDebugLevel.webDashboardLogs  > 1)
                    Log.debugLogAlways(className, "saveDefaultServer ", "", "", "The DefaultAppFormat = " + key);
            }
            json.remove(key);
            json.put("DefaultAppFormat="+data, "");
            try {
                 file = new FileWriter(fileName);
                 file.write(json.toJSONString());
            } finally{
                if(file != null) {
                    file.flush();
                    file.close();
                }
            }
        } catch(Exception e) {
            Log.stackTraceLog(className, "saveDefaultServer ", "", "", "Exception - ", e);
        }
     }

     /**
      * Returns the index given for "Date Time" (case-insensitive) in a "name=index" list, or 4
      * when it is absent. For example, "IP=1,Date Time=3" gives 3. Every entry's index is parsed,
      * so one malformed entry anywhere in the list gives 4 as well.
      */
     public static int getDateTimeField(String string) {
        try {
            int dateTimeField=4;
            String [] componentFirstLine= string.split(",");
              for(int k=0;k<componentFirstLine.length;k++){
                    String componentLineIndex [] = (componentFirstLine[k].split("@@")[0].trim().split("="));
                    int index=Integer.parseInt(componentLineIndex[1].trim());
                    if(componentLineIndex[0].trim().equalsIgnoreCase("Date Time"))
                        dateTimeField=index;
            }  
              return dateTimeField;
        } catch(Exception e) {
            Log.errorLog(className, "getDateTimeField ", "", "", "Exception :-");
            Log.stackTraceLog(className, "getDateTimeField ", "", "", "Exception - ", e);
        }
        return 4;
     }
}
