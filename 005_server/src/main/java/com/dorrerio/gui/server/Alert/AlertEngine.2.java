package com.dorrerio.gui.server.Alert;

import com.dorrerio.gui.server.NetstormListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import pac1.Bean.AlertEx.AlertDataPacketObserver;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertRulePerVector;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineContainer;
import pac1.Bean.AlertEx.BaselineUtility;
import pac1.Bean.AlertEx.CreateBaselineData;
import pac1.Bean.AlertEx.LoadTierConfiguration;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.AlertEx.MovingGraphData;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

/** 
 * Observes alert data packets and keeps the alert rules, the maintenance times and the baseline data.
*/
public class AlertEngine implements AlertDataPacketObserver
{
  private String className = "AlertEngine";

  private NetstormListener nsListener;

  // Structure to hold all type of graphs informations
  private ArrayList <MovingGraphData> arrMovingGraphData = new ArrayList<MovingGraphData> ();

  private GraphNames graphNamesObj;

  public AlertSetting alertSettingObj = null;
  private AlertRule[] arrAlertRules = null;

  private BaselineContainer baselineContainer;
  private double lastPktTS = 0;

  boolean isReadFromRTG = false;
  boolean isReadFromAggrRTG = false;

  // hashMap which will contain tier along with metric with tier name       
  private HashMap<String, LoadTierConfiguration> loadTierMap = null;
  //Derived Data Processor for derived formulae
  private DerivedDataProcessor derivedDataProcessor = null;

  // map to maintain bad time data per vector and the time need not to raise alert like 5 pm, 6pm
  private HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap = new HashMap<Integer, ArrayList<Byte>>();

  //to hold all unique vector list generated from the gdf
  private String[] uniqueVectorListInGDF = null;

  // Creates the load tier map and the unique vector list from the graph names
 public void createLoadMetricStructure()
 {
   String methodName = "createLoadMetricStructure";
   long startTS = System.currentTimeMillis();

    try
    { 
      // set Indexes to in baseline settings      
      baselineContainer.setLoadBaselineConfigIdx();

      loadTierMap = new HashMap<String, LoadTierConfiguration>();
      derivedDataProcessor = new DerivedDataProcessor();

      // method to fill load tier map
      baselineContainer.fillLoadTierMap(loadTierMap, graphNamesObj, derivedDataProcessor);
      
      uniqueVectorListInGDF = AlertUtility.getAllVectorList(graphNamesObj);  
      
      if(AlertSetting.alertProfilingLogLevel > 0)
        Log.debugLogAlways(className,methodName,"", "","Total time taken to Create Load Tier Hash Map = "+(System.currentTimeMillis()-startTS)+ "(ms)");
     }
    catch(Exception ex)
    {
      // On an exception, loadTierMap and the vector list may be left partly built.
      Log.stackTraceLog(className,methodName,"", "","Exception - ",ex);
    }
  }

  //this method creates the data for maintenance time
  private void createMaintenanceBaselineData(MaintenanceSetting maintenanceObj, ArrayList<Integer> ruleIdxList, boolean isLoadOrNoTrendType)
  {
    CreateBaselineData createBaselineDataObj;
    Calendar startCal, endCal;
    String methodName = "createMaintenanceBaselineData";
    // The caller's read flags are saved here and restored in the finally block, so they come back
    // even after an early return or an exception.
    boolean isReadFromAggrRTGTemp = isReadFromAggrRTG;
    boolean isReadFromRTGTemp = isReadFromRTG;

    // read from RTG while creating the data, the previous flags are restored at the end
    isReadFromAggrRTG = true;
    isReadFromRTG = true;

    try
    {
      // if no rule index then no need to create the data
      if(ruleIdxList == null || ruleIdxList.size() == 0)
        return;

      createBaselineDataObj = createBaselineObj();
      createBaselineDataObj.setArrAlertRules(arrAlertRules);
      // Set TR number running
      createBaselineDataObj.setTRNum(nsListener.getPrimaryRunningTR());

      int startHour, endHour;  
      long mainteDateTS;

      byte maintenanceScheduleType = maintenanceObj.getScheduleType();
      startHour = maintenanceObj.getFromHour();
      endHour = maintenanceObj.getToHour();
      long startTime = 0, endTime = 0;

      startCal = Calendar.getInstance();
      endCal = Calendar.getInstance();

      // Schedule type 6 uses its own start and end timestamps. Other types take a day from month,
      // week and day and cover whole hours.
      if(maintenanceScheduleType == 6)
      {
        startTime = maintenanceObj.getStartTimeLong();
        endTime = maintenanceObj.getEndTimeLong();        

        startCal.setTimeInMillis(startTime);
        endCal.setTimeInMillis(endTime);
          
        AlertUtility.getCurrentHourIdx(startTime);
        AlertUtility.getCurrentHourIdx(endTime);
      }  
      else  
      {
        mainteDateTS = AlertUtility.getTimeStampForSpecialDay(maintenanceObj.getScheduleType(), maintenanceObj.getMonth(), maintenanceObj.getWeek(), maintenanceObj.getDay());

        startCal.setTimeInMillis(mainteDateTS);  //sets start time on that day
        // The start is set to HH:00:00.000 and the end below to HH:59:59.000. For example, hours 5
        // to 7 give 05:00:00 to 07:59:59.
        startCal.set(Calendar.HOUR_OF_DAY, startHour);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        endCal.setTimeInMillis(mainteDateTS);  //sets end time on that day
        endCal.set(Calendar.HOUR_OF_DAY, endHour);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        endCal.set(Calendar.MILLISECOND, 0);
      } 

      // Nothing has been read yet for a maintenance that starts in the future.
      if(startCal.getTimeInMillis() > System.currentTimeMillis())
      {
        Log.debugLogAlways(className,methodName,"", "","Start Maintenance time is of future so there is no need to create data.");
        return;
      }

      if(AlertSetting.alertDebugLevel > 0) 
      {
        Log.debugLogAlways(className,methodName,"", "","isLoadOrNoTrendType = " + isLoadOrNoTrendType + ", startCal Time = " + new Date(startCal.getTimeInMillis()) + ", ruleIdxList = " + ruleIdxList + ", endCal Time = " + new Date(endCal.getTimeInMillis()));
      }

      // no data is created when the maintenance time is not in any baseline day
       if(createBaselineDataObj.isReadDataForMaintenaceTime(startCal, endCal, ruleIdxList))
       {
         Log.errorLog(className,methodName,"", "","Start time is coming 0 means maintenace time is not in any baseline days so no need to create data.");
         return;
       }
     
      long startTs = startCal.getTimeInMillis();
      long endTs = endCal.getTimeInMillis();

      // do not read beyond the current time
      if(endTs > System.currentTimeMillis())
        endTs = System.currentTimeMillis();  

      Log.debugLogAlways(className,methodName,"", "", " DATA GOING TO CREATE FOR MAINTENANCE TIME with startTS = " + new Date(startTs) + ", endTS = " + new Date(endTs) + ", ruleIdxList = " + ruleIdxList);
      for(Integer ruleId: ruleIdxList)
      {
        // An index of -1 marks a rule that was already processed or whose delete failed.
        if(ruleId == -1){ 
          Log.debugLogAlways(className,methodName,"", "","ruleId is -1 so continueing...");
          continue;
        }
      
        //map is cleared for each rule because multiple rules can have the same vector.
        maintenanceTimeMap.clear(); 

        /*
        * For a non zero delete status and a trend type other than load or no trend, all configured maintenance times are filled in the map,
        * otherwise only the current maintenance setting.
        */
        if(maintenanceObj.getDeleteStatus() != 0 && !isLoadOrNoTrendType)
          updateMaintenanceTimeMap(AlertUtility.getDateTS(startTs), alertSettingObj.getBadTimeData(), isLoadOrNoTrendType);
        else  
          fillMaintenanceMap(AlertUtility.getDateTS(startTs), maintenanceObj, isLoadOrNoTrendType, false);
     
        Log.debugLogAlways(className,methodName,"", "","Going to read baseline data for rule Id = " + ruleId +", Rule Name = " + arrAlertRules[ruleId].getRuleName());

        // RULE_INDEX points at this rule only while its data is read, and it is reset to -1
        // afterwards.
        baselineContainer.setRULE_INDEX(ruleId); 

        // Mode 2 is used only for a load or no trend type whose delete status is 0; all other
        // cases use mode 1.
        if(isLoadOrNoTrendType && maintenanceObj.getDeleteStatus() == 0)
          readBaselineData(null, createBaselineDataObj, startTs, endTs, ruleId, (byte) 2);
        else    
          readBaselineData(null, createBaselineDataObj, startTs, endTs, ruleId, (byte) 1);       

        baselineContainer.setCurrentDayTypeAndHour(ruleId, (long)lastPktTS);
          
        baselineContainer.setRULE_INDEX(-1);
      }

      // This runs once after all rules, using the timestamp of the last packet, before the
      // container is saved.
      baselineContainer.init((long)lastPktTS);
      // it will put in the day Type map and hour map baseline config setting objects
      baselineContainer.setCurrentHourForBaselineConfig();

      //save in file
      baselineContainer.saveBaselineContainer();

      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className,methodName,"", "", " DATA IS CREATED successfully FOR MAINTENAANCE TIME with startTS = " + new Date(startTs) + ", endTS = " + new Date(endTs) + ", lastPktTS = " + new Date((long)lastPktTS) + " GOING to fill map for today...");
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
    }  
    finally
    {
      isReadFromAggrRTG = isReadFromAggrRTGTemp;
      isReadFromRTG = isReadFromRTGTemp;
    }
  }

  public void updateMaintenanceTimeMap(long currentDateTS, ArrayList<MaintenanceSetting> maintenanceList, boolean isLoadOrNoTrendType)
  {
    String methodName = "updateMaintenanceTimeMap";
    try
    {
      if(AlertSetting.alertDebugLevel > 0) 
        Log.debugLogAlways(className, methodName, "", "", "Method Called. currentDateTS = " + new Date(currentDateTS) + ", maintenanceTimeMap before filling = " + maintenanceTimeMap);

      // A null list leaves the map as it is and does not mark any rule.
      if(maintenanceList == null) {
        return;
      }

      for(int i = 0; i < maintenanceList.size() ; i++) {
        fillMaintenanceMap(currentDateTS, maintenanceList.get(i), isLoadOrNoTrendType, true);
      }

      // Rules are marked only when at least one vector has a maintenance hour.
      if(maintenanceTimeMap.size() > 0) {
        // mark rule in rule indexes through which hour we need not to  rule if come under maintenance
        setRuleUnderMaintenance(isLoadOrNoTrendType);
      }
    }
    catch(Exception e)
    {
     Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
  }

  /*
  * this method fills for each vector, the hours list need not to raise violation alert . if some vectors are present in common hr then maintenance map is updated by common
  * maintenance map between different maintenance configured
  */
  private void fillMaintenanceMap(long currentDateTS, MaintenanceSetting maintenanceObj, boolean isLoadOrNoTrendType, boolean isNewAddedMaintenance) 
  {
    String methodName = "fillMaintenanceMap";
    try
    {
      // maintenance with delete status 3 is skipped
      if(maintenanceObj.getDeleteStatus() == 3)
        return;

      // look for which vectors having the same hour like 5 pm, 6 pm and take maintenance list for each vector
      ArrayList<MaintenanceSetting> maintenaceListPerTS = new ArrayList<MaintenanceSetting>();
      maintenaceListPerTS.add(maintenanceObj); 

      if(!isNewAddedMaintenance && !isLoadOrNoTrendType)
      {
        // The common hour search is done only when more than one maintenance is configured.
        if(alertSettingObj.getBadTimeData().size() > 1) {
          maintenaceListPerTS = getMaintenanceListCommonHr(currentDateTS, maintenanceObj, maintenaceListPerTS);
        }
      }

      if(AlertSetting.alertDebugLevel > 0) 
        Log.debugLogAlways(className, methodName, "","", "Map going to fill for maintenaceListPerTS = " + maintenaceListPerTS);

      MaintenanceSetting newMaintenanceObj;
      for(int j = 0; j < maintenaceListPerTS.size(); j++)
      { 
        newMaintenanceObj = maintenaceListPerTS.get(j);
        ArrayList<String> perMaintenanceVecList = getVectorListPerMaintenance(newMaintenanceObj.getPatternType(), newMaintenanceObj.getTierName(), isLoadOrNoTrendType);

        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, methodName, "", "", "Maintenance Object = " + newMaintenanceObj + "perMaintenanceVecList = " + perMaintenanceVecList);

        for(int i = 0; i < perMaintenanceVecList.size(); i++)
        {
          // Entries are keyed by the hash code of the vector name, not by the name itself, so
          // names with equal hash codes share one hour list.
          int vecHashCode = perMaintenanceVecList.get(i).hashCode();
          ArrayList<Byte> vecBadHourList = maintenanceTimeMap.get(vecHashCode);
          if(vecBadHourList == null)
          {
            // The list stored here is the one that is filled below, so getHourListUnderMaintenance
            // updates the map entry in place.
            maintenanceTimeMap.put(vecHashCode, new ArrayList<Byte>());
            vecBadHourList = maintenanceTimeMap.get(vecHashCode);
          }

          AlertUtility.getHourListUnderMaintenance(vecBadHourList, newMaintenanceObj, currentDateTS, isLoadOrNoTrendType);

          if(!isNewAddedMaintenance)
          {
            //now for updating maintenance map by common maintenance list for multiple maintenances
            if((alertSettingObj.getBadTimeData().size() > 1) && (i == 0))
            {
              if(isLoadOrNoTrendType)
                updateMaintenanceMapByCommonTierHr(currentDateTS, vecBadHourList, newMaintenanceObj);
            }
          }

          //remove the vector from maintenance map when no hour of it is under maintenance
          if(vecBadHourList.size() == 0)
          {
            // This keeps only vectors that have at least one hour under maintenance in the map.
            maintenanceTimeMap.remove(vecHashCode);
          }
        }

        // A maintenance that matches no vector can still narrow the hours of vectors it shares
        // with other maintenances, for load or no trend types only.
        if((perMaintenanceVecList.size() == 0) && (!isNewAddedMaintenance))
        {
          if((alertSettingObj.getBadTimeData().size() > 1))
          {
            if(isLoadOrNoTrendType)
            {
              ArrayList<Byte> vecBadHourList = new ArrayList<Byte>();

              AlertUtility.getHourListUnderMaintenance(vecBadHourList, maintenanceObj, currentDateTS, true);

              updateMaintenanceMapByCommonTierHr(currentDateTS, vecBadHourList, newMaintenanceObj);
            }
          }
        }
      }

      if(AlertSetting.alertDebugLevel > 0)  
        Log.debugLogAlways(className,methodName,"", "","After filling Maintenance Map = " + maintenanceTimeMap);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
    } 
  }

  // method to updatre hour list for vector which is present in both the configured maintenances.
  private void updateMaintenanceMapByCommonTierHr(long currentDateTS, ArrayList<Byte> newVecBadHourList, MaintenanceSetting newMaintenanceObj)
  {
    String methodName = "updateMaintenanceMapByCommonTierHr";

    ArrayList<String> newMaintenanceVecList = getVectorListPerMaintenance(newMaintenanceObj.getPatternType(), newMaintenanceObj.getTierName(), false);
    ArrayList<MaintenanceSetting> arrMaintenanceTimes = alertSettingObj.getBadTimeData();
    MaintenanceSetting oldMaintenanceObj;

    if(AlertSetting.alertDebugLevel > 0)
      Log.debugLogAlways(className, methodName, "","", " newMaintenanceVecList = " + newMaintenanceVecList);

    for(int op = 0; op < arrMaintenanceTimes.size(); op++)
    {
      oldMaintenanceObj = (MaintenanceSetting) arrMaintenanceTimes.get(op);
      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "","", " oldMaintenanceObj = "+ oldMaintenanceObj +", \n newMaintenanceObj = "+newMaintenanceObj);
      // The maintenance being applied is skipped so that it is not compared with itself.
      if(oldMaintenanceObj.equals(newMaintenanceObj))
        continue;

      ArrayList<String> oldMaintenanceVecList = getVectorListPerMaintenance(oldMaintenanceObj.getPatternType(), oldMaintenanceObj.getTierName(), false);
      ArrayList<Byte> commonHrList = AlertUtility.getCommonHrListInMaintenance(currentDateTS, oldMaintenanceObj, newVecBadHourList);
      // This returns on the first other maintenance that has no common hour, so the maintenances
      // after it are not checked.
      if(commonHrList.size() == 0)
        return;

      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", " oldMaintenanceVecList = "+oldMaintenanceVecList + ", commonHrList = "+commonHrList);

      for(String maintenaceVectorName: newMaintenanceVecList)
      {
        if(oldMaintenanceVecList.contains(maintenaceVectorName))
          maintenanceTimeMap.put(maintenaceVectorName.hashCode(), commonHrList);
      }

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, methodName, "", "", "maintenanceTimeMap ="+maintenanceTimeMap);
    }
  }

  // method to return maintenance list for the vector which get vector from middle maintenace time and get common hr in configured other schedule for this
  private ArrayList<MaintenanceSetting> getMaintenanceListCommonHr(long currentDateTS, MaintenanceSetting maintenanceObj, ArrayList<MaintenanceSetting> maintenaceListPerTS)
  {
    String methodName = "getMaintenanceListCommonHr";
    // This is the same list object as maintenaceListPerTS, so the maintenances added below show up
    // in the returned list. After an exception, the partly filled list is returned.
    ArrayList<MaintenanceSetting> commonMaintenanceList = maintenaceListPerTS;

    try
    { 
      ArrayList<Byte> newHrList = new ArrayList<Byte>();
      AlertUtility.getHourListUnderMaintenance(newHrList, maintenanceObj, currentDateTS, false); 

      MaintenanceSetting oldMaintenanceObj;
      for(int ip = 0; ip < alertSettingObj.getBadTimeData().size(); ip++)
      {
        oldMaintenanceObj = (MaintenanceSetting) alertSettingObj.getBadTimeData().get(ip);
        // Maintenances with delete status 3 never take part in the common hour search.
        if(oldMaintenanceObj.getDeleteStatus() == 3)
          continue;  

        if(AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, methodName, "", "", " oldMaintenanceObject ="+oldMaintenanceObj+", maintenaceListPerTS = "+ maintenaceListPerTS);
        // The given maintenance is already first in the list, and this check keeps it and any
        // others from being added twice.
        if(!maintenaceListPerTS.contains(oldMaintenanceObj))
        {
          if(AlertUtility.isMaintenaceWithSameHour(currentDateTS, oldMaintenanceObj, newHrList))
            maintenaceListPerTS.add(oldMaintenanceObj);
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Execption in getting maintenance list for common hour", ex);
    }
    return commonMaintenanceList;
  }

  /* this method deletes baseline data for the hours under the given maintenance time
     for all rules having any vector of that maintenance
    */
  private void deleteMaintenanceData(MaintenanceSetting maintenanceObj, ArrayList<Integer> ruleIdxList)
  {
    String methodName = "deleteMaintenanceData";
    try
    {
      boolean result = false;
      byte maintenanceScheduleType = maintenanceObj.getScheduleType();
      byte startHour, endHour;
      long startTimeLong, endTimeLong;
      long maintenaceDateTS;

      ArrayList<Byte> hourList = new ArrayList<Byte>();
      
      byte trendTypeData = -1;
      ArrayList<String> maintenanVecList = new ArrayList<String>();

      // A tier of "*" stands for every vector. The marker "all" makes getRuleListPerTierList take
      // every rule that has a vector list.
      if((maintenanceObj.getTierName().equals("*")) || ((maintenanceObj.getPatternType() == 1) && (maintenanceObj.getTierName().trim().equals("*"))))
        maintenanVecList.add("all");
      else
        maintenanVecList = getVectorListPerMaintenance(maintenanceObj.getPatternType(), maintenanceObj.getTierName(), false);
      
      // This fills the caller's ruleIdxList in place. Rule indexes already in the list are not
      // added again.
      getRuleListPerTierList(maintenanVecList, ruleIdxList);

      if(ruleIdxList.size() == 0)
        return;

      if(AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className,methodName,"", "", " ruleIdxList = " + ruleIdxList + ", Data going to delete for maintenanceObject = "+maintenanceObj);

      if(maintenanceScheduleType == 6)
      {
        startTimeLong = maintenanceObj.getStartTimeLong();
        endTimeLong = maintenanceObj.getEndTimeLong();

        //total number of days for which we need to delete the data
        maintenaceDateTS = AlertUtility.getDateTS(startTimeLong);
        // Whole days between the start date and the end date. For example, a start on day D at
        // 22:00 and an end on day D+2 at 03:00 gives 2, so days D, D+1 and D+2 are processed.
        int totDays = (int)((AlertUtility.getDateTS(endTimeLong) - maintenaceDateTS)/86400000L);
        // One row per day and one column per position in ruleIdxList. A cell stays 0 unless the
        // delete for that day and rule returned false, in which case it is set to -1.
        byte[][] arrDayWiseProcessedRules = new byte[totDays + 1][ruleIdxList.size()];

        for(int i = 0; i <= totDays ; i++)
        {
          // get the hour list of this custom day
          hourList = AlertUtility.getHourListForCustom(maintenaceDateTS, startTimeLong, endTimeLong, hourList, maintenanceObj.getDeleteStatus(), true);
          // The hours are sorted before the delete, for each day.
          Collections.sort(hourList);

          for(int ri = 0; ri < ruleIdxList.size(); ri++)
          { 
            int ruleId = ruleIdxList.get(ri);
            if(ruleId == -1)
              continue;

              //get data type for this rule index
            trendTypeData = baselineContainer.getBaselineTrendType(ruleId);

            if(AlertSetting.alertDebugLevel > 0)
              Log.debugLogAlways(className, methodName, "", "", "Baseline Data going to delete for rule = " + arrAlertRules[ruleId].getRuleName() + ", trendType = " + trendTypeData +", dayIdx = "+i+", ruleIdxList index = "+ri);

            // Trend types 4 and 0 are handled through createMaintenanceBaselineData. All other
            // trend types have their hours deleted for this day.
            if((trendTypeData == 4) || (trendTypeData == 0)) 
            {
              ArrayList<Integer> arrTempRuleIdxList = new ArrayList<Integer>();
              arrTempRuleIdxList.add(ruleId);

              createMaintenanceBaselineData(maintenanceObj, arrTempRuleIdxList, true);
              // After create maintenance baseline done make processed ruleId to -1 so that we not need to process this rule ID again in next day folders.
              ruleIdxList.set(ri, -1);
            }
            else
            {   
              result = baselineContainer.deleteBadTimeBaselineData(maintenaceDateTS, hourList, ruleId);
              if(!result)
                arrDayWiseProcessedRules[i][ri] = -1;
            }
          }

          // Moves to the next day. The loop stops once that day is after today's date, so the rows
          // for the remaining days keep 0.
          maintenaceDateTS = BaselineUtility.nextDayTimeStamp(maintenaceDateTS);
          if(AlertUtility.getDateTS(System.currentTimeMillis()) < maintenaceDateTS)
            break;

          // The list is cleared because getHourListForCustom receives it again for the next day.
          hourList.clear();
        }

        // A rule is marked -1 in ruleIdxList only if every row of its column is -1, meaning the
        // delete returned false on every processed day.
        boolean isAllNotProcessed = false;
        for(int index = 0; index < arrDayWiseProcessedRules[0].length; index++)
        {
          for(int ii = 0; ii < arrDayWiseProcessedRules.length; ii++)
          {
            if(arrDayWiseProcessedRules[ii][index] == -1)
              continue;

            if(AlertSetting.alertDebugLevel > 2) 
              Log.debugLogAlways(className, methodName, "", "", "For dayIdx : "+ii+", Status in arrDayWiseProcessedRules = " + Arrays.toString(arrDayWiseProcessedRules[ii]) + ", of ruleIdx = "+index+", ruleIdxList before processed = "+ ruleIdxList);
            isAllNotProcessed = true;
            break;
          }
          //rules whose data is not deleted on any of the days are marked -1
          if(!isAllNotProcessed)
            ruleIdxList.set(index, -1);

          isAllNotProcessed = false; 
        }
      }
      else
      {
        //day of maintenance for which we need to delete the data
        maintenaceDateTS = AlertUtility.getTimeStampForSpecialDay(maintenanceScheduleType, maintenanceObj.getMonth(), maintenanceObj.getWeek(), maintenanceObj.getDay());
        maintenaceDateTS = AlertUtility.getDateTS(maintenaceDateTS);  

        startHour = maintenanceObj.getFromHour();
        endHour = maintenanceObj.getToHour();

        if(AlertSetting.alertDebugLevel > 0)
          Log.debugLogAlways(className, methodName, "", "", " mainteananceDateTS = " + new Date(maintenaceDateTS) + " , startHr = " + startHour + ", endHr = " + endHour);

        // The hours run from startHour to endHour inclusive. For example, 5 to 7 gives [5, 6, 7],
        // and a startHour above endHour gives an empty list.
        for(byte j = startHour; j <= endHour; j++)
        {
          if(!hourList.contains(j))
            hourList.add(j);
        }
        Collections.sort(hourList);

        for(int ind = 0; ind < ruleIdxList.size(); ind++)
        {
          int ruleId = ruleIdxList.get(ind);
          if(ruleId == -1)
            continue;

            //get data type for this rule index
          trendTypeData = baselineContainer.getBaselineTrendType(ruleId);

          if(AlertSetting.alertDebugLevel > 0)
            Log.debugLogAlways(className, methodName, "", "", "Baseline Data going to delete for rule = " + arrAlertRules[ruleId].getRuleName() + ", trendType = " + trendTypeData);

          // Rules with trend type 4 or 0 are not deleted by hour; their baseline data is created
          // again for the maintenance time instead.
          if((trendTypeData == 4) || (trendTypeData == 0)) 
          {
            ArrayList<Integer> arrTempRuleIdxList = new ArrayList<Integer>();
            arrTempRuleIdxList.add(ruleId);

            createMaintenanceBaselineData(maintenanceObj, arrTempRuleIdxList, true);
            // processed rule is marked -1
            ruleIdxList.set(ind, -1);
          }
          else 
          {
            result = baselineContainer.deleteBadTimeBaselineData(maintenaceDateTS, hourList, ruleId);
            if(!result)
              ruleIdxList.set(ind, -1);
          }   
        }
      }

      if(AlertSetting.alertDebugLevel > 0)
        Log.debugLogAlways(className, methodName, "", "", "**************DATA for maintenance record is deleted successfully for all rules which has any vector in " + maintenanVecList);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception in maintenance record deletion ", ex);
    }
  }   

  // method to get rule list on the basis of vector name passed
  private void getRuleListPerTierList(ArrayList<String> maintenanVecList, ArrayList<Integer> ruleIdxList)
  {
    for(String maintenaceVectorName: maintenanVecList)
    { 
      for(int i = 0; i < arrAlertRules.length; i++)
      {
        // This check stops a rule index from being added twice when several vector names match the
        // same rule.
        if(!ruleIdxList.contains(i))
        {
          AlertRule alertRuleObj = arrAlertRules[i];
          // Empty rule slots and rules without a vector list never match.
          if(alertRuleObj == null)
            continue;

          ArrayList alertRulePerVecListObj = alertRuleObj.getAlertRulePerVectorList();
          if(alertRulePerVecListObj == null)
            continue;

          if(maintenaceVectorName.equals("all"))
          {
            // all vectors: every rule having a vector list is taken
            ruleIdxList.add(i);
            continue;
          }
          for(AlertRulePerVector alertRulePerVectorObj: (ArrayList<AlertRulePerVector>) alertRulePerVecListObj)
          {
            HashSet<String> hsVectorNamesInLabelGraph = new HashSet<String>();
            // For graph type 2, the vector names of all graphs in the derived graph also count as
            // matches.
            if(alertRuleObj.getGraphType() == 2)
            {
              // to get derived graph list from Moving Graph data
              ArrayList<GraphUniqueKeyDTO> arrGraphsList = arrMovingGraphData.get(alertRulePerVectorObj.getMovingIndex()).getDerivedGraphInfo().getArrGraphsList();
              if(arrGraphsList.size() != 1) //In the case of single vector, only the vector name of the rule is checked
              {
                for(GraphUniqueKeyDTO dto : arrGraphsList) 
                  hsVectorNamesInLabelGraph.add(dto.getVectorName());
              }
            }
            
            if(maintenaceVectorName.equals(alertRulePerVectorObj.getVectorName()) || hsVectorNamesInLabelGraph.contains(maintenaceVectorName))
            {
              ruleIdxList.add(i);  //rule index added is passed to delete baseline data by create this data for the ruleset
            
              if(AlertSetting.alertDebugLevel > 2)
                Log.debugLogAlways(className, "getRuleListPerTierList", "","", " ruleId = "+i+", rule name = "+alertRuleObj.getRuleName()+", maintenaceVectorName = "+maintenaceVectorName);
              break;  //for every rule, break the loop if vector name found in that rule
            }
          }
        }
      }  
    } 
  }
}
