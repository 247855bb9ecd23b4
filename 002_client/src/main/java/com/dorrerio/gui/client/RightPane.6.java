package com.dorrerio.gui.client;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JPanel;
import org.jfree.data.time.TimeSeriesCollection;
import pac1.Bean.DerivedData;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition {
	public int numDisplayGraphPanels;
	public boolean isFavoriteLoaded = true;
	public GraphPanel[] graphPanel;
	String className = "RightPane";
	boolean show_multiple_graphs = true;
	
	public LeftPane leftPane = null;
	
	public RTGProfile rtgProfile = null;
	
	/**
	 * This parses one "|"-separated panel record and fills the panel with its derived graphs.
	 * Group names, graph numbers and expressions are each split by DerivedGraph.derivedDelemeter.
	 * A null panel returns at once. Errors are logged and never thrown.
	 */
	private void createDerivedGraphFromEGP(int panelIndex, String panelGrpPartialDerivedExp) {
		try {
			if(graphPanel[panelIndex] == null) {
				return;
			}
			Log.debugLogAlways(className, "createDerivedGraphFromEGP", "", "", "Method Called. panelNumber = " + panelIndex + ", panelInfo = " + panelGrpPartialDerivedExp);
			Start.leftPane.arrMsgDataForDerived.clear();
			String[] arrPanelData = rptUtilsBean.strToArrayData(panelGrpPartialDerivedExp, "|");
			
			String grpName         = arrPanelData[DerivedProfileUtils.DERIVED_GROUP_NAME_INDEX_FOR_PANEL].trim();  // group name
			String grps            = arrPanelData[DerivedProfileUtils.DERIVED_GRAPH_NUMBER_INDEX_FOR_PANEL].trim(); // graph numbers of all graphs or derived_sub_group_num
			// The expression is always the last field, whatever the field count.
			String derivedExp      = arrPanelData[arrPanelData.length - 1].trim();
			String cap             = arrPanelData[DerivedProfileUtils.DERIVED_GRAPH_NAME_INDEX_FOR_PANEL];  // graph name of panel
			String[] arrGrpName    = rptUtilsBean.strToArrayData(grpName, DerivedGraph.derivedDelemeter);
			String[] arrGrps       = rptUtilsBean.strToArrayData(grps, DerivedGraph.derivedDelemeter);
			String[] arrDerivedExp = rptUtilsBean.strToArrayData(derivedExp, DerivedGraph.derivedDelemeter);
			
			// When the counts differ, every graph number is regenerated from
			// Start.leftPane.DERIVED_GRAPH_INDEX upward, and every name becomes the whole unsplit
			// group name. For example, index 250003 and two expressions give "250004" and
			// "250005".
			if(arrDerivedExp.length != arrGrps.length) { // If graph number count and derived expression count differ, regenerate graph numbers and names.
				arrGrps     = new String[arrDerivedExp.length];
				arrGrpName = new String[arrDerivedExp.length];
				for(int i = 0; i< arrGrps.length; i++) {
					arrGrps[i] = "" + (Start.leftPane.DERIVED_GRAPH_INDEX + i + 1);
					arrGrpName[i] = grpName;
				}
			}
			
			// This raises leftPane.DERIVED_GRAPH_INDEX to the highest number seen. A non-numeric
			// entry stops the scan there, but earlier entries still count. The same entry then
			// fails parseInt below, and the outer catch abandons the panel.
			try { // Max generated graph number to make sure new graph number will not be replicated.
				for(int i = 0, iGrp = 0; i < arrGrps.length; i++) {
					iGrp = Integer.parseInt(arrGrps[i]);
					if(leftPane.DERIVED_GRAPH_INDEX < iGrp) {
						leftPane.DERIVED_GRAPH_INDEX = iGrp;
					}
				}		
			} catch(Exception e) {
				Log.stackTraceLog(className, "createDerivedGraphFromEGP", "", "", "Exception - ", e);
			}
			DerivedGraphProperties[] derivedGraphProperties = new DerivedGraphProperties[arrGrps.length];
			TimeSeriesCollection[] mainDataSetDerv = new TimeSeriesCollection[arrGrps.length];
			PanelGraphProperties[] panelgrphprop = new PanelGraphProperties[arrGrps.length];
			
			if(arrDerivedExp.length == 1) { // Case 1: a single derived expression
				String derivedExpTemp  = arrDerivedExp[0];
				String grpNameTemp     = arrGrpName[0];
				int grpTemp          = Integer.parseInt(arrGrps[0].trim()); // Graph Number
				
				// A true result sends the panel back to its default graphs and ends the method.
				// Nothing from the expression is applied.
				if(rtgProfile.chkDerivedGraphCompatibility(derivedExpTemp)) {
					Log.debugLogAlways(className, "createDerivedGraphFromEGP", "", "", "Warning: Derived Graph " + grpNameTemp + " is not compatible at panel " + panelIndex + ", So making default panel.");
					GraphUniqueKeyDTO[] graphUniqueKeyDTOs = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, panelIndex);
					PanelGraphProperties[] panelGraphProperties = new PanelGraphProperties[graphUniqueKeyDTOs.length];
					for(int i = 0; i < graphUniqueKeyDTOs.length; i++) {
						PanelGraphProperties panelGraphProperties2 = new PanelGraphProperties();
						panelGraphProperties2.setGraphUniqueKeyDTO(graphUniqueKeyDTOs[i]);
						panelGraphProperties[i] = panelGraphProperties2;
					}
					graphPanel[panelIndex].setPanelGraphProperties(panelGraphProperties);
					graphPanel[panelIndex].setMenuItemFlegArr();
					graphPanel[panelIndex].removeAndAddSeries();
					graphPanel[panelIndex].getChartWithMultipleDataset();
					// An empty default list throws here, and the outer catch ends the method.
					String caption = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOs[0], false);
					rtgProfile.panelInfo[panelIndex].setPanelCaption(caption);
					graphPanel[panelIndex].setChartTitle();
					return ;
				}
				DerivedGraph d = new DerivedGraph();
				d.setHMCounterDG(null);
				ArrayList<GraphUniqueKeyDTO> derGrps1 = getGraphDTOFromDerivedFormula(derivedExpTemp, null);
				
				// Duplicate DTOs are skipped, because the formula scan below does not filter them.
				for(int i = 0; i<derGrps1.size(); i++) {
					GraphUniqueKeyDTO graphDTO = (GraphUniqueKeyDTO)derGrps1.get(i);
					if(! d.graphIndxNotPresent.contains(graphDTO)) {
						d.graphIndxNotPresent.add(graphDTO);
					}
				}
				
				DerivedGraphProperties dgp = new DerivedGraphProperties();
				dgp.setDerivedGraphNumber(grpTemp);
				// The colour index is the graph number minus 250001, so graph 250003 gets colour
				// index 2.
				dgp.setDerivedGraphColorIndex(grpTemp - 250001);
				dgp.setDerivedGraphDesc(derivedExpTemp);
				dgp.setDerivedGraphFormula(derivedExpTemp);
				dgp.setDerivedGraphName(grpNameTemp);
				derivedGraphProperties[0] = dgp;
				
				PanelGraphProperties panexp = new PanelGraphProperties();
				panexp.setDerivedGraphProprties(dgp);
				panexp.setDerived(true);
				panelgrphprop[0] = panexp;
				
			} else { // Case 2: multiple derived expressions
				for(int k = 0; k < arrDerivedExp.length; k++) {
					String derivedExpTemp  = arrDerivedExp[k].trim();
					String grpNameTemp     = arrGrpName[k];
					int grpTemp          = Integer.parseInt(arrGrps[k].trim()); 	  // Graph Number
					
					DerivedGraphProperties dgp = new DerivedGraphProperties();
					dgp.setDerivedGraphNumber(grpTemp);
					dgp.setDerivedGraphColorIndex(grpTemp - 250001);
					dgp.setDerivedGraphDesc(derivedExpTemp);
					dgp.setDerivedGraphFormula(derivedExpTemp);
					dgp.setDerivedGraphName(grpNameTemp);
					
					// An entry that fails the check rebuilds the whole panel with defaults and
					// replaces cap with the default caption. The loop still goes on to the
					// remaining expressions.
					if(rtgProfile.chkDerivedGraphCompatibility(derivedExpTemp)) {
						Log.debugLogAlways(className, "createDerivedGraphFromEGP", "", "", "Warning: Derived Graph " + grpNameTemp + " is not compatible at panel " + panelIndex + ", So making default as active graph.");
						GraphUniqueKeyDTO[] graphUniqueKeyDTOs = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, panelIndex);
						PanelGraphProperties[] panelGraphProperties = new PanelGraphProperties[graphUniqueKeyDTOs.length];
						for(int i = 0; i < graphUniqueKeyDTOs.length; i++) {
							PanelGraphProperties panelGraphProperties2 = new PanelGraphProperties();
							// Default graphs of derived type are flagged so the panel treats them
							// as derived.
							if(graphUniqueKeyDTOs[i].getGraphType() == GraphUniqueKeyDTO.DERIVED_GRAPH) {
								panelGraphProperties2.setDerived(true);
							}
							panelGraphProperties2.setGraphUniqueKeyDTO(graphUniqueKeyDTOs[i]);
							panelGraphProperties[i] = panelGraphProperties2;
						}
						graphPanel[panelIndex].setPanelGraphProperties(panelGraphProperties);
						graphPanel[panelIndex].setMenuItemFlegArr();
						graphPanel[panelIndex].removeAndAddSeries();
						graphPanel[panelIndex].getChartWithMultipleDataset();
						cap = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOs[0], false);
						rtgProfile.panelInfo[panelIndex].setPanelCaption(cap);
						graphPanel[panelIndex].setChartTitle();
					} else {
						DerivedGraph d = new DerivedGraph();
						// The time-based data is looked up by the panel's data-type key.
						String profileName = Start.rightPane.graphPanel[panelIndex].getPanelProperties().getPanelDataType();
						if(Start.debugLevel > 0) Log.debugLogAlways(className, "createDerivedGraphFromEGP", "", "", "Getting Timebased for key = " + profileName);
						TimeBasedTestRunData timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(profileName);
						
						ArrayList<GraphUniqueKeyDTO> derGrps = new ArrayList<GraphUniqueKeyDTO>();
						
						derGrps = Start.leftPane.getGraphNumsFromPartialDerivedExpression(derivedExpTemp, timeBasedTestRunData);
						
						d.graphIndxNotPresent = derGrps;
						derivedGraphProperties[k] = dgp;
	
						PanelGraphProperties panexp = new PanelGraphProperties();
						panexp.setDerivedGraphProprties(dgp);
						panexp.setDerived(true);
						panelgrphprop[k] = panexp;
					}
				}
			}
			// Zoom is switched off and the undo list emptied, so the undo control is refreshed
			// against an empty history for the new graphs.
			graphPanel[panelIndex].setPanelGraphProperties(panelgrphprop);
			graphPanel[panelIndex].setMenuItemFlegArr();
			graphPanel[panelIndex].getPanelProperties().setZoomed(false);
			graphPanel[panelIndex].undoZoom = new ArrayList();
			graphPanel[panelIndex].enableDisableUndoZoom();
			// The caption is the panel's graph-name field, unless an entry that failed the check
			// replaced it with a default caption.
			rtgProfile.setSelectedPanelCaption(panelIndex, cap);
			graphPanel[panelIndex].setChartTitle();
		} catch(Exception e) {
			Log.stackTraceLog(className, "createDerivedGraphFromEGP", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * This method find all the Group Id, rptGrpId, vectName present in a Derived Graph Expression.
	 * @param derivedGraphExpression
	 * @param hmCounter
	 * @return GraphUniqueKeyDTO List
	 */
	public ArrayList<GraphUniqueKeyDTO> getGraphDTOFromDerivedFormula(String derivedGraphExpression, HashMap hmCounter) {
		// The result is never null. On an exception the tokens collected so far are returned.
		ArrayList<GraphUniqueKeyDTO> vector = new ArrayList();
		try {
			if(Start.debugLevel > 1 ) Log.debugLogAlways(className, "getGraphNumbersFromDerivedFormula", "", "", "Method called. derivedGraphExpression = " + derivedGraphExpression + ", hmCounter = " + hmCounter);
			new DerivedData(derivedGraphExpression);
			String [] arr = DerivedData.getTokens(derivedGraphExpression);
			int graphNoTemp = 1;
			for(int i = 0; i < arr.length; i++) { 
				String token = arr[i].trim();
				String strippedToken = token.replace("{", "").replace("}", "").replace("(", "").replace(")", "").replace("[", "").replace("]", "");
				
				try { // We are trying to convert to int to check if its only a number or number with like a1 or b1 etc.
					// Tokens that parse as plain integers are constants and are skipped.
					Integer.parseInt(strippedToken);
				} catch(Exception e) { // only when token is not a plain number
					String [] arr1 = DerivedData.convertStringToStrinArray(strippedToken);
					// Only tokens that split into exactly three parts are treated as graph
					// references: group id, report group id and vector name.
					if(arr1.length == 3) {
						String grpId = arr1[0].trim();
						String rptGrpId = arr1[1].trim();
						String vectName = arr1[2].trim();
						
						Log.debugLog(className, "getGraphNumbersFromDerivedFormula", "", "", "vectName = " + vectName);
						vectName = rptUtilsBean.replace(rptUtilsBean.replace(vectName, "[", ""), "]", "");
						
						Log.debugLog(className, "getGraphNumbersFromDerivedFormula", "", "", "Group Id = " + grpId + ", Graph Id = " + rptGrpId + ", Vector Name = " + vectName);
						if(!grpId.trim().equals("") && !rptGrpId.trim().equals("") && !vectName.trim().equals("")) {
							String g = ParseDerivedExp.replaceDerivedFunName(grpId); // Check if grpId is anything which is replaced by Replace Function
							if(arr1.length > 2) {

								// This rewrites a local copy only, and replaces every occurrence
								// of the token. The caller's string is unchanged, and the result
								// is only logged. The a-number advances only for tokens that
								// resolve, so unresolved tokens reuse the next number.
								derivedGraphExpression = derivedGraphExpression.replace(token, "a" + graphNoTemp);
								// Non-numeric ids throw here, which ends the scan and returns the
								// partial list.
								GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(g), Integer.parseInt(rptGrpId), vectName, getGraphNames());
								int rptGraphDataIdx = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
								
								// If the vector name is not found as written, the lookup is
								// retried with the name mapped through the test run's vector
								// mapping list.
								if(rptGraphDataIdx == -1) {
									String vectNameStr = rptUtilsBean.getVectorNameFromVectorMapping(testRunData.getVectorMappingList(), Integer.parseInt(g), vectName);
									if(vectNameStr != null) {
										graphUniqueKeyDTO.setVectorName(graphNames, vectNameStr);
									}
									rptGraphDataIdx = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
								}
								
								// Unresolved references are logged and left out of the result.
								if(rptGraphDataIdx == -1) {
									Log.errorLog(className, "getGraphNumbersFromDerivedFormula", "", "", "rptGraphDataIdx is -1 for rptId = " + g+ ", rptGrpId = " + rptGrpId + ", vectName = " + vectName);
								} else {
									Log.debugLog(className, "getGraphNumbersFromDerivedFormula", "", "", "derivedGraphExpression = " + derivedGraphExpression + ", Group Id = " + g + ", Graph Id = " + rptGrpId + ", Vector Name = " + vectName + ", graphDTO = " + graphUniqueKeyDTO.toString());
									vector.add(graphUniqueKeyDTO);
									graphNoTemp++;
								}
							}	
						}
					}
				}
			}
			Log.debugLog(className, "getGraphNumbersFromDerivedFormula", "", "", "derivedGraphExpression = " + derivedGraphExpression);
		} catch(Exception e) {
			Log.stackTraceLog(className, "getGraphNumbersFromDerivedFormula", "", "", "Exception - ", e);
		}
		return vector;
	}
	
	/**
	 * This fills the first iOpenOrder panels. Each panel has its own try, so a failure is logged
	 * and the next panel is still processed.
	 */
	public void rearrangeGraphDTO(int iOpenOrder) {
		int k = iOpenOrder;
		if(Start.debugLevel > 0) Log.debugLogAlways(className, "rearrangeGraphDTO", "", "", "Method Start. graphNumber = " + iOpenOrder + ", isFavoriteLoaded = " + isFavoriteLoaded);
		show_multiple_graphs = true;
        
		for(int i = 0; i < k; i++) { // Fill the graph properties of each panel.
			try {
				if(graphPanel != null && graphPanel[i] != null) {
					// part-1
					if(graphPanel[i].getPanelProperties().isBlankPanel()) {
						graphPanel[i].removeBlankPanels(i);
					}
					
					// part-2
					PanelProperties panelProperties = graphPanel[i].getPanelProperties();
					// A bar panel is returned to a plain line chart before new graphs are applied.
					if(panelProperties.isBar()) {
						panelProperties.setDialGraph(false);
						panelProperties.setDualGraphType(0);
						panelProperties.setDialFromDerived(false);
						panelProperties.setBar(false);
						panelProperties.setPanelType((byte)0);
						graphPanel[i].chart = graphPanel[i].getChartWithMultipleDataset();
					}
					
					//part-3
					PanelGraphProperties[] panelGraphPropertiess;
					DerivedGraphProperties[] derivedGraphProperties = null;
					GraphUniqueKeyDTO [] graphUniqueKeyDTOs = null;
					
					// In this open-all path, only the DTO of entry i is copied into fresh
					// properties. The array needs at least iOpenOrder entries.
					if(isFavoriteLoaded == false) {
						PanelGraphProperties [] arrPanelGraphPropertiesForOpenAll = leftPane.arrPanelGraphPropertiesForOpenAll;
						PanelGraphProperties panelGraphProperties  = arrPanelGraphPropertiesForOpenAll[i];
						GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
						String caption = Start.lowerPane.getGraphCaptionBasedOnGenerator(panelGraphProperties.getGraphUniqueKeyDTO());
						rtgProfile.setSelectedPanelCaption(i, caption);
						
						PanelGraphProperties panelGraphProperties2 = new PanelGraphProperties();
						panelGraphProperties2.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
						panelGraphPropertiess = new PanelGraphProperties[] {panelGraphProperties2};
					} else {
						// The graph source is tried in order: current DTOs, then derived
						// properties, then the panel's defaults.
						graphUniqueKeyDTOs = rtgProfile.panelInfo[i].getCurrGraphUniqueKeyDTOs();
						if(graphUniqueKeyDTOs == null) {
							Log.debugLogAlways(className, "", "", "", "graphUniqueKeyDTO is not available or graph may be derived for panel " + i);
							derivedGraphProperties = rtgProfile.panelInfo[i].getArrDerivedGraphProperties();
							if(derivedGraphProperties == null) {
								Log.errorLog(className, "rearrangeGraphIndexes", "", "", "Graphs are not compatible for this test run. So loading default graphs...");
								graphUniqueKeyDTOs = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, i);         
							}
						}
						
						if(rtgProfile.arrPanelCaption != null && rtgProfile.arrPanelCaption.size() > 0) {
							// Captions are indexed by panel, so the list needs an entry for every
							// panel reached.
							String caption = rtgProfile.arrPanelCaption.get(i).toString();
							rtgProfile.setSelectedPanelCaption(i, caption);
						}
						if(rtgProfile.panelInfo[i].isDerived() == false) { // userDefine
							panelGraphPropertiess = new PanelGraphProperties[graphUniqueKeyDTOs.length];
							for(int ii = 0; ii <graphUniqueKeyDTOs.length; ii++) {
								PanelGraphProperties panelGraphProperties2 = new PanelGraphProperties();
								panelGraphProperties2.setGraphUniqueKeyDTO(graphUniqueKeyDTOs[ii]);
								panelGraphPropertiess[ii] = panelGraphProperties2;
							}
						} else { //derived
							panelGraphPropertiess = new PanelGraphProperties[derivedGraphProperties.length];
							for(int ii = 0; ii <derivedGraphProperties.length; ii++) {
								PanelGraphProperties panelGraphProperties2 = new PanelGraphProperties();
								panelGraphProperties2.setDerivedGraphProprties(derivedGraphProperties[ii]);
								panelGraphProperties2.setDerived(true);
								panelGraphPropertiess[ii] = panelGraphProperties2;
							}
						}
					}
					
					// part-4
					graphPanel[i].setPanelGraphProperties(panelGraphPropertiess);
					graphPanel[i].setPanelProperties(panelProperties);
				
					// part-5
					if(panelProperties.isPieChart() || panelProperties.isBarChart() || 
							panelProperties.isStackedAreaChart() || panelProperties.isStackedBarChart() ||
							panelProperties.isSlabCount() || panelProperties.getPanelType() == (byte) 6) {
						graphPanel[i].updateCategoryPanel();
					} 
					
					if(panelProperties.isPercentile()) {
						graphPanel[i].changeToPercentileGraph(panelProperties.getCurGraphPanelIndex(), false);
					}
					if(panelProperties.isMeter()) {
						// A meter passes 0 and a dial passes 1 to applyDialChart.
						graphPanel[i].dialGraphObj.applyDialChart(false, 0, panelProperties.getCurGraphPanelIndex());
					}
					if(panelProperties.isDial()) {
						graphPanel[i].dialGraphObj.applyDialChart(false, 1, panelProperties.getCurGraphPanelIndex());
					}
					changegraph(panelGraphPropertiess, i);
					graphPanel[i].setXaxisTitle(graphPanel[i].strTime, "");
					graphPanel[i].repaint();
				}
			} catch(Exception e) {
				Log.errorLog(className, "rearrangeGraphIndexes", "", "", "Exception while Open all graphs from Left Pane - " + e.getMessage());
			}	
		}
		if(Start.debugLevel > 0) Log.debugLogAlways(className, "rearrangeGraphIndexes", "", "", "Method End.");
	}
	
	public TestRunData testRunData = null;
	private GraphNames graphNames = null;

	/**
	 * This clears surplus panels. If the profile has fewer panels than numPanel, it clears from
	 * profileNumPanel. Otherwise, if fewer are displayed, it clears from numDisplayGraphPanels.
	 * Otherwise it clears only displayed blank panels that are not dials. An exception stops the
	 * remaining panels.
	 */
	public void createBlankPanel() {
		try {	
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "createBlankPanel", "", "", "Method Called. rtgProfile.numPanel = " + rtgProfile.numPanel + ", rtgProfile.profileNumPanel = " + rtgProfile.profileNumPanel);
			
			if(rtgProfile.profileNumPanel < rtgProfile.numPanel) {
				for(int i = rtgProfile.profileNumPanel; i < rtgProfile.numPanel; i++) {
					if(graphPanel[i].getPanelProperties().isFlagBaselineTracking()) {
						// Baseline datasets are unset before the series are removed.
						graphPanel[i].unsetDataSetAndAxisForBaseline(1);
					}
					if(graphPanel[i].getPanelProperties().isDialGraph()){
						// A dial panel is turned back into a line chart before its series are
						// removed.
						graphPanel[i].dialGraphObj.applyLineChart(i);
					}
					graphPanel[i].removeSeries(i);
				}
			} else if(numDisplayGraphPanels < rtgProfile.numPanel) {
				for(int i = numDisplayGraphPanels; i < rtgProfile.numPanel; i++) {
					if(graphPanel[i].getPanelProperties().isFlagBaselineTracking()) {
						graphPanel[i].unsetDataSetAndAxisForBaseline(1);
					}
					if(graphPanel[i].getPanelProperties().isDialGraph()){
						graphPanel[i].dialGraphObj.applyLineChart(i);
					}
					graphPanel[i].removeSeries(i);
				}
			} else {
				for(int i = 0; i < numDisplayGraphPanels; i++) {
					if(!(graphPanel[i].getPanelProperties().isDialGraph()) && graphPanel[i].getPanelProperties().isBlankPanel()) {
						if(graphPanel[i].getPanelProperties().isFlagBaselineTracking()) {
							graphPanel[i].unsetDataSetAndAxisForBaseline(1);
						}
						graphPanel[i].removeSeries(i);
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "createBlankPanel", "", "", "Exception - ", e);
		}	
	}
	
	/**
	 * This walks backwards from panelNumber for loopCntr steps. It clears each panel that exists
	 * and is not in hmDragGraphsPanelIndex, so dragged panels are kept. For example, panelNumber 5
	 * and loopCntr 3 examine panels 5, 4 and 3. loopCntr must not exceed panelNumber + 1, or the
	 * index goes negative and throws uncaught.
	 */
	private void createBlankPanelsForcefully(int panelNumber, int loopCntr) {
		int i = 0;
		
		while(i < loopCntr) {
			if(graphPanel[panelNumber] != null && !leftPane.hmDragGraphsPanelIndex.containsKey(panelNumber)) {
				if(graphPanel[panelNumber].getPanelProperties().isFlagBaselineTracking()) {
					graphPanel[panelNumber].unsetDataSetAndAxisForBaseline(1);
				}
				graphPanel[panelNumber].removeSeries(panelNumber);
				panelNumber--;
				i++;
			} else {
				// Skipped panels still use up a step, so exactly loopCntr indices are examined.
				panelNumber--;
				i++;
			}
		}
	}
}
