/*
 * Handles prediction alert rule requests from the dashboard, dispatching on the DTO's request
 * type. Add, edit, delete, enable and disable each pass the DTO to the shared alert engine's
 * processPredAlertClientReq. Each then rewrites predictionConfig.json under ALERT_WORK_PATH from
 * the engine's in-memory config map and writes an audit entry at level 3 with the rule names. The
 * query type reads a stored config by ID without changing anything. Results go back to the caller
 * in the same DTO as status codes, messages and rule lists.
 */
package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.multiConditionAlert.prediction.PredictionAlerting;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertRulesReqDTO;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.multiConditionAlert.AlertConstants;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;
import pac1.Bean.rptUtilsBean;

public class PredictionAlertReqHandler {

  /**
   * Log entries appear under the PredictionAlerting logger name rather than this class's name.
   */
  private static final Logger logger = LogManager.getLogger(PredictionAlerting.class);

  /**
   * Dispatches on reqType: 0 adds, 1 edits, 2 deletes, 3 enables, 4 disables and 12 queries. Any
   * other value returns the DTO unchanged, and every case returns the same DTO it was given.
   */
  public AlertRulesReqDTO managePredictionRequest(AlertRulesReqDTO dto, String sessionId) {

    int reqType = dto.getReqType();
    switch (reqType) {
      case 0:
        addPreditionRule(dto, sessionId);
        break;
      case 1:
        editPredictionRule(dto, sessionId);
        break;

      case 2:
        deletePredictionRule(dto, sessionId);
        break;
      case 3:
        activationPredictionRule(dto, sessionId);
        break;

      case 4:
        inactivationPredictionRule(dto, sessionId);
        break;

      case 12: // Query Prediction for the selected PredId during Run Time
        // For a query, the rule ID selects the stored prediction config. If no config exists or
        // the copy is null, the DTO is returned without rules.
        int predConfigId = dto.getRuleId();
        ArrayList<PredictionConfig> arrPredConfig = new ArrayList<PredictionConfig>();
        PredictionConfig storedConfig = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().get(predConfigId);
        if(storedConfig == null) return dto;
        // Sends back the object returned by copyPredConfig instead of the instance held in the
        // engine's config map.
        PredictionConfig config = storedConfig.copyPredConfig();
        if(config == null) return dto;
        arrPredConfig.add(config);
        dto.setArrPredRules(arrPredConfig);
        break;
    }

    return dto;
  }

  private void inactivationPredictionRule(AlertRulesReqDTO dto, String sessionId) {

    try {
      // The engine applies the change before the save below, so the file holds the full map
      // including it. If the engine throws, nothing is saved or audited.
      DashboardServerStartup.mcAlertEngine.processPredAlertClientReq(dto); // inactive rule

      /* Save prediction config */
      Collection<PredictionConfig> confCollection = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().values();
      String configFilePath = AlertConstants.ALERT_WORK_PATH+"predictionConfig.json";
      // The whole config collection is written out, not just the rule this request changed.
      AlertUtility.writeObjectToJsonFile(new ArrayList<PredictionConfig>(confCollection), configFilePath);

      dto.setPredStatus(200);
      dto.setMsg("Prediction rule is disabled successfully");
      // Writes the audit entry only when the request lists rules. Names are joined with a comma
      // and space, so rules cpu and mem give the message: Prediction rule(s) "cpu, mem" are
      // Disabled.
      if (dto.getArrPredRules().size() > 0) {
        StringBuilder message = new StringBuilder(0);
        StringBuilder predRuleName = new StringBuilder(0);
        message.append("Prediction rule(s) ").append("\"");

        for (PredictionConfig predConf : dto.getArrPredRules()) {
          if (predRuleName.length() == 0) {

            predRuleName.append(predConf.getName());
          } else {
            predRuleName.append(", ").append(predConf.getName());

          }
        }
        message.append(predRuleName.toString()).append("\"").append(" are ").append("Disabled").append(".");
        CavAuditLogger.log(3, dto.getUserName(), sessionId, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Prediction rule"), ActivityName.ALERT_PRED_RULE_DISABLED.getActivityName(), message.toString());
      }
    } catch (Exception e) {
      logger.error("Exception e: ", e);
      // Any exception reports status 400 with an error message for the client.
      dto.setPredStatus(400);
      dto.setMsg("Prediction rule can not be added due to some error occured in server");
    }
  }

  private void activationPredictionRule(AlertRulesReqDTO dto, String sessionId) {

    try {
      DashboardServerStartup.mcAlertEngine.processPredAlertClientReq(dto); // active rule
      /* Save prediction config */
      Collection<PredictionConfig> confCollection = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().values();
      String configFilePath = AlertConstants.ALERT_WORK_PATH+"predictionConfig.json";
      AlertUtility.writeObjectToJsonFile(new ArrayList<PredictionConfig>(confCollection), configFilePath);      
    
      // Unlike disabling, success sets no status or message here, so both keep the values they had
      // after the engine call.
      if (dto.getArrPredRules().size() > 0) {
        StringBuilder message = new StringBuilder(0);
        StringBuilder predRuleName = new StringBuilder(0);
        message.append("Prediction rule(s) ").append("\"");

        for (PredictionConfig predConf : dto.getArrPredRules()) {
          if (predRuleName.length() == 0) {

            predRuleName.append(predConf.getName());
          } else {
            predRuleName.append(", ").append(predConf.getName());
          }
        }
        message.append(predRuleName.toString()).append("\"").append(" are ").append("Enabled").append(".");
        CavAuditLogger.log(3, dto.getUserName(), sessionId, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Prediction rule"), ActivityName.ALERT_PRED_RULE_ENABLED.getActivityName(), message.toString());
      }

    } catch (Exception e) {
      logger.error("Exception e: ", e);
      dto.setPredStatus(400);
      dto.setMsg("Prediction rule can not be activated due to some error occured in server");
    }
  }

  private void deletePredictionRule(AlertRulesReqDTO dto, String sessionId) {

    try {
      DashboardServerStartup.mcAlertEngine.processPredAlertClientReq(dto); // delete rule
      /* Save prediction config */
      Collection<PredictionConfig> confCollection = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().values();
      String configFilePath = AlertConstants.ALERT_WORK_PATH+"predictionConfig.json";
      AlertUtility.writeObjectToJsonFile(new ArrayList<PredictionConfig>(confCollection), configFilePath);
      dto.setPredStatus(200);
      dto.setMsg("Prediction rule is deleted successfully");
      // Deletion writes the audit entry even when the rule list is empty, which gives a message
      // with nothing between the quotes.
      StringBuilder message = new StringBuilder(0);
      StringBuilder predRuleName = new StringBuilder(0);
      message.append("Prediction rule(s) ").append("\"");

      for (PredictionConfig predConf : dto.getArrPredRules()) {
        if (predRuleName.length() == 0) {

          predRuleName.append(predConf.getName());
        } else {
          predRuleName.append(", ").append(predConf.getName());
        }
      }
      message.append(predRuleName.toString()).append("\"").append(" are ").append("Deleted").append(".");
      CavAuditLogger.log(3, dto.getUserName(), sessionId, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Prediction rule"), ActivityName.ALERT_PRED_RULE_DELETION.getActivityName(), message.toString());
      // Clears the rule list so the response carries none of the deleted configs.
      dto.setArrPredRules(null);
    } catch (Exception e) {
      logger.error("Exception e: ", e);
      dto.setPredStatus(400);
      dto.setMsg("Prediction rule can not be added due to some error occured in server");
    }

  }

  private void editPredictionRule(AlertRulesReqDTO dto, String sessionId) {

    try {
      DashboardServerStartup.mcAlertEngine.processPredAlertClientReq(dto); // update rule

      /* Save prediction config */
      Collection<PredictionConfig> confCollection = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().values();
      String configFilePath = AlertConstants.ALERT_WORK_PATH+"predictionConfig.json";
      AlertUtility.writeObjectToJsonFile(new ArrayList<PredictionConfig>(confCollection), configFilePath);
      
      StringBuilder message = new StringBuilder();
      // Only the first rule's name is logged. An empty list throws here, after the file is already
      // saved, and lands in the catch.
      message.append("Prediction rule ").append("\"").append(dto.getArrPredRules().get(0).getName()).append("\"").append(" is ").append("Updated").append(".");
      CavAuditLogger.log(3, dto.getUserName(), sessionId, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Prediction rule"), ActivityName.ALERT_PRED_RULE_MODIFICATION.getActivityName(), message.toString());
    } catch (Exception e) {
      logger.error("Exception e: ", e);
      // On failure only the message is set, so predStatus keeps whatever value it had before.
      dto.setMsg("Prediction rule can not be added due to some error occured in server");
    }

  }

  private void addPreditionRule(AlertRulesReqDTO dto, String sessionId) {
    try {
      DashboardServerStartup.mcAlertEngine.processPredAlertClientReq(dto); // Added rule
      
      /* Save prediction config */
      Collection<PredictionConfig> confCollection = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().values();
      String configFilePath = AlertConstants.ALERT_WORK_PATH+"predictionConfig.json";
      AlertUtility.writeObjectToJsonFile(new ArrayList<PredictionConfig>(confCollection), configFilePath);

      if (sessionId != null) { // audit log only when a session is present
        StringBuilder message = new StringBuilder(0);
        // As with editing, only the first rule's name appears in the audit message, and an empty
        // list throws after the save.
        message.append("Prediction rule ").append("\"").append(dto.getArrPredRules().get(0).getName()).append("\"").append(" is ").append("Added").append(".");
        CavAuditLogger.log(3, dto.getUserName(), sessionId, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Prediction rule"), ActivityName.ALERT_PRED_RULE_CREATION.getActivityName(), message.toString());
      }
    } catch (Exception e) {
      logger.error("Exception e: ", e);
      dto.setMsg("Prediction rule can not be added due to some error occured in server");
    }
  }
}
