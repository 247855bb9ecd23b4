/*
 * Shows, in a zoom view, a read-only sortable table with one row per plotted graph: its line
 * color, scale, name, minimum, maximum, average, standard deviation, last value and sample count.
 * The panel builds a JTable over a TableSorter that wraps the inner model, and the data loads at
 * the end of construction: setTableProperty calls showTableData. showTableData takes the first
 * message data from the owning GraphPanelZoom, fills the color vector, and picks either the
 * current or the baseline graph names. showTableRows then appends one ModelDataZoom per graph,
 * plus a baseline row when a second message data exists. Selecting a row toggles the width of the
 * matching series line in the zoom chart.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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
 * The panel needs the GraphPanelZoom passed to the one-argument constructor, whose chart, graph
 * panel and selected message data are read during loading and on every row selection.
 */
public class TableInZoomPanel extends JPanel implements ActionListener {
  /**
   * Passed as the class tag to the Log calls in the inner model.
   */
  private String className = "TableInZoomPanel";
  TableSorter sorter;
  MyTableModelForZoom tableData;
  JTable table;

  /**
   * colHead gives the model's column count and headers, and columnType gives the sorter one kind
   * per column at the same index, so both must keep the length and order of the model's switch
   * cases.
   */
  String colHead[] = {"Color","Scale", "Graph Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last", "Samples"};
  String columnType[] = {"Color","Numeric", "String", "Numeric", "Numeric", "Numeric", "Numeric", "Numeric", "Numeric"};

  GraphPanelZoom graphPaneZoom = null;
  /**
   * Line colors indexed by graph position: entry k colors row k, and entry 1 is also used for the
   * baseline row.
   */
  Vector vecColor;
  
  /**
   * Index of the last selected row seen by the selection listener; stays -1 until a row is
   * selected.
   */
  int selectedRow = -1;

  String selectedSeries = "N/A";

  /**
   * Creates no table, model or sorter; only the other constructor builds the panel's content.
   */
  public TableInZoomPanel() {}

  public TableInZoomPanel(GraphPanelZoom graphPaneZoom) {
    this.graphPaneZoom = graphPaneZoom;
    this.setLayout(new BorderLayout());

    tableData = new MyTableModelForZoom();
    // The table shows the sorter, so sorting changes the view order without reordering rowValues.
    sorter = new TableSorter(tableData, columnType);

    table = new JTable(sorter);
    TableColumn col = null;

    Object obj = null;
    // Color and Scale get narrow preferred widths and Graph Name a wide one. Every column except
    // Color gets the ColorColumnRenderer, which leaves column 0 to the Color.class default
    // renderer that setTableProperty installs.
    for(int cntt=0;cntt<table.getColumnCount();cntt++){
    	col = table.getColumnModel().getColumn(cntt);
    	if(cntt==0 || cntt ==1)
    		col.setPreferredWidth(10);
    	if(cntt ==2)
    		col.setPreferredWidth(300);
    	if(cntt != 0)
    		col.setCellRenderer(new ColorColumnRenderer(NSColor.leftPaneGroupTitleColor()));
    }
    // To store color in a global vector, as later color can be changed, but, original color should be show in table.
    vecColor = new Vector();

    setTableProperty();

    JScrollPane scrollPane_2 = new JScrollPane(table);
    scrollPane_2.setHorizontalScrollBar(new JScrollBar());
    scrollPane_2.setVerticalScrollBar(new JScrollBar());
    this.add(scrollPane_2, BorderLayout.CENTER);
    // After wrapping, the table's parent is the scroll pane's viewport, so this sets the color of
    // the area below the last row.
    Component comp = table.getParent();
    comp.setBackground(NSColor.leftPanelcolor());
  }

  public void actionPerformed(ActionEvent event) {}

  /**
   * Method to set the look of the table, the selection listener that toggles the line thickness of the
   * selected graph in the chart, and to load the table data.
   */
  public void setTableProperty() {

    JTableHeader tableHeader = table.getTableHeader();
    tableHeader.setFont(NSColor.mediumFont());
    tableHeader.setBackground(NSColor.tableHeaderColor());
    tableHeader.setForeground(NSColor.tableHeaderFgColor());
    sorter.setTableHeader(tableHeader);
    table.setBackground(NSColor.tabelBackGroundColor());
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setGridColor(NSColor.rightPanelcolor());
    table.setAlignmentY(JTable.TOP_ALIGNMENT);
    table.setRowSelectionAllowed(true);
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // set selction listener on colorTable
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      // Adjusting events are skipped, so the stroke toggle runs once per finished selection change
      // rather than on every step of a drag.
      public void valueChanged(ListSelectionEvent event) {
        if (event.getValueIsAdjusting()) {
          return;
        }
        ListSelectionModel lsm = (ListSelectionModel) event.getSource();
        // If no row is selected there will be no change in line thickness.
        if (!lsm.isSelectionEmpty()) {
          // Rows are walked by index, and the same index is used on the sorter, so the name
          // compared is the one shown in that view row. With several rows selected each is handled
          // in turn, so a later row resets an earlier row's thick line back to 1.0.
          for (int i = 0; i < tableData.getRowCount(); i++) {
            // Toggle the thickness of the selected graph's line and reset other thick lines to normal.
            if (lsm.isSelectedIndex(i)) {
              selectedRow = i;
              // Each series key is compared with the Graph Name column. For the match, a width of
              // 1.0 becomes 2.0 and any other width becomes 1.0. Non-matching series are reset to
              // 1.0 only when they are at exactly 2.0.
              int seriesCount = graphPaneZoom.chartPanel.getChart().getXYPlot().getSeriesCount();
              for (int m = 0; m < seriesCount; m++) {
              	String key = graphPaneZoom.chartPanel.getChart().getXYPlot().getDataset().getSeriesKey(m).toString();
              	// The renderer must hand back a BasicStroke for each series, since its line width
              	// is read before any change.
              	BasicStroke seriesStroke = (BasicStroke)graphPaneZoom.chartPanel.getChart().getXYPlot().getRenderer().getSeriesStroke(m);
              	if(key.equals(sorter.getValueAt(i, 2))){
              		if (seriesStroke.getLineWidth() == 1.0f)
              			graphPaneZoom.chartPanel.getChart().getXYPlot().getRenderer().setSeriesStroke(m,new BasicStroke(2.0f));
              		else
              			graphPaneZoom.chartPanel.getChart().getXYPlot().getRenderer().setSeriesStroke(m,new BasicStroke(1.0f));
              	}else {
              		if (seriesStroke.getLineWidth() == 2.0f){
              			graphPaneZoom.chartPanel.getChart().getXYPlot().getRenderer().setSeriesStroke(m,new BasicStroke(1.0f));
              		}
              	}
              }
                // The chart is repainted once per selected row, after all of its series strokes
                // are set.
                graphPaneZoom.chartPanel.repaint();
            }
          }
        }
      }
    });
    
    Object obj = null;
    for(int cntt=0;cntt<table.getColumnCount();cntt++){
    	TableColumn col = table.getColumnModel().getColumn(cntt);
    	if(cntt==0 || cntt ==1)
    		col.setPreferredWidth(10);
    	if(cntt ==2)
    		col.setPreferredWidth(300);
    }
    
    // Column 0 is the only column without its own renderer, and the model reports Color as its
    // class, so this renderer draws it.
    table.setDefaultRenderer(Color.class, new RowColorRenderer(true));
    // Creating scrollPane to show table in scrollable fashion.
    JScrollPane scrollPane_2 = new JScrollPane(table);
    scrollPane_2.setHorizontalScrollBar(new JScrollBar());
    scrollPane_2.setVerticalScrollBar(new JScrollBar());
    this.add(scrollPane_2, BorderLayout.CENTER);
    Component comp = table.getParent();
    comp.setBackground(NSColor.leftPanelcolor());
    // Loading comes after the listener and renderers are in place. It appends to rowValues and
    // never clears it.
    tableData.showTableData();
  }

  /* Data Model for the table */
  class MyTableModelForZoom extends AbstractTableModel {
    /**
     * Holds one ModelDataZoom per row in the order added; the row count and every cell value come
     * from here.
     */
    Vector rowValues = new Vector();

    /**
     * These arrays are taken as they are from the first message data and are indexed by the graph
     * data index found through GraphNames.
     */
    double minData[] = null;
    double maxData[] = null;
    double avgDataArr[] = null;
    double graphDataArr[] = null;
    double stdDevArr[] = null;

    /**
     * Allocated at the processed data length on each load. Only the indices of the shown graphs
     * are filled, each with a rounded value.
     */
    double graphData[] = null;
    double avgData[] = null;
    double stdDev[] = null;
    long cumCount[] = null;

    /**
     * Column indices matching the positions in colHead; getValueAt and setValueAt switch on them.
     */
    public static final int FIRST_COL = 0;
    public static final int SECOND_COL = 1;
    public static final int THIRD_COL = 2;
    public static final int FOURTH_COL = 3;
    public static final int FIFTH_COL = 4;
    public static final int SIXTH_COL = 5;
    public static final int SEVENTH_COL = 6;
    public static final int EIGHT_COL = 7;
    public static final int NINTH_COL = 8;

    public int getColumnCount() {
      return colHead.length;
    }

    public int getRowCount() {
      return rowValues.size();
    }

    public String getColumnName(int col) {
      return colHead[col];
    }

    public Object getValueAt(int row, int col) {
      ModelDataZoom md = (ModelDataZoom)rowValues.elementAt(row);
      switch (col) {
        case FIRST_COL:
          return md.GraphColor_Col();
        case SECOND_COL:
          return md.GraphScale_Col();
        case THIRD_COL:
          return md.GraphName_Col();
        case FOURTH_COL:
          return md.Minimum_Col();
        case FIFTH_COL:
          return md.Maximum_Col();
        case SIXTH_COL:
          return md.Average_Col();
        case SEVENTH_COL:
          return md.STD_DEV();
        case EIGHT_COL:
          return md.Last_Col();
        case NINTH_COL:
          return md.Count_Col();
      }

      // A column outside the nine known ones yields an empty string.
      return new String();
    }

    public boolean isCellEditable(int row, int col) {
      return false;
    }

    /**
     * The class is read from row 0, so at least one row must exist. With the rows built here the
     * classes are Color, five Strings, two Doubles and a Long.
     */
    public Class getColumnClass(int col) {
      return getValueAt(0, col).getClass();
    }

    /**
     * Each column expects the type its getter returns, for example a Double for Std-Dev and a Long
     * for Samples; any other type throws ClassCastException. Cells are never editable, so only
     * direct calls reach this method.
     */
    public void setValueAt(Object value, int row, int col) {
      ModelDataZoom md = (ModelDataZoom)rowValues.elementAt(row);
      switch (col) {
        case FIRST_COL:
          md.setGraphColor_Col((Color)value);
          break;
        case SECOND_COL:
          md.GraphScale_Col((String)value);
          break;
        case THIRD_COL:
          md.setGraphName_Col((String)value);
          break;
        case FOURTH_COL:
          md.setMinimum_Col((String)value);
          break;
        case FIFTH_COL:
          md.setMaximum_Col((String)value);
          break;
        case SIXTH_COL:
          md.setAverage_Col((String)value);
          break;
        case SEVENTH_COL:
          md.setSTD_DEV((Double)value);
          break;
        case EIGHT_COL:
          md.setLast_Col((Double)value);
          break;
        case NINTH_COL:
          md.setCount_Col((Long)value);
          break;
      }
      fireTableCellUpdated(row, col);
    }

    /**
     * Synchronized on the model, so two loads cannot interleave their appends to rowValues.
     */
    public synchronized void showTableData() {

      Vector vecSelectedMsgData = graphPaneZoom.vecSelectedMsgData;

      Vector vecGraphNamePostfixStr = graphPaneZoom.vecGraphNamePostfixStr;
      // Without message data the table stays empty, and element 0 of neither vector is read.
      if(vecSelectedMsgData==null)return;
      data msgData = (data)vecSelectedMsgData.get(0);
      // An empty postfix selects the current run. Any other postfix selects the baseline run's
      // names and properties below, and is appended to each row's name.
      String graphNamePostfix = vecGraphNamePostfixStr.get(0).toString();
      int dataLen = msgData.getProcessedDataLen();

	   PanelGraphProperties[] panelGraphProperties = null;

	   minData = msgData.getMinData();
	   maxData = msgData.getMaxData();
	   avgDataArr = msgData.getAvgData();
	   graphDataArr = msgData.getGraphData();
	   stdDevArr = msgData.getStdDev();
	   cumCount = msgData.getCumCount();

	   // Fresh arrays on each load hold the rounded last, average and standard deviation values
	   // for this pass.
	   graphData = new double[dataLen];
	   avgData = new double[dataLen];
	   stdDev = new double[dataLen];

	   // Colors are filled before the rows are built, because showTableRows reads them by graph
	   // index.
	   setGraphColorPlate(graphPaneZoom.graphPanel.getPanelProperties().getRightPane().activePanelNumber);

	   GraphNames graphNames = null;
  
	   if (graphNamePostfix.equals("")) {
	     graphNames = graphPaneZoom.graphPanel.getPanelProperties().getRightPane().getGraphNames();
	     panelGraphProperties = graphPaneZoom.graphPanel.getPanelGraphProperties();
	    } else {
	      graphNames = graphPaneZoom.graphPanel.getPanelProperties().getRightPane().baselineTracking.baselineTestRunData.graphNames;
	      panelGraphProperties = graphPaneZoom.graphPanel.getPanelProperties().getBaselineTRCurrPanelProperties();
	    }
	    // Rows get a color and a scale only when the right pane's active panel number is not -1.
	    showTableRows(panelGraphProperties, graphPaneZoom.graphPanel.getPanelProperties().getRightPane().activePanelNumber,
	                  graphNames, graphNamePostfix);
	  }

    /**
     * Method to add the line colors of the given panel's graphs to the color vector.
     * @param panelNumber
     */
    public void setGraphColorPlate(int panelNumber) {

      // Appends one color per graph of the given panel (lineColor(0), lineColor(1) and so on) and
      // never clears the vector. A second load therefore adds after the first set, while rows keep
      // reading the first entries.
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "setGraphColorPlate", "", "",
                      "Method Start. ");

      // Any exception, including one from indexing the panel array with -1 in the baseline check,
      // is logged, and the colors added so far stay.
      try {
        graphPaneZoom.chartPanel.getChart().getXYPlot().getRenderer();

        if (panelNumber != -1) {
          PanelGraphProperties[] panelGraphProperties = graphPaneZoom.graphPanel.getPanelProperties().getRightPane().graphPanel[panelNumber].getPanelGraphProperties();
          for (int k = 0; k < panelGraphProperties.length; k++) {
            vecColor.add(NSColor.lineColor(k));
          }
        }
        // If base line tracking is on, add one more color for the baseline row.
        if (graphPaneZoom.graphPanel.getPanelProperties().getRightPane().graphPanel[panelNumber].getPanelProperties().isFlagBaselineTracking()) {
          // The baseline color, lineColor(1), is appended after the per-graph colors.
          vecColor.add(NSColor.lineColor(1));
          if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "setGraphColorPlate", "", "",
                          "Add baseline color to vector.");
        }
      }
      catch (Exception e) {
        Log.stackTraceLog(className, "setGraphColorPlate", "", "",
                     "Exception - ", e);
      }
    }

    /**
     * Finds the first right-pane panel whose trimmed time label equals the zoom panel's label. It
     * then asks the lower pane for the scale list of that panel index, and returns null when no
     * label matches.
     */
    public Vector getScaleVector() {
      Vector vecGraphScale = null;

      //Find active left panel
      GraphPanel[] graphPanelArr =  graphPaneZoom.graphPanel.getPanelProperties().getRightPane().graphPanel;
      for (int pNum = 0; pNum < graphPanelArr.length; pNum++) {
        if (graphPanelArr[pNum].graphTimeLabel.trim().equals(graphPaneZoom.graphPanel.graphTimeLabel.trim())) {
          PanelGraphProperties[] panelGraphProperties = graphPaneZoom.graphPanel.getPanelGraphProperties();

          vecGraphScale = graphPaneZoom.graphPanel.getPanelProperties().getLowerPane().setScaleVector(panelGraphProperties, pNum);
          break;
        }
      }
      return vecGraphScale;
    }

    /**
     * Method to show table values in defined format.
     * @param panelGraphProperties
     * @param panelNumber
     * @param graphNames
     * @param graphNamePostfix
     */
    public void showTableRows(PanelGraphProperties[] panelGraphProperties, int panelNumber, GraphNames graphNames,
                              String graphNamePostfix) {

      // Defaults used when the active panel number is -1: every row gets black and the scale text
      // N/A.
      Color color = new Color(0, 0, 0);

      Color originalColor = null; // sets by set panel number
      double scale = 0;
      String strScale = "N/A";

      // Fetched once and indexed by graph position k, in step with vecColor.
      Vector vecScale = getScaleVector();

      // Start and end come from the same lookup, so the inner loop runs once per graph, at that
      // graph's data index.
      for (int k = 0; k < panelGraphProperties.length; k++) {        
        GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphProperties[k].getGraphUniqueKeyDTO();
        int startIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        int endIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);

        for (int i = startIndex; i <= endIndex; i++) {          
          
          byte dataType = graphUniqueKeyDTO.getGraphDataType();
           // The rounded values are stored back into the model's arrays at the graph's index, and
           // the row is built from those arrays.
           avgData[i] = data.convTo3DigitDecimal(avgDataArr[i]);
            graphData[i] = data.convTo3DigitDecimal(graphDataArr[i]);
            stdDev[i] = data.convTo3DigitDecimal(stdDevArr[i]);

            if(panelNumber !=-1 ) {
              // An empty color vector stops the method at once. Rows added so far stay, and the
              // remaining graphs and the baseline row are skipped.
              if(vecColor.size() ==0)return;
              originalColor = (Color)vecColor.elementAt(k);

               // The scale is parsed from entry k's text and rounded to three decimals, for
               // example "2.5" parses to 2.5 and the cell shows "2.5".
               scale = Double.parseDouble(vecScale.elementAt(k).toString());
                
                 //Convert it to 3 digit decimal
                	scale = getDoubleValue(scale);

              color = originalColor;
              strScale=Double.toString(scale);
            }


          double minValue = data.convTo3DigitDecimal(minData[i]);
          double maxValue = data.convTo3DigitDecimal(maxData[i]);

          // The display name comes from GraphNames for this key, followed by the postfix, which is
          // empty for the current run.
          String graphLabel = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true) +
                              graphNamePostfix;

          // Data type 2 puts NA in the Average column instead of a number. Minimum and maximum
          // become text through Double.toString, for example 12.5 becomes "12.5".
          if (dataType == 2) {
            rowValues.addElement(
              new ModelDataZoom(color, strScale, new String(graphLabel), new Double(minValue),
                                new Double(maxValue), new String("NA"), new Double(stdDev[i]), new Double(graphData[i]),
                                new Long(cumCount[i])));
          }
          else {
            rowValues.addElement(
              new ModelDataZoom(color, strScale, new String(graphLabel), new Double(minValue),
                                new Double(maxValue), new Double(avgData[i]), new Double(stdDev[i]), new Double(graphData[i]),
                                new Long(cumCount[i])));
          }
        }
      }

      // Add one more row if base line tracking running.
      Vector vecSelectedMsgData = graphPaneZoom.vecSelectedMsgData;
      Vector vecGraphNamePostfixStr = graphPaneZoom.vecGraphNamePostfixStr;
      // A baseline row is added only when a second message data is present. Its data index comes
      // from the baseline run's names, using the first baseline property of the given panel.
      if (vecSelectedMsgData.size() > 1) {
        data msgData = (data)vecSelectedMsgData.get(1);
        vecGraphNamePostfixStr.get(1).toString();

        // A null second message data adds no baseline row.
        if (msgData == null)return;

        PanelGraphProperties panelGraphProperty =
          graphPaneZoom.graphPanel.getPanelProperties().getRightPane().graphPanel[panelNumber].getPanelProperties().
          getBaselineTRCurrPanelProperties()[0];

        GraphUniqueKeyDTO basePanelgraphUniqueKeyDTO = panelGraphProperty.getGraphUniqueKeyDTO();

        int startIndex = graphPaneZoom.graphPanel.getPanelProperties().getRightPane().baselineTracking.baselineTestRunData.graphNames.getGraphDataIndexByGraphUniqueKeyDTO(basePanelgraphUniqueKeyDTO);

        // These locals shadow the model's fields, so the baseline values never overwrite the
        // current run's arrays.
        double minData[] = msgData.getMinData();
        double maxData[] = msgData.getMaxData();
        double avgData[] = msgData.getAvgData();
        double graphData[] = msgData.getGraphData();
        double stdDev[] = msgData.getStdDev();
        long cumCount[] = msgData.getCumCount();

        byte dataType = basePanelgraphUniqueKeyDTO.getGraphDataType();
        double avgValue = data.convTo3DigitDecimal(avgData[startIndex]);
        double lastValue = data.convTo3DigitDecimal(graphData[startIndex]);
        double stdDevValue = data.convTo3DigitDecimal(stdDev[startIndex]);

        if (panelNumber != -1) {
          if(vecColor.size() == 0)return;
          // The baseline row takes the color at index 1 and a fixed scale of 1.0.
          originalColor = (Color)vecColor.elementAt(1);
          color = originalColor;
          strScale = "1.0";
        }

        double minValue = data.convTo3DigitDecimal(minData[startIndex]);
        double maxValue = data.convTo3DigitDecimal(maxData[startIndex]);


        // The baseline row is named from the baseline run's names plus " - Baseline", with the
        // same NA rule for data type 2.
        if (dataType == 2) {
          rowValues.addElement(
            new ModelDataZoom(color, strScale, new String(graphPaneZoom.graphPanel.getPanelProperties().getRightPane().baselineTracking.baselineTestRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(basePanelgraphUniqueKeyDTO, true) + " - Baseline"), new Double(minValue),
                              new Double(maxValue), new String("NA"), new Double(stdDevValue), new Double(lastValue),
                              new Long(cumCount[startIndex])));
        }
        else {
          rowValues.addElement(
            new ModelDataZoom(color, strScale, new String(graphPaneZoom.graphPanel.getPanelProperties().getRightPane().baselineTracking.baselineTestRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(basePanelgraphUniqueKeyDTO, true) + " - Baseline"), new Double(minValue),
                              new Double(maxValue), new Double(avgValue), new Double(stdDevValue), new Double(lastValue),
                              new Long(cumCount[startIndex])));
        }
      }
    }
  }
  
  	/**
  	 * Called in showTableRows on the parsed value of the Scale column.
  	 */
  	private double getDoubleValue(double n) {
	    // Rounds half-up to 3 decimals from the value as it is shown, e.g. 0.1236 becomes 0.124; NaN
	    // or infinite input makes BigDecimal.valueOf throw NumberFormatException.
	    BigDecimal bd = BigDecimal.valueOf(n).setScale(3,BigDecimal.ROUND_HALF_UP);
			return bd.doubleValue();

	}

  /**
   * Class to hold data values with Color, Scale, Graph Name, Minimum, Maximum, Average, STD_DEV, Last, Samples.
   */
  class ModelDataZoom {
    /**
     * Minimum, Maximum and Average are kept as text so that a cell can hold NA. The constructors
     * differ only in which of these arrive as Double and get toString called on them, so a null
     * Double there throws NullPointerException.
     */
    private Color m_GraphColor;
    private String m_Scale;
    private String m_GraphName;
    private String m_Minimum;
    private String m_Maximum;
    private String m_Average;
    private Double m_StdDev;
    private Double m_Last;
    private Long m_count;

    /**
     * Leaves every field null.
     */
    public ModelDataZoom(){}
    
    public ModelDataZoom(Color color, String scale, String graphname, String min, String max, Double avg, Double stddev, Double last, Long count) {
      m_GraphColor = color;
      m_Scale = scale;
      m_GraphName = graphname;
      m_Minimum = min;
      m_Maximum = max;
      m_Average = avg.toString();
      m_StdDev = stddev;
      m_Last = last;
      m_count = count;
    }

    public ModelDataZoom(Color color, String scale, String graphname, Double min, Double max, String avg, Double stddev, Double last, Long count) {
      m_GraphColor = color;
      m_Scale = scale;
      m_GraphName = graphname;
      m_Minimum = min.toString();
      m_Maximum = max.toString();
      m_Average = avg;
      m_StdDev = stddev;
      m_Last = last;
      m_count = count;
    }

    public ModelDataZoom(Color color, String scale, String graphname, Double min, Double max, Double avg, Double stddev, Double last, Long count) {
      m_GraphColor = color;
      m_Scale = scale;
      m_GraphName = graphname;
      m_Minimum = min.toString();
      m_Maximum = max.toString();
      m_Average = avg.toString();
      m_StdDev = stddev;
      m_Last = last;
      m_count = count;
    }

    public Color GraphColor_Col() {
      return m_GraphColor;
    }

    public String GraphName_Col() {
      return m_GraphName;
    }

    public String GraphScale_Col() {
      return m_Scale;
    }

    public Double STD_DEV() {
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

    public void setGraphColor_Col(Color clr) {
      m_GraphColor = clr;
    }

    public void setGraphName_Col(String gname) {
      m_GraphName = gname;
    }

    /**
     * A setter for the scale that shares the getter's name and differs only by its String
     * parameter; setValueAt uses it for the Scale column.
     */
    public void GraphScale_Col(String scale) {
      m_Scale = scale;
    }

    public void setSTD_DEV(Double slr) {
      m_StdDev = slr;
    }

    public void setMinimum_Col(String min) {
      m_Minimum = min;
    }
    public void setMaximum_Col(String max) {
      m_Maximum = max;
    }

    public void setAverage_Col(String avg) {
      m_Average = avg;
    }

    public void setLast_Col(Double last) {
      m_Last = last;
    }

    public void setCount_Col(Long count) {
      m_count = count;
    }
  }
}
