/*
 * Checks fault requests and runs them for four operations: update, add, add-and-apply and
 * re-apply. Each operation turns a Request into keyword lines and an argument string for the
 * nh_manager.sh script, then returns a JSON reply. Every public method follows the same path:
 * common validation, a fault-type-specific NetHavocValidation check, a CMON check through
 * Utility.validateCmon for some machine types, and keyword building through Utility.getKeyWord per
 * server, container, pod or instance. Utility.FaultArguments then builds the argument,
 * Utility.runCommands runs the script and Utility.MessageGenration produces the reply. A failed
 * step returns early with an ERROR Response serialized by Utility.getJson, and exceptions in the
 * body become a generic ERROR Response. Nothing is shared between calls except the constant log
 * tag, but addHavoc and addAndApply write their results back into the Request.
 */
package com.dorrerio.gui.server.nethavoc.impl;

import com.dorrerio.gui.server.nethavoc.interfac.FaultsAbstract;
import com.dorrerio.gui.server.nethavoc.model.Output;
import com.dorrerio.gui.server.nethavoc.model.Request;
import com.dorrerio.gui.server.nethavoc.model.Response;
import com.dorrerio.gui.server.nethavoc.util.NetHavocConstant;
import com.dorrerio.gui.server.nethavoc.util.NetHavocValidation;
import com.dorrerio.gui.server.nethavoc.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import pac1.Bean.NetHavocExtLogger;

/**
 * Implements the four fault operations declared by FaultsAbstract. Each method returns a JSON
 * string and wraps its whole body in one try/catch, so an Exception raised while validating,
 * building keywords or running the script becomes an ERROR reply instead of propagating.
 */
public class FaultAddAndUpdate extends FaultsAbstract{

	/**
	 * Tag passed as the second argument of every NetHavocExtLogger.log call so log lines can be
	 * traced to this class; the method name goes in the third argument.
	 */
	private final static String className="FaultAddAndUpdate";

	/**
	 * Updates an existing fault. It validates with the update flag set to true and checks CMON on
	 * every non-Windows machine. It rebuilds the keyword with getKeyWord's third argument set to
	 * true, passes the existing fault id to FaultArguments, and asks MessageGenration for an
	 * UPDATE reply with the apply flag false. For Linux and Windows it makes one getKeyWord call
	 * with the whole server string rather than one call per server.
	 */
	@Override
	public String updateHavoc(Request request) {
		
		List<String> shellOutput = null;
		String cmd = null;
		String keyWord =null;
		List<String> machineList = null;
		List serverNames = null;
		String opMessage = null;
		String faults= null;
		try {
					
				// Common checks run first with the second argument true, the only call in this
				// class that passes true. A non-null result is an error message, and it skips the
				// per-type check below.
				String validationError =NetHavocValidation.commonValidationsforAddingFaults(request,true);
				 if(validationError == null) {
					 
					 // Picks the type-specific validator by case-insensitive match on the fault
					 // type. The LINUX, AZ and AWS tests compare the raw value, while NH_GCP_TERM
					 // and later compare the trimmed value, so surrounding spaces are tolerated
					 // only for those later types. Many application, messaging and streaming types
					 // share ibmmqValidation.
					 if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_CPU")) {
						 validationError = NetHavocValidation.cpuFaultValidation(request);
					 }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_DISK")) {
						 validationError= NetHavocValidation.fillUpDiskValidation(request);
			        }else if(request.getFaultType().equalsIgnoreCase("NH_AZ_TERM")) {
			        	 validationError=NetHavocValidation.serverTerminationValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_APP_TERM")) {
			        	 validationError=NetHavocValidation.applicationTerminationValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_CORRUPT")||request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LATENCY")||request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LOSS")) {
			        	 validationError=NetHavocValidation.networkCorruptionValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_AWS_TERM")){
			        	 validationError=NetHavocValidation.awsValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_SERVER_TERM")){
				    	 validationError=NetHavocValidation.LinuxServerValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BLACK_HOLE")){
				    	 validationError=NetHavocValidation.blackHoleHavocValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_DNS_FAIL")){
				    	 validationError=NetHavocValidation.dnsHavocValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_TIME_TRAVEL")){
				    	 validationError=NetHavocValidation.timeTravelValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_MEM")){
				    	 validationError=NetHavocValidation.linuxMemoryValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_IO")){
				    	 validationError=NetHavocValidation.ioHavocValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_GCP_TERM")){
				    	 validationError=NetHavocValidation.gcpHavocValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_IBMMQ_HAVOC")){
				    	 validationError=NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_INB_SER")){
					    validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_OUT_SER")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_CAL")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_EXC")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MEM_LEK")){
						     validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_THR_LEK")){
						     validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_KILL")){
				    	 	 validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_BURN_CPU")){
		    	 	         validationError = NetHavocValidation.applicationCpuValidation(request); 
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_KAFKA_HAVOC")){
		    	 	         validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_TIBCO_HAVOC")){
	    	 	     		 validationError = NetHavocValidation.ibmmqValidation(request); 
			        }else {
			        	validationError = "Fault Type ["+request.getFaultType()+"] is not valid.";
			        }
			     }
				 
				// One error path covers both common and type-specific failures. The Response
				// carries the message, fault type and fault id with status ERROR, and is returned
				// as JSON before CMON or the script is touched.
				if(validationError != null){
					 Response response = new Response();
					 response.setMessage(validationError);
					 response.setFault(request.getFaultType());
					 response.setFaultId(request.getFaultId());
					 response.setResultStatus("ERROR");
					 NetHavocExtLogger.log(40000,className, "updateHavoc", "Validation Error in Updating Havoc, Reason: "+validationError, null);
					 return Utility.getJson(response);
				}
				
				// Kept aside because it is passed to FaultArguments as the id of the fault being
				// updated.
				String faultId = request.getFaultId();
				
                 String cmon_activation = null;
				 // CMON is checked for every machine type except Windows; on Windows
				 // cmon_activation stays null and the check below is skipped.
				 if(!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE))
				 {
					 // The returned text is quoted in the error message as the servers where CMON
					 // is not running; the code treats null or blank as success.
					 cmon_activation = Utility.validateCmon(request, "UPDATE");
				 }
				 
				// Null and whitespace-only results pass. Any other text aborts the update and is
				// echoed into the message, so a result of 's1 s2' gives 'CMON is not running on
				// Server s1 s2'.
				if(cmon_activation != null && !(cmon_activation.trim().equals(""))){
					 Response response = new Response();
					 response.setMessage("CMON is not running on Server "+cmon_activation);
					 response.setFault(request.getFaultType());
					 response.setFaultId(request.getFaultId());
					 response.setResultStatus("ERROR");
					 NetHavocExtLogger.log(40000,className, "updateHavoc", "CMON is Not running on Server "+cmon_activation+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
					 return Utility.getJson(response);
				}
		
				// Fetched once with an empty server and the flag false, then reused by every
				// getKeyWord call in this method. That includes the single Linux/Windows case,
				// where the add paths instead ask for a mapping of that one server.
				Map ipMapping = Utility.displayIPMappingFromServerConf(request, "", false);
				       // Any machine type other than Windows or Linux is treated as a container
				       // platform.
				       if(!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.LINUX_MACHINE)){//container based machines
				    	 	// Old-flow Kubernetes requests carry a list of pods, each with
				    	 	// parallel lists of container ids and display names.
				    	 	if(request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW))
				    	 	{
				    	 		//for updating with multiple container
				    	 		int temp = 1;
				    	 		// The first container of the first pod seeds keyWord.
				    	 		// getKubePodContainer must therefore hold at least one pod with at
				    	 		// least one container; an empty list throws and ends in the catch
				    	 		// block.
				    	 		String containerDiplayName = request.getKubePodContainer().get(0).getContainerDisplayName().get(0);
				    			String containerId = request.getKubePodContainer().get(0).getContainerID().get(0);
				    			String kubernatePods =request.getKubePodContainer().get(0).getPodName();
				    			keyWord = Utility.getKeyWord(request.getServer(), request, true, ipMapping,containerId,containerDiplayName,kubernatePods,"NA","NA");
				    			
				    			// temp starts at 1 so the first pod skips index 0, which already
				    			// seeded keyWord. It is set to 0 after each pod so every later pod
				    			// starts at its first container. For pods P0=[a,b] and P1=[c] the
				    			// calls are a (seed), b (g=0,h=1), then c (g=1,h=0), giving three
				    			// newline-separated keyword lines.
				    			for(int g=0;g<request.getKubePodContainer().size();g++)
				    			{
				    				System.out.println("before loop -->>"+temp);
				    				// Display names are read at the same index h as container ids,
				    				// so each pod's display-name list must be at least as long as
				    				// its id list.
				    				for(int h=temp;h<request.getKubePodContainer().get(g).getContainerID().size();h++)
				        	 		{
				    					   System.out.println("inside loop -->>"+h);
				    				   	   containerDiplayName = request.getKubePodContainer().get(g).getContainerDisplayName().get(h);
				    		   			   containerId = request.getKubePodContainer().get(g).getContainerID().get(h);
				    		   			   kubernatePods =request.getKubePodContainer().get(g).getPodName();
				        				   // Each extra keyword is appended after a newline; the
				        				   // script argument carries all lines in one string.
				        				   keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, true, ipMapping,containerId,containerDiplayName,kubernatePods,"NA","NA"));
				    		   
				        	 		}
				    					   temp=0;
				    			}
				    	 	}
				    	 	else
				    	 	{
				    	 		// Other container platforms take the single container id, display
				    	 		// name and pod from the request plus the first kube filter entry,
				    	 		// so getKubeFilterData must be non-empty here.
				    	 		keyWord = Utility.getKeyWord(request.getServer(), request, true, ipMapping,request.getContainerId(),request.getContainerDisplayName(),request.getKubernatePods(),request.getKubeFilterData()[0],"NA");
				    	 	}
				        }else if(request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.LINUX_MACHINE)){
				            	// Application faults on Windows/Linux are keyed by the first
				            	// instance name only; unlike the add paths, updateHavoc does not
				            	// loop over further instances.
				            	if(request.getCategory().equals("Application")){
				            		keyWord = Utility.getKeyWord(request.getServer(),request,true,ipMapping,"NA","NA","NA","NA",request.getInstanceName().get(0));
				            	}else{
				        			// Every other category sends NA for container, display name,
				        			// pod, filter and instance.
				        			keyWord = Utility.getKeyWord(request.getServer(), request,true,ipMapping,"NA","NA","NA","NA","NA");
				            	}
				        }
						
						// Every branch above assigns keyWord from getKeyWord, so a null here means
						// key generation failed and nothing is sent to the script.
						if(keyWord == null){
							Response response = new Response();
							 response.setMessage("Error occured while updating Faults.Please try after some time.");
							 response.setFault(request.getFaultType());
							 response.setFaultId(request.getFaultId());
							 response.setResultStatus("ERROR");
							 NetHavocExtLogger.log(40000, className, "updateHavoc", "Keyword Generated with NULL for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
							 return Utility.getJson(response);
						}
						
						// Logged only after the null check, so the full multi-line keyword reaches
						// the log before the argument is built.
						NetHavocExtLogger.log(10000, className, "updateHavoc", "Keyword Generated with "+keyWord+"  for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
						
			            // Update arguments differ from the add paths in three places. The third is
			            // "2" instead of "1", the fifth is empty instead of the keyword, and the
			            // eighth is the existing fault id instead of an empty string. The seventh
			            // carries the keyword in all four methods.
			            String argument =Utility.FaultArguments("2", request.getTestRun(), "2", "", "","-10", keyWord,faultId,null);
			            
			            // A null argument aborts before any script runs.
			            if(argument == null){
							Response response = new Response();
							 response.setMessage("Error occured while updating fault.Please try after some time.");
							 response.setResultStatus("ERROR");
							 response.setFault(request.getFaultType());
							 response.setFaultId(request.getFaultId());
							 NetHavocExtLogger.log(40000, className, "updateHavoc", "SHELL Argument Generated with NULL for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
							 return Utility.getJson(response);
						}
						
						NetHavocExtLogger.log(10000, className, "updateHavoc", "SHELL Argument Generated  with "+argument+"  for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			            
						// Runs nh_manager.sh with the built argument. The returned lines are
						// logged one by one and then handed to MessageGenration, whose string
						// becomes the reply.
						shellOutput = Utility.runCommands("nh_manager.sh", argument);
						
			                     	// A null output is logged but not turned into an error here;
			                     	// MessageGenration still receives it and builds the reply from
			                     	// it.
			                     	if(shellOutput != null){
			                     		NetHavocExtLogger.log(10000, className, "updateHavoc", "Below is the Shell Output for update Havoc for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			                     		for(String str:shellOutput){
			                     			NetHavocExtLogger.log(10000, className, "updateHavoc", str, null);
			                     		}
			                     	}else{
			                     		NetHavocExtLogger.log(40000, className, "updateHavoc", "SHELL Output is NULL for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			                     	}
						
			                     // The apply flag false and the mode UPDATE are the only arguments
			                     // that set this reply apart from the configure replies built by
			                     // the other methods.
			                     return Utility.MessageGenration(shellOutput, request, false,"UPDATE");
		}catch(Exception e){
			NetHavocExtLogger.log(40000, className, "updateHavoc", "ERROR in updating Fault for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun()+" with reason: "+e.getMessage(), e);
			Response response = new Response();
			 response.setMessage("Error occured while updating fault.Please try after some time.");
			 response.setResultStatus("ERROR");
			 response.setFault(request.getFaultType());
			 response.setFaultId(request.getFaultId());
			 return Utility.getJson(response);
		}finally{
			shellOutput = null;
			cmd =null;
			keyWord = null;
			machineList = null;
			serverNames = null;
			opMessage = null;
			faults = null;
		}
	}

	/**
	 * Configures a new fault without applying it. It validates with the update flag false and runs
	 * a CMON check only for PCF machines. It builds one keyword line per container, pod, server or
	 * instance, sends them to the script, and asks for a CONFIGURE reply with the apply flag
	 * false.
	 */
	@Override
	public String addHavoc(Request request) {
		
		List<String> shellOutput = null;
		String cmd = null;
		String keyWord =null;
		List<String> machineList = null;
		// Starts as an empty string rather than null because it is trimmed and split below even
		// when no CMON check ran. On Windows and on non-PCF machines it stays empty, so the CMON
		// branch is skipped.
		String cmon_activation = "";
		Map<String,String> ipMapping = null;
		try {
				 
				// Common checks with the update flag false, as in addAndApply and reApply.
				String validationError =NetHavocValidation.commonValidationsforAddingFaults(request,false);
				 if(validationError == null) {
					 
					 if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_CPU")) {
						 validationError = NetHavocValidation.cpuFaultValidation(request);
					 }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_DISK")) {
						 validationError= NetHavocValidation.fillUpDiskValidation(request);
			        }else if(request.getFaultType().equalsIgnoreCase("NH_AZ_TERM")) {
			        	 validationError=NetHavocValidation.serverTerminationValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_APP_TERM")) {
			        	 validationError=NetHavocValidation.applicationTerminationValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_CORRUPT")||request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LATENCY")||request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LOSS")) {
			        	 validationError=NetHavocValidation.networkCorruptionValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_AWS_TERM")){
			        	 validationError=NetHavocValidation.awsValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_SERVER_TERM")){
				    	 validationError=NetHavocValidation.LinuxServerValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BLACK_HOLE")){
				    	 validationError=NetHavocValidation.blackHoleHavocValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_DNS_FAIL")){
				    	 validationError=NetHavocValidation.dnsHavocValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_TIME_TRAVEL")){
				    	 validationError=NetHavocValidation.timeTravelValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_MEM")){
				    	 validationError=NetHavocValidation.linuxMemoryValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_IO")){
				    	 validationError=NetHavocValidation.ioHavocValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_GCP_TERM")){
				    	 validationError=NetHavocValidation.gcpHavocValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_IBMMQ_HAVOC")){
				    	 validationError=NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_INB_SER")){
					    validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_OUT_SER")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_CAL")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_EXC")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MEM_LEK")){
						     validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_THR_LEK")){
						     validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_KILL")){
				    	 	 validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_BURN_CPU")){
		    	 	         validationError = NetHavocValidation.applicationCpuValidation(request); 
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_KAFKA_HAVOC")){
		    	 	         validationError = NetHavocValidation.applicationCpuValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_TIBCO_HAVOC")){
	    	 	     		 validationError = NetHavocValidation.applicationCpuValidation(request); 
			        }else {
			        	validationError = "Fault Type ["+request.getFaultType()+"] is not valid.";
			        }
			     }
				 
				// Validation failures here omit the fault id, since no fault has been created yet.
				if(validationError != null){
					 Response response = new Response();
					 response.setMessage(validationError);
					 response.setFault(request.getFaultType());
					 response.setResultStatus("ERROR");
					 NetHavocExtLogger.log(40000,className, "addHavoc", "Validation Error in Configuring Havoc, Reason: "+validationError, null);
					 return Utility.getJson(response);
				}else if(!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE)){
					if(request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE))
				        cmon_activation = Utility.validateCmon(request, "ADD");
				}
				
                List serverNames = null;
				
				// The number of comma-separated servers in the request decides between a single
				// error message and a per-server Output list below; 'a,b' gives a size of 2.
				ArrayList<String> servers = new ArrayList(Arrays.asList(request.getServer().split(",")));
				
				// The CMON result is trimmed and split on spaces so each failing server gets its
				// own Output row; 's1 s2' yields two entries.
				String[] ServersInOneString = cmon_activation.trim().split(" ");
				String opMessage = null;
				// Filled only on the multi-server CMON failure path and then attached to that
				// reply.
				final List<Output> output = new ArrayList<Output>();

				if(cmon_activation != null && !(cmon_activation.trim().equals(""))){
					// With one target the reply is a single error message. With several, the reply
					// is flagged as multi-message and lists one failed Configured row per server
					// named in the CMON result.
					if(servers.size() == 1) {
						Response response = new Response();
						 response.setMessage("CMON is not running on Server "+cmon_activation);
						 response.setFault(request.getFaultType());
						 response.setFaultId(request.getFaultId());
						 response.setResultStatus("ERROR");
						 NetHavocExtLogger.log(40000,className, "addHavoc", "CMON is Not running on Server "+cmon_activation+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
						 return Utility.getJson(response);	
					}else {
						//multiple servers: report each server which is not running cmon
						 if(cmon_activation == null || cmon_activation.trim().equals("")) {
							 
						 }else {
							Response response = new Response();
							// Marks the reply as carrying a per-server Output list in addition to
							// the message.
							response.setMultipleMsg(true);
							response.setMessage("CMON is not running on Server "+cmon_activation);
							response.setServer(cmon_activation);
							response.setResultStatus("ERROR");
						 // Rows come from the names in the CMON result, not from the requested
						 // servers, so servers where CMON runs get no row. The fault id is a fixed
						 // mask because no fault was created.
						 for(int i =0;i<ServersInOneString.length;i++){//for each severs it will be done
							   Output op = new Output();
							   	op.setFaultStatus("Fail");
								op.setOperation("Configured");
								op.setFaultId("***************");
								op.setReason("CMON is not running on "+ServersInOneString[i]);
								op.setFaultType(request.getFaultType());
								output.add(op);
						 }
						 response.setOutput(output);
						 NetHavocExtLogger.log(40000,className, "addHavoc", "CMON is Not running on Server "+cmon_activation+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
						 return Utility.getJson(response);
						 }
					}		
				}
				
				// Container platforms branch by machine type and the first matching test wins, so
				// PCF_MACHINE, which appears in both the Docker and the Kubernetes tests, is
				// handled by the Docker branch.
				if(!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.LINUX_MACHINE)){//container based machines
			        if(request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE)){
			        	NetHavocExtLogger.log(20000, className, "addHavoc", "Inside the Docker M/c Flow", null);
			        	// Server, display name and container id must all be non-null; otherwise
			        	// keyWord stays null and the request fails at the keyword check further
			        	// down.
			        	if(request.getServer() != null && request.getContainerDisplayName() != null && request.getContainerId() != null){
							NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
								ipMapping = Utility.displayIPMappingFromServerConf(request, "", false);
								// Comma-separated container ids and display names are paired by
								// position, one keyword line per pair; ids 'c1,c2' with names
								// 'n1,n2' give two lines. The display-name list needs at least as
								// many entries as the id list.
								if(request.getContainerId().contains(","))
								{
									String[] cdata = request.getContainerId().split(",");
									String[] cDisplayName = request.getContainerDisplayName().split(",");
									// get action mapping for 1st data
									keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,cdata[0],cDisplayName[0],"NA","NA","NA");
											
									//get action mapping for rest of the data
									for(int j=1;j<cdata.length;j++)
									{
										System.out.println("container display name ------>>>"+cDisplayName[j]);
										keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMapping,cdata[j],cDisplayName[j],"NA","NA","NA"));
									}
									
								}else
								{
									// get action mapping for 1st data
									keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,request.getContainerId(),request.getContainerDisplayName(),"NA","NA","NA");
								}
			        	}
			        	
			        }else if(request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE)|| request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE)){
			        
			        	NetHavocExtLogger.log(20000, className, "addHavoc", "Inside the kubernetes M/c Flow", null);
			        	// The pod and container-id strings are read below without a null check, so
			        	// the request must supply them along with server and display name.
			        	if(request.getServer() != null && request.getContainerDisplayName() != null){
							NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
								
								// There are three pod cases. A comma list gives one line per pod,
								// each with the filter entry at the same index. A single named pod
								// gives one line per container with filter entry 0. A value
								// starting with ALL, ANY or PATTERN gives lines carrying every
								// distinct filter entry joined by @@@.
								if(request.getKubernatePods().contains(","))
								{
									// Pods and kube filter entries are paired by index, so
									// getKubeFilterData needs at least as many entries as there
									// are pods; pods 'p1,p2' use filters [0] and [1].
									String[] podss =  request.getKubernatePods().split(",");
									Map ipMap = Utility.displayIPMappingFromServerConf(request, "", false);
									// get action mapping for 1st data
									keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMap,request.getContainerId(),request.getContainerDisplayName(),podss[0],request.getKubeFilterData()[0],"NA");
											
									//get action mapping for rest of the data
									for(int j=1;j<podss.length;j++)
									{
										keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMap,request.getContainerId(),request.getContainerDisplayName(),podss[j],request.getKubeFilterData()[j],"NA"));
									}
									
								}else if(!request.getKubernatePods().startsWith("ALL") && !request.getKubernatePods().startsWith("ANY") && !request.getKubernatePods().startsWith("PATTERN") )
								{
									Map ipMap = Utility.displayIPMappingFromServerConf(request, "", false);
									// get action mapping for 1st data
									if(request.getContainerId().contains(","))
									{
									
										String[] cdata = request.getContainerId().split(",");
										String[] cDisplayName = request.getContainerDisplayName().split(",");
										// All container lines in this case share filter entry 0
										// because only one pod is targeted.
										keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMap,cdata[0],cDisplayName[0],request.getKubernatePods(),request.getKubeFilterData()[0],"NA");
										for(int j=1;j<cdata.length;j++)
										{
											System.out.println("container display name ------>>>"+cDisplayName[j]);
											
											keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMap,cdata[j],cDisplayName[j],request.getKubernatePods(),request.getKubeFilterData()[0],"NA"));
										}
									}else
									{
										//if we have only one container then  filter will be only one
										keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMap,request.getContainerId(),request.getContainerDisplayName(),request.getKubernatePods(),request.getKubeFilterData()[0],"NA");
									}
								}else
								{
									NetHavocExtLogger.log(20000, className, "addHavoc", "Before Kube Filter Data = " + request.getKubeFilterData(), null);
									// Duplicates are dropped through a HashSet and the request's
									// filter array is replaced with the result, so later reads of
									// getKubeFilterData in this call see the reduced array.
									// HashSet keeps no order, so the joined string need not follow
									// the input order.
									HashSet<String> hSetFilterData = new HashSet<>();
									for(int i=0;i<request.getKubeFilterData().length;i++)
									{
										hSetFilterData.add(request.getKubeFilterData()[i]);
									}
									
									String filterData[] = new String[hSetFilterData.size()];
									hSetFilterData.toArray(filterData);
									request.setKubeFilterData(filterData);
									NetHavocExtLogger.log(20000, className, "addHavoc", "After Kube Filter Data = " + request.getKubeFilterData(), null);
									
									StringBuffer sbfFilter =new StringBuffer();
									
									// Joins the distinct entries with @@@ and no trailing
									// separator; filters [a,b,a] reduce to two entries, giving
									// a@@@b or b@@@a.
									for(int i=0;i<request.getKubeFilterData().length;i++)
									{
										sbfFilter.append(request.getKubeFilterData()[i]);
										if(i<request.getKubeFilterData().length-1)
											sbfFilter.append("@@@");
									}
									//for all case calculated the unique kube filter data means our filter will be act as actual filter set
									Map ipMap = Utility.displayIPMappingFromServerConf(request, "", false);
									
									if(request.getContainerId().contains(","))
									{
										String[] cdata = request.getContainerId().split(",");
										String[] cDisplayName = request.getContainerDisplayName().split(",");
										// The joined filter string is passed in place of a single
										// filter entry so that each keyword line covers the whole
										// selector.
										keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMap,cdata[0],cDisplayName[0],request.getKubernatePods(),sbfFilter.toString(),"NA");
										for(int j=1;j<cdata.length;j++)
										{
											System.out.println("container display name ------>>>"+cDisplayName[j]);
											
											keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMap,cdata[j],cDisplayName[j],request.getKubernatePods(),sbfFilter.toString(),"NA"));
										}
									}else
									{
									
										keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMap,request.getContainerId(),request.getContainerDisplayName(),request.getKubernatePods(),sbfFilter.toString(),"NA");
									}
									
								}
			        	}
			        	
			        }else if(request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE)){
			        	NetHavocExtLogger.log(20000, className, "addHavoc", "Inside the IBM_CF_MACHINE M/c Flow", null);
			        	if(request.getServer() != null && request.getContainerDisplayName() != null && request.getContainerId() != null){
							NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
								ipMapping = Utility.displayIPMappingFromServerConf(request, "", false);
								if(request.getContainerId().contains(","))
								{
									String[] cdata = request.getContainerId().split(",");
									String[] cDisplayName = request.getContainerDisplayName().split(",");
									// get action mapping for 1st data
									keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,cdata[0],cDisplayName[0],"NA","NA","NA");
											
									//get action mapping for rest of the data
									for(int j=1;j<cdata.length;j++)
									{
										System.out.println("container display name ------>>>"+cDisplayName[j]);
										keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMapping,cdata[j],cDisplayName[j],"NA","NA","NA"));
									}
									
								}else
								{
									// get action mapping for 1st data
									keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,request.getContainerId(),request.getContainerDisplayName(),"NA","NA","NA");
								}
			        	}
			        		
			        } else if(request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW)){
			        		//for updating with multiple container
			        		ipMapping = Utility.displayIPMappingFromServerConf(request, "", false);
			    	 		// Same pod/container walk as in updateHavoc, but with getKeyWord's
			    	 		// third argument false. temp makes the first pod skip index 0, which
			    	 		// seeds keyWord, and makes every later pod start at index 0.
			    	 		int temp = 1;
			    	 		String containerDiplayName = request.getKubePodContainer().get(0).getContainerDisplayName().get(0);
			    			String containerId = request.getKubePodContainer().get(0).getContainerID().get(0);
			    			String kubernatePods =request.getKubePodContainer().get(0).getPodName();
			    			keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,containerId,containerDiplayName,kubernatePods,"NA","NA");
			    			
			    			for(int g=0;g<request.getKubePodContainer().size();g++)
			    			{
			    				System.out.println("before loop -->>"+temp);
			    				for(int h=temp;h<request.getKubePodContainer().get(g).getContainerID().size();h++)
			        	 		{
			    					   System.out.println("inside loop -->>"+h);
			    				   	   containerDiplayName = request.getKubePodContainer().get(g).getContainerDisplayName().get(h);
			    		   			   containerId = request.getKubePodContainer().get(g).getContainerID().get(h);
			    		   			   kubernatePods =request.getKubePodContainer().get(g).getPodName();
			        				   keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMapping,containerId,containerDiplayName,kubernatePods,"NA","NA"));
			    		   
			        	 		}
			    					   temp=0;
			    			}
			        }
				}else if(request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.LINUX_MACHINE)){ // handle for multiple servers as well as for one server
		        	NetHavocExtLogger.log(20000, className, "addHavoc", "Inside the normal Flow",null);
					if(request.getServer() != null && request.isMultipleServers()){
						NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
						// Each server gets its own keyword line, but all share one IP mapping
						// fetched for no specific server; for 'a,b' the lines come from
						// getKeyWord('a', …) and getKeyWord('b', …).
						String[] serverArray = request.getServer().split(",");
						Map ipMapping1 = Utility.displayIPMappingFromServerConf(request, "", false);
						keyWord = Utility.getKeyWord(serverArray[0], request,false,ipMapping1,"NA","NA","NA","NA","NA");
						for(int i = 1 ; i < serverArray.length; i++){
							keyWord = keyWord+"\n"+(Utility.getKeyWord(serverArray[i], request,false,ipMapping1,"NA","NA","NA","NA","NA"));
							}
					}else{
						NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered on Server "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
						// Single server: the IP mapping is fetched for that server with the flag
						// true.
						Map ipMapping1 = Utility.displayIPMappingFromServerConf(request, request.getServer(), true);
						// Application faults produce one line per instance name against the same
						// server, so getInstanceName must be non-empty; instances [i1,i2] give two
						// lines.
						if(request.getCategory().equals("Application")){
							keyWord = Utility.getKeyWord(request.getServer(),request,false,ipMapping1,"NA","NA","NA","NA",request.getInstanceName().get(0));
							for(int i = 1 ; i < request.getInstanceName().size(); i++){
								keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request,false,ipMapping1,"NA","NA","NA","NA",request.getInstanceName().get(i)));
							}
						}else{
			    			keyWord = Utility.getKeyWord(request.getServer(), request,false,ipMapping1,"NA","NA","NA","NA","NA");
						}
					}
				}
		
						// keyWord is null when a container branch's guard failed, when a container
						// machine type matched none of the branches, or when getKeyWord returned
						// null in a single-call branch.
						if(keyWord == null){
							Response response = new Response();
							 response.setMessage("Error occured while adding Faults.Please try after some time.");
							 response.setFault(request.getFaultType());
							 response.setResultStatus("ERROR");
							 NetHavocExtLogger.log(40000, className, "addHavoc", "Keyword Generated with NULL for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
							 return Utility.getJson(response);
						}
						
						NetHavocExtLogger.log(10000, className, "addHavoc", "Keyword Generated with "+keyWord+"  for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
						
			            // Configure arguments pass the keyword both fifth and seventh and leave
			            // the eighth empty because no fault id exists yet; addAndApply and reApply
			            // send the same layout.
			            String argument =Utility.FaultArguments("2", request.getTestRun(), "1", "", keyWord, "-10", keyWord, "",null);
			            
			            if(argument == null){
							Response response = new Response();
							 response.setMessage("Error occured while adding fault.Please try after some time.");
							 response.setResultStatus("ERROR");
							 response.setFault(request.getFaultType());
							 response.setFaultId(request.getFaultId());
							 NetHavocExtLogger.log(40000, className, "addHavoc", "SHELL Argument Generated with NULL for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
							 return Utility.getJson(response);
						}
						
						NetHavocExtLogger.log(10000, className, "addHavoc", "SHELL Argument Generated  with "+argument+"  for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			            
			            // The same script serves all four operations; only the argument string
			            // differs.
			            shellOutput = Utility.runCommands("nh_manager.sh", argument);
			            
                     			// A null shell output is logged and still passed on to
                     			// MessageGenration.
                     			if(shellOutput != null){
			                     		NetHavocExtLogger.log(10000, className, "addHavoc", "Below is the Shell Output for COnfigure Havoc for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			                     		for(String str:shellOutput){
			                     			NetHavocExtLogger.log(10000, className, "addHavoc", str, null);
			                     		}
			                     	}else{
			                     		NetHavocExtLogger.log(40000, className, "addHavoc", "SHELL Output is NULL for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			                     	}
		
			         // The apply flag false with the mode CONFIGURE requests a configure-only
			         // reply.
			         return Utility.MessageGenration(shellOutput, request, false,"CONFIGURE");					
		}catch(Exception e){
			// Same generic-error handling as updateHavoc: the reason goes to the log and the reply
			// carries only fault type, fault id and a fixed message.
			NetHavocExtLogger.log(40000, className, "addHavoc", "ERROR in Configuring havoc for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun()+" with reason: "+e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while configuring havoc.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		}finally{
			shellOutput = null;
			cmd =null;
			keyWord = null;
			machineList = null;
			cmon_activation = null;
			ipMapping = null;
		}
	}

	/**
	 * Configures and activates a fault in one call. Keyword building follows addHavoc, but it also
	 * collects a comma-separated fault-id string holding one copy of the request's fault id per
	 * keyword line. That string is stored back into the request, and MessageGenration is asked for
	 * an applied reply. Its CMON check covers every machine except Windows, PCF and IBM CF.
	 */
	@Override
	public String addAndApply(Request request) {
		
		List<String> shellOutput = null;
		String cmd = null;
		String keyWord =null;
		List<String> machineList = null;
		List serverNames = null;
		String opMessage = null;
		// Empty by default so the split below works when the CMON check is skipped.
		String cmon_activation = "";
		Map<String,String> ipMapping = null;
		try {
				
				String validationError =NetHavocValidation.commonValidationsforAddingFaults(request,false);
				 if(validationError == null) {
					 
					 if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_CPU")) {
						 validationError = NetHavocValidation.cpuFaultValidation(request);
					 }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_DISK")) {
						 validationError= NetHavocValidation.fillUpDiskValidation(request);
			        }else if(request.getFaultType().equalsIgnoreCase("NH_AZ_TERM")) {
			        	 validationError=NetHavocValidation.serverTerminationValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_APP_TERM")) {
			        	 validationError=NetHavocValidation.applicationTerminationValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_CORRUPT")||request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LATENCY")||request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LOSS")) {
			        	 validationError=NetHavocValidation.networkCorruptionValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_AWS_TERM")){
			        	 validationError=NetHavocValidation.awsValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_SERVER_TERM")){
				    	 validationError=NetHavocValidation.LinuxServerValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BLACK_HOLE")){
				    	 validationError=NetHavocValidation.blackHoleHavocValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_DNS_FAIL")){
				    	 validationError=NetHavocValidation.dnsHavocValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_TIME_TRAVEL")){
				    	 validationError=NetHavocValidation.timeTravelValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_MEM")){
				    	 validationError=NetHavocValidation.linuxMemoryValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_IO")){
				    	 validationError=NetHavocValidation.ioHavocValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_GCP_TERM")){
				    	 validationError=NetHavocValidation.gcpHavocValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_IBMMQ_HAVOC")){
				    	 validationError=NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_INB_SER")){
					    validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_OUT_SER")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_CAL")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_EXC")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MEM_LEK")){
						     validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_THR_LEK")){
						     validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_KILL")){
				    	 	 validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_BURN_CPU")){
		    	 	         // Here NH_APP_BURN_CPU, Kafka and TIBCO all use ibmmqValidation.
		    	 	         validationError = NetHavocValidation.ibmmqValidation(request); 
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_KAFKA_HAVOC")){
		    	 	         validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_TIBCO_HAVOC")){
	    	 	     		 validationError = NetHavocValidation.ibmmqValidation(request); 
			        }else {
			        	validationError = "Fault Type ["+request.getFaultType()+"] is not valid.";
			        }
			     }
				 
				// Validation failures return before CMON or keyword work, without a fault id.
				if(validationError != null){
					 Response response = new Response();
					 response.setMessage(validationError);
					 response.setFault(request.getFaultType());
					 response.setResultStatus("ERROR");
					 NetHavocExtLogger.log(40000,className, "addAndApply", "Validation Error in addAndApply Havoc, Reason: "+validationError, null);
					 return Utility.getJson(response);
				}else if(!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE) 
						) {
	       	        // Inside the non-Windows, non-PCF branch IBM CF is also excluded, so CMON runs
	       	        // for Linux, Docker, Kubernetes and the old Kubernetes flow.
	       	        if(!request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE)){
						cmon_activation = Utility.validateCmon(request, "ADD");
	       	        } 
				}
				
				serverNames = null;
				
				// Count of comma-separated servers, used only to choose between the single-server
				// and the multi-server CMON error.
				ArrayList<String> servers = new ArrayList(Arrays.asList(request.getServer().split(",")));
				
				// Each space-separated name in the CMON result becomes one failed Output row; 's1
				// s2' gives two rows.
				String[] ServersInOneString = cmon_activation.split(" ");
				List<Output> output = new ArrayList<Output>();
				if(cmon_activation != null && !(cmon_activation.trim().equals(""))){
					if(servers.size() == 1) {
						Response response = new Response();
						 response.setMessage("CMON is not running on Server "+cmon_activation);
						 response.setFault(request.getFaultType());
						 response.setFaultId(request.getFaultId());
						 response.setResultStatus("ERROR");
						 // The single-server error also sets the server field to the CMON result,
						 // which addHavoc's single-server error does not.
						 response.setServer(cmon_activation);
						 NetHavocExtLogger.log(40000,className, "addAndApply", "CMON is Not running on Server "+cmon_activation+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
						 return Utility.getJson(response);	
					}
					//multiple servers: report each server which is not running cmon
					Response response = new Response();
					response.setMultipleMsg(true);
					response.setMessage("CMON is not running on Server "+cmon_activation);
					response.setFault(request.getFaultType());
					response.setFaultId(request.getFaultId());
					response.setServer(cmon_activation);
					response.setResultStatus("ERROR");
					for(int i =0;i<ServersInOneString.length;i++){
						Output op = new Output();
						op.setFaultStatus("Fail");
						op.setOperation("Configured");
						op.setFaultId("***************");
						op.setReason("CMON is not running on "+ServersInOneString[i]);
						op.setFaultType(request.getFaultType());
						 output.add(op);
				 }
				 response.setOutput(output);
				 NetHavocExtLogger.log(40000,className, "addAndApply", "CMON is Not running on Server "+cmon_activation+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
				 return Utility.getJson(response);		
				}
		
				// One copy of the request's fault id is appended per keyword line, so the id list
				// and the newline-separated keyword lines stay aligned; three containers with
				// fault id F give 'F,F,F'. If no branch builds a keyword, it stays empty.
				String faults= "";
				if(!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.LINUX_MACHINE)){//container based machines
					 // PCF_MACHINE is caught by this first test, so it is handled like Docker.
					 if(request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE)){
					        	if(request.getServer() != null && request.getContainerDisplayName() != null && request.getContainerId() != null){
									NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
										ipMapping = Utility.displayIPMappingFromServerConf(request, "", false);
										if(request.getContainerId().contains(","))
										{
											String[] cdata = request.getContainerId().split(",");
											String[] cDisplayName = request.getContainerDisplayName().split(",");
											// get action mapping for 1st data
											keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,cdata[0],cDisplayName[0],"NA","NA","NA");
													// The first keyword line is matched by one fault-id
													// entry, and each line added below appends another.
													faults = request.getFaultId();
											//get action mapping for rest of the data
											for(int j=1;j<cdata.length;j++)
											{
												keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMapping,cdata[j],cDisplayName[j],"NA","NA","NA"));
												faults = faults+","+request.getFaultId();
											}
											
										}else
										{
											// get action mapping for 1st data
											keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,request.getContainerId(),request.getContainerDisplayName(),"NA","NA","NA");
											faults = request.getFaultId();
										}
					        	}
					        	
				        }else if(request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE)|| request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE)){
				        
				        	NetHavocExtLogger.log(20000, className, "addHavoc", "Inside the kubernetes M/c Flow", null);
				        	if(request.getServer() != null && request.getContainerDisplayName() != null){
								NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
								
								Map ipMap = Utility.displayIPMappingFromServerConf(request, "", false);
									// Same three pod cases as addHavoc. In the comma case each pod
									// fetches its own IP mapping and pairs with the filter entry
									// at its index.
									if(request.getKubernatePods().contains(","))
									{
										System.out.println("Control inside if where , is checked----");
										String[] podss =  request.getKubernatePods().split(",");
										
										for(int j=0;j<podss.length;j++)
										{
											Map ips = Utility.displayIPMappingFromServerConf(request, "", false);
											// The first pod seeds both keyWord and faults; every
											// later pod appends a newline-separated line and one
											// more fault-id entry.
											if(j == 0)
											{	keyWord = Utility.getKeyWord(request.getServer(), request, false, ips,request.getContainerId(),request.getContainerDisplayName(),podss[j],request.getKubeFilterData()[j],"NA");
												faults = request.getFaultId();
											}
											else
											{
												keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ips,request.getContainerId(),request.getContainerDisplayName(),podss[j],request.getKubeFilterData()[j],"NA"));
												faults = faults+","+request.getFaultId();
											}
												
										}
										
									}else if(!request.getKubernatePods().startsWith("ALL") && !request.getKubernatePods().startsWith("ANY") && !request.getKubernatePods().startsWith("PATTERN") )
									{
										Map ips = Utility.displayIPMappingFromServerConf(request, "", false);
										// get action mapping for 1st data
										if(request.getContainerId().contains(","))
										{
										
											
											String[] cdata = request.getContainerId().split(",");
											String[] cDisplayName = request.getContainerDisplayName().split(",");
											// One named pod with several containers: all lines
											// share filter entry 0, and each adds a fault-id
											// entry.
											keyWord = Utility.getKeyWord(request.getServer(), request, false, ips,cdata[0],cDisplayName[0],request.getKubernatePods(),request.getKubeFilterData()[0],"NA");
												faults = request.getFaultId();
											//get action mapping for rest of the data
											for(int j=1;j<cdata.length;j++)
											{
												System.out.println("container display name ------>>>"+cDisplayName[j]);
												
												keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ips,cdata[j],cDisplayName[j],request.getKubernatePods(),request.getKubeFilterData()[0],"NA"));
												faults = faults+","+request.getFaultId();
											}
											
										}else
										{
											//if we have only one container then  filter will be only one
											System.out.println("If there is no , neither all -----------"+request.getKubeFilterData()[0]);
											keyWord = Utility.getKeyWord(request.getServer(), request, false, ips,request.getContainerId(),request.getContainerDisplayName(),request.getKubernatePods(),request.getKubeFilterData()[0],"NA");
												faults = request.getFaultId();
											System.out.println("Value of keyword is----"+keyWord);
										}
									}else
									{
										
										NetHavocExtLogger.log(20000, className, "addHavoc", "Before Kube Filter Data = " + request.getKubeFilterData(), null);
										// Distinct filter entries replace the request's filter
										// array and are then joined with @@@ into one selector
										// string shared by every container line.
										HashSet<String> hSetFilterData = new HashSet<>();
										for(int i=0;i<request.getKubeFilterData().length;i++)
										{
											hSetFilterData.add(request.getKubeFilterData()[i]);
										}
										
										String filterData[] = new String[hSetFilterData.size()];
										hSetFilterData.toArray(filterData);
										request.setKubeFilterData(filterData);
										NetHavocExtLogger.log(20000, className, "addHavoc", "After Kube Filter Data = " + request.getKubeFilterData(), null);
										
										StringBuffer sbfFilter =new StringBuffer();
										System.out.println("Control inside recently added condition-------");
										for(int i=0;i<request.getKubeFilterData().length;i++)
										{
											sbfFilter.append(request.getKubeFilterData()[i]);
											if(i<request.getKubeFilterData().length-1)
												sbfFilter.append("@@@");
										}
										
										
										System.out.println("Value of kubeFilter names----"+sbfFilter);
										Map ips = Utility.displayIPMappingFromServerConf(request, "", false);
										if(request.getContainerId().contains(","))
										{
										
											
											String[] cdata = request.getContainerId().split(",");
											String[] cDisplayName = request.getContainerDisplayName().split(",");
											keyWord = Utility.getKeyWord(request.getServer(), request, false, ips, cdata[0], cDisplayName[0], request.getKubernatePods(), sbfFilter.toString(), "NA");
											faults = request.getFaultId();
											for(int j = 1; j < cdata.length; j++)
											{
												System.out.println("container display name ------>>>"+cDisplayName[j]);
												keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ips,cdata[j],cDisplayName[j],request.getKubernatePods(),sbfFilter.toString(),"NA"));
												faults = faults+","+request.getFaultId();
											}
										}else
										{
											System.out.println("Inside final else after Container check---------"+sbfFilter.toString());
											keyWord = Utility.getKeyWord(request.getServer(), request, false, ips,request.getContainerId(),request.getContainerDisplayName(),request.getKubernatePods(),sbfFilter.toString(),"NA");
											faults = request.getFaultId();
											System.out.println("Value of keyword in case of all"+keyWord);
										}
										
									}
								
				        	}
				        	
			        }else if(request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE)){
		        		// IBM CF requests need non-null container id and display name. Both are
		        		// split by comma and paired by index, and each pair adds one keyword line
		        		// and one fault-id entry.
		        		NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
		        		ipMapping = Utility.displayIPMappingFromServerConf(request, "", false);
						if(request.getContainerId().contains(","))
						{
							String[] cdata = request.getContainerId().split(",");
							String[] cDisplayName = request.getContainerDisplayName().split(",");
							// get action mapping for 1st data
							keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,cdata[0],cDisplayName[0],"NA","NA","NA");
							faults = request.getFaultId();
											
							//get action mapping for rest of the data
							for(int j=1;j<cdata.length;j++)
							{
								keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMapping,cdata[j],cDisplayName[j],"NA","NA","NA"));
								faults = faults+","+request.getFaultId();
							}
									
						}else
						{
							// get action mapping for 1st data
							keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,request.getContainerId(),request.getContainerDisplayName(),"NA","NA","NA");
							faults = request.getFaultId();
						}
				     }else if(request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW)){
			    	 		// Old-flow walk as in the other methods, adding a fault-id entry for
			    	 		// each container after the seed; pods P0=[a,b] and P1=[c] give three
			    	 		// lines and 'F,F,F'.
			    	 		ipMapping = Utility.displayIPMappingFromServerConf(request, "", false);
			    	 		int temp = 1;
			    	 		String containerDiplayName = request.getKubePodContainer().get(0).getContainerDisplayName().get(0);
			    			String containerId = request.getKubePodContainer().get(0).getContainerID().get(0);
			    			String kubernatePods =request.getKubePodContainer().get(0).getPodName();
			    			keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,containerId,containerDiplayName,kubernatePods,"NA","NA");
			    			faults = request.getFaultId();
			    			for(int g=0;g<request.getKubePodContainer().size();g++)
			    			{
			    				System.out.println("before loop -->>"+temp);
			    				for(int h=temp;h<request.getKubePodContainer().get(g).getContainerID().size();h++)
			        	 		{
			    					   System.out.println("inside loop -->>"+h);
			    				   	   containerDiplayName = request.getKubePodContainer().get(g).getContainerDisplayName().get(h);
			    		   			   containerId = request.getKubePodContainer().get(g).getContainerID().get(h);
			    		   			   kubernatePods =request.getKubePodContainer().get(g).getPodName();
			        				   keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMapping,containerId,containerDiplayName,kubernatePods,"NA","NA"));
			    		   			   faults = faults+","+request.getFaultId();//for each container we have corresponding faultid
			    		   
			        	 		}
			    					   temp=0;
			    			}
			    	 }
				}else{
					 // Multi-server Linux/Windows: one keyword line and one fault-id entry per
					 // comma-separated server.
					 if(request.getServer() != null && request.isMultipleServers()){
							NetHavocExtLogger.log(20000, className, "addAndApply", "ConfigureAndActivate Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
				
							Map ipMapping1 = Utility.displayIPMappingFromServerConf(request, "", false);
							String[] serverArray = request.getServer().split(",");
							
							keyWord = Utility.getKeyWord(serverArray[0], request,false,ipMapping1,"NA","NA","NA","NA","NA");
							faults = request.getFaultId();
							for(int i = 1 ; i < serverArray.length; i++){
								keyWord = keyWord+"\n"+(Utility.getKeyWord(serverArray[i], request,false,ipMapping1,"NA","NA","NA","NA","NA"));
								faults = faults+","+request.getFaultId();
								}
					 }else{
							// Single server: the IP mapping is fetched for that server.
							// Application faults then add one line and one fault-id entry per
							// instance name.
							Map ipMapping1 = Utility.displayIPMappingFromServerConf(request, request.getServer(), true);
							NetHavocExtLogger.log(20000, className, "addAndApply", "ConfigureAndActivate Havoc Triggered on Server "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);

							if(request.getCategory().equals("Application")){
								keyWord = Utility.getKeyWord(request.getServer(), request,false,ipMapping1,"NA","NA","NA","NA",request.getInstanceName().get(0));
								faults = request.getFaultId();
								for(int i = 1 ; i < request.getInstanceName().size(); i++){
									keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request,false,ipMapping1,"NA","NA","NA","NA",request.getInstanceName().get(i)));
									faults = faults+","+request.getFaultId();
								}
							}else{
				    			keyWord = Utility.getKeyWord(request.getServer(), request,false,ipMapping1,"NA","NA","NA","NA","NA");
				    			faults = request.getFaultId();
							}
					 	}
				 	}
				System.out.println("Fault id for the havoc, needs to be applied -- "+ faults);
				
				// The request now carries the per-line id list, which MessageGenration receives
				// with the request below.
				request.setFaultId(faults);
					
				// On keyword failure the reply's fault id is set to empty rather than to the built
				// id list.
				if(keyWord == null){
							Response response = new Response();
							response.setMessage("Error occured while Add And Apply Faults.Please try after some time.");
							response.setFault(request.getFaultType());
							response.setFaultId("");
							response.setResultStatus("ERROR");
							NetHavocExtLogger.log(40000, className, "addAndApply", "Keyword Generated with NULL for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
							return Utility.getJson(response);
					}
						
				NetHavocExtLogger.log(10000, className, "addAndApply", "Keyword Generated with "+keyWord+"  for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
						
			            // Same argument layout as addHavoc. What sets this call apart is the
			            // rewritten fault id in the request and the apply flag passed to
			            // MessageGenration.
			            String argument =Utility.FaultArguments("2", request.getTestRun(), "1", "", keyWord, "-10", keyWord, "",null);
			            
			            if(argument == null){
							Response response = new Response();
							 response.setMessage("Error occured while Add And Apply fault.Please try after some time.");
							 response.setResultStatus("ERROR");
							 response.setFault(request.getFaultType());
							 response.setFaultId(request.getFaultId());
							 NetHavocExtLogger.log(40000, className, "addAndApply", "SHELL Argument Generated with NULL for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
							 return Utility.getJson(response);
						}
						
						NetHavocExtLogger.log(10000, className, "addAndApply", "SHELL Argument Generated  with "+argument+"  for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			            
			            shellOutput = Utility.runCommands("nh_manager.sh", argument);
			            
			            if(shellOutput != null){
		                     		NetHavocExtLogger.log(10000, className, "addAndApply", "Below is the Shell Output for addAndApply Havoc for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
		                     		for(String str:shellOutput){
		                     			NetHavocExtLogger.log(10000, className, "addAndApply", str, null);
		                     		}
		                     	}else{
		                     		NetHavocExtLogger.log(40000, className, "addAndApply", "SHELL Output is NULL for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
		                     	}
		
			         // The apply flag true with the mode CONFIGURE, the same pair that reApply
			         // uses.
			         return Utility.MessageGenration(shellOutput, request, true,"CONFIGURE");					
		}catch(Exception e){
			NetHavocExtLogger.log(40000, className, "addAndApply", "ERROR in Configuring havoc for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun()+" with reason: "+e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while Add And Apply fault.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		}finally{
			shellOutput = null;
			cmd =null;
			keyWord = null;
			machineList = null;
			serverNames = null;
			opMessage = null;
			cmon_activation = null;
		}
	}

	/**
	 * Re-applies a fault with the same argument layout as addAndApply but without collecting a
	 * fault-id list; the request's own fault id passes through unchanged. CMON is checked in
	 * REAPPLY mode for every non-Windows machine. Any CMON failure, single or multi-server,
	 * returns one plain error message.
	 */
	@Override
	public String reApply(Request request) {
		
		List<String> shellOutput = null;
		String cmd = null;
		String keyWord =null;
		List<String> machineList = null;
		List serverNames = null;
		String opMessage = null;
		// Null by default; it stays null on Windows, which the check below treats as success.
		String cmon_activation = null;
		Map<String,String> ipMapping = null;
		try {
				String validationError =NetHavocValidation.commonValidationsforAddingFaults(request,false);
				 if(validationError == null) {
					 
					 if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_CPU")) {
						 validationError = NetHavocValidation.cpuFaultValidation(request);
					 }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_DISK")) {
						 validationError= NetHavocValidation.fillUpDiskValidation(request);
			        }else if(request.getFaultType().equalsIgnoreCase("NH_AZ_TERM")) {
			        	 validationError=NetHavocValidation.serverTerminationValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_APP_TERM")) {
			        	 validationError=NetHavocValidation.applicationTerminationValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_CORRUPT")||request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LATENCY")||request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LOSS")) {
			        	 validationError=NetHavocValidation.networkCorruptionValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_AWS_TERM")){
			        	 validationError=NetHavocValidation.awsValidation(request);
			         }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_SERVER_TERM")){
				    	 validationError=NetHavocValidation.LinuxServerValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BLACK_HOLE")){
				    	 validationError=NetHavocValidation.blackHoleHavocValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_DNS_FAIL")){
				    	 validationError=NetHavocValidation.dnsHavocValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_TIME_TRAVEL")){
				    	 validationError=NetHavocValidation.timeTravelValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_MEM")){
				    	 validationError=NetHavocValidation.linuxMemoryValidation(request);
				     }else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_IO")){
				    	 validationError=NetHavocValidation.ioHavocValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_GCP_TERM")){
				    	 validationError=NetHavocValidation.gcpHavocValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_IBMMQ_HAVOC")){
				    	 validationError=NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_INB_SER")){
					    validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_OUT_SER")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_CAL")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_EXC")){
							 validationError = NetHavocValidation.ibmmqValidation(request);
					 }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MEM_LEK")){
						     validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_THR_LEK")){
						     validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_KILL")){
				    	 	 validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_BURN_CPU")){
		    	 	         validationError = NetHavocValidation.ibmmqValidation(request); 
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_KAFKA_HAVOC")){
		    	 	         validationError = NetHavocValidation.ibmmqValidation(request);
				     }else if(request.getFaultType().trim().equalsIgnoreCase("NH_TIBCO_HAVOC")){
	    	 	     		 validationError = NetHavocValidation.ibmmqValidation(request); 
			        }else {
			        	validationError = "Fault Type ["+request.getFaultType()+"] is not valid.";
			        }
			     }
				 
				// Validation failures return without a fault id, as in the add paths.
				if(validationError != null){
					 Response response = new Response();
					 response.setMessage(validationError);
					 response.setFault(request.getFaultType());
					 response.setResultStatus("ERROR");
					 NetHavocExtLogger.log(40000,className, "reApply", "Validation Error in ReApply Havoc, Reason: "+validationError, null);
					 return Utility.getJson(response);
				}else if(!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE)){
					
					 // Every non-Windows machine, containers included, is checked here.
					 cmon_activation = Utility.validateCmon(request, "REAPPLY");
				}
				
				if(cmon_activation != null && !(cmon_activation.trim().equals(""))){
					 Response response = new Response();
					 response.setMessage("CMON is not running on Server "+cmon_activation);
					 response.setFault(request.getFaultType());
					 response.setFaultId(request.getFaultId());
					 response.setResultStatus("ERROR");
					 NetHavocExtLogger.log(40000,className, "reApply", "CMON is Not running on Server "+cmon_activation+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
					 return Utility.getJson(response);
				}
				
				if(!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.LINUX_MACHINE)){//container based machines
					 
			 		// Old-flow Kubernetes uses the same pod/container walk as the other methods,
			 		// seeded from pod 0, container 0.
			 		if(request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW)){
			    	 		ipMapping = Utility.displayIPMappingFromServerConf(request, "", false);
			    	 		int temp = 1;
			    	 		String containerDiplayName = request.getKubePodContainer().get(0).getContainerDisplayName().get(0);
			    			String containerId = request.getKubePodContainer().get(0).getContainerID().get(0);
			    			String kubernatePods =request.getKubePodContainer().get(0).getPodName();
			    			keyWord = Utility.getKeyWord(request.getServer(), request, false, ipMapping,containerId,containerDiplayName,kubernatePods,"NA","NA");
			    			
			    			for(int g=0;g<request.getKubePodContainer().size();g++)
			    			{
			    				System.out.println("before loop -->>"+temp);
			    				for(int h=temp;h<request.getKubePodContainer().get(g).getContainerID().size();h++)
			        	 		{
			    					   System.out.println("inside loop -->>"+h);
			    				   	   containerDiplayName = request.getKubePodContainer().get(g).getContainerDisplayName().get(h);
			    		   			   containerId = request.getKubePodContainer().get(g).getContainerID().get(h);
			    		   			   kubernatePods =request.getKubePodContainer().get(g).getPodName();
			        				   keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ipMapping,containerId,containerDiplayName,kubernatePods,"NA","NA"));
			    		   
			        	 		}
			    					   temp=0;
			    			}
			    	 }else if(request.getServer() != null && request.getContainerDisplayName() != null && request.getContainerId() != null){
						NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
							Map ipMap = Utility.displayIPMappingFromServerConf(request, "", false);
							
							// Two cases only, with no ALL/ANY/PATTERN handling. A comma pod list
							// pairs pods with filter entries by index. Otherwise several
							// containers get NA for pod and filter, and a single container uses
							// the pod string and filter entry 0.
							if(request.getKubernatePods().contains(","))
							{
								String[] podss =  request.getKubernatePods().split(",");
								
								for(int j=0;j<podss.length;j++)
								{
									Map ips = Utility.displayIPMappingFromServerConf(request, "", false);
									if(j == 0)
										keyWord = Utility.getKeyWord(request.getServer(), request, false, ips,request.getContainerId(),request.getContainerDisplayName(),podss[j],request.getKubeFilterData()[j],"NA");
									else
										keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ips,request.getContainerId(),request.getContainerDisplayName(),podss[j],request.getKubeFilterData()[j],"NA"));
								}
								
							}else
							{
								Map ips = Utility.displayIPMappingFromServerConf(request, "", false);
								// get action mapping for 1st data
								if(request.getContainerId().contains(","))
								{
								
									String[] cdata = request.getContainerId().split(",");
									String[] cDisplayName = request.getContainerDisplayName().split(",");
									// With several containers the pod and filter are sent as NA,
									// unlike the single-container case below.
									keyWord = Utility.getKeyWord(request.getServer(), request, false, ips,cdata[0],cDisplayName[0],"NA","NA","NA");
											
									//get action mapping for rest of the data
									for(int j=1;j<cdata.length;j++)
									{
										System.out.println("container display name ------>>>"+cDisplayName[j]);
										
										keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request, false, ips,cdata[j],cDisplayName[j],"NA","NA","NA"));
									}
									
								}else
								{
									keyWord = Utility.getKeyWord(request.getServer(), request, false, ips,request.getContainerId(),request.getContainerDisplayName(),request.getKubernatePods(),request.getKubeFilterData()[0],"NA");
									
								}
								
							}
						
					}
				 }else if(request.getServer() != null && request.isMultipleServers()){
					 		// Linux/Windows with several servers: one keyword line per
					 		// comma-separated server, all using one IP mapping fetched for no
					 		// specific server.
					 		NetHavocExtLogger.log(20000, className, "reApply", "ReApply Havoc Triggered for Multiple Servers "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+"", null);
			
			
							
							Map ipMapping1 = Utility.displayIPMappingFromServerConf(request, "", false);
							String[] servers = request.getServer().split(",");
							
							keyWord = Utility.getKeyWord(servers[0], request,false,ipMapping1,"NA","NA","NA","NA","NA");
							for(int i = 1 ; i < servers.length; i++){
								keyWord = keyWord+"\n"+(Utility.getKeyWord(servers[i], request,false,ipMapping1,"NA","NA","NA","NA","NA"));
								}
					 
				 }else{
						
						NetHavocExtLogger.log(20000, className, "reApply", "ReApply Havoc Triggered on Server "+request.getServer()+"  User "+request.getUser()+"  FaultType: "+request.getFaultType()+" instance name --->>>"+request.getInstanceName()+" ", null);
						// Fetched for the named server and used by the application branch; the
						// non-application branch fetches the same mapping again into ipMapping1.
						ipMapping = Utility.displayIPMappingFromServerConf(request, request.getServer(), true);
					
						if(request.getCategory().equals("Application")){
							// One keyword line per instance name, so getInstanceName must have at
							// least one entry.
							keyWord = Utility.getKeyWord(request.getServer(), request,false,ipMapping,"NA","NA","NA","NA",request.getInstanceName().get(0));
							for(int i = 1 ; i < request.getInstanceName().size(); i++){
								keyWord = keyWord+"\n"+(Utility.getKeyWord(request.getServer(), request,false,ipMapping,"NA","NA","NA","NA",request.getInstanceName().get(i)));
							}
						}else{
							Map ipMapping1 = Utility.displayIPMappingFromServerConf(request, request.getServer(), true);
							keyWord = Utility.getKeyWord(request.getServer(), request,false,ipMapping1,"NA","NA","NA","NA","NA");
						}
			    }
					
				
				// Null when a container request failed the guard above or when getKeyWord returned
				// null in a single-call branch.
				if(keyWord == null){
							Response response = new Response();
							response.setMessage("Error occured while ReApply Faults.Please try after some time.");
							response.setFault(request.getFaultType());
							response.setFaultId(request.getFaultId());
							response.setResultStatus("ERROR");
							NetHavocExtLogger.log(40000, className, "reApply", "Keyword Generated with NULL for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
							return Utility.getJson(response);
					}
						
				NetHavocExtLogger.log(10000, className, "reApply", "Keyword Generated with "+keyWord+"  for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
						
			            // Same arguments as the configure paths; the request's fault id is left as
			            // received.
			            String argument =Utility.FaultArguments("2", request.getTestRun(), "1", "", keyWord, "-10", keyWord, "",null);
			            
			            if(argument == null){
							Response response = new Response();
							 response.setMessage("Error occured while ReApplying fault.Please try after some time.");
							 response.setResultStatus("ERROR");
							 response.setFault(request.getFaultType());
							 response.setFaultId(request.getFaultId());
							 NetHavocExtLogger.log(40000, className, "reApply", "SHELL Argument Generated with NULL for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
							 return Utility.getJson(response);
						}
						
						NetHavocExtLogger.log(10000, className, "reApply", "SHELL Argument Generated  with "+argument+"  for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			            
			            shellOutput = Utility.runCommands("nh_manager.sh", argument);
			            
			            if(shellOutput != null){
		                     		NetHavocExtLogger.log(10000, className, "reApply", "Below is the Shell Output for reApply Havoc for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
		                     		for(String str:shellOutput){
		                     			NetHavocExtLogger.log(10000, className, "reApply", str, null);
		                     		}
		                     	}else{
		                     		NetHavocExtLogger.log(40000, className, "reApply", "SHELL Output is NULL for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
		                     	}
		
			         // The reply uses the apply flag true and the mode CONFIGURE, the same pair as
			         // addAndApply.
			         return Utility.MessageGenration(shellOutput, request, true,"CONFIGURE");					
		}catch(Exception e){
			// Any exception gives a generic ReApply error carrying the fault type and the received
			// fault id; the reason is only in the log.
			NetHavocExtLogger.log(40000, className, "reApply", "ERROR in ReApply havoc for User "+request.getUser()+" with FaultType: "+request.getFaultType()+" Server "+request.getServer()+" TR "+request.getTestRun()+" with reason: "+e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while ReApply fault.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		}finally{
			shellOutput = null;
			cmd =null;
			keyWord = null;
			machineList = null;
			serverNames = null;
			opMessage = null;
			cmon_activation = null;
		}
	}

}
