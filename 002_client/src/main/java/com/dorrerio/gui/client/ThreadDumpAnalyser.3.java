package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunDataType;

public class ThreadDumpAnalyser extends JFrame implements ActionListener 
{
     
  private MyTableModelForSrc tableModelForSrc;
  private JTable mainTable;
  private JTable threadStateTable;
  private  String msgForTableHeader = null;
  static String className = "ThreadDumpAnalyser";
  ProgressBar analyzeProgreeBar = null;
  TableSorter sorter;
  private boolean isNDMode = false;
  private JTextField txtLastNMin;
  private JButton buttApply;
  /**
   * Static, so every frame reads the same parameters when working out the reference time.
   */
  public static ParamInitializerDTO paramInitializerDTO = new ParamInitializerDTO();

  class MyTableModelForSrc extends DefaultTableModel 
  {

    private Object[] columnName = null;
    private boolean isCalledForAnalyzeThread = false;
    private Object[][] data = null;

    public MyTableModelForSrc(Object[][] data, Object[] columnName, boolean isCalledForAnalyzeThread) 
    {
      super(data, columnName);
      this.data = data;
      this.columnName = columnName;
      this.isCalledForAnalyzeThread = isCalledForAnalyzeThread;
    }

    /**
     * DefaultTableModel copied the constructor array into its own vectors, so this field does not
     * change the rows the table shows.
     */
    public void setData(Object[][] data) 
    {
      this.data = data;
    }

    /**
     * Only the check box column of a non-analysis table is editable.
     */
    public boolean isCellEditable(int row, int col) 
    {
      if (!isCalledForAnalyzeThread) {
        switch (col) {
          case 0:
              return true;
            default:
            return false;
        }
      } else {
        return false;
      }

    }

    /**
     * Column 0 reports Boolean so JTable draws it as a check box.
     */
    public Class getColumnClass(int col) 
    {
      if (!isCalledForAnalyzeThread) {
        switch (col) {
         case 0:
             return Boolean.class;
           default:
            return String.class;
        }
      } else {
        return String.class;
      }

    }
  }

  /**
   * The panel is returned even if building it fails.
   */
  private JPanel getLastNMinutesTimePanel() 
  {
    JPanel panel = new JPanel();

    try {
      txtLastNMin = new JTextField("", 7);
      buttApply = new JButton("Apply");
      buttApply.setName("lastNMin");
      buttApply.setText("Apply");
      buttApply.setBorder(BorderFactory.createRaisedBevelBorder());
      buttApply.setFont(NSColor.mediumPlainFont());
      buttApply.setBackground(NSColor.buttonBgColor());
      buttApply.setForeground(NSColor.buttonFgColor());
      buttApply.setPreferredSize(new Dimension(65, 20));
      buttApply.addActionListener(new GraphTimeActionListener());

      // only the text field is placed on the panel
      panel.add(txtLastNMin);
      
      panel.setBackground(NSColor.leftPanelcolor());
      return panel;
    } catch (Exception e) {
      e.printStackTrace();
      return panel;
    }
  }
  
  /**
   * In ND mode "Whole Scenario" is left out, so every other entry has an index one lower than in
   * the other mode.
   */
  private String[] getGraphTimesArray() 
  {
    if (isNDMode) {
      return new String[]{"Last 10 Minutes", "Last 1 Hour", "Last 2 Hours", "Last 4 Hours", "Last 6 Hours",
                "Last 12 Hours", "Last 24 Hours", "Last Specified Minutes", "Specified Time"};
    }
  
    else
      return new String[]{
                "Whole Scenario", "Last 10 Minutes", "Last 1 Hour", "Last 2 Hours", "Last 4 Hours", "Last 6 Hours",
                "Last 12 Hours", "Last 24 Hours", "Last Specified Minutes", "Specified Time"
              };
  }

  private JTable setTableProperty(JTable table) 
  {
    JTableHeader tableHeader = table.getTableHeader();
    // table format
    table.setBackground(NSColor.leftPanelcolor());
    table.setGridColor(Color.black);
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    tableHeader.setBackground(new Color(0, 90, 135));
    tableHeader.setForeground(Color.WHITE);
    tableHeader.setReorderingAllowed(false);
    tableHeader.setFont(new Font("Ariel", Font.PLAIN, 12));
    ((DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    tableHeader.setReorderingAllowed(false);
    
    // The thread state table shares the frame's TableSorter. Other tables get their own row
    // sorter, with column 0 left unsortable.
    if( table == this.threadStateTable) 
    {
    	this.sorter.setTableHeader(tableHeader);
    	table.setTableHeader(tableHeader);
    }
    else
    //sorting by clicking on the columns, except the check box column
    {
		TableRowSorter sorter = new TableRowSorter<TableModel>(table.getModel());
		sorter.setSortable(0, false);
		table.setRowSorter(sorter);
    	table.setTableHeader(tableHeader);
	}
    
    table.setModel(table.getModel());

    for (int i = 0; i < table.getColumnCount(); i++) {
      TableColumn column = table.getColumnModel().getColumn(i);
      // Other tables keep column 0 at exactly 25 pixels for the check box. The thread state table
      // only sets a minimum.
      if (i == 0) {
    	  if (table == threadStateTable){
    		  column.setMinWidth(25);
    	  }
    	  
    	  else
    	  {
    		  column.setMaxWidth(25);
    		  column.setMinWidth(25);
    	  }
      }
      if(table == threadStateTable && i==1){
    	  column.setPreferredWidth(780);
      }
      
      //second column of the thread state table wraps its text
      if(i == 1 && table == this.threadStateTable)
    	  column.setCellRenderer(new ColumnRendererForSecondCell());
	  else if( table == this.threadStateTable ) 
		  column.setCellRenderer(new ColumnRenderer()); // for coloring
	  else
		  if( i != 0)
		  	column.setCellRenderer(new ColumnRenderer()); // for coloring
		  
	  // In continuous mode, column 2 of the main table is hidden.
	  if(i == 2 && table == mainTable && TestRunDataType.isNDE_Continuous_Mode())
	  {
		  column.setMinWidth(0);
	   	  column.setPreferredWidth(0);
	   	  column.setResizable(false);
	   	  column.setWidth(0);
	   	  column.setMaxWidth(0);		  
	  }

       // hide all columns after the seventh one
       if (i > 6 && table != this.threadStateTable) {
          column.setMinWidth(0);
          column.setPreferredWidth(0);
          column.setResizable(false);
          column.setWidth(0);
          // The minimum must drop to 0 before the maximum does, because TableColumn.setMaxWidth
          // never goes below the current minimum. Zeroing min, preferred and max width and turning
          // off resizing hides the column while its values stay in the model.
          column.setMaxWidth(0);
        }
    }
    return table;
  }

  class ColumnRenderer extends DefaultTableCellRenderer 
  {

    JTextField checkBox = new JTextField();

    public ColumnRenderer() 
    {
    }
    TableColumn tc = null;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {

      // start from the default rendering and then change the properties
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      final JLabel jlabel = (JLabel) component;
      jlabel.setToolTipText(jlabel.getText());
      if (column == 2 && table == threadStateTable  ) {
          jlabel.setHorizontalAlignment(SwingConstants.RIGHT);
       } else {
         jlabel.setHorizontalAlignment(SwingConstants.LEFT);
       }

      //set the cell background color and font.
      if (table.getValueAt(row, 0) instanceof Boolean) {
        boolean val = ((Boolean) table.getValueAt(row, 0)).booleanValue();

        if (val) {
          jlabel.setBackground(table.getSelectionBackground());
        } else {
          jlabel.setForeground(table.getForeground());
          jlabel.setBorder(null);
        }

        // The cell holding the Boolean is drawn as a text field. Drawing it also selects or clears
        // the row, keeping row selection in step with the check box.
        if (value instanceof Boolean) {
          checkBox.setHorizontalAlignment(SwingConstants.CENTER);
          if (val) {
            checkBox.setBackground(table.getSelectionBackground());
            table.setRowSelectionInterval(row, row);
          } else {
            checkBox.setForeground(table.getForeground());
            table.removeRowSelectionInterval(row, row);
          }

          return checkBox;
        }
      }

      // right-align the second column of the main table
      if (table == mainTable && column == 1) {
        jlabel.setHorizontalAlignment(SwingConstants.RIGHT);
        jlabel.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 5));
      }

      if (table == mainTable && column == 2) {
        jlabel.setBorder(BorderFactory.createEmptyBorder(5, 128, 5, 0));
      }

      if (table == mainTable && (column == 3 || column == 4 || column == 5)) {
        jlabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      }

      //show non-empty values of column 6 as links
      if (table != threadStateTable && column == 6) {
        if (!jlabel.getText().trim().equals("")) {
          jlabel.setText("<HTML><b><u><a>" + jlabel.getText() + "</a></u></b></HTML>");
          jlabel.setForeground(Color.blue);
          jlabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

          table.addMouseMotionListener(new MouseMotionAdapter() 
          {
            @Override
            public void mouseMoved(MouseEvent e) 
            {
              Point loc = e.getPoint();
              int c = table.columnAtPoint(loc);
              if (c == 6 ) {
                table.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
              } else {
                table.setCursor(null);
              }
            }
          });

          table.setCellSelectionEnabled(true);

        } 
      }

      return component;
    }
  }
  
  
	/**
 * Renders the second column as a wrapping text area and grows the row height to fit.
 *
 */
	public class ColumnRendererForSecondCell extends JTextArea implements TableCellRenderer {
	   private final DefaultTableCellRenderer CellRender = new DefaultTableCellRenderer();
	   /**
	    * Cached heights keyed by table, then row index, then column index. The row height is the
	    * largest of these across all columns using this renderer.
	    */
	   private final Map cellSizes = new HashMap();
	   
	    public ColumnRendererForSecondCell() {
	        setLineWrap(true);
	        setWrapStyleWord(true);
	   }

	    /**
	     * Copies colors, border, font and text from a default renderer so the wrapped cell looks
	     * like the other cells, including when selected.
	     */
	    public Component getTableCellRendererComponent(JTable table, Object value,
	            boolean isSelected, boolean hasFocus, int row, int column) {
	    	
	    	Component renderer = CellRender.getTableCellRendererComponent(
	                table, value, isSelected, hasFocus, row, column);
	        ((JTextArea) this).setForeground(CellRender.getForeground());
	        ((JTextArea) this).setBackground(CellRender.getBackground());
	        this.setBorder(CellRender.getBorder());
	        ((JTextArea) this).setFont(CellRender.getFont());
	        this.setText(CellRender.getText());
	        
	        if (column == 2 && table == threadStateTable  ) {
	            ((JLabel)renderer).setHorizontalAlignment(SwingConstants.RIGHT);
	         } 
	        

	        // Acount for the width of the column
	        this.setSize(table.getColumnModel().getColumn(column).getWidth(),
	                         100000);
	        addRowSize( table, row, column, (int) this.getPreferredSize().getHeight() );
	        
	       
	        // The following section sets the row height.
	          int maxHeight = getTotalRowHeight( table, row );
	            // Only change the height when it differs, because setRowHeight relays out and
	            // repaints the table, which renders this cell again.
	            if ( maxHeight != table.getRowHeight( row ) )
	                table.setRowHeight( row, maxHeight );
	            
	        return this;
	    }

	    // The following methods calculates the necessary row height
	    private void addRowSize( JTable table, int row, int column, int height ){
	        
	        // Get the height map for the table.  If it doesn't exist, create it.
	        Map rowSizes = ( Map ) cellSizes.get( table );
	        if( rowSizes == null ) cellSizes.put( table, rowSizes = new HashMap() );

	        // Get the row-height map for the specified row.  If it doesn't
	        // exist, create it.
	        Map rowMap = ( Map ) rowSizes.get( new Integer( row ) );
	        if( rowMap == null ) rowSizes.put( new Integer( row ), rowMap = new HashMap() );

	        // Insert the specified height into the row.
	        rowMap.put( new Integer(column), new Integer( height ) );
	    }
    
	    /**
	     * Only columns whose renderer is a ColumnRendererForSecondCell count. With nothing cached
	     * for the row, this gives 0.
	     */
	    private int getTotalRowHeight( JTable table, int row )
	    {
	        int size = 0;
	         // traverse through all table columns and return the largest size
	        Enumeration itr = table.getColumnModel().getColumns();
	         while(itr.hasMoreElements())
	         {
	        	 TableColumn tCol =  (TableColumn)itr.nextElement();
	              TableCellRenderer rt = tCol.getCellRenderer();
	               if(rt instanceof ColumnRendererForSecondCell)
	               {
	            	   size = Math.max(size, ((ColumnRendererForSecondCell) rt).getMaxRowHeight(table, row)); 
	               }
	          }
	          return size;
	         
	    }

	    private int getMaxRowHeight( JTable table, int row )
	    {
	        int maxHeight = 0;

	        // Get the height map for the table.  If it doesn't exist, there is no height.
	        Map rowSizes = ( Map ) cellSizes.get( table );
	        if( rowSizes == null ) return( 0 );

	        // Get the row-height map for the specified row.  If it doesn't
	        // exist, there is no height.
	        Map rowMap = ( Map ) rowSizes.get( new Integer( row ) );
	        if( rowMap == null ) return( 0 );

	        // Iterate throught the columns and return the max height.
	        for( Iterator it = rowMap.entrySet().iterator();
	             it.hasNext(); )
	        {
	            Map.Entry entry = ( Map.Entry ) it.next();
	            int height = ( ( Integer ) entry.getValue() ).intValue();
	            maxHeight = Math.max( maxHeight, height );
	        }       

	        return( maxHeight );
	    }
	}

  private JPanel mergePanel() 
  {    	

    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "mergePanel", "", "", "Method Called.");
    
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), msgForTableHeader));
  
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 5, 5, 5);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1.0; 
    gbc.weighty = 1.0;
    
    // Only the table row gets weight, so extra space goes to the table and the lower panel keeps
    // its preferred height.
    panel.add(createPanelForTable(), gbc);

    GridBagConstraints gbc1 = new GridBagConstraints();
    gbc1.fill = GridBagConstraints.BOTH;
    gbc1.insets = new Insets(0, 5, 5, 5);
    gbc1.anchor = GridBagConstraints.WEST;
    gbc1.gridy = 1;
    gbc1.gridx = 0;
    panel.add(mergeLowerPanel(), gbc1);
   
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
  } 
  
  	/**
	 * Rebuilds the main table model from the given data.
	 *
	 * @param obj rows to show in the main table
	 */
  
  public void showChangedData(Object[][] obj) 
  {
    try {
      // The old model is refreshed before being replaced by a new model built from obj.
      tableModelForSrc.fireTableDataChanged();;
      mainTable.repaint();
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "showChangedData", "", "", "Method Called.");
      // Each call builds a fresh model, so the header check box listener added below ends up on
      // this model only.
      tableModelForSrc = new MyTableModelForSrc(obj, getTableColumnNames(), false);
      mainTable.setModel(tableModelForSrc);
      setTableProperty(mainTable);

      // set header renderer
      HeaderRenderer header = new HeaderRenderer(mainTable.getTableHeader(), 0);
      TableColumnModel cm = mainTable.getColumnModel();
      // With no columns there is nothing to put the header check box on, so the table stays
      // without it.
      if (cm.getColumnCount() <= 0) {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "showChangedData", "", "", "Total column = 0");
        return;
      }
      cm.getColumn(0).setHeaderRenderer(header);

      // added HeaderCheckBoxHandler to the model
      tableModelForSrc.addTableModelListener(new HeaderCheckBoxHandler(mainTable, 0));
      tableModelForSrc.setData(obj);
      tableModelForSrc.fireTableDataChanged();
      mainTable.repaint();
    } catch (Exception ee) {
      Log.errorLog(className, "showChangedData", "", "", "Error in showing data - " + ee);
      if (analyzeProgreeBar != null) {
        analyzeProgreeBar.setVisible(false);
      }

    }
  }
   /**
    * Builds a copy of the rows in reverse order with one extra column. The text in column 1 is
    * followed by the time elapsed from that moment to the reference time. The width comes from the
    * first row, so every row must have that length.
    */
   public void showChangedDataNew(Object[][] obj) 
	  {
	    try {
	    	Object[][] finalData = null;
	    	String startTime = "NA";
	    	if(obj.length>0) {
	    		finalData = new Object[obj.length][obj[0].length+1];
	    		// The reference time is the current time in the test run's time zone when the
	    		// parameters loaded. Otherwise it is the text shown in the start label. Either way
	    		// it must parse as "MM/dd/yy HH:mm:ss".
	    		if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
					startTime = System.currentTimeMillis() + "";
					if (!startTime.equals("NA")) {
						startTime = ExecutionDateTime
								.convertDateTimeStampToFormattedString(Long.decode(startTime), "MM/dd/yy HH:mm:ss",
										paramInitializerDTO.getTrTimeZone());
					}
					} else {
						startTime = Start.startCurrTimeLabelDisplay.getText();
					}
					// This parse uses the default time zone, so the difference below depends on
					// the zone the reference text was formatted in.
					long timetaken = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(startTime).getTime() * 1L;
	    		int l=0;

	    	// rows are added in reverse order; the second column is followed by its elapsed time
	    	for(int i=obj.length-1;i>=0;i--) {
	    		int k=0;
		    	for(int j=0;j<obj[i].length;j++) {
		    		if(j==1)
		    		try {
		    		String[] str = obj[i][j].toString().split(" ");
		    		finalData[l][k++] = obj[i][j].toString();
		    		String temp = convMilliSecToHHMMSS((timetaken - getTimeInMS(obj[i][j].toString()))*1L);
		    		finalData[l][k] = temp;
		    		}catch(Exception e) {
		    			Log.errorLog(className, "getNewTableData", "", "",
	                            "Error in parsing thread dump absolute time - " + obj[i][j]);
		    			e.printStackTrace();
		    			finalData = new Object[0][0];
		    		}
		    			else
		    				finalData[l][k] = obj[i][j];
		    		k++;
		    		}
		    	l++;
		    	}
	    	}
	    	else
	    	{
	    		// An empty input still gets the full set of column names, only with no rows.
	    		finalData = new Object[0][0];
	    	}
	      if (Start.debugLevel > 1)
	        Log.debugLogAlways(className, "showChangedData", "", "", "Method Called.");
	      tableModelForSrc = new MyTableModelForSrc(finalData, getTableColumnNames(), false);
	      mainTable.setModel(tableModelForSrc);
	      setTableProperty(mainTable);

	      // set header renderer
	      HeaderRenderer header = new HeaderRenderer(mainTable.getTableHeader(), 0);
	      TableColumnModel cm = mainTable.getColumnModel();
	      if (cm.getColumnCount() <= 0) {
	        if (Start.debugLevel > 0)
	          Log.debugLogAlways(className, "showChangedData", "", "", "Total column = 0");
	        return;
	      }
	      cm.getColumn(0).setHeaderRenderer(header);

	      // added HeaderCheckBoxHandler to the model
	      tableModelForSrc.addTableModelListener(new HeaderCheckBoxHandler(mainTable, 0));
	      tableModelForSrc.setData(finalData);
	      tableModelForSrc.fireTableDataChanged();
	      mainTable.repaint();
	    } catch (Exception ee) {
	      Log.errorLog(className, "showChangedData", "", "", "Error in showing data - " + ee);
	      if (analyzeProgreeBar != null) {
	        analyzeProgreeBar.setVisible(false);
	      }
	      ee.printStackTrace();

	    }
	  }
   /**
    * Both arguments must be "HH:mm:ss". Seconds and minutes borrow from the next field. For
    * example, 10:59:50 to 11:00:10 gives 20 s with a borrow, then 0 min with a borrow, then 0 h,
    * so "00:00:20". A missing field or a non-number gives "00:00:00".
    */
   private String getElapsedTime(String start, String end) 
   {
  		try{
  	
  			String[] startTime = start.split(":");
  			int startHour = Integer.parseInt(startTime[0]);
  			int startMinute = Integer.parseInt(startTime[1]);
  			int startSec = Integer.parseInt(startTime[2]);
  			
  			String[] endTime = end.split(":");
  			int endHour = Integer.parseInt(endTime[0]);
  			int endMinute = Integer.parseInt(endTime[1]);
  			int endSec = Integer.parseInt(endTime[2]);
  
  			int mm_diff = 0;
  			int hh_diff = 0;
  			int ss_diff=0,mm_diff1=0,hh_diff1=0;
  			if(endSec < startSec){
  				ss_diff = endSec+60-startSec;
  				mm_diff1=-1;
  			}
  			else{
  				ss_diff = endSec-startSec;
  			}
  
  			if(endMinute < startMinute){
  				mm_diff = mm_diff1+(endMinute+60)-startMinute;
  				hh_diff1=-1;
  			}
  			else{
  				mm_diff = mm_diff1+endMinute-startMinute;
  			}
  			
  			if(endHour < startHour){
  				hh_diff = hh_diff1+startHour-endHour;
  			}
  			else{
  				hh_diff = hh_diff1+endHour-startHour;
  			}
  			
  			String time_Hr = "" + hh_diff;
  			String time_Min = "" + mm_diff;
  			String time_Sec = "" + ss_diff;
  			
  			if (hh_diff <= 9)
  				time_Hr = "0" + time_Hr;
  
  			if (mm_diff <= 9)
  				time_Min = "0" + time_Min;
  
  			if (ss_diff <= 9)
  				time_Sec = "0" + time_Sec;
  
  			return time_Hr + ":" + time_Min + ":" + time_Sec;
  		
  		}catch(Exception e){
  			Log.errorLog(className, "", "", "", "Error in calulating elapsed time - " + e);
  			return "00:00:00";
  		}
  }
    
       /**
        * Same layout as showChangedDataNew but keeps the row order. Null input gives null, empty
        * input gives an empty array, and any other failure gives the input unchanged.
        */
       private Object[][] getNewTableData(Object[][] obj) 
       {
         try {
	      	if(obj == null)
	      	{
	      		Log.errorLog(className, "getNewTableData", "", "", "Thread dump data not available. Please first take thread dump and then analyze.");
	     		return null;
	      	}
	      	
	      	if (obj.length == 0) {
	            return new Object[0][0];
	          }
	      	
	      	
	        Object[][] finalData = new Object[obj.length][obj[0].length + 1];
	        String startTime = "NA";
	        
	        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
	  			startTime = System.currentTimeMillis() + "";
	  			if (!startTime.equals("NA")) {
	  				startTime = ExecutionDateTime
	  						.convertDateTimeStampToFormattedString(Long.decode(startTime), "MM/dd/yy HH:mm:ss",
	  								paramInitializerDTO.getTrTimeZone());
	  			}
	  		} else {
	  			startTime = Start.startCurrTimeLabelDisplay.getText();
	  		}
	        
	        long timetaken = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(startTime).getTime() * 1L;
	         
	         int l=0;
	 
	      	for(int i=0;i<=obj.length-1;i++) 
	      	{
	    		int k=0;
		    	for(int j=0;j<obj[i].length;j++)
		    	{
		    		// Column 1 takes two output slots, the time text and the elapsed time, so
		    		// later columns shift one place to the right.
		    		if(j==1)
		    		try 
		    		{
		    			String[] str = obj[i][j].toString().split(" ");
		    			finalData[l][k++] = obj[i][j].toString();
		    			String temp = convMilliSecToHHMMSS((timetaken - getTimeInMS(obj[i][j].toString()))*1L);
		    			finalData[l][k] = temp;		    		
		    		}catch(Exception e)
		    		{
		    		Log.errorLog(className, "getNewTableData", "", "", "Error in parsing thread dump absolute time - " + obj[i][j]);
		    		}
		    		else
		    			finalData[l][k] = obj[i][j];
		    		k++;
		    	}
		    	l++;
	      	}

	      	return finalData;
         }catch(Exception e)
         {
        	 e.printStackTrace();
        	 Log.errorLog(className, "getNewTableData", "", "", "Error in create new table data -" + e);
        	 return obj;
         }
      }
       
       /**
        * The text must match "EEE MMM dd hh:mm:ss yyyy" in the default locale and time zone. Any
        * other text gives 0.
        */
       private static long getTimeInMS(String timeInString)
       {
    	   long d = 0;
    	   try
    	   {
    		   d = new SimpleDateFormat("EEE MMM dd hh:mm:ss yyyy").parse(timeInString).getTime();    	   
    	   }catch(Exception e)
    	   {    		   
    		   e.printStackTrace();
    	   }
    	   
    	   return d;    	   
       }
       
       
       /**
        * Hours are not wrapped at 24. For example, 3725000 ms is 3725 s, 62 min and 5 s, giving
        * "01:02:05". 90000000 ms gives "25:00:00".
        */
       static public String convMilliSecToHHMMSS(long time)
       {
    	  
    	   long hours = 0;
    	   String temp_sec = "";
    	   String temp_min = "";
    	   String hours1 = "";
    	   	try
    	   	  {
    	   		 long seconds = time/1000;
    	    	  
    	    	  long minutes = seconds/60;
    	    	  seconds=seconds%60;
    	    	   hours = minutes/60; 
    	    	  minutes=minutes%60;
    	    	  
    	    	  if(seconds < 10)
    	    		  temp_sec= "0"+seconds;
    	    	  else
    	    		  temp_sec= ""+seconds;
    	    	  
    	    	  if(minutes < 10)
    	    		  temp_min= "0"+minutes;
    	    	  else
    	    		  temp_min= ""+minutes;
    	    	  
    	    	  if(hours < 10)
    	    		  hours1= "0"+hours;
    	    	  else
    	    		  hours1= ""+hours;
    	    	
    	    	  return hours1 + ":" + temp_min + ":" + temp_sec;   	   		
    	    	  
    	   	  }catch(Exception e)
    	   	  {
    	   		  return "";    	   		  
    	   	  } 
    	   
         }
 
}
