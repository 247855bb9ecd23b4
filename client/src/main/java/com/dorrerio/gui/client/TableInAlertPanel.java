/*
 * Shows a sortable, read-only table of per-graph statistics (colour, scale, name, minimum,
 * maximum, average, std-dev, last value, sample count) for the graphs of a ShowGraphs owner, and
 * highlights the matching chart series when rows are selected. The constructor builds the model,
 * wraps it in a TableSorter and a JTable, then setTableProperty styles the table, attaches the
 * selection listener and fills the model through showTableData. Filling reads the owner's first
 * data message into the model's arrays, builds the colour list vecColor, then appends one row per
 * graph key, plus one baseline row when a second message is present. The selection listener and
 * the model both read shared state from showGraphs: the chart, the panel properties and the
 * selected message data.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.data;

/**
 * Acts as the table panel; actionPerformed is empty, so the ActionListener role has no effect
 * here.
 */
public class TableInAlertPanel extends JPanel implements ActionListener
{
    private String className = "TableInAlertPanel";
    /**
     * View-side wrapper around tableData; the JTable reads rows through it, so row indexes seen by
     * the table are sorter (view) indexes.
     */
    TableSorter sorter;
    MyTableModelForAlert tableData;
    JTable table;
    /**
     * Column titles; their count sets getColumnCount, and their order matches the
     * FIRST_COL..NINTH_COL constants of the model.
     */
    String[] colHead =  {
                        "Color",
                        "Scale",
                        "Graph Name",
                        "Minimum",
                        "Maximum",
                        "Average",
                        "Std-Dev",
                        "Last",
                        "Samples"
                        };
    /**
     * Per-column type tags passed to the sorter, one per entry of colHead in the same order.
     */
    String[] columnType =  {
                            "Color",
                            "Numeric",
                            "String",
                            "Numeric",
                            "Numeric",
                            "Numeric",
                            "Numeric",
                            "Numeric",
                            "Numeric"
                            };                                               
   
    ShowGraphs showGraphs;
    /**
     * Palette of row colours filled by setGraphColorPlate; showTableRows picks the entry at the
     * graph's position in the key array, and entry 1 for the baseline row.
     */
    Vector vecColor;
    String selectedSeries = "N/A";
    /**
     * Holds the model-loop index of the last selected row seen by the selection listener; -1 until
     * a selection happens.
     */
    int selectedRow = -1;
    
    public TableInAlertPanel()
    {}

    /**
     * Order matters here: tableData and sorter must exist before the JTable, and the table must
     * exist before setTableProperty styles it, adds the listener and loads data.
     */
    public TableInAlertPanel(ShowGraphs showGraphs)
    {
      this.showGraphs = showGraphs;
      setLayout(new BorderLayout());
      tableData = new MyTableModelForAlert();
      
      
      sorter = new TableSorter(tableData,columnType);
      table = new JTable(sorter);
      
      TableColumn column = null;
      // Columns 0 and 1 (colour and scale) get a narrow preferred width of 10 and column 2 (graph
      // name) gets 300; the rest keep the default.
      for (int i = 0; i < table.getColumnCount(); i++) 
      {
          column = table.getColumnModel().getColumn(i);
          if(i == 0 || i == 1)
            column.setPreferredWidth(10);
          if(i == 2)  
           column.setPreferredWidth(300);
           
          // Every column except the colour column gets the group-title colour renderer; column 0
          // is left to the Color.class default renderer set in setTableProperty.
          if(i != 0)
            column.setCellRenderer(new ColorColumnRenderer(NSColor.leftPaneGroupTitleColor()));
          
      }
      
      // Created before setTableProperty, because that call ends in showTableData, which fills and
      // reads this vector.
      vecColor = new Vector();
      
      setTableProperty();
      
      JScrollPane scrollPane = new JScrollPane(table);
      scrollPane.setHorizontalScrollBar(new JScrollBar());
      scrollPane.setVerticalScrollBar(new JScrollBar());
      add(scrollPane, BorderLayout.CENTER);
      // Once wrapped in the scroll pane, the table's parent is the viewport, so this colours the
      // area below the last row.
      table.getParent().setBackground(NSColor.leftPanelcolor());
      
      
      
    }
    
    public void actionPerformed(ActionEvent e)
    {
    }

    /**
     * Styles the header and body, installs the row-selection listener, sets column widths and the
     * colour renderer, adds the scroll pane and finally loads the rows, so it needs table, sorter,
     * tableData and vecColor to exist first.
     */
    public void setTableProperty()
    {
      
      JTableHeader jtableHeader = table.getTableHeader();
      jtableHeader.setFont(NSColor.mediumFont());
      jtableHeader.setBackground(NSColor.tableHeaderColor());
      jtableHeader.setForeground(NSColor.tableHeaderFgColor());
      // Hands the styled header to the sorter so the sorter works with the same header the table
      // shows.
      sorter.setTableHeader(jtableHeader);

      table.setBackground(NSColor.tabelBackGroundColor());
      table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
      table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
      table.setBorder(BorderFactory.createLineBorder(Color.black));
      table.setGridColor(NSColor.rightPanelcolor());

      table.setAlignmentY(JTable.TOP_ALIGNMENT);

      table.setRowSelectionAllowed(true);
      // Several row ranges can be selected at once; the listener below handles each selected index
      // in turn.
      table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      
      
      // On a settled selection, walks every selected row and compares its graph name (column 2 of
      // the sorter view) with each series key of the owner's XY plot, switching line widths on the
      // plot renderer.
      table.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
      
      
              public void valueChanged(ListSelectionEvent e) {
                   // Intermediate events fired while the user is still dragging are skipped, so
                   // strokes change only once per finished selection.
                   if (e.getValueIsAdjusting()) {
                        // The mouse button has not yet been released
                        return;
                    }
 
                  
                    ListSelectionModel lsm =
                        (ListSelectionModel)e.getSource();
                    
                    // An empty selection changes nothing, so strokes set by the last selection
                    // stay as they are.
                    if (!lsm.isSelectionEmpty()) {
                        // Find out which indexes are selected.
                        for(int i=0;i<tableData.getRowCount();i++)
                        {
                            if (lsm.isSelectedIndex(i)) 
                            {
                                // Records the index; with several rows selected this ends up as
                                // the last selected index, because the loop runs in ascending
                                // order.
                                selectedRow = i;
                  
                            // Series count is read from the plot for every selected row, so the
                            // inner loop covers every series currently in the chart.
                            int sizeSeries =  showGraphs.chartPanel.getChart().getXYPlot().getSeriesCount();
  
                            // Toggle the selected series between normal and bold stroke, reset all others
                            for (int j = 0; j< sizeSeries ; j++) 
                            {
                          
                              String key = showGraphs.chartPanel.getChart().getXYPlot().getDataset().getSeriesKey(j).toString();
                             
                              float sTroke = ((BasicStroke)((showGraphs.chartPanel.getChart()).getXYPlot()).getRenderer().getSeriesStroke(j)).getLineWidth();                                     
                        
                               // The match uses the sorter's value, so row i is a view row and
                               // follows the current sort order rather than the model order.
                               if(key.equals(sorter.getValueAt(i,2)))
                                  {

                                    // Toggles only the matching series: width 1.0 becomes 2.0 and
                                    // any other width becomes 1.0. Example: selecting a row whose
                                    // series is at 1.0 makes it bold, and selecting it again makes
                                    // it thin.
                                    if(sTroke == 1.0f)                   
                                    {
                      
                                       ((showGraphs.chartPanel.getChart()).getXYPlot()).getRenderer().setSeriesStroke(j, new BasicStroke(2.0f));
                           
                                    } 
                                    else 
                                    {
                                       ((showGraphs.chartPanel.getChart()).getXYPlot()).getRenderer().setSeriesStroke(j, new BasicStroke(1.0f)); 
                                    }               
                                   }
                                  else 
                                  {
                                     // Non-matching series that are bold drop back to 1.0. With
                                     // rows A and B both selected, A's series is made bold, then
                                     // B's pass resets A to 1.0, so only the last selected row
                                     // stays bold.
                                     if(sTroke == 2.0f)
                                     {
                      
                                      ((showGraphs.chartPanel.getChart()).getXYPlot()).getRenderer().setSeriesStroke(j, new BasicStroke(1.0f));
                              
                                     }
             
                                 } 
                          }       
                      
                         // The chart panel is repainted once per selected row, after all series of
                         // that row have been updated.
                         showGraphs.chartPanel.repaint();
                        
                       }
                   }
                  }
     
             }
        });
      
      
      
      
     
    TableColumn column = null;
    for (int i = 0; i < table.getColumnCount(); i++) 
    {
      column = table.getColumnModel().getColumn(i);
      if(i==0 || i==1)
      column.setPreferredWidth(10);
        if(i==2)
          column.setPreferredWidth(300);
    }
    
    // The model reports Color as the class of column 0 (see getColumnClass), so this renderer
    // draws the colour swatches.
    table.setDefaultRenderer(Color.class, new RowColorRenderer(true));
    
    JScrollPane scrollPane = new JScrollPane(table);
    scrollPane.setHorizontalScrollBar(new JScrollBar());
    scrollPane.setVerticalScrollBar(new JScrollBar());
    add(scrollPane, BorderLayout.CENTER);
    table.getParent().setBackground(NSColor.leftPanelcolor());
    // Loads rows last, after styling and listener setup, so the first fill goes through the
    // finished table.
    tableData.showTableData();
    
    }

    /**
     * Table model holding one ModelDataZoom per row; its array fields keep the statistics of the
     * first selected data message between showTableData and showTableRows.
     */
    class MyTableModelForAlert extends AbstractTableModel {
        
        /**
         * Rows are appended in showTableRows and read by index in getValueAt and setValueAt.
         */
        Vector rowValues = new Vector();
        /**
         * These arrays come straight from the data message and are indexed by the graph data index
         * that GraphNames returns for each key.
         */
        double[] minData = null;
        double[] maxData = null;
        double[] avgDataArr = null;
        double[] graphDataArr = null;
        double[] stdDevArr = null;
        
        
        /**
         * Work arrays of length procLen (the message's processed data length) that hold the
         * 3-digit-rounded values per graph data index.
         */
        double[] graphData = null;
        double[] avgData = null;
        double[] stdDev = null;
        long[] cumCount = null;

        /**
         * Column positions 0 to 8, matching the order of colHead.
         */
        public static final int FIRST_COL   = 0;
        public static final int SECOND_COL  = 1;
        public static final int THIRD_COL   = 2;
        public static final int FOURTH_COL  = 3;
        public static final int FIFTH_COL   = 4;
        public static final int SIXTH_COL   = 5;
        public static final int SEVENTH_COL   = 6;
        public static final int EIGHT_COL   = 7;
        public static final int NINTH_COL   = 8;

        public int getColumnCount() {
          return colHead.length;
        }

        public int getRowCount() {
          return rowValues.size();
        }

        public String getColumnName(int col) {
          return colHead[col];
        }

        /**
         * Maps each column index to the matching getter of the row object; any index outside 0 to
         * 8 yields an empty string.
         */
        public Object getValueAt(int row, int col) {

          ModelDataZoom rowValuesObj = (ModelDataZoom) rowValues.elementAt(row);

            switch (col) {
                case FIRST_COL:
                    return rowValuesObj.GraphColor_Col();
                case SECOND_COL:
                    return rowValuesObj.GraphScale_Col();
                case THIRD_COL:
                    return rowValuesObj.GraphName_Col();
                case FOURTH_COL:
                    return rowValuesObj.Minimum_Col();
                case FIFTH_COL:
                    return rowValuesObj.Maximum_Col();
                case SIXTH_COL:
                    return rowValuesObj.Average_Col();
                case SEVENTH_COL:
                    return rowValuesObj.STD_DEV();
                case EIGHT_COL:
                    return rowValuesObj.Last_Col();
                case NINTH_COL:
                    return rowValuesObj.Count_Col();
                   
                default:
                    return new String();

            }
        }

        /**
         * All cells are read-only, so the table never calls setValueAt on its own edit path.
         */
        public boolean isCellEditable(int row, int col) {        
            return false;
        }
        
        /**
         * Reports the runtime class of the value in row 0, so columns 0 to 8 come out as Color,
         * String, String, String, String, String, Double, Double and Long, which decides the
         * default renderer the table uses.
         */
        public Class getColumnClass(int column)
        {
        return getValueAt(0, column).getClass();
        }

        /**
         * Each case casts the value to the type the row setter takes: Color for column 0, String
         * for columns 1 to 5, Double for 6 and 7, Long for 8; another type throws
         * ClassCastException.
         */
        public void setValueAt(Object value, int row, int col) 
        {

            ModelDataZoom rowValuesObj = (ModelDataZoom) rowValues.elementAt(row);

            switch (col) {

                case FIRST_COL:
                    rowValuesObj.setGraphColor_Col((Color)value);
                    break;
                case SECOND_COL:
                    rowValuesObj.GraphScale_Col((String)value);
                    break;
                case THIRD_COL:
                    rowValuesObj.setGraphName_Col((String) value);
                    break;
                case FOURTH_COL:
                    rowValuesObj.setMinimum_Col((String) value);
                    break;
                case FIFTH_COL:
                    rowValuesObj.setMaximum_Col((String) value);
                    break;
                case SIXTH_COL:
                    rowValuesObj.setAverage_Col((String) value);
                    break;
                case SEVENTH_COL:
                    rowValuesObj.setSTD_DEV((Double) value);
                    break;
                case EIGHT_COL:
                    rowValuesObj.setLast_Col((Double) value);
                    break;
                case NINTH_COL:
                    rowValuesObj.setCount_Col((Long) value);
                    break;
               
            }
            // Tells listeners (the sorter and table) that one cell changed so it is redrawn.
            fireTableCellUpdated(row, col);
        }

      /**
       * Synchronized on the model so two fills do not interleave their writes to the shared arrays
       * and rows.
       */
      synchronized public void showTableData() 
      {
        
       Vector   vecSelectedMsgData = showGraphs.vecSelectedMsgData;
       Vector   vecGraphNamePostfixStr = showGraphs.vecGraphNamePostfixStr;
       // With no selected message data, nothing is loaded and the table stays as it was.
       if(vecSelectedMsgData == null)
       return;
       
        // Only entry 0 of the message vector and of the postfix vector is used here; entry 1 is
        // used later for the baseline row.
        data msgData = (data)vecSelectedMsgData.get(0);
        String postFixStr = (vecGraphNamePostfixStr.get(0)).toString();
                
        int procLen = msgData.getProcessedDataLen();
        minData = msgData.getMinData();
        maxData = msgData.getMaxData();
        avgDataArr = msgData.getAvgData();
        graphDataArr = msgData.getGraphData();
        stdDevArr = msgData.getStdDev();
        cumCount = msgData.getCumCount();
        
        
        // Sized to procLen, so every graph data index used in showTableRows must be below procLen.
        graphData = new double[procLen];
        avgData = new double[procLen];
        stdDev = new double[procLen];

        
        // Builds the palette before any row is made, because showTableRows returns early when
        // vecColor is empty for an active panel.
        setGraphColorPlate(showGraphs.graphPanel.getPanelProperties().getRightPane().activePanelNumber);
        
       GraphNames graphNames = showGraphs.alertObj.rightPane.getGraphNames();
       
       // The active panel number decides both the palette used and whether colour and scale are
       // filled in at all (-1 leaves them at their defaults).
       showTableRows(showGraphs.arrGraphUniqueKeyDTO, showGraphs.graphPanel.getPanelProperties().getRightPane().activePanelNumber, graphNames,postFixStr);


      }

      /**
       * Adds one line colour per graph property of the given right-pane panel, then one more (line
       * colour 1) when that panel tracks a baseline. Example: three properties plus baseline
       * tracking yield lineColor(0), lineColor(1), lineColor(2), lineColor(1).
       */
      public void setGraphColorPlate(int panelNumber)
      {
        try{
                if(Start.debugLevel>0)
                    Log.debugLogAlways(className,"setGraphColorPlate","","","Method Start. ");

                // For panel -1 no per-graph colours are added; the baseline check below then
                // indexes the panel array with -1, which throws, and the handler only logs it.
                if(panelNumber != -1) 
                {
                    PanelGraphProperties[] arrPrevProperties;
                    arrPrevProperties = (showGraphs.graphPanel.getPanelProperties().getRightPane().graphPanel[panelNumber].getPanelGraphProperties());

                    for (int i = 0; i < arrPrevProperties.length; i++) 
                    {
                        vecColor.add(NSColor.lineColor(i));
                    }

                }
                // The baseline colour comes after the per-graph colours; any exception from these
                // lookups is logged and swallowed, leaving vecColor with what was added so far.
                if(showGraphs.graphPanel.getPanelProperties().getRightPane().graphPanel[panelNumber].getPanelProperties().isFlagBaselineTracking())
                {
                  vecColor.add(NSColor.lineColor(1));
                  if(Start.debugLevel>0)
                      Log.debugLogAlways(className,"setGraphColorPlate","","","Add baseline color to vector.");                
                  
                }
          }catch(Exception e){Log.stackTraceLog(className,"setGraphColorPlate","","","Exception - ",e);}

          
      }
      
      
      /**
       * Finds the first right-pane panel whose trimmed time label equals the owner panel's trimmed
       * label, wraps each graph key in a fresh PanelGraphProperties in key order, and returns the
       * lower pane's scale vector for them; returns null when no panel matches.
       */
      public Vector getScaleVector()
      {
         int recentPanelNum = -1;
         GraphPanel[] graphPanel = showGraphs.graphPanel.getPanelProperties().getRightPane().graphPanel;
         for (int i = 0; i < graphPanel.length; i++) 
         {
           // Panels with a different time label are skipped; the comparison trims both labels, so
           // surrounding spaces do not affect the match.
           if(!graphPanel[i].graphTimeLabel.trim().equals(showGraphs.graphPanel.graphTimeLabel.trim()))
             continue;
           recentPanelNum = i;

          // One properties object per key, so the returned scale entries line up with
          // arrGraphUniqueKeyDTO by index.
          int listSize = showGraphs.arrGraphUniqueKeyDTO.length;

          PanelGraphProperties[] arrayPanelGraphProperties = new PanelGraphProperties[listSize];

          for(int j=0;j<listSize;j++)
          {
            PanelGraphProperties panelGraphProperties = new PanelGraphProperties();
            panelGraphProperties.setGraphUniqueKeyDTO(showGraphs.arrGraphUniqueKeyDTO[j]);
            arrayPanelGraphProperties[j] = panelGraphProperties;

          }

          // Returns inside the loop, so only the first matching panel is ever used.
          return showGraphs.graphPanel.getPanelProperties().getLowerPane().setScaleVector(arrayPanelGraphProperties, recentPanelNum);
          }
        return null;
      }


        /**
         * Appends one row for each graph key of the selected panel, using that key's data index
         * into the first message's arrays, then optionally one baseline row from the second
         * message.
         */
        public void showTableRows(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO, int activePanelNum, GraphNames graphNames, String postFixStr) {
        
        // Defaults used when activePanelNum is -1: black colour and scale "N/A".
        Color color = new Color(0, 0, 0);
        
        String graphScale = "N/A";
        Vector scaleVector = getScaleVector();
            
            
            for (int i = 0; i < arrGraphUniqueKeyDTO.length; i++) {

                GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphUniqueKeyDTO[i];

                 // Both loop bounds come from the same lookup with the same key, so the inner loop
                 // covers the one data index returned for that key.
                 int dataStartIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                 int dataEndIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);

                 for(int k=dataStartIndex;k<=dataEndIndex;k++)
                 {

                   byte graphDataType = graphUniqueKeyDTO.getGraphDataType();
                        // Rounds to three decimals through data.convTo3DigitDecimal and keeps the
                        // result in the per-index work arrays.
                        avgData[k] = data.convTo3DigitDecimal(avgDataArr[k]);

                    graphData[k] = data.convTo3DigitDecimal(graphDataArr[k]);
                    stdDev[k] = data.convTo3DigitDecimal(stdDevArr[k]);
                    // Colour and scale are taken only for an active panel, both by the key's
                    // position i rather than the data index k.
                    if(activePanelNum != -1)
                    {
                    // An empty palette stops the whole method, so no further rows and no baseline
                    // row are added.
                    if(vecColor.size() == 0)
                    return;
                     
                      color = (Color) vecColor.elementAt(i);
                    
                    // The scale entry is parsed, rounded to three decimals and turned back into
                    // text. Example: "0.12345" becomes 0.123 and then "0.123".
                    graphScale = Double.toString(getDoubleValue((Double.parseDouble((scaleVector.elementAt(i)).toString()))));
                    }

                    double minimum = data.convTo3DigitDecimal(minData[k]);
                    double maximum = data.convTo3DigitDecimal(maxData[k]);                   

                    // Row name is the graph's name from GraphNames with the first message's
                    // postfix appended.
                    String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true) + postFixStr;

                    // Average is not shown for this graph data type
                    if (graphDataType == 2) {
                        rowValues.addElement(new ModelDataZoom(color, graphScale, new String(graphName), new Double(minimum), new Double(maximum), new String("NA"), new Double(stdDev[k]), new Double(graphData[k]),new Long(cumCount[k]) ));
                    } else {
                        rowValues.addElement(new ModelDataZoom(color, graphScale, new String(graphName), new Double(minimum), new Double(maximum), new Double(avgData[k]), new Double(stdDev[k]), new Double(graphData[k]),new Long(cumCount[k])  ));
                    }
                 } 
              }
                 
            // A second selected message produces one extra baseline row after all normal rows.
            if((showGraphs.vecSelectedMsgData).size() > 1) 
            {
              Vector   vecSelectedMsgData = showGraphs.vecSelectedMsgData;
              Vector   vecGraphNamePostfixStr = showGraphs.vecGraphNamePostfixStr;
               
              data msgData = (data)vecSelectedMsgData.get(1);
              vecGraphNamePostfixStr.get(1).toString();
              if(msgData == null)
                return;
              
                double[] minDataB;
                double[] maxDataB;
                double[] avgDataB;
                double[] graphDataB;
                double[] stdDevB;
                long[] cumCountB;
                int graphDataIndex;
                byte graphDataTypeB;
                GraphUniqueKeyDTO graphUniqueKeyDTOB;
              
                // Takes the key of the first baseline property of the active panel; this index
                // needs activePanelNum to be a real panel number.
                graphUniqueKeyDTOB = showGraphs.graphPanel.getPanelProperties().getRightPane().graphPanel[activePanelNum].getPanelProperties().getBaselineTRCurrPanelProperties()[0].getGraphUniqueKeyDTO();
              
              
                  // The data index comes from the baseline test run's graph names, not the current
                  // run's, because the baseline message is laid out by that run.
                  graphDataIndex = showGraphs.graphPanel.getPanelProperties().getRightPane().baselineTracking.baselineTestRunData.graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTOB);
                  minDataB = msgData.getMinData();
                  maxDataB = msgData.getMaxData();
                  avgDataB = msgData.getAvgData();
                  graphDataB = msgData.getGraphData();
                  stdDevB = msgData.getStdDev();
                  cumCountB = msgData.getCumCount();
                  graphDataTypeB = graphUniqueKeyDTOB.getGraphDataType();
                  
                  double avg1 = data.convTo3DigitDecimal(avgDataB[graphDataIndex]);
                  double graphData1 = data.convTo3DigitDecimal(graphDataB[graphDataIndex]);
                  double stdDev1 = data.convTo3DigitDecimal(stdDevB[graphDataIndex]);
                  
                  if(activePanelNum != -1)
                    {
                      if(vecColor.size() == 0)
                      return;
                      // Baseline rows always use palette entry 1 and a fixed scale "1.0" on an
                      // active panel.
                      color = (Color) vecColor.elementAt(1);
                      
                      graphScale = "1.0";
                    }
                  double minimum1 = data.convTo3DigitDecimal(minDataB[graphDataIndex]);
                  double maximum1 = data.convTo3DigitDecimal(maxDataB[graphDataIndex]);
                  
                  
                if (graphDataTypeB == 2) 
                {
                    // Same layout as normal rows, with " - Baseline" appended to the name and "NA"
                    // for the average when the data type is 2.
                    rowValues.addElement(new ModelDataZoom(color, graphScale, new String(showGraphs.graphPanel.getPanelProperties().getRightPane().baselineTracking.baselineTestRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOB, true)+" - Baseline"), new Double(minimum1), new Double(maximum1), new String("NA"), new Double(stdDev1), new Double(graphData1), new Long(cumCountB[graphDataIndex]) ));
                } 
                else 
                {
                    rowValues.addElement(new ModelDataZoom(color, graphScale, new String(showGraphs.graphPanel.getPanelProperties().getRightPane().baselineTracking.baselineTestRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOB, true)+" - Baseline"), new Double(minimum1), new Double(maximum1), new Double(avg1), new Double(stdDev1), new Double(graphData1) , new Long(cumCountB[graphDataIndex]) ));
                }
             }   

            
        }
        
    }
        
        /**
         * Rounds to three decimal places with half-up rounding, working from the exact binary
         * value of the double. Example: 1.23456 gives 1.235 and 2.5 stays 2.5.
         */
        private double getDoubleValue(double theValue) {
        final int numberOfDigitsAfterDecimalPlace = 3;
        BigDecimal bNumber = new BigDecimal(theValue);
        bNumber = bNumber.setScale(numberOfDigitsAfterDecimalPlace, BigDecimal.ROUND_HALF_UP);
        return bNumber.doubleValue();
    }

    /**
     * Row object for the table; minimum, maximum and average are held as text so that a value such
     * as "NA" can stand in a numeric column.
     */
    class ModelDataZoom {

        private Color m_GraphColor;
        private String m_Scale;
        private String m_GraphName;
        private String m_Minimum;
        private String m_Maximum;
        private String m_Average;
        private Double m_StdDev;
        private Double m_Last;
        private Long m_count;


      public ModelDataZoom() {}

      /**
       * Takes minimum and maximum already as text and turns the average Double into its string
       * form.
       */
      public ModelDataZoom(Color m_GraphColor, String scale, String graphName, String minimum, String maximum, Double average, Double stdDev, Double last, Long m_count) {
        this.m_GraphColor = m_GraphColor;
        this.m_Scale = scale;
        this.m_GraphName = graphName;
        this.m_Minimum = minimum;
        this.m_Maximum = maximum;
        this.m_Average = average.toString();
        this.m_StdDev = stdDev;
        this.m_Last = last;
        this.m_count = m_count;
      }

       /**
        * Stores minimum, maximum and average as their Double string forms. Example: 3.5 is stored
        * as "3.5".
        */
       public ModelDataZoom(Color m_GraphColor, String scale, String graphName, Double minimum, Double maximum, Double avrage, Double stdDev, Double last, Long m_count) 
       {
        this.m_GraphColor = m_GraphColor;
        this.m_Scale = scale;
        this.m_GraphName = graphName;
        this.m_Minimum = minimum.toString();
        this.m_Maximum = maximum.toString();
        this.m_Average = avrage.toString();
        this.m_StdDev = stdDev;
        this.m_Last = last;
        this.m_count = m_count;
      }
      
      /**
       * Used when the average is not shown: minimum and maximum become strings, and the average
       * text (such as "NA") is kept as given.
       */
      public ModelDataZoom(Color m_GraphColor, String scale, String graphName, Double minimum, Double maximum, String avrage, Double stdDev, Double last, Long m_count) 
      {
        this.m_GraphColor = m_GraphColor;
        this.m_Scale = scale;
        this.m_GraphName = graphName;
        this.m_Minimum = minimum.toString();
        this.m_Maximum = maximum.toString();
        this.m_Average = avrage;
        this.m_StdDev = stdDev;
        this.m_Last = last;
        this.m_count = m_count;
      }

      public Color GraphColor_Col()
      {
        return m_GraphColor;
      }

      public String GraphName_Col()
      {
        return m_GraphName;
      }
      
      public String GraphScale_Col()
      {
        return m_Scale;
      }

      public Double STD_DEV(){
        return m_StdDev;
      }

      public String Minimum_Col() {
        return m_Minimum;
      }

      public String Maximum_Col() {
        return m_Maximum;
      }

      public String Average_Col() {
        return m_Average;
      }

      public Double Last_Col() {
        return m_Last;
      }
      
      public Long Count_Col() {
        return m_count;
      }

     public void setGraphColor_Col(Color graphColor)
     {
       this.m_GraphColor = graphColor;
     }
     
     public void setGraphName_Col(String graphName)
     {
       this.m_GraphName = graphName;
     }
    
     public void GraphScale_Col(String scale)
     {
      this.m_Scale = scale;
     }
     
     public void setSTD_DEV(Double stdDev)
     {
      this.m_StdDev = stdDev;
     }
     
     public void setMinimum_Col(String minimum)
     {
      this.m_Minimum = minimum;
     }
     
     public void setMaximum_Col(String maximum)
     {
      this.m_Maximum = maximum;
     }
     
      public void setAverage_Col(String average)
     {
      this.m_Average = average;
     }
      
      public void setLast_Col(Double last)
      {
       this.m_Last = last;
      }
      
      public void setCount_Col(Long count)
      {
       this.m_count = count;
      }
    }
}
