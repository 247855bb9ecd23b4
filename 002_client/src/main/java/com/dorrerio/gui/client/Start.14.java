package com.dorrerio.gui.client;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;

/**
 * Applet that holds static references to the panes and the paging buttons. clickNext fills the
 * graph panels with the next page of graphs.
 */
public class Start extends JApplet implements ActionListener, MouseListener
{		
	static String className = "Start";
	public static int debugLevel = 0;

	public static LowerPane lowerPane;
	public static RightPane rightPane;
	
	static JButton nextButton;
	static JButton previousButton;
	
	public static ProgressBar progressBar = null;
	public static LeftPane leftPane;
	
	/**
	 * Selects the paging mode in clickNext. 0 pages graphs opened from the tree, 1 pages a loaded
	 * favorite, and any other value (including the initial -1) fills no panels.
	 */
	static int nextPreviousFlag=-1;
	
	
	/**
	 * Fills the screen panels with the next page of graphs, then updates the Previous and Next
	 * buttons and their "Page N" tooltips. Exceptions are logged, not rethrown.
	 */
	private void clickNext() 
	{
		try 
		{
			if(debugLevel > 0) 
			  Log.debugLogAlways(className, "clickNext", "", "", "Show Next Available Graphs. nextPreviousFlag = " + nextPreviousFlag);

			long currentTime = System.currentTimeMillis();
			StringBuffer buffer = new StringBuffer();

			if(nextPreviousFlag == 0) 
			{	
				try
			 {
				int lastIndex = 0, loopLength;
				int derivedNodeCount = 0;
				// When there is no open-all array, the panels are paged through the children of a
				// derived node.
				if (leftPane.arrPanelGraphPropertiesForOpenAll == null) 
				{
					//graph is opened individually here
           lastIndex = leftPane.lastIndexOfGraphArrIndics;
           // Integer division makes this true only when numDisplayGraphPanels is 0 or 1. Otherwise
           // a lastIndex that is not a multiple of the page size is moved forward one, for example
           // 3 with 4 panels becomes 4.
           if (rightPane.numDisplayGraphPanels/ 2 == 0) {
             //one panel per page, no adjustment needed
           } else {
             if(lastIndex % rightPane.numDisplayGraphPanels != 0)
               ++lastIndex;
           }

					if (leftPane.selectedNode != null && leftPane.selectedNode.isDerived())
							derivedNodeCount = leftPane.selectedNode.getChildCount();
					// If the selected node has no derived children, the saved derived node is used
					// and becomes the selected node.
					if( derivedNodeCount == 0)
					{
							derivedNodeCount = leftPane.selectedNodeForDerived.getChildCount();
							leftPane.selectedNode = leftPane.selectedNodeForDerived;
					}
				int counterForPanel = 0;

				if(debugLevel > 1)
				  Log.debugLogAlways(className, "clickNext", "", "", "Total Derived Graphs = " + derivedNodeCount + " leftPane.selectedNode.isDerived = " + leftPane.selectedNode.isDerived());

				if (derivedNodeCount != 0 )//This If Else is only for derived graphs
				{
					// The derived loop starts at lastIndex itself, whereas the other path starts
					// at lastIndex+1. counterForPanel walks the screen panels from 0 while i walks
					// the child indexes.
					loopLength = lastIndex + rightPane.numDisplayGraphPanels + 1;

					if(debugLevel > 0)
					  Log.debugLogAlways(className, "clickNext", "", "", "Total Derived Graphs = " + derivedNodeCount + ", loopLength = " + loopLength + ", lastIndex = " + lastIndex);


					for(int i=lastIndex ; i<loopLength ; i++) 
					{
						// Once i passes the last child, Next is turned off and the remaining
						// panels are blanked in the else branch below.
						if(i >= derivedNodeCount)
						{
						 nextButton.setEnabled(false);
						 nextButton.setToolTipText(null);
						}	
						// Null panel slots are skipped before any reset is applied.
						if(rightPane.graphPanel[counterForPanel] == null)
							continue;

						if (rightPane.graphPanel[counterForPanel].getPanelProperties().isBlankPanel()) 
							rightPane.graphPanel[counterForPanel].removeBlankPanels(counterForPanel);

						rightPane.graphPanel[counterForPanel].removeSeries(counterForPanel);

						if(rightPane.graphPanel[counterForPanel].getPanelProperties().isZoomed()){
							rightPane.graphPanel[counterForPanel].getPanelProperties().setZoomed(false);
							rightPane.graphPanel[counterForPanel].undoZoomMethod();
						}
						rightPane.graphPanel[counterForPanel].undoZoom = new ArrayList();
						rightPane.graphPanel[counterForPanel].enableDisableUndoZoom();

						rightPane.graphPanel[counterForPanel].startTime = 0;
						rightPane.graphPanel[counterForPanel].endTime = 0;

						if (i < derivedNodeCount) 
						{
							RTGTreeNode childNode = (RTGTreeNode) leftPane.selectedNode.getChildAt(i);
							DerivedGraphProperties derivedGraphProperties = childNode.getDerivedGraphProperties();

							PanelGraphProperties properties = new PanelGraphProperties();
							properties.setGraphUniqueKeyDTO(childNode.getGraphUniqueKeyDTO());
							properties.setDerived(true);
							properties.setDerivedGraphProprties(derivedGraphProperties);
							PanelGraphProperties arrPanelGraphProperties[] = {properties};

							rightPane.graphPanel[counterForPanel].setPanelGraphProperties(arrPanelGraphProperties);
							rightPane.graphPanel[counterForPanel].setMenuItemFlegArr();
							rightPane.rtgProfile.setSelectedPanelCaption(counterForPanel, derivedGraphProperties.getDerivedGraphName());
						}
						else 
						{
							// Past the last child, the panel is blanked: it leaves derived mode,
							// drops its baseline axis, clears every dataset and is marked blank.
							if(rightPane.graphPanel[counterForPanel].isFirstGraphDerived())
								rightPane.graphPanel[counterForPanel].changeToTimeSeriesGraph();
							if(rightPane.graphPanel[counterForPanel].getPanelProperties().isFlagBaselineTracking()) 
								rightPane.graphPanel[counterForPanel].unsetDataSetAndAxisForBaseline(1);
							for (int j=0; j < rightPane.graphPanel[counterForPanel].dataset.length; j++)
								rightPane.graphPanel[counterForPanel].dataset[j].removeAllSeries();
							rightPane.graphPanel[counterForPanel].getPanelProperties().setBlankPanel(true);

							rightPane.graphPanel[counterForPanel].removeChartTitle();
						}
						rightPane.graphPanel[counterForPanel].repaint();
						// Records the last child index placed, which sets where the next page
						// starts and how the page tooltips are numbered.
						leftPane.lastIndexOfGraphArrIndics = i;
						counterForPanel = counterForPanel + 1;
						enableDisableZoomButtons();
					}

					// Charts are built only for panels that have graph properties and no baseline
					// tracking.
					rightPane.processDerivedGraphs(counterForPanel);
					for(int i = 0; i < counterForPanel; i++) 
					{
						if(rightPane.graphPanel[i] == null)
							continue;
						if((rightPane.graphPanel[i].getPanelGraphProperties()).length != 0 && !rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking())
							rightPane.graphPanel[i].createChartForDerivedGraph();
					}
					rightPane.repaintLowerAndRightPanels();
					repaint();
					// Next is re-enabled only while children remain after the last one shown.
					if(leftPane.lastIndexOfGraphArrIndics+1 < derivedNodeCount)
						nextButton.setEnabled(true);
				}
				else 
				{
					nextButton.setEnabled(false);
				}

				// lastIndexOfGraphArrIndics+1 is the count of graphs shown so far, and this yields
				// that count divided by panels per page, rounded up, minus one. With 4 panels and
				// last index 7, the count is 8, so this gives 1: Previous shows "Page 1" and Next
				// shows "Page 3". With last index 9 it gives 2.
				int indexForToolTip = -1;
				if((leftPane.lastIndexOfGraphArrIndics+1) % rightPane.numDisplayGraphPanels == 0)
					indexForToolTip = ((leftPane.lastIndexOfGraphArrIndics+1) / rightPane.numDisplayGraphPanels) - 1;
				else
					indexForToolTip = (leftPane.lastIndexOfGraphArrIndics+1) / rightPane.numDisplayGraphPanels;

				if(debugLevel > 0)
				  Log.debugLogAlways(className, "clickNext", "", "", "Total available Pages while Open All = " + indexForToolTip);

				previousButton.setEnabled(true);
				previousButton.setToolTipText("Page " + indexForToolTip);
				if(leftPane.lastIndexOfGraphArrIndics+1 < derivedNodeCount) 
				{
					nextButton.setToolTipText("Page " + (indexForToolTip+2));
					nextButton.setEnabled(true);
				}
				// Returning here means the derived path never reaches the baseline message dialog,
				// the closing repaint or the timing log at the end of the method.
				return;
			} 
			else 
			{
				lastIndex = leftPane.lastIndexOfGraphArrIndics;
				// isOneGraph is captured before show_multiple_graphs is forced on.
				boolean isOneGraph = !rightPane.show_multiple_graphs;
				rightPane.show_multiple_graphs = true;
				rightPane.isFavoriteLoaded = false;
				// With i starting at lastIndex+1, this gives exactly numDisplayGraphPanels
				// iterations. For example, lastIndex 3 with 4 panels runs i = 4 to 7.
				loopLength = lastIndex + rightPane.numDisplayGraphPanels + 1;
				nextButton.setEnabled(false);
				nextButton.setToolTipText(null);
				if(debugLevel > 0)
				  Log.debugLogAlways(className, "clickNext", "", "", "If Not Open All: lastIndex = " + lastIndex + " loopLength = " + loopLength + ", isOneGraph = " + isOneGraph);

				int counterForPanel = 0;
				GraphUniqueKeyDTO graphUniqueKeyDTOForPanelViewGraphs = null;
				PanelGraphProperties arrPanelGraphProperties[] = null;
				String caption = "";

				for(int i=(lastIndex+1) ; i<loopLength ; i++) 
				{
					try 
						{
							GraphPanel targetGraphPanel = rightPane.graphPanel[counterForPanel];
							graphUniqueKeyDTOForPanelViewGraphs = null;
							arrPanelGraphProperties = null;
							// The panel-graph list takes precedence over the open-all array. An
							// index past both leaves the key null, and the panel is blanked.
							if (leftPane.arrPanelGraphPropList != null && leftPane.arrPanelGraphPropList.size() > i) {
								arrPanelGraphProperties = rightPane.changePanelGraphListToArray(leftPane.arrPanelGraphPropList.get(i));
								graphUniqueKeyDTOForPanelViewGraphs = arrPanelGraphProperties[0].getGraphUniqueKeyDTO();
							} 
							else if (leftPane.arrPanelGraphPropertiesForOpenAll != null && leftPane.arrPanelGraphPropertiesForOpenAll.length > i) {
								arrPanelGraphProperties = new PanelGraphProperties[1];
								arrPanelGraphProperties[0] = leftPane.arrPanelGraphPropertiesForOpenAll[i];
								graphUniqueKeyDTOForPanelViewGraphs = arrPanelGraphProperties[0].getGraphUniqueKeyDTO();
							}

							// make the panel blank if there is no graph to show
							if(graphUniqueKeyDTOForPanelViewGraphs == null) 
							{
								if(debugLevel > 1)
								  Log.debugLogAlways(className, "clickNext", "", "", "No Graph To Display. So Making Blank Panel.");

								targetGraphPanel.removeAll();
								targetGraphPanel.removeChart(counterForPanel);
								targetGraphPanel.repaint();				
								targetGraphPanel.removeSeries(counterForPanel);
								// This continue skips the update of lastIndexOfGraphArrIndics at
								// the end of the loop body. The index therefore stays on the last
								// slot that held a graph, and the page numbers and the Next check
								// are based only on real graphs.
								counterForPanel++;
								continue;
							}


							PanelProperties localPanelInfo = targetGraphPanel.getPanelProperties();
							int dualGraphType = localPanelInfo.getDualGraphType();

							// Min/max display and panel type 21 are reset to type 0 before a new
							// graph is loaded.
							if(localPanelInfo.isMinMaxShow() || localPanelInfo.getPanelType() == 21) {
							    localPanelInfo.setMinMaxShow(false);
							    localPanelInfo.setPanelType((byte) 0);		
							}

							// Dual graph types 1, 3 and 4 are turned back into a plain time series
							// graph.
							if(dualGraphType == 4 || dualGraphType == 1 || dualGraphType == 3) 
							{
							  if(debugLevel > 0)
	              Log.debugLogAlways(className, "clickNext", "", "", "Converting to Normal Graph...");
								localPanelInfo.setDualGraphType(0);
								targetGraphPanel.changeToTimeSeriesGraph();
							}	

							// Panel types 32, 16 and 15 are redrawn in their own view (tabular,
							// average geo map, last geo map) for the new graph.
							if(targetGraphPanel.getPanelProperties().getPanelType() == 32)
							{
							  if(debugLevel > 0)
	               Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + "Graph is Tabular.");

                targetGraphPanel.setMenuItemFlegArr();
                targetGraphPanel.setTabularListGraphDTO(null);
                targetGraphPanel.changeToTabuLarView(counterForPanel);
                rightPane.repaintLowerAndRightPanels();
							}	
							else if(targetGraphPanel.getPanelProperties().getPanelType() == 16)
							{
							  if(debugLevel > 0)
	               Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isGeoMapAvg = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToGeoMap(counterForPanel, false, targetGraphPanel.isMultiPanel , "Avg");
								targetGraphPanel.getPanelProperties().setPanelType((byte) 16);
								rightPane.repaintLowerAndRightPanels();
							}	
							else if(targetGraphPanel.getPanelProperties().getPanelType() == 15)
							{
							  if(debugLevel > 0)
	               Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isGeoMapLast = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToGeoMap(counterForPanel, true, targetGraphPanel.isMultiPanel, "Last");
								targetGraphPanel.getPanelProperties().setPanelType((byte) 15);
								rightPane.repaintLowerAndRightPanels();
							}	
              else if(localPanelInfo.isBar())
              {
                if(debugLevel > 0)
                  Log.debugLogAlways(className, "clickNext", "", "", "Setting bar and percentile false.");
                // A bar panel loses both its bar and its percentile flags.
                localPanelInfo.setBar(false);
                localPanelInfo.setPercentile(false);
              }

							if(localPanelInfo.isDialGraph())
							{
								targetGraphPanel.dialGraphObj.applyLineChart(counterForPanel);
							}

							if (localPanelInfo.isBlankPanel())
								targetGraphPanel.removeBlankPanels(counterForPanel);
							targetGraphPanel.onGraphSeriesDeselection();

							caption =  lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTOForPanelViewGraphs);

							if (localPanelInfo.isZoomed()) 
							{
								localPanelInfo.setZoomed(false);
								targetGraphPanel.undoZoomMethod();
								targetGraphPanel.undoZoom = new ArrayList();
								targetGraphPanel.enableDisableUndoZoom();
							}

							targetGraphPanel.startTime = 0;
							targetGraphPanel.endTime = 0;
							enableDisableZoomButtons();
							rightPane.rtgProfile.setSelectedPanelCaption(counterForPanel, caption);

							boolean isFlagBaselineTracking = localPanelInfo.isFlagBaselineTracking();
							boolean isFlagGraphNotPresent = localPanelInfo.isFlagGraphNotPresent();
							boolean isBlankPanel = localPanelInfo.isBlankPanel();
							boolean isDial = localPanelInfo.isDialGraph();
							boolean isFirstGraphDerived = targetGraphPanel.isFirstGraphDerived();
							boolean condition=false;
							// This works out to (isFlagBaselineTracking || isFlagGraphNotPresent)
							// && !isBlankPanel && !isDial. The flags are read before the new graph
							// properties are set at the next step.
							if ((isFlagBaselineTracking || (!(isFlagBaselineTracking) && isFlagGraphNotPresent)) && !(isBlankPanel) && !(isDial))
								condition = true;

						  if(debugLevel > 0)
						    Log.debugLogAlways(className, "clickNext", "", "", "for panel " + (counterForPanel+1) + " isFlagBaselineTracking = " + isFlagBaselineTracking + ", isFlagGraphNotPresent = " + isFlagGraphNotPresent + ", isBlankPanel = " + isBlankPanel + ", isDial = " + isDial + ", isFirstGraphDerived = " + isFirstGraphDerived + ", condition = " +condition);

              // The new properties are applied after the flags above were read and before the
              // baseline and chart-type steps.
              targetGraphPanel.setPanelGraphProperties(arrPanelGraphProperties);
              targetGraphPanel.setMenuItemFlegArr();

							if (condition)
							{ //to check whether baseline tracking is on in this panel or not.

								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "Baseline Tracking is enable on this panel, so going to apply traking on panel: " +  (counterForPanel+1));

                  if(!leftPane.checkAndSetBaselineGraphs(targetGraphPanel,buffer))
                  {
				  if(debugLevel > 0)
				    Log.debugLogAlways(className, "clickNext", "", "", "baselinePanelGraphProperties are null. " + buffer.toString());

                    targetGraphPanel.disableBaselineFromPanel();
                    targetGraphPanel.removeAndAddSeries();
                    // Setting graph-not-present keeps condition true for this panel on later
                    // pages, so the baseline is tried again even though tracking was just
                    // disabled.
                    targetGraphPanel.getPanelProperties().setFlagGraphNotPresent(true);
                    // A separator is added only after an existing message, so the dialog lists one
                    // panel per line.
                    if(buffer.length() != 0)
                      buffer.append(",\n");
                  }
								else
								{
									targetGraphPanel.enableBaselineTracking(false, new StringBuffer(), true);
									targetGraphPanel.removeAndAddSeries();
								}


								if(targetGraphPanel.getPanelProperties().isPercentile()) 
								{
									if(debugLevel > 0)
									   Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isPercentile = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

									targetGraphPanel.setMenuItemFlegArr();
									targetGraphPanel.getPanelProperties().setPercentile(true);

									if(GraphPanelUtils.isPercentileAvail(debugLevel)) 
									{
										// The request is built from the compare info of the active
										// panel, not from the panel being filled.
										new PercentileRequestHandler(true, -1, debugLevel, (byte) 0,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
									}
								}
								else if(targetGraphPanel.getPanelProperties().isSlabCount()) 
								{
									if(debugLevel > 0)
										Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isSlabCount = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

									targetGraphPanel.setMenuItemFlegArr();
									targetGraphPanel.getPanelProperties().setSlabCount(true);
									if(GraphPanelUtils.isSlabCountAvail(debugLevel)) 
									{
										new PercentileRequestHandler(true, -1, debugLevel, (byte) 1,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
									}
								}
							} 
							else if(targetGraphPanel.getPanelProperties().getPanelType() == 32) 
							{
							  if(debugLevel > 0)
                 Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + "Graph is Tabular.");

                targetGraphPanel.setMenuItemFlegArr();
                targetGraphPanel.setTabularListGraphDTO(null);
                targetGraphPanel.changeToTabuLarView(counterForPanel);
                rightPane.repaintLowerAndRightPanels();
              }
							else if(targetGraphPanel.getPanelProperties().isPercentile()) 
							{
								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isPercentile = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.getPanelProperties().setPercentile(true);

								if(GraphPanelUtils.isPercentileAvail(debugLevel)) 
								{
        	      new PercentileRequestHandler(true, -1, debugLevel, (byte) 0,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
        	    }
							} 
							else if(targetGraphPanel.getPanelProperties().isSlabCount()) 
							{
								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isSlabCount = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.getPanelProperties().setSlabCount(true);

								if(GraphPanelUtils.isSlabCountAvail(debugLevel)) 
								{
                new PercentileRequestHandler(true, -1, debugLevel, (byte) 1,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
              }
							} 		
							else if(targetGraphPanel.getPanelProperties().isBarChart()) 
							{
							  if(debugLevel > 0)
								   Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isBarChart = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToBarChart(debugLevel, counterForPanel, false);
								targetGraphPanel.getPanelProperties().setBarChart(true);
							} 
							else if(targetGraphPanel.getPanelProperties().isStackedBarChart()) 
							{
								if(debugLevel > 0)
									Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isStackedBarChart = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToStackedBarChart(debugLevel, counterForPanel , false);
								targetGraphPanel.getPanelProperties().setStackedBarChart(true);
							} 
							else if(targetGraphPanel.getPanelProperties().isStackedAreaChart()) 
							{
								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isStackedAreaChart = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToStackedAreaChart(debugLevel, counterForPanel, false);
								targetGraphPanel.getPanelProperties().setStackedAreaChart(true);
							}
							else if(targetGraphPanel.getPanelProperties().isPieChart()) 
							{
								if(debugLevel > 0)
	                Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isPieChart = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToPieChart(debugLevel, counterForPanel, false);
								targetGraphPanel.getPanelProperties().setPieChart(true);
							}
							else if(localPanelInfo.getPanelType() == 6) 
							{
									if(debugLevel > 0)
									  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isAreaGraph = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.showAreaChart();
								localPanelInfo.setPanelType((byte) 6);
							}
							else 
							{
                targetGraphPanel.removeAndAddSeries();
								targetGraphPanel.repaint();
							}	
						} 
						catch(Exception ex) 
						{
							// A failure on one panel resets that panel's zoom, time range and
							// series. The loop still advances, so the remaining panels are filled.
							Log.stackTraceLog(className, "clickNext", "", "", "Exception - ", ex);
							rightPane.graphPanel[counterForPanel].getPanelProperties().setZoomed(false);
							rightPane.graphPanel[counterForPanel].undoZoomMethod();
							rightPane.graphPanel[counterForPanel].undoZoom = new ArrayList();
							rightPane.graphPanel[counterForPanel].enableDisableUndoZoom();
							rightPane.graphPanel[counterForPanel].startTime = 0;
							rightPane.graphPanel[counterForPanel].endTime = 0;
							rightPane.graphPanel[counterForPanel].repaint();
							if(rightPane.graphPanel[counterForPanel].getPanelProperties().isFlagBaselineTracking()) 
								rightPane.graphPanel[counterForPanel].unsetDataSetAndAxisForBaseline(1);
							rightPane.graphPanel[counterForPanel].removeSeries(counterForPanel);
						}

						leftPane.lastIndexOfGraphArrIndics = i;
						counterForPanel = counterForPanel + 1;
					}

					int indexForToolTip = -1;
					if((leftPane.lastIndexOfGraphArrIndics+1) % rightPane.numDisplayGraphPanels == 0)
						indexForToolTip = ((leftPane.lastIndexOfGraphArrIndics+1) / rightPane.numDisplayGraphPanels) - 1;
					else
						indexForToolTip = (leftPane.lastIndexOfGraphArrIndics+1) / rightPane.numDisplayGraphPanels;

					previousButton.setEnabled(true);
					previousButton.setToolTipText("Page " + indexForToolTip);

					if(debugLevel > 1)
					  Log.debugLogAlways(className, "clickNext", "", "", "Recalcuating Indexes. indexForToolTip = " + indexForToolTip);

			   // && binds tighter than ||. arrPanelGraphPropertiesForOpenAll is non-null here,
			   // because the null case took the derived branch above.
			   if(leftPane.arrPanelGraphPropList != null && (leftPane.lastIndexOfGraphArrIndics+1) < leftPane.arrPanelGraphPropList.size() || (leftPane.lastIndexOfGraphArrIndics+1) < leftPane.arrPanelGraphPropertiesForOpenAll.length) 
				 {
					 nextButton.setToolTipText("Page " + (indexForToolTip+2));
					 nextButton.setEnabled(true);
				 }

				 if (isOneGraph || counterForPanel < rightPane.numDisplayGraphPanels)
				 {
					 int rowNumber=-1, colNumber=-1, activeCount=1;
					 if (counterForPanel == rightPane.numDisplayGraphPanels) {
						 rowNumber = rightPane.numRows;
						 colNumber = rightPane.numCols;
						 activeCount = 0;
					 }
				 }	 	
				}
			} 
			catch(Exception e) 
			{
				Log.stackTraceLog(className, "clickNext", "", "", "Exception - ", e);
			}

		}
		else if(nextPreviousFlag == 1) 
		{
				int lastIndex = rightPane.rtgProfile.lastIndexForBlankPanel;
				boolean isOneGraph = !rightPane.show_multiple_graphs;
				rightPane.show_multiple_graphs = true;
				rightPane.isFavoriteLoaded = true;
				int loopLength = lastIndex + rightPane.numDisplayGraphPanels + 1;
				// The loop never reads past the last profile panel.
				if(loopLength > rightPane.rtgProfile.profileNumPanel)
					loopLength = rightPane.rtgProfile.profileNumPanel;
				int counterForPanel = 0;
				nextButton.setEnabled(false);
				nextButton.setToolTipText(null);
				boolean flagForBlankPanel = false;

				if(debugLevel > 0)
				  Log.debugLogAlways(className, "clickNext", "", "", "Faverite Loading Case. lastIndex = " + lastIndex + " loopLength = " + loopLength + ", counterForPanel = " + counterForPanel);

				for(int i=(lastIndex+1) ; i<loopLength ; i++) 
				{
					if(debugLevel > 2)
					   Log.debugLogAlways(className, "clickNext", "", "", "i = " + i + ", flagForBlankPanel = " + flagForBlankPanel + ", counterForPanel = " + counterForPanel);

					// Once flagForBlankPanel is set, every remaining iteration only blanks a
					// screen panel.
					if(!flagForBlankPanel) 
					{
						GraphUniqueKeyDTO[] graphUniqueKeyDTOForPanelViewGraphs = rightPane.rtgProfile.panelInfo[i].getCurrGraphUniqueKeyDTOs();
						GraphPanel targetGraphPanel = rightPane.graphPanel[counterForPanel];

						PanelProperties localPanelInfo = targetGraphPanel.getPanelProperties();
						if(localPanelInfo.isMinMaxShow() || localPanelInfo.getPanelType() == 21) {
								localPanelInfo.setMinMaxShow(false);
								localPanelInfo.setPanelType((byte) 0);
						}
						// Dual type 3 only has its flag cleared, while types 1 and 4 are also
						// turned back into a time series.
						if(localPanelInfo.getDualGraphType() == 3)
							localPanelInfo.setDualGraphType(0);
						else if(localPanelInfo.getDualGraphType() == 4 || localPanelInfo.getDualGraphType() == 1) 
						{
							localPanelInfo.setDualGraphType(0);
							targetGraphPanel.changeToTimeSeriesGraph();
						}
						if(localPanelInfo.isDialGraph())
						{
							targetGraphPanel.dialGraphObj.applyLineChart(counterForPanel);
						}

						targetGraphPanel.onGraphSeriesDeselection();
	                
						String caption = rightPane.rtgProfile.arrPanelCaption.get(i).toString();
						// Zoom is reset unconditionally on this path, not only when the panel is
						// zoomed.
						localPanelInfo.setZoomed(false);
						targetGraphPanel.undoZoomMethod();
						targetGraphPanel.undoZoom = new ArrayList();
						targetGraphPanel.enableDisableUndoZoom();
						
						targetGraphPanel.startTime = 0;
						targetGraphPanel.endTime = 0;
						enableDisableZoomButtons();
						rightPane.rtgProfile.setSelectedPanelCaption(counterForPanel, caption);

						// A profile panel with neither derived properties nor graph keys is
						// skipped. Because continue also skips the index update and the
						// counterForPanel increment, the next profile panel goes into this same
						// screen panel.
						if((rightPane.rtgProfile.panelInfo[i].getArrDerivedGraphProperties() == null) && (graphUniqueKeyDTOForPanelViewGraphs == null)) 
						{
						  if(debugLevel > 0)
						    Log.debugLogAlways(className, "clickNext", "", "", "getArrDerivedGraphProperties()" + rightPane.rtgProfile.panelInfo[i].getArrDerivedGraphProperties() + "graphUniqueKeyDTOForPanelViewGraphs" + graphUniqueKeyDTOForPanelViewGraphs);
							continue;
						}

						PanelGraphProperties arrPanelGraphProperties[] = null;
						// The array is sized from the graph keys for normal panels and from the
						// derived list for derived panels.
						if(!rightPane.rtgProfile.panelInfo[i].isDerived()) 
							arrPanelGraphProperties = new PanelGraphProperties[graphUniqueKeyDTOForPanelViewGraphs.length];
						else 
							arrPanelGraphProperties = new PanelGraphProperties[rightPane.rtgProfile.panelInfo[i].getArrDerivedGraphProperties().length];

						for(int j=0 ; j<arrPanelGraphProperties.length ; j++) 
						{
							arrPanelGraphProperties[j] = new PanelGraphProperties();
							GraphUniqueKeyDTO graphUniqueKeyDTO = null;
							
							if(graphUniqueKeyDTOForPanelViewGraphs != null && !rightPane.rtgProfile.panelInfo[i].isDerived())
								graphUniqueKeyDTO = graphUniqueKeyDTOForPanelViewGraphs[j];

							if(rightPane.rtgProfile.panelInfo[i].isDerived()) 
							{
								arrPanelGraphProperties[j].setDerivedGraphProprties(rightPane.rtgProfile.panelInfo[i].getArrDerivedGraphProperties()[j]);
								arrPanelGraphProperties[j].setDerived(true);
							} 
							else {
								arrPanelGraphProperties[j].setGraphUniqueKeyDTO(graphUniqueKeyDTO);
							}
						}

						targetGraphPanel.setPanelGraphProperties(arrPanelGraphProperties);
						targetGraphPanel.setPanelProperties(localPanelInfo);
						targetGraphPanel.setMenuItemFlegArr();
						targetGraphPanel.removeAndAddSeries();
						targetGraphPanel.repaint();

						boolean isPercentile = localPanelInfo.isPercentile();
						boolean isSlabCount = localPanelInfo.isSlabCount();

						boolean isFlagBaselineTracking = localPanelInfo.isFlagBaselineTracking();
						boolean isFlagGraphNotPresent = localPanelInfo.isFlagGraphNotPresent();
						boolean isBlankPanel = localPanelInfo.isBlankPanel();
						boolean isDial = localPanelInfo.isDialGraph();

						// Unlike the other path, percentile and slab-count panels are excluded
						// from baseline tracking here.
						if(!(isBlankPanel) && !isDial &&!isPercentile && !isSlabCount && (isFlagBaselineTracking || isFlagGraphNotPresent)) 
						{ //to check whether baseline tracking is on in this panel or not.

						  if(debugLevel > 0)
						    Log.debugLogAlways(className, "clickNext", "", "", "Baseline Tracking is enable on this panel, so going to apply baseline tracking at panel " + (counterForPanel+1));

								if (!leftPane.checkAndSetBaselineGraphs(counterForPanel, buffer)) 
								{
										if(debugLevel > 0)
										  Log.debugLogAlways(className, "clickNext", "", "", buffer.toString());
										targetGraphPanel.disableBaselineFromPanel();
										targetGraphPanel.removeAndAddSeries();
										localPanelInfo.setFlagGraphNotPresent(true);
										if(buffer.length() != 0)
										     buffer.append(",\n");
								} 
								else 
								{
										buffer = new StringBuffer();
										targetGraphPanel.enableBaselineTracking(false, buffer, true);
										targetGraphPanel.removeAndAddSeries();
								}
						
						}
						if(targetGraphPanel.getPanelProperties().getPanelType() == 32) {
              if(debugLevel > 0)
                Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + "Graph is Tabular.");
              targetGraphPanel.setMenuItemFlegArr();
              targetGraphPanel.setTabularListGraphDTO(null);
              targetGraphPanel.changeToTabuLarView(counterForPanel);
              rightPane.repaintLowerAndRightPanels();
            }
						else if(targetGraphPanel.getPanelProperties().getPanelType() == 16) 
						{
						  if(debugLevel > 0)
 			          Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isGeoMapAvg = true");
							targetGraphPanel.setMenuItemFlegArr();
							targetGraphPanel.changeToGeoMap(counterForPanel, false, targetGraphPanel.isMultiPanel , "Avg");
							targetGraphPanel.getPanelProperties().setPanelType((byte) 16);
							rightPane.repaintLowerAndRightPanels();
						} 
						else if(targetGraphPanel.getPanelProperties().getPanelType() == 15) 
						{
						  if(debugLevel > 0)
                Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isGeoMapLast = true");
							targetGraphPanel.setMenuItemFlegArr();
							targetGraphPanel.changeToGeoMap(counterForPanel, true, targetGraphPanel.isMultiPanel, "Last");
							targetGraphPanel.getPanelProperties().setPanelType((byte) 15);
							rightPane.repaintLowerAndRightPanels();
						} 
						else if(localPanelInfo.isBarChart()) 
						{
								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " Changing to Bar Chart.");
								
								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToBarChart(debugLevel, counterForPanel, false);
								localPanelInfo.setBarChart(true);
						}
						else if(localPanelInfo.isStackedBarChart()) 
						{
								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " Changing to Stacked Bar Chart.");
								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToStackedBarChart(debugLevel, counterForPanel , false);
								localPanelInfo.setStackedBarChart(true);
						} 
						else if(localPanelInfo.isStackedAreaChart()) 
						{
								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + ", Changing to Stackrd Area Chart.");
                  
								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToStackedAreaChart(debugLevel, counterForPanel, false);
								localPanelInfo.setStackedAreaChart(true);
						} 
						else if(localPanelInfo.isPieChart()) 
						{
								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + ", Chnaging to Pie Chart.");
								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToPieChart(debugLevel, counterForPanel, false);
								localPanelInfo.setPieChart(true);
						}
						else if(localPanelInfo.getPanelType() == 6) 
						{
								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " , Changing to Area Graph.");
								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.showAreaChart();
								localPanelInfo.setPanelType((byte) 6);
						}
						else if(targetGraphPanel.getPanelProperties().isPercentile()) 
						{
							targetGraphPanel.setMenuItemFlegArr();
							targetGraphPanel.getPanelProperties().setPercentile(true);

              if(GraphPanelUtils.isPercentileAvail(debugLevel)) 
              {
                new PercentileRequestHandler(true, -1, debugLevel, (byte) 0,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
              }

						} 
						else if(targetGraphPanel.getPanelProperties().isSlabCount()) 
						{
							targetGraphPanel.setMenuItemFlegArr();
							targetGraphPanel.getPanelProperties().setSlabCount(true);
	              
	            if(GraphPanelUtils.isSlabCountAvail(debugLevel)) 
              {
                new PercentileRequestHandler(true, -1, debugLevel, (byte) 1,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
              }
						} 

						// On the last profile panel of this pass, the loop is lengthened so the
						// unused screen panels are blanked. With 4 panels, lastIndex 3 and 6
						// profile panels, loopLength is capped to 6 and this runs at i = 5 with
						// counterForPanel 1, giving 6 + (4 - 2) = 8, so i = 6 and 7 blank panels 2
						// and 3. On a full page the extra length is 0.
						if(i == (loopLength - 1)) 
						{
							// extend the loop so the remaining panels on this page are blanked
							loopLength = loopLength + (rightPane.numDisplayGraphPanels - (counterForPanel+1));
							flagForBlankPanel = true;
						}

					} 
					else 
					{
						if(flagForBlankPanel == true) 
						{
							rightPane.graphPanel[counterForPanel].getPanelProperties().setZoomed(false);
							rightPane.graphPanel[counterForPanel].undoZoomMethod();
							rightPane.graphPanel[counterForPanel].undoZoom = new ArrayList();
							rightPane.graphPanel[counterForPanel].startTime = 0;
							rightPane.graphPanel[counterForPanel].endTime = 0;
							rightPane.graphPanel[counterForPanel].repaint();
							
							if(rightPane.graphPanel[counterForPanel].getPanelProperties().isFlagBaselineTracking()) 
								rightPane.graphPanel[counterForPanel].unsetDataSetAndAxisForBaseline(1);
							rightPane.graphPanel[counterForPanel].removeSeries(counterForPanel);
						}
					}
					// The index advances on blanked iterations too, so after blanking it can go
					// past the last profile panel, which turns Next off.
					rightPane.rtgProfile.lastIndexForBlankPanel = i;
					counterForPanel = counterForPanel + 1;
				}

				int indexForToolTip = -1;
				if((rightPane.rtgProfile.lastIndexForBlankPanel+1) % rightPane.numDisplayGraphPanels == 0)
					indexForToolTip = ((rightPane.rtgProfile.lastIndexForBlankPanel+1) / rightPane.numDisplayGraphPanels) - 1;
				else
					indexForToolTip = (rightPane.rtgProfile.lastIndexForBlankPanel+1) / rightPane.numDisplayGraphPanels;

				previousButton.setEnabled(true);
				previousButton.setToolTipText("Page " + indexForToolTip);

				if((rightPane.rtgProfile.lastIndexForBlankPanel+1) < rightPane.rtgProfile.profileNumPanel) 
				{
					nextButton.setToolTipText("Page " + (indexForToolTip+2));
					nextButton.setEnabled(true);
				}

				if (isOneGraph || counterForPanel < rightPane.numDisplayGraphPanels)
				{
					int rowNumber=-1, colNumber=-1, activeCount=1;
					if (counterForPanel == rightPane.numDisplayGraphPanels) {
						rowNumber = rightPane.numRows;
						colNumber = rightPane.numCols;
						activeCount = 0;
					}
				}

        // After a favorite page, percentile and slab-count data are requested whenever they are
        // available, whatever each panel shows.
        if(GraphPanelUtils.isPercentileAvail(debugLevel)) 
        {
          new PercentileRequestHandler(true, -1, debugLevel, (byte) 0,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
        }

        if(GraphPanelUtils.isSlabCountAvail(debugLevel)) 
        {
          new PercentileRequestHandler(true, -1, debugLevel, (byte) 1,rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getCompareInfoObject());
        }
				
			}
      // Only the non-derived paths reach this point. The progress bar is hidden so that it does
      // not cover the dialog.
      if(buffer.length() > 0) 
      {
        progressBar.setVisible(false); //hide the progress bar before showing the message
        JOptionPane.showMessageDialog(this, buffer.toString() + "So these panel(s) will not have baseline comparison.", "Enable Baseline Tracking", JOptionPane.INFORMATION_MESSAGE);
      }	

			long endtime = System.currentTimeMillis();
			rightPane.repaintLowerAndRightPanels();
			if(debugLevel > 0)
			 Log.debugLogAlways(className, "clickNext", "", "", "Total Time Taken in next graphs in miliseconds = " + (endtime - currentTime));
		} 
		catch(Exception ae) 
		{
			Log.stackTraceLog(className, "clickNext", "", "", "Exception occured while showing next graphs.", ae);
		}
	}
	
}
