package com.dorrerio.gui.client;

import com.dorrerio.gui.client.Percentile.PercentileGraphUtils;
import com.dorrerio.gui.client.Percentile.PercentileLowerPane;
import com.dorrerio.gui.client.Percentile.PercentileTableModel;
import com.dorrerio.gui.client.Percentile.SlabCountLowerPane;
import com.dorrerio.gui.client.Percentile.SlabCountTableModel;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Bottom table of the graph view: one row per visible graph series, with Minimum, Maximum,
 * Average, Std-Dev, Last and Samples, plus a "% Change" column when baselining is on. Percentile
 * and slab-count panels use their own table models instead.
 */
public class LowerPane extends JPanel implements ActionListener, MouseListener
{
  private String className = "LowerPane";
  private PercentileTableModel percentileModeTable = null;
  private SlabCountTableModel slabCountModeTable = null;
  public Vector vecColor;
 // vector for storing color of each series
  public MyTableModel tableData;
  public Vector<Double> vecScale;
  public JTable table;
  public TableSorter sorter;
  private Vector<String> vecVisibleGraphSeries;
  private RightPane rightPane;
  private String [] colHead= {"Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average",  "Std-Dev", "Last", "Samples", "% Change"};
  private String [] columnType = {"Color","Numeric","String","Numeric","Numeric","Numeric", "Numeric", "Numeric", "Numeric","comparePercentage"};//Adding Numeric for sorting

  // keeps the check whether the pct column is shown or not
  private boolean showPctColFlag= false;
  private Color selectedRowColor = NSColor.tableRowSelectionBackGroundColor();

  // Instantiate CustomListSelectionListener object
  private CustomListSelectionListener customListSelectionListener = new CustomListSelectionListener();
  GraphPanel graphPanel;

  /**
   * 5 is the Average column, the default sort column.
   */
  private int selectedColumnIndex = 5;   // Only Average column will be sorted on default click.

  class ColorColumnRenderer extends DefaultTableCellRenderer 
  {
    Color fgndColor;

    public ColorColumnRenderer(Color fgndColor) 
    {
      super();
      this.fgndColor = fgndColor;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
    Object value, boolean isSelected, boolean hasFocus, int row,
    int column) {
      Component c = super.getTableCellRendererComponent(table, value,
      isSelected,hasFocus, row, column); // default render in action!
      JLabel renderLabel = (JLabel)c;

      // Color and graph name columns are left aligned, the rest right aligned
      if (column != 0 && column != 2) {
        renderLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      } else {
        renderLabel.setHorizontalAlignment(SwingConstants.LEFT);
      }
      return c;
    }
  }
  
  public void setTableProperty()
  {
    try
    {
      // Reset on every call, so only the baseline branch below turns the % Change display on. The
      // tracking branch adds the column but leaves the flag false.
      showPctColFlag = false;
      boolean baselineFlag = false;
      if(rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null)
        baselineFlag = getBaselineFlagOnAnyPanel();
  
      // Column setup for panels that are not percentile
      if(rightPane != null && !PercentileLowerPane.isPanelPercentile(rightPane.activePanelNumber, Start.debugLevel)) {
        // When detailPanelFlag is "selectedPanel", baselining on another panel is ignored and only
        // tracking on the active panel is checked.
        if(baselineFlag && !RightPane.detailPanelFlag.equals("selectedPanel"))//baselining is on
        {
          // A 9-entry header means % Change is absent. The 10-column layout puts % Change at index
          // 6, right after Average.
          if(colHead.length==9)
          {
            colHead = new String [] {"Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average", "% Change", "Std-Dev", "Last", "Samples"};
            columnType = new String [] {"Color","Numeric","String","Numeric","Numeric","Numeric", "comparePercentage", "Numeric", "Numeric", "Numeric"}; //Adding Numeric for sorting
            TableColumn tcol = new TableColumn(6);
            table.addColumn(tcol);  //adding % Change column
            // The sorter and table are rebuilt on the new columnType so % Change sorts as a
            // percentage. The new JTable has no listeners, so both mouse listeners are added
            // again.
            sorter = new TableSorter(tableData, columnType);

            table = new JTable(sorter);
            PopupListener popupListener = new PopupListener();
            table.addMouseListener(popupListener);
            table.addMouseListener(this);
          }
          showPctColFlag = true;
        }
        else if(rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null && 
          rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking())
        { 
          if(colHead.length==9)
          {
            colHead = new String [] {"Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average", "% Change", "Std-Dev", "Last", "Samples"};
            columnType = new String [] {"Color","Numeric","String","Numeric","Numeric","Numeric", "comparePercentage", "Numeric", "Numeric", "Numeric"}; //Adding Numeric for sorting
            TableColumn tcol= new TableColumn(6);
            table.addColumn(tcol);
            sorter=new TableSorter(tableData, columnType);

            table=new JTable(sorter);
            PopupListener popupListener=new PopupListener();
            table.addMouseListener(popupListener);
            table.addMouseListener(this);
          }
        }
        else
        {
          // A 10-entry header means % Change is present and is dropped when neither baselining nor
          // tracking applies.
          if(colHead.length==10)//removing % change
          {
            colHead = new String [] {"Color", "Scale", "Graph Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last", "Samples"};
            columnType = new String [] {"Color","Numeric","String","Numeric","Numeric","Numeric", "Numeric", "Numeric", "Numeric"}; //Adding Numeric for sorting
            TableColumn tcol= table.getColumnModel().getColumn(6);
            table.removeColumn(tcol);
            sorter=new TableSorter(tableData, columnType);
  
            table=new JTable(sorter);
            PopupListener popupListener=new PopupListener();
            table.addMouseListener(popupListener);
            table.addMouseListener(this);
          }
        }
      }

      //header Section

      JTableHeader th = table.getTableHeader();

      // Remember the clicked header column
      th.addMouseListener(new MouseListener()
      {
        @Override
        public void mouseClicked(MouseEvent e) 
        {
          int col = th.getColumnModel().getColumnIndexAtX(e.getX());
          setSelectedColumnIndex(col);
        }

        @Override
        public void mouseEntered(MouseEvent arg0) 
        {
        
        }

        @Override
        public void mouseExited(MouseEvent arg0)
        {
        
        }

        @Override
        public void mousePressed(MouseEvent arg0)
        {
        
        }

        @Override
        public void mouseReleased(MouseEvent arg0) 
        {
        
        }
      });

      //Set Color of Heading here
      th.setBackground(NSColor.tableHeaderColor());
      th.setForeground(NSColor.tableHeaderFgColor());
      // Header reordering stays off, so header positions line up with model columns. The tooltip
      // and sort lookups depend on this.
      th.setReorderingAllowed(false);
      sorter.setTableHeader(th);

      // Set Color of table here
      table.setBackground(NSColor.tabelBackGroundColor());
      table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
      table.setSelectionBackground(this.selectedRowColor); 
      table.setBorder(BorderFactory.createLineBorder(Color.black));
      table.setGridColor(NSColor.lowerPaneColor());
      table.setAlignmentY(TOP_ALIGNMENT);
      table.setRowSelectionAllowed(true);
      table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  
      //ListSelectionListener for handling selection on table
      ListSelectionModel rowSelectionModel = table.getSelectionModel();
      // Removing before adding keeps the shared listener from being registered twice when this
      // method runs again on the same selection model.
      rowSelectionModel.removeListSelectionListener(customListSelectionListener);
      rowSelectionModel.addListSelectionListener(customListSelectionListener);

      TableColumn column = null;
      for (int i = 0; i < table.getColumnCount(); i++)
      {
        column = table.getColumnModel().getColumn(i);
        if (i == 0)           // for color column
        {
          column.setPreferredWidth(40);
        }
        else if (i ==1)           // for scale column
        {
          // Hide scale column when scale is disabled.
          if (!isEnableScale()) {
            // Preferred width alone is not enough to hide the scale column. Min and max width are
            // also pinned to 0 so auto-resize cannot widen it again.
            column.setMinWidth(0);
            column.setPreferredWidth(0);
            column.setResizable(false);
            column.setWidth(0);
            column.setMaxWidth(0);
          }
          else if (rightPane != null && rightPane.graphPanel != null && rightPane.graphPanel[rightPane.activePanelNumber] != null && rightPane.graphPanel[rightPane.activePanelNumber].isEnableScaleInLowerPane && !isEnableScale()) {
            column.setMinWidth(0);
            column.setPreferredWidth(0);
            column.setResizable(false);
            column.setWidth(0);
            column.setMaxWidth(0);
          }
          else{
            column.setPreferredWidth(100);
          }
        }
        else if (i ==2)           // for graph name column, i == 2
        {
          column.setPreferredWidth(395);
        }

        // Other columns (min, max, avg, std_dev, samples, last, % change) width setup. Check on number of columns
        if(table.getColumnCount() < 13) {
          if(i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 8) 
             column.setPreferredWidth(135);
        }
        else {
              if(i > 2 && i < table.getColumnCount()) 
                column.setPreferredWidth(115);
        }

        // Column 0 keeps the Color-class renderer set just below. All other columns get the
        // alignment renderer.
        if (i > 0)
           column.setCellRenderer(new ColorColumnRenderer(NSColor.leftPaneGroupTitleColor()));
      }
    
      TableCellRenderer rowColorRenderer = new RowColorRenderer(true);
      table.setDefaultRenderer(Color.class,rowColorRenderer);

      //code to create scroll pane
      JScrollPane scrollPane = new JScrollPane(table);
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
 
      // if horizontal scrollbar is appearing, set resize mode off
      if(table.getColumnCount() > 12 )
        table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

      add(scrollPane,BorderLayout.CENTER);
      // The parent is the scroll pane's viewport. Colouring it fills the area below the last row.
      table.getParent().setBackground(NSColor.lowerPaneColor());// follows table color
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"setTableProperty","","","Exception - ",e);
    }
  }//end of the method
  
  /* Purpose:   Set rightpane object here
   * @param :   rightPane instance
   */
  public void setRightPane(RightPane rp) {
    rightPane = rp;
  }//end of setRightPane()

  /*
   * Purpose: Clear Existing data of table and vector and display new data(if any).
   */
  public synchronized void clearToShowTableData()
  {
    if (Start.isPercentileDataInProgress)
    {
      if(Start.debugLevel > 0) Log.debugLogAlways(className,"clearToShowTableData","","","Percentile data is not available for current panel");
      return;
    }
    clearVector(); // Clear vectors
    createVectorOfVisibleGraphSeries ();
   
    tableData.clearRowValues();
    tableData.showTableData(showPctColFlag);// % change shown as per flag
  }//end of clearToShowTableData()

  /*
   * Purpose: Clear vector and also clear table. Then re-create the vector and show table data again.
   */
  public synchronized void clearAndShowTableData() 
  {
    try {
      if(Start.debugLevel > 0) Log.debugLogAlways(className,"clearAndShowTableData","","","Start.isPercentileDataInProgress = "+Start.isPercentileDataInProgress);
      if (Start.isPercentileDataInProgress)
      {
        if(Start.debugLevel > 0) Log.debugLogAlways(className,"clearAndShowTableData","","","Percentile data is not available for current panel");
        return;
      }
      
      // Remove old components
      this.removeAll();
      
      clearVector(); // Clear vectors
      createVectorOfVisibleGraphSeries ();
  
      PanelProperties panelProp = (Start.rightPane.graphPanel[rightPane.activePanelNumber]).getPanelProperties();
      if (rightPane != null && PercentileLowerPane.isPanelPercentile(rightPane.activePanelNumber, Start.debugLevel))
      {
        if(Start.debugLevel > 2) Log.debugLogAlways(className,"clearAndShowTableData","","","Panel "+rightPane.activePanelNumber+" is percentile.");
        percentileModeTable.initColumns();
        sorter = new TableSorter(percentileModeTable,percentileModeTable.columnType);
        setTableToolTip(sorter, true, "Percentile");
      }
      else if (rightPane != null && SlabCountLowerPane.isSlabCount(rightPane.activePanelNumber, Start.debugLevel))
      {
        if(Start.debugLevel > 2) Log.debugLogAlways(className,"clearAndShowTableData","","","Panel "+rightPane.activePanelNumber+" is slabCount.");
        slabCountModeTable.initColumns();
        sorter = new TableSorter(slabCountModeTable, slabCountModeTable.columnType);
        setTableToolTip(sorter, true, "Slabs");
      }
      else if(panelProp.getPanelType() == 15){
        // These panel types reuse the existing sorter instead of building one, sorting on a fixed
        // column.
        sorter.sortRefreshedGeoMapData(7);
        table = new JTable(sorter);
      } 
      else if(panelProp.getPanelType() == 16){
        sorter.sortRefreshedGeoMapData(5);
        table = new JTable(sorter);
      } 
      else
      {
        sorter = new TableSorter(tableData, columnType);
        // Sort on Average column by default, otherwise on the selected column.
        if (selectedColumnIndex == 5)   
          sorter.sortRefreshedGeoMapData(5);      //Average column of normal panel
        else
          sorter.sortRefreshedGeoMapData(getSelectedColumnIndex());
        table = new JTable(sorter);
      }

      // Must run after table and sorter are assigned above, because it configures the table and
      // may replace it when the % Change column changes.
      setTableProperty();  // Fix table column width etc.
      
      // Add mouse listeners to the table
      PopupListener popupListener = new PopupListener();
      table.addMouseListener(popupListener);
      table.addMouseListener(this);
      
      // Old rows are cleared before refilling. New rows are shown only when the active panel
      // exists.
      tableData.clearRowValues();
     
      if (Start.rightPane.graphPanel[Start.rightPane.activePanelNumber] != null)
        tableData.showTableData(showPctColFlag);// % change shown as per flag
    }
    catch(Exception ex) {
      Log.errorLog(className,"clearAndShowTableData","","","Exception - "+ex);
    }
  } // end of the method

  /*
   * Purpose: setting TabletoolTip 
   * input    TableSorter
   * output   void
   */
  private void setTableToolTip (TableSorter sorter1, boolean headerToolTip1, final String postFixHeader)
  {
    try
    {
      // Cell tooltips show the raw value for model columns 3 and above. Color, Scale and Graph
      // Name get none.
      table = new JTable(sorter1) 
      {
       //Implement table cell tool tips.           
        @Override
        public String getToolTipText(MouseEvent e){
           String tip = null;
           Point p = e.getPoint();
           int rowIndex = rowAtPoint(p);
           int colIndex = columnAtPoint(p); 
           int realIndexColumn = convertColumnIndexToModel(colIndex);
           int realIndexRow = convertRowIndexToModel(rowIndex);
           Object value =  LowerPane.this.table.getModel().getValueAt(realIndexRow,realIndexColumn);
           if (realIndexColumn >= 3) {
             tip = value.toString();
           }
           return tip;
         }
      };
    
      // When header tooltips are not wanted, only cell tooltips are installed.
      if (!headerToolTip1) return;
    
      // Implement table header tool tips.
      final JTableHeader header = table.getTableHeader();
      final JTableHeader motionHeader = table.getTableHeader();
      motionHeader.addMouseMotionListener(new MouseMotionListener() {
        @Override      
        public void mouseMoved(MouseEvent e) {
          int col = header.getColumnModel().getColumnIndexAtX(e.getX());
          String colName = table.getModel().getColumnName(col);
          // Header tooltips appear only on value columns and add the mode suffix, for example
          // "Percentile" or "Slabs".
          if (col >= PercentileGraphUtils.PERCENTIL_VALUE_COL_START) {
            header.setToolTipText(colName + " " + postFixHeader);
          } else {
            header.setToolTipText("");
          }
        }

        @Override
        public void mouseDragged(MouseEvent e) {
        }
      });              
    }
    catch(Exception ex){
      Log.stackTraceLog(className,"setTableToolTip","","","Exception", ex);
    }
  }

  /**
   * Method that clear vector for vecColor, vecScale, vecVisibleGraphSeries
   */

  public void clearVector()
  { 
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"clearVector","","","Method Start. ");
      // Percentile and slab-count rows are cleared along with the series vectors, so no mode keeps
      // stale rows. vecColor, vecVisibleGraphSeries and vecScale must be non-null here.
      if(percentileModeTable != null && percentileModeTable.rowValues != null) {
        percentileModeTable.rowValues.clear();
      }
      if(slabCountModeTable != null && slabCountModeTable.rowValues != null){
        slabCountModeTable.rowValues.clear();
      }
      if (vecColor.size() != 0) vecColor.clear();
      if (vecVisibleGraphSeries.size() != 0) vecVisibleGraphSeries.clear();

      if (vecScale.size() != 0) vecScale.clear(); 
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"clearVector","","","Method End. ");
    }
    catch (Exception ex) {
      Log.errorLog(className,"clearVector","","","Exception - "+ex);
    } 
  }

/*
 * Purpose : Get difference data value (average data value - master data value) into percentage.
 */
  private String getDiffDataValInPct(String masterDataVal, String avgVal)
  {
    double masterDataValue = 0, avgValue = 0;
    int diffDataValInPct = 0; // difference data in percentage 
    String retValue = "";

    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"getDiffDataValInPct","","","Method called. Master data value = "+masterDataVal+", Average data value = "+avgVal);

      // A null or non-numeric input throws here and the method returns "NA" instead of a number.
      masterDataValue = Double.parseDouble(masterDataVal);
      avgValue = Double.parseDouble(avgVal);
      double diffValue = avgValue - masterDataValue;

      // Percent change is truncated toward zero by the int cast. Master 200, average 250 gives 25;
      // master 200, average 150 gives -25; master 3, average 4 gives 33. A master of zero or less
      // cannot be divided by, so equal values give 0 and any other difference gives 100.
      if(masterDataValue > 0)
        diffDataValInPct = (int)((diffValue/masterDataValue) * 100);
      else if (diffValue == 0) 
        diffDataValInPct = 0;
      else
        diffDataValInPct = 100;

      retValue = "" + diffDataValInPct;

      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"getDiffDataValInPct","","","Diff data value in pecentage = "+retValue);
      return retValue;
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getDiffDataValInPct", "", "", "Error in calculatin diff data value", ex);
      return "NA";
    }
  }

 /*
  * Creates the vector of time series titles of the non-derived graphs of all displayed panels
  */
  public void createVectorOfVisibleGraphSeries()
  {
    try
    { 
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className,"createVectorOfVisibleGraphSeries","","","Method Start. ");
      int i = 0; 
      
      for(i = 0; i < rightPane.numDisplayGraphPanels; i++)
      {
        if(rightPane.graphPanel[i] == null) {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "createVectorOfVisibleGraphSeries", "", "", "rightPane.graphPanel[i] = null.");
          continue;
        }

        PanelGraphProperties [] panelGraphProp = rightPane.graphPanel[i].getPanelGraphProperties();//get all panelProperties array for a panel
        PanelProperties panelProperties = rightPane.graphPanel[i].getPanelProperties();
  
        if((panelProperties) == null)
        {
          Log.errorLog(className,"createVectorOfVisibleGraphSeries","","","panelGraphProp is null.");
          continue;
        }
        
        for(int k=0; k < panelGraphProp.length; k++)
        {
          PanelGraphProperties panelGraphPropLocal = panelGraphProp[k];
          if (panelGraphPropLocal == null)
          {
            Log.errorLog(className,"createVectorOfVisibleGraphSeries","","","panelGraphPropLocal is null.");
            continue;
          }
          GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphPropLocal.getGraphUniqueKeyDTO();
          if(!panelGraphProp[k].isDerived())
          {

            if(rightPane.hMapGraphTimeSeries.containsKey(graphUniqueKeyDTO))
            {
              String panelTimeBasedKey = panelGraphProp[k].getGraphTimeSeriesKey(panelProperties);
              // The series is looked up by graph key, the panel's time-based key and the graph
              // colour. The same graph can therefore appear once per panel.
              TimeSeriesAttribute timeSeriesAttr = rightPane.getGraphTimeSeriesBasedOnGraphNumberAndTimeBasedKey(graphUniqueKeyDTO, panelTimeBasedKey, panelGraphProp[k].getColor());
              String graphName = timeSeriesAttr.timeSeriesTitle;
              vecVisibleGraphSeries.addElement(graphName);
            }  
          }
          else  
           if(Start.debugLevel > 0) Log.debugLogAlways(className,"createVectorOfVisibleGraphSeries","","","Panel "+i+" is derived");
        }      
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className,"createVectorOfVisibleGraphSeries","","","Exception - ",ex);
    } 
  }//end of createVectorOfVisibleGraphSeries()

} // end of the class
