package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.reporting.GroupGraphDescription;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.block.BlockBorder;
import org.jfree.ui.RectangleInsets;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ParseDerivedExp;

public class LowerPane extends JPanel implements ActionListener, MouseListener
{

  private String className = "LowerPane";
  public JTable table;
  private RightPane rightPane; 
  /**
   * Row used by the show-all action and by the single-row key lookup for descriptions. It defaults
   * to the first row.
   */
  private int selectedRow = 0;  
  private JMenuItem hideSelected, showOnlySelected, showAll,showDescription,removeGraph;
  
  /**
   * Loaded once for all instances. The "HideSelected" text compared in actionPerformed comes from
   * this bundle.
   */
  protected static ResourceBundle localizationResources = ResourceBundle.getBundle("LocalizationBundle");

  /**
   * Must hold the current table selection before the hide, show, remove or description actions
   * run.
   */
  private int[] selectedRows;
  private GroupGraphDescription groupGraphDescription = null;
  
  @Override
  public void actionPerformed(ActionEvent e) 
  {
     
    if(e.getSource() == hideSelected)
    {
      // One menu item serves both hide and show. Its current label decides which: the hide path
      // runs only while the label equals the localized "HideSelected" text.
      if(hideSelected.getText().equals(localizationResources.getString("HideSelected")))
      {
        for(int i=0; i<selectedRows.length; i++)
        {
           
          int rowIndex = getIndexValFrmTab(selectedRows[i]);
          GraphUniqueKeyDTO key = getIndexValFrmAllTab(selectedRows[i]);
          
          // Outside "displayGraphs" mode, rows map to graph indices on the active panel, and rows
          // resolving to -1 are skipped. In that mode, every displayed panel is searched by unique
          // key and every match is affected.
          if(!RightPane.detailPanelFlag.equals("displayGraphs")) 
          {
            if(rowIndex != -1)
              rightPane.hideSelectedGraph(rightPane.activePanelNumber, rowIndex);            
          } 
          else 
          { 
            for(int j=0; j<rightPane.numDisplayGraphPanels; j++) 
            {
              PanelGraphProperties[] graphProp = rightPane.graphPanel[j].getPanelGraphProperties();
              for(int k=0; k<graphProp.length; k++) 
              {
                if(graphProp[k].getGraphUniqueKeyDTO().equals(key)) 
                {
                  rightPane.hideSelectedGraph(j, k);               
                }  
              }  
            }  
          } 
        } 
      } 
      else 
      {
        for(int i=0; i<selectedRows.length; i++)
        {            
          int rowIndex = getIndexValFrmTab(selectedRows[i]);
          GraphUniqueKeyDTO key = getIndexValFrmAllTab(selectedRows[i]);
          
          if(!RightPane.detailPanelFlag.equals("displayGraphs")) 
          {
            if(rowIndex != -1)
              rightPane.showSelected(rightPane.activePanelNumber, rowIndex);
          } 
          else 
          { 
            for(int j=0; j<rightPane.numDisplayGraphPanels; j++) 
            {
              PanelGraphProperties[] graphProp = rightPane.graphPanel[j].getPanelGraphProperties();
              for(int k=0; k<graphProp.length; k++) 
              {
                if(graphProp[k].getGraphUniqueKeyDTO().equals(key)) 
                {
                  rightPane.showSelected(j, k);
                }  
              }  
            }  
          } 
        }   
      }
      repaint();
      revalidate();
    }
    // removeGraph
    else if(e.getSource() == removeGraph)
    {
      try
      {
        GraphPanel panel = rightPane.graphPanel[rightPane.activePanelNumber]; 
        PanelProperties panelProp = panel.getPanelProperties();
        PanelGraphProperties[] prop = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();
        // The new array is sized as the current graph count minus the selected row count. For
        // example, 5 graphs with 2 rows selected gives 3 slots. Each selected row must therefore
        // resolve to a distinct graph index on this panel.
        PanelGraphProperties[] propNew = new PanelGraphProperties[prop.length - table.getSelectedRows().length];
        int k = 0, index = 0;
        ArrayList<Integer> temp = new ArrayList<Integer>();
        // The loop count comes from the live table selection, but the rows come from the stored
        // selectedRows field. Both must describe the same selection.
        for(int j=0; j<table.getSelectedRows().length; j++)
        {
          index = 0;
          if(panel.getPanelGraphProperties()[selectedRows[j]].isDerived())
          {
            index = getDerivedGraphIndexValFrmAllTab(selectedRows[j], rightPane.activePanelNumber);
            if(index == -1) {
              index = index + 2;
            }
          }   
          else
          {
            index = getIndexValFrmTabForGivenPanel(selectedRows[j], rightPane.activePanelNumber);
          }
          temp.add(index);
  
        }
        for(int i=0; i<prop.length; i++)
        {
          // When every graph is removed, propNew is empty and nothing is copied. The blank-panel
          // branch below then handles the panel.
          if(propNew.length != 0)
          {
            if(!(temp.contains(i)))
            {
              propNew[k] = prop[i];
              k++;
            }
            
          }
        }   
        // Keep only the graphs that were not removed on this panel
        panel.setPanelGraphProperties(propNew);
        // The menu flags for hidden graphs are rebuilt from the new, shorter array.
        panel.setMenuItemFlagArrForHiddenGraphs();
        
        // Redraw follows the panel's chart type, and the first matching flag wins. The bar,
        // stacked and pie branches also require the current plot type to match. Otherwise they
        // fall through to the later checks, ending in removeAndAddSeries.
        if(propNew.length != 0)
        {
          if(panelProp.isBarChart() && (panel.chart.getPlot().getPlotType().equals("Category Plot")))
          {
            panel.changeToBarChart(Start.debugLevel, Start.rightPane.activePanelNumber,false);
          }
          else if(panelProp.isStackedBarChart() && (panel.chart.getPlot().getPlotType().equals("Category Plot")))
          {
            panel.changeToStackedBarChart(Start.debugLevel, Start.rightPane.activePanelNumber,false);
          }
          else if(panelProp.isStackedAreaChart() && (panel.chart.getPlot().getPlotType().equals("Category Plot")))
          {
            panel.changeToStackedAreaChart(Start.debugLevel, Start.rightPane.activePanelNumber,false);
          }
          else if(panelProp.isPieChart() && (panel.chart.getPlot().getPlotType().equals("Pie Plot")))
          {
            panel.changeToPieChart(Start.debugLevel, Start.rightPane.activePanelNumber,false);
          }
          else if(panelProp.isPercentile())
          {
            panel.changeToPercentileGraph(Start.rightPane.activePanelNumber,false);            
          }
          else if(panelProp.isSlabCount())
          {
            // The blank flag is cleared before the slab count redraw.
            if(panel.getPanelProperties().isBlankPanel())
              panelProp.setBlankPanel(false);
            panel.changeToSlabCountGraph(Start.debugLevel, Start.rightPane.activePanelNumber, false);
          }  
          else if(panelProp.getPanelType() == 6)
          {            
            panel.showAreaChart();           
          }
          else if(panelProp.isZoomed())
          { 
            // use the last zoomed data entry
            Iterator it = panel.getPanelProperties().getZoomedGraphData().entrySet().iterator();
            Map.Entry Timeentry = null;
            while(it.hasNext())
              Timeentry = (Map.Entry) it.next();
                       
            JFreeChart modifiedChart = panel.getChartForZoomedData((HashMap) Timeentry.getValue(), null);          
           
            panel.zoomPostProcessing(modifiedChart);  
           
          }
          else
          {
            panel.removeAndAddSeries();
          }
          // The profile update button is enabled only when the trimmed profile label does not
          // start with "_".
          if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
          {          
           Start.enableProfileUpdateBtn();
          }
          rightPane.repaintLowerAndRightPanels();
          // Returning here skips the shared revalidate and repaint below;
          // repaintLowerAndRightPanels covers the redraw on this path.
          return;
        }
        else  //handle blank panel
        {
          // These chart types get a fresh empty time-series chart before the panel is marked
          // blank.
          if(panelProp.isBarChart() || panelProp.isStackedBarChart() || panelProp.isStackedAreaChart() || panelProp.isPieChart() || panelProp.isPercentile() || panelProp.isSlabCount() || panelProp.getPanelType() == 6  || panelProp.isMeter() || panelProp.isDial())
          {
             JFreeChart freeChart = ChartFactory.createTimeSeriesChart("", "", "", null, false, false, false);                      
             
             //set label  style
             Font font = new Font("Arial", Font.PLAIN, 10);
             if(freeChart.getLegend() != null)
             {   
               freeChart.getLegend().setItemFont(font);
   
               // Negative top and bottom insets tighten the vertical spacing between legend items.
               RectangleInsets padding = new RectangleInsets(-0.5, 3, -0.5, 3);
               freeChart.getLegend().setItemLabelPadding(padding);
               freeChart.getLegend().setFrame(BlockBorder.NONE);
               freeChart.getLegend().setBackgroundPaint(freeChart.getBackgroundPaint());
             } 
             //update chart object in GraphPanel
             panel.setChart(freeChart);
             
             panel.createBlankGraphPanel(); 
             
             panel.getPanelProperties().setBlankPanel(true);
             
             // Slab count and panel type 6 do not stay blank. Their blank panels are removed and
             // the blank flag is reset on the stored properties.
             if(panelProp.isSlabCount() && panel.getPanelProperties().isBlankPanel())
             {
               panel.removeBlankPanels(panel.getPanelProperties().getCurGraphPanelIndex());
               panelProp.setBlankPanel(false);        
               panel.setPanelProperties(panelProp);   
             }
             if(panelProp.getPanelType() == 6 && panel.getPanelProperties().isBlankPanel())
             {
               panel.removeBlankPanels(panel.getPanelProperties().getCurGraphPanelIndex());
               panelProp.setBlankPanel(false);        
               panel.setPanelProperties(panelProp);          
               
             }
              
          }
          else
          {
            // For other types the flag is set first, so removeBlankPanels sees this panel as
            // blank.
            panel.getPanelProperties().setBlankPanel(true);
            panel.removeBlankPanels(panel.getPanelProperties().getCurGraphPanelIndex());
          }
        }  
        
        panel.revalidate();
        panel.repaint();
        revalidate();
        repaint();
        
        if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
        {    
         Start.enableProfileUpdateBtn();
        }
        rightPane.repaintLowerAndRightPanels();
        
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", ex);
      }
    } 
    else if(e.getSource() == showOnlySelected)
    {  
      try
      {
        // The elapsed time is logged only when debugLevel is above 0.
        long starttime = System.currentTimeMillis();
        
        int numRows = table.getRowCount();
        
        // Every table row is visited, not just the selected ones. Selected rows are shown and all
        // other rows are hidden.
        for(int i = 0; i < numRows; i++)
        {  
          boolean isRowSelected = isGivenRowSelected(i);
          
          // if graph is hidden, its unique key wont be present at allTab so wont get proper row index value 
          GraphUniqueKeyDTO key = getIndexValFrmAllTab(i);
          int rowIndex = getIndexValFrmTab(i);
          
          if(isRowSelected)
          {
            // A valid index means the graph is on the active panel. Otherwise every displayed
            // panel is searched by unique key.
            if(rowIndex != -1)
              rightPane.showSelected(rightPane.activePanelNumber, rowIndex);
            else
            {
              for(int j=0; j<rightPane.numDisplayGraphPanels; j++) 
              {
                try
                {
                  GraphPanel graphPan = rightPane.graphPanel[j];

                  if(graphPan != null)
                  {
                    PanelGraphProperties[] graphProp = graphPan.getPanelGraphProperties();
                    if(graphProp != null) 
                    {
                      for(int k=0; k<graphProp.length; k++) 
                      {
                        GraphUniqueKeyDTO tabkey = graphProp[k].getGraphUniqueKeyDTO();
                        // Rows with no unique key are skipped so that equals is never matched
                        // against null.
                        if(key != null && tabkey.equals(key)) 
                          rightPane.showSelected(j, k);  
                      } 
                    } 
                  }  
                }
                catch(Exception e1)
                {
                  Log.errorLog(className, "showOnlySelected", "", "", "Exception - ");
                }
              }
            }
          }
          else { 
            if(rowIndex != -1)
              rightPane.hideSelectedGraph(rightPane.activePanelNumber, rowIndex);
            else 
            {
              for(int j=0; j<rightPane.numDisplayGraphPanels; j++) 
              {
                GraphPanel graphPan = rightPane.graphPanel[j];
                if(graphPan != null)
                {
                  PanelGraphProperties[] graphProp = graphPan.getPanelGraphProperties();
                  for(int k=0; k<graphProp.length; k++) 
                  {
                    GraphUniqueKeyDTO tabkey = graphProp[k].getGraphUniqueKeyDTO();
                    if(key != null && tabkey.equals(key)) 
                      rightPane.hideSelectedGraph(j, k);  
                  }  
                }  
              }
            } 
          }
        }
        repaint();
        revalidate();
        long endtime = System.currentTimeMillis();
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "actionPerformed:showOnlySelected", "", "", "Total Time Taken in milisecond = "+ (endtime - starttime));    
      }
      catch(Exception e1)
      {
        Log.stackTraceLog(className, "actionPerformed:showOnlySelected", "", "", "Exception - ", e1);
      }
    } 
    else if(e.getSource() == showAll)
    {
      int rowIndex = getIndexValFrmTab(selectedRow);
      GraphUniqueKeyDTO key = getIndexValFrmAllTab(selectedRow);
      
      // Outside "displayGraphs" mode, a row not found on the active panel is matched by key across
      // all displayed panels. In every other case showAllGraphs acts on the active panel only.
      if(rowIndex == -1 && !RightPane.detailPanelFlag.equals("displayGraphs")) 
      {
        for(int i=0; i<rightPane.numDisplayGraphPanels; i++) 
        {
          PanelGraphProperties[] graphProp = rightPane.graphPanel[i].getPanelGraphProperties();
          for(int j=0; j<graphProp.length; j++) 
          {
            if(graphProp[j].getGraphUniqueKeyDTO().equals(key)) 
              rightPane.showOnlySelectedGraph(i, j);  
          }   
        }   
      } 
      else 
        rightPane.showAllGraphs(rightPane.activePanelNumber, rowIndex);
      
      repaint();
      revalidate(); 
    }    
    //for graph description
    else if(e.getSource() == showDescription)
    {
      GraphPanel panel = rightPane.graphPanel[rightPane.activePanelNumber];
      // Panels with a derived graph list formula text instead of descriptions looked up by key.
      if(panel.isDerivedPresentAtPanel())
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "showDescription", "", "", "Cannot see description for derived.");
        
        try
        {
          ArrayList formulaDescripArr = new ArrayList();
          ArrayList graphNameArr = new ArrayList();
          
          for(int i=0; i<selectedRows.length; i++)
          {
            // Column 2 of the table holds the graph name.
            graphNameArr.add(table.getValueAt(selectedRows[i], 2));
          }  
          PanelGraphProperties[] panelGraphProp = rightPane.graphPanel[rightPane.activePanelNumber].getPanelGraphProperties();     
          Object derivedGraphName = null;
           
          for(int i=0; i<selectedRows.length; i++)
          { 
            int index = getIndexValFrmAllTabForDerived(selectedRows[i]);
            DerivedGraphProperties derivedGraph = panelGraphProp[index].getDerivedGraphProperties();
            if(derivedGraph == null)
            {  
              GraphUniqueKeyDTO key = panelGraphProp[index].getGraphUniqueKeyDTO();
              formulaDescripArr.add(rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(key , true));
            }  
            else
            {   
              // A derived graph gets a formula only if its name is among the selected rows' names.
              // formulaDescripArr can therefore be shorter than graphNameArr.
              if(graphNameArr.contains(derivedGraph.getDerivedGraphName()))
              {
                String formulaDescription = "";
                String formula = derivedGraph.getDerivedGraphFormula();
                
                if(formula == null)
                {
                  formulaDescription = "NA";
                }  
                else if(formula.contains("MIN_"))  //if min_ is present before formula 
                {
                  formula = formula.replace("MIN_", "");  //remove min from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = "MINIMUM(" + formula + ")";
                } 
                else if(formula.contains("MAX_"))  //if max_ is present before formula 
                {
                  formula = formula.replace("MAX_", "");  //remove max from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = "MAXIMUM(" + formula + ")";
                }
                else if(formula.contains(DerivedGraphInfo.DERIVED_SUM_COUNT_NAME))  //if sum_count_ is present before formula 
                {
                  // The test looks for the name alone, but the removal strips the name followed by
                  // "_".
                  formula = formula.replace(DerivedGraphInfo.DERIVED_SUM_COUNT_NAME+ "_", "");  //remove sum_count from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = DerivedGraphInfo.DERIVED_SUM_COUNT_NAME + "(" + formula + ")";
                }
                else if(formula.contains(DerivedGraphInfo.DERIVED_SUM_NAME))  //if sum_ is present before formula 
                {
                  formula = formula.replace(DerivedGraphInfo.DERIVED_SUM_NAME+ "_", "");  //remove sum from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = DerivedGraphInfo.DERIVED_SUM_NAME + "(" + formula + ")";
                }
                else if(formula.contains(DerivedGraphInfo.DERIVED_COUNT_NAME))  //if count_ is present before formula 
                {
                  formula = formula.replace(DerivedGraphInfo.DERIVED_COUNT_NAME+ "_", "");  //remove count from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = DerivedGraphInfo.DERIVED_COUNT_NAME + "(" + formula + ")";
                }
                else if(formula.contains(DerivedGraphInfo.DERIVED_AVG_NAME))  //if avg_ is present before formula 
                {
                  formula = formula.replace(DerivedGraphInfo.DERIVED_AVG_NAME+ "_", "");  //remove avg from formula
                  formula = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
                  formulaDescription = DerivedGraphInfo.DERIVED_AVG_NAME + "(" + formula + ")";
                }  
                else
                  formulaDescription = ParseDerivedExp.replaceExpFromPartialEncodedToFullExp(formula, rightPane.getGraphNames());
               
                formulaDescripArr.add(formulaDescription);
              }  
            }
          }
          
          // Only one description window is kept. The previous frame is disposed before a new one
          // is built.
          if(groupGraphDescription == null)
            groupGraphDescription = new GroupGraphDescription(Start.urlCodeBase, graphNameArr, formulaDescripArr, Start.basicService, "RTG", Start.createTitle("Graph Description"));
          else
          {
            groupGraphDescription.mainFrame.dispose();
            groupGraphDescription = new GroupGraphDescription(Start.urlCodeBase, graphNameArr, formulaDescripArr, Start.basicService, "RTG", Start.createTitle("Graph Description"));
          }  
        }
        catch(Exception ev)
        {
          Log.stackTraceLog(className, "showDescription", "", "", "Exception - ", ev);
        }
      }  
      else  
      {
        if(getIndexValFrmAllTab(selectedRow) == null)          
          getIndexValFrmAllTab(selectedRow-1);
        
        GraphUniqueKeyDTO[] graphsKey = new GraphUniqueKeyDTO[selectedRows.length];  
        
        for(int i=0; i<selectedRows.length; i++)
        {
          GraphUniqueKeyDTO keyTable = getIndexValFrmAllTab(selectedRows[i]);
          
          // If a row has no key, the key of the row above it is used instead.
          if(keyTable == null) {
            keyTable = getIndexValFrmAllTab(selectedRows[i] - 1);
          }   
          
          graphsKey[i] = keyTable ;  
        }  
        
        if(groupGraphDescription == null)
          groupGraphDescription = new GroupGraphDescription(Start.urlCodeBase, graphsKey, rightPane.getGraphNames(), Start.basicService, "RTG", Start.createTitle("Graph Description"));
        else
        {
          groupGraphDescription.mainFrame.dispose();
          groupGraphDescription = new GroupGraphDescription(Start.urlCodeBase, graphsKey, rightPane.getGraphNames(), Start.basicService, "RTG", Start.createTitle("Graph Description"));
        }  
      }  
    }  
  }  
  
  /**
   * Returns true if any displayed panel tracks a baseline. Null, blank and dial panels are
   * skipped, and the scan stops at the first match.
   */
  private boolean getBaselineFlagOnAnyPanel() 
  {
    boolean flagBaseline = false;
    for(int i=0; i<rightPane.numDisplayGraphPanels; i++) 
    {
      if(rightPane.graphPanel[i] == null)
        continue;
   
      if(rightPane.graphPanel[i].getPanelProperties().isBlankPanel()) 
        continue;    
      
      if(rightPane.graphPanel[i].getPanelProperties().isDialGraph())  
        continue;
      
      if(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking()) 
      {
        flagBaseline = true;
        break;
      }
    }
    return flagBaseline; 
  }  
  
 

}  // end LowerPane.java
