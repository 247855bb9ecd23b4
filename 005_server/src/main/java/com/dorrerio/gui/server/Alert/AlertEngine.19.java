package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.BaselineUtility;
import pac1.Bean.AlertEx.CreateBaselineData;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.AlertEx.RuleInfo;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.data;

public class AlertEngine implements AlertDataPacketObserver {
  private String className = "AlertEngine";
  private NetstormListener nsListener;
  private String strProductName = "NS";
  private int intervalInSecs = 10;

  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();

  TestRunData testRunDataObj;
  private GraphNames graphNamesObj;
  private GraphStats graphStatsObj = new GraphStats();

  public AlertSetting alertSettingObj = null;

  private AlertRule[] arrAlertRules = null;
  int ruleArrSize = 1000;

  private BaselineContainer baselineContainer;

  private double lastPktTS = 0;
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  private byte alertMode = 0;

  private DerivedDataProcessor derivedDataProcessor = null;
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();//For tier dependency

  long prevProgressInterval = -1;

  private String[] uniqueVectorListInGDF = null;

  /**
   * Feeds one rule's vectors from a data packet into their moving graphs and, for behavior rules,
   * into the baseline. ruleID indexes arrAlertRules directly, so it must be within the array, and
   * an empty slot only logs and returns.
   */
  private void updateMovingSampleOnRTG(data msgData, boolean isPreviousPkt, int ruleID, byte isCallFromMaintenanceTime) {
    String src = "updateMovingSampleOnRTG";
    long timeBeforeFunc = System.currentTimeMillis();

    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, src, "", "", "readFromAggr = " + isPreviousPkt + ", ruleId = " + ruleID + ", msgData' Timestamp = " + new Date((long) msgData.getAbsTimeStamp()) + ", msgData = " + msgData + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime);
    }
    AlertRule alertRuleObj = arrAlertRules[ruleID];
    if(alertRuleObj == null) {
      Log.debugLogAlways(className, src, "", "", "No rule is present for rule id = " + ruleID);
      return;
    }

    long msTS = 0;

    if (isPreviousPkt) {
      // A previous packet is treated as one second older, e.g. an abs timestamp of 1,000,000 ms
      // gives a sample time of 999,000 ms.
      msTS = (long) (msgData.getAbsTimeStamp() - 1000);
    } else {
      msTS = (long) msgData.getAbsTimeStamp();
    }
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, src, "", "", "Sample TS = " + new Date(msTS) + ", baselineContainer.getNextDayTS() = " + new Date(baselineContainer.getNextDayTS()));
    }
    // Runs once the sample reaches the next-day timestamp. The maintenance map is cleared and
    // rebuilt for that day, but only when alertMode is 1 or more.
    if (msTS >= baselineContainer.getNextDayTS() && alertMode >= 1) {//Once in a day
      maintenanceTimeMap.clear();//Reseting map before refilling it

      if (isCallFromMaintenanceTime == 0) {//For non-maintenance
        updateMaintenanceTimeMap(AlertUtility.getDateTS(msTS), alertSettingObj.getBadTimeData(), false);
      } else if (isCallFromMaintenanceTime == 1) {//For maintenance and remove
        byte baselineTrendType = baselineContainer.getBaselineTrendType(ruleID);
        // Trend types 4 and 0 rebuild the map with the flag set; every other trend type leaves it
        // unset.
        if (baselineTrendType == 4 || baselineTrendType == 0) {
          updateMaintenanceTimeMap(AlertUtility.getDateTS(msTS), alertSettingObj.getBadTimeData(), true);
        } else {
          updateMaintenanceTimeMap(AlertUtility.getDateTS(msTS), alertSettingObj.getBadTimeData(), false);
        }
      } else {//When isCallFromMaintenanceTime is 2 for removing exclude from map or false
        // Only the value 2 sets the flag; any other value here leaves it unset.
        updateMaintenanceTimeMap(AlertUtility.getDateTS(msTS), alertSettingObj.getBadTimeData(), (isCallFromMaintenanceTime == 2));
      }
    }

    // Maintenance calls re-initialise the container at this sample time and reset the hour bucket
    // instead of advancing it sample by sample.
    if (isCallFromMaintenanceTime > 0) {
      baselineContainer.init(msTS);
      baselineContainer.setCurrentHourForBaselineConfig();//This is called to set the Current Hour Bucket for Baseline
    } else {
      baselineContainer.onNewSample(msTS, false, alertSettingObj.getAlertTestMode());
    }

    // This is for calculating load metric index
    if (isValidRuleForLoadBased(arrAlertRules[ruleID].isBehaviorCondition(), arrAlertRules[ruleID].getBehaviorBaselineName()) == 0 && loadTierMap != null && loadTierMap.size() > 0) {
      updateAndCalculateLoadMetricIndex(msgData);
    }
    RuleInfo ruleInfoObj = new RuleInfo();
    ruleInfoObj.setRuleID(ruleID);
    ArrayList<AlertRulePerVector> arrAlertRulePerVector = alertRuleObj.getAlertRulePerVectorList();

    if(arrAlertRulePerVector == null) {
      return;
    }
    boolean isAlreadyAddSample = false;
    for (int i = 0; i < arrAlertRulePerVector.size(); i++) {
      AlertRulePerVector alertRulePerVector = arrAlertRulePerVector.get(i);
      if (alertRulePerVector == null) {//Skip empty entries
        continue;
      }
      int mIndex = alertRulePerVector.getMovingIndex();
      if (mIndex <= -1) {
        continue;
      }

      // mIndex points into arrMovingGraphData; a negative index means the vector has no moving
      // graph.
      MovingGraphData objMovingGraph = arrMovingGraphData.get(mIndex);
      int graphDataRefCount = objMovingGraph.getALRuleInfo().size();
      if (graphDataRefCount <= 0) {
        if (AlertSetting.alertDebugLevel > 0) {
          Log.debugLogAlways(className, src, "", "", "Moving Data Graph DTO for" + objMovingGraph + " is not used. So skipping it");
        }
        continue;
      }

      // Samples in a maintenance hour are not added. A live rule in maintenance state 2 still
      // moves its baseline timestamp forward.
      if (AlertUtility.isMaintenanceTime(objMovingGraph.getTierID(), baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap)) {
        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, src, "", "", "Rule name = " + alertRuleObj.getRuleName() + " is under maintenance so continuing...");
        }

        //For maintenance_state = 2, we will continue with BD stats
        if (arrAlertRules[ruleID] != null && arrAlertRules[ruleID].isInActive() == false && arrAlertRules[ruleID].getRuleMaintenanceState() == 2) {
          baselineContainer.setBaselineTS(msTS, ruleID);
        }
        continue;
      }

      DerivedGraphInfo derivedGraphInfo = objMovingGraph.getDerivedGraphInfo();
      if (derivedGraphInfo == null) {
        // A negative data index means the graph is missing from the current graph names, so it
        // cannot be read.
        if (objMovingGraph.getGraphUniqueKeyDTO().getGraphDataIndex() < 0) {
          if (AlertSetting.alertDebugLevel > 0) {
            Log.debugLogAlways(className, src, "", "", "Graph Unit DTO is not longer valid. So skipping it");
          }
          continue;
        }
        //Aggregated graph state
        if (objMovingGraph.getGraphUniqueKeyDTO().getGraphState() == 2) {
          AlertUtility.getGraphStatsObjectGraphTypeDerived(objMovingGraph.getGraphUniqueKeyDTO(), graphNamesObj, graphStatsObj, msgData);
        } else {
          msgData.getGraphStats(objMovingGraph.getGraphUniqueKeyDTO(), graphStatsObj);
        }

        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, src, "", "", "NORMAL GRAPH graphStatsObj = " + graphStatsObj);
        }
      } else {
        derivedDataProcessor.genSampleDataForDerived(graphNamesObj, derivedGraphInfo, msgData, graphStatsObj, baselineContainer.getCurrHour(), alertSettingObj.isExcludeOn(), maintenanceTimeMap);
        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, src, "", "", "DERIVED GRAPH graphStatsObj = " + graphStatsObj);
        }
      }
      // graphStatsObj is one shared object that each vector overwrites, so nothing from a previous
      // vector's values may be relied on here.
      graphStatsObj.setLastSample(msTS);
      // These are static fields, so each packet's interval applies to all BaselineUtility users.
      BaselineUtility.PROGRESS_INTERVAL_MINUTE_PM = msgData.getIntervalInMinutes();
      BaselineUtility.PROGRESS_INTERVAL_SEC_PS = msgData.getIntervalInSeconds();

      // The cumulative sample is taken before an empty or NaN value is replaced, so it sees the
      // raw value.
      objMovingGraph.addSampleForCum(graphStatsObj);

      if (TimeBasedDataUtils.isEmptyORNaNSample(graphStatsObj.getGraphValue())) {
        if (AlertSetting.alertDebugLevel > 2) {
          Log.debugLogAlways(className, src, "", "", "Value of sample is NaN, it is not valid. curr sample value = " + graphStatsObj.getGraphValue());
        }
        // An empty or NaN value becomes 0 with count 0 before it can reach the baseline.
        graphStatsObj.setGraphValue(0);
        graphStatsObj.setCount(0);
      }

      ArrayList<RuleInfo> arrRuleLoadeTierList = objMovingGraph.getALRuleInfo();
      // Looks up this rule among the rules using the graph. The stored entry then replaces the
      // local one, so its tier and bucket indexes are the ones used.
      int ruleIndex = arrRuleLoadeTierList.indexOf(ruleInfoObj);
      if (AlertSetting.alertDebugLevel > 0) {
        Log.debugLogAlways(className, src, "", "", "refCount = " + graphDataRefCount + " rule(s) are using of time window = " + objMovingGraph.getTimeWindow() + ", arrRuleLoadeTierList = " + arrRuleLoadeTierList);
      }
      if (ruleIndex > -1) {//Only an associated rule updates its baseline data
        ruleInfoObj = arrRuleLoadeTierList.get(ruleIndex);

        if (AlertSetting.alertDebugLevel > 0) {
          Log.debugLogAlways(className, src, "", "", "BD TS = " + baselineContainer.getArrBaselineData()[ruleInfoObj.getRuleID()].getLastSampleTS() + "Graph satat TS= " + graphStatsObj.getLastSample() + ", Rule Id - " + ruleInfoObj.getRuleID() + ", Rule Info = " + ruleInfoObj + ", Rule = " + arrAlertRules[ruleInfoObj.getRuleID()]);
        }
        if (!arrAlertRules[ruleInfoObj.getRuleID()].isBehaviorCondition()) {
          //Rule is not anonaly so continue with next sample
          continue;
        }
        //This samples already added to baseline
        if (isCallFromMaintenanceTime == 0 && (isAlreadyAddSample ? graphStatsObj.getLastSample() < baselineContainer.getArrBaselineData()[ruleInfoObj.getRuleID()].getLastSampleTS() : graphStatsObj.getLastSample() <= baselineContainer.getArrBaselineData()[ruleInfoObj.getRuleID()].getLastSampleTS())) {
          continue;
        }
        setBucketIndex(objMovingGraph, ruleInfoObj);

        if (!isAddLoadBaseline(arrRuleLoadeTierList, ruleIndex)) {
          continue;
        }

        baselineContainer.addSample(graphStatsObj, ruleInfoObj.getRuleID(), ruleInfoObj.getBaselineDataTierIndex(), (byte) ruleInfoObj.getBucketIndex(), isCallFromMaintenanceTime);
        isAlreadyAddSample = true;
      }

      if (AlertSetting.alertDebugLevel > 2) {
        Log.debugLogAlways(className, src, "", "", "Toatal number vector - " + arrAlertRulePerVector.size() + "\n After updating moving sample = " + objMovingGraph);
      }
    }
    if (AlertSetting.alertProfilingLogLevel > 0) {
      Log.debugLogAlways(className, src, "", "", "Toatal number vector - " + arrAlertRulePerVector.size() + "\n Total time taken for updating moving data for - " + (System.currentTimeMillis() - timeBeforeFunc) + " ms. Sample Time Stamp = " + new Date(msTS));
    }
  }

  @Override
  public void processDataPacket(data msgData, boolean isPreviousPkt, int ruleID, byte isCallFromMaintenanceTime) {
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "processDataPacket", "", "", "Method called. data - " + msgData + ", ruleId = " + ruleID + ", isCallFromMaintenanceTime = " + isCallFromMaintenanceTime);
    }

    // A ruleID of -1 means the packet goes to all rules rather than to one rule.
    if (ruleID == -1) {
      if (prevProgressInterval != msgData.getInterval()) {
        prevProgressInterval = msgData.getInterval();
      }
      updateMovingSample(msgData, true, isPreviousPkt, isCallFromMaintenanceTime);
    } else {
      updateMovingSampleOnRTG(msgData, isPreviousPkt, ruleID, isCallFromMaintenanceTime);
    }
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "processDataPacket", "", "", "Method end.");
    }
  }

  @Override
  public void resetGraphDataIdxOnGDFChange(GraphNames graphNamesObj, int ruleID) {
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "resetGraphDataIdxOnGDFChange", "", "", "Method called. graphNames - " + graphNamesObj + ", ruleId = " + ruleID);
    }
    // The new graph names are stored first, because the index reset below reads them.
    this.graphNamesObj = graphNamesObj;
    if (ruleID == -1) {
      onGDFChange(true);
    } else {
      onGDFChangeForRule(ruleID);
    }
  }

  @Override
  public void postProcess(int ruleID, byte isCallFromMaintenanceTime) {
    if (AlertSetting.alertDebugLevel > 1) {
      Log.debugLogAlways(className, "postProcess", "", "", "Method called. Resetting graph Name Object and Indexes.");
    }
    testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
    // Packets are taken from the last packet timestamp onward. With none, the graph names and
    // indexes stay unchanged.
    Stack<data> dataPackets = testRunDataObj.getTestRunPacketCacheObj().getDataPacketsFromTime((long) lastPktTS);
    if (dataPackets.size() == 0) {
      return;
    }
    long pNo = (long) dataPackets.get(0).getPartitionFileName();
    // Graph names come from the partition and version of the first packet in the stack.
    graphNamesObj = testRunDataObj.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(pNo + "", dataPackets.get(0).getPartitionFileVersion() + "");
    if (ruleID == -1) {
      onGDFChange(true);
    } else {
      // The per-rule path refreshes the vector list before the rule is reset, so the reset sees
      // the current vectors.
      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);
      onGDFChangeForRule(ruleID);
    }
  }

  public void setGraphNames(GraphNames graphNamesObj) {
    this.graphNamesObj = graphNamesObj;
  }

  public void setIntervalInSec(int intervalInSecs) {
    this.intervalInSecs = intervalInSecs;
  }

  public void loadAlertRuleFromFile(CreateBaselineData cbd) {
    arrAlertRules = loadAlertRules(cbd);
  }

  public void loadBaselineContainer() {
    baselineContainer = BaselineContainer.loadBaselineContainer();
  }

  public BaselineContainer getBaselineContainer() {
    return baselineContainer;
  }

  public int getRuleArrSize() {
    return ruleArrSize;
  }

  public void setStrProductName(String strProductName) {
    this.strProductName = strProductName;
  }

  public byte getAlertMode() {
    return alertMode;
  }

  public HashMap<Integer, ArrayList<Byte>> getmaintenanceTimeMap() {
    return maintenanceTimeMap;
  }

  public String[] getUniqueVectorListInGDF() {
    return uniqueVectorListInGDF;
  }
}
