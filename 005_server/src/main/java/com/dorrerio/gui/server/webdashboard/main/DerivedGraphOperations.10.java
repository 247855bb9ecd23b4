package com.dorrerio.gui.server.webdashboard.main;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputParametersForMultiDC;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.WebDashboardCustomTreeInterface;
import pac1.Bean.webdashboard.tree.dto.CommonNodeInfo;
import pac1.Bean.webdashboard.tree.dto.CustomMetricsInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedMergeInfo;
import pac1.Bean.webdashboard.tree.dto.ReportGroupInfo;
import pac1.Bean.webdashboard.tree.dto.ReportInfo;

public class DerivedGraphOperations 
{
  public static WebDashboardDataDTO getDataForOpenAllMemebersInMultiDc(WebdashboardTreeBean data, FavoriteJsonDTO favoriteJsonDTO,
                                                                       GraphNames graphNames, WebDashboardDataDTO webdashboardDataDTO, WebDashboardClient webDashboardClient)
  {
    try
    {
      CustomMetricsInfo customMetricsInfo = favoriteJsonDTO.getCustomMetricsInfo();
      String dataCenterName = data.getDcName();
      // A test run that is not numeric throws here, so the whole call returns null.
      int testRunId = Integer.parseInt(data.getTestRun());
      
      WebDashboardCustomTreeInterface webDashboardCustomTreeInterface = null;
      String rpt_formula = null;
      String rpt_name = null;
      HashMap<String, WebDashboardCustomTreeInterface> hmDerMergeInfo = customMetricsInfo.getHmDerMergeInfo();
      ArrayList<CommonNodeInfo> listCommonNodeInfo = new ArrayList<>();
      ArrayList<GraphUniqueKeyDTO> listGraphKeyDTO = null;
      
      // Each path key descends one level: the node found becomes the current node, and its own map
      // is searched for the next key. A key that is missing throws a NullPointerException, which
      // the catch below turns into a null return.
      for(String key : data.getPath())
      {
        webDashboardCustomTreeInterface = hmDerMergeInfo.get(key);

        hmDerMergeInfo = webDashboardCustomTreeInterface.getGenricMap();
      }

      // Only a ReportInfo node sets the formula and report name. For every other node type,
      // rpt_formula stays null when it reaches the parsing below.
      if(webDashboardCustomTreeInterface instanceof DerivedMergeInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of DerivedMergeInfo.");

      }
      else if(webDashboardCustomTreeInterface instanceof ReportGroupInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of ReportGroupInfo.");

        // Collects the nodes of every report in the group. HashMap iteration gives these nodes in
        // no fixed order.
        HashMap<String, ReportInfo> hmReportInfo = ((ReportGroupInfo) webDashboardCustomTreeInterface).getHmReports();

        for(Map.Entry<String, ReportInfo> entry : hmReportInfo.entrySet())
        {
          HashMap<String, CommonNodeInfo> hmCommonNodeInfo = entry.getValue().getHmNodes();
          listCommonNodeInfo.addAll(new ArrayList<CommonNodeInfo>(hmCommonNodeInfo.values()));
        }
      }
      else if(webDashboardCustomTreeInterface instanceof ReportInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of ReportInfo.");

        rpt_formula = (((ReportInfo)webDashboardCustomTreeInterface).getOrigFormula());
        rpt_name = (((ReportInfo)webDashboardCustomTreeInterface).getOrigRptName());
      }
      else if(webDashboardCustomTreeInterface instanceof CommonNodeInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of CommonNodeInfo.");

        listCommonNodeInfo.add(((CommonNodeInfo)webDashboardCustomTreeInterface));
      }
      else
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of None.");
      }

      JsonArray gdfArray = getParsedFormula(rpt_formula);

      boolean contains_function = checkWhetherFormulaContainsFunctionOrNot(rpt_formula);

      // A formula without a function uses the merge path and returns from here. The code after
      // this block handles only formulas that contain a function.
      if(!contains_function)
      {
        listGraphKeyDTO = new ArrayList<>();
        DerivedInputParametersForMultiDC derDataCenterHandler =  new DerivedInputParametersForMultiDC();
        derDataCenterHandler.setDcName(data.getDcName());
        derDataCenterHandler.setTestRun(data.getTestRun());
        //Generate parsed JsonArray from formula
        JsonArray parsedExpression = getParsedDerivedExpressionList(gdfArray, derDataCenterHandler);

        // An empty parse returns the caller's DTO unchanged rather than null.
        if(parsedExpression == null || parsedExpression.size() ==0)
          return webdashboardDataDTO;

        ArrayList<GraphUniqueKeyDTO> gudfo = getListOfGraphDTO(parsedExpression, graphNames);
        return generateDataForOpenMergeDerivedMembersInMultiDc(gudfo, graphNames, data, webdashboardDataDTO, favoriteJsonDTO, rpt_formula);
      }


      //This is for derived formula with function generate data members
      ArrayList<GraphUniqueKeyDTO> arrayListOfGDTO;
      LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> mapOfGDTO ;

      int isSpatro = 0; // Always 0 here
      int groupId = 0;
      short graphId = 0;
      String[] arrIndices = null;
      JsonObject negObject = null;
      JsonObject gdfInformation = null;
      String vectorName = null;
      String groupName = null;
      String graphName = null;
      String mathVariable = null;
      
      mapOfGDTO = new LinkedHashMap<>();
      
      DerivedInputParametersForMultiDC derDataCenterHandler =  new DerivedInputParametersForMultiDC();
      derDataCenterHandler.setDcName(data.getDcName());
      derDataCenterHandler.setTestRun(data.getTestRun());
      //Generate parsed JsonArray from formula
      JsonArray parsedExpression = getParsedDerivedExpressionList(gdfArray, derDataCenterHandler);

      for(int i=0; i < parsedExpression.size(); i++)
      {
        arrayListOfGDTO = new ArrayList<GraphUniqueKeyDTO>();

        negObject = parsedExpression.get(i).getAsJsonObject();

        gdfInformation = negObject.get("gdfInformation").getAsJsonObject();
        mathVariable = negObject.get("mathVariable").getAsString();
        vectorName = gdfInformation.get("vectorName").getAsString();
        groupName = gdfInformation.get("groupName").getAsString();
        graphName = gdfInformation.get("graphName").getAsString();
        groupId = graphNames.getGroupIdByGroupName(groupName);
        graphId = graphNames.getGraphIdByGroupIdGraphName(groupId, graphName);

        // "All" is matched after trimming and ignoring case, and selects every index of the graph.
        // A "PATTERN#" prefix is stripped and the rest is matched against known vectors. Anything
        // else is a comma-separated list whose entries are not trimmed.
        if(vectorName.trim().equalsIgnoreCase("All"))
        {
          arrIndices = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
        }
        else
        {
          if(vectorName.trim().contains("PATTERN#"))
          {
            vectorName = vectorName.replace("PATTERN#" , "");
            Vector<String> matchedVectorList = ParseDerivedExp.calcMatchedVectorList(vectorName, groupId, graphNames);
            if (matchedVectorList != null && matchedVectorList.size() > 0)
            {
              arrIndices = new String[matchedVectorList.size()];
              matchedVectorList.toArray(arrIndices);
            }
          }
          else
          {
            arrIndices = vectorName.split(",");
          }
        }
        ArrayList<GraphUniqueKeyDTO> graphKeyDTOList = getGraphUniqueKeyDTO(arrIndices, graphNames, groupId, graphId);
        if (graphKeyDTOList != null) {
          arrayListOfGDTO.addAll(graphKeyDTOList);
          // The key is the formula's math variable, and insertion order follows the parsed
          // expression. A repeated variable replaces the earlier list. A variable whose key list
          // is null is left out of the map.
          mapOfGDTO.put(mathVariable, arrayListOfGDTO);
        }
      }       

      listGraphKeyDTO = combineGraphUniqueKeyDTO(mapOfGDTO);

      return getWebdashboardDataForMultiDCForOpenMergeData(favoriteJsonDTO, testRunId, listGraphKeyDTO, webdashboardDataDTO, graphNames, dataCenterName
              ,rpt_name, isSpatro, webDashboardClient, mapOfGDTO, false, rpt_formula);
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Exception =", e);
      // Any failure while building the data returns null, not the DTO that was passed in.
      return null;
    }
  }

  /**
   * Joins every element except the first with ">". For example, {"Tier","Server","App"} gives
   * "Server>App". A one-element array gives "", and a null array returns null through the catch.
   */
  public static String createVectorName(String[] strArr)
  {
    String vectorName = "";
    try {
      if (strArr.length > 0) {

        for (int i = 1; i < strArr.length; i++)
        {
          if (i < (strArr.length - 1)) {
            vectorName = vectorName + strArr[i] + ">";
          } else {
            vectorName = vectorName + strArr[i];
          }
        }

      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "createVectorName", "", "", "Exception =", e);
      return null;
    }

    return vectorName;
  }

  /**
   * Appends the whole list size times, adding the same object references each time. For example, 2
   * nodes with size 3 gives 6 entries. A size of 0 or less gives an empty list.
   */
  public static ArrayList<CommonNodeInfo> copyMatchingListData(ArrayList<CommonNodeInfo> listCommonNodeInfo, int size) 
  {
    ArrayList<CommonNodeInfo> listData = new ArrayList<>();
    try {
      for (int i = 0; i < size; i++) 
      {
        listData.addAll(listCommonNodeInfo);
      }

    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "copyMatchingListData", "", "", "Exception =", e);
      return null;
    }
    return listData;
  }
  
  public static PanelGraphJsonInfo[] convertJsonArraytoPanelGraphJson(JsonArray jsonArray) 
  {
          // The array is sized outside the try, so a null jsonArray throws to the caller instead
          // of returning null.
          PanelGraphJsonInfo[] PanelGraphJsonInfoArr = new PanelGraphJsonInfo[jsonArray.size()];

    try {
      for (int i = 0; i < jsonArray.size(); i++) 
      {
        PanelGraphJsonInfoArr[i] = new PanelGraphJsonInfo();

        JsonObject negObject = jsonArray.get(i).getAsJsonObject();

        // Every key listed here must be present. One missing key throws, and the catch returns
        // null for the whole array.
        String derivedGroupName = negObject.get("derivedGroupName").getAsString();
        boolean isDerived = negObject.get("isDerived").getAsBoolean();
        String originalFormula = negObject.get("originalFormula").getAsString();
        String derivedGraphDesc = negObject.get("derivedGraphDesc").getAsString();
        String derReportName = negObject.get("derReportName").getAsString();
        String derGraphName = negObject.get("derGraphName").getAsString();
        String dataCenterName = negObject.get("dataCenterName").getAsString();

        PanelGraphJsonInfoArr[i].setDerGroupName(derivedGroupName);
        PanelGraphJsonInfoArr[i].setDerived(isDerived);
        PanelGraphJsonInfoArr[i].setOriginalFormula(originalFormula);
        PanelGraphJsonInfoArr[i].setDerGraphDesc(derivedGraphDesc);
        // The group description takes the same value as the graph description.
        PanelGraphJsonInfoArr[i].setDerGroupDesc(derivedGraphDesc);
        PanelGraphJsonInfoArr[i].setDerReportName(derReportName);
        PanelGraphJsonInfoArr[i].setDerGraphName(derGraphName);
        PanelGraphJsonInfoArr[i].setDataCenterName(dataCenterName);
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "convertJsonArraytoPanelGraphJson", "", "", "Exception", e);
      return null;
    }
    return PanelGraphJsonInfoArr;
  }
  
  /**
   * Builds a three-element path: the first two elements of source_path, then the trimmed first
   * entry of arrGraphPath. For example, ["A","B","C"] with [" X "] gives ["A","B","X"]. If
   * source_path has fewer than two elements or arrGraphPath is empty, the method returns null.
   */
  public static List<String> createPathArray(List<String> source_path, String[] arrGraphPath) 
  {
    try 
    {
      List<String> path = new ArrayList<>();

      for(int i = 0; i < 2 ; i++)
      {
        // Copy the first two path elements of the parent node.
        path.add(source_path.get(i));
      }

      // Index 2 is only left.
      path.add(arrGraphPath[0].trim());
      
      return path;
    } 
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "createPathArray", "", "", "Exception =", e);
    }
    return null;
  }
}
