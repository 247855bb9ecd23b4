package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import pac1.Bean.EntityComponent;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PatternDataDTO;

public class DerivedGraphOperations {
	private static final String className = "DerivedGraphOperations";
	
	ArrayList<String> getParentList = new ArrayList<String>();
	ArrayList<String> vectorList = new ArrayList<String>();
	ArrayList<ArrayList<String>> arrayOfArrayList= new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> arrayVectorNamesList= new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> VectorNamesList = new ArrayList<ArrayList<String>>();
    
    boolean derivedRequestFlag = false;
    
	/*
	 * TierName  -> key of the tier in patternMap
	 * patternMap  ->LinkedHashMap<String, EntityComponent> 
	 * 
	 */
	
	public ArrayList<ArrayList<String>> hierarchicalLevelVectorNameList(String TierName,LinkedHashMap<String, EntityComponent> patternMap) {
		try{
			if (ModuleDebugLevel.webDashboardLogs>2)  Log.debugLogAlways(className, "hierarchicalLevelVectorNameList", "", "","TierName ="+TierName+"patternMap= "+patternMap);
			
			// The tier's entity name is the key of the machine entry in the same map. A missing
			// tier or machine key throws, and the method returns null.
			String machine = patternMap.get(TierName).getEntityName();
			EntityComponent machineEntityComponentChild = patternMap.get(machine);//EntityComponent of the machine
			arrayVectorNamesList = new ArrayList<ArrayList<String>>();
			arrayOfArrayList = new ArrayList<ArrayList<String>>();
			// With no pattern data below the machine, the result is one single-element list
			// holding just the machine name.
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
				// VectorNamesList is not reset here, so each call on the same instance appends to
				// the list that earlier calls returned.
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
		// Returns the index of the first graph with an original formula, or -1 for a null array or
		// when none has one. A null element throws before any match is recorded, so the catch also
		// yields -1.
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

		if (ModuleDebugLevel.webDashboardLogs > 1)  Log.debugLogAlways(className, "getParsedDerivedExpressionList", "", "", "getParsedDerivedExpressionList method called ");
		
		JsonArray parsedGdfInformation = new JsonArray();

		// An exception stops the loop, but the entries parsed so far are still returned.
		try {
			for (int i = 0; i < gdfInformation.size(); i++) {
				JsonObject obj = (JsonObject) gdfInformation.get(i);

				String vectorName = obj.get("vectorName").getAsString();
				String alphabet = "a";
				// "All" in any letter case passes the whole input object through unchanged as
				// gdfInformation.
				if (vectorName.equalsIgnoreCase("All")) {
					JsonObject parsedInfo = new JsonObject();

					parsedInfo.addProperty("dcName", dcName);
					parsedInfo.add("gdfInformation", obj);
					parsedInfo.addProperty("testRun", testRun);
					// The math variable is "a" plus the entry's position in gdfInformation, e.g.
					// the third entry gives "a2". Entries that match no data centre produce
					// nothing, so the output can skip numbers, but a variable always points back
					// to the same input position.
					parsedInfo.addProperty("mathVariable", alphabet + i);

					parsedGdfInformation.add(parsedInfo);
				} else if (vectorName.startsWith("PATTERN#")) {
					JsonObject obj2 = calculateHierLevelValue(vectorName.replace("PATTERN#", ""),true);

					String regex = obj2.get("dcName").getAsString();
					String list = obj2.get("list").getAsString();

					String dc = dcName;

					// Turns the wildcard form into a regex before matching dcName: "DC*" becomes
					// "DC.*", "DC+" becomes "DC.+", and "ALL" or "All" become ".*". The keyword
					// checks are case-sensitive, so "all" stays literal text.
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
					// A comma-separated list is grouped by data centre, and only the group whose
					// key equals dcName is kept.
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
			Log.stackTraceLog(className, "getParsedDerivedExpressionList", "", "", "Exception =", ex);
		}

		return parsedGdfInformation;
		}

	
	/* This method is to separate normal graphs from panelgraphjsoninfo[] */
	public static ArrayList<PanelGraphJsonInfo> getNonDerivedPanelGraphJson(PanelGraphJsonInfo[] panelGraph) {
		try {
			if (ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "getNonDerivedPanelGraphJson", "", "",
						"getNonDerivedPanelGraphJson method called ");
			ArrayList<PanelGraphJsonInfo> nonDerivedPanelGraphJsonInfo = new ArrayList<PanelGraphJsonInfo>();
			// Keeps input order. A null array or element throws and the method returns null.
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
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "updatePanelGraphJsonInfoForDerivedGraph", "", "", "updatePanelGraphJsonInfoForDerivedGraph method called");
			
			// TAVG may appear anywhere in the formula, not only as a prefix as in the aggregate
			// checks below.
			boolean isTAVGDerivedGraph = formula.trim().contains("TAVG");
			Color color=null;

			if (mathVarVectormap != null && mathVarVectormap.size() > 0) {
				/*
				 * Change color code here (*for multi dc* )
				 */
				PanelGraphJsonInfo[] graphJsonInfoArr = info.getPanelGraphArr();
				// For aggregate formulas all derived graphs share one colour: the first non-null
				// colour among the panel's current graphs. A formula starting with SUMCOUNT
				// already passes the SUM test.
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
				// Must run before setPanelGraphArr replaces the array below. It picks the normal
				// graphs (not derived, no formula) out of the current array so they can be
				// appended after the new derived entries. graphJsonInfoArr above is captured first
				// for the same reason, so the colour lookup still sees the old entries.
				ArrayList<PanelGraphJsonInfo> normalPanelGraphJsonList = seperateNormalPanelGraphJsonInfo(info,dcName);
				if (isTAVGDerivedGraph) {
					if (ModuleDebugLevel.webDashboardLogs > 1)
						Log.debugLogAlways(className, "updatePanelGraphJsonInfoForDerivedGraph", "", "", "isTAVGDerivedGraph block called");
					// keySet is a view of mathVarVectormap, so every new graph shares the same set
					// and sees later changes to the map.
					Set<String> tavgSet = mathVarVectormap.keySet();
					// TAVG makes one graph per key in panelGraphujkList, all for dcName. The
					// per-data-centre lists in mathVarVectormap are not read in this branch.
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
						updateChangeColorForDerivedGraphInMultiDc(panelGraphujkList.get(i),graphJsonInfoArr,panelGraphJsonArr[i],formula,dcName,color);
					}
					info.setPanelGraphArr(panelGraphJsonArr);
					combinePanelGraphJsonInfo(info, normalPanelGraphJsonList);
					// The count covers derived and normal graphs together.
					info.setNumOfGraphs(info.getPanelGraphArr().length);

				} else {
					// One graph per key in each data centre's list, in the map's insertion order.
					// Null or empty lists add nothing.
					Iterator<String> multiDcEntryItr = mathVarVectormap.keySet().iterator();
					ArrayList<PanelGraphJsonInfo> panelGraphJsonInfoArrayList = new ArrayList<PanelGraphJsonInfo>();
					while (multiDcEntryItr.hasNext()) {
						String multiDataCenterName = multiDcEntryItr.next();
						ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = mathVarVectormap.get(multiDataCenterName);
						if (graphUniqueKeyDTOList != null && !graphUniqueKeyDTOList.isEmpty()) {
							
							PanelGraphJsonInfo[] panelGraphJsonArr = new PanelGraphJsonInfo[graphUniqueKeyDTOList.size()];
							for (int i = 0; i < graphUniqueKeyDTOList.size(); i++) {
								panelGraphJsonArr[i] = new PanelGraphJsonInfo();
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
				// With no vectors resolved, the panel is left with no graphs at all, normal ones
				// included.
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
		ArrayList<PanelGraphJsonInfo> normalPanelGraphJsonInfo = new ArrayList<PanelGraphJsonInfo>();
		try {
			// Null elements are skipped. A null array makes this return null, which
			// combinePanelGraphJsonInfo treats as nothing to add.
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
	 * Copies a colour from the panel's previous graphs onto a new derived graph. Aggregate
	 * formulas take the single shared colour, which may be null. Other formulas match the first
	 * comma-separated field of an old derived graph name against dcName+">"+vector, e.g. dcName
	 * "DC1" and vector "v1" give "DC1>v1". Old graphs without a derived name match on equal vector
	 * and data centre names instead. The first match wins, and with no match the colour stays
	 * unset.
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
		try{
			if (ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "combinePanelGraphJsonInfo", "", "", "combinePanelGraphJsonInfo method called ");
			// A null or empty list leaves info unchanged. Otherwise the new entries go after the
			// existing array.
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

		// Builds one tree per top-level entry, in map order. Each node is
		// {"data":{type:name},"children":[...]}.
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
	private JsonObject getVectorIndicesRecurceively(EntityComponent entityComponent, JsonObject innerTierJSONObj){
		try {
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "getVectorIndicesRecurceively", "", "",
						"getVectorIndicesRecurceively method called . ");

			JsonObject vectorIndices = new JsonObject();

			vectorIndices.addProperty(entityComponent.getType(), entityComponent.getEntityName());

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
				vectorDetails.addProperty(pTMapValues.getValue().getType(), pTMapValues.getValue().getEntityName());
				modulerVector.add("data",vectorDetails);
				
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

		try {
			if (ModuleDebugLevel.webDashboardLogs > 0)
				Log.debugLogAlways(className, "getCompleteHierarchy", "", "", "getCompleteHierarchy method called . ");

			EntityComponent parentEntity = entityComponent.getParentComponent();

			if (parentEntity != null) {
				vectorIndices.addProperty(parentEntity.getType(), parentEntity.getEntityName());
				// Recursion ends at the first component with no parent.
				getCompleteHierarchy(parentEntity, vectorIndices);
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "getCompleteHierarchy", "", "", "Exception =", ex);
		}
	}
}
