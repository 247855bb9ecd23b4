package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.HashMap;
import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertGenerator;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.BaselineUtility;
import pac1.Bean.AlertEx.CreateBaselineData;
import pac1.Bean.AlertEx.LoadPerVector;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.data;

public class AlertEngine implements AlertDataPacketObserver
{
  private String className = "AlertEngine";
  private NetstormListener nsListener;
  /**
   * Stays -1 until the first successful onNewTestRun; the rebuild check needs a value above 0.
   */
  private int testRunNum = -1;
  private int intervalInSecs = 10;

  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();
  TestRunData testRunDataObj;
  private GraphNames graphNamesObj;
  private AlertExInfo alertInfoHistory = null;
  private AlertActionManager alertActionManager;
  public AlertSetting alertSettingObj = null;
  private AlertGenerator alertGenerator;
  private BaselineContainer baselineContainer;
  /**
   * Static, so it is shared by every AlertEngine instance.
   */
  public static AlertDBHistory alertDBHistoryObj;
  /**
   * Stays -1 until createHistoryFile reads the partition from the test run data.
   */
  private long currPartitionNum = -1;

  boolean isReadFromRTG = false;
  boolean isReadFromAggrRTG = false;
  private HashMap<String,LoadTierConfiguration> loadTierMap = null;
  /**
   * Values of 1 and above keep the maintenance map current; values above 1 also enable load vector
   * handling.
   */
  private byte alertMode = 0;
  private DerivedDataProcessor derivedDataProcessor = null;
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();
  
  /**
   * Milliseconds; stays -1 until readFromRTGAndCache reads the last packet.
   */
  long prevProgressInterval = -1 ;

  /**
   * Rebuilds moving and baseline data from the last cached data packet; any exception is logged
   * and the method returns without rethrowing.
   */
  private void readFromRTGAndCache(CreateBaselineData createBaselineDataObj) {
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(className, "readFromRTGAndCache", "", "", "method called.");
    
    try {
      TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
             
      // Appending "" turns the numeric partition and version into the string keys the cache lookup
      // takes.
      String partitionName = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileName() + "";
      String partitionFileVersion = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getPartitionFileVersion() + "";
      
      // graphNamesObj must be set for the current partition and version before the load metric and
      // moving data structures are built below.
      graphNamesObj = testRunData.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(partitionName, partitionFileVersion);
      
      CavLogger.log(20000, className, "readFromRTGAndCache","Cache partition= "+ partitionName + ", partitionFileVersion= "+partitionFileVersion +
                    ", GraphName patition= "+ graphNamesObj.getPartitionName()+", gdfVersion= " +graphNamesObj.getGdfVersion() + 
                    ", graphName interval= "+graphNamesObj.getGDFHeader().getProgressInterval()+", cache interval= "+ testRunData.getTestRunPacketCacheObj().getLastDataPacket().getInterval());
    
      createLoadMetricStructure();
      
      // Compute Maintenance time map for all rules
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData(), false);

      prevProgressInterval = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getInterval();
      // The cast applies before the division, and the value is in milliseconds; 10000 gives 10
      // seconds, and anything under 1000 gives 0.
      intervalInSecs = (int)prevProgressInterval/1000;
      
      if(AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, "readFromRTGAndCache", "", "", "Tomcat is restart now. So creating MGD structure. intervalInSecs = " + intervalInSecs);
      }
      
      createMovingAndBaselineDataStructure(); // create Datastructure
      
      // read data from start time up to the previous hour
      readBaselineData(null, createBaselineDataObj, createBaselineDataObj.getStartTSToReadData(), BaselineUtility.getPrevHrTimeStamp(0), -1, (byte)-1);
      // The container is saved only after the read succeeds; an exception skips the save and is
      // only logged.
      baselineContainer.saveBaselineContainer();
    } catch (Exception e) {
      Log.errorLog(className, "readFromRTGAndCache", "", "", "Exception in generating data on tomcat restart." +e.getMessage());
    }
  }
  
  private void createHistoryFile(data testRunInfo, long epocTimestampDiff)
  {
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "createHistoryFile", "", "", "Method called. Epoc time from test tun data " + epocTimestampDiff);
    //get partition name
    currPartitionNum = testRunInfo.getPartitionFileName();
    if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "createHistoryFile", "", "", "currPartitionNum " + currPartitionNum);
    
    String partitionName = "";
    
    // A partition number of 0 or below adds no partition directory to the history path.
    if (currPartitionNum > 0) partitionName = testRunInfo.getPartitionFileName() + "/";
    
    alertDBHistoryObj.initCavEpochDiffTime(Config.getWorkPath() + "/webapps/logs/TR"+testRunInfo.getTestRun(), partitionName, epocTimestampDiff);
    
    // These static fields are shared by every AlertActionLogger user in the process.
    AlertActionLogger.trNumber = testRunInfo.getTestRun();
    AlertActionLogger.partitionName = currPartitionNum;
    AlertActionLogger.epochTimeStamp = epocTimestampDiff;
  }
  
  // method called on start of test
  private synchronized void onNewTestRun(data testRunInfo)
  {
    try {
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onNewTestRun", "", "", "Method called. New test started. Test Run Number = " + testRunInfo.getTestRun());
      // The interval arrives in milliseconds; 10000 becomes 10 seconds.
      intervalInSecs = (int)testRunInfo.getInterval()/1000;
    
      testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");

      if(AlertSetting.alertDebugLevel > 0)  
        Log.debugLogAlways(className, "onNewTestRun", "", "", "netstorm.alert.readFromRTG = " + isReadFromRTG + ", testRunNum = " + testRunNum + ", nsListener.getPrimaryRunningTR() = " + nsListener.getPrimaryRunningTR());

      alertInfoHistory.reset();
      
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onNewTestRun", "", "", "Test is not running in continous mode. so need to recreate Baseline Data.");

      // Structures are rebuilt when an earlier run left an interval and a test run number, when
      // alertMode is below 1, or when neither RTG read flag is set; otherwise the data built by
      // readFromRTGAndCache is kept.
      if((prevProgressInterval>0 && testRunNum > 0) || (alertMode < 1) || (isReadFromRTG == false && isReadFromAggrRTG == false))
      {
        arrMovingGraphData.clear();
        createMovingAndBaselineDataStructure();
      }

      alertGenerator.setTestRunNum(nsListener.getPrimaryRunningTR());
      alertActionManager.onNewTestRun();
      
      // testRunNum is updated only after every earlier step succeeds, so a failed start keeps the
      // previous number.
      this.testRunNum = testRunInfo.getTestRun();
      if(AlertSetting.alertDebugLevel > 0) Log.debugLogAlways(className, "onNewTestRun", "", "", "Method End.");
    }catch (Exception e) {
      Log.stackTraceLog(className, "onNewTestRun", "", "", "Exception - ", e);
      return;
    }
    finally
    {            
      // This runs even after the catch returns, so the maintenance map is rebuilt for alertMode 1
      // and above even when setup fails.
      if(alertMode >= 1)
      {
        maintenanceTimeMap.clear();
        updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData(), false);
      }
    }
  }
  
  private void markInvalidVectorAndLoadNewVector(boolean isCallFromGrapName, int ruleId)
  {
    // The local name shadows the field, so logs use this.className as the class and this value as
    // the method.
    String className = "markInvalidVectorAndLoadNewVector";
    
    long st = System.currentTimeMillis();
    
    try
    {
      // Load vector handling applies only when alertMode is above 1.
      if(alertMode <= 1)
         return;
      
      // For a rule, only the tiers with non-null baseline data for that rule are reset; otherwise
      // every tier in loadTierMap is.
      if(isCallFromGrapName)
      {
        ArrayList<String> tierList = baselineContainer.getNonNULLTierFromBaselineData(ruleId);
        
        for (String tierName : tierList)
        {
          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(this.className, className, "", "", "Called for rule: tierName = " + tierName + ", isGDFChangeForRule = " + isCallFromGrapName);

           resetGIndexInLTOnGDFChange(tierName);
        }
        
        baselineContainer.loadNewGraphs(loadTierMap, graphNamesObj, derivedDataProcessor, isCallFromGrapName, tierList);
      }
      else
      {
        for (String tierName : loadTierMap.keySet())
        {
          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(this.className, className, "", "", "tierName = " + tierName + ", isGDFChangeForRule = " + isCallFromGrapName);

          resetGIndexInLTOnGDFChange(tierName);
        }
          
        baselineContainer.loadNewGraphs(loadTierMap, graphNamesObj, derivedDataProcessor, false, null);
      }
      
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(this.className, className, "", "", "Total time taken - " + (System.currentTimeMillis()-st) + " ms.");
    }
    catch (Exception e) {
      Log.stackTraceLog(this.className, className, "", "", "Exception for rule - " + ruleId, e);
    }

  }
  
  private void resetGIndexInLTOnGDFChange(String tierName)
  {
    String className = "resetGIndexInLTOnGDFChange";
    
    LoadTierConfiguration loadTierConfiguration = loadTierMap.get(tierName);
    
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, className, "", "", "loadTierConfiguration = " + loadTierConfiguration);
    
    ArrayList<LoadPerVector> alLoadPerVector = loadTierConfiguration.getAlLoadPerVector();
    
    if(AlertSetting.alertDebugLevel > 1)
      Log.debugLogAlways(this.className, className, "", "", "Total Number of Graphs = " + alLoadPerVector.size());
    
    if(alLoadPerVector.size() == 1)
    {
      // Only the average bucket is present, so load the derived graphs
      baselineContainer.setDerivedGraphs(loadTierConfiguration, graphNamesObj, null, derivedDataProcessor, tierName);
    }
    else
    {
      // Index 0 is the average bucket, so the loop starts at 1 and recomputes the graph data index
      // of each other vector against the current graph names.
      for (int i = 1; i < alLoadPerVector.size(); i++)
      {
        LoadPerVector loadPerVector = alLoadPerVector.get(i);
        
        if(AlertSetting.alertDebugLevel > 2)
          Log.debugLogAlways(this.className, className, "", "", "loadPerVector = " + loadPerVector);

        GraphUniqueKeyDTO graphUniqueKeyDTO = loadPerVector.getGraphUniqueDTO();
        
        int graphIndex = graphNamesObj.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        
        TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNamesObj, graphUniqueKeyDTO,graphIndex);
      }
    }
  }
  
  /**
   * Re-points the load metric indices of rules on a moving graph after its graph data index
   * changes, adjusting reference counts on the tier's vectors.
   */
  private void resetLoadVectorIndexInMoving(boolean isCallFromRule, MovingGraphData movingGraphData, int previndex, int g_index, int ruleId)
  {
    String className = "resetLoadVectorIndexInMoving";
    
    if(AlertSetting.alertDebugLevel > 0) 
      Log.debugLogAlways(this.className, className, "", "", "movingGraphData = " + movingGraphData + ", oldGraphDataIndex = " + previndex + ", newGraphDataIndex = " + g_index + ", isCallFromRule = " + isCallFromRule + ", ruleId = " + ruleId);
    
    long st = System.currentTimeMillis();
    
    try
    {
      if(alertMode <= 1)
         return;
      
      //get load tier name from the rule
      String tierName = null;
      // The first rule that names a load tier decides the tier for the whole graph.
      for (int loadTierIndex =0; loadTierIndex < movingGraphData.getALRuleInfo().size(); loadTierIndex++) 
      {
        if(((RuleInfo) movingGraphData.getALRuleInfo().get(loadTierIndex)).getLoadTierName()!=null)
        {
          tierName = ((RuleInfo) movingGraphData.getALRuleInfo().get(loadTierIndex)).getLoadTierName();
          break;
        }
      }
      
      if(tierName == null)
      {
        if(AlertSetting.alertDebugLevel > 0) 
          Log.debugLogAlways(this.className, className, "", "", "No Behavior Rule is pointing to Graph = " + movingGraphData.getGraphUniqueKeyDTO() + ", so returning.");
        return;
      }
      
      // Get loadtier configuration from the load tier name
      LoadTierConfiguration loadTierConfiguration = loadTierMap.get(tierName);
      if(null == loadTierConfiguration)
      {
        if(AlertSetting.alertDebugLevel > 1) 
          Log.debugLogAlways(this.className, className, "", "", "No Details is found for Tier Name = " + tierName);
        return;
      }
      ArrayList<LoadPerVector> crossMetricVector = loadTierConfiguration.getAlLoadPerVector();
      
      ArrayList<RuleInfo> alRuleInfo = movingGraphData.getALRuleInfo();
      
      if(AlertSetting.alertDebugLevel > 1) 
        Log.debugLogAlways(this.className, className, "", "", "loadTierName = " + tierName + ", alRuleInfo = " + alRuleInfo + "\nloadTierConfiguration = " + loadTierConfiguration);
      
      // A negative new index means the graph no longer resolves; references are released only if
      // it resolved before.
      if(g_index < 0)
      {
        if(previndex >= 0)
        {
          if(AlertSetting.alertDebugLevel > 0) 
            Log.debugLogAlways(this.className, className, "", "", "Going to decrement all Load Metric Vectors Counter this graph is pointing.");
          
          for (int i =0; i < alRuleInfo.size(); i++)
          {
            RuleInfo info = alRuleInfo.get(i);
            
            if(AlertSetting.alertDebugLevel > 0) 
              Log.debugLogAlways(this.className, className, "", "", "ruleInfo = " + info);

            // A ruleId of -1 releases every rule on the graph whatever isCallFromRule says;
            // otherwise only the matching rule is released and the loop stops after it.
            if((isCallFromRule && info.getRuleID() == ruleId) || ruleId == -1)
            {
              ArrayList<Integer> alIoadMetricIndex = info.getAlIoadMetricIndex();
              
              // Each metric index releases one reference on its vector and one on the tier's rule
              // count, keeping the two counts in step before the list is cleared.
              for (int j = 0; j < alIoadMetricIndex.size(); j++)
              {
                (crossMetricVector.get(alIoadMetricIndex.get(j))).decRefCount();
                loadTierConfiguration.decRuleRefCount();
              }
              
              alIoadMetricIndex.clear();
              
              if(info.getRuleID() == ruleId)
                break;
            }
          }
        }
      }
      else
      {
        for (int i = 0; i < alRuleInfo.size(); i++)
        {
          RuleInfo info = alRuleInfo.get(i);
          // rules without a load tier are not load based, so skip them
          if(info.getLoadTierName() == null)
          {
            if(AlertSetting.alertDebugLevel > 0) 
              Log.debugLogAlways(this.className, className, "", "", "Rule is Behavior but not Load Based so continuing... \n ruleInfo = " + info);
            
            continue;
          }
          
          if(isCallFromRule && info.getRuleID() != ruleId)
          {
            if(AlertSetting.alertDebugLevel > 0) 
              Log.debugLogAlways(this.className, className, "", "", "RuleInfo is not valid for ruleId = " + ruleId + "\n ruleInfo = " + info);
            continue;
          }
          
          int index = baselineContainer.indexOfBaselineTier(tierName, info.getRuleID());
          
          if(index == -1)
          {
            if(AlertSetting.alertDebugLevel > 0) 
              Log.debugLogAlways(this.className, className, "", "", "Baseline Tier Data Index is -1 so continuing... \n ruleInfo = " + info);
            continue;
          }
          
          setIndexForRuleInfoAndLoadVectorCopy(loadTierConfiguration, movingGraphData.getGraphUniqueKeyDTO(), info, tierName, (byte)index);
          ArrayList<Integer> alIoadMetricIndex = info.getAlIoadMetricIndex();
          
          int sizeRuleIDs = alIoadMetricIndex.size();
          
          if(AlertSetting.alertDebugLevel > 0) 
            Log.debugLogAlways(this.className, className, "", "", "Size Of Rule ID List = " + sizeRuleIDs + "\n ruleInfo = " + info);
          
          if(sizeRuleIDs == 1)
          {
            if((alIoadMetricIndex.get(0)) == 0)
            {
              if(AlertSetting.alertDebugLevel > 0)
                Log.debugLogAlways(this.className, className, "", "", "Pointing to Average Bucket so returning.");
              // This return leaves the whole method, so later rules in the list and the profiling
              // log are skipped once a rule points only at the average bucket.
              return;
            }
            else
            {
              if((crossMetricVector.get(alIoadMetricIndex.get(0))).getGraphUniqueDTO().getGraphDataIndex() < 0)
              {
                (crossMetricVector.get(alIoadMetricIndex.get(0))).decRefCount();
                // After this set, the get(0) on the next line reads the new value 0, so the
                // reference moves from the invalid vector to the average bucket and the counts
                // stay balanced.
                info.getAlIoadMetricIndex().set(0, 0);
                (crossMetricVector.get(alIoadMetricIndex.get(0))).addRefCount();
              }
            }
          }
          else
          {
            int isAllLoadMapVctorInvalid = 0;
            for (int j = 0; j < sizeRuleIDs; j++)
            {
              if(crossMetricVector.get(alIoadMetricIndex.get(j)).getGraphUniqueDTO() != null)
              {
                if (crossMetricVector.get(alIoadMetricIndex.get(j)).getGraphUniqueDTO().getGraphDataIndex() < 0)
                {
                  (crossMetricVector.get(alIoadMetricIndex.get(j))).decRefCount();
                  loadTierConfiguration.decRuleRefCount();
                  isAllLoadMapVctorInvalid++;
                  alIoadMetricIndex.remove(new Integer(j));
                }
              }
            }
            
            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(this.className, className, "", "", "isAllLoadMapVctorInvalid = " + isAllLoadMapVctorInvalid);
            
            // fall back to the average bucket when the other vectors are invalid
            if(isAllLoadMapVctorInvalid == (sizeRuleIDs - 1))
            {
              // With three indices of which two are invalid, the count is 2, which equals 3 - 1,
              // so index 0 is added and the tier rule count is raised to match the decrements
              // above.
              alIoadMetricIndex.add(0);
              loadTierConfiguration.incRuleRefCount();
            }
          }
          
          // When called for one rule, only the first matching load based rule is processed.
          if(isCallFromRule)
            break;
        }
      }
      
      if(AlertSetting.alertProfilingLogLevel > 1)
        Log.debugLogAlways(this.className, className, "", "", "Total time to reset load vector index = " + (System.currentTimeMillis()-st) + " ms.");
      
    }
    catch (Exception exception) {
      Log.stackTraceLog(this.className, className, "", "", "Exception - ", exception);
    }
  }
}
