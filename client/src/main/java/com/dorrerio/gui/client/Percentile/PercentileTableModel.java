/*
 * Provides a Swing table model listing one row per graph, with a color, a scale, a graph name and
 * one column for each configured percentile number. initColumns builds the headers once from
 * PercentileLowerPane.getPercentileNumbers. showTableRowForPercentile then appends rows to
 * rowValues for one graph panel, using the right pane's test run data. In the normal view it adds
 * a row for each graph of the panel; in baseline tracking it adds one for each compare entry.
 * getValueAt and setValueAt map column indexes onto the row object's getters and setters, and no
 * row is ever cleared here, so repeated fills append.
 */
package com.dorrerio.gui.client.Percentile;

import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.LowerPane;
import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.client.TimeBasedCompareData;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.rptUtilsBean;

public class PercentileTableModel extends AbstractTableModel 
{
  private static final long serialVersionUID = -9215255825874365910L;  
  private static final String className = PercentileTableModel.class.getSimpleName();
  
  /**
   * Each element is one table row; the row index in the table is its position in this vector.
   */
  public Vector<PercentileLowerPane> rowValues = new Vector<PercentileLowerPane>();
  private String[] colHead = null;
  /**
   * Runs parallel to colHead and holds a type label for each column: "Color", "Numeric" or
   * "String".
   */
  public String[] columnType = null;  
  private int debugLevel = 0;
  
  public PercentileTableModel(int debugLevel)
  {
    this.debugLevel = debugLevel;
    initColumns();
  }

  /**
   * Sizes both arrays as the fixed columns plus one per percentile number; for example, the
   * numbers {50, 90, 95} add three columns headed by getOrdinalSuffixOf of each. Any exception is
   * logged and not rethrown.
   */
  public void initColumns()
  {
    int totalNthPercentile = 0;
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "initColumns", "", "", "Method Called.");
          
        // When this returns null the count stays 0, so only the fixed columns are built and the
        // loop below never reads the array.
        int[] arrNPercentile = PercentileLowerPane.getPercentileNumbers();
        if(arrNPercentile != null)
          totalNthPercentile = arrNPercentile.length;//getting total number of percentile value

        if(debugLevel > 0)
          Log.debugLogAlways(className, "initColumns", "", "", "totalNthPercentile = "+totalNthPercentile);
        
        colHead = new String[PercentileGraphUtils.FIXED_COLUMN_NUM + totalNthPercentile];
        columnType = new String[PercentileGraphUtils.FIXED_COLUMN_NUM + totalNthPercentile];
        
        colHead[PercentileGraphUtils.GRAPH_COLOR_COL] = "Color";
        colHead[PercentileGraphUtils.GRAPH_SCALE_COL] = "Scale";
        colHead[PercentileGraphUtils.GRAPH_NAME_COL] = "Graph Name";
        columnType[PercentileGraphUtils.GRAPH_COLOR_COL] = "Color";
        columnType[PercentileGraphUtils.GRAPH_SCALE_COL] = "Numeric";
        columnType[PercentileGraphUtils.GRAPH_NAME_COL] = "String";

        // Percentile columns follow the fixed ones in the same order as the percentile numbers, so
        // the table column order matches the row's value order.
        int colCnt = PercentileGraphUtils.PERCENTIL_VALUE_COL_START;
        for(int cnt = 0; cnt < totalNthPercentile; cnt ++)
        {
          int justLess = arrNPercentile[cnt];
          colHead[colCnt] = PercentileGraphUtils.getOrdinalSuffixOf(justLess);
          columnType[colCnt] = "Numeric";
          colCnt = colCnt + 1;//incrementing index of column
        }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "initColumns", "", "", "Exception - ", ex);
    }
  }

  public int getColumnCount() 
  {
    return colHead.length;
  }  

  public int getRowCount() 
  {
    return rowValues.size();
  }
 
  public String getColumnName(int col)
  {
    return colHead[col];
  }

  /**
   * A row index past the end yields an empty String instead of an exception. Percentile columns
   * map to value index col - 3, so column 3 reads index 0 and column 5 reads index 2.
   */
  public Object getValueAt(int row, int col)
  {
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "getValueAt", "", "", "row = "+row+", col = "+col+", rowValues.size() = "+rowValues.size());
    if (row < rowValues.size()) 
    {
      PercentileLowerPane rowVector = rowValues.elementAt(row);
      if(col == PercentileGraphUtils.GRAPH_COLOR_COL)
      {
        if(rowVector.getM_GraphColor() != null)
		      return rowVector.getM_GraphColor();
        else
        {
          // A row with no color of its own is shown in the current test run line color.
          return Start.currentTRLineColor;
        }
      }  
      else if(col == PercentileGraphUtils.GRAPH_SCALE_COL)
        return rowVector.getM_Scale();
      else if(col == PercentileGraphUtils.GRAPH_NAME_COL)
        return rowVector.getM_GraphName();
      else
        return rowVector.getM_PercentageValuesAtIndex(col - 3);//minus the three fixed columns
    } 
    else 
    {
      return new String();
    }
  }
 
  public boolean isCellEditable(int row, int col) 
  {
      return false;
  }
 
  /**
   * The class comes from row 0's value, so the color column reports Color when a row exists; with
   * no rows getValueAt returns a String, so every column reports String.
   */
  public Class getColumnClass(int colIndex)
  {
    return getValueAt(0,colIndex).getClass();
  }
 
  /**
   * A value of the wrong type for a cast, or a row out of range, throws inside the try and is only
   * logged; fireTableCellUpdated runs only after a successful set. Percentile values are stored as
   * their string form.
   */
  public void setValueAt(Object value, int row, int col)
  {
    try
    {
      if(Start.debugLevel > 2)
        Log.debugLogAlways(className, "setValueAt", "", "", "value = "+value+", row = "+row+", col = "+col);
      PercentileLowerPane rowVector = rowValues.elementAt(row);
      if(col == PercentileGraphUtils.GRAPH_COLOR_COL)
        rowVector.setM_GraphColor((Color)value);
      else if(col == PercentileGraphUtils.GRAPH_SCALE_COL)
        rowVector.setM_Scale((String)value);
      else if(col == 2)
        rowVector.setM_GraphName((String)value);  
      else
        rowVector.setM_PercentageValueAtIndex(col - 3, "" + value);//minus the three fixed columns

      fireTableCellUpdated(row, col);
    }
    catch(Exception ex)
    {
      Log.errorLog(className, "setValueAt", "", "", "Exception - "+ex);
    }
  }
  
  /**
   * Takes the graph panel at panelNumber from Start.rightPane and appends rows for it; a
   * panelNumber of -1 is logged and nothing is added.
   */
  public void showTableRowForPercentile(LowerPane lowerPane, PanelGraphProperties[] panelGraphProperties, int panelNumber,boolean uniqueGraphFlag)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "showTableRowForPercentile", "", "", "Method Called. graphPanelNum = "+panelNumber+", showPctColFlag = "+uniqueGraphFlag);
      
      if(panelNumber == -1)
      {
        Log.errorLog(className, "showTableRowForPercentile", "", "", "graphPanelNum = "+panelNumber);
        return;
      }
      GraphPanel gp = Start.rightPane.graphPanel[panelNumber];
      PanelProperties panelProperties = gp.getPanelProperties();
      ArrayList<PanelGraphProperties> selectedGraphsList = new ArrayList<>();
      boolean flagForChangePanelGrpah = false;
      
      // The normal view gives one row per non-null graph property, keyed by the graph's tbtrd key
      // with the "CONTROLLER" type.
      if (!panelProperties.isFlagBaselineTracking()) 
      {
        GraphUniqueKeyDTO graphUniqueKeyDTO;
        String graphCaption = "";
        for(int i =0 ; i < panelGraphProperties.length; i++)
        {
                                                    
        PanelGraphProperties panelGraphPropertiesTemp1 = panelGraphProperties[i];
        if(panelGraphPropertiesTemp1 == null)
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "showTableRowForPercentile", "", "", "panelGraphPropertiesTemp is null.");
          continue;
        }

        Color color = null;
        String scale = "NA";
        String derivedFormula ="";
        boolean isDerived=false;
                    
        graphUniqueKeyDTO = panelGraphPropertiesTemp1.getGraphUniqueKeyDTO();
          
        // Derived graphs take their name and formula from the derived properties; other graphs get
        // the caption that lowerPane builds from the unique key.
        if(panelGraphPropertiesTemp1.isDerived())
        {
           graphCaption = panelGraphPropertiesTemp1.getDerivedGraphProperties().getDerivedGraphName();
           derivedFormula=panelGraphPropertiesTemp1.getDerivedGraphProperties().getDerivedGraphFormula();
           isDerived=true;
        }
        else
        {
        graphCaption = lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO);
        }
        String  tbtmKey = panelGraphPropertiesTemp1.getTbtrdKey(panelProperties); 
        PercentileDataKey percentileDataKey =  new PercentileDataKey(0, tbtmKey, graphUniqueKeyDTO,derivedFormula,isDerived,"CONTROLLER");
                  
        // When i falls within vecColor, the color is vecColor[i]. Past its end, a graph present in
        // hMapGraphTimeSeries uses the line color of its series index, and any other graph uses
        // the current test run line color. In both cases a color set on the graph itself takes
        // precedence.
        if(lowerPane.vecColor.size() != 0)
        {
          if(i < lowerPane.vecColor.size())
          {
            if(panelProperties.isFlagBaselineTracking()==false)
            {
                    
            color = (Color) lowerPane.vecColor.get(i);

            if(panelGraphPropertiesTemp1.getColor()!=null)
            color = panelGraphPropertiesTemp1.getColor();
                
            } 
            else 
            {
              color = Start.currentTRLineColor;
            }
          }
          else 
          {
            if(panelProperties.isFlagBaselineTracking()==false)
            {
            if(Start.rightPane.hMapGraphTimeSeries.containsKey(graphUniqueKeyDTO))
            {
              int chartIdx = Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO);
              color = NSColor.lineColor(chartIdx);
                      
              if(panelGraphPropertiesTemp1.getColor()!=null)
                      color = panelGraphPropertiesTemp1.getColor();
                      
            } 
            else 
            {
              color = Start.currentTRLineColor;
            }
            } 
            else 
            {
              color = Start.currentTRLineColor;
            }
          }

          // With scaling enabled, the scale is vecScale[i] parsed as a double and passed through
          // rptUtilsBean.getDoubleValue; otherwise it stays "NA".
          if(lowerPane.isEnableScale()==true)
          scale = Double.toString(rptUtilsBean.getDoubleValue(Double
                    .parseDouble(lowerPane.vecScale.elementAt(i).toString())));
                      
        }
        else 
        {
          // An empty vecColor skips the graph without setting the removal flag, so no row is added
          // and the panel is not changed for it.
          Log.errorLog(className, "showTableRowForPercentile", "", "", "vecColor.size() = 0");
          continue;
        }
                  
        // Every value is turned into a string, and strings that pass isNumber are reformatted by
        // getNumberInStr before they are stored in the row.
        double[] arrPercentileData =  PercentileLowerPane.getPercentileData(Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtmKey), percentileDataKey, debugLevel);
        if(arrPercentileData != null && arrPercentileData.length != 0)
        {//every value is formatted for display
          String[] temp = new String[arrPercentileData.length];
          for(int i2 = 0; i2 < temp.length; i2 ++)
          {
            temp[i2] = arrPercentileData[i2] + "";//copying data into parameterized array.
            if(PercentileGraphUtils.isNumber(temp[i2]))
              temp[i2] = PercentileLowerPane.getNumberInStr(temp[i2]);
          }
          // Only graphs that produce a row are collected here, in row order, so the panel can be
          // cut down to them below.
          selectedGraphsList.add(panelGraphPropertiesTemp1);
          rowValues.addElement(new PercentileLowerPane(Start.debugLevel, color, scale, new String(graphCaption), temp));
        }
        else
        {
          if(debugLevel > 0)
            Log.debugLogAlways(className, "showTableRowForPercentile", "", "", "arrPercentileData length = 0. may be graph not present.");
            flagForChangePanelGrpah = true;
        }
        
        }
        //This flag flagForChangePanelGrpah is set to know there is graph in panel whose percentile data is not there, on the other hand all other graph has percentile data. and we have to remove those from panel
        if(flagForChangePanelGrpah)
        {
          // For example, when graphs A, B and C are shown and B has no data, the panel keeps [A,
          // C]. Null entries and graphs skipped for an empty vecColor are dropped too, once any
          // graph lacks data.
          PanelGraphProperties[] panelGraphPropertiesArray = new PanelGraphProperties[selectedGraphsList.size()];
          for (int i2=0; i2<panelGraphPropertiesArray.length; i2++) {
            panelGraphPropertiesArray[i2] = selectedGraphsList.get(i2);
          }

          gp.setPanelGraphProperties(panelGraphPropertiesArray);
        }
      }
      else 
      {//means overlapping view so, view differrent for percentile table;
        // The baseline tracking view adds one row per compare entry; a null or empty list returns
        // without adding rows.
        ArrayList<TimeBasedCompareData> compareList = panelProperties.getCompareInfoObject();
        if(debugLevel > 0)
          Log.debugLogAlways(className, "showTableRowForPercentile", "", "", "compareList = "+compareList);
        if (compareList == null || compareList.size() == 0)
          return;
    
        String userInGraph = "";
        String panelDataType = "";
        String graphCaption = "";
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
        String derivedFormula ="";
        boolean isDerived=false;
        // Color is declared outside the loop, so an entry whose colorType is not in
        // lowerPanelColors reuses the previous entry's color; the first entry falls back to black.
        Color color = new Color(0, 0, 0);

        panelDataType = panelProperties.getPanelDataType();//PanelDataType, i.e summary, period etc
        
        // vecColor is rebuilt so its indexes match compareList. A color is added before the null
        // check below, so every compare entry gets a color even when it gets no row.
        if(lowerPane.vecColor != null)
          lowerPane.vecColor.clear();
        else
          lowerPane.vecColor = new Vector<Color>();
        
        double[] arrPercentileData;
        for(int i1 = 0; i1 < compareList.size(); i1 ++)
        {
          String colorType = "";
          TimeBasedCompareData tempTimeBasedCompareData = compareList.get(i1);
          userInGraph = tempTimeBasedCompareData.getMeasurementName();
          PanelGraphProperties panelGraphPropertiesTemp1 = null;
          String measurementName = "";
          
          // For example, measurement "base", data type "summary" and test run 1234 give the type
          // "base_summary_1234".
          if(i1 == 0)
            colorType = "CONTROLLER";//first measurement uses the CONTROLLER color, others are keyed by measurement, data type and test run.
          else
            colorType = userInGraph + "_" + panelDataType + "_" + tempTimeBasedCompareData.getTestRun();

          if(PercentileCompare.lowerPanelColors.containsKey(colorType))
            color = PercentileCompare.lowerPanelColors.get(colorType);

          lowerPane.vecColor.add(color); // adding color for graph here.

          if(i1 == 0)
          {//graph caption and graph properties are taken from the panel properties.
            // Only the first entry reads a graph. Its key, caption and derived formula stay in the
            // outer variables and are reused by every later entry. If that graph property is null,
            // later entries run with a null key and an empty caption.
            panelGraphPropertiesTemp1 = panelGraphProperties[0];//first graph of the panel

            if(panelGraphPropertiesTemp1 == null)
            {
              if(debugLevel > 0)
                Log.debugLogAlways(className, "showTableRowForPercentile", "", "", "panelGraphPropertiesTemp is null.");
              continue;
            }
            graphUniqueKeyDTO = panelGraphPropertiesTemp1.getGraphUniqueKeyDTO();
            if(panelGraphPropertiesTemp1.isDerived())
            {
              graphCaption = panelGraphPropertiesTemp1.getDerivedGraphProperties().getDerivedGraphName();
              derivedFormula=panelGraphPropertiesTemp1.getDerivedGraphProperties().getDerivedGraphFormula();
              isDerived=true;
            }
            else
            graphCaption = lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKeyDTO);

            measurementName = graphCaption;
            // The name reads caption, " - ", measurement, then the test run in parentheses, for
            // example "CPU - base( 1234 )".
            measurementName = measurementName + " - " + userInGraph + "( "+tempTimeBasedCompareData.getTestRun() + " )";
          }
          else
          {//means we need to take measurement name from compare object
            measurementName = graphCaption + " - " + userInGraph + "( "+tempTimeBasedCompareData.getTestRun() + " )";
          }
          // Unlike the normal view, both the key and the data lookup use the panel data type
          // instead of a tbtrd key, and the key carries the entry's colorType.
          PercentileDataKey percentileDataKey =  new PercentileDataKey(0, panelDataType, graphUniqueKeyDTO,derivedFormula,isDerived,colorType);
          arrPercentileData =  PercentileLowerPane.getPercentileData(Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType), percentileDataKey, debugLevel); 
          if(arrPercentileData != null && arrPercentileData.length != 0)
          {//every value is formatted for display
            String[] temp = new String[arrPercentileData.length];
            for(int i2 = 0; i2 < temp.length; i2 ++)
            {
              temp[i2] = arrPercentileData[i2] + "";//copying data into parameterized array.
              if(PercentileGraphUtils.isNumber(temp[i2]))
                temp[i2] = PercentileLowerPane.getNumberInStr(temp[i2]);
            }
            // Compare rows always get the scale "1", whatever the scale setting.
            rowValues.addElement(new PercentileLowerPane(Start.debugLevel, color, "1", new String(measurementName), temp));
          }
          else
          {
            if(debugLevel > 0)
              Log.debugLogAlways(className, "showTableRowForPercentile:compare", "", "", "arrPercentileData length = 0. may be graph not present.");
          }
        }//for(int i1 = 0; i1 < compareList.size(); i1 ++)
      }  
    }catch(Exception e)
    {
      // Rows appended before the exception stay in rowValues.
      e.printStackTrace();
      Log.stackTraceLog(className, "showTableRowForPercentile", "", "", "Exception - ", e);
    }
  }  
}
