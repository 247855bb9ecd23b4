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
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Alert.AlertBaselineConfig;
import com.dorrerio.gui.client.Alert.AlertMailSettingWindow;
import com.dorrerio.gui.client.Alert.AlertRuleTabularView;
import com.dorrerio.gui.client.Alert.AlertWindow;
import com.dorrerio.gui.client.Alert.Policy.AlertActionWindow;
import com.dorrerio.gui.client.Alert.Policy.AlertPolicyWindow;
import com.dorrerio.gui.client.Favorite.FavoriteManagement;
import com.dorrerio.gui.client.tcpstats.TcpStatsMain;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.DebugTraceWindow;
import com.dorrerio.netstorm.gui.java.client.reporting.EventLog;
import com.dorrerio.netstorm.gui.java.client.reporting.MultiTransactionDetailWindow;
import com.dorrerio.netstorm.gui.java.client.reporting.SyncPointGUI;
import com.dorrerio.netstorm.gui.java.client.reporting.TransSummaryWindow;
import com.dorrerio.topology.bean.TopologyDTO;
import java.awt.Color;
import java.awt.Image;
import java.lang.management.ManagementFactory;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.Config;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProfileNode;
import pacCheckProfile.CheckProfileMain;
import pacScenario.SchMain;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JTree;
import javax.swing.UIManager;
import pacServletClient.ServletReport;
import com.dorrerio.gui.client.Favorite.FavoriteDialogBox;
import com.dorrerio.gui.client.Favorite.FavoriteSubMenu;
import java.awt.event.ActionEvent;
import java.net.URLEncoder;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.client.Alert.AlertHistoryWindow;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import pac1.Bean.HTTPProxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.BorderFactory;
import pac1.Bean.ModuleDebugLevel;
import java.awt.GridLayout;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import com.dorrerio.gui.client.Reports.ReportFromTemplateMenu;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import com.dorrerio.dashboard.client.DashBoardServletClient;
import java.awt.ComponentOrientation;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import pac1.Bean.PhaseInfoReqDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import com.dorrerio.netstorm.gui.java.client.reporting.PauseResumeLogWindow;
import pac1.Bean.AlertEx.AlertExInfo;
import java.net.MalformedURLException;
import java.util.TimeZone;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import com.dorrerio.gui.client.Favorite.SaveFavoriteUtils;
import java.awt.Container;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import org.jfree.chart.ChartPanel;
import pac1.Bean.ExecutionDateTime;
import pacScenario.SchUtility;
import com.dorrerio.topology.servlet.TopologyServletClient;
import java.io.File;
import java.text.DecimalFormat;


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

	/** Serializes paging runs started from the Next and Previous buttons. */
	private static final Object nextPageLock = new Object();
	
	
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
             //one panel per page: the next page starts after the graph shown
             ++lastIndex;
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
					loopLength = lastIndex + rightPane.numDisplayGraphPanels;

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
							if(localPanelInfo.isMinMaxShow() || localPanelInfo.getPanelType() == PanelGraphProperties.MIN_MAX_GRAPH) {
							    localPanelInfo.setMinMaxShow(false);
							    localPanelInfo.setPanelType(PanelGraphProperties.NORMAL_GRAPH);		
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
							if(targetGraphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.TABULAR_GRAPH)
							{
							  if(debugLevel > 0)
	               Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + "Graph is Tabular.");

                targetGraphPanel.setMenuItemFlegArr();
                targetGraphPanel.setTabularListGraphDTO(null);
                targetGraphPanel.changeToTabuLarView(counterForPanel);
                rightPane.repaintLowerAndRightPanels();
							}	
							else if(targetGraphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.GEO_MAP_AVG)
							{
							  if(debugLevel > 0)
	               Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isGeoMapAvg = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToGeoMap(counterForPanel, false, targetGraphPanel.isMultiPanel , "Avg");
								targetGraphPanel.getPanelProperties().setPanelType(PanelGraphProperties.GEO_MAP_AVG);
								rightPane.repaintLowerAndRightPanels();
							}	
							else if(targetGraphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.GEO_MAP_LAST)
							{
							  if(debugLevel > 0)
	               Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isGeoMapLast = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.changeToGeoMap(counterForPanel, true, targetGraphPanel.isMultiPanel, "Last");
								targetGraphPanel.getPanelProperties().setPanelType(PanelGraphProperties.GEO_MAP_LAST);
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
							else if(targetGraphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.TABULAR_GRAPH) 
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
							else if(localPanelInfo.getPanelType() == PanelGraphProperties.AREA_GRAPH) 
							{
									if(debugLevel > 0)
									  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isAreaGraph = true and setting localPanelGraphProperties = " + arrPanelGraphProperties);

								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.showAreaChart();
								localPanelInfo.setPanelType(PanelGraphProperties.AREA_GRAPH);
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
						if(localPanelInfo.isMinMaxShow() || localPanelInfo.getPanelType() == PanelGraphProperties.MIN_MAX_GRAPH) {
								localPanelInfo.setMinMaxShow(false);
								localPanelInfo.setPanelType(PanelGraphProperties.NORMAL_GRAPH);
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
						if(targetGraphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.TABULAR_GRAPH) {
              if(debugLevel > 0)
                Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + "Graph is Tabular.");
              targetGraphPanel.setMenuItemFlegArr();
              targetGraphPanel.setTabularListGraphDTO(null);
              targetGraphPanel.changeToTabuLarView(counterForPanel);
              rightPane.repaintLowerAndRightPanels();
            }
						else if(targetGraphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.GEO_MAP_AVG) 
						{
						  if(debugLevel > 0)
 			          Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isGeoMapAvg = true");
							targetGraphPanel.setMenuItemFlegArr();
							targetGraphPanel.changeToGeoMap(counterForPanel, false, targetGraphPanel.isMultiPanel , "Avg");
							targetGraphPanel.getPanelProperties().setPanelType(PanelGraphProperties.GEO_MAP_AVG);
							rightPane.repaintLowerAndRightPanels();
						} 
						else if(targetGraphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.GEO_MAP_LAST) 
						{
						  if(debugLevel > 0)
                Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " isGeoMapLast = true");
							targetGraphPanel.setMenuItemFlegArr();
							targetGraphPanel.changeToGeoMap(counterForPanel, true, targetGraphPanel.isMultiPanel, "Last");
							targetGraphPanel.getPanelProperties().setPanelType(PanelGraphProperties.GEO_MAP_LAST);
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
						else if(localPanelInfo.getPanelType() == PanelGraphProperties.AREA_GRAPH) 
						{
								if(debugLevel > 0)
								  Log.debugLogAlways(className, "clickNext", "", "", "counterForPanel = " + counterForPanel + " , Changing to Area Graph.");
								targetGraphPanel.setMenuItemFlegArr();
								targetGraphPanel.showAreaChart();
								localPanelInfo.setPanelType(PanelGraphProperties.AREA_GRAPH);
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
	public static URL urlCodeBase = null;
	public static DashboardSettingBean dashboardSettingBean = null;
	public static boolean enableTcpStats =  true; //boolean for enabling tcp stats
	public static boolean percentileDataAvailable = false;
	public static boolean bolMeetFirstThread = true;
	public static boolean bolMeetFirstThreadWarning= true;
	public static JComboBox templateList = null;
	
	public static String product = "NS";

  /**
   * All-zero placeholder shown until the first server time is received. It uses the same layout as
   * real values.
   */
  public static String nsServerDateTime = "00/00/00 00:00:00";
  static String targetCompTime;
  public static String startTime;
  public static String scenarioName;
  static String scenarioNameWithoutTrnc;//not truncated
  static String scenarioNameWithTRPath;
  static String scenarioNameWithAbsolutePath;
  public static String projName = "";
  public static String subProjName= "";
  public static int profileMode = 1;
  public static String serverHost;
  public static String testName;
  static String currentProfile = null;
  public static String testNum = ""; 
	public static String isButtonClickForStop="";
  public static String testViewMode ="";
  public static String testAutoActivateMode ="off";
  public static boolean isAutoActivateEnabled = false;
  public static String enableDisableUpdateUserSessionRate = "";
  public static String maxAddRunTimeChangeQuantity = "";
  public static String minGeoBubbleSize = "5";
  public static String maxGeoBubbleSize = "20";
  public static String waterMarkImage = "";
  // For Bread Crumb
  public static int breadCrumbLevel = 5;
  // For Admin
  public static String userName;
  public static String groupName;
  public static String userType;
  public static String EDMode;
  public static String rumEnable = "";
  static boolean makeSeriesShapeVisible = true;

  // For Time
  static String selectedProfile;

  static ArrayList testRunPhaseList; // this will hold the arrayList of class TestRunPhase
	private static Color alertButtonColor[] = {new Color(159, 0, 0), Color.red, Color.orange, Color.white};
	private static String  alertInterval = "NA";// this will hold interval for historical alert count
	private static int alertCriticalCount = 0; // this will hold critical alert count for historical alert
	private static int alertMajorCount = 0; // this will hold major alert count for historical alert
	private static int alertMinorCount = 0; // this will hold minor alert count for historical alert

   public static String controllerName;
  	private static JButton alertCriticalBtn;
  	private static JButton alertMajorBtn;
  	private static JButton alertMinorBtn;
  	private static JButton alertTotalBtn;
    //behavioural
	private static int bhCriticalCount =0;
	private static int bhMajorCount = 0;
	private static int bhMinorCount = 0;
  	private static JButton bhCriticalBtn;
  	private static JButton bhMajorBtn;
  	private static JButton bhMinorBtn;
	//Percentile
	public static boolean isPercentileGraphUpdateThreadRunning = false;
  	public static Timer timerForPercentile = null;
	//SlabCount
	public static boolean isSlabCountGraphUpdateThreadRunning = false;
  	public static Timer timerForSlabCount = null;
  
  public static boolean isPercentileDataInProgress =false;


  // To identify Server Monitor request
  public static String START_MONITOR = "START_MONITOR";
  public static String STOP_MONITOR = "STOP_MONITOR";
  public static String RESTART_MONITOR = "RESTART_MONITOR";
  public static String OneMonitorOfOneServer = "OneMonitorOfOneServer";
  public static String OneMonitorVectorOfAllServers = "OneMonitorVectorOfAllServers";
  public static String OneMonitorGroupOfOneServer = "OneMonitorGroupOfOneServer";
  public static String OneMonitorGroupOfAllServers = "OneMonitorGroupOfAllServers";
  public static String AllMonitorsOfOneServer = "AllMonitorsOfOneServer";
  public static String AllMonitorsOfAllServers = "AllMonitorsOfAllServers";
  public static String AllMon = "AllMon";
  public static String GroupMon = "GroupMon";

  //General panel variables
  public static ElapsedTime elapsedTime;
  static TestRunOutput testRunOutputFrame;
  static RTGProfileWindow rtgProfileWindow;
  static AnalysisAlertWindow analysisAlertWindow;
  static TcpStatsMain tcpStatsMain;
  static TransSummaryWindow transSummaryWindow;
  static MultiTransactionDetailWindow multiTransactionDetailWindow;
  static DebugTraceWindow debugTraceWindow;
  static EventLog eventLog;
  static SyncPointGUI syncPoint;
  static SchMain objSchMain;
  static ImportApacheLogSetting importApacheLogSettingObj = null;
  static StopTestRunWindow stopTestRunWindow = null;
  static VUserTraceWindow virtualUserObj = null;
  static RuntimeUpgradeUserSession runtimeUpgradeUserSessionObj = null;
  static RunCommandUI runCommandWindow = null;
  
  static About aboutVersion;

  static String[][] phaseNameTimingInfo;
  public static String selectedPhaseName = "NA";
  static String selectedPhaseStartTime = "NA";
  static String selectedPhaseEndTime = "NA";
  static String selectedPhaseStartTimeInAbsolute = "NA";
  static String selectedPhaseEndTimeInAbsolute = "NA";

  static AlertMailSetting alertMailSetting = null;
  static AlertMailSettingWindow adaptiveAlertSetting = null;              //Starts instance of Alert Setting window

  //Alert Reference
  static AlertBaselineConfig alertBaselineConfig = null;
  static AlertRuleTabularView alertRuleTabularView = null;
  static AlertPolicyWindow alertPolicyWindow = null;
  static AlertActionWindow alertActionWindow = null;

  static Thread threadTransSummaryWindow;
  static Thread threadMultiTransactionDetailWindow;
  static Thread threadEventLog;
  static Thread threadSyncPoint;

  static ExecuteThreadDump executeThreadDumpObj = null;
  
  static ScheduleThraedDumpProfiles scheduleThreadDumpProfileObj = null;
  static FlightRecorderInstances flightRecorderInstancesObj = null;

  static JLabel testRunLabel;
  static JLabel testRunLabelDisplay;
  static JButton btnStopTestRun;
  static JButton btnTestOutput;
  static JButton btnRefreshButton;
  public static JButton btnViewReport;
  static JButton btnEventLog;
  static JButton overlaysButton;
  static JButton userNoteOverlayButton;
  public static JButton btnTransactionDetails;
  static JButton scenarioButton;
  public static JButton btncurrentProfile;
  static JLabel baselineTRLabel;
  static JLabel currentPhaseLabel;
  static JLabel currentPhaseLabelDisplay;
  static JButton btnProfileUpdate;

  static JButton help;

  static JLabel lastSampleTime = null;
  static String lastSampleDateTime = null;
  
  static JButton undoZoom;
  static JButton debugTraceLogButton;
  static JPanel controlLowerPanel;
  
  static JLabel targetCompLabel;
  static JLabel targetCompLabelDisplay;

  static JLabel startTimeLabel;
  static JLabel startCurrTimeLabel;
  public static JLabel startCurrTimeLabelDisplay;
  public static JLabel startTimeLabelDisplay;

  public static boolean isDoServletComm = false;

  public static MultiCompareWindowElements.WiderDropDownCombo  baselineTRComboDisplay ;
  static JLabel currentProfileLabelDisplay;
  static JLabel elapsedLabel;
  static JLabel capacityAlertLabel;
  static JLabel behavioralAlertLabel;
  //Main Frame of GUI
  public static javax.swing.JFrame frame = null;  
  static JFrame runTimeProgressFrame = null;  
  static JMenuBar menuBar;
  /** Counted down once createMenu has built the menu bar, which the right pane's loaded run adds to. */
  static final CountDownLatch menuCreated = new CountDownLatch(1);
  
  static JMenuItem bySpecifiedMenuOn;
  static JMenuItem bySpecifiedMenuOff;

  static JMenu viewGenerators;
  
  static JMenuItem bySpecifiedMenu;  // for by user specified
  
  //Only for web dashboard
  static CheckProfileMain checkprofileObj = null;// Declare check profile object globally to start the operation on checkprofile after loading of menu
  
  
  static JMenuItem[] itemByPhaseUserSpecified; // for by user specified

  public static JMenuItem itemActionManageRTGFavorite;
  public static JMenuItem itemActionAddRTGFavorite;
  public static JMenuItem itemActionSYNCFavorite;
  static JMenuItem[] itemActionFavoriteName;
  
  //Instance variable made to access the features of BasicService class for launching JNLP using web applet
  public static BasicService basicService = null;
  static JSplitPane upper =  null;
  static JSplitPane tempMainPane = null;

  static int imageSelectedflag = 0;
  /**
   * -1 stands for NA until a phase is chosen. Code comparing this index must treat negative values
   * as "no selection".
   */
  static int byPhaseSelectedIndex = -1;//By default I will assume NA, So set value to -1
  static int byPhaseSelectedGranulaity = -1; //By default I will assume NA, So set value to -1
  static  boolean isbyPhaseCustomGranularitySet = false;
  static boolean isCustomApplied = false;
  
  static boolean conOnLineToOffline = false; // bydefault it will be Online

  static String[] keywordValues;
  static ArrayList<String[]> groupDetail = null;
  static ArrayList<String> inActiveGroupNames = null;
  
  static JList listOfProfiles;
  static Color baseLineColor = NSColor.baseLineColor();
  public static Color currentTRLineColor =  NSColor.currentLineColor();

  static Vector profilesName = new Vector();

  public static String defaultExecutionDataView = "";

  private boolean firstTimeRunForFavorite = true;
  
  public static long startGUILoadingTime = 0;
  
  public static boolean isMsgForPanelLayoutShown = false;
  public static boolean isMsgForMergedGroupShown = false;
  
  static boolean isVUserTraceThreadInitialise = false;
  /**
   * Alert window to show profiles and their alerts
   */
  static AlertWindow alertWindow = null;
  
  public static  ProfileNode profileNode = null;
  private boolean isPropertiesLoaded = false;
  /**
   * Stays null until isPropertiesLoaded is set, so the two fields must change together.
   */
  private Properties scenarioProperties = null;

  public static boolean isFavoriteCreated = false;

  // USE: This variable is for CLI. Initially, it is null and it contains value only when it is started by CLI.
  static String[] arrCopyArgsForCLI = null;

  // USE: This contain server information like instance name, host name
  public static Vector vecServerInfo = null;

  public static boolean flagOverlay = false;
	
  public static HashMap isColorChange = new HashMap();
	public static int timerCounter = 1;
	
	/**
	 * Starts at 0, which means server time is taken to equal local time until a difference is set.
	 */
	private static long serverTimeDiffWithLocal = 0;  //Initialize with 0
	public static long ServerTimeInMillis = 0;
	public static int elapseTimeCounter = 0;
	
	private static Thread currentTimeUpdaterThread = null;
	
	
	public static String NDESelectedPhaseStartDate ="";
	public static String NDESelectedPhaseStartTime ="";
	public static String NDESelectedPhaseEndDate ="";
	public static String NDESelectedPhaseEndTime ="";
	public static String testExpectEndTime = "";
	public static String elpaseTimeBeforApplyingPhase = "";
	
	public static Image cavLogoTitleImage=null;
	public static ImageIcon pdfIcon = null;
	public static ImageIcon displayIcon = null;
	public static ImageIcon exlIcon = null;
	public static ImageIcon wordIcon = null;
	public static String CavlogoPath = null;
	public static String controllerInfo = "";
	public static String userRole;
	public static boolean isNetCloudTest = false;
	ImageIcon imgIcon = ClientUtils.getImgIconFromJar("checkMark.png");
	public static TopologyDTO topologyDTO = null;
	public static String activePartionDirName = "";
	
	private static AlertSummary alertSummary;
	
	public static String client_connection_Id = null;

	public static FavoriteManagement favoriteManagement = null;
	public static JButton pauseUpdatingDateButton;
	public static boolean updateSampleInGUI = true;
	public static String pauseTimeLabel = "(State:Paused)";

	/**
	 * doAction reads this field, so it must be filled by getDataFromServerForWebDashboard before
	 * any code that depends on server data is dispatched.
	 */
	public static ParamInitializerDTO paramInitializerDTO; //In web dashboard, should use single paramInitializerDTO object set from getting response from server servlet and pass it everywhere be it own be it in threads
	
	private static String generateClientConnectionKey() {
		try {
		String runtime = ManagementFactory.getRuntimeMXBean().getName();
		String arrStr[] = runtime.split("@");
		return userName + ":"+ arrStr[0] + ":" + getLocalAddress().getHostAddress();
		} catch(Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Returns the first non-loopback IPv4 address in interface enumeration order, or null when
	 * there is none. IPv6 addresses are skipped.
	 */
	public static InetAddress getLocalAddress() throws SocketException {
	    Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
	    while( ifaces.hasMoreElements() ) {
	        NetworkInterface iface = ifaces.nextElement();
	        Enumeration<InetAddress> addresses = iface.getInetAddresses();

	        while( addresses.hasMoreElements() ) {
	            InetAddress addr = addresses.nextElement();
	            if( addr instanceof Inet4Address && !addr.isLoopbackAddress() ) {
	                return addr;
	            }
	        }
	    }

	    return null;
	}
	
	public static String graphKey = "NA"; //contains graph name as master key in Group by Hotspot for selected metric
	public static String vectorNameWithTimeStamp = "NA";  //contains vector name as secondary key in Group by Hotspot for selected metric
	public static String isZoomOrCustomTime = "false";
	public static String isZoom = "false";
	public static String isCustom = "false";
	static GraphPanel graphPanel = null;
	private WeblogicExecuteThreadInfo objWeblogicExecuteThreadInfo = null;
	static Thread threadWeblogicExecute;
	public static HashMap<String, WeblogicExecuteThreadInfo> threadPoolStatus = new HashMap<String, WeblogicExecuteThreadInfo>();
	public static String currentVectorName;

	private static void getDataFromServerForWebDashboard(final String labelMessage) {
		try {
			// A fresh DTO is put in the field before testNum is parsed. If parsing fails (testNum
			// defaults to ""), the exception is logged below and no request is sent. The field
			// then holds only this new object.
			paramInitializerDTO = new ParamInitializerDTO();
			paramInitializerDTO.setTestRunNum(Integer.parseInt(testNum));
			paramInitializerDTO.setClient_connection_Id(generateClientConnectionKey());
			if(debugLevel > 0)Log.debugLogAlways(className,"getDataFromServerForWebDashboard","","","Going to request with parameters paramInitializerDTO = " + paramInitializerDTO);
			
			Runnable obj = new Runnable() {
				public void run() {
					// This local bar shadows the static progressBar field, so the field is neither
					// set nor hidden by this request.
					ProgressBar progressBar = new ProgressBar(frame, -1L, "");
					progressBar.setLabelMsg(labelMessage);
					progressBar.setVisible(true);
					
					try {
						StringBuffer strBuffError = new StringBuffer();
						DashboardServerServletClient objDashboardServerServletClient = new DashboardServerServletClient(debugLevel);
						Object objParamInit = objDashboardServerServletClient.getDataFromServlet(debugLevel, urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, strBuffError);
						// The servlet reply replaces the request object built above. A reply that
						// is not a ParamInitializerDTO throws here and is caught below. A null
						// reply fails on the next line. In both cases the field keeps whatever
						// this line or the setup step left in it.
						paramInitializerDTO = (ParamInitializerDTO)objParamInit;
						//init graph name gdf here
						String graphNamesGdfData[][] = paramInitializerDTO.getGraphNamesGdfData();
						Vector graphNamesPdfData = paramInitializerDTO.getGraphNamesPdfData();
						// Missing gdf or pdf data is only logged. GraphNames is still built from
						// the null values.
						if (graphNamesGdfData == null){
							Log.debugLogAlways(className,"getDataFromServerForWebDashboard", "", "", "Graph Name Gdf Data is null.");
						}
				  
						if (graphNamesPdfData == null){
							Log.debugLogAlways(className, "getDataFromServerForWebDashboard", "", "", "Graph Name Pdf Data is null.");
						}
						
						GraphNames objGraphNames = new GraphNames(paramInitializerDTO.getTestRunNum(), graphNamesGdfData, graphNamesPdfData, null, false);
						paramInitializerDTO.setGraphNames(objGraphNames);
						
						progressBar.setVisible(false);
						// A failed request is only logged here. Cases 14 to 16 in doAction check
						// isSuccess() before opening their views.
						if(!paramInitializerDTO.isSuccess())
							Log.debugLogAlways(className,"getDataFromServerForWebDashboard","","","Error in getting Data from Server.");
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Hides the bar again so that it is also closed when the request throws. On
					// success this repeats the call made above.
					progressBar.setVisible(false);
				}
			};

			Thread t = new Thread(obj, "WebDashBoardJNLP");
			ExecutorService executor = Executors.newCachedThreadPool();
			executor.execute(t);
			// The pool only runs this single request. Shutting it down right after execute rejects
			// any further task.
			executor.shutdown();
			// wait until the request has completed
			while (!executor.isTerminated()) ;
			if(debugLevel > 0)Log.debugLogAlways(className,"getDataFromServerForWebDashboard","","","Got Response from Server with parameters(paramInitializerDTO) = " + paramInitializerDTO);
		} catch (Exception ex) {
			Log.stackTraceLog(className,"getDataFromServerForWebDashboard","","","Exception - ",ex);
		}
	}
	
	/**
	 * The JNLP lookup fails when not running under Java Web Start. It is printed and basicService
	 * stays null, so later uses must allow for null.
	 */
	private static void initBasicServiceAndCLI(String[] args) {
		String sourceMethod = "initBasicServiceAndCLI";
		try
		{
			Config.logFilePrefix = ""; //Initialize global variable
			
			if(debugLevel>0)Log.debugLogAlways(className,sourceMethod,"","","Execution GUI applet starts");
	
			try
			{
				//creating the BasicService object (for launching JNLP using web applet)
				basicService = (BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
			}
			catch (UnavailableServiceException e)
			{
				System.out.println("Lookup failed: " + e);
			}
			
			//USE: Make copy of CLI arguments
			arrCopyArgsForCLI = new String[args.length];
			System.arraycopy(args, 0, arrCopyArgsForCLI, 0, args.length);
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className,sourceMethod,"","","Exception - ",ex);
		}
	}
	
	// This method opens window as per operation type
	public static void doAction(String operationTypeStr)
	{
		String sourceMethod = "doAction";
		
	  // A new GraphPanel is created on every call, before the code is parsed, so hotspot state
	  // from a previous call is not reused.
	  graphPanel = new GraphPanel();
	  
		if(debugLevel>0)Log.debugLogAlways(className, sourceMethod, "", "", "opeartionType= " + operationTypeStr);
		
		try
		{
			// Byte.parseByte accepts only -128..127, so all codes must stay within that range. A
			// value outside it, or a non-numeric one, throws here and is only logged.
			byte operationType = Byte.parseByte(operationTypeStr);
			
			switch (operationType)//based on operationType call respected method to open window
			{
			  // Codes with no case, such as 3 and 22, fall to the empty default and open nothing.
			  case WebDashboardConstants.OPEN_ALERT_RULE_WINDOW: showAdaptiveAlertRuleWindow();break;
        case WebDashboardConstants.OPEN_ALERT_SETTING_WINDOW: showAdaptiveAlertSettingWindow();break;
        case WebDashboardConstants.OPEN_BASELINE_CONFIG_WINDOW: showAdaptiveAlertBaselineWindow();break;
        case WebDashboardConstants.OPEN_ALERT_POLICY_WINDOW: showAlertPolicyWindow();break;
        case WebDashboardConstants.OPEN_ALERT_ACTION_WINDOW: showAlertActionWindow();break;
        case WebDashboardConstants.CAPACITY_ALERT: showAlertWindow((byte)4, (byte)0, false );break;
        case WebDashboardConstants.BEHAVIOR_ALERT: showAlertWindow((byte)4, (byte)1, false);break;    

	        case WebDashboardConstants.OPEN_ALERT_HISTORY_WINDOW:showAlertHistoryWindow();break;
	        case WebDashboardConstants.TAKE_THREAD_DUMP: showTakeThreadDumpGUI("Thread"); break;
	        case WebDashboardConstants.ANALYZE_THREAD_DUMP: showAnalyzeThreadDump(); break;
	        case WebDashboardConstants.SCHEDULE_THREAD_DUMP: showScheduleThreadDump(); break;
	        case WebDashboardConstants.TAKE_HEAP_DUMP: showTakeThreadDumpGUI("Heap"); break;
	        case WebDashboardConstants.MISSION_CONTROL: showFlightRecordingGUI(); break;
					case WebDashboardConstants.AUTOSENSOR_NO_GROUPING:
						// The hotspot views open only after a successful server reply. Otherwise
						// the call does nothing and shows no message.
						if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
							graphPanel.openHotSpotFromWD(paramInitializerDTO);
						}
						
						break;
					case WebDashboardConstants.AUTOSENSOR_ALL_FRAMES:
						if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
							graphPanel.startGroupByHotSpotDetailsGUIFromWD(paramInitializerDTO,"default");
						}
            
					break;
            case WebDashboardConstants.AUTOSENSOR_CUSTOM_TOP_FRAMES:
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                graphPanel.startGroupByHotSpotDetailsGUIFromWD(paramInitializerDTO,"custom");
              }
       
            break;

	        case WebDashboardConstants.VIEW_EVENTS:showEventLogFrame();break;
	        case WebDashboardConstants.VIEW_IN_PANEL:showTestRunOutputFrame();break;
	        case WebDashboardConstants.VIRTUAL_USER_TRACE:
	        	ArrayList<String[]> groupDetails = new ArrayList<String[]>();
	        	// This case reads group details from paramInitializerDTO without checking it, so
	        	// the server data must already be loaded. The list created on the line above is
	        	// replaced at once.
	        	groupDetails = paramInitializerDTO.getGroupDetails();
	        	System.out.println("-----> "+groupDetails);
	        	virtualUserObj = new VUserTraceWindow(Integer.parseInt(testNum), groupDetails);
	        	break;
                // Instance methods run on a new Start each time. Instance fields such as
                // firstTimeRunForFavorite and scenarioProperties start fresh, while all static
                // state is shared.
                case WebDashboardConstants.DEBUG_TRACE_LOG:(new Start()).showDebugTraceLogFrame(); break;
                case WebDashboardConstants.PAUSE_RESUME_LOG:(new Start()).showPauseResumeLogWindowForWebDash(); break;
                case WebDashboardConstants.RUN_TIME_PROGRESS:(new Start()).showRunTimeProgress(); break;
                case WebDashboardConstants.SYNC_POINTS:
									showSyncPointFrame();
									break;
            case WebDashboardConstants.RUN_COMMAND_WINDOW: (new Start()).showRunCommandWindow();break;
            case WebDashboardConstants.ORGANIZE_FAVORITE:
        			favoriteManagement = new FavoriteManagement(null);
        			StringBuffer strBuffError = new StringBuffer();
        			favoriteManagement.init(strBuffError);
	          break;
		  case WebDashboardConstants.UPDATE_USER_SESSION_RATE : (new Start()).updateUserSessionRateForWebDash();
		  	break;
		  case WebDashboardConstants.STATS :            
		            // enableTcpStats starts as true, so the window opens unless something has
		            // cleared the flag.
		            if(Start.enableTcpStats){
                    showTCPStatsWindow();
                } else {
                    JOptionPane.showMessageDialog(null, "Stats window is not enabled", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
		  	break;
          case WebDashboardConstants.CHECK_PROFILE: showCheckProfileFrame(); break; //Only for web dashboard
          case WebDashboardConstants.UPDATE_RUNNING_SCENARIO: (new Start()).showScenario("2");break; //Only for web dashboard
          case WebDashboardConstants.WEBLOGIC_THREAD_DETAILS: (new Start()).openWeblogicThreadStats();break;
	        default:
			}
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, sourceMethod,"","","Exception - ",ex);
			return;
		}
	}

  /**
   * Runs the parameter task on a pool thread, spins until it ends, then loads configuration. Any
   * exception is logged and the rest of the start-up is skipped.
   */
  public static void extendedMain(String args[]) {
    try {
      initBasicServiceAndCLI(args);
      Runnable report_param = new Runnable() {
        public void run() {
          initWebDashBoardParam(args);
        }
      };

      Thread dashboard_param_sender = new Thread(report_param, "WebDashBoardJNLPDashBoardParam");
      ExecutorService dashboardParamExecutor = Executors.newCachedThreadPool();
      dashboardParamExecutor.execute(dashboard_param_sender);
      dashboardParamExecutor.shutdown();
      // Wait until the dashboard parameters have been initialized.
      while (!dashboardParamExecutor.isTerminated()) {
      }
      // Runs only after initWebDashBoardParam has finished, because the loop above spins until the
      // executor terminates.
      getDataFromServerForWebDashboard("Loading Configuration...");
      AlertActions a = new AlertActions();
      // Needs at least nine arguments because of args[8]. The next-to-last argument being "NA"
      // opens the alert action window, and the last one is the action handed to doAction.
      if (args[args.length - 2].equals("NA")) {
        controllerName = Start.controllerName;
        a.createActionGUI(args[8], serverHost, controllerName);
        a.setVisible(true);
      }
      initializeParamForAutoSensorUI(args);
      doAction(args[args.length - 1]);
    } catch (Exception e) {
      Log.stackTraceLog(className, "extendedMain", "", "", "Exception - ", e);
    }
  }

  public void expandAll() {
    JTree tree = leftPane.jTree;
    int row = 0;
    // The row count is read again on every pass because expanding a row adds its children as new
    // rows, so nested nodes get expanded too.
    while (row < tree.getRowCount()) {
      tree.expandRow(row);
      row++;
    }
  }

  public void collapseAll() {
    JTree tree = leftPane.jTree;
    // Walks backwards so collapsing a row does not shift the rows still to visit. It stops at row
    // 1, so row 0 stays expanded.
    for (int row = tree.getRowCount() - 1; row >= 1; --row) {
      tree.collapseRow(row);
    }
  }

  public static void setActivePartionDirName(String dirName) {
    if (eventLog != null) eventLog.setActivePartitionFileName(dirName);

    if (debugLevel > 2)
      Log.debugLogAlways(className, "setActivePartionDirName", "", "", "setting activePartionDirName = " + dirName);

    activePartionDirName = dirName;
  }

  /**
   * Replays start-up in offline mode with the argument copy saved by main, so main must have run
   * first. Argument 8 is overwritten in that shared copy, so any later use of it also sees
   * "offline". Closing this frame exits at once, with no confirmation.
   */
  public static void copyMainMethod() {
    Config.logFilePrefix = "";
    if (debugLevel > 0)
      Log.debugLogAlways(className, "copyMainMethod", "", "", "Execution GUI applet starts in offline mode");

    arrCopyArgsForCLI[8] = "offline";
    // Look up the JNLP BasicService.
    try {
      basicService = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
    } catch (UnavailableServiceException e) {
      System.out.println("Lookup failed: " + e);
    }

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    frame = new JFrame("NetStorm Test Dashboard");

    frame.setSize(screenSize.width, screenSize.height - 25);
    frame.setLocation(0, 0);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    initParam(arrCopyArgsForCLI);

    JSplitPane main = createMainPane();

    JPanel header = createHeader();
    frame.getContentPane().add(header, BorderLayout.NORTH);
    frame.getContentPane().add(main, BorderLayout.CENTER);

    frame.setJMenuBar(menuBar);
    frame.setIconImage(cavLogoTitleImage);
    frame.setVisible(true);

    undoZoom.setVisible(false);
  }

  public static GraphNames getGraphNamesObj() {
    return (rightPane.getGraphNames());
  };

  public static void main(String args[]) {
    Config.logFilePrefix = "";
    if (debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "Execution GUI applet starts");

    // Look up the JNLP BasicService.
    try {
      basicService = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
    } catch (UnavailableServiceException e) {
      System.out.println("Lookup failed: " + e);
    }

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    frame = new JFrame("NetStorm Test Dashboard");

    // Closing goes through closeOperation's confirmation. This is why the default close operation
    // below is DO_NOTHING_ON_CLOSE.
    WindowAdapter l = new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeOperation();
      }
    };

    try {
      String osName = System.getProperty("os.name");
      osName = osName.trim();
      osName = osName.toUpperCase();
      boolean isWindows = osName.startsWith("WIN");

      // Set before any component is built, so every component picks up this look and feel. If it
      // fails, the default is silently kept.
      if (!isWindows) {
        // Non-Windows systems use the cross-platform Java L&F
        UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      }
    } catch (Exception metalException) {
    }

    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(l);
    frame.setSize(screenSize.width, screenSize.height - 25);
    frame.setLocation(0, 0);

    // Copied before initParam so copyMainMethod can rebuild the GUI from the same arguments.
    arrCopyArgsForCLI = new String[args.length];
    System.arraycopy(args, 0, arrCopyArgsForCLI, 0, args.length);

    initParam(args);

    JSplitPane main = createMainPane();

    JPanel header = createHeader();

    frame.getContentPane().add(header, BorderLayout.NORTH);
    frame.getContentPane().add(main, BorderLayout.CENTER);

    frame.setJMenuBar(menuBar);

    cavLogoTitleImage = ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage();

    // to set up images for downloads options

    pdfIcon = ClientUtils.getImgIconFromJar("iconPDF.gif");
    displayIcon = ClientUtils.getImgIconFromJar("display.gif");
    exlIcon = ClientUtils.getImgIconFromJar("iconExcel.gif");
    wordIcon = ClientUtils.getImgIconFromJar("iconWord.gif");
    CavlogoPath = LeftPane.getURL("images/logo.png").toString();

    frame.setIconImage(cavLogoTitleImage);

    frame.setVisible(true);

    undoZoom.setVisible(false);

    updateCurrentTime();
  }

  /**
   * Only YES exits. Before exiting, the alert profile is saved when ADF info exists. A save
   * failure is logged and the exit still happens.
   */
  private static void closeOperation() {
    int choice =
        JOptionPane.showConfirmDialog(null, "Are you sure to exit from Execution GUI?", "Quit Execution GUI",
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (choice == JOptionPane.YES_OPTION) {
      try {
        if (rightPane.testRunData.testRunAdfInfo != null) {
          StringBuffer alertProfileDataBfr = new StringBuffer();
          long startTime = 0, endTime = 0;
          startTime = System.currentTimeMillis();
          new ServletReport().saveAlertProfile(urlCodeBase, "../../NetstormServlet", rightPane.testRunData.testRunAdfInfo, alertProfileDataBfr).booleanValue();
          if (profileMode > 0) {
            endTime = System.currentTimeMillis();
            logTimeTaken(className, "closeOperation", "Store data in ADF", startTime, endTime);
          }
        }
      } catch (Exception e) {
        Log.errorLog(className, "closeOperation", "", "", "Exception - " + e);
      }
      System.exit(0);
    }
  }

  /**
   * Every link and label is reset first, so only one is ever highlighted. When ProfileMenuLink is
   * true only link is used, otherwise only label, so the other argument may be null.
   */
  public static void highlightLastSelectedOption(JButton link, JLabel label, boolean ProfileMenuLink) {
    setdefaultColor();
    if (ProfileMenuLink) link.setForeground(new Color(232, 122, 15));
    else label.setForeground(new Color(232, 122, 15));
  }

  /**
   * Dereferences all five buttons and both labels, so the header must already have created them.
   */
  private static void setdefaultColor() {
    setLinkStateToActive(btnTestOutput);
    setLinkStateToActive(btnEventLog);
    setLinkStateToActive(btnTransactionDetails);
    setLinkStateToActive(scenarioButton);
    setLinkStateToActive(btncurrentProfile);
    baselineTRLabel.setForeground(Color.BLACK);
    currentPhaseLabel.setForeground(Color.BLACK);
  }

  // Sets panel captions from the generator-based graph or group names.
  public void applyBreadcrumbs() {
    String caption = "";
    for (int i = 0; i < rightPane.numDisplayGraphPanels; i++) {
      if (Start.rightPane.graphPanel[i] == null) continue;
      PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[i].getPanelGraphProperties();
      PanelProperties panelProperties = rightPane.graphPanel[i].getPanelProperties();
      if ((rightPane.graphPanel[i].isDerivedPresentAtPanel() == true) || (panelProperties.isBlankPanel() == true)) continue;
      GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[0].getGraphUniqueKeyDTO();
      if ((panelProperties.getDualGraphType() == 4) || (panelProperties.getDualGraphType() == 3)) {
        rightPane.graphPanel[i].removeAndAddSeries();
        rightPane.repaintLowerAndRightPanels();
        continue;
      }
      if (panelProperties.getDualGraphType() != 5) {
        // ToDo: Consider all graphs on panel from getPanelGraphProperties() and not just
        // 0 index.
        if (rightPane.rtgProfile.defaultPanelCaption(i).equals(rightPane.graphPanel[i].chartTitle)) continue;
        getGraphNamesObj();

        // A multi-graph panel gets a group caption only when all its graphs map to the same group
        // number. Otherwise it is skipped.
        if ((panelGraphProperties != null) && (panelGraphProperties.length != 1)) {
          if (!checkForSameGroup(panelGraphProperties)) continue;
          caption = lowerPane.getGroupCaptionBasedOnGenerator(graphUniqueKeyDTO);
        } else caption = lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO);

        rightPane.rtgProfile.panelInfo[i].setPanelCaption(caption);
        rightPane.graphPanel[i].setChartTitle();
        rightPane.repaintLowerAndRightPanels();
      }
    } // end of for
    // A profile whose displayed name starts with "_" never gets the update button enabled.
    if ((currentProfileLabelDisplay != null) && (!(currentProfileLabelDisplay.getText().trim().startsWith("_")))) enableProfileUpdateBtn();
  }

  /**
   * Compares group numbers, not raw group ids. Needs at least one element, and a single element
   * always returns true.
   */
  private boolean checkForSameGroup(PanelGraphProperties[] pgps) {
    GraphNames graphNames = getGraphNamesObj();
    int groupNum = graphNames.getGroupNumByGroupId(pgps[0].getGraphUniqueKeyDTO().getGroupId());

    for (int i = 1; i < pgps.length; i++)
      if (groupNum != (graphNames.getGroupNumByGroupId(pgps[i].getGraphUniqueKeyDTO().getGroupId()))) return false;

    return true;
  }

	/**
	 * It is being called, whenever an action is performed this method determine the action command on the basis of which 
	 * it displays the appropriate panel.
	 * 
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		// Dispatch is by exact action-command text, so each string must match its menu or button
		// label character for character. That includes the "Behavoural" spelling below.
		String cmd = e.getActionCommand();

		// "Stopping..." is included so that clicking the button while it shows its progress label
		// still routes to the stop request. The stored stop window reference is dropped before
		// every stop request.
		if (cmd.equals("Stop") || cmd.equals("Stopping...") || cmd.equals(("Stop Session"))) {
			stopTestRunWindow = null;
			stopTestRun(); // calling for stop test run
		}
		else if (cmd.equals("Start Session")|| cmd.equals("Starting...")) {
			// calling for start test run
			startTestRun();
		}
		else if (cmd.equals("Check Profile")) {
			showCheckProfileFrame();
		} 
		else if (cmd.equals("Critical"))
			showAlertWindow((byte) 3, (byte) 0, false);
		else if (cmd.equals("Major"))
			showAlertWindow((byte) 2, (byte) 0, false);
		else if (cmd.equals("Minor"))
			showAlertWindow((byte) 1, (byte) 0, false);
		else if (cmd.equals("Behavoural Critical"))
			showAlertWindow((byte) 3, (byte) 1, false);
		else if (cmd.equals("Behavoural Major"))
			showAlertWindow((byte) 2, (byte) 1, false);
		else if (cmd.equals("Behavoural Minor"))
			showAlertWindow((byte) 1, (byte) 1, false);
		else if (cmd.equals("Transactions")) {
			showTransactionDetails();
			highlightLastSelectedOption(btnTransactionDetails, null, true);
		}else if (cmd.equals("drillDown")) {
			try {
			//this is code for redirect the report to new jsp
			String viewReport;
			// The test name, scenario, user and group names and start time are encoded here; the
			// other values are appended as they are. The document opens through the JNLP BasicService, so basicService must
			// already be set. Any failure, including a malformed URL, ends in the dialog below
			// instead of propagating.
			viewReport = Start.urlCodeBase + "rtgRedirect.jsp?testRun="+ 
			testNum + "&arrReportSummary=Unavailable&strOprName=viewReports&rptDet=null&arrPageDump=undefined&testName="+
			rptUtilsBean.encodeAll(testName) + "&scenarioName=" + URLEncoder.encode(String.valueOf(scenarioName)) + "&arrStartTime=" + 
			URLEncoder.encode(startTimeLabelDisplay.getText()) +
			"&WAN_ENV=" + rightPane.testRunData.wanEnv + "&REPORTING=" + rightPane.testRunData.reportingLevel +
			"&sesLoginName=" + URLEncoder.encode(String.valueOf(Start.userName)) + "&sessGroupName=" + URLEncoder.encode(String.valueOf(Start.groupName)) + "&sessUserType=" + Start.userType + 
			"&testRunTime=" + Start.elapsedTime.getText();
			if(debugLevel > 0)
			Log.debugLogAlways(className, "showViewReports", "", "", "URL = " + viewReport);
			URL url = new URL(viewReport);
			basicService.showDocument(url);
			highlightLastSelectedOption(btnViewReport, null, true);
			} catch (Exception e2) {
			Log.errorLog(className, "View Reports", "", "", "Exception - " + e2);
			JOptionPane.showMessageDialog(null, "View Reports are not available. Please see error log for details.", "View Reports", JOptionPane.INFORMATION_MESSAGE);
			}
			}
		else if (cmd.equals("Synchronize Favorites")) {
			if(debugLevel > 0)
				Log.debugLogAlways(className, "actionPerformed", "Getting Favorite List From Server", "", "");
			
			new FavoriteSubMenu(true);
			JOptionPane.showMessageDialog(null, "All Favorites Refreshed Successfully", " Refresh", JOptionPane.INFORMATION_MESSAGE);
		}
		else if (cmd.equals("Events")) {
			showEventLogFrame(); // launching Event Log Frame
			highlightLastSelectedOption(btnEventLog, null, true);
			}
		else if (cmd.equals("SyncPoint(s)")) {
			showSyncPointFrame(); // launching Sync point Frame
		}
		else if(cmd.equals("Import data from CSV file")) {
			showCSVGUI();
		} else if(cmd.equals("Import data from Access log file")) {
			showApacheSVCGUI();
		} else if(cmd.equals("Take Thread Dump")) {
			showTakeThreadDumpGUI("Thread");
		} else if(cmd.equals("Analyze Thread Dump")) {
			showAnalyzeThreadDump();
		} else if(cmd.equals("Schedule Thread Dump")) {
			showScheduleThreadDump();
		} else if(cmd.equals("Heap Dump")) {
			showTakeThreadDumpGUI("Heap");
		} else if(cmd.equals("Mission Control")) {
			showFlightRecordingGUI();
		} else if (cmd.equals("View In Panel")) {
			showTestRunOutputFrame(); // for Test run Output Frame
		} 
		else if ( cmd.equals("Organize Favorites") || cmd.equals("Favorite:")) {
			try {
				// Both commands reach this branch, so the test reduces to the dashboard-objective
				// flag. In that mode a new FavoriteManagement replaces the shared instance on
				// every click.
				if(((rightPane.isDashboardLoadingWithObjFav && cmd.equals("Favorite:"))) || (rightPane.isDashboardLoadingWithObjFav && cmd.equals("Organize Favorites"))) // In case of real-time dashboard objectives favorites 
				{
					if(debugLevel > 0)
						Log.debugLogAlways(className, "actionPerformed", "", "", "Creating new instance of FavoriteManagement..." );
					
					favoriteManagement = new FavoriteManagement(null);
					
					StringBuffer errMsg = new StringBuffer();
					favoriteManagement.init(errMsg);
					
				}else { // RTG FAVORITE ACTION 
					
					// Favorite menu items are built only while isFavoriteCreated is false.
					if (cmd.equals("Favorite:") && 	Start.isFavoriteCreated == false) {
						createFavoriteMenuItems();
					}	
					StringBuffer errMsg = new StringBuffer();
					if(!showProfileWindow(errMsg,"")){
						JOptionPane.showMessageDialog(null, errMsg.toString(), "Favorite Management" , JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					
				}
				
			} catch (Exception e1) {
				Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e1);
				return;
			}
		} 
				
		else if (cmd.equals("(Update)")) {
			// In RTG mode an update needs a loaded rtgProfile. Dashboard mode skips this check.
			if(!rightPane.isDashboardLoadingWithObjFav)
			{
				StringBuffer msg = new StringBuffer();
				if(rightPane.rtgProfile == null) {
					msg.append("You can not update Favorite because Test Run is not running at this time.");
					JOptionPane.showMessageDialog(null, msg.toString(), "Update Favorite" , JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}
			
			updateProfile();
		}
		else if(cmd.equals("Add Favorite")){
		
			// Dashboard mode creates the shared FavoriteManagement lazily and reuses it. RTG mode
			// does the same with rtgProfileWindow.
			if(rightPane.isDashboardLoadingWithObjFav){
				
				//for Add favorites
				
				if (favoriteManagement == null)
					favoriteManagement = new FavoriteManagement(null);
				
				new FavoriteDialogBox(favoriteManagement, "save").setVisible(true);
			}
			else{
				//for Add favorites
				if(rtgProfileWindow== null)
					rtgProfileWindow = new RTGProfileWindow(rightPane.rtgProfile);
				
				new RTGProfileDialogBox(rightPane.rtgProfile, rtgProfileWindow, "save").setVisible(true);
			}
		}
		else if (cmd.equals("Stats")|| cmd.equals("TCP Stats")) {		
			// launching TCP Stats Frame
			if(enableTcpStats)
			showTCPStatsWindow();
			else
			 JOptionPane.showMessageDialog(null,"Stats window is not enabled","ERROR", JOptionPane.ERROR_MESSAGE);
		}
		
		else if( cmd.equals("Run Time Progress")) {
			showRunTimeProgress();
		}
		
		else if (cmd.equals("Analysis Alerts")) {
			showAnalysisAlertWindow();
			}
		else if (cmd.equals("Alert Settings")) {
			showAdaptiveAlertSettingWindow();
			}
	
		else if (cmd.equals("Baseline")) {
			showAdaptiveAlertBaselineWindow();
			}
		else if (cmd.equals("Rules")) {
			showAdaptiveAlertRuleWindow();
			}
	
		else if (cmd.equals("Alert Policy")) {
			showAlertPolicyWindow();
			}
	
		else if (cmd.equals("Alert Actions")) {
			showAlertActionWindow();
			}
		
		else if (cmd.equals("Capacity Alerts"))
			showAlertWindow((byte) 4, (byte) 0, false);
		
		else if (cmd.equals("Behavior Alerts"))
			showAlertWindow((byte) 4, (byte) 1, false);
		
		else if (cmd.equals("Schedule Rule Execution")) {
			}
		else if (cmd.equals("Alert History")) {
			showAlertHistoryWindow();

			}
		else if (cmd.equals("Legacy View")) {
			// The argument matches the view type set below: 0 legacy, 1 group at beginning, 2
			// group at end. When validation fails, the view, the icons and the tree stay
			// unchanged.
			if(! validateCustomTreeNode(0))
				return;
			leftPane.profileViewType = LeftPaneTreeView.PROFILE_LEGACY_VIEW_TYPE;
			TopPaneMenu.legacyViewMenu.setIcon(imgIcon);
			TopPaneMenu.groupAtBegn.setIcon(null);
			TopPaneMenu.groupAtEnd.setIcon(null);
			getCreateTree();
		} else if (cmd.equals("Expand All")) {
			expandAll();//this is for expand all node
		} else if (cmd.equals("Collapse All")) {
			collapseAll();//this is for collapse all node
		} else if (cmd.equals("Group at beginning")) {

			if(! validateCustomTreeNode(1))
				return;
			leftPane.profileViewType = LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_BEGN_VIEW_TYPE;
			TopPaneMenu.groupAtBegn.setIcon(imgIcon);
			TopPaneMenu.groupAtEnd.setIcon(null);
			TopPaneMenu.legacyViewMenu.setIcon(null);
			getCreateTree();

		} else if (cmd.equals("Group at the end")) {
			if(! validateCustomTreeNode(2))
				return;
			leftPane.profileViewType = LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_END_VIEW_TYPE;
			TopPaneMenu.groupAtEnd.setIcon(imgIcon);
			TopPaneMenu.legacyViewMenu.setIcon(null);
			TopPaneMenu.groupAtBegn.setIcon(null);

			getCreateTree();

		} else if (cmd.equals("On Demand Rule Execution")) {			

		} else if (cmd.equals("User Notes")) {
			showUserNotesWindow(false);
		} else if (cmd.equals("Run Command")) {
			showRunCommandWindow();//this is for run the applied command by user
		}
		
		else if (cmd.equals("Associate Graph(s) With User Notes")) {
			showAssociatedRTG();
		} else if (cmd.equals("Export Visible Graph(s) to Analysis")) {
			exportGraphsToAnalysis();
		} else if (cmd.equals("Start New Analysis")) {
			openNewAnalysis();
		} else if (cmd.equals("PauseResume Log")) {
			showPauseResumeLogWindow();
		} else if (cmd.equals("View In Browser") || cmd.equals("Test Output")) {
			showTestRunOutputonBrowser();
			highlightLastSelectedOption(btnTestOutput, null, true);
		} else if(cmd.equals("Scenario Difference")){
			// The diff runs on its own named thread so the event thread stays responsive while the
			// files are created. The progress bar is hidden once the diff call returns.
			Runnable r = new Runnable(){
				@Override
				public void run() {
					progressBar.setLabelMsg("Creating Scenario and Server Signature difference file(s). Please Wait.....");
					progressBar.setVisible(true);
					showScenarioDiff();
					progressBar.setVisible(false);
				}
				
			};
			Thread t = new Thread(r, "ScenarioDiffThread");
			t.start();
		}else if(cmd.equals("Server Signature Difference")){
			Runnable r = new Runnable(){
				@Override
				public void run() {
					progressBar.setLabelMsg("Creating Scenario and Server Signature difference file(s). Please Wait.....");
					progressBar.setVisible(true);
					showServerSignatureDiff();
					progressBar.setVisible(false);
				}
			};
			Thread t = new Thread(r, "ServerDiffThread");
			t.start();
		}else if(cmd.equals("Script Difference")){
			Runnable r = new Runnable(){
				@Override
				public void run() {
					progressBar.setLabelMsg("Creating Scenario and Server Signature difference file(s). Please Wait.....");
					progressBar.setVisible(true);
					showScriptDiff();
					progressBar.setVisible(false);
				}
			};
			Thread t = new Thread(r, "ScriptDiffThread");
			t.start();
		}else if (cmd.equals("Virtual User Trace")) {
			// Each click discards any existing trace window and its dialog, then opens a fresh
			// one. testNum must parse as an int, otherwise NumberFormatException leaves
			// actionPerformed.
			if(virtualUserObj == null)
				virtualUserObj = new VUserTraceWindow(Integer.parseInt(testNum));
			else if(virtualUserObj != null)
			{
				if(virtualUserObj.vUserTraceDialogBoxObj != null)
				virtualUserObj.vUserTraceDialogBoxObj.dispose();
				virtualUserObj.dispose();
				virtualUserObj = null;
				virtualUserObj = new VUserTraceWindow(Integer.parseInt(testNum));
			}  
		
		} else if (cmd.equals("View Scenario") || e.getSource() == scenarioButton) {
			showScenario("1");// calling scenario for view scenario file from menu bar
			highlightLastSelectedOption(scenarioButton, null, true);
		} else if (cmd.equals("DebugTrace Log")) {
			showDebugTraceLogFrame();
		} else if (cmd.equals("Update Running Scenario")) {
			showScenario("2");
		}
		else if (cmd.equals("Last 1")) {
			// Exactly one of the five "Last N" items carries the check mark, and breadCrumbLevel
			// stays within 1 to 5. The default of 5 corresponds to "Last 5".
			TopPaneMenu.last1.setIcon(imgIcon);
			TopPaneMenu.last2.setIcon(null);
			TopPaneMenu.last3.setIcon(null);
			TopPaneMenu.last4.setIcon(null);
			TopPaneMenu.last5.setIcon(null);
			breadCrumbLevel = 1;
			applyBreadcrumbs();
		} else if (cmd.equals("Last 2")) {
			TopPaneMenu.last1.setIcon(null);
			TopPaneMenu.last2.setIcon(imgIcon);
			TopPaneMenu.last3.setIcon(null);
			TopPaneMenu.last4.setIcon(null);
			TopPaneMenu.last5.setIcon(null);
			breadCrumbLevel = 2;
			applyBreadcrumbs();
		} else if (cmd.equals("Last 3")) {
			TopPaneMenu.last1.setIcon(null);
			TopPaneMenu.last2.setIcon(null);
			TopPaneMenu.last3.setIcon(imgIcon);
			TopPaneMenu.last4.setIcon(null);
			TopPaneMenu.last5.setIcon(null);
			breadCrumbLevel = 3;
			applyBreadcrumbs();
		} else if (cmd.equals("Last 4")) {
			TopPaneMenu.last1.setIcon(null);
			TopPaneMenu.last2.setIcon(null);
			TopPaneMenu.last3.setIcon(null);
			TopPaneMenu.last4.setIcon(imgIcon);
			TopPaneMenu.last5.setIcon(null);
			breadCrumbLevel = 4;
			applyBreadcrumbs();
		} else if (cmd.equals("Last 5")) {
			TopPaneMenu.last1.setIcon(null);
			TopPaneMenu.last2.setIcon(null);
			TopPaneMenu.last3.setIcon(null);
			TopPaneMenu.last4.setIcon(null);
			TopPaneMenu.last5.setIcon(imgIcon);
			breadCrumbLevel = 5;
			applyBreadcrumbs();
		} 
		else if (cmd.equals("Update User/Session Rate")) {	
			// Scenario properties are fetched once from the server on a background thread.
			// isPropertiesLoaded is set only on success, so after a failed load the next click
			// fetches again.
			if(runtimeUpgradeUserSessionObj == null) {
				try {
					if(!isPropertiesLoaded) {
						progressBar.setLabelMsg("Loading Properties details for Runtime Changes. Please Wait...");
						progressBar.setVisible(true);
						
						// Scenario properties are loaded from the server in the background
						Runnable r = new Runnable(){
							@Override
							public void run() {
								// Server path of the scenario uses the untruncated name, for
								// example testNum "1234" and scenario "default/abc" give
								// "TestRun/1234/default/abc".
								String tsDir = "TestRun/" + testNum + "/" + scenarioNameWithoutTrnc;
								boolean isFromRunProfile = true;
								int access = 1;
								StringBuffer errMsg = new StringBuffer();
								scenarioProperties = (new ServletReport()).readScenario(urlCodeBase, "../../NetstormServlet", tsDir, isFromRunProfile, access, userName, errMsg);
								
								progressBar.setVisible(false);
								if(scenarioProperties != null) {
									
									isPropertiesLoaded = true;
									runtimeUpgradeUserSessionObj = new RuntimeUpgradeUserSession(Integer.parseInt(testNum), maxAddRunTimeChangeQuantity, scenarioProperties);
								}else {
									JOptionPane.showMessageDialog(null, "Error in loading Scenario Properties details.", "Error", JOptionPane.ERROR_MESSAGE);
								}	
							}
						};
						
						Thread t = new Thread(r, "LoadPropertiesTd");
						t.start();
					}
				}catch (Exception e2) {
					Log.stackTraceLog(className, "actionPerformed", "", "", "Exception due to: ", e2);
				}
			} else if(runtimeUpgradeUserSessionObj != null ) {
				runtimeUpgradeUserSessionObj.dispose();
				runtimeUpgradeUserSessionObj = null;

				runtimeUpgradeUserSessionObj = new RuntimeUpgradeUserSession(Integer.parseInt(testNum), maxAddRunTimeChangeQuantity, scenarioProperties);
			}
		}else if(cmd.equals("Select Baseline Test Run")){
				showBaselineTestRunSelectionWindow();
		}
		else if ((e.getSource() == help) || (cmd.equals("Help Topics"))) {
			showHelp();//this is for help to client 
		} 
		else if (cmd.equals("About NetStorm") || cmd.equals("About NetDiagnostics")
				||cmd.equals("About NetCloud") || cmd.equals("About NetVision")
				||cmd.equals("About NetVision SM")) {
			aboutVersion = new About();
			aboutVersion.showAboutDialog();
		} else if (e.getSource() == undoZoom) {
			// call for undo zoom on the active graph panel
			rightPane.graphPanel[rightPane.activePanelNumber]
					.undoZoomMethod();
			disableProfileUpdateBtn();
		} else if (cmd.equals("Exit")) {
			closeOperation();
		}
		else if (cmd.equals("next")) {
		
			// Each click starts a new thread, so the event thread is not blocked while the next
			// set of graphs loads.
			Runnable r = new Runnable(){

				@Override
				public void run() {
					synchronized (nextPageLock) {
						clickNext();
					}
				}
			};
			Thread t = new Thread(r, "threadForNextGraphs");
			t.start();
		
		} else if (cmd.equals("previous")) {
			Runnable r = new Runnable(){

				@Override
				public void run() {
					synchronized (nextPageLock) {
						clickPrevious();	
					}
				}
			};
			Thread t = new Thread(r, "threadForPrevGraphs");
			t.start();
		} else if (cmd.equals("Undo Zoom")) {
			rightPane.graphPanel[rightPane.activePanelNumber].undoZoomMethod();

		} else if (cmd.equals("By Specified Time") || cmd.equals("OnBySpecifiedTime")) {
			try {
				// In online mode the phase table is fetched from the right pane on first use and
				// kept. In offline mode it must already be populated.
				if (testViewMode.equals("online") && phaseNameTimingInfo == null)
					phaseNameTimingInfo = rightPane .getPhaseInformation();
				
				CustomPhaseDialogBox cPDialog = new CustomPhaseDialogBox(phaseNameTimingInfo, byPhaseSelectedIndex, rightPane.testRunData.interval, rightPane, false);
				cPDialog.setVisible(true);
				cPDialog.setResizable(true);
				
			} catch (Exception e3) {
				Log.errorLog(className, "By Specified Time", "", "", "Exception - " + e3);
			}
		}
		// Reset The graphs according to given Time
		else if (cmd.equals("OffBySpecifiedTime")) {
			try {
				// send "All", ie, Full Run Time
				new GraphByPhase(rightPane, "All", "NA", "NA");
			}catch (Exception e1) {
				Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", e1);
			}
		} else if (cmd.equals("Export Tree")) {
			// launching export tree for left pane
			new ExportLeftPaneTree(rightPane.testRunData.graphNames).exportTree();
		}

		// This block runs after the command chain above, whatever branch ran. In offline mode any
		// command equal to a phase menu label is handled here, and the method returns after the
		// first matching item.
		if(testViewMode.equals("offline")) {
			if(itemByPhaseUserSpecified == null)
				 return;
			boolean valueReturn = false;		
			// The menu item at index phaseNO is assumed to describe row phaseNO of
			// phaseNameTimingInfo (columns: name, start, end).
			for(int phaseNO = 0; phaseNO < itemByPhaseUserSpecified.length; phaseNO++) {
				valueReturn = false;
				ImageIcon matchToImage =  ClientUtils.getImgIconFromJar("checkMark.png");
				if (cmd.equals(itemByPhaseUserSpecified[phaseNO].getText())) {
					if(byPhaseSelectedIndex == -1) {
						// With nothing selected yet, the last phase row is the default. The loop
						// below replaces it with the index of the item whose text equals
						// selectedPhaseName, if there is one.
						byPhaseSelectedIndex = phaseNameTimingInfo.length - 1;
					}    
			
					for(int j =0; j< itemByPhaseUserSpecified.length; j++) {
						if(selectedPhaseName.equals(itemByPhaseUserSpecified[j].getText())) {
							byPhaseSelectedIndex = j ;
						}
					}
					
					// "Custom" opens the dialog instead of applying a fixed phase. Unless a custom
					// range is already applied, all phase markers are cleared.
					if (itemByPhaseUserSpecified[phaseNO].getText().equals("Custom")) {
						CustomPhaseDialogBox cPDialog = new CustomPhaseDialogBox(phaseNameTimingInfo, byPhaseSelectedIndex, rightPane.testRunData.interval, rightPane, false);
						cPDialog.setVisible(true);
						cPDialog.setResizable(true);
						if(!isCustomApplied && rightPane.phaseMarkerSelectedStatus != null && rightPane.phaseMarkerSelectedStatus.length > 0) {
							for(int i = 0; i < rightPane.phaseMarkerSelectedStatus.length; i++)
								rightPane.phaseMarkerSelectedStatus[i] = false;
						}
					}else {
						// Phase times are split on "." and only the part before it is kept, e.g.
						// "00:05:30.250" becomes "00:05:30".
						String startTemp = phaseNameTimingInfo[phaseNO][1].toString();
						String endTemp = phaseNameTimingInfo[phaseNO][2].toString();
						if(debugLevel > 0)
						Log.debugLogAlways(className, "actionPerformed", "", "", "startTimeTemp = " + startTemp + ", endTimeTemp = " + endTemp);
						String startTemps[] = rptUtilsBean.strToArrayData(startTemp, ".");
						String endTemps[] = rptUtilsBean.strToArrayData(endTemp, ".");
						long timeDiff = 0;
						String startTime = startTemps[0];
						String endTime = endTemps[0];
						
						// for NA in starttime
						if(startTime.equalsIgnoreCase("NA")){
							startTime =  "00:00:00";
						}
						
						// For NA in endTime as the last phase
						if(endTime.equalsIgnoreCase("NA")){
							
							endTime = elapsedTime.getText().trim();
						}
						
						if(debugLevel > 0)
							Log.debugLogAlways(className, "actionPerformed", "", "", "startTime = " + startTime + ", endTime = " + endTime );
				
						
						// When validation rejects the phase, the method returns before any graph,
						// icon or selection changes.
						boolean isValidate = validatePhaseTimeOption(phaseNameTimingInfo[phaseNO][0].toString(), startTime, endTime);
						if(!isValidate) {
							if(debugLevel > 0)
								Log.debugLogAlways(className, "actionPerformed", "", "", "Returning due to isValidate = " + isValidate);
					
							return;
						}	
						
						if(debugLevel > 0)
								Log.debugLogAlways(className, "actionPerformed", "", "", "selectedPhaseStartTime = " + selectedPhaseStartTime +
									", selectedPhaseEndTime = " + selectedPhaseEndTime);	
						
						// The selection and duration are updated only when both stored times are
						// already other than "NA". Otherwise timeDiff stays 0 and the test below
						// goes on to apply the phase.
						if(!selectedPhaseStartTime.equals("NA") && !selectedPhaseEndTime.equals("NA")) {
							selectedPhaseName = phaseNameTimingInfo[phaseNO][0].toString();
							selectedPhaseStartTime = startTime;
							selectedPhaseEndTime = endTime;
							
							String localEndTime = endTime;
							String localStartTime = startTime;
					        
					        if(debugLevel > 0)
					        	Log.debugLogAlways(className, "actionPerformed", "", "", "localEndTime = " + localEndTime + ", localStartTime = " + localStartTime);
					        
					        timeDiff = rptUtilsBean.convStrToMilliSec(localEndTime) - rptUtilsBean.convStrToMilliSec(localStartTime);
						}
						
						// A phase shorter than one sampling interval, other than "All", changes
						// nothing and is only logged. Every other phase is applied to the graphs
						// and clears the phase markers.
						if(!cmd.trim().equals("All")  && timeDiff < rightPane.testRunData.interval && !selectedPhaseStartTime.equals("NA") && !selectedPhaseEndTime.equals("NA")) {	
							if(debugLevel > 0)
							{
								Log.debugLogAlways(className, "setPhaseForVisibleGraphs", "", "", "As Phase Duration is less than Required," + 
									" hence taking taking whole testRunDuration");
							}
						}else {
							new GraphByPhase(rightPane, phaseNameTimingInfo[phaseNO][0].toString(), startTime, endTime);
							
							if(rightPane.phaseMarkerSelectedStatus != null && rightPane.phaseMarkerSelectedStatus.length > 0) {
								for(int i = 0; i < rightPane.phaseMarkerSelectedStatus.length; i++)
									rightPane.phaseMarkerSelectedStatus[i] = false;
							}
						}
					}
				
					// Unless a custom range is applied, the check mark moves to the chosen item
					// and every item is re-enabled. imageSelectedflag keeps the chosen index.
					if(!isCustomApplied){
						for(int i =0; i< itemByPhaseUserSpecified.length; i++) {
							itemByPhaseUserSpecified[i].setIcon(null);
							itemByPhaseUserSpecified[i].setEnabled(true);
						}
						itemByPhaseUserSpecified[phaseNO].setIcon(matchToImage);
						imageSelectedflag = phaseNO ;
					}
					valueReturn = true ;
					resetResolutionForByPhase();
				}
				if(valueReturn)
					return;
			}
		}
	}
	
	/**
	 * Runs on its own thread so the caller returns while history is fetched. It replaces the
	 * shared static progressBar, which is shown before the window is built and hidden after
	 * showHistoryWindow returns.
	 */
	private static void showAlertHistoryWindow() {
     Runnable aRunnable = new Runnable() {
         public void run() {

        	 progressBar = new ProgressBar(AlertWindow.mainFrame, -1, "");
     		progressBar.setLabelMsg("Fetching Data. Please Wait.....");
					progressBar.setVisible(true);

             AlertHistoryWindow alertHistoryWindowObject = new AlertHistoryWindow();
             alertHistoryWindowObject.showHistoryWindow();
             progressBar.setVisible(false);
         }
     };
     new Thread(aRunnable, "alertHistory").start();
 }

	/**
	 * Returns true to proceed. Profiles starting with "_" proceed silently only when level2 has
	 * exactly one child, "Default Parent". Other profiles ask only while the update button is
	 * visible. Any exception, including a null currentProfile, also returns true. viewType is only
	 * logged.
	 */
	private boolean validateCustomTreeNode(int viewType)
    {
        try
        {
        	if(debugLevel > 0)
                Log.debugLogAlways(className, "validateCustomTreeNode", "", "", "Method Called. View Type = " + viewType);
            
            if(currentProfile.startsWith("_"))
            {
                if ((leftPane.level2.getChildCount() == 1) && (leftPane.level2.getFirstChild().toString().equals("Default Parent")))
                	return true; // Default Parent
                 else {
                	
                 	Object[] options = {"Yes", "No"};
             		 int n = JOptionPane.showOptionDialog(null, "Recently added custom graphs are not saved in faverites. Do you want to proceed without save?", "User Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
             	 	              null, options , options[1]);
             		 // The dialog defaults to "No". Closing it returns -1, which counts as No.
             		 if (n == 0)//Yes
                	 return true;

                  return false;
                }
            }else if(!btnProfileUpdate.isVisible()) // Profile update is not showing
            {
        		return true;
            }
            else {
                Object[] options = {"Yes", "No"};
                int n = JOptionPane.showOptionDialog(null, "Recently added custom graphs are not saved in faverites. Do you want to proceed without save?", "User Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null, options , options[1]);
                if (n == 0)//Yes
                    return true;
                return false;//No
            }
        }
        catch (Exception e) {
        	e.printStackTrace();
		}
        return true;
    }
	
	    /**
	     * Appends 1-based numbers of panels with baseline tracking. For example, panels 0 and 2 on
	     * an empty buffer give "Panel(s) 1, 3". A non-empty buffer gets ", " before the first
	     * number instead. An exception keeps whatever was already appended.
	     */
	    private void checkBaseLineTrackingFromPanels(StringBuffer baseLineTrackingPanelNames) {
		try {
			for (int i = 0; i < rightPane.maxGraphPanel; i++) {
				if (rightPane.graphPanel[i] != null) {
					if (rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking()) {
						if (baseLineTrackingPanelNames.length() > 0) {
							baseLineTrackingPanelNames.append(", " + (i + 1));
						} else {
							baseLineTrackingPanelNames.append("Panel(s) " + (i + 1));
						}
					}
				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "checkBaseLineTrackingFromPanels", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Both times are converted before any other check, so a conversion failure or a null argument
	 * ends in the catch with an error dialog and false, even for NDE or "All".
	 */
	private boolean validatePhaseTimeOption(String selectedPhaseType, String phaseStartTime, String phaseEndTime) {

		long millies1 = 0;
		long millies2 = 0;

		try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "validatePhaseTimeOption", "", "", " selectedPhaseType = " + selectedPhaseType + " phaseStartTime.toString() = " + phaseStartTime.toString() + " phaseEndTime.toString() = " + phaseEndTime.toString());
			
			millies1 = rptUtilsBean.convStrToMilliSec(rightPane.setTimeInHHMMSSFormat(phaseStartTime));
			millies2 = rptUtilsBean.convStrToMilliSec(rightPane.setTimeInHHMMSSFormat(phaseEndTime));
		
			if (debugLevel > 0)
				Log.debugLogAlways(className, "validatePhaseTimeOption", "", "", "millies1 = " + millies1 + " millies2 = " + millies2);

			if (product.equals("NDE") || selectedPhaseType.toString().equals("All"))
				return true;
	
			// An "NA" start or end time rejects the phase without a dialog.
			if (phaseStartTime.toString().equals("NA"))
				{
					if (debugLevel > 0)
						Log.debugLogAlways(className, "validatePhaseTimeOption", "", "", "Returning due to phaseStartTime = " + phaseStartTime);
					return false;
				}
	
			if (phaseEndTime.toString().equals("NA"))
				{
					if (debugLevel > 0)
						Log.debugLogAlways(className, "validatePhaseTimeOption", "", "", "Returning due to phaseEndTime = " + phaseEndTime);
					return false;
				}
	
			// diff must be positive and at least the test run interval, both in ms. For example,
			// 00:01:00 to 00:01:30 gives 30000, which is rejected when the interval is 60000.
			long diff = millies2 - millies1;
	
			if(diff > 0 && diff >= rightPane.testRunData.interval)
				return true;
			else
			{
				JOptionPane.showMessageDialog(Start.this, "Duration of Phase " + selectedPhaseType + "(" + diff + " ms) is less than testrun interval(" + rightPane.testRunData.interval + " ms). So cannot view this Phase.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		catch(Exception e) {
			// diff may not be computed yet here, so the message omits it.
			JOptionPane.showMessageDialog(Start.this, "Duration of Phase " + selectedPhaseType + " is less than testrun interval(" + rightPane.testRunData.interval + "). So cannot view this Phase.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Shows or hides the target completion labels. The elapsed labels are repainted either way.
	 * Exceptions, such as labels not yet built, are logged only when debugLevel is above 0.
	 */
	public static void changeNDEMenu(boolean showStartEndTime)
	{
		try
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "changeNDEMenu", "", "", "Method Called. showStartEndTime = " + showStartEndTime);

			targetCompLabel.setVisible(showStartEndTime);
			targetCompLabelDisplay.setVisible(showStartEndTime);
			targetCompLabel.repaint();
			targetCompLabelDisplay.repaint();
			elapsedLabel.repaint();
			elapsedTime.repaint();
		}
		catch(Exception e)
		{
			if(debugLevel > 0)
				Log.debugLogAlways(className, "changeNDEMenu", "", "", "Exception - " + e);
		}
	}

	/**
	 * Builds the frame once. Later calls restore the existing frame from minimized and show it,
	 * and a new one is built only when mainFrame is null.
	 */
	private static void showCheckProfileFrame()
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "showCheckProfileFrame", "", "", "Method Called.");
		
		if(checkprofileObj == null || checkprofileObj.mainFrame == null)
		{
			 // CheckProfileMain reads these arguments by position, so their order must stay as is.
			 // The graph names are the web dashboard's (paramInitializerDTO) or else this window's.
			 String[] arg = new String[10];
			 arg[0] = Config.getValue("debugFlag");
			 arg[1]=userName;
			 arg[2]=groupName;
			 arg[3]=userType;
			 arg[4] = Config.getValue("percentileAttributes");
			 arg[5] = "default/default";
			 arg[6] = "";
			 arg[7] = "NOT_SPECIFIED";
			 arg[8] = "";
			 arg[9] = product;
		
			 checkprofileObj = new CheckProfileMain(createTitle("Check Profile(s)"), progressBar, paramInitializerDTO == null ? getGraphNamesObj() : paramInitializerDTO.getGraphNames(), arg);
		}else
		{
			checkprofileObj.mainFrame.setState(Frame.NORMAL);
			checkprofileObj.mainFrame.setVisible(true);
		}
	}
	
	/**
	 * Keeps one WeblogicExecuteThreadInfo per currentVectorName in threadPoolStatus. testNum must
	 * parse as an integer, because NumberFormatException is not caught here. If building the URL
	 * fails, u stays null and the object is still created.
	 */
	private void openWeblogicThreadStats() {
		
		
		if(debugLevel > 0)
			Log.debugLogAlways(className, "openWeblogicThreadStats", "", "", "Method Start.");
		
		URL u = null;
		String title = "";
		
		if(objWeblogicExecuteThreadInfo == null || objWeblogicExecuteThreadInfo.mainFrame == null) {
		
		try{
			
			if(debugLevel > 0)
				Log.debugLogAlways(className, "openWeblogicThreadStats", "", "", "Thread start of Weblogic.");
			u = new URL(urlCodeBase.toString()+"../");
		}catch(Exception e) {
			
			Log.stackTraceLog(className, "openWeblogicThreadStats", "", "","Exception - ", e);
		}
		
		title = createTitle("Weblogic Thread pool Details");
		objWeblogicExecuteThreadInfo = new WeblogicExecuteThreadInfo(Integer.parseInt(Start.testNum), paramInitializerDTO.getNetstorm_Port(), Start.userName, Start.testViewMode, title, u, Start.progressBar, null, Start.currentVectorName, true, paramInitializerDTO.getHierarchicalMode());
		
		// The thread is handed to its object before start, so the object can reach its own thread.
		threadWeblogicExecute = new Thread(objWeblogicExecuteThreadInfo, "WeblogicExecuteThreadInfo");
		objWeblogicExecuteThreadInfo.setThreadWeblogicExecute(threadWeblogicExecute);
		
		// A thread is started only for a vector name not yet in the map. Otherwise control falls
		// through, and the existing entry's frame is shown only while its threadState is true.
		if(!threadPoolStatus.containsKey(Start.currentVectorName)){
			threadPoolStatus.put(Start.currentVectorName, objWeblogicExecuteThreadInfo);	
			threadWeblogicExecute.start();
			return;
		}
		
		}
			
			if(threadPoolStatus.containsKey(Start.currentVectorName)) {
				if(threadPoolStatus.get(Start.currentVectorName).threadState)
					threadPoolStatus.get(Start.currentVectorName).mainFrame.setVisible(true);
				else
					return;
			}
			else{
				
				// This is reached only when a cached object with a frame exists and the current
				// vector name has no entry. Here title is still "" and u is null.
				objWeblogicExecuteThreadInfo = new WeblogicExecuteThreadInfo(Integer.parseInt(Start.testNum), paramInitializerDTO.getNetstorm_Port(), Start.userName, Start.testViewMode, title, u, Start.progressBar, null, Start.currentVectorName, true, paramInitializerDTO.getHierarchicalMode());
				threadWeblogicExecute = new Thread(objWeblogicExecuteThreadInfo, "WeblogicExecuteThreadInfo");
				objWeblogicExecuteThreadInfo.setThreadWeblogicExecute(threadWeblogicExecute);
				threadPoolStatus.put(Start.currentVectorName, objWeblogicExecuteThreadInfo);
				threadWeblogicExecute.start();
			}
	}

	
	public void mouseClicked(java.awt.event.MouseEvent e) {}
	public void mousePressed(java.awt.event.MouseEvent e) {}
	public void mouseReleased(java.awt.event.MouseEvent e) {}
	
	/**
	 * index must be a valid graphPanel slot. The undo list is replaced, not cleared, before the
	 * undo control is refreshed.
	 */
	public void resetZoomForByPhase(int index)
	{
		rightPane.graphPanel[index].getPanelProperties().setZoomed(false);
		rightPane.graphPanel[index].undoZoom = new ArrayList<>();
		rightPane.graphPanel[index].enableDisableUndoZoom();
	
	}
	
	/**
	 * Dial graphs and panels whose first graph is derived keep their zoom. Slots are not
	 * null-checked, so every index below getGraphPanelNum() must hold a panel.
	 */
	public void resetResolutionForByPhase()
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "resetResolutionForByPhase", "", "", "Reset resolution");
		
		for( int i = 0; i < rightPane.getGraphPanelNum(); i++)
		{
			if(!rightPane.graphPanel[i].getPanelProperties().isDialGraph() && !rightPane.graphPanel[i].isFirstGraphDerived()){
				resetZoomForByPhase(i);
			}
		}	
	}


	/**
	 * Link-style buttons switch to hover and other buttons get a hand cursor. A button already in
	 * foreground 232,122,15 keeps it, except "(Update)", which is set to hover again.
	 */
	public void mouseEntered(java.awt.event.MouseEvent e) {
		if (e.getSource() instanceof JButton) 
		{
			JButton aSource = (JButton)e.getSource();
			if(aSource.getText() == "Stop" || aSource.getText() == "Stop Session" || aSource.getText() == "Stopping..."
					|| aSource.getText() == "Test Output" || aSource.getText() == "Event Log"
					|| aSource.getText() == "Transaction Details" || aSource.getText() == "Favorites")
			{
				if(!aSource.getForeground().equals(new Color(232,122,15)))
					setLinkStateToHover(aSource);
			}else if((e.getSource() == scenarioButton) || (aSource.getText() == "DebugTrace Log") || (aSource.getText() == "View Reports") || aSource.getText() == "(Update)" || aSource.getText() == "Favorite:")
			{
				if(!aSource.getForeground().equals(new Color(232,122,15)))
					setLinkStateToHover(aSource);
				else if(aSource.getText().equals("(Update)"))
	        		setLinkStateToHover(aSource);
			}
			else 
          		aSource.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		// The Favorites menu sits at index 3 for non-Business users outside NV and at index 1
		// otherwise. It is rebuilt each time the mouse enters the bar.
		if (e.getSource() instanceof JMenuBar) 
		{
			try { 
					JMenuBar aSource = (JMenuBar)(e.getSource());
					if(rightPane.isDashboardLoadingWithObjFav){// to check whether dashboard is loading with objective favorite or not.
						if(!userType.equals("Business") && !product.equals("NV")){
							if(debugLevel > 1)
								Log.debugLogAlways(className, "mouseEntered", "", "", "Dashboard is loading with objective favorite.");
							if(aSource.getMenu(3).getText() == "Favorites")
								new FavoriteSubMenu();
						}else
						{
							if(aSource.getMenu(1).getText() == "Favorites")
								new FavoriteSubMenu();
						}
					}
					else{
						// Nothing is listed until a profile is loaded.
						if(rightPane.rtgProfile == null) return;
				
						if(!userType.equals("Business") && !product.equals("NV"))
						{
								if(aSource.getMenu(3).getText() == "Favorites")
									createFavoriteMenuItems();
						}else
						{
							if(aSource.getMenu(1).getText() == "Favorites")
								createFavoriteMenuItems();
						}
					}
					
			} catch (Exception e1) {
				Log.stackTraceLog(className, "mouseEntered", "", "", "Exception - ", e1);
			}
		}

		// Entering the "By Specified Time" menu item rebuilds its On/Off items and marks the current selection.
		if (e.getSource() instanceof JMenuItem) 
		{
			JMenuItem aSource=(JMenuItem) e.getSource();
			if (aSource.getText().equals("By Specified Time")) 
			{
				// The On/Off items are recreated on each entry so the check mark follows
				// selectedPhaseName. "Custom Time" marks On, and any other value marks Off.
				TopPaneMenu.bySpecifiedMenuOnOff.removeAll();
				Font fontOfBySpecificMenu = NSColor.menuBarFont();
				bySpecifiedMenuOn=TopPaneMenu.createMenuItem("On",  "On", null, true, null,fontOfBySpecificMenu);
				bySpecifiedMenuOff=TopPaneMenu.createMenuItem("Off",  "Off", null, true, null,fontOfBySpecificMenu);
				bySpecifiedMenuOn.setActionCommand("OnBySpecifiedTime");
				bySpecifiedMenuOff.setActionCommand("OffBySpecifiedTime");
				TopPaneMenu.bySpecifiedMenuOnOff.add(bySpecifiedMenuOn);
				TopPaneMenu.bySpecifiedMenuOnOff.add(bySpecifiedMenuOff);
				if(Start.selectedPhaseName.equals("Custom Time")) {
		    		ImageIcon imgIconFromJar =ClientUtils.getImgIconFromJar("checkMark.png");
		    		bySpecifiedMenuOn.setIcon(imgIconFromJar);
		       }else
		       {
		    		 ImageIcon imgIconFromJar =ClientUtils.getImgIconFromJar("checkMark.png");
		    		 bySpecifiedMenuOff.setIcon(imgIconFromJar);
		       }
			}
			
		// In offline mode this rebuild runs on entering any menu item once testRunData and phase
		// information exist, not only "By Phase".
		if(testViewMode.equals("offline") && rightPane.testRunData != null)
		 {
        if(rightPane.getPhaseInformation() != null)
        {
        if(aSource.getText().toString().equals("By Phase") && TopPaneMenu.byPhaseMenu != null && itemByPhaseUserSpecified != null
        		&& !product.equals("NDE"))
        {
        }
        	if(TopPaneMenu.byPhaseMenu != null)
        		TopPaneMenu.byPhaseMenu.removeAll();

          if(rightPane.getPhaseInformation() != null)
          {
        	  	Font fontOfByPhaseMenu = NSColor.menuBarFont ();
        
               ImageIcon imgIconFromJar =ClientUtils.getImgIconFromJar("checkMark.png");
               // Only phases without a start time or starting before the current elapsed time are listed
               phaseNameTimingInfo = rightPane.getPhaseInformation();
               int phaseNumber = 0;
               ArrayList<String> phaseName = new ArrayList<String>();
               for(int x = 0; x < phaseNameTimingInfo.length; x++)
               {
            	   if(phaseNameTimingInfo[x][1].trim().equalsIgnoreCase("NA") || rptUtilsBean.convStrToMilliSec(phaseNameTimingInfo[x][1].trim()) < rptUtilsBean.convStrToMilliSec(elapsedTime.getText()))
            	   {
            		   phaseNumber++;
            		   phaseName.add(phaseNameTimingInfo[x][0].trim());
            	   }
               }
               itemByPhaseUserSpecified = new JMenuItem[phaseNumber];
               int x = 0;
               for(; x < phaseNumber; x++)
               {
                   itemByPhaseUserSpecified[x] = TopPaneMenu.createMenuItem(phaseName.get(x).toString(),null, null, true, null,fontOfByPhaseMenu);
                   if(TopPaneMenu.byPhaseMenu != null)
                   {
	    	           if(TopPaneMenu.byPhaseMenu != null && itemByPhaseUserSpecified != null && itemByPhaseUserSpecified[x] != null)
	    	        	   TopPaneMenu.byPhaseMenu.add(itemByPhaseUserSpecified[x]); 
	    	           // Separators go after the first item when there are two or more, and before
	    	           // the last item when there are three or more. For example, four phases A,
	    	           // B, C, D give "A | B C | D".
	    	           if(x == 0 && phaseNumber > 1)
	    	           {
                          if(TopPaneMenu.byPhaseMenu != null)
                        	  TopPaneMenu.byPhaseMenu.addSeparator();
	    	           }
	    	           if(x == phaseNumber-2 && phaseNumber >= 3)
	    	           {
	    	        	   if(TopPaneMenu.byPhaseMenu != null)
	    	        		   TopPaneMenu.byPhaseMenu.addSeparator();
	    	           }
                   }
               }

	               // imageSelectedflag is the index of the chosen phase. That item gets the check
	               // mark and is disabled unless it is the last item (x equals phaseNumber after
	               // the loop). A value of -1 or one beyond the list marks and disables the first
	               // item instead. With no phase listed the array is empty and index 0 throws
	               // ArrayIndexOutOfBoundsException.
	               if (imageSelectedflag != -1 && imageSelectedflag < itemByPhaseUserSpecified.length) {
						itemByPhaseUserSpecified[imageSelectedflag].setIcon(imgIconFromJar);
						if (imageSelectedflag != x - 1) {
							itemByPhaseUserSpecified[imageSelectedflag].setEnabled(false);
							itemByPhaseUserSpecified[imageSelectedflag].setDisabledIcon(imgIconFromJar);
						}
				}else {
						itemByPhaseUserSpecified[0].setIcon(imgIconFromJar);
						itemByPhaseUserSpecified[0].setEnabled(false);
						itemByPhaseUserSpecified[0].setDisabledIcon(imgIconFromJar);
				}
            }
        }
          // The generators menu is filled only while it has no items.
          if(viewGenerators != null && viewGenerators.getItemCount() == 0)
	          updateGenerators();
         }
		}
	}

	/**
	 * Restores link buttons to active, keeps "(Update)" in hover, and rebuilds Favorites with the
	 * same menu index rule as on entry.
	 */
	public void mouseExited(java.awt.event.MouseEvent e) {
		if (e.getSource() instanceof JButton)
		{
			JButton aSource = (JButton)e.getSource();
			
			if((aSource.getText() == "Stop") || (aSource.getText() == "Stop Session") || (aSource.getText() == "Stopping...")
				|| (aSource.getText() == "Test Output") || (aSource.getText() == "Event Log")
				|| (aSource.getText() == "Transaction Details") || (aSource.getText() == "Favorites")
				|| (e.getSource() == scenarioButton) || (aSource.getText() == "DebugTrace Log") || (aSource.getText() == "View Reports") || (aSource.getText() == "(Update)")
				|| (aSource.getText() == "Favorite:"))
			{
				if(!aSource.getForeground().equals(new Color(232,122,15)))
					setLinkStateToActive(aSource);
				else if(aSource.getText().equals("(Update)"))
					setLinkStateToHover(aSource);
			}
		}
		if (e.getSource() instanceof JMenuBar) 
		{
				JMenuBar aSource = (JMenuBar)(e.getSource());
				{
					if(rightPane.isDashboardLoadingWithObjFav) // to check whether dashboard is loading with objective favorite or not.
			{
				if(!userType.equals("Business") && !product.equals("NV"))
				{
					if(debugLevel > 1)
					Log.debugLogAlways(className, "mouseExited", "", "", "Dashboard is loading with objective favorite...");
					if(aSource.getMenu(3).getText() == "Favorites")
						new FavoriteSubMenu();
				}else
				{
					if(aSource.getMenu(1).getText() == "Favorites")
						new FavoriteSubMenu();
				}

			}else
			{
					if(rightPane.rtgProfile == null) return;

					if(!userType.equals("Business") && !product.equals("NV"))
					{	
							if(aSource.getMenu(3).getText() == "Favorites")
								createFavoriteMenuItems();
					}else
					{
						if(aSource.getMenu(1).getText() == "Favorites")
							createFavoriteMenuItems();
					}
			}
			}
		}

		if (e.getSource() instanceof JMenuItem) 
		{
			JMenuItem aSource=(JMenuItem) e.getSource();

			if((testViewMode.equals("offline") && rightPane.testRunData != null && rightPane.getPhaseInformation() == null))
				return;
		}
	}
	/**
	 * Expects "host|port|user|password". Null, blank, "NA" or fewer than four tokens leave
	 * HTTPProxy unchanged, and tokens past the fourth are ignored.
	 */
	public static void checkProxyCredentials(String credentials)
	{
		try
		{
			Log.debugLogAlways(className, "checkProxyCredentials", "", "", "Method Called.");
			
			if(credentials == null || credentials.trim().equals("") || credentials.equals("NA"))
			{
				Log.errorLog(className, "checkProxyCredentials", "", "", "Proxy Credentials not available.");
				return;
			}
			
			String[] tokens = rptUtilsBean.split(credentials, "|");
			if(tokens == null || tokens.length < 4) 
			{
				Log.errorLog(className, "checkProxyCredentials", "", "", "Proxy Credentials not valid.");
				return;
			}
			
			// Token order is fixed and sets the static HTTPProxy fields shared by every caller.
			HTTPProxy.PROXY_IP = tokens[0];
			HTTPProxy.PROXY_PORT = tokens[1];
			HTTPProxy.USERNAME = tokens[2];
			HTTPProxy.PASSWORD = tokens[3];
		}
		catch(Exception e)
		{
			Log.errorLog(className, "checkProxyCredentials", "", "", "Error in processing proxy credentials.");
		}
	} // hold current vectorName to select

  public static void initWebDashBoardParam(String args[]) {
        	// Positional: index i in parameterList, defaultParameterList and args names the
        	// same setting, and the index checks below depend on this order. New names go at the
        	// end of both arrays. Here index 40 is controllerName.
        	String parameterList[] = {
        	"debugLevel",  "serverPort",  "rptGuiURL",  "startTime",  "testRun", "login", "groupName", "userType", 
        	"viewMode","netstorm.execution.maxIdleTime",  "netstorm.event.maxLineRead",  "netstorm.event.defaultInterval", "netstorm.event.shortInterval",
					"netstorm.execution.profileMode","netstorm.execution.enableAutoActivate","enableAdvisoryLink",
					"netstorm.dashboard.enableRunTimeChangeQuantity","netstorm.common.waterMarkImage","imageFlag","imageMenuFlag","netstorm.common.chartBackGoundColor",
					"netstorm.dashboard.maxAddRunTimeChangeQuantity","netstorm.geoMap.minBubbleSize","netstorm.geoMap.maxBubbleSize","netstorm.execution.activeOnlineGraphsHWM","netstorm.execution.activeOnlineGraphsLWM", "product","nsServerDateTime","netstorm.alert.schedule.interval","percentileAttributes","controllerInfo","defaultExecutionDataView","userRole","RCMDMaxTab", "RCMDMaxRepeatCount", "RCMDMaxRepeatInterval","nde.testRunNum","netvision.server.mode", "proxyAuth","EDMode","controllerName"
		};

      // Must stay the same length as parameterList and in the same order.
      String defaultParameterList[] = { "0", "7001",  "../../analyze/index.jsp", "00:00:00", "last","netstorm","netstorm","Engineers","online", 
			"86400", "1000", "30000", "5000", "1", "off",  "off","on","logo10.png","off","false","0xE6E6E6","10000","5","20","5000","3000", "NS","00/00/00 00:00:00","NA","", "","WholeScenario","Standard","50","20","300","-1","","NA","0","NA"};
		String tmp_location = ""; 
		startGUILoadingTime = System.currentTimeMillis();
        try {
 		 if (basicService != null) // Web Start case
              urlCodeBase = basicService.getCodeBase();
            else 
              urlCodeBase = new URL("http://localhost:8080/netstorm/realTimeGraph/client/");
        }catch (Exception e) {
            System.out.println("Exception in creating new URLCodebase : "+e);
        }

		if (debugLevel > 0) Log.debugLogAlways(className,"initWebDashBoardParam", "", "", "Applet URL Code Base is " + urlCodeBase.toString());
		for(int i = 0 ; i < parameterList.length; i++) {
            // Unlike initParam, this reads args[i] without a length check, so the caller must
            // pass at least as many entries as parameterList holds. Null entries take the default.
            String parameter =  args[i];
			if (parameter == null)
				parameter = defaultParameterList[i];

			if (debugLevel > 0) Log.debugLogAlways(className,"initWebDashBoardParam", "", "", "Parameter - "+parameterList[i]+" = "+parameter);
			Config.addConfigParam(parameterList[i], parameter);

			// debugLevel is parsed first, so the per-parameter debug logs later in this loop
			// follow the new level. The codebase log above still uses the old one.
			if (i == 0) {
                try {
                	debugLevel = Integer.parseInt(parameter);
                } catch (Exception e) {
                	Log.errorLog(className,"initParam", "", "","In config.ini debugLevel = " + parameter + ". So Using Default Value as 0.");
                	debugLevel = 0;  //assigning the default value
                }
            }
        	// The "startTime" parameter goes to targetCompTime. Start.startTime itself is reset to
        	// a placeholder after the loop.
        	if(i == 3)
        		targetCompTime = parameter;
			if (i == 4) testNum = parameter;
			if (i == 5) userName = parameter;
			if (i == 6) groupName = parameter;
			if (i == 7) 
		   		{
		   			userType = parameter;
		   			NSColor.userType = userType;
					// Only ever cleared here, so after a Business user it stays false on later
					// calls.
					if(userType.equalsIgnoreCase("Business"))
					{
						 makeSeriesShapeVisible = false;
					
					}
		  
		  		}
			if (i == 8) testViewMode = parameter;
			if (i == 13) { 
				try {
                	profileMode = Integer.parseInt(parameter);
                } catch (Exception e) {
                    profileMode = 1;
                }
			}
			if (i == 14) {
				testAutoActivateMode = parameter;
				// isAutoActivateEnabled is only ever set true here, never reset to false.
				if(testAutoActivateMode.equalsIgnoreCase("on")){
					isAutoActivateEnabled = true;
				}
			}
			if (i == 16) enableDisableUpdateUserSessionRate = parameter;
			if (i == 17) waterMarkImage = parameter;
			if (i == 21) maxAddRunTimeChangeQuantity = parameter;
			if (i == 22) minGeoBubbleSize = parameter;
			if (i == 23) maxGeoBubbleSize = parameter;
			if (i == 26) product = parameter;
			if (i == 27) nsServerDateTime = parameter;
			if (i == 28) alertInterval = parameter;
			if (i == 30) {
				controllerInfo = parameter;
				if(controllerInfo.trim().equalsIgnoreCase("NOT_SPECIFIED"))
					controllerInfo = "";
			}
			if(i==31) defaultExecutionDataView = parameter; // Parameter to display dashboard.
			if(i==32) userRole = parameter;

			if (i == 37) rumEnable = parameter;
			if (i == 38) {
				checkProxyCredentials(parameter);
			}
			if(i==40) {
				// "NA" means no controller name was given
				if("NA".equals(parameter)) controllerName = "";
				else controllerName = parameter;
			}

		}

		// Index 41 lies past parameterList, so currentVectorName is set only when args carries
		// that extra entry. Otherwise it keeps its previous value.
		for (int i = 0 ; i <args.length; i++) {
			if (i == 41) currentVectorName = args[i];
		}

		Start.startTime = "00/00/00 00:00:00";
		
		// A codebase with an empty host, such as a file: URL, falls back to loopback.
		String server = urlCodeBase.getHost();
		 if (server.length() == 0)
        	server = "127.0.0.1";
		 serverHost = server;
		if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "Parameter - serverHost = "+server);
		Config.addConfigParam("serverHost", serverHost);
		
		// The server's own clock overrides the nsServerDateTime parameter. A null reply keeps the
		// parameter or its default.
		String date=getServerDateTime();
		
		if(date!=null)
			Start.nsServerDateTime = date;
		 
		try {
			Date javaDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
			// The pattern must match both the placeholder default and the output of the server
			// date command, which uses month/day/two-digit year and a 24-hour clock.
			ServerTimeInMillis = sdf.parse(nsServerDateTime).getTime();

			// Positive when the server clock is ahead. Example: server parses to 10:00:05 and
			// local reads 10:00:00, giving 5000. If parsing fails, both this and
			// ServerTimeInMillis keep their previous values (0 on first run).
			serverTimeDiffWithLocal = ServerTimeInMillis -javaDate.getTime();	
			if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "serverTime diff with localTime: "+serverTimeDiffWithLocal);
		} catch(Exception e) {
		  	Log.errorLog(className,"initParam", "", "", "error in getting diff of server and local time.");	
		}

		// Only offline view runs the ticker thread.
		if (testViewMode.equals("offline"))
			startThreadToUpdateCurrDateTime();


		// Tracer debugging related init
        try {
          // A failure here is ignored, while initParam logs it.
          ModuleDebugLevel.init();
        } catch (Exception ex) {
        }
  }

  	/**
  	 * Same setup as initWebDashBoardParam, but args may be shorter: missing or null entries
  	 * take defaults. Index 39 sets EDMode, and index 40 is stored only in Config. frame must be
  	 * non-null before the call because its title is set here.
  	 */
  	public static void initParam(String args[]){
        	String parameterList[] = {
        	"debugLevel",  "serverPort",  "rptGuiURL",  "startTime",  "testRun", "login", "groupName", "userType", 
        	"viewMode","netstorm.execution.maxIdleTime",  "netstorm.event.maxLineRead",  "netstorm.event.defaultInterval", "netstorm.event.shortInterval",
					"netstorm.execution.profileMode","netstorm.execution.enableAutoActivate","enableAdvisoryLink",
					"netstorm.dashboard.enableRunTimeChangeQuantity","netstorm.common.waterMarkImage","imageFlag","imageMenuFlag","netstorm.common.chartBackGoundColor",
					"netstorm.dashboard.maxAddRunTimeChangeQuantity","netstorm.geoMap.minBubbleSize","netstorm.geoMap.maxBubbleSize","netstorm.execution.activeOnlineGraphsHWM","netstorm.execution.activeOnlineGraphsLWM", "product","nsServerDateTime","netstorm.alert.schedule.interval","percentileAttributes","controllerInfo","defaultExecutionDataView","userRole","RCMDMaxTab", "RCMDMaxRepeatCount", "RCMDMaxRepeatInterval","nde.testRunNum","netvision.server.mode", "proxyAuth","EDMode","inMemoryDeepCopy"
		};

        
      String defaultParameterList[] = { "0", "7001",  "../../analyze/index.jsp", "00:00:00", "last","netstorm","netstorm","Engineers","online", 
			"86400", "1000", "30000", "5000", "1", "off",  "off","on","logo10.png","off","false","0xE6E6E6","10000","5","20","5000","3000", "NS","00/00/00 00:00:00","NA","", "","WholeScenario","Standard","50","20","300","-1","","NA","0","0"};
        String tmp_location = ""; 
		startGUILoadingTime = System.currentTimeMillis();
        try {
           	if (basicService != null) // Web Start case
              urlCodeBase = basicService.getCodeBase();
            else 
              urlCodeBase = new URL("http://localhost:8080/netstorm/realTimeGraph/client/");
        }catch (Exception e) {
            System.out.println("Exception in creating new URLCodebase : "+e);
        }

		if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "Applet URL Code Base is " + urlCodeBase.toString());
		for(int i = 0 ; i < parameterList.length; i++) {

			String parameter;
            if (i < args.length && args[i] != null)
				parameter =  args[i];
			else
				parameter = defaultParameterList[i];

			if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "Parameter - "+parameterList[i]+" = "+parameter);
			Config.addConfigParam(parameterList[i], parameter);

			if (i == 0) {
                try {
                	debugLevel = Integer.parseInt(parameter);
                } catch (Exception e) {
                	Log.errorLog(className,"initParam", "", "","In config.ini debugLevel = " + parameter + ". So Using Default Value as 0.");
                	debugLevel = 0;  //assigning the default value
                }
            }
        	if(i == 3)
        		targetCompTime = parameter;
			if (i == 4) testNum = parameter;
			if (i == 5) userName = parameter;
			if (i == 6) groupName = parameter;
			if (i == 7) 
		   		{
		   			userType = parameter;
		   			NSColor.userType = userType;
					if(userType.equalsIgnoreCase("Business"))
					{
						 makeSeriesShapeVisible = false;
					
					}
		  
		  		}
			if (i == 8) testViewMode = parameter;
			if (i == 13) { 
				try {
                	profileMode = Integer.parseInt(parameter);
                } catch (Exception e) {
                    profileMode = 1;
                }
			}
			if (i == 14) {
				testAutoActivateMode = parameter;
				if(testAutoActivateMode.equalsIgnoreCase("on")){
					isAutoActivateEnabled = true;
				}
			}
			if (i == 16) enableDisableUpdateUserSessionRate = parameter;
			if (i == 17) waterMarkImage = parameter;
			if (i == 21) maxAddRunTimeChangeQuantity = parameter;
			if (i == 22) minGeoBubbleSize = parameter;
			if (i == 23) maxGeoBubbleSize = parameter;
			if (i == 26) product = parameter;
			if (i == 27) nsServerDateTime = parameter;
			if (i == 28) alertInterval = parameter;
			if (i == 30) {
				controllerInfo = parameter;
				if(controllerInfo.trim().equalsIgnoreCase("NOT_SPECIFIED"))
					controllerInfo = "";
			}
			if(i==31) defaultExecutionDataView = parameter; // Parameter to display dashboard.
			if(i==32) userRole = parameter;

			if (i == 37) rumEnable = parameter;
			if (i == 38) {
				checkProxyCredentials(parameter);
			}
			if (i == 39) EDMode = parameter;

		}
		scenarioName = "Unavailable";
		scenarioNameWithTRPath="Unavailable";
		Start.startTime = "00/00/00 00:00:00";
		String server = urlCodeBase.getHost();
		 if (server.length() == 0)
        	server = "127.0.0.1";
		 serverHost = server;
		 frame.setTitle(createTitle(""));
		if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "Parameter - serverHost = "+server);
		Config.addConfigParam("serverHost", serverHost);
		
		String date=getServerDateTime();
		
		if(date!=null)
			Start.nsServerDateTime = date;
		 
		try {
			Date javaDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
			ServerTimeInMillis = sdf.parse(nsServerDateTime).getTime();

			serverTimeDiffWithLocal = ServerTimeInMillis -javaDate.getTime();	
			if (debugLevel > 0) Log.debugLogAlways(className,"initParam", "", "", "serverTime diff with localTime: "+serverTimeDiffWithLocal);
		} catch(Exception e) {
		  	Log.errorLog(className,"initParam", "", "", "error in getting diff of server and local time.");	
		}

		if (testViewMode.equals("offline"))
			startThreadToUpdateCurrDateTime();


        // Tracer debugging related init
        try {
	      ModuleDebugLevel.init();
        } catch (Exception ex) {
           Log.stackTraceLog(className,"initParam", "", "", "", ex);
	       ex.printStackTrace();
        }
	
  	}

		private static void startThreadToUpdateCurrDateTime(){
			try {
				if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "Thread started...");

				// The loop never exits. An exception in a pass, including an interrupt during
				// sleep, is logged only at debug level above 3, and the loop continues.
				currentTimeUpdaterThread = new Thread(new Runnable(){

					int prevTimerCounter = timerCounter;
					public void run(){
						try{
							while(true){
								try{
								if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "timerCounter = "+timerCounter+" inside thread");
								// Bumps timerCounter only if it has not moved since the last bump.
								// Because updateCurrentTime advances it every pass, this fires on
								// the first pass and whenever the counter lands back on
								// prevTimerCounter.
								if(timerCounter == prevTimerCounter){
									timerCounter++;
									prevTimerCounter = timerCounter;
									if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "timerCounter is increased");
								}

								updateCurrentTime();
								// The one-second period matches the timerCounter * 1000 step in
								// updateCurrentTime.
								Thread.sleep(1000);
								}catch(Exception e){
									if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "current timer thread is stopped.");

								}
							}
						}catch(Exception e){
							if (debugLevel > 3) Log.debugLogAlways(className,"startThreadToUpdateCurrDateTime", "", "", "current timer thread is stopped.");

						}
					}
				});
			currentTimeUpdaterThread.start();

			}catch(Exception ex){
				Log.stackTraceLog(className,"startThreadToUpdateCurrDateTime", "", "", "Exception - ", ex);
			}
		}

	public void createFavoriteMenuItems(){
		if(rightPane.rtgProfile == null) {
			return;
		}

		if(isFirstTimeRunForFavorite()){
			String[][] profileDetail= rightPane.getProfileDetail();

			int i = 0,k =0;
			// Takes column 0 of each profile row, trimmed: k walks the rows while i stays 0.
			// profilesName is static and is only appended to.
			for(int j=0;j < profileDetail.length && profileDetail.length >= j ;j++){
					profilesName.add(profileDetail[k][i].trim());
				i = 0;
				++k;
			}

		}
		int currItemCount  =   TopPaneMenu.favoriteMenu.getItemCount();
		// Hides the other product's favorite entry: NV hides "netstorm", any other product hides
		// "netvision".
		if(product.equals("NV")) {

		for(int itemCtr =0 ; itemCtr < currItemCount;itemCtr++){
			if(TopPaneMenu.favoriteMenu.getItem(itemCtr) != null && TopPaneMenu.favoriteMenu.getItem(itemCtr).getText().equals("netstorm"))
				TopPaneMenu.favoriteMenu.getItem(itemCtr).setVisible(false);
		}
		}else{
			for(int itemCtr =0 ; itemCtr < currItemCount;itemCtr++){
				if(TopPaneMenu.favoriteMenu.getItem(itemCtr) != null && TopPaneMenu.favoriteMenu.getItem(itemCtr).getText().equals("netvision"))
					TopPaneMenu.favoriteMenu.getItem(itemCtr).setVisible(false);
			}
		}
		setFirstTimeRunForFavorite(false);


		// Checks a previously built menu. For non-Business users the first item must read
		// "Organize Favorites"; for Business users any first item is enough. A missing menu, a
		// missing item or any exception forces a rebuild.
		if(isFavoriteCreated){

			try{
				if(TopPaneMenu.favoriteMenu != null) {
					if( !(userType.equals("Business"))){
							JMenuItem item =	TopPaneMenu.favoriteMenu.getItem(0);

							if(item ==null)
								isFavoriteCreated = false;

							if(item != null &&  !item.getText().trim().equals("Organize Favorites")){
								isFavoriteCreated = false;
							}
						}else{	
							try {
								if(TopPaneMenu.favoriteMenu.getItem(0) == null)
									isFavoriteCreated = false;
							}catch(Exception iAExp){
								isFavoriteCreated = false;
							}
						}
				}else {
					isFavoriteCreated = false;
				}
				
			}catch(Exception e){
					Log.errorLog(className,"createFavoriteMenuItems", "", "", "isFavoriteCreated = "+isFavoriteCreated);
				
					isFavoriteCreated = false;
			}
		}
		// The rebuild is sized by the number of collected profile names.
		if(!isFavoriteCreated)
		 createAvailableFavorite(profilesName.size());

	}

		/**
		 * Runs date '+%m/%d/%y %T' on the server through the servlet. %T is HH:MM:SS, so the reply
		 * matches the MM/dd/yy HH:mm:ss pattern parsed by the init methods. Only the first reply
		 * line is used. A null reply returns null so the caller keeps the configured value.
		 */
		private static String getServerDateTime() {
		String cmd = "date";
		String switches = " '+%m/%d/%y %T'";
		StringBuffer result = new StringBuffer();
		Vector runCmdReply = new ServletReport().runCmd(urlCodeBase, "../../NetstormServlet", cmd, switches, "", 1, "netstorm", "root", result);	
		if(runCmdReply == null)
		  return null;
		if (debugLevel > 0) Log.debugLogAlways(className,"getServerDateTime", "", "", "Server Date Time: "+runCmdReply.get(0).toString());
		return runCmdReply.get(0).toString();
	}
	
	 /**
	  * Offline clock tick. timerCounter counts seconds since the last resync of
	  * ServerTimeInMillis. Every 60th tick takes server time again from the local clock plus
	  * serverTimeDiffWithLocal and restarts the count, so sleep timing errors only build up
	  * between resyncs. Example: with ServerTimeInMillis = T and timerCounter = 5 the display
	  * shows T + 5000 ms; at 60 it shows now + diff and the counter goes to 0, then 1.
	  */
	 public static void updateCurrentTime(){
		try{
			SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
			String currentDate = calculateCurrentDateTime(Start.nsServerDateTime, timerCounter * 1000); //for offline mode 1 sec.
			if (timerCounter % 60 == 0) {
				ServerTimeInMillis = (new Date()).getTime()+serverTimeDiffWithLocal;
				currentDate = sdf.format(ServerTimeInMillis);
				timerCounter = 0;
			}else {
				currentDate = sdf.format(ServerTimeInMillis+(timerCounter * 1000));
			}
			updateCurrDateTime(currentDate);
			timerCounter++;
		}catch(Exception ex){
		  Log.errorLog(className , "updateCurrentTime", "", "", "Exception - "+ ex);
		}
	 }
		
		
	/**
	 * Adds difference milliseconds to the parsed string. An unparsable string parses as 0, so the
	 * result counts from the epoch instead of failing. Formatting errors return startTime.
	 */
	private static String calculateCurrentDateTime(String nsServerDateTime, long difference){
		try{
			long millisecondDate =  (difference+convertStringDateTimeToMiliseconds(nsServerDateTime));
		    SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");

			return sdf.format(new Date(millisecondDate));
		}catch(Exception ex){
			Log.errorLog(className , "calculateCurrentDateTime", "", "", "Exception - "+ ex);
		}
		return startTime;
	}
	
	/**
	 * Unparsable or null input logs a stack trace and returns 0 instead of throwing.
	 */
	public static long convertStringDateTimeToMiliseconds(String conversionDate) {
		 try{
		   SimpleDateFormat sdf = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
		   return  sdf.parse(conversionDate).getTime();
		 }catch(Exception e){
			 Log.stackTraceLog(className, "convertStringDateTimeToMiliseconds", "", "", "Exception - ", e);
		 }
		return 0;
	}

    /**
     * Requires frame to be sized and lowerPane to be set. Resize weight 0.99 gives the upper pane
     * nearly all extra space. Integer math multiplies before dividing: a height of 800 puts the
     * divider at 560 with a minimum of 600, and 799 gives 559 and 599.
     */
    private static JSplitPane createMainPane() {
	 tempMainPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,true,createUpperPane(),lowerPane);
	 tempMainPane.setContinuousLayout(true);
	 tempMainPane.setOneTouchExpandable(true);
	 tempMainPane.setResizeWeight(.99);
	 tempMainPane.setDividerSize(9);
	 tempMainPane.setBorder(BorderFactory.createLineBorder(Color.black));
	 int width = frame.getSize().width ;
	 int height = frame.getSize().height ;
	 tempMainPane.setDividerLocation(height * 70 / 100);
	 tempMainPane.setMinimumSize(new Dimension(width,height * 75 / 100));
	 return tempMainPane;
    }

  // create upper Pane (left Pane, rightPane) of split
  private static JSplitPane createUpperPane(){
    progressBar = new ProgressBar(frame, -1L, "Test Run data is not available.");

    lowerPane = new LowerPane();
    elapsedTime = new ElapsedTime();
    if(testViewMode.equalsIgnoreCase("offline"))
      elapsedTime.timerStop("Starting Dashboard");


    leftPane = new LeftPane();

    rightPane = new RightPane(lowerPane, elapsedTime, leftPane);
    leftPane.setRightPane(rightPane);

    JScrollPane pane1 = new JScrollPane(leftPane);
    JScrollPane pane2 = new JScrollPane(rightPane);

    if(userType.equals("Business")==false) // not create left pane
    {
      upper = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, pane1, pane2);
      upper.setOneTouchExpandable(true);
      upper.setContinuousLayout(true);
      upper.setDividerSize(9);
    }
    else
    {
      upper = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, null, pane2);
      
    }

    int width = frame.getSize().width;
    int height = frame.getSize().height;

    upper.setDividerLocation(20 * width/100);
    upper.setMinimumSize(new Dimension(30 * width/100,40 * height/100));
    pane2.setMinimumSize(new Dimension(35 * width/100,65 * height/100));

    return upper;
  }

  // create header of GUI
  private static JPanel createHeader() {
    JPanel panel = new JPanel();
    panel.setBackground(NSColor.upperPanelcolor());

    panel.setLayout(new BorderLayout(20, 0));

    panel.add(createLogoPanel(), BorderLayout.WEST);
    panel.add(createControlPanel(), BorderLayout.CENTER);

    createMenu();

    return panel;
  }

  // create controlPanel (upperPanel, lowerPanel)
  private static JPanel createControlPanel()
  {
    JPanel panel = new JPanel();
    panel.setBackground(NSColor.upperPanelcolor());

    panel.setLayout(new GridLayout(2, 1, 0, -7));

    panel.add(createControlUpperPanel());
    panel.add(createControlLowerPanel());

    if (userType.equals("Business")) {
          scenarioButton.setVisible(false);
          testRunLabel.setVisible(false);
          testRunLabelDisplay.setVisible(false);
          scenarioButton.setVisible(false);
          if(testViewMode.equals("online"))
            btnStopTestRun.setVisible(false);
          btnTestOutput.setVisible(false);
          btnEventLog.setVisible(false);
          btnTransactionDetails.setVisible(false);
          btnViewReport.setVisible(false);
          btnRefreshButton.setVisible(false);
          capacityAlertLabel.setVisible(false);
          behavioralAlertLabel.setVisible(false);
          nextButton.setVisible(false);
          previousButton.setVisible(false);
          debugTraceLogButton.setVisible(false);
          targetCompLabel.setVisible(false);
          targetCompLabelDisplay.setVisible(false);
          startTimeLabel.setVisible(false);
          startTimeLabelDisplay.setVisible(false);
          baselineTRLabel.setVisible(false);
          baselineTRComboDisplay.setVisible(false);
          
          elapsedLabel.setVisible(false);
          elapsedTime.setVisible(false);
          currentPhaseLabel.setVisible(false);
          currentPhaseLabelDisplay.setVisible(false);
          baselineTRLabel.setVisible(false);
          baselineTRComboDisplay.setVisible(false);
          currentPhaseLabel.setVisible(false);
          currentPhaseLabelDisplay.setVisible(false);
          
    }
    return panel;
  }

  private static JMenu createGeneratorsMenu()
  {
    Font font = NSColor.menuBarFont();
    JMenu viewGenerators = TopPaneMenu.createMenuBar("Generators", 86, font);
    viewGenerators.addMouseListener(new Start());

    if(rightPane.testRunData == null || rightPane.testRunData.getNetCloudData() == null || rightPane.testRunData.getNetCloudData().size() == 0)
    {
      viewGenerators.setVisible(true);
      return viewGenerators;
    }

    Vector netCloudData = rightPane.testRunData.getNetCloudData();
    String[] arr;
    for(int i =0; i< netCloudData.size(); i++)
    {
      String cloud = netCloudData.get(i).toString();
      arr = rptUtilsBean.strToArrayData(cloud, "|");
      if(arr == null || arr.length <= 3) { Log.errorLog(className, "createGeneratorsMenu", "", "", "Ignoring generator - " + cloud); continue;}

      final String gen = arr[0].trim();
      String[] genArr = rptUtilsBean.strToArrayData(gen, " ");
      if(genArr.length != 2) { Log.errorLog(className, "createGeneratorsMenu", "", "Ignoring due to invalid data match  - ", gen); continue;}

      final String sourceId = genArr[1].trim();

      final String controller_IP = arr[1].trim();
      JMenuItem generatorSource = TopPaneMenu.createMenuItem(controller_IP+"("+sourceId+")", sourceId, null,  true,null,  font);
      generatorSource.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) 
        {
          try
          {
            String Port_IP = controller_IP+":"+80;
            String baseURL = "http://"+Port_IP;
            String realTimeURL = "";

            if(product.equals("NDE"))
              realTimeURL = baseURL + "/netdiagnostics/realTimeGraph/client/";
            else
              realTimeURL = baseURL + "/netstorm/realTimeGraph/client/";
            boolean isTestRunning = checkTestIsRunning(new URL(realTimeURL), sourceId);

            String viewMode = "offline";
            if(isTestRunning) viewMode = "online";
            String loadURL = "http://"+Port_IP+"/netstorm/admin/autoLogin.jsp?testRun="+sourceId+"&viewMode="+viewMode+"&txtUserid=netstorm&txtPassword=PASSWORD_PLACEHOLDER";
            URL url = new URL(loadURL);
            basicService.showDocument(url);
          }catch(Exception ex) {
            Log.stackTraceLog(className, "createGeneratorsMenu", "", "", "Exception - ", ex);
          }
        }
      });

      viewGenerators.add(generatorSource);
      if(netCloudData.size() != 1)
        if(i!=(netCloudData.size()-1)) viewGenerators.addSeparator();
      viewGenerators.setVisible(false);
      }
      return viewGenerators;
    }

    private void updateGenerators()
    {
      try{
        if(rightPane.testRunData == null || rightPane.testRunData.getNetCloudData() == null || rightPane.testRunData.getNetCloudData().size() == 0 || viewGenerators == null)
        {
          if(debugLevel > 0) Log.debugLogAlways(className, "updateGenerators", "", "", "viewGenerators menu disabing. It may be enable when got test run data.");
          viewGenerators.setEnabled(false);
          return;
        }

        Font font = NSColor.menuBarFont();
        Vector netCloudData = rightPane.testRunData.getNetCloudData();
        viewGenerators.removeAll();

        String[] arr;
        for(int i =0; i< netCloudData.size(); i++)
        {
          String cloud = netCloudData.get(i).toString();
          arr = rptUtilsBean.strToArrayData(cloud, "|");
          if(arr == null || arr.length <= 3) { Log.errorLog(className, "updateGenerators", "", "", "Ignoring generator - " + cloud);  continue;}

          final String gen = arr[0].trim();
          String[] genArr = rptUtilsBean.strToArrayData(gen, " ");
          if(genArr.length != 2) { Log.errorLog(className, "updateGenerators", "", "Ignoring due to invalid data match  - ", gen); continue;}

          final String sourceId = genArr[1].trim(); // first is controller name and second is SourceID

          final String controller_IP = arr[1].trim();

          JMenuItem generatorSource = TopPaneMenu.createMenuItem(controller_IP+"("+sourceId+")", sourceId, null,  true,null,  font);
          generatorSource.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) 
            {
              try
              {
                String Port_IP = controller_IP+":"+80;
                String baseURL = "http://"+Port_IP;
                String realTimeURL = "";

                if(product.equals("NDE"))
                  realTimeURL = baseURL + "/netdiagnostics/realTimeGraph/client/";
                else
                  realTimeURL = baseURL + "/netstorm/realTimeGraph/client/";
                boolean isTestRunning = checkTestIsRunning(new URL(realTimeURL), sourceId);

                String viewMode = "offline";
                if(isTestRunning) viewMode = "online";
                String loadURL = "http://"+Port_IP+"/netstorm/admin/autoLogin.jsp?testRun="+sourceId+"&viewMode="+viewMode+"&txtUserid=netstorm&txtPassword=PASSWORD_PLACEHOLDER";
                URL url = new URL(loadURL);
                basicService.showDocument(url);
              }catch(Exception ex) {
                Log.stackTraceLog(className, "updateGenerators", "", "", "Exception - ", ex);
              }
            }
          });
          viewGenerators.add(generatorSource);
          if(netCloudData.size() != 1)
            if(i!=(netCloudData.size()-1)) viewGenerators.addSeparator();
          viewGenerators.setVisible(true);
        }
      } catch(Exception e) {
        Log.stackTraceLog(className, "updateGenerators", "", "", "Exception - ", e);
      }
    }
    /** Checks through the servlet whether the given test run is running.
    * @param urlRequest base URL of the controller
    * @param testRun test run number
    * @return true if the test run is active
    */
    public static boolean checkTestIsRunning(URL urlRequest, String testRun)
    {
      try
      {
        if(debugLevel > 0) Log.debugLogAlways(className, "checkTestIsRunning", "", "","Method Called. urlCodeBase = "+urlRequest + "testRun = "+testRun);
        StringBuffer movedUrl = new StringBuffer();
        ServletReport servletReport = new ServletReport();
        Vector resultTestToBeRun = servletReport.runCmd(urlRequest, "../../NetstormServlet", "nsu_show_netstorm", testRun, "", 0, userName, null, movedUrl);

        if((resultTestToBeRun == null) || (resultTestToBeRun.size() <= 0)) 
          return false;
        else if(!(resultTestToBeRun.get(0).toString().trim().equalsIgnoreCase("active"))) 
          return false;
        else 
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkTestIsRunning", "", "", "Exception - ", e);
      return false;
    }
  }


  public static JMenu createAvailableFavorite(int profileNumber)
  {
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "createAvailableFavorite", "", "", "Method Called. profileNumber = "+profileNumber);

      TopPaneMenu.favoriteMenu.removeAll();
      Font font = NSColor.menuBarFont();

      itemActionManageRTGFavorite = TopPaneMenu.createMenuItem("Organize Favorites", "Organize Favorites.", null,  true,null,  font);
      

      if(!(userType.equals("Business")))
        TopPaneMenu.favoriteMenu.add(itemActionManageRTGFavorite);
            
      
      itemActionAddRTGFavorite = TopPaneMenu.createMenuItem("Add Favorite", "Add Favorite.", null,  true,null,  font);
      if(!(userType.equals("Business")))
      {
        TopPaneMenu.favoriteMenu.add(itemActionAddRTGFavorite);
        TopPaneMenu.favoriteMenu.addSeparator();
      }
      ServletReport servletReport = new ServletReport();
      StringBuffer movedUrl = new StringBuffer();

      if(profileNode == null || isDoServletComm)
        {
          profileNode = (ProfileNode)servletReport.getProfileTree(urlCodeBase, "../../NetstormServlet", userName, movedUrl);
      }

      if(profileNode == null)
      {
        if(debugLevel > 0) Log.debugLogAlways(className, "createAvailableFavorite", "", "", "ProfileNode object is coming null");
      }
      else
      {
        if(!(userType.equals("Business")))
          makeMenuAndSubMenu(new TreePath(profileNode), TopPaneMenu.favoriteMenu);
        else
          makeMenuAndSubMenuForBusinessUser(new TreePath(profileNode), TopPaneMenu.favoriteMenu);
      }

      isFavoriteCreated = true;
    } catch(Exception e) {
      Log.stackTraceLog(className, "createAvailableFavorite", "", "", "Exception - ", e);
    }
    return TopPaneMenu.favoriteMenu;
  }

  private static void makeMenuAndSubMenu(TreePath tp, JMenu parent)
  {
    TreeNode tn = (TreeNode) tp.getLastPathComponent();

    Font font = NSColor.menuBarFont();
    if ( tn.getChildCount() >= 0 )
    {
      for (Enumeration e=tn.children(); e.hasMoreElements(); )
      {
        TreeNode n = (TreeNode)e.nextElement();
        TreePath childPath = tp.pathByAddingChild(n);
        String childString = childPath.getLastPathComponent().toString();
        ProfileNode pNode = (ProfileNode)childPath.getLastPathComponent();
        int profileFlag = 0;

        if (pNode.getType() == 1)
          profileFlag = 1;

        if (n.getChildCount() > 0)
        {
          JMenu item = new JMenu(childString);
          new MenuScroller(item, 20, 125, 0,0);
          item.setFont(font);
          parent.add( item );
          makeMenuAndSubMenu(childPath, item );
         }
        else if(profileFlag == 0)
        {
          JMenuItem favoriteProfileItem = TopPaneMenu.createMenuItem(childString, childString, null,  true,null,  font);
          parent.add(favoriteProfileItem);

          final String profilePath;
          final Object[] parentNodes = childPath.getParentPath().getPath();
          final String[] arrString = new String[parentNodes.length];
          for (int k = 0; k < parentNodes.length; k++)
            arrString[k] = parentNodes[k].toString();
          if (arrString.length == 1)
            profilePath = "";
          else
          {
            String fullProfilePath="";

            // skip the root element and strip the closing bracket of the path string
            for (int i = 1; i < arrString.length; i++)
            {
              if(i == arrString.length - 1)
              {
                if(arrString[i].contains("]"))
                  arrString[i] = arrString[i].replace("]", "");
              }
              fullProfilePath = fullProfilePath + "/" + arrString[i].trim();
            }

            if(fullProfilePath.startsWith("/"))
              fullProfilePath = fullProfilePath.substring(1);

            profilePath = fullProfilePath + "/";
          }

          favoriteProfileItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ee)
            {
              final long startFavLoadingTime=System.currentTimeMillis();
              final String loadFavourite = profilePath + favoriteProfileItem.getText();
              TopPaneMenu.favoriteMenu.setPopupMenuVisible(false);
              TopPaneMenu.favoriteMenu.setSelected(false);
              final String checkFavName= checkFavouriteName(loadFavourite,loadFavourite);
              isMsgForPanelLayoutShown = false;
              isMsgForMergedGroupShown = false;
              
              Runnable runLoadProfile = new Runnable()
              {
                public void run()
                {
                  ProgressBar pb = new ProgressBar(frame, -1L, "");
                  pb.setLabelMsg("Loading Favorite '" + checkFavName + "'. Please Wait.....");
                  pb.setVisible(true);

                  rtgProfileWindow = new RTGProfileWindow(rightPane.rtgProfile);
                  rtgProfileWindow.getProfileLoaded(checkFavName,"");
                  
                  rightPane.revalidate();
                  
                  if(debugLevel > 0) Log.debugLogAlways(className, "makeMenuAndSubMenu", "", "", "Total Time Taken to loading favorite  "+checkFavName+" in miliseconds = "+(System.currentTimeMillis()-startFavLoadingTime));
                  
                  pb.setVisible(false);
                }
              };
              Thread runThread = new Thread(runLoadProfile, "LoadProfileTd");
              runThread.start();
            }
          });
        }
        else
        {
          JMenu childMenu = new JMenu(childString);
          new MenuScroller(childMenu, 20, 125, 0,0);
          JMenuItem emptyFavoriteProfileItem = TopPaneMenu.createMenuItem("(Empty)", "(Empty)", null,  true,null,  font);
          childMenu.setFont(font);
          childMenu.add(emptyFavoriteProfileItem);
          parent.add( childMenu );
        }
       }
    }
  }

  private static void makeMenuAndSubMenuForBusinessUser(TreePath path, JMenu menu)
  {
    TreeNode node =  (TreeNode)path.getLastPathComponent();
    Font menuItemFont = NSColor.menuBarFont();
    if (node.getChildCount() >= 0)
    {
      for (Enumeration e = node.children(); e.hasMoreElements(); )
      {
        TreeNode n = (TreeNode)e.nextElement();
        TreePath newPath = path.pathByAddingChild(n);
        String treePathName = newPath.getLastPathComponent().toString();
        ProfileNode profileNodeForType = (ProfileNode)newPath.getLastPathComponent();
        int type = 0;
        // type becomes 1 only for nodes whose ProfileNode type is 1. A type 1 leaf gets a submenu
        // with an "(Empty)" entry, and any other leaf gets a clickable favorite item.
        if(profileNodeForType.getType() == 1)
          type = 1;
        // Only children named "Executive" are processed. Siblings with any other name add nothing
        // to the menu.
        if(treePathName.equals("Executive"))
        {
          if ( n.getChildCount() > 0 )
          {
            JMenu sub_menu = new JMenu(treePathName);
            new MenuScroller(sub_menu, 20, 125 , 0 , 0);
            sub_menu.setFont(menuItemFont);
            // Children of Executive are added directly to the parent menu
            if(treePathName.equals("Executive"))
            {
              makeMenuAndSubMenu(newPath, menu);
            }
            else{
              menu.add(sub_menu);
              makeMenuAndSubMenu(newPath, sub_menu);
            }
          }
          else
          {
            if(type == 0)
            {
              final JMenuItem menuItem = TopPaneMenu.createMenuItem(treePathName,treePathName,null, true,null,menuItemFont);
              menu.add(menuItem);
              // Build the favorite's parent path from the tree path
              String profilePath = "";
              String pName = "";
              // TreePath.toString() gives "[Root, Executive, Sales]", which splits into "[Root", "
              // Executive", " Sales]". Index 0 is the root and is skipped, the last piece loses
              // its "]" and each piece is trimmed, giving "Executive/Sales/". A parent path of
              // just "[Root]" splits to one piece and gives "".
              String[] splitPath = newPath.getParentPath().toString().split(",");
              if(splitPath.length == 1 )
              { profilePath = "";}
              else
              {
                for(int i = 1; i<splitPath.length; i++)
                {
                  if(i == (splitPath.length -1) )
                  {
                    if(splitPath[i].contains("]"))
                    {
                      splitPath[i] = splitPath[i].replace("]", "");
                    }
                  }
                  pName +=  "/" + splitPath[i].trim();
                }
                // Every piece is prefixed with "/", so this always strips exactly one leading
                // slash.
                if (pName.startsWith("/"))
                {
                  pName = pName.substring(1);
                }
                profilePath = pName + "/";
              }
              // The anonymous listener can only capture a final local, so the built path is copied
              // here.
              final String profilePathtemp = profilePath ;
              menuItem.addActionListener(new ActionListener()
                  {
                    public void actionPerformed(ActionEvent ev)
                    {
                      long startFavLoadingTime = System.currentTimeMillis();
                      // The full favorite name is the parent path plus the item text, e.g.
                      // "Executive/Sales/" + "Daily".
                      final String profileName = profilePathtemp +  menuItem.getText();

                      TopPaneMenu.favoriteMenu.setPopupMenuVisible(false);
                      TopPaneMenu.favoriteMenu.setSelected(false);

                      final String loadFavourite = Start.checkFavouriteName(profileName, profileName);

                      // Reset the one-time messages before loading the favorite
                      isMsgForPanelLayoutShown = false; 
                      isMsgForMergedGroupShown = false;
                      // Loading runs on its own thread so the click handler returns at once and
                      // the progress bar can paint while the favorite loads.
                      Runnable loadFavoriteRun = new Runnable()
                      {
                        public void run()
                        {
                          ProgressBar  progressBar1 = new ProgressBar(Start.frame, -1L, "");
                          progressBar1.setLabelMsg("Loading Favorite '" + loadFavourite + "'. Please Wait.....");
                          progressBar1.setVisible(true);
                          // Each click replaces the shared static rtgProfileWindow with a new
                          // window for the current rightPane profile.
                          rtgProfileWindow = new RTGProfileWindow(rightPane.rtgProfile);
                          rtgProfileWindow.getProfileLoaded(loadFavourite, ""); 
                          
                          if (debugLevel > 0)
                            Log.debugLogAlways(className,"makeMenuAndSubMenuForBusinessUser", "", "",
                              "Total Time Taken to loading favorite  " + loadFavourite + " in miliseconds = " + (System.currentTimeMillis() - startFavLoadingTime)
                              );
                          progressBar1.setVisible(false);
                        }
                      };

                      Thread loadFavoriteThread = new Thread(loadFavoriteRun, "LoadProfileTd");
                      loadFavoriteThread.start();

                    }
                  }
              );
            }

            else{
              JMenu sub_menu = new JMenu(treePathName);
              new MenuScroller(sub_menu, 20, 125 , 0 , 0);
              JMenuItem empty_menu_item = TopPaneMenu.createMenuItem("(Empty)", "(Empty)", null, true, null, menuItemFont);
              sub_menu.setFont(menuItemFont);
              sub_menu.add(empty_menu_item);
              menu.add(sub_menu);

            }
          }
        }
      }
    }
  }


  /**
   * Walks the tree depth-first and returns the first node whose type equals isProdFile and whose
   * name matches nameOfProfileFile, ignoring case. It must also have a full path equal to
   * parentPath. The path runs from the root to the node itself and each element is trimmed, and
   * that comparison is case-sensitive. If nothing matches, the result is a path holding only
   * profileNode.
   */
  public static TreePath findPathOfFileOrFolderInTree(ProfileNode profileNode, String nameOfProfileFile, String[] parentPath,int isProdFile)
  {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "findPathOfFileOrFolderInTree", "", "", "Method called");
    Enumeration e = profileNode.depthFirstEnumeration();
    ProfileNode nsProfileNode = null;
    String[] path = null;
    while (e.hasMoreElements())
    {
      //reading profile Node
      nsProfileNode = (ProfileNode)e.nextElement();
      if(nsProfileNode.getType() == isProdFile )
      {
        if(nsProfileNode.toString().equalsIgnoreCase(nameOfProfileFile))
        {
          // Compare the node's full path with the expected path
          TreePath tempTreePath = new TreePath(nsProfileNode.getPath());
          path = new String[tempTreePath.getPath().length];
          for (int i = 0; i < tempTreePath.getPath().length; i++)
          {
            path[i] =tempTreePath.getPath()[i].toString().trim();
          }
          if (Arrays.equals(path, parentPath))
          {
            return tempTreePath;
          }
        }
      }
      else{
        if(nsProfileNode.toString().equalsIgnoreCase(nameOfProfileFile)&& nsProfileNode.getType() == isProdFile)
        {
          TreePath tempTreePath = new TreePath(nsProfileNode.getPath());
          path = new String[tempTreePath.getPath().length];
          for (int i = 0; i < tempTreePath.getPath().length; i++)
          {
            path[i] =tempTreePath.getPath()[i].toString().trim();
          }
          if (Arrays.equals(path, parentPath))
          {
            return tempTreePath;
          }
        }
      }
    }
    return new TreePath(profileNode);
  }

  private boolean isFirstTimeRunForFavorite()  {
    return firstTimeRunForFavorite;
  }
  private void  setFirstTimeRunForFavorite(boolean firstTimeRunForFavorite)  {
    this.firstTimeRunForFavorite=firstTimeRunForFavorite;
  }

  /**
   * Must run after createControlUpperPanel. In the Business branch btncurrentProfile is created
   * only there, and in online mode so is btnStopTestRun. userType must be non-null unless product
   * is "NV".
   */
  private static void createMenu()
  {
    String cm = "createMenu";
    if (debugLevel > 0)
      Log.debugLogAlways(className,cm, "","", "Method Called");
    //Create the menu bar.
    menuBar = new JMenuBar();

    // Applying color on menu bar
    menuBar.setBackground(NSColor.upperMenuBarColor());


    JMenu viewMenu = TopPaneMenu.createViewMenu();
    JMenu actionMenu = TopPaneMenu.createActionMenu();
    JMenu fileMenu = TopPaneMenu.createFileMenu();
    JMenu favoriteMenu = TopPaneMenu.createFavoriteMenu();
    JMenu alertMenu = TopPaneMenu.createAlertMenu();
    TopPaneMenu.checkVirtualUserTraceKeyword();


    // Menu positions are explicit indices, so each branch must add its menus in increasing order
    // with no gaps.
    if (product.equals("NV"))
    {
      menuBar.add(fileMenu, 0);
      menuBar.add(favoriteMenu, 1);
      menuBar.add(alertMenu, 2);
      menuBar.add(TopPaneMenu.createSettingMenu(), 3);
      // Reports are shown under NV only for NVSM, meaning controllerInfo starts with "SM".
      if(isProductTypeNVSM())
         menuBar.add(ReportFromTemplateMenu.creatReportsMenu(), 4);
    }
    else if (!userType.equals("Business"))
    {
      menuBar.add(fileMenu, 0);
      menuBar.add(viewMenu, 1);
      menuBar.add(actionMenu, 2);
      menuBar.add(favoriteMenu, 3);
      menuBar.add(alertMenu,4);
      menuBar.add(TopPaneMenu.createSettingMenu(), 5);
      menuBar.add(ReportFromTemplateMenu.creatReportsMenu(), 6);
    }
    else
    {
      menuBar.add(fileMenu, 0);
      menuBar.add(favoriteMenu, 1);
      menuBar.add(alertMenu,2);
      menuBar.add(TopPaneMenu.createSettingMenu(), 3);
      disableProfileUpdateBtn();
      btncurrentProfile.setEnabled(false);
      if(testViewMode.equals("online"))
      {
        btnStopTestRun.setVisible(false);
      }
    }

    // A separate Start instance receives the menu bar's mouse events, not the applet being
    // displayed.
    menuBar.addMouseListener(new Start());
    menuCreated.countDown();
  }


  /**
   * Reads the static product, userType, testViewMode, scenarioName and startTime. userType and
   * testViewMode must be non-null before this is called.
   */
  private static JPanel createControlUpperPanel()
  {
    String cm = "createControlUpperPanel";
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new GridBagLayout());
    mainPanel.setBackground(NSColor.upperPanelcolor());


    JPanel leftPanel = new JPanel();

    leftPanel.setLayout(createFlowLayout());
    leftPanel.setBackground(NSColor.upperPanelcolor());
    leftPanel.add(createTestRunLabel());
    leftPanel.add(createTestRunLabelDisplay());

    createScenarioButton("(" + scenarioName + ")", "Scenario name is '" + scenarioName + "'");
    leftPanel.add(scenarioButton);
    if(product.equals("NDE") || product.equals("NV"))
      scenarioButton.setVisible(false);

    // Because "NV" already fails the NDE test, this adds the spacer for every product except
    // "NDE".
    if(!product.equals("NDE") || product.equals("NV") )
      leftPanel.add(createBlankLabel());

    // The stop button is only shown in online mode
    if ((testViewMode.equals("online")) && !product.equals("NV") )
    {
      // When the mode is not online, or the product is NV, no stop button is created here and
      // btnStopTestRun keeps its earlier value.
      if(product.equals("NDE"))
        btnStopTestRun = createLinkButton("Stop Session","Stop running session.");
      else
        btnStopTestRun = createLinkButton("Stop","Stop running test run.");


      leftPanel.add(btnStopTestRun);
      btnStopTestRun.setVisible(true);

      if(!userType.equals("Business"))
      {
        leftPanel.add(createBlankLabel());
      }

      // Observers see the stop button but cannot use it.
      if(userType.equals("Observers"))
        btnStopTestRun.setEnabled(false);

    }

    btnTestOutput = createLinkButton("Test Output","View Test Run Output.");
    if(product.equals("NDE") || product.equals("NV"))
      btnTestOutput.setVisible(false);
    leftPanel.add(btnTestOutput);

    if(!product.equals("NDE") || product.equals("NV"))
      leftPanel.add(createBlankLabel());

    // The button is always created so later code can reference it, but NV does not show it.
    btnEventLog = createLinkButton("Events","View Event Log.");
    if (!product.equals("NV"))
    {
      leftPanel.add(btnEventLog);
    }


    if (!userType.equals("Business"))
    {
      leftPanel.add(createBlankLabel());
    }


    // Sets Event Overlays.
    overlaysButton=new JButton("Overlays");
    Border border = BorderFactory.createRaisedBevelBorder();
    Dimension overlaysBtnSize = new Dimension( 65, 20 );
    overlaysButton.setBorder(border);
    overlaysButton.setFont(NSColor.mediumPlainFont());
    overlaysButton.setPreferredSize(overlaysBtnSize);
    overlaysButton.setBackground(NSColor.buttonBgColor());
    overlaysButton.setForeground(NSColor.buttonFgColor());
    overlaysButton.setToolTipText("Click on this button will overlays in the event log table.");
    overlaysButton.addActionListener( new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        // eventLog must be non-null here. It is set to null after closing below, so it must be
        // assigned again before this button can be used a second time.
        String[][] arrEventsData = eventLog.getTableData();

        if(arrEventsData == null)
        {
          Log.errorLog(className, "actionPerformed", "", "", "arrEventsData " + arrEventsData);
          return;
        }

        //For hide the Event Log gui
        eventLog.closeOperation("NA");
        eventLog = null;

        Runnable overlayEventThread = new Runnable()
        {
          public void run()
          { 
            progressBar = new ProgressBar(frame, -1L, "");
            progressBar.setLabelMsg("Applying overlay events. Please wait...");
            progressBar.setVisible(true);

            GraphPanel activeGraphPanel = rightPane.graphPanel[rightPane.activePanelNumber];
           	  // Overlays are applied only when the active panel is not blank and holds exactly one
           	  // graph. Otherwise a dialog says why.
           	  if(activeGraphPanel.getPanelProperties().isBlankPanel() == false && activeGraphPanel.getPanelGraphProperties() != null && activeGraphPanel.getPanelGraphProperties().length == 1)
           	  {
                  rightPane.graphPanel[rightPane.activePanelNumber].setImageChart(arrEventsData);
                  progressBar.setVisible(false);
           	  }
               else
               {
                 progressBar.setVisible(false);
                 if(rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isBlankPanel() == true)
                   JOptionPane.showMessageDialog(null, "Panel has no graphs.\nSo event overlays cannot apply for this panel.","Event Overlays", JOptionPane.INFORMATION_MESSAGE);
                 else 
                   JOptionPane.showMessageDialog(null, "Panel has multiple graphs.\nSo event overlays cannot apply for this panel.","Event Overlays", JOptionPane.INFORMATION_MESSAGE);

               }
          }  
        };

        Thread overlayThread = new	Thread(overlayEventThread, "ThreadForEventProgressBar");
        overlayThread.start();
      }
    }
    );


    btnTransactionDetails = createLinkButton("Transactions","View Transaction Details.");
    // Created hidden. It is placed in the panel for every product except NV, and for NVSM, and can
    // be made visible later.
    btnTransactionDetails.setVisible(false);
    if(!product.equals("NV") || isProductTypeNVSM() )
      leftPanel.add(btnTransactionDetails);

    if(!userType.equals("Business"))
    {
      leftPanel.add(createBlankLabel());
    }
    if((!product.equals("NV")) && (!userType.equals("Business")))
      leftPanel.add(createBlankLabel());


    capacityAlertLabel = new JLabel();
    if(testViewMode.equalsIgnoreCase("online"))
      capacityAlertLabel.setText(" Capacity ");
    capacityAlertLabel.setFont(NSColor.mediumFont());
    leftPanel.add(capacityAlertLabel);

    JPanel alertPanel = new JPanel();
    alertPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // The buttons are created even when the alert panel is not shown, so
    // setAlertCriticalMajorMinorCount below always has buttons to update. Their text is the count,
    // e.g. "0".
    alertCriticalBtn = createAlertButton(alertCriticalCount+"", alertCriticalCount+" Critical", alertButtonColor[0], "Critical");
    alertCriticalBtn.setForeground(Color.white);
    alertPanel.add(alertCriticalBtn);

    alertMajorBtn = createAlertButton(alertMajorCount+"", alertMajorCount+" Major", alertButtonColor[1], "Major");
    alertPanel.add(alertMajorBtn);

    alertMinorBtn = createAlertButton(alertMinorCount+"", alertMinorCount+" Minor", alertButtonColor[2], "Minor");
    alertPanel.add(alertMinorBtn);

    if(!userType.equals("Business") && testViewMode.equals("online")) {
      leftPanel.add(alertPanel);
      leftPanel.add(createBlankLabel());
    }



    behavioralAlertLabel = new JLabel();
    behavioralAlertLabel.setText("Behavioral ");
    behavioralAlertLabel.setFont(NSColor.mediumFont());

    JPanel behavioralPanel = createBehavioralPanel();

    // Behavioral alerts are shown only online, for non-Business users of NDE or NV.
    if(!userType.equals("Business") && testViewMode.equals("online") && (product.equals("NDE") || product.equals("NV")))
    {
      leftPanel.add(behavioralAlertLabel);
      leftPanel.add(behavioralPanel);
    }

    setAlertCriticalMajorMinorCount();


    createNextAndPreviousButton();

    createDebugTraceLogButton("DebugTrace Log","View DebugTrace Log.");
    leftPanel.add(debugTraceLogButton);


    // Add Pause and  Resume update Button	
    ImageIcon icon = ClientUtils.getImgIconFromJar("pause11.jpg");
    pauseUpdatingDateButton = new JButton(icon);	   
    pauseUpdatingDateButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    pauseUpdatingDateButton.setBackground(NSColor.upperPanelcolor());


    pauseUpdatingDateButton.setToolTipText("Pause DashBoard Update.");

    // The button toggles updateSampleInGUI, where true means updates are running. The icon and
    // tooltip always show the action the next click will perform. The flag changes before
    // rightPane is told to pause or resume.
    pauseUpdatingDateButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent ev){
            // Pausing is refused in offline mode and the flag stays unchanged.
            if (testViewMode.equals("offline"))
            {
              JOptionPane.showMessageDialog(null, "DashBoard cannot be paused or resumed in Offline Test","ERROR", JOptionPane.ERROR_MESSAGE );
              return;
            }

            if(!updateSampleInGUI){
                     if (debugLevel > 0)
                        Log.debugLogAlways(className,cm + " : actionPerformed", "", "" ,  "Pause DashBoard Update.");
                    ImageIcon icon = ClientUtils.getImgIconFromJar("pause11.jpg");
                    pauseUpdatingDateButton.setToolTipText("Pause DashBoard Update.");
                    pauseUpdatingDateButton.setIcon(icon);
                    updateSampleInGUI=true;
            }
            else {
               if (debugLevel > 0)
                  Log.debugLogAlways(className,cm + " : actionPerformed", "", "" ,  "Resume DashBoard Update."); 
                  ImageIcon icon = ClientUtils.getImgIconFromJar("play11.png");
                  pauseUpdatingDateButton.setToolTipText("Resume DashBoard Update.");
                  pauseUpdatingDateButton.setIcon(icon);
                  updateSampleInGUI=false;
            }  
          rightPane.updatePanelsAndTBTRDOnPauseResume();

          }
        });   

    // Server current time

    startCurrTimeLabel = new JLabel("Current Time:");
    startCurrTimeLabel.setFont(NSColor.mediumFont());
    startCurrTimeLabel.setToolTipText("Server date and time in MM/DD/YY HH:MM:SS format");

    startCurrTimeLabelDisplay = new JLabel(startTime);
    startCurrTimeLabelDisplay.setFont(NSColor.mediumPlainFont());
    startCurrTimeLabelDisplay.setToolTipText("Server date and time in MM/DD/YY HH:MM:SS format");

    if (userType.equals("Business"))
    {
      // In Business mode the favorite controls and undo-zoom button exist. In other modes
      // btncurrentProfile, btnProfileUpdate and undoZoom are not created here.
      btncurrentProfile = createLinkButton("Favorite:","View Favorite.");
      btncurrentProfile.setFont(NSColor.mediumFont());  
      currentProfileLabelDisplay = new JLabel();
      currentProfileLabelDisplay.setFont(NSColor.mediumPlainFont());
      btnProfileUpdate = createLinkButton("(Update)","Update Current Favorite.");
      btnProfileUpdate.setVisible(false);
      leftPanel.add(btncurrentProfile);
      leftPanel.add(currentProfileLabelDisplay);
      leftPanel.add(btnProfileUpdate);
      ImageIcon iconUndoZoom = ClientUtils.getImgIconFromJar("undoZoom.png");
      undoZoom = new JButton(iconUndoZoom);
      undoZoom.setBorder(new LineBorder(NSColor.upperPanelcolor()));
      undoZoom.setBackground(NSColor.upperPanelcolor());
      undoZoom.addActionListener(new Start());
    }
    JPanel rightPanel = new JPanel();
    rightPanel.add(pauseUpdatingDateButton);
    rightPanel.add(startCurrTimeLabel);
    rightPanel.add(startCurrTimeLabelDisplay);
    if (userType.equals("Business"))
    {
      
      rightPanel.add(createBlankLabel());
      rightPanel.add(createBlankLabel());
      rightPanel.add(undoZoom);
    }
    rightPanel.setBackground(NSColor.upperPanelcolor());


    // A single constraints object is reused because GridBagLayout keeps its own copy on add. The
    // 0.9/0.1 weights give the left panel nine tenths of any extra width.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0.9;

    mainPanel.add(leftPanel, gridBagConstraints);

    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.weightx = 0.1;
    mainPanel.add(rightPanel, gridBagConstraints);

    return mainPanel;
  }
  
  /**
   * True for "NVSM", or for "NV" when controllerInfo starts with "SM". Any exception, e.g. a null
   * product, gives false.
   */
  public static boolean isProductTypeNVSM()
  {
   try{
       if (Start.product.equals("NVSM") || (Start.product.equals("NV") && Start.controllerInfo.startsWith("SM")))
         return true;
      else
         return false;
      
    }
   catch (Exception e)
    {
       e.printStackTrace();
       return false ; 
    }
  }

  /**
   * Behavioral alert buttons use the same colors and count-as-text format as the capacity alert
   * buttons.
   */
  private static JPanel createBehavioralPanel()
  {
    JPanel BehavioralPanel = new JPanel();
    BehavioralPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    bhCriticalBtn = createAlertButton(bhCriticalCount+"", bhCriticalCount+" Critical", alertButtonColor[0], "Behavoural Critical");
    bhCriticalBtn.setForeground(Color.white);
    BehavioralPanel.add(bhCriticalBtn);

    bhMajorBtn = createAlertButton(bhMajorCount+"", bhMajorCount+" Major", alertButtonColor[1], "Behavoural Major");
    BehavioralPanel.add(bhMajorBtn);

    bhMinorBtn = createAlertButton(bhMinorCount+"", bhMinorCount+" Minor", alertButtonColor[2], "Behavoural Minor");
    BehavioralPanel.add(bhMinorBtn);

    return BehavioralPanel;
  }


  private static JPanel createControlLowerPanel() {
    String testRunNum = null;

    // The test run number is read only for products other than NS and NC. For those two it stays
    // null, so start, elapsed and estimated completion are always shown.
    if(!product.equals("NS") && !product.equals("NC")) {
      testRunNum = Config.getValue("nde.testRunNum");
    }

    JPanel panel = new JPanel();

    panel.setLayout(new GridBagLayout());

    panel.setBackground(NSColor.upperPanelcolor());

    // ** Estimated Completion Time is the target completion time
    targetCompLabel = new JLabel("Estimated Completion:");
    targetCompLabel.setFont(NSColor.mediumFont());
    // Added to the panel but hidden until shown elsewhere.
    targetCompLabel.setVisible(false);

    targetCompLabelDisplay = new JLabel(targetCompTime);
    targetCompLabelDisplay.setFont(NSColor.mediumPlainFont());
    targetCompLabelDisplay.setVisible(false);

    controlLowerPanel = new JPanel();


    startTimeLabel = new JLabel("Start:");
    startTimeLabel.setFont(NSColor.mediumFont());
    if(product.equals("NDE"))
      startTimeLabel.setToolTipText("Session start date and time in MM/DD/YY HH:MM:SS format");
    else
      startTimeLabel.setToolTipText("Test Run start date and time in MM/DD/YY HH:MM:SS format");

    startTimeLabelDisplay = new JLabel(startTime);
    startTimeLabelDisplay.setFont(NSColor.mediumPlainFont());
    if(product.equals("NDE"))
      startTimeLabelDisplay.setToolTipText("Session start date and time in MM/DD/YY HH:MM:SS format");
    else
      startTimeLabelDisplay.setToolTipText("Test Run start date and time in MM/DD/YY HH:MM:SS format");

    // **set baselineTR label properties
    baselineTRLabel = new JLabel("Baseline: Unavailable");
    baselineTRLabel.setFont(NSColor.mediumFont());
    baselineTRLabel.setVisible(false);

    baselineTRComboDisplay = new MultiCompareWindowElements.WiderDropDownCombo();
    baselineTRComboDisplay.setPreferredSize(new Dimension(80,16));
    baselineTRComboDisplay.setVisible(false);
    // The favorite button and its label exist only for non-Business users. Every later use of them
    // is guarded by the same check, because adding a null component would throw. userType must be
    // set before this runs.
    if(!userType.equals("Business")){
      btncurrentProfile = createLinkButton("Favorite:", "View Favorite.");
      btncurrentProfile.setFont(NSColor.mediumFont());

      currentProfileLabelDisplay = new JLabel();
      currentProfileLabelDisplay.setFont(NSColor.mediumPlainFont());
    }

    elapsedLabel = new JLabel("Elapsed:");
    elapsedLabel.setFont(NSColor.mediumFont());

    currentPhaseLabel = CustomPhaseDialogBox.createLinkLabel("Time Period:", "Click to open graph time window.");
    currentPhaseLabel.setFont(NSColor.mediumFont());
    currentPhaseLabel.setForeground(NSColor.linkButtonColor());
    currentPhaseLabel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent ev) {
        // Clicks are ignored until the right pane reports its GUI is initialized.
        if(rightPane.initializeGUI == false)
          return;

        if(debugLevel > 0)
          Log.debugLogAlways(className, "actionPerformed", "", "", "Going to open Specified Graph Time Window.");
        try {
          highlightLastSelectedOption(null, currentPhaseLabel, false);
          CustomPhaseDialogBox cpd;

          // The phase list is fetched again from the server only when an active graph panel exists
          // and resolution mode is off. Otherwise the dialog uses the phase data already held by
          // the right pane.
          if(rightPane != null && rightPane.graphPanel[rightPane.activePanelNumber] != null && !rightPane.testRunData.dashboardConfig.isResolutionModeEnabled()) {
            // Refresh the phase list from the server before opening the dialog
            PhaseInfoReqDTO _phInfoReqDTO = new PhaseInfoReqDTO(rightPane.testRunData.testNum, rightPane.testRunData.scenarioName, getGraphNamesObj().getInterval());
            DashBoardServletClient servletClient = new DashBoardServletClient();
            StringBuffer errorMessage = new StringBuffer();
            Object obj = servletClient.getDataFromServlet(urlCodeBase, "../../DashBoardServlet", _phInfoReqDTO, errorMessage);
            // The servlet response must be a PhaseInfoReqDTO. A failed or empty reply ends up in
            // the catch below, which logs it, and no dialog is shown.
            _phInfoReqDTO = (PhaseInfoReqDTO)obj;
            // The fresh phase list must be stored before getPhaseInformation runs, because that
            // call builds the name/timing table the dialog shows.
            rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getRightPane().testRunData.arrListTestRunPhasesObj = _phInfoReqDTO.getPhaseList();
            phaseNameTimingInfo = rightPane.getPhaseInformation();
            byPhaseSelectedIndex = 0;
            cpd = new CustomPhaseDialogBox(phaseNameTimingInfo, byPhaseSelectedIndex, getGraphNamesObj().getInterval(), rightPane, false); // ** Create instance of Phase Selection Dialog
            // The dialog is registered with the active graph panel before it is made visible.
            rightPane.graphPanel[rightPane.activePanelNumber].setCustomPhaseDialogBoxTextFileds(cpd);
            cpd.setVisible(true);
            cpd.setResizable(true);
          } else {
            phaseNameTimingInfo = rightPane.getPhaseInformation();
            byPhaseSelectedIndex = 0; // Index of Phase is 0 as Phase time is listed for 0 index
            cpd = new CustomPhaseDialogBox(phaseNameTimingInfo, byPhaseSelectedIndex, getGraphNamesObj().getInterval(), rightPane, false); // ** Create instance of Phase Selection Dialog
            rightPane.graphPanel[rightPane.activePanelNumber].setCustomPhaseDialogBoxTextFileds(cpd);
            cpd.setVisible(true);
            cpd.setResizable(true);

          }


        } catch(Exception ex) {
          Log.stackTraceLog(className, "actionPerformed", "", "", "Exception = ", ex);
        }

      }
    });
    currentPhaseLabelDisplay = new JLabel("time");
    currentPhaseLabelDisplay.setFont(NSColor.mediumPlainFont());
    currentPhaseLabelDisplay.setToolTipText("");

    controlLowerPanel.setLayout(createFlowLayout());
    controlLowerPanel.setBackground(NSColor.upperPanelcolor());

    // Start, elapsed and estimated completion are shown only when no test run number is configured
    if((testRunNum == null || testRunNum.equals("") || testRunNum.equals("-1"))) {
      controlLowerPanel.add(startTimeLabel);
      controlLowerPanel.add(startTimeLabelDisplay);
      if(!userType.equals("Business")) {
        controlLowerPanel.add(createBlankLabel());
      }
    }

    if((testRunNum == null || testRunNum.equals("") || testRunNum.equals("-1"))) {
      controlLowerPanel.add(elapsedLabel);
      // elapsedTime must already be created before this method runs. Adding a null component
      // throws.
      controlLowerPanel.add(elapsedTime);
      if(!userType.equals("Business")) {
        controlLowerPanel.add(createBlankLabel());
      }
    }

    if((testRunNum == null || testRunNum.equals("") || testRunNum.equals("-1"))) {
      controlLowerPanel.add(targetCompLabel);
      controlLowerPanel.add(targetCompLabelDisplay);
      if(!userType.equals("Business")) {
        controlLowerPanel.add(createBlankLabel());
      }
    }

    if(!userType.equals("Business")) {
      controlLowerPanel.add(btncurrentProfile);
      controlLowerPanel.add(currentProfileLabelDisplay);

    }

    // The update button is always created, even for Business users who never see it added. This
    // lets the enable and disable methods refer to it.
    btnProfileUpdate = Start.createLinkButton("(Update)", "Update Current Favorite.");
    btnProfileUpdate.setVisible(false);
    if(!userType.equals("Business"))
      controlLowerPanel.add(btnProfileUpdate);

    if(!userType.equals("Business")) {
      controlLowerPanel.add(createBlankLabel());
    }

    controlLowerPanel.add(baselineTRLabel);
    controlLowerPanel.add(baselineTRComboDisplay);
    if(!userType.equals("Business")) {
      controlLowerPanel.add(createBlankLabel());
    }


    // The time period link and its value are added hidden and are shown later.
    currentPhaseLabel.setVisible(false);
    currentPhaseLabelDisplay.setVisible(false);
    controlLowerPanel.add(currentPhaseLabel);
    controlLowerPanel.add(currentPhaseLabelDisplay);


    JPanel helpPanel = new JPanel();
    helpPanel.add(createHelpPanel());
    helpPanel.setBackground(NSColor.upperPanelcolor());
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridx = 0;
    // The 0.90/0.10 weights give the control row nine tenths of any extra width and the help panel
    // one tenth.
    gridBagConstraints2.weightx = 0.90;
    panel.add(controlLowerPanel, gridBagConstraints2);


    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.weightx = 0.10;
    panel.add(helpPanel, gridBagConstraints2);

    return panel;
  }

  // FlowLayout with left orientation
  private static FlowLayout createFlowLayout() {
    FlowLayout flowLayout = new FlowLayout();
    flowLayout.setAlignment(FlowLayout.LEFT);
    return flowLayout;
  }

  private static JLabel createBlankLabel() {
    // A two-space label used as a gap between groups in the flow layout.
    return new JLabel("  ");
  }

  private static JLabel createTestRunLabel() {

    testRunLabel = new JLabel("Test Run:");
    testRunLabel.setFont(NSColor.mediumFont());
    // The test run label and its value are hidden for NDE and NV.
    if(product.equals("NDE") || product.equals("NV"))
      testRunLabel.setVisible(false);
    return testRunLabel;
  }

  private static JLabel createTestRunLabelDisplay() {

    // testNum defaults to "", which gives an empty label.
    testRunLabelDisplay = new JLabel(testNum.trim());
    testRunLabelDisplay.setFont(NSColor.mediumPlainFont());
    if(product.equals("NDE") || product.equals("NV"))
      testRunLabelDisplay.setVisible(false);
    return testRunLabelDisplay;
  }

  // ** Title shown on top of page
  public static String createTitle(String str) {

    String tmpTestName = "";
    String controllerNameInfo = "";

    // A test name of "NA" is dropped whatever its case. A controller name is dropped only on an
    // exact "NA".
    if(testName != null && !testName.equals("") && !testName.equalsIgnoreCase("NA")) {
      tmpTestName = " - " + testName;
    } else
      tmpTestName = "";

    if(controllerName != null && !controllerName.equals("") && !controllerName.equals("NA"))
      controllerNameInfo = " ( " + controllerName + " ) ";
    else
      controllerNameInfo = "";

    // An empty str gives the title with no suffix. A null str throws. Example: product NS,
    // controllerInfo "", serverHost "h", userName "u", testName "T", testNum "1234" gives
    // "NetStorm  Test Dashboard - h - u - T - 1234".
    if(str.equals("")) {
      if(product.equals("NDE")) {
        tmpTestName =
            "NetDiagnostics Enterprise " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum;
      } else if(product.equals("NV")) {
        tmpTestName = "NetVision " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum;
      } else if(product.equalsIgnoreCase("NC")) {

        tmpTestName = "NetCloud " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum;
      } else if(isProductTypeNVSM()) {
        tmpTestName =
            "NetVision " + controllerInfo + " Test Dashboard - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - "
                + testNum;
      } else {
        tmpTestName =
            "NetStorm " + controllerInfo + " Test Dashboard - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - "
                + testNum;
      }
    } else {
      if(product.equals("NDE")) {
        tmpTestName =
            "NetDiagnostics Enterprise " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum
                + " - " + str;
      } else if(product.equals("NV")) {
        tmpTestName =
            "NetVision " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum + " - " + str;
      } else if(product.equalsIgnoreCase("NC")) {

        tmpTestName =
            "NetCloud " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum + " - " + str;
      }
      else if(isProductTypeNVSM()) {
        tmpTestName =
            "NetVision  " + controllerInfo + " - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum + " - "
                + str;
      } else {
        tmpTestName =
            "NetStorm " + controllerInfo + " Test Dashboard - " + serverHost + controllerNameInfo + " - " + userName + tmpTestName + " - " + testNum
                + " - " + str;
      }
    }

    return tmpTestName;
  }

  // ** Create logo to be shown on page
  private static JPanel createLogoPanel() {
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JPanel logoPanel = new JPanel();
    logoPanel.setLayout(gridBagLayout4);
    logoPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    logoPanel.setBackground(NSColor.upperPanelcolor());
    ImageIcon logoImg = ClientUtils.getImgIconFromJar("logo.png");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
    logoPanel.add(new JLabel(logoImg), gridBagConstraints1);
    return logoPanel;
  }

  /**
   * Each button gets two new Start instances, one as action listener and one as mouse listener.
   * They share nothing but static fields.
   */
  private static JButton createLinkButton(String name, String tooltip) {
    JButton linkButton = new JButton(name);
    linkButton.setFont(NSColor.mediumFont());
    linkButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    linkButton.setBackground(NSColor.upperPanelcolor());
    linkButton.setOpaque(true);
    setLinkStateToActive(linkButton);
    linkButton.addActionListener(new Start());
    linkButton.addMouseListener(new Start());
    linkButton.setToolTipText(tooltip);
    return linkButton;
  }

  private static JButton createIconButton(ImageIcon icn, String commd, String tooltip) {
    JButton iconButton = new JButton("");
    iconButton.setIcon(icn);
    iconButton.setFont(NSColor.mediumFont());
    iconButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    iconButton.setBackground(NSColor.upperPanelcolor());
    iconButton.setOpaque(true);
    iconButton.addActionListener(new Start());
    iconButton.setActionCommand(commd);
    iconButton.addMouseListener(new Start());
    iconButton.setToolTipText(tooltip);

    return iconButton;
  }

  private static JButton createAlertButton(String name, String tooltip, Color color, String actionCmd) {
    JButton alertButton = new JButton(name);
    alertButton.setFont(NSColor.mediumFont());
    alertButton.setPreferredSize(new Dimension(45, 20));
    alertButton.setBorder(BorderFactory.createLineBorder(Color.gray));
    alertButton.setBackground(color);
    setLinkStateToActive(alertButton);
    alertButton.setOpaque(true);
    alertButton.addActionListener(new Start());
    alertButton.setActionCommand(actionCmd);

    alertButton.addMouseListener(new Start());

    alertButton.setToolTipText(tooltip);
    return alertButton;
  }

  /**
   * This must run before createHelpPanel, which adds nextButton and previousButton to its grid.
   * Both buttons start disabled until enableDisableNxtPreviousBtn turns them on.
   */
  private static void createNextAndPreviousButton() {

    ImageIcon nextImgIcon = ClientUtils.getImgIconFromJar("next.png");
    nextButton = new JButton(nextImgIcon);
    nextButton.setFocusable(false);
    nextButton.setFont(NSColor.mediumFont());
    nextButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    nextButton.setBackground(NSColor.upperPanelcolor());
    setLinkStateToActive(nextButton);
    nextButton.addActionListener(new Start());
    nextButton.addMouseListener(new Start());
    nextButton.setActionCommand("next");


    ImageIcon previousImgIcon = ClientUtils.getImgIconFromJar("previous.png");
    previousButton = new JButton(previousImgIcon);
    previousButton.setFont(NSColor.mediumFont());
    previousButton.setFocusable(false);
    previousButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    previousButton.setBackground(NSColor.upperPanelcolor());
    setLinkStateToActive(previousButton);
    previousButton.addActionListener(new Start());
    previousButton.addMouseListener(new Start());
    previousButton.setActionCommand("previous");

    nextButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
    previousButton.setCursor(new Cursor(Cursor.HAND_CURSOR));

    nextButton.setEnabled(false);
    previousButton.setEnabled(false);

  }

  // ** Enables Profile Update button
  public static void enableProfileUpdateBtn() {
    try {
      // Favorites whose name starts with "_" or equals "netvision" never get the Update link. Any
      // exception here, such as the right pane not being built yet, is only logged.
      if(!userType.equals("Business") && (!rightPane.rtgProfile.selectedProfileName.startsWith("_") && !rightPane.rtgProfile.selectedProfileName.equals("netvision")))
        btnProfileUpdate.setVisible(true);
    } catch(Exception ex) {
      Log.stackTraceLog(className, "enableProfileUpdateBtn", "", "", "Exception - ", ex);
    }
  }

  // ** Disables profile update button
  public static void disableProfileUpdateBtn() {
    // This may be called before the lower panel is built, so a missing button is skipped.
    if(btnProfileUpdate != null)
      btnProfileUpdate.setVisible(false);
  }
  /**
   * Each flag sets the enabled state of its button. A disabled button also loses its tooltip, so
   * it shows no hint for an action it cannot take.
   */
  public static void enableDisableNxtPreviousBtn(boolean enableNextDisableNext, boolean enablePreviousDisablePrevious) {
    if(nextButton != null) {
      nextButton.setEnabled(enableNextDisableNext);
    }
    if(previousButton != null) {
      previousButton.setEnabled(enablePreviousDisablePrevious);
    }
    if(enableNextDisableNext == false && nextButton != null) {
      nextButton.setToolTipText(null);
    }
    if(enablePreviousDisablePrevious == false && previousButton != null) {
      previousButton.setToolTipText(null);
    }
  }

  public static void setProfileToolTip(String profileToolTip){
    currentProfile = profileToolTip;
    updateCurrentProfile(currentProfile);
  }

  private static void createScenarioButton(String name, String tooltip) {
    scenarioButton = new JButton(name);
    scenarioButton.setFont(NSColor.mediumFont());
    scenarioButton.setToolTipText(tooltip);
    scenarioButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    scenarioButton.setBackground(NSColor.upperPanelcolor());
    setLinkStateToActive(scenarioButton);
    scenarioButton.addActionListener(new Start());
    scenarioButton.addMouseListener(new Start());
  }

  public static String getLastSampleDateTime() {
    return lastSampleDateTime;
  }

  /**
   * The label is created here if the help panel has not been built yet. createHelpPanel always
   * makes a new label, which replaces this one. A null date leaves the current text unchanged.
   */
  public static void setLastSampleDateTime(String lastSampleDateTime) {
    Start.lastSampleDateTime = lastSampleDateTime;
    if(lastSampleTime == null)
    {
      lastSampleTime = new JLabel();
      lastSampleTime.setFont(new Font("", Font.BOLD, 11));
    }
    
    if(lastSampleDateTime != null && lastSampleTime != null)
    {
      lastSampleTime.setText("Last Sample Time: " + getLastSampleDateTime());
      lastSampleTime.revalidate();
      lastSampleTime.repaint();
    }
  }

  // Creates the last sample time label, undo zoom and navigation buttons and adds them to the help panel
  private static JPanel createHelpPanel() {
    JPanel helpPanelOne = new JPanel(new BorderLayout());
    // The undo zoom button exists only for non-Business users. The grid below adds it under the
    // same check.
    if(!userType.equals("Business")){
      ImageIcon undoZoomImgIcon = ClientUtils.getImgIconFromJar("undoZoom.png");
      undoZoom = new JButton(undoZoomImgIcon);

      undoZoom.setSize(17, 17);
      undoZoom.setBorder(new LineBorder(NSColor.upperPanelcolor()));
      undoZoom.setBackground(NSColor.upperPanelcolor());
      undoZoom.addActionListener(new Start());
    }

    lastSampleTime = new JLabel();
    lastSampleTime.setFont(new Font("", Font.BOLD, 11));

    GridBagLayout gridBagLayout5 = new GridBagLayout();
    JPanel helpPanel = new JPanel();
    helpPanel.setLayout(gridBagLayout5);
    helpPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.insets = new Insets(0, 0, 5, 25);
    gridBagConstraints4.anchor = GridBagConstraints.EAST;
    // Grid columns 0 to 3 run left to right: last sample time, undo zoom, previous, next. All are
    // anchored to the east.
    helpPanel.add(lastSampleTime, gridBagConstraints4);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.insets = new Insets(0, 0, 5, 20);
    gridBagConstraints5.anchor = GridBagConstraints.EAST;
    if(!userType.equals("Business"))
      helpPanel.add(undoZoom,gridBagConstraints5);

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 2;
    gridBagConstraints6.gridy = 0;
    gridBagConstraints6.insets = new Insets(0, 0, 5, 10);
    gridBagConstraints6.anchor = GridBagConstraints.EAST;
    helpPanel.add(previousButton,gridBagConstraints6);

    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 3;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.insets = new Insets(0, 0, 5, 5);
    gridBagConstraints7.anchor = GridBagConstraints.EAST;
    helpPanel.add(nextButton,gridBagConstraints7);

    helpPanel.setBackground(NSColor.upperPanelcolor());

    helpPanelOne.add(helpPanel,BorderLayout.SOUTH);

    helpPanelOne.setBackground(NSColor.upperPanelcolor());
    return helpPanelOne;
  }


  private static void createDebugTraceLogButton(String name, String tooltip) {
    debugTraceLogButton = new JButton(name);
    debugTraceLogButton.setFont(NSColor.mediumFont());
    debugTraceLogButton.setToolTipText(tooltip);
    debugTraceLogButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    debugTraceLogButton.setBackground(NSColor.upperPanelcolor());
    setLinkStateToActive(debugTraceLogButton);
    debugTraceLogButton.addActionListener(new Start());
    debugTraceLogButton.addMouseListener(new Start());
    // The debug trace button starts hidden.
    debugTraceLogButton.setVisible(false);
  }

  /**
   * The long argument is sent as the testRun parameter; the session user, group and type go into
   * the query string as they are.
   */
  public static void openRptGUI(long testRunNum)
  {
    try
    {
      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=showTestRunReport&testRun=" + testRunNum
                          + "&sesLoginName=" + userName + "&sessGroupName=" + groupName + "&sessUserType=" + userType);

      basicService.showDocument(url);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "openRptGUI", "", "", "URL or showDocument() failed", e);
    }
  }// end method openRptGUI
  
  /**
   * Opens URL for Reports GUI
   */
  public static void openReportsGUI()
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "openReportsGUI", "", "", "Test Run No is " + testNum);
      
      // testNum starts as "", so a call before updateTestRun throws here; the exception is logged
      // and no page opens.
      int testRunNum = Integer.parseInt(testNum);
      boolean isTestRunning = false;
      if(testViewMode.equalsIgnoreCase("Online"))
        isTestRunning = true;

      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=openReportsGUI&testRun=" + testRunNum + "&startTime=" + scenarioName + "&duration=" + rightPane.testRunData.testDuration + "&userName=" + userName + "&isTestRunning=" + isTestRunning + "&productName=" + product + "&isContinuousMode" + TestRunDataType.isNDE_Continuous_Mode());

      basicService.showDocument(url);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "openReportsGUI", "", "", "URL or showDocument() failed", e);
    }
  }// end openReportsGUI method
  
  /** 
   * Update scenario name and start time for controller
   * @param data TestRunData
   */
  public static void updateTestRunInfo(TestRunData data)
  {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "updateTestRunInfo", "", "", "Test Run No is " + testNum);
    
    // update current profile
    updateCurrentProfile(currentProfile);

    // update test run
    updateTestRun(data.getTestRun());
    // update target completion time
    updateTargetTime(data.targetCompTime, data);
    
    // Keeps the raw target time from data, not the absolute time updateTargetTime may compute from
    // it.
    testExpectEndTime = data.targetCompTime;
    
    // update scenario name
    scenarioNameWithAbsolutePath = data.scenarioName;
    updateStartDateTime(data.trStartTime);
    updateScenarioName(data.scenarioName);
    
    // Update Debug Trace Log info in Menu bar
    TopPaneMenu.updateDebugTraceLogInfo(data.debugTraceLogFlag);

    // update pause / resume info
    TopPaneMenu.updatePauseResumeInfo();
    // saving test name
    testName = data.testName;
    
    String title = createTitle("");
    
    // The paused suffix is added only when test control data is present.
    if(rightPane.testRunData != null && rightPane.testRunData.testCtrlData.isPaused())
      title += " - Paused";
    
    frame.setTitle(title);
  }// end method updateTestRunInfo

  
  
  /** 
   * Update current profile
   * @param currentProfile String
   */
  public static void updateCurrentProfile(String currentProfile)
  {

    try
    {  
      if (debugLevel > 0)
        Log.debugLogAlways(className, "updateCurrentProfile", "", "", "Current Profile is " + currentProfile);
      
      // A null userType throws here, and the catch below leaves labels, markers and currentProfile
      // unchanged.
      if (!userType.equals("Business"))
      {
        if (currentProfileLabelDisplay != null)
        {
          // Show only the last path segment of the profile in the label
          String displayScen = currentProfile;
          // Shows only the last segment, e.g. "proj/sub/prof" displays "prof"; the tooltip keeps
          // the full path.
          if(displayScen != null && currentProfile.contains("/"))
            displayScen = currentProfile.substring(currentProfile.lastIndexOf('/') + 1, currentProfile.length());

          currentProfileLabelDisplay.setText(displayScen);
          currentProfileLabelDisplay.setToolTipText(currentProfile);
        }
      }
      else
      {
        String title = currentProfile;
        // For "Executive/Sales/x" the label shows "Sales", the second segment.
        if (title.startsWith("Executive"))
          title = title.split("/")[1];
        currentProfileLabelDisplay.setText(title);
      }
      // Any profile change, including reapplying the same one, unselects every phase marker.
      if(rightPane.phaseMarkerSelectedStatus != null && rightPane.phaseMarkerSelectedStatus.length > 0)
      {
        //To unselect the previously selected phase markers
        for(int i=0; i<rightPane.phaseMarkerSelectedStatus.length; i++)
        {
          rightPane.phaseMarkerSelectedStatus[i] = false;
        }
      }
      // Stored only after the label update succeeds; an exception above keeps the previous
      // profile.
      Start.currentProfile = currentProfile;
      if (currentProfileLabelDisplay != null)
        currentProfileLabelDisplay.repaint();
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "updateCurrentProfile", "", "", "Exception - ", ex);
    }
  }

  /** 
   * Update scenario name
   * @param scenarioName String
   */
  public static void updateScenarioName(String scenarioName)
  {
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "updateScenarioName", "", "", "Test Run No is " + testNum);

      // More than one segment is read as proj/subProj/scenario; a single segment gets the
      // "default" project and subproject.
      String str[] = scenarioName.split("/");
      // Expected form is <proj>/<subProj>/<scenario>, otherwise only the scenario name
      if (str.length > 1)
      {
        projName = str[0];
        subProjName = str[1];
        Start.scenarioName = str[2];
        scenarioNameWithoutTrnc = str[2];
      }
      else
      {
        projName = "default";
        subProjName = "default";
        scenarioNameWithoutTrnc = scenarioName;
        Start.scenarioName = scenarioName;
      }

      // Names over 20 characters are cut for the button, e.g. 25 characters become 20 plus "...".
      // The full name stays in scenarioNameWithoutTrnc for tooltips and the path.
      if (Start.scenarioName.length() > 20)
      {
        String name = Start.scenarioName.substring(0, 20);
        Start.scenarioName = name + "...";
      }

        // e.g. testNum "1234" and scenario "s1" give "TestRun/1234/s1".
        scenarioNameWithTRPath = "TestRun/" + testNum + "/" + scenarioNameWithoutTrnc;
        
        if(scenarioButton != null)
        {
          scenarioButton.setText("("+Start.scenarioName+")");
          scenarioButton.setToolTipText("Scenario name is '" + scenarioNameWithoutTrnc + "'");
        }
        if(TopPaneMenu.itemViewScenario != null)
          TopPaneMenu.itemViewScenario.setToolTipText("Scenario name is '" + scenarioNameWithoutTrnc + "'");
    }
    catch (Exception e)
    {

      Log.errorLog(className, "updateScenarioName", "", "", "Exception - " + e);
    }
  }// end of method updateScenarioName

  /** 
   * Update start date time 
   * @param testRunStartDateTime String
   */
  public static void updateStartDateTime(String testRunStartDateTime)
  {
    try {
      // Labels are created on demand so the method works even when the top pane has not built them
      // yet.
      if(startTimeLabel == null)
        startTimeLabel = new JLabel();
      startTimeLabel.setText("Start:");
      if(product.equals("NDE") || product.equals("NV"))
        startTimeLabel.setToolTipText("Session start date and time in MM/DD/YY HH:MM:SS format");
      else
        startTimeLabel.setToolTipText("Test Run start date and time in MM/DD/YY HH:MM:SS format");
      
      if(startTimeLabelDisplay == null)
        startTimeLabelDisplay = new JLabel();
      startTimeLabelDisplay.setText(testRunStartDateTime);
      if(product.equals("NDE") || product.equals("NV"))
        startTimeLabelDisplay.setToolTipText("Session start date and time in MM/DD/YY HH:MM:SS format");
      else
        startTimeLabelDisplay.setToolTipText("Test Run start date and time in MM/DD/YY HH:MM:SS format");
      startTimeLabelDisplay.repaint();

    }
    catch (Exception e)
    {

      Log.errorLog(className, "updateStartDateTime", "", "", "Exception - " + e);
    }
  }
  
  public static void updateCurrDateTime(String currDateTime)
  {
    try {
      if(startCurrTimeLabel == null)
        startCurrTimeLabel = new JLabel();
      startCurrTimeLabel.setText("Current Time:");
      startCurrTimeLabel.setToolTipText("Server date and time in MM/DD/YY HH:MM:SS format");

      if(startCurrTimeLabelDisplay == null)
        startCurrTimeLabelDisplay = new JLabel();
      startCurrTimeLabelDisplay.setText(currDateTime);
      startCurrTimeLabelDisplay.setToolTipText("Server date and time in MM/DD/YY HH:MM:SS format");
      startCurrTimeLabelDisplay.repaint();

    } catch (Exception e) {

      Log.errorLog(className, "updateCurrDateTime", "", "", "Exception - " + e);
    }
  }
  
  /** 
   * Update target completion (or end) time
   * @param testTime String
   */
  public static void updateTargetTime(String testTime, TestRunData data)
  {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "updateTargetTime", "", "", "Test time = " + testTime);
    
    // The comparison is case-sensitive with "offline", while openReportsGUI matches "Online"
    // ignoring case.
    if (testViewMode.equals("offline")) 
    {
      String endTime = "";
      try 
      {
        // trStartTime must be in this pattern. The end time is the start plus the elapsed-time
        // text converted to milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
        Date sDate = format.parse(data.trStartTime);

        long startTime = sDate.getTime();
        long duration = rptUtilsBean.convStrToMilliSec(elapsedTime.getText());
        
        long eTime = startTime + duration;
        endTime = format.format(eTime);
      } 
      catch (Exception e) 
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "updateTargetTime", "", "", "Error in calculating tr endTime");
      }
      // When parsing or conversion fails, the start time is shown as the end.
      if(endTime.equals(""))
        endTime = data.trStartTime;
        targetCompLabel.setText("End:");
        if(product.equals("NDE")||product.equals("NV"))
          targetCompLabel.setToolTipText("Session end date and time in MM/DD/YY HH:MM:SS format");
        else
          targetCompLabel.setToolTipText("Test Run end date and time in MM/DD/YY HH:MM:SS format");

        targetCompLabel.setVisible(true);
        targetCompLabel.setFont(NSColor.mediumFont());
        targetCompLabelDisplay.setText(endTime);
        if(product.equals("NDE")||product.equals("NV")) 
          targetCompLabelDisplay.setToolTipText("Session end date and time in MM/DD/YY HH:MM:SS format");
        else
          targetCompLabelDisplay.setToolTipText("Test Run end date and time in MM/DD/YY HH:MM:SS format");
        targetCompLabelDisplay.setVisible(true);
        targetCompLabelDisplay.setFont(NSColor.mediumPlainFont());
        targetCompLabelDisplay.repaint();
    }
    else
    {
      // "NA" means no target time, and the labels keep their previous text.
      if (!testTime.equals("NA"))
      {
        targetCompTime = testTime;

        // A value with at least two colons is treated as a duration and turned into an absolute
        // time from the start. For NDE it is shown as given. If parsing fails, the raw text stays
        // in targetCompTime.
        if (!product.equals("NDE") && testTime.split(":").length > 2) {
          try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
            Date sDate = format.parse(data.trStartTime);

            long startTime, duration;
            startTime = sDate.getTime();
            duration = rptUtilsBean.convStrToMilliSec(testTime);
            targetCompTime = format.format(startTime + duration);
            targetCompLabel.setToolTipText("Estimated Completion time is in MM/DD/YY HH:MM:SS format");
            targetCompLabelDisplay.setToolTipText("Estimated Completion time is in MM/DD/YY HH:MM:SS format");
          } catch (Exception e) {
            Log.errorLog(className, "updateTargetTime", "", "", "Error in parsing expected completion time");
          }
        }

        if(targetCompLabel != null){
          targetCompLabel.setText("Estimated Completion:");
          targetCompLabel.setFont(NSColor.mediumFont());
          targetCompLabel.setVisible(true);
        }
        if(targetCompLabelDisplay != null){
          targetCompLabelDisplay.setText(targetCompTime);
          targetCompLabelDisplay.setFont(NSColor.mediumPlainFont());
          targetCompLabelDisplay.setVisible(true);
          targetCompLabelDisplay.repaint();
        }
      }
    }
    // Runs after both branches, so Business users never see the end or completion time in any
    // mode.
    if (userType.equals("Business") && targetCompLabel != null && targetCompLabelDisplay != null) 
    {
        targetCompLabel.setVisible(false);
        targetCompLabelDisplay.setVisible(false);
    }
  }// end method updateTargetTime

  public static String calcEndDateTime(TestRunData data)
  {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "calcEndDateTime", "", "", "Method called.");

    long testRunEndTime;
    long testRunStartTime;
    long estimatedTotalRunTimeInMillis;

    try
    {
      // The end time multiplied by the interval is taken as milliseconds, e.g. 120 × 10000 gives
      // 1,200,000 ms.
      estimatedTotalRunTimeInMillis = (data.getDefaultTimeBasedTestRunData().getEndTime()) * data.interval;

      String testRunStartDateTime = data.trStartTime;
      testRunStartTime = rptUtilsBean.convertDateToMilliSec(testRunStartDateTime);
      testRunEndTime = testRunStartTime + estimatedTotalRunTimeInMillis;
      // Uses M/d/yy without leading zeros, unlike the MM/dd/yy pattern used for labels. Returns ""
      // if any step throws.
      String endDateTime = rptUtilsBean.setDateFormat("M/d/yy HH:mm:ss", testRunEndTime);

      if (debugLevel > 0)
        Log.debugLogAlways(className, "calcEndDateTime", "", "", "estimatedRunTime = " + estimatedTotalRunTimeInMillis + ", testRunStartDateTime = " + testRunStartDateTime + ", endTime = " + testRunEndTime + ", endDateTime = " + endDateTime);

      return endDateTime;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "calcEndDateTime", "", "", "Exception occur while calculating end date time - ", ex);
    }
    return "";
  }
  
  

  /** 
   * Update test run
   * @param testNo int
   */
  public static void updateTestRun(int testNo)
  {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "updateTestRun", "", "", "Test Run No is " + testNo);
    
    String oldTestNum = testNum;
    // Set first; the output frame and later updates read the new testNum.
    testNum = String.valueOf(testNo);
    if (testRunOutputFrame != null)
    {
        testRunOutputFrame.updateTestRun(testNo);
    }
    
    testRunLabel.setText("Test Run:");
    
    testRunLabelDisplay.setText((testNum));
    testRunLabel.repaint();
    testRunLabelDisplay.repaint();
  }
  
  public static void updateBaselineTR(String testRunNumbers[])
  {
    if(baselineTRComboDisplay != null)
    {
      // Cleared before the null check, so null or empty input leaves an empty combo while the
      // label visibility stays as it was.
      baselineTRComboDisplay.removeAllItems();
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateBaselineTR", "", "", "Method Called");
    
      if(testRunNumbers == null || testRunNumbers.length == 0)
      {
        return;
      }
      
      for (String valueBL : testRunNumbers) 
      {
        // "-1" entries are skipped.
        if(!valueBL.equals("-1"))
         {
            String baselineTR=String.valueOf(valueBL);
            //Add TestRunNumber in Combo Box
          baselineTRComboDisplay.addItem(baselineTR);
        }
      }
      // contains is a substring match, so testNum "12" also matches an entry "112".
      if(testRunNumbers[0].contains(testNum))
        baselineTRComboDisplay.setSelectedIndex(1);
      // The label and combo are shown only when at least one baseline was added.
      if(baselineTRComboDisplay.getItemCount() == 0)  
        return;   
      baselineTRLabel.setText("Baseline:");
      baselineTRLabel.setToolTipText("Baseline Test Run's");
      baselineTRLabel.setVisible(true);
      baselineTRComboDisplay.setToolTipText("Baseline Test Run's");
      baselineTRComboDisplay.setVisible(true);
      baselineTRComboDisplay.setWide(true);
      baselineTRComboDisplay.repaint();
    }
  }
  
  public static void updateScenarioAndSSDiffInfo(int testRun)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "updateScenarioAndSSDiffInfo", "", "", "Test run = " + testRun);
    StringBuffer sb = new StringBuffer();
    // A null result means the server check itself failed, with the reason in sb; it is treated as
    // a missing file, so the menu item is disabled.
    Boolean isFileExist = checkFileAvailableOnServer("/webapps/logs/TR" + testRun + "/reports/reportSet/__EXECUTION_REPORTS/scenario.diff", sb);
    
    if(isFileExist != null && isFileExist)
      TopPaneMenu.itemViewScenarioDiff.setEnabled(true);
    else
      TopPaneMenu.itemViewScenarioDiff.setEnabled(false);
    
    StringBuffer sb2 = new StringBuffer();
    Boolean isFileExist2 = checkFileAvailableOnServer("/webapps/logs/TR" + testRun + "/reports/reportSet/__EXECUTION_REPORTS/server_signature.diff", sb2);
    
    if(isFileExist2 != null && isFileExist2)
      TopPaneMenu.itemViewServerSignatureDiff.setEnabled(true);
    else
      TopPaneMenu.itemViewServerSignatureDiff.setEnabled(false);
    
    StringBuffer sb3 = new StringBuffer();
    Boolean isFileExist3 = checkFileAvailableOnServer("/webapps/logs/TR" + testRun + "/reports/reportSet/__EXECUTION_REPORTS/script.diff", sb3);
    
    if(isFileExist3 != null && isFileExist3)
      TopPaneMenu.itemViewScriptDiff.setEnabled(true);
    else
      TopPaneMenu.itemViewScriptDiff.setEnabled(false);
  }
  
  public static void setTRStateStopped()
  {
      btnStopTestRun.setLabel("");
      TopPaneMenu.itemActionStop.setLabel("Stopped");

      btnStopTestRun.setToolTipText("");
      
      // For NDE with a configured run number other than "-1", the button stays enabled as "Start
      // Session". Otherwise stop controls are disabled.
      String testRunNum = Config.getValue("nde.testRunNum");
      if(product.equals("NDE") && !testRunNum.equals("-1"))
      {
        TopPaneMenu.itemActionStop.setToolTipText("Session is Stopped.");
        btnStopTestRun.setLabel("Start Session");
        btnStopTestRun.setToolTipText("To Start Session");
      }
      else  
      {
        TopPaneMenu.itemActionStop.setToolTipText("Test Run is Stopped.");
        btnStopTestRun.setEnabled(false);
        TopPaneMenu.itemActionStop.setEnabled(false);
      }
    // Switches the menus to offline in both branches.
    TopPaneMenu.convertOnlineToOffline();
  }
  
  public static void setTRStateStarted()
  {
    btnStopTestRun.setLabel("Stop Session");
    TopPaneMenu.itemActionStop.setLabel("Started");

    btnStopTestRun.setToolTipText("Stop Session");
    if(product.equals("NDE"))
    {
      TopPaneMenu.itemActionStop.setToolTipText("Session is Started.");
      btnStopTestRun.setLabel("Stop Session");
      btnStopTestRun.setToolTipText("To Stop Session");
    }
    else
    {
      TopPaneMenu.itemActionStop.setToolTipText("Test Run is Stopped.");
      btnStopTestRun.setEnabled(false);
      TopPaneMenu.itemActionStop.setEnabled(false);
    }
  }
  
  public static void setTRStateStopping()
  {
    btnStopTestRun.setLabel("Stopping...");
    TopPaneMenu.itemActionStop.setLabel("Stopping...");
    if(product.equals("NDE"))
    {
      btnStopTestRun.setToolTipText("Stopping Session.");
      TopPaneMenu.itemActionStop.setToolTipText("Stopping Session.");
    }
    else
    {
      btnStopTestRun.setToolTipText("Stopping Test Run.");
      TopPaneMenu.itemActionStop.setToolTipText("Stopping Test Run.");
    }
  }
  private static void stopTestRun()
  {
    try
    {
      // The window is created once. If init fails the field is reset to null, so the next call
      // tries again.
      if(stopTestRunWindow == null)
      {
        stopTestRunWindow = new StopTestRunWindow();
        if(stopTestRunWindow.init() != true)
          stopTestRunWindow = null;
        else
        {
          stopTestRunWindow.setVisible(true); 
          stopTestRunWindow.setVisibleControls();
        }
      }else if(btnStopTestRun.getText().equals("Stopping...")){
        stopTestRunWindow.setVisible(true); 
        stopTestRunWindow.setVisibleControls();
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "stopTestRun", "", "", "URL or showDocument() failed", e);
    }
  }
  
  public static void setTRStateStarting()
  {
    btnStopTestRun.setLabel("Starting...");
    TopPaneMenu.itemActionStop.setLabel("Starting...");
    btnStopTestRun.setToolTipText("Starting Session.");
    TopPaneMenu.itemActionStop.setToolTipText("Starting Session.");
  }

  private static void showHelp()
  {
    try
    {
      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=help");

      basicService.showDocument(url);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "showHelp", "", "", "URL or showDocument() failed", e);
    }
  }// end method showHelp

  private static void showAboutNetstorm()
  {
    try
    {
      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=aboutNetstorm");

      basicService.showDocument(url);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "showAboutNetstorm", "", "", "URL or showDocument() failed", e);
    }
  }// end method showAboutNetstorm

   private static void showTestRunOutputonBrowser()
   {
     
     if (debugLevel > 0)
          Log.debugLogAlways(className, "showTestRunOutputonBrowser", "", "", "Method Called");
       
          try {
            // The log is looked up under the TR directory of the current testNum.
            String testRunOutputFileName = "/webapps/logs/TR" + testNum + "/TestRunOutput.log";

            StringBuffer error = new StringBuffer();
            Boolean isFileExist = checkFileAvailableOnServer(testRunOutputFileName, error);

            // null means the existence check failed and error holds the reason; false means the
            // file is absent. Both stop here with a dialog.
            if (isFileExist == null) {
              Log.errorLog(className, "showTestRunOutputonBrowser", "", "", "TestRunOutput is not available due to following error : " + error.toString());
              JOptionPane.showMessageDialog(null, "TestRun Output is not available due to following error : " + error.toString() , "TestRun Output", JOptionPane.INFORMATION_MESSAGE);
              return;
            }
            else if (!isFileExist) {
              Log.errorLog(className, "showTestRunOutputonBrowser", "", "", "TestRunOutput is not available for this testRun as TestRunOutput.log file is not available.");
              JOptionPane.showMessageDialog(null, "TestRunOutput is not available for this test run.\r\nEither TestRunOutput.log file is not present or removed from test run log.", "TestRun Output", JOptionPane.INFORMATION_MESSAGE);
              return;
            }

            String testNameHash = testName;
            // A null test name becomes "" before encoding, so the URL never carries "null".
            if (testNameHash == null || testNameHash.equals(""))// Use an empty test name when none is set
              testNameHash = "";

            // Only the test name is encoded; the other values are concatenated as they are.
            URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=TestOutputLog&testRun=" + testNum + "&testName=" + rptUtilsBean.encode(testNameHash) + "&sesLoginName=" + userName + "&sessGroupName=" + groupName + "&sessUserType=" + userType);
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "showTestRunOutputonBrowser", "", "", "URL = " + url.toString());

            basicService.showDocument(url);
          } catch (Exception e) {
            Log.stackTraceLog(className, "showTestRunOutputonBrowser", "", "", "URL or showDocument() failed", e);
          }

   }
  
  private void showScenario()
  {
    showScenario("1"); 
    
  }
    private void showScenario(String mode)
    {
      try
      {
        String scen = paramInitializerDTO.getScenarioName();
        // A name of the form "project/subProject/scenario" is split into its three parts, so
        // "p1/s1/scen1" gives projName "p1", subProjName "s1" and scenarioName "scen1". A name
        // without "/" keeps the whole string and uses "default" for both the project and the
        // sub-project.
        String[] scenArr = scen.split("/");
        
        if (scenArr.length > 1) 
        {
          projName = scenArr[0];
          subProjName = scenArr[1];
          scenarioName = scenArr[2];
          scenarioNameWithoutTrnc = scenArr[2];
        }
        else
        {
          projName = "default";
          subProjName = "default";
          scenarioNameWithoutTrnc = scen;
          scenarioName = scen;
        }
          
        
        // The literal "Unavailable" means there is no scenario, so the method returns before any
        // URL is built.
        if(scenarioNameWithoutTrnc.equals("Unavailable"))
        {
          JOptionPane.showMessageDialog(null, "Scenario name is not available for this Test Run", "Execution GUI",JOptionPane.INFORMATION_MESSAGE); 
          return;
        }
        // For example, with testNum "1234" and scenario "scen1", this gives "TestRun/1234/scen1".
        scenarioNameWithTRPath = "TestRun/"+testNum+"/"+scenarioNameWithoutTrnc;
        
        // The page name is appended directly to the code base string, so urlCodeBase must end with
        // "/" for the path to resolve under it.
        URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=viewScen&strOprValue=" + scenarioNameWithTRPath + "&sesLoginName="+userName+"&sessGroupName=" + groupName +"&sessUserType="+userType+"&testRun="+testNum+"&modeType="+mode);

        basicService.showDocument(url);
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "showScenario", "", "", "URL or showDocument() failed", e);
      }
    }

    private void showDebugTraceLogFrame()
    {
      String title = createTitle("Test Run Trace");
      URL codeBase=null;
      try
      {
        // "../" points one directory above the code base. If this fails, codeBase stays null and
        // is still passed to the window constructor.
        codeBase = new URL(Start.urlCodeBase.toString()+"../");
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "showDebugTraceLogFrame", "", "", "Exception in creating URL", e);
      }
      
      // The window is cached across calls and is built only once, with the title and codeBase from
      // the first call.
      if (debugTraceWindow == null)
      {      
        debugTraceWindow = new DebugTraceWindow(title, "Test", testNum,codeBase, basicService);
      }
       if(!debugTraceWindow.isLogFileAvail(testNum))
       {
         JOptionPane.showMessageDialog(null, "DebugTrace log is not available for this Test Run", "Execution GUI", JOptionPane.INFORMATION_MESSAGE);
         // The cached window is dropped when no log exists, so the next call builds and checks a
         // new window.
         debugTraceWindow = null;
         return;
       }
      Dimension frameSize;
      Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
      frameSize = new Dimension(950, 700);
      debugTraceWindow.setSize(frameSize);
      // Centres the 950x700 frame; on a 1920x1080 screen this gives x = 485 and y = 190.
      int x = (screenSize.width - frameSize.width) / 2;
      int y = (screenSize.height - frameSize.height) / 2;
      debugTraceWindow.setLocation(x, y);
      debugTraceWindow.setState(Frame.NORMAL);
      debugTraceWindow.setVisible(true);
    }
    
    private void showPauseResumeLogWindow()
    {
      //Pause/Resume log can only be shown while the test run is running
      if(rightPane.testRunData == null)
      {
        if(Start.debugLevel > 0)
           Log.debugLogAlways(className, "showPauseResumeLogWindow", "", "" , "Pause/Resume log is not available as Test Run is not running at this time.");
        JOptionPane.showMessageDialog(null,"Pause/Resume log is not available as Test Run is not running at this time.", "Pause/Resume log", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // testNum must hold a decimal integer here, because Integer.parseInt throws otherwise.
      if(!TopPaneMenu.pauseResumeLogWindow.isLogFileAvail(Integer.parseInt(testNum)))
       {
         JOptionPane.showMessageDialog(null, "Pause/Resume log is not available for this Test Run", "Execution GUI", JOptionPane.INFORMATION_MESSAGE);
         return;
       }

      Dimension frameSize;
      Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
      frameSize = new Dimension(950, 400);
      TopPaneMenu.pauseResumeLogWindow.setSize(frameSize);
      int x = (screenSize.width - frameSize.width) / 2;
      // The vertical offset uses 700 instead of the 400-pixel frame height, so this window's top
      // edge lines up with a 700-tall window; on a 1920x1080 screen, x = (1920 - 950) / 2 = 485
      // and y = (1080 - 700) / 2 = 190.
      int y = (screenSize.height - 700) / 2;
      TopPaneMenu.pauseResumeLogWindow.setLocation(x, y);
      TopPaneMenu.pauseResumeLogWindow.setState(Frame.NORMAL);
      TopPaneMenu.pauseResumeLogWindow.setVisible(true);
    }
    
     /**
     * This Method will show Pause Resume Window of the testRun for webDashboard
     */
    private void showPauseResumeLogWindowForWebDash()
    {
      try
      { 
    	 // A new window is built on every call and is not cached, unlike the window held by
    	 // TopPaneMenu.
    	 PauseResumeLogWindow pauseResumeLogWindowTemp = null;
    	 pauseResumeLogWindowTemp = new PauseResumeLogWindow(new URL(Start.urlCodeBase.toString()+"../"),basicService,createTitle("Pause/Resume Log"),testViewMode, userName, paramInitializerDTO.getTestRunNum());
    	 // The window receives the run's paused and over state before the log availability check.
    	 pauseResumeLogWindowTemp.updateWindowForWebDash(true, paramInitializerDTO.getTestRunNum(), paramInitializerDTO.getIsPaused(), paramInitializerDTO.getIsOver());
    	 
         if(!pauseResumeLogWindowTemp.isLogFileAvail(paramInitializerDTO.getTestRunNum()))
         {
           JOptionPane.showMessageDialog(null, "Pause/Resume log is not available for this Test Run", "Execution GUI", JOptionPane.INFORMATION_MESSAGE);
           return;
         }
         
         Dimension frameSize;
         Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
         frameSize = new Dimension(950, 400);
         pauseResumeLogWindowTemp.setSize(frameSize);
         int x = (screenSize.width - frameSize.width) / 2;
         // Same placement rule as the non-web version: the top is computed for a 700-pixel height,
         // giving y = 190 on a 1080-high screen even though the frame is only 400 tall.
         int y = (screenSize.height - 700) / 2;
         pauseResumeLogWindowTemp.setLocation(x, y);
         pauseResumeLogWindowTemp.setState(Frame.NORMAL);
         pauseResumeLogWindowTemp.setVisible(true);
      }
      
      catch (Exception e) 
      {
    	  // Any failure here is only logged, and only when debugLevel is above 0; the user sees no
    	  // dialog.
    	  if(Start.debugLevel > 0)
    		  Log.debugLogAlways(className, "showPauseResumeLogWindowForWebDash", "", "" , "Pause/Resume log is not available as Test Run is not running at this time.");
      }
      
     
    }
    /**
     * Loads the scenario properties of the test run and creates the runtime user/session update object.
     */
    private void updateUserSessionRateForWebDash()
    {
      try
      {
        boolean forceLoadSettings = true;
        int access = 1;
        StringBuffer errMsg = new StringBuffer();
        ServletReport report=new ServletReport();
        // The scenario name must have at least three "/"-separated parts; "p1/s1/scen1" for run
        // 1234 reads "TestRun/1234/scen1".
        String scenarioFile = "TestRun/"+paramInitializerDTO.getTestRunNum()+"/"+paramInitializerDTO.getScenarioName().split("/")[2];
        scenarioProperties = report.readScenario(urlCodeBase, "../../NetstormServlet", scenarioFile, forceLoadSettings, access, userName, errMsg);
        // The user/session object is created only when properties were read; isPropertiesLoaded
        // stays false otherwise.
        if(scenarioProperties!=null)
        {
          isPropertiesLoaded = true;
          runtimeUpgradeUserSessionObj=new RuntimeUpgradeUserSession(Integer.parseInt(testNum),maxAddRunTimeChangeQuantity,scenarioProperties);
        }
        else
          JOptionPane.showMessageDialog(null, "Error in loading Scenario Properties details.", "Error", JOptionPane.ERROR_MESSAGE);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }

    private static void setLinkStateToHover (JButton button)
    {
      button.setCursor(new Cursor(Cursor.HAND_CURSOR));
      button.setForeground(Color.RED);
    }

    public static void setLinkStateToActive (JButton button)
    {
      // The "(Update)" link keeps its own orange colour; all other links return to the standard
      // link colour.
      if(!button.getText().equals("(Update)"))
        button.setForeground(NSColor.linkButtonColor());
      else
        button.setForeground(new Color(232,122,15));
    }

    public static synchronized void showWarningMsg(String msg)
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "showWarningMsg", "", "", "Method called. Message"+msg+", bolMeetFirstThreadWarning = "+bolMeetFirstThreadWarning);

      // Only the first warning is ever shown; after that the flag stays false and later messages
      // are only logged.
      if(bolMeetFirstThreadWarning)
      {
        bolMeetFirstThreadWarning = false;
        JOptionPane.showMessageDialog(null, msg, "Execution GUI", JOptionPane.INFORMATION_MESSAGE);
      }
    }
    
    public static void showAlertIfTestRunDataNotAvail(String msg, boolean stopExecution)
    {
      showAlertIfTestRunDataNotAvail(msg, stopExecution, "");
    }
    
    public static synchronized void showAlertIfTestRunDataNotAvail(String msg, boolean stopExecution, String optionType)
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "showAlertIfTestRunDataNotAvail", "", "", "Method called. Message"+msg);

      try
      {
        // A null progressBar throws here, so the exception is logged and no dialog is shown.
        progressBar.setVisible(false);
        int confirm = -1;

        // The bolMeetFirstThread flag is cleared before any dialog is shown, and the method is
        // synchronized, so only the first caller across all threads gets a dialog; later callers
        // return silently.
        if(optionType.equals("TestRunOutputCLI") && bolMeetFirstThread)
        {
          bolMeetFirstThread = false;
          // In the command-line case, a Yes answer disposes the current frame and restarts through
          // copyMainMethod with stopExecution forced false; a No answer stops the data grabber and
          // exits with status 1.
          msg = "Test run "+testNum+" is started from command line.\n\rDo you want open execution gui in offline mode?";
          confirm = JOptionPane.showConfirmDialog(null, msg , "Execution GUI", JOptionPane.YES_NO_OPTION);
          if(confirm == JOptionPane.YES_OPTION)
          {
            stopExecution = false;
            frame.dispose();
            copyMainMethod();
          }
          else
          {
            // The data grabber is destroyed before System.exit so its work stops before the JVM
            // ends.
            rightPane.datagrabber.destroy();        // stop the data grabber before exiting
            System.exit(1);
          }
        }

        // This block cannot run after the command-line block, because that block has already
        // cleared bolMeetFirstThread.
        if(!optionType.equals("TestRunOutputCLI") && bolMeetFirstThread)
        {
          bolMeetFirstThread = false;
          JOptionPane.showMessageDialog(null, msg, "Execution GUI", JOptionPane.INFORMATION_MESSAGE);

          if(stopExecution)
          {
            rightPane.datagrabber.destroy();        // stop the data grabber before exiting
            System.exit(1);
          }
        }
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "showAlertIfTestRunDataNotAvail", "", "", "Exception : ", e);
      }
    }

    private static void showTestRunOutputFrame()
    {
      showTestRunOutputFrame(true);
    }
  
  /**
   * Shows the Test Run Output window.
   */
  public static void showTestRunOutputFrame(boolean fetchCompleteFile)
  {
    if(!TestRunOutput.isLogFileAvail(Start.testNum))
    {
      JOptionPane.showMessageDialog(null, "Test Run Output is not available in this Test Run.", "TestRun Output", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
 
    // The output window is created once, so fetchCompleteFile only affects the first call; later
    // calls re-show the same window.
    if(testRunOutputFrame == null)
       testRunOutputFrame = new TestRunOutput(createTitle("Test Run Output"), Start.testNum, rightPane, fetchCompleteFile);
  
    testRunOutputFrame.setLocation(170, 170);
    testRunOutputFrame.setSize(750, 500);
    // Hides the progress bar only when there is no parameter DTO.
    if (null == paramInitializerDTO) progressBar.setVisible(false);
    testRunOutputFrame.setVisible(true);
  }

    /**
     * Returns false and fills errorMsg when there is no profile or when the window's init fails;
     * otherwise the previous window is disposed and replaced.
     */
    private static boolean showProfileWindow(StringBuffer errorMsg, String profileTRName) 
    {
      if (rightPane.rtgProfile != null) 
      {
        if (rtgProfileWindow != null)
          rtgProfileWindow.dispose();

        rtgProfileWindow = new RTGProfileWindow(rightPane.rtgProfile);
        if (!rtgProfileWindow.init(errorMsg))
          return false;
        rtgProfileWindow.setState(JFrame.NORMAL);
        rtgProfileWindow.setVisible(true);
      } 
      else 
      {
        errorMsg.append("You can not access favorite management because Test Run is not running at this time.");
        return false;
      }
      return true;
    }
    
    public static void showAnalysisAlertWindow() 
    {
      StringBuffer errorMsg = new StringBuffer();

      // With no running profile the method returns without a window; errorMsg is filled but not
      // shown here.
      if(rightPane.rtgProfile == null)
      {
        errorMsg.append("You can not access analysis alert management screen because Test Run is not running at this time." );
        return  ;
      } 

      if(analysisAlertWindow == null)
      {
        analysisAlertWindow = new AnalysisAlertWindow(rightPane.rtgProfile); 
        analysisAlertWindow.showAnalysisAlertList();
      }
      else
      {
        // An existing window is disposed and replaced rather than reused, so the list is rebuilt
        // from the current profile.
        analysisAlertWindow.dispose();
        AnalysisAlertWindow newAnalysisAlertWindow = new AnalysisAlertWindow(rightPane.rtgProfile); 
        setAnalysisAlertWindow(newAnalysisAlertWindow);
        newAnalysisAlertWindow.showAnalysisAlertList();
      }
    }

    public static void showAdaptiveAlertSettingWindow()
    {
      // Window construction runs on a separate thread so the caller is not blocked while
      // configuration is fetched. progressBar is a shared static field and is replaced on each
      // call.
      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          // The progress bar is owned by the window that existed before this call, which is null
          // on the first call.
          progressBar = new ProgressBar(adaptiveAlertSetting, -1L, "", "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Configuration. Please Wait.....");
          progressBar.setVisible(true);          
          if(adaptiveAlertSetting == null)
          {
            adaptiveAlertSetting = new AlertMailSettingWindow(createTitle("EMail/SMS Alert"),testNum);
          }
          else
          {
            adaptiveAlertSetting.dispose();
            adaptiveAlertSetting = new AlertMailSettingWindow(createTitle("EMail/SMS Alert"),testNum);
          }        
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }
    
    public static void showAlertPolicyWindow()
    {
      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          progressBar = new ProgressBar(alertPolicyWindow, -1L, "", "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Policies. Please Wait.....");
          progressBar.setVisible(true);
          String suffixController = "";
          // The controller suffix is added unless the name is null, empty or "NA"; host "h1" with
          // controller "c1" gives "h1 ( c1 ) ".
          if((null != controllerName) && (!controllerName.equals("")) && (!controllerName.equals("NA")))
          {
            suffixController = " ( "+controllerName+" ) ";
          }          
          if(alertPolicyWindow == null)
            alertPolicyWindow = new AlertPolicyWindow(serverHost+suffixController);
          else
          {
            alertPolicyWindow.dispose();
            alertPolicyWindow = new AlertPolicyWindow(serverHost+suffixController);
          }
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }
    
    public static void showAlertActionWindow()
    {
      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          progressBar = new ProgressBar(adaptiveAlertSetting, -1L, "", "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Actions. Please Wait.....");
          progressBar.setVisible(true);
          String suffixController = "";
          if((null != controllerName) && (!controllerName.equals("")) && (!controllerName.equals("NA")))
          {
            suffixController = " ( "+controllerName+" ) ";
          }          
          if(alertActionWindow == null)
            alertActionWindow = new AlertActionWindow(0, null, serverHost+suffixController);
          else
          {
            alertActionWindow.dispose();
            alertActionWindow = new AlertActionWindow(0, null, serverHost+suffixController);
          }
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }    
    
    public static void showAdaptiveAlertBaselineWindow()
    {
      if(debugLevel>1)
        Log.debugLogAlways(className,"showAlertBaselineSettingWindow","","","Method called.");
      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          progressBar = new ProgressBar(AlertBaselineConfig.baselineDialog, -1L, "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Configuration. Please Wait.....");
          progressBar.setVisible(true);
          // On first creation the progress bar is hidden before showWindow; on replacement it is
          // hidden after. The final hide covers both paths.
          if(alertBaselineConfig==null)
          {
            alertBaselineConfig = new AlertBaselineConfig(createTitle("Alert Baseline Setting"),testNum);
            progressBar.setVisible(false);
            alertBaselineConfig.showWindow();
          }
          else
          {
            AlertBaselineConfig.baselineDialog.dispose();
            alertBaselineConfig = new AlertBaselineConfig(createTitle("Alert Baseline Setting"),testNum);
            alertBaselineConfig.showWindow();
            progressBar.setVisible(false);
          }
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }
    
    public static void showAdaptiveAlertRuleWindow()
    {
      if(debugLevel>1)
        Log.debugLogAlways(className,"showAlertBaselineSettingWindow","","","Method called.");

      Runnable runnable = new Runnable() 
      {
        public void run() 
        {
          progressBar = new ProgressBar(AlertBaselineConfig.baselineDialog, -1L, "");  // Show progress while the window is loading
          progressBar.setLabelMsg("Fetching Configuration. Please Wait.....");
          progressBar.setVisible(true);
          
          String suffixController = "";
          if((null != controllerName) && (!controllerName.equals("")) && (!controllerName.equals("NA")))
          {
            suffixController = " ( "+controllerName+" ) ";
          }          
          if(alertRuleTabularView == null) 
          {      
            alertRuleTabularView = new AlertRuleTabularView(4,serverHost+suffixController);
            progressBar.setVisible(false);
          }
          else
          {
            // Both the rules frame and any open add/edit dialog are disposed before the view is
            // replaced.
            alertRuleTabularView.rulesTableFrame.dispose();
            if(alertRuleTabularView.advisoryRuleAddEdit1 != null)
              alertRuleTabularView.advisoryRuleAddEdit1.dispose();
            setAlertRuleTabularWindow(new AlertRuleTabularView(4,serverHost+suffixController));
            progressBar.setVisible(false);
          }
          progressBar.setVisible(false);
        }
      };
      Thread tr1 = new Thread(runnable);
      tr1.start();
    }
    
    public static void showAlertSettingWindow()
    {
      if(alertMailSetting==null)
      {
        alertMailSetting = new AlertMailSetting(createTitle("Mail Setting"),testNum);       
        alertMailSetting.showWindow();
      }else{
        alertMailSetting.mailDialog.dispose();
        alertMailSetting = new AlertMailSetting(createTitle("Mail Setting"),testNum);
        alertMailSetting.showWindow();
      }
    }
    
    
    public void getCreateTree()
    {
      if(debugLevel > 1)
        Log.debugLogAlways(className,"getCreateTree","","","Method Called.");
      String userDefauluProfileForLogin = "";
      Vector vecSelectedProfileData = rightPane.rtgProfile.vecSelectedProfileData;
      // A profile already selected in the running profile takes priority over the default profile
      // for the login user. rtgProfile must be non-null here.
      if(rightPane.rtgProfile.selectedProfileName != null && rightPane.rtgProfile.selectedProfileName.length() > 0)
      {
        Log.debugLogAlways(className,"getCreateTree","","","assigning profile name as "+rightPane.rtgProfile.selectedProfileName);
        userDefauluProfileForLogin = rightPane.rtgProfile.selectedProfileName;
      }
      else{
        Log.debugLogAlways(className,"getCreateTree","","","Getting profile name based on login.");
        userDefauluProfileForLogin = rightPane.getLoginProfile(Config.getValue("login")); 
      }
      leftPane.createTree(userDefauluProfileForLogin,vecSelectedProfileData);
    }
    
    public static void showAlertWindow(final byte alertFor,final byte alertType, final boolean isHistory)
    {
      // The elapsed milliseconds are divided by 1000 to log seconds, so 2500 ms is logged as 2.5
      // secs.
      double startTime = System.currentTimeMillis();
      showAlertWindow(alertFor, isHistory, "", null, alertType);
      double endTime = System.currentTimeMillis();
      if(debugLevel > 1)
        Log.debugLogAlways(className,"showAlertWindow", "", "", "Total Time to open Alert Window = "+((endTime - startTime)/1000) +" secs.");
    }
    
    public static void showAlertWindow(final byte alertFor, final boolean isHistory, final String type, final String[] ruleNameHistoryArr, final byte alertType)
    {
      if(debugLevel > 1)
        Log.debugLogAlways(className, "showAlertWindow", "", "", "Method called.");

      // The previous alert window is closed on the caller's thread before the background thread
      // builds a new one.
      if (alertWindow != null)
      {
        alertWindow.closeOperation();
        alertWindow = null;
      }
      Runnable runnable = new Runnable() { 
        public void run() { 
          progressBar = new ProgressBar(AlertWindow.mainFrame, -1L, "");  // Show progress while the alerts are fetched
          progressBar.setLabelMsg("Fetching Alert(s). Please Wait.....");
          progressBar.setVisible(true); 
          String title = createTitle("Active Alerts");
          if(isHistory)
            title = createTitle("All Alerts");
          AlertExInfo alertExInfo = new AlertExInfo();
          // The window is constructed before the alert info is fetched, and it shows alerts only
          // when getAlertInfo returns non-null.
          alertWindow = new AlertWindow(urlCodeBase, testNum, title, alertFor,isHistory, type,progressBar, ruleNameHistoryArr, alertType);
          alertExInfo = Start.getAlertInfo(alertFor, alertType);
          if(debugLevel > 1)
            Log.debugLogAlways(className,"showAlertWindow", "", "", "alertExInfo = "+alertExInfo);
          if(alertExInfo != null)
          {
            if(debugLevel > 1)
              Log.debugLogAlways(className,"showAlertWindow", "", "", "Count information = "+alertExInfo.toString());    
            alertWindow.showAlert(alertExInfo);      
          }
 
          progressBar.setVisible(false);
 
        } 
      }; 
      Thread t1 = new Thread(runnable); 
      t1.start(); 
    }

  /**
   * This asks the dashboard server for alert info of the given category and rule for the current
   * test run. It returns null when the server sends no info or when any exception occurs.
   */
  public static AlertExInfo getAlertInfo(byte cat, byte rule) {
    if (debugLevel > 1)
      Log.debugLogAlways(className, "getAlertInfo", "", "", "Method called. ALERT TYPE = " + cat);

    AlertExRuleManageDTO alertRuleManageDTO = new AlertExRuleManageDTO(userName);
    alertRuleManageDTO.setTestRunNum(testNum);
    // Any mode other than "online", compared without case and including the empty default, is sent
    // to the server as offline.
    if (testViewMode.equalsIgnoreCase("online"))
      alertRuleManageDTO.setOffLine(false);
    else
      alertRuleManageDTO.setOffLine(true);
    alertRuleManageDTO.setSeverityType(cat);
    alertRuleManageDTO.setAlertType(rule);
    alertRuleManageDTO.setOperationType((byte) 7);
    try {

      StringBuffer err = new StringBuffer();
      AlertExRuleManageDTO obj = (AlertExRuleManageDTO) (new DashboardServerServletClient(debugLevel)).getDataFromServlet(Start.debugLevel, urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertRuleManageDTO, err);
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getAlertInfo", "", "", "alertRuleManageDTO.isStatus() = " + obj.isStatus());
      if (debugLevel > 1)
        Log.debugLogAlways(className, "getAlertInfo", "", "", "alertRuleManageDTO.getInfo() == " + obj.getAlertInfo().toString());
      if (obj.getAlertInfo() == null) {
        return null;
      } else {
        if (debugLevel > 1)
          Log.debugLogAlways(className, "getAlertInfo", "", "", "Alert Info Object information = " + obj.getAlertInfo());
        // The summary is stored in the static field before updateAlertCounter is called, and only
        // when the server returned alert info.
        alertSummary = obj.getAlertInfo().getAlertSummary();
        updateAlertCounter();
        return obj.getAlertInfo();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static void setAlertRuleTabularWindow(AlertRuleTabularView objAlertRuleWindow) { alertRuleTabularView  = objAlertRuleWindow; }
  public static void setRTGProfileWindow(RTGProfileWindow rtgWindow) { rtgProfileWindow = rtgWindow; }
  public static void setAnalysisAlertWindow(AnalysisAlertWindow alertWindow) { analysisAlertWindow = alertWindow; }
  public static void setAdvisoryAlertWindow(AlertWindow advisoryAlertWindow){ alertWindow = advisoryAlertWindow; }

  private static boolean showTCPStatsWindow() {
    if (tcpStatsMain == null) {
      tcpStatsMain = new TcpStatsMain();
      // If init fails the field is reset to null, so the next call tries to create the window
      // again. The method returns true in every case.
      if (!tcpStatsMain.init()) tcpStatsMain = null;
    } else {
      tcpStatsMain.frame.setState(Frame.NORMAL);
      tcpStatsMain.frame.setVisible(true);
    }
    return true;
  }

  private static void showTransactionDetails() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showTransactionDetails", "", "", "Method Start.");
    StringBuffer err = new StringBuffer();

    // A testNum of "last", or missing test run data, means no running test, so only a message is
    // shown.
    if (rightPane.testRunData == null || testNum.equals("last")) {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showTransactionDetails", "", "", "Transaction summary detail is not available as Test Run is not running at this time.");
      JOptionPane.showMessageDialog(null, "Transaction summary detail is not available as Test Run is not running at this time.", "Transaction Summary Details", JOptionPane.INFORMATION_MESSAGE);
      return;
     }

    if (multiTransactionDetailWindow != null && multiTransactionDetailWindow.mainFrame != null && multiTransactionDetailWindow.mainFrame.isDisplayable()) {
      if (multiTransactionDetailWindow.isShowTransGUI) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "showTransactionDetails", "", "", "Restore Transaction window.");
        multiTransactionDetailWindow.mainFrame.setState(Frame.NORMAL);
        multiTransactionDetailWindow.mainFrame.setVisible(true);
      } else {
        if (!threadMultiTransactionDetailWindow.isAlive() && multiTransactionDetailWindow.isShowTransGUI) {
          JOptionPane.showMessageDialog(null, "Transaction detail is not available at this time. Please wait ....", "Transaction Details", JOptionPane.INFORMATION_MESSAGE);
        } else {
          if (debugLevel > 0)
            Log.debugLogAlways(className, "showTransactionDetails", "", "", "Restore Transaction window.");
          multiTransactionDetailWindow.mainFrame.setState(Frame.NORMAL);
          multiTransactionDetailWindow.mainFrame.setVisible(true);
        }
      }
    } else {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showTransactionDetails", "", "", "Thread start of MultiWindow Transaction.");
      URL urlTransDtlWindow = null;
      try {
        // The base URL is one level above the code base. If it is malformed, the value stays null
        // and that null is passed on to the window.
        urlTransDtlWindow = new URL(urlCodeBase.toString() + "../");
      } catch (MalformedURLException e) {
        Log.stackTraceLog(className, "showTransactionDetails", "", "", "Exception ", e);
      }

      boolean isNDE = false;
      if (product.equals("NDE"))
        isNDE = true;

      /**
       * Fetching data from the servlet server of phase information details
       * Two phaseInfoReqDTO objects are created, one is for request sent to and the other is for response form the
       * servlet server.
       */
      PhaseInfoReqDTO phaseInfoReqDTO = new PhaseInfoReqDTO(rightPane.testRunData.testNum, rightPane.testRunData.scenarioName, getGraphNamesObj().getInterval());
      DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
      StringBuffer errBuff = new StringBuffer();
      PhaseInfoReqDTO phaseInfoReceivedDTO = (PhaseInfoReqDTO)dashBoardServletClient.getDataFromServlet(urlCodeBase, "../../DashBoardServlet", phaseInfoReqDTO, errBuff);

      // Transfering the phase information to the RightPane phase info
      rightPane.testRunData.arrListTestRunPhasesObj = phaseInfoReceivedDTO.getPhaseList();

      multiTransactionDetailWindow = new MultiTransactionDetailWindow(createTitle("Transaction Detail"), createTitle("Unexecuted Transactions"), 
                                                                      urlTransDtlWindow, progressBar, testViewMode, elapsedTime.getText().trim(), 
                                                                      rightPane.getPhaseInformation(), rightPane.testRunData, basicService, isNDE, userName);
      // If the window decides not to show its GUI, no thread is started, but the field keeps this
      // instance, so a later call takes the reuse branch whenever its mainFrame is set.
      if (!multiTransactionDetailWindow.isShowTransGUI)
        return;

      threadMultiTransactionDetailWindow = new Thread(multiTransactionDetailWindow, "multiTransactionDetailWindow");
      multiTransactionDetailWindow.mainFrame.setState(Frame.NORMAL);
      multiTransactionDetailWindow.mainFrame.setVisible(true);

      // The window is given its thread before start(), so it already holds that reference when its
      // run begins.
      multiTransactionDetailWindow.setThreadTransSummaryWindow(threadMultiTransactionDetailWindow);

      threadMultiTransactionDetailWindow.start();
    }
  }

  public static void showEventLogFrame(boolean bool) {
    flagOverlay = bool;
    showEventLogFrame();
  }

  public static void showEventLogFrame() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showEventLogFrame", "", "", "Method Called.");

    StringBuffer err = new StringBuffer();
    // The default path is the run's log directory, e.g. testNum "1234" gives
    // "/webapps/logs/TR1234/event.log". A partitioned run inserts the active partition directory
    // before "event.log".
    String eventLogFileName = "/webapps/logs/TR" + testNum + "/event.log";
    String partitionTypeForNSAndNDE = "-1";
    // Web dashboard parameters take precedence when present and successful; otherwise the
    // partition type comes from the right pane's test run data.
    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
      if (paramInitializerDTO.getTestRun_Partition_Type() > 0) { // In case of Partition eventLogFileName will be accordingly
        eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirNameForWebDash() + "/" + "event.log";
      }
    } else {
      if (rightPane.testRunData != null && rightPane.testRunData.getTestRun_Partition_Type() > 0) { // In case of Partition eventLogFileName will be accordingly
        eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirName() + "/" + "event.log";
      }
    }
    // The result has three states: null means the check itself failed and err holds the reason,
    // false means the file is absent, and true means it exists.
    Boolean isAvailable = checkFileAvailableOnServer(eventLogFileName, err);
    if (isAvailable == null) {// availability of event.log could not be checked
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showEventLogFrame", "", "", "Event log detail is not available due to following error : " + err.toString());
      JOptionPane.showMessageDialog(null, "Event log detail is not available due to following error : " + err.toString() + "\nYou can not open Event log detail window for this test run.", "Event log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    if (!isAvailable) {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showEventLogFrame", "", "", "Event Log detail is not available as in this testRun event.log file is not available.");
      JOptionPane.showMessageDialog(null, "Event Log detail is not available for this test run.\r\nEither event.log file is not present or removed from test run log.", "Event Log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // An existing frame is brought back only when boolShowEventLogGUI is false; when it is true
    // nothing is done and no new EventLog is created.
    if (eventLog != null && eventLog.mainFrame != null) {// make visible if EventLog frame created once
      if (eventLog.boolShowEventLogGUI)
      { }
      else {
        eventLog.mainFrame.setState(Frame.NORMAL);
        eventLog.mainFrame.setVisible(true);
      }
    } else {// eventLog==null when EventLog frame created first time
      URL urlEventLog = null;
      try {
        urlEventLog = new URL(urlCodeBase.toString() + "../");
      } catch (Exception e) {
        Log.stackTraceLog(className, "showEventLogFrame", "", "", "Exception - ", e);
      }
      // This runs before the partition checks below, which read paramInitializerDTO.
      initializeServerDetails(false);
      if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
        if (paramInitializerDTO.getTestRun_Partition_Type() > 0) {
          // This holds the partition type number as text, not a directory name;
          // "-1" means the test run is not partitioned and selects the EventLog constructors
          // without a partition argument.
          partitionTypeForNSAndNDE = paramInitializerDTO.getTestRun_Partition_Type() + "";
        }
      } else {
        if (rightPane.testRunData.getTestRun_Partition_Type() > 0) {
          partitionTypeForNSAndNDE = rightPane.testRunData.getTestRun_Partition_Type() + "";
        }
      }
      if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
        // The web dashboard path creates its own progress bar on the main frame; the other path
        // reuses the shared progressBar.
        ProgressBar PBar = new ProgressBar(frame, -1L, "");
        if (!partitionTypeForNSAndNDE.equals("-1")) {
          // Each of the three config values must be an integer string; otherwise parseInt throws
          // and no EventLog is created.
          eventLog = new EventLog(createTitle("Event Log"), testNum, urlEventLog, basicService, PBar, Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), product, partitionTypeForNSAndNDE, null, Start.topologyDTO, vectorNameWithTimeStamp);
          eventLog.setDataFromWebDashboard(paramInitializerDTO);
          eventLog.setActivePartitionFileName(paramInitializerDTO.getActivePartitionName());
        } else {
          eventLog = new EventLog(createTitle("Event Log"), testNum, urlEventLog, basicService, PBar, Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), product, Start.topologyDTO, vectorNameWithTimeStamp);
          eventLog.setDataFromWebDashboard(paramInitializerDTO);
        }
      } else {
        if (!partitionTypeForNSAndNDE.equals("-1")) {
          eventLog = new EventLog(createTitle("Event Log"), testNum, urlEventLog, basicService, progressBar, Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), product, partitionTypeForNSAndNDE, rightPane.testRunData, Start.topologyDTO, vectorNameWithTimeStamp);
          eventLog.setActivePartitionFileName(activePartionDirName);
        } else {
          eventLog = new EventLog(createTitle("Event Log"), testNum, urlEventLog, basicService, progressBar, Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), product, Start.topologyDTO, vectorNameWithTimeStamp);
        }
      }
      if (flagOverlay)
        eventLog.isoverlays = true;
      eventLog.setOverlaysButton(overlaysButton);
      threadEventLog = new Thread(eventLog, "EventLog");
      // The thread is registered with the EventLog before start(), so the window can reach its own
      // thread from the first moment it runs.
      eventLog.setThreadEventLog(threadEventLog);
      threadEventLog.start();
    }
    // The flag is cleared only when the method reaches its end; the early returns after the
    // availability checks leave a flag set through showEventLogFrame(true) in place for the next
    // call.
    flagOverlay = false;
  }

  public static String getActivePartionDirName() {
    try{
      // Only online mode with a non-empty cached name uses activePartionDirName; this check is
      // case-sensitive, unlike the equalsIgnoreCase check in getAlertInfo. Every other case, and
      // any exception, falls back to the test run data.
      if(!testViewMode.equals("online") || activePartionDirName == null || activePartionDirName.length() == 0)
      {
        if (debugLevel > 3)
          Log.debugLogAlways(className, "getActivePartionDirName", "", "", "testViewMode = " + testViewMode + ", activePartionDirName = " + activePartionDirName + ", testRunActivePar = " + rightPane.testRunData.getActivePartitionDirName());

        return rightPane.testRunData.getActivePartitionDirName();
      }
      if (debugLevel > 3)
        Log.debugLogAlways(className, "getActivePartionDirName", "", "", "testViewMode = " + testViewMode + ", activePartionDirName = " + activePartionDirName + ", testRunActivePar = " + rightPane.testRunData.getActivePartitionDirName());

      return activePartionDirName;
    } catch(Exception e) {
      return rightPane.testRunData.getActivePartitionDirName();
    }
  }

  /**
   * No null check is made here; callers reach it only after confirming paramInitializerDTO is
   * non-null and successful.
   */
  public static String getActivePartionDirNameForWebDash() { return paramInitializerDTO.getActivePartitionName(); }

  private static void showSyncPointFrame() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showSyncPointFrame", "", "", "Method Called.");

    StringBuffer err = new StringBuffer();
    String eventLogFileName = "/webapps/logs/TR" + testNum + "/event.log";

    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
      if (paramInitializerDTO.getTestRun_Partition_Type() > 0) {
        eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirNameForWebDash() + "/" + "event.log";
      }
    } else {
      if (rightPane.testRunData != null && rightPane.testRunData.getTestRun_Partition_Type() > 0) {
        eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirName() + "/" + "event.log";
      }
    }
    Boolean isAvailable = checkFileAvailableOnServer(eventLogFileName, err);
    if (isAvailable == null) {// availability of event.log could not be checked
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showSyncPointFrame", "", "", "Event log detail is not available due to following error : " + err.toString());
      JOptionPane.showMessageDialog(null, "Event log detail is not available due to following error : " + err.toString() + "\nYou can not open Event log detail window for this test run.", "Event log Details", JOptionPane.INFORMATION_MESSAGE);

      return;
    }

    if (!isAvailable) {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showEventLogFrame", "", "", "Event Log detail is not available as in this testRun event.log file is not available.");
      JOptionPane.showMessageDialog(null, "Event Log detail is not available for this test run.\r\nEither event.log file is not present or removed from test run log.", "Event Log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // err is cleared so that a failure of the second check does not report text left over from the
    // first.
    err.setLength(0);
    // The sync point report path never includes a partition directory, even when event.log was
    // looked up inside one.
    isAvailable = checkFileAvailableOnServer("/webapps/logs/TR" + testNum + "/ready_reports/sync_point_summary.report", err);

    if (isAvailable == null) {// availability of the sync point report could not be checked
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showSyncPointFrame", "", "", "SyncPoint detail is not available due to following error : " + err.toString());
      JOptionPane.showMessageDialog(null, "SyncPoint detail is not available due to following error : " + err.toString() + "\nYou can not open SyncPoint detail window for this test run.", "SyncPoint Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    if (!isAvailable) {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showEventLogFrame", "", "", "SyncPoint detail is not available as in this testRun sync_point_summary.report file is not available.");
      JOptionPane.showMessageDialog(null, "SyncPoint detail is not available for this test run.\r\nEither sync_point_summary.report file is not present or removed from test run log.", "SyncPoint Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // An already built SyncPoint frame is restored and shown instead of starting another thread.
    if (syncPoint != null && syncPoint.mainFrame != null) {// make visible if SyncPoint frame created once
      syncPoint.mainFrame.setState(Frame.NORMAL);
      syncPoint.mainFrame.setVisible(true);
    } else {// syncPoint==null when SyncPoint frame created first time
      URL urlSyncPoint = null;

      try {
        urlSyncPoint = new URL(urlCodeBase.toString() + "../");
      } catch (MalformedURLException e) {
        Log.stackTraceLog(className, "showSyncPointFrame", "", "", "Exception - ", e);
      }

      syncPoint = new SyncPointGUI(createTitle("SyncPoint(s)"), testNum, urlSyncPoint, progressBar, rightPane.testRunData, userName, scenarioName, testViewMode);
      threadSyncPoint = new Thread(syncPoint, "SyncPoint");
      syncPoint.setThreadSyncPointLog(threadSyncPoint);
      threadSyncPoint.start();
    }
  }

  private static void showCSVGUI() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showCSVGUI", "", "", "Method Called.");
    // testNum must be numeric here; "last" or an empty value makes parseInt throw, and this method
    // does not catch it.
    new ImportCSVFileGUI(elapsedTime, progressBar, rightPane.testRunData.trStartTime, Integer.parseInt(testNum)).showExternalMonitorGUI();
  }

  private static void showApacheSVCGUI() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showApacheSVCGUI", "", "", "Method Called.");
      // A newly built SimpleDateFormat carries the JVM default time zone, so this yields the
      // default zone whatever trStartTime contains.
      TimeZone timeZone = ((new SimpleDateFormat(rightPane.testRunData.trStartTime)).getTimeZone());

      // The previous import window is disposed first, so at most one is open.
      if (importApacheLogSettingObj != null) {
        importApacheLogSettingObj.mainFrame.dispose();
      }

      SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      Date startTime = dateFormat.parse(rightPane.testRunData.trStartTime);
      // The end time is the start plus the elapsed time in milliseconds, e.g. a start at 10:00:00
      // plus 5400000 ms formats as 11:30:00 on the same day. trStartTime must match "MM/dd/yy
      // HH:mm:ss"; a parse failure is caught below and no window opens.
      String endTime = dateFormat.format(Long.valueOf(startTime.getTime() + rptUtilsBean.convStrToMilliSec(elapsedTime.getText())));
      if (debugLevel > 0)
        Log.debugLogAlways(className, "showApacheSVCGUI", "", "", "Start Time = " + rightPane.testRunData.trStartTime + ", End Time = " + endTime);

      importApacheLogSettingObj = new ImportApacheLogSetting(Start.urlCodeBase, elapsedTime.getText().trim(), timeZone.getID(), endTime, rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss");
    } catch (Exception ex) {
      Log.stackTraceLog(className, "showApacheSVCGUI", "", "", "Exception caught to launch Import Access Log GUI", ex);
    }
  }

  private static void showTakeThreadDumpGUI(String command) {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showTakeThreadDumpGUI", "", "", "Method Called.");

    initializeServerDetails(false);
    // The previous dump window is disposed before a new one is built, so only one is kept.
    if (executeThreadDumpObj != null)
      executeThreadDumpObj.dispose();

    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
      // The web dashboard path passes an empty start time and takes the test run number from the
      // parameters rather than testNum.
      executeThreadDumpObj = new ExecuteThreadDump(elapsedTime, progressBar, "", paramInitializerDTO.getTestRunNum(), command, paramInitializerDTO);
    } else {
      executeThreadDumpObj = new ExecuteThreadDump(elapsedTime, progressBar, rightPane.testRunData.trStartTime, Integer.parseInt(testNum), command);
    }
  }

  private static void showFlightRecordingGUI() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showTakeThreadDumpGUI", "", "", "Method Called.");

    initializeServerDetails(false);
    if (flightRecorderInstancesObj != null)
      flightRecorderInstancesObj.dispose();

    // testNum must parse as an integer here, as in showCSVGUI.
    flightRecorderInstancesObj = new FlightRecorderInstances(progressBar, Integer.parseInt(testNum));
  }
  
  private static void showScheduleThreadDump()
  {
    if (debugLevel > 0) Log.debugLogAlways(className, "showScheduleThreadDump", "", "", "Method Called.");

    // The server list is requested from the servlet only when initializeServerDetails(false)
    // returns false and no list is cached yet. Once vecServerInfo is set it is reused on every
    // later call.
    if(!initializeServerDetails(false) && vecServerInfo == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showScheduleThreadDump", "", "", "Getting Sever List from Server");
      vecServerInfo = new ServletReport().getServerNames(urlCodeBase, "../../NetstormServlet");
    }

     // The schedule frame is built once and only shown again afterwards.
     if (scheduleThreadDumpProfileObj != null) 
        scheduleThreadDumpProfileObj.scheduleFrame.setVisible(true);
     else {
          // A successful paramInitializerDTO marks a live test run. Otherwise the history path
          // parses testNum, which must then hold a decimal number or Integer.parseInt throws.
          if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())  // Live TR
            scheduleThreadDumpProfileObj = new ScheduleThraedDumpProfiles(elapsedTime, progressBar, paramInitializerDTO.getTrStartTime(), paramInitializerDTO.getTestRunNum(),paramInitializerDTO);
          else                                                              // History
            scheduleThreadDumpProfileObj = new ScheduleThraedDumpProfiles(elapsedTime, progressBar, rightPane.testRunData.trStartTime, Integer.parseInt(testNum));
         scheduleThreadDumpProfileObj.scheduleFrame.setVisible(true);
    }
    
  }

  private static void showAnalyzeThreadDump()
  {
    // A new progress bar replaces the shared one and is shown on the calling thread before the
    // analyser window is built later on the event thread.
    progressBar = new ProgressBar(null, -1L, "");
    progressBar.setLabelMsg("Loading Analyze Thread Dump GUI...");
    progressBar.setVisible(true);

    SwingUtilities.invokeLater(new Runnable() {
    public void run() {
    	 if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
    	 {
    		 new ThreadDumpAnalyser(progressBar,paramInitializerDTO).createMainWindow();
    	 }
    	 else
    	 new ThreadDumpAnalyser(progressBar).createMainWindow();
      }
    });
  }  

  /**
   * Shows the event log frame, filtered by the given from and to time.
   */
  public static void showEventLogFrameWithFilter(String timeFrom, String timeTo)
  { 
    if (debugLevel > 0) Log.debugLogAlways(className, "showEventLogFrameWithFilter", "", "", "Method Called.");
    StringBuffer reason= new StringBuffer();
    //Check file available or not on server
    String notAvailableErrorMsg= "You can not open Event log detail window for this test run.";
    String fileNameStr= "event.log";

    String eventLogFileName = "/webapps/logs/TR" + testNum + "/"+ fileNameStr;
    // For a partitioned test run the log sits one level deeper. With testNum "1234" the path is
    // "/webapps/logs/TR1234/event.log", or "/webapps/logs/TR1234/<active partition>/event.log"
    // when the partition type is above zero.
    if(rightPane.testRunData != null  && rightPane.testRunData.getTestRun_Partition_Type() > 0) {
      eventLogFileName = "/webapps/logs/TR" + testNum + "/" + getActivePartionDirName()+ "/" + fileNameStr;
    }

    // The check returns three states. Null means the check itself failed and reason holds why,
    // false means the file is absent, and true means it is present. Null must be tested first,
    // because the test below unboxes the value.
    Boolean returnVal= checkFileAvailableOnServer(eventLogFileName, reason);
    if(returnVal == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showEventLogFrameWithFilter", "", "", "Event log detail is not available due to following error : "+reason.toString());
      JOptionPane.showMessageDialog(null, "Event log detail is not available due to following error : "+reason.toString() + "\n"+notAvailableErrorMsg, "Event log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    if(!returnVal)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showEventLogFrameWithFilter", "", "", "Event Log detail is not available as in this testRun event.log file is not available.");
      JOptionPane.showMessageDialog(null, "Event Log detail is not available for this test run.\r\nEither event.log file is not present or removed from test run log.", "Event Log Details", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    
    // An existing event log window is reused, not rebuilt. timeFrom and timeTo are applied only
    // when a new EventLog is created, and an existing frame is brought back only when
    // boolShowEventLogGUI is false.
    if (eventLog != null && eventLog.mainFrame != null)
    {
      if (!eventLog.boolShowEventLogGUI)
      {
        eventLog.mainFrame.setState(JFrame.NORMAL);
        eventLog.mainFrame.setVisible(true);
      }
    }
    else {
       URL url= null;
       try
       {
         // The event log URL is the parent of the code base. If it is malformed, the error is
         // logged and EventLog receives a null URL.
         url = new URL(urlCodeBase.toString() + "../");
       }
       catch(MalformedURLException e)
       {
          Log.stackTraceLog(className, "showEventLogFrameWithFilter", "", "", "Exception - ", e);
       }
       
       initializeServerDetails(false);
        
       if(rightPane.testRunData != null && rightPane.testRunData.getTestRun_Partition_Type() > 0)
       {
         // Each config value goes through Integer.parseInt, so a missing or non-numeric value
         // throws NumberFormatException here.
         eventLog = new EventLog(createTitle("Event Log"), testNum, url, basicService, progressBar, 
           Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), 
           Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), 
           Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), 
           product, "-1", rightPane.testRunData, topologyDTO);
         eventLog.setActivePartitionFileName(activePartionDirName);
       }
       else {
        eventLog = new EventLog(createTitle("Event Log"), testNum, url, basicService, progressBar, 
          Integer.parseInt(Config.getValue("netstorm.event.maxLineRead")), 
          Integer.parseInt(Config.getValue("netstorm.event.defaultInterval")), 
          Integer.parseInt(Config.getValue("netstorm.event.shortInterval")), 
          product, topologyDTO);
     
       }
      
       // set the value of from and to
       eventLog.setTimeFromValue(timeFrom);
       eventLog.setTimeToValue(timeTo);
       eventLog.isoverlays = true; // make overlays true
       eventLog.setOverlaysButton(overlaysButton);

       threadEventLog = new Thread(eventLog, "EventLog");
       // The thread is handed to EventLog before start(), so it is known to EventLog from the
       // first moment it runs.
       eventLog.setThreadEventLog(threadEventLog);
       threadEventLog.start();
     }
  }

  private static void updateProfile()
  {
    try
    {
      // Dashboards loaded with an object favorite refresh the .fav file and skip the profile save
      // entirely.
      if(rightPane.isDashboardLoadingWithObjFav) {
        if(debugLevel > 1) Log.debugLogAlways(className, "updateProfile", "", "", "going to store updated information in favorite (.fav) file");
        SaveFavoriteUtils.refreshFavorite();
        return;
      }
      String profileType= rightPane.rtgProfile.getProfileDesc();
      
      StringBuffer errMsg= new StringBuffer();
      
      // Names starting with "_" are system favorites and are refused before anything is saved.
      if(currentProfile.startsWith("_"))
      {
        JOptionPane.showMessageDialog(null, currentProfile + " is a system favorite. System favorite can not be updated.", "Favorite Update", JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      // On success the update button is disabled. On failure errMsg, filled by the save call, is
      // shown instead.
      Boolean updateStatus= rightPane.rtgProfile.saveCurrentViewAsProfile(currentProfile, profileType, errMsg);
      if(updateStatus)
      {
        JOptionPane.showMessageDialog(null, "Favorite '" + currentProfile + "' updated successfully", "Favorite Update", JOptionPane.INFORMATION_MESSAGE);
        disableProfileUpdateBtn();
        return;
      }
      JOptionPane.showMessageDialog(null, errMsg.toString(), "Favorite Update", JOptionPane.INFORMATION_MESSAGE);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateProfile", "", "", "Exception = ", e);
    }
  }
  
  private static void updateAlertCounter()
  {
    try
    {
      // All six counters are zeroed first, so a null alertSummary shows zeros rather than the
      // previous counts.
      alertCriticalCount = 0;
      alertMajorCount = 0;
      alertMinorCount = 0;
      bhCriticalCount = 0;
      bhMajorCount = 0;
      bhMinorCount = 0;
      setAlertCriticalMajorMinorCount();
      // The critical button stands in for its whole group. If the major or minor button is
      // missing, the NullPointerException is caught below.
      if(alertCriticalBtn != null)
      {
        alertCriticalBtn.setText(alertCriticalCount+"");
        alertCriticalBtn.setToolTipText(alertCriticalCount+" Critical");
        alertMajorBtn.setText(alertMajorCount+"");
        alertMajorBtn.setToolTipText(alertMajorCount+" Major");
        alertMinorBtn.setText(alertMinorCount+"");
        alertMinorBtn.setToolTipText(alertMinorCount+" Minor");
      }
      if(bhCriticalBtn != null)
      {
        bhCriticalBtn.setText(bhCriticalCount+"");
        bhCriticalBtn.setToolTipText(bhCriticalCount+" Critical");
        bhMajorBtn.setText(bhMajorCount+"");
        bhMajorBtn.setToolTipText(bhMajorCount+" Major");
        bhMinorBtn.setText(bhMinorCount+"");
        bhMinorBtn.setToolTipText(bhMinorCount+" Minor");
      }
    }
    catch(NullPointerException e)
    {
      Log.stackTraceLog(className, "updateAlertCounter", "", "", "Exception caught - ",e);
    }
  }
  
  /**
   * Capacity counts go to the alert* fields and behavioural counts go to the bh* fields. On any
   * exception the fields keep whatever was set before it.
   */
  private static void setAlertCriticalMajorMinorCount()
  {
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "setAlertCriticalMajorMinorCount", "", "", "method called.");
      if(alertSummary != null)
      {
        alertCriticalCount = alertSummary.getCapacityCriticalCount();
        alertMajorCount = alertSummary.getCapacityMajorCount();
        alertMinorCount = alertSummary.getCapacityMinorCount();
        bhCriticalCount = alertSummary.getBehaviouralCriticalCount();
        bhMajorCount = alertSummary.getBehaviouralMajorCount();
        bhMinorCount = alertSummary.getBehaviouralMinorCount();
      }
      else if(debugLevel > 0) Log.debugLogAlways(className, "alertSummary", "", "", "comming null");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setAlertCriticalMajorMinorCount", "", "", "Exception caught - ",e);
    }
  }
  
  private void showRunTimeProgress()
  {
    if (debugLevel > 0) Log.debugLogAlways(className, "showRunTimeProgress", "", "", "Method Called.");
    // Run time progress needs either a live paramInitializerDTO or history testRunData.
    if(null == paramInitializerDTO && rightPane.testRunData == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showRunTimeProgress", "", "", "Run Time Progress is not available as Test Run is not running at this time.");
      JOptionPane.showMessageDialog(null, "Run Time Progress is not available as Test Run is not running at this time.", "Run Time Progress", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
      
    // objSchMain doubles as a "window already opened" flag. It is reset to null when the graph
    // panel cannot be opened, so the next call tries again.
    if(objSchMain == null)
    {
      URL url = null;
      try 
      {
        url = new URL(urlCodeBase.toString() + "../../scenario/");
      } 
      catch (Exception e)
      {
        Log.stackTraceLog(className, "showRunTimeProgress", "", "", "Exception in creating URL", e);
      }
      objSchMain= new SchMain(url);
      
      // SchMain reads these nine arguments by position, so their order must not change.
      final String[] args = new String[9];
      args[0] = Config.getValue("debugFlag");
      args[1] = "1";
      args[2] = "true";
      if( null != paramInitializerDTO )
      {
        String tmpScenarioName = paramInitializerDTO.getScenarioName();
        // third path segment of the scenario name is the scenario folder
        String[] tmpScenarioNameSplit = tmpScenarioName.split("/");
        String scenarioFolder = tmpScenarioNameSplit[2];
        args[3] = "TestRun/" + paramInitializerDTO.getTestRunNum() + "/" + scenarioFolder;    
        args[4] = Start.getCurrentTimeStr(ExecutionDateTime.convertTimeToFormattedString(paramInitializerDTO.getTestRunDuration(), ":"));
      }
      else
      {
        args[3] = scenarioNameWithTRPath;
        args[4] = Start.getCurrentTimeStr(elapsedTime.getText());
      }         
      args[5] = userName;
      args[6] = groupName;
      args[7] = userType;
      args[8]= "(NotUsed)";
      Runnable graphPanelRunnable = new Runnable()
      {
        public void run()
        {
          ChartPanel panel = objSchMain.openGraphPanel(args, objSchMain.schScheduleData);
          //if the graph panel could not be opened, panel is null
          if(panel == null)
          {
            objSchMain= null;
            Log.errorLog(className, "showRunTimeProgress", "", "", "Run Time Progress window is not available due to error. Please see error log for more detail.");
            return;
          }
          CompoundBorder border= BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),BorderFactory.createLoweredBevelBorder());
          panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black),border));
          // get the screen size for centering the frame
          Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();

          String runTimeProgressStr= createTitle("Run Time Progress");
          if(null != paramInitializerDTO)
          {
            if(paramInitializerDTO.getIsPaused())
              runTimeProgressStr+= " - Paused";
          }
          else
          {
            if(rightPane.testRunData.testCtrlData.isPaused())
              runTimeProgressStr+= " - Paused";
          }

          runTimeProgressFrame = new JFrame(runTimeProgressStr);
          Container contentPane = runTimeProgressFrame.getContentPane();
          contentPane.setLayout(new BorderLayout());
          JPanel panel1= new JPanel(new BorderLayout());
          panel1.add(panel);
          
          panel1.setBackground(NSColor.rightPanelcolor());
          contentPane.add(panel1, BorderLayout.CENTER);
          contentPane.setBackground(NSColor.rightPanelcolor());
          runTimeProgressFrame.setSize(800, 500);
          // The frame is centred and then shifted 25 px to the right. On a 1920x1080 screen it is
          // placed at x = (1920 - 800 + 50) / 2 = 585 and y = (1080 - 500) / 2 = 290.
          runTimeProgressFrame.setLocation((scrnsize.width - 800 + 50) / 2, (scrnsize.height - 500) / 2);
          runTimeProgressFrame.setIconImage(cavLogoTitleImage);
          runTimeProgressFrame.setVisible(true);

          Runnable barRunnable = new Runnable()
          {
            public void run()
            {
              if(null != paramInitializerDTO)
                new SchUtility().setVerticalBar(objSchMain.schScheduleData.getChart(), objSchMain.schScheduleData.getCurrentRunningTime(), null, objSchMain.schScheduleData);
              else 
                new SchUtility().setVerticalBar(objSchMain.schScheduleData.getChart(),objSchMain.schScheduleData.getCurrentRunningTime(),rightPane.testRunData, objSchMain.schScheduleData);
            }
          };
          // The vertical bar is drawn on its own thread, only after the frame is visible.
          Thread thread= new Thread(barRunnable, "ThreadForProgressBar");
          thread.start();
        }
      };
      // Opening the graph panel runs on a separate thread, so the caller returns at once.
      new Thread(graphPanelRunnable, "SchGraphPanelThread").start();
    }
    else
    {
      runTimeProgressFrame.setState(JFrame.NORMAL);
      runTimeProgressFrame.setVisible(true);
    }
  }
  
  // falls back to the default name when the name is a truncated one
  private static String checkFavouriteName(String defaultName, String name)
  {
    if(debugLevel > 0) Log.debugLogAlways(className, "checkFavouriteName", "", "", "Method Start.");
    // A name counts as truncated only when it is longer than 30 characters and ends with "..". A
    // 32-character name ending in ".." is replaced, while a 30-character one is kept. name must
    // not be null.
    if(name.length() > 30 && name.endsWith(".."))
      name= defaultName;
    if(debugLevel > 0) Log.debugLogAlways(className, "checkFavouriteName", "", "", "Method End.");
    return name;
  }
  
  private void showAssociatedRTG()
  {
    if(debugLevel > 0) Log.debugLogAlways(className, "showAssociatedRTG", "", "", "Method Called.");
    if(rightPane.testRunData == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "showAssociatedRTG", "", "", "Associate RTG is not available as Test Run is not running at this time.");
      JOptionPane.showMessageDialog(null, "Associate RTG is not available as Test Run is not running at this time.", "Associate RTG", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // NDE and NV get their own progress message.
    if(product.equals("NDE") || product.equals("NV"))
      progressBar.setLabelMsg("Associating Visible Graphs. Please Wait.....");
    else
      progressBar.setLabelMsg("Loading Available Test Run. Please Wait.....");
    progressBar.setVisible(true);
    final Runnable o = new Runnable() {
        public void run()
        {
          try
          {
            String[] args = new String[14];
            args[0] = Config.getValue("debugFlag");
            args[1] = testNum;
            args[2] = startTime;
            args[3] = userName;
            args[4] = groupName;
            args[5] = userType;
            // The current view is saved as a template on the server from this worker thread, not
            // from the caller's thread.
            args[6] = rightPane.saveCurrentRTGViewAsTemplateOnServer();
            args[7] = "1000";
            args[8] = "30000";
            args[9] = "5000";
            args[10] = minGeoBubbleSize;
            args[11] = maxGeoBubbleSize;
            args[12] = product;
            args[13] = controllerInfo;
            //get number of visible graphs
            int visibleGraphs= 0, visibleGraphsInRow;
            int offset = 0;
            ArrayList arrList= new ArrayList();
            // graphPanel is stored row by row, so a cell's index is row * numCols + col, and the
            // array must hold numRows * numCols entries. Rows with no visible graph are dropped: a
            // 3x2 grid showing 2, 0 and 1 graphs gives [2, 1].
            for (int j = 0; j < rightPane.numRows; j++){        
              visibleGraphsInRow= 0;
              for (int i = 0; i < rightPane.numCols; i++){              
                if (!rightPane.graphPanel[offset].getPanelProperties().isBlankPanel()){
                  visibleGraphs++;
                  visibleGraphsInRow++;
                }
                offset++;
              }
              if(visibleGraphsInRow > 0)
                arrList.add(visibleGraphsInRow); 
            }
            progressBar.setVisible(false);
            //creating int array of ArrayList
            int[] matrixOfVisiblegraph = new int[arrList.size()]; 
            for(int k=0; k<arrList.size(); k++) {
                matrixOfVisiblegraph[k] = Integer.parseInt(arrList.get(k).toString()); 
               
            }
          }
          catch(Exception e)
          {
            Log.stackTraceLog(className, "showAssociatedRTG", "", "", "Exception - ", e);
            progressBar.setVisible(false);
          }
        }
      }; 
     new Thread(o).start();
  }
  
  private void exportGraphsToAnalysis()
  {
    if(debugLevel > 0) Log.debugLogAlways(className, "exportGraphsToAnalysis", "", "", "Method Called.");
    if(rightPane.testRunData == null)
    {
      if (debugLevel > 0) Log.debugLogAlways(className, "exportGraphsToAnalysis", "", "", "Graphs are not available as Test Run is not running at this time.");
      JOptionPane.showMessageDialog(null, "Graphs are not available as Test Run is not running at this time.", "Export Graphs To Analysis", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    
    progressBar.setLabelMsg("Exporting Graphs to Analysis. Please Wait.....");
    
    progressBar.setVisible(true);
    final Runnable o = new Runnable() {
        public void run()
        {
          try
          {
            String[] args = new String[14];
            args[0] = Config.getValue("debugFlag");
            args[1] = testNum;
            args[2] = startTime;
            args[3] = userName;
            args[4] = groupName;
            args[5] = userType;
            args[6] = rightPane.saveCurrentRTGViewAsTemplateOnServer();
            args[7] = "1000";
            args[8] = "30000";
            args[9] = "5000";
            args[10] = minGeoBubbleSize;
            args[11] = maxGeoBubbleSize;
            args[12] = product;
            args[13] = controllerInfo;
            
            //get number of visible graphs
            int visibleGraphs= 0, visibleGraphsInRow, offset= 0;
            ArrayList arrList= new ArrayList();
            for (int j = 0; j < rightPane.numRows; j++){
              visibleGraphsInRow= 0;
              for (int i = 0; i < rightPane.numCols; i++){              
                // Unlike the associated RTG count, dial graphs and panels whose first graph is
                // derived are left out here.
                if (!rightPane.graphPanel[offset].getPanelProperties().isBlankPanel() && !rightPane.graphPanel[offset].getPanelProperties().isDialGraph() && !rightPane.graphPanel[offset].isFirstGraphDerived()){
                  visibleGraphs++;
                  visibleGraphsInRow++;
                }
                offset++;
              }
              if(visibleGraphsInRow > 0)
                arrList.add(visibleGraphsInRow); 
            }
            progressBar.setVisible(false);
            //creating int array of ArrayList
            int[] matrixOfVisiblegraph = new int[arrList.size()]; 
            for(int k=0; k<arrList.size(); k++) {
                matrixOfVisiblegraph[k] = Integer.parseInt(arrList.get(k).toString()); 
               
            }
          }
          catch(Exception e)
          {
            Log.stackTraceLog(className, "exportGraphsToAnalysis", "", "", "Exception - ", e);
            progressBar.setVisible(false);
          }
        }
      }; 
     new Thread(o).start();
    progressBar.setVisible(false);
  }

    private void openNewAnalysis() {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "openNewAnalysis", "", "", "Method Called.");

      progressBar.setLabelMsg("Execution Loading Analysis. Please Wait.....");
      progressBar.setVisible(true);

      // The array is filled on a worker thread so the caller returns at once. The progress bar is
      // hidden on both the normal and the exception path.
      Runnable newAnalysisToReportDS = new Runnable() {
        public void run() {
          try {
            // Slots are positional, so the order must not change. Slots 7 to 9 hold fixed numbers
            // passed as strings.
            String[] values = new String[14];
            values[0] = Config.getValue("debugFlag");
            values[1] = Start.testNum;
            values[2] = Start.startTime;
            values[3] = Start.userName;
            values[4] = Start.groupName;
            values[5] = Start.userType;
            values[6] = "";
            values[7] = "1000";
            values[8] = "30000";
            values[9] = "5000";
            values[10] = Start.minGeoBubbleSize;
            values[11] = Start.maxGeoBubbleSize;
            values[12] = Start.product;
            values[13] = Start.controllerInfo;

            Start.progressBar.setVisible(false);
          }
          catch (Exception e) {
            Log.stackTraceLog(className, "openNewAnalysis", "", "", "Exception - ", e);
            Start.progressBar.setVisible(false);
          }
        }
      };
      new Thread(newAnalysisToReportDS).start();
    }

    /**
     * Show user notes window.
     *
     * @param userNoteOverlayEnabled the user note overlay enabled
     */
    public void showUserNotesWindow(boolean userNoteOverlayEnabled) {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "showUserNotesWindow", "", "", "Method Called.");

      // Without a running test run there is nothing to overlay, so the user is told and no thread
      // starts.
      if (rightPane.testRunData == null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "showUserNotesWindow", "", "", "User Notes is not available as Test Run is not running at this time.");

        JOptionPane.showMessageDialog(null, "User Notes is not available as Test Run is not running at this time.", "User Notes", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      Runnable userNotesWindow = new Runnable() {
        public void run() {
          try {
            // mkdir creates only the last directory level, so java.io.tmpdir itself must already
            // exist.
            String dirPath = System.getProperty("java.io.tmpdir") + "/RTGFiles/";
            File file = new File(dirPath);

            if (!file.exists()) {
              file.mkdir();
            }

            ArrayList<Integer> rows = new ArrayList<Integer>();
            int nonBlankPanels=0;
            int panelNum=0;           
            // panelNum walks graphPanel row by row, so graphPanel must hold at least
            // numRows*numCols entries. Rows with no non-blank panel are dropped. For a 2x3 grid
            // where row 0 has two non-blank panels and row 1 has none, rows ends as [2].
            // nonBlankPanels ends as the count of non-blank panels.
            for (int i = 0; i < rightPane.numRows; i++) {
              int numOfCols=0;
              for(int j = 0 ; j < rightPane.numCols; j++,panelNum++){
                if (!rightPane.graphPanel[panelNum].getPanelProperties().isBlankPanel()){
                  nonBlankPanels++;
                  numOfCols++;
                 }                 
              }
              if (numOfCols>0){
                rows.add(numOfCols);
              }              
            }
            progressBar.setVisible(false);
            int [] introws=new int[rows.size()];
            for(int i=0;i<rows.size();i++){
              introws[i]=Integer.parseInt(rows.get(i).toString());
            }
      // A new button is built on every call and replaces the previous field reference. Its
      // listener only reports that no user notes are available.
      userNoteOverlayButton = new JButton("Overlays");
    Border border = BorderFactory.createRaisedBevelBorder();
    Dimension buttonSize = new Dimension(65, 20);

    userNoteOverlayButton.setBorder(border);
    userNoteOverlayButton.setFont(NSColor.mediumPlainFont());
    userNoteOverlayButton.setPreferredSize(buttonSize);
    userNoteOverlayButton.setBackground(NSColor.buttonBgColor());
    userNoteOverlayButton.setForeground(NSColor.buttonFgColor());
    userNoteOverlayButton.setToolTipText("Click to apply user notes overlays");
    userNoteOverlayButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
      if (progressBar != null)
          progressBar.setVisible(false);
          
          JOptionPane.showMessageDialog(null, "No user notes available.\nSo user notes overlays cannot apply for this panel.", "User Notes Overlays", JOptionPane.INFORMATION_MESSAGE);
        }
         
      });
          } catch (Exception e) {
            Log.stackTraceLog(className, "showUserNotesWindow", "", "", "Exception - ", e);
            progressBar.setVisible(false);
          }
        }
      };

      new Thread(userNotesWindow).start();
    }

    /**
     * Show run commnad window.
     */
    public void showRunCommandWindow() {
        if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "showRunCommandWindow", "", "", "Method Called.");

      // An existing window is restored from minimized and shown rather than opened a second time.
      if (runCommandWindow != null && runCommandWindow.mainFrame != null) {
            runCommandWindow.mainFrame.setState(java.awt.Frame.NORMAL);
            runCommandWindow.mainFrame.setVisible(true);
      }
      else {
      // The window below is created whether or not this returns true. The call is kept for its
      // side effect of loading topologyDTO before RunCommandUI is built.
      if (initializeServerDetails(false)) {

      }
      runCommandWindow = new RunCommandUI(Start.urlCodeBase, Start.controllerInfo, Start.userRole, Start.userName, Start.progressBar, Start.testNum, createTitle(""));

    }
    }

  /**
   * Initializes the topology details from the server.
   *
   * @param reload the reload
   * @return true, if successful
   */
  public static boolean initializeServerDetails(boolean reload) {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "initializeServerDetails", "", "", "Method Started");
      
      String topologyName = "";
      String errDesc = "";

      if (paramInitializerDTO != null && paramInitializerDTO.isSuccess() == true) {
        topologyName = paramInitializerDTO.getTopologyName();
      }
      else {
        // A null testRunData here throws, which lands in the catch and returns false.
        topologyName = rightPane.testRunData.getTopologyName();
      }
      
      // A blank name means there is no topology to fetch. That counts as success and leaves
      // topologyDTO unchanged.
      if (topologyName.trim().equals("")) {

        return true;
      }
      
      // A cached DTO is reused unless reload is true.
      if (topologyDTO != null && reload == false) { // For reload case, always fetch from server
        return true;
      }
      
      // The field is replaced before the request. When runServlet returns null, topologyDTO stays
      // null, so the next call fetches again even without reload.
      topologyDTO = new TopologyDTO();
      topologyDTO.setTopologyName(topologyName);
      topologyDTO.setOperationName("TOPOLOGY_STRUCTURE");
      TopologyServletClient servletClient = new TopologyServletClient();
      StringBuffer errDescBuf = new StringBuffer();
      topologyDTO = (TopologyDTO)servletClient.runServlet(Start.urlCodeBase, "../../TopologyServlet", topologyDTO, errDescBuf);
      
      if (topologyDTO != null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "initializeServerDetails", "", "", "Topology DTO = " + topologyDTO.toString());

        return true;
      }
      else {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "initializeServerDetails", "", "", "Cannot get topology details or server details ");
        
        JOptionPane.showMessageDialog(null, "Cannot get topology details or servers list", "Error Message", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    catch (Exception e) {
      Log.errorLog(className, "initializeServerDetails", "", "", "Exception - " + e);
      return false;
    }
   
  }
  
  /**
   * Converts Time from Date (in String) format to Miliseconds.
   *
   * @param strDate    the str date
   * @return the long
   */
  public static long convertStringToMiliseconds(String strDate) {
    // SimpleDateFormat is not thread-safe, so one instance is made per call. The pattern uses
    // two-digit years in the default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

    long milliseconds = 0;

    try {
      milliseconds = sdf.parse(strDate).getTime();
    } catch (Exception e) {
      Log.errorLog(className,"convertStringToMiliseconds","","","Parsing error while converting time - " + strDate);
    }

    // An unparseable or null input is logged and yields 0, which callers cannot tell apart from
    // the epoch.
    return milliseconds;

  }

  /**
   * Returns the given time string with surrounding whitespace removed.
   * 
   * @param strTime - time in String format
   * 
   * @return Time in String format
   */
  public static String getCurrentTimeStr (String strTime) {
    // A null input throws NullPointerException.

    return strTime.trim();
  }

  /**
   * Checks whether the given file is available on the server.
   *
   * @param fileName the file name
   * @param errMsg buffer receiving the error description
   * @return the result reported by the server
   */
  private static Boolean checkFileAvailableOnServer(String fileName, StringBuffer errMsg) {
    // The server's answer is returned as a Boolean. Timing is logged only when profileMode is
    // above 0, and the default is 1.
    if (debugLevel > 0)
      Log.debugLogAlways(className, "checkFileAvailableOnServer", "", "", "Metdod Called. File Name = " + fileName);

    long startTimeMillis = System.currentTimeMillis();
    Boolean fileAvailOnServer = new ServletReport().isFileAvailOnServer(urlCodeBase, "../../NetstormServlet", fileName, errMsg);

    if (profileMode > 0) {
      long endTimeMillis = System.currentTimeMillis();
      logTimeTaken(className, "checkFileAvailableOnServer", "Check avalibility of file on server = " + fileName, startTimeMillis, endTimeMillis);
    }

    return fileAvailOnServer;
  }

  /**
   * Show scenario difference.
   */
  private void showScenarioDiff() {
    try {
      // Diff files are created before the testRunData check, so creation runs even when the check
      // then returns.
      CreateDiffFiles();

      if (rightPane.testRunData == null) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "showScenarioDiff", "", "", "Scenario difference is not available as Test Run is not running at this time.");

        JOptionPane.showMessageDialog(null, "Scenario difference is not available as Test Run is not running at this time.", "Scenario Difference", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // Collect the distinct test runs being compared
      ArrayList compareInfoObject = rightPane.baselineTracking.getCompareInfoObject();
      // Duplicates are removed while keeping first-seen order. contains compares the boxed Integer
      // values with equals.
      ArrayList<Integer> testRuns = new ArrayList<Integer>();
      for (int i = 0; i < compareInfoObject.size(); i++) {
        // Every entry must be a TimeBasedCompareData. Any other type throws ClassCastException,
        // which is logged below.
        int testRun = ((TimeBasedCompareData) compareInfoObject.get(i)).getTestRun();
        if (!testRuns.contains(testRun)) {
          testRuns.add(testRun);
        }
      }

      new ScenarioDiff(testRuns);
      TopPaneMenu.itemViewScenarioDiff.setEnabled(true);

      StringBuffer errMsg = new StringBuffer();
      String diffFilePath = "../logs/TR" + testNum + "/reports/reportSet/__EXECUTION_REPORTS/scenario.diff";
      int baseLineTR = rightPane.testRunData.baseLineTR;
      if (rightPane.baselineTracking.getCompareInfoObject().size() > 1) {
        rightPane.baselineTracking.getCompareInfoObject().get(1).getTestRun();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "showScenarioDiff", "", "", "Exception - ", e);
    }
  }

  /**
   * Creates the scenario and server signature difference files, if not already created.
   */
  private void CreateDiffFiles() {
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "CreateDiffFiles", "", "", "Method Called ");

      // This runs at most once per successful creation. flagDiffFilesAvailble is set only on
      // success, so a failed attempt is retried on the next call.
      if (rightPane.baselineTracking.flagCreateDiffFiles && !rightPane.baselineTracking.flagDiffFilesAvailble) {
        StringBuffer errMsg = new StringBuffer();
        long startTimeMillis = System.currentTimeMillis();

        // Diffs are created only when exactly two test runs are being compared.
        if (rightPane.baselineTracking.getCompareInfoObject().size() == 2 && rightPane.baselineTracking.createDiffs(errMsg)) {
          rightPane.baselineTracking.flagDiffFilesAvailble = true;
          // Elapsed milliseconds are turned into seconds, for example 2500 ms gives 2.5.
          double timeTaken = (System.currentTimeMillis() - startTimeMillis) / 1000.0;

          if (debugLevel > 0)
            Log.debugLogAlways(className, "CreateDiffFiles", "", "", "Comparison of scenario & server signature done successfully. time taken = " + timeTaken + " (Secs).");
        } else if (debugLevel > 0) {
          Log.debugLogAlways(className, "CreateDiffFiles", "", "", "Error = " + errMsg.toString());
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "CreateDiffFiles", "", "", "Exception - ", e);
    }
  }

  /**
   * Show server signature difference.
   */
  private void showServerSignatureDiff() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showServerSignatureDiff", "", "", "Method called.");

    try {
      CreateDiffFiles();

      // Diff creation above has already run by the time this check is made.
      if (rightPane.testRunData == null) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "showServerSignatureDiff", "", "", "Server Signature difference is not available as Test Run is not running at this time.");

        JOptionPane.showMessageDialog(null, "Server Signature difference is not available as Test Run is not running at this time.", "Server Signature Difference", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      StringBuffer errMsg = new StringBuffer();
      String diffFilePath = "/webapps/logs/TR" + testNum + "/reports/reportSet/__EXECUTION_REPORTS/server_signature.diff";
      URL url = new URL(urlCodeBase + "rtgRedirect.jsp?strOprName=viewSSDiff&testRun=" + testNum + "&sesLoginName=" + userName + "&sessGroupName=" + groupName + "&sessUserType=" + userType);
      // A null basicService throws here and is logged below.
      basicService.showDocument(url);
    } catch (Exception e) {
      Log.stackTraceLog(className, "showServerSignatureDiff", "", "", "Exception - ", e);
    }
  }

  /**
   * Show script difference.
   */
  private void showScriptDiff() {
    try {
      CreateDiffFiles();

      // Build name in the form TR<a>_TR<b>..._DIFF
      String testRunNames = "";
      ArrayList compareInfoObject = rightPane.baselineTracking.getCompareInfoObject();
      // Test runs 12 and 15 give "TR12_TR15_DIFF".
      for (int i = 0; i < compareInfoObject.size(); i++) {
        int testRun = ((TimeBasedCompareData) compareInfoObject.get(i)).getTestRun();
        if (testRunNames.equals(""))
          testRunNames = "TR" + testRun;
        else
          testRunNames = testRunNames + "_TR" + testRun;
      }

      String diffName = testRunNames + "_DIFF";
      // URLEncoder.encode(String) uses the platform default charset.
      URL url = new URL(urlCodeBase.toString() + "../../recorder/recorder.jsp?openFrom=" + URLEncoder.encode(diffName) + "&sesLoginName=" + userName + "&sessGroupName=" + groupName + "&sessUserType=" + userType);
      basicService.showDocument(url);
    } catch (MalformedURLException e) {
      // Only MalformedURLException is caught here. Other exceptions, such as a cast failure or a
      // null basicService, reach the caller.
      Log.stackTraceLog(className, "showScriptDiff", "", "", "Exception - ", e);
    }
  }

  /**
   * Shows the undo zoom button only if the active panel has zoom history.
   */
  public static void enableDisableZoomButtons() {
    // activePanelNumber must be a valid index into graphPanel. The button is visible only while
    // the active panel has zoom history to undo.
    if (rightPane.graphPanel[rightPane.activePanelNumber].undoZoom.size() > 0)
      undoZoom.setVisible(true);
    else
      undoZoom.setVisible(false);
  }

  /**
   * Show baseline test run selection window.
   */
  private void showBaselineTestRunSelectionWindow() {
    if (debugLevel > 0)
      Log.debugLogAlways(className, "showBaselineTestRunSelectionWindow", "", "", "Method called.");

    try {
      if (rightPane.testRunData == null) {
        if (debugLevel > 0)
          Log.debugLogAlways(className, "showBaselineTestRunSelectionWindow", "", "", "Baseline test run selection window is not available as Test Run is not running at this time.");

        JOptionPane.showMessageDialog(null, "Baseline Test Run selection window is not available as Test Run is not running at this time.", "Baseline Test Run selection window", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // Product "NDE" uses session wording in place of test run wording.
      if (product.equals("NDE"))
        progressBar.setLabelMsg("Loading Available Session. Please Wait.....");
      else
        progressBar.setLabelMsg("Loading Available Test Run. Please Wait.....");

      progressBar.setVisible(true);

      Runnable baselineSelection = new Runnable() {
        public void run() {
          // The window is built off the calling thread. The progress bar is hidden just before the
          // window is shown.
          BaselineSelectionWindow window = new BaselineSelectionWindow(createTitle("Compare"), rightPane.baselineTracking);
          progressBar.setVisible(false);
          window.setVisible(true);
        }
      };
      new Thread(baselineSelection, "BaselineSelectionWindowTd").start();
    } catch (Exception e) {
      Log.stackTraceLog(className, "showBaselineTestRunSelectionWindow", "", "", "Exception - ", e);
    }
  }
  
  public static String convTo3DigitDecimal(double number) {
    String returnStr = "";
    // This keeps up to three fraction digits and drops trailing zeros. For example, 1.23456 gives
    // "1.235" and 3.0 gives "3".
    DecimalFormat df = new DecimalFormat("#.###");
    returnStr = df.format(number);
    
    return returnStr;
  }
  
  /**
   * Start test run.
   */
  private static void startTestRun() {
    try {
      // The window is created once and reused on later starts. The button label changes and data
      // threads restart only when initAndStartTestRun reports true.
      if (stopTestRunWindow == null) {
        stopTestRunWindow = new StopTestRunWindow();
        if (stopTestRunWindow.initAndStartTestRun() == true) {
          btnStopTestRun.setText("Stop Session");
          reInitiateSendReciveThreads();
        }
      } else if (stopTestRunWindow.initAndStartTestRun() == true) {
        btnStopTestRun.setText("Stop Session");
        reInitiateSendReciveThreads();
      }
    } catch (Exception e) {
      // Any failure, including a null btnStopTestRun, is logged and does not leave this method.
      Log.stackTraceLog(className, "startTestRun", "", "", "URL or showDocument() failed", e);
    }
  }

  /**
   * Re initiate send recive threads.
   */
  private static void reInitiateSendReciveThreads() {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "reInitiateSendReciveThreads", "", "", "Method called with testViewMode = " + Start.testViewMode);

      // The mode is forced to "online" before any thread starts.
      Start.testViewMode = "online";

      // A fresh container is built first, because the distributer and the grabber below must both
      // be given this same new instance.
      Start.rightPane.dataContainer = new datacontainer(Start.elapsedTime);
      // re-initializing dataDistributer
      Start.rightPane.dataDistributer = new datadistributer(Start.rightPane.dataContainer, Start.rightPane, Start.lowerPane,  Start.leftPane);

      Thread thDataDistribute = new Thread(Start.rightPane.dataDistributer, "datadistributer");
      thDataDistribute.start();

      //Initiate Data Grabber
      String auto = Start.testAutoActivateMode;
      boolean isLazyInit = false;

      // Any value other than the exact, case-sensitive "off" selects lazy mode. In lazy mode the
      // thread is kept in sendReceiveThreadForVisibleGraphs rather than only in datagrabber.
      if (auto.equals("off") == false) {
        isLazyInit = true;
      }

      if (isLazyInit == false) {
        Start.rightPane.datagrabber = new SendReceive(Start.rightPane.dataContainer, Start.rightPane, isLazyInit);
        Thread goDataGrabber = new Thread(Start.rightPane.datagrabber, "SendReceive");
        goDataGrabber.start();
        // The grabber receives its own thread reference only after start, so code in its run
        // method cannot rely on it being set at once.
        Start.rightPane.datagrabber.setSendReceiveThread(goDataGrabber);

        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "reInitiateSendReciveThreads", "", "", "Thread Started for All Graphs");
      } else {
        Start.rightPane.datagrabber = new SendReceive(Start.rightPane.dataContainer, Start.rightPane, isLazyInit);
        Start.rightPane.sendReceiveThreadForVisibleGraphs = new Thread(Start.rightPane.datagrabber, "SendReceive");
        Start.rightPane.sendReceiveThreadForVisibleGraphs.start();
        Start.rightPane.datagrabber.setSendReceiveThread(Start.rightPane.sendReceiveThreadForVisibleGraphs);

        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "reInitiateSendReciveThreads", "", "", "Thread Started for Visible Graphs");
      }
    } catch (Exception e) {
      Log.errorLog(className, "reInitiateSendReciveThreads", "", "", "Exception in reinitiating threads " + e);
    }
  }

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
			StringBuffer messageText = new StringBuffer();
			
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
							if(!leftPane.checkAndSetBaselineGraphs(graphPanel, messageText)) {
								if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", messageText.toString());
								graphPanel.disableBaselineFromPanel();
								graphPanel.removeAndAddSeries();
								panelProperties.setFlagGraphNotPresent(true);
								if(messageText.length() != 0  )messageText.append(",\n");
							} else {
								// A throwaway buffer is passed, so messages from a successful
								// enable are not shown.
								graphPanel.enableBaselineTracking(false, new StringBuffer(), true);
								graphPanel.removeAndAddSeries();
							}
						} else {
							//Check here for tabularView 
							if (graphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.TABULAR_GRAPH) {
								if (Start.debugLevel > 0) {
									Log.debugLogAlways(className, "clickPrevious", "",
									"", "counterForPanel = "+counterForPanel+"Graph is Tabular.");
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.setTabularListGraphDTO(null);
								graphPanel.changeToTabuLarView( counterForPanel);
								
								rightPane.repaintLowerAndRightPanels();
							}else if(graphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.GEO_MAP_AVG){
								if (Start.debugLevel > 0) {
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = "	+ counterForPanel + " isGeoMapAvg = true and setting localPanelGraphProperties = "+ localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.changeToGeoMap(counterForPanel, false, graphPanel.isMultiPanel, "Avg");								
								// The panel type is set again after the switch to the geo map.
								graphPanel.getPanelProperties().setPanelType(PanelGraphProperties.GEO_MAP_AVG);
								rightPane.repaintLowerAndRightPanels();
							}else if(graphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.GEO_MAP_LAST){
								if (Start.debugLevel > 0) {
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isGeoMapLast = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.changeToGeoMap( counterForPanel, true, graphPanel.isMultiPanel, "Last");
								graphPanel.getPanelProperties().setPanelType(PanelGraphProperties.GEO_MAP_LAST);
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
							}else if(panelProperties.getPanelType()==PanelGraphProperties.AREA_GRAPH){
								if (Start.debugLevel > 0){
								  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " isAreaGraph = true and setting localPanelGraphProperties = " + localPanelGraphProperties);
								}
								graphPanel.setMenuItemFlegArr();
								graphPanel.showAreaChart();
								panelProperties.setPanelType(PanelGraphProperties.AREA_GRAPH);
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
						if(!leftPane.checkAndSetBaselineGraphs( counterForPanel, messageText)) {
							if(Start.debugLevel > 0)Log.debugLogAlways(className, "clickPrevious", "", "", messageText.toString());
							rightPane.graphPanel[counterForPanel].disableBaselineFromPanel();
							rightPane.graphPanel[counterForPanel].removeAndAddSeries();
							panelProperties.setFlagGraphNotPresent(true);
							if(messageText.length() != 0  )messageText.append(",\n");
						} else {
							// Replacing the buffer drops messages gathered for earlier panels in
							// this loop. The dialog at the end then shows only what later failures
							// append.
							messageText = new StringBuffer();
							rightPane.graphPanel[counterForPanel].enableBaselineTracking(false, messageText, true);
							rightPane.graphPanel[counterForPanel].removeAndAddSeries();
						}						
					}
					
					//Check here for tabularView 
					if (graphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.TABULAR_GRAPH) {
						if (Start.debugLevel > 0){
							Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = "+counterForPanel+"Graph is Tabular.");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.setTabularListGraphDTO(null );
						graphPanel.changeToTabuLarView( counterForPanel);
						rightPane.repaintLowerAndRightPanels();
					} else if (graphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.GEO_MAP_AVG) {
						if (Start.debugLevel > 0) {
							Log.debugLogAlways(className, "clickPrevious", "","", "counterForPanel = " + counterForPanel + " isGeoMapAvg = true");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.changeToGeoMap(counterForPanel, false,graphPanel.isMultiPanel, "Avg");
						graphPanel.getPanelProperties().setPanelType(PanelGraphProperties.GEO_MAP_AVG);
						rightPane.repaintLowerAndRightPanels();
					} else if (graphPanel.getPanelProperties().getPanelType() == PanelGraphProperties.GEO_MAP_LAST) {
						if (Start.debugLevel > 0) {
							Log.debugLogAlways(className, "clickPrevious", "","", "counterForPanel = " + counterForPanel + " isGeoMapLast = true");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.changeToGeoMap(counterForPanel, true, graphPanel.isMultiPanel, "Last");
						graphPanel.getPanelProperties().setPanelType(
								PanelGraphProperties.GEO_MAP_LAST);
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
					} else if (panelProperties.getPanelType() == PanelGraphProperties.AREA_GRAPH) {
						if (Start.debugLevel > 0){
						  Log.debugLogAlways(className, "clickPrevious", "", "", "counterForPanel = " + counterForPanel + " , Changing to Area Graph.");
						}
						graphPanel.setMenuItemFlegArr();
						graphPanel.showAreaChart();
						panelProperties.setPanelType(PanelGraphProperties.AREA_GRAPH);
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
			if(messageText.length() > 0 ) {
				progressBar.setVisible(false);
				JOptionPane.showMessageDialog(this, messageText.toString()+"So these panel(s) will not have baseline comparison.", "Enable Baseline Tracking", JOptionPane.INFORMATION_MESSAGE);
			}
		}

		catch (Exception e) {
			Log.stackTraceLog(className, "clickPrevious", "", "", "Exception occured while showing previous graphs.", e);
		}
		long end = System.currentTimeMillis();
		if(Start.profileMode > 1) Log.debugLogAlways(className, "clickPrevious", "", "", "Total Time Taken in showing previous graphs in miliseconds = "+(end-start));
	
	}
    
    /**
     * Codes are not contiguous (3 and 22 are unused). A new code must fit in a byte (at most 127)
     * and must not repeat an existing value.
     */
    interface WebDashboardConstants {
        byte OPEN_ALERT_RULE_WINDOW = 0;
        byte OPEN_ALERT_SETTING_WINDOW = 1;
        byte OPEN_BASELINE_CONFIG_WINDOW = 2; 
    	byte OPEN_ALERT_POLICY_WINDOW = 4;
    	byte OPEN_ALERT_ACTION_WINDOW = 5;
    	byte CAPACITY_ALERT = 6;
    	byte BEHAVIOR_ALERT = 7;
    	byte OPEN_ALERT_HISTORY_WINDOW = 8;
    	
    	byte TAKE_THREAD_DUMP = 9;
    	byte ANALYZE_THREAD_DUMP = 10;
    	byte SCHEDULE_THREAD_DUMP = 11;
    	byte TAKE_HEAP_DUMP = 12;
    	byte MISSION_CONTROL = 13;
    	byte AUTOSENSOR_NO_GROUPING = 14;
    	byte AUTOSENSOR_ALL_FRAMES = 15;
    	byte AUTOSENSOR_CUSTOM_TOP_FRAMES = 16;
    	byte VIEW_EVENTS = 17;
    	byte VIEW_IN_PANEL = 18;
    	byte VIRTUAL_USER_TRACE = 19;
    	byte DEBUG_TRACE_LOG = 20;
    	byte PAUSE_RESUME_LOG = 21;	
    	byte RUN_TIME_PROGRESS = 23;
        byte STATS = 28;
        byte SYNC_POINTS = 24;
        byte RUN_COMMAND_WINDOW = 25; 
        byte ORGANIZE_FAVORITE = 26;
        byte UPDATE_USER_SESSION_RATE = 27;
        byte CHECK_PROFILE = 111;
        byte UPDATE_RUNNING_SCENARIO = 112;
	byte WEBLOGIC_THREAD_DETAILS = 113;
    }
  
    public static void logTimeTaken(String className, String methodName, String toDoWhat, long startTime, long endTime)
    {
      // The difference is in milliseconds, so 1500 ms becomes 1.5 seconds before formatting.
      String timeTakenInSeconds = convTo3DigitDecimal((double)(endTime - startTime) / (double)1000);
      Log.debugLogProfile(className, methodName, "", "", "Time taken to " + toDoWhat + " = " + timeTakenInSeconds + " seconds.");
    }

    public static void setAlertSummary(AlertSummary alertSummary) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "setAlertMetaInfo", "", "", "Method called" + alertSummary);
        }
        Start.alertSummary = alertSummary;
        updateAlertCounter();
    }

    // Reads graph key, zoom/custom flag and vector name from the tail of the parameters and loads the icons.
    public static  void initializeParamForAutoSensorUI(String[] params){
      try{
      Log.debugLogAlways(className, "initializeParamForAutoSensorUI", "", "", "Method called");
      // Fields are read from the end of the array, so it needs at least four elements; the last
      // element is never read.
      graphKey = params[params.length-4];
      vectorNameWithTimeStamp = params[params.length-2];
      isZoomOrCustomTime = params[params.length-3];
      isZoom = isZoomOrCustomTime.split("_")[0];
      // The zoom/custom value must contain "_", e.g. "true_false" gives isZoom "true" and isCustom
      // "false". Without it this line throws and the catch logs it, but graphKey, the vector name
      // and isZoom keep their new values.
      isCustom = isZoomOrCustomTime.split("_")[1];
      if (debugLevel > 0) {
            Log.debugLogAlways(className, "initializeParamForAutoSensorUI", "", "", "params are ="+vectorNameWithTimeStamp+isZoomOrCustomTime);
        }
    // Any exception above skips icon loading, so the images stay null or keep their earlier
    // values.
    cavLogoTitleImage = ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage();
    pdfIcon =  ClientUtils.getImgIconFromJar("iconPDF.gif");
    displayIcon = ClientUtils.getImgIconFromJar("display.gif");
    exlIcon =  ClientUtils.getImgIconFromJar("iconExcel.gif");
    wordIcon =  ClientUtils.getImgIconFromJar("iconWord.gif");  
    } catch(Exception e){
     Log.stackTraceLog(className,"initializeParamForAutoSensorUI","","","Exception occured while intialize param for AS UI.", e);
    }

}
	
}
