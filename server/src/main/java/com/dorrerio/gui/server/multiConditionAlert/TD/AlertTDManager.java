/*
 * Turns a fired multi-condition alert into thread-dump executors, one per target instance.
 * takeThreadDumpForGeneretedAlertRules first calls parseAndSetVarsFromActiveAlert, which collects
 * metadata-and-vector keys from satisfied conditions whose vector starts with the alert's vector
 * name. Each key is resolved through checkAndGetInstance into instance names, either the instance
 * named in the vector or the matching runtime instances of the server in the shared topology. An
 * AlertTDRequestModel filled with the dump settings and alert identity is built per key. Every
 * valid instance of every request model then gets an AlertTDExecutor with its own ActionLoggerDTO.
 * The constructor attaches an AlertTDLogger to the shared AlertTDModel passed to every executor.
 */
package com.dorrerio.gui.server.multiConditionAlert.TD;

import com.dorrerio.gui.server.Alert.TopologyDirectoryWatcher;
import com.dorrerio.gui.server.TD.AlertTDExecutor;
import com.dorrerio.gui.server.TD.AlertTDInstanceInfo;
import com.dorrerio.gui.server.TD.AlertTDLogger;
import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.gui.server.TD.AlertTDRequestModel;
import com.dorrerio.topology.bean.Instance;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertThreadDumpDTO;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;
import pac1.Bean.rptUtilsBean;

public class AlertTDManager {
  private final static Logger logger = LogManager.getLogger(AlertTDManager.class);
  
  AlertTDModel modelObj = null;


  public AlertTDManager(AlertTDModel modelObj) {
    this.modelObj = modelObj;
    // The caller's model is changed in place: its trace logger becomes one built from the model
    // itself.
    this.modelObj.setTraceLogger(new AlertTDLogger(modelObj));
  }

  /**
   * This method builds thread dump executors for the instances of the satisfied vectors of the given alert.
   * @param activeAlert
   * @param tDDTO
   * @param actionType
   * @param polActionName
   * @param policyDTO
   * @param actionObj
   * @return list of executors, or null if the request cannot be processed
   */
  public ArrayList<AlertTDExecutor> takeThreadDumpForGeneretedAlertRules(ActiveAlerts activeAlert, AlertThreadDumpDTO tDDTO, byte actionType, String polActionName, PolicyDTO policyDTO, AlertAction actionObj) {
    logger.debug("Method Called. actionType : {}, activeAlert :{}, polActionName : {}", actionType, activeAlert, polActionName);


    //Thread dump object will have metaData and  vector name :
    HashSet<AlertTDRequestModel> alertTDRequestModelSet = new HashSet();

    // Null is returned when the dump DTO is null, no usable vector was found, or parsing threw.
    if (!parseAndSetVarsFromActiveAlert(activeAlert, tDDTO, alertTDRequestModelSet, actionType)) {
      return null;
    }

    try {
      ArrayList<AlertTDExecutor> tdExector__ = new ArrayList<AlertTDExecutor>();
      for (AlertTDRequestModel alertTDRequestModel : alertTDRequestModelSet) {
        logger.trace("alertTDRequestModel: {}", Arrays.toString(alertTDRequestModel.getInstanceName()));
        for (int instanceCount = 0; instanceCount < alertTDRequestModel.getInstanceName().length; instanceCount++) {

          AlertTDInstanceInfo alertTDIObj = new AlertTDInstanceInfo();
          String instanceName = alertTDRequestModel.getInstanceName()[instanceCount];

          // Null names, blank names and "unknown" in any letter case are skipped, so the returned
          // list can be empty even though parsing succeeded.
          if (null == instanceName || "unknown".equals(instanceName.toLowerCase()) || "".equals(instanceName.trim())) {
            logger.error("Invalid Instance name provided. Not able to take thread dump.");
            continue;
          }

          alertTDIObj.setInstanceDisplayName(instanceName);

          ActionLoggerDTO logObj = new ActionLoggerDTO();
          // The second entry of the action type list is used, and the vector
          // tier<sep>server<sep>instance ties this log entry to one instance. A list shorter than
          // two throws and lands in the catch below.
          logObj.fillActionLoggerDTOMultiCondition(activeAlert, policyDTO, actionObj.getActionTypeList().get(1), alertTDRequestModel.getTierName() + RuleUtility.vectorSeperator + alertTDRequestModel.getServerName() + RuleUtility.vectorSeperator + alertTDRequestModel.getInstanceName()[instanceCount]);
          AlertTDExecutor obj = new AlertTDExecutor(alertTDRequestModel, modelObj, alertTDIObj);
          obj.setActionLogger(logObj);
          tdExector__.add(obj);
        }

      }

      return tdExector__;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      // Any exception discards every executor already built, and the caller gets null instead of a
      // partial list.
      return null;
    }
  }

  /**
   * This method will parse all required arrray from full object of rule.
   */
  private boolean parseAndSetVarsFromActiveAlert(ActiveAlerts activeAlert, AlertThreadDumpDTO tDDTO, HashSet<AlertTDRequestModel> alertTDRequestModelSet, byte actionType) {
    logger.debug("Method Called. {}", activeAlert);
    try {
      AlertTDRequestModel alertTDRequestModel;
      if (tDDTO == null) {
        logger.error("AlertThreadDumpDTO Object is null so thread dump request cannot be processed.");
        return false;
      }
      ArrayList<ConditionDTO> conditionList = activeAlert.getConditionList();

      if (conditionList != null) {
        Set<String> uniquecondVectorPrefix = new HashSet<String>();

        for (ConditionDTO conditionDto : conditionList) {

          if (conditionDto.getConditionCommonVectorMap() == null) {
            continue;
          }

          String metaDataName = conditionDto.getMetaData();

          for (Map.Entry<String, ConditonCommonVectorData> conditionCommonEntry : conditionDto.getConditionCommonVectorMap().entrySet()) {

            if (conditionCommonEntry.getValue().isSatisfied() == false) {
              continue;
            }

            //This has condition hashmap key as vector name.
            for (Map.Entry<String, ConditionPerVectorData> prefixIter : conditionCommonEntry.getValue().getPerVectorMap().entrySet()) {

              // The match is a plain prefix test on the key against the alert's vector name, and
              // both the common and the per-vector entry must be satisfied.
              if (prefixIter.getValue().isSatisfied() && prefixIter.getKey().startsWith(activeAlert.getVectorName())) {
                // Keys are metadata + ":" + vector, so the same pair from several conditions is
                // kept once.
                uniquecondVectorPrefix.add(metaDataName + ":" + prefixIter.getKey());
              } else {
                continue;
              }

            }
          }
        }

        logger.debug("uniqueCondVecSet: {}", uniquecondVectorPrefix);
        for (String condVectorPrefix : uniquecondVectorPrefix) {
          // Only the first two parts are used, so this depends on neither the metadata nor the
          // vector containing ':'.
          String conVecSplit[] = condVectorPrefix.split(":");
          String metaDataName = conVecSplit[0];
          String vectorName = conVecSplit[1];
          // Part 0 is the tier, part 1 the server and part 2, when present, the instance.
          String vectorNameArrayStr[] = vectorName.split(RuleUtility.vectorSeperator);

          //Make object of AlertTDRequestModel.
          alertTDRequestModel = new AlertTDRequestModel();

          //Validate vector name and get instance name 
          String[] instaceName = checkAndGetInstance(metaDataName, vectorNameArrayStr, alertTDRequestModel,  activeAlert.getTopologyName());
 
          // A null result means the vector could not be resolved; that key is skipped and the
          // remaining keys are still processed.
          if (null != instaceName) {
            alertTDRequestModel.setTierName(vectorNameArrayStr[0]);
            alertTDRequestModel.setServerName(vectorNameArrayStr[1]);
            alertTDRequestModel.setInstanceName(instaceName);
            setTDRequestModel(alertTDRequestModel, actionType, tDDTO, activeAlert);
            alertTDRequestModelSet.add(alertTDRequestModel);
          } else {
            instaceName = null;
            logger.error("Currently Rule: {} is not having proper vector name {} to take thread dump. so returning without taking thread dump", activeAlert.getRuleName(), vectorName);
            continue;
          }
        }
      }
      if (alertTDRequestModelSet.size() != 0) {
        return true;
      } else {
        logger.error("Currently Rule {} is not having proper vector name to take thread dump. so returning without taking thread dump", activeAlert.getRuleName());
        return false;
      }
    } catch (Exception e) {
      logger.info("Error in parsing: ", e);
    }
    return false;
  }

  /**
   * Copies sample count, interval and timeout from the DTO, and the topology, rule, alert ID and
   * test run from the alert.
   */
  private void setTDRequestModel(AlertTDRequestModel alertTDRequestModel, byte actionType, AlertThreadDumpDTO tDDTO, ActiveAlerts activeAlert) {
    alertTDRequestModel.setActionRequestType(actionType);
    alertTDRequestModel.setNoOfSamples(tDDTO.getNumExecute());
    alertTDRequestModel.setSampleInterval(tDDTO.getInterval());
    alertTDRequestModel.setTimeout(tDDTO.getTimeout());
    alertTDRequestModel.setTopologyName(activeAlert.getTopologyName());
    alertTDRequestModel.setRuleName(activeAlert.getRuleName());
    alertTDRequestModel.setAlertID(activeAlert.getAlertID());
    String testRun = "";
    try {
      // If the conversion throws, the test run stays "".
      testRun = Integer.toString(activeAlert.getTestRun());
    } catch (Exception e) {
      logger.error("Error in parsing Test Run number", e);
    }
    alertTDRequestModel.setTestRun(testRun);
  }

  /**
   * Searches the static TopologyDirectoryWatcher topology, not one chosen by topologyName, which
   * is only logged; metaDataArray is also only logged. It returns display names, in map order, of
   * instances whose decoded type is JAVA, DOTNET, NODEJS or PHP (ignoring case) on servers in tier
   * vectorNameArray[0] with display name vectorNameArray[1]. It returns an empty array when none
   * match and null on exception.
   */
  private synchronized String[] getInstancesFromTopology(String[] metaDataArray, String[] vectorNameArray, String topologyName) {
    try {
      logger.info("Method Called metaData : {}, vectorName : {}, topologyName :{}", rptUtilsBean.strArrayToStr(metaDataArray, RuleUtility.vectorSeperator), rptUtilsBean.strArrayToStr(vectorNameArray, RuleUtility.vectorSeperator), topologyName);

      ArrayList<String> instancesList = new ArrayList();

      for (Tier tierObj : TopologyDirectoryWatcher.topologyDTO.getTierHashMap().values()) {
        if (tierObj.getTierName().equals(vectorNameArray[0])) {
          logger.debug("Tier Found in topology - {}", tierObj.getTierName());
          for (Server serverObj : tierObj.getServerMap().values()) {
            if (serverObj.getServerDisplayName().equals(vectorNameArray[1])) {
              logger.debug("Server found in topology - {}", serverObj.getServerDisplayName());
              LinkedHashMap<String, Instance> instanceMap = serverObj.getInstanceMap();

              if (instanceMap == null) {
                logger.debug("There is no instance available for Server '{},' in topology -{}", serverObj.getServerDisplayName(), topologyName);
                // A server without an instance map is skipped, and the search goes on with the
                // tier's other servers.
                continue;
              }

              for (Instance instObj : instanceMap.values()) {
                if ("JAVA".equalsIgnoreCase(TopologyUtils.getInstanceDisplayTypeByBitMask(instObj.getInstanceType())) || TopologyUtils.getInstanceDisplayTypeByBitMask(instObj.getInstanceType()).equalsIgnoreCase("DOTNET") || TopologyUtils.getInstanceDisplayTypeByBitMask(instObj.getInstanceType()).equalsIgnoreCase("NODEJS") 
                         || TopologyUtils.getInstanceDisplayTypeByBitMask(instObj.getInstanceType()).equalsIgnoreCase("PHP")) {
                  instancesList.add(instObj.getInstanceDisplayName());
                }
                logger.trace("Instance type is not JAVA TYPE So Skipping instance : {}", instObj.getInstanceDisplayName());
              }
            }
          }
        }
      }
      String[] instancesArray = new String[instancesList.size()];
      for (int i = 0; i < instancesList.size(); i++) {
        instancesArray[i] = instancesList.get(i);
      }
      logger.info("Instances Array : {}", instancesList);
      return instancesArray;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    logger.error("Bug: Invalid Args metaData : {}, vectorName : {}", rptUtilsBean.strArrayToStr(metaDataArray, RuleUtility.vectorSeperator), rptUtilsBean.strArrayToStr(vectorNameArray, RuleUtility.vectorSeperator));
    return null;
  }

  /**
   * Splits the metadata on the separator; it must start with "tier" and have at least two levels.
   * Tier<sep>Server reads the instances from the topology. Tier<sep>Server<sep>Instance returns a
   * one-element array holding vector part 2. Any other third level also reads from the topology.
   * In every case the instance key is tier<sep>server. Null means invalid arguments or an
   * exception, such as a vector with fewer parts than needed.
   */
  public String[] checkAndGetInstance(String metaDataName, String vectorNameArray[], AlertTDRequestModel alertTDRequestModel,  String topologyName) {
    String instance[] = new String[1];
    try {
      logger.info("Method Called metaData : {}, vectorName : {}", metaDataName, rptUtilsBean.strArrayToStr(vectorNameArray, RuleUtility.vectorSeperator));

      /**
       * Here we have to check following case :<br>
       * 1.> Tier>Server>instance Nothing to do <br>
       * 2.> Tier>Server we need to get instances of server from topolgoy<br>
       */

      if (metaDataName == null || vectorNameArray == null || vectorNameArray.length == 0) {
        logger.error("Bug: Invalid Args - metaData : {}, vectorName : {}", metaDataName, rptUtilsBean.strArrayToStr(vectorNameArray, RuleUtility.vectorSeperator));
        return null;
      }

      String metaDataArray[] = rptUtilsBean.strToArrayData(metaDataName, RuleUtility.vectorSeperator);

      if ("tier".equalsIgnoreCase(metaDataArray[0]) == false || metaDataArray.length < 2) {
        logger.error("Bug: Invalid Args - metaData : {}, vectorName:{} ", metaDataName, rptUtilsBean.strArrayToStr(vectorNameArray, RuleUtility.vectorSeperator));
        return null;
      }

      if (metaDataArray.length == 2) {
        logger.info("Only tier>server are given: {}>{}", vectorNameArray[0], vectorNameArray[1]);
        alertTDRequestModel.setInstanceKey(vectorNameArray[0] + RuleUtility.vectorSeperator + vectorNameArray[1]);
        return getInstancesFromTopology(metaDataArray, vectorNameArray, topologyName);
      } else if ("instance".equalsIgnoreCase(metaDataArray[2])) {
        logger.info("Instance exists in given vector: {}", vectorNameArray[2]);
        alertTDRequestModel.setInstanceKey(vectorNameArray[0] + RuleUtility.vectorSeperator + vectorNameArray[1]);
        instance[0] = vectorNameArray[2];
        return instance;
      } else {
        alertTDRequestModel.setInstanceKey(vectorNameArray[0] + RuleUtility.vectorSeperator + vectorNameArray[1]);
        return getInstancesFromTopology(metaDataArray, vectorNameArray, topologyName);
      }
    } catch (Exception ex) {
      logger.error("Exception - ", ex);
    }
    return null;
  }
}
