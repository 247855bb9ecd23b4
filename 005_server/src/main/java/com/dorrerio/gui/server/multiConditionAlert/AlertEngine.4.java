/*
 * Drives scheduling and baseline upkeep for the multi-condition alert rules held in arrAlertRules.
 * For each rule, updateCurrDayTimeDurationList turns its schedule configurations into sorted,
 * merged time windows for the sample's day. Windows from date ranges that cover the day are tagged
 * 2, and windows projected from later dates are tagged 1. checkSchedulingOfRule then matches each
 * sample timestamp against those windows to enable or disable the rule; disabling marks its active
 * alerts and resets its moving baseline timestamps in baselineContainer. Baseline data comes from
 * the session report or the test run packet cache, chosen by isNormalCacheAvailable;
 * readFromRTGAndCache rebuilds these structures after a restart, and createHistoryFile points
 * history output at the incoming packet's partition.
 */
package com.dorrerio.gui.server.multiConditionAlert;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertActionLogger;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.multiConditionAlert.AlertRuleCommonVector;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.BaselineContainer;
import pac1.Bean.multiConditionAlert.BaselineUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.CreateBaselineData;
import pac1.Bean.multiConditionAlert.MovingBaselineDataKey;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.ScheduleConfiguration;
import pac1.Bean.multiConditionAlert.SeverityDTO;
import pac1.Bean.multiConditionAlert.TimeDuration;

/**
 * The methods below dereference the rule array, baselineContainer and alertDBHistoryObj without
 * null checks, so these must be set before scheduling, baseline or history work runs.
 */
public class AlertEngine implements AlertDataPacketObserver 
{

  private static final Logger logger = LogManager.getLogger(AlertEngine.class);
  private NetstormListener nsListener;
  /**
   * Seconds between samples; readFromRTGAndCache recomputes it from the last cached packet, e.g.
   * an interval of 60000 ms gives 60.
   */
  private int intervalInSecs = 10; //By default interval is 10 sec on first startup
  private GraphNames graphNamesObj;
  public AlertSetting alertSettingObj = null;
  /**
   * Rules indexed by rule id; null slots are skipped, and checkScheduling reads indices 0 to
   * maxRuleId inclusive, so the array must be longer than maxRuleId.
   */
  private RuleDataDTO arrAlertRules[] = null;
  /**
   * Highest rule index in arrAlertRules; at -1 checkScheduling visits no rule.
   */
  int maxRuleId = -1;
  private BaselineContainer baselineContainer;
  public AlertDBHistory alertDBHistoryObj;
  /**
   * Partition of the last packet passed to createHistoryFile; it stays -1 until the first call,
   * which is how that call is recognised.
   */
  private long currPartitionNum = -1; 
  /**
   * Set by readFromRTGAndCache to the previous-hour timestamp up to which baseline data was read
   * at startup.
   */
  private double lastPktTS = 0;
  /**
   * When this and isSchedulerPreviousDay are both true, checkSchedulingOfRule keeps a schedule
   * window open until the next-hour timestamp after its end.
   */
  boolean isReadFromAggrRTG = false;
  boolean isSchedulerPreviousDay = false;
  /**
   * At value 0, the first createHistoryFile call also writes a started event to alert history.
   */
  private byte alertMode = 0;
  /**
   * Interval of the last cached packet in milliseconds, captured at restart.
   */
  long prevProgressInterval = -1;
  /**
   * True makes readDataFormNormalSample read the test run packet cache, using the session report
   * only for the gap before it; false makes it read the session report alone.
   */
  private boolean isNormalCacheAvailable = false;
  /**
   * Set to null by readFromRTGAndCache when getStartTSToReadData returns a negative start.
   */
  private ArrayList<Integer> baselineRuleIdList = null; 

  /**
   * Builds the time range list of the current day for a rule from all its schedules in current and future dates.
   * @param timeStamp 
   * @param ruleIndex 
   */
  private void updateCurrDayTimeDurationList(long timeStamp, int ruleIndex) 
  {
    RuleDataDTO ruleObj= arrAlertRules[ruleIndex];   
    // A null rule is skipped, and a disabled rule is skipped unless its specified-schedule flag is
    // 15.
    if(ruleObj == null || (ruleObj.getScheduleEnableForSpecified() != 15 && !ruleObj.isEnable()))
      return;
    
    List<ScheduleConfiguration> arrScheduleConfig = ruleObj.getScheduleConfigurationList();
    // Without schedule configurations, the rule's current-day list is left as it is.
    if(arrScheduleConfig == null)
    {
      return;
    }
    
    // Three working lists: windows from schedules whose dates cover the sample day (tag 2),
    // windows projected onto the sample day from schedules starting on a later date (tag 1), and
    // the merged form of the latter.
    List<TimeDuration> arrCurDayTimeDurationList = new ArrayList<TimeDuration>(), sortedFutureScheduleConfigList = new ArrayList<TimeDuration>(), sortedCurDayTimeDurationListWithOverlapping = new ArrayList<TimeDuration>();
          
    for(ScheduleConfiguration scheduleConfig : arrScheduleConfig)
    {
      long startDateTS, endDateTS, sampleDate;
      // For type 6, start and end are full timestamps; getDateTS reduces them and the sample to
      // day values, so the comparisons below are by date.
      if(scheduleConfig.getScheduleType() == 6)
      {
        startDateTS = AlertUtility.getDateTS(scheduleConfig.getStartTime()); endDateTS = AlertUtility.getDateTS(scheduleConfig.getEndTime());
        sampleDate = AlertUtility.getDateTS(timeStamp);
        
        if(sampleDate >= startDateTS && sampleDate <= endDateTS) //EvryDay
        {
          long curDayStartTime = 0, curDayEndTime = 0;
          // The first day starts at the configured time and later days at the day timestamp; the
          // last day ends at the configured time and earlier days at the day's last timestamp.
          // E.g. 10:00 on day D to 18:00 on D+2 gives D from 10:00, D+1 whole, and D+2 up to
          // 18:00.
          if(sampleDate == startDateTS)
          {
            curDayStartTime = scheduleConfig.getStartTime();
          }
          else
            curDayStartTime = sampleDate;
          if(sampleDate == endDateTS)
          {
            curDayEndTime = scheduleConfig.getEndTime();
          }
          else
            curDayEndTime = BaselineUtility.getCurrentDayLastTimeStamp(sampleDate);

          updatePerDayTimeDurationList(arrCurDayTimeDurationList, curDayStartTime, curDayEndTime, (byte) 2);
        }
        else if(sampleDate < startDateTS && sampleDate < endDateTS)       //future day-Every Day
        {
          logger.debug("curDateTS: {}, startDateTS: {}, endDateTS: {}", new Date(sampleDate), new Date(startDateTS), new Date(endDateTS));
          // A same-day future schedule has its times of day shifted onto the sample day, e.g.
          // 09:00–11:00 on a later date becomes 09:00–11:00 today with tag 1.
          if(startDateTS == endDateTS){
            long startTime = sampleDate + (scheduleConfig.getStartTime() - startDateTS) , endTime = sampleDate + (scheduleConfig.getEndTime() - endDateTS);

            updatePerDayTimeDurationList(sortedFutureScheduleConfigList, startTime, endTime, (byte) 1);
          }
          else if(endDateTS > startDateTS && (endDateTS - startDateTS) == 86400000L){
            long startTime = sampleDate, endTime = sampleDate + (scheduleConfig.getEndTime() - endDateTS) ;

            updatePerDayTimeDurationList(sortedFutureScheduleConfigList, startTime, endTime, (byte) 1);
            startTime = sampleDate + (scheduleConfig.getStartTime() - startDateTS);
            endTime = BaselineUtility.getCurrentDayLastTimeStamp(sampleDate);
            updatePerDayTimeDurationList(sortedFutureScheduleConfigList, startTime, endTime, (byte) 1);

          }
          else{// end date is more than one day after start date
            // A longer span covers every hour of a day, so the whole sample day is added.
            long startTime = sampleDate, endTime = BaselineUtility.getCurrentDayLastTimeStamp(sampleDate);

            updatePerDayTimeDurationList(sortedFutureScheduleConfigList, startTime, endTime, (byte) 1);
          }
        }
        else
        {
          //schedule period does not cover current or future date
          ruleObj.setScheduleEnableForSpecified((byte) 3);
        }
      }
      else //Specail Day eg- "EVERY_FIRST_WEEK_OF_YEAR" etc.
      {
        // For other types the date is derived from type, month, week and day, then reduced with
        // getDateTS for comparison with the sample day.
        sampleDate = AlertUtility.getTimeStampForSpecialDay(timeStamp, scheduleConfig.getScheduleType(), scheduleConfig.getMonth(),
                scheduleConfig.getWeek(), scheduleConfig.getDay()); //get timestamp for a specialDay in Year
        sampleDate = AlertUtility.getDateTS(sampleDate);
        long curDateTS = AlertUtility.getDateTS(timeStamp);
        if(sampleDate == curDateTS) //specail day is matched
        {
          // Here the configured start and end are added to the day timestamp, so they act as
          // offsets within that day rather than full timestamps.
          updatePerDayTimeDurationList(arrCurDayTimeDurationList, sampleDate + scheduleConfig.getStartTime(), sampleDate + scheduleConfig.getEndTime(), (byte) 2);
        }
      } 
    }

    // With no window for the sample day, the rule keeps its existing current-day list.
    if(arrCurDayTimeDurationList.size() == 0 && sortedFutureScheduleConfigList.size() == 0){
        return;
      }
    if(ruleObj.getCurrDayTimeDurationList() == null)
    {
      ruleObj.setCurrDayTimeDurationList(new ArrayList<TimeDuration>());
    }
    // Emptied before refilling so that windows from an earlier build do not remain.
    ruleObj.getCurrDayTimeDurationList().clear();
    //Sort and add for current day
    if(arrCurDayTimeDurationList.size() > 1)
    {
      // Sorting first lets the merge compare each window only with windows already merged; the
      // result is written into the rule's list.
      Collections.sort(arrCurDayTimeDurationList, AlertUtility.getTimeComparator());//sorting for current day
      logger.trace("sortedCurDayTimeDurationList: {}",arrCurDayTimeDurationList);
      updateSortedCurDayTimeDurationListWithOverlapping(arrCurDayTimeDurationList, ruleObj.getCurrDayTimeDurationList());
      logger.trace("Updated sortedCurDayTimeDurationList with overlapping: {}",ruleObj.getCurrDayTimeDurationList());
    }
    else{//at most one element so no need to sort 
      // Zero or one window needs no merge, so the local list itself becomes the rule's list.
      ruleObj.setCurrDayTimeDurationList(arrCurDayTimeDurationList);
    }

    if(sortedFutureScheduleConfigList.size() > 1)
    {
      Collections.sort(sortedFutureScheduleConfigList, AlertUtility.getTimeComparator());//sorting for future day 
      logger.trace("sortedFutureScheduleConfigList: {}",sortedFutureScheduleConfigList);
      // Future windows are merged the same way, into the third working list.
      updateSortedCurDayTimeDurationListWithOverlapping(sortedFutureScheduleConfigList, sortedCurDayTimeDurationListWithOverlapping);
      logger.trace("Updated sortedFutureScheduleConfigList with overlapping: {}",sortedFutureScheduleConfigList);
    }
    else{//at most one element so no need to sort 
      sortedCurDayTimeDurationListWithOverlapping = sortedFutureScheduleConfigList;
    }
    if(arrCurDayTimeDurationList.size() == 0){//All scheduling for only next days or maybe for remaining part of future date
      // No window covers the sample day, so the merged future windows become the whole list.
      ruleObj.setCurrDayTimeDurationList(sortedCurDayTimeDurationListWithOverlapping);
      logger.trace("currDayTimeDurationList with size 1: {}",ruleObj.getCurrDayTimeDurationList());
      return;
    }

    List<TimeDuration> currDayTimeDurationList= ruleObj.getCurrDayTimeDurationList();
    // The count is taken before the loop, so windows appended inside it are never used as
    // obstacles; only the original tag-2 windows are.
    int arrCurDayTimeDurationCount = currDayTimeDurationList.size();
    // 0 means nothing pending. 1 means the remainder of the future window lies after the last
    // inspected tag-2 window and is appended after the loop. It turns to 2 at the next inner step,
    // so a later tag-2 window that handles the remainder stops the append.
    int addFlag = 0;
    for(TimeDuration futureScheduleConfig : sortedCurDayTimeDurationListWithOverlapping)
    {
      logger.trace("sortedFutureScheduleConfigList size: {}" ,sortedCurDayTimeDurationListWithOverlapping.size());
      addFlag = 0;//to check if need to add startTime and endTime for this schedule  futureScheduleConfig
      for(int i = 0; i < arrCurDayTimeDurationCount; i++)
      {
        if(addFlag == 1) //addFlag set after 1st time of inner loop
          addFlag = 2;
        TimeDuration currDayTimeDuration = currDayTimeDurationList.get(i);
        //1) future scheduling is later than this current day schedule, so check the next one
        if(futureScheduleConfig.getStartTime() >= currDayTimeDuration.getEndTime() && futureScheduleConfig.getEndTime() > currDayTimeDuration.getEndTime())
        {
          addFlag = 1;//set before coming to next iteration
          continue;
        }
        //2) future scheduling is before this current day schedule then stop.no need of futher inner loop
        else if((futureScheduleConfig.getStartTime() < currDayTimeDuration.getStartTime()) && (futureScheduleConfig.getEndTime() <= currDayTimeDuration.getStartTime()))
        {
          // Added whole with its own tag, e.g. future 08:00–09:00 before a 10:00–12:00 tag-2
          // window.
          updatePerDayTimeDurationList(currDayTimeDurationList, futureScheduleConfig.getStartTime(), futureScheduleConfig.getEndTime(), futureScheduleConfig.getSpecifiedSchedule());
          break;
        }
        //3) future scheduling starts before and ends inside this current day schedule, so add only the part before it
        else if((futureScheduleConfig.getStartTime() < currDayTimeDuration.getStartTime()) && (futureScheduleConfig.getEndTime() <= currDayTimeDuration.getEndTime()) && (futureScheduleConfig.getEndTime() > currDayTimeDuration.getStartTime()))
        {
          // Only the part before the tag-2 window is added, so the shared time keeps tag 2.
          updatePerDayTimeDurationList(currDayTimeDurationList, futureScheduleConfig.getStartTime(), currDayTimeDuration.getStartTime(), futureScheduleConfig.getSpecifiedSchedule());
          break;//Break the inner loop as schedule in range of futore is added
        }
        //4) future scheduling starts inside and ends after this current day schedule
        else if((futureScheduleConfig.getStartTime() >= currDayTimeDuration.getStartTime() && futureScheduleConfig.getStartTime() <= currDayTimeDuration.getEndTime()) && (futureScheduleConfig.getEndTime() > currDayTimeDuration.getEndTime()))
        {
          //set start time to end time of current day schedule and continue. Added before going out 
          futureScheduleConfig.setStartTime(currDayTimeDuration.getEndTime());
          addFlag = 1;
          continue;
        }
        else if(futureScheduleConfig.getStartTime() < currDayTimeDuration.getStartTime() && futureScheduleConfig.getEndTime() > currDayTimeDuration.getEndTime())
        {//future scheduling covers this current day schedule, so add the part before it and keep the part after it
          // E.g. future 09:00–14:00 over a 10:00–12:00 tag-2 window adds 09:00–10:00 and keeps
          // 12:00–14:00 for later windows or the final append.
          updatePerDayTimeDurationList(currDayTimeDurationList, futureScheduleConfig.getStartTime(), currDayTimeDuration.getStartTime(), futureScheduleConfig.getSpecifiedSchedule());
          futureScheduleConfig.setStartTime(currDayTimeDuration.getEndTime());
          addFlag = 1;
        }
      }
      // The pending remainder was not handled by any later tag-2 window, so it is appended now.
      if(addFlag == 1)
      {
        updatePerDayTimeDurationList(currDayTimeDurationList, futureScheduleConfig.getStartTime(), futureScheduleConfig.getEndTime(), futureScheduleConfig.getSpecifiedSchedule());
      }
    }

    // Appended pieces go to the end, so a final sort restores time order for
    // checkSchedulingOfRule.
    Collections.sort(currDayTimeDurationList, AlertUtility.getTimeComparator());
    logger.trace("currDayTimeDurationList: {}",currDayTimeDurationList);
  }

  /**
   * Merges windows already sorted by AlertUtility's time comparator into the target list. A window
   * inside a kept one is dropped, one starting at or before a kept window's end extends that end,
   * and any other is appended. E.g. 09–11, 10–13, 14–15 become 09–13 and 14–15. Kept windows are
   * the input objects themselves, so extending one also changes the input list.
   */
  private void updateSortedCurDayTimeDurationListWithOverlapping(List<TimeDuration> sortedCurDayTimeDurationList, List<TimeDuration> sortedCurDayTimeDurationListWithOverlapping) 
  {
    boolean isNotOverlappingSchedule = false;
    for(TimeDuration schedule : sortedCurDayTimeDurationList)
    {
      isNotOverlappingSchedule = true;
      for(TimeDuration overlappingSchedule : sortedCurDayTimeDurationListWithOverlapping)
      {
        if((overlappingSchedule.getStartTime() <= schedule.getStartTime() && overlappingSchedule.getEndTime() >= schedule.getEndTime()))//same or part of scheduling is already added
        {
          isNotOverlappingSchedule = false;
          break;
        }
        else if(overlappingSchedule.getEndTime() >= schedule.getStartTime())//partly overlapping, so just extend the endTime of the already added schedule
        {
          isNotOverlappingSchedule = false;
          overlappingSchedule.setEndTime(schedule.getEndTime());
          break;
        }
      }
      if(isNotOverlappingSchedule)
      {
        sortedCurDayTimeDurationListWithOverlapping.add(schedule);
      }
    }
  }

  /**
   * Appends a new tagged window with no sorting or overlap check; ordering is left to the callers.
   */
  private static void updatePerDayTimeDurationList(List<TimeDuration> arrCurDayTimeDurationList, long startTime, long endTime, byte specifiedSchedule)
  {
    TimeDuration currentSchedule= new TimeDuration();
    currentSchedule.setStartTime(startTime);
    currentSchedule.setEndTime(endTime);
    currentSchedule.setSpecifiedSchedule(specifiedSchedule);
    arrCurDayTimeDurationList.add(currentSchedule);
  }

  
  /**
   * Checks the scheduling of every rule for the given sample timestamp.
   * @param timeStamp 
   */
  private void checkScheduling(long timeStamp) 
  {
    // checkSchedulingOfRule catches its own exceptions, so one failing rule does not stop the
    // remaining rules.
    for(int i = 0 ; i <= maxRuleId ; i++)
    {
      checkSchedulingOfRule(timeStamp, i);
    }
  }
  
  /**
   * Sets the rule's scheduling flags for the sample. The first current-day window containing the
   * timestamp decides: tag 2 enables the rule with flag 2, and any other tag disables it with flag
   * 1. Each window passed before that, and a timestamp outside all windows, disables it with flag
   * 3.
   */
  private void checkSchedulingOfRule(long timeStamp, int ruleIndex) 
  {
    try{
      RuleDataDTO ruleObj= arrAlertRules[ruleIndex];
      if(ruleObj == null || !ruleObj.isEnable())
        return;

      // An empty list alongside schedule configurations means no window is left for the day, so
      // the rule is turned off.
      if(ruleObj.getCurrDayTimeDurationList() == null || ruleObj.getCurrDayTimeDurationList().size() == 0)
      {
        if(ruleObj.getScheduleConfigurationList() != null)
        {
          //All scheduling inside given time added in curDayTimeDurationList for current day are expired
          processScheduleStatus(timeStamp, ruleObj);
          ruleObj.setScheduleEnableForSpecified((byte) 3);
          return;
        }
      }

      List<TimeDuration> currDayTimeDurationList = ruleObj.getCurrDayTimeDurationList();
      
      logger.trace("sampleTS: {}, rule schedule flag: {}, currDayTimeDurationList: {}",new Date(timeStamp), ruleObj.isScheduleEnable(), currDayTimeDurationList);
      // Null here means the rule has no schedule configurations at all.
      if(currDayTimeDurationList == null)
      {//there is no any schedule
        return;
      }
        for (TimeDuration currDayTimeDuration : currDayTimeDurationList) 
        { //check for each scheduling time period for current day
          // A timestamp counts as outside the window unless aggregated RTG data for the previous
          // day is being read, where the window stays open up to getNextHourTimeStamp of its end.
          if((timeStamp < currDayTimeDuration.getStartTime() || timeStamp > currDayTimeDuration.getEndTime()) && (!isReadFromAggrRTG || !isSchedulerPreviousDay || timeStamp < currDayTimeDuration.getStartTime() || timeStamp > BaselineUtility.getNextHourTimeStamp(currDayTimeDuration.getEndTime())))//next hour timestamp for moving baseline for data generated on hourly rtg
          {//sample is outside this schedule so disable scheduling and check the next one
            
            // Repeated for every passed window; after the first call the rule is already disabled,
            // so later calls only reset baseline timestamps again.
            processScheduleStatus(timeStamp, ruleObj);
            ruleObj.setScheduleEnableForSpecified((byte) 3);
            continue;
          }

          //time slot found so enable/disable scheduling according to specifiedSchedule in currDayTimeDuration
          if(currDayTimeDuration.getSpecifiedSchedule() == 2)
          {
            ruleObj.setScheduleEnable(true);
            ruleObj.setScheduleEnableForSpecified((byte) 2);
          }
          else
          {
            processScheduleStatus(timeStamp, ruleObj);
            ruleObj.setScheduleEnableForSpecified((byte) 1);
          }
          // The first matching window wins; later windows are not examined.
          break;
        }//for loops end
        logger.trace("After setting schedule flag rule {}, scheduling is {}, specifiedSchedule: {} ",ruleObj.getName(), ruleObj.isScheduleEnable(), ruleObj.getScheduleEnableForSpecified());
    }catch(Exception ex){
      logger.error("Exception- ",ex);
    }
  }

  /**
   * Disables scheduling of the rule. If scheduling was enabled, the active alerts of the rule are marked as schedule disabled.
   * Then the baseline timestamps of the rule are updated.
   * @param timeStamp 
   */
  private void processScheduleStatus(long timeStamp, RuleDataDTO ruleObj) {
    // Alerts are marked only on the change from enabled to disabled, so this test must run before
    // the flag is cleared below.
    if(ruleObj.isScheduleEnable()){
      //Reset schedule flag in active alerts of alert level map
      if(ruleObj.getAlertLevelMap() != null){
        Set<Map.Entry<Byte, AlertRuleCommonVector>> set = ruleObj.getAlertLevelMap().entrySet();
        Iterator<Map.Entry<Byte, AlertRuleCommonVector>> iterator = set.iterator();
        Map.Entry<Byte, AlertRuleCommonVector> entry = null;
        ActiveAlerts alert = null;
        while(iterator.hasNext()) 
        {
          entry = iterator.next();
          alert = entry.getValue().getActiveAlert();
          if(alert != null){
            alert.setScheduleStatus((byte) 2);
          }
        }
      }
      
      //Reset schedule flag in alerts of NaN data vector map
      if(ruleObj.getNaNDataVectorMap() != null){
        Set<Map.Entry<String, ActiveAlerts>> set = ruleObj.getNaNDataVectorMap().entrySet();
        Iterator<Map.Entry<String, ActiveAlerts>> iterator = set.iterator();
        Map.Entry<String, ActiveAlerts> entry = null;
        ActiveAlerts alert = null;
        while(iterator.hasNext()) 
        {
          entry = iterator.next();
          alert = entry.getValue();
          if(alert!= null){
            alert.setScheduleStatus((byte) 2);
          }
        }
      }
      
      logger.trace("After setting schedule flag in alert of rule {}, alertMap: {}",ruleObj.getName(), ruleObj.getAlertLevelMap());
    }
    ruleObj.setScheduleEnable(false);
      
    // Baseline timestamps are reset on every call, whether or not the rule was enabled.
    setMBDLastSmpleTSForRule(timeStamp, ruleObj);
  }

  
  /**
   * Sets the baseline timestamp of all moving baseline keys used in the conditions of the rule.
   * 
   * @param timeStamp
   * @param ruleObj
   */
  private void setMBDLastSmpleTSForRule(long timeStamp, RuleDataDTO ruleObj) {
    // Only rules whose type is above 0 have moving baseline keys to reset.
    if(ruleObj.getRuleType() > 0) {
      ArrayList<MovingBaselineDataKey> mbdKeyList;
      for(SeverityDTO tempSeverities : ruleObj.getSeverityList()) {
        
        for(ConditionDTO tempCondition : tempSeverities.getConditionList()) {
          
          // Keys are looked up per condition, and each gets the sample timestamp at the rule's
          // level.
          mbdKeyList = (ArrayList<MovingBaselineDataKey>) (ArrayList) baselineContainer.getMBDKeyListInRuleCondition(ruleObj, tempCondition);
          for(MovingBaselineDataKey mbdKey : mbdKeyList) {
            baselineContainer.setBaselineTS(mbdKey, timeStamp, ruleObj.getLevel(), false);
          }
        }
      }
    }
  }

  /**
   * Moves currentTS to the next hour boundary by filling the gap from the session report. On an
   * exact hour it returns currentTS plus one second. Otherwise, if the gap is at least the first
   * cached packet's interval, the gap is filled and the boundary plus one second is returned; if
   * not, currentTS is returned unchanged. E.g. 10:40:00 with a 60000 ms interval fills 10:40–11:00
   * and returns 11:00:01.
   */
  private long readRemainingDataFromNormalSample(CreateBaselineData baselineData, int ruleId, long currentTS, byte ruleType)
  {
    Calendar newCal = Calendar.getInstance();
    newCal.setTimeInMillis(currentTS);
    int minute = newCal.get(Calendar.MINUTE);
    int second = newCal.get(Calendar.SECOND);
    if(minute == 0 && second == 0) {
      return currentTS + 1000;
    }
    // Next hour boundary, with minutes and seconds set to zero.
    newCal.set(Calendar.HOUR, newCal.get(Calendar.HOUR) + 1);
    newCal.set(Calendar.MINUTE, 0);
    newCal.set(Calendar.SECOND, 0);
    long newTS = newCal.getTimeInMillis(); 
    
    // need to fill remaining data from session report
    if((newTS - currentTS) >= DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getTestRunPacketCacheObj().getFirstDataPacket().getInterval())
    {
      baselineData.createSessionReportData(false, ruleId, currentTS, newTS, ruleType);
      newCal.set(Calendar.SECOND, 1);
      currentTS = newCal.getTimeInMillis();
    }
    return currentTS;
  }

  
  /**
   * Reads baseline data for startTS to endTS and returns the timestamp it read up to. A start
   * inside the cache reads the cache only. A start before the cache fills the gap from the session
   * report and then continues from the cache. A start after the last cached packet reads nothing.
   * Any exception still returns endTS, so the caller treats the range as read.
   */
  private long readDataFormNormalSample(CreateBaselineData baselineData, long startTS, long endTS, int ruleId, byte isCallFromMaintenanceTime, byte ruleType)
  {
    try
    {
      logger.info("Method Called. ruleId : {}, startTS : {}, endTS : {}, isCallFromMaintenanceTime : {}, ruleType :{}, isNormalCacheAvailable:{}", ruleId, new Date(startTS), new Date(endTS), isCallFromMaintenanceTime, ruleType, isNormalCacheAvailable);
      //If normal cache is not available then read data from session report else from normal test run cache
      if(isNormalCacheAvailable)
      {
        logger.info("Going to read data from normal cache. ruleId : {}, startTS : {}, endTS : {}, isCallFromMaintenanceTime : {}", ruleId, new Date(startTS), new Date(endTS), isCallFromMaintenanceTime);
        TestRunPacketCache testRunPacketCacheObj = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine").getTestRunPacketCacheObj();
        baselineData.setTestRunPacketCache(testRunPacketCacheObj);
        
        long tempStartTS;
        // The cache is taken to begin one interval after its first packet, e.g. a first packet at
        // 10:00:00 with a 60000 ms interval gives 10:01:00.
        long normalCacheFirstPktTS = (long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp() + testRunPacketCacheObj.getFirstDataPacket().getInterval();//Added expected interval to first packet of normal test run
        logger.info("Data need to read from startTS : {}, to {}, Normal first packet TS : {}, Normal Last packet TS : {}", new Date(startTS), new Date(endTS), new Date((long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp()), new Date((long)testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp()));
        if(startTS >= normalCacheFirstPktTS && startTS <= testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp())
        {
          baselineData.readFromTestRunCache(ruleType, ruleId, endTS, startTS, isCallFromMaintenanceTime, false);
          return endTS;
        }
        else if(startTS < normalCacheFirstPktTS)
        {
          tempStartTS = startTS;
          if(endTS < normalCacheFirstPktTS)//there is no need to read upto first packet as endTS is less than normalCacheFirstPktTS
          {
            normalCacheFirstPktTS = endTS;
          }
          // A return of 0 means the session report added nothing.
          long sessionReportLastTS = baselineData.createSessionReportData(false, ruleId, tempStartTS, normalCacheFirstPktTS, isCallFromMaintenanceTime);//fill data from session report upto first packet of normal cache

          long cacheInterval = testRunPacketCacheObj.getFirstDataPacket().getInterval();
          if(sessionReportLastTS == 0)
          {
            sessionReportLastTS = startTS;//there is no data present in session report so set sessionReportLastTS is startTS so that calculation endTime will be first packet in cache
          }
          else
          {//it means we have added data till sessionReportLastTS
            // If the next cache packet would fall after endTS, there is nothing more to read.
            if(endTS < (sessionReportLastTS + cacheInterval)){ //As there is no requirement of adding any more packet 
              return sessionReportLastTS; //return last added TS for data added in session report
            }
          }
          long firstPktTS = (long)testRunPacketCacheObj.getFirstDataPacket().getAbsTimeStamp();
          if(endTS < firstPktTS){
            firstPktTS = endTS;
          }
          // The session report is read again only when it stopped more than one interval before
          // the first packet. E.g. with a session report ending 10:00:00, a first packet at
          // 10:00:00 and a 60000 ms interval, 10:00:00 is not before 09:59:00, so the cache read
          // starts at 10:00:01.
          if(endTS > sessionReportLastTS && sessionReportLastTS < (firstPktTS - cacheInterval))//Condition to check enddate has been finished or not.
          {
            sessionReportLastTS = baselineData.createSessionReportData(false, ruleId, sessionReportLastTS, firstPktTS, isCallFromMaintenanceTime);
            if(sessionReportLastTS != 0)
            {
              startTS = sessionReportLastTS;
            }
          }
          else
          {
            startTS = sessionReportLastTS+ 1000;
          }
          
          //Now there is no need to read from session report for remaining data
          if(endTS > startTS)
          {
            baselineData.readFromTestRunCache(ruleType, ruleId, endTS, startTS, isCallFromMaintenanceTime, false);
            return endTS;
          }
        }
        // Reached when the start is past the last cached packet, or when nothing remains before
        // endTS.
        return endTS;
      }
      else
      {
        baselineData.createSessionReportData(false, ruleId, startTS, endTS, isCallFromMaintenanceTime);
        return endTS; 
      }
    }catch(Exception ex){
      return endTS;
    }
  }
  
  /**
   * Rebuilds alert state after a restart from the last cached packet. It sets up graph names, load
   * metric and maintenance structures, the interval, and the moving and baseline structures, then
   * reads baseline data up to the previous hour and saves it. Exceptions are logged and end the
   * rebuild early.
   */
  private void readFromRTGAndCache(CreateBaselineData baselineData)
  {
    try
    {  
      TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(nsListener.getPrimaryRunningTR(), "AlertEngine");
      data lastPacket = testRunData.getTestRunPacketCacheObj().getLastDataPacket();//get last data packet
      // Partition and version are the packet's numbers cast to long and turned into strings, the
      // form the cache lookup takes.
      String partition = (long)lastPacket.getPartitionFileName() + "";
      String fileVersion = (long)lastPacket.getPartitionFileVersion() + "";
      long progressInterval = lastPacket.getInterval();
      logger.info("partition: {} and partitionFileVersion:{}, cache interval: {}", partition, fileVersion, progressInterval);
      
      try
      {//If GraphName object can not be taken from cache then create it from last packet
        // If the cache has no graph names for this partition and version, the catch below builds
        // one from the last packet's test run, partition and version.
        graphNamesObj = testRunData.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(partition, fileVersion);
        CavLogger.log(20000, "AlertEngine", "readFromRTGAndCache", "Cache partition= " + partition +  ", partitionFileVersion= " + fileVersion + ", GraphName patition= " + graphNamesObj.getPartitionName() + ", gdfVersion= " + graphNamesObj.getGdfVersion() + ", graphName interval= " + graphNamesObj.getGDFHeader().getProgressInterval() + ", cache interval= " + progressInterval);
      }
      catch(Exception ex)
      {
        graphNamesObj = new GraphNames(false, 
                lastPacket.getTestRun(), 
                (String[][])null, 
                null, null, 
                partition, 
                fileVersion, false, false);
        logger.error("Exception in creating graphName Object from last packet of TestRunPacketCache: ", ex);
      }

      createLoadMetricStructure();
      // Maintenance windows are built for the current day from the configured bad-time data.
      updateMaintenanceTimeMap(AlertUtility.getDateTS(System.currentTimeMillis()), alertSettingObj.getBadTimeData());
      prevProgressInterval = testRunData.getTestRunPacketCacheObj().getLastDataPacket().getInterval();
      intervalInSecs = (int)prevProgressInterval/1000;
      logger.info("Tomcat is restart now. So creating MGD structure. intervalInSecs : {}", intervalInSecs);
      createMovingAndBaselineDataStructure(false);

      //Find startTime to read data from
      long startTS = baselineData.getStartTSToReadData(graphNamesObj, alertSettingObj.isIncrementalBaselineData());
      
      if(startTS < 0)//behavior rule is not present so no need to create baseline data.
      {  
        baselineRuleIdList = null;
        logger.info("There is no behavior rule present so no need to create baseline data.");
        return;
      }
      // Reading stops at the previous-hour timestamp, which is also kept in lastPktTS.
      long currRunningTS = BaselineUtility.getPrevHrTimeStamp(0);
      
      lastPktTS = currRunningTS;
      readBaselineData(baselineData, startTS, currRunningTS, -1, (byte) -1, false);

      // Baseline data is written to file only after the whole range has been read.
      baselineContainer.saveBaselineContainer();//Save baseline Data to file   
    }
    catch(Exception ex)
    {
      logger.error("Exception in generating data on tomcat restart- ", ex);
    }
  }
  
  /**
   * Creates the history file and initializes the alert action logger for the partition of the given data packet.
   * On first call in normal alert mode, a tomcat started event is written to alert history.
   * @param dataPkt 
   */
  private void createHistoryFile(data dataPkt, long epocTimeStamp)
  {
    logger.info("Method called. Epoc time from test tun data {}", epocTimeStamp);
          
    // The previous partition is kept so the first call, where it is still -1, can be recognised
    // below.
    long lastPartitionNum = currPartitionNum;
    currPartitionNum =  (long)dataPkt.getPartitionFileName();
    logger.info("currPartitionNum {}", currPartitionNum);

    String partition = "";
    // Partition 0 or below gives an empty subpath; otherwise, e.g. partition 5 gives "5/".
    if(currPartitionNum > 0){
      partition = (long)dataPkt.getPartitionFileName() + "/";
    }

    // These static fields of AlertActionLogger are shared, so setting them here changes them for
    // every user of that class.
    AlertActionLogger.trNumber = dataPkt.getTestRun();
    AlertActionLogger.partitionName = currPartitionNum;
    AlertActionLogger.epochTimeStamp = epocTimeStamp;
    // The epoch difference is set up under the test run's log folder in the work path, inside the
    // partition subfolder when there is one.
    alertDBHistoryObj.initCavEpochDiffTime(Config.getWorkPath() + "/webapps/logs/TR" + dataPkt.getTestRun(), partition, epocTimeStamp);

    //if lastPartitionNum == -1 => tomcat is started, so in normal alert mode need to log tomcat started
    if(lastPartitionNum == -1 && (alertMode == 0))
    {
      ActiveAlerts alertObj = alertDBHistoryObj.createAlertObj((byte) 5, (byte) 1, "-", -1, "Tomcat started.", "-");      
      alertDBHistoryObj.appendAlertToAlertHistoryBuf(alertObj);
      alertDBHistoryObj.writeAlertHistory();
    }
  }

  
}
