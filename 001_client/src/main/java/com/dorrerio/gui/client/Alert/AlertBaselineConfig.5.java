package com.dorrerio.gui.client.Alert;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Builds and styles the baseline tables and the time-period panel, and reacts to clicks on their
 * edit and delete columns.
 */
public class AlertBaselineConfig implements ActionListener, ListSelectionListener
{
	private String className = "AlertBaselineConfig";
	private String userType = "";
	private int debugLevel=0, selectedBLTableIndex;
	private String[] timePeriod = {"Moving Time Window", "Specified Time Range"};
	
	private JButton applyBaselineButton = null;
	private JButton cancelButton = null;
	private JComboBox comboTimePeriod = null;
	private JPanel specifiedTimeRangePanel, movingTimeRangePanel;
	private MyTableModel loadTableModel;
	private String LOAD_INDEX_BASED = "LOAD_BASED";
	private ArrayList<SpecialDayConfiguration> arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();

	// Shows each list item's text as its tooltip
	class MyComboBoxRenderer extends BasicComboBoxRenderer implements ListCellRenderer<Object>
	{
	  @Override
	  public Component getListCellRendererComponent(JList list, Object value, int idx,
	                                                boolean isSelected, boolean cellHasFocus) 
	  {
	   // Only rows of the open popup list have an index of 0 or more, so the closed combo box
	   // (index -1) never changes the tooltip.
	   if (idx > -1) {
	      list.setToolTipText(value.toString());
	    }
	    if (isSelected) 
	    {
	      setBackground(list.getSelectionBackground());
	      setForeground(list.getSelectionForeground());
	    } 
	    else 
	    {
	      setBackground(list.getBackground());
	      setForeground(list.getForeground());
	    }
	    if(value == null)
	      setText("");
	    else     
	      setText(value.toString());

	    return this;
	  }
	}
    
    /**
     * Styles a table and adds click, cursor and column-width handling based on its name. The name
     * must not be null, since equals is called on it.
     */
    public JTable setTableProp(JTable table) 
    {
		if (debugLevel > 3) Log.debugLogAlways(className, "setTableProp" , "", "", "method called. Table Name = "+table.getName());
		table.setBackground(NSColor.tabelBackGroundColor());
		table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
		table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
		table.setBorder(BorderFactory.createLineBorder(Color.black));
		table.setFont(NSColor.mediumPlainFont());
		table.setGridColor(NSColor.rightPanelcolor());
		// Rows are 10 pixels taller than the current row height; for example, 16 becomes 26.
		table.setRowHeight(table.getRowHeight() + 10);
		
		JTableHeader header = table.getTableHeader();
		header.setBackground(new Color(179,198,230));
		header.setForeground(NSColor.tableHeaderFgColor());
		// Load-based tables keep their default header alignment, font and column reordering. All
		// other tables assume the header renderer is a DefaultTableCellRenderer.
		if (!table.getName().equals(LOAD_INDEX_BASED))
		{
		  ((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		  ((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setFont(NSColor.mediumPlainFont());
		  header.setReorderingAllowed(false);
		}
		header.setPreferredSize(new Dimension(100,22));
		table.setTableHeader(header);
		
	    String tableName = table.getName();
	    table.addMouseListener(new MouseAdapter() 
	    {
	        @Override
			public void mouseClicked(MouseEvent e) 
	        {
	          // The table is read from the event source, so one listener serves whichever table it
	          // is attached to.
	          JTable table;
	          table = (JTable) e.getSource();
	          String tableName = table.getName();
	          if(tableName.equals("BASELINE_TABLE"))
	          {
      		    int selectedRow = table.rowAtPoint(new Point(e.getX(),e.getY()));
      		    int selectedCol = table.columnAtPoint(new Point(e.getX(),e.getY()));
	    	    // Edit and delete act only when the clicked row is the row that is already
	    	    // selected.
	    	    if((table.getSelectedRow() == selectedRow))
	    	    {
		    	    if(selectedCol == 2) /*Edit Column*/
		    	    {
		    		  selectedBLTableIndex = selectedRow;
		    		  int specialDayIdx = 0;
		    		  // Hidden column 6 holds the special-day index for the row. An empty cell
		    		  // falls back to 0, and a non-numeric value throws NumberFormatException.
		    		  if(table.getValueAt(selectedRow, 6) != null)
		    			  specialDayIdx = Integer.parseInt(table.getValueAt(selectedRow, 6).toString());
		    		  
		    		  /*Screen values should be fillup in time panel also*/
		    		  arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
		    		  fillAllContentsInWindow(specialDayIdx);
		              
		              applyBaselineButton.setText("Update");
	             	  if (debugLevel > 1) Log.debugLogAlways(className, "setTableProp" , "", "","userType = " +userType);
	             	  // Observers can open a baseline for viewing but get neither the apply nor
	             	  // the cancel button.
	             	  if(userType.equals("Observers")){
	             		  applyBaselineButton.setVisible(false);
	             		  cancelButton.setVisible(false);
	             	  }
	             	  else{
	             		  // Cancel is never made visible for the "Load Index Based Baseline"
	             		  // entry.
	             		  if(!((table.getValueAt(selectedRow, 2).toString()).equals("Load Index Based Baseline")))
	             			  cancelButton.setVisible(true);
	             	  }
		              applyBaselineButton.revalidate();
		    	    }
		    	 }

	          }
	          else if(tableName.equals(LOAD_INDEX_BASED)){
	        	  int selectedRow = table.rowAtPoint(new Point(e.getX(), e.getY()));
		    	  int selectedCol = table.columnAtPoint(new Point(e.getX(), e.getY()));
		    	  if((table.getSelectedRow() == selectedRow))
	    	    {
		    		if (selectedCol == 5) 
		    		{
		    			if (debugLevel > 2) Log.debugLogAlways(className, "getGoldDayDataFromTable" , "", "", "before delete arrSpecialDayConfig = "+arrSpecialDayConfig);
		    			// A result of 0 is JOptionPane.YES_OPTION. Any other answer, including
		    			// closing the dialog, leaves the configuration unchanged.
		    			if (JOptionPane.showConfirmDialog(null, "Do you want to delete selected Load.","Confirm", JOptionPane.YES_NO_OPTION) == 0)
		    			{
		    				int index = getSpecialDayConfigIdxForLoad(selectedRow);
		    				saveLoadConfiguration(arrSpecialDayConfig.get(index), (byte) 38, index);
		    			}
		    			if (debugLevel > 2) Log.debugLogAlways(className, "getGoldDayDataFromTable" , "", "", "after delete arrSpecialDayConfig = "+arrSpecialDayConfig);
		    		}
		    		else if(selectedCol == 6) //edit current load config
		    		{
		    			if (debugLevel > 2) Log.debugLogAlways(className, "getGoldDayDataFromTable" , "", "", "before edit arrSpecialDayConfig = "+arrSpecialDayConfig);
		    			int index = getSpecialDayConfigIdxForLoad(selectedRow);
		    			editLoadBasedConfig(index);
		    			
		    			if (debugLevel > 2) Log.debugLogAlways(className, "getGoldDayDataFromTable" , "", "", "after edit arrSpecialDayConfig = "+arrSpecialDayConfig);
		    		}
		    	    }
	          }
	        }
		});
	    // Load-based tables get no cursor changes on mouse movement.
	    if(!tableName.equals(LOAD_INDEX_BASED)){
	    table.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() 
	    {
    	    @Override
    	    public void mouseMoved(java.awt.event.MouseEvent e) 
    	    {
			      JTable table = (JTable)e.getSource();
			      String tableName = table.getName();
			      int column = table.columnAtPoint(new Point(e.getX(),e.getY()));
			      if (tableName.equals("BASELINE_TABLE")) 
			      {
			    	  // In the baseline table, columns 0 to 2 show a hand cursor to signal that
			    	  // they are clickable.
			    	  if ((column == 0) || (column == 1) || (column == 2))
                		  table.setCursor(new Cursor(Cursor.HAND_CURSOR));
                	  else
                		  table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			      }
			      else if(tableName.equals(LOAD_INDEX_BASED))
			      {
			    	  if(column == 5){
			    		  table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			    	  }
			    	  else
			    		  table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			      }
			      else
			      {
			            if (column == 0)
			              table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			            else
			              table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			      }
		    }
	    });
	    }
	    Object tableRenderer = null;
		for (int i = 0; i < table.getColumnCount(); i++)
	    {
		    TableColumn column = table.getColumnModel().getColumn(i);
		    if (!tableName.equals(LOAD_INDEX_BASED)) 
		    {
		    	// Each column gets its own renderer instance.
		    	column.setCellRenderer(new ColumnRenderer());
		    	// Column 0 is fixed at 25 pixels in every table that is not load-based.
		    	if(i == 0)
		    	{
		    		column.setMaxWidth(25);
			    	column.setMinWidth(25);
		    	}
		    }
		    else
		    {
		    	column.setCellRenderer(new LoadColumnRenderer());
		    }
		    if (tableName.equalsIgnoreCase("SPECIAL_DAY_TABLE"))
		    {
		    	if(i == 1)
		    	{
		    		column.setMaxWidth(230);
			    	column.setMinWidth(200);
		    	}
		    }
		    else if (tableName.equalsIgnoreCase("BASELINE_TABLE"))
		    {
		    	if(i == 1){
		    		column.setMaxWidth(50);
			    	column.setMinWidth(30);
		    	}
		    	else if(i == 2){
		    		column.setMaxWidth(450);
			    	column.setMinWidth(280);
		    	}
		    	else if(i == 3){
		    		column.setMaxWidth(250);
			    	column.setMinWidth(150);
		    	}
		    	else if(i == 4){
		    		column.setMaxWidth(350);
			    	column.setMinWidth(200);
		    	}
		    	else if(i == 6){
		    		// The minimum width is cleared before the maximum because TableColumn never
		    		// lets the maximum drop below the minimum. Zero width hides column 6, but its
		    		// value can still be read through getValueAt.
		    		column.setMinWidth(0);
			    	column.setPreferredWidth(0);
			    	column.setResizable( false );
			    	column.setWidth(0);
			    	column.setMaxWidth(0);
		    	}
		    }
	        else if (tableName.equalsIgnoreCase("GOLD_EVENT_TABLE"))
	        {
	          if(i == 1){
	        	  column.setMaxWidth(100);
	        	  column.setMinWidth(50);
	          }
	          if(i == 2){
	        	  column.setMaxWidth(250);
	        	  column.setMinWidth(200);
	          }
	          if(i == 3){
	        	  column.setMaxWidth(400);
	        	  column.setMinWidth(300);
	          }
	        }
	        else if(tableName.equals(LOAD_INDEX_BASED)){
	        	if(i == 0){
	        		column.setMaxWidth(300);
		        	  column.setMinWidth(200);
	        	}
	        	if(i == 2){
	        		column.setMaxWidth(100);
		        	  column.setMinWidth(50);
	        	}
	        	if(i == 3){
	        		column.setMaxWidth(100);
		        	  column.setMinWidth(50);
	        	}
	        	if(i == 4){
	        		column.setMaxWidth(100);
		        	  column.setMinWidth(50);
	        	}
	        	if(i == 5){
	        		column.setMaxWidth(40);
		        	  column.setMinWidth(40);
	        	}
	        	if(i == 6){
	        		column.setMaxWidth(30);
		        	  column.setMinWidth(30);
	        	}
	        	else if(i == 7){
		    		// Same as the hidden column 6 of the baseline table: column 7 is hidden but
		    		// still holds data, and the minimum must be zeroed before the maximum.
		    		column.setMinWidth(0);
			    	column.setPreferredWidth(0);
			    	column.setResizable( false );
			    	column.setWidth(0);
			    	column.setMaxWidth(0);
		    	}
	        	
	        }
	    }
	    return table;
	}
    
    // Finds the index of the configuration whose vector name matches the name in the given load table row, or -1
    private int getSpecialDayConfigIdxForLoad(int rowIdx) {
    	String goldEventName = this.loadTableModel.getValueAt(rowIdx, 0).toString().trim();
    	int index = -1;
    	for (int i = 0; i < arrSpecialDayConfig.size(); i++) {
    		if (arrSpecialDayConfig.get(i).getVecNameWithTier().equals(goldEventName)) 
    		{
    			index = i;
    			break;
    		}
    	}
    	return index;
    }
    
    private JPanel createTimePanel() 
    {
    	if (debugLevel > 2) Log.debugLogAlways(className, "createTimePanel" , "", "" , "Method Called");
    	JPanel timeJPanel = new JPanel(new GridBagLayout());
    	
    	timeJPanel.setBackground(NSColor.leftPanelcolor());
    	    GridBagConstraints gbc = new GridBagConstraints();
    	    new GridBagConstraints();
    	    gbc.anchor = GridBagConstraints.NORTHWEST;
    	    
    	    GridBagConstraints gbc1 = gridBagConstNoWeightY(gbc, 0, 0, 0);
    	    gbc1.insets=new Insets(3,10,0,0);
            gbc1.fill =GridBagConstraints.HORIZONTAL;

    	    JLabel timePeriodLabel = new JLabel("Time Period");
    	    timePeriodLabel.setFont(new Font("Gorgia",Font.PLAIN,12));
            timeJPanel.add(timePeriodLabel,gbc1);
            
            GridBagConstraints gbc2 = gridBagConstNoWeightY(gbc1, 1, 0, 0.01);
            gbc2.insets=new Insets(0,6,0,10);
            
            
            comboTimePeriod = new JComboBox(timePeriod);
            comboTimePeriod.setPreferredSize(new Dimension(188,27));
            comboTimePeriod.setFont(new Font("Gorgia",Font.PLAIN,12));
            comboTimePeriod.addActionListener(this);
    	    comboTimePeriod.setRenderer(new MyComboBoxRenderer());
            comboTimePeriod.setActionCommand("SELECT_TIME_PERIOD");
            
    	    timeJPanel.add(comboTimePeriod,gbc2);
      
            GridBagConstraints gbc3 = gridBagConstNoWeightY(gbc2, 2, 0, 0.99);
            gbc3.insets=new Insets(0,0,0,10);
            
    	    // Both range panels go into the same grid cell. The visibility switch below ensures
    	    // only one of them shows at a time.
    	    timeJPanel.add(createMovingTimeRangePanel(), gbc3);
    	    timeJPanel.add(createSpecifiedTimeRangePanel(), gbc3);
    	    
    	    	// Initial visibility follows the combo selection: index 0 shows the moving window
    	    	// and index 1 the specified range.
    	    	if(comboTimePeriod.getSelectedIndex() == 0){
    	    		specifiedTimeRangePanel.setVisible(false);
    	    		movingTimeRangePanel.setVisible(true);
    	    	}
    	    	else if(comboTimePeriod.getSelectedIndex() == 1){
    	    		specifiedTimeRangePanel.setVisible(true);
    	    		movingTimeRangePanel.setVisible(false);
    	    	}
    	    		
    	    return timeJPanel;
    	}
}
