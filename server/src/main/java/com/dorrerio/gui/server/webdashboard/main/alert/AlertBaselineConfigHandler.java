/*
 * Handles the web dashboard's baseline configuration requests by choosing a read, add, update,
 * delete, set-default or load-baseline operation from the request type number. Write operations
 * copy the request into an AlertExRuleManageDTO and pass it to the shared alert engine's
 * processAlertClientReq. Only when the engine reports success do they rewrite the baseline JSON
 * file from the engine's full list and record an audit entry. Every outcome is reported as status
 * 200 or 400 with a message, set on the same request DTO that goes back to the caller. The
 * engine's baseline container is the state that reads draw on and writes change.
 * updateCatalougeInLoadBaselineConfig reuses the load-baseline update path to carry catalogue
 * changes into the load baseline's special-day entries.
 */
package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertBaselineConfigDTO;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueDataDTO;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueGraphsInformation;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.multiConditionAlert.BaselineConfig;
import pac1.Bean.multiConditionAlert.SpecialDayConfiguration;
import pac1.Bean.rptUtilsBean;

public class AlertBaselineConfigHandler {

  private static final Logger logger = LogManager.getLogger(AlertBaselineConfigHandler.class);

  /**
   * Returns the DTO it was given, changed in place, for request types 12–15, 17, 18 and 37–39. Any
   * other type, 16 included, returns null and leaves the request untouched. Only the two read
   * handlers catch exceptions. Exceptions from the write handlers propagate to the caller, and no
   * status is set.
   */
  public AlertBaselineConfigDTO manageBaselineConfigRequest(AlertBaselineConfigDTO alertBaselineConfigDTO, String contextPath) {
    logger.info("Method called. requestType : {}, productKey:{}, alertBaselineConfigDTO: {}",alertBaselineConfigDTO.getReqType(),contextPath,alertBaselineConfigDTO);
    AlertBaselineConfigDTO objAlertBaselineConfigDTO = null;
    switch (alertBaselineConfigDTO.getReqType()) {
      case 12: // get baseline config
        getBaselineConfig(alertBaselineConfigDTO);
        objAlertBaselineConfigDTO = alertBaselineConfigDTO;
        break;
      case 13: // add baseline config
        addBaselineConfig(alertBaselineConfigDTO, contextPath);
        objAlertBaselineConfigDTO = alertBaselineConfigDTO;
        break;
      case 14: // update baseline config
        updateBaselineConfig(alertBaselineConfigDTO, contextPath);
        objAlertBaselineConfigDTO = alertBaselineConfigDTO;
        break;
      case 15: // delete baseline config
        deleteBaselineConfig(alertBaselineConfigDTO, contextPath);
        objAlertBaselineConfigDTO = alertBaselineConfigDTO;
        break;
      case 17: // get baseline config for selected name
        getBaselineConfigForSelectedBaselineName(alertBaselineConfigDTO);
        objAlertBaselineConfigDTO = alertBaselineConfigDTO;
        break;
      case 18: // set default baseline config
        setDefaultBaselineConfig(alertBaselineConfigDTO, contextPath);
        objAlertBaselineConfigDTO = alertBaselineConfigDTO;
        break;
      // All three load-baseline types share one handler. It tells them apart only when it builds
      // the audit message.
      case 37: // add load baseline config
      case 38: // delete load baseline config
      case 39: // update load baseline config
        addDeleteEditLoadBaselineConfig(alertBaselineConfigDTO, contextPath);
        objAlertBaselineConfigDTO = alertBaselineConfigDTO;
        break;
      default:
        break;
    }
    return objAlertBaselineConfigDTO;
  }
  
  /**
   * Passes a null selection to getIndicesList. Any exception is logged and reported with status 400
   * and a message.
   */
  private void getBaselineConfig(AlertBaselineConfigDTO objAlertBaselineConfigDTO) {

    try {
      // getIndicesList catches its own exceptions and returns whatever list it holds at that
      // point. A failure inside it therefore still reaches status 200 here, with an empty or
      // unsorted tier list.
      ArrayList<String> list = AlertCommonUtility.getIndicesList(null, objAlertBaselineConfigDTO.getTrNum(), false);
      // Sends the engine's whole baseline list, not a selection, so the client receives every
      // configuration.
      ArrayList<BaselineConfig> listBaselines = DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyArrBaselineConfig();
      objAlertBaselineConfigDTO.setTierList(list);
      objAlertBaselineConfigDTO.setArrBaselineConfig(listBaselines);
      // This read always attaches catalogue details. The single-name read attaches them only for
      // trend type 4.
      objAlertBaselineConfigDTO.setCatalogueInfo(AlertCommonUtility.getArrCatalogueDetails());
      objAlertBaselineConfigDTO.setStatus(200);
      objAlertBaselineConfigDTO.setMsg("Baseline Configuration loaded successfully.");

    } catch (Exception e) {
      logger.error("Exception: ", e);
      objAlertBaselineConfigDTO.setStatus(400);
      objAlertBaselineConfigDTO.setMsg("Baseline Configuration is not loaded.");
    }

  }


  /**
   * Only the first element of the request's baseline list goes to the engine. The steps run in a
   * fixed order: engine processing, then the JSON write, then the audit entry. A status of 400
   * with "not saved" therefore means the engine accepted the change and the file write then
   * failed.
   */
  private void addBaselineConfig(AlertBaselineConfigDTO alertBaselineConfigDTO, String contextPath) {
    AlertExRuleManageDTO objAlertExRuleManageDTO = null;
    objAlertExRuleManageDTO = new AlertExRuleManageDTO();																//send request for add
    // The request type number, 13 here, is passed through unchanged as the engine's operation
    // type.
    objAlertExRuleManageDTO.setOperationType(alertBaselineConfigDTO.getReqType());										// ADD_BASELINE_CONFIG
    objAlertExRuleManageDTO.setUserName(alertBaselineConfigDTO.getUserName());
    objAlertExRuleManageDTO.setBaselineConfig(alertBaselineConfigDTO.getArrBaselineConfig().get(0));	//no need to create new baseline obj, already in request
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);
    if (objAlertExRuleManageDTO.isStatus()) {
      // Writes the engine's complete list rather than just the new entry, so the file holds every
      // baseline the engine has after the change.
      boolean status = BaselineConfig.writeBaselineConfigIntoJsonFile(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyArrBaselineConfig());
      if (status) {
        StringBuilder modifiedDataSB = new StringBuilder();
        alertBaselineConfigDTO.setStatus(200);
        // On success the engine's message buffer is read without a null check. Only the failure
        // branch checks it for null.
        alertBaselineConfigDTO.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
        // For a baseline named Peak the audit text is: Baseline Configuration "Peak" is Added.
        modifiedDataSB.append("Baseline Configuration ").append("\"").append(objAlertExRuleManageDTO.getBaselineConfig().getBaselineName()).append("\"").append(" is ").append("Added").append(".");
        CavAuditLogger.log(3, alertBaselineConfigDTO.getUserName(), contextPath, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Baseline"), ActivityName.ALERT_BASELINE_CREATION.getActivityName(), modifiedDataSB.toString());
      } else {
        alertBaselineConfigDTO.setStatus(400);
        alertBaselineConfigDTO.setMsg("Baseline Configuration is not saved at server.");
      }
    } else {
      alertBaselineConfigDTO.setStatus(400);
      // If the engine leaves no message, the reply keeps whatever message the request arrived
      // with.
      if (objAlertExRuleManageDTO.getMessageBuffer() != null) {
        alertBaselineConfigDTO.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
      }
    }
  }
  
  private void updateBaselineConfig(AlertBaselineConfigDTO alertBaselineConfigDTO, String contextPath) { 

    AlertExRuleManageDTO objAlertExRuleManageDTO = null;
    objAlertExRuleManageDTO = new AlertExRuleManageDTO();
    objAlertExRuleManageDTO.setOperationType(alertBaselineConfigDTO.getReqType());// UPDATE_BASELINE_CONFIG
    objAlertExRuleManageDTO.setUserName(alertBaselineConfigDTO.getUserName());
    objAlertExRuleManageDTO.setBaselineConfig(alertBaselineConfigDTO.getArrBaselineConfig().get(0));
    // The old name is read by the first baseline's id before the engine processes the request.
    // After processing, the container holds the new name, and the rename could no longer be
    // detected.
    String oldBaselineName = DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyOfSingleBaselineConfig(alertBaselineConfigDTO.getArrBaselineConfig().get(0).getBaselineId()).getBaselineName();
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);
    if (objAlertExRuleManageDTO.isStatus()) {
      boolean status = BaselineConfig.writeBaselineConfigIntoJsonFile(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyArrBaselineConfig());
      if (status) {
        StringBuilder modifiedDataSB = new StringBuilder();
        alertBaselineConfigDTO.setStatus(200);
        alertBaselineConfigDTO.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
        // A baseline renamed from Weekday to Workday logs: Baseline Configuration "Weekday" is
        // Updated as "Workday". If the name is unchanged, it logs only "... is Updated."
        if (oldBaselineName.equals(objAlertExRuleManageDTO.getBaselineConfig().getBaselineName())) {
          modifiedDataSB.append("Baseline Configuration ").append("\"").append(objAlertExRuleManageDTO.getBaselineConfig().getBaselineName()).append("\"").append(" is ").append("Updated").append(".");
        } else {
          modifiedDataSB.append("Baseline Configuration ").append("\"").append(oldBaselineName).append("\"").append(" is ").append("Updated as ").append("\"").append(objAlertExRuleManageDTO.getBaselineConfig().getBaselineName()).append("\"").append(".");
        }
        CavAuditLogger.log(3, alertBaselineConfigDTO.getUserName(), contextPath, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Baseline"), ActivityName.ALERT_BASELINE_MODIFICATION.getActivityName(), modifiedDataSB.toString());
      } else {
        alertBaselineConfigDTO.setStatus(400);
        alertBaselineConfigDTO.setMsg("Baseline Configuration is not saved at server.");
      }
    } else {
      alertBaselineConfigDTO.setStatus(400);
      if (objAlertExRuleManageDTO.getMessageBuffer() != null) {
        alertBaselineConfigDTO.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
      }
    }
  }
  

  /**
   * Deletion sends id and name arrays rather than a baseline object. On success the ids returned
   * to the client are the ones the engine DTO holds after processing.
   */
  private void deleteBaselineConfig(AlertBaselineConfigDTO alertBaselineConfigDTO, String contextPath) {

    AlertExRuleManageDTO objAlertExRuleManageDTO = null;
    objAlertExRuleManageDTO = new AlertExRuleManageDTO();
    objAlertExRuleManageDTO.setOperationType(alertBaselineConfigDTO.getReqType());// DELETE_BASELINE_CONFIG
    objAlertExRuleManageDTO.setUserName(alertBaselineConfigDTO.getUserName());
    objAlertExRuleManageDTO.setBaselineConfigIds(alertBaselineConfigDTO.getBaselineConfigIds());
    objAlertExRuleManageDTO.setBaselineConfigNames(alertBaselineConfigDTO.getBaselineConfigNames());
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);

    if (objAlertExRuleManageDTO.isStatus()) {
      boolean status = BaselineConfig.writeBaselineConfigIntoJsonFile(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyArrBaselineConfig());
      if (status) {
        StringBuilder modifiedDataSB = new StringBuilder();
        alertBaselineConfigDTO.setStatus(200);
        alertBaselineConfigDTO.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
        alertBaselineConfigDTO.setBaselineConfigIds(objAlertExRuleManageDTO.getBaselineConfigIds());
        modifiedDataSB.append("Baseline Configuration ").append("\"");
        // Joins the names with ", " inside one pair of quotes. Names A and B give: Baseline
        // Configuration "A, B" is Deleted.
        for (int i = 0; i < objAlertExRuleManageDTO.getBaselineConfigNames().length; i++) {
          if (i == 0) {
            modifiedDataSB.append(objAlertExRuleManageDTO.getBaselineConfigNames()[i]);
          } else {
            modifiedDataSB.append(", ").append(objAlertExRuleManageDTO.getBaselineConfigNames()[i]);
          }
        }
        modifiedDataSB.append("\"").append(" is ").append("Deleted").append(".");
        CavAuditLogger.log(3, alertBaselineConfigDTO.getUserName(), contextPath, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Baseline"), ActivityName.ALERT_BASELINE_DELETION.getActivityName(), modifiedDataSB.toString());
      } else {
        alertBaselineConfigDTO.setStatus(400);
        alertBaselineConfigDTO.setMsg("Baseline Configuration is not deleted from server.");
      }
    } else {
      alertBaselineConfigDTO.setStatus(400);
      if (objAlertExRuleManageDTO.getMessageBuffer() != null) {
        alertBaselineConfigDTO.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
      }
    }
  }

  
  /**
   * The stored entry is found by using the requested baseline id as an index into the container's
   * list, so this lookup expects ids to match list positions. The early return fires only when the
   * stored flag and the requested flag are both true. In that case there is no engine call, no
   * file write and no audit entry.
   */
  private void setDefaultBaselineConfig(AlertBaselineConfigDTO alertBaselineConfigDTO, String contextPath) {

    AlertExRuleManageDTO objAlertExRuleManageDTO = null;
    objAlertExRuleManageDTO = new AlertExRuleManageDTO();
    objAlertExRuleManageDTO.setOperationType(alertBaselineConfigDTO.getReqType()); // SET_DEFAULT_BASELINE_CONFIG
    objAlertExRuleManageDTO.setUserName(alertBaselineConfigDTO.getUserName());
    objAlertExRuleManageDTO.setBaselineConfig(alertBaselineConfigDTO.getArrBaselineConfig().get(0));
    
    // already the default baseline, nothing to change
    if(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getArrBaselineConfig().get(objAlertExRuleManageDTO.getBaselineConfig().getBaselineId()).isDefaultBaseline() && (objAlertExRuleManageDTO.getBaselineConfig().isDefaultBaseline())) {
        alertBaselineConfigDTO.setStatus(200);
        alertBaselineConfigDTO.setMsg("default baseline configuration set Successfully.");
        return;
    }
    
    // Reached whenever either flag is false. For example, a request whose flag is false still
    // reaches the engine even if the stored baseline is already the default.
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);

    if (objAlertExRuleManageDTO.isStatus()) {
     
    boolean status = BaselineConfig.writeBaselineConfigIntoJsonFile(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyArrBaselineConfig());
    
      if (status) {
          StringBuilder modifiedDataSB = new StringBuilder();
          alertBaselineConfigDTO.setStatus(200);
          // Marks the baseline sent back as default, whatever flag the request carried, so the
          // client shows the new state.
          alertBaselineConfigDTO.getArrBaselineConfig().get(0).setDefaultBaseline(true);
          alertBaselineConfigDTO.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
          modifiedDataSB.append("Baseline Configuration ").append("\"").append(objAlertExRuleManageDTO.getBaselineConfig().getBaselineName()).append("\"").append(" is ").append("set as Default Baseline").append(".");
          CavAuditLogger.log(3, alertBaselineConfigDTO.getUserName(), contextPath, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Baseline"), ActivityName.ALERT_DEFAULT_BASELINE.getActivityName(), modifiedDataSB.toString());
      } else {
        alertBaselineConfigDTO.setStatus(400);
        alertBaselineConfigDTO.setMsg("baseline configuration is not set as default.");
      }
    } else {
      alertBaselineConfigDTO.setStatus(400);
      // Unlike the other write handlers, this failure branch uses a fixed message and ignores the
      // engine's buffer.
      alertBaselineConfigDTO.setMsg("Baseline Configuration is not set as default. due to some error occur in server.");
    }
  }



  /**
   * Matches only the first requested name. Null entries are skipped. When the requested name is
   * "Default Baseline", the entry at the engine's default index is added once, when a non-null
   * entry's name does not match.
   */
  private void getBaselineConfigForSelectedBaselineName(AlertBaselineConfigDTO alertBaselineConfigDTO) {

    try {
      ArrayList<BaselineConfig> arrBaseline = new ArrayList<BaselineConfig>();
     ArrayList<BaselineConfig>  baseline=DashboardServerStartup.mcAlertEngine.getBaselineContainer().getArrBaselineConfig();
     // Walks the container's list in order, so results keep container order. For a request naming
     // Peak, each entry named Peak is added; with one such entry the result is a one-element list.
     for(BaselineConfig obj:baseline)
     {
       if(obj == null)
       {
         continue;
       }
       else  if(obj.getBaselineName().equals(alertBaselineConfigDTO.getBaselineConfigNames()[0]))
       {
         arrBaseline.add(obj);
       }
       else
       {
         // The contains check keeps the default entry from being added again through this branch
         // when several entries fail to match.
         if(alertBaselineConfigDTO.getBaselineConfigNames()[0].equals("Default Baseline") && !arrBaseline.contains(baseline.get(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getDefaultBaselineIdx())))
         {
         arrBaseline.add(baseline.get(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getDefaultBaselineIdx()));
         }
       }
       
     }
        
      // If nothing matched, the list is empty and get(0) throws below. The catch logs it and
      // reports status 400 with a message.
      alertBaselineConfigDTO.setArrBaselineConfig(arrBaseline);
      // trend type 4 is catalogue based
      if (arrBaseline.get(0).getTrendType() == 4) {
        // Other trend types are returned without this method setting catalogue info.
        alertBaselineConfigDTO.setCatalogueInfo(AlertCommonUtility.getArrCatalogueDetails());
      }
      alertBaselineConfigDTO.setStatus(200);
      alertBaselineConfigDTO.setMsg("Baseline Configuration loaded successfully.");

    } catch (Exception e) {
      logger.error("Exception: ", e);
      alertBaselineConfigDTO.setStatus(400);
      alertBaselineConfigDTO.setMsg("Baseline Configuration is not loaded.");
    }

  }

  /**
   * This method update catalogue change in special day configuration.
   * 
   * @param alertBaselineConfigDTO
   * @param catalogueInfo
   * @param contextPath
   */
  public void updateCatalougeInLoadBaselineConfig(AlertBaselineConfigDTO alertBaselineConfigDTO, CatalogueDataDTO catalogueInfo, String contextPath) {
    // Reads the load baseline through the container's load-baseline index and walks its
    // special-day entries. Each entry tied to the given catalogue gets a metric and group name
    // built from the catalogue's first graph. An entry that differs is overwritten in place and
    // sent as a type-39 update, with its list position as the id. The walk stops at the first
    // update that reports 400. Unchanged or unrelated entries set status 200. An empty list leaves
    // the status as it was.
    BaselineConfig oldBaselineConfig = DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyOfSingleBaselineConfig(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getLoadBaselineConfigIdx());
    // Only the catalogue's first graph is used, even when the catalogue lists several.
    CatalogueGraphsInformation graphInfo = catalogueInfo.getCatalogueGraphsInformation().get(0);
    ArrayList<SpecialDayConfiguration> listOfSpecialDayConf = oldBaselineConfig.getArrSpecialDayConfigurationList();
    int count = 0;
    for (SpecialDayConfiguration spdc : listOfSpecialDayConf) {
      if (spdc.getCatalogueName().equals(catalogueInfo.getCatalogueName())) {
        SpecialDayConfiguration newSpc = new SpecialDayConfiguration();
        if (graphInfo.getGraphType().equals("Normal")) {
          newSpc.setLoadType((byte) 1);
          // Group 10, graph 3 and vector Tier1>Srv give the metric 10.3.[Tier1>Srv] and the group
          // name {GroupName}{GraphName}[Tier1>Srv].
          newSpc.setLoadMetric(graphInfo.getGroupId() + "." + graphInfo.getGraphId() + ".[" + graphInfo.getVectorName() + "]");
          newSpc.setGroupName("{" + graphInfo.getGroupName() + "}" + "{" + graphInfo.getGraphName() + "}" + "[" + graphInfo.getVectorName() + "]");
        } else if (graphInfo.getGraphType().equals("Derived")) {
          // For a derived graph, its formula serves as both the load metric and the group name.
          newSpc.setLoadType((byte) 2);
          newSpc.setLoadMetric(graphInfo.getDerivedFormula());
          newSpc.setGroupName(graphInfo.getDerivedFormula());
        }
        if(isCatalougeChange(spdc, newSpc)) {
          spdc.setLoadType(newSpc.getLoadType());
          spdc.setLoadMetric(newSpc.getLoadMetric());
          spdc.setGroupName(newSpc.getGroupName());
          BaselineConfig newBaselineConfig = new BaselineConfig();
          if (newBaselineConfig.getArrSpecialDayConfigurationList() == null) {
            newBaselineConfig.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
          }
          newBaselineConfig.getArrSpecialDayConfigurationList().add(spdc);
          // Type 39 makes the engine treat this as an update and makes the shared handler log it
          // as Updated.
          alertBaselineConfigDTO.setReqType((byte) 39);
          alertBaselineConfigDTO.setUserName(catalogueInfo.getCreatedBy());
          ArrayList<BaselineConfig> listOfBaselineConfig = new ArrayList<BaselineConfig>();
          listOfBaselineConfig.add(newBaselineConfig);
          alertBaselineConfigDTO.setArrBaselineConfig(listOfBaselineConfig);
          // The entry's position in the special-day list serves as the id of the entry to update.
          alertBaselineConfigDTO.setBaselineConfigIds(new int[] { count });
          logger.debug("Method called. alertBaselineConfigDTO: {}", alertBaselineConfigDTO);
          addDeleteEditLoadBaselineConfig(alertBaselineConfigDTO, contextPath);
          // Stops on the first failed update and leaves that 400 status and message in place.
          // Later entries are not examined.
          if(alertBaselineConfigDTO.getStatus() == 400)
            return;
        } else {
          alertBaselineConfigDTO.setStatus(200);
        }
      } else {
        alertBaselineConfigDTO.setStatus(200);
      }
      // The counter advances for every entry, matching or not, so it always equals the current
      // list index.
      count++;
    }
  }
  
  private boolean isCatalougeChange(SpecialDayConfiguration oldSpDay, SpecialDayConfiguration newSpDay) {
    // Reports a change when any one of load metric, group name or load type differs. A different
    // load type alone, 1 against 2, is enough.
    if (oldSpDay.getLoadMetric().equals(newSpDay.getLoadMetric()) && oldSpDay.getGroupName().equals(newSpDay.getGroupName()) && oldSpDay.getLoadType() == newSpDay.getLoadType()) {
      return false;
    }
    return true;
  }
  
  /**
   * Sends the first baseline together with the request's id array. On success, the baseline the
   * engine DTO holds replaces the request's first element, so the caller receives the engine's
   * version.
   */
  private void addDeleteEditLoadBaselineConfig(AlertBaselineConfigDTO alertBaselineConfigDTO, String contextPath) {
    AlertExRuleManageDTO objAlertExRuleManageDTO = null;
    logger.debug("Method called. alertBaselineConfigDTO: {}", alertBaselineConfigDTO);
    objAlertExRuleManageDTO = new AlertExRuleManageDTO();
    objAlertExRuleManageDTO.setOperationType(alertBaselineConfigDTO.getReqType());// add, delete or update load baseline config
    objAlertExRuleManageDTO.setUserName(alertBaselineConfigDTO.getUserName());
    objAlertExRuleManageDTO.setBaselineConfig(alertBaselineConfigDTO.getArrBaselineConfig().get(0));
    objAlertExRuleManageDTO.setBaselineConfigIds(alertBaselineConfigDTO.getBaselineConfigIds());
    DashboardServerStartup.mcAlertEngine.processAlertClientReq(objAlertExRuleManageDTO);
    if (objAlertExRuleManageDTO.isStatus()) {
      boolean status = BaselineConfig.writeBaselineConfigIntoJsonFile(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getCopyArrBaselineConfig());
      if (status) {
        StringBuilder modifiedDataSB = new StringBuilder();
        alertBaselineConfigDTO.getArrBaselineConfig().set(0, objAlertExRuleManageDTO.getBaselineConfig());
        alertBaselineConfigDTO.setStatus(200);
        alertBaselineConfigDTO.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
        
        // For a load baseline named Load the text becomes: Load Baseline Configuration "Load" is
        // Updated.
        modifiedDataSB.append("Load Baseline Configuration ").append("\"").append(objAlertExRuleManageDTO.getBaselineConfig().getBaselineName()).append("\"").append(" is ");
        // Any type other than 37, 38 or 39 still gets status 200 but produces no audit entry. The
        // dispatcher and updateCatalougeInLoadBaselineConfig send only these three types.
        if(alertBaselineConfigDTO.getReqType() == 37) {
          modifiedDataSB.append("Added").append(".");
          CavAuditLogger.log(3, alertBaselineConfigDTO.getUserName(), contextPath, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Load"), ActivityName.ALERT_LOAD_CREATION.getActivityName(), modifiedDataSB.toString());
        } else if(alertBaselineConfigDTO.getReqType() == 38) {
          modifiedDataSB.append("Deleted").append(".");
          CavAuditLogger.log(3, alertBaselineConfigDTO.getUserName(), contextPath, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Load"), ActivityName.ALERT_LOAD_DELETION.getActivityName(), modifiedDataSB.toString());
        } else if(alertBaselineConfigDTO.getReqType() == 39) {
          modifiedDataSB.append("Updated").append(".");
          CavAuditLogger.log(3, alertBaselineConfigDTO.getUserName(), contextPath, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Load"), ActivityName.ALERT_LOAD_MODIFICATION.getActivityName(), modifiedDataSB.toString());
        }
      } else {
        alertBaselineConfigDTO.setStatus(400);
        alertBaselineConfigDTO.setMsg("Load Baseline Configuration is not saved at server.");
      }
    } else {
      alertBaselineConfigDTO.setStatus(400);
      if (objAlertExRuleManageDTO.getMessageBuffer() != null) {
        alertBaselineConfigDTO.setMsg(objAlertExRuleManageDTO.getMessageBuffer().toString());
      }
    }
  }
  
}
