package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.alert.DownloadAlertDTO;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunDataType;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertExInfo;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;
import pac1.Bean.rptUtilsBean;

public class AlertMultiConditionReqHandler 
{
  private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);
 

  /**
   * Inner, non-static class, so creating one needs an enclosing AlertMultiConditionReqHandler
   * instance. timeWindow starts at 0 and the key list starts empty.
   */
  public class ObjectForGUKDtoAndTimeWindow 
  {

    ArrayList<GraphUniqueKeyDTO> listOfGUKDto = new ArrayList<>();
    int timeWindow = 0;

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ObjectForGUKDtoAndTimeWindow [listOfGUKDto=");
      builder.append(listOfGUKDto);
      builder.append(", timeWindow=");
      builder.append(timeWindow);
      builder.append("]");
      return builder.toString();
    }

    public ArrayList<GraphUniqueKeyDTO> getListOfGUKDto() {
      return listOfGUKDto;
    }

    public void setListOfGUKDto(ArrayList<GraphUniqueKeyDTO> listOfGUKDto) {
      this.listOfGUKDto = listOfGUKDto;
    }

    public int getTimeWindow() {
      return timeWindow;
    }

    public void setTimeWindow(int timeWindow) {
      this.timeWindow = timeWindow;
    }   
  } 
  
  /**
   * Returns at most numAlert active alerts of the chosen type, highest severity first. Any failure
   * is logged and yields an empty list.
   */
  public ArrayList<ActiveAlertsDTO> getTopNumAlerts(int trNum, int numAlert,  String clientConnectionKey, String alertType) 
  {
    logger.debug("Method called. trNum :{}, numAlert : {}, clientConnectionKey : {}, alertType : {}", trNum, numAlert, clientConnectionKey, alertType);

    ArrayList<ActiveAlertsDTO> activeAlertDataDTOList = new ArrayList<>();

    try 
    {
      // A negative numAlert makes this capacity throw IllegalArgumentException. The catch then
      // returns an empty list. numAlert 0 also yields an empty list.
      ArrayList<ActiveAlerts> activeAlertList = new ArrayList<ActiveAlerts>(numAlert);

      // Created array for higher severity
      ArrayList<ActiveAlerts> arrHighSeverity = new ArrayList<ActiveAlerts>();
      // Created array for medium severity
      ArrayList<ActiveAlerts> arrMediumSeverity = new ArrayList<ActiveAlerts>();
      // Created array for low severity
      ArrayList<ActiveAlerts> arrLowSeverity = new ArrayList<ActiveAlerts>();

      AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo();
      // getTopNumAlerts passes false here, while forceClear passes true.
      alertExInfo = alertExInfo.copyAlertExInfo(false);

      // An alertType other than all, capacity or behavior leaves all three buckets empty, and the
      // result is an empty list. A null alertType throws here and is caught the same way.
      if(alertType.equalsIgnoreCase("all")) // all : both behavioral and capacity
      {
        // adding to high severity or medium severity or to low severity
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
        {
          // Only severities 3, 2 and 1 are kept. Any other severity value is dropped from the
          // result.
          if (activeAlerts.getSeverity() == 3)
            arrHighSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 2)
            arrMediumSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 1)
            arrLowSeverity.add(activeAlerts);

        }
        
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
        {
          if (activeAlerts.getSeverity() == 3)
            arrHighSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 2)
            arrMediumSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 1)
            arrLowSeverity.add(activeAlerts);
        }
      }
      else if(alertType.equalsIgnoreCase("capacity")) // capacity
      {
        // adding to high severity or medium severity or to low severity
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
        {
          if (activeAlerts.getSeverity() == 3)
            arrHighSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 2)
            arrMediumSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 1)
            arrLowSeverity.add(activeAlerts);
        }
      }
      else if(alertType.equalsIgnoreCase("behavior")) // behavioral
      {
        // adding to high severity or medium severity or to low severity
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
        {
          if (activeAlerts.getSeverity() == 3)
            arrHighSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 2)
            arrMediumSeverity.add(activeAlerts);
          else if (activeAlerts.getSeverity() == 1)
            arrLowSeverity.add(activeAlerts);
        }
      }
      
      // Sorting reverse order of alert alertTimeLong to show latest alert first 
      Collections.sort(arrHighSeverity, new Comparator<ActiveAlerts>() {
        @Override
        public int compare(ActiveAlerts o1, ActiveAlerts o2) {
          // Long.compare with the arguments swapped gives descending time order without the
          // overflow a subtraction could cause.
          return Long.compare(o2.getAlertTimeLong(), o1.getAlertTimeLong());
        }
      });
      
      Collections.sort(arrMediumSeverity, new Comparator<ActiveAlerts>() {
        @Override
        public int compare(ActiveAlerts o1, ActiveAlerts o2) {
          return Long.compare(o2.getAlertTimeLong(), o1.getAlertTimeLong());
        }
      });
      
      Collections.sort(arrLowSeverity, new Comparator<ActiveAlerts>() {
        @Override
        public int compare(ActiveAlerts o1, ActiveAlerts o2) {
          return Long.compare(o2.getAlertTimeLong(), o1.getAlertTimeLong());
        }
      });
      
      // Fills up to numAlert slots by severity: high first, then medium, then low, each newest
      // first. For example, numAlert 5 with 2 high, 1 medium and 4 low gives 2 high, 1 medium and
      // the 2 newest low.
      if (arrHighSeverity.size() >= numAlert) // If num of High Severity alerts more than number of alerts we want to fetch
      {
        for (int i = 0; i < numAlert; i++)
        {
          activeAlertList.add(arrHighSeverity.get(i));
        }
      }
      else //if HighSeverity alerts are less then number of alerts we want to fetch
      {
        int hiSeveritySize = arrHighSeverity.size();
        int mediumSeveritySize = arrMediumSeverity.size();

        if ((hiSeveritySize + mediumSeveritySize) >= numAlert)
        {
          for (int i = 0; i < numAlert; i++) 
          { 
            if (i < hiSeveritySize) 
            {
              activeAlertList.add(arrHighSeverity.get(i));
            } 
            else
            {
              activeAlertList.add(arrMediumSeverity.get(i - hiSeveritySize));
            }
          }
        }   
        else
        {
          int totalSizeHigh_Medium = hiSeveritySize + mediumSeveritySize;

          for (int i = 0; i < numAlert; i++) 
          { 
            if (i < hiSeveritySize) 
            {
              activeAlertList.add(arrHighSeverity.get(i));
            } 
            else if (i < totalSizeHigh_Medium) 
            {
              activeAlertList.add(arrMediumSeverity.get(i - hiSeveritySize));
            } 
            else if (i < totalSizeHigh_Medium + arrLowSeverity.size()) //If Low severtity alerts is more than i
            {
              activeAlertList.add(arrLowSeverity.get(i - totalSizeHigh_Medium));
            }
          }
        } 
      } 
      
      logger.debug("Total alerts : {}", activeAlertList.size());
      
      setActiveAlertIntoArrActiveAlertsDTO(activeAlertDataDTOList, activeAlertList, (byte)4);
      
    } 
    catch (Exception e) 
    {
      logger.error("Exception -", e);
    }
    return activeAlertDataDTOList;
  }
  
  /**
   * Force clears the listed alerts and writes one audit entry naming them. Returns false when no
   * ids are given or on any exception, and otherwise whatever forceClearAlerts returns.
   */
  public boolean forceClear(String ipAddress,int trNum,String clientConnectionKey,long[] alertIds,String alertType ,String user)
  {
    logger.debug("Method called. trNum :{}, clientConnectionKey : {}, alertIds : {}, alertTypr : {}, user : {}", trNum, clientConnectionKey, alertIds, alertType, user);
    
    boolean isForceCleared = false;
    
    ArrayList<ActiveAlerts> activeAlert = new ArrayList<>();
    StringBuilder stringBuilder = null;
    String ruleName = null;

    // caType is 2 for all, 0 for capacity and 1 for behavior. An unknown alertType keeps 2 and
    // matches nothing.
    int caType = 2;
    try
    {
      if (alertIds == null || alertIds.length == 0)
      {
        logger.error("Alert Ids is not provided for force clear.");
        return false;
      }
      
      int intAlertIds[] = new int[alertIds.length];
      for(int j = 0; j < alertIds.length ; j++)
      {
        // Ids are matched as int. The cast keeps only the low 32 bits of each long, so an id is
        // compared by that truncated value.
        intAlertIds[j] = (int) alertIds[j];
      }
      
      AlertExInfo alertExInfo = DashboardServerStartup.mcAlertEngine.getAlertExInfo();
      alertExInfo = alertExInfo.copyAlertExInfo(true);

      if(alertType.equalsIgnoreCase("all")) // all : both behavioral and capacity
      {
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
        {
          for(int alertId : intAlertIds)
          {
            if(activeAlerts.getAlertID() == alertId) // match
            {
              ruleName = "";
              activeAlert.add( activeAlerts);
              // The rule name comes from one of three places. A ruleId of -2 uses the name stored
              // on the alert. A ruleId of 0 or more with category 0 uses the alert rule lookup.
              // Every other case uses the prediction config keyed by the ruleId. Only the lookups
              // append "_".
              if (activeAlerts.getRuleId() != -2)
              {
                if (activeAlerts.getRuleId() >= 0 && activeAlerts.getRuleCategory() == 0)
                  ruleName = DashboardServerStartup.mcAlertEngine.getAlertRuleById(activeAlerts.getRuleId()).getName() + "_";
                else
                  ruleName = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().get(activeAlerts.getRuleId()).getName() + "_";
             } 
             else
             {
                ruleName = activeAlerts.getRuleName();
             }
      
             if(stringBuilder == null) 
             {
               stringBuilder = new StringBuilder(); // Creating a new StringBuilder object
               // The first match opens the quote. The result reads, for example: Active Alert
               // "R_v1_90_t1, R_v2_95_t2" is cleared forcefully.
               stringBuilder.append("Active Alert ").append("\"").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
             } 
             else 
             {
               stringBuilder.append(", ").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
             } 
             // Each active alert is added at most once, even when alertIds repeats its id.
             break; // break from alertIds loop
            }
          }
        } 

        for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
        {
          for(int alertId : intAlertIds)
          {
            if(activeAlerts.getAlertID() == alertId)
            {
              ruleName = "";
              activeAlert.add(activeAlerts);
              // Behavioural alerts have no prediction branch. Any negative ruleId uses the name
              // stored on the alert.
              if (activeAlerts.getRuleId() >= 0)
                ruleName = DashboardServerStartup.mcAlertEngine.getAlertRuleById(activeAlerts.getRuleId()).getName() + "_";
              else
                ruleName = activeAlerts.getRuleName();
              
              if(stringBuilder == null) // if its null then create a new object
              {
                stringBuilder = new StringBuilder(); // Creating a new StringBuilder object
                stringBuilder.append("Active Alert ").append("\"").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
              } 
              else // otherwise append to it
              {
                stringBuilder.append(", ").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
              } 
              break;
            }
          }
        } 
        caType = 2;
      }
      else if(alertType.equalsIgnoreCase("capacity")) // capacity
      {
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveCapacityAlerts())
        {
          for(int alertId : intAlertIds)
          {
            if(activeAlerts.getAlertID() == alertId)
            {
                ruleName = "";
                activeAlert.add(activeAlerts);
                if (activeAlerts.getRuleId() != -2)
                {
                  if (activeAlerts.getRuleId() >= 0 && activeAlerts.getRuleCategory() == 0)
                    ruleName = DashboardServerStartup.mcAlertEngine.getAlertRuleById(activeAlerts.getRuleId()).getName() + "_";
                  else
                    ruleName = DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().get(activeAlerts.getRuleId()).getName() + "_";
                } 
                else
                {
                  ruleName = activeAlerts.getRuleName();
                }
      
                if (stringBuilder == null) 
                {
                  stringBuilder = new StringBuilder(); // Creating a new StringBuilder object
                  stringBuilder.append("Active Alert ").append("\"").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
                } 
                else 
                {
                  stringBuilder.append(", ").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
                } 
                break;
              }
            }
          }
          caType = 0;
      }
      else if(alertType.equalsIgnoreCase("behavior")) // behavioral
      {
        for(ActiveAlerts activeAlerts : alertExInfo.getActiveBehaviouralAlerts())
        {
          for(int alertId : intAlertIds)
          {
            if(activeAlerts.getAlertID() == alertId)
            {
              ruleName = "";
              activeAlert.add(activeAlerts);
              if (activeAlerts.getRuleId() >= 0)
                ruleName = DashboardServerStartup.mcAlertEngine.getAlertRuleById(activeAlerts.getRuleId()).getName() + "_";
              else
                ruleName = activeAlerts.getRuleName();
      
              if(stringBuilder == null) // if its null then create a new object
              {
                stringBuilder = new StringBuilder(); // Creating a new StringBuilder object
                stringBuilder.append("Active Alert ").append("\"").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
              } 
              else
              {
                stringBuilder.append(", ").append(ruleName).append(activeAlerts.getVectorName()).append("_").append(activeAlerts.getAlertGenValue()).append("_").append(activeAlerts.getAlertTime());
              } 
              break;
            }
          }
        }
        caType = 1;
      }
      
      // Closes the quote opened with the first matched alert.
      if (stringBuilder != null) 
        stringBuilder.append("\"").append(" is cleared forcefully.");

      // Called even when no alert matched, in which case the list passed is empty.
      isForceCleared = DashboardServerStartup.mcAlertEngine.forceClearAlerts(activeAlert,caType, user);

     // The audit entry is written only when at least one alert matched. It is written whatever
     // forceClearAlerts returned.
     if(stringBuilder != null) // log activity here
     {
       CavAuditLogger.log(3, user, ipAddress, rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Active Alert"), ActivityName.ACTIVE_ALERT_CLEARED.getActivityName(), stringBuilder.toString());
     }
    } 
    catch (Exception e)
    {
      logger.error("Exception - ", e);
    } 

    return isForceCleared;
  }
  
  public String downloadAlertReport(DownloadAlertDTO downloadAlertDTO) 
  {
    String fileName = "";
    
    try 
    {
      AlertRuleRequestHandler obj = new AlertRuleRequestHandler();

      // An empty string goes in as the starting file name. The same empty string is returned if
      // the call throws.
      fileName = obj.downloadAlertReport(downloadAlertDTO, fileName);
      
    } 
    catch (Exception e) 
    {
      logger.error("Exception - ", e);
    }
    return fileName;
  }
  
  /**
   * Builds a panelData array for the active alert stats report from the test run's graph keys.
   * Every failure path returns the object as built so far.
   */
  public JSONObject getDTOForActiveAlertStatsReport(int testRunNum, String clientConnectionKey)
  {
    logger.info("method called. testRunNum : {}, clientConnectionKey : {}", testRunNum, clientConnectionKey);

    JSONObject panelsDTO = new JSONObject();
  
    try
    {
      Map<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> arrGraphUniqueKeyDTOList = getGraphUniqueKeyDTOLIst(testRunNum);
      WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();

      // A null or empty map returns an object with no panelData key.
      if(arrGraphUniqueKeyDTOList == null)
      {
        logger.error("arrGraphUniqueKeyDTOList is not available.");
        return panelsDTO;
      }
      
      if(arrGraphUniqueKeyDTOList.size() == 0)
      {
        logger.error("arrGraphUniqueKeyDTOList is not available.");
        return panelsDTO;
      }      

      ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeys = new ArrayList<>();
      
      // Flattens both map levels into one key list. The timeWindow of each entry is not used here.
      for (Map.Entry<Long, Map<Long, ObjectForGUKDtoAndTimeWindow>> inptMapGUKDtoGroupID : arrGraphUniqueKeyDTOList.entrySet()) 
      {
        Map<Long, ObjectForGUKDtoAndTimeWindow> inptMapGUKDtoGraphID = inptMapGUKDtoGroupID.getValue();
        for(Map.Entry<Long, ObjectForGUKDtoAndTimeWindow> tempMap : inptMapGUKDtoGraphID.entrySet())
        {
          arrGraphUniqueKeys.addAll(tempMap.getValue().getListOfGUKDto());
        }
      } 
      JSONArray panelDataDTOArrayObj = new JSONArray();
      FavoriteJsonDTO favoriteJsonDTO = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey).getFavoriteJsonDTO();
      String viewBy, graphTime;
      graphTime = favoriteJsonDTO.getGraphTime();
      viewBy = favoriteJsonDTO.getViewBy();
      
      // "auto" is sent on as -1. A null or non-numeric viewBy makes parseInt throw, and the caught
      // exception leaves panelsDTO empty.
      if (viewBy != null && viewBy.equalsIgnoreCase("auto"))
        viewBy = "-1";
        
      TestRunDataType testRunDataType = getTestRunDataType(graphTime, Integer.parseInt(viewBy));
      
      WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
      GraphNames graphNames = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, testRunDataType, testRunNum, arrGraphUniqueKeys, null).getGraphNamesObj();
      
      if(graphNames == null)
      {
        logger.error("graphNames is not available.");
        return panelsDTO;
      }

      // Builds one panel per key, and each panel holds exactly one graph.
      for (int indx = 0; indx < arrGraphUniqueKeys.size(); indx++)
      {
        JSONObject panelDataDTOObj = new JSONObject();
        JSONObject panelGraphs = new JSONObject();

        JSONArray panelDataDTOArrayObj1 = new JSONArray();
        GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeys.get(indx);

        // A null key returns at once. panelData is not yet put, so the caller gets an empty object
        // and loses any panels already built.
        if(graphUniqueKeyDTO == null)
        {
          logger.error("arrGraphUniqueKeyis not null.");
          return panelsDTO;
        }
        
        String captionName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
         
        logger.debug("panele caption: {}", captionName );
        
        panelDataDTOObj.put("panelCaption", captionName);
        
        // The gGV format is groupId-graphId-vectorName. For example, groupId 10, graphId 3 and
        // vector All give "10-3-All".
        String gGV = graphUniqueKeyDTO.getGroupId() + "-" + graphUniqueKeyDTO.getGraphId() + "-" + graphUniqueKeyDTO.getVectorName();
        logger.trace("ggv: {}", gGV);
        panelGraphs.put("gGV", gGV);
        panelDataDTOArrayObj1.add(panelGraphs);
        panelDataDTOObj.put("panelGraphs", panelDataDTOArrayObj1);
        panelDataDTOArrayObj.add(panelDataDTOObj);
      }
      panelsDTO.put("panelData", panelDataDTOArrayObj);
      
    }
    catch(Exception e)
    {
      logger.error("Exception: ", e);
    }
    
    return panelsDTO;
  }
  
  /**
   * Collects the current time, time zone, test run start and all rule names into one map for the
   * client.
   */
  public HashMap<String, Object> getTimeZoneAndRuleNames(int testRunNum)
  {
    HashMap<String, Object> hmTimeZoneAndRuleName = new HashMap<>();
    try
    {
      // time and timeZone come from two separate Calendar instances in the server's default time
      // zone.
      hmTimeZoneAndRuleName.put("time", Calendar.getInstance().getTimeInMillis());
      hmTimeZoneAndRuleName.put("timeZone", Calendar.getInstance().getTimeZone().getID());
      
      CommonUtils commonUtils = new CommonUtils();
      long testRunStartTS = commonUtils.getStartTimeForTestRun(testRunNum, null);
      hmTimeZoneAndRuleName.put("firstPartitionTS", testRunStartTS);
      
      // trDuration is present only when the product name is NS. Other products get time, timeZone,
      // firstPartitionTS and rules only.
      if(RuleUtility.getProductName().equals("NS"))
      {
        long trDurationInSec =  commonUtils.getTestRunDuration(testRunNum, commonUtils.getTestRunPartitionType(testRunNum, null), null);
	
        String formattedTime = ExecutionDateTime.convertTimeToFormattedString(trDurationInSec, ":");
          
        hmTimeZoneAndRuleName.put("trDuration", formattedTime);
      }
  
      ArrayList<String> ruleNames =  AlertUtility.getRuleNames(DashboardServerStartup.mcAlertEngine.getCopyArrAlertRule());
      // Prediction rule names are appended after the alert rule names. Null configs are skipped.
      if (DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj() != null && DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig() != null)
      {
        for (Map.Entry<Integer, PredictionConfig> entry : DashboardServerStartup.mcAlertEngine.getPredictionAlertingObj().getPredictionConfig().entrySet()) 
        {
          if(entry.getValue() != null) 
            ruleNames.add(entry.getValue().getName());
        }
      }
      
      hmTimeZoneAndRuleName.put("rules", ruleNames);
    }
    catch(Exception e)
    {
      logger.error("Exception - ", e);
    }
    
    return hmTimeZoneAndRuleName;
  }

}
