package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.AlertHistoryDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import java.util.Calendar;
import java.util.TimeZone;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.rptUtilsBean;

public class AlertMultiConditionReqHandler 
{
  private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);
  
  public AlertHistoryDataDTO getAlertHistoryData1(String userName, String sessionId, AlertHistoryDTO objAlertHistoryDTO)
  {
    AlertHistoryDTO alertHistoryDTO = null;
    logger.debug("Method called. operation : {}, TS : {}, PRESET : {}, current data include : {}",objAlertHistoryDTO.getOperation(),
              objAlertHistoryDTO.getLastTimeStamp(),objAlertHistoryDTO.getPreset(),objAlertHistoryDTO.getIncCurData());
    alertHistoryDTO = new AlertHistoryDTO();
    
    String message = "";
    
    if (objAlertHistoryDTO.getOperation() == 22)// for delete the data from alert history
    {
      AlertHistoryDataDTO response = new AlertHistoryDataDTO();
      StringBuilder auditMessage = new StringBuilder();
      try
      {
        alertHistoryDTO.setOperation(objAlertHistoryDTO.getOperation());
        DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.getResultSet(objAlertHistoryDTO.getDeleteQuery(), alertHistoryDTO);
        alertHistoryDTO.setOperation((byte)0);
        String success = "Records deleted successfully. where RuleId(s) {"+objAlertHistoryDTO.getSelectedKeyToDelete()+"}";
        auditMessage.append("Alert History record(s) ").append("\"").append(objAlertHistoryDTO.getAppliedStrFilter()).append("\"");
        if(objAlertHistoryDTO.getAppliedStrFilter().contains(";"))
          auditMessage.append(" are deleted.");
        else
          auditMessage.append(" is deleted.");
        response.setErrorMsg(alertHistoryDTO.getErrorMessage());
        CavAuditLogger.log(3, userName, sessionId, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Alert History"), ActivityName.ALERT_HISTORY_DELETION.getActivityName(), auditMessage.toString());
      }
      catch (Exception e)
      {
        logger.error("Exception - ", e);
      }
      finally
      {
        DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.closeDBResources();
      }
      return response;
    }
    
    AlertHistoryDataDTO response = new AlertHistoryDataDTO();
    try
    {
      if(objAlertHistoryDTO.getLastTimeStamp() == 1)
      {
        switch (objAlertHistoryDTO.getPreset())
        {
          case "Last 10 Minutes":
            objAlertHistoryDTO.setTimeStamp(10L);
            break;

          case "Last 30 Minutes":
            objAlertHistoryDTO.setTimeStamp(30L);
            break;

          case "Last 1 Hour":
            objAlertHistoryDTO.setTimeStamp(60L);
            break;

          case "Last 2 Hours":
            objAlertHistoryDTO.setTimeStamp(120L);
            break;
          case "Last 4 Hours":
            objAlertHistoryDTO.setTimeStamp(240L);
            break;
          case "Last 6 Hours":
            objAlertHistoryDTO.setTimeStamp(360L);
            break;

          case "Last 12 Hours":
            objAlertHistoryDTO.setTimeStamp(720L);
            break;

          case "Last 24 Hours":
            objAlertHistoryDTO.setTimeStamp(1440L);
            break;

          case "Today":
            Calendar today = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            Calendar endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(today.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTime.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : TODAY Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Yesterday":
            Calendar startCal = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            startCal.add(Calendar.DATE, -1);
            Calendar endTime1 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            endTime1.add(Calendar.DATE, -1);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(startCal.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTime1.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : YESTERDAY Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 7 Days":
            Calendar sevenDaysBack = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            sevenDaysBack.add(Calendar.DATE, -7);
            Calendar endTimeNow = Calendar.getInstance();
            if (objAlertHistoryDTO.getIncCurData() == 0)
            {
              endTimeNow = AlertUtility.getCalObj(0, 23, 59, 0, 0);
              endTimeNow.add(Calendar.DATE, -1);
            }
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(sevenDaysBack.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeNow.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_7_DAYS Start Time : {}, End Time : {}, presetuttam : {},getIncCurData : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp(),objAlertHistoryDTO.getPreset(),objAlertHistoryDTO.getIncCurData());
            break;

          case "Last 30 Days":
            Calendar thirtyDaysBack = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            thirtyDaysBack.add(Calendar.DATE, -30);
            Calendar endTimeNow1 = Calendar.getInstance();
            if (objAlertHistoryDTO.getIncCurData() == 0)
            {
              endTimeNow1 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
              endTimeNow1.add(Calendar.DATE, -1);
            }
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thirtyDaysBack.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeNow1.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_30_DAYS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 90 Days":
            Calendar ninetyDaysBack = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            ninetyDaysBack.add(Calendar.DATE, -90);
            Calendar endTimeNow2 = Calendar.getInstance();
            if (objAlertHistoryDTO.getIncCurData() == 0)
            {
              endTimeNow2 = AlertUtility.getCalObj(0, 23, 59, 0, 0);
              endTimeNow2.add(Calendar.DATE, -1);
            }
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(ninetyDaysBack.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeNow2.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_90_DAYS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "This Week":
            Calendar thisWeek = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            thisWeek.set(Calendar.DAY_OF_WEEK, 1);
            Calendar thisWeekEnd = Calendar.getInstance();
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisWeek.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisWeekEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : THIS_WEEK Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last Week":
            Calendar lastWeekStart = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            lastWeekStart.add(Calendar.WEEK_OF_YEAR, -1);
            lastWeekStart.set(Calendar.DAY_OF_WEEK, 1);
            Calendar lastWeekEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            lastWeekEnd.set(Calendar.WEEK_OF_YEAR, lastWeekEnd.get(Calendar.WEEK_OF_YEAR) - 1);
            lastWeekEnd.set(Calendar.DAY_OF_WEEK, 7);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastWeekStart.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastWeekEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_WEEK Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 2 Weeks":
            Calendar twoWeeksAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            twoWeeksAgo.add(Calendar.WEEK_OF_YEAR, -2);
            twoWeeksAgo.set(Calendar.DAY_OF_WEEK, 1);
            Calendar twoWeeksEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            twoWeeksEnd.set(Calendar.WEEK_OF_YEAR, twoWeeksEnd.get(Calendar.WEEK_OF_YEAR) - 1);
            twoWeeksEnd.set(Calendar.DAY_OF_WEEK, 7);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(twoWeeksAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(twoWeeksEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_2_WEEKS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 3 Weeks":
            Calendar threeWeeksAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            threeWeeksAgo.add(Calendar.WEEK_OF_YEAR, -3);
            threeWeeksAgo.set(Calendar.DAY_OF_WEEK, 1);
            Calendar threeWeeksEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            threeWeeksEnd.set(Calendar.WEEK_OF_YEAR, threeWeeksEnd.get(Calendar.WEEK_OF_YEAR) - 1);
            threeWeeksEnd.set(Calendar.DAY_OF_WEEK, 7);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(threeWeeksAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(threeWeeksEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_3_WEEKS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last 4 Weeks":
            Calendar fourWeekAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            fourWeekAgo.add(Calendar.WEEK_OF_YEAR, -4);
            fourWeekAgo.set(Calendar.DAY_OF_WEEK, 1);
            Calendar fourWeekAgoEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            fourWeekAgoEnd.set(Calendar.WEEK_OF_YEAR, fourWeekAgoEnd.get(Calendar.WEEK_OF_YEAR) - 1);
            fourWeekAgoEnd.set(Calendar.DAY_OF_WEEK, 7);
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(fourWeekAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(fourWeekAgoEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_4_WEEKS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;

          case "This Month":
            Calendar thisMonthStart = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            thisMonthStart.set(Calendar.DAY_OF_MONTH, 1);
            Calendar thisMonthEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            thisMonthEnd.set(Calendar.DAY_OF_MONTH, thisMonthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisMonthStart.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisMonthEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : THIS_MONTH Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;

          case "Last Month":
            Calendar lastMonthStart = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            lastMonthStart.add(Calendar.MONTH, -1);
            lastMonthStart.set(Calendar.DAY_OF_MONTH, 1);
            Calendar lastMonthEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            lastMonthEnd.set(Calendar.MONTH, lastMonthEnd.get(Calendar.MONTH) - 1);
            lastMonthEnd.set(Calendar.DAY_OF_MONTH, lastMonthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastMonthStart.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastMonthEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_MONTH Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;

          case "Last 2 Months":
            Calendar twoMonthAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            twoMonthAgo.add(Calendar.MONTH, -2);
            twoMonthAgo.set(Calendar.DAY_OF_MONTH, 1);
            Calendar twoMonthAgoEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            twoMonthAgoEnd.set(Calendar.MONTH, twoMonthAgoEnd.get(Calendar.MONTH) - 1);
            twoMonthAgoEnd.set(Calendar.DAY_OF_MONTH, twoMonthAgoEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(twoMonthAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(twoMonthAgoEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_2_MONTHS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;

          case "Last 3 Months":
            Calendar threeMonthAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            threeMonthAgo.add(Calendar.MONTH, -3);
            threeMonthAgo.set(Calendar.DAY_OF_MONTH, 1);
            Calendar threeMonthAgoEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            threeMonthAgoEnd.set(Calendar.MONTH, threeMonthAgoEnd.get(Calendar.MONTH) - 1);
            threeMonthAgoEnd.set(Calendar.DAY_OF_MONTH, threeMonthAgoEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(threeMonthAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(threeMonthAgoEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_3_MONTHS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;
            case "Last 6 Months":
            Calendar sixMonthAgo = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            sixMonthAgo.add(Calendar.MONTH, -6);
            sixMonthAgo.set(Calendar.DAY_OF_MONTH, 1);
            Calendar sixMonthAgoEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            sixMonthAgoEnd.set(Calendar.MONTH, sixMonthAgoEnd.get(Calendar.MONTH) - 1);
            sixMonthAgoEnd.set(Calendar.DAY_OF_MONTH, sixMonthAgoEnd.getActualMaximum(Calendar.DAY_OF_MONTH));

            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(sixMonthAgo.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(sixMonthAgoEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_6_MONTHS Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;
            
          case "This Year":
            Calendar thisYear = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            thisYear.set(Calendar.DAY_OF_YEAR, 1);
            Calendar thisYearEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            thisYearEnd.set(Calendar.MONTH, Calendar.DECEMBER);
            thisYearEnd.set(Calendar.DAY_OF_MONTH, thisYearEnd.getActualMaximum(Calendar.DAY_OF_MONTH));

            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisYear.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(thisYearEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : THIS_YEAR Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());
            break;

          case "Last Year":
            Calendar lastYear = AlertUtility.getCalObj(0, 0, 0, 0, 0);
            lastYear.add(Calendar.YEAR, -1);
            lastYear.set(Calendar.MONTH, Calendar.JANUARY);
            lastYear.set(Calendar.DAY_OF_MONTH, 1);
            Calendar lastYearEnd = AlertUtility.getCalObj(0, 23, 59, 0, 0);
            lastYearEnd.set(Calendar.MONTH, Calendar.DECEMBER);
            lastYearEnd.set(Calendar.DAY_OF_MONTH, 31);
            lastYearEnd.add(Calendar.YEAR, -1);

            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastYear.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(lastYearEnd.getTimeInMillis(), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : LAST_YEAR Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;
            
          case "Whole Scenario":
            CommonUtils objCommonUtls = new CommonUtils();
            objAlertHistoryDTO.setLastTimeStamp((byte)-1);
            objAlertHistoryDTO.setFromTimeStamp(objCommonUtls.getStartTimeForTestRun(Integer.parseInt(objAlertHistoryDTO.getTestRun()), null));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(getTestEndTime(Integer.parseInt(objAlertHistoryDTO.getTestRun()), null), "MM/dd/yy HH:mm:ss", null));
            logger.info("Preset : Whole Scenario Start Time : {}, End Time : {}",objAlertHistoryDTO.getFromTimeStamp(),objAlertHistoryDTO.getToTimeStamp());    
            break;
            
          case "Elapsed":
            long elapsedStTm = 0;
            long udpateElapsedEndTime = 0;
            if (!AlertUtility.validateTimeFormat(objAlertHistoryDTO.getFromTimeStamp().trim()))
            {
              message = "The Format of Start Time is not correct. Start Time format should be HH:MM:SS";
            }
            if (!AlertUtility.validateTimeFormat(objAlertHistoryDTO.getToTimeStamp().trim()))
            {
              message = "The Format of End Time is not correct. End Time format should be HH:MM:SS";
            }
            
            // elapsed offsets are relative to the test start time
            long testStTime = ExecutionDateTime.convertFormattedDateToMilliscond(objAlertHistoryDTO.getFirstTimeStamp(), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            elapsedStTm = testStTime + ExecutionDateTime.convertFormattedTimeToMillisecond(objAlertHistoryDTO.getFromTimeStamp().trim(), ":");
            udpateElapsedEndTime = testStTime + ExecutionDateTime.convertFormattedTimeToMillisecond(objAlertHistoryDTO.getToTimeStamp().trim(), ":");
            int testNo = Integer.parseInt(objAlertHistoryDTO.getTestRun());
            CommonUtils objCommonUtls1 = new CommonUtils();
            if (elapsedStTm >= udpateElapsedEndTime)
            {
              message = "Start Time should be less than End Time ";
            }
            else if (objCommonUtls1.getTestRunDuration(testNo, objCommonUtls1.getTestRunPartitionType(testNo,null), null) < ExecutionDateTime.convertFormattedTimeToMillisecond(objAlertHistoryDTO.getToTimeStamp().trim(), ":"))
            {
              message = "applying end time should be less than test run duration ";
            }
            
            logger.error("message === {}", message);
            if (!message.equals(""))
            {
              response.setErrorMsg(message);
              break;
            }
            
            objAlertHistoryDTO.setFromTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(elapsedStTm, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
            objAlertHistoryDTO.setToTimeStamp(ExecutionDateTime.convertDateTimeStampToFormattedString(udpateElapsedEndTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()));
            objAlertHistoryDTO.setLastTimeStamp((byte)2);
            break;
        }
      }

      if (message.equals(""))
      {
        setAlertHistoryData(objAlertHistoryDTO, response, alertHistoryDTO);
      }
    }
    catch (Exception e)
    {
      logger.error("Exception: ", e);
    }
    return response;
  }
}
