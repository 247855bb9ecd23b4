/*
 * Turns an active alert that carries a thread-dump action into AlertTDExecutor tasks, one for each
 * target instance. takeThreadDumpForGeneretedAlertRules calls parseAndSetVarsFromRuleObject to
 * fill a request model from the alert's vector name and metadata. That method calls
 * checkAndGetInstance, which either takes the instance named in the vector or gathers the JAVA,
 * DOTNET, NODEJS and PHP instances of the named server from topology. Topology is cached in a map
 * obtained from AlertTDModel. A single ThreadDumpRules object, passed to every task, keeps
 * AlertTDInstanceInfo entries keyed by policy action, tier, server and instance, so a repeated
 * alert for the same instance reuses the same state.
 */
package com.dorrerio.gui.server.TD;

import com.dorrerio.topology.bean.Instance;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;
import com.dorrerio.topology.bean.TopologyUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertThreadDumpDTO;
import pac1.Bean.rptUtilsBean;

public class AlertTDManager
{
 
  private String className = "AlertTDManager";
  AlertTDModel modelObj = null;
  AlertTDLogger loggerObj = null;
  /**
   * One rules object is shared by every executor that this manager creates. Its map and total
   * count are therefore common to all of them.
   */
  ThreadDumpRules threadDumpRules = null;
  
  /**
   * The logger is created and set on the model here. Every other method uses loggerObj and
   * modelObj.getTraceLogger(), so construction has to complete before anything else is called.
   */
  public AlertTDManager(AlertTDModel anAlertTDModelObj)
  {
    modelObj = anAlertTDModelObj;
    threadDumpRules = new ThreadDumpRules();
    handleTraceLogger();
  }

  // Initialise the logger object
  private void handleTraceLogger ()
  {
    loggerObj = new AlertTDLogger (modelObj);
    modelObj.setTraceLogger(loggerObj);
  }
  
  /**
   * After this, the next alert for any instance is treated as a new thread-dump request with fresh
   * AlertTDInstanceInfo state.
   */
  public void clearTDMap ()
  {
    threadDumpRules.getMapTDInfo().clear();
    threadDumpRules.setTotalTDCount(0);
  }
  
  /**
   * Generate the requests for taking thread dumps and return
   * one task per instance, or null on failure.
   * 
   * @param aActiveAlertsObj
   * @param aAlertThreadDumpObj
   * @param anActionRequestType
   * @param aPolActionName
   * @param aAlertPolicyObj
   * @param aAlertActionObj
   * @return
   */
  public ArrayList<AlertTDExecutor> takeThreadDumpForGeneretedAlertRules(ActiveAlerts aActiveAlertsObj, AlertThreadDumpDTO aAlertThreadDumpObj, byte anActionRequestType, String aPolActionName, AlertPolicy aAlertPolicyObj, AlertAction aAlertActionObj)
  {
    if(modelObj.getTraceLevel() > 1)
      loggerObj.debug(className, "takeThreadDumpForGeneretedAlertRules", "", "", "Method Called. "+aActiveAlertsObj+", polActionName = "+aPolActionName); 
    
    // This one request object is passed to every task built in this call, so all tasks share the
    // same tier, server, samples and rule data.
    AlertTDRequestModel tdRequestObj = new AlertTDRequestModel();

    // setting request for taking thread dump
    if(!parseAndSetVarsFromRuleObject(aActiveAlertsObj, aAlertThreadDumpObj, tdRequestObj, anActionRequestType))
    {
      // Null means parsing failed. An empty list is possible too, when topology yields no
      // instances or every instance name is invalid.
      return null;
    }
    
    ArrayList<AlertTDExecutor> threadDumpTaskList = null;
    try
    {
    
      threadDumpTaskList = new ArrayList<AlertTDExecutor>();
      for(int i = 0; i < tdRequestObj.getInstanceName().length; i++)
      {
        // Check if any previous threaddump was given against same rule
        String tierServerInstance = aPolActionName + modelObj.getVecSeparator() + aActiveAlertsObj.getTier()
                                    + modelObj.getVecSeparator() + aActiveAlertsObj.getServer() + modelObj.getVecSeparator()
                                    + tdRequestObj.getInstanceName()[i];
        
        AlertTDInstanceInfo tdInstanceInfoObj = threadDumpRules.getMapTDInfo().get(tierServerInstance);
        // Only new entries have their name validated. An existing entry is reused, keeping its
        // dump count and its nextThreadDumpTime.
        if(null == tdInstanceInfoObj) // This is new Threaddump request
        {
          tdInstanceInfoObj = new AlertTDInstanceInfo ();
          
          String instanceDispName = tdRequestObj.getInstanceName()[i];
          // Names that are null, "unknown" in any letter case, or blank are skipped with no map
          // entry and no task. The null check comes first, so toLowerCase is never called on null.
          if(null == instanceDispName ||
                  "unknown".equals(instanceDispName.toLowerCase()) ||
                  "".equals(instanceDispName.trim())) {
            if(modelObj.getTraceLevel() > 1)
              loggerObj.error(className, "takeThreadDumpForGeneratedAlertRules", "", "", "Invalid Instance name provided. Not able to take thread dump.");
            continue;
          }
          
          tdInstanceInfoObj.setInstanceDisplayName(instanceDispName);
          // The entry is stored before the task is built, so later alerts for the same key find
          // it.
          threadDumpRules.getMapTDInfo().put(tierServerInstance, tdInstanceInfoObj);
        }
        // Fill action logger DTO to be used later
        ActionLoggerDTO actLoggerDTO = new ActionLoggerDTO();
        // The map key is passed to fillActionLoggerDTO together with the alert, policy and action
        // objects.
        actLoggerDTO.fillActionLoggerDTO(aActiveAlertsObj, aAlertPolicyObj, aAlertActionObj, tierServerInstance);
        
        // Create task for taking thread dump
        AlertTDExecutor threadDumpTaskObj = new AlertTDExecutor (tdRequestObj, modelObj, tdInstanceInfoObj, threadDumpRules);
        threadDumpTaskObj.setActionLogger(actLoggerDTO);
        // Collect the task for the caller
        threadDumpTaskList.add(threadDumpTaskObj);
      }
      
    }
    catch (Exception e) 
    {
      // An exception discards every task built so far and returns null. Map entries added earlier
      // in the loop stay in the map.
      loggerObj.exception(className, "takeThreadDumpForGeneratedAlertRules", "", "", "Exception - ", e);
      return null;
    }
    
    return threadDumpTaskList;
  }
  
  /**
   * Parse data from the alert and thread dump objects and set it in the request model.
   * 
   */
  private boolean parseAndSetVarsFromRuleObject(ActiveAlerts aActiveAlertsObj, AlertThreadDumpDTO aAlertThreadDumpObj, AlertTDRequestModel aTDReqModelObj, byte anActionRequestType)
  {
    if(modelObj.getTraceLevel() > 1)
      loggerObj.debug(className, "parseAndSetVarsFromRuleObject", "", "", "Method Called. "+aActiveAlertsObj);
    
    try
    {
      if(null == aAlertThreadDumpObj) {
        loggerObj.error(className, "parseAndSetVarsFromRuleObject", "", "", "AlertThreadDumpDTO Object is null so thread dump request cannot be processed.");
        return false;
      }
      
      int numExecute = aAlertThreadDumpObj.getNumExecute();
      long interval = aAlertThreadDumpObj.getInterval();
      
      // String.split treats the separator as a regular expression.
      String[] vectorName = aActiveAlertsObj.getVectorName().split(modelObj.getVecSeparator());
      
      String [] thdInstance = null; 
      if((thdInstance = checkAndGetInstance(aActiveAlertsObj.getMetaData(), vectorName, aTDReqModelObj, aActiveAlertsObj.getTopologyName())) == null)
      {
        loggerObj.error(className, "parseAndSetVarsFromRuleObject", "", "", "Currently Rule : "+aActiveAlertsObj.getRuleName()+" is not having proper vector name ["+aActiveAlertsObj.getVectorName()+"] to take thread dump. so returning without taking thread dump");
        return false;
      }
      // A non-null result from checkAndGetInstance means the vector had at least two parts. With
      // fewer parts, the vectorNameArr[1] access inside that method throws, and its catch returns
      // null.
      aTDReqModelObj.setTierName(vectorName[0]);
      aTDReqModelObj.setServerName(vectorName[1]);

        aTDReqModelObj.setInstanceName(thdInstance);
      
      aTDReqModelObj.setActionRequestType(anActionRequestType);

      aTDReqModelObj.setNoOfSamples(numExecute);
      aTDReqModelObj.setSampleInterval(interval);

      aTDReqModelObj.setTopologyName(aActiveAlertsObj.getTopologyName());
      aTDReqModelObj.setRuleName(aActiveAlertsObj.getRuleName());
      aTDReqModelObj.setAlertID(aActiveAlertsObj.getAlertID());

      // A failure to read the test run leaves an empty string instead of rejecting the request.
      String testrun = "";
      try
      {
        testrun = Integer.toString(aActiveAlertsObj.getTestRun());
      }
      catch (Exception e)
      {
        if (modelObj.getTraceLevel() > 0)
          modelObj.getTraceLogger().exception(className, "parseAndSetVarsFromRuleObject", "", "", "Error in parsing Test Run number: ", e);
        
        testrun = "";
      }
      
      aTDReqModelObj.setTestRun(testrun);
    }
    catch (Exception e)
    {

      if (modelObj.getTraceLevel() > 0)
        modelObj.getTraceLogger().exception(className, "parseAndSetVarsFromRuleObject", "", "", "Error in parsing : ", e);
      return false;
    }
    
    return true;
  }
  
  /**
   * Get the instances if metadata does not have instances.
   * Only JAVA, DOTNET, NODEJS and PHP instances are returned.
   * 
   * @param aMetaDataArr
   * @param vectorNameArr
   * @param topologyName
   * @return 
   */
  private synchronized String[] getInstancesFromTopology(String [] aMetaDataArr, String[] vectorNameArr, String topologyName)
  {
    try
    {

      if(modelObj.getTraceLevel() > 0)
      {
        loggerObj.debug(className, "getInstancesFromTopology", "", "", "Method Called, metaData = "+rptUtilsBean.strArrayToStr(aMetaDataArr, ",")+", vectorName = "+rptUtilsBean.strArrayToStr(vectorNameArr, ","));
      }
      // get tdData object  
      TopologyBean tdData = ((LinkedHashMap<String,TopologyBean>)AlertTDModel.getUpdateTopologyHashMap(null)).get(topologyName);
      
      if (tdData == null)
      {
        TopologyDTO topObj = new TopologyDTO();
        topObj.setTopologyName(topologyName);
        topObj.setOperationName("TOPOLOGY_STRUCTURE");
        topObj.getTopologyObject();
        tdData = new TopologyBean();

        tdData.setLmd(System.currentTimeMillis());
        tdData.setTierMap(topObj.getTierHashMap());

        ((LinkedHashMap<String,TopologyBean>)AlertTDModel.getUpdateTopologyHashMap(null)).put(topologyName, tdData);  
      }
      
      ArrayList<String> instancesList = new ArrayList<String>();
        
      for (Tier tier : tdData.getTierMap().values())
      {
        // Tier names must match vectorNameArr[0] exactly, and server display names must match
        // vectorNameArr[1]. Every other tier and server is skipped.
        if(tier.getTierName().equals(vectorNameArr[0]))
        {
          if (modelObj.getTraceLevel() > 1)
            loggerObj.debug(className, "getInstancesFromTopology", "", "", "Tier Found in topology - " + tier.getTierName());
        }
        else
          continue; // tier not matched, no need to read this tier
          
        for (Server server : tier.getServerMap().values())
        {
         if (server.getServerDisplayName().equals(vectorNameArr[1]))
          {
            if (modelObj.getTraceLevel() > 1)
              loggerObj.debug(className, "getInstancesFromTopology", "", "", "Server found in topology - " + server.getServerDisplayName());
          }
          else
            continue; // server not matched, no need to read this server
        
          for(Instance instance : server.getInstanceMap().values())
          {
            // Only JAVA, DOTNET, NODEJS and PHP instances are taken
            if ("JAVA".equalsIgnoreCase(TopologyUtils.getInstanceDisplayTypeByBitMask(instance.getInstanceType())) ||
                    TopologyUtils.getInstanceDisplayTypeByBitMask(instance.getInstanceType()).equalsIgnoreCase("DOTNET") ||
                    TopologyUtils.getInstanceDisplayTypeByBitMask(instance.getInstanceType()).equalsIgnoreCase("NODEJS")||
                    TopologyUtils.getInstanceDisplayTypeByBitMask(instance.getInstanceType()).equalsIgnoreCase("PHP")) 
              instancesList.add(instance.getInstanceDisplayName());
            else
            {
              if(modelObj.getTraceLevel() > 2)
                loggerObj.debug(className, "getInstancesFromTopology", "", "", "Instance type is not JAVA TYPE, So Skipping instance = "+instance.getInstanceDisplayName());
            }
          }
        }
      }

      // When nothing matches, the result is an empty array rather than null, so the caller builds
      // no tasks but does not report a vector error.
      String [] instances = new String[instancesList.size()];
      for(int i = 0; i < instancesList.size(); i++)
        instances[i] = instancesList.get(i);
      if(modelObj.getTraceLevel() > 0)
        loggerObj.debug(className, "getInstancesFromTopology", "", "", "Instances Array = "+instancesList);
      return instances;
    } 
    catch (Exception e) 
    {
      loggerObj.exception(className, "getInstancesFromTopology", "", "", "Exception - ", e);
      
      if(modelObj.getTraceLevel() > 0)
        loggerObj.error(className, "getInstancesFromTopology", "", "", "Bug: Invalid Args - metaData = "+rptUtilsBean.strArrayToStr(aMetaDataArr, ",")
              +", vectorName = "+rptUtilsBean.strArrayToStr(vectorNameArr, ","));
      
      // null means the vector does not have instances
      return null;
    }
  }
  
  /**
   * Return the instances to take thread dump of, as given in the vector
   * or read from topology, or null if the arguments are invalid.
   * 
   * @param aMetaData
   * @param vectorNameArr
   * @param aTDReqModelObj
   * @param aTopologyName
   * @return
   */
  public String[] checkAndGetInstance(String aMetaData, String[] vectorNameArr, AlertTDRequestModel aTDReqModelObj, String aTopologyName)
  {
  
    // A single slot is used only when the vector itself names the instance.
    String [] instanceArr = new String[1]; // when we have only one instance in any vector
    try
    {
      // parse for instance name, if instance is present, only 1 instance is supported
      // if instance is not present then add all instances from topology

      if(modelObj.getTraceLevel() > 0)
        loggerObj.debug(className, "checkAndGetInstance", "", "", "Method Called, metaData = "+aMetaData+", vectorName = "+rptUtilsBean.strArrayToStr(vectorNameArr, ","));

      if (aMetaData == null || vectorNameArr == null || vectorNameArr.length == 0)
      {
        if(modelObj.getTraceLevel() > 0)
          loggerObj.error(className, "checkAndGetInstance", "", "", "Bug: Invalid Args - metaData = "+aMetaData+", vectorName = "+rptUtilsBean.strArrayToStr(vectorNameArr, ","));
        
        return null;
      }

      String[] aMetaDataArr = rptUtilsBean.strToArrayData(aMetaData, modelObj.getVecSeparator());    
      // The metadata, split on the vector separator, must start with "tier" and have at least two
      // parts. Otherwise the result is null.
      if (!"tier".equalsIgnoreCase(aMetaDataArr[0]) || aMetaDataArr.length < 2) {
        if(modelObj.getTraceLevel() > 0)
          loggerObj.error(className, "checkAndGetInstance", "", "", "Bug: Invalid Args - metaData = "+aMetaData+", vectorName = "+rptUtilsBean.strArrayToStr(vectorNameArr, ","));
        return null;
      }
      
      // Example: metadata tier and server reads all matching instances from topology. Metadata
      // tier, server and instance with vector T1, S1, I1 returns {"I1"}. Any other third part also
      // reads from topology. In every branch the instance key is tier and server joined by the
      // separator.
      if(aMetaDataArr.length == 2)
      {
        if(modelObj.getTraceLevel() > 0)
          loggerObj.debug(className, "checkAndGetInstance", "", "", "Only tier>server are given - "+vectorNameArr[0]+">"+vectorNameArr[1]);
        

        aTDReqModelObj.setInstanceKey(vectorNameArr[0] + modelObj.getVecSeparator() + vectorNameArr[1]);
        return getInstancesFromTopology(aMetaDataArr, vectorNameArr, aTopologyName);
      }
      else if("instance".equalsIgnoreCase(aMetaDataArr[2]))
      {
        if(modelObj.getTraceLevel() > 0)
          loggerObj.debug(className, "checkAndGetInstance", "", "", "Instance exists in given vector - "+vectorNameArr[2]);
        
        aTDReqModelObj.setInstanceKey(vectorNameArr[0] + modelObj.getVecSeparator() + vectorNameArr[1]);
        // A vector with fewer than three parts throws here, and the catch below returns null.
        instanceArr[0] = vectorNameArr[2];
        return instanceArr;
        
      }
      else
      {
        aTDReqModelObj.setInstanceKey(vectorNameArr[0] + modelObj.getVecSeparator() + vectorNameArr[1]);
        return getInstancesFromTopology(aMetaDataArr, vectorNameArr, aTopologyName);
      }

    } 
    catch (Exception e)
    {
      loggerObj.exception(className, "checkAndGetInstance", "", "", "Exception - ", e);
      return null;
    }
  }
  
}
