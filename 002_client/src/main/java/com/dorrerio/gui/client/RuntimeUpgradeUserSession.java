package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.TableLookAndFeel;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;

import pac1.Bean.FileBean;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

/**
 * Frame for increasing or decreasing users and session rates while a test runs.
 * It loads the scenario groups and lays out the groups table and the settings tabs.
 */
public class RuntimeUpgradeUserSession extends JFrame implements ActionListener {
  final String className = "RuntimeUpgradeUserSession";
  // Variable to get bean object or values set in the bean object.
  private FileBean fileBeanObj = new FileBean();
  // Progress bar shown while runtime changes are applied to the test.
  public ProgressBar progessBarForRunTimeChanges = null;
  // Details of the groups running in the test.
	private String [][] eachGroup = null;
	// DataValue for all the groups.
	private String[] runtimeDataValueForGroups = null;
  // Apply and Close buttons.
  private JButton btnApply = null, btnClose = null;
  // Radio Buttons for Advanced settings.
  private AbstractButton optByPercent = null,optByNum = null,optByAdd = null,optByRemove = null,optByBoth = null,optByAddOpt1 = null,optByAddOpt2 = null,optByDeleteOpt1 = null,optByDeleteOpt2 = null;
  // Comobox to take input from user regarding Order for user removal.
  private JLabel lblOderForRemoval = null;
  private JComboBox comboxOderForRemoval = null;
  // SpinnerTotal virtual user show how much virtual users should be there in an advanced settings.
  private JSpinner spinnerTotalVirtualUsers = null;
  // Main panel var.
  private JPanel middlePanel = null;
  private JTable groupDataTable = null;
  //To grouping the three are radio button.
  private ButtonGroup btnGrpForAddInAdvancedSettin = null, btnGrpForDeleteInAdvancedSettin = null ;
  private TableSorter sorter = null;
  private TableLookAndFeel tableLookAndFeel = null;
  // Contain table model for groups.
  private MyTableModel tableModel = null;
	
  /**
   * Stays -1 unless the constructor with a test run number is used.
   */
  private int testRun = -1;
  // Value of max limit of user to be to show in a spinner. 
  // In case an error occurs in parsing this field then its set to a default value 10000.
  private int maxSpinnerVal = -1;
  private String scenarioType = null;//This string stores whether the scenario is Fix session rate or fix concurrent user or mixed mode.
  private String scheduleType = null;//This variable stores simple or advanced
  private String scenarioMode = null;
  
  private String scenModeDefineInScenarioFile = null;
  private String scenarioCaption = null;
  private String strCaptionForTotalVirtualUsers = null;
  private String [] arrCaptionForAction = new String[3];  //Increase/Decrease
  // Advanced Settings Label
  private String [] arrCaptionForAdvancedSettings = new String[5];
  private final String STR_FCU = "FIX_CONCURRENT_USERS";
  private final String STR_FSR = "FIX_SESSION_RATE";
  private final String STR_MIXED_MODE = "MIXED_MODE";
  private final String STR_SCHEDULE_SIMPLE = "SIMPLE", STR_SCHEDULE_ADVANCED = "ADVANCED";
  /**
   * The scenario mode is compared with these two values to decide which column of the groups table
   * can be edited.
   */
  private final String STR_PROF_PCT_NUM_MODE = "NUM";
  private final String STR_PROF_PCT_PERC_MODE = "PCT";
  private final String ACTION_INCREASE = "INCREASE", ACTION_DECREASE = "DECREASE";
  private final String STR_COL1_GRP_NAME = "Group Name";
  private final String STR_COL_SCENARIO_TYPE = "Scenario Type";//column name for Scenario Type
  private final String STR_COL2_USER_PROFILE = "User Profile";
  private final String STR_COL3_TYPE = "Type";
  private final String STR_COL4_SESSION_URL_NAME = "Session Name/URL";
  private final String STR_COL_UPGRADE_USERS = "Action";//Increase/Decrease
  private final String STR_COL_PERCENTAGE = "Percentage(%)";
  private String STR_COL_USERS_SESSION_RATE = "";//Users/Session Rate
  /**
   * The checkbox, group name and scenario type columns always have fixed model indexes 0, 1 and 2.
   */
  private final int INT_COL_NUM_CHKBOX = 0, INT_COL_NUM_GROUP_NAME = 1, INT_COL_NUM_SCENARIO_TYPE= 2;
  /**
   * These stay at -1 until set, and while they are -1 they match no real column in getCellEditor.
   */
  private int INT_COL_NUM_UPGRADE_USERS = -1, INT_COL_NUM_USERS = -1, INT_COL_NUM_PERCENTAGE = -1;
  final int INT_SGRP_OLD_FORMAT_SIZE = 6, INT_SGRP_NEW_FORMAT_SIZE = 7;
  
  /**
   * An HTML fragment; each run of &nbsp; indents a continuation line under the first line of the
   * note.
   */
  private final String FCU_NOTE = "Users added at runtime will be added in the system as per the increase mode selected in the phase the test is running."
                                + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Users increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings."
                                + "(Applicable in case of Advanced Scenario)<br>"
                                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Users will be removed from the system as per the decrease mode selected in the phase the test is running."
                                + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Users will be removed as per the decrease session rate option selected in advanced settings.";

  private final String FSR_NOTE = "Session Rate increased at runtime will be increased in the system as per the increase mode selected in the phase the test is running."
                                + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Session Rate increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings. "
                                + "(Applicable in case of Advanced Scenario)<br>"
                                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Session Rate will be removed from the system as per the decrease mode selected in the phase the test is running."
                                + "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Session Rate will be removed as per the decrease session rate option selected in advanced settings.";
  private final String SPACE_SEPERATOR = " ";
  private final float HUNDRED_PERCENT = 100.0f;
  // Contains number of group in this test.
  private int numGrps = 0;
  // This Contains total user of a test.
  private float totalUsers, totalVirtualUsers, quantity;
  private double  incrementSpinner;
  private Properties scenarioProperties = null;
  // for combobox the list which would be added to each row of JTable.
  private List comboBoxEditor = new ArrayList();
  private CheckBoxHeader checkBoxHeaderObj = null;
  private JPanel panelRampUp, panelRampDown;
  private JRadioButton simultaRURadioButton, ruRadioButton, inRURadioButton, atRampUPRateRadioButton;
  private JRadioButton simultaRDRadioButton, radioRDButton, inRDRadioButton;
  
  private JTextField  txtForRampUp;
  private JSpinner spinnerRampUp_1, spinnerRampUp_2, spinnerRampUp_3, spinnerRampUp_4;
  private JComboBox comboBoxRampUp;
  private JCheckBox checkDefaultRate;
  
  // Spinner for ramp down interval and phase.
  private JSpinner spinnerRampDown_1, spinnerRampDown_2, spinnerRampDown_3;
  private JComboBox comboForRampDown;
  
  //Radio Button Variable for FSR.
  private JRadioButton rBtnRampUp_Rand_1, rBtnRampUp_Liner_1, rBtnRampUp_Rand_2, rBtnRampUp_Liner_2, rBtnRampUp_FSR_1, rBtnRampUp_FSR_2, rBtnRampUp_FSR_3;
  private JSpinner spinnerRampUp_FSR_1, spinnerRampUp_FSR_2;
  private JRadioButton rBtnRampDown_Rand, rBtnRampDown_Liner, rBtnRampDown_FSR_1, rBtnRampDown_FSR_2, rBtnRampDown_FSR_3;
  private JSpinner spinnerRampDown_FSR_1, spinnerRampDown_FSR_2;
  
  public RuntimeUpgradeUserSession()
  {
	// This constructor only sets the spinner limit to 100. It does not call init, so no groups are
	// loaded and no UI is built.
	maxSpinnerVal = 100;
  }

	// Constructor to set Class Data Members.
	public RuntimeUpgradeUserSession(int runTime, String spinnerValue,
			Properties scenarioProperties) {

		String strMethodName = "RuntimeUpgradeUserSession";
		int maxSpinValue = 0;
		int runTime1 = runTime, i = 0;

		testRun = runTime1;

		this.scenarioProperties = scenarioProperties;

		// A value that is not numeric, or is null, falls back to a limit of 10000. For example,
		// "abc" gives 10000 and "500" gives 500.
		try {
			maxSpinValue = Integer.parseInt(spinnerValue);
		} catch (Exception e) {
			Log
					.stackTraceLog(className, strMethodName, "", "",
							"Exception due to: ", e);
			maxSpinValue = 10000;
		}
		// this is the maximum value of spinner
		maxSpinnerVal = maxSpinValue;

		// When init fails it has already shown an error dialog, so the frame is only disposed and
		// gets no title or icon.
		if (init(new StringBuffer()) == false)
			dispose();
		else
		{
			setTitle(Start.createTitle("Increase/Decrease User/Session"));
			ImageIcon title_icon_img = ClientUtils.getImgIconFromJar("logo_TitleIcon.png");
			setIconImage(title_icon_img.getImage());
		}
	}
	
	// This method initialize class data members.
	public boolean init(StringBuffer failureReason) {
		String strMethodName = "init";

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, strMethodName, "", "", "Method Starts.");

		setLocation(50, 0);
		setSize(1200, 730);
		setPreferredSize(new Dimension(1200, 660));
		setMinimumSize(new Dimension(1150, 600));
		setState(Frame.NORMAL);

		// JFrame only hides on close by default; this disposes the frame and releases it instead.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				RuntimeUpgradeUserSession.this.dispose();
			}
		});

		// On each failure the error is shown and logged, and false is returned, which makes the
		// constructor dispose the frame.
		if(loadAllGroups() == false) {
			JOptionPane.showMessageDialog(this, "Error while loading scenario Group Details.", "Error", JOptionPane.ERROR_MESSAGE);
			Log.errorLog(className, strMethodName, "", "", "Error while loading groups.");
			return false;
		} 
		
    if(setConfigurationsForScenario() == false) {
      JOptionPane.showMessageDialog(this, "Error while setting scenario configuration.", "Error", JOptionPane.ERROR_MESSAGE);
      Log.errorLog(className, strMethodName, "", "", "Error while settings scenario configuration.");
      return false;
    }
    
		JLabel mainHeading = new JLabel("<html><br>Run Time Changes Configuration</html>");
		//Begin: Set the main heading
		mainHeading.setBackground(NSColor.rightPanelcolor());
		mainHeading.setFont(new Font("Verdana", Font.BOLD, 12));
		mainHeading.setHorizontalAlignment(SwingConstants.CENTER);
		mainHeading.setHorizontalTextPosition(SwingConstants.LEADING);

		// Tabs are there in FC and FSR profile now. 
		JTabbedPane tabs = createTabs();
		
		// Creating Main Panel which is added in the Frame.
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.setBackground(NSColor.rightPanelcolor());
		mainPanel.add(mainHeading, BorderLayout.NORTH);
		mainPanel.add(tabs, BorderLayout.CENTER);
		
		// setMainPanel(): This method sets the main panel for runtime change by creating table.
		middlePanel = setMainPanel();

		// Setting JTable Height and Width.
		if(middlePanel != null) {
			
			// Setting panel dimension such that it won't exceed beyond the frame area.
			tabs.setPreferredSize(new Dimension(1100, 250));
			
			middlePanel.setMaximumSize(new Dimension(1100,250));
			middlePanel.setMinimumSize(new Dimension(1100, 50));
			// 25 px is added for every row.
			middlePanel.setPreferredSize(new Dimension(1100, (getNumGrps()*25)));
			middlePanel.setSize(new Dimension(1100, (getNumGrps()*25)));
			
			JPanel btnPanel = setButtons();
			int wid = getSize().width;
			int hgt = getSize().height;
			
			// Clears the content pane first so that a repeated call does not stack a second copy
			// of the panels.
			super.getContentPane().removeAll();
			// Added panels to the frame.
			Container container = super.getContentPane();
			container.setLayout(new BorderLayout());
			
			container.add(mainPanel, BorderLayout.NORTH);
			container.add(middlePanel, BorderLayout.CENTER);
			container.add(btnPanel, BorderLayout.SOUTH);
			
			container.setBackground(NSColor.rightPanelcolor());
			
			// pack resizes the frame to the 1200x660 preferred size set at the top of init,
			// replacing the earlier setSize(1200, 730). The settings are checked after layout and
			// before the frame is shown.
			pack();
			validateRunTimeGUISettingsOnLoad();
			
			setVisible(true);
			if (Start.debugLevel > 0) Log.debugLogAlways(className, strMethodName, "", "", "Method End.");
			return true;
		}	
		return false;
	}

	private JPanel setMainPanel() {

		String strMethodName = "setMainPanel";

		if (Start.debugLevel > 1)
			Log.debugLogAlways(className, strMethodName, "", "", "Method Starts");

		// Setting the default table model for the main table of the frame layout.
		if (createTable() == false)
			return null;

		// Repaints after every model change so that the rows and the checkbox header show the new
		// values.
		groupDataTable = new JTable(sorter){
      public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        repaint ();
        }
		     //  Class specifying the editor to be used with the specified cell.
        public TableCellEditor getCellEditor(int row, int col)
        {
          // Converts to the model index so that moving columns in the view does not change which
          // editor a cell gets.
          int column = convertColumnIndexToModel(col);
          
          // The Action column uses the editor stored for this row in comboBoxEditor, so that list
          // needs one entry for every table row.
          if(column == INT_COL_NUM_UPGRADE_USERS)//if this is an Action cell
            return (TableCellEditor)comboBoxEditor.get(row);
          else if(getScenarioMode().equals(STR_PROF_PCT_NUM_MODE) && ((column == INT_COL_NUM_CHKBOX) || (column == INT_COL_NUM_USERS))) { //NUM mode: checkbox and users columns are editable
            return super.getCellEditor(row, col);
          }

          if(getScenarioMode().equals(STR_PROF_PCT_PERC_MODE) && ((column == INT_COL_NUM_CHKBOX) || (column == INT_COL_NUM_PERCENTAGE))) { //PCT mode: checkbox and percentage columns are editable
            return super.getCellEditor(row, col);
          }

          // A null editor makes the cell read-only. Only the checkbox column and the column of the
          // active mode can be edited: Users in NUM mode, Percentage in PCT mode.
          return null;
        }
      };
		// Keeps the checkbox column narrow. setTableProp below returns the table that is used from
		// then on.
		groupDataTable.getColumnModel().getColumn(INT_COL_NUM_CHKBOX).setPreferredWidth(5);

		// Setting table properties like sorting, color, border
		groupDataTable = setTableProp(groupDataTable);

		// Title of the groups table based on the scenario type
		String colName = "";
		
		// Fix Concurrent Users is the default title for any scenario type other than FSR or
		// MIXED_MODE.
		colName = "Fix Concurrent Users";
		if (getScenarioType().equals(STR_FSR)) {
			colName = "Fix Session Rate";
		} else if (getScenarioType().equals(STR_MIXED_MODE)) {
			colName = "Mixed Mode";
		}
		
		try {
			// The look-and-feel base URL is one level above the code base. If that URL is
			// malformed, the error is only logged.
			tableLookAndFeel = new TableLookAndFeel(new URL(Start.urlCodeBase
					.toString()
					+ "../"), groupDataTable, Start.basicService,
					" " + colName + " Groups");
		} catch (MalformedURLException ex) {
			Log.stackTraceLog(className, strMethodName, "", "",
					"", ex);
		}

		if (Start.debugLevel > 1)
			Log.debugLogAlways(className, strMethodName, "", "", "Method End.");

		// Returns the component built around the groups table; init treats a null panel as a
		// failure and returns false.
		return tableLookAndFeel.createComponent();
	}
}
