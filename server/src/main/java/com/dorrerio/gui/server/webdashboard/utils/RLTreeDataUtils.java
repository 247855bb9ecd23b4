/*
 * Builds the web dashboard data for one test run. It produces per-group user-flow values and rates
 * from time-based report data, and per-group runlogic trees from keywords in the test run's
 * scenario file. getScenGroupData drives the tree path: getRunprogressGroupList reads STYPE and
 * filters SGRP records through getDataBasedOnGroup. Each kept group is then given a script path, a
 * default runlogic, a pacing time and a tree. The scenarioType and sessionPacingTime fields carry
 * state between these calls on one instance, so getRunprogressGroupList has to run before
 * scenarioType is read. calculateSessionTime separately turns a runlogic JSON string into a pacing
 * time and tree table rows.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webreports.utils.ReportTBTRDGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.FileBean;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.RLTreeStructure;
import pac1.Bean.RLTreeTableDTO;
import pac1.Bean.RLTreeUtils;
import pac1.Bean.ReportData;
import pac1.Bean.RunlogicBlockNodeDTO;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class RLTreeDataUtils
{
  private final String className = "RLTreeDataUtils";
  /**
   * Stays empty until getRunprogressGroupList stores the first STYPE field here; getScenGroupData
   * compares it against FIX_CONCURRENT_USERS and returns it to the caller.
   */
  private String scenarioType = "";
  /**
   * Pacing time in seconds, with 120 as the fallback; getScenGroupData overwrites it for each
   * group before that group's tree is built.
   */
  private int sessionPacingTime = 120;
  
  /************************************************************ 
   * Fetching user flow data from TBTRD for alerts to show to user
   * @param testRun
   * @param userName
   * @param scenarioName
   * @param avgTime
   * @param dataType
   * @return
   */
  public LinkedHashMap<String, Object> getUserFlowDataFromTBTRD(int testRun, String userName, String scenarioName, int avgTime, int dataType)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(this.className, "getAlerts", "", "", " Method Called.");
    try
    {
      /*Generating TBTRD data*/
      ReportData rptData = new ReportData(testRun);
      GraphNames graphNamesObj = rptData.createGraphNamesObj();
      // The graph interval is in milliseconds and is reduced to whole seconds by integer division,
      // e.g. 15000 gives 15; this seconds value is the divisor for both rates below.
      int timeInterval = graphNamesObj.getInterval() / 1000;
      
      // The view id below is passed unchanged into every key built for this group.
      int groupId = 51;//For user flow
      int graphHirViewId = 1;//graph hirarchical view name Id 
      
      String[] vectorNames = graphNamesObj.getVectorNamesArrByGroupId(groupId);
      String graphHirViewName = graphNamesObj.getHirarchicalComponentByGroupId(groupId);
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(this.className, "getUserFlowDataFromTBTRD","","","graphHirView str is - " + graphHirViewName);
      // The hierarchy string is split on ">" so that the position of the "Group" level can be
      // found; indexOf returns -1 when no such level exists.
      ArrayList<String> graphHirViewList = new ArrayList<String>(Arrays.asList(graphHirViewName.split(">")));
      int groupIdx  = 0;
      groupIdx = graphHirViewList.indexOf("Group");
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(this.className, "getUserFlowDataFromTBTRD","","", " Got all the graph names for user flow.");

      // When the group has no vectors, an empty map is returned and no time-based data is
      // generated.
      if(vectorNames == null || vectorNames.length == 0)
      {
        Log.errorLog(this.className, "getUserFlowDataFromTBTRD","","", "This user flow group (groupId "+groupId+" ) is not present in the test  run.");
        return new LinkedHashMap<String, Object>();
      }
      // One key is built per vector, all sharing the same group id and view id, so that each
      // vector's samples and stats can be looked up in the generated data.
      GraphUniqueKeyDTO[] graphUniqueKeyObjects = new GraphUniqueKeyDTO[vectorNames.length];

      for(int i = 0; i < vectorNames.length; i++)
      { 
        graphUniqueKeyObjects[i] = new GraphUniqueKeyDTO(groupId, graphHirViewId, vectorNames[i], graphNamesObj);
      }

      TestRunDataType testRunDataType  = new TestRunDataType(dataType, timeInterval, avgTime, userName, scenarioName, false, false);

      ReportTBTRDGenerator rptTBTRDGen  = new ReportTBTRDGenerator();

      // The raw millisecond interval is passed here, while testRunDataType was built with the
      // seconds value.
      TimeBasedTestRunData timeBasedTestRunDataDTO = rptTBTRDGen.createTBTRD(testRun, userName, scenarioName, null, graphUniqueKeyObjects, testRunDataType, graphNamesObj.getInterval());
      LinkedHashMap<String, Object> jsonData = new LinkedHashMap<String, Object>();

      for(int i = 0; i < vectorNames.length; i++)
      {
        /**
         * Calculating last val for current interval
         */
        double[] dataDoubleArr = timeBasedTestRunDataDTO.getTimeBasedDTO(graphUniqueKeyObjects[i]).getArrGraphSamplesData();
        // The current interval is the last filled sample at dataItemCount - 1; a count of zero
        // gives index -1, which throws and lands in the outer catch, so the caller gets an empty
        // map.
        int index = timeBasedTestRunDataDTO.getDataItemCount();
        double currentIntervalVal = dataDoubleArr[index-1];
        
        // NaN is replaced with 0 so that both the current value and the current rate come out as
        // plain numbers.
        if(Double.isNaN(currentIntervalVal))
          currentIntervalVal = 0D;
        
        String[] vectorValArr = vectorNames[i].split(">");
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(this.className, "getUserFlowDataFromTBTRD","","", "Vector value at - " + i + " ,  - " + vectorNames[i] + ",   GroupIndex - " +groupIdx);
        
        // Picks the vector segment at the "Group" level as the map key, e.g. hierarchy
        // "Group>Page" with vector "G1>Home" gives "G1"; when "Group" is missing or the vector has
        // too few segments, the first segment is used.
        String mapName = (groupIdx >= 0 && vectorValArr.length > groupIdx) ? vectorValArr[groupIdx] : vectorValArr[0];
        
        // Vectors that share a group name accumulate in one list, one entry per vector, in vector
        // order.
        ArrayList<LinkedHashMap<String, Object>> jsonDataList = (ArrayList<LinkedHashMap<String, Object>>) jsonData.get(mapName);
        if(jsonDataList == null)
          jsonDataList = new ArrayList<LinkedHashMap<String, Object>>();
        
        LinkedHashMap<String, Object> jsonData1 = new LinkedHashMap<String, Object>();
        
        /**
         * Calculating whole time value till current interval
         */
        double sum = timeBasedTestRunDataDTO.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyObjects[i]).getLastSample();
        
        jsonData1.put("lastValue", getTrimValueDouble(sum, 3));
        // lastRate spreads the value over the whole elapsed time, e.g. 300 / (15 s * 10 samples) =
        // 2.0. currentRate covers a single interval, e.g. 30 / 15 = 2.0. Every value is rounded to
        // 3 decimals.
        jsonData1.put("lastRate", getTrimValueDouble((sum/(timeInterval*index)), 3));
        jsonData1.put("currentValue", getTrimValueDouble(currentIntervalVal, 3));
        jsonData1.put("currentRate", getTrimValueDouble((currentIntervalVal/timeInterval), 3));
        jsonDataList.add(jsonData1);
        
        // Storing the list is needed the first time a group appears; putting an existing key again
        // into a LinkedHashMap keeps its original position.
        jsonData.put(mapName, jsonDataList);
      }
      
      // The online flag is added after all group keys, so it is the last entry of the returned
      // map.
      jsonData.put("isTestRunning", new CommonUtils().isTestIsOnline(testRun+""));
      return jsonData;
    } catch (Exception e)
    {
      Log.errorLog(this.className, "getUserFlowDataFromTBTRD","","", " Exception - " + e);
      Log.stackTraceLog(this.className, "getUserFlowDataFromTBTRD","","", " Exception stackTrace - ",e);
      return new  LinkedHashMap<String, Object>();
    }
    
  } 
  
  /**
   * Rounds by formatting through rptUtilsBean.convertTodecimal with the given number of decimals
   * and parsing the text back. Any formatting or parsing failure is logged and yields 0.
   */
  private double getTrimValueDouble(double val, int points)
  {
    try
    {
      String decimalValue = "0.0";
      
      decimalValue = rptUtilsBean.convertTodecimal(val, points);
      
      return Double.parseDouble(decimalValue);
    } catch (Exception e) {
      Log.errorLog(this.className, "getTrimValueDouble","","", " Exception - " + e);
      return 0;
    }
  }
  
  /**
   * This method is Used to get session pacing time for specific group of scenario
   * @param testRun
   * @param scenarioName
   * @param userName
   * @param GroupNameData
   * @return
   */
  private int getSessionPacingTimeGroupWise(String testRun, String scenarioName, String userName, String GroupNameData)
  {
    // Reads the G_SESSION_PACING fields for one group from the scenario file at
    // TestRun/<testRun>/<scenarioName> and returns the third output field converted to seconds,
    // with 120 as the fallback.
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(this.className, "getSessionPacingTimeGroupWise", "", "", "method called...");
    
    int rptAutoRefreshIntervalInMilliSec = 120;
    
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(this.className, "getSessionPacingTimeGroupWise", "", "", "TestRunNo - " + testRun + ", ScenarioName - " + scenarioName + ", UserName - "+userName + ", GroupNameData - " + GroupNameData);
      
      String  path = "TestRun/" + testRun + "/" + scenarioName;
      StringBuffer sbKeyWord = new StringBuffer();
      FileBean scanFb = new FileBean("2", userName);

      // The same path and sbKeyWord buffer go first to the open call and then to getKeyValues, so
      // these two calls stay in this order.
      scanFb.openTestRunScenFile(path, sbKeyWord);
      Properties p = scanFb.getKeyValues(path, sbKeyWord);
      
      StringBuffer strSessionPacingMode = new StringBuffer("");
      StringBuffer strPacingModeTime = new StringBuffer("0");
      StringBuffer strFixAvgMinDelay = new StringBuffer("0");
      StringBuffer strMaxDelay = new StringBuffer("0");
      // Only strFixAvgMinDelay is used afterwards; the other buffers are filled for the log line
      // below.
      scanFb.getGroupBasedKeywordFields(p, "G_SESSION_PACING", GroupNameData, strSessionPacingMode, strPacingModeTime, strFixAvgMinDelay, strMaxDelay, null, null, null, null, null, null);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(this.className, "getSessionPacingTimeGroupWise", "", "", "strPacingMode -" + strSessionPacingMode.toString() + ", strPacingModeTime - " + strPacingModeTime.toString() + ", strFixAvgMinDelay - " + strFixAvgMinDelay.toString() + ", strMaxDelay - " + strMaxDelay.toString());

      //Session pacing delay is given in milliseconds, converting it to seconds
      rptAutoRefreshIntervalInMilliSec = (Integer.parseInt(strFixAvgMinDelay.toString()))/1000;
      //Checking if session pacing is less than or equal to zero, setting it to 120
      if(rptAutoRefreshIntervalInMilliSec <= 0)
      {
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(this.className, "getSessionPacingTimeGroupWise", "", "", "Getting session pacing time as " + rptAutoRefreshIntervalInMilliSec + " , so making it as 120");
        rptAutoRefreshIntervalInMilliSec = 120;
      }
    }
    catch(Exception e)
    {
      Log.errorLog(this.className, "getRunprogressGroupList", "", "", " Exception - " + e);
      // A non-numeric delay or a failed file read also gives 120, so callers always receive a
      // positive value.
      rptAutoRefreshIntervalInMilliSec = 120;
    }
    
    return rptAutoRefreshIntervalInMilliSec;
  }
  /**
   * This method is used to get Group List
   * @param testRun
   * @param scenarioName
   * @param userName
   * @return
   */
  private ArrayList<String> getRunprogressGroupList(String testRun, String scenarioName, String userName)
  {
    // Sets scenarioType, and for concurrent-user scenarios sessionPacingTime, as side effects,
    // then returns the filtered SGRP records from getDataBasedOnGroup.
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(this.className, "getRunprogressGroupList", "", "", " Method Called. "+testRun + ", "+scenarioName + ", "+userName);

    ArrayList<String> dataBasedOnGroup = new ArrayList<String>();
    
    try
    {
      dataBasedOnGroup = new ArrayList<String>();
      String  path = "TestRun/" + testRun + "/" + scenarioName;
      
      StringBuffer sbKeyWord = new StringBuffer();
      FileBean scanFb = new FileBean("2", userName);

      scanFb.openTestRunScenFile(path, sbKeyWord);
      Properties p = scanFb.getKeyValues(path, sbKeyWord);
      
      // Takes the first field of the first STYPE record; when there is no record, the index
      // throws, the list stays empty and scenarioType keeps its earlier value.
      scenarioType = scanFb.getKeywordRecordFields(p, "STYPE", "", "")[0][0];
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(this.className, "getRunprogressGroupList", "", "", " scenario type - " + scenarioType);
      
      //If scenario type is pacing based then we have session time
      if(scenarioType.equals("FIX_CONCURRENT_USERS"))
      {
        try
        {
          String[][] G_SESSION_PACING = scanFb.getKeywordRecordFields(p, "G_SESSION_PACING", "", "");
          
          if(G_SESSION_PACING.length > 0)
          {
            // Field 3 of the first G_SESSION_PACING record is read as milliseconds, e.g. 120000
            // becomes 120; getScenGroupData later replaces this value per group.
            sessionPacingTime = (Integer.parseInt(G_SESSION_PACING[0][3]))/1000;//Here we required session time in seconds
            if (ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways(this.className, "getRunprogressGroupList", "", "", " sessionPacingTime - " + sessionPacingTime);
          }
        }
        catch(Exception e)
        {
          Log.errorLog(this.className, "getRunprogressGroupList", "", "", " Exception - " + e);
          sessionPacingTime = 120;
        }
      }
      
      
      // getDataBasedOnGroup opens and parses the scenario file again on its own.
      dataBasedOnGroup =  getDataBasedOnGroup(userName, path);

    }
    catch (Exception e)
    {
      Log.errorLog(this.className, "getRunprogressGroupList", "", "", " Exception - " + e);
    }
    return dataBasedOnGroup;
  }//end of getRunprogressGroupList

  /**
   * Returns SGRP records, each joined as field|field|...| with a trailing bar, e.g. fields G1, a,
   * b give "G1|a|b|". The G_SHOW_RUNTIME_RUNLOGIC_PROGRESS records choose which groups are
   * returned. Any exception returns whatever was collected before it.
   */
  public ArrayList<String> getDataBasedOnGroup(String userName, String path)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(this.className, "getDataBasedOnGroup", "", "", " userName - "+userName+", scenName - "+path);

    ArrayList<String> dataBasedOnGroup = new ArrayList<String>();

    try
    {
      StringBuffer sbKeyWord = new StringBuffer();
      FileBean scanFb = new FileBean("2", userName);

      scanFb.openTestRunScenFile(path, sbKeyWord);
      Properties p = scanFb.getKeyValues(path, sbKeyWord);

      String[][] G_SHOW_RUNTIME_RUNLOGIC_PROGRESS = scanFb.getKeywordRecordFields(p, "G_SHOW_RUNTIME_RUNLOGIC_PROGRESS", "", "");
      String[][] SGRP             = scanFb.getKeywordRecordFields(p, "SGRP", "", "");

      // With exactly one record: ALL with 1 returns every group, any record whose second field is
      // 0 returns none, and a group name with another value returns only the SGRP records whose
      // first field matches that name.
      if (G_SHOW_RUNTIME_RUNLOGIC_PROGRESS.length == 1)
      {
        if (G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[0][0].equals("ALL") && G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[0][1].equals("1"))
        {
          for (int i = 0; i < SGRP.length; i++)
          {
            String strDataBasedOnGroup = "";
            for (int j = 0; j < SGRP[i].length; j++)
              strDataBasedOnGroup += SGRP[i][j] + "|";

            dataBasedOnGroup.add(strDataBasedOnGroup);
          }
        }
        else if (G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[0][0].equals("ALL") && G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[0][1].equals("0"))
        {
          //nothing
        }
        else if (G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[0][1].equals("0"))
        {
          //nothing
        }
        else
        {
          for (int i = 0; i < SGRP.length; i++)
          {
            String strDataBasedOnGroup = "";
            if (SGRP[i][0].equals(G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[0][0]))
            {
              for (int j = 0; j < SGRP[i].length; j++)
                strDataBasedOnGroup += SGRP[i][j] + "|";
              dataBasedOnGroup.add(strDataBasedOnGroup);
            }
          }
        }
      }
      else
      {
        // With zero or several records, every group is added once for each ALL/1 record, so two
        // such records give duplicates. With zero records nothing matches and the list stays
        // empty.
        int allTag = 0;
        for (int i = 0; i < G_SHOW_RUNTIME_RUNLOGIC_PROGRESS.length; i++)
        {
          if (G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[i][0].equals("ALL") && G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[i][1].equals("1"))
          {
            allTag = 1;
            for (int j = 0; j < SGRP.length; j++)
            {
              String strDataBasedOnGroup = "";
              for (int k = 0; k < SGRP[j].length; k++)
                strDataBasedOnGroup += SGRP[j][k] + "|";

              dataBasedOnGroup.add(strDataBasedOnGroup);
            }
          }
        }

        // Without an ALL/1 record, a group is added once for each non-ALL record that names it and
        // whose second field is not 0; the result follows SGRP order.
        if (allTag == 0)
        {
          for (int i = 0; i < SGRP.length; i++)
          {
            for (int j = 0; j < G_SHOW_RUNTIME_RUNLOGIC_PROGRESS.length; j++)
            {
              if (!G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[j][0].equals("ALL") && !G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[j][1].equals("0"))
              {
                if (G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[j][0].equals(SGRP[i][0]))
                {
                  String strDataBasedOnGroup = "";
                  for (int k = 0; k < SGRP[i].length; k++)
                    strDataBasedOnGroup += SGRP[i][k] + "|";
                  dataBasedOnGroup.add(strDataBasedOnGroup);
                }
              }
            }
          }
        }
        else
        {
          for (int k = 0; k < G_SHOW_RUNTIME_RUNLOGIC_PROGRESS.length; k++)
          {
            for (int i = 0; i < SGRP.length; i++)
            {
              // When ALL/1 was present, each named group whose second field is 0 is excluded
              // again.
              if (!G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[k][0].equals("ALL") && G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[k][1].equals("0"))
              {
                if (SGRP[i][0].equals(G_SHOW_RUNTIME_RUNLOGIC_PROGRESS[k][0]))
                {
                  String strDataBasedOnGroup = "";
                  for (int j = 0; j < SGRP[i].length; j++)
                    strDataBasedOnGroup += SGRP[i][j] + "|";
                  while (dataBasedOnGroup.remove(strDataBasedOnGroup));
                }
              }
            }
          }
        }
      }

    }
    catch (Exception e)
    {
      Log.errorLog(this.className, "getDataBasedOnGroup", "", "", " Exception - " + e);
    }
    return dataBasedOnGroup;
  }//end of getDataBasedOnGroup
  
  /**
   * This method fetches groups data from SGRP keyword
   * @param testRunNo
   * @param scenName
   * @param userName
   * @return
   */
  public HashMap getScenGroupData(String testRunNo, String scenName, String userName)
  {
    // Returns GroupData (name, session name and users per group), runLogicData (group name to a
    // one-element tree array) and scenarioType. The three keys are put only after the loop, so any
    // exception inside it returns an empty map.
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(this.className, "getScenGroupData", "", "", " testRunNo - "+testRunNo+", userName - "+userName+", scenName - "+scenName);
    
    HashMap RetJSONData = new HashMap();
    try
    {
      // This call must come first because it sets scenarioType, which is read for every group
      // below.
      ArrayList<String> getDataBasedOnGroupList = getRunprogressGroupList(testRunNo, scenName, userName);

      ArrayList<HashMap> arrListGrpData = new ArrayList<HashMap>();
      HashMap map = new HashMap();


      // Maps group names to runlogic names from G_SCRIPT_RUNLOGIC; a group listed there skips the
      // script-flow lookup below.
      HashMap scriptRunlogicMap = getG_SCRIPT_RUNLOGIC_Map(testRunNo, scenName, userName);
      
      for (int i = 0; i < getDataBasedOnGroupList.size(); i++)
      {
        // split drops the trailing empty string left by the final bar, and a record with fewer
        // than seven fields makes the index access below throw.
        String[] RunProgressGroupDataArr = getDataBasedOnGroupList.get(i).split("\\|");
        //RunProgressGroupDataArr[0] -> GroupName
        //RunProgressGroupDataArr[4] -> AddGen
        //RunProgressGroupDataArr[5] -> SessionNames
        //RunProgressGroupDataArr[6] -> Users

        if(!RunProgressGroupDataArr[4].equals("1"))
        {
          HashMap groupMap = new HashMap();
          String groupName = RunProgressGroupDataArr[0];
          groupMap.put("groupName", groupName);
          String sessionNames = RunProgressGroupDataArr[5];
          groupMap.put("sessionName", sessionNames);
          String users = RunProgressGroupDataArr[6];

          //fetch session name and then pass TestRunNo and script id to get script path
          String scriptName = getScriptPath("TR"+testRunNo+"/scripts/", sessionNames);
          
          //Default runlogic name of the group
          String defRnlContainerPosition = null;

          if(scriptRunlogicMap.get(groupName) != null)
            defRnlContainerPosition = (String) scriptRunlogicMap.get(groupName);
          else{
            
            // getScriptType is called before scriptFlowData is read, and its return value is not
            // used; an empty default runlogic name is turned into null.
            ScriptFlowUtils sfUtils = new ScriptFlowUtils(scriptName, true, null);
            
            sfUtils.getScriptType();
            
            defRnlContainerPosition = sfUtils.scriptFlowData.getDefaultRunlogicName();
            
            if(defRnlContainerPosition != null && defRnlContainerPosition.equals(""))
              defRnlContainerPosition = null;
          }
          // For concurrent-user scenarios a user count such as "10.0" is cut to "10", and "2.9" to
          // "2"; when parsing fails, the original text is kept.
          if (scenarioType.equals("FIX_CONCURRENT_USERS"))
          {
            try
            {
              double d = Double.parseDouble(users.trim());
              int intValue = (int) d;
              users = intValue + "";
            } catch (Exception e)
            {
              Log.errorLog(this.className, "getScenGroupData", "", "", " Exception - " + e);
            }
          }
          groupMap.put("users", users);
          arrListGrpData.add(groupMap);
          RunlogicBlockNodeDTO [] RlObjArr = new RunlogicBlockNodeDTO[1];
          
          // Pacing is fetched per group and stored in the shared field, replacing the value set in
          // getRunprogressGroupList, and the tree below is built with it.
          sessionPacingTime = getSessionPacingTimeGroupWise(testRunNo, scenName, userName, groupName);
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(this.className, "getRunprogressGroupList", "", "", "groupName - " + groupName +", sessionPacingTime - " + sessionPacingTime);
          
          RlObjArr[0] =  new RLTreeStructure("", scriptName, true, users, scenarioType, sessionPacingTime, defRnlContainerPosition).getRunlogicTreeJson(true);
          map.put(groupName, RlObjArr);
        }
      }

      RetJSONData.put("GroupData", arrListGrpData);
      RetJSONData.put("runLogicData", map);
      RetJSONData.put("scenarioType", scenarioType);
    } catch (Exception e)
    {
      Log.errorLog(this.className, "getScenGroupData", "", "", " Exception - " + e);
    }
    return RetJSONData;
  }
  
  /**
	 * This method calculates session pacing time and tree table data from the runlogic JSON
	 * @param stream
	 * @return
	 */
	public HashMap<String, Object> calculateSessionTime(String stream) {
		// Parses the runlogic JSON, lets RLTreeUtils compute the tree table rows, and returns them
		// under treeTableJson together with sessPacingTime.
		if(ModuleDebugLevel.webDashboardLogs > 0)
			Log.debugLogAlways(this.className, "calculateSessionTime", "", "", "Method called.");
		HashMap<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			// Input that is not a JSON object fails either the parse or the cast, and the map
			// created just above is returned empty.
			JSONObject runlogicXMLRoot = (JSONObject) new JSONParser().parse(stream);

			RLTreeUtils rlTreeUtils = new RLTreeUtils(runlogicXMLRoot);
			
			RLTreeTableDTO[] treeTableJson = rlTreeUtils.calculatePVS();
			
			// The pacing time is read only after calculatePVS has run on the same RLTreeUtils
			// instance.
			map.put("sessPacingTime", rlTreeUtils.getSessionPacingTime());
			map.put("treeTableJson", treeTableJson );

		} catch (Exception e) {
			e.printStackTrace();
			Log.errorLog(this.className, "calculateSessionTime", "", "", " Exception - " + e);
		}
		return map;
	}
	
	//Looks up the script in scripts.list of the test run; if found, returns the path with the scripts dir
	//inserted before the script name, otherwise the path as given
	public String getScriptPath(String TestRun, String scriptName)
	{
		try
		{
			// scripts.list is looked up under the work path's logs directory, with TestRun
			// appended as given.
			File scriptsListFile = new File(Config.getWorkPath() + "/logs/" + TestRun + "/scripts.list");
			
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(this.className, "getScriptPath", "", "", "testRun = "+ TestRun + ", scriptName = " + scriptName);
			
			if(!scriptsListFile.exists())
				return TestRun+scriptName;
			
			// Inserts "scripts" as a directory before the last path segment, e.g. "p/s/x" becomes
			// "p/s/scripts/x". A name without "/" makes substring throw, and the catch returns
			// TestRun + scriptName.
			String scriptsDirName = scriptName.substring(0, scriptName.lastIndexOf("/")) + "/scripts/"+ scriptName.substring(scriptName.lastIndexOf("/") + 1, scriptName.length());
			
			FileReader fr = new FileReader(scriptsListFile);
	
			BufferedReader br = new BufferedReader(fr);
			String line;
			while((line=br.readLine()) != null)
			{
				// This is a substring match, so the first line of scripts.list that contains the
				// rewritten path decides the result.
				if(line.contains(scriptsDirName))
				{
					br.close();
					return TestRun+scriptsDirName;
				}
			}			
			br.close();
			return TestRun+scriptName;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(this.className, "getScriptPath", "", "", " Exception - " +e.getMessage(), e);
			return TestRun+scriptName;
		}
		
	}
	
	/**
	 * Getting G_SCRIPT_RUNLOGIC in map
	 * @param testRun
	 * @param scenName
	 * @param userName
	 * @return
	 */
	private HashMap<String, String> getG_SCRIPT_RUNLOGIC_Map(String testRun, String scenName, String userName) {
		// Maps the first field of each G_SCRIPT_RUNLOGIC record to its second field, skipping
		// records with fewer than two fields. A later record for the same group replaces an
		// earlier one, and a failure returns the entries gathered so far.
		HashMap runlogicContainer= new HashMap<String, String>();
		try {
			
			String path = "TestRun/" + testRun + "/" + scenName;
			StringBuffer sbKeyWord = new StringBuffer();
			FileBean scenFb = new FileBean("2", userName);

			scenFb.openTestRunScenFile(path, sbKeyWord);
			
			Properties p = scenFb.getKeyValues(path, sbKeyWord);

			String[][] keywordRecordFields = scenFb.getKeywordRecordFields(p, "G_SCRIPT_RUNLOGIC", "", "");

			for (int i = 0; i < keywordRecordFields.length; i++){
				
				if(keywordRecordFields[i].length >= 2)
					runlogicContainer.put(keywordRecordFields[i][0], keywordRecordFields[i][1]);
			}

		}//end of try
		catch (Exception e)
		{
			Log.stackTraceLog(this.className, "getG_SCRIPT_RUNLOGIC_Map", "", "", " Exception - " + e.getMessage(), e);
		}
		return runlogicContainer;
	}
  
}//END of class
