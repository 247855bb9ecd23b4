/*
 * Manages fault-injection scenarios stored as directories under the work path: it creates a
 * scenario, adds or replaces fault keyword lines in its .conf file, and starts or stops it by
 * running nh_manager.sh with generated arguments. Each public method takes a Request, validates
 * it, and builds a Response that Utility.getJson turns into the returned JSON string. Exceptions
 * raised inside the try blocks are caught and become an ERROR response. Scenario and result paths
 * hang off Config.getWorkPath() under fixed "/netHavoc/scenarios/default/default" and
 * "/netHavoc/results/default/default" roots. configureNethavocScenario creates the .conf file that
 * the later add, update, run and stop steps read from or write to.
 */
package com.dorrerio.gui.server.nethavoc.impl;

import com.dorrerio.gui.server.nethavoc.model.Output;
import com.dorrerio.gui.server.nethavoc.model.Request;
import com.dorrerio.gui.server.nethavoc.model.Response;
import com.dorrerio.gui.server.nethavoc.util.NHUtils;
import com.dorrerio.gui.server.nethavoc.util.NetHavocConstant;
import com.dorrerio.gui.server.nethavoc.util.NetHavocValidation;
import com.dorrerio.gui.server.nethavoc.util.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

/**
 * Has no instance fields, so each call depends only on its Request, the static helpers it calls,
 * and the files on disk.
 */
public class NHScenarioImpl 
{
	/**
	 * Passed as the class tag to every NetHavocExtLogger.log call below. It is public, static and
	 * not final, so reassigning it changes the tag for all instances.
	 */
	public static String className = "NHScenarioImpl";
	public static void main(String[] args) {
		// Logs a single message at level 20000 and then returns.
		NetHavocExtLogger.log(20000, className, "NHScenarioImpl","main method called");
		
		
	}
	
	
	
	
	/***
	 * This method is used to create scenario for nethavoc.
	 * @param request
	 */
	public String configureNethavocScenario(Request request) {
		// Creates the scenario and result directories plus the empty .conf and .description files,
		// then fills the description. The order matters: the name is checked against the roots,
		// duplicates are rejected, and only then does anything touch the disk. The dir and file
		// locals exist only to be nulled in the finally block.
		File dir=null;
		File file=null;
		String status="";
		
		try {
			NetHavocExtLogger.log(20000, className, "configureNethavocScenario","Configure Scenario");
			// For a work path W this is W/netHavoc/results/default/default. The scenario's result
			// directory is created under it.
			String resultPath=Config.getWorkPath() + "/netHavoc" + "/results"+ "/default/default";
			NetHavocExtLogger.log(20000, className, "configureNethavocScenario","Scenario Path = > "+resultPath + "| scenario name=> "+request.getScenarioName());
			
			// For a work path W this is W/netHavoc/scenarios/default/default. Each scenario gets
			// its own subdirectory here, holding name.conf and name.description.
			String scenarioPath=Config.getWorkPath() + "/netHavoc" + "/scenarios"+ "/default/default";
			NetHavocExtLogger.log(20000, className, "configureNethavocScenario","Scenario Path = > "+scenarioPath + "| scenario name=> "+request.getScenarioName());
			
			String name = request.getScenarioName();
			// Rejects a null name, and any name whose four derived paths leave their root once
			// canonicalised. For example, a name of "../x" resolves scenarioPath/../x to
			// .../default/x, which is not under .../default/default/, so the request is rejected.
			// A name of "." resolves to scenarioPath itself, which isInsideDir does not count as
			// inside, so that is rejected too. An IOException from isInsideDir lands in the catch
			// block below.
			if(name == null
					|| !isInsideDir(scenarioPath, scenarioPath + "/" + name)
					|| !isInsideDir(resultPath, resultPath + "/" + name)
					|| !isInsideDir(scenarioPath, scenarioPath + "/" + name + "/" + name + ".conf")
					|| !isInsideDir(scenarioPath, scenarioPath + "/" + name + "/" + name + ".description"))
			{
				NetHavocExtLogger.log(40000, className, "configureNethavocScenario","Invalid scenario name => "+name);
				Response response=new Response();
				response.setFault("");
				response.setMessage("Scenario name is not valid. Please try again with other name.");
				response.setResultStatus("ERROR");
				response.setFaultId("");
				return Utility.getJson(response);
			}
			
			// The scenarios root must already exist as a directory. listFiles returns null
			// otherwise, and the loop would then throw into the catch block, giving the generic
			// error response.
			File files[] = new File(scenarioPath).listFiles();
			for (File file1 : files) 
			{
				NetHavocExtLogger.log(10000, className, "configureNethavocScenario","Directory= " + file1.isDirectory()+" File name= "+file1.getName());
				if(file1.isDirectory())
				{
					// Only a directory with exactly the same name blocks creation. The comparison
					// is case-sensitive, and a plain file with the same name is ignored.
					if(file1.getName().equals(request.getScenarioName()))
					{
						NetHavocExtLogger.log(40000, className, "configureNethavocScenario","Scenario already Exists.");
						Response response=new Response();
						response.setFault("");
						response.setMessage("Scenario already present. Please try again with other name.");
						response.setResultStatus("ERROR");
						response.setFaultId("");
						return Utility.getJson(response);
					}
				}
			}
			
			
			String scenarioDirPath=scenarioPath+"/" +request.getScenarioName();
			file=new File(scenarioDirPath);
			//scenario directory creation.
			if(!file.exists())
			{
				// mkdirs also creates any missing parent directories, so this step does not need
				// the scenarios root path to be complete beforehand.
				file.mkdirs();
				NetHavocExtLogger.log(20000, className, "configureNethavocScenario", "Creating Scenario Dir = > "+scenarioDirPath);
			}
				
			String resultDirPath=resultPath+ "/" +request.getScenarioName();
			dir=new File(resultDirPath);
			//result directory creation.
			if(!dir.exists())
			{
				// Creates the result directory that matches the scenario directory, again
				// including any missing parents.
				dir.mkdirs();
				NetHavocExtLogger.log(20000, className, "configureNethavocScenario", "Creating Scenario Dir = > "+resultDirPath);
			}
		 
			// For the name s1 this is scenarioPath/s1/s1.conf. It is the same path
			// getScenarioIdList and the NH run/stop methods read later.
			String scenconfpath=scenarioPath +"/"+request.getScenarioName()+"/"+request.getScenarioName()+".conf";
			NetHavocExtLogger.log(10000, className, "configureNethavocScenario","Scenario conf Path = > "+scenconfpath);
			
			
			String scenTagPath=scenarioPath +"/"+request.getScenarioName()+"/"+request.getScenarioName()+".description";
			NetHavocExtLogger.log(10000, className, "configureNethavocScenario","Scenario Desc Path = > "+scenTagPath);
			
			File f=new File(scenconfpath);
			// createNewFile runs only when the file is absent, so an existing .conf or
			// .description is left untouched.
			if(!f.exists())
			{
				f.createNewFile();
			}
			
			File f1=new File(scenTagPath);
			if(!f1.exists())
			{
				f1.createNewFile();
			}
			
			
			// NHUtils.updateScenarioDescription writes the request's description data to the
			// .description file. When it returns false the reply is ERROR, but the directories and
			// files created above stay on disk.
			boolean bol=NHUtils.updateScenarioDescription(scenTagPath, request);
			if(!bol)
			{
				
				Response response=new Response();
				response.setScenario(request.getScenarioName());
				response.setMessage("Error in configure scenario "+request.getScenarioName());
				response.setResultStatus("ERROR");
				response.setFaultId("");
				response.setScenarioType(request.getScenarioType());
				return Utility.getJson(response);
			}	
			
			// On success the reply echoes the scenario name and type, with status SUCCESS and an
			// empty fault id.
			Response response=new Response();
			response.setScenario(request.getScenarioName());
			response.setMessage("Scenario "+request.getScenarioName()+" configured successfully.");
			response.setResultStatus("SUCCESS");
			response.setFaultId("");
			response.setScenarioType(request.getScenarioType());
			return Utility.getJson(response);
			
		} 
		catch (Exception e) {
			// Catches I/O and runtime failures from the checks and file creation. All of them are
			// reported with one fixed message, and only the log line carries the cause.
			NetHavocExtLogger.log(40000, className, "configureNethavocScenario","Error Message =" + e.getMessage(), e);
			Response response=new Response();
			response.setFault("");
			response.setMessage("Error in configure scenario. please try again after some time.");
			response.setResultStatus("ERROR");
			response.setFaultId("");
			response.setScenario(request.getScenarioName());
			return Utility.getJson(response);
		} finally
		{
			// Clears locals only. This has no effect on the value already returned from the try or
			// catch block.
			dir=null;
			file=null;
		}
	}
	
		
	
	
	
	/***
	 * This method is used to configure havoc in scenario.
	 * @param request
	 * @return
	 */
	@SuppressWarnings("null")
	public String addHavocInScenario(Request request)
	{
		// Validates the fault request, checks agent status on the target servers, builds one or
		// more keyword lines according to the machine type, and hands them to
		// Utility.writeKeywordInScenarioConf. Lines built for several servers, instances,
		// containers or pods are joined with "\n" into one string and written in a single call.
		// keyword stays null when no machine branch assigns it, and the check near the end turns
		// that into an ERROR response.
		String keyword=null;
		String cmonStatus = "";
		String[] module = null;
		String validationStatus=null;
		List<Output> list=null;
		Map<String, String> mapping=null;
		
		try {
			// Common checks run first. A null result means they passed, and any non-null string is
			// the error text shown to the user. The fault-specific validator is chosen only when
			// the common checks pass.
			validationStatus = NetHavocValidation.commonValidationsforAddingFaults(request,false);
			if(validationStatus == null)
			{
			
			// Fault types are matched case-insensitively, and from NH_APP_INB_SER onwards they are
			// trimmed first. Several application types share ibmmqValidation. In this method
			// NH_APP_BURN_CPU, NH_KAFKA_HAVOC and NH_TIBCO_HAVOC go through
			// applicationCpuValidation.
			if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_CPU"))
			{
				validationStatus = NetHavocValidation.cpuFaultValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_DISK"))
			{
				validationStatus = NetHavocValidation.fillUpDiskValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_AZ_TERM"))
			{
				validationStatus = NetHavocValidation.serverTerminationValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_APP_TERM"))
			{
				validationStatus = NetHavocValidation.applicationTerminationValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_CORRUPT") || request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LATENCY") || request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LOSS"))
			{
				validationStatus = NetHavocValidation.networkCorruptionValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_AWS_TERM"))
			{
				validationStatus = NetHavocValidation.awsValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_SERVER_TERM"))
			{
				validationStatus = NetHavocValidation.LinuxServerValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BLACK_HOLE"))
			{
				validationStatus = NetHavocValidation.blackHoleHavocValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_DNS_FAIL"))
			{
				validationStatus = NetHavocValidation.dnsHavocValidation(request);
				
			}else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_TIME_TRAVEL"))
			{
				validationStatus = NetHavocValidation.timeTravelValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_MEM"))
			{
				validationStatus = NetHavocValidation.linuxMemoryValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_IO"))
			{
				validationStatus = NetHavocValidation.ioHavocValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_GCP_TERM"))
			{
				validationStatus = NetHavocValidation.gcpHavocValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_IBMMQ_HAVOC"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_INB_SER"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_OUT_SER"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_CAL"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_EXC"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MEM_LEK"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_THR_LEK"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_KILL"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_BURN_CPU"))
			{
				validationStatus = NetHavocValidation.applicationCpuValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_KAFKA_HAVOC"))
			{
				validationStatus = NetHavocValidation.applicationCpuValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_TIBCO_HAVOC"))
			{
				validationStatus = NetHavocValidation.applicationCpuValidation(request);
			}
			else
			{
				// An unrecognised type becomes a non-null message, so the check below rejects it
				// like any other validation failure.
				validationStatus = "Fault Type ["+request.getFaultType()+"] is not valid.";
			}
			}
			
			// Validation failures return ERROR with the message and fault type, but no fault id.
			if (validationStatus != null) {
				Response response = new Response();
				response.setMessage(validationStatus);
				response.setFault(request.getFaultType());
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "addHavocInScenario",
						"Validation Error in add Havoc in scenario, Reason: " + validationStatus, null);
				return Utility.getJson(response);
			}
			// Windows and IBM CF targets skip the CMON check, and cmonStatus stays "". For other
			// targets the code treats a non-blank result from validateCmon as a space-separated
			// list of servers where CMON is not running.
			if (!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE))//For windows machine NDE agent is always running
			{	
				cmonStatus = Utility.validateCmon(request, "ADD");
			}
			
			list=null;
			// getServer() must be non-null here. serverList is used only to tell a single server
			// from several when reporting CMON failures.
			String[] serverAfterExploding = request.getServer().split(",");
			ArrayList<String> serverList =new ArrayList<String>(Arrays.asList(serverAfterExploding));
			// When cmonStatus is "", this yields a single empty entry. That entry is never used,
			// because the block below runs only for a non-blank status.
			String[] inactiveServers =cmonStatus.trim().split(" ");
			list=new ArrayList<Output>();
			
			if ((cmonStatus != null && !cmonStatus.trim().equals(""))) 
			{
				// With one server the reply is a plain error. With several, for example servers
				// "a,b" and cmonStatus "b", the reply carries one Output per inactive server, here
				// one with reason "CMON is not running on b". The whole request fails either way,
				// even when some servers pass.
				if(serverList.size() == 1)
				{
					Response response = new Response();
					response.setMessage("CMON is not running on Server "+cmonStatus);
					response.setFault(request.getFaultType());
					response.setFaultId(request.getFaultId());
					response.setResultStatus("ERROR");
					NetHavocExtLogger.log(40000, className, "addHavocInScenario", "CMON is Not running on Server " + cmonStatus + "  User " + request.getUser() + "  FaultType: " + request.getFaultType() + "", null);
					return Utility.getJson(response);
				}
				else
				{
				// This repeats the outer condition, which already holds inside this block, so the
				// multi-server reply is always built here.
				if ((cmonStatus != null && !cmonStatus.trim().equals(""))){
					Response response = new Response();
					response.setMultipleMsg(true);
					response.setMessage("CMON is not running on Server "+cmonStatus);
					response.setServer(cmonStatus);
					response.setResultStatus("ERROR");
					for(int j=0;j< inactiveServers.length;j++)
					{
						Output sb=new Output();
						sb.setFaultStatus("Fail");
						sb.setOperation("Configure");
						sb.setFaultId("***************");
						sb.setReason("CMON is not running on "+inactiveServers[j]);
						sb.setFaultType(request.getFaultType());
						list.add(sb);
					}
					response.setOutput(list);
					NetHavocExtLogger.log(40000, className, "addHavocInScenario", "CMON is Not running on Server " + cmonStatus + "  User " + request.getUser() + "  FaultType: " + request.getFaultType() + "", null);
					return Utility.getJson(response);
				}
				}
			}
			
			   // The keyword is built from the machine type. For Windows and Linux targets it is
			   // one line per server when multipleServers is set, or one line per instance name
			   // for an Application category.
			   if (  request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.LINUX_MACHINE))
			   {
				if (request.getServer() != null && request.isMultipleServers()) 
		     	{
			    	
					NetHavocExtLogger.log(20000, className, "addHavocInScenario", "Configured Havoc Triggered for Multiple Servers " + request.getServer() + "  User " + request.getUser() + "  FaultType: " + request.getFaultType() + "", null);
					// For multiple servers the IP mapping is read with an empty server and false,
					// and then shared by every getKeyWord call. For example, "s1,s2" yields
					// getKeyWord(s1) + "\n" + getKeyWord(s2).
					mapping = Utility.displayIPMappingFromServerConf(request, "",false);
					
					module = request.getServer().split(",");						
					keyword=Utility.getKeyWord(module[0],request,false, mapping,"NA","NA","NA","NA","NA");
					for(int k=1;k < module.length;k++)
					{
						keyword=keyword+"\n"+Utility.getKeyWord(module[k],request,false, mapping,"NA","NA","NA","NA","NA");
					}
				}
			
				else
				{
					NetHavocExtLogger.log(20000, className, "addHavocInScenario", "Configured Havoc Triggered on Server " + request.getServer() + "  User " + request.getUser() + "  FaultType: " + request.getFaultType() + "", null);	
					// For the single-server path the mapping is read for that server with true.
					// Application requests need at least one instance name, because get(0) is read
					// unconditionally, and each further instance adds a line.
					mapping = Utility.displayIPMappingFromServerConf(request, request.getServer(), true);
					if(request.getCategory().equals("Application"))
					{
						keyword=Utility.getKeyWord(request.getServer(),request,false, mapping,"NA","NA","NA","NA",request.getInstanceName().get(0));
						for(int k=1;k < request.getInstanceName().size();k++)
						{
							keyword=keyword+"\n"+Utility.getKeyWord(request.getServer(),request,false, mapping,"NA","NA","NA","NA",request.getInstanceName().get(k));
						}
					}
					else{
						keyword=Utility.getKeyWord(request.getServer(),request, false,mapping,"NA","NA","NA","NA","NA");
					}
				}
			}
			   
		   else if( request.getMachineInfo().equals(NetHavocConstant.DOCKER_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.PCF_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE))
		   {
			//for multiple server with  multiple containers
				   if(request.getServer() != null && request.getContainerDisplayName() != null && request.getContainerId() != null)
				   {	
				   // Docker, PCF and IBM CF targets build lines only when server, container
				   // display name and container id are all non-null. Otherwise keyword stays null
				   // and the reply is an ERROR.
				   NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers " + request.getServer() + "  User " + request.getUser() + "  FaultType: " + request.getFaultType() + "", null);					
		    	   mapping =Utility.displayIPMappingFromServerConf(request, "",false);
		    	  
		    	   		// Comma-separated ids and display names are paired by index. For example,
		    	   		// ids "c1,c2" with names "n1,n2" give two lines, (c1,n1) and (c2,n2). The
		    	   		// names list needs at least as many entries as the ids list, or the
		    	   		// indexing throws into the catch block.
		    	   		if(request.getContainerId().contains(",")){														
		    	   			String[] containerIdArr = request.getContainerId().split(",");
		    	   			String[] containerDisplayNameArr = request.getContainerDisplayName().split(",");
		    	   			keyword=Utility.getKeyWord(request.getServer(), request, false,mapping,containerIdArr[0],containerDisplayNameArr[0],"NA","NA","NA");
		    	   			for(int i=1; i<containerIdArr.length;i++)
		    	   			{
		    	   				keyword=keyword+"\n"+Utility.getKeyWord(request.getServer(), request, false, mapping, containerIdArr[i], containerDisplayNameArr[i], "NA", "NA", "NA");
		    	   			}
		    	   		}
		    	   		else{
		    	   				keyword=Utility.getKeyWord(request.getServer(), request, false, mapping, request.getContainerId(), request.getContainerDisplayName(), "NA", "NA", "NA");
		    	   			}
				   	}
			}
		   else if(request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW))
		   {
			   //Old flow for Kubernetes machines
			   int forloop=1;
				// In the old Kubernetes flow, the first container of the first pod is emitted
				// before the loop. forloop starts at 1 so the first pod skips index 0, then it is
				// reset to 0 so later pods start from their first container. For example, pods
				// P1[c1,c2] and P2[c3] give lines c1, c2, c3. mapping is still null in this branch
				// and is passed as null.
				keyword=Utility.getKeyWord(request.getServer(), request, false, mapping, request.getKubePodContainer().get(0).getContainerID().get(0),request.getKubePodContainer().get(0).getContainerDisplayName().get(0), 
						request.getKubePodContainer().get(0).getPodName(),"NA","NA");
			   for(int j=0;j<request.getKubePodContainer().size();j++)
			   {
			
				   // These prints go to standard output rather than to NetHavocExtLogger.
				   System.out.println("before loop -->>"+forloop);
					  for(int w=forloop;w < request.getKubePodContainer().get(j).getContainerID().size();w++)
					  {
						  System.out.println("inside loop -->>"+w);
						  keyword=keyword+"\n"+Utility.getKeyWord(request.getServer(), request, false, mapping, request.getKubePodContainer().get(j).getContainerID().get(w),request.getKubePodContainer().get(j).getContainerDisplayName().get(w), 
								  request.getKubePodContainer().get(j).getPodName(),"NA","NA");
						
						}
					 forloop = 0;
			   }
			
		   }
		   
			   
		   else if (request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE))
		   {
			   // The current Kubernetes flow requires a non-null server and container display
			   // name. Otherwise keyword stays null. Pod selection is either a comma list, a rule
			   // starting with ALL, ANY or PATTERN, or a single pod name.
			   NetHavocExtLogger.log(20000, className, "addHavoc", "Inside the kubernetes M/c Flow", null);
		    	
		   if(request.getServer() != null && request.getContainerDisplayName() != null)
		   {
			   NetHavocExtLogger.log(20000, className, "addHavoc", "Configured Havoc Triggered for Multiple Servers " + request.getServer() + "  User " + request.getUser() + "  FaultType: " + request.getFaultType() + "", null);					
	    	   mapping =Utility.displayIPMappingFromServerConf(request, "",false);
	    	   
	    	   // For a comma-separated pod list, each pod gets its own line paired by index with
	    	   // kubeFilterData[i]. The whole container id and display name strings are passed on
	    	   // every line. The filter array must have at least one entry per pod.
	    	   if(request.getKubernatePods().contains(","))
	    	   {
	    		   String[] podsNames = request.getKubernatePods().split(",");
	    		   keyword=Utility.getKeyWord(request.getServer(), request, false,mapping,request.getContainerId(),request.getContainerDisplayName(), podsNames[0],request.getKubeFilterData()[0],"NA");
	    		   for(int i=1; i<podsNames.length;i++)
	    		   {
	    			   keyword=keyword+"\n"+Utility.getKeyWord(request.getServer(), request, false, mapping, request.getContainerId(), request.getContainerDisplayName(), podsNames[i], request.getKubeFilterData()[i], "NA");
	    		   }
	    	   }
	    	   else if(request.getKubernatePods().startsWith("ALL") || request.getKubernatePods().startsWith("ANY") || request.getKubernatePods().startsWith("PATTERN"))
	    	   {
	    		   // For ALL, ANY and PATTERN rules, duplicate filter entries are removed through
	    		   // a HashSet, and the request's array is replaced with the result. The HashSet
	    		   // does not keep insertion order, so ["x","y","x"] becomes the two entries x and
	    		   // y in either order.
	    		   NetHavocExtLogger.log(20000, className, "adddHavocINScenario", "Before Kube Filter Data = "+Arrays.toString(request.getKubeFilterData()), null);
	    		   
	    		   //Makes each filter data unique
	    		   HashSet<String> filterSet = new HashSet<String>();
	    		   for(int j=0; j<request.getKubeFilterData().length;j++)
	    		   {
	    			   filterSet.add(request.getKubeFilterData()[j]);
	    		   }
	    		   String filterData[] = new String[filterSet.size()];
	    		   filterSet.toArray(filterData);
	    		   request.setKubeFilterData(filterData);
	    		   
	    		   NetHavocExtLogger.log(20000, className, "adddHavocINScenario", "After Kube Filter Data = "+Arrays.toString(request.getKubeFilterData()), null);
	    		   
	    		   
	    		   // Joins the unique filters with "@@@" and no trailing separator. For example, x
	    		   // and y give "x@@@y" or "y@@@x", and this string goes to every line built
	    		   // below.
	    		   StringBuffer sb = new StringBuffer();
	    		   for(int i = 0 ; i < request.getKubeFilterData().length; i++)
	    		   {
	    			   sb.append(request.getKubeFilterData()[i]);
	    			   if(i < request.getKubeFilterData().length - 1)
	    					   sb.append("@@@");
	    		   }
	    		   NetHavocExtLogger.log(20000, className, "adddHavocINScenario", "Kube Filterd Data = "+sb, null);
	    		   // Podnames are ALL / ANY/ PATTERN
	    		   mapping =Utility.displayIPMappingFromServerConf(request, "",false);
		    	  
		    	   		// Containers are paired by index as in the Docker branch. Each line
		    	   		// carries the full pod rule string and the joined filters.
		    	   		if(request.getContainerId().contains(",")){														
		    	   			String[] containerIdArr = request.getContainerId().split(",");
		    	   			String[] containerDisplayNameArr = request.getContainerDisplayName().split(",");
		    	   			keyword=Utility.getKeyWord(request.getServer(), request, false,mapping,containerIdArr[0],containerDisplayNameArr[0],request.getKubernatePods(),sb.toString(),"NA");
		    	   			
		    	   			for(int i=1; i<containerIdArr.length;i++)
		    	   			{
		    	   				System.out.println("container display name ------>>>"+containerDisplayNameArr[i]);
		    	   				keyword=keyword+"\n"+Utility.getKeyWord(request.getServer(),request, false, mapping, containerIdArr[i], containerDisplayNameArr[i], request.getKubernatePods(), sb.toString(), "NA");
		    	   			}
		    	   		}
		    	   		else{
		    	   				keyword=Utility.getKeyWord(request.getServer(), request, false, mapping, request.getContainerId(), request.getContainerDisplayName(), request.getKubernatePods(), sb.toString(), "NA");
		    	   			}
		    	   		
		    	   
	    	   }
	    	   else
	    	   {
	    		   // Single pod name
	    		   mapping =Utility.displayIPMappingFromServerConf(request, "",false);
	    		   
		    	   		// For a single pod name, every container line uses only kubeFilterData[0],
		    	   		// so that array must not be empty.
		    	   		if(request.getContainerId().contains(",")){
		    	   			String[] containerIdArr = request.getContainerId().split(",");
		    	   			String[] containerDisplayNameArr = request.getContainerDisplayName().split(",");
		    	   			keyword=Utility.getKeyWord(request.getServer(), request, false,mapping,containerIdArr[0],containerDisplayNameArr[0],request.getKubernatePods(),request.getKubeFilterData()[0],"NA");
		    	   			
		    	   			for(int i=1; i<containerIdArr.length;i++)
		    	   			{
		    	   				System.out.println("container display name ------>>>"+containerDisplayNameArr[i]);
		    	   				keyword=keyword+"\n"+Utility.getKeyWord(request.getServer(),request, false, mapping, containerIdArr[i], containerDisplayNameArr[i], request.getKubernatePods(), request.getKubeFilterData()[0], "NA");
		    	   			}
		    	   		}
		    	   		else{
		    	   				keyword=Utility.getKeyWord(request.getServer(), request, false, mapping, request.getContainerId(), request.getContainerDisplayName(), request.getKubernatePods(), request.getKubeFilterData()[0], "NA");
		    	   			}
	    	   }
	    	   
		   }
		   }
			  
			
			NetHavocExtLogger.log(10000, className, "addHavocInScenario", "Keyword Value=> " + keyword);
			
			// keyword is null when the machine type matches no branch, or when a branch's required
			// fields were missing.
			if (keyword == null) {
				Response response = new Response();
				response.setMessage("Error occured while adding havoc in scenario "+request.getScenarioName()+",Please try after some time.");
				response.setFault(request.getFaultType());
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "addHavocInScenario", "Keyword Generated with NULL for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			} else 
			{
				NetHavocExtLogger.log(10000, className, "addHavocInScenario", "Keyword Generated with " + keyword + "  for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				// The full multi-line keyword string is written in one call for the named
				// scenario. A false return yields an ERROR reply with no fault id.
				if(!Utility.writeKeywordInScenarioConf(keyword,request.getScenarioName())){
					Response response = new Response();
					response.setMessage("Error occured while adding Havoc.Please try after some time.");
					response.setFault(request.getFaultType());
					response.setResultStatus("ERROR");
					NetHavocExtLogger.log(40000, className, "addHavocInScenario", "Keyword Generated with NULL for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
					return Utility.getJson(response);
				}

				Response response = new Response();
				response.setMessage("Havoc configured successfully in scenario "+request.getScenarioName());
				response.setFault(request.getFaultType());
				response.setResultStatus("SUCCESS");
				NetHavocExtLogger.log(40000, className, "addHavocInScenario", "Keyword added successfully " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			}
		}
		
		catch (Exception e)
		{
			// Index errors from mismatched lists, and null getters, end up here. This reply also
			// carries the fault id.
			NetHavocExtLogger.log(40000, className, "addHavocInScenario", "ERROR in Configuring havoc for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun()+ " with reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while configuring havoc in scenario.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			// Resets locals only, and does not change the returned JSON.
			keyword=null;
			cmonStatus = "";
			module = null;
			validationStatus=null;
			list=null;
			mapping=null;
		}
	}
	
	
	/***
	 * This method is used to run scenario.
	 * @param request
	 * @return
	 */
	public String runNetHavocScenario(Request request)
	{
		// Starts the scenario immediately or schedules it, passing the scenario's havoc ids to
		// nh_manager.sh. The operation state set on the request before the shell call goes into
		// MessageGenration with the shell output.
		List<String> shellOutput = null;
		String shellarg = null;
	   String scenarioDuration="0";
	   
		
		try
		{
		 // The time mode is compared case-insensitively and must be non-null. CURRENT means run
		 // now with a duration of "0". Any other value is treated as scheduled, with the duration
		 // computed from the requested date and time.
		 if(request.getTimeMode().equalsIgnoreCase("CURRENT"))
	      {
	        request.setScenarioOperation("RUNNING");
	        scenarioDuration="0";
	      } 
	      else
	      {
	        // NHUtils.calculateSecBetweenDate derives the value from request.getDateTime(). The
	        // result is passed on as the delay string in the shell arguments.
	        scenarioDuration=NHUtils.calculateSecBetweenDate(request.getDateTime());
	 		request.setScenarioOperation("SCHEDULED");
	      }
		 // Produces a comma-separated list of ids from the scenario's .conf file. The list is
		 // empty if the name leaves the root, the file is missing, or reading it fails.
		 String havoclist=getScenarioIdList(request.getScenarioName().trim());
		 // Passes the literals "2", "11" and "-10" as they stand. stopNetHavocScenario passes "12"
		 // in the same position and the request's fault id where this call passes the id list.
		 shellarg = Utility.FaultArguments("2", request.getTestRun(),"11",request.getScenarioName(), "", "-10",scenarioDuration, havoclist, request.getScenarioUser());
			NetHavocExtLogger.log(20000, className, "runNetHavocScenario", "SHELL Argument Generated with "+shellarg);
			if (shellarg != null) {
				NetHavocExtLogger.log(10000, className, "runNetHavocScenario", "SHELL Argument Generated with "+shellarg+" for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
				// Each returned line is logged. A null output is logged as an error, but it is
				// still handed to MessageGenration below rather than returned as an ERROR here.
				shellOutput = Utility.runCommandThread("nh_manager.sh", shellarg);
				if(shellOutput != null)
				{
					NetHavocExtLogger.log(10000, className, "runNetHavocScenario", "Below is the Shell Output for Run Scenario for User "+request.getUser() +" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
					for(String output : shellOutput)
					{
						NetHavocExtLogger.log(10000, className, "runNetHavocScenario",output, null);
					}
				}
				else
					NetHavocExtLogger.log(40000, className, "runNetHavocScenario", "SHELL Output is NULL for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			} else {
				Response response = new Response();
				response.setMessage("Error occured while run nethavoc scenario.Please try after some time.");
				response.setResultStatus("ERROR");
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "runNetHavocScenario", "SHELL Argument Generated with NULL for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			}
			return Utility.MessageGenration(shellOutput,request, false, "RUN");
		}
		catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "runNetHavocScenario", "ERROR in Configuring havoc for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun()+ " with reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while Running scenario.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			shellOutput = null;
			shellarg = null;
		}
	}
	
	
	/***
	 * Returns the comma separated havoc ids (first field of the NHM lines) of the scenario conf file.
	 * @param scenarioName
	 * @return
	 */
	public String getScenarioIdList(String scenarioName)
	{
		
		
		// Reads the scenario's .conf file and collects the first pipe-delimited field of every
		// line that starts with "NHM". For example, lines "NHM1|a|b" and "NHM2|c" give
		// "NHM1,NHM2". Lines not starting with NHM, or lacking a pipe, are skipped.
		try
		{
			String path=Config.getWorkPath() + "/netHavoc"+ "/scenarios" + "/default"+"/default";
			String scenarioConfPath=path +"/"+scenarioName+"/"+scenarioName+".conf";
			// Uses the same containment check as scenario creation, so a name that resolves
			// outside the scenarios root yields "" and no file is opened.
			if(!isInsideDir(path, scenarioConfPath)) return "";
			File file= new File(scenarioConfPath);
			if(!file.exists()) return "";
			else
			{
				String result="";
				String[] parts=null;
				// try-with-resources closes the reader even when readLine throws.
				try (BufferedReader reader=new BufferedReader(new FileReader(file)))
				{
					String line=null;
					
					while((line=reader.readLine())!=null)
					{
						if(line.startsWith("NHM") && line.contains("|"))
						{
							parts=line.split("\\|");
							if(result.equals(""))
								result=parts[0];
							else
								result+=","+parts[0];
						}
					}
				}
				return result;
			}
		}
		catch(Exception e)
		{
			// An I/O error only prints a stack trace and falls through to "". Callers therefore
			// see the same result as for a file with no NHM lines.
			e.printStackTrace();
			
		}
		return "";
	}
	
	
	/***
	 * This method is used to Stop nethavoc scenario.
	 * @param request
	 * @return
	 */
	public String stopNetHavocScenario(Request request)
	{
		// Stops a scenario by running nh_manager.sh with operation code "12". The request is
		// marked STOPPED before the arguments are built.
		List<String> shellOutput = null;
		String shellarg = null;
		
		try
		{
		request.setScenarioOperation("STOPPED");
		// Unlike the run path, this sends an empty duration and request.getFaultId() in the id
		// position, rather than the ids read from the .conf file.
		shellarg = Utility.FaultArguments("2", request.getTestRun(),"12",request.getScenarioName(), "", "-10","",request.getFaultId(),request.getScenarioUser());
		    	
			NetHavocExtLogger.log(20000, className, "stopNetHavocScenario", "SHELL Argument Generated with "+shellarg);
			
			if (shellarg != null) {
				NetHavocExtLogger.log(10000, className, "stopNetHavocScenario", "SHELL Argument Generated with "+shellarg+" for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
				// A null output is logged, but it still goes to MessageGenration with the
				// STOP_SCENARIO tag.
				shellOutput = Utility.runCommandThread("nh_manager.sh", shellarg);
				if(shellOutput != null)
				{
					NetHavocExtLogger.log(10000, className, "stopNetHavocScenario", "Below is the Shell Output for Stop Scenario for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(),null);
					for(String output : shellOutput)
					{
						NetHavocExtLogger.log(10000, className, "stopNetHavocScenario", output, null);
					}
				}
				else
					NetHavocExtLogger.log(40000, className, "stopNetHavocScenario", "SHELL Output is NULL for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
				
			} else {
				Response response = new Response();
				response.setMessage("Error occured while stop nethavoc scenario.Please try after some time.");
				response.setResultStatus("ERROR");
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "stopNetHavocScenario", "SHELL Argument Generated with NULL for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			}
			return Utility.MessageGenration(shellOutput,request, false, "STOP_SCENARIO");
		}
		catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "stopNetHavocScenario", "ERROR in Stop scenario for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun()+ " with reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while stoping scenario.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			shellOutput = null;
			shellarg = null;
		}
	}
	
	/***
	 * This method is used to Stop nethavoc scenario which is executed through netstorm.
	 * @param request
	 * @return
	 */
	public String stopNHScenario(Request request)
	{
		// Stops a scenario that runs alongside a test run, using
		// getShellArgumentForNHTestExecution with code "14". It passes the havoc id read from the
		// scenario's .conf file and the test-run fields from the request.
		List<String> shellOutput = null;
		String shellarg = null;
		
		try
		{
			request.setScenarioOperation("STOPPED");
			String path=Config.getWorkPath() + "/netHavoc"+ "/scenarios" + "/default"+"/default";
			// NHUtils.getHavocId reads the scenario's .conf file at the same path layout used by
			// configureNethavocScenario.
			String state = NHUtils.getHavocId(path +"/"+request.getScenarioName()+"/"+request.getScenarioName()+".conf");
			
			shellarg=Utility.getShellArgumentForNHTestExecution("2", request.getTestRun(),"14",request.getScenarioName(), "-10", "",state,request.getNsDomainIP(),request.getTestRunOwner(),request.getNetstormScenario(),request.getNetstormPhases(),request.getUser());
			if(shellarg!=null)
			{
				// The controller protocol and port are appended only when arguments were built. A
				// null shellarg therefore stays null and is still caught by the check below.
				StringBuffer sb =new StringBuffer();
				sb.append(NetHavocConstant.NETSTORM_CONTROLLER_PROTOCOL);
				sb.append(request.getControllerProtocol());
				sb.append(NetHavocConstant.NETSTORM_CONTROLLER_PORT);
				sb.append(request.getControllerPort());
				shellarg = shellarg+sb.toString();
			}
			
			NetHavocExtLogger.log(20000, className, "stopNHScenario", "SHELL Argument Generated with "+shellarg);
			if (shellarg != null) {
				NetHavocExtLogger.log(10000, className, "stopNHScenario", "SHELL Argument Generated with "+shellarg+" for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
				shellOutput = Utility.runCommandThread("nh_manager.sh", shellarg);
				if(shellOutput != null)
				{
					NetHavocExtLogger.log(10000, className, "stopNHScenario", "Below is the Shell Output for Stop Scenario for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(),null);
					for(String output : shellOutput)
					{
						NetHavocExtLogger.log(10000, className, "stopNHScenario", output, null);
					}
				}
				else
					NetHavocExtLogger.log(40000, className, "stopNHScenario", "SHELL Output is NULL for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
				
			} else {
				Response response = new Response();
				response.setMessage("Error occured while stop nethavoc scenario.Please try after some time.");
				response.setResultStatus("ERROR");
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "stopNHScenario", "SHELL Argument Generated with NULL for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			}
			return Utility.MessageGenration(shellOutput,request, false, "STOP_SCENARIO");
		}
		catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "stopNHScenario", "ERROR in Stop scenario for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun()+ " with reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while stoping scenario.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			shellOutput = null;
			shellarg = null;
			
		}
	}
	
	
	/***
	 * This method is used to update havoc in scenario.
	 * @param request
	 * @return
	 */
	
	public String updateHavocInScenario(Request request)
	{
		// Revalidates the request the same way as adding does, requires CMON on the target, and
		// builds a single keyword (or, for the old Kubernetes flow, one line per container). It
		// then passes the keyword to Utility.modifyScenarioConf with "UPDATE". The getKeyWord
		// calls here pass true where the add path passes false.
		String keyword=null;
		String cmonStatus = "";
		BufferedReader br = null;
		Map<String, String> mapping = null;
		String validationStatus=null;
		
		
		try {
			// Same validator chain as in addHavocInScenario. In this method, however,
			// NH_KAFKA_HAVOC and NH_TIBCO_HAVOC go through ibmmqValidation.
			validationStatus = NetHavocValidation.commonValidationsforAddingFaults(request,false);
			if(validationStatus == null)
			{
			if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_CPU"))
			{
				validationStatus = NetHavocValidation.cpuFaultValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_DISK"))
			{
				validationStatus = NetHavocValidation.fillUpDiskValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_AZ_TERM"))
			{
				validationStatus = NetHavocValidation.serverTerminationValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_APP_TERM"))
			{
				validationStatus = NetHavocValidation.applicationTerminationValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_CORRUPT") || request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LATENCY") || request.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LOSS"))
			{
				validationStatus = NetHavocValidation.networkCorruptionValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_AWS_TERM"))
			{
				validationStatus = NetHavocValidation.awsValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_SERVER_TERM"))
			{
				validationStatus = NetHavocValidation.LinuxServerValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BLACK_HOLE"))
			{
				validationStatus = NetHavocValidation.blackHoleHavocValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_DNS_FAIL"))
			{
				validationStatus = NetHavocValidation.dnsHavocValidation(request);
				
			}else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_TIME_TRAVEL"))
			{
				validationStatus = NetHavocValidation.timeTravelValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_FILL_MEM"))
			{
				validationStatus = NetHavocValidation.linuxMemoryValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_LINUX_BURN_IO"))
			{
				validationStatus = NetHavocValidation.ioHavocValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_GCP_TERM"))
			{
				validationStatus = NetHavocValidation.gcpHavocValidation(request);
				
			}
			else if(request.getFaultType().equalsIgnoreCase("NH_IBMMQ_HAVOC"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_INB_SER"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_OUT_SER"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_CAL"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MET_EXC"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_MEM_LEK"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_THR_LEK"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_KILL"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_APP_BURN_CPU"))
			{
				validationStatus = NetHavocValidation.applicationCpuValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_KAFKA_HAVOC"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else if(request.getFaultType().trim().equalsIgnoreCase("NH_TIBCO_HAVOC"))
			{
				validationStatus = NetHavocValidation.ibmmqValidation(request);
			}
			else
			{
				validationStatus = "Fault Type ["+request.getFaultType()+"] is not valid.";
			}
			}
			if (validationStatus != null) {
				Response response = new Response();
				response.setMessage(validationStatus);
				response.setFault(request.getFaultType());
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "addHavocInScenario",
						"Validation Error in Configuring Havoc, Reason: " + validationStatus, null);
				return Utility.getJson(response);
			}
			
			// Any non-blank CMON status fails the whole update with one plain error. Unlike the
			// add path, no per-server Output list is built.
			if (!request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) && !request.getMachineInfo().equals(NetHavocConstant.IBM_CF_MACHINE))//For windows machine NDE agent is always running
			{	
				  cmonStatus = Utility.validateCmon(request, "UPDATE");
			}
			
			List<Output> list=new ArrayList<Output>();
			
			if ((cmonStatus != null && !cmonStatus.trim().equals(""))) {
				Response response = new Response();
				response.setMessage("CMON is not running on Server "+cmonStatus);
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "updateHavocInScenario", "CMON is Not running on Server " + cmonStatus + "  User " + request.getUser() + "  FaultType: " + request.getFaultType() + "", null);
				return Utility.getJson(response);
			}
		    
			  NetHavocExtLogger.log(20000, className, "updateHavocInScenario", "update Havoc Triggered on Server " + request.getServer() + "  User " + request.getUser() + "  FaultType: " + request.getFaultType() + "", null);
			  mapping = new HashMap<String, String>();
			  
			  // The empty HashMap assigned just above is replaced here. The mapping is always read
			  // for request.getServer() with true, whatever the machine type.
			  mapping = Utility.displayIPMappingFromServerConf(request, request.getServer(), true);
			  // Windows and Linux targets build a single line, and Application requests use only
			  // the first instance name. Types other than these and the old Kubernetes flow fall
			  // to the final else. That branch builds one line from the container fields, the pod
			  // string and kubeFilterData[0], so the filter array must not be empty there.
			  if (  request.getMachineInfo().equals(NetHavocConstant.WINDOWS_MACHINE) || request.getMachineInfo().equals(NetHavocConstant.LINUX_MACHINE))
			  {
			  if (request.getCategory().equals("Application")) {
				keyword=Utility.getKeyWord(request.getServer(),request,true, mapping,"NA","NA","NA","NA",request.getInstanceName().get(0));
			  }
			  else{
				  keyword=Utility.getKeyWord(request.getServer(),request,true,mapping,"NA","NA","NA","NA","NA");
			  }
			  }
			  else if(request.getMachineInfo().equals(NetHavocConstant.KUBER_MACHINE_OLD_FLOW))
			  {
				  // Walks pods and containers exactly as in addHavocInScenario's old flow,
				  // skipping only the first container of the first pod inside the loop.
				  int forloop=1;
				  keyword=Utility.getKeyWord(request.getServer(), request, true, mapping,request.getKubePodContainer().get(0).getContainerID().get(0), request.getKubePodContainer().get(0).getContainerDisplayName().get(0),request.getKubePodContainer().get(0).getPodName(),"NA","NA");
				   for(int j=0;j<request.getKubePodContainer().size();j++)
				   {
					
					   System.out.println("before loop -->>"+forloop);
						  for(int w=forloop;w < request.getKubePodContainer().get(j).getContainerID().size();w++)
						  {
							  System.out.println("inside loop -->>"+w);
							  keyword=keyword+"\n"+Utility.getKeyWord(request.getServer(), request, true, mapping, request.getKubePodContainer().get(j).getContainerID().get(w),request.getKubePodContainer().get(j).getContainerDisplayName().get(w),request.getKubePodContainer().get(j).getPodName(),"NA","NA");
								 
							}
						 forloop = 0;
					   
				   }
			  }
			  else   keyword=Utility.getKeyWord(request.getServer(), request, true, mapping, request.getContainerId(), request.getContainerDisplayName(), request.getKubernatePods(),request.getKubeFilterData()[0],"NA");
			  NetHavocExtLogger.log(10000, className, "updateHavocInScenario", "Keyword Generated with " + keyword + "  for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun());
			  if (keyword == null) {
				Response response = new Response();
				response.setMessage("Error occured while updating havoc.Please try after some time.");
				response.setFault(request.getFaultType());
				response.setResultStatus("ERROR");
				NetHavocExtLogger.log(40000, className, "updateHavocInScenario", "Keyword Generated with NULL for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			   }
			else {
				// The generated keyword and the whole request go to modifyScenarioConf with
				// "UPDATE". A false return yields an ERROR reply.
				if(!Utility.modifyScenarioConf(keyword,request,"UPDATE")){
					Response response = new Response();
					response.setMessage("Error occured while updating Havoc.Please try after some time.");
					response.setFault(request.getFaultType());
					response.setResultStatus("ERROR");
					NetHavocExtLogger.log(40000, className, "updateHavocInScenario", "Keyword Generated with NULL for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
					return Utility.getJson(response);
				}

				Response response = new Response();
				response.setMessage("Havoc updated successfully in scenario");
				response.setFault(request.getFaultType());
				response.setResultStatus("SUCCESS");
				NetHavocExtLogger.log(20000, className, "updateHavocInScenario", "Keyword updated successfully " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			}
		  }
		
		
		catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "updateHavocInScenario", "ERROR in Configuring havoc for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun()+ " with reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while updating havoc.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			// Nulls only the local parameter copy. The caller's Request object is unaffected.
			request = null;
			cmonStatus = "";
			validationStatus=null;
			br = null;
		}
	}
	
	/**
	 * Both paths are made canonical, which resolves ".", ".." and symbolic links even for files
	 * that do not exist yet. The child must then start with the base plus a separator. For
	 * example, with base /w/s the child /w/s/../t becomes /w/t and fails, while /w/s2/x fails
	 * because it does not start with "/w/s/". The base path itself never counts as inside.
	 * getCanonicalPath may throw IOException, which propagates to the caller.
	 */
	private static boolean isInsideDir(String basePath, String childPath) throws IOException
	{
		String base = new File(basePath).getCanonicalPath();
		String child = new File(childPath).getCanonicalPath();
		// Adds the separator only when the base lacks one, so a base that already ends with a
		// separator is not given a doubled separator.
		return child.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}
	
	public String getScenarioDescription(Request request) 
	{
		return null;
	}
	
	/***
	 * This method is used to run scenario.
	 * @param request
	 * @return
	 */
	public String runNHScenario(Request request)
	{
		// Runs or schedules the scenario together with a test run. It uses
		// getShellArgumentForNHTestExecution with code "13", the havoc id from the scenario's
		// .conf file, the test-run fields and the controller protocol and port.
		List<String> shellOutput = null;
		String shellarg = null;
	   String scenarioDuration="0";
	   
		
		try
		{
		 // CURRENT means a duration of "0". Any other mode takes the duration directly from
		 // request.getScenarioDuration(), with no date arithmetic as in runNetHavocScenario.
		 if(request.getTimeMode().equalsIgnoreCase("CURRENT"))
	      {
	        request.setScenarioOperation("RUNNING");
	        scenarioDuration="0";
	      } 
	      else
	      {
	        scenarioDuration=request.getScenarioDuration();
	 		request.setScenarioOperation("SCHEDULED");
	      }
		 String path=Config.getWorkPath() + "/netHavoc"+ "/scenarios" + "/default"+"/default";
		 // The havoc id is read through NHUtils.getHavocId, not getScenarioIdList. The path is
		 // built from the scenario name without the containment check used elsewhere in this
		 // class.
		 String state = NHUtils.getHavocId(path +"/"+request.getScenarioName()+"/"+request.getScenarioName()+".conf");
		 shellarg=Utility.getShellArgumentForNHTestExecution("2", request.getTestRun(),"13",request.getScenarioName(), "-10", scenarioDuration,state,request.getNsDomainIP(),request.getTestRunOwner(),request.getNetstormScenario(),request.getNetstormPhases(),request.getUser());
				if(shellarg!=null)
				{
					// Appended only when arguments exist, in this order: protocol label, protocol
					// value, port label, port value.
					StringBuffer sb =new StringBuffer();
					sb.append(NetHavocConstant.NETSTORM_CONTROLLER_PROTOCOL);
					sb.append(request.getControllerProtocol());
					sb.append(NetHavocConstant.NETSTORM_CONTROLLER_PORT);
					sb.append(request.getControllerPort());
					shellarg = shellarg+sb.toString();
				}
			NetHavocExtLogger.log(20000, className, "runNHScenario", "SHELL Argument Generated with "+shellarg);
			if (shellarg != null) {
				NetHavocExtLogger.log(10000, className, "runNHScenario", "SHELL Argument Generated with "+shellarg+" for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
				// The output lines are logged. A null output is still passed to MessageGenration
				// with the RUN tag.
				shellOutput = Utility.runCommandThread("nh_manager.sh", shellarg);
				if(shellOutput != null)
				{
					NetHavocExtLogger.log(10000, className, "runNHScenario", "Below is the Shell Output for Run Scenario for User "+request.getUser() +" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
					for(String output : shellOutput)
					{
						NetHavocExtLogger.log(10000, className, "runNHScenario",output, null);
					}
				}
				else
					NetHavocExtLogger.log(40000, className, "runNHScenario", "SHELL Output is NULL for User "+request.getUser()+" with FaultID: "+request.getFaultId()+" Server "+request.getServer()+" TR "+request.getTestRun(), null);
			} else {
				Response response = new Response();
				response.setMessage("Error occured while run nethavoc scenario.Please try after some time.");
				response.setResultStatus("ERROR");
				response.setFault(request.getFaultType());
				response.setFaultId(request.getFaultId());
				NetHavocExtLogger.log(40000, className, "runNHScenario", "SHELL Argument Generated with NULL for User " + request.getUser() + " with FaultID: " + request.getFaultId() + " Server " + request.getServer() + " TR " + request.getTestRun(), null);
				return Utility.getJson(response);
			}
			return Utility.MessageGenration(shellOutput,request, false, "RUN");
		}
		catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "runNHScenario", "ERROR in Configuring havoc for User " + request.getUser() + " with FaultType: " + request.getFaultType() + " Server " + request.getServer() + " TR " + request.getTestRun()+ " with reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setMessage("Error occured while Running scenario.Please try after some time.");
			response.setResultStatus("ERROR");
			response.setFault(request.getFaultType());
			response.setFaultId(request.getFaultId());
			return Utility.getJson(response);
		} finally {
			shellOutput = null;
			shellarg = null;
		}
	}
	
}
