/*
 * A JAX-RS resource under /GDFDataService whose GET endpoints return JSON lists of metric groups,
 * the graphs in a group, and the vectors of a group or graph, for the Group, Graph and Vector
 * pickers and the derived graph screens. Every endpoint first calls updateTestRun, which fills a
 * missing or non-positive test run in place from the dashboard client. It then gets a GraphNames
 * object, from the connected client through CommonUtils or, when there is no connection key or
 * client, from the report cache or the tree data structure. The vector endpoints, except the plain
 * pattern list, load a privilege map and return an empty string when it is empty. Every endpoint
 * catches any exception, logs it and returns null.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DerivedGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GDFInfoBeanParam;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import pac1.Bean.EntityComponent;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphInfoBean;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.GraphName.GroupInfoBean;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.rptUtilsBean;

/*
 * This class returns the list of data to populate the combo box of Group,Graph and Vector. 
 * 
 * */

@Path ("/GDFDataService")
public class GDFGroupGraphVectorService {
	// Tag passed as the class argument of every Log call here, so log lines from all endpoints can
	// be grouped.
	private static final String className = "GDFGroupGraphVectorService";

	/**************************************************************
	 * To update the test run in case test run is null or -ve then
	 * use the primary test run of the dashboard client
	 **************************************************************/ 
	private GDFInfoBeanParam updateTestRun(GDFInfoBeanParam derivedGraphBeanParam){
		// Mutates the bean in place and also returns it; callers ignore the return value and rely
		// on the mutation. A null bean is returned untouched.
		try {
			if(derivedGraphBeanParam == null)
				return derivedGraphBeanParam;

			// Stays -1 when the test run is null or empty, so the replacement below also covers
			// missing values, not only "0" or negative ones.
			int testRun = -1;
			if(derivedGraphBeanParam.getTestRun() != null && !derivedGraphBeanParam.getTestRun().isEmpty())
				testRun = Integer.parseInt(derivedGraphBeanParam.getTestRun());

			// Example: testRun "0" or "" gives a value of 0 or -1, so the client's primary test
			// run is written back as a string. A positive value such as "5" is left as sent.
			if(testRun <= 0){
				// The connection key may not resolve to a client; in that case the test run is
				// left unchanged.
				WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(derivedGraphBeanParam.getClient_connection_key());

				if(client != null)
					derivedGraphBeanParam.setTestRun(client.getPrimaryTestRun()+"");
			}
		} catch(Exception ex) {
			// A non-numeric test run lands here; the bean keeps its original text and the caller's
			// own Integer.parseInt throws again, making that endpoint return null.
			Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
		}
		return derivedGraphBeanParam;
	}

	/**************************************************************
	 * Returns the graph names object of the tree data structure
	 * for the given test run, or null if the test run has no entry
	 **************************************************************/
	private GraphNames getTreeGraphNamesObj(int testRun){
		// The outer map is keyed by test run, autoboxed here to Integer. The inner map's entry
		// under key 0 is expected to be the WebTreeStructure holding the graph names.
		HashMap treeMap = (HashMap)DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRun);
		if(treeMap == null)
			return null;
		// Only entry 0 of the inner map is consulted, and it is cast without a check.
		return ((WebTreeStructure)treeMap.get(0)).getGraphNamesObj();
	}


	// Returns a JSON array with one object per group, holding groupName, groupId, metricName and
	// isGroupTypeVector. It looks in the tree data structure before the report cache when no
	// client is connected, which the other endpoints do not.
	@GET 
	@Compress
	@Path("GDFGroupNames")
	@Produces("application/json")
	public String getGroupListbyTestRun (@BeanParam GDFInfoBeanParam derivedGraphBeanParam)
	{
		String jsonData = null;

		try {
			// The return value is not needed because the test run is set on the same bean.
			updateTestRun(derivedGraphBeanParam); 

			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className, "getGroupListbyTestRun","", "", "getGroupListbyTestRun method called .");
			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className, "getGroupListbyTestRun","", "", "derivedGraphBeanParam.toString() ="+derivedGraphBeanParam.toString());

			// Parsed only after updateTestRun, so a missing value has already been replaced when a
			// client exists.
			int testRun = Integer.parseInt(derivedGraphBeanParam.getTestRun());
			String connection_key = derivedGraphBeanParam.getClient_connection_key();

			new CommonUtils();

			WebDashboardClient client= DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(derivedGraphBeanParam.getClient_connection_key());

			//following is for Disabling Test Metrices 
			String productTypeConfig = DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
			String ProductName = CommonUtils.getProductName();
			// A true result drops every group whose metrics name is "Test Metrics" in the loop
			// below. The product list defaults to "NV,NVSM" when the config keyword is absent.
			boolean hideTestMetrics = CommonUtils.isToShowTestMetrices(ProductName, productTypeConfig);
			Log.debugLogAlways(className, "getGroupListbyTestRun","", "", "productTypeConfig="+productTypeConfig+"hideTestMetrics="+hideTestMetrics);

			JsonArray arr = new JsonArray();

			//Preparing cache graph name map
			GraphNames graphNameBeanObj = null;

			// Disconnected (report) mode needs both the key and the client to be null; a key that
			// resolves to no client still takes the connected branch.
			if(connection_key == null && client == null){	//disconnected mode
				// Both comparison times set to the literal "undefined" selects the date and time
				// based cache lookup. Otherwise the comparison times are parsed as longs for the
				// report processing lookup.
				if (derivedGraphBeanParam.getCmpStartTimeDisReport().equals("undefined") && derivedGraphBeanParam.getCmpEndTimeDisReport().equals("undefined")) {
					// The in-memory tree structure is tried first in both sub-branches; the cache
					// is only a fallback when the test run has no tree entry.
					graphNameBeanObj = getTreeGraphNamesObj(testRun);
					if (graphNameBeanObj == null) {
						Log.debugLogAlways(className, "getGroupListbyTestRun","", "", "for getting group list data from DashboardServerStartup is null");

						graphNameBeanObj = ReportGraphUtils.getGraphNameObjFromCache(testRun, derivedGraphBeanParam.getStartDateReport(), derivedGraphBeanParam.getStartTimeReport(), derivedGraphBeanParam.getEndDateReport(), derivedGraphBeanParam.getEndTimeReport(), derivedGraphBeanParam.getPhaseName(), Boolean.parseBoolean(derivedGraphBeanParam.getIsDiscontinuedReport()));				
					}
				} else {
					graphNameBeanObj = getTreeGraphNamesObj(testRun);

					if (graphNameBeanObj == null) {//This will execute when DashboardServerStartup.webDashboard doesnot contains the values
						Log.debugLogAlways(className, "getGroupListbyTestRun","", "", "for getting group list data from DashboardServerStartup Report Processing is null");

						// Long.parseLong throws on a non-numeric comparison time, and the catch
						// below then makes the endpoint return null.
						graphNameBeanObj = ReportGraphUtils.getGraphNameObjFromCacheToReportProcessing(testRun, Long.parseLong(derivedGraphBeanParam.getCmpStartTimeDisReport()), Long.parseLong(derivedGraphBeanParam.getCmpEndTimeDisReport()), derivedGraphBeanParam.getPhaseName(), Boolean.parseBoolean(derivedGraphBeanParam.getIsDiscontinuedReport()));
					}		
				}
			} else {
				graphNameBeanObj = CommonUtils.getGraphNameObj(client,testRun);				
			}

			// The raw entry set is cast so that keys and values can be read as Object. Output
			// order follows the iteration order of the group graph map.
			for (Map.Entry groupGraphInfo : (Set<Map.Entry>) (Set) graphNameBeanObj.getGroupGraphMap().entrySet()) {

				Log.debugLogAlways(className, "getGroupListbyTestRun","", "", "groupGraphInfo.getkey()="+groupGraphInfo.getKey());

				GroupGraphInfo gps = (GroupGraphInfo) groupGraphInfo.getValue();
				// Groups with no GroupGraphInfo or no GroupInfoBean are skipped rather than
				// emitted with empty fields.
				if(gps == null) {
					Log.debugLogAlways(className, "getGroupListbyTestRun","", "", "groupGraphInfo.getkey() ="+groupGraphInfo.getKey());
					continue;
				}

				GroupInfoBean groupInfoBean = gps.getGroupInfoBean();

				if(groupInfoBean == null){
					Log.debugLogAlways(className, "getGroupListbyTestRun","", "", "groupInfoBean ="+groupInfoBean);
					continue;
				}

				String groupName = groupInfoBean.getGroupName();
				String groupType  = groupInfoBean.getMetricsName();

				//following Disabling Test Metrices (e.g. Test VUsers), if productTypeConfig exist
				if(hideTestMetrics && groupType.equals("Test Metrics")){
					continue;
				}

				// The map key is the group id and must be an Integer, or the cast throws.
				int groupId  = (Integer) groupGraphInfo.getKey();

				JsonObject outgoing = new JsonObject();
				outgoing.addProperty("groupName",groupName);
				outgoing.addProperty("groupId",groupId);
				outgoing.addProperty("metricName",groupType);

				// This reads the same GroupInfoBean as groupInfoBean above, already checked
				// non-null.
				if(((GroupGraphInfo) groupGraphInfo.getValue()).getGroupInfoBean().isGroupTypeVector())
					outgoing.addProperty("isGroupTypeVector",true);

				else
					outgoing.addProperty("isGroupTypeVector",false);

				arr.add(outgoing);
			}

			// Example output:
			// [{"groupName":"G","groupId":10,"metricName":"M","isGroupTypeVector":true}].
			jsonData = new GsonBuilder().create().toJson(arr);

			if (ModuleDebugLevel.webDashboardLogs > 1)	Log.debugLogAlways(className, "getGroupListbyTestRun","", "", "jsonData ="+jsonData);

		} catch (Exception e) {
			Log.stackTraceLog(className,"getGroupListbyTestRun","","", "Exception =",e);
			return null;
		}

		return jsonData;
	}


	// Lists the graphs of the group named in groupNamevalue as a JSON array of {graphName,
	// graphId, isGraphTypeVector}, in the order of the group's graph info array.
	@GET
	@Compress
	@Path("GDFGraphNames")
	@Produces("application/json")
	public String getGraphListbyGroupName (@BeanParam GDFInfoBeanParam derivedGraphBeanParam)
	{

		String jsonData = null;
		try {
			updateTestRun(derivedGraphBeanParam);

			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className, "getGraphListbyGroupName","", "", "getGraphListbyGroupName method called . ");
			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className, "getGraphListbyGroupName", "", "", "derivedGraphBeanParam.toString()="+derivedGraphBeanParam.toString());

			int testRun = Integer.parseInt(derivedGraphBeanParam.getTestRun());
			String client_connection_key = derivedGraphBeanParam.getClient_connection_key();

			new CommonUtils();

			WebDashboardClient client = null;

			// With no key the client stays null, which sends the lookup to the report cache below.
			if(client_connection_key != null)
				client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(derivedGraphBeanParam.getClient_connection_key());

			String groupName = derivedGraphBeanParam.getGroupNamevalue();

			//Preparing cache graph name map
			GraphNames graphNameBeanObj = null;

			if(client_connection_key == null && client == null) {
				graphNameBeanObj = ReportGraphUtils.getGraphNameObjFromCache(testRun, derivedGraphBeanParam.getStartDateReport(), derivedGraphBeanParam.getStartTimeReport(), derivedGraphBeanParam.getEndDateReport(), derivedGraphBeanParam.getEndTimeReport(), derivedGraphBeanParam.getPhaseName(), Boolean.parseBoolean(derivedGraphBeanParam.getIsDiscontinuedReport()));
			}
			else
				graphNameBeanObj = CommonUtils.getGraphNameObj(client,testRun);

			// The group id comes from the name as sent, without trimming, unlike the vector
			// endpoints that trim it.
			int grpId = graphNameBeanObj.getGroupIdByGroupName(groupName);
			
			// An unknown group name that yields an id missing from the map gives null here, and
			// the next line throws, so the endpoint returns null.
			GroupGraphInfo groupGraphInfo = graphNameBeanObj.getGroupGraphMap().get(grpId);			
			GraphInfoBean [] graphInfoBeanArr = groupGraphInfo.getGraphInfoBeanArr();
			
			JsonArray arr = new JsonArray();

			for (int j = 0; j < graphInfoBeanArr.length; j++) 
			{
				String graphName = graphInfoBeanArr[j].getGraphName();
				// Graph ids live in a separate array parallel to graphInfoBeanArr, so index j must
				// match in both.
				short graphId = groupGraphInfo.getGraphNameCommonInfo().getArrGraphId()[j];

				JsonObject outgoing = new JsonObject();
				outgoing.addProperty("graphName",graphName);
				// The short id is widened so that Gson writes it as a plain number.
				outgoing.addProperty("graphId",Integer.valueOf(graphId));

				if(graphInfoBeanArr[j].isGraphTypeVector())
					outgoing.addProperty("isGraphTypeVector",true);

				else
					outgoing.addProperty("isGraphTypeVector",false);

				arr.add(outgoing);
			}

			jsonData = new GsonBuilder().create().toJson(arr);

			if (ModuleDebugLevel.webDashboardLogs > 1)	Log.debugLogAlways(className, "getGraphListbyGroupName", "", "", "jsonData ="+jsonData);

		} catch (Exception e) {
			Log.stackTraceLog(className,"getGraphListbyGroupName","","", "Exception =",e);
			return null;
		}

		return jsonData;
	}



	// Returns the vector hierarchy of a group as the string form of the structure built by
	// DerivedGraphOperations, after filtering by the user's privileges.
	@GET
	@Compress
	@Path("GDFVectorNamesInTreeStructureFormat")
	@Produces("application/json")
	public String getVectorListByGroupAndGraphNameInTreeStructureFormat (@BeanParam GDFInfoBeanParam derivedGraphBeanParam) {
		String jsonData = null;//vector hierarchy

		try {
			updateTestRun(derivedGraphBeanParam);

			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className,"getVectorListByGroupAndGraphNameInTreeStructureFormat","", "", "gdfInfoBeanParam = "+derivedGraphBeanParam.toString());

			String connection_key = derivedGraphBeanParam.getClient_connection_key();
			int testRun = Integer.parseInt(derivedGraphBeanParam.getTestRun());

			WebDashboardClient client = null;

			if(derivedGraphBeanParam.getClient_connection_key() != null)
				client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(derivedGraphBeanParam.getClient_connection_key());

			new CommonUtils();

			//Preparing cache graph name map
			GraphNames graphNameBeanObj = null;

			if(connection_key == null && client == null) {
				graphNameBeanObj = ReportGraphUtils.getGraphNameObjFromCache(testRun, derivedGraphBeanParam.getStartDateReport(), derivedGraphBeanParam.getStartTimeReport(), derivedGraphBeanParam.getEndDateReport(), derivedGraphBeanParam.getEndTimeReport(), derivedGraphBeanParam.getPhaseName(), Boolean.parseBoolean(derivedGraphBeanParam.getIsDiscontinuedReport()));
			}
			else
				graphNameBeanObj = CommonUtils.getGraphNameObj(client,testRun);

			int grpId = graphNameBeanObj.getGroupIdByGroupName(derivedGraphBeanParam.getGroupNamevalue());
			// The hierarchy is a ">"-separated list of level names, such as
			// "Tier>Server>Instance".
			String ServerInstanceLevel = graphNameBeanObj.getHirarchicalComponentByGroupId(grpId);

			String serverHierArr[] = rptUtilsBean.strToArrayData(ServerInstanceLevel, ">");	
			// One "*" per hierarchy level, so every value at every level is selected. Example:
			// three levels give ["*","*","*"].
			String serverHierArrStar[] =  new String [serverHierArr.length];

			for(int i = 0; i < serverHierArr.length; i++) {
				serverHierArrStar[i] = "*";
			}

			HashMap privilege ;
			// Disconnected mode reads privileges for the "WebDashboard"/"Reports" pair, and
			// connected mode for the "Pattern Matching"/"WebDashboard" pair.
			if(connection_key == null && client == null){
				privilege = CommonUtils.getPrivilegesForModule(0, derivedGraphBeanParam.getUserName(), "WebDashboard", "Reports");
			}else{
				privilege = CommonUtils.getPrivilegesForModule(0, derivedGraphBeanParam.getUserName(), "Pattern Matching", "WebDashboard");
			}	

			// An empty privilege map means no tier is permitted, so an empty string is returned
			// instead of JSON.
			if(privilege.size() == 0 || privilege.isEmpty()){
				Log.debugLogAlways(className,"getVectorListByGroupAndGraphNameInTreeStructureFormat","", "", "HashMap is empty, that is none of the tiers"
						+ " have the permission, so returning blank.");

				return "";
			}
			// The graph id argument is passed as -1, and the same group id, level arrays and
			// privilege map feed the pattern data.
			PatternDataDTO  patternDataDTORef = PatternUtils.getPatternDataDTO(grpId, -1, serverHierArr, serverHierArrStar, graphNameBeanObj, privilege);

			DerivedGraphOperations derivedGraphOp = new DerivedGraphOperations();
			jsonData = derivedGraphOp.getVectorIndicesHierarchy(patternDataDTORef).toString();

		} catch (Exception e) {
			Log.stackTraceLog(className,"getVectorListByGroupAndGraphNameInTreeStructureFormat","","", "Exception =",e);
			return null;
		}
		return jsonData;
	}



	/*
	 * This only return the vector in plain format and not in JSONObject format 
	 * For derived Graph
	 * */
	@GET
	@Compress
	@Path("GDFVectorNames")
	@Produces("application/json")
	public Object getVectorListByGroupAndGraphName (@BeanParam GDFInfoBeanParam derivedGraphBeanParam) {

		try 
		{
			updateTestRun(derivedGraphBeanParam);

			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className,"getVectorListByGroupAndGraphName","", "", "gdfInfoBeanParam = "+derivedGraphBeanParam.toString());

			JsonArray arr= new JsonArray();
			JsonObject vector= new JsonObject();
			ArrayList<ArrayList<String>> finalVectorlist = new ArrayList<ArrayList<String>>();

			int testRun = Integer.parseInt(derivedGraphBeanParam.getTestRun());
			String connection_key = derivedGraphBeanParam.getClient_connection_key();

			// There is no cache fallback here; the graph names always come from CommonUtils with
			// whatever client the key resolves to.
			WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(connection_key); 

			String groupName = derivedGraphBeanParam.getGroupNamevalue().trim();
			GraphNames graphNameBeanObj = CommonUtils.getGraphNameObj(client,testRun);
			int groupId = graphNameBeanObj.getGroupIdByGroupName(groupName);

			GraphNames graphNameBeanObj1 = CommonUtils.getGraphNameObj(client, testRun);
			GraphInfoBean [] graphInfoBeanArr = graphNameBeanObj1.getGroupGraphMap().get(groupId).getGraphInfoBeanArr();

			short graphId = -1;
			boolean isGraphTypeVector = false;			
			// Picks the first graph whose name equals graphNamevalue exactly. If none matches,
			// graphId stays -1 and isGraphTypeVector stays false, so the hierarchical path below
			// is taken.
			for (int i = 0; i < graphInfoBeanArr.length; i++) {

				if(graphInfoBeanArr[i].getGraphName().equals(derivedGraphBeanParam.getGraphNamevalue())){
					// The graph id comes from the parallel id array at the same index i as the
					// matched graph info.
					graphId = graphNameBeanObj1.getGroupGraphMap().get(groupId).getGraphNameCommonInfo().getArrGraphId()[i];
					isGraphTypeVector = graphInfoBeanArr[i].isGraphTypeVector();
					break;
				}
			}

			// A vector graph returns early with its own index names and skips the privilege check
			// entirely.
			if(isGraphTypeVector){
				String [] indices = graphNameBeanObj1.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);

				for (int i = 0; i < indices.length; i++) {
					vector= new JsonObject();
					vector.addProperty("Indices", indices[i]);
					arr.add(vector);
				}

				Gson gson1= new Gson();
				return gson1.toJson(arr);
			}

			String ServerInstanceLevel = graphNameBeanObj1.getHirarchicalComponentByGroupId(groupId);

			// Stars fill every level, as in the tree endpoint, so the pattern data covers all
			// vectors the privileges allow.
			String serverHierArr[] =  rptUtilsBean.strToArrayData(ServerInstanceLevel, ">");	
			String serverHierArrStar[] =  new String [serverHierArr.length];

			for(int i = 0; i < serverHierArr.length; i++){
				serverHierArrStar[i] = "*";
			}

			HashMap privilege = CommonUtils.getPrivilegesForModule(0, derivedGraphBeanParam.getUserName(), "Pattern Matching", "WebDashboard");

			if(privilege.size() == 0 || privilege.isEmpty()){
				Log.debugLogAlways(className,"getVectorListByGroupAndGraphName","", "", "HashMap is empty, that is none of the tiers"
						+ " have the permission, so returning blank.");

				return "";
			}

			PatternDataDTO  patternDataDTORef = PatternUtils.getPatternDataDTO(groupId, -1, serverHierArr, serverHierArrStar, graphNameBeanObj1, privilege);

			// The hierarchy string is fetched again and split with String.split, which supplies
			// the JSON keys used for each row below.
			ServerInstanceLevel = CommonUtils.getGraphNameObj(client,testRun).getHirarchicalComponentByGroupId(groupId);
			String [] ServerInstanceLevelData = ServerInstanceLevel.split(">");

			LinkedHashMap<String, EntityComponent> patternMap = patternDataDTORef.getPatternData();

			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className,"getVectorListByGroupAndGraphName", "", "", "patternMap ="+patternMap);

			// Each pattern key is expanded into rows, where each row is the list of level values
			// of one vector. All rows are collected before any JSON is built.
			for (Iterator<String> iterator = patternMap.keySet().iterator(); iterator.hasNext();) {
				String patternEntry = iterator.next();

				DerivedGraphOperations derivedGraphOp = new DerivedGraphOperations();
				ArrayList<ArrayList<String>> hierarchicalLevelvectorlist = derivedGraphOp.hierarchicalLevelVectorNameList(patternEntry, patternMap);

				if (ModuleDebugLevel.webDashboardLogs > 2) 	Log.debugLogAlways(className,"getVectorListByGroupAndGraphName", "", "", "fiDerivedGraphOperationsnalVectorlist ="+hierarchicalLevelvectorlist);
				finalVectorlist.addAll(hierarchicalLevelvectorlist);
			}

			// Times are whole seconds, so the logged difference is 0 for runs shorter than a
			// second.
			long startTime = System.currentTimeMillis() / 1000;

			if (ModuleDebugLevel.profileMode > 1) 	Log.debugLogAlways(className,"getVectorListByGroupAndGraphName","", "", "startTime ="+startTime);	

			for (int i = 0; i < finalVectorlist.size(); i++) {
				vector= new JsonObject();
				ArrayList<String> vectorls = finalVectorlist.get(i);
				for (int k = 0; k < vectorls.size(); k++) {
					String LabelData = vectorls.get(k);
					// A hierarchy of the single level "NA" writes each value under "Indices".
					// Otherwise value k goes under level name k. Example: levels Tier>Server and
					// row [" T1","S1 "] give {"Tier":"T1","Server":"S1"} after trimming.
					if(ServerInstanceLevelData.length == 1 && ServerInstanceLevelData[k].equals("NA"))
						vector.addProperty("Indices", LabelData.trim());
					else 
						vector.addProperty(ServerInstanceLevelData[k], LabelData.trim());									
				}
				arr.add(vector);
			}

			long endTime = System.currentTimeMillis() / 1000;

			if (ModuleDebugLevel.profileMode > 1) 	Log.debugLogAlways(className,"getVectorListByGroupAndGraphName","", "", "endTime  ="+endTime);			

			// The elapsed seconds are only formatted for the profile log and do not affect the
			// response.
			String timeExapsed = ExecutionDateTime.getTimeInFormattedString(endTime - startTime);

			if (ModuleDebugLevel.profileMode > 0) 	Log.debugLogAlways(className,"getVectorListByGroupAndGraphName", "", "", "Differ  ="+timeExapsed);

			Gson gson = new GsonBuilder().create();
			String jsonData1 = gson.toJson(arr);

			if (ModuleDebugLevel.webDashboardLogs > 1)	Log.debugLogAlways(className, "getVectorListByGroupAndGraphName","", "", "jsonData ="+jsonData1);

			return jsonData1;
		} catch (Exception e) {
			Log.stackTraceLog(className,"getVectorListByGroupAndGraphName","","", "Exception =",e);
			return null;
		}
	}



	/*
	 * This method is called on Drill down to the next level
	 * This method is used in Derived graph 
	 * */
	@GET
	@Compress
	@Path("GDFTierServerInstanceLevel")
	@Produces("application/json")
	public String getTierServerInstanceLevelData (@BeanParam GDFInfoBeanParam derivedGraphBeanParam) {

		String jsonData = null;

		try {
			updateTestRun(derivedGraphBeanParam);


			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className, "getTierServerInstanceLevelData","", "", "testRun ="+derivedGraphBeanParam.getTestRun()+
					"GroupNamevalue="+derivedGraphBeanParam.getGroupNamevalue()+"levelofhierarchydata="+derivedGraphBeanParam.getLevelofhierarchydata()+
					"hierLevelVector="+derivedGraphBeanParam.getHierLevelVectorName());

			DerivedGraphDataDTO derivedGraphDataDTO = new DerivedGraphDataDTO();

			int testRun = Integer.parseInt(derivedGraphBeanParam.getTestRun());
			String client_connection_key = derivedGraphBeanParam.getClient_connection_key();

			new CommonUtils();

			WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);

			String groupName = derivedGraphBeanParam.getGroupNamevalue().trim();
			int grpId = -1;
			int levelofhierarchydata = derivedGraphBeanParam.getLevelofhierarchydata();
			String hierLevelVectorName = derivedGraphBeanParam.getHierLevelVectorName();

			//Preparing cache graph name map
			GraphNames graphNameBeanObj = null;

			// Here a connection key equal to "undefined" (any case) is treated like a missing key
			// when choosing the report cache.
			if((client_connection_key == null || client_connection_key.equalsIgnoreCase("undefined")) && client == null){
				graphNameBeanObj = ReportGraphUtils.getGraphNameObjFromCache(testRun, derivedGraphBeanParam.getStartDateReport(), derivedGraphBeanParam.getStartTimeReport(), derivedGraphBeanParam.getEndDateReport(), derivedGraphBeanParam.getEndTimeReport(), derivedGraphBeanParam.getPhaseName(), Boolean.parseBoolean(derivedGraphBeanParam.getIsDiscontinuedReport()));
			}
			else
				graphNameBeanObj = CommonUtils.getGraphNameObj(client,testRun);

			if((client_connection_key == null || client_connection_key.equalsIgnoreCase("undefined")) && client == null){
				grpId = graphNameBeanObj.getGroupIdByGroupName(groupName);
			}else{
				// In connected mode the group id is resolved from a fresh GraphNames fetch rather
				// than the one already held.
				grpId = CommonUtils.getGraphNameObj(client,testRun).getGroupIdByGroupName(groupName);
			}

			// Status flags are parallel to indexNames by position; a true flag excludes that
			// vector below.
			boolean vectorStatusArr[] = graphNameBeanObj.getGroupGraphMap().get(grpId).getGraphNameCommonInfo().getArrVectorStatus();

			// The hierarchy vector name is used as a regex, so a null or invalid value throws and
			// the endpoint returns null.
			Pattern pattern = Pattern.compile(hierLevelVectorName);					
			String indexNames [] = graphNameBeanObj.getNameOfGroupIndicesByGroupId(grpId);

			HashSet<String> vectorNames = new HashSet<String>();

			HashMap privilege ;
			if((client_connection_key == null || client_connection_key.equalsIgnoreCase("undefined")) && client == null){
				privilege = CommonUtils.getPrivilegesForModule(0, derivedGraphBeanParam.getUserName(), "WebDashboard", "Reports");
			}else{
				privilege = CommonUtils.getPrivilegesForModule(0, derivedGraphBeanParam.getUserName(), "Pattern Matching", "WebDashboard");
			}	

			if(privilege.size() == 0 || privilege.isEmpty()){
				Log.debugLogAlways(className,"getTierServerInstanceLevelData","", "", "HashMap is empty, that is none of the tiers"
						+ " have the permission, so returning blank.");

				return "";
			}

			for (int i = 0; i < indexNames.length; i++) {
				String indexName = indexNames[i];

				boolean vectorStatus = graphNameBeanObj.isVectorMachesPattern(indexName, pattern);

				boolean status = vectorStatusArr[i];

				if(vectorStatus && !status)
				{
					String[] indexNamesLevel = indexName.split(">");

					// Single-level names are accepted only when levelofhierarchydata is -1 or
					// lower; multi-level names are always considered.
					if(indexNamesLevel.length != 1 || levelofhierarchydata <= -1) {
						// When the map holds only "All" with a value above 4, no per-tier
						// filtering is applied.
						if(privilege.size() == 1 && privilege.containsKey("All") && (Integer)privilege.get("All") > 4 ){
							if (ModuleDebugLevel.testRunDataLog > 3)	Log.debugLogAlways(className, "getPatternDataDTO","", "","Adding all indices in the list, no filtration applied");

							// Adds the segment just below the requested level. Example: "T1>S1>I1"
							// at level 0 adds "S1", at level -1 adds "T1", and at level 2 adds
							// nothing because index 3 is out of range.
							if((levelofhierarchydata + 1) < indexNamesLevel.length)
								vectorNames.add(indexNamesLevel[levelofhierarchydata + 1]);	

						}else{
							for ( Map.Entry entry1: (Set<Map.Entry>) privilege.entrySet() ) {

								// Only the first segment of the vector path is compared with the
								// privilege keys, and a key passes only with a value above 4.
								String tierOrServerOrInstance = indexNamesLevel[0];

								if(tierOrServerOrInstance.equals(entry1.getKey()) && (Integer)privilege.get(tierOrServerOrInstance) > 4){
									if((levelofhierarchydata + 1) < indexNamesLevel.length)
										vectorNames.add(indexNamesLevel[levelofhierarchydata + 1]);	
								}
							}
						}
					}
				}
			}

			if (ModuleDebugLevel.webDashboardLogs > 1) 	Log.debugLogAlways(className, "getTierServerInstanceLevelData","", "", "vectorNames ="+vectorNames);

			// vectorNames is a HashSet, so duplicates from many vectors collapse and their order
			// in the JSON is not fixed.
			derivedGraphDataDTO.setHierList(vectorNames);

			Gson gson = new GsonBuilder().create();
			jsonData = gson.toJson(derivedGraphDataDTO);

			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className, "getTierServerInstanceLevelData","", "", "jsonData ="+jsonData);

		} catch (Exception e) {
			Log.stackTraceLog(className,"getTierServerInstanceLevelData","","", "Exception =",e);
			return null;
		}

		return jsonData;
	}


	// Like the tree structure endpoint, but the user's ">"-separated expression replaces the stars
	// as per-level filters, and the whole expression is also compiled as a regex.
	@GET
	@Compress
	@Path("GDFVectorListByPatternInTreeStructureFormat")
	@Produces("application/json")	
	public String getVectorListByPatternInTreeStructureFormat(@BeanParam GDFInfoBeanParam derivedGraphBeanParam){
		String jsonData = null;//vector hierarchy

		try{
			updateTestRun(derivedGraphBeanParam);

			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className, "getVectorListByPatternInTreeStructureFormat","", "", "expression ="+derivedGraphBeanParam.getExpression()+
					"testRun ="+derivedGraphBeanParam.getTestRun()+"GroupNamevalue="+derivedGraphBeanParam.getGroupNamevalue());

			int testRun = Integer.parseInt(derivedGraphBeanParam.getTestRun());

			WebDashboardClient client= DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(derivedGraphBeanParam.getClient_connection_key());

			new CommonUtils();

			//Preparing cache graph name map
			GraphNames graphNameBeanObj = null;

			// Only a null client selects the report cache here; the connection key itself is not
			// checked.
			if(client == null)
				graphNameBeanObj = ReportGraphUtils.getGraphNameObjFromCache(testRun, derivedGraphBeanParam.getStartDateReport(), derivedGraphBeanParam.getStartTimeReport(), derivedGraphBeanParam.getEndDateReport(), derivedGraphBeanParam.getEndTimeReport(), derivedGraphBeanParam.getPhaseName(), Boolean.parseBoolean(derivedGraphBeanParam.getIsDiscontinuedReport()));
			else 
				graphNameBeanObj = CommonUtils.getGraphNameObj(client,testRun);//web tree structure

			int grpId = graphNameBeanObj.getGroupIdByGroupName(derivedGraphBeanParam.getGroupNamevalue());
			String ServerInstanceLevel = graphNameBeanObj.getHirarchicalComponentByGroupId(grpId);

			String serverHierArr[] =  rptUtilsBean.strToArrayData(ServerInstanceLevel, ">");	
			String serverHierArrStar[] =  new String [serverHierArr.length];/// same size or equal of ServerInstanceLevel if level is same otherwise of user enter some thing

			String patternLevel = derivedGraphBeanParam.getExpression();
			String[] patternLevelArr = patternLevel.split(">");

			// Per-level filters come from the expression. Example: hierarchy Tier>Server>Instance
			// with "T.*>S1" gives ["T.*","S1"], and with "A>B>C>D" gives ["A","B","C"].
			if(serverHierArr.length > patternLevelArr.length){
				serverHierArrStar =  new String [patternLevelArr.length];
				for(int i = 0; i < patternLevelArr.length; i++)
					serverHierArrStar[i] = patternLevelArr[i];
			}else {
				// When the expression has fewer levels than the hierarchy, this branch is not
				// taken because the shorter array was built above.
				for(int i = 0; i < serverHierArr.length; i++)// if user enter hierarchical level greate then original level considering that many childs
					serverHierArrStar[i] = patternLevelArr[i];
			}

			// The whole expression, including its ">" separators, is compiled as one regex and
			// matched against full vector names.
			Pattern patternObj = Pattern.compile(patternLevel);// This pattern obj is used to check the user defined pattern with the data

			HashMap privilege;
			// This endpoint always uses the "Pattern Matching"/"WebDashboard" privileges, even
			// when it reads from the report cache.
			privilege = CommonUtils.getPrivilegesForModule(0, derivedGraphBeanParam.getUserName(), "Pattern Matching", "WebDashboard");

			if(privilege.size() == 0 || privilege.isEmpty()){
				Log.debugLogAlways(className,"getVectorListByPatternInTreeStructureFormat","", "", "HashMap is empty, that is none of the tiers"
						+ " have the permission, so returning blank.");

				return "";
			}

			// The pattern-aware variant receives both the per-level filters and the compiled
			// regex.
			PatternDataDTO  patternDataDTORef = PatternUtils.getPatternDataDTOForDerivedTestExpression(grpId, -1, serverHierArr, serverHierArrStar, graphNameBeanObj, privilege, patternObj);

			DerivedGraphOperations derivedGraphOp = new DerivedGraphOperations();
			jsonData = derivedGraphOp.getVectorIndicesHierarchy(patternDataDTORef).toString();

		}catch(Exception e){
			Log.stackTraceLog(className, "getVectorListByPatternInTreeStructureFormat","", "", "Exception =", e);
			return null;
		}

		return jsonData;
	}



	/*
	 *  It is used for derived graph
	 *  provide the list for where menu(for derived graph)  
	 */
	@GET
	@Compress
	@Path("GDFVectorListByPattern")
	@Produces("application/json")
	public Object getVectorListByPattern (@BeanParam GDFInfoBeanParam derivedGraphBeanParam) {

		Object jsonData = null;

		try {
			updateTestRun(derivedGraphBeanParam);

			if (ModuleDebugLevel.webDashboardLogs > 0) 	Log.debugLogAlways(className, "getVectorListByPattern","", "", "expression ="+derivedGraphBeanParam.getExpression()+
					"testRun ="+derivedGraphBeanParam.getTestRun()+"GroupNamevalue="+derivedGraphBeanParam.getGroupNamevalue());

			// The regex is compiled before anything else, so an invalid expression throws at once
			// and the endpoint returns null.
			Pattern p = Pattern.compile(derivedGraphBeanParam.getExpression());
			int testRun = Integer.parseInt(derivedGraphBeanParam.getTestRun());
			String client_connection_key = derivedGraphBeanParam.getClient_connection_key();

			new CommonUtils();

			WebDashboardClient client= DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(client_connection_key);

			String groupName = derivedGraphBeanParam.getGroupNamevalue();
			// The graph names always come from CommonUtils here, with no report cache fallback.
			GraphNames graphNameBeanObj = CommonUtils.getGraphNameObj(client,testRun);

			int grpId = graphNameBeanObj.getGroupIdByGroupName(groupName);
			String ServerInstanceLevel = graphNameBeanObj.getHirarchicalComponentByGroupId(grpId);
			String [] serverLevel = ServerInstanceLevel.split(">");
			ArrayList<String> vectorNames = new ArrayList<String>();

			// Full vector names are read here, while the tier level endpoint reads group index
			// names instead.
			String indexNames [] = graphNameBeanObj.getVectorNamesArrByGroupId(grpId);

			boolean vectorStatusArr[] = graphNameBeanObj.getGroupGraphMap().get(grpId).getGraphNameCommonInfo().getArrVectorStatus();
			// keep only the vectors matching the expression that are not disabled
			for (int i = 0; i < indexNames.length; i++) {
				String indexName = indexNames[i];

				boolean vectorStatus = graphNameBeanObj.isVectorMachesPattern(indexName, p);

				boolean status = vectorStatusArr[i];

				if(vectorStatus && !status)
					vectorNames.add(indexName);					
			}


			JsonArray jsonarr = new JsonArray();
			for (int j = 0; j < vectorNames.size(); j++) 
			{
				// Splitting on ">" yields one value per level. Example: "T1>S1" with levels
				// Tier>Server gives {"Tier":"T1","Server":"S1"}.
				String [] vectorlevel = vectorNames.get(j).split(">");

				JsonObject obj = new JsonObject();

				for (int k = 0; k < vectorlevel.length; k++) 
				{

					// A vector with more levels than the hierarchy writes no properties but is
					// still added. Example: "T1>S1>I1" against Tier>Server adds {}.
					if(vectorlevel.length <= serverLevel.length){
						// A single "NA" level means the group has no named hierarchy, so the value
						// goes under "Indices".
						if(serverLevel.length == 1 && serverLevel[k].equals("NA")){
							obj.addProperty("Indices", vectorlevel[k]);

						}else{
							obj.addProperty(serverLevel[k], vectorlevel[k]);
						}
					}									
				}
				jsonarr.add(obj);
			}

			if (ModuleDebugLevel.webDashboardLogs > 2) 	Log.debugLogAlways(className, "getVectorListByPattern","", "", "jsonArray = "+jsonarr);

			Gson gson = new GsonBuilder().create();
			// The result is a JSON string held as an Object, matching the declared Object return
			// type.
			jsonData = gson.toJson(jsonarr);

			if (ModuleDebugLevel.webDashboardLogs > 1) 	Log.debugLogAlways(className, "getVectorListByPattern","", "", "jsonData ="+jsonData);

		} catch (Exception e) {
			Log.stackTraceLog(className,"getVectorListByPattern","","", "Exception =",e);
			return null;
		}

		return jsonData;
	}
}
