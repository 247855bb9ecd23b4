package com.dorrerio.gui.client;

import com.dorrerio.gui.client.Percentile.PercentileLowerPane;
import com.dorrerio.gui.client.Percentile.PercentileTableModel;
import com.dorrerio.gui.client.Percentile.SlabCountLowerPane;
import com.dorrerio.gui.client.Percentile.SlabCountTableModel;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeries;
import pac1.Bean.Log;

public class LowerPane extends JPanel implements ActionListener, MouseListener
{
    private String className = "LowerPane";
    private PercentileTableModel percentileModeTable = null;
    private SlabCountTableModel slabCountModeTable = null;
    public Vector<Double> vecScale;
     private RightPane rightPane;
     private double preScaleValue;
    private String[] colHead = {"Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last",
            "Samples", "% Change"};
    GraphPanel graphPanel;

/**
 * Appends one raw scale per graph to vecScale and never clears it first. createScaleFactor then
 * replaces the contents with normalised values. Baseline tracking, panel types 15 and 16,
 * same-scale panels, a missing dataset and any exception all give a raw 1. Equal raw values
 * normalise to equal factors, so these graphs share one scale. On an exception this returns null,
 * and the callers shown ignore the result.
 */
public synchronized Vector<Double> setScaleVector(PanelGraphProperties[] arrPanelGraphProperties, int graphNum)
  {
    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setScaleVector", "", "", "Method Start. ");

     // store scale for each graph 
      double tempScaleValue;
      
     //to check if panel is bar chart
     GraphPanel g1 = rightPane.graphPanel[graphNum];
     PanelProperties panelProperties;       
     panelProperties = rightPane.graphPanel[graphNum].getPanelProperties();
      
      // Bar-chart panels read a CategoryPlot, and every other panel reads the XYPlot held by the
      // graph panel.
      if(panelProperties.isBarChart())
      {    
          for (int i = 0; i < arrPanelGraphProperties.length; i++)
          {
            tempScaleValue = 0.0;
            CategoryPlot plot = g1.chart.getCategoryPlot();
            if (arrPanelGraphProperties.length == 1) // For first graph in panel
            {
              if (plot.getDataset() == null)
              {
                tempScaleValue = 1;
              }
              else
              {
                // when same scale is enabled then scale will be same for all the graph.
                // Same scale is disabled for blank panel, pie chart, baseline tracking
                try
                {
                    if(rightPane.graphPanel[graphNum].getPanelProperties().isFlagBaselineTracking())
                      tempScaleValue = 1;
                   else if (rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==16 || rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==15)
                        tempScaleValue = 1;
                   else if (rightPane.graphPanel[graphNum].isSameScale)
                      tempScaleValue = 1;
                  else
                   tempScaleValue = ((TimeSeries)rightPane.graphPanel[graphNum].dataset[0].getSeries().get(0)).getMaxY();
                }
                catch (Exception ex)
                {
                  tempScaleValue = 1;
                }
              }
            }
            else // For more than one graph in panel
            {  
                if (plot.getDataset(i) == null)
                {
                     tempScaleValue = 1;
                 }   
                 else
                 {
                     try
                     {
                        // when same scale is enabled then scale will be same for all the graph.
                        // Same scale is disabled for blank panel, pie chart, baseline tracking
                       if (!rightPane.graphPanel[graphNum].getPanelProperties().isBlankPanel())
                       {
                           // Dial graphs and blank panels keep the initial 0.0 here, not 1.
                           if (!(rightPane.graphPanel[graphNum].getPanelProperties().isDialGraph()))
                           {
                               if(rightPane.graphPanel[graphNum].getPanelProperties().isFlagBaselineTracking())
                                   tempScaleValue = 1;
                                else if (rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==16 || rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==15)
                                    tempScaleValue = 1;
                                else if (rightPane.graphPanel[graphNum].isSameScale)
                                    tempScaleValue = 1;
                                else if(plot.getRangeAxisCount()>=(i+1))
                                {
                                    tempScaleValue = ((TimeSeries)rightPane.graphPanel[graphNum].dataset[i].getSeries().get(0)).getMaxY();
                                }
                                else
                                {
                                    tempScaleValue = 1;
                                }
                           } 
                       }
                    }
                    catch (Exception ex)
                    {
                      tempScaleValue = 1;
                    }
                 }
            }
            vecScale.add(tempScaleValue);
          }   
      }
      else
      {
          for (int i = 0; i < arrPanelGraphProperties.length; i++)
          {
            tempScaleValue = 0.0;
            XYPlot plot = g1.xyplot;
            if (arrPanelGraphProperties.length == 1) // For first graph in panel
            {
              if (plot.getDataset() == null)
              {
                tempScaleValue = 1;
              }
              else
              {
                // when same scale is enabled then scale will be same for all the graph.
                // Same scale is disabled for blank panel, pie chart, baseline tracking
                try
                {
                   if (!panelProperties.isDialGraph())
                   {  
                       if(panelProperties.isFlagBaselineTracking())
                           tempScaleValue = 1;
                       else if (panelProperties.getPanelType()==16 || rightPane.graphPanel[graphNum].getPanelProperties().getPanelType()==15)
                           tempScaleValue = 1;
                       else if (g1.isSameScale)
                           tempScaleValue = 1;
                       else
                           tempScaleValue = ((TimeSeries)g1.dataset[0].getSeries().get(0)).getMaxY();
                 
                    }
                }
                catch (Exception ex)
                {
                  tempScaleValue = 1;
                }
              }
            }
            else // For more than one graph in panel
            {  
                if (plot.getDataset(i) == null)
                {
                     tempScaleValue = 1;
                 }   
                 else
                 {
                     try
                     {
                        // when same scale is enabled then scale will be same for all the graph.
                        // Same scale is disabled for blank panel, pie chart, baseline tracking
                        if (!panelProperties.isDialGraph())
                        {
                           if(panelProperties.isFlagBaselineTracking())
                               tempScaleValue= 1;
                           else if (panelProperties.getPanelType()==16 || panelProperties.getPanelType()==15)
                               tempScaleValue = 1;
                           else if (g1.isSameScale)
                               tempScaleValue = 1;
                          else
                               tempScaleValue = ((TimeSeries)g1.dataset[i].getSeries().get(0)).getMaxY();
                         }
                    }
                    catch (Exception ex)
                    {
                      tempScaleValue = 1;
                    }
                 }
            }

            if (Start.debugLevel > 0) Log.debugLogAlways(className, "setScaleVector","","","tempScaleValue = " + tempScaleValue);
            vecScale.add(tempScaleValue);
          }   
      }

      // for baseline tracking
      if (!panelProperties.isBlankPanel() && 
          !panelProperties.isDialGraph())
       {
          // Baseline tracking adds one extra scale entry after the per-graph entries, so vecScale
          // is one longer than the graph array.
          if (panelProperties.isFlagBaselineTracking()) vecScale.add(1.0); 
       }
       if (Start.debugLevel > 0) Log.debugLogAlways(className, "setScaleVector", "", "", "Method End. ");
      
       return createScaleFactor(graphNum);
    }
     catch (Exception ex)
     {
       Log.errorLog(className, "setScaleVector", "", "", "Exception - " + ex);
       return null;
     }
  }

  /**
   * Divides every raw scale in vecScale by one chosen maximum and writes the results back into
   * vecScale, so the largest graph gets 1.0. Raw [4, 2, 1] with max 4 gives [1.0, 0.5, 0.25]. On
   * an exception the returned vector may be empty or partly filled.
   */
  private Vector<Double> createScaleFactor(int graphPanelNum)
  {
    Vector<Double> scaleValue = new Vector<Double>();
    try
    {    
        GraphPanel g = rightPane.graphPanel[graphPanelNum];
        boolean isArrangeSelectedGraphEnable = g.isArrangeSelectedGraphEnable;
        int index = g.curSelectedGraphIndex;
        int notHiddenGraphIndex = g.notHiddenGraphIndex;
        int selectedGraphIndexForScale = g.selectedGraphIndexForScale;
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createScaleFactor", "", "","Method Start. graphPanelNum = " + graphPanelNum + 
           ", isArrangeSelectedGraphEnable = " + isArrangeSelectedGraphEnable +
           ", index = " + index + 
           ", notHiddenGraphIndex = " + notHiddenGraphIndex +
           ", selectedGraphIndexForScale = " + selectedGraphIndexForScale
           );

        double maxScaleValue = 0.0;
        // Copy taken before vecScale is cleared below, because the loop reads the raw values while
        // refilling vecScale.
        Vector<Double> tempScaleV = new Vector<Double>(vecScale);

        if (isArrangeSelectedGraphEnable)
        {
          try
          {
            // When the graph at curSelectedGraphIndex is marked "hideSelected", the maximum comes
            // from the first graph not hidden. Otherwise it comes from the selected graph. If
            // neither index applies, maxScaleValue stays 0.0.
            if ((g.menuItemFlagArr != null) && (index < g.menuItemFlagArr.length) && g.menuItemFlagArr[index].equals("hideSelected")) 
              maxScaleValue = tempScaleV.get(notHiddenGraphIndex).doubleValue();
            else if (selectedGraphIndexForScale < tempScaleV.size())
                maxScaleValue = tempScaleV.get(selectedGraphIndexForScale).doubleValue();
          }
          catch (Exception ex){Log.stackTraceLog(className, "createScaleFactor", "", "", "Exception - ", ex);}
        }
        else
        {
          int tempIndex = 0;
          try
          {
            // Collections.max throws on an empty vector. The catch leaves tempIndex at 0, and
            // get(0) then throws into the outer catch.
            tempIndex = tempScaleV.indexOf(Collections.max(tempScaleV));
          }
          catch (Exception e)
          {
            Log.errorLog(className, "createScaleFactor", "", "", "tempIndex is 0.");
          }

          maxScaleValue = tempScaleV.get(tempIndex).doubleValue();
        }

        if (selectedGraphIndexForScale < tempScaleV.size()) {
            // A raw scale that prints exactly as "5.0E-9" keeps the previous panel maximum, and
            // any other value records the new maximum in preScaleValue, so the divisor carries
            // over between calls.
            if (!(tempScaleV.get(selectedGraphIndexForScale).toString().equals("5.0E-9")))
                preScaleValue = maxScaleValue;
            if (tempScaleV.get(selectedGraphIndexForScale).toString().equals("5.0E-9"))
                maxScaleValue = preScaleValue;
        }
        
        vecScale.clear();
        for (int i = 0; i < tempScaleV.size(); i++)
        {
          double value = tempScaleV.get(i).doubleValue();
            // A zero maximum would give NaN or infinity. Dividing by 0.5 instead doubles each
            // value, so all-zero input stays zero.
            if (maxScaleValue != 0.0) {
                vecScale.add((value/maxScaleValue));  
                scaleValue.add((value/maxScaleValue));
            }
            else {
                vecScale.add((value/0.5));
                scaleValue.add((value/0.5));
            }
        }

        if (Start.debugLevel > 0) Log.debugLogAlways(className, "createScaleFactor", "", "","Method End. ");
    }
    catch (Exception ex){Log.stackTraceLog(className, "createScaleFactor", "", "", "Exception - ", ex);}
    return scaleValue;
  }

/**
 * Table model for the lower pane. It reads colHead, rightPane and the percentile and slab-count
 * models from the enclosing LowerPane.
 */
class MyTableModel extends AbstractTableModel implements LowerPaneUtils
{
    private Vector<ModelData> rowValues;

    public MyTableModel()
    {
        rowValues = new Vector<ModelData>();
    }

    public int getColumnCount()
    {
      // Always 10 columns. In the layout without baseline tracking, column 9 has no case and shows
      // an empty string.
      return colHead.length;
    }
    public int getRowCount()
    {
        return rowValues.size();
    }

    public String getColumnName(int column)
    {
        return colHead[column];
    }

    /**
     * Percentile mode is checked before slab-count mode, and each delegates the whole table to its
     * own model.
     */
    public Object getValueAt(int row, int column)
    {
      //this method if panel is displayed percentile table
        if (PercentileLowerPane.isPanelPercentile(rightPane.activePanelNumber, Start.debugLevel))
          return(percentileModeTable.getValueAt(row, column));
        else if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isSlabCount())
          return(slabCountModeTable.getValueAt(row, column));
        else
        {
            //else if panel is displayed normal table
            if(row < rowValues.size()){
            ModelData d = (ModelData)rowValues.elementAt(row);

            boolean graphPanelContainsBaseLineTrackingFlag = false;
            if(rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null) {
              graphPanelContainsBaseLineTrackingFlag = getBaselineFlagOnAnyPanel();
            }
            // The baseline layout is used when the active panel tracks a baseline, or when
            // getBaselineFlagOnAnyPanel is true and the view is not "selectedPanel". It inserts %
            // Change at column 6, which moves Std-Dev, Last and Samples one column right.
            if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking()
                    || (graphPanelContainsBaseLineTrackingFlag && !RightPane.detailPanelFlag.equals("selectedPanel"))) 
            {
                switch (column)
                {
                    case 0:  return (Color) d.GraphColor_Col();
                    case 1:  return (String) d.GraphScale_Col();
                    case 2:  return (String) d.Graphame_Col();  
                    case 3:  return (String) d.Minimum_Col();
                    case 4:  return (String) d.Maximum_Col();
                    case 5:  return (String) d.Average_Col();
                    case 6:  return (String) d.PctChange_Col();
                    case 7:  return (String) d.STD_DEV();
                    case 8:  return (String) d.Last_Col();
                    case 9:  return (String) d.Count_Col();
                }
            }
            else
            {
                switch (column)
                {
                    case 0:  return (Color) d.GraphColor_Col();
                    case 1:  return (String) d.GraphScale_Col();
                    case 2:  return (String) d.Graphame_Col();                    
                    case 3:  return (String) d.Minimum_Col();
                    case 4:  return (String) d.Maximum_Col();
                    case 5:  return (String) d.Average_Col();
                    case 6:  return (String) d.STD_DEV();
                    case 7:  return (String) d.Last_Col();
                    case 8:  return (String) d.Count_Col();
                }
            }
            return new String();
            }
                else{
                Log.errorLog(className, "getValueAt", "", "", "Error - row is greater than rowValues size.");
                return new String(); 
            }
        }
    }

    public boolean isCellEditable(int nRow, int nCol)
    {
        // No cell is editable, so setValueAt is reached only from code.
        return false;
    }

    public Class getColumnClass(int column) 
    {
        try{
        // The class comes from the value in row 0, so column 0 renders as Color. With no rows,
        // getValueAt returns a String, and any exception also falls back to String.
        return getValueAt(0, column).getClass();
        }
        catch (Exception ex){return new String().getClass(); }
    }  
    
    public void setValueAt(Object value, int row, int column)
    {
        ModelData d = (ModelData)rowValues.elementAt(row);
        boolean graphPanelContainsBaseLineTrackingFlag = false;
        if(rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null) {
          graphPanelContainsBaseLineTrackingFlag = getBaselineFlagOnAnyPanel();
        }
        // The column mapping must match getValueAt exactly for both layouts, or writes land in the
        // wrong field.
        if (rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking()|| (graphPanelContainsBaseLineTrackingFlag && !RightPane.detailPanelFlag.equals("selectedPanel")))
        {
            switch (column)
            {
                case 0:  d.setGraphColor_Col((Color)value);  break;
                case 1:  d.GraphScale_Col((String)value);    break;
                case 2:  d.setGraphame_Col((String)value);   break;
                case 3:  d.setMinimum_Col((String)value);    break;
                case 4:  d.setMaximum_Col((String)value);    break;
                case 5:  d.setAverage_Col((String)value);    break;
                case 6:  d.setPctChange_Col((String)value);  break;
                case 7:  d.setSTD_DEV((String)value);        break;
                case 8:  d.setLast_Col((String)value);       break;
                case 9:  d.setCount_Col((String)value);      break;
            }

        }
        else
        {
            switch (column)
            {
                case 0:  d.setGraphColor_Col((Color)value);   break;
                case 1:  d.GraphScale_Col((String)value);     break;
                case 2:  d.setGraphame_Col((String)value);    break;
                case 3:  d.setMinimum_Col((String)value);     break;
                case 4:  d.setMaximum_Col((String)value);     break;
                case 5:  d.setAverage_Col((String)value);     break;
                case 6:  d.setSTD_DEV((String)value);         break;
                case 7:  d.setLast_Col((String)value);        break;
                case 8:  d.setCount_Col((String)value);       break;
            }

        }
        fireTableCellUpdated(row, column);
    }

    /*
     * This method shows table data of all graphs in selected panels and displays graph panels
     */
    public synchronized void showTableData(boolean graphPercentileFlag)
    {
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "Method Called. showPctColFlag = "+ graphPercentileFlag + ", detailPanelFlag = " + RightPane.detailPanelFlag);
      
        // Rows are cleared before the early returns below. Those returns skip
        // fireTableDataChanged, so the view is not notified of the cleared rows.
        clearRowValues();
        GraphPanel graph;
        PanelGraphProperties[] arrPanelGraphProperties;
        if (RightPane.detailPanelFlag.equals("selectedPanel"))
        {
          graph = rightPane.graphPanel[rightPane.activePanelNumber];
          arrPanelGraphProperties = graph.getPanelGraphProperties();
          PanelProperties panelProperties = graph.getPanelProperties();
          if (panelProperties == null)
          {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "panelProperties is null.");
            return;
          }

          if (panelProperties.isBlankPanel())
          {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "Panel is blank.");
            return;
          }

          if (arrPanelGraphProperties == null)
          {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "arrPanelGraphProperties is null for active panel = " + rightPane.activePanelNumber);
            return;
          }

          if (arrPanelGraphProperties.length == 0)
          {
            if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "arrPanelGraphProperties length = 0 for active panel = " + rightPane.activePanelNumber);
            return;
          }

          // Display waiting message of Test Data
          if (rightPane.testRunData == null)
          {
            clearRowValues();
            // Placeholder row shown until test run data exists. The method returns before any
            // scale or row building.
            rowValues.addElement(new ModelData(new Color(0x00, 0x00, 0x00),"NA","Waiting For Test Run Data .....", "-","-",0.0, 0.0, 0.0, "0", "-", null));
            fireTableDataChanged();
            return;
          }

          // Colours and the scale vector are set before any row builder runs.
          setGraphColorPlate(rightPane.activePanelNumber);  
          if(isEnableScale())
           setScaleVector(arrPanelGraphProperties,rightPane.activePanelNumber);
          //if this is not null and percentile table is displayed
          if(percentileModeTable != null && PercentileLowerPane.isPanelPercentile(rightPane.activePanelNumber, Start.debugLevel))
          {
            percentileModeTable.showTableRowForPercentile(LowerPane.this,arrPanelGraphProperties,rightPane.activePanelNumber,graphPercentileFlag);
          }
          else if (slabCountModeTable != null && SlabCountLowerPane.isSlabCount(rightPane.activePanelNumber, Start.debugLevel))
          {
            slabCountModeTable.showTableRowForSlabCount(LowerPane.this,arrPanelGraphProperties,rightPane.activePanelNumber);
          }
          else
          {
          showTableRows(arrPanelGraphProperties, rightPane.activePanelNumber, graphPercentileFlag);
          }
        }
        else if (RightPane.detailPanelFlag.equals("displayGraphs"))
        {
          // A panel with a null or empty graph list returns from the whole method. Later panels
          // are skipped and fireTableDataChanged is not called.
          for (int i = 0; i < rightPane.numDisplayGraphPanels; i++)
          {
            graph      = rightPane.graphPanel[i];
            arrPanelGraphProperties = graph.getPanelGraphProperties();

            if (arrPanelGraphProperties == null)
            {
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "arrPanelGraphProperties is null for active panel = " + rightPane.activePanelNumber);
              return;
            }

            if (arrPanelGraphProperties.length == 0)
            {
              if (Start.debugLevel > 0) Log.debugLogAlways(className, "showTableData","","", "arrPanelGraphProperties length = 0 for active panel = " + rightPane.activePanelNumber);
              return;
            }

            setGraphColorPlate(i);
            if(isEnableScale())
            setScaleVector(arrPanelGraphProperties,i);
            if(percentileModeTable != null && PercentileLowerPane.isPanelPercentile(i, Start.debugLevel))
            {
              percentileModeTable.showTableRowForPercentile(LowerPane.this,arrPanelGraphProperties,i,graphPercentileFlag);          
            }
            else if (slabCountModeTable != null && SlabCountLowerPane.isSlabCount(i, Start.debugLevel))
            {
              slabCountModeTable.showTableRowForSlabCount(LowerPane.this,arrPanelGraphProperties,i);
            }
            else
            {
              showTableRows(arrPanelGraphProperties, i, graphPercentileFlag);
            }
          }
        }
        // A single notification covers every row added above.
        fireTableDataChanged();
    }
}
  
}
