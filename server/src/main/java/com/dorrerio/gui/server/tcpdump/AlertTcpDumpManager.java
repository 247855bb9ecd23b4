package com.dorrerio.gui.server.tcpdump;

import com.dorrerio.gui.server.TD.AlertTDLogger;
import com.dorrerio.gui.server.TD.AlertTDModel;

import java.util.ArrayList;

import pac1.Bean.AlertEx.ActionLoggerDTO;
import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertTcpDumpDTO;

//This class will be used to run tcp dump executor process
public class AlertTcpDumpManager {
    
   /**
    * Passed as the class name in every logger call made from this class.
    */
   private String className = "AlertTcpDumpManager";
   
   //Local Object
   AlertTDLogger loggerObj = null;
   AlertTDModel modelObj = null;
   ActionLoggerDTO actionLogger = null;
   
   /**
    * Keys are tier + vector separator + server name. The same list instance is handed to every
    * executor built here.
    */
   ArrayList<String> busyServerList = null; //It has list of server in which tcp dump commands are running
   
   /**
    * Constructor for initializing thread dump model
    */
   public AlertTcpDumpManager(AlertTDModel modelObj) {
	   this.modelObj = modelObj;
	   busyServerList = new ArrayList<String>();
       handleTraceLogger();
   }
   
   /**
    * Registers the logger on the model, so modelObj.getTraceLogger() in the parsing code returns
    * this same logger.
    */
   private void handleTraceLogger(){
      loggerObj = new AlertTDLogger(modelObj);
      modelObj.setTraceLogger(loggerObj);
     
   }
   
   
   //This method will be used to check tcp dump command in server
   //In case if we already running tcp dump command in this server,
   //then we will return null 
   // and if tcp dump not running then we will create executor process object
   public AlertTcpDumpExecutor getTcpDumpExecutorProcess(ActiveAlerts aa, AlertTcpDumpDTO tcpDumpDTO, AlertPolicy alertPolicy,
           AlertAction alertAction){
	   
	   if (modelObj.getTraceLevel() > 1) {loggerObj.debug(className, "getTcpDumpExecutorProcess", "", "", "Method Called. "+aa);}

	   // A null return covers a busy server, a parsing failure and any exception, so in each case
	   // the caller gets no executor.
	   try {
		    ArrayList<String> listObj = new ArrayList<String>();
		    AlertTcpDumpRequestModel tcpDumpRequestModel = new AlertTcpDumpRequestModel();
		    
		    //Parsing and getting useful data from alert DTO and setting into tcpdumpRequestModel
			if(!parseAndSetVarsFromRuleObject(aa, tcpDumpDTO, tcpDumpRequestModel)) {
				return null;
			}
			
			//make  unique key of tier and server
			String serverKey = aa.getTier() + modelObj.getVecSeparator() + tcpDumpRequestModel.getServerName();
			
			//Check if server in busy list then return null to stop rule execution
			if(busyServerList.contains(serverKey)){
				
				if(modelObj.getTraceLevel()> 1){ loggerObj.error(className, "getTcpDumpExecutorProcess", "", "", "Server Already present for tcp dump");}
				return null;
			} else { //If not in busy list then add this means this server is busy
				// The key is added before the executor is built. Any later call for the same tier
				// and server returns null while the key stays in the list.
				busyServerList.add(serverKey);
			}
			
			ActionLoggerDTO actionLogger = new ActionLoggerDTO();
        	actionLogger.fillActionLoggerDTO(aa, alertPolicy, alertAction, serverKey);
		   // Now create executor object
		   AlertTcpDumpExecutor commandExecutor = new AlertTcpDumpExecutor(tcpDumpRequestModel, busyServerList);
		   commandExecutor.setActionLogger(actionLogger);
		  return commandExecutor;
		
       } catch (Exception e) {
           // Every exception, including one from parsing or from building the logger DTO, ends
           // here as a null executor.
           loggerObj.exception(className, "getTcpDumpExecutorProcess", "" , "", "Exception - ", e);
           return null;
       }
	}
   
  
   
   //Parsing and getting useful data from alert DTO and setting into tcpdumpRequestModel
   private boolean parseAndSetVarsFromRuleObject(ActiveAlerts activeAlert, AlertTcpDumpDTO tcpDumpDTO, AlertTcpDumpRequestModel tcpDumpRequestModel){
	   if (modelObj.getTraceLevel() > 1) {loggerObj.debug(className, "parseAndSetVarsFromRuleObject", "" , "", "Method Called. " + tcpDumpDTO);}
        String alertsTestRun = "";
	   try{
		   if(null == tcpDumpDTO) { //if tcpDumpDTO is null then we can not processed further
	           loggerObj.error(className, "parseAndSetVarsFromRuleObject", "" , "", "AlertTcpDumpDTO Object is null so thread dump request cannot be processed.");
	            return false;
			}

		   String vecName = activeAlert.getVectorName();

		   // String.split treats the separator as a regular expression. Splitting "Tier1" +
		   // separator + "Server1" gives "Tier1" and "Server1". With no separator there is no
		   // second part, so reading the server name throws and the outer catch returns false.
		   String vecNameParts[] = vecName.split(modelObj.getVecSeparator());
		   
		   tcpDumpRequestModel.setTierName(vecNameParts[0]);
		   tcpDumpRequestModel.setServerName(vecNameParts[1]);
		   String interfaceName = tcpDumpDTO.getInterfaceName();
		   String tcpDumpCommand = tcpDumpDTO.getTcpDumpCommand();
		   int dumpDuration = tcpDumpDTO.getDumpDuration();
		   int fileSize = tcpDumpDTO.getFileSize();
		   int packetNum = tcpDumpDTO.getPacketNum();
		   int port = tcpDumpDTO.getPort();
		   
		   tcpDumpRequestModel.setInterfaceName(interfaceName);
		   tcpDumpRequestModel.setTcpDumpCommand(tcpDumpCommand);
		   tcpDumpRequestModel.setDumpDuration(dumpDuration);
		   tcpDumpRequestModel.setFileSize(fileSize);
		   tcpDumpRequestModel.setPacketNum(packetNum);
		   tcpDumpRequestModel.setPort(port);
		   
		   tcpDumpRequestModel.setTopologyName(activeAlert.getTopologyName());
		   tcpDumpRequestModel.setRuleName(activeAlert.getRuleName());
		   // A test run failure gets its own log message before returning false. In that case the
		   // test run is never set.
		   try {
				alertsTestRun = Integer.toString(activeAlert.getTestRun());		   
				} catch (Exception ex) {
				    if (modelObj.getTraceLevel() > 0) {modelObj.getTraceLogger().exception(className, "parseAndSetVarsFromRuleObject", "" , "", "Error in parsing Test Run number: ", ex);}
				    return false;
				} 
		   tcpDumpRequestModel.setTestRun(alertsTestRun);
		   
	   } catch(Exception ex) {
           if (modelObj.getTraceLevel() > 0) {modelObj.getTraceLogger().exception(className, "parseAndSetVarsFromRuleObject", "" , "", "Error in parsing : ", ex);}
           return false;
	   } 
	   
	return true;

   }
    
}
