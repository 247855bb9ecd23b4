/*
 * Serves alert-rule requests from the web dashboard and builds alert reports and rule
 * import/export files. manageAlertRuleRequest dispatches on the request's numeric type to handlers
 * that add, edit, delete, enable or disable rules through the shared engine in
 * DashboardServerStartup.mcAlertEngine, or that fill the same request DTO with tiers, metric
 * groups, graphs and vector lists for a rule editor. After a successful change the engine's whole
 * rule list is persisted with RuleUtility.writeRuleInFile, and only then is status 200 set and an
 * audit entry logged. downloadAlertReport turns client-sent JSON or rule lists into
 * header-plus-rows tables with per-column layout lists and hands them to the Word, Excel or PDF
 * writers. exportRule and importRule move rules through JSON files, with validation, copy-renaming
 * and baseline substitution. Results go back in the request DTO's status, message and list fields
 * rather than through exceptions.
 */
package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertImportExportRequestDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertRulesReqDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.DownloadAlertDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.ExportImportPolicyActionDTO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.MetricInformation;
import pac1.Bean.multiConditionAlert.RuleCorrespondendPolicy;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;
import pac1.Bean.multiConditionAlert.prediction.PredictiveCondition;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no instance state besides the static logger, so every method works only on its arguments
 * and on the engine reached through DashboardServerStartup.mcAlertEngine; rule state lives in that
 * engine, not here.
 */
public class AlertRuleRequestHandler
{ 
  /**
   * Logger field.
   */
  private static final Logger logger = LogManager.getLogger(AlertRuleRequestHandler.class);
  
  /**
   * 
   * @param ruleRequestDTOObj
   * @param productKey
   * @return
   */
  public AlertRulesReqDTO manageAlertRuleRequest(AlertRulesReqDTO ruleRequestDTOObj, String productKey)
  {
    /*
     * Alert Rules Request types Add:0,Edit:1,Delete:2,Enable:3,Disable:4,GetAll:6
     * Get Vector Hierarchy List:7
     * Get Metric Group List:8
     * Get metric Graph List : 9
     * Get Metric Vector List:10
     * Get Advance Vector List:11
     * Get Specific rule : 12
     * Get All alert rules:13
     * GET ALL Prediction rule : 14
     */
   logger.debug("Method called. requestType : {}, productKey:{}", ruleRequestDTOObj.getReqType(), productKey);  
   // Stays null for any request type the switch does not list, such as 5 or a value above 14, so
   // the caller receives null for those.
   AlertRulesReqDTO returnObj = null;  
   
   // Every handled case changes ruleRequestDTOObj in place and returns that same object; the
   // handler writes its results into it, including status and message where the handler sets them.
   switch (ruleRequestDTOObj.getReqType())
    {
    case 0:
      // An add sends only the first rule of arrRules to the engine; see addRule for the
      // persistence and audit steps that follow.
      addRule(ruleRequestDTOObj, productKey);
      returnObj = ruleRequestDTOObj; 
      break;
    case 1: 
      editRule(ruleRequestDTOObj, productKey);
      returnObj = ruleRequestDTOObj; 
      break;
    case 2:
      deleteRule(ruleRequestDTOObj, productKey);
      returnObj = ruleRequestDTOObj;
      break;
    // Enable and disable pass prediction-rule ids to PredictionAlertReqHandler first and then
    // process normal rules taken from arrRules, not from selectedRuleIds.
    case 3:
      activeRule(ruleRequestDTOObj, productKey);
      returnObj = ruleRequestDTOObj; 
      break;
    case 4:
      inactiveRule(ruleRequestDTOObj, productKey);
      returnObj = ruleRequestDTOObj; 
      break;
    // Type 6 returns normal and prediction rules together, while types 13 and 14 return only one
    // of the two kinds.
    case 6:
      getAllRule(ruleRequestDTOObj);
      returnObj = ruleRequestDTOObj;
      break;
    case 7:
      getVectorHierarchyList(ruleRequestDTOObj);
      returnObj = ruleRequestDTOObj; 
      break;
    case 8:
      getMetricGroupList(ruleRequestDTOObj);
      returnObj = ruleRequestDTOObj;
      break;
    case 9:
      getMetricGraphList(ruleRequestDTOObj);
      returnObj = ruleRequestDTOObj;
      break;
    case 10:
      getMetricVectorList(ruleRequestDTOObj);
      returnObj = ruleRequestDTOObj;
      break;
    case 11:
      getAdvancedVectorList(ruleRequestDTOObj);
      returnObj = ruleRequestDTOObj;
      break;      
    // Type 12 fetches one rule by ruleId; when the engine returns null the method returns at once,
    // leaving arrRules exactly as the client sent it.
    case 12:
      ArrayList<RuleDataDTO> tempArrRule = new ArrayList<>();
      RuleDataDTO ruleDTO = DashboardServerStartup.mcAlertEngine.getCopyOfSingleRule(ruleRequestDTOObj.getRuleId());
      if(ruleDTO == null)
        return ruleRequestDTOObj;
      tempArrRule.add(ruleDTO);
      ruleRequestDTOObj.setArrRules(tempArrRule);
      returnObj = ruleRequestDTOObj;
      break;
    case 13:
      getRule(ruleRequestDTOObj);
      returnObj = ruleRequestDTOObj;
      break;
    case 14:
      getPredRule(ruleRequestDTOObj);
      returnObj = ruleRequestDTOObj;
      break;      
    }
   return returnObj;
  }

  /**
   * 
   * @param ruleRequestDTOObj
   */
  private void getVectorHierarchyList(AlertRulesReqDTO ruleRequestDTOObj)
  {
    // The baseline name list is added only for the first step, when nothing is selected yet, so
    // the client receives it together with the top level of the hierarchy.
    if(ruleRequestDTOObj.getArrSelectedIndices() == null || ruleRequestDTOObj.getArrSelectedIndices().size() == 0)
      ruleRequestDTOObj.setArrBaselineList(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getListOfBaselineName());
    // AlertCommonUtility.getIndicesList derives the next level's names from the selections made so
    // far and the test run number; its result replaces arrIndicesList on every call.
    ArrayList<String> arr = AlertCommonUtility.getIndicesList(ruleRequestDTOObj.getArrSelectedIndices(), ruleRequestDTOObj.getTrNum(), false);
    ruleRequestDTOObj.setArrIndicesList(arr);
  }
  
  /**
   * 
   * @param ruleRequestDTOObj
   */
  public void getMetricGroupList(AlertRulesReqDTO ruleRequestDTOObj)
  {
    logger.debug("Method called. selected tiers : {}", ruleRequestDTOObj.getArrSelectedIndices());
    // Only the first selection list (the tier level) takes part; a null or empty selection returns
    // at once and leaves arrMetricInfo untouched.
    ArrayList<ArrayList<String>> arrSelectedIndicies = ruleRequestDTOObj.getArrSelectedIndices();

    if(arrSelectedIndicies == null || arrSelectedIndicies.size() < 1)
      return;
    
    ArrayList<String> arrSelectedtiers = arrSelectedIndicies.get(0); 
    // The GraphNames object for the request's test run supplies group ids, group and metric names,
    // vector names and the per-vector compression flags used below.
    GraphNames grNamesObj = AlertCommonUtility.getGraphNamesObj(ruleRequestDTOObj.getTrNum());      
    int groupIdArr[] = grNamesObj.getGroupIdArray();
    
    GroupGraphInfo grpGrInfo = null;
    String groupName;

    String[] arrVectorNames;
    boolean[] arrIsVectorCompressed;
    try
    { 
      // A group whose metric name is "Test Metrics" is kept only when the request carries a
      // non-zero rule id.
      for (int grpId : groupIdArr)
      {
        // Skip the Test Metrics groups when no rule id is given.
        if(grNamesObj.getMetricsNameByGroupId(grpId).equals("Test Metrics") && ruleRequestDTOObj.getRuleId() == 0)
          continue; 

        // Only vector-type groups can match a tier, because matching compares the first level of
        // each vector name with the selected tier names.
        if(grNamesObj.isGroupTypeVector(grpId))
        {
          groupName = grNamesObj.getGroupNameByGroupId(grpId);
          arrVectorNames = grNamesObj.getVectorNamesArrByGroupId(grpId);
          grpGrInfo = grNamesObj.getGroupGraphMap().get(grpId);
          // The compression flags are read index by index alongside arrVectorNames, so both arrays
          // must describe the same vectors in the same order.
          arrIsVectorCompressed = grpGrInfo.getGraphNameCommonInfo().getArrVectorStatus();

          // A group can be offered several times, once for each matching tier or vector, but
          // setMetricGroupInformation skips any entry the list already contains.
          for (String tName : arrSelectedtiers)
          {
            
            // if selected All at Component Level then add the group.
            if(tName.equals("ALL"))
            {
              // "ALL" adds the group without looking at its vectors, so a group with no vector
              // names is still offered.
              setMetricGroupInformation(ruleRequestDTOObj, grpId, groupName);
              continue;
            }

            // if Component is selected Pattern..
            if (tName.startsWith("PATTERN#")) 
            {
              // Splitting "PATTERN#web*" on the marker gives {"", "web*"}, so value[1] is the
              // pattern text; a bare "PATTERN#" yields fewer than two parts or an empty second
              // part and is skipped.
              String [] value = tName.split("PATTERN#");
              if (value.length < 2 || value[1].equals(""))
                continue;
              
              String selectedValue = value[1];
              // Create a Pattern object
              selectedValue = selectedValue.replace("*", ".*");
              Pattern r = Pattern.compile(selectedValue);

              // Pattern and exact matching both need vector names; a vector group that has none
              // can only be picked through "ALL".
              if(arrVectorNames == null)
                continue;

              for (int vIndex = 0; vIndex < arrVectorNames.length; vIndex++)
              {
                // Compressed vectors are ignored, so a group whose only matching vectors are
                // compressed is not offered.
                if (arrIsVectorCompressed[vIndex])
                  continue;

                // Vector names hold their levels joined by RuleUtility.vectorSeperator; level 0 is
                // the tier name, and matches() requires the whole of it to fit the pattern.
                String[] allLevelName = arrVectorNames[vIndex].split(RuleUtility.vectorSeperator);
                if(allLevelName.length < 1)
                  continue;

                // check pattern
                if (r.matcher(allLevelName[0]).matches())
                  setMetricGroupInformation(ruleRequestDTOObj, grpId, groupName);
              }

            } 
            else  //if component is selected one by one.. 
            {
              if(arrVectorNames == null)
                continue;

              for (int i = 0; i < arrVectorNames.length; i++)
              {
                if(!arrIsVectorCompressed[i])
                {
                  String[] allLevel = arrVectorNames[i].split(RuleUtility.vectorSeperator);
                  if(allLevel.length < 1)
                    continue;

                  // An exact, case-sensitive comparison: a tier selected as "Web" does not match a
                  // vector whose first level is "web".
                  if(allLevel.length > 0 && tName.equals(allLevel[0])) 
                    setMetricGroupInformation(ruleRequestDTOObj, grpId, groupName);
                }
              }
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      // Any exception, for example a missing GroupGraphInfo for a group id, ends the scan; groups
      // already collected stay in the DTO and the error is logged only at trace level.
      logger.trace("Method ended. exception is: ", e); 
    }
  }

  /**
   * 
   * @param ruleRequestDTOObj
   * @param groupId
   * @param groupName
   */
  private void setMetricGroupInformation(AlertRulesReqDTO ruleRequestDTOObj, int groupId, String groupName)
  {
    // Creates the list on the first call; later calls build an entry from the id and name and
    // append it only when contains finds no equal entry, so repeated calls for one group keep one
    // entry in the usual case.
    if(ruleRequestDTOObj.getArrMetricInfo() == null)
    { 
      ArrayList<MetricInformation> tempArrGroupName = new ArrayList<MetricInformation>();
      MetricInformation obj = new MetricInformation();
      obj.setId(groupId);
      obj.setName(groupName);
      tempArrGroupName.add(obj);
      ruleRequestDTOObj.setArrMetricInfo(tempArrGroupName);
    }
    else
    {
      MetricInformation obj = new MetricInformation();
      obj.setId(groupId);
      obj.setName(groupName);
      if(!(ruleRequestDTOObj.getArrMetricInfo().contains(obj))) 
        ruleRequestDTOObj.getArrMetricInfo().add(obj);
    }
  }

  /**
   * 
   * @param ruleRequestDTOObj
   */
  public void getMetricGraphList(AlertRulesReqDTO ruleRequestDTOObj)
  {
    logger.debug("Method called. Selected Indices: {}", ruleRequestDTOObj.getArrSelectedIndices()); 
    ArrayList<ArrayList<String>> arrSelectedIndicies = ruleRequestDTOObj.getArrSelectedIndices();
    int grpIdArr[];
    String groupName;
    
    // Needs at least two selection lists: list 0 holds tiers and list 1 group names, and only the
    // first group name in list 1 is used.
    if(arrSelectedIndicies == null || arrSelectedIndicies.size() < 2)
      return;

    // An empty group-name list returns before any GraphNames lookup, leaving arrMetricInfo as
    // sent.
    ArrayList<String> arrSelectedGroupName = arrSelectedIndicies.get(1);
    if(arrSelectedGroupName.size() < 1)
      return;

    GraphNames grNamesObj = AlertCommonUtility.getGraphNamesObj(ruleRequestDTOObj.getTrNum());
    grpIdArr = grNamesObj.getGroupIdArray();

    short[] graphIdArr;
    
    try
    {
      for (int groupId : grpIdArr)
      {
        groupName = grNamesObj.getGroupNameByGroupId(groupId);
        // Matches by group name, not id, so every group that carries that name adds its graphs.
        if (arrSelectedGroupName.get(0).equals(groupName))
        {
          ArrayList<MetricInformation> arrrMetricInfo = new ArrayList<MetricInformation>();        
          graphIdArr = grNamesObj.getGraphIdArrayByGroupId(groupId);
          for (int grInd = 0; grInd < graphIdArr.length; grInd++)
          {
            String grName = grNamesObj.getGraphNameByGroupIdGraphId(groupId, graphIdArr[grInd]);
            MetricInformation obj = new MetricInformation();
            // Graph ids come as shorts and are widened to int for MetricInformation.
            obj.setId(graphIdArr[grInd]);
            obj.setName(grName);
            arrrMetricInfo.add(obj);
          }
          // Merges this group's graphs into arrMetricInfo; with two groups of the same name,
          // graphs already present are not added again.
          setMetricGraphInformation(ruleRequestDTOObj, arrrMetricInfo);
        }
      }
    }
    catch (Exception e)
    {
      logger.error("Method ended. exception is:", e);
    }
  }

  /**
   * 
   * @param ruleRequestDTOObj
   */
  private void getMetricVectorList(AlertRulesReqDTO ruleRequestDTOObj)
  {
    GraphNames grNamesObj = AlertCommonUtility.getGraphNamesObj(ruleRequestDTOObj.getTrNum());
    // Sets all vectors of the chosen group and graph as the indices list; the metadata set next is
    // the group's hierarchical component string split on RuleUtility.vectorSeperator, so three
    // level names joined by the separator give three entries, one label per vector level.
    ruleRequestDTOObj.setArrIndicesList(AlertUtility.getVectorListForGraph(ruleRequestDTOObj.getGroupId(), ruleRequestDTOObj.getGraphId(), grNamesObj));
    
    //set metadata
    ruleRequestDTOObj.setMetaData(grNamesObj.getHirarchicalComponentByGroupId(ruleRequestDTOObj.getGroupId()).split(RuleUtility.vectorSeperator)); 
  }
  
  /**
   * 
   * @param ruleRequestDTOObj
   */
  private void getAdvancedVectorList(AlertRulesReqDTO ruleRequestDTOObj)
  { 
    // Each entry of arrSelectedIndicies is the list of picks for one hierarchy level: list 0 for
    // level 0, list 1 for level 1, and so on.
    ArrayList<ArrayList<String>> arrSelectedIndicies = ruleRequestDTOObj.getArrSelectedIndices();
    int selectedIndiciesSize = arrSelectedIndicies.size();
    HashSet<String> hashSetSpecifiedIndicies = new HashSet<String>();
    ArrayList<String> arrIndicies;
    GraphNames grNamesObj = AlertCommonUtility.getGraphNamesObj(ruleRequestDTOObj.getTrNum());      
    // Full vector names for the group and graph; the level count of the first name is taken as the
    // depth for all of them in the comparisons below.
    ArrayList<String> vectorMetaData = AlertUtility.getVectorListForGraph(ruleRequestDTOObj.getGroupId(), ruleRequestDTOObj.getGraphId(), grNamesObj);
    
    try
    {
      // With no selection yet, the reply is the sorted, distinct first-level names of all vectors.
      if (arrSelectedIndicies == null || arrSelectedIndicies.size() < 1) 
      {
        for (int selectedLevel = 0; selectedLevel < vectorMetaData.size(); selectedLevel++)
          hashSetSpecifiedIndicies.add((vectorMetaData.get(selectedLevel)).split(RuleUtility.vectorSeperator)[0]);
        setSpecifiedIndiciesList(hashSetSpecifiedIndicies, ruleRequestDTOObj);
      }
      else if (selectedIndiciesSize < vectorMetaData.get(0).split(RuleUtility.vectorSeperator).length)
      {
        // Fewer levels selected than the vectors have: first keep vectors that fit every selected
        // level, then collect the names at the next level. Vectors with levels T1,S1,I1 / T1,S2,I2
        // / T2,S3,I3 and the selection [[T1]] keep the first two and reply with S1 and S2.
        ArrayList<String> commonIndiciesList = getCommonIndiciesList(selectedIndiciesSize, vectorMetaData, arrSelectedIndicies);
        if(commonIndiciesList.size() != 0)
        {
          for(int index = 0; index < commonIndiciesList.size(); index++)
          {
            // The last selection list is applied again to each surviving vector to decide whether
            // its next-level name is collected; the list is the same on every iteration.
            arrIndicies = arrSelectedIndicies.get(selectedIndiciesSize-1);
            for(String indiciName : arrIndicies)
            { 
              if(indiciName.equals("ALL"))
              {
                // "ALL" takes the next-level name without comparing the current level, which the
                // filter above has already checked.
                hashSetSpecifiedIndicies.add((commonIndiciesList.get(index)).split(RuleUtility.vectorSeperator)[selectedIndiciesSize]);
                continue;
              }
              
              // Patterns work as in getMetricGroupList: text after "PATTERN#", '*' turned into
              // ".*", and the whole current-level name must match.
              if(indiciName.startsWith("PATTERN#"))
              {
                String [] s = indiciName.split("PATTERN#");
                if(s.length < 2 || s[1].equals(""))
                  continue;
                String selectedPattern = s[1];
                Pattern r = Pattern.compile(selectedPattern.replace("*", ".*"));
                if(r.matcher((commonIndiciesList.get(index)).split(RuleUtility.vectorSeperator)[selectedIndiciesSize-1]).matches())
                  hashSetSpecifiedIndicies.add((commonIndiciesList.get(index)).split(RuleUtility.vectorSeperator)[selectedIndiciesSize]);
                    
                continue;
              }
              
              // A plain entry must equal the current-level name exactly before the next-level name
              // is added to the set.
              if(indiciName.equals((commonIndiciesList.get(index)).split(RuleUtility.vectorSeperator)[selectedIndiciesSize-1]))
                hashSetSpecifiedIndicies.add((commonIndiciesList.get(index)).split(RuleUtility.vectorSeperator)[selectedIndiciesSize]);
            }
          }
        }
        // The set is written even when it is empty, so a selection matching no vector replies with
        // an empty indices list.
        setSpecifiedIndiciesList(hashSetSpecifiedIndicies, ruleRequestDTOObj);   
      }
      else if(selectedIndiciesSize > vectorMetaData.get(0).split(RuleUtility.vectorSeperator).length)
      {
        // More selection lists than vector levels: the last list is not used as a level, the
        // vectors are filtered on the rest, and full vector names are returned sorted. With
        // three-level vectors and four lists, three levels are filtered. When the count equals the
        // depth, neither branch runs and arrIndicesList is left as sent.
        ArrayList<String> commonIndiciesList = getCommonIndiciesList(selectedIndiciesSize - 1, vectorMetaData, arrSelectedIndicies);
        Collections.sort(commonIndiciesList);
        ruleRequestDTOObj.setArrIndicesList(commonIndiciesList);
      }
    }
    catch(Exception e)
    {
      // Errors such as an empty vector list, where get(0) fails, are logged and leave
      // arrIndicesList as it was before this call.
      logger.error("Method ended. exception is : ", e);
    }
  }
  
  /**
   * 
   * @param mainIter
   * @param tempArr
   * @param arrSelectedIndicies
   * @return
   */
  private ArrayList<String> getCommonIndiciesList(int mainIter, ArrayList<String> tempArr, ArrayList<ArrayList<String>> arrSelectedIndicies)
  {
    // Starts from all vector names and narrows them level by level: pass i keeps vectors whose
    // level i matches any entry of selection list i. For A,X / A,Y / B,X with lists [[A],[X]] and
    // mainIter 2, pass 0 keeps A,X and A,Y and pass 1 keeps A,X.
    ArrayList<String>finalArr = tempArr; // Here default array.
    try
    {
      ArrayList<String> arrIndicies;
      // mainIter must not exceed the number of selection lists or the number of levels in each
      // vector name; either overrun throws and is handled by the catch below.
      for (int i = 0; i < mainIter; i++)
      {
        ArrayList<String> arrTempIndicies = new ArrayList<String>();
        for(int index = 0; index < finalArr.size(); index++)
        {
          arrIndicies = arrSelectedIndicies.get(i);
          for (String indiciName : arrIndicies)
          {
            // "ALL" keeps every vector at this level without comparing it.
            if (indiciName.equals("ALL")) 
            {
              arrTempIndicies.add(finalArr.get(index));
              continue;
            }
          
            if (indiciName.startsWith("PATTERN#")) 
            {
              String[] value = indiciName.split("PATTERN#");
              if (value.length < 2 || value[1].equals(""))
                continue;
              String selectedValue = value[1];
              Pattern r = Pattern.compile(selectedValue.replace("*", ".*"));
              // Compares the pattern against level i of the vector only, not the whole name.
              if (r.matcher(finalArr.get(index).split(RuleUtility.vectorSeperator)[i]).matches())
                arrTempIndicies.add(finalArr.get(index));

              continue;
            }
          
            // Exact equality on level i; vectors that match no entry of the list drop out.
            if (indiciName.equals(finalArr.get(index).split(RuleUtility.vectorSeperator)[i]))
              arrTempIndicies.add(finalArr.get(index));
          }
        }
        // The next pass works only on the survivors, so an empty result here makes all later
        // passes return empty.
        finalArr = arrTempIndicies;
      }
      return finalArr;
    }
    catch (Exception e)
    {
      // On any exception the list is cleared and returned, so callers see no indices rather than a
      // partial result.
      finalArr.clear();
      logger.error("Method ended. arrIndicies size : {}, exception is : {}", finalArr.size(), e);
      return finalArr;
    }
  }
  
  /**
   * 
   * @param hashSetSpecifiedIndicies
   * @param ruleRequestDTOObj2
   */
  private void setSpecifiedIndiciesList(HashSet<String> hashSetSpecifiedIndicies, AlertRulesReqDTO ruleRequestDTOObj2)
  {
    // Copies the set into a list and sorts it in natural string order, so "S10" comes before "S2",
    // before storing it as the indices list.
    ArrayList<String> arrIndicies = new ArrayList<String>(hashSetSpecifiedIndicies);
    Collections.sort(arrIndicies);
    ruleRequestDTOObj2.setArrIndicesList(arrIndicies);
  }
  
  /** 
   * 
   * @param ruleRequestDTOObj
   * @param arrrMetricInfo
   */
  private void setMetricGraphInformation(AlertRulesReqDTO ruleRequestDTOObj, ArrayList<MetricInformation> arrrMetricInfo)
  {
    // The first call adopts the caller's list object itself; later calls append only entries that
    // contains does not find.
    if(ruleRequestDTOObj.getArrMetricInfo() == null)
    {
      ruleRequestDTOObj.setArrMetricInfo(arrrMetricInfo);
    }
    else
    { 
      for(MetricInformation obj: arrrMetricInfo)
      {
        if(!(ruleRequestDTOObj.getArrMetricInfo().contains(obj))) 
          ruleRequestDTOObj.getArrMetricInfo().add(obj);
      }
    }
  }
  
  /**
   * 
   * @param ruleRequestDTOObj
   */
  private void getAllRule(AlertRulesReqDTO ruleRequestDTOObj)
  {
    try
    {
      // Takes both lists from the engine's getCopy methods and stores them in the reply.
      ArrayList<RuleDataDTO> tempArrRule = DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule();
      ArrayList<PredictionConfig> tempPredArrRule = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getCopyArrPredAlertRule();
      
      ruleRequestDTOObj.setArrRules(tempArrRule);
      ruleRequestDTOObj.setArrPredRules(tempPredArrRule);
      // Status 200 is set before the size checks, so empty rule lists still count as success and
      // only the message changes.
      ruleRequestDTOObj.setStatus(200);
      
      if(ruleRequestDTOObj.getArrRules().size() == 0 && ruleRequestDTOObj.getArrPredRules().size() == 0)  
        ruleRequestDTOObj.setMsg("Alert rule is not available.Please Add some rule(s).");
      else
        ruleRequestDTOObj.setMsg("All alert rule(s) loaded successfully.");
    }
    catch (Exception e)
    {
      logger.error("Exception: ", e);
    }
  }

  /**
   * 
   * @param ruleRequestDTOObj
   */
  private void getRule(AlertRulesReqDTO ruleRequestDTOObj)
  {
    try
    {
      // Returns normal rules only and leaves arrPredRules as sent; on an exception the status and
      // message are not set.
      ArrayList<RuleDataDTO> tempArrRule = DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule();
      ruleRequestDTOObj.setArrRules(tempArrRule);
      ruleRequestDTOObj.setStatus(200);
      
      if(ruleRequestDTOObj.getArrRules().size() == 0)  
        ruleRequestDTOObj.setMsg("Alert Rule is not available.Please Add some rule(s).");
      else
        ruleRequestDTOObj.setMsg("Alert rule(s) loaded successfully.");
    }
    catch (Exception e)
    {
      logger.error("Exception: ", e);
    }
  }
  
  /**
   * 
   * @param ruleRequestDTOObj
   */
  private void getPredRule(AlertRulesReqDTO ruleRequestDTOObj)
  {
    try
    {
      // Returns prediction rules only and leaves arrRules as sent.
      ArrayList<PredictionConfig> tempArrRule = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getCopyArrPredAlertRule();
      ruleRequestDTOObj.setArrPredRules(tempArrRule);
      ruleRequestDTOObj.setStatus(200);
      
      if(ruleRequestDTOObj.getArrPredRules().size() == 0)  
        ruleRequestDTOObj.setMsg("Prediction Rule is not available.Please Add some prediction rule(s).");
      else
        ruleRequestDTOObj.setMsg("Alert Prediction Rule(s) loaded successfully.");
    }
    catch (Exception e)
    {
      logger.error("Exception: ", e);
    }
  }
  
  /**
   * 
   * @param ruleRequestDTOObj
   * @param productKey
   */
  private void addRule(AlertRulesReqDTO ruleRequestDTOObj, String productKey)
  {
    ArrayList<RuleDataDTO> tempArrRule = null;
    AlertExRuleManageDTO objAlertExRuleManageDTO = new AlertExRuleManageDTO();
    // The engine receives the request type as the operation type, 0 for add, together with the
    // user name.
    objAlertExRuleManageDTO.setOperationType(ruleRequestDTOObj.getReqType());
    objAlertExRuleManageDTO.setUserName(ruleRequestDTOObj.getUserName());
    // Only the first rule in arrRules is added; with an empty or null list this line throws, and
    // nothing in this method catches it.
    objAlertExRuleManageDTO.setRuleDataDTO(ruleRequestDTOObj.getArrRules().get(0));
    // The engine reports the outcome through the DTO: isStatus, the assigned rule id and a message
    // buffer.
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);
    
    if(objAlertExRuleManageDTO.isStatus())
    {
      tempArrRule = DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule();
      // The engine's full rule list is written, not just the new rule. When the write fails, the
      // engine keeps the rule but the client receives 400 with "Rule is not saved at server."
      if(RuleUtility.writeRuleInFile(tempArrRule ))
      {
        ArrayList<RuleDataDTO> clienttempArrRule = new ArrayList<>();
        // The reply holds only the added rule, looked up with the id the engine assigned, so the
        // client sees the rule as the engine stored it.
        clienttempArrRule.add(DashboardServerStartup.mcAlertEngine.getCopyOfSingleRule(objAlertExRuleManageDTO.getRuleId()));
        
        StringBuilder strBuf =  new StringBuilder();
        ruleRequestDTOObj.setArrRules(clienttempArrRule);
        ruleRequestDTOObj.setStatus(200);
        ruleRequestDTOObj.setMsg("Rule is added successfully.");
        // Builds audit text such as Rule "CPU High" is Added. from the name of the rule DTO that
        // was sent to the engine.
        strBuf.append("Rule ").append("\"").append(objAlertExRuleManageDTO.getRuleDataDTO().getName()).append("\"").append(" is ").append("Added").append(".");
        // Logged under the rule-creation activity with the request's user name and product key,
        // and only after the file write succeeded.
        CavAuditLogger.log(3, ruleRequestDTOObj.getUserName(), productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_CREATION.getActivityName(), strBuf.toString());
      }
      else
      {
        ruleRequestDTOObj.setStatus(400);
        ruleRequestDTOObj.setMsg("Rule is not saved at server.");
      }
    }
    else
    {
      // The engine's message is copied only when it supplied a buffer; otherwise the client's own
      // msg stays in the reply alongside status 400.
      ruleRequestDTOObj.setStatus(400);
      if(objAlertExRuleManageDTO.getMessageBuffer() != null)
        ruleRequestDTOObj.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
    }
  }
   
  /**
   * This method used to updated the rule Info. for UI format.
   * @param ruleRequestDTOObj
   * @param tempArrRule
   */
  private void updateRuleForClient(AlertRulesReqDTO ruleRequestDTOObj, ArrayList<RuleDataDTO> tempArrRule)
  {
    // Prepares rules for the UI: clears each condition's common vector map and, for tier-level
    // rules (level 0) whose vectorMode is non-zero, replaces the tier list with the single entry
    // "Select Pattern". Null rules and null conditions are skipped.
    for(RuleDataDTO ruleDataDTO : tempArrRule)
    {   
      if(ruleDataDTO == null)
        continue;
      
      for(SeverityDTO severityDTO : ruleDataDTO.getSeverityList())
      {
        for(ConditionDTO conditionDTO : severityDTO.getConditionList())
        {
          if(conditionDTO == null)
            continue;
          
          // clear the condition's common vector map
          conditionDTO.setConditionCommonVectorMap(null);
        }
      }
      
      // Level 0 is the tier level; a non-zero vectorMode means tiers were picked by pattern, so
      // the UI is shown the "Select Pattern" entry instead of tier names.
      if(ruleDataDTO.getLevel() == 0 && ruleDataDTO.getVectorMode() != 0)
      { 
        // Replace existing tiers with 'Select Pattern'.
        ruleDataDTO.getTiers().clear();
        ruleDataDTO.getTiers().add("Select Pattern");
      }
    }
    ruleRequestDTOObj.setArrRules(tempArrRule);
  }
    
  /**
   * 
   * @param ruleRequestDTOObj
   * @param productKey
   */
  private void editRule(AlertRulesReqDTO ruleRequestDTOObj, String productKey)
  {
    ArrayList<RuleDataDTO> tempArrRule = null;
    AlertExRuleManageDTO objAlertExRuleManageDTO = new AlertExRuleManageDTO();
    objAlertExRuleManageDTO.setOperationType(ruleRequestDTOObj.getReqType());
    objAlertExRuleManageDTO.setUserName(ruleRequestDTOObj.getUserName());
    objAlertExRuleManageDTO.setRuleDataDTO(ruleRequestDTOObj.getArrRules().get(0));
    // The engine takes the id to edit from the one-element selectedRuleIds array, built from the
    // first rule in the request.
    int[] arrEdit = new int[1];
    arrEdit[0] = ruleRequestDTOObj.getArrRules().get(0).getRuleId();
    // The current name is read before the engine applies the edit, so updateJsonFileObject can log
    // a rename as old name to new name.
    String oldName = DashboardServerStartup.mcAlertEngine.getAlertRuleById(arrEdit[0]).getName();
    objAlertExRuleManageDTO.setSelectedRuleIds(arrEdit);
    // The engine applies the edited rule DTO to the selected id and reports the result through
    // isStatus and the message buffer.
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);
    if(objAlertExRuleManageDTO.isStatus())
    {
      tempArrRule = DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule();
      ArrayList<RuleDataDTO> clienttempArrRule = new ArrayList<>();
      clienttempArrRule.add(DashboardServerStartup.mcAlertEngine.getCopyOfSingleRule(arrEdit[0]));
      // Persists the engine's full list and audits under "Updated"; the name list is null, so
      // names are looked up again from the selected id after the edit.
      updateJsonFileObject(objAlertExRuleManageDTO, ruleRequestDTOObj, "Alert Rule Updated successfully.",
        "Alert Rule not Updated.", "Updated", productKey, null, tempArrRule, oldName);
      // The reply is replaced with the stored rule even when updateJsonFileObject has just set 400
      // because the file write failed.
      ruleRequestDTOObj.setArrRules(clienttempArrRule);
    }
    else
    {
      ruleRequestDTOObj.setStatus(400);
      if(objAlertExRuleManageDTO.getMessageBuffer() != null)
        ruleRequestDTOObj.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
    }
  }
  
  /**
   * 
   * @param ruleRequestDTOObj
   * @param productKey
   */
  private void deleteRule(AlertRulesReqDTO ruleRequestDTOObj, String productKey)
  {
    StringBuilder ruleNames = null;
    logger.trace("ruleRequestDTOObj : {}", ruleRequestDTOObj);
    
    // Prediction rules named in selectedPredRuleIds go to PredictionAlertReqHandler first, with
    // this same DTO, so anything it writes into the DTO comes before the normal-rule handling
    // below.
    if(ruleRequestDTOObj.getSelectedPredRuleIds() != null && ruleRequestDTOObj.getSelectedPredRuleIds().length > 0)
    {
      new PredictionAlertReqHandler().managePredictionRequest(ruleRequestDTOObj, productKey);
    }
    
    // With no normal rule ids, the DTO is returned as the prediction step left it.
    if(ruleRequestDTOObj.getSelectedRuleIds() == null || ruleRequestDTOObj.getSelectedRuleIds().length == 0)  
      return;
    
    AlertExRuleManageDTO objAlertExRuleManageDTO = new AlertExRuleManageDTO();
    objAlertExRuleManageDTO.setOperationType(ruleRequestDTOObj.getReqType());
    objAlertExRuleManageDTO.setUserName(ruleRequestDTOObj.getUserName());
    objAlertExRuleManageDTO.setSelectedRuleIds(ruleRequestDTOObj.getSelectedRuleIds());
    
    // Rule names are gathered before the engine processes the delete, while the rules can still be
    // looked up by id; they are passed on as the audit name list.
    for(int ruleId :objAlertExRuleManageDTO.getSelectedRuleIds())
    {
      if(ruleNames == null)
      {
        ruleNames = new StringBuilder();
        ruleNames.append(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getName());
      }
      else
      {
        ruleNames.append(", ").append(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getName());
      }
    }
    
    // The engine deletes every id in selectedRuleIds in one request.
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);
    if(objAlertExRuleManageDTO.isStatus())
    {
      // The list written to file is taken after the delete, so it holds only the remaining rules.
      updateJsonFileObject(objAlertExRuleManageDTO, ruleRequestDTOObj, "Alert Rule deleted successfully.",
        "Alert Rule not Deleted.", "Deleted", productKey, ruleNames, 
        DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule(), null);
    }
    else
    {
      // Sets 400; the branch on the current message either sets the failure text or appends it
      // after the earlier message with ";".
      ruleRequestDTOObj.setStatus(400);
      
      if(ruleRequestDTOObj.getMsg() == "")
        ruleRequestDTOObj.setMsg("Rule not deleted due to some error occurred on server.");
      else
        ruleRequestDTOObj.setMsg(ruleRequestDTOObj.getMsg() + ";" + "Rule not deleted due to some error occurred on server.");
    }
  }
  
  /**
   * 
   * @param ruleRequestDTOObj
   * @param productKey
   */
  private void activeRule(AlertRulesReqDTO ruleRequestDTOObj, String productKey)
  {
    // Prediction ids are enabled first through PredictionAlertReqHandler, with this same DTO.
    if(ruleRequestDTOObj.getSelectedPredRuleIds() != null && ruleRequestDTOObj.getSelectedPredRuleIds().length > 0)
    {  
      new PredictionAlertReqHandler().managePredictionRequest(ruleRequestDTOObj, productKey);
    }
    
    // Normal rules to enable come from arrRules; an empty or null list ends here with whatever the
    // prediction step produced.
    if(ruleRequestDTOObj.getArrRules() == null || ruleRequestDTOObj.getArrRules().size() == 0)  
      return;
    
    ArrayList<Integer> ruleIdList = new ArrayList<>();
    AlertExRuleManageDTO objAlertExRuleManageDTO = new AlertExRuleManageDTO();
    objAlertExRuleManageDTO.setOperationType(ruleRequestDTOObj.getReqType());
    objAlertExRuleManageDTO.setUserName(ruleRequestDTOObj.getUserName());
    
    // Only the rule ids are taken from the sent rules; their other fields are not passed to the
    // engine.
    for(RuleDataDTO ruleDataDTO : ruleRequestDTOObj.getArrRules())
      ruleIdList.add(ruleDataDTO.getRuleId());
    
    // ArrayUtils.toPrimitive unboxes the collected ids into the int[] that the engine reads.
    objAlertExRuleManageDTO.setSelectedRuleIds(ArrayUtils.toPrimitive(ruleIdList.toArray(new Integer[ruleIdList.size()])));
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);
    
    // The file write and audit happen only when the engine reports success.
    if(objAlertExRuleManageDTO.isStatus())
    {
      updateJsonFileObject(objAlertExRuleManageDTO, ruleRequestDTOObj, "Alert Rule Enabled Successfully.", "Alert Rule not Enabled.",
        "Enabled", productKey, null, DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule(), null);
      
      // On success the sent rules are replaced, in the same id order, with the engine's current
      // versions, so the reply shows their enabled state.
      ruleRequestDTOObj.getArrRules().clear();
      for(Integer intRule: ruleIdList)
        ruleRequestDTOObj.getArrRules().add(DashboardServerStartup.mcAlertEngine.getCopyOfSingleRule(intRule));
    }
    else
    {
      // Sets 400 and either sets the failure text or appends it after the earlier message with
      // ";".
      ruleRequestDTOObj.setStatus(400);
      
      if(ruleRequestDTOObj.getMsg() == "")
        ruleRequestDTOObj.setMsg("Rule not deleted due to some error occurred on server.");
      else
        ruleRequestDTOObj.setMsg(ruleRequestDTOObj.getMsg() + ";" + "Rule not deleted due to some error occurred on server.");
    }
  }
  
  /**
   * 
   * @param ruleRequestDTOObj
   * @param productKey
   */
  private void inactiveRule(AlertRulesReqDTO ruleRequestDTOObj, String productKey)
  {
    if(ruleRequestDTOObj.getSelectedPredRuleIds() != null && ruleRequestDTOObj.getSelectedPredRuleIds().length > 0)
    {  
      new PredictionAlertReqHandler().managePredictionRequest(ruleRequestDTOObj, productKey);
    }
    
    if(ruleRequestDTOObj.getArrRules() == null || ruleRequestDTOObj.getArrRules().size() == 0)  
      return;
    
    ArrayList<Integer> ruleIdList = new ArrayList<>();
    AlertExRuleManageDTO objAlertExRuleManageDTO = new AlertExRuleManageDTO();
    objAlertExRuleManageDTO.setOperationType(ruleRequestDTOObj.getReqType());
    objAlertExRuleManageDTO.setUserName(ruleRequestDTOObj.getUserName());
    
    // Collects each sent rule's id and marks that request object disabled; the engine receives
    // only the ids.
    for(RuleDataDTO ruleDataDTO : ruleRequestDTOObj.getArrRules())
    {      
      ruleIdList.add(ruleDataDTO.getRuleId());
      ruleDataDTO.setEnable(false);
    }
    
    objAlertExRuleManageDTO.setSelectedRuleIds(ArrayUtils.toPrimitive(ruleIdList.toArray(new Integer[ruleIdList.size()])));
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);
    
    
    if(objAlertExRuleManageDTO.isStatus())
    {    
      // Unlike enabling, a successful disable leaves arrRules as the client sent it, apart from
      // the enable flags set above.
      updateJsonFileObject(objAlertExRuleManageDTO, ruleRequestDTOObj, "Alert Rule Disabled Successfully.",
        "Alert Rule not Disabled.", "Disabled", productKey, null, DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule(), null); 
    }
    else
    {
      ruleRequestDTOObj.setStatus(400);
      
      if(ruleRequestDTOObj.getMsg() == "")
        ruleRequestDTOObj.setMsg("Rule not deleted due to some error occurred on server.");
      else
        ruleRequestDTOObj.setMsg(ruleRequestDTOObj.getMsg() + ";" + "Rule not deleted due to some error occurred on server.");
    }
  }
  
  /**
   * 
   * @param objAlertExRuleManageDTO
   * @param ruleRequestDTOObj
   * @param succesMsg
   * @param failMsg
   * @param operationName
   * @param productKey
   * @param sb
   * @param tempArrRule
   * @param oldName
   */
  private void updateJsonFileObject(AlertExRuleManageDTO objAlertExRuleManageDTO, AlertRulesReqDTO ruleRequestDTOObj, String succesMsg, String failMsg,
    String operationName, String productKey, StringBuilder sb, ArrayList<RuleDataDTO> tempArrRule, String oldName)
  {
    StringBuilder deletedNames = null;
    
    // Persisting comes first: status 200, the success message and the audit entry all depend on
    // writeRuleInFile returning true.
    if(RuleUtility.writeRuleInFile(tempArrRule))
    {
      StringBuilder strBuf =  new StringBuilder();
      ruleRequestDTOObj.setStatus(200);
      
      // The success text is either set alone or appended after an earlier message, such as one
      // from the prediction step, separated by ";".
      if(ruleRequestDTOObj.getMsg() == "")
        ruleRequestDTOObj.setMsg(succesMsg);
      else
        ruleRequestDTOObj.setMsg(ruleRequestDTOObj.getMsg() + ";" + succesMsg);
      
      // With no name list from the caller, names are looked up now from the selected ids, after
      // the engine has already applied the change; deleteRule passes its names in because deleted
      // rules can no longer be found.
      if(sb == null)
      {
        for(int ruleId :objAlertExRuleManageDTO.getSelectedRuleIds())
        {
          if(deletedNames == null)
          {
            deletedNames = new StringBuilder();
            deletedNames.append(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getName());
          }
          else
          {
            deletedNames.append(", ").append(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getName());
          }
        }
      }
      else
      {
        deletedNames = sb;
      }
      
      // oldName is non-null only for edits; if the stored name now differs, the text reads Rule
      // "Old" is updated as "New" successfully.
      if(oldName != null && !(oldName.equals(DashboardServerStartup.mcAlertEngine.getAlertRuleById(objAlertExRuleManageDTO.getSelectedRuleIds()[0]).getName())))
      {
        //When Alert rule name is update then log goes on update activity.
        strBuf.append("Rule ").append("\"").append(oldName).append("\"").append(" is updated as ")
        .append("\"").append(DashboardServerStartup.mcAlertEngine.getAlertRuleById(objAlertExRuleManageDTO.getSelectedRuleIds()[0]).getName())
        .append("\"").append(" successfully.");
      }
      else
      {
        // Otherwise the text names all affected rules, for example Rule "R1, R2" is Deleted.
        strBuf.append("Rule ").append("\"").append(deletedNames).append("\"").append(" is ").append(operationName).append(".");
      }
      
      // operationName is compared with == against string literals; this matches because the
      // callers in this class pass the same literals, which Java interns. A name matching none of
      // the four writes no audit entry.
      if(operationName == "Updated")
      {
        CavAuditLogger.log(3, ruleRequestDTOObj.getUserName(), productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"),
        ActivityName.ALERT_RULE_MODIFICATION.getActivityName(), strBuf.toString());
      }
      else if(operationName == "Deleted")
      {
        CavAuditLogger.log(3, ruleRequestDTOObj.getUserName(), productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"),
        ActivityName.ALERT_RULE_DELETION.getActivityName(), strBuf.toString());
      }
      else if(operationName == "Enabled")
      {
        CavAuditLogger.log(3, ruleRequestDTOObj.getUserName(), productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"),
        ActivityName.ALERT_RULE_ENABLED.getActivityName(), strBuf.toString());
      }
      else if(operationName == "Disabled")
      {
        CavAuditLogger.log(3, ruleRequestDTOObj.getUserName(), productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"),
        ActivityName.ALERT_RULE_DISABLED.getActivityName(), strBuf.toString());
      }
    }
    else
    {
      // On a failed write the status is 400 and failMsg replaces any earlier message instead of
      // being appended.
      ruleRequestDTOObj.setStatus(400);
      ruleRequestDTOObj.setMsg(failMsg);
    }
  }

  /**
   * This method is used to download Alert Report.
   * @param reqDataDTO 
   * @param responseData 
   * @return 
   */
  public String downloadAlertReport(DownloadAlertDTO reqDataDTO, String responseData)
  {
    try
    {
      // Start time for the two timing log lines below.
      long time = System.currentTimeMillis();
      int testRunNum = reqDataDTO.getTestRun();
      String fileFormat = reqDataDTO.getFileFormat();
      String productType = reqDataDTO.getProductType();
      String prefix = reqDataDTO.getFilePrefix();
      String fileName = reqDataDTO.getHeader();
      ArrayList<String> arrHeaderContent = reqDataDTO.getHeadercontent();
      // The header defaults to the client's column labels; the history branch replaces it with
      // filter summary lines.
      String header[] = arrHeaderContent.toArray(new String[arrHeaderContent.size()]);
  
      logger.trace("method called. testRunNum : {}, productType : {}, fileFormat : {}", testRunNum, productType, fileFormat);

      ArrayList<String[][]> dataArr = new ArrayList<String[][]>();
      ArrayList<ArrayList<String>> alignRowArr = new ArrayList<>();
      String[][] table = null;
      ArrayList<String> arrTableName = null;
      ArrayList<String> alignCell = new ArrayList<>();
      ArrayList<Integer> heightCell = new ArrayList<>();
      ArrayList<Integer> widthCell = new ArrayList<>();
      ArrayList<Integer> fontSizeCell = new ArrayList<>();
 
      // callFrom selects the table builder: five screen names share the active-alert builder,
      // "alertHistory" and "rule" have their own, and any other value goes to the baseline
      // builder.
      if(reqDataDTO.getCallFrom().equals("activeAlert") || reqDataDTO.getCallFrom().equals("alertMaintenance") || reqDataDTO.getCallFrom().equals("alertPolicy") || 
        reqDataDTO.getCallFrom().equals("alertAction") || reqDataDTO.getCallFrom().equals("alertBaseline"))
      {
        // arrTableName is still null here and is passed through unused by the active-alert
        // builder.
        downloadActiveAlertReport(reqDataDTO, alignRowArr, arrTableName, alignCell, heightCell, widthCell, fontSizeCell);
      }
      else if(reqDataDTO.getCallFrom().equals("alertHistory"))
      {
        String arrFilterd, colFlag;
        ArrayList<String> arr = new ArrayList<String>();
        arrFilterd = reqDataDTO.getHistoryFilterd();
        colFlag = reqDataDTO.getColFlag();
        
        // The history filter summary and the column definitions arrive as JSON array strings.
        JSONParser parser = new JSONParser();
        JSONArray arrObj = (JSONArray)parser.parse(arrFilterd);
        JSONArray arr2Obj = (JSONArray)parser.parse(colFlag);
        ArrayList<ActiveAlertsDTO> arrActHisRecords = reqDataDTO.getArrActHisRecords();
        // Argument order matters: the column definitions (arr2Obj) go into the builder's arrObj
        // parameter and the filter summary (arrObj) into its arr2Obj parameter.
        getAlertFilterDetails(arrActHisRecords, arr2Obj, alignRowArr, arrObj, arr, arrTableName, alignCell, heightCell, widthCell, fontSizeCell);
        // The filter lines built by getAlertFilterDetails become the document header in place of
        // the column labels.
        header = arr.toArray(new String[arr.size()]);
        logger.warn("Time taken to craete download data: {}", System.currentTimeMillis()-time);
      }
      else if(reqDataDTO.getCallFrom().equals("rule"))
      {
        downloadAlertRuleReport(reqDataDTO, alignRowArr, arrTableName, alignCell, heightCell, widthCell, fontSizeCell);
      }
      else //for alert baseline
      {
        // Only this branch fills dataArr, as a sequence of small tables; the other builders fill
        // alignRowArr as a single table.
        downloadAlertBaselineReport(reqDataDTO, dataArr, arrTableName, alignCell);
      }
      
      // Added a dummy column for excel and word file coding
      String [][] emptySrNoTab = new String[dataArr.size()+1][1];
      // One "table" cell per baseline table plus one; for non-baseline reports dataArr is empty,
      // so this is a single row.
      for(int i = 0 ; i < emptySrNoTab.length; i++)
        emptySrNoTab[i][0] = "table";

      // Row 0 is the header row that every builder inserts at index 0, followed by one row per
      // record.
      table = new String[alignRowArr.size()][];
      int count = 0;
      for (ArrayList<String> row : alignRowArr)
      {
        table[count++] = row.toArray(new String[row.size()]);
      }
      
      String [] alignCellArr = alignCell.toArray(new String[alignCell.size()]);
      // The layout lists are unboxed into int arrays for the document writers.
      int [] heightCellArr = ArrayUtils.toPrimitive(heightCell.toArray(new Integer[heightCell.size()]));
      int [] widthCellArr = ArrayUtils.toPrimitive(widthCell.toArray(new Integer[widthCell.size()]));
      int [] fontSizeCellArr = ArrayUtils.toPrimitive(fontSizeCell.toArray(new Integer[fontSizeCell.size()]));
      
      // Empty table name list for the baseline report.
      ArrayList<String> arrSrList1D = new ArrayList<String>();
      ArrayList<String[]> arrSrList2D = new ArrayList<String[]>();
      // The header array is the only entry of this list, which is passed to the baseline form of
      // each writer.
      arrSrList2D.add(header);
      
      // Starts as the incoming responseData, so an unknown file format, or an exception before a
      // file is written, returns that value unchanged.
      String filePath = responseData;
      String headerTab = "";
      if(fileFormat.equalsIgnoreCase("WordFile"))
      {
        // Word takes its column widths from the widthCell list.
        WordDoc.setColWidth(widthCellArr, null);
        WordDoc.setTableCellAlignment(alignCellArr, null);
        if(reqDataDTO.getCallFrom().equals("baseline"))
        {
          // isForAlert is a static flag on the writer, switched on only for the duration of the
          // baseline call and reset right after it.
          WordDoc.isForAlert = true;
          filePath = WordDoc.generateWordDoc(fileName, prefix, "", dataArr, arrSrList1D, arrSrList2D, emptySrNoTab, null, headerTab);
          WordDoc.isForAlert = false;
        }
        else
        {
          // The column count comes from the header row; an empty table makes table[0] throw, and
          // the catch then returns responseData unchanged.
          filePath =  WordDoc.generateWordDoc(fileName, prefix, "", header, "", table, table[0].length, "", null, "", (String[][]) null, 0, "", "");
        }
      }
      else if(fileFormat.equalsIgnoreCase("ExcelFile"))
      {
        // Excel takes its column widths from the fontSizeCell list, not widthCell.
        Excel.setColWidth(fontSizeCellArr, null);
        Excel.setTableCellAlignment(alignCellArr, null);
        if(reqDataDTO.getCallFrom().equals("baseline"))
        {
          Excel.isForAlert = true;
          filePath = Excel.generateExcel(fileName, prefix, "", dataArr, arrSrList1D, arrSrList2D, emptySrNoTab, null, headerTab, false);
          Excel.isForAlert = false;
        }
        else
        {
          // The Excel single-table call takes the header, rows and column count like Word's, but
          // with its own argument list.
          filePath =  Excel.generateExcel(fileName, prefix, "", header, table, table[0].length, "", null, (String[][]) null, 0, "", "");
        }
      }
      else if(fileFormat.equalsIgnoreCase("PDFFile"))
      {
        // PDF takes its column widths from the heightCell list.
        PDF.setColWidth(heightCellArr, null);
        PDF.setTableCellAlignment(alignCellArr, null);
        if(reqDataDTO.getCallFrom().equals("baseline"))
        {
          PDF.isForAlert = true;
          filePath = PDF.generatePDF(fileName, prefix, "", dataArr, arrSrList1D, arrSrList2D, emptySrNoTab, null, headerTab, true);
          PDF.isForAlert = false;
        }
        else
        {
          filePath =  PDF.generatePDF(fileName, prefix, "", header, "", table, table[0].length, "", null, "", (String[][]) null, 0, "", "");
        }
      }
      logger.warn("Time taken to generate Excel: {}", System.currentTimeMillis()-time);
      // On success the path of the generated file is returned.
      responseData = filePath;
    }
    catch(Exception e)
    { 
      // Exceptions are only logged; the method then returns responseData as it was passed in.
      logger.error("Exception: ", e);
    }  
    
    return responseData;
  }

  /**
   * 
   * @param reqDataDTO
   * @param alignRowArr
   * @param arrTableName
   * @param alignCell
   * @param heightCell
   * @param widthCell
   * @param fontSizeCell
   */
  private void downloadActiveAlertReport(DownloadAlertDTO reqDataDTO, ArrayList<ArrayList<String>> alignRowArr, ArrayList<String> arrTableName, ArrayList<String> alignCell, ArrayList<Integer> heightCell, ArrayList<Integer> widthCell, ArrayList<Integer> fontSizeCell)
  { 
    try
    {
      String activeAlert, colFlag, cell = null;
      activeAlert = reqDataDTO.getActiveAlertData();
      colFlag = reqDataDTO.getColFlag();
      long ruleType = 0;
      
      JSONParser parser = new JSONParser();
      // arrObj holds one JSON object per alert row; arr2Obj holds the chosen columns, each with a
      // "key" into the row and a display "value".
      JSONArray arrObj = (JSONArray)parser.parse(activeAlert);
      JSONArray arr2Obj = (JSONArray)parser.parse(colFlag);

      // Serial numbers start at 1 and go into the first cell of each row, under the "#" header
      // added below.
      long serialNo = 1;
      for(Iterator it1 = arrObj.iterator(); it1.hasNext();)
      {
        JSONObject jobj1 = (JSONObject)it1.next();
        ArrayList<String> arr = new ArrayList<String>();
        
        // With no columns chosen, no data rows are built; only the header row, which is then
        // empty, is added at the end.
        if(arr2Obj.size() <= 0)
          continue;

        // Serial number column.
        arr.add(serialNo + "");
        for(Iterator it2 = arr2Obj.iterator(); it2.hasNext();)
        {
          cell = "";
          JSONObject jobj2 = (JSONObject)it2.next();
          String key = (String)jobj2.get("key");
          
          // json-simple parses whole numbers as Long, which is why ruleType is cast to long.
          if(key.equals("ruleType"))
            ruleType = (long)jobj1.get(key);
          
          if(key == null)
            continue;
          else if(key.equals("ruleType"))
          {
            // 0 prints as "Tier"; any other value prints as "Individual".
            if(ruleType == 0)
              arr.add("Tier");
            else
              arr.add("Individual");
          }
          else if(key.equals("scheduleType"))
          {
            // scheduleType 1 prints "Effective"; any other number prints "Ineffective".
            int startStop = Integer.parseInt(jobj1.get(key).toString());
            if(startStop == 1)
              arr.add("Effective");
            else
              arr.add("Ineffective");
          }
          else if((reqDataDTO.getCallFrom().equals("alertPolicy") && (key.equals("ruleList") || key.equals("enable"))) || 
            ((reqDataDTO.getCallFrom().equals("alertAction")) && (key.equals("actionInfo"))))
          {
              // On the policy screen, ruleList and enable are formatted; on the action screen,
              // actionInfo is summarised by getActionInfo. Other keys fall through to the raw
              // value below.
              if(key.equals("ruleList"))
              {
                JSONArray jsArray = new JSONArray();
                if(jobj1.get(key) != null)
                 jsArray = (JSONArray)parser.parse(jobj1.get(key).toString());
                
                // A missing or empty rule list prints "All"; otherwise rule names are joined with
                // ", ".
                if(jsArray.size() <= 0)
                  arr.add("All");
                else
                {                
                  StringBuilder ruleName = new StringBuilder();
                
                  for(Iterator it3 = jsArray.iterator(); it3.hasNext();)
                  {
                    JSONObject jobj3 = (JSONObject)it3.next();
                
                    if(ruleName.length() == 0)
                      ruleName.append(jobj3.get("name"));
                    else
                      ruleName.append(", ").append(jobj3.get("name"));
                  } 
                
                  arr.add(ruleName.toString());
                }
              }
              else if(key.equals("enable"))
              {
                // Only the exact text "true" prints "Enable".
                if(jobj1.get(key).toString().equals("true"))
                  arr.add("Enable");
                else
                  arr.add("Disable");
              }
              
              if((key.equals("actionInfo")) && reqDataDTO.getCallFrom().equals("alertAction"))
              {
                String actionInfo = getActionInfo(jobj1);
                arr.add(actionInfo);
              }
          }
          else
          {
            // A missing value prints as an empty cell, so every row keeps one cell per chosen
            // column.
            if(jobj1.get(key) != null)
              cell = jobj1.get(key).toString();
            arr.add(cell);
          }
        }
        alignRowArr.add(arr);
        serialNo++;
      }
        
        ArrayList<String> tempArrOfCheckBoxChooseName = new ArrayList<String>();
        
        // The "#" header and its layout values come first, so the layout lists line up with the
        // serial-number column.
        if(arr2Obj.size() > 0)
        {
          tempArrOfCheckBoxChooseName.add("#");
          alignCell.add("right");
          heightCell.add(3);
          widthCell.add(5);
          fontSizeCell.add(2000);
        }
        
        // One header label and one entry in each layout list per chosen column, in the same order
        // as the row cells.
        for(Iterator it = arr2Obj.iterator(); it.hasNext();)
        {
          JSONObject jobj = (JSONObject)it.next();
          String arrCheckBoxChooseNameVal = (String)jobj.get("value");
          tempArrOfCheckBoxChooseName.add(arrCheckBoxChooseNameVal);
          
          // Long text columns get the widest settings; the branches below group short codes, ids
          // and times, with a default for all other labels.
          if(arrCheckBoxChooseNameVal.equals("Rule Name") || arrCheckBoxChooseNameVal.equals("Alert Message") || arrCheckBoxChooseNameVal.equals("Condition Expression") ||arrCheckBoxChooseNameVal.equals("Indices") || arrCheckBoxChooseNameVal.equals("Schedule") || arrCheckBoxChooseNameVal.equals("Upcoming Maintenance Window") || arrCheckBoxChooseNameVal.equals("Description"))
          {
          alignCell.add("left");
          heightCell.add(18);
          widthCell.add(26);
          fontSizeCell.add(9000);
          }
          else if(arrCheckBoxChooseNameVal.equals("Dc") || arrCheckBoxChooseNameVal.equals("Alert Type") || arrCheckBoxChooseNameVal.equals("Alert Severity") || arrCheckBoxChooseNameVal.equals("Rule Type") || arrCheckBoxChooseNameVal.equals("Status") || arrCheckBoxChooseNameVal.equals("Schedule Type"))
          {
          alignCell.add("left");
          heightCell.add(8);
          widthCell.add(15);
          fontSizeCell.add(6000);
          }
          else if(arrCheckBoxChooseNameVal.equals("AlertID"))
          {
          alignCell.add("right");
          heightCell.add(8);
          widthCell.add(15);
          fontSizeCell.add(6000);
          }
          else if(arrCheckBoxChooseNameVal.equals("Alert Time") || arrCheckBoxChooseNameVal.equals("Alert Value") || arrCheckBoxChooseNameVal.equals("Source") || arrCheckBoxChooseNameVal.equals("Time Ago"))
          {
          alignCell.add("right");
          heightCell.add(15);
          widthCell.add(20);
          fontSizeCell.add(6000);
          }
          else
          {
          alignCell.add("left");
          heightCell.add(8);
          widthCell.add(10);
          fontSizeCell.add(4000);
          }
        }
        
        // The header row is inserted at index 0, ahead of the data rows.
        alignRowArr.add(0, tempArrOfCheckBoxChooseName);
    }
    catch(Exception e)
    {
      logger.error("Exception - ", e);
    }
   
  }
  
  /**
   * 
   * @param actionData
   * @return
   */
  public String getActionInfo(JSONObject actionData)
  {
    String actionInfo;
    StringBuilder sb = new StringBuilder();
    try
    {
      // actionTypeList has three slots: 0 notification, 1 diagnostics, 2 remediation; a value of 0
      // in a slot means no action of that kind. For example [1,4,0] gives "Notification- "
      // followed by the email receivers, then ", Diagnostics- Thread Dump(n)(i)".
      JSONArray jsArray = (JSONArray)new JSONParser().parse(actionData.get("actionTypeList").toString());
      
      for(int i = 0; i < 3; i++)
      {
        // A list shorter than three, or a value that is not a byte, throws; the catch keeps
        // whatever text was already built.
        byte actionType = Byte.parseByte(jsArray.get(i).toString());
        
        if(actionType == 0)
          continue;

        // Notification codes: 1 email receivers, 2 SMS receivers, 7 SNMP server and port, 10
        // extension name; other codes leave only the "Notification- " label.
        if(i == 0)
        {
          sb.append("Notification- ");
            
          if(actionType == 1)
            sb.append(actionData.get("emailReceiver").toString());
          else if(actionType == 2)
            sb.append(actionData.get("smsReceiver").toString());
          else if(actionType == 7)
          {
            JSONObject jsObj = (JSONObject)actionData.get("snmpSettings");
            sb.append("SNMP Trap(" + jsObj.get("snmpServer").toString() + ")(" + jsObj.get("port") + ")");
          }
          else if(actionType == 10)
            sb.append("Send Alert to extension(" + actionData.get("extensionName").toString() + ")");
        }

        if(i == 1)
        {
          // ", " is added only when earlier text exists, so a summary starting with diagnostics
          // has no leading comma.
          if(sb.length() > 0)
            sb.append(", ");
          
          sb.append("Diagnostics- ");
                
          // Diagnostic codes: 4 thread dump and 8 heap dump (count and interval), 9 CPU profiling
          // (interval), 6 TCP dump (interface).
          if(actionType == 4)
          {
            JSONObject jsObj = (JSONObject)actionData.get("alertThreadDumpDTO");
            sb.append("Thread Dump(" + jsObj.get("numExecute").toString() + ")(" + jsObj.get("interval").toString() +
              ")");
          }
          else if(actionType == 8)
          {
            JSONObject jsObj = (JSONObject)actionData.get("alertThreadDumpDTO");
            sb.append("Heap Dump(" + jsObj.get("numExecute").toString() + ")(" + jsObj.get("interval").toString() +
              ")");
          }
          else if(actionType == 9)
          {
            JSONObject jsObj = (JSONObject)actionData.get("alertThreadDumpDTO");
            sb.append("CPU Profiling(" + jsObj.get("interval").toString() + ")");
          }
          else if(actionType == 6)
          {
            JSONObject jsObj = (JSONObject)actionData.get("alertTcpDumpDTO");
            sb.append("TCP Dump(" + jsObj.get("interfaceName").toString() + ")"); 
          }
        }
        
        if(i == 2)
        {
          if(sb.length() > 0)
            sb.append(", ");
            
          sb.append("Remediation- ");
            
          // Only code 5, run script, is shown under remediation; other codes leave just the label.
          if(actionType == 5)
          {
            JSONObject jsObj = (JSONObject)actionData.get("runCommandAction");
            sb.append("Run Script(" + jsObj.get("scriptName").toString() + ")");
          }
        }
      }
    }
    catch(Exception e)
    {
      // On error the partial summary built so far is still returned below.
      logger.error("Exception: ", e);
    }
    
    actionInfo = sb.toString();
    return actionInfo;
  }

  /**
   * 
   * @param arrHistoryData
   * @param arrObj
   * @param dataArr
   * @param arr2Obj
   * @param ar
   * @param arrTableName
   * @param alignCell
   * @param heightCell
   * @param widthCell
   * @param fontSizeCell
   */
  public void getAlertFilterDetails(ArrayList<ActiveAlertsDTO> arrHistoryData, JSONArray arrObj, ArrayList<ArrayList<String>> dataArr, JSONArray arr2Obj, ArrayList<String> ar, ArrayList<String> arrTableName, ArrayList<String> alignCell, ArrayList<Integer> heightCell, ArrayList<Integer> widthCell, ArrayList<Integer> fontSizeCell)
  {
    try
    {
      // Counters for the summary lines: status and severity changes of alert events, other event
      // types, and alert types.
      int newCritical = 0, newMajor = 0, newInfo = 0, newMinor = 0, continuesMinor = 0, continuesMajor = 0, continuesCritical = 0, endedMinor = 0, endedMajor = 0, endedCritical = 0, upgradeMinorToMajor = 0,  upgradeMinorToCritical = 0, upgradeMajorToCritical = 0, downgradeCriticalToMajor = 0, downgradeCriticalToMinor = 0, downgradeMajorToMin = 0, forceClear = 0, clearedDueToRuleChange = 0, allAlertType = 0, capacity = 0, behavior = 0, other = 0, ruleTypeCount = 0, baselineCount = 0, alertSettingCount = 0, maintenanceCount = 0, tomcatCount = 0, noneCount = 0;
      
      int serialNo = 1;
      for(ActiveAlertsDTO obj : arrHistoryData)
      {
        String alertEventType = obj.getEventType();
        String alertStatus = obj.getStatus();
        String previousSeverity = obj.getPreviousSeverity();
        String alertSeverity = obj.getSeverity();
        String alertType = obj.getAlertType();
        byte ruleType = 0; 
        ArrayList<String> arr = new ArrayList<String>();
        arr.add(serialNo + "");
        // In this method arrObj is the column list (from the client's colFlag) and arr2Obj is the
        // filter summary list, as passed by downloadAlertReport.
        for(Iterator it1 = arrObj.iterator(); it1.hasNext();)
        {
          JSONObject jobj1 = (JSONObject)it1.next();
          String key = (String)jobj1.get("key");
          
          
        // ruleType is read from the record only for the ruleType column.
        if(key.equals("ruleType"))
          ruleType = obj.getRuleType();
            
          if(key == null)
            continue;
          else if(key.equals("ruleType"))
          {
            // 0 Tier, 1 Individual, 2 Custom; any other value prints "Prediction".
            if(ruleType == 0)
              arr.add("Tier");
            else if(ruleType == 1)
              arr.add("Individual");
            else if(ruleType == 2)
              arr.add("Custom");
            else
              arr.add("Prediction");
          }
          else if(key.equals("alertID"))
          {
            arr.add(obj.getAlertID() + "");
          }
          else if(key.equals("sourceMachine"))
          {
            arr.add(obj.getSourceMachine());
          }
          else if(key.equals("dc"))
          {
            arr.add(obj.getDc());
          }
          else if(key.equals("alertType"))
          {
            arr.add(obj.getAlertType());
          }
          else if(key.equals("severity"))
          {
            arr.add(obj.getSeverity()); 
          }
          else if(key.equals("status"))
          {
            arr.add(obj.getStatus());
          }
          else if(key.equals("ruleName"))
          {
            arr.add(obj.getRuleName());
          }
          else if(key.equals("alertMsg"))
          {
            arr.add(obj.getAlertMsg());
          }
          else if(key.equals("alertTime"))
          {
            arr.add(obj.getAlertTime());
          }
          else if(key.equals("vectorName"))
          {
            arr.add(obj.getVectorName());
          }
          else if(key.equals("alertValue"))
          {
            arr.add(obj.getAlertValue());
          }
          else if(key.equals("conditionInformation"))
          {
            arr.add(obj.getConditionInformation());
          }
        }

         // The row is added before counting, so each record gives exactly one row whatever its
         // event type.
         dataArr.add(arr);
         serialNo++;
         // Only "Alert" events are counted by status and severity; other event types each increase
         // a single counter.
         if(alertEventType.equals("Alert"))
         {
         if(alertStatus.equals("Started"))
         {
           if(alertSeverity.equals("Minor"))
             newMinor++; 
           else if(alertSeverity.equals("Major"))
             newMajor++;
           else if(alertSeverity.equals("Critical"))
             newCritical++;
           else if(alertSeverity.equals("Normal"))
             newInfo++;
         }
         else if(alertStatus.equals("Continues"))
         {
           if(alertSeverity.equals("Minor"))
             continuesMinor++; 
           else if(alertSeverity.equals("Major"))
             continuesMajor++;
           else if(alertSeverity.equals("Critical"))
             continuesCritical++;
         }  
         else if(alertStatus.equals("Ended"))
         {
           // Ended alerts are counted by their previous severity and only when the new severity is
           // "Normal".
           if(previousSeverity.equals("Minor") && alertSeverity.equals("Normal"))
             endedMinor++; 
           else if(previousSeverity.equals("Major") && alertSeverity.equals("Normal"))
             endedMajor++;
           else if(previousSeverity.equals("Critical") && alertSeverity.equals("Normal"))
             endedCritical++;
         }   
         else if(alertStatus.equals("Upgraded"))
         {
           // Upgrades and downgrades are counted by their previous-to-new severity pair; pairs not
           // listed are not counted.
           if(previousSeverity.equals("Minor") && alertSeverity.equals("Major"))
             upgradeMinorToMajor++; 
           else if(previousSeverity.equals("Minor") && alertSeverity.equals("Critical"))
             upgradeMinorToCritical++;
           else if(previousSeverity.equals("Major") && alertSeverity.equals("Critical"))
             upgradeMajorToCritical++;
         }   
         else if(alertStatus.equals("Downgraded"))
         {
           if(previousSeverity.equals("Major") && alertSeverity.equals("Minor"))
             downgradeMajorToMin++; 
           else if(previousSeverity.equals("Critical") && alertSeverity.equals("Minor"))
             downgradeCriticalToMinor++;
           else if(previousSeverity.equals("Critical") && alertSeverity.equals("Major"))
             downgradeCriticalToMajor++;
         }   
         else if(alertStatus.equals("ForceClear"))
           forceClear++;
         else if(alertStatus.equals("ClearDueToRuleChange"))
           clearedDueToRuleChange++;
         }
         else if(alertEventType.equals("Rule"))
           ruleTypeCount++;
         else if(alertEventType.equals("Baseline"))
           baselineCount++;
         else if(alertEventType.equals("Setting"))
           alertSettingCount++;
         else if(alertEventType.equals("Tomcat"))
           tomcatCount++;
         else if(alertEventType.equals("Maintenance"))
           maintenanceCount++;
         else if(alertEventType.equals("None"))
           noneCount++;

         // Alert type is counted for every record, whatever its event type.
         if(alertType.equals("Capacity"))
           capacity++;
         else if(alertType.equals("Behavior"))
           behavior++;
         else if(alertType.equals("Other"))
           other++;
      }
      
            
      // The combined "All" count is used only when all three types occur. Capacity 2, Behavior 1,
      // Other 0 shows "Capacity (2), Behavior (1)"; 2, 1, 1 shows "All (4)".
      if(capacity != 0 && behavior != 0 && other != 0)
        allAlertType = capacity + behavior + other;
      
      StringBuffer newalertSeverityCount = new StringBuffer();
      StringBuffer continuesalertCount = new StringBuffer();
      StringBuffer endedalertCount = new StringBuffer();
      StringBuffer upgradedCount = new StringBuffer();
      StringBuffer downgradedCount = new StringBuffer();
      StringBuffer forceClearCount = new StringBuffer();
      StringBuffer ruleChangeCount = new StringBuffer();
      StringBuffer eventTypeCount = new StringBuffer();
      StringBuffer alertTypeCount = new StringBuffer();
      
      // Each group lists non-zero counts in a fixed order, highest severity first, for example
      // "New Alerts: Critical (2), Minor (1)".
      if(newCritical != 0)
        uppendFilteredString(newalertSeverityCount, "New Alerts", "Critical", newCritical);
      if(newMajor != 0)
        uppendFilteredString(newalertSeverityCount, "New Alerts", "Major", newMajor);
      if(newMinor != 0)
        uppendFilteredString(newalertSeverityCount, "New Alerts", "Minor", newMinor);
      if(newInfo != 0)
        uppendFilteredString(newalertSeverityCount, "New Alerts", "Normal", newInfo);
      //--Continues---------------------------------------------------------------------------
      if(continuesCritical != 0)
      uppendFilteredString(continuesalertCount, "Continues Alert", "Critical", continuesCritical);
      if(continuesMajor != 0)
      uppendFilteredString(continuesalertCount, "Continues Alert", "Major", continuesMajor);
      if(continuesMinor != 0)
      uppendFilteredString(continuesalertCount, "Continues Alert", "Minor", continuesMinor);

      //--Ended------------------------------------------------------------------------------
      if(endedCritical != 0)
      uppendFilteredString(endedalertCount, "Ended Alerts", "Critical", endedCritical);
      if(endedMajor != 0)
      uppendFilteredString(endedalertCount, "Ended Alerts", "Major", endedMajor);
      if(endedMinor != 0)
      uppendFilteredString(endedalertCount, "Ended Alerts", "Minor", endedMinor);
      
      //--Upgraded------------------------------------------------------------------------------
      if(upgradeMinorToMajor != 0)
      uppendFilteredString(upgradedCount, "Upgraded Alerts", "Minor to Major", upgradeMinorToMajor);
      if(upgradeMinorToCritical != 0)
      uppendFilteredString(upgradedCount, "Upgraded Alerts", "Minor to Critical", upgradeMinorToCritical);
      if(upgradeMajorToCritical != 0)
      uppendFilteredString(upgradedCount, "Upgraded Alerts", "Major to Critical", upgradeMajorToCritical);
      //--Degraded-----------------------------------------------------------------------------------
      if(downgradeCriticalToMajor != 0)
      uppendFilteredString(downgradedCount, "Downgraded Alerts", "Critical to Major", downgradeCriticalToMajor);
      if(downgradeCriticalToMinor != 0)
      uppendFilteredString(downgradedCount, "Downgraded Alerts", "Critical to Minor", downgradeCriticalToMinor);
      if(downgradeMajorToMin != 0)
      uppendFilteredString(downgradedCount, "Downgraded Alerts", "Major to Minor", downgradeMajorToMin);
      
      //--ForceClear-----------------------------------------------------------------------------------
      if(forceClear != 0)
      uppendFilteredString(forceClearCount, "", "Force Clear", forceClear);
      
      //-ClearedDueToRuleChange-----------------------------------------------------------------------
      if(clearedDueToRuleChange != 0)
      uppendFilteredString(ruleChangeCount, "", "Cleared alerts due to rule changes", clearedDueToRuleChange);
      //------------------------------------------------------------------------------------------------------
      if(ruleTypeCount != 0)
      uppendFilteredString(eventTypeCount, "Advance Filter", "Rule Changes", ruleTypeCount);
      // Non-alert event counts form one line under "Advance Filter", each change type with its
      // count.
      if(baselineCount != 0)
      uppendFilteredString(eventTypeCount, "Advance Filter", "Baseline Changes", baselineCount);
      if(alertSettingCount != 0)
      uppendFilteredString(eventTypeCount, "Advance Filter", "Alert Setting Changes", alertSettingCount);
      if(maintenanceCount != 0)
      uppendFilteredString(eventTypeCount, "Advance Filter", "Maintenance Window Changes", maintenanceCount);
      if(tomcatCount != 0)
      uppendFilteredString(eventTypeCount, "Advance Filter", "Tomcat Changes", tomcatCount);
      if(noneCount != 0)
      uppendFilteredString(eventTypeCount, "Advance Filter", "Other Changes", noneCount);
      
      //---Alert Type-------------------------------------------------------------------------------------
      if(allAlertType != 0)
        uppendFilteredString(alertTypeCount, "Alert Type", "All", allAlertType);
      else
      {
        // Without "All", each non-zero type is listed separately under "Alert Type".
        if(capacity != 0)
        uppendFilteredString(alertTypeCount, "Alert Type", "Capacity", capacity);
        if(behavior != 0)
        uppendFilteredString(alertTypeCount, "Alert Type", "Behavior", behavior);
        if(other != 0)
        uppendFilteredString(alertTypeCount, "Alert Type", "Other", other);
      }
      
      // The severity line joins the groups in order: new, continues, ended, upgraded, downgraded,
      // force clear, rule change. Groups are appended with no separator between them.
      StringBuffer alertSeverityCount = new StringBuffer();
      if(!newalertSeverityCount.equals(""))
        alertSeverityCount.append(newalertSeverityCount);
      if(!continuesalertCount.equals(""))
        alertSeverityCount.append(continuesalertCount);
      if(!endedalertCount.equals(""))
        alertSeverityCount.append(endedalertCount);
      if(!upgradedCount.equals(""))
        alertSeverityCount.append(upgradedCount);
      if(!downgradedCount.equals(""))
        alertSeverityCount.append(downgradedCount);
      if(!forceClearCount.equals(""))
        alertSeverityCount.append(forceClearCount);
      if(!ruleChangeCount.equals(""))
        alertSeverityCount.append(ruleChangeCount);
      
      // Positions 2, 3 and 5 of the filter list are replaced by the computed severity, alert-type
      // and event-type lines; all other entries are copied as sent.
      if(arr2Obj != null)
      {
        for(int i = 0; i < arr2Obj.size(); i++)
        {
          // Position 2 is dropped when the client's entry is exactly "Alert Severity: " or when
          // there are no severity counts.
          if(i == 2)
          {
            if(!((String)arr2Obj.get(i)).equals("Alert Severity: ") && !(alertSeverityCount.toString().equals("")))
              ar.add("Alert Severity: " + alertSeverityCount.toString()); 
          }
          else if(i == 3)
          {
            ar.add(alertTypeCount.toString());
          }
          else if(i == 5)
          {
            ar.add(eventTypeCount.toString());
          }
          else
          {
            ar.add((String)arr2Obj.get(i)); 
          }
        }
      }
      
      // Unlike the active-alert builder, the "#" column is always added here, even when no columns
      // are chosen.
      ArrayList<String> tempArrOfCheckBoxChooseName = new ArrayList<String>();
      tempArrOfCheckBoxChooseName.add("#");
      alignCell.add("right");
      heightCell.add(3);
      widthCell.add(5);
      fontSizeCell.add(2000);

      // One header label and one entry in each layout list per column, in the same order as the
      // row cells.
      for(Iterator it = arrObj.iterator(); it.hasNext();)
      {
        JSONObject jobj = (JSONObject)it.next();
        String arrCheckBoxChooseNameVal = (String)jobj.get("value");
        tempArrOfCheckBoxChooseName.add(arrCheckBoxChooseNameVal);

        if(arrCheckBoxChooseNameVal.equals("Rule Name") || arrCheckBoxChooseNameVal.equals("Alert Message") || arrCheckBoxChooseNameVal.equals("Condition Expression") ||arrCheckBoxChooseNameVal.equals("Indices"))
        {
        alignCell.add("left");
        heightCell.add(18);
        widthCell.add(24);
        fontSizeCell.add(7000);
        }
        else if(arrCheckBoxChooseNameVal.equals("Dc") || arrCheckBoxChooseNameVal.equals("Alert Type") || arrCheckBoxChooseNameVal.equals("Alert Severity") || arrCheckBoxChooseNameVal.equals("Rule Type") || arrCheckBoxChooseNameVal.equals("Status"))
        {
        alignCell.add("left");
        heightCell.add(8);
        widthCell.add(10);
        fontSizeCell.add(4000);
        }
        else if(arrCheckBoxChooseNameVal.equals("AlertID"))
        {
        alignCell.add("right");
        heightCell.add(8);
        widthCell.add(10);
        fontSizeCell.add(4000);
        }
        else if(arrCheckBoxChooseNameVal.equals("Alert Time") || arrCheckBoxChooseNameVal.equals("Source") || arrCheckBoxChooseNameVal.equals("Time Ago"))
        {
        alignCell.add("right");
        heightCell.add(15);
        widthCell.add(20);
        fontSizeCell.add(4000);
        }
        else if(arrCheckBoxChooseNameVal.equals("Alert Value")) 
        {
        alignCell.add("left");
        heightCell.add(12);
        widthCell.add(10);
        fontSizeCell.add(4000);
        }
        else
        {
        alignCell.add("left");
        heightCell.add(8);
        widthCell.add(10);
        fontSizeCell.add(4000);
        }
      }
      // The header row goes in at index 0, ahead of the rows added in the loop.
      dataArr.add(0, tempArrOfCheckBoxChooseName);
    }
    catch(Exception e)
    { 
      logger.error("Exception: ", e);
    }
  }

  
  
  private void uppendFilteredString(StringBuffer sb, String alertCateg, String alertType, int alert)
  {
    // The first entry opens with its category, for example "New Alerts: Critical (2)"; later
    // entries add ", Major (1)". An empty category is written in the joined form even on the first
    // entry.
    if (sb.length() == 0 && alertCateg.length() != 0)
    {
      sb.append(alertCateg).append(": ").append(alertType).append(" (").append(alert).append(")");
    }
    else
    {
      sb.append(", ").append(alertType).append(" (").append(alert).append(")");
    }
  }
  
  /**
   * 
   * @param reqData
   * @param dataArr
   * @param arrTableName
   * @param alignCell
   */
  private void downloadAlertBaselineReport(DownloadAlertDTO reqData, ArrayList<String[][]> dataArr, ArrayList<String> arrTableName, ArrayList<String> alignCell)
  {
    // Uses the codehaus Jackson mapper to read the client's baseline JSON into nested maps and
    // lists.
    ObjectMapper mapper = new ObjectMapper();
    ArrayList<String> tableNames = new ArrayList<String>();
    String title = null;
    String baselineValue = null;
    String perDayValue = null;
    String currDayValue = null;
    int baselineTableRowSize = 0;
    int perDayTableRowSize = 0;
    
    try
    {
      //convert JSON string to map
      HashMap<String, ArrayList<Map>> baselineMap = mapper.readValue(reqData.getBaselineDataMap(), HashMap.class);
      
      // Each top-level key is used as a title prefix, and its value is a list of table maps, one
      // report block per map.
      for(Map.Entry<String, ArrayList<Map>> entry: baselineMap.entrySet()) 
      {
        ArrayList<Map> arr = new ArrayList<Map>();
        arr = entry.getValue();
        
        for(Map map: arr)
        {
          boolean hidePDBDData = false;
          String tableData = "";
          // The title is assembled as key, baselineName and indicesName in the order the map
          // yields them, for example "Rule1 (B1 : T1)".
          title =  entry.getKey() + " (";
          ArrayList<ArrayList<String>> baselineTableArr = new ArrayList<>();
          ArrayList<ArrayList<String>> perDayTableArr = new ArrayList<>();
          ArrayList<ArrayList<String>> currDayTableArr = new ArrayList<>();
          String baselineTable[][] = {};// baseline table
          String perDayTable[][] = {};// per Day table
          String currDayTable[][] = {};// curr Day table
          
          ArrayList<String> arrKey;
          // The column count comes from tableHeader and is used to pad data rows below.
          int columnSize = ((ArrayList)map.get("tableHeader")).size();
          
          for(Iterator it = map.entrySet().iterator(); it.hasNext();)
          { 
            Map.Entry pairs = (Map.Entry)it.next();
            
            // hidePDBDData true drops the baseline and per-day tables for this block, keeping only
            // the current-day table.
            if(((String)pairs.getKey()).equals("hidePDBDData"))
              hidePDBDData = (boolean)pairs.getValue();
            if(((String)pairs.getKey()).equals("baselineName"))
              title = title + pairs.getValue() + " : ";
            if(((String)pairs.getKey()).equals("indicesName"))
              title = title + pairs.getValue() + ")";

            if(((String)pairs.getKey()).equals("tableHeader"))
            {
              // The header labels form the first row of all three tables; the same list object is
              // shared by them.
              ArrayList<Map> arrMap = (ArrayList<Map>)pairs.getValue();
              
              arrKey = new ArrayList<String>();
              for(Map obj: arrMap)
              {
                for(Iterator it2 = obj.entrySet().iterator(); it2.hasNext();)
                { 
                  Map.Entry pairs2 = (Map.Entry)it2.next();
                  
                  if(((String)pairs2.getKey()).equals("header"))
                    arrKey.add((String)pairs2.getValue());
                }
              }
              // Added at index 0 so the header is first whichever position tableHeader takes in
              // the map iteration.
              baselineTableArr.add(0, arrKey);
              perDayTableArr.add(0, arrKey);
              currDayTableArr.add(0, arrKey);
            }

            // Only the baseline, per-day and current-day keys carry table data; every other key
            // has been handled above or is ignored.
            if(!((String)pairs.getKey()).equals("baselineData") && !((String)pairs.getKey()).equals("perDayData") && 
              !((String)pairs.getKey()).equals("currDayData"))
              continue;

            Map ruleDataMap = (Map<String, ArrayList<Map>>)pairs.getValue();       
            
            for(Iterator it1 = ruleDataMap.entrySet().iterator(); it1.hasNext();)
            { 
              Map.Entry pairs1 = (Map.Entry)it1.next();
              
              // Each data key maps to lists of nodes with "data" and "children", giving up to
              // three nesting levels.
              ArrayList<Map> arrMap = (ArrayList<Map>)pairs1.getValue();
              arrKey = new ArrayList<String>();
              
              for(Map map1: arrMap) //For Collection data like frontEnd,Backend List
              {
                for(Iterator it2 = map1.entrySet().iterator(); it2.hasNext();)
                { 
                  Map.Entry pairs2 = (Map.Entry)it2.next();
                  
                  if(((String)pairs2.getKey()).equals("data"))
                  {
                    Map ruleDataMapSub = (Map)pairs2.getValue();       

                    // A top-level node's values are followed by columnSize - 1 empty cells, so one
                    // value under a four-column header gives a row of 1 + 3 cells.
                    ArrayList<String> arr1 = new ArrayList<String>(columnSize);
                    for(Iterator it3 = ruleDataMapSub.entrySet().iterator(); it3.hasNext();)
                    { 
                      Map.Entry pairs3 = (Map.Entry)it3.next();
                      arr1.add((String)pairs3.getValue());
                    }
                    
                    for(int itr = 1; itr < columnSize; itr++)
                      arr1.add("");
                    
                    if(((String)pairs.getKey()).equals("baselineData"))
                      baselineTableArr.add(arr1); //Add Baseline data in table cell
                    else if(((String)pairs.getKey()).equals("perDayData"))
                      perDayTableArr.add(arr1); //Add PerDay data in table cell
                    else if(((String)pairs.getKey()).equals("currDayData"))
                      currDayTableArr.add(arr1); //Add curr Day data in table cell
                  }
                  else if(((String)pairs2.getKey()).equals("children")) //for children
                  {
                    ArrayList<Map> arrayMap1 = (ArrayList<Map>)pairs2.getValue();
                    
                    for(Map map2: arrayMap1)
                    {
                      for(Iterator it4 = map2.entrySet().iterator(); it4.hasNext();)
                      { 
                        Map.Entry pairs4 = (Map.Entry)it4.next();
                       
                        if(((String)pairs4.getKey()).equals("data"))
                        {
                          Map ruleDataMapSub = (Map)pairs4.getValue();
                          
                          ArrayList<String> arr1 = new ArrayList<String>();
                          for(Iterator it5 = ruleDataMapSub.entrySet().iterator(); it5.hasNext();)
                          { 
                            Map.Entry pairs5 = (Map.Entry)it5.next();
                            // Second-level rows add one "left" entry to the shared alignment list
                            // per value; this list accumulates over every table in the report.
                            alignCell.add("left");
                            arr1.add((String)pairs5.getValue());
                          }
                          
                          for(int itr = 1; itr < columnSize; itr++)
                            arr1.add("");
                          
                          if(((String)pairs.getKey()).equals("baselineData"))
                            baselineTableArr.add(arr1); //Add Baseline data in table cell
                          else if(((String)pairs.getKey()).equals("perDayData"))
                            perDayTableArr.add(arr1); //Add PerDay data in table cell
                          else if(((String)pairs.getKey()).equals("currDayData"))
                            currDayTableArr.add(arr1); //Add curr Day data in table cell
                        }
                        else if(((String)pairs4.getKey()).equals("children")) //for last children
                        {
                          ArrayList<Map> arrayLastChMap = (ArrayList<Map>)pairs4.getValue();

                          for(Map map3: arrayLastChMap)
                          {
                            int i = 0;
                            for(Iterator it6 = map3.entrySet().iterator(); it6.hasNext();)
                            { 
                              Map.Entry pairs6 = (Map.Entry)it6.next();
                              
                              Map rulelastChDataMap = (Map)pairs6.getValue();
                              
                              ArrayList<String> arr1 = new ArrayList<String>();
                              String strValue = "";
                              // Last-level rows start with two empty cells; the Date value fills
                              // index 1 and every other value is appended right-aligned. A row
                              // with a date and two values becomes ["", date, v1, v2].
                              arr1.add(strValue);
                              arr1.add(strValue);
                              alignCell.add(strValue);
                              
                              for(Iterator it7 = rulelastChDataMap.entrySet().iterator(); it7.hasNext();)
                              {
                                Map.Entry pairs7 = (Map.Entry)it7.next();

                                if(((String)pairs7.getKey()).equals("Date"))
                                {
                                  // This sets index 1 of the shared alignment list, the same
                                  // position for every table, not a position within this row.
                                  alignCell.set(1, "left");//index 1 holds the Date column
                                  arr1.set(1, (String)pairs7.getValue());
                                }
                                else
                                {
                                  alignCell.add("right");
                                  arr1.add((String)pairs7.getValue());
                                }
                              }
                              
                              if(((String)pairs.getKey()).equals("baselineData"))
                                baselineTableArr.add(arr1); //Add Baseline data in table cell
                              else if(((String)pairs.getKey()).equals("perDayData"))
                                perDayTableArr.add(arr1); //Add PerDay data in table cell
                              else if(((String)pairs.getKey()).equals("currDayData"))
                                currDayTableArr.add(arr1); //Add curr Day data in table cell
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }

          tableNames.add(title);

          baselineTable = new String[baselineTableArr.size()][];
          int count = 0;
          for (ArrayList<String> row : baselineTableArr)
          {
            baselineTable[count++] = row.toArray(new String[row.size()]);
          }
          
          perDayTable = new String[perDayTableArr.size()][];
          count = 0;
          for (ArrayList<String> row : perDayTableArr)
          {
            perDayTable[count++] = row.toArray(new String[row.size()]);
          }
          
          currDayTable = new String[currDayTableArr.size()][];
          count = 0;
          for (ArrayList<String> row : currDayTableArr)
          {
            currDayTable[count++] = row.toArray(new String[row.size()]);
          }
          
          // Each map adds its title, then "Baseline Data" and "Per Day Data" captions with their
          // tables unless hidden, then the "Current Day Data" caption and table.
          dataArr.add(new String[][]{{title}});
          
          if(!hidePDBDData)
          {
            dataArr.add(new String[][]{{"Baseline Data"}});
            dataArr.add(baselineTable);
            dataArr.add(new String[][]{{"Per Day Data"}});
            dataArr.add(perDayTable);
          }
          
          dataArr.add(new String[][]{{"Current Day Data"}});
          dataArr.add(currDayTable);
        }
      }
      
    }
    catch(Exception e)
    { 
      // Errors are printed to standard error only; the tables already added to dataArr are still
      // used by the caller.
      e.printStackTrace();
    }
  }

  /**
   * 
   * @param alertImportExport
   * @return
   */
  public AlertImportExportRequestDTO exportRule(AlertImportExportRequestDTO alertImportExport)
  {
    try
    {
      ExportImportPolicyActionDTO exportDTO = new ExportImportPolicyActionDTO();
      StringBuilder ruleName = new StringBuilder();
      
      // Rule names are joined with ", " for the reply, normal rules first and then prediction
      // rules.
      for(int i = 0; i < alertImportExport.getIdList().size(); i++)
      {
        // An unknown id returns no rule, so dto.getName() throws and the whole export ends in the
        // catch with "Exception : Unable to export rule".
        RuleDataDTO dto = DashboardServerStartup.mcAlertEngine.getCopyOfSingleRule(alertImportExport.getIdList().get(i));
        
        if(ruleName.length() == 0)
          ruleName.append(dto.getName());
        else
          ruleName.append(", ").append(dto.getName());
        
        if(exportDTO.getRuleList() == null)
          exportDTO.setRuleList(new ArrayList<RuleDataDTO>(0));
        
        exportDTO.getRuleList().add(dto);
      }
      
      for(int i = 0; i < alertImportExport.getIdPredList().size(); i++)
      {
        // Prediction configs are looked up by id and copied with copyPredConfig before being added
        // to the export.
        PredictionConfig dto = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().get(alertImportExport.getIdPredList().get(i)).copyPredConfig();
        
        if(ruleName.length() == 0)
          ruleName.append(dto.getName());
        else
          ruleName.append(", ").append(dto.getName());
        
        if(exportDTO.getPredRuleList() == null)
          exportDTO.setPredRuleList(new ArrayList<PredictionConfig>(0));
        
        exportDTO.getPredRuleList().add(dto);
      }
      
      // writing rule object in JSON file
      SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss'.json'");
      Date time = new Date();
      String timeStampStr = dateFormatter.format(time);
      String fileName = "alertRules_" + timeStampStr;
      // The file is always written under the work path's webapps/common folder, the same folder
      // local imports read from.
      String exportFilePath = Config.getWorkPath() + "/webapps/common/" + fileName;

      // When the JSON write fails, nothing is uploaded and the reply says "Error in creating file
      // for exporting".
      if(AlertUtility.writeObjectToJsonFile(exportDTO, exportFilePath))
      {
        alertImportExport.setElementImExported(ruleName.toString());
        
        // A local export returns only the file name in msg; otherwise the file is uploaded to the
        // given server and path, and the upload result sets the message and error flag.
        if(alertImportExport.getOperationFor() == AlertConstants.IMPORT_EXPORT_IN_LOCAL)
        {
          alertImportExport.setMsg(fileName);
          alertImportExport.setError(false);
        }
        else
        {
          if(AlertUtility.uploadFileIntoServer(alertImportExport.getServerIP(), exportFilePath, alertImportExport.getServerPath()))
          {
            alertImportExport.setMsg(fileName + " successfully uploaded to " + alertImportExport.getServerIP() + " at path " + alertImportExport.getServerPath());
            alertImportExport.setError(false);
          }
          else
          {
            alertImportExport.setMsg("Unable to export rules on given server");
            alertImportExport.setError(true);
          }
        }
      }
      else
      {
        alertImportExport.setMsg("Error in creating file for exporting");
        alertImportExport.setError(true);
      }
    }
    catch(Exception e)
    {
      logger.error("Exception in exporting rules: ", e);
      alertImportExport.setMsg("Exception : Unable to export rule");
      alertImportExport.setError(true);
    }
    
    return alertImportExport;
  }
  
  /**
   * 
   * @param alertImportExport
   * @return
   */
  public AlertImportExportRequestDTO importRule(AlertImportExportRequestDTO alertImportExport)
  {
    StringBuffer invalidTierAndVectorsName;
    StringBuilder ruleName;
    
    try
    {
      StringBuffer failNameBuffer = null;
      StringBuffer failBaselineBuffer = null;
      
      // get list of all existing rules
      ArrayList<RuleDataDTO> listOfExistingRules = DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule();
      List<PredictionConfig> listOfExistingPredRules = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getCopyArrPredAlertRule();
      // Names of existing normal and prediction rules, used to spot duplicates; the map values are
      // unused placeholders.
      HashMap<String, String> existingRuleNameHM = new HashMap<String, String>(); // names of all existing rules
      
      if(listOfExistingRules != null)
        for(RuleDataDTO rule : listOfExistingRules)
          existingRuleNameHM.put(rule.getName(), "");
      
      if(listOfExistingPredRules != null)
        for(PredictionConfig rule : listOfExistingPredRules)
          existingRuleNameHM.put(rule.getName(), "");
      
      String importedFilePath = alertImportExport.getImportPath();
      
      // A local import path is relative to webapps/common and must resolve inside it; a name such
      // as "../x.json" resolves outside and is refused.
      if(alertImportExport.getOperationFor() == AlertConstants.IMPORT_EXPORT_IN_LOCAL)
      {
        String commonDirPath = Config.getWorkPath() + "/webapps/common/";
        importedFilePath = commonDirPath + importedFilePath;
        
        if(!isInsideDir(new File(commonDirPath), new File(importedFilePath)))
        {
          logger.error("Alert Rule file is outside the import folder, so returning.");
          alertImportExport.setError(true);
          alertImportExport.setMsg("Invalid import file path.");
          return alertImportExport;
        }
      }
      
      File importFile = new File(importedFilePath);
      
      // A missing file returns an error that shows the absolute path that was tried.
      if(!importFile.exists())
      {
        logger.error("Alert Rule file doesn't exist, so returning.");
        alertImportExport.setError(true);
        alertImportExport.setMsg("File not available at '" + importFile.getAbsolutePath() + "'.");
        return alertImportExport;
      }
      
      invalidTierAndVectorsName = new StringBuffer();
      ruleName = new StringBuilder();
      failNameBuffer = new StringBuffer();
      failBaselineBuffer = new StringBuffer();
      
      // reading file and get rule objects from file
      RuleDataDTO[] rules = {};
      List<PredictionConfig> predRules = new ArrayList<>(0);
          
      ExportImportPolicyActionDTO dtoFromJson = new ExportImportPolicyActionDTO();
      
      try 
      {
          // Any read or parse failure returns the exception's message as the reply text, with
          // error set and copy cleared.
          dtoFromJson = (ExportImportPolicyActionDTO) AlertUtility.readJsonFileToObject(dtoFromJson, importedFilePath);
          
          if(dtoFromJson.getRuleList() != null)
            rules = dtoFromJson.getRuleList().toArray(new RuleDataDTO[dtoFromJson.getRuleList().size()]);
          
          if(dtoFromJson.getPredRuleList() != null)
             predRules = dtoFromJson.getPredRuleList();
          
          // A file with neither normal nor prediction rules is rejected as unreadable.
          if(rules.length <= 0 && predRules.size() <= 0)
          {
            alertImportExport.setError(true);
            alertImportExport.setCopy(false);
            alertImportExport.setMsg("Unable to read uploaded JSON file. Please verify JSON file");
            return alertImportExport;
          }
      }
      catch(Exception ex)
      {
          alertImportExport.setError(true);
          alertImportExport.setCopy(false);
          alertImportExport.setMsg(ex.getMessage());
          return alertImportExport;
      }

      // validation part for checking correctness in rules
      if(!alertImportExport.isCopy())
      {
        // First pass (copy false): rules are validated and nothing is imported yet. Validation
        // sets copy true when names already exist or baselines are missing, and collects those
        // names into the two buffers.
        if(!validationOfRule(rules, invalidTierAndVectorsName, alertImportExport, failNameBuffer, existingRuleNameHM, failBaselineBuffer))
        {
          alertImportExport.setMsg(invalidTierAndVectorsName.toString());
          alertImportExport.setError(true);
          return alertImportExport;
        }
        // Prediction rules are validated only after every normal rule has passed; the first
        // failure of either kind returns its message.
        if(!validationOfPredRule(predRules, invalidTierAndVectorsName, alertImportExport, failNameBuffer, existingRuleNameHM))
        {
          alertImportExport.setMsg(invalidTierAndVectorsName.toString());
          alertImportExport.setError(true);
          return alertImportExport;
        }
        
        // When conflicts were found, the method replies with copy true and error false and stops,
        // so the client can resend with copy true, which skips validation and goes straight to
        // importing.
        if(alertImportExport.isCopy())
        {
          String copyName;
          // Only duplicates gives "Rules - A, B are already present."; only missing baselines
          // gives "Baseline - B1 are not present."; both combine into one message.
          if(failBaselineBuffer.length() < 1)
            copyName = "Rules - " + failNameBuffer + " are already present.";
          else if(failNameBuffer.length() < 1)
            copyName = "Baseline - " + failBaselineBuffer + " are not present.";
          else
            copyName = "Rules - " + failNameBuffer + " are already present and Baseline - " + failBaselineBuffer + " are not present.";
          
          alertImportExport.setMsg(copyName);
          alertImportExport.setError(false);
          alertImportExport.setCopy(true);
          return alertImportExport;
        }
      }
      
      // import rules
      StringBuffer failRuleName = new StringBuffer();
      boolean isImportSuccess = true;
      boolean isPredImportSuccess = true;
      int importedRuleCount = 0;
      
      for(int i = 0; i < rules.length; i++)
      {
        boolean skipRule = false;
        // Name, message, recommendation and description are passed through
        // AlertUtility.getReplacesASCIIByChars before the rule is added.
        rules[i].setName(AlertUtility.getReplacesASCIIByChars(rules[i].getName()));
        rules[i].setMessage(AlertUtility.getReplacesASCIIByChars(rules[i].getMessage()));
        rules[i].setRecommendation(AlertUtility.getReplacesASCIIByChars(rules[i].getRecommendation()));
        rules[i].setRuleDescription(AlertUtility.getReplacesASCIIByChars(rules[i].getRuleDescription()));
        
        AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO();
        // Operation type 0 makes the engine add the rule as new.
        alertExRuleManageDTO.setOperationType((byte)0);
        alertExRuleManageDTO.setUserName(alertImportExport.getUserName());
        
        // Duplicate names are handled only in copy mode: with copyAllRules the rule is renamed,
        // otherwise it is skipped. Outside copy mode the engine receives the name unchanged.
        if((alertImportExport.isCopy()) && (existingRuleNameHM.containsKey(rules[i].getName())))
        {
          if(alertImportExport.isCopyAllRules())
          {
            // Tries suffixes from 1 upward; if "CPU" and "CPU_Copy_1" both exist, the rule becomes
            // "CPU_Copy_2". New names are not added to the map, so two imported rules are checked
            // only against names that existed before the import.
            int c = 1;
            while(true)
            {
              String renameRuleName = rules[i].getName() + "_Copy_" + c;
              
              if(!existingRuleNameHM.containsKey(renameRuleName))
              {
                rules[i].setName(renameRuleName);
                break;
              }
              c++;
            }
          }
          else
            continue;
        }
        
        // In copy mode, conditions with operators 0, 1 or 2, the ones validation requires a
        // baseline for, are checked against the baselines that exist now.
        if(alertImportExport.isCopy())
        {
          ArrayList<String> arrBaseline = DashboardServerStartup.mcAlertEngine.getBaselineContainer().getListOfBaselineName();

          OUTER:
            for(int severityCount = 0; severityCount < rules[i].getSeverityList().size(); severityCount++)
            {
              ArrayList<ConditionDTO> listOfConditionDTOFromJson = rules[i].getSeverityList().get(severityCount).getConditionList();

              for(int conditionCount = 0; conditionCount < listOfConditionDTOFromJson.size(); conditionCount++)
              {
                if(listOfConditionDTOFromJson.get(conditionCount) == null)
                  continue;

                if((listOfConditionDTOFromJson.get(conditionCount).getOperator() == 0) || (listOfConditionDTOFromJson.get(conditionCount).getOperator() == 1) || (listOfConditionDTOFromJson.get(conditionCount).getOperator() == 2))
                {
                  // A null baseline list, or a baseline that exists, keeps the condition as it is.
                  if((arrBaseline == null) || (arrBaseline.contains(listOfConditionDTOFromJson.get(conditionCount).getBaselineName())))
                    continue;

                  // With copyAllRules a missing baseline is replaced by "Default Baseline";
                  // otherwise the labelled break ends the scan and the whole rule is skipped.
                  if(alertImportExport.isCopyAllRules())
                  {
                    rules[i].getSeverityList().get(severityCount).getConditionList().get(conditionCount).setBaselineName("Default Baseline");
                  }
                  else
                  {
                    skipRule = true;
                    break OUTER;
                  }
                }
              }
            }

          if(skipRule)
            continue;
        }
         
        alertExRuleManageDTO.setRuleDataDTO(rules[i]);
        // Each rule is added on its own, so earlier successes stay in the engine when a later rule
        // fails.
        DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);

        if(alertExRuleManageDTO.isStatus())
        {
          importedRuleCount++;
          
          if(ruleName.length() == 0)
            ruleName.append(rules[i].getName());
          else
            ruleName.append(", ").append(rules[i].getName());
        }
        else
        {
          isImportSuccess = false;
          if(failRuleName.length() == 0)
            failRuleName.append(rules[i].getName());
          
          failRuleName.append(", ").append(rules[i].getName());
        }
      }
      
      // import prediction rules
      for(int i = 0; i < predRules.size(); i++)
      {
        predRules.get(i).setName(AlertUtility.getReplacesASCIIByChars(predRules.get(i).getName()));
        predRules.get(i).setMessage(AlertUtility.getReplacesASCIIByChars(predRules.get(i).getMessage()));
        predRules.get(i).setRecommendation(AlertUtility.getReplacesASCIIByChars(predRules.get(i).getRecommendation()));
        predRules.get(i).setPredDescription(AlertUtility.getReplacesASCIIByChars(predRules.get(i).getPredDescription()));
        
        if((alertImportExport.isCopy()) && (existingRuleNameHM.containsKey(predRules.get(i).getName())))
        {
          if(alertImportExport.isCopyAllRules())
          {
            int c = 1;
            while(true)
            {
              String renameRuleName = predRules.get(i).getName() + "_Copy_" + c;
              
              if(!existingRuleNameHM.containsKey(renameRuleName))
              {
                predRules.get(i).setName(renameRuleName);
                break;
              }
              c++;
            }
          }
          else
            continue;
        }
               
        // Prediction rules are added through PredictionAlertReqHandler with a fresh add request
        // (type 0) that carries only this rule, and success is read from its status 200.
        AlertRulesReqDTO objAlertRulesReqDTO =  new AlertRulesReqDTO();
        objAlertRulesReqDTO.setReqType((byte)0);
        objAlertRulesReqDTO.setUserName(alertImportExport.getUserName());
        
        if(objAlertRulesReqDTO.getArrPredRules() == null)
          objAlertRulesReqDTO.setArrPredRules(new ArrayList<>(0));
        
        objAlertRulesReqDTO.getArrPredRules().clear();
        objAlertRulesReqDTO.getArrPredRules().add(predRules.get(i));
        new PredictionAlertReqHandler().managePredictionRequest(objAlertRulesReqDTO, null);
        
        if(objAlertRulesReqDTO.getStatus() == 200)
        {
          importedRuleCount++;
          
          if(ruleName.length() == 0)
            ruleName.append(predRules.get(i).getName());
          else
            ruleName.append(", ").append(predRules.get(i).getName());
        }
        else
        {
          isPredImportSuccess = false;
          if(failRuleName.length() == 0)
            failRuleName.append(predRules.get(i).getName());
           
          failRuleName.append(", ").append(predRules.get(i).getName());
        }
      }
      
      // Persisting runs when at least one of the two kinds had no failures; a kind with a failure
      // is not written and gets an empty list.
      if(isImportSuccess || isPredImportSuccess)
      {
        // write rule object list in JSON file
        ArrayList<RuleDataDTO> allCopyOfRules = new ArrayList<>(0);
        if(isImportSuccess)
          allCopyOfRules = DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule();
        
        ArrayList allPredCopyOfRules = new ArrayList<>(0);
        if(isPredImportSuccess)
          allPredCopyOfRules = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getCopyArrPredAlertRule();
        
        if(importedRuleCount > 0)
        {
          // Normal rules are written first; when that kind had a failure or its write fails,
          // prediction rules are written instead, and only if that also fails or cannot run does
          // the message report the write problem.
          if((!isImportSuccess) || (!RuleUtility.writeRuleInFile(allCopyOfRules)))
          {
            if((!isPredImportSuccess) || (!RuleUtility.writeRuleInFile(allPredCopyOfRules)))
            {
              alertImportExport.setMsg("All imported rules are added successfully but unable to wirte in alertRule.json due to some server error.");
            }
            else
            {
              alertImportExport.setMsg("All imported rules are added successfully");
            }
          }
          else
          {
            alertImportExport.setMsg("All imported rules are added successfully");
          }
        }
        else
        {
          // Nothing was added, for example every duplicate was skipped in copy mode, so the reply
          // says all rules were skipped.
          alertImportExport.setMsg("All rules are skipped.");
        }

        alertImportExport.setError(false);
        alertImportExport.setCopy(false);
      }

      // Any failed rule replaces the success message with the failed names, while error stays
      // false.
      if(failRuleName.length() > 0)
      {
        alertImportExport.setError(false);
        alertImportExport.setCopy(false);
      
        alertImportExport.setMsg(failRuleName.toString() + "These rules are not added due to some server error.");
      }
      
      // Names of all rules that were added, including renamed copies, in import order.
      alertImportExport.setElementImExported(ruleName.toString());
    }
    catch(Exception e)
    {
      logger.error("Exception in exporting rules: ", e);
      alertImportExport.setMsg("Error in importing rule.Please check JSON file.");
      alertImportExport.setError(true);
    }
    
    return alertImportExport;
  }

  /**
   * Checks whether the given file lies inside the given directory.
   * @param baseDir
   * @param file
   * @return
   * @throws IOException
   */
  private boolean isInsideDir(File baseDir, File file) throws IOException
  {
    // Canonical paths resolve "." and ".." segments, so the comparison is made on the real
    // locations.
    String basePath = baseDir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    // The trailing separator stops a sibling with a longer name from passing: with base
    // "/w/common", "/w/common2/x.json" does not start with "/w/common/".
    String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return filePath.startsWith(basePrefix);
  }

  /**
   * 
   * @param list
   * @param invalidTierAndVectorsName
   * @param importExportDTO
   * @param failTierAndVectorText
   * @param importedRuleName
   * @return
   */
  public boolean validationOfPredRule(List<PredictionConfig> list, StringBuffer invalidTierAndVectorsName, AlertImportExportRequestDTO importExportDTO, StringBuffer failTierAndVectorText, HashMap<String, String> importedRuleName)
  {
    try
    {
      for(int i = 0; i < list.size(); i++)
      {
        PredictionConfig ruleDTO = list.get(i);
        // The buffer is reset for every rule and prefixed with that rule's name, so on failure it
        // holds only the failing rule's error.
        invalidTierAndVectorsName.delete(0, invalidTierAndVectorsName.length());
        invalidTierAndVectorsName.append("Error in Rule \"").append(ruleDTO.getName()).append("\" - ");
      
        // checking whether the name of rule is valid or not
        if(ruleDTO.getName() == null || ruleDTO.getName().matches("^[!@#$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?]*$") || ruleDTO.getName().length() <= 0 || ruleDTO.getName().length() > 63)
        {
          // Rejected names are null, empty, longer than 63 characters, or made only of characters
          // from the listed punctuation set: "!!" fails while "CPU!" passes.
          invalidTierAndVectorsName.append("Error: RuleName is invalid. Please rectify rule name.");
          return false;
        }
        else
          ruleDTO.setName(AlertUtility.getReplacesASCIIByChars(ruleDTO.getName()));
        
        // An id of -1 means no group or graph is set.
        if(ruleDTO.getGroupInfo() == null || ruleDTO.getGroupInfo().getId() == -1)
        {
          invalidTierAndVectorsName.append("Group Id not available.");
          return false;
        }
        
        if(ruleDTO.getGraphInfo() == null || ruleDTO.getGraphInfo().getId() == -1)
        {
          invalidTierAndVectorsName.append("Graph Id not available.");
          return false;
        }
        
        if(ruleDTO.getCondition() == null)
        {
          invalidTierAndVectorsName.append("Prediction severity condition is not available.");
          return false;
        }
        
        for(PredictiveCondition pd : ruleDTO.getCondition())
        {
          // Every prediction condition needs a severity from 1 to 3; the empty branch accepts it.
          if(pd.getSev() > 0 && pd.getSev() <= 3)
          {}
          else
          {
            invalidTierAndVectorsName.append("Prediction severity is not valid.");
            return false;
          }
        }
        
        // An existing name does not fail validation: it marks the request as a copy and records
        // the name for the conflict message.
        if(importedRuleName.containsKey(ruleDTO.getName()))
        {
          importExportDTO.setCopy(true);
          if(failTierAndVectorText.length() < 1)
            failTierAndVectorText.append(ruleDTO.getName());
          else
            failTierAndVectorText.append(", " + ruleDTO.getName());            
        }
      }
    }
    catch(Exception exp)
    {
      // Any exception ends the loop, and the method still returns true, so the import goes on.
      return true;
    }
    return true;
  }
  
  /**
   * This method is used to check whether Alert Rule is valid or not.
   * @param ruleArr
   * @param invalidTierAndVectorsName
   * @param importExportDTO
   * @param failTierAndVectorText
   * @param importedRuleName
   * @param failBaselineBuffer
   * @return
   */
  public boolean validationOfRule(RuleDataDTO[] ruleArr, StringBuffer invalidTierAndVectorsName, AlertImportExportRequestDTO importExportDTO, StringBuffer failTierAndVectorText, HashMap<String, String> importedRuleName, StringBuffer failBaselineBuffer)
  {
    try
    {
        for(int i = 0; i < ruleArr.length; i++)
        {
          RuleDataDTO ruleDTO = ruleArr[i];
          //Clear existing error buffer
          invalidTierAndVectorsName.delete(0, invalidTierAndVectorsName.length());
          // The error buffer is reset and prefixed for each rule, so only the failing rule's
          // message is returned.
          invalidTierAndVectorsName.append("Error in Rule \"").append(ruleDTO.getName()).append("\" - ");

          // checking whether the name of rule is valid or not
          if(ruleDTO.getName() == null || ruleDTO.getName().matches("^[!@#$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?]*$") || ruleDTO.getName().length() <= 0 || ruleDTO.getName().length() > 63)
          {
            // The same name rule as for prediction rules: null, empty, more than 63 characters, or
            // only listed punctuation.
            invalidTierAndVectorsName.append("Error: RuleName is invalid. Please rectify rule name.");
            return false;
          }
          else
            ruleDTO.setName(AlertUtility.getReplacesASCIIByChars(ruleDTO.getName()));

          // checking whether moving window is valid or not
          if(ruleDTO.getTimeWindow() <= 0 || ruleDTO.getTimeWindow() > 86400)
          {
            // The window is checked in seconds, 1 to 86400, which the message states in minutes:
            // 86400 / 60 = 1440.
            invalidTierAndVectorsName.append("Moving time window must be between 1 and 1440. Please rectify.");
            return false;
          }

          // Only threshold types 1 to 6 are accepted; type 4 also needs a data-point percentage
          // within range.
          if(ruleDTO.getThreshType() !=1 && ruleDTO.getThreshType() !=2 && ruleDTO.getThreshType() !=3
            && ruleDTO.getThreshType() !=4 && ruleDTO.getThreshType() !=5 && ruleDTO.getThreshType() !=6)
          {
            invalidTierAndVectorsName.append("Please rectify ThreshType");
            return false;
          }
          else if(ruleDTO.getThreshType() == 4)// advance moving
          {
            // Rejects percentages below 0 or above 100.
            if(ruleDTO.getPctCheckDataPoint()<0 || ruleDTO.getPctCheckDataPoint() > 100)
            {
              invalidTierAndVectorsName.append("PctCheckDataPoint must be between 1 and 100. Please rectify.");
              return false;
            }
          }
          
          if(ruleDTO.isCheckStatus())
          {
            // Applies only when the check-status flag is set; the time must be between 300000 and
            // 7200000 inclusive.
            if(ruleDTO.getCheckStatusTime() < 300000L || ruleDTO.getCheckStatusTime() > 7200000L)
            {
              invalidTierAndVectorsName.append("Check status time should be in between 300000 and 7200000. Please rectify.");
              return false;
            }
          }
          

          if(ruleDTO.getLevel() == 0 && (ruleDTO.getTiers() == null || ruleDTO.getTiers().isEmpty()))
          {
            // Level 0 is the tier level and needs at least one tier.
            invalidTierAndVectorsName.append("Please Add atleast one tier.");
            return false;
          }

          // At least one severity entry is required before any of them is read.
          if(ruleDTO.getSeverityList() == null || ruleDTO.getSeverityList().size() <= 0)
          {
            invalidTierAndVectorsName.append("Condition not available. Please rectify.");
            return false;
          }

          //checking the rule operator whether it is valid or not
          if((ruleDTO.getSeverityList().get(0).getRuleOperator() != 0) && (ruleDTO.getSeverityList().get(0).getRuleOperator() != 1))
          {
            // Only the first severity entry's rule operator is checked; it must be 0 or 1.
            invalidTierAndVectorsName.append("Rule operator is not correct. Please rectify.");
            return false;
          }

          // checking condition is added in rule
          boolean isConditionAvailable = true;

          // For tier rules, every severity must have conditions. For individual rules, empty
          // severities are allowed as long as at least one has conditions; isConditionAvailable
          // stays true only while none does.
          for(int severityCount = 0; severityCount < ruleDTO.getSeverityList().size(); severityCount++)
          {
            ArrayList<ConditionDTO> listOfConditionDTOFromJson = ruleDTO.getSeverityList().get(severityCount).getConditionList();

            if(ruleDTO.getLevel() == 0) // tier
            {
              if(listOfConditionDTOFromJson == null || listOfConditionDTOFromJson.isEmpty())
              {
                invalidTierAndVectorsName.append("There is not any condition added in rule. Please rectify.");
                return false;
              }
              else
              {}
            }
            else //individual
            {
              // An empty severity on an individual rule is skipped; a non-empty one clears
              // isConditionAvailable.
              if(listOfConditionDTOFromJson == null || listOfConditionDTOFromJson.isEmpty())
                continue;
              else
                isConditionAvailable = false;
            }

            for(int conditionCount = 0; conditionCount < listOfConditionDTOFromJson.size(); conditionCount++)
            {
              ConditionDTO conditionDTO = listOfConditionDTOFromJson.get(conditionCount);

              if(conditionDTO == null)
                continue;

              if(conditionDTO.getName() == null || conditionDTO.getName().length() < 1)
              {
                invalidTierAndVectorsName.append("Condition Name not available.");
                return false;
              }

              // Graph-type 1 conditions and all tier-rule conditions need group and graph ids;
              // other conditions need a derived expression instead.
              if(conditionDTO.getGraphType() == 1 || ruleDTO.getLevel() == 0)
              {
                if(conditionDTO.getGroupInfo().getId() == -1)
                {
                  invalidTierAndVectorsName.append("Group Id not available.");
                  return false;
                }

                if(conditionDTO.getGraphInfo().getId() == -1)
                {
                  invalidTierAndVectorsName.append("Graph Id not available.");
                  return false;
                }
              }
              else
              {
                if(conditionDTO.getDerivedExpression() == null || conditionDTO.getDerivedExpression().length() < 1)
                {
                  invalidTierAndVectorsName.append("Derived Expression not found.");
                  return false;
                }
              }

              // Operators 0, 1 and 2 need a baseline name, and the appliance must have at least
              // one baseline.
              if((conditionDTO.getOperator() == 0) || (conditionDTO.getOperator() == 1) || (conditionDTO.getOperator() == 2))
              {
                if(conditionDTO.getBaselineName() == null || conditionDTO.getBaselineName().length() < 1)
                {
                  invalidTierAndVectorsName.append("Baseline Name not found.");
                  return false;
                }
                else
                {
                  ArrayList<String> listOfBaselineName = DashboardServerStartup.mcAlertEngine.getBaselineContainer().getListOfBaselineName();
                  
                  if(listOfBaselineName == null || listOfBaselineName.size() < 1)
                  {
                    invalidTierAndVectorsName.append("No baseline present in this applience. Please add baseline before importing rules");
                    return false;
                  }
                  
                  // An unknown baseline does not fail validation: the request is marked as a copy
                  // and the name is recorded once, checked by indexOf on the buffer.
                  if(!listOfBaselineName.contains(conditionDTO.getBaselineName()))
                  {
                    importExportDTO.setCopy(true);
                    if(failBaselineBuffer.indexOf(conditionDTO.getBaselineName()) < 0) 
                    {
                      if(failBaselineBuffer.length() < 1)
                        failBaselineBuffer.append(conditionDTO.getBaselineName());
                      else
                        failBaselineBuffer.append(", " + conditionDTO.getBaselineName());
                    }
                  }
                }                  
              }

              // Negative thresholds are rejected.
              if(conditionDTO.getThreshold() < 0 || conditionDTO.getThreshold() > Double.MAX_VALUE)
              {
                invalidTierAndVectorsName.append("Threshold value is incorrect.");
                return false;
              }
            } 
          }
          // if condition is not add in level of individual.
          if(ruleDTO.getLevel() == 1 && isConditionAvailable)
          {
            // An individual rule with no conditions in any severity is rejected.
            invalidTierAndVectorsName.append("There is not any condition added in rule. Please rectify.");
            return false;
          }

          // An existing name marks the request as a copy and is added to the conflict list;
          // validation continues with the next rule.
          if(importedRuleName.containsKey(ruleDTO.getName()))
          {
            importExportDTO.setCopy(true);
            if(failTierAndVectorText.length() < 1)
              failTierAndVectorText.append(ruleDTO.getName());
            else
              failTierAndVectorText.append(", " + ruleDTO.getName());            
          }
        }
    }
    catch(Exception e)
    {
      logger.error("Exception", e);
      // An exception is logged and validation still returns true.
      return true;
    }
    
    return true;
  }
  
  /**
   * This method used to download rule object in given format
   * @param reqData
   * @param alignRowArr
   * @param myDataArr
   * @param alignCellArr
   * @param heightCell
   * @param widthCell
   * @param fontSizeCell 
   */
  private void downloadAlertRuleReport(DownloadAlertDTO reqData, ArrayList<ArrayList<String>> alignRowArr, ArrayList<String> myDataArr, ArrayList<String> alignCellArr, ArrayList<Integer> heightCell, ArrayList<Integer> widthCell, ArrayList<Integer> fontSizeCell)
  {
    try
    {
      String colFlag = reqData.getColFlag();
      
      JSONParser parser = new JSONParser();
      // Column definitions: each object's "key" selects a rule field and its "value" is the header
      // label.
      JSONArray arrObj2d = (JSONArray)parser.parse(colFlag);
      
      int serialNo = 1;

      // Normal rules come first, then prediction rules; serial numbers run on across both.
      for(RuleDataDTO ruleInfoDTO : reqData.getArrRules())
      {
        ArrayList<String> myArr = new ArrayList<String>();
        
        for(Iterator it1 = arrObj2d.iterator(); it1.hasNext();)
        {
          JSONObject jobj1 = (JSONObject)it1.next();
          String key = (String)jobj1.get("key");
          
          // Every key is tested on its own; a key not handled here adds no cell, so such a row is
          // shorter than the column list.
          if(key.equals("#"))
           myArr.add(serialNo + "");
          
          if(key.equals("enable"))
          {
            if(ruleInfoDTO.isEnable())
              myArr.add("Enable");
            else
              myArr.add("Disable");
          }
          
          if(key.equals("level"))
          {
            if(ruleInfoDTO.getLevel() == 0)
             myArr.add("Tier");
            else
             myArr.add("Individual");
          }
          
          if(key.equals("name"))
           myArr.add(ruleInfoDTO.getName());

          if(key.equals("conditionInfo"))
           myArr.add(ruleInfoDTO.getConditionInfo());

          if(key.equals("message"))
           myArr.add(ruleInfoDTO.getMessage());

          if(key.equals("ruleDescription"))
           myArr.add(ruleInfoDTO.getRuleDescription());

          if(key.equals("recommendation"))
           myArr.add(ruleInfoDTO.getRecommendation());

          if(key.equals("timeWindow"))
           myArr.add((ruleInfoDTO.getTimeWindow() / 60) + "");
          
          if(key.equals("threshType"))
          {
            // Only types 1, 2 and 4 are described; any other type adds no cell for this column.
            if(ruleInfoDTO.getThreshType() == 1)
              myArr.add("Moving Average : Calculate aggregate value on every sample update");
            else if(ruleInfoDTO.getThreshType() == 2)
            {
              if(ruleInfoDTO.isSyncEnable())
                myArr.add("Fixed Window Average : Calculate aggregate value after every " + (ruleInfoDTO.getTimeWindow() / 60) + " min(s), Synchronize moving aggregate calculation at " + (ruleInfoDTO.getTimeWindow() / 60) + " min(s) boundary : Enabled");
              else
                myArr.add("Fixed Window Average : Calculate aggregate value after every " + (ruleInfoDTO.getTimeWindow() / 60) + " min(s) : Synchronize moving aggregate calculation at " + (ruleInfoDTO.getTimeWindow() / 60) + " min(s) boundary : Disabled");
            }
            else if(ruleInfoDTO.getThreshType() == 4)
            {
              // checkDataPtType 0 reads "Last"; any other value reads "Any".
              if(ruleInfoDTO.getCheckDataPtType() == 0)
                myArr.add(" Moving Advanced : Check Last" + ruleInfoDTO.getPctCheckDataPoint() + " % samples individually with specified rule conditions");
              else
                myArr.add(" Moving Advanced : Check Any" + ruleInfoDTO.getPctCheckDataPoint() + " % samples individually with specified rule conditions");
            }
          }

          if(key.equals("indices"))
          {
            // Tier rules list their tiers joined with ", "; individual rules list each condition's
            // vector grouped by severity.
            if(ruleInfoDTO.getLevel() == 0)
            {
              String arrTiersName = null;
              for(String tiesName : ruleInfoDTO.getTiers())
              {
                if(arrTiersName == null)
                  arrTiersName = tiesName;
                else
                  arrTiersName = arrTiersName + ", " + tiesName;
              }
              
             myArr.add(arrTiersName);
            }
            else
            {
              StringBuilder arrVectorName = new StringBuilder();
              
              // Severity index 0 is Critical, 1 Major, 2 Minor. Each condition goes on its own
              // indented line as "name: vector", and the last one in a severity ends with a line
              // break.
              for(int j = 0; j < ruleInfoDTO.getSeverityList().size(); j++)
              {
                ArrayList<ConditionDTO> listOfConditionDTOFromJson = ruleInfoDTO.getSeverityList().get(j).getConditionList();
                
                if(listOfConditionDTOFromJson.size() > 0)
                {
                  if(j == 0)
                    arrVectorName.append("Critical: ");
                  else if(j == 1)
                    arrVectorName.append("Major: ");
                  else if(j == 2)
                    arrVectorName.append("Minor: ");
                  
                  int conditionSize = listOfConditionDTOFromJson.size() - 1;
                  
                  for(int i = 0; i < listOfConditionDTOFromJson.size(); i++)
                  {
                    arrVectorName.append(" \n     ").append(listOfConditionDTOFromJson.get(i).getName()).append(": ").append(listOfConditionDTOFromJson.get(i).getVectorName());
                  
                    if(conditionSize == i)
                      arrVectorName.append(" \n");
                  }
                }
              }
              
             myArr.add(arrVectorName.toString());
            }
          }
          
          if(key.equals("severityLevel"))
          {
            if(ruleInfoDTO.getLevel() == 0) //tier -> Indices% Cri:90, Maj:80, Min:70 or Aggregate
            {
              if(ruleInfoDTO.getSeverityLevel() == 0)//if % of Indices selected
              {
                // -1 marks an unset threshold, and only set ones are listed: Critical 90, Major
                // -1, Minor 70 prints "% of Indices - Critical:90, Minor:70".
                if(ruleInfoDTO.getCriticalThreshold() != -1 && ruleInfoDTO.getMajorThreshold() != -1 && ruleInfoDTO.getMinorThreshold() != -1)
                  myArr.add("% of Indices - Critical:" +ruleInfoDTO.getCriticalThreshold() +", Major:" +ruleInfoDTO.getMajorThreshold() + ", Minor:" +ruleInfoDTO.getMinorThreshold());
                else if(ruleInfoDTO.getCriticalThreshold() != -1 && ruleInfoDTO.getMajorThreshold() != -1)
                 myArr.add("% of Indices - Critical:" +ruleInfoDTO.getCriticalThreshold() +", Major:" +ruleInfoDTO.getMajorThreshold());
                else if(ruleInfoDTO.getMajorThreshold() != -1 && ruleInfoDTO.getMinorThreshold() != -1)
                 myArr.add("% of Indices - Major:"+ruleInfoDTO.getMajorThreshold() + ", Minor:" +ruleInfoDTO.getMinorThreshold());
                else if(ruleInfoDTO.getCriticalThreshold() != -1 && ruleInfoDTO.getMinorThreshold() != -1)
                 myArr.add("% of Indices - Critical:"+ruleInfoDTO.getCriticalThreshold() + ", Minor:" +ruleInfoDTO.getMinorThreshold());
                else if(ruleInfoDTO.getCriticalThreshold() != -1)
                 myArr.add("% of Indices - Critical:" +ruleInfoDTO.getCriticalThreshold());
                else if(ruleInfoDTO.getMajorThreshold() != -1)
                 myArr.add("% of Indices - Major:" +ruleInfoDTO.getMajorThreshold());
                else if(ruleInfoDTO.getMinorThreshold() != -1)
                 myArr.add("% of Indices - Minor:" +ruleInfoDTO.getMinorThreshold());
              }
              else if(ruleInfoDTO.getSeverityLevel() == 1) // if # of Indices selected
              {
                // The number-of-indices form lists all three thresholds, including any that are
                // -1.
                myArr.add("Number of Indices - Critical:" +ruleInfoDTO.getCriticalThreshold() +", Major:" +ruleInfoDTO.getMajorThreshold() + ", Minor:" +ruleInfoDTO.getMinorThreshold());
              }
              else if(ruleInfoDTO.getSeverityLevel() == 2) // if Aggregate of Indices is with disabled Check Individual Vector selected
              {
                // Aggregate forms print the rule's single severity: 3 Critical, 2 Major, 1 Minor.
                if(ruleInfoDTO.getSeverity() == 3)
                 myArr.add("Aggregate value of Indices - Critical");
                else if(ruleInfoDTO.getSeverity() == 2)
                 myArr.add("Aggregate value of Indices - Major");
                else if(ruleInfoDTO.getSeverity() == 1)
                 myArr.add("Aggregate value of Indices - Minor");
              }
              else if(ruleInfoDTO.getSeverityLevel() == 3)// if Aggregate of Indices is with Enable Check Individual Vector selected
              {
                if(ruleInfoDTO.getSeverity() == 3)
                 myArr.add("Aggregate value of Indices - Critical");
                else if(ruleInfoDTO.getSeverity() == 2)
                 myArr.add("Aggregate value of Indices - Major");
                else if(ruleInfoDTO.getSeverity() == 1)
                 myArr.add("Aggregate value of Indices - Minor");
              }
            }
            else // Individual Level
            {
             myArr.add("-");
            }
          }

          if(key.equals("Policy"))
          {
            if(ruleInfoDTO.getRulePolicyList() != null)
            {
              StringBuilder arrPolicyName = new StringBuilder(0);
              for(RuleCorrespondendPolicy policy : ruleInfoDTO.getRulePolicyList())
              {
                if(arrPolicyName.length() != 0)
                  arrPolicyName.append(", ");

                arrPolicyName.append(policy.getName());
              }

             myArr.add(arrPolicyName.toString());
            }
            else
            {
             myArr.add("-");
            }
          }
        }
        
        // add columns Arr in Array to preseve make 2D Array
       alignRowArr.add(myArr);
        // increase the serial Number.
        serialNo++;
      }
      // Prediction rules fill the same columns: level prints "Prediction", threshold type "-", and
      // indices show the rule's vector name.
      for(PredictionConfig predictionConfig : reqData.getArrPredRules())
      {
        ArrayList<String> myArr = new ArrayList<String>();
        
        for(Iterator it1 = arrObj2d.iterator(); it1.hasNext();)
        {
          JSONObject jobj1 = (JSONObject)it1.next();
          String key = (String)jobj1.get("key");
          
          if(key.equals("#"))
           myArr.add(serialNo + "");
          
          if(key.equals("enable"))
          {
            if(predictionConfig.isEnable())
              myArr.add("Enable");
            else
              myArr.add("Disable");
          }
          
          if(key.equals("level"))
           myArr.add("Prediction");
          
          if(key.equals("name"))
           myArr.add(predictionConfig.getName());

          if(key.equals("conditionInfo"))
           myArr.add(predictionConfig.getConditionInfo());

          if(key.equals("message"))
           myArr.add(predictionConfig.getMessage());

          if(key.equals("ruleDescription"))
           myArr.add(predictionConfig.getPredDescription());
 
          if(key.equals("recommendation"))
           myArr.add(predictionConfig.getRecommendation());  

          // Also converted from seconds to whole minutes.
          if(key.equals("timeWindow"))
           myArr.add((predictionConfig.getTimeWindow() / 60) + ""); //sec to min conversion 

          if(key.equals("threshType"))
           myArr.add("-");

          if(key.equals("indices"))
           myArr.add(predictionConfig.getVectorName());

          if(key.equals("severityLevel"))
          {
            StringBuilder arrPredConfigData = new StringBuilder(0);

            // Conditions are listed in their stored order as severity and eta, for example
            // "Critical: 10, Minor: 30".
            for(PredictiveCondition predConfig : predictionConfig.getCondition())
            {  
              if(predConfig.getSev() == 3)
              {
                if(arrPredConfigData.length() == 0)
                  arrPredConfigData.append("Critical: ").append(predConfig.getEta());
                else
                  arrPredConfigData.append(", Critical: ").append(predConfig.getEta());
              }

              if(predConfig.getSev() == 2)
              {
                if(arrPredConfigData.length() == 0)
                  arrPredConfigData.append("Major: ").append(predConfig.getEta());
                else
                  arrPredConfigData.append(", Major: ").append(predConfig.getEta());
              }

              if(predConfig.getSev() == 1)
              {
                if(arrPredConfigData.length() == 0)
                  arrPredConfigData.append("Minor: ").append(predConfig.getEta());
                else
                  arrPredConfigData.append(", Minor: ").append(predConfig.getEta());
              }
            }
            
           myArr.add(arrPredConfigData.toString());
          }

          if(key.equals("Policy"))
          {
            if(predictionConfig.getRulePolicyList() != null)
            {
              StringBuilder arrPolicyName = new StringBuilder(0);
              for(RuleCorrespondendPolicy policy : predictionConfig.getRulePolicyList())
              {
                if(arrPolicyName.length() != 0)
                  arrPolicyName.append(", ");

                arrPolicyName.append(policy.getName());
              }

             myArr.add(arrPolicyName.toString());
            }
            else
            {
             myArr.add("-");
            }
          }   
        }
        
        // add columns Arr in Array to preseve make 2D Array
       alignRowArr.add(myArr);
        // increase the serial Number.
        serialNo++;
      }
        
      // add the Head as a first element
      ArrayList<String> tempArrOfCheckBoxChooseName = new ArrayList<String>();
      // Header cells come from the "value" labels; only the labels listed below produce a header
      // cell and layout entries, so a column whose label is not listed leaves the header shorter
      // than the data rows.
      for(Iterator it = arrObj2d.iterator(); it.hasNext();)
      {
        JSONObject jobj = (JSONObject)it.next();
        String arrCheckBoxChooseNameVal = (String)jobj.get("value");

        // The "Serial Number" label is shown as "#".
        if(arrCheckBoxChooseNameVal.equals("Serial Number"))
        {
          tempArrOfCheckBoxChooseName.add("#");
          alignCellArr.add("right");
          heightCell.add(3);
          widthCell.add(5);
          fontSizeCell.add(2000);
        }

        if(arrCheckBoxChooseNameVal.equals("Enable/Disable") || arrCheckBoxChooseNameVal.equals("Rule Type"))
        {
          tempArrOfCheckBoxChooseName.add(arrCheckBoxChooseNameVal);
          alignCellArr.add("left");
          heightCell.add(9);
          widthCell.add(10);
          fontSizeCell.add(4000);
        }

        if(arrCheckBoxChooseNameVal.equals("Rule Name") || arrCheckBoxChooseNameVal.equals("Alert message") || arrCheckBoxChooseNameVal.equals("Alert Description") || arrCheckBoxChooseNameVal.equals("Recommendation"))
        {
          tempArrOfCheckBoxChooseName.add(arrCheckBoxChooseNameVal);
          alignCellArr.add("left");
          heightCell.add(15);
          widthCell.add(12);
          fontSizeCell.add(13500);
        }

        if(arrCheckBoxChooseNameVal.equals("Condition Expression"))
        {
          tempArrOfCheckBoxChooseName.add(arrCheckBoxChooseNameVal);
          alignCellArr.add("left");
          heightCell.add(22);
          widthCell.add(15);
          fontSizeCell.add(10000);
        }

        if(arrCheckBoxChooseNameVal.equals("Threshold Type") || arrCheckBoxChooseNameVal.equals("Severity Level"))
        {
          tempArrOfCheckBoxChooseName.add(arrCheckBoxChooseNameVal);
          alignCellArr.add("left");
          heightCell.add(15);
          widthCell.add(15);
          fontSizeCell.add(8000);
        }

        if(arrCheckBoxChooseNameVal.equals("Indices"))
        {
          tempArrOfCheckBoxChooseName.add(arrCheckBoxChooseNameVal);
          alignCellArr.add("left");
          heightCell.add(15);
          widthCell.add(20);
          fontSizeCell.add(6000);
        }

        if(arrCheckBoxChooseNameVal.equals("Moving window min(s)"))
        {
          tempArrOfCheckBoxChooseName.add(arrCheckBoxChooseNameVal);
          alignCellArr.add("right");
          heightCell.add(9);
          widthCell.add(12);
          fontSizeCell.add(4000);
        }

        if(arrCheckBoxChooseNameVal.equals("Policy"))
        {
          tempArrOfCheckBoxChooseName.add(arrCheckBoxChooseNameVal);
          alignCellArr.add("right");
          heightCell.add(9);
          widthCell.add(12);
          fontSizeCell.add(4000);
        }
      }
      
     // The header row is inserted at index 0, ahead of all rule rows.
     alignRowArr.add(0, tempArrOfCheckBoxChooseName);
    }
    catch(ParseException e)
    {
      // Only JSON parse errors are caught here; other exceptions go up to downloadAlertReport's
      // catch.
      logger.error("Exception: ", e);
    }
  }
}
