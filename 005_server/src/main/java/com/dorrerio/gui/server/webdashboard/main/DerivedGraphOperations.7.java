package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputParametersForMultiDC;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.webdashboard.tree.dto.CommonNodeInfo;
import pac1.Bean.webdashboard.tree.dto.CustomMetricsInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedMergeInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedNodeInfo;
import pac1.Bean.webdashboard.tree.dto.ReportGroupInfo;
import pac1.Bean.webdashboard.tree.dto.ReportInfo;

/**
 * Builds and edits the derived-metric tree stored in a favorite (group, then report, then graph
 * nodes) for multi-DC dashboards, and fetches the data for opening or merging derived members.
 * Most methods catch every exception and only log it, so a failure shows up as an empty, partial
 * or null result, not as a thrown error.
 */
public class DerivedGraphOperations {


  /**
   * Splits "dc>level1>level2" into dcName and the remaining path. For example "DC1>Tier>Server"
   * gives dcName "DC1" and list "Tier>Server", or "PATTERN#Tier>Server" when isPatternFlag is set.
   * Input with no '>' gives an empty list, and null input gives an empty object.
   */
  public static JsonObject calculateHierLevelValue(String hierLevelValue, boolean isPatternFlag) {

    if (ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways("DerivedGraphOperations", "calculateHierLevelValue", "", "", "calculateHierLevelValue method called ");

    String str[] = null;
    String dcName = "";
    String hierarchyList = "";

    JsonObject jsonObject = new JsonObject();
    try {
      str = hierLevelValue.split(">");
      dcName = str[0];

      for (int i = 1; i < str.length; i++) {
        if (i == str.length - 1)
          hierarchyList = hierarchyList + str[i];
        else
          hierarchyList = hierarchyList + str[i] + ">";
      }

      jsonObject.addProperty("dcName", dcName);
      if(isPatternFlag)
        jsonObject.addProperty("list", "PATTERN#" + hierarchyList);
      else 
        jsonObject.addProperty("list", hierarchyList);
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "calculateHierLevelValue", "", "", "Exception =", e);
    }
    return jsonObject;
  }

  /**
   * Pulls every {group}{graph}[vector] unit out of a derived formula, in order. For example
   * "{Tier}{Hits}[S1] + {Tier}{Hits}[S2]" gives two objects with groupName "Tier", graphName
   * "Hits" and vectorName "S1", then "S2". Text outside a unit, such as operators, is skipped. A
   * null or empty formula gives an empty array.
   */
  public static JsonArray getParsedFormula(String formula) {
    if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("DerivedGraphOperations", "getParsedFormula", "", "", "getParsedFormula method called");
    
    String groupName = "";
    String graphName = "";
    String vectorName = "";
    int falg;
    JsonArray arr = new JsonArray();

    try {
      if (formula == null || formula.length() == 0) {
        return arr;
      }

      // okay, start collecting units now
      for (int x = 0; x < formula.length(); x++) {
        JsonObject formulaObject = new JsonObject();
        groupName = "";
        graphName = "";
        vectorName = "";

        if (formula.charAt(x) == '{') {
          falg = 0;
          //capturing group name
          for (int i = x + 1; i < formula.length(); i++) {            
            if (formula.charAt(i) == '}') {
              falg = i;
              break;
            }
            groupName += formula.charAt(i);
          }

          int graphEnd = 0;
          // Starting at falg + 2 skips the closing '}' and one separator character, so the graph
          // name must follow the group immediately after one character, as in "}{".
          for (int i = falg + 2; i < formula.length(); i++) {
            if (formula.charAt(i) == '}') {
              graphEnd = i;
              break;
            }
            graphName += formula.charAt(i);
          }
          
          // Brackets are counted so that a vector name holding its own [..] stays whole. For
          // example "[a[1]]" gives "a[1]". If the brackets never balance, x is not moved and
          // scanning goes on from the next character.
          int countBracket = 1;
          for (int i = graphEnd + 2; i < formula.length(); i++) {
            if (formula.charAt(i) == ']') {
              countBracket--;
            }

            if (formula.charAt(i) == '[') {
              countBracket++;
            }
            if (countBracket == 0) {
              // Moving x onto the closing ']' makes the outer loop resume after this unit, so a
              // '{' inside the vector name never starts a new unit.
              x = i;
              break;
            }
            vectorName += formula.charAt(i);
          }

          formulaObject.addProperty("groupName", groupName);
          formulaObject.addProperty("graphName", graphName);
          formulaObject.addProperty("vectorName", vectorName);
          arr.add(formulaObject);
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getParsedFormula", "", "", "Exception =", e);
    }
    return arr;
  }

  /**
   * An empty graph node removes the whole group; otherwise only that report is removed from the
   * group. A group that is not present leaves the map unchanged. Callers must handle a null
   * return, which means an exception occurred.
   */
  public static HashMap<String, ReportGroupInfo> deleteNodeFromDerivedMergeMetric(HashMap<String, ReportGroupInfo>hmReportGroupInfoMap, String deletedGraphNode, String deletedGroupNode) {
    try {
      HashMap<String, ReportInfo> hmReports = null;
      ReportGroupInfo rgif = null;

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("DerivedGraphOperations", "deleteNodeFromDerivedMergeMetric", "", "", "hmReportGroupInfoMap =" + hmReportGroupInfoMap + "graphNode = " + deletedGraphNode + "groupNode = " + deletedGroupNode);

      if (hmReportGroupInfoMap.containsKey(deletedGroupNode)) {
        if (ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways("DerivedGraphOperations", "deleteNodeFromDerivedMergeMetric", "", "", "hmReportGroupInfoMap =" + hmReportGroupInfoMap + "deletedGraphNode = " + deletedGraphNode + " deletedGraphNode = " + deletedGroupNode);
        if (deletedGraphNode.equals("")) {
          hmReportGroupInfoMap.remove(deletedGroupNode);
        } else {
          rgif = hmReportGroupInfoMap.get(deletedGroupNode);
          hmReports = rgif.getHmReports();
          if (hmReports.containsKey(deletedGraphNode)) {
            hmReports.remove(deletedGraphNode);
            rgif.setHmReports(hmReports);
          }
          hmReportGroupInfoMap.put(deletedGroupNode, rgif);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "deleteNodeFromDerivedMergeMetric", "", "", "Exception =", e);
      return null;
    }
    return hmReportGroupInfoMap;
  }

  /**
   * Each level (CustomMetricsInfo, the "Derived Metrics" entry and its group map) is created only
   * when missing, so derived metrics already saved in the favorite are kept and added to. Failures
   * are only logged; status is not set.
   */
  public static void saveCustomMetricsInformationInFavoriteForMultiDc(FavoriteJsonDTO favoriteJsonDTO, DerivedInputParametersForMultiDC dmipdto, WebDashboardStatusDTO status, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO) {
    try {
      String derivedMiscType = "Derived Metrics";

      CustomMetricsInfo cmci = favoriteJsonDTO.getCustomMetricsInfo();
      if (cmci == null) {
        cmci = new CustomMetricsInfo();
        favoriteJsonDTO.setCustomMetricsInfo(cmci);
      }

      HashMap<String, DerivedMergeInfo> hmDerMergeInfo = cmci.getHmDerMergeInfo();
      if (hmDerMergeInfo == null) {
        hmDerMergeInfo = new HashMap<String, DerivedMergeInfo>();
        cmci.setHmDerMergeInfo(hmDerMergeInfo);
      }

      DerivedMergeInfo dmi = hmDerMergeInfo.get(derivedMiscType);
      if (dmi == null) {
        dmi = new DerivedMergeInfo();
        hmDerMergeInfo.put(derivedMiscType, dmi);
      }

      dmi.setIsDerived(true);
      dmi.setNodeType("Metrics");
      HashMap<String, ReportGroupInfo> hmReportGroups = dmi.getHmReportGroups();
      if (hmReportGroups == null) {
        hmReportGroups = new HashMap<String, ReportGroupInfo>();
        dmi.setHmReportGroups(hmReportGroups);
      }

      setReportGroupInfoInMultiDc(hmReportGroups, dmipdto, status, listOfGraphUniqueKeyDTO);
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "saveCustomMetricsInformationInFavorite", "", "", "Exception =", e);
    }
  }


  /**
   * The report is looked up by the derived graph name but stored under the original report name.
   * Error 601 is set when the report already exists and this is not an edit, or when an edit moves
   * it onto a name that is already present.
   */
  public static void setReportInfoInMultiDc(DerivedInputParametersForMultiDC dmipdto, HashMap<String, ReportInfo> hmReports, WebDashboardStatusDTO status, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO) {
    try {
      String isEdit = dmipdto.getIsEdit();
      String originalReportName = dmipdto.getOriginalReportName();
      String derivedGraphName = dmipdto.getDerivedGraphName();
      String derivedGroupDesc = dmipdto.getDerivedGroupDesc();
      ReportInfo ri = hmReports.get(derivedGraphName);
      if (ri == null) {
        ri = new ReportInfo();
        hmReports.put(originalReportName, ri);
      } else if (isEdit != null && isEdit.equals("true")) {
        hmReports.remove(derivedGraphName);
        if (hmReports.containsKey(originalReportName)) {
          status.setErrorCode(601);
        } else {
          ri = new ReportInfo();
          hmReports.put(originalReportName, ri);
        }
      } else {
        status.setErrorCode(601);
      }
      // The check reads the shared status, so a 601 that was already on it before this call also
      // stops the update.
      if (status.getErrorCode() == 601) {
        return;
      }
      String originalFormula = dmipdto.getOriginalFormula();
      ri.setIsDerived(true);
      ri.setNodeType("Report");
      ri.setOrigFormula(originalFormula);
      ri.setOrigRptName(originalReportName);
      ri.setReportDescription(derivedGroupDesc);
      LinkedHashMap<String, CommonNodeInfo> hmNodes = ri.getHmNodes();
      if (hmNodes == null) {
        hmNodes = new LinkedHashMap<String, CommonNodeInfo>();
        ri.setHmNodes(hmNodes);
      }
      setCommonNodeInfoPropertiesInMultiDc(hmNodes, dmipdto,status,listOfGraphUniqueKeyDTO);
      if (hmNodes == null) {
        hmReports.remove(originalReportName);
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "setReportInfoInMultiDc", "", "", "Exception =", e);
    }
  }



  public static void setCommonNodeInfoPropertiesInMultiDc(LinkedHashMap<String, CommonNodeInfo> hmNodes, DerivedInputParametersForMultiDC dmipdto, WebDashboardStatusDTO status, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO) {

    try {
      String originalFormula = dmipdto.getOriginalFormula();
      createNodeByFormulaInMultiDc(originalFormula.trim(), listOfGraphUniqueKeyDTO, dmipdto, hmNodes);
    }
    catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "setCommonNodeInfoPropertiesInMultiDc", "", "", "Exception =", e);
    }
  }


  /**
   * Decides by the first letter only. Formulas starting with A, M or C always count as functions.
   * One starting with S counts only if it contains "SUM", which also covers "SUMCOUNT". A plain
   * "{group}..." formula gives false, and so does null, because the exception is caught.
   */
  public static boolean checkWhetherFormulaContainsFunctionOrNot(String formula) {
    boolean isFunctionPresent = false;
    try {
      if (formula.startsWith("S")) {
        if (formula.contains("SUM") || formula.contains("SUMCOUNT"))
          isFunctionPresent = true;
        else
          isFunctionPresent = false;
      } else if (formula.startsWith("A") || formula.startsWith("M") || formula.startsWith("C"))
        isFunctionPresent = true;
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "checkWhetherDerivedContainsFunctionOrNot", "", "", "Exception =", e);
    }
    return isFunctionPresent;
  }


  /**
   * A function formula becomes one graph node, keyed "dc>reportName". Any other formula becomes
   * one node per vector, keyed "dc>vectorName". A null or empty key list adds nothing.
   */
  private static  void createNodeByFormulaInMultiDc(String originalFormula, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO, DerivedInputParametersForMultiDC dmipdto, LinkedHashMap<String, CommonNodeInfo> hmNodes) {
    try {
      boolean isFunctionPresent = checkWhetherFormulaContainsFunctionOrNot(originalFormula);
      String derivedFormula;
      String dcName = dmipdto.getDcName();
      if (isFunctionPresent && listOfGraphUniqueKeyDTO != null && listOfGraphUniqueKeyDTO.size() > 0) {
        originalFormula = dmipdto.getOriginalReportName();
        String originalFormulaKey = dcName + ">" + originalFormula;

        CommonNodeInfo cni = hmNodes.get(originalFormula);
        if (cni == null) {
          cni = new CommonNodeInfo();
          hmNodes.put(originalFormulaKey.trim(), cni);
        }

        DerivedNodeInfo dni = cni.getDerNodeInfo();
        if (dni == null) {
          dni = new DerivedNodeInfo();
          cni.setDerNodeInfo(dni);
        }

        dni.setOriginalFormula(dmipdto.getOriginalFormula());
        dni.setDerivedGraphName(originalFormula);
        dni.setIsDerived(true);
        dni.setDerivedGroupName(dmipdto.getDerivedGroupName());
        cni.setNodeType("Graph");
        cni.setDerNodeInfo(dni);
      } else if (listOfGraphUniqueKeyDTO != null && listOfGraphUniqueKeyDTO.size() > 0) {
        for (int metric = 0; metric < listOfGraphUniqueKeyDTO.size(); metric++) {
          String metricName = listOfGraphUniqueKeyDTO.get(metric).getVectorName();
          metricName = metricName.trim();

          String metricNameKey = dcName + ">" + metricName;

          CommonNodeInfo cni1 = hmNodes.get(metricName);
          if (cni1 == null) {
            cni1 = new CommonNodeInfo();
            hmNodes.put(metricNameKey.trim(), cni1);
          }


          DerivedNodeInfo dni1 = cni1.getDerNodeInfo();
          if (dni1 == null) {
            dni1 = new DerivedNodeInfo();

            cni1.setDerNodeInfo(dni1);
          }

          derivedFormula = listOfGraphUniqueKeyDTO.get(metric).getGroupIdGraphIdVectName();

          dni1.setDerivedFormula(derivedFormula);
          dni1.setOriginalFormula(dmipdto.getOriginalFormula());
          dni1.setDerivedGroupName(dmipdto.getDerivedGroupName());
          dni1.setDerivedReportName(dmipdto.getOriginalReportName());
          // -1 marks a derived graph that has no graph id of its own.
          dni1.setDerivedGraphId(-1);
          dni1.setIsDerived(true);

          cni1.setNodeType("Graph");
          cni1.setDerNodeInfo(dni1);
        }

      }
    }
    catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "createNodeByFormulaInMultiDc", "", "", "Exception =", e);
    }
  }


  /**
   * Group id -1 is used because a derived group has no real group id.
   */
  private static void setReportGroupInfoInMultiDc(HashMap<String, ReportGroupInfo> hmReportGroups, DerivedInputParametersForMultiDC dmipdto, WebDashboardStatusDTO status, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO) {
    try {
      String derivedGroupName = dmipdto.getDerivedGroupName();
      ReportGroupInfo rgi = hmReportGroups.get(derivedGroupName);
      if (rgi == null) {
        rgi = new ReportGroupInfo();
        hmReportGroups.put(derivedGroupName, rgi);
      }

      String derivedGroupDesc = dmipdto.getDerivedGroupDesc();
      rgi.setGroupName(derivedGroupName);
      rgi.setNodeType("Group");
      rgi.setGroupDesc(derivedGroupDesc);
      rgi.setGroupId(-1);
      HashMap<String, ReportInfo> hmReports = rgi.getHmReports();
      if (hmReports == null) {
        hmReports = new HashMap<String, ReportInfo>();
        rgi.setHmReports(hmReports);
      }
      setReportInfoInMultiDc(dmipdto, hmReports, status, listOfGraphUniqueKeyDTO);
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "setReportGroupInfoInMultiDc", "", "", "Exception =", e);
    }
  }


  /**
   * Values are appended in HashMap iteration order, which is unspecified, so the combined order is
   * not guaranteed. A null map gives an empty list.
   */
  public static ArrayList<GraphUniqueKeyDTO> combineGraphUniqueKeyDTO(HashMap<String, ArrayList<GraphUniqueKeyDTO>> mapOfGraphUniqueKeyDTO) {
    ArrayList<GraphUniqueKeyDTO> combinedListOfGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
    try {
      Collection<ArrayList<GraphUniqueKeyDTO>> listOfGraphUniqueKeyDTO = mapOfGraphUniqueKeyDTO.values();
      for (ArrayList<GraphUniqueKeyDTO> list : listOfGraphUniqueKeyDTO) {
        combinedListOfGraphUniqueKeyDTO.addAll(list);
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "combineGraphUniqueKeyDTO", "", "", "Exception =", e);
    }

    return combinedListOfGraphUniqueKeyDTO;
  }

  /**
   * This method is responsible for returning list of selected graph.
   */
  public static ArrayList<GraphUniqueKeyDTO> getListOfGraphDTO(JsonArray graphInfo, GraphNames graphNames) {

    String vectorNames[] = null;
    ArrayList<GraphUniqueKeyDTO> list = null;
    try {
      int groupId;
      short graphId;
      JsonObject object = null;
      JsonObject object1 = null;
      String vectorName;
      String groupName;
      String graphName;
      list = new ArrayList<GraphUniqueKeyDTO>();
      if (graphInfo != null && graphInfo.size() > 0) {
        for (int graph = 0; graph < graphInfo.size(); graph++) {
          object = graphInfo.get(graph).getAsJsonObject();
          object1 = object.get("gdfInformation").getAsJsonObject();
          // fails when mathVariable is missing
          object.get("mathVariable").getAsString();
          vectorName = object1.get("vectorName").getAsString();
          groupName = object1.get("groupName").getAsString();
          graphName = object1.get("graphName").getAsString();
          groupId = graphNames.getGroupIdByGroupName(groupName);
          graphId = graphNames.getGraphIdByGroupIdGraphName(groupId, graphName);
          // "All" expands to every index of the graph. A "PATTERN#" prefix is removed and the rest
          // is matched against the group's vectors. Anything else is read as a comma-separated
          // list.
          if (vectorName.trim().equalsIgnoreCase("All") ) {
            vectorNames = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
          } else if(vectorName.trim().contains("PATTERN#")){
            vectorName = vectorName.replace("PATTERN#", "");
            Vector vector = ParseDerivedExp.calcMatchedVectorList(vectorName, groupId, graphNames);
            if(vector != null && vector.size()>0){
              vectorNames = new String[vector.size()];
              vector.toArray(vectorNames);
            }
          }  else
            vectorNames = vectorName.split(",");

          ArrayList<GraphUniqueKeyDTO> list1 = getGraphUniqueKeyDTO(vectorNames, graphNames, groupId, graphId);
          if (list1 != null)
            list.addAll(list1);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getListOfGraphDTO", "", "", "Exception =", e);
      // On any failure the partly built list is discarded and null is returned.
      return null;
    }
    return list;
  }  

  public static WebDashboardDataDTO generateDataForOpenMergeDerivedMembersInMultiDc(ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO, GraphNames graphNames, WebdashboardTreeBean requesParams, WebDashboardDataDTO dashboardDTO, FavoriteJsonDTO favoriteJsonDto, String message) {    
    try {
      String graphTime = favoriteJsonDto.getGraphTime();
      String viewBy = favoriteJsonDto.getViewBy();
      int granularity = -1;
      TestRunDataType trdt;
      
      // A viewBy of null, "null" or "auto" leaves granularity at -1. Any other value must be an
      // integer number of seconds, or parsing throws and the method returns null.
      if(viewBy != null && !viewBy.equals("null") && !viewBy.equalsIgnoreCase("auto")) {
        granularity = Integer.parseInt(viewBy);
      }

      if(DashboardServerStartup.webDashboard == null){
        return dashboardDTO;
      }

      CommonUtils commonUtils = new CommonUtils();
      trdt = commonUtils.getTestRunDataTypeForGranularityByDataKey(graphTime, granularity);
      String timeUnit = "Second";
      // Granularities of 60 seconds or more are shown in minutes. For example 300 seconds gives
      // getStringFromMinutes(5). Anything below that is labelled "Second".
      if (granularity >= 60) {
        timeUnit = rptUtilsBean.getStringFromMinutes(granularity / 60);
      }
      trdt.setResolutionString(timeUnit);
      
      trdt.setGranularity(granularity);
      int testRunId = Integer.parseInt(requesParams.getTestRun());

      WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler(true);

      TimeBasedTestRunData tbtrd = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(dashboardDTO, trdt, testRunId, listOfGraphUniqueKeyDTO, null);

      if (tbtrd == null) {
        Log.errorLog("DerivedGraphOperations", "generateDataForOpenMergeDerivedMembersInMultiDc", "","", "TBTRD is getting null for web dashboard data request in MultiDC");
        // 102 means no data object came back; 101 below means the data object holds no items.
        dashboardDTO.setErrorCode(102);
        return dashboardDTO;
      }
      if (tbtrd.getDataItemCount() > 0) {
        String operationName = requesParams.getOperation();
        // An operation name matching neither branch returns the DTO without new data.
        if (operationName.equals("Open Derived Members") || operationName.equals("OpenAllMember")) {
          dashboardDTO = getWebDashboardDataForOpenDerivedMembersInMultiDc(listOfGraphUniqueKeyDTO, tbtrd, favoriteJsonDto, dashboardDTO, graphNames, requesParams, message);
        } else if (operationName.equals("Merge Derived Members")) {
          dashboardDTO = getWebDashboardDataForMergeDerivedMembersInMultiDc(listOfGraphUniqueKeyDTO, tbtrd, favoriteJsonDto, dashboardDTO, requesParams, graphNames);
        }
      } else {
        Log.errorLog("DerivedGraphOperations", "generateDataForOpenMergeDerivedMembersInMultiDc","", "", "TBTRD is getting blank for web dashboard data request in MultiDC.");
        dashboardDTO.setErrorCode(101);
        return dashboardDTO;
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "generateDataForOpenMergeDerivedMembersInMultiDc", "", "", "Exception =", e);
      return null;
    }

    return dashboardDTO;
  }

}
