/*
 * Builds a read-only, sortable Swing table for one graph panel, with one row per vector name and
 * one column per graph, each cell holding that graph's last or average value for the vector.
 * getTabularChart drives the work in order: createHashMapData groups the panel's graph properties
 * by vector name and collects the graph names, createTable turns those names into headers and
 * wires the model, sorter and renderers, and fillDataInTable pulls statistics through createData,
 * sorts the rows and keeps the first N. The grouping map is stored on the GraphPanel between
 * builds. Headers, sort index and the settings set through the accessors are instance state read
 * while rows are built and when the caption is made, so settings must be set before
 * getTabularChart runs.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import com.dorrerio.netstorm.gui.java.client.reporting.ZoneBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class TabularChart {

  public static String className = "TabularChart";
  private JTable table = null;
  private JScrollPane jScrollPane = null;
  /**
   * Header texts: index 0 is the vector-name column and index i (i >= 1) is a graph name; header i
   * matches value i-1 of a row's data array.
   */
  private String colHead[] = null;
  /**
   * Per-column type hints for TableSorter, parallel to colHead.
   */
  private String colType[] = null;
  public MyTableModel tableData;
  public TableSorter sorter;
  /**
   * Maps a vector name to the graph properties shown for it; shared with the GraphPanel, so it
   * persists and only grows across rebuilds.
   */
  private HashMap<String, ArrayList<PanelGraphProperties>> hmListGraphDTO = null;
  /**
   * Distinct graph names in first-seen order; these become the numeric column headers.
   */
  private ArrayList<String> graphNamesList = null;
  /**
   * Vector names seen during grouping; used only to decide which graph names to add.
   */
  private ArrayList<String> vecNameList = null;
  /**
   * Graph name to sort and filter by, matched case-insensitively against colHead; null or empty
   * means the first graph column.
   */
  private String sortingGraph = null;
  /**
   * Passed to each SortedTableRow; true is captioned Bottom, false Top.
   */
  private boolean isAscendingOrder = false;
  /**
   * When true every cell shows the last sample, otherwise the average.
   */
  private boolean isLast = false;
  /**
   * Rows to show: 0 means all, and a count above the row count is clipped to it; the initial -1
   * matches neither case, so fillDataInTable adds no rows unless this is set first.
   */
  private int topOrBottomNCount = -1;
  /**
   * Index into Start.rightPane.graphPanel.
   */
  private int panelNum = -1;
  /**
   * Zero-based position of the sort column in a row's data array, recorded by createData for the
   * caption.
   */
  private int sortingIdx = 0;
    
  /**
   * Only records the panel number; nothing is read from the panel until getTabularChart.
   */
  public TabularChart(int panelNum) {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "TabularChart:Constructor called.", "", "", "panelNum = " + panelNum);

      this.panelNum = panelNum;
    } catch(Exception e) {
      Log.stackTraceLog(className, "TabularChart:Constructor", "", "", "Exception - ", e);
    }
  }

  /**
   * Must run after createHashMapData, because the headers come from graphNamesList.
   */
  private void createTable() {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "createTable", "", "", "method called.");

      // Header count is the graph count plus one for the vector-name column.
      colHead = convertArrayListToStrArray(graphNamesList);

      setcolType();

      tableData = new MyTableModel();
  
      sorter = new TableSorter(tableData, colType);
  
      getTableWithRenderer();
  
      setTableProperty();
    } catch (Exception e) {
      Log.stackTraceLog(className, "createTable", "", "", "Exception - ", e);
    }
  }

  private void getTableWithRenderer() {
    // Anonymous subclass so that row colours and alignment are applied after whichever cell
    // renderer has run.
    table = new JTable(sorter) {
  
      public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        try {
          Component returnComp = super.prepareRenderer(renderer, row, column);
          JLabel comp = (JLabel) returnComp;
    
          // Unselected cells alternate by view row, even rows light blue and odd rows white;
          // selected cells keep the table's selection colours.
          if (row % 2 == 0 && !isCellSelected(row, column)) {
            returnComp.setBackground(new Color(225, 238, 244));
          }
          if (row % 2 != 0 && !isCellSelected(row, column)) {
            returnComp.setBackground(new Color(255, 255, 255));
          }
    
          // Numeric cells are right aligned, others left aligned
          try {
            double floatVal = Double.parseDouble(comp.getText());
            comp.setHorizontalAlignment(SwingConstants.RIGHT);
          } catch (NumberFormatException ne) {
            comp.setHorizontalAlignment(SwingConstants.LEFT);
          }
    
          return returnComp;
        } catch(Exception e) {
          return null;
        }
      }
    };
  }

  /**
   * Column 0 is String and every graph column Numeric so TableSorter can compare by type; colHead
   * must already be set.
   */
  private void setcolType() {
    try {
      colType = new String[colHead.length];
      colType[0] = "String";
  
      for (int i = 1; i < colHead.length; i++)
        colType[i] = "Numeric";
    } catch(Exception e) {
      Log.stackTraceLog(className, "setcolType", "", "", "Exception - ", e);
    }
  }

  /**
   * Example: [CPU, Mem] becomes [Vector Name, CPU, Mem]. An empty list gives a one-element array
   * whose only slot stays null, since the label is set only when there are graphs. A null list
   * yields null.
   */
  public String[] convertArrayListToStrArray(ArrayList<String> graphList) {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "convertArrayListToStrArray", "", "", "graphList size - " + graphList.size());
  
      if(graphList == null) {
        Log.errorLog(className, "convertArrayListToStrArray", "", "", "graphList is null.");
        return null;
      }
        
      // One extra slot at index 0 for the vector-name column.
      String[] array = new String[graphList.size() + 1];
      if(graphList.size() > 0)
        array[0] = "Vector Name";
  
      for(int i = 0; i < graphList.size(); i++)
      {
        array[i+1] = graphList.get(i).toString();
      }
  
      return array;
    } catch(Exception e) {
      Log.stackTraceLog(className, "convertArrayListToIntArray", "", "", "Exception - ", e);
    }

    return null;
  }
  
  //Populate the data in table.
  public JScrollPane  getTabularChart() {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTabularChart", "", "", "method called.");

      createHashMapData(panelNum);
      createTable();  //create table
      tableData.fillDataInTable();
  
      jScrollPane = new JScrollPane(table,
                                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  
      return jScrollPane;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getTabularChart", "", "", "Exception - ", e);
    }

    return null;
  }

  /**
   * Besides styling, the header is handed to the sorter, column 0 gets a preferred width of 100,
   * and every column gets a ColumnRenderer.
   */
  private void setTableProperty() {
    this.table.setBackground(NSColor.tabelBackGroundColor());
    this.table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    this.table.setSelectionBackground(new Color(71, 154, 196));
    this.table.setBorder(BorderFactory.createLineBorder(Color.black));
    this.table.setFont(NSColor.mediumPlainFont());
    this.table.setGridColor(NSColor.rightPanelcolor());
    
    JTable.createScrollPaneForTable(this.table);
    this.table.getIntercellSpacing(); //object of Dimensions contains the spacing between cells
    this.table.setIntercellSpacing(new Dimension(0,0)); //Set the table gap between the cells so that  rectangles not disconnected from each other
    
    JTableHeader tableh = this.table.getTableHeader();
    tableh.setBackground(new Color(0,90,135));
    tableh.setForeground(Color.WHITE);
    // With reordering off, view column i stays model column i, which ColumnRenderer's column 0
    // check relies on.
    tableh.setReorderingAllowed(false);
    tableh.setFont(new Font("Ariel",0,10));
    
    sorter.setTableHeader(tableh);
    
    this.table.setTableHeader(tableh);
    for (int i = 0; i < this.table.getColumnCount(); i++) {
      TableColumn column = this.table.getColumnModel().getColumn(i);
      
      if(i == 0)
        column.setPreferredWidth(100);
      
     column.setCellRenderer(new ColumnRenderer());
    }
  }
  /**
   * Sets alignment by column and a ZoneBorder whose first and last arguments are light blue and
   * middle ones transparent; a new border is built for every cell painted.
   */
  class ColumnRenderer extends DefaultTableCellRenderer {
    public ColumnRenderer() {
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
      Component cellComp = super.getTableCellRendererComponent(table,value,isSelected, hasFocus,row,column);
      JLabel label = (JLabel)cellComp;

      // Column 0 holds vector names and the rest numbers; prepareRenderer later overrides this
      // from the cell text.
      if(column == 0)
        label.setHorizontalAlignment(SwingConstants.LEFT);
      else
        label.setHorizontalAlignment(SwingConstants.RIGHT);
          
      Color line = new Color(146, 199, 224);
      Color color_transparent = new Color (0, 0, 0, 0);
      setBorder(new ZoneBorder(line, color_transparent, color_transparent, line));
      return cellComp;
    }
  }

  /**
   * Model over rowValues, filled by fillDataInTable; column count and names come from the outer
   * colHead, so it must not be queried before createTable sets it.
   */
  class MyTableModel extends AbstractTableModel {
    private Vector<ModelData> rowValues = new Vector<ModelData>();

    public int getRowCount() {
      return rowValues.size();
    }
    
    public int getColumnCount() {
      return colHead.length;
    }
    
    public String getColumnName(int col) {
      return colHead[col];
    }
 
    public Object getValueAt(int rowIndex, int columnIndex) {      
      // Rows past the end give an empty string instead of throwing.
      if (rowIndex < rowValues.size()) {
        ModelData data = rowValues.elementAt(rowIndex);
  
        double[] dataArr = data.getDataArray();
  
        if(columnIndex == 0)
          return data.getVecName();
        else {
          // Column c maps to dataArr[c-1]; the array holds colHead.length values, one more than
          // the graph columns, so every column c >= 1 finds a value.
          for(int i = 0; i < dataArr.length; i++) {
            if(columnIndex == i + 1)
              return dataArr[i];
          }
        }
      }
      return new String();
    }
  
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
    }

    /**
     * Builds rows through createData, sorts them with SortedTableRow's own ordering, then keeps
     * the first numOfDataToShow. Rows are appended, so filling the same model twice duplicates
     * them.
     */
    private void fillDataInTable() {
      try {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "fillDataInTable", "", "", "method called");
  
        ArrayList<SortedTableRow> data = createData(panelNum);
  
        // Example: with 5 rows, a count of 3 keeps the first 3 after sorting, while a count of 0
        // or 8 keeps all 5.
        int numOfDataToShow = getTopOrBottomNCount();
  
        if(numOfDataToShow == 0 || numOfDataToShow > data.size())
          numOfDataToShow = data.size();
  
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "fillDataInTable", "", "", "numOfDataToShow = " + numOfDataToShow);
  
        // Sorting must come before the cut, so the kept rows are the first in SortedTableRow's
        // order, which each row is given through its ascending flag and sorting index.
        Collections.sort(data);
  
        for(int i = 0; i < numOfDataToShow; i++) {
          SortedTableRow tableRow = data.get(i);
  
          String vecName = tableRow.getVecName();
          double dataValues[] = tableRow.getDataValues();
  
          // The row's data array is stored by reference, not copied.
          ModelData modelData = new ModelData();
          modelData.setVecName(vecName);
          modelData.setDataArray(dataValues);
  
          rowValues.addElement(modelData);
        }
      } catch (Exception e) {
        Log.stackTraceLog(className, "fillDataInTable", "", "", "Exception - ", e);
      }
    }
  }

  /**
   * One table row: a vector name and its values, where value i belongs to column i+1.
   */
  public class ModelData {
    private String vecName = null;
    private double[] dataArray = null;

    public String getVecName() {
      return vecName;
    }
    public void setVecName(String vecName) {
      this.vecName = vecName;
    }
    public double[] getDataArray() {
      return dataArray;
    }
    public void setDataArray(double[] dataArray) {
      this.dataArray = dataArray;
    }
  }

  /**
   * Rebuilds the name lists from scratch but reuses the panel's saved map, so vectors and
   * properties from earlier calls remain and are only added to. Returning early for a null or
   * empty property array leaves the lists empty and does not store the map back.
   */
  private void createHashMapData(int panelNum) {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "createHashMapData", "", "", "method called.");

      GraphPanel graphPanel = Start.rightPane.graphPanel[panelNum];
  
      //ArrayList creation
      vecNameList = new ArrayList<String>();
      graphNamesList = new ArrayList<String>();

      if(graphPanel.getTabularListGraphDTO() == null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "createHashMapData", "", "", "HashMap is null .so creating new.");

        hmListGraphDTO = new HashMap<String, ArrayList<PanelGraphProperties>>(); //HashMap creation
      } else {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "createHashMapData", "", "", "No need to create new Data.As we already have data.");

        hmListGraphDTO = graphPanel.getTabularListGraphDTO();
      }
      PanelGraphProperties arrPanelGraphProperties[] = graphPanel.getPanelGraphProperties();
  
      String graphName;
      if(arrPanelGraphProperties == null) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "createHashMapData", "", "", "arrPanelGraphProperties is null for panel = " + panelNum);

        return;
      }
      
      if(arrPanelGraphProperties.length == 0) {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "createHashMapData", "", "", "arrPanelGraphProperties length = 0 for panel = " + panelNum);

        return;
      }
      
      for(int i = 0; i < arrPanelGraphProperties.length; i++) {
        PanelGraphProperties panelGraphProperties = arrPanelGraphProperties[i];
        GraphUniqueKeyDTO graphUniqueKeyDTO = null;
  
        if(panelGraphProperties == null) {
          Log.debugLogAlways(className, "createHashMapData", "", "", "PanelGraphProperties is null.");
        } else {
          String vecName = "NA";
          graphName = "NA";
          // A derived graph takes its group name as column name, falling back to the graph name
          // when the group name is null or empty.
          if(panelGraphProperties.isDerived()) {
            graphName = panelGraphProperties.getDerivedGraphProperties().getDerivedGroupName();
            if(graphName == null || graphName.equalsIgnoreCase(""))
              graphName = panelGraphProperties.getDerivedGraphProperties().getDerivedGraphName();
            String formula = panelGraphProperties.getDerivedGraphProperties().getDerivedGraphFormula();
  
            // Vector name is the text between the first '[' and ']' of the formula
            int idx1 = formula.indexOf("[");
            int idx2 = formula.indexOf("]");
  
            // Example: formula "avg[host1]" gives vecName "host1"; without both brackets it stays
            // "NA".
            if(idx1 != -1 && idx2 != -1)
              vecName = formula.substring(idx1 + 1, idx2);

            if(Start.debugLevel > 1)
              Log.debugLogAlways(className, "createHashMapData", "", "", "graphName = " + graphName + ", vecName = " + vecName);
          } else {
            graphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();
            if(graphUniqueKeyDTO == null) {
              Log.errorLog(className, "createHashMapData", "", "", "graphUniqueKeyDTO is null");
              // Properties without a key are skipped and add no column.
              continue;
            } else {
              graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);
              vecName = graphUniqueKeyDTO.getVectorName();
            }
          }

          // Both branches add the graph name whenever it is new, so graphNamesList holds distinct
          // graph names in first-seen order; a new vector with a known graph name adds nothing to
          // either list.
          if (!vecNameList.contains(vecName) && !graphNamesList.contains(graphName)) {
            vecNameList.add(vecName);
            graphNamesList.add(graphName);
          }  else if (vecNameList.contains(vecName) && !graphNamesList.contains(graphName)) {
            graphNamesList.add(graphName);
          }

          ArrayList<PanelGraphProperties> arrPanelGraphPropertiesStore =null ;

          // Groups properties under their vector; the contains check keeps the same object from
          // being added twice when the map is reused.
          if(hmListGraphDTO.get(vecName) == null) {
            arrPanelGraphPropertiesStore = new ArrayList<PanelGraphProperties>();
            arrPanelGraphPropertiesStore.add(panelGraphProperties);
            hmListGraphDTO.put(vecName, arrPanelGraphPropertiesStore);
          } else {
            arrPanelGraphPropertiesStore = hmListGraphDTO.get(vecName);
            if(!arrPanelGraphPropertiesStore.contains(panelGraphProperties))
              arrPanelGraphPropertiesStore.add(panelGraphProperties);
          }
        }
      }
      // Saved back on the panel so the next rebuild starts from it.
      graphPanel.setTabularListGraphDTO(hmListGraphDTO);
    } catch(Exception e) {
      Log.stackTraceLog(className, "createHashMapData", "", "", "Exception - ", e);
    }
  }

  /**
   * Turns each map entry into a SortedTableRow of values aligned to colHead. Returns null when the
   * map is empty or no time-based data exists for the panel.
   */
  private ArrayList<SortedTableRow> createData(int panelNum) {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "createData", "", "", "method called.");

      if(hmListGraphDTO == null || hmListGraphDTO.size() == 0) {
        Log.errorLog(className, "createData", "", "", "hmListGraphDTO is null or size is zero.");
        return null;
      }
      GraphPanel graphPanel = Start.rightPane.graphPanel[panelNum];
      TimeBasedTestRunData tempTimeBasedData = null;
  
      PanelProperties panelProperties = graphPanel.getPanelProperties();
      String key = null;
      HashMap <String,TimeBasedTestRunData> timeBasedZoomDatahm=null;
  
      // Zoomed panels read from the panel's zoom cache, first by zoom key, then by data-type key;
      // other panels read from the run-wide test data.
      if(panelProperties.isZoomed()) {
        //Fetch Data from testRunData as per GraphCategory.
        key =  panelProperties.getTestRunDataTypeObj().getHMapKey();
        timeBasedZoomDatahm = panelProperties.getZoomedGraphData().get(graphPanel.getTimeBasedKeyForZoomedPanel(panelProperties.getTestRunDataTypeObj(),false));
        tempTimeBasedData = timeBasedZoomDatahm.get(key);
      } else
        tempTimeBasedData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelProperties.getTestRunDataTypeObj().getHMapKey());
      
      if(tempTimeBasedData == null) {
        Log.errorLog(className, "createData", "", "", "timeBasedTestRunData is null , for panelNum = " + panelNum);
        return null;
      }

      if(Start.debugLevel > 2)
        tempTimeBasedData.logInfo();
  
      Iterator it = hmListGraphDTO.entrySet().iterator();
  
      ArrayList<SortedTableRow> tableList = new ArrayList<SortedTableRow>(hmListGraphDTO.size());

      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "createData", "", "", "hmListGraphDTO size = " + hmListGraphDTO.size());
  
      while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
  
        String vecName = (String) pairs.getKey();
        ArrayList<PanelGraphProperties> panelGraphPropertiesList = (ArrayList<PanelGraphProperties>) pairs.getValue();
  
        // Sized colHead.length, though only colHead.length-1 graph values are filled; unmatched
        // slots stay 0.
        double[] data = new double[colHead.length];
        SortedTableRow tableRow = new SortedTableRow();
        tableRow.setAscending(isAscendingOrder);
        String graphName = "";
        GraphStats graphStatsDTO = null;

        if(Start.debugLevel > 1)
          Log.debugLogAlways(className, "createData", "", "", "Size of panelGraphPropertiesList = " + panelGraphPropertiesList.size());

        for(int j = 0; j < panelGraphPropertiesList.size(); j++) {
          GraphUniqueKeyDTO graphUniqueKeyDTO = null;
          // Derived graphs are looked up by derived number and others by unique key; column names
          // are worked out as in createHashMapData, so they match colHead.
          if(panelGraphPropertiesList.get(j).isDerived()) {
            int derGraphNum = panelGraphPropertiesList.get(j).getDerivedGraphProperties().getDerivedGraphNumber();
            graphStatsDTO = tempTimeBasedData.getGraphStatsForDerivedGraphNumber(panelGraphPropertiesList.get(j).getDerivedGraphProperties().getDerivedGraphNumber());
            graphName = panelGraphPropertiesList.get(j).getDerivedGraphProperties().getDerivedGroupName();
            if(graphName == null || graphName.equalsIgnoreCase(""))
              graphName = panelGraphPropertiesList.get(j).getDerivedGraphProperties().getDerivedGraphName();

            if(Start.debugLevel > 1)
              Log.debugLogAlways(className, "createData", "", "", "derGraphNum = " + derGraphNum + ", graphName = " + graphName + ", vecName = " + vecName);
          } else {
            graphUniqueKeyDTO = panelGraphPropertiesList.get(j).getGraphUniqueKeyDTO();
            graphStatsDTO = tempTimeBasedData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            graphName = Start.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, false);

            if(Start.debugLevel > 1)
              Log.debugLogAlways(className, "createData", "", "", "graphUniqueKeyDTO = " + graphUniqueKeyDTO + ", graphName = " + graphName + ", vecName = " + vecName);
          }

          double dataValue = 0.0;
          if(isLast)
            dataValue = graphStatsDTO.getLastSample();
          else
            dataValue = graphStatsDTO.getAvgData();

          // Empty or NaN samples count as 0, which also drops the row if this is the sort column.
          if(TimeBasedDataUtils.isEmptyORNaNSample(dataValue))
            dataValue = 0.0;

          if(Start.debugLevel > 1)
            Log.debugLogAlways(className, "createData", "", "", "dataValue = " + dataValue);

          String dataValueStr = dataValue + "";

          // Round non-zero values to 3 decimal places
          if(dataValue != 0)
            dataValueStr = rptUtilsBean.convertTodecimal(dataValue, 3);

          // Parsing the rounded string back makes the table hold the rounded double; a zero value
          // skips rounding and stays 0.0.
          if(dataValueStr != null && dataValueStr.length() != 0)
            dataValue = Double.parseDouble(dataValueStr);

          // Matching is case-insensitive and fills every matching column. Example: colHead [Vector
          // Name, CPU, Mem] and graphName "mem" put the value in data[1].
          for(int idx = 1; idx < colHead.length; idx++) {
            if(colHead[idx].equalsIgnoreCase(graphName))
              data[idx-1] = dataValue;
          }
        }
        
        tableRow.setVecName(vecName);
        tableRow.setDataValues(data);
  
        // The same index goes to the row for sorting and to sortingIdx for the caption.
        tableRow.setSortingIndex(getSortingIndex());
        setSortingIdx(getSortingIndex());
    
        // Only vectors whose sort-column value is above zero are kept, so a zero, empty or
        // negative value drops the whole row.
        if(tableRow.getDataValues()[getSortingIndex()] > 0)
          tableList.add(tableRow);
      }
      
      // Applied before sorting, so names are matched to rows in map iteration order.
      setUniqueListOfVec(tableList);
  
      return tableList;
    } catch(Exception e) {
      Log.stackTraceLog(className, "createData", "", "", "Exception - ", e);
    }

    return null;
  }

  /**
   * Turns sortingGraph into a data-array index, colHead position i giving i-1. Example: with
   * [Vector Name, CPU, Mem], "mem" gives 1; null, empty or unmatched names give 0, the first
   * graph. The local sortingIdx hides the field, which is left unchanged here.
   */
  private int getSortingIndex() {
    int sortingIdx = 0;
    try {
      for(int i = 1; i < colHead.length; i++) {
        if(sortingGraph == null || sortingGraph.equalsIgnoreCase("") || sortingGraph.length() == 0)
          break;

        if(sortingGraph.equalsIgnoreCase(colHead[i])) {
          sortingIdx = i - 1;
          break;
        }
      }
      return sortingIdx;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getSortingIndex", "", "", "Exception - ", e);
    }

    return sortingIdx;
  }

  /**
   * Collects the row names, passes them to CreateUniqueList and writes the i-th returned name onto
   * the i-th row, so the returned list must keep the input order and have no more entries than
   * there are rows.
   */
  private void setUniqueListOfVec(ArrayList<SortedTableRow> tableList) {
    try {
      ArrayList<String> vecNameList = new ArrayList<String>();
      for(int i = 0; i < tableList.size(); i++) {
        vecNameList.add(tableList.get(i).getVecName());
      }
  
      ArrayList<String> uniqueVecNameList = CreateUniqueList.createUniqueList(vecNameList, false);
  
      for(int i = 0; i < uniqueVecNameList.size(); i++) {
        String uNameList = uniqueVecNameList.get(i);
  
        SortedTableRow tblCopy = tableList.get(i);
        tblCopy.setVecName(uNameList);
      }
    } catch(Exception e) {
      Log.stackTraceLog(className, "setUniqueListOfVec", "", "", "Exception -", e);
    }
  }

  /**
   * Uses sortingIdx as last set by createData, so it describes the most recent build. Example:
   * averages, sort column Mem, descending, count 10 give "(Avg) Mem Top - 10"; ascending with
   * count 0 gives "(Avg) Mem Bottom  - All", with two spaces before the dash.
   */
  public String getPanelCaption() {
    String caption = null;
    try {
      caption = "";

      String sort = ""; 

      String orderStr = "";
      // Before any table is built, or with no graph columns, the sort name is empty.
      if(colHead == null || colHead.length <= 1)
        sort = "";
      else
        sort = colHead[getSortingIdx() + 1];

      if(isLast())
        orderStr = "(Last) " + sort;
      else
        orderStr = "(Avg) " + sort;
  
      if(isAscendingOrder()) {
        if(getTopOrBottomNCount() == 0)
          caption = orderStr + " Bottom " + " - All";
        else
          caption = orderStr + " Bottom " + " - " + getTopOrBottomNCount();
      } else {
        if(getTopOrBottomNCount() == 0)
          caption = orderStr + " Top" + " - All";
        else
          caption = orderStr + " Top" + " - " + getTopOrBottomNCount();
      }
    } catch(Exception e) {
      Log.stackTraceLog(className, "getPanelCaption", "", "", "Exception - ", e);
    }

    return caption;
  }

  public String getSortingGraph() {
    return sortingGraph;
  }

  /**
   * Read by getSortingIndex during the next build; an existing table is not changed.
   */
  public void setSortingGraph(String sortingGraph) {
    this.sortingGraph = sortingGraph;
  }

  public boolean isAscendingOrder() {
    return isAscendingOrder;
  }

  public void setAscendingOrder(boolean isAscendingOrder) {
    this.isAscendingOrder = isAscendingOrder;
  }

  public boolean isLast() {
    return isLast;
  }

  public void setLast(boolean isLast) {
    this.isLast = isLast;
  }

  public int getTopOrBottomNCount() {
    return topOrBottomNCount;
  }

  /**
   * 0 shows every row; read only when fillDataInTable runs.
   */
  public void setTopOrBottomNCount(int topOrBottomNCount) {
    this.topOrBottomNCount = topOrBottomNCount;
  }

  public int getSortingIdx() {
    return sortingIdx;
  }

  /**
   * createData writes this for every row it builds, replacing any value set here before a build.
   */
  public void setSortingIdx(int sortingIdx) {
    this.sortingIdx = sortingIdx;
  }
}
