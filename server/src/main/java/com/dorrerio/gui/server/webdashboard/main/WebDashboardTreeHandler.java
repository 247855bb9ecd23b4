/*
 * Turns the server's metric tree and a favorite's custom metrics into node DTOs for a browser tree
 * widget, and turns a selected node back into graph unique keys or chart data. The standard tree
 * runs Metrics, Group, one or more vector levels, then Graph. getCurrentMap walks a clicked path
 * and leaves currMap, groupComponent and entityComponent in fields that getTreeDTO and
 * fillGraphUniqueDTOList read afterwards, so it must run first on the same instance. Searching
 * compiles a case-insensitive wildcard pattern into searchExpression and refills graphDTOList for
 * each group, which the recursive vector helper reads, while nodeCounter adds up every node
 * created. The custom tree expands derived report formulas into one node per vector and writes
 * them back into each report's node map, and addToCustomTree copies a panel's graphs into the
 * Merged Metrics branch.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardTreeDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputParametersForMultiDC;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.tree.GraphComponent;
import com.dorrerio.webdashboard.tree.GroupComponent;
import com.dorrerio.webdashboard.tree.GroupComponentContainer;
import com.dorrerio.webdashboard.tree.TreeDataStructure;
import com.dorrerio.webdashboard.tree.dto.CustomTreeDTO;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.EntityComponent;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.WebDashboardCustomTreeInterface;
import pac1.Bean.WebDashboardTreeInterface;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.webdashboard.tree.dto.CommonNodeInfo;
import pac1.Bean.webdashboard.tree.dto.CustomMetricsInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedMergeInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedNodeInfo;
import pac1.Bean.webdashboard.tree.dto.MergedNodeInfo;
import pac1.Bean.webdashboard.tree.dto.ReportGroupInfo;
import pac1.Bean.webdashboard.tree.dto.ReportInfo;

public class WebDashboardTreeHandler 
{
	/**
	 * Tag passed as the class name to every Log call in this class.
	 */
	private static String className = "WebDashboardTreeHandler";
	
	/**
	 * Set only by the single-argument constructor; the browse, search and graph-key methods
	 * dereference it, so on an instance built from custom metrics they fail inside their try
	 * blocks and return null.
	 */
	private TreeDataStructure treeDataStructure = null;
	private final int GROUP_COMPONENT_LEVEL = 1;
	/**
	 * Path depth at which getCurrentMap steps from a metrics container into a group and then
	 * through that group's pattern-data map.
	 */
	private final int PATTERN_DATA_LEVEL = 2;
	/**
	 * Numeric node kinds sent to the client as nodeType, alongside the string type.
	 */
	private final byte METRICS_NODE = 0;
	private final byte GROUP_NODE = 1;
	private final byte VECTOR_NODE = 2;
	private final byte GRAPH_NODE = 3;
	
	private final String METRICS = "Metrics";
	private final String GROUP = "Group";
	private final String GRAPH = "Graph";
	private final String All = "All";
	
	/**
	 * Map at the current position in the standard tree, left here by getCurrentMap and read by
	 * getTreeDTO and fillGraphUniqueDTOList.
	 */
	private LinkedHashMap<String , ? > currMap = null;
	/**
	 * Group passed through by the last getCurrentMap call. It is written only when the path
	 * reaches depth two, so a shorter path keeps whatever an earlier call left.
	 */
	private GroupComponent groupComponent = null;
	/**
	 * Deepest vector entity of the last getCurrentMap path, written only for paths longer than
	 * two; other paths keep the earlier value.
	 */
	private EntityComponent entityComponent = null;
	
	/**
	 * Graph nodes of the group currently being searched whose names match; searchString replaces
	 * it for each group and getTreeDTOListRecurceively hangs these same nodes under matching leaf
	 * vectors.
	 */
	ArrayList<WebDashboardTreeDTO> graphDTOList = new ArrayList<WebDashboardTreeDTO>();
	/**
	 * Case-insensitive pattern built from the search text by searchString and reused by every
	 * match test during that search.
	 */
	Pattern searchExpression  = null;
	/**
	 * Source of the custom (derived and merged) tree; when null, the custom tree methods return
	 * placeholder nodes or the input unchanged.
	 */
	CustomMetricsInfo customMetricsInfo = null;
	GraphNames  graphNames;
	/**
	 * Running count of DTOs created by search methods; nothing here resets it, so it keeps growing
	 * across calls unless setNodeCounter is used.
	 */
	int nodeCounter = 0;
	/**
	 * Both flags are only forwarded to the derived-formula parser and to the graph-number lookup,
	 * choosing the variants that include discontinued graphs or all vectors.
	 */
	boolean showDiscontinuedGraph = false;
	boolean isForIncludeAllVectors = false;
	

	public int getNodeCounter()
	{
		return nodeCounter;
	}

	public void setNodeCounter(int nodeCounter)
	{
		this.nodeCounter = nodeCounter;
	}

	/**
	 * Used for browsing and searching the standard tree; the graph name lookups come from the same
	 * tree so ids and names agree.
	 */
	public WebDashboardTreeHandler(TreeDataStructure treeDataStructure)
	{
		this.treeDataStructure = treeDataStructure;
		graphNames = treeDataStructure.getGraphNamesObj();
	}
	
	/**
	 * Used for the custom tree; treeDataStructure stays null, so only the custom methods work on
	 * this instance.
	 */
	public WebDashboardTreeHandler(CustomMetricsInfo customMetricsInfo, GraphNames graphnamesObj)
	{
		this.customMetricsInfo = customMetricsInfo;
		graphNames = graphnamesObj;
	}
	
	
	public WebDashboardTreeHandler(CustomMetricsInfo customMetricsInfo, GraphNames graphnamesObj, boolean showDiscontinuedGraph, boolean isForIncludeAllVectors)
	{
		this.customMetricsInfo = customMetricsInfo;
		graphNames = graphnamesObj;
		this.showDiscontinuedGraph = showDiscontinuedGraph;
		this.isForIncludeAllVectors = isForIncludeAllVectors;
	}
	
	

	/**
	 * Leaves every field at its default, so both the standard and custom methods find null
	 * sources.
	 */
	public WebDashboardTreeHandler()
	{

	}
	/**
	 * Builds the custom tree three levels deep under each top key: group, then report, then graph
	 * node. Derived reports are expanded by parsing their formula into one node per vector, and
	 * the report's node map is cleared and refilled with those nodes, so later calls to
	 * getDTOsForCustom see the expanded nodes. Merged reports become single graph leaves. Any
	 * exception returns null instead of a partial list.
	 */
	public ArrayList<CustomTreeDTO> getCustomNodeDTO()
	{
		try 
		{
			ArrayList<CustomTreeDTO> treeDtoList = new ArrayList<CustomTreeDTO>();
			// A "Default Child" leaf makes the client draw an expandable node even when nothing is
			// configured; both default top nodes share the same child list object.
			if(customMetricsInfo == null)
			{
				//No custom metrics yet, creating default structure with two nodes
				//Derived Metrics and Merged Metrics
				ArrayList<CustomTreeDTO> arrl = new ArrayList<CustomTreeDTO>();
				CustomTreeDTO childDto = new CustomTreeDTO();
				childDto.setText("Default Child");
				childDto.setType("Graph");
				childDto.setChildren(false);
				arrl.add(childDto);
				CustomTreeDTO dto = new CustomTreeDTO();
				dto.setText("Derived Metrics");
				dto.setType("Metrics");
				dto.setChildren(arrl);
				CustomTreeDTO dto2 = new CustomTreeDTO();
				dto2.setText("Merged Metrics");
				dto2.setType("Metrics");
				dto2.setChildren(arrl);
				treeDtoList.add(dto);
				treeDtoList.add(dto2);
				return treeDtoList;
			}
			HashMap<String, DerivedMergeInfo> hmDerMergeInfo = customMetricsInfo.getHmDerMergeInfo();
			// A null map from getHmDerMergeInfo throws here and the whole method returns null.
			Log.debugLogAlways(className, "getCustomNodeDTO", "", "", "Size of customMetricsInfo hashmap =" + hmDerMergeInfo.size());
			Iterator<Entry<String, DerivedMergeInfo>> it = hmDerMergeInfo.entrySet().iterator();
			// With an empty map the loop below does not run, so the result holds only this Derived
			// Metrics placeholder and no Merged Metrics node.
			if(hmDerMergeInfo.isEmpty())
			{
				//No custom metrics yet, creating default Derived Metrics node
				ArrayList<CustomTreeDTO> arrl = new ArrayList<CustomTreeDTO>();
				CustomTreeDTO childDto = new CustomTreeDTO();
				childDto.setText("Default Child");
				childDto.setType("Graph");
				childDto.setChildren(false);
				arrl.add(childDto);
				CustomTreeDTO dto = new CustomTreeDTO();
				dto.setText("Derived Metrics");
				dto.setType("Metrics");
				dto.setChildren(arrl);
				treeDtoList.add(dto);
			}
			//iterating MapOuter
			while (it.hasNext()) 
			{
				Entry<String, DerivedMergeInfo> entry = it.next();
				String key = entry.getKey();
				DerivedMergeInfo derivedMergeInfo = entry.getValue();
				if(derivedMergeInfo == null)
				{
					Log.errorLog(className, "getCustomNodeDTO", "", "", "Getting DerivedMergeInfo null for key ="+key);
					continue;
				}
				// Derived entries need formula parsing; the else branch handles merged entries,
				// which are listed as stored.
				if(derivedMergeInfo.getIsDerived())
				{
					CustomTreeDTO dto = new CustomTreeDTO();
					dto.setText(key);
					dto.setType(derivedMergeInfo.getNodeType());
					ArrayList<CustomTreeDTO> arryListGroupChild = new ArrayList<CustomTreeDTO>();
					
					//For ReportGroupInfo
					HashMap<String, ReportGroupInfo> hmReportGroups = derivedMergeInfo.getHmReportGroups();
					// A derived entry without groups still appears, with one placeholder child, so
					// the user can see it exists.
					if(hmReportGroups == null)
					{
						Log.errorLog(className, "getCustomNodeDTO", "", "", "getting ReportGroupInfo null for key ="+key);
						ArrayList<CustomTreeDTO> arrl = new ArrayList<CustomTreeDTO>();
						CustomTreeDTO childDto = new CustomTreeDTO();
						childDto.setText("Default Child");
						childDto.setType("Graph");
						childDto.setChildren(false);
						arrl.add(childDto);
						dto.setChildren(arrl);
						treeDtoList.add(dto);
						continue;
					}
					//iterating MapMiddle
					Iterator<Entry<String, ReportGroupInfo>> itMiddleLoop = hmReportGroups.entrySet().iterator();
					while(itMiddleLoop.hasNext())
					{
						Entry< String ,  ReportGroupInfo> entryMiddleLoop = itMiddleLoop.next();
						ReportGroupInfo reportGroupInfo = entryMiddleLoop.getValue();
						CustomTreeDTO leafGroupDto = new CustomTreeDTO();
						leafGroupDto.setText(reportGroupInfo.getGroupName());
						leafGroupDto.setType(reportGroupInfo.getNodeType());
						leafGroupDto.setGroupName(reportGroupInfo.getGroupName());
						leafGroupDto.setGroupId(reportGroupInfo.getGroupId());
						leafGroupDto.setGroupDesc(reportGroupInfo.getGroupDesc());
						ArrayList<CustomTreeDTO> arrylstReportChild = new ArrayList<CustomTreeDTO>();
						
						//iterating MapInner
						HashMap<String, ReportInfo> hmReports = reportGroupInfo.getHmReports();
						// A null report map in a group throws and makes the whole method return
						// null.
						Iterator<Entry<String, ReportInfo>> itInnerLoop = hmReports.entrySet().iterator();
						while(itInnerLoop.hasNext())
						{
							Entry<String, ReportInfo> entryInnerLoop = itInnerLoop.next();
							ReportInfo reportInfo= entryInnerLoop.getValue();
							CustomTreeDTO leafReportDto = new CustomTreeDTO();
							leafReportDto.setText(reportInfo.getOrigRptName());
							leafReportDto.setIsDerived(reportInfo.getIsDerived());
							leafReportDto.setType(reportInfo.getNodeType());
							leafReportDto.setOrigRptName(reportInfo.getOrigRptName());
							leafReportDto.setOrigFormula(reportInfo.getOrigFormula());
							leafReportDto.setGroupDesc(reportInfo.getReportDescription());
							
							//Create A nodeInfo for Report Info to Create DTO of Node like this
							
							ArrayList<CustomTreeDTO> arrylstNodesChild = new ArrayList<CustomTreeDTO>();
							// The first stored node serves as a template for description, pattern
							// and group-by settings of every expanded node. If the map is empty,
							// itr.next() throws NoSuchElementException and the whole method
							// returns null.
							HashMap<String, CommonNodeInfo> hmNodes = reportInfo.getHmNodes();
							Set<String> keySet = hmNodes.keySet();
							Iterator<String> itr = keySet.iterator();
							StringBuffer strBuffErr = new StringBuffer();
							CommonNodeInfo commonNodeInfo = hmNodes.get(itr.next()) ;
							//Calling Parsing Method here for getting the Nodes information and put in DTO
							ArrayList<CommonNodeInfo> arrlstNodes = parseFormulaAndGetAllNodes(commonNodeInfo, reportInfo.getOrigFormula(), graphNames, leafGroupDto.getGroupName(), leafReportDto.getOrigRptName(), strBuffErr);
							// With no expanded nodes the report keeps its stored nodes and is
							// shown as a graph leaf itself, with an empty child list.
							if((arrlstNodes==null)||(arrlstNodes.size()==0))
							{
								//No individual nodes resolved, showing the report itself with Graph Icon
								leafReportDto.setType("Graph");
							}
							else
								hmNodes.clear();
							for(int n=0; arrlstNodes!=null && n<arrlstNodes.size(); n++)
							{
								CustomTreeDTO dtoChild =  new CustomTreeDTO();
								DerivedNodeInfo derivedNodeInfo = arrlstNodes.get(n).getDerNodeInfo();
								// parseFormulaAndGetAllNodes sets a DerivedNodeInfo on every node
								// it returns, so this check only matters for lists from elsewhere.
								if(derivedNodeInfo != null)
								{
									dtoChild.setType("Graph");
									dtoChild.setText(derivedNodeInfo.getDerivedGraphName());
									dtoChild.setIsDerived(derivedNodeInfo.getIsDerived());
									dtoChild.setDerivedGraphName(derivedNodeInfo.getDerivedGraphName());
									hmNodes.put(derivedNodeInfo.getDerivedGraphName(),arrlstNodes.get(n));
									dtoChild.setDerivedFormula(derivedNodeInfo.getDerivedFormula());
									dtoChild.setDerivedGraphDesc(derivedNodeInfo.getDerivedGraphDesc());
									dtoChild.setDerivedGraphId(derivedNodeInfo.getDerivedGraphId());
									dtoChild.setDerivedNumber(derivedNodeInfo.getDerivedNumber());
									dtoChild.setPattern(derivedNodeInfo.getPattern());
									dtoChild.setPatternFormula(derivedNodeInfo.getPatternFormula());
								}	
								dtoChild.setChildren(false);
								arrylstNodesChild.add(dtoChild);
							}
							
							// The parser writes exactly "DeleteCustomTree" into the buffer to drop
							// a report from the tree; any other error text still shows the report
							// with whatever nodes were resolved.
							if(!strBuffErr.toString().equals("DeleteCustomTree".toString()))
							{
								leafReportDto.setChildren(arrylstNodesChild);
								arrylstReportChild.add(leafReportDto);
							}
						}
						
						// A group whose reports were all dropped is left out; the list itself is
						// never null here.
						if(arrylstReportChild == null || arrylstReportChild.isEmpty())
							continue;
						leafGroupDto.setChildren(arrylstReportChild);
						arryListGroupChild.add(leafGroupDto);	
					}
					// A top node is left out when none of its groups survived.
					if(arryListGroupChild == null || arryListGroupChild.isEmpty())
						continue;
						
					dto.setChildren(arryListGroupChild);
					treeDtoList.add(dto);
				}
				else
				{
					// Merged entries are listed as stored: each report becomes one graph leaf
					// carrying its chart type, and groups are kept even when they have no reports.
					CustomTreeDTO dto = new CustomTreeDTO();
					dto.setText(key);
					dto.setType(derivedMergeInfo.getNodeType());
					ArrayList<CustomTreeDTO> arryListGroupChild = new ArrayList<CustomTreeDTO>();
					HashMap<String, ReportGroupInfo> hmReportGroups = derivedMergeInfo.getHmReportGroups();
					if(hmReportGroups == null)
					{
						Log.errorLog(className, "getCustomNodeDTO", "", "", "getting ReportGroupInfo null for key ="+key);
						ArrayList<CustomTreeDTO> arrl = new ArrayList<CustomTreeDTO>();
						CustomTreeDTO childDto = new CustomTreeDTO();
						childDto.setText("Default Child");
						childDto.setType("Graph");
						childDto.setChildren(false);
						arrl.add(childDto);
						dto.setChildren(arrl);
						treeDtoList.add(dto);
						continue;
					}
					//iterating MapMiddle
					Iterator<Entry<String, ReportGroupInfo>> itMiddleLoop = hmReportGroups.entrySet().iterator();
					while(itMiddleLoop.hasNext())
					{
						Entry< String ,  ReportGroupInfo> entryMiddleLoop = itMiddleLoop.next();
						ReportGroupInfo reportGroupInfo = entryMiddleLoop.getValue();
						CustomTreeDTO leafGroupDto = new CustomTreeDTO();
						leafGroupDto.setText(reportGroupInfo.getGroupName());
						leafGroupDto.setType(reportGroupInfo.getNodeType());
						leafGroupDto.setGroupName(reportGroupInfo.getGroupName());
						leafGroupDto.setGroupId(reportGroupInfo.getGroupId());
						leafGroupDto.setGroupDesc(reportGroupInfo.getGroupDesc());
						leafGroupDto.setChartType(reportGroupInfo.getChartType());
						ArrayList<CustomTreeDTO> arrylstReportChild = new ArrayList<CustomTreeDTO>();
						
						//iterating MapInner
						HashMap<String, ReportInfo> hmReports = reportGroupInfo.getHmReports();
						Iterator<Entry<String, ReportInfo>> itInnerLoop = hmReports.entrySet().iterator();
						while(itInnerLoop.hasNext())
						{
							Entry<String, ReportInfo> entryInnerLoop = itInnerLoop.next();
							ReportInfo reportInfo= entryInnerLoop.getValue();
							CustomTreeDTO leafReportDto = new CustomTreeDTO();
							leafReportDto.setChildren(false);
							leafReportDto.setText(reportInfo.getOrigRptName());
							leafReportDto.setType("Graph");
							leafReportDto.setChartType(reportInfo.getChartType());
							arrylstReportChild.add(leafReportDto);
						}
						
						leafGroupDto.setChildren(arrylstReportChild);
						arryListGroupChild.add(leafGroupDto);
					}
						
					dto.setChildren(arryListGroupChild);
					treeDtoList.add(dto);
				}
			}
			return treeDtoList;
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "getCustomNodeDTO", "", "", "Exception", e);
		}
		return null;
	}

	/**
	 * Multi-datacenter version of getCustomNodeDTO. It lists only derived entries; merged entries
	 * fall through the if without an else and never appear. An empty custom map returns an empty
	 * list, not a placeholder. Expanded node names are prefixed with dcName, and each report's
	 * node map is replaced with the expanded nodes as in the single-datacenter version.
	 */
	public ArrayList<CustomTreeDTO> getCustomNodeDTOInMultiDc(String dcName, int testRun) 
	{
		try 
		{
			ArrayList<CustomTreeDTO> treeDtoList = new ArrayList<CustomTreeDTO>();
			if(customMetricsInfo == null)
			{
				//No custom metrics yet, creating default structure with two nodes
				//Derived Metrics and Merged Metrics
				ArrayList<CustomTreeDTO> arrl = new ArrayList<CustomTreeDTO>();
				CustomTreeDTO childDto = new CustomTreeDTO();
				childDto.setText("Default Child");
				childDto.setType("Graph");
				childDto.setChildren(false);
				arrl.add(childDto);
				CustomTreeDTO dto = new CustomTreeDTO();
				dto.setText("Derived Metrics");
				dto.setType("Metrics");
				dto.setChildren(arrl);
				CustomTreeDTO dto2 = new CustomTreeDTO();
				dto2.setText("Merged Metrics");
				dto2.setType("Metrics");
				dto2.setChildren(arrl);
				treeDtoList.add(dto);
				treeDtoList.add(dto2);
				return treeDtoList;
			}
			// Logged only at debug level above 1, unlike the single-datacenter version.
			HashMap<String, DerivedMergeInfo> hmDerMergeInfo = customMetricsInfo.getHmDerMergeInfo();
			
			if(ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "getCustomNodeDTOInMultiDc", "", "", "Size of customMetricsInfo hashmap =" + hmDerMergeInfo.size());
			
			//iterating MapOuter
			for(Entry<String, DerivedMergeInfo> entry:hmDerMergeInfo.entrySet()) 
			{
				String key = entry.getKey();
				DerivedMergeInfo derivedMergeInfo = entry.getValue();
				if(derivedMergeInfo == null)
				{
					Log.errorLog(className, "getCustomNodeDTOInMultiDc", "", "", "Getting DerivedMergeInfo null for key ="+key);
					continue;
				}
				if(derivedMergeInfo.getIsDerived())
				{
					CustomTreeDTO dto = new CustomTreeDTO();
					dto.setText(key);
					dto.setType(derivedMergeInfo.getNodeType());
					ArrayList<CustomTreeDTO> arryListGroupChild = new ArrayList<CustomTreeDTO>();
					
					//For ReportGroupInfo
					HashMap<String, ReportGroupInfo> hmReportGroups = derivedMergeInfo.getHmReportGroups();
					if(hmReportGroups == null)
					{
						Log.errorLog(className, "getCustomNodeDTOInMultiDc", "", "", "getting ReportGroupInfo null for key ="+key);
						ArrayList<CustomTreeDTO> arrl = new ArrayList<CustomTreeDTO>();
						CustomTreeDTO childDto = new CustomTreeDTO();
						childDto.setText("Default Child");
						childDto.setType("Graph");
						childDto.setChildren(false);
						arrl.add(childDto);
						dto.setChildren(arrl);
						treeDtoList.add(dto);
						continue;
					}
					//iterating MapMiddle
					for(Entry<String, ReportGroupInfo> entryMiddleLoop:hmReportGroups.entrySet()) 
					{
						ReportGroupInfo reportGroupInfo = entryMiddleLoop.getValue();
						CustomTreeDTO leafGroupDto = new CustomTreeDTO();
						leafGroupDto.setText(reportGroupInfo.getGroupName());
						leafGroupDto.setType(reportGroupInfo.getNodeType());
						leafGroupDto.setGroupName(reportGroupInfo.getGroupName());
						leafGroupDto.setGroupId(reportGroupInfo.getGroupId());
						leafGroupDto.setGroupDesc(reportGroupInfo.getGroupDesc());
						ArrayList<CustomTreeDTO> arrylstReportChild = new ArrayList<CustomTreeDTO>();
						
						//iterating MapInner
						HashMap<String, ReportInfo> hmReports = reportGroupInfo.getHmReports();
						for(Entry<String, ReportInfo> entryInnerLoop:hmReports.entrySet()) 
						{
							ReportInfo reportInfo= entryInnerLoop.getValue();
							CustomTreeDTO leafReportDto = new CustomTreeDTO();
							leafReportDto.setText(reportInfo.getOrigRptName());
							leafReportDto.setIsDerived(reportInfo.getIsDerived());
							leafReportDto.setType(reportInfo.getNodeType());
							leafReportDto.setOrigRptName(reportInfo.getOrigRptName());
							leafReportDto.setOrigFormula(reportInfo.getOrigFormula());
							leafReportDto.setGroupDesc(reportInfo.getReportDescription());
							
							//Create A nodeInfo for Report Info to Create DTO of Node like this
							
							ArrayList<CustomTreeDTO> arrylstNodesChild = new ArrayList<CustomTreeDTO>();
							HashMap<String, CommonNodeInfo> hmNodes = reportInfo.getHmNodes();
							StringBuffer strBuffErr = new StringBuffer();
							//Calling Parsing Method here for getting the Nodes information and put in DTO
							ArrayList<CommonNodeInfo> arrlstNodes = parseFormulaAndGetAllNodesInMultiDc(reportInfo.getOrigFormula(), graphNames, leafGroupDto.getGroupName(), leafReportDto.getOrigRptName(), strBuffErr, dcName, testRun);
							
							if((arrlstNodes==null)||(arrlstNodes.size()==0))
							{
								//No individual nodes resolved, showing the report itself with Graph Icon
								leafReportDto.setType("Graph");
							}
							else
								hmNodes.clear();
							for(int n=0; arrlstNodes!=null && n<arrlstNodes.size(); n++)
							{
								CustomTreeDTO dtoChild =  new CustomTreeDTO();
								DerivedNodeInfo derivedNodeInfo = arrlstNodes.get(n).getDerNodeInfo();
								if(derivedNodeInfo != null)
								{
									dtoChild.setType("Graph");
									dtoChild.setText(derivedNodeInfo.getDerivedGraphName());
									dtoChild.setIsDerived(derivedNodeInfo.getIsDerived());
									dtoChild.setDerivedGraphName(derivedNodeInfo.getDerivedGraphName());
									// Replaces the report's stored nodes with the per-datacenter
									// nodes, keyed by their prefixed names.
									hmNodes.put(derivedNodeInfo.getDerivedGraphName(),arrlstNodes.get(n));
									dtoChild.setDerivedFormula(derivedNodeInfo.getDerivedFormula());
									// Keeps the whole report formula on each node so the data
									// fetch can parse it again.
									dtoChild.setOrigFormula(derivedNodeInfo.getOriginalFormula());
								}	
								dtoChild.setChildren(false);
								arrylstNodesChild.add(dtoChild);
							}
							
							if(!strBuffErr.toString().equals("DeleteCustomTree".toString()))
							{
								leafReportDto.setChildren(arrylstNodesChild);
								arrylstReportChild.add(leafReportDto);
							}
						}
						
						if(arrylstReportChild == null || arrylstReportChild.isEmpty())
							continue;
						leafGroupDto.setChildren(arrylstReportChild);
						arryListGroupChild.add(leafGroupDto);	
					}
					if(arryListGroupChild == null || arryListGroupChild.isEmpty())
						continue;
						
					dto.setChildren(arryListGroupChild);
					treeDtoList.add(dto);
				}
			}
			return treeDtoList;
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "getCustomNodeDTOInMultiDc", "", "", "Exception", e);
		}
		return null;
	}
	
	/**
	 * Expands a report formula into one node per vector combination for one datacenter and test
	 * run. Formulas containing a function produce an empty list, so the caller shows the report as
	 * a single graph leaf. Otherwise each formula variable is resolved to a list of graph unique
	 * keys, the per-variable lists are combined by
	 * DerivedGraphOperations.combineGraphUniqueKeyDTO, and each combined key becomes a node.
	 * Returns null if anything throws.
	 */
	private ArrayList<CommonNodeInfo> parseFormulaAndGetAllNodesInMultiDc(String derivedFormula,GraphNames graphNames2, String groupName, String origRptName, StringBuffer strBuffErr, String dcName, int testRun) 
	{
		try 
		{
              ArrayList<CommonNodeInfo> arrLstCommonNodeInfo = new ArrayList<>();
			  if (DerivedGraphOperations.checkWhetherFormulaContainsFunctionOrNot(derivedFormula)) 
			  {
					if (ModuleDebugLevel.webDashboardLogs > 1)
						Log.debugLogAlways(className, "parseFormulaAndGetAllNodesInMultiDc", "", "", "In case of functions, only single node should be created in multi-dc .");
			  } 
			  else
			   {
					JsonArray parsedFormula = DerivedGraphOperations.getParsedFormula(derivedFormula);
					DerivedInputParametersForMultiDC derivedInputParametersForMultiDC = new DerivedInputParametersForMultiDC();
					derivedInputParametersForMultiDC.setDcName(dcName);
					// The test run travels to the parser as a string.
					derivedInputParametersForMultiDC.setTestRun(testRun + "");
					JsonArray parsedDerivedExpressionList = DerivedGraphOperations.getParsedDerivedExpressionList(parsedFormula, derivedInputParametersForMultiDC);
					// LinkedHashMap keeps the variables in formula order, which
					// combineGraphUniqueKeyDTO receives as is.
					LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOMap = new LinkedHashMap<>();
					String castedArray[] = null;
					for (int i = 0; i < parsedDerivedExpressionList.size(); i++) 
					{
						ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<>();
						JsonObject gdfObj = parsedDerivedExpressionList.get(i).getAsJsonObject();
						JsonObject gdfInformationObj = gdfObj.get("gdfInformation").getAsJsonObject();
						String mathVariable = gdfObj.get("mathVariable").getAsString();
						String vectorName = gdfInformationObj.get("vectorName").getAsString();
						String groupNameJs = gdfInformationObj.get("groupName").getAsString();
						String graphName = gdfInformationObj.get("graphName").getAsString();
						int groupId = graphNames2.getGroupIdByGroupName(groupNameJs);
						short graphId = graphNames2.getGraphIdByGroupIdGraphName(groupId, graphName);
						// "All" (trimmed, any case) takes every vector of the graph, a value
						// containing "PATTERN#" takes the vectors matching the rest of the text,
						// and anything else is a comma-separated vector list; for example
						// "Host1,Host2" gives two names.
						if (vectorName.trim().equalsIgnoreCase("All")) 
						{
							castedArray = graphNames2.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
						} 
						else if (vectorName.trim().contains("PATTERN#")) 
						{
							// Cleared first so an empty pattern match passes null on to
							// getGraphUniqueKeyDTO instead of the previous variable's vectors.
							castedArray = null;
							Vector<String> vecVectorNames = ParseDerivedExp.calcMatchedVectorList(vectorName.replace("PATTERN#", ""), groupId, graphNames2);
							if (vecVectorNames != null && vecVectorNames.size() > 0) 
							{
								castedArray = new String[vecVectorNames.size()];
								vecVectorNames.toArray(castedArray);
							}
						} 
						else 
						{
							castedArray = vectorName.split(",");
						}

						List<GraphUniqueKeyDTO> listOfGUKDTO = DerivedGraphOperations.getGraphUniqueKeyDTO(castedArray, graphNames2, groupId, graphId);
						// A variable whose keys resolve to null is left out of the map entirely,
						// so it does not take part in the combination.
						if (listOfGUKDTO != null) 
						{
							graphUniqueKeyDTOList.addAll(listOfGUKDTO);
							graphUniqueKeyDTOMap.put(mathVariable, graphUniqueKeyDTOList);
						}
					}
					
					ArrayList<GraphUniqueKeyDTO> listOfGUKDTO = DerivedGraphOperations.combineGraphUniqueKeyDTO(graphUniqueKeyDTOMap);
					if (listOfGUKDTO != null && listOfGUKDTO.size() > 0) 
					{
						for (int i = 0; i < listOfGUKDTO.size(); i++) 
						{
							CommonNodeInfo commonNodeInfo = new CommonNodeInfo();
							DerivedNodeInfo derivedNodeInfo = new DerivedNodeInfo();
							// The node name is the datacenter followed by ">" and the vector name,
							// for example "DC1" and "Host1>Tier" give "DC1>Host1>Tier".
							derivedNodeInfo.setDerivedGraphName((dcName + ">" + listOfGUKDTO.get(i).getVectorName()).trim());
							derivedNodeInfo.setIsDerived(true);
							derivedNodeInfo.setDerivedGroupName(groupName);
							derivedNodeInfo.setDerivedReportName(origRptName);
							derivedNodeInfo.setOriginalFormula(derivedFormula);
							// The per-node formula is the key's group-id, graph-id and vector
							// string, not an expression.
							derivedNodeInfo.setDerivedFormula(listOfGUKDTO.get(i).getGroupIdGraphIdVectName());
							commonNodeInfo.setDerNodeInfo(derivedNodeInfo);
							arrLstCommonNodeInfo.add(commonNodeInfo);
						}
					}
				}
				return arrLstCommonNodeInfo;
			}
			catch(Exception exp)
			{
				Log.stackTraceLog(className, "parseFormulaAndGetAllNodesInMultiDc", "", "", "Exception :", exp);
			}
			return null;
	}

	/**
	 * Fetches chart data for a custom tree node in multi-datacenter mode. The bean's path is
	 * walked through the custom maps, one key per level. Only a path ending at a report reads its
	 * formula and fills wbDataDto; other node kinds return the DTO unchanged. It also returns the
	 * input unchanged when custom metrics are null, a path key is missing, or anything throws.
	 */
	public WebDashboardDataDTO getDTOForCustomInMultiDc(WebdashboardTreeBean treeDto, WebDashboardDataDTO wbDataDto)
	{
		try 
		{
			String dcName = treeDto.getDcName();
			// A non-numeric test run throws NumberFormatException here and the catch returns
			// wbDataDto untouched.
			int fromTestRun = Integer.parseInt(treeDto.getTestRun());
			WebDashboardCustomTreeInterface webDashboardCustomTree = null;
			String derivedFormula = null;
			String reportName = null;
			if(customMetricsInfo == null)
				return wbDataDto;
			HashMap<String, ?> hmDerMergeInfo = customMetricsInfo.getHmDerMergeInfo();
			ArrayList<CommonNodeInfo> arrlstCommonNodeInfo = new ArrayList<>();
			
			// Each key selects a child from the current level's map, and that child's generic map
			// becomes the next level, so after the loop the variable holds the node named by the
			// last key.
			for (String key : treeDto.getPath())
			{
				webDashboardCustomTree = (WebDashboardCustomTreeInterface) hmDerMergeInfo.get(key);
				if(webDashboardCustomTree == null)
					return wbDataDto;
				hmDerMergeInfo = webDashboardCustomTree.getGenricMap();
			}
			if(webDashboardCustomTree instanceof DerivedMergeInfo)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.debugLogAlways(className, "getDTOForCustomInMultiDc", "", "", "Got Instance of DerivedMergeInfo.");
			}
			else if(webDashboardCustomTree instanceof ReportGroupInfo)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.debugLogAlways(className, "getDTOForCustomInMultiDc", "", "", "Got Instance of ReportGroupInfo.");
				
				
				HashMap<String, ReportInfo> hmReports = ((ReportGroupInfo) webDashboardCustomTree).getHmReports();
				for(Entry<String, ReportInfo> entryRptLoop:hmReports.entrySet()) 
				{
					ReportInfo reportInfo = entryRptLoop.getValue();
					HashMap<String, CommonNodeInfo> hmNodes = reportInfo.getHmNodes();
					arrlstCommonNodeInfo.addAll(new ArrayList<CommonNodeInfo>(hmNodes.values()));
				}
			}
			else if(webDashboardCustomTree instanceof ReportInfo)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.debugLogAlways(className, "getDTOForCustomInMultiDc", "", "", "Got Instance of ReportInfo.");
				ReportInfo reportInfo= (ReportInfo) webDashboardCustomTree;
				derivedFormula = reportInfo.getOrigFormula();
				reportName=  reportInfo.getOrigRptName();
			}
			else if(webDashboardCustomTree instanceof CommonNodeInfo)
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.debugLogAlways(className, "getDTOForCustomInMultiDc", "", "", "Got Instance of CommonNodeInfo.");
				arrlstCommonNodeInfo.add((CommonNodeInfo) webDashboardCustomTree);
			}
			else
			{
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.debugLogAlways(className, "getDTOForCustomInMultiDc", "", "", "Got Instance of None.");
				
			}
			
			// Only the ReportInfo branch sets derivedFormula, so only report nodes reach the data
			// fetch.
			if(derivedFormula != null)
			{
				JsonArray jsonArray = DerivedGraphOperations.getParsedFormula(derivedFormula);
				String clientKey = treeDto.getClient_connection_key();
				// Favorites come from the cached session of the requesting client, looked up by
				// its connection key; an unknown key yields a null client and the catch returns
				// the input.
				WebDashboardClient cacheClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientKey);
				FavoriteJsonDTO favoriteJsonDTO = cacheClient.getFavoriteJsonDTO();
				// Formulas containing TAVG take a separate path. If
				// getParsedDerivedExpressionListForTavg returns true the DTO is returned without
				// data. Otherwise every "dcName>" prefix is stripped and the formula is parsed
				// again into a list of graph definitions.
				if(derivedFormula.trim().contains("TAVG"))
				{
					StringBuffer err = new StringBuffer();
					String temp = new String(derivedFormula);
					if(DerivedGraphOperations.getParsedDerivedExpressionListForTavg(jsonArray, dcName))
						return wbDataDto;
					
					ArrayList<String> gdfList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(temp.replaceAll(dcName+">", ""), err, graphNames, false, false, false);
					// Any parse error text is returned to the client with error code 602 instead
					// of data.
					if(err.length()>0)
					{
						wbDataDto.setErrorMessage(err.toString());
						wbDataDto.setErrorCode(602);
						return wbDataDto;
					}
					LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOMap = DerivedGraphOperations.graphUniqueKeyDTOForTAVGFunctionInMultiDc(gdfList, graphNames, dcName);
					Collection<ArrayList<GraphUniqueKeyDTO>> values = graphUniqueKeyDTOMap.values();
					Iterator<ArrayList<GraphUniqueKeyDTO>> iterator = values.iterator();
					List<GraphUniqueKeyDTO> listOfGUKDTO = null;
					// The first non-empty key list in variable order becomes the primary list
					// passed to the data fetch; the full map is passed alongside it.
					while (iterator.hasNext()) 
					{
						List<GraphUniqueKeyDTO> listOfVectorNames = iterator.next();
						if (listOfVectorNames != null && listOfVectorNames.size() > 0) 
						{
							listOfGUKDTO = listOfVectorNames;
							break;
						}
					}
					 wbDataDto = DerivedGraphOperations.getWebdashboardDataForMultiDC(favoriteJsonDTO, fromTestRun, (ArrayList<GraphUniqueKeyDTO>)listOfGUKDTO, wbDataDto, graphNames, dcName, reportName, treeDto.getSelectedPanel(), cacheClient, graphUniqueKeyDTOMap, true, derivedFormula, null);
					return wbDataDto;
				}
				// Same per-variable resolution as parseFormulaAndGetAllNodesInMultiDc, but the
				// datacenter and test run come straight from the request bean.
				String castedArray[] = null;
				LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOMap = new LinkedHashMap<>();
				DerivedInputParametersForMultiDC derivedInputParametersForMultiDC = new DerivedInputParametersForMultiDC();
				derivedInputParametersForMultiDC.setDcName(treeDto.getDcName());
				derivedInputParametersForMultiDC.setTestRun(treeDto.getTestRun());
				JsonArray parsedDerivedExpressionList = DerivedGraphOperations.getParsedDerivedExpressionList(jsonArray, derivedInputParametersForMultiDC);
				for(int i= 0; i< parsedDerivedExpressionList.size(); i++)
				{
					ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<>();
					JsonObject gdfObj = parsedDerivedExpressionList.get(i).getAsJsonObject();
					JsonObject gdfInformationObj= gdfObj.get("gdfInformation").getAsJsonObject();
					String mathVariable = gdfObj.get("mathVariable").getAsString();
					String vectorName = gdfInformationObj.get("vectorName").getAsString();
					String groupName = gdfInformationObj.get("groupName").getAsString();
					String graphName = gdfInformationObj.get("graphName").getAsString();
					int groupId  = graphNames.getGroupIdByGroupName(groupName);
					short graphId = graphNames.getGraphIdByGroupIdGraphName(groupId,graphName);
					if(vectorName.trim().equalsIgnoreCase("All"))
					{
						castedArray = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
					}
					else if(vectorName.trim().contains("PATTERN#"))
					{
						castedArray = null;
						Vector<String> vecVectorNames = ParseDerivedExp.calcMatchedVectorList(vectorName.replace("PATTERN#", ""), groupId, graphNames);
						if(vecVectorNames != null && vecVectorNames.size() >0)
						{
							castedArray = new String[vecVectorNames.size()];
							vecVectorNames.toArray(castedArray);				
						}
					}
					else
					{
						castedArray =vectorName.split(",");
					}
					
					List<GraphUniqueKeyDTO> listOfGUKDTO = DerivedGraphOperations.getGraphUniqueKeyDTO(castedArray, graphNames, groupId, graphId);
					if(listOfGUKDTO != null)
					{
						graphUniqueKeyDTOList.addAll(listOfGUKDTO);
						graphUniqueKeyDTOMap.put(mathVariable, graphUniqueKeyDTOList);
					}
				}
				ArrayList<GraphUniqueKeyDTO> listOfGUKDTO = DerivedGraphOperations.combineGraphUniqueKeyDTO(graphUniqueKeyDTOMap);
				// The false flag marks the plain, non-TAVG path; the combined key list and the
				// per-variable map are both passed.
				wbDataDto = DerivedGraphOperations.getWebdashboardDataForMultiDC(favoriteJsonDTO, fromTestRun, listOfGUKDTO, wbDataDto, graphNames, dcName, reportName, treeDto.getSelectedPanel(), cacheClient, graphUniqueKeyDTOMap, false, derivedFormula, null);
			}	
			return wbDataDto;
		} catch (Exception exp) {
			// The DTO returned is whatever wbDataDto refers to when the exception occurs, which
			// may already be the one returned by the data fetch.
			exp.printStackTrace();
			Log.stackTraceLog(className, "getDTOForCustomInMultiDc", "", "", "Exception =", exp);
			return wbDataDto;
		}
		
	}
	
	/**
	 * Expands a single-datacenter derived formula into one node per individual expression.
	 * ParseDerivedExp fills two parallel lists, expressions and display names, and each pair
	 * becomes a node that copies description, pattern, metadata and group-by settings from the
	 * template node. Returns null on any exception, including a null template.
	 */
	private ArrayList<CommonNodeInfo> parseFormulaAndGetAllNodes(CommonNodeInfo commonNodeInfo, String origFormula, GraphNames graphNames2, String groupName, String origRptName, StringBuffer strBuffErr) 
	{
		try 
		{
			Log.debugLogAlways(className, "parseFormulaAndGetAllNodes", "", "", "method called.");
			DerivedNodeInfo derivedNodeInfo = commonNodeInfo.getDerNodeInfo();
			ParseDerivedExp parsyObj = new ParseDerivedExp();
			ArrayList<String> arrlstExp = new ArrayList<String>();
			ArrayList<String> arrlstIndices = new ArrayList<String>();
			
			boolean isDerivedOnMetadata = derivedNodeInfo.isGroupBy();
			String metaData 			= derivedNodeInfo.getGroupByMetaData();
			
			// for discontinue graph
		    if(showDiscontinuedGraph)
		    	parsyObj.getIndividualExpFromFormula(origFormula, graphNames2,arrlstExp, arrlstIndices, strBuffErr, showDiscontinuedGraph, isForIncludeAllVectors, isDerivedOnMetadata, metaData);
		    else
		    	parsyObj.getIndividualExpFromFormula(origFormula, graphNames2,arrlstExp, arrlstIndices, strBuffErr, showDiscontinuedGraph, isForIncludeAllVectors, isDerivedOnMetadata, metaData);
		    
		    // Logged with an empty method name, so these entries carry no method tag.
		    Log.debugLogAlways(className, "", "", "", "formula "+origFormula+", expList "+arrlstExp+", indicesList "+arrlstIndices+", showDiscontinuedGraph "+showDiscontinuedGraph+", isForIncludeAllVectors "+isForIncludeAllVectors);
		    
		    ArrayList<CommonNodeInfo> arrlstCommonNodeInfo = new ArrayList<CommonNodeInfo>();
		    
		    for(int i=0; i<arrlstExp.size(); i++)
		    {
		    	CommonNodeInfo cNodeInfo = new CommonNodeInfo();
		    	DerivedNodeInfo dNodeInfo = new DerivedNodeInfo();
		    	// The graph id and number come from the expression's hash made non-negative, for
		    	// example -123 gives 123. A hash of Integer.MIN_VALUE stays negative, because
		    	// negating it overflows back to itself.
		    	int num = arrlstExp.get(i).hashCode();
	    		double sign = Math.signum(num);
	    		if(sign==-1.0)
	    			num *= -1;
	    		//now here putting data inside Derived Object
	    		dNodeInfo.setDerivedFormula(arrlstExp.get(i));
	    		dNodeInfo.setDerivedGraphDesc(derivedNodeInfo.getDerivedGraphDesc());
	    		dNodeInfo.setDerivedGraphId(num);
	    		// Relies on the names list being at least as long as the expressions list; a
	    		// shorter one throws and the method returns null.
	    		dNodeInfo.setDerivedGraphName(arrlstIndices.get(i));
	    		dNodeInfo.setDerivedNumber(num);
	    		dNodeInfo.setIsDerived(true);
	    		dNodeInfo.setPattern(derivedNodeInfo.getPattern());
	    		dNodeInfo.setPatternFormula(derivedNodeInfo.getPatternFormula());
	    		dNodeInfo.setDerivedGroupName(groupName);
	    		dNodeInfo.setDerivedReportName(origRptName);
	    		dNodeInfo.setMetaDataInfo(derivedNodeInfo.getMetaDataInfo());
	    		dNodeInfo.setOriginalFormula(derivedNodeInfo.getOriginalFormula());
	    		dNodeInfo.setGroupBy(isDerivedOnMetadata);
	    		dNodeInfo.setGroupByMetaData(metaData);
	    		cNodeInfo.setDerNodeInfo(dNodeInfo);
	    		
		    	arrlstCommonNodeInfo.add(cNodeInfo);
		    }
		    return arrlstCommonNodeInfo;
		} 
		catch (Exception exp) 
		{
			Log.stackTraceLog(className, "parseFormulaAndGetAllNodes", "", "", "Exception :", exp);
		}
		return null;
	}

	/**
	 * An empty path returns one collapsed, expandable Metrics node per top-level key, in map
	 * order. Any other path walks the tree with getCurrentMap and lists that level with
	 * getTreeDTO, so children load one level per request.
	 */
	public ArrayList<WebDashboardTreeDTO> getWebdashboardTreeDTO(WebdashboardTreeBean webdashboardTreeBean) 
	{
		try 
		{
			ArrayList<WebDashboardTreeDTO> dtoList = new ArrayList<>();
				if(webdashboardTreeBean.getPath().size() == 0)
				{
					Iterator<? extends Entry<String, ?>> iterator = treeDataStructure.getTreeDataStructureMap().entrySet().iterator();
					while(iterator.hasNext())
					{
						WebDashboardTreeDTO dto = new WebDashboardTreeDTO();
						dto.setText(iterator.next().getKey());
						dto.setChildren(true);
						HashMap<String , Boolean> stateMap = new HashMap<String , Boolean>();
						stateMap.put("selected", false);
						stateMap.put("opened", false);
						stateMap.put("disabled", false);
						dto.setState(stateMap);
						dto.setType("Metrics");
						dto.setNodeType(METRICS_NODE);
						
						dtoList.add(dto);
					}
				} 
				else
				{
					getCurrentMap(webdashboardTreeBean.getPath());
					dtoList =  getTreeDTO(currMap, groupComponent);
				}
			return dtoList;
		} catch (Exception e)
		{
			Log.stackTraceLog(className, "getWebdashboardTreeDTO", "", "", "Exception", e);
		}
		return null;
	}
	
	/**
	 * Walks a clicked path down the standard tree, updating the shared fields instead of returning
	 * a value. At depth one the key selects a metrics container and currMap becomes its group map.
	 * At depth two the key selects a group, which is kept in groupComponent, and the same key is
	 * looked up again in the group's pattern-data map to reach its vector map. Deeper keys select
	 * vector entities, and the last one of a path longer than two is kept in entityComponent. For
	 * a path "Metrics A", "Group B", "Host1", currMap ends at Host1's children.
	 */
	public void getCurrentMap(List<String> path)
	{
		try 
		{
			int pathLength = 0;
			currMap =  treeDataStructure.getTreeDataStructureMap();
			for (String key : path)
			{
				pathLength++;
				// An unknown key gives null and the next line throws; the catch only logs, leaving
				// currMap wherever the walk stopped.
				WebDashboardTreeInterface webDashboardTreeInterface = (WebDashboardTreeInterface) currMap.get(key);
				currMap = webDashboardTreeInterface.getGenricMap();
				if(pathLength == PATTERN_DATA_LEVEL)
				{
					groupComponent = (GroupComponent) webDashboardTreeInterface; //in generic tree map we found group component map so this map will be group components' map...
					currMap = ((WebDashboardTreeInterface) currMap.get(key)).getGenricMap();
					continue;
				}
				else if(pathLength > PATTERN_DATA_LEVEL && pathLength == path.size())
				{
					entityComponent = (EntityComponent) webDashboardTreeInterface; //fetch entity component,  this we will need when vectors are empty and we need to iterate on children recursively...
				}
			}
		} 
		catch (Exception e)
		{
			Log.stackTraceLog(className, "getCurrentMap", "", "", "Exception =", e);
		}
	}
	
	/**
	 * Lists one level of the standard tree. An empty map means the walk reached the bottom, so the
	 * graphs of the given group become leaves; with no group, the result is empty. Otherwise each
	 * entry becomes a group or vector node with lazily loaded children, except that the first
	 * PatternDataDTO entry has its vectors listed and the method returns at once.
	 */
	private ArrayList<WebDashboardTreeDTO> getTreeDTO(LinkedHashMap<String , ?> map ,GroupComponent groupComponent) 
	{
		try
		{
			ArrayList<WebDashboardTreeDTO> list = new ArrayList<>();
			Iterator<? extends Entry<String, ?>> iterator = map.entrySet().iterator();
			if( !iterator.hasNext()  ) // for graph node
			{
				if(groupComponent != null) //check for graph 
				{
					Iterator<Entry<String, GraphComponent>> iterator3 =  groupComponent.getGraphComponentMap().entrySet().iterator();
					while(iterator3.hasNext())
					{
						WebDashboardTreeDTO dto = new WebDashboardTreeDTO();
						Entry<String, GraphComponent> entry = iterator3.next();
						GraphComponent graphComponent = entry.getValue();
						dto.setText(graphComponent.getGraphName());
						dto.setGraphID(graphComponent.getGraphID());
						dto.setChildren(false);
						dto.setNodeType(GRAPH_NODE);
						dto.setType(GRAPH);
						HashMap<String , Boolean> stateMap = new HashMap<String , Boolean>();
						stateMap.put("selected", false);
						stateMap.put("opened", false);
						stateMap.put("disabled", false);
						dto.setState(stateMap);
						list.add(dto);
					}
				}
				else
				{
					return list; 
				}
			}
			
			while (iterator.hasNext())
			{
				WebDashboardTreeDTO dto = new WebDashboardTreeDTO();
				Entry<String, ?> entry = iterator.next();
				String key = entry.getKey();
				if(entry.getValue() instanceof GroupComponent)
				{
					GroupComponent component = ((GroupComponent)entry.getValue());
					int groupID =component.getGroupID();
					dto.setNodeType(GROUP_NODE);
					dto.setType(GROUP);
					dto.setGroupID(groupID);
					// Tells the client whether the group has vectors, using the group-id lookup.
					dto.setGroupTypeVector(graphNames.isGroupTypeVector(groupID));
					dto.setText(key);
				}
				else if(entry.getValue() instanceof PatternDataDTO)
				{
					Iterator<Entry<String, EntityComponent>> iterator2 = ((PatternDataDTO)entry.getValue()).getPatternData().entrySet().iterator();
					while (iterator2.hasNext())
					{
						WebDashboardTreeDTO dto2 = new WebDashboardTreeDTO();
						Entry<String, EntityComponent> entry2 = iterator2.next();
						EntityComponent entityComponent = entry2.getValue();
						// A vector with no children is flagged as the last hierarchy level, so the
						// client expands it into graphs next.
						if(entityComponent.getPatternData().size()==0)
							dto2.setLastHierarchicalComponent(true);
						dto2.setNodeType(VECTOR_NODE);
						dto2.setType(entityComponent.getType());
						dto2.setText(entry2.getKey());
						dto2.setChildren(true);
						HashMap<String , Boolean> stateMap = new HashMap<String , Boolean>();
						stateMap.put("selected", false);
						stateMap.put("opened", false);
						stateMap.put("disabled", false);
						dto2.setState(stateMap);
						list.add(dto2);
					}
					// Returns after the first pattern-data entry; nodes built from earlier entries
					// stay in the list, later entries are ignored.
					return list;
					
				}
				else
				{
					EntityComponent entityComponent = ((EntityComponent)entry.getValue());
					dto.setNodeType(VECTOR_NODE);
					if(entityComponent.getPatternData().size()==0)
						dto.setLastHierarchicalComponent(true);
					dto.setType(entityComponent.getType());
					dto.setText(key);
				}
				dto.setChildren(true);
				HashMap<String , Boolean> stateMap = new HashMap<String , Boolean>();
				stateMap.put("selected", false);
				stateMap.put("opened", false);
				stateMap.put("disabled", false);
				dto.setState(stateMap);
				list.add(dto);
			}
			return list;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getTreeDTO", "", "", "Exception - ", e);
		}
		return null;
	}
	
	 /**
	  * Filters the whole standard tree by the search text and returns only the branches that lead
	  * to matches, opened along the way. The level ("Metrics", "Group", "Graph" or "All") chooses
	  * what is matched: metric names, group names, graph names with the vectors above them, or all
	  * of these. Groups with nothing matching are often still listed collapsed and counted in
	  * emptyCount, and a metrics node opens only when not every group is such a placeholder. If no
	  * node ends up opened, the result is a "No Results Found." leaf, or the plain top level for
	  * an empty search. Any exception returns null.
	  */
	 public ArrayList<WebDashboardTreeDTO> searchString(WebdashboardTreeBean webdashboardTreeBean)
	 {
		 try
		 {
			 Log.debugLogAlways(className, "searchString", "", "", "method called.");
			 String param = webdashboardTreeBean.getSearchParam();
			 String level = webdashboardTreeBean.getLevel();
			 String[] ggvArr = null; 
			 ArrayList<String> arrStrMetrics = new ArrayList<String>();
			 Iterator<? extends Entry<String, ?>> iterator = treeDataStructure.getTreeDataStructureMap().entrySet().iterator(); 
			 ArrayList<WebDashboardTreeDTO> arrlstIntermediateNodes = new ArrayList<WebDashboardTreeDTO>();
			 // Text starting with any other character is used as typed, so "-x" becomes a pattern
			 // that matches only the exact name "-x".
			 Pattern pattern =  Pattern.compile("^[A-Za-z0-9]");
		     Matcher matcher =  pattern.matcher(param);
		     boolean found = matcher.find();
		     
		     // search param starting with a letter or digit may match anywhere in the name
		     if(found && !param.equals("undefined") && !param.trim().equals(""))
				param = "*"+param+"*";
			 
			 // Names are tested with matches(), so the pattern must cover the whole name. Example:
			 // "cpu" becomes "*cpu*" and then ".*\Qcpu\E.*", which matches "Host cpu" and "cpu
			 // usage".
			 String	searchString = toWildcardRegex(param);
			 searchExpression =  Pattern.compile( searchString, Pattern.CASE_INSENSITIVE);
			 
			 String vectorName = null;
			 
			 // ggv is "groupId-graphId-vectorName"; the vector name is everything after the second
			 // dash, so it may contain dashes. For "10-3-Host>Tier-A" it is "Host>Tier-A". A
			 // non-numeric id throws, and the whole search returns null.
			 if(webdashboardTreeBean.getGgv() != null)
			 {
				String ggv = webdashboardTreeBean.getGgv();
				String subStr = ggv.substring(ggv.indexOf('-')+1);
				int ind = subStr.indexOf('-');
				ggvArr = ggv.split("-");
				vectorName = subStr.substring(ind+1);
				int groupId = Integer.parseInt(ggvArr[0]);
				short graphId = Short.parseShort(ggvArr[1]);
			 }
			 
			 String logBuffer = "search string =" + searchString + ", searchExpression  =" + searchExpression;
			 Log.debugLogAlways(className, "searchString", "", "", logBuffer.toString());
			 
			 while (iterator.hasNext())
			 {
				 Entry<String, ?> entry = iterator.next();
				 String key = entry.getKey();
				 // Records every top-level name; this list is checked against the result nodes
				 // after the main loop.
				 if(!arrStrMetrics.contains(key))
					 arrStrMetrics.add(key); 
				 // Top-level values are cast to GroupComponentContainer; any other value type
				 // throws and the search returns null.
				 GroupComponentContainer grpCont = (GroupComponentContainer)entry.getValue();
				 Iterator<Entry<String, GroupComponent>> iter = grpCont.getGroupCompContainerMap().entrySet().iterator();
				 ArrayList<WebDashboardTreeDTO> arrlgrpCompAll =   new  ArrayList<WebDashboardTreeDTO>();
				 // Counts groups added only as collapsed placeholders, so the metrics node can
				 // stay closed when every group is one.
				 int emptyCount = 0;
				 // At Metrics level groups are not searched at all; only the metric name is tested
				 // further down.
				 if(!level.equals("Metrics"))
				 {
					 while (iter.hasNext()) 
					 {
						 Entry<String, GroupComponent> groupCont = iter.next();
						 String grpName = groupCont.getKey();
						 GroupComponent grpComp = groupCont.getValue();
						 LinkedHashMap<String,PatternDataDTO> hmPatternDataDTO =  grpComp.getPatternDataDTOMap();
						 Iterator<Entry<String, PatternDataDTO>> iterCont = hmPatternDataDTO.entrySet().iterator();
						 LinkedHashMap<String,GraphComponent> hmGrphComponent =  grpComp.getGraphComponentMap();
						 // A fresh list per group, so the vector walk below and the recursive
						 // helper only attach graphs of this group.
						 if((level.equals("All")) || (level.equals("Graph"))) 
						 {
							 Iterator<Entry<String, GraphComponent>> iteratorGraph = hmGrphComponent.entrySet().iterator();
							 graphDTOList = new ArrayList<WebDashboardTreeDTO>();

							 while (iteratorGraph.hasNext())
							 {	 
								 Entry<String, GraphComponent> graphEntry = iteratorGraph.next();	
								 boolean stmt  =  isVectorMatchesPattern(graphEntry.getKey(), searchExpression);
								 if(stmt)
								 {
									GraphComponent graphComp = graphEntry.getValue();
									WebDashboardTreeDTO dtoGraph = fillWebDashboardTreeDTO(graphComp, null);
									dtoGraph.setState(getState(false, false, false));
									graphDTOList.add(dtoGraph);
									nodeCounter++;
									continue;
							 	 }
							}
							 
							 // At Graph level a group with no matching graph is added collapsed
							 // and its vectors are not searched.
							 if ((graphDTOList != null) && (level.equals("Graph")) && (graphDTOList.size() == 0))
							 {
								 WebDashboardTreeDTO dtoGraph = fillWebDashboardTreeDTO(grpComp,true);
								 dtoGraph.setState(getState(false, false, false));
								 arrlgrpCompAll.add(dtoGraph);
								 emptyCount++;
								 nodeCounter++;
								 continue;
							 }
						 }
						 // Vector groups keep their pattern data under the group's own name; when
						 // there is none, the graphs hang directly off the group and the else
						 // branch handles them. A missing entry for that name throws and the
						 // search returns null.
						 if((hmPatternDataDTO.get(grpName).getPatternData() != null) && (hmPatternDataDTO.get(grpName).getPatternData().size() != 0))
						 {
							 while (iterCont.hasNext())
							 {
								 Entry<String , PatternDataDTO>  patternCont =  iterCont.next();
								 String st = patternCont.getKey();
								 PatternDataDTO patDTO = patternCont.getValue();
								 if(patDTO == null)
								 {
									 Log.errorLog(className, "searchString", "", "", "Getting PatternData object null for = " + st);
									 continue;
								 }
								 LinkedHashMap<String,EntityComponent> hIL =  patDTO.getPatternData();
								 if((hIL == null) || (hIL.size() == 0))
								 {
									 Log.errorLog(className, "searchString", "", "", "Getting PatternData map null or size zero for Group =" + st);
									 continue;
								 }
								 Iterator<Entry<String, EntityComponent>> itnrCont =  hIL.entrySet().iterator();
								 ArrayList<WebDashboardTreeDTO> arrlEntityComp = new ArrayList<WebDashboardTreeDTO>();
								 // At Group level vectors are not searched; only the group name is
								 // tested below.
								 if(!level.equals("Group"))
								 {
									 while(itnrCont.hasNext())
									 {	 
										 Entry<String, EntityComponent> entityCont = itnrCont.next();
										 String key22 = entityCont.getKey();
										 if(entityCont.getValue() == null)
										 {
											 Log.errorLog(className, "searchString", "", "", "Getting PatternData map null for Entity =" + key22);
											 continue;
										 }
										 // A vector without children is a leaf, so it is either
										 // given the matched graphs or tested by its own name.
										 if(entityCont.getValue().getPatternData().size() == 0)
										 {
											 if(ModuleDebugLevel.webDashboardLogs > 0)
												 Log.debugLogAlways(className, "searchString", "", "", "No NextLevel EntityComponent available after " + key22 );
											 WebDashboardTreeDTO dtoEntity; 
											 // When graphs matched, every leaf vector gets those
											 // graph nodes as children and opens. In panel mode
											 // only the vector named in ggv qualifies, which
											 // requires ggv to be set.
											 if(level.equals("All") || level.equals("Graph"))
											 {
												 if(graphDTOList.size() != 0)
												 {
													 EntityComponent entComp = entityCont.getValue();

													 if(webdashboardTreeBean.isSearchGraphFromPanel())
													 {
														 if(vectorName.equals(entComp.getEntityName()))
														 {
															dtoEntity = fillWebDashboardTreeDTO(entComp, graphDTOList);
															dtoEntity.setState(getState(false, true, false));
															arrlEntityComp.add(dtoEntity);
															nodeCounter++;
														 }
													 }else
													{
														dtoEntity = fillWebDashboardTreeDTO(entComp, graphDTOList);
														dtoEntity.setState(getState(false, true, false));
														arrlEntityComp.add(dtoEntity);
														nodeCounter++;
													}	
													 
												 }
												 else if(isVectorMatchesPattern(key22, searchExpression)) //this else case is for level search where children are not present
												 {
													 dtoEntity = fillWebDashboardTreeDTO(entityCont.getValue(),true);
													 dtoEntity.setState(getState(false, false, false));
													 arrlEntityComp.add(dtoEntity);
													 nodeCounter++;
												 }
											 }
											 else if(isVectorMatchesPattern(key22, searchExpression))
											 {
												 dtoEntity = fillWebDashboardTreeDTO(entityCont.getValue(),true);
												 dtoEntity.setState(getState(false, false, false));
												 arrlEntityComp.add(dtoEntity);
												 nodeCounter++;
											 }
										 }
										 else
										 {
											 if(ModuleDebugLevel.webDashboardLogs > 0)
												 Log.debugLogAlways(className, "searchString", "", "", "Next level Entity available after " + key22 + " ,So deep level searching continues." );
											 // Inner vector: its subtree is searched recursively
											 // and it is kept, opened, when anything below
											 // survives. In panel mode only the first
											 // ">"-separated part of the ggv vector is compared at
											 // this level, for example "Tier" from
											 // "Tier>Server>Instance".
											 ArrayList<WebDashboardTreeDTO> arrlDto = getTreeDTOListRecurceively(entityCont.getValue().getPatternData(), searchString, level,webdashboardTreeBean,vectorName);
											 if(arrlDto.size() != 0)
											 {
												 WebDashboardTreeDTO 	dtoEntity ;
												 EntityComponent entComp = entityCont.getValue();
												 
												 if(webdashboardTreeBean.isSearchGraphFromPanel())
												 {
													 if(vectorName.split(">")[0].equals(entComp.getEntityName()))
													 {
														 dtoEntity = fillWebDashboardTreeDTO(entComp, arrlDto);
														 dtoEntity.setState(getState(false, true, false));
														 arrlEntityComp.add(dtoEntity);
														 nodeCounter++;
													 }
												 }
												 else
												 {
													 dtoEntity = fillWebDashboardTreeDTO(entComp, arrlDto);
													 dtoEntity.setState(getState(false, true, false));
													 arrlEntityComp.add(dtoEntity);
													 nodeCounter++;
												 }
											 }
											 else
											 {
												 if(isVectorMatchesPattern(key22,searchExpression))
												 {
													 WebDashboardTreeDTO dtoEntity = fillWebDashboardTreeDTO(entityCont.getValue(),true);
													 dtoEntity.setState(getState(false, false, false));
													 arrlEntityComp.add(dtoEntity);
													 nodeCounter++;
												 }
											 }	
										 }
									 }
								 }
								 // Any surviving vector makes the group appear opened, holding
								 // those vectors as children.
								 if((arrlEntityComp.size()!= 0))
								 {
									 WebDashboardTreeDTO dtoPat = fillWebDashboardTreeDTO(grpComp, arrlEntityComp);
									 dtoPat.setState(getState(false, true, false));
									 arrlgrpCompAll.add(dtoPat);
									 nodeCounter++;
									 continue;
								 }
								 else if((level.equals("All")) || (level.equals("Group")))
								 {
									 boolean stmt = isVectorMatchesPattern(patternCont.getKey(), searchExpression);
									 if(stmt)
									 {
										 WebDashboardTreeDTO dtoPat = fillWebDashboardTreeDTO(grpComp,true);
										 dtoPat.setState(getState(false, false, false));
										 arrlgrpCompAll.add(dtoPat);
										 nodeCounter++;
										 continue;
									 	}
									 else if(!level.equals("Group"))
									 {
										 WebDashboardTreeDTO dtoPat = fillWebDashboardTreeDTO(grpComp,true);
										 dtoPat.setState(getState(false, false, false));
										 arrlgrpCompAll.add(dtoPat);
										 emptyCount++;
										 nodeCounter++;										 
									 }
									 continue;
								 }
								 else 
								 {
										WebDashboardTreeDTO dtoPat = fillWebDashboardTreeDTO(grpComp,true);
										dtoPat.setState(getState(false, false, false));
										arrlgrpCompAll.add(dtoPat);
										emptyCount++;
										nodeCounter++;
										continue;									
								}
							 }
						}
						else
							{  //Adding group if it has directly graph component child
							// Scalar group: at Graph or All level it opens holding its matched
							// graphs directly, otherwise it is listed collapsed, as a match by
							// name or as a placeholder.
							if((level.equals("All")) || (level.equals("Graph"))) 
							 {
								 if(graphDTOList.size() != 0)
								 {
									 WebDashboardTreeDTO dtoPat = fillWebDashboardTreeDTO(grpComp, graphDTOList);
									 dtoPat.setState(getState(false, true, false));
									 arrlgrpCompAll.add(dtoPat);
									 nodeCounter++;
									 continue;
								 }
								 else if(isVectorMatchesPattern(grpName, searchExpression))
								 {
									 WebDashboardTreeDTO dtoGrpComp = fillWebDashboardTreeDTO(grpComp,true);
									 dtoGrpComp.setState(getState(false, false, false));
									 arrlgrpCompAll.add(dtoGrpComp);
									 nodeCounter++;
									 continue;
								 }
								 else
								 {
									 WebDashboardTreeDTO dtoGrpComp = fillWebDashboardTreeDTO(grpComp,true);
									 dtoGrpComp.setState(getState(false, false, false));
									 arrlgrpCompAll.add(dtoGrpComp);
									 emptyCount++;
									 nodeCounter++;
									 continue;
								 }
							 }
							else if(level.equals("Group") && isVectorMatchesPattern(grpName, searchExpression))	
								{
									 WebDashboardTreeDTO dtoGrpComp = fillWebDashboardTreeDTO(grpComp,true);
									 dtoGrpComp.setState(getState(false, false, false));
									 arrlgrpCompAll.add(dtoGrpComp);
									 nodeCounter++;
									 continue;
								}
						  else if(!level.equals("Group"))
							 {
									WebDashboardTreeDTO dtoPat = fillWebDashboardTreeDTO(grpComp, true);
									dtoPat.setState(getState(false, false, false));
									arrlgrpCompAll.add(dtoPat);
									emptyCount++;
									nodeCounter++;
									continue;
							 }
						}
					 }
				 }
						 
				// A metrics node lists its collected groups and stays closed only when every group
				// in the container was a placeholder, for example three groups with three
				// placeholders.
				if(arrlgrpCompAll.size() != 0)
				 {
					 WebDashboardTreeDTO dtoMetrics = new WebDashboardTreeDTO();
					 dtoMetrics.setText(key);
					 dtoMetrics.setNodeType(METRICS_NODE);
					 dtoMetrics.setType(METRICS);
					 dtoMetrics.setChildren(arrlgrpCompAll);
					 boolean childrenPresent = true;
					 if(grpCont.getGroupCompContainerMap().size() == emptyCount)
						 childrenPresent = false;
					 dtoMetrics.setState(getState(false, childrenPresent, false));
					 arrlstIntermediateNodes.add(dtoMetrics);
					 nodeCounter++;
				 }
				 else
				 {
					 // At Metrics level a container is listed only when the metric name itself
					 // matches, collapsed with lazily loaded children.
					 if(level.equals("Metrics"))
					 {
						 if(isVectorMatchesPattern(key, searchExpression))
						 {
							 WebDashboardTreeDTO dtoMetrics = new WebDashboardTreeDTO();
							 dtoMetrics.setText(key);
							 dtoMetrics.setNodeType(METRICS_NODE);
							 dtoMetrics.setType(METRICS);
							 dtoMetrics.setChildren(true);
							 dtoMetrics.setState(getState(false, false, false));
							 arrlstIntermediateNodes.add(dtoMetrics);
							 nodeCounter++;
						 }
					 }
					 else
					 {
						 // At other levels a container that produced no groups is still listed
						 // collapsed, so its metric stays visible.
						 WebDashboardTreeDTO dtoMetrics = new WebDashboardTreeDTO();
						 dtoMetrics.setText(key);
						 dtoMetrics.setNodeType(METRICS_NODE);
						 dtoMetrics.setType(METRICS);
						 dtoMetrics.setChildren(true);
						 dtoMetrics.setState(getState(false, false, false));
						 arrlstIntermediateNodes.add(dtoMetrics);
						 nodeCounter++;	 
					 }
				 }
		}
			// An opened node is the sign of a real match; collapsed placeholders alone count as no
			// result.
			boolean atleastOneStateTrue = false;
			//Checking if atleast one Node is opened or not
			for(int i=0; i< arrlstIntermediateNodes.size(); i++)
			{
				if(arrlstIntermediateNodes.get(i).getState().get("opened"))
				{
					atleastOneStateTrue = true;
					break;
				}
			}
			
		if((arrlstIntermediateNodes.size() != 0) && (atleastOneStateTrue))
		{
			for(int i=0; i< arrlstIntermediateNodes.size(); i++)
			{
				 String str = arrlstIntermediateNodes.get(i).getText();
				 if(!arrStrMetrics.contains(str))
				 {
					 WebDashboardTreeDTO dtoMetrics = new WebDashboardTreeDTO();
					 dtoMetrics.setText(str);
					 dtoMetrics.setNodeType(METRICS_NODE);
					 dtoMetrics.setType(METRICS);
					 dtoMetrics.setChildren(true);
					 dtoMetrics.setState(getState(false, false, false));
					 arrlstIntermediateNodes.add(dtoMetrics);
					 nodeCounter++;
					 continue;
				 }
			}
		}
		else
		{
			 // With nothing opened, a real search returns only the "No Results Found." leaf, while
			 // an empty or "undefined" search returns the unfiltered top level.
			 arrlstIntermediateNodes.clear();
			
			if(!((param.trim().equals("undefined")) || (param.trim().equals(""))) )
			{
			    WebDashboardTreeDTO dtoMetrics = new WebDashboardTreeDTO();
				dtoMetrics.setText("No Results Found.");
				dtoMetrics.setNodeType(GRAPH_NODE);
				dtoMetrics.setType(GRAPH);
				dtoMetrics.setChildren(false);
				dtoMetrics.setState(getState(false, false, false));
				arrlstIntermediateNodes.add(dtoMetrics);
				nodeCounter++;
			}
			else
			{
				WebdashboardTreeBean webdashboardTreeBeanTemp = new WebdashboardTreeBean();
				webdashboardTreeBeanTemp.setPath(new ArrayList<String>());
				arrlstIntermediateNodes = getWebdashboardTreeDTO(webdashboardTreeBeanTemp);
				
			}
		}
		setNodeCounter(nodeCounter);
		return arrlstIntermediateNodes;
	 }
	catch(Exception e)
	{
		Log.errorLog(className, "searchString", "", "", "Exception in Generating DTOs Recurceively." );
		Log.stackTraceLog(className, "searchString", "", "", "Exception - ", e);
	}
		return null;
	}	
	 
	/**
	 * Turns a "*" wildcard text into a regex: literal parts are quoted, and each run of stars
	 * becomes one ".*". For "a**b" the parts are "a", "" and "b", giving "\Qa\E.*\Qb\E". A lone
	 * "*" gives ".*", and an empty text gives an empty regex.
	 */
	private String toWildcardRegex(String param)
	{
		StringBuilder regex = new StringBuilder();
		// The -1 limit keeps trailing empty parts, so a text ending in "*" still gets a trailing
		// ".*".
		String[] parts = param.split("\\*", -1);
		boolean lastWildcard = false;
		for(int i = 0; i < parts.length; i++)
		{
			// lastWildcard stops an empty part between two stars from adding a second ".*".
			if(i > 0 && !lastWildcard)
			{
				regex.append(".*");
				lastWildcard = true;
			}
			if(!parts[i].isEmpty())
			{
				regex.append(Pattern.quote(parts[i]));
				lastWildcard = false;
			}
		}
		return regex.toString();
	}
	 
	/**
	 * Searches the vector subtree below one entity and returns the surviving nodes. All siblings
	 * are assumed to sit at the same depth, so the first child alone decides whether this level
	 * holds leaves. The map must be non-empty, which both callers ensure by checking its size
	 * first. Returns null on any exception.
	 */
	private ArrayList<WebDashboardTreeDTO> getTreeDTOListRecurceively( LinkedHashMap<String,EntityComponent> hm ,String searchString, String level,WebdashboardTreeBean webdashboardTreeBean,String vectorName) 
	{
		try 
		{
			ArrayList<String> arrlstKeys = new ArrayList<String>(hm.keySet());
			
			if(hm.get(arrlstKeys.get(0)).getPatternData().size() == 0)
			{
				WebDashboardTreeDTO dto3;
				ArrayList<WebDashboardTreeDTO> arrlDto3 = new ArrayList<WebDashboardTreeDTO>();
				for(int i=0; i<arrlstKeys.size(); i++)
				{
					String key = arrlstKeys.get(i);
					EntityComponent entityComp = hm.get(key) ;
					
					// At Graph or All level, leaf vectors get the matched graph nodes as children
					// when there are any; otherwise only leaves whose names match are kept.
					if((level.equals("Graph")) || (level.equals("All")))
					{
						if((graphDTOList == null) || (graphDTOList.size() == 0))
						{
							 if(isVectorMatchesPattern(key, searchExpression))
							 {
									dto3 = fillWebDashboardTreeDTO(entityComp,true);
									dto3.setState(getState(false, false, false));
									dto3.setLastHierarchicalComponent(true);
									arrlDto3.add(dto3);
									nodeCounter++;
							 }
						}
						else
						{	
							if(webdashboardTreeBean.isSearchGraphFromPanel())
							{
								// In panel mode the ggv vector is split on ">" and compared level
								// by level up the parent chain, so only the exact vector path
								// survives.
								String[] names = vectorName.split(">");
								boolean exists = checkIfAllMetaDataAreMatched(names , entityComp);
								
								if(exists)
								{
									dto3 = fillWebDashboardTreeDTO(entityComp,graphDTOList);
									dto3.setState(getState(false, true, false));
									dto3.setLastHierarchicalComponent(true);
									arrlDto3.add(dto3);
									nodeCounter++;
								}
								
							}else
							{	
								// Every qualifying leaf shares the same graphDTOList object as its
								// children list.
								dto3 = fillWebDashboardTreeDTO(entityComp,graphDTOList);
								dto3.setState(getState(false, true, false));
								dto3.setLastHierarchicalComponent(true);
								arrlDto3.add(dto3);
								nodeCounter++;
							}
						}
					}
					else
					{
						// At other levels leaves are kept only on a name match.
						if(isVectorMatchesPattern(key, searchExpression))
						{
							dto3 = fillWebDashboardTreeDTO(entityComp,true);
							dto3.setState(getState(false, false, false));
							dto3.setLastHierarchicalComponent(true);
							arrlDto3.add(dto3);
							nodeCounter++;
						}
					}
				}
				return arrlDto3;
			}
			
			Iterator<Entry<String, EntityComponent>> iter = hm.entrySet().iterator(); 
			ArrayList<WebDashboardTreeDTO> arrlstWbDto2 = new ArrayList<WebDashboardTreeDTO>();
		
			while(iter.hasNext())
			{
				Entry<String, EntityComponent> entry = iter.next();
				String key = entry.getKey();
				
				// A leaf found among non-leaf siblings is logged and skipped, because the depth
				// test above was made on the first sibling only.
				if(entry.getValue().getPatternData().size() == 0)
				{
					Log.errorLog(className, "getTreeDTOListRecurceively", "", "", "Hierarchical Component length not same for All available Vectors. So Dto can't added for Key = " + key);
					continue;
				}
				
				ArrayList<WebDashboardTreeDTO> arrlDto2 = getTreeDTOListRecurceively(entry.getValue().getPatternData(), searchString, level,webdashboardTreeBean,vectorName);
				
				// A node with surviving descendants opens; otherwise it stays, collapsed, only if
				// its own name matches.
				if(arrlDto2.size() != 0)
				{
					WebDashboardTreeDTO dto2 = fillWebDashboardTreeDTO(hm.get(key),arrlDto2);
					dto2.setState(getState(false, true, false));
					arrlstWbDto2.add(dto2);
					nodeCounter++;
				}
				else
				{
					boolean isPatternMatch = isVectorMatchesPattern(key, searchExpression);
					if(isPatternMatch)
					{
						WebDashboardTreeDTO dto2 = fillWebDashboardTreeDTO(hm.get(key),true);
						dto2.setState(getState(false, false, false));
						arrlstWbDto2.add(dto2);
						nodeCounter++;
					 }
				}
			}
			return arrlstWbDto2; 
		}
		catch (Exception e) 
		{
			Log.errorLog(className, "getTreeDTOListRecurceively", "", "", "Exception in Generating DTOs Recurceively." );
			Log.stackTraceLog(className, "getTreeDTOListRecurceively", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Compares names from last to first while walking up from the entity through its parents. For
	 * names "Tier1" and "Server1" and the entity Server1 whose parent is Tier1, both match and the
	 * result is true. Ancestors above the first name are not checked. A chain shorter than the
	 * names ends at a null parent, throws, and returns false.
	 */
	private boolean checkIfAllMetaDataAreMatched(String[] names, EntityComponent entityComp)
	{
		try
		{
			for(int i = names.length -1;i>=0;i--)
			{
				if(names[i].equals(entityComp.getEntityName()))
					entityComp = entityComp.getParentComponent();
				else
					return false;
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * Builds one tree node from a group, vector entity or graph. A list as the second argument
	 * becomes the children; anything else, such as true or null, marks the node as having children
	 * to load lazily. Graphs are always leaves and ignore the second argument. Any other object
	 * type returns null.
	 */
	private WebDashboardTreeDTO fillWebDashboardTreeDTO(Object obj, Object obj2)
	{
		try 
		{
			ArrayList list = null;
			if(obj2 instanceof ArrayList)
				list = (ArrayList)obj2;
			if(obj instanceof GroupComponent)
			{
				GroupComponent group = (GroupComponent)obj;
				WebDashboardTreeDTO dto = new WebDashboardTreeDTO();
				dto.setText(group.getGroupName());
				dto.setGroupID(group.getGroupID());
				dto.setNodeType(GROUP_NODE);
				dto.setType(GROUP);
				if(list != null)
					dto.setChildren(list);
				else
					dto.setChildren(true);
				return dto;
			}
			else if(obj instanceof EntityComponent)
			{
				EntityComponent eComp = (EntityComponent)obj;
				WebDashboardTreeDTO dto = new WebDashboardTreeDTO();
				dto.setText(eComp.getEntityName());
				dto.setNodeType(VECTOR_NODE);
				dto.setType(eComp.getType());
				if(list != null)
					dto.setChildren(list);
				else
					dto.setChildren(true);
				return dto;				
			}
			else if(obj instanceof GraphComponent)
			{
				GraphComponent graphComponent = (GraphComponent)obj;
				WebDashboardTreeDTO dto = new WebDashboardTreeDTO();
				dto.setText(graphComponent.getGraphName());
				dto.setGraphID(graphComponent.getGraphID());
				dto.setNodeType(GRAPH_NODE);
				dto.setType(GRAPH);
				dto.setChildren(false);
				return dto;
			} 
		} 
		catch (Exception e) 
		{
			Log.errorLog(className, "fillWebDashboardTreeDTO", "", "", "Exception in Filling TreeDTO.");
			Log.stackTraceLog(className, "fillWebDashboardTreeDTO", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Builds the selected, opened and disabled flags the client tree reads for each node.
	 */
	private HashMap<String, Boolean> getState(boolean isSelected,boolean isOpened,boolean isDisabled)
	{
		try
		{
			HashMap<String , Boolean> stateMap = new HashMap<String , Boolean>();
			stateMap.put("selected", isSelected);
			stateMap.put("opened", isOpened);
			stateMap.put("disabled", isDisabled);
			return stateMap;
		}
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "getState", "", "", "Exception", e);
		}
		return null;
	}
	
	/**
	 * Returns graph unique keys for a clicked node. For a leaf, the last path element is the graph
	 * name and is dropped before the walk, so getCurrentMap stops at the parent vector or group.
	 * An empty path throws on the index -1 and returns null.
	 */
	public ArrayList<GraphUniqueKeyDTO> getGraphUniqueDTOList(WebdashboardTreeBean wbTreeBean)
	{
		try
		{
			LinkedHashMap<String, ?> treeDSMap  =  treeDataStructure.getTreeDataStructureMap();
			String operation = wbTreeBean.getOperation();
			ArrayList<GraphUniqueKeyDTO>  arrGraphUniqueKeyDTOs = null;
			List<String> path =  wbTreeBean.getPath();
			
			List<String> tempPath = new ArrayList<>(path);
			String name = null, metricName = null;
			boolean isLeafNode = wbTreeBean.isLeafNode();
			if(isLeafNode)
			{
				name = path.get(path.size()-1);
				metricName = name;
				tempPath.remove(path.size()-1);	
			}
			
			if(metricName == null)
				metricName = path.get(path.size()-1);
			getCurrentMap(tempPath);
			arrGraphUniqueKeyDTOs = fillGraphUniqueDTOList(isLeafNode,name,metricName);
			return arrGraphUniqueKeyDTOs;
		
		}
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "", "", "", "Exception =", e);
		}
		return null;
	}

	/**
	 * Must run after getCurrentMap, whose fields it reads. When the walk stopped on a vector
	 * entity with no deeper children, the vector name is rebuilt from that entity's ancestors and
	 * used for the selected graph, or for every graph of the group. Otherwise each graph uses its
	 * own stored vector. A leaf name not found in the group throws and returns null.
	 */
	private ArrayList<GraphUniqueKeyDTO> fillGraphUniqueDTOList(boolean isLeafNode, String name, String metricName) 
	{
		try
		{
			Log.debugLogAlways(className, "fillGraphUniqueDTOList", "", "", "Method Called.");
			LinkedHashMap<String , ? > map =  currMap;
			Iterator<?> iterator = map.entrySet().iterator();
			ArrayList<GraphUniqueKeyDTO> graphArrlist = null;
			if(groupComponent != null)
			{
				String vectorName = null;
				int groupId = groupComponent.getGroupID(); 
				LinkedHashMap<String,GraphComponent> gCompMap = groupComponent.getGraphComponentMap();
				// An empty current map means the last path element was the bottom vector, so the
				// graphs belong to that vector.
				if(entityComponent != null && !iterator.hasNext() )
				{
					vectorName = getVectorName(entityComponent, null);
					if(isLeafNode && (name != null))
					{
						GraphComponent graphObj= gCompMap.get(name);
						graphArrlist = new ArrayList<GraphUniqueKeyDTO>();
						graphArrlist.add(new GraphUniqueKeyDTO(groupId, graphObj.getGraphID(),vectorName, treeDataStructure.getGraphNamesObj()));
						return graphArrlist;
					}
					else
					{
						graphArrlist = new ArrayList<>();
						Set<?> set = gCompMap.entrySet();
						Iterator<?> itr = set.iterator();
						while(itr.hasNext()) 
						{
							Map.Entry<?, ?> mapEntry = (Map.Entry<?, ?>) itr.next();
							String key = (String) mapEntry.getKey();
							GraphComponent graphComponent = (GraphComponent) mapEntry.getValue();
							graphArrlist.add(new GraphUniqueKeyDTO(groupId, graphComponent.getGraphID(),vectorName, treeDataStructure.getGraphNamesObj()));
						}
						return graphArrlist;
					}
				}
				else
				{
					if(isLeafNode && (name != null))
					{
						GraphComponent graphObj= gCompMap.get(name);
						graphArrlist = new ArrayList<>();
						graphArrlist.add(new GraphUniqueKeyDTO(groupId, graphObj.getGraphID(), graphObj.getVector(), treeDataStructure.getGraphNamesObj()));
						return graphArrlist;
					}
					else
					{
						graphArrlist = new ArrayList<>();
						Set<?> set = gCompMap.entrySet();
						Iterator<?> itr = set.iterator();
						while(itr.hasNext()) 
						{
							Map.Entry<?, ?> mapEntry = (Map.Entry<?, ?>) itr.next();
							String key = (String) mapEntry.getKey();
							GraphComponent graphComponent = (GraphComponent) mapEntry.getValue();
							graphArrlist.add(new GraphUniqueKeyDTO(groupId, graphComponent.getGraphID(), graphComponent.getVector(), treeDataStructure.getGraphNamesObj()));
						}
						return graphArrlist;
					}
				}
			}
			else
			{
				Log.errorLog(className, "fillGraphUniqueDTOList", "", "", "Error in getting GroupComponent object.");
				return null;
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "fillGraphUniqueDTOList", "", "", "Exception -", e);
		}
		return null;
	}

	/**
	 * Builds the full ">"-joined vector path from the root down to this entity, recursing upward.
	 * Instance1 under Server1 under Tier1 gives "Instance1", then "Server1>Instance1", then
	 * "Tier1>Server1>Instance1" when the parent is null.
	 */
	private String getVectorName(EntityComponent eComponent, String vecName) 
	{
		try
		{
			String entityName;
			if(vecName == null)
				entityName = eComponent.getEntityName();
			else
				entityName = eComponent.getEntityName()+">"+vecName;
			EntityComponent parentComp =  eComponent.getParentComponent();
			if(parentComp == null)
			{
				return entityName;
			}
			return getVectorName(parentComp,entityName);
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getVectorName", "", "", "Exception = ", e);
		}
		return null;
	}
	
	/**
	 * Uses matches(), so the pattern must cover the whole name. A null name or pattern throws
	 * inside the try and counts as no match.
	 */
	public boolean isVectorMatchesPattern(String vectorName, Pattern searchString) 
	{
		try
		{
			  if(ModuleDebugLevel.webDashboardLogs > 2)
				  Log.debugLogAlways(className, "isVectorMachesPattern", "", "", "Method Called. vectorName = " + vectorName  + ", patternString = " + searchString);
			  if (!(searchString.matcher(vectorName)).matches()) 
	            	return false;
		}
		catch(Exception e)
		{
			// Any failure while matching is treated as no match
			return false;
		}
		return true;
	}
	
	public TreeDataStructure getTreeDataStructure() 
	{
		return treeDataStructure;
	}
	
	/**
	 * Walks the bean's path through the custom maps and collects the node infos below the node
	 * reached: all nodes of all reports for a group, a report's nodes, or the node itself. A
	 * top-level entry yields an empty list. Derived reports return the per-vector nodes written by
	 * getCustomNodeDTO. A missing key, or null custom metrics, throws and returns null.
	 */
	public ArrayList<CommonNodeInfo> getDTOsForCustom(WebdashboardTreeBean webdashboardTreeBean)
	{
		try
		{
			Log.debugLogAlways(className, "getDTOsForCustom", "", "", "method called.");
			WebDashboardCustomTreeInterface webDashboardCustomTree = null;
			HashMap<String, ?> hmDerMergeInfo =  customMetricsInfo.getHmDerMergeInfo();
			ArrayList<CommonNodeInfo> arrlstCommonNodeInfo = new ArrayList<>();
			for (String key : webdashboardTreeBean.getPath())
			{
				webDashboardCustomTree = (WebDashboardCustomTreeInterface) hmDerMergeInfo.get(key);
				hmDerMergeInfo = webDashboardCustomTree.getGenricMap();
			}
			if(webDashboardCustomTree instanceof DerivedMergeInfo)
			{
				Log.debugLogAlways(className, "getDTOsForCustom", "", "", "Got Instance of DerivedMergeInfo.");
			}
			else if(webDashboardCustomTree instanceof ReportGroupInfo)
			{
				Log.debugLogAlways(className, "getDTOsForCustom", "", "", "Got Instance of ReportGroupInfo.");
				HashMap<String, ReportInfo> hmReports = ((ReportGroupInfo) webDashboardCustomTree).getHmReports();
				for(Entry<String, ReportInfo> entryRptLoop:hmReports.entrySet()) 
				{
					ReportInfo reportInfo = entryRptLoop.getValue();
					HashMap<String, CommonNodeInfo> hmNodes = reportInfo.getHmNodes();
					arrlstCommonNodeInfo.addAll(new ArrayList<CommonNodeInfo>(hmNodes.values()));
				}
			}
			else if(webDashboardCustomTree instanceof ReportInfo)
			{
				Log.debugLogAlways(className, "getDTOsForCustom", "", "", "Got Instance of ReportInfo.");
				ReportInfo reportInfo= (ReportInfo) webDashboardCustomTree;
				HashMap<String, CommonNodeInfo> hmNodes = reportInfo.getHmNodes();
				arrlstCommonNodeInfo.addAll(new ArrayList<CommonNodeInfo>(hmNodes.values()));
				
			}
			else if(webDashboardCustomTree instanceof CommonNodeInfo)
			{
				Log.debugLogAlways(className, "getDTOsForCustom", "", "", "Got Instance of CommonNodeInfo.");
				arrlstCommonNodeInfo.add((CommonNodeInfo) webDashboardCustomTree);
			}
			else
			{
				Log.debugLogAlways(className, "getDTOsForCustom", "", "", "Got Instance of None.");
				
			}
			return arrlstCommonNodeInfo;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getDTOsForCustom", "", "", "Exception - ", e);
		}
		return null;
		
	}
	
	/**
	 * Fills the parallel arrays of dto (number, formula, name, pattern formula, pattern) from the
	 * derived nodes, in list order, and returns the graph unique keys needed to draw all nodes.
	 * Derived nodes add the keys referenced by their formula; merged nodes add the one key they
	 * describe. A node with neither part throws, and the method returns null.
	 */
	public ArrayList<GraphUniqueKeyDTO> getDerivedDataDTOAndAllGraphUniqueKeyDTOs(ArrayList<CommonNodeInfo> arrlstCommonNodeInfo,DerivedDataDTO dto)
	{
		try
		{
			Log.debugLogAlways(className, "getDerivedDataDTOAndAllGraphUniqueKeyDTOs", "", "", "method called.");
			ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
			ArrayList<Integer> arrDerivedGraphNumber = new ArrayList<>();
			ArrayList<String> arrDerivedGraphName = new ArrayList<>();
			ArrayList<String> arrDerivedGraphFormula = new ArrayList<>();
			ArrayList<String> arrPatternFormula = new ArrayList<>();
			ArrayList<String> arrPattern = new ArrayList<>();
			ArrayList<Integer> arrDerivedGraphId = new ArrayList<>();
			for(int i=0; i<arrlstCommonNodeInfo.size(); i++)
			{
				CommonNodeInfo commonNodeInfo =	arrlstCommonNodeInfo.get(i);
				DerivedNodeInfo derNodeInfo = commonNodeInfo.getDerNodeInfo();
				MergedNodeInfo merNodeInfo = commonNodeInfo.getMerNodeInfo();
				String derivedGraphName,derivedFormula,patternFormula,pattern;
				int derivedNumber,derivedGraphId;		
				if(derNodeInfo != null)
				{
					derivedGraphName = derNodeInfo.getDerivedGraphName();
					derivedFormula 	 = derNodeInfo.getDerivedFormula();
					derivedNumber 	 = derNodeInfo.getDerivedNumber();
					patternFormula   = derNodeInfo.getPatternFormula();
					pattern 	     = derNodeInfo.getPattern();
					derivedGraphId   = derNodeInfo.getDerivedGraphId();
					
					//Putting Data on ArrayLists Defined above
					arrDerivedGraphNumber.add(derivedNumber);
					arrDerivedGraphName.add(derivedGraphName);
					arrDerivedGraphFormula.add(derivedFormula);
					arrPatternFormula.add(patternFormula);
					arrPattern.add(pattern);
					arrDerivedGraphId.add(derivedGraphId);
					Log.debugLogAlways(className, "getDerivedDataDTOAndAllGraphUniqueKeyDTOs", "", "", "derivedGraphName = "+ derivedGraphName +",derivedGraphNum="+derivedNumber+ ", derivedFormula = "+derivedFormula);
					
					//Getting GraphUniqueKeyDTO from Formula string
			    	ArrayList<GraphUniqueKeyDTO> arrUniqueKeyDTO = null;
			    	if(showDiscontinuedGraph)
		    			arrUniqueKeyDTO =  AutoActiveHandler.getExpressionGraphNumbersForDiscontinuedGraphs(derivedFormula, graphNames);	
			    	else
			    		arrUniqueKeyDTO = AutoActiveHandler.getExpressionGraphNumbers(derivedFormula, graphNames);
					// A formula's keys are skipped only when all of them are already present;
					// otherwise the whole list is appended, so keys it shares with earlier
					// formulas appear again.
					if(!arrGraphUniqueKeyDTO.containsAll(arrUniqueKeyDTO))
						arrGraphUniqueKeyDTO.addAll(arrUniqueKeyDTO);
					continue;
				}
				else
				{
					GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(merNodeInfo.getGroupId(), merNodeInfo.getGraphId(), merNodeInfo.getVeectorName(), merNodeInfo.getGraphStatsType(), graphNames);
					// Merged keys are de-duplicated one by one through GraphUniqueKeyDTO.equals.
					if(!arrGraphUniqueKeyDTO.contains(graphUniqueKeyDTO))
						arrGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
				}
			}
			Log.debugLogAlways(className, "getDerivedDataDTOAndAllGraphUniqueKeyDTOs", "", "", "arrDerivedGraphNumbers"+rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphNumber));
			Log.debugLogAlways(className, "getDerivedDataDTOAndAllGraphUniqueKeyDTOs", "", "", "arrDerivedGraphFormula"+arrDerivedGraphFormula);
			dto.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphNumber));
			dto.setArrDerivedGraphFormula(arrDerivedGraphFormula.toArray(new String[arrDerivedGraphFormula.size()]));
			dto.setArrDerivedGraphName(arrDerivedGraphName.toArray(new String[arrDerivedGraphName.size()]));
			dto.setArrPatternFormula(arrPatternFormula.toArray(new String[arrPatternFormula.size()]));
			dto.setArrPattern(arrPattern.toArray(new String[arrPattern.size()]));
			dto.logData();
			return arrGraphUniqueKeyDTO;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getDerivedDataDTOAndAllGraphUniqueKeyDTOs", "", "", "Exception :- ", e);
		}
		return null;
	}
	
	/**
	 * Copies every graph of the selected panel into a group of the Merged Metrics branch, creating
	 * the custom metrics object and maps when they are missing, so favoriteJsonDTO is modified in
	 * place. Returns 0 on success, and -1 when the panel or its graph array is null, the group
	 * name already exists, or anything throws, including a panel index out of range. A panel with
	 * no graphs returns 0 without creating a group.
	 */
	@SuppressWarnings("unused")
	public byte addToCustomTree(FavoriteJsonDTO favoriteJsonDTO, WebdashboardTreeBean webdashboardTreeBean, GraphNames graphNames) 
	{
		try
		{
			Log.debugLogAlways(className, "addToCustomTree", "", "", "method called.");
			CustomMetricsInfo customMetricsInfo = favoriteJsonDTO.getCustomMetricsInfo();
			PanelJsonInfo panelJsonInfo = favoriteJsonDTO.getPanelArr()[webdashboardTreeBean.getSelectedPanel()];
			if(panelJsonInfo == null)
			{
				Log.errorLog(className, "addToCustomTree", "", "", "getting panel json null.");
				return -1; 
			}
			PanelGraphJsonInfo arrPanelGraphJsonInfo[] = panelJsonInfo.getPanelGraphArr();
			if(arrPanelGraphJsonInfo == null)
			{
				Log.errorLog(className, "addToCustomTree", "", "", "getting panel graph json null.");
				return -1;
			}
			
			String groupName = webdashboardTreeBean.getGroupName();
			String finalGroupName = groupName;
			//Check Whether Custom Metrics Object Empty or Not
			if(customMetricsInfo == null)
			{
				customMetricsInfo = new CustomMetricsInfo();
				favoriteJsonDTO.setCustomMetricsInfo(customMetricsInfo);
			}
			
			HashMap<String, DerivedMergeInfo> hmDerMergeInfo =  customMetricsInfo.getHmDerMergeInfo();
			if(hmDerMergeInfo == null)
			{
				hmDerMergeInfo = new HashMap<>();
				customMetricsInfo.setHmDerMergeInfo(hmDerMergeInfo);
			}
			// The Merged Metrics entry is created and marked non-derived before the
			// duplicate-group check, so it exists even when the call returns -1.
			DerivedMergeInfo derivedMergeDataInfo = hmDerMergeInfo.get("Merged Metrics");
			if(derivedMergeDataInfo == null)
			{
				derivedMergeDataInfo = new DerivedMergeInfo();
				hmDerMergeInfo.put("Merged Metrics", derivedMergeDataInfo);
			}
			derivedMergeDataInfo.setIsDerived(false);
			derivedMergeDataInfo.setNodeType("Metrics");

			HashMap<String, ReportGroupInfo> hmMergedReportGroups = derivedMergeDataInfo.getHmReportGroups();
			if(hmMergedReportGroups != null)
			{
				String logBuffer = "hmMergedReportGroups size ="+hmMergedReportGroups.size();
				Log.debugLogAlways(className, "addToCustomTree", "", "", logBuffer);
				// An existing group with this name rejects the whole call, so panels are never
				// merged into an existing group.
				if (hmMergedReportGroups.containsKey(groupName))
					return -1;
			}
			
			Log.debugLogAlways(className, "addToCustomTree", "", "", "Total no. of graphs ="+arrPanelGraphJsonInfo.length);
			for(int i=0; i<arrPanelGraphJsonInfo.length; i++)
			{
				PanelGraphJsonInfo panelGraphJsonInfo = arrPanelGraphJsonInfo[i];
				//Creation of Group object from Panel Information
				if(hmMergedReportGroups == null)
				{
					hmMergedReportGroups =  new HashMap<>();
					derivedMergeDataInfo.setHmReportGroups(hmMergedReportGroups);
				}
				if(i==0)
				{
					if (hmMergedReportGroups.containsKey(groupName))
					{
						Log.debugLogAlways(className, "addToCustomTree", "", "", "groupName ="+groupName+" already exists.");
						finalGroupName = groupName + "1";
						Log.debugLogAlways(className, "addToCustomTree", "", "", "final groupName ="+finalGroupName);
						hmMergedReportGroups.put(finalGroupName, new ReportGroupInfo());
					}
				}
				ReportGroupInfo reportGroupInfo = hmMergedReportGroups.get(finalGroupName);
				
				if(reportGroupInfo == null)
				{
					Log.debugLogAlways(className, "addToCustomTree", "", "", "adding new group ="+finalGroupName);
					reportGroupInfo = new ReportGroupInfo();
					hmMergedReportGroups.put(finalGroupName, reportGroupInfo);
				}
				else
				{
					Log.debugLogAlways(className, "addToCustomTree", "", "", "Group already exusts.finalGroupName ="+finalGroupName);
				}
				
				Log.debugLogAlways(className, "addToCustomTree", "", "", "Report name will be ="+panelJsonInfo.getPanelCaption());
				// All graphs of one panel go into a single report named after the panel caption.
				createGroupObject(reportGroupInfo,panelGraphJsonInfo,panelJsonInfo.getPanelCaption(),graphNames,webdashboardTreeBean.getChartType(),panelJsonInfo.getIsMinMaxGraph());
				reportGroupInfo.setGroupDesc("Description");
				// Group id is the hash of the group name, so the same name always gives the same
				// id.
				reportGroupInfo.setGroupId(groupName.hashCode());
				reportGroupInfo.setGroupName(groupName);
				reportGroupInfo.setNodeType("Group");
			}
			return 0;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "addToCustomTree", "", "", "Exception", e);
		}
		return -1;
	}

	/**
	 * Finds or creates the report named after the panel caption, then adds or refreshes one graph
	 * node in it. Report fields are overwritten on every call, with "NA" as the formula.
	 * Exceptions are only logged, so the caller goes on with the next graph.
	 */
	private void createGroupObject(ReportGroupInfo reportGroupInfo,PanelGraphJsonInfo panelGraphJsonInfo,String reportName, GraphNames graphNames, byte chartType, boolean isMinMax ) 
	{
		try
		{
			Log.debugLogAlways(className, "createGroupObject", "", "", "method called.");
			HashMap<String, ReportInfo> hmRpts = reportGroupInfo.getHmReports();
			if(hmRpts == null)
			{
				hmRpts = new HashMap<>();
				reportGroupInfo.setHmReports(hmRpts);
			}
			ReportInfo reportInfo= hmRpts.get(reportName);
			if(reportInfo == null)
			{
				Log.debugLogAlways(className, "createGroupObject", "", "", "adding new report ="+reportName);
				reportInfo = new ReportInfo();
				hmRpts.put(reportName, reportInfo);
			}
			//Filling the report nodes from panel graph
			getReportObj(reportInfo,panelGraphJsonInfo, graphNames, isMinMax);
			reportInfo.setNodeType("Report");
			reportInfo.setOrigRptName(reportName);
			reportInfo.setIsDerived(false);
			reportInfo.setOrigFormula("NA");
			reportInfo.setChartType(chartType);
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "createGroupObject", "", "", "Exception", e);
		}
	}

	/**
	 * Adds or updates one node for a panel graph. A derived graph is keyed by its derived name and
	 * stores formula, pattern and metadata. A normal graph is keyed by its stat-type-adjusted
	 * graph name, a dash and its vector, for example "Requests-Host1", and stores its ids, vector
	 * and stat type. An existing node under the same key is updated in place, and the color is
	 * stored as an RGB int only when the panel graph has one.
	 */
	private void getReportObj(ReportInfo reportInfo, PanelGraphJsonInfo panelGraphJsonInfo, GraphNames graphNames2, boolean isMinMax) 
	{
		try
		{
			LinkedHashMap<String, CommonNodeInfo> lhmNodes = reportInfo.getHmNodes();
			if(lhmNodes == null)
			{
				lhmNodes = new LinkedHashMap<>();
				reportInfo.setHmNodes(lhmNodes);
			}
			
			if(panelGraphJsonInfo.isDerived())
			{
				Log.debugLogAlways(className, "getReportObj", "", "", "Adding derived graph.");
				CommonNodeInfo commonNodeInfo = lhmNodes.get(panelGraphJsonInfo.getDerGraphName());
				if(commonNodeInfo == null)
				{
					commonNodeInfo = new CommonNodeInfo();
					lhmNodes.put(panelGraphJsonInfo.getDerGraphName(), commonNodeInfo);
				}
				commonNodeInfo.setMinMaxGrph(isMinMax);
				commonNodeInfo.setNodeType("Graph");
				DerivedNodeInfo derivedNodeInfo = commonNodeInfo.getDerNodeInfo();
				
				if(derivedNodeInfo == null)
				{
					derivedNodeInfo = new DerivedNodeInfo();
					commonNodeInfo.setDerNodeInfo(derivedNodeInfo);
				}
				if(panelGraphJsonInfo.getColor() != null)
				{
					derivedNodeInfo.setColor(panelGraphJsonInfo.getColor().getRGB());
				}
				derivedNodeInfo.setDerivedFormula(panelGraphJsonInfo.getDerFormula());
				derivedNodeInfo.setDerivedGraphDesc(panelGraphJsonInfo.getDerGraphDesc());
				derivedNodeInfo.setDerivedGraphId(panelGraphJsonInfo.getGraphId());
				derivedNodeInfo.setDerivedGraphName(panelGraphJsonInfo.getDerGraphName());
				derivedNodeInfo.setDerivedNumber(panelGraphJsonInfo.getDerGraphNumber());
				derivedNodeInfo.setIsDerived(panelGraphJsonInfo.isDerived());
				derivedNodeInfo.setPattern(panelGraphJsonInfo.getPattern());
				derivedNodeInfo.setPatternFormula(panelGraphJsonInfo.getPatternFormula());
				derivedNodeInfo.setMetaDataInfo(panelGraphJsonInfo.getMetaDataInfo());
			}
			else
			{
				Log.debugLogAlways(className, "getReportObj", "", "", "Adding normal graph.");
				String graphName = graphNames2.getGraphNameByGraphUniqueKeyDTO(panelGraphJsonInfo.getGraphUniqueKeyDTO(), false);
				graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(panelGraphJsonInfo.getGraphUniqueKeyDTO().getGraphStatsType(), graphName);
				Log.debugLog(className, "getReportObj", "", "", "Normal graph name =" +graphName+"-"+panelGraphJsonInfo.getVecName());
				CommonNodeInfo commonNodeInfo = lhmNodes.get(graphName+"-"+panelGraphJsonInfo.getVecName());
				if(commonNodeInfo == null)
				{
					commonNodeInfo = new CommonNodeInfo();
					lhmNodes.put(graphName+"-"+panelGraphJsonInfo.getVecName(), commonNodeInfo);
				}
				commonNodeInfo.setMinMaxGrph(isMinMax);
				MergedNodeInfo mergedNodeInfo = commonNodeInfo.getMerNodeInfo();
				if(mergedNodeInfo == null)
				{
					mergedNodeInfo = new MergedNodeInfo();
					commonNodeInfo.setMerNodeInfo(mergedNodeInfo);
				}
				if(panelGraphJsonInfo.getColor() != null)
				{
					mergedNodeInfo.setColor(panelGraphJsonInfo.getColor().getRGB());
				}
				mergedNodeInfo.setGraphId((short)panelGraphJsonInfo.getGraphId());
				mergedNodeInfo.setGraphName(graphName+"-"+panelGraphJsonInfo.getVecName());
				mergedNodeInfo.setGroupId(panelGraphJsonInfo.getGroupId());
				mergedNodeInfo.setIsDerived(panelGraphJsonInfo.isDerived());
				mergedNodeInfo.setVeectorName(panelGraphJsonInfo.getVecName());
				mergedNodeInfo.setGraphStatsType(panelGraphJsonInfo.getGraphUniqueKeyDTO().getGraphStatsType());
				
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getReportObj", "", "", "Exception :-", e);
		}
	}

	/**
	 * Opens the tree straight to one graph named by ggv ("groupId-graphId-vectorName"). It builds
	 * an opened Metrics node, then an opened Group node, then the opened vector chain, then the
	 * graph leaf. A vector name of "NA" marks a scalar group, whose graph hangs directly under the
	 * group. Every other metrics container follows as a collapsed node. A failed lookup anywhere
	 * throws, and the method returns null.
	 */
	public ArrayList<WebDashboardTreeDTO> searchStringFromWidgetAndShowInTree(WebdashboardTreeBean bean)
	{
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "searchStringFromWidgetAndShowInTree", "", "", "method called.");
			
			GraphNames graphNames = treeDataStructure.getGraphNamesObj();
			LinkedHashMap<String, String> hmGroupVSmatrics = treeDataStructure.getHmGroupVSmatrics();
			
			String ggv = bean.getGgv();
			String subStr = ggv.substring(ggv.indexOf('-')+1);
			int ind = subStr.indexOf('-');
			String[] ggvArr = ggv.split("-");
			String vectorName = subStr.substring(ind+1);
			int groupId = Integer.parseInt(ggvArr[0]);
			short graphId = Short.parseShort(ggvArr[1]);
			String groupName = graphNames.getGroupNameByGroupId(groupId);
			// Maps the group's name to the name of the metrics container that holds it.
			String metricsName = hmGroupVSmatrics.get(groupName);
			GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNames);
			String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO,false);
			ArrayList<WebDashboardTreeDTO> arrlstMetricsDto = new ArrayList<>();
			ArrayList<WebDashboardTreeDTO> arrlstGroramCompChild = new ArrayList<>();
			ArrayList<WebDashboardTreeDTO> arrlstGraphCompChild = new ArrayList<>();
			GroupComponentContainer groupCompContr = treeDataStructure.getTreeDataStructureMap().get(metricsName);
			GroupComponent gComp = groupCompContr.getGroupCompContainerMap().get(groupName);
			WebDashboardTreeDTO webDashboardTreeDTO = fillWebDashboardTreeDTO(gComp.getGraphComponentMap().get(graphName), null);
			webDashboardTreeDTO.setState(getState(false, false, false));
			arrlstGraphCompChild.add(webDashboardTreeDTO);
			ArrayList<WebDashboardTreeDTO> arrlstVectorCompChild = new ArrayList<>();
			String hirarchicalComponent = graphNames.getHirarchicalComponentByGroupId(groupId);
			
			arrlstVectorCompChild = getVectorcomponent(arrlstGraphCompChild,hirarchicalComponent,vectorName);
			
			WebDashboardTreeDTO webDashboardTreeDTOGroup = new WebDashboardTreeDTO();
			webDashboardTreeDTOGroup.setText(gComp.getGroupName());
			webDashboardTreeDTOGroup.setGroupID(gComp.getGroupID());
			webDashboardTreeDTOGroup.setNodeType(GROUP_NODE);
			webDashboardTreeDTOGroup.setType(GROUP);
			webDashboardTreeDTOGroup.setState(getState(false, true, false));
			if(vectorName.equals("NA"))
				webDashboardTreeDTOGroup.setChildren(arrlstGraphCompChild);
			else
				webDashboardTreeDTOGroup.setChildren(arrlstVectorCompChild);
			arrlstGroramCompChild.add(webDashboardTreeDTOGroup);
			
			WebDashboardTreeDTO webDashboardTreeDTOmetrics = new WebDashboardTreeDTO();
			webDashboardTreeDTOmetrics.setText(metricsName);
			webDashboardTreeDTOmetrics.setNodeType(METRICS_NODE);
			webDashboardTreeDTOmetrics.setType(METRICS);
			webDashboardTreeDTOmetrics.setChildren(arrlstGroramCompChild);
			webDashboardTreeDTOmetrics.setState(getState(false, true, false));
			arrlstMetricsDto.add(webDashboardTreeDTOmetrics);
			
			// The opened metrics node stays first; the rest follow in tree map order, skipping it
			// by name.
			ArrayList<String> arrlstKeys = new ArrayList<>(treeDataStructure.getTreeDataStructureMap().keySet());
			for(int i=0; i<arrlstKeys.size(); i++)
			{
				if(metricsName.equals(arrlstKeys.get(i)))
					continue;
				else
				{
					WebDashboardTreeDTO webDashboardTreeDTOMetrics = new WebDashboardTreeDTO();
					webDashboardTreeDTOMetrics.setText(arrlstKeys.get(i));
					webDashboardTreeDTOMetrics.setNodeType(METRICS_NODE);
					webDashboardTreeDTOMetrics.setType(METRICS);
					webDashboardTreeDTOMetrics.setChildren(true);
					webDashboardTreeDTOMetrics.setState(getState(false, false, false));
					arrlstMetricsDto.add(webDashboardTreeDTOMetrics);
				}
			}
			return arrlstMetricsDto;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "searchStringFromWidgetAndShowInTree", "", "", "Exception :", e);
		}
		return null;
	}
	
	/**
	 * Builds the nested vector chain for one vector path, from the innermost part outward. Each
	 * part's type is taken from the hierarchical component at the same index. For "Tier1>Server1"
	 * with "Tier>Server", Server1 (type Server) holds the graph list, Tier1 (type Tier) holds
	 * Server1, and the list returned holds Tier1. "NA" returns an empty list. A vector with more
	 * parts than the hierarchy throws and returns null.
	 */
	private ArrayList<WebDashboardTreeDTO> getVectorcomponent(ArrayList<WebDashboardTreeDTO> arrlstGraphCompChild, String hirarchicalComponent, String vectorName)
	{
		try
		{
			Log.debugLogAlways(className, "getVectorcomponent", "", "", "method called.");
			ArrayList<WebDashboardTreeDTO> arrlstWebDashboardChildLvlVector = new ArrayList<>();
			if(!vectorName.equals("NA"))
			{
				String vectorNameArr[] = vectorName.split(">");
				String hirarchicalCompArr[] = hirarchicalComponent.split(">");
				int len = vectorNameArr.length-1;
				for(int j=len; j>=0; j--)
				{
					ArrayList<WebDashboardTreeDTO> arrlstWebDashboardChild = new ArrayList<>();
					// The innermost vector gets the graph nodes as children; each outer vector
					// gets the one-element list built in the step before.
					if(j == (len))
					{
						WebDashboardTreeDTO webDashboardTreeDtoEntity = new WebDashboardTreeDTO();
						webDashboardTreeDtoEntity.setText(vectorNameArr[j]);
						webDashboardTreeDtoEntity.setType(hirarchicalCompArr[j]);
						webDashboardTreeDtoEntity.setNodeType(VECTOR_NODE);
						webDashboardTreeDtoEntity.setChildren(arrlstGraphCompChild);
						webDashboardTreeDtoEntity.setState(getState(false, true, false));
						arrlstWebDashboardChild.add(webDashboardTreeDtoEntity);
						arrlstWebDashboardChildLvlVector = arrlstWebDashboardChild;
					}
					else
					{
						WebDashboardTreeDTO webDashboardTreeDtoEntity = new WebDashboardTreeDTO();
						webDashboardTreeDtoEntity.setText(vectorNameArr[j]);
						webDashboardTreeDtoEntity.setType(hirarchicalCompArr[j]);
						webDashboardTreeDtoEntity.setNodeType(VECTOR_NODE);
						webDashboardTreeDtoEntity.setChildren(arrlstWebDashboardChildLvlVector);
						webDashboardTreeDtoEntity.setState(getState(false, true, false));
						arrlstWebDashboardChild.add(webDashboardTreeDtoEntity);
						arrlstWebDashboardChildLvlVector = arrlstWebDashboardChild;
					}
				}
			}
			else
			{
				Log.debugLogAlways(className, "getVectorcomponent", "", "", "Processing scalar type group.");
			}
			return arrlstWebDashboardChildLvlVector;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "getVectorcomponent", "", "", "Exception :", e);
		}
		return null;
	}
}
