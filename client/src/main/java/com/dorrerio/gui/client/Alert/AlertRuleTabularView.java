/*
 * Lists alert rules from the dashboard servlet in a sortable checkbox table with a detail panel,
 * and enables, disables, edits, adds, deletes, updates and copies them. getTableData fetches with
 * operation 6 and keeps the rules in alertRulesList. rulesDataList turns each rule into a
 * nine-cell row whose hidden last cell is the rule ID, and MyTableModel wrapped by TableSorter
 * backs dataTable. Selecting a row stores ruleID and rowNum and loads that rule into the embedded
 * AlertRuleAddEdit panel. actionPerformed sends button requests, coded 2 to 5 by
 * getAlertRuleManageDTO, on worker threads and on success replaces alertRulesList and rebuilds the
 * rows on the event thread.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.CustomOptionPane;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.AlertEx.SpecifiedRule;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

/**
 * Builds and shows a separate JFrame, rulesTableFrame, rather than displaying itself. The instance
 * acts as the ActionListener for the button row and as the owner passed to each ProgressBar.
 * Sorting can make view rows differ from list positions, so lookups such as getRuleIdSelected and
 * getSelectedAlertRuleObj read the rule ID from column 8 of the view row and search alertRulesList
 * for it.
 */
public class AlertRuleTabularView extends JFrame implements ActionListener {
	
	/**
	 * Tag passed as the class argument of the Log calls here.
	 */
	private static final String className = "AlertRuleTabularView";
    /**
     * Model holding the row arrays. dataTable shows it through sorter, so row numbers taken from
     * dataTable are view rows. sorter is created only when the first fetch produced rows.
     */
    private MyTableModel tableModel;
    private JTable dataTable;
    private TableSorter sorter; 
    
    /**
     * The window the user sees. The table, the detail panel and the button row all live in it, and
     * both Close and the window's close box dispose it.
     */
    public JFrame rulesTableFrame = null;
    /**
     * Same object as dataTable, because getTableWithData returns that field.
     */
    private JTable tableInstance;
    /**
     * Modal copy-rule dialog made by createCopyRuleWin. It is disposed by Cancel, by the close
     * box, after a successful copy, or when the copy throws.
     */
    private JDialog parentDialog;

    /**
     * Action commands set in setActionButtons tie each button to a branch of actionPerformed:
     * Enable 0, Disable 1, Edit 2, Add 3, Delete 4, Update 5, Settings 6, Close 7, Copy 8.
     */
    private JButton applyThresholdRule;
    private JButton addButton;
    private JButton deleteButton;
    private JButton updateButton;
    private JButton closeButton;
    private JButton propertiesButton;
    private JButton editButton;
    
    private JButton btnInActive;
    private JButton btnActive;
    private JButton copyRuleBtn;

    /**
     * Header values by column. Index 0 holds a Status instead of text, and HeaderRenderer draws it
     * as a checkbox. Index 8 has an empty name and carries the rule ID; setTableProp hides it with
     * zero width. Code throughout reads cells by these fixed indexes (0 checkbox, 2 rule name, 8
     * ID), so the columns must not move.
     */
    private Object[] columnName = {Status.DESELECTED,"Enable","Rule Name","Threshold Type","Metric Group","Metric Name","Vector Name / Derived Expression","Description", ""};
    /**
     * One sort type per column, handed to TableSorter; it must keep the same length and order as
     * columnName.
     */
    private String[] columnType = {"DoNotSort","String","String","String","String","String","String","String","String"};
    
    /**
     * Text field of the copy dialog. createUpperPanel makes it, and isValidRuleName and
     * eventCopyRule read it.
     */
    private JTextField newRuleNameTxt;
    
    /**
     * Detail and edit panel supplied by advisoryRuleAddEdit. It stays hidden until showRuleDetails
     * finds a rule, and is hidden again when that rule is missing or has been deleted.
     */
    private JPanel capacityBehaviorPanel = null;
    
    /**
     * ID of the rule shown in the detail panel. getRuleObjectForUpdate edits the rule with this
     * ID, and after a delete this ID decides whether the panel is hidden.
     */
    private int ruleID;
    
	/**
	 * Field initializers run before this body even when they are declared below it, so the debug
	 * level set here overrides its 0 initializer. alertDesignCSS must exist before
	 * showRuleTableWindow styles the window. The window is built and filled first, then the first
	 * row is shown and the frame is sized: 97% by 95% of the screen when rows exist, 95% by 70%
	 * when there are none.
	 */
	public AlertRuleTabularView(int alertDebugLevel, String jspName)
    {
		this.alertDebugLevel = alertDebugLevel;
		
	    alertDesignCSS = new AlertDesignCSS(alertDebugLevel);
	    
		showRuleTableWindow(jspName);
		
		showDefaultRuleDetails();
		
		if(tableModel.getRowCount()> 0) 
	      setScreenSize(97, 95, rulesTableFrame);
		else
	      setScreenSize(95, 70, rulesTableFrame);
		
		if(alertDebugLevel > 1)
		 Log.debugLogAlways(className,"AlertRuleTabularView","","","Constructor end.");
    }
	
	
	/**
	 * Declared after the constructor but initialized before its body runs, so the constructor
	 * argument replaces this 0.
	 */
	private int alertDebugLevel = 0;
	/**
	 * Rules from the latest successful server reply. Each successful operation replaces the whole
	 * list. getRuleObjectForUpdate and eventCopyRule are exceptions: they change an entry in place
	 * before sending.
	 */
	public ArrayList<AlertRule> alertRulesList = null;
	/**
	 * advisoryRuleAddEdit is the panel embedded under the table. advisoryRuleAddEdit1 is the
	 * separate add or edit window; Edit and Add dispose any previous one before opening a new one,
	 * so this field keeps at most one.
	 */
	public AlertRuleAddEdit advisoryRuleAddEdit;
	public AlertRuleAddEdit advisoryRuleAddEdit1;
	/**
	 * Baseline names from the fetch reply. They are added to the embedded editor's behavior
	 * baseline combo and handed to each add or edit window. The value is still null when
	 * advisoryRuleAddEdit is constructed.
	 */
	private Object[] baselineObject = null;
	
	
	/**
	 * Colors, fonts and icons. The constructor creates it before building anything that uses it.
	 */
	private AlertDesignCSS alertDesignCSS = null;
	public AlertDesignCSS getAlertDesignCSS()
	{
	   return alertDesignCSS;
	}
	
	public int getAlertDebugLevel()
	{
	   return alertDebugLevel;
	}
	
	
	public ArrayList<AlertRule> getAlertRulesList()
	{
	   return alertRulesList;
	}
	
	// If Rule List is empty, not show Error messpage
	private void showDefaultRuleDetails()
	{
		// Selects view row 0, takes its rule ID from hidden column 8 and loads that rule into the
		// detail panel. Any exception is swallowed after hiding Start.progressBar, so construction
		// and the rebuilds that call this carry on.
		if(dataTable.getRowCount() > 0)
	    {
	      try
	      {
	        dataTable.getSelectionModel().setSelectionInterval(0, 0);
		    setRuleId(Integer.parseInt(dataTable.getValueAt(0, 8).toString().trim()));
		    setRowNum(0);
		    showRuleDetails(0,true);
		    // The MyTableModel overload remembers the selected view row, fires a full data change,
		    // then selects that row again, because a full change can clear the table's selection.
		    tableModel.fireTableDataChanged(0, 0);
	      }
	      catch(Exception ex)
	      {
	         Start.progressBar.setVisible(false);
	      }
		}
	}
	
	
	/**
	 * Same steps as the no-argument form, but for a chosen view row. The rule ID comes from the
	 * caller, not from that row's column 8, so callers must pass a matching row and ID.
	 */
	private void showDefaultRuleDetails(int rowId, int ruleId)
	{
		if(alertDebugLevel > 1)
		 Log.debugLogAlways(className,"showDefaultRuleDetails","","","Method called . rowId = " + rowId + "  ruleId = " + ruleId);	
	   if(dataTable.getRowCount() > 0)
	   {
		 try
		 {
		   dataTable.getSelectionModel().setSelectionInterval(rowId, rowId);
		   setRuleId(ruleId);
		   setRowNum(rowId);
		   showRuleDetails(rowId,true);
		   tableModel.fireTableDataChanged(rowId, rowId);
		 }
		 catch(Exception ex)
		 {
		   Start.progressBar.setVisible(false);			
		 }
	   }
	}	
	
	
	/**
	 * Puts the column 0 header checkbox back to unchecked after an enable or disable, and repaints
	 * only that header cell. The view index is looked up because the column model and the header
	 * rectangle work in view order.
	 */
	private void uncheckTableHeader()
	{
		if(alertDebugLevel > 2)
		 Log.debugLogAlways(className,"uncheckTableHeader","","","Method called .");
		int index = dataTable.convertColumnIndexToView(0);
	    dataTable.getColumnModel().getColumn(index).setHeaderValue(Status.DESELECTED);
	    JTableHeader header = dataTable.getTableHeader();
	    header.repaint(header.getHeaderRect(index));
	}
	
	/**
	 * Finds the first view row whose column 2 text equals the DTO's rule name after trimming. It
	 * selects that row and re-fires the data change so the selection survives. When no name
	 * matches, the selection is left as it was.
	 */
	private void selectAddedRuleInTable(AlertExRuleManageDTO alertRuleMgrObj)
	{
		if(alertDebugLevel > 2)
		 Log.debugLogAlways(className,"selectAddedRuleInTable","","","Method called .");
		int rowCount = dataTable.getRowCount();
		for(int row = 0; row < rowCount; row++)
		{
		  String ruleName = dataTable.getValueAt(row, 2).toString();
		  if(ruleName.equals(alertRuleMgrObj.getRuleDTO().getAlertRule().getRuleName().trim()))
		  {
		    dataTable.getSelectionModel().setSelectionInterval(row, row);
		    tableModel.fireTableDataChanged(row, row);
		    break;
		  }
		}
	}
	
	
	/**
	 * The order of steps matters. advisoryRuleAddEdit is built before createTabularViewPanel,
	 * because the fetch adds baseline names to its combo and getVectorString reads its graphNames.
	 * The button row is built last, so setActionButtons sees the loaded alertRulesList.
	 * baselineObject and loadBaselineTiers are still null here, so the embedded editor is
	 * constructed with nulls.
	 */
	private void showRuleTableWindow(String jspName)
	{
		rulesTableFrame = new JFrame();
		// A JFrame only hides on close by default, so the close box disposes the window explicitly
		// here.
		WindowAdapter wndCloser = new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if(rulesTableFrame != null)
				  rulesTableFrame.dispose();
			}
		};
		rulesTableFrame.addWindowListener(wndCloser);
		
		rulesTableFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(ClientUtils.getURL("../images/logo_TitleIcon.png", Start.urlCodeBase)));
           
		rulesTableFrame.setLayout(new GridBagLayout());
		
		advisoryRuleAddEdit = new AlertRuleAddEdit(alertDesignCSS, baselineObject, loadBaselineTiers);
		// Grid rows of the inner panel: 1 holds the table, 2 the detail panel (hidden until a rule
		// is shown), 3 the buttons. Row 0 stays empty.
		capacityBehaviorPanel = advisoryRuleAddEdit.createRuleUpdatePanel();
		JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc1 = new GridBagConstraints();	
    
		gbc1.insets=new Insets(5,5,0,0);
		gbc1.gridx=0; 
		gbc1.gridy=0;
		gbc1.weightx=1;
		gbc1.weighty=.01;
		gbc1.anchor = GridBagConstraints.NORTHWEST;
		gbc1.fill = java.awt.GridBagConstraints.BOTH;
		
	    gbc1.gridy=1;
	    panel.add(createTabularViewPanel(),gbc1);
		    
	    gbc1.gridy=2;
	    capacityBehaviorPanel.setVisible(false);
	    panel.add(capacityBehaviorPanel,gbc1);
	    	
		gbc1.gridy=3;
		gbc1.weighty=.01;
		panel.add(setActionButtons(),gbc1);
		
		panel.setBackground(NSColor.leftPanelcolor());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Alert Rules",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));
		// Changed after the inner panel is filled, so this inset applies only to the scroll pane
		// added to the frame.
		gbc1.insets=new Insets(0,8,0,0);
		
		JScrollPane scrlPane1 = new JScrollPane(panel);
		scrlPane1.setBorder(BorderFactory.createEmptyBorder());
		
		rulesTableFrame.add(scrlPane1, gbc1);
		rulesTableFrame.setResizable(true);
		rulesTableFrame.setBackground(NSColor.leftPanelcolor());
		rulesTableFrame.getContentPane().setBackground(NSColor.leftPanelcolor());
		rulesTableFrame.setTitle("Alert Rules - " + jspName);
		// Made visible here; the constructor sizes the window afterwards with setScreenSize.
		rulesTableFrame.setVisible(true);
		
		if(alertDebugLevel > 1)
		 Log.debugLogAlways(className,"showRuleTableWindow","","","method end.");
		
	}
	
	
	
	/**
	 * Sizes windowFrame to width% by height% of the screen and centers it, then shifts it 5 pixels
	 * right and 20 up. Each step uses integer division and truncates. Example on a 1920 by 1080
	 * screen with 97 and 95: size 1862 by 1026, margins 29 and 27, location (34, 7).
	 */
	private void setScreenSize(int width, int height, JFrame windowFrame)
	{
	  //Adjust screen vertical edge just fit the screen
	  Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();        
      int actualScreenWidth = (dim.width * width)/100;
      int actualScreenHeight = (dim.height * height)/100;
      int deltaRow = (dim.width - actualScreenWidth)/2;     
      int deltaColumn = (dim.height - actualScreenHeight)/2;
     
      windowFrame.setSize(actualScreenWidth, actualScreenHeight);
      windowFrame.setLocation(deltaRow + 5, deltaColumn - 20);
	}
	

	/**
	 * Fetches the data and builds the table, then wraps it in a scroll pane 400 pixels high and as
	 * wide as the table prefers. That size is also set as the minimum, so the grid layout cannot
	 * squeeze the table. On an exception the error is logged and null is returned.
	 */
	public JScrollPane createTabularViewPanel(){
		try {
          tableInstance = getTableWithData();
      	  JScrollPane jScrollPane = new JScrollPane(tableInstance);
          
       jScrollPane.setPreferredSize(new Dimension(tableInstance.getPreferredSize().width, 400));
       jScrollPane.setMinimumSize(jScrollPane.getPreferredSize());
       
       // Component 0 of a JScrollPane is its viewport, which is colored to match the panel as
       // well.
       jScrollPane.setBackground(NSColor.leftPanelcolor());
       (jScrollPane.getComponent(0)).setBackground(NSColor.leftPanelcolor());
       return jScrollPane;
		} catch(Exception e) {
			Log.stackTraceLog(className, "createTabularViewPanel", "", "", "Exception - ", e);  
		}
		return null;
	}	
	
	
	/**
	 * Operation codes: 2 delete, 3 enable and 4 disable all carry the checked rule IDs from
	 * getRuleIdSelected, and 3 and 4 also carry activeInactiveState. Code 5 carries ruleID and the
	 * rule rebuilt from the editor. Code 6 is a bare fetch. For any other code the operation type
	 * is left unset and the RuleDTO stays empty. The request is tagged with Start.userName.
	 */
	private AlertExRuleManageDTO getAlertRuleManageDTO(byte activeInactiveState, byte operationType)
	{
	     AlertExRuleManageDTO alertRuleMgrObj = new AlertExRuleManageDTO(Start.userName);

	     try
	     {
	      RuleDTO ruleDTO = new RuleDTO();
	      if(alertDebugLevel > 1)
	       Log.debugLogAlways(className,"getAlertRuleManageDTO","","","operationType = " + operationType + ", activeInactiveState = " + activeInactiveState );
	      
	      switch(operationType)
	      {
	      	case 2: ruleDTO.setSelectedRuleIds(getRuleIdSelected());
			        alertRuleMgrObj.setOperationType((byte)2);
			        break;
	      	case 3: ruleDTO.setSelectedRuleIds(getRuleIdSelected());
	      	        ruleDTO.setActiveInactiveState(activeInactiveState); 
			        alertRuleMgrObj.setOperationType((byte)3);
			        break;
	      	case 4: ruleDTO.setSelectedRuleIds(getRuleIdSelected());
	      	        ruleDTO.setActiveInactiveState(activeInactiveState); 
			        alertRuleMgrObj.setOperationType((byte)4);
			        break;
	      	
	      	case 5: if(alertDebugLevel > 1)
	      		      Log.debugLogAlways(className,"getAlertRuleManageDTO","","","Rule Id = " + getID());
	                alertRuleMgrObj.setOperationType((byte)5);
	      		    // getRuleObjectForUpdate writes the editor's values into the list entry
	      		    // itself, so the local rule has changed even if the server then rejects the
	      		    // update.
	      		    ruleDTO.updateAlertRule(getID(), getRuleObjectForUpdate());
	                break;
	      	case 6: alertRuleMgrObj.setOperationType((byte)6);
	                break; 
	      }
	      alertRuleMgrObj.setRuleDTO(ruleDTO);
	     } 
	     catch(Exception e)
	     {
	    	 Log.stackTraceLog(className, "getAlertRuleManageDTO", "", "", "Exception - ", e); 
	     }
	     return alertRuleMgrObj;  
    }
	
	/**
	 * Sends the request on the calling thread and returns when getDataFromServlet returns; no
	 * thread is started here. actionPerformed calls it from worker threads, while the constructor
	 * path calls it on the thread that builds the view. The message buffer is given to the client
	 * but not read here. A null reply is logged and returned as null.
	 */
	private AlertExRuleManageDTO startSendRcvThread(byte activeInactiveState, byte operationType)
	{
		if(alertDebugLevel > 1)
		 Log.debugLogAlways(className,"startSendRcvThread","","","method called. activeInactiveState = " + activeInactiveState + ", operationType = " + operationType);
		
		AlertExRuleManageDTO alertRuleMgrObjToServlet = getAlertRuleManageDTO(activeInactiveState, operationType);
		StringBuffer message = new StringBuffer();	
		AlertExRuleManageDTO alertRuleMgrObjFromServlet = (AlertExRuleManageDTO)(new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel,Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet",alertRuleMgrObjToServlet,message));
		if(alertRuleMgrObjFromServlet == null)
		{
			Log.debugLogAlways(className, "startSendRcvThread", "", "", "Unable to get Rule Information");
			return null;
		}
		
		if(alertDebugLevel > 1)
		 Log.debugLogAlways(className,"startSendRcvThread","","","method end.");
	
		return alertRuleMgrObjFromServlet;
	}
	
	
	/**
	 * Sends the fetch with operation 6 and state 0. Returns null when the reply is null, when its
	 * status is false, or when it carries no rule list; otherwise returns the rows from
	 * rulesDataList. On success it also stores the baseline names and load-baseline tiers, and
	 * appends each baseline name, cast to String, to the embedded editor's combo.
	 */
	private ArrayList<Object[]> getTableData() {
		AlertExRuleManageDTO alertRulesMgrObj;
		ArrayList<Object[]> list = null;
		try 
		{
			 alertRulesMgrObj = startSendRcvThread((byte)0, (byte)6);
			 if(alertRulesMgrObj == null)
		     {
		    	return list;
		     }
			 if(alertDebugLevel > 2)
		       Log.debugLogAlways(className, "getTableData", "", "", "Response received from server with status = " + alertRulesMgrObj.isStatus() );
		     if(alertRulesMgrObj.isStatus())
		     {
		        alertRulesList = alertRulesMgrObj.getRuleDTO().getArrAlertRules();
		       
		        baselineObject = alertRulesMgrObj.getDataArray();
		        loadBaselineTiers = alertRulesMgrObj.getLoadBaselineTiers();
		        {
		        	if(alertDebugLevel > 2 && loadBaselineTiers != null)
		        	{
		        		Log.debugLogAlways(className, "getTableData", "", "", "Total number of Tier(s) for Load Baseline = " + loadBaselineTiers.length);
		        	}
		        	if(baselineObject != null)
		        	{
		        		for(int i=0; i < baselineObject.length; i++)
		                   advisoryRuleAddEdit.behaviorBaselineCombo.addItem((String)baselineObject[i]); 
				        int total = baselineObject.length; 
				        if(alertDebugLevel > 2)
				          Log.debugLogAlways(className, "getTableData", "", "", "Total number of  Baseline = " + total);
		        	}
		        }
		        
		        if(alertRulesList != null)
		        {
		          if(alertDebugLevel > 2)  	
		            Log.debugLogAlways(className, "getTableData", "", "", "Total number of rules = " + alertRulesList.size());
		          list = rulesDataList();
		        } 
		     }
		    
		     
		  } 
		  catch (Exception exp)   {
			  Log.stackTraceLog(className, "getTableData", "", "", "Exception - ", exp);
			  
		  }
		
		return list;
	}
	
	
	/**
	 * Regenerates every row from alertRulesList and swaps them into the model with a full data
	 * change. All checkboxes come back unchecked because rulesDataList starts each row with false.
	 * It must follow any replacement of alertRulesList, since the table reads only the model and
	 * never the list.
	 */
	private boolean createTable() {
		
		ArrayList<Object[]> rowData = rulesDataList();
		if(rowData != null) {
	        tableModel.setData(rowData);
	        return true;
		}
		else {
			Log.errorLog(className, "createTable", "", "", "Error: No Data for Advisoury Table.");
			return false;
		}
	}
	

	/**
	 * Takes a complete rule list from outside this view. operationMode 2 re-enables the buttons
	 * and gives Add the Edit button's background. A nonzero selectedRowId means the first checked
	 * row is selected again; zero means the last rule in the list is selected. The window grows to
	 * 97% by 95% when the table had no rows.
	 */
	public void setRulesList(ArrayList<AlertRule> totalAlertRulesList, byte operationMode, byte selectedRowId, AlertExRuleManageDTO alertRuleMgrObj)
	{
	  this.alertRulesList = totalAlertRulesList;
	  if(operationMode == 2)
	  {
		enableAllButtons();
	    addButton.setBackground(editButton.getBackground());
	  }
	  if(tableModel.getRowCount() == 0)
		setScreenSize(97, 95, rulesTableFrame); 
	  int selectedRow = 0;
	  int selectedRuleID = 0;
	  
	  if(selectedRowId != 0)
	  {
		  // Scanned before createTable runs, because the rebuild resets every checkbox to false
		  // and would lose which row was checked.
		  for(int i = 0; i < dataTable.getRowCount(); i++)
		  {
			  if(dataTable.getValueAt(i, 0).toString().equals("true"))
			  {
			    selectedRow = i;
			    selectedRuleID = Integer.parseInt(dataTable.getValueAt(i, 8).toString());
			    break;  
			  }
		  }
	  }
	  else
	  {
	   // Zero picks the last entry of the new list, so the list must hold at least one rule on
	   // this path.
	   selectedRow = alertRulesList.size() - 1;
	   selectedRuleID = this.alertRulesList.get(alertRulesList.size()- 1).getRuleID();
	  }
	 
	  createTable();
      showDefaultRuleDetails(selectedRow, selectedRuleID);
	  
	  // Afterwards the row matching alertRuleMgrObj's rule name is selected, which can move the
	  // selection away from selectedRow.
	  selectAddedRuleInTable(alertRuleMgrObj);
	}
	
	
	/**
	 * Row layout: 0 checkbox (false), 1 mode text, 2 name, 3 threshold type, 4 group, 5 graph
	 * name, 6 derived expression or vector text, 7 description, 8 rule ID. Each array is added to
	 * the result before it is filled. If an exception stops the loop, the rows built so far are
	 * returned, including one that may be only partly filled.
	 */
	private ArrayList<Object[]> rulesDataList() {
		
		ArrayList<Object[]> rowsData = new ArrayList<Object[]>();     
		  
		  try
		  {
			  for(int i=0; i < alertRulesList.size();i++) // Loop for Adding Every Row Data into Grid
			  { 
				Object[] event = new Object[9];
				rowsData.add(event);
				AlertRule alRule = alertRulesList.get(i);
				String vectorGraphType ="";
				String derivedExpression;
				// Graph type 2 shows the rule's derived expression; any other graph type shows the
				// vector text from getVectorString.
				if(alRule.getGraphType() == 2)
				  derivedExpression = alRule.getDerivedExpression();
				else
                  derivedExpression = getVectorString(alRule);				  
				//process for Active, InActive and Both Active and Inactive status of Rules
				
				String ruleMode = "";
				
				event[0] = new Boolean(false);
				// A disabled rule is shown as Disable whatever its conditions. An enabled rule is
				// Capacity, Behavior or Both according to its two condition flags, and its text
				// stays empty when it has neither. ColumnRenderer later turns this text into an
				// icon.
				if(alRule.isInActive())
				  ruleMode = "Disable";
				else
				{
				if(alRule.isCapacityCondition()&& !alRule.isBehaviorCondition())
					ruleMode = "Capacity";
				else if(!alRule.isCapacityCondition() && alRule.isBehaviorCondition())
					ruleMode = "Behavior";
				else if(alRule.isCapacityCondition() && alRule.isBehaviorCondition())
					ruleMode = "Both";
				}	
				 event[1] = "" + ruleMode;
				 event[2] = "" + alRule.getRuleName();
				 // Threshold types 0 to 4 get a name; any other value leaves column 3 null.
				 switch(alRule.getThreshType())
				 {
				   case 0: event[3] = "Average"; break;
				   case 1: event[3] = "MovingAverage"; break;
				   case 2: event[3] = "FixedWindowAverage"; break;
				   case 3: event[3] = "MovingAll"; break;
				   case 4: event[3] = "MovingAdvanced"; break;
				   
				 }
				 event[4] = alRule.getGroupName();
				 event[5] = alRule.getGraphName();
				 event[6] = derivedExpression;
				 event[7] = alRule.getRuleDescription();
				 // Stored as an Integer. Readers call toString on it, trim, and parse it back to
				 // an int.
				 event[8] = alRule.getRuleID(); 
				 
			  }
			  
			  if(alertDebugLevel > 1)
			    Log.debugLogAlways(className,"rulesDataList","","","method end.");
			  return rowsData;
		  }
	      catch(Exception e)
	      {
	      	Log.stackTraceLog(className, "rulesDataList", "", "", "Exception - ", e);  
	      	return rowsData;
	      }
	}
	
	

	/**
	 * Builds the model, and the sorter only when data arrived. The header checkbox, the sorter's
	 * header hookup, the checkbox handler and setTableProp are installed only in that case.
	 */
	private JTable getTableWithData() 
	{
		try
		{
		   ArrayList<Object[]> rowData = getTableData();
	       tableModel = new MyTableModel(rowData,columnName);
	
	       if(rowData != null)
	    	   sorter = new TableSorter(tableModel,columnType);
	
	       dataTable = new JTable(sorter)
	       {
	    		 // Tooltip for data cells outside column 0. A value that already starts with '<',
	    		 // such as mode-3 vector text, is used as it is. Anything else is wrapped in an
	    		 // HTML paragraph 200 pixels wide so long text wraps. Column 0 gets an empty tip.
	    		 public String getToolTipText(MouseEvent e) {
	    			String tip = "";
	    			try 
	    		    {	
	    	 	        java.awt.Point p = e.getPoint();
	    	 	        int rowIndex = rowAtPoint(p);
	    	 	        int colIndex = columnAtPoint(p);
	    	 	        int realColumnIndex = convertColumnIndexToModel(colIndex);
	    	 	        
	    	 	        if (realColumnIndex != 0) {
	    	 	          String collumnVal = getValueAt(rowIndex, colIndex).toString().trim(); 
	    	 	          
	    	 	         if(collumnVal.startsWith("<")) {
	    	 	          tip= collumnVal;
	    	 	          }
	    	 	         else
	    	 	           tip= "<html><p width=200>"+getValueAt(rowIndex, colIndex)+"</p></html>";
	    	 	        }
	    		 }
	    		 catch (Exception e2) {
	    			 Log.stackTraceLog(className, "getToolTipText", "", "", "Exception - ", e2);   		
	    		 }	
	    		 return tip;   		
	    	    }
			 
	    		// Header tooltips: column 0 gets a fixed text, and the other columns get their
	    		// name from columnName by model index.
	    		protected JTableHeader createDefaultTableHeader() {
	    			return new JTableHeader(columnModel) {
					public String getToolTipText(MouseEvent e) {
							try
							{    
								java.awt.Point p = e.getPoint();
								int index = columnModel.getColumnIndexAtX(p.x);
								int realIndex = columnModel.getColumn(index).
								getModelIndex();
								if(realIndex == 0)
								   return "Rule Check Box";
								else
								   return (String)columnName[realIndex];
							}
							catch (Exception e2) {
								Log.stackTraceLog(className, "createDefaultTableHeader", "", "", "Exception - ", e2);  
								return "";
							}					
			      		} 
			    	};
	    		}
	    	};
	    	   
	       if(rowData != null)
	       {
           // Column 0's header draws a checkbox from its Status value, and clicking it sets every
           // row.
           HeaderRenderer headerRenderer = new HeaderRenderer(dataTable.getTableHeader(), 0);
           dataTable.getColumnModel()
                    .getColumn(0)
                    .setHeaderRenderer(headerRenderer);
    	    
           sorter.setTableHeader(dataTable.getTableHeader());
           // Listens on the sorter, because both the table's checkbox edits and the header click
           // write through it.
           sorter.addTableModelListener(new HeaderCheckBoxHandler(dataTable, 0));
           setTableProp(dataTable);	
	       }
	       if(alertDebugLevel > 2)
		      Log.debugLogAlways(className, "getTableWithData", "", "","Method end.");
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "getTableWithData", "", "", "Exception - ", e);  
		}
		return dataTable;
	}
		
	
	
	/**
	 * Header value of column 0. HeaderRenderer's click handler compares the value's text with
	 * "SELECTED" and "DESELECTED", so renaming these constants changes what a header click does.
	 */
	public enum Status
	{
	  SELECTED, DESELECTED, INDETERMINATE
	};
	
	
	/**
	 * Keeps the column 0 header in step with the row checkboxes after each update event on that
	 * column.
	 */
	class HeaderCheckBoxHandler implements TableModelListener
	{
	  private final JTable target;
	  private final int targetColumnIndex;

	  public HeaderCheckBoxHandler(JTable target, int targetColumnIndex)
	  {
	   this.target = target;
	   this.targetColumnIndex = targetColumnIndex;
	  }

	  public void tableChanged(TableModelEvent e)
	  {
	    // Only cell updates on the target column count; inserts, deletes and other columns are
	    // ignored. The event's column is compared with the model index, while the header column is
	    // found by view index.
	    if(e.getType() != TableModelEvent.UPDATE) 
		  return;
	    if(e.getColumn() != targetColumnIndex) 
		  return;
	    
	    int index = target.convertColumnIndexToView(targetColumnIndex);
	    TableColumn col = target.getColumnModel().getColumn(index);
	    // A change first moves a SELECTED or DESELECTED header to INDETERMINATE without looking at
	    // the rows. Only when the header is already INDETERMINATE are the rows scanned: all
	    // checked gives SELECTED, none checked gives DESELECTED, and the scan returns as soon as
	    // both flags are false. Example: rows true, false, true stop at the second row, and the
	    // header stays INDETERMINATE. With no rows, both flags stay true and the header becomes
	    // SELECTED.
	    if(!Status.INDETERMINATE.equals(col.getHeaderValue()))
	    {
		  col.setHeaderValue(Status.INDETERMINATE);
	    }
	    else
	    {
	      boolean allChecked = true;
	      boolean noneChecked = true;
	      TableModel model = target.getModel();
	      for(int i = 0; i < model.getRowCount(); i++)
	      {
	         Boolean val = (Boolean) model.getValueAt(i, targetColumnIndex);
	         allChecked &= val.booleanValue();
	         noneChecked &= !val.booleanValue();
	         if(allChecked == noneChecked)
	           return;
	      }
	      if(allChecked)
	        col.setHeaderValue(Status.SELECTED);
	      else if(noneChecked)
	        col.setHeaderValue(Status.DESELECTED);
	      else
	        return;
	    }
	    // Repaints only this column's header cell.
	    JTableHeader header = target.getTableHeader();
	    header.repaint(header.getHeaderRect(index));
	  }
	}
		
		
	
	/**
	 * Styles the table and installs its renderers and listeners. The header default renderer and
	 * the mouse, key and mouse-motion listeners are all set inside the per-column loop, so each of
	 * them is installed once per column.
	 */
	private JTable setTableProp(JTable table)
	{
		  table.setBackground(alertDesignCSS.oddRowColor());
		  
          table.setSelectionForeground(alertDesignCSS.evenRowColor());   
          table.setSelectionBackground(alertDesignCSS.goldColor());
          table.setBorder(BorderFactory.createLineBorder(Color.black));
          table.setGridColor(NSColor.rightPanelcolor());
          
		  JTable.createScrollPaneForTable(table);
		  JTableHeader  tableHeader = table.getTableHeader();
		  tableHeader.setBackground(alertDesignCSS.headerColor());
		  tableHeader.setFont(alertDesignCSS.fontBold());
		  // Column dragging is off, so view and model column indexes stay equal and the fixed
		  // column indexes used elsewhere remain valid.
		  tableHeader.setReorderingAllowed(false);
		  

		  // Only one row can be selected at a time. Choosing several rules is done through the
		  // column 0 checkboxes.
		  table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		  table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		  
	    	 public void valueChanged(ListSelectionEvent event) {
	    		 if (event.getValueIsAdjusting()) {
	                 return;
	              }
	    	  }
	      }); 
		
		      
  		  TableCellRenderer renderer = null;
		  TableColumn tc = table.getColumnModel().getColumn(0);
		 
		  for(int i = 0; i < table.getColumnCount(); i++) 
		  {
		    tc = table.getColumnModel().getColumn(i);
		    
		    // Column 0 is fixed at 25 pixels and column 1 at 50. Column 8 is zero wide, fixed and
		    // not resizable, so the rule ID is never seen but can still be read through
		    // getValueAt.
		    if(i == 0)
		    {
		      tc.setMinWidth(25);
		      tc.setMaxWidth(25);
		      tc.setPreferredWidth(5);
		    }
		    else if(i == 1)
		    {
		      tc.setMinWidth(50);
		      tc.setMaxWidth(50);
		    }
		    else if(i == 2)
		    {
		      tc.setPreferredWidth(15);
		      tc.setMinWidth(100);
		    }
		    else if(i == 3)
		    {
		      tc.setPreferredWidth(20);
		    }
		    else if(i == 4)
		      tc.setPreferredWidth(70);
		    else if(i == 5)
		      tc.setPreferredWidth(70);
		    else if(i == 6)
		      tc.setPreferredWidth(150);      
		    else if(i == 7)
			 tc.setPreferredWidth(150);
		    else if(i == 8)
		    {
		      tc.setMinWidth(0);
			  tc.setPreferredWidth(0);
			  tc.setResizable(false);
			  tc.setWidth(0);
			  tc.setMaxWidth(0);
		    }
		    else
		      tc.setPreferredWidth(50);
		    
		    // Columns 1 to 8 get ColumnRenderer. Column 0 keeps whatever renderer the table picks
		    // for it.
		    if(i != 0)
		    {
		      renderer = new ColumnRenderer();
		      tc.setCellRenderer(renderer);
		    }
		    
		    // Colors each header cell and gives columns 1 to 7 a tooltip. column is the view
		    // index, which equals the model index while reordering is off. The renderer being
		    // wrapped is whichever one is installed when this wrapper is created.
		    table.getTableHeader().setDefaultRenderer(new TableCellRenderer() {
				  final TableCellRenderer defaultRenderer = table.getTableHeader().getDefaultRenderer();
				  
				  public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column)
				  {
				      JComponent c = (JComponent)defaultRenderer.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
				      c.setBackground(alertDesignCSS.headerColor());
				      if(column == 1)
				    	  c.setToolTipText("Enable/Disable");
				      if(column == 2)
				    	  c.setToolTipText("Rule Name");	  
				      if(column == 3)
				    	  c.setToolTipText("Threshold Type");
				      if(column == 4)
				    	  c.setToolTipText("Metric Group");
				      if(column == 5)
				    	  c.setToolTipText("Metric Name");	  
				      if(column == 6)
				    	  c.setToolTipText("Vector Name / Derived Expression");
				      if(column == 7)
				    	  c.setToolTipText("Description");	  
				      
				  return c;
				  }
			});
	
			// On a click in column 0, an unchecked row sets the header to DESELECTED. A checked
			// row sets it to SELECTED only when every row is checked; otherwise the header is left
			// to HeaderCheckBoxHandler.
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent mouseEvent) {
		        int row = table.rowAtPoint(new Point(mouseEvent.getX(),
		                mouseEvent.getY()));
		        TableColumnModel columnModel = table.getColumnModel();
		        
		        int viewColumn = columnModel.getColumnIndexAtX(mouseEvent.getX());
		        if(viewColumn == 0) {
		          if((Boolean)table.getValueAt(row, 0))
		          {
                    boolean allChecked = true;
			        for(int i = 0; i < table.getRowCount(); i++)
			        {
			          Boolean val = (Boolean) table.getValueAt(i, 0);
			          allChecked &= val.booleanValue();
			          if(!allChecked)
			            break;
			        }
			        if(allChecked)
			        {
			          int index = table.convertColumnIndexToView(0);
			          table.getColumnModel().getColumn(index).setHeaderValue(Status.SELECTED);
			          JTableHeader header = table.getTableHeader();
			          header.repaint(header.getHeaderRect(index));
			        }
		        }
		        else
		        {
		          int index = table.convertColumnIndexToView(0);
			      table.getColumnModel().getColumn(index).setHeaderValue(Status.DESELECTED);
			      JTableHeader header = table.getTableHeader();
			      header.repaint(header.getHeaderRect(index));
		        }
		        }
	            // The shown rule's ID comes from hidden column 8 of the clicked view row.
	            int id = Integer.parseInt(dataTable.getValueAt(row, 8).toString().trim());
	          
		        // This listener is installed once per column, so one click runs it
		        // getColumnCount() times in a row. updateMode counts those runs and wraps to 0 at
		        // the column count. Details therefore load only on the run where it is 0, and only
		        // if the clicked row is the selected one. If the number of listeners and the
		        // number of columns ever differed, details would load on the wrong clicks.
		        if(((table.getSelectedRow() == row)) && (updateMode == 0))
		        {
	              if(alertDebugLevel > 0)
	                Log.debugLogAlways(className,"actionPerformed","","","Going to show details of rule id = " + id + ", row = " + row + ", column = " + viewColumn );
	              setRuleId(id);
	              setRowNum(row);
	              showRuleDetails(row,true);
		        }
		        updateMode ++;
		        if(updateMode == columnModel.getColumnCount())
		          updateMode = 0;
		}
		}); 
		
		table.addKeyListener(new KeyAdapter()
		{
			// keyPressed runs before JTable's own arrow-key binding moves the selection, so the
			// target row is worked out here. Down adds one unless on the last row, and Up
			// subtracts one unless on row 0. Example: with 10 rows, row 3 and Down gives row 4,
			// while row 9 and Down stays at 9.
			public void keyPressed(KeyEvent e)
			{
			  if((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN))
			  {
			    int row = table.getSelectedRow();
				if((row != (table.getRowCount() - 1)) && (e.getKeyCode() == KeyEvent.VK_DOWN))
                  row = row + 1;
				if((row != 0) && (e.getKeyCode() == KeyEvent.VK_UP))
                  row = row - 1;
                int id = Integer.parseInt(dataTable.getValueAt(row, 8).toString().trim());
				if(alertDebugLevel > 0)
                  Log.debugLogAlways(className,"actionPerformed","","","Going to show details of rule id = " + id + ", row = " + row);
                setRuleId(id);
                setRowNum(row);
                showRuleDetails(row,true);
			  }
			}
		});  
	    
		table.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt) {
			// Cursor type 0 is Cursor.DEFAULT_CURSOR, so every column shows the normal pointer.
			int col = table.columnAtPoint(new Point(evt.getX(), evt.getY()));
		    if(col == 2) {
			   table.setCursor(new Cursor(0));
		    }
		    else {
			   table.setCursor(new Cursor(0));
		    }
		    }
		});
		}
		if(alertDebugLevel > 0)
		  Log.debugLogAlways(className,"setTableProp","","","End of method");
		return table;
	}
	
	
	private void setRuleId(int id)
	{
		ruleID = id;
	}
	
	private int getID()
	{
		return ruleID;
	}
	
	/**
	 * Linear search of alertRulesList by ID; returns null when no rule has that ID.
	 */
	private AlertRule getRuleById(int id)
	{
		for(int i = 0; i < alertRulesList.size(); i++)
		{
		  if(alertRulesList.get(i).getRuleID() == id)
		    return alertRulesList.get(i);
		}
		return null;
	}
	
	/**
	 * Finds the rule whose ID equals ruleID, not the rule at index. In the same pass it collects
	 * every behavior-enabled rule's name and ID for the editor. No match hides the panel and shows
	 * an error dialog. A match titles the panel with the rule name, sets its enabled checkbox, and
	 * hands the rule to setRuleInfo.
	 */
	private void showRuleDetails(int index, boolean forActiveInactive)
	{
	  if(alertDebugLevel > 0)
	    Log.debugLogAlways(className,"showRuleDetails","","","method called. Number of Rules." + alertRulesList.size());
	  
	  AlertRule alRule = null;
	  // Names are ordered case-insensitively, with a case-sensitive tiebreak so that names
	  // differing only in case stay separate keys. Example: "ABC" and "abc" both stay, with "ABC"
	  // first. Identical names collide, and the later rule's ID wins.
	  TreeMap<String, Integer> ruleNameIDMap = new TreeMap<String, Integer>(new Comparator<String>() {
	         public int compare(String o1, String o2) {
	           int compareStringValue = String.CASE_INSENSITIVE_ORDER.compare(o1, o2);
	           if (compareStringValue != 0) {
	             return compareStringValue;
	            }else{
	              return o1.compareTo(o2);
	            }  
	         }
	        });  
	  if(alertRulesList != null)
	  {
	  for(int i = 0; i < alertRulesList.size(); i++)
	  {
		if(alertRulesList.get(i).getRuleID() == ruleID)
		{
		  alRule = alertRulesList.get(i);
		}
		if(alertRulesList.get(i).isBehaviorCondition())
		   ruleNameIDMap.put(alertRulesList.get(i).getRuleName(), alertRulesList.get(i).getRuleID());
	  }
	  }
	  advisoryRuleAddEdit.setRuleNameIDMap(ruleNameIDMap);
	  
	  if(alertDebugLevel > 0)
		 Log.debugLogAlways(className,"showRuleDetails","","","Selected Rule = " + alRule);
	  
	  if(alRule == null)
	  {
		capacityBehaviorPanel.setVisible(false);
	    JOptionPane.showMessageDialog(null,"No details found for this rule.","Error Message", JOptionPane.ERROR_MESSAGE);
	    return;
	  }
	  else
	  {
	    if(alRule != null)
	    {
	      String ruleName = alRule.getRuleName();
          advisoryRuleAddEdit.chkActive.setSelected(!alRule.isInActive());
		  capacityBehaviorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Rule Name: " + alRule.getRuleName(),TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));	    
	    }
	  }
		
		capacityBehaviorPanel.setVisible(true);
		
	    advisoryRuleAddEdit.setRuleInfo(alRule,forActiveInactive);
	}


	/**
	 * Observers get only View (the relabeled Edit button) and Close. Everyone else gets all
	 * buttons enabled, whether or not any rules exist.
	 */
	private void enableAllButtons() {
		   if(Start.userType.equals("Observers"))
		   {
			  btnActive.setEnabled(false); 
			  btnInActive.setEnabled(false); 
			  applyThresholdRule.setEnabled(false);
			  editButton.setText("View");
			  editButton.setEnabled(true);
			  addButton.setEnabled(false);
			  deleteButton.setEnabled(false);
			  updateButton.setEnabled(false);
			  copyRuleBtn.setEnabled(false);
			  propertiesButton.setEnabled(false);
			  closeButton.setEnabled(true);
		   }
		   else
		   {  
			  btnActive.setEnabled(true); 
		      btnInActive.setEnabled(true); 
		      applyThresholdRule.setEnabled(true);
		      editButton.setEnabled(true);
		      addButton.setEnabled(true);
		      deleteButton.setEnabled(true);
		      updateButton.setEnabled(true);
		      copyRuleBtn.setEnabled(true);
		      propertiesButton.setEnabled(true);
		      closeButton.setEnabled(true);
		   }
	}
	

	/**
	 * Requests the policy list with operation 24 and the current test run number. It never returns
	 * null: a missing list, or any exception including one caused by a null reply, gives an empty
	 * list.
	 */
	public ArrayList<AlertPolicy> getAlertPolicies()	{
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "getAlertPolicies", "", "", "Method Called. ");
		ArrayList<AlertPolicy> alPolicyList;
		StringBuffer message = new StringBuffer();
		AlertExRuleManageDTO alertRuleMgrObj = new AlertExRuleManageDTO(Start.userName);
		alertRuleMgrObj.setTestRunNum(Start.testNum);
		alertRuleMgrObj.setOperationType((byte)24);
		try {
		   if (Start.debugLevel > 2)
				Log.debugLogAlways(className, "getAlertPolicies", "", "",	"Sending request to server for Alert  configuration settings.");
			AlertExRuleManageDTO alertRuleMgrObjServer = (AlertExRuleManageDTO)(new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertRuleMgrObj, message));
			if (Start.debugLevel > 2)
				Log.debugLogAlways(className, "getAlertPolicies", "", "", "Sending request to server for Alert  configuration settings.");
			if (alertRuleMgrObjServer.getAlertPolicyList() != null) {
				if (Start.debugLevel > 2)
					Log.debugLogAlways(className, "getAlertPolicies", "", "", "policy list." + alertRuleMgrObjServer.getAlertPolicyList());
				alPolicyList = alertRuleMgrObjServer.getAlertPolicyList();
			} else {
				if (Start.debugLevel > 2)
					Log.debugLogAlways(className, "getAlertPolicies", "", "", "policy list object is null");
				alPolicyList = new ArrayList<AlertPolicy>();
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAlertPolicies", "", "", "Exception in creating thread to save configuation settings. - ", e);
			alPolicyList = new ArrayList<AlertPolicy>();
		}
		return alPolicyList;
	}


	/**
	 * Builds the button row. Each button's action command selects its branch in actionPerformed,
	 * which acts only when the event source's class is exactly javax.swing.JButton.
	 */
	private JPanel setActionButtons() {
		JPanel panel = new JPanel();
		panel.setBackground(NSColor.leftPanelcolor());
		
		Border lowerEtchedMoreBorder = BorderFactory.createRaisedBevelBorder(); 
		
		btnActive = editButton = NimbusLookAndFeelComp.generateNimbusButton();
		btnActive.setText("Enable");
		btnActive.setIcon(alertDesignCSS.getAlertactivateIco());
		
		btnInActive = editButton = NimbusLookAndFeelComp.generateNimbusButton();
	    btnInActive.setText("Disable");
	    btnInActive.setIcon(alertDesignCSS.getAlertinactivateIco());
		
		applyThresholdRule = new JButton("Execute Rule...", alertDesignCSS.getAlertexecuteIco());
		
		editButton = NimbusLookAndFeelComp.generateNimbusButton();
		editButton.setText("Edit");
		editButton.setIcon(alertDesignCSS.getAlerteditIco());
		
		addButton = NimbusLookAndFeelComp.generateNimbusButton();
		addButton.setText("Add");
		addButton.setIcon(alertDesignCSS.getAlertaddIco());
		
		deleteButton = NimbusLookAndFeelComp.generateNimbusButton();
		deleteButton.setText("Delete");
		deleteButton.setIcon(alertDesignCSS.getAlertdeleteIco());
		
		updateButton = NimbusLookAndFeelComp.generateNimbusButton();
		updateButton.setText("Update");
		updateButton.setIcon(alertDesignCSS.getAlertupdateIco());
		
		copyRuleBtn = NimbusLookAndFeelComp.generateNimbusButton();
		copyRuleBtn.setText("Copy");
		copyRuleBtn.setIcon(alertDesignCSS.getCopyIco()); 
		 
		propertiesButton = new JButton("Settings", alertDesignCSS.settingIcon());
	    closeButton = NimbusLookAndFeelComp.generateNimbusButton();
		closeButton.setText("Close");
	    closeButton.setIcon(alertDesignCSS.getAlertcloseIco());
		
	    // With no rules, or for Observers, all buttons except Add and Close are disabled and the
	    // global progress bar is hidden. Observers also lose Add but keep View and Close.
	    if(alertRulesList == null || alertRulesList.size() == 0 || Start.userType.equals("Observers"))
	    {
	      btnInActive.setEnabled(false);
	      applyThresholdRule.setEnabled(false);
	      editButton.setEnabled(false);
	      btnActive.setEnabled(false);
	      deleteButton.setEnabled(false);
	      updateButton.setEnabled(false);
	      copyRuleBtn.setEnabled(false);
	      propertiesButton.setEnabled(false);
	      closeButton.setEnabled(true);
	      if(Start.userType.equals("Observers"))
	      {
	    	addButton.setEnabled(false);
	    	editButton.setText("View");
	        editButton.setEnabled(true);
	      }  
	    
	      Start.progressBar.setVisible(false);
	    }
	    // Modal notice shown during construction when the fetch gave no rules, including when the
	    // fetch failed and the list is null.
	    if(alertRulesList == null || alertRulesList.size() == 0)
	      JOptionPane.showMessageDialog(null,"No Rule present in rules file.Add a new rule.","Information", JOptionPane.INFORMATION_MESSAGE);
	    
	    panel.add(btnActive);  
	    btnActive.setFont(alertDesignCSS.fontBold());
	    btnActive.setPreferredSize(new Dimension(95, 28)); 
	    btnActive.setToolTipText("Select disable rule(s) to Enable rule(s)");
	    btnActive.setActionCommand("0"); 
	    btnActive.addActionListener(this);
	    
	    panel.add(btnInActive);
	    btnInActive.setFont(alertDesignCSS.fontBold()); 
	    btnInActive.setPreferredSize(new Dimension(110, 28)); 
	    btnInActive.setToolTipText("Select enable rule(s) to Disable rule(s)");
	    btnInActive.setActionCommand("1"); 
	    btnInActive.addActionListener(this);
	   
	    panel.add(editButton);
	    editButton.setFont(alertDesignCSS.fontBold());  
	    editButton.setPreferredSize(new Dimension(90, 28));
	    editButton.setToolTipText("Click on Edit button for Rule Modification");  
	    editButton.setActionCommand("2"); 
	    editButton.addActionListener(this);
	    
	    panel.add(addButton);
	    addButton.setFont(alertDesignCSS.fontBold()); 
	    addButton.setPreferredSize(new Dimension(80, 28));
	    addButton.setToolTipText("Click on add button to add rule");  
	    addButton.setActionCommand("3"); 
	    addButton.addActionListener(this);   
	    
	    panel.add(deleteButton);
	    deleteButton.setFont(alertDesignCSS.fontBold());
	    deleteButton.setPreferredSize(new Dimension(90, 28));
	    deleteButton.setToolTipText("Click on delete button to delete rule"); 
	    deleteButton.setActionCommand("4"); 
	    deleteButton.addActionListener(this);  
	    
	    panel.add(updateButton);
	    updateButton.setFont(alertDesignCSS.fontBold()); 
	    updateButton.setPreferredSize(new Dimension(100, 28));
	    updateButton.setToolTipText("Click on update button to update rule");
	    updateButton.setActionCommand("5"); 
	    updateButton.addActionListener(this); 
	    
	    panel.add(copyRuleBtn);
	    copyRuleBtn.setFont(alertDesignCSS.fontBold()); 
	    copyRuleBtn.setPreferredSize(new Dimension(90, 28));
	    copyRuleBtn.setToolTipText("Click on copy button to copy the rule");
	    copyRuleBtn.setActionCommand("8"); 
	    copyRuleBtn.addActionListener(this); 
	    
	    propertiesButton.setFont(alertDesignCSS.fontBold());
	    propertiesButton.setBorder(lowerEtchedMoreBorder);
	    propertiesButton.setPreferredSize(new Dimension(100, 28));
	    propertiesButton.setToolTipText("set properties to run Alert Scheduler");
	    propertiesButton.setActionCommand("6"); 
	    propertiesButton.addActionListener(this); 
	      
	    panel.add(closeButton);
	    closeButton.setFont(alertDesignCSS.fontBold());  
	    closeButton.setPreferredSize(new Dimension(90, 28));
	    closeButton.setToolTipText("Click on close button to close window");
	    closeButton.setActionCommand("7"); 
	    closeButton.addActionListener(this);   
	    
	    if(alertDebugLevel > 2)
	    	 Log.debugLogAlways(className,"setActionButtons","","","End of Method.");
	    
		return panel;
	}

	
	
	/**
	 * Header renderer for column 0 that uses its own checkbox only as a picture. The checkbox is
	 * painted into an icon on a label, and that label is painted as the icon of the header's
	 * normal renderer label.
	 */
	class HeaderRenderer extends JCheckBox implements TableCellRenderer
	{
	  private final JLabel label = new JLabel("");
	  int targetColumnIndex;

	  public HeaderRenderer(JTableHeader header, int targetColumnIndex)
	  {
	    super((String) null);
	    this.targetColumnIndex = targetColumnIndex;

	    setOpaque(false);
	    setFont(header.getFont());
	    // A header click on the target column sets every row's checkbox. A SELECTED header
	    // unchecks all rows, a DESELECTED header checks all, and an INDETERMINATE header unchecks
	    // all because s starts false. Each setValueAt fires a cell update to
	    // HeaderCheckBoxHandler, and the header value set after the loop overrides whatever the
	    // handler left. With no rows, the header becomes INDETERMINATE.
	    header.addMouseListener(new MouseAdapter()
	    {
	   	
	      public void mouseClicked(MouseEvent e)
	      {
	        JTableHeader header = (JTableHeader) e.getSource();
	        JTable tableView = header.getTable();
	        TableColumnModel columnModel = tableView.getColumnModel();
	        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
	        // Matched by model column, so clicks on any other header do nothing here.
	        int column = tableView.convertColumnIndexToModel(viewColumn);
	        if(column != HeaderRenderer.this.targetColumnIndex) 
			  return;
	        TableColumn tableColumn = columnModel.getColumn(viewColumn);
	        Object headerVal = tableColumn.getHeaderValue();
	        boolean s = false;
	        if(headerVal.toString().equals("SELECTED"))
	          s = false;
	        else if(headerVal.toString().equals("DESELECTED"))
	          s = true;
	        TableModel model = tableView.getModel();
	        for(int i = 0; i < model.getRowCount(); i++)
	        {
	          model.setValueAt(s, i, column);
	        }
	        if(model.getRowCount() > 0)
	          tableColumn.setHeaderValue(s? Status.SELECTED: Status.DESELECTED);
	        else
	        	tableColumn.setHeaderValue(Status.INDETERMINATE);
	      }
	      
	    });
	  }

	  public Component getTableCellRendererComponent(JTable table,	Object value, boolean isSelected, boolean hasFocus, int row,int column)
	  {
   	  	 // Gets the base label from the header's default renderer, cast to JLabel. For the target
   	  	 // column, the label's text is then replaced with the checkbox picture.
   	  	 JTableHeader header = table.getTableHeader();
   	  	 header.setBackground(alertDesignCSS.headerColor());
         JLabel comp = (JLabel)header.getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column); 
         comp.setBackground(alertDesignCSS.headerColor());
	     if(targetColumnIndex == table.convertColumnIndexToModel(column))
	     {
			if(value instanceof Status)
			{
			  Status mode = (Status)value;
			  // Only SELECTED draws a ticked box. DESELECTED, INDETERMINATE and any non-Status
			  // value draw an empty box, and the box is always enabled.
			  switch(mode)
			  {
			    case SELECTED: setSelected(true);
			                   setEnabled(true) ;
			                   break;
			    case DESELECTED: setSelected(false);
			                      setEnabled(true) ; break;
			    case INDETERMINATE: setSelected(false);
			                         setEnabled(true) ; break;
			    default :  setSelected(false);
			               setEnabled(true) ; break;
			  }
			}
			else 
			{
			  setSelected(false);
			  setEnabled(true) ; 
			}
			label.setIcon(new ComponentIcon(this));
			comp.setIcon(new ComponentIcon(label));
			comp.setText(null);
			
	      }
	     return comp;
	   }
	}	
	
	/**
	 * Icon that draws a component at that component's preferred size.
	 */
	class ComponentIcon implements Icon
	{
		private final JComponent component;

		public ComponentIcon(JComponent component)
		{
			this.component = component;
		}

		public int getIconWidth()
		{
			return component.getPreferredSize().width;
		}

		public int getIconHeight()
		{
			return component.getPreferredSize().height;
		}

		/**
		 * SwingUtilities.paintComponent draws through a CellRendererPane inside c, so the
		 * component needs no parent of its own. c must be a Container, which every JComponent is.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			SwingUtilities.paintComponent(g, component, (Container) c, x, y, this.getIconWidth(), this.getIconHeight());
		}
	}
	
	
	/**
	 * Renderer for columns 1 to 8: alternating row colors, gold for rows that are checked or
	 * selected, and an icon in place of the mode text.
	 */
	class ColumnRenderer extends DefaultTableCellRenderer
	{
		JCheckBox checkBox = new JCheckBox();

		public ColumnRenderer()
		{
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Alternate row colors
			comp.setBackground(row % 2 == 0 ? alertDesignCSS.evenRowColor() : alertDesignCSS.oddRowColor());
			checkBox.setBackground(row % 2 == 0 ? alertDesignCSS.evenRowColor() : alertDesignCSS.oddRowColor());
			JLabel label = (JLabel)comp;
			// Of this table's columns, only column 8, the zero-width ID column, falls in the
			// right-aligned set.
			if((column != 8) && (column != 9) && (column != 10) && (column != 12))
			{
				label.setToolTipText(label.getText());
				label.setHorizontalAlignment(JLabel.LEFT);
			}
			else
			{
				label.setToolTipText(label.getText());
				label.setHorizontalAlignment(JLabel.RIGHT);
			}
			
			// Reads the row's own checkbox from column 0, so a checked row is highlighted across
			// all its cells, not just the clicked one.
			boolean checked = (Boolean)table.getValueAt(row, 0);
			if(checked || isSelected)
			{
				comp.setBackground(alertDesignCSS.goldColor());
				comp.setForeground(Color.BLACK);
			}
			
			if(value instanceof Boolean)
			{
				checkBox.setSelected(checked);
				checkBox.setHorizontalAlignment(JCheckBox.CENTER);
				if(checked)
					table.setRowSelectionInterval(row, row);
				else
					table.removeRowSelectionInterval(row, row);
				return checkBox;
			}
			
			// Show rule mode as icon
			if(column == 1)
			{
				// Capacity, Behavior and Both each get their own icon. Disable, and the empty text
				// of an enabled rule with no conditions, both get the inactive icon. The text is
				// cleared so only the icon shows.
				String ruleMode = value.toString();
				if(ruleMode.equalsIgnoreCase("Capacity"))
				{
					label.setIcon(alertDesignCSS.getCapacityIco());
					label.setText("");
				}
				else if(ruleMode.equalsIgnoreCase("Behavior"))
				{
					label.setIcon(alertDesignCSS.getBehaviouralIco());
					label.setText("");
				}
				else if(ruleMode.equalsIgnoreCase("Both"))
				{
					label.setIcon(alertDesignCSS.getAlertactivateIco());
					label.setText("");
				}
				else
				{
					label.setIcon(alertDesignCSS.getAlertinactivateIco());
					label.setText("");
				}
			}
			
			if((column == 2) && !label.getText().trim().equals(""))
				label.setText(label.getText());
			
			return comp;
		}
	}
	

	/**
	 * Re-enables the buttons for the user's role and gives Add the Disable button's background.
	 */
	public void enableButtons() {
		enableAllButtons();
		addButton.setBackground(btnInActive.getBackground());
	}
	
	
	/**
	 * Joins the rule's vector names for column 6. For any vector mode except 3, the names are
	 * joined with ';', so a and b give "a;b". Mode 3 wraps each name as '<label:name>'. Labels
	 * come from the group's hierarchy string split on '>', falling back by position to Tier,
	 * Server, Instance, Method, then Level5. Example: hierarchy "Tier>Server" with a, b, c gives
	 * "<Tier:a><Server:b><Instance:c>". No vectors gives "NA".
	 */
	private String getVectorString(AlertRule alRule)
	{
	  if(alertDebugLevel > 3)
		Log.debugLogAlways(className,"getVectorString","","","method called. The value of alRule = " + alRule);
	  String vectorNameStr = "";
	  ArrayList<AlertRule.VectorWithMode> alVectorList = alRule.getAlVectorList();
	  
	  // Reads the embedded editor's graph names, so advisoryRuleAddEdit must exist before any row
	  // is built.
	  GraphNames graphNames = advisoryRuleAddEdit.graphNames;
	  String hirachyStr = graphNames.getHirarchicalComponentByGroupId(alRule.getGroupID());
	  String[] hierarchyArr = null;
	  
	  
	  String defaultLabels[] = new String[alVectorList.size()];
	  
	  for(int i = 0; i < alVectorList.size(); i++)
	  {
	   if(i == 0)
	     defaultLabels[i] = "Tier";
	   else if (i == 1)
         defaultLabels[i] = "Server";
	   else if (i == 2)
         defaultLabels[i] = "Instance";
	   else if (i == 3)
         defaultLabels[i] = "Method";
	   else 
	     defaultLabels[i] = "Level5";
	  }
	  
	  if(hirachyStr == null)
	    hierarchyArr = defaultLabels;
	  else
        hierarchyArr = hirachyStr.split(">");
	  
	  byte vectorMode = alRule.getVectorMode();
	  
	  for(int i = 0; i < alVectorList.size(); i++)
	  {
	    AlertRule.VectorWithMode vecInfo= alVectorList.get(i);
	    if(vectorMode != 3)
	    {
	      if(i == alVectorList.size() -1)
	        vectorNameStr += vecInfo.getVectorName();
	      else
	        vectorNameStr += vecInfo.getVectorName() + ";";
	    }
	    else
	    {
	      if(hierarchyArr.length > i)
	        vectorNameStr += "<" + hierarchyArr[i] + ":" + vecInfo.getVectorName() + ">";
	      else
	    	vectorNameStr += "<" + defaultLabels[i] + ":" + vecInfo.getVectorName() + ">"; 
	    }
	  }
	  
	  if(vectorNameStr.equals(""))
		  vectorNameStr = "NA";
	  return vectorNameStr;
	}
	
	
	
	/*------------------- Getting object for updating rule -------------------*/
	
	private int rowNum;
	
	/**
	 * rowNum is the view row of the rule shown in the detail panel. Enable, disable and update
	 * select it again after their rebuild.
	 */
	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * Builds the update payload by writing the editor panel's fields into the AlertRule in
	 * alertRulesList whose ID is ruleID, which changes that list entry in place. A
	 * NumberFormatException from parsing the fields propagates to
	 * getAlertRuleManageDTO, which logs it and sends the DTO without the RuleDTO set there.
	 */
	private AlertRule getRuleObjectForUpdate()
	{
		if(alertDebugLevel > 1)
		 Log.debugLogAlways(className,"getRuleObjectForUpdate","","","Row Number = " + getRowNum());
	    AlertRule selectedAlertRule = getRuleById(getID());
	    if(alertDebugLevel > 1)
		  Log.debugLogAlways(className,"getRuleObjectForUpdate","","","Selected AlertRule = " + selectedAlertRule);
	    
		if(advisoryRuleAddEdit.chkCapacityAler.isSelected())
		{
		  selectedAlertRule.setCapacityCondition(true);
		  selectedAlertRule.setCapacityAlertMsg(advisoryRuleAddEdit.capacityAlertMsgTxt.getText());
		  
		  // When the capacity operator index is 5, only the no-data severity is taken from the
		  // radio buttons (critical 3, major 2, otherwise 1); the minimum-value and baseline
		  // fields are skipped.
		  if(advisoryRuleAddEdit.capacityOpertionCombo.getSelectedIndex() == 5)
		  {
		    if(advisoryRuleAddEdit.nanCritical.isSelected())
			  selectedAlertRule.setNoDataAvailSeverity((byte)3);
		    else if(advisoryRuleAddEdit.nanMajor.isSelected())
			  selectedAlertRule.setNoDataAvailSeverity((byte)2);
		    else
			  selectedAlertRule.setNoDataAvailSeverity((byte)1);
		  }
		  else
		  {
		    // The minimum capacity value is stored only when its box is checked and the operator
		    // index is not 4. Otherwise the flag is cleared and the old value is left on the rule.
		    if((advisoryRuleAddEdit.capacityOpertionCombo.getSelectedIndex() != 4) && advisoryRuleAddEdit.chkMinCapacityValue.isSelected())
		    {
			  selectedAlertRule.setIsMinCapacityValue(true);
			  selectedAlertRule.setMinCapacityValue(Double.parseDouble(advisoryRuleAddEdit.minCapacityValueTxt.getText()));
		    }
		    else
		    {
			  selectedAlertRule.setIsMinCapacityValue(false);
		    }
		    
		    // For operator indexes 7, 8, 9, 10 and 12 the baseline type is read. Combo index 0
		    // stores type 0 and leaves the value untouched. Any other index stores type 1 and
		    // parses the baseline value from its text.
		    if((advisoryRuleAddEdit.capacityOpertionCombo.getSelectedIndex() == 9) || (advisoryRuleAddEdit.capacityOpertionCombo.getSelectedIndex() == 12)
		    		|| (advisoryRuleAddEdit.capacityOpertionCombo.getSelectedIndex() == 7) || (advisoryRuleAddEdit.capacityOpertionCombo.getSelectedIndex() == 10)
		    		|| (advisoryRuleAddEdit.capacityOpertionCombo.getSelectedIndex() == 8) || (advisoryRuleAddEdit.capacityOpertionCombo.getSelectedIndex() == 12))
		    {
		      if (advisoryRuleAddEdit.capacityBaselineTypeCombo.getSelectedIndex() == 0)
		      {
		    	selectedAlertRule.setCapBaselineType((byte)0); 
		      }
		      else
		      {
		    	selectedAlertRule.setCapBaselineType((byte)1); 
		    	selectedAlertRule.setCapBaselineValue(Double.parseDouble(advisoryRuleAddEdit.capacityBaselineTxt.getText()));
		      }
		    }
		  }
		  
		  // An empty threshold field stores -1, and any other text is parsed as a double. Example:
		  // "" gives -1 and "80" gives 80.0. The same rule applies to major and minor.
		  String critValCapacity = advisoryRuleAddEdit.capacityCriticalTxt.getText();
		  if(!critValCapacity.equals(""))
		  {
		    selectedAlertRule.setCapacityCritical(Double.parseDouble(critValCapacity));
		  }
		  else
		    selectedAlertRule.setCapacityCritical(-1);
		  
		  
		  critValCapacity = advisoryRuleAddEdit.capacityMajorTxt.getText();
		  if(!critValCapacity.equals(""))
		  {
		    selectedAlertRule.setCapacityMajor(Double.parseDouble(critValCapacity));
		  }
		  else
		    selectedAlertRule.setCapacityMajor(-1);
		  
		  
		  critValCapacity = advisoryRuleAddEdit.capacityMinorTxt.getText();
		  if(!critValCapacity.equals(""))
		  {
		    selectedAlertRule.setCapacityMinor(Double.parseDouble(critValCapacity));
		  }
		  else
		    selectedAlertRule.setCapacityMinor(-1);
		  
		  // The operator is stored as the combo's selected index cast to byte, so the order of the
		  // combo items defines the stored codes.
		  selectedAlertRule.setCapacityOperator((byte)advisoryRuleAddEdit.capacityOpertionCombo.getSelectedIndex());
		  
		  selectedAlertRule.setCapacityTDEnable (advisoryRuleAddEdit.chkCapacityEnableThreadDump.isSelected());
		  // Unlike the thresholds, an empty thread-dump interval or count leaves the rule's
		  // previous value in place instead of storing -1.
		  String interval = advisoryRuleAddEdit.txtCapacityThreadDumpInterval.getText();
		  if(!interval.equals(""))
		  {
		    selectedAlertRule.setCapacityTDInterval(Integer.parseInt(interval));
		  }
		  interval = advisoryRuleAddEdit.txtCapacityThreadDumpCount.getText();
		  if(!interval.equals(""))
		  {
		    selectedAlertRule.setCapacityTDNum(Integer.parseInt(interval));
		  }
		  // The severity is the selected radio button's action command parsed as a byte, so one
		  // button in the group must be selected.
		  selectedAlertRule.setCapacityTDSeverity(Byte.parseByte(advisoryRuleAddEdit.capacityButtonGrp.getSelection().getActionCommand()));
		}
		
		
		if(advisoryRuleAddEdit.chkBehaviorAlert.isSelected())
		{
		  selectedAlertRule.setBehaviorCondition(true);
		  selectedAlertRule.setBehaviorAlertMsg(advisoryRuleAddEdit.behaviorAlertMsgTxt.getText());
		
		  
		  String critValBehavior = advisoryRuleAddEdit.behaviorCriticalTxt.getText();
		  if(!critValBehavior.equals(""))
		  {
		    selectedAlertRule.setBehaviorCritical(Double.parseDouble(critValBehavior));
		  }
		  else
		    selectedAlertRule.setBehaviorCritical(-1);
		  
		  // The minimum-difference setting is read only for behavior operator indexes 0 to 2; for
		  // other operators the rule's current setting is kept.
		  if((advisoryRuleAddEdit.behaviorOpertionCombo.getSelectedIndex() == 0)
			   || (advisoryRuleAddEdit.behaviorOpertionCombo.getSelectedIndex() == 1) || (advisoryRuleAddEdit.behaviorOpertionCombo.getSelectedIndex() == 2))
		  {
	        if(advisoryRuleAddEdit.chkBehaviorDiff.isSelected())
	        {
	          selectedAlertRule.setIsMinDiff((byte)1);
		      selectedAlertRule.setMinDiffValue(Double.parseDouble(advisoryRuleAddEdit.behaviorDiffTxt.getText()));
	        }
	        else
	        	selectedAlertRule.setIsMinDiff((byte)0);
		  }
	   
		  // Writes the stored minimum difference back into its field in double form, so 5 is shown
		  // as "5.0".
		  advisoryRuleAddEdit.behaviorDiffTxt.setText(selectedAlertRule.getMinDiffValue() + "");
		  
		  
		  critValBehavior = advisoryRuleAddEdit.behaviorMajorTxt.getText();
		  if(!critValBehavior.equals(""))
		  {
		    selectedAlertRule.setBehaviorMajor(Double.parseDouble(critValBehavior));
		  }
		  else
		    selectedAlertRule.setBehaviorMajor(-1);
		  
		  critValBehavior = advisoryRuleAddEdit.behaviorMinorTxt.getText();
		  if(!critValBehavior.equals(""))
		  {
		    selectedAlertRule.setBehaviorMinor(Double.parseDouble(critValBehavior));
		  }
		  else
		    selectedAlertRule.setBehaviorMinor(-1);
		  
		  selectedAlertRule.setBehaviorOperator((byte)advisoryRuleAddEdit.behaviorOpertionCombo.getSelectedIndex());
		  
		  selectedAlertRule.setBehaviorTDEnable(advisoryRuleAddEdit.chkBehaviorEnableThreadDump.isSelected());
		  String interval = advisoryRuleAddEdit.behaviorTxtThreadDumpInterval.getText();
		  if(!interval.equals(""))
		  {
		    selectedAlertRule.setBehaviorTDInterval(Integer.parseInt(interval));
		  }
		  interval = advisoryRuleAddEdit.behaviorTxtThreadDumpCount.getText();
		  if(!interval.equals(""))
		  {
		    selectedAlertRule.setBehaviorTDNum(Integer.parseInt(interval));
		  }
		  selectedAlertRule.setBehaviorTDSeverity(Byte.parseByte(advisoryRuleAddEdit.behaviorbuttonGrp.getSelection().getActionCommand()));
		  selectedAlertRule.setBehaviorBaselineName(advisoryRuleAddEdit.behaviorBaselineCombo.getSelectedItem().toString().trim());
		}
		 
		// These three setters always run, so unchecking an alert type clears its condition flag
		// while the field values written earlier stay on the rule.
		selectedAlertRule.setInActive(!advisoryRuleAddEdit.chkActive.isSelected());
		selectedAlertRule.setCapacityCondition(advisoryRuleAddEdit.chkCapacityAler.isSelected());
		selectedAlertRule.setBehaviorCondition(advisoryRuleAddEdit.chkBehaviorAlert.isSelected());
		
		return selectedAlertRule;
	}
	
	/*------------------------------------------------*/
	
	private ProgressBar progressBar1 = null;
	
	/**
	 * Runs startSendRcvThread with the given state and operation on a new thread. On success it
	 * replaces alertRulesList, rebuilds the rows and sets the header checkbox back to DESELECTED.
	 * On every path it re-enables the buttons and hides the progress bar.
	 */
	private void startThreadToActiveRules(final byte activeInactiveValue, final byte operation)
	{
		  Runnable run = new Runnable()
			{
				public void run()
				{
					try
					{
					  progressBar1 = new ProgressBar(AlertRuleTabularView.this, -1, "");
					  if(operation == 0)
				        progressBar1.setLabelMsg("Enabling Rule(s). Please wait...");
					  else
					    progressBar1.setLabelMsg("Disabling Rule(s). Please wait...");
					  AlertExRuleManageDTO alertRuleMgrObjFromServlet = startSendRcvThread(activeInactiveValue, operation); 
					  if(alertRuleMgrObjFromServlet.isStatus())
		              {
			            alertRulesList = alertRuleMgrObjFromServlet.getRuleDTO().getArrAlertRules();
			            createTable();
			            
			            dataTable.getColumnModel().getColumn(0).setHeaderValue(Status.DESELECTED);
					    JTableHeader header = dataTable.getTableHeader();
					    header.repaint(header.getHeaderRect(0));
		              }
					  else
					  {
					    if(operation == 3)
					      JOptionPane.showMessageDialog(null,"Rule(s) are enable successfully.","ERROR", JOptionPane.ERROR_MESSAGE);
					    else 
					      JOptionPane.showMessageDialog(null,"Rule(s) are disable successfully.","ERROR", JOptionPane.ERROR_MESSAGE);
					  }
					  progressBar1.setVisible(false);
					  
					  enableAllButtons();
					  if(operation == 3)
						btnActive.setBackground(addButton.getBackground());
					  else
						btnInActive.setBackground(addButton.getBackground());
					}
					catch(Exception e)
					{
					  enableAllButtons();
					  if(operation == 3)
						btnActive.setBackground(addButton.getBackground());
					  else
                        btnInActive.setBackground(addButton.getBackground());
					  	
					  e.printStackTrace();
					  progressBar1.setVisible(false);
					}
				}
			};

			Thread t = new Thread(run);
			t.start();
	}
	
	
	/**
	 * Collects the column 8 IDs of checked view rows and joins them with '|' (IDs 4 and 9 give
	 * "4|9"). That string is then split by rptUtilsBean.strToArrayData. The result stays null when
	 * no row is checked, so enable, disable and delete first make sure at least one row is
	 * checked.
	 */
	private String[] getRuleIdSelected()
	{
	  String[] ruleIDIndxInNar = null;	
	  String ruleId = "";
	  for(int row = 0; row < dataTable.getRowCount(); row++)
	  {
	    String collumnSelectedState = dataTable.getValueAt(row, 0).toString();
	    String ruleIndex = dataTable.getValueAt(row, 8).toString().trim();
	    if(alertDebugLevel > 0)
		  Log.debugLogAlways(className,"getRuleIdSelected","","","with index = " + ruleIndex + ", with state = " + collumnSelectedState);
	    if(collumnSelectedState.equals("true"))
		{
		  if(ruleId.equals(""))
		    ruleId = ruleIndex;
		  else
	        ruleId = ruleId + "|" + ruleIndex; 
		}
	  }
	  if(!ruleId.equals(""))
	    ruleIDIndxInNar = rptUtilsBean.strToArrayData(ruleId, "|");
	  for(int ruleno = 0; ruleno < ruleIDIndxInNar.length; ruleno++)
      {
		 if(alertDebugLevel > 0)
		  Log.debugLogAlways(className,"getRuleIdSelected","","","Rule in Nar = " + ruleIDIndxInNar[ruleno] + ", at index = " + ruleno);
      }	  
	  if(alertDebugLevel > 0)
	    Log.debugLogAlways(className,"getRuleIdSelected","","","method end");
	  return ruleIDIndxInNar;
	}
	
	/**
	 * Copying needs exactly one checked row. Zero or several rows show the same notice and
	 * re-enable the buttons.
	 */
	private void eventCopy()
	{
	  int numRowSelected = getNumRuleSelected();
	  if(alertDebugLevel > 2)
	    Log.debugLogAlways(className, "eventCopy", "", "", "Number of selected rows = " + numRowSelected);
	  if(numRowSelected > 1)
	  {
		JOptionPane.showMessageDialog(null,"Please select one record to copy rule.","Information", JOptionPane.INFORMATION_MESSAGE);
		enableAllButtons();
		copyRuleBtn.setBackground(addButton.getBackground());
	  }
	  else if(numRowSelected == 0)
      {
	    JOptionPane.showMessageDialog(null,"Please select one record to copy rule.","Information", JOptionPane.INFORMATION_MESSAGE);
	    enableAllButtons();
	    copyRuleBtn.setBackground(addButton.getBackground());
      }
	  else
	  {
		createCopyRuleWin();
	  }
	}
	
	/**
	 * Returns the rule for the first checked view row, found by its column 8 ID. Returns null when
	 * no row is checked or no rule has that ID.
	 */
	private AlertRule getSelectedAlertRuleObj()
	{
		  AlertRule selectedAlertRule = null;	
		  String ruleId = "";
		  int index;
		  for(int row = 0; row < dataTable.getRowCount(); row++)
		  {
		    String collumnSelectedState = dataTable.getValueAt(row, 0).toString();
			index = Integer.parseInt(dataTable.getValueAt(row, 8).toString().trim());
		    if(collumnSelectedState.equals("true"))
		    {
		      for(int i = 0; i < alertRulesList.size(); i++)
			  {
			   if(alertRulesList.get(i).getRuleID() == index)
			   {
				 selectedAlertRule = alertRulesList.get(i);
				 break;
			   }
			  }
		      break;
		    }
		  }
		  return selectedAlertRule;	
	}
	
	/**
	 * Uses a JOptionPane only as the body of its modal dialog: its own contents are removed and
	 * replaced by the name field and the OK and Cancel panel. parentDialog is assigned before
	 * createUpperPanel runs, because that method sizes it. setVisible blocks until the dialog is
	 * disposed.
	 */
	private void createCopyRuleWin()
	{
		try
	    {	   
	       JOptionPane parentPane = new JOptionPane();
	       parentPane.removeAll();
	       String ruleNameTry = getSelectedAlertRuleObj().getRuleName();
	       parentDialog = parentPane.createDialog(null, "Copy Rule - "+ ruleNameTry);
	       parentPane.setLayout(new FlowLayout());
	       
	       parentPane.add(createUpperPanel());
	       parentPane.add(createLowerPanel());
	      
           // Closing the dialog also re-enables the buttons and resets the Copy button's
           // background.
           parentDialog.addWindowListener(new WindowAdapter() {
        	 public void windowClosing(WindowEvent event) 
        	 {
        	   enableAllButtons();
        	   copyRuleBtn.setBackground(btnActive.getBackground());
        	   parentDialog.dispose();
        	 }
           });
      
           parentDialog.setVisible (true);
	     }
	     catch (HeadlessException e1)
	     {
	       Log.stackTraceLog(className, "createCopyRuleWin", "", "", "Exception - ", e1);
	     }
	}
	
	/**
	 * Clamps the width to the screen width, keeps the height as given, and centers the dialog.
	 * Example: 370 by 150 on a 1920 by 1080 screen lands at (775, 465).
	 */
	public void calculateLocation(JDialog dialog,int width,int height)
   {
     Dimension dim = Toolkit.getDefaultToolkit ().getScreenSize(); 
     if(width > dim.width)
       width = dim.width;
     dialog.setSize (new Dimension(width, height));
     dialog.setLocation((dim.width - width)/2, (dim.height - height)/2);
   }
	
	/**
	 * The BorderLayout is replaced by a GridBagLayout at once; columnWidths gives the two columns
	 * minimum widths of 0 and 7. The method also sizes and centers parentDialog to 370 by 150, so
	 * parentDialog must already exist.
	 */
	public JPanel createUpperPanel()
	{
		JPanel upperPanel =new JPanel(new BorderLayout());
		calculateLocation(parentDialog,370, 150);
		GridBagLayout layout=new GridBagLayout();
		layout.columnWidths=new int[]{0,7};
		upperPanel.setLayout(layout);
		JLabel k= new JLabel();
		
		k.setText("Rule Name");
		
		GridBagConstraints ruleConstraints = new GridBagConstraints();
		ruleConstraints.insets = new Insets(20,0,0,10);
		ruleConstraints.gridx = 0;
		ruleConstraints.gridy = 0;
		upperPanel.add(k, ruleConstraints);
		
		newRuleNameTxt = new JTextField();
		
		ruleConstraints = new GridBagConstraints();
		ruleConstraints.insets = new Insets(20,0,0,15);
		ruleConstraints.ipadx = 190; //For increasing size of text box
		ruleConstraints.gridy = 0;
		ruleConstraints.gridx = 1;
		upperPanel.add(newRuleNameTxt, ruleConstraints);
		
		return upperPanel;
	}
	   
 /**
  * OK runs eventCopyRule, which keeps the dialog open when the name is invalid. Cancel re-enables
  * the buttons and closes the dialog. Blank labels on three sides pad the buttons.
  */
 public JPanel createLowerPanel()
   {
		JPanel lowerPanel =new JPanel(new BorderLayout(1,1));
		JPanel buttonPanel= new JPanel();
		lowerPanel.add(buttonPanel);
		GridBagLayout layout=new GridBagLayout();
		layout.columnWidths=new int[]{0,7};
		buttonPanel.setLayout(layout);
		JButton ok=new JButton("OK");
		ok.setActionCommand("ok");

		GridBagConstraints ruleConstraints = new GridBagConstraints();
		ruleConstraints.ipady = -5; //For decreasing size of button
		ruleConstraints.fill = java.awt.GridBagConstraints.BOTH;
		ruleConstraints.insets = new Insets(10,0,0,10);
		
		buttonPanel.add(ok, ruleConstraints);
		
		JButton Cancel=new JButton("Cancel");
		
		ruleConstraints = new GridBagConstraints();
		ruleConstraints.insets = new Insets(10,0,0,10);
		ruleConstraints.fill = java.awt.GridBagConstraints.BOTH;
		ruleConstraints.ipady = -10;
		ruleConstraints.gridy = 0;
		ruleConstraints.gridx = 1;

		buttonPanel.add(Cancel, ruleConstraints);
		
		Cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				enableAllButtons();
        	    copyRuleBtn.setBackground(btnActive.getBackground()); 
        	    parentDialog.dispose();	
			}
		});
		
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eventCopyRule();
			}
		});
		
		
		
		lowerPanel.add(new JLabel(" "), BorderLayout.SOUTH);
		lowerPanel.add(new JLabel(" "), BorderLayout.WEST);
		lowerPanel.add(new JLabel(" "), BorderLayout.EAST);
		
		return lowerPanel;
	}
	 
 
 /**
  * Checks, in order: empty text, ',' or '|' in the name, more than 64 characters, and an existing
  * rule with the same name. The empty and length checks use the raw text, while the character and
  * duplicate checks use the trimmed text. Duplicates match case-sensitively, so "cpu" is accepted
  * next to "CPU". The too-long and duplicate cases also clear the field. Every failure returns
  * focus to the field and returns false.
  */
 private boolean isValidRuleName()
 {
	 String newRuleName = newRuleNameTxt.getText().trim();
     if(newRuleNameTxt.getText().equals(""))
     {
    	 CustomOptionPane.showMessageDialog(null,"Rule name should not be empty. Please enter valid Rule name.","ERROR", JOptionPane.ERROR_MESSAGE);
         newRuleNameTxt.requestFocus();
	     return false; 
     }
     if(newRuleName.contains(",") || newRuleName.contains("|"))
     {
    	 JOptionPane.showMessageDialog(null,"Invalid Rule Name \r\n Charactars ',' and '|' are not allowed in rule name.","Information", JOptionPane.INFORMATION_MESSAGE);
         newRuleNameTxt.requestFocus(true);
	     return false; 
     }
     // Example: a 65-character name is rejected and the field is emptied; a 64-character name
     // passes.
     if(newRuleNameTxt.getText().length() > 64)
     {
    	CustomOptionPane.showMessageDialog(null,"Rule name should not be more than 64 characters. Please enter valid Rule name.","ERROR", JOptionPane.ERROR_MESSAGE);
        newRuleNameTxt.setText("");
        newRuleNameTxt.requestFocus();
	    return false; 
     }
     else
     {
	    ArrayList<String> allRuleName = new ArrayList<String>();
	 
	    if(alertRulesList != null)
	    { 
	      for(int row = 0; row < alertRulesList.size(); row++)
	      {
		    allRuleName.add(alertRulesList.get(row).getRuleName());
		  }
	     
		  if(allRuleName.contains(newRuleNameTxt.getText().trim()))
		  {
			CustomOptionPane.showMessageDialog(null,"Rule name is already exists. Please enter another Rule name.","ERROR", JOptionPane.ERROR_MESSAGE); 
		    newRuleNameTxt.setText("");
		    newRuleNameTxt.requestFocus(); 
		    return false;  
		  }
		 }
     }
     return true; 
 }
 
 /**
  * Validates the new name, then sends the selected rule under that name from a worker thread. The
  * dialog stays open when validation fails.
  */
 private void eventCopyRule()	{
	 if(!isValidRuleName())	 
	     return;
	 if(alertRulesList != null)	 {
		   AlertExRuleManageDTO copyRule = new AlertExRuleManageDTO(Start.userName);
		   AlertRule selectedAlertRule = getSelectedAlertRuleObj();
		   final String oldRuleName = selectedAlertRule.getRuleName();
		   // setRuleName renames the AlertRule object held in alertRulesList itself, and the old
		   // name is put back once the request returns. The list is replaced from the server reply
		   // only on success.
		   selectedAlertRule.setRuleName(newRuleNameTxt.getText()); 
		   RuleDTO ruleDTO = new RuleDTO();
		   ruleDTO.setAlertRule(selectedAlertRule);
		   
		   copyRule.setRuleDTO(ruleDTO);
		   copyRule.setTestRunNum(Start.testNum);
		 
			Runnable run = new Runnable()	{
				public void run()	{
					{
						progressBar1 = new ProgressBar(AlertRuleTabularView.this, -1, "");
						progressBar1.setLabelMsg("Copying Rule. Please wait...");
						progressBar1.setVisible(true);
						try
						{
							StringBuffer message = new StringBuffer();
							AlertExRuleManageDTO alertExRuleManageDTO;
							alertExRuleManageDTO = (AlertExRuleManageDTO)(new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel,Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet",copyRule, message));
							selectedAlertRule.setRuleName(oldRuleName);
							if(alertExRuleManageDTO.isStatus())
							{
								 progressBar1.setVisible(false);
	                             parentDialog.dispose();
	                             JOptionPane.showMessageDialog(null, "Rule has been copied successfully.", "Information", JOptionPane.INFORMATION_MESSAGE);
		                         if(alertDebugLevel > 1)
		                           Log.debugLogAlways(className,"actionPerformed","","","******* Rule List ******* = " + alertExRuleManageDTO.getRuleDTO().getArrAlertRules());
		                         // invokeAndWait runs the list replacement and rebuild on the
		                         // event thread and holds the worker until they finish. The new
		                         // rule is taken to be the last one in the reply's list; it is
		                         // selected and shown. selectAddedRuleInTable then selects the row
		                         // whose name matches the reply's rule.
		                         SwingUtilities.invokeAndWait(new Runnable() {
		                           public void run() {
		                         alertRulesList = alertExRuleManageDTO.getRuleDTO().getArrAlertRules();
		                         int selectedRow = 0, selectedRuleID = 0;
	                             selectedRow = alertRulesList.size() - 1;
	                             selectedRuleID = alertRulesList.get(alertRulesList.size()- 1).getRuleID();
		                         createTable();
		                         setRuleId(selectedRuleID);
		                         showDefaultRuleDetails(selectedRow, selectedRuleID);
		                         selectAddedRuleInTable(alertExRuleManageDTO);
		                           }
		                         });
							}
							else {
								// A false status leaves the dialog open and shows the server's
								// message.
								progressBar1.setVisible(false);
							    JOptionPane.showMessageDialog(null,alertExRuleManageDTO.getMessageBuffer(),"Information", JOptionPane.INFORMATION_MESSAGE);
							}
							enableAllButtons();
			        	    copyRuleBtn.setBackground(btnActive.getBackground());
						}
						catch(Exception e)	{
							// On an exception the old name is restored here too, the dialog is
							// closed and the buttons are re-enabled.
							selectedAlertRule.setRuleName(oldRuleName);
							parentDialog.dispose();
				        	enableAllButtons();
				        	copyRuleBtn.setBackground(btnActive.getBackground());
							Log.stackTraceLog(className, "eventCopyRule", "", "", "Exception - ", e);
						}
						// Hides whichever bar progressBar1 holds at this point, on every path
						// through the worker.
						progressBar1.setVisible(false);
					}
			   }
			};
     	   Thread alertRuleCopyThread = new Thread(run);
     	   alertRuleCopyThread.start();	
	 }
	if(alertDebugLevel > 2)
		Log.debugLogAlways(className, "eventCopyRule", "", "", "Method ended.");	
 }
	
   /**
    * Counts the view rows whose column 0 value reads "true".
    */
   private int getNumRuleSelected()
   {
     String collumnSelectedState = "";
     int count = 0;
     for(int row = 0; row < dataTable.getRowCount(); row++)
     {
	   collumnSelectedState =  dataTable.getValueAt(row, 0).toString();
	   if(collumnSelectedState.equals("true"))
	   {
	     count ++;
	   }
     }
     return count;
   }
   
   /**
    * Offers four alert-type choices, with None preselected. Their action commands 0 to 3 are
    * parsed as a byte and passed with operation to startThreadToActiveRules. OK closes the window
    * before the request starts.
    */
   private void ruleActivateInactivateWindow(final byte operation)
   {
	   final JFrame activeInactiveWinFrame = new JFrame("Rule " + operation +" Window");
		activeInactiveWinFrame.setLayout(new GridBagLayout());
		activeInactiveWinFrame.setVisible(true);
		setScreenSize(30, 20, activeInactiveWinFrame);
		activeInactiveWinFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JPanel buttonPanel = new JPanel();
		
		GridBagConstraints rulesTableWinGridBagConstraint = new GridBagConstraints();	
		rulesTableWinGridBagConstraint.anchor = GridBagConstraints.WEST;
		rulesTableWinGridBagConstraint.insets = new Insets(5,13,5,5);
		rulesTableWinGridBagConstraint.gridx = 0;
		rulesTableWinGridBagConstraint.gridy = 0;		 	
		activeInactiveWinFrame.add(buttonPanel, rulesTableWinGridBagConstraint);
		
		String capacity = "<html><body><img src='"+alertDesignCSS.capacityURL().toString()+"'> Capacity";	
		String behavior = "<html><body><img src='"+alertDesignCSS.behaviorURL().toString()+"'> Behavior";
		String both     = "<html><body><img src='"+alertDesignCSS.activeURL().toString()+"'> Both";
		String none    = "<html><body><img src='"+alertDesignCSS.inactiveURL().toString()+"'> None";
		JRadioButton buttonCapacity = new JRadioButton(capacity);
		buttonCapacity.setActionCommand("0");
		JRadioButton buttonBehavior = new JRadioButton(behavior);
		buttonBehavior.setActionCommand("1");
		JRadioButton buttonBoth = new JRadioButton(both);
		buttonBoth.setActionCommand("2");
		JRadioButton buttonNone = new JRadioButton(none);
		buttonNone.setActionCommand("3");
	
		buttonNone.setSelected(true);
		final ButtonGroup behaviorbuttonGrp = new ButtonGroup();
		behaviorbuttonGrp.add(buttonCapacity);
		behaviorbuttonGrp.add(buttonBehavior);
		behaviorbuttonGrp.add(buttonBoth);
		behaviorbuttonGrp.add(buttonNone);
		behaviorbuttonGrp.getSelection();
		
		buttonPanel.add(buttonCapacity);
		buttonPanel.add(buttonBehavior);
		buttonPanel.add(buttonBoth);
		buttonPanel.add(buttonNone);

		rulesTableWinGridBagConstraint.gridy = 1;
		rulesTableWinGridBagConstraint.anchor = GridBagConstraints.CENTER;
		final JButton passParamButton = new JButton("Ok",alertDesignCSS.activeIcon());
		activeInactiveWinFrame.add(passParamButton, rulesTableWinGridBagConstraint);
		
		if(alertDebugLevel > 0)
		   Log.debugLogAlways(className, "openWindow", "", "","Selected Action = " + behaviorbuttonGrp.getSelection().getActionCommand());

		passParamButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				activeInactiveWinFrame.dispose();
				startThreadToActiveRules(Byte.parseByte(behaviorbuttonGrp.getSelection().getActionCommand()), operation);
			}
		});
		
		activeInactiveWinFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			     enableAllButtons();
			}
		});
		
		// This later setting replaces the EXIT_ON_CLOSE set above, so the close box only disposes
		// this window; the listener also re-enables the buttons.
		activeInactiveWinFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
   }
   

	/**
	 * Model over a list of nine-cell row arrays held by reference. setData swaps in a new list and
	 * fires a full change. Only column 0 is editable.
	 */
	@SuppressWarnings("serial")
	class MyTableModel extends AbstractTableModel {
		
		private Object[] columnName = null;
		private ArrayList<Object[]> data = null;

		MyTableModel(ArrayList<Object[]> rowData,Object[] colName) {
			this.data = rowData;
			this.columnName = colName;
		}

		@Override
		public int getColumnCount() {
			return columnName.length;
		}

		@Override
		public int getRowCount() {
			// A null list reads as zero rows, so a table built after a failed fetch is empty
			// rather than failing.
			return data == null ? 0 : data.size();
		}

		@Override
		public String getColumnName(int colIndex) {
			return columnName[colIndex].toString();

		}
		
		@Override
		public Class getColumnClass(int columnIndex) {
			// Column 0 reports Boolean, so a table reading this class can show and edit it as a
			// checkbox. Every other column reports String.
			switch (columnIndex) {
			case 0:
				return Boolean.class;
			default:
				return String.class;
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int colIndex) {
			return data.get(rowIndex)[colIndex];
		}
		
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if(columnIndex < 1)
			   return true;
			else
			   return false;
		}
		
		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			// Writes into the row array in place and fires a cell update, which
			// HeaderCheckBoxHandler watches for column 0.
			data.get(rowIndex)[columnIndex] = aValue;
			fireTableCellUpdated(rowIndex, columnIndex);
		}

		/**
		 * Remembers the selected view row, fires the full change, then selects that row again.
		 */
		public void fireTableDataChanged(int row, int column) {
			int selectedRow = dataTable.getSelectedRow();
			super.fireTableDataChanged();
			if (selectedRow != -1)  {
			    dataTable.setRowSelectionInterval(selectedRow, selectedRow);
			}
		    else {
		    	dataTable.addRowSelectionInterval(((dataTable.getRowCount())), ((dataTable.getRowCount()) + 1));
			}
		}
		
		public void setTableRow(Object[] rowData) {
			this.data.add(rowData);
			fireTableDataChanged();
		}
		
		public void updateTableRow(Object[] rowData, int rowIndex) {
			this.data.set(rowIndex, rowData);
			fireTableDataChanged();
		}

		public void setData(ArrayList<Object[]> data) {
			this.data = data;
			fireTableDataChanged();
		}
	}

	
	/**
	 * Checks the checked rows before an enable request. An empty result means go ahead. "ERROR"
	 * means no checked rule is disabled, which the caller treats as nothing to do. Otherwise the
	 * message names disabled rules that have neither alert type: up to two names, then a third
	 * adds "..." and stops. Example: checked disabled rules A, B and C without types give "...The
	 * rule names are - A,B...". Each checked row's rule is found by the rule ID in column 8.
	 */
	public StringBuffer validateInActive()
	{
	  int index = 0;
	  StringBuffer noRuleSelectedMsg = new StringBuffer();
	  String collumnSelectedState = "";
	  int count2 = 0;
	  for(int row = 0; row < dataTable.getRowCount(); row++)
	  {
		collumnSelectedState = dataTable.getValueAt(row, 0).toString();
		if(collumnSelectedState.equals("true"))
	    {
		  AlertRule alRule = getRuleById(Integer.parseInt(dataTable.getValueAt(row, 8).toString().trim()));
		  // count2 counts every checked disabled rule. index counts only the disabled rules with
		  // neither condition, and it alone drives the message.
		  if(alRule.isInActive())
			count2++; 
		  if(alRule.isInActive() && !alRule.isCapacityCondition() && !alRule.isBehaviorCondition())
		  {
	        index ++;
	        if(index == 1)
			{
	          noRuleSelectedMsg.append("Unable to enable some rules as no alert type (Capacity or Behavior) is specified.The rule names are - " + alRule.getRuleName());
			}
	        else if(index == 2)
	        {
	          noRuleSelectedMsg.append("," + alRule.getRuleName());
	        }
	        else 
	        {
	          noRuleSelectedMsg.append("...");
	          break;
	        }
		  }
	    }
	  }
	  if((noRuleSelectedMsg.length() == 0) && (count2 == 0))
		 noRuleSelectedMsg.append("ERROR");
      return noRuleSelectedMsg;
	}
	
	/**
	 * Counts checked rows whose rule is enabled, indexing alertRulesList by table row.
	 */
	public int getCountActiveRules()
	{
		int activeRuleCount = 0;
		String collumnSelectedState = "";
		for(int row = 0; row < dataTable.getRowCount(); row++)
		{
			collumnSelectedState = dataTable.getValueAt(row, 0).toString();
			if(collumnSelectedState.equals("true"))
		    {
			  if(!alertRulesList.get(row).isInActive())
			    activeRuleCount++;
		    }
		}
		return activeRuleCount;
    }
	
	/**
	 * Counts the runs of the per-column copies of the table mouse listener within one click; see
	 * that listener.
	 */
	private byte updateMode = 0;
	public void actionPerformed(ActionEvent ae) {
	
		// Acts only when the source's runtime class is exactly javax.swing.JButton, so an instance
		// of a subclass would be ignored. The action command picks the branch.
		if(ae.getSource().getClass().toString().equals("class javax.swing.JButton"))
		{
		   if(alertDebugLevel > 3)
		     Log.debugLogAlways(className, "actionPerformed", "", "","Operation = " + ae.getActionCommand());
		   JButton button = (JButton)ae.getSource();
		   if(ae.getActionCommand().equals("0"))
		   {
		     if(getNumRuleSelected() == 0)
	         {
	           JOptionPane.showMessageDialog(null,"No rules selected. Please select rule(s).","Information", JOptionPane.INFORMATION_MESSAGE);
	           enableAllButtons();
	           btnActive.setBackground(addButton.getBackground());
	           return;
	         }
		     // Enable needs at least one checked row. "ERROR" from validateInActive ends the
		     // action without a message. Any other non-empty text is shown as an error and also
		     // stops it. An empty result lets the request go ahead.
		     String errMsg = validateInActive().toString();
	    	 if(errMsg.length() > 1)
	    	 {
	    		if(errMsg.equals("ERROR"))
	    	       return;
	    	    else
	    	    {
	    	     JOptionPane.showMessageDialog(null,errMsg,"ERROR", JOptionPane.ERROR_MESSAGE);
	    	     return;
	    	    }
	    	 }
	    	 // The request runs on a new thread, so the wait for the servlet happens off the event
	    	 // thread. invokeAndWait then makes the list and table changes on the event thread and
	    	 // holds the worker until they finish, so the success dialog comes after the rebuild.
	    	 Runnable activeRules = new Runnable()
			  {
				public void run()
				{
					progressBar1 = new ProgressBar(AlertRuleTabularView.this, -1, "");
					progressBar1.setLabelMsg("Enabling Rule(s). Please wait...");
					try
					{
						progressBar1.setVisible(true);
						AlertExRuleManageDTO alertRuleMgrObjFromServlet = startSendRcvThread((byte)0, (byte)3);
						if(alertRuleMgrObjFromServlet.isStatus())
						{
						SwingUtilities.invokeAndWait(new Runnable() {
						  public void run() {
		                alertRulesList = alertRuleMgrObjFromServlet.getRuleDTO().getArrAlertRules();
		                Start.setAlertSummary(alertRuleMgrObjFromServlet.getAlertInfo().getAlertSummary());	
		                createTable();
		                // Shows the first row's rule in the panel, then selects rowNum again and
		                // clears the header checkbox.
		                showDefaultRuleDetails();
						dataTable.getSelectionModel().setSelectionInterval(rowNum, rowNum);
		                uncheckTableHeader();
						  }
						});
						}
						enableAllButtons();
						btnActive.setBackground(btnActive.getBackground());
						progressBar1.setVisible(false);
						if(alertRuleMgrObjFromServlet.isStatus())
						  JOptionPane.showMessageDialog(null,"Rule(s) have been enabled successfully.","Information", JOptionPane.INFORMATION_MESSAGE);
						else
						  JOptionPane.showMessageDialog(null,alertRuleMgrObjFromServlet.getMessageBuffer(),"ERROR", JOptionPane.ERROR_MESSAGE);
						
					}
					catch(Exception e)
					{
						enableAllButtons();
						btnActive.setBackground(btnActive.getBackground());
						Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", e);
						progressBar1.setVisible(false);
					}
				}
			  };
			  Thread tval = new Thread(activeRules);
			  tval.start();
	    		   
		   }
		   
		   if(ae.getActionCommand().equals("1"))
		   {
		     if(getNumRuleSelected() == 0)
	         {
	           JOptionPane.showMessageDialog(null,"No rules selected. Please select rule(s).","Information", JOptionPane.INFORMATION_MESSAGE);
	           enableAllButtons();
	           btnInActive.setBackground(addButton.getBackground());
	           return;
	         }
	    	 // Same flow as enable, using operation 4 and without the alert-type check.
	    	 Runnable inactiveRules = new Runnable()
			  {
				public void run()
				{
					progressBar1 = new ProgressBar(AlertRuleTabularView.this, -1, "");
					progressBar1.setLabelMsg("Disabling Rule(s). Please wait...");
					try
					{
						progressBar1.setVisible(true);
						AlertExRuleManageDTO alertRuleMgrObjFromServlet = startSendRcvThread((byte)0, (byte)4);
						if(alertRuleMgrObjFromServlet.isStatus())
						{
						SwingUtilities.invokeAndWait(new Runnable() {
						  public void run() {
		                alertRulesList = alertRuleMgrObjFromServlet.getRuleDTO().getArrAlertRules();
		                Start.setAlertSummary(alertRuleMgrObjFromServlet.getAlertInfo().getAlertSummary());
	                    createTable();
	                    showDefaultRuleDetails();
	                    dataTable.getSelectionModel().setSelectionInterval(rowNum, rowNum);
					    uncheckTableHeader();
						  }
						});
						}
						enableAllButtons();
						btnInActive.setBackground(btnActive.getBackground());
						progressBar1.setVisible(false);
						if(alertRuleMgrObjFromServlet.isStatus())
						  JOptionPane.showMessageDialog(null,"Rule(s) have been Disabled successfully.","Information", JOptionPane.INFORMATION_MESSAGE);
						else
						  JOptionPane.showMessageDialog(null,alertRuleMgrObjFromServlet.getMessageBuffer(),"ERROR", JOptionPane.ERROR_MESSAGE);
					}
					catch(Exception e)
					{
						enableAllButtons();
						btnInActive.setBackground(btnActive.getBackground());
						Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", e);
						progressBar1.setVisible(false);
					}
				}
			  };
			  Thread tval = new Thread(inactiveRules);
			  tval.start();
		   }
		   
		   if(ae.getActionCommand().equals("2"))
		   {
			 int numRowSelected = getNumRuleSelected();
			 if(alertDebugLevel > 3)
		       Log.debugLogAlways(className,"actionPerformed","","","Number of selected rows " + numRowSelected);
			 String editViewMessage = "";
			 if(Start.userType.equals("Observers"))
	            editViewMessage = "Please select one record to View rule.";
			 else
				editViewMessage = "Please select one record to Edit rule.";
			 // Edit, shown as View for Observers, needs exactly one checked row; zero or several
			 // show a notice and re-enable the buttons.
			 if(numRowSelected > 1)  
			 {
			   JOptionPane.showMessageDialog(null,editViewMessage,"Information", JOptionPane.INFORMATION_MESSAGE);  
			   enableAllButtons();
			   editButton.setBackground(addButton.getBackground());
			 }
			 else if(numRowSelected == 0)
			 {
		       JOptionPane.showMessageDialog(null,editViewMessage,"Information", JOptionPane.INFORMATION_MESSAGE);
		       enableAllButtons();
		       editButton.setBackground(addButton.getBackground());
			 }
			 else if(numRowSelected == 1)
			 {
			  String collumnSelectedState = "";
			  AlertRule selectedAlertRule = null;
			  int id = 0;
			  for(int row = 0; row < dataTable.getRowCount(); row++)
			  {
			    collumnSelectedState = dataTable.getValueAt(row, 0).toString();
			    // id keeps the value from the row where the loop breaks, which is the first
			    // checked row.
			    id = Integer.parseInt(dataTable.getValueAt(row, 8).toString().trim());
			    if(collumnSelectedState.equals("true"))
			    {
			      for(int i = 0; i < alertRulesList.size(); i++)
				  {
				   if(alertRulesList.get(i).getRuleID() == id)
				   {
				     selectedAlertRule = alertRulesList.get(i);
				     break;
				   }
				  }
			      break;
			    }
			  }
			  setRuleId(id);
			  // Any earlier add or edit window is disposed first. A new one then opens in mode 1
			  // on the selected rule, with the current baseline names and tiers.
			  if(advisoryRuleAddEdit1 != null)
				advisoryRuleAddEdit1.dispose();
		      advisoryRuleAddEdit1 = new AlertRuleAddEdit(AlertRuleTabularView.this, (byte)1, selectedAlertRule);
		      advisoryRuleAddEdit1.setBaselineObject(baselineObject);
		      advisoryRuleAddEdit1.setLoadBaselineTiers(loadBaselineTiers);
		      advisoryRuleAddEdit1.createWindow();
		      enableAllButtons();
		      editButton.setBackground(addButton.getBackground());
			}
		   }
		   
		   if(ae.getActionCommand().equals("3"))
		   {
			 // Add opens the same window in mode 0 with no rule.
			 if(advisoryRuleAddEdit1 != null)
				advisoryRuleAddEdit1.dispose();
			 advisoryRuleAddEdit1 = new AlertRuleAddEdit(AlertRuleTabularView.this,(byte)0,null);
		     advisoryRuleAddEdit1.setBaselineObject(baselineObject);
		     advisoryRuleAddEdit1.setLoadBaselineTiers(loadBaselineTiers);
			 advisoryRuleAddEdit1.createWindow();
		   }
		   
		   if(ae.getActionCommand().equals("4"))
		   {
			 if(getNumRuleSelected() == 0)
	         {
	          JOptionPane.showMessageDialog(null,"Select rule(s) for delete.","Information", JOptionPane.INFORMATION_MESSAGE);
	          enableAllButtons();
	          deleteButton.setBackground(btnActive.getBackground());
	          return;
	         }
			 
			 // Deletion is refused when any checked rule appears in a policy whose rule policy
			 // type is not 0. The inner break only ends the scan of that policy's rules, so the
			 // scan goes on and alertPolicyName ends as the last matching policy. Example: a rule
			 // used by P1 and P2 is reported with P2.
			 boolean usedInPolicy = false;
			 ArrayList<AlertPolicy> alertPoliciesList  = new ArrayList<AlertPolicy>();
			 alertPoliciesList = getAlertPolicies();
			 String alertPolicyName = "";
			 String[] ruleID = getRuleIdSelected();
			 for(int i = 0; i < ruleID.length; i++)
			 { 
			  for(int j = 0; j < alertPoliciesList.size(); j++)
			  {
				  if(alertPoliciesList.get(j).getRulePolicyType() != 0)   {
					 int ruleListSize = alertPoliciesList.get(j).getRulesList().size();
					 for(int m = 0; m < ruleListSize; m++) {
		    		    Integer intValue = Integer.parseInt(ruleID[i]);
		    		    int ruleIDInt = intValue.intValue();
				        if(alertPoliciesList.get(j).getRulesList().get(m).getRuleID() == ruleIDInt) { 
				           usedInPolicy = true; 
				           alertPolicyName = alertPoliciesList.get(j).getPolicyName();
				           break;
				        }
				    }
				  }
			  }
			 }
			 if(usedInPolicy) {
   			   JOptionPane.showMessageDialog(null,"This Rule is used in policy " + alertPolicyName + " So, not able to delete Rule", "Information", JOptionPane.INFORMATION_MESSAGE);  
			   return;
			 }
			 Runnable rule_Delete = new Runnable()
			{
				public void run()
				{
					progressBar1 = new ProgressBar(AlertRuleTabularView.this, -1, "");
					progressBar1.setLabelMsg("Deleting Rule(s). Please wait...");
					
					// The confirmation runs on the worker thread. 0 is JOptionPane.OK_OPTION; any
					// other answer cancels and re-enables the buttons.
					int retVal = JOptionPane.showConfirmDialog(null, "Do you want to delete selected rule(s).", "Confirmation", JOptionPane.OK_CANCEL_OPTION);
					if(retVal == 0)
					{
						try
						{
							progressBar1.setVisible(true);
							AlertExRuleManageDTO alertRuleMgrObjFromServlet = startSendRcvThread((byte)0, (byte)2);
							if(alertRuleMgrObjFromServlet.isStatus())
							{
							SwingUtilities.invokeAndWait(new Runnable() {
							  public void run() {
					         alertRulesList = alertRuleMgrObjFromServlet.getRuleDTO().getArrAlertRules();
					         if(alertRuleMgrObjFromServlet.getAlertInfo() != null)
					            Start.setAlertSummary(alertRuleMgrObjFromServlet.getAlertInfo().getAlertSummary());
					         // If the rule shown in the panel (ruleID) is gone from the new list,
					         // the panel is hidden before the rows are rebuilt and the first row
					         // is shown.
					         boolean nameExist = false;
					         for(int row = 0; row < alertRulesList.size(); row++)
                             {
					           if(alertDebugLevel > 2)
					             Log.debugLogAlways(className,"actionPerformed","","","alertRulesList[" +row+"] = " + alertRulesList.get(row));
					           if(alertRulesList.get(row).getRuleID() == AlertRuleTabularView.this.ruleID)
					           {
					             nameExist = true;
					             break;
					           }
                             }
					         if(!nameExist)
					         {
					          capacityBehaviorPanel.setVisible(false);
					          progressBar1.setVisible(false);
					         }
					         createTable();
					         showDefaultRuleDetails();
					         // With no rules left, the window shrinks back to 95% by 70% and the
					         // header checkbox becomes INDETERMINATE.
					         if(tableModel.getRowCount() == 0)
					         {
					           setScreenSize(95, 70, rulesTableFrame);
					           dataTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(Status.INDETERMINATE);
					         }
							  }
							});
							}
							progressBar1.setVisible(false);
							// Reads the list as it now stands. With no rules left, Delete is
							// disabled and Add is enabled, while the other buttons keep their
							// state; otherwise all buttons are re-enabled.
							if(alertRulesList.size() == 0)
							{
							  deleteButton.setEnabled(false);
							  deleteButton.setBackground(btnActive.getBackground());
	                          addButton.setEnabled(true);
							}
							else
							{
							  enableAllButtons();
							  deleteButton.setBackground(btnActive.getBackground()); 
							}
						}
						catch(Exception e)
					    {
							Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", e);
							progressBar1.setVisible(false);
	                        enableAllButtons();
						    deleteButton.setBackground(btnActive.getBackground());
						}
					}
					else
					{
						progressBar1.setVisible(false);
						enableAllButtons();
						deleteButton.setBackground(btnActive.getBackground());
					}
				}
			};
			
			new Thread(rule_Delete).start();
		   }
		    
		   
		   // Update works on the editor's values for the rule with ID ruleID, and reads the name and ID
		   // from the selected view row, so a row must be selected. The checks run in this order:
		   // not more than one checked row, an alert type when the rule is enabled, a tier match
		   // for a load-index baseline, the editor's own checks, message lengths of at most 255,
		   // and policy conflicts.
		   if(ae.getActionCommand().equals("5"))
		   {
		     int numRowSelected = getNumRuleSelected();
			 int ruleType = -1;
			 // The selected view row supplies the rule name for the policy prompt and, further
			 // down, the rule ID for the policy check.
			 int selectionRow = dataTable.getSelectedRow();
			 String ruleName = dataTable.getValueAt(dataTable.getSelectedRow(), 2).toString();
			 if(numRowSelected > 1)
	         {
	           JOptionPane.showMessageDialog(null,"Select one rule for update.","Information", JOptionPane.INFORMATION_MESSAGE);
               enableAllButtons();
               updateButton.setBackground(addButton.getBackground());
             }
			 else
			 {
			   if(advisoryRuleAddEdit.chkActive.isSelected() && (!advisoryRuleAddEdit.chkCapacityAler.isSelected() && (!advisoryRuleAddEdit.chkBehaviorAlert.isSelected())))
			   {
				 JOptionPane.showMessageDialog(null,"Select at least one alert type (Capacity or Behavior)","Information", JOptionPane.INFORMATION_MESSAGE);
	             return; 
			   }
			   
			   // The rule shown in the panel, found by ruleID, supplies the group, graph, vector
			   // names and vector mode for the tier check.
			   AlertRule selectedAlertRule = getRuleById(getID());
			   
		       if(advisoryRuleAddEdit.behaviorBaselineCombo.getSelectedItem().toString().trim().equals("Load Index Based Baseline"))
		       {
		         GraphNames graphNames = null;
		         // Graph names come from Start.paramInitializerDTO when it is set, otherwise from
		         // Start.rightPane.
		         if(Start.paramInitializerDTO != null)
		           graphNames = Start.paramInitializerDTO.getGraphNames();
		         else
		           graphNames = Start.rightPane.getGraphNames();
		         if(advisoryRuleAddEdit.behaviorBaselineCombo.getSelectedItem().equals("Load Index Based Baseline"))
		         {
		           ArrayList<String> vectorList = new ArrayList<String>();
		           for(int i = 0; i < selectedAlertRule.getAlVectorList().size(); i++)
                     vectorList.add(selectedAlertRule.getAlVectorList().get(i).getVectorName());
                   if(!RuleUtility.isRuleTierMatched(loadBaselineTiers, selectedAlertRule.getGroupID(), selectedAlertRule.getGraphID(), vectorList, selectedAlertRule.getVectorMode(), graphNames))
                   {
                    JOptionPane.showMessageDialog(null,"The Load index based baseline can only be configured for the rules containing Tier in Topology, Please either select a Tier based rule or choose other type of baseline.","Information", JOptionPane.INFORMATION_MESSAGE);
  			        return; 
                   }
		         }
		       }
			   
			   if(!advisoryRuleAddEdit.capacityBehaviorChk())
			   {
			     return;
			   }
			   
 
			   if(advisoryRuleAddEdit.chkCapacityAler.isSelected() && advisoryRuleAddEdit.capacityAlertMsgTxt.getText().length() > 255)
			   {
				 JOptionPane.showMessageDialog(null,"The length of capacity alert message should be less than 256 character.","Information", JOptionPane.INFORMATION_MESSAGE);
				 return; 
			   }
			   if(advisoryRuleAddEdit.chkBehaviorAlert.isSelected() && advisoryRuleAddEdit.behaviorAlertMsgTxt.getText().length() > 255)
			   {
				 JOptionPane.showMessageDialog(null,"The length of behavior alert message should be be less than 256 character.","Information", JOptionPane.INFORMATION_MESSAGE);
				 return; 
			   }
			   
			   // ruleType is 0 for capacity only, 1 for behavior only and 2 for both. It stays -1
			   // when neither is checked, which the earlier check allows only for a disabled rule.
			   // It is compared with the alert types of policy entries.
			   if(advisoryRuleAddEdit.chkCapacityAler.isSelected())
     			  ruleType = 0;
			   else if(advisoryRuleAddEdit.chkBehaviorAlert.isSelected())
				  ruleType = 1;
			   if(advisoryRuleAddEdit.chkCapacityAler.isSelected() && advisoryRuleAddEdit.chkBehaviorAlert.isSelected())
				 ruleType = 2;
			  
		       if(!validatePolicyInRule(Integer.parseInt(dataTable.getValueAt(selectionRow, 8).toString().trim()), (byte)ruleType, ruleName))
		         return;
			   
			   // Operation 5 builds its payload through getRuleObjectForUpdate, which writes the
			   // editor values into the list entry before the request goes out. On success the
			   // list is replaced, the rows are rebuilt and rowNum is selected again, all on the
			   // event thread.
			   Runnable rule_Update = new Runnable()
				{
					public void run()
					{
						progressBar1 = new ProgressBar(AlertRuleTabularView.this, -1, "");
						progressBar1.setLabelMsg("Updating Rule(s). Please wait...");
						try
						{
							progressBar1.setVisible(true);
							AlertExRuleManageDTO alertRuleMgrObjFromServlet = startSendRcvThread((byte)0, (byte)5);
							if(alertRuleMgrObjFromServlet.isStatus())
							{
							SwingUtilities.invokeAndWait(new Runnable() {
							  public void run() {
							  alertRulesList = alertRuleMgrObjFromServlet.getRuleDTO().getArrAlertRules();
				              Start.setAlertSummary(alertRuleMgrObjFromServlet.getAlertInfo().getAlertSummary());
				              for(int i = 0; i < alertRulesList.size(); i++)
				              {
				                if(alertDebugLevel > 0)
			                      Log.debugLogAlways(className, "actionPerformed", "", "","alertRulesList["+i+"] = "+alertRulesList.get(i));
				              }
				              // Set Selected Rule information again into table
				              createTable();
				              dataTable.getSelectionModel().setSelectionInterval(rowNum, rowNum);
							  }
							});
							}
							enableAllButtons();
						    updateButton.setBackground(btnActive.getBackground());
						    progressBar1.setVisible(false);
						    if(alertRuleMgrObjFromServlet.isStatus())
						      JOptionPane.showMessageDialog(null,"Rule has been updated successfully.","Information", JOptionPane.INFORMATION_MESSAGE);
						    else
						      JOptionPane.showMessageDialog(null,alertRuleMgrObjFromServlet.getMessageBuffer(),"ERROR", JOptionPane.ERROR_MESSAGE);
						}
						catch(Exception e)
						{
							enableAllButtons();
							updateButton.setBackground(btnActive.getBackground());
							Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", e);
							progressBar1.setVisible(false);
						}
					}
				  };
				  Thread tval = new Thread(rule_Update);
				  tval.start();
			   
			}
		   }
		   
		   // Disposes rulesTableFrame, the window the user sees.
		   if(ae.getActionCommand().equals("7"))
		   {
			   rulesTableFrame.dispose();
		   }
		   
		   // eventCopy checks that exactly one row is checked, then opens the name dialog.
		   if(ae.getActionCommand().equals("8"))
		   {
		     eventCopy();   
		   }

	    }
	}


/**
 * Tier names for the load-index baseline, taken from the fetch reply. The Update tier check uses
 * them, and they are handed to the add and edit windows.
 */
private String[] loadBaselineTiers = null;


/**
 * Returns true when no policy links this rule to a different alert type, or when the user accepts
 * the change. In each policy with rules, an entry with this rule ID and a different alert type is
 * a conflict; entries of type 2 never conflict. Up to two policy names are collected; a third adds
 * ".." and scanning stops. Example: conflicts in P1, P2, P3 and P4 give "P1, P2..". An exception
 * is logged, and the names found so far are used.
 */
public boolean validatePolicyInRule(int ruleID, byte alertTypeInRule, String ruleName)
{
	if(alertDebugLevel > 1)
	  Log.debugLogAlways(className, "validatePolicyInRule", "", "","method called. ruleID =" + ruleID + ", alertTypeInRule = " + alertTypeInRule);
	ArrayList<AlertPolicy> alPolicyList;
	alPolicyList = getAlertPolicies();
	String alertPolicyName = "";
	try
	{
	  int count = 0;
	  for(int i = 0; i < alPolicyList.size(); i++)
	  {
		ArrayList<SpecifiedRule> rulesList = alPolicyList.get(i).getRulesList();
		if(rulesList == null)
		{
		  continue;		
		}
		if(count > 2)
		{
		  break;   
		}
		for(int j = 0; j < rulesList.size(); j++)
		{
	       SpecifiedRule rule = rulesList.get(j);
	       if(rule.getAlertType() == 2)
	    	 continue;
	       if((rule.getRuleID() == ruleID) && (alertTypeInRule != rule.getAlertType()))
	       {
	    	 if(count == 2)
	    	 {
	    	   alertPolicyName = alertPolicyName + "..";
	    	   count ++;
	    	   break;
	    	 }
	         if(count == 0)
	           alertPolicyName = alertPolicyName.concat(alPolicyList.get(i).getPolicyName());
	         else
	           alertPolicyName = alertPolicyName.concat(", "+alPolicyList.get(i).getPolicyName());    
	         count ++;
	         break;
	       }
		}
	  }
	}
	catch(Exception e)
	{
	  Log.stackTraceLog(className, "validatePolicyInRule", "", "","Exception", e);
	}
	if(!alertPolicyName.equals(""))
	{
	// Any answer other than OK, including closing the dialog, rejects the change.
	if(JOptionPane.showConfirmDialog(null,"There is a specific action specified in the associated policy '" + alertPolicyName + "' for existing alert type used in rule '" + ruleName + "'.  \n" +
			"Changing the alert type would make the action associated ineffective and you should go and correct the Rule Type in the policy. \n" +
			"Do you want to go ahead and accept the changes?", "Confirmation", JOptionPane.OK_CANCEL_OPTION)!=0)
	  return false;
	}
	return true;
}
	
	
}
