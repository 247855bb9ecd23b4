/*
 * Handles maintenance (bad time) windows for multi-condition alert rules. It works out which
 * vectors and which hours of a day are under maintenance, finds the behavior-type rule conditions
 * whose baselines use those vectors, deletes their baseline data for those hours and rebuilds
 * baselines from stored data. deleteMaintenanceData drives the flow. It calls
 * getRuleListPerTierList, which uses isMBDKeyPresentInMap to count each baseline key once, then
 * updateConditionUnderMaintenanceMapToReadData for each day, then createMaintenanceBaselineData,
 * which refills maintenanceTimeMap, reads data and saves the container. The arrAlertRules,
 * baselineContainer, alertSettingObj and nsListener fields are shared by all of these and are
 * dereferenced without null checks, so they must be set first.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.AlertConditionPerVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineConfig;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.BaselineUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionUnderMaintenanceInfo;
import pac1.Bean.multiConditionAlert.CreateBaselineData;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.MovingGraphData;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * Receives alert data packets as an AlertDataPacketObserver and keeps the per-rule and per-vector
 * maintenance state that the methods below read and rewrite.
 */
public class AlertEngine implements AlertDataPacketObserver {

  private static final Logger logger = LogManager.getLogger(AlertEngine.class);

  private NetstormListener nsListener;
  /**
   * Indexed by AlertConditionPerVector.getMovingIndex() when collecting the member vectors of
   * derived graphs.
   */
  private ArrayList<MovingGraphData> arrMovingGraphData = new ArrayList<>();
  public AlertSetting alertSettingObj = null;
  private RuleDataDTO[] arrAlertRules = null;
  /**
   * Highest index of arrAlertRules that getRuleListPerTierList scans, inclusive, so it must stay
   * within the array bounds.
   */
  int maxRuleId = -1;
  private BaselineContainer baselineContainer;
  /**
   * Used as the reference time, cast to long, when baseline keys and the container's next-day
   * timestamp are reset after a rebuild.
   */
  private double lastPktTS = 0;

  /**
   * Both read flags are forced to true while createMaintenanceBaselineData reads stored data, then
   * set back to their earlier values.
   */
  boolean isReadFromRTG = false;
  boolean isReadFromAggrRTG = false;

  /**
   * Maps the String hashCode of a vector name to the hours of the current day that are under
   * maintenance; entries whose hour list ends up empty are removed.
   */
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<>();

  // to store which condition is under maintenance
  HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceMap = null;

  /**
   * Rebuilds baseline data for the conditions held in conditionUnderMaintenanceMap, covering the
   * maintenance window or, when isCreateBaseline is true, the whole day of the window. It does
   * nothing if that map is null or empty.
   */
  private void createMaintenanceBaselineData(MaintenanceSetting maintenanceObject, boolean isCreateBaseline) {
    logger.debug("Method called. isLoadOrNoTrendType: {}, conditionUnderMaintenanceMap: {}", isCreateBaseline, conditionUnderMaintenanceMap);
    if (conditionUnderMaintenanceMap == null || conditionUnderMaintenanceMap.size() == 0) {
      return;
    }

    // remember the current state
    boolean oldAgrrVar = isReadFromAggrRTG;
    boolean oldRTGVar = isReadFromRTG;

    // we are setting true as we need to read the data from the file
    isReadFromAggrRTG = true;
    isReadFromRTG = true;

    try {
      CreateBaselineData createBaselineDataObj = createBaselineObj();
      createBaselineDataObj.setArrAlertRules(arrAlertRules);
      createBaselineDataObj.setTRNum(nsListener.getPrimaryRunningTR());
      byte scheduleType = maintenanceObject.getScheduleType();
      long startTS = 0L;
      long endTS = 0L;
      Calendar calStart = Calendar.getInstance();
      Calendar calEnd = Calendar.getInstance();
      // Schedule type 6 (the custom case) uses the absolute start and end instants. Other types
      // resolve a day relative to now and span fromHour:00:00 to toHour:59:59; for example,
      // fromHour 2 and toHour 4 give 02:00:00.000 to 04:59:59.000 of that day.
      if (scheduleType == 6)
      {
        long startTimeStamp = maintenanceObject.getStartTimeLong();
        long endTimeStamp = maintenanceObject.getEndTimeLong();
        calStart.setTimeInMillis(startTimeStamp);
        calEnd.setTimeInMillis(endTimeStamp);
      }
      else
      {
        long specialDayTS = AlertUtility.getTimeStampForSpecialDay(System.currentTimeMillis(), maintenanceObject.getScheduleType(), maintenanceObject.getMonth(), maintenanceObject.getWeek(), maintenanceObject.getDay());
        calStart.setTimeInMillis(specialDayTS);
        calStart.set(Calendar.HOUR_OF_DAY, maintenanceObject.getFromHour());
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.SECOND, 0);
        calStart.set(Calendar.MILLISECOND, 0);
        calEnd.setTimeInMillis(specialDayTS);
        calEnd.set(Calendar.HOUR_OF_DAY, maintenanceObject.getToHour());
        calEnd.set(Calendar.MINUTE, 59);
        calEnd.set(Calendar.SECOND, 59);
        calEnd.set(Calendar.MILLISECOND, 0);
      }
      // maintenenace time is going to start in future
      if (calStart.getTimeInMillis() > System.currentTimeMillis()) {
        return;
      }
      // Widens the range to the full day of the window start and end, from hour 0 to 23:59, so the
      // baseline is built from the whole day.
      if (isCreateBaseline)
      {
        calStart.set(Calendar.HOUR_OF_DAY, 0);
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.MILLISECOND, 0);
        calEnd.set(Calendar.HOUR_OF_DAY, 23);
        calEnd.set(Calendar.MINUTE, 59);
        calEnd.set(Calendar.MILLISECOND, 59);
      }
      logger.info("startCal Time : {}, endCal Time : {}", new Date(calStart.getTimeInMillis()), new Date(calEnd.getTimeInMillis()));
      startTS = calStart.getTimeInMillis();
      endTS = calEnd.getTimeInMillis();
      // end timestamp should not be more than the current time
      if (endTS > System.currentTimeMillis()) {
        endTS = System.currentTimeMillis();
      }
      logger.info("DATA GOING TO CREATE FOR MAINTENANCE TIME with startTS : {}, endTS : {}", new Date(startTS), new Date(endTS));

      // Delete status 0 rebuilds the map from this entry alone, merged with other entries that
      // share an hour; any other status rebuilds it from every bad-time entry in alertSettingObj.
      if (maintenanceObject.getDeleteStatus() == 0)
      {
        maintenanceTimeMap.clear();
        fillMaintenanceMap(AlertUtility.getDateTS(startTS), maintenanceObject, false);
      }
      else // update case
      {
        updateMaintenanceTimeMap(AlertUtility.getDateTS(startTS), alertSettingObj.getBadTimeData());
      }

      logger.trace("Going to read baseline data for all conditions in conditionUnderMaintenanceMap: {}", conditionUnderMaintenanceMap);
      // The read covers every condition in conditionUnderMaintenanceMap over startTS to endTS; the
      // mode byte is 3 for a whole-day build and 1 otherwise.
      if(isCreateBaseline)
        readBaselineData(createBaselineDataObj, startTS, endTS, -1, (byte) 3, true);
      else
        readBaselineData(createBaselineDataObj, startTS, endTS, -1, (byte) 1, true);


      // Set the tsList for all baseline for all conditions which is under maintenance.
      for(Map.Entry<Integer, Set<ConditionUnderMaintenanceInfo>> map : conditionUnderMaintenanceMap.entrySet())
      {
        int ruleId = map.getKey();
        Set<ConditionUnderMaintenanceInfo> infoSet = map.getValue();
        RuleDataDTO ruleDTO = arrAlertRules[ruleId];
        for(ConditionUnderMaintenanceInfo info : infoSet)
        {
          SeverityDTO sevDTO = (SeverityDTO)ruleDTO.getSeverityList().get(info.getSeverityIdx());
          ConditionDTO conDTO = new ConditionDTO();
          conDTO.setConditionId(info.getConditionIdx());
          int idx = sevDTO.getConditionList().indexOf(conDTO);
          // The condition is looked up by id, which relies on ConditionDTO equality for indexOf;
          // conditions that are no longer in the severity are skipped.
          if(idx < 0) // may be userCondition is deleted after applying downTime
            continue;

          conDTO = (ConditionDTO) sevDTO.getConditionList().get(idx);
          ArrayList<MovingBaselineDataKey> mbdKeyList = baselineContainer.getMBDKeyListInRuleCondition(ruleDTO, conDTO);
          for(MovingBaselineDataKey mbdKey : mbdKeyList)
          {
            baselineContainer.setCurrentDayTypeAndHour(mbdKey, (long)lastPktTS);
            baselineContainer.setBaselineTS(mbdKey, (long)lastPktTS, (byte) 1, true);
          }
        }
      }

      baselineContainer.setNextDayTSOnSample((long)lastPktTS);
      baselineContainer.saveBaselineContainer();
      logger.info("DATA IS CREATED successfully FOR MAINTENAANCE TIME with startTS : {}, endTS : {}, lastPktTS : {}, GOING to fill map for today...",new Date(startTS),new Date(endTS), new Date((long)lastPktTS));
    }
    catch (Exception e) {
    }

    // restore the previous state
    isReadFromAggrRTG = oldAgrrVar;
    isReadFromRTG = oldRTGVar;
  }

  /**
   * Clears maintenanceTimeMap, then refills it from every bad-time entry for the given day when
   * exclusion is on. The map therefore stays empty when exclusion is off or the list is null.
   */
  public void updateMaintenanceTimeMap(long currentDateTS , ArrayList<MaintenanceSetting> badTimeData)
  {
    try {
      maintenanceTimeMap.clear();
      logger.debug("Method Called. currentDateTS : {}", new Date(currentDateTS));      
      if ((!alertSettingObj.isExcludeOn()) || (badTimeData == null)) {
        return;
      }
      // Fill the maintenance time in the map
      for (int j = 0; j < badTimeData.size(); j++) {
        // isUpdate is true here, so each entry is added on its own without merging entries that
        // share an hour.
        fillMaintenanceMap(currentDateTS, badTimeData.get(j), true);
      }
      // set the rule/Condition which is under maintenance
      if (maintenanceTimeMap.size() > 0) {
        // setConditionUnderMaintenance is called only when at least one vector has maintenance
        // hours on this day.
        setConditionUnderMaintenance();
      }
    } catch (Exception ex) {
    }
  }
  
  /**
   * Adds the day's maintenance hours of one entry, plus any entries merged with it, to
   * maintenanceTimeMap for every vector the entry covers. Entries with delete status 3 are
   * ignored.
   */
  private void fillMaintenanceMap(long currentDateTS , MaintenanceSetting maintenanceObject ,boolean isUpdate)
  {
    try {
      if(maintenanceObject.getDeleteStatus() == 3) return;
      
      ArrayList<MaintenanceSetting> maintenaceListPerTS = new ArrayList<MaintenanceSetting>();
      maintenaceListPerTS.add(maintenanceObject);
      // Merging happens only on the non-update path and only when more than one bad-time entry
      // exists. With a single entry there is nothing to merge.
      if((!isUpdate) && (alertSettingObj.getBadTimeData().size() > 1))
        maintenaceListPerTS = getMaintenanceListCommonHr(currentDateTS, maintenanceObject,maintenaceListPerTS);
      
      logger.trace("Map going to fill for maintenaceListPerTS : {}", maintenaceListPerTS);
      
      for(MaintenanceSetting maintenanceObj : maintenaceListPerTS)
      {
        ArrayList<Byte> patternList = maintenanceObj.getArrPatternType();
        // Entries without a pattern type list name no vectors and are skipped.
        if(patternList == null) continue;

        ArrayList<String> perMaintenanceVecList = getVectorListPerMaintenance(maintenanceObj.getPatternType(), maintenanceObj.getTierName(), patternList);
        logger.trace("Maintenance Object : {},perMaintenanceVecList : {}", maintenanceObj, perMaintenanceVecList);
        for(int i = 0 ; i< perMaintenanceVecList.size() ; i++)
        {
          // Keys are String hash codes, so any lookup must hash the exact same vector name string.
          int vecKey = perMaintenanceVecList.get(i).hashCode();
          ArrayList<Byte> hourList = maintenanceTimeMap.get(vecKey);
          if(hourList == null)
          {
            maintenanceTimeMap.put(vecKey, new ArrayList<Byte>());
            hourList = maintenanceTimeMap.get(vecKey);
          }
          // Appends this entry's hours to the shared list in place, so hours from several entries
          // on the same vector accumulate in one list.
          AlertUtility.getHourListUnderMaintenance(hourList, maintenanceObj, currentDateTS);
          // If no hour of this day falls under the entry, the empty list is removed, so the map
          // holds only vectors with at least one hour.
          if(hourList.size() == 0 ) maintenanceTimeMap.remove(vecKey);
        }
      }
      logger.debug("After filling Maintenance Map : {}", maintenanceTimeMap);
    }catch(Exception e)
    {
    }
  }
  
  /**
   * Computes the new entry's hours for the day, then appends to the given list every other entry
   * that is not marked with delete status 3 and not already present, when
   * AlertUtility.isMaintenaceWithSameHour finds an hour in common. The same list object is
   * returned, even after an exception.
   */
  private ArrayList<MaintenanceSetting> getMaintenanceListCommonHr(long currentDateTS,MaintenanceSetting newMaintenanceObject,ArrayList<MaintenanceSetting> maintenaceListPerTS)
  {
    try
    {
      MaintenanceSetting oldMaintenanceObject = null;
      ArrayList<Byte> newPerMaintenanceHourList = new ArrayList<Byte>();
      AlertUtility.getHourListUnderMaintenance(newPerMaintenanceHourList, newMaintenanceObject, currentDateTS);
      
      for(int k = 0; k<alertSettingObj.getBadTimeData().size(); k++)
      {
        oldMaintenanceObject = (MaintenanceSetting) alertSettingObj.getBadTimeData().get(k);
        if(oldMaintenanceObject.getDeleteStatus() == 3) continue;
        
        logger.trace("oldMaintenanceObject :{}, maintenaceListPerTS : {}", oldMaintenanceObject, maintenaceListPerTS);
        if(maintenaceListPerTS.contains(oldMaintenanceObject))continue;
        
        if(AlertUtility.isMaintenaceWithSameHour(currentDateTS, oldMaintenanceObject,newPerMaintenanceHourList))
          maintenaceListPerTS.add(oldMaintenanceObject);
      }
    } catch(Exception ex)
    {
    }
    return maintenaceListPerTS;
  }
  
  /**
   * Collects the conditions affected by one maintenance entry, deletes their baseline data for
   * each affected day and hour, and then rebuilds whole-day baselines through
   * createMaintenanceBaselineData. Conditions whose trend type is not 0 or 4 are returned to the
   * caller in conditionUnderMaintenanceInfoMap instead of being rebuilt here.
   */
  private void deleteMaintenanceData(MaintenanceSetting maintenanceObject , HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceInfoMap) {
    try {

      byte scheduleType = maintenanceObject.getScheduleType();
      ArrayList<Byte> maintenanceHourList = new ArrayList<Byte>();
      ArrayList<String> perMaintenanceVecList = new ArrayList<String>();
      // A tier name of "*" becomes the "ALL" marker, which getRuleListPerTierList treats as
      // matching every behavior-type condition.
      if(maintenanceObject.getTierName().trim().equals("*"))
        perMaintenanceVecList.add("ALL");
      else 
        perMaintenanceVecList = getVectorListPerMaintenance(maintenanceObject.getPatternType(), maintenanceObject.getTierName(), maintenanceObject.getArrPatternType());
      
      HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> ruleListPerVector = new HashMap<Integer, Set<ConditionUnderMaintenanceInfo>>();
      
      // find all the conditions, groups, graphs,  for perMaintenanceVecList vector
      getRuleListPerTierList(perMaintenanceVecList, ruleListPerVector);
      // No matching condition means nothing to delete, so the field map is left untouched.
      if(ruleListPerVector.size() == 0) return;
      
      logger.trace("conditionUnderMaintenanceInfoMap : {}, Data going to delete for maintenanceObject : {}", ruleListPerVector, maintenanceObject);
      // The field map is emptied before each delete so it holds only the conditions touched by
      // this entry when the rebuild runs.
      if(conditionUnderMaintenanceMap == null)
        this.conditionUnderMaintenanceMap = new HashMap<Integer, Set<ConditionUnderMaintenanceInfo>>();
      else
        this.conditionUnderMaintenanceMap.clear();

      if (scheduleType == 6)//Custom case
      {
        long maintenancestartTS = maintenanceObject.getStartTimeLong();
        long maintenanceEndTS = maintenanceObject.getEndTimeLong();

        long startDateTS = AlertUtility.getDateTS(maintenancestartTS);
        long endDateTS = AlertUtility.getDateTS(maintenanceEndTS);
        // Counts whole days between the start and end dates. For dates 172800000 ms apart this
        // gives 2, so the loop below runs three times, one per calendar day.
        int totalNoOfDays = (int) ((endDateTS - startDateTS)/(86400 * 1000));//for loop of no of days 
        
        for (int i = 0; i <= totalNoOfDays; i++)
        {
          maintenanceHourList.clear();
          /* make key for all the hours of the day when maintenance time lies */
          maintenanceHourList = AlertUtility.getHourListForCustom(startDateTS, maintenancestartTS, maintenanceEndTS, maintenanceHourList, maintenanceObject.getDeleteStatus(), true);//true for deleting operation
          Collections.sort(maintenanceHourList);//maintenanceList may not be in sorted order
          updateConditionUnderMaintenanceMapToReadData(ruleListPerVector, conditionUnderMaintenanceInfoMap, maintenanceObject, startDateTS, maintenanceHourList);

          startDateTS = BaselineUtility.nextDayTimeStamp(startDateTS);
          // Stops once the next day to process lies after today, because later days have no data
          // yet.
          if(AlertUtility.getDateTS(System.currentTimeMillis()) < startDateTS)
          {
            break;
          }
        }
      }//end of Custom
      else
      {
        long mainteananceStartTS = System.currentTimeMillis();
        long mainteananceDateTS = AlertUtility.getDateTS(AlertUtility.getTimeStampForSpecialDay(mainteananceStartTS, scheduleType, maintenanceObject.getMonth(), maintenanceObject.getWeek(), maintenanceObject.getDay()));
        int startHr = maintenanceObject.getFromHour();
        int endHr = maintenanceObject.getToHour();
        logger.info(" mainteananceDateTS : {},  startHr : {}, endHr : {}", new Date(mainteananceDateTS),startHr,endHr);
        // Builds the inclusive hour range; for example, fromHour 22 and toHour 23 give [22, 23] on
        // the resolved day.
        for (int i = startHr; i <= endHr; i++)
          if(!maintenanceHourList.contains((byte) i)) maintenanceHourList.add((byte) i);
        Collections.sort(maintenanceHourList);
        updateConditionUnderMaintenanceMapToReadData(ruleListPerVector, conditionUnderMaintenanceInfoMap, maintenanceObject, mainteananceDateTS, maintenanceHourList);
      }
      // true requests the whole-day rebuild for the conditions just placed in
      // conditionUnderMaintenanceMap.
      createMaintenanceBaselineData(maintenanceObject, true);
      logger.info("**************DATA for maintenance record is deleted successfully for all rules which has any vector in {}", perMaintenanceVecList);
    }catch(Exception ex)
    {
    }
    
    
  }
  
  /**
   * For each affected condition, deletes the baseline data of every baseline key for the listed
   * hours of dateTS. Each condition whose key was deleted is then sorted into one of two maps by
   * its baseline trend type.
   */
  private void updateConditionUnderMaintenanceMapToReadData(HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> ruleListPerVector ,HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceInfoMap,MaintenanceSetting maintenanceObject , long dateTS ,ArrayList<Byte> maintenanceList )
  {
    for(Map.Entry<Integer,Set<ConditionUnderMaintenanceInfo>> map : ruleListPerVector.entrySet() )
    {
      int ruleId = map.getKey();
      Set<ConditionUnderMaintenanceInfo> infoSet = map.getValue();
      for(ConditionUnderMaintenanceInfo info : infoSet)
      {
        RuleDataDTO ruleDTO = arrAlertRules[ruleId];
        SeverityDTO sevDTO = (SeverityDTO)ruleDTO.getSeverityList().get(info.getSeverityIdx());
        ConditionDTO conDTO = new ConditionDTO();
        conDTO.setConditionId(info.getConditionIdx());
        int idx = sevDTO.getConditionList().indexOf(conDTO);
        if(idx < 0) // may be userCondition is deleted after applying downTime
          continue;
        
        conDTO = (ConditionDTO) sevDTO.getConditionList().get(idx);
        // The trend type is read from the baseline config that the condition references by index,
        // and it decides which map receives the condition below.
        byte trendType = ((BaselineConfig) baselineContainer.getArrBaselineConfig().get(conDTO.getBaselineConfigIdx())).getTrendType();
        logger.info("Baseline Data going to delete for rule : {}, Condition Name : {}, trendType : {}", ruleDTO.getName(), conDTO.getName(),  trendType);
        // For custom windows, conditions that AlertUtility.isReadDataForMaintenaceTime reports
        // true for are skipped, so their data is not deleted.
        if(maintenanceObject.getScheduleType() == 6)
        {
          if(AlertUtility.isReadDataForMaintenaceTime(maintenanceObject.getStartTimeLong(), maintenanceObject.getEndTimeLong(),baselineContainer, conDTO.getBaselineConfigIdx())) 
            continue;
        }
        ArrayList<MovingBaselineDataKey> mbdKeyList = baselineContainer.getMBDKeyListInRuleCondition(ruleDTO, conDTO);
        for(int k =0;k< mbdKeyList.size();k++)
        {
          boolean successFlag = baselineContainer.deleteBadTimeBaselineData(mbdKeyList.get(k), dateTS,maintenanceList,ruleDTO.getLevel());
          // A key whose deletion failed does not mark the condition as under maintenance.
          if(!successFlag) continue;
          // Trend types other than 0 and 4 go to the caller's map; types 0 and 4 go to the field
          // map, which is what createMaintenanceBaselineData rebuilds.
          if (trendType != 4 && trendType != 0) {
            Set<ConditionUnderMaintenanceInfo> tempSet = conditionUnderMaintenanceInfoMap.get(ruleDTO.getRuleId());
            if (tempSet == null) {
              tempSet = new HashSet<ConditionUnderMaintenanceInfo>();
              tempSet.add(info);

              conditionUnderMaintenanceInfoMap.put(ruleDTO.getRuleId(), tempSet);
            } else {
              tempSet.add(info);
            }
          } else {
            Set<ConditionUnderMaintenanceInfo> tempSet = conditionUnderMaintenanceMap.get(ruleDTO.getRuleId());
            if (tempSet == null) {
              tempSet = new HashSet<ConditionUnderMaintenanceInfo>();
              tempSet.add(info);

              conditionUnderMaintenanceMap.put(ruleDTO.getRuleId(), tempSet);
            } else {
              tempSet.add(info);
            }
          }
        }
      }
    }
  }

  /**
   * This method returns the rule and condition list used the given vectorList
   * @param perMaintenaceVecList (input)
   * @param ruleList (output, HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> conditionUnderMaintenanceInfoMap)
   */
  private void getRuleListPerTierList(ArrayList<String> perMaintenaceVecList, HashMap<Integer, Set<ConditionUnderMaintenanceInfo>> ruleList) {
    // Only rules with a non-zero rule type and only conditions with a behavior-type operator are
    // considered. ruleList is keyed by array index i and holds severity index and condition id
    // pairs.
    SeverityDTO sevDTO = null;
    ConditionDTO conDTO = null;
    RuleDataDTO ruleDTO = null;
    HashMap<MovingBaselineDataKey, Byte> mbdKeyMap = null;

    for (String vectorName : perMaintenaceVecList) {
      for (int i = 0; i <= maxRuleId; i++) {
        ruleDTO = arrAlertRules[i];

        if (ruleDTO == null || ruleDTO.getRuleType() == 0) {
          continue;
        }

        // One mbdKeyMap is shared across all vectors and rules in a call, so a baseline key
        // already counted blocks later conditions that use the same key.
        if (mbdKeyMap == null) {
          mbdKeyMap = new HashMap<MovingBaselineDataKey, Byte>();
        }
        for (int j = 0; j < ruleDTO.getSeverityList().size(); j++) {
          sevDTO = (SeverityDTO) ruleDTO.getSeverityList().get(j);
          for (int k = 0; k < sevDTO.getConditionList().size(); k++) {
            conDTO = (ConditionDTO) sevDTO.getConditionList().get(k);
            if (!RuleUtility.isBehaviorType(conDTO.getOperator())) continue;

            ConditionUnderMaintenanceInfo info = new ConditionUnderMaintenanceInfo();
            info.setSeverityIdx((byte) j);
            info.setConditionIdx((byte) conDTO.getConditionId());

            Set<ConditionUnderMaintenanceInfo> tempSet = ruleList.get(i);
            // A condition already recorded for this rule is skipped, so matching several vectors
            // does not add it twice.
            if (tempSet != null && tempSet.contains(info)) continue;
            if (vectorName.equals("ALL")) {
              if (isMBDKeyPresentInMap(mbdKeyMap, ruleDTO, conDTO)) continue;

              if (tempSet == null) {
                tempSet = new HashSet<ConditionUnderMaintenanceInfo>();
                tempSet.add(info);

                ruleList.put(i, tempSet);
              } else {
                tempSet.add(info);
              }
              continue;
            }else{
              ArrayList<AlertConditionPerVector> perVectorList = conDTO.getAlertConditionPerVectorList();
              if(perVectorList == null) continue;
              for(AlertConditionPerVector perVector : perVectorList){

                HashSet<String> allDerivedVector = new HashSet<String>();
                // Graph type 2 is the derived graph case: the vector names of its member graphs
                // are gathered so a maintenance vector that matches any member also matches the
                // condition.
                if(conDTO.getGraphType() == 2 ){//METHOD FOR DERIVED GRAPHS
                  ArrayList<GraphUniqueKeyDTO> derivedGraphInfo = arrMovingGraphData.get(perVector.getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();
                  for(GraphUniqueKeyDTO graphUKDTO : derivedGraphInfo){
                    allDerivedVector.add(graphUKDTO.getVectorName());
                  }
                }
                // A condition matches when its own vector name or one of its derived member vector
                // names equals the maintenance vector and its baseline key has not been counted.
                // The first matching per-vector entry is enough, hence the break.
                if ((perVector.getGraphUniqueKeyDTO() != null &&vectorName.equals(perVector.getGraphUniqueKeyDTO().getVectorName()) || allDerivedVector.contains(vectorName)) && !isMBDKeyPresentInMap(mbdKeyMap, ruleDTO, conDTO)) {
                  if (tempSet == null) {
                    tempSet = new HashSet<ConditionUnderMaintenanceInfo>();
                    tempSet.add(info);
                    ruleList.put(i, tempSet);
                  } else {
                    tempSet.add(info);
                  }
                  break;
                }
              }
            }
          }
        }
      }
    }
    // The key map is emptied at the end so recorded keys do not outlive this call.
    if(mbdKeyMap != null)mbdKeyMap.clear();
  }

  /**
   * Checks whether the baseline key(s) of the condition are already recorded in mbdKeyMap.
   * For tier level rules all tier keys must be present; for other rules the key is recorded
   * when it is not present yet.
   */
  public boolean isMBDKeyPresentInMap(HashMap<MovingBaselineDataKey, Byte> mbdKeyMap, RuleDataDTO ruleDTO, ConditionDTO conDTO) {
    // For tier-level rules (level 0) a key is built per tier and no new key is ever recorded; the
    // result is true only when every tier's key is already in the map. For example, two tiers with
    // one key present give false.
    if (ruleDTO.getLevel() == 0) {
      boolean isPresent = true;
      for (int i = 0; i < ruleDTO.getTiers().size(); i++) {
        String tierName = (String) ruleDTO.getTiers().get(i);
        MovingBaselineDataKey mbdKey = baselineContainer.createMBDKey(conDTO.getGroupInfo().getId(), conDTO.getGraphInfo().getId(), tierName, conDTO.getBaselineName().trim(), ruleDTO.getScheduleConfigurationList());
        logger.trace("mbdKey: {}, value: {}", mbdKey, mbdKeyMap.get(mbdKey));
        if (mbdKeyMap.get(mbdKey) == null) {
          isPresent = false;
        }else{
          mbdKeyMap.put(mbdKey, (byte)1);
        }
      }
      if(isPresent){
        return true;
      }
      return false;
    } else {
      // For other levels there is a single key built from the condition's indices name. The first
      // call records it and returns false, and later calls with an equal key return true.
      MovingBaselineDataKey mbdKey = baselineContainer.createMBDKey(conDTO.getGroupInfo().getId(), conDTO.getGraphInfo().getId(), AlertUtility.getIndicesName(conDTO), conDTO.getBaselineName().trim(), ruleDTO.getScheduleConfigurationList());
      logger.trace("mbdKey: {}, value: {}", mbdKey, mbdKeyMap.get(mbdKey));
      if (mbdKeyMap.get(mbdKey) == null) {
        mbdKeyMap.put(mbdKey, (byte) 1);
        return false;
      }
      return true;
    }
  }

}
