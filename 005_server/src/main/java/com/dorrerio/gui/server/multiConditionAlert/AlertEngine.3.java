/*
 * Keeps multi-condition alert rules current with maintenance windows and historical data. It works
 * out how many vectors of each condition fall inside a maintenance window. It expands vector
 * patterns against the vector names known to the GDF. It starts the external-alert-cleaner and
 * client-entity worker threads. It rebuilds baseline data for a rule by reading stored test-run
 * data. That read walks one timestamp cursor forward through hourly aggregate RTG partitions, the
 * aggregate packet cache and normal-sample data, and it refreshes the shared maintenance map as
 * the day it covers changes. Shared state is the rule array bounded by maxRuleId, the maintenance
 * map, the BaselineContainer and the aggregate-read flags.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.entity.EntityAlertManager;
import com.dorrerio.gui.server.entity.NDClientEntityDataProcessor;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SessionReportData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.CreateBaselineData;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Registers itself as the observer of every CreateBaselineData that createBaselineObj hands out.
 */
public class AlertEngine implements AlertDataPacketObserver {

  private static final Logger logger = LogManager.getLogger(AlertEngine.class);

  private NetstormListener nsListener;
  /**
   * Read by index through AlertConditionPerVector.getMovingIndex() for derived (graph type 2)
   * conditions, so every moving index stored in a condition must be a valid position here.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData>();
  private GraphNames graphNamesObj;

  private EntityAlertManager entityAlertManager = null;

  public AlertSetting alertSettingObj = null;
  /**
   * Indexed by rule id; slots can be null, and loops run from 0 through maxRuleId inclusive.
   */
  private RuleDataDTO[] arrAlertRules = null;
  /**
   * -1 means no rules, so the per-rule loops run zero times.
   */
  int maxRuleId = -1;

  private BaselineContainer baselineContainer;
  /**
   * The aggregate read path in readBaselineData is taken only when this and isAggrCacheAvailable
   * are both true.
   */
  boolean isReadFromAggrRTG = false;

  /**
   * Keyed by String.hashCode of a vector name; the code here checks only whether a key is present
   * and never reads the byte lists.
   */
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();

  private boolean isAggrCacheAvailable = false;

  /**
   * Must be set before getVectorListPerMaintenance runs, because that method loops over it
   * directly.
   */
  private String[] uniqueVectorListInGDF = null;
  /**
   * Created on the first start request and kept afterwards, so at most one cleaner thread is
   * started by this engine.
   */
  private ExternalAlertCleaner externalAlertCleaner = null;

  // This function will set state of Condition according to number of vectors under maintenance
  private void setConditionUnderMaintenance() {
    logger.info("Method Called.");

    // Walks every rule slot, including maxRuleId itself, and gives each enabled condition a
    // maintenance state of 0, 1 or 2.
    for (int ruleIndex = 0; ruleIndex <= maxRuleId; ruleIndex++) {
      RuleDataDTO ruleDataObj = arrAlertRules[ruleIndex];

      if(ruleDataObj == null || ruleDataObj.isEnable() == false) // rule does not exist or rule is not enable then continue.
        continue;

      for (int sevIndex = 0; sevIndex < ruleDataObj.getSeverityList().size(); sevIndex++) {
        SeverityDTO sevObj = (SeverityDTO) ruleDataObj.getSeverityList().get(sevIndex);

        for(ConditionDTO conditionObj : sevObj.getConditionList()) {
          // Resetting first keeps repeated calls from adding to an old count.
          conditionObj.resetNumVectorUnderMaintenance();

          ArrayList<AlertConditionPerVector> alertConditionPerVectorList = conditionObj.getAlertConditionPerVectorList();

          // With no per-vector list, the condition keeps whatever maintenance state it had before.
          if(alertConditionPerVectorList == null)
            continue;

          // Graph types other than 1 and 2 leave the count at zero, so such conditions always end
          // in state 0.
          if (conditionObj.getGraphType() == 1) {
            for (int apvIndex = 0; apvIndex < alertConditionPerVectorList.size(); apvIndex++) {
              // A plain graph counts as under maintenance when the hash of its own vector name is
              // a key of the map.
              if (maintenanceTimeMap.containsKey(alertConditionPerVectorList.get(apvIndex).getGraphUniqueKeyDTO().getVectorName().hashCode()))
                conditionObj.incNumVectorUnderMaintenance();
            }
            // Only level-0 rules also pass the map to the baseline container, which sets the
            // maintenance state for moving baseline data.
            if (ruleDataObj.getLevel() == 0)
              baselineContainer.setMBDMaintenanceState(conditionObj, ruleDataObj, graphNamesObj, maintenanceTimeMap);
          } else if (conditionObj.getGraphType() == 2) {
            for (int apvIndex = 0; apvIndex < alertConditionPerVectorList.size(); apvIndex++) {
              ArrayList<GraphUniqueKeyDTO> arrGraphsList = arrMovingGraphData.get(
                  alertConditionPerVectorList.get(apvIndex).getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();

              // A derived graph counts only if every graph it is built from is under maintenance.
              // For example, three source graphs with two in the map do not count. An empty source
              // list counts as under maintenance.
              boolean isGraphUnderMaintenance = true;
              for (int graphIndex = 0; graphIndex < arrGraphsList.size(); graphIndex++) {
                int vectorHash = arrGraphsList.get(graphIndex).getVectorName().hashCode();

                if (!maintenanceTimeMap.containsKey(vectorHash))
                  isGraphUnderMaintenance = false;
              }
              if (isGraphUnderMaintenance)
                conditionObj.incNumVectorUnderMaintenance();
            }
          }

          // 0 - no vector, 2 - all vectors, 1 - some vectors under maintenance
          if (conditionObj.getNumVectorUnderMaintenance() == 0)
            conditionObj.setConditionMaintenanceState((byte) 0);
          else if (conditionObj.getNumVectorUnderMaintenance() == alertConditionPerVectorList.size())
            conditionObj.setConditionMaintenanceState((byte) 2);
          else
            conditionObj.setConditionMaintenanceState((byte) 1);

          // Example: with 4 vectors, a count of 0 gives state 0, 4 gives state 2, and 1 to 3 give
          // state 1.
          logger.info("Rule name : {}, number of vectors under maintenance are : {}, rule maintenance state : {}",
              ruleDataObj.getName(), conditionObj.getNumVectorUnderMaintenance(), conditionObj.getConditionMaintenanceState());
        }
      }
    }
  }

  /**
   * Returns the GDF vector names that match vectorName; the pattern byte is only logged. A bare
   * "*" returns every known vector.
   */
  private ArrayList<String> getVectorListPerMaintenance(byte pattern, String vectorName, ArrayList<Byte> patternParts) {
    logger.trace("patternApplied : {}, vectorPattern : {}", pattern, vectorName);
    ArrayList<String> vectorList = new ArrayList<String>();
    if(vectorName.equals("*")) {
      vectorList.addAll(Arrays.asList(uniqueVectorListInGDF));
      return vectorList;
    }

    // Every "*" becomes ".*" and "+" becomes ".+" before the split, so a node like "App*" is
    // compared as "App.*". That only works as a wildcard when its patternParts entry is 1.
    vectorName = vectorName.replace("*", ".*");
    vectorName = vectorName.replace("+", ".+");

    // patternParts must hold at least one entry per pattern node, because it is read by the same
    // index.
    String[] vectorNodes = vectorName.trim().split(RuleUtility.vectorSeperator);
    int totalPatternMatchedVector = 0;
    Pattern[] patternArr = new Pattern[vectorNodes.length];

    // Each node is compiled once and reused for every vector.
    for (int i = 0; i < vectorNodes.length; i++) {
      patternArr[i] = Pattern.compile(vectorNodes[i]);
    }

    for (int index = 0; index < uniqueVectorListInGDF.length; index++) {
      String[] tempVectorName = uniqueVectorListInGDF[index].split(RuleUtility.vectorSeperator);
      boolean eachNodeMatched = false;

      // A vector with fewer nodes than the pattern is never matched. Extra trailing nodes are
      // ignored, so the pattern acts as a prefix. Example: nodes [Tier1, .*] with parts [0, 0]
      // match [Tier1, Srv2, Inst3].
      if (tempVectorName.length >= vectorNodes.length) {
        for (int node = 0; node < vectorNodes.length; node++) {
          if(patternParts.get(node) == 1) { // regex pattern
            // Regex nodes must match the whole vector node, because matches() is used and not
            // find().
            eachNodeMatched = patternArr[node].matcher(tempVectorName[node]).matches();

            if (eachNodeMatched == true)
              continue;
            else
              break;
          }
          else if (vectorNodes[node].equals(tempVectorName[node]) || vectorNodes[node].equals(".*")) {
            // A literal node matches on exact equality, or when the node became ".*" from a lone
            // "*".
            eachNodeMatched = true;
            continue;// means still not get mismatched node
          }
          // means not matched
          eachNodeMatched = false;
          break;
        }
        if (eachNodeMatched == true) //means Regex key contain complete vectorList name
        {
          vectorList.add(uniqueVectorListInGDF[index]);
        }
      }
    }
    logger.trace("vectorList : {}", vectorList);
    return vectorList;
  }

  // function used to create object for CreateBaselineData and put it into observer list
  // and set object of BaselineContainer which is declared in AlertEngine in CreateBaselineData
  public CreateBaselineData createBaselineObj() {
    // Each call returns a new reader that shares this engine's BaselineContainer, so baselines
    // built through any reader land in the same container.
    CreateBaselineData obj = new CreateBaselineData();

    obj.setBaselineContainer(baselineContainer);
    obj.registory(AlertEngine.this);
    return obj;
  }

  /**
   * Passing true for isStopThread starts the cleaner, because its stop flag is set to
   * !isStopThread, which is false. It can also just change the sleep time. Passing false sets the
   * stop flag on an existing cleaner. The reference is kept, so a later true call only changes the
   * sleep time, and only when onlySleepTimeIsChabged is true.
   */
  public void stopStartExternalAlertCleanerThread(boolean onlySleepTimeIsChabged, boolean isStopThread, int externalAlertClearTime) {
    logger.debug("onlySleepTimeIsChabged : {}, isStopThread : {}, externalAlertClearTime : {}", onlySleepTimeIsChabged, isStopThread, externalAlertClearTime);

    try {
      if(isStopThread) { 
        if(externalAlertCleaner == null) {
          externalAlertCleaner = new ExternalAlertCleaner("ExternalAlertCleaner");
          externalAlertCleaner.setSleepTime(externalAlertClearTime);
          externalAlertCleaner.setStopThreadFlag(!isStopThread);
          new Thread(externalAlertCleaner, "ExternalAlertCleaner").start();
        }
        else if(onlySleepTimeIsChabged) {
          externalAlertCleaner.setSleepTime(externalAlertClearTime);
        }
      } else {
        if(externalAlertCleaner != null)
          externalAlertCleaner.setStopThreadFlag(!isStopThread);
      }
    } catch(Exception ex) {
      logger.error("Exception - ", ex);
    }
  }

  private void startClientEntityDataProcessorThread() {
    try {
      // entityAlertManager must be set first. If it is still null the exception is logged and no
      // thread starts.
      NDClientEntityDataProcessor ndClientEntityDataProcessor = new NDClientEntityDataProcessor(AlertSetting.alertDebugLevel,entityAlertManager);
      // The manager gets the processor before the thread starts, so it can reach the processor as
      // soon as it runs.
      entityAlertManager.setNdClientEntityDataProcessor(ndClientEntityDataProcessor);

      Thread ndClientEntityThread = new Thread(ndClientEntityDataProcessor, "NDClientEntityDataProcessor");
      ndClientEntityThread.start();

      logger.info("Method Called. thread started: {}", ndClientEntityThread.getName());
    } catch(Exception ex) {
      logger.error("Exception - ", ex);
    }
  }

  private void checkTRNumberPresentInListener() {
    logger.info("Method Called.");
    try {
      logger.info("Waiting....");
      // Holds this engine's monitor for the whole wait, so other code that locks this engine
      // blocks until the listener releases it.
      synchronized (this) {
        // wait till the listener signals that alerts can proceed
        nsListener.waitForAlert();
      }
      logger.info("Waiting has done.");
    } catch (Exception ex)
    {
      // Any failure, an interrupt included, is only logged, and the caller goes on as if the wait
      // had ended.
      logger.error("Exception - ", ex);
    }
  }

  /**
   * Rebuilds baseline data for the rule at condIndex. It works out a start time, reads data from
   * there up to the specified end or now, and builds the specified baselines up to the timestamp
   * the read reached.
   */
  private void setRTGDataforAddRule(int condIndex) {
    try {
      logger.info("Method called ruleId : {}", condIndex);
      CreateBaselineData obj = createBaselineObj();  // create object of CreateBaselineData

      // initalize start and end timestamp
      long startTimeStamp = obj.initStartEndTSForRTG(arrAlertRules[condIndex], true);
      if (startTimeStamp == -1) // no valid start time, nothing to read
        return;

      long endTimeStamp = 0;
      boolean isEndTimePresent = false;

      // Both -1 and 0 mean no end time was specified, so the read runs up to the current time.
      if ((obj.getSpecifiedEndTime() != -1) && (obj.getSpecifiedEndTime() != 0)) {
        isEndTimePresent = true;
        endTimeStamp = obj.getSpecifiedEndTime();
        logger.info("specified endTS : {}", endTimeStamp);
      }

      // For incremental baselines, each moving-baseline key is first brought to the current day.
      // The read then starts at the earliest time any of those keys still needs.
      if (alertSettingObj.isIncrementalBaselineData())
      {
        for (MovingBaselineDataKey mbdObj : obj.getAllMBDKeySet())
          baselineContainer.onDayChangeForIncrementalBD(mbdObj, alertSettingObj.isIncrementalBaselineData());

        startTimeStamp = baselineContainer.getStartTimeToReadBDAmongMBD(obj.getAllMBDKeySet());
      }
      obj.setTRNum(nsListener.getPrimaryRunningTR());

      long tmpStartTohandle = 0, tmpTS = startTimeStamp;

      // updating maintenance time map
      updateMaintenanceTimeMap(AlertUtility.getDateTS(tmpTS), alertSettingObj.getBadTimeData());

      // The maintenance map was loaded for the start day just before this call, so windows for
      // that day apply while old data is read. After the read it is reloaded for today.
      long resultTS = readBaselineData(obj, startTimeStamp, endTimeStamp, condIndex, (byte) -1, isEndTimePresent);

      // make baseline from obj.mbdKeySet
      for (MovingBaselineDataKey mbdObj : obj.getSpecifiedMBDKeySet())
        baselineContainer.onDayChangeForSpecifiedBaseline(mbdObj, resultTS, true);

      // Both key sets are cleared once the baselines are built, so this throwaway reader holds no
      // keys afterwards.
      obj.getSpecifiedMBDKeySet().clear();

      obj.getAllMBDKeySet().clear();

      // setting time
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData());

      // Logs the rebuilt range, from the possibly moved start time to the timestamp the read
      // returned.
      logger.info("Data has beed recovered from : {}, to {}", new Date(tmpTS), new Date(resultTS));
    } catch (Exception ex)
    {
      logger.error("Exception - ", ex);
    }
  }

  /**
   * Returns the timestamp up to which data was read. The cursor currTS moves through aggregate
   * partitions, the aggregate cache and normal samples in time order, and each source starts where
   * the last one stopped. Exceptions are swallowed, and postProcess runs in every case except the
   * early return when no first partition exists.
   */
  public long readBaselineData(CreateBaselineData baseData, long startTimeStamp, long endTimeStamp, int condIndex, byte isCallFromMaintenanceTime, boolean isEndTimePresent)
  {
    long currTS = 0;
    long firstPartitionTS = 0;

    try
    {
      if (isCallFromMaintenanceTime == -1) // -1 is treated as 0
        isCallFromMaintenanceTime = 0;

      String firstPartitionName = new PartitionInfoUtils().getTestRunFirstPacketTimeStamp(nsListener.getPrimaryRunningTR());

      logger.info("Method called. ruleId : {}, startTS : {}, endTS : {}, isCallFromMaintenanceTime : {}, firstPartitionName : {}, isReadFromAggrRTG:{}, isAggrCacheAvailable:{}",
          condIndex, new Date(startTimeStamp), new Date(endTimeStamp), isCallFromMaintenanceTime, firstPartitionName, isReadFromAggrRTG, isAggrCacheAvailable);

      // With no first partition nothing is read and postProcess is skipped; the caller gets the
      // start time back unchanged.
      if (firstPartitionName == null)
      {
        return startTimeStamp;
      }

      // A numeric partition name is treated as the test run's first timestamp. A start earlier
      // than that is moved up to it, and the maintenance map is reloaded for that new day.
      if(PartitionInfoUtils.isNumeric(firstPartitionName))
      {
        firstPartitionTS = Long.parseLong(firstPartitionName);
        if (startTimeStamp < firstPartitionTS)
        {
          startTimeStamp = firstPartitionTS;
          updateMaintenanceTimeMap(AlertUtility.getDateTS(startTimeStamp), alertSettingObj.getBadTimeData());
        }
      }

      currTS = startTimeStamp;

      // condIndex -1 means the call comes from the baseline check, which gets index 0 instead of 1
      // for every reader call below.
      byte additionalRuleIndex = 1;
      if (condIndex == -1) // means function is called from check baseline value function of baseline tab
        additionalRuleIndex = 0;

      baseData.initAndSetCurrDayType(currTS, condIndex);

      // With condIndex -1 the duration lists of all rules are refreshed, not just one.
      if (condIndex == -1)
        updateCurrDayTimeDurationList(currTS);
      else
        updateCurrDayTimeDurationList(currTS, condIndex);

      // The incremental and load-index checks only run for a real rule. Short-circuit evaluation
      // keeps arrAlertRules from being indexed with -1.
      if ((isReadFromAggrRTG) && ((condIndex == -1) || !alertSettingObj.isIncrementalBaselineData() || !AlertUtility.isLoadIndexBasedBaselineUsedByCondition(arrAlertRules[condIndex])))
      { // means aggrigate cache is available
        if((isAggrCacheAvailable))
        {
          logger.info("Going to read data from aggrigate. ruleId : {}, startTS : {}, endTS : {}, isCallFromMaintenanceTime : {}",
              condIndex, new Date(currTS), new Date(endTimeStamp), isCallFromMaintenanceTime);
          // aggrCache is present and set to obj, aggrCache is baselineData Cache
          TestRunPacketCache aggrCache = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getAggrTestRunPacketCacheObj();
          baseData.setTestRunAggrPacketCache(aggrCache);

          // one hour before the first packet of aggregate cache
          long firstPktCacheTS = (long)aggrCache.getFirstDataPacket().getAbsTimeStamp() - 3600000L;

          // Both ends move one second forward. An end of 0 becomes the current time, unless the
          // caller gave an end time.
          if(currTS != 0)
            currTS += 1000;

          if(endTimeStamp != 0)
            endTimeStamp += 1000;
          else
          {
             if(!isEndTimePresent)
            endTimeStamp = System.currentTimeMillis();
          }

          logger.info("Data need to read from startTS : {}, to {}, Aggrigate first packet TS : {}, Aggrigate Last packet TS : {}",
              new Date(currTS), new Date(endTimeStamp), new Date(firstPktCacheTS), new Date((long)aggrCache.getLastDataPacket().getAbsTimeStamp()));

          // Start inside the cache window: finish the normal sample up to the current second, then
          // read the rest from the aggregate cache.
          if ((currTS >= firstPktCacheTS) && (currTS < aggrCache.getLastDataPacket().getAbsTimeStamp()))
          {
            long dataReadFromNormalSampleTS;

            // read remaining data of NC sample upto start of current second
            dataReadFromNormalSampleTS = readRemainingDataFromNormalSample(baseData, condIndex, currTS, isCallFromMaintenanceTime);
            currTS = baseData.readFromTestRunCache(additionalRuleIndex, condIndex, endTimeStamp, dataReadFromNormalSampleTS, isCallFromMaintenanceTime, isReadFromAggrRTG);
          }
          // if start time of read data is less than start time of aggrigate cache start time
          else if (currTS < firstPktCacheTS)
          {
            // Start before the cache window: read from the hourly aggregate RTG partitions,
            // starting at the first one.
            String aggrigateRTGDir = "aggr_1h";
            SessionReportData rtgObj = new SessionReportData(nsListener.getPrimaryRunningTR(), aggrigateRTGDir);
            PartitionDataProperties partitionDataProperties = rtgObj.getPartitionDataPropertiesOfPartition(rtgObj.getFirstParitionName());

            PartitionInfoUtils partitionInfo = new PartitionInfoUtils();
            // get first partition timeStamp
            String partitionFirstPktTimeStamp = partitionInfo.getFirstDataPacketTimeStampFomRTGFile(partitionDataProperties, aggrigateRTGDir + "/" + rtgObj.getFirstParitionName(), nsListener.getPrimaryRunningTR());

            // If no first-packet time can be read from the partition, the cache window start is
            // used instead. The two values then match, and the partition read below is skipped.
            long startAggregateRTGPartitionTS = firstPktCacheTS;
            // if first partition timestamp not found, take the aggregate cache start time
            if (partitionFirstPktTimeStamp != null)
              startAggregateRTGPartitionTS = Long.parseLong(partitionFirstPktTimeStamp);

            logger.info( " partitionFirstPktTimeStamp:{},startAggregateRTGPartitionTS: {},startTS: {}",
                partitionFirstPktTimeStamp, new Date(startAggregateRTGPartitionTS), new Date(currTS));
            //if start time of baseline is less than first packet of aggreagate partition
            if (currTS < startAggregateRTGPartitionTS){
              //read data upto one hour before the first partition of aggregate RTG
              Calendar c = Calendar.getInstance();
              // Ends the normal-sample read one hour before the first aggregate partition packet;
              // for example, 10:00 gives 09:00. Lenient Calendar rolls an hour below zero back
              // into the previous half-day.
              c.setTimeInMillis(startAggregateRTGPartitionTS);
              c.set(Calendar.HOUR, c.get(Calendar.HOUR) - 1);

              long dataReadFromNormalSampleTS = readDataFormNormalSample(baseData, currTS, c.getTimeInMillis(), condIndex, isCallFromMaintenanceTime, additionalRuleIndex);
              c.setTimeInMillis(dataReadFromNormalSampleTS);

              //make seconds as 1
              c.set(Calendar.SECOND,1);
              // The cursor goes back to second 1 of the minute where the normal-sample read
              // stopped, keeping milliseconds. Example: 08:59:37 becomes 08:59:01.
              currTS = c.getTimeInMillis();

              firstPktCacheTS = (long)aggrCache.getFirstDataPacket().getAbsTimeStamp() - 3600000L;
              logger.info("firstPktCacheTS: {}, startTS: {}",new Date(firstPktCacheTS), new Date(currTS));
            }
            else
              currTS = readRemainingDataFromNormalSample(baseData, condIndex, currTS, isCallFromMaintenanceTime);

            //This condition means that firstpartition of aggr should equal to first aggregate cache else it goes in loop
            if(startAggregateRTGPartitionTS != firstPktCacheTS)
            {
              // The partition read never goes past the requested end.
              if(endTimeStamp < firstPktCacheTS)
              {
                firstPktCacheTS = endTimeStamp;
              }
              // Returns the timestamp of the last partition packet it read, or 0 when nothing was
              // read.
              long endReadPktTS = baseData.createSessionReportData(isReadFromAggrRTG, condIndex, currTS, firstPktCacheTS, isCallFromMaintenanceTime);
              long progressInterval = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getTestRunPacketCacheObj().getFirstDataPacket().getInterval();
              logger.info("startTS : {}, firstPktCacheTS : {}, endReadPktTS : {}, progressInterval : {}", new Date(currTS), new Date(firstPktCacheTS), new Date(endReadPktTS), progressInterval);
              // 0 keeps the cursor where it was. If the end comes before the next expected packet,
              // which is one progress interval after the last one read, the range is finished and
              // the method returns early.
              if(endReadPktTS == 0)
                endReadPktTS = currTS;
              // it means all data has read no need to initiate for nc upto partition
              else if(endTimeStamp < (endReadPktTS + progressInterval)) {
                //handle old baseline
                postProcess(condIndex, isCallFromMaintenanceTime);

                return endReadPktTS;
              }
              //for remaining data of latest partition
              if(endReadPktTS < firstPktCacheTS)
              {
                // Any gap left between the partitions and the cache window is read with the
                // aggregate flag off. A 0 result leaves the cursor where it was.
                endReadPktTS = baseData.createSessionReportData(false, condIndex, endReadPktTS, firstPktCacheTS, isCallFromMaintenanceTime);
                if(endReadPktTS != 0)
                {
                 currTS = endReadPktTS;
                }
              }
              else
              {
                 currTS = endReadPktTS;
              }
              logger.info("startTS : {}, firstPktCacheTS : {}, endReadPktTS : {}, endTS : {}",new Date(currTS), new Date(firstPktCacheTS), new Date(endReadPktTS), endTimeStamp);
            }
            // again read data from NC sample, if last data read from NC sample's rtg is less than endTimeStamp
            if(endTimeStamp > currTS)
            {       
              // If the end is still ahead, the normal sample is finished and then the cache is
              // read. A cache result of 0 keeps the previous cursor.
              currTS = readRemainingDataFromNormalSample(baseData, condIndex, currTS, isCallFromMaintenanceTime);

              long cacheReadTS = baseData.readFromTestRunCache(additionalRuleIndex, condIndex, endTimeStamp, currTS, isCallFromMaintenanceTime, isReadFromAggrRTG);
              if(cacheReadTS != 0)
               currTS = cacheReadTS;
            }
            logger.info("startTS : {}, firstPktCacheTS : {}, endTS : {}",new Date(currTS), new Date(firstPktCacheTS), new Date(endTimeStamp));
          }
        }
      }

      if (!isEndTimePresent)
        endTimeStamp = System.currentTimeMillis();

      // Always ends by reading normal samples from the cursor to the end time; that method's
      // return value becomes this method's result.
      endTimeStamp = readDataFormNormalSample(baseData, currTS, endTimeStamp, condIndex, isCallFromMaintenanceTime, additionalRuleIndex);

    } catch(Exception ex) {

    }
    // handle old baseline
    postProcess(condIndex, isCallFromMaintenanceTime);
    // After a swallowed exception, endTimeStamp is whatever value it had reached, which can be the
    // unadjusted or one-second-shifted input.
    return endTimeStamp;
  }

  private void updateCurrDayTimeDurationList(long currTS) {
     logger.debug("Method called. currTS: {}", new Date(currTS));

     // Refreshes every rule slot from 0 through maxRuleId, matching the condIndex -1 case above.
     for(int ruleIndex = 0; ruleIndex <= maxRuleId; ruleIndex++) {
       updateCurrDayTimeDurationList(currTS, ruleIndex);
     }
  }

  private void updateCurrDayTimeDurationList(long currTS, Set<Integer> condList) {
    // Applies the single-index overload to each condition index in the set, in the set's iteration
    // order.
    for(Integer condIndex : condList) {
      updateCurrDayTimeDurationList(currTS, condIndex.intValue());
    }
  }

}
