package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;

/**
 * Applet whose panes, buttons and paging state are shared through static fields. clickPrevious
 * reads and writes these across LeftPane and RightPane.
 */
public class Start extends JApplet implements ActionListener, MouseListener {
  static String className = "Start";


	public static int debugLevel = 0; 
	public static int profileMode = 1; 


	public static LowerPane lowerPane;
	public static RightPane rightPane;
	static JButton nextButton, previousButton;
	public static ProgressBar progressBar = null;
 	
	public static LeftPane   leftPane;
	
  /**
   * 0 selects the open-all paging path and 1 the favorite path in clickPrevious. Any other value
   * only repaints.
   */
  static int nextPreviousFlag = -1;

	/**
	 * Shows the previous page of graphs in the right pane's panels, one graph set per panel. It
	 * resets zoom, undo history and time window on every panel it reuses, and re-applies the
	 * panel's chart type. It also updates the next and previous buttons and their page tooltips.
	 */
	private void clickPrevious()
	{
		long start = System.currentTimeMillis();
		try {
			
			if(Start.debugLevel > 1)Log.debugLogAlways(className, "clickPrevious", "", "", "Event Dispatched. nextPreviousFlag = "+nextPreviousFlag);
			StringBuffer meessageText = new StringBuffer();
			
			int lastIndex, startIndex, totalDerivedGraphs;

			if (nextPreviousFlag == 0) {  // Only if it is Open All Case
				lastIndex = leftPane.lastIndexOfGraphArrIndics;
				// Steps back one page of panels using integer division. With numDisplayGraphPanels
				// = 4 and lastIndex = 11 (page 3 showed indices 8 to 11), 11 / 4 = 2, minus 1
				// gives 1, so startIndex = 4 and indices 4 to 7 are shown. A partial last page
				// behaves the same way: lastIndex = 9 also gives 4.
				startIndex = (lastIndex / rightPane.numDisplayGraphPanels - 1) * rightPane.numDisplayGraphPanels;
				// On the first page lastIndex is below the panel count, so the formula gives -4
				// for 4 panels; clamp that to the first page.
				if(startIndex < 0)  startIndex = 0; 
				previousButton.setEnabled(false);
                                previousButton.setToolTipText(null);
				if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", "Open All Case. lastIndex = "+lastIndex+" startIndex = "+startIndex);
				if (leftPane.arrPanelGraphPropertiesForOpenAll == null)// Means this is case of Derived Graphs
				{
					totalDerivedGraphs = 0;
					int counterForPanel = 0;
					if (leftPane.selectedNode != null && leftPane.selectedNode.isDerived())
						totalDerivedGraphs = leftPane.selectedNode.getChildCount();
					
					// Fall back to selectedNodeForDerived when the selected node is not derived or
					// has no children. selectedNode is reassigned because getChildAt below reads
					// from it.
					if (totalDerivedGraphs == 0) {
						totalDerivedGraphs = leftPane.selectedNodeForDerived.getChildCount();
						leftPane.selectedNode = leftPane.selectedNodeForDerived;
					}
					if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", "Derived Graph Case. totalDerivedGraphs = "+totalDerivedGraphs+" leftPane.selectedNode.isDerived = "+leftPane.selectedNode.isDerived());
					
					if(totalDerivedGraphs != 0) {
					if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", "Derived Graph Case. totalDerivedGraphs = "+totalDerivedGraphs+" leftPane.selectedNode.isDerived = "+leftPane.selectedNode.isDerived()+", startIndex = "+startIndex+", rightPane.numDisplayGraphPanels = "+rightPane.numDisplayGraphPanels);
					for (int i = startIndex; i < startIndex + rightPane.numDisplayGraphPanels; i++) {
						// Panels past the last derived graph are blanked in the else branch below,
						// and nothing earlier can follow them.
						if (i >= totalDerivedGraphs) {
							previousButton.setEnabled(false);
                                                        previousButton.setToolTipText(null);
						}
						// A blank panel must be restored before it can take a derived graph.
						if (rightPane.graphPanel[counterForPanel].getPanelProperties().isBlankPanel())
						  rightPane.graphPanel[counterForPanel].removeBlankPanels(counterForPanel);
					  // Zoom is undone before the undo history is replaced, and the time window is
					  // reset to 0.
					  if(rightPane.graphPanel[counterForPanel].getPanelProperties().isZoomed()) {
							rightPane.graphPanel[counterForPanel].getPanelProperties().setZoomed(false);
							rightPane.graphPanel[counterForPanel].undoZoomMethod();
						}
						//removing undoredo related entries from panels 
						rightPane.graphPanel[counterForPanel].undoZoom = new java.util.ArrayList();
						rightPane.graphPanel[counterForPanel].enableDisableUndoZoom();
						rightPane.graphPanel[counterForPanel].startTime = 0;
						rightPane.graphPanel[counterForPanel].endTime   = 0;

						if (i < totalDerivedGraphs) {
							RTGTreeNode node = (RTGTreeNode) leftPane.selectedNode.getChildAt(i);
							DerivedGraphProperties tempDerivedGraphObj = node.getDerivedGraphProperties();							
							int dervGraphNo = tempDerivedGraphObj.getDerivedGraphNumber();
							String dervGraphFormula = tempDerivedGraphObj.getDerivedGraphFormula(); 
							String dervGraphDescription = tempDerivedGraphObj.getDerivedGroupDesc(); 
							
							DerivedGraphProperties derivedGraphProperties = new DerivedGraphProperties();
							derivedGraphProperties.setDerivedGraphNumber(dervGraphNo);
							derivedGraphProperties.setDerivedGraphDesc(dervGraphDescription);
							derivedGraphProperties.setDerivedGraphFormula(dervGraphFormula);
							derivedGraphProperties.setDerivedGraphName(node.getActualNodeName());
							// The color index is the derived graph number offset by 250001; for
							// example, 250003 gives index 2.
							derivedGraphProperties.setDerivedGraphColorIndex(dervGraphNo - 250001);
							
							PanelGraphProperties panelGraphProperties = new PanelGraphProperties();
							panelGraphProperties.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(GraphUniqueKeyDTO.DERIVED_GRAPH));
							panelGraphProperties.setDerived(true);
							panelGraphProperties.setDerivedGraphProprties(derivedGraphProperties);
							// Each panel holds exactly one derived graph.
							PanelGraphProperties localPanelGraphProperties[] = new PanelGraphProperties[1]; 
							localPanelGraphProperties[0] = panelGraphProperties;
							rightPane.graphPanel[counterForPanel].setPanelGraphProperties(localPanelGraphProperties);
							rightPane.graphPanel[counterForPanel].setMenuItemFlegArr();
							rightPane.graphPanel[counterForPanel].getPanelProperties().getRightPane().rtgProfile.panelInfo[counterForPanel].setPanelCaption(derivedGraphProperties.getDerivedGraphName());
							enableDisableZoomButtons();
						} else {
							if (rightPane.graphPanel[counterForPanel].isFirstGraphDerived()) {
								rightPane.graphPanel[counterForPanel].changeToTimeSeriesGraph();
							}
							
							// remove the baseline data set and axis before clearing the series
							if(rightPane.graphPanel[counterForPanel].getPanelProperties().isFlagBaselineTracking()) {
                                                          rightPane.graphPanel[counterForPanel].unsetDataSetAndAxisForBaseline(1);
                                                        }
							for (int c = 0; c < rightPane.graphPanel[counterForPanel].dataset.length; c++) {
							  rightPane.graphPanel[counterForPanel].dataset[c].removeAllSeries();							
							}
							rightPane.graphPanel[counterForPanel].getPanelProperties().setBlankPanel(true);
							rightPane.graphPanel[counterForPanel].removeChartTitle();
						}
						rightPane.graphPanel[counterForPanel].repaint();
						// Updated on every pass, including blanked panels past the last derived
						// graph. After the loop it equals startIndex plus panel count minus 1.
						leftPane.lastIndexOfGraphArrIndics = i;
						counterForPanel++;
					}
					// counterForPanel equals the panel count here, since the loop always runs once
					// per panel.
					rightPane.processDerivedGraphs(counterForPanel);

					// create derived charts for the filled panels that have no baseline tracking
                        		for (int i = 0; i < counterForPanel; i++) {
                      		 		if (rightPane.graphPanel[i] != null && rightPane.graphPanel[i].getPanelGraphProperties().length != 0 && !rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking())
                            				rightPane.graphPanel[i].createChartForDerivedGraph();
                        		}
					rightPane.repaintLowerAndRightPanels();

					// Page starting at 0 is the first page, so there is nothing to go back to.
					if(startIndex == 0) { 
						previousButton.setEnabled(false);	
					}
					} else {
						// No derived graphs: panels are left as they are and only the buttons
						// change.
						previousButton.setEnabled(false);	
					}
					
					int indexForToolTip = -1;
					// startIndex is a multiple of the panel count, and the loop above stores an
					// index for every panel, even past the last derived graph. So lastIndex + 1
					// divides evenly here. For 4 panels and indices 4 to 7, the next button reads
					// "Page 3" and the previous button reads "Page 1".
					if ((leftPane.lastIndexOfGraphArrIndics + 1) % rightPane.numDisplayGraphPanels == 0) {
						indexForToolTip = ((leftPane.lastIndexOfGraphArrIndics + 1) / rightPane.numDisplayGraphPanels) + 1;
					}
					nextButton.setEnabled(true);
					nextButton.setToolTipText("Page " + indexForToolTip);
					// True only from the second page on. The previous tooltip is two below the
					// next page number.
					if (leftPane.lastIndexOfGraphArrIndics + 1 > rightPane.numDisplayGraphPanels) {
						previousButton.setEnabled(true);
						previousButton.setToolTipText("Page " + (indexForToolTip - 2));
					}
					// Returning here skips the final repaint and the baseline message dialog at
					// the end of the method.
					return;
				}
				else                 //This Case is for normal Graphs
				{
					rightPane.show_multiple_graphs = true;
					int counterForPanel = 0;					
					if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", "startIndex = "+startIndex);
					for (int graphArrIndics = startIndex; graphArrIndics < startIndex + rightPane.numDisplayGraphPanels; graphArrIndics++) {
						GraphPanel graphPanel = rightPane.graphPanel[counterForPanel];
						PanelProperties panelProperties = graphPanel.getPanelProperties();
						GraphUniqueKeyDTO uniqueKeyDTO = null;
						PanelGraphProperties[] localPanelGraphProperties = null;
						
						// arrPanelGraphPropList takes priority over
						// arrPanelGraphPropertiesForOpenAll. If the index is beyond both, the
						// properties and uniqueKeyDTO stay null and the panel is given null
						// properties.
						if(leftPane.arrPanelGraphPropList != null && leftPane.arrPanelGraphPropList.size() > graphArrIndics) {
							localPanelGraphProperties = rightPane.changePanelGraphListToArray(leftPane.arrPanelGraphPropList.get(graphArrIndics));
							uniqueKeyDTO = localPanelGraphProperties[0].getGraphUniqueKeyDTO();
						}else if (leftPane.arrPanelGraphPropertiesForOpenAll != null && leftPane.arrPanelGraphPropertiesForOpenAll.length > graphArrIndics) { 
							// get properties of the graph which will be shown on panel corresponding to numbering order
							localPanelGraphProperties = new PanelGraphProperties[1];
							localPanelGraphProperties[0] = leftPane.arrPanelGraphPropertiesForOpenAll[graphArrIndics];
							uniqueKeyDTO = localPanelGraphProperties[0].getGraphUniqueKeyDTO();
						}
						
						int dualGraphType = panelProperties.getDualGraphType();
						// Panels in dual graph type 1, 3 or 4 are returned to type 0 and a
						// time-series chart before the new graphs are set.
						if(dualGraphType == 4 || dualGraphType == 1 || dualGraphType == 3){
							panelProperties.setDualGraphType(0);
							graphPanel.changeToTimeSeriesGraph();
						}
						
						//if this panel is showing dial graph, make it very normal
						if(panelProperties.isDialGraph())  graphPanel.dialGraphObj.applyLineChart(counterForPanel);
						graphPanel.onGraphSeriesDeselection();

						String captionStr = lowerPane.getGraphCaptionBasedOnGenerator(uniqueKeyDTO);

						// A blank panel is revived with its new properties first, so the chart is
						// built from them. A percentile panel is restored through
						// removeBlankPanels instead.
						if (panelProperties.isBlankPanel()) {
							graphPanel.setPanelGraphProperties(localPanelGraphProperties);
							panelProperties.setBlankPanel(false);
							graphPanel.setMenuItemFlegArr();
							//if percentile is to be applied on this panel
							if (panelProperties.isPercentile()) {
								rightPane.graphPanel[counterForPanel].removeBlankPanels(counterForPanel);
							} else {
								graphPanel.getChartWithMultipleDataset();
							}
						}
						
						//removing undoredo related entries from panels 
						panelProperties.setZoomed(false);
						graphPanel.undoZoomMethod();
						graphPanel.undoZoom = new java.util.ArrayList();
						graphPanel.enableDisableUndoZoom();
						graphPanel.startTime = 0;
						graphPanel.endTime   = 0;

						rightPane.rtgProfile.setSelectedPanelCaption(counterForPanel, captionStr);
						if(panelProperties.isZoomed()){
							enableDisableZoomButtons();
						}
						
						//Now If this panel is having baseline tracking, needs to draw this panel's graph again with just enabled baseline tracking
						boolean flagBaselineTracking = panelProperties.isFlagBaselineTracking();
						boolean flagGraphNotPresent  = panelProperties.isFlagGraphNotPresent(); 
						boolean isBlank     = panelProperties.isBlankPanel();
						boolean isDial        = panelProperties.isDialGraph();
						// Reduces to (baseline tracking or graph not present) and not blank and
						// not dial. isBlank is read after the blank flag may have been cleared
						// above, so a revived panel can qualify.
						boolean condition = (flagBaselineTracking || (!flagBaselineTracking&&flagGraphNotPresent)) && !isBlank && !isDial;
						
						if(debugLevel > 0) Log.debugLogAlways(className, "clickPrevious", "", "", "isFlagBaselineTracking = "+flagBaselineTracking+", isFlagGraphNotPresent = "+flagGraphNotPresent+", isBlank = "+isBlank+", isDial = "+isDial+", condition = "+condition);
						// storing panel graph properties to each panel.
						graphPanel.setPanelGraphProperties(localPanelGraphProperties);
						graphPanel.setMenuItemFlegArr();
						
						if (condition) {
							if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", "Baseline Tracking is enable on this panel, so going to apply baseline tracking at panel = "+(counterForPanel+1));
							// On failure, baseline is removed and the series rebuilt. The
							// graph-not-present flag is set, so the condition above holds again on
							// the next page change. Messages are separated by ",\n".
							if(!leftPane.checkAndSetBaselineGraphs(graphPanel, meessageText)) {
								if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", meessageText.toString());
								graphPanel.disableBaselineFromPanel();
								graphPanel.removeAndAddSeries();
								panelProperties.setFlagGraphNotPresent(true);
								if(meessageText.length() != 0  )meessageText.append(",\n");
							} else {
								// A throwaway buffer is passed, so messages from a successful
								// enable are not shown.
								graphPanel.enableBaselineTracking(false, new StringBuffer(), true);
								graphPanel.removeAndAddSeries();
							}
						} else {
							//Check here for tabularView 
							if (graphPanel.getPanelProperties().getPanelType() == 32) {
								if (Start.debugLevel > 0) {
									Log.debugLogAlways(className, "clickPrevious", "",
									"", "counterForPanel = "+counterForPanel+"Graph is Tabular.");
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.setTabularListGraphDTO(null);
								graphPanel.changeToTabuLarView( counterForPanel);
								
								rightPane.repaintLowerAndRightPanels();
							}else if(graphPanel.getPanelProperties().getPanelType() == 16){
								if (Start.debugLevel > 0) {
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = "	+ counterForPanel + " isGeoMapAvg = true and setting localPanelGraphProperties = "+ localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.changeToGeoMap(counterForPanel, false, graphPanel.isMultiPanel, "Avg");								
								// The panel type is set again after the switch to the geo map.
								graphPanel.getPanelProperties().setPanelType((byte)16);
								rightPane.repaintLowerAndRightPanels();
							}else if(graphPanel.getPanelProperties().getPanelType() == 15){
								if (Start.debugLevel > 0) {
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isGeoMapLast = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.changeToGeoMap( counterForPanel, true, graphPanel.isMultiPanel, "Last");
								graphPanel.getPanelProperties().setPanelType((byte)15);
								rightPane.repaintLowerAndRightPanels();
							}else if (graphPanel.getPanelProperties().isPercentile()) {
								Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isPercentile = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								graphPanel.setMenuItemFlegArr();
								graphPanel.getPanelProperties().setPercentile(true);
							}else if(graphPanel.getPanelProperties().isSlabCount()){
								Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isSlabCount = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								graphPanel.setMenuItemFlegArr();
								graphPanel.getPanelProperties().setSlabCount(true);
							}else if(graphPanel.getPanelProperties().isBarChart()){
								if (Start.debugLevel > 0){
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isBarChart = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.changeToBarChart(debugLevel, counterForPanel, false);
								graphPanel.getPanelProperties().setBarChart(true);
							}else if(graphPanel.getPanelProperties().isStackedBarChart()){
								if (Start.debugLevel > 0){
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isStackedBarChart = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.changeToStackedBarChart(debugLevel, counterForPanel, false);
								graphPanel.getPanelProperties().setStackedBarChart(true);
							}else if(graphPanel.getPanelProperties().isStackedAreaChart()){
								if (Start.debugLevel > 0){
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isStackedAreaChart = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.changeToStackedAreaChart(debugLevel, counterForPanel, false);
								graphPanel.getPanelProperties().setStackedAreaChart(true);
							}else if(graphPanel.getPanelProperties().isPieChart()){
								if (Start.debugLevel > 0){
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isPieChart = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.changeToPieChart(debugLevel, counterForPanel, false);
								graphPanel.getPanelProperties().setPieChart(true);
							}else if(panelProperties.getPanelType()==6){
								if (Start.debugLevel > 0){
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isAreaGraph = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.showAreaChart();
								panelProperties.setPanelType((byte)6);
							} else {
								graphPanel.removeAndAddSeries();
								graphPanel.repaint();
							}
						}
						leftPane.lastIndexOfGraphArrIndics = graphArrIndics;
						counterForPanel++;
					}
					
					int indexForToolTip = -1;
					if ((leftPane.lastIndexOfGraphArrIndics + 1) % rightPane.numDisplayGraphPanels == 0) {
						indexForToolTip = ((leftPane.lastIndexOfGraphArrIndics + 1) / rightPane.numDisplayGraphPanels) + 1;
					}
					if (Start.debugLevel > 2){
						Log.debugLogAlways(className, "clickPrevious", "", "", "index = " + indexForToolTip);
					}
					nextButton.setEnabled(true);
					nextButton.setToolTipText("Page " + indexForToolTip);
					if (leftPane.lastIndexOfGraphArrIndics + 1 > rightPane.numDisplayGraphPanels) { // 2nd page onwards
						previousButton.setEnabled(true);
						previousButton.setToolTipText("Page " + (indexForToolTip - 2));
					}
					// request percentile / slab count data when any visible panel uses it
					if (GraphPanelUtils.isPercentileAvail(debugLevel)) {
						new PercentileRequestHandler(true, rightPane.activePanelNumber, debugLevel, (byte) 0,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
					}
					if (GraphPanelUtils.isSlabCountAvail(debugLevel)) {
						new PercentileRequestHandler(true, rightPane.activePanelNumber, debugLevel, (byte) 1,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
					}					
				}
			}			
			else if (nextPreviousFlag == 1) {  // For Favorite Case
				// In favorites, blank panels are revived with a chart and all others go through
				// removeBlankPanels before reuse.
				for (int i = 0; i < rightPane.numDisplayGraphPanels; i++) {
					if(rightPane.graphPanel[i].getPanelProperties().isBlankPanel()) {
						rightPane.graphPanel[i].getPanelProperties().setBlankPanel(false);
						rightPane.graphPanel[i].getChartWithMultipleDataset();
					}
					else
					  rightPane.graphPanel[i].removeBlankPanels(i);
				}

				lastIndex = rightPane.rtgProfile.lastIndexForBlankPanel;
				// Same step-back rule as the open-all case but on lastIndexForBlankPanel. For 4
				// panels and lastIndexForBlankPanel = 11, startIndex = 4. No clamp to 0 is applied
				// here.
				startIndex = ((lastIndex / rightPane.numDisplayGraphPanels) - 1) * rightPane.numDisplayGraphPanels;
				previousButton.setEnabled(false);
				previousButton.setToolTipText(null);
		                rightPane.show_multiple_graphs = true; 
		
				int counterForPanel = 0;
				if (Start.debugLevel > 0) Log.debugLogAlways(className, "clickPrevious", "", "", "favorite case : startIndex = " + startIndex + " lastIndex = " + lastIndex);
				for (int graphArrIndics = startIndex; graphArrIndics < startIndex + rightPane.numDisplayGraphPanels; graphArrIndics++) {
					GraphPanel graphPanel = rightPane.graphPanel[counterForPanel];
					GraphUniqueKeyDTO[] graphUniqueKeyDTOForPanelViewGraphs = null;
					// Derived panels skip the unique key lookup, leaving the keys null.
					if(!graphPanel.isDerivedPresentAtPanel()) {
						// panelInfo is indexed by the absolute favorite position graphArrIndics,
						// while graphPanel is indexed by the on-screen slot counterForPanel.
						graphUniqueKeyDTOForPanelViewGraphs = rightPane.rtgProfile.panelInfo[graphArrIndics].getCurrGraphUniqueKeyDTOs();
					}
					
					if(graphUniqueKeyDTOForPanelViewGraphs == null && Start.debugLevel > 0) Log.debugLogAlways(className, "clickPrevious", "", "", "graphUniqueKeyDTOForPanelViewGraphs is null or graph may be derived ");
				                                                                                              
					PanelProperties panelProperties = graphPanel.getPanelProperties();
					//if this panel is showing dial graph, make it very normal
					if (panelProperties.isDialGraph())  graphPanel.dialGraphObj.applyLineChart(counterForPanel);
					
					graphPanel.onGraphSeriesDeselection();

					String captionStr = rightPane.rtgProfile.arrPanelCaption.get(graphArrIndics).toString();
					
					//removing undoredo related entries from panels 
					panelProperties.setZoomed(false);
					graphPanel.undoZoomMethod();
					graphPanel.undoZoom = new java.util.ArrayList();
					graphPanel.enableDisableUndoZoom();
					graphPanel.startTime = 0;
					graphPanel.endTime = 0;

					rightPane.rtgProfile.setSelectedPanelCaption( counterForPanel, captionStr);
					PanelGraphProperties[] localPanelGraphProperties = null;
					if(graphUniqueKeyDTOForPanelViewGraphs != null) 
						localPanelGraphProperties = new PanelGraphProperties[graphUniqueKeyDTOForPanelViewGraphs.length];
					else
					  localPanelGraphProperties = new PanelGraphProperties[rightPane.rtgProfile.panelInfo[graphArrIndics].getArrDerivedGraphProperties().length];
						
					for (int j = 0; j < localPanelGraphProperties.length; j++) {
						localPanelGraphProperties[j] = new PanelGraphProperties();
						GraphUniqueKeyDTO uniqueKeyDTO = null;
						if(graphUniqueKeyDTOForPanelViewGraphs != null && !rightPane.rtgProfile.panelInfo[graphArrIndics].isDerived()) {
							uniqueKeyDTO = graphUniqueKeyDTOForPanelViewGraphs[j];							 
						} 
						
						// An entry becomes derived only when the favorite is derived and that
						// entry exists. Otherwise it gets the unique key, which may be null for a
						// derived favorite.
						if (rightPane.rtgProfile.panelInfo[graphArrIndics].isDerived() && rightPane.rtgProfile.panelInfo[graphArrIndics].getArrDerivedGraphProperties() != null && rightPane.rtgProfile.panelInfo[graphArrIndics].getArrDerivedGraphProperties()[j] != null) {
							localPanelGraphProperties[j].setDerivedGraphProprties(rightPane.rtgProfile.panelInfo[graphArrIndics].getArrDerivedGraphProperties()[j]);
							localPanelGraphProperties[j].setDerived(true);
						} else {
							localPanelGraphProperties[j].setGraphUniqueKeyDTO(uniqueKeyDTO);
						}
					}
					
					// storing panel graph properties to each panel.
					graphPanel.setPanelGraphProperties(localPanelGraphProperties);
					graphPanel.setMenuItemFlegArr();
					graphPanel.removeAndAddSeries();
					graphPanel.repaint();

					enableDisableZoomButtons();

					boolean isPercentile  = panelProperties.isPercentile();	
					boolean isSlabCount   = panelProperties.isSlabCount();
					
					boolean flagBaselineTracking = panelProperties.isFlagBaselineTracking();
					boolean flagGraphNotPresent  = panelProperties.isFlagGraphNotPresent(); 
					boolean isBlank               = panelProperties.isBlankPanel();
					boolean isDial                = panelProperties.isDialGraph();
					//Now If this panel is having baseline tracking, needs to draw this panel's graph again with just enabled baseline tracking
					if (!isBlank && !isPercentile && !isSlabCount && !isDial && (flagBaselineTracking || flagGraphNotPresent)) {
						if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", "Baseline Tracking is enable on this panel, so going to apply baseline tracking at panel -> "+(counterForPanel+1));
						if(!leftPane.checkAndSetBaselineGraphs( counterForPanel, meessageText)) {
							if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", meessageText.toString());
							rightPane.graphPanel[counterForPanel].disableBaselineFromPanel();
							rightPane.graphPanel[counterForPanel].removeAndAddSeries();
							panelProperties.setFlagGraphNotPresent(true);
							if(meessageText.length() != 0  )meessageText.append(",\n");
						} else {
							// Replacing the buffer drops messages gathered for earlier panels in
							// this loop. The dialog at the end then shows only what later failures
							// append.
							meessageText = new StringBuffer();
							rightPane.graphPanel[counterForPanel].enableBaselineTracking(false, meessageText, true);
							rightPane.graphPanel[counterForPanel].removeAndAddSeries();
						}						
					}
					
					//Check here for tabularView 
					if (graphPanel.getPanelProperties().getPanelType() == 32) {
						if (Start.debugLevel > 0){
							Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = "+counterForPanel+"Graph is Tabular.");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.setTabularListGraphDTO(null );
						graphPanel.changeToTabuLarView( counterForPanel);
						rightPane.repaintLowerAndRightPanels();
					} else if (graphPanel.getPanelProperties().getPanelType() == 16) {
						if (Start.debugLevel > 0) {
							Log.debugLogAlways(className, "clickPrevious", "","", "counterForPanel = " + counterForPanel + " isGeoMapAvg = true");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.changeToGeoMap(counterForPanel, false,graphPanel.isMultiPanel, "Avg");
						graphPanel.getPanelProperties().setPanelType((byte) 16);
						rightPane.repaintLowerAndRightPanels();
					} else if (graphPanel.getPanelProperties().getPanelType() == 15) {
						if (Start.debugLevel > 0) {
							Log.debugLogAlways(className, "clickPrevious", "","", "counterForPanel = " + counterForPanel + " isGeoMapLast = true");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.changeToGeoMap(counterForPanel, true, graphPanel.isMultiPanel, "Last");
						graphPanel.getPanelProperties().setPanelType(
								(byte) 15);
						rightPane.repaintLowerAndRightPanels();
					} else if(panelProperties.isBarChart()){
						if (Start.debugLevel > 0){
						  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " Changing to Bar Chart.");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.changeToBarChart(debugLevel, counterForPanel, false);
						panelProperties.setBarChart(true);
					} else if(panelProperties.isStackedBarChart()){
						if (Start.debugLevel > 0){
						  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " Changing to Stacked Bar Chart.");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.changeToStackedBarChart(debugLevel, counterForPanel, false);
						panelProperties.setStackedBarChart(true);
					} else if(panelProperties.isStackedAreaChart()){
						if (Start.debugLevel > 0){
						  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + ", Changing to Stackrd Area Chart.");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.changeToStackedAreaChart(debugLevel, counterForPanel, false);
						panelProperties.setStackedAreaChart(true);
					} else if(panelProperties.isPieChart()){
						if (Start.debugLevel > 0){
						  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + ", Chnaging to Pie Chart.");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.changeToPieChart(debugLevel, counterForPanel, false);
						panelProperties.setPieChart(true);
					} else if (panelProperties.getPanelType() == 6) {
						if (Start.debugLevel > 0){
						  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " , Changing to Area Graph.");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.showAreaChart();
						panelProperties.setPanelType((byte) 6);
					}
					// lastIndexForBlankPanel is the favorite paging position, read again by the
					// next page change.
					rightPane.rtgProfile.lastIndexForBlankPanel = graphArrIndics;
					counterForPanel++;
				}				

                
				int indexForToolTip = -1;
				
				// Same tooltip rule as the open-all case, applied to lastIndexForBlankPanel.
				if( (rightPane.rtgProfile.lastIndexForBlankPanel + 1) % rightPane.numDisplayGraphPanels == 0) {
					indexForToolTip = ((rightPane.rtgProfile.lastIndexForBlankPanel + 1) / rightPane.numDisplayGraphPanels) + 1;
				}
				nextButton.setEnabled(true);
				nextButton.setToolTipText("Page "+indexForToolTip);
				if(rightPane.rtgProfile.lastIndexForBlankPanel + 1 > rightPane.numDisplayGraphPanels) {
					previousButton.setEnabled(true);
					previousButton.setToolTipText("Page "+(indexForToolTip - 2));
				}
				
				if(Start.debugLevel > 2)Log.debugLogAlways(className, "clickPrevious", "", "", "Recalcualting: indexForToolTip = "+indexForToolTip);
				// request percentile / slab count data when any visible panel uses it
				if (GraphPanelUtils.isPercentileAvail(debugLevel)) {
					new PercentileRequestHandler(true,-1,debugLevel,(byte) 0,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());	
				}
				if (GraphPanelUtils.isSlabCountAvail(debugLevel)) {
					new PercentileRequestHandler(true,-1,debugLevel,(byte) 1,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());					
				}
			}
			rightPane.repaintLowerAndRightPanels();
			// The dialog appears only when some panel's baseline check failed and left text; the
			// progress bar is hidden first.
			if(meessageText.length() > 0 ) {
				progressBar.setVisible(false);
				JOptionPane.showMessageDialog(this, meessageText.toString()+"So these panel(s) will not have baseline comparison.", "Enable Baseline Tracking", JOptionPane.INFORMATION_MESSAGE);
			}
		}

		catch (Exception e) {
			Log.stackTraceLog(className, "clickPrevious", "", "", "Exception occured while showing previous graphs.", e);
		}
		long end = System.currentTimeMillis();
		if(Start.profileMode > 1) Log.debugLogAlways(className, "clickPrevious", "", "", "Total Time Taken in showing previous graphs in miliseconds = "+(end-start));
	
	}
}
