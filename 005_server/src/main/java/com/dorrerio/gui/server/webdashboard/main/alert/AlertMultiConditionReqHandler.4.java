package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertDataDTO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.CustomAlertResponse;

/**
 * Builds the active-alert view for the dashboard and checks custom alerts sent via URL; all state
 * comes from DashboardServerStartup's listener and alert engine.
 */
public class AlertMultiConditionReqHandler {

  private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);

  /**
   * Method to validate custom alert information sent via URL
   *
   * @param customAlert custom alert to validate
   * @param customAlertResponse response whose error message collects the first validation failure
   * @param systemYearFormat true for two-digit year dates, false for four-digit year dates
   * @return the given response
   */
  private CustomAlertResponse validateCustomAlert(CustomAlertDTO customAlert, CustomAlertResponse customAlertResponse, boolean systemYearFormat) {
    int testRun = -1;
    // A null, empty or literal "null" test run counts as missing. It is replaced by the primary
    // running test run only when alert mode is above 0, else -1, and written back as text so later
    // steps see a filled field.
    if (customAlert.getTrNum() == null || customAlert.getTrNum().equals("null") || customAlert.getTrNum().length() == 0) {
      if (DashboardServerStartup.mcAlertEngine.getAlertMode() > 0)
        testRun = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      customAlert.setTrNum(testRun + "");
    } else {
      // A non-numeric test run leaves testRun at -1 and the field as sent, so the check below
      // rejects it.
      if (NumberUtils.isNumber(customAlert.getTrNum())) {
        testRun = Integer.parseInt(customAlert.getTrNum());
      }
    }

    if (customAlert.getPolicyName() == null || customAlert.getPolicyName().length() == 0) {
      customAlert.setPolicyName("Custom Policy");
    }
    // Every failure appends one message to this buffer and returns at once, so only the first
    // failing field is reported.
    StringBuffer errorMessage = customAlertResponse.getErrorMessage();
    if (DashboardServerStartup.mcAlertEngine.getOpCode() != 4) {
      // Unless the engine op code is 4, the alert must name the primary running test run. -1 never
      // matches, so a missing test run with alert mode 0, or a non-numeric one, is always rejected
      // here.
      if (testRun == -1 || DashboardServerStartup.nsListener.getPrimaryRunningTR() != testRun) {
        errorMessage.append("Test run number not matched with server test run number. Running test run number on server is = " + DashboardServerStartup.nsListener.getPrimaryRunningTR());
        return customAlertResponse;
      }
    }

    if (customAlert.getAlertMessage() == null || customAlert.getAlertMessage().equals("")) {
      errorMessage.append("It is essential to specify the message field for generating an alert. Please provide a message field as a parameter in the URL.");
      return customAlertResponse;
    }

    if (NumberUtils.isNumber(customAlert.getAlertSeverity())) {
      byte severity = Byte.parseByte(customAlert.getAlertSeverity());
      // Accepted severities are 0 to 3, plus 6.
      if (severity != 6 && (severity < 0 || severity > 3)) {
        errorMessage.append("Unable to find a suitable value for the severity field. Please provide a severity value between 0 & 3 (both inclusive) and 6 to log info");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("It is essential to specify severity field, please provide a valid severity value between 1 & 3 (both inclusive).");
      return customAlertResponse;
    }

    if (NumberUtils.isNumber(customAlert.getPrevSeverity())) {
      byte prevSev = Byte.parseByte(customAlert.getPrevSeverity());
      // Accepted previous severities are -1 to 3.
      if (prevSev < -1 || prevSev > 3) {
        errorMessage.append("Unable to find a suitable value for the severity field. Please provide a prev severity value between 0 & 3 (both inclusive).");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid prev Severity Value");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getThresholdValue())) {
      errorMessage.append("Please enter a valid Threshold Value");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getAlertValue())) {
      errorMessage.append("Please enter a valid Alert Value");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getPrevAlertValue())) {
      errorMessage.append("Please enter a valid prev Alert Value");
      return customAlertResponse;
    }

    if (NumberUtils.isNumber(customAlert.getStatus())) {
      byte status = Byte.parseByte(customAlert.getStatus());
      // Accepted statuses are -1, 1, 3, 4, 5 and 6; 2 and anything from 7 up are rejected.
      if (status != -1 && (status < 1 || status >= 7 || status == 2)) {
        errorMessage.append("Unable to find a suitable value for status field. Please provide a status value from 1, 3, 4, 5 or 6 only.");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid Alert Status");
      return customAlertResponse;
    }  
    
    if (!NumberUtils.isNumber(customAlert.getAlertId())) {
      errorMessage.append("Please enter a valid Alert ID");
      return customAlertResponse;
    }

    // The three date fields are optional: null skips the check, and any other value must parse in
    // the two- or four-digit year form chosen by systemYearFormat.
    if (customAlert.getAlertTime() != null) {
      if (!AlertUtility.isValidDate(customAlert.getAlertTime(), systemYearFormat)) {
        if (systemYearFormat)
          errorMessage.append("Alert time is not valid. Please provide valid date and time in 'MM/dd/yy HH:mm:ss' format.");
        else
          errorMessage.append("Alert time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
        return customAlertResponse;
      }
    }

    if (customAlert.getStartTime() != null) {
      if (!AlertUtility.isValidDate(customAlert.getStartTime(), systemYearFormat)) {
        if (systemYearFormat)
          errorMessage.append("Start time is not valid. Please provide valid date and time in 'MM/dd/yy HH:mm:ss' format.");
        else
          errorMessage.append("Start time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
        return customAlertResponse;
      }
    }

    if (customAlert.getEndTime() != null) {
      if (!AlertUtility.isValidDate(customAlert.getEndTime(), systemYearFormat)) {
        if (systemYearFormat)
          errorMessage.append("End time is not valid. Please provide valid date and time in 'MM/dd/yy HH:mm:ss' format.");
        else
          errorMessage.append("End time is not valid. Please provide valid date and time in 'MM/dd/yyyy HH:mm:ss' format.");
        return customAlertResponse;
      }
    }

    // Optional like the dates; when present it only has to be numeric.
    if (customAlert.getAlertTimeLong() != null) {
      if (!NumberUtils.isNumber(customAlert.getAlertTimeLong())) {
        errorMessage.append("Alert time(Long) is not valid. Please provide valid time in Long format.");
        return customAlertResponse;
      }
    }

    if (NumberUtils.isNumber(customAlert.getThreshType())) {
      byte thresh = Byte.parseByte(customAlert.getThreshType());
      // Accepted threshold types are -1 and 1 to 4.
      if (thresh != -1 && (thresh < 1 || thresh > 4)) {
        errorMessage.append("Unable to find a suitable value for Thresh Type. Please provide a valid value between 1 & 4 (both inclusive).");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid Thresh Type value");
      return customAlertResponse;
    }

    if (NumberUtils.isNumber(customAlert.getAlertType())) {
      byte typ = Byte.parseByte(customAlert.getAlertType());
      // Accepted alert types are -1 to 1.
      if (typ < -1 || typ > 1) {
        errorMessage.append("Unable to find a suitable value for Alert Type. Please provide a valid value between 0 & 1 (both inclusive).");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid Alert Type value");
      return customAlertResponse;
    }

    if (NumberUtils.isNumber(customAlert.getEventType())) {
      byte event = Byte.parseByte(customAlert.getEventType());
      // Accepted event types are -1 to 5.
      if (event < -1 || event > 5) {
        errorMessage.append("Unable to find a suitable value for Event Type. Please provide a valid value between 0 & 5 (both inclusive).");
        return customAlertResponse;
      }
    } else {
      errorMessage.append("Please enter a valid Event Type value");
      return customAlertResponse;
    }

    // The thresholds, time window and sample count are mandatory and only checked for being
    // numeric, with no range.
    if (!NumberUtils.isNumber(customAlert.getMinorThreshold())) {
      errorMessage.append("Please enter a valid Minor Threshold");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getMajorThreshold())) {
      errorMessage.append("Please enter a valid Major Threshold");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getCriticalThreshold())) {
      errorMessage.append("Please enter a valid Critical Threshold");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getTimeWindow())) {
      errorMessage.append("Please enter a valid Time window");
      return customAlertResponse;
    }

    if (!NumberUtils.isNumber(customAlert.getNumSamples())) {
      errorMessage.append("Please enter a valid value of Num samples");
      return customAlertResponse;
    }

    return customAlertResponse;
  }

  /**
   * method return alert info for the user. fetches the active alert based on the severity and alertType.
   *
   * @param testrun
   * @param alertUserSelection (Capacity/behaviour/all)
   * @param severity (4 or 5 for all severities)
   * @return
   */
    public AlertDataDTO getActiveAlerts(int testrun, String alertUserSelection, byte severity) {
    AlertDataDTO alertDataDTO = new AlertDataDTO();
    // A test run of -1, or one other than the primary running one, gets an empty DTO with no test
    // run, counts or alert list.
    if (testrun == -1 || DashboardServerStartup.nsListener.getPrimaryRunningTR() != testrun) {
      return alertDataDTO;
    }
    alertDataDTO.setTestRun(DashboardServerStartup.nsListener.getPrimaryRunningTR());
    // Counters and alert list are both filled from this one AlertExInfo, so the totals and the
    // rows come from the same data.
    AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo().copyAlertExInfo(false);
    setAlertCounter(alertDataDTO, alertUserSelection, severity, alertExInfo.getAlertSummary());
    setAlertInformation(alertDataDTO, alertUserSelection, severity, alertExInfo);
    return alertDataDTO;
  }
  /**
   * Method set criticle,major and minor alert count
   *
   * @param alertDataDTO
   * @param alertUserSelection
   * @param alertSummary
   * @param severity
   */
  private void setAlertCounter(AlertDataDTO alertDataDTO, String alertUserSelection, byte severity, AlertSummary alertSummary) {
    // The capacity* variables end up holding whichever totals the selection picks, not only
    // capacity ones. The severity argument does not affect the counts.
    int capacityCriticalAlertCount = 0;
    int capacityMajorAlertCount = 0;
    int capacityMinorAlertCount = 0;
    int behaviouralCriticalAlertCount = 0;
    int behaviouralMajorAlertCount = 0;
    int behaviouralMinorAlertCount = 0;
    try {
      // With no summary the DTO's critical, major and minor counts are left unset.
      if (alertSummary == null) {
        logger.error("Alert data not available.");
        return;
      }
      // "all" adds behavioural counts onto capacity counts per severity, for example 2 capacity
      // and 3 behavioural critical give 5. "capacity" matches case-insensitively; any other
      // selection falls through to behavioural counts.
      if (alertUserSelection.equalsIgnoreCase("all")) {
        capacityCriticalAlertCount = alertSummary.getCapacityCriticalCount();
        capacityMajorAlertCount =  alertSummary.getCapacityMajorCount();
        capacityMinorAlertCount = alertSummary.getCapacityMinorCount();
        behaviouralCriticalAlertCount = alertSummary.getBehaviouralCriticalCount();
        behaviouralMajorAlertCount = alertSummary.getBehaviouralMajorCount();
        behaviouralMinorAlertCount = alertSummary.getBehaviouralMinorCount();
        capacityCriticalAlertCount += behaviouralCriticalAlertCount;
        capacityMajorAlertCount += behaviouralMajorAlertCount;
        capacityMinorAlertCount += behaviouralMinorAlertCount;
      } else if (alertUserSelection.equalsIgnoreCase("capacity")) {
        capacityCriticalAlertCount = alertSummary.getCapacityCriticalCount();
        capacityMajorAlertCount = alertSummary.getCapacityMajorCount();
        capacityMinorAlertCount = alertSummary.getCapacityMinorCount();
      } else {
        capacityCriticalAlertCount = alertSummary.getBehaviouralCriticalCount();
        capacityMajorAlertCount = alertSummary.getBehaviouralMajorCount();
        capacityMinorAlertCount = alertSummary.getBehaviouralMinorCount();
      }

      alertDataDTO.setCritical(capacityCriticalAlertCount);
      alertDataDTO.setMajor(capacityMajorAlertCount);
      alertDataDTO.setMinor(capacityMinorAlertCount);
    } catch (Exception ex) {
      logger.error("Exception - ", ex);
    }
  }

  /**
   * Method Sets detailed alert information
   *
   * @param alertDataDTO
   * @param alertUserSelection
   * @param severity
   * @param alertExInfo
   */
  private void setAlertInformation(AlertDataDTO alertDataDTO, String alertUserSelection, byte severity, AlertExInfo alertExInfo) {
    try {
       logger.debug("Method called. alertType : {}, severity : {}",alertUserSelection, severity);
      ArrayList<ActiveAlertsDTO> alertDataArr = new ArrayList<ActiveAlertsDTO>();
      ArrayList<ActiveAlerts> capacityAlertList = alertExInfo.getActiveCapacityAlerts();
      ArrayList<ActiveAlerts> behaviorAlertList = alertExInfo.getActiveBehaviouralAlerts();
      if (alertUserSelection.equalsIgnoreCase("all")) {
        alertDataDTO.setAlertType("all");
        // Behavioural alerts are appended into the capacity list returned by alertExInfo, so "all"
        // sorts and lists both kinds as one list.
        capacityAlertList.addAll(behaviorAlertList);
        // sorting alert in order of their alert time, newest first
        Collections.sort(capacityAlertList, new Comparator<ActiveAlerts>() {

          public int compare(ActiveAlerts alert1, ActiveAlerts alert2) {
            // Arguments are swapped to sort by descending alert time, for example times 200 and
            // 100 put 200 first. Collections.sort is stable, so alerts with equal times keep their
            // list order.
            return Long.compare(alert2.getAlertTimeLong(), alert1.getAlertTimeLong());
          }
        });
        // sorted alertList passed in setActiveAlertIntoArrActiveAlertsDTO() for creating DTO of active alerts
        if (capacityAlertList != null) {
          setActiveAlertIntoArrActiveAlertsDTO(alertDataArr, capacityAlertList, severity);
        }
      } else if (alertUserSelection.equalsIgnoreCase("capacity")) {
        // The stored alert type is "Capacity" or "Behavior" in that casing, whatever casing the
        // caller sent.
        alertDataDTO.setAlertType("Capacity");
        // sorting alert in order of their alert time, newest first
        Collections.sort(capacityAlertList, new Comparator<ActiveAlerts>() {

          public int compare(ActiveAlerts alert1, ActiveAlerts alert2) {
            return Long.compare(alert2.getAlertTimeLong(), alert1.getAlertTimeLong());
          }
        });
        // sorted alertList passed in setActiveAlertIntoArrActiveAlertsDTO() for creating DTO of active alerts
        if (capacityAlertList != null) {
          setActiveAlertIntoArrActiveAlertsDTO(alertDataArr, capacityAlertList, severity);
        }
      } else {
        alertDataDTO.setAlertType("Behavior");
        // sorting alert in order of their alert time, newest first
        Collections.sort(behaviorAlertList, new Comparator<ActiveAlerts>() {

          public int compare(ActiveAlerts alert1, ActiveAlerts alert2) {
            return Long.compare(alert2.getAlertTimeLong(), alert1.getAlertTimeLong());
          }
        });
        // sorted alertList passed in setActiveAlertIntoArrActiveAlertsDTO() for creating DTO of active alerts
        if (behaviorAlertList != null) {
          setActiveAlertIntoArrActiveAlertsDTO(alertDataArr, behaviorAlertList, severity);
        }
      }
      // Set only if building the list did not throw; on an exception the DTO keeps no alert data.
      alertDataDTO.setAlertData(alertDataArr);
    } catch (Exception e) {
      logger.error("Exception in setting all alert information -",e);
    }
  }

  /**
   * Method get active alerts and set it into ArrActiveAlertsDTO (it is an ArrList of all alertDTO)
   *
   * @param arrActiveAlertsDTO (ArrList in which we add active alerts)
   * @param activeAlertList
   * @param severity (4 or 5 for all severities)
   */
  private void setActiveAlertIntoArrActiveAlertsDTO(ArrayList<ActiveAlertsDTO> arrActiveAlertsDTO, ArrayList<ActiveAlerts> activeAlertList, byte severity) 
  {

    // Any exception ends the loop; alerts already added stay in the list and later ones are
    // dropped.
    try 
    {
       logger.debug("Method called. Total alert to add :{}, severity : {}", activeAlertList.size(),severity);
      // Serial numbers count only alerts that pass the filter, starting at 1 in sorted order, so
      // they stay consecutive after filtering.
      int arrIndex=0;
      for (ActiveAlerts activeAlert : activeAlertList) {//iterating all alerts of activeAlertList for getting individual active alerts
        // Severity 4 or 5 means no filter; any other value keeps only alerts with exactly that
        // severity.
        if (!(severity==4 || severity==5 || severity==activeAlert.getSeverity() ) ) continue;

        ActiveAlertsDTO activeAlertdata = new ActiveAlertsDTO();
        arrIndex++;
        activeAlertdata.setSerialNum(arrIndex);
        activeAlertdata.setAlertID(activeAlert.getAlertID());//setting alert id
        activeAlertdata.setRuleCategory(activeAlert.getRuleCategory());//setting rule category

        activeAlertdata.setAlertValue(AlertUtility.getUptoThreeDecimal(activeAlert.getAlertGenValue(), false));//setting alert value
        if (activeAlert.getAlertGenValueStr() != null) {
          activeAlertdata.setAlertValueStr(activeAlert.getAlertGenValueStr());//setting alert value str
        }
        activeAlertdata.setRuleId(activeAlert.getRuleId() + "");//setting ruleId
        activeAlertdata.setRuleName(activeAlert.getRuleName());//setting ruleName
        if (activeAlert.getRuleDesc() != null && !activeAlert.getRuleDesc().trim().equals("")) {//checking rule desc is not blank
          activeAlertdata.setRuleDesc(activeAlert.getRuleDesc());//setting rule desc
        }
        activeAlertdata.setAlertType(AlertUtility.getAlertTypeNew(activeAlert.getAlertType()));//setting alert type
        activeAlertdata.setSeverity(AlertUtility.getAlertSeverity(activeAlert.getSeverity()));//setting severity
        activeAlertdata.setAlertTime(activeAlert.getAlertTime());//setting alert time

        // Milliseconds since the alert was raised; an alert raised 90000 ms ago gives 90000. An
        // alert time ahead of the clock gives a negative value.
        long timeDiff = System.currentTimeMillis() - activeAlert.getAlertTimeLong();
        String timeAgo = ExecutionDateTime.convertTimeToFormattedString(timeDiff, ":");
        timeAgo = AlertUtility.updateTimeAgoField(timeAgo);//setting time ago
        activeAlertdata.setTimeAgo(timeAgo);

        activeAlertdata.setAlertMsg(activeAlert.getAlertMsg());//setting the alert message
        activeAlertdata.setStartTime(activeAlert.getStartTime());//setting the start time
        activeAlertdata.setEndTime(activeAlert.getEndTime());//setting the end time
        activeAlertdata.setVectorName(activeAlert.getVectorName());//setting the vector name
        activeAlertdata.setTier(activeAlert.getTier());//setting the tier
        activeAlertdata.setServer(activeAlert.getServer());//setting the server

        // Here and below, "" and "NA" are treated as absent, leaving the DTO field at its default.
        // Instance, source protocol, IP and port are not checked for null first.
        if (!activeAlert.getInstance().equals("") && !activeAlert.getInstance().equals("NA")) {
          activeAlertdata.setInstance(activeAlert.getInstance());//setting the instance
        }

        activeAlertdata.setCriticalThreshold(AlertUtility.getUptoThreeDecimal(activeAlert.getCriticalThreshHold(), false));//setting the critical threshold
        activeAlertdata.setMajorThreshold(AlertUtility.getUptoThreeDecimal(activeAlert.getMajorThreshHold(), false));//setting the major threshold
        activeAlertdata.setMinorThreshold(AlertUtility.getUptoThreeDecimal(activeAlert.getMinorThreshHold(), false));//setting the minor threshold
        activeAlertdata.setThresholdValue(AlertUtility.getUptoThreeDecimal(activeAlert.getThresholdValue(), false));//setting the threshold value
        activeAlertdata.setTimeWindow(activeAlert.getTimeWindow());//setting the time window
        activeAlertdata.setNumSamples(activeAlert.getNumSamples());//setting the numSamples

        String status = AlertUtility.getAlertStatus(activeAlert.getEventType(), activeAlert.getEventStatus());
        if (!status.equals("") && !status.equals("NA")) {
          activeAlertdata.setStatus(status);//setting the status
        }

        String state = AlertUtility.getEventState(activeAlert.getEventState());
        if (!state.equals("") && !state.equals("NA")) {
          activeAlertdata.setState(state);//setting the state
        }

        if (!activeAlert.getSourceProtocol().equals("") && !activeAlert.getSourceProtocol().equals("NA")) {
          activeAlertdata.setSourceProtocol(activeAlert.getSourceProtocol());//setting the source protocol
        }

        if (!activeAlert.getSourceIP().equals("") && !activeAlert.getSourceIP().equals("NA")) {
          activeAlertdata.setSourceIP(activeAlert.getSourceIP());//setting the source ip
        }

        if (!activeAlert.getSourcePort().equals("") && !activeAlert.getSourcePort().equals("NA")) {
          activeAlertdata.setSourcePort(activeAlert.getSourcePort());//setting the source port
        }

        if (activeAlert.getRecommendation() != null) {
          if (!activeAlert.getRecommendation().equals("") && !activeAlert.getRecommendation().equals("NA")) {
            activeAlertdata.setRuleRecom(activeAlert.getRecommendation());
          }
        }

        if (activeAlert.getRuleExpression() != null) {
          if (!activeAlert.getRuleExpression().equals("") && !activeAlert.getRuleExpression().equals("NA")) {
            activeAlertdata.setConditionExpression(activeAlert.getRuleExpression());
          }
        }

        activeAlertdata.setRuleLevel(activeAlert.getLevel());//setting the rule level

        if (activeAlert.getDerivedExpression() != null) {
          if (activeAlert.getDerivedExpression().length() != 0) {
            activeAlertdata.setDerivedExpression(activeAlert.getDerivedExpression());//setting the derived expression
          }
        }

        // Severity level is copied only for level 0 rules; other levels leave it at the DTO
        // default.
        if (activeAlertdata.getRuleLevel() == 0) {
          activeAlertdata.setSeverityLevel(activeAlert.getSeverityLevel());//setting the severity Level
        }

        if (activeAlert.getConditionList() != null) {
          if (activeAlert.getConditionList().size() != 0) {
            StringBuilder conInfo = null;
            for (ConditionDTO con : activeAlert.getConditionList()) {//iterating all the conditions of the alert
              // Null entries are skipped and add nothing to the text.
              if (con == null) continue;
              // Rule category 0 joins one line per condition with "\n". Any other category is
              // handled as predictive, and each condition adds "Predictive Rule: " text with no
              // separator between conditions.
              if (activeAlert.getRuleCategory() == 0) {
                if (conInfo == null) {
                  conInfo = new StringBuilder();
                  conInfo.append(AlertUtility.createConditionInfo(con));
                } else {
                  conInfo.append("\n").append(AlertUtility.createConditionInfo(con));
                }
              }
              else {

              // A fresh builder per condition is handed to createPredRuleConInfo together with the
              // alert's own threshold value.
              StringBuilder predictiveConInfo = new StringBuilder(0);
              if (conInfo == null) {
                    conInfo = new StringBuilder(0);
                  }
                  conInfo.append("Predictive Rule").append(": ").append(AlertUtility.createPredRuleConInfo(predictiveConInfo,con.getGroupInfo().getName(),con.getGraphInfo().getName(),con.getDataType(),con.getThreshold(),activeAlert.getThresholdValue()));
               }
            }
            // Only reached for a non-empty condition list; an empty or null list leaves the
            // condition information unset.
            activeAlertdata.setConditionInformation(conInfo.toString());
          }
        }

        activeAlertdata.setScheduleStatus(activeAlert.getScheduleStatus());//initialise the scheduleStatus
        // Alerts are added in the order of activeAlertList, so the caller's sort order carries
        // into the result.
        arrActiveAlertsDTO.add(activeAlertdata);//adds the alert to the result list
      }
    } catch (Exception e) {
       logger.error("Exception in adding alert information -",e);
    }
  }
}
