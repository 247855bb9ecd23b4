
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.DashboardWidgetDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputDTOParam;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputParametersForMultiDC;
import com.dorrerio.gui.server.webdashboard.tree.main.WebTreeOperationsHandler;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebdashboardTreeBean;
import com.dorrerio.webdashboard.color.dto.WDColorRules;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.JsonFavKeywords;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Pattern;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.EntityComponent;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.WebDashboardCustomTreeInterface;
import pac1.Bean.dashboard.data.db.DBDataContainer;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.webdashboard.tree.dto.CommonNodeInfo;
import pac1.Bean.webdashboard.tree.dto.CustomMetricsInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedMergeInfo;
import pac1.Bean.webdashboard.tree.dto.DerivedNodeInfo;
import pac1.Bean.webdashboard.tree.dto.ReportGroupInfo;
import pac1.Bean.webdashboard.tree.dto.ReportInfo;

/**
 * Builds the single-panel dashboard data for a derived graph in a multi-DC environment.
 */
// Helpers that parse TAVG derived formulas and update favorite panel data for derived graphs.
/*
 * This class utility method for derived graphs
 */
public class DerivedGraphOperations {
	/**
	 * Tag passed as the class argument of the log calls in the first methods; later methods spell
	 * the same name out as a literal.
	 */
	private static final String className = "DerivedGraphOperations";
	
	/**
	 * Ancestor names collected by hierlevelArrayList for the row it is building; shared with its
	 * recursive calls and replaced by a new list at the end of each call level.
	 */
	ArrayList<String> parentList = new ArrayList<String>();
	/**
	 * Row under construction in hierlevelArrayList: the starting entity name, then the ancestors
	 * from parentList, then the leaf key. It is replaced by a new list after every entry, so rows
	 * already stored are not changed.
	 */
	ArrayList<String> vectorList = new ArrayList<String>();
	/**
	 * Completed rows from hierlevelArrayList, one per leaf of the pattern tree; reset by
	 * hierarchicalLevelVectorNameList before each run.
	 */
	ArrayList<ArrayList<String>> arrayOfArrayList= new ArrayList<ArrayList<String>>();
    /**
     * Rows found by the latest hierarchicalLevelVectorNameList call.
     */
    ArrayList<ArrayList<String>> arrayVectorNamesList= new ArrayList<ArrayList<String>>();
    /**
     * Rows of every hierarchicalLevelVectorNameList call on this instance; nothing in this class
     * clears it, so it grows with each call and is what that method returns.
     */
    ArrayList<ArrayList<String>> VectorNamesList = new ArrayList<ArrayList<String>>();
    
    /**
     * Handed to WebTreeOperationsHandler in getOpenAllMemberDataforDerived; this class never
     * assigns it, so it is false there.
     */
    boolean derivedRequestFlag = false;
    
	/*
	 * TierName  -> key of the tier in patternMap
	 * patternMap  ->LinkedHashMap<String, EntityComponent> 
	 * 
	 */
	
	public ArrayList<ArrayList<String>> hierarchicalLevelVectorNameList(String TierName,LinkedHashMap<String, EntityComponent> patternMap) {
		// Finds the machine entry behind a tier and lists every path under it. The tier's
		// component gives the machine name, and that name must itself be a key of patternMap; a
		// missing tier or machine throws, and the catch logs it and returns null. A machine
		// without pattern children gives one row holding only its name, for example [[M1]].
		try{
			if (ModuleDebugLevel.webDashboardLogs>2)  Log.debugLogAlways(className, "hierarchicalLevelVectorNameList", "", "","TierName ="+TierName+"patternMap= "+patternMap);
			
			// The machine is found through the tier's entity name, not through the tier key, so
			// both entries have to be in the same map.
			String machine = patternMap.get(TierName).getEntityName();
			EntityComponent machineEntityComponentChild = patternMap.get(machine);//EntityComponent of the machine
			// Fresh per-call lists, so rows of an earlier call do not show up in this call's own
			// result; parentList and vectorList are left to hierlevelArrayList, which resets them
			// itself.
			arrayVectorNamesList = new ArrayList<ArrayList<String>>();
			arrayOfArrayList = new ArrayList<ArrayList<String>>();
			if(machineEntityComponentChild.getPatternData().isEmpty())
			   {
				 ArrayList <String> temp= new ArrayList <String>();
				 temp.add(machine);
				 arrayVectorNamesList.add(temp);
			   }  
				else  {
					//This is for PATTERN#*:*/JBOSS* or JBOSS* comes into the patternMap
			      arrayVectorNamesList = hierlevelArrayList(machine,machineEntityComponentChild.getPatternData());
			      }
			
				if (ModuleDebugLevel.webDashboardLogs > 1)  Log.debugLogAlways(className, "hierarchicalLevelVectorNameList", "", "", "arrayVectorNamesList="+arrayVectorNamesList);
				// The return value is the instance-wide list, so a second call on the same object
				// returns the first call's rows followed by the new ones.
				VectorNamesList.addAll(arrayVectorNamesList);
				return VectorNamesList;
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "hierarchicalLevelVectorNameList", "","","Exception =",e);
			return null;
		}
	}

	
	/*
	 * CHecking panelgraphjsoninfo has formula or not 
	 * @PanelGraphJsonInfo[] panelGraphArr
	 * return index of panelgraphjsoninfo which has formula
	 * return -1 of not
	 */
	public static int panelGraphJsonInfoHasOriginalFormulaOrNot(PanelGraphJsonInfo[] panelGraphArr)
	{
		// Index of the first entry whose original formula is set, or -1. Example: [normal,
		// derived, derived] gives 1. A null array gives -1; a null element throws, and the catch
		// returns -1, because the index is only set when a match ends the loop.
		int indexOfGraph=-1;
		try
		{
			if (ModuleDebugLevel.webDashboardLogs > 1)  Log.debugLogAlways(className, "panelGraphJsonInfoHasOriginalFormulaOrNot", "", "", "panelGraphJsonInfoHasOriginalFormulaOrNot method called ");
			if(panelGraphArr==null)
			  return -1;
			String formula=null;
			
			for(int i=0;i<panelGraphArr.length;i++){
				if(panelGraphArr[i].getOriginalFormula()!=null)
				{
					indexOfGraph=i;
					break;
				}
			}
			return indexOfGraph;
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "panelGraphJsonInfoHasOriginalFormulaOrNot", "", "","Exception =",ex);
			return indexOfGraph;
		}
	}
	
	//This is derived
	public static JsonArray getParsedDerivedExpressionListForMultiDC(JsonArray gdfInformation,String dcName,int testRun){

		// Keeps the parsed formula units that concern dcName and wraps each as {dcName,
		// gdfInformation, testRun, mathVariable}. The math variable is a plus the unit's position
		// in the input, so dropped units leave gaps: units 0 and 2 kept give a0 and a2. Each input
		// unit adds at most one output entry, and any exception stops the loop and returns what
		// was built so far.
		if (ModuleDebugLevel.webDashboardLogs > 1)  Log.debugLogAlways(className, "getParsedDerivedExpressionList", "", "", "getParsedDerivedExpressionList method called ");
		
		JsonArray parsedGdfInformation = new JsonArray();

		try {
			for (int i = 0; i < gdfInformation.size(); i++) {
				JsonObject obj = (JsonObject) gdfInformation.get(i);

				String vectorName = obj.get("vectorName").getAsString();
				String alphabet = "a";
				if (vectorName.equalsIgnoreCase("All")) {
					JsonObject parsedInfo = new JsonObject();

					parsedInfo.addProperty("dcName", dcName);
					parsedInfo.add("gdfInformation", obj);
					parsedInfo.addProperty("testRun", testRun);
					// An All unit keeps its original object as gdfInformation, so its vectorName
					// stays All and is expanded to every index later.
					parsedInfo.addProperty("mathVariable", alphabet + i);

					parsedGdfInformation.add(parsedInfo);
				} else if (vectorName.startsWith("PATTERN#")) {
					// Splits the pattern at its first >, for example PATTERN#DC*>Tier>Srv gives
					// dcName DC* and list PATTERN#Tier>Srv; only the dc part is matched here, the
					// list part is kept for later vector matching.
					JsonObject obj2 = calculateHierLevelValue(vectorName.replace("PATTERN#", ""),true);

					String regex = obj2.get("dcName").getAsString();
					String list = obj2.get("list").getAsString();

					String dc = dcName;

					// The dc part is turned into a regular expression: * becomes .*, + becomes .+,
					// and ALL or All becomes .*. So DC* becomes DC.* and matches DC1 and DC2. The
					// * replacement runs first, and the . and * it adds are not touched by the
					// later steps.
					if (regex.contains("*")) {
						regex = regex.replace("*", ".*");
					}
					if (regex.contains("+")) {
						regex = regex.replace("+", ".+");
					}
					if (regex.contains("ALL")) {
						regex = regex.replace("ALL", ".*");
					}
					if (regex.contains("All")) {
						regex = regex.replace("All", ".*");
					}
					
					// matches requires the whole dc name to fit the pattern: DC.* matches DC1, but
					// a plain DC pattern does not.
					if(isVectorMachesPattern(dc, Pattern.compile(regex))) {
						JsonObject parsedInfo = new JsonObject();

						parsedInfo.addProperty("dcName", dc);
						JsonObject gdfInfo = new JsonObject();
						String groupName = obj.get("groupName").getAsString();
						String graphName = obj.get("graphName").getAsString();	
						
						gdfInfo.addProperty("groupName", groupName);
						gdfInfo.addProperty("graphName", graphName);
						gdfInfo.addProperty("vectorName", list);
						parsedInfo.add("gdfInformation", gdfInfo);
						parsedInfo.addProperty("testRun", testRun);
						parsedInfo.addProperty("mathVariable", alphabet + i );
						parsedGdfInformation.add(parsedInfo);
					}
				} else {
					// A plain vector list is grouped by the dc prefix of each item, for example
					// DC1>T>S1,DC2>T>S2,DC1>T>S3 gives DC1 -> T>S1,T>S3 and DC2 -> T>S2, and only
					// the entry for dcName becomes output.
					HashMap<String, String> dataCenterVectorNames = calculateSpecifiedValues(vectorName.split(","), new HashMap<String, String>());

					String dc = dcName;

					for (java.util.Map.Entry<String, String> entry : dataCenterVectorNames.entrySet()) {
						if (dc.equals(entry.getKey())) {
							JsonObject parsedInfo = new JsonObject();

							parsedInfo.addProperty("dcName", entry.getKey());
							JsonObject gdfInfo = new JsonObject();
							
							String groupName = obj.get("groupName").getAsString();
							String graphName = obj.get("graphName").getAsString();	
							
							gdfInfo.addProperty("groupName", groupName);
							gdfInfo.addProperty("graphName", graphName);
							gdfInfo.addProperty("vectorName", entry.getValue());
							parsedInfo.add("gdfInformation", gdfInfo);
							parsedInfo.addProperty("testRun", testRun);
							parsedInfo.addProperty("mathVariable", alphabet+i);
							parsedGdfInformation.add(parsedInfo);
						}
					}
				}
			}
		} catch (Exception ex) {
			// The catch leaves the entries already added in place, so a caller gets a partial
			// array rather than null.
			Log.stackTraceLog(className, "getParsedDerivedExpressionList", "", "", "Exception =", ex);
		}

		return parsedGdfInformation;
		}

	
	/* This method is to separate normal graphs from panelgraphjsoninfo[] */
	public static ArrayList<PanelGraphJsonInfo> getNonDerivedPanelGraphJson(PanelGraphJsonInfo[] panelGraph) {
		// Returns, in order, the entries with no original formula. Unlike
		// seperateNormalPanelGraphJsonInfo it does not look at isDerived, and a null array or null
		// element throws and yields null.
		try {
			if (ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "getNonDerivedPanelGraphJson", "", "",
						"getNonDerivedPanelGraphJson method called ");
			ArrayList<PanelGraphJsonInfo> nonDerivedPanelGraphJsonInfo = new ArrayList<PanelGraphJsonInfo>();
			for (int i = 0; i < panelGraph.length; i++) {
				if (panelGraph[i].getOriginalFormula() == null) {
					nonDerivedPanelGraphJsonInfo.add(panelGraph[i]);
				}
			}
			return nonDerivedPanelGraphJsonInfo;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getNonDerivedPanelGraphJson", "", "", "Exception =", ex);
			return null;
		}
	}
	/*
	 * update derived Graph formula in PanelJsonInfo this method generate
	 * panelGraphjson information for Derived Graph Data
	 * @param mathVarVectormap
	 * @param dcName
	 * @param formula
	 * @param panelGraphujkList
	 */
	public static void updatePanelGraphJsonInfoForDerivedGraph(int numOfDc,PanelJsonInfo info, LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> mathVarVectormap, String dcName,
			String formula, ArrayList<GraphUniqueKeyDTO> panelGraphujkList, String groupName, String reportName, String groupDesc) {
		// Rebuilds info's graph list for a derived formula: new derived entries come first, then
		// the panel's normal graphs are appended, and numOfGraphs is set from the result. TAVG
		// formulas make one entry per key of panelGraphujkList; other formulas make one entry per
		// key of every math variable in mathVarVectormap. An empty or null map clears the whole
		// graph array, normal graphs included. Exceptions are only logged, so info can be left
		// half updated.
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "updatePanelGraphJsonInfoForDerivedGraph", "", "", "updatePanelGraphJsonInfoForDerivedGraph method called");
			
			// TAVG anywhere in the trimmed formula selects the TAVG branch, not only at its start.
			boolean isTAVGDerivedGraph = formula.trim().contains("TAVG");
			Color color=null;

			if (mathVarVectormap != null && mathVarVectormap.size() > 0) {
				/*
				 * Change color code here (*for multi dc* )
				 */
				PanelGraphJsonInfo[] graphJsonInfoArr = info.getPanelGraphArr();
				// For formulas starting with an aggregate function name, every new entry gets one
				// shared color: the first color found in the current panel graphs, or null when
				// none has one.
				if (formula.startsWith("AVG") || formula.startsWith("MAX") || formula.startsWith("MIN")
						|| formula.startsWith("COUNT") || formula.startsWith("SUMCOUNT") || formula.startsWith("SUM")) {
					for (int i = 0; i < graphJsonInfoArr.length; i++) {
						if (graphJsonInfoArr[i].getColor() != null) {
							color = graphJsonInfoArr[i].getColor();
							break;
						}
					}
				} 
				if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "updatePanelGraphJsonInfoForDerivedGraph", "", "", "isTAVGDerivedGraph ="+isTAVGDerivedGraph);
				// Read before setPanelGraphArr replaces the array; afterwards the normal graphs
				// would be gone. Entries that are derived or carry a formula are left out and
				// replaced by the new ones.
				ArrayList<PanelGraphJsonInfo> normalPanelGraphJsonList = seperateNormalPanelGraphJsonInfo(info,dcName);
				if (isTAVGDerivedGraph) {
					if (ModuleDebugLevel.webDashboardLogs > 1)
						Log.debugLogAlways(className, "updatePanelGraphJsonInfoForDerivedGraph", "", "", "isTAVGDerivedGraph block called");
					// Every TAVG entry is given the map's key-set view, which reflects the map
					// itself rather than a copy.
					Set<String> tavgSet = mathVarVectormap.keySet();
					// panelGraphujkList has to be non-null here; a null list throws at size() and
					// the catch only logs, leaving info unchanged.
					PanelGraphJsonInfo[] panelGraphJsonArr = new PanelGraphJsonInfo[panelGraphujkList.size()];
					for (int i = 0; i < panelGraphujkList.size(); i++) {
						panelGraphJsonArr[i] = new PanelGraphJsonInfo();
						panelGraphJsonArr[i].setGraphUniqueKeyDTO(panelGraphujkList.get(i));
						panelGraphJsonArr[i].setDataCenterName(dcName);
						panelGraphJsonArr[i].setOriginalFormula(formula);
						panelGraphJsonArr[i].setDerived(true);
						panelGraphJsonArr[i].setTavgSet(tavgSet);
						panelGraphJsonArr[i].setDerGroupName(groupName);
						panelGraphJsonArr[i].setDerReportName(reportName);
						panelGraphJsonArr[i].setDerGroupDesc(groupDesc);
						// Looks up the color the old entry for the same dc and vector had, so a
						// rebuilt graph keeps its color.
						updateChangeColorForDerivedGraphInMultiDc(panelGraphujkList.get(i),graphJsonInfoArr,panelGraphJsonArr[i],formula,dcName,color);
					}
					info.setPanelGraphArr(panelGraphJsonArr);
					// Normal graphs go after the derived ones; for example three derived entries
					// and two normal ones give five graphs, counted on the next line from the
					// combined array.
					combinePanelGraphJsonInfo(info, normalPanelGraphJsonList);
					info.setNumOfGraphs(info.getPanelGraphArr().length);

				} else {
					// LinkedHashMap keys come back in insertion order, so entries follow the math
					// variables a0, a1 and so on in the order they were put in.
					Iterator<String> multiDcEntryItr = mathVarVectormap.keySet().iterator();
					ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoArrayList = new ArrayList<PanelGraphJsonInfo>();
					while (multiDcEntryItr.hasNext()) {
						String multiDataCenterName = multiDcEntryItr.next();
						ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = mathVarVectormap.get(multiDataCenterName);
						// A math variable whose key list is null or empty adds no entries.
						if (graphUniqueKeyDTOList != null && !graphUniqueKeyDTOList.isEmpty()) {
							
							PanelGraphJsonInfo[] panelGraphJsonArr = new PanelGraphJsonInfo[graphUniqueKeyDTOList.size()];
							for (int i = 0; i < graphUniqueKeyDTOList.size(); i++) {
								panelGraphJsonArr[i] = new PanelGraphJsonInfo();
								// Each entry remembers which math variable it came from.
								panelGraphJsonArr[i].setDerivedArithmeticMultiDcProperty(multiDataCenterName);
								panelGraphJsonArr[i].setGraphUniqueKeyDTO(graphUniqueKeyDTOList.get(i));
								panelGraphJsonArr[i].setDataCenterName(dcName);
								panelGraphJsonArr[i].setOriginalFormula(formula);
								panelGraphJsonArr[i].setDerived(true);
								panelGraphJsonArr[i].setDerGroupName(groupName);
								panelGraphJsonArr[i].setDerReportName(reportName);
								panelGraphJsonArr[i].setDerGroupDesc(groupDesc);
								updateChangeColorForDerivedGraphInMultiDc(graphUniqueKeyDTOList.get(i),graphJsonInfoArr,panelGraphJsonArr[i],formula,dcName,color);
								panelGraphJsonInfoArrayList.add(panelGraphJsonArr[i]);
							}
							
							
						}
					}
					PanelGraphJsonInfo[] panelArrayJsons = new PanelGraphJsonInfo[panelGraphJsonInfoArrayList.size()];
					panelArrayJsons = panelGraphJsonInfoArrayList.toArray(panelArrayJsons);
					info.setPanelGraphArr(panelArrayJsons);
					combinePanelGraphJsonInfo(info, normalPanelGraphJsonList);
					info.setNumOfGraphs(info.getPanelGraphArr().length);
				}
			} else {
				// With no matched keys the whole graph array is set to null, including normal
				// graphs, and numOfGraphs keeps its old value.
				info.setPanelGraphArr(null);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "updatePanelGraphJsonInfoForDerivedGraph", "", "", "Exception =", ex);
		}

	}

	/*
	 * This Function is used for get list of normal graph json from panelgraph
	 * json
	 */
	private static ArrayList<PanelGraphJsonInfo> seperateNormalPanelGraphJsonInfo(PanelJsonInfo info,String dcName) {
		// Collects the entries that are neither flagged derived nor carry an original formula,
		// skipping null slots. A null graph array throws inside the loop and yields null, which
		// combinePanelGraphJsonInfo treats as nothing to add.
		ArrayList<PanelGraphJsonInfo> normalPanelGraphJsonInfo = new ArrayList<PanelGraphJsonInfo>();
		try {
			for (int i = 0; i < info.getPanelGraphArr().length; i++) {
				if(info.getPanelGraphArr()[i]!=null){
					if(!info.getPanelGraphArr()[i].isDerived())
					if (info.getPanelGraphArr()[i].getOriginalFormula() == null){
						normalPanelGraphJsonInfo.add(info.getPanelGraphArr()[i]);
					}
				}
			}
			return normalPanelGraphJsonInfo;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "seperateNormalPanelGraphJsonInfo", "", "", "Exception =", ex);
			return null;
		}
	}
    
	/**
	 * Copies a color from the panel's old entries onto a newly built derived entry.
	 * Aggregate-function formulas take the given color, which may be null. Otherwise the first old
	 * entry with a color wins: entries with a derGraphName match when its part before the first
	 * comma equals dc>vector, for example DC1>T>S1 for dcName DC1 and vector T>S1; entries without
	 * one match on equal vector and dc names. No match leaves the entry without a color.
	 */
	private static void updateChangeColorForDerivedGraphInMultiDc(GraphUniqueKeyDTO graphUniqueKeyDTO,PanelGraphJsonInfo[] graphJsonInfoArr,
			PanelGraphJsonInfo panelGraphJson,String formula, String dcName,Color color) {
		try{
			String actualDerivedVectorName = graphUniqueKeyDTO.getVectorName();
			String ddcAndVectorName = dcName+">"+actualDerivedVectorName;
			
		if (formula.startsWith("AVG") || formula.startsWith("MAX") || formula.startsWith("MIN")
				|| formula.startsWith("COUNT") || formula.startsWith("SUMCOUNT") || formula.startsWith("SUM")) {
			panelGraphJson.setColor(color);
			return;
			
		} else {
			for (int i = 0; i < graphJsonInfoArr.length; i++) {
				if (graphJsonInfoArr[i].getDerGraphName() != null) {
					String[] str=graphJsonInfoArr[i].getDerGraphName().split(",");
					String dcAndVector=null;
					// String.split never puts null into its result, so the part before the first
					// comma is always used; a name without a comma is used whole.
					if(str[0] != null)
						dcAndVector=str[0];
					else
						dcAndVector=graphJsonInfoArr[i].getDerGraphName();
					
					if(graphJsonInfoArr[i].getColor() != null && dcAndVector.equals(ddcAndVectorName))
					{
					panelGraphJson.setColor(graphJsonInfoArr[i].getColor());
					return;
				}
				} else {
					if (graphJsonInfoArr[i].getColor() != null && graphJsonInfoArr[i].getVecName().equals(actualDerivedVectorName) &&
							graphJsonInfoArr[i].getDataCenterName().equals(dcName)) {
						panelGraphJson.setColor(graphJsonInfoArr[i].getColor());
						return;
					}
				}
			}
		}
		}catch(Exception e){
			Log.stackTraceLog(className, "updateChangeColorForDerivedGraphInMultiDc", "", "", "Exception =", e);
		}
		
		
	}
	
	/*
	 * PanelJsonInfo info
	 * @final ArrayList<PanelGraphJsonInfo> derivedGraphPanelGraphJson
	 * This method combine normal graph with derived graph to send in json format
	 * Retrun PanelJsonfo inco object
	 */
	public static PanelJsonInfo combinePanelGraphJsonInfo(PanelJsonInfo info,final ArrayList<PanelGraphJsonInfo> derivedGraphPanelGraphJson){
		// Appends the given entries after the existing array and stores the longer array back in
		// info, which is also returned. A null or empty list leaves info as it is. A null existing
		// array throws in Arrays.asList and the method returns null.
		try{
			if (ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "combinePanelGraphJsonInfo", "", "", "combinePanelGraphJsonInfo method called ");
			if(derivedGraphPanelGraphJson!=null && derivedGraphPanelGraphJson.size()>0){
				ArrayList<PanelGraphJsonInfo> list = new ArrayList<PanelGraphJsonInfo>(Arrays.asList(info.getPanelGraphArr()));
				for(int i=0;i<derivedGraphPanelGraphJson.size();i++){
					list.add(derivedGraphPanelGraphJson.get(i));
				}
				info.setPanelGraphArr(list.toArray(new PanelGraphJsonInfo[list.size()]));
			}
			return info;
		}catch(Exception ex){
			Log.stackTraceLog(className, "combinePanelGraphJsonInfo", "", "", "Exception =", ex);
		
		return null;
		}
	}
	
	/* This method is used to get vector indices hierarchy.
    input: PatternDataDTO holding the pattern map
    output: List of the hierarchy of each pattern map entry as JsonObjects
     */
	public ArrayList<JsonObject> getVectorIndicesHierarchy(PatternDataDTO dto) {

		// Builds one JSON tree per top-level entry of the pattern map. Each node is {data: {type:
		// name}, children: [...]}, and leaf nodes also carry the type and name of every ancestor
		// in their data object. Returns null if any step throws.
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "getVectorIndicesHierarchy", "", "",
						"getVectorIndicesHierarchy method called . ");

			LinkedHashMap<String, EntityComponent> patternMap = dto.getPatternData();

			ArrayList<JsonObject> vectorlist = new ArrayList<JsonObject>();

			Iterator<Map.Entry<String, EntityComponent>> itr = patternMap.entrySet().iterator();

			while (itr.hasNext()) {
				Map.Entry<String, EntityComponent> patternMapObj = itr.next();

				JsonObject hierarchyObj = new JsonObject();
				// A new holder per entry, so the trees of different top-level entries share no
				// objects.
				vectorlist.add(getVectorIndicesRecurceively(patternMapObj.getValue(), hierarchyObj));
			}
			if (ModuleDebugLevel.webDashboardLogs > 2)
				Log.debugLogAlways(className, "getVectorIndicesHierarchy", "", "", "vectorlist =  " + vectorlist);

			return vectorlist;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getVectorIndicesHierarchy", "", "", "Exception =", ex);
			return null;
		}
	}
	/**
	 * Fills innerTierJSONObj with this component's data and one child object per pattern entry,
	 * recursing depth first. The data object maps the component's type to its name; leaves then
	 * get their ancestors added by getCompleteHierarchy. Example: a tier T1 of type Tier, with no
	 * parent and a leaf S1 of type Server, gives the child data {Server: S1, Tier: T1}.
	 */
	private JsonObject getVectorIndicesRecurceively(EntityComponent entityComponent, JsonObject innerTierJSONObj){
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "getVectorIndicesRecurceively", "", "",
						"getVectorIndicesRecurceively method called . ");

			JsonObject vectorIndices = new JsonObject();

			vectorIndices.addProperty(entityComponent.getType(), entityComponent.getEntityName());

			// Any data set on the holder by the caller is replaced here by this object.
			innerTierJSONObj.add("data", vectorIndices);

			LinkedHashMap<String, EntityComponent> patternMap = entityComponent.getPatternData();

			//this is for last complete hierarchy
			if(patternMap.size()==0){
				//when pattern map size is 0 it means that child tiers are underlying
				//so we have to display complete hierarchy, so recurse upwards
				getCompleteHierarchy(entityComponent, vectorIndices);
			}

			Iterator<Map.Entry<String, EntityComponent>> itr = patternMap.entrySet().iterator();
			JsonArray modularVectorArray = new JsonArray();
			while (itr.hasNext()) {
				JsonObject modulerVector = new JsonObject();
				JsonObject vectorDetails = new JsonObject();

				Map.Entry<String, EntityComponent> pTMapValues = itr.next();
				// The recursive call below replaces this data entry with its own object, which has
				// the same type and name and, for a leaf, the ancestors too.
				vectorDetails.addProperty(pTMapValues.getValue().getType(), pTMapValues.getValue().getEntityName());
				modulerVector.add("data",vectorDetails);
				
				// Child trees are added in the pattern map's iteration order.
				modularVectorArray.add(getVectorIndicesRecurceively(pTMapValues.getValue(),modulerVector));
			}

			innerTierJSONObj.add("children", modularVectorArray);

			return innerTierJSONObj;
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getVectorIndicesRecurceively", "", "", "Exception =", ex);
			return null;
		}
	}
	
	/************************************************************************************************************
	 * This method is used to recurse upwards, to form full hierarchy path
	 * 
	 * @param entityComponent
	 * @param vectorIndices
	 */
	private void getCompleteHierarchy(EntityComponent entityComponent, JsonObject vectorIndices) {

		// Walks up the parent chain, adding each ancestor's type and name to the same data object
		// until a component has no parent. Ancestors sharing a type write to the same key, and
		// Gson's addProperty keeps the last value written, which is the one nearest the root.
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "getCompleteHierarchy", "", "", "getCompleteHierarchy method called . ");

			EntityComponent parentEntity = entityComponent.getParentComponent();

			if (parentEntity != null) {
				vectorIndices.addProperty(parentEntity.getType(), parentEntity.getEntityName());
				getCompleteHierarchy(parentEntity, vectorIndices);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getCompleteHierarchy", "", "", "Exception =", ex);
		}
	}
  
  //this method is used to get the all dto data of particular clicked node.
  public WebDashboardDataDTO getOpenAllMemberDataforDerived(WebdashboardTreeBean objWebdashboardTreeBean,FavoriteJsonDTO objFavJsonDto,GraphNames objGraphNamesDto)
  {
    // Collects the derived tree nodes under the clicked path and asks the tree handlers for their
    // dashboard data. Each path element is a key into the current map, and the found node's own
    // map becomes the next one, so [Derived Metrics, Grp, Rpt] walks three levels. A group node
    // yields the nodes of all its reports, a report its nodes, a plain node itself; a metrics root
    // or anything else yields none. A missing path key throws and returns null.
    try
    {
      if(ModuleDebugLevel.webDashboardLogs>0)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "objWebdashboardTreeBean.toString ="+objWebdashboardTreeBean.toString());
      }
      
      CustomMetricsInfo customMetricsInfo = objFavJsonDto.getCustomMetricsInfo();
      HashMap hmDerMergeInfo = customMetricsInfo.getHmDerMergeInfo();
      //walk the clicked node's path down the merged report tree
      WebDashboardCustomTreeInterface objectOfInterface = null;
     
      List<String> arrPath = objWebdashboardTreeBean.getPath();
      ArrayList <CommonNodeInfo> objDataList = new ArrayList<CommonNodeInfo>();
      
      // An empty path leaves objectOfInterface null, which falls through to the branch that adds
      // no nodes.
      for(String filePath : arrPath)
      {
        objectOfInterface = (WebDashboardCustomTreeInterface) hmDerMergeInfo.get(filePath);
        hmDerMergeInfo = objectOfInterface.getGenricMap();
      }
      if (objectOfInterface instanceof DerivedMergeInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of DerivedMergeInfo.");
        }
      }
      else if(objectOfInterface instanceof ReportGroupInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of ReportGroupInfo.");
        }
        ReportGroupInfo objReportGroupInfo = (ReportGroupInfo)objectOfInterface;
        
        Set objrepset = objReportGroupInfo.getHmReports().entrySet();
        Iterator objreportiterator =  objrepset.iterator();
        HashMap<String, CommonNodeInfo> hmNodesHashMap = null;
        
        while(objreportiterator.hasNext())
        {
          Map.Entry me2 = (Map.Entry)objreportiterator.next();
          ReportInfo objReportInfo = (ReportInfo)me2.getValue();
          
          hmNodesHashMap = objReportInfo.getHmNodes();
          ArrayList <CommonNodeInfo> commonNodeList = new ArrayList(hmNodesHashMap.values());
          objDataList.addAll(commonNodeList);
        }
      }
      
      else if(objectOfInterface instanceof ReportInfo)
      {   
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of ReportInfo.");
        }
        HashMap<String, CommonNodeInfo> hmNodesHashMap = ((ReportInfo)objectOfInterface).getHmNodes();
        ArrayList <CommonNodeInfo> commonNodeList = new ArrayList(hmNodesHashMap.values());
       
        objDataList.addAll(commonNodeList);
        
      }
      else if(objectOfInterface instanceof CommonNodeInfo)
      {   
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of CommonNodeInfo.");
        }
        
        objDataList.add((CommonNodeInfo)objectOfInterface);
      }
      else
      {
        if(ModuleDebugLevel.webDashboardLogs>0)
        {
          Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Got Instance of None.");
        }
      } 
      
      DerivedDataDTO objderDTO = new DerivedDataDTO();
      // Fills objderDTO and returns the keys of every graph behind the collected nodes.
      ArrayList<GraphUniqueKeyDTO> listOfAllGraphNameUniqueKeyDTO = new WebDashboardTreeHandler(customMetricsInfo,objGraphNamesDto).getDerivedDataDTOAndAllGraphUniqueKeyDTOs(objDataList, objderDTO);
      
      // A null or empty key list ends the request with null; nothing is fetched.
      if((listOfAllGraphNameUniqueKeyDTO == null) || (listOfAllGraphNameUniqueKeyDTO.size() == 0))
      {        
        Log.errorLog("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "getting AllGraphUniqueDTOs list null or size zero.");
        return null;
      }
      if(ModuleDebugLevel.webDashboardLogs>0)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Size of AllGraphUniqueKeyDTO = "+listOfAllGraphNameUniqueKeyDTO.size());
      }
      if(ModuleDebugLevel.webDashboardLogs > 1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "AllGraphUniqueKeyDTO = "+listOfAllGraphNameUniqueKeyDTO);
      }
      
      // The wrapper takes a list of key lists, so all keys go in as one inner list.
      ArrayList <ArrayList<GraphUniqueKeyDTO>> listOfAllGraphNameUniqueKeyDTOList = new ArrayList <ArrayList<GraphUniqueKeyDTO>>();
      listOfAllGraphNameUniqueKeyDTOList.add(listOfAllGraphNameUniqueKeyDTO);
      
      if(ModuleDebugLevel.webDashboardLogs>1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "newList=="+listOfAllGraphNameUniqueKeyDTOList);
      }
      // The single key list, the filled DerivedDataDTO and the node list go to the wrapper, which
      // builds the returned WebDashboardDataDTO.
      WebDashboardDataDTO webDashboarDataDto = new WebTreeOperationsHandler(objWebdashboardTreeBean,derivedRequestFlag).getWebdashboardDataDtoWrapper(listOfAllGraphNameUniqueKeyDTOList, objderDTO, objDataList,null);
      if(ModuleDebugLevel.webDashboardLogs>2)
      {
        Log.debugLogAlways("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "webDashboarDataDto="+webDashboarDataDto);
      }

      return webDashboarDataDto;
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "getOpenAllMemberDataforDerived", "", "", "Exception =",e);
      return null;
    }
  }
  
  //this is the method of derived functionality in which it parse all lowest level hierarchy graphs and generate arraylist of hierloop.
  public ArrayList <ArrayList <String>> hierlevelArrayList (String entityName,LinkedHashMap<String, EntityComponent> nextLevelPatternData)
  {
    // Depth-first walk that stores one row per leaf of the pattern tree: the starting entity name,
    // its ancestor keys from top to bottom, then the leaf key. Example: M with child T1 whose
    // leaves are S1 and S2 gives [[M, T1, S1], [M, T1, S2]]; a deeper chain M, T1, S1, I1 gives
    // [M, T1, S1, I1]. The rows are built in instance fields, so a walk's result depends on their
    // state when it starts.
    try
    {
      if(ModuleDebugLevel.webDashboardLogs>0)
      {
        Log.debugLogAlways("DerivedGraphOperations", "hierlevelArrayList", "", "", "entityName ="+entityName+"nextLevelPatternData= "+nextLevelPatternData);
      }

      Iterator<Map.Entry<String, EntityComponent>> megasetit1 = nextLevelPatternData.entrySet().iterator();

      while (megasetit1.hasNext()) {
        Map.Entry me1 = (Map.Entry)megasetit1.next();
        String key = (String) me1.getKey(); 
        EntityComponent value =(EntityComponent)me1.getValue();
        LinkedHashMap nextlevelpatternDataInmap = value.getPatternData();
        // Every row starts with entityName; after each reset of vectorList it is added again.
        if(!vectorList.contains(entityName))
        {
          vectorList.add(entityName);
        }

        // An entry with children extends the ancestor chain and recurses; a leaf ends a row.
        if(nextlevelpatternDataInmap != null && !nextlevelpatternDataInmap.isEmpty())
        { 
          // When the entry's parent is not already in the current row, the parent's name is put
          // into parentList once before the entry's own key, so the chain keeps its order. At the
          // first level the parent is entityName itself, already in the row, so only the key is
          // added: for M, T1, S1, I1 the chain becomes T1, then T1, S1.
          if(!vectorList.contains((value.getParentComponent().getEntityName())))
          {
            if(!parentList.contains(value.getParentComponent().getEntityName()))
            {
              parentList.add(value.getParentComponent().getEntityName());
            }

            parentList.add(key);
          }
          else
          {
            parentList.add(key);
          }

          // The recursion shares parentList and vectorList with this call through the instance
          // fields, so the nested call appends leaf rows using the parent chain built so far.
          hierlevelArrayList(entityName,nextlevelpatternDataInmap);
        }
        else
        {
          // The row takes the whole ancestor chain, then the leaf key, and the list object itself
          // is stored in arrayOfArrayList.
          vectorList.addAll(parentList); 
          vectorList.add(key);

          arrayOfArrayList.add(vectorList);

          if(ModuleDebugLevel.webDashboardLogs>1)
          {
            Log.debugLogAlways("DerivedGraphOperations", "hierlevelArrayList", "", "", "arrayofarraylist =="+arrayOfArrayList );
          }
        } 

        //get destroy previously created object.
        if(vectorList != null)
        {
          // A new list instead of clear(), because the old list object is now a stored row and
          // clearing it would empty that row.
          vectorList = new ArrayList <String> ();
        }
      }
      
      if(parentList != null)
      {
        // The chain is dropped when a level finishes, so the caller's next sibling starts with an
        // empty chain.
        parentList = new ArrayList <String> ();
      }

      // Returns the shared field, which also holds rows from earlier walks until
      // hierarchicalLevelVectorNameList resets it.
      return arrayOfArrayList;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "hierlevelArrayList", "", "", "Exception =",e);
      return null;
    }
  }

  //this method is used to create hashmap of reportname with common node information
  public static LinkedHashMap <String,CommonNodeInfo> createReportInfo(DerivedInputDTOParam derivedInputDTOParam,HashMap <String,ReportInfo> hmReportData,WebDashboardStatusDTO objDerivedStatusDTO)
  {
    // Finds or makes the ReportInfo for a derived report and fills its graph nodes. The lookup
    // uses the derived graph name, but a new entry is stored under the original report name.
    // Cases: nothing found makes a new one; found in edit mode removes the old key and makes a new
    // one, or sets 601 if the new name is taken; found outside edit mode sets 601 unless all
    // vectors are included, in which case the existing report gets the new nodes added.
    try
    {
      if(ModuleDebugLevel.webDashboardLogs>0)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createReportInfo", "", "", "derivedInputDTOParam ==" +derivedInputDTOParam);
      }
      
      LinkedHashMap <String,CommonNodeInfo> commHashMap = null;
      boolean editMode = derivedInputDTOParam.getEditMode();
      String origReportName = derivedInputDTOParam.getOriginalReportName();
      String existingReportdName  = derivedInputDTOParam.getDerivedGraphName();
      String reportDescription  = derivedInputDTOParam.getDerivedGroupDesc();
      
      ReportInfo reportInfo = hmReportData.get(existingReportdName);
      
      // No report under the existing name: a new one goes under origReportName, replacing any
      // entry already there.
      if(reportInfo == null)
      {
        reportInfo = new ReportInfo();
        hmReportData.put(origReportName, reportInfo);
      }
      else 
      {
        if(editMode)
        {
          if(ModuleDebugLevel.webDashboardLogs>0)
          {
            Log.debugLogAlways("DerivedGraphOperations", "createReportInfo", "", "", "editMode = " +editMode);
          }
          
          // The old key is removed before the clash test; when the test then fails with 601, the
          // old entry stays removed.
          hmReportData.remove(existingReportdName);
          
          if(hmReportData.containsKey(origReportName))
          {
            objDerivedStatusDTO.setErrorCode(601);
            return null;
          }
          else
          {
            reportInfo = new ReportInfo();
            hmReportData.put(origReportName, reportInfo);
          }
        }
        else
        {
          // Without include-all-vectors a second create of the same name is a clash; with it, the
          // existing report and its node map are reused.
          if(!derivedInputDTOParam.isForIncludeAllVectors())
          {
            objDerivedStatusDTO.setErrorCode(601);
            return null;
          }
        }
      }
      
      String derivedFormula = derivedInputDTOParam.getOriginalformula();
      reportInfo.setIsDerived(derivedInputDTOParam.isDerived());
      reportInfo.setNodeType("Report");
      reportInfo.setOrigFormula(derivedFormula);
      reportInfo.setOrigRptName(origReportName);
      reportInfo.setReportDescription(reportDescription);

      if(ModuleDebugLevel.webDashboardLogs>1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createReportInfo", "", "", "reportInfo ="+reportInfo.toString());
      }
      
      LinkedHashMap <String,CommonNodeInfo> hmNodes = reportInfo.getHmNodes();

      if(hmNodes == null)
      {
        hmNodes = new LinkedHashMap <String,CommonNodeInfo> ();
        reportInfo.setHmNodes(hmNodes);
      }
      
      // Builds or updates one node per parsed vector inside hmNodes, which is already attached to
      // reportInfo.
      commHashMap = createCommonNodeInfoProperties(hmNodes,derivedInputDTOParam,objDerivedStatusDTO);
      
      // A failed node build removes the report entry under origReportName, whether it was new or
      // reused, and passes the null on.
      if(commHashMap == null)
      {
        if((hmReportData != null) && (hmReportData.get(origReportName) != null)) 
        {
          hmReportData.remove(origReportName);
        }
             
        return null;
      }
          
      if(ModuleDebugLevel.webDashboardLogs>1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createReportInfo", "", "", "commHashMap ="+commHashMap.toString());
      }

      return commHashMap;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "createReportInfo", "", "", "Exception =",e);
      return null;
    }
  }

  /**
   * Parses the derived formula for the client's test run and writes one graph node per resulting
   * vector into commHashMap, creating or reusing nodes by name. A null parse result sets error 602
   * and a non-empty parse message sets 603, both with the message text, and both return null. With
   * no vector names the whole formula becomes a single node named after the report. Existing nodes
   * are updated in place, so a repeated call refreshes rather than duplicates them.
   */
  public static LinkedHashMap <String,CommonNodeInfo> createCommonNodeInfoProperties(LinkedHashMap <String,CommonNodeInfo> commHashMap,DerivedInputDTOParam derivedInputDTOParam,WebDashboardStatusDTO objDerivedStatusDTO)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs>1)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "derivedReportDTO =" +derivedInputDTOParam.toString());
      }
      
      String derivedFormula = derivedInputDTOParam.getOriginalformula();
      // testRun arrives as text; a non-numeric value throws and the method returns null.
      int testRun = Integer.parseInt(derivedInputDTOParam.getTestRun());
      String connection_key = derivedInputDTOParam.getClient_connection_key();
      CommonUtils commonUtils = new CommonUtils();
      // The client must be registered under this connection key; otherwise the next call throws
      // and null is returned.
      WebDashboardClient objWebDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(connection_key);
      boolean isShowDiscontinue = objWebDashboardClient.getFavoriteJsonDTO().isShowDiscontinuedGraphs();
      boolean includeAllVectors = derivedInputDTOParam.isForIncludeAllVectors();
      boolean isGroupBy = derivedInputDTOParam.isGroupBy();
      String groupByLevel = derivedInputDTOParam.getGroupByLevel();
      Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "isShowDiscontinue=="+isShowDiscontinue);
      GraphNames objGraphNames = commonUtils.getGraphNameObj(objWebDashboardClient, testRun);
      StringBuffer buffer = new StringBuffer();
      ArrayList <String> arrParsedDerivedExpList = null;
      ArrayList <String> arrIndicesNames = null;
      String metaDataInfo = null;

      // The vector names and meta info of this parse are read under the parser's lock, before
      // another request's parse replaces them.
      synchronized(ParseDerivedExp.class)
      {
        if(isGroupBy)
          arrParsedDerivedExpList = ParseDerivedExp.getParsedDerivedExpListForGroupBy(derivedFormula, buffer, objGraphNames,false, isShowDiscontinue,includeAllVectors, isGroupBy, groupByLevel);
        else
          arrParsedDerivedExpList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(derivedFormula, buffer, objGraphNames,false, isShowDiscontinue,includeAllVectors);
        arrIndicesNames = ParseDerivedExp.getVectorNameList();
        metaDataInfo = ParseDerivedExp.getMetaInfo();
      }

      // The status codes tell createReportGroupInfo how to go on: there 603 is let through and
      // gives an empty node list, while 602 makes it return null.
      if(arrParsedDerivedExpList == null)
      {
        objDerivedStatusDTO.setErrormsg(buffer.toString());
        objDerivedStatusDTO.setErrorCode(602);
        return null;
      }
      else
      {
        if(buffer.length() > 0)
        {
          objDerivedStatusDTO.setErrormsg(buffer.toString());
          objDerivedStatusDTO.setErrorCode(603);
          return null;
        }
      }

      if(ModuleDebugLevel.webDashboardLogs>2)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "arrParsedDerivedExpList =" +arrParsedDerivedExpList);
      }

      if(ModuleDebugLevel.webDashboardLogs>2)
      {
        Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "arrIndicesNames =" +arrIndicesNames);
      }

      if((arrIndicesNames == null) || (arrIndicesNames.size() == 0))
      {
        String reportName = derivedInputDTOParam.getOriginalReportName();
        CommonNodeInfo objCommonNodeInfo = commHashMap.get(reportName);
        
        if(objCommonNodeInfo == null)
        {
          objCommonNodeInfo = new CommonNodeInfo();
          commHashMap.put(reportName, objCommonNodeInfo);
        }

        DerivedNodeInfo derivedNodeInfo = objCommonNodeInfo.getDerNodeInfo();

        if(derivedNodeInfo == null)
        {
          derivedNodeInfo = new DerivedNodeInfo();
          objCommonNodeInfo.setDerNodeInfo(derivedNodeInfo);
        }

        // The single node takes the first parsed expression as its formula.
        String model_derivedFormula = arrParsedDerivedExpList.get(0).toString().trim();
        // derNumber is the string hash of the parsed expression; a negative hash is negated below,
        // for example -42 becomes 42.
        int derNumber = arrParsedDerivedExpList.get(0).hashCode();
        int derivedGraphId = derivedInputDTOParam.getDerivedGraphId();
        String derivedGraphDesc  = derivedInputDTOParam.getDerivedGraphDesc();
        boolean isDerived  = derivedInputDTOParam.isDerived();
        
        derivedNodeInfo.setDerivedFormula(model_derivedFormula);  
        derivedNodeInfo.setDerivedGraphName(reportName);
        derivedNodeInfo.setDerivedGraphId(derivedGraphId);
        derivedNodeInfo.setDerivedGraphDesc(derivedGraphDesc);
        derivedNodeInfo.setIsDerived(isDerived);
        derivedNodeInfo.setMetaDataInfo(metaDataInfo);
        derivedNodeInfo.setDerivedGroupName(derivedInputDTOParam.getDerivedGroupName());
        derivedNodeInfo.setDerivedReportName(derivedInputDTOParam.getOriginalReportName());
        derivedNodeInfo.setOriginalFormula(derivedInputDTOParam.getOriginalformula());
        derivedNodeInfo.setGroupBy(derivedInputDTOParam.isGroupBy());
        derivedNodeInfo.setGroupByMetaData(derivedInputDTOParam.getGroupByLevel());
        
        if(Math.signum(derNumber) == -1)
        {
          derNumber = derNumber * (-1);
          derivedNodeInfo.setDerivedNumber(derNumber);
        }
        else
        {
          derivedNodeInfo.setDerivedNumber(derNumber);
        }

        if(ModuleDebugLevel.webDashboardLogs>2)
        {
          Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "derivedNodeInfo =" +derivedNodeInfo.toString());
        }

        objCommonNodeInfo.setNodeType("Graph");
        objCommonNodeInfo.setDerNodeInfo(derivedNodeInfo); 

        commHashMap.put(reportName, objCommonNodeInfo);
      }  
      else
      {
        // Vector names and parsed expressions are paired by position, so entry i of one belongs to
        // entry i of the other.
        for(int i =0; i<arrIndicesNames.size(); i++)
        {
          String indexName = arrIndicesNames.get(i);

          CommonNodeInfo objCommonNodeInfo = commHashMap.get(indexName);

          if(objCommonNodeInfo == null)
          {
            objCommonNodeInfo = new CommonNodeInfo();
            commHashMap.put(indexName, objCommonNodeInfo);
          }

          DerivedNodeInfo derivedNodeInfo = objCommonNodeInfo.getDerNodeInfo();

          if(derivedNodeInfo == null)
          {
            derivedNodeInfo = new DerivedNodeInfo();
            objCommonNodeInfo.setDerNodeInfo(derivedNodeInfo);
          }

          String model_derivedFormula = arrParsedDerivedExpList.get(i).trim();
          String patternFormula = derivedInputDTOParam.getPatternFormula();
          String pattern = derivedInputDTOParam.getPattern();
          int derNumber = arrParsedDerivedExpList.get(i).hashCode();
          int derivedGraphId = derivedInputDTOParam.getDerivedGraphId();
          String derivedGraphDesc  = derivedInputDTOParam.getDerivedGraphDesc();
          boolean isDerived  = derivedInputDTOParam.isDerived();

          derivedNodeInfo.setDerivedFormula(model_derivedFormula);

          // Pattern fields are set only for a PATTERN# formula and a pattern other than NA; a null
          // formula or pattern throws here.
          if(patternFormula.contains ("PATTERN#"))
            derivedNodeInfo.setPatternFormula(patternFormula);

          if(!pattern.equals("NA"))
            derivedNodeInfo.setPattern(pattern);

          // The node is named after its vector, which is also its key in commHashMap.
          derivedNodeInfo.setDerivedGraphName(indexName);

          if(Math.signum(derNumber) == -1)
          {
            derNumber = derNumber * (-1);
            derivedNodeInfo.setDerivedNumber(derNumber);
          }
          else
          {
            derivedNodeInfo.setDerivedNumber(derNumber);
          }
          derivedNodeInfo.setDerivedGroupName(derivedInputDTOParam.getDerivedGroupName());
          derivedNodeInfo.setDerivedReportName(derivedInputDTOParam.getOriginalReportName());
          derivedNodeInfo.setDerivedGraphId(derivedGraphId);
          derivedNodeInfo.setDerivedGraphDesc(derivedGraphDesc);
          derivedNodeInfo.setMetaDataInfo(metaDataInfo);
          derivedNodeInfo.setIsDerived(isDerived);
          derivedNodeInfo.setOriginalFormula(derivedInputDTOParam.getOriginalformula());
          derivedNodeInfo.setGroupBy(derivedInputDTOParam.isGroupBy());
          derivedNodeInfo.setGroupByMetaData(derivedInputDTOParam.getGroupByLevel());

          if(ModuleDebugLevel.webDashboardLogs>2)
          {
            Log.debugLogAlways("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "derivedNodeInfo =" +derivedNodeInfo.toString());
          }

          objCommonNodeInfo.setNodeType("Graph");
          objCommonNodeInfo.setDerNodeInfo(derivedNodeInfo); 

          commHashMap.put(indexName, objCommonNodeInfo);
        }    
      }
     
      return commHashMap;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "createCommonNodeInfoProperties", "", "", "Exception =",e);
      return null;
    }
  }
  
  /**
   * Finds or makes the report group for the derived group name, resets its name, type, description
   * and group id of -1, then builds the report and its nodes through createReportInfo. The nodes
   * come back as a list in the node map's insertion order.
   */
  public static ArrayList<CommonNodeInfo> createReportGroupInfo(HashMap<String, ReportGroupInfo> hmReportGroups, DerivedInputDTOParam derivedReportDTO, WebDashboardStatusDTO webdashboardStatus) {
        LinkedHashMap<String, CommonNodeInfo> hmTreeNode = null;

        try {
            if (ModuleDebugLevel.webDashboardLogs > 1) {
                Log.debugLogAlways("DerivedGraphOperations", "createReportGroupInfo", "", "", "derivedReportDTO =" + derivedReportDTO.toString());
            }
           String groupName = derivedReportDTO.getDerivedGroupName();
            ReportGroupInfo reportGroupInfo = hmReportGroups.get(groupName);
            if (reportGroupInfo == null) {
                reportGroupInfo = new ReportGroupInfo();
                hmReportGroups.put(groupName, reportGroupInfo);
            }

            String groupDesc = derivedReportDTO.getDerivedGroupDesc();
            reportGroupInfo.setGroupName(groupName);
            reportGroupInfo.setNodeType("Group");
            reportGroupInfo.setGroupDesc(groupDesc);
            reportGroupInfo.setGroupId(-1); 
            
            if (ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "createReportGroupInfo", "", "", "reportGroupInfo =" + reportGroupInfo);
            // A group loaded without a report map gets a new one, so createReportInfo always has a
            // map to write into.
            HashMap hmReports = reportGroupInfo.getHmReports();
            if (hmReports == null) // initializing
            {

                hmReports = new HashMap<>();
                reportGroupInfo.setHmReports(hmReports);
            }

            // Below api create the tree node and set them in hmReports. Returns only list of treenode representing all
            hmTreeNode = createReportInfo(derivedReportDTO, hmReports, webdashboardStatus);

            // Status 603 is let through even with a null node map; any other positive status, or a
            // null map, ends with null. Example: 601 or 602 returns null, while 603 goes on to an
            // empty list.
            if (webdashboardStatus.getErrorCode() != 603 && (webdashboardStatus.getErrorCode() > 0 || hmTreeNode == null))
                return null;

            // now change this to Array
            ArrayList<CommonNodeInfo> rptGrpInfoArray = new ArrayList<CommonNodeInfo>(hmTreeNode != null ? hmTreeNode.values() : new ArrayList<CommonNodeInfo>());
            if (ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways("DerivedGraphOperations", "createReportGroupInfo", "", "", "nodes =" + rptGrpInfoArray);
            return rptGrpInfoArray;

        } catch (Exception e) {
            Log.stackTraceLog("DerivedGraphOperations","createReportGroupInfo","","", "Exception =",e);
            return null;
        }
    }
  
    // Responsible for creating PanelJsonInfo array for new/updated favorite as per the current panel position if not already present
  // if panel number(start with 0 i.e. panel1= pos 0) is greater than available panel length then add balnk panels till the panel number
  private static PanelJsonInfo[] checkAndCreatePanelJsonArr(FavoriteJsonDTO webdashFavoriteJSON, int gVar_currentPanelNumber) {
    // Makes sure the favorite has a panel at gVar_currentPanelNumber and returns the favorite's
    // panel array, which is also stored back. Existing panels keep their indices. A negative panel
    // number or a null panel array throws and gives null.
    try{
      Log.debugLogAlways("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "method called.");
      PanelJsonInfo[] panelJsonArr = null;
      PanelJsonInfo panelJsonInfoObj = null;
      if(webdashFavoriteJSON.getPanelArr().length <= gVar_currentPanelNumber) { // e.g. in favoriteJSon panel are 10, so 0 to 9 are avaliable now if 'gVar_currentPanelNumber' is 10 then we need to create blank 11th panel so, array len +=1
        Log.debugLogAlways("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "Available panel length "+webdashFavoriteJSON.getPanelArr().length+" is less than or equalto active panelnum."+gVar_currentPanelNumber);
        panelJsonArr = webdashFavoriteJSON.getPanelArr();
        // Sized so that gVar_currentPanelNumber is the last index.
        PanelJsonInfo[] tempPanelArr = new PanelJsonInfo[gVar_currentPanelNumber+1];
        System.arraycopy(panelJsonArr, 0, tempPanelArr, 0, panelJsonArr.length);

        // also create balnk panel between last panel of 'panelJsonArr' and 'gVar_currentPanelNumber'
        // e.g. panelJsonArr len = 3 (0,1,2) total panels and 'gVar_currentPanelNumber' value is 9  i.e. 10th entry
        // then we need to create 7 balnk entries (3,4,5,6,7,8,9)
        int noOfBlankEntries = gVar_currentPanelNumber-webdashFavoriteJSON.getPanelArr().length;
        Log.debugLogAlways("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "Number of blank panel length "+noOfBlankEntries);
        // The bound is inclusive, so the loop also creates the panel at gVar_currentPanelNumber
        // itself; each new panel gets chart type 0, an empty caption and its index. The index is
        // stored as a byte, so it only holds values up to 127.
        for(int i = 0; i <= noOfBlankEntries; i++) {
          int currentEntryPos = webdashFavoriteJSON.getPanelArr().length+i;
          Log.debugLogAlways("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "New Panel No is blank panel length "+currentEntryPos);
          tempPanelArr[currentEntryPos] = new PanelJsonInfo();
          panelJsonInfoObj = tempPanelArr[currentEntryPos];
          panelJsonInfoObj.setChartType((byte)0);
          panelJsonInfoObj.setCurPanelIndex((byte)currentEntryPos);
          panelJsonInfoObj.setPanelCaption("");
        }
        panelJsonArr = tempPanelArr;
      }
      else {
        Log.debugLogAlways("DerivedGraphOperations", "", "", "", "Active Panel number("+gVar_currentPanelNumber + ")lies within panel list available in favorite.i.e "+webdashFavoriteJSON.getPanelArr().length);
        panelJsonArr = webdashFavoriteJSON.getPanelArr();
        // A null slot inside the existing range gets a bare panel with chart type 0 but no caption
        // or index.
        if(panelJsonArr[gVar_currentPanelNumber] == null) {
          panelJsonArr[gVar_currentPanelNumber] = new PanelJsonInfo();
          panelJsonArr[gVar_currentPanelNumber].setChartType((byte)0);
        }
      }
      webdashFavoriteJSON.setPanelArr(panelJsonArr);
      return panelJsonArr;
    }
    catch(Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "checkAndCreatePanelJsonArr", "", "", "Exception -", e);
      return null;
    }
  }
  
  // Responsible to get TimeBasedTestRunData object for dispaly data in default view by apart from default time i.e 'LastGenerated'/'LastHour' etc.
  public static TimeBasedTestRunData getTimeBasedTestRunDataForDefaultViewBy(WebDashboardDataDTO webDashboardDataDTO, FavoriteJsonDTO favoriteDtoObj, TimeBasedTestRunData origTBObj, int panelNumber) {
    // Fetches samples for one panel at the test run's own sampling interval instead of the
    // favorite's view-by. The interval comes in milliseconds and is turned into seconds: 300000 ms
    // gives 300 s, which is at least 60, so the resolution text comes from 5 minutes; below 60 it
    // is Second. Returns null if anything throws.
    try {
      String graphtime = favoriteDtoObj.getGraphTime();
      GraphNames graphNames = origTBObj.getGraphNamesObj();
      int activeDefaultViewBy = graphNames.getInterval()/1000;
      TestRunDataType trdObj = null;
      trdObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphtime, activeDefaultViewBy);
      if(activeDefaultViewBy >= 60){
        trdObj.setResolutionString(rptUtilsBean.getStringFromMinutes(activeDefaultViewBy/60));
      }else{
        trdObj.setResolutionString("Second");
      }
      trdObj.setGranularity(activeDefaultViewBy);

      // The panel's graph keys come from the saved favorite, with the current debug level passed
      // as a byte.
      ArrayList<GraphUniqueKeyDTO> gukeyDTOForSelectedPanel = new WebFavoriteUtils(true).getGraphUniqueKeyDTOForSelectedPanel((byte)ModuleDebugLevel.webDashboardLogs, favoriteDtoObj, graphNames, panelNumber);

      return new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, trdObj, origTBObj.getTestRunDataObj().getTestRun(), gukeyDTOForSelectedPanel, null);
    }
    catch(Exception ex) {
      Log.stackTraceLog("DerivedGraphOperations", "getTimeBasedTestRunDataForDefaultViewBy", "", "", "Exception -", ex);
      return null;
    }
  }
  
  // To support open merge 
    public static WebDashboardDataDTO getWebdashboardDataForMultiDCForOpenMergeData(FavoriteJsonDTO favoriteDtoObj, int testrun, ArrayList<GraphUniqueKeyDTO> gukeyDto, WebDashboardDataDTO serverResDTO, GraphNames graphNames, String groupName, String panelCaption, int activePanelNum,  WebDashboardClient webDashboardClient, LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> gukeyDTOWRTgroupName, boolean isTAVGFormula, String timezone) {
        // Builds an open/merge view of one panel from the given keys. The favorite is cut to one
        // panel, given the 3X3 widget layout and the name _OpenMerge, and all keys are fetched in
        // one request. Only the panel at index 0 gets graph data: with a TAVG formula one pass
        // covers all keys, otherwise one pass per math variable. A missing dashboard gives null, a
        // null fetch error 102 and an empty fetch error 101.
        try {
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "getWebdashboardDataForMultiDCForOpenMergeData method called ");
                Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "testRun =" + testrun);
            }
            String graphtime = favoriteDtoObj.getGraphTime();
            String viewByStr = favoriteDtoObj.getViewBy();
            int viewBy = -1;
            // viewBy stays -1 when it is null, the text null or auto; any other text must be a
            // number.
            if (viewByStr != null && !viewByStr.equals("null") && !viewByStr.equalsIgnoreCase("auto")) // when  saved view we get viewby=null compared as string and in case of non null viewBy may come as auto then setting default View by
                viewBy = Integer.parseInt(viewByStr);
            // A target of one panel keeps only panel 0; a favorite with no panels gets a single
            // null slot.
            ArrayList<PanelJsonInfo> temppanelJsonInfoList = DerivedGraphOperations.getRequiredPanelJsonInfoList(favoriteDtoObj, 1, -1);
            PanelJsonInfo[] panelJsonArr = temppanelJsonInfoList.toArray(new PanelJsonInfo[temppanelJsonInfoList.size()]);
            favoriteDtoObj.setNumOfPanels(panelJsonArr.length);
            favoriteDtoObj.setPanelArr(panelJsonArr);
            DashboardLayoutDTO layoutDTO = JsonUtils.getDashobardLayout("3X3_GRAPHWIDGET", "1");
            // The layout call returns the favorite used from here on, and its panel count sizes
            // panelDataDto below.
            favoriteDtoObj = new WebDashboardDataRequestHandler().getLayoutDataInFavorite(layoutDTO, serverResDTO, favoriteDtoObj);
            // The view gets the fixed name _OpenMerge, and its rule type and global rule info are
            // reset.
            favoriteDtoObj.setFavName("_OpenMerge");
            favoriteDtoObj.setRuleType((byte) 0);
            favoriteDtoObj.setGlobalRuleInfo(null);

            serverResDTO.setFavoriteName("_OpenMerge");
            serverResDTO.setGraphTime(favoriteDtoObj.getGraphTime());
            serverResDTO.setGraphTimeLabel(favoriteDtoObj.getGraphTimeLabel());

            // Unlike getWebdashboardDataForMultiDC, a missing dashboard gives null here rather
            // than the DTO.
            if (DashboardServerStartup.webDashboard == null) {
                return null;
            }
            TestRunDataType trdObj = null;
            trdObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphtime, viewBy);
            if (viewBy >= 60)
            {
                trdObj.setResolutionString(rptUtilsBean.getStringFromMinutes(viewBy / 60));
            } else {
                trdObj.setResolutionString("Second");
            }
            trdObj.setGranularity(viewBy);
            // All keys are fetched together, so every graph of the panel shares one time axis and
            // sample count.
            TimeBasedTestRunData tbtrd = new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(serverResDTO, trdObj, testrun, gukeyDto, null);
            if (tbtrd == null) {
                Log.errorLog("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "TBTRD is getting null for web dashboard data request in MultiDC");
                serverResDTO.setErrorCode(102);
                return serverResDTO;
            } else if (tbtrd.getDataItemCount() <= 0) {
                Log.errorLog("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "TBTRD is getting blank for web dashboard data request in MultiDC.");
                serverResDTO.setErrorCode(101);
                return serverResDTO;
            }
            ColorManager colorManagerObj = webDashboardClient.getColorManager();
            final ArrayList colorRules = favoriteDtoObj.getColorRules();
            int samples = tbtrd.getDataItemCount();
            serverResDTO.setTotalSamples(samples);
            serverResDTO.setLastSampleTime(tbtrd.getAbsTimeStamp());
            serverResDTO.setLastAvgSampleTime(tbtrd.getAbsTimeStamp());
            int panelCount = favoriteDtoObj.getNumOfPanels();
            // panelCount comes from the favorite returned by the layout call.
            WebDashboardPanelIDataDTO[] panelDataDto = new WebDashboardPanelIDataDTO[panelCount];
            serverResDTO.setPanelData(panelDataDto);
            // Every panel gets a data object, but only index 0 is filled; panel numbers are
            // one-based here.
            for (int i = 0; i < panelCount; i++) {
                WebDashboardPanelIDataDTO wdpid = null;
                wdpid = new WebDashboardPanelIDataDTO();
                panelDataDto[i] = wdpid;
                if (i == 0) {
                    wdpid.setPanelNumber(i + 1);
                    wdpid.setTotalSamples(samples);
                    if (isTAVGFormula) {
                        if (ModuleDebugLevel.webDashboardLogs > 1) {
                            Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "isTAVGFormula block called");
                        }
                        // The TAVG map keys are attached to every graph as its TAVG set.
                        Set<String> hmapKeySet = gukeyDTOWRTgroupName.keySet();
                        if (ModuleDebugLevel.webDashboardLogs > 1) {
                            Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData","", "", "hmapKeySet=" + hmapKeySet);
                        }
                        // Sized for every key, but slots of skipped keys stay null; only the
                        // returned list is sent.
                        PanelGraphDataDTO sumgraphData[] = new PanelGraphDataDTO[gukeyDto.size()];
                        ArrayList derivedGraphDTOList = new ArrayList<>();
                        PanelJsonInfo panelArr[] = favoriteDtoObj.getPanelArr();
                        PanelJsonInfo panelJsonObj = panelArr[i];
                        ArrayList<PanelGraphJsonInfo> panelgraphList = new ArrayList<PanelGraphJsonInfo>();
                        // groupName goes into the slot used as the dc part of each GGV key and
                        // panelCaption into the report part of graph names; the timezone argument
                        // fills the originalFormula slot, and getDataForOpenAllMemebersInMultiDc
                        // passes the report formula there.
                        ArrayList<PanelGraphDataDTO> list = calculatePanelGraphDataDTO(null, gukeyDto, sumgraphData, panelgraphList, graphNames, groupName, panelCaption, tbtrd, colorManagerObj, samples, null, panelJsonObj, panelJsonObj.getChartType(), colorRules, webDashboardClient, derivedGraphDTOList, true, hmapKeySet, timezone, null, null);
                        PanelGraphJsonInfo[] panelGraphPiArray = panelgraphList.toArray(new PanelGraphJsonInfo[panelgraphList.size()]);
                        panelJsonObj.setPanelGraphArr(panelGraphPiArray);
                        panelJsonObj.setNumOfGraphs(panelGraphPiArray.length);
                        if (list != null && list.size() > 0) {
                            PanelGraphDataDTO[] sumGraphDataArr = list.toArray(new PanelGraphDataDTO[list.size()]);
                            wdpid.setPanelGraphs(sumGraphDataArr);
                        }
                    } else {
                        // Each math variable is a separate pass, and its name is stored on its
                        // graphs; variables with no keys are skipped.
                        Set<String> hmapGroupList = gukeyDTOWRTgroupName.keySet();
                        Iterator<String> it = hmapGroupList.iterator();
                        PanelJsonInfo panelJsonInfo = favoriteDtoObj.getPanelArr()[i];
                        byte chartId = panelJsonInfo.getChartType();
                        ArrayList<PanelGraphDataDTO> panelDataList = new ArrayList<PanelGraphDataDTO>();
                        ArrayList<PanelGraphJsonInfo> panelGraphList = new ArrayList<PanelGraphJsonInfo>();
                        PanelGraphDataDTO[] graphData;
                        while (it.hasNext()) {
                            String groupNamekey = it.next();
                            ArrayList<GraphUniqueKeyDTO> gUKeyList = gukeyDTOWRTgroupName.get(groupNamekey);
                            if (gUKeyList == null || gUKeyList.isEmpty()) {
                                continue;
                            }
                            graphData = new PanelGraphDataDTO[gUKeyList.size()];

                            // Both lists grow only together, so graph data and saved graph entries
                            // keep the same order across passes.
                            ArrayList<PanelGraphDataDTO> list = calculatePanelGraphDataDTO(groupNamekey, gUKeyList, graphData, panelGraphList, graphNames, groupName, panelCaption, tbtrd, colorManagerObj, samples, null, panelJsonInfo, chartId, colorRules, webDashboardClient, new ArrayList<>(), false, hmapGroupList, timezone, null, null);
                            if (list != null && list.size() > 0) {
                                panelDataList.addAll(list);
                            }
                        }
                        graphData = panelDataList.toArray(new PanelGraphDataDTO[panelDataList.size()]);

                        PanelGraphJsonInfo[] panelGraphPiArray = panelGraphList.toArray(new PanelGraphJsonInfo[panelGraphList.size()]);
                        panelJsonInfo.setPanelGraphArr(panelGraphPiArray);
                        panelJsonInfo.setNumOfGraphs(panelGraphPiArray.length);
                        wdpid.setPanelGraphs(graphData);
                        wdpid.setPanelCaption(panelCaption);
                    }
                }
            }

            // Copies the first samples timestamps; the fetched timestamp array must hold at least
            // that many.
            long arrTimeStamp[] = new long[samples];
            for (int j = 0; j < samples; j++) {
                arrTimeStamp[j] = tbtrd.arrTimeStamp[j];
            }
            if (tbtrd.getDataItemCount() > 0) {
                // The last average sample time is reset from the sampled timestamps, replacing the
                // absolute time set earlier.
                serverResDTO.setLastAvgSampleTime(arrTimeStamp[tbtrd.getDataItemCount() - 1]);
            }
            serverResDTO.setArrTimestamp(arrTimeStamp);
            serverResDTO.setTimeZoneId(TimeZone.getDefault().getID());
            serverResDTO.setLastSampleTime(tbtrd.getAbsTimeStamp());
            serverResDTO.setInterval(graphNames.getInterval());

            serverResDTO.setAvgCount(tbtrd.getAvgCount());
            serverResDTO.setAvgCounter(tbtrd.getAvgCounter());

            serverResDTO.setIsMovingGraph(tbtrd.isMovingGraph());
            serverResDTO.setGdfVersion(graphNames.getGdfVersion());
            serverResDTO.setActivePartitionName(graphNames.getPartitionDirName());

            serverResDTO.setRefreshPanelGraphs(false);
                serverResDTO.setBestViewByList(new CommonUtils().getBestViewByList(favoriteDtoObj.getPreset(), favoriteDtoObj.isIncludeCurrentData(), favoriteDtoObj.isRunning(), favoriteDtoObj.getGraphTimeLabel(), 1, graphNames.getTestRun(), webDashboardClient.getClient_connection_key(), WebFavoriteUtils.getProductName()));

            // Only panel 0 gets the timestamps and graph time, matching the only panel that has
            // graphs.
            panelDataDto[0].setArrTimeStamp(arrTimeStamp);
            panelDataDto[0].setGraphTime(favoriteDtoObj.getGraphTime());

            serverResDTO.setArrTimestamp(arrTimeStamp);
            serverResDTO.setTimeZoneId(TimeZone.getDefault().getID());
            if (ModuleDebugLevel.webDashboardLogs > 0) {
                Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "webDashboardDataDTO =" + serverResDTO);
            }
            // The widget-rule update returns the object sent to the client.
            return new WebDashboardDataRequestHandler().updateWidgetDataInPanelData(serverResDTO, favoriteDtoObj);
        } catch (Exception e) {
            Log.stackTraceLog("DerivedGraphOperations", "getWebdashboardDataForMultiDCForOpenMergeData", "", "", "Exception -", e);
            return null;
        }
    }

  
  
  // This method will return required size of panelJsonArray when number of panels varies from old favorite
  // e.g. newPanelCount is 12 (i.e. there are 12 widgets in TemplateJSC currently)
  // and prev favorite has 10 panels
  // so, this method will return panellist of 12 panel means 11th and 12th panel will be empty/blank
  // and if previously it has 10 panels and new widgets are 8 means we need to remeove 9th and 10th panel data
  // return will be of 8 length
  private static ArrayList<PanelJsonInfo> getRequiredPanelJsonInfoList(FavoriteJsonDTO oldFavoriteDTO, int newPanelCount, int gVar_currentPanelNumber) {
    // Trims from the highest index down to newPanelCount, or pads with null slots, not blank
    // panels. Example: ten panels and a count of 8 remove indices 9 and 8; three panels and a
    // count of 5 add two nulls. A null panel array throws and gives null.
    try{
      if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "method called.");
      PanelJsonInfo[] panelJsonArr = oldFavoriteDTO.getPanelArr();
      ArrayList<PanelJsonInfo> panelJsonInfoList = new ArrayList<PanelJsonInfo>(Arrays.asList(panelJsonArr));
      if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "No. of panels available in old favorite ="+panelJsonInfoList.size()+" ,new no. of panels to be updated in favorite ="+newPanelCount);
      if (panelJsonInfoList.size() > newPanelCount) {
        int diff = panelJsonInfoList.size() - 1;
        int loopLen = panelJsonInfoList.size() - 1;
        if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "size of widgetGraphList is less than panelJsonArr length so trimming panelJsonArr to new widget list size ="+diff);
        for (int i = loopLen; i >= newPanelCount; i--) { // since we are using remove() method old array size is decreasing and cannot access out of bound index which is already removed, so we start from max index
          if(ModuleDebugLevel.webDashboardLogs > 2)Log.debugLogAlways("DerivedGraphOperations", "", "", "", "i ="+i+" ,widgetGraphList = "+newPanelCount+" , loop len i ="+loopLen);
          panelJsonInfoList.remove(i);
        }
        if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "newly created panelJsonInfoList size ="+panelJsonInfoList.size());
      }
      else {
        for (int i = panelJsonInfoList.size(); i < newPanelCount; i++) {
          panelJsonInfoList.add(null);
        }
        if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "newly created panelJsonInfoList size ="+panelJsonInfoList.size());
      }
      return panelJsonInfoList;
    }
    catch(Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getRequiredPanelJsonInfoList", "", "", "Exception -", e);
      return null;
    }
  }

  /**
   * Builds the response for one derived graph placed in panel slot groupId: the favorite is
   * extended if needed, the slot's caption becomes the report name, and all required keys are
   * fetched in one request. A TAVG formula is filled in one pass over all keys; otherwise one pass
   * per math variable key of hmap, each tagging its graphs with that variable. Error 102 marks a
   * null fetch and 101 an empty one, and a missing dashboard returns the DTO without graphs.
   */
  public static WebDashboardDataDTO getWebdashboardDataForMultiDC(FavoriteJsonDTO favoriteJsonDTO, int testRun, ArrayList<GraphUniqueKeyDTO> requiredGraphsArr, WebDashboardDataDTO
          webDashboardDataDTO, GraphNames graphNames, String derivedArithmeticMultiDcProperty , String derivedReportName, int groupId, WebDashboardClient webDashboardClient, LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmap, boolean isTAVGFormula, String originalFormula, DerivedInputParametersForMultiDC derivedInputParametersForMultiDC)
  {
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0) {
        Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "getWebdashboardDataForMultiDC method called ");
        Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "testRun =" + testRun);
      }

      String graphTime = favoriteJsonDTO.getGraphTime();
      String viewByStr = favoriteJsonDTO.getViewBy();
      int viewByInt = -1;
      // The time label is worked out first, with groupId handed over as text.
      favoriteJsonDTO.setGraphTimeLabel(new CommonUtils().getTimeSettings(favoriteJsonDTO, "" + groupId, testRun).getGraphTimeLabel());
      if (viewByStr != null && !viewByStr.equals("null") && !viewByStr.equalsIgnoreCase("auto")) {
        viewByInt = Integer.parseInt(viewByStr);
      }
      String groupDesc          = null;
      String groupName_         = null;
      if(derivedInputParametersForMultiDC != null ) {
        groupDesc = derivedInputParametersForMultiDC.getDerivedGroupDesc();
        groupName_ = derivedInputParametersForMultiDC.getDerivedGroupName();
      }
      webDashboardDataDTO.setFavoriteName(favoriteJsonDTO.getFavName());
      if (DashboardServerStartup.webDashboard == null) {
        return webDashboardDataDTO;
      }
      // Resolution text: Second below 60 seconds, else the minute text for granularity/60.
      // Example: 3600 gives the text for 60 minutes; -1, from auto, gives Second.
      String resolutionString = "Second";
      String tempResolutionString = resolutionString;
      int granularity = viewByInt;
      TestRunDataType reqTrdt =  new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphTime, viewByInt);
      if(granularity >= 60) {
          resolutionString = rptUtilsBean.getStringFromMinutes(granularity/60);
      }else{
          resolutionString = tempResolutionString;
      }
      reqTrdt.setResolutionString(resolutionString);
      reqTrdt.setGranularity(granularity);

      TimeBasedTestRunData timeBasedTestRunDataRegular = null;

      // All required keys are fetched in one request, so their sample series share one time axis.
      timeBasedTestRunDataRegular = new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(webDashboardDataDTO, reqTrdt, testRun, requiredGraphsArr, null);

      if (timeBasedTestRunDataRegular == null) {
        Log.errorLog("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "TBTRD is getting null for web dashboard data request in MultiDC");
        webDashboardDataDTO.setErrorCode(102);
        return webDashboardDataDTO;
      }

      // No samples is treated like a failed fetch, but with error 101 instead of 102.
      if (timeBasedTestRunDataRegular.getDataItemCount() <= 0) {
        Log.errorLog("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "TBTRD is getting blank for web dashboard data request in MultiDC.");
        webDashboardDataDTO.setErrorCode(101);
        return webDashboardDataDTO;
      }

      int iDataCount = 0;
      iDataCount            = timeBasedTestRunDataRegular.getDataItemCount();
      webDashboardDataDTO.setTotalSamples(iDataCount);
      WebDashboardPanelIDataDTO[] webDashboardPanelIDataDTOArr = new WebDashboardPanelIDataDTO[1];
      webDashboardDataDTO.setPanelData(webDashboardPanelIDataDTOArr);
      webDashboardPanelIDataDTOArr[0] = new WebDashboardPanelIDataDTO();
      webDashboardDataDTO.setLastSampleTime(timeBasedTestRunDataRegular.getAbsTimeStamp());
      webDashboardPanelIDataDTOArr[0].setLastAvgSampleTime(timeBasedTestRunDataRegular.getAbsTimeStamp());
      webDashboardPanelIDataDTOArr[0].setTotalSamples(iDataCount);
      PanelJsonInfo panelJsonInfo = null;
      // groupId serves as panel index here and later as the panel number, so it is zero-based,
      // unlike the one-based numbers of the open/merge path.
      PanelJsonInfo[] panelJsonArr = checkAndCreatePanelJsonArr(favoriteJsonDTO, groupId);
      panelJsonInfo = panelJsonArr[groupId];
      panelJsonInfo.setGraphTime(favoriteJsonDTO.getGraphTime());
      panelJsonInfo.setPanelCaption(derivedReportName);
      int startIndex = 0;
      ColorManager colorManager = webDashboardClient.getColorManager();
      // Switches the client's color manager to its multi-dc mode before any graph color is picked.
      colorManager.setMultiDcEnv(true);
      WebDashboardPanelIDataDTO webDashboardPanelIDataDTO = webDashboardPanelIDataDTOArr[0];
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      // Start, end and graph-time fields of the panel come from this call, using the interval of
      // the fetched data.
      webDashboardDataRequestHandler.fillPanelGraphTimeSettings(webDashboardDataDTO, webDashboardPanelIDataDTO, favoriteJsonDTO, panelJsonInfo, testRun, timeBasedTestRunDataRegular.getTestRunDataTypeObj(), timeBasedTestRunDataRegular.getGraphNamesObj().getInterval());
      webDashboardPanelIDataDTO.setViewByList(new CommonUtils().getSuggestedViewByList(panelJsonInfo.getPreset(), panelJsonInfo.getGraphTimeLabel(), panelJsonInfo.getGraphTime(), webDashboardClient.getClient_connection_key(), webDashboardDataRequestHandler.getProducName(), panelJsonInfo.isIncludeCurrentData(), panelJsonInfo.isRunning(), testRun));
      panelJsonInfo.setViewByList(webDashboardPanelIDataDTO.getViewByList());
      // Scaling is passed on only when enabled in the client's configuration and the panel's mode
      // is 1 or 2.
      if (webDashboardClient.getwDConfigurationDTO().getEnableGraphScaling() == 1 && (panelJsonInfo.getScaleMode() == 1 || panelJsonInfo.getScaleMode() == 2)) {
        webDashboardPanelIDataDTO.setScaleMode(panelJsonInfo.getScaleMode());
        webDashboardPanelIDataDTO.setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
      }
      ArrayList<WDColorRules> colorRulesArr = favoriteJsonDTO.getColorRules();
      byte chartType = panelJsonInfo.getChartType();
      // The dial expression is copied onto every graph of the panel.
      String dialGrapExp = panelJsonInfo.getDial_Meter_Exp();
      webDashboardPanelIDataDTO.setChartType(chartType);
      webDashboardPanelIDataDTO.setWidget(panelJsonInfo.getWidget());

      DashboardWidgetDTO dashboardWidgetDTO = new DashboardWidgetDTO();

      if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "isTAVGFormula=" + isTAVGFormula);

      if (isTAVGFormula) {
        if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "isTAVGFormula block called");
        Set<String>  hmapKeySet = hmap.keySet();
        if (ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "hmapKeySet="+hmapKeySet);
        PanelGraphDataDTO[] panelGraphDataArr = new PanelGraphDataDTO[requiredGraphsArr.size()];
        ArrayList<PanelGraphDataDTO> panelGraphDataArrLst =  new ArrayList<>();
        ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoList =  new ArrayList<>();
        // The returned list is the same list passed in, with entries appended;
        // derivedArithmeticMultiDcProperty goes into the slot used as the dc part of each GGV key.
        panelGraphDataArrLst = calculatePanelGraphDataDTO(null, requiredGraphsArr, panelGraphDataArr, panelGraphJsonInfoList, graphNames, derivedArithmeticMultiDcProperty, derivedReportName, timeBasedTestRunDataRegular, colorManager, iDataCount, dialGrapExp, panelJsonInfo, chartType, colorRulesArr, webDashboardClient, panelGraphDataArrLst, true, hmapKeySet, originalFormula, groupDesc, groupName_);
        PanelGraphJsonInfo[] panelGraphJsonInfoArr = panelGraphJsonInfoList.toArray(new PanelGraphJsonInfo[panelGraphJsonInfoList.size()]);
        panelJsonInfo.setPanelGraphArr(panelGraphJsonInfoArr);
        panelJsonInfo.setNumOfGraphs(panelGraphJsonInfoArr.length);
        if (panelGraphDataArrLst != null && panelGraphDataArrLst.size() > 0) {
          PanelGraphDataDTO[] panelGraphDataDTOArrTAVG = panelGraphDataArrLst.toArray(new PanelGraphDataDTO[panelGraphDataArrLst.size()]);
          webDashboardPanelIDataDTO.setPanelGraphs(panelGraphDataDTOArrTAVG);
        }
      }else {
        Set<String> hmapKeySet = hmap.keySet();
        Iterator<String> iterator = hmapKeySet.iterator();
        ArrayList<PanelGraphDataDTO> panelGraphDataArrLst =  new ArrayList<>();
        ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoList =  new ArrayList<>();
        while (iterator.hasNext()) {
          String temp = iterator.next();
          ArrayList<GraphUniqueKeyDTO> graphsArr = hmap.get(temp);

          if(graphsArr==null || graphsArr.isEmpty()) {
            continue;
          }
          PanelGraphDataDTO[] panelGraphDataArr = new PanelGraphDataDTO[graphsArr.size()];
          // temp, the math variable, is stored on each of this pass's graphs; each pass gets a new
          // result list, while panelGraphJsonInfoList is shared, so saved entries pile up in pass
          // order.
          ArrayList<PanelGraphDataDTO> panelGraphDataArrLstTemp = calculatePanelGraphDataDTO(temp, graphsArr, panelGraphDataArr, panelGraphJsonInfoList, graphNames, derivedArithmeticMultiDcProperty, derivedReportName, timeBasedTestRunDataRegular, colorManager, iDataCount, dialGrapExp, panelJsonInfo, chartType, colorRulesArr, webDashboardClient, new ArrayList<>(), false, hmapKeySet, originalFormula, groupDesc, groupName_);
          if (panelGraphDataArrLstTemp != null && panelGraphDataArrLstTemp.size() > 0) {
            panelGraphDataArrLst.addAll(panelGraphDataArrLstTemp);
          }
        }
        PanelGraphDataDTO[] panelGraphDataDTOArr = panelGraphDataArrLst.toArray(new PanelGraphDataDTO[panelGraphDataArrLst.size()]);
        PanelGraphJsonInfo[] panelGraphJsonInfoArr = panelGraphJsonInfoList.toArray(new PanelGraphJsonInfo[panelGraphJsonInfoList.size()]);
        panelJsonInfo.setPanelGraphArr(panelGraphJsonInfoArr);
        panelJsonInfo.setNumOfGraphs(panelGraphJsonInfoArr.length);
        webDashboardPanelIDataDTO.setPanelGraphs(panelGraphDataDTOArr);
      }

      // startIndex is 0, so this copies the first iDataCount timestamps unchanged.
      long arrAbsTimeStamp[] = new long[iDataCount];
      for (int i = startIndex; i < iDataCount; i++) {
        arrAbsTimeStamp[i - startIndex] = timeBasedTestRunDataRegular.arrTimeStamp[i];
      }
      webDashboardPanelIDataDTO.setArrTimeStamp(arrAbsTimeStamp);
      webDashboardPanelIDataDTO.setLastSampleTime(timeBasedTestRunDataRegular.getAbsTimeStamp());
      webDashboardPanelIDataDTO.setGraphTime(favoriteJsonDTO.getGraphTime());
      webDashboardPanelIDataDTO.setPanelNumber(groupId);
      webDashboardPanelIDataDTO.setAvgCount(timeBasedTestRunDataRegular.getAvgCount());
      webDashboardPanelIDataDTO.setAvgCounter(timeBasedTestRunDataRegular.getAvgCounter());
      webDashboardDataDTO.setArrTimestamp(arrAbsTimeStamp);
      webDashboardDataDTO.setAvgCount(timeBasedTestRunDataRegular.getAvgCount());
      webDashboardDataDTO.setAvgCounter(timeBasedTestRunDataRegular.getAvgCounter());
      webDashboardDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
      if (ModuleDebugLevel.webDashboardLogs > 1) {
        Log.debugLogAlways("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "webDashboardDataDTO =" + webDashboardDataDTO);
      }
      webDashboardDataDTO.setPageInfo(favoriteJsonDTO.getPageInfo());
      webDashboardDataDTO.setLayoutInfo(favoriteJsonDTO.getLayoutInfo());
      return webDashboardDataDTO;
    }
    catch (Exception ex) {
      Log.stackTraceLog("DerivedGraphOperations", "getWebdashboardDataForMultiDC", "", "", "Exception =", ex);
      return null;
    }
  }

  /**
   * Turns each key into a PanelGraphDataDTO plus a saved PanelGraphJsonInfo, appending both to the
   * given lists only when time data and stats exist, so the two lists stay aligned. GGV keys look
   * like groupId-graphId-groupName>vector, for example 10-3-DC1>T>S1. Returns the passed-in list,
   * unchanged for null or empty keys, or null when anything throws.
   */
  private static ArrayList<PanelGraphDataDTO> calculatePanelGraphDataDTO(String formulaTavg, ArrayList<GraphUniqueKeyDTO> requiredGraphsArr, PanelGraphDataDTO[] panelGraphDataArr, ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoList, GraphNames graphNames, String groupName, String derivedReportName, TimeBasedTestRunData timeBasedTestRunDataRegular, ColorManager colorManager, int iDataCount, String dialGrapExp, PanelJsonInfo panelJsonInfo, byte chartType, ArrayList<WDColorRules> colorRulesArr, WebDashboardClient webDashboardClient, ArrayList<PanelGraphDataDTO> panelGraphDataArrLst, boolean isTAVGFormula, Set<String> keySet, String originalFormula, String groupDesc, String groupName_)
  {
    try {
      if(requiredGraphsArr == null || requiredGraphsArr.size() <= 0)
        return panelGraphDataArrLst;
      for (int i = 0; i < requiredGraphsArr.size(); i++) {
        // Slots of keys that are skipped keep a half-filled object; only the returned list
        // matters.
        panelGraphDataArr[i] = new PanelGraphDataDTO();
        if(formulaTavg != null){
          panelGraphDataArr[i].setDerivedArithmeticMultiDcProperty(formulaTavg);
        }  
        PanelGraphJsonInfo panelGraphJsonInfo = new PanelGraphJsonInfo();
        WebDashboardGraphStatsDataDTO webDashboardGraphStatsDataDTO = new WebDashboardGraphStatsDataDTO();
        int groupTempId = requiredGraphsArr.get(i).getGroupId();
        short graphId = requiredGraphsArr.get(i).getGraphId();
        String vectorName = requiredGraphsArr.get(i).getVectorName();
        if(isTAVGFormula){
          panelGraphDataArr[i].setTavgSet(keySet);
        }         
        String ggvKey = groupTempId + "-" +graphId +"-" + groupName +">"+vectorName;
        // Vector groups show the vector name; others show report-groupName, for example
        // Latency-DC1.
        if(graphNames.isGroupTypeVector(groupTempId) ) {
          panelGraphDataArr[i].setGraphName(vectorName);
        }else {
          String gname = derivedReportName +"-"+groupName;
          panelGraphDataArr[i].setGraphName(gname);
        }

        String graphNames_ = graphNames.getGraphNameByGraphUniqueKeyDTO(requiredGraphsArr.get(i), true);
        WebDashboardChartUtils.getGraphNameByGraphStatType(requiredGraphsArr.get(i).getGraphStatsType(), graphNames_);
        TimeBasedDTO timeBasedDTO = timeBasedTestRunDataRegular.getTimeBasedDTO(requiredGraphsArr.get(i));
        // Keys without time data are skipped with an error log and add nothing to either list.
        if (timeBasedDTO == null) {
          Log.errorLog("DerivedGraphOperations", "calculatePanelGraphDataDTO", "", "", "Time Based Data not available for Graph in derived multi-dc = " + requiredGraphsArr.get(i));
          continue;
        }else{
          // NaN in the min and max series is replaced by the marker value of
          // getArrDataForNanValues.
          double arrMinData[] = getArrDataForNanValues(timeBasedDTO.getArrMinData());
          double arrMaxData[] = getArrDataForNanValues(timeBasedDTO.getArrMaxData());
          long arrCountData[] = timeBasedDTO.getArrCountData();

          webDashboardGraphStatsDataDTO.setMaxData(arrMaxData);
          webDashboardGraphStatsDataDTO.setMinData(arrMinData);
          webDashboardGraphStatsDataDTO.setCountData(arrCountData);
          webDashboardGraphStatsDataDTO.setOriginalFormula(originalFormula);
          webDashboardGraphStatsDataDTO.setOriginalReportName(derivedReportName);
          
          if(groupName_!=null){
            webDashboardGraphStatsDataDTO.setDerivedGroupName(groupName_);
          }

          if(groupDesc!=null){
            webDashboardGraphStatsDataDTO.setDerivedGroupDesc(groupDesc);
          }          
          
          panelGraphDataArr[i].setWebGraphDTO(webDashboardGraphStatsDataDTO);
          panelGraphJsonInfo.setOriginalFormula(originalFormula);
          panelGraphJsonInfo.setGraphUniqueKeyDTO(requiredGraphsArr.get(i));
          panelGraphJsonInfo.setDerReportName(derivedReportName);
          panelGraphJsonInfo.setDerGroupDesc(groupDesc);
          panelGraphJsonInfo.setDerGroupName(groupName_);
          panelGraphJsonInfo.setDerived(true);
          String color = null;
          // A custom color is written as #rrggbb and still moves the color manager's index forward
          // by one; otherwise the color manager picks one from rules, chart type and position i.
          if (panelGraphJsonInfo.getColor() != null) {
            int colorIndex = colorManager.getColorIndex();
            colorManager.setColorIndex(++colorIndex);
            color = String.format("#%06x", panelGraphJsonInfo.getColor().getRGB() & 0xffffff);
          }else {
            color = colorManager.getColorForGraph(panelGraphJsonInfo, colorRulesArr, chartType, webDashboardClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, webDashboardClient.getFavoriteJsonDTO(), i);
          }
          panelGraphDataArr[i].setGraphColor(color);
          panelGraphDataArr[i].setDerived(true);
          GraphStats graphStats = timeBasedTestRunDataRegular.getGraphStatByGraphUniqueKeyDTO(requiredGraphsArr.get(i));
          // Without stats the graph is dropped too, after its color has already been picked.
          if(graphStats == null){
            Log.errorLog("DerivedGraphOperations", "calculatePanelGraphDataDTO", "", "", " graphStats Object is null creating derived graph in multi-dc");
            continue;
          }
          // Each stat is copied only when it is a number; NaN leaves the DTO's own value.
          if (!Double.isNaN(graphStats.getAvgData())) {
            panelGraphDataArr[i].setAvg(graphStats.getAvgData());
          }
          if (!Double.isNaN(graphStats.getMinData())) {
            panelGraphDataArr[i].setMin(graphStats.getMinData());
          }
          if (!Double.isNaN(graphStats.getMaxData())) {
            panelGraphDataArr[i].setMax(graphStats.getMaxData());
          }
          if (!Double.isNaN(graphStats.getStdDev())) {
            panelGraphDataArr[i].setStdDev(graphStats.getStdDev());
          }
          if (!Double.isNaN(graphStats.getLastSample())) {
            panelGraphDataArr[i].setLastSample(graphStats.getLastSample());
          }
          if (!Double.isNaN(graphStats.getCount())) {
            panelGraphDataArr[i].setSampleCount(graphStats.getCount());
          }

          double graphDataArrFinal[] = new double[iDataCount];
          double arrSamples[] = WebDashboardChartUtils.getArrSamples(timeBasedDTO, requiredGraphsArr.get(i), iDataCount, graphNames, panelGraphDataArr[i]);

          // NaN samples are replaced by a marker value
          for (int j = 0; j < iDataCount; j++) {
            if (!Double.isNaN(arrSamples[j])) {
              graphDataArrFinal[j] = arrSamples[j];
            } else {
              // -1.23456789E08 is the same value getArrDataForNanValues writes.
              graphDataArrFinal[j] = -1.23456789E08;
            }
          }
          panelGraphDataArr[i].setGraphData(graphDataArrFinal);
          panelGraphDataArr[i].setDialGraphExp(dialGrapExp);
          panelGraphDataArr[i].setGGV(ggvKey);
          panelGraphDataArrLst.add(panelGraphDataArr[i]);
          panelGraphJsonInfoList.add(panelGraphJsonInfo);
        }
      }
      return panelGraphDataArrLst;
    }catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "calculatePanelGraphDataDTO", "", "", "Exception =", e);
      return null;
    }
  }
  

  /**
   * Maps each TAVG term key to graph keys. Each parsed entry is split at ::; the part after it,
   * without TAVG_, becomes a GGV-like key, while the keys come only from the part before :: of the
   * first entry. All map values are that same list object. An empty input gives an empty map; an
   * entry without :: throws and gives null.
   */
  public static LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> graphUniqueKeyDTOForTAVGFunctionInMultiDc(ArrayList<String> tavgGrForDC, GraphNames graphNames, String groupname)
  {
    try {
      LinkedHashMap<String,ArrayList<GraphUniqueKeyDTO>> hmap = new LinkedHashMap<String,ArrayList<GraphUniqueKeyDTO>>();
      ArrayList<GraphUniqueKeyDTO> GraphUniqueKeyDTOArr = new ArrayList<GraphUniqueKeyDTO>();
      for(int i=0; i < tavgGrForDC.size(); i++){
        String temp = tavgGrForDC.get(i);
        String eachtempArr[] = temp.split("::");
        String tempStr = eachtempArr[1].trim().replaceAll("TAVG_", "");
        if(i == 0){
          GraphUniqueKeyDTOArr = calculateGraphUniqueKeyDTOForTAVGFunction(eachtempArr[0],graphNames);
        }
        hmap.put(changeTavgKeyLikeGgv(tempStr, groupname), GraphUniqueKeyDTOArr);
      }
      return hmap;
    }
    catch (Exception ex) {
      Log.stackTraceLog("DerivedGraphOperations", "graphUniqueKeyDTOForTAVGFunctionInMultiDc", "", "", "Exception =", ex);
      return null;
    }
  }

  // Turns "A.b[V]" into "A-b" + groupName + ">V"
  private static String changeTavgKeyLikeGgv(String tavgKey, String groupName) {
    try {
      // Every dot is replaced, including dots inside the vector name: 10.3[a.b] with group DC1
      // gives 10-3DC1>a-b. groupName goes in as a regular-expression replacement, so a $ or
      // backslash in it is treated specially.
      return tavgKey.replaceAll("\\.", "-").replaceAll("\\[", groupName+">").replaceAll("\\]", "");
    }
    catch (Exception ex) {
      Log.stackTraceLog("DerivedGraphOperations", "changeTavgKeyLikeGgv", "", "", "Exception =", ex);
      return null;
    }
  }

  // Builds GraphUniqueKeyDTOs from a formula of the form TAVG_<groupId>.<graphId>.<quoted vector>+...
  private static ArrayList<GraphUniqueKeyDTO> calculateGraphUniqueKeyDTOForTAVGFunction(String tavgFormula, GraphNames graphNames)
  {
	  // Each +-separated term loses TAVG_ and is split on dots into group id, graph id and the
	  // quoted vector, whose first and last characters are dropped. Example: TAVG_10.3.[T>S1]
	  // gives group 10, graph 3, vector T>S1. A dot inside the vector would split it further,
	  // leaving only its first piece; any bad term makes the whole result null.
	  try
	  {
		  String [] tavgTerms = tavgFormula.split("\\+");
		  ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
		  for(int i = 0; i < tavgTerms.length; i++)
		  {
			  String [] termParts = tavgTerms[i].replaceAll("TAVG_", "").split("\\.");
			  int groupId = Integer.parseInt(termParts[0].trim());
			  int graphId = Integer.parseInt(termParts[1].trim());

			  //Removing the enclosing characters around the vector name
			  String vectorName = termParts[2].trim().substring(1, termParts[2].trim().length() - 1);
			  graphUniqueKeyDTOList.add(new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNames));
		  }
		  return graphUniqueKeyDTOList;
	  }
	  catch(Exception e)
	  {
		  Log.stackTraceLog("DerivedGraphOperations", "calculateGraphUniqueKeyDTOForTAVGFunction", "", "", "Exception =", e);
		  return null;
	  }
  }

  /**
   * Re-resolves the derived graphs of one panel for the dc named in groupGraph, given as
   * name:number, for example DC1:1234, whose number goes on as the test run. The first entry with
   * an original formula supplies formula and derived names. A TAVG formula that reaches beyond
   * this dc clears the panel; otherwise the dc prefix is stripped, the formula is parsed again and
   * the panel is rebuilt. Other formulas are filtered to this dc, expanded to keys per math
   * variable, and the panel is rebuilt, or cleared when nothing is left.
   */
  public static void updateDerivedFavDataForZoomGraph(FavoriteJsonDTO favoriteJsonDTO, GraphNames graphNames, String groupGraph, int panelNo)
  {	  
	  LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmapOfMatchedVectorsWithMathVariable = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();	  
	  String groupName = null;
	  int groupId = 0;

	  try
	  {
		  // A groupGraph without a colon or with a non-numeric second part throws here and nothing
		  // changes.
		  String [] grpIdAndgrpName = groupGraph.split(":");
		  groupName = grpIdAndgrpName[0];
		  groupId = Integer.parseInt(grpIdAndgrpName[1]);

		  PanelJsonInfo panelJsonInfo = null;
		  boolean isTAVGDerivedGraph = false;

		  //True when the TAVG formula does not need further processing
		  boolean flagForTAVGDerFunForFirstEbtry = false;

		  //original formula of the derived graph.
		  String originalFormula = null;
		  JsonArray listOfGroupNameAndIdObject = null;

		  String derGroupName = null;
		  String derReportName = null;
		  String derGroupDescription = null;
		  ArrayList<GraphUniqueKeyDTO> arrayListOfGraphUniqueKeyDTOCopy = null;

		  // panelNo must be a valid index; otherwise the catch logs and nothing changes.
		  panelJsonInfo = favoriteJsonDTO.getPanelArr()[panelNo];

		  PanelGraphJsonInfo [] panelGraphJsonInfoArr = panelJsonInfo.getPanelGraphArr();
		  int checkForOriginalFormula = panelGraphJsonInfoHasOriginalFormulaOrNot(panelGraphJsonInfoArr);	  

		  if(checkForOriginalFormula > -1) //for original formula.
		  {
			  originalFormula = panelGraphJsonInfoArr[checkForOriginalFormula].getOriginalFormula();
			  derGroupName = panelGraphJsonInfoArr[checkForOriginalFormula].getDerGroupName();
			  derReportName = panelGraphJsonInfoArr[checkForOriginalFormula].getDerReportName();
			  derGroupDescription = panelGraphJsonInfoArr[checkForOriginalFormula].getDerGroupDesc();		
			  // Raw units for the TAVG check; the non-TAVG branch filters the same units below.
			  listOfGroupNameAndIdObject = getParsedFormula(originalFormula);

			  // TAVG anywhere in the trimmed formula picks the TAVG route.
			  isTAVGDerivedGraph = originalFormula.trim().contains("TAVG");
			  if(ModuleDebugLevel.webDashboardLogs > 0)
				  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "isTAVGDerivedGraph="+isTAVGDerivedGraph);

			  //Checking whether our original formula is TAVG or not 
			  if(isTAVGDerivedGraph)
			  {	
				  if(ModuleDebugLevel.webDashboardLogs > 0)
					  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "isTAVGDerivedGraph Block called");
				  // The copy is what gets its groupName> prefixes stripped below; that name is
				  // read as a regular expression, so dots or other pattern characters in it match
				  // more than themselves.
				  String originalFormulaCopy = new String(originalFormula);

				  //Calling method for parsing the original formula
				  flagForTAVGDerFunForFirstEbtry = getParsedDerivedExpressionListForTavg(listOfGroupNameAndIdObject, groupName);
				  if(ModuleDebugLevel.webDashboardLogs > 0)
					  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "flagForTAVG in zoom ="+flagForTAVGDerFunForFirstEbtry);

				  //Need to proceed only when flagForTAVGDerFun is false
				  if(flagForTAVGDerFunForFirstEbtry)
				  {
					  // The check answered true, meaning a unit uses All, a * pattern or another
					  // dc, so the panel's graphs are cleared.
					  panelJsonInfo.setPanelGraphArr(null);
				  }
				  else
				  {
					  //Removing the group name + >
					  originalFormulaCopy = originalFormulaCopy.replaceAll(groupName+">", "");					  
					  StringBuffer errMsg = new StringBuffer();
					  
					  //Parsing the derived expression
					  ArrayList tAVG_parsedList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(originalFormulaCopy, errMsg, graphNames, false, false, false);				
					  
					  if(ModuleDebugLevel.webDashboardLogs > 1)
					  {
						  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "tAVG parsedList in zoom ="+tAVG_parsedList);
						  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "errMsg in zoom ="+errMsg);
					  }

					  //Returning if there is error message during paring
					  if(errMsg != null && errMsg.length() != 0)
						  return;
					  
					  //Calling method which will give the array of GraphUniqueKeyDTO for the vectors in the original formula after parsing
					  hmapOfMatchedVectorsWithMathVariable = graphUniqueKeyDTOForTAVGFunctionInMultiDc(tAVG_parsedList, graphNames, groupName);
					  if(ModuleDebugLevel.webDashboardLogs > 1)
						  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "hmap in zoom ="+hmapOfMatchedVectorsWithMathVariable);
					  
					  //Taking the first non empty list of the map
					  Iterator itr = hmapOfMatchedVectorsWithMathVariable.values().iterator();
					  while(itr.hasNext())
					  {
						  ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = (ArrayList<GraphUniqueKeyDTO>)itr.next();
						  if(graphUniqueKeyDTOList != null && graphUniqueKeyDTOList.size() > 0)
						  {
							  // All map values are the same list, so the first non-empty one is
							  // the key list every TAVG term uses.
							  arrayListOfGraphUniqueKeyDTOCopy = graphUniqueKeyDTOList;
							  break;
						  }
					  }

					  if(ModuleDebugLevel.webDashboardLogs > 1)
						  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "TAVGListGraphUniqueKetDTO in zoom ="+arrayListOfGraphUniqueKeyDTOCopy);
					  
					  //Updating the panel graphs for the derived graph
					  updatePanelGraphJsonInfoForDerivedGraph(panelNo, panelJsonInfo, hmapOfMatchedVectorsWithMathVariable, groupName, originalFormula,  arrayListOfGraphUniqueKeyDTOCopy, derGroupName, derReportName, derGroupDescription);
					  return;
				  }
			  }

			  else
			  {		 
				  //Getting the array of index name along with GDF name and GDF group name for the pattern matched vectors
				  listOfGroupNameAndIdObject = getParsedDerivedExpressionListForMultiDC(listOfGroupNameAndIdObject, groupName, groupId);


				  // No units for this dc clears the panel's graphs and stops.
				  if (listOfGroupNameAndIdObject != null && listOfGroupNameAndIdObject.size() != 0)
				  {
					  String [] arrayOfIndexName = null;

					  //Traversing the list which contains the array of index name along with GDF name and GDF group name
					  for (int i = 0; i < listOfGroupNameAndIdObject.size(); i++)
					  {

						  JsonObject elementObj = null;
						  // A new list per unit, so each math variable owns its keys.
						  ArrayList<GraphUniqueKeyDTO> arrayListOfGraphUniqueKeyDTOCopy1 = new ArrayList<GraphUniqueKeyDTO>();
						  short graphId = 0;
						  int groupIdCpy = 0;
						  String vectorNameCpy = null;
						  String mathVariable = null;

						  //Getting the JsonObject from list
						  elementObj = listOfGroupNameAndIdObject.get(i).getAsJsonObject();

						  JsonObject jsonObjectForIndexName = elementObj.get("gdfInformation").getAsJsonObject();
						  vectorNameCpy = jsonObjectForIndexName.get("vectorName").getAsString();
						  String groupNameCpy = jsonObjectForIndexName.get("groupName").getAsString();
						  String graphNameCpy = jsonObjectForIndexName.get("graphName").getAsString();					

						  //Getting the mathVariable from the object
						  mathVariable = elementObj.get("mathVariable").getAsString();

						  //Getting the group id and graph id
						  groupIdCpy = graphNames.getGroupIdByGroupName(groupNameCpy);
						  // Group and graph ids are looked up by name in the GraphNames passed in.
						  graphId = graphNames.getGraphIdByGroupIdGraphName(groupIdCpy, graphNameCpy);					

						  //Making the array for index name
						  if(vectorNameCpy.trim().equalsIgnoreCase("All"))
							  arrayOfIndexName = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupIdCpy, graphId);
						  else if(vectorNameCpy.trim().contains("PATTERN#"))
						  {
							  arrayOfIndexName = null;
							  // Pattern vectors are matched against the graph's indices; no match
							  // leaves the array null, which getGraphUniqueKeyDTO turns into one
							  // NA key when both ids are set.
							  Vector matchedVectorsPara = ParseDerivedExp.calcMatchedVectorList(vectorNameCpy.replace("PATTERN#", ""), groupIdCpy, graphNames);
							  if(matchedVectorsPara != null && matchedVectorsPara.size() > 0)
							  {
								  arrayOfIndexName = new String [matchedVectorsPara.size()];
								  matchedVectorsPara.toArray(arrayOfIndexName);
							  }
						  }
						  else
							  arrayOfIndexName = vectorNameCpy.split(",");

						  //Getting the GraphUniqueKeyDTO list for the index names
						  ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = getGraphUniqueKeyDTO(arrayOfIndexName, graphNames, groupIdCpy, graphId);					
						  // A null list, possible only when there are no vector names and the
						  // group or graph id is -1, leaves this math variable out.
						  if(graphUniqueKeyDTOList != null)
						  {
							  arrayListOfGraphUniqueKeyDTOCopy1.addAll(graphUniqueKeyDTOList);
							  hmapOfMatchedVectorsWithMathVariable.put(mathVariable, arrayListOfGraphUniqueKeyDTOCopy1);
						  }					
					  }
					  //Updating the panel graphs for the derived graph
					  updatePanelGraphJsonInfoForDerivedGraph(panelNo, panelJsonInfo, hmapOfMatchedVectorsWithMathVariable, groupName, originalFormula, null, derGroupName, derReportName, derGroupDescription);
				  }
				  else
				  {
					  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "parsedJson is null , so continue ");
					  panelJsonInfo.setPanelGraphArr(null);
					  return;
				  }	
			  }
		  }
	  }
	  catch(Exception e)
	  {
		  Log.stackTraceLog("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "Exception =",e);
	  }
  }
  
  /**
   * Same re-resolution as updateDerivedFavDataForZoomGraph for one panel, with these differences:
   * an empty panel array returns at once, a panel without a formula is only logged, a TAVG formula
   * reaching other dcs leaves the panel unchanged instead of clearing it, and a parse message is
   * only logged; in both methods the panel then stays unchanged.
   */
  public static void updateDerivedFavDataForPanel(FavoriteJsonDTO favoriteJsonDTO, GraphNames graphNames, String groupGraphGroupId, int panelNo)
  {
  
  	LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmapOfMatchedVectorsWithMathVariable = null;
  	
  	String groupName = null;
  	int groupId = 0;
  	ArrayList<GraphUniqueKeyDTO> arrayListOfGraphUniqueKeyDTO = null;    
  	
  	try 
  	{
                if(ModuleDebugLevel.webDashboardLogs > 0)
                      Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "updateDerivedFavData method called with panel number = "+panelNo);
                
  		// A groupGraphGroupId without a colon or with a non-numeric second part throws here and
  		// nothing changes.
  		String [] grpIdAndgrpName = groupGraphGroupId.split(":");
  		groupName = grpIdAndgrpName[0];
  		groupId = Integer.parseInt(grpIdAndgrpName[1]);
                
   		PanelJsonInfo panelJsonInfo = null;

                ArrayList<GraphUniqueKeyDTO> arrayListOfGraphUniqueKeyDTOCopy = null;
                
                //original formula of the derived graph.
                String originalFormula = null;
                JsonArray listOfGroupNameAndIdObject = null;
                JsonArray parsedFormula = null;                
                
       		String derGroupName = null;
                String derReportName = null;
                String derGroupDescription = null;
                
                // No panels means nothing to update.
                if(favoriteJsonDTO.getPanelArr() == null || favoriteJsonDTO.getPanelArr().length <= 0)
                      return;

                //True when the TAVG formula does not need further processing
                boolean flagForTAVGDerFunForFirstEbtry = false;
  		
                boolean isTAVGDerivedGraph = false;   

                hmapOfMatchedVectorsWithMathVariable = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();
                                
                // panelNo must lie inside the array; otherwise the catch logs and nothing changes.
                panelJsonInfo = favoriteJsonDTO.getPanelArr()[panelNo];
                
              	PanelGraphJsonInfo [] panelGraphJsonInfoArr = panelJsonInfo.getPanelGraphArr();
                int checkForOriginalFormula1 = panelGraphJsonInfoHasOriginalFormulaOrNot(panelGraphJsonInfoArr);
                
                if(checkForOriginalFormula1 == -1)
                {
                    Log.errorLog("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", " original formula is not present on panel index = "+panelNo);
                }
                else//for original formula. 
	        {                        
  		   originalFormula = panelGraphJsonInfoArr[checkForOriginalFormula1].getOriginalFormula();	
                   derGroupName = panelGraphJsonInfoArr[checkForOriginalFormula1].getDerGroupName();
                   derReportName = panelGraphJsonInfoArr[checkForOriginalFormula1].getDerReportName();
                   derGroupDescription = panelGraphJsonInfoArr[checkForOriginalFormula1].getDerGroupDesc();
                   
                   isTAVGDerivedGraph = originalFormula.trim().contains("TAVG");
                   if(ModuleDebugLevel.webDashboardLogs > 0)
                       Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "isTAVGDerivedGraph in update Derived Favorite="+isTAVGDerivedGraph);
                   
                   //Checking whether our original formula is TAVG or not 
                   if(isTAVGDerivedGraph)
                   {	
                         // The copy gets its groupName> prefixes stripped before parsing, so the
                         // parser sees plain vectors.
                         String originalFormulaCopy = new String(originalFormula);  
                         
                         JsonArray tAVGGroupNameAndIdObject = getParsedFormula(originalFormula);
                         flagForTAVGDerFunForFirstEbtry = getParsedDerivedExpressionListForTavg(tAVGGroupNameAndIdObject, groupName);
                         if(ModuleDebugLevel.webDashboardLogs > 0)
                              Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "flagForTavg in update Derived Fav="+flagForTAVGDerFunForFirstEbtry);
                         
                         //Need to proceed only when flagForTAVGDerFun is false
                         if(flagForTAVGDerFunForFirstEbtry)
                         {   
                             if(ModuleDebugLevel.webDashboardLogs > 0)
                                Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "flagForTavg is false , so continue for panelIndex ="+panelNo);
                         }   
                         else
                         {
                                 //Removing the group name + >
                                 originalFormulaCopy = originalFormulaCopy.replaceAll(groupName+">", "");

                                       StringBuffer errMsg = new StringBuffer();
                                       
                                       //Parsing the derived expression
                                       ArrayList tAVG_parsedList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(originalFormulaCopy, errMsg, graphNames, false, false, false);
                                       if(ModuleDebugLevel.webDashboardLogs > 0)
                                      {
                                          Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "parsed tavg list result in updateDerivedFav ="+tAVG_parsedList);
                                          Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "errMsg ="+errMsg);
                                      }
                                       
                                       //Skipping the update if there is error message during paring
                                       if(errMsg.length() > 0)
                                       {
                                           if(ModuleDebugLevel.webDashboardLogs > 0)
                                              Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "errMsg length  is greater than 0 in updateDerivedFav, so continue .");
                                       }
                                       else
                                       {                                               
                                           // All values of this map are the same key list, built
                                           // from the first parsed term.
                                           LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmapOfMatchedVectorsWithMathVariableCopy = graphUniqueKeyDTOForTAVGFunctionInMultiDc(tAVG_parsedList, graphNames, groupName);
                                           if(ModuleDebugLevel.webDashboardLogs > 1)
                                            Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "hmap =="+hmapOfMatchedVectorsWithMathVariableCopy);
                                           
                                           //Taking the first non empty list of the map
                                           Iterator itr = hmapOfMatchedVectorsWithMathVariableCopy.values().iterator();
                                           ArrayList<GraphUniqueKeyDTO> TAVGListGraphUniqueKetDTO = null;
                                           
                                           while(itr.hasNext())
                                           {
                                               ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = (ArrayList<GraphUniqueKeyDTO>)itr.next();
                                               if(graphUniqueKeyDTOList != null && graphUniqueKeyDTOList.size() > 0)
                                               {
                                                  TAVGListGraphUniqueKetDTO = graphUniqueKeyDTOList;
                                                  break;
                                               }
                                           }
                                           if(ModuleDebugLevel.webDashboardLogs > 1)
                                                 Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "TAVGListGraphUniqueKetDTO ="+TAVGListGraphUniqueKetDTO);
                                           updatePanelGraphJsonInfoForDerivedGraph(panelNo, panelJsonInfo, hmapOfMatchedVectorsWithMathVariableCopy, groupName, originalFormula, TAVGListGraphUniqueKetDTO, derGroupName, derReportName, derGroupDescription);
                                           
                                           return;
                                       } 
                         }                         
                   } 
                   
                   else
                   {  
                          //Array of index name along with GDF name and GDF group name 
                          //which matches pattern will be received 
                          parsedFormula = getParsedFormula(originalFormula);

                          // groupId goes on as the test run stored in each kept unit.
                          listOfGroupNameAndIdObject = getParsedDerivedExpressionListForMultiDC(parsedFormula, groupName, groupId);


                          if(listOfGroupNameAndIdObject != null && listOfGroupNameAndIdObject.size() != 0)
                          {
                                  String vectorNameCpy = null;
                                  short graphId = -1;
                                  int groupIdCpy = -1;
                                  String mathVariable = null;
                                  String [] arrayOfIndexName = null;

                                  //Traversing the list listOfGroupNameAndIdObject for setting the object arrayListOfGraphUniqueKeyDTO
                                  for(int j = 0; j < listOfGroupNameAndIdObject.size(); j++)
                                  {
                                      // A fresh list per unit, so math variables do not share key
                                      // lists.
                                      arrayListOfGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
                                      JsonObject elementObj = null;

                                      //Getting the JsonObject from list
                                      elementObj = listOfGroupNameAndIdObject.get(j).getAsJsonObject();
                                      //Getting the GDF information of the vector
                                      JsonObject jsonObjectForIndexName = elementObj.get("gdfInformation").getAsJsonObject();	

                                      vectorNameCpy = jsonObjectForIndexName.get("vectorName").getAsString();	
                                      String groupNameCpy = jsonObjectForIndexName.get("groupName").getAsString();
                                      String graphNameCpy = jsonObjectForIndexName.get("graphName").getAsString();

                                      //Getting the mathVariable from the object
                                      mathVariable = elementObj.get("mathVariable").getAsString();

                                      //Getting the group id and graph id
                                      groupIdCpy = graphNames.getGroupIdByGroupName(groupNameCpy);
                                      graphId = graphNames.getGraphIdByGroupIdGraphName(groupIdCpy, graphNameCpy);					


                                      //Making the array for index name
                                      if(vectorNameCpy.trim().equalsIgnoreCase("All"))
                                              arrayOfIndexName = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupIdCpy, graphId);
                                      else if(vectorNameCpy.trim().contains("PATTERN#"))
                                      {
                                              arrayOfIndexName = null;
                                              Vector matchedVectorsPara = ParseDerivedExp.calcMatchedVectorList(vectorNameCpy.replace("PATTERN#", ""), groupIdCpy, graphNames);
                                              if(matchedVectorsPara != null && matchedVectorsPara.size() > 0)
                                              {
                                                      arrayOfIndexName = new String [matchedVectorsPara.size()];
                                                      matchedVectorsPara.toArray(arrayOfIndexName);
                                              }
                                      }
                                      else
                                              arrayOfIndexName = vectorNameCpy.split(",");

                                      //Getting the GraphUniqueKeyDTO list for the index names
                                      arrayListOfGraphUniqueKeyDTOCopy = getGraphUniqueKeyDTO(arrayOfIndexName, graphNames, groupIdCpy, graphId);					
                                      if(arrayListOfGraphUniqueKeyDTOCopy != null)
                                      {
                                              arrayListOfGraphUniqueKeyDTO.addAll(arrayListOfGraphUniqueKeyDTOCopy);
                                              // Only units that produced a key list get a math
                                              // variable entry; an empty map makes
                                              // updatePanelGraphJsonInfoForDerivedGraph clear the
                                              // panel.
                                              hmapOfMatchedVectorsWithMathVariable.put(mathVariable, arrayListOfGraphUniqueKeyDTO);
                                      }

                                  }

                                  updatePanelGraphJsonInfoForDerivedGraph(panelNo, panelJsonInfo, hmapOfMatchedVectorsWithMathVariable, groupName, originalFormula, null, derGroupName, derReportName, derGroupDescription);
                          }
                          else
                          {
                            Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "parsedJson is null , so continue ");
                            panelJsonInfo.setPanelGraphArr(null);
                          }
                   }                             
             }                	            
        } 
        catch (Exception e) 
        {
        	Log.stackTraceLog("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "Exception = ",e);
        }
  }

  /**
   * This method updates derived favorites data for original and TAVG formulas
   * .
   *
   * @param dto the FavoriteJsonDTO instance containing panel and graph details
   * @param groupNGraphNameInstance the info for group and graph names
   * @param dcInfo a string containing dcName and testRun information, separated by ":"
   * @return void
   */
  public static void updateDerivedFavData(FavoriteJsonDTO dto, GraphNames groupNGraphNameInstance, String dcInfo) 
  {
    // Re-resolves the derived graphs of every panel of the favorite for one dc and test run, given
    // as dc:testRun, for example DC1:1234. Each panel is handled alone: a panel without an
    // original formula is skipped, a TAVG formula reaching other dcs or failing to parse is left
    // as it is, and a non-TAVG formula with no units for the dc clears that panel's graphs. A bad
    // dcInfo or any exception stops the loop with a log entry.
    try {
    	if(ModuleDebugLevel.webDashboardLogs > 0)
    		Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "updateDerivedFavData method called");
    	
    	String[] inputParas = dcInfo.split(":");
    	String dcName = inputParas[0];
    	int testRun = Integer.parseInt(inputParas[1]);
    	
    	String[] allVectorsArray = null;
    	ArrayList<GraphUniqueKeyDTO> arrListGraphDTO = null; ArrayList<GraphUniqueKeyDTO>  arrListGraphDTOList = null;
    	
     	if(dto.getPanelArr() != null && dto.getPanelArr().length > 0) {
    	
     		//getting panelJsonInfo
    		for(int l = 0; l < dto.getPanelArr().length; l++) {
    			
    			// Reset per panel, so keys of one panel never leak into the next.
    			arrListGraphDTOList = null; arrListGraphDTO = null; allVectorsArray = null;
          // A new map per panel, passed to updatePanelGraphJsonInfoForDerivedGraph for that panel
          // only.
          LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> derivedSchemaArrGraph = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();
             
          PanelJsonInfo panelJsonInfo = dto.getPanelArr()[l];
          PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
          
          int derivedGraphOnlyIndex = panelGraphJsonInfoHasOriginalFormulaOrNot(panelGraphJsonInfo);
            
          if(derivedGraphOnlyIndex != -1)
          {
            String originalFormula = panelGraphJsonInfo[derivedGraphOnlyIndex].getOriginalFormula(); //getting the original formula of the graph
  
            String derGroupName = panelGraphJsonInfo[derivedGraphOnlyIndex].getDerGroupName();
            String derReportName = panelGraphJsonInfo[derivedGraphOnlyIndex].getDerReportName();
            String derGroupDesc = panelGraphJsonInfo[derivedGraphOnlyIndex].getDerGroupDesc();
            
            //check if formula have TAVG or not
            boolean isTAVGDerivedGraph = originalFormula.trim().contains("TAVG");
            if(ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "isTAVGDerivedGraph in update Derived Favorite="+isTAVGDerivedGraph);
              
            //If graph have TAVG in it.
            if(isTAVGDerivedGraph)
            {
              String tempOriginalFormula = new String(originalFormula);
              JsonArray parsedDerivedExpForTavg = getParsedFormula(originalFormula);
              // True means the formula refers to All, a * pattern or another dc.
              boolean checkForRemoveIndex = getParsedDerivedExpressionListForTavg(parsedDerivedExpForTavg, dcName) ;
              if(ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "flagForTavg in update Derived Fav="+checkForRemoveIndex);
              
              if(checkForRemoveIndex)
              {
                if(ModuleDebugLevel.webDashboardLogs > 0)
                  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "flagForTavg is false , so continue for panelIndex ="+l);
              }
              else
              {
                //Removing the particular dc name from the formula
                tempOriginalFormula = tempOriginalFormula.replaceAll(dcName+">", "");
                
                StringBuffer errMsg = new StringBuffer();
                // Parsed with the dc prefix stripped; the parser then sees plain vectors.
                ArrayList<String> parsedTAVGList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(tempOriginalFormula, errMsg, groupNGraphNameInstance, false, false, false);
              
                if(ModuleDebugLevel.webDashboardLogs > 0)
                {
                  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "parsed tavg list result in updateDerivedFav ="+parsedTAVGList);
                  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "errMsg ="+errMsg);
                }
                   
                if(errMsg.length() <= 0)
                {
                  //get graph unique keys for TAVG function
                  LinkedHashMap<String,ArrayList<GraphUniqueKeyDTO>> hmap = graphUniqueKeyDTOForTAVGFunctionInMultiDc(parsedTAVGList, groupNGraphNameInstance, dcName);
                  if(ModuleDebugLevel.webDashboardLogs > 1)
                    Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "hmap =="+hmap);
                  
                  // All values share one list, so the first non-empty one is the key list for
                  // every TAVG term.
                  ArrayList<GraphUniqueKeyDTO> arrListTAVGGraphUniqueDTO = null;
                  Collection c1 = hmap.values(); 
                  Iterator itr1 = c1.iterator(); 
                  while (itr1.hasNext()) 
                  {
                    ArrayList<GraphUniqueKeyDTO> arrListGraphUniqueKeyDTO = (ArrayList<GraphUniqueKeyDTO>) itr1.next();
                    if(arrListGraphUniqueKeyDTO != null && arrListGraphUniqueKeyDTO.size() > 0)
                    {
                      arrListTAVGGraphUniqueDTO = arrListGraphUniqueKeyDTO;
                      break;
                    }
                  } 
                  
                  if(ModuleDebugLevel.webDashboardLogs > 1)
                    Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "TAVGListGraphUniqueKetDTO ="+arrListTAVGGraphUniqueDTO);
                  updatePanelGraphJsonInfoForDerivedGraph(l, panelJsonInfo, hmap, dcName, originalFormula, arrListTAVGGraphUniqueDTO, derGroupName, derReportName, derGroupDesc);  
                }
                else
                {
                  if(ModuleDebugLevel.webDashboardLogs > 0)
                    Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "errMsg length  is greater than 0 in updateDerivedFav, so continue .");
                }
              }
            }
          
            //Non TAVG Graph
            else
            {
              JsonArray parsedDerivedExpArray =getParsedFormula(originalFormula);
                
              // testRun is stored in each kept unit; units of other dcs are dropped.
              parsedDerivedExpArray = getParsedDerivedExpressionListForMultiDC(parsedDerivedExpArray, dcName, testRun);
                
              if(parsedDerivedExpArray == null || parsedDerivedExpArray.size() == 0)
              {
                Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "parsedJson is null , so continue ");
                panelJsonInfo.setPanelGraphArr(null);
                continue; 
              }
              else if(parsedDerivedExpArray != null && parsedDerivedExpArray.size() > 0)
              {
                for(int i = 0; i < parsedDerivedExpArray.size(); i++)
                {
                  // A fresh list per unit keeps each math variable's keys apart.
                  arrListGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();
                  allVectorsArray = null;
                  
                  JsonObject parsedDerivedExpJsonObj = parsedDerivedExpArray.get(i).getAsJsonObject();
                  JsonObject localParsedDerivedExpJsonObj = parsedDerivedExpJsonObj.get("gdfInformation").getAsJsonObject();
                  String vector = localParsedDerivedExpJsonObj.get("vectorName").getAsString();
                  String groupName = localParsedDerivedExpJsonObj.get("groupName").getAsString();
                  String graphName = localParsedDerivedExpJsonObj.get("graphName").getAsString();
                  String variable = parsedDerivedExpJsonObj.get("mathVariable").getAsString();
                    
                  int grpID = groupNGraphNameInstance.getGroupIdByGroupName(groupName);
                  
                  short graphID = groupNGraphNameInstance.getGraphIdByGroupIdGraphName(grpID, graphName);
                    
                  if(vector.trim().equalsIgnoreCase("All"))
                  {
                    allVectorsArray = groupNGraphNameInstance.getNameOfIndicesByGroupIdAndGraphId(grpID, graphID);
                  }
                  else if(vector.trim().contains("PATTERN#"))
                  {
                    vector = vector.replace("PATTERN#", "");
                    Vector<String> filteredVector = ParseDerivedExp.calcMatchedVectorList(vector, grpID, groupNGraphNameInstance);
                    if(filteredVector != null && filteredVector.size() > 0)
                    {
                      allVectorsArray = new String[filteredVector.size()];
                      allVectorsArray = filteredVector.toArray(allVectorsArray);                      
                    }
                  }
                  else
                    allVectorsArray = vector.split(",");
                
                  //making arrayList of obj of uniqueKeyDTO inside derivedInputParametersForMultiDC
                  arrListGraphDTO = getGraphUniqueKeyDTO(allVectorsArray, groupNGraphNameInstance, grpID, graphID);
                  // null comes only from a unit with no vector names and a group or graph id of
                  // -1; that unit gets no math variable.
                  if(arrListGraphDTO == null)
                    continue;
                  
                  arrListGraphDTOList.addAll(arrListGraphDTO);
                  derivedSchemaArrGraph.put(variable, arrListGraphDTOList);
                }
                updatePanelGraphJsonInfoForDerivedGraph(l, panelJsonInfo, derivedSchemaArrGraph, dcName, originalFormula, null, derGroupName, derReportName, derGroupDesc);
              }
            }
          } 
    		}
    	}	
    }
    catch (Exception e)
    {
    	Log.stackTraceLog("DerivedGraphOperations","updateDerivedFavData", "","", "Exception = ", e);
    }
  }
  
  /**
   * Returns an ArrayList of GraphUniqueKeyDTO objects for the given vector names, groupId and graphId.
   *
   * @param allVectorsArray String[] - The array of vector names.
   * @param groupNGraphNameInstance GraphNames - The GraphNames instance used to init GraphUniqueKeyDTO.
   * @param groupId int - The groupId to set for the GraphUniqueKeyDTO.
   * @param graphId int - The graphId to set for the GraphUniqueKeyDTO.
   * @return ArrayList<GraphUniqueKeyDTO> - The list of GraphUniqueKeyDTO, or null if none found.
   */
  public static ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTO(String [] allVectorsArray, GraphNames groupNGraphNameInstance, int groupId, int graphId) 
  { 
    // Three outcomes: one key per vector name; one key with vector NA when there are no names but
    // neither id is -1; or null when there are no names and an id is -1. Example: [T>S1, T>S2] for
    // group 10, graph 3 gives two keys. An exception returns the keys built so far.
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKeyDTO", "", "", "getGraphUniqueKeyDTO method called");
    
    ArrayList<GraphUniqueKeyDTO> arrListGrpphUniqueKey = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      if(allVectorsArray != null && allVectorsArray.length > 0)
      {
        GraphUniqueKeyDTO objGraphUniqueKeyDTO = null ;
        for(int j = 0; j < allVectorsArray.length; j++)
        {
          objGraphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, allVectorsArray[j], groupNGraphNameInstance);
          if(objGraphUniqueKeyDTO != null)
            arrListGrpphUniqueKey.add(objGraphUniqueKeyDTO);
        }
      }
      else if(groupId != -1 && graphId != -1)
      {
        GraphUniqueKeyDTO objGraphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, "NA", groupNGraphNameInstance);
        if(objGraphUniqueKeyDTO != null)
          arrListGrpphUniqueKey.add(objGraphUniqueKeyDTO);
      }
      else
        arrListGrpphUniqueKey = null;
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","getGraphUniqueKeyDTO", "","", "Exception =", e);
    }
    return arrListGrpphUniqueKey;
  }
  
  /**
   * Returns a new array with NaN values replaced by a negative third value.
   * The third value is a arbitrary negative number indicating plot NaN values as a negative value.
   * 
   * @param a double[] - The array with possible NaN values.
   * @return double[] - The new array with NaN values replaced, or null if an exception occurs.
   */
  public static double[] getArrDataForNanValues(double[] a)
  {
    // The input array is not changed; a new one of the same length is returned. Example: [1.0,
    // NaN] gives [1.0, -1.23456789E8]. A null input throws, prints the stack trace and returns
    // null.
    double thirdVal = -1.23456789e+08;
    try
    {
      double[] arrNegativeValue = new double[a.length];
      
      for(int i = 0; i < a.length; i++)
      {
        if(!Double.isNaN(a[i]))
          arrNegativeValue[i]=a[i];
        else
          arrNegativeValue[i]=thirdVal;
      }
      return arrNegativeValue;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
  
  /**
   * Returns a list of GraphUniqueKeyDTO lists from a derived expression.
   * 
   * @param normalizedExpression - The derived expression to parse
   * @param groupNGraphNameInstance - The GraphNames object to use for looking up group/graph IDs
   * @param allGraph - A list of GraphUniqueKeyDTO lists to append the results to
   * @param graphDTOList - The final list of GraphUniqueKeyDTOs
   * @return - The updated list of GraphUniqueKeyDTO lists
   */
  public static ArrayList<ArrayList<GraphUniqueKeyDTO>> getGraphUniqueKetDTOFromDerivedExpression(String normalizedExpression,GraphNames groupNGraphNameInstance, ArrayList<ArrayList<GraphUniqueKeyDTO>> allGraph, ArrayList<GraphUniqueKeyDTO> graphDTOList)
  {
    // Reads each token of the expression as group, graph and vector. After replaceDerivedFunName
    // the group part and the graph part must be numeric ids, and brackets are removed from the
    // vector. Each key is added to graphDTOList once, judged by equals, and graphDTOList itself is
    // added to allGraph once, judged by List.equals on its elements. Returns allGraph, or null
    // when a part is not a number or anything else throws.
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "getGraphUniqueKetDTOFromDerivedExpression method called ...");

      DerivedDataProcessor derivedDataProcessor = new DerivedDataProcessor();
      String[] exrTokens = derivedDataProcessor.getTokens(normalizedExpression);

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "expressionTokens ==" + exrTokens);

      for(int i = 0; i < exrTokens.length; i++)
      {
        String paramStr = exrTokens[i];

        String[] param = derivedDataProcessor.getStringArray(paramStr);
        
        if(param != null)
        {
          String groupName = param[0].trim();
          groupName = ParseDerivedExp.replaceDerivedFunName(groupName);
          String groupId = groupName;
          String graphName = param[1].trim();
          String graphId = graphName;
          String vectorName = param[2].trim().replace("[", "").replace("]", "");

          // An empty group part is logged and skipped; the graph part gets no such check.
          if(groupId != null && !groupId.trim().equals("")) // if groupId is not null.
          {
            GraphUniqueKeyDTO obj = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Short.parseShort(graphId), vectorName, groupNGraphNameInstance);

            if(!graphDTOList.contains(obj))
              graphDTOList.add(obj);
          }
          else
            Log.errorLog("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "groupId is null or empty." + groupId);
        }
      }

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "graphDTO ==" + graphDTOList);

      if(!allGraph.contains(graphDTOList))
        allGraph.add(graphDTOList);

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "widgetGraphList ==" + allGraph);
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "Exception - ", e);
      return null;
    }
    return allGraph;
  }
  
  /**
   * This method is used to validate the formula for derived graphs.
   * It validates the braces and operators in the formula.
   *
   * @param strFormula the formula string to be validated
   * @param errMsg StringBuffer to store the error message if any
   * @return the original error buffer if no issues found, otherwise null
   */
  public static StringBuffer validateFormulaForDerivedGraph(String strFormula, StringBuffer errMsg)
  {
		// Checks round, curly and square brackets in that order, stopping at the first pair with a
		// problem, then the operators. Returns errMsg when all pass and null when any fails, with
		// the reason in errMsg. An exception returns errMsg, not null, so callers must also look
		// at its content.
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 1)
	 			Log.debugLogAlways("DerivedGraphOperations","validateFormulaForDerivedGraph","","","getParsedFormula method called");
			
			ParseDerivedExp.validateBrakets(strFormula,'(',')',errMsg);
			if(!errMsg.toString().trim().equals(""))
				return null;
			    
			// Validate braces for '{' and '}'
			ParseDerivedExp.validateBrakets(strFormula,'{','}',errMsg);
			if(!errMsg.toString().trim().equals("")) 
				return null;

			// Validate braces for '[' and ']'
			ParseDerivedExp.validateBrakets(strFormula,'[',']',errMsg);
			if(!errMsg.toString().trim().equals("")) 
				return null;

			// An operator check result of 0 means valid; anything else adds the message below and
			// returns null.
			if(ParseDerivedExp.checkExpressionByOperator(strFormula) == 0)
			  return errMsg; 
			else
			  Log.errorLog("DerivedGraphOperations","validateFormulaForDerivedGraph","","","Operators not putted in right place, invalid expression = " + strFormula);
			
			errMsg.append("Operators are not putted in right place, invalid expression '"+strFormula+"'.\nPlease enter valid derived expression.");
      return null;
		}
		catch(Exception e)
		{
			Log.stackTraceLog("DerivedGraphOperations","validateFormulaForDerivedGraph","","","Exception =", e);
	    return errMsg;
		}
  }
    
  /**
   * Checks if the given vector name fully matches the given pattern.
   *
   * @param vectorName The name of the vector to check
   * @param patternString The compiled pattern to check against
   * @return true if the vector name matches the pattern, otherwise false
   */

  public static boolean isVectorMachesPattern(String vectorName, Pattern patternString)
  {
    // Uses matches, so the whole name must fit: DC.* matches DC1, while DC matches only DC. A null
    // name throws inside the try and gives false.
    try
    {
      if(ModuleDebugLevel.graphNamesLogs > 0)
        Log.debugLogAlways("DerivedGraphOperations","isVectorMachesPattern","","","Method Called. vectorName = " + vectorName + ", patternString = " + patternString);

      if(patternString.matcher(vectorName).matches())
        return true;
      
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","isVectorMachesPattern","","","Exception =",e);
    }
    return false;
  }

  /**
   * Checks if the given JSON array of derived expressions contains any expression
   * whose vector is "All", a PATTERN# expression with "*" or another dcName, or
   * a vector list entry that belongs to another dcName.
   * Returns true if such an expression is found, false otherwise.
   *
   * @param parsedDerivedExpArray The JSON array of derived expressions to check
   * @param dcName The dcName to match the expressions against
   * @return true if such an expression is found, false otherwise
   */
  public static boolean getParsedDerivedExpressionListForTavg(JsonArray parsedDerivedExpArray, String dcName)
  {
    // Answers whether a formula reaches beyond dcName, returning true at the first unit that does.
    // Example with DC1: DC1>T>S1 gives false, DC1>T>S1,DC2>T>S1 gives true, PATTERN#DC1>T>* gives
    // false, and PATTERN#*>T>S1 and PATTERN#DC*>T>S1 give true, since the pattern's dc part is
    // compared as plain text. An exception gives false, on which callers go on as if the formula
    // stayed within the dc.
    JsonArray parsedDerivedExpressionList = new JsonArray();
    try
    {
      for(int i = 0; i < parsedDerivedExpArray.size(); i++)
      {
        JsonObject parsedDerivedExpJsonObj=(JsonObject)parsedDerivedExpArray.get(i);
        String vector = parsedDerivedExpJsonObj.get("vectorName").getAsString();
        if(vector.equalsIgnoreCase("All"))
        {
          return true;
        }
        else if(vector.startsWith("PATTERN#"))
        {
          // The pattern text is split at > and only its first part, the dc, is compared.
          String S[] = (vector.replaceAll("PATTERN#", "")).split("\\>");
          
          if(S[0].trim().equals("*"))
            return true;
          if(S[0].trim().equals(dcName))
          {
            continue;
          }
          else
          {
            return true;
          }
        }
        else
        {
          // Each comma item must start with dcName>; an item without > is compared whole against
          // dcName.
          String vectors[] =  vector.split("\\,");
          for(int j = 0; j < vectors.length; j++)
          {
            String S[] = vectors[j].split("\\>");
            if(S[0].equals(dcName))
            {
              continue;
            }
            else
            {
              return true;
            }
          }          
        }          
      }
      return false;
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","getParsedDerivedExpressionListForTavg", "","", "Exception =", e);
      return false;
    }
  }
  
  /*This method will provide parsed derived expression list on which parsing has been done.
   *The input parsedDerivedExpressionList is list that we get from other method of this class,
   *which contains for each mathVar all the vector. This method will take generic all information 
   *  but depending on input parameters will give list.
   *derivParamsInpt = dcName and testRun.*/
  /**
   * Returns a JsonArray of parsed derived expressions with additional
   * information for DC name and test run.
   *
   * @param parsedDerivedExpArray the JsonArray of parsed derived expressions
   * @param derivParamsInpt the DerivedInputParametersForMultiDC object containing
   *                        the DC name and test run information
   * @return the JsonArray of parsed derived expressions with additional information
   */
  public static JsonArray getParsedDerivedExpressionList(JsonArray parsedDerivedExpArray, DerivedInputParametersForMultiDC derivParamsInpt) 
  {
    // Same filtering as getParsedDerivedExpressionListForMultiDC, but dc name and test run come
    // from derivParamsInpt; each kept unit is wrapped with them and with math variable a plus the
    // unit's position. A PATTERN# unit is kept when the dc name fully matches its dc part after
    // wildcard conversion, a plain list keeps only the items of that dc, and All is kept as it is.
    // An exception returns the entries built so far.
    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("DerivedGraphOperations","getParsedDerivedExpressionList","","","getParsedDerivedExpressionList method called ");
    
    JsonArray parsedDerivedExpressionList = new JsonArray();
    try
    {
      String mathVariable = "a" ; 
      for(int i = 0; i < parsedDerivedExpArray.size(); i++)
      {
        JsonObject parsedDerivedExpJsonObj = (JsonObject)parsedDerivedExpArray.get(i);
        String vector = parsedDerivedExpJsonObj.get("vectorName").getAsString();
        if(vector.equalsIgnoreCase("All"))
        {
          JsonObject mainObject = new JsonObject();
          JsonObject gdfInformation = parsedDerivedExpJsonObj;
          mainObject.addProperty("dcName",derivParamsInpt.getDcName());
          mainObject.add("gdfInformation", gdfInformation);
          mainObject.addProperty("testRun",derivParamsInpt.getTestRun());
          mainObject.addProperty("mathVariable", mathVariable+i);
          parsedDerivedExpressionList.add(mainObject); 
        }
        else if(vector.startsWith("PATTERN#"))
        {
          JsonObject dcVector = new JsonObject();
          vector = vector.replace("PATTERN#", "");
          dcVector = calculateHierLevelValue(vector, true); 
          String vectorPattern = dcVector.get("dcName").getAsString();
          String vectorValue = dcVector.get("list").getAsString();
          
          String dcNameIs = derivParamsInpt.getDcName();
          
          // Convert wildcard tokens of the dc pattern into regex
          if(vectorPattern.contains("*"))
            vectorPattern = vectorPattern.replace("*", ".*");
          if(vectorPattern.contains("+"))
            vectorPattern = vectorPattern.replace("+", ".+");
          if(vectorPattern.contains("ALL"))
            vectorPattern = vectorPattern.replace("ALL", ".*");
          if(vectorPattern.contains("All"))
            vectorPattern = vectorPattern.replace("All", ".*");
          
          if(isVectorMachesPattern(dcNameIs, Pattern.compile(vectorPattern)))
          {
              dcNameIs = dcNameIs;
            JsonObject dcList = new JsonObject();
                  dcList.addProperty("dcName", dcNameIs);
                  JsonObject gdfInfo = new JsonObject();
                  String groupName = parsedDerivedExpJsonObj.get("groupName").getAsString();
                  String graphName = parsedDerivedExpJsonObj.get("graphName").getAsString();
                  gdfInfo.addProperty("groupName",groupName);
                  gdfInfo.addProperty("graphName",graphName);
                  gdfInfo.addProperty("vectorName",vectorValue);
              dcList.add("gdfInformation", gdfInfo); 
            dcList.addProperty("testRun", derivParamsInpt.getTestRun());
            dcList.addProperty("mathVariable", mathVariable+i);
            parsedDerivedExpressionList.add(dcList);
          }
        }
        else
        {
          // Example: DC1>T>S1,DC2>T>S2 with dc DC1 keeps one unit whose vectorName is T>S1.
          String vectors[] = vector.split(",");
          HashMap<String, String> dcMap = new HashMap<String, String>();
          dcMap = calculateSpecifiedValues(vectors, dcMap);
          String dcNameIs = derivParamsInpt.getDcName();
          for(Map.Entry<String, String> entry: dcMap.entrySet())
          {
            if(dcNameIs.equals(entry.getKey()))
            {
              JsonObject dcList = new JsonObject();
              dcList.addProperty("dcName", entry.getKey());
              JsonObject gdfInfo = new JsonObject();
              String groupName = parsedDerivedExpJsonObj.get("groupName").getAsString();
              String graphName = parsedDerivedExpJsonObj.get("graphName").getAsString();
              gdfInfo.addProperty("groupName",groupName);
              gdfInfo.addProperty("graphName",graphName);
              gdfInfo.addProperty("vectorName",entry.getValue());
              dcList.add("gdfInformation", gdfInfo);
              dcList.addProperty("mathVariable", mathVariable+i);
              dcList.addProperty("testRun", derivParamsInpt.getTestRun());
              parsedDerivedExpressionList.add(dcList);
            }
          }
        }   
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","getParsedDerivedExpressionList", "","", "Exception =", e);
    }
    return parsedDerivedExpressionList;
  }
  
  
  /**
   * This method will calculate the all the values for all the dcName with in the particular vectors.
   * @param allVectors input the all vectors.
   * @param dcMap returns with dcName instance and vector matched to it.
   * @return HashMap<String, String> with key as the dcName and value as the vector.
   */
  public static HashMap<String, String> calculateSpecifiedValues(String[] allVectors, HashMap<String, String> dcMap)
  {
    // Groups vector items by the text before their first >, joining the remaining parts of items
    // with the same dc by commas in input order. Example: DC1>T>S1, DC2>T>S2, DC1>T>S3 gives DC1
    // -> T>S1,T>S3 and DC2 -> T>S2. An item without > becomes its own dc key with an empty list.
    // The given map is filled and returned; an exception returns it as filled so far.
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("DerivedGraphOperations","calculateSpecifiedValues","","","calculateSpecifiedValues method called ");
      JsonObject dcVector = new JsonObject();
      String vectorValue, vecName;
      for(int i = 0; i < allVectors.length; i++)
      {
        dcVector = calculateHierLevelValue(allVectors[i], false);
        vectorValue = dcVector.get("dcName").getAsString();
        if(dcMap.containsKey(vectorValue))
        {
          vecName = dcMap.get(vectorValue);
          String vectorWiseValue = dcVector.get("list").getAsString();
          dcMap.put(vectorValue,vecName+","+vectorWiseValue);
        }
        else
        {
          dcMap.put(dcVector.get("dcName").getAsString(),dcVector.get("list").getAsString());
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","calculateSpecifiedValues", "","", "Exception =", e);
    }
    return dcMap;
  }


  /**
   * Splits a dc-qualified name at > into the dc part and the rest, rejoined with >. Example:
   * DC1>T>S1 gives dcName DC1 and list T>S1, or PATTERN#T>S1 when isPatternFlag is set.
   * String.split drops trailing empty parts, so DC1>T> gives list T. A null input throws, is
   * logged, and returns an empty object, so callers reading dcName then fail inside their own try.
   */
  public static JsonObject calculateHierLevelValue(String hierLevelValue, boolean isPatternFlag) {

    if (ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways("DerivedGraphOperations", "calculateHierLevelValue", "", "", "calculateHierLevelValue method called ");

    String str[] = null;
    String dcName = "";
    String hierarchyList = "";

    JsonObject jsonObject = new JsonObject();
    try {
      str = hierLevelValue.split(">");
      dcName = str[0];

      // For parts DC1, T, S1 the loop adds T> and then S1.
      for (int i = 1; i < str.length; i++) {
        if (i == str.length - 1)
          hierarchyList = hierarchyList + str[i];
        else
          hierarchyList = hierarchyList + str[i] + ">";
      }

      jsonObject.addProperty("dcName", dcName);
      if(isPatternFlag)
        jsonObject.addProperty("list", "PATTERN#" + hierarchyList);
      else 
        jsonObject.addProperty("list", hierarchyList);
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "calculateHierLevelValue", "", "", "Exception =", e);
    }
    return jsonObject;
  }

  /**
   * Cuts a formula into units written {group}{graph}[vector] and returns them in order of
   * appearance as {groupName, graphName, vectorName}; other text, such as operators and function
   * names, is skipped. The graph name is read from two characters after the group's closing brace
   * and the vector from two characters after the graph's, so exactly one character must sit
   * between those parts. Example: {Grp}{Graph}[DC1>T>S1] gives Grp, Graph and DC1>T>S1. A null or
   * empty formula gives an empty array.
   */
  public static JsonArray getParsedFormula(String formula) {
    if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("DerivedGraphOperations", "getParsedFormula", "", "", "getParsedFormula method called");
    
    String groupName = "";
    String graphName = "";
    String vectorName = "";
    int falg;
    JsonArray arr = new JsonArray();

    try {
      if (formula == null || formula.length() == 0) {
        return arr;
      }

      // okay, start collecting units now
      for (int x = 0; x < formula.length(); x++) {
        JsonObject formulaObject = new JsonObject();
        groupName = "";
        graphName = "";
        vectorName = "";

        if (formula.charAt(x) == '{') {
          falg = 0;
          //capturing group name
          for (int i = x + 1; i < formula.length(); i++) {            
            if (formula.charAt(i) == '}') {
              falg = i;
              break;
            }
            groupName += formula.charAt(i);
          }

          int graphEnd = 0;
          // falg+2 skips the group's closing brace and the one character after it.
          for (int i = falg + 2; i < formula.length(); i++) {
            if (formula.charAt(i) == '}') {
              graphEnd = i;
              break;
            }
            graphName += formula.charAt(i);
          }
          
          // Square brackets are counted so a vector holding its own [ ] is read whole; the unit
          // ends at the bracket that brings the count to zero, and the outer scan resumes after
          // it.
          int countBracket = 1;
          for (int i = graphEnd + 2; i < formula.length(); i++) {
            if (formula.charAt(i) == ']') {
              countBracket--;
            }

            if (formula.charAt(i) == '[') {
              countBracket++;
            }
            if (countBracket == 0) {
              x = i;
              break;
            }
            vectorName += formula.charAt(i);
          }

          formulaObject.addProperty("groupName", groupName);
          formulaObject.addProperty("graphName", graphName);
          formulaObject.addProperty("vectorName", vectorName);
          arr.add(formulaObject);
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getParsedFormula", "", "", "Exception =", e);
    }
    return arr;
  }

  /**
   * Removes a whole group when deletedGraphNode is empty, or else just that report from the group.
   * An unknown group leaves the map as it is. The same map is returned; a null graph name or any
   * exception gives null.
   */
  public static HashMap<String, ReportGroupInfo> deleteNodeFromDerivedMergeMetric(HashMap<String, ReportGroupInfo>hmReportGroupInfoMap, String deletedGraphNode, String deletedGroupNode) {
    try {
      HashMap<String, ReportInfo> hmReports = null;
      ReportGroupInfo rgif = null;

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("DerivedGraphOperations", "deleteNodeFromDerivedMergeMetric", "", "", "hmReportGroupInfoMap =" + hmReportGroupInfoMap + "graphNode = " + deletedGraphNode + "groupNode = " + deletedGroupNode);

      if (hmReportGroupInfoMap.containsKey(deletedGroupNode)) {
        if (ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways("DerivedGraphOperations", "deleteNodeFromDerivedMergeMetric", "", "", "hmReportGroupInfoMap =" + hmReportGroupInfoMap + "deletedGraphNode = " + deletedGraphNode + " deletedGraphNode = " + deletedGroupNode);
        if (deletedGraphNode.equals("")) {
          hmReportGroupInfoMap.remove(deletedGroupNode);
        } else {
          rgif = hmReportGroupInfoMap.get(deletedGroupNode);
          hmReports = rgif.getHmReports();
          if (hmReports.containsKey(deletedGraphNode)) {
            hmReports.remove(deletedGraphNode);
            rgif.setHmReports(hmReports);
          }
          // rgif is the object already stored under this key, so this put leaves the mapping as it
          // was.
          hmReportGroupInfoMap.put(deletedGroupNode, rgif);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "deleteNodeFromDerivedMergeMetric", "", "", "Exception =", e);
      return null;
    }
    return hmReportGroupInfoMap;
  }

  /**
   * Makes sure the favorite holds the chain custom metrics info, merge map, Derived Metrics entry
   * and report group map, creating and attaching each missing part, then adds the group, report
   * and graph nodes for one multi-dc derived graph. A name clash shows up as error 601 in status.
   */
  public static void saveCustomMetricsInformationInFavoriteForMultiDc(FavoriteJsonDTO favoriteJsonDTO, DerivedInputParametersForMultiDC dmipdto, WebDashboardStatusDTO status, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO) {
    try {
      // Key of the single merge entry under which all multi-dc derived groups live.
      String derivedMiscType = "Derived Metrics";

      CustomMetricsInfo cmci = favoriteJsonDTO.getCustomMetricsInfo();
      if (cmci == null) {
        cmci = new CustomMetricsInfo();
        favoriteJsonDTO.setCustomMetricsInfo(cmci);
      }

      HashMap<String, DerivedMergeInfo> hmDerMergeInfo = cmci.getHmDerMergeInfo();
      if (hmDerMergeInfo == null) {
        hmDerMergeInfo = new HashMap<String, DerivedMergeInfo>();
        cmci.setHmDerMergeInfo(hmDerMergeInfo);
      }

      // One DerivedMergeInfo under this key holds every derived group of the favorite.
      DerivedMergeInfo dmi = hmDerMergeInfo.get(derivedMiscType);
      if (dmi == null) {
        dmi = new DerivedMergeInfo();
        hmDerMergeInfo.put(derivedMiscType, dmi);
      }

      dmi.setIsDerived(true);
      dmi.setNodeType("Metrics");
      HashMap<String, ReportGroupInfo> hmReportGroups = dmi.getHmReportGroups();
      if (hmReportGroups == null) {
        hmReportGroups = new HashMap<String, ReportGroupInfo>();
        dmi.setHmReportGroups(hmReportGroups);
      }

      setReportGroupInfoInMultiDc(hmReportGroups, dmipdto, status, listOfGraphUniqueKeyDTO);
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "saveCustomMetricsInformationInFavorite", "", "", "Exception =", e);
    }
  }


  /**
   * Finds or makes the report for a multi-dc derived graph, with the same cases as
   * createReportInfo: nothing found makes one under the original report name; edit mode, given as
   * the text true, renames it, or sets 601 when the new name is taken; otherwise an existing name
   * sets 601. Then the report's fields are set and its graph nodes built.
   */
  public static void setReportInfoInMultiDc(DerivedInputParametersForMultiDC dmipdto, HashMap<String, ReportInfo> hmReports, WebDashboardStatusDTO status, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO) {
    try {
      String isEdit = dmipdto.getIsEdit();
      String originalReportName = dmipdto.getOriginalReportName();
      String derivedGraphName = dmipdto.getDerivedGraphName();
      String derivedGroupDesc = dmipdto.getDerivedGroupDesc();
      // Looked up by the derived graph name but stored under the original report name, as in
      // createReportInfo.
      ReportInfo ri = hmReports.get(derivedGraphName);
      if (ri == null) {
        ri = new ReportInfo();
        hmReports.put(originalReportName, ri);
      } else if (isEdit != null && isEdit.equals("true")) {
        hmReports.remove(derivedGraphName);
        if (hmReports.containsKey(originalReportName)) {
          status.setErrorCode(601);
        } else {
          ri = new ReportInfo();
          hmReports.put(originalReportName, ri);
        }
      } else {
        status.setErrorCode(601);
      }
      // Any 601 already in status, set here or by an earlier step, stops before the report is
      // filled.
      if (status.getErrorCode() == 601) {
        return;
      }
      String originalFormula = dmipdto.getOriginalFormula();
      ri.setIsDerived(true);
      ri.setNodeType("Report");
      ri.setOrigFormula(originalFormula);
      ri.setOrigRptName(originalReportName);
      ri.setReportDescription(derivedGroupDesc);
      LinkedHashMap<String, CommonNodeInfo> hmNodes = ri.getHmNodes();
      if (hmNodes == null) {
        hmNodes = new LinkedHashMap<String, CommonNodeInfo>();
        ri.setHmNodes(hmNodes);
      }
      setCommonNodeInfoPropertiesInMultiDc(hmNodes, dmipdto,status,listOfGraphUniqueKeyDTO);
      if (hmNodes == null) {
        hmReports.remove(originalReportName);
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "setReportInfoInMultiDc", "", "", "Exception =", e);
    }
  }



  public static void setCommonNodeInfoPropertiesInMultiDc(LinkedHashMap<String, CommonNodeInfo> hmNodes, DerivedInputParametersForMultiDC dmipdto, WebDashboardStatusDTO status, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO) {

    try {
      // The formula is trimmed first, because the function check looks at its first character.
      String originalFormula = dmipdto.getOriginalFormula();
      createNodeByFormulaInMultiDc(originalFormula.trim(), listOfGraphUniqueKeyDTO, dmipdto, hmNodes);
    }
    catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "setCommonNodeInfoPropertiesInMultiDc", "", "", "Exception =", e);
    }
  }


  /**
   * Decides from the formula's first letter: S needs SUM somewhere in the text, which SUMCOUNT
   * also contains; A, M and C count as a function whatever follows; any other start, such as { of
   * a plain unit, does not. Example: SUM(...) and MAX(...) give true, SQRT(...) and {Grp}... give
   * false. The test is case-sensitive, and a null formula is caught and gives false.
   */
  public static boolean checkWhetherFormulaContainsFunctionOrNot(String formula) {
    boolean isFunctionPresent = false;
    try {
      if (formula.startsWith("S")) {
        if (formula.contains("SUM") || formula.contains("SUMCOUNT"))
          isFunctionPresent = true;
        else
          isFunctionPresent = false;
      } else if (formula.startsWith("A") || formula.startsWith("M") || formula.startsWith("C"))
        isFunctionPresent = true;
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "checkWhetherDerivedContainsFunctionOrNot", "", "", "Exception =", e);
    }
    return isFunctionPresent;
  }


  /**
   * Function formulas make one node for the whole graph, keyed dc>report name; other formulas make
   * one node per key, keyed dc>vector, with the key's group-graph-vector text as its formula and
   * graph id -1. No keys means no nodes. Existing nodes under the same key are updated in place.
   * Example: dc DC1 and report CPU Sum give the key DC1>CPU Sum.
   */
  private static  void createNodeByFormulaInMultiDc(String originalFormula, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO, DerivedInputParametersForMultiDC dmipdto, LinkedHashMap<String, CommonNodeInfo> hmNodes) {
    try {
      boolean isFunctionPresent = checkWhetherFormulaContainsFunctionOrNot(originalFormula);
      String derivedFormula;
      String dcName = dmipdto.getDcName();
      if (isFunctionPresent && listOfGraphUniqueKeyDTO != null && listOfGraphUniqueKeyDTO.size() > 0) {
        // From here originalFormula holds the report name, which becomes both part of the node key
        // and the graph name.
        originalFormula = dmipdto.getOriginalReportName();
        String originalFormulaKey = dcName + ">" + originalFormula;

        // Existing nodes are reused, so saving again updates the same node.
        CommonNodeInfo cni = hmNodes.get(originalFormulaKey.trim());
        if (cni == null) {
          cni = new CommonNodeInfo();
          hmNodes.put(originalFormulaKey.trim(), cni);
        }

        DerivedNodeInfo dni = cni.getDerNodeInfo();
        if (dni == null) {
          dni = new DerivedNodeInfo();
          cni.setDerNodeInfo(dni);
        }

        dni.setOriginalFormula(dmipdto.getOriginalFormula());
        dni.setDerivedGraphName(originalFormula);
        dni.setIsDerived(true);
        dni.setDerivedGroupName(dmipdto.getDerivedGroupName());
        cni.setNodeType("Graph");
        cni.setDerNodeInfo(dni);
      } else if (listOfGraphUniqueKeyDTO != null && listOfGraphUniqueKeyDTO.size() > 0) {
        for (int metric = 0; metric < listOfGraphUniqueKeyDTO.size(); metric++) {
          String metricName = listOfGraphUniqueKeyDTO.get(metric).getVectorName();
          metricName = metricName.trim();

          String metricNameKey = dcName + ">" + metricName;

          CommonNodeInfo cni1 = hmNodes.get(metricNameKey.trim());
          if (cni1 == null) {
            cni1 = new CommonNodeInfo();
            hmNodes.put(metricNameKey.trim(), cni1);
          }


          DerivedNodeInfo dni1 = cni1.getDerNodeInfo();
          if (dni1 == null) {
            dni1 = new DerivedNodeInfo();

            cni1.setDerNodeInfo(dni1);
          }

          // The node's formula is the key's group-graph-vector text, so it refers to one member
          // only.
          derivedFormula = listOfGraphUniqueKeyDTO.get(metric).getGroupIdGraphIdVectName();

          dni1.setDerivedFormula(derivedFormula);
          dni1.setOriginalFormula(dmipdto.getOriginalFormula());
          dni1.setDerivedGroupName(dmipdto.getDerivedGroupName());
          dni1.setDerivedReportName(dmipdto.getOriginalReportName());
          dni1.setDerivedGraphId(-1);
          dni1.setIsDerived(true);

          cni1.setNodeType("Graph");
          cni1.setDerNodeInfo(dni1);
        }

      }
    }
    catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "createNodeByFormulaInMultiDc", "", "", "Exception =", e);
    }
  }


  /**
   * Finds or makes the report group named in dmipdto, resets its name, type, description and group
   * id of -1, makes sure it has a report map, and continues with setReportInfoInMultiDc. Errors
   * land in status only.
   */
  private static void setReportGroupInfoInMultiDc(HashMap<String, ReportGroupInfo> hmReportGroups, DerivedInputParametersForMultiDC dmipdto, WebDashboardStatusDTO status, ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO) {
    try {
      String derivedGroupName = dmipdto.getDerivedGroupName();
      ReportGroupInfo rgi = hmReportGroups.get(derivedGroupName);
      if (rgi == null) {
        rgi = new ReportGroupInfo();
        hmReportGroups.put(derivedGroupName, rgi);
      }

      String derivedGroupDesc = dmipdto.getDerivedGroupDesc();
      rgi.setGroupName(derivedGroupName);
      rgi.setNodeType("Group");
      rgi.setGroupDesc(derivedGroupDesc);
      rgi.setGroupId(-1);
      HashMap<String, ReportInfo> hmReports = rgi.getHmReports();
      if (hmReports == null) {
        hmReports = new HashMap<String, ReportInfo>();
        rgi.setHmReports(hmReports);
      }
      setReportInfoInMultiDc(dmipdto, hmReports, status, listOfGraphUniqueKeyDTO);
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "setReportGroupInfoInMultiDc", "", "", "Exception =", e);
    }
  }


  /**
   * Concatenates all key lists in the map's iteration order, keeping duplicates; for a
   * LinkedHashMap that is insertion order, so a0 keys come before a1 keys. A null value list
   * throws, is logged, and the keys gathered so far are returned.
   */
  public static ArrayList<GraphUniqueKeyDTO> combineGraphUniqueKeyDTO(HashMap<String, ArrayList<GraphUniqueKeyDTO>> mapOfGraphUniqueKeyDTO) {
    ArrayList<GraphUniqueKeyDTO> combinedListOfGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
    try {
      Collection<ArrayList<GraphUniqueKeyDTO>> listOfGraphUniqueKeyDTO = mapOfGraphUniqueKeyDTO.values();
      for (ArrayList<GraphUniqueKeyDTO> list : listOfGraphUniqueKeyDTO) {
        combinedListOfGraphUniqueKeyDTO.addAll(list);
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "combineGraphUniqueKeyDTO", "", "", "Exception =", e);
    }

    return combinedListOfGraphUniqueKeyDTO;
  }

  /**
   * This method is responsible for returning list of selected graph.
   */
  public static ArrayList<GraphUniqueKeyDTO> getListOfGraphDTO(JsonArray graphInfo, GraphNames graphNames) {

    // Expands every parsed entry into graph keys and returns them in one list: All gives every
    // index of the graph, PATTERN# the indices matching the pattern, anything else the
    // comma-separated names. A pattern without matches leaves the names null, so
    // getGraphUniqueKeyDTO gives one NA key when both ids are set. An entry missing gdfInformation
    // or mathVariable throws and the whole result is null.
    String vectorNames[] = null;
    ArrayList<GraphUniqueKeyDTO> list = null;
    try {
      int groupId;
      short graphId;
      JsonObject object = null;
      JsonObject object1 = null;
      String vectorName;
      String groupName;
      String graphName;
      list = new ArrayList<GraphUniqueKeyDTO>();
      if (graphInfo != null && graphInfo.size() > 0) {
        for (int graph = 0; graph < graphInfo.size(); graph++) {
          object = graphInfo.get(graph).getAsJsonObject();
          object1 = object.get("gdfInformation").getAsJsonObject();
          // fails when mathVariable is missing
          object.get("mathVariable").getAsString();
          vectorName = object1.get("vectorName").getAsString();
          groupName = object1.get("groupName").getAsString();
          graphName = object1.get("graphName").getAsString();
          groupId = graphNames.getGroupIdByGroupName(groupName);
          graphId = graphNames.getGraphIdByGroupIdGraphName(groupId, graphName);
          if (vectorName.trim().equalsIgnoreCase("All") ) {
            vectorNames = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
          } else if(vectorName.trim().contains("PATTERN#")){
            vectorName = vectorName.replace("PATTERN#", "");
            vectorNames = null;
            Vector vector = ParseDerivedExp.calcMatchedVectorList(vectorName, groupId, graphNames);
            if(vector != null && vector.size()>0){
              vectorNames = new String[vector.size()];
              vector.toArray(vectorNames);
            }
          }  else
            vectorNames = vectorName.split(",");

          ArrayList<GraphUniqueKeyDTO> list1 = getGraphUniqueKeyDTO(vectorNames, graphNames, groupId, graphId);
          if (list1 != null)
            list.addAll(list1);
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getListOfGraphDTO", "", "", "Exception =", e);
      return null;
    }
    return list;
  }  

  /**
   * Fetches samples for the given keys and routes by the tree request's operation: Open Derived
   * Members and OpenAllMember go to the open path, which gets message as its formula, Merge
   * Derived Members to the merge path, and any other operation returns the DTO without graph data.
   * Error 102 marks a null fetch and 101 an empty one; a missing dashboard returns the DTO as it
   * is, and a non-numeric test run or other exception gives null.
   */
  public static WebDashboardDataDTO generateDataForOpenMergeDerivedMembersInMultiDc(ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTO, GraphNames graphNames, WebdashboardTreeBean requesParams, WebDashboardDataDTO dashboardDTO, FavoriteJsonDTO favoriteJsonDto, String message) {    
    try {
      String graphTime = favoriteJsonDto.getGraphTime();
      String viewBy = favoriteJsonDto.getViewBy();
      int granularity = -1;
      TestRunDataType trdt;
      
      if(viewBy != null && !viewBy.equals("null") && !viewBy.equalsIgnoreCase("auto")) {
        granularity = Integer.parseInt(viewBy);
      }

      if(DashboardServerStartup.webDashboard == null){
        return dashboardDTO;
      }

      trdt = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphTime, granularity);
      String timeUnit = "Second";
      // Below 60 seconds, including the -1 of auto, the resolution text stays Second.
      if (granularity >= 60) {
        timeUnit = rptUtilsBean.getStringFromMinutes(granularity / 60);
      }
      trdt.setResolutionString(timeUnit);
      
      trdt.setGranularity(granularity);
      int testRunId = Integer.parseInt(requesParams.getTestRun());

      TimeBasedTestRunData tbtrd = new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(dashboardDTO, trdt, testRunId, listOfGraphUniqueKeyDTO, null);

      if (tbtrd == null) {
        Log.errorLog("DerivedGraphOperations", "generateDataForOpenMergeDerivedMembersInMultiDc", "","", "TBTRD is getting null for web dashboard data request in MultiDC");
        dashboardDTO.setErrorCode(102);
        return dashboardDTO;
      }
      if (tbtrd.getDataItemCount() > 0) {
        String operationName = requesParams.getOperation();
        if (operationName.equals("Open Derived Members") || operationName.equals("OpenAllMember")) {
          dashboardDTO = getWebDashboardDataForOpenDerivedMembersInMultiDc(listOfGraphUniqueKeyDTO, tbtrd, favoriteJsonDto, dashboardDTO, graphNames, requesParams, message);
        } else if (operationName.equals("Merge Derived Members")) {
          dashboardDTO = getWebDashboardDataForMergeDerivedMembersInMultiDc(listOfGraphUniqueKeyDTO, tbtrd, favoriteJsonDto, dashboardDTO, requesParams, graphNames);
        }
      } else {
        Log.errorLog("DerivedGraphOperations", "generateDataForOpenMergeDerivedMembersInMultiDc","", "", "TBTRD is getting blank for web dashboard data request in MultiDC.");
        dashboardDTO.setErrorCode(101);
        return dashboardDTO;
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "generateDataForOpenMergeDerivedMembersInMultiDc", "", "", "Exception =", e);
      return null;
    }

    return dashboardDTO;
  }

  /**
   * Builds a full-dashboard answer for opened members: the keys become a favorite through
   * fillDataForOpenMergeDerivedMembers, the 3X3 widget layout is applied, and each panel of the
   * result is filled by getPanelGraphDataForOpenMemebersInMultiDc. Afterwards the shared time
   * axis, sample counts and view-by choices are set, the client's last update time is stamped, and
   * alert overlays and widget rules are added. An exception is logged and the DTO is returned as
   * filled so far.
   */
  private static WebDashboardDataDTO getWebDashboardDataForOpenDerivedMembersInMultiDc(ArrayList<GraphUniqueKeyDTO> openMap, TimeBasedTestRunData testRunData, FavoriteJsonDTO favoriteJsonDTO, WebDashboardDataDTO webDashboardDataDTO, GraphNames graphNames, WebdashboardTreeBean treeBean, String originalFormula) {
    try {
      webDashboardDataDTO.setTotalSamples(testRunData.getDataItemCount());
      long t1 = System.currentTimeMillis();

      // Fill Data For Open Merge Derived Members
      // Turns the open member keys into a favorite, so the normal layout-to-favorite path below
      // can be reused.
      FavoriteJsonDTO openMergedMemebersFavRepresentDTO = new WebTreeOperationsHandler(treeBean).fillDataForOpenMergeDerivedMembers(testRunData, favoriteJsonDTO, openMap);

      FavoriteJsonDTO favDto = null;
      DashboardLayoutDTO dashboardLayoutDTO = JsonUtils.getDashobardLayout("3X3_GRAPHWIDGET", "1");
      favDto = new WebDashboardDataRequestHandler().getLayoutDataInFavorite(dashboardLayoutDTO, webDashboardDataDTO, openMergedMemebersFavRepresentDTO);
      favDto.setFavName("_OpenMerge");
      favDto.setRuleType((byte) 0);
      favDto.setGlobalRuleInfo(null);

      webDashboardDataDTO.setFavoriteName("_OpenMerge");
      webDashboardDataDTO.setGraphTime(favDto.getGraphTime());
      webDashboardDataDTO.setGraphTimeLabel(favDto.getGraphTimeLabel());
      // One panel data object per panel of the laid-out favorite, not of the original one.
      WebDashboardPanelIDataDTO[] webDashboardPaneldataDTOArr = new WebDashboardPanelIDataDTO[favDto.getNumOfPanels()];
      webDashboardDataDTO.setPanelData(webDashboardPaneldataDTOArr);

      favDto.getColorRules();

      // The client is looked up by the tree request's connection key and must exist for the panel
      // loop to run.
      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(treeBean.getClient_connection_key());
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      for (int i = 0; i < favDto.getNumOfPanels(); i++) {
        PanelJsonInfo panelJsonInfo = favDto.getPanelArr()[i];

        webDashboardPaneldataDTOArr[i] = new WebDashboardPanelIDataDTO();

        // A missing panel still gets a data object, carrying error 206, so panel positions stay
        // aligned.
        if(panelJsonInfo == null) {
            Log.errorLog("DerivedGraphOperations", "getWebDashboardDataForOpenDerivedMembersInMultiDc", "", "", "panelJsonInfo is null for PanelIndex = " + i);
            webDashboardPaneldataDTOArr[i].setErrorCode(206);
            continue;
        }

        // Set panel number
        webDashboardPaneldataDTOArr[i].setPanelNumber(i + 1);
        webDashboardPaneldataDTOArr[i].setTotalSamples(testRunData.getDataItemCount());
        
        int numOfGraphs = panelJsonInfo.getNumOfGraphs();
        
        // set start time, end time etc
        webDashboardDataRequestHandler.fillPanelGraphTimeSettings(webDashboardDataDTO, webDashboardPaneldataDTOArr[i], favDto, panelJsonInfo, graphNames.getTestRun(), testRunData.getTestRunDataTypeObj(), graphNames.getInterval());

        // Runs after the time settings call, which may already set the panel's timestamps that the
        // graph step then keeps.
        getPanelGraphDataForOpenMemebersInMultiDc(panelJsonInfo, webDashboardPaneldataDTOArr[i], numOfGraphs, favDto, graphNames, testRunData, treeBean, originalFormula);

        String viewBy = panelJsonInfo.getPreset();
        String time = panelJsonInfo.getGraphTimeLabel();
         webDashboardPaneldataDTOArr[i].setViewByList(new CommonUtils().getSuggestedViewByList(viewBy, time, panelJsonInfo.getGraphTime(), dashboardClient.getClient_connection_key(), WebFavoriteUtils.getProductName(), panelJsonInfo.isIncludeCurrentData(), panelJsonInfo.isRunning(), graphNames.getTestRun()));

        // Applies the panel's sample filter to the graph data filled just above.
        new CommonUtils().applyGraphSampleFilterOnPanelData(panelJsonInfo, webDashboardPaneldataDTOArr[i]);
        
        // Adding ViewInfo in PanelJsonInfo
        panelJsonInfo.setViewByList(webDashboardPaneldataDTOArr[i].getViewByList());

        if (panelJsonInfo.getWidgetRuleInfo() != null) {
          webDashboardPaneldataDTOArr[i].setWidgetRuleInfo(panelJsonInfo.getWidgetRuleInfo());
        }
      }

      // The graph time is replaced by the key of the data actually fetched, overriding the
      // favorite's value set earlier.
      webDashboardDataDTO.setGraphTime(testRunData.getTestRunDataTypeObj().getHMapKey());
      webDashboardDataDTO.setMaxSample(testRunData.getMaxSampleInGraph());
      webDashboardDataDTO.setTotalSamples(testRunData.getDataItemCount());
      webDashboardDataDTO.setLastSampleTime(testRunData.getAbsTimeStamp());

      long timeStamp[] = new long[testRunData.getDataItemCount()];

      for (int i = 0; i < testRunData.getDataItemCount(); i++) {
        timeStamp[i] = testRunData.arrTimeStamp[i];
      }

      if (testRunData.getDataItemCount() > 0) {
        webDashboardDataDTO.setLastAvgSampleTime(timeStamp[testRunData.getDataItemCount() - 1]);
      }

      webDashboardDataDTO.setArrTimestamp(timeStamp);
      webDashboardDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
      webDashboardDataDTO.setLastSampleTime(testRunData.getAbsTimeStamp());
      webDashboardDataDTO.setInterval(graphNames.getInterval());
      webDashboardDataDTO.setAvgCount(testRunData.getAvgCount());
      webDashboardDataDTO.setAvgCounter(testRunData.getAvgCounter());
      webDashboardDataDTO.setIsMovingGraph(testRunData.isMovingGraph());
      webDashboardDataDTO.setGdfVersion(graphNames.getGdfVersion());
      webDashboardDataDTO.setActivePartitionName(graphNames.getPartitionDirName());
      webDashboardDataDTO.setRefreshPanelGraphs(false);

      webDashboardDataDTO.setBestViewByList(new CommonUtils().getBestViewByList(favDto.getPreset(), favDto.isIncludeCurrentData(), favDto.isRunning(), favDto.getGraphTimeLabel(), 1, graphNames.getTestRun(), dashboardClient.getClient_connection_key(), WebFavoriteUtils.getProductName()));


      //set lastUpdatedTime client
      dashboardClient.setDyWDLastUpdatedTime(System.currentTimeMillis());

      // Get alert overlay data in client
      new WebDashboardAlertOverlayRequestHandler().getAlertOverlayDataForAllPanels(dashboardClient.getClient_connection_key(), (graphNames.getTestRun() + ""), webDashboardDataDTO, null, false);

      // get data for widget rule
      webDashboardDataRequestHandler.updateWidgetDataInPanelData(webDashboardDataDTO, favDto);

      if (ModuleDebugLevel.webDashboardLogs > 2) {
        Log.debugLogAlways("DerivedGraphOperations", "getWebDashboardDataForOpenDerivedMembersInMultiDc", "", "", "Dashboard Load JSON = " + webDashboardDataDTO);
      }
      
       long t2 = System.currentTimeMillis();
      Log.debugLogAlways("DerivedGraphOperations", "getWebDashboardDataForOpenDerivedMembersInMultiDc", "", "", "Total Time To fill WebDashboardDataDTO From FavoriteJsonDTO = " + (t2 - t1) + " MS.");
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getWebDashboardDataForOpenDerivedMembersInMultiDc", "", "", "Exception =", e);
    }
    return webDashboardDataDTO;
  }

  /**
   * Fills one panel's data from its saved graph entries. Each graph key is rebuilt from the
   * entry's group, graph, vector, stat type and data source; graphs without time data get error
   * 206, and percentile or slab-count charts get no sample series. Colors come from a custom
   * color, from a fixed line color by position for data source 1, or from the color manager.
   * numOfGraphs must not exceed the entry array; otherwise the read throws and the rest of the
   * panel stays unfilled.
   */
  private static void getPanelGraphDataForOpenMemebersInMultiDc(PanelJsonInfo panelJsonInfo, WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, int numOfGraphs, FavoriteJsonDTO globalFavoriteJsonDTO, GraphNames graphNames, TimeBasedTestRunData testRunData, WebdashboardTreeBean treeBean, String originalFormula) {
    try {
      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(treeBean.getClient_connection_key());
      ColorManager colorManager = dashboardClient.getColorManager();
      ArrayList<Object> globalRuleInfoArrList = globalFavoriteJsonDTO.getColorRules();

      WebDashboardChartUtils ch = new WebDashboardChartUtils();

      webDashboardPanelIDataDTO.setChartType(panelJsonInfo.getChartType());
      //add panel info like caption 
      webDashboardPanelIDataDTO.setPanelCaption(panelJsonInfo.getPanelCaption());
      //set always showLegends to false
      webDashboardPanelIDataDTO.setShowLegends(false);
      webDashboardPanelIDataDTO.setNumGraphs(numOfGraphs);
      webDashboardPanelIDataDTO.setIsMinMaxGraph(panelJsonInfo.getIsMinMaxGraph());
      
      //widget specific properties
      webDashboardPanelIDataDTO.setLegendAlignmentOnWidget(panelJsonInfo.getShowLegendPosition());
      webDashboardPanelIDataDTO.setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
      webDashboardPanelIDataDTO.setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
      webDashboardPanelIDataDTO.setGraphStatsType(panelJsonInfo.getGraphStatsType());
      webDashboardPanelIDataDTO.setShowPieDataValues(panelJsonInfo.isShowPieData());
      
      webDashboardPanelIDataDTO.setPanelFavName(panelJsonInfo.getPanelFavName());
      webDashboardPanelIDataDTO.setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
      webDashboardPanelIDataDTO.setPanelCaptionOveridden(panelJsonInfo.isCaptionOverridden());
      webDashboardPanelIDataDTO.setDisableParametrization(panelJsonInfo.isDisableParametrization());
      webDashboardPanelIDataDTO.setShowChartValue(panelJsonInfo.isShowChartValue());
      
      if(panelJsonInfo.getPrimaryYAxisLabel() != null)
          webDashboardPanelIDataDTO.setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel() );
      
      if(panelJsonInfo.getSecondaryYAxisLabel() != null)
          webDashboardPanelIDataDTO.setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());

      int chartType = webDashboardPanelIDataDTO.getChartType();

      // A panel without graph entries gets error 206 and keeps only its display settings.
      if(panelJsonInfo.getPanelGraphArr() == null) {
        Log.errorLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "Panel Graph Array is null for PanelIndex = " + (webDashboardPanelIDataDTO.getPanelNumber() - 1));
        webDashboardPanelIDataDTO.setErrorCode(206);
        return;
      }
      PanelGraphJsonInfo[] panelGraphrdArr = panelJsonInfo.getPanelGraphArr();

      panelJsonInfo.getFilterByValue();

      webDashboardPanelIDataDTO.setNumGraphs(numOfGraphs);

      PanelGraphDataDTO panelGraphDataDTO[] = new PanelGraphDataDTO[numOfGraphs];
      webDashboardPanelIDataDTO.setPanelGraphs(panelGraphDataDTO);

      for (int j = 0; j < numOfGraphs; j++) {
        PanelGraphJsonInfo panelGraphJsonInfo = panelGraphrdArr[j];
        if(panelGraphJsonInfo == null) {
          Log.errorLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "panelGraphJsonInfo is null for PanelGraphIndex = " + j);
          if(panelJsonInfo.getPanelGraphArr().length == j) {
            webDashboardPanelIDataDTO.setErrorCode(206);
          }
          continue;
        }

        panelGraphDataDTO[j] = new PanelGraphDataDTO();

        panelGraphDataDTO[j].setGraphFieldInfo(BTInfoUtils.getGraphFieldInfoInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));

        panelGraphDataDTO[j].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());

        panelGraphDataDTO[j].setVisible(panelGraphJsonInfo.isVisible());
        panelGraphDataDTO[j].setSelected(panelGraphJsonInfo.isSelected());        

        // GGV key of the form groupId-graphId-dc>vector, with the dc taken from the tree request.
        String originalGGV = panelGraphJsonInfo.getGroupId() + "-" + panelGraphJsonInfo.getGraphId() + "-" + treeBean.getDcName() + ">" + panelGraphJsonInfo.getVecName();

        // The key is rebuilt from the saved fields rather than taken from the saved key object,
        // and the data source type is copied onto it right after.
        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(panelGraphJsonInfo.getGroupId(), (short)panelGraphJsonInfo.getGraphId(), panelGraphJsonInfo.getVecName(),panelGraphJsonInfo.getGraphStatsType(), graphNames);
        
        /**
         * Getting and setting datasource type
         */
         graphUniqueKeyDTO.setDataSourceType(panelGraphJsonInfo.getDataSourceType());
        
        String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        graphName = BTInfoUtils.getGraphNameByDataSourceType(WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName), panelGraphJsonInfo);

        // use the graph name as panel caption when no caption is set
        if (webDashboardPanelIDataDTO.getPanelCaption() == null) {
          panelJsonInfo.setPanelCaption(graphName);
          // Arrays.binarySearch gives a correct answer only when the keyword arrays are sorted
          // ascending.
          if (Arrays.binarySearch(JsonFavKeywords.PIE_CHART, chartType) >= 0 || Arrays.binarySearch(JsonFavKeywords.BAR_CHART, chartType) >= 0) {
            graphName = CommonUtils.enhancedPanelCaption(chartType, panelJsonInfo.getPanelCaption());
          }
          webDashboardPanelIDataDTO.setPanelCaption(graphName);
        }
        panelGraphDataDTO[j].setGraphName(graphName);

        TimeBasedDTO timeBasedDTO = testRunData.getTimeBasedDTO(graphUniqueKeyDTO);
        if (timeBasedDTO == null) {
          panelGraphDataDTO[j].setErrorCode(206);
          Log.errorLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "Time Based Data not available for Graph = " + graphUniqueKeyDTO);
          continue;
        }

        if (!(ch.isPercentileGraph(chartType)) && (!(ch.isSlabCountGraph(chartType)))) {
          // Data source 1 reads stats from the database container for the key; the container must
          // exist, or the read throws and the rest of the panel is skipped.
          if (graphUniqueKeyDTO.getDataSourceType()==1) {
                DBDataContainer dBDataContainer = testRunData.getDbGraphsDataProcessor().getHmDBGraphsData().get(graphUniqueKeyDTO);
                if (!Double.isNaN(dBDataContainer.getAvg()))
                    panelGraphDataDTO[j].setAvg(dBDataContainer.getAvg());

                if (!Double.isNaN(dBDataContainer.getMin()))
                    panelGraphDataDTO[j].setMin(dBDataContainer.getMin());

                if (!Double.isNaN(dBDataContainer.getMax()))
                    panelGraphDataDTO[j].setMax(dBDataContainer.getMax());

                if (!Double.isNaN(dBDataContainer.getLast()))
                    panelGraphDataDTO[j].setLastSample(dBDataContainer.getLast());

                if (!Double.isNaN(dBDataContainer.getCount()))
                    panelGraphDataDTO[j].setSampleCount(dBDataContainer.getCount());
            } else if (testRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO) != null) {
                GraphStats graphStats = testRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                if (!Double.isNaN(graphStats.getAvgData()))
                    panelGraphDataDTO[j].setAvg(graphStats.getAvgData());

                if (!Double.isNaN(graphStats.getMinData()))
                    panelGraphDataDTO[j].setMin(graphStats.getMinData());

                if (!Double.isNaN(graphStats.getMaxData()))
                    panelGraphDataDTO[j].setMax(graphStats.getMaxData());

                if (!Double.isNaN(graphStats.getStdDev()))
                    panelGraphDataDTO[j].setStdDev(graphStats.getStdDev());

                if (!Double.isNaN(graphStats.getLastSample()))
                    panelGraphDataDTO[j].setLastSample(graphStats.getLastSample());

                if (!Double.isNaN(graphStats.getCount()))
                    panelGraphDataDTO[j].setSampleCount(graphStats.getCount());
            }
          
        // Sample series are sized to the fetched sample count, so all graphs of the panel share
        // the time axis.
        double[] arrProcessSample = new double[testRunData.getDataItemCount()];
        double[] dataSamples = null;
        dataSamples = WebDashboardChartUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO, testRunData.getDataItemCount(), graphNames, panelGraphDataDTO[j]);
       
        // NaN samples are replaced by a marker value
        for (int k = 0, l = testRunData.getDataItemCount(); k < l; k++) {
          if (!Double.isNaN(dataSamples[k])) {
            arrProcessSample[k] = dataSamples[k];
          } else {
            // Same value as the marker of getArrDataForNanValues, written as -123456789.00.
            arrProcessSample[k] = -123456789.00;
          }
        }
        panelGraphDataDTO[j].setGraphData(arrProcessSample);
        //create an object of graph statDTO
        
        if (originalFormula != null) {
            // The min, max and count series travel with the formula only when one was given.
            WebDashboardGraphStatsDataDTO webGraphStatsDataDTO = new WebDashboardGraphStatsDataDTO();

            double[] arrMinData = getArrDataForNanValues(timeBasedDTO.getArrMinData());
            double[] arrMaxData = getArrDataForNanValues(timeBasedDTO.getArrMaxData());
            long[] arrCountData = timeBasedDTO.getArrCountData();

            webGraphStatsDataDTO.setMaxData(arrMaxData);
            webGraphStatsDataDTO.setMinData(arrMinData);
            webGraphStatsDataDTO.setCountData(arrCountData);
            webGraphStatsDataDTO.setOriginalFormula(originalFormula);
            panelGraphDataDTO[j].setWebGraphDTO(webGraphStatsDataDTO);
          }
        }
         else  {
          // percentile or slab count graphs
          HashMap<Double, ArrayList> percentileDataMap = (HashMap<Double, ArrayList>) testRunData.getPercentileDataMap();

          // Percentile and slab-count graphs only check that percentile data exist; their sample
          // series are not filled here.
          if (percentileDataMap != null && percentileDataMap.size() != 0) {
            webDashboardPanelIDataDTO.setPctOrSlabValue(webDashboardPanelIDataDTO.getPctOrSlabValue());

            int initialPoints = 0;
              if (ch.isPercentileGraph(chartType))
                initialPoints = 0;
              else 
                initialPoints = 1;
          } else {
            Log.debugLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "percentileDataMap is empty");
          }
        }

        String sColor = "";

        // A custom color still moves the color manager's index forward by one.
        if (panelGraphJsonInfo.getColor() != null) {
          int index = colorManager.getColorIndex();
          colorManager.setColorIndex(++index);
          sColor = String.format("#%06x", panelGraphJsonInfo.getColor().getRGB() & 0x00ffffff);

        } else if(panelGraphJsonInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1) {
            sColor = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0x00ffffff);
        } else {
          sColor = colorManager.getColorForGraph(panelGraphJsonInfo, globalRuleInfoArrList, (byte) chartType, dashboardClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, dashboardClient.getFavoriteJsonDTO(), j);
        }

        panelGraphDataDTO[j].setGraphColor(sColor);
        panelGraphDataDTO[j].setGGV(originalGGV);
        panelGraphDataDTO[j].setGraphStatType(panelGraphJsonInfo.getGraphUniqueKeyDTO().getGraphStatsType());
      }

      long timeStamp[] = new long[testRunData.getDataItemCount()];

      for (int i = 0; i < testRunData.getDataItemCount(); i++) {
        timeStamp[i] = testRunData.arrTimeStamp[i];
      }
      if (testRunData.getDataItemCount() > 0) {
        webDashboardPanelIDataDTO.setLastAvgSampleTime(timeStamp[testRunData.getDataItemCount() - 1]);
      }

      // The full timestamp list is set only when the time settings step left none.
      if(webDashboardPanelIDataDTO.getArrTimeStamp() == null || webDashboardPanelIDataDTO.getArrTimeStamp().length == 0) {
        webDashboardPanelIDataDTO.setArrTimeStamp(timeStamp);
      }

      webDashboardPanelIDataDTO.setLastSampleTime(testRunData.getAbsTimeStamp());
      webDashboardPanelIDataDTO.setAvgCount(testRunData.getAvgCount());
      webDashboardPanelIDataDTO.setAvgCounter(testRunData.getAvgCounter());
      webDashboardPanelIDataDTO.setIsMovingGraph(testRunData.isMovingGraph());

      webDashboardPanelIDataDTO.setGdfVersion(graphNames.getGdfVersion());
      webDashboardPanelIDataDTO.setActivePartitionName(graphNames.getPartitionDirName());
      //set for all panels
      webDashboardPanelIDataDTO.setRefreshPanelGraphs(false);

      webDashboardPanelIDataDTO.setWidgetMonoColor(panelJsonInfo.getPanelWiseMonochromaticTheme());

      webDashboardPanelIDataDTO.setWidget(panelJsonInfo.getWidget());
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "getPanelGraphDataForOpenMemebersInMultiDc", "", "", "Exception =", e);
    }
  }
  /*get web dashboard data for derived graph in multi-dc*/  
  private static WebDashboardDataDTO getWebDashboardDataForMergeDerivedMembersInMultiDc(ArrayList<GraphUniqueKeyDTO> arrLstGraphUnqKey, TimeBasedTestRunData timeBasedTestRunData, FavoriteJsonDTO favDTO, WebDashboardDataDTO webDashboardDataDTO, WebdashboardTreeBean webdashboardTreeBean, GraphNames graphNames) 
  {
    // Builds a single-panel answer for merged members in the tree request's selected panel. Each
    // key gets its name, min, max and count series, color, stats and sample series, and a GGV key
    // with the tree request's dc. Keys without time data keep an empty slot that still counts as a
    // graph. The panel caption is the first key's vector name, so at least one key is needed; with
    // none the caption read throws and null is returned.
    try 
    {
      String dcVectorKey = "";
      String graphName = "";
      int groupId = 0;
      short graphId = 0;
      GraphStats objGraphStats = null;
      
      /*Create Panel Web dashboard Dto*/
      WebDashboardPanelIDataDTO[] webDashboardPanelIDataDTOArr;
      PanelJsonInfo panelJsonInfo;

      WebDashboardGraphStatsDataDTO webDashboardGraphStatsDataDTO;

      int totalSamples = timeBasedTestRunData.getDataItemCount();
      webDashboardDataDTO.setTotalSamples(totalSamples);

      webDashboardPanelIDataDTOArr = new WebDashboardPanelIDataDTO[1];
      webDashboardDataDTO.setPanelData(webDashboardPanelIDataDTOArr);
      webDashboardPanelIDataDTOArr[0] = new WebDashboardPanelIDataDTO();
      
      // This is last time slot
      webDashboardDataDTO.setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp()); 
      webDashboardPanelIDataDTOArr[0].setLastAvgSampleTime(timeBasedTestRunData.getAbsTimeStamp());
      webDashboardPanelIDataDTOArr[0].setTotalSamples(totalSamples);
      // The favorite is extended if the selected panel lies beyond its panels; the same index
      // picks the panel here and is stored as its current index.
      panelJsonInfo = checkAndCreatePanelJsonArr(favDTO, webdashboardTreeBean.getSelectedPanel())[webdashboardTreeBean.getSelectedPanel()];
      panelJsonInfo.setGraphTime(favDTO.getGraphTime());
      
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webdashboardTreeBean.getClient_connection_key());
      ColorManager colorManager = webDashboardClient.getColorManager();
      colorManager.setMultiDcEnv(true);
      if (webDashboardClient.getwDConfigurationDTO().getEnableGraphScaling() == 1 && (panelJsonInfo.getScaleMode() == 1 || panelJsonInfo.getScaleMode() == 2))
      {
        webDashboardPanelIDataDTOArr[0].setScaleMode(panelJsonInfo.getScaleMode());
        webDashboardPanelIDataDTOArr[0].setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
      }

      ArrayList arrayLstColorRules = favDTO.getColorRules();
      byte chartType = panelJsonInfo.getChartType();
      String dial_Meter_Exp = panelJsonInfo.getDial_Meter_Exp();

      webDashboardPanelIDataDTOArr[0].setChartType(chartType);
      webDashboardPanelIDataDTOArr[0].setWidget(panelJsonInfo.getWidget());

      // Both arrays are sized for all keys and indexed alike, so graph data and saved entries line
      // up by position.
      PanelGraphDataDTO[] panelDataDTOArr = new PanelGraphDataDTO[arrLstGraphUnqKey.size()];
      PanelGraphJsonInfo[] panelGraphJsonInfoArr = new PanelGraphJsonInfo[arrLstGraphUnqKey.size()];

      double[] arrValues;
      String strGraphColor;
     
      double[] tempDoubleArr;
      long[] tempLongArr;
      if (arrLstGraphUnqKey != null && arrLstGraphUnqKey.size() > 0) 
      {
        for (int index = 0; index < arrLstGraphUnqKey.size(); index++) 
        {
          panelDataDTOArr[index] = new PanelGraphDataDTO();
          panelGraphJsonInfoArr[index] = new PanelGraphJsonInfo();
          webDashboardGraphStatsDataDTO = new WebDashboardGraphStatsDataDTO();
          
          groupId = arrLstGraphUnqKey.get(index).getGroupId();
          graphId  = arrLstGraphUnqKey.get(index).getGraphId();
          String vectorName = arrLstGraphUnqKey.get(index).getVectorName();
          dcVectorKey = groupId + "-" + graphId+ "-" + webdashboardTreeBean.getDcName()+">"+vectorName;
          
          //decoded graphName Key of derived member  part of derived formula graph
          graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(arrLstGraphUnqKey.get(index), true);
          //added datasource type for creating derived graph in multi-dc  
          graphName = BTInfoUtils.getGraphNameByDataSourceType(WebDashboardChartUtils.getGraphNameByGraphStatType(arrLstGraphUnqKey.get(index).getGraphStatsType(),graphName),panelGraphJsonInfoArr[index]);
          panelDataDTOArr[index].setGraphName(graphName);
          
          TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(arrLstGraphUnqKey.get(index));
          if(timeBasedDTO == null)
          {
            Log.errorLog("DerivedGraphOperations", "getWebDashboardDataForMergeDerivedMembersInMultiDc", "", "", "Time Based Data not available for Graph in derived multi-dc = "+arrLstGraphUnqKey.get(index));
            // The skipped slot keeps its empty PanelGraphDataDTO with only its unique key set, and
            // it is still counted in numOfGraphs.
            panelGraphJsonInfoArr[index].setGraphUniqueKeyDTO(arrLstGraphUnqKey.get(index));
            continue;
          }

          //reset graph view data in case of no data (NaN values)
          tempDoubleArr = getArrDataForNanValues(timeBasedDTO.getArrMinData());
          arrValues = getArrDataForNanValues(timeBasedDTO.getArrMaxData());
          tempLongArr = timeBasedDTO.getArrCountData();

          webDashboardGraphStatsDataDTO.setMaxData(arrValues);
          webDashboardGraphStatsDataDTO.setMinData(tempDoubleArr);
          webDashboardGraphStatsDataDTO.setCountData(tempLongArr);
          
          panelDataDTOArr[index].setWebGraphDTO(webDashboardGraphStatsDataDTO);
          panelGraphJsonInfoArr[index].setGraphUniqueKeyDTO(arrLstGraphUnqKey.get(index));

          //for custom color if exist
          if(panelGraphJsonInfoArr[index].getColor() != null) 
          {
            colorManager.setColorIndex(colorManager.getColorIndex() + 1);
            int colorInt = panelGraphJsonInfoArr[index].getColor().getRGB() ;
            strGraphColor = String.format("#%06x", colorInt & 0xffffff);
          } 
          else
            strGraphColor = colorManager.getColorForGraph(panelGraphJsonInfoArr[index], arrayLstColorRules, chartType, webDashboardClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, webDashboardClient.getFavoriteJsonDTO(), index);
          
          panelDataDTOArr[index].setGraphColor(strGraphColor);
          
          //here get graph stat and its value min avg max
          objGraphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(arrLstGraphUnqKey.get(index));
          // Without stats the slot keeps its min and max series and color but no sample data.
          if(objGraphStats == null)
          {
            Log.errorLog("DerivedGraphOperations", "getWebDashboardDataForMergeDerivedMembersInMultiDc", "", "", " graphStats Object is null creating derived graph in multi-dc");
            continue;
          }
            if (!Double.isNaN(objGraphStats.getAvgData()))
            {
              panelDataDTOArr[index].setAvg(objGraphStats.getAvgData());
            }
            if (!Double.isNaN(objGraphStats.getMinData())) 
            {
               panelDataDTOArr[index].setMin(objGraphStats.getMinData());
            }
            if (!Double.isNaN(objGraphStats.getMaxData())) 
            {
               panelDataDTOArr[index].setMax(objGraphStats.getMaxData());
            }
            if (!Double.isNaN(objGraphStats.getStdDev())) 
            {
               panelDataDTOArr[index].setStdDev(objGraphStats.getStdDev());
            }
            if (!Double.isNaN(objGraphStats.getLastSample())) 
            {
              panelDataDTOArr[index].setLastSample(objGraphStats.getLastSample());
            }
            if (!Double.isNaN(objGraphStats.getCount()))
            {
              panelDataDTOArr[index].setSampleCount(objGraphStats.getCount());
            }
            double[] graphData = new double[totalSamples];
            double[] sampleValues = WebDashboardChartUtils.getArrSamples(timeBasedDTO, arrLstGraphUnqKey.get(index), totalSamples, graphNames, panelDataDTOArr[index]);
            for (int sample = 0; sample < totalSamples; sample++) 
            {
              if (!Double.isNaN(sampleValues[sample]))
              {
                graphData[sample] = (sampleValues[sample]);
              } 
              else 
              {
                // The int -123456789 is the same value getArrDataForNanValues writes.
                graphData[sample] = -123456789;
              }
            }
            panelDataDTOArr[index].setGraphData(graphData);
            panelDataDTOArr[index].setDialGraphExp(dial_Meter_Exp);
            panelDataDTOArr[index].setGGV(dcVectorKey);        
        }
      }
      panelJsonInfo.setPanelGraphArr(panelGraphJsonInfoArr);
      panelJsonInfo.setCurPanelIndex(webdashboardTreeBean.getSelectedPanel());
      panelJsonInfo.setNumOfGraphs(panelGraphJsonInfoArr.length);
      // The first key's vector name becomes the caption of both the saved panel and the returned
      // panel.
      panelJsonInfo.setPanelCaption(panelGraphJsonInfoArr[0].getGraphUniqueKeyDTO().getVectorName());
      webDashboardPanelIDataDTOArr[0].setPanelCaption(panelGraphJsonInfoArr[0].getGraphUniqueKeyDTO().getVectorName());

      //timestamps sent to UI
      long[] loCTimeStamp = new long[totalSamples];
      for (int index = 0; index < totalSamples; index++) 
      {
        loCTimeStamp[index] = timeBasedTestRunData.arrTimeStamp[index];
      }
      webDashboardPanelIDataDTOArr[0].setPanelGraphs(panelDataDTOArr);
      webDashboardPanelIDataDTOArr[0].setArrTimeStamp(loCTimeStamp);
      webDashboardPanelIDataDTOArr[0].setGraphTime(favDTO.getGraphTime());
      webDashboardDataDTO.setArrTimestamp(loCTimeStamp);
      webDashboardDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
      return webDashboardDataDTO;
    } 
    catch (Exception ex) 
    {
      Log.stackTraceLog("DerivedGraphOperations", "getWebDashboardDataForMergeDerivedMembersInMultiDc", "", "", "Exception =", ex);
      return null;
    }
  } 
  
  /**
   * This method will get the parsed derived expression (gdf information + dcInfo + testRunInfo) for the given dc and test run
   * @param arrDerivedExpression
   * @param dcName
   * @param testRun
   * @return 
   */
  public static JsonArray getParsedDerivedExpressionListForMultiDc(JsonArray arrDerivedExpression, String dcName, String testRun)
  {
    // Third form of the dc filter, with the test run given as text, so testRun is stored as a JSON
    // string instead of a number. The math variable is a plus the unit's position. All units are
    // kept as they are, PATTERN# units when the dc name fully matches their dc part, and plain
    // lists keep only the items of the given dc.
    if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("DerivedGraphOperations", "getParsedDerivedExpressionListForMultiDc", "", "", "getParsedDerivedExpressionListForMultiDc method called ");

    JsonArray parsedDerivedExpressionArray = new JsonArray();
    try
    {
      for (int index = 0; index < arrDerivedExpression.size(); index++)
      {
        String mathVariable = "a";
        JsonObject objOfDerivedExpressionJson = (JsonObject) arrDerivedExpression.get(index);

        String vectorName = objOfDerivedExpressionJson.get("vectorName").getAsString();
        if (vectorName.equalsIgnoreCase("All"))
        {
          JsonObject jsonGdfInformation = new JsonObject();
          jsonGdfInformation.addProperty("dcName", dcName);
          jsonGdfInformation.add("gdfInformation", objOfDerivedExpressionJson);
          jsonGdfInformation.addProperty("testRun", testRun);
          jsonGdfInformation.addProperty("mathVariable", (mathVariable + index));
          parsedDerivedExpressionArray.add(jsonGdfInformation);
        }
        else if (vectorName.startsWith("PATTERN#"))
        {
          JsonObject json_dcNameWithListOfDC = calculateHierLevelValue(vectorName.replace("PATTERN#", ""), true);
          String dcNamePattern = json_dcNameWithListOfDC.get("dcName").getAsString();
          String listValue = json_dcNameWithListOfDC.get("list").getAsString();

          //turn *, +, ALL and All of the dc name into regular expression parts
          if (dcNamePattern.contains("*"))   dcNamePattern = dcNamePattern.replace("*", ".*");
          if (dcNamePattern.contains("+"))   dcNamePattern = dcNamePattern.replace("+", ".+");
          if (dcNamePattern.contains("ALL")) dcNamePattern = dcNamePattern.replace("ALL", ".*");
          if (dcNamePattern.contains("All")) dcNamePattern = dcNamePattern.replace("All", ".*");

          if (isVectorMachesPattern(dcName, Pattern.compile(dcNamePattern)))
          {
            JsonObject jsonGdfInformation = new JsonObject();
            jsonGdfInformation.addProperty("dcName", dcName);

            JsonObject objGdfInfo = new JsonObject();
            String groupName = objOfDerivedExpressionJson.get("groupName").getAsString();
            String graphName = objOfDerivedExpressionJson.get("graphName").getAsString();
            objGdfInfo.addProperty("groupName", groupName);
            objGdfInfo.addProperty("graphName", graphName);
            objGdfInfo.addProperty("vectorName", listValue);

            jsonGdfInformation.add("gdfInformation", objGdfInfo);
            jsonGdfInformation.addProperty("testRun", testRun);
            jsonGdfInformation.addProperty("mathVariable", (mathVariable + index));

            parsedDerivedExpressionArray.add(jsonGdfInformation);
          }
        }
        else
        {
          // Items are grouped by dc first; only the entry for the given dc becomes output.
          HashMap<String, String> map_dcName = calculateSpecifiedValues(vectorName.split(","), new HashMap<String, String>());
          for (Map.Entry<String, String> entry : map_dcName.entrySet())
          {
            if (!dcName.equals(entry.getKey()))// only the selected DCName is taken
              continue;

            JsonObject jsonGdfInformation = new JsonObject();
            jsonGdfInformation.addProperty("dcName", entry.getKey());

            JsonObject objGdfInfo = new JsonObject();
            String groupName = objOfDerivedExpressionJson.get("groupName").getAsString();
            String graphName = objOfDerivedExpressionJson.get("graphName").getAsString();
            objGdfInfo.addProperty("groupName", groupName);
            objGdfInfo.addProperty("graphName", graphName);
            objGdfInfo.addProperty("vectorName", entry.getValue());

            jsonGdfInformation.add("gdfInformation", objGdfInfo);
            jsonGdfInformation.addProperty("mathVariable", (mathVariable + index));
            jsonGdfInformation.addProperty("testRun", testRun);

            parsedDerivedExpressionArray.add(jsonGdfInformation);
          }
        }
      }
    } catch (Exception ex)
    {
      Log.stackTraceLog("DerivedGraphOperations", "getParsedDerivedExpressionListForMultiDc", "", "", "Exception =", ex);
    }
    return parsedDerivedExpressionArray;
  }
  
  /**
   * TO get arrayList of derived graph in multi-node for given selected dc and testrun
   * @param arrJsonStr
   * @param webdashboardTreeBean
   * @param graphNames
   * @return 
   */
  public static ArrayList<GraphUniqueKeyDTO> getListGraphUniqueKeyDTOOnBasisOfMultiNodePath(String arrJsonStr, WebdashboardTreeBean webdashboardTreeBean, GraphNames graphNames)
  { 
    // Reads a tree path in one of two forms. Text starting with a digit is a comma list of
    // groupId.graphId.dc>vector items, and only items of the tree request's dc are kept:
    // 10.3.DC1>T>S1,10.3.DC2>T>S1 with DC1 gives one key for group 10, graph 3, vector T>S1.
    // Anything else is a formula, parsed, filtered to the dc and expanded; a formula with nothing
    // for the dc returns null, while a list without matches returns an empty list.
    ArrayList<GraphUniqueKeyDTO> arrLstGraphUnqKey = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      if(!Character.isDigit(arrJsonStr.trim().charAt(0))) //if first char is not a number, it begins with derived formula
      {
        JsonArray parsedDerivedFormula   = getParsedFormula(arrJsonStr);
        DerivedInputParametersForMultiDC derivedInputParametersForMultiDC = new DerivedInputParametersForMultiDC();
        derivedInputParametersForMultiDC.setDcName(webdashboardTreeBean.getDcName());
        derivedInputParametersForMultiDC.setTestRun(webdashboardTreeBean.getTestRun());
        // The tree request's dc and test run decide which units are kept.
        JsonArray arrDerivedExpression = getParsedDerivedExpressionList(parsedDerivedFormula, derivedInputParametersForMultiDC);

        if(arrDerivedExpression == null || arrDerivedExpression.size() == 0)
          return null;

        arrLstGraphUnqKey = getListOfGraphDTO(arrDerivedExpression, graphNames);
      }
      else
      {
        //for simple vector
        String[] vectorArr = arrJsonStr.split(",");
        for(int vectorOfMathVar = 0;vectorOfMathVar < vectorArr.length;vectorOfMathVar++)
        {
            // Splitting on dots means the vector part is only the text up to its first dot.
            String[] itemParts = vectorArr[vectorOfMathVar].trim().split("\\.");
            int groupId = Integer.parseInt(itemParts[0]);
            int graphId = Integer.parseInt(itemParts[1]);
            String[] dcAndVectorParts = itemParts[2].split(">");//separate vector and dcName
            String dcName = dcAndVectorParts[0].trim();
            String vectorNameM = createVectorName(dcAndVectorParts);
        //for multiNode(single or multi-dc) deriver graph, check specified DC/Node comming in selected dc of tree
          if (dcName.equals(webdashboardTreeBean.getDcName()))
          {
            GraphUniqueKeyDTO graphUniqueKeyObj = new GraphUniqueKeyDTO(groupId, graphId, vectorNameM, graphNames);
            arrLstGraphUnqKey.add(graphUniqueKeyObj);
          }
        }
      }
    } catch (Exception ex)
    {
      // A bad item or empty text ends here and returns the keys collected so far, possibly none.
      Log.stackTraceLog("DerivedGraphOperations", "getListGraphUniqueKeyDTOOnBasisOfMultiNodePath", "", "", "Exception =", ex);
    }
    return arrLstGraphUnqKey;
  }
  /**
   * Opens all members below a clicked tree path for one dc. Only a report node supplies a formula
   * and name; any other node leaves the formula null, which parses to nothing and returns the DTO
   * unchanged. A formula without a function is sent through the open-members path with its keys; a
   * function formula is split into keys per math variable and shown through the open/merge
   * single-panel builder.
   */
  public static WebDashboardDataDTO getDataForOpenAllMemebersInMultiDc(WebdashboardTreeBean data, FavoriteJsonDTO favoriteJsonDTO,
                                                                       GraphNames graphNames, WebDashboardDataDTO webdashboardDataDTO, WebDashboardClient webDashboardClient)
  {
    try
    {
      CustomMetricsInfo customMetricsInfo = favoriteJsonDTO.getCustomMetricsInfo();
      String dataCenterName = data.getDcName();
      int testRunId = Integer.parseInt(data.getTestRun());
      
      WebDashboardCustomTreeInterface webDashboardCustomTreeInterface = null;
      String rpt_formula = null;
      String rpt_name = null;
      HashMap<String, WebDashboardCustomTreeInterface> hmDerMergeInfo = customMetricsInfo.getHmDerMergeInfo();
      ArrayList<CommonNodeInfo> listCommonNodeInfo = new ArrayList<>();
      ArrayList<GraphUniqueKeyDTO> listGraphKeyDTO = null;
      
      // Each path key selects a child in the current map and that child's map becomes the next; a
      // missing key throws and gives null.
      for(String key : data.getPath())
      {
        webDashboardCustomTreeInterface = hmDerMergeInfo.get(key);

        hmDerMergeInfo = webDashboardCustomTreeInterface.getGenricMap();
      }

      if(webDashboardCustomTreeInterface instanceof DerivedMergeInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of DerivedMergeInfo.");

      }
      else if(webDashboardCustomTreeInterface instanceof ReportGroupInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of ReportGroupInfo.");

        HashMap<String, ReportInfo> hmReportInfo = ((ReportGroupInfo) webDashboardCustomTreeInterface).getHmReports();

        for(Map.Entry<String, ReportInfo> entry : hmReportInfo.entrySet())
        {
          HashMap<String, CommonNodeInfo> hmCommonNodeInfo = entry.getValue().getHmNodes();
          listCommonNodeInfo.addAll(new ArrayList<CommonNodeInfo>(hmCommonNodeInfo.values()));
        }
      }
      else if(webDashboardCustomTreeInterface instanceof ReportInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of ReportInfo.");

        rpt_formula = (((ReportInfo)webDashboardCustomTreeInterface).getOrigFormula());
        rpt_name = (((ReportInfo)webDashboardCustomTreeInterface).getOrigRptName());
      }
      else if(webDashboardCustomTreeInterface instanceof CommonNodeInfo)
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of CommonNodeInfo.");

        listCommonNodeInfo.add(((CommonNodeInfo)webDashboardCustomTreeInterface));
      }
      else
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Got Instance of None.");
      }

      // A null formula, left by non-report nodes, gives an empty array here.
      JsonArray gdfArray = getParsedFormula(rpt_formula);

      // A null formula makes this check throw internally and answer false.
      boolean contains_function = checkWhetherFormulaContainsFunctionOrNot(rpt_formula);

      if(!contains_function)
      {
        listGraphKeyDTO = new ArrayList<>();
        DerivedInputParametersForMultiDC derDataCenterHandler =  new DerivedInputParametersForMultiDC();
        derDataCenterHandler.setDcName(data.getDcName());
        derDataCenterHandler.setTestRun(data.getTestRun());
        //Generate parsed JsonArray from formula
        JsonArray parsedExpression = getParsedDerivedExpressionList(gdfArray, derDataCenterHandler);

        if(parsedExpression == null || parsedExpression.size() ==0)
          return webdashboardDataDTO;

        // The formula is passed as the message argument, which the open path stores on each
        // graph's stats.
        return generateDataForOpenMergeDerivedMembersInMultiDc(getListOfGraphDTO(parsedExpression, graphNames), graphNames, data, webdashboardDataDTO, favoriteJsonDTO, rpt_formula);
      }


      //This is for derived formula with function generate data members
      ArrayList<GraphUniqueKeyDTO> arrayListOfGDTO;
      LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> mapOfGDTO ;

      int isSpatro = 0; // Always 0 here
      int groupId = 0;
      short graphId = 0;
      String[] arrIndices = null;
      JsonObject negObject = null;
      JsonObject gdfInformation = null;
      String vectorName = null;
      String groupName = null;
      String graphName = null;
      String mathVariable = null;
      
      mapOfGDTO = new LinkedHashMap<>();
      
      DerivedInputParametersForMultiDC derDataCenterHandler =  new DerivedInputParametersForMultiDC();
      derDataCenterHandler.setDcName(data.getDcName());
      derDataCenterHandler.setTestRun(data.getTestRun());
      //Generate parsed JsonArray from formula
      JsonArray parsedExpression = getParsedDerivedExpressionList(gdfArray, derDataCenterHandler);

      // Same expansion as getListOfGraphDTO, but the keys stay grouped by math variable for the
      // per-variable passes of the builder.
      for(int i=0; i < parsedExpression.size(); i++)
      {
        arrayListOfGDTO = new ArrayList<GraphUniqueKeyDTO>();

        negObject = parsedExpression.get(i).getAsJsonObject();

        gdfInformation = negObject.get("gdfInformation").getAsJsonObject();
        mathVariable = negObject.get("mathVariable").getAsString();
        vectorName = gdfInformation.get("vectorName").getAsString();
        groupName = gdfInformation.get("groupName").getAsString();
        graphName = gdfInformation.get("graphName").getAsString();
        groupId = graphNames.getGroupIdByGroupName(groupName);
        graphId = graphNames.getGraphIdByGroupIdGraphName(groupId, graphName);

        if(vectorName.trim().equalsIgnoreCase("All"))
        {
          arrIndices = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupId, graphId);
        }
        else
        {
          if(vectorName.trim().contains("PATTERN#"))
          {
            vectorName = vectorName.replace("PATTERN#" , "");
            arrIndices = null;
            Vector<String> matchedVectorList = ParseDerivedExp.calcMatchedVectorList(vectorName, groupId, graphNames);
            if (matchedVectorList != null && matchedVectorList.size() > 0)
            {
              arrIndices = new String[matchedVectorList.size()];
              matchedVectorList.toArray(arrIndices);
            }
          }
          else
          {
            arrIndices = vectorName.split(",");
          }
        }
        ArrayList<GraphUniqueKeyDTO> graphKeyDTOList = getGraphUniqueKeyDTO(arrIndices, graphNames, groupId, graphId);
        if (graphKeyDTOList != null) {
          arrayListOfGDTO.addAll(graphKeyDTOList);
          mapOfGDTO.put(mathVariable, arrayListOfGDTO);
        }
      }       

      // The flat list drives the single fetch; the map drives the per-variable passes.
      listGraphKeyDTO = combineGraphUniqueKeyDTO(mapOfGDTO);

      // isSpatro fills the active panel argument, false marks a non-TAVG formula, the report
      // formula fills the argument that ends up as each graph's original formula, and
      // dataCenterName becomes the dc part of the GGV keys.
      return getWebdashboardDataForMultiDCForOpenMergeData(favoriteJsonDTO, testRunId, listGraphKeyDTO, webdashboardDataDTO, graphNames, dataCenterName
              ,rpt_name, isSpatro, webDashboardClient, mapOfGDTO, false, rpt_formula);
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "getDataForOpenAllMemebersInMultiDc", "", "", "Exception =", e);
      return null;
    }
  }

  /**
   * Rejoins all parts after the first with >, dropping the dc part. Example: [DC1, T, S1] gives
   * T>S1; a one-part array gives an empty string. A null array throws and gives null.
   */
  public static String createVectorName(String[] strArr)
  {
    String vectorName = "";
    try {
      if (strArr.length > 0) {

        for (int i = 1; i < strArr.length; i++)
        {
          if (i < (strArr.length - 1)) {
            vectorName = vectorName + strArr[i] + ">";
          } else {
            vectorName = vectorName + strArr[i];
          }
        }

      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "createVectorName", "", "", "Exception =", e);
      return null;
    }

    return vectorName;
  }

  /**
   * Returns size copies of the list's references back to back: [A, B] with size 2 gives [A, B, A,
   * B]; size 0 or less gives an empty list.
   */
  public static ArrayList<CommonNodeInfo> copyMatchingListData(ArrayList<CommonNodeInfo> listCommonNodeInfo, int size) 
  {
    ArrayList<CommonNodeInfo> listData = new ArrayList<>();
    try {
      for (int i = 0; i < size; i++) 
      {
        listData.addAll(listCommonNodeInfo);
      }

    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "copyMatchingListData", "", "", "Exception =", e);
      return null;
    }
    return listData;
  }
  
  public static PanelGraphJsonInfo[] convertJsonArraytoPanelGraphJson(JsonArray jsonArray) 
  {
          // A null array throws here, before the try, so the exception reaches the caller.
          PanelGraphJsonInfo[] PanelGraphJsonInfoArr = new PanelGraphJsonInfo[jsonArray.size()];

    // Each object must carry all seven fields; a missing one throws and the whole result is null.
    // derivedGraphDesc fills both the graph and the group description.
    try {
      for (int i = 0; i < jsonArray.size(); i++) 
      {
        PanelGraphJsonInfoArr[i] = new PanelGraphJsonInfo();

        JsonObject negObject = jsonArray.get(i).getAsJsonObject();

        String derivedGroupName = negObject.get("derivedGroupName").getAsString();
        boolean isDerived = negObject.get("isDerived").getAsBoolean();
        String originalFormula = negObject.get("originalFormula").getAsString();
        String derivedGraphDesc = negObject.get("derivedGraphDesc").getAsString();
        String derReportName = negObject.get("derReportName").getAsString();
        String derGraphName = negObject.get("derGraphName").getAsString();
        String dataCenterName = negObject.get("dataCenterName").getAsString();

        PanelGraphJsonInfoArr[i].setDerGroupName(derivedGroupName);
        PanelGraphJsonInfoArr[i].setDerived(isDerived);
        PanelGraphJsonInfoArr[i].setOriginalFormula(originalFormula);
        PanelGraphJsonInfoArr[i].setDerGraphDesc(derivedGraphDesc);
        PanelGraphJsonInfoArr[i].setDerGroupDesc(derivedGraphDesc);
        PanelGraphJsonInfoArr[i].setDerReportName(derReportName);
        PanelGraphJsonInfoArr[i].setDerGraphName(derGraphName);
        PanelGraphJsonInfoArr[i].setDataCenterName(dataCenterName);
      }
    } catch (Exception e) {
      Log.stackTraceLog("DerivedGraphOperations", "convertJsonArraytoPanelGraphJson", "", "", "Exception", e);
      return null;
    }
    return PanelGraphJsonInfoArr;
  }
  
  public static List<String> createPathArray(List<String> source_path, String[] arrGraphPath) 
  {
    // Builds a three-part path: the first two parts of source_path and the trimmed first element
    // of arrGraphPath. Example: [Derived Metrics, Grp] with [ Rpt ] gives [Derived Metrics, Grp,
    // Rpt]. A shorter source path or an empty graph path throws and gives null.
    try 
    {
      List<String> path = new ArrayList<>();

      for(int i = 0; i < 2 ; i++)
      {
        // Copy the first two path elements of the parent node.
        path.add(source_path.get(i));
      }

      // Index 2 is only left.
      path.add(arrGraphPath[0].trim());
      
      return path;
    } 
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "createPathArray", "", "", "Exception =", e);
    }
    return null;
  }
}
