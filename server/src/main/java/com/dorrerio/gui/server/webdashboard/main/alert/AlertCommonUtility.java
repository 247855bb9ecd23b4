/*
 * Static helpers shared by the alert handlers. They build a sorted tier list from a test run's
 * graph metadata, fetch catalogue details, record which modules use a catalogue and write it back
 * to JSON, set logger levels for alert modules, and read a topology name from a scenario keyword.
 * For tier lists, getIndicesList calls setPatternDataDTO, which calls getGraphNamesObj; that
 * prefers the running test run's graph names and otherwise builds them from report data for the
 * run number.
 */
package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.catalogue.main.CatalogueDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.LoggerService;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueDataDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.multiConditionAlert.AlertUtility;

public class AlertCommonUtility {

  private static final Logger logger = LogManager.getLogger(AlertCommonUtility.class);

  /**
   * Never throws. Exceptions are logged, and the list held at that point is returned: empty if an
   * early step failed, unsorted if sorting failed.
   */
  public static ArrayList<String> getIndicesList(ArrayList<ArrayList<String>> selectedIndicesList, int trNumber,boolean isExcludeVector) {
    
    logger.info("Method called. selectedIndicesList :{}", selectedIndicesList);
    
    ArrayList<String> tierList = new ArrayList<String>();
    
    try {
      PatternDataDTO patternDataDTO = new PatternDataDTO();
      // Test metrics are always excluded here. Only the vector exclusion comes from the caller.
      setPatternDataDTO(patternDataDTO, true, trNumber,isExcludeVector);
      tierList = PatternUtils.getNextLevelListOnMultiSelect(selectedIndicesList, patternDataDTO);
      AlertUtility.sortData(tierList); 
    } catch (Exception e) {
      logger.error("Exception : ", e);
    }
    return tierList;
  }
  
  private static void setPatternDataDTO(PatternDataDTO patternDataDTO, boolean isExcludeTestMetric, int trNumber, boolean isExcludeVector) {
    logger.info("Method called. isExcludeTestMetric :{}, trNumber : {}", isExcludeTestMetric, trNumber);
    GraphNames gp = getGraphNamesObj(trNumber);
    PatternUtils.getMetaDataInfoHierarchicalStructure(patternDataDTO, AlertUtility.getExcludedTestMetricVectors(gp, isExcludeVector));
  }
  
  public static GraphNames getGraphNamesObj(int trNumber) {
    TestRunData trd = DashboardServerStartup.nsListener.getTestRunData(trNumber, "AlertEngine");
    // Falls back to a new ReportData for the run when there is no live test run data or it has no
    // graph names.
    if(trd != null && trd.graphNames != null) {
      return trd.graphNames;
    }
    ReportData reportData = new ReportData(trNumber);
    return reportData.createGraphNamesObj();
  }
  
  
  /**
   * get catalogue details.
   * 
   * @return catalogue details, empty list if none
   */
  public static ArrayList<CatalogueDataDTO> getArrCatalogueDetails() {
    CatalogueDataRequestHandler catalogueDataRequestHandler = new CatalogueDataRequestHandler();
    ArrayList<CatalogueDataDTO> list = catalogueDataRequestHandler.getCatalogueFullDetailForAlert(false);
    if (list == null) {
      return new ArrayList<>();
    } else {
      return list;
    }
  }
  
  /**
   * When isUsed is true, creater is recorded as a module using the catalogue; when false, its
   * entry is removed from the used-module list. The whole catalogue is then rewritten as
   * pretty-printed JSON. Each failure sets status false and a message on the DTO passed in and
   * returns false. Success returns true without touching that DTO.
   */
  public static boolean saveCatalougeInfo(boolean isUsed, String catalogueName, AlertExRuleManageDTO objAlertExRuleManageDTO, String creater) {
    logger.debug("catalogueName: {}", catalogueName);
    CatalogueDataDTO catalogueInfo = new CatalogueDataRequestHandler().getCatalogueDetailsForSpecificCatalogue(catalogueName, false);
    if (catalogueInfo == null) {
      objAlertExRuleManageDTO.setStatus(false);
      objAlertExRuleManageDTO.setMessageBuffer(new StringBuffer(catalogueName + ": Catalogue does not exist."));
      return false;
    }
    ArrayList<String> lstCatalougeUsedModule = catalogueInfo.getArrCatalougeUsedModule();
    if (isUsed) {
      catalogueInfo.setCatalougeUsedModule(creater);
    } else {
      // List.remove drops only the first equal entry and leaves the list unchanged if creater is
      // absent.
      lstCatalougeUsedModule.remove(creater);
    }

    // A catalogue named Orders is written to the work path followed by
    // /webapps/sys/catalogue/Orders.catalogue.
    String path = Config.getWorkPath() + "/webapps/sys/catalogue/" + catalogueName + ".catalogue";
    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    String data = gson.toJson(catalogueInfo);
    if(CommonUtils.writeToSpecificPath(path, data)) {
      return true;
    } else {
      objAlertExRuleManageDTO.setStatus(false);
      objAlertExRuleManageDTO.setMessageBuffer(new StringBuffer(catalogueName + ": Catalogue '" + catalogueName + "' could not be Updated"));
      return false;
    }
  }

  /**
   * This method is responsible for update logger level for debug.
   *
   * @param moduleNames logger level per module, the list index selects the module
   */
  public static void updateLoggerLevel(ArrayList<HashMap<Integer, Integer>> moduleNames) {
    logger.trace("module logs for set logger level: {}", moduleNames);
    // The list index picks the module and is also the key read from that index's map. For example,
    // [{0:3},{1:5}] sets this class's logger to 3 and the alert sender logger to 5. Each value is
    // turned into a string and parsed as a byte. Entries beyond index 3 are ignored.
    for (int i = 0; i < moduleNames.size(); i++) {
      switch (i) {
      case 0: // alert server gui
        LoggerService.updateLevel(logger.getName(), Byte.parseByte(moduleNames.get(i).get(i) + ""), true);
        break;

      case 1: // alert api
        LoggerService.updateLevel("com.dorrerio.alert.extension.api.alertsender", Byte.parseByte(moduleNames.get(i).get(i) + ""), true);
        break;

      case 2: // jfr dump api
        LoggerService.updateLevel("com.dorrerio.gui.server.multiConditionAlert.jfrdump", Byte.parseByte(moduleNames.get(i).get(i) + ""), true);
        break;

      case 3: // mail sender
        LoggerService.updateLevel("com.dorrerio.mailSender", Byte.parseByte(moduleNames.get(i).get(i) + ""), true);
        break;

      default:
        break;
      }
    }
  }
  
  
  public static String getTopologyName() {
    try {
      // Returns the second value of the HIERARCHICAL_VIEW keyword for the primary running test
      // run. Any exception, such as a keyword with fewer than two values, returns null without
      // logging.
      String[] hierarchyKeywordVals = Scenario.getKeywordValues("HIERARCHICAL_VIEW", DashboardServerStartup.nsListener.getPrimaryRunningTR());
      if (hierarchyKeywordVals == null) {
        logger.error("HIERARCHICAL_VIEW keyword is not present in scenario.");
        return null;
      }
      return hierarchyKeywordVals[1];
    }catch (Exception e) {
      return null;
    }
        
  }
  
}
