package com.dorrerio.gui.server.webreports.services;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.ReportData;
import pac1.Bean.RptInfo;
import pac1.Bean.rptUtilsBean;

@Path("/ReportWebService")
public class ReportWebService
{

  String className = "ReportWebService";
  byte debugLevel = (byte) ModuleDebugLevel.reportLogs;

  /*
     * It is used for populating Report Files from Report Groups Tree.
   */
  @POST
  @Compress
  @Path("/getGroupName")
  @Produces(MediaType.APPLICATION_JSON)
  public String getGroupName(String stringJson)
  {

    try {
      JsonArray groupArray = new JsonArray();
      JSONParser parser = new JSONParser();
      JSONObject json = (JSONObject) parser.parse(stringJson);
      String testRun = "-1", startDate = "", startTime = "", endDate = "", endTime = "";
      String cmpStartTimeDis = "", cmpEndTimeDis = "";
      String phaseName = "";
      String isDiscontinued = "false";

      for (Object key : json.keySet()) {  // Get all Keys
        if (((String) key).equalsIgnoreCase("testRun")) {
          testRun = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startDate")) {
          startDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startTime")) {
          startTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endDate")) {
          endDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endTime")) {
          endTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("phaseName")) {
          phaseName = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("cmpStartTimeDis")) {
          cmpStartTimeDis = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("cmpEndTimeDis")) {
          cmpEndTimeDis = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isDiscontinued")) {
          isDiscontinued = json.get(key) + "";
        }
      }

      int parsedTestRun = Integer.parseInt(testRun);

      if (debugLevel > 0) {
        Log.debugLog(className, "getGroupName", "", "", "Method called with parameters. TestRun = "
                + parsedTestRun + " startDate = " + startDate
                + " startTime = " + startTime + " endDate = "
                + endDate + " endTime = " + endTime + " phaseName = " + phaseName);
      }

      GraphNames objGraphNames;
      rptUtilsBean utilBean = null;
      // without comparison times, graph names come from the selected date range
      if ((cmpStartTimeDis == null && cmpEndTimeDis == null) || (cmpStartTimeDis.equals("") && cmpEndTimeDis.equals("")) || (cmpStartTimeDis.equals("null") && cmpEndTimeDis.equals("null")))
      {
        objGraphNames = ReportGraphUtils.getGraphNameObjFromCache(parsedTestRun, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      }
      else {
        long longCmpStartTime = Long.parseLong(cmpStartTimeDis);
        long longCmpEndTime = Long.parseLong(cmpEndTimeDis);
        objGraphNames = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing(parsedTestRun, longCmpStartTime, longCmpEndTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      }
      String dbPath = "";
      String timePhaseName = "";

      int index = 0, countGrpId = 0;
      String[] rptGrpIds = null;

      String arrRptGrpNames[][] = RptInfo.getRptGrpNames(objGraphNames);

      if (arrRptGrpNames == null) {
        Log.errorLog(className, "getGroupName", "", "", "arrRptGrpNames : " + arrRptGrpNames);
      }
      else {
        //calculate size 
        int length = 0;
        boolean[] arrCheckIndicesExistOrNot = null;
        for (int i = 0; i < arrRptGrpNames.length; i++) {
          String tempGraphType = arrRptGrpNames[i][3];
          if ((i == 0) || (tempGraphType.equals("scalar")))
            length++;
          else {
            arrCheckIndicesExistOrNot = ((GroupGraphInfo) objGraphNames.getGroupGraphMap().get(Integer.parseInt(arrRptGrpNames[i][0]))).getGraphNameCommonInfo().getArrVectorStatus();
            for (int k = 0; k < arrCheckIndicesExistOrNot.length; k++) {
              Log.debugLogAlways(className, "getGroupName", "", "", "arrCheckIndicesExistOrNot : " + arrCheckIndicesExistOrNot[k]);
              if (arrCheckIndicesExistOrNot[k] == false)
                index++;
            }
            if (index > 0)
              length++;
          }
        }

        rptGrpIds = new String[length];
        for (int i = 0; i < arrRptGrpNames.length; i++) {
          String groupId = arrRptGrpNames[i][0];
          String groupName = arrRptGrpNames[i][1];
          String lastGraphId = arrRptGrpNames[i][2];
          String tempGraphType = arrRptGrpNames[i][3];
          if ((i == 0) || (tempGraphType.equals("scalar"))) {
            if (!groupId.equals("Rpt Grp Id")) {
              JsonObject groupObject = new JsonObject();
              groupObject.addProperty("groupName", groupName);
              groupObject.addProperty("groupId", groupId);
              if (objGraphNames.isGroupTypeVector(Integer.parseInt(groupId)))
                groupObject.addProperty("isGroupTypeVector", true);
              else
                groupObject.addProperty("isGroupTypeVector", false);
              groupArray.add(groupObject);
            }
          }
          else {
            arrCheckIndicesExistOrNot = ((GroupGraphInfo) objGraphNames.getGroupGraphMap().get(Integer.parseInt(groupId))).getGraphNameCommonInfo().getArrVectorStatus();
            int countIndice = 0;
            for (int k = 0; k < arrCheckIndicesExistOrNot.length; k++) {
              Log.debugLogAlways(className, "getGroupName", "", "", "arrCheckIndicesExistOrNot : " + arrCheckIndicesExistOrNot[k]);
              if (arrCheckIndicesExistOrNot[k] == false)
                countIndice++;
            }
            //only if vector is showing in tree then add group
            if (countIndice > 0 && !groupId.equals("Rpt Grp Id")) {
              JsonObject groupObject = new JsonObject();
              groupObject.addProperty("groupName", groupName);
              groupObject.addProperty("groupId", groupId);
              if (objGraphNames.isGroupTypeVector(Integer.parseInt(groupId)))
                groupObject.addProperty("isGroupTypeVector", true);
              else
                groupObject.addProperty("isGroupTypeVector", false);
              groupArray.add(groupObject);
            }
          }
        }
      }

      Gson gson = new GsonBuilder().create();
      String jsonData = gson.toJson(groupArray);
      Log.debugLogAlways(className, "getGroupName", "", "", "jsonData =" + jsonData);
      return jsonData;
    } catch (Exception exp) {
      Log.errorLog(className, "getGroupName", "", "", "Exception : " + exp);
      return null;
    }
  }

  /*
   * It is used for populating Graph Files from Report Groups Tree.
   * On selecting any of the group report files graph names tree is populated according to that report group selected.
   * @param: testRun,startTime and endTime and report group File
   */
  @POST
  @Path("/getGraphName")
  public String getGraphName(String stringJson)
  {

    try {
      JSONParser parser = new JSONParser();
      JSONObject json = (JSONObject) parser.parse(stringJson);

      String testRun = "-1", startDate = "", startTime = "", endDate = "", endTime = "", groupId = "-1";
      String phaseName = "";
      String isDiscontinued = "false";

      for (Object key : json.keySet()) {  // Get all Keys
        if (((String) key).equalsIgnoreCase("testRun")) {
          testRun = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startDate")) {
          startDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startTime")) {
          startTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endDate")) {
          endDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endTime")) {
          endTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("phaseName")) {
          phaseName = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("GrpId")) {
          groupId = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isDiscontinued")) {
          isDiscontinued = json.get(key) + "";
        }
      }

      int parsedTestRun = Integer.parseInt(testRun);
      if (debugLevel > 0) {
        Log.debugLog(className, "getGraphName", "", "", "Method called with parameters. TestRun = "
                + parsedTestRun + " startDate = " + startDate
                + " startTime = " + startTime + " endDate = "
                + endDate + " endTime = " + endTime + " phaseName = " + phaseName);
      }

      /**
       * Get the Object of GraphNames Class using ID.
       */
      GraphNames objGraphNames = ReportGraphUtils.getGraphNameObjFromCache(parsedTestRun, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));

      /**
       * Get the Arrays of graph Names according to group id from GraphName Object.
       */
      String[] graphNames = objGraphNames.getGraphNameArrayByGroupId(Integer.parseInt(groupId));
      short[] graphIds = objGraphNames.getGraphIdArrayByGroupId(Integer.parseInt(groupId));

      boolean isGrpTypeVector = false;
      isGrpTypeVector = objGraphNames.isGroupTypeVector(Integer.parseInt(groupId));
      String graphData = isGrpTypeVector + "";
      boolean isVector = false;
      JsonArray graphArray = new JsonArray();
      for (int index = 0; index < graphIds.length; index++) {
        isVector = objGraphNames.isGraphTypeVector(Integer.parseInt(groupId), graphIds[index]);
        if (isVector) {
          JsonObject graphObject = new JsonObject();
          graphObject.addProperty("graphName", graphNames[index]);
          graphObject.addProperty("graphId", graphIds[index]);
          graphObject.addProperty("isGraphTypeVector", isVector);
          graphArray.add(graphObject);
        }
        else {
          graphData = graphData + "#" + graphNames[index].trim() + "@" + graphIds[index];
          JsonObject graphObject = new JsonObject();
          graphObject.addProperty("graphName", graphNames[index]);
          graphObject.addProperty("graphId", graphIds[index]);
          graphObject.addProperty("isGraphTypeVector", isVector);
          graphArray.add(graphObject);
        }
      }
      Gson gson = new GsonBuilder().create();
      String jsonData = gson.toJson(graphArray);
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getGraphName", "", "", "jsonData =" + jsonData);

      return jsonData;
    } catch (Exception exp) {
      Log.errorLog(className, "getGraphName", "", "", "Exception : " + exp);
      return null;
    }
  }

  /*
   * It is used for populating Indices Name on selecting any of the Graph File from Report Groups Tree.
   * @param: testRun,startTime and endTime, Report group File, Graph Name selected
   */
  @POST
  @Path("/getIndicesName")
  public String[] getIndicesName(@FormParam("testRun") String testRun, @FormParam("startDate") String startDate, @FormParam("startTime") String startTime, @FormParam("endDate") String endDate, @FormParam("endTime") String endTime, @FormParam("phaseName") String phaseName, @FormParam("GrpId") String groupId, @FormParam("GraphIds") String graphId, @FormParam("isTestNCChk") String isTestNCChk, @FormParam("isDiscontinued") String isDiscontinued,@FormParam("userName")String userName,@FormParam("isFromTemplate") String isFromTemplate)
  {

    try {
      int parsedTestRun = Integer.parseInt(testRun);
      int parsedGroupId = Integer.parseInt(groupId);
      int parsedGraphId = Integer.parseInt(graphId);
      boolean isTestNC = Boolean.parseBoolean(isTestNCChk);
      boolean fromTpl = Boolean.parseBoolean(isFromTemplate);

      if (debugLevel > 0) {
        Log.debugLog(className, "getIndicesName", "", "", "Method called with parameters. TestRun = "
                + parsedTestRun + " startDate = " + startDate
                + " startTime = " + startTime + " endDate = "
                + endDate + " endTime = " + endTime + " phaseName = " + phaseName);
      }
      GraphNames objGraphNames = null;
      // from a template, graph names are built from the report data
      if (fromTpl) {
        ReportData objReportData = new ReportData(parsedTestRun);
        objGraphNames = objReportData.createGraphNamesObj();
      }
      else {
        objGraphNames = ReportGraphUtils.getGraphNameObjFromCache(parsedTestRun, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      }

      /**
       * Get indices of data according to Graph Name.
       * @param: Group Id and Graph Id
       */
    //Get privileges to filter indices
      HashMap filteredPrivileges = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");
      String[] allVectorNamesGDF = null;
      int countViewPermission = 0;
      String[] arrGroupType = null;
      boolean isMonitor = true;
      if (!isTestNC && !fromTpl) {
        String strGroupAndGraphType = objGraphNames.getGroupTypeGraphTypeAndNumOfIndices(parsedGroupId, parsedGraphId);
        arrGroupType = rptUtilsBean.strToArrayData(strGroupAndGraphType, "|");

        if (arrGroupType[0].equals("vector"))
          isMonitor = true;
        else if (arrGroupType[2].equals("vector")) {
          isMonitor = false;
        }
      }
      String tierName = objGraphNames.getHirarchicalComponentByGroupId(parsedGroupId);
      boolean isTier = false;
      if(tierName.contains("Tier"))
      {
        isTier = true;
      }
      if (!isMonitor && !isTestNC && !fromTpl)
        allVectorNamesGDF = objGraphNames.getNameOfIndicesByGroupIdAndGraphId(parsedGroupId, parsedGraphId);
      else
        allVectorNamesGDF = objGraphNames.getNameOfGroupIndicesByGroupId(parsedGroupId);
      boolean[] arrCheckIndicesExistOrNot = ((GroupGraphInfo) objGraphNames.getGroupGraphMap().get(parsedGroupId)).getGraphNameCommonInfo().getArrVectorStatus();

      for (int i = 0; i < allVectorNamesGDF.length; i++) {
        if (arrCheckIndicesExistOrNot[i] == false) {
          String tier = CommonUtils.getTierNameFromInfoLine(parsedGroupId, allVectorNamesGDF[i], objGraphNames);
          if(!isTier)
          {
            countViewPermission++;
          }
          else if (filteredPrivileges != null && (filteredPrivileges.get("All") != null && ((int) filteredPrivileges.get("All")) > 4) || (filteredPrivileges.get(tier) != null && ((int) filteredPrivileges.get(tier)) > 4))
            countViewPermission++;
        }
      }

      String[] allVectorNamesGDF1 = new String[countViewPermission + 1];

      int countIndice = 0;
      for (int i = 0; i < allVectorNamesGDF.length; i++) {
        Log.debugLogAlways(className, "getIndicesName", "", "", "arrCheckIndicesExistOrNot : " + arrCheckIndicesExistOrNot[i] + ", Vector name : " + allVectorNamesGDF[i]);
        if (arrCheckIndicesExistOrNot[i] == false) {
          String tier = CommonUtils.getTierNameFromInfoLine(parsedGroupId, allVectorNamesGDF[i], objGraphNames);
          if(!isTier)
          {
            allVectorNamesGDF1[countIndice] = allVectorNamesGDF[i];
            countIndice++;
          }
          else if (filteredPrivileges != null && (filteredPrivileges.get("All") != null && ((int) filteredPrivileges.get("All")) > 4) || (filteredPrivileges.get(tier) != null && ((int) filteredPrivileges.get(tier)) > 4)) {
            allVectorNamesGDF1[countIndice] = allVectorNamesGDF[i];
            countIndice++;
          }
        }
      }


      if (allVectorNamesGDF != null) {
        if (!isTestNC && !fromTpl) {
          allVectorNamesGDF1[allVectorNamesGDF1.length - 1] = arrGroupType[0];
        }
        else {
          allVectorNamesGDF1[allVectorNamesGDF1.length - 1] = "vector";
        }
      }

      if (debugLevel > 0) {
        Log.debugLog(className, "getIndicesName", "", "", "Method called with parameters. allVectorNamesGDF = "
                + allVectorNamesGDF.length);
      }

      return allVectorNamesGDF1;
    } catch (Exception exp) {
      Log.stackTraceLog(className, "getIndicesName", "", "", "Exception - ", exp);
      return null;
    }
  }

  /*
   * It is used for populating Indices Name on selecting any of the Graph File from Report Groups Tree.
   * @param: testRun,startTime and endTime, Report group File, Graph Name selected
   */
  @POST
  @Compress
  @Path("/getIndicesNameForJSON")
  @Produces(MediaType.APPLICATION_JSON)
  public String getIndicesName(String stringJson)
  {
    try {
      JsonArray indicesArray = new JsonArray();

      JSONParser parser = new JSONParser();
      JSONObject json = (JSONObject) parser.parse(stringJson);
      String testRun = "-1", startDate = "", startTime = "", endDate = "", endTime = "", phaseName = "";
      String isDiscontinued = "false";
      String groupId = "";
      String isTestNCChk = "";
      String userName = "";
      String isFromTemplate = "";

      for (Object key : json.keySet()) {  // Get all Keys
        if (((String) key).equalsIgnoreCase("testRun")) {
          testRun = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isFromTemplate")) {
          isFromTemplate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("userName")) {
          userName = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("GrpId")) {
          groupId = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isTestNCChk")) {
          isTestNCChk = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startDate")) {
          startDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("startTime")) {
          startTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endDate")) {
          endDate = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("endTime")) {
          endTime = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("phaseName")) {
          phaseName = json.get(key) + "";
        } else if (((String) key).equalsIgnoreCase("isDiscontinued")) {
          isDiscontinued = json.get(key) + "";
        }
      }

      int parsedTestRun = Integer.parseInt(testRun);
      int parsedGroupId = Integer.parseInt(groupId);
      boolean isTestNC = Boolean.parseBoolean(isTestNCChk);
      boolean fromTpl = Boolean.parseBoolean(isFromTemplate);

      if (debugLevel > 0) {
        Log.debugLog(className, "getIndicesName", "", "", "Method called with parameters. TestRun = "
                + parsedTestRun + " startDate = " + startDate
                + " startTime = " + startTime + " endDate = "
                + endDate + " endTime = " + endTime + " phaseName = " + phaseName);
      }
      GraphNames objGraphNames = null;
      // from a template, graph names are built from the report data
      if (fromTpl) {
        ReportData objReportData = new ReportData(parsedTestRun);
        objGraphNames = objReportData.createGraphNamesObj();
      }
      else {
        objGraphNames = ReportGraphUtils.getGraphNameObjFromCache(parsedTestRun, startDate, startTime, endDate, endTime, phaseName, Boolean.parseBoolean(isDiscontinued));
      }

      String strHierarchicalComponent = objGraphNames.getHirarchicalComponentByGroupId(parsedGroupId);
      String[] arrHierarchicalComponent = rptUtilsBean.strToArrayData(strHierarchicalComponent, ">");
      String[] arrPatterns = new String[arrHierarchicalComponent.length];
      for (int i = 0; i < arrHierarchicalComponent.length; i++) {
        arrPatterns[i] = "*";
      }
      //Get privileges to filter indices
      HashMap filteredPrivileges = CommonUtils.getPrivilegesForModule(debugLevel, userName, "WebDashboard", "Reports");

      if (filteredPrivileges.size() == 0 || filteredPrivileges.isEmpty()) {
        Log.debugLogAlways(className, "getIndicesName", "", "", "HashMap is empty, that is none of the tiers have the permission, so returning blank.");
        return null;
      }

      PatternDataDTO dataDto = PatternUtils.getPatternDataDTO(parsedGroupId, -1, arrHierarchicalComponent, arrPatterns, objGraphNames,filteredPrivileges);
      DerivedGraphOperations dgo = new DerivedGraphOperations();
      ArrayList list = dgo.getVectorIndicesHierarchy(dataDto);

      HashMap<String, String> indicesDetails = new HashMap<String, String>(2);
      indicesDetails.put("Indices", list.toString());
      indicesDetails.put("Component", Arrays.toString(arrHierarchicalComponent));

      Gson gson = new Gson();
      String jsonData = gson.toJson(indicesDetails);
      return jsonData;
    } catch (Exception exp) {
      Log.stackTraceLog(className, "getIndicesName", "", "", "Exception - ", exp);
      return null;
    }
  }
}
