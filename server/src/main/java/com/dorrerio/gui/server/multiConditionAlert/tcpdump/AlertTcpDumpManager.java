package com.dorrerio.gui.server.multiConditionAlert.tcpdump;

import com.dorrerio.gui.server.tcpdump.AlertTcpDumpExecutor;
import com.dorrerio.gui.server.tcpdump.AlertTcpDumpRequestModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.AlertTcpDumpDTO;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleUtility;

/**
 * Builds one tcpdump executor for each tier/server whose condition vectors are satisfied for the
 * active alert.
 */
public class AlertTcpDumpManager
{
  private static final Logger logger =  LogManager.getLogger(AlertTcpDumpManager.class);
  /**
   * The same list instance is passed to every executor built here, so both sides see one set of
   * busy servers.
   */
  ArrayList<String> busyServerList = null;
  
  public AlertTcpDumpManager()
  {
    busyServerList =  new ArrayList<String>();
  }
  /**
   * Returns null if the DTO is missing, if parsing fails or if any exception occurs. Returns an
   * empty list when no vector qualifies.
   */
  public ArrayList<AlertTcpDumpExecutor> getTcpDumpExecutorProcessList(String topologyName,ActiveAlerts activeAlert,
  		AlertTcpDumpDTO alertTcpDumpDTO,PolicyDTO policyDTO,AlertAction alertAction)
  {
		 logger.trace("Method Called. {}", activeAlert);
		 try
		 {
			HashSet<AlertTcpDumpRequestModel> alertTcpDumpRequestModelSet = new HashSet<>();
			if(!parseAndSetVarsFromRuleObject(topologyName, activeAlert, alertTcpDumpDTO, alertTcpDumpRequestModelSet))
			{
				return null;
			}
			ArrayList<AlertTcpDumpExecutor> listExecutor =  new ArrayList<AlertTcpDumpExecutor>();
			for (AlertTcpDumpRequestModel alertTcpDumpRequestModel : alertTcpDumpRequestModelSet)
      {
			  // The key is tier, separator, server. This is the same form that
			  // setTCPDumpRequestModel splits apart.
			  String vector = alertTcpDumpRequestModel.getTierName()+ RuleUtility.vectorSeperator
			                  +alertTcpDumpRequestModel.getServerName();
			  // A server already in the busy list gets no second executor, whether it was added by
			  // an earlier call or earlier in this loop.
			  if(busyServerList.contains(vector))
			  {
			    logger.info("Server Already present for tcp dump ");
			    continue;
			  }
			  busyServerList.add(vector);
			  ActionLoggerDTO actionLoggerDTO =  new ActionLoggerDTO();
			  // Reads index 1 of the action type list, so the list needs at least two entries.
			  // With fewer, the exception is caught and null is returned.
			  actionLoggerDTO.fillActionLoggerDTOMultiCondition(activeAlert, policyDTO, alertAction.getActionTypeList().get(1), vector);
			  AlertTcpDumpExecutor alertTcpDumpExecutor = new AlertTcpDumpExecutor(alertTcpDumpRequestModel, busyServerList);
			  alertTcpDumpExecutor.setActionLogger(actionLoggerDTO); 
				listExecutor.add(alertTcpDumpExecutor);
      }
		 
	  	return listExecutor;
		 }
		 catch(Exception e)
		 {
		   logger.error("Exception:",e);
		   return null;
		 }
  }
  
  /**
	   * This method will parse object of ALertTcpDump and set values in TcpDumpRequestModelSet which is passed 
	   * as parameter.
	   */
	  private boolean parseAndSetVarsFromRuleObject(String topologyName,ActiveAlerts activeAlert, AlertTcpDumpDTO alertTcpDumpDTO,
	  		HashSet<AlertTcpDumpRequestModel> tcpDumpRequestModelSet)
	  {
	  	logger.debug("Method Called. {}",alertTcpDumpDTO);
	  	try
		  {
		  	AlertTcpDumpRequestModel alertTcpDumpRequestModel = null;
		  	if(null == alertTcpDumpDTO)
		  	{
		  		// This is null means there is no AlertTcpDumpDTO object in rule so the request cannot be processed.
		  		logger.error("AlertTcpDumpDTO Object is null so thread dump request cannot be processed.");
		  		return false;
		  	}
		  	// A null condition list still returns true, leaving the set empty.
		  	ArrayList<ConditionDTO> listOfConditionDTO = activeAlert.getConditionList();
		  	if(listOfConditionDTO != null)
		  	{
		  		//Here we will store the unique vectors by checking that particular condition is satisfied for that vector or not.  
		  		String uniqueCondVecStr;
		  		Set<String> uniqueCondVecSet =  new HashSet<String>();
		  		
		  		//We are running loop on list of all condition list.
		  		for (ConditionDTO conditionDTO : listOfConditionDTO)
		        {
		  			if(conditionDTO.getConditionCommonVectorMap() == null)
		  				continue;
	  				//First we run loop on common vector map.
			  		for (Map.Entry<String, ConditonCommonVectorData> commonMapEntry : conditionDTO.getConditionCommonVectorMap().entrySet())
		          {
			  			// A vector is taken only when it is satisfied at both the common level and
			  			// the per-vector level.
			  			if(commonMapEntry.getValue().isSatisfied())
			  			{
			  				for (Map.Entry<String, ConditionPerVectorData> perMapEntry : commonMapEntry.getValue().getPerVectorMap().entrySet()) 
			  				{
				  				//Now we will get check for perVectorList.
							    if(perMapEntry.getValue().isSatisfied())
							    {
							    	//If vector is satisfied and belongs to the alert vector then only we will store that to set.
							    	uniqueCondVecStr = perMapEntry.getKey();
							    	// Keeps only per-vector keys that start with the alert's
							    	// vector name. The set drops repeats across conditions.
							    	if(uniqueCondVecStr.startsWith(activeAlert.getVectorName()))
							    		uniqueCondVecSet.add(perMapEntry.getKey());
							    }
					      }
					    }
		        }
		  		
		  		}
		  		//Here we will run loop on unique condition vector set and will store data into list.
		  		logger.debug("uniqueCondVecSet: {}",uniqueCondVecSet);
		  		for (String uniquevectorStr : uniqueCondVecSet)
	        {
		  			alertTcpDumpRequestModel = new AlertTcpDumpRequestModel();
		  			
		  			//Now we will create object of TcpRequestModel
			  		setTCPDumpRequestModel(alertTcpDumpRequestModel, uniquevectorStr, alertTcpDumpDTO, activeAlert);
			  		// Runs after setTCPDumpRequestModel, so the caller's topologyName replaces the
			  		// one taken from activeAlert.
			  		alertTcpDumpRequestModel.setTopologyName(topologyName); 
			  		tcpDumpRequestModelSet.add(alertTcpDumpRequestModel);
	        }
			 }
				return true;
		  } 
	  	catch (Exception e)
	  	{
	      logger.error("Error in parsing : ", e);
      }
	  	return false;
	  }
	
	  /**
	   * This method will feed data to AlertTcpDump object.
	   */
	  private void setTCPDumpRequestModel(AlertTcpDumpRequestModel alertTcpDumpRequestModel,String vectorName, 
	  		AlertTcpDumpDTO alertTcpDumpDTO,ActiveAlerts activeAlert)
	  {
	  	// split treats the separator as a regex. At least two parts are required: otherwise arr[1]
	  	// throws, and the caller returns false. Extra parts are ignored.
	  	String[] arr = vectorName.split(RuleUtility.vectorSeperator);
	  	alertTcpDumpRequestModel.setTierName(arr[0]);
	  	alertTcpDumpRequestModel.setServerName(arr[1]);
	  	alertTcpDumpRequestModel.setInterfaceName(alertTcpDumpDTO.getInterfaceName());
	  	alertTcpDumpRequestModel.setTcpDumpCommand(alertTcpDumpDTO.getTcpDumpCommand());
	  	alertTcpDumpRequestModel.setDumpDuration(alertTcpDumpDTO.getDumpDuration());
	  	alertTcpDumpRequestModel.setFileSize(alertTcpDumpDTO.getFileSize());
	  	alertTcpDumpRequestModel.setPacketNum(alertTcpDumpDTO.getPacketNum());
	  	alertTcpDumpRequestModel.setPort(alertTcpDumpDTO.getPort());
	  	alertTcpDumpRequestModel.setTopologyName(activeAlert.getTopologyName());
	  	alertTcpDumpRequestModel.setRuleName(activeAlert.getRuleName());
	  	// Stays an empty string if the test run conversion fails.
	  	String testRun = "";
      try
      {
      	testRun = Integer.toString(activeAlert.getTestRun());
      } catch (Exception e)
      {
	      logger.error("Error in parsing Test Run number: ", e);
      }
      alertTcpDumpRequestModel.setTestRun(testRun);
	  	
	  }
  

}
