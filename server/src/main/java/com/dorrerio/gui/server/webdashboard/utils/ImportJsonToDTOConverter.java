/*
 * Runs as a command-line tool that reads an access-log import request from a JSON file, checks it,
 * parses the listed log files and merges their data into a test run. main passes the file path to
 * getImportDTOFromImportJson, which deserializes the JSON with Gson and records any vector-name
 * clash with the graph group in a shared StringBuffer. If that buffer stays blank, main turns the
 * request into a settings object, parses the files, and then runs pre-processing, merge and
 * post-processing in that order. The buffer is the only channel for validation and parse errors
 * between the steps.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.params.ImportAccessBeanParam;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.IALParser.ParseAccessLogFile;
import pac1.Bean.ImportApacheLogSettingDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;

public class ImportJsonToDTOConverter {

  /**
   * Passed as the class name to every Log call in this class.
   */
  private static String className = "ImportJsonToDTOConverter";
  
  /**
   * Any text appended to sbError means the request is rejected, while the returned object may
   * still be non-null, so callers must check the buffer and not only the return value.
   */
  private ImportAccessBeanParam getImportDTOFromImportJson(String jsonFile, StringBuffer sbError) {
    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getImportDTOFromImportJson", "", "", "Methos called and the given import json path is " + jsonFile);

      File file = new File(jsonFile);
      if(!file.exists()) {
        Log.errorLog(className, "getImportDTOFromImportJson", "", "", jsonFile + " file not exist");
        sbError.append(jsonFile + " file not exist.");
        return null;
      }
      
      String line = null;
      StringBuilder builder = new StringBuilder();
      // Lines are joined with no separator, which is harmless for JSON structure but removes the
      // line breaks inside the text.
      try (FileInputStream fis = new FileInputStream(file);
           BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
        while((line = reader.readLine()) != null) {
            builder.append(line);
        }
      }

      String json = builder.toString();
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getImportDTOFromImportJson", "", "", "Provided json is = " + json);
      
      Gson gson = new Gson();
      // Gson gives null for empty input, and that case ends in the "not in correct format" error
      // below.
      ImportAccessBeanParam importAccessBeanParam = gson.fromJson(json, ImportAccessBeanParam.class);
      if(importAccessBeanParam != null) {
        
        if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLog(className, "getImportDTOFromImportJson", "", "", "importAccessBeanParam = " + importAccessBeanParam.toString());

        Map<String, List<String>> vectorNameToListOfFileMap = importAccessBeanParam.getVectorNameToFilesMap();
        int testRunNumber = importAccessBeanParam.getTestRun();
        // The graph-name data of the request's test run supplies the existing vector names that
        // new names are checked against.
        GraphNames grapnamesObj = new ReportData(testRunNumber).createGraphNamesObj();

        // The standard flag alone picks which of the two group ids is searched for existing vector
        // names.
        int groupId = 10031; //for standard group
        if (!importAccessBeanParam.getStanderd())
          groupId = 10134; //for non-standard group

        String[] vectorArray = grapnamesObj.getVectorNamesArrByGroupId(groupId); //getting all vector names of the group

        // With no existing vectors in the group there is nothing to clash with, so the object is
        // returned without the file-map or name checks.
        if(vectorArray == null || vectorArray.length == 0) {
          return importAccessBeanParam;
        }

        if(vectorNameToListOfFileMap == null || vectorNameToListOfFileMap.size() <= 0) {
          sbError.append("ERROR No file selected.");
        } else {
          // For the all-URL option, every existing vector name that is also a key of the file map
          // is reported, and all clashes are collected rather than stopping at the first.
          if(importAccessBeanParam.getIsForAllUrl()) {
            //checking vector name exists or not
            //traversing all the vector names given in the server
            for(int i = 0; i < vectorArray.length; i++) {
              if(vectorNameToListOfFileMap.get(vectorArray[i]) != null) {
                sbError.append("Vector name " + vectorArray[i] + " already present in GDF \n");
              }
            }
          }

          if(importAccessBeanParam.getIsForSpecificUrl()) {
            List<String> urlVectorNameList = importAccessBeanParam.getUrlVectorNameArrayList();
            if(urlVectorNameList == null || urlVectorNameList.size() == 0) {
              // An empty URL list returns at once, so the aggregate-tier check below is skipped in
              // that case.
              return importAccessBeanParam;
            }

            Map.Entry<String, List<String>> entry = vectorNameToListOfFileMap.entrySet().iterator().next(); //uses the first entry
            String vectorName = entry.getKey();
            for(int i = 0; i < urlVectorNameList.size(); i++) {
              // Keeps the prefix up to and including the last '>' of the first map key, taken in
              // the map's iteration order, and appends each URL name. For example "T1>S1>Old" with
              // ["A","B"] gives "T1>S1>A", and the next pass cuts that back to "T1>S1>" to give
              // "T1>S1>B".
              vectorName = vectorName.substring(0, vectorName.lastIndexOf(">") + 1);
              vectorName = vectorName + urlVectorNameList.get(i);
              for(int t = 0; t < vectorArray.length; t++) {
                if(vectorName.equals(vectorArray[t])) {
                  sbError.append("Vector name " + vectorName + " already present in GDF \n");
                }
              }
            }
          }

          if(importAccessBeanParam.getAggregateTierLevel()) {
            Map.Entry<String, List<String>> entry = vectorNameToListOfFileMap.entrySet().iterator().next(); //uses the first entry
            String vectorName = entry.getKey();
            // Keeps only up to the first '>', so "T1>S1>X" becomes "T1>Overall>Overall>Overall". A
            // key with no '>' gives indexOf -1, substring(0,0) is empty, and the result is
            // "Overall>Overall>Overall".
            vectorName = vectorName.substring(0, vectorName.indexOf(">") + 1); //vector tier name level changed to >Overall>Overall>Overall
            vectorName = vectorName + "Overall>Overall>Overall"; 

            for(int t = 0; t < vectorArray.length; t++) {
              if(vectorName.equals(vectorArray[t])) {
                sbError.append("Vector name " + vectorName + " already present in GDF \n");
              }
            }
          }
        } 
      } else { 
        sbError.append("ERROR Json is not in correct format.");
      }
      
      return importAccessBeanParam;
    } catch (Exception e) {
      // An exception is logged and the method returns null, with sbError left as it was.
      Log.stackTraceLog(className, "getImportDTOFromImportJson", "", "", "Exception  - i", e);
    } 
    return null;
  }

  /**
   * Expects args[0] as the JSON path and an optional args[1] as the debug level, and a level that
   * cannot be parsed falls back to 1.
   */
  public static void main(String args[]) {
    try {
      if (args.length < 1) {
        Log.debugLogAlways(className, "main   method", " -- ", "", "Provide json file path to import.");
        return;
      }

      String path = args[0];

      try {
        if (args.length > 1)
          ModuleDebugLevel.webDashboardLogs = Integer.parseInt(args[1]);
      } catch (Exception e) {
        ModuleDebugLevel.webDashboardLogs = 1;
      }
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "main", "", "", "filePath = " + path + ", debug level = " + ModuleDebugLevel.webDashboardLogs);

      StringBuffer sbValidationError = new StringBuffer();
      ImportJsonToDTOConverter importJsonToDTOConverter = new ImportJsonToDTOConverter();

      ImportAccessBeanParam importAccessBeanParam = importJsonToDTOConverter.getImportDTOFromImportJson(path, sbValidationError);
      // Any non-blank validation text stops the run before parsing, so warnings and hard errors
      // both block the import.
      if(!sbValidationError.toString().trim().equals(""))  {
        Log.errorLog(className, "main", "", "", sbValidationError.toString());
        return;
      }

      ImportApacheLogSettingDTO dtoObject = ImportAccessLogUtils.fillJSONDataInDTO(importAccessBeanParam);

      int testRun = importAccessBeanParam.getTestRun();
      String testRunStr = testRun + "";
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "main", "", "", "testRun = " + testRunStr);
      
      // The test run number is passed to the parser as a string.
      ParseAccessLogFile parseAccessLogObj = new ParseAccessLogFile(dtoObject, testRunStr);
      ArrayList<Object> listObj = parseAccessLogObj.processFilesToGetData(sbValidationError);
      // When parsing reports errors, nothing is imported and the method ends without logging them.
      if(sbValidationError.toString().trim().equals("")) {
        // The parser's list ends with three fixed items: the parsing-message list, the
        // aggregate-tier flag and the vector data matrix, and every item before them is a per-file
        // String[] of path and message.
        ArrayList<String[]> ParsingMsgList = (ArrayList<String[]>) listObj.get(listObj.size() - 3);
        boolean aggregateLevel = (Boolean) listObj.get(listObj.size() - 2);       //isAggregateTier
        double[][] dVectorData = (double[][]) listObj.get(listObj.size() - 1);

        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "Parsing completed. Going to import the data ...........");

        // Post-processing runs after the merge whether the merge succeeded or not.
        ImportAccessLogUtils.preProcessingOfImportLogFile(importAccessBeanParam.getTestRun());
        boolean result = ImportAccessLogUtils.mergeAccessLogDataWithRTG(dVectorData, ParsingMsgList, aggregateLevel, importAccessBeanParam.getTestRun(), sbValidationError);
        ImportAccessLogUtils.postProcessingOfImportLogFile(importAccessBeanParam.getTestRun(), importAccessBeanParam);

        if(result) {
          String msg = "Imported Successfully";
          // Only files whose message is not "File processed successfully." are added to the
          // success text, one line each.
          for(int k = 0; k < listObj.size() - 3; k++) {
            String parsedFileDetailsInfo[] = (String[]) listObj.get(k);
            String fileNameWithPath = parsedFileDetailsInfo[0];
            String message = parsedFileDetailsInfo[1]; 
            if (!message.trim().equalsIgnoreCase("File processed successfully.")){
              msg += "\n" + fileNameWithPath + " ----> " + message;
            }
          }
          Log.debugLogAlways(className, "main", "", "", msg);
        } else {
          String consMsg = "Result: false";
          consMsg += sbValidationError.toString();
          Log.errorLog(className, "main", "", "", consMsg);
        }
      }
    } catch (Exception e) {
     Log.stackTraceLog(className, "main", "", "", "Exception - ", e);
    }
  }
}
