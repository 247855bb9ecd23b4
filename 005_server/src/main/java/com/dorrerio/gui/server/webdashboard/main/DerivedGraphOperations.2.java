package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputDTOParam;
import com.dorrerio.gui.server.webdashboard.tree.main.WebTreeOperationsHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.EntityComponent;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.WebDashboardCustomTreeInterface;
import pac1.Bean.webdashboard.tree.dto.CommonNodeInfo;
import pac1.Bean.webdashboard.tree.dto.CustomMetricsInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedMergeInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedNodeInfo;
import pac1.Bean.webdashboard.tree.dto.ReportGroupInfo;
import pac1.Bean.webdashboard.tree.dto.ReportInfo;

/**
 * Holds mutable state in instance fields for the recursive hierlevelArrayList, so one instance
 * serves one traversal at a time.
 */
public class DerivedGraphOperations 
{
  
  ArrayList <String> getParentList = new ArrayList <String> ();
  ArrayList <String> vectorList = new ArrayList <String> ();
  
  ArrayList <ArrayList <String>> arrayOfArrayList = new ArrayList <ArrayList <String>> ();
  
  /**
   * Not changed in this class; passed to WebTreeOperationsHandler as is.
   */
  boolean derivedRequestFlag = false;
  
  //this method is used to get the all dto data of particular clicked node.
  public WebDashboardDataDTO getOpenAllMemberDataforDerived(WebdashboardTreeBean objWebdashboardTreeBean,FavoriteJsonDTO objFavJsonDto,GraphNames objGraphNamesDto)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs>0)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "objWebdashboardTreeBean.toString ="+objWebdashboardTreeBean.toString());
      }
      
      CustomMetricsInfo customMetricsInfo = objFavJsonDto.getCustomMetricsInfo();
      HashMap hmDerMergeInfo = customMetricsInfo.getHmDerMergeInfo();
      //walk the clicked node's path down the merged report tree
      WebDashboardCustomTreeInterface objectOfInterface = null;
     
      String arrPath [] = objWebdashboardTreeBean.getPath();
      ArrayList <WebDashboardCustomTreeInterface> objDataList = new ArrayList<WebDashboardCustomTreeInterface>();
      
      // Each path segment is looked up in the current level's map, and that node's own map becomes
      // the next level. For path {"G","R"}, "G" is found at the top and "R" inside G's map. A
      // missing segment throws, and the method returns null.
      for(String filePath : arrPath)
      {
        objectOfInterface = (WebDashboardCustomTreeInterface) hmDerMergeInfo.get(filePath);
        hmDerMergeInfo = objectOfInterface.getGenricMap();
      }
      // A DerivedMergeInfo node is only logged and adds no members. An empty path leaves
      // objectOfInterface null, which falls to the last branch with an empty list.
      if (objectOfInterface instanceof DerivedMergeInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of DerivedMergeInfo.");
        }
      }
      else if(objectOfInterface instanceof ReportGroupInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of ReportGroupInfo.");
        }
        ReportGroupInfo objReportGroupInfo = (ReportGroupInfo)objectOfInterface;
        
        Set objrepset = objReportGroupInfo.getHmReports().entrySet();
        Iterator objreportiterator =  objrepset.iterator();
        HashMap<String, CommonNodeInfo> hmNodesHashMap = null;
        
        while(objreportiterator.hasNext())
        {
          Map.Entry me2 = (Map.Entry)objreportiterator.next();
          ReportInfo objReportInfo = (ReportInfo)me2.getValue();
          
          hmNodesHashMap = objReportInfo.getHmNodes();
          ArrayList <CommonNodeInfo> commonNodeList = new ArrayList(hmNodesHashMap.values());
          objDataList.addAll(commonNodeList);
        }
      }
      
      else if(objectOfInterface instanceof ReportInfo)
      {   
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of ReportInfo.");
        }
        HashMap<String, CommonNodeInfo> hmNodesHashMap = ((ReportInfo)objectOfInterface).getHmNodes();
        ArrayList <CommonNodeInfo> commonNodeList = new ArrayList(hmNodesHashMap.values());
       
        objDataList.addAll(commonNodeList);
        
      }
      else if(objectOfInterface instanceof CommonNodeInfo)
      {   
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of CommonNodeInfo.");
        }
        
        objDataList.add((CommonNodeInfo)objectOfInterface);
      }
      else
      {
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of None.");
        }
      } 
      
      DerivedDataDTO objderDTO = new DerivedDataDTO();
      ArrayList<ArrayList<Object>> listOfAllGraphNameUniqueKeyDTO = new WebDashboardTreeHandler(customMetricsInfo,objGraphNamesDto).getDerivedDataDTOAndAllGraphUniqueKeyDTOs(objDataList, objderDTO);
      
      // No graph keys means there is nothing to display, so the caller gets null rather than an
      // empty DTO.
      if((listOfAllGraphNameUniqueKeyDTO == null) || (listOfAllGraphNameUniqueKeyDTO.size() == 0))
      {        
        Log.errorLog("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "getting AllGraphUniqueDTOs list null or size zero.");
        return null;
      }
      if(ModuleDebugLevel.webDashboardLogs>0)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Size of AllGraphUniqueKeyDTO = "+listOfAllGraphNameUniqueKeyDTO.size());
      }
      if(ModuleDebugLevel.webDashboardLogs > 1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "AllGraphUniqueKeyDTO = "+listOfAllGraphNameUniqueKeyDTO);
      }
      
      // The wrapper takes a list of key lists, so this single result goes in as its only element.
      List <ArrayList<ArrayList<Object>>> listOfAllGraphNameUniqueKeyDTOList = new ArrayList <ArrayList<ArrayList<Object>>>();
      listOfAllGraphNameUniqueKeyDTOList.add(listOfAllGraphNameUniqueKeyDTO);
      
      if(ModuleDebugLevel.webDashboardLogs>1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "newList=="+listOfAllGraphNameUniqueKeyDTOList);
      }
      WebDashboardDataDTO webDashboarDataDto = new WebTreeOperationsHandler(objWebdashboardTreeBean,derivedRequestFlag).getWebdashboardDataDtoWrapper(listOfAllGraphNameUniqueKeyDTOList, objderDTO, objDataList,null);
      if(ModuleDebugLevel.webDashboardLogs>2)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "webDashboarDataDto="+webDashboarDataDto);
      }

      return webDashboarDataDto;
    }
    catch (Exception e)
    {
      // Any failure, including a missing path segment or a bad cast, ends in a null return.
      Log.stackTraceLog("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Exception =",e);
      return null;
    }
  }
  
  //this is the method of derived functionality in which it parse all lowest level hierarchy graphs and generate arraylist of hierloop.
  public ArrayList <ArrayList <String>> hierlevelArrayList (String entityName,LinkedHashMap<String, EntityComponent> nextLevelPatternData)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs>0)
      {
        Log.debugLogAlways("DerivedGraphOperations", "hierlevelArrayList", "", "", "entityName ="+entityName+"nextLevelPatternData= "+nextLevelPatternData);
      }

      Iterator<Map.Entry<String, EntityComponent>> megasetit1 = nextLevelPatternData.entrySet().iterator();

      while (megasetit1.hasNext()) {
        Map.Entry me1 = (Map.Entry)megasetit1.next();
        String key = (String) me1.getKey(); 
        EntityComponent value =(EntityComponent)me1.getValue();
        LinkedHashMap nextlevelpatternDataInmap = value.getPatternData();
        if(!vectorList.contains(entityName))
        {
          vectorList.add(entityName);
        }

        if(nextlevelpatternDataInmap != null && !nextlevelpatternDataInmap.isEmpty())
        { 
          if(!vectorList.contains((value.getParentComponent().getEntityName())))
          {
            if(!getParentList.contains(value.getParentComponent().getEntityName()))
            {
              getParentList.add(value.getParentComponent().getEntityName());
            }

            getParentList.add(key);
          }
          else
          {
            getParentList.add(key);
          }

          // The recursion shares getParentList and vectorList with this call through the instance
          // fields, so the nested call appends leaf rows using the parent chain built so far.
          hierlevelArrayList(entityName,nextlevelpatternDataInmap);
        }
        else
        {
          vectorList.addAll(getParentList); 
          vectorList.add(key);

          arrayOfArrayList.add(vectorList);

          if(ModuleDebugLevel.webDashboardLogs>1)
          {
            Log.debugLogAlways("DerivedGraphOperations", "hierlevelArrayList", "", "", "arrayofarraylist =="+arrayOfArrayList );
          }
        } 

        //get destroy previously created object.
        if(vectorList != null)
        {
          // A fresh list is needed because the previous one may already be stored as a row in
          // arrayOfArrayList; adding to it again would change that stored row.
          vectorList = new ArrayList <String> ();
        }
      }
      
      if(getParentList != null)
      {
        // This runs at the end of every call, nested ones included, so once a nested call returns,
        // later siblings at the outer level start from an empty parent list.
        getParentList = new ArrayList <String> ();
      }

      return arrayOfArrayList;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "hierlevelArrayList", "", "", "Exception =",e);
      return null;
    }
  }

  //this method is used to create hashmap of reportname with common node information
  public static LinkedHashMap <String,CommonNodeInfo> createReportInfo(DerivedInputDTOParam derivedInputDTOParam,HashMap <String,ReportInfo> hmReportData,WebDashboardStatusDTO objDerivedStatusDTO)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs>0)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createReportInfo", "", "", "derivedInputDTOParam ==" +derivedInputDTOParam);
      }
      
      LinkedHashMap <String,CommonNodeInfo> commHashMap = null;
      boolean editMode = derivedInputDTOParam.getEditMode();
      String origReportName = derivedInputDTOParam.getOriginalReportName();
      String existingReportdName  = derivedInputDTOParam.getDerivedGraphName();
      String reportDescription  = derivedInputDTOParam.getDerivedGroupDesc();
      
      // Lookup uses the derived graph name, but new reports are stored under the original report
      // name, so the two keys can differ.
      ReportInfo reportInfo = hmReportData.get(existingReportdName);
      
      if(reportInfo == null)
      {
        reportInfo = new ReportInfo();
        hmReportData.put(origReportName, reportInfo);
      }
      else 
      {
        // In edit mode the old entry is dropped and a fresh ReportInfo replaces it, so nodes from
        // the old report are not carried over. 601 is set when the new name is already taken.
        if(editMode)
        {
          if(ModuleDebugLevel.webDashboardLogs>0)
          {
            Log.debugLogAlways("DerivedGraphOperations", "createReportInfo", "", "", "editMode = " +editMode);
          }
          
          hmReportData.remove(existingReportdName);
          
          if(hmReportData.containsKey(origReportName))
          {
            objDerivedStatusDTO.setErrorCode(601);
            return null;
          }
          else
          {
            reportInfo = new ReportInfo();
            hmReportData.put(origReportName, reportInfo);
          }
        }
        else
        {
          // Outside edit mode an existing report is reused only when all vectors are being
          // included; the new nodes are then added to its node map.
          if(!derivedInputDTOParam.isForIncludeAllVectors())
          {
            objDerivedStatusDTO.setErrorCode(601);
            return null;
          }
        }
      }
      
      String derivedFormula = derivedInputDTOParam.getOriginalformula();
      reportInfo.setIsDerived(derivedInputDTOParam.isDerived());
      reportInfo.setNodeType("Report");
      reportInfo.setOrigFormula(derivedFormula);
      reportInfo.setOrigRptName(origReportName);
      reportInfo.setReportDescription(reportDescription);

      if(ModuleDebugLevel.webDashboardLogs>1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createReportInfo", "", "", "reportInfo ="+reportInfo.toString());
      }
      
      LinkedHashMap <String,CommonNodeInfo> hmNodes = reportInfo.getHmNodes();

      if(hmNodes == null)
      {
        hmNodes = new LinkedHashMap <String,CommonNodeInfo> ();
        reportInfo.setHmNodes(hmNodes);
      }
      
      commHashMap = createCommonNodeInfoProperties(hmNodes,derivedInputDTOParam,objDerivedStatusDTO);
      
      // A failed node build drops the entry under the original report name so no half-filled
      // report stays in the map.
      if(commHashMap == null)
      {
        if((hmReportData != null) && (hmReportData.get(origReportName) != null)) 
        {
          hmReportData.remove(origReportName);
        }
             
        return null;
      }
          
      if(ModuleDebugLevel.webDashboardLogs>1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createReportInfo", "", "", "commHashMap ="+commHashMap.toString());
      }

      return commHashMap;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "createReportInfo", "", "", "Exception =",e);
      return null;
    }
  }

  public static LinkedHashMap <String,CommonNodeInfo> createCommonNodeInfoProperties(LinkedHashMap <String,CommonNodeInfo> commHashMap,DerivedInputDTOParam derivedInputDTOParam,WebDashboardStatusDTO objDerivedStatusDTO)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs>1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "derivedReportDTO =" +derivedInputDTOParam.toString());
      }
      
      String derivedFormula = derivedInputDTOParam.getOriginalformula();
      // A non-numeric test run throws here, and the catch turns it into a null return with no
      // error code set.
      int testRun = Integer.parseInt(derivedInputDTOParam.getTestRun());
      String connection_key = derivedInputDTOParam.getClient_connection_key();
      CommonUtils commonUtils = new CommonUtils();
      WebDashboardClient objWebDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(connection_key);
      boolean isShowDiscontinue = objWebDashboardClient.getFavoriteJsonDTO().isShowDiscontinuedGraphs();
      boolean includeAllVectors = derivedInputDTOParam.isForIncludeAllVectors();
      boolean isGroupBy = derivedInputDTOParam.isGroupBy();
      String groupByLevel = derivedInputDTOParam.getGroupByLevel();
      Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "isShowDiscontinue=="+isShowDiscontinue);
      GraphNames objGraphNames = commonUtils.getGraphNameObj(objWebDashboardClient, testRun);
      StringBuffer buffer = new StringBuffer();
      ArrayList <String> arrParsedDerivedExpList = null;

      // Group-by uses its own parser variant, which also receives the group-by level.
      if(isGroupBy)
        arrParsedDerivedExpList = ParseDerivedExp.getParsedDerivedExpListForGroupBy(derivedFormula, buffer, objGraphNames,false, isShowDiscontinue,includeAllVectors, isGroupBy, groupByLevel);
      else
        arrParsedDerivedExpList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(derivedFormula, buffer, objGraphNames,false, isShowDiscontinue,includeAllVectors);

      // A null list sets 602. A list with text left in the buffer sets 603. In both cases the
      // parser's buffer text becomes the message.
      if(arrParsedDerivedExpList == null)
      {
        objDerivedStatusDTO.setErrormsg(buffer.toString());
        objDerivedStatusDTO.setErrorCode(602);
        return null;
      }
      else
      {
        if(buffer.length() > 0)
        {
          objDerivedStatusDTO.setErrormsg(buffer.toString());
          objDerivedStatusDTO.setErrorCode(603);
          return null;
        }
      }

      if(ModuleDebugLevel.webDashboardLogs>2)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "arrParsedDerivedExpList =" +arrParsedDerivedExpList);
      }

      // These take no arguments and are read straight after the parse call, so they must stay
      // after it.
      ArrayList <String> arrIndicesNames = ParseDerivedExp.getVectorNameList();
      String metaDataInfo = ParseDerivedExp.getMetaInfo();

      if(ModuleDebugLevel.webDashboardLogs>2)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "arrIndicesNames =" +arrIndicesNames);
      }

      // Without vector names the whole formula becomes one graph keyed by the report name, built
      // from the first parsed expression.
      if((arrIndicesNames == null) || (arrIndicesNames.size() == 0))
      {
        String reportName = derivedInputDTOParam.getOriginalReportName();
        CommonNodeInfo objCommonNodeInfo = commHashMap.get(reportName);
        
        if(objCommonNodeInfo == null)
        {
          objCommonNodeInfo = new CommonNodeInfo();
          commHashMap.put(reportName, objCommonNodeInfo);
        }

        DerivedNodeInfo derivedNodeInfo = objCommonNodeInfo.getDerNodeInfo();

        if(derivedNodeInfo == null)
        {
          derivedNodeInfo = new DerivedNodeInfo();
          objCommonNodeInfo.setDerNodeInfo(derivedNodeInfo);
        }

        String model_derivedFormula = arrParsedDerivedExpList.get(0).toString().trim();
        int derNumber = arrParsedDerivedExpList.get(0).hashCode();
        int derivedGraphId = derivedInputDTOParam.getDerivedGraphId();
        String derivedGraphDesc  = derivedInputDTOParam.getDerivedGraphDesc();
        boolean isDerived  = derivedInputDTOParam.isDerived();
        
        derivedNodeInfo.setDerivedFormula(model_derivedFormula);  
        derivedNodeInfo.setDerivedGraphName(reportName);
        derivedNodeInfo.setDerivedGraphId(derivedGraphId);
        derivedNodeInfo.setDerivedGraphDesc(derivedGraphDesc);
        derivedNodeInfo.setIsDerived(isDerived);
        derivedNodeInfo.setMetaDataInfo(metaDataInfo);
        derivedNodeInfo.setDerivedGroupName(derivedInputDTOParam.getDerivedGroupName());
        derivedNodeInfo.setDerivedReportName(derivedInputDTOParam.getOriginalReportName());
        derivedNodeInfo.setOriginalFormula(derivedInputDTOParam.getOriginalformula());
        derivedNodeInfo.setGroupBy(derivedInputDTOParam.isGroupBy());
        derivedNodeInfo.setGroupByMetaData(derivedInputDTOParam.getGroupByLevel());
        
        if(Math.signum(derNumber) == -1)
        {
          derNumber = derNumber * (-1);
          derivedNodeInfo.setDerivedNumber(derNumber);
        }
        else
        {
          derivedNodeInfo.setDerivedNumber(derNumber);
        }

        if(ModuleDebugLevel.webDashboardLogs>2)
        {
          Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "derivedNodeInfo =" +derivedNodeInfo.toString());
        }

        objCommonNodeInfo.setNodeType("Graph");
        objCommonNodeInfo.setDerNodeInfo(derivedNodeInfo); 

        commHashMap.put(reportName, objCommonNodeInfo);
      }  
      else
      {
        // The i-th parsed expression pairs with the i-th vector name; if there are fewer
        // expressions than names, get(i) throws and the method returns null.
        for(int i =0; i<arrIndicesNames.size(); i++)
        {
          String indexName = arrIndicesNames.get(i);

          // Existing nodes are updated in place, so any field not set below, such as pattern or
          // patternFormula when their conditions fail, keeps its earlier value.
          CommonNodeInfo objCommonNodeInfo = commHashMap.get(indexName);

          if(objCommonNodeInfo == null)
          {
            objCommonNodeInfo = new CommonNodeInfo();
            commHashMap.put(indexName, objCommonNodeInfo);
          }

          DerivedNodeInfo derivedNodeInfo = objCommonNodeInfo.getDerNodeInfo();

          if(derivedNodeInfo == null)
          {
            derivedNodeInfo = new DerivedNodeInfo();
            objCommonNodeInfo.setDerNodeInfo(derivedNodeInfo);
          }

          String model_derivedFormula = arrParsedDerivedExpList.get(i).trim();
          String patternFormula = derivedInputDTOParam.getPatternFormula();
          String pattern = derivedInputDTOParam.getPattern();
          // The number is the hash code of the untrimmed expression while the stored formula is
          // trimmed, so the same formula with different spacing gets a different number. A
          // negative hash only has its sign flipped, e.g. -123 becomes 123.
          int derNumber = arrParsedDerivedExpList.get(i).hashCode();
          int derivedGraphId = derivedInputDTOParam.getDerivedGraphId();
          String derivedGraphDesc  = derivedInputDTOParam.getDerivedGraphDesc();
          boolean isDerived  = derivedInputDTOParam.isDerived();

          derivedNodeInfo.setDerivedFormula(model_derivedFormula);

          // The pattern formula is kept only when it carries the PATTERN# marker, and the pattern
          // only when it is not "NA".
          if(patternFormula.contains ("PATTERN#"))
            derivedNodeInfo.setPatternFormula(patternFormula);

          if(!pattern.equals("NA"))
            derivedNodeInfo.setPattern(pattern);

          derivedNodeInfo.setDerivedGraphName(indexName);

          if(Math.signum(derNumber) == -1)
          {
            derNumber = derNumber * (-1);
            derivedNodeInfo.setDerivedNumber(derNumber);
          }
          else
          {
            derivedNodeInfo.setDerivedNumber(derNumber);
          }
          derivedNodeInfo.setDerivedGroupName(derivedInputDTOParam.getDerivedGroupName());
          derivedNodeInfo.setDerivedReportName(derivedInputDTOParam.getOriginalReportName());
          derivedNodeInfo.setDerivedGraphId(derivedGraphId);
          derivedNodeInfo.setDerivedGraphDesc(derivedGraphDesc);
          derivedNodeInfo.setMetaDataInfo(metaDataInfo);
          derivedNodeInfo.setIsDerived(isDerived);
          derivedNodeInfo.setOriginalFormula(derivedInputDTOParam.getOriginalformula());
          derivedNodeInfo.setGroupBy(derivedInputDTOParam.isGroupBy());
          derivedNodeInfo.setGroupByMetaData(derivedInputDTOParam.getGroupByLevel());

          if(ModuleDebugLevel.webDashboardLogs>2)
          {
            Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "derivedNodeInfo =" +derivedNodeInfo.toString());
          }

          objCommonNodeInfo.setNodeType("Graph");
          objCommonNodeInfo.setDerNodeInfo(derivedNodeInfo); 

          commHashMap.put(indexName, objCommonNodeInfo);
        }    
      }
     
      return commHashMap;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "Exception =",e);
      return null;
    }
  }

}
