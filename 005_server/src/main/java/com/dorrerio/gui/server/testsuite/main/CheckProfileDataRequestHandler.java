/*
 * Serves check-profile and test-case screens: lists project/subproject pairs per user, reads check
 * profile files (a properties header plus pipe-separated "Rule" lines) into JSON rows or
 * CheckProfileDTO objects, saves them, and deletes profiles, test case folders and suite files
 * under the active work profile. One token walker, evaluateExpression, converts rule conditions
 * between readable "{group}{graph}[vector]" operands and "groupId.graphId.vector" ids, resolving
 * names through TSDB adapter requests that read the testRun field. getDecodedString and
 * checkValidCondition set that field first; properties, isDecode, isPercentile and isMovingAverage
 * also carry state from one call to the next.
 */
package com.dorrerio.gui.server.testsuite.main;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CheckProfileDTO;
import pac1.Bean.CheckProfileEvaluator;
import pac1.Bean.CheckProfileManagemenet;
import pac1.Bean.CheckProfileUtils;
import pac1.Bean.CheckRuleDTO;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.RptInfo;
import pac1.Bean.Scenario;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestRunInfo;
import pac1.Bean.TestRunInfoUtils;
import pac1.Bean.TestSuiteBean;
import pac1.Bean.rptUtilsBean;

public class CheckProfileDataRequestHandler {

  private static final String className = "CheckProfileDataRequestHandler";

  /**
   * Holds the header keys of the most recently loaded profile; loadFile replaces it with a fresh
   * Properties on every call, so callers read Profile_Description and the other keys right after
   * loading and before the next load.
   */
  private Properties properties = null;

  /**
   * Column positions in the array that CheckProfileEvaluator.convertStringToArrayByPipeSeparator
   * returns for a "Rule" line; getCheckProfileData reads all of them, while
   * getSelectedCheckProfileListData reads only the rule type. Columns 10 to 14 are not read in
   * this class.
   */
  private int RULE_ID_INDEX = 1;
  private int RULE_NAME_INDEX = 2;
  private int RULE_TYPE_INDEX = 3;
  private int GRAPH_DEFINITION_INDEX = 4;
  private int PERCENTAGE_CHANGE_INDEX = 5;
  private int EXPECTED_RESULT_INDEX = 6;
  private int STATE_INDEX = 7;
  private int LAST_UPDATED_BY_INDEX = 8;
  private int LAST_UPDATED_ON_INDEX = 9;
  private int RULE_DESC_INDEX = 15;
  private int PRODUCTION_VALUE_INDEX = 16;
  private int STRESS_VALUE_INDEX = 17;
  /**
   * Optional column: when a rule line has more than 18 entries and this one is non-empty,
   * getCheckProfileData decodes it as the rule's binary condition.
   */
  private int BINARY_CONDITION = 18;
  /**
   * Read only when the rule line has more than 19 entries, so shorter lines without a key still
   * parse.
   */
  private int RULE_KEY_INDEX = 19;
  
  /**
   * Rebuilt from scratch by getHashMapOfProjectAndSubProjcet on each call; it maps a project name
   * to its subproject names in command output order.
   */
  private HashMap <String,ArrayList<String>> projAndSubProject = null;
  /**
   * Supplies the active work profile name that every test-asset path in this class is built from.
   */
  TestAssetUtility  testAssetUtil = new TestAssetUtility();
    
  /**
   * Test run number used by getGroupData, getGraphData and getHierarchicalData for both the
   * request and its time window; getDecodedString and checkValidCondition parse it from their
   * string argument before converting an expression.
   */
  private int testRun;
  /**
   * Direction flag for the current conversion: getDecodeExpression sets it true and
   * getEncodeExpression sets it false before calling evaluateExpression.
   */
  private boolean isDecode = false;
  /**
   * When true, isVectorFound accepts any vector name without asking the TSDB adapter;
   * getDecodedString and checkValidCondition both set it true before converting.
   */
  private boolean dontCheckVector = false;
  /**
   * Set by getAttributeOperators when the last matched series operator was Percentile (index 3 of
   * arrOperator) or, for isMovingAverage, MovAvg (index 5); the graph operand parsers then treat
   * the last comma-separated part of the operand as that operator's number, and encoding clears
   * the flag once it appends that number.
   */
  private boolean isPercentile = false;
  private boolean isMovingAverage = false;

  public boolean isDontCheckVector() {
    return dontCheckVector;
  }

  public void setDontCheckVector(boolean dontCheckVector) {
    this.dontCheckVector = dontCheckVector;
  }

  /**
   * Series operator names; their positions matter because getAttributeOperators tests index 3 for
   * Percentile and index 5 for MovAvg. getAttributeOperators compares case-insensitively,
   * IsAttributeOperators compares exactly after trimming the input.
   */
  private String[] arrOperator = {"Min", "Max", "Avg", "Percentile", "StdDev", "MovAvg", "Median", "Count", "Sum"};

  /**
   * Groups the privilege-filtered project/subproject rows for uploadingUserName into a map from
   * project to its subprojects, keeping row order and any repeated subproject: rows (P,S1),
   * (P,S2), (Q,S1) give P→[S1,S2] and Q→[S1]. Any exception is logged and yields null.
   */
  public HashMap <String,ArrayList<String>> getProjectList(String buffer, String execMode, String netstormInstall, String uploadingUserName, String userType)
  {
    try
    {
      HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
      AccessPrivileges accessPrivilege = new AccessPrivileges(uploadingUserName);
      //get privileges list from Access Privilege class 
      HashMap<String, HashMap<String, String>> priviledgeList = accessPrivilege.getPrivileges(true, "TestSuite", "TestSuite");

      Scenario scenario = new Scenario();

      // Each row is a map with at least "project" and "subproject" keys;
      // getSelectedCheckProfileListData also reads a "Permission" key from the same kind of row.
      ArrayList<HashMap<String, String>> proSubProList = scenario.getFilteredProjSubjList(priviledgeList,uploadingUserName);

      for(int i=0 ; i< proSubProList.size(); i++)
      {
        HashMap<String,String> hashMap = proSubProList.get(i);
        String project = hashMap.get("project");
        String subProject = hashMap.get("subproject");

        if(map.containsKey(project))
        {
          ArrayList<String> subProjectList = map.get(project);
          subProjectList.add(subProject);
          map.put(project, subProjectList);
        }
        else
        {
          ArrayList<String> subProjectList = new ArrayList<String>();
          subProjectList.add(subProject);
          map.put(project, subProjectList);
        }
      }

      return map;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getProjectList", "", "", "Exception  - " + e);
      return null;
    }
  }

  /**
   * Method to get HashMap of project and subProjects for the active work profile of the user
   */
  private HashMap <String,ArrayList<String>> getProjectAndSubProject(String username)
  {
    Log.debugLog(className, "getProjectAndSubProject", "", "", "Method called, username -" + username);

    StringBuffer cmdArgs = new StringBuffer();

    String uploadingUserName = "";
    // One fixed login name is replaced by "admin" when building command arguments and asset paths;
    // the same substitution appears in every method here that builds a test-asset path, while the
    // active work profile is still looked up under the original name.
    if(username.equals("dorrerio")) {
      uploadingUserName = "admin";
    }
    else {
      uploadingUserName = username;
    }

    // Builds the argument "-w <user>/<workProfile>", so user u1 with active profile p1 gives "-w
    // u1/p1"; the listing is scoped to that work profile rather than to access privileges.
    cmdArgs.append("-w ").append(uploadingUserName).append("/");
    cmdArgs.append(testAssetUtil.getActiveWorkProfile(username));
    Log.debugLog(className, "getProjectAndSubProject", "", "", "args -" + cmdArgs.toString());

    int timeOut = 0;
    StringBuffer errorBuf = new StringBuffer();
    CmdExec cmdExec = new CmdExec();
    // Runs the external project-listing command with a timeout argument of 0; each returned line
    // is one pipe-separated record for getHashMapOfProjectAndSubProjcet.
    Vector<String> vErrorBuffer = cmdExec.getResultByCommand("nsu_show_projects", cmdArgs.toString(), timeOut, "netstorm", null);

    if(vErrorBuffer != null && vErrorBuffer.size() >= 0){
      return getHashMapOfProjectAndSubProjcet(vErrorBuffer);
    }else {
      JOptionPane.showMessageDialog(null, errorBuf.toString(), "Error", JOptionPane.ERROR_MESSAGE);
      return null;
    }
  }

  /**
   * Method to build a map of project to subProjects from the command output lines
   */
  private HashMap <String,ArrayList<String>> getHashMapOfProjectAndSubProjcet(Vector<String> vErrorBuffer){
    Log.debugLog(className, "getHashMapOfProjectAndSubProjcet", "", "", "Method Started");
    projAndSubProject = new HashMap <String,ArrayList<String>>();

    for (Iterator iterator = vErrorBuffer.iterator(); iterator.hasNext();) {
      String errMsg = (String) iterator.next();

      // Skips empty lines, lines starting with "#" or "//", and the column header; every other
      // line must have at least four pipe-separated fields, the third being the project and the
      // fourth the subproject. "u1|p1|Proj|Sub" adds Proj→[Sub], and a later "u1|p1|Proj|Sub2"
      // appends Sub2 to the same list.
      if(errMsg.length() != 0 && !errMsg.startsWith("#") && !errMsg.startsWith("//") && !(errMsg.trim().equals("User Name|WorkProfile|Project|Subproject")))
      {
        String[] parts = rptUtilsBean.split(errMsg, "|");

        if(projAndSubProject.containsKey(parts[2]))
        {
          projAndSubProject.get(parts[2]).add(parts[3]);
        }
        else
        {
          ArrayList<String> subProject = new ArrayList<String>();
          subProject.add(parts[3]);
          projAndSubProject.put(parts[2], subProject);
        }
      }
    }
    return projAndSubProject;
  }

  /**
   * Builds the JSON rows for the profile table: which profiles are listed depends on
   * chkProfileList and on "All" in projSubproject, and which rows are kept depends on the user's
   * permission for each project/subproject. Each row carries name, description, rule counts,
   * last-update data, project, subproject and a numeric Permission, sorted newest first; null
   * comes back on any exception or when no profile list could be built.
   */
  public JSONArray getSelectedCheckProfileListData(String projSubproject, String chkProfileList,String username, String searchText)
  {
    ArrayList<HashMap<String, String>> filteredList = null;

    try
    {
      Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "projSubproject = " + projSubproject + " chkProfileList = " + chkProfileList + "username = " + username + "keyword = " + searchText);
      // Getting privilege details for input username from AccessPrivileges class
      AccessPrivileges accessPrivilege = new AccessPrivileges(username);

      HashMap<String, HashMap<String, String>> priviledgeList = accessPrivilege.getPrivileges(true, "TestSuite", "TestSuite");
      Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "User = " + username + ", Priviliges = " + priviledgeList);

      String permissionForAllProjSubproj = "";
      // A privilege map whose single "ALL" entry has an inner "ALL" value grants that permission
      // everywhere; the value is then used for every row and the per-project filtered list is
      // never fetched.
      if(priviledgeList.size() == 1)
      {
        HashMap<String, String> userProjDetail = priviledgeList.get("ALL");
        if(userProjDetail != null && userProjDetail.get("ALL") != null)
          permissionForAllProjSubproj = userProjDetail.get("ALL") + "";
      }
      Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "permissionForAllProjSubproj = " + permissionForAllProjSubproj);

      Scenario scenario = new Scenario();

      // Otherwise permissions come per project/subproject from the filtered list, and a profile
      // whose pair is absent from it is left out of the result.
      if(permissionForAllProjSubproj.equals(""))
        filteredList = scenario.getFilteredProjSubjList(priviledgeList,username);
      Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "filteredList = " + filteredList);
      List<String> chkProfile = new ArrayList <String>();

      HashMap<String,List<String>> allSelectedCheckProfile = new HashMap<String, List<String>>();

      // A non-empty chkProfileList is a comma-separated list of profile entries, all stored under
      // the given projSubproject key; entries that contain "/" later override that key with their
      // own folder part.
      if(!chkProfileList.equals("")) // for default call
      {
        chkProfile = new ArrayList<String>(Arrays.asList(chkProfileList.split(",")));
        String s = chkProfile.get(0);
        String proSubPro = s.substring(0, s.lastIndexOf('/'));
        allSelectedCheckProfile.put(projSubproject, chkProfile);
      }
      else // On Projectsubproject click
      {
        // projSubproject must have the form "project/subproject"; a value without "/" makes the
        // second index fail and the outer catch return null.
        String project = projSubproject.split("/")[0];
        String subProject = projSubproject.split("/")[1];

        // With "All" as project or subproject, the pairs come from the work-profile listing
        // command rather than from privileges, and getAllProfiles runs for each; pairs with no
        // matching profile are left out of allSelectedCheckProfile.
        if(project.equals("All") || subProject.equals("All"))
        {
          HashMap<String, ArrayList<String>> map = getProjectAndSubProject(username);

          if(project.equals("All"))
          {
            for (Map.Entry<String,ArrayList<String>> entry : map.entrySet())
            {
              String p_name = entry.getKey();
              ArrayList<String> arrayList = entry.getValue();
              for(int i = 0 ; i < arrayList.size() ; i++)
              {
                String proSubpro = p_name + "/" + arrayList.get(i);

                List<String> profiles = getAllProfiles(proSubpro,username, searchText);

                if(profiles != null && profiles.size() > 0)
                {
                  chkProfile.addAll(profiles);
                  allSelectedCheckProfile.put(proSubpro, profiles);
                }
              }
            }
          }
          else
          {
            // Only the subprojects of the named project are scanned; the subproject part, "All"
            // here, is not used further.
            List<String> list = map.get(project);
            for(int i = 0; i < list.size() ; i++)
            {
              String proSubpro = project + "/" + list.get(i);
              List<String> profiles = getAllProfiles(proSubpro,username, searchText);
              if(profiles != null && profiles.size() > 0){
                allSelectedCheckProfile.put(proSubpro, profiles);
                chkProfile.addAll(profiles);
              }
            }
          }
        }
        else
        {
          // A specific pair is scanned directly, and a null from getAllProfiles is caught by the
          // null check that follows.
          chkProfile =  getAllProfiles(projSubproject,username ,searchText);
          allSelectedCheckProfile.put(projSubproject, chkProfile);
        }
      }

      // Only the direct branch can leave chkProfile null, because the other branches start from an
      // empty list.
      if(chkProfile == null)
      {
        Log.errorLog(className, "getSelectedCheckProfileListData", "", "", "Cannot get profile data may be there is no profile exist.");
        return null;
      }

      JSONArray array = new JSONArray();

      for (Map.Entry<String,List<String>> map : allSelectedCheckProfile.entrySet())
      {
        String projSubpro = (String)map.getKey();
        List<String> profileList = (List<String>)map.getValue();

        for(int j = 0;j<profileList.size();j++)
        {
          int checkRule = 0;
          int compRule = 0;

          String profile=profileList.get(j).toString();

          String profileName = "";
          // Bare file names from getAllProfiles keep the map key as folder; an entry such as
          // "P/S/a.cprof" splits into folder "P/S" and file "a.cprof", and that folder also feeds
          // the Project and SubProject columns.
          if(profile.lastIndexOf("/") != -1){
            profileName = profile.substring(profile.lastIndexOf("/")+1, profile.length());
            projSubpro = profile.substring(0, profile.lastIndexOf("/"));
          }
          else{
            profileName = profileList.get(j).toString();
          }

          String profilePath = getCheckProfilePathWithProjectSubProject(projSubpro, username) + "/" + profileName;

          // Entries whose file does not exist produce no row and no error.
          if(new File(profilePath).exists())
          {
            Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "profilePath = " + profilePath);
            // Loads the header keys into properties; any key missing from the file comes back as
            // null in the row.
            loadFile(profilePath);

            String profileDesc = "";
            String lastUpdatedDate = "";
            String updatedBy = "";

            profileDesc = properties.getProperty("Profile_Description");
            updatedBy = properties.getProperty("Profile_Last_Updated_By");
            lastUpdatedDate = properties.getProperty("Profile_Last_Updated_On");

            // A second pass over the raw lines counts rules: lines starting with "Rule" whose type
            // column is exactly "Check Rules" count as check rules, every other rule line as a
            // compare rule, and a line too short to have a type column is logged and not counted.
            // Rule types Check, Compare, Check give counts 2 and 1.
            BufferedReader br = new BufferedReader(new FileReader(profilePath));

            String strLine;
            String[] arrLineData;
            //Read File Line By Line
            while ((strLine = br.readLine()) != null)   {

              if(strLine.trim().startsWith("#")) continue;
              if(strLine.trim().equals("")) continue;

              if(strLine.trim().startsWith("Rule"))
              {
                arrLineData = CheckProfileEvaluator.convertStringToArrayByPipeSeparator(strLine);
                try
                {
                  if(arrLineData[RULE_TYPE_INDEX].equals("Check Rules")) { ++checkRule; }

                  else  { ++compRule; }
                }
                catch(Exception e){
                  Log.errorLog(className, "getSelectedCheckProfileListData", "", "", "Error in check profile parsing - " +  e);
                }
              }
            }

            br.close();

            JSONObject object = new JSONObject();

            object.put("Profile Name", profile);
            object.put("Profile Description", profileDesc);
            object.put("Check Rules", checkRule);
            object.put("Compare Rules", compRule);
            object.put("Last Updated", lastUpdatedDate);
            object.put("Updated By", updatedBy);

            // projSubpro must contain "/" here, since the subproject is taken from the second
            // part.
            String project = projSubpro.split("/")[0];
            String subProject = projSubpro.split("/")[1];

            object.put("Project",project);
            object.put("SubProject",subProject);

            if(ModuleDebugLevel.webDashboardLogs > 1)
            {
              Log.debugLog(className, "getSelectedCheckProfileListData", "", "", "Profile Name = " +profileName +", Profile Description = " +profileDesc +", Check Rules = " +checkRule +", Compare Rules = " +compRule +", Last Updates = " +lastUpdatedDate +", Updated By = " +updatedBy);
            }

            boolean addProfile = false;

            // Add profile to response array
            if(!permissionForAllProjSubproj.equals("")) {
              // Permission values are stored as integers, so a non-numeric permission string
              // raises NumberFormatException, which the outer catch turns into a null result.
              object.put("Permission", Integer.parseInt(permissionForAllProjSubproj));
              addProfile = true;
            }
            // Do not add Profile to response array, if Permission is none
            if(permissionForAllProjSubproj.equals("") && filteredList != null)
            {
              // Without the global permission, the row is kept only when a filtered-list entry has
              // the same project and subproject; the first such entry supplies the Permission
              // value.
              for(int j1 = 0; j1 < filteredList.size(); j1++)
              {
                HashMap<String, String> userProjDetail = filteredList.get(j1);
                if(userProjDetail.get("project").equals(project) && userProjDetail.get("subproject").equals(subProject))
                {
                  object.put("Permission", Integer.parseInt(userProjDetail.get("Permission")));
                  addProfile = true;
                  break; // exit inner loop
                }
              }
            }

            if(addProfile)
              array.add(object);
          } // if profile exist
        } // end of profileList loop
      }

      // CompareDate orders rows by their Last Updated text, newest first.
      Collections.sort(array, new CompareDate());

      return array;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getSelectedCheckProfileListData", "", "", "Exception - " +  e);
      return null;
    }
  }

  /**
   * Orders JSON rows by "Last Updated" parsed as MM/dd/yyyy HH:mm:ss, later timestamps first.
   * Empty or unparsable dates become the epoch through parseDate, so those rows sink to the end; a
   * row without the key makes toString throw, and the catch reports the pair as equal.
   */
  class CompareDate implements Comparator
  {
    @Override
    public int compare(Object o1, Object o2)
    {
      try
      {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        JSONObject json1 = (JSONObject) o1;
        JSONObject json2 = (JSONObject) o2;

        String date1 = json1.get("Last Updated").toString();
        String date2 = json2.get("Last Updated").toString();

        Date d1 = parseDate(date1, sdf);
        Date d2 = parseDate(date2, sdf);

        if (d1.getTime() > d2.getTime()) {
          return -1;
        } 
        else if (d1.getTime() < d2.getTime()) {
          return 1;
        }
        else{
          return 0;
        }
      }
      catch(Exception e )
      {
        return 0;
      }
    }
  }

  /**
   * Returns the epoch (time 0) for a null or blank string or any parse failure, so callers always
   * get a comparable Date; failures are logged under the caller's method name.
   */
  private java.util.Date parseDate(String date, DateFormat df)
  {
    java.util.Date d1 = new java.util.Date(0);

    try
    {
      if (date == null || date.trim().isEmpty())  {
        return d1;
      }
      else{
        d1 = df.parse(date);
        return d1;
      }
    } catch (Exception e) {
      Log.errorLog(className, "getSelectedCheckProfileListData", "", "",
          "Exception in parsing Date - " + e);
      return d1;
    }
  }

  /**
   * Decodes a stored id-form condition for display: it turns on dontCheckVector, parses testRun
   * into the field the TSDB lookups use, and runs getDecodeExpression. The readable text is
   * returned only when decoding gave a result and left errStr empty; error text, a null result or
   * an exception all become the empty string.
   */
  public String getDecodedString(String decode_exp, GraphNames grpNames, String conditionType, String testRun)
  {
    try
    {
      Log.debugLogAlways(className, "getDecodedString", "", "", "condition = " + decode_exp);

      StringBuffer errStr = new StringBuffer();
      setDontCheckVector(true);
      this.testRun = Integer.parseInt(testRun);
      String decodeStr = getDecodeExpression(decode_exp, errStr, grpNames, conditionType);

      if(decodeStr != null && errStr.toString().equals(""))
        return decodeStr;
      else
        return "";
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"getDecodedString" , "", "", "Exception - " , e );
      return "";
    }
  }

  public JSONArray getGroupNameList(String testRun)
  {
    try
    {
      // Distinct group ids are collected through a map keyed by id, so a group listed several
      // times appears once; names are trimmed and sorted case-insensitively, which makes the map's
      // iteration order irrelevant. A non-numeric testRun or a failed lookup lands in the catch
      // and yields null.
      GraphNames grpNames = getGraphNameObj(Integer.parseInt(testRun));
      int[] grpIndex = grpNames.getGroupIdArray();

      JSONArray grpArray = new JSONArray();
      HashMap groupMap = new HashMap();

      for (int i = 0; i < grpIndex.length; i++) {
        groupMap.put(grpIndex[i], i);
      }

      for (Iterator it = groupMap.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry<Integer, Integer> entry = (Map.Entry)it.next();
        String grpName = grpNames.getGroupNameByGroupId(entry.getKey()).trim();

        grpArray.add(grpName);
      }

      Collections.sort(grpArray, String.CASE_INSENSITIVE_ORDER);
      return grpArray;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getGroupNameList", "", "", "Exception - " + e);
      return null;
    }
  }

  public ArrayList<String> getGraphNameList(String groupName, String testRun)
  {
    try
    {
      GraphNames grpNames = getGraphNameObj(Integer.parseInt(testRun));

      // A name containing both "(" and ")" is taken to end with "(<id>)": the text after the last
      // "(" up to the final character is parsed as the group id, so "Grp (12)" gives 12. Otherwise
      // the id is looked up by name, and -1 means no such group.
      int idxFirst = groupName.lastIndexOf("(");
      int idxSecond = groupName.lastIndexOf(")");
      int grpId = -1;
      if(idxFirst != -1 && idxSecond != -1){
        grpId = Integer.parseInt(groupName.substring(idxFirst + 1, groupName.length() -1).trim());
      }
      else{
        grpId = grpNames.getGroupIdByGroupName(groupName);
      }

      if (grpId == -1)  {
        Log.errorLog(className, "groupNameSelected", "", "", "grpID is -1 for group = " + groupName);
        return null;
      }

      String[] graphNameArray = grpNames.getAllGraphNamesByGroupId(grpId);

      ArrayList<String> arGraphList = new ArrayList<String>();
      // Graph names are trimmed and duplicates dropped, keeping each name at the position of its
      // first occurrence.
      for (int i = 0; i < graphNameArray.length; i++) {
        String str = graphNameArray[i].trim();
        if(!arGraphList.contains(str))
          arGraphList.add(str);
      }

      return arGraphList;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getGraphNameList", "", "", "Exception - " + e);
      return null;
    }
  }

  public ArrayList<String> getIndicesList(String testRun, String groupName)
  {
    try
    {
      GraphNames grpNames = getGraphNameObj(Integer.parseInt(testRun));
      // Resolves the group id the same way as getGraphNameList.
      int idxFirst = groupName.lastIndexOf("(");
      int idxSecond = groupName.lastIndexOf(")");
      int grpId = -1;
      if(idxFirst != -1 && idxSecond != -1){
        grpId = Integer.parseInt(groupName.substring(idxFirst + 1, groupName.length() -1).trim());
      }
      else{
        grpId = grpNames.getGroupIdByGroupName(groupName);
      }
      Log.debugLogAlways(className, "getIndicesList", "", "", "group id = " + grpId);
      if (grpId == -1)  {
        Log.errorLog(className, "groupNameSelected", "", "", "grpID is -1 for group = " + groupName);
        return null;
      }
      ArrayList<String> vectorNames = new ArrayList<String>();
          
      int testRunNumber = Integer.parseInt(testRun);
      // Test run -1 selects getAllVectorNamesFromMPROF, built from report metadata and external
      // commands; any other number reads the vectors recorded for that run.
      if (testRunNumber != -1) {
        vectorNames = getVectorNameFromTestRun(grpId+"", testRunNumber);
      }
      else {
        vectorNames = getAllVectorNamesFromMPROF(grpId+"");
      }

      return vectorNames;
    }
    catch(Exception e) 
    {
      Log.errorLog(className, "getIndicesList", "", "", "Exception - " + e);
      return null;
    }
  }

  public ArrayList<String> getAllVectorNamesFromMPROF(String gId)
  {
    try
    {
      GraphNames grpNames = getGraphNameObj(-1);
      int grID = Integer.parseInt(gId);
      String[] graphNameArray = grpNames.getGraphNameArrayByGroupId(grID);

      int[] grpId = new int[graphNameArray.length];

      String[][] rawRptAnls = RptInfo.getRptNamesAnls(grpNames);

      // For each graph of the group, the report-info table is searched for the row whose column 4
      // is the group id and column 1 the graph name, and column 0 of that row is stored as the
      // graph's id; graphs without a matching row keep 0.
      for(int i = 0; i < graphNameArray.length; i++)
      {
        for(int j = 0; j < rawRptAnls.length; j++)
        {
          if(rawRptAnls[j][4].toString().equals(grID + "") && rawRptAnls[j][1].toString().equals(graphNameArray[i].toString()))
          {
            grpId[i] = Integer.parseInt(rawRptAnls[j][0].toString());
            break;
          }
        }
      }
      
      Log.debugLogAlways(className, "getAllVectorNamesFromMPROF", "", "", "Graph Id Array = " + rptUtilsBean.intArrayToList(grpId));
      
      // The two flags record whether any graph id found equals 2 or 1; they gate the vector lists
      // below.
      boolean sla_flag = false;
      boolean indiced_gp_flag = false;
      
      for(int i = 0; i < grpId.length; i++)  {
        if(grpId[i] == 2)
          sla_flag = true;
      }
      for(int i = 0; i < grpId.length; i++)  {
        if(grpId[i] == 1)
          indiced_gp_flag = true;
      }

      ArrayList<String> vector_list = new ArrayList<String>();

      // Only the listed group ids produce vectors: the first five and 8, 9 and 10 fetch error
      // codes with the tab id shown when the flag for id 2 is set, and 102 to 104 fetch the
      // transaction list when the flag for id 1 is set; any other group, or one whose flag is
      // unset, gets an empty list.
      if(grID == 7 || grID == 15 || grID == 21 || grID == 18 || grID == 24) {
        if(sla_flag)
          vector_list = getErrorsCodes(grID, 0);
      } 
      else if(grID == 8){
        if(sla_flag)
          vector_list = getErrorsCodes(grID, 1);
      } 
      else if(grID == 9){
        if(sla_flag)
          vector_list = getErrorsCodes(grID, 3);
      } 
      else if(grID == 10) {
        if(sla_flag)
          vector_list = getErrorsCodes(grID, 2);
      } 
      else if(grID == 102 || grID == 103 || grID == 104) {
        if(indiced_gp_flag)
          vector_list = getTransactionList();
      }
      return vector_list;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getVectorNameFromTestRun", "", "", "Exception - " + e);
      return null;
    }
  }

  /**
   * Returns the vector names of the group for the given run, sorted in natural String order, so
   * "v10" sorts before "v2"; any failure is logged and gives null.
   */
  public ArrayList<String> getVectorNameFromTestRun(String gId, int testRun)
  {
    try
    {
      ArrayList<String> vectorNames = new ArrayList<String>();
      GraphNames grpNames = null;
      if(testRun != -1)
        grpNames = getGraphNameObj(testRun);
      else
        grpNames = getGraphNameObj(-1);
      String[] vectorNameByGrpId = grpNames.getVectorNamesArrByGroupId(Integer.parseInt(gId));

      for(int i = 0; i < vectorNameByGrpId.length; i++) 
      {
        vectorNames.add(vectorNameByGrpId[i]);
      }

      Collections.sort(vectorNames);

      return vectorNames;
    }
    catch(Exception e) 
    {
      Log.errorLog(className, "getVectorNameFromTestRun", "", "", "Exception - " + e);
      e.printStackTrace();
    }
    return null;
  }

  public ArrayList getErrorsCodes(int grpId, int tabId) 
  {
    try 
    {
      ArrayList errorCodes = new ArrayList();

      String cmd = "nsu_get_errors";
      // Arguments are the tab id followed by 0 0 1; tabId 3 gives "3 0 0 1".
      String args = tabId + " " + 0 + " " + 0 + " " + 1;
      CmdExec cmdExec = new CmdExec();
      Vector vResult = cmdExec.getResultByCommand("" + cmd, args, 0, "netstorm", null);
      StringBuffer errorBuf = new StringBuffer();

      // A null result or a last line starting with "ERROR" yields null; otherwise every output
      // line becomes one entry.
      if(vResult == null || (vResult.size() > 0 && ((String)vResult.lastElement()).startsWith("ERROR")))
      {
        if(errorBuf.toString().length()==0)
          errorBuf.append("Error in getting error code name");
        Log.errorLog(className, "getErrorsCodes", "", "", errorBuf.toString());
        return null;
      }

      for(int i = 0; i < vResult.size() ; i++) 
      {
        errorCodes.add(vResult.get(i).toString());
      }

      return errorCodes;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getErrorsCodes", "", "", "Exception - " + e);
      return null;
    }
  }

  /**
   * Runs a command described by a parameter vector: slot 1 is the request name, appended to the
   * instance prefix in slot 3 to form the command, slot 2 the argument string, slots 4 and 5 an
   * optional machine name and program path (null allowed), and slot 6 a numeric timeout; slot 0 is
   * not read. It returns the result Vector on success and the String "Error in runCmd." on any
   * exception, so callers must check the returned type.
   */
  public static Object runCmd(Vector vParam)
  {
    Log.debugLog(className,"runCmd","","","Method Started.");

    try
    {
      long startTime = System.currentTimeMillis();
      String reqStr = vParam.get(1).toString();
      String argStr = vParam.get(2).toString();
      String netstormInstance = vParam.get(3).toString();
      String machineName = null;
      String progPath = null;
      
      Object machineObj = vParam.get(4);
      if(machineObj != null)
        machineName = machineObj.toString();

      Object progObj = vParam.get(5);
      if(progObj != null)
        progPath = progObj.toString();
      
      int timeOut = Integer.parseInt(vParam.get(6).toString());

      Vector vResult = new CmdExec().getResultByCommand(netstormInstance+reqStr, argStr, timeOut, machineName, progPath);

      String result = rptUtilsBean.convertMilliSecToSecs(System.currentTimeMillis() - startTime);
      Log.debugLog(className,"runCmd","","","Time taken to execute command " + reqStr + " = " + result + " seconds.");
      return vResult;
    }
    catch(Exception e)
    {
      String errorString = new String("Error in runCmd.");
      Log.stackTraceLog(className,"runCmd", "", "","Exception in runCmd() -", e);
      return errorString;
    }
  }

  public ArrayList<String> getTransactionList()
  {
    try{
      ArrayList<String> transactionList = new ArrayList();

      String cmd = "nsi_get_trans_list";
      String args = "";
      CmdExec cmdExec = new CmdExec();
      // Each output line of the transaction listing command becomes one list entry; any exception
      // gives null.
      Vector vResult = cmdExec.getResultByCommand(cmd, args, 0,"netstorm", null);

      if(vResult == null || (vResult.size() > 0 && ((String)vResult.lastElement()).startsWith("ERROR")))
      {
        Log.errorLog(className, "getTransactionList", "", "","Error in getting transaction list.");
      }

      for(int i = 0; i < vResult.size(); i++) {
        transactionList.add(vResult.get(i).toString());
      }

      return transactionList;
    }catch(Exception e){
      Log.errorLog(className, "getTransactionList", "", "","Exception - " + e);
      return null;
    }
  }

  public ArrayList<String> getTestRunList()
  {
    try
    {
      // Test run keys are parsed as integers and sorted in descending numeric order before being
      // turned back into strings, so "100" comes before "99", which a text sort would reverse; a
      // non-numeric key sends the call to the catch and null.
      HashMap<String, TestRunInfo> testRunHashMap = (new TestRunInfoUtils()).getTestRunInfo();
      ArrayList<Integer> trList = new ArrayList<Integer>();
      for (Map.Entry<String,TestRunInfo> testRunInfo : testRunHashMap.entrySet())
        trList.add(Integer.parseInt(testRunInfo.getKey()));
  
      Collections.sort(trList,Collections.reverseOrder());
      
      ArrayList<String> trArray = new ArrayList<String>();
      
      for(int i =0 ; i<trList.size() ; i++)
        trArray.add(trList.get(i) + "");

      return trArray;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getTestRunList", "", "", "Exception - "  + e);
      return null;
    }
  }

  public GraphNames getGraphNameObj(int testRun)
  {
    try
    {
      GraphNames grpNames = null;

      // Run -1 builds GraphNames directly; any other run goes through ReportData for that run.
      // Errors are logged and give null, which the callers' own try blocks then report as
      // failures.
      if(testRun == -1)
        grpNames = new GraphNames(testRun);
      else
      {
        ReportData rd = new ReportData(testRun);
        grpNames = rd.createGraphNamesObj();
      }

      return grpNames;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getGraphNameObj", "", "", "Exception - " + e);
      return null;
    }
  }

  /**
   * Builds "<test-asset path>checkprofile" for the user's active work profile; the path from
   * getTAPath is joined without a separator, as are the "testcases/" and "testsuites/" joins
   * elsewhere in this class. projSubPro must be "project/subproject".
   */
  private String getCheckProfilePathWithProjectSubProject(String projSubPro, String username) {

    Log.debugLog(className, "getCheckProfilePathWithProjectSubProject", "", "", "UserName = " + username + "projectSubProject = " + projSubPro);
    String[] projSubProArr = projSubPro.split("/");
    String projectName = projSubProArr[0];
    String subProjectName = projSubProArr[1];

    String uploadingUserName = "";
    if(username.equals("dorrerio")) {
      uploadingUserName = "admin";
    }
    else {
      uploadingUserName = username;
    }

    String checkProfilePath = "";
    String taPath = TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName);
    checkProfilePath =  taPath + "checkprofile";

    Log.debugLog(className, "getCheckProfilePathWithProjectSubProject", "", "", "CheckProfilePath = " + checkProfilePath);
    return checkProfilePath;
  }

  /**
   * A fresh Properties object per call keeps keys of an earlier file out of this one; an
   * unreadable file is only printed, leaving properties empty so every getProperty returns null.
   * The stream is closed in finally even when load fails.
   */
  public void loadFile(String filePath){
    properties = new Properties();
    try {
      FileInputStream fis = new FileInputStream(filePath);
      try {
        properties.load(fis);
      } finally {
        fis.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as the three-argument form with no search filter.
   */
  public ArrayList<String> getAllProfiles(String projSubPro, String username) {
    return getAllProfiles(projSubPro, username, "");
  }

  /**
   * Lists regular files ending in ".cprof" in the pair's checkprofile folder, in the order
   * listFiles returns them. A non-empty searchText keeps only names containing it, compared in
   * lower case: "Login" matches "UserLogin.cprof", while the extension test itself is
   * case-sensitive. A missing folder makes listFiles return null and the result is an empty list;
   * an exception gives null.
   */
  public ArrayList<String> getAllProfiles(String projSubPro, String username, String searchText) {
    try {

      Log.debugLogAlways(className, "getAllProfiles", "", "", "UserName = " + username);
      ArrayList<String> profileData = new ArrayList<String>();
      String profilePath = getCheckProfilePathWithProjectSubProject(projSubPro, username);
      Log.debugLogAlways(className, "getAllProfiles", "", "", "profilePath = " + profilePath);

      File f = new File(profilePath);
      File[] fileNames = f.listFiles();

      if (fileNames != null) {
        for (int i = 0; i < fileNames.length; i++) {
          if (fileNames[i].isFile()) {
            String fileFullName = fileNames[i].getName();
            if (searchText != null && !searchText.equals("")) {
              searchText = searchText.toLowerCase();
              if (fileFullName.endsWith(".cprof")) {
                String fileName = fileFullName;
                if (fileName.toLowerCase().contains(searchText))
                  profileData.add(fileName);
              }
            }
            else if (fileFullName.endsWith(".cprof")) {
              String fileName = fileFullName;
              profileData.add(fileName);
            }
          }
        }
      }

      return profileData;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Log.errorLog(className, "getAllProfiles", "", "", "Exception in getting profile names - " + e);
    }

    return null;
  }

  /**
   * Reads one profile file into a CheckProfileDTO with its rules decoded to readable conditions. A
   * testRun of "-1" means the run number stored in the profile is used; when the profile has none,
   * only name, description and run "-1" are returned and no rules are parsed. The run matters
   * because getDecodedString copies it into the testRun field used by the TSDB lookups.
   */
  public CheckProfileDTO getCheckProfileData(String projSubPro, String profileName, String testRun , String username)
  {
    try {
      String checkProfilePathWithProjectSubProject = getCheckProfilePathWithProjectSubProject(projSubPro, username);
      String filePath = checkProfilePathWithProjectSubProject + "/"  + profileName;
      loadFile(filePath);
      Log.debugLogAlways(className, "getCheckProfileData", "", "", "filePath = " + filePath);
      String profileDesc = "";
      String lastUpdatedDate = "";
      String updatedBy = "";

      profileDesc = properties.getProperty("Profile_Description");
      updatedBy = properties.getProperty("Profile_Last_Updated_By");
      lastUpdatedDate = properties.getProperty("Profile_Last_Updated_On");
      String profileScenario = properties.getProperty("Scenario");
      if(profileScenario == null)
        profileScenario = "";

      if(testRun.equals("-1"))
      {
        testRun = properties.getProperty("Test_Run_Number");
        if(testRun == null)
        {
          CheckProfileDTO profileDTO1 = new CheckProfileDTO();
          profileDTO1.setProfileName(profileName);
          profileDTO1.setProfileDesc(profileDesc);
          profileDTO1.setTestRun("-1");
          return profileDTO1;
        }
      }

      String prodAdded = properties.getProperty("Prod");
      String stressAdded = properties.getProperty("Stress");

      // No GraphNames object is passed on; decoding here relies on dontCheckVector, which
      // getDecodedString sets, so vectors are not checked against the run.
      GraphNames grpNames = null;

      Log.debugLogAlways(className, "getCheckProfileData", "", "", "graphName = " + grpNames + " testRun = " + testRun);
      BufferedReader br = new BufferedReader(new FileReader(filePath));

      String strLine;
      String[] arrLineData;

      // Rules are keyed by rule name, so a later line with the same name replaces the earlier
      // rule, while the counters still count both lines.
      HashMap<String, CheckRuleDTO> ruleRecord = new HashMap<String, CheckRuleDTO>();
      int totalCheckRules = 0;
      int totalCompareRules = 0;
      String conditionType = "";
      CheckRuleDTO checkRuleDTO  = null;
      //Read File Line By Line
      while ((strLine = br.readLine()) != null)
      {
        if(strLine.trim().startsWith("#"))	continue;
        if(strLine.trim().equals(""))	continue;

        if(strLine.trim().startsWith("Rule"))
        {
          String ruleId, ruleName, ruleType, graphDefinition, perecentChange, expectedResult, state, lastUpdate, ruleDesc;
          arrLineData = CheckProfileEvaluator.convertStringToArrayByPipeSeparator(strLine);

          Log.debugLogAlways(className, "getCheckProfileData", "", "", "arrLineData BINARY_CONDITION = " + (arrLineData.length > BINARY_CONDITION ? arrLineData[BINARY_CONDITION] : ""));

          // Assign data at specific index in array
          try
          {
            // Any parse failure in this block, such as a non-numeric rule id, percentage or value,
            // or a line with fewer than 18 columns, skips the whole rule and leaves both counters
            // unchanged.
            checkRuleDTO = new CheckRuleDTO();
            ruleId = arrLineData[RULE_ID_INDEX];
            checkRuleDTO.setRuleId(Integer.parseInt(ruleId));

            ruleName = arrLineData[RULE_NAME_INDEX];
            checkRuleDTO.setRuleName(ruleName);

            ruleType = arrLineData[RULE_TYPE_INDEX];
            checkRuleDTO.setRuleType(ruleType);

            // With the binary column present, its decoded form under condition type "binary"
            // becomes the binary graph definition, and the same column is then decoded again with
            // an empty condition type to become the main graph definition; otherwise column 4 is
            // the source.
            if(arrLineData.length > BINARY_CONDITION && arrLineData[BINARY_CONDITION] != null && !arrLineData[BINARY_CONDITION].equals("")){
              conditionType = "binary";
              graphDefinition = arrLineData[BINARY_CONDITION];
              String binaryStr = 	getDecodedString(graphDefinition, grpNames, conditionType, testRun);
              Log.debugLogAlways(className, "getCheckProfileData", "", "", "decodedStr = " + binaryStr +" graphDefinition = " + graphDefinition);
              checkRuleDTO.setBinaryGraphDef(binaryStr);
            }
            else
              graphDefinition = arrLineData[GRAPH_DEFINITION_INDEX];

            conditionType = "";
            // A failed decode returns "" rather than throwing, so the rule is still stored, with
            // an empty definition.
            graphDefinition = getDecodedString(graphDefinition, grpNames, conditionType, testRun);
            checkRuleDTO.setGraphDefinition(graphDefinition);

            perecentChange = arrLineData[PERCENTAGE_CHANGE_INDEX];
            checkRuleDTO.setPerecentChange(Integer.parseInt(perecentChange));

            expectedResult = arrLineData[EXPECTED_RESULT_INDEX];
            checkRuleDTO.setExpectedResult(expectedResult);

            state = arrLineData[STATE_INDEX];
            checkRuleDTO.setState(state);

            lastUpdate = arrLineData[LAST_UPDATED_BY_INDEX];
            checkRuleDTO.setLastUpdatedBy(lastUpdate);

            lastUpdate = arrLineData[LAST_UPDATED_ON_INDEX];
            checkRuleDTO.setLastUpdatedOn(lastUpdate);

            ruleDesc = arrLineData[RULE_DESC_INDEX];
            checkRuleDTO.setRuleDescription(ruleDesc);

            if(arrLineData.length > 19){
              String ruleKey = arrLineData[RULE_KEY_INDEX];
              checkRuleDTO.setRuleKey(ruleKey);
            }

            // Production and stress values are parsed as doubles; a missing or non-numeric value
            // aborts this rule only.
            double productionValueDb = Double.parseDouble(arrLineData[PRODUCTION_VALUE_INDEX]);

            double stressValueDB = Double.parseDouble(arrLineData[STRESS_VALUE_INDEX]);

            checkRuleDTO.setProductionValue(productionValueDb);
            checkRuleDTO.setStressValue(stressValueDB);

            if(ruleType.equals("Check Rules")) ++totalCheckRules;
            else  ++totalCompareRules;

            // For storing all Rules data in memory
            ruleRecord.put(ruleName, checkRuleDTO);
          }
          catch(Exception e){
            Log.errorLog(className, "getCheckProfileData", "","", "Error in check profile parsing - " +  e);
          }
        }
      }

      br.close();

      CheckProfileDTO profileDTO = new CheckProfileDTO();
      profileDTO.setCheckRuleCount(totalCheckRules);
      profileDTO.setCompareRuleCount(totalCompareRules);
      profileDTO.setLastUpdatedDate(lastUpdatedDate);
      profileDTO.setChkRuleDTO(ruleRecord);
      profileDTO.setProfileName(profileName);
      profileDTO.setProfileDesc(profileDesc);
      profileDTO.setTestRun(testRun);
      profileDTO.setScenario(profileScenario);
      profileDTO.setUpdatedBy(updatedBy);
      profileDTO.setProdAdded(prodAdded);
      profileDTO.setStressAdded(stressAdded);
      return profileDTO;
    }
    catch (Exception e) {
      Log.errorLog(className, "getCheckProfileData", "","", "Exception - " + e);
      return null;
    }
  }

  /**
   * Encodes every rule's readable condition back to id form through checkValidCondition, then
   * writes the profile as "<profileName>.cprof" through CheckProfileManagemenet. The first rule,
   * in map order, whose result starts with "Error" or "No", or is empty, stops the save and is
   * reported with its rule name; rules handled before it already hold encoded definitions in the
   * DTO. Message is "true" or "false" after a save attempt, and an exception gives null.
   */
  public JSONObject saveCheckProfile(CheckProfileDTO profileDTO , String username, String headerFilePath, String mode)
  {
    try
    {
      HashMap<String, CheckRuleDTO> map = profileDTO.getChkRuleDTO();
      JSONObject msg = new JSONObject();

      for (Map.Entry<String,CheckRuleDTO> entry : map.entrySet())
      {
        String checkRuleName = (String)entry.getKey();
        CheckRuleDTO checkRuleDTO = (CheckRuleDTO)entry.getValue();

        // Encoding condition
        String encodeStr = checkValidCondition(checkRuleDTO.getGraphDefinition(), profileDTO.getTestRun());

        if(encodeStr.startsWith("Error") || encodeStr.startsWith("No"))
        {
          msg.put("Message", encodeStr + " Rule name : " + checkRuleName);
          return msg;
        }
        else if(encodeStr.equals(""))
        {
          msg.put("Message", "Condition for rule " + checkRuleName + " is not valid. please enter a Valid condition to save the profile.");
          return msg;
        }

        // A non-empty binary definition is re-encoded and stored in place of the readable one.
        if(checkRuleDTO.getBinaryGraphDef() != null && !checkRuleDTO.getBinaryGraphDef().equals("")) {
          String binaryEncodeStr = checkValidCondition(checkRuleDTO.getBinaryGraphDef(), profileDTO.getTestRun());
          checkRuleDTO.setBinaryGraphDef(binaryEncodeStr);
        }
        checkRuleDTO.setGraphDefinition(encodeStr);
      }

      String projectSubProject = profileDTO.getProfileName();
      String fileName = projectSubProject + ".cprof";
      boolean isChkProfSave = (new CheckProfileManagemenet()).saveCheckProfile(fileName, profileDTO, username, headerFilePath, mode);
      if(isChkProfSave) {
          msg.put("Message", "true");
      }
      else {
        msg.put("Message", "false");
      }

      return msg;
    }
    catch(Exception e) {
      Log.errorLog(className, "saveCheckProfile", "","", "Exception  - " + e);
      return null;
    }
  }

  /**
   * Deletes profile files given as "project/subproject/file" entries under the user's active work
   * profile. An entry is refused, ending the call with a message naming it, when project or
   * subproject is not a single path segment, when the resolved file lies outside that pair's
   * checkprofile folder, or when it does not exist; files deleted before it stay deleted. A null
   * array gets a "none selected" message, an empty one the success message.
   */
  public JSONObject deleteCheckProfile(JSONArray arrProfileFilePath, String userName)
  {
    try
    {
      JSONObject msg = new JSONObject();
      File checkProfileFile = null;

      if (arrProfileFilePath != null) {
        if(arrProfileFilePath.size() > 0) {
          for(int i=0; i<arrProfileFilePath.size(); i++) {
            // Each entry needs at least three "/"-separated parts; fewer raise an index error that
            // the catch turns into null, and parts after the third are ignored.
            String[] profile = ((String)arrProfileFilePath.get(i)).split("/");

            String proSubPro = "";
            String uploadingUserName = "";
            if(userName.equals("dorrerio")) {
              uploadingUserName = "admin";
            }
            else {
              uploadingUserName = userName;
            }

            String taPath = TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(userName), profile[0], profile[1]);
            checkProfileFile = openFile(taPath + "checkprofile/" + profile[2]);

            Log.debugLog(className, "deleteCheckProfile", "", "", "checkProfileFile path = " + checkProfileFile.getAbsolutePath());
            // Containment is tested on canonical paths, so a file part such as "../x.cprof"
            // resolves outside the checkprofile folder and is refused.
            if (!isPathSegment(profile[0]) || !isPathSegment(profile[1]) || !isWithinDir(taPath + "checkprofile", checkProfileFile) || !checkProfileFile.exists()) {
              msg.put("msg", "Unable to delete check profile " + arrProfileFilePath.get(i));
              return msg;
            } else {
              checkProfileFile.delete();
            }
          }
        }
      } else {
        msg.put("msg", "No check profile is selected for deletion");
        return msg;
      }
      msg.put("msg", "Check Profile(s) deleted successfully.");
      return msg;
    }catch(Exception e)
    {
      Log.errorLog(className, "deleteCheckProfile", "","", "Exception  - " + e);
      return null;
    }
  }

  public JSONObject getGroupIdGraphId(String selGrp, String selGraph)
  {
    try{
      JSONObject obj = new JSONObject();
      // Resolves a group given as "Name (id)" or as a plain name, then the graph id by name within
      // it, using GraphNames for run -1; both ids are returned as the lookups give them, and an
      // exception gives null.
      GraphNames grpNames = getGraphNameObj(-1);

      int idxFirst = selGrp.lastIndexOf("(");
      int idxSecond = selGrp.lastIndexOf(")");
      int selectedGrpId = -1;
      if(idxFirst != -1 && idxSecond != -1){
        selectedGrpId = Integer.parseInt(selGrp.substring(idxFirst + 1, selGrp.length() -1).trim());
      }
      else{
        selectedGrpId = grpNames.getGroupIdByGroupName(selGrp);
      }

      int selectedGraphId = -1;
      selectedGraphId = grpNames.getGraphIdByGroupIdGraphName(selectedGrpId, selGraph);

      obj.put("groupId", selectedGrpId);
      obj.put("graphId", selectedGraphId);
      return obj;
    }catch(Exception e){
      Log.errorLog(className, "getGroupIdGraphId", "", "", "Exception - " + e);
      return null;
    }
  }

  /**
   * Writes a test case's check status data: it validates the pair's testcases folder, deletes any
   * existing test case named testCaseName, creates the folder testCaseDir under testcases, hands
   * it to the user, and lets TestSuiteBean write the cache data there. It returns false for an
   * empty test case name, null cache data, either name resolving outside testcases, or any
   * exception; otherwise whatever CreateCheckStatusFile reports.
   */
  public boolean saveDataInCheckStatusFile(TestSuiteBean.TestCaseCacheData cacheData, String projSubPro, String testCaseName, String testCaseDir, String username, boolean isGUIMode)
  {
    try{
      String[] projSubProArr = projSubPro.split("/");
      String projectName = projSubProArr[0];
      String subProjectName = projSubProArr[1];

      TestSuiteBean tsBean = new TestSuiteBean();
      tsBean.setGuiMode(isGUIMode);
      if(testCaseName.equals("")){
        return false;
      }  
      if(cacheData == null){
        return false;
      } 

      String uploadingUserName = "";
      if(username.equals("dorrerio")) {
         uploadingUserName = "admin";
      }
      else {
        uploadingUserName = username;
      }

      tsBean.ValidateProjectSubProject(TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "testcases");
      Log.debugLog(className, "saveDataInCheckStatusFile", "", "", "Config.getWorkPath() = " + TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "/testcases");

      // testCaseName must resolve inside the testcases folder; otherwise nothing is deleted or
      // created.
      File checkStatusFile = openFile(TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "testcases/" + testCaseName);
      if(!isWithinDir(TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "testcases", checkStatusFile))
        return false;
      Log.debugLog(className, "saveDataInCheckStatusFile", "", "", "Config.getWorkPath() = " + TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "/testcases/" + testCaseName);

      // An existing test case of that name is removed through TestSuiteBean before the folder is
      // created.
      if(checkStatusFile.exists())
        tsBean.DeleteTestCaseFile(testCaseName, TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "testcases/");

      File dir = openFile(TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "testcases/" + testCaseDir);
      if(!isWithinDir(TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "testcases", dir))
        return false;
      Log.debugLog(className, "saveDataInCheckStatusFile", "", "", "Config.getWorkPath() = " + TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "/testcases/" + testCaseDir);
      // mkdir creates one level only; an existing folder is reused as is.
      dir.mkdir();
      String filePath = dir.getAbsolutePath();

      // Ownership of the folder goes to the requesting user name, not to the substituted "admin"
      // name.
      tsBean.ChangeOwnerOfFile(dir.getAbsolutePath(),username);

      boolean flag = tsBean.CreateCheckStatusFile(filePath, cacheData);
      return flag;
    }catch(Exception e){
      Log.errorLog(className, "saveDataInCheckStatusFile", "", "", "Exception  - " + e);
      return false;
    }
  }

  /**
   * Collects run numbers whose "project/subproject/scenario" equals sel_Project + "/" +
   * sel_Scenario, or the same with "." before the scenario name, so sel_Project carries
   * "project/subproject": "P/S" with scenario "sc" matches runs of "P/S/sc" and "P/S/.sc". "All
   * Scenario" returns every run; order follows the map's iteration.
   */
  public ArrayList<String> getTRList(String sel_Project, String sel_Scenario)
  {
    try
    {
      HashMap<String, TestRunInfo> testRunHashMap = (new TestRunInfoUtils()).getTestRunInfo();
      String scenario = sel_Project +"/" +sel_Scenario;
      String dotScenario = sel_Project +"/." +sel_Scenario;

      ArrayList<String> trList = new ArrayList<String>();

      for (Map.Entry<String,TestRunInfo> testRunInfo : testRunHashMap.entrySet())
      {
        TestRunInfo objTRInfo = testRunInfo.getValue();
        //scenario as All Scenario
        if(!sel_Scenario.equals("All Scenario"))
        {
          String Sce = objTRInfo.getTrProjName() +"/" +objTRInfo.getTrSubProjName() +"/" +objTRInfo.getTRScenarioName();

          if(scenario.equals(Sce) || dotScenario.equals(Sce))
            trList.add(objTRInfo.getTestRun());
        }
        else{
          trList.add(objTRInfo.getTestRun());
        }
      }

      return trList;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getTestRunList", "", "", "Exception - "  + e);
      return null;
    }
  }

  public TestSuiteBean.TestCaseCacheData getCheckScriptData(String projSubPro, String testCaseName, String username)
  {
    try{
      String[] projSubProArr = projSubPro.split("/");
      String projectName = projSubProArr[0];
      String subProjectName = projSubProArr[1];
      String uploadingUserName = "";
      if(username.equals("dorrerio")) {
         uploadingUserName = "admin";
      }
      else {
        uploadingUserName = username;
      }

      // Reads testcases/<testCaseName> under the pair's test-asset path into a new
      // TestCaseCacheData; an exception gives null.
      String filePath = TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "testcases/" + testCaseName;
      Log.debugLog(className, "getCheckScriptData", "", "", "Config.getWorkPath() = " + TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), projectName, subProjectName) + "testcases/" + testCaseName);

      TestSuiteBean.TestCaseCacheData cacheData = new TestSuiteBean.TestCaseCacheData();
      TestSuiteBean tsb = new TestSuiteBean();
      tsb.GetCheckStatusFileData(filePath, cacheData);
      return cacheData;
    }catch(Exception e){
      Log.errorLog(className, "getCheckScriptData", "", "", "Exception - " + e);
      return null;
    }
  }

  /**
   * Removes test case folders named by "project/subproject/name" entries, with the same segment
   * and containment checks as profile deletion; a folder that does not exist counts as done, while
   * one that cannot be fully removed stops the call with an error message. Entries handled before
   * the failing one stay removed.
   */
  public JSONObject deleteTestCase(JSONArray jsonArray, String username)
  {
    try
    {
      JSONObject msg = new JSONObject();
      File testCaseDir = null;
      if (jsonArray != null) {

        if(jsonArray.size() > 0) {
          for(int i=0; i<jsonArray.size(); i++) 
          {
            String[] arrayPath = jsonArray.get(i).toString().split("/");
            String proSubPro = "";

            String uploadingUserName = "";
            if(username.equals("dorrerio")) {
              uploadingUserName = "admin";
            }
            else {
              uploadingUserName = username;
            }

            String taPath = TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), arrayPath[0], arrayPath[1]);
            testCaseDir = openFile(taPath + "testcases/" + arrayPath[2]);
            if (!isPathSegment(arrayPath[0]) || !isPathSegment(arrayPath[1]) || !isWithinDir(taPath + "testcases", testCaseDir))
            {
              msg.put("msg", "Unable to delete test suite " + jsonArray.get(i));
              return msg;
            }
            if (testCaseDir.exists())
            {
              boolean flag = removeDirectory(testCaseDir);
              if (!flag)
              {
                msg.put("msg", "Unable to delete test suite " + jsonArray.get(i));
                return msg;
              }
            }
          }
        }
      } else {
        msg.put("msg", "No test case is selected for deletion");
        return msg;
      }
      msg.put("msg", "Test Case(s) deleted successfully.");
      return msg;
    }catch(Exception e)
    {
      Log.errorLog(className, "deleteTestCase", "","", "Exception - " + e);
      return null;
    }
  }

  /**
   * Deletes "<name>.conf" under testsuites for each "project/subproject/name" entry; the ".conf"
   * suffix is added here, so entries carry the bare suite name. Refusal rules and the partial
   * completion on refusal match deleteCheckProfile.
   */
  public JSONObject deleteTestSuiteFile(JSONArray jsonArray, String username)
  {
    try
    {
      Log.debugLog(className, "getAllTestCaseFile", "", "", "method called");
      JSONObject msg = new JSONObject();
      if (jsonArray != null) 
      {
        if (jsonArray.size() > 0) 
        {
          for (int i = 0; i < jsonArray.size(); i++) 
          {
            String[] pathArray = jsonArray.get(i).toString().split("/");

            String project_name = pathArray[0];
            String subproject_name = pathArray[1];
            String testcase_name = pathArray[2];

            Log.debugLog(className, "deleteTestSuiteFile", "", "", "project_name => " + project_name);
            Log.debugLog(className, "deleteTestSuiteFile", "", "", "subproject_name => " + subproject_name);
            Log.debugLog(className, "deleteTestSuiteFile", "", "", "testcase_name => " + testcase_name);

            String uploadingUserName = "";
            if(username.equals("dorrerio")) {
              uploadingUserName = "admin";
            }
            else {
              uploadingUserName = username;
            }

            String taPath = TestAssetUtility.getTAPath(uploadingUserName, testAssetUtil.getActiveWorkProfile(username), project_name, subproject_name);
            File testSuiteFile = openFile(taPath + "testsuites/" + testcase_name + ".conf");
            Log.debugLog(className, "deleteTestSuiteFile", "", "", "testSuiteFile => " + testSuiteFile);
            if (!isPathSegment(project_name) || !isPathSegment(subproject_name) || !isWithinDir(taPath + "testsuites", testSuiteFile) || !testSuiteFile.exists()) 
            {
              msg.put("msg", "Unable to delete test suite " + jsonArray.get(i));
              return msg;
            } 
            else
              testSuiteFile.delete();
          }
        }
      } 
      else 
      {
        msg.put("msg", "No test Suite is selected for deletion");
        return msg;
      }

      msg.put("msg", "Test Suite(s) deleted successfully.");
      return msg;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, "deleteTestSuiteFile", "", "", "Exception = ", e);
      return null;
    }
  }

  /**
   * Deletes a folder depth-first: null or a plain file gives false, a missing path gives true, and
   * the first child that cannot be removed stops the walk and returns false, leaving the rest in
   * place. The folder itself is deleted last, after it has been emptied.
   */
  public static boolean removeDirectory(File path) 
  {
    try
    {
      Log.debugLog(className, "removeDirectory", "", "", "method called");
      if (path == null) {
        return false;
      }
      if (!path.exists()) {
        return true;
      }
      if (!path.isDirectory()) {
        return false;
      }
      String[] contents = path.list();
      if (contents != null) {
        for (int index = 0; index < contents.length; index++) {
          File child = new File(path,contents[index]);

          if (child.isDirectory()) {
            if (!removeDirectory(child)) {
              return false;
            }
          }
          else {
            if (!child.delete()) {
              return false;
            }
          }
        }
      }
      return path.delete();
    }catch(Exception e)
    {
      return false;
    }
  }

  public String saveTestCaseData(TestSuiteBean.TestCaseCacheData cacheData, String tcName, String testsuiteSettings, String username)
  {
    try
    {
      TestSuiteBean tsb = new TestSuiteBean(username);
      String[] projectSubProject1;
      String projSubpo = "";

      // testsuiteSettings may carry a "projectSubproject-settings" prefix: "P/S-abc" sets the
      // project to "P/S" and passes "abc" on, while text with no "-" keeps the project from the
      // cache data's scenario. Only the first two "-"-separated parts are used, so "P/S-a-b"
      // passes "a".
      projectSubProject1 = testsuiteSettings.split("-");

      // Setting projectSubproject name
      if(projectSubProject1.length > 1) {
        projSubpo = projectSubProject1[0];
        testsuiteSettings = projectSubProject1[1];
        tsb.setProjectSubproject(projSubpo);
      }
      else{
        testsuiteSettings = projectSubProject1[0];
        tsb.setProjectSubproject(cacheData.getScenarioProSubProject());
      }

      return tsb.SaveTestCaseData(tcName, cacheData, testsuiteSettings, username);
    }catch(Exception e)
    {
      Log.errorLog(className, "saveTestCaseData", "", "", "Exception - " + e);
      return null;
    }
  }

  /**
   * True only for a name usable as one folder level: not null, not "." or "..", and free of "/"
   * and "\"; "a/b" and ".." are rejected.
   */
  private boolean isPathSegment(String name) {
    return name != null && !name.equals(".") && !name.equals("..") && name.indexOf('/') == -1 && name.indexOf('\\') == -1;
  }

  /**
   * Compares canonical paths, which resolve "..", "." and symbolic links, and requires the target
   * to start with the base plus a separator: the base folder itself is not inside it, and
   * "/x/testcases2" does not count as inside "/x/testcases". Canonicalization may throw
   * IOException, which the callers' catch blocks handle.
   */
  private boolean isWithinDir(String baseDir, File file) throws IOException {
    if (file == null)
      return false;
    String base = new File(baseDir).getCanonicalPath();
    String target = file.getCanonicalPath();
    return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
  }

  /**
   * Creating a File does not touch the disk; a null name makes the constructor throw
   * NullPointerException, which is logged and returns null.
   */
  private File openFile(String fileName){
    File file = null;
    try{
      file = new File(fileName);
      return file;
    }catch(Exception ex){
      Log.stackTraceLog(className, "openFile", "", "", "Exception - ", ex);
      return null;
    }
  }

  public String TestCasePath(){
    return Config.getWorkPath()+"/testcases/";
  }

  /**
   * Encodes a readable condition to id form: with dontCheckVector on and testRun set from the
   * argument, it returns the encoded text when getEncodeExpression succeeds with empty errStr,
   * otherwise the accumulated error text. No GraphNames is passed because vector checks are off;
   * an exception gives null.
   */
  public String checkValidCondition(String graphDefinition,String  testrun) {
    try{
      GraphNames grpNames = null;
      StringBuffer errStr = new StringBuffer();
      setDontCheckVector(true);
      this.testRun = Integer.parseInt(testrun);
      String encodedExpStr = getEncodeExpression(graphDefinition, errStr, grpNames);
      if(encodedExpStr != null && errStr.toString().equals("")){
        return encodedExpStr;
      }
      else
        return errStr.toString();
    }catch(Exception e){
      Log.errorLog(className, "checkValidCondition", "", "", "Exception - " + e);
      return null;
    }
  }

  /**
   * Structural checks before tokenising: balanced braces via CheckProfileUtils, a first character
   * that is not an operator, brace, square bracket or digit, no leading "&&" or "||", and no
   * trailing comparison operator. "Max(...)>" fails the last check and "5>Max(...)" the second.
   * Error text goes to errStr, and both encode and decode callers add a general message after it.
   */
  public boolean validateExpression(String expression, StringBuffer errStr) {
    Log.debugLog(className, "validateExpression", "", "", "method called for expression: " + expression);

    boolean validBraces = (new CheckProfileUtils()).balancedBracesMethod(expression, errStr);
    if(!validBraces){
      errStr.append("Error: bracket(s) are not put at right place. Please check expression.");
      return false;
    }
    String numAndOperator = "+-*/><=!|?{}[]1234567890";
    if(numAndOperator.contains(expression.charAt(0)+"") ){
      errStr.append("Error: Expression must start from attribute name.");
      return false;
    }
    if(expression.startsWith("&&") || expression.startsWith("||")){
      errStr.append("Error: Expression cannot start from logical operator. Please enter valid expression.");

      return false;
    }
    if(expression.trim().endsWith("==") || expression.trim().endsWith(">=") 
            || expression.trim().endsWith("<=") || expression.trim().endsWith("!=")
            || expression.trim().endsWith("=") || expression.trim().endsWith("!")
            || expression.trim().endsWith("<") || expression.trim().endsWith(">")) {
      errStr.append("Error: Expression cannot end with logical operator. Please enter valid expression.");

      return false;
    }

    return true;
  }

  /**
   * Converts a readable condition such as "Max({G}{H}[v])>10" into id form, giving "Max(3.7.v)>10"
   * when group G has id 3 and graph H has id 7. It validates, masks, tokenises with getParsedExp,
   * restores, and then hands the tokens to evaluateExpression in encode mode.
   */
  public String getEncodeExpression(String expression, StringBuffer errStr, GraphNames grpNames){
    isDecode = false;
    try {
      Log.debugLog(className, "getEncodeExpression", "", "", "method called for expression: " + expression);

      // Validate Expression
      boolean validExpression = validateExpression(expression, errStr);
      if(!validExpression){
        errStr.append("Error: Invalid expression. Please enter valid expression.");

        return null;
      }

      // Mask brackets and slashes inside group/graph names so the parser keeps them together
      char[] ch = expression.toCharArray();
      for(int i =0 ; i<ch.length ; i++)
      {
        // "{A(1)/B}" becomes "{A@1#$B}" before parsing, and the restore loop below turns each
        // token back, so names keep their brackets and slashes while getParsedExp splits only on
        // the operators outside braces.
        if(ch[i] =='{')
        {
          while(ch[i]!= '}')
          {
            if(ch[i] =='(')
              ch[i] = '@';
            if(ch[i] == ')')
              ch[i] = '#';
            if(ch[i] =='/')
              ch[i] = '$';
            i++;
          }
        }
      }
      String str = new String(ch);
      CheckProfileUtils obj = new CheckProfileUtils();
      ArrayList<String> arrList = obj.getParsedExp(str, errStr);

      ArrayList<String> charToString = new ArrayList<String>();
      for(int i =0 ; i<arrList.size() ;i++)
      {
        char[] ch1 = arrList.get(i).toCharArray();
        for(int j =0 ; j< ch1.length ;j++)
        {
          if(ch1[j] =='@')
            ch1[j]  ='(';
          if(ch1[j] =='#')
            ch1[j] = ')';
          if(ch1[j] =='$')
            ch1[j] = '/';
        }
        String s = new String(ch1);
        charToString.add(s);
      }
      // Fewer than three tokens cannot hold operator, operand and comparison, so such input is
      // rejected before the walk.
      if(charToString.size() < 3)
      {
        errStr.append("Error: Invalid expression. Every expression should be a valid condition. Please enter valid expression.");

        return null;
      }
      String finalExp = evaluateExpression(charToString, errStr, grpNames, isDecode, "");	
      return finalExp;
    }catch(Exception e){
      Log.errorLog(className, "getEncodeExpression", "", "", "Exception - " + e);
      errStr.append("Error: unexpected expression found for graph name. Please enter valid expression.");

      return null;
    }
  }

  /**
   * Walks the token list left to right, appending each accepted token to finalStr and replacing
   * each graph operand with its converted form, through getGraphExpression when decoding and
   * getGraphEncodedExpression when encoding. A series operator needs "(" and an operand, an
   * arithmetic operator must follow a series operator, a comparison needs a number, and "&&" or
   * "||" hands the remaining tokens to a recursive call. The first violation returns null with a
   * message in errStr.
   */
  private String evaluateExpression(ArrayList<String> strArrayList, StringBuffer errStr, GraphNames grpNames, boolean isDecode, String conditionType){
    Log.debugLog(className, "evaluateExpression", "", "", "method called for arrayList: " + strArrayList);

    String finalStr = "";
    // isOperandSeries records that a series operator has been seen since the last comma-led token,
    // isCndSeries that a comparison has been seen; both must be true when this clause ends.
    boolean isOperandSeries = false;
    boolean isCndSeries = false;
    int i = 0;

    while(i < strArrayList.size()){
      String chr = strArrayList.get(i).trim();			// operator, name of graph or vectors
      // Blank tokens are kept as spacing and brackets are copied through; neither matches any of
      // the checks below.
      if(strArrayList.get(i).equals(" ")){
        finalStr += strArrayList.get(i);
      }
      if(chr.equals("("))
        finalStr += strArrayList.get(i);
      if(chr.equals(")"))
        finalStr += strArrayList.get(i);
      // A token beginning with a comma is stripped of it and checked again as the remaining text,
      // and it clears isOperandSeries.
      if(chr.trim().startsWith(",")){
        isOperandSeries = false;
        chr = chr.substring(1, chr.length() ).trim(); 
      }

      // for series operators
      if(getAttributeOperators(chr) != -1)
      {
        // getAttributeOperators has just set isPercentile or isMovingAverage for the operand that
        // follows. A second series operator at the same level without an arithmetic operator in
        // between is rejected.
        if(isOperandSeries)
        {
          errStr.append("There should be an arithmetic operator between two attribute operators in an expression");

          return null;
        }
        isOperandSeries =true;
        finalStr += strArrayList.get(i);
        i++;

        // One blank token may sit between the operator name and its "("; exactly one "(" must
        // follow.
        if(strArrayList.get(i).trim().equals(""))
          i++;
        if(strArrayList.get(i).trim().equals("("))
          finalStr += strArrayList.get(i);
        else{
          errStr.append("After Series operator 1 open bracket should come");

          return null;
        }
        i++;
        if(strArrayList.get(i).trim().equals("("))
        {
          errStr.append("After Series operator only 1 open bracket should come");

          return null;
        }

        String strGraph = strArrayList.get(i).trim();


        // If nested series operator found
        if(isDecode){
          // One nested series operator is allowed directly inside the first, as in
          // "Max(Avg(3.7.v))"; its own "(" is copied and the walk moves on to its operand.
          if(getAttributeOperators(strGraph) != -1)
          {
            finalStr += strArrayList.get(i);		// adding series operator

            i++;
            if(strArrayList.get(i).trim().equals("("))
              finalStr += strArrayList.get(i);
            else{
              errStr.append("After Series operator 1 open bracket should come");

              return null;
            }
            i++;
            // next operand
            strGraph = strArrayList.get(i).trim();
          }

          // at this time, this next operand must contain "." (dot)
          if(!strGraph.contains(".")){
            errStr.append("Graph information is not correct.");

            return null;
          }

          // The id-form operand becomes "{group}{graph}[vector]" text, and the next token must be
          // the closing ")".
          String grpNameStr = getGraphExpression(strGraph, grpNames, errStr, conditionType);
          if(grpNameStr == null){
            errStr.append("Graph information is not correct.");

            return null;
          }else{
            finalStr += grpNameStr;
            i++;
            chr = strArrayList.get(i).trim();
            if(chr.equals(")"))
              finalStr += strArrayList.get(i);
            else{
              errStr.append("Graph information is not correct.");

              return null;
            }
          }// end of else
        }else{ // for encode expression
          // If nested series operator found
          if(getAttributeOperators(strGraph) != -1)
          {
            finalStr += strArrayList.get(i);		// adding series operator

            i++;
            if(strArrayList.get(i).trim().equals("("))
              finalStr += strArrayList.get(i);
            else{
              errStr.append("After Series operator 1 open bracket should come");

              return null;
            }
            i++;
            // next operand
            strGraph = strArrayList.get(i).trim();
          }

          // In encode mode the operand must start with "{", the readable form, before
          // getGraphEncodedExpression splits it.
          if(strGraph.charAt(0) != '{')
          {
            errStr.append("Graph information is not correct.");

            return null;
          }
          // now split strGraph
          String grpNameStr = getGraphEncodedExpression(strGraph, errStr, grpNames);
          if(grpNameStr == null){
            errStr.append("Graph information is not correct.");

            return null;
          }else{
            finalStr += grpNameStr;
            i++;
            chr = strArrayList.get(i).trim();
            if(chr.equals(")"))
              finalStr += strArrayList.get(i);
            else{
              errStr.append("Graph information is not correct.");

              return null;
            }
          }// end of else
        }
      }// end of if series operator

      // Arithmetic operators and commas join a series term with a number or another series term,
      // as in "Max(...)-5" or "Max(...)+Min(...)"; the operand after them may be preceded by one
      // blank token and sit inside one "(".
      if(chr.trim().equals("+") || chr.trim().equals("-")|| chr.trim().equals("*") || chr.trim().equals("/") || chr.trim().equals(","))
      {
        if(!isOperandSeries)
        {
          errStr.append("Attribute operator should come before arithmetic operator.");

          return null;
        }
        finalStr += chr;
        i++;

        String grpNameStr = strArrayList.get(i).trim();
        if(grpNameStr.equals(""))
        {
          i++;
          grpNameStr = strArrayList.get(i).trim();
        }
        if(grpNameStr.equals("(")){
          finalStr += grpNameStr;
          i++;
          grpNameStr = strArrayList.get(i).trim();
        }
        CheckProfileUtils obj = new CheckProfileUtils();
        // A numeric operand is copied as is, a series operator is handled as above with its graph
        // operand converted, and anything else ends the walk with an error.
        boolean isNumber = obj.isNumeric(grpNameStr);
        if(isNumber)
          finalStr += strArrayList.get(i);
        else 
        {	
          if(getAttributeOperators(grpNameStr) != -1)
          {
            isOperandSeries = true;
            finalStr += strArrayList.get(i);		// adding series operator

            i++;
            if(strArrayList.get(i).trim().equals(""))
              i++;
            if(strArrayList.get(i).trim().equals("("))
              finalStr += strArrayList.get(i);
            else{
              errStr.append("After Series operator 1 open bracket should come");

              return null;
            }
            i++;
            if(strArrayList.get(i).trim().equals("("))
            {
              errStr.append("After Series operator only 1 open bracket should come");

              return null;
            } 
            // next operand
            grpNameStr = strArrayList.get(i).trim();

            if(isDecode){
              // at this time, this next operand must contain "." (dot)
              if(!grpNameStr.contains(".")){
                errStr.append("Graph information is not correct.");

                return null;
              }
              String SeriesStr = getGraphExpression(grpNameStr, grpNames, errStr, conditionType);
              if(SeriesStr == null){
                errStr.append("Graph information is not correct.");

                return null;
              }else{
                finalStr += SeriesStr;
              }
            }
            else // for encode
            {
              if(grpNameStr.charAt(0) != '{')
              {
                errStr.append("Graph information is not correct.");

                return null;
              }
              // now split grpNameStr
              String split_grpname = getGraphEncodedExpression(grpNameStr, errStr, grpNames);
              if(split_grpname == null){
                errStr.append("Graph information is not correct.");

                return null;
              }else{
                finalStr += split_grpname;
              }
            }// end of else
          }// end of if is series operator
          else{
            errStr.append("No numeric value or expression after simple operators");

            return null;
          }// end of else
        }// end of else

        // If the next token is ")" it closes this term; otherwise the index steps back so the i++
        // at the bottom of the loop lands on that token, and chr holds the operand just processed.
        i++;
        chr = strArrayList.get(i).trim();
        if(chr.equals(")"))
          finalStr += chr;
        else{
          i--;
          chr = strArrayList.get(i).trim();
        }
      }// end of simple operators

      // code for conditional operators
      if(chr.trim().equals(">") || chr.trim().equals("<")|| chr.trim().equals("<=") || chr.trim().equals(">=") || chr.trim().equals("!=") || chr.trim().equals("=="))
      {
        // The token right after a comparison must be numeric: "Max(...)>10" passes,
        // "Max(...)>Min(...)" is rejected.
        isCndSeries = true;
        finalStr += strArrayList.get(i);		// adding conditional operator

        i++;
        chr = strArrayList.get(i).trim();
        CheckProfileUtils obj = new CheckProfileUtils();
        if(obj.isNumeric(chr.trim())){
          finalStr += strArrayList.get(i);
        }
        else{
          errStr.append("No numeric value after conditional operators");

          return null;
        }
      }

      // divide in two parts and evaluate the rest recursively
      if(chr.trim().equals("&&") || chr.trim().equals("||")){
        // Each side of "&&" or "||" must already hold a comparison and a series operator. The
        // remaining tokens are converted by a recursive call with an empty condition type and its
        // text appended; callers detect a failed right side through errStr. The loop then stops.
        if(!isCndSeries){
          errStr.append("No conditional operator found before logical operator.");

          return null;
        }
        if(!isOperandSeries){
          errStr.append("No attribute operator found before logical operator.");

          return null;
        }
        finalStr += chr.trim();

        ArrayList<String> finalList = new ArrayList<String>();
        for(int j = (i+1); j < strArrayList.size(); j++)
        {
          finalList.add(strArrayList.get(j));
        }
        finalStr += evaluateExpression(finalList, errStr, grpNames, isDecode,"");
        break;
      }
      i++;
    }
    Log.debugLogAlways(className, "encodedexpresin", "", "", "changedExp" + finalStr);

    // These final checks apply to the last clause, so a lone series term with no comparison, or a
    // comparison with no series operator before it, is rejected.
    if(!isCndSeries){
      errStr.append("No conditional operator found.");

      return null;
    }
    if(!isOperandSeries){
      errStr.append("No attribute operator found.");

      return null;
    }

    return finalStr;
  }

  /**
   * Converts one readable operand: "{G}{H}[v1,v2]" becomes "gid.hid.v1,gid.hid.v2", "{G}{H}[All]"
   * becomes "gid.hid.All" and "{G}{H}" becomes "gid.hid.NA". For Percentile and MovAvg, the text
   * after the last comma is the operator's number, checked first and appended again at the end:
   * with group id 3 and graph id 7, "{G}{H}[v],90" gives "3.7.v,90". Ids come from TSDB adapter
   * requests for the current testRun.
   */
  private String getGraphEncodedExpression(String str, StringBuffer errStr, GraphNames grpNames){
    try{
      String encTemp = "";
      String grpNameStr = "";
      String grphNameStr = "";
      String vectStr = "";

      int openCurlBracesCount = 0;
      int closeCurlBracesCount = 0;
      int count = 0;
      String tempStr = "";
      int openBracketCount = 0;
      int closeBracketCount = 0;
      String percentileVal = "";
      String movingAverageVal = "";
      boolean isVectorAvaliable = false;
      String[] arrSeries = str.split(",");

      Log.debugLogAlways(className, "getGraphEncodedExpression", "", "", "isPercentile = " + isPercentile);
      // For Percentile, every part but the last must be non-numeric and the last must be an
      // integer from 1 to 101; without a specific vector list the operand must have exactly two
      // comma parts, such as "{G}{H},50". The number is then cut off the end of str.
      if(isPercentile){
        for (int k = 0; k < arrSeries.length-1; k++){
          CheckProfileUtils obj = new CheckProfileUtils();
          if((obj.isNumeric(arrSeries[k]))){
            errStr.append("Percentile Value is not correct");

            return null;
          }
        }
        if(str.indexOf("[") != -1 && !str.contains("[All]")){
          if(Integer.parseInt(arrSeries[arrSeries.length-1].trim()) > 101 || Integer.parseInt(arrSeries[arrSeries.length-1].trim()) < 1){
            errStr.append("Percentile Value is not correct");

            return null;
          }
        }else{
          if(arrSeries.length != 2 || Integer.parseInt(arrSeries[arrSeries.length-1].trim()) > 101 || Integer.parseInt(arrSeries[arrSeries.length-1].trim()) < 1){
            errStr.append("Percentile Value is not correct");

            return null;
          }
        }
        percentileVal = arrSeries[arrSeries.length-1];
        str = str.substring(0, str.lastIndexOf(percentileVal));
      }
      else if (isMovingAverage){
        for (int k = 0; k <arrSeries.length-1; k++) {
          CheckProfileUtils obj = new CheckProfileUtils();
          if((obj.isNumeric(arrSeries[k]))){
            errStr.append("Moving Average Value is not correct");

            return null;
          }
        }
        if(str.indexOf("[") != -1 && !str.contains("[All]")){
          if(arrSeries.length > 3 || Integer.parseInt(arrSeries[arrSeries.length-1].trim()) < 0){
            errStr.append("Moving Average Value is not correct");

            return null;
          }
        }else{
          if(arrSeries.length != 2 || Integer.parseInt(arrSeries[arrSeries.length-1].trim()) < 0){
            errStr.append("Moving Average Value is not correct");

            return null;
          }
        }
        movingAverageVal = arrSeries[arrSeries.length-1];
        str = str.substring(0, str.lastIndexOf(movingAverageVal));
      }else{
        // Other operators take no number, so any purely numeric comma part is rejected.
        for (int k = 0; k < arrSeries.length ; k++) {
          CheckProfileUtils obj = new CheckProfileUtils();
          if((obj.isNumeric(arrSeries[k]))){
            errStr.append("Attribute operator value is not correct");

            return null;
          }
        }
      }

      // Scans characters: text inside the first pair of braces becomes the group name, inside the
      // second the graph name, and inside square brackets the vector list. A digit right after a
      // closing brace or bracket is recorded in errStr without stopping the scan, and callers then
      // treat the conversion as failed because errStr is no longer empty.
      for(int i =0;i<str.length();i++){
        char c = str.charAt(i);
        if(c == '{'){
          openCurlBracesCount++;
        }
        else if(c == '}'){
          closeCurlBracesCount++;
        }
        else if(c == '['){
          openBracketCount++;
        }
        else if(c == ']'){
          closeBracketCount++;
        }
        else
          tempStr += c;

        if(openCurlBracesCount !=0 &&openCurlBracesCount == closeCurlBracesCount && c == '}' && count == 0){
          grpNameStr = tempStr;
          tempStr="";
          openCurlBracesCount=0;
          closeCurlBracesCount=0;
          count++;

          if(i+1 < str.length()){
            String checkNumber = ""+str.charAt(i+1);
            CheckProfileUtils obj = new CheckProfileUtils();
            if(obj.isNumeric(checkNumber))
              errStr.append("Error: Invalid group name. Number appears after group name");
          }
        }
        else if(openCurlBracesCount !=0 && openCurlBracesCount == closeCurlBracesCount && c == '}' && count == 1){
          grphNameStr = tempStr;
          tempStr="";
          openCurlBracesCount=0;
          closeCurlBracesCount=0;
          count++;

          if(i+1 < str.length()){
            String checkNumber = ""+str.charAt(i+1);
            CheckProfileUtils obj = new CheckProfileUtils();
            if(obj.isNumeric(checkNumber))
              errStr.append("Error: Invalid graph name. Number appears after graph name");
          }
        }
        else if(openBracketCount == closeBracketCount && c == ']' && openBracketCount !=0){
          vectStr = tempStr;
          tempStr="";
          openBracketCount=0;
          closeBracketCount=0;
          count++;
          isVectorAvaliable = true;

          if(i+1 < str.length()){
            String checkNumber = ""+str.charAt(i+1);
            CheckProfileUtils obj = new CheckProfileUtils();
            if(obj.isNumeric(checkNumber))
              errStr.append("Error: Invalid vector name. Number appears after vector name");
          }
        }
      }

      // getting grp id array
      ArrayList<String> arrGrpId = new ArrayList<String>();
      int multiGrpId = -1;
      String globalId = "";
      // getGroupId returns [group id, global id, levels], or an empty list for an unknown group
      // name, which leaves the group id at -1.
      arrGrpId =getGroupId(grpNameStr);
      if(arrGrpId != null && arrGrpId.size() >0)
        multiGrpId = Integer.parseInt(arrGrpId.get(0));
      if(arrGrpId != null && arrGrpId.size()>0)
        globalId = arrGrpId.get(1);

      // The graph must exist by exact name under that group; otherwise both error lines are added
      // and null returned.
      int graphId = getGraphId(grpNameStr, grphNameStr, globalId, multiGrpId);
      if(graphId == -1){
        errStr.append("Error: Invalid graph name - "+grphNameStr);

        errStr.append("\nError: No such type graph name " +grphNameStr + " found. Please check expression.");

        return null;
      }

      if(vectStr.trim().equals("All")){
        encTemp = multiGrpId +"." + graphId +".All";
      }else if(vectStr.trim().equals("") && !isVectorAvaliable){
        encTemp = multiGrpId +"." + graphId +".NA";
      }else{
        // Each listed vector must pass isVectorFound, which accepts everything while
        // dontCheckVector is on; an empty entry or unknown vector stops the conversion.
        String arrVector[] = rptUtilsBean.strToArrayData(vectStr, ",");
        if(arrVector.length == 0){
          errStr.append("Vector name found empty in token - "+str+". Please enter valid vector name.");

          return null;
        }
        for (int i = 0; i < arrVector.length; i++) {
          String vectName = arrVector[i].trim();

          // for binary code
          CheckProfileUtils obj = new CheckProfileUtils();
          // A vector written as binary digits is turned into text for the lookup only: each
          // 8-digit group, read 9 characters apart, becomes one character after a leading space,
          // while the encoded output keeps the digits as written.
          if(obj.isBinary(arrVector[i].trim().replace(" ", ""))){
            vectName = " ";
            for(int j = 0; j < arrVector[i].trim().length(); j+=9){
              char x = (char)Integer.parseInt(arrVector[i].trim().substring(j, (j+8)), 2);
              vectName = vectName+ x;
            } 
          }

          if(isVectorFound(grpNames, multiGrpId, graphId, vectName)){
            if(i == arrVector.length-1)
              encTemp += multiGrpId +"." + graphId +"." +arrVector[i].trim();
            else
              encTemp += multiGrpId +"." + graphId +"." +arrVector[i].trim() +",";
          }else{
            if(arrVector[i].trim().equals("")){
              errStr.append("Vector name cannot be empty. Please check expression.");

            }else{
              errStr.append("Vector - "+arrVector[i].trim() +" not found for group - "+grpNameStr+". Please check expression.");

            }
            return null;
          }
        }// end of for
      }// end of else
      // The flag is cleared once its number has been appended, so the next operand starts without
      // it unless getAttributeOperators sets it again.
      if(isPercentile){
        if(!percentileVal.equals(""))
        {
          encTemp += ","+percentileVal;
          isPercentile = false;
        }else{
          errStr.append("Percentile value not found in exp - "+str+". Please check expression.");

          return null;
        }		
      }else if(isMovingAverage){
        if(!movingAverageVal.equals(""))
        {
          encTemp += ","+movingAverageVal;
          isMovingAverage = false;
        }else{
          errStr.append("Moving Average value not found in exp - "+str+". Please check expression.");

          return null;
        }	
      }else{ 
        isPercentile = false; 
        isMovingAverage = false;
      }
      Log.debugLogAlways(className, "getGraphEncodedExpression", "", "", "j else check "+ encTemp);
      return encTemp;
    }catch(Exception e){
      e.printStackTrace();
      Log.errorLog(className, "getGraphEncodedExpression", "", "", "Exception - " + e);
      errStr.append("Invalid expression. Please check expression.");

      return null;
    }
  }

  /**
   * Looks the vector up in the group's hierarchy: getGroupName gives the global id and level
   * count, and getHierarchicalData lists every full vector path at that depth, joined with ">".
   * The match is exact after trimming. A group with no vectors or any failure gives false;
   * grpNames appears only in the log message.
   */
  private boolean isVectorFound(GraphNames grpNames, int grpId, int graphId, String vectName){
    // With dontCheckVector on, every name is accepted without a TSDB request.
    if(dontCheckVector)
      return true;

    boolean isVectorFound = false;
    try{
      String globalId = "";
      Log.debugLogAlways(className, "isVectorFound", "", "", "GrpId line 2289= "+grpId);

      ArrayList<String> arrGrpName = getGroupName(grpId);
      int levels = -1;
      if(arrGrpName != null && arrGrpName.size() >0)
      {
        globalId = arrGrpName.get(0);
        levels = Integer.parseInt(arrGrpName.get(2));
      }

      // getting vectors
      ArrayList<String> hierarchicalList = getHierarchicalData(globalId, grpId, levels);
      String[] ss = hierarchicalList.toArray(new String[hierarchicalList.size()]);
      if(ss == null || ss.length == 0){
        Log.errorLog(className, "isVectorFound", "", "", "No vectors are available for GrpId = "+grpId+", GraphId = "+graphId+", passed vectName = "+vectName+", TestRun = "+grpNames.getTestRun());
        return isVectorFound;
      }
      for(int i =0;i<ss.length ;i++){
        if(vectName.trim().equals(ss[i].trim())){
          isVectorFound = true;
          break;
        } 
      }
    }catch(Exception ex){
      Log.stackTraceLog(className, "isVectorFound", "", "", "Error in getting vector names. Exception - ", ex);
    }
    return isVectorFound;
  }

  /**
   * Converts an id-form condition back to readable text. parseExpression first hides ">" and "<"
   * inside graph tokens as "#" and "$", because vector paths use ">" as a level separator and
   * getParsedExp would otherwise read them as comparisons; the loop below restores them in each
   * token before the walk. "Max(3.7.a>b)>10" is parsed as "Max(3.7.a#b)>10".
   */
  public String getDecodeExpression(String expression, StringBuffer errStr, GraphNames grpNames, String conditionType){
    isDecode = true;
    Log.debugLogAlways(className, "getDecodeExpression", "", "", "method called for expression: " + expression);

    // Validate Expression
    boolean validExpression = validateExpression(expression, errStr);
    if(!validExpression){
      errStr.append("Error: Invalid expression. Please enter valid expression.");

      return null;
    }

    expression = parseExpression(expression);

    CheckProfileUtils obj = new CheckProfileUtils();
    ArrayList<String> arrList = obj.getParsedExp(expression, errStr);
    ArrayList<String> charToString = new ArrayList<String>();
    for(int i =0 ; i<arrList.size() ;i++)
    {
      char[] ch1 = arrList.get(i).toCharArray();
      for(int j =0 ; j< ch1.length ;j++)
      {
        if(ch1[j] =='$')
          ch1[j]  ='<';
        if(ch1[j] =='#')
          ch1[j] = '>';
      }
      String s = new String(ch1);
      charToString.add(s);
    }

    if(charToString.size() < 3)
    {
      errStr.append("Error: Invalid expression. Every expression should be a valid condition. Please enter valid expression.");

      return null;
    }
    String finalExp = evaluateExpression(charToString, errStr, grpNames, isDecode, conditionType);	
    return finalExp;
  }

  /**
   * Splits the formula at "(" and ")" while keeping them as tokens. A leading "+", "-", "*", "/"
   * or "," is moved out in front, and when the rest is a series operator name the following blank
   * and "(" are copied, the graph token containing "." gets its angle brackets masked, and a
   * closing ")" is copied. Other tokens are copied unchanged; running out of tokens after an
   * operator name throws and gives null.
   */
  public String parseExpression(String formula)
  {
    try
    {
      Log.debugLogAlways(className, "parseExpression", "", "", "Method called with expression = "+formula);
      StringTokenizer st = new StringTokenizer(formula,"()", true);
      String Str = "";
      while(st.hasMoreTokens())
      {
        String temp = st.nextToken();
        if(temp.trim().startsWith("+") || temp.trim().startsWith("-") || temp.trim().startsWith("*") || temp.trim().startsWith("/") || temp.trim().startsWith(",")){
          String operator = temp.trim().substring(0, 1);
          Str += operator;
          temp = temp.trim().substring(1,temp.trim().length()).trim();
        }

        int index = IsAttributeOperators(temp);
        if(index != -1)
        {
          Str += temp;
          String nextToken = (String)st.nextElement();
          if(nextToken.equals(" ")){
            Str += nextToken;
            nextToken = (String)st.nextElement();
          }
          if(nextToken.equals("(")){
            Str += nextToken;
            nextToken = (String)st.nextElement();
          }
          if(nextToken.contains("."))
          {
            // Mask comparison characters inside the graph token
            String str = nextToken.replaceAll(">", "#");
            str = str.replace("<", "$");
            Str += str;
            nextToken = (String)st.nextElement();
          }
          if(nextToken.equals(")"))
          {
            Str += nextToken;
          }
        }else{
          Str += temp;
        }
      }
      Log.debugLogAlways(className, "parseExpression", "", "", "formula = "+ Str);
      return Str;
    }catch(Exception e){
      Log.errorLog(className, "parseExpression", "", "", "Excpetion = "+ e);
      return null;
    }
  }

  /**
   * Exact match after trimming; unlike getAttributeOperators it leaves isPercentile and
   * isMovingAverage alone, so tokenising in parseExpression does not disturb the flags the walk
   * relies on.
   */
  private int IsAttributeOperators(String str){
    Log.debugLogAlways(className, "getAttributeOperators", "", "", "Method called. operator = " + str);

    for(int i =0; i < arrOperator.length; i++)
    {
      if(arrOperator[i].equals(str.trim())){
        return i;
      }
    }
    return -1;
  }

  /**
   * Converts one id-form operand back to "{group}{graph}[vector]" text, looking names up through
   * getGroupName and getGraphName for the current testRun. "3.7.v" becomes "{G}{H}[v]", "3.7.All"
   * keeps "[All]" and "3.7.NA" drops the brackets. Several parts such as "3.7.a,3.7.b" must share
   * group and graph and merge into "{G}{H}[a,b]"; parts of different graphs are rejected. With
   * Percentile or MovAvg active the last part is the number, checked and appended back after a
   * comma.
   */
  public String getGraphExpression(String str, GraphNames grpNames, StringBuffer errStr, String conditionType){
    try{
      String percentileVal = "";
      String movingAverageVal = "";
      String[] arrSeries = str.split(",");
      if(isPercentile){
        percentileVal = arrSeries[arrSeries.length-1].trim();
      }else if(isMovingAverage) {
        movingAverageVal = arrSeries[arrSeries.length-1].trim();
      }

      if(isPercentile && (percentileVal.equals("") || Integer.parseInt(percentileVal) > 101 || Integer.parseInt(percentileVal) <1))
      {
        errStr.append("Percentile value should be numeric. Please enter numeric percentile value.");

        return null;
      }
      if(isMovingAverage && (movingAverageVal.equals("") || Integer.parseInt(movingAverageVal) < 0)){
        errStr.append("Moving Average value should be numeric. Please enter numeric moving Average value.");

        return null;
      }

      String graphName = "";
      String dupliTemp = "";
      int grpId =-1;
      int multigrpId =-1;
      int firstGrphId = -1;
      int grphId = -1;

      Log.debugLog(className, "getGraphExpression", "", "", "arrSeries.length = " +arrSeries.length);
      // single vector case
      if(arrSeries.length == 1){
        // A limit of 3 keeps any dots inside the vector name in the third piece, so "3.7.a.b"
        // gives vector "a.b".
        String[] arrGGV = arrSeries[0].trim().split("\\.", 3);
        if(arrGGV.length > 2){
          multigrpId = Integer.parseInt(arrGGV[0]);
          grphId =  Integer.parseInt(arrGGV[1]);
          String vectorName = arrGGV[2];

          Log.debugLogAlways(className, "getGraphExpression", "", "", "arrGGV line 2484 = " +arrGGV);
          String vectName = vectorName;
          // for binary code
          CheckProfileUtils obj = new CheckProfileUtils();
          if(obj.isBinary(vectorName.replace(" ", ""))){
            vectName = " ";
            for(int j = 0;j<vectorName.length(); j+=9){
              char x = (char)Integer.parseInt(vectorName.substring(j, (j+8)), 2);
              vectName = vectName+ x;
            }
          }

          String globalGroupId ="";
          String groupName = ""; 
          ArrayList<String> arrGName = getGroupName(multigrpId);
          if(arrGName != null && arrGName.size() > 0)
          {
            globalGroupId = arrGName.get(0);
            groupName = arrGName.get(1);
          }

          String graphNm =  getGraphName(grphId, globalGroupId, groupName, multigrpId);
          if(vectorName.trim().equals("All"))
          {
            dupliTemp = "{"+groupName+"}"+"{"+ graphNm+"}"+"["+vectorName+"]";
          }else if(vectorName.trim().equals("") || vectorName.trim().equals("NA")){
            if(vectorName.trim().equals("NA"))
              dupliTemp = "{"+groupName+"}"+"{"+ graphNm+"}";
            else
            {
              errStr.append("Error: Invalid token found - " + str+". Please check expression.");

              return null;
            }
          }else{
            if(isVectorFound(grpNames, multigrpId, grphId, vectName))
            {
              // For a binary condition the vector is kept as written; otherwise the text from the
              // binary-digit conversion, when it applied, is shown.
              if(conditionType == "binary")
                dupliTemp =  "{"+groupName+"}"+"{"+ graphNm+"}"+"["+vectorName+"]";
              else
                dupliTemp =  "{"+groupName+"}"+"{"+ graphNm+"}"+"["+vectName+"]";
            }
            else{
              errStr.append("Error: Vector name not found in token - "+str+". Please check expression.");

              return null;
            }
          }
        }else{
          errStr.append("Error: Invalid token found - " + str+". Please check expression.");

          return null;
        }
      }else{
        int arrLength = arrSeries.length;
        // The final part is the operator's number, not a vector, when Percentile or MovAvg is
        // active.
        if(isPercentile || isMovingAverage)
          arrLength = arrSeries.length-1;
        for(int j = 0;j<arrLength;j++){
          String strSeries = arrSeries[j].trim();
          String arrGGV[] = rptUtilsBean.strToArrayData(strSeries, ".");
          if(arrGGV.length > 2){
            multigrpId = Integer.parseInt(arrGGV[0]);
            grphId = Integer.parseInt(arrGGV[1]);
            String vectName = arrGGV[2];

            String vect_Name = vectName;
            // for binary code
            CheckProfileUtils obj = new CheckProfileUtils();
            if(obj.isBinary(vectName.replace(" ", ""))){
              vect_Name = " ";
              for(int i = 0;i<vectName.length(); i+=9){
                char x = (char)Integer.parseInt(vectName.substring(i, (i+8)), 2);
                vect_Name = vect_Name+ x;
              }
            }
            Log.debugLog(className, "getGraphExpression", "", "", "arrGGV line 2573 = " +arrGGV);

            //==Gethering graph name==
            if(j == 0){ 
              String globalGroupId ="";
              String groupName = ""; 
              ArrayList<String> arrGName = getGroupName(multigrpId);
              if(arrGName != null && arrGName.size() > 0)
              {
                globalGroupId = arrGName.get(0);
                groupName = arrGName.get(1);
              }
              String graphNm =  getGraphName(grphId, globalGroupId, groupName, multigrpId);

              if(vectName.trim().equals("") || vectName.trim().equals("NA")){
                dupliTemp = "{"+groupName+"}"+"{"+ graphNm+"}";
              }else if(vectName.trim().equals("All")){
                dupliTemp = "{"+groupName+"}"+"{"+ graphNm+"}" + "[" + vectName + "]";
              }else{
                Log.debugLog(className, "getGraphExpression", "", "", "vectName inner else = " +vectName);
                if(isVectorFound(grpNames, multigrpId, grphId, vect_Name)){
                  if(conditionType == "binary")
                    dupliTemp = "{"+groupName+"}"+"{"+ graphNm+"}" + "[" + vectName + "]";
                  else
                    dupliTemp = "{"+groupName+"}"+"{"+ graphNm+"}" + "[" + vect_Name + "]";
                }
                else{
                  errStr.append("Error: Vector name not found in token - "+arrSeries[j]+". Please check expression.");

                  return null;
                }
              }
              grpId = multigrpId;
              firstGrphId = grphId;
            }// end of only for first element
            else{
              // Later parts are merged by inserting "," and the vector name before the closing "]"
              // of the text built so far.
              if(grpId == multigrpId && firstGrphId == grphId){			// to check if vector belong to same graph
                // we have to put values in one [], separated by comma
                // find position of ]
                int indexSquareBrace = dupliTemp.trim().lastIndexOf("]");
                if(indexSquareBrace == -1){
                  errStr.append("Error: Invalid token found - "+str+". Please check expression.");

                  return null;
                }
                String tempStr = dupliTemp.trim().substring(0, indexSquareBrace);
                if(isVectorFound(grpNames, multigrpId, grphId, vect_Name)){
                  if(conditionType == "binary")
                    dupliTemp = tempStr + "," +vectName +"]";
                  else
                    dupliTemp = tempStr + "," +vect_Name +"]";
                }
                else{
                  errStr.append("Error: Vector name not found in token - "+str+". Please check expression.");

                  return null;
                }
              }else{
                errStr.append("Error: Different graph's vector found in token  - "+str+". Please check expression.");

                return null;
              }
            }
          } // end of if
          else{
            errStr.append("Invalid expression please remove token "+str);

            return null;
          }
        } // end of for
      }
      if(isPercentile)
      {
        dupliTemp += "," + percentileVal;
      }else if(isMovingAverage){
        dupliTemp += "," + movingAverageVal;
      }
      Log.debugLog(className, "getGraphExpression", "", "", "Method Called. tempStr = " + dupliTemp);
      return dupliTemp;
    }catch(Exception e){
      Log.stackTraceLog(className, "getGraphExpression", "", "", "Exception - ", e);
      errStr.append("Error: Invalid expression. Please check expression.");

      return null;
    }
  }

  /**
   * This function is used to check the operators used for series.
   * @param str
   * 			operator name, e.g. Min, Max or Percentile
   * @return index of the operator, or -1 if it is not an attribute operator
   */
  public int getAttributeOperators(String str)
  {
    Log.debugLog(className, "getAttributeOperators", "", "", "Method called. operator = " + str);
    // On a case-insensitive match both flags are reset and then set again for Percentile or
    // MovAvg, so each match decides the flags for the operand that follows; a token matching
    // nothing returns -1 and leaves the flags as they were.
    for(int i =0; i < arrOperator.length; i++)
    {
      if(arrOperator[i].equalsIgnoreCase(str))
      {
        isPercentile = false;
        isMovingAverage = false;
        if(i == 3)				// 3 is index for percentile
        {
          isPercentile = true;
        } else if(i == 5){
          isMovingAverage = true;
        } 
        return i;
      }
    }

    return -1;
  }

  /**
   * This function is used get the group data from server.
   */
  public List<GroupDescriptionCtx> getGroupData()
  {
    // The window starts at the run's start time, parsed with the pattern MM/dd/yy HH:mm:ss, and
    // ends after the run's duration, split on ":". getGroupName and getGroupId call this on every
    // lookup, so each lookup is a separate adapter request.
    long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
    long endTime = startTime + ExecutionDateTime.convertFormattedTimeToMillisecond(Scenario.getTestDuration(testRun), ":");

    Duration duration = new Duration();
    duration.setSt(startTime);
    duration.setEt(endTime);
    duration.setPreset("WS");
    duration.setViewBy(60);

    TSDBAdapter adapter = new TSDBAdapter();
    GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
    groupRequestDTO.setAppId("Default");
    groupRequestDTO.setClientId("Default");
    groupRequestDTO.setOpType((short) 4);
    groupRequestDTO.setSelVector(null);
    groupRequestDTO.setTr(testRun);
    groupRequestDTO.setDuration(duration);

    return adapter.getGroupDTO(groupRequestDTO).getGroup();
  }

  /**
   *This method is used to get graph of selected group.
   * @param groupName
   * 			group name.
   * @param gid
   * 			global group id.
   * @param grpId
   * 			group id.
   * @return
   */
  public List<GraphDescriptionCtx> getGraphData(String groupName, String gid, int grpId)
  {
    // Requests the graphs of one group for the same run window, sending the configured
    // response-time unit as a mask.
    Log.debugLogAlways(className, "getGraphData", "","", "groupName : " + groupName +" grpId : " + grpId);
    long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
    long endTime = startTime + ExecutionDateTime.convertFormattedTimeToMillisecond(Scenario.getTestDuration(testRun), ":");

    MeasureCtx measureCtx = new MeasureCtx();
    Duration duration = new Duration();
    duration.setSt(startTime);
    duration.setEt(endTime);
    duration.setPreset("WS");
    duration.setViewBy(60);

    measureCtx.setMgId(grpId);
    measureCtx.setMg(groupName);

    // getUnitMaskInShort maps "sec" to 1, "msec" or "ms" to 2, and anything else, including the
    // default "auto", to 0.
    String unit = getUnitMaskValue("RES_TIME_UNIT");
    unit = unit.trim();
    short unitMask = getUnitMaskInShort(unit);
    Log.debugLogAlways(className, "getGraphData", "","", "unitMask : " + unitMask);

    GraphRequestDTO graphRequestDTO = new GraphRequestDTO();
    graphRequestDTO.setOpType((short)5);
    graphRequestDTO.setUnitMask(unitMask);
    graphRequestDTO.setAppId("Default");
    graphRequestDTO.setClientId("Default");
    graphRequestDTO.setDuration(duration);
    graphRequestDTO.setGrpName(groupName);
    graphRequestDTO.setGlbMgId(gid);
    graphRequestDTO.setMgId(grpId);
    graphRequestDTO.setTr(testRun);

    TSDBAdapter tsdbAdapter = new TSDBAdapter();
    List<GraphDescriptionCtx> graphDesc = tsdbAdapter.getGraphDTO(graphRequestDTO).getGraph();
    Log.debugLogAlways(className, "getGraphData", "","", "graphDesc : " + graphDesc);
    return graphDesc;
  }

  /**
   * Scans the dashboard configuration for lines starting with the key and keeps the text between
   * the first and second "=" of the last such line; "RES_TIME_UNIT=ms" gives "ms". A missing file
   * or read error leaves "auto".
   */
  private String getUnitMaskValue(String unit) 
  {
    String retString = "auto";
    RandomAccessFile fp = null;
    String eachLine = null;
    try
    {
      String filePath = Config.getWorkPath()+ "/webapps/sys/dashboardConfig.properties";
      fp = new RandomAccessFile(filePath, "r");
    
      while ((eachLine = fp.readLine()) != null) 
      {
        if (eachLine != null && eachLine.startsWith(unit)) {
          String[] valueArray = eachLine.split("=");
          if(valueArray.length > 1) {
            retString = valueArray[1];
          }
        }
      }
      
      if (fp != null )
        fp.close();
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
    return retString;
  }

  private short getUnitMaskInShort(String unit){
    int unitMask = 0;
    if (unit.equalsIgnoreCase("sec")) 
      unitMask = 1;
    else if (unit.equalsIgnoreCase("msec") || unit.equalsIgnoreCase("ms")) 
      unitMask = 2;
    
    return (short)unitMask;
  }


  /**
   *This method is used to get hierarchical data for group and graph.
   * @param joinGrpNm
   * 			join group name.
   * @param grpId
   * 			group Id.
   * @param levels
   * 			levels of grouping.
   * @return
   */
  public ArrayList<String> getHierarchicalData(String joinGrpNm, int grpId,int levels)
  {
    // Requests the run's hierarchy for one group and flattens it into vector paths: for every
    // top-level node that has children, recu joins names with ">" and keeps paths with exactly
    // levels parts. With levels 2, a top node "t1" with children "c1" and "c2" yields "t1>c1" and
    // "t1>c2"; a top node without children contributes nothing. A null response gives an empty
    // list and an exception gives null.
    try
    {
      ArrayList<String> vectorList = new ArrayList<String>();
      HierarchicalRequestDTO hierUpdRequestDTO = new HierarchicalRequestDTO();

      long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
      long endTime = startTime + ExecutionDateTime.convertFormattedTimeToMillisecond(Scenario.getTestDuration(testRun), ":");

      Duration duration = new Duration();
      duration.setEt(endTime);
      duration.setSt(startTime);
      duration.setPreset("WS");
      // View-by is 0 here, unlike the 60 used for group and graph requests.
      duration.setViewBy(0);

      hierUpdRequestDTO.setAppId("Default");
      hierUpdRequestDTO.setClientId("Default");
      hierUpdRequestDTO.setDuration(duration);
      hierUpdRequestDTO.setGlbMgId(joinGrpNm);
      hierUpdRequestDTO.setMgId(grpId);
      hierUpdRequestDTO.setLevels((byte)levels);
      hierUpdRequestDTO.setOpType((short)9);
      hierUpdRequestDTO.setTr(testRun);

      HierarchicalResponseDTO hierResponseDTO=null;


      //Calling TSDB adapter to get Heirarchical Data
      TSDBAdapter adapter = new TSDBAdapter();
      hierResponseDTO = adapter.getHierarchicalDTO(hierUpdRequestDTO);
      if(hierResponseDTO != null)
      {	
        List<HierarchicalNodeDTO> hierarchy = hierResponseDTO.getHierarchy();

        for(int i=0; i<hierarchy.size(); i++)
        {
          HierarchicalNodeDTO node = hierarchy.get(i);
          String hierPath ="";
          String vector = node.getVector();
          if(node.getSubjects().size()>0)
          {	
            List <HierarchicalNodeDTO> subject =node.getSubjects();
            recu(subject,vectorList,vector,levels);
            vector = node.getVector();
          }
        }
      }
      return vectorList;
    }
    catch(Exception e)
    {
      Log.errorLog(className,"getHierarchicalData", "","","Exception = "+e);
      return null;
    }
  }
  /**
   * Recursively collects the vector paths that reach the given depth.
   */
  public void recu(List<HierarchicalNodeDTO> objects,ArrayList<String> vectorData, String vName,int depth)
  {
    // Depth-first: children without metadata are skipped along with their subtrees; each other
    // child extends the parent path with ">" and its vector name, its own children are visited
    // first, and the path is added when its count of ">"-separated parts equals depth. The last
    // statement restores the parent prefix before the next sibling.
    try{
      for(int i=0;i<objects.size();i++)
      {
        HierarchicalNodeDTO child =  objects.get(i);
        if(child.getMetadata() !=null && !child.getMetadata().isEmpty())
        {	
          String vector = vName +">"+ child.getVector();

          if(child.getSubjects().size()>0)
          {	
            List <HierarchicalNodeDTO> subject =child.getSubjects();
            recu(subject, vectorData, vector,depth);
          } 

          if(vector.split(">").length == depth)					// if we have reached the last depth
          {
            vectorData.add(vector);
          }

          vName = vector.substring(0,vector.lastIndexOf(">"));
        }
      }
    }catch(Exception e){
      Log.errorLog(className, "recu", "", "", "Exception = "+e);
    }
  }

  public ArrayList<String> getGroupName(int grpId)
  {
    // Returns [global id, group name, levels] for the first group with this id, where levels
    // counts the ">"-separated parts of the hierarchical component ("A>B>C" gives 3); an unknown
    // id gives an empty list. getGroupId returns the same facts in a different order.
    List<GroupDescriptionCtx> gDCtx = getGroupData();
    ArrayList<String> arrGrpName = new ArrayList<String>();
    for(GroupDescriptionCtx gCtx : gDCtx)
    {
      if(gCtx.getMgId() == grpId)
      {
        arrGrpName.add(gCtx.getGlbMgId());
        arrGrpName.add(gCtx.getGroupName());
        arrGrpName.add(Integer.toString(gCtx.getHierarchicalComponent().split(">").length));
        break;
      }
    }
    return arrGrpName;
  }

  public String getGraphName(int grpId, String joinGrpNm, String grpNM, int mgId)
  {
    // Returns the name of the first graph whose metric id equals the first parameter, or "" when
    // none does.
    List<GraphDescriptionCtx> graphDesctx = getGraphData(grpNM, joinGrpNm, mgId);
    String graphName ="";
    for(GraphDescriptionCtx gDCtx : graphDesctx)
    {
      if(gDCtx.getMetricId() == grpId)
      {
        graphName = gDCtx.getName();
        break;
      }
    }
    return graphName;
  }

  public ArrayList<String> getGroupId(String grpName)
  {
    // Returns [group id, global id, levels] for the first group with exactly this name, or an
    // empty list.
    List<GroupDescriptionCtx> gDCtx = getGroupData();
    ArrayList<String> arrGrpId = new ArrayList<String>();
    for(GroupDescriptionCtx gCtx : gDCtx)
    {
      if(gCtx.getGroupName().equals(grpName))
      {
        arrGrpId.add(Integer.toString(gCtx.getMgId()));
        arrGrpId.add(gCtx.getGlbMgId());
        arrGrpId.add(Integer.toString(gCtx.getHierarchicalComponent().split(">").length));
        break;
      }
    }
    return arrGrpId;
  }

  public int getGraphId(String groupName, String grphName,String globalId,int grpId)
  {
    // Returns the metric id of the first graph with exactly this name in the group, or -1.
    List<GraphDescriptionCtx> graphDesctx = getGraphData(groupName, globalId,grpId);

    int graphId =-1;
    for(GraphDescriptionCtx gDCtx : graphDesctx)
    {
      if(gDCtx.getName().equals(grphName) )
      {
        graphId = gDCtx.getMetricId();
        return graphId;
      }
    }
    return graphId;
  }
}
