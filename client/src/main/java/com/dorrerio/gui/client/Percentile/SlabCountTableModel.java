/*
 * Supplies a read-only Swing table that shows, for each graph on the active panel, its colour,
 * scale, name and a row of slab counts. initColumns must run first: it sizes the header and type
 * arrays from the panel's slab labels, and the column count depends on them.
 * showTableRowForSlabCount then appends rows in one of two ways. Without baseline tracking it adds
 * one row per graph property. With baseline tracking it adds one row per compare entry. The cell
 * accessors read those rows through the fixed column constants.
 */
package com.dorrerio.gui.client.Percentile;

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

public class SlabCountTableModel extends AbstractTableModel
{
  private static final long serialVersionUID = -4802478603238184283L;

  private static final String className = "SlabCountTableModel";
  /**
   * Rows in display order, one SlabCountLowerPane per table row; showTableRowForSlabCount only
   * appends to it and never clears it, so a caller wanting a fresh table must empty it first.
   */
  public Vector<SlabCountLowerPane> rowValues = new Vector<SlabCountLowerPane>();

  /**
   * Parallel arrays of equal length built by initColumns: header text and a type tag ("Color",
   * "Numeric" or "String") for the same column index. Both stay null until initColumns succeeds.
   */
  public String[] colHead = null;
  public String[] columnType = null;

  /**
   * Gates the method-level logs here; the per-cell logs in getValueAt and setValueAt use the
   * global Start.debugLevel instead.
   */
  private int debugLevel = 0;

  public SlabCountTableModel(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }
  
  public void initColumns()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "initColumns", "", "", "Method Called.");

      // The panel's slab labels decide how many value columns exist; a null result leaves only the
      // fixed columns.
      String[] arr = SlabCountGraphUtils.getSlabCountsForPanel(Start.rightPane.activePanelNumber);
      int length = 0;

      if(arr != null)
        length = arr.length;

      // Total width is the fixed columns plus one per slab label, e.g. four labels give
      // FIXED_COLUMN_NUM + 4 entries.
      colHead = new String[PercentileGraphUtils.FIXED_COLUMN_NUM + length];
      columnType = new String[PercentileGraphUtils.FIXED_COLUMN_NUM + length];

      colHead[PercentileGraphUtils.GRAPH_COLOR_COL] = "Color";
      colHead[PercentileGraphUtils.GRAPH_SCALE_COL] = "Scale";
      colHead[PercentileGraphUtils.GRAPH_NAME_COL] = "Graph Name";

      columnType[PercentileGraphUtils.GRAPH_COLOR_COL] = "Color";
      columnType[PercentileGraphUtils.GRAPH_SCALE_COL] = "Numeric";
      columnType[PercentileGraphUtils.GRAPH_NAME_COL] = "String";

      // Slab headers are written one after another from PERCENTIL_VALUE_COL_START, in the order
      // the labels were returned, and are all typed Numeric.
      int index = PercentileGraphUtils.PERCENTIL_VALUE_COL_START;
      for(int i = 0; i < length; i++, index++)
      {
        colHead[index] = arr[i];
        columnType[index] = "Numeric";
      }
    }
    catch(Exception e)
    {
      // On failure the error is only logged, so the arrays may be partly filled or left from an
      // earlier call.
      Log.stackTraceLog(className, "initColumns", "", "", "Exception - ", e);
    }
  }

  // returns the number of colums
  public int getColumnCount()
  {
    // Throws if initColumns has not yet built colHead.
    return colHead.length;
  }

  // returns the number of rows
  public int getRowCount()
  {
    return rowValues.size();
  }

  // returns real name of column
  public String getColumnName(int col)
  {
    return colHead[col];
  }

  // return requested cell in the row(row) and column(col)
  public Object getValueAt(int row, int col)
  {
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "getValueAt", "", "", "row = " + row + ", col = " + col + ", rowValues.size() = " + rowValues.size());

    // A row past the end yields an empty string rather than an exception; getColumnClass depends
    // on this when the table has no rows.
    if(row < rowValues.size())
    {
      SlabCountLowerPane lowerPane = rowValues.elementAt(row);

      if(col == PercentileGraphUtils.GRAPH_COLOR_COL)
        return lowerPane.getM_GraphColor();
      else if(col == PercentileGraphUtils.GRAPH_SCALE_COL)
        return lowerPane.getM_Scale();
      else if(col == PercentileGraphUtils.GRAPH_NAME_COL)
        return lowerPane.getM_GraphName();
      else
        return lowerPane.getM_SlabCountValuesAtIndex(col - 3);
    }
    else
      return new String();
  }

  // Table cells cannot be edited.
  public boolean isCellEditable(int row, int col)
  {
    return false;
  }

  // returning the java class of the column
  public Class getColumnClass(int col)
  {
    // The class comes from row 0, so on an empty table every column reports String.
    return getValueAt(0, col).getClass();
  }

  // Setting the changed value of the cell
  public void setValueAt(Object value, int row, int col)
  {
    try
    {
      if(Start.debugLevel > 2)
        Log.debugLogAlways(className, "setValueAt", "", "", "value = " + value + ", row = " + row + ", col = " + col);

      // The value must match the column's setter type (Color, String or Double); a wrong type or
      // bad row throws, and the exception is logged and swallowed, so no update event fires.
      SlabCountLowerPane lowerPane = rowValues.elementAt(row);

      if(col == PercentileGraphUtils.GRAPH_COLOR_COL)
        lowerPane.setM_GraphColor((Color) value);
      else if(col == PercentileGraphUtils.GRAPH_SCALE_COL)
        lowerPane.setM_Scale((String) value);
      else if(col == 2)
        lowerPane.setM_GraphName((String) value);
      else
        lowerPane.setM_SlabCountValueAtIndex(col - 3, (Double) value);

      fireTableCellUpdated(row, col);
    }
    catch(Exception e)
    {
      Log.errorLog(className, "setValueAt", "", "", "Exception - " + e);
    }
  }

  public void showTableRowForSlabCount(LowerPane lowerPane, PanelGraphProperties[] panelGraphProperties, int graphPanelNum)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "showTableRowForSlabCount", "", "", "Method Called. graphPanelNum = " + graphPanelNum);

      // A panel number of -1 or no graph properties means there is nothing to show, so no rows are
      // added.
      if((graphPanelNum == -1) || (panelGraphProperties == null) || (panelGraphProperties.length == 0))
      {
        Log.errorLog(className, "showTableRowForSlabCount", "", "", "graphPanelNum = " + graphPanelNum);
        return;
      }

      PanelProperties panelProperty = Start.rightPane.graphPanel[graphPanelNum].getPanelProperties();
      // Baseline tracking picks the mode: off gives one row per graph property, on gives one row
      // per compare entry.
      if(!panelProperty.isFlagBaselineTracking())      
      {
        for(int i = 0; i < panelGraphProperties.length; i++)
        {
          PanelGraphProperties panelGraphPropertiesTemp = panelGraphProperties[i];

          if(panelGraphPropertiesTemp == null)
          {
            if(debugLevel > 0)
              Log.debugLogAlways(className, "showTableRowForSlabCount", "", "", "panelGraphPropertiesTemp is null.");

            continue;
          }

          GraphUniqueKeyDTO graphUniqueKey = panelGraphPropertiesTemp.getGraphUniqueKeyDTO();
          String formula = "";
          String graphName = "";
          boolean isDerived = false;
          String strDataType = panelProperty.getPanelDataType();
          String keyName = "CONTROLLER";

          // prepare percentile data key
          if(panelGraphPropertiesTemp.isDerived())
          {
            // Derived graphs take their name and formula from the derived properties; others get a
            // caption from the lower pane, and the formula stays empty.
            graphName = panelGraphPropertiesTemp.getDerivedGraphProperties().getDerivedGraphName();
            formula = panelGraphPropertiesTemp.getDerivedGraphProperties().getDerivedGraphFormula();
            isDerived = true;
          }
          else
            graphName = lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKey);

          PercentileDataKey pDataKey = new PercentileDataKey(1, strDataType, graphUniqueKey, formula, isDerived, keyName);

          String strScale = "NA";
          Color color = new Color(0, 0, 0);

          // With no colours in the lower pane, no row is added for this graph and only an error is
          // logged.
          if(lowerPane.vecColor.size() != 0) 
          {
            // Colour priority: the pane colour at the same index if there is one, replaced by the
            // graph's own colour if set; otherwise a palette colour from the graph's series index,
            // again replaced by its own colour; otherwise the current test-run line colour.
            if((i < lowerPane.vecColor.size()) && (!panelProperty.isFlagBaselineTracking()))
            {
              color = (Color) lowerPane.vecColor.get(i);
              if(panelGraphPropertiesTemp.getColor() != null)
                color = panelGraphPropertiesTemp.getColor();
            }
            else if((!panelProperty.isFlagBaselineTracking()) && Start.rightPane.hMapGraphTimeSeries.containsKey(graphUniqueKey))
            {
              int idx = Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKey);
              color = NSColor.lineColor(idx);
              if(panelGraphPropertiesTemp.getColor() != null)
                color = panelGraphPropertiesTemp.getColor();
            }
            else
            {
              color = Start.currentTRLineColor;
            }
            if(lowerPane.isEnableScale())
            { 
              // The scale is read from vecScale at the same index i as the graph, parsed to a
              // double and passed through getDoubleValue, so vecScale needs at least as many
              // entries as the graphs being shown.
              strScale = Double.toString(rptUtilsBean.getDoubleValue(Double.parseDouble(lowerPane.vecScale.elementAt(i).toString())));
            }

            // The counts are looked up from the test-run data for the panel's data type using the
            // key just built; a null or empty result adds no row.
            int[] arrSlabCountData =
              SlabCountLowerPane.getSlabCountData(Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(strDataType), pDataKey, debugLevel);

            if((arrSlabCountData != null) && (arrSlabCountData.length != 0))
            {
              String[] strValues = new String[arrSlabCountData.length];

              for(int j = 0; j < arrSlabCountData.length; j++)
                strValues[j] = rptUtilsBean.convertNumberToCommaSeparate(arrSlabCountData[j]+ "");

              this.rowValues.addElement(new SlabCountLowerPane(Start.debugLevel, color, strScale, new String(graphName), strValues));
            }
            else
            {
              if(debugLevel > 0)
                Log.debugLogAlways(className, "showTableRowForSlabCount", "", "", "arrPercentileData length = 0. may be graph not present.");
            }
          }
          else
            Log.errorLog(className, "showTableRowForSlabCount", "", "", "vecColor.size() = 0");
        }//end for loop
      }
      else
      {
        ArrayList<TimeBasedCompareData> compareInfoObject = panelProperty.getCompareInfoObject();
        if(debugLevel > 0)
          Log.debugLogAlways(className, "showTableRowForSlabCount", "", "", "compareList = " + compareInfoObject);

        if((compareInfoObject == null) || (compareInfoObject.size() == 0))
          return;
        String testRun = "";
        String formula = "";
        String strDataType = panelProperty.getPanelDataType();
        GraphUniqueKeyDTO graphUniqueKey = null;
        String graphName = "";
        boolean isDerived = false;
        // Declared outside the loop, so an entry whose key has no stored colour reuses the colour
        // of the entry before it, and the first such entry uses black.
        Color color = new Color(0, 0, 0);
        // vecColor is rebuilt here with one colour per compare entry, in compare order, replacing
        // any earlier colours.
        if(lowerPane.vecColor != null)
          lowerPane.vecColor.clear();
        else
          lowerPane.vecColor = new  Vector();
        
        String graphCaption = "";
        for(int i = 0; i < compareInfoObject.size(); i++)
        {
          TimeBasedCompareData timeBasedCompareData = compareInfoObject.get(i);
          String name =  timeBasedCompareData.getMeasurementName();
          String scale = "1";
          String key = "";
          String legend = "";
          // The first entry uses the controller key; later entries use measurement, data type and
          // test run, e.g. "M1", "X" and "1234" give "M1_X_1234".
          if(i == 0)
            key = "CONTROLLER";
          else
            key = name +"_"+ strDataType +"_"+ timeBasedCompareData.getTestRun();
          if(PercentileCompare.lowerPanelColors.containsKey(key))
             color = PercentileCompare.lowerPanelColors.get(key);
          // The colour is added before the null check below, so vecColor gets an entry even for a
          // skipped first entry.
          lowerPane.vecColor.add(color);
          if(i == 0)
          {
            // prepare percentile data key
            PanelGraphProperties panelGraphPropertiesTemp = panelGraphProperties[0];
            // Graph key, formula and derived flag are taken only from the first graph property, on
            // the first entry. Later compare entries reuse them and differ only in data key and
            // legend.
            if(panelGraphPropertiesTemp == null)
            {
              if(debugLevel > 0)
                Log.debugLogAlways(className, "showTableRowForSlabCount", "", "", "panelGraphPropertiesTemp is null.");
              // A null first property skips the first entry without a row and leaves the caption
              // empty for the legends of later entries.
              continue;
            }

            graphUniqueKey = panelGraphPropertiesTemp.getGraphUniqueKeyDTO();
            if(panelGraphPropertiesTemp.isDerived())
            {
              graphName = panelGraphPropertiesTemp.getDerivedGraphProperties().getDerivedGraphName();
              formula = panelGraphPropertiesTemp.getDerivedGraphProperties().getDerivedGraphFormula();
              isDerived = true;
            }
            else
              graphName = lowerPane.getGraphCaptionBasedOnGenerator(graphUniqueKey);

            graphCaption = graphName;
            // Legends read as caption, measurement and test run, e.g. "Hits - M1( 1234 )".
            legend = graphName + " - " + name + "( " + timeBasedCompareData.getTestRun() + " )";
          }
          else
            legend = graphCaption + " - " + name +"( "+timeBasedCompareData.getTestRun()+" )";

          PercentileDataKey pDataKey = new PercentileDataKey(1, strDataType, graphUniqueKey, formula, isDerived, key);

          int[] arrSlabCountData =
            SlabCountLowerPane.getSlabCountData(Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(strDataType), pDataKey, debugLevel);

          if((arrSlabCountData != null) && (arrSlabCountData.length != 0))
          {
            String[] strValues = new String[arrSlabCountData.length];
            for(int j = 0; j < strValues.length; j++)
            { 
              strValues[j] = rptUtilsBean.convertNumberToCommaSeparate("" + arrSlabCountData[j]);
            }
            // In compare mode the scale is always "1", whatever the lower pane's scale settings.
            this.rowValues.addElement(new SlabCountLowerPane(Start.debugLevel, color, scale, new String(legend), strValues));
          }
          else
          {
            if(debugLevel > 0)
              Log.debugLogAlways(className, "showTableRowForSlabCount:compare", "", "", "arrPercentileData length = 0. may be graph not present.");
          }
        }// end of for loop
      }
    }
    catch(Exception e)
    {
      // Rows appended before the failure stay in rowValues.
      Log.stackTraceLog(className, "showTableRowForSlabCount", "", "", "Exception - ", e);
    }
  }
}
