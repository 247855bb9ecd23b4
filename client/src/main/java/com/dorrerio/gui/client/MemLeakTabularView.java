/*
 * Builds a read-only Swing table of per-type memory figures from the last sample held by a
 * MemLeakUtils object, and filters it by one user-chosen column, comparison operator and value.
 * setMemLeakUtilsObject must run before createTabularView or refreshTableData, because getData
 * reads both the sample map and the filter settings from that object. createTabularView builds the
 * table model, wraps it in a TableSorter and a JTable, and returns the table inside a scroll pane.
 * refreshTableData later swaps every row of that same model for a newly filtered set.
 * getResultByOperator does the numeric tests, and the inner model and renderer block editing,
 * align cells and supply tooltips.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

public class MemLeakTabularView {
	public static final String className = "MemLeakTabularView"; //Name of the class
	
	StringBuffer errMsg = new StringBuffer();
	private JTable tableInstance;
	
	/**
	 * Stays null until createTabularView builds the table, so a refreshTableData call made earlier
	 * fails inside its try block and is only logged.
	 */
	public TableModel tableModel;
	/**
	 * The order of these headers must match the COL_ constants and columnTypes, because getData
	 * fills each row by those indexes.
	 */
	public Object[] columnName={"Object Type","Growth Rate (KB/s)", "Heap Usage (in %)", "Size (MB)","Delta Size (KB)","Count","Delta Count"}; 
	
	/**
	 * Passed to TableSorter together with the model, one entry per header in columnName order.
	 */
	private String[] columnTypes = { "String", "Numeric", "Numeric", "Numeric", "Numeric", "Numeric", "Numeric" };
	
	Object[][] tableData = new Object[0][0];
	
	MemLeakUtils leakUtilsObj;
	
	//CONSTANTS (POSITION OF COLUMNS)
	
	private final int COL_OBJECT_TYPE   	= 0;
	/**
	 * The same indexes serve the rows built in getData, the renderer widths and the header
	 * tooltips.
	 */
	private final int COL_GROWTH_RATE 		= 1;
	private final int COL_HEAP_PCT			= 2;
	private final int COL_SIZE 				= 3;
	private final int COL_DELTA_SIZE 		= 4;
	private final int COL_COUNT 			= 5;
	private final int COL_DELTA_COUNT 		= 6;
	
	
	public void setMemLeakUtilsObject(MemLeakUtils leakUtilsObj){
		this.leakUtilsObj = leakUtilsObj;
	}
	
	/**
	 * If getTableWithData fails before a JTable exists, the scroll pane is built with no view. The
	 * fixed height of 50 lowers the space the pane asks for, while its width still follows the
	 * table.
	 */
	public JScrollPane createTabularView() {
		
		tableInstance = getTableWithData();
		
		JScrollPane scrPane = new JScrollPane(tableInstance);
		if (tableInstance != null)
			scrPane.setPreferredSize(new Dimension(tableInstance.getPreferredSize().width, 50)); //To reduce minimum requirement
		
		return scrPane;
	}	
	
	
	/**
	 * Walks every entry of the last sample and builds one 7-cell row per entry. getObjectType
	 * chooses which single column filters: 0 is a case-insensitive name substring test, and 1 to 6
	 * compare that column against getObjectValue parsed as a double, using getObjectOperation. An
	 * empty value turns filtering off. A row that fails its filter is dropped by continue before
	 * it is added. For example, type 3 with ">" and "5" keeps a size of 7.2 and drops 4.0.
	 */
	public synchronized Object[][] getData(){
		
		Object [][] tableData = null;
		
		@SuppressWarnings("rawtypes")
		Iterator It = leakUtilsObj.getLastSampleObject().getObjectInLHashMap().entrySet().iterator();
		
		List<Object []> dataList = new ArrayList<Object []>();
		
		while (It.hasNext()) {

			@SuppressWarnings("rawtypes")
			Map.Entry pairs = (Map.Entry) It.next();
			
			MemLeakObjectInfo memLeakObj = (MemLeakObjectInfo) pairs.getValue();
			
			double objectValThreshold = 0.0;
			
			Object [] rowData = new Object[7];
			
			//Apply if Object Type selected is 'Object Type' (name filter)
			if(leakUtilsObj.getObjectType() == 0 && !leakUtilsObj.getObjectValue().equals("")){
				
				// Both sides are lower-cased, so the filter value "map" matches a name holding
				// "Map".
				if(memLeakObj.getObjectNameChanged().toLowerCase().contains(leakUtilsObj.getObjectValue().toLowerCase())){
					
					rowData[COL_OBJECT_TYPE]  = memLeakObj.getObjectNameChanged();
				}
				else{
					continue;
				}
			}
			else{
				rowData[COL_OBJECT_TYPE]  = memLeakObj.getObjectNameChanged();
			}
			
			// Parsed once for any numeric filter type. A value that is not a number throws
			// NumberFormatException, and getData does not catch it, so the exception leaves this
			// method.
			if(leakUtilsObj.getObjectType() > 0  && !leakUtilsObj.getObjectValue().equals("")) {
				objectValThreshold = Double.parseDouble(leakUtilsObj.getObjectValue());
			}	
		
			//Apply if Object Type selected is 'Growth Rate'
			if(leakUtilsObj.getObjectType() == 1 && !leakUtilsObj.getObjectValue().equals("")){
				
				if(getResultByOperator(memLeakObj.getGrowthRate(), objectValThreshold, leakUtilsObj.getObjectOperation())){
					rowData[COL_GROWTH_RATE] = memLeakObj.getGrowthRate();
				}
				else{
					continue;
				}
					
			}
			else{
				rowData[COL_GROWTH_RATE] = memLeakObj.getGrowthRate();
			}
			
			//Apply if Object Type selected is 'Heap Pct'
			if(leakUtilsObj.getObjectType() == 2 && !leakUtilsObj.getObjectValue().equals("")){
			
				// Heap percent is held as text with a "%" sign, which is removed only for the
				// comparison. The cell keeps the original text, so "12.5%" is compared as 12.5 but
				// still shown as "12.5%".
				if(getResultByOperator(Double.parseDouble(rptUtilsBean.replace(memLeakObj.getHeapPCT(), "%", "")), objectValThreshold, leakUtilsObj.getObjectOperation())){
					rowData[COL_HEAP_PCT] = memLeakObj.getHeapPCT();
				}
				else{
					continue;
				}

			}
			else{
				rowData[COL_HEAP_PCT] = memLeakObj.getHeapPCT();
			}
			
			//Apply if Object Type selected is 'Size'
			if(leakUtilsObj.getObjectType() == 3 && !leakUtilsObj.getObjectValue().equals("")){
						
				if(getResultByOperator(memLeakObj.getSizeInUnit(), objectValThreshold, leakUtilsObj.getObjectOperation())){
					rowData[COL_SIZE] = memLeakObj.getSizeInUnit();
				}
				else{
					continue;
				}
				
			}
			else{
				rowData[COL_SIZE] = memLeakObj.getSizeInUnit();
			}
			
			//Apply if Object Type selected is 'Delta Size'
			if(leakUtilsObj.getObjectType() == 4 && !leakUtilsObj.getObjectValue().equals("")){
						
				if( getResultByOperator(memLeakObj.getDeltaSizeInUnit(), objectValThreshold, leakUtilsObj.getObjectOperation()) ){
					rowData[COL_DELTA_SIZE] = memLeakObj.getDeltaSizeInUnit();
				}
				else{
					continue;
				}
				
			}
			else{
				rowData[COL_DELTA_SIZE] = memLeakObj.getDeltaSizeInUnit();
			}
			
			//Apply if Object Type selected is 'Count'
			if(leakUtilsObj.getObjectType() == 5 && !leakUtilsObj.getObjectValue().equals("")){
						
				if( getResultByOperator(memLeakObj.getCount(), objectValThreshold, leakUtilsObj.getObjectOperation()) ){
					// Count is compared as a number but stored as the string that
					// rptUtilsBean.convertNumberToCommaSeparate returns, so this column holds text
					// rather than numbers.
					rowData[COL_COUNT] = rptUtilsBean.convertNumberToCommaSeparate(memLeakObj.getCount()+"");
				}
				else{
					continue;
				}
				
			}
			else{
				rowData[COL_COUNT] = rptUtilsBean.convertNumberToCommaSeparate(memLeakObj.getCount()+"");
			}	
			
			//Apply if Object Type selected is 'Delta Count'
			if(leakUtilsObj.getObjectType() == 6 && !leakUtilsObj.getObjectValue().equals("")){
						
				if( getResultByOperator(memLeakObj.getDeltaCount(), objectValThreshold, leakUtilsObj.getObjectOperation()) ){
					rowData[COL_DELTA_COUNT] = rptUtilsBean.convertNumberToCommaSeparate(memLeakObj.getDeltaCount()+"");
				}
				else{
					continue;
				}
				
			}
			else{
				rowData[COL_DELTA_COUNT] = rptUtilsBean.convertNumberToCommaSeparate(memLeakObj.getDeltaCount()+"");
			}	
			
			//It will add the data to the DataList if above condition(s) are satisfied
			dataList.add(rowData);
			
		}	
		
		// Copies the kept rows into an array. The result is empty, not null, when no entry passes
		// the filter.
		tableData = new Object[dataList.size()][7];
		
		for(int i=0; i<dataList.size(); i++){
			tableData[i] = dataList.get(i);
		}	
		
		return tableData;
	
	}
	
	
	/**
	 * Accepts only ">", ">=", "<", "<=" and "==". Any other operator string returns false, and a
	 * null operator throws inside the try, which also gives false. For example, (3.0, 3.0, ">=")
	 * is true while (3.0, 3.0, ">") is false, and "==" is an exact double comparison.
	 */
	public boolean getResultByOperator(double value1, double value2, String operator){
		
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "getResultByOperator", "", "", "Method called. " +
					"Value1 = " + value1 + ", value2 = " + value2 + ", operator = " + operator);
		
		boolean isValid = false;
		
		try{
			if(operator.equals(">")){
				
				if(value1 > value2) isValid = true;
			}
			else if (operator.equals(">=")){
				
				if(value1 >= value2) isValid = true;
				
			}	
			else if(operator.equals("<")){

				if(value1 < value2) isValid = true;
				
			}
			else if(operator.equals("<=")){
				if(value1 <= value2) isValid = true;
			}
			else if(operator.equals("==")){
				if(value1 == value2) isValid = true;
			}
		}catch(Exception ex){
			isValid = false;
		}
	
		return isValid;
	}
	
	
	/**
	 * It will refresh the table data
	 */
	public synchronized void refreshTableData(){
		
		try{
		
			if (Start.debugLevel > 2)
				Log.debugLogAlways(className, "refreshTableData", "", "", "Method called updating table data");
			
			// Fetched before any row is removed, so if getData throws, the exception skips the
			// clearing and the old rows stay on screen.
			Object[][] newTableData = getData();;

			if (tableModel.getRowCount() > 0) {
				// Rows are removed from last to first, so removing one does not shift the indexes
				// of the rows still to be removed.
				for (int i = tableModel.getRowCount() - 1; i >= 0; --i) {
					tableModel.removeRow(i);
				}
			}

			for (int i = 0; i < newTableData.length; i++) {
				tableModel.addRow(newTableData[i]);
			}

			tableInstance.revalidate();		
		}catch(Exception e) {Log.errorLog(className, "refreshTableData", "", "", "Error in refreshing table data: " + e);}
		
	}
	
	
	/**
	 * Creates tableModel, wraps it in a TableSorter and builds a JTable over the sorter, so later
	 * changes to tableModel reach the view through the sorter. Any exception is logged, and the
	 * method then returns whatever table was assigned, which is null if the failure came before
	 * the JTable was built.
	 */
	private JTable getTableWithData(){
		
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "getTableWithData", "", "", "method called");
		
		JTable tableToReturn=null;
		
		try{
			Object [][] tableData = getData();
			tableModel =new TableModel(columnName,tableData);
			
			TableSorter sorter= new TableSorter(tableModel, columnTypes);
			

			tableToReturn = new JTable(sorter) {

				public String getToolTipText(MouseEvent e) {
					String tip = "";

					try {
						java.awt.Point p = e.getPoint();
						int rowIndex = rowAtPoint(p), colIndex = columnAtPoint(p);

						// The view column is mapped to the model column. The object type column
						// gets no cell tooltip, and every other column shows its cell value as
						// text. Any exception leaves the tip empty.
						if (convertColumnIndexToModel(colIndex) != 0)
							tip = getValueAt(rowIndex, colIndex) + "";
						else
							tip = "";

					} catch (Exception ex) {
					}
					return tip;
				}

				protected JTableHeader createDefaultTableHeader() {
					return new JTableHeader(columnModel) {

						public String getToolTipText(MouseEvent e) {
							try {
								java.awt.Point p = e.getPoint();
								// The x position is mapped to a model index, so the text follows
								// the logical column. A position past the last column makes
								// getColumn throw, and the catch then returns an empty tip.
								int index = columnModel.getColumnIndexAtX(p.x);
								int realIndex = columnModel.getColumn(index)
										.getModelIndex();

								if(realIndex == COL_OBJECT_TYPE)
									return "Object type class, array, enum";
								else if(realIndex == COL_GROWTH_RATE)
									return "Growth rate based on every GC since trends analysis started";
								else if(realIndex == COL_HEAP_PCT)
									return "Percent of the current java heap used by instances of this type";
								else if(realIndex == COL_SIZE)
									return "The total size of all instances of this type";
								else if(realIndex == COL_DELTA_SIZE)
									return "The difference in the total size of all instances of this type since the last delta reset";
								else if(realIndex == COL_COUNT)
									return "The number of instances of this type";
								else if(realIndex == COL_DELTA_COUNT)
									return "The difference in the number of the type since the last delta size";
								else
									return (String) columnName[realIndex];

							} catch (Exception ex) {
								return "";
							}
						}

					};
				}
			};
			
			
			// This can only run after the JTable exists, because the header comes from the table's
			// createDefaultTableHeader override.
			sorter.setTableHeader(tableToReturn.getTableHeader());
			
			tableToReturn = setTableProp(tableToReturn);
		
		}catch (Exception ex) {Log.errorLog(className, "getTableWithData", "", "", "Error in creating table");}
		return tableToReturn;
	}
	
	/**
	 * Styles the table and returns the same instance. The horizontal cell spacing is widened by 12
	 * pixels, and the object type column is given a preferred width of 400 while the six numeric
	 * columns get 100.
	 */
	private JTable setTableProp(JTable table){
		table.setBackground(NSColor.tabelBackGroundColor());
		table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
        table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
        table.setBorder(BorderFactory.createLineBorder(Color.black));
        table.setFont(NSColor.mediumPlainFont());
        table.setGridColor(NSColor.rightPanelcolor());    //To set color of gridlines.
        
        Dimension dim     = table.getIntercellSpacing();
        int xSpace        = dim.width;
        int ySpace        = dim.height;
        table.setIntercellSpacing (new Dimension(xSpace + 12 , ySpace));
        
        
        JTableHeader thead =table.getTableHeader();
        
        thead.setBackground(NSColor.tableHeaderColor());
        thead.setForeground(NSColor.tableHeaderFgColor());
        // Column reordering is turned off, so view columns stay in the same order as the model,
        // matching the fixed indexes used elsewhere.
        thead.setReorderingAllowed(false); // to disallow reordering of columns
        thead.setFont(NSColor.largeFont());
        table.setTableHeader(thead);
        
        table.getColumnModel();
        thead.setPreferredSize(new Dimension(100,16));
        
        TableCellRenderer defaultRenderer=null;
        
        for(int i=0;i<table.getColumnCount();i++)
        {
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setCellRenderer(new ColumnRenderer());
            column.setCellRenderer(new ColumnRenderer());
              
            if(i>0 && i<=6) column.setPreferredWidth(100);
			else	column.setPreferredWidth(400);
        }
        
        return table;
	}
	
	 /**
	  * Keeps the headers and the first data array beside the DefaultTableModel state. Later addRow
	  * and removeRow calls change only the DefaultTableModel's own storage, not these fields.
	  */
	 class TableModel extends DefaultTableModel {
			
			private static final long serialVersionUID = 1L;
			Object [] columnNames = null;
			Object [][] data = null;
			
			 TableModel(Object[] columnNames, Object[][] data) {
				super(data, columnNames);
				this.columnNames = columnNames;
				this.data = data;
			}
			
			@SuppressWarnings("rawtypes")
			public Class getColumnClass(int columnIndex) {
				
				switch(columnIndex){
				case COL_OBJECT_TYPE:
					return Double.class;
				default: 
					return String.class;
				}
			}

			/**
			 * Every cell is read-only, whatever its row or column.
			 */
			public boolean isCellEditable(int rowIndex, int columnIndex) {
					return false;
			}
		}

/**
 * Renders each cell as a label whose tooltip repeats the shown text. Columns 1 to 7 are aligned
 * right and column 0 is aligned left, using the view column index.
 */
class ColumnRenderer extends DefaultTableCellRenderer
{
	public ColumnRenderer()
	{
		super();
	}
   
   	public Component getTableCellRendererComponent(	JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
   	{
			
	    // The superclass call runs first so the label already holds the cell text before that text
	    // is copied into the tooltip.
	    Component rendererComp = super.getTableCellRendererComponent(table, value,isSelected, hasFocus, row, column);
	
		((JLabel) rendererComp).setToolTipText(((JLabel) rendererComp).getText());
		
		if(column>0 && column<8){
			((JLabel) rendererComp).setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		}else if(column == 0){
			((JLabel) rendererComp).setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
		}
		
		return rendererComp;
		
   }
}

	public static void main(String[] args) {}

}
