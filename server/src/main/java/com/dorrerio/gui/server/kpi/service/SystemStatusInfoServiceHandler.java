/*
 * Serves status and alert requests by switching on the strOperName parameter. Topology or color
 * map requests, alert tooltips, alert tables or history, and the list of replay timestamps each
 * have their own branch. Most branches build an EntityRequestHandler from the debug level and a
 * one-entry map from a data-center key to the timestamp in strTimeStamp, which has the form
 * "timestamp:dcName". Replay-mode branches instead build the handler from replayTimeStamp. Every
 * branch returns a string, and an operation name that matches no branch returns "".
 */
package com.dorrerio.gui.server.kpi.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Entity.AlertDataDTO;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.EntityFileUtils;
import pac1.Bean.Entity.EntityRequestHandler;
import pac1.Bean.KPI.bean.KPIRequestDTO;

public class SystemStatusInfoServiceHandler {
  private static final Logger logger = LogManager.getLogger(SystemStatusInfoServiceHandler.class);

  public String getData(KPIRequestDTO kpiReqDTO) {
    logger.debug("Method called");
    MultivaluedMap<String, String> paramMap = (MultivaluedMap<String, String>) kpiReqDTO.getParamHashMap();
    String serverName = paramMap.getFirst("strOperName");
    String dcTimestamp = paramMap.getFirst("strTimeStamp");
    // Parsed outside any try block, so a missing or non-numeric debug level throws to the caller.
    int entityDebugLevel = Integer.parseInt(paramMap.getFirst("strDebugLevel"));
    String strSeparator = paramMap.getFirst("strSeparator");

    String jsonResponse = "";
    if (serverName.equals("getTopologyMap") || serverName.equals("getColorMap")
        || serverName.equals("REFRESH_FROM_ALERTS")) {

      LinkedHashMap<EntityDataKey, Long> hMapDataCenterAndTimeStamp = new LinkedHashMap<EntityDataKey, Long>();
      if (dcTimestamp != null) {
        // "1700:DC1" gives timestamp 1700 and data center DC1.
        String temp[] = dcTimestamp.split(":");
        String dcName = temp[1];
        Long dcTS = Long.parseLong(temp[0]);
        EntityDataKey dc_dckey = new EntityDataKey(dcName, "Data Center");
        hMapDataCenterAndTimeStamp.put(dc_dckey, dcTS);
        EntityRequestHandler entityRequestHandler = new EntityRequestHandler(entityDebugLevel, hMapDataCenterAndTimeStamp);
        jsonResponse = entityRequestHandler.getCustomerData();
      } else {
        // Without a timestamp the handler gets a null map instead of an empty one.
        EntityRequestHandler entityRequestHandler = new EntityRequestHandler(entityDebugLevel, null);
        jsonResponse = entityRequestHandler.getCustomerData();
      }
    } else if (serverName.equals("getAlerts")) {
      String maxToolTipDepth = paramMap.getFirst("strTooltipDepth");
      String strEntityName = paramMap.getFirst("strEntityName");
      String isReplayModeStr = paramMap.getFirst("isReplayMode");
      String replayMode = paramMap.getFirst("replayTimeStamp");
      try {

        int toolTipDepth = Integer.parseInt(maxToolTipDepth);
        String childNames = "";
        String childType = "";
        String dcName = "";
        // Example with separator ",": "x>DC:DC1>Tier:T1>Server:S1" gives dcName DC1, childNames
        // "T1,S1" and childType "Tier,Server". The first segment is skipped, and each segment's
        // left part is the type and its right part the name.
        String temp[] = strEntityName.split(">");
        for (int i = 1; i < temp.length; i++) {
          String parent[] = temp[i].split(":");
          if (i == 1) {
            dcName = parent[1];
          } else if (i == 2) {
            childNames = parent[1];
            childType = parent[0];
          } else {
            childNames = childNames + strSeparator + parent[1];
            childType = childType + strSeparator + parent[0]; //adding child type for grouping.
          }
        }
        EntityDataKey dcKey = new EntityDataKey(dcName, "Data Center");
        // The timestamp stays -1 unless strTimeStamp names the same data center as the entity
        // path.
        Long dcTS = (long) -1;
        if (dcTimestamp != null) {
          String temp2[] = dcTimestamp.split(":");
          String dc = temp2[1];
          if (dcName.equals(dc)) {
            dcTS = Long.parseLong(temp2[0]);
          }
        }
        LinkedHashMap<EntityDataKey, Long> tempHMapDataCenterAndTimeStamp = new LinkedHashMap<EntityDataKey, Long>();
        tempHMapDataCenterAndTimeStamp.put(dcKey, dcTS);

        EntityRequestHandler entityRequestHandler = null;
        if (isReplayModeStr.equals("true")) {
          entityRequestHandler = new EntityRequestHandler(replayMode);
        } else {
          entityRequestHandler = new EntityRequestHandler(entityDebugLevel, tempHMapDataCenterAndTimeStamp);
        }

        AlertDataDTO alertDataDTO = entityRequestHandler.getAlerts(dcKey, childType, childNames, toolTipDepth);

        // "REFRESH" tells the caller to reload instead of showing tooltips.
        if (alertDataDTO.isNeedToRefreshGUI()) {
          jsonResponse = "REFRESH";
        } else {
          ArrayList toolTipInfoList = alertDataDTO.getToolTipInfoList();
          // HTML escaping is disabled so characters such as < and > in tooltip text are written
          // as-is.
          Gson gson = new GsonBuilder().disableHtmlEscaping().create();
          jsonResponse = gson.toJson(toolTipInfoList);
        }
      } catch (Exception e) {
        // Any parse or lookup failure returns an empty string instead of partial data.
        jsonResponse = "";
        logger.error("Exception", e);
      }
    } else if (serverName.equals("GET_ALERTS_TABLES") || serverName.equals("GET_ALERT_HISTORY_TABLE")) {
      String alertState = paramMap.getFirst("severity");
      String dcVectorName = paramMap.getFirst("strKey");
      String isReplayModeStr = paramMap.getFirst("isReplayMode");
      String replayMode = paramMap.getFirst("replayTimeStamp");
      String strAlertType = paramMap.getFirst("type");
      byte alertType = 0;
      try {
        // A missing or unparsable type falls back to 0.
        alertType = Byte.parseByte(strAlertType);
      } catch (Exception ex) {
        alertType = 0;
      }
      try {
        LinkedHashMap<EntityDataKey, Long> hMapDataCenterAndTimeStamp = new LinkedHashMap<EntityDataKey, Long>();
        if (dcTimestamp != null) {
          String temp[] = dcTimestamp.split(":");
          String dcName = temp[1];
          Long dcTS = Long.parseLong(temp[0]);
          EntityDataKey dc_dckey = new EntityDataKey(dcName, "Data Center");
          hMapDataCenterAndTimeStamp.put(dc_dckey, dcTS);
        }

        EntityRequestHandler entityRequestHandler = null;
        if (isReplayModeStr != null && isReplayModeStr.equals("true")) {
          entityRequestHandler = new EntityRequestHandler(replayMode);
        } else {
          entityRequestHandler = new EntityRequestHandler(entityDebugLevel, hMapDataCenterAndTimeStamp);
        }

        if (serverName.equalsIgnoreCase("GET_ALERTS_TABLES")) {
          jsonResponse = entityRequestHandler.getAlertsDetailsPerType(alertState, alertType);
        } else {
          // strKey must read "childType:childName:vectorName"; fewer parts throw and give "".
          String temp[] = dcVectorName.split(":");
          String childName = temp[1];
          String childType = temp[0];
          String vectorName = temp[2];
          jsonResponse = entityRequestHandler.getAlertsDetailsPerVector(vectorName, childName, childType, alertType);
        }
      } catch (Exception e) {
        jsonResponse = "";
        logger.error("Exception", e);
      }
    } else if (serverName.equals("GET_TOPOLOGY_FILTER")) {
      String startDate = paramMap.getFirst("strStartDate");
      String endDate = paramMap.getFirst("strEndDate");
      String startTime = paramMap.getFirst("strStartTime");
      String endTime = paramMap.getFirst("strEndTime");
      // instance created before the static lookup of replay time stamps
      new EntityFileUtils(4);
      ArrayList replayTimeStamps = EntityFileUtils.getReplayEntityTimeStamps(startDate, startTime, endDate, endTime);
      // A null list gives "". An empty list never enters the loop and also leaves "", while
      // ["a","b"] gives "a,b".
      if (replayTimeStamps == null) {
        jsonResponse = "";
      } else {
        // comma separated list of time stamps
        for (int i = 0; i < replayTimeStamps.size(); i++) {
          if (i == 0) {
            jsonResponse = (String) replayTimeStamps.get(i);
          } else {
            jsonResponse = jsonResponse + "," + (String) replayTimeStamps.get(i);
          }
        }
      }
    }
    // Unmatched operation names reach here with the initial "".
    return jsonResponse;
  }
}
