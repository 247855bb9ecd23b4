/*
 * Builds the Min/Max menus for a graph panel and turns their choices into derived graphs. For one
 * graph, createMinMaxChart builds MAX and MIN formulas and parses them on a background thread. It
 * lays the active panel out as the Max derived graph, then the base graph, then the Min derived
 * graph. HideMinMaxGraph undoes this by keeping one non-derived graph. For a vector group,
 * createMinMaxOfAllInstances makes all-instances Min and/or Max derived graphs on its own thread.
 * addMinMaxGraphToCustom copies the active panel's graphs into a new tree group, and
 * appendGraphToGraphPanel adds one graph key to the active panel, optionally first resetting it to
 * the static graphUniqueKeyDTO that createMinMaxChart records.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.Plot;
import org.jfree.data.time.TimeSeriesCollection;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class MinMaxGraphUtils{
  
  /**
   * Name passed as the source to every Log call in this class.
   */
  private static String className = "MinMaxGraphUtils";
  /**
   * Graph key of the last Min/Max chart built, written by createMinMaxChart from its argument or
   * from the tree selection. appendGraphToGraphPanel reads it when isReplaceGraphNumbersFromPanel
   * is true. Being static, it is shared by every instance and every worker thread.
   */
  private static GraphUniqueKeyDTO graphUniqueKeyDTO;
  /**
   * When true, appendGraphToGraphPanel first resets the active panel to the single graph in
   * graphUniqueKeyDTO before appending; as a static boolean it starts false.
   */
  private static boolean isReplaceGraphNumbersFromPanel;
  
  /**
   * Builds a fresh Min and Max submenu for the active panel and stores it, along with its show and
   * hide items, in the panel's graphPanelMenu, replacing any left by an earlier call. Returns null
   * when no panel is active (index -1) or the active slot is empty. The show item passes the
   * argument captured here to createMinMaxChart, so a null argument makes that chart use the tree
   * selection at click time.
   */
  public JMenu getMinMaxGraphMenusOnSingleGraphSelection(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getMinMaxGraphMenusOnSingleGraphSelection", "", "", "Method Called. graphUniqueKeyDTO = " + graphUniqueKeyDTO);
    
    if(Start.rightPane.activePanelNumber == -1)
      return null;
    
    GraphPanel graphPanel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
    
    if(graphPanel == null)
      return null;
    
    graphPanel.graphPanelMenu.addGraphToMinMax = new JMenu("Min and Max Graph");
    
    graphPanel.graphPanelMenu.addGraphToMinMax.setBackground(NSColor.menuBarColor());
    Font font = NSColor.mediumFont();
    graphPanel.graphPanelMenu.addGraphToMinMax.setFont(font);
    
    graphPanel.graphPanelMenu.showMinMax = new JMenuItem("Show Min and Max Graph");
    graphPanel.graphPanelMenu.showMinMax.setBackground(NSColor.menuBarColor());
    graphPanel.graphPanelMenu.showMinMax.setFont(NSColor.mediumFont());
    graphPanel.graphPanelMenu.showMinMax.addActionListener(new ActionListener() {
      
      @Override
      public void actionPerformed(ActionEvent ae) {
        createMinMaxChart("Min Max", graphUniqueKeyDTO);
        // Both actions enable the profile update button only when the current profile label,
        // trimmed, does not start with an underscore.
        if(! Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
          Start.enableProfileUpdateBtn();
      }
    });
    
    graphPanel.graphPanelMenu.hideMinMax = new JMenuItem("Hide Min and Max Graph");
    graphPanel.graphPanelMenu.hideMinMax.setBackground(NSColor.menuBarColor());
    graphPanel.graphPanelMenu.hideMinMax.setFont(NSColor.mediumFont());
    graphPanel.graphPanelMenu.hideMinMax.addActionListener(new ActionListener() {
      
      @Override
      public void actionPerformed(ActionEvent ae) {
        HideMinMaxGraph("Hide Graph");
        if(! Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
          Start.enableProfileUpdateBtn();
      }
    });
    
    graphPanel.graphPanelMenu.addGraphToMinMax.add(graphPanel.graphPanelMenu.showMinMax);
    graphPanel.graphPanelMenu.addGraphToMinMax.add(graphPanel.graphPanelMenu.hideMinMax);
    
    return graphPanel.graphPanelMenu.addGraphToMinMax;
  }

  
  
  /**
   * Builds a Merge submenu whose three items run createMinMaxOfAllInstances with "Min", "Max" or
   * "Min Max". That method compares the string ignoring case, and any value other than min or max
   * takes its two-graph branch.
   */
  public JMenu getMinMaxMenusOnSingleGraphFromVectorGroup()
  {
    JMenu mergeSubMenu = new JMenu("Merge");
    
    mergeSubMenu.setBackground(NSColor.menuBarColor());
    
    JMenuItem minItem = new JMenuItem("Min Of All Instances");
    minItem.setBackground(NSColor.menuBarColor());
    minItem.addActionListener(new ActionListener() 
        {
          public void actionPerformed(ActionEvent e)
          {
            createMinMaxOfAllInstances("Min"); 
          }
        });

    JMenuItem maxItem = new JMenuItem("Max Of All Instances");
    maxItem.setBackground(NSColor.menuBarColor());
    maxItem.addActionListener(new ActionListener() 
        {
          public void actionPerformed(ActionEvent e)
          {
            createMinMaxOfAllInstances("Max"); 
          }
        });

    JMenuItem minMaxItem = new JMenuItem("Min and Max Of All Instances");
    minMaxItem.setBackground(NSColor.menuBarColor());
    minMaxItem.addActionListener(new ActionListener() 
        {
          public void actionPerformed(ActionEvent e)
          {
            createMinMaxOfAllInstances("Min Max"); 
          }
        });
    
    mergeSubMenu.add(minItem);
    mergeSubMenu.add(maxItem);
    mergeSubMenu.add(minMaxItem);
    return mergeSubMenu;
  }

  
  
  
  /**
   * Turns the active panel back into a plain one-graph panel: it keeps one non-derived entry,
   * clears the Min/Max flag, sets panel type 0, rebuilds the series and strips the caption prefix.
   * Any operation other than "Hide Graph" (ignoring case) does nothing, and exceptions are only
   * logged.
   */
  public void HideMinMaxGraph(String operation)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "HideMinMaxGraph", "", "", "operation ="+operation);
      if (operation.equalsIgnoreCase("Hide Graph"))
      {
        GraphPanel panel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
        PanelGraphProperties[] panelGraphProperties = panel.getPanelGraphProperties();
        PanelGraphProperties[] panelProperties1 = new PanelGraphProperties[1];

        // If the panel holds several non-derived graphs, the last one found is kept; derived
        // entries, such as the Max and Min graphs, are dropped.
        for(int i = 0; i < panelGraphProperties.length; i++)
        {
          if(!panelGraphProperties[i].isDerived())
            panelProperties1[0] = panelGraphProperties[i];
        }
        panel.getPanelProperties().setMinMaxShow(false); 
        panel.getPanelProperties().setPanelType((byte)0);
        panel.setPanelGraphProperties(panelProperties1); 
        // Category-style charts (bar, stacked area, stacked bar, pie) also need their category
        // panel and resolution view rebuilt after the graph list changes.
        if(panel.getPanelProperties().isBarChart() || panel.getPanelProperties().isStackedAreaChart() || panel.getPanelProperties().isStackedBarChart() || panel.getPanelProperties().isPieChart())
        {
          panel.updateCategoryPanel();
          panel.changeResolutionView();
        }
        panel.removeAndAddSeries();
        
        String panelCaption = Start.rightPane.rtgProfile.panelInfo[Start.rightPane.activePanelNumber].getPanelCaption();
        if (panelCaption.startsWith("Min Max "))
        {
          // lastIndexOf("") returns the string's length, so this only drops the first 8
          // characters, the length of "Min Max ". For example "Min Max Hits" becomes "Hits". Only
          // a caption that starts with "Min Max " is cut.
          int index = panelCaption.lastIndexOf("");
          if (index != -1) 
            panelCaption = panelCaption.substring(8, index);
        }
        Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getChart().setTitle(panelCaption);
        Start.rightPane.repaintLowerAndRightPanels();
      }
    }
    catch (Exception e)
     {
      Log.stackTraceLog(className, "HideMinMaxGraph", "", "", "Exception - ", e);
     }
  
  }


  /**
   * Adds Max and Min derived graphs of one graph to the active panel on a new thread named
   * "MinMaxChart", so the menu action returns at once. Only the "Min Max" operation (ignoring
   * case) builds graphs; with any other string the thread only reapplies the area or category view
   * and the type check at the end. A null key means the graph selected in the left tree.
   */
  private void createMinMaxChart(final String operation, final GraphUniqueKeyDTO tmpGraphUniqueKeyDTO) {
    /*
     * Thread to create the min and max graphs of the selected graph
     */
    Runnable runnableMinMax = new Runnable() {
      public void run() {
        try {
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "createMinMaxChart", "", "", "Method Called. operation = " + operation + ", graphUniqueKeyDTO = " + tmpGraphUniqueKeyDTO);
              
          GraphPanel panel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
            
          PanelProperties panelProperties = panel.getPanelProperties();
          byte currentChartType = panelProperties.getPanelType();
          boolean oldIsAreaChartWithCommitted = false;
          // Panel type 6 is remembered so that showAreaChart can be called again at the end, after
          // the series have been replaced.
          if (currentChartType == 6) oldIsAreaChartWithCommitted = true;
          if (operation.equalsIgnoreCase("Min Max"))
          {
            ArrayList al = new ArrayList();
            // Dial panels, panels derived as dials, dual graph types 3, 4 and 5, and
            // baseline-tracking panels are rejected with a dialog before the progress bar is
            // shown, so this return needs no cleanup.
            if (panelProperties.isDialGraph() || panelProperties.isDialFromDerived() || panelProperties.getDualGraphType() == 4 || panelProperties.getDualGraphType() == 3 || panelProperties.getDualGraphType() == 5 || panelProperties.isFlagBaselineTracking())
            {
              JOptionPane.showMessageDialog(Start.rightPane, "Panel is not compatible for adding Min/Max Graphs.");
              Log.errorLog(className, "createMinMaxChart", "", "", "Panel is not compatible for adding Min/Max Graphs.");
             return;
            }
            // An empty first dataset is treated as a blank panel, which is turned into a graph
            // panel before the derived graphs are added.
            if (panel.dataset[0].getSeries().size() == 0) panel.createBlankGraphPanel();
            String msg = "Creating "+ operation + " graph of selected graph. Please Wait...";
            Start.progressBar.setLabelMsg(msg);
            Start.progressBar.setVisible(true);
                
            String groupName = "";
            String graphName = "";
                
            // With no key, the last component of the tree selection path is used. If nothing is
            // selected this throws, and the outer catch hides the progress bar and logs the
            // exception.
            if (tmpGraphUniqueKeyDTO == null)
             graphUniqueKeyDTO = ((RTGTreeNode) Start.leftPane.jTree.getSelectionPath().getLastPathComponent()).getGraphUniqueKeyDTO();
            else
             graphUniqueKeyDTO = tmpGraphUniqueKeyDTO;
            
            GraphNames graphNamesObj = Start.getGraphNamesObj();
            groupName = graphNamesObj.getGroupNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
            graphName = graphNamesObj.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
         
            String vecName = graphUniqueKeyDTO.getVectorName();
            String derivedGroupName = operation + " " + graphName;
            String description;
            String[] formula = new String[2];
            String derivedGraphName = "";
            ArrayList arrParsedDerivedExpList;
            String tempOper[] ={"Max", "Min"};
            StringBuffer format = new StringBuffer();
            // The derived graphs and the base graph are drawn on one shared scale, and the two
            // scaling menu checkboxes are set to match.
            panel.isSameScale = true;
            panel.graphPanelMenu.autoScalingMenuItem.setSelected(false);
            panel.graphPanelMenu.sameScalingMenuItem.setSelected(true);
            
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "createMinMaxChart", "", "", "operation = " + operation + ", groupName = " + groupName + ", graphName = " + graphName + ", vecName = " + vecName + " for localGraphUniqueKeyDTO = " + tmpGraphUniqueKeyDTO);
            
            // Two passes: i = 0 builds Max and i = 1 builds Min. A vector name of "NA" leaves out
            // the vector part. Example: group G, graph Hits and vector v1 give the derived name
            // "Max Hits-v1", the formula "MAX({G}{Hits}[v1])" and the description "Max of
            // Hits-v1". Both graphs share the group name "Min Max Hits".
            for (int i = 0; i < formula.length; i++){
             if (vecName.equals("NA")){
                derivedGraphName = tempOper[i] + " " + graphName;
                formula[i] = tempOper[i].toUpperCase() + "({" + groupName + "}{" + graphName + "})";
             } else {
                derivedGraphName = tempOper[i] + " " + graphName + "-" + vecName;
                formula[i] = tempOper[i].toUpperCase() + "({" + groupName + "}{" + graphName + "}[" + vecName + "])";
              }
              if (vecName.equals("NA"))
                description = tempOper[i] + " of " + graphName;
              else
               description = tempOper[i] + " of " + graphName + "-" + vecName;
              
              DerivedGraphProperties derivedProps = new DerivedGraphProperties();
              
              arrParsedDerivedExpList = ParseDerivedExp.getParsedDerivedExpList(formula[i], format, Start.rightPane.getGraphNames());
              
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "createMinMaxChart", "", "", "formula[i] = " + formula[i] + ", arrParsedDerivedExpList = " + arrParsedDerivedExpList + ", errDisplayMsg = " + format);
              
              derivedProps.setDerivedGraphFormula ((String)arrParsedDerivedExpList.get(0));   // Setting this index: 0 give me correct parseredFormula
              derivedProps.setDerivedGraphDesc (description);
              derivedProps.setDerivedGroupName (derivedGroupName);
              derivedProps.setDerivedGraphName (derivedGraphName);
              // The counter on the left pane can be bumped by several worker threads of this
              // class, so each increment is done under the class lock to give every derived graph
              // its own number.
              synchronized (MinMaxGraphUtils.class)
              {
                derivedProps.setDerivedGraphNumber (++Start.leftPane.DERIVED_GRAPH_INDEX);
              }
              // The color index is the graph number shifted down; for example, number 250005 gives
              // color index 4.
              derivedProps.setDerivedGraphColorIndex(derivedProps.getDerivedGraphNumber() - 250001);
            
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "createMinMaxChart", "", "", "Formula for " + tempOper[i] + ", derivedProps = " + derivedProps.toString());
              
              // al collects the derived properties across both passes, so after pass 0 it holds
              // Max, and after pass 1 it holds Max then Min.
              al.add(derivedProps);

              // The panel list always has one more slot than al. The base graph is fixed at index
              // 1, and the derived graphs fill the other slots in al order. Pass 0 gives [Max,
              // base] and pass 1 gives [Max, base, Min]. The rest of this loop body, from zoom
              // removal to redraw, therefore runs once per pass and rebuilds the panel each time.
              PanelGraphProperties[] panelGraphProperties = new PanelGraphProperties[al.size() + 1];
              int displ = 0;
              for(int scroller = 0; scroller < panelGraphProperties.length; scroller++)
              {
                PanelGraphProperties panelProperties1 = new PanelGraphProperties();
                if(scroller == 1)
                {
                  panelProperties1.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
                  panelGraphProperties[scroller] = panelProperties1;
                }
                else
                {
                  panelProperties1.setDerived(true);
                  panelProperties1.setDerivedGraphProprties((DerivedGraphProperties)al.get(displ++));
                  panelGraphProperties[scroller] = panelProperties1;
                }
              }

              // Remove zoom from curr pane                 
              if(panel.getPanelProperties().isZoomed())
              {
                // Zoom is undone before the new graphs are set. The zoom flag, undo list and
                // zoomed data are cleared, the graphs are reloaded through changegraph, and the
                // data type for the panel's granularity is looked up again with the current phase
                // name.
                panel.getPanelProperties().setZoomed(false);      // zoom disable
                panel.undoZoom = new ArrayList();
                panel.enableDisableUndoZoom();                      // undo btn disable
  
                panelProperties.getZoomedGraphData().clear();
               
                Start.rightPane.changegraph(panel.getPanelGraphProperties(), panelProperties.getCurGraphPanelIndex());  
                  
                panel.setPhaseMarkersForZoom(false); 
                panel.removeAndAddSeries();
                TestRunDataType dataType = panel.getTestRunDataTypeForGranularityByExistingKey(panelProperties.getPanelDataType(), panelProperties.getGranularity());
                dataType.setPhaseName(Start.selectedPhaseName);
                panelProperties.setTestRunDataTypeObj(dataType);
                panel.showOPanelHeaderInfo();
              }
              
              panel.getPanelProperties().setMinMaxShow(true);
              panel.setPanelGraphProperties(panelGraphProperties);
              panel.setMenuItemFlegArr();

              // create deriveddata of both graph if not previously created
              TimeBasedTestRunData testRunDataObj = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panel.getPanelProperties().getPanelDataType());
              // Time series for the derived graphs are created only when the test run data does
              // not yet know the graph number in slot 0. The slot 2 check runs only when slot 0 is
              // already known. When creation happens, every derived slot gets a new DerivedGraph
              // series.
              if (testRunDataObj.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(panelGraphProperties[0].getDerivedGraphProperties().getDerivedGraphNumber()) == null || testRunDataObj.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(panelGraphProperties[2].getDerivedGraphProperties().getDerivedGraphNumber()) == null)
              {
                DerivedGraph dg = null;
                for (int cnt = 0; cnt < panelGraphProperties.length; cnt++ )
                {
                  if (panelGraphProperties[cnt].isDerived())
                  {
                    dg = new DerivedGraph();
                    dg.createTimeSeriesForDerived(panelGraphProperties[cnt].getDerivedGraphProperties().getDerivedGraphNumber(), panelGraphProperties[cnt].getDerivedGraphProperties().getDerivedGraphFormula(), panelGraphProperties[cnt].getDerivedGraphProperties().getDerivedGraphName(), Start.rightPane.activePanelNumber, panelGraphProperties[cnt].getDerivedGraphProperties().getPatternFormula(), panelGraphProperties[cnt].getDerivedGraphProperties().getPattern());
                  }
                }
              }
              
              // Counts data items whose last sample of the base graph is empty or NaN. If all of
              // them are, including when there are no data items (0 equals 0), the panel shows the
              // no_data.jpg background, drops the Min/Max flag, resets to type 0 and keeps the
              // plain caption.
              int nullCnt = 0;
              for (int i1 = 0; i1 < testRunDataObj.getDataItemCount(); i1++)
              {
               if (TimeBasedDataUtils.isEmptyORNaNSample(testRunDataObj.getGraphDataLastByGraphAndIndex(graphUniqueKeyDTO, i1))) nullCnt++;             
              }
              if (nullCnt == testRunDataObj.getDataItemCount())
              {
               try
                {
                  ImageIcon imgIcon = ClientUtils.getImgIconFromJar("no_data.jpg");
                  String panelCaption = Start.rightPane.rtgProfile.panelInfo[Start.rightPane.activePanelNumber].getPanelCaption();
                  JFreeChart chart = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getChart();
                  chart.setBackgroundPaint(NSColor.graphPanelBGColor());
                  chart.getXYPlot().setDomainGridlinesVisible(false);
                  Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].setChart(chart);
                  Plot plot = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getChart().getPlot();
                  plot.setBackgroundImage(imgIcon.getImage());
                  plot.setBackgroundPaint(Color.WHITE); 
                  
                  Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().setMinMaxShow(false);
                  Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().setPanelType((byte)0);
                  
                  Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getChart().setTitle(panelCaption);
                  Start.rightPane.repaintLowerAndRightPanels();
                  Start.progressBar.setVisible(false);
                }catch (Exception e)
                 {
                    Log.stackTraceLog(className, "createMinMaxChart", "", "", "Exception = ",e);
                 }
              }
              else
              {
                // With data present, any earlier no-data background image is cleared and derived
                // graphs are processed for the active index plus one. The series are then rebuilt
                // and "Min Max " is put before the caption, the same prefix HideMinMaxGraph
                // strips.
                Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getChart().getPlot().setBackgroundImage(null);
                Start.rightPane.processDerivedGraphs(Start.rightPane.activePanelNumber+1);
                panel.removeAndAddSeries();
                
                String panelCaption = Start.rightPane.rtgProfile.panelInfo[Start.rightPane.activePanelNumber].getPanelCaption();
                Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getChart().setTitle("Min Max " + panelCaption);
                Start.rightPane.repaintLowerAndRightPanels();
                Start.progressBar.setVisible(false);
              }
            }
          }
         
          // These steps run for every operation and after both passes, as long as no exception or
          // early return happened first.
          if (oldIsAreaChartWithCommitted) {
            panel.showAreaChart();
          }
          if(panelProperties.isBarChart() || panelProperties.isStackedAreaChart() || panelProperties.isStackedBarChart() || panelProperties.isPieChart()) 
          {
            panel.updateCategoryPanel();
            panel.changeResolutionView();
          }
          
          // The no-data branch clears the Min/Max flag, so its type 0 is kept here. The
          // incompatible-panel return and an exception skip this line.
          if (panel.getPanelProperties().isMinMaxShow())
            panel.getPanelProperties().setPanelType((byte)21);//Min Max Graph
         
        } catch (Exception e) {
          // An exception anywhere in the thread hides the progress bar, so it is not left showing.
          Start.progressBar.setVisible(false);
          Log.stackTraceLog(className, "createMinMaxChart", "", "", "Exception - ", e);
        }  
      }//run()
    };//runnableMinMax
    
    Thread threadMinMaxCreation = new Thread(runnableMinMax, "MinMaxChart");
    threadMinMaxCreation.start();
  }




  /**
   * Copies the active panel's graphs into a new group node named groupName, added under the left
   * tree's level2 node. Non-derived graphs become graph nodes and their keys are stored on the
   * group; derived graphs become derived nodes and mark the group derived. Exceptions are only
   * logged.
   */
  public void addMinMaxGraphToCustom(String groupName)
  {  
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "addMinMaxGraphToCustom", "", "", "Method Called. Group Node = " + groupName);
      GraphPanel panel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
      PanelGraphProperties[] panelGraphProperties = panel.getPanelGraphProperties();

      DerivedGraphProperties groupProperties = new DerivedGraphProperties();
      groupProperties.setDerivedGroupName(groupName);
      RTGTreeNode groupNode = new RTGTreeNode(groupProperties, groupName);
      
      // here is set the Dual axis type of group node according to its child.
      // because if we are again moving graph to the group node then startChangingGraphName event 
      // will check the dual axis type of group node.
      // so must set the dualAxisType for groupNode here
      if(!panel.isAllGraphDerived() && !panel.getPanelProperties().isMinMaxShow())
       {
        // For a panel that is not all derived and not showing Min/Max, the group node is rebuilt
        // with a MERGE_GRAPH key in place of the derived-properties node made above.
        groupNode = new RTGTreeNode(groupName, 
                                    new GraphUniqueKeyDTO(GraphUniqueKeyDTO.MERGE_GRAPH), 
                                    GraphUniqueKeyDTO.MERGE_GRAPH);
       }
      groupNode.setNODE_TYPE (RTGTreeNode.GROUP_NODE);

      // The group becomes a Min/Max node carrying the panel's dual graph type only when
      // isGraphDerivedWithMergeAddedInCustom finds no mix and the panel is not all derived.
      // Otherwise it is flagged as derived-with-merge with dual graph type 2.
      if(!isGraphDerivedWithMergeAddedInCustom(panel) && !panel.isAllGraphDerived())
      {
        groupNode.setMinMaxNode(true);
        groupNode.setDualGraphType (panel.getPanelProperties().getDualGraphType() );
        
      }
       else
       {
        groupNode.setDerived(false);
        groupNode.setDerivedWithMergeAddedInCustom(true);
        groupNode.setDualGraphType (2);
       }
      
      // The group goes after the last child of level2, and its children are then added in panel
      // order.
      Start.leftPane.treeModel.insertNodeInto(groupNode, Start.leftPane.level2, Start.leftPane.level2.getChildCount());

      RTGTreeNode newNode = null;
      ArrayList<GraphUniqueKeyDTO> arrPanelGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
      for(int scroller = 0; scroller < panelGraphProperties.length; scroller++)
      {
        if(!panelGraphProperties[scroller].isDerived())
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[scroller].getGraphUniqueKeyDTO();
          String graphName = Start.rightPane.testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(panelGraphProperties[scroller].getGraphUniqueKeyDTO(), true);
          newNode = new RTGTreeNode(graphName, graphUniqueKeyDTO, RTGTreeNode.GRAPH_NODE);
          arrPanelGraphUniqueKeyDTO.add(graphUniqueKeyDTO);
          Start.leftPane.treeModel.insertNodeInto(newNode, groupNode, groupNode.getChildCount());
        }
        else
        {
          newNode = new RTGTreeNode(panelGraphProperties[scroller].getDerivedGraphProperties(), panelGraphProperties[scroller].getDerivedGraphProperties().getDerivedGraphName());
          newNode.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(GraphUniqueKeyDTO.DERIVED_GRAPH));
          newNode.setDerived(true);
          groupNode.setDerived(true);
          newNode.setDerivedGraphProperties (panelGraphProperties[scroller].getDerivedGraphProperties() );
          Start.leftPane.treeModel.insertNodeInto(newNode, groupNode, groupNode.getChildCount());
        }
      }
      // Remove the default created group.
      RTGTreeNode defaultParentNode = Start.leftPane.getRTGNodeForGroupName ("Default Parent");

      // A group the left pane finds under the name "Default Parent", matched again here ignoring
      // case, is removed from the tree once the new group exists.
      if ((defaultParentNode != null) && defaultParentNode.getActualNodeName().equalsIgnoreCase("Default Parent")) 
      {      
       Start.leftPane.treeModel.removeNodeFromParent(defaultParentNode); 
      }
      
      // Only the non-derived keys are stored, in panel order.
      groupNode.setArrGraphUniqueKeyDTO(arrPanelGraphUniqueKeyDTO.toArray(new GraphUniqueKeyDTO[arrPanelGraphUniqueKeyDTO.size()]));
    }//try
    catch (Exception e)
    {
      Log.stackTraceLog(className, "addMinMaxGraphToCustom", "", "", "Exception - ", e);
    }
  }

  
  
  
  /**
   * Creates derived graphs over all instances of the graph selected in the left tree, on a new
   * thread named "MinMaxOfAllInstances". "Min" or "Max" (any case) makes one graph; any other
   * value makes a Min graph and then a Max graph, both in the same group.
   */
  public void createMinMaxOfAllInstances(final String operation)
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "createMinMaxOfAllInstances", "", "", "operation =" + operation);
    
    Runnable runnableMinMax = new Runnable()
    {
      public void run()
      {
        try
        {
          String msg = "Creating group of all instances of selected graph. Please Wait...";
          Start.progressBar.setLabelMsg(msg);
          Start.progressBar.setVisible(true);
          
          DerivedGraph derivedGraphObj = new DerivedGraph();
          
          RTGTreeNode selectedNode = (RTGTreeNode) Start.leftPane.jTree.getSelectionPath().getLastPathComponent();
          GraphUniqueKeyDTO graphUniqueKeyDTO = selectedNode.getGraphUniqueKeyDTO();
          String groupName1 = Start.rightPane.getGraphNames().getGroupNameByGraphUniqueKeyDTO (graphUniqueKeyDTO, false);
          String graphName1 = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO (graphUniqueKeyDTO, false);
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "createMinMaxOfAllInstances", "", "", "selectedNode = " + selectedNode.getUserObject().toString() + "groupName = " + groupName1 + ", graphName = " + graphName1 + "localGraphUniqueKeyDTO = " + graphUniqueKeyDTO);
          
          String desc = "This is derived graph of all instances of " + graphName1 + " graph of " + groupName1 + " group.";
          String derivedGroupName = "";
          String derivedGraphName = "";
          String formula = "";
          // Example: operation "Max" on graph Hits gives the group "Max Hits (All Instances)". If
          // the left pane already has that name, the thread hides the progress bar, shows a dialog
          // and stops.
          derivedGroupName = operation + " " + graphName1 + " (All Instances)";

          if (Start.leftPane.checkDuplicateName (derivedGroupName))
          {
          
             Start.progressBar.setVisible(false);
             JOptionPane.showMessageDialog(null, "Group Name" + derivedGroupName + " already exists for selected graph. Please select another graph.");
             return; 
          }
          DerivedGraphProperties derivedProps;
          if(operation.equalsIgnoreCase("min") || operation.equalsIgnoreCase("max"))
          {
            derivedGraphName = operation + " " + graphName1;
            // The formula is the all-instances prefix followed by, for Max on group G and graph
            // Hits, "MAX({G}{Hits}[ALL])".
            formula = DerivedGraphInfo.DERIVED_ALLINSTANCES + operation.toUpperCase() + "({" + groupName1 + "}{" + graphName1 + "}[ALL])";
            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "createMinMaxOfAllInstances", "", "", "formula = " + formula);
            
             derivedProps = new DerivedGraphProperties();
            derivedProps.setDerivedGraphDesc(desc);
            derivedProps.setDerivedGraphFormula(formula);
            derivedProps.setDerivedGroupName(derivedGroupName);
            derivedProps.setDerivedGraphName(derivedGraphName);
            
            derivedGraphObj.generateDerivedGraphByRptNameGrpName(derivedProps, false);

          }
          else
          {
            // Two passes, with tempOper switched from Min to Max after the first; each pass
            // generates its own derived graph under derivedGroupName.
            String[] arrFormula = new String[2];
            String tempOper = "Min";
            for(int i = 0 ;i < arrFormula.length ; i++)
            {
              derivedGraphName = tempOper + " " + graphName1;
              arrFormula[i] = DerivedGraphInfo.DERIVED_ALLINSTANCES + tempOper.toUpperCase() + "({" + groupName1 + "}{" + graphName1 + "}[ALL])";
              if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "createMinMaxOfAllInstances", "", "", "formula[" + i + "] =" + arrFormula[i]);
              
               derivedProps = new DerivedGraphProperties();
              derivedProps.setDerivedGraphDesc(desc);
              derivedProps.setDerivedGraphFormula(arrFormula[i]);
              derivedProps.setDerivedGroupName(derivedGroupName);
              derivedProps.setDerivedGraphName(derivedGraphName);
              
              derivedGraphObj.generateDerivedGraphByRptNameGrpName(derivedProps, false);
              
              tempOper = "Max";
            }
          }
          Start.progressBar.setVisible(false);
        }
        catch (Exception e)
        {
          Start.progressBar.setVisible(false);
          Log.stackTraceLog(className, "createMinMaxOfAllInstances", "", "", "Exception - ", e);
        }
      }

    };

    Thread threadAllInstMinMaxCreation = new Thread(runnableMinMax, "MinMaxOfAllInstances");
    threadAllInstMinMaxCreation.start();
  }


  /**
   * Returns true when the panel reports a derived graph and at least one of its entries is not
   * derived, that is, a mixed panel. A null graph list, a panel with no derived graph, or a panel
   * whose entries are all derived gives false.
   */
  public boolean isGraphDerivedWithMergeAddedInCustom(GraphPanel gPanelObj)
  {
    if(gPanelObj.getPanelGraphProperties() == null)
     return false;
    boolean isValid = false;
    if(gPanelObj.isDerivedPresentAtPanel())
    {
      for(int scroller = 0; scroller < gPanelObj.getPanelGraphProperties().length; scroller++)
      {
        if(!gPanelObj.getPanelGraphProperties()[scroller].isDerived())
          return true;
      }
    }
    return isValid;
  }


  
  /**
   * Appends one graph key to the active panel's graph list and redraws the panel, captioned with
   * the derived group name of graphProperties, which must therefore carry derived graph
   * properties. The panel index is read once, so every step works on the same panel.
   */
  public void appendGraphToGraphPanel(GraphUniqueKeyDTO graphUniqueKeyDTO, PanelGraphProperties graphProperties, TimeSeriesCollection[] seriesArray) 
  {
    final int panelNum = Start.rightPane.activePanelNumber;
    
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "appendGraphToGraphPanel", "", "", "Method Called. panelNum = " + panelNum + ", localGraphUniqueKeyDTO = " + graphUniqueKeyDTO + ", panelGraphProperties = " + graphProperties + ", appendDataSet = " + seriesArray + ", isReplaceGraphNumbersFromPanel = " + isReplaceGraphNumbersFromPanel + ", GraphUniqueKeyDTO = " + MinMaxGraphUtils.graphUniqueKeyDTO);
    
    RightPane rightPane = Start.rightPane;

    PanelProperties panelProp = rightPane.graphPanel[panelNum].getPanelProperties();
    
    // With isReplaceGraphNumbersFromPanel set, the panel is first reset to the single graph in the
    // static graphUniqueKeyDTO. A non-blank panel of type 6 drops to type 0, and a blank panel is
    // marked non-blank and given a new multi-dataset chart.
    if(isReplaceGraphNumbersFromPanel)
    {
     if(!panelProp.isBlankPanel()){
      PanelGraphProperties[] panelGraphProp = new PanelGraphProperties[1];
      panelGraphProp[0] = new PanelGraphProperties();
      panelGraphProp[0].setGraphUniqueKeyDTO (MinMaxGraphUtils.graphUniqueKeyDTO);

      if(panelProp.getPanelType() == 6)
        panelProp.setPanelType((byte)0);

      rightPane.graphPanel[panelNum].setPanelGraphProperties(panelGraphProp);
      rightPane.graphPanel[panelNum].removeAndAddSeries();
     }else
     {
       panelProp.setBlankPanel(false);
       PanelGraphProperties[] panelGraphProp = new PanelGraphProperties[1];
       panelGraphProp[0] = new PanelGraphProperties();
       panelGraphProp[0].setGraphUniqueKeyDTO (MinMaxGraphUtils.graphUniqueKeyDTO);
       rightPane.graphPanel[panelNum].setPanelGraphProperties(panelGraphProp);
       rightPane.graphPanel[panelNum].removeAndAddSeries();

       rightPane.graphPanel[panelNum].getChartWithMultipleDataset();

       rightPane.graphPanel[panelNum].setChart(rightPane.graphPanel[panelNum].chart);
     }
    }
     PanelGraphProperties[] panelGraphProperties = rightPane.graphPanel[panelNum].getPanelGraphProperties();

    PanelGraphProperties newPanelGraphPropObj = new PanelGraphProperties();
    newPanelGraphPropObj.setGraphUniqueKeyDTO (graphUniqueKeyDTO);
   
    PanelGraphProperties[] newPanelGraphProp = new PanelGraphProperties[1];
    newPanelGraphProp[0] = newPanelGraphPropObj;
    
    // The new key goes after the current ones; for example, with two existing graphs the merged
    // array holds three, with the new one at index 2.
    PanelGraphProperties[] mergePanelGraphProperties = new PanelGraphProperties[panelGraphProperties.length + newPanelGraphProp.length];
    System.arraycopy(panelGraphProperties, 0, mergePanelGraphProperties, 0, panelGraphProperties.length);
    System.arraycopy(newPanelGraphProp, 0, mergePanelGraphProperties, panelGraphProperties.length, newPanelGraphProp.length);
    rightPane.graphPanel[panelNum].setPanelProperties(panelProp);
   
    GraphUniqueKeyDTO[] panelGraphUniqueKeyDTO = new GraphUniqueKeyDTO[mergePanelGraphProperties.length];
    
    for(int i = 0; i < mergePanelGraphProperties.length; i++)
     panelGraphUniqueKeyDTO[i] = mergePanelGraphProperties[i].getGraphUniqueKeyDTO();
      
    // The panel is rebuilt from the merged keys together with the derived properties of
    // graphProperties, then its menu flags and series are refreshed.
    rightPane.graphPanel[panelNum].setPanelGraphProperties(panelGraphUniqueKeyDTO, graphProperties.getDerivedGraphProperties());
    rightPane.graphPanel[panelNum].setMenuItemFlegArr();
    rightPane.graphPanel[panelNum].removeAndAddSeries();
    // set pane caption when a graph is dragged to panel.
    panelProp.getRightPane().rtgProfile.panelInfo[panelNum].setPanelCaption(graphProperties.getDerivedGraphProperties().getDerivedGroupName());
    rightPane.graphPanel[panelNum].setChartTitle();
    rightPane.graphPanel[panelNum].repaint();
    rightPane.graphPanel[panelNum].revalidate();
  }
}
