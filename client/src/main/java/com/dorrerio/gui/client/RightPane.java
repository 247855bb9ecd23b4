/*
 * Swing panel that lays out up to maxGraphPanel chart panels (GraphPanel) and fills them from a
 * loaded test run and a saved favorite. putTestRunData takes in the run's data, fetches the
 * favorites from the server and calls applyProfile. applyProfile requests missing graph data,
 * parses the favorite's PANEL lines in createGraphTimeSeries, processes derived graphs and
 * regenerates each panel's series. Later updates arrive through updateChartDataSet,
 * putTestControlData and handleGDFChanges, which share testRunData, graphNames and the two-level
 * hMapGraphTimeSeries cache keyed by graph and time-based key.
 */
package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JPanel;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PanelTypeUtils;
import pac1.Bean.ProfileData;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.client.Favorite.FavoriteRequestHandler;
import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.management.ManagementFactory;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import javax.swing.BorderFactory;
import org.jfree.data.xy.XYSeries;
import pac1.Bean.NSColor;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.PropFileData;
import pac1.Bean.ReportDataChangedGranularity;
import pacServletClient.ServletReport;
import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Favorite.GraphPanelGenerator;
import com.dorrerio.gui.client.Favorite.RightPaneUtils;
import java.awt.event.KeyEvent;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RTGProfileData;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GDFInfoDTO;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.KryoCompression;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestControlData;
import pac1.Bean.data;
import pacScenario.SchUtility;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import pac1.Bean.TestRunDataType;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeries;
import pac1.Bean.DerivedData;
import java.net.URL;
import java.awt.Paint;
import javax.swing.ImageIcon;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.MeterPlot;
import org.jfree.chart.plot.dial.DialPlot;
import org.jfree.data.general.DefaultValueDataset;
import pac1.Bean.GenerateChart;
import pac1.Bean.GraphStats;
import pac1.Bean.TimeBasedDataUtils;
import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import java.text.DecimalFormat;
import java.util.Properties;
import java.util.Random;
import pac1.Bean.TestRunPhaseInfo;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;
import com.dorrerio.gui.client.Favorite.DerivedDataRequestDTO;
import com.dorrerio.gui.client.Percentile.PercentileGraphUtils;
import java.text.SimpleDateFormat;
import org.jfree.chart.title.TextTitle;
import org.jfree.ui.RectangleEdge;
import pac1.Bean.DerivedDataDTO;


/**
 * Implements the mouse, mouse-motion and component listener interfaces and registers itself for
 * all three in the constructor, but only componentResized has a body. Most state is package or
 * public, so LeftPane, LowerPane, GraphPanel and Start read and change it directly. Some methods
 * reach panels and data through Start.rightPane instead of this.
 */
public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition {

	/**
	 * Count of panels currently laid out. drawGraphPanel sets it, and most loops over panels stop
	 * here rather than at maxGraphPanel, so slots beyond it may hold leftover or null GraphPanel
	 * objects.
	 */
	public int numDisplayGraphPanels = 0;
	int numRows;
	int numCols;
	public int activePanelNumber = 0; // Holds the active panel number
	/**
	 * Static, so shared by every instance; drawOneGraph clears it, drawMultipleGraph sets it, and
	 * it is passed to changeToGeoMap when a geo panel is built from a favorite.
	 */
	private static boolean isMultiPanel = false;
	/**
	 * Static flag read by showAllGraphs: when it equals "displayGraphs" the show-all action is
	 * applied to every displayed panel instead of a single one. createGraphTimeSeries refreshes it
	 * from the profile on each favorite load.
	 */
	public static String detailPanelFlag = "";
	/**
	 * Set by the first putTestRunData call only; later calls keep this object and merge each new
	 * time-based data set into it through updateTBRDObject.
	 */
	public TestRunData testRunData = null;
	/**
	 * Graph name catalog for the current partition and GDF. putTestRunData builds it and
	 * handleGDFChanges replaces it, each time storing the same object in testRunData.graphNames as
	 * well.
	 */
	private GraphNames graphNames = null;
	/**
	 * Panel slots indexed by panel number, allocated with maxGraphPanel entries in the
	 * constructor. Entries are created by createGraphPanelsThroughTimeSeries and drawGraphPanel,
	 * so a slot may still be null, and several loops check for that before use.
	 */
	public GraphPanel[] graphPanel;
	String className = "RightPane";
		
	public LeftPane leftPane = null;	
	public RTGProfile rtgProfile = null;	
	/**
	 * All favorites fetched from the server, keyed by favorite name. putTestRunData fills it,
	 * deleteRTGProfileDataByName and updateRTGProfileDataByName edit it, and as a TreeMap it hands
	 * favorites to getProfileDetail in name order.
	 */
	TreeMap<String, ProfileData> treeMapProfileData =null;
	/**
	 * False until the first favorite has been applied. While false,
	 * createGraphPanelsThroughTimeSeries rebuilds every panel and createGraphTimeSeries takes
	 * rows, columns and panel count from the profile; once true the current layout fields are
	 * reused.
	 */
	public boolean initializeGUI = false;
	
	/**
	 * Displays graph data in the panels for time series graphs and other panel types on the basis of
	 * the selected profile file.
	 */
	public void createGraphTimeSeries() {
		// Timed for the profiling log at the end. The method relies on rtgProfile, graphNames and
		// treeMapProfileData being set, which applyProfile and putTestRunData arrange before
		// calling it.
		long profileStartTime = System.currentTimeMillis();
	  if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Method Called. initializeGUI = " + initializeGUI);

	  // Nothing is done when no colors were changed; otherwise each changed-color record is
	  // resolved against the current graph names.
	  if(rtgProfile.vecChangedColors == null || rtgProfile.vecChangedColors.size() == 0) {
	  } else { //Need to handle vector name change
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "rtgProfile.vecChangedColors = " + rtgProfile.vecChangedColors);
	    for(int i = 0 ; i < rtgProfile.vecChangedColors.size() ; i++) {
	      // Fields 1, 2 and 3 of the record are parsed as group id, graph id and vector name. This
	      // loop has no try, so a non-numeric id throws out of the whole method and is caught by
	      // applyProfile.
	      String str[] = ClientUtils.strToArrayData(rtgProfile.vecChangedColors.get(i).toString(), "|");
	      int idx  = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(Integer.parseInt(str[1]), Integer.parseInt(str[2]), str[3]);
	      if(idx == -1) {
	        // An index of -1 means the vector is unknown under its stored name, so the run's
	        // vector mapping list is asked for the name it maps to in this group; when there is
	        // one the lookup is repeated with it.
	        String newVecName = rptUtilsBean.getVectorNameFromVectorMapping(testRunData.getVectorMappingList(), Integer.parseInt(str[1]), str[3]);
	        if(newVecName != null)
	          str[3] = newVecName;
	        
	        idx  = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(Integer.parseInt(str[1]), Integer.parseInt(str[2]), str[3]);
	      }
	    }
	  }

	  // Panels are built or re-charted before the favorite's PANEL lines are read, because every
	  // branch below writes into graphPanel[indexPanelNum] and needs that object to exist.
	  createGraphPanelsThroughTimeSeries();

	  // On the first load the layout comes from the profile's rows, columns and panel count; after
	  // that the pane keeps its own current layout. The false argument turns off automatic row and
	  // column sizing in drawGraphPanel.
	  if (!initializeGUI)
	   drawGraphPanel(rtgProfile.numRows, rtgProfile.numColumn, rtgProfile.numPanel, false);
	  else
	   drawGraphPanel(numRows, numCols, numDisplayGraphPanels, false);

	  detailPanelFlag = rtgProfile.getDetailPanelFlag(); // get the detail panel flag for graph updation..
	  // profileData holds the favorite's lines as returned by readFile. The favorite's ProfileData
	  // from the fetched map supplies dial and meter settings already parsed per panel index; a
	  // favorite missing from the map leaves profileObj null, the next line throws and
	  // applyProfile logs it.
	  Vector profileData = rtgProfile.readFile(rtgProfile.selectedProfileName);
	  
	  ProfileData profileObj = treeMapProfileData.get(rtgProfile.selectedProfileName);

	  HashMap dialChartPropertMap = profileObj.getDialChartPropertMap();
	  
	  // Counts PANEL lines seen so far, so the n-th PANEL line of the favorite, counted from 0,
	  // configures graphPanel[n]; lines not starting with PANEL leave the counter unchanged.
	  int indexPanelNum = -1;
    for (int index = 0; index < profileData.size(); index++) {
      try {
        String profileLine = profileData.get(index).toString().trim();

	  	  // A PANEL line is split on pipes: field 1 holds the panel information tested for the
	  	  // meter and dial prefixes, field 2 the numeric panel type, field 3 the caption and the
	  	  // last field the graph properties or formula.
	  	  if (profileLine.startsWith("PANEL")) { // PANEL
	        indexPanelNum++;
	        String graphProperties;
	        String[] arArray2 = rptUtilsBean.strToArrayData(profileLine, "|");
	        int panelType = Integer.parseInt(arArray2[2].trim());

	        String panelDesc = null;
	        // Only lines with exactly seven fields get a description. With any other count it
	        // stays null, and the area, pie, stacked and bar branches below then skip
	        // createDerivedGraphFromEGP for this panel.
	        if (arArray2.length == 7)
	          panelDesc = arArray2[6].trim();

	        if(Start.debugLevel > 1)
	          Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Panel Number = " + indexPanelNum + ", Panel Type = " + panelType);
	        
	        // Normal graphs need extra work only when the panel information carries a meter or
	        // dial prefix; otherwise the panel keeps what createGraphPanelsThroughTimeSeries
	        // already set up.
	        if (panelType == PanelGraphProperties.NORMAL_GRAPH) { 
	          String panelCaptionName = arArray2[3].trim();
	          graphProperties = arArray2[arArray2.length - 1].trim(); // Graph properties
	          String panelInfo = arArray2[1].trim(); // Panel information

	          if (Start.debugLevel > 1)
	           Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "graphName = " + panelCaptionName + ", panelInfo = " + graphProperties);

	          if (panelInfo.startsWith(PanelTypeUtils.meterGraphName) || panelInfo.startsWith(PanelTypeUtils.dialGraphName)) {
	          try {
	            int condition = 0;

	            // Dial settings stored for this panel index are reused; when none exist a new bean
	            // is built from this line. Its parsedDialPanelInfo result decides whether range,
	            // thresholds and caption are applied or the panel is only logged as invalid.
	            ProfileData.DialGraphPropertiesBean dialBean = (ProfileData.DialGraphPropertiesBean) dialChartPropertMap.get(indexPanelNum);
	            if(dialBean == null)
	              dialBean = profileObj.new DialGraphPropertiesBean(rtgProfile.selectedProfileName, profileLine, panelInfo);
	            
	            if (dialBean.parsedDialPanelInfo(panelInfo)) {
                graphPanel[indexPanelNum].setMaximumDialRange(dialBean.getMaxValue());
                graphPanel[indexPanelNum].setMinimumDialRange(dialBean.getMinValue());
                graphPanel[indexPanelNum].setThresholdCritical(dialBean.getCriticalThreshold());
                graphPanel[indexPanelNum].setThresholdWarning(dialBean.getWarningThreshold());
                graphPanel[indexPanelNum].chartTitle = panelCaptionName;
                graphPanel[indexPanelNum].getPanelProperties().setDialGraph(true);
                rtgProfile.setSelectedPanelCaption(indexPanelNum, panelCaptionName);

                // Condition 2 shows the dial comparison as greater-than and condition 1 as
                // less-than; any other value leaves drawDialPositiveOrNegative unchanged.
                if (dialBean.getCondition() == 2)
                  graphPanel[indexPanelNum].drawDialPositiveOrNegative = " > ";
                else if (dialBean.getCondition() == 1)
                  graphPanel[indexPanelNum].drawDialPositiveOrNegative = " < ";

                // Meters use dial graph type 0 and dials type 1. The AVG prefix selects the
                // average of the samples and any other prefix the last sample; both branches set
                // the two flags to opposite values, so updateDialGraph reads exactly one of them.
                if (panelInfo.startsWith(PanelTypeUtils.meterGraphName)) {
                  graphPanel[indexPanelNum].getPanelProperties().setDialGraphType(0);
                  graphPanel[indexPanelNum].getPanelProperties().setDialGraph(true);
                  graphPanel[indexPanelNum].getPanelProperties().setMeter(true);
                  // next a check for average value
                  if (panelInfo.startsWith(PanelTypeUtils.AVG_METER_GRAPH)) {
                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByAvg(true);
                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByLast(false);
                  } else {
                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByLast(true);
                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByAvg(false);
                  }
                } else {
                  graphPanel[indexPanelNum].getPanelProperties().setDial(true);
                  graphPanel[indexPanelNum].getPanelProperties().setDialGraph(true);
                  graphPanel[indexPanelNum].getPanelProperties().setDialGraphType(1);
                  if (panelInfo.startsWith(PanelTypeUtils.AVG_DIAL_GRAPH)) {
                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByAvg(true);
                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByLast(false);
                  } else {
                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByLast(true);
                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByAvg(false);
	                }
	              }
	              GraphPanelUtils.enableDisableMenuForDial(graphPanel[indexPanelNum]);
	            } else
	              Log.errorLog(className, "createGraphTimeSeries", "", "", "Invalid Panel Property");
	          } catch (Exception ex) {
	        	Log.errorLog(className, "createGraphTimeSeries","" ,"", "Exception - " + ex);
	          }
	        }
	      } else if (panelType == RTGProfile.DERIVED_GRAPH_IN_EGP) { // for meter and guage panel's actual logic behavior..
	        
	        // Derived panel line: field 1 again carries the meter or dial prefix, while the name,
	        // number and formula fields at the DerivedProfileUtils indices may each hold several
	        // values joined by DerivedGraph.derivedDelemeter, one per derived graph.
	        String panelInfo = arArray2[1].trim();
	        String strDerivedGraphName = arArray2[DerivedProfileUtils.DERIVED_GRAPH_NAME_INDEX_FOR_PANEL].trim();
	        String strDerivedGraphNumber = arArray2[DerivedProfileUtils.DERIVED_GRAPH_NUMBER_INDEX_FOR_PANEL].trim();
	        String strDerivedGraphFormula = arArray2[arArray2.length-1].trim();

	        // The description and the dial formula start as copies of the formula field. The split
	        // arrays are read at index 0 below, so a meter or dial panel uses only the first
	        // derived graph of the line.
	        String strDerivedGraphDescription = strDerivedGraphFormula;
	        String strMeterOrDialFormula = strDerivedGraphFormula;
	        String arrGraphName[] = rptUtilsBean.strToArrayData(strDerivedGraphName, DerivedGraph.derivedDelemeter);
	        String arrGraphNumber[] = rptUtilsBean.strToArrayData(strDerivedGraphNumber, DerivedGraph.derivedDelemeter);
	        String arrGraphDescription[] = rptUtilsBean.strToArrayData(strDerivedGraphDescription, DerivedGraph.derivedDelemeter);
	        String arrGraphFormula[] = rptUtilsBean.strToArrayData(strDerivedGraphFormula, DerivedGraph.derivedDelemeter);

	        if (panelInfo.startsWith(PanelTypeUtils.meterGraphName) || panelInfo.startsWith(PanelTypeUtils.dialGraphName)) {
	          try {

	            if (Start.debugLevel > 0)
	              Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "panelProperty = " + panelInfo);
	            
	            int condition = 0;

	            ProfileData.DialGraphPropertiesBean dialBean = (ProfileData.DialGraphPropertiesBean) dialChartPropertMap.get(indexPanelNum);
	            if(dialBean == null)
	              dialBean = profileObj.new DialGraphPropertiesBean(rtgProfile.selectedProfileName, profileLine, panelInfo);

	            if (dialBean.parsedDialPanelInfo(panelInfo)) {
	              // A true result from chkDerivedGraphCompatibility is treated as not compatible,
	              // as the warning says. The panel gets the profile's default graphs for this
	              // index, is titled with the first default graph's name, and continue moves
	              // straight to the next favorite line.
	              if (rtgProfile.chkDerivedGraphCompatibility(strDerivedGraphFormula)) {
	                Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Warning: Derived Graph " + strDerivedGraphName + ", formula = " + strDerivedGraphFormula + " is not compatible at panel " + indexPanelNum + ". So making default panel.");

	                GraphUniqueKeyDTO[] defaultGraphUniqueKeyDTOs = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, indexPanelNum);

	                PanelGraphProperties[] arrPanelGraphProperties = new PanelGraphProperties[defaultGraphUniqueKeyDTOs.length];
	                for (int i = 0; i < defaultGraphUniqueKeyDTOs.length; i++) {
	                  PanelGraphProperties temp = new PanelGraphProperties();
	                  temp.setGraphUniqueKeyDTO(defaultGraphUniqueKeyDTOs[i]);
	                  arrPanelGraphProperties[i] = temp;
	                }
	                graphPanel[indexPanelNum].setPanelGraphProperties(arrPanelGraphProperties);
	                graphPanel[indexPanelNum].setMenuItemFlegArr();
	                graphPanel[indexPanelNum].getChartWithMultipleDataset();

	                String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(defaultGraphUniqueKeyDTOs[0], false);
	                rtgProfile.panelInfo[indexPanelNum].setPanelCaption(graphName);
	                graphPanel[indexPanelNum].setChartTitle();
	                continue;
	              }

	              else {
	                // Compatible case. The panel data type is read from the active panel, not from
	                // panel indexPanelNum, and the matching time-based data is used to find which
	                // plain graphs the formula refers to.
	                DerivedGraph objDgraph = new DerivedGraph();

	                String panelDataType = graphPanel[activePanelNumber].getPanelProperties().getPanelDataType();
	                if (Start.debugLevel > 0)
	                  Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Getting Timebased for key = " + panelDataType);
	                TimeBasedTestRunData derGraphTimeBasedData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType);
	                
	                ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>();

	                // The plain graphs named in the formula are paired one-to-one with panel
	                // properties, so getGraphDataIfNotAvailable at the end of this branch can
	                // fetch those not yet in memory.
	                graphUniqueKeyList = Start.leftPane.getGraphNumsFromPartialDerivedExpression(strMeterOrDialFormula, derGraphTimeBasedData);

	                PanelGraphProperties[] arrPanelGraphProperties = new PanelGraphProperties[graphUniqueKeyList.size()];
	                PanelProperties[] arrPanelProperties = new PanelProperties[graphUniqueKeyList.size()];
	                int i = 0;
	                for (GraphUniqueKeyDTO graphUniqueKey : graphUniqueKeyList) {
	                  PanelGraphProperties objGraphProp = new PanelGraphProperties();
	                  objGraphProp.setGraphUniqueKeyDTO(graphUniqueKey);
	                  arrPanelGraphProperties[i] = objGraphProp;
	                  // The fresh PanelProperties is replaced at once by the active panel's
	                  // object, so every entry of arrPanelProperties points to that one instance.
	                  PanelProperties objPanelProp = new PanelProperties();
	                  objPanelProp = graphPanel[activePanelNumber].getPanelProperties();
	                  arrPanelProperties[i] = objPanelProp;
	                  i++;
	                }

	                // Range and thresholds come from the dial bean as for normal meters, but the
	                // panel is marked dial-from-derived with the plain dial flag off;
	                // updateChartDataSet routes such panels to updateDialGraph through
	                // isDialFromDerived.
	                graphPanel[indexPanelNum].setMaximumDialRange(dialBean.getMaxValue());
	                graphPanel[indexPanelNum].setMinimumDialRange(dialBean.getMinValue());
	                graphPanel[indexPanelNum].setThresholdCritical(dialBean.getCriticalThreshold());
	                graphPanel[indexPanelNum].setThresholdWarning(dialBean.getWarningThreshold());
	                graphPanel[indexPanelNum].getPanelProperties().setDialFromDerived(true);
	                graphPanel[indexPanelNum].getPanelProperties().setDialGraph(false);

	                DerivedGraphProperties derivedGraphProperties = new DerivedGraphProperties();

	                derivedGraphProperties.setDerivedGraphNumber(Integer.parseInt(arrGraphNumber[0]));
	                // Color index is the derived graph number minus 250001. For example number
	                // 250003 gives color index 2, and 250001 gives 0.
	                derivedGraphProperties.setDerivedGraphColorIndex(Integer.parseInt(arrGraphNumber[0]) - 250001);
	                derivedGraphProperties.setDerivedGraphDesc(arrGraphDescription[0]);
	                derivedGraphProperties.setDerivedGraphFormula(arrGraphFormula[0]);
	                derivedGraphProperties.setDerivedGraphName(arrGraphName[0]);

	                PanelGraphProperties temp = new PanelGraphProperties();
	                temp.setDerivedGraphProprties(derivedGraphProperties);
	                temp.setDerived(true);

	                 // The panel shows one derived series built from the first name, number,
	                 // description and formula; the formula's plain graphs stay only in
	                 // arrPanelGraphProperties, which is used for the data fetch.
	                 PanelGraphProperties[] ArrPanelGraphProp = new PanelGraphProperties[1];
	                 ArrPanelGraphProp[0] = temp;

	                graphPanel[indexPanelNum].setPanelGraphProperties(ArrPanelGraphProp);
	                graphPanel[indexPanelNum].setMenuItemFlegArr();

	                rtgProfile.setSelectedPanelCaption(indexPanelNum, strDerivedGraphName);

	                if (dialBean.getCondition() == 2)
	                  graphPanel[indexPanelNum].drawDialPositiveOrNegative = " > ";
	                else if (dialBean.getCondition() == 1)
	                  graphPanel[indexPanelNum].drawDialPositiveOrNegative = " < ";

	                // Same meter and dial split as for normal graphs, type 0 for meter and 1 for
	                // dial; setPanelGraphProperties and setMenuItemFlegArr are called again in
	                // each branch after the flags change.
	                if (panelInfo.startsWith(PanelTypeUtils.meterGraphName)) {
	                  graphPanel[indexPanelNum].getPanelProperties().setDialGraphType(0);
	                  graphPanel[indexPanelNum].setPanelGraphProperties(ArrPanelGraphProp);
	                  graphPanel[indexPanelNum].getPanelProperties().setMeter(true);
	                  graphPanel[indexPanelNum].getPanelProperties().setDialFromDerived(true);
	                  if (panelInfo.startsWith(PanelTypeUtils.AVG_METER_GRAPH)) {
	                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByAvg(true);
	                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByLast(false);
	                  } else {
	                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByLast(true);
	                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByAvg(false);
	                  }
	                  graphPanel[indexPanelNum].setMenuItemFlegArr();
	                } else {
	                  graphPanel[indexPanelNum].getPanelProperties().setDialGraphType(1);
	                  graphPanel[indexPanelNum].setPanelGraphProperties(ArrPanelGraphProp);
	                  graphPanel[indexPanelNum].getPanelProperties().setDialFromDerived(true);
	                  graphPanel[indexPanelNum].getPanelProperties().setDial(true);
	                  if (panelInfo.startsWith(PanelTypeUtils.AVG_DIAL_GRAPH)) {
	                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByAvg(true);
	                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByLast(false);
	                  } else {
	                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByLast(true);
	                    graphPanel[indexPanelNum].getPanelProperties().setDialMeterByAvg(false);
	                  }
	                  graphPanel[indexPanelNum].setMenuItemFlegArr();
	                }
	                GraphPanelUtils.enableDisableMenuForDialFromDerived(graphPanel[indexPanelNum]);
	                // The fetch comes last, after the panel already holds its derived graph, and
	                // covers only the plain graphs the formula needs.
	                leftPane.getGraphDataIfNotAvailable(arrPanelGraphProperties, arrPanelProperties);

	              }
	            }
	          } catch (Exception ex) {
	            Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception - ",ex);
	          }
	          if (Start.debugLevel > 0)
	            Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "End of dial/meter");
	        } else {
	          // Derived panels that are neither meter nor dial go whole to
	          // createDerivedGraphFromEGP, which parses the same line again.
	          if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Creating derived graph from egp...");
	          createDerivedGraphFromEGP(indexPanelNum, profileLine);
	          if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Creating derived graph from egp method end.");
	        }
	      } else if (panelType == PanelGraphProperties.DUAL_AXIS_LINE) // dual axis
	      {
	        // Dual-axis panels: dual graph type 3 is written both before and after
	        // changeToTimeSeriesGraph, so the panel ends with type 3 whatever that call leaves,
	        // and removeAndAddSeries then rebuilds the series.
	        if (Start.debugLevel > 1)
	          Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Going to change Graph type = dual axis line.");
	        graphPanel[indexPanelNum].getPanelProperties().setDualGraphType(3);
	        graphPanel[indexPanelNum].changeToTimeSeriesGraph();
	        graphPanel[indexPanelNum].getPanelProperties().setDualGraphType(3);
	        graphPanel[indexPanelNum].removeAndAddSeries();
	      } else if (panelType == PanelGraphProperties.DUAL_LINE_BAR) // line bar
	      {
	        try {
	          if (Start.debugLevel > 0)
	            Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Loading dual axis line bar...");
	          // Line-bar panels use dual graph type 4. When the favorite's panel has no current
	          // graphs for this run, the type goes back to 0 and the profile's default graphs for
	          // this panel are drawn through the same line-bar generator.
	          PanelProperties panelProp = graphPanel[indexPanelNum].getPanelProperties();

	          panelProp.setDualGraphType(4);

	          GraphUniqueKeyDTO[] graphUniqueKeyDTOs = rtgProfile.panelInfo[indexPanelNum].getCurrGraphUniqueKeyDTOs();

	          if (graphUniqueKeyDTOs == null) {
	            Log.errorLog(className, "createGraphTimeSeries", "", "", "Loading default graphs as panel is not compatible...");
	            panelProp.setDualGraphType(0);
	            graphUniqueKeyDTOs = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, indexPanelNum);
	          }

	          String panelName = rtgProfile.panelInfo[indexPanelNum].getPanelCaption().trim();
	          PanelGraphProperties[] arrPanelGraphProperties = new PanelGraphProperties[graphUniqueKeyDTOs.length];

	          for (int i = 0; i < graphUniqueKeyDTOs.length; i++) {
	            PanelGraphProperties temp = new PanelGraphProperties();
	            temp.setGraphUniqueKeyDTO(graphUniqueKeyDTOs[i]);
	            arrPanelGraphProperties[i] = temp;
	          }
	          // The lower pane is refreshed right after the chart is built.
	          leftPane.genLineBarChart(indexPanelNum, arrPanelGraphProperties, panelName, panelProp);
	          repaintLowerAndRightPanels(); // redraw the lower and right components
	          if (Start.debugLevel > 0)
	            Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Method End. dualGraphType = " + panelProp.getDualGraphType());

	        } catch (Exception ex) {
	          Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception - ", ex);
	        }

	      } else if (panelType == PanelGraphProperties.STACK_GRAPH) // STACK BAR
	      {
	        try {
	          if (Start.debugLevel > 0)
	            Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Loading STACK_GRAPH...");

	          // Stacked graph panels use dual graph type 5 with the same fallback as line-bar: no
	          // current graphs means type 0 and the panel's default graphs.
	          graphPanel[indexPanelNum].getPanelProperties().setDualGraphType(5);

	          GraphUniqueKeyDTO[] graphUniqueKeyDTOs = rtgProfile.panelInfo[indexPanelNum].getCurrGraphUniqueKeyDTOs();

	          if (graphUniqueKeyDTOs == null) {
	            graphPanel[indexPanelNum].getPanelProperties().setDualGraphType(0);
	            Log.errorLog(className, "createGraphTimeSeries", "", "", "Graphs are not compatible for this test run. So loading default graphs...");
	            graphUniqueKeyDTOs = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, indexPanelNum);
	          }

	          String panelName = rtgProfile.panelInfo[indexPanelNum].getPanelCaption().trim();
	          PanelGraphProperties[] arrPanelGraphProperties = new PanelGraphProperties[graphUniqueKeyDTOs.length];

	          for (int i = 0; i < graphUniqueKeyDTOs.length; i++) {
	            PanelGraphProperties temp = new PanelGraphProperties();
	            temp.setGraphUniqueKeyDTO(graphUniqueKeyDTOs[i]);
	            arrPanelGraphProperties[i] = temp;
	          }
	          leftPane.genStackedBarChart(indexPanelNum, arrPanelGraphProperties, panelName, graphPanel[indexPanelNum].getPanelProperties());
	        } catch (Exception ex) {
	          Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception - ", ex);
	        }

	      } else if (panelType == PanelGraphProperties.AREA_GRAPH) { // Area
	        // For area, pie, stacked and bar panels a description field means the panel holds
	        // derived graphs, which are built first; the chart-kind flag is set on the panel
	        // afterwards either way.
	        if (panelDesc != null) // Derived graph
	          createDerivedGraphFromEGP(indexPanelNum, profileLine);

	        graphPanel[indexPanelNum].getPanelProperties().setPanelType(PanelGraphProperties.AREA_GRAPH);
	      } else if (panelType == PanelGraphProperties.PIE_CHART_LAST) { // Pie by last value
	        if (panelDesc != null) // Derived graph
	          createDerivedGraphFromEGP(indexPanelNum, profileLine);

	        // Pie by last value and pie by average differ only in the pieByLastValue flag.
	        graphPanel[indexPanelNum].getPanelProperties().setPieChart(true); // this is for Graph Panel.
	        graphPanel[indexPanelNum].getPanelProperties().setPieByLastValue(true);
	      } else if (panelType == PanelGraphProperties.PIE_CHART_AVG) { // Pie by average value
        if (panelDesc != null) // Derived graph
          createDerivedGraphFromEGP(indexPanelNum, profileLine);

        graphPanel[indexPanelNum].getPanelProperties().setPieChart(true); // this is for Graph Panel.
        graphPanel[indexPanelNum].getPanelProperties().setPieByLastValue(false);
      } else if (panelType == PanelGraphProperties.GEO_MAP_AVG) {// GeoChart Average
	        // Geo panels set their type and are converted at once; the boolean selects the last
	        // value (true) or the average (false), and the final argument labels the choice.
	        graphPanel[indexPanelNum].getPanelProperties().setPanelType(PanelGraphProperties.GEO_MAP_AVG);
	        graphPanel[indexPanelNum].changeToGeoMap(indexPanelNum, false, isMultiPanel, "Avg");
	      } else if (panelType == PanelGraphProperties.GEO_MAP_LAST) { // GeoChart Last
	        graphPanel[indexPanelNum].getPanelProperties().setPanelType(PanelGraphProperties.GEO_MAP_LAST);
          graphPanel[indexPanelNum].changeToGeoMap(indexPanelNum, true, isMultiPanel, "Last");
         
        } else if (panelType == PanelGraphProperties.STACKED_AREA_CHART) { // Stacked area
        if (panelDesc != null) // Derived graph
          createDerivedGraphFromEGP(indexPanelNum, profileLine);

        graphPanel[indexPanelNum].getPanelProperties().setStackedAreaChart(true); // this is for Graph Panel.
      } else if (panelType == PanelGraphProperties.STACKED_BAR_CHART) { // Stacked bar
        if (panelDesc != null) // Derived graph
          createDerivedGraphFromEGP(indexPanelNum, profileLine);

        graphPanel[indexPanelNum].getPanelProperties().setStackedBarChart(true); // this is for Graph Panel.
	        
      } else if (panelType == PanelGraphProperties.BAR_CHART) { // Bar
        if (panelDesc != null) // Derived graph
          createDerivedGraphFromEGP(indexPanelNum, profileLine);

        graphPanel[indexPanelNum].getPanelProperties().setBarChart(true); // this is for Graph Panel.
      } else if (panelType == PanelGraphProperties.PERCENTILE_GRAPH) {
        // Percentile and slab count panels only get their flag here; applyProfile requests their
        // data afterwards through PercentileRequestHandler.
        graphPanel[indexPanelNum].getPanelProperties().setPercentile(true);
      } else if (panelType == PanelGraphProperties.SLAB_COUNT_GRAPH) {
        graphPanel[indexPanelNum].getPanelProperties().setSlabCount(true);
      }
	 }
      } catch (Exception ex) {
        // A bad line is logged and skipped, so one broken panel does not stop the rest of the
        // favorite. indexPanelNum was already advanced for a PANEL line, so later panels keep
        // their positions.
        Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception while reading " + rtgProfile.selectedProfileName + " - ",ex);
        continue;
      }
    }
    // After all panels are configured, the derived graph numbers, graph info, formulas and names
    // of the default view's derived data processor are cleared.
    try{
      TimeBasedTestRunData  derGraphTimeBasedData = testRunData.getTimeBasedTestRunDataByKey(Start.defaultExecutionDataView);
      if(derGraphTimeBasedData != null){
      DerivedDataProcessor derivedDataProcessor=derGraphTimeBasedData.getDerivedDataProcessor();    
      derivedDataProcessor.getDerivedGraphNumbers().clear();
    	derivedDataProcessor.getArrDerivedGraphInfo().clear();
    	  derivedDataProcessor.getDerivedGraphFormula().clear();
    	  derivedDataProcessor.getArrDerivedGraphName().clear();
      }
    }catch(Exception ex){
      Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception - ", ex);
    }
    
    // Logs the timing unless profileMode is negative.
    if (Start.profileMode >= 0 )  
      Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Total Time Taken by method createGraphTimeSeries = " + (System.currentTimeMillis() - profileStartTime) + " ms");
    
	}
  /**
   * autoFlag lets drawGraphPanel size rows and columns from the panel count itself; initialFlag
   * makes drawGraphPanel refresh the lower pane before laying out.
   */
  boolean autoFlag = true, initialFlag = true;
  boolean multiAxisFlag = true;// indicates whether at least one panel has a different scale y axis
  /**
   * Tells rearrangeGraphDTO and drawGraphPanel whether panels come from a favorite (true) or from
   * the left pane's open-all list (false).
   */
  public boolean isFavoriteLoaded = true;
  long startTimeInMillis = 0, endTimeInMillis = 0;
  double calcTotalTimeInSecs = 0.0;//stores the index of any panel selected by clicking on it
  /**
   * Panel on which graphs were last dropped; -1 means none. getTestRunDataTypeKeyFromGraphPanel
   * uses the key of that panel's first graph when the number is valid.
   */
  public int dropPanelNumber = -1;
  public boolean isFavoriteLoading = false;//to indicate that mouse entered event is called from LeftPaneDetailPanel
  static String menuItemFlag = "showAll";//to indicate that show selected button of popup menu is clicked
  /**
   * Upper bound of panel slots; it sizes graphPanel and panelWithBaselineEnable at construction.
   * putTestRunData writes 32 again when auto-activate is off, but both arrays keep the length they
   * were created with.
   */
  public int maxGraphPanel = 32;
  String mergeGroupName;//Used to check if the graph should be added to Master Group or not;
  /**
   * Panel shown alone when show_multiple_graphs is false; drawOneGraph and changegraph use it, and
   * it starts at 0.
   */
  int graphPanelOneIndex;
  /**
   * Shared with the distributer and SendReceive threads started in the constructor; its
   * elapsedTime clock is synced and stopped from this class.
   */
  public datacontainer dataContainer;
  datadistributer dataDistributer;
  public FavoriteRequestHandler fReqHandler = null;  
  public boolean isDashboardLoadingWithObjFav = false;
  public boolean needToShowGDFChangeProgressBar = false;
  /**
   * Static, so it holds the expression list last parsed by recalculateIndicesForPattern in any
   * instance; only element 0 is read there.
   */
  public static ArrayList<String> arrParsedDerivedExpList;
  private long lastReqToPktTS = 0;
  ArrayList<GraphUniqueKeyDTO> arrAddedGraphNamesDTOList = null;
  ArrayList<GraphUniqueKeyDTO> arrDeletedGraphNamesDTOList = null;
  
  /**
   * Graphs this client has activated. updateClientActiveGraphList only adds to it,
   * setArrActiveGraphList can replace it, and getTBTRDFromDashboardServer compares its size with
   * the high watermark.
   */
  private ArrayList<GraphUniqueKeyDTO> arrActiveGraphList = new ArrayList<GraphUniqueKeyDTO>();
  PropFileData objPropFileData;

  /**
   * @return the graphNames
   */
  public GraphNames getGraphNames() {
    // Built on first use from testRunData when putTestRunData has not yet set it, so testRunData
    // must be non-null by then.
    if (graphNames == null)
      graphNames = new GraphNames(testRunData.getTestRun(), testRunData.getTestRunGDF(), testRunData.getTestRunPDF(), testRunData.getActivePartitionDirName(), false);
    return graphNames;
  }

  /**
   * @param graphNames the graphNames to set
   */
  public void setGraphNames(GraphNames graphNames) {
    this.graphNames = graphNames;
  }//variable for storing the different graph panels
  /**
   * Static counter that applyProfile resets to 0 and updateTimeSeriesGraph increments each time it
   * creates a missing series.
   */
  public static int seriesColorIndex = 0;//used to pick a color for plots in a graph panel
  public LowerPane lowerPane;
  boolean show_multiple_graphs = true; //to allow multiple graphs to be displayed on right pane
  /**
   * True while componentResized is redrawing, which makes drawGraphPanel skip replaying zoomed
   * data.
   */
  private boolean isComponentResized = false;
  
  //--------------------Start:Percentile---------------------------

  public HashMap<GraphUniqueKeyDTO, HashMap<String/* PercGrpName*/, GraphTimeSeries>> hMapGraphTimeSeries = new HashMap<GraphUniqueKeyDTO, HashMap<String, GraphTimeSeries>>(256);
  
  /**
   * Percentile series by data key, starting with room for 20 entries;
   * setHashMapForPercentileSeries replaces the whole map.
   */
  private HashMap<PercentileDataKey, XYSeries> hashMapForPercentileSeries = new HashMap<PercentileDataKey, XYSeries>(20);

  public HashMap<PercentileDataKey, XYSeries> getHashMapForPercentileSeries() {
    return hashMapForPercentileSeries;
  }

  public void setHashMapForPercentileSeries(HashMap<PercentileDataKey, XYSeries> hashMapForPercentileSeries) {
    this.hashMapForPercentileSeries = hashMapForPercentileSeries;
  }

  /**
   * A key already present is overwritten and only logged, so the latest series for a key wins.
   */
  public void addPercentileSeries(PercentileDataKey percentileDataKey, XYSeries xySeries) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "addPercentileSeries", "", "", "Method Called. percentileDataKey = " + percentileDataKey + ", xySeries = " + xySeries);

      if (hashMapForPercentileSeries.containsKey(percentileDataKey)) {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "addPercentileSeries", "", "", "percentileDataKey  = " + percentileDataKey + " is already present in map, Overriding old percentileDataKey with new value.");
      }

      hashMapForPercentileSeries.put(percentileDataKey, xySeries);
    } catch (Exception e) {
      Log.stackTraceLog(className, "addPercentileSeries", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns null when the key is absent; a stored null value gives null as well.
   */
  public XYSeries getPercentileSeries(PercentileDataKey percentileDataKey) {
    XYSeries xySeries = null;
    if (hashMapForPercentileSeries.containsKey(percentileDataKey)) {
      xySeries = hashMapForPercentileSeries.get(percentileDataKey);
    }
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getPercentileSeries", "", "", "xySeries = " + xySeries + " for percentileDataKey = " + percentileDataKey);
    return xySeries;
  }
  public BaselineTracking baselineTracking = null;
  boolean initializeTrackedGraphTimeSeriesFlag = false;
  boolean initializeChangedGranularityTimeSeriesFlag = false;
  public int baseLineTR = -1;//To be set based on checking at profile build & load
  /**
   * Per-panel baseline flags logged in enableBaselineTrackingByRTGProfiles; sized to maxGraphPanel
   * at construction, which is 32.
   */
  public boolean[] panelWithBaselineEnable = new boolean[maxGraphPanel];
  boolean isAbsoluteSpecified = false;
  
  SendReceive datagrabber = null;
  ReportDataChangedGranularity reportDataChangedGranularity = null;
  
  //restore to default check
  boolean connectionCloseFlag = false;
  
  /**
   * Replaced by an empty map on every applyProfile.
   */
  HashMap changedGraphColors = new HashMap();
  public String systemDefaultProfile = "";
  public String userDefaultProfile = "";
  boolean isPopupMenuDisplay = false;
  
  //To set the selected status of phase moved
  public boolean[] phaseMarkerSelectedStatus = null;
  /**
   * -1 means no phase marker is selected.
   */
  public int currentlySelectedPhaseMarker = -1;
  
  //Used for data which comes for the changed granularity connection
  public int seriesIndexChangedGranularity = 0;
  
  /**
   * Holds the SendReceive thread only when auto-activate is on; with it off the thread is started
   * without being stored here.
   */
  public Thread sendReceiveThreadForVisibleGraphs = null;
  
  public String loadingProfileName = "";
  
  ServletReport servletReport;
  StringBuffer errMsg;
  public byte selectedMenuCount = 0;

  //constructor for RightPane
  public RightPane(LowerPane lowerPane, ElapsedTime time, LeftPane leftPane) {
    // Registers this pane for its own mouse and component events, so resizes reach
    // componentResized. Construction also creates the panel slots, starts the datadistributer
    // thread, computes the client connection key and starts a SendReceive thread; an exception is
    // logged and leaves a partly built pane.
    try {
      addMouseListener(this);
      addMouseMotionListener(this);
      addComponentListener(this);

      this.leftPane = leftPane;
      setBackground(NSColor.rightPanelcolor());
      dataContainer = new datacontainer(time);
      servletReport = new ServletReport();
      errMsg = new StringBuffer();
      this.lowerPane = lowerPane;
      graphPanel = new GraphPanel[maxGraphPanel];
      // The distributer gets this pane and both side panes, and its thread starts at once, before
      // the client key and the data grabber exist.
      dataDistributer = new datadistributer(dataContainer, this, lowerPane, leftPane);
      (new Thread(dataDistributer, "datadistributer")).start();

      lowerPane.setRightPane(this);
      
      //set the client connection key
      generateClientConnectionKey();

      // start the data grabber thread for all graphs or only for the visible graphs
      if(Start.testAutoActivateMode.equals("off")){
        // With testAutoActivateMode "off" the grabber is created with false and serves all graphs;
        // any other value creates it with true for the visible graphs only. In both cases the
        // grabber is handed its own thread.
        datagrabber = new SendReceive(dataContainer, this, false);
        Thread t = new Thread(datagrabber, "SendReceive");
        t.start();
        datagrabber.setSendReceiveThread(t);
        Log.debugLogAlways(className, "RightPane", "", "", "Thread Started for All Graphs");
      }else{
        datagrabber = new SendReceive(dataContainer, this, true);
        sendReceiveThreadForVisibleGraphs = new Thread(datagrabber, "SendReceive");
        sendReceiveThreadForVisibleGraphs.start();
        datagrabber.setSendReceiveThread(sendReceiveThreadForVisibleGraphs);
        Log.debugLogAlways(className, "RightPane", "", "", "Thread Started for Visible Graphs");
      }
      
      setBorder(BorderFactory.createLineBorder(Color.black));
      // The progress bar shown here stays up until initializeConfigValue hides it at the end of
      // putTestRunData.
      Start.progressBar.setLabelMsg("Loading Graph Data. Please Wait.....");
      Start.progressBar.setVisible(true);
    } catch (Exception ex) {
      Log.stackTraceLog(className, "RightPane constructor", "", "", "Exception - ", ex);
    }
  }

  //client connection key is user name, process id and local IPv4 address
  void generateClientConnectionKey() {
    try {
      // On common JVMs the runtime name reads pid@hostname, so the part before @ is the process
      // id. The key joins user name, process id and the first non-loopback IPv4 address with
      // colons; if getLocalAddress returns null, getHostAddress throws, the trace is printed and
      // client_connection_Id keeps its old value.
      String temp[] = ManagementFactory.getRuntimeMXBean().getName().split("@");
      Start.client_connection_Id = Start.userName + ":" + temp[0] + ":" + getLocalAddress().getHostAddress();
      Log.debugLogAlways(className, "generateClientConnectionKey", "", "", "Method Called. Process  Id = " + temp[0] + " ,Client Ip address = " + getLocalAddress().getHostAddress() + " ,Client Connection Id = " + Start.client_connection_Id);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static InetAddress getLocalAddress() throws SocketException {
    // Walks the network interfaces in enumeration order and returns the first IPv4 address that is
    // not loopback. Null means there is none, for example on a machine with only loopback or IPv6
    // addresses.
    Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
    while (e.hasMoreElements()) {
      Enumeration e2 = e.nextElement().getInetAddresses();
      while (e2.hasMoreElements()) {
        InetAddress ip = (InetAddress) e2.nextElement();
        if (ip instanceof Inet4Address) {
          if (!ip.isLoopbackAddress())
            return ip;
        }
      }
    }
    return null;
  }

  //size of the object, found by serializing it into a temporary file
  public synchronized long getObjectSize(Object obj) {
    // Measures serialized size: the object is written with Java serialization to
    // executionObject.dat under NSFiles in the temp directory and the file length in bytes is
    // returned. synchronized because all calls share that one file. Any exception, such as
    // NotSerializableException, returns 0; callers here use the number only for logging.
    try {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "getObjectSize", "", "", "Method Start");
      }
      FileOutputStream fileos = null;
      ObjectOutputStream oos = null;
      long fileSize = 0;
      String objectFilePath = System.getProperty("java.io.tmpdir") + "/NSFiles/";
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "getObjectSize", "", "", "objectFilePath = " + objectFilePath);
      }

      File file = new File(objectFilePath + "\\executionObject.dat");
      if (file.exists()) {
        file.delete();
      }
      (new File(objectFilePath)).mkdir();

      fileos = new FileOutputStream(objectFilePath + "\\executionObject.dat");
      try {
        oos = new ObjectOutputStream(fileos);
        oos.writeObject(obj);
      } finally {
        fileos.close();
      }
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "getObjectSize", "", "", "Object Serialized");
      }
      file = new File(objectFilePath + "\\executionObject.dat");
      fileSize = file.length();
      return fileSize;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getObjectSize", "", "", "Exception - ", ex);
      return 0;
    }
  }

  //to be used to update DTO for dependent derived metrics here
  private void updateDerivedDependency(TestRunData testRunData) {
    try {
      // Hands every time-based data set to its own derived data processor, so each processor holds
      // the set it is stored under. putTestRunData does this before any favorite is applied.
      for (Map.Entry timeBasedTestRunDataEntry : (Set<Map.Entry>) (Set) testRunData.hMapTimeBasedTestRunData.entrySet()) {
        TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData) timeBasedTestRunDataEntry.getValue();
        //set timeBasedTestRunData in its derived data processor
        timeBasedTestRunData.getDerivedDataProcessor().setTimeBasedTestRunData(timeBasedTestRunData);
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "updateDerivedDependency", "", "", "Exception - ", ex);
    }
  }
  
  
  /** Loads the given test run data into the dashboard. **/
  public void putTestRunData(TestRunData testRunData)
  {
    String strTimeBasedTestRunDataKey = "";
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className,  "putTestRunData", "", "", "Method Called. testRunData = " + testRunData);

    // If test run data is null then do nothing. We have to return and log this message
    if(testRunData == null)
    {
      // A null argument is logged and ignored; nothing on the pane changes.
      Log.errorLog(className, "putTestRunData","", "", "cannot put test run data due to testRunData = null");
      return;
    }
    
    // The pane's thread loads the run while Start goes on to build the menu bar (createHeader after
    // createMainPane); the Help, breadcrumb and graph tree menus below go into that menu bar.
    try
    {
      Start.menuCreated.await(60, TimeUnit.SECONDS);
    }
    catch(InterruptedException e)
    {
      // After an interrupt, or when the 60-second wait simply runs out, the method goes on anyway,
      // so the menu bar may not exist yet; the Help insertion below is wrapped in a try for that
      // case.
      Log.errorLog(className, "putTestRunData", "", "", "Interrupted while waiting for the menu bar.");
    }

    // The dashboard config decides between the object-favorite path and the classic favorite path
    // below.
    if(testRunData.dashboardConfig != null)
    {
      isDashboardLoadingWithObjFav = testRunData.dashboardConfig.isDashboardLoadWithObjFav();
    }
    
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className,  "putTestRunData", "", "", "NetCloud Directory Present ? " + testRunData.getNetCloudData());

    // The Help menu is inserted at menu bar position 7 only for runs without NetCloud data.
    if(testRunData.getNetCloudData() == null)
    {
      JMenu helpMenu = TopPaneMenu.createHelpMenu();

      try 
      {
        if(helpMenu != null)
          Start.menuBar.add(helpMenu, 7);
      }
      catch (Exception e) 
      {
        Log.errorLog(className, "putTestRunData", "", "", "Start.menuBar is null.");
      }
    }
    
    updateDerivedDependency(testRunData);

   // Object-favorite path: RightPaneUtils loads the run, the default time-based graphs are
   // recorded as active, the transaction details button is shown when it applies, and the method
   // returns without fetching favorites or calling applyProfile.
   if(isDashboardLoadingWithObjFav)
   {
     RightPaneUtils rightPaneUtils = new RightPaneUtils();
     rightPaneUtils.putTestRunDataNewFav(testRunData);
     updateClientActiveGraphList(testRunData.getDefaultTimeBasedTestRunData().getArrGraphUniqueKeyDTO());
     
      // For products NS and NC the button depends on the run having transaction details; for the
      // others it shows when group id 102 exists in graphNames, and a null graphNames leaves the
      // button unchanged.
      if(Start.product.equalsIgnoreCase("NS")||Start.product.equalsIgnoreCase("NC"))
        {
          if (testRunData.isTransDetailExist() )
            Start.btnTransactionDetails.setVisible(true);
        }else if(graphNames != null)
        {
          boolean status =  graphNames.isGroupIdExist(102);
          if(status)
            Start.btnTransactionDetails.setVisible(true);
        }
     return;
    }
    // Without auto-activate the panel limit is set to 32; in offline view the By Phase menu is
    // enabled or created, and the Favorite menu is enabled when it exists.
    if (!testRunData.isEnableAutoActivate) {
      maxGraphPanel = 32;
      if (Start.testViewMode.equals("offline")) {
        if (TopPaneMenu.byPhaseMenu != null) {
          TopPaneMenu.byPhaseMenu.setEnabled(true);
        } else {
          TopPaneMenu.byPhaseMenu = new JMenu("By Phase");
          TopPaneMenu.byPhaseMenu.setFont(NSColor.menuBarFont());
          TopPaneMenu.byPhaseMenu.setMnemonic(KeyEvent.VK_P);
          TopPaneMenu.byPhaseMenu.setEnabled(true);
        }
      }
      if (TopPaneMenu.favoriteMenu != null)
        TopPaneMenu.favoriteMenu.setEnabled(true);
    }

    // First call: this object becomes the pane's test run data and its graph names are built from
    // the run's GDF and PDF for the active partition. Later calls keep the first object and merge
    // the incoming time-based set into it by key.
    if(this.testRunData == null)
    {
      this.testRunData = testRunData;
      // The pause-updating button is hidden for NetCloud runs and for any view mode other than
      // online.
      if( Start.pauseUpdatingDateButton != null && (Start.rightPane.testRunData.getNetCloudData() != null || !Start.testViewMode.equals("online"))) {    
        Start.pauseUpdatingDateButton.setVisible(false);
      }
      
      Log.debugLogAlways(className, "putTestRunData", "", "", "NDE Mode = " + testRunData.isnDE_Continuous_Mode() +
                                                              ", testrun = " + testRunData.getTestRun() + 
                                                              ", Active Partition Name = " + testRunData.getActivePartitionDirName() );
      graphNames = new GraphNames(testRunData.getTestRun(), testRunData.getTestRunGDF(), testRunData.getTestRunPDF(), testRunData.getActivePartitionDirName(), false);
      this.testRunData.graphNames = graphNames;
      strTimeBasedTestRunDataKey = this.testRunData.strTimeBasedTestRunDataKey;
      TimeBasedTestRunData tbrd = this.testRunData.getTimeBasedTestRunDataByKey(strTimeBasedTestRunDataKey);
      // In continuous mode or for product NV the last sample time is shown, taken from the last
      // timestamp of the selected time-based data and formatted as MM/dd/yy HH:mm:ss in the run's
      // time zone.
      if (Start.rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV")) {
        Start.setLastSampleDateTime(ExecutionDateTime.convertDateTimeStampToFormattedString(tbrd.getTimeStampByIndex(tbrd.getDataItemCount() - 1), "MM/dd/yy HH:mm:ss", testRunData.trTimeZone));
      }
      this.testRunData.updateTBRDObject(tbrd, strTimeBasedTestRunDataKey);
      if(Start.debugLevel > 0)
        Log.debugLogAlways("className", "putTestRunData", "", "" , " Generating mapping array for Default Key.");

      if(Start.profileMode > 0)
      {
        // Log Default Data in Time Based Test Run Data
        this.testRunData.getDefaultTimeBasedTestRunData().logInfo();
      }

      if(Start.profileMode > 3)
      {
        Log.debugLogAlways(className, "putTestRunData", "", "" , "On load time, Graph Data in Time Based Test Run Data = \n");
        this.testRunData.getDefaultTimeBasedTestRunData().logGraphSamples();
      }

      // Graphs delivered with the first data are recorded as active for this client.
      updateClientActiveGraphList(tbrd.getArrGraphUniqueKeyDTO());
    }
    else
    {
      // Later calls: the incoming object supplies only its key and time-based data, which the
      // stored testRunData absorbs through updateTBRDObject.
      strTimeBasedTestRunDataKey = testRunData.strTimeBasedTestRunDataKey;
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "putTestRunData", "", "" , "Getting Timebased for key = "+ strTimeBasedTestRunDataKey);

      TimeBasedTestRunData tbrd = testRunData.getTimeBasedTestRunDataByKey(strTimeBasedTestRunDataKey);

      this.testRunData.updateTBRDObject(tbrd, strTimeBasedTestRunDataKey);

      if(Start.debugLevel > 0)
        Log.debugLogAlways("className", "putTestRunData", "", "" , " Generating mapping array for "+ this.testRunData.strTimeBasedTestRunDataKey + "Key.");

      if(Start.profileMode > 0)
      {
        // Log DataKey data in Time Based Test Run Data
        this.testRunData.getTimeBasedTestRunDataByKey(strTimeBasedTestRunDataKey).logInfo();
      }

      if(Start.profileMode > 3)
      {
        Log.debugLogAlways(className, "putTestRunData", "", "" , "Selected time, Graph Data in Time Based Test Run Data = \n");
        this.testRunData.getTimeBasedTestRunDataByKey(strTimeBasedTestRunDataKey).logGraphSamples();
      }

      updateClientActiveGraphList(tbrd.getArrGraphUniqueKeyDTO());
    }

    Start.startTime = testRunData.trStartTime;

    // profileMode above 1 serializes the graph names and the whole test run data to a temp file
    // just to log their sizes, which costs time in proportion to their size.
    if(Start.profileMode > 1)
    {
      String msg = "TestRunData size for Complete TestRun is = " ;

      if(Start.testAutoActivateMode.equals("on"))
      msg ="TestRunData size for active graph is = ";
      long sizeOfGraphNames = getObjectSize(testRunData.graphNames);
      long sizeOfTestRunData = getObjectSize(this.testRunData);
      Log.debugLogProfile(className, "putTestRunData", "", "" , msg + sizeOfTestRunData + ", GraphNames size = " + sizeOfGraphNames);
    }

    // Get RTG Profile data
    StringBuffer retMsg = new StringBuffer();
    long start = System.currentTimeMillis();

     String urlOfServerApp= "../../NetstormServlet";
     // Favorites come from NetstormServlet relative to the code base. On failure retMsg holds the
     // reason, which is logged and shown in a dialog, and the method returns before any favorite
     // is applied.
     Object objReturned = servletReport.getRTGProfileData(Start.urlCodeBase, urlOfServerApp, retMsg);
 
    if(objReturned == null)
    {
      Log.errorLog(className, "putTestRunData", "", "", "Error occur - " + retMsg.toString());
      JOptionPane.showMessageDialog(null, retMsg.toString(), "Dashboard - Get Favorites", JOptionPane.INFORMATION_MESSAGE);
      return;
    }


    if(Start.profileMode > 1)
    {
      long totalSize = getObjectSize(objReturned);
      Log.debugLogAlways(className, "getObjectSize", "", "" , "RTG Profile Size = " + totalSize);
    }
    // Update title
    Start.updateScenarioName(testRunData.scenarioName);
    RTGProfileData rtgProfileData = (RTGProfileData)objReturned;
    // treeMapProfileData will have profile data
    treeMapProfileData = rtgProfileData.getTreeMapProfileData();

    if(Start.profileMode > 0)
    {
      Log.debugLogProfile(className, "putTestRunData", "", "" , "Time taken to process profile data on server " + rtgProfileData.getTotalProcessingTime() + " seconds.");

      long end = System.currentTimeMillis();

      Start.logTimeTaken(className, "putTestRunData", "get profile data", start, end);
        }

    Log.debugLogAlways(className, "putTestRunData", "", "", "Hierarchical mode = " + this.testRunData.getHierarchicalMode());
    // Hierarchical runs get a separator and the breadcrumb menu under View, but only while
    // graphTreeByMenu does not exist yet.
    if(this.testRunData.getHierarchicalMode() != 0)
    {
      if (TopPaneMenu.viewMenu != null) {
        if (TopPaneMenu.graphTreeByMenu == null) {
          TopPaneMenu.viewMenu.addSeparator();
          TopPaneMenu.viewMenu.add(TopPaneMenu.createBreadCrumbMenu());
        }
      }else
      {
        Log.debugLogAlways(className, "putTestRunData", "", "", "TopPaneMenu.viewMenu is null");  
      }
    }
      
    // A baseline test run set on the pane, anything but -1, is copied into the incoming data.
    if (baseLineTR != -1) {
      testRunData.baseLineTR = baseLineTR;
    }
   // Baseline tracking is created once and afterwards only pointed at the new data.
   if(baselineTracking == null)
   baselineTracking = new BaselineTracking(this);
   else
  	baselineTracking.setTestRunData(testRunData);
    Vector data = null;
    RTGProfile rtgPrf = null;
    String selectedProfileName = "";
    // reuse the current view if a profile is already set, otherwise load the login profile
    if(rtgProfile != null){

      // When a profile is already showing, its current view is saved and reapplied, so a reload
      // keeps the user's layout; if saving yields null, the login favorite is used with a new
      // RTGProfile.
      data = rtgProfile.saveCurrentView();
      if(data != null){

        rtgPrf = rtgProfile;
        selectedProfileName = rtgProfile.selectedProfileName;

      }else
      {
        rtgPrf = new RTGProfile(RightPane.this);
        selectedProfileName = getLoginProfile(Config.getValue("login"));
      }
    }else
    {
      try{
        // First load: the login favorite of the configured login user is chosen and its lines are
        // taken from the fetched map when present; otherwise data stays null and initRTGProfile
        // receives null.
        selectedProfileName = getLoginProfile(Config.getValue("login"));
        rtgPrf = new RTGProfile(RightPane.this);
        if(treeMapProfileData.containsKey(selectedProfileName)) {

          data = treeMapProfileData.get(selectedProfileName).getVecProfileData();

        }
      }catch(Exception exp)
      {
        Log.errorLog(className, "putTestRunData", "", "", "Exception in getting profile data.");
      }
    }
    // set the profile data for paint the right pane
    rtgPrf.initRTGProfile(selectedProfileName, data);
    // it will have lastSeqNumber(i.e offset)
    long lastSeqNum = 1;
    try{
      // lastSeqNum stays 1 when the sequence number cannot be read; the elapsed clock is then
      // synced from it and the run's interval.
      lastSeqNum = testRunData.getLastSeqNumber(Start.defaultExecutionDataView);
    }catch(Exception exp)
    {
      Log.errorLog(className, "putTestRunData", "", "", "Error in getting lastSeqNum.");
    }
    dataContainer.elapsedTime.syncElapsedTime(lastSeqNum, testRunData.interval, 0, testRunData.isTestRunIsOver());
    String scrollInfoMsg = "";
    // One pipe-separated entry comes back per panel; an entry whose field 0 is "true" names an
    // incompatible panel in field 1.
    String[] viewCompatibilityMsg = rtgPrf.chkProfilePanelCompatibility(selectedProfileName, data);
    
    // collect incompatible panels, two per line
    int panelsOnLine=0;
    // Builds the list of incompatible panels two per line, each shown as name(#n) with n counted
    // from 1. For example incompatible panels A, C and D at positions 1, 3 and 4 give "A(#1),
    // C(#3)", a line break, then "D(#4)".
    for(int j=0;j<viewCompatibilityMsg.length;j++)
    {
    String[] stringArray = ClientUtils.strToArrayData(viewCompatibilityMsg[j], "|");

    if(stringArray[0].equals("true")){
     if(panelsOnLine == 2)
     {
       scrollInfoMsg+="\n";
       panelsOnLine=0;
     }
      if(panelsOnLine == 0)
      scrollInfoMsg += stringArray[1]+"(#" + (j+1) + ")";
     
      else
      scrollInfoMsg += ", "+stringArray[1]+ "(#" + (j+1) + ")";
     panelsOnLine++;
      }
  }

    // Non-hierarchical runs use the legacy tree view and add the graph tree menu with argument 0;
    // hierarchical runs use the group-at-beginning view and add it with argument 1 after a
    // separator.
    if(this.testRunData.getHierarchicalMode()==0)
    {
    
      Start.leftPane.profileViewType = LeftPaneTreeView.PROFILE_LEGACY_VIEW_TYPE;
      if (TopPaneMenu.graphTreeByMenu == null) {
        TopPaneMenu.viewMenu.add(TopPaneMenu.getGraphTreeByMenu(0));
      }
    }
    else
    {
      if (TopPaneMenu.viewMenu != null) {
        Start.leftPane.profileViewType = LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_BEGN_VIEW_TYPE;
        if (TopPaneMenu.graphTreeByMenu == null) {
          TopPaneMenu.viewMenu.addSeparator();
          TopPaneMenu.viewMenu.add(TopPaneMenu.getGraphTreeByMenu(1));
        }
      } else {
        Log.debugLogAlways(className, "putTestRunData", "", "", "TopPaneMenu.viewMenu is null");  
      }

    }
    
    // With every panel compatible the chosen favorite is applied. With some incompatible panels
    // and no favorite lines, _default is applied instead; with lines present the chosen favorite
    // is still applied.
    if(scrollInfoMsg.equals(""))
    {
      applyProfile(testRunData, rtgPrf, selectedProfileName, false, data, true);
    }
    else
    {
        // if data is null then log a message and fall back to the _default favorite
        if(data == null){
          
          Log.errorLog(className, "putTestRunData", "", "", "Panel(s) "+scrollInfoMsg+" are not compatible with this Test Run, therefore using _default favorite.");
          // The warning is logged only while Start.isMsgForMergedGroupShown is false, and the flag
          // is set at once, so it appears a single time.
          if(!Start.isMsgForMergedGroupShown)
          {
            Start.isMsgForMergedGroupShown = true;
           Log.errorLog(className, "putTestRunData", "", "", "Warning: Following Panel(s) are not compatible with this Test Run :\n"+scrollInfoMsg+"\ntherefore using _default favorite.");
          }
          RTGProfile rtgProfile = new RTGProfile(RightPane.this);
          rtgProfile.initRTGProfile("_default", null);
          applyProfile(testRunData, rtgProfile, "_default", false, null, true);
         
        }
       else 
       {     applyProfile(testRunData, rtgPrf, selectedProfileName, false,data, true);
       }
    }

    String key = Start.defaultExecutionDataView;

    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "putTestRunData", "", "" , "Getting Timebased for key = "+ key);

    TimeBasedTestRunData tbrd = this.testRunData.getTimeBasedTestRunDataByKey(key);

    // The elapsed clock is resynced from the latest message when no phase is selected ("NA"), the
    // clock still reads 00:00:00 or the view is online, and only when that data set and its
    // message exist.
    if((Start.selectedPhaseName.equalsIgnoreCase("NA") || dataContainer.elapsedTime.getText().equals("00:00:00") || Start.testViewMode.equals("online")) && tbrd != null && tbrd.msgData != null)
    {
        dataContainer.elapsedTime.syncElapsedTime(tbrd.msgData.getSeqNum(),tbrd.msgData.getInterval(), tbrd.msgData.getOpcode(), testRunData.isTestRunIsOver());
    }
    
    // For a finished run the clock is synced once more from the set's own sequence number and then
    // stopped.
    if(testRunData.isTestRunIsOver())
    {
      if((Start.selectedPhaseName.equalsIgnoreCase("NA") || dataContainer.elapsedTime.getText().equals("00:00:00") || Start.testViewMode.equals("online")) && tbrd != null && tbrd.msgData != null)
        dataContainer.elapsedTime.syncElapsedTime(tbrd.seqNum,tbrd.msgData.getInterval(), tbrd.msgData.getOpcode(), testRunData.isTestRunIsOver());
      dataContainer.elapsedTime.timerStop("RightPane.putTestRunData");
    }

    if(Start.profileMode > 0)
    {
      String additionalMsg = " for All graphs = " ;
  
      if(Start.testAutoActivateMode.equals("off"))
      additionalMsg =" for active graphs = ";

      // Load time is measured from Start.startGUILoadingTime and shown in seconds with three
      // decimals.
      String timeTakenToLoadGUI = Start.convTo3DigitDecimal((System.currentTimeMillis() - Start.startGUILoadingTime) / 1000.0); 

      Log.debugLogProfile(className, "putTestRunData", "", "" , "Total time taken to loading Dashboard" + additionalMsg + timeTakenToLoadGUI + " seconds.");
    }

    // Hides the progress bar, marks the GUI as initialized and loads the dashboard config.
    initializeConfigValue();
    // show the transaction details button when transaction data is available
      if(Start.product.equalsIgnoreCase("NS")||Start.product.equalsIgnoreCase("NC"))
        {
          if (testRunData.isTransDetailExist() )
            Start.btnTransactionDetails.setVisible(true);
        }
      else if(graphNames != null)
        {
          boolean status =  graphNames.isGroupIdExist(102);
          if(status)
            Start.btnTransactionDetails.setVisible(true);
        }
  }
  
  // Loads baseline tracking data, hides the progress bar and fetches the dashboard config
  public void  initializeConfigValue()
  {
    Log.debugLogAlways(className, "initializeConfigValue", "", "" , "method called");
    try 
    {
      // Baseline tracking file lines are read from the server once per test run data object and
      // cached on it; the pipe-separated run numbers in them update the baseline run list.
      if (testRunData.getBaseLineTrackingFileData()==null)
      {
        testRunData.setBaseLineTrackingFileData(baselineTracking.readBaselineTrackingFileFromServer());
      }
      
      ArrayList<String> values=testRunData.getBaseLineTrackingFileData();
      String[] baselineTRNums = MultiCompareWindow.getTRNumsFromFileData(values,"|");
      Start.updateBaselineTR(baselineTRNums);

      Start.progressBar.setVisible(false);
      initializeGUI = true;
      
      DashboardConfig dc = new DashboardConfig();
      DashBoardServletClient dbsc =  new DashBoardServletClient();
      
      StringBuffer strBuff = new StringBuffer();
      dc = (DashboardConfig) dbsc.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", dc, strBuff);
    } 
    catch (Exception e) 
    {
      Log.errorLog(className, "initializeConfigValue", "", "" , "Exception -");
      e.printStackTrace();
    }
  }

  /**
   * Refreshes the left tree after a GDF change. In the hierarchical view added graphs are inserted
   * using the new names and removed ones deleted using the old names; handleGDFChanges passes null
   * lists on its full-GDF path, so a hierarchical tree is left unchanged there. Other views
   * rebuild the whole tree, and object favorites also regenerate their custom nodes.
   */
  private void updateTreeWithAddedNodes(ArrayList<GraphUniqueKeyDTO> arrGraphUK, ArrayList<GraphUniqueKeyDTO> arrGraphUKBackup,
      GraphNames gNames, GraphNames gNamesBackUp)
  {
    try
    {
      Log.debugLogAlways(className, "updateTreeWithAddedNodes", "", "" , "Method Called.");

      if(leftPane.profileViewType == LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_BEGN_VIEW_TYPE)
      {
        if((arrGraphUK != null) && (arrGraphUK.size() != 0))
          leftPane.leftPaneTreeViewObj.addNewGraphsInTree(arrGraphUK, gNamesBackUp);
        
        if ((arrGraphUKBackup != null) && (arrGraphUKBackup.size() != 0))
          leftPane.leftPaneTreeViewObj.removeGraphsFromTree(arrGraphUKBackup, gNames);
        return;
      }

      String selectedProfileName = "";
      Vector vecSelectedProfileData = rtgProfile.vecSelectedProfileData;

      if(vecSelectedProfileData != null)
        selectedProfileName = rtgProfile.selectedProfileName;
      else
        selectedProfileName = getLoginProfile(Config.getValue("login"));

      Start.leftPane.createTree(selectedProfileName, vecSelectedProfileData);
      if(!isDashboardLoadingWithObjFav)
      {
        return;
      }

      GraphPanelGenerator graphPanelGenerator = new GraphPanelGenerator();
      if(fReqHandler.getCurrentFavoriteDTO() != null)
      {
        graphPanelGenerator.setFavoriteDTO(fReqHandler.getCurrentFavoriteDTO());
        graphPanelGenerator.createCustemNodeForGDFChanges();
      }else
      {
        Log.debugLogAlways(className, "updateTreeWithAddedNodes", "", "" , "favoriteDTO is null");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateTreeWithAddedNodes", "", "", "Exception - ", e);
    }
  }
 
  /**
   * Same work as updateTreeWithAddedNodes without null checks on the lists; handleGDFChanges calls
   * it only on the diff path with two non-null lists, at least one of them non-empty.
   */
  private void updateTreeWithAddedNodesForDiff(ArrayList<GraphUniqueKeyDTO> arrGraphUK, ArrayList<GraphUniqueKeyDTO> arrGraphUKBackup,
      GraphNames gNames, GraphNames gNamesBackUp)
  {
    try
    {
      Log.debugLogAlways(className, "updateTreeWithAddedNodesForDiff", "", "" , "Method Called.");
      if(leftPane.profileViewType == LeftPaneTreeView.PROFILE_HIERARCHICAL_GRP_AT_BEGN_VIEW_TYPE)
      {
        if(arrGraphUK.size() != 0)
          leftPane.leftPaneTreeViewObj.addNewGraphsInTree(arrGraphUK, gNamesBackUp);
        
        if (arrGraphUKBackup.size() != 0)
          leftPane.leftPaneTreeViewObj.removeGraphsFromTree(arrGraphUKBackup, gNames);
        return;
      }

      String selectedProfileName = "";
      Vector vecSelectedProfileData = rtgProfile.vecSelectedProfileData;

      if(vecSelectedProfileData != null)
        selectedProfileName = rtgProfile.selectedProfileName;
      else
        selectedProfileName = getLoginProfile(Config.getValue("login"));

      Start.leftPane.createTree(selectedProfileName, vecSelectedProfileData);
      if(!isDashboardLoadingWithObjFav)
        return;

      GraphPanelGenerator graphPanelGenerator = new GraphPanelGenerator();
      if(fReqHandler.getCurrentFavoriteDTO() != null)
      {
        graphPanelGenerator.setFavoriteDTO(fReqHandler.getCurrentFavoriteDTO());
        graphPanelGenerator.createCustemNodeForGDFChanges();
      }else
      {
        Log.debugLogAlways(className, "updateTreeWithAddedNodes", "", "" , "favoriteDTO is null");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "updateTreeWithAddedNodes", "", "", "Exception - ", e);
    }
  }

  /**
   * Drops from each displayed, non-blank panel the plain graphs that the current graphNames no
   * longer knows and keeps derived graphs. A panel left with no graphs has its series removed but
   * keeps its old graph list, since setPanelGraphProperties is skipped for a null array.
   */
  private void updateGraphInAllVisiblePanel()
  {
      try
      {
          Log.debugLogAlways(className, "getGraphsFromAllVisiblePanel", "", "", "Method Called");
          for (int i = 0; i < numDisplayGraphPanels; i++)
          {
              if (graphPanel[i] == null || graphPanel[i].getPanelProperties().isBlankPanel() == true)
                  continue;

              PanelGraphProperties panelGraphProperties[] = graphPanel[i].getPanelGraphProperties();
              // An empty list is only logged; the loop below then finds nothing to keep.
              if (panelGraphProperties == null || panelGraphProperties.length == 0)
              {
                  Log.debugLogAlways(className, "getGraphsFromAllVisiblePanel", "", "", "Graphs are not available in panel " + i + ".");
              }

              ArrayList<PanelGraphProperties> arrayList = new ArrayList<PanelGraphProperties>();

              for (int j = 0; j < panelGraphProperties.length; j++)
              {
                  if (panelGraphProperties[j].isDerived()) // derived graphs are kept as they are
                  {
                      arrayList.add(panelGraphProperties[j]);
                      continue;
                  }

                  GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[j].getGraphUniqueKeyDTO();
                  if (graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO) == -1)
                  {
                      Log.debugLogAlways(className, "getGraphsFromAllVisiblePanel", "", "", "Graph With " + graphUniqueKeyDTO + ", is not available in current GDF. so removed from panel " + i + ", Graph List.");
                  }
                  else
                  {
                      arrayList.add(panelGraphProperties[j]);
                  }
              }

              PanelGraphProperties arrGraphsInGraphPanel[] = changePanelGraphListToArray(arrayList);

              if (arrGraphsInGraphPanel == null)
              {
                  graphPanel[i].removeSeries(i);
                  graphPanel[i].repaint();
              }
              else
              {
                  graphPanel[i].setPanelGraphProperties(arrGraphsInGraphPanel);
              }
              graphPanel[i].removeAndAddSeries();

          } // End of panel number loop
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
  }

  /**
   * Returns null for a null or empty list, which updateGraphInAllVisiblePanel treats as no graphs
   * left.
   */
  public PanelGraphProperties[] changePanelGraphListToArray(ArrayList<PanelGraphProperties> arrayList)
  {
      try
      {
          if (arrayList == null || arrayList.size() == 0)
          {
              return null;
          }

          PanelGraphProperties[] sizePanelGraphProperties = new PanelGraphProperties[arrayList.size()];

          for (int i = 0; i < arrayList.size(); i++)
          {
              sizePanelGraphProperties[i] = arrayList.get(i);
          }

          return sizePanelGraphProperties;
      }
      catch (Exception e)
      {
          e.printStackTrace();
          return null;
      }
  }

  /**
   * Removes graphs missing from the current GDF from every panel, then refreshes the lower pane.
   */
  private void updatePanelGraphs()
  {
      try
      {
          Log.debugLogAlways(className, "updatePanelGraphs", "", "", "Method Called.");
      
          updateGraphInAllVisiblePanel();
          repaintLowerAndRightPanels();
      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
  }
  
  /**
   * The update runs on a pool thread while this method loops until the pool terminates, so the
   * caller is blocked for the whole update.
   */
  public void handleGDFChanges(final data serializedTestCtrlData)
  {
	try
	{
	  Log.debugLogAlways(className, "handleGDFChanges", "", "", "Method Called.");

      Runnable r = new Runnable()
      {
        public void run()
        {
          GraphNames newGraphNames = null;
          GraphNames diffGraphNames = null;

          ArrayList<GraphUniqueKeyDTO> newGraphsList = new ArrayList<GraphUniqueKeyDTO>();
          ArrayList<GraphUniqueKeyDTO> diffGraphsList = new ArrayList<GraphUniqueKeyDTO>();

          if(needToShowGDFChangeProgressBar)
          {
            Log.debugLogAlways(className, "handleGDFChanges", "", "", "Enabling ProgressBar for GDF Change.Progress Bar Enabled ? = " + needToShowGDFChangeProgressBar);
            Start.progressBar.setLabelMsg("Updating Time Based Data. Please Wait.....");
			Start.progressBar.setVisible(true);
          }

          GDFInfoDTO gdfInfoDTO = null;
          GDFInfoDTO gdfInfoDTO1 = new GDFInfoDTO();

          // The new GDF comes either compressed inside the data packet or, when absent, from
          // DashBoardServlet using the test run plus the active partition and version from the
          // packet's control data.
          if(serializedTestCtrlData.getArrCompressedGDFInfoDTO() == null) //GDF object is not in the data packet, so get it from the server.
          {
        	Log.debugLogAlways(className, "handleGDFChanges", "", "", "GDF is changed. Getting New GDF from Dashboard Server.");
            StringBuffer log = new StringBuffer();
            DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
            gdfInfoDTO1.setTestRun(testRunData.getTestRun());
            gdfInfoDTO1.setActivePartitionDirName(serializedTestCtrlData.getTestCtrlDataObj().getActiveParitionName());
            gdfInfoDTO1.setCurrentGDFVersion(serializedTestCtrlData.getTestCtrlDataObj().getVersionNumber());
            gdfInfoDTO = (GDFInfoDTO)dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", gdfInfoDTO1, log);
          }
          else
          {
        	Log.debugLogAlways(className, "handleGDFChanges", "", "", "GDF is changed. Uncompressing GDF object from data packet.");
            gdfInfoDTO = (GDFInfoDTO) (new KryoCompression().deSerializeGDFInfoDTO(serializedTestCtrlData.getArrCompressedGDFInfoDTO()));
          }

          // Without usable GDF data nothing is replaced: graphNames and the tree stay as they were
          // and only the progress bar is hidden.
          if(gdfInfoDTO == null || gdfInfoDTO.getTestRunGDFDataList() == null)
          {
            Log.debugLogAlways(className, "handleGDFChanges", "", "", "Unable to Get GDF Data for Active Partition " + serializedTestCtrlData.getTestCtrlDataObj().getActiveParitionName() +
                                                                      ", and Test Run = " + testRunData.getTestRun() + ", Partition File Sequence Number = " + serializedTestCtrlData.getTestCtrlDataObj().getVersionNumber());
          }
          else
          {
            if(Start.debugLevel > 1)
            Log.debugLogAlways(className, "handleGDFChanges", "", "", "Partition Name = " + gdfInfoDTO.getActivePartitionDirName() + 
                                                                      " , gdf version = " + gdfInfoDTO.getCurrentGDFVersion() +
                                                                      " , gdf data list = " + Arrays.deepToString(gdfInfoDTO.getTestRunGDFDataList()));

            Log.debugLogAlways(className, "handleGDFChanges", "", "", " isDiffFile = " + gdfInfoDTO.isDiffFileAvailable());
            // With a diff file only the diff is turned into GraphNames, its vectors are split into
            // added and removed graph lists, and applyDiff merges it into the current names;
            // without one the names are built from the full GDF.
            if(gdfInfoDTO.isDiffFileAvailable() == true)
            {
              diffGraphNames = GraphNameRequestHandler.createGraphNames(testRunData.getTestRun(), gdfInfoDTO.getTestRunGDFDataList(), gdfInfoDTO.getTestRunPDFDataList(), serializedTestCtrlData.getTestCtrlDataObj().getActiveParitionName(), String.valueOf(gdfInfoDTO.getCurrentGDFVersion()), false);
              Log.debugLogAlways(className, "handleGDFChanges", "", "", "gdf version = " + diffGraphNames.getGdfVersion());

              getListOfDTOs(diffGraphNames, newGraphsList, diffGraphsList);
              newGraphNames = GraphNameRequestHandler.applyDiff(0, graphNames, diffGraphNames, true);
            }
            else
            {
              //No diff file, so GraphNames is built from the full GDF.
              newGraphNames = new GraphNames(testRunData.getTestRun(), gdfInfoDTO.getTestRunGDFDataList(), gdfInfoDTO.getTestRunPDFDataList(), serializedTestCtrlData.getTestCtrlDataObj().getActiveParitionName(), false);
            }
            // The tree update runs before graphNames is switched, so removals are resolved with
            // the old names and additions with the diff names.
            if(diffGraphNames != null)
            {
              if((newGraphsList != null) && (newGraphsList.size() > 0) || ((diffGraphsList != null) && diffGraphsList.size() > 0))
                updateTreeWithAddedNodesForDiff(newGraphsList, diffGraphsList, graphNames, diffGraphNames);
            }
            else
              updateTreeWithAddedNodes(null, null, graphNames, newGraphNames);

            // Both references switch to the same new object.
            graphNames = newGraphNames;
            testRunData.graphNames = newGraphNames;
          }

          // Hidden at the end of the task whether or not it was shown.
          Start.progressBar.setVisible(false);
        }
      };

      // The executor calls this Thread object's run method on a pool thread; the Thread itself is
      // never started.
      Thread t1 = new Thread(r, "threadForGDFChange");

      ExecutorService es = Executors.newCachedThreadPool();
      es.execute(t1); 
      es.shutdown();
      // Loops with an empty body until the single task has ended and the pool has terminated.
      while(es.isTerminated() != true)
      {
      }  
    }catch(Exception e) 
    {
        Log.stackTraceLog(className, "handleGDFChanges", "", "", "Exception - ", e);
		Start.progressBar.setVisible(false);
	}
  }

  /**
   * Splits the graphs of a diff GraphNames by vector status. Each vector of each group becomes one
   * DTO per graph id of the group; status true goes to diffGraphsList, which handleGDFChanges
   * removes from the tree, false to newGraphsList, which it adds. For example graph ids 1 and 2
   * with vector v0 true and v1 false put (1,v0) and (2,v0) in diffGraphsList and (1,v1) and (2,v1)
   * in newGraphsList.
   */
  public void getListOfDTOs(GraphNames graphNames, ArrayList<GraphUniqueKeyDTO> newGraphsList, ArrayList<GraphUniqueKeyDTO> diffGraphsList)
  {
    try
    {
      if(Start.debugLevel > 1)
         Log.debugLogAlways(className, "getListOfDTOs", "", "", "method called.");

      int listOfGroupIds[] = graphNames.getGroupIdArray();

      for(int i = 0; i < listOfGroupIds.length; i++)
      {
        boolean[] arrVectorStatus = graphNames.getGroupGraphMap().get(listOfGroupIds[i]).getGraphNameCommonInfo().getArrVectorStatus();
        int[] arrVectornameIndex = graphNames.getGroupGraphMap().get(listOfGroupIds[i]).getGraphNameCommonInfo().getArrVectorNamesIndex();

        // Groups whose vector index and vector status arrays are both null are skipped.
        if((arrVectornameIndex == null) && (arrVectorStatus == null))
        {
          continue;
        }

        for(int j = 0; j < arrVectornameIndex.length; j++)
        {
          ArrayList<GraphUniqueKeyDTO> currGraphsDTOList = getGraphDTOByVectorName(graphNames.getVectorMappingMap().get(arrVectornameIndex[j]), graphNames.getGroupGraphMap().get(listOfGroupIds[i]), listOfGroupIds[i], graphNames);

          if(arrVectorStatus[j] == true)
            diffGraphsList.addAll(currGraphsDTOList);
          else
            newGraphsList.addAll(currGraphsDTOList);
        }
      }
    }catch(Exception e)
    {
       Log.stackTraceLog(className, "getListOfDTOs", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns null if building any DTO throws; getListOfDTOs then fails on addAll, logs it and stops
   * processing the remaining groups.
   */
  public ArrayList<GraphUniqueKeyDTO> getGraphDTOByVectorName(String vectorName, GroupGraphInfo groupGraphInfo, int groupId, GraphNames graphNames)
  {
    try
    {
      if(Start.debugLevel > 1)
         Log.debugLogAlways(className, "getGraphDTOByVectorName", "", "", "method called. vectorName = " + vectorName);

      ArrayList<GraphUniqueKeyDTO> currGraphsList = new ArrayList<GraphUniqueKeyDTO>();

      short[] arrGraphId = groupGraphInfo.getGraphNameCommonInfo().getArrGraphId();

      for(int j = 0; j < arrGraphId.length; j++)
      {
        currGraphsList.add(new GraphUniqueKeyDTO(groupId, arrGraphId[j], vectorName, graphNames));
      }

      return currGraphsList;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, "getGraphDTOByVectorName", "", "", "Exception - ", e);
    }

    return null;
  }
  
  /**
   * Recomputes the formula of every derived graph in every time-based set after a GDF change,
   * skipping SPECIFIED_TIME sets. A non-null formula from recalculateIndicesForPattern is stored
   * on the info object and pushed back into the processor.
   */
  public void updateDerivedGraphOnGDFChange()
  {
    try
    {
      if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "updateDerivedGraphOnGDFChange", "", "", "Method Called.");

      Set set = testRunData.hMapTimeBasedTestRunData.entrySet();
      Iterator iterator = set.iterator();

      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry) iterator.next();
        TimeBasedTestRunData timeBasedTestRunDataObj = (TimeBasedTestRunData) entry.getValue();
        if(timeBasedTestRunDataObj.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME)
        {
           Log.errorLog(className, "updateDerivedGraphOnGDFChange", "", "", "Skipping TBTRD with key = " + timeBasedTestRunDataObj.getTestRunDataTypeObj().getHMapKey());
           continue;
        }

        ArrayList<DerivedGraphInfo> arrDerivedGraphInfo = timeBasedTestRunDataObj.getDerivedDataProcessor().getArrDerivedGraphInfo();

        DerivedDataProcessor derivedDataProcessor = timeBasedTestRunDataObj.getDerivedDataProcessor();

        for(int i = 0; i < arrDerivedGraphInfo.size(); i++)
        {
          DerivedGraphInfo derivedGraphInfoObj = arrDerivedGraphInfo.get(i);
          String newFormula = recalculateIndicesForPattern(derivedGraphInfoObj);//get NewFormula

          if(newFormula == null)
          {
             if(Start.debugLevel > 0)
               Log.debugLogAlways(className, "updateDerivedGraphOnGDFChange", "", "", "New Formula is null.." );
             // A null formula leaves this derived graph's formula as it was, and the update
             // goes on with the remaining derived graphs and time-based entries.
             continue;
          }
          else
          {
            if(Start.debugLevel > 0)
               Log.debugLogAlways(className, "updateDerivedGraphOnGDFChange", "", "", "Formula generated after GDF change is not null, so updating DerivedGraphInfo.");
            derivedGraphInfoObj.setDerivedGraphFormula(newFormula); //set New Formula
            derivedDataProcessor.updateDerivedGraphInfoObj(derivedGraphInfoObj);//update in ArrayList.
          }
        }//End of for loop for arrDerivedGraphInfo.
      }//End of while for set.
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "updateDerivedGraphOnGDFChange", "", "", "Exception - ", e);
    }
  }

  /**
   * Returns the rewritten formula, or null when nothing should change: pattern graphs no longer
   * resolvable, the same graph set as before, or any exception. The group and graph id come from
   * the first stored graph when there is one, else from the info object.
   */
  public String recalculateIndicesForPattern(DerivedGraphInfo derivedGraphInfoObj)
  {
    try
    {
      if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Method Called.");

      StringBuffer msg = new StringBuffer();
      String newFormulaForPattern = "";

      // The message is only collected in msg, which is later handed to ParseDerivedExp; an empty
      // formula does not stop the method.
      if (derivedGraphInfoObj.getDerivedGraphFormula().equals("")) 
      {
         msg.append("Please enter derived graph expression.");
      }
      
      ArrayList arrGraphList = derivedGraphInfoObj.getArrGraphsList();

      int groupId =0;
      int graphId = 0;
      if(arrGraphList.size() > 0) //Fetching groupId and graphId from arrGraphList.
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Old Graph List is not null, so setting groupId and graphId.");
        groupId = ((GraphUniqueKeyDTO)arrGraphList.get(0)).getGroupId();
        graphId = ((GraphUniqueKeyDTO)arrGraphList.get(0)).getGraphId();
      }
      else // Fetching groupId and graphId from derivedGraphInfoObj.
      {
        groupId = derivedGraphInfoObj.getGroupId();
        graphId = derivedGraphInfoObj.getGraphId();
      }

      ArrayList graphList = DerivedDataUtils.handlePatternForDerivedGraph(groupId, graphId, derivedGraphInfoObj.getPattern());
      // When the pattern resolves to nothing the stored graph list is cleared and, if it had
      // entries, the group and graph id of its first entry are saved on the info object, so a
      // later call reads them from there.
      if(graphList == null) //graphList will be null, it means either Group is deleted or graphs of formula are not available in Group.
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Graph List coming null. Either Group is deleted or graphs of formula are not available in Group.");

        if(arrGraphList.size() > 0)
        {
          derivedGraphInfoObj.setGroupId((((GraphUniqueKeyDTO)arrGraphList.get(0)).getGroupId()));
          derivedGraphInfoObj.setGraphId(((GraphUniqueKeyDTO)arrGraphList.get(0)).getGraphId());
        }
        derivedGraphInfoObj.setArrGraphsList(new ArrayList<GraphUniqueKeyDTO>());

        return null;
      }

      boolean bFormulaModified = false;
      // A different count already means the formula must change; with equal counts a true result
      // from getSubstractedGraphListForDerivedGraph returns null.
      if(graphList.size() != arrGraphList.size()) //This check indicates that GDF has changed.
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Size of arrayList after GDF change varies, so setting isGDFChange flag as true.");
        bFormulaModified = true;
      }
      else //Sizes match, so the graphs themselves are compared.
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Size of graphList array before and after GDF change matches.");

        //DerivedDataUtils.getSubstractedGraphListForDerivedGraph returns true if both lists hold the same graphs, that means derived graph is not changed.
        if(DerivedDataUtils.getSubstractedGraphListForDerivedGraph(graphList, arrGraphList))
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Derived Graph not changed due to GDF change.");
          return null;
        }
        else
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Derived Graph Formula is changed due to GDF change.");
          bFormulaModified = true;
        }
      }

      if(bFormulaModified)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Derived Graph Formula will change after GDF change.");

        // The new graph names are joined with commas and substituted into the pattern formula.
        // Null entries are skipped but a null first entry leaves the text empty, so names null,
        // g2, g3 give ",g2,g3" while g1, null, g3 give "g1,g3".
        ArrayList<String> subStrListForPattern = DerivedDataUtils.getNewGraphList(derivedGraphInfoObj.getPattern(), groupId);
        String replacedGraphName = "";

        for (int j = 0; j < subStrListForPattern.size(); j ++)
        {
          if(subStrListForPattern.get(j) != null)
          {
            if(j == 0)
              replacedGraphName = subStrListForPattern.get(0);
            else
              replacedGraphName = replacedGraphName + "," + subStrListForPattern.get(j);
          }

          if(!subStrListForPattern.equals(""))
          {
            for(int k = 0; k < subStrListForPattern.size(); k ++)
            {
              newFormulaForPattern = DerivedDataUtils.changeFormula(derivedGraphInfoObj.getPatternFormula(), replacedGraphName);

             // When the current formula contains an underscore, the rewritten one is parsed again
             // against the current graph names and replaced by the first parsed expression.
             if(derivedGraphInfoObj.getDerivedGraphFormula().contains("_"))
             {
               arrParsedDerivedExpList = ParseDerivedExp.getParsedDerivedExpList(newFormulaForPattern, msg, Start.rightPane.getGraphNames()); 
               newFormulaForPattern = (arrParsedDerivedExpList.get(0)).toString().trim();
             }
            }
            if(Start.debugLevel > 0)
               Log.debugLogAlways(className, "recalculateFormulaForDerivedGraphs", "", "", "newFormulaForPattern = " + newFormulaForPattern);

            derivedGraphInfoObj.setDerivedGraphFormula(newFormulaForPattern);
           }
        }
     }
     else
     {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "Derived Graph Formula is not changing. Formula is " + derivedGraphInfoObj.getDerivedGraphFormula());
     }

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "recalculateIndicesForPattern", "", "", "newFormulaForPattern = " + newFormulaForPattern);
      return newFormulaForPattern;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "recalculateIndicesForPattern", "", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * Collects the derived graph properties of every displayed panel in panel order; an exception,
   * such as a missing panel slot, returns null.
   */
  private ArrayList<DerivedGraphProperties> getDerivedGraphFromAllPanels()
  {
    try
    {
      ArrayList<DerivedGraphProperties> arrDerivedGraphProperties = new ArrayList<DerivedGraphProperties>();

      for(int i=0; i<numDisplayGraphPanels; i++)
      {
        PanelGraphProperties panelGraphProperties[] = graphPanel[i].getPanelGraphProperties();
            for(int j=0; j<panelGraphProperties.length; j++)
            {
               PanelGraphProperties panelGraphObj = panelGraphProperties[j];

               if(panelGraphObj.isDerived())
               {
                  arrDerivedGraphProperties.add(panelGraphObj.getDerivedGraphProperties());
               }
            }
      }
      return arrDerivedGraphProperties;
    }catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

   /**
    * Copies the incoming control data into the shared test run data first, so readers of
    * testRunData.testCtrlData see the new state even when a GDF change ends this method early.
    */
   public void putTestControlData(final TestControlData testCtrlData) 
   {
      try
      {
          if(Start.debugLevel > 3)
            Log.debugLogAlways(className, "putTestControlData", "", "", "Method Called. isPaused = " + testCtrlData.isPaused() + ", GDF changed = " + testCtrlData.isGDFChanged());
            
          TestControlData.copyData(testCtrlData, testRunData.testCtrlData);
          
          /* If GDF has changed, nothing more is done here. */
          if(testCtrlData.isGDFChanged())
          {
            if(Start.debugLevel > 3)
              Log.debugLogAlways(className, "putTestControlData", "", "", "Detecting GDF Changed in Running Test.");
            return;
          }
          
          // The pause state drives the window titles and the pause/resume button label; the pause
          // window's button is enabled only while the run is not over.
          boolean isPaused = testRunData.testCtrlData.isPaused();
          if(TopPaneMenu.pauseResumeLogWindow != null)
          {
             TopPaneMenu.pauseResumeLogWindow.updateWindow();
             TopPaneMenu.pauseResumeLogWindow.pauseResumePanel.setEnableBtn(! testRunData.isTestRunIsOver());
          }

          if(isPaused)
          {
            if(TopPaneMenu.pauseResumeLogWindow != null)
              TopPaneMenu.pauseResumeLogWindow.pauseResumePanel.setLabel("Resume Test");
             Start.frame.setTitle(Start.createTitle("Paused"));
             if(Start.runTimeProgressFrame != null)
               Start.runTimeProgressFrame.setTitle(Start.createTitle("Run Time Progress - Paused"));
          }
          else
          {
            Start.frame.setTitle(Start.createTitle(""));
            if(TopPaneMenu.pauseResumeLogWindow != null)
              TopPaneMenu.pauseResumeLogWindow.pauseResumePanel.setLabel("Pause Test");
            
            // On resume the run-time progress chart's vertical bar is moved on a new thread using
            // the schedule's current running time.
            if(Start.runTimeProgressFrame != null)
            {
              Start.runTimeProgressFrame.setTitle(Start.createTitle("Run Time Progress"));
              Runnable runTimeProgressBar = new Runnable() 
              {
                public void run()
                {
                  SchUtility schUti = new SchUtility();
                  schUti.setVerticalBar(Start.objSchMain.schScheduleData.getChart(), Start.objSchMain.schScheduleData.getCurrentRunningTime(), testRunData, Start.objSchMain.schScheduleData);
                }
              };
              Thread t = new Thread(runTimeProgressBar, "ThreadForProgressBar");
              t.start();
            }
          }
      }
      catch(Exception e)
      {
          Log.stackTraceLog(className, "putTestControlData", "", "", "Exception - ", e);
      }
   }

   /**
    * Chooses the login favorite from the user's property file, then the System file, then a
    * built-in name: netvision for NV, else _default or _defaultForGroupBased when group data is
    * enabled, with _NCDefault or _NCDefaultForGroupBased overriding them for NetCloud runs. The
    * system and user default favorites are updated as a side effect.
    */
   public String getLoginProfile(String userName)
   {
     if (Start.debugLevel > 0)
       Log.debugLogAlways(className, "getLoginProfile", "", "", "Method Called, User Name = " + userName);

     String loginProfileName = "";
     
     // Maps a user name, or "System", to its property file data.
     HashMap hmUserProp = testRunData.objUserProp.getHashMapObject(); 
    
     //Getting user property file form hashmap
     objPropFileData = (PropFileData)hmUserProp.get(userName);

     if(objPropFileData == null)
     {
       Log.errorLog(className, "getLoginProfile", "", "", 
                             "User property file not found in $NS_WDIR/webapps/properties/ directory. FileName = " + userName + ".prop. So going to use System property.");
       objPropFileData = (PropFileData)hmUserProp.get("System");
       if(objPropFileData == null)
       {
         Log.errorLog(className, "getLoginProfile", "", "", "System property file not found in $NS_WDIR/webapps/properties/ directory. " +
           "FileName = System.prop. So going to use default profile as login profile.");

         if (Start.product.equals("NV"))
           loginProfileName = "netvision";
         else
         {  
           if (testRunData.dashboardConfig.getEnableShowGroupData() > 0)
             loginProfileName = "_defaultForGroupBased"; 
           else
             loginProfileName = "_default";
         }
         if(testRunData.getNetCloudData() != null)
         {
           if (testRunData.dashboardConfig.getEnableShowGroupData() > 0)
             loginProfileName = "_NCDefaultForGroupBased"; 
           else
             loginProfileName = "_NCDefault";
         }
       }
       else
         loginProfileName = getProfileNameByProjSubProj(objPropFileData);
       if (Start.debugLevel > 0)
         Log.debugLogAlways(className, "getLoginProfile", "", "", "loginProfileName = " + loginProfileName);
       setSystemDefaultProfile(loginProfileName);
       setUserDefaultProfile(loginProfileName);
     }
     else
     {
       loginProfileName = getProfileNameByProjSubProj(objPropFileData);
       if (Start.debugLevel > 0)
         Log.debugLogAlways(className, "getLoginProfile", "", "", "loginProfileName = " + loginProfileName);
       setUserDefaultProfile(loginProfileName);
       setSystemDefaultProfile((PropFileData)hmUserProp.get("System"));
     }
     return loginProfileName; 
   } 
  /**
   * Keeps the first two colon-separated fields, so "12:34:56" gives "12:34". "NA" and the empty
   * string give "NA"; input without a colon, or null, throws inside, is logged and returns the
   * empty string.
   */
  public String getTimeInHHMMFormat(String getTime)
  {
    String timeInHHMM ="";
   try{
     if (Start.debugLevel > 0)
       Log.debugLogAlways(className,"getTimeInHHMMFormat","","","Method Start. Time = " + getTime);
    
    if(getTime.equals("NA") || getTime.equals(""))
      return "NA";
    String[] timewithcolen = rptUtilsBean.split(getTime,":");
    timeInHHMM = timewithcolen[0].concat(":"+timewithcolen[1]);
   } catch(Exception ex) {
       Log.stackTraceLog(className, "getTimeInHHMMFormat","","", "getTime = " + getTime + ", Exception - ", ex);
    }
   return timeInHHMM; 
  }
  /**
   * Shows the phase label only when both times are known and not all phases are selected. Outside
   * NDE and absolute mode the text uses hours and minutes; in NDE or absolute mode the raw times
   * go into the text while the tooltip still uses hours and minutes. Empty times hide the label.
   */
  public void drawPhaseLabels(String startTime,String endTime)
  {
    if(!startTime.equals("NA") && !endTime.equals("NA") && !Start.selectedPhaseName.equals("All"))
      {
      // Names longer than 25 characters become their first 24 characters plus "..", so a
      // 30-character name shows as 26 characters.
      String phaseNameLabel = baselineTracking.selectedPhaseNameCompare;
      // Long phase names are shortened so that they do not run into the start and end time
      if (phaseNameLabel.length() > 25)
        phaseNameLabel = phaseNameLabel.substring(0, 24).concat("..");
   
      if (!Start.product.equals("NDE") && !isAbsoluteSpecified) {
        if (!startTime.equals("") && !endTime.equals("")) {
          Start.currentPhaseLabelDisplay.setText(phaseNameLabel.concat(" " + getTimeInHHMMFormat(startTime) + "-" + getTimeInHHMMFormat(endTime)));
          Start.currentPhaseLabelDisplay.setVisible(true);
          Start.currentPhaseLabel.setVisible(true);
          // Tooltip shows the full phase name
          Start.currentPhaseLabelDisplay.setToolTipText(baselineTracking.selectedPhaseNameCompare + " " + getTimeInHHMMFormat(startTime)+ " - " + getTimeInHHMMFormat(endTime));
        } else {
          Start.currentPhaseLabelDisplay.setVisible(false);
          Start.currentPhaseLabel.setVisible(false);
        }
      } else {
        if (!startTime.equals("") && !endTime.equals("")) {
          Start.currentPhaseLabelDisplay.setText(phaseNameLabel.concat(" " + startTime + "-" + endTime));
          Start.currentPhaseLabelDisplay.setVisible(true);
          Start.currentPhaseLabel.setVisible(true);
          Start.currentPhaseLabelDisplay.setToolTipText(baselineTracking.selectedPhaseNameCompare + " " + getTimeInHHMMFormat(startTime)+ " - " + getTimeInHHMMFormat(endTime));
        } else {
          Start.currentPhaseLabelDisplay.setVisible(false);
          Start.currentPhaseLabel.setVisible(false);
        }
      }
      baselineTracking.rightPane.repaint();
      repaintLowerAndRightPanels();
      if(Start.selectedPhaseName.equals("All")) { //if all phases are selected, don't show phase label
        Start.currentPhaseLabelDisplay.setVisible(false);
        Start.currentPhaseLabel.setVisible(false);
      }
      
    }
  }
  
  /**
   * "12:34" becomes "12:34:00" and "12:34:56" is returned as is; "NA" or empty give "NA", and any
   * other field count or an exception gives the empty string.
   */
  public String setTimeInHHMMSSFormat(String getTime)
  {
   if(Start.debugLevel > 0)
     Log.debugLogAlways(className,"setTimeInHHMMSSformat","","","Method Start");
   String timewithSeconds = "";
   try{ 
     if(getTime.equals("NA") || getTime.equals(""))
       return "NA";
     String[] timehhmmss= rptUtilsBean.split(getTime,":");
     if(timehhmmss.length==3)
       return getTime;
     else if(timehhmmss.length==2)
       timewithSeconds= getTime.concat(":00");
     }catch(Exception ex)
     {
       Log.debugLogAlways(className,"getTimeInHHMMSSFormat","","","getTime is not splited");
     }
   if(Start.debugLevel > 0)
     Log.debugLogAlways(className, "setTimeInHHMMSSFormat","","","Method End");
   return timewithSeconds;
  }
  
  // To fetch the login favorite for the current project and sub-project

  private String getProfileNameByProjSubProj(PropFileData objPropFileData)
  {
    // Looks up the favorite for the current project and sub-project in the property file's
    // parallel lists, where entry i of each list belongs together. A current project missing from
    // the list makes the lookup use project All and sub-project All. No match falls back to the
    // built-in names, and any exception returns _default.
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getProfileNameByProjSubProj", "", "", "Method Called");

      // Also refreshes the scenario name, as putTestRunData does.
      Start.updateScenarioName(testRunData.scenarioName);
      String profileName = "";
      
      ArrayList projectNamesList = objPropFileData.getProjectNamesList();
      ArrayList subProjectNamesList = objPropFileData.getSubProjectNamesList();
      ArrayList favoriteNamesList = objPropFileData.getFavoriteNamesList();

      // For example projects [All, P1], sub-projects [All, S1] and favorites [f0, f1]: with
      // projName P1 and subProjName S1 the result is f1; with projName P2 the lookup uses All/All
      // and gives f0.
      int index = (projectNamesList != null) ? projectNamesList.indexOf(Start.projName) : -1;
      String projectName = "All";
      String subProjectName = "All";
      if (index != -1)
      {
        projectName = Start.projName;
        subProjectName = Start.subProjName;
      }
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "getProfileNameByProjSubProj", "", "", "Project Name = " + projectName + ", Sub-Project Name = " + subProjectName);

      if((projectNamesList != null) && (subProjectNamesList != null) && (favoriteNamesList != null))
      {
        for(int i = 0; i< projectNamesList.size(); i++)
        {
          if(projectNamesList.get(i).toString().equals(projectName) && subProjectNamesList.get(i).toString().equals(subProjectName))
          {
            profileName = favoriteNamesList.get(i).toString();
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "getProfileNameByProjSubProj", "", "", "Login Favorite Name = " + profileName);
            break;
          }
        } 
      }
      if (profileName.equals(""))
      {
        if (Start.product.equals("NV"))
          profileName = "netvision";
        else
        {
          if (testRunData.dashboardConfig.getEnableShowGroupData() > 0)
            profileName = "_defaultForGroupBased";
          else
            profileName = "_default";
        }
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "getProfileNameByProjSubProj", "", "", "Login Favorite Name = " + profileName);
      }

      // contains, not equals, so any name containing _default or netvision, such as a favorite
      // named my_default_view, is also replaced by an NC default for NetCloud runs.
      if((profileName.contains("_default") 
          || profileName.contains("netvision") 
          || profileName.contains("_defaultForGroupBased"))
         && testRunData.getNetCloudData() != null)
      {
        if (testRunData.dashboardConfig.getEnableShowGroupData() > 0)
          profileName = "_NCDefaultForGroupBased";
        else
          profileName = "_NCDefault";
      }
      return profileName;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getProfileNameByProjSubProj", "", "", "Exception - ", e);
    }
    return "_default";
  }
   /* Sets the system default profile from the system property file data */
   public void setSystemDefaultProfile(PropFileData objPropFileData)
   {
     // A missing System file makes _default the system default; otherwise its project lookup
     // decides, which for NetCloud runs may give an NC name.
     String profileName = "";
     if(objPropFileData == null)
     {
       Log.errorLog(className, "setSystemDefaultProfile", "", "", "System property file not found in $NS_WDIR/webapps/properties/ directory. " +
               "FileName = System.prop. So going to use default profile as login profile.");
       profileName = "_default";
     }
     else
     {
       profileName = getProfileNameByProjSubProj(objPropFileData);
     }
       setSystemDefaultProfile(profileName);
   }
   
   public void setSystemDefaultProfile(String systemDefaultProfile)
   {
      this.systemDefaultProfile = systemDefaultProfile;
   }
      
   public void setUserDefaultProfile(String userDefaultProfile)
   {
      this.userDefaultProfile = userDefaultProfile;
   }
   /**
    * Short form that never restores graph state (false) and disables the update and paging buttons
    * once more after the full form returns.
    */
   public synchronized void applyProfile(TestRunData testRunData, RTGProfile rtgProfile, String favoriteName, boolean isBaselineSatesLoadedFromExternal, Vector vecLoadBaseline)
   {
    applyProfile(testRunData, rtgProfile, favoriteName, isBaselineSatesLoadedFromExternal, vecLoadBaseline,false);
    Start.disableProfileUpdateBtn();
    Start.enableDisableNxtPreviousBtn(false, false);
   }
   
  
   /**
    * Method to update side pane with particular graph. It expands the node of the given
    * graph in the side pane.
    *
    * @param graphUniqueKeyDTO graph to be expanded
    */
   public void showSelectedGraphInTree(GraphUniqueKeyDTO graphUniqueKeyDTO)
   {  
     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "showSelectedGraphInTree", "", "", "Method Called.");

     leftPane.showSelectedNodeExpanded(graphUniqueKeyDTO);
   }
   
   /**
    * Method to apply the profile. It will take time series which are already fetched, and create graph panels.
    *
    * @param testRunDataParam testRunDataParam object reference
    * @param rtgProfileParam rtgProfileParam object reference
    * @param selectedProfileName selectedProfileName name of profile
    * @param baselineEnabled baseline enabled or not.
    * @param vector baseline vector.
    */
   public synchronized void applyProfile(TestRunData testRunDataParam, RTGProfile rtgProfileParam, String selectedProfileName, boolean baselineEnabled, Vector vector, boolean isUpdateGraphState)//apply profile
   {
     try
     {
       if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "applyProfile", "", "", "Method Called.");
        
       // Set before any panel work; other code reads it through the public field.
       isFavoriteLoading = true;
       long st_time = System.currentTimeMillis();

       Start.disableProfileUpdateBtn();
       Start.enableDisableNxtPreviousBtn(false, false);
       if (Start.debugLevel > 0)
         Log.debugLogAlways(className, "applyProfile", "", "", "Method Called. Favorite Name = " + selectedProfileName + ", Baseline enable flag = " + baselineEnabled
           + ", Update Graph State Flag = " + isUpdateGraphState
           + ", initializeGUI = " + initializeGUI 
           + " , numRows = " + this.numRows + " , numCols = " + this.numCols + " , numDisplayPanels = " + this.numDisplayGraphPanels
           + " RTG_numRows = " + rtgProfileParam.numRows + " , cols = " + rtgProfileParam.numColumn + " , numDisplayPanels = " + rtgProfileParam.numPanel);

       // The pane switches to the new profile object first, since createGraphTimeSeries and
       // createBlankPanel read this.rtgProfile rather than the parameter.
       this.rtgProfile = rtgProfileParam;
       changedGraphColors = new HashMap();
       rtgProfileParam.selectedProfileName  = selectedProfileName;

       // The color counter restarts so series colors of this favorite start from index 0.
       seriesColorIndex = 0;

       leftPane.updateNode(testRunDataParam, selectedProfileName, vector);

       // Data for every plain graph of the favorite is requested before panels are built, so
       // createGraphTimeSeries finds the series it draws.
       loadGraphIndexPresentInProfile(rtgProfileParam);
       int isBaseLineTrackingGraphInProfileFlag = 0; //If any of the panel have baseline tracking graph, this flag will be set to 1
       // Stops at the first displayed panel with baseline tracking or a missing graph and sets the
       // flag to 1; panels before it get their percentile and slab count flags from the profile,
       // that panel and those after it do not.
       for(int panelIndx = 0; panelIndx < getGraphPanelNum(); panelIndx++)
       {
         
         if(graphPanel[panelIndx] != null)
         {    
            if (graphPanel[panelIndx].getPanelProperties().isFlagBaselineTracking() || graphPanel[panelIndx].getPanelProperties().isFlagGraphNotPresent())
            {
              isBaseLineTrackingGraphInProfileFlag = 1;
              break;
            }
            
           if(graphPanel[panelIndx].getPanelProperties() != null && rtgProfileParam.panelInfo[panelIndx] != null){
            graphPanel[panelIndx].getPanelProperties().setPercentile(rtgProfileParam.panelInfo[panelIndx].isPercentilePanel());
            graphPanel[panelIndx].getPanelProperties().setSlabCount(rtgProfileParam.panelInfo[panelIndx].isSlabCountPanel());
           }
         }  
       }
       // With such a panel present, a profile vector given and auto-activate on, every displayed
       // graph plus the left pane's open-all list is fetched in one request; all entries share the
       // active panel's properties object.
       if(vector != null && isBaseLineTrackingGraphInProfileFlag != 0 && Start.testAutoActivateMode.equals("on"))
       {
         Log.debugLogAlways(className, "applyProfile", "", "", "AutoActivate Graphs.");
         // Getting graph and panel property of displayed graphs
         ArrayList searchResults = getDisplayedGraphIndexes();
         if (leftPane.arrPanelGraphPropertiesForOpenAll != null)
         {
           for(int indx = 0; indx < leftPane.arrPanelGraphPropertiesForOpenAll.length; indx++)
           {
             searchResults.add(leftPane.arrPanelGraphPropertiesForOpenAll[indx]);
           }
         }
         
         PanelGraphProperties arrPanelGraphProperties[];
         arrPanelGraphProperties = new PanelGraphProperties[searchResults.size()];
         for(int i=0;i<arrPanelGraphProperties.length;i++)
         {
           arrPanelGraphProperties[i] = (PanelGraphProperties) searchResults.get(i);
         }
          PanelProperties arrPanelProperties[];
          
          arrPanelProperties = new PanelProperties[arrPanelGraphProperties.length];
          for(int i=0;i<arrPanelGraphProperties.length;i++)
          {
            arrPanelProperties[i] = new PanelProperties();
            arrPanelProperties[i] = graphPanel[activePanelNumber].getPanelProperties();
          }
         leftPane.getGraphDataIfNotAvailable(arrPanelGraphProperties, arrPanelProperties);
         Start.progressBar.setVisible(true);
       }
       createGraphTimeSeries();
       //Lets process all the percentile and slab count Panel.

       if (GraphPanelUtils.isPercentileAvail(Start.debugLevel))
       {
         // The handler is created and not kept, with byte 0 for percentile and 1 for slab count,
         // -1 as the panel argument, and the active panel's compare info.
         new PercentileRequestHandler(true, -1, Start.debugLevel, (byte) 0, graphPanel[activePanelNumber].getPanelProperties().getCompareInfoObject());
       }
       if (GraphPanelUtils.isSlabCountAvail(Start.debugLevel))
       {
         new PercentileRequestHandler(true, -1, Start.debugLevel, (byte) 1, graphPanel[activePanelNumber].getPanelProperties().getCompareInfoObject());
       }
       
       // Baseline panels handle derived graphs through enableBaselineTrackingByRTGProfiles;
       // otherwise derived graphs are loaded for all displayed panels directly. Series are
       // regenerated and blank panels cleared afterwards in both cases.
       if(isBaseLineTrackingGraphInProfileFlag != 0)
       {
         enableBaselineTrackingByRTGProfiles();
       }
       else
       {
         // Process all the derived graphs on all panels.
         processDerivedGraphOnRequestedPanels(getGraphPanelNum());
       }
      
       regenerateSeriesOnEachPanel(getGraphPanelNum());
       createBlankPanel();


       // On the first load the active panel gets its highlight border; later loads leave the
       // border alone.
       if (initializeGUI == false)
       {
         makeGraphPanelActive(activePanelNumber);
       }
       
       rtgProfileParam.getPanelCaptionList();
       initializeGUI = true;

       // The favorite's merged group count is copied into the static LeftPane field, 0 when it has
       // none.
       if (rtgProfileParam.numMergedGrp  != 0)
       {
         LeftPane.mergeGroupNum = (short)rtgProfileParam.numMergedGrp;
       }
       else
       {
         LeftPane.mergeGroupNum  =0;
       }

       long end_time = System.currentTimeMillis();

       Start.updateCurrentProfile(selectedProfileName);
       setSelectedGraphTimeMenuItem(getGraphPanelNum());
       Start.logTimeTaken(className, "applyProfile", " applyProfile " + selectedProfileName, st_time, end_time);
       Start.disableProfileUpdateBtn();
       Start.enableDisableNxtPreviousBtn(false, false);
     }catch(Exception e){
        Log.stackTraceLog(className, "applyProfile","","", "Exception - ", e);
      }

   }
   
   
   /**
    * This method collects the graph DTO's (except derived graphs) used by the panels of the profile
    * and requests their graph data if it is not available.
    */
   private void loadGraphIndexPresentInProfile(RTGProfile rtgProfile) {
  // Collects each distinct plain graph of the first numDisplayGraphPanels profile panels, using a
  // panel's default graphs when it has no current ones, and pairs it with the properties of the
  // first panel using it; missing data is then fetched in one call. Derived and null entries are
  // skipped.
  long st_time = System.currentTimeMillis();
  try
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "loadGraphIndexPresentInProfile", "", "", "method called");

    if (rtgProfile != null)
    {
    ArrayList listGraphUniqueKeyDTO = new ArrayList();
    ArrayList listPanelProperties = new ArrayList();
    for (int p = 0; p < numDisplayGraphPanels; p++)
    {
      if(rtgProfile.panelInfo[p] != null)
      {
        GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = rtgProfile.panelInfo[p].getCurrGraphUniqueKeyDTOs();
        if(arrGraphUniqueKeyDTO == null)
        {
          Log.debugLogAlways(className, "loadGraphIndexPresentInProfile", "", "", "arrGraphUniqueKeyDTO is null for panel " + p + ". So getting default graphs.");
          arrGraphUniqueKeyDTO = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, p);
        }
        
        if(arrGraphUniqueKeyDTO != null)  
        {
          for(int indx = 0; indx < arrGraphUniqueKeyDTO.length; indx++)
          {
            GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[indx];
            if(graphUniqueKeyDTO == null || graphUniqueKeyDTO.getGraphType() == GraphUniqueKeyDTO.DERIVED_GRAPH)
              continue;
           
            //Now comparing GraphUniqueKeyDTO with list of graphUniqueKeyDTOs which we are collecting in listGraphUniqueKeyDTO
            if(!listGraphUniqueKeyDTO.contains(graphUniqueKeyDTO))
            {
              listGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
              PanelProperties panelProp = createPanelProperties(p);
              listPanelProperties.add(panelProp);
            }
          }
        }
      }
    }
    
    // The list was created above and is never null; an empty list returns without fetching.
    if(listGraphUniqueKeyDTO == null || listGraphUniqueKeyDTO.size() == 0)
     return;
   
    // Converting list to array of graph DTO's
    GraphUniqueKeyDTO arrGraphDTO[] = convertGraphDTOListToArray(listGraphUniqueKeyDTO);
   
    PanelGraphProperties arrPanelGraphProperties[];
    arrPanelGraphProperties = new PanelGraphProperties[listGraphUniqueKeyDTO.size()];
    PanelProperties panelProp[];
    panelProp = new PanelProperties[arrPanelGraphProperties.length];
    for(int indx = 0; indx < arrGraphDTO.length; indx++)
    {
      PanelGraphProperties panelGraphProperties = new PanelGraphProperties();
      panelGraphProperties.setGraphUniqueKeyDTO(arrGraphDTO[indx]);
      arrPanelGraphProperties[indx] = panelGraphProperties;
      panelProp[indx] = (PanelProperties) listPanelProperties.get(indx);
    }

     leftPane.getGraphDataIfNotAvailable(arrPanelGraphProperties, panelProp);
    }
  }catch(Exception ex)
   {
     Log.stackTraceLog(className, "loadGraphIndexPresentInProfile", "", "", "Exception - ", ex);
   }
   if (Start.profileMode > 0)
   {
      long end_time = System.currentTimeMillis();
      Log.debugLogAlways(className,  "loadGraphIndexPresentInProfile", "", "", "Total Time Taken by method loadGraphIndexPresentInProfile = " + (end_time - st_time) / 1000 + " seconds");
   }
}

   /**
    * Returns the panel properties of the given panel, or new panel properties if the panel does not exist.
    *
    * @param panelNumber
    * @return 
    */
   private PanelProperties createPanelProperties(int panelNumber)
 {
  // Reuses the panel's own properties when the slot exists, so its graphs are fetched with its
  // data type. Otherwise new properties get elapsed or absolute time from the product and a data
  // type key: the default last-N view in continuous mode, else a type built for offline or online
  // mode. Exceptions return null.
  try
  {
    if(Start.debugLevel > 2)
    Log.debugLogAlways(className, "createPanelProperties", "", "", "Method Called. panelNumber = " + panelNumber);
    if(graphPanel[panelNumber] != null)
    {
      return (graphPanel[panelNumber].getPanelProperties());
    }
    PanelProperties properties = new PanelProperties();
    properties.setElapsedTime(TestRunDataType.isElapsed(Start.product));
    boolean isFromHttp = false;
    if(Start.testViewMode.equals("offline"))
      isFromHttp = true;
    TestRunDataType dataType = null;
    if (testRunData != null && testRunData.isnDE_Continuous_Mode())
    {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "createPanelProperties", "", "", "Generate Graph Data With Key = " + Start.defaultExecutionDataView);
      dataType = TestRunDataType.getTestRunDataTypeObjByLastNKey(Start.defaultExecutionDataView);
    } else {
      dataType = new TestRunDataType(isFromHttp, Start.product);
    }
    properties.setPanelDataType(dataType.getHMapKey());
    
    return properties;
    
  }catch(Exception ex)
  {
    Log.errorLog(className,  "createPanelProperties", "", "", "Exception - " + ex);
  } 
   return null;
 }
	
	/**
	 * Builds the derived graphs a favorite line puts on a panel, or falls back to the panel's
	 * default graphs when a formula is not compatible. Returns at once for a missing panel.
	 */
	private void createDerivedGraphFromEGP(int panelIndex, String panelGrpPartialDerivedExp) {
		try {
			if(graphPanel[panelIndex] == null) {
				return;
			}
			Log.debugLogAlways(className, "createDerivedGraphFromEGP", "", "", "Method Called. panelNumber = " + panelIndex + ", panelInfo = " + panelGrpPartialDerivedExp);
			// Messages from an earlier derived build are cleared first.
			Start.leftPane.arrMsgDataForDerived.clear();
			// The line is split on pipes: group name, graph numbers and caption sit at the
			// DerivedProfileUtils indices and the formula list is the last field, each list joined
			// by DerivedGraph.derivedDelemeter.
			String[] arrPanelData = rptUtilsBean.strToArrayData(panelGrpPartialDerivedExp, "|");
			
			String grpName         = arrPanelData[DerivedProfileUtils.DERIVED_GROUP_NAME_INDEX_FOR_PANEL].trim();  // group name
			String grps            = arrPanelData[DerivedProfileUtils.DERIVED_GRAPH_NUMBER_INDEX_FOR_PANEL].trim(); // graph numbers of all graphs or derived_sub_group_num
			String derivedExp      = arrPanelData[arrPanelData.length - 1].trim();
			String cap             = arrPanelData[DerivedProfileUtils.DERIVED_GRAPH_NAME_INDEX_FOR_PANEL];  // graph name of panel
			String[] arrGrpName    = rptUtilsBean.strToArrayData(grpName, DerivedGraph.derivedDelemeter);
			String[] arrGrps       = rptUtilsBean.strToArrayData(grps, DerivedGraph.derivedDelemeter);
			String[] arrDerivedExp = rptUtilsBean.strToArrayData(derivedExp, DerivedGraph.derivedDelemeter);
			
			// When the counts of graph numbers and expressions differ, fresh numbers are assigned
			// after the left pane's DERIVED_GRAPH_INDEX and every graph gets the whole group name.
			// For example with DERIVED_GRAPH_INDEX 250005 and three expressions the numbers become
			// 250006, 250007 and 250008.
			if(arrDerivedExp.length != arrGrps.length) { // If graph number count and derived expression count differ, regenerate graph numbers and names.
				arrGrps     = new String[arrDerivedExp.length];
				arrGrpName = new String[arrDerivedExp.length];
				for(int i = 0; i< arrGrps.length; i++) {
					arrGrps[i] = "" + (Start.leftPane.DERIVED_GRAPH_INDEX + i + 1);
					arrGrpName[i] = grpName;
				}
			}
			
			// Raises DERIVED_GRAPH_INDEX to the largest number in use, so numbers generated later
			// start above it; a non-numeric entry ends the scan there and is logged.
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
			
			// Single expression: an incompatible formula, a true result from
			// chkDerivedGraphCompatibility, replaces the panel with its default graphs and returns
			// at once, skipping the final setup below.
			if(arrDerivedExp.length == 1) { // Case 1: a single derived expression
				String derivedExpTemp  = arrDerivedExp[0];
				String grpNameTemp     = arrGrpName[0];
				int grpTemp          = Integer.parseInt(arrGrps[0].trim()); // Graph Number
				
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
					String caption = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOs[0], false);
					rtgProfile.panelInfo[panelIndex].setPanelCaption(caption);
					graphPanel[panelIndex].setChartTitle();
					return ;
				}
				DerivedGraph d = new DerivedGraph();
				d.setHMCounterDG(null);
				// Graphs named in the formula are added to the DerivedGraph's graphIndxNotPresent
				// list without duplicates; the hash map argument is null here.
				ArrayList<GraphUniqueKeyDTO> derGrps1 = getGraphDTOFromDerivedFormula(derivedExpTemp, null);
				
				for(int i = 0; i<derGrps1.size(); i++) {
					GraphUniqueKeyDTO graphDTO = derGrps1.get(i);
					if(! d.graphIndxNotPresent.contains(graphDTO)) {
						d.graphIndxNotPresent.add(graphDTO);
					}
				}
				
				DerivedGraphProperties dgp = new DerivedGraphProperties();
				dgp.setDerivedGraphNumber(grpTemp);
				// Same color rule as elsewhere: the graph number minus 250001.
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
				// Several expressions: each compatible one becomes a derived graph entry at its
				// own index k. An incompatible one switches the panel to its default graphs at
				// that point and sets the caption to the first default graph's name.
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
					
					if(rtgProfile.chkDerivedGraphCompatibility(derivedExpTemp)) {
						Log.debugLogAlways(className, "createDerivedGraphFromEGP", "", "", "Warning: Derived Graph " + grpNameTemp + " is not compatible at panel " + panelIndex + ", So making default as active graph.");
						GraphUniqueKeyDTO[] graphUniqueKeyDTOs = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, panelIndex);
						PanelGraphProperties[] panelGraphProperties = new PanelGraphProperties[graphUniqueKeyDTOs.length];
						for(int i = 0; i < graphUniqueKeyDTOs.length; i++) {
							PanelGraphProperties panelGraphProperties2 = new PanelGraphProperties();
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
						// This panel's data type picks the time-based data used to find the
						// formula's graphs.
						String panelDataType = Start.rightPane.graphPanel[panelIndex].getPanelProperties().getPanelDataType();
						if(Start.debugLevel > 0) Log.debugLogAlways(className, "createDerivedGraphFromEGP", "", "", "Getting Timebased for key = " + panelDataType);
						TimeBasedTestRunData timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType);
						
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
			// Final setup applies the collected derived graphs, clears any zoom and its undo
			// history, and sets the caption from the line's name field, or from the default
			// graph's name after a fallback.
			graphPanel[panelIndex].setPanelGraphProperties(panelgrphprop);
			graphPanel[panelIndex].setMenuItemFlegArr();
			graphPanel[panelIndex].getPanelProperties().setZoomed(false);
			graphPanel[panelIndex].undoZoom = new ArrayList();
			graphPanel[panelIndex].enableDisableUndoZoom();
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
		ArrayList<GraphUniqueKeyDTO> graphDTOList = new ArrayList();
		try {
			if(Start.debugLevel > 1 ) Log.debugLogAlways(className, "getGraphNumbersFromDerivedFormula", "", "", "Method called. derivedGraphExpression = " + derivedGraphExpression + ", hmCounter = " + hmCounter);
			new DerivedData(derivedGraphExpression);
			// Tokens are stripped of braces, parentheses and brackets; plain integers are
			// constants and are skipped, so the parse failure below is the normal path for graph
			// tokens.
			String [] arr = DerivedData.getTokens(derivedGraphExpression);
			int graphNoTemp = 1;
			for(int i = 0; i < arr.length; i++) { 
				String token = arr[i].trim();
				String strippedToken = token.replace("{", "").replace("}", "").replace("(", "").replace(")", "").replace("[", "").replace("]", "");
				
				try { // We are trying to convert to int to check if its only a number or number with like a1 or b1 etc.
					Integer.parseInt(strippedToken);
				} catch(Exception e) { // only when token is not a plain number
					// A token that converts into exactly three parts is read as group id, graph id
					// and vector name; any other part count is ignored.
					String [] arr1 = DerivedData.convertStringToStrinArray(strippedToken);
					if(arr1.length == 3) {
						String grpId = arr1[0].trim();
						String rptGrpId = arr1[1].trim();
						String vectName = arr1[2].trim();
						
						Log.debugLog(className, "getGraphNumbersFromDerivedFormula", "", "", "vectName = " + vectName);
						vectName = rptUtilsBean.replace(rptUtilsBean.replace(vectName, "[", ""), "]", "");
						
						Log.debugLog(className, "getGraphNumbersFromDerivedFormula", "", "", "Group Id = " + grpId + ", Graph Id = " + rptGrpId + ", Vector Name = " + vectName);
						if(!grpId.trim().equals("") && !rptGrpId.trim().equals("") && !vectName.trim().equals("")) {
							// The group id goes through replaceDerivedFunName before being parsed
							// as a number.
							String g = ParseDerivedExp.replaceDerivedFunName(grpId); // Check if grpId is anything which is replaced by Replace Function
							if(arr1.length > 2) {

								// Every three-part token is replaced by a1, a2 and so on in the
								// local copy of the expression, which is logged at the end; the
								// counter advances only when the graph is found, so after an
								// unresolved token the next token gets the same number.
								derivedGraphExpression = derivedGraphExpression.replace(token, "a" + graphNoTemp);
								GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(g), Integer.parseInt(rptGrpId), vectName, getGraphNames());
								int rptGraphDataIdx = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
								
								// Not found under its own vector name, the vector mapping list is
								// tried before the graph is given up and logged.
								if(rptGraphDataIdx == -1) {
									String vectNameStr = rptUtilsBean.getVectorNameFromVectorMapping(testRunData.getVectorMappingList(), Integer.parseInt(g), vectName);
									if(vectNameStr != null) {
										graphUniqueKeyDTO.setVectorName(graphNames, vectNameStr);
									}
									rptGraphDataIdx = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
								}
								
								if(rptGraphDataIdx == -1) {
									Log.errorLog(className, "getGraphNumbersFromDerivedFormula", "", "", "rptGraphDataIdx is -1 for rptId = " + g+ ", rptGrpId = " + rptGrpId + ", vectName = " + vectName);
								} else {
									Log.debugLog(className, "getGraphNumbersFromDerivedFormula", "", "", "derivedGraphExpression = " + derivedGraphExpression + ", Group Id = " + g + ", Graph Id = " + rptGrpId + ", Vector Name = " + vectName + ", graphDTO = " + graphUniqueKeyDTO.toString());
									graphDTOList.add(graphUniqueKeyDTO);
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
		return graphDTOList;
	}
	
	/**
	 * Refills panels 0 to iOpenOrder-1, either from the left pane's open-all list, one graph per
	 * panel when isFavoriteLoaded is false, or from the favorite's panel info, and then rebuilds
	 * each panel's chart kind. Each panel has its own try, so one failure only skips that panel.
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
					// Bar panels are reset to a normal line chart before refilling.
					if(panelProperties.isBar()) {
						panelProperties.setDialGraph(false);
						panelProperties.setDualGraphType(0);
						panelProperties.setDialFromDerived(false);
						panelProperties.setBar(false);
						panelProperties.setPanelType(PanelGraphProperties.NORMAL_GRAPH);
						graphPanel[i].chart = graphPanel[i].getChartWithMultipleDataset();
					}
					
					//part-3
					PanelGraphProperties[] panelGraphPropertiess;
					DerivedGraphProperties[] derivedGraphProperties = null;
					GraphUniqueKeyDTO [] graphUniqueKeyDTOs = null;
					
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
						// Favorite case: with no current graphs the panel's derived graph list is
						// tried, and only when that is also missing are the panel's default graphs
						// used.
						graphUniqueKeyDTOs = rtgProfile.panelInfo[i].getCurrGraphUniqueKeyDTOs();
						if(graphUniqueKeyDTOs == null) {
							Log.debugLogAlways(className, "", "", "", "graphUniqueKeyDTO is not available or graph may be derived for panel " + i);
							derivedGraphProperties = rtgProfile.panelInfo[i].getArrDerivedGraphProperties();
							if(derivedGraphProperties == null) {
								Log.errorLog(className, "rearrangeGraphIndexes", "", "", "Graphs are not compatible for this test run. So loading default graphs...");
								graphUniqueKeyDTOs = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(graphNames, i);         
							}
						}
						
						// Captions come from the profile's caption list at the same index whenever
						// that list has entries.
						if(rtgProfile.arrPanelCaption != null && rtgProfile.arrPanelCaption.size() > 0) {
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
						// Category charts (pie, bar, stacked area, stacked bar, slab count, or
						// panel type 6) are refreshed as category panels; percentile, meter and
						// dial panels are converted again, and changegraph then applies the graph
						// list.
						graphPanel[i].updateCategoryPanel();
					} 
					
					if(panelProperties.isPercentile()) {
						graphPanel[i].changeToPercentileGraph(panelProperties.getCurGraphPanelIndex(), false);
					}
					if(panelProperties.isMeter()) {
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

	/**
	 * Clears panels the favorite does not fill. If the favorite has fewer panels than the layout,
	 * panels profileNumPanel to numPanel-1 are cleared; else if fewer panels are shown than the
	 * layout has, those from numDisplayGraphPanels up; otherwise only displayed blank non-dial
	 * panels. For example profileNumPanel 3 and numPanel 6 clear panels 3, 4 and 5.
	 */
	public void createBlankPanel() {
		try {	
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "createBlankPanel", "", "", "Method Called. rtgProfile.numPanel = " + rtgProfile.numPanel + ", rtgProfile.profileNumPanel = " + rtgProfile.profileNumPanel);
			
			if(rtgProfile.profileNumPanel < rtgProfile.numPanel) {
				for(int i = rtgProfile.profileNumPanel; i < rtgProfile.numPanel; i++) {
					if(graphPanel[i].getPanelProperties().isFlagBaselineTracking()) {
						graphPanel[i].unsetDataSetAndAxisForBaseline(1);
					}
					if(graphPanel[i].getPanelProperties().isDialGraph()){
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
	 * Walks backwards from panelNumber for loopCntr steps, removing the series of each existing
	 * panel that has no dragged graphs; each step moves one panel down whether or not it cleared
	 * one. For example 6 panels with 4 open-all graphs call it with panel 5 and count 2, clearing
	 * panels 5 and 4; a count of zero or less does nothing.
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
				panelNumber--;
				i++;
			}
		}
	}

    /**
     * Builds the panels for a favorite on the first load, or re-charts the existing ones on later
     * loads.
     */
    private void createGraphPanelsThroughTimeSeries()  {
        try{
            if(Start.debugLevel > 0) {
                Log.debugLogAlways(className,"createGraphPanelsThroughTimeSeries","","","Method Called. initializeGUI = " + initializeGUI);
            }
            // First load: the pane is emptied and every panel of the profile is created new; a
            // panel that existed keeps only its compare info and baseline graphs, copied into the
            // new object. Panels from the profile's count up to maxGraphPanel have their series
            // removed.
            if(!initializeGUI){
                
                removeAll();
                int i;
                int lastPanel = 0;
                for(i = 0;i < rtgProfile.numPanel ; i++) {
                    lastPanel = i;

                    if(graphPanel[i] == null) {
                        graphPanel[i] = new GraphPanel(this, lowerPane, i,i);
                        graphPanel[i].setChartTitle();
                    } else {
                        ArrayList compareInfoObject = graphPanel[i].getPanelProperties().getCompareInfoObject();
                        HashMap baselineGraphs = graphPanel[i].getPanelProperties().getBaselineGraphs();
                        graphPanel[i] = new GraphPanel( this, lowerPane, i,i);
                        graphPanel[i].getPanelProperties().setBaselineGraphs(baselineGraphs);
                        graphPanel[i].getPanelProperties().setCompareInfoObject(compareInfoObject);
                        graphPanel[i].setChartTitle();
                    }
                }
                
                // When the profile has fewer panels than were shown, its last panel becomes
                // active.
                if(rtgProfile.numPanel < numDisplayGraphPanels)
                    {makeGraphPanelActive(lastPanel);}

                for(i = rtgProfile.numPanel;i < maxGraphPanel; i++)
                    {if(graphPanel[i] != null ) {graphPanel[i].removeSeries(i);}}

           } else {
                // Later loads keep the panel objects: each non-dial panel gets default graphs if
                // the profile has none for it, a fresh chart and its graph list reapplied. The
                // active panel number is borrowed for hideSelectedGraph and restored at the end.
                int currActivePanel = activePanelNumber;
                for(int i=0; i<numDisplayGraphPanels; i++){

                    if(graphPanel[i].getPanelProperties().isDialGraph()){
                        continue;
                    }
                    
                    // The old menu flags are read before setMenuItemFlegArr runs, so every entry
                    // that was hideSelected can be hidden again after the chart is rebuilt.
                    String[] menuItemFlagArr = graphPanel[i].menuItemFlagArr;
                    graphPanel[i].setMenuItemFlegArr();

                    if(rtgProfile.panelInfo[i].getCurrGraphUniqueKeyDTOs() == null){
                        Log.debugLogAlways(className,"createGraphPanelsThroughTimeSeries","", "","Getting default graphs at panel = "+i);
                        GraphUniqueKeyDTO graphUniqueKeyDTOs [] = rtgProfile.getDefaultGraphUniqueKeyDTOsByPanel(Start.getGraphNamesObj(), i);
                        
                        String GraphShortNameByDto = Start.getGraphNamesObj().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOs[0],true);
                        rtgProfile.panelInfo[i].setPanelCaption(GraphShortNameByDto);
                        rtgProfile.panelInfo[i].setCurrGraphUniqueKeyDTOs(graphUniqueKeyDTOs);
                    }                    
                    graphPanel[i].setChart(graphPanel[i].getChartWithMultipleDataset());
                    changegraph(graphPanel[i].getPanelGraphProperties(), graphPanel[i].getPanelProperties().getCurGraphPanelIndex());
                    graphPanel[i].setChartTitle();
                    graphPanel[i].revalidate();
                    graphPanel[i].repaint();

                    for(int j = 0; j< menuItemFlagArr.length; j++){
                        if (menuItemFlagArr[j].trim().equals("hideSelected")) {
                            activePanelNumber = i;
                            hideSelectedGraph(i, j);
                        }
                    }

                }

                activePanelNumber = currActivePanel;
            }

            if(Start.debugLevel > 0) {
                Log.debugLogAlways(className,"createGraphPanelsThroughTimeSeries","","","Method End. initializeGUI = " + initializeGUI);
            }
        } catch(Exception e) {
            Log.stackTraceLog(className,"createGraphPanelsThroughTimeSeries","","","Exception - ", e);
        }
    }

    /**
     * Applies baseline tracking to each compatible panel: derived graphs go through the
     * compared-panels path first when any visible panel has a derived DTO, each compatible panel
     * is enabled except blank dials, and every panel's series are rebuilt. Missing-series messages
     * collect in one buffer and appear in a single error dialog.
     */
    public void enableBaselineTrackingByRTGProfiles(){
        try{
            if(Start.debugLevel > 0) Log.debugLogAlways(className,"ApplyProfile:enableBaselineTrackingByRTGProfiles", "", "","Method called.");

            DerivedDataLayer derivedDataLayer = new DerivedDataLayer(null, -1); //Null testRunData is passed; only the derived DTO of the visible panels is checked here.

            if(derivedDataLayer.getDerivedDTOForVisiblePanels(this, this.numDisplayGraphPanels) != null) // If there are any derived panels present
                processDerivedGraphsOnComparedPanels(this.getGraphPanelNum());

            StringBuffer baselineNoSeriesInfoCache = new StringBuffer();
            for(int i = 0; i < this.getGraphPanelNum();i++){
                if(Start.debugLevel > 0) {
                    Log.debugLogAlways(className,"ApplyProfile:enableBaselineTrackingByRTGProfiles", "", "",
                                    "Baseline Keyword for Panel "+i+" = " + this.panelWithBaselineEnable[i]);
                }
                if(graphPanel[i].checkPanelCompartibilityWithBaseline()){ //Check if the panel is compatible with baseline.
                    if(graphPanel[i].getPanelProperties().isBlankPanel() && graphPanel[i].getPanelProperties().isDialGraph()){
                       continue;
                    }else{
                        Log.debugLogAlways(className,"ApplyProfile:enableBaselineTrackingByRTGProfiles", "", "", "Apply Baseline on Panel = "+ i);
                    }
                    graphPanel[i].enableBaselineTracking(true, baselineNoSeriesInfoCache, true);
                }
            }
            //removeAndAddSeries on every graph.
            for(int i = 0; i < this.getGraphPanelNum();i++)
                graphPanel[i].removeAndAddSeries();

            if(baselineNoSeriesInfoCache.length() > 0){
                JOptionPane.showMessageDialog(this, baselineNoSeriesInfoCache.toString() + "Please see error log for more details." ,
                                                    "ERROR",JOptionPane.ERROR_MESSAGE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /*
     *  Update chart data set of Graph Panel,  using value from TestRunData
     */
    
    public synchronized void updateChartDataSet() {
        // Refreshes every displayed panel from testRunData. Percentile and slab count threads are
        // started if not running, the active panel's geo map is refreshed, then each panel is
        // updated by kind inside its own try. The data-available flag is reset at the end.
        try {
            if(Start.debugLevel > 1)    Log.debugLogAlways(className,"updateChartDataSet", "", "","Method starts");

            try {
                if (!Start.isPercentileGraphUpdateThreadRunning && GraphPanelUtils.isPercentileAvail(Start.debugLevel)) {
                    if(Start.debugLevel > 1) Log.debugLogAlways(className,"updateChartDataSet", "", "","Going to start thread to update percentile graphs.");
                    
                    GraphPanelUtils.startThreadToUpdatePercentileGraphs(Start.debugLevel);
                }

                if (!Start.isSlabCountGraphUpdateThreadRunning && GraphPanelUtils.isSlabCountAvail(Start.debugLevel)) {
                    if(Start.debugLevel > 1) Log.debugLogAlways(className,"updateChartDataSet", "", "","Going to start thread to update slab count graphs.");
                    
                    GraphPanelUtils.startThreadToUpdateSlabCountGraphs(Start.debugLevel);
                }

                //GeoMap Graph
                int activePanel = Start.rightPane.activePanelNumber;
                byte geoPanelType = Start.rightPane.graphPanel[activePanel].getPanelProperties().getPanelType();
                // Panel types 16 and 15 are treated as geo maps here, for the active panel only.
                if(geoPanelType == 16 || geoPanelType == 15){
                    try{
                        if(Start.debugLevel > 0) {
                            Log.debugLogAlways(className,"updateChartDataSet","","","Panel is of GeoMap. So updating ...");
                        }
                        Start.rightPane.graphPanel[activePanel].addGeoMap.updateGeoMapByPanel(activePanel);
     
                        if(Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap != null)
                            Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap.addLocationInMap(className);
                        
                        if((Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap != null) && (Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap.getFrame() != null))
                            Start.rightPane.graphPanel[activePanel].addGeoMap.nvGeoMap.getFrame().repaint();
                    } catch(Exception e) {
                        if(Start.debugLevel > 1) Log.errorLog(className,"updateChartDataSet","","","Exception - " + e);
                    }
                }
            } catch(Exception e) {
                if(Start.debugLevel > 1) Log.stackTraceLog(className,"updateChartDataSet","","","Exception - ", e);
            }
		
			for(int numPanel = 0;numPanel < this.getGraphPanelNum(); numPanel++)  {
                    try {
                        PanelProperties panelProperties = graphPanel[numPanel].getPanelProperties();
                        String tmpDataTypeKey = panelProperties.getPanelDataType();
                        
                        if(Start.debugLevel > 2) {
                            Log.debugLogAlways(className,"updateChartDataSet","","", "Getting Timebased for key = " 
                                    + tmpDataTypeKey + "TestRunDataType = " + panelProperties.getTestRunDataTypeObj().getType());
                        }
                        
                        // Skipped panels: specified-time windows, percentile and slab count
                        // panels, and zoomed or blank panels.
                        if(tmpDataTypeKey.startsWith("SPECIFIED_TIME"))   {
                            if(Start.debugLevel > 2) Log.debugLogAlways(className,"updateChartDataSet","", "","Panel " + numPanel + " is of specified time. Not updating. panelDataType = " + graphPanel[numPanel].getPanelProperties().getPanelDataType());
                            continue;
                        }
       
                        if(panelProperties.isPercentile() || panelProperties.isSlabCount())   {
                            continue;
                        }                        

                        if(panelProperties.isZoomed() || panelProperties.isBlankPanel())   {
                            if(Start.debugLevel > 2) Log.debugLogAlways(className,"updateChartDataSet","", "","Panel " + numPanel + " is zoomed or blank. Not updating. panelDataType = " + graphPanel[numPanel].getPanelProperties().getPanelDataType());
                            continue;
                        }
                        TimeBasedTestRunData objTimeBasedTestRunDataTemp = testRunData.getTimeBasedTestRunDataByKey(tmpDataTypeKey);

                        // For baseline panels the data set comes from the baseline run's compare
                        // info, using the key of the panel's first compare entry; this set is what
                        // derived graphs are updated from below.
                        if(panelProperties.isFlagBaselineTracking()){
                            /*
                            0 is currently hardcoded for getting compare data at index. we have to call this method once for getting HMApKey.
                            */
                            String HMapKeyPanelObj = panelProperties.getCompareInfoObject().get(0).getTestRunDataTypeObj().getHMapKey(); //HMapKeyPanelObj
                                
                            if(baselineTracking.getCompareTestRunInfoByTestRunNumber(graphNames.getTestRun()) != null)
                                objTimeBasedTestRunDataTemp =  baselineTracking.getCompareTestRunInfoByTestRunNumber(graphNames.getTestRun()).getTimeBasedDataObjectByKey(HMapKeyPanelObj);
                        }

                    // Set before the panel is updated; the time-series branch clears it before
                    // chartChangedNew.
                    graphPanel[numPanel].updationInProgres = true;
                    int graphType = panelProperties.getDualGraphType();
                    // Dispatch by kind: dual graph types 4 and 5 redraw the line-bar or stacked
                    // chart, dial and derived dial panels refresh their value, category charts
                    // rebuild, remaining non-geo panels update each series, and geo panels reload
                    // their map image.
                    if ((graphType == 4) || (graphType == 5)){
                        updateLineBarGraph(numPanel);
                    }
                    else if(panelProperties.isDialGraph() || panelProperties.isDialFromDerived())
                        updateDialGraph(numPanel);
                    else if(panelProperties.isBarChart() || panelProperties.isStackedAreaChart() || panelProperties.isStackedBarChart() || panelProperties.isPieChart()){
                        graphPanel[numPanel].removeAndAddSeries();
                        graphPanel[numPanel].updateCategoryPanel();
                    }   else if(panelProperties.getPanelType() != PanelGraphProperties.GEO_MAP_AVG && panelProperties.getPanelType() != PanelGraphProperties.GEO_MAP_LAST) {
                        PanelGraphProperties[] panelGraphProperties = graphPanel[numPanel].getPanelGraphProperties();
                        for(int iter = 0; iter < panelGraphProperties.length; iter++){
                            PanelGraphProperties graphProperties = panelGraphProperties[iter];

                            if(graphProperties.isDerived())
                                updateDerivedGraphSeries(numPanel, iter, objTimeBasedTestRunDataTemp, graphProperties.getDerivedGraphProperties());
                            else {
                                // Plain graphs read the data set of their own time-based key,
                                // which may differ from the panel's data type.
                                String tbtrdKey = graphProperties.getTbtrdKey(panelProperties);

                                if(Start.debugLevel > 2) Log.debugLogAlways(className,"updateChartDataSet","","", "Getting Timebased for key = " + tbtrdKey);

                                updateTimeSeriesGraph(numPanel, graphProperties, iter, testRunData.getTimeBasedTestRunDataByKey(tbtrdKey),panelProperties);
                            }
                        }
                        
                        if(panelProperties.getPanelType() == PanelGraphProperties.TABULAR_GRAPH) {
                            if(Start.debugLevel > 1){
                                Log.debugLogAlways(className,"updateChartDataSet","","", "Panel is tabular so updating the tabular data.");
                            }
                            graphPanel[numPanel].changeToTabuLarView(numPanel);
                        }

                        graphPanel[numPanel].updationInProgres = false;
                        graphPanel[numPanel].chartChangedNew();
                    }
                    else
                    {
                        graphPanel[numPanel].addGeoMap.updateGeoMapByPanel(numPanel);
                        // Panels with the US flag use the blank US map, all others the world map.
                        URL mapUrl = ClientUtils.getResourceURL("Blank_US_Map.svg");
                        if(!panelProperties.isGeoByUSA())
                            mapUrl = ClientUtils.getResourceURL("World_map.svg");

                        graphPanel[numPanel].addGeoMap.svgApplication.refreshGEOMap(mapUrl.toString());
                    }

                    repaintLowerAndRightPanels();
                } catch (Exception ex)  {
                    // Need this exception handling, othervise if error occured in panel
                    // "j" than panel j+1 not get updated
                    if (Start.debugLevel > 2) Log.stackTraceLog(className, "updateChartDataSet", "", "", "Exception - ", ex);
                }

            }
            this.revalidate();
            testRunData.resetDataAvailableFlag();
        } catch (Exception ex)  {
            if (Start.debugLevel > 1) Log.stackTraceLog(className, "updateChartDataSet", "", "", "Exception - ", ex);
        }
    }

    /*
     * Description: 
     *     - Updates the time series of one graph (seriesIndex) in the given panel.
     */
    private void updateTimeSeriesGraph(int panelNum, PanelGraphProperties panelGraphProperties, int seriesIndex,TimeBasedTestRunData timeBasedTestRunData, PanelProperties panelProperties){
        // Updates one plain graph's series in the shared cache. A series missing for this graph
        // and key is created, colored by the graph's index, seeded from the given data set and
        // stored; the cached series is then updated from the set of the graph's own key.
        try{
            if(Start.debugLevel > 0)  Log.debugLogAlways(className,"updateTimeSeriesGraph","","", "Method called., panelNum = "+panelNum+" , seriesIndex = " +seriesIndex );

            GraphTimeSeries graphTimeSeries = null;

            String graphGraphTimeSeriesKey = panelGraphProperties.getGraphTimeSeriesKey(panelProperties);
            GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();

            GraphUniqueKeyDTO graphUniqueKeyDTOCloned = null;
            // The clone is used only for the lookup; the original DTO stays the key stored in the
            // map.
            if(graphUniqueKeyDTO != null)
                graphUniqueKeyDTOCloned = (GraphUniqueKeyDTO)graphUniqueKeyDTO.clone();
            
            if(Start.debugLevel > 0) Log.debugLogAlways(className,"updateTimeSeriesGraph","","", "graphTimeSeriesKey = "+graphGraphTimeSeriesKey+ ", graphUniqueKeyDTO = " +graphUniqueKeyDTO); 

            if(!isSeriesAvailableInMap(graphUniqueKeyDTOCloned, graphGraphTimeSeriesKey)) { 
               
                Log.debugLogAlways(className,"updateChartDataSet","", "","Bug: Graph number " + panelGraphProperties.getGraphUniqueKeyDTO().toString() + ", graphTimeSeriesKey = " + graphGraphTimeSeriesKey); 

                GraphTimeSeries tempGraphTimeSeries = new GraphTimeSeries(this, graphUniqueKeyDTO);
                tempGraphTimeSeries.setLineColor(NSColor.lineColor(getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO)));
                seriesColorIndex++;
            
                tempGraphTimeSeries.initGraphSeriesDataSet(timeBasedTestRunData);
            
                insertGraphTimeSeriesIntoHashMap(tempGraphTimeSeries, graphUniqueKeyDTO, graphGraphTimeSeriesKey);
            }

            graphTimeSeries = getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO, graphGraphTimeSeriesKey, panelGraphProperties.getColor());

            String tbtrdKey = panelGraphProperties.getTbtrdKey(panelProperties);
                
            if(Start.debugLevel >0)   Log.debugLogAlways(className,"updateTimeSeriesGraph","","", "Getting Timebased for key = " + tbtrdKey + ", graphTimeSeries = "
                                + graphTimeSeries + ", panelNum = "+panelNum);
    
            graphTimeSeries.updateDataSet(testRunData.getTimeBasedTestRunDataByKey(tbtrdKey));

            // Set Tracked graphs
            if(graphPanel[panelNum].getPanelProperties().isFlagBaselineTracking() && seriesIndex == 0){
                baselineTracking.updateTrackedTimeSeriesOnPanel(graphPanel[panelNum], graphUniqueKeyDTO);
            }
            
            // Bar, stacked or pie panels, panels without baseline tracking, views other than
            // online and zoomed panels stop here; others get the vertical bar unless their compare
            // window is a specified time.
            if((graphPanel[panelNum].getPanelProperties().isBar() || graphPanel[panelNum].getPanelProperties().isStackedBarChart() || 
            graphPanel[panelNum].getPanelProperties().isStackedAreaChart() || graphPanel[panelNum].getPanelProperties().isPieChart()) 
                        || !graphPanel[panelNum].getPanelProperties().isFlagBaselineTracking() || !Start.testViewMode.equals("online") 
                                || graphPanel[panelNum].getPanelProperties().isZoomed())
                return;

            TimeBasedCompareData timeBasedCompareData = graphPanel[panelNum].getPanelProperties().getCompareInfoObject().get(0);
            String compareDataKey = timeBasedCompareData.getTestRunDataTypeObj().getHMapKey();

            if(!compareDataKey.startsWith(TestRunDataType.SPECIFIED_TIME_KEY_PREFIX)) {
                graphPanel[panelNum].setVerticalBar();
            }
        } catch(Exception e) {
            Log.stackTraceLog(className,"updateTimeSeriesGraph","","","Exception - ", e);
        }
    }
    
    /**
     * True only when the graph has an inner map and that map holds the given key.
     */
    public boolean isSeriesAvailableInMap(GraphUniqueKeyDTO graphUniqueKeyDTO, String graphTimeSeriesKey){
         
         boolean isSeriesAvailable = false;
         
         if(hMapGraphTimeSeries.containsKey(graphUniqueKeyDTO))
             if(hMapGraphTimeSeries.get(graphUniqueKeyDTO).containsKey(graphTimeSeriesKey))   
                isSeriesAvailable = true;
         return isSeriesAvailable;
    }


   /**
    * Refreshes a dial or meter with one value: derived dials read the derived graph's stats, plain
    * dials the graph's stats, and the last-sample flag picks the last value over the average. The
    * value is set on the MeterPlot or DialPlot, then the time subtitle, background and title are
    * reset.
    */
   public void updateDialGraph(int currentPanelIndex) {
     if(Start.debugLevel > 2) Log.debugLogAlways(className, "updateDialGraph", "", "", "Method called for panel = " + currentPanelIndex);
     DefaultValueDataset dataset = new DefaultValueDataset();
     //Updating Dial Graph
     try {
       if (graphPanel[currentPanelIndex].getPanelProperties().isDialFromDerived()) {

         if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "updateDialGraph", "", "", 
              "derivedFormula = " + graphPanel[currentPanelIndex].getPanelGraphProperties()[0].getDerivedGraphProperties().getDerivedGraphFormula()
              + ", ParseDerivedExp.hmCounter = " + null);

          PanelGraphProperties derivedGraph = graphPanel[currentPanelIndex].getPanelGraphProperties()[0];
          boolean isDerived = derivedGraph.isDerived();
          // When the first graph is not derived the dataset stays empty and is still applied
          // below.
          if(isDerived){
            PanelGraphProperties pgProperties = graphPanel[currentPanelIndex].getPanelGraphProperties()[0];
            String timeBasedKey = pgProperties.getTbtrdKey(graphPanel[currentPanelIndex].getPanelProperties());
            GraphStats graphStats = testRunData.getTimeBasedTestRunDataByKey(timeBasedKey).getGraphStatsForDerivedGraphNumber(pgProperties.getDerivedGraphProperties().getDerivedGraphNumber());
            double data = 0;
            if(graphPanel[currentPanelIndex].getPanelProperties().isDialMeterByLast()){
              data = graphStats.getLastSample();
            }else{
              data = graphStats.getAvgData();
            }
            if(Start.debugLevel > 1){
              Log.debugLogAlways(className, "updateDialGraph", "", "", "Derived Graph Data in Last Sample = " + data);
            }
            dataset = setSampleForDialGraph(data);
          }else{
            Log.debugLogAlways(className, "updateDialGraph", "", "", "Dial Graph Cannot update due to graph data is null for panel = " + currentPanelIndex);
          }
          
     } else {

          PanelGraphProperties pgProperties = graphPanel[currentPanelIndex].getPanelGraphProperties()[0];
          GraphUniqueKeyDTO graphUniqueKeyDTO = pgProperties.getGraphUniqueKeyDTO();
          String timeBasedKey = pgProperties.getTbtrdKey(graphPanel[currentPanelIndex].getPanelProperties());
          TimeBasedTestRunData timeBasedTestRunData = testRunData.getTimeBasedTestRunDataByKey(timeBasedKey);
          GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          double data = 0;
          if(graphPanel[currentPanelIndex].getPanelProperties().isDialMeterByLast()){
            // Plain meters read the last sample from the panel's series 0, but the average from
            // the graph stats.
            data = graphPanel[currentPanelIndex].getLastSample(0);
          }else{
            data = graphStats.getAvgData();
          }
          dataset = setSampleForDialGraph(data);
     }

     //now set the dataset
     if (graphPanel[currentPanelIndex].chart.getPlot().getPlotType().toString().equals("Meter Plot")) {
          ((MeterPlot) graphPanel[currentPanelIndex].chart.getPlot()).setDataset(dataset);
     } else {
          ((DialPlot) graphPanel[currentPanelIndex].chart.getPlot()).setDataset(dataset);
     }

     graphPanel[currentPanelIndex].setChart(graphPanel[currentPanelIndex].chart);

     //set x axis legend
     setXAxisTitleOnDialMeter(currentPanelIndex);

     // Set the Graph Panel background color
     graphPanel[currentPanelIndex].chart.setBackgroundPaint(NSColor.graphPanelBGColor());
     graphPanel[currentPanelIndex].setBackground(NSColor.graphPanelBGColor());

     //set Graph Name as Chart Title
     graphPanel[currentPanelIndex].setChartTitle();
     graphPanel[currentPanelIndex].revalidate();

     } catch (Exception ex) {
          Log.stackTraceLog(className, "updateDialGraph", "", "", "Exception - ", ex);
     }
   }

   /**
    * Type 4 rebuilds the two-series line-bar chart and type 5 hands the panel to the left pane's
    * stacked bar generator. The line-bar path clears any zoom, builds each series from its own
    * time-based data, and reads the panel's first two graphs.
    */
   private void updateLineBarGraph(int currentPanelIndex) {
        try {
        if(Start.debugLevel > 1)
          Log.debugLogAlways(className, "updateLineBarGraph", "", "", "Method called");
        GraphPanel currentPanel                 = this.graphPanel[currentPanelIndex];
        PanelProperties pSelectedPanelProperties = currentPanel.getPanelProperties();
        PanelGraphProperties [] panelGraphProperties = currentPanel.getPanelGraphProperties();
        
        // 4 = line/bar dual graph, 5 = stacked bar dual graph
        if (pSelectedPanelProperties.getDualGraphType() == 4) {
          
      
           if (pSelectedPanelProperties.isZoomed()) {
            pSelectedPanelProperties.setZoomed(false);
            currentPanel.undoZoom = new ArrayList<>();
            currentPanel.enableDisableUndoZoom();
           }
           
           HashMap<GraphUniqueKeyDTO, TimeSeries> graphTimeSeries = new HashMap<GraphUniqueKeyDTO, TimeSeries> ();
           
           boolean isElapsedTime = pSelectedPanelProperties.isElapsedTime();

           // First graph of the dual graph
           PanelGraphProperties pgProperties = panelGraphProperties[0]; //It is always first in case of dual
           GraphUniqueKeyDTO graphUniqueKeyDTO                    	  = pgProperties.getGraphUniqueKeyDTO();
           String graphTimeSeriesKey                                      = pgProperties.getGraphTimeSeriesKey(pSelectedPanelProperties);
           String timeBasedKey 								  = pgProperties.getTbtrdKey(pSelectedPanelProperties);
           
           if(Start.debugLevel > 0) Log.debugLogAlways(className, "updateLineBarGraph", "", "", "Getting Timebased for key = " + timeBasedKey 
                + ", graphUniqueKeyDTO = " + graphUniqueKeyDTO.toString() 
                + ", graphTimeSeriesKey = " + graphTimeSeriesKey);
           
                    
           TimeBasedTestRunData tbtrd 					   	  	  = testRunData.getTimeBasedTestRunDataByKey(timeBasedKey);
           
           
           GraphTimeSeries graphTimeSeries1                               = getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO, graphTimeSeriesKey, pgProperties.getColor());
           graphTimeSeries.put(graphUniqueKeyDTO, graphTimeSeries1.getChangedTimeSeries(pSelectedPanelProperties, tbtrd));
          
           // Second graph of the dual graph
           PanelGraphProperties pgProperties2 = panelGraphProperties[1]; //second graph of dual
           GraphUniqueKeyDTO graphUniqueKeyDTO2                    	  = pgProperties2.getGraphUniqueKeyDTO();
           String graphTimeSeriesKey2                                     = pgProperties2.getGraphTimeSeriesKey(pSelectedPanelProperties);
           String timeBasedKey2 										  = pgProperties2.getTbtrdKey(pSelectedPanelProperties);
           
           
           if(Start.debugLevel > 0) Log.debugLogAlways(className, "updateLineBarGraph", "", "", "Getting Timebased for key = " + timeBasedKey2 
                + ", graphUniqueKeyDTO2 = " + graphUniqueKeyDTO2.toString() 
                + ", graphTimeSeriesKey2 = " + graphTimeSeriesKey2);
           
           
           TimeBasedTestRunData tbtrd2					  			  = testRunData.getTimeBasedTestRunDataByKey(timeBasedKey2);
          
           GraphTimeSeries graphTimeSeries2                               = getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO2, graphTimeSeriesKey2, pgProperties2.getColor());
           Color secondChartColor = graphTimeSeries2.getLineColor();
           graphTimeSeries.put(graphUniqueKeyDTO2, graphTimeSeries2.getChangedTimeSeries(pSelectedPanelProperties, tbtrd2));

               GenerateChart generateChart = new GenerateChart();
               ImageIcon genLogo           = ClientUtils.getImgIconFromJar(Start.waterMarkImage);
               Paint color                 = null;
           // A color stored for the second graph in Start.isColorChange is passed to the chart;
           // otherwise the argument stays null.
           if (Start.isColorChange.containsKey(graphUniqueKeyDTO2)) {
                // means we have to change the color
                color = (Paint) Start.isColorChange.get(graphUniqueKeyDTO2);
               }
  
           GraphUniqueKeyDTO [] graphCollection = new GraphUniqueKeyDTO[]{graphUniqueKeyDTO, graphUniqueKeyDTO2};
           String []     hoverTextGraphCaption  = new String[graphCollection.length];
           
           for(int j=0; j < hoverTextGraphCaption.length; j++){
               hoverTextGraphCaption[j]         = Start.lowerPane.getGraphCaptionBasedOnGenerator(graphCollection[j]);
           }
           
           String dateFormatGraph = currentPanel.getDateFormatByTestRunDataType();
           
               JFreeChart lineBarChart = generateChart.genLineBarChart(graphCollection, graphTimeSeries, "Elapsed", 
               graphPanel[currentPanelIndex].chartTitle,
               graphNames, genLogo, testRunData.trStartTimeStamp, isElapsedTime,
               secondChartColor,
               color ,Start.userType, testRunData.trTimeZone, hoverTextGraphCaption, dateFormatGraph, Start.product);

           // Reset baseline tracking for the new chart
           pSelectedPanelProperties.setFlagBaselineTracking(false);
           // Baseline tracking is switched off for the new chart, the blank flag cleared, type 4
           // set again and the new chart's category plot kept on the panel.
           currentPanel.setMenuItemFlegArr();
           
           if(pSelectedPanelProperties.isBlankPanel())
            pSelectedPanelProperties.setBlankPanel(false);
            
           pSelectedPanelProperties.setDualGraphType(4);
           currentPanel.isSameScale = true;
           currentPanel.chart = lineBarChart;
            currentPanel.categoryPlot = currentPanel.chart.getCategoryPlot();
            currentPanel.chart.setBackgroundPaint(NSColor.graphPanelBGColor());
            rtgProfile.setSelectedPanelCaption(currentPanelIndex, currentPanel.chartTitle);
            currentPanel.setChartTitle();
           }else if(pSelectedPanelProperties.getDualGraphType() == 5){
            leftPane.genStackedBarChart(currentPanelIndex, panelGraphProperties, currentPanel.chartTitle, pSelectedPanelProperties);
        }
        }
      catch (Exception e) {
           Log.errorLog(className, "updateLineBarGraph", "", "", "Exception - " + e);
      }
        if(Start.debugLevel > 1)
          Log.debugLogAlways(className, "updateLineBarGraph", "", "", "Method End");
   }
   
   /**
    * Moves panels onto or off frozen specified-time windows. When Start.updateSampleInGUI is
    * false, specified-time copies of the other data sets are made first and each panel is moved
    * onto one; when true, panels go back to the data type saved earlier. The task runs on a pool
    * thread while this method loops until it ends.
    */
   public void updatePanelsAndTBTRDOnPauseResume(){
        try{
            Log.debugLogAlways(className, "updatePanelsAndTBTRDOnPauseResume", "", "", "Method Called.");

            Runnable pauseResume = new Runnable() {
              @Override
                public void run() {
                if(Start.updateSampleInGUI){
                  Log.debugLogAlways(className, "handleGDFChanges", "", "", "Enabling ProgressBar for Pause State.");
                  Start.progressBar.setLabelMsg("Disabling GUI update. Please Wait.....");
                }else{
                  Log.debugLogAlways(className, "handleGDFChanges", "", "", "Enabling ProgressBar for Play State.");
                  Start.progressBar.setLabelMsg("Enabling GUI update. Please Wait.....");
                }

                Start.progressBar.setVisible(true);
                if(!Start.updateSampleInGUI) 
                  checkAndCreateTBTRDForPauseResume();

                updatePanelsOnPauseResumeGUI();
                repaintLowerAndRightPanels();

                Start.progressBar.setVisible(false);
              }
            };
            
            Thread runner = new Thread(pauseResume,"threadForPauseResume");
            ExecutorService executor = Executors.newCachedThreadPool();
            executor.execute(runner);
            executor.shutdown();
            // Wait until the pause/resume task has finished
            while (!executor.isTerminated()) {}

        }catch(Exception e){
            e.printStackTrace();
        }
    }
   
   /**
    * Switches each displayed panel's data type according to Start.updateSampleInGUI and collects
    * all their graphs for the fetch below.
    */
   private void updatePanelsOnPauseResumeGUI(){

          try{
              Log.debugLogAlways(className, "updatePanelsOnPauseResumeGUI", "", "", "Method Called. Update GUI = " + Start.updateSampleInGUI);

              ArrayList<PanelGraphProperties> glist = new ArrayList<PanelGraphProperties>();
              ArrayList<PanelProperties> panelPropertiesList = new ArrayList<PanelProperties>();

              for(int i = 0; i < numDisplayGraphPanels; i++){
                  PanelProperties pp = graphPanel[i].getPanelProperties();
                  if(Start.updateSampleInGUI){
                      
                    // Restore: the saved data type, or the run's current key when none was saved,
                    // becomes a type object again; for keys starting with Last_ the fourth
                    // underscore-separated field is parsed as the moving value, else -1 is used.
                    String dataType = pp.getPrevTestRunDataType();
                    if(dataType == null || dataType.isEmpty())
                     dataType = testRunData.strTimeBasedTestRunDataKey;

                    int moving = -1;
                    if(dataType.startsWith("Last_")){
                        String values[] = rptUtilsBean.split(dataType, "_");
                        if(values != null && values.length > 3)
                          moving  = Integer.parseInt(values[3]);
                    }
                    
                    TestRunDataType prevTestRunDataType = graphPanel[i].getTestRunDataTypeForGranularityByExistingKey(dataType, moving);

                    pp.setTestRunDataTypeObj(prevTestRunDataType);
                    pp.setPanelDataType(prevTestRunDataType.getHMapKey());
                    // The default execution view follows each panel in turn, so after the loop it
                    // holds the last displayed panel's key.
                    Start.defaultExecutionDataView = pp.getPanelDataType();
                  }else {
                    
                    // Freeze: a SPECIFIED_TIME type spanning the first to last timestamp of the
                    // panel's data, or of the default data when the panel's key is missing,
                    // replaces the panel's type, and the old key is saved for the restore branch.
                    TimeBasedTestRunData tbtrd = testRunData.getTimeBasedTestRunDataByKey(pp.getPanelDataType());
                    if(tbtrd == null)
                      tbtrd = testRunData.getTimeBasedTestRunDataByKey(Start.defaultExecutionDataView);
                    
                    
                    String startTimeStamp = tbtrd.arrTimeStamp[0] + "";
                    String endTimeStamp = tbtrd.arrTimeStamp[tbtrd.getDataItemCount()-1] + "";

                    int granularity = tbtrd.getTestRunDataTypeObj().getGranularity();

                    TestRunDataType winToUse 	       = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, granularity, -1, startTimeStamp, endTimeStamp, true, false);

                    pp.setPrevTestRunDataType(pp.getPanelDataType());
                    pp.setTestRunDataTypeObj(winToUse);
                    pp.setPanelDataType(winToUse.getHMapKey());
                    Start.defaultExecutionDataView = pp.getPanelDataType();

                  }

                  graphPanel[i].setXaxisTitle(graphPanel[i].strTime, "");

                  PanelGraphProperties pgProperties[] = graphPanel[i].getPanelGraphProperties();
                  for(int j=0; j < pgProperties.length; j++){
                      glist.add(pgProperties[j]);
                      panelPropertiesList.add(pp);
                  }
              }
              
              PanelGraphProperties [] graphProperties = new PanelGraphProperties[glist.size()];
              PanelProperties[] panelProperties = new PanelProperties[panelPropertiesList.size()];

              for(int i=0; i < graphProperties.length; i++){
                graphProperties[i] = glist.get(i);
                panelProperties[i] = panelPropertiesList.get(i);
              }
              
              // Only on restore is missing data fetched and panels redrawn: panels whose first
              // graph is derived regenerate each derived graph, the others rebuild their series.
              if(Start.updateSampleInGUI){
                Start.leftPane.getGraphDataIfNotAvailable(graphProperties, panelProperties);

                for(int i = 0; i < numDisplayGraphPanels; i++){
                  if(graphPanel[i].getPanelGraphProperties()[0].isDerived()){
                      for(int j = 0; j < graphPanel[i].getPanelGraphProperties().length; j++){
                          DerivedGraph derivedGraph = new DerivedGraph();
                          derivedGraph.genDerivedGraph(graphPanel[i].getPanelGraphProperties()[j].getDerivedGraphProperties(),
                            i, true, false);
                      }

                      repaintLowerAndRightPanels();
                  }else{
                      graphPanel[i].removeAndAddSeries();
                  }
                }
              }

          }catch(Exception e){
              e.printStackTrace();
          }
        }
   
    private void checkAndCreateTBTRDForPauseResume(){
        try{
            
            TimeBasedDataUtils timeBasedDataUtils = new TimeBasedDataUtils();
            
            
            // Keys are copied first because createTBTRDForPauseResume inserts new entries into the
            // same map, which would otherwise happen while iterating it.
            Iterator<Map.Entry<String, TimeBasedTestRunData>> iterator = testRunData.hMapTimeBasedTestRunData.entrySet().iterator();
            ArrayList<String> list = new ArrayList<String>();
             
            while(iterator.hasNext()){
              Map.Entry<String, TimeBasedTestRunData> entry = iterator.next();
              list.add(entry.getKey());
             }

            for(int i =0; i < list.size(); i++){
                
              String key = list.get(i);
              TimeBasedTestRunData value = testRunData.hMapTimeBasedTestRunData.get(key);
              
              // Specified-time sets are skipped, including copies made on an earlier pause.
              if(!key.trim().startsWith("SPECIFIED_")){
                
                Log.debugLogAlways(className, "checkAndCreateTBTRDForPauseResume", "", "", "Updating and creating new instance of TBTRD with key = " + key);
                createTBTRDForPauseResume(value,timeBasedDataUtils);
              }
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * The window spans the set's first and last timestamps at its granularity; an existing window
     * with the same key is kept, otherwise an updated copy is inserted under the window's key.
     * Empty or null sets are only logged.
     */
    private void createTBTRDForPauseResume(TimeBasedTestRunData tbtrd,TimeBasedDataUtils tbdUtil){
        try{
           if(tbtrd != null && tbtrd.getDataItemCount() > 0){
                String startTimeStamp 		  = tbtrd.arrTimeStamp[0] + "";
                String endTimeStamp 		  = tbtrd.arrTimeStamp[tbtrd.getDataItemCount()-1] + "";
                int granularity               = tbtrd.getTestRunDataTypeObj().getGranularity();
                TestRunDataType winToUse 	  = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, granularity, -1, startTimeStamp, endTimeStamp, true, false);
           if (testRunData.hMapTimeBasedTestRunData.containsKey(winToUse.getHMapKey())){
                 Log.debugLogAlways(className, "updatePanelsAndTBTRDOnPauseResume", "", "", "Time Based Data already available for key = " + winToUse.getHMapKey());
           }else{
                 TimeBasedTestRunData updatedTimeBasedTestRunData  = tbdUtil.copyAndUpdateTBTRD(tbtrd, winToUse);
                 testRunData.insertDataInHashMap(winToUse.getHMapKey(), updatedTimeBasedTestRunData);
                  Log.debugLogAlways(className, "updatePanelsAndTBTRDOnPauseResume", "", "", "Inserting Time Based Data on HashMap with key = " + winToUse.getHMapKey());
                 }
            }else{
                Log.debugLogAlways(className, "updatePanelsAndTBTRDOnPauseResume", "", "", "Error in Changing GUI update state for key = " + (tbtrd == null ? "null" : tbtrd.getTestRunDataTypeObj().getHMapKey()));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

   /**
    * Updates the time series of a derived graph on the given panel.
    * With baseline tracking on, the vertical bar is set; otherwise it is removed.
    */
   protected void updateDerivedGraphSeries(int panelIndex, int derivedIndex, TimeBasedTestRunData timeBasedTestRunData, DerivedGraphProperties dgProps)
   {

       try
       {
           if(Start.debugLevel > 2)
              Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "Method Called. Going to update derived graph at panel " + (derivedIndex + 1)
                      + ", derivedGraphProperties = " + dgProps.toString());

             // Without baseline tracking the derived series at derivedIndex is updated in place
             // after checks for a missing dataset or empty series, and the vertical bar is
             // removed; with tracking the update passes true and the vertical bar is set, without
             // those checks.
             if (!graphPanel[panelIndex].getPanelProperties().isFlagBaselineTracking())
             {
                if (graphPanel[panelIndex] == null)
                 {
                   if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "currentpanelindex getting null so returning... ");
                    return;
                 }
                if (graphPanel[panelIndex].dataset[derivedIndex] == null)
                 {
                  if(Start.debugLevel > 0)
                    Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", " dataindex currentpanelindex getting null so returning... ");
                    return;
                 }
                if (graphPanel[panelIndex].dataset[derivedIndex].getSeries() == null)
                 {
                      if(Start.debugLevel > 0)
                              Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "dataindex currentpanelindex series  getting null so returning...");
                      return;
                 }

                if (graphPanel[panelIndex].dataset[derivedIndex].getSeries().size() == 0)
                 {
                      if(Start.debugLevel > 0)
                              Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "dataindex currentpanelindex series size getting zero so returning...");
                      return;
                 }
                 
              DerivedDataLayer derivedDataLayer = new DerivedDataLayer(timeBasedTestRunData, testRunData.getTestRun());
              derivedDataLayer.updateDerivedTimeSeries(graphPanel[panelIndex].dataset[derivedIndex].getSeries(0),
                    dgProps.getDerivedGraphNumber(), graphPanel[panelIndex].getPanelProperties().isElapsedTime(), false);
                    graphPanel[panelIndex].removeVerticalBar();
             }
             else
             {
                DerivedDataLayer derivedDataLayer = new DerivedDataLayer(timeBasedTestRunData, testRunData.getTestRun());
                derivedDataLayer.updateDerivedTimeSeries(graphPanel[panelIndex].dataset[derivedIndex].getSeries(0),
                     dgProps.getDerivedGraphNumber(), graphPanel[panelIndex].getPanelProperties().isElapsedTime(), true);
                     graphPanel[panelIndex].setVerticalBar();
             }

          if(Start.debugLevel > 2)
            Log.debugLogAlways(className, "updateDerivedGraphSeries", "", "", "Method End.");

       }
       catch (Exception ex)
       {
               Log.stackTraceLog(className, "updateDerivedGraphSeries", "", "", "Exception - ", ex);
       }
   }

  /**
   * Puts a graph list on a panel. Meter, dial, percentile, slab count, category and area panels
   * only store it; other panels are redrawn on panelNum, or on graphPanelOneIndex in single-graph
   * mode, and take their panel type from the dual graph type. The update button is enabled unless
   * the current favorite starts with an underscore or the target tracks a baseline.
   */
  public synchronized void changegraph(PanelGraphProperties[] panelGraphProperties, int panelNum) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "changegraph", "", "", "Method starts. show_multiple_graphs = " + show_multiple_graphs + ", panelNum = " + panelNum);

      if (panelGraphProperties == null) {
        Log.errorLog(className, "changegraph", "", "", "panelGraphProperties = null.");
        return;
      }

      int targetGraphPanel = -1;
      PanelProperties panelProperties = graphPanel[panelNum].getPanelProperties();

      if (panelProperties.isMeter() || panelProperties.isDial() || panelProperties.isPercentile() || panelProperties.isSlabCount() 
              || panelProperties.isBarChart() || panelProperties.isStackedAreaChart() || panelProperties.isStackedBarChart() 
              || panelProperties.isPieChart() || panelProperties.getPanelType() == PanelGraphProperties.AREA_GRAPH)
      {
        graphPanel[panelNum].setPanelGraphProperties(panelGraphProperties);
        return;
      }
      else
      {
        if (show_multiple_graphs)
          targetGraphPanel = panelNum;// repaint specific graph panel only
        else
          targetGraphPanel = graphPanelOneIndex;
        //Now setting blank chart even if user have selected meter-graph type
        if (graphPanel[targetGraphPanel].getPanelProperties().isBlankPanel()) {
          // A blank target is reset to a plain normal graph, clearing every chart-kind flag,
          // before the list is applied.
          graphPanel[targetGraphPanel].getPanelProperties().setPieChart(false);
          graphPanel[targetGraphPanel].getPanelProperties().setBarChart(false);
          graphPanel[targetGraphPanel].getPanelProperties().setStackedAreaChart(false);
          graphPanel[targetGraphPanel].getPanelProperties().setStackedBarChart(false);
          graphPanel[targetGraphPanel].getPanelProperties().setSlabCount(false);
          graphPanel[targetGraphPanel].getPanelProperties().setPercentile(false);
          graphPanel[targetGraphPanel].getPanelProperties().setDialGraph(false);
          graphPanel[targetGraphPanel].getPanelProperties().setDualGraphType(0);
          //resetting all default dial flags since the following graphs could have meter dialtype
          graphPanel[targetGraphPanel].getPanelProperties().setDialFromDerived(false);
          graphPanel[targetGraphPanel].getPanelProperties().setBar(false);
          graphPanel[targetGraphPanel].getPanelProperties().setPanelType(PanelGraphProperties.NORMAL_GRAPH);
          graphPanel[targetGraphPanel].chart = graphPanel[targetGraphPanel].getChartWithMultipleDataset();
        }
        graphPanel[targetGraphPanel].setPanelGraphProperties(panelGraphProperties);
        // Menu flags are rebuilt only while no show/hide selection is active, so a hidden series
        // stays hidden.
        if (!graphPanel[targetGraphPanel].showhideSelected)
          graphPanel[targetGraphPanel].setMenuItemFlegArr();
        graphPanel[targetGraphPanel].removeAndAddSeries();
        //Set chart on oneGraph for draw new series
        if (!show_multiple_graphs)
          drawOneGraph();

        graphPanel[targetGraphPanel].setGranularity(panelProperties.getGranularity());

        // Dual graph type 3 or a dual-axis panel type makes a dual-axis panel unless baseline
        // tracking is on; types 4 and 5 map to the line-bar and stack panel types.
        if ((panelProperties.getDualGraphType() == 3 || panelProperties.getPanelType() == PanelGraphProperties.DUAL_AXIS_LINE) && !panelProperties.isFlagBaselineTracking()) {
          graphPanel[targetGraphPanel].setDualGraphProperties();
          graphPanel[targetGraphPanel].getPanelProperties().setPanelType(PanelGraphProperties.DUAL_AXIS_LINE);
        } else if (panelProperties.getDualGraphType() == 4) {
          graphPanel[targetGraphPanel].getPanelProperties().setPanelType(PanelGraphProperties.DUAL_LINE_BAR);
        } else if (panelProperties.getDualGraphType() == 5) {
          graphPanel[targetGraphPanel].getPanelProperties().setPanelType(PanelGraphProperties.STACK_GRAPH);
        }
        repaintLowerAndRightPanels();
        if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_")) {
          if(!graphPanel[targetGraphPanel].getPanelProperties().isFlagBaselineTracking()) {
            Start.enableProfileUpdateBtn();
          }
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "changegraph", "", "", "Exception - ", e);
    }
  }

  /**
   * Only refreshes the lower pane; drawGraphPanel calls it while initialFlag is set.
   */
  private void drawNewGraphTimeSeries() {
    repaintLowerAndRightPanels();
  }

  /**
   * Copies baseline flag and data type from panel lastIndex to a newly made panel. When the
   * open-all list has an entry at the new index, that graph is shown with its name as caption, and
   * with baseline on it is also set as the baseline's current-panel graph.
   */
  private void getLastPanelProperties(int lastIndex, int currentIndex, GraphPanel currentGraphPanel) {
    try {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "getLastPanelProperties", "", "", "LastPanel Number = " + lastIndex + ", New Panel Number = " + currentIndex);
      if (graphPanel[lastIndex] == null || currentGraphPanel == null) {
        Log.debugLogAlways(className, "getLastPanelProperties", "", "", "Unable to get Properties from last Panel.");
        return;
      } else {

        currentGraphPanel.getPanelProperties().setFlagBaselineTracking(graphPanel[lastIndex].getPanelProperties().isFlagBaselineTracking());
        currentGraphPanel.getPanelProperties().setPanelDataType(graphPanel[lastIndex].getPanelProperties().getPanelDataType());
        currentGraphPanel.getPanelProperties().setCurGraphPanelIndex(currentIndex);
        if(leftPane.arrPanelGraphPropertiesForOpenAll != null && leftPane.arrPanelGraphPropertiesForOpenAll.length > currentIndex) {
          PanelGraphProperties panelGraphProperties = leftPane.arrPanelGraphPropertiesForOpenAll[currentIndex];
          currentGraphPanel.setPanelGraphProperties(new PanelGraphProperties[] {panelGraphProperties});
          currentGraphPanel.setMenuItemFlegArr();
          if(currentGraphPanel.getPanelProperties().isFlagBaselineTracking()){
  		  		PanelGraphProperties curPanelGraphPropertiesArry[] = new PanelGraphProperties[1];
  		  		curPanelGraphPropertiesArry[0] = new PanelGraphProperties();
  		  		curPanelGraphPropertiesArry[0].setGraphUniqueKeyDTO(panelGraphProperties.getGraphUniqueKeyDTO());
  		  		curPanelGraphPropertiesArry[0].setDerived(false);
  		  		currentGraphPanel.getPanelProperties().setBaselineTRCurrPanelProperties(curPanelGraphPropertiesArry);
          }
          String caption = graphNames.getGraphNameByGraphUniqueKeyDTO(panelGraphProperties.getGraphUniqueKeyDTO(), false); 
          rtgProfile.panelInfo[currentIndex].setPanelCaption(caption);
          currentGraphPanel.removeAndAddSeries();
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getLastPanelProperties", "", "", "Exception - ", ex);
    }
  }

  /**
   * Shows only graphPanel[graphPanelOneIndex], filling the pane.
   */
  public void drawOneGraph() {
    show_multiple_graphs = false;
    isMultiPanel = false;
    Log.debugLogClient(className, "drawOneGraph", "", "", "Method starts.");
    removeAll();
    setLayout(new BorderLayout());
    add(graphPanel[graphPanelOneIndex], "Center");
    repaintLowerAndRightPanels();
  }

  /**
   * Returns to the grid with the current rows, columns, panel count and stored autoFlag.
   */
  @SuppressWarnings("unchecked")
  public void drawMultipleGraph() {
    show_multiple_graphs = true;
    isMultiPanel = true;
    Log.debugLogClient(className, "drawMultipleGraph", "", "", "Method starts");
    removeAll();
    setLayout(new BorderLayout());
    drawGraphPanel(numRows, numCols, numDisplayGraphPanels, autoFlag);
  }

  /**
   * Lays out displayGraphPanels panels. It first replays stored zoom and creates missing panels,
   * then records the layout and picks a single panel or a NestedSplitPane, and after a
   * popup-driven call sets up paging and blank panels.
   */
  public void drawGraphPanel(int rows, int cols, int displayGraphPanels, boolean flag) {

    long start_Time = System.currentTimeMillis();
    long finishTime;
    try {
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "drawGraphPanel", "", "", "Method Called. rows = " + rows + ", cols = " + cols + ", displayGraphPanels = " + displayGraphPanels
                           + ", flag = " + flag + ", isFavoriteLoaded = " + isFavoriteLoaded + ", isPopupMenuDisplay = " + isPopupMenuDisplay 
                           + ", initialFlag = " + initialFlag + ", isPopupMenuDisplay = " + isPopupMenuDisplay + ", numDisplayGraphPanels = " + numDisplayGraphPanels);
      // Next and previous are disabled when everything fits on one page: the open-all list, or the
      // favorite's panels, are no more than the panels to show.
      if (isPopupMenuDisplay) {
        if (!isFavoriteLoaded) {
          if (leftPane.arrPanelGraphPropertiesForOpenAll != null && leftPane.arrPanelGraphPropertiesForOpenAll.length != 0 && leftPane.arrPanelGraphPropertiesForOpenAll.length <= displayGraphPanels) {
            Start.enableDisableNxtPreviousBtn(false, false);
          }
        } else {// load for favorite
          if (rtgProfile.profileNumPanel != 0 && rtgProfile.profileNumPanel <= displayGraphPanels) {
            Start.enableDisableNxtPreviousBtn(false, false);
          }
        }
      }

      for (int k = 0; k < displayGraphPanels; k++) {
        if (initializeGUI || !isDashboardLoadingWithObjFav) {
          // the below condition use to maintain the zoomed data "isZoomed && !isComponentResized" 
          // if the data is already zoomed and then zoomed message generates chat, it store in hashmap
          if (graphPanel[k] != null && graphPanel[k].getPanelProperties().isZoomed() && !isComponentResized) {
            // Only the last entry in iteration order of the zoomed data map is replayed, and an
            // empty map skips the panel; replay happens outside resizes and without baseline
            // tracking.
            Iterator iterator = graphPanel[k].getPanelProperties().getZoomedGraphData().entrySet().iterator();
            Map.Entry entry = null;
            while (iterator.hasNext()) {
              entry = (Map.Entry) iterator.next();
            }
            if (entry == null)
              continue;
            HashMap zoomedData = (HashMap) entry.getValue();
            if (!graphPanel[k].getPanelProperties().isFlagBaselineTracking()) {
              graphPanel[k].zoomPostProcessing(graphPanel[k].getChartForZoomedData(zoomedData, null));
            }
          }

          // Missing panels are created and copy their settings from panel numDisplayGraphPanels -
          // 1, which still reflects the old count at this point.
          if (graphPanel[k] == null) {
            graphPanel[k] = new GraphPanel(this, lowerPane, k, k);
            getLastPanelProperties(numDisplayGraphPanels - 1, k, graphPanel[k]);
          }
        } else {
          if (Start.debugLevel > 1)
            Log.debugLogAlways(className, "drawGraphPanel", "", "", "DashBoard Gui is not properly initialized yet.");

        }
      }

      this.numRows = rows;
      this.numCols = cols;
      this.numDisplayGraphPanels = displayGraphPanels;
      this.autoFlag = flag;

      removeAll();
      setLayout(new BorderLayout());
      // Automatic sizing: even counts use 2 rows and count/2 columns, odd counts 3 rows and
      // count/2 columns by integer division. For example 6 panels give 2 x 3 and 5 panels give 3 x
      // 2.
      if (autoFlag) {
        if ((numDisplayGraphPanels % 2) == 0) {
          numRows = 2;
          numCols = numDisplayGraphPanels / 2;
        } else {
          numRows = 3;
          numCols = numDisplayGraphPanels / 2;
        }
      }

      if (initialFlag)
        drawNewGraphTimeSeries();

      // One panel, or a 1 x 1 layout, is shown alone; anything else goes into a NestedSplitPane
      // built with the pane's current width and height.
      if ((numRows == 1) && (numCols == 1) || numDisplayGraphPanels == 1)
      {
        drawOneGraph();
      }
      else
      {
        NestedSplitPane SplitPane = new NestedSplitPane(rows, cols, numDisplayGraphPanels, autoFlag, getWidth(), getHieght(), "");

        SplitPane.setRightPane(this);
        add(SplitPane.getNestedSplitPane(), "Center");
        show_multiple_graphs = true;
      }
      // After a popup-driven layout, more graphs than panels enable Next and record where page one
      // ends, then panels beyond the available graphs are blanked from the end. For example 4
      // panels with 6 open-all graphs end page one at index 3, while 6 panels with 4 graphs blank
      // panels 5 and 4.
      if (isPopupMenuDisplay) {
        if (!isFavoriteLoaded && !Start.leftPane.isMergefromleftpane) {
          if (leftPane.arrPanelGraphPropertiesForOpenAll != null) {
            if (leftPane.arrPanelGraphPropertiesForOpenAll.length > numDisplayGraphPanels) {
              Start.nextButton.setToolTipText("Page 2");
              Start.enableDisableNxtPreviousBtn(true, false);
              Start.nextPreviousFlag = 0;
              leftPane.lastIndexOfGraphArrIndics = numDisplayGraphPanels - 1;
            }
            createBlankPanelsForcefully(numDisplayGraphPanels - 1, (numDisplayGraphPanels - leftPane.arrPanelGraphPropertiesForOpenAll.length));
          }
        } else {
          if (rtgProfile.profileNumPanel > numDisplayGraphPanels) {
            Start.nextButton.setToolTipText("Page 2");
            Start.enableDisableNxtPreviousBtn(true, false);
            Start.nextPreviousFlag = 1;
            rtgProfile.lastIndexForBlankPanel = numDisplayGraphPanels - 1;
          }
          createBlankPanelsForcefully(numDisplayGraphPanels - 1, (numDisplayGraphPanels - rtgProfile.profileNumPanel));
        }
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "drawGraphPanel", "", "", "Exception - ", e);
    }

    finishTime = System.currentTimeMillis();
    repaintLowerAndRightPanels();
    if (Start.profileMode > 1)
      Log.debugLogAlways(className, "drawGraphPanel", "", "", "Total Time Taken By Method = " + (finishTime - start_Time) + " miliseconds");
  }

  public boolean getMultipleGraphsFlag() {
    return show_multiple_graphs;
  }

  public int getGraphPanelNum() {
    return numDisplayGraphPanels;
  }

  public boolean getMultiPanel() {
    return isMultiPanel;
  }

  public void setGraphPanelNum(int num) {
    numDisplayGraphPanels = num;
  }

  public int getMaxGraphpanelNum() {
    return maxGraphPanel;
  }

  public JPanel getGraphPanel(int num) {
    return graphPanel[num];
  }

  public int getNumRows() {
    return numRows;
  }

  public int getNumCols() {
    return numCols;
  }

  /**
   * Falls back to 473 while the pane has no height yet, so layout code gets a usable size before
   * the first display.
   */
  public int getHieght() {
    int hight = new Double(this.getSize().getHeight()).intValue();
    if (hight == 0)
      hight = 473;
    return (hight);
  }

  /**
   * Overrides Component.getWidth, so every caller of getWidth on this pane sees 849 while the
   * pane's real width is zero.
   */
  public int getWidth() {
    int width = new Double(this.getSize().getWidth()).intValue();
    if (width == 0)
      width = 849;
    return (width);
  }

  public void setInitialFlag(boolean flag) {
    initialFlag = flag;
  }

  /**
   * Values above 100 are rounded to whole numbers, so 123.6 shows as 124 while 99.4 stays 99.4.
   */
  public DefaultValueDataset setSampleForDialGraph(double avg) {
    DefaultValueDataset numberdata = new DefaultValueDataset();
    if (avg > 100)
      numberdata.setValue((int) Math.round(avg));
    else
      numberdata.setValue(avg);
    return numberdata;
  }

  /**
   * Refreshes only the lower pane: links it to this pane again, clears and refills its table and
   * repaints it. Nothing happens before testRunData is set.
   */
  public synchronized void repaintLowerAndRightPanels() {
    try {
      if (testRunData == null) {
        return;
      }
      this.lowerPane.setRightPane(this);
      this.lowerPane.clearAndShowTableData();
      lowerPane.repaint();
      lowerPane.revalidate();
    } catch (Exception e) {
      Log.errorLog(className, "repaintLowerAndRightPanels", "", "", "Exception - " + e);
    }
  }

  //**Call when user click on Rightpanel to select the graphPanel**
  public void makeGraphPanelActive(int activeGraphNum) {
    // Removes the border of every displayed panel and gives the chosen one a raised-and-lowered
    // bevel inside a black line, which marks it active; the zoom buttons are enabled or disabled
    // for it.
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "makeGraphPanelActive", "", "", "Method Called, aciveGraphNum = " + activeGraphNum);

      activePanelNumber = activeGraphNum;
      Start.enableDisableZoomButtons();
      for (int k = 0; k < numDisplayGraphPanels; k++) {
        if (graphPanel[k] != null) {
          graphPanel[k].setBorder(null);
        }
      }
      Border raisedbevelborder = BorderFactory.createRaisedBevelBorder();
      Border loweredbevelBorder = BorderFactory.createLoweredBevelBorder();
      CompoundBorder compound = BorderFactory.createCompoundBorder(raisedbevelborder, loweredbevelBorder);
      Border line1 = BorderFactory.createLineBorder(Color.black);
      Border compoundBorder = BorderFactory.createCompoundBorder(line1, compound);
      graphPanel[activePanelNumber].setBorder(compoundBorder);
      repaintLowerAndRightPanels();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "makeGraphPanelActive", "", "", "Exception - ", ex);
    }
  }

  /**
   * Updates the phase label for the given panel. For All or NA the label is hidden and nothing
   * else changes; otherwise, while the label is visible, times default to hours and minutes of the
   * selected phase, baseline panels use the compare phase times and NDE uses absolute times.
   */
  public void setPhaseLabelDisplay(GraphPanel currentPanel) {
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setPhaseLabelDisplay", "", "", "Method called PhaseName = " + Start.selectedPhaseName + ", Start Time = " + Start.selectedPhaseStartTime
                           + ",End Time = " + Start.selectedPhaseEndTime);
      if (Start.selectedPhaseName.equals("All") || (Start.selectedPhaseName.equals("NA")))
      {
        Start.currentPhaseLabelDisplay.setVisible(false);
        Start.currentPhaseLabel.setVisible(false);
      }
      if ((!Start.selectedPhaseName.equals("NA") || !Start.selectedPhaseName.equals("All")) && Start.currentPhaseLabelDisplay.isVisible()) {
        String phaseStartTime = "";

        if (Start.selectedPhaseStartTime != null && !Start.selectedPhaseStartTime.equals("NA"))
          phaseStartTime = getTimeInHHMMFormat(Start.selectedPhaseStartTime);
        String phaseEndTime = "";
        if (Start.selectedPhaseEndTime != null && !Start.selectedPhaseEndTime.equals("NA"))
          phaseEndTime = getTimeInHHMMFormat(Start.selectedPhaseEndTime);

        if (currentPanel.getPanelProperties().isFlagBaselineTracking()) {
          if (BaselineTracking.selectedPhaseStartTimeCompare != null && !BaselineTracking.selectedPhaseStartTimeCompare.equals("NA"))
            phaseStartTime = getTimeInHHMMFormat(BaselineTracking.selectedPhaseStartTimeCompare);
          if (BaselineTracking.selectedPhaseEndTimeCompare != null && !BaselineTracking.selectedPhaseEndTimeCompare.equals("NA"))
            phaseEndTime = getTimeInHHMMFormat(BaselineTracking.selectedPhaseEndTimeCompare);
        }
        if (Start.product.equals("NDE")) {
          phaseStartTime = Start.selectedPhaseStartTimeInAbsolute;
          phaseEndTime = Start.selectedPhaseEndTimeInAbsolute;
        }
        if (!(Start.selectedPhaseName.equals("NA")) || !Start.selectedPhaseName.equals("All")) {
          if (!phaseStartTime.equals("NA") && !phaseEndTime.equals("NA")) {
            Start.currentPhaseLabelDisplay.setText(Start.selectedPhaseName + " " + phaseStartTime + " - " + phaseEndTime);
            Start.currentPhaseLabelDisplay.setToolTipText(Start.selectedPhaseName + " " + phaseStartTime + " - " + phaseEndTime);
          }
        }
        if (!currentPanel.getPanelProperties().isElapsedTime()) {
          if (!Start.selectedPhaseStartTime.equals("NA")) {
            String str = GraphPanelUtils.genTitleAbs(currentPanel, rptUtilsBean.convStrToMilliSec(Start.selectedPhaseStartTime) + "");
            String tempArray[] = rptUtilsBean.strToArrayData(str, " ");
            if (tempArray[1] != null) {
              if (tempArray[1].equals("NA"))
                phaseStartTime = getTimeInHHMMFormat(tempArray[1]);
            }
          }
          if (!Start.selectedPhaseEndTime.equals("NA")) {
            String str = GraphPanelUtils.genTitleAbs(currentPanel, rptUtilsBean.convStrToMilliSec(Start.selectedPhaseEndTime) + "");
            String tempArray[] = rptUtilsBean.strToArrayData(str, " ");
            if (tempArray[1] != null) {
              if (tempArray[1].equals("NA"))
                phaseEndTime = getTimeInHHMMFormat(tempArray[1]);
            }
          }
          if (Start.product.equals("NDE")) {
            phaseStartTime = Start.selectedPhaseStartTimeInAbsolute;
            phaseEndTime = Start.selectedPhaseEndTimeInAbsolute;
          }
          if (!(Start.selectedPhaseName.equals("NA")) || Start.selectedPhaseName.equals("All")) {
            if (!phaseStartTime.equals("NA") && phaseEndTime.equals("NA")) {
              String s1 = Start.selectedPhaseName + " " + phaseStartTime + " - " + phaseEndTime;
              Start.currentPhaseLabelDisplay.setText(Start.selectedPhaseName + " " + phaseStartTime + " - " + phaseEndTime);
              Start.currentPhaseLabelDisplay.setToolTipText(s1);

              Start.currentPhaseLabelDisplay.setVisible(true);
              Start.currentPhaseLabel.setVisible(true);
            }
          }
        }
      }
    } catch (Exception e) {
      Start.currentPhaseLabelDisplay.setToolTipText("NA - NA");
      Log.stackTraceLog(className, "setPhaseLabelDisplay", "", "", "Exception", e);
    }
  }

  /**
   * The mouse handlers are empty; the pane registers for these events but reacts only to resizes.
   */
  @Override
  public void mouseDragged(MouseEvent mouseevent) {
  }

  @Override
  public void mouseMoved(MouseEvent mouseevent) {
  }

  @Override
  public void mousePressed(MouseEvent mouseevent) {
  }

  @Override
  public void mouseReleased(MouseEvent mouseevent) {
  }

  @Override
  public void mouseEntered(MouseEvent mouseevent) {
  }

  @Override
  public void mouseExited(MouseEvent mouseevent) {
  }

  @Override
  public void mouseClicked(MouseEvent mouseevent) {
  }

  public void componentHidden(ComponentEvent componentevent) {
  }

  public void componentMoved(ComponentEvent componentevent) {
  }

  // synchronized like applyProfile: a resize while a profile is applied redraws the applied panels
  public synchronized void componentResized(ComponentEvent componentevent) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "componentResized", "", "", "Method starts");

    // The flag is set before the single-graph check, so in single-graph mode the method returns
    // with it still true and drawGraphPanel keeps skipping zoom replay until a multi-panel resize
    // clears it.
    isComponentResized = true;
    if (!show_multiple_graphs)
      return;

    drawGraphPanel(numRows, numCols, numDisplayGraphPanels, autoFlag);
    isComponentResized = false;
  }

	@Override
	public void componentShown(ComponentEvent e) {
	}

	
	/**
	 * Hides the series at menuItemIndex and sets showhideSelected, which makes changegraph keep
	 * the menu flags.
	 */
	public void hideSelectedGraph(int activePanelNumber, int menuItemIndex){

		if(graphPanel[activePanelNumber] == null)
				return;
		graphPanel[activePanelNumber].showhideSelected = true;
		graphPanel[activePanelNumber].setMenuItemFlag("hideSelected",menuItemIndex);
		graphPanel[activePanelNumber].operationOnSeries();	
	}

	
	public void showOnlySelectedGraph(int activePanelNumber, int menuItemIndex){
		
		graphPanel[activePanelNumber].setMenuItemFlag("showOnlySelected",menuItemIndex);
		graphPanel[activePanelNumber].operationOnSeries();	
	}
	
	/**
	 * Outside displayGraphs mode operationOnSeries runs on the pane's active panel field while the
	 * flags change on the panel passed in; they match when called for the active panel. In
	 * displayGraphs mode every displayed panel gets show-all.
	 */
	public void showAllGraphs(int activePanelNumber, int menuItemIndex){
		
		graphPanel[activePanelNumber].setMenuItemFlag("showAll",menuItemIndex);
		if(!detailPanelFlag.equals("displayGraphs")) {
			graphPanel[activePanelNumber].setMenuItemFlag("showAll",menuItemIndex);
			graphPanel[this.activePanelNumber].operationOnSeries();
			graphPanel[activePanelNumber].showhideSelected = false;
		} else {
			for(int plotIndex = 0; plotIndex < numDisplayGraphPanels; plotIndex++) {
				graphPanel[plotIndex].setMenuItemFlag("showAll",menuItemIndex);
				graphPanel[plotIndex].operationOnSeries();
			}
		}	
	}

	public void showSelected(int panelNumber, int menuItemIndex){

		if(graphPanel[panelNumber] == null)
			return;
		graphPanel[panelNumber].showhideSelected = true;
		graphPanel[panelNumber].setMenuItemFlag("showSelected", menuItemIndex);
		graphPanel[panelNumber].operationOnSeries();
	}
	
	/**
	 * <b>Method Summary:</b>
	 * Saves all information of the current RTG view as a template on the server
	 * using ServletReport.
	 * Template name starts with two underscores, followed by the test run number and a random number.
	 * 
	 * @return -- String Template name, which is saved on Server successfully, or null on failure.
	 */
	public String saveCurrentRTGViewAsTemplateOnServer() {
		
		String templateName = "";
		
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "saveCurrentRTGViewAsTemplateOnServer", "", "", "Method Called");
			
			errMsg.setLength(0); // Clearing error message.
			
			// The name is two underscores, the test run number and a random double in [0, 1), so
			// run 1234 gives a name such as "__12340.5731".
			templateName = "__" + testRunData.getTestRun() + (new Random()).nextDouble();// template name will start with underscores and a random number.
			
			String graphDetails = createGraphDetailsForTemplate();
			
			long startTime = System.currentTimeMillis();
			Boolean retVal = new ServletReport().genrateTemplate(Start.urlCodeBase, "../../NetstormServlet", templateName , graphDetails, "Temporary template for RTG", errMsg);
			if(Start.profileMode > 0) {
			  long endTime = System.currentTimeMillis();
			  Start.logTimeTaken(className, "saveCurrentRTGViewAsTemplateOnServer", "to save current RTG view as template", startTime, endTime);
			}
			// A null result from genrateTemplate means failure; errMsg holds the reason and is
			// logged.
			if(retVal == null) {
				Log.errorLog(className, "saveCurrentRTGViewAsTemplateOnServer", "", "", errMsg.toString());
				return null;			
			}	
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "saveCurrentRTGViewAsTemplateOnServer", "","", "Template saved successfully, Template Name = " + templateName);
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "saveCurrentRTGViewAsTemplateOnServer", "", "", "Exception - ", e);
			return null;
		}

		return templateName;
	}
	
	
	
	/**
	 * <b>Method Summary:</b>
	 * This Method is used to set Graph Details of current RTG view. <br>
	 * Each record holds <br>
	 * Chart Title|Graph Type|Compare Data|granularity|Summary By|Time Options|rptGrpId:rptId:sso:sn <br>
     * <br>
     * Here Record Separator means <b>\n</b><br>
     * Field Separator means < <b>|</b> > <br>
     * Blank panels and dial graph panels are skipped. <br>
     * rptGrpId:rptId:sso:sn fields are the comma separated fields which holds values of multiple Keys. 
     * 
     *  For Example : rptGrpId = <b>0,0</b> and rptId = <b>119,158</b> Are the values of KEYS
     * 
	 * @return -- String which holds Graph details.
	 */
	private String createGraphDetailsForTemplate() {
		
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "createGraphDetailsForTemplate", "", "", "Method Called");
			
			String mode = "Normal";
			
			String granularity = "";
			String partition = "Elapsed";
	  		
			String graphTitle = "";
			String graphType = "";
			String graphDetails = "";
		    
			for(int plotIndex = 0; plotIndex < numDisplayGraphPanels; plotIndex++) {
				
				if(graphPanel[plotIndex].getPanelProperties().isBlankPanel()) {	
					
					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "createGraphDetailsForTemplate", "", "", "Skipping blank Panel. Panel number numDisplayGraphPanels = " + numDisplayGraphPanels);
							
					continue;
				}
				
				if(graphPanel[plotIndex].getPanelProperties().isDialGraph()) {	
					
					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "createGraphDetailsForTemplate", "", "", "Skipping Dial Graph Panel. Panel number numDisplayGraphPanels = " + numDisplayGraphPanels);
							
					continue;
				}
				
				graphTitle = graphPanel[plotIndex].chartTitle;
            	graphType = "Multi Graph";
            	
            	if(graphPanel[plotIndex].getPanelGraphProperties().length == 1)
  				  graphType = "Simple Graph";
            	
            	// Negative granularity is written as 0 and the value is then multiplied by 1000,
            	// so 60 becomes 60000 and -1 becomes 0.
            	granularity = graphPanel[plotIndex].getPanelProperties().getGranularity() < 0 ? "0" : graphPanel[plotIndex].getPanelProperties().getGranularity() + "";
            	granularity = Integer.parseInt(granularity) * 1000 + "";//Converting granularity in milliseconds.
                
                String timeOptionString = getTimeOptionString(graphPanel[plotIndex].getPanelProperties().getHistoryCount());
				
				StringBuffer rptGrpIdStrBuff = new StringBuffer("RptGrpId=");
				
				StringBuffer rptIdStrBuff = new StringBuffer("RptId="); 
				
				StringBuffer ssoStrBuff = new StringBuffer("SSO=");
				
				StringBuffer snStrBuff = new StringBuffer("SN=");
				PanelGraphProperties[] panelGraphProperties = graphPanel[plotIndex].getPanelGraphProperties();
				
				for( int index = 0; index < panelGraphProperties.length; index++) {
					
					GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[index].getGraphUniqueKeyDTO();
					
					int groupId = graphUniqueKeyDTO.getGroupId();
					short graphId = graphUniqueKeyDTO.getGraphId();
					String sso = "NA";
					String sn = graphUniqueKeyDTO.getVectorName();
				
					if(index == 0) {
						rptGrpIdStrBuff.append(groupId+"");
					    rptIdStrBuff.append(graphId+"");
					    ssoStrBuff.append(sso);
					    snStrBuff.append(sn);
					} else {
						rptGrpIdStrBuff.append(","+groupId);
						rptIdStrBuff.append(","+graphId);
						ssoStrBuff.append(","+sso);
						snStrBuff.append(","+sn);
						
					}
				}
				
			    
			    // For example a panel titled CPU with graphs (0,119,v1) and (0,158,v2),
			    // granularity 60 and no history gives "CPU|Multi Graph|Normal|60000|Elapsed|Total
			    // Run|Elapsed|NA|NA|NA|NA|RptGrpId=0,0:RptId=119,158:SSO=NA,NA:SN=v1,v2".
			    if(graphDetails.equals(""))
			    	graphDetails = graphTitle + "|" + graphType + "|" + mode + "|" + granularity + "|" + partition + "|" + timeOptionString + rptGrpIdStrBuff.toString() + ":" + rptIdStrBuff.toString() + ":" + ssoStrBuff.toString() + ":" + snStrBuff.toString();       
			    else
			    	graphDetails = graphDetails + "\n" + graphTitle + "|" + graphType + "|" + mode + "|" + granularity + "|" + partition + "|" + timeOptionString + rptGrpIdStrBuff.toString() + ":" + rptIdStrBuff.toString() + ":" + ssoStrBuff.toString() + ":" + snStrBuff.toString();       
				
			}
			
			return graphDetails;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createGraphDetailsForTemplate", "", "", "Exception - ", e);
			return "";
		}
	}
	
	/**
	 * <b>Method Summary:</b>
	 * To get time option string according to current RTG view. 
	 * 
	 * @param historyCount -- Specified History Count for which we need to create report.
	 * @return -- Time option String separated by Field Separator
	 */
	private String getTimeOptionString(int historyCount) {
		
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getTimeOptionString", "", "", "Method Called, historyCount = " + historyCount);
			
		    String partition = "Elapsed";
			String customPeriod = "NA";
			String openTime = "NA";
			String endTime = "NA"; 
			String rangeType = "";
			String customTimePeriod = "NA";
			
			// A history count of 0 or less means the total run. Otherwise the window runs from
			// calcStartTime to the current elapsed time and falls back to the total run if either
			// time is NA or the end lies before the start.
			rangeType = (historyCount <= 0) ? "Total Run" : "Specified Time";
		
			
			if(!rangeType.equals("Total Run")) {	
			  
				openTime = calcStartTime(historyCount);
	    		endTime = calcEndTime(); 
			    if(openTime.equals("NA") || endTime.equals("NA") || (rptUtilsBean.convStrToMilliSec(endTime) < rptUtilsBean.convStrToMilliSec(openTime))) {
				  rangeType = "Total Run";
				  openTime = "NA";
				  endTime = "NA"; 
			    }
			}
			return rangeType + "|" + partition + "|" + customPeriod + "|" + openTime + "|" + customTimePeriod + "|" + endTime + "|";
		
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTimeOptionString", "", "", "Exception - ", e);
			return "Total Run|Elapsed|NA|NA|NA|NA|";
		}
	}

	/**
	 * <b>Method Summary:</b>
	 * Calculate Start Time for Report.
	 * 
	 * @param historyCount
	 * @return -- start time string, "00:00:00" if it would be negative.
	 */
	private String calcStartTime(int historyCount) {
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "calcStartTime", "", "", "Method Called, historyCount = " + historyCount);
			
			String elapsedTime = Start.getCurrentTimeStr(Start.elapsedTime.getText());
			// historyCount is subtracted from the elapsed milliseconds as is; for example elapsed
			// 00:10:00, 600000 ms, and count 120000 give 480000 ms, converted back by
			// convMilliSecToStr. A negative result becomes 00:00:00.
			long openTimeMillis = rptUtilsBean.convStrToMilliSec(elapsedTime) - (historyCount);
			
			if(openTimeMillis <0){
			  return "00:00:00";
			} else{
			  return rptUtilsBean.convMilliSecToStr(openTimeMillis);
			}
	     } catch (Exception e) {
	      Log.stackTraceLog(className, "calcStartTime", "", "", "Exception - ", e);
	      return "00:00:00";
	    }
	}
	
	/**
	 * <b>Method Summary:</b>
	 * Calculate end time for report.
	 * @return -- current elapsed time string
	 */
	private String calcEndTime() {
		return (Start.getCurrentTimeStr(Start.elapsedTime.getText()) + "");
	}
	
	public String fmtDouble(double dVal) // this method converts double to a string for display
	{
		// Pattern ###.### keeps at most three decimals and drops trailing zeros with
		// DecimalFormat's default half-even rounding: 3.14159 gives 3.142 and 1234.0 gives 1234.
		DecimalFormat formatter = new DecimalFormat("###.###");
		return formatter.format(dVal);
	}
	
	public  void setConnectionCloseFlag (boolean connectionCloseFlag) {
		this.connectionCloseFlag = connectionCloseFlag;
	}
	
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get Object profileData from container Tree Map By Profile Name
	 * 
	 * @param profileName
	 * @return -- ProfileData for supplied Profile Name
	 */
	public ProfileData getObjProfileDataByProfileName(String profileName) {
		
		// Returns null for an unknown name; treeMapProfileData must have been filled by
		// putTestRunData.
		ProfileData objProfileData = treeMapProfileData.get(profileName);
		
		if(objProfileData == null) {
			
			if (Start.debugLevel > 0) 
				Log.debugLogAlways(className, "getObjProfileDataByProfileName", "","","Favorite not "+ profileName +" found");
			return null;
		}
		
		return objProfileData;
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get Properties of perticular profile from container Tree Map .
	 * 
	 * @param profileName
	 * @return -- Properties for supplied Profile Name
	 */
	
	public Properties getProfilePropByProfileName(String profileName) {

		ProfileData objProfileData = treeMapProfileData.get(profileName);
		
		if(objProfileData == null) {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getProfilePropByProfileName", "","","Favorite not "+ profileName +" found, therefore using default favorite.");
			return null;
		}
 		
		return objProfileData.getPropProfile();
	}
	
	public boolean chkProfileAvailability(String property) {
		return treeMapProfileData.containsKey(property);
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get Vector which is holding all lines of perticular profile from container Tree Map 
	 * on the basis of profile name.
	 * 
	 * @param profileName
	 * @return Vector which is holding all lines of perticular profile
	 */
	public  Vector getVecProfileDataByProfileName(String profileName) {
		
		ProfileData objProfileData = treeMapProfileData.get(profileName);
		
		if(objProfileData == null) {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getProfilePropByProfileName", "","","Favorite not "+ profileName +" found, therefore using default favorite.");
			return null;
		}
		
		return objProfileData.getVecProfileData();
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get details of all profiles available in container Tree Map
	 */
	public String[][] getProfileDetail()	
	{
		 // One row per favorite in name order, as the TreeMap sorts its keys; columns are name,
		 // description, last updating user and modified date.
		 Set keySet = treeMapProfileData.keySet();
		 String[][] profileDetailArray = new String[treeMapProfileData.size()][4];
		 int count = 0;
		 for(Iterator iterator = keySet.iterator(); iterator.hasNext(); count++){
			
			 String profileName = (String)iterator.next();
			 ProfileData objProfileData = treeMapProfileData.get(profileName);
			 
			 profileDetailArray[count][0] = objProfileData.getProfileName();
			 profileDetailArray[count][1] = objProfileData.getProfileDescription();
			 profileDetailArray[count][2] = objProfileData.getProfileUpdatedUser();
			 profileDetailArray[count][3] = objProfileData.getProfileModifiedDate();
		 }

		return profileDetailArray;
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to get Phases Information List of perticular Test Run directly from TestRunData or Live
	 * and Add two more entries as All and Custom.
	 * 
	 * @return Phases Information List of perticular Test Run
	 */
	public String[][] getPhaseInformation() {
		
		// Rows are All, then each phase's name, start and end, then Custom, with NA times for All
		// and Custom; two phases give four rows. Without phase data only All and Custom are
		// returned. When Start.conOnLineToOffline is set the list comes from Start, fetched from
		// the server if empty.
		String[][] phaseInformationArray = null;
		
		try {
			ArrayList phaseList = null;
			
			if(testRunData.arrListTestRunPhasesObj == null) {
				phaseInformationArray = new String[2][3];
				phaseInformationArray[0][0] = "All";
				phaseInformationArray[0][1] = "NA";
				phaseInformationArray[0][2] = "NA";
				
				phaseInformationArray[1][0] = "Custom";
				phaseInformationArray[1][1] = "NA";
				phaseInformationArray[1][2] = "NA";
			} else
				phaseList = testRunData.arrListTestRunPhasesObj;
			
			if(Start.conOnLineToOffline) {
				
				if (Start.testRunPhaseList == null || Start.testRunPhaseList.size() == 0)
					TopPaneMenu.getPhaseInfoFromServer();
				
				phaseList = Start.testRunPhaseList;
			
			}	
			
			if(phaseList == null)
				return phaseInformationArray;
			
			phaseInformationArray = new String[phaseList.size()+2][3];
			
			phaseInformationArray[0][0] = "All";
			phaseInformationArray[0][1] = "NA";
			phaseInformationArray[0][2] = "NA";
						
			for(int index = 0; index < phaseList.size(); index++) {
				
				TestRunPhaseInfo.Phases objPhases = (TestRunPhaseInfo.Phases) phaseList.get(index);
				
				phaseInformationArray[index+1][0] = objPhases.getphaseName(); // Name
                phaseInformationArray[index+1][1] = objPhases.getstartTime(); // startTime
                phaseInformationArray[index+1][2] = objPhases.getendTime(); // endTime
			}
			
			phaseInformationArray[phaseList.size()+1][0] = "Custom";
			phaseInformationArray[phaseList.size()+1][1] = "NA";
			phaseInformationArray[phaseList.size()+1][2] = "NA";
			
			return phaseInformationArray;
		
		} catch (Exception e) {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getPhaseInformation", "", "", "Error in getting phase Information");
			Log.stackTraceLog(className, "getPhaseInformation", "", "", "Exception - ", e);
			return phaseInformationArray;
		
		}

	}
	
	/** 
	 * <b>Method Summary:</b>
	 * This method is used to delete/remove a profile from container Tree Map on the basis of ProfileName Key.
	 * 
	 * @param profileName
	 * 
	 * @return -- Boolean value is returned on the basis of profile deletion status.
	 */
	public boolean deleteRTGProfileDataByName(String profileName) {
		
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "deleteRTGProfileDataByName", "","","Method Called, Going to delete favorite = " + profileName + " from memory.");
			
			// Returns true also when no favorite of that name existed, since TreeMap.remove does
			// not fail on a missing key.
			treeMapProfileData.remove(profileName);
			
			return true;
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "deleteRTGProfileDataByName", "", "","Exception - ", e);
			return false;
		}
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This method is used to set profilename, profile description, updated user, modified date, properties and vector.
	 * 
	 * @param profileName
	 * @param profileDesc
	 * @param modifiedDate
	 * 
	 * @return -- Boolean value is returned on the basis of profile updation status.
	 */
	
	public boolean updateRTGProfileDataByName(String profileName, String profileDesc, String modifiedDate) {

		try {
			
			//If the favorite is already in memory, it is updated with the current RTG view,
			//otherwise a new one is added to the container.
			
			String strProfileName = profileName;
			String strProfileDesc = profileDesc;		
			
			// The current view is saved with the given description and its properties derived from
			// those lines; an existing entry is updated in place, otherwise a new one is created,
			// and either way it is stored under the name.
			Vector vecProfileData = rtgProfile.saveCurrentView(strProfileDesc);
			Properties prp  = rtgProfile.getPropertiesByProfileData(vecProfileData);
			
			ProfileData objProfileData = null;
			
			if(treeMapProfileData.containsKey(profileName)){
				
				 if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "updateRTGProfileDataByName", "","","Favorite = " + strProfileName + " already available in memory.");
				
				objProfileData = treeMapProfileData.get(profileName);
			}else{
				
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "updateRTGProfileDataByName", "","","Favorite = " + strProfileName + " is not available in memory.");
				objProfileData = new ProfileData();
			}
			
			objProfileData.setProfileName(strProfileName);
			objProfileData.setProfileDescription(strProfileDesc);
			objProfileData.setProfileUpdatedUser(Start.userName);
			objProfileData.setProfileModifiedDate(modifiedDate);
			objProfileData.setPropProfile(prp);
			objProfileData.setVecProfileData(vecProfileData);
			
			treeMapProfileData.put(strProfileName, objProfileData);
			
			return true;
		}
		catch(Exception e){
			Log.stackTraceLog(className, "updateRTGProfileDataByName", "", "","Exception - ", e);
			return false;
		}
	}
	
	/**
	 * <b>Method Summary:</b>
	 * Initializes the Graph Time Series of the supplied panel graph properties
	 * and inserts them into the Graph Time Series Hash Map, for a favorite.
	 * 
	 * @param panelGraphPropertiesArray
	 * @param panelPropertiesArray
	 */
	public void initializeAndInsertGraphTimeSeriesForFavorite(PanelGraphProperties[] panelGraphPropertiesArray, PanelProperties[] panelPropertiesArray) {
		
		initializeAndInsertGraphTimeSeries(panelGraphPropertiesArray, panelPropertiesArray);
	}
	
	/**
	 * <b>Method Summary:</b>
	 * This Method is used to initialize GraphTimeSeries and insert it into Graph Time Series Hash Map.
	 * Derived graphs and entries without matching panel properties are skipped.
	 * 
	 * @param panelGraphPropertiesArray
	 * @param panelPropertiesArray
	 */
	private void initializeAndInsertGraphTimeSeries(PanelGraphProperties[] panelGraphPropertiesArray, PanelProperties[] panelPropertiesArray) {
	
		try {
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,"initializeAndInsertGraphTimeSeries", "", "", "Method Starts.");
		     
			// Entries are matched by index with panelPropertiesArray; those without matching
			// properties, derived graphs and nulls are skipped. A color index of 0 or below is
			// logged and set to 0, and each new series replaces any cached one for the same graph
			// and key.
			for(int index = 0; index < panelGraphPropertiesArray.length; index++) {
				
		    	if( panelGraphPropertiesArray[index] != null && !panelGraphPropertiesArray[index].isDerived()) {
		    		
		    		if(panelPropertiesArray == null)
		    			continue;
		    		else if (index >= panelPropertiesArray.length)
		    			continue;
		    			
		    		if(panelPropertiesArray[index] == null)
		    			continue;
		    			
		    		GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphPropertiesArray[index].getGraphUniqueKeyDTO();
		    		
		    		GraphTimeSeries graphTimeSeries = new GraphTimeSeries(this, graphUniqueKeyDTO);
		    		
		    		
		    		int graphColorIndex = getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO);
				    
		    		if(graphColorIndex <= 0) {
		    			Log.errorLog(className,"initializeAndInsertGraphTimeSeries", "", "","graphColorIndex is either zero or negative.May be either graph is removed through runtime changes or graph is not exist in current TR.");
		    			graphColorIndex = 0;
		    		}

		    		graphTimeSeries.setLineColor(NSColor.lineColor(graphColorIndex));
		    		
		    		//Initialize Graph Time Series Data Set with the Time Based Test Run Data of this graph
		    		graphTimeSeries.initGraphSeriesDataSet(testRunData.getTimeBasedTestRunDataByKey(
		    																panelGraphPropertiesArray[index].getTbtrdKey(
		    																					panelPropertiesArray[index])));
		    		
		    		insertGraphTimeSeriesIntoHashMap(graphTimeSeries, graphUniqueKeyDTO,
		    										panelGraphPropertiesArray[index].getGraphTimeSeriesKey(panelPropertiesArray[index]));
		    		
		    	}
			}
		
		} catch(Exception exception) {
			Log.stackTraceLog(className, "initializeAndInsertGraphTimeSeries", "", "", "Exception - ", exception);
		}
	}
	
	/**
	 * <b> Method Summary: </b> <br>
	 * This method returns the array of GraphDTO[] objects having graph id and group id of the basis of PanelGraphProperties Array supplied.
	 */
	public GraphUniqueKeyDTO[] getGraphNumbersFromPanelPropertiesArray(PanelGraphProperties[] panelGraphPropertiesArray) {
		
		try {
			
			if(panelGraphPropertiesArray == null) {
				Log.debugLogAlways(className, "getGraphNumbersFromPanelPropertiesArray", "", "","PanelGraphPropertiesr Arrays Must Not be null.");
				return null;
			}
			
			ArrayList<GraphUniqueKeyDTO> graphNumberList = new ArrayList<GraphUniqueKeyDTO>();
		
			for(int index = 0; index < panelGraphPropertiesArray.length; index++) {
				
				// Null entries and derived graphs are left out; the result is null when nothing
				// remains.
				if( panelGraphPropertiesArray[index] != null && !panelGraphPropertiesArray[index].isDerived()) {
					
					GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphPropertiesArray[index].getGraphUniqueKeyDTO();
					
		    		graphNumberList.add(graphUniqueKeyDTO);
				}
			}
			
			return convertGraphDTOListToArray(graphNumberList);
		
		} catch(Exception exception) {

			Log.stackTraceLog(className, "getGraphNumbersFromPanelPropertiesArray", "", "","Exception - ", exception);
		
		}
			
		return null;
		
	}
	
	/**
	 * <b> Method Summary: </b> <br>
	 * Convert GraphDTO List into Array.
	 */
	private GraphUniqueKeyDTO[] convertGraphDTOListToArray(ArrayList<GraphUniqueKeyDTO> graphDTOList) {	
		
		if(graphDTOList == null || graphDTOList.size() == 0) {
			Log.debugLogAlways(className, "convertGraphDTOListToArray", "", "", "Found Graph DTO List Null.");
			return null;
		}
		
		GraphUniqueKeyDTO [] dtoArray = new GraphUniqueKeyDTO[graphDTOList.size()];
		
		for(int index = 0; index < graphDTOList.size(); index++) {
			dtoArray[index] = graphDTOList.get(index);
		}
		
		return dtoArray;
	}
  
  /**
   * Fetches from the dashboard server the data of those graphs which are not yet in memory,
   * merges it into the current time based data and inserts the graph time series.
   * @param arrPanelGraphProperties graphs whose data is needed
   * @param arrPanelProperties panel properties of each graph
   */
  public synchronized void setGraphTimeSeriesForPartialTR(PanelGraphProperties arrPanelGraphProperties[], PanelProperties arrPanelProperties[])
  { 
    try {
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "Method Called. arrPanelProperties = " + arrPanelProperties + ", arrPanelGraphProperties = " + arrPanelGraphProperties  );
      
      if (arrPanelGraphProperties == null ||  arrPanelGraphProperties.length == 0) 
        return; 
      
      ArrayList<PanelGraphProperties> arrGraphInfo = new ArrayList();
      ArrayList<PanelProperties> arrPanelInfo = new ArrayList();
      // When panel properties are missing or do not line up one-to-one with the graphs, one shared
      // default PanelProperties is built, with elapsed time from the product and a last-N key in
      // continuous mode or an online/offline type otherwise, and used for every graph.
      if(arrPanelProperties == null || arrPanelProperties.length == 0 || arrPanelGraphProperties.length != arrPanelProperties.length)
      {
        Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "arrPanelGraphProperties.length != arrPanelProperties.length" );
        arrPanelProperties = new PanelProperties[arrPanelGraphProperties.length];
        PanelProperties panelProperties = new PanelProperties();
        panelProperties.setElapsedTime(TestRunDataType.isElapsed(Start.product));
        boolean isFromHttp = !GraphPanelUtils.isOnlineTest();
        TestRunDataType testRunDataTypeInfoObj = null;
        if (testRunData != null && testRunData.isnDE_Continuous_Mode()) {
          testRunDataTypeInfoObj = TestRunDataType.getTestRunDataTypeObjByLastNKey(Start.defaultExecutionDataView);
        } else {
          testRunDataTypeInfoObj = new TestRunDataType(isFromHttp, Start.product);
        }
        
        panelProperties.setPanelDataType(testRunDataTypeInfoObj.getHMapKey());
        for (int i = 0; i < arrPanelProperties.length; i++) 
        {
          arrPanelProperties[i] = panelProperties;
        }
      }
      
      for (int i = 0; i < arrPanelGraphProperties.length; i++) 
      {
        PanelGraphProperties tempPanelGraphProperties = arrPanelGraphProperties[i];
        if(tempPanelGraphProperties == null || tempPanelGraphProperties.isDerived())
          continue;

        PanelProperties panelProperties = arrPanelProperties[i];
        if(panelProperties == null)
          continue;

        GraphUniqueKeyDTO graphUniqueKeyDTO = tempPanelGraphProperties.getGraphUniqueKeyDTO();

        // Data is needed when no time-based set exists for the graph's key, or the set exists but
        // lacks this graph.
        String key = tempPanelGraphProperties.getTbtrdKey(panelProperties);

        if (testRunData.hMapTimeBasedTestRunData.containsKey(key))//if key presents, it does not mean data for this graph present
        {
          TimeBasedTestRunData timeBasedTestRunDataTmp = testRunData.getTimeBasedTestRunDataByKey(key);

          if(timeBasedTestRunDataTmp.isGraphExistInMemory(graphUniqueKeyDTO) == false)
          {
            if (arrGraphInfo.contains(graphUniqueKeyDTO) == false)
            {
              arrGraphInfo.add(tempPanelGraphProperties);
              arrPanelInfo.add(panelProperties);
            }
          }
        }
        else//this key not presents then fetch data
        {
          if (arrGraphInfo.contains(graphUniqueKeyDTO) == false)
          {
            arrGraphInfo.add(tempPanelGraphProperties);
            arrPanelInfo.add(panelProperties);
          }
        }
      }//end for
      
      if(arrGraphInfo.size() <= 0)//all graphs asked are already present in memory
        return;

      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "Going to take data from server for graphs = " + arrGraphInfo );
      
      errMsg.setLength(0);
      boolean isOffline = !GraphPanelUtils.isOnlineTest();
      int testRun = Integer.parseInt(Start.testNum);
      
      Start.progressBar.setLabelMsg("Getting data from server. Please wait...");
      Start.progressBar.setVisible(true);

      if(Start.debugLevel > 0) Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "Getting Timebased for key = " + getTestRunDataTypeKeyFromGraphPanel());
      // The data set of the drop panel, or of the default view when that is missing, supplies the
      // granularity and type for the request and receives the merged result.
      TimeBasedTestRunData timeBasedTestRunData = testRunData.getTimeBasedTestRunDataByKey(getTestRunDataTypeKeyFromGraphPanel());
      if(timeBasedTestRunData == null) // If current panel data is not present, take default
        timeBasedTestRunData = testRunData.getTimeBasedTestRunDataByKey(Start.defaultExecutionDataView);
      
      int granularity = -1;
      if(timeBasedTestRunData.testRunDataTypeObj != null)
      {
        granularity = timeBasedTestRunData.testRunDataTypeObj.getGranularity();
      }
      
      GraphUniqueKeyDTO arrGraphUniqueKeyDTO[] = new GraphUniqueKeyDTO[arrGraphInfo.size()];
      PanelGraphProperties graphProperties[] = new PanelGraphProperties[arrGraphInfo.size()];
      PanelProperties panelProperties[] = new PanelProperties[arrGraphInfo.size()];
      for(int i=0;i<graphProperties.length;i++)
      {
        graphProperties[i] = arrGraphInfo.get(i);
        arrGraphUniqueKeyDTO[i] = arrGraphInfo.get(i).getGraphUniqueKeyDTO();
        panelProperties[i] = arrPanelInfo.get(i);
      }
      
      TimeBasedTestRunData timeBasedTestRunDataFromServer;
      //If it is partition mode, pass start and end date time instead of phaseStartTime & PhaseEndTime.
      if(testRunData.getTestRun_Partition_Type() > 0){
       
       // Partitioned runs send the data set's own start and end date time; other runs send the
       // selected phase's start and end.
       timeBasedTestRunDataFromServer = getTBTRDFromDashboardServer(testRun, granularity, Start.isAutoActivateEnabled, numDisplayGraphPanels, Start.userName, timeBasedTestRunData.testRunDataTypeObj.getStartDateTime(), timeBasedTestRunData.testRunDataTypeObj.getEndDateTime(), Start.selectedPhaseName, Start.rightPane.graphNames.getInterval(), isOffline, arrGraphUniqueKeyDTO, timeBasedTestRunData.testRunDataTypeObj, errMsg);
      }
      else
        timeBasedTestRunDataFromServer= getTBTRDFromDashboardServer(testRun, granularity, Start.isAutoActivateEnabled, numDisplayGraphPanels, Start.userName, Start.selectedPhaseStartTime, Start.selectedPhaseEndTime, Start.selectedPhaseName, Start.rightPane.graphNames.getInterval(), isOffline, arrGraphUniqueKeyDTO, timeBasedTestRunData.testRunDataTypeObj, errMsg);

      if(timeBasedTestRunDataFromServer != null)
      {
        updateClientActiveGraphList(timeBasedTestRunDataFromServer.getArrGraphUniqueKeyDTO());
        Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "Client Active Graph List Updated Successfully. Total Active Graphs = " + arrActiveGraphList.size());
                
        if (Start.profileMode > 1) Log.debugLogAlways(className, "setGraphTimeSeriesForPartialTR", "", "", "timeBasedTestRundata size = " + getObjectSize(timeBasedTestRunDataFromServer));
        if (Start.profileMode > 1 && timeBasedTestRunDataFromServer.testRunData != null) timeBasedTestRunDataFromServer.logInfo();

        Start.progressBar.setLabelMsg("Updating data in memory. Please wait...");
        
        // Server data is merged into the existing set before series are created, so
        // initializeAndInsertGraphTimeSeries seeds them with the merged data; the series cache is
        // then trimmed if it passed its high watermark.
        MergeTimeBasedTestRunData.getCombinedTBTRD(Start.debugLevel, timeBasedTestRunDataFromServer, timeBasedTestRunData);
        if (Start.debugLevel > 0 && timeBasedTestRunData.testRunData != null)
          timeBasedTestRunData.logInfo();
        
        initializeAndInsertGraphTimeSeries(graphProperties, panelProperties);
        chkAndRemoveUnusedGTS();

        Start.progressBar.setVisible(false);
      }
      else
      {
        Start.progressBar.setVisible(false);
        Log.errorLog(className, "setGraphTimeSeriesForPartialTR", "", "", "Cannot get timebased test run data due to " + errMsg.toString());
        JOptionPane.showMessageDialog(null, errMsg.toString(), "Dashboard - Get Time Based Test Run Data",JOptionPane.INFORMATION_MESSAGE);

        return;
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "setGraphTimeSeriesForPartialTR", "", "", "Exception - ", ex);
      Start.progressBar.setVisible(false);
      return;
    }
  }

  public TimeBasedTestRunData getTBTRDFromDashboardServer(int testRun, int granularity, boolean isActivateEnabled, int numPanels, String userName, String startTime, String endTime, String phaseName, int interval, boolean isOnline, GraphUniqueKeyDTO arrGraphUniqueKeyDTO[], TestRunDataType testRunDataTypeObj, StringBuffer errMsg) 
  {
    try
    {
       if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Method Called. testRun = " + testRun);

      // Reaching the active graph high watermark is only logged; the request is sent anyway.
      if(arrActiveGraphList.size() >= testRunData.dashboardConfig.getActiveGraphsHighWaterMark())
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Active Graphs High Watermark Limit Reached. Deleting Active Graphs upto Low Watermark Limit excluding panel active graphs. High WaterMark Limit = " + testRunData.dashboardConfig.getActiveGraphsHighWaterMark() + ", Low Watermark Limit = " + testRunData.dashboardConfig.getActiveGraphsLowWaterMark() );
        
      long startTime1 = System.currentTimeMillis();
      DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);

      // The request carries the client_connection_Id set by generateClientConnectionKey.
      DashboardDataRequestDTO reqData = new DashboardDataRequestDTO(Start.client_connection_Id, DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST);
      reqData.setTestRun(testRun);
      reqData.setGranularity(granularity);
      reqData.setAutoActivateEnabled(isActivateEnabled);
      reqData.setNumPanels(numPanels);
      reqData.setUserName(userName);
      reqData.setStartTime(startTime);
      reqData.setEndTime(endTime);
      reqData.setPhaseName(phaseName);
      reqData.setInterval(interval);
      reqData.setTestOnline(isOnline);
      reqData.setArrActivateGraphs(arrGraphUniqueKeyDTO);
      reqData.setTestRunDataTypeObj(testRunDataTypeObj);
      
      reqData = (DashboardDataRequestDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", reqData, errMsg);

      if (reqData == null) 
      {
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Response from Dashboard Server.");
        return null;
      }
      // The reply holds the data either as compressed bytes, deserialized with Kryo, or as an
      // object; the result is linked to this pane's test run data and graph names before it is
      // returned.
      TimeBasedTestRunData timeBasedTestRunDataFromServer = null;
      // logic to deserialize object
      if (reqData.isCompressedObject()) 
        timeBasedTestRunDataFromServer = getTimeBasedDataObjectFromBytes(reqData.getArrObjectInBytes());
      else
        timeBasedTestRunDataFromServer = reqData.getTimeBasedTRD();

      if(timeBasedTestRunDataFromServer == null)
      {
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Error in Getting Time Based object from Dashboard Server.");
        return null;
      } else
      {
        if (Start.profileMode > 0)
          Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Time Based Object size = " + getObjectSize(timeBasedTestRunDataFromServer));
        timeBasedTestRunDataFromServer.setTestRunDataObj(testRunData);
        timeBasedTestRunDataFromServer.setGraphNamesObj(graphNames);
      }

      long endTime1 = System.currentTimeMillis();
      if (Start.profileMode > 0)
      {
        long totalTimeToGetData = (endTime1 - startTime1);
        Log.debugLogAlways(className, "getTBTRDFromDashboardServer", "", "", "Total Response Time to get data from Dashboard Server = " + ExecutionDateTime.getTimeInFormattedString(totalTimeToGetData) + " Second(s)/ " + totalTimeToGetData + " milliseconds.");
      }

  
      return timeBasedTestRunDataFromServer;
    } catch(Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }
  
  
  public TimeBasedTestRunData getTimeBasedDataObjectFromBytes(byte[] compressedBytes) 
  {
    try 
    {
      // Null bytes or any deserialization error give null.
      Log.debugLogAlways(className, "getTimeBasedDataObjectFromBytes", "", "", "Method Called.");
      
      if(compressedBytes == null)
      {
        Log.debugLogAlways(className, "getTimeBasedDataObjectFromBytes", "", "", "Getting Compressed Bytes null.");
        return null;
      }
      else 
       Log.debugLogAlways(className, "getTimeBasedDataObjectFromBytes", "", "", "Size of Compressed TBTRD = " + compressedBytes.length);

      KryoCompression kryoCompression = new KryoCompression();

      return (TimeBasedTestRunData) kryoCompression.deserializeTBTRD(compressedBytes);
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
      return null;
    }
  }
  
  public TestRunData getTRDObjectFromBytes(byte[] compressedBytes) 
  {
    try 
    {
      Log.debugLogAlways(className, "getTRDObjectFromBytes", "", "", "Method Called.");
      
      if(compressedBytes == null)
      {
        Log.debugLogAlways(className, "getTRDObjectFromBytes", "", "", "Getting Compressed Bytes null.");
        return null;
      }
      else 
       Log.debugLogAlways(className, "getTRDObjectFromBytes", "", "", "Size of Compressed TRD = " + compressedBytes.length);

      KryoCompression kryoCompression = new KryoCompression();

      return (TestRunData) kryoCompression.deSerializeTestRunData(compressedBytes);
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
      return null;
    }
  }
  public String getTestRunDataTypeKeyFromGraphPanel()
  {
    // Uses the key of the first graph on the drop panel when dropPanelNumber names an existing
    // panel with graphs; otherwise the default execution view.
    String defaultDataView = Start.defaultExecutionDataView;
    
    Log.debugLogAlways(className, "getTestRunDataTypeKeyFromGraphPanel", "", "", "method called"
            + " dropPanelNumber = " + dropPanelNumber + ", graphPanel len = " + graphPanel.length + ", default executionDataview = " + defaultDataView);
    if(dropPanelNumber != -1 && dropPanelNumber < graphPanel.length && graphPanel[dropPanelNumber] != null)
    {
      if(graphPanel[dropPanelNumber].getPanelProperties() != null && graphPanel[dropPanelNumber].getPanelGraphProperties().length != 0)
      {
        PanelGraphProperties[] graphProperties = graphPanel[dropPanelNumber].getPanelGraphProperties();// key is taken from the first graph of the panel
        PanelProperties panelProperties = graphPanel[dropPanelNumber].getPanelProperties();
        return graphProperties[0].getTbtrdKey(panelProperties);
      }
      else
      {
        return defaultDataView; 
      }
    }
    else
    {
     return defaultDataView; 
    }
    
  }

  public ArrayList<PanelGraphProperties> getDisplayedGraphIndexes()
  {
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "getDisplayedGraphIndexes", "", "", "method called");
    
    // All graph entries of the displayed panels in panel order, duplicates included; applyProfile
    // appends the open-all list to this result.
    ArrayList<PanelGraphProperties> graphIndexes = new ArrayList<PanelGraphProperties>();
    for(int panelIndex = 0; panelIndex < numDisplayGraphPanels; panelIndex++)
    {
      if(graphPanel[panelIndex] == null)
        continue;
      
      PanelGraphProperties currPanelGraphPropertiesArr[] = graphPanel[panelIndex].getPanelGraphProperties();
      
      for(int graphIndex = 0; graphIndex < currPanelGraphPropertiesArr.length; graphIndex++)
      {
        graphIndexes.add(currPanelGraphPropertiesArr[graphIndex]);
      }
    }
    
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "getDisplayedGraphIndexes", "", "", "dispalyIndexes size: " + graphIndexes.size());
    return graphIndexes;
  }
  
  
  /**
   * This Method gets the time series of the graph for the given key, creating and storing it if not present
   * @param graphUniqueKeyDTO Graph whose time series is sought
   * @param timeBasedKey This is the time series key
   * @param lineColor is optional param. It specifies line color. If null then color is found from the graph index
   * @return GraphTimeSeries object for given arguments, or null on exception
   */
  public GraphTimeSeries getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(GraphUniqueKeyDTO graphUniqueKeyDTO, String timeBasedKey, java.awt.Color lineColor)
  {
    try
    {
      if (Start.debugLevel > 2) Log.debugLogAlways(className, "getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey", "", "", "Method Called. Getting TimeSeries of graph DTO = " + graphUniqueKeyDTO + " graphTimeSeriesKey = " + timeBasedKey);

      // Returns the cached series for graph and key, creating and caching an empty one when
      // absent. The stats name is the text before the first underscore of the key, so key p_q
      // gives p, except keys starting A_ or E_, which give none. A given line color wins over the
      // index color.
      HashMap<String, GraphTimeSeries> hMapGraphTimeSeriesTmp = hMapGraphTimeSeries.get(graphUniqueKeyDTO);
      String statsName = null;
      GraphTimeSeries graphTimeSeries = null;
      // Keys starting with A_ or E_ carry no stats name
      if (!timeBasedKey.startsWith("A_") && !timeBasedKey.startsWith("E_"))
        statsName = timeBasedKey.split("_")[0]; //stats name is the first element of the key

      if(hMapGraphTimeSeriesTmp != null)
      {
        graphTimeSeries = hMapGraphTimeSeriesTmp.get(timeBasedKey);

        if(graphTimeSeries == null)
        {
          graphTimeSeries = new GraphTimeSeries(this, graphUniqueKeyDTO);

          if(lineColor != null )
            graphTimeSeries.setLineColor(lineColor);
          else
            graphTimeSeries.setLineColor(NSColor.lineColor(getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO,statsName)));
                    
          insertGraphTimeSeriesIntoHashMap(graphTimeSeries, graphUniqueKeyDTO, timeBasedKey);
        }
      }// end if
      else // hashmap not found for this graph, so create, fill and return the object 
      {
        graphTimeSeries = new GraphTimeSeries(this, graphUniqueKeyDTO);
        // conditional coloring..
        if(lineColor != null )
           graphTimeSeries.setLineColor(lineColor);
        else
           graphTimeSeries.setLineColor(NSColor.lineColor(getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO,statsName)));
                    
          insertGraphTimeSeriesIntoHashMap(graphTimeSeries, graphUniqueKeyDTO, timeBasedKey);
      } // end else 
    
      return graphTimeSeries;
    } catch (Exception ex)
    {
      Log.errorLog(className, "getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey", "", "", "Exception = " + ex);
      return null;
    }
  }
  
  /**
   *This method stores the GraphTimeSeries Object based on graph and key  
   */
  public void insertGraphTimeSeriesIntoHashMap(GraphTimeSeries graphTimeSeries, GraphUniqueKeyDTO graphUniqueKeyDTO, String key)
  {
    // Creates the inner map for a graph on first use; a later insert for the same graph and key
    // replaces the earlier series.
    HashMap<String, GraphTimeSeries> hMapGraphTimeSeriesTmp =  hMapGraphTimeSeries.get(graphUniqueKeyDTO);
    if(hMapGraphTimeSeriesTmp == null)
    { 
      hMapGraphTimeSeriesTmp = new HashMap<String,GraphTimeSeries>();
      hMapGraphTimeSeries.put(graphUniqueKeyDTO, hMapGraphTimeSeriesTmp);
    }
    hMapGraphTimeSeriesTmp.put(key, graphTimeSeries);
  }
  
  
  
   /**
   * @return list of the distinct graphs currently shown in all panels of the profile.
   */
  public ArrayList<GraphUniqueKeyDTO> getAllVisiblePanelGraphIndexFromProfile()
  {
    ArrayList<GraphUniqueKeyDTO> allVisiblePanelGraphIndex = new ArrayList<GraphUniqueKeyDTO>();
		
    //Iterate over all panels and get current graphs for each panel and store into list.
    try
    {
      // Reads graphs from the profile's panel info rather than from the panels and keeps each
      // graph once; panels without current graphs are logged and skipped.
      for(int panelNumber = 0; panelNumber < getGraphPanelNum(); panelNumber++)
      {
        GraphUniqueKeyDTO currGraphUniqueKeyDTO[] = rtgProfile.panelInfo[panelNumber].getCurrGraphUniqueKeyDTOs();

        if(currGraphUniqueKeyDTO != null)
        {
          for(int i = 0; i < currGraphUniqueKeyDTO.length; i++)
          {
            if(allVisiblePanelGraphIndex.contains(currGraphUniqueKeyDTO[i]) == false)
              allVisiblePanelGraphIndex.add(currGraphUniqueKeyDTO[i]);
          }
        }
        else
        {
          Log.errorLog(className, "getAllVisiblePanelGraphIndexFromProfile", "", "", "currGraphIndexes = null for panel = " + (panelNumber + 1) + ". Panel may be derived.");
        }
      }//end for
    }
    catch (Exception ex) 
    {
      Log.stackTraceLog(className, "getAllVisiblePanelGraphIndexFromProfile", "", "", "Exception - ", ex);
    }
    return allVisiblePanelGraphIndex;
  }
  
  public int getSeriesColorIndexByGraphDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    return getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO,null);
  }
  
  public int getSeriesColorIndexByGraphDTO(GraphUniqueKeyDTO graphUniqueKeyDTO, String statsName)
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "getSeriesColorIndexByGraphDTO", "", "", "Method Called. GraphUniqueKeyDTO = " + graphUniqueKeyDTO + ", prefix = " + statsName);
    // A null graph maps to color 0; otherwise the graph's position in graphNames is taken modulo
    // NSColor.b.length. statsName only appears in the log.
    if(graphUniqueKeyDTO == null)
      return 0;
    
    int indexOfGraphUniqueKeyDTO = graphNames.getIndexOfGraphUniqueKeyDTO(graphUniqueKeyDTO);
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "getSeriesColorIndexByGraphDTO", "", "", "indexOfGraphUniqueKeyDTO = " + indexOfGraphUniqueKeyDTO);
    return indexOfGraphUniqueKeyDTO % NSColor.b.length;
  }
    
 
  /** Removes time series data of graphs not visible in any panel once the high watermark is crossed, until the low watermark is reached. */
  public void chkAndRemoveUnusedGTS()
  {
    Log.debugLogAlways(className, "chkAndRemoveUnusedGTS", "", "", "Time Series Size = "+hMapGraphTimeSeries.size()+", LOWER_WATER_MARK_LIMIT = "+testRunData.dashboardConfig.getGTSLowWaterMark()+", UPPER_WATER_MARK_LIMIT = "+testRunData.dashboardConfig.getGTSHighWaterMark());
    // Does nothing until the number of cached graphs exceeds the high watermark; then graphs not
    // shown in any panel are removed in map order until the count reaches the low watermark or the
    // map ends. For example high 100, low 80 and 101 entries remove invisible graphs until 80
    // remain.
    if(hMapGraphTimeSeries.size() <= testRunData.dashboardConfig.getGTSHighWaterMark())
      return;
    
    long startTime = System.currentTimeMillis();
    
    Iterator it = hMapGraphTimeSeries.entrySet().iterator();
    ArrayList<GraphUniqueKeyDTO> sortedGkeyDTOList = getSortedListOfVisibleGraphsDTO();
    
    while(it.hasNext())
    {
      Map.Entry<GraphUniqueKeyDTO, HashMap<String, GraphTimeSeries>> pairs = (Map.Entry)it.next();
      GraphUniqueKeyDTO graphTimeSeriesKey = pairs.getKey();
      
      if(!sortedGkeyDTOList.contains(graphTimeSeriesKey))
      {
        // Removing through the iterator allows deleting while iterating the map.
        it.remove();
        
        if (Start.profileMode > 2)
          Log.debugLogAlways(className, "chkAndRemoveUnusedGTS", "", "", "Watermark limit reached. Data for "+ graphTimeSeriesKey.toString()+" deleted successfully from memory.");
      }
      if(hMapGraphTimeSeries.size() <= testRunData.dashboardConfig.getGTSLowWaterMark())
        break;
    }
    
    long endTime = System.currentTimeMillis();
    Log.debugLogAlways(className, "chkAndRemoveUnusedGTS", "", "", "Total time taken to remove unused graphs from GTS hash map = "+(endTime-startTime)+" ms. After removing, Time Series Size = "+hMapGraphTimeSeries.size()+", LOWER_WATER_MARK_LIMIT = "+testRunData.dashboardConfig.getGTSLowWaterMark()+", UPPER_WATER_MARK_LIMIT = "+testRunData.dashboardConfig.getGTSHighWaterMark());
  }
  
  /** Method to get the active graph numbers only those are visible in the panels. */
  public ArrayList<GraphUniqueKeyDTO> getSortedListOfVisibleGraphsDTO()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("className", "getSortedListOfVisibleGraphs", "", "", "Method Called.");

    PanelGraphProperties graphProperties[];

    // Collects plain graphs of the displayed panels in panel order, without sorting or removing
    // duplicates.
    ArrayList<GraphUniqueKeyDTO> gKeyDTOList = new ArrayList<>();

    for (int panelNum = 0; panelNum < numDisplayGraphPanels; panelNum++) {
      graphProperties = graphPanel[panelNum].getPanelGraphProperties();

      for (int i = 0; i < graphProperties.length; i++) {
        if (!graphProperties[i].isDerived()) {
          gKeyDTOList.add(graphProperties[i].getGraphUniqueKeyDTO());
        }
      }
    }

    return gKeyDTOList;
  }
  
  /** Method to get all the active graph numbers from all active panels.
   This method will return only where datatype is NOT derived because for derived all data is considered in same graph resource group. */
  public synchronized GraphUniqueKeyDTO[] getAllActiveGraphNumbersFromPanels()
  {
    // Distinct plain graphs of the displayed panels; null when there are none.
    PanelGraphProperties graphProperties[] = null;
    ArrayList<GraphUniqueKeyDTO> listGraphNum = new ArrayList<>();

    for (int panelNum = 0; panelNum < getGraphPanelNum(); panelNum++) {
      graphProperties = graphPanel[panelNum].getPanelGraphProperties();

      if (graphProperties != null) {
        for (int i = 0; i < graphProperties.length; i++) {
          if (!graphProperties[i].isDerived()) {
            GraphUniqueKeyDTO key = graphProperties[i].getGraphUniqueKeyDTO();

            if (!listGraphNum.contains(key)) {
              listGraphNum.add(key);
            }
          }
        }
      }
    }
    
    return(convertGraphDTOListToArray(listGraphNum));
  }
    
  /**
   * Sets startTime and endTime of the panel in milliseconds relative to the test run start time.
   * For last n minutes, the range ends at the current elapsed time and starts n minutes before it;
   * if that range is not available both are set to 0. For custom data the given start and end
   * date times are used.
   */
  public void setZoomStartEndTime(TestRunDataType testRunType, GraphPanel graphPanelObj)
  {
    long tmpEndTime;
    long tmpStartTime;

    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setZoomStartEndTime", "", "", "Method Called.");
      
      if((testRunType == null) || (graphPanelObj == null))
        return;
      
      // Last N minutes: the end is the current elapsed time and the start N minutes earlier, both
      // relative to the run start with the start kept at 0 or above. For example N 5 at elapsed
      // 00:20:00 gives start 900000 and end 1200000 ms. Specified time uses the type's own start
      // and end; other types leave the panel unchanged.
      if(testRunType.getType() == TestRunDataType.LAST_N_MINUTES) { 

      long lastNMillis;
      long finalTime;
      long trStartMillis;
      long oneMin = 60000;
      long lastN = testRunType.getLastNMinutesValue();

      // Note : startTime and endTime we will always show with reference to start of test run. so we have to make adjustment

      tmpStartTime = 0;
      tmpEndTime = 0;

      // Start time of the test run
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      sdf.setTimeZone(testRunData.trTimeZone);

      // The run start is parsed as MM/dd/yy HH:mm:ss in the run's time zone, giving epoch
      // milliseconds.
      trStartMillis = sdf.parse(testRunData.trStartTime).getTime();

      // calculate time in milliseconds of the elapsed time
      finalTime = trStartMillis + rptUtilsBean.convStrToMilliSec(Start.elapsedTime.getText());
      lastNMillis = oneMin * lastN;

     // now - selected , selected is in milliseconds
      if (oneMin * lastN < finalTime) {
        // Reached when N minutes in milliseconds is smaller than the absolute end time in epoch
        // milliseconds; otherwise both times become 0.
        long startOfTime = finalTime - lastNMillis;
        long endTime = finalTime;

        tmpStartTime = startOfTime - trStartMillis;
        tmpEndTime = endTime - trStartMillis;

        if (tmpStartTime < 0) {
          tmpStartTime = 0;
        }

        graphPanelObj.startTime = tmpStartTime;
        graphPanelObj.endTime = tmpEndTime;
      }
      else // not available, set to 0
      {
        graphPanelObj.startTime = 0;
        graphPanelObj.endTime = 0;
      }
    }
    else if(testRunType.getType() == TestRunDataType.SPECIFIED_TIME)
    {
      graphPanelObj.startTime = rptUtilsBean.convStrToMilliSec(testRunType.getStartDateTime());
      graphPanelObj.endTime = rptUtilsBean.convStrToMilliSec(testRunType.getEndDateTime());
    }
  } catch (Exception e) {
    Log.stackTraceLog(className, "setZoomStartEndTime", "", "", "Exception - ", e);
  }
}

  /**
   * panelNum is a panel count for the requested path, the baseline path and regeneration.
   */
  public void processDerivedGraphs(int panelNum) {

    // Chooses the baseline path when the left pane has baseline tracking on and the plain derived
    // path otherwise, then regenerates the series of the first panelNum panels.
    try {
      Log.debugLogAlways(className, "processDerivedGraphs", "", "", "Method Called. Total Panel = " +panelNum);
      if(leftPane.isBaselineTrackingOn()){
        processDerivedGraphsOnComparedPanels(panelNum);
      }else{
        processDerivedGraphOnRequestedPanels(panelNum);
      }

      //iterates over all the panels and regenerates series for each panel
      regenerateSeriesOnEachPanel(panelNum);
    } catch (Exception e) {
      Log.stackTraceLog(className, "processDerivedGraphs", "", "", "Exception - ", e);
    }
  }

   
  /**
   * This method regenerates series for each panel and updates panel with changed data.
   */
  private void regenerateSeriesOnEachPanel(int panelNum)
  {
     try{

      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "regenerateSeriesOnEachPanel", "", "method called. ", "panel num = " + panelNum);

      long tmpTime = System.currentTimeMillis();
  
      //iterates over all the panels and regenerates series  for each panel
      for(int i = 0 ; i < panelNum ; i++)
      {
        // Only existing, non-empty and unzoomed panels are rebuilt. Non-dial panels are converted
        // back to their chart kind and unmarked as blank; derived dial and meter panels get a new
        // dial chart, 0 for meter and 1 for dial.
        if((graphPanel[i] != null) && (graphPanel[i].getPanelGraphProperties().length != 0) && !(graphPanel[i].getPanelProperties().isZoomed()))
        {
          //removes series and adds another series
          graphPanel[i].removeAndAddSeries();
             
          if (!graphPanel[i].getPanelProperties().isDialFromDerived() && !graphPanel[i].getPanelProperties().isDial() && !graphPanel[i].getPanelProperties().isMeter()) {
            if (graphPanel[i].getPanelProperties().isBarChart()) {
              graphPanel[i].changeToBarChart(Start.debugLevel, i, false);
            } else if (graphPanel[i].getPanelProperties().isStackedAreaChart()) {
              graphPanel[i].changeToStackedAreaChart(Start.debugLevel, i, false);
            } else if (graphPanel[i].getPanelProperties().isStackedBarChart()) {
              graphPanel[i].changeToStackedBarChart(Start.debugLevel, i, false);
            } else if (graphPanel[i].getPanelProperties().isPieChart()) {
              graphPanel[i].changeToPieChart(Start.debugLevel, i, false);
            } else if (graphPanel[i].getPanelProperties().getPanelType() == PanelGraphProperties.AREA_GRAPH) {
              graphPanel[i].showAreaChart();
            }
            else if (graphPanel[i].getPanelProperties().getPanelType() == PanelGraphProperties.TABULAR_GRAPH) {
              graphPanel[i].changeToTabuLarView(i);
            }
            graphPanel[i].getPanelProperties().setBlankPanel(false);
          } else {//For derived panels which are set to dial or meter View
            DialGraph dialGraph = new DialGraph( Start.rightPane);
            if(graphPanel[i].getPanelProperties().isMeter()) 
               dialGraph.createDialChart(i, 0);
            else                                            
              dialGraph.createDialChart(i, 1);
          }
        }
      }
      if(Start.profileMode >= 0)
        Log.debugLogAlways(className, "regenerateSeriesOnEachPanel", "", "", "Total time in regenerateSeriesOnEachPanel at panel = " + (System.currentTimeMillis()-tmpTime) + " ms");


    }catch(Exception e){
      Log.stackTraceLog(className, "regenerateSeriesOnEachPanel", "", "", "Exception - ", e);
    }
  }

  /**This method Gets data of all the panels which are compared, and updates all graph with panel properties
   */
  public void processDerivedGraphsOnComparedPanels(int panelCount)
  {
    try{
     Log.debugLogAlways(className, "processDerivedGraphsOnComparedPanel", "", "", "Getting Graphs Data For all Baseline Test Runs , numPanel = " + panelCount);
      for (int p = 0; p < panelCount; p++) {
      if (graphPanel[p] == null)
        continue;
      // Each panel is handled on its own with a one-element properties array: percentile graphs
      // are removed from its list when percentile data exists, baseline derived graphs are
      // activated and the series rebuilt.
      PanelProperties[] panelPropertiesArr = {graphPanel[p].getPanelProperties()};

      PanelGraphProperties[] panelGraphProperties = graphPanel[p].getPanelGraphProperties();

      if (GraphPanelUtils.isPercentileAvail(Start.debugLevel)) { 
       PercentileGraphUtils.removePercentileGraphs(panelGraphProperties, panelPropertiesArr);
      }
      
      baselineTracking.activateBaselineDerivedGraphs(panelGraphProperties, panelPropertiesArr);
      graphPanel[p].removeAndAddSeries();
      }
    }catch(Exception e){
      Log.stackTraceLog(className, "processDerivedGraphsOnComparedPanel", "", "", "Exception - ", e);
    }
  }

  public void processDerivedGraphOnRequestedPanels(int numPanel) {
    processDerivedGraphOnRequestedPanels(numPanel, null);
  }

  public void processDerivedGraphOnRequestedPanels(final int numPanel, final HashMap<String, DerivedDataRequestDTO> notActivateGraphsMap) {

    try {
      Log.debugLogAlways(className, "processDerivedGraphOnRequestedPanels", "", "", "Method Called. numPanel = " + numPanel);

      // Runs on a pool thread with the progress bar shown while the caller loops until it ends.
      // Only panels with a derived graph are processed; their data set comes from
      // notActivateGraphsMap when it has an entry for the panel's data type, else from
      // testRunData.
      final Runnable derivedTask = new Runnable() {
        @Override
        public void run() {

          Start.progressBar.setLabelMsg("Loading Derived Graph(s) Data. Please Wait.....");
          Start.progressBar.setVisible(true);

          for (int i = 0; i < numPanel; i++) {
            //processes only for derived data
            if (graphPanel[i] != null && graphPanel[i].isDerivedPresentAtPanel()) {
              TimeBasedTestRunData tbtrd = null;

              // if map is not null that means we had activated graph but could not display, so we try again
              if (notActivateGraphsMap != null && notActivateGraphsMap.containsKey(graphPanel[i].getPanelProperties().getPanelDataType())) {
                tbtrd = notActivateGraphsMap.get(graphPanel[i].getPanelProperties().getPanelDataType()).getTbtrd();
              } else {
                //gets TimeSeriesBasedData mapped against graphkey(ex- "1_29")
                tbtrd = testRunData.getTimeBasedTestRunDataByKey(graphPanel[i].getPanelProperties().getPanelDataType());
              }
              DerivedDataLayer derivedDatalayer = new DerivedDataLayer(tbtrd, testRunData.getTestRun());
              //gets DTO related to the panel which is set for derived graph
              DerivedDataDTO ddDTO = derivedDatalayer.getDerivedDTOByGraphProperites(graphPanel[i].getPanelGraphProperties());

              // Panels whose graphs give no derived DTO are skipped.
              if (ddDTO != null) {
                //sets series for the panel
                derivedDatalayer.getDerivedDataForSpecifiedPanel(ddDTO.getArrDerivedGraphNumber(), ddDTO.getArrDerivedGraphFormula(),
                        ddDTO.getArrDerivedGraphName(), ddDTO.getArrPatternFormula(), ddDTO.getArrPattern());
              }
            }
          }

          Start.progressBar.setVisible(false);
        }
      };

      Thread derivedDataThread = new Thread(derivedTask, "derivedDataThread");
      ExecutorService executor = Executors.newCachedThreadPool();
      executor.execute(derivedDataThread);

      executor.shutdown();
      // waits until the derived data task has finished
      while (!executor.isTerminated());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates Chart from the GraphTimeSeries Data for derived graphs
   *
   * @param numPanel
   */
  public void createChartForDerivedGraph(int numPanel)
  {
     try{

        if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "createChartForDerivedGraph", "", "", "Method Start");

     for(int i = 0; i < numPanel; i++)
     {
         if(graphPanel[i] != null)
         { 
            PanelGraphProperties[] panelGraphPropertiesList = graphPanel[i].getPanelGraphProperties();   
            if (panelGraphPropertiesList.length != 0) {
              // The chart is named and built from the first graph's derived properties, with an
              // Elapsed or Absolute x axis depending on the panel's time mode.
              DerivedGraphProperties derivedGraphProps = panelGraphPropertiesList[0].getDerivedGraphProperties();
              if(Start.debugLevel > 2)
                Log.debugLogAlways(className, "createChartForDerivedGraph", "", "", "derivedGraphProps = " + derivedGraphProps);
              TimeSeriesCollection dataset[] = graphPanel[i].dataset;

            String xAxisLbl = "Elapsed";
            if (!graphPanel[i].getPanelProperties().isElapsedTime()) {
              xAxisLbl = "Absolute";
            }

            JFreeChart chart = Start.leftPane.generateTimeSeriesChartAna(derivedGraphProps.getDerivedGraphName(), dataset, xAxisLbl, false, derivedGraphProps, i);

              chart.getXYPlot().getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
              chart.getXYPlot().getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());

              // The new chart is written through Start.rightPane, not this, so it lands on
              // whichever pane Start holds.
              Start.rightPane.graphPanel[i].getPanelProperties().setBlankPanel(false);
            
              Start.rightPane.graphPanel[i].chart =chart;
              Start.rightPane.graphPanel[i].chart.setBackgroundPaint(NSColor.leftPanelcolor());
              Start.rightPane.graphPanel[i].setChart(chart);
              Start.rightPane.graphPanel[i].setChartTitle();
          }
        }
    }

        if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "createChartForDerivedGraph", "", "", "Method End");

         }catch(Exception e){
            e.printStackTrace();
         }
  } 

  public void openRptGUI()
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "openRptGUI", "", "", "method called. Going to open Report GUI.");
    try
    {
      //Report GUI is not opened here for NV and NDE
      if (!Start.product.equals("NV") && !Start.product.equals("NDE")) 
      {
        // Passes the previous test run number tracked by the distributer; NV and NDE skip the
        // report window.
        Start.openRptGUI(dataDistributer.getPrevTestRunNum());
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "openRptGUI", "", "", "Exception - ", e);
    }
  }
  
  /**
   * If the Test run stopped or because of some reason test run not running then it handles the situation.
   */
  public void chkAndHandleTestNotRunning(boolean isAlreadyNotRunning)
  {
    // Stops the elapsed clock first, clears the pause flag, marks the run stopped unless in
    // continuous mode, stops the output frame's clock and, unless the caller says it was already
    // not running, flags the run data as not running. The data grabber only appears in a log line.
    boolean isContinuousMode;
    
    if (Start.debugLevel > 3)
      Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Method Start");
    
     try
      {
       if (Start.debugLevel > 3)
        Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Stopping Elapsed Time clock.");

      //Stopping elapsed time when status of test is not running.
      dataContainer.elapsedTime.timerStop("datadistributer.chkAndHandleTestNotRunning");

      if(testRunData != null && testRunData.testCtrlData != null)
      {
        testRunData.testCtrlData.setIsPaused(false);
      }

      isContinuousMode = false;

      if(testRunData != null)
        isContinuousMode = testRunData.isnDE_Continuous_Mode();

      if(Start.btnStopTestRun != null && (!isContinuousMode))
      {
        if (Start.debugLevel > 3)
          Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Changing Status of Online Test.");

        Start.setTRStateStopped(); // This should be done before changing the status
      }

      //Stopping Realtime clock in test run's output pane also as time on frame and top pane shall be same.
      if(Start.testRunOutputFrame != null)
      {
        Start.testRunOutputFrame.testRunOutPutPane.rt.stop();
      }
 
      if(!isAlreadyNotRunning && testRunData != null)
      {
        if (Start.debugLevel > 3)
          Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Changing Status Not Running of Online Test in TestRunData.");

        //Set this variable to tell we are not running right now.
        testRunData.setTestRunIsNotRunning();
      }

      if (Start.debugLevel > 3)
        Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Test Run is over.");

      if(datagrabber != null && Start.debugLevel > 3)
        Log.debugLogAlways(className, "chkAndHandleTestNotRunning", "", "", "Going To Stop Send Recieve Thread.");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "chkAndHandleTestNotRunning", "", "", "Exception - ", e);
    }
  }

  private void setSelectedGraphTimeMenuItem(int panelNum)
  {
    for(int i = 0; i < panelNum ;i++)
    {
      if(graphPanel[i] != null)
      {
         graphPanel[i].setGraphTimeSelectedMenuItem();
      }
    }        
  }

  public BaselineTracking getBaselineTracking()
  {
    return baselineTracking;
  }

  public void setBaselineTracking(BaselineTracking baselineTracking)
  {
    this.baselineTracking = baselineTracking;
  }

  public ArrayList<GraphUniqueKeyDTO> getArrActiveGraphList()
  {
    return arrActiveGraphList;
  }

  public void setArrActiveGraphList(ArrayList<GraphUniqueKeyDTO> arrActiveGraphList)
  {
    this.arrActiveGraphList = arrActiveGraphList;
  }

  public long getLastReqToPktTS()
  {
    return lastReqToPktTS;
  }

  public void setLastReqToPktTS(long lastReqToPktTS)
  {
    this.lastReqToPktTS = lastReqToPktTS;
  }

  /** Adds the given graphs to the active graph list if not already present. */
  public void updateClientActiveGraphList(GraphUniqueKeyDTO[] graphDTOs)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Method Called.");

      if (graphDTOs == null)
      {
        Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Graph DTO List must not be null.");
        return;
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Active Graphs = " + arrActiveGraphList.size() + ", New Added Graphs = " + graphDTOs.length);

      // Each graph is added only if the list does not contain it yet, so duplicates never enter;
      // the check is linear per graph.
      for (int i = 0; i < graphDTOs.length; i++)
      {
        if (!arrActiveGraphList.contains(graphDTOs[i]))
          arrActiveGraphList.add(graphDTOs[i]);
      }

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Active Graphs After Added = " + arrActiveGraphList.size());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** Replaces the subtitles of the dial/meter chart with a time title at the bottom. */
  public void setXAxisTitleOnDialMeter(int panelNum)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setXAxisTitleOnDialMeter", "", "", "Method Called. panelNum = " + panelNum);

      JFreeChart chart = graphPanel[panelNum].getChart();
      chart.getTitle();
      // All subtitles, including any legend, are dropped and replaced by one Time subtitle at the
      // bottom in a small font.
      chart.clearSubtitles();

      TextTitle timeTitle = new TextTitle("Time: " + graphPanel[panelNum].getGraphTimeLabel(graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj()));
      timeTitle.setPosition(RectangleEdge.BOTTOM);
      timeTitle.setFont(NSColor.smallPlainFont());
      chart.addSubtitle(timeTitle);

      graphPanel[panelNum].setChart(chart);
      graphPanel[panelNum].repaint();
    }
    catch (Exception e)
    {
      Log.errorLog(className, "setXAxisTitleOnDialMeter", "", "", "class cast exception is coming.");
    }
  }

  /** Checks whether the group id is in the comma separated list of group ids allowed for geo map. */
  public boolean isGroupIdAllowedForGeoMap(int groupId)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "isGroupIdAllowedForGeoMap", "", "", "groupId = " + groupId);

      // The config holds comma-separated group ids, trimmed before parsing, so "1, 5,10" allows 1,
      // 5 and 10. A non-numeric entry throws, which is logged and answers false even if a later
      // entry would match.
      String[] allowedGroupIds = rptUtilsBean.strToArrayData(testRunData.dashboardConfig.getGroupIdsForGeoMap(), ",");

      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "isGroupIdAllowedForGeoMap", "", "", "allowedGroupIds = " + Arrays.toString(allowedGroupIds));

      for (int i = 0; i < allowedGroupIds.length; i++)
      {
        if (groupId == Integer.parseInt(allowedGroupIds[i].trim()))
          return true;
      }
      return false;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "isGroupIdAllowedForGeoMap", "", "", "Exception - ", e);
      return false;
    }
  }
}
