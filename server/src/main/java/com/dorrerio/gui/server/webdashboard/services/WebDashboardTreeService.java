/*
 * Serves the dashboard's metric tree as a JAX-RS resource under /treeService: it builds and
 * searches the tree, turns dropped nodes and tree operations (open/merge, related metrics, custom
 * trees) into panel data, and answers small lookups such as descriptions, discontinued vectors and
 * hierarchy levels. Most endpoints follow the same steps. First they normalise the test run so
 * that a value of zero or less becomes the client's primary test run. Then they look up the
 * WebDashboardClient by connection key, take the tree structure and graph names held on
 * DashboardServerStartup.webDashboard, and fetch the user's "WebDashboard"/"Tree" privileges
 * before handing off to handler classes. Mutating endpoints edit the client's FavoriteJsonDTO in
 * place, save it through WebFavoriteUtils and write an audit entry. Each endpoint catches its own
 * exceptions, logs them, and returns an error code, a default object or null.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ShowDescriptionDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardTreeDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardTRDParams;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.GraphDescription;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardTreeHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.tree.main.WebTreeHandler;
import com.dorrerio.gui.server.webdashboard.tree.main.WebTreeOperationsHandler;
import com.dorrerio.gui.server.webdashboard.tree.main.WebTreeSearchReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.color.dto.WDColorRules;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import com.dorrerio.webdashboard.tree.dto.MetaDataInfo;
import com.dorrerio.webdashboard.tree.dto.TreeOperationDTO;
import com.dorrerio.webdashboard.tree.dto.CustomTreeDTO;
import com.dorrerio.webdashboard.tree.main.TreeOperationRequestProcessor;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.webdashboard.tree.dto.CommonNodeInfo;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.TimeBasedTestRunData;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Tree service for handling the request related to tree
 */

@Path("/treeService")
public class WebDashboardTreeService{

	/**
	 * Passed as the class argument to every Log call in this resource.
	 */
	private static String className = "WebDashboardTreeService";

	/**
	 * The JAX-RS runtime injects this for each request. Endpoints read query parameters that are
	 * not bound as method arguments from it, such as isMultiDc, isShowData, isMaster, userName,
	 * dcName and productKey.
	 */
	@Context
	private UriInfo context;		//  @Context: Injection site that supports field, property and resource method parameter injection.

	/**
	 * Resolves the test run to use. Input that parses to a number of zero or less is replaced by
	 * the primary test run of the client found by connection key, and the result is returned as
	 * text; for example "-1" with a client whose primary run is 5 gives "5". If parsing fails, the
	 * exception is logged and the input string is returned, so callers that parse the result again
	 * throw inside their own try block.
	 */
	private String getTestRun(String testRun,String clientConnectionKey){
		try{
			int iTestRun = Integer.parseInt(testRun);
			// With no connection key there is no client to ask, so the input is returned exactly
			// as given rather than in its normalised numeric form.
			if(clientConnectionKey == null || clientConnectionKey.isEmpty())
				return testRun;
			// Only non-positive values are replaced; if no client exists for the key, the
			// non-positive value is returned as is.
			if(iTestRun <= 0){
				WebDashboardClient wDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
				if(wDClient != null)
					iTestRun =  wDClient.getPrimaryTestRun();
			}
			// Concatenating rebuilds the text from the parsed int, so for example "007" comes back
			// as "7".
			return (iTestRun+"");
		}catch(Exception ex){
			// Reached when testRun is not a valid integer.
			Log.stackTraceLog(className, "getTestRun", "", "", "Exception - ", ex);
			return (testRun+"");
		}
	}

	/**
	 * Bean variant of the test-run normalisation. It mutates and returns the same bean. A null
	 * bean is returned untouched. A missing or empty test run counts as -1, so it is replaced by
	 * the client's primary run. A non-numeric value throws during parsing, which is logged, and
	 * the bean is returned unchanged.
	 */
	private WebdashboardTreeBean updateTestRun(WebdashboardTreeBean objWebdashboardTreeBean){
		try{
			if(objWebdashboardTreeBean == null)
				return objWebdashboardTreeBean;
			// Starts at -1 so that an absent test run takes the same path as an explicit
			// non-positive one.
			int iTestRun = -1;
			if(objWebdashboardTreeBean.getTestRun() != null && !objWebdashboardTreeBean.getTestRun().isEmpty())
				iTestRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun());
			if(iTestRun <= 0){
				WebDashboardClient wDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(objWebdashboardTreeBean.getClient_connection_key());
				if(wDClient != null)
					objWebdashboardTreeBean.setTestRun(wDClient.getPrimaryTestRun() + "");
			}
		}catch(Exception ex){
			Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
		}
		return objWebdashboardTreeBean;
	}

	/**
	 * Variant for TreeOperationDTO, whose test run is an int. A value of zero or less is
	 * overwritten on the DTO with the client's primary test run, and the same DTO is returned.
	 */
	private TreeOperationDTO updateTestRun(TreeOperationDTO objTreeOperationDTO){
		try{
			if(objTreeOperationDTO == null)
				return objTreeOperationDTO;
			if(objTreeOperationDTO.getTestRun() <= 0){
				WebDashboardClient wDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(objTreeOperationDTO.getClientConnectionKey());
				if(wDClient != null)
					objTreeOperationDTO.setTestRun(wDClient.getPrimaryTestRun());
			}
		}catch(Exception ex){
			Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
		}
		return objTreeOperationDTO;
	}

	/**
	 * Rebuilds the tree data structure of the test run for the client.
	 *
	 * @param testRun
	 * @param productType
	 * @param clientConnectionKey
	 */
	@GET
	@Path("/refreshTree")
	public void refreshWebDashboardTree(@QueryParam(value="testRun")String testRun, @QueryParam(value="productType") String productType, @QueryParam(value= "client_connection_key") String clientConnectionKey){
		try{
			// The test run is trimmed before resolution. A null testRun throws here and is only
			// logged, so the endpoint returns without rebuilding anything.
			int iTestRun = Integer.parseInt(getTestRun(testRun.trim(), clientConnectionKey)); // get the genrated testRun				

			//1) Remove the cached TBTRD data of this graph time
			String primaryKey = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey).getFavoriteJsonDTO().getGraphTime();
			// The same client lookup is made again here. Its group level picks both the cached
			// tree to drop and the tree to rebuild.
			WebDashboardClient wDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
			// The offline cache is keyed first by test run and then by the favorite's graph time.
			// Removing this client's graph-time entry leaves other graph times for the run cached.
			LinkedHashMap<String, TimeBasedTestRunData> fetchedTBTRDData = DashboardServerStartup.webDashboard.getHmOfflineTestTBTRD().get(iTestRun);
			// The removal only runs when the run has a non-empty cache, so a run that was never
			// cached is skipped quietly.
			if(fetchedTBTRDData != null && fetchedTBTRDData.size() > 0){
				Log.debugLogAlways(className, "refreshWebDashboardTree", "", "", " Here the client connection  key is "+clientConnectionKey+" from the map so that it create new TBTRD  and size of the map ="+fetchedTBTRDData.size()+" and we want to delete the key is "+primaryKey);
				fetchedTBTRDData.remove(primaryKey);
			}

			//2) Get the tree data structure from Map
			ConcurrentHashMap<Integer, HashMap<Integer, WebTreeStructure>> concurrentHashMapOfTestRunWithData = DashboardServerStartup.webDashboard.getTreeDataStructureMap();

			// The tree map is keyed by test run, then by group level. The whole test-run entry is
			// removed, dropping the structures for every level of that run, but only when one
			// already exists for this client's level.
			if(concurrentHashMapOfTestRunWithData.get(iTestRun) != null && concurrentHashMapOfTestRunWithData.get(iTestRun).get(wDClient.getGroupLevel()) != null)
				concurrentHashMapOfTestRunWithData.remove(iTestRun);

			// Rebuilds the structure for the client's current group level. The removal above means
			// a stale cached copy is not returned in its place.
			DashboardServerStartup.webDashboard.createWebTreeStructure(iTestRun, wDClient,  wDClient.getGroupLevel());
		}catch(Exception ex){
			Log.stackTraceLog(className, "refreshWebDashboardTree", "", "", "Exception :-",ex);
		}
	}

	/**
	 * This method will be used to get tree.
	 * 
	 * @param objWebdashboardTreeBean
	 * @return
	 */
	@GET
	@Compress
	@Produces({ MediaType.APPLICATION_JSON })
	@Path("/initTree")
	public Object initTree(@BeanParam WebdashboardTreeBean objWebdashboardTreeBean ){

		try{
			// Normalises the bean's test run first. The trim and parse that follow then work on
			// the client's primary run whenever the request sent zero, a negative number or
			// nothing.
			objWebdashboardTreeBean = updateTestRun(objWebdashboardTreeBean);

			/*Get Parameters*/
			int iTestRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun().trim());
			String productType = objWebdashboardTreeBean.getProductType();
			WebTreeStructure treeDataStructure = null;

			// The lookup uses the connection key from the bean. When no client is found, a
			// WebDashboardDataDTO carrying WEB_DASHBOARD_CLIENT_NOT_AVAILABLE is returned instead
			// of a tree list.
			WebDashboardClient wDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(objWebdashboardTreeBean.getClient_connection_key());
			if(wDClient == null){
				WebDashboardDataDTO wDDTO = new WebDashboardDataDTO();
				Log.errorLog(className, "getTestRunDataOnWebDashboardLoad", "", "", "Error in Getting Dashboard Client for Client. Connection Key = "+objWebdashboardTreeBean.getClient_connection_key());
				wDDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
				return wDDTO;
			}

			// The access control list is a shared startup object. Without it the endpoint cannot
			// compute privileges and answers with the plain integer 9002.
			AccessControlList acl = DashboardServerStartup.accessControlList;

			if(acl == null){
				Log.errorLog(className, "initTree", "", "", "getting acl object null so returning.");
				// 9002 is the generic failure body of this endpoint. It is also returned when the
				// handler yields null and after any exception.
				return 9002;
			}

			HashMap<String, AccessPrivileges> hmOfPrivileges = null;
			// Gets the user's privilege map for the WebDashboard/Tree feature. It is handed to
			// WebTreeHandler together with the structure that is chosen next.
			hmOfPrivileges = acl.getAccessPrivilegesForUser(objWebdashboardTreeBean.getUserName()).getPrivileges("WebDashboard", "Tree");


			//Here we give the facility of tree for discontinued grphs
			if(objWebdashboardTreeBean.getLevel() != null && objWebdashboardTreeBean.getLevel().equalsIgnoreCase("DiscontinuedGraph")){
				// Discontinued-graph mode builds a fresh, uncached WebTreeStructure from the
				// client's discontinued GraphNames. Test metrics are included unless the product
				// name is in the configured DisableTextMetricsInProducts list, which defaults to
				// "NV,NVSM".
				Log.debugLogAlways(className, "initTree", "", "", "Got DiscontinuedGraph Mode.");
				String productName = CommonUtils.getProductName();				
				String productsToHide = DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
				boolean isToShowTestMetrices = CommonUtils.isToShowTestMetrices(productName, productsToHide);
				treeDataStructure = new WebTreeStructure(wDClient.getDiscontinueGraphNameObj(),isToShowTestMetrices,wDClient.getGroupLevel());
			}else{
				// Normal mode takes the cached structure for this test run and client. A null
				// result is only logged, and the handler is still built with it.
				treeDataStructure = DashboardServerStartup.webDashboard.getWebTreeDataStructure(iTestRun, wDClient); // treeDataStructure will store information about complete tree
				if(treeDataStructure == null)
					Log.debugLogAlways(className, "initTree", "", "", "Got treeDataStructure null from client and discontinued condition.");
			}			

			// The handler combines the chosen structure with the privileges. It then reads the
			// remaining request fields, such as level and path, from the bean.
			WebTreeHandler objWebTreeHandler = new WebTreeHandler(treeDataStructure, hmOfPrivileges);

			/*Build the tree data*/
			ArrayList<WebDashboardTreeDTO> alTreeData = objWebTreeHandler.getWebdashboardTreeDTO(objWebdashboardTreeBean);

			// A null list from the handler is reported with the same 9002 code as the other
			// failures.
			if(alTreeData == null)
				return 9002;

			// Sorting happens only when the client's tree sort mode is greater than 0; otherwise
			// the handler's order is returned unchanged.
			if(wDClient.getwDConfigurationDTO().getTreeSortMode() > 0 )
				Collections.sort(alTreeData, WebDashboardTreeDTO.treeSortComparator);
			return alTreeData;
		}catch(Exception ex){
			Log.stackTraceLog(className, "getWebDashboardTree", "", "", "Exception :-",ex);
		}

		return 9002;
	}


	/**
	 * Use to search string entered by user in search text box
	 * 
	 * @param objWebdashboardTreeBean
	 * @return
	 */

	@GET
	@Produces({MediaType.APPLICATION_JSON })
	@Compress
	@Path("/treeSearch")
	public Object getSearchTree(@BeanParam WebdashboardTreeBean objWebdashboardTreeBean){

		try{
			// Same normalisation as initTree. The client lookup below is not null-checked, so a
			// missing client ends in the catch block and a null response.
			objWebdashboardTreeBean = updateTestRun(objWebdashboardTreeBean);
			WebTreeStructure treeDataStructure = null;
			WebTreeSearchReqHandler objWebTreeSearchReqHandler;
			WebDashboard webDashboard = DashboardServerStartup.webDashboard;
			WebDashboardClient wDClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(objWebdashboardTreeBean.getClient_connection_key());

			// The comparison is written constant-first, so a null level simply goes to the normal
			// branch.
			if("DiscontinuedGraph".equalsIgnoreCase(objWebdashboardTreeBean.getLevel())){ //discontinued graph search tree
				String productName = CommonUtils.getProductName();
				String productsToHide = DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("DisableTextMetricsInProducts", "NV,NVSM");
				boolean isToShowTestMetrices = CommonUtils.isToShowTestMetrices(productName, productsToHide);
				// Search in discontinued mode runs over a temporary structure built from the
				// discontinued GraphNames. The level is then rewritten to "All" before the search
				// handler reads the bean.
				treeDataStructure = new WebTreeStructure(wDClient.getDiscontinueGraphNameObj(),isToShowTestMetrices,wDClient.getGroupLevel());
				objWebdashboardTreeBean.setLevel("All");
			}else{
				// The test run is parsed without trimming here, unlike initTree.
				treeDataStructure = webDashboard.getWebTreeDataStructure(Integer.parseInt(objWebdashboardTreeBean.getTestRun()), wDClient);
			}

			AccessControlList acl = DashboardServerStartup.accessControlList;
			AccessPrivileges aps = null;
			HashMap<String, AccessPrivileges> hmOfPrivileges = null;
			// Privileges are looked up without a null check on the ACL or on the returned
			// AccessPrivileges; either being null ends in the catch block and a null response.
			aps = acl.getAccessPrivilegesForUser(objWebdashboardTreeBean.getUserName());
			hmOfPrivileges = aps.getPrivileges("WebDashboard", "Tree");

			// The search handler takes the bean, the structure, the client's group level and the
			// privileges, and searchString produces the matching nodes.
			objWebTreeSearchReqHandler = new WebTreeSearchReqHandler(objWebdashboardTreeBean, treeDataStructure, wDClient.getGroupLevel(), hmOfPrivileges);
			ArrayList<WebDashboardTreeDTO> searchedList =  objWebTreeSearchReqHandler.searchString();

			// A null search result is reported as a WebDashboardStatusDTO with error code 9001,
			// unlike the bare 9002 integer used by initTree.
			if(searchedList == null){
				Log.errorLog(className, "treeSearch", "", "", "Error in searching on applied string");

				WebDashboardStatusDTO wDStatusDTO =  new WebDashboardStatusDTO();
				wDStatusDTO.setErrorCode(9001);
				return wDStatusDTO;
			}
			// Search results are always sorted with the tree comparator, whatever the client's
			// sort mode.
			Collections.sort(searchedList, WebDashboardTreeDTO.treeSortComparator);
			return searchedList;
		}catch(Exception ex){
			Log.stackTraceLog(className, "getSearchTree", "", "", "Exception :-",ex);
		}
		return null;
	}

	/**
	 * This method will be used to handle the dropTree Operation.
	 * Note : The complete tree structure is always created here.
	 * @param objWebdashboardTreeBean
	 * @return WebDashboardDataDTO
	 */
	@GET
	@Compress
	@Path("/dropTreeData")
	@Produces({ MediaType.APPLICATION_JSON })
	public WebDashboardDataDTO dropTreedata(@BeanParam WebdashboardTreeBean objWebdashboardTreeBean){

		try{
			// Turns one dropped tree node, or several, into graph keys, builds the panel data for
			// them, updates the favorite and saves it.
			Log.debugLogAlways(className, "dropTreedata", "", "", "objWebdashboardTreeBean method called.");
			// Normalises the test run that every later parse of
			// objWebdashboardTreeBean.getTestRun() depends on.
			objWebdashboardTreeBean = updateTestRun(objWebdashboardTreeBean);
			WebTreeStructure treeDataStructure = null;
			WebDashboardClient wDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(objWebdashboardTreeBean.getClient_connection_key());

			// The structure is rebuilt at group level 0 on every drop, not taken from the cache at
			// the client's level. Paths from any level can then be resolved against the complete
			// tree.
			treeDataStructure = DashboardServerStartup.webDashboard.createWebTreeStructure(Integer.parseInt(objWebdashboardTreeBean.getTestRun()),wDClient, 0);


			Log.debugLogAlways(className, "dropTreedata", "", "", "objWebdashboardTreeBean ="+objWebdashboardTreeBean);

			AccessControlList acl = DashboardServerStartup.accessControlList;
			AccessPrivileges aps = null;
			HashMap<String, AccessPrivileges> hmOfPrivileges = null;
			// Privileges are passed to every WebTreeHandler built below, so the keys produced for
			// a drop depend on this user's tree privileges.
			aps = acl.getAccessPrivilegesForUser(objWebdashboardTreeBean.getUserName());
			hmOfPrivileges = aps.getPrivileges("WebDashboard", "Tree");

			ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTOs = null;
			// Both flags come from raw query parameters and default to false when absent. new
			// Boolean(s) is true only for "true" in any letter case.
			String isMultiDCStr = context.getQueryParameters().getFirst("isMultiDc");
			String isShowDataStr = context.getQueryParameters().getFirst("isShowData");

			boolean isMultiDC = false, isShowData = false;
			if(isMultiDCStr != null)
				isMultiDC = new Boolean(context.getQueryParameters().getFirst("isMultiDc"));	
			if(isShowDataStr != null)
				isShowData = new Boolean(context.getQueryParameters().getFirst("isShowData"));

			/*************************************************************************************************************
			 * If any node or vector which is not there in favorite is dragged at on panel and dropped.
			 * Then it should not be added in tbtrd and widget config info.
			 * Need to discard it at server side.  
			 ************************************************************************************************************/
			if(objWebdashboardTreeBean.getMultiNodePath() != null){
				// Multi-node drops come as paths separated by '$', with nodes inside each path
				// separated by ','. For example "A,B,C$A,D,E" gives two paths. Each path is
				// resolved on its own, and its last element becomes the selected node.
				Log.debugLogAlways(className, "dropTreedata", "", "", "MergeSelectedPanel.");
				listGraphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO>();
				// '$' is escaped because split takes a regular expression, in which a bare '$' is
				// the end-of-input anchor.
				String[] arPaths = objWebdashboardTreeBean.getMultiNodePath().split("\\$");
				for(int i = 0 ; i < arPaths.length ; i++){
					// Each path piece is split again on commas to get its node names in order.
					String[] arr = arPaths[i].split(",");
					// The names are copied into an ArrayList because the list from Arrays.asList
					// has a fixed size, and the add(0, ...) below would throw
					// UnsupportedOperationException on it.
					List<String> path = new ArrayList(Arrays.asList(arr));
					//Matrices group Name is not coming in search tree so adding matrices which is present in metricsGroup array
					if(treeDataStructure.getGraphNamesObj().getGroupIdByGroupName(path.get(0)) != -1 ) // Enterd for Matrices and TestMatrix
						path.add(0, treeDataStructure.getHmGroupVSmatrics().get(path.get(0)));			//If path has Group name then adding matrix required to generate vector name

					// The bean is reused for each path: its path and selected node are overwritten
					// on every pass before the handler reads them.
					objWebdashboardTreeBean.setPath(path);
					// The selected node is the last element of the path after any prefix is added.
					objWebdashboardTreeBean.setSelectedNode(objWebdashboardTreeBean.getPath().get(objWebdashboardTreeBean.getPath().size()-1));
					// Keys from every path are gathered into one list, so all dropped nodes end up
					// in the single inner list of fillList.
					listGraphUniqueKeyDTOs.addAll(new WebTreeHandler(treeDataStructure, hmOfPrivileges).getGraphUniqueDTOList(objWebdashboardTreeBean));
					// In multi-DC mode without show-data, a null entry is appended after each
					// path's keys.
					if(isMultiDC && !isShowData)
						listGraphUniqueKeyDTOs.add(null);
				}
			}else{
				// Single-node drop. The bean's own path list is changed in place. The top-level
				// entry is prepended only when the path is non-empty and its first element is a
				// known group name.
				Log.debugLogAlways(className, "dropTreedata", "", "", "Drop In Panel.");
				// If the path list from the bean has a fixed size, the add(0, ...) below throws
				// and the request ends with a null response.
				List<String> path = objWebdashboardTreeBean.getPath();
				//Matrices group Name is not coming in search tree so adding matrices which is present in metricsGroup array
				if(path != null && path.size() > 0 && treeDataStructure.getGraphNamesObj().getGroupIdByGroupName(path.get(0)) != -1 ){
					// The prefix comes from getHmGroupVSmatrics keyed by the group name. For
					// example a path starting with a group name G becomes [mapped(G), G, ...].
					path.add(0, treeDataStructure.getHmGroupVSmatrics().get(path.get(0)));
				}
				//Note : in case of group level != 0, The first node is Test Related Graphs or Matrices or Percentile also
				//but we does not remove the 0 index as there is no harm.
				listGraphUniqueKeyDTOs = new WebTreeHandler(treeDataStructure, hmOfPrivileges).getGraphUniqueDTOList(objWebdashboardTreeBean);
			}				

			/*
			 * With this object will make Updated tbtrd Data.
			 * */
			Log.debugLogAlways(className, "dropTreedata", "", "", "Graphs to be updated in fav ="+listGraphUniqueKeyDTOs);
			// The operations handler takes a list of key lists, so the single drop list is wrapped
			// as its only element. The key list may be null here.
			ArrayList<ArrayList<GraphUniqueKeyDTO>> fillList = new ArrayList<ArrayList<GraphUniqueKeyDTO>> ();
			fillList.add(listGraphUniqueKeyDTOs);

			// The client is looked up again by the same key. Its favorite is the object edited and
			// saved for the rest of this method.
			WebDashboardClient objNewWDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(objWebdashboardTreeBean.getClient_connection_key());
			FavoriteJsonDTO objFavoriteJsonDTO = objNewWDClient.getFavoriteJsonDTO();

			// For multi-DC drops, the favorite's derived data for the selected panel is updated
			// under a "dcName:testRun" key. For example DC "dc1" and run 12 give "dc1:12".
			if(isMultiDC){
				String dcWithNS = objWebdashboardTreeBean.getDcName()+":"+objWebdashboardTreeBean.getTestRun();
				GraphNames dcGraphNames = CommonUtils.getGraphNameObj(objNewWDClient, Integer.parseInt(objWebdashboardTreeBean.getTestRun()));
				DerivedGraphOperations.updateDerivedFavDataForZoomGraph(objFavoriteJsonDTO, dcGraphNames,dcWithNS, objWebdashboardTreeBean.getSelectedPanel());
			}

			/*
			 * While creating DTO we are directly getting data
			 * */
			WebDashboardDataDTO objWebDashboardDataDTO = null;
			Log.debugLogAlways(className, "dropTreedata", "", "", "Graphs to be updated in fav ="+listGraphUniqueKeyDTOs);
			// A null key list means the dropped hierarchy does not exist for this DC.
			if (listGraphUniqueKeyDTOs == null ) {

				PanelJsonInfo[] panelJsonArr = objFavoriteJsonDTO.getPanelArr();
				Log.debugLogAlways(className, "dropTreedata", "", "", "listGraphUniqueKeyDTOs is null as selected hirarchy is not present for this DC");

				// In multi-DC mode without show-data, a drop on a panel index at or past the end
				// of the favorite grows the panel array to selectedPanel+1 entries and returns a
				// null body. For example, with 3 panels and a drop on panel 5, newPanelCreated is
				// 2, the new array has length 6, slots 3 to 5 become blank panels, and slots 0 to
				// 2 are copied from the old array.
				if(objWebdashboardTreeBean.getSelectedPanel() >= objFavoriteJsonDTO.getPanelArr().length && isMultiDC && !isShowData){
					int selectedPanel = objWebdashboardTreeBean.getSelectedPanel();  
					int newPanelCreated = selectedPanel - objFavoriteJsonDTO.getPanelArr().length;
					//Creating newPanelJsonInfo array as dragged at last empty panel. Below we are adding new panelBlank
					PanelJsonInfo[] newPanelJsonInfoArr = new PanelJsonInfo[selectedPanel+1];
					// The loop runs newPanelCreated+1 times, from the old length up to
					// selectedPanel inclusive.
					for(int i=0; i <= newPanelCreated; i++){
						int newIndex = objFavoriteJsonDTO.getPanelArr().length + i;
						newPanelJsonInfoArr[newIndex] = new PanelJsonInfo();
						newPanelJsonInfoArr[newIndex].setChartType((byte)0);
						// Each blank panel records its own index, stored as a byte.
						newPanelJsonInfoArr[newIndex].setCurPanelIndex((byte)newIndex);
						newPanelJsonInfoArr[newIndex].setPanelCaption("");
					}
					// The existing panels are copied over the front of the new array after the
					// blanks are placed behind them.
					System.arraycopy(panelJsonArr, 0, newPanelJsonInfoArr, 0, panelJsonArr.length);
					objFavoriteJsonDTO.setPanelArr(newPanelJsonInfoArr);
					// The panel count is updated with the array so that the two stay equal.
					objFavoriteJsonDTO.setNumOfPanels(newPanelJsonInfoArr.length);

					return objWebDashboardDataDTO;  // objWebDashboardDataDTO is null here
				}
			}

			// Not for merge panel and no graphs found: clear the selected panel.
			if (!objWebdashboardTreeBean.isForMergeSelectedPanel() && listGraphUniqueKeyDTOs == null && objWebdashboardTreeBean.getSelectedPanel() >= 0) {
				// Reached when nothing resolved and this is not a merge. The selected panel's
				// graphs and caption are cleared in the favorite, and outside multi-DC the
				// selected panel is reset to -1 for the steps that follow.
				PanelJsonInfo panelInfo = objFavoriteJsonDTO.getPanelArr()[objWebdashboardTreeBean.getSelectedPanel()];
				if (panelInfo != null) {
					panelInfo.setNumOfGraphs(0);
					panelInfo.setPanelGraphArr(null);
					panelInfo.setPanelCaption("");
					if(!isMultiDC)
						objWebdashboardTreeBean.setSelectedPanel(-1);
				}
			}

			// If any colour rules exist, the first one is forced to include graphs and written
			// back at index 0. An empty list would make get(0) throw.
			ArrayList<WDColorRules> wdRules = objFavoriteJsonDTO.getColorRules();
			if(wdRules != null) {
				WDColorRules wdRule = wdRules.get(0);
				wdRule.setIncludeGraph(true);
				wdRules.set(0, wdRule);
			}

			WebFavoriteUtils objWebFavoriteUtils = new WebFavoriteUtils();
			// This DTO carries only the active panel number. It tells the favorite save at the end
			// which panel was changed.
			TreeOperationDTO treeOperationDTO = new TreeOperationDTO();
			treeOperationDTO.setActivePanelNo(objWebdashboardTreeBean.getSelectedPanel());
			// For a multi-DC merge without show-data, the panel's data is rebuilt from the graphs
			// already stored in the selected panel rather than from the dropped keys. Each stored
			// graph becomes a key of group id, graph id and vector name. If the panel has no
			// graphs, fillList stays empty.
			if(isMultiDC && !isShowData && objWebdashboardTreeBean.isForMergeSelectedPanel()){
				PanelJsonInfo panelData = objFavoriteJsonDTO.getPanelArr()[objWebdashboardTreeBean.getSelectedPanel()];
				if(panelData != null){
					fillList = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();
					PanelGraphJsonInfo panelGraphArray[] = panelData.getPanelGraphArr();
					ArrayList<GraphUniqueKeyDTO> graphuniquekeyDTOs = null;
					if(panelGraphArray != null){
						graphuniquekeyDTOs = new ArrayList<GraphUniqueKeyDTO>();
						for(int j = 0 ; j < panelGraphArray.length ; j++){
							// Every rebuilt key uses GraphNames looked up for this client and test
							// run, and the lookup is repeated for each graph.
							graphuniquekeyDTOs.add(new GraphUniqueKeyDTO(panelGraphArray[j].getGroupId(), panelGraphArray[j].getGraphId(), panelGraphArray[j].getVecName(), CommonUtils.getGraphNameObj(wDClient, Integer.parseInt(objWebdashboardTreeBean.getTestRun()))));
						}
						fillList.add(graphuniquekeyDTOs);
					}

					// The merge flag is cleared after use, so the blanking block further down
					// treats the request as a non-merge.
					objWebdashboardTreeBean.setForMergeSelectedPanel(false);
				}
				// Forcing isShowData to true also skips that blanking block, which only runs when
				// isShowData is false.
				isShowData = true;  // As Data here gwt 1st from favorite then from tbtrd.
			}
			
			// Builds the response from fillList. The handler reads the remaining request fields
			// from the bean it was constructed with.
			objWebDashboardDataDTO = new WebTreeOperationsHandler(objWebdashboardTreeBean).getWebdashboardDataDto(fillList, null);

			// A null result from the handler becomes error code 102, and in that case the favorite
			// is not saved.
			if(objWebDashboardDataDTO == null){
				objWebDashboardDataDTO = new WebDashboardDataDTO();
				objWebDashboardDataDTO.setErrorCode(102);
				return objWebDashboardDataDTO;
			}

			// A multi-DC drop without show-data, and not a merge, leaves the target panel empty.
			// Its graphs, caption and widget rule are removed from the favorite, and the same
			// fields are cleared on the first entry of the response's panel data. This only
			// happens when the selected panel index is below the favorite's panel count.
			if(isMultiDC && !isShowData && !objWebdashboardTreeBean.isForMergeSelectedPanel()){
				//Below we setting null data inFavorite and widgetRuleInfo if panelArry is length is exceed or equal to selectedPanelNo
				Log.debugLogAlways(className,"dropTreedata", "", "", "going to set widgetRule info as null. ");
				int selectedPanel = objWebdashboardTreeBean.getSelectedPanel();
				int totalPanel= objFavoriteJsonDTO.getNumOfPanels();
				Log.debugLogAlways(className, "dropTreedata", "", "", " selectedPanel -"+selectedPanel+ " totalPanel = "+totalPanel);
				// The bounds check stops out-of-range indexes, for example a selected panel of -1
				// set earlier outside multi-DC still passes, but 5 with 5 panels does not.
				if(selectedPanel < totalPanel){
					PanelJsonInfo panelInfo = objFavoriteJsonDTO.getPanelArr()[selectedPanel];
					if (panelInfo != null) {
						panelInfo.setNumOfGraphs(0);
						panelInfo.setPanelGraphArr(null);
						panelInfo.setPanelCaption("");
						panelInfo.setWidgetRuleInfo(null);

						//Doing the same in the response DTO
						objWebDashboardDataDTO.getPanelData()[0].setPanelCaption("");
						// The response is cleared at index 0 while the favorite is cleared at
						// index selectedPanel.
						objWebDashboardDataDTO.getPanelData()[0].setWidgetRuleInfo(null);
						objWebDashboardDataDTO.getPanelData()[0].setPanelGraphs(null);
						objWebDashboardDataDTO.getPanelData()[0].setNumGraphs(0);
					}else{
						Log.debugLogAlways(className, "dropTreedata", "", "", "panelJson is null for panelNumber =  "+selectedPanel);
					}
				}
			}

			//Updating favorite.json after creating dto at server side.
			objWebFavoriteUtils.saveAndUpdateRuleInFavoriteJSONDTO(treeOperationDTO, objFavoriteJsonDTO, null);

			// After the favorite is saved, the successful drop is audited with the user and
			// product key taken from the raw query parameters.
			String productKey = context.getQueryParameters().getFirst("productKey"); 
			CavAuditLogger.log(3, context.getQueryParameters().getFirst("userName"), productKey,rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Drop Graph"), ActivityName.DROP_GRAPH.getActivityName()," DropGraph operation is applied successfully ");

			return objWebDashboardDataDTO;
		}catch(Exception ex){
			// Any exception in the drop flow is logged and produces a null response.
			Log.stackTraceLog(className, "getSearchTree", "", "", "Exception :-",ex);
		}
		return null;
	}

	/**
	 * This method will do all the operation of tree or open Merge operation.
	 * @param treeOperationDTO
	 * @return
	 */
	@POST
	@Path("/treeOperations")
	@Compress
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON })
	public WebDashboardDataDTO treeOperations(TreeOperationDTO treeOperationDTO){

		try{
			// Applies a tree operation (open/merge, group-by, show-together) to the client's
			// dashboard. It updates colour rules and panel captions, saves the favorite, and
			// returns the resulting panel data.
			Log.debugLogAlways(className, "treeOperations", "", "", "service called.DTO for TreeOperations :-"+treeOperationDTO);
			WebDashboard webDashboard = DashboardServerStartup.webDashboard;
			// Normalises the DTO's test run before the tree and GraphNames lookups use it.
			treeOperationDTO = updateTestRun(treeOperationDTO);
			String isMultiDCStr = context.getQueryParameters().getFirst("isMultiDc");
			String isMasterStr = context.getQueryParameters().getFirst("isMaster");
			String isShowDataStr = context.getQueryParameters().getFirst("isShowData");
			String userName = context.getQueryParameters().getFirst("userName");
			String dcName= context.getQueryParameters().getFirst("dcName");
			String testRun= context.getQueryParameters().getFirst("testRun");
			// updateWidgetPerPanel is optional. A non-numeric value throws in parseInt, and the
			// whole request then returns null.
			String updateWidgetPerPanel = context.getQueryParameters().getFirst("updateWidgetPerPanel");
			if(updateWidgetPerPanel != null)
				treeOperationDTO.setUpdateWidgetPerPanel(Integer.parseInt(updateWidgetPerPanel));
			// All three flags default to false and are true only when the parameter is present and
			// equals "true" in any letter case.
			boolean isMultiDC = false, isMaster = false, isShowData = false;
			if(isMultiDCStr != null)
				isMultiDC = new Boolean(context.getQueryParameters().getFirst("isMultiDc"));	
			if(isMasterStr != null)
				isMaster = new Boolean(context.getQueryParameters().getFirst("isMaster"));	
			if(isShowDataStr != null)
				isShowData = new Boolean(context.getQueryParameters().getFirst("isShowData"));
			
			// Holds a full copy of the incoming metadata list. The DTO's own list is trimmed for
			// processing and then replaced by this copy in the multi-DC block below.
			ArrayList<MetaDataInfo> metaDataList= new ArrayList<MetaDataInfo>();
			
			//Getting the metadataList from previous panel with operation
			if(isMultiDC && treeOperationDTO.getMetaDataInfoList() != null && treeOperationDTO.getMetaDataInfoList().size()>0){ 
				// The copy is taken before the first entry is removed from the DTO, so the
				// processor sees the list without its first entry. When opening a new layout
				// without show-data, the DTO's list is emptied entirely.
				metaDataList.addAll(treeOperationDTO.getMetaDataInfoList());
				treeOperationDTO.getMetaDataInfoList().remove(0);
				if(isShowData == false && treeOperationDTO.isOpenWithNewLayout())
					treeOperationDTO.getMetaDataInfoList().clear();
			  
			}
			WebDashboardClient wDClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(treeOperationDTO.getClientConnectionKey());
			// Clears any cloned favorite on the client before the operation edits the live one.
			wDClient.setClonedJsonFavDTO(null);


			FavoriteJsonDTO objFavoriteJsonDTO = wDClient.getFavoriteJsonDTO();
			WebTreeStructure objWebTreeStructure = null;
			// A second lookup of the same client by the same key. It is used for the tree
			// structure and GraphNames.
			WebDashboardClient wDClientTemp = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(treeOperationDTO.getClientConnectionKey());

			objWebTreeStructure = webDashboard.getWebTreeDataStructure(treeOperationDTO.getTestRun(), wDClientTemp);
			// Without a tree structure for the test run, the operation stops with error code 102
			// before anything is changed.
			if(objWebTreeStructure == null){
				Log.errorLog(className, "treeOperations","","","Getting treeDataStructure null.");
				WebDashboardDataDTO wDDTO = new WebDashboardDataDTO();	
				wDDTO.setErrorCode(102);
				return wDDTO;
			}

			GraphNames graphNames = CommonUtils.getGraphNameObj(wDClientTemp, treeOperationDTO.getTestRun());
			// A missing GraphNames object also stops the request with 102.
			if(graphNames == null){
				Log.errorLog(className, "treeOperations","","","Getting graphnames object null.");
				WebDashboardDataDTO wDDTO = new WebDashboardDataDTO();	
				wDDTO.setErrorCode(102);
				return wDDTO;
			}

			TreeOperationRequestProcessor treeOperationRequestProcessor;
			HashMap<String, AccessPrivileges> hmOfPrivileges = null;
			// Privileges are optional here. A missing ACL, or no privileges for the user, gives
			// the processor a null map rather than failing the request.
			AccessControlList acl = DashboardServerStartup.accessControlList;
			if(acl != null){
				AccessPrivileges aps = acl.getAccessPrivilegesForUser(userName);

				if(aps != null){
					hmOfPrivileges = aps.getPrivileges("WebDashboard", "Tree");
					treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames,hmOfPrivileges);
				}else{
					treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames,null);
				}	
			}else{
				treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames,null);
			}

			ArrayList<String> relatedList = new ArrayList<String>();
			// The multi-DC flag must be set before processRequestAndGetDTOList, which produces the
			// key lists.
			treeOperationRequestProcessor.setRequestForMultiDC(isMultiDC);
			// Returns one list of graph keys per resulting group. relatedList is an output
			// argument that the processor fills and that is passed to the panel builder.
			ArrayList<ArrayList<GraphUniqueKeyDTO>> list = treeOperationRequestProcessor.processRequestAndGetDTOList(relatedList);

			//2) Get the rule for color assignment and put it on top priorty.
			WebFavoriteUtils objWebFavoriteUtils = new WebFavoriteUtils();
			// With auto-suggest, a colour rule built from the processor's key is put at the front
			// of the favorite's rules. The key is split on '>'. Unless the request is already
			// show-together, the flag is true only if every segment is "Any": "Any>Any" gives
			// true, "Any>T1" gives false.
			if(treeOperationDTO.isAutoSuggest() ){  //Saving rule for color assignment (Only Top Priorty).
				wDClient.getColorManager().setHexColorList(webDashboard.getWebDashboardConfig().getWdColor(), wDClient.getColorManager().getCurrentTheme());
				String keyToSetColor = treeOperationRequestProcessor.getKeyRuleForColorAsign();
				boolean isGraphShowTogether = false;
				ArrayList <WDColorRules> prevRules = objFavoriteJsonDTO.getColorRules();
				int hirarcyLevel = objWebTreeStructure.getMaxHierarchyLevel();
				String str[] = keyToSetColor.split(">");
				if(!treeOperationDTO.isGraphShowTogether()){
					for(int i=0; i < str.length; i++){
						if(str[i].equals("Any")){
							isGraphShowTogether = true;
						}else{
							isGraphShowTogether = false;
							break;
						}
					}
				}else{
					isGraphShowTogether = true;
				}

				// Pads the key with ">Any" until it has as many segments as the tree's deepest
				// hierarchy level. For example "T1" at level 3 becomes "T1>Any>Any". The flag was
				// computed before padding.
				if(str.length < hirarcyLevel){
					for(int i= str.length; i < hirarcyLevel ;i++)
						keyToSetColor = keyToSetColor+">Any";
				}

				WDColorRules wdRules = new WDColorRules(keyToSetColor, isGraphShowTogether, true) ;

				// When the favorite has no rules yet, a new list is created and stored on the
				// favorite, so the insert below reaches it.
				if(prevRules == null){
					Log.debugLogAlways(className, "treeOperations", "", "", "the prevRules in favourite are null");
					prevRules = new ArrayList<WDColorRules>();
					objFavoriteJsonDTO.setColorRules(prevRules);
				}else{ // Else loop for removing existing rule for same argVal ans show.
					// Removal goes through the ListIterator, which avoids a
					// ConcurrentModificationException while the loop walks the list.
					ListIterator< WDColorRules > iterListRules = prevRules.listIterator();

					while(iterListRules.hasNext()){
						WDColorRules rule = iterListRules.next();

						// When opening with a new layout, every earlier auto-suggested rule is
						// dropped. Otherwise only a rule with the same padded key and the same
						// include-graph flag is replaced.
						if(rule.isAutoSuggest() && treeOperationDTO.isOpenWithNewLayout()){
							iterListRules.remove();
							continue;
						}	
						if(rule.getRule().equals(keyToSetColor) && rule.isIncludeGraph() == isGraphShowTogether )
							iterListRules.remove();
					}
				}
				// Inserting at index 0 gives the new rule top priority over the existing ones.
				prevRules.add(0, wdRules);
			}
			//Reset the color Index if requested with new layout
			int colorIndex = wDClient.getColorManager().getColorIndex();
			// Keeps a reference to the colour picker map so it can be set back on the colour
			// manager if building the panel data fails.
			HashMap<String, Object> colorObjMap = wDClient.getColorManager().getHmColorPicker();
			// A new layout restarts colour assignment from index 0 with an empty picker map.
			if(treeOperationDTO.isOpenWithNewLayout()){
				wDClient.getColorManager().setColorIndex(0);
				wDClient.getColorManager().getHmColorPicker().clear();
			}

			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "treeOperations", "", "", "list = "+list);

			WebTreeOperationsHandler objWebTreeOperationsHandler = null;
			// Multi-DC requests use the handler constructor that takes the extra true argument;
			// otherwise the two-argument form is used.
			if(isMultiDC)
				objWebTreeOperationsHandler = new WebTreeOperationsHandler(treeOperationDTO,graphNames, true);
			else
				objWebTreeOperationsHandler = new WebTreeOperationsHandler(treeOperationDTO,graphNames);
			
			WebDashboardDataDTO objWebDashboardDataDTO = objWebTreeOperationsHandler.getWebdashboardDataDto(list, relatedList);
			// listSize counts the key groups, and each group is expected to fill one panel. A null
			// list counts as 0.
			int listSize = 0;
			if(list != null)
				listSize = list.size();
			
			Log.debugLog(className, "treeOperations", " ", " ", " webDashboardDataDTO.getErrorCode() ------- " +(objWebDashboardDataDTO == null ? "null" : objWebDashboardDataDTO.getErrorCode()));
			// In multi-DC mode, error 121 on an operation that does not open a new layout reloads
			// the full dashboard data through getTestRunDataOnWebDashboardLoad with multi-DC
			// parameters. The reload replaces the error response, and listSize is forced to 1.
			if(isMultiDC && objWebDashboardDataDTO != null && (objWebDashboardDataDTO.getErrorCode() == 121) 
					&& treeOperationDTO.isOpenWithNewLayout() == false){
				listSize = 1;
				WebDashboardTRDParams wDTestrunParams=new WebDashboardTRDParams();
				wDTestrunParams.setClient_connection_key(treeOperationDTO.getClientConnectionKey());
				wDTestrunParams.setTestRun(treeOperationDTO.getTestRun()+"");
				wDTestrunParams.setUserName(userName);
				wDTestrunParams.setMultiDc(true);
				WebDashboardDataRequestHandler objWebDashboardDTO = new WebDashboardDataRequestHandler();
				objWebDashboardDataDTO= objWebDashboardDTO.getTestRunDataOnWebDashboardLoad(wDTestrunParams);
			}
			//Here we are setting the customPanelCaption forcelly(only when Open related/Metrices operation is applied on a single panel)
			if(listSize == 1 && objWebDashboardDataDTO != null && treeOperationDTO.getCustomPanelCaption() != null && !treeOperationDTO.getCustomPanelCaption().equals("")){
				// When exactly one group was produced, the custom caption from the request is
				// written to both the favorite and the response for the active panel. It is also
				// marked as overridden in the favorite.
				objFavoriteJsonDTO.getPanelArr()[treeOperationDTO.getActivePanelNo()].setPanelCaption(treeOperationDTO.getCustomPanelCaption());
				objWebDashboardDataDTO.getPanelData()[treeOperationDTO.getActivePanelNo()].setPanelCaption(treeOperationDTO.getCustomPanelCaption());
				objFavoriteJsonDTO.getPanelArr()[treeOperationDTO.getActivePanelNo()].setIsCaptionOverridden(true);
			}
				
			/* If MultiDC Show Data Request then we need to set flag for panel caption and sent to client from webdbFilter
			 * also we need to increase numofpanel
			 */
			int activePanelNo = treeOperationDTO.getActivePanelNo();
			//Setting the panel limit which handle the case GroupBy/ShowTogether
			int panelLimit = activePanelNo + listSize ;
			// Multi-DC post-processing. It restores the full metadata list on the DTO, passes the
			// first metadata entry and the global rule start index to the response, and adjusts
			// captions and blank panels. panelLimit = activePanelNo + listSize, so active panel 2
			// with 3 groups marks panels 2, 3 and 4 for clearing below.
			if(isMultiDC){		
				// Puts back the untrimmed copy taken before processing, so the favorite save later
				// sees the original list.
				treeOperationDTO.setMetaDataInfoList(metaDataList);
				if(objWebDashboardDataDTO != null){
					if(metaDataList != null && metaDataList.size() > 0)  //setting the operator value to client to show in panael caption properly
						objWebDashboardDataDTO.setMetaDataInfoList(metaDataList.get(0));
					if(objFavoriteJsonDTO.getGlobalRuleInfo()!= null)  // Setting global rule start index in the response
						objWebDashboardDataDTO.setGlobalRuleStartPanelIndex(objFavoriteJsonDTO.getGlobalRuleInfo().getGlobalRuleStartIndex());
				}
				
				// Opening a new layout without show-data clears every favorite panel from the
				// active one onward. In the response, only the active panel is flagged blank.
				if(isShowData == false && treeOperationDTO.isOpenWithNewLayout()){
					PanelJsonInfo[]	panelArr = objFavoriteJsonDTO.getPanelArr();
					for(int i=0; i < panelArr.length; i++){
						if(i >= treeOperationDTO.getActivePanelNo()){
							if(ModuleDebugLevel.webDashboardLogs >2 && isMultiDC)
								Log.debugLogAlways(className, "treeOperations", "", "", "going to set null is favorite object for "
										+ "treeOperationDTO.getActivePanelNo() - " +treeOperationDTO.getActivePanelNo()+" and  newPanelCreated - "+panelLimit+" and value of i = "+i);
							panelArr[i].setNumOfGraphs(0);
							panelArr[i].setPanelGraphArr(null);
							panelArr[i].setPanelCaption("");
							if(objWebDashboardDataDTO != null)
								objWebDashboardDataDTO.getPanelData()[treeOperationDTO.getActivePanelNo()].setBlankPanel(true);
						}
					}
				}
				
				// For a single-panel result that is not a new layout, a suffix from the first
				// metadata entry is appended to the panel caption. The suffix is the operator
				// value for "Pattern", "ALL" for show-together unless the operator is "Same", and
				// the operator value otherwise. For example caption "CPU" becomes "CPU- ALL".
				if(listSize <= 1 && treeOperationDTO.isOpenWithNewLayout()== false && metaDataList.size() > 0 && objWebDashboardDataDTO != null){
					String appendOperatorValue = "";
					/* Here we need to set appendOperator value to panelCaption
					  if multiple dc summarize operation is applied on Dc level like on all vectors*/
					
					if(metaDataList.get(0).getOperatorName().equals("Pattern"))   
						appendOperatorValue = metaDataList.get(0).getOperatorValue(); //In ShowTogether operation with pattern ex {AA:BB*}  
					else if(metaDataList.get(0).getIsShowTogether() && !metaDataList.get(0).getOperatorName().equals("Same"))  // for Showtogether operation withOut pattern
						appendOperatorValue = "ALL";
					else
						appendOperatorValue = metaDataList.get(0).getOperatorValue();
					
					// Guards the active panel index against the favorite's panel array length
					// before the caption is read and written.
					if(objFavoriteJsonDTO.getPanelArr().length > treeOperationDTO.getActivePanelNo()){
						String PanelCaptionStr = objFavoriteJsonDTO.getPanelArr()[treeOperationDTO.getActivePanelNo()].getPanelCaption();
						PanelCaptionStr=PanelCaptionStr +"- "+appendOperatorValue;
						// Flags the response as a merge on one panel, with an overridden caption,
						// so the client can show the combined caption.
						objWebDashboardDataDTO.setMergeOpertionWithSinglePanel(true);
						objWebDashboardDataDTO.getPanelData()[treeOperationDTO.getActivePanelNo()].setPanelCaptionOveridden(true);
						objWebDashboardDataDTO.getPanelData()[treeOperationDTO.getActivePanelNo()].setPanelCaption(PanelCaptionStr);
						objWebDashboardDataDTO.setRequestForMergeGraphOpration(true);
						objFavoriteJsonDTO.getPanelArr()[treeOperationDTO.getActivePanelNo()].setPanelCaption(PanelCaptionStr);
						objFavoriteJsonDTO.getPanelArr()[treeOperationDTO.getActivePanelNo()].setIsCaptionOverridden(true);
					}
				}
				
				//If listSize == 1 and customCaptin property sets in treeOperationDTO then we set the customCaption.
				if(listSize == 1 && objWebDashboardDataDTO != null && treeOperationDTO.getCustomPanelCaption() != null && !treeOperationDTO.getCustomPanelCaption().equals("") && objFavoriteJsonDTO.getPanelArr().length > treeOperationDTO.getActivePanelNo()){
					// Re-applies the custom caption after the operator suffix step, so in multi-DC
					// mode a custom caption replaces any suffixed caption. The panel array length
					// is checked first.
					objFavoriteJsonDTO.getPanelArr()[treeOperationDTO.getActivePanelNo()].setPanelCaption(treeOperationDTO.getCustomPanelCaption());
					objWebDashboardDataDTO.getPanelData()[treeOperationDTO.getActivePanelNo()].setPanelCaption(treeOperationDTO.getCustomPanelCaption());
					objFavoriteJsonDTO.getPanelArr()[treeOperationDTO.getActivePanelNo()].setIsCaptionOverridden(true);
				}
			}
				

			// Any failure puts the saved colour picker map back. In multi-DC mode without
			// show-data, it also clears the active panel's widget rule and graphs in the favorite
			// and flags that panel blank in the response. A null response becomes error code 102.
			// The favorite is not saved on this path.
			if( objWebDashboardDataDTO == null || objWebDashboardDataDTO.getErrorCode() > 0 ){

				wDClient.getColorManager().setHmColorPicker(colorObjMap);
				if(isMultiDC && !isShowData){
					//setting null data incase of error multiDc Merge/ GroupBy operation to avoid multiple Panels at a time.
					objFavoriteJsonDTO.getPanelArr()[treeOperationDTO.getActivePanelNo()].setWidgetRuleInfo(null);
					objFavoriteJsonDTO.getPanelArr()[treeOperationDTO.getActivePanelNo()].setPanelGraphArr(null);
					if(objWebDashboardDataDTO != null)
						objWebDashboardDataDTO.getPanelData()[treeOperationDTO.getActivePanelNo()].setBlankPanel(true);
				}

				if(objWebDashboardDataDTO == null){
					objWebDashboardDataDTO = new WebDashboardDataDTO();	
					objWebDashboardDataDTO.setErrorCode(102);
				}

				objWebDashboardDataDTO.setParameteriazationMode(false);
				return objWebDashboardDataDTO;
			}

			// Before saving, the favorite's rule type is reset to 0 and any related-metrics rule
			// is removed, so a previous open-related state does not carry over.
			objFavoriteJsonDTO.setRuleType((byte) 0);
			objFavoriteJsonDTO.setRelatedMetricsRuleInfo(null);
			// Saves the favorite with the operation's key lists and the multi-DC flag.
			objWebFavoriteUtils.saveAndUpdateRuleInFavoriteJSONDTO(treeOperationDTO, objFavoriteJsonDTO, list, isMultiDC);

			PanelJsonInfo[] arPanelJsonInfo =  objFavoriteJsonDTO.getPanelArr();

			// We are sending Filter data to client
			for(int i=0; i < arPanelJsonInfo.length; i++){
				
				// Favorite panels that are null, or that have no matching entry in the response's
				// panel data, are skipped.
				if(arPanelJsonInfo[i] == null || objWebDashboardDataDTO.getPanelData().length <=i){
					if(ModuleDebugLevel.webDashboardLogs >2 && isMultiDC)
						Log.debugLogAlways(className, "treeOperations", "", "", " checking paneldataIndex i ="+i+" webDashboardDataDTO.getPanelData().length - "+objWebDashboardDataDTO.getPanelData().length);
					continue;
				}
				
				// In multi-DC mode without show-data, every panel from the active one up to but
				// not including panelLimit is emptied in both the favorite and the response,
				// widget rules included.
				if(isMultiDC && !isShowData && i >= activePanelNo && i < panelLimit){
					if(ModuleDebugLevel.webDashboardLogs > 2 && isMultiDC)
						Log.debugLogAlways(className, "treeOperations", "", "", " final going to set null is favorite object for "
								+ "treeOperationDTO.getActivePanelNo() - " +activePanelNo+" and  newPanelCreated - "+panelLimit+" and value of i = "+i);
					arPanelJsonInfo[i].setNumOfGraphs(0);
					arPanelJsonInfo[i].setPanelGraphArr(null);
					arPanelJsonInfo[i].setPanelCaption("");
					arPanelJsonInfo[i].setWidgetRuleInfo(null);
					objWebDashboardDataDTO.getPanelData()[i].setPanelGraphs(null);
					objWebDashboardDataDTO.getPanelData()[i].setPanelCaption("");
					objWebDashboardDataDTO.getPanelData()[i].setWidgetRuleInfo(null);
					objWebDashboardDataDTO.getPanelData()[i].setNumGraphs(0);
				}
				// When a panel's widget rule has an enabled value filter, the filter's criteria,
				// values and operator are copied onto that panel's response data. Panels emptied
				// above no longer have a rule, so they get no filter.
				RuleInfo objRuleInfo = arPanelJsonInfo[i].getWidgetRuleInfo();
				if(objRuleInfo != null){
					// se we directly filter data here and send it to client
					FilterByValue filterByValue = objRuleInfo.getFilterByValue();
					if(filterByValue != null && filterByValue.getEnableFilter()){
						WebDashboardPanelIDataDTO panelDto = objWebDashboardDataDTO.getPanelData()[i];
						panelDto.setFilterEnable(true);
						panelDto.setFilterCriteria(filterByValue.getFilterByCriteria());
						panelDto.setFirstFilterValue(filterByValue.getFilterValue());
						panelDto.setSecondFilterValue(filterByValue.getFilterSecondValue());
						panelDto.setFilterOperator(filterByValue.getFilterOperator());
					}
				}
			}

			// The audit entry is written only on the success path, after the favorite has been
			// saved.
			CavAuditLogger.log(3, userName, context.getQueryParameters().getFirst("productKey"),rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Open Merge"), ActivityName.OPEN_MERGE_APPLY.getActivityName()," OpenMerge operation is applied successfully ");
			// Both the success and failure returns switch parameterisation mode off on the
			// response.
			objWebDashboardDataDTO.setParameteriazationMode(false);
			return objWebDashboardDataDTO;
		}catch(Exception ex){
			Log.stackTraceLog(className, "treeOperations", "", "", "Exception :- ",ex);
		}
		return null;
	}

	/*
	 * Returns the custom tree nodes as JSON.
	 * */
	@GET
	@Compress
	@Produces({ MediaType.APPLICATION_JSON })
	@Path("/customTree")
	public String getCustomTree(@BeanParam WebdashboardTreeBean objWebdashboardTreeBean ){

		try{
			// Builds the custom metrics tree for the client and returns it already serialised as a
			// JSON string.
			objWebdashboardTreeBean = updateTestRun(objWebdashboardTreeBean);

			int iTestRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun().trim());
			String clientConnectionKey = objWebdashboardTreeBean.getClient_connection_key();
			WebDashboardClient objWebDBClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey); 
			FavoriteJsonDTO objFavoriteJsonDTO = objWebDBClient.getFavoriteJsonDTO();

			// The favorite's show-discontinued setting and the bean's include-all-vectors flag
			// both go to the tree handler.
			boolean showDiscontinuedGraphs = objFavoriteJsonDTO.isShowDiscontinuedGraphs();
			boolean isShowTest = objWebdashboardTreeBean.isForIncludeAllVectors();
			ArrayList <CustomTreeDTO> alCustomTreeData = null;
			// In multi-DC mode the nodes are built for the given DC name and test run; otherwise
			// the plain custom node list is returned.
			if(objWebdashboardTreeBean.isMultiDc()){
				String dcName = objWebdashboardTreeBean.getDcName();
				WebDashboardTreeHandler objWebTreeHandler = new WebDashboardTreeHandler(objFavoriteJsonDTO.getCustomMetricsInfo(),	CommonUtils.getGraphNameObj(objWebDBClient, iTestRun),showDiscontinuedGraphs, isShowTest);
				alCustomTreeData = objWebTreeHandler.getCustomNodeDTOInMultiDc(dcName, iTestRun);				
			}else{
				WebDashboardTreeHandler objWebTreeHandler = new WebDashboardTreeHandler(objFavoriteJsonDTO.getCustomMetricsInfo(),	CommonUtils.getGraphNameObj(objWebDBClient, iTestRun),showDiscontinuedGraphs, isShowTest);
				alCustomTreeData = objWebTreeHandler.getCustomNodeDTO();
			}
			// Serialised with Gson here, so the endpoint returns a String body. Any exception
			// returns null.
			Gson gson=new GsonBuilder().create();
			return gson.toJson(alCustomTreeData);
		} catch(Exception ex) {
			Log.stackTraceLog(className, "getCustomTree", "", "", "Exception :-", ex);
		}
		return null;
	}

	@GET
	@Compress
	@Path("/dropCustomTreeDataInMultiDc")
	@Produces({ MediaType.APPLICATION_JSON })
	public WebDashboardDataDTO dropCustomTreeDataInMultiDc(@BeanParam WebdashboardTreeBean objWebdashboardTreeBean){

		// Created before the try block, so this object is returned even when an exception is
		// caught. In that case it may be empty or partly filled.
		WebDashboardDataDTO objWebDashboardDataDTO = new WebDashboardDataDTO();
		try{
			objWebdashboardTreeBean = updateTestRun(objWebdashboardTreeBean);

			// Normalised, trimmed test run used for the GraphNames lookup.
			int iTestRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun().trim());
			String clientConnectionKey = objWebdashboardTreeBean.getClient_connection_key();
			WebDashboardClient objWebDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey); 
			FavoriteJsonDTO objFavoriteJsonDTO = objWebDashboardClient.getFavoriteJsonDTO();

			GraphNames graphNames = CommonUtils.getGraphNameObj(objWebDashboardClient, iTestRun);
			WebDashboardTreeHandler objWebTreeHandler = 	new WebDashboardTreeHandler(objFavoriteJsonDTO.getCustomMetricsInfo(),graphNames);
			// For multi-node input, each path only overwrites the bean's path and selected node,
			// so only the last path stays set. No panel data is built in this branch, and the
			// empty DTO from the start is returned.
			if(objWebdashboardTreeBean.getMultiNodePath() != null){
				String[] arMultiPanelNode = objWebdashboardTreeBean.getMultiNodePath().split("\\$");
				for(int i=0; i < arMultiPanelNode.length; i++ ){
					// The limit of 4 keeps any extra commas in the last piece. For example
					// "a,b,c,d,e" gives ["a", "b", "c", "d,e"].
					List<String> path = Arrays.asList(arMultiPanelNode[i].split(",", 4));
					objWebdashboardTreeBean.setPath(path);
					objWebdashboardTreeBean.setSelectedNode(objWebdashboardTreeBean.getPath().get(objWebdashboardTreeBean.getPath().size()-1));
				}
			}else{
				objWebdashboardTreeBean.setSelectedNode(objWebdashboardTreeBean.getPath().get(objWebdashboardTreeBean.getPath().size()-1));
				
				ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO>(); //It contain those GraphkeyDTO which is present in favorite for that DC.
				LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmOfVecNameWithGraphKeyDTO = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();
				// Formula names are this prefix plus the index of the entry in the formula list,
				// so entries get the keys "a0", "a1" and so on.
				String formulaName = "a";
				if(objWebdashboardTreeBean.getDerivedFormulaInMultiDc() != null){
					// Each comma-separated formula entry has the form groupId.graphId.path, with
					// '>' between path parts and the DC name first. For example "10.3.DC1>T1>S1"
					// gives group 10, graph 3 and DC "DC1". Entries for other DCs are skipped, so
					// map keys can skip indexes, such as a0 and a2.
					String[] arFormula = objWebdashboardTreeBean.getDerivedFormulaInMultiDc().split(",");
					for(int a=0; a < arFormula.length; a++){
						ArrayList<GraphUniqueKeyDTO> listKeyDtoFordcMap = new ArrayList<GraphUniqueKeyDTO>();
						String arDerivedMetric[] = arFormula[a].split("\\.");
						int groupId = Integer.parseInt(arDerivedMetric[0].trim());
						int graphId = Integer.parseInt(arDerivedMetric[1].trim());
						String[] arrPaths = arDerivedMetric[2].split(">");
						String vectorDC = arrPaths[0].trim();
						if(!vectorDC.equals(objWebdashboardTreeBean.getDcName()))
							continue;
						
						//Creating VectorName
						String vectorName = DerivedGraphOperations.createVectorName(arrPaths);
						GraphUniqueKeyDTO objGraphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNames);
						listKeyDtoFordcMap.add(objGraphUniqueKeyDTO);
						// Each matching key goes both into the flat list and into its formula's
						// own one-element list in the map.
						listOfGraphUniqueKeyDTOs.add(objGraphUniqueKeyDTO);
						hmOfVecNameWithGraphKeyDTO.put(formulaName+a, listKeyDtoFordcMap);
					}
					
					/*
					 * Parse derivedForumal and then prepare tha data as right as we want to send map to UI
					 * where key contain the formula name and list of key contain onlt that key which belong to this dcName
					 * if no vector is present in favorite for that DcName then do empty and if vector is present with exact vector name 
					 * then make a copy to send it to client and if vector is present with >, *, : then send formulaName which has been fetch from map
					 * */
					objWebDashboardDataDTO = DerivedGraphOperations.getWebdashboardDataForMultiDC(objFavoriteJsonDTO, iTestRun, listOfGraphUniqueKeyDTOs, objWebDashboardDataDTO, graphNames, objWebdashboardTreeBean.getDcName(), 				null, objWebdashboardTreeBean.getSelectedPanel(), objWebDashboardClient, hmOfVecNameWithGraphKeyDTO, false, null, null);
					// When a derived formula is present, the result of the multi-DC derived-graph
					// builder is returned directly and the custom-tree handler call below is
					// skipped.
					return objWebDashboardDataDTO;
				}
				
				// Without a formula, the custom tree handler fills the pre-created response for
				// the bean's single path.
				objWebDashboardDataDTO = objWebTreeHandler.getDTOForCustomInMultiDc(objWebdashboardTreeBean, objWebDashboardDataDTO);
			}
		} catch(Exception ex) {
			Log.stackTraceLog(className, "dropCustomTreeDataInMultiDc", "", "", "Exception :-", ex);
		}
		return objWebDashboardDataDTO;
	}

	@SuppressWarnings("unchecked")
	@GET
	@Compress
	@Path("/dropCustomTreeData")
	@Produces({ MediaType.APPLICATION_JSON })
	public WebDashboardDataDTO dropCustomTreeData(@BeanParam WebdashboardTreeBean objWebdashboardTreeBean){

		try{
			Log.debugLogAlways(className, "dropCustomTreeData", "", "", "method called.");
			// Drops one or more custom tree nodes onto a panel. It collects their graph info,
			// turns it into keys plus derived data, builds the panel data, and removes any widget
			// or global rule from the favorite.
			objWebdashboardTreeBean = updateTestRun(objWebdashboardTreeBean);

			String userName = context.getQueryParameters().getFirst("userName");
			String productKey = context.getQueryParameters().getFirst("productKey");

			int iTestRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun().trim());
			String clientConnectionKey = objWebdashboardTreeBean.getClient_connection_key();
			WebDashboardClient objWebDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey); 
			FavoriteJsonDTO objFavoriteJsonDTO = objWebDashboardClient.getFavoriteJsonDTO();

			ArrayList <CommonNodeInfo> allGraphDtos = new ArrayList <CommonNodeInfo> ();
			// The handler is built from the favorite's custom metrics and the GraphNames for this
			// test run.
			WebDashboardTreeHandler objWebTreeHandler = 	new WebDashboardTreeHandler(objFavoriteJsonDTO.getCustomMetricsInfo(),	CommonUtils.getGraphNameObj(objWebDashboardClient, iTestRun));

			// Multi-node drops are split on '$', and each path on at most 4 commas. Graph info
			// from every path is added to a single list.
			if(objWebdashboardTreeBean.getMultiNodePath() != null){
				Log.debugLogAlways(className, "dropCustomTreeData", "", "", "MergeSelectedPanel for multipleNode");
				String[] arMultiPanelNode = objWebdashboardTreeBean.getMultiNodePath().split("\\$");

				for(int i=0; i < arMultiPanelNode.length; i++ ){
					List<String> path = Arrays.asList(arMultiPanelNode[i].split(",", 4));
					objWebdashboardTreeBean.setPath(path);
					objWebdashboardTreeBean.setSelectedNode(objWebdashboardTreeBean.getPath().get(objWebdashboardTreeBean.getPath().size()-1));
					// The bean's path and selected node are set for each path before the handler
					// reads them.
					ArrayList<CommonNodeInfo> newAllGraphDtos = objWebTreeHandler.getDTOsForCustom(objWebdashboardTreeBean);
					allGraphDtos.addAll(newAllGraphDtos);
				}
			}else{
				objWebdashboardTreeBean.setSelectedNode(objWebdashboardTreeBean.getPath().get(objWebdashboardTreeBean.getPath().size()-1));
				allGraphDtos = objWebTreeHandler.getDTOsForCustom(objWebdashboardTreeBean);
			}
			// Filled by the next call as an output argument, alongside the returned key list.
			DerivedDataDTO wDDerivedDataDTO = new DerivedDataDTO();
			ArrayList <GraphUniqueKeyDTO> allGraphDtosWithIndex = objWebTreeHandler.getDerivedDataDTOAndAllGraphUniqueKeyDTOs(allGraphDtos, wDDerivedDataDTO);
			// If no key is produced, a null body is returned rather than an error DTO.
			if(allGraphDtosWithIndex == null || allGraphDtosWithIndex.size() == 0){
				Log.errorLog(className, "dropCustomTreeData", "", "", "getting allGraphDtos list null or size zero.");
				return null;
			}
			Log.debugLogAlways(className, "dropCustomTreeData", "", "", "Size of allGraphDtos = "+allGraphDtosWithIndex.size());
			// All keys go into one inner list.
			ArrayList <ArrayList<GraphUniqueKeyDTO>> graphKeys = new ArrayList <ArrayList<GraphUniqueKeyDTO>> ();
			graphKeys.add(allGraphDtosWithIndex);

			WebTreeOperationsHandler objWebTreeOperationsHandler = new WebTreeOperationsHandler(objWebdashboardTreeBean);
			// The wrapper also takes the derived data and the raw graph info.
			WebDashboardDataDTO objWebDashboardDataDTO = objWebTreeOperationsHandler.getWebdashboardDataDtoWrapper(graphKeys, wDDerivedDataDTO, allGraphDtos, null);

			// A null result becomes error code 102, and the favorite is left untouched.
			if(objWebDashboardDataDTO == null){
				objWebDashboardDataDTO = new WebDashboardDataDTO();	
				objWebDashboardDataDTO.setErrorCode(102);
				return objWebDashboardDataDTO;
			}

			WebFavoriteUtils objWebFavoriteUtils = new WebFavoriteUtils();
			// Runs only after the panel data was built; it removes widget or global rules from the
			// favorite, with -1 as the panel argument.
			objWebFavoriteUtils.discardWidgetOrGlobalRuleInFavorite(objFavoriteJsonDTO, -1);

			CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Custom Tree"), ActivityName.CUSTOM_TREE_OPEN.getActivityName(), "Custom Tree Open successfully ." );

			return objWebDashboardDataDTO;
		} catch(Exception ex) {
			Log.stackTraceLog(className, "dropCustomTreeData", "", "", "Exception :-", ex);
		}
		return null;
	}

	@GET
	@Compress
	@Path("/updateCustomMetrics")
	@Produces({MediaType.APPLICATION_JSON })
	public byte updateCustomMetrics(@BeanParam WebdashboardTreeBean objWebdashboardTreeBean){

		// Adds to the client's custom tree in its favorite and returns the handler's byte result.
		// If an exception occurs, -1 is returned instead.
		try{
			Log.debugLogAlways(className, "updateCustomMetrics", "", "", "method called.");
			objWebdashboardTreeBean = updateTestRun(objWebdashboardTreeBean);

			/*Get Parameters*/
			int iTestRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun().trim());
			String userName = context.getQueryParameters().getFirst("userName");
			String productKey = context.getQueryParameters().getFirst("productKey");

			String clientConnectionKey = objWebdashboardTreeBean.getClient_connection_key();

			WebDashboardClient objWebDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
			FavoriteJsonDTO objFavoriteJsonDTO = objWebDashboardClient.getFavoriteJsonDTO();

			WebDashboardTreeHandler objWebDashboardTreeHandler = new WebDashboardTreeHandler();
			// addToCustomTree edits the favorite with the bean's selection, resolved against this
			// test run's GraphNames.
			byte result = objWebDashboardTreeHandler.addToCustomTree(objFavoriteJsonDTO, objWebdashboardTreeBean, CommonUtils.getGraphNameObj(objWebDashboardClient, iTestRun));

			// The audit entry is written whatever byte value the handler returned, as long as no
			// exception occurred.
			CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Custom Related"), ActivityName.CUSTOM_TREE_ADD.getActivityName()," Custom Group added successfully ");

			return result;
		} catch(Exception ex) {
			Log.stackTraceLog(className, "updateCustomMetrics", "", "", "Exception :-",ex);
		}
		return -1;
		
	}

	@GET
	@Compress
	@Path("/showDescription")
	@Produces({ MediaType.APPLICATION_JSON })
	public ShowDescriptionDTO showDescription(@BeanParam WebdashboardTreeBean objWebdashboardTreeBean){

		try{
			Log.debugLogAlways(className, "showDescription", "", "", "method called.");
			objWebdashboardTreeBean = updateTestRun(objWebdashboardTreeBean);

			int iTestRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun().trim());
			WebDashboardClient objWebDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(objWebdashboardTreeBean.getClient_connection_key());
			// The description is read from the GraphNames of the resolved test run, using the
			// bean's group and graph ids.
			GraphDescription graphDescriptionObj =  new GraphDescription(CommonUtils.getGraphNameObj(objWebDashboardClient, iTestRun));
			return graphDescriptionObj.getGraphDescriptionData(objWebdashboardTreeBean.getGroupID(), objWebdashboardTreeBean.getGraphID());
		} catch(Exception ex) {
			Log.stackTraceLog(className, "showDescription", "", "", "Exception=", ex);
		}
		// Failures return an empty description DTO rather than null.
		return new ShowDescriptionDTO();
	}
	
	
	/*****
	 * Made this method for open merge. Here we need to send default value for filter value and metaData
	 * which need to be selected in client when we open popup for openMerge.
	 * @param objWebdashboardTreeBean
	 * @return
	 ****/
	@GET
	@Compress
	@Path("/defaultFilter")
	@Produces({ MediaType.APPLICATION_JSON })
	public HashMap<String, String> getDefaultValuesForOpenMerge(@BeanParam WebdashboardTreeBean objWebdashboardTreeBean){
		// Returns two entries: "filter" holds the configured openMergeDefaultFilter, which
		// defaults to "nofilter", and "metaData" holds the hierarchical component of the bean's
		// group in this test run's GraphNames. If an exception occurs, the map returned may hold
		// only the entries set so far.
		HashMap<String, String> hmOfDefaultValues = new HashMap<String, String>();
		try{
			objWebdashboardTreeBean = updateTestRun(objWebdashboardTreeBean);

			int groupId = objWebdashboardTreeBean.getGroupID();
			Log.debugLogAlways(className, "getDefaultValuesForOpenMerge", "", "", "groupID ="+groupId);
			
			// The default filter comes from the dashboard configuration, not from the request.
			String  filterByCriteria = DashboardServerStartup.webDashboard.getDashboardConfig().getKeyWordValue("openMergeDefaultFilter", "nofilter");  // fetch value from config file
			WebDashboardClient objWebDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(objWebdashboardTreeBean.getClient_connection_key());
			int iTestRun = Integer.parseInt(objWebdashboardTreeBean.getTestRun());
			String metaData=CommonUtils.getGraphNameObj(objWebDashboardClient, iTestRun).getHirarchicalComponentByGroupId(groupId);
			Log.debugLogAlways(className, "getDefaultValuesForOpenMerge", "", "", "metaData ="+metaData);
			hmOfDefaultValues.put("filter", filterByCriteria);
			hmOfDefaultValues.put("metaData", metaData);
			return hmOfDefaultValues;
		}catch(Exception ex){
			Log.stackTraceLog(className, "getDefaultValuesForOpenMerge", "", "", "Exception=",ex);
		}	
		return hmOfDefaultValues;
	}

	/**
	 * This method is used for getting all Vectors that are discontinued.
	 * 
	 * @param clientConnectionKey
	 * @param merged
	 *            to get discontinued vectors for merged case
	 * @return
	 */
	@GET
	@Compress
	@Produces({ MediaType.APPLICATION_JSON })
	@Path("/discontVectors")
	public Object getDiscContVectors(@QueryParam(value = "client") String clientConnectionKey, @QueryParam("merged") boolean merged) {
		// Maps each group id, as a string, to its vector names. The merged flag chooses the merged
		// GraphNames object over the discontinued one. A missing client, GraphNames object or
		// group array returns a plain text message instead of the map.
		HashMap<String, String[]> hmDscontinuedVectors = new HashMap<String, String[]>();		
		try {			
			Log.debugLogAlways(className, "getDiscontVectors", "", "", "method called.Client conn key =" + clientConnectionKey);

			String badRequest = "";

			WebDashboardClient objWDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey); 

			if(objWDClient == null){
				badRequest = "Getting webDashboardClient obj null.";
				return badRequest;
			}

			GraphNames graphNamesObj = null;
			if(merged)
				graphNamesObj = objWDClient.getMergedGraphNameObj();
			else
				graphNamesObj = objWDClient.getDiscontinueGraphNameObj();

			if(graphNamesObj == null){
				badRequest = "Getting graphnames null.";
				return badRequest;
			}

			int[] groupArray = graphNamesObj.getGroupIdArray();
			if(groupArray == null || groupArray.length == 0){
				badRequest = "Getting GroupID array null or size zero.";
				return badRequest;
			}

			// Groups with no vector array, or an empty one, are logged and left out of the map.
			for(int i=0; i < groupArray.length; i++){

				int currentGroupID = groupArray[i];
				Log.debugLogAlways(className, "getDiscontVectors", "", "", "group id = "+currentGroupID);

				String[] vectorArray = graphNamesObj.getVectorNamesArrByGroupId(currentGroupID);
				if(vectorArray == null || vectorArray.length == 0){
					Log.errorLog(className, "getDiscontVectors", "", "", "getting vector array null or empty for group ="+currentGroupID);
					continue;
				}
				hmDscontinuedVectors.put(currentGroupID+"", vectorArray);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getDiscontVectors", "", "", "Exception -",ex);
		}
		return hmDscontinuedVectors;
	}

	/**This method is used for Changing GroupLevel.
	 * 
	 * @param level: group level for Each graph
	 * @return
	 */
	@GET
	@Compress
	@Path("/changeGroupLevel")
	public String changeGroupLevel(@QueryParam("level") int level, @QueryParam("testRun") int iTestRun, @QueryParam("client_connection_key") String clientConnectionKey){

		String error = null;
		try{
			Log.debugLogAlways(className, "changeGroupLevel", "", "", "method called with level ="+level);
			// The client comes straight from the clients map. For an unknown key it is null,
			// setGroupLevel throws, and the error text is returned.
			WebDashboardClient objWebDashboardClient = DashboardServerStartup.webDashboard.getHmWebDashboardClients().get(clientConnectionKey);
			// Only the client's level is changed here; no tree structure is rebuilt in this call.
			objWebDashboardClient.setGroupLevel(level);   // set the level to client
		}catch(Exception ex){
			Log.stackTraceLog(className, "changeGroupLevel", "", "", "Exception -" , ex);
			error = "error while updating tree Structure for group level ="+level;
		}
		// Returns null on success and an error message otherwise.
		return error;
	}

	/**
	 * This method is use to Get all Vectors which belong to group. if groupID is -1 then return Vectors other than all group according to level
	 * 
	 * @param groupID
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@GET
	@Compress
	@Path("/getHierarchalLevels")
	public ArrayList<Object> getHierarchalLevels(@QueryParam("groupID") int groupID, @QueryParam("client_connection_key") String clientConnectionKey, @QueryParam("testRun") int iTestRun, @QueryParam("userName") String userName, @QueryParam("selectedVector") String selectedVector, @QueryParam("selectedMetaData") String selectedMetaData){
		try{
			WebDashboardClient wDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
			WebTreeStructure treeDataStructure = null;
			// Normalises the int test run by passing it through getTestRun as a string.
			iTestRun = Integer.parseInt(getTestRun(iTestRun+"", clientConnectionKey).trim());
			// For groupID -1, the client's tree is used. Any other groupID reads the level-0
			// structure straight from the map, and a missing test-run entry throws and returns
			// null.
			if(groupID == -1)
				treeDataStructure = DashboardServerStartup.webDashboard.getWebTreeDataStructure(iTestRun, wDClient);
			else
				treeDataStructure = DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(iTestRun).get(0);
			AccessControlList acl = DashboardServerStartup.accessControlList;
			// A null ACL is only logged, so the next line throws and the call returns null.
			if(acl == null)
				Log.errorLog(className, "getHierarchalLevels", "", "", "getting acl object null so returning.");
			AccessPrivileges aps = acl.getAccessPrivilegesForUser(userName);
			WebTreeHandler objWebTreeHandler = new WebTreeHandler(treeDataStructure, aps.getPrivileges("WebDashboard", "Tree"));
			ArrayList<Object> finalResponce = new ArrayList<Object>();
			// A real group id asks for the levels at the start of that group. A groupID of -1
			// takes the metadata path, which also uses selectedMetaData.
			if(groupID != -1){
				finalResponce = objWebTreeHandler.getHierarchicalLevelsForGroupAtBeginning(groupID, selectedVector);
			}else{ //It is for Metadata request.
				finalResponce = objWebTreeHandler.getHierarchicalLevelsForGroupAtN(groupID, selectedVector, selectedMetaData);
			}
			return finalResponce;
		} catch(Exception ex) {
			Log.stackTraceLog(className, "getAllVectors", "", "", "Exception :- ", ex);
		}
		return null;
	}

	/**
	 *As name depited group we are making for open related.
	 *
	 */
	@SuppressWarnings("unchecked")
	@GET
	@Compress
	@Path("/getGroups")
	public ArrayList<Object> getGroups(@QueryParam("client_connection_key") String clientConnectionKey,  @QueryParam("testRun") int iTestRun, @QueryParam("userName") String userName, @QueryParam("selectedVector") String selectedVector){
		Log.debugLogAlways(className, "getGroups", "", "", "getGroup method called for open related");
		try{
			// Normalises the test run, then lists the groups related to the selected vector, for
			// the open-related operation.
			iTestRun = Integer.parseInt(getTestRun(iTestRun+"",clientConnectionKey).trim());
			WebDashboardClient wDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);

			WebTreeStructure treeDataStructure = DashboardServerStartup.webDashboard.getWebTreeDataStructure(iTestRun,wDClient);
			AccessControlList acl = DashboardServerStartup.accessControlList;
			// As above, a null ACL is only logged, and the next line's exception makes the call
			// return null.
			if(acl == null)
				Log.errorLog(className, "getHierarchalLevels", "", "", "getting acl object null so returning.");
			AccessPrivileges aps = acl.getAccessPrivilegesForUser(userName);
			WebTreeHandler objWebTreeHandler = new WebTreeHandler(treeDataStructure, aps.getPrivileges("WebDashboard", "Tree"));
			return objWebTreeHandler.getGroups(selectedVector);
		} catch(Exception ex) {
			Log.stackTraceLog(className, "getAllVectors", "", "", "Exception :- ", ex);
		}
		return null;
	}

	/**
	 *This method is use to return all graph that belongs to selectedGroUp.
	 *
	 */
	@SuppressWarnings("unchecked")
	@GET
	@Compress
	@Path("/getGraphs")
	public ArrayList<HashMap<String, String>> getGraphs(@QueryParam ("client_connection_key") String clientConnectionKey, @QueryParam("testRun") int iTestRun, @QueryParam("userName") String userName, @QueryParam("selectedGroup") int selectedGroup){
		Log.debugLogAlways(className, "getGraphs", "", "", "getGraphs method called for open related");
		try{
			// Same pattern: it normalises the test run and asks the tree handler for the graphs of
			// the selected group.
			iTestRun = Integer.parseInt(getTestRun(iTestRun+"",clientConnectionKey).trim());
			WebDashboardClient wDClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
			WebTreeStructure treeDataStructure = DashboardServerStartup.webDashboard.getWebTreeDataStructure(iTestRun,wDClient);
			AccessControlList acl = DashboardServerStartup.accessControlList;
			if(acl == null)
				Log.errorLog(className, "getGraphs", "", "", "getting acl object null so returning.");
			AccessPrivileges aps = acl.getAccessPrivilegesForUser(userName);
			WebTreeHandler objWebTreeHandler = new WebTreeHandler(treeDataStructure, aps.getPrivileges("WebDashboard", "Tree"));
			return objWebTreeHandler.getGraphs(selectedGroup);
		} catch(Exception ex) {
			Log.stackTraceLog(className, "getGraphs", "", "", "Exception :- ", ex);
		}
		return null;
	}

	
	/**This methode used for opening related metrics on different panel.
	 *
	 */
	
	@POST
	@Path("/showRelatedMetrics")
	@Compress
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON })
	public WebDashboardDataDTO showRelatedMetrics(TreeOperationDTO treeOperationDTO){

		try{
			// t1 marks the start. t2, t3 and t4 are logged at the end as time from t1 to each
			// stage.
			long t1=System.currentTimeMillis();
			WebDashboard webDashboard = DashboardServerStartup.webDashboard;
			// Normalises the DTO's test run before the tree and GraphNames lookups.
			treeOperationDTO = updateTestRun(treeOperationDTO);
			String userName = context.getQueryParameters().getFirst("userName");
			String updateWidgetPerPanel = context.getQueryParameters().getFirst("updateWidgetPerPanel");
			if(updateWidgetPerPanel != null)
				treeOperationDTO.setUpdateWidgetPerPanel(Integer.parseInt(updateWidgetPerPanel));
			
			WebDashboardClient wDClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(treeOperationDTO.getClientConnectionKey());
			// Clears the client's cloned favorite before the live favorite is edited.
			wDClient.setClonedJsonFavDTO(null);

			FavoriteJsonDTO objFavoriteJsonDTO = wDClient.getFavoriteJsonDTO();
			WebTreeStructure objWebTreeStructure = null;
			WebDashboardClient wDClientTemp = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(treeOperationDTO.getClientConnectionKey());
			objWebTreeStructure = webDashboard.getWebTreeDataStructure(treeOperationDTO.getTestRun(), wDClientTemp);

			// Without a tree structure or GraphNames, the request stops with error code 102 before
			// anything is changed.
			if(objWebTreeStructure == null){
				Log.errorLog(className, "showRelatedMetrics", "", "", "Getting treeDataStructure null.");
				WebDashboardDataDTO wDDTO = new WebDashboardDataDTO();
				wDDTO.setErrorCode(102);	
				return wDDTO;
			}

			GraphNames graphNames = CommonUtils.getGraphNameObj(wDClientTemp, treeOperationDTO.getTestRun());
			if(graphNames == null){
				Log.errorLog(className, "showRelatedMetrics", "", "", "Getting graphnames object null.");
				WebDashboardDataDTO wDDTO = new WebDashboardDataDTO();
				wDDTO.setErrorCode(102);
				return wDDTO;
			}

			TreeOperationRequestProcessor treeOperationRequestProcessor;
			HashMap<String, AccessPrivileges> hmOfPrivileges = null;
			AccessControlList acl = DashboardServerStartup.accessControlList;
			// Privileges are optional, as in treeOperations: a missing ACL or user gives the
			// processor a null map.
			if(acl != null){
				AccessPrivileges aps = acl.getAccessPrivilegesForUser(userName);

				if(aps != null){
					hmOfPrivileges = aps.getPrivileges("WebDashboard", "Tree");
					treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames,hmOfPrivileges);
				}else{
					treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames,null);
				}	
			}else{
				treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames,null);
			}

			ArrayList<String> list = new ArrayList<String>();
			// Produces one key list per widget to open, and fills list as an output argument.
			ArrayList<ArrayList<GraphUniqueKeyDTO>> finalData = treeOperationRequestProcessor.getOpenRelatedWidgets(list);
			int maxPanelLimitForOpenRelatedMetrics = wDClient.getwDConfigurationDTO().getMaxPanelLimitForOpenRelatedMetrics();
			// If the result needs more widgets than the client's configured open-related limit,
			// error 9003 is returned with a message before any state changes. For example 12
			// widgets against a limit of 10 is refused.
			if(finalData != null && finalData.size() > maxPanelLimitForOpenRelatedMetrics){
				WebDashboardDataDTO wDDTO = new WebDashboardDataDTO();	
				wDDTO.setErrorMessage("The current operation results into creation of "+finalData.size()+" widgets, which exceeding the "
						+ "maximum limit configured as "+maxPanelLimitForOpenRelatedMetrics+" widgets."
						+ " Please either change the configured limit or refine your operation to result into less number of widgets.");
				wDDTO.setErrorCode(9003);
				return wDDTO;
			}
			long t2=System.currentTimeMillis();
			//2) Get The rule for color assignment and put it on top priorty.
			WebFavoriteUtils objWebFavoriteUtils = new WebFavoriteUtils();
			// Same colour-rule handling as treeOperations. The key is padded with ">Any" to the
			// tree's maximum hierarchy level. Auto-suggested rules are dropped when opening a new
			// layout, rules with the same key and flag are removed, and the new rule is inserted
			// at index 0.
			if(treeOperationDTO.isAutoSuggest() ){  //Saving rule for color assignment (Only Top Priorty).
				wDClient.getColorManager().setHexColorList(webDashboard.getWebDashboardConfig().getWdColor(),wDClient.getColorManager().getCurrentTheme());
				String keyToSetColor = treeOperationRequestProcessor.getKeyRuleForColorAsign();
				boolean isGraphShowTogether = false;
				ArrayList <WDColorRules> prevRules = objFavoriteJsonDTO.getColorRules();
				int hirarcyLevel = objWebTreeStructure.getMaxHierarchyLevel();
				String str[] = keyToSetColor.split(">");
				if(!treeOperationDTO.isGraphShowTogether()){
					for(int i=0; i < str.length; i++){
						if(str[i].equals("Any")){
							isGraphShowTogether = true;
						}else{
							isGraphShowTogether = false;
							break;
						}
					}
				}else{
					isGraphShowTogether = true;
				}

				// For example, "T1" padded to a hierarchy level of 2 becomes "T1>Any".
				if(str.length < hirarcyLevel){
					for(int i= str.length; i < hirarcyLevel ;i++)
						keyToSetColor = keyToSetColor+">Any";
				}

				WDColorRules wdRules = new WDColorRules(keyToSetColor, isGraphShowTogether, true) ;

				if(prevRules == null){
					Log.debugLogAlways(className, "showRelatedMetrics", "", "", "the prevRules in favourite are null");
					prevRules = new ArrayList<WDColorRules>();
					objFavoriteJsonDTO.setColorRules(prevRules);
				}else{ // Else loop for removing existing rule for same argVal ans show.
					// Rules are removed through the iterator, which avoids a
					// ConcurrentModificationException.
					ListIterator< WDColorRules > iterListRules = prevRules.listIterator();

					while(iterListRules.hasNext()){
						WDColorRules rule = iterListRules.next();
						if(rule.isAutoSuggest() && treeOperationDTO.isOpenWithNewLayout() ) {
							iterListRules.remove();
							continue;
						}
						if(rule.getRule().equals(keyToSetColor) && rule.isIncludeGraph() == isGraphShowTogether )
							iterListRules.remove();
					}
				}
				prevRules.add(0, wdRules);
			}
			//Reset the color Index if requested with new layout
			int colorIndex = wDClient.getColorManager().getColorIndex();
			HashMap<String, Object> colorObjMap = wDClient.getColorManager().getHmColorPicker();
			// A new layout restarts colour assignment from index 0 with an empty picker.
			if(treeOperationDTO.isOpenWithNewLayout()){
				wDClient.getColorManager().setColorIndex(0);
				wDClient.getColorManager().getHmColorPicker().clear();
			}

			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "showRelatedMetrics", "", "", "list = "+finalData);
			WebTreeOperationsHandler objWebTreeOperationsHandler = null;
			objWebTreeOperationsHandler = new WebTreeOperationsHandler(treeOperationDTO,graphNames);
			// Builds the panel data from the related-widget key lists and the names gathered by
			// the processor.
			WebDashboardDataDTO objWebDashboardDataDTO = objWebTreeOperationsHandler.getWebdashboardDataDto(finalData,list);
			
			long t3=System.currentTimeMillis();
			// On failure, the picker map is put back and a null result becomes 102. The favorite
			// is not saved and no audit entry is written.
			if( objWebDashboardDataDTO == null || objWebDashboardDataDTO.getErrorCode() > 0 ){
				wDClient.getColorManager().setHmColorPicker(colorObjMap);
				if(objWebDashboardDataDTO == null){
					objWebDashboardDataDTO = new WebDashboardDataDTO();	
					objWebDashboardDataDTO.setErrorCode(102);
				}
				return objWebDashboardDataDTO;
			}
			
			boolean isMultiDC = false;
			// The multi-DC flag is read only now, because it is needed only by the favorite save.
			String isMultiDCStr = context.getQueryParameters().getFirst("isMultiDc");

			if(isMultiDCStr != null)
				isMultiDC = new Boolean(context.getQueryParameters().getFirst("isMultiDc"));	
			
			// The favorite is saved twice. The first call passes a null key list under the current
			// rule type. The second sets rule type 3 and passes the related-widget lists and the
			// multi-DC flag.
			objWebFavoriteUtils.saveAndUpdateRuleInFavoriteJSONDTO(treeOperationDTO, objFavoriteJsonDTO, null);
			objFavoriteJsonDTO.setRuleType((byte) 3);
			objWebFavoriteUtils.saveAndUpdateRuleInFavoriteJSONDTO(treeOperationDTO, objFavoriteJsonDTO, finalData, isMultiDC);
			
			long t4=System.currentTimeMillis();

			// Only the first figure, t2 - t1, covers a single stage. The other two are cumulative
			// from t1, to after the panel data was built and to after saving.
			Log.debugLogAlways(className, "showRelatedMetrics", "","", "Time taken to get filteredGraphs ="+(t2-t1));
			Log.debugLogAlways(className, "showRelatedMetrics", "","", "Time taken to get fillDatForfilteredGraphs ="+(t3-t1));

			Log.debugLogAlways(className, "showRelatedMetrics", "","", "Time taken to open Realated Metrics ="+(t4-t1));
			
			// On success the open-related operation is audited, and the panel data is returned.
			CavAuditLogger.log(3, userName, context.getQueryParameters().getFirst("productKey"),rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Open Related"), ActivityName.OPEN_RELATED_APPLY.getActivityName(), " Open Related operation is applied successfully .");
			
			return objWebDashboardDataDTO;

		}catch(Exception ex){
			Log.stackTraceLog(className, "getGraphs", "", "", "Exception :- ", ex);
		}
		return null;
	}	
}
