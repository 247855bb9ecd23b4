/*
 * Shows alert history rows in a read-only Swing table, with icons, number formatting, tooltips and
 * a summary window on double-click. createHistoryTablePanel must run first: it builds the model,
 * wraps it in a TableSorter and styles the table. setTableData then reformats the alert value and
 * threshold columns of each row, keeps their three-decimal forms for tooltips, and replaces all
 * rows. The hidden column 12 maps each view row back to its position in the data and in the list
 * given to setActiveAlertList, which a double-click uses to open AlertSummaryWindow.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class AlertHistoryTable
{
	private static String className = "AlertHistoryFilter";
	private int debugLevel = 0;

	/**
	 * Thirteen titles that match columnType by position; the last three belong to columns that
	 * setTableProp hides.
	 */
	private String[] columnName = {"","Type","Status","Tier","Server","Instance","Alert Value","Threshold","Time","Message",
			"Action","",""};
		
	/**
	 * Tells TableSorter how to order each column: the alert value and threshold sort as numbers,
	 * and the two hidden index columns are not sortable.
	 */
	private String[] columnType = {"String","String","String","String","String","String","Numeric","Numeric","String","String",
			"String","DoNotSort","DoNotSort"}; 
	
	public JTable historyTable;
	private AlertSummaryWindow alertSummary;

	private ArrayList<ActiveAlerts> listActiveAlerts = new ArrayList<ActiveAlerts>();
	
	public MyTableModel historyTableModel; 

	private TableSorter sorter;
	int selectedRow = 0;
	
	private ImageIcon iconCritical;
	private ImageIcon iconMajor;
	private ImageIcon iconMinor;
	private ImageIcon icoNormal;
	//ICO_CAPACITY_ALERT
	private ImageIcon icoCapacity;
	//ICO_BEHAVIORAL_ALERT
	private ImageIcon icoBehavioral;
	//ICO_BOTH_ALERT
	private ImageIcon icoBothActive;
	private ImageIcon icochange;
	
	private ImageIcon iconRule;
	private ImageIcon icoBaseline;
	private ImageIcon icoAlertSetting;
	private ImageIcon icoTomcat;
	/**
	 * Per-row three-decimal strings for the tooltips of columns 6 and 7, indexed by each row's
	 * position in the vector passed to setTableData.
	 */
	private String[] objectData = null;
	private String[] objectData2 = null;
	
	private DecimalFormat df = new DecimalFormat("##,##,##,###.###");
	public AlertHistoryTable(ImageIcon iconCritical, ImageIcon iconMajor, ImageIcon iconMinor, 
			    ImageIcon icoCapacity, ImageIcon icoBehavioral, ImageIcon icoBothActive, ImageIcon icoNormal,
			    ImageIcon icochange, ImageIcon iconRule, ImageIcon icoBaseline, ImageIcon icoAlertSetting, ImageIcon icoTomcat)
	{
		this.iconCritical = iconCritical;
		this.iconMajor = iconMajor;
		this.iconMinor = iconMinor;
		this.icoCapacity = icoCapacity;
		this.icoBehavioral = icoBehavioral;
		this.icoBothActive = icoBothActive;
		this.icoNormal = icoNormal;
		this.icochange = icochange;
		this.iconRule = iconRule;
		this.icoBaseline = icoBaseline;
		this.icoAlertSetting = icoAlertSetting;
		this.icoTomcat = icoTomcat;
	}

	/**
	 * The JTable shows the sorter, not the model, so every getValueAt here works in sorted view
	 * rows, and the hidden column 12 is the way back to the data.
	 */
	public JTable createHistoryTablePanel()
	{
	   if(debugLevel > 3)
		Log.debugLogAlways(className, "createHistoryTablePanel", "",  "", "method called.");

		Object data[][] = new Object[][]{};

		// For the NV product, the tier, server and instance titles become three index-level
		// titles; the column count stays the same, so all fixed indexes still hold.
		if (Start.product.equals("NV")) 
			columnName = new String[]{"","Type","Status","Indices Level 1","Indices Level 2","Indices Level 3","Alert Value","Threshold","Time","Message",
			"Action","",""};

		historyTableModel = new MyTableModel(data, columnName);
		if (data != null)
			sorter = new TableSorter(historyTableModel, columnType);
		historyTable = new JTable(sorter)
		{
			public String getToolTipText(MouseEvent e) 
			{
				String tip = "";
				Point p = e.getPoint();
		        // The tooltip lookup below assumes each row's column 12 equals its position in the
		        // last vector passed to setTableData; parsing through double accepts both "3" and
		        // "3.0".
		        int rowIndex = rowAtPoint(p);
		        int colIndex = columnAtPoint(p);
		        // column 12 holds the index of the row in the original data
		        int realRowIndex = (int)Double.parseDouble(getValueAt(rowIndex, 12).toString());
		        
		        // The alert value cell may be rounded to a whole number, so its tooltip shows the
		        // three-decimal form kept in objectData.
		        if(colIndex == 6)
		        {
		        	tip = objectData[realRowIndex].toString();
		        	String temp = getValueAt(rowIndex, 6).toString();
		        	if(!temp.equals("") && !temp.equals("-"))
		        	{
			        	// Commas are stripped before parsing, so "-20.000" parses to -20.0 and the
			        	// tooltip reads "No Data" rather than the number.
			        	if(Double.parseDouble(temp.replace(",", "")) == -20.0)
			        		tip = "No Data";
		        	}
		        	
		        }
		        else if(colIndex == 7)
		        {
		        	// objectData2 stays null for rows whose threshold was empty or "-", so those
		        	// tooltips are empty.
		        	tip = objectData2[realRowIndex] == null ? "" : objectData2[realRowIndex];
		        	String temp = getValueAt(rowIndex, 7).toString();
		        	if(!temp.equals("") && !temp.equals("-"))
		        	{
			        	if(Double.parseDouble(temp.replace(",", "")) == -2.0)
			        		tip = "No Data";
		        	}
		        }
		        else
		        	tip = getValueAt(rowIndex, colIndex).toString();
		        return tip;
		    }
		};

		historyTable.addMouseListener(	new MouseAdapter() 
										{
											public void mouseClicked(MouseEvent mev)
											{
												if (mev.getClickCount() == 2)
												{
												}
											}
										});
		
		// The double-click listener added in setTableProp acts only on a table with this exact
		// name.
		historyTable.setName("BASELINE_TABLE");
		if(data != null)
		{
			HeaderRenderer headerRenderer = new HeaderRenderer(historyTable.getTableHeader(),0);
			historyTable.getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);
			sorter.setTableHeader(historyTable.getTableHeader());
			
			setTableProp(historyTable);
		}
		setColumnRenderer(historyTable, historyTableModel);
		historyTableModel.fireTableDataChanged();
		return historyTable;
	}

	private Object[][] getAlertBaselineData()
	{	
		Object[][] data = new Object[2][11];
		for(int i = 0; i < data.length; i++)
		{
			for(int j = 0; j < data[i].length; j++)
			{
				if(i == 0)
					data[i][j] = j;
				else
					data[i][j] = j+j;
			}
		}
		return data;
	}
	/**
	 * Rows look up the entry at their column 12 index in this list when double-clicked, so it must
	 * stay in step with the rows given to setTableData.
	 */
	public void setActiveAlertList(ArrayList<ActiveAlerts> listActiveAlerts)
	{
		this.listActiveAlerts = listActiveAlerts;
	}
	/**
	 * Rewrites columns 6 and 7 of the caller's arrays in place, then replaces every table row.
	 * Example: an alert value of 12345.678 is above 10, so the cell shows "12,346" and its tooltip
	 * shows "12,345.678". A value of 7.5 shows "7.500" in both.
	 */
	public void setTableData(Vector<Object[]> vData)
	{
		int rowCnt = historyTable.getRowCount();
		objectData = new String[vData.size()];
		objectData2 = new String[vData.size()];
       for(int j = 0; j < vData.size(); j++)
     	{
     	if(vData.get(j)[6] != null && !vData.get(j)[6].equals(""))
     	{
     		double value = Double.parseDouble(vData.get(j)[6].toString());
     		// Values of 10 or less, including negatives, keep three decimals, so -20 becomes
     		// "-20.000" and the renderer later shows it as "No Data".
     		if(value > 10)
     		{
     			objectData[j] = getFormatted(value,3);
     			vData.get(j)[6] = getZeroDecimalFormatted(Double.valueOf(value), 0) + "";
     		}
     		else
     		{
     			objectData[j] = getFormatted(value,3);
     			vData.get(j)[6] = getFormatted(Double.valueOf(value), 3) + "";
     		}
     	}
     	else
     	{
     		// A missing alert value shows "-", which the renderer draws as a blank cell.
     		objectData[j] = "";
     		vData.get(j)[6] = "-";
     	} 
     	// A missing threshold is left as it is, and its objectData2 slot stays null.
     	if(vData.get(j)[7] != null && !vData.get(j)[7].equals("") && !vData.get(j)[7].equals("-"))
     	{
     		double value = Double.parseDouble(vData.get(j)[7].toString());
     		if(value > 10)
     		{
     			vData.get(j)[7] = getZeroDecimalFormatted(Double.valueOf(value), 0) + "";
     			objectData2[j] = getFormatted( value,3);
     		}
     		else
     		{
     			objectData2[j] = getFormatted( value,3);
     			vData.get(j)[7] = getFormatted(Double.valueOf(value), 3) + "";
     		}
     	}
 	   }
       // Removing from the last row down keeps the indexes still to be removed valid.
       for (int i=rowCnt-1 ; 0 <= i ; i--)
 	       historyTableModel.removeRow(i);

       
		// The arrays go into the model as they are, so column 12 must already hold each row's
		// index.
		for(int i = 0; i < vData.size(); i++)
		{
			Object[] reservedArr = vData.get(i);
			historyTableModel.addRow(reservedArr);
			historyTableModel.fireTableDataChanged();
		}
	}
	/**
	 * Always gives three decimals with groups of three. Example: 1234.5 becomes "1,234.500".
	 */
	private String getFormatted(Double str, int expectedDecimalLength) {
		return new DecimalFormat("##,##,##,##0.000").format(Double.parseDouble(str.toString()));
	}
	/**
	 * Rounds to a whole number with DecimalFormat's default half-even rounding. Example: 12345.678
	 * becomes "12,346".
	 */
	private String getZeroDecimalFormatted(Double str, int expectedDecimalLength) {
		return new DecimalFormat("##,##,##,###").format(Double.parseDouble(str.toString()));
	}
	/**
	 * Joins the hidden column 11 values of the selected rows with commas. Example: two selected
	 * rows holding "5" and "9" give "5,9". Gives an empty string when no row is selected.
	 */
	public String getSelectedRowsToDelete()
	{
		String str = "";
		int[] arrSelectedRows = historyTable.getSelectedRows();
		int i;
		for(i = 0; i < arrSelectedRows.length; i++)
		{
			String rowStr = historyTable.getValueAt(arrSelectedRows[i], 11).toString().trim();
			if(str.equals(""))
				str = rowStr;
			else
				str = str + "," + rowStr;
		}
		return str;
	}
	/**
	 * Applies colours, fonts, listeners, per-column renderers and widths. createHistoryTablePanel
	 * calls it once, after the sorter is attached to the header.
	 */
	public JTable setTableProp(JTable table)
	{
		if(debugLevel > 3)
			Log.debugLogAlways(className, "setTableProp", "",  "", "method called. Table Name = " + table.getName());
		table.setBackground(NSColor.tabelBackGroundColor());
		table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
		table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
		table.setBorder(BorderFactory.createLineBorder(Color.black));
		table.setFont(NSColor.mediumPlainFont());
		
		table.setGridColor(NSColor.rightPanelcolor());
		table.setRowHeight(table.getRowHeight() + 10);
		
		JTableHeader tableHeader = table.getTableHeader();
		tableHeader.setBackground(new Color(179, 198, 230));
		tableHeader.setForeground(NSColor.tableHeaderFgColor());
		// Columns cannot be dragged, so view column indexes such as 11 and 12 keep matching model
		// indexes.
		tableHeader.setReorderingAllowed(false);
		tableHeader.setPreferredSize(new Dimension(100, 22));
		
		table.setTableHeader(tableHeader);

		// A double-click closes any open summary window, then opens one for the alert at the row's
		// column 12 index in listActiveAlerts.
		table.addMouseListener(new MouseAdapter() 
		{
			public void mouseClicked(MouseEvent mev)
			{
				JTable table = (JTable)mev.getSource();
				if(table.getName().equals("BASELINE_TABLE")) 
				{
					int iRow = table.rowAtPoint(new Point(mev.getX(),mev.getY()));
					int iCol = table.columnAtPoint(new Point(mev.getX(),mev.getY()));
					if (mev.getClickCount() == 2)
					{
						if(alertSummary != null) {
							alertSummary.dispose();
						}
						// Here column 12 must parse as a plain integer, and that index must exist
						// in listActiveAlerts.
						int rowIndex = Integer.parseInt(table.getValueAt(iRow, 12).toString());
						alertSummary = new AlertSummaryWindow(listActiveAlerts.get(rowIndex), debugLevel);
						alertSummary.setIcons(iconCritical, iconMajor, iconMinor, icoNormal);
						alertSummary.createSummaryWindow();
					}
				}
			}
		});

		table.addMouseMotionListener(new MouseMotionAdapter() 
		{
			public void mouseMoved(MouseEvent mev)
			{
				JTable table = (JTable)mev.getSource();
				String name = table.getName();

				int iCol = table.columnAtPoint(new Point(mev.getX(),mev.getY()));

			}
		});
	
		TableCellRenderer tableRenderer = null;
		TableColumn column;
		// Each column gets its own ColumnRenderer, so an icon set for column 0 or 1 never carries
		// over to a text column.
		for (int i = 0; i <table.getColumnCount(); i++)
		{ 
	        column = table.getColumnModel().getColumn(i);
			column.setCellRenderer(new ColumnRenderer());
			if(i==0)
			{
				column.setMinWidth(30);
				column.setMaxWidth(30);
			}
			if(i==1)
			{
				column.setMinWidth(45);
				column.setMaxWidth(45);
			}
			if(i==2)
			{
				column.setMinWidth(80);
				column.setMaxWidth(80);
			}
			// Width 0 with resizing turned off keeps these columns in the model for lookups and
			// deletion, but they cannot be seen.
			if(i==10 || i==11 || i==12)
			{
				// hidden columns
				column.setMinWidth(0);
				column.setPreferredWidth(0);
				column.setResizable(false);
				column.setWidth(0);
				column.setMaxWidth(0);
			}
		}					 
		return table;
	}
	/**
	 * Keeps its own copy of the column titles for getColumnName, so titles come from the array
	 * given at construction.
	 */
	public class MyTableModel extends DefaultTableModel 
	{
		private Object[] columnName = null;
		private Object[][] data = null;

		MyTableModel(Object[][] data, Object[] o)
		{
			super(data, o);
			this.data = data;
			this.columnName = o;
		} 
		
		 public String getColumnName(int column) 
		 {                    
	        	return columnName[column].toString();        	 
		 }     
		 
		 /**
		  * Column 1 reports ImageIcon, but setTableProp installs a ColumnRenderer on every column,
		  * and that renderer decides what is drawn.
		  */
		 public Class<?> getColumnClass(int column)
		 {
			if(column==1) 
				return javax.swing.ImageIcon.class; 
			return String.class;
		}
		public void moveRow(int iToMove, int iRow, int iMoveTo)
	    {
	      super.moveRow(iToMove, iRow, iMoveTo);
	      fireTableCellUpdated(getRowCount(), 2);
	    }

		/**
		 * No cell can be edited, so a double-click opens the summary window and never starts an
		 * edit.
		 */
		public boolean isCellEditable(int nRow, int nCol)
		{
			return false; 
		}
		
	}
	public void setColumnRenderer(JTable histTable, MyTableModel histTableModel)
	{
	  	Log.debugLog(className, "setColumnRenderer","", "","method called");
	
		histTable.getColumnModel().getColumn(0).setHeaderRenderer(new HeaderRenderer(histTable.getTableHeader(),0));
	}
	
	 class HeaderRenderer implements TableCellRenderer
	 {
			
		private static final long serialVersionUID = 1L;
	    public HeaderRenderer(JTableHeader th, final int flagHead) {
		th.addMouseListener(new MouseAdapter() {
		    public void mouseClicked(MouseEvent e) {
		    	
			JTable table = ((JTableHeader) e.getSource()).getTable();
			TableColumnModel columnModel = table.getColumnModel();
			int viewColumn = columnModel.getColumnIndexAtX(e.getX());
			int column = table.convertColumnIndexToModel(viewColumn);
			if(column==0){
			}
		    }
		});
	    }

	    public Component getTableCellRendererComponent(JTable table, Object value,
		    boolean isSelected, boolean hasFocus, int row, int column) {
	    	
	    	JLabel label = (JLabel)table.getTableHeader().getDefaultRenderer()
		    .getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		return label;
	    }

	}

	/**
	 * Draws striped rows, aligns cells, turns type text in columns 0 and 1 into icons, and shows
	 * the "No Data" case for columns 6 and 7.
	 */
	class ColumnRenderer extends DefaultTableCellRenderer
	{

		boolean flag = false;
		boolean iteration = true;

		public ColumnRenderer()
		{

		}

		public Component getTableCellRendererComponent(JTable table, Object value,
															boolean isSelected, boolean hasFocus, int row, int column)
	 	{
			Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			JLabel l = (JLabel)cell;
			// Stripes use the view row index, so they stay alternating after sorting; selected
			// rows keep the selection colours.
			if(!isSelected)
			{
				cell.setBackground(getBackground());
				if(row%2 == 0)
					cell.setBackground(new Color(217,226,243));
				else
					cell.setBackground(new Color(255,255,255));		
			} 
				l.setHorizontalAlignment(SwingConstants.LEFT);
				// An empty or "-" alert value becomes a single space, which then fails the length
				// check at the end and stays blank.
				if(column==6 && (l.getText().trim().equals("")||l.getText().equals("-")))//Alert value
				{
					l.setText(" ");
				}
				else
					if(column==0 ||column==1)
					{
						ImageIcon iconName = null;
						 String alertType = l.getText();
						 
						 // Column 0 starts from icochange, "1" or "0" switch it to the normal
						 // icon, and any known type name below overrides both. In column 1, text
						 // that matches none of them gives no icon.
						 if(column == 0)
							 iconName = icochange;
						 
						 if(alertType.equalsIgnoreCase("1") || alertType.equalsIgnoreCase("0"))
							 iconName = icoNormal;
						 
					     if(alertType.equalsIgnoreCase("Critical"))
					    	 iconName = iconCritical;
					     else if(alertType.equalsIgnoreCase("Major"))
					    	 iconName = iconMajor;
					     else if(alertType.equalsIgnoreCase("Minor"))
					    	 iconName = iconMinor;
					     else if(alertType.equalsIgnoreCase("Normal"))
					    	 iconName = icoNormal;
					     else if(alertType.equalsIgnoreCase("Capacity_Alert"))
					    	 iconName = icoCapacity;
					     else if(alertType.equalsIgnoreCase("Behavioral_Alert"))
					    	 iconName = icoBehavioral;
					     else if(alertType.equalsIgnoreCase("All_Alert"))
					    	 iconName = icoBothActive;
					     else if(alertType.equalsIgnoreCase("Rule"))
					    	 iconName = iconRule;
					     else if(alertType.equalsIgnoreCase("Baseline"))
					    	 iconName = icoBaseline;
					     else if(alertType.equalsIgnoreCase("Alert_Setting"))
					    	 iconName = icoAlertSetting;
					     else if(alertType.equalsIgnoreCase("Tomcat"))
					    	 iconName = icoTomcat;
					       
					     l.setIcon(iconName);
					     
					     // The text is cleared so that only the icon is drawn, centred.
					     l.setText("");
					     l.setHorizontalAlignment(SwingConstants.CENTER);
					}
					if(column == 6)//alert value
					{
						l.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					if(column == 7)//threshold value
					{
						if(l.getText().trim().equals("")||l.getText().equals("-"))
							l.setText(" ");
						else
							l.setHorizontalAlignment(SwingConstants.RIGHT);

					}
					if(column==8)
					{
						l.setHorizontalAlignment(SwingConstants.RIGHT);
					}
					// Runs after the blank handling above; a value that parses to -20.0 or -2.0 in
					// either column is shown as "No Data", whichever column it is in.
					if(column == 6 || column == 7)
					{
						if(l.getText().toString().trim().length() != 0 && !l.getText().toString().equals("-") && !l.getText().toString().equals("NaN"))
						{
							double temp = Double.parseDouble(l.getText().toString().replace(",", ""));
							if(temp == -20.0 || temp == -2.0)
								l.setText("No Data");							
						}
					}
			return cell;
	 	}
 	}
}
