/*
 * Serves one alert-window request per instance. The constructor stores the request object and runs
 * manageOperation, which switches on its operation code and writes results, lists and a status
 * flag back into that same object; the caller reads them through getAlertRuleManageDTO. Most cases
 * send the request to one of two engines held statically in DashboardServerStartup: the
 * multi-condition engine when getAlertEngineState() returns 1, and the other engine otherwise. The
 * outcome is then persisted or refreshed through the static helpers of AlertSetting,
 * BaselineConfig, AlertAction or AlertPolicy. Inside each case the engine updates memory first,
 * and the disk write or list refresh runs only afterwards, often only if the engine reported
 * success.
 */
package com.dorrerio.gui.server.Alert;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.mailApi.SendAlertExMail;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.SeverityDTO;

/**
 * All work runs from the constructor and no public method runs an operation again, so each request
 * needs a new instance.
 */
public class AlertClientHandlerEx
{

  /**
   * Tag passed as the first argument of every log call in this class.
   */
  private String className = "AlertClientHandlerEx";
  /**
   * The request being served and, once the constructor returns, the reply. Every case of
   * manageOperation and every helper writes its results into this one object.
   */
  private AlertExRuleManageDTO alertExRuleManageDTO;

  /**
   * Returns the object the constructor received, now carrying the status, lists and messages set
   * by manageOperation.
   */
  public AlertExRuleManageDTO getAlertRuleManageDTO()
  {
    return alertExRuleManageDTO;
  }

  /**
   * Replacing the object does not run any operation again; results already computed stay on the
   * object that was replaced.
   */
  public void setAlertRuleManageDTO(AlertExRuleManageDTO alertExRuleManageDTO)
  {
    this.alertExRuleManageDTO = alertExRuleManageDTO;
  }

  /**
   * The field is assigned before manageOperation runs because several helpers, such as
   * sendTestMail, setUserInformation and setPolicyListMangeDTO, read the field rather than a
   * parameter.
   */
  public AlertClientHandlerEx(AlertExRuleManageDTO alertExRuleManageDTO, NetstormListener nsListener, String textToSend)
  {
    if (DashboardServerStartup.debugLevel > 1)
      Log.debugLogAlways(className, "AlertClientHandler", "", "", "Contructor Called, Is test is running in offline mode = " + alertExRuleManageDTO.isOffLine());
    this.alertExRuleManageDTO = alertExRuleManageDTO;
    manageOperation(alertExRuleManageDTO.isOffLine());
  }

  /**
   * Dispatches on the one-byte operation code in the DTO. Some cases fill the DTO directly, some
   * go to an engine and then to disk, and the rule operations fall to default. Two separate
   * switches guard the logs, DashboardServerStartup.debugLevel and AlertSetting.alertDebugLevel,
   * so raising one leaves the other group of logs silent.
   */
  private void manageOperation(boolean isOffLineDatatEnables)
  {
      if (AlertSetting.alertDebugLevel > 1)
        Log.debugLogAlways(className, "manageOperation", "", "", "Operation = " + alertExRuleManageDTO.getOperationType());
    switch (alertExRuleManageDTO.getOperationType())
    {
      case 6/* AlertEngineUtility.GET_RULES */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_RULES");
        // The rules come from the non-multi-condition engine whatever the engine state is.
        alertExRuleManageDTO.getRuleDTO().setArrAlertRules(DashboardServerStartup.alertEngine.getArrAlertRules());
        // The code is rewritten to 16, the value the GET_BASELINE_LIST case uses, so the engine
        // call that follows receives this request under that code rather than 6.
        alertExRuleManageDTO.setOperationType((byte) 16);
        DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        alertExRuleManageDTO.setStatus(true);
        break;
      case 7/* AlertEngineUtility.GET_ALERTS */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_ALERTS");
        // Status is set inside getFilteredAlerts, and only when filtering finishes without an
        // exception.
        getFilteredAlerts(alertExRuleManageDTO);
        break;
      case 8/* AlertEngineUtility.FORCE_CLEAR */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is FORCE_CLEAR");
        DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        getFilteredAlerts(alertExRuleManageDTO);
        break;
      case 10/* AlertEngineUtility.GET_CONFIG_SETTING */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_CONFIG_SETTING");
        // Privileges are attached before the settings file is read, so one reply carries both.
        setUserInformation();
        AlertSetting alertSetting = readAlertSettingObjectFromFile();
        alertExRuleManageDTO.setAlertSetting(alertSetting);
        // The vector list comes from whichever engine is active, chosen by the same state test the
        // other engine cases use.
        alertExRuleManageDTO.setUniqueVectorListInGDF(DashboardServerStartup.getAlertEngineState() == 1 ? DashboardServerStartup.mcAlertEngine.getUniqueVectorListInGDF() : DashboardServerStartup.alertEngine.getUniqueVectorListInGDF());

        // Status turns true only when reading the file produced a setting; a null read leaves
        // status as it arrived.
        if (alertExRuleManageDTO.getAlertSetting() != null)
          alertExRuleManageDTO.setStatus(true);
        break;
      case 11/* AlertEngineUtility.APPLY_CONFIG_SETTING */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is APPLY_CONFIG_SETTING");
        // The file is written before either engine sees the new settings. If the write fails, no
        // engine is called and the reply reports false.
        boolean status = writeAlertSettingObjectToFile(alertExRuleManageDTO.getAlertSetting());
        // if status is true then proceed
        alertExRuleManageDTO.setStatus(status);
        if (status)
        {
          // Stays null on the multi-condition branch, so that reply carries a null alert info;
          // only the other engine's info is returned here.
          AlertExInfo alertInfo = null;
          if (DashboardServerStartup.getAlertEngineState() == 1)
            DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
          else
          {
            DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
            alertInfo = DashboardServerStartup.alertEngine.getAlertInfoClone();
          }
          alertExRuleManageDTO.setAlertInfo(alertInfo);
          if (DashboardServerStartup.debugLevel > 1 && alertInfo != null)
            Log.debugLogAlways(className, "manageOperation", "", "", "Total Capacity Alerts = " + alertInfo.getActiveCapacityAlerts().size() + ", Total Behavior Alerts = " + alertInfo.getActiveBehaviouralAlerts().size());
        }
        // Runs whatever the write status was, so privileges are returned even when the apply
        // failed.
        setUserInformation();
        break;

      case 12/* AlertEngineUtility.GET_BASELINE_SETTING */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_BASELINE_SETTING");
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        // Status is raised only when the engine left both a baseline DTO and its config array.
        // Otherwise it stays as the engine set it.
        if (alertExRuleManageDTO.getBaselineDTO() != null)
        {
          if (alertExRuleManageDTO.getBaselineDTO().getArrBaselineConfig() != null)
          {
            alertExRuleManageDTO.setStatus(true);
          }
        }
        break;
      case 13/* AlertEngineUtility.ADD_BASELINE_SETTING */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is ADD_BASELINE_SETTING");
        if (DashboardServerStartup.getAlertEngineState() == 1)
        {
          // The multi-condition engine keeps its own BaselineConfig type, so the client's config
          // is converted before the call. The check below reads success from the status the engine
          // left in the DTO.
          alertExRuleManageDTO.setBaselineConfig(pac1.Bean.multiConditionAlert.BaselineConfig.fromClientBaselineConfig(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig()));
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        }
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);

        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Added Baseline in Memory = " + alertExRuleManageDTO.isStatus());
        // Disk is touched only after memory accepted the baseline.
        if (alertExRuleManageDTO.isStatus())
        {
          if (DashboardServerStartup.debugLevel > 1)
            Log.debugLogAlways(className, "manageOperation", "", "", "Going to write baseline in file.");
          StringBuffer stringBuffer = new StringBuffer();
          // The multi-condition path rewrites the engine's whole baseline array into its JSON file
          // and leaves stringBuffer empty. The other path writes only the submitted config and
          // appends its messages to stringBuffer.
          boolean addAlertBaseline = DashboardServerStartup.getAlertEngineState() == 1 ? writeMcBaselines() : writeAlertBaselineInFile(alertExRuleManageDTO, stringBuffer);
          if (addAlertBaseline)
            Log.debugLogAlways(className, "manageOperation", "", "", "Baseline is written successfully file.");
          // The disk result replaces the in-memory result, so a baseline held in memory but not
          // written is reported as a failure.
          alertExRuleManageDTO.setStatus(addAlertBaseline);
          alertExRuleManageDTO.setMessageBuffer(stringBuffer);
        }
        break;

      case 14/* AlertEngineUtility.UPDATE_BASELINE_SETTING */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is UPDATE_BASELINE_SETTING");
        if (DashboardServerStartup.getAlertEngineState() == 1)
        {
          // the edited baseline as the engine keeps it, with the id of the window's row
          alertExRuleManageDTO.setBaselineConfig(pac1.Bean.multiConditionAlert.BaselineConfig.fromClientBaselineConfig(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig()));
          // getBaselineIndex()[0] is a row position in the window's list, which has no null slots,
          // so it is looked up in listedMcBaselines() rather than in the raw array. Example: the
          // array [A, null, B] lists as [A, B], so row 1 yields B's id. Only the first selected
          // index is used.
          alertExRuleManageDTO.getBaselineConfig().setBaselineId(listedMcBaselines().get(alertExRuleManageDTO.getBaselineDTO().getBaselineIndex()[0]).getBaselineId());
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        }
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);

        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Baseline is updated in Memory = " + alertExRuleManageDTO.isStatus());

        // The two engines persist in different ways. The multi-condition one rewrites its whole
        // JSON file; the other deletes the old named entry and writes the new config through
        // saveBaselineConfig.
        if (alertExRuleManageDTO.isStatus() && DashboardServerStartup.getAlertEngineState() == 1)
          alertExRuleManageDTO.setStatus(writeMcBaselines());
        else if (alertExRuleManageDTO.isStatus())
          saveBaselineConfig(alertExRuleManageDTO);
        break;
      case 15/* AlertEngineUtility.DELETE_BASELINE_SETTING */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is DELETE_BASELINE_SETTING");
        if (DashboardServerStartup.getAlertEngineState() == 1)
        {
          // the engine's ids of the rows' names
          String[] baselineNames = alertExRuleManageDTO.getBaselineDTO().getBaselineNames();
          // One id slot per requested name, filled in the same order, so slot i holds the id for
          // baselineNames[i].
          alertExRuleManageDTO.setBaselineConfigIds(new int[baselineNames.length]);
          for (int i = 0; i < baselineNames.length; i++)
            alertExRuleManageDTO.getBaselineConfigIds()[i] = DashboardServerStartup.mcAlertEngine.getBaselineContainer().getBaselineIdxByName(baselineNames[i]);
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        }
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);

        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Baseline is deleted from Memory = " + alertExRuleManageDTO.isStatus());

        if (alertExRuleManageDTO.isStatus() && DashboardServerStartup.getAlertEngineState() == 1)
        {
          // The reply gets the remaining baselines in window order with null slots removed, so the
          // window can redraw without another request.
          alertExRuleManageDTO.setArrbaselineConfig(listedMcBaselines());
          alertExRuleManageDTO.setStatus(writeMcBaselines());
        }
        else if (alertExRuleManageDTO.isStatus())
        {
          StringBuffer stringBuffer = new StringBuffer();
          // The non-multi-condition path deletes by name from the baseline file and returns that
          // step's messages in the buffer.
          boolean baseLineDeleteStatus = BaselineConfig.deleteAlertBaseline(alertExRuleManageDTO.getBaselineDTO().getBaselineNames(), stringBuffer);
          alertExRuleManageDTO.setStatus(baseLineDeleteStatus);
          alertExRuleManageDTO.setMessageBuffer(stringBuffer);
        }
        break;
      case 16/* AlertEngineUtility.GET_BASELINE_LIST */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_BASELINE_LIST");
        // Only dispatches; the engine fills the list into the DTO.
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        break;
      case 17/* AlertEngineUtility.SEND_TEST_MAIL */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is SEND_TEST_MAIL");
        sendTestMail();
        break;
      case 18/* AlertEngineUtility.SET_DEFAULT_BASELINE */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is SET_DEFAULT_BASELINE");
        // The setting that names the default is written first; nothing reaches an engine if that
        // write fails.
        boolean status1 = writeAlertSettingObjectToFile(alertExRuleManageDTO.getAlertSetting());
        alertExRuleManageDTO.setStatus(status1);
        if (status1)
        {
          if (DashboardServerStartup.getAlertEngineState() == 1)
          {
            // the engine's baseline of the default's name; the engine's setting, which the window reads, keeps that name
            pac1.Bean.multiConditionAlert.BaselineContainer baselines = DashboardServerStartup.mcAlertEngine.getBaselineContainer();
            // The name is turned into the engine's index, and that baseline's config is put on the
            // DTO before the engine call, so the engine receives a config object rather than only
            // a name.
            alertExRuleManageDTO.setBaselineConfig(baselines.getCopyOfSingleBaselineConfig(baselines.getBaselineIdxByName(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline())));
            DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
            DashboardServerStartup.mcAlertEngine.alertSettingObj.setDefaultBaseline(alertExRuleManageDTO.getAlertSetting().getDefaultBaseline());
            // The JSON file is rewritten after the default changes, and its result replaces the
            // earlier status.
            alertExRuleManageDTO.setStatus(writeMcBaselines());
          }
          else
            DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        }
        break;
      case 19/* AlertEngineUtility.GET_RULE_BY_RULEID */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_RULE_BY_RULEID");
        // Always read from the non-multi-condition engine. Status is set true without checking the
        // lookup result.
        AlertRule alertRule = DashboardServerStartup.alertEngine.getAlertRuleById(alertExRuleManageDTO.getRuleDTO().getRuleIdI());
        alertExRuleManageDTO.getRuleDTO().setAlertRule(alertRule);
        alertExRuleManageDTO.setStatus(true);
        break;
      case 21/* AlertEngineUtility.GET_HISTORY */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_HISTORY");
        // The history query is anchored to the epoch stamp of the primary running test run. When
        // no test run data comes back, ExecutionDateTime supplies a fixed stamp instead.
        TestRunData t = DashboardServerStartup.nsListener.getTestRunData(DashboardServerStartup.nsListener.getPrimaryRunningTR(), "AlertEngine");
        long ts = 0;
        if (t == null)
          ts = ExecutionDateTime.getEpochTimeStamp("2014", null);
        else
          ts = t.getEpochTimeStamp();

        alertExRuleManageDTO.getAlertHistoryDTO().setEpochTimeStamp(ts);

        // The history object is initialised with the same stamp that was just placed on the
        // request's history DTO, so both use one time base.
        DashboardServerStartup.alertEngine.alertDBHistoryObj.initCavEpochDiffTime(ts);

        // Matching history records travel back in the force-clear array field.
        alertExRuleManageDTO.setArrForceClear(DashboardServerStartup.alertEngine.alertDBHistoryObj.getFilterAlertFromHistory(alertExRuleManageDTO.getAlertHistoryDTO()));

        // only the error message and record count of the history request are sent back
        AlertHistoryDTO ahDto = new AlertHistoryDTO();
        ahDto.setErrorMessage(alertExRuleManageDTO.getAlertHistoryDTO().getErrorMessage());
        ahDto.setTotalNumRecord(alertExRuleManageDTO.getAlertHistoryDTO().getTotalNumRecord());
        // The fresh DTO replaces the request's history DTO, so the filter inputs the client sent
        // are not returned with the reply.
        alertExRuleManageDTO.setAlertHistoryDTO(ahDto);
        break;
      case 23/* AlertEngineUtility.GET_BASELINE_DATA */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_BASELINE_DATA");
        // Baseline data is not sent in offline mode
        if (!alertExRuleManageDTO.isOffLine())
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
        {
          StringBuffer messageBuffer = new StringBuffer();
          messageBuffer.append("Baseline Data is hidden for Offine Mode.");
          alertExRuleManageDTO.setMessageBuffer(messageBuffer);
          // Setting status as false, so that not send data with this DTO
          alertExRuleManageDTO.setStatus(false);
        }
        // Set on both the online and the offline path, and always taken from the
        // non-multi-condition engine's settings.
        alertExRuleManageDTO.setDataViewMode(DashboardServerStartup.alertEngine.alertSettingObj.getAlertDataViewMode());
        break;

      case 24/* AlertEngineUtility.GET_ALERT_POLICIES */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_ALERT_POLICIES");
        // Read straight from AlertPolicy; no engine is involved and status is not changed here.
        alertExRuleManageDTO.setAlertPolicyList(AlertPolicy.getPolicyList());
        break;
      case 25/* AlertEngineUtility.GET_ALERT_ACTIONS */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_ALERT_ACTIONS");
        getAlertActions(alertExRuleManageDTO);
        break;
      case 26/* AlertEngineUtility.REMOVE_ALERT_POLICIES */:
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is REMOVE_ALERT_POLICIES");
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        // After the engine changes policies, the list is read again from AlertPolicy, and
        // setPolicyListMangeDTO sets status true without reading the status the engine left.
        setPolicyListMangeDTO(AlertPolicy.getPolicyList());
        break;
      case 27/* AlertEngineUtility.EDIT_ALERT_ACTION */:
        // update a particular Alert action object by alertObject
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is EDIT_ALERT_ACTION");
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        // The engine call comes first; then AlertAction edits the stored action and the refreshed
        // action list is returned.
        editAlertAction(alertExRuleManageDTO);
        break;
      case 28/* AlertEngineUtility.ADD_ALERT_POLICY */:
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is ADD_ALERT_POLICY");
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        setPolicyListMangeDTO(AlertPolicy.getPolicyList());
        break;
      case 29/* AlertEngineUtility.ADD_ALERT_ACTION */:
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is ADD_ALERT_ACTION");
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);

        // Unlike edit and delete, status here comes from the result of AlertAction.addAlertAction.
        addAlertAction(alertExRuleManageDTO);
        break;
      case 30/* AlertEngineUtility.EDIT_ALERT_POLICIES */:
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is EDIT_ALERT_POLICIES");
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        setPolicyListMangeDTO(AlertPolicy.getPolicyList());
        break;
      case 31/* AlertEngineUtility.ENABLE_ALERT_POLICIES */:
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is ENABLE_ALERT_POLICIES");

        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        setPolicyListMangeDTO(AlertPolicy.getPolicyList());
        break;
      case 32/* AlertEngineUtility.DISABLE_ALERT_POLICIES */:

        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is DISABLE_ALERT_POLICIES");
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        setPolicyListMangeDTO(AlertPolicy.getPolicyList());
        break;

      case 33/* AlertEngineUtility.DELETE_ALERT_ACTIONS */:
        if (AlertSetting.alertDebugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is DELETE_ALERT_ACTIONS");
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        // The engine runs first; then the listed actions are deleted through AlertAction and the
        // remaining list is returned.
        deleteAlertAction(alertExRuleManageDTO);
        break;
      case 34/* AlertEngineUtility.GET_RULES_AND_POLICY */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_RULES_AND_POLICY");
        if (DashboardServerStartup.getAlertEngineState() == 1)
        {
          // convert multi condition rules into AlertRule objects for the client
          ArrayList<AlertRule> alertRulelist = new ArrayList<AlertRule>();
          AlertRule alertRule1;
          boolean isBehavioralCondition;
          // Null slots in the engine's rule array are skipped. Each rule becomes a summary
          // AlertRule that carries only a name, an id, an inactive flag and a condition kind.
          for (RuleDataDTO ruleObject : DashboardServerStartup.mcAlertEngine.getArrAlertRules())
          {
            if (ruleObject == null)
              continue;
            alertRule1 = new AlertRule();
            alertRule1.setRuleName(ruleObject.getName());
            alertRule1.setRuleID(ruleObject.getRuleId());
            isBehavioralCondition = false;
            // A rule counts as behavioral when any condition in any of its severities has a
            // behavior-type operator; otherwise it is a capacity rule. Example: a rule with two
            // severities, one of which holds a behavior-type operator, gives isBehavioralCondition
            // true and so capacityCondition false.
            for (SeverityDTO sDto : ruleObject.getSeverityList())
            {
              for (ConditionDTO condDTO : sDto.getConditionList())
              {
                if (RuleUtility.isBehaviorType(condDTO.getOperator()))
                {
                  isBehavioralCondition = true;
                }
              }
            }
            // The engine's enabled flag is inverted into the client's inactive flag.
            alertRule1.setInActive(!ruleObject.isEnable());
            alertRule1.setCapacityCondition(!isBehavioralCondition);
            alertRulelist.add(alertRule1);
          }
          alertExRuleManageDTO.getRuleDTO().setArrAlertRules(alertRulelist);
        }
        else
          alertExRuleManageDTO.getRuleDTO().setArrAlertRules(DashboardServerStartup.alertEngine.getArrAlertRules());
        // Policies are attached on both branches, and status is set true without a check.
        alertExRuleManageDTO.setAlertPolicyList(AlertPolicy.getPolicyList());
        alertExRuleManageDTO.setStatus(true);
        break;
      case 35/* AlertEngineUtility.GET_ALERT_ACTION_AND_POLICIES */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is GET_ALERT_ACTION_AND_POLICIES");
        // Fills both the action list and the extended property list before the policies are added.
        getAlertActions(alertExRuleManageDTO);
        alertExRuleManageDTO.setAlertPolicyList(AlertPolicy.getPolicyList());
        break;
      case 37/* AlertEngineUtility.ADD_LOAD */:
        // Logged at every debug level, unlike most cases.
        Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is ADD_LOAD");

        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);

        // After the engine accepts the load change, the baseline's entry in the file is replaced
        // with the updated config.
        if (alertExRuleManageDTO.isStatus())
          saveBaselineConfig(alertExRuleManageDTO);

        break;
      case 38/* AlertEngineUtility.DELETE_LOAD */:
        Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is DELETE_LOAD");

        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        // The engine's result is kept here because saveBaselineConfig may overwrite status with
        // the result of the file write.
        boolean loadDeleted = alertExRuleManageDTO.isStatus();
        if (loadDeleted)
          saveBaselineConfig(alertExRuleManageDTO);
        // The window shows the reply's "Error:" message only with a true status.
        if (loadDeleted && !alertExRuleManageDTO.isStatus())
          alertExRuleManageDTO.setMessageBuffer(new StringBuffer("Error:Load Tier is not deleted from the baseline file."));
        alertExRuleManageDTO.setStatus(true);
        break;
      case 39/* AlertEngineUtility.EDIT_LOAD */:
        Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is EDIT_LOAD");
        if (DashboardServerStartup.getAlertEngineState() == 1)
          DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);
        else
          DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        // Same order as ADD_LOAD: memory first, then the file entry is replaced only on success.
        if (alertExRuleManageDTO.isStatus())
          saveBaselineConfig(alertExRuleManageDTO);

        break;
      case 40: // AlertEngineUtility.SEND_TEST_SMS
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is SEND_TEST_SMS");
        sendTestSMS();
        break;
      case 41/* AlertEngineUtility.ADD_MAINTENANCE_CONFIG_SETTING */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is ADD_MAINTENANCE_CONFIG_SETTING");
        // Maintenance settings go only to the non-multi-condition engine and are then written to
        // the settings file; the write result is not stored in the DTO.
        DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        writeAlertSettingObjectToFile(alertExRuleManageDTO.getAlertSetting());
        break;
      case 42/* AlertEngineUtility.DELETE_MAINTENANCE_CONFIG_SETTING */:
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Operation type is DELETE_MAINTENANCE_CONFIG_SETTING");
        DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        writeAlertSettingObjectToFile(alertExRuleManageDTO.getAlertSetting());
        break;

      default:

        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "manageOperation", "", "", "Rule Operation Type.");

        // Rule operations go only to the non-multi-condition engine. Codes 1 to 5 also return that
        // engine's alert info afterwards; other codes that reach default get no alert info here.
        DashboardServerStartup.alertEngine.processAlertClientReq(alertExRuleManageDTO);
        if (alertExRuleManageDTO.getOperationType() == 5 || // AlertEngineUtility.REMOVE_ALL_ALERT_RULES ||
            alertExRuleManageDTO.getOperationType() == 1 || // AlertEngineUtility.ADD_ALERT_RULE ||
            alertExRuleManageDTO.getOperationType() == 2 || // AlertEngineUtility.UPDATE_ALL_RULES_ALERTS ||
            alertExRuleManageDTO.getOperationType() == 3 || // AlertEngineUtility.UPDATE_RULE_ALERTS ||
            alertExRuleManageDTO.getOperationType() == 4)// AlertEngineUtility.DELETE_RULE_ALERTS
        {
          AlertExInfo alertInfoClonee = DashboardServerStartup.alertEngine.getAlertInfoClone();
          alertExRuleManageDTO.setAlertInfo(alertInfoClonee);
        }
        break;
    }
  }

  /**
   * Reads one serialized AlertExInfo from the given path. A missing file, a null object or any
   * exception gives an empty AlertExInfo, never null.
   */
  private AlertExInfo getAlertOnOfflineMode(String filePath)
  {
    if (DashboardServerStartup.debugLevel > 2)
      Log.debugLogAlways(className, "getAlertOnOfflineMode()", "", "", "Method called. File Path = " + filePath);

    try
    {

      File alertInfoFile = new File(filePath);
      if (alertInfoFile.exists())
      {
        FileInputStream fis = new FileInputStream(alertInfoFile);
        ObjectInputStream ois = new ObjectInputStream(fis);

        AlertExInfo alertInfoOnOfflineMode = (AlertExInfo) ois.readObject();

        if (alertInfoOnOfflineMode != null)
        {
          if (DashboardServerStartup.debugLevel > 2)
            Log.debugLogAlways(className, "getAlertOnOfflineMode()", "", "", "AlertInfo is present In File....");
          return alertInfoOnOfflineMode;
        }
        else
        {
          if (DashboardServerStartup.debugLevel > 2)
            Log.debugLogAlways(className, "getAlertOnOfflineMode()", "", "", "AlertInfo is not present in File");
        }
      }
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getAlertOnOfflineMode", "", "", "Exception - ", ex);
    }

    return new AlertExInfo();
  }

  /**
   * Takes the active engine's alert info, converted to the client form for the multi-condition
   * engine. In the list for the requested type (0 is capacity, 1 is behavioral) it keeps only
   * alerts of the requested severity, then returns the whole info in the DTO. Exceptions are
   * logged and leave status unchanged.
   */
  private void getFilteredAlerts(AlertExRuleManageDTO alertExRuleManageDTO)
  {
    if (DashboardServerStartup.debugLevel > 2)
      Log.debugLogAlways(className, "getFilteredAlerts()", "", "", "Method called");
    try
    {
      AlertExInfo alertInfo = DashboardServerStartup.getAlertEngineState() == 1 ? DashboardServerStartup.mcAlertEngine.getAlertInfoClone().toClientAlertInfo() : DashboardServerStartup.alertEngine.getAlertInfoClone();
      int totalModifiedAlerts = 0;
      ArrayList<ActiveAlerts> alertList = null;
      if (alertExRuleManageDTO.getAlertType() == 0)
      {
        if (DashboardServerStartup.debugLevel > 2)
          Log.debugLogAlways(className, "getFilteredAlerts()", "", "", "going to calculate filtered alert for CAPACITY_ALERT");
        totalModifiedAlerts = alertInfo.getActiveCapacityAlerts().size();
        alertList = alertInfo.getActiveCapacityAlerts();
      }
      else if (alertExRuleManageDTO.getAlertType() == 1)// AlertEngineUtility.BEHAVIOR_ALERT
      {
        totalModifiedAlerts = alertInfo.getActiveBehaviouralAlerts().size();
        alertList = alertInfo.getActiveBehaviouralAlerts();
      }

      // remove alerts not matching the requested severity
      for (int i = 0; i < totalModifiedAlerts; i++)
      {
        if (DashboardServerStartup.debugLevel > 2)
          Log.debugLogAlways(className, "getFilteredAlerts()", "", "", "Checking alert at index = " + i + ", totalAlerts = " + totalModifiedAlerts + ", severity = " + alertList.get(i).getSeverity());
        // Severity 4 keeps every alert. Otherwise a mismatch is removed in place and i is stepped
        // back, so the element that shifted into slot i is checked next. Example: severities [2,
        // 1, 2] with request 2: index 1 is removed, the list becomes [2, 2], i comes back to 1 and
        // the last 2 is kept.
        if (alertExRuleManageDTO.getSeverityType() != 4/* AlertEngineUtility.SEVERITY_ALL */&& alertExRuleManageDTO.getSeverityType() != alertList.get(i).getSeverity())
        {
          if (DashboardServerStartup.debugLevel > 0)
            Log.debugLogAlways(className, "getFilteredAlerts()", "", "", "Removing alert at index = " + i + ", totalAlerts before remove = " + totalModifiedAlerts);
          alertList.remove(i);
          totalModifiedAlerts--;
          i--;
        }
      }

      if (DashboardServerStartup.debugLevel > 2)
        Log.debugLogAlways(className, "getFilteredAlerts()", "", "", "Total " + alertList.size() + " records for Severity = " + alertExRuleManageDTO.getSeverityType());

      for (int i = 0; i < alertList.size(); i++)
      {
        if (DashboardServerStartup.debugLevel > 1)
          Log.debugLogAlways(className, "getFilteredAlerts()", "", "", "Severity = " + (alertList.get(i)).toString());
      }

      alertExRuleManageDTO.setStatus(true);
      // The filtered list is part of alertInfo, so attaching alertInfo carries the filtered
      // result; the list of the other type is left unfiltered.
      alertExRuleManageDTO.setAlertInfo(alertInfo);// setting info into DTO field
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getFilteredAlerts()", "", "", "Exception - ", ex);
    }
  }

  /**
   * Returns the result of the AlertSetting file write. The apply and default-baseline cases use it
   * as the reply status.
   */
  private boolean writeAlertSettingObjectToFile(AlertSetting alertSetting)
  {
    return AlertSetting.writeAlertSettingToFile(alertSetting);
  }

  // Write baseline in Disk
  private boolean writeAlertBaselineInFile(AlertExRuleManageDTO alertExRuleManageDTO, StringBuffer messageBuffer)
  {
    // Writes only the client's single submitted config and appends any messages to messageBuffer.
    return BaselineConfig.writeAlertBaseline(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig(), messageBuffer);
  }
  // Write the multi-condition engine's baselines in its JSON file
  private boolean writeMcBaselines()
  {
    return pac1.Bean.multiConditionAlert.BaselineConfig.writeBaselineConfigIntoJsonFile(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyArrBaselineConfig());
  }

  // The multi-condition engine's baselines as the baseline window lists them (deleted ones left out)
  private ArrayList<pac1.Bean.multiConditionAlert.BaselineConfig> listedMcBaselines()
  {
    // Nulls are removed so that positions match the rows the window shows. UPDATE uses a row index
    // into this list, and DELETE returns it as the remaining baselines.
    ArrayList<pac1.Bean.multiConditionAlert.BaselineConfig> listed = DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyArrBaselineConfig();
    listed.removeIf(java.util.Objects::isNull);
    return listed;
  }

  private AlertSetting readAlertSettingObjectFromFile()
  {
    return AlertSetting.readAlertSettingFromFile();
  }

  private void sendTestMail()
  {
    Log.debugLogAlways(className, "sendTestMail", "", "", "Sending test mail");
    // Uses the settings and recipients carried in the request; status mirrors the send result.
    if (SendAlertExMail.sendTestMail(alertExRuleManageDTO.getAlertSetting(), alertExRuleManageDTO.getAlertSetting().getEmailTo()))
    {
      alertExRuleManageDTO.setStatus(true);
      Log.debugLogAlways(className, "sendTestMail", "", "", "Test mail success");
    }
    else
    {
      alertExRuleManageDTO.setStatus(false);
      Log.debugLogAlways(className, "sendTestMail", "", "", "Test mail failure");
    }
  }

  private void sendTestSMS()
  {
    Log.debugLogAlways(className, "sendTestMail", "", "", "Sending test SMS");
    if (SendAlertExMail.sendTestMail(alertExRuleManageDTO.getAlertSetting(), alertExRuleManageDTO.getAlertSetting().getEmailTo()))
    {
      alertExRuleManageDTO.setStatus(true);
      Log.debugLogAlways(className, "sendTestSMS", "", "", "Test SMS success");
    }
    else
    {
      alertExRuleManageDTO.setStatus(false);
      Log.debugLogAlways(className, "sendTestSMS", "", "", "Test SMS failure");
    }
  }

  private void deleteAlertAction(AlertExRuleManageDTO alertExRuleManageDTO)
  {

    if (DashboardServerStartup.debugLevel > 2)
      Log.debugLogAlways(className, "deleteAlertAction", "", "", "Method Called. ");
    // Deletes the listed actions, sets status true without a result from the delete, and returns
    // the fresh action list.
    AlertAction.deleteActions(alertExRuleManageDTO.getAlertActionList());

    alertExRuleManageDTO.setStatus(true);
    ArrayList<AlertAction> actionList = AlertAction.getActionList();
    alertExRuleManageDTO.setAlertActionList(actionList);

  }

  private void editAlertAction(AlertExRuleManageDTO alertExRuleManageDTO)
  {
    if (DashboardServerStartup.debugLevel > 2)
      Log.debugLogAlways(className, "editAlertAction", "", "", "Method Called. ");
    AlertAction.editActions(alertExRuleManageDTO.getAlertActionObj());
    alertExRuleManageDTO.setStatus(true);

    ArrayList<AlertAction> actionList = AlertAction.getActionList();
    alertExRuleManageDTO.setAlertActionList(actionList);
  }

  /**
   * Shared by the policy cases: it sets status true and attaches the given list.
   */
  private void setPolicyListMangeDTO(ArrayList<AlertPolicy> list)
  {
    if (DashboardServerStartup.debugLevel > 2)
      Log.debugLogAlways(className, "saveAlertPolicy", "", "", "Method Called. ");
    alertExRuleManageDTO.setStatus(true);
    alertExRuleManageDTO.setAlertPolicyList(list);
  }

  private void addAlertAction(AlertExRuleManageDTO alertExRuleManageDTO)
  {
    if (DashboardServerStartup.debugLevel > 2)
      Log.debugLogAlways(className, "addAlertAction", "", "", "Method Called. ");
    boolean status = AlertAction.addAlertAction(alertExRuleManageDTO.getAlertActionObj());
    alertExRuleManageDTO.setStatus(status);

    ArrayList<AlertAction> actionList = AlertAction.getActionList();
    alertExRuleManageDTO.setAlertActionList(actionList);
  }

  private void getAlertActions(AlertExRuleManageDTO alertExRuleManageDTO)
  {

    if (DashboardServerStartup.debugLevel > 2)
      Log.debugLogAlways(className, "getAlertActions", "", "", "Method Called. ");

    ArrayList<AlertAction> actionList = AlertAction.getActionList();

    alertExRuleManageDTO.setAlertActionList(actionList);

    // Also attaches the extended property list held statically by TopologyDirectoryWatcher.
    alertExRuleManageDTO.setExtPropertyList(TopologyDirectoryWatcher.extPropertyList);
  }

  /**
   * Replaces a baseline on disk in two steps: the named entries are deleted from the baseline
   * file, then the DTO's config is written. Status is replaced by the write result only when the
   * delete returned true. Both steps append to one local buffer that is not put on the DTO.
   */
  private void saveBaselineConfig(AlertExRuleManageDTO alertExRuleManageDTO)
  {
    StringBuffer messageBuffer3 = new StringBuffer();
    boolean deleteStatus1 = BaselineConfig.deleteAlertBaseline(alertExRuleManageDTO.getBaselineDTO().getBaselineNames(), messageBuffer3);
    if (DashboardServerStartup.debugLevel > 1)
      Log.debugLogAlways(className, "manageOperation", "", "","rule is deleted for update = " + deleteStatus1);
    if (deleteStatus1)
    {
      if (DashboardServerStartup.debugLevel > 1)
        Log.debugLogAlways(className, "manageOperation", "", "","going to update rule  = " + alertExRuleManageDTO.getBaselineDTO().getBaselineConfig());
      boolean updateStatus = BaselineConfig.writeAlertBaseline(alertExRuleManageDTO.getBaselineDTO().getBaselineConfig(), messageBuffer3);
      if (DashboardServerStartup.debugLevel > 1)
        Log.debugLogAlways(className, "manageOperation", "", "","rule is updated successfully in disk = " + updateStatus);
      alertExRuleManageDTO.setStatus(updateStatus);
    }
  }


  //set privilage on alerts
  private void setUserInformation()
  {
    // Attaches the request user's privileges for the WebDashboard AlertSetting area. When the
    // access list or the user's privileges are missing, nothing is set.
    AccessControlList obj = DashboardServerStartup.accessControlList;
    String userName = alertExRuleManageDTO.getUserName();

    if (obj != null)
    {

      AccessPrivileges accessPrivileges = obj.getAccessPrivilegesForUser(userName);

      if (accessPrivileges != null)
      {

        HashMap details = accessPrivileges.getPrivileges("WebDashboard", "AlertSetting");

        alertExRuleManageDTO.setUserprivilages(details);


        // Arrays.asList wraps the map in a one-element list only for printing.
        Log.debugLogAlways(className, "setUserInformation", "", "", "User information privilages = " + Arrays.asList(details));

      }
    }
  }
}
