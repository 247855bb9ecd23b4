/*
 * Serves the alert dashboard's REST endpoints under /AlertDataService: counters, active and
 * historical alerts, graphs, custom alerts, force-clear, reports, maintenance, rules, baselines,
 * policies and actions, access-control lookups, mail/SMS settings and several debug dumps. Most
 * endpoints first pass the incoming test-run value through getTestRun. That method keeps a
 * positive number as given and otherwise falls back to the connection's or listener's primary run.
 * They then branch on DashboardServerStartup.getAlertEngineState(): state 1 goes to
 * AlertMultiConditionReqHandler or mcAlertEngine, and any other value goes to
 * AlertsGraphDataReqHandler or alertEngine. The class keeps no per-request state; everything it
 * touches lives in static fields here or on DashboardServerStartup. Results are either DTOs handed
 * to the JAX-RS provider or strings built with the shared Gson through convertTOJSON. Some
 * endpoints call the multi-condition side without checking the engine state.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertHistoryDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertImportExportRequestDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardAlertOverlayDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.ActiveAlertEDDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertBaselineConfigDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertConfigDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertCountPerIndicesDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertMaintenanceDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.AlertRulesReqDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.BaselineDataReqDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.DownloadAlertDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.MaintenanceReqDTO;
import com.dorrerio.gui.server.webdashboard.main.AlertCounterInfo;
import com.dorrerio.gui.server.webdashboard.main.AlertsGraphDataReqHandler;
import com.dorrerio.gui.server.webdashboard.main.MailSmsConfig;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardAlertOverlayRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertBaselineConfigHandler;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertCommonUtility;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertConfigMapping;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMaintenanceHandler;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMultiConditionReqHandler;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertPolicyActionReqHandler;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertRuleRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.alert.PredictionAlertReqHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonFileUpload;
import com.dorrerio.gui.server.webreports.services.StatReportGenerator;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueDataDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.CustomAlertDTO;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Excel;
import pac1.Bean.Log;
import pac1.Bean.MailSmsConfigDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;
import pac1.Bean.multiConditionAlert.AlertActionReqDTO;
import pac1.Bean.multiConditionAlert.AlertPolicyReqDTO;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.CustomAlertResponse;
import pac1.Bean.multiConditionAlert.EventDataReqDTO;
import pac1.Bean.rptUtilsBean;

/**
 * Each public method is a thin JAX-RS entry point: it normalises parameters, picks the
 * engine-specific handler and returns that handler's result. Errors are mostly logged and replaced
 * by a fallback value such as an empty map, an empty list, null or a fixed message, so clients get
 * HTTP 200 with that body rather than an error status. Methods with no try block let parse errors
 * escape to the JAX-RS runtime instead.
 */
@Path("/AlertDataService")
public class AlertDataService {

  /**
   * Besides ordinary logging, this logger's level is changed at run time by setAlertDebugLevel
   * through LoggerService.updateLevel.
   */
  private static final Logger logger = LogManager.getLogger(AlertDataService.class);

  private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
  /**
   * Used as the class label when getTestRun reports an exception through Log.stackTraceLog.
   */
  private static final String className = "AlertDataService";

  /**
   * Resolves which test run a request refers to and returns it as text, because callers either
   * pass it on as a string or parse it back with Integer.parseInt. A positive tr wins outright.
   * Otherwise the value comes from the dashboard client registered under ckey, or, when ckey is
   * null or empty, from the listener's primary running test run. Example: tr "1234" gives "1234";
   * tr "0" with no key gives whatever getPrimaryRunningTR returns.
   */
  private String getTestRun(String tr, String ckey) {
    int primaryTestRun;
    try {

      // Null or empty tr counts as 0, which forces the fallback lookup. Zero and negative numbers
      // also fall through, so "-1" is treated the same as an absent value.
      primaryTestRun = (tr == null || tr.isEmpty()) ? 0 : Integer.parseInt(tr);
      if (primaryTestRun > 0) {
        return primaryTestRun + "";
      }

      // With a key whose client is not registered, primaryTestRun keeps the parsed value. So tr
      // null plus an unknown key returns "0", and the listener is not consulted in that case.
      if (ckey != null && !ckey.isEmpty()) {
        WebDashboardClient wdObj = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(ckey);
        if (wdObj != null) {
          primaryTestRun = wdObj.getPrimaryTestRun();
        }
      } else {
        // Reached only when no connection key is supplied. Every caller that passes null for ckey
        // lands here whenever tr is not a positive number.
        primaryTestRun = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      }
      return primaryTestRun + "";
    } catch (Exception e) {
      // Non-numeric text such as "abc" throws NumberFormatException during parsing and ends up
      // here, as does any failure in the client or listener lookups.
      Log.stackTraceLog(className, "getTestRun", "", "", "Exception - ", e);
    }
    // After a failure the caller gets its own input back ("abc" stays "abc", null becomes "null").
    // Callers that then call Integer.parseInt on it throw on the same text.
    return tr + "";
  }

  @Path("/alertCounter")
  @GET
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String getAlerts(@QueryParam("testRun") String testRun) {
    // Stays empty if building the counter fails, so the client receives an empty text body rather
    // than JSON.
    String alertJson = "";
    try {
      // Resolved without a connection key, so a missing or non-positive testRun uses the
      // listener's primary running run.
      testRun = getTestRun(testRun, null);
      AlertCounterInfo alertCountObj = new AlertCounterInfo();
      alertJson = alertCountObj.getCounterJson(testRun);
    } catch (Exception e) {
      logger.error(" Exception: ", e);
    }
    logger.trace(" alertJson : {}", alertJson);
    return alertJson;
  }

  @Path("/setAlertDebugLevel")
  @GET
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String setAlertDebugLevel(@QueryParam("debugLevel") String debugLevel) {
    // Both this setter and setDataViewMode work on the AlertSetting owned by the engine selected
    // by the engine state, so the change applies to the engine that is currently evaluating
    // alerts.
    AlertSetting alrtSettObj = null;
    if(DashboardServerStartup.getAlertEngineState() == 1) { // multi-condition alert engine
      alrtSettObj = DashboardServerStartup.mcAlertEngine.alertSettingObj;
    }
    else {
      alrtSettObj = DashboardServerStartup.alertEngine.alertSettingObj;
    }
    StringBuffer sb = new StringBuffer();
    // The "from" value is the static AlertSetting.alertDebugLevel, read before the setter runs;
    // the "to" value is read from the same static afterwards. If parsing fails, the setter is
    // skipped and both numbers in the message are equal.
    sb.append("Alert debug level is set from ").append(AlertSetting.alertDebugLevel);

    try {
      // Byte.parseByte accepts only -128 to 127; anything outside that range, non-numeric text or
      // null throws and skips both the setting update and the log4j change.
      byte level = Byte.parseByte(debugLevel);
      // The alert setting changes before the log4j level. If updateLevel throws, the new alert
      // level is already in place and the message will show it.
      alrtSettObj.setAlertDebugLevelObj(level);
      
      //Set log4j level this alert debug level
      LoggerService.updateLevel(logger, level, true);
    } catch (Exception e) {
      logger.error(" Exception: ", e);
    }
    sb.append(" to ").append(AlertSetting.alertDebugLevel);

    return sb.toString();
  }

  @Path("/setDataViewMode")
  @GET
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String setDataViewMode(@QueryParam("viewMode") String viewMode) {
    // Logs only when the dashboard module's debug level is above zero.
    if (ModuleDebugLevel.webDashboardLogs > 0) {
      logger.debug(" Method Called.{}", viewMode);
    }
    AlertSetting alrtSettObj = null;
    if(DashboardServerStartup.getAlertEngineState() == 1) { // multi-condition alert engine
      alrtSettObj = DashboardServerStartup.mcAlertEngine.alertSettingObj;
    }
    else {
      alrtSettObj = DashboardServerStartup.alertEngine.alertSettingObj;
    }
    StringBuffer sb = new StringBuffer();
    // Unlike the debug level, the view mode is read through the instance getter on the chosen
    // AlertSetting before and after the update. A viewMode that is not a valid byte leaves the
    // mode unchanged, and the message shows the same value twice.
    sb.append("Alert data view mode set from ").append(alrtSettObj.getAlertDataViewMode());

    try {
      alrtSettObj.setAlertDataViewMode(Byte.parseByte(viewMode));
    } catch (Exception e) {
      logger.error(" Exception: ", e);
    }
    sb.append(" to ").append(alrtSettObj.getAlertDataViewMode());

    return sb.toString();
  }

  /**
   * Graph data for the active-alerts panel. The test run is resolved with the connection key, so
   * the client's own primary run is used when testRun is absent or not positive. The
   * multi-condition handler also receives productKey and userName, while the alertEngine handler
   * receives only run, key and compare flag. Integer.parseInt runs outside any try block, so a
   * test run that cannot be resolved to a number makes the method throw rather than return null.
   */
  @Path("/alertsGraphData")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public WebDashboardDataDTO getActiveAlertsGraphData(@QueryParam("testRun") String testRunParam, @QueryParam("productType") String productType, @QueryParam("client_connection_key") String clientConnectionKey, @QueryParam("isCompare") boolean isCompare, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName) {
    //Session information parsing
    int testRun = Integer.parseInt(getTestRun(testRunParam, clientConnectionKey));

    WebDashboardDataDTO alertsGraphData = null;

    if (DashboardServerStartup.getAlertEngineState() == 1) {
      alertsGraphData = new AlertMultiConditionReqHandler().getWebDashboardDataDTO(testRun, clientConnectionKey, isCompare, productKey, userName);
    } else {
      alertsGraphData = new AlertsGraphDataReqHandler().getWebDashboardDataDTO(testRun, clientConnectionKey, isCompare);
    }

    // Whatever the chosen handler built is returned as is; no fallback DTO is created here.
    return alertsGraphData;
  }

  /**
   * Plain alert-history list for one test run. The date range, alert type, the three severity
   * flags and the rule name are all forwarded as raw strings to the handler chosen by the engine
   * state.
   */
  @Path("/alertHistoryData")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public ArrayList<?> getAlertHistoryData(@QueryParam("testRun") String testRun, @QueryParam("fromDate") String fromDate, @QueryParam("toDate") String toDate, @QueryParam("alertType") String alertType, @QueryParam("critical") String critical, @QueryParam("major") String major, @QueryParam("minor") String minor, @QueryParam("ruleName") String ruleName) {

    ArrayList<?> alertHistory = null;
    // Resolved without a connection key, so the listener's running test run is the fallback.
    testRun = getTestRun(testRun, null);
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      alertHistory = new AlertMultiConditionReqHandler().getAlertHistoryData(testRun, fromDate, toDate, alertType, critical, major, minor, ruleName);
    } else {
      alertHistory = new AlertsGraphDataReqHandler().getAlertHistoryData(testRun, fromDate, toDate, alertType, critical, major, minor, ruleName);
    }

    return alertHistory;

  }

  /**
   * POST form of history graphs. The body is a string map, and only its "graphKeys" entry is
   * forwarded; a body without that entry forwards null. The connection key is not used to resolve
   * the test run (null is passed), although it is still given to the handler.
   */
  @Path("/alertHistoryGraphData")
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public WebDashboardDataDTO getAlertHistoryGraphData(@QueryParam("testRun") String testRunParam, @QueryParam("client_connection_key") String clientConnectionKey, @QueryParam("fromDate") String fromDate, @QueryParam("toDate") String toDate, @QueryParam("isCompare") boolean isCompare, @QueryParam("preset") String preset, @QueryParam("includeToday") String includeToday, HashMap<String, String> graphKeys) {

    //Session information parsing
    int testRun = Integer.parseInt(getTestRun(testRunParam, null));
    // includeToday must be numeric text, for example "1" becomes status 1. Null or text such as
    // "true" throws NumberFormatException before any handler runs.
    int includeTodayStatus = Integer.parseInt(includeToday);

    WebDashboardDataDTO alertsHistoryGraphData = null;
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      alertsHistoryGraphData = new AlertMultiConditionReqHandler().getWebDashboardDataDTOForHistory(testRun, clientConnectionKey, fromDate, toDate, graphKeys.get("graphKeys"), isCompare, preset, includeTodayStatus);
    } else {
      alertsHistoryGraphData = new AlertsGraphDataReqHandler().getWebDashboardDataDTOForHistory(testRun, clientConnectionKey, fromDate, toDate, graphKeys.get("graphKeys"), isCompare, preset, includeTodayStatus);
    }

    return alertsHistoryGraphData;
  }

  @Path("/getFavLinkGraphData")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public WebDashboardDataDTO getFavLinkGraphData(@QueryParam("productKey") String productKey, @QueryParam("user") String user, @QueryParam("testRun") String testRunParam, @QueryParam("client_connection_key") String clientConnKey, @QueryParam("historyQueryData") String historyQueryData) {

     //Session information parsing
     int testRun = Integer.parseInt(getTestRun(testRunParam, clientConnKey));
    
     // Favourite-link graph data exists only on the multi-condition engine; with any other engine
     // state this stays null and null is returned.
     WebDashboardDataDTO dashboardDataDTO = null;
     if (DashboardServerStartup.getAlertEngineState() == 1) {
      dashboardDataDTO =  new AlertMultiConditionReqHandler().getWebDashboardDataDTOForFavLink(testRun, user, clientConnKey, historyQueryData);
     }
    return dashboardDataDTO;
  }

  @Path("/historyViewMode")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap getHistoryViewMode(@QueryParam("testRun") String testRunParam, @QueryParam("client_connection_key") String clientConnectionKey) {

    // The try covers test-run parsing as well, so an unresolvable run also ends in the empty map
    // instead of an exception.
    try {
      //Session information parsing
      int testRunNum = Integer.parseInt(getTestRun(testRunParam, clientConnectionKey));

      if (DashboardServerStartup.getAlertEngineState() == 1) {
        return new AlertMultiConditionReqHandler().getHistoryViewMode(testRunNum, clientConnectionKey);
      } else {
        return new AlertsGraphDataReqHandler().getHistoryViewMode(testRunNum, clientConnectionKey);
      }
    } catch (Exception e) {
      logger.error(" Exception: ", e);
    }

    // An empty HashMap is serialized as {} for the client.
    return new HashMap();
  }

  @Path("/generateCustomAlert")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getCustomAlert(@BeanParam CustomAlertDTO customAlertDTO) {

    // GET form of custom-alert generation; @BeanParam fills CustomAlertDTO from query parameters.
    // The resolved test run is written back into the DTO before it reaches a handler, so the
    // handler sees the effective run rather than a missing or zero one.
    try {
      //update testRunNumber for api call
      customAlertDTO.setTrNum(getTestRun(customAlertDTO.getTrNum(), null));
      logger.debug("GET Method called. customAlertDTO : {}", customAlertDTO);

      if (DashboardServerStartup.getAlertEngineState() == 1) {
        // Each engine has its own CustomAlertResponse class. A fresh one is handed to the handler,
        // and the toString() of what the handler returns becomes the response body.
        CustomAlertResponse response = new pac1.Bean.multiConditionAlert.CustomAlertResponse();
        return new AlertMultiConditionReqHandler().generateCustomAlert(customAlertDTO, response).toString();
      } else {
        pac1.Bean.AlertEx.CustomAlertResponse response = new pac1.Bean.AlertEx.CustomAlertResponse();
        return new AlertsGraphDataReqHandler().generateCustomAlert(customAlertDTO, response).toString();
      }

    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    // Reached only after an exception, because both branches return inside the try; the client
    // then gets this plain sentence instead of JSON.
    return "Error in generating alert";
  }

  @POST
  @Path("/genCustomAlert")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String getCustomAlertByPOST(CustomAlertDTO customAlertDTO) {
    // Created before the try, so the failure path returns this empty alertEngine-type response
    // serialized to JSON. That happens even when the multi-condition engine was the one that
    // failed.
    pac1.Bean.AlertEx.CustomAlertResponse response = new pac1.Bean.AlertEx.CustomAlertResponse();

    try {
      logger.debug("POST Method called. customAlertDTO : {}", customAlertDTO);

      //update testRunNumber for api call
      customAlertDTO.setTrNum(getTestRun(customAlertDTO.getTrNum(), null));

      if (DashboardServerStartup.getAlertEngineState() == 1) {
        CustomAlertResponse mcResponse = new pac1.Bean.multiConditionAlert.CustomAlertResponse();
        return convertTOJSON(new AlertMultiConditionReqHandler().genCustomAlert(customAlertDTO, mcResponse));
      } else {
        // On the alertEngine path the handler's return value replaces the pre-built response
        // before serialization.
        response = new AlertsGraphDataReqHandler().genCustomAlert(customAlertDTO, response);
        return convertTOJSON(response);
      }
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }

    return convertTOJSON(response);
  }

  @Path("/getActiveAlerts")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getActiveAlerts(@QueryParam("testRun") String testRun, @QueryParam("type") String type, @QueryParam("severity") String severity) {

    //Session information parsing
    int testRunInt = Integer.parseInt(getTestRun(testRun, null));
    // severity must be a byte-sized number such as "2". A null or non-numeric value throws
    // NumberFormatException out of the method, since there is no try block.
    byte currentSeverity = Byte.parseByte(severity);

    if (DashboardServerStartup.getAlertEngineState() == 1) {
      // Serialized directly with the shared Gson rather than returned as a DTO, so the resource's
      // output is a JSON string.
      return gson.toJson(new AlertMultiConditionReqHandler().getActiveAlerts(testRunInt, type, currentSeverity));
    } else {
      return gson.toJson(new AlertsGraphDataReqHandler().getActiveAlerts(testRunInt, type, currentSeverity));
    }

  }

  /**
   * ED variant: everything comes in the ActiveAlertEDDTO body. Its integer test run is turned into
   * text, resolved against the DTO's own connection key, and stored back. So a body testRun of 0
   * becomes that client's primary run before the handler reads the DTO.
   */
  @Path("/getActiveAlertsForED")
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getActiveAlertsForED(@QueryParam("productKey") String productKey, ActiveAlertEDDTO eDDTO) {

    //Session information parsing
    eDDTO.setTestRun(Integer.parseInt(getTestRun(eDDTO.getTestRun() + "", eDDTO.getClient_connection_key())));

    if (DashboardServerStartup.getAlertEngineState() == 1) {
      return gson.toJson(new AlertMultiConditionReqHandler().getActiveAlertsForED(eDDTO));
    } else {
      return gson.toJson(new AlertsGraphDataReqHandler().getActiveAlertsForED(eDDTO));
    }

  }

  /**
   * Active alerts between two dates; the dates pass through as text and are not parsed here.
   */
  @Path("/getActiveAlertsInDuration")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getActiveAlertsInDuration(@QueryParam("fromDate") String fromDate, @QueryParam("toDate") String toDate) {

    if (DashboardServerStartup.getAlertEngineState() == 1) {
      return convertTOJSON(new AlertMultiConditionReqHandler().getActiveAlertsInDuration(fromDate, toDate));
    } else {
      return convertTOJSON(new AlertsGraphDataReqHandler().getActiveAlertsInDuration(fromDate, toDate));
    }

  }

  @Path("/getTopNumAlert")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public ArrayList<ActiveAlertsDTO> getTopNumAlert(@QueryParam("testRun") String testRunParam, @QueryParam("client_connection_key") String clientConnectionKey, @QueryParam("numAlert") String numAlert, @QueryParam("type") String type) {
    try {
      //Session information parsing
      int testRun = Integer.parseInt(getTestRun(testRunParam, clientConnectionKey));
      // numAlert is the count requested, for example "10" asks for ten alerts. A parse failure
      // here or in the test run is caught, and an empty list is returned instead of an error.
      int numberOfAlert = Integer.parseInt(numAlert);

      if (DashboardServerStartup.getAlertEngineState() == 1) {
        return new AlertMultiConditionReqHandler().getTopNumAlerts(testRun, numberOfAlert, clientConnectionKey, type);
      } else {
        return new AlertsGraphDataReqHandler().getTopNumAlerts(testRun, numberOfAlert, clientConnectionKey, type);
      }
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    //return empty data
    return new ArrayList<>();
  }

  @Path("/forceClear")
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String forceClear(@QueryParam("productKey") String productKey, ActiveAlertEDDTO eDDTO) {
    // Stays null when the clear reports false or when any step throws, and null is then the
    // method's result.
    String response = null;
    try {
      // Force-clear and refresh run in sequence in one request. The active-alert list is fetched
      // again only after a successful clear, so the client receives the list without the cleared
      // alerts in the same response.
      boolean execTcomleted = false;

      //store the testRun for api call
      eDDTO.setTestRun(Integer.parseInt(getTestRun(eDDTO.getTestRun() + "", eDDTO.getClient_connection_key())));

      if (DashboardServerStartup.getAlertEngineState() == 1) {
        // Both handlers take the alert ids, alert type and user straight from the DTO, using the
        // test run just resolved into it.
        execTcomleted = new AlertMultiConditionReqHandler().forceClear(productKey, eDDTO.getTestRun(), eDDTO.getClient_connection_key(), eDDTO.getAlertIds(), eDDTO.getAlertType(), eDDTO.getUser());
      } else {
        execTcomleted = new AlertsGraphDataReqHandler().forceClear(productKey, eDDTO.getTestRun(), eDDTO.getClient_connection_key(), eDDTO.getAlertIds(), eDDTO.getAlertType(), eDDTO.getUser());
      }
      logger.info("Force clear Status : {}, isCallFromED : {}", execTcomleted, eDDTO.isCallFromED());
      if (execTcomleted == true) {

        // isCallFromED picks the response shape: the ED list built from the whole DTO, or the
        // plain list filtered by the DTO's alert type and severity.
        if (eDDTO.isCallFromED()) {
          if (DashboardServerStartup.getAlertEngineState() == 1) {
            response = gson.toJson(new AlertMultiConditionReqHandler().getActiveAlertsForED(eDDTO));
          } else {
            response = gson.toJson(new AlertsGraphDataReqHandler().getActiveAlertsForED(eDDTO));
          }
        } else {
          if (DashboardServerStartup.getAlertEngineState() == 1) {
            response = gson.toJson(new AlertMultiConditionReqHandler().getActiveAlerts(eDDTO.getTestRun(), eDDTO.getAlertType(), eDDTO.getSeverity()));
          } else {
            response = gson.toJson(new AlertsGraphDataReqHandler().getActiveAlerts(eDDTO.getTestRun(), eDDTO.getAlertType(), eDDTO.getSeverity()));
          }
        }
      }
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return response;
  }

  @Path("/downloadAlertReport")
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String downloadAlertReport(@QueryParam("productKey") String productKey, DownloadAlertDTO downloadAlertDTO) {

    // Routed to the multi-condition handler whatever the engine state; the handler's string is
    // returned unchanged.
    return new AlertMultiConditionReqHandler().downloadAlertReport(downloadAlertDTO);
  }

  @Path("/generateActiveAlertStatsreport")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public JSONObject getActiveAlertStatsreportData(@QueryParam("testRun") String testRunParam, @QueryParam("productType") String productType, @QueryParam("client_connection_key") String clientConnectionKey) {

    //Session information parsing
    int testRun = Integer.parseInt(getTestRun(testRunParam, clientConnectionKey));
    // Returned as a JSONObject for the JAX-RS provider to write. There is no exception handling,
    // so a test run that cannot be parsed makes the request fail.
    JSONObject activeAlertStatsreportData = null;
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      activeAlertStatsreportData = new AlertMultiConditionReqHandler().getDTOForActiveAlertStatsReport(testRun, clientConnectionKey);
    } else {
      activeAlertStatsreportData = new AlertsGraphDataReqHandler().getDTOForActiveAlertStatsReport(testRun, clientConnectionKey);
    }
    return activeAlertStatsreportData;
  }

  @GET
  @Path("/timeZoneAndRuleNames")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getTimeZoneAndRuleName(@QueryParam("testRun") int testRunParam) {
    // testRun arrives as an int, so a missing parameter is 0 and resolution falls back to the
    // listener's running run.
    HashMap timeZoneAndRuleName = null;
    try {
      int testRun = Integer.parseInt(getTestRun(testRunParam + "", null));
      if (DashboardServerStartup.getAlertEngineState() == 1) {
        timeZoneAndRuleName = new AlertMultiConditionReqHandler().getTimeZoneAndRuleNames(testRun);
      } else {
        // The alertEngine handler takes no test run; only the multi-condition call is scoped to
        // the resolved run.
        timeZoneAndRuleName = new AlertsGraphDataReqHandler().getTimeZoneAndRuleNames();
      }
    } catch (Exception e) {
      // Any failure replaces the map with an empty one, so the client receives {}.
      timeZoneAndRuleName = new HashMap();
      logger.error("Exception: ", e);
    }

    return convertTOJSON(timeZoneAndRuleName);

  }

  @POST
  @Path("/getAlertHistoryData")
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String getHistoryFilteredData(@QueryParam("userName") String userName, @QueryParam("productKey") String productKey, AlertHistoryDTO alertHistoryDTO) {
    // May still be null if resolving or the handler call throws; Gson serializes null as the text
    // "null".
    AlertHistoryDataDTO alertHistoryDataDTO = null;
    try {
      // update api key for testRun
      alertHistoryDTO.setTestRun(getTestRun(alertHistoryDTO.getTestRun(), null));
      logger.debug("alertHistoryDTO : {}", alertHistoryDTO);

      if (DashboardServerStartup.getAlertEngineState() == 1) {
        alertHistoryDataDTO = new AlertMultiConditionReqHandler().getAlertHistoryData1(userName, productKey, alertHistoryDTO);
      } else {
        alertHistoryDataDTO = new AlertsGraphDataReqHandler().getAlertHistoryData1(userName, productKey, alertHistoryDTO);
      }

      return convertTOJSON(alertHistoryDataDTO);

    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return convertTOJSON(alertHistoryDataDTO);
  }

  @Path("/applyMaintenance")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String applyMaintenance(@QueryParam("testRun") String testRunParam, @QueryParam("tierNames") String tierNames, @QueryParam("startTime") String startTime, @QueryParam("endTime") String endTime, @QueryParam("maintenanceType") String maintenanceType, @QueryParam("patternType") String patternType, @QueryParam("user") String user) {
    // Applies a maintenance window over tierNames between startTime and endTime. Every value stays
    // a raw string, and the handler's result goes back through toString(); failures yield the
    // fixed error sentence below instead of JSON.
    try {
      //Session information parsing
      String testRun = getTestRun(testRunParam, null);

      if (DashboardServerStartup.getAlertEngineState() == 1) {
        return new AlertMultiConditionReqHandler().applyMaintenancePeriod(testRun, tierNames, startTime, endTime, maintenanceType, patternType, user).toString();
      } else {
        return new AlertsGraphDataReqHandler().applyMaintenancePeriod(testRun, tierNames, startTime, endTime, maintenanceType, patternType, user).toString();

      }
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return "Error in applying Maintenance Period.";
  }

  @Path("/generateReportsFromActiveAlertGraphs")
  @GET
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public boolean generateReportsFromActiveAlertGraphs(@QueryParam("testRun") String testRunParam, @QueryParam("userName") String userName, @QueryParam("productType") String productType, @QueryParam("client_connection_key") String clientConnectionKey, @QueryParam("isCompare") String isCompare, @QueryParam("rptName") String rptName, @QueryParam("viewByLabel") String viewByLabel, @QueryParam("productKey") String productKey) {
    // Outer-map key counter for the alertEngine branch. It advances in step with i, so each outer
    // key equals the inner key placed under it.
    int stIndex = 0;

    // No try block: an unresolvable test run makes the request fail, and isCompare is parsed
    // leniently, so anything other than "true" (ignoring case) means false.
    int testRun = Integer.parseInt(getTestRun(testRunParam, clientConnectionKey));
    boolean compare = Boolean.parseBoolean(isCompare);

    // For state 1 the multi-condition handler supplies this map directly; otherwise it is
    // assembled below from the flat list of graph unique keys.
    Map mapOfGUKDTOAndTime = null;
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      mapOfGUKDTOAndTime = new AlertMultiConditionReqHandler().getGraphUniqueKeyDTOLIst(testRun);
    } else {
      ArrayList graphUniqueKeyDTOLIst = new AlertsGraphDataReqHandler().getGraphUniqueKeyDTOLIst(testRun);
      mapOfGUKDTOAndTime = new HashMap<>();
      // Example with three keys g0, g1, g2: the result is {0:{0:W[g0]}, 1:{1:W[g1]}, 2:{2:W[g2]}},
      // where W is an ObjectForGUKDtoAndTimeWindow holding a one-element list. Only the list is
      // set on W here; no time window is set.
      for (int i = 0; i < graphUniqueKeyDTOLIst.size(); i++) {

        HashMap mapOfGUKDTOAndTime1 = new HashMap<>();
        ArrayList graphUniqueKeyDTOLIst1 = new ArrayList<>();
        graphUniqueKeyDTOLIst1.add(graphUniqueKeyDTOLIst.get(i));

        AlertMultiConditionReqHandler alertMultiConditionReqHandler = new AlertMultiConditionReqHandler();
        // ObjectForGUKDtoAndTimeWindow is an inner (non-static) class, so creating it needs an
        // enclosing AlertMultiConditionReqHandler instance; a new one is made for each key.
        AlertMultiConditionReqHandler.ObjectForGUKDtoAndTimeWindow objectForGUKDtoAndTimeWindow = alertMultiConditionReqHandler.new ObjectForGUKDtoAndTimeWindow();
        objectForGUKDtoAndTimeWindow.setListOfGUKDto(graphUniqueKeyDTOLIst1);

        // Long.parseLong(String.valueOf(i)) gives the same value as (long) i, for example 2
        // becomes 2L.
        mapOfGUKDTOAndTime1.put(Long.parseLong(String.valueOf(i)), objectForGUKDtoAndTimeWindow);
        mapOfGUKDTOAndTime.put(Long.valueOf(stIndex++), mapOfGUKDTOAndTime1);
      }
    }

    // A null or empty map skips report generation and the audit entry, and the method returns
    // false.
    if (mapOfGUKDTOAndTime != null && mapOfGUKDTOAndTime.size() != 0) {
      boolean flag = new StatReportGenerator(clientConnectionKey, mapOfGUKDTOAndTime, AlertSetting.alertDebugLevel).generateActiveAlertsStatsReport(testRun, userName, productType, compare, rptName, viewByLabel);
      // The audit entry is written whenever the generator runs, with the fixed success text,
      // regardless of the boolean the generator returns.
      CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Alert Stat Report"), ActivityName.ALERT_STAT_REPORT.getActivityName(), "Alert Stat Report generated successfully");
      return flag;
    } else {
      logger.error("mapOfGUKDTOAndTime is null");
    }

    return false;

  }

  @Path("/getAlertSettings")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getAlertConfigSetting(@QueryParam("productKey") String productKey) {

    // Reads the current alert configuration through a new AlertConfigMapping; no engine-state
    // check is made.
    AlertConfigMapping acMappingObj = new AlertConfigMapping();

    AlertConfigDTO alertConfigDTO = acMappingObj.getAlertConfig();

    return convertTOJSON(alertConfigDTO);
  }

  @Path("/postAlertSettings")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String setAlertConfigSetting(@QueryParam("productKey") String productKey, AlertConfigDTO alertConfigObj) {
    logger.trace("before alertConfigObj : {}", alertConfigObj);
    AlertConfigMapping acMappingObj = new AlertConfigMapping();

    // The variable is replaced by what setAlertConfigSetting returns, so the client gets that
    // object, not necessarily the posted one.
    alertConfigObj = acMappingObj.setAlertConfigSetting(alertConfigObj, productKey);

    logger.trace("after alertConfigObj : {}", alertConfigObj);
    return convertTOJSON(alertConfigObj);
  }

  @Path("/getMailSmsConfig")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getMailSmsConfig(@QueryParam("productKey") String productKey) {
    //Get mail sms configurations 
    MailSmsConfig mailSMSConfObj = new MailSmsConfig();
    // MailSmsConfig's string is returned as is, with no Gson step in this class.
    return mailSMSConfObj.getMailSMSConf();
  }

  @Path("/postMailSmsConfig")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String postMailSmsConfig(@QueryParam("productKey") String productKey, MailSmsConfigDTO mailSmsConfigDTO) {
    // This log line reads the DTO before the try block, so a missing body throws
    // NullPointerException here rather than reaching the fallback message.
    logger.trace("Method called. mailSmsConfigDTO : {},productKey : {},userName : {}", mailSmsConfigDTO, productKey, mailSmsConfigDTO.getUserName());

    try {
      MailSmsConfig mailSMSConfObj = new MailSmsConfig();

      // Serialized with AlertUtility.convertTOJSON rather than this class's Gson. The user name
      // comes from inside the DTO, not from a query parameter.
      return AlertUtility.convertTOJSON(mailSMSConfObj.saveMailSmsConf(mailSmsConfigDTO, productKey, mailSmsConfigDTO.getUserName()));

    } catch (Exception e) {

      logger.error("Exception: ", e);
    }
    return "Error in setting Email/SMS configuration";
  }

  @Path("/testMail")
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  public String testMail(MailSmsConfigDTO mailSmsConfigDTO, @QueryParam("productKey") String productKey) {

    MailSmsConfig mailSMSConfObj = new MailSmsConfig();
    // Sends a test message with the posted settings, before anything is saved through
    // postMailSmsConfig; the sender's string is returned unchanged.
    return mailSMSConfObj.sendMailTo(mailSmsConfigDTO, productKey);
  }

  @Path("/getAccessControl")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getAccessControl(@QueryParam("productKey") String productKey, @QueryParam("user") String userName, @QueryParam("module") String module, @QueryParam("feature") String feature) {
    logger.debug("productKey:{},user:{}, module : {}, feature : {}", productKey, userName, module, feature);

    // Looks up the user's AccessPrivileges in the global access-control list and serializes the
    // privileges for one module and feature pair.
    return convertTOJSON(DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName).getPrivileges(module, feature));
  }
  
  @Path("/getComponentACLParam")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Map<String, String> getComponentACLParam(@QueryParam("productKey") String productKey, @QueryParam("user") String userName, @QueryParam("component") String component) {
    // component is a comma-separated list, for example "a,b". The result maps each component name
    // to a JSON string of feature to accessibility, so the values are JSON text nested inside the
    // JSON map the provider writes.
    Map<String, String> aclParam = null;
    try {
      logger.debug("productKey:{},user:{}, module : {}", productKey, userName, component);
      AccessPrivileges accessControlList = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName);
      //split individual component is available if coming multiple component
      String[] componentArr = component.split(",");
      if (componentArr != null && componentArr.length > 0) {
        aclParam = new HashMap<>();
        for (int i = 0; i < componentArr.length; i++) {
          //get featureList for each component
          ArrayList<String> featuresListByComponent = accessControlList.getFeaturesListByComponent(componentArr[i]);
          HashMap tempMap = new HashMap<>();
          int featureIndex = -1;
          for (String feature : featuresListByComponent) {
            tempMap.put(feature, accessControlList.getFeatureAccessibility(componentArr[i], feature)); // accessibility of each feature
          }
          aclParam.put(componentArr[i], convertTOJSON(tempMap)); // component name mapped to its features as JSON
        }
      }

    } catch (Exception e) {
      // A null component throws on split before the map exists, so null is returned. A failure
      // inside the loop returns the map filled with the components handled so far.
      logger.error("Exception: ", e);
    }
    return aclParam;
  }

  @Path("/getComponentACLParamUnCompress")
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public String getComponentACLParamUnCompress(@QueryParam("user") String userName, @QueryParam("component") String component) {
    logger.debug("user:{}, module : {}", userName, component);
    // Single-component form of getComponentACLParam without @Compress. The feature map is returned
    // as one JSON string, with no component wrapper around it.
    AccessPrivileges accessControlList = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName);
    ArrayList<String> featuresListByComponent = accessControlList.getFeaturesListByComponent(component);

    HashMap tempMap = new HashMap<>();
    int featureIndex = -1;
    for (String feature : featuresListByComponent) {
      tempMap.put(feature, accessControlList.getFeatureAccessibility(component, feature));
    }

    return convertTOJSON(tempMap);
  }

  @Path("/setExtAlertClear")
  @GET
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String setExternalAlertClearFlags(@QueryParam("isClear") boolean isClear, @QueryParam("clearTime") String clearTime) {
    // Switches periodic clearing of external alerts on or off and sets its interval in minutes on
    // whichever engine is active. Both branches follow the same order: read the old flag and time,
    // tell the cleaner thread, then store the new values.
    boolean isOldClear = false;
    int newClearTime = 0, clearOldTime = 0;
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      isOldClear = DashboardServerStartup.mcAlertEngine.alertSettingObj.isExternalAlertClearOnInterval();
      clearOldTime = DashboardServerStartup.mcAlertEngine.alertSettingObj.getExternalAlertClearTimeInMin();
      // clearTime must be an integer. A parse failure throws out of the method before the thread
      // or the settings are touched.
      newClearTime = Integer.parseInt(clearTime);
      logger.debug("isOldClear :{}, clearOldTime : {}, clearTime : {}", isOldClear, clearOldTime, newClearTime);

      // change request is set when the clear flag is unchanged but the clear time differs
      boolean clearThreadChangeReq = false;
      // Example: stored (true, 30) with a request of (true, 60) sets the change request. A request
      // of (false, 30) or (false, 60) does not, and isClear alone tells the thread what to do.
      if (isOldClear == isClear && clearOldTime != newClearTime) {
        clearThreadChangeReq = true;
      }
      // The thread call runs while the setting still holds the old flag and time; the new values
      // are stored only after it returns.
      DashboardServerStartup.mcAlertEngine.stopStartExternalAlertCleanerThread(clearThreadChangeReq, isClear, newClearTime);

      // now update settting
      DashboardServerStartup.mcAlertEngine.alertSettingObj.setExternalAlertClearOnInterval(isClear);
      DashboardServerStartup.mcAlertEngine.alertSettingObj.setExternalAlertClearTimeInMin(newClearTime);
    } else {
      isOldClear = DashboardServerStartup.alertEngine.alertSettingObj.isExternalAlertClearOnInterval();
      clearOldTime = DashboardServerStartup.alertEngine.alertSettingObj.getExternalAlertClearTimeInMin();
      newClearTime = Integer.parseInt(clearTime);
      logger.debug("isOldClear :{}, clearOldTime : {}, clearTime : {}", isOldClear, clearOldTime, newClearTime);

      // change request is set when the clear flag is unchanged but the clear time differs
      boolean clearThreadChangeReq = false;
      if (isOldClear == isClear && clearOldTime != newClearTime) {
        clearThreadChangeReq = true;
      }
      // Same sequence as the multi-condition branch, applied to alertEngine and its own
      // AlertSetting.
      DashboardServerStartup.alertEngine.stopStartExternalAlertCleanerThread(clearThreadChangeReq, isClear, newClearTime);

      // now update settting
      DashboardServerStartup.alertEngine.alertSettingObj.setExternalAlertClearOnInterval(isClear);
      DashboardServerStartup.alertEngine.alertSettingObj.setExternalAlertClearTimeInMin(newClearTime);
    }
    // The message reports the old and new interval only; the flag change is not mentioned.
    return "The clear time is changed from " + clearOldTime + " to " + newClearTime;
  }

  @Path("/getIndices")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String getIndices(@QueryParam("productKey") String productKey, AlertMaintenanceDTO alertMaintenanceDTO) {
    // store testRun of ApiKey
    alertMaintenanceDTO.setTr_Num(Integer.parseInt(getTestRun(alertMaintenanceDTO.getTr_Num() + "", null)));
    // The DTO's Tr_Num is resolved before the call, because the handler reads the run from the
    // DTO. The handler's string is returned without further serialization.
    return new AlertMaintenanceHandler().getNextLevelIndices(alertMaintenanceDTO);
  }

  @Path("/getMaintenanceSettings")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String getMaintenanceSettings(@QueryParam("productKey") String productKey, AlertMaintenanceDTO alertMaintenanceDTO) {
    // store testRun of ApiKey
    alertMaintenanceDTO.setTr_Num(Integer.parseInt(getTestRun(alertMaintenanceDTO.getTr_Num() + "", null)));

    // Returns the handler's string directly, after the same Tr_Num resolution.
    return new AlertMaintenanceHandler().getMaintenanceSettings(alertMaintenanceDTO);
  }

  @Path("/applyMaintenanceSettings")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String applyMaintenanceSettings(@QueryParam("productKey") String productKey, AlertMaintenanceDTO alertMaintenanceDTO) {
    // store testRun of ApiKey
    alertMaintenanceDTO.setTr_Num(Integer.parseInt(getTestRun(alertMaintenanceDTO.getTr_Num() + "", null)));

    // Unlike the other maintenance endpoints, the result is serialized with
    // AlertUtility.convertTOJSON, and the productKey is forwarded to the handler.
    return AlertUtility.convertTOJSON(new AlertMaintenanceHandler().applyMaintenanceSettings(alertMaintenanceDTO, productKey));
  }

  @Path("/deletePurgeRecords")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String deletePurgeRecords(AlertMaintenanceDTO alertMaintenanceDTO) {
    // store testRun of ApiKey
    alertMaintenanceDTO.setTr_Num(Integer.parseInt(getTestRun(alertMaintenanceDTO.getTr_Num() + "", null)));

    // Takes no productKey; only the body with its resolved Tr_Num reaches the purge handler.
    return new AlertMaintenanceHandler().deletePurgedRecords(alertMaintenanceDTO);
  }

  @POST
  @Compress
  @Path("/alertHistoryDataForOverlay")
  @Produces(MediaType.APPLICATION_JSON)
  public WebDashboardDataDTO getHistoryFilteredDataForOverlay(
          @QueryParam("client_connection_key") String clientConnectionKey,
          @QueryParam("testRun") String testRun,
          @QueryParam("isZoomed") boolean isZoomed,
          @QueryParam("selectedGraphIndex") int selectedGraphIndex,
          @QueryParam("zoomEndTime") String zoomEndTime,
          @QueryParam("zoomStartTime") String zoomStartTime,
          WebDashboardAlertOverlayDTO webDashboardAlertOverlayDTO) {
    // A blank DTO is prepared first, so on failure the client still receives a DTO marked with
    // error code 102. On success it is replaced by the handler's result.
    WebDashboardDataDTO dashboardDataDTO = new WebDashboardDataDTO();
    try {
      logger.trace("alertOverlayDTO : {}", webDashboardAlertOverlayDTO);

      // Resolved with the connection key, so the client's primary run applies when testRun is
      // missing or not positive.
      testRun = getTestRun(testRun, clientConnectionKey);

      // Zoom state and the selected graph index are forwarded so the overlay can be computed for
      // the zoomed window as well as the full one.
      dashboardDataDTO = new WebDashboardAlertOverlayRequestHandler().getAlertHistoryDataForOverlay(clientConnectionKey, testRun, webDashboardAlertOverlayDTO, isZoomed, selectedGraphIndex, zoomStartTime, zoomEndTime);

    } catch (Exception e) {
      logger.error("Exception: ", e);
      dashboardDataDTO.setErrorCode(102);
    }

    return dashboardDataDTO;
  }

  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/removeAlertOverlay")
  public WebDashboardDataDTO removeAlertOverlayFromPanel(
    @QueryParam("client_connection_key")String clientConnectionKey,
    @QueryParam("testRun")String testRun,
    @QueryParam("selectedPanelNum")String selectedPanelNum,
    @QueryParam("isZoomed")boolean isZoomed,
    @QueryParam("zoomStartTime")String zoomStartTime,
    @QueryParam("zoomEndTime")String zoomEndTime,
    WebDashboardAlertOverlayDTO webDashboardAlertOverlayDTO
  ) {
    // Same fallback as the overlay request: a blank DTO that carries error code 102 if removal
    // throws.
    WebDashboardDataDTO dataDTO = new WebDashboardDataDTO();
    logger.debug("removing overlay for panel number : {}",selectedPanelNum);

    try {
      testRun = getTestRun(testRun, clientConnectionKey);
      // selectedPanelNum stays text here; interpreting it is left to the overlay handler together
      // with the zoom window.
      dataDTO = new WebDashboardAlertOverlayRequestHandler().removeOverlayFromPanel(clientConnectionKey, testRun, selectedPanelNum,isZoomed,zoomStartTime,zoomEndTime,webDashboardAlertOverlayDTO);
    } catch (Exception e) {
      logger.error("Exception: ",e);
      dataDTO.setErrorCode(102);
    }

    return dataDTO;
  }

  // ********************************   New AlertMonitoring - Rules Data Services **********************************
  @Path("/getRuleInfo")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String ruleRequestHandler(AlertRulesReqDTO alertReqDTO, @QueryParam("productKey") String productKey) {
    // store testRun of ApiKey
    alertReqDTO.setTrNum(Integer.parseInt(getTestRun(alertReqDTO.getTrNum() + "", null)));

    // The resolved run is stored into the DTO as an int, and the rule handler's result is
    // serialized with the shared Gson.
    return convertTOJSON(new AlertRuleRequestHandler().manageAlertRuleRequest(alertReqDTO, productKey));
  }

  // ********************************   New AlertMonitoring - Prediction Rules Data Services **********************************
  @Path("/getPredRuleInfo")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String predRuleRequestHandler(AlertRulesReqDTO alertReqDTO, @QueryParam("productKey") String productKey) {
    // store testRun of ApiKey
    alertReqDTO.setTrNum(Integer.parseInt(getTestRun(alertReqDTO.getTrNum() + "", null)));

    // prediction request handler
    return convertTOJSON(new PredictionAlertReqHandler().managePredictionRequest(alertReqDTO, productKey));
  }

  @Path("/getHmPredList")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getHmPredList() {
    // Reads prediction data straight from mcAlertEngine without checking the engine state, as
    // getPredictionConfig does too.
    return convertTOJSON(DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getHmPrediction());
  }

  @Path("/getPredictionConfig")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getPredictionConfig() {
    return convertTOJSON(DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig());
  }

  @Path("/multiConditionAlertEnable")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getMultiConditionAlert(@QueryParam("productKey") String productKey) {
    // Gson writes the boolean as the text true or false, true only for engine state 1.
    return convertTOJSON(DashboardServerStartup.getAlertEngineState() == 1);
  }

  // ********************************   New AlertMonitoring - Baseline Data Services **********************************
  @Path("/getBaselineData")
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public String getBaselineData(BaselineDataReqDTO baselineDataReqDTO, @QueryParam("productKey") String productKey) {
    // Returned unchanged when the engine state is not 1, because baseline data is served only by
    // the multi-condition engine.
    String reponse = "ERROR in getting data";

    logger.debug("productKey:{}, baselineDataReqDTO:{}", productKey, baselineDataReqDTO);
    if (DashboardServerStartup.getAlertEngineState() == 1) {

      // Resolved inside the state check, so the DTO's test run is left as posted when the other
      // engine is active.
      baselineDataReqDTO.setTrNum(Integer.parseInt(getTestRun(baselineDataReqDTO.getTrNum() + "", null)));
      AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO();
      alertExRuleManageDTO.setOperationType(baselineDataReqDTO.getReqType());
      alertExRuleManageDTO.setUserName(baselineDataReqDTO.getUserName());
      alertExRuleManageDTO.setTestRunNum(baselineDataReqDTO.getTrNum() + "");

      // The engine request takes an array of rule ids; here it holds exactly one entry, the DTO's
      // ruleId.
      int[] ruleId = new int[1];
      ruleId[0] = baselineDataReqDTO.getRuleId();
      alertExRuleManageDTO.setSelectedRuleIds(ruleId);

      alertExRuleManageDTO.setConditionPerSevInfo(baselineDataReqDTO.getConditionPerSevInfo());

      // After the engine processes the request object, the baseline result is read back from that
      // same AlertExRuleManageDTO.
      DashboardServerStartup.mcAlertEngine.processAlertClientReq(alertExRuleManageDTO);

      reponse = convertTOJSON(alertExRuleManageDTO.getMulticonditionBaselineDataDTO());

    }

    return reponse;
  }

  @Path("/showMGDData")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getMGDData(@QueryParam("productKey") String productKey) {
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      return convertTOJSON(DashboardServerStartup.mcAlertEngine.getMGDData());
    }
    return "Data Not Available";
  }

  @Path("/createMBDData")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String createMBDData(@QueryParam("productKey") String productKey, @QueryParam("ruleID") int ruleID, @QueryParam("severityIdx") int severityIDx, @QueryParam("conditionID") int conditionID) {
    // Missing ruleID, severityIdx or conditionID parameters bind as 0 because they are primitive
    // ints.
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      return convertTOJSON(DashboardServerStartup.mcAlertEngine.createMBDData(ruleID, severityIDx, conditionID));
    }
    return "Data is not created successfully";
  }

  @Path("/showMBDData")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getMBDData(@QueryParam("productKey") String productKey) {
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      return convertTOJSON(DashboardServerStartup.mcAlertEngine.getMBDData());
    }
    return "Data Not Available";
  }

  @Path("/showAllRules")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getAllRules(@QueryParam("productKey") String productKey) {
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      // Serializes the rule collection of whichever engine is active, through a different getter
      // for each engine.
      return convertTOJSON(DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule());
    } else {
      return convertTOJSON(DashboardServerStartup.alertEngine.getArrAlertRules());
    }
  }

  @Path("/showAllAlerts")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getAllAlerts(@QueryParam("productKey") String productKey) {
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertInfoClone());
    } else {
      return convertTOJSON(DashboardServerStartup.alertEngine.getAlertInfoClone());
    }
  }

  @Path("/severityAlertMap")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String severityAlertMap(@QueryParam("ruleId") int ruleId, @QueryParam("severityId") int severityIdx, @QueryParam("productKey") String productKey) {

    if (DashboardServerStartup.getAlertEngineState() == 1) {
      // Walks rule, then severity list, then entry severityIdx. There is no try block, so a
      // failing lookup is not caught and the request fails instead of returning the fallback text.
      return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getSeverityList().get(severityIdx).getSeverityAlertMap());
    }

    return "No data available";
  }

  @Path("/showAlertLevelMap")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getAlertLevelMap(@QueryParam("ruleId") int ruleId, @QueryParam("productKey") String productKey) {

    if (DashboardServerStartup.getAlertEngineState() == 1) {
      return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getAlertLevelMap());
    }

    return "No data available";
  }

  @Path("/showNaNDataVectorMap")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getNaNDataVectorMap(@QueryParam("ruleId") int ruleId, @QueryParam("productKey") String productKey) {

    if (DashboardServerStartup.getAlertEngineState() == 1) {
      return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getNaNDataVectorMap());
    }

    return "No data available";
  }

  @Path("/showConditionInfo")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String showConditionInfo(@QueryParam("ruleId") int ruleId, @QueryParam("severityId") int severityIdx, @QueryParam("conditionId") int conditionIdx, @QueryParam("mode") int infomode, @QueryParam("productKey") String productKey) {
    // Debug view of one condition located by rule id, severity index and condition index. mode
    // picks what is dumped: 0 common vector map, 1 per-vector alert list, 2 baseline config index,
    // 3 derived graph info, 4 per-vector thresholds, 5 derived threshold graph info.
    logger.debug("productKey:{}, engine state : {}, ruleId : {}, conditionId : {}", productKey, DashboardServerStartup.getAlertEngineState(), ruleId, conditionIdx);

    try {
      if (DashboardServerStartup.getAlertEngineState() == 1) {
        if (infomode == 0) {
          return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getSeverityList().get(severityIdx).getConditionList().get(conditionIdx).getConditionCommonVectorMap());
        } else if (infomode == 1) {
          return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getSeverityList().get(severityIdx).getConditionList().get(conditionIdx).getAlertConditionPerVectorList());
        } else if (infomode == 2) {
          return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getSeverityList().get(severityIdx).getConditionList().get(conditionIdx).getBaselineConfigIdx());
        } else if (infomode == 3) {
          return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getSeverityList().get(severityIdx).getConditionList().get(conditionIdx).getDerivedGraphInfoList());
        } else if (infomode == 4) {
          return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getSeverityList().get(severityIdx).getConditionList().get(conditionIdx).getConditionThresholdPerVectorList());
        } else if (infomode == 5) {
          return convertTOJSON(DashboardServerStartup.mcAlertEngine.getAlertRuleById(ruleId).getSeverityList().get(severityIdx).getConditionList().get(conditionIdx).getDerivedThresholdGraphInfoList());
        }
      }
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    // Reached for any other mode, for the other engine, or when a lookup throws.
    return "No data available";
  }

  @Path("/showMaintenanceInfo")
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public String showMaintenanceInfo(@BeanParam MaintenanceReqDTO maintenanceReqDTO) {
    logger.trace("get maintenanceReqDTO: {}", maintenanceReqDTO);

    // GET and POST share this path: GET binds MaintenanceReqDTO from query parameters, POST from
    // the body, and both feed the same handler call.
    return convertTOJSON(new AlertMaintenanceHandler().showMaintenanceInfo(maintenanceReqDTO));
  }

  @Path("/showMaintenanceInfo")
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  public String showMaintenancePost(MaintenanceReqDTO maintenanceReqDTO) {
    logger.trace("post maintenanceReqDTO: {}", maintenanceReqDTO);

    return convertTOJSON(new AlertMaintenanceHandler().showMaintenanceInfo(maintenanceReqDTO));
  }

  @Path("/showBaselineConfig")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getBaselineConfig(@QueryParam("productKey") String productKey) {

    if (DashboardServerStartup.getAlertEngineState() == 1) {
      // Dumps the active engine's baseline config array; the POST method of the same Java name is
      // a separate endpoint on another path.
      return convertTOJSON(DashboardServerStartup.mcAlertEngine.getBaselineContainer().getArrBaselineConfig());
    } else {
      return convertTOJSON(DashboardServerStartup.alertEngine.getBaselineContainer().getArrBaselineConfig());
    }
  }

  @Path("/getBaselineConfig")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String getBaselineConfig(AlertBaselineConfigDTO alertBaselineConfigDTO, @QueryParam("productKey") String productKey) {
    // store testRun of ApiKey
    alertBaselineConfigDTO.setTrNum(Integer.parseInt(getTestRun(alertBaselineConfigDTO.getTrNum() + "", null)));

    // The resolved run is written into the DTO before the baseline handler reads it.
    return convertTOJSON(new AlertBaselineConfigHandler().manageBaselineConfigRequest(alertBaselineConfigDTO, productKey));
  }

  @Path("/testMaintenance")
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, ArrayList<HashMap<String, String>>> getAllIndicesForTest(@QueryParam("productKey") String productKey, @QueryParam("testRun") int trNumber, @QueryParam("patternTypeArr") String patternType, String body) {
    try {
      String selectedVector;
      // trNumber binds as 0 when absent, which makes resolution fall back to the listener's
      // running run.
      int testRunNumber = Integer.parseInt(getTestRun(trNumber + "", null));

      JSONParser parser = new JSONParser();
      org.json.simple.JSONObject json = (org.json.simple.JSONObject) parser.parse(body);
      // The body must be a JSON object with a selectedVector key. A missing key throws on toString
      // and, like a parse error, ends in a null return.
      selectedVector = json.get("selectedVector").toString();
      logger.debug("productKey:{}, TestRun : {}, selectedVector:: {}, patternArr:: {}", productKey, testRunNumber, selectedVector, patternType);

      return new AlertMaintenanceHandler().getAllIndicesForMaintenenceTest(testRunNumber, selectedVector, patternType);
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return null;
  }

  @Path("/exportImportAlertProfile")
  @POST
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String exportImportAlertProfile(@QueryParam("productKey") String productKey, AlertImportExportRequestDTO dto) {
    // Routed to the multi-condition handler whatever the engine state.
    return convertTOJSON(new AlertMultiConditionReqHandler().exportImportAlert(dto, productKey));
  }

  @POST
  @Path("/upload")
  @Consumes(MediaType.MULTIPART_FORM_DATA)
  @Produces(MediaType.APPLICATION_JSON)
  public String uploadFile(@Context HttpServletRequest request, @Context HttpServletResponse response, @QueryParam("productKey") String productKey) throws ServletException {
    // Uploads go under the configured work path, in webapps/common/.
    String uploadPath = pac1.Bean.Config.getWorkPath() + "/webapps/common/";
    try {
      // "Success" only when CommonFileUpload reports status 200; any other status, or an
      // exception, returns "error".
      if (new CommonFileUpload().getFileDataFromFile(request, response, uploadPath).getStatus() == 200)
        return "Success";
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return "error";
  }

  @POST
  @Path("/getPolicyInfo")
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String policyRequestHandler(AlertPolicyReqDTO obj, @QueryParam("productKey") String productKey) {
    // The query's productKey is copied into the DTO so the policy handler receives it with the
    // rest of the request.
    obj.setProdKey(productKey);
    return convertTOJSON(new AlertPolicyActionReqHandler().managePolicyRequest(obj));
  }

  @POST
  @Path("/getActionInfo")
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public String actionRequestHandler(AlertActionReqDTO obj, @QueryParam("productKey") String productKey) {
    // Same copy of productKey into the DTO for the action handler.
    obj.setProdKey(productKey);
    return convertTOJSON(new AlertPolicyActionReqHandler().manageActionRequest(obj));
  }

  @POST
  @Path("/testPattern")
  @Produces(MediaType.APPLICATION_JSON)
  public String testPattern(@QueryParam("productKey") String productKey, String pattern) {
    logger.trace("pattern {}", pattern);
    try {
      JSONParser parserObj = new JSONParser();
      // The body JSON holds baseString, a semicolon-separated list, and patternString. A missing
      // key throws on toString and the method returns an empty string.
      org.json.simple.JSONObject objJSON = (org.json.simple.JSONObject) parserObj.parse(pattern);
      String baseStr = objJSON.get("baseString").toString();
      String patternStr = objJSON.get("patternString").toString();

      // An empty baseString returns an empty body rather than a JSON object.
      if (baseStr == null || baseStr.equals("")) {
        return "";
      }
      String temp[] = baseStr.split(";");
      StringBuilder result = new StringBuilder("");

      result.append("{\"result\":\"");
      // Each piece is reduced by getSubStringByPattern and followed by ';', including after the
      // last piece. Example: baseString "x;y" gives {"result":"<sub(x)>;<sub(y)>;"}.
      for (int i = 0; i < temp.length; i++) {
        result.append(pac1.Bean.multiConditionAlert.AlertUtility.getSubStringByPattern(temp[i], patternStr)).append(";");
      }
      result.append("\"}");

      return result.toString();
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return "";
  }

  @Path("/getCatalogue")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public ArrayList<CatalogueDataDTO> getAllCatalogue(@QueryParam("productKey") String productKey) {
    try {
      // Any exception from the catalogue lookup yields an empty list.
      return AlertCommonUtility.getArrCatalogueDetails();
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return new ArrayList<>();
  }

  @Path("/showLoadTierMap")
  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getLoadTierMap(@QueryParam("productKey") String productKey) {
    // Reads mcAlertEngine directly, without checking the engine state.
    return convertTOJSON(DashboardServerStartup.mcAlertEngine.getLoadTierMap());
  }

  @Path("/getNewAlertCountPerVector")
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public String getNewAlertCountPerVector(@BeanParam AlertCountPerIndicesDTO countPerIndicesDTO) {
    // Kept as the message when the other engine is active. That branch answers
    // {"data":[],"message":...} so the client still receives a data list and a message.
    String reponse = "ERROR: Invalid Reques type";
    logger.debug("Method called.{}", countPerIndicesDTO);

    // The resolved run replaces the DTO's trNumber before either branch uses it.
    countPerIndicesDTO.setTrNumber(Integer.parseInt(getTestRun(countPerIndicesDTO.getTrNumber() + "", null)));
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      reponse = convertTOJSON(new AlertMultiConditionReqHandler().getNewAlertCountPerVector(countPerIndicesDTO));
    } else {
      Map<String, Object> map = new HashMap<>();
      ArrayList countPerIndicesDTOs = new ArrayList<>();
      map.put("data", countPerIndicesDTOs);
      map.put("message", reponse);
      reponse = convertTOJSON(map);
    }
    return reponse;
  }

  @Path("/getNewAlertCountAtLeafNode")
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public String getNewAlertCountAtLeafNode(@Context HttpServletRequest req, @BeanParam AlertCountPerIndicesDTO countPerIndicesDTO) {

    // Resolved first because the run number becomes part of the source key built next.
    countPerIndicesDTO.setTrNumber(Integer.parseInt(getTestRun(countPerIndicesDTO.getTrNumber() + "", null)));
    if (countPerIndicesDTO.getSource() == null) {
      // The source key is the given source, or the caller's remote address when none is given,
      // followed by "_" and the run and indices level. Example: source "web", run 1234, level 2
      // gives "web_1234_2".
      countPerIndicesDTO.setSource(req.getRemoteAddr() + "_" + countPerIndicesDTO.getTrNumber() + "_" + countPerIndicesDTO.getIndicesLevel());
    } else {
      countPerIndicesDTO.setSource(countPerIndicesDTO.getSource() + "_" + countPerIndicesDTO.getTrNumber() + "_" + countPerIndicesDTO.getIndicesLevel());
    }
    logger.debug("countPerIndicesDTO: {}", countPerIndicesDTO);

    String reponse = "ERROR: Invalid Reques type";
    if (DashboardServerStartup.getAlertEngineState() == 1) {
      String monitorData = convertTOJSON(new AlertMultiConditionReqHandler().getNewAlertCountAtLeafNode(countPerIndicesDTO));
      logger.trace("monitorData: {}", monitorData);
      reponse = monitorData;
    } else {
      // Same placeholder shape as getNewAlertCountPerVector: an empty data list plus the error
      // text.
      Map<String, Object> map = new HashMap<>();
      ArrayList countPerIndicesDTOs = new ArrayList<>();
      map.put("data", countPerIndicesDTOs);
      map.put("message", reponse);
      reponse = convertTOJSON(map);
    }
    return reponse;
  }

  @Path("/getAlertValueTip")
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public String getAlertValueToolTip(@QueryParam("testRun") int trNumber, @QueryParam("reqType") int reqType, @QueryParam("alertId") long alertId, @QueryParam("isForDerivedIndices") boolean isForDerivedIndices) {
    int trNo = Integer.parseInt(getTestRun(trNumber + "", null));
    // The GET form identifies the alert by id and passes no DTO; both forms use the
    // multi-condition handler.
    return convertTOJSON(new AlertMultiConditionReqHandler().getAlertValueTip(trNo, reqType, alertId, null, isForDerivedIndices));
  }

  @Path("/getAlertValueTip")
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  public String getAlertValueToolTipForHistory(ActiveAlertsDTO activeAlertsDTO, @QueryParam("testRun") int trNumber, @QueryParam("reqType") int reqType, @QueryParam("isForDerivedIndices") boolean isForDerivedIndices) {
    int trNo = Integer.parseInt(getTestRun(trNumber + "", null));
    // The POST form passes -1 as the alert id and supplies the alert itself as an ActiveAlertsDTO
    // body instead.
    return convertTOJSON(new AlertMultiConditionReqHandler().getAlertValueTip(trNo, reqType, -1L, activeAlertsDTO, isForDerivedIndices));
  }

  /**
   * Serialization helper used by most endpoints here, relying on the shared Gson with HTML
   * escaping disabled.
   */
  private String convertTOJSON(Object dto) {
    return gson.toJson(dto);
  }

  @POST
  @Path("/downloadAlertActionHistory")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public String downloadAlertActionHistory(String jsonObj, @QueryParam("testRun") int trNum) {
    try {
      // trNum binds as 0 when absent and is resolved before it is used in the report title.
      trNum = Integer.parseInt(getTestRun(trNum + "", null));
      JSONParser parser = new JSONParser();
      // The body JSON holds data (itself JSON array text, parsed a second time), reportsType and
      // headerContent, a comma-separated header list. A missing key throws and the method returns
      // "false".
      org.json.simple.JSONObject json = (org.json.simple.JSONObject) parser.parse(jsonObj);
      String data = json.get("data").toString();
      String type = json.get("reportsType").toString();
      String headerNames = json.get("headerContent").toString();
      String fileName = "AlertActionHistoryReport";
      String title = "Alert Action History Report - Session - " + trNum;
      JSONArray dataArr = (JSONArray) parser.parse(data);
      String headerArr[] = headerNames.split(",");

      String statsRecords[][] = null;
      // One header row plus one row per record, nine columns each; for example two records give a
      // 3x9 table.
      statsRecords = new String[dataArr.size() + 1][9];
      statsRecords[0][0] = "#";
      statsRecords[0][1] = "Severity";
      statsRecords[0][2] = "Rule Name";
      statsRecords[0][3] = "Policy Name";
      statsRecords[0][4] = "Action Type";
      statsRecords[0][5] = "Action Time";
      statsRecords[0][6] = "Indices Name";
      statsRecords[0][7] = "Message";
      statsRecords[0][8] = "Description";

      for (int i = 0; i < dataArr.size(); i++) {
        JSONObject jSONObject = (JSONObject) dataArr.get(i);

        statsRecords[i + 1][0] = (i + 1) + "";
        // Columns are taken from fixed numeric keys in each record. Severity is appended to "" so
        // a missing value becomes the text "null", while a missing value for any other column
        // throws on toString.
        statsRecords[i + 1][1] = jSONObject.get("9") + "";
        statsRecords[i + 1][2] = jSONObject.get("6").toString();
        statsRecords[i + 1][3] = jSONObject.get("7").toString();
        statsRecords[i + 1][4] = jSONObject.get("8").toString();
        statsRecords[i + 1][5] = jSONObject.get("1").toString();
        statsRecords[i + 1][6] = jSONObject.get("10").toString();
        statsRecords[i + 1][7] = jSONObject.get("11").toString();
        statsRecords[i + 1][8] = jSONObject.get("12").toString();
      }
      // The report type is matched ignoring case. An unrecognised type skips generation and
      // returns the default name "AlertActionHistoryReport".
      if (type.equalsIgnoreCase("WordFile")) {
        logger.debug("coming to download word file");
        fileName = WordDoc.generateWordDoc(title, fileName, "", headerArr, "", statsRecords, statsRecords[0].length, "", null, "", (String[][]) null, 0, "", "");
        logger.debug("Word FileName: {}", fileName);
      } else if (type.equalsIgnoreCase("ExcelFile")) {
        logger.debug("coming here to download ExcelFile");
        fileName = Excel.generateExcel(title, fileName, "", headerArr, statsRecords, statsRecords[0].length, "", null, (String[][]) null, 0, "", "");
        logger.debug("Excel FileName: {}", fileName);
      } else if (type.equalsIgnoreCase("PDFFile")) {
        logger.debug("coming here to download PDFFile");
        // PDF cell alignment is a static array on PDF, replaced here with a fresh array sized to
        // the column count before each PDF is generated.
        PDF.tableCellAlignmentArray = new String[statsRecords[0].length];

        fileName = PDF.generatePDF(title, fileName, "", headerArr, "", statsRecords, statsRecords[0].length, "", null, "", (String[][]) null, 0, "", "");
        logger.debug("PDF FileName: {}", fileName);
      }
      // Returns the file name produced by the chosen generator.
      return fileName;
    } catch (Exception e) {
      logger.error("Exception in downloading:", e);
    }
    // Any exception, including malformed body JSON, returns the text "false".
    return "false";
  }

  @POST
  @Path("/eventsData")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String eventsData(EventDataReqDTO eventDataReqDTO, @QueryParam("productKey") String productKey) {
    // Passes the event request to AlertConfigMapping's static updateHistoryEvents and serializes
    // its result with the shared Gson.
    return convertTOJSON(AlertConfigMapping.updateHistoryEvents(eventDataReqDTO));
  }
}
