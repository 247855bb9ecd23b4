package com.dorrerio.gui.server.Alert;

import java.util.ArrayList;
import java.util.HashMap;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.MovingGraphDataKey;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphDerivedFormulaParser;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Builds moving graph data (MGD) for alert rule vectors. Rules whose key matches share one MGD,
 * and each rule's info is added to it.
 */
public class AlertEngine implements AlertDataPacketObserver
{ 
  private String className = "AlertEngine";

  /**
   * Divides a rule's time window to give the number of samples an MGD holds.
   */
  private int intervalInSecs = 10; // Receive data for the interval in seconds.

  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();       
  private GraphNames graphNamesObj;
  private BaselineContainer baselineContainer;
  /**
   * Read only for load based rules when a vector is added.
   */
  private HashMap<String, LoadTierConfiguration> loadTierMap = null; // Used for validating Mapped Tier for all Rule(s).

  /**
   * Only the value 2 lets a load based rule run.
   */
  private byte alertMode = 0;
  
  private DerivedDataProcessor derivedDataProcessor = null;
  /*
  Temp variable
  */
  HashMap<MovingGraphDataKey, Integer> tempMovingGraphDataMap = null; 
    
  /**
   * This function is used for create Derived graph Data Structure.
   * This function returns list of AlertRulePerVector Object. All vector are of 1 rule only.
   * 1. If any element of Derived Expression goes OTM case 1 or Case2, and baseline case is valid (defaul, same tier), then this api will return a list of size 1.
   * 2. If any element / all element of Derived Expression goes OTM case 3 or Case4, and baseline is of mapped tier or all tier,then not possible to send 1 group/graph for
   *    current obj , so this api will return a list of AlertRulePerVector Object having size >= 1.
   * 3. If any error occurs, it will return blank list.
   */
  private ArrayList<AlertRulePerVector> createDerivedGraphDataStructure(AlertRule alertRuleObj)
  {
    ArrayList<AlertRulePerVector> arrAlertRulePerVector = new ArrayList<AlertRulePerVector>();
    String methodName = "createDerivedGraphDataStructure";
    // 0 means load based in continuous mode, 1 means load based but not continuous, and 2 means
    // not load based.
    byte isLoadBased = isValidRuleForLoadBased(alertRuleObj.isBehaviorCondition(), alertRuleObj.getBehaviorBaselineName());
    if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "isLoadBase = " + isLoadBased);
    /*
      Here we are processing for continuous load based and non-continuous.
      If alert is running in continuous and:
        1. If it's load based is off, then, it will process for all staus, MILD, SEVERE and VERY_SEVERE.
        2. If it's load based is on, then, it will process for content loaded expression.
         
      If alert is running in non-continuous and:
        1. If it's load based is off, then, it will process for all staus, MILD, SEVERE and VERY_SEVERE.
        2. If it's load based is on, then, it will not process this rule.
    */            
    if(isLoadBased == 1)
    {
      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Test is running in Non Continuous Mode but Load Based is ON.");
      // A load based rule outside continuous mode gets no vectors; the caller sees an empty list.
      return arrAlertRulePerVector;
    }
        
    boolean contentLoadedVector = false;
    ArrayList<String> arrUniqueTier = null;          
    
    /*
      In Case of Load Based and All Previous Tier Baseline Type, we need to create Unique Tier List
      This List will have Tier Name and Delimiter(#) Tier Name. This List will be maintained at application Level.
    */
      
    if(isLoadBased == 0)
    {
      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Load All Previous Baseline Tier(s).");

      // The tier list's order defines baseline tier indices. The list grows below and is passed
      // back to the baseline container.
      arrUniqueTier = baselineContainer.getNonNULLTierFromBaselineData(alertRuleObj.getRuleID());

      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Total Unique Tier = "+arrUniqueTier.size()+", Unique Tier(s) = "+arrUniqueTier);

      // True only if the baseline already held tiers before this rule's vectors were added; tiers
      // appended below do not change it.
      if(arrUniqueTier.size() > 0)
         contentLoadedVector = true;
    }

    // Stays 0 for every vector unless the rule is load based.
    byte baselineTierIdx = 0;

    System.nanoTime();
    StringBuffer errMsg = new StringBuffer();
    /*
    here getDerivedExp has Meta data format exp so get the exp which contain GroupId and graphId 
    */
    ArrayList<String> parsedDerivedList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(alertRuleObj.getDerivedExpression(), errMsg, graphNamesObj,false,false,true);
    // A parse failure yields an empty list; errMsg carries the reason.
    if(parsedDerivedList == null)
    {
      Log.errorLog(className, methodName, "", "", "Alert parsedDerivedList is null. errMsg = "+errMsg);
      return arrAlertRulePerVector;
    }

    // Position i here must match position i in parsedDerivedList, because the loop below pairs
    // them to set each vector's parsed expression.
    ArrayList<DerivedGraphInfo> arrDerivedGraphInfo = new ArrayList<DerivedGraphInfo>(parsedDerivedList.size());
    for(int i = 0; i < parsedDerivedList.size(); i++)
    {
      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Going to process parsed derived Element - "+parsedDerivedList.get(i));

      DerivedGraphInfo derivedGraphInfoObj = derivedDataProcessor.createDerivedGraphInfoObj("Derived Graph - Rule", 350000, parsedDerivedList.get(i), graphNamesObj);
      for (int j = 0; j < derivedGraphInfoObj.getArrGraphsList().size(); j++) 
      {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Before Graph Unique Key DTO = " + derivedGraphInfoObj.getArrGraphsList().get(j));

        int graphDataIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(derivedGraphInfoObj.getArrGraphsList().get(j));
        // Set graph data index, formula and data type in the GraphUniqueKeyDTO
        derivedGraphInfoObj.getArrGraphsList().get(j).setGraphDataIndex(graphDataIndex, graphNamesObj.getGraphFormula(derivedGraphInfoObj.getArrGraphsList().get(j).getGroupId(), derivedGraphInfoObj.getArrGraphsList().get(j).getGraphId()), graphNamesObj.getDataTypeNum(derivedGraphInfoObj.getArrGraphsList().get(j).getGroupId(), derivedGraphInfoObj.getArrGraphsList().get(j).getGraphId()));
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "After Graph Unique Key DTO List = " + derivedGraphInfoObj.getArrGraphsList().get(j));
      } 

      arrDerivedGraphInfo.add(derivedGraphInfoObj);
    }

    for(int i = 0; i < arrDerivedGraphInfo.size(); i++)
    {
      /*
        Calculate Baseline Tier Data for all Derived Graph.
        If baseline is of type default baseline(of mapped tier, Load all previous tier), then data will not be shared by all derived graph.
        If baseline is of Load Index Baseline(all), then data can be shared by all derived graph.
      */
      if(isLoadBased == 0)
      {
        // Only the first graph's vector decides the baseline tier of a derived expression.
        baselineTierIdx = calculateBaselineIndex(arrDerivedGraphInfo.get(i).getArrGraphsList().get(0).getVectorName().split(RuleUtility.vectorSeperator)[0], arrUniqueTier);

        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "For Load Baseline, Baseline Tier data Index = "+baselineTierIdx);
      }

      // A null result is skipped, so the returned list can be shorter than the parsed expression
      // list.
      AlertRulePerVector arv = addVectorInMGDForDerivedGraph(alertRuleObj, arrDerivedGraphInfo.get(i), baselineTierIdx, isLoadBased);

      if(arv != null)
      {
        arv.setParsedDerivedExpression(parsedDerivedList.get(i));
        arrAlertRulePerVector.add(arv);        
     
        // Appending a new tier keeps later derived graphs of the same tier on the same baseline
        // index. An unknown tier was given the list size, which is where it lands here.
        if(isLoadBased == 0 && arrUniqueTier.contains(arv.getTier()) == false)
        {
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Going to add Tier in Unique Tier List = "+arv.getTier());
          arrUniqueTier.add(arv.getTier());
        }
      }
   } 
   
   // arrUniqueTier is null unless the rule is load based, so baseline data is built only for load
   // based rules with at least one tier.
   if(arrUniqueTier != null && arrUniqueTier.size() > 0)
   {
      baselineContainer.createBDForMappedTier(arrUniqueTier, alertRuleObj.getRuleID(), contentLoadedVector);
   }    

   return arrAlertRulePerVector;
  } 

  /**
   * Adds the vector of a derived graph in MGD.
   * @param alertRuleObj
   * @param derivedGraphInfoObj
   * @param baselineTierIdx
   * @param isLoadBased
   * @return AlertRulePerVector, or null on error
   */
   private AlertRulePerVector addVectorInMGDForDerivedGraph(AlertRule alertRuleObj, DerivedGraphInfo derivedGraphInfoObj, byte baselineTierIdx, byte isLoadBased)
   {
      String methodName = "addVectorInMGDForDerivedGraph";
      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Method called. derivedGraphInfoObj = " + derivedGraphInfoObj + ", baselineTierIdx = " + baselineTierIdx + ", isLoadBased = " + isLoadBased);
      long startTime = System.currentTimeMillis();
      try
      {
        ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = derivedGraphInfoObj.getArrGraphsList(); 

        Log.debugLogAlways(className, methodName, "", "", "before graphUniqueKeyDTOList = "+ graphUniqueKeyDTOList);
        
        // A derived graph (state 2) has its formula parsed only once; an existing parse is kept.
        for(int i = 0; i <  graphUniqueKeyDTOList.size(); i++ )
       {
        // update grapphState here.
          graphUniqueKeyDTOList.get(i).setGraphState(graphNamesObj.getGraphStateByGroupIdGraphId(graphUniqueKeyDTOList.get(i).getGroupId(), graphUniqueKeyDTOList.get(i).getGraphId()));
          // parse graph formula if graph is of derived type
          if (graphUniqueKeyDTOList.get(i).getGraphState() == 2) 
          {
            if(graphUniqueKeyDTOList.get(i).getDerivedGraphFormulaInfo() == null)
            new GraphDerivedFormulaParser(graphNamesObj).getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTOList.get(i));
          }
        
       }
      Log.debugLogAlways(className, methodName, "", "", "after graphUniqueKeyDTOList = "+ graphUniqueKeyDTOList);
        AlertRulePerVector alertRulePerVector = new AlertRulePerVector();
      // For a single graph, split the vector name into tier, server and instance
     
      if(derivedGraphInfoObj.getArrGraphsList().size() == 1)
      {
        // Tier, server and instance are split out only when the expression uses a single graph.
        GraphUniqueKeyDTO graphUniqueKey = derivedGraphInfoObj.getArrGraphsList().get(0);
        if(!graphUniqueKey.getVectorName().equals("-") && !graphUniqueKey.getVectorName().equals("NA"))
        {
          String []vector = graphUniqueKey.getVectorName().split(RuleUtility.vectorSeperator);
          
          if(vector.length == 1)
            alertRulePerVector.setTier(vector[0]);
          else if(vector.length == 2)
          {
            alertRulePerVector.setTier(vector[0]);
            alertRulePerVector.setServer(vector[1]);
          }
          else if(vector.length > 2)
          {
            alertRulePerVector.setTier(vector[0]);
            alertRulePerVector.setServer(vector[1]);
            // The "-" is cleared on the first part, so whenever this branch runs the instance is
            // built from the parts only. For parts [T, S, A, B] the instance is A, the separator,
            // then B.
            StringBuffer instance = new StringBuffer("-");
            for(int i = 2; i < vector.length; i++)
            {  
              if(i == 2)
              {
                instance.setLength(0);
                instance.append(vector[i]);
              }
              else
                instance.append(RuleUtility.vectorSeperator).append(vector[i]); 
            }
            alertRulePerVector.setInstance(instance.toString());
          }
        }
        else
        {
          // A vector of "-" or "NA" has no hierarchy; the whole name becomes the instance and no
          // tier is set.
          alertRulePerVector.setInstance(graphUniqueKey.getVectorName());
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "meta data is - or NA. So, there is no Hirarchi present.");
         } 
        alertRulePerVector.setVectorName(graphUniqueKey.getVectorName());
      }else
      {
        // With several graphs no single vector exists. The tier is not set and the rule info gets
        // none.
        alertRulePerVector.setVectorName("NA");
      }
      
      MovingGraphData mGraphData = new MovingGraphData();
      mGraphData.setDerivedGraphInfo(derivedGraphInfoObj);
      // The rule's own time window is overwritten before it feeds the MGD and the key. Every
      // vector of the rule passes through here, so the value is replaced once per vector.
      alertRuleObj.setTimeWindow(getAletInterval(alertRuleObj.getTimeWindow()));
      mGraphData.setTimeWindow(alertRuleObj.getTimeWindow());      
      mGraphData.setThreshType(alertRuleObj.getThreshType());
      
      // A derived key carries no graph DTO, so sharing depends on the derived info, time window
      // and threshold type.
      MovingGraphDataKey movingGraphDataKeyObj = new MovingGraphDataKey(alertRuleObj.getTimeWindow(), null, alertRuleObj.getThreshType());
      movingGraphDataKeyObj.setDerivedGraphInfo(derivedGraphInfoObj);
      Integer movingGraphIndexObj = -1;
      int movingIndex = -1;

      // With a null or empty map no lookup happens. With a null map a new MGD is never registered
      // either, so no two rules share one.
      if(tempMovingGraphDataMap != null && tempMovingGraphDataMap.size() != 0)
      {
         movingGraphIndexObj = tempMovingGraphDataMap.get(movingGraphDataKeyObj);

         if(movingGraphIndexObj != null)
            movingIndex = movingGraphIndexObj.intValue();     
      }        
      
      // Samples per window, rounded to nearest. With a 10 s interval, a 60 s window gives 6, 64 s
      // gives 6 and 65 s gives 7.
      int numberOfSample = (int)Math.round((double)mGraphData.getTimeWindow()/intervalInSecs);

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "Got Value of TempMovingGraphData as movingGraphIndexObj = "+movingGraphIndexObj+", movingIndex = "+movingIndex+ "Number of sample "+numberOfSample);

      // Reuse drops the MGD built above. The shared one keeps the window and threshold type it was
      // created with, and only gains this rule's info.
      if(movingIndex > -1)
      {
         if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Graph is already present, so we are adding rule id in the list");
          mGraphData = arrMovingGraphData.get(movingIndex);
      }
      else
      {
         if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "creating MGD for derivedGraphInfo " + derivedGraphInfoObj);

         mGraphData.init(numberOfSample);
 
         // The size before the add is the index the new MGD takes. Entries are only appended here,
         // so indices already handed out keep pointing at the same MGD.
         movingIndex = arrMovingGraphData.size();

        /*
           Register the new MGD so that another rule with the same key reuses it.
        */
         arrMovingGraphData.add(mGraphData);

         if(tempMovingGraphDataMap != null)
            tempMovingGraphDataMap.put(movingGraphDataKeyObj, movingIndex);
      }

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "movingIndex = " + movingIndex +", Going to add RuleInfo object in MGD");
      

      mGraphData.addRuleInfoInList(getRuleInfoObj(isLoadBased, alertRuleObj.getRuleID(), alertRulePerVector.getTier(), null, baselineTierIdx));
      
      alertRulePerVector.setMovingIndex(movingIndex);
      
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, methodName, "", "", "mGraphData = " + mGraphData+", alertRulePerVector = "+alertRulePerVector);
             
      if(AlertSetting.alertProfilingLogLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Total time taken to add vector in MGD - " + (System.currentTimeMillis() - startTime) + " ms.");
      
      return alertRulePerVector;
     }catch(Exception e)
      { 
       Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
       return  null;
      }  
    }

    /**
     * Returns 0 when the vector has no ">" part. Otherwise it returns the position of the part
     * before the first ">" in arrUniqueTier, or the list size when that tier is absent. That size
     * is the slot the tier takes once the caller appends it. Positions above 127 wrap in the byte
     * cast, e.g. 128 becomes -128. On an exception the trace is printed and 0 is returned.
     */
    private byte calculateBaselineIndex(String tier, ArrayList<String> arrUniqueTier)
    {
    /*
       baseline index will be calcuated according to (>) used in vector name
       If we have passed Mapped Tier in vector, we will get tier and server/instance,
       so we need to extract the tier from vector. In case of Load Based, Baseline Type is all previous tier,
       then we will get tier in vector that is # demited, so we mapped this tier with unique tier list
    */
    byte baselineTierIdx = 0;
    String methodName = "calculateBaselineIndex";

    if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "method called. vectorName = "+tier+", uniqueTierList = "+arrUniqueTier);

    try
    {                    
      String []vector = tier.split(">");

      if(vector.length > 1)
      {
          baselineTierIdx = (byte)arrUniqueTier.indexOf(vector[0]);

          if(AlertSetting.alertDebugLevel > 2)
          {
              Log.debugLogAlways(className, methodName, "", "", "baselineIdx = " +baselineTierIdx);
          }

          // indexOf's -1 survives the byte cast as -1, so this test still detects a missing tier.
          if(baselineTierIdx == -1)
          {
             baselineTierIdx = (byte)arrUniqueTier.size();
          }
      }

      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, methodName, "", "", "Final baselineIdx = "+baselineTierIdx);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }

    return baselineTierIdx;
  }

  /*
     This api validates for load based.
     If load based is on, and test is running in continuous mode then it is
     a valid load based scenario Otherewise it is non-continuous.
  */

   private byte isValidRuleForLoadBased(boolean isBehaviour, String baselineName)
   {
      String methodName = "isValidRuleForLoadBased";

      if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "Method called. ruleBehaviorCondition = "+isBehaviour+", baselineName = "+baselineName);

      try
      {
        if(baselineName.equals("Default Baseline"))
        {
           baselineName = baselineContainer.getBaselineName(baselineContainer.getDefaultBaselineIdx());
        }

        if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "BaselineName = "+baselineName);

        if(baselineName.equals("Load Index Based Baseline") && isBehaviour == true)
        {
          if(alertMode == 2)
          {   
            if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "SUCCESS : Validation of Load Based is passed.");  

            return 0;
          }
          else
          {
             if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "Non Continuous:Load Based.");

             return 1;
          }
        }
      }catch(Exception e)
      {
        Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      }

      if(AlertSetting.alertDebugLevel > 1) Log.debugLogAlways(className, methodName, "", "", "Not Load Based.");    

      return 2;
      
  }


  /**
   * Returns null when the graph has no data index, when the metadata and vector part counts
   * differ, when a load based tier is not in loadTierMap, or on any exception.
   */
  private AlertRulePerVector addVectorInMGD(AlertRule alertRuleObj, String vectorName, byte baselineTierIdx, byte isLoadBased)
  { 
    if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Method called. vectorName = " +vectorName+ ", baselineTierIdx = " + baselineTierIdx + ", isLoadBased = " + isLoadBased);
     
    long startTime = System.currentTimeMillis();

    try 
    {
      GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(alertRuleObj.getGroupID(), alertRuleObj.getGraphID(), vectorName, graphNamesObj);
      TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO, graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO));
      

      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "addVectorInMGD", "", "", "alertRuleObj.getGroupID() = "+alertRuleObj.getGroupID()+", alertRuleObj.getGraphID() = "+alertRuleObj.getGraphID()+"Graph Data Index = "+graphUniqueKeyDTO.getGraphDataIndex()+", graphUniqueKeyDTO = "+graphUniqueKeyDTO);

      // -1 means no data exists for this group, graph and vector, so no MGD is made.
      if(graphUniqueKeyDTO.getGraphDataIndex() == -1)
      {
        return null;
      }

      // update grapphState here.
      graphUniqueKeyDTO.setGraphState(graphNamesObj.getGraphStateByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
      // parse graph formula if graph is of derived type
      if (graphUniqueKeyDTO.getGraphState() == 2) 
      {
        if(graphUniqueKeyDTO.getDerivedGraphFormulaInfo() == null)
          new GraphDerivedFormulaParser(graphNamesObj).getParsedFormulaFromGraphUniqueDTO(graphUniqueKeyDTO);
      }

      AlertRulePerVector alertRulePerVector = new AlertRulePerVector();

      String metaData = graphNamesObj.getHirarchicalComponentByGroupId(alertRuleObj.getGroupID());

      if(!metaData.equals("-") && !metaData.equals("NA"))
      {
        String []metaDataArray = rptUtilsBean.split(metaData, RuleUtility.vectorSeperator);
        String []vectorArray = rptUtilsBean.split(vectorName, RuleUtility.vectorSeperator);

        // Each vector part must line up with a metadata level. For example, metadata with two
        // levels and a vector with three parts is rejected.
        if(metaDataArray.length != vectorArray.length)
        {
          if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Warning : Mismatch in meta data and data length, so ignoring. Meta Data = "+metaData+", vector data = "+vectorName);
    
          return null;
        }
        
        // Only load based rules require the tier to be in loadTierMap. The map must be set by
        // then, otherwise the lookup throws and null is returned.
        if(isLoadBased == 0 && loadTierMap.get(vectorArray[0]) == null)
        {
            Log.errorLog(className, "addVectorInMGD", "", "", "Tier "+vectorArray[0]+" is not mapped in Load Metric Map. ");

            return null;
        }

        if(metaDataArray.length == 1)
          alertRulePerVector.setTier(vectorArray[0]);
        else if(metaDataArray.length == 2)
        {
          alertRulePerVector.setTier(vectorArray[0]);
          alertRulePerVector.setServer(vectorArray[1]);
        }
        else if(metaDataArray.length > 2)
        {
          // if there are multiple instances. we will handle it later
          // Ex : apache>10.10.30.22>ASWorker#1>EP, where instance is ASWorker#1>EP
          alertRulePerVector.setTier(vectorArray[0]);
          alertRulePerVector.setServer(vectorArray[1]);
          StringBuffer instance = new StringBuffer("-");
          for(int i = 2; i < vectorArray.length; i++)
          {  
            if(i == 2) // i.e first //
            {
              instance.setLength(0);
              instance.append(vectorArray[i]);
            }
            else
              instance.append(RuleUtility.vectorSeperator).append(vectorArray[i]); 
           }
          alertRulePerVector.setInstance(instance.toString());
      }
    }
      else
      {
        alertRulePerVector.setInstance(vectorName);
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "meta data is - or NA. So, there is no Hirarchi present.");
      }
    
      alertRulePerVector.setVectorName(vectorName);
            
      MovingGraphData mGraphData = new MovingGraphData();

      mGraphData.setGraphUniqueKeyDTO(graphUniqueKeyDTO);

      alertRuleObj.setTimeWindow(getAletInterval(alertRuleObj.getTimeWindow()));

      mGraphData.setTimeWindow(alertRuleObj.getTimeWindow());      
      mGraphData.setThreshType(alertRuleObj.getThreshType());

      /*
         Precedence of Unique key basis on which MGD will be created or merge
         1. GraphUniqueKeyDTO
         2. Time Window
         3. Threshold Type
      */
      mGraphData.setTierID(alertRulePerVector.getVectorName().hashCode());

      MovingGraphDataKey movingGraphDataKeyObj = new MovingGraphDataKey(alertRuleObj.getTimeWindow(), graphUniqueKeyDTO, alertRuleObj.getThreshType());

      Integer movingGraphIndexObj = -1;
      int movingIndex = -1;

      if(tempMovingGraphDataMap != null && tempMovingGraphDataMap.size() != 0)
      {
        movingGraphIndexObj = tempMovingGraphDataMap.get(movingGraphDataKeyObj);

        if(movingGraphIndexObj != null)
          movingIndex = movingGraphIndexObj.intValue();     
      }
        
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Got Value of TempMovingGraphData as movingGraphIndexObj = "+movingGraphIndexObj+", movingIndex = "+movingIndex);

      int numberOfSample = (int)Math.round((double)mGraphData.getTimeWindow()/intervalInSecs);

      if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Number of sample "+numberOfSample+", graph Data index = "+graphUniqueKeyDTO.getGraphDataIndex()+" \n info = "+graphUniqueKeyDTO);

      if(movingIndex > -1)
      {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Graph is already present, so we are adding rule id in the list");
        mGraphData = arrMovingGraphData.get(movingIndex);
      }
      else
      {
        if(AlertSetting.alertDebugLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "creating MGD for graph "+vectorName);

        mGraphData.init(numberOfSample);

        movingIndex = arrMovingGraphData.size();

        /*
           Register the new MGD so that another rule with the same key reuses it.
        */
        arrMovingGraphData.add(mGraphData);

        if(tempMovingGraphDataMap != null)
            tempMovingGraphDataMap.put(movingGraphDataKeyObj, movingIndex);
      }
      
      // When an existing MGD is reused, the vector takes that MGD's key DTO rather than the one
      // built above. The rule info below then refers to the shared DTO.
      alertRulePerVector.setGraphUniqueKeyDTO(mGraphData.getGraphUniqueKeyDTO());
        
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Going to add RuleInfo object in MGD. movingIndex = " + movingIndex);
      
      mGraphData.addRuleInfoInList(getRuleInfoObj(isLoadBased, alertRuleObj.getRuleID(), alertRulePerVector.getTier(), alertRulePerVector.getGraphUniqueKeyDTO(), baselineTierIdx));
      
      alertRulePerVector.setMovingIndex(movingIndex);
                
      if(AlertSetting.alertProfilingLogLevel > 2) Log.debugLogAlways(className, "addVectorInMGD", "", "", "Total time taken to add vector in MGD - " + (System.currentTimeMillis() - startTime) + " ms.");
      
      return alertRulePerVector;

    } 
    catch(Exception e)
      { 
      Log.stackTraceLog(className, "addVectorInMGD", "", "", "Exception - ", e);
      return  null;
    } 
   }
}
