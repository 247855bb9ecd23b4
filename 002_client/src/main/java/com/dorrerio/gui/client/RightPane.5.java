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

/**
 * This is the area of graph panels filled from the selected profile. graphPanel is indexed by the
 * order of PANEL lines in that profile.
 */
public class RightPane extends JPanel implements MouseListener, MouseMotionListener, ComponentListener, FavoriteGraphTypeDefinition {

	public int numDisplayGraphPanels;
	int numRows;
	int numCols;
	public int activePanelNumber = 0; // Holds the active panel number
	/**
	 * This is passed to changeToGeoMap for both geo map types.
	 */
	private static boolean isMultiPanel = false;
	public static String detailPanelFlag = "";
	public TestRunData testRunData = null;
	private GraphNames graphNames = null;
	public GraphPanel[] graphPanel;
	String className = "RightPane";
		
	public LeftPane leftPane = null;	
	public RTGProfile rtgProfile = null;	
	TreeMap<String, ProfileData> treeMapProfileData =null;
	public boolean initializeGUI = false;
	
	/**
	 * Displays graph data in the panels for time series graphs and other panel types on the basis of
	 * the selected profile file.
	 */
	public void createGraphTimeSeries() {
		// This is the start time for the total duration logged at the end of the method.
		long profileStartTime = System.currentTimeMillis();
	  if (Start.debugLevel > 0) 
      Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Method Called. initializeGUI = " + initializeGUI);

	  if(rtgProfile.vecChangedColors == null || rtgProfile.vecChangedColors.size() == 0) {
	  } else { //Need to handle vector name change
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "rtgProfile.vecChangedColors = " + rtgProfile.vecChangedColors);
	    for(int i = 0 ; i < rtgProfile.vecChangedColors.size() ; i++) {
	      // Each entry is split on "|". Field 1 is the group id, field 2 the graph id and field 3
	      // the vector name. A non-numeric id, or fewer than four fields, throws out of this
	      // method, because nothing here catches it.
	      String str[] = ClientUtils.strToArrayData(rtgProfile.vecChangedColors.get(i).toString(), "|");
	      int idx  = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(Integer.parseInt(str[1]), Integer.parseInt(str[2]), str[3]);
	      // When the vector is not found, its name is mapped through the test run's vector mapping
	      // and looked up again. The name is kept unchanged when the mapping gives null.
	      if(idx == -1) {
	        String newVecName = rptUtilsBean.getVectorNameFromVectorMapping(testRunData.getVectorMappingList(), Integer.parseInt(str[1]), str[3]);
	        if(newVecName != null)
	          str[3] = newVecName;
	        
	        idx  = graphNames.getGraphDataIdxByGrpIdGraphIdVecName(Integer.parseInt(str[1]), Integer.parseInt(str[2]), str[3]);
	      }
	    }
	  }

	  // The panels must exist before the profile loop below indexes graphPanel.
	  createGraphPanelsThroughTimeSeries();

	  // Before the GUI is initialized, the layout comes from the profile. After that, the current
	  // rows, columns and panel count are kept.
	  if (!initializeGUI)
	   drawGraphPanel(rtgProfile.numRows, rtgProfile.numColumn, rtgProfile.numPanel, false);
	  else
	   drawGraphPanel(numRows, numCols, numDisplayGraphPanels, false);

	  // This is a static field, so the value read from the profile here is shared by every
	  // RightPane.
	  detailPanelFlag = rtgProfile.getDetailPanelFlag(); // get the detail panel flag for graph updation..
	  Vector profileData = rtgProfile.readFile(rtgProfile.selectedProfileName);
	  
	  // treeMapProfileData must hold an entry for the selected profile. This lookup and the map
	  // read below sit outside any try, so a missing entry ends the method.
	  ProfileData profileObj = treeMapProfileData.get(rtgProfile.selectedProfileName);

	  HashMap dialChartPropertMap = profileObj.getDialChartPropertMap();
	  
	  // Panel slots are counted only on lines that start with PANEL, so the first PANEL line fills
	  // graphPanel[0]. The counter rises before anything is parsed, so a line that fails later
	  // still uses up its slot, and the panels after it keep their positions.
	  int indexPanelNum = -1;
    for (int index = 0; index < profileData.size(); index++) {
      try {
        String array = profileData.get(index).toString().trim();

	  	  if (array.startsWith("PANEL")) { // PANEL
	        indexPanelNum++;
	        String x;
	        // Fields: 1 is the panel info, 2 the panel type, 3 the caption, and the last field
	        // holds the graph properties or the formula. Only a line of exactly seven fields has a
	        // description, and for types 6, 10 to 14 that marks a derived graph.
	        String[] arArray2 = rptUtilsBean.strToArrayData(array, "|");
	        int panelType = Integer.parseInt(arArray2[2].trim());

	        String panelDesc = null;
	        if (arArray2.length == 7)
	          panelDesc = arArray2[6].trim();

	        if(Start.debugLevel > 1)
	          Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Panel Number = " + indexPanelNum + ", Panel Type = " + panelType);
	        
	        // A type 0 panel is changed only when its info starts with the meter or dial name. Any
	        // other type 0 panel keeps what createGraphPanelsThroughTimeSeries set up.
	        if (panelType == 0) { 
	          String panelCaptionName = arArray2[3].trim();
	          x = arArray2[arArray2.length - 1].trim(); // Graph properties
	          String panelInfo = arArray2[1].trim(); // Panel information

	          if (Start.debugLevel > 1)
	           Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "graphName = " + panelCaptionName + ", panelInfo = " + x);

	          if (panelInfo.startsWith(PanelTypeUtils.meterGraphName) || panelInfo.startsWith(PanelTypeUtils.dialGraphName)) {
	          try {
	            int condition = 0;

	            // Dial settings are looked up by panel index. When none are stored, they are built
	            // from the raw PANEL line and its panel info.
	            ProfileData.DialGraphPropertiesBean dialBaen = (ProfileData.DialGraphPropertiesBean) dialChartPropertMap.get(indexPanelNum);
	            if(dialBaen == null)
	              dialBaen = profileObj.new DialGraphPropertiesBean(rtgProfile.selectedProfileName, array, panelInfo);
	            
	            // When the panel info does not parse, only an error is logged, and the panel keeps
	            // its current graphs.
	            if (dialBaen.parsedDialPanelInfo(panelInfo)) {
                graphPanel[indexPanelNum].setMaximumDialRange(dialBaen.getMaxValue());
                graphPanel[indexPanelNum].setMinimumDialRange(dialBaen.getMinValue());
                graphPanel[indexPanelNum].setThresholdCritical(dialBaen.getCriticalThreshold());
                graphPanel[indexPanelNum].setThresholdWarning(dialBaen.getWarningThreshold());
                graphPanel[indexPanelNum].chartTitle = panelCaptionName;
                graphPanel[indexPanelNum].getPanelProperties().setDialGraph(true);
                rtgProfile.setSelectedPanelCaption(indexPanelNum, panelCaptionName);

                // Condition 2 draws " > " and 1 draws " < ". Any other value leaves
                // drawDialPositiveOrNegative as it was.
                if (dialBaen.getCondition() == 2)
                  graphPanel[indexPanelNum].drawDialPositiveOrNegative = " > ";
                else if (dialBaen.getCondition() == 1)
                  graphPanel[indexPanelNum].drawDialPositiveOrNegative = " < ";

                // The meter name is tested first, so an info that matches both names is treated as
                // a meter. Dial graph type 0 is meter and 1 is dial. Exactly one of by-average and
                // by-last is set true.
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
	        
	        String panelInfo = arArray2[1].trim();
	        String strDerivedGraphName = arArray2[DerivedProfileUtils.DERIVED_GRAPH_NAME_INDEX_FOR_PANEL].trim();
	        String strDerivedGraphNumber = arArray2[DerivedProfileUtils.DERIVED_GRAPH_NUMBER_INDEX_FOR_PANEL].trim();
	        String strDerivedGraphFormula = arArray2[arArray2.length-1].trim();

	        // The description and the meter or dial formula are both taken from the last field of
	        // the line.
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

	            ProfileData.DialGraphPropertiesBean dialBaen = (ProfileData.DialGraphPropertiesBean) dialChartPropertMap.get(indexPanelNum);
	            if(dialBaen == null)
	              dialBaen = profileObj.new DialGraphPropertiesBean(rtgProfile.selectedProfileName, array, panelInfo);

	            if (dialBaen.parsedDialPanelInfo(panelInfo)) {
	              // When this check returns true, the panel falls back to its default graphs and
	              // the derived formula is dropped. At least one default key is needed, because
	              // index 0 is read below for the caption.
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
	                // This skips the rest of this profile line, so none of the derived dial setup
	                // below runs for this panel.
	                continue;
	              }

	              else {
	                DerivedGraph objDgraph = new DerivedGraph();

	                // The data type comes from the active panel, not the panel being filled. Every
	                // entry of arrPanelProperties likewise holds what the active panel's
	                // getPanelProperties returns, so the new PanelProperties made just before it
	                // is discarded.
	                String panelDataType = graphPanel[activePanelNumber].getPanelProperties().getPanelDataType();
	                if (Start.debugLevel > 0)
	                  Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Getting Timebased for key = " + panelDataType);
	                TimeBasedTestRunData derGraphTimeBasedData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType);
	                
	                ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>();

	                graphUniqueKeyList = Start.leftPane.getGraphNumsFromPartialDerivedExpression(strMeterOrDialFormula, derGraphTimeBasedData);

	                PanelGraphProperties[] arrPanelGraphProperties = new PanelGraphProperties[graphUniqueKeyList.size()];
	                PanelProperties[] arrPanelProperties = new PanelProperties[graphUniqueKeyList.size()];
	                int i = 0;
	                for (GraphUniqueKeyDTO graphUniqueKey : graphUniqueKeyList) {
	                  PanelGraphProperties objGraphProp = new PanelGraphProperties();
	                  objGraphProp.setGraphUniqueKeyDTO(graphUniqueKey);
	                  arrPanelGraphProperties[i] = objGraphProp;
	                  PanelProperties objPanelProp = new PanelProperties();
	                  objPanelProp = graphPanel[activePanelNumber].getPanelProperties();
	                  arrPanelProperties[i] = objPanelProp;
	                  i++;
	                }

	                graphPanel[indexPanelNum].setMaximumDialRange(dialBaen.getMaxValue());
	                graphPanel[indexPanelNum].setMinimumDialRange(dialBaen.getMinValue());
	                graphPanel[indexPanelNum].setThresholdCritical(dialBaen.getCriticalThreshold());
	                graphPanel[indexPanelNum].setThresholdWarning(dialBaen.getWarningThreshold());
	                graphPanel[indexPanelNum].getPanelProperties().setDialFromDerived(true);
	                // A derived dial is flagged with setDialFromDerived rather than setDialGraph.
	                graphPanel[indexPanelNum].getPanelProperties().setDialGraph(false);

	                DerivedGraphProperties derivedGraphProperties = new DerivedGraphProperties();

	                derivedGraphProperties.setDerivedGraphNumber(Integer.parseInt(arrGraphNumber[0]));
	                // The color index is the derived graph number minus 250001. For example,
	                // 250001 gives 0 and 250005 gives 4. Only the first entry of each split list
	                // is used here, and it must parse as an int.
	                derivedGraphProperties.setDerivedGraphColorIndex(Integer.parseInt(arrGraphNumber[0]) - 250001);
	                derivedGraphProperties.setDerivedGraphDesc(arrGraphDescription[0]);
	                derivedGraphProperties.setDerivedGraphFormula(arrGraphFormula[0]);
	                derivedGraphProperties.setDerivedGraphName(arrGraphName[0]);

	                PanelGraphProperties temp = new PanelGraphProperties();
	                temp.setDerivedGraphProprties(derivedGraphProperties);
	                temp.setDerived(true);

	                 // The panel then holds a single derived graph property, which replaces the
	                 // graphs it had before.
	                 PanelGraphProperties[] ArrPanelGraphProp = new PanelGraphProperties[1];
	                 ArrPanelGraphProp[0] = temp;

	                graphPanel[indexPanelNum].setPanelGraphProperties(ArrPanelGraphProp);
	                graphPanel[indexPanelNum].setMenuItemFlegArr();

	                rtgProfile.setSelectedPanelCaption(indexPanelNum, strDerivedGraphName);

	                if (dialBaen.getCondition() == 2)
	                  graphPanel[indexPanelNum].drawDialPositiveOrNegative = " > ";
	                else if (dialBaen.getCondition() == 1)
	                  graphPanel[indexPanelNum].drawDialPositiveOrNegative = " < ";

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
	                // Data for the source graphs named in the formula is fetched only after the
	                // panel has been switched to the derived dial.
	                leftPane.getGraphDataIfNotAvailable(arrPanelGraphProperties, arrPanelProperties);

	              }
	            }
	          } catch (Exception ex) {
	            Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception - ",ex);
	          }
	          if (Start.debugLevel > 0)
	            Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "End of dial/meter");
	        } else {
	          if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Creating derived graph from egp...");
	          // Derived panels that are neither meter nor dial are built entirely by
	          // createDerivedGraphFromEGP.
	          createDerivedGraphFromEGP(indexPanelNum, array);
	          if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Creating derived graph from egp method end.");
	        }
	      } else if (panelType == 3) // dual axis
	      {
	        if (Start.debugLevel > 1)
	          Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Going to change Graph type = dual axis line.");
	        // The dual type is set again after the conversion, so the panel ends with dual type 3.
	        graphPanel[indexPanelNum].getPanelProperties().setDualGraphType(3);
	        graphPanel[indexPanelNum].changeToTimeSeriesGraph();
	        graphPanel[indexPanelNum].getPanelProperties().setDualGraphType(3);
	        graphPanel[indexPanelNum].removeAndAddSeries();
	      } else if (panelType == 4) // line bar
	      {
	        try {
	          if (Start.debugLevel > 0)
	            Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Loading dual axis line bar...");
	          PanelProperties panelProp = graphPanel[indexPanelNum].getPanelProperties();

	          panelProp.setDualGraphType(4);

	          GraphUniqueKeyDTO[] graphUniqueKeyDTOs = rtgProfile.panelInfo[indexPanelNum].getCurrGraphUniqueKeyDTOs();

	          // When the panel has no current graphs, the dual type drops to 0 and the default
	          // graphs are drawn as a line bar instead.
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
	          leftPane.genLineBarChart(indexPanelNum, arrPanelGraphProperties, panelName, panelProp);
	          // Only the line bar path repaints the lower and right panels here.
	          repaintLowerAndRightPanels(); // redraw the lower and right components
	          if (Start.debugLevel > 0)
	            Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Method End. dualGraphType = " + panelProp.getDualGraphType());

	        } catch (Exception ex) {
	          Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception - ", ex);
	        }

	      } else if (panelType == 5) // STACK BAR
	      {
	        try {
	          if (Start.debugLevel > 0)
	            Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Loading STACK_GRAPH...");

	          graphPanel[indexPanelNum].getPanelProperties().setDualGraphType(5);

	          GraphUniqueKeyDTO[] graphUniqueKeyDTOs = rtgProfile.panelInfo[indexPanelNum].getCurrGraphUniqueKeyDTOs();

	          // The same fallback as for the line bar: dual type 0 with the default graphs.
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

	      } else if (panelType == 6) { // Area
	        // The derived graph is created before the panel type is set, so the type applies to
	        // the panel that results.
	        if (panelDesc != null) // Derived graph
	          createDerivedGraphFromEGP(indexPanelNum, array);

	        graphPanel[indexPanelNum].getPanelProperties().setPanelType((byte) 6);
	      } else if (panelType == 13) { // Pie by last value
	        if (panelDesc != null) // Derived graph
	          createDerivedGraphFromEGP(indexPanelNum, array);

	        graphPanel[indexPanelNum].getPanelProperties().setPieChart(true); // this is for Graph Panel.
	        graphPanel[indexPanelNum].getPanelProperties().setPieByLastValue(true);
	      } else if (panelType == 14) { // Pie by average value
        if (panelDesc != null) // Derived graph
          createDerivedGraphFromEGP(indexPanelNum, array);

        graphPanel[indexPanelNum].getPanelProperties().setPieChart(true); // this is for Graph Panel.
        graphPanel[indexPanelNum].getPanelProperties().setPieByLastValue(false);
      } else if (panelType == 16) {// GeoChart Average
	        graphPanel[indexPanelNum].getPanelProperties().setPanelType((byte) 16);
	        // The boolean passed is true only for the last value map (type 15) and false for the
	        // average map (type 16).
	        graphPanel[indexPanelNum].changeToGeoMap(indexPanelNum, false, isMultiPanel, "Avg");
	      } else if (panelType == 15) { // GeoChart Last
	        graphPanel[indexPanelNum].getPanelProperties().setPanelType((byte) 15);
          graphPanel[indexPanelNum].changeToGeoMap(indexPanelNum, true, isMultiPanel, "Last");
         
        } else if (panelType == 12) { // Stacked area
        if (panelDesc != null) // Derived graph
          createDerivedGraphFromEGP(indexPanelNum, array);

        graphPanel[indexPanelNum].getPanelProperties().setStackedAreaChart(true); // this is for Graph Panel.
      } else if (panelType == 11) { // Stacked bar
        if (panelDesc != null) // Derived graph
          createDerivedGraphFromEGP(indexPanelNum, array);

        graphPanel[indexPanelNum].getPanelProperties().setStackedBarChart(true); // this is for Graph Panel.
	        
      } else if (panelType == 10) { // Bar
        if (panelDesc != null) // Derived graph
          createDerivedGraphFromEGP(indexPanelNum, array);

        graphPanel[indexPanelNum].getPanelProperties().setBarChart(true); // this is for Graph Panel.
      } else if (panelType == 7) {
        graphPanel[indexPanelNum].getPanelProperties().setPercentile(true);
      } else if (panelType == 8) {
        graphPanel[indexPanelNum].getPanelProperties().setSlabCount(true);
      }
	 }
      } catch (Exception ex) {
        Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception while reading " + rtgProfile.selectedProfileName + " - ",ex);
        continue;
      }
    }
    // Once every panel is built, the derived graph lists of the default execution data view are
    // emptied. This step is skipped when the test run has no data for that key.
    try{
      TimeBasedTestRunData  derGraphTimeBasedData = testRunData.getTimeBasedTestRunDataByKey(Start.defaultExecutionDataView);
      if(derGraphTimeBasedData != null){
      // These are the derived graph numbers, info, formulas and names, all of which are cleared.
      DerivedDataProcessor derivedDataProcessor=derGraphTimeBasedData.getDerivedDataProcessor();    
      derivedDataProcessor.getDerivedGraphNumbers().clear();
    	derivedDataProcessor.getArrDerivedGraphInfo().clear();
    	  derivedDataProcessor.getDerivedGraphFormula().clear();
    	  derivedDataProcessor.getArrDerivedGraphName().clear();
      }
    }catch(Exception ex){
      Log.stackTraceLog(className, "createGraphTimeSeries", "", "", "Exception - ", ex);
    }
    
    // The time reported is measured from the start of this method, including profile reading and
    // panel drawing.
    if (Start.profileMode >= 0 )  
      Log.debugLogAlways(className, "createGraphTimeSeries", "", "", "Total Time Taken by method createGraphTimeSeries = " + (System.currentTimeMillis() - profileStartTime) + " ms");
    
	}
}
