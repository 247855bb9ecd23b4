package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertHistoryDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertMaintenanceDTO;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.TimeZone;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertUtility;

public class AlertMultiConditionReqHandler
{

  private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);

  /**
   * Fills historyData with one DTO per history row plus per-status and per-type counts. If
   * alertHistory carries an error message after the query, only errorMsg is set.
   */
  public void setAlertHistoryData(AlertHistoryDTO alertHistoryObject, AlertHistoryDataDTO historyData, AlertHistoryDTO alertHistory)
  {
    try
    {
      String currRow = null;
      ActiveAlertsDTO activeAlerts = null;
      // The epoch value must be set before the loop because each row's time is its stored
      // timestamp plus this value.
      alertHistoryObject.setEpochTimeStamp(AlertUtility.getEpocTime(null, alertHistoryObject.getTestRun()));
      // get alert history result set
      ResultSet resultSet = DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.getResultSet(alertHistoryObject.getQuery(), alertHistory);

      ArrayList<ActiveAlertsDTO> dtoObjectList = new ArrayList<>();

      int counter = 0;
      int newNorCtr = 0;
      int newMinCtr = 0;
      int newMajCtr = 0;
      int newCriCtr = 0;
      int contiMinorCtr = 0;
      int contiMajorCtr = 0;
      int contiCriCtr = 0;
      int endMinCtr = 0;
      int endMajCtr = 0;
      int endCriCtr = 0;
      int upMinMajCtr = 0;
      int upMinCriCtr = 0;
      int upMajCriCtr = 0;
      int downCriMajCtr = 0;
      int downCriMinCtr = 0;
      int downMajMinCtr = 0;
      int forceClearCtr = 0;
      int clearRuleChCtr = 0;
      int baseLineChCtr = 0;
      int capacityCtr = 0;
      int behaviorCtr = 0;
      int allOtherCtr = 0;
      int ruleChCtr = 0;
      int baselineChCtr = 0;
      int settingChCtr = 0;
      int maintenanceChCtr = 0;
      int policyChCtr = 0;
      int actionChCtr = 0;
      int infoChCtr = 0;
      int tomcatChCtr = 0;

      // This returns before any row is read, but the finally block still closes the DB resources.
      if (alertHistory.getErrorMessage() != null)
      {
        historyData.setErrorMsg(alertHistory.getErrorMessage());
        logger.error("Error: {}", alertHistory.getErrorMessage());
        return;
      }

      while (resultSet.next())
      {
        activeAlerts = new ActiveAlertsDTO();
        counter++;

        byte status = resultSet.getByte("status");
        byte prevSeverity = resultSet.getByte("prevseverity");
        byte severity = resultSet.getByte("severity");
        byte alertType = resultSet.getByte("alerttype");

        activeAlerts.setSerialNum(counter);
        activeAlerts.setPrimarykey(resultSet.getString("key"));

        activeAlerts.setAlertID(resultSet.getInt("alertid"));
        activeAlerts.setTimeWindow(resultSet.getInt("timewindow"));
        activeAlerts.setAlertValue(AlertUtility.getUptoThreeDecimal(resultSet.getDouble("alertvalue"), false));
        activeAlerts.setRuleId(resultSet.getString("ruleid"));
        activeAlerts.setRuleName(AlertUtility.getReplacesASCIIByChars(resultSet.getString("rulename")));
        activeAlerts.setAlertType(AlertUtility.getAlertTypeNew(alertType));
        activeAlerts.setSeverity(AlertUtility.getAlertSeverity(severity));
        // The time is formatted in the server's default time zone, not the client's.
        currRow = ExecutionDateTime.convertDateTimeStampToFormattedString(resultSet.getLong("timestamp") + alertHistoryObject.getEpochTimeStamp(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
        activeAlerts.setAlertTime(currRow);

        currRow = AlertUtility.getReplacesASCIIByChars(resultSet.getString("alertmessage"));
        // The display part starts at the marker itself, so "CPU high $@@detail" gives message "CPU
        // high" and display "$@@detail". Without a marker the display is "-".
        int index = currRow.indexOf("$@@");
        if (index >= 0)
        {
          activeAlerts.setAlertMsg(currRow.substring(0, index).trim());
          activeAlerts.setAlertMsgDsp(currRow.substring(index).trim());
        }
        else
        {
          activeAlerts.setAlertMsg(currRow);
          activeAlerts.setAlertMsgDsp("-");
        }
        activeAlerts.setGroupId(resultSet.getInt("groupid"));
        activeAlerts.setGraphId(resultSet.getInt("graphid"));
        activeAlerts.setMetaData(resultSet.getString("metadata"));
        currRow = AlertUtility.getReplacesASCIIByChars(resultSet.getString("instance"));
        if (!currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setInstance(currRow);
        // This receives the raw instance even when it is "" or "NA". getVectorName drops only "-",
        // so those values are appended.
        activeAlerts.setVectorName(getVectorName(resultSet.getString("tier"), resultSet.getString("server"), currRow));
        activeAlerts.setTier(resultSet.getString("tier"));
        activeAlerts.setServer(resultSet.getString("server"));
        activeAlerts.setBaselineName(resultSet.getString("baseline"));
        activeAlerts.setLoadAvgValue(AlertUtility.getUptoThreeDecimal(resultSet.getDouble("loadavgvalue"), false));
        activeAlerts.setLoadTierName(resultSet.getString("loadtier"));
        activeAlerts.setLoadGroupId(resultSet.getInt("loadgroupid"));
        activeAlerts.setLoadGraphId(resultSet.getInt("loadgraphid"));
        activeAlerts.setThresholdValue(AlertUtility.getUptoThreeDecimal(resultSet.getDouble("thresholdvalue"), false));

        currRow = AlertUtility.getAlertStatus(resultSet.getByte("type"), status);
        if (!currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setStatus(currRow);

        currRow = AlertUtility.getEventState(resultSet.getByte("state"));
        if (!currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setState(currRow);

        activeAlerts.setPreviousSeverity(AlertUtility.getAlertSeverity(prevSeverity));
        byte currentType = resultSet.getByte("type");
        activeAlerts.setEventType(AlertUtility.getEventType(currentType));
        activeAlerts.setGraphType(resultSet.getByte("graphType"));
        
        currRow = resultSet.getString("drivedVectors");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setDerivedVectors(currRow);
        
        currRow = resultSet.getString("sourceprotocol");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setSourceProtocol(currRow);
        
        currRow = resultSet.getString("sourceip");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setSourceIP(currRow);
        
        currRow = resultSet.getString("sourceport");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setSourcePort(currRow);
        
        //Multi-condition fields: special case, rule level, indices and condition details
        activeAlerts.setMcSpecialCase(resultSet.getByte("mcSpecialCase"));
        activeAlerts.setRuleLevel(resultSet.getByte("mcRuleLevel"));
        // When present, the indices replace the vector name built above. "%2C" is turned back into
        // a comma.
        currRow = resultSet.getString("mcIndices");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setVectorName(currRow.replaceAll("%2C", ","));
        
        // When present, this text replaces the numeric alert value set earlier. "%09" becomes a
        // line break.
        currRow = resultSet.getString("mcAlertValue");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setAlertValue(currRow.replaceAll("%2C", ",").replaceAll("%09", "\n"));
        
        currRow = resultSet.getString("mcBaselineValue");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setMcBaselineVale(currRow.replaceAll("%2C", ","));
        
        currRow = resultSet.getString("mcConditionExp");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setConditionExpression(currRow.replaceAll("%2C", ","));
        
        currRow = resultSet.getString("mcConditionInfo");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setConditionInformation(currRow.replaceAll("%2C", ",").replaceAll("%09", "\n"));
        
        currRow = resultSet.getString("mcSatisfiedGGV");
        if (currRow != null && !currRow.equals("") && !currRow.equals("NA"))
          activeAlerts.setMcSatisfiedGGV(currRow.replaceAll("%2C", ","));
        
        activeAlerts.setSeverityLevel(resultSet.getByte("mcSeverityLevel"));

        // The status code depends on event type, status, previous severity and current severity
        // together.
        byte statusType = AlertUtility.getStatusWithSeverity(currentType, status, prevSeverity, severity);

        // Each status code raises at most one counter. Codes not listed raise none, but the row is
        // still added to the list.
        if (statusType == 50)
          newMinCtr++;
        else if (statusType == 49)
          newNorCtr++;
        else if (statusType == 51)
          newMajCtr++;
        else if (statusType == 52)
          newCriCtr++;
        else if (statusType == 53)
          contiMinorCtr++;
        else if (statusType == 54)
          contiMajorCtr++;
        else if (statusType == 55)
          contiCriCtr++;
        else if (statusType == 56)
          endMinCtr++;
        else if (statusType == 57)
          endMajCtr++;
        else if (statusType == 58)
          endCriCtr++;
        else if (statusType == 59)
          upMinMajCtr++;
        else if (statusType == 60)
          upMinCriCtr++;
        else if (statusType == 61)
          upMajCriCtr++;
        else if (statusType == 64)
          downMajMinCtr++;
        else if (statusType == 63)
          downCriMinCtr++;
        else if (statusType == 62)
          downCriMajCtr++;
        else if (statusType == 80)
          forceClearCtr++;
        else if (statusType == 81)
          clearRuleChCtr++;
        else if (statusType == 82)
          ruleChCtr++;
        else if (statusType == 83)
          baselineChCtr++;
        else if (statusType == 84)
          settingChCtr++;
        else if (statusType == 86)
          maintenanceChCtr++;
        else if (statusType == 87)
          policyChCtr++;
        else if (statusType == 88)
          actionChCtr++;
        else if (statusType == 85)
          tomcatChCtr++;
        else if (statusType == 89)
          infoChCtr++;

        // Alert type is counted apart from status type, so one row can raise both a status counter
        // and capacity or behavior.
        if (alertType == 0)
          capacityCtr++;
        if (alertType == 1)
          behaviorCtr++;

        dtoObjectList.add(activeAlerts);
      }
      // Data and counters are set only after every row is read. An exception mid-loop leaves
      // historyData with no alert list and no counters; the error is only logged.
      historyData.setAlertData(dtoObjectList);
      historyData.setNewNorCtr(newNorCtr);
      historyData.setNewMinCtr(newMinCtr);
      historyData.setNewMajCtr(newMajCtr);
      historyData.setNewCriCtr(newCriCtr);
      historyData.setContiMinorCtr(contiMinorCtr);
      historyData.setContiMajorCtr(contiMajorCtr);
      historyData.setContiCriCtr(contiCriCtr);
      historyData.setEndCriCtr(endCriCtr);
      historyData.setEndMajCtr(endMajCtr);
      historyData.setEndMinCtr(endMinCtr);
      historyData.setUpMinMajCtr(upMinMajCtr);
      historyData.setUpMinCriCtr(upMinCriCtr);
      historyData.setUpMajCriCtr(upMajCriCtr);
      historyData.setDownMajMinCtr(downMajMinCtr);
      historyData.setDownCriMinCtr(downCriMinCtr);
      historyData.setDownCriMajCtr(downCriMajCtr);
      historyData.setForceClearCtr(forceClearCtr);
      historyData.setClearRuleChCtr(clearRuleChCtr);
      historyData.setCapacityCtr(capacityCtr);
      historyData.setBehaviorCtr(behaviorCtr);

      // Only the change-type counters make up allOtherCtr. The total is capacity + behavior +
      // allOther, for example 3 + 2 + 4 = 9.
      allOtherCtr = ruleChCtr + baselineChCtr + settingChCtr + maintenanceChCtr + tomcatChCtr + policyChCtr + actionChCtr + infoChCtr;
      historyData.setAllOtherCtr(allOtherCtr);
      historyData.setAllAlertCtr(capacityCtr + behaviorCtr + allOtherCtr);
      historyData.setRuleChCtr(ruleChCtr);
      historyData.setBaselineChCtr(baselineChCtr);
      historyData.setSettingChCtr(settingChCtr);
      historyData.setMaintenanceChCtr(maintenanceChCtr);
      historyData.setPolicyChCtr(policyChCtr);
      historyData.setActionChCtr(actionChCtr);
      historyData.setTomcatChCtr(tomcatChCtr);
      historyData.setInfoChCtr(infoChCtr);
      
    }
    catch (Exception ex)
    {
      logger.error("Error in getting alert in history file", ex);
    }
    finally
    {
      // Runs on every path, including the early return and exceptions.
      DashboardServerStartup.mcAlertEngine.alertDBHistoryObj.closeDBResources();
    }
  }

  /**
   * Returns tier, then ">server" and ">instance" only when tier and server are not "-". An
   * instance of "-" is left out. For example, T1,S1,I1 gives "T1>S1>I1" and T1,-,I1 gives "T1".
   */
  private String getVectorName(String tier, String server, String instance)
  {
    StringBuilder vector = new StringBuilder();
    vector.append(tier);
    if (!tier.equals("-") && !server.equals("-"))
    {
      vector.append(">").append(server);
      if (!instance.equals("-"))
      {
        vector.append(">").append(instance);
      }
    }
    return vector.toString();
  }

  /**
   * Returns the reply text for the caller. Any exception, such as a non-numeric test run or
   * maintenance type, yields an empty buffer.
   */
  public StringBuffer applyMaintenancePeriod(String testRunName, String tierName, String startTime, String endTime, String maintenanceType, String patternType, String user)
  {
    String maintenancePath =  AlertConstants.ALERT_WORK_PATH +"maintenanceSetting.json";
    StringBuffer strBuff = new StringBuffer();
    int errorCounter = -1;
    int codeCounter = 0;
    try {
      logger.info("trNum : {}, tierNames : {}, startTime : {}, endTime : {}, maintenanceType : {}, patternType : {}, userName : {}", testRunName, tierName, startTime, endTime, maintenanceType, patternType, user);

      int verifyTR = Integer.parseInt(testRunName);
      // The request must target the primary running test run.
      if (DashboardServerStartup.nsListener.getPrimaryRunningTR() != verifyTR) {
        return strBuff.append("Test run number is not matched with server testrun number. Running test run number on server is = " + DashboardServerStartup.nsListener.getPrimaryRunningTR());
      }

      if (tierName == null || tierName.length() == 0) {
          return strBuff.append("Please enter Tier Name");
      }

      if (maintenanceType == null || maintenanceType.length() == 0) {
          return strBuff.append("Please enter the Maintenance Type.");
      }

      // Values outside the byte range or non-numeric values throw and give an empty reply.
      byte actionFlag = Byte.parseByte(maintenanceType);
      long maintenanceStartTime = -1;
      long maintenanceEndTime = -1;

        if (actionFlag == 1)
        { //selected menu start
          if(AlertUtility.isValidDate(startTime, false) == false) {// check valid startTime
              return strBuff.append("Start date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
          }

          endTime = "NA";

            return strBuff.append("If you want to Start maintenance, Please provide start and end date and time" );
        }
        else if (actionFlag == 2)
        { //selected menu end
          if(AlertUtility.isValidDate(endTime, false) == false) {// check valid endTime
              return strBuff.append("End date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
          }

            return strBuff.append("If you want to Start maintenance, Please provide start and end date and time" );
        }
        else if (actionFlag == 0)
        { //selected menu start and end 

          if(AlertUtility.isValidDate(startTime, false) == false) {// check valid startTime
              return strBuff.append("Start date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
          }
          if(AlertUtility.isValidDate(endTime, false) == false) {// check valid endTime
              return strBuff.append("End date and time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
          }

          long startDate = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yyyy HH:mm:ss", null);
          long endDate = ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yyyy HH:mm:ss", null);

          if (startDate > endDate) {
              return strBuff.append("End Time should be greater than Start Time.");
          }
          
          // The stored end is one second before the entered end, so an end of 10:00:00 is saved as
          // 09:59:59. Equal start and end pass the check above, and the end then lands one second
          // before the start.
          endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endDate - 1000, "MM/dd/yyyy HH:mm:ss", null);
          
        }else {
            return strBuff.append("If you want to Start maintenance, Please provide start and end date and time");
        }

      ArrayList<Byte> ruleTypeList = new ArrayList<Byte>();
      // The pattern must be exactly one character, and that character must be a digit.
      if (patternType != null && patternType.length() != 0 && patternType.length() == 1) {

        if (patternType.charAt(0) >= '0' && patternType.charAt(0) <= '9') {
          byte patternNum = Byte.parseByte(patternType);
          int tierCnt = 0;
          // The pattern is repeated once per ">"-separated tier name, so "T1>T2>T3" with pattern
          // "4" gives [4, 4, 4].
          String[] tierAr = tierName.split(">");

          tierCnt = tierAr.length;
          for (int i = 0; i < tierCnt; i++) {
            ruleTypeList.add(patternNum);
          }
        } else {
            return strBuff.append("Entered pattern type is not number. Please provide correct pattern type in number.");
        }
      } else {
          return strBuff.append("Pattern type is empty or wrong. Please provide correct pattern type.");
      }

      MaintenanceSetting maintenanceObj = new MaintenanceSetting();
      //check data and set
        maintenanceObj.setStartTime(startTime);
        maintenanceObj.setEndTime(endTime);
      maintenanceObj.setTierName(tierName);
      maintenanceObj.setDeleteStatus((byte) 0);

      //set long value of above time
      maintenanceObj.setStartTimeLong(AlertUtility.convertToMili(maintenanceObj.getStartTime()));
      maintenanceObj.setEndTimeLong(AlertUtility.convertToMili(maintenanceObj.getEndTime()));
      maintenanceObj.setScheduleType((byte) 6);
      maintenanceObj.setPatternType(Byte.parseByte(patternType));
      maintenanceObj.setArrPatternType(ruleTypeList);
      
      // An empty or missing user falls back to a fixed default name.
      if (user == null || user.length() == 0) {
        user = "netstorm";
      }

        AlertSetting alertSetting = new AlertSetting();
        ArrayList<MaintenanceSetting> arrMtSetObj = new ArrayList<MaintenanceSetting>();
        arrMtSetObj.add(maintenanceObj);

        alertSetting.setBadTimeData(arrMtSetObj);
        
        // When this returns false, nothing is written to either file.
        if(DashboardServerStartup.mcAlertEngine.addMaintenanceWindowAndUpdateSetting(alertSetting.getBadTimeData(), user) == false)
        {
          return strBuff.append("No Indices available for applied Pattern/Indices.");
        }
        
        //write array of maintenance to json
        AlertMaintenanceDTO maitenanceObject = new AlertMaintenanceDTO();
        // The JSON gets the list from the engine's own setting object, not from the local
        // alertSetting.
        maitenanceObject.setArrMSetting(DashboardServerStartup.mcAlertEngine.alertSettingObj.getBadTimeData());

        AlertUtility.writeObjectToJsonFile(maitenanceObject, maintenancePath);
        
        //write alert setting to file
        AlertSetting.writeAlertSettingToFile(DashboardServerStartup.mcAlertEngine.alertSettingObj);
        return strBuff.append("Maintenance added successfully. Check maintenance window for further detail.");
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return strBuff;
  }

}
