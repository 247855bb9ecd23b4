/*
 * Builds a modal three-tab dialog for defining an alert suppression, and writes the entered
 * settings to a file. The constructor centres the dialog and calls createComponent, which puts the
 * Overview, Object Scope and Alert Rule Scope tabs above a row of Cancel, Back, Next and Save
 * buttons. Back and Next step through the tabs in actionPerformed. The form widgets are kept in
 * fields, so initializeSuppression can load an AlertSuppression into them and setSuppressionObject
 * can copy them back out. saveSuppressionObject fills a new AlertSuppression that way and appends
 * it as a serialized object to a file under the user's home directory.
 */
package com.dorrerio.gui.client.Alert.Policy;

import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Modal dialog whose Swing widgets double as the form state: no separate model is kept, so loading
 * and saving read and write the components directly. The dialog is also the action listener for
 * its navigation and rule buttons.
 */
public class ActionSuppressionWindow extends JDialog implements ActionListener{
	/**
	 * Tab order is Overview, Object Scope, Alert Rule Scope. actionPerformed moves through it by
	 * index, so adding or reordering tabs changes where Next and Back stop.
	 */
	private JTabbedPane tabbedPane;
	private JPanel overviewTab, objectScopeTab,	alertRuleScopeTab;
	private JCheckBox chkBoxReporting;
	/**
	 * The start and end choices come in pairs, each pair in its own ButtonGroup: radioStartNow
	 * with radioDateTime, and radioEndAfter with radioDateTime1.
	 */
	private JRadioButton radioStartNow, radioDateTime, radioEndAfter, radioDateTime1;
	/**
	 * txteMinute holds the end-after count in minutes; its key listener lets only digits and
	 * backspace through.
	 */
	private JTextField txteMinute, txtName; 
	private JDatePickerImpl startDatePicker, endDatePicker;
	private TimeSpinner startTimeSpinner, endTimeSpinner;
	/**
	 * Built when the instance is created, before the constructor body runs createComponent, so
	 * every icon lookup can use it. Start.urlCodeBase must already be set, since toString is
	 * called on it here.
	 */
	private String urlCodeBaseForIcons = Start.urlCodeBase.toString() +"../../images/Alert/"; 
	private JList list1, list2;
	private JButton backBtn, nextBtn;
	private JCheckBox suppressActionChk;
	private JTable suppressTable;
	/**
	 * Set only by initializeSuppression with a non-null argument; saving builds a fresh object
	 * instead of reusing this one.
	 */
	private AlertSuppression alertSuppression;
	private JComboBox chkBoxScope, chkBoxServer;
	/**
	 * Tag passed as the class name to every debug log call in this dialog.
	 */
	private String className = "ActionSuppressionWindow"; 
	
	/**
	 * Passing true makes the dialog modal to its parent, so while it is shown, input to the parent
	 * is blocked.
	 */
	public ActionSuppressionWindow(AlertActionWindow parent){
		super(parent,true);
		setTitle("Alert Suppression");
		setSize(600,500);
		setMaximumSize(new Dimension(600,500));
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
	    // Centres the 600 by 500 window: on a 1920 by 1080 screen, x is 960 minus 300, or 660, and
	    // y is 540 minus 250, or 290.
	    setLocation(screenSize.width / 2 - getSize().width / 2, screenSize.height / 2 - getSize().height / 2);
		createComponent();
	}
	
		
	/**
	 * Places the tab pane in row 0 and the button panel in row 1 of a single-column grid filling
	 * the content pane.
	 */
	private void createComponent(){
		 // A debug level above 2 logs each method entry under className; the same check opens
		 // every method here.
		 if (Start.debugLevel > 2){
			 Log.debugLogAlways(className, "createComponent", "", "", "Method Called. ");
	        }
		tabbedPane = new JTabbedPane();
		tabbedPane.add(createOverviewTab(overviewTab), "Overview");
		tabbedPane.add(createObjectScopeTab(objectScopeTab), "Object Scope");
		tabbedPane.add(createAlertRuleScopeTab(alertRuleScopeTab), "Alert Rule Scope");
		 
		this.setLayout(new GridBagLayout());
		getContentPane().setBackground(NSColor.leftPanelcolor());
		GridBagConstraints cons=new GridBagConstraints();
		cons.gridx=0;
		cons.gridy=0;
		cons.weightx=1;
		// Weights of 99 against 0.01 give nearly all spare height to the tabs, so the button row
		// stays near its preferred height when the dialog grows.
		cons.weighty=99;
		cons.fill = GridBagConstraints.BOTH;
		this.add(tabbedPane, cons);
		cons.gridy=1;
		cons.weighty=0.01;
		this.add(createButtonPanel(),cons);
		
		
	}
	
	 /**
	  * Lays out the Overview form in a two-column grid, with labels in column 0 and inputs in
	  * column 1. Several inputs share one cell of column 1 and are kept apart only by their left
	  * insets, so changing an inset can make them overlap.
	  */
	 public JPanel createOverviewTab(JPanel parent){
		 if (Start.debugLevel > 2){
			 Log.debugLogAlways(className, "createOverviewTab", "", "", "Method Called. ");
		 }
		 // Create panel for overview
		 JPanel overViewPanel = new JPanel();
		 overViewPanel.setLayout(new GridBagLayout());
		 overViewPanel.setBackground(NSColor.rightPanelcolor());
		 // One constraints object is reused for every add, so each field not reset, such as
		 // insets, anchor or weighty, carries over from the previous component.
		 GridBagConstraints cons = new GridBagConstraints();
		 cons.gridx = 0;
		 cons.gridy = 0;
		 cons.weightx = 0.1;
		 cons.weighty = 0.1;
		 JLabel totalLabel = new JLabel("Name");
		 totalLabel.setBackground(NSColor.rightPanelcolor());
		 totalLabel.setFont(new Font("serif", Font.PLAIN, 13));
		 cons.weightx = 0.1;
		 cons.insets = new Insets(5,15,0,0);
		 cons.anchor = GridBagConstraints.NORTHEAST;
		 overViewPanel.add(totalLabel,cons);
		 
		 txtName = new JTextField(20);
		 cons.gridx = 1;
		 cons.insets = new Insets(5,5,5,5);
		 cons.anchor = GridBagConstraints.WEST;
		 // A weight of 99 against the label's 0.1 hands nearly all spare width to column 1.
		 cons.weightx = 99;
		 overViewPanel.add(txtName,cons);
		 
		 JLabel totalLabel1 = new JLabel("Scope");
		 totalLabel1.setBackground(NSColor.rightPanelcolor());
		 totalLabel1.setFont(new Font("serif", Font.PLAIN, 13));
		 cons.gridx = 0;
		 cons.gridy = 1;
		 cons.weightx = 0.1;
		 cons.insets = new Insets(0,15,0,0);
		 cons.anchor = GridBagConstraints.EAST;
		 overViewPanel.add(totalLabel1,cons);
		 
		 
		 chkBoxScope = new JComboBox();
		 chkBoxScope.addItem("Application");
		 chkBoxScope.addItem("Tiers and Servers");
		 chkBoxScope.addItem("Machines");
		 chkBoxScope.setFont(new Font("serif", Font.PLAIN, 13));
		 chkBoxScope.setBackground(NSColor.rightPanelcolor());
		 cons.gridx = 1;
		 cons.gridy = 1;
		 cons.anchor = GridBagConstraints.WEST;
		 cons.insets = new Insets(5,5,5,5);
		 cons.weightx = 99;
		 overViewPanel.add(chkBoxScope,cons);
		 
		 chkBoxReporting = new JCheckBox("Disable Reporting for associated Agents");
		 chkBoxReporting.setFont(new Font("serif", Font.PLAIN, 13));
		 chkBoxReporting.setBackground(NSColor.rightPanelcolor());
		 cons.gridx = 1;
		 cons.gridy = 2;
		 cons.anchor = GridBagConstraints.WEST;
		 cons.weightx = 0;
		 overViewPanel.add(chkBoxReporting,cons);
		 
		JLabel totalLabel2 = new JLabel("Start Time");
		 totalLabel2.setFont(new Font("serif", Font.PLAIN, 13));
		 totalLabel2.setBackground(NSColor.rightPanelcolor());
		 cons.gridx = 0;
		 cons.gridy = 3;
		 cons.weightx = 0.1;
		 cons.insets = new Insets(0,15,0,0);
		 cons.anchor = GridBagConstraints.EAST;
		 overViewPanel.add(totalLabel2,cons);
		 
		 radioStartNow = new JRadioButton("Now");
		 radioStartNow.setFont(new Font("serif", Font.PLAIN, 13));
		 radioStartNow.setBackground(NSColor.rightPanelcolor());
		 cons.gridy = 4;
		 cons.gridx = 1;
		 cons.weightx = 99;
		 cons.insets = new Insets(0,0,0,0);
		 cons.anchor = GridBagConstraints.WEST;
		 overViewPanel.add(radioStartNow,cons);
		 
		 radioDateTime = new JRadioButton("At Date/Time");
		 radioDateTime.setFont(new Font("serif", Font.PLAIN, 13));
		 radioDateTime.setBackground(NSColor.rightPanelcolor());
		 cons.gridy = 5;
		 cons.anchor = GridBagConstraints.WEST;
		 overViewPanel.add(radioDateTime,cons);
		 
		// Grouping makes Now and At Date/Time exclusive; neither is selected until the user or
		// initializeSuppression picks one.
		ButtonGroup radioGroup1 = new ButtonGroup();
		radioGroup1.add(radioStartNow);
		radioGroup1.add(radioDateTime);
		
		UtilDateModel jmodel = new UtilDateModel();
		JDatePanelImpl datePanel = new JDatePanelImpl(jmodel);
		datePanel.buttonImage=new ImageIcon(getUrl(urlCodeBaseForIcons+"weekly.png"));
		datePanel.jbuttonHeight=30;
		datePanel.jbuttonWidth=30;
		datePanel.jtxtHeight=40;
		datePanel.jtxtWidth=60;
		
		// The picker's text field shows the model date through this formatter.
		startDatePicker = new JDatePickerImpl(datePanel, new JFormattedTextField.AbstractFormatter() {
			
			@Override
			public Object stringToValue(String text) throws ParseException {
					// Parses a two-digit month, day and year separated by slashes into a Date;
					// text that does not match throws ParseException.
					return new SimpleDateFormat("MM/dd/yy").parseObject(text);
			}
			
			@Override
			public String valueToString(Object value) throws ParseException {
				
				// The value is treated as a Calendar, and its time is formatted with the same
				// pattern used for parsing. A null value yields null, leaving the field without
				// text.
				if(value!=null){
					String text = new SimpleDateFormat("MM/dd/yy").format(((Calendar) value).getTime());
					 if (Start.debugLevel > 2){
						 Log.debugLogAlways(className, "createOverviewTab", "", "", "Method Called. valueToString " + text);
						}

					return text;
				}
				else 
					return null;
			}
		});
		startDatePicker.button.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"weekly.png")));
		// The icon width is used for both sides, making the button a square as wide as its icon.
		startDatePicker.button.setPreferredSize(new Dimension(startDatePicker.button.getIcon().getIconWidth(), startDatePicker.button.getIcon().getIconWidth()));
		startDatePicker.getJFormattedTextField().setPreferredSize(new Dimension(60, 20));
		// Not editable, so the date can be changed only through the picker's calendar panel.
		startDatePicker.getJFormattedTextField().setEditable(false);
		
		// The start picker opens on the current date.
		jmodel.setValue(new Date());
		 cons.gridx = 1;
		 // Still row 5, the At Date/Time row: the 115-pixel left inset puts the picker to the
		 // right of that radio button in the same cell.
		 cons.insets = new Insets(5,115,5,5);
		 cons.anchor = GridBagConstraints.WEST;
		 cons.weightx = 99;
		 overViewPanel.add(startDatePicker,cons);
		 
		 startTimeSpinner = new TimeSpinner();
		 cons.gridx = 1;
		 // Same cell again, 220 pixels in, so the spinner sits to the right of the date picker.
		 cons.insets = new Insets(0, 220,0,0);
		 cons.anchor = GridBagConstraints.WEST;
		 cons.weightx = 99;
		 overViewPanel.add(startTimeSpinner,cons);
		 
		 JLabel totalLabel3 = new JLabel("End Time");
		 totalLabel3.setFont(new Font("serif", Font.PLAIN, 13));
		 cons.gridx = 0;
		 cons.gridy = 6;
		 cons.weightx = 0.1;
		 cons.insets = new Insets(0,0,0,0);
		 cons.anchor = GridBagConstraints.EAST;
		 overViewPanel.add(totalLabel3,cons);
		 
		 radioEndAfter = new JRadioButton("After");
		 radioEndAfter.setFont(new Font("serif", Font.PLAIN, 13));
		 radioEndAfter.setBackground(NSColor.rightPanelcolor());
		 cons.gridy = 7;
		 cons.gridx = 1;
		 cons.weightx = 99;
		 cons.anchor = GridBagConstraints.WEST;
		 overViewPanel.add(radioEndAfter,cons);
		 
		 // The width of two columns only sizes the field; the number of digits that can be typed
		 // is not limited.
		 txteMinute = new JTextField(2);
		 cons.gridx = 1;
		 // Row 7 is shared with After: inset 65 puts the minutes field after the radio button, and
		 // inset 100 below puts the Minute(s) label after the field.
		 cons.insets = new Insets(0,65,0,5);
		 cons.anchor = GridBagConstraints.WEST;
		 cons.weightx = 99;
		 overViewPanel.add(txteMinute,cons);
		 txteMinute.addKeyListener(new KeyListener(){

			 public void keyTyped(KeyEvent e) {
				char kyec = e.getKeyChar();
				// Consumed key events never reach the field's document, so letters and symbols are
				// dropped while digits and backspace get through.
				if(!(kyec >= '0' && kyec <= '9')){
					if (!(kyec == 8)) {  // 8 is the ASCII value for backspace
						e.consume();
					}
					
				} 
			}
			 
			 public void keyPressed(KeyEvent e){
				
			 }

			public void keyReleased(KeyEvent e) {
			
				
			}
		 
		 
		 });
		 
		 JLabel totalLabel4 = new JLabel("Minute(s)");
		 totalLabel4.setFont(new Font("serif", Font.PLAIN, 13));
		 totalLabel4.setBackground(NSColor.rightPanelcolor());
		 cons.gridx = 1;
		 cons.weightx = 99;
		 cons.insets = new Insets(0,100,0,5);
		 cons.anchor = GridBagConstraints.WEST;
		 overViewPanel.add(totalLabel4,cons);
		 
		 radioDateTime1 = new JRadioButton("At Date/Time");
		 radioDateTime1.setFont(new Font("serif", Font.PLAIN, 13));
		 radioDateTime1.setBackground(NSColor.rightPanelcolor());
		 cons.gridy = 8;
		 cons.insets = new Insets(5,0,0,5);
		 cons.anchor = GridBagConstraints.NORTHWEST;
		 cons.weightx = 99;
		 // Weighty 99 on this last row takes the spare height, keeping the rows above packed at
		 // the top of the tab.
		 cons.weighty = 99;
		 overViewPanel.add(radioDateTime1,cons);
		 
		ButtonGroup radioGroup2 = new ButtonGroup();
		radioGroup2.add(radioEndAfter);
		radioGroup2.add(radioDateTime1);
		
		// The end picker has its own panel and model, so picking an end date leaves the start date.
		UtilDateModel endModel = new UtilDateModel();
		JDatePanelImpl endDatePanel = new JDatePanelImpl(endModel);
		// The calendar image is shared with the start panel.
		endDatePanel.buttonImage=datePanel.buttonImage;
		
		// Same pattern as the start picker, so both fields parse and display dates alike.
		endDatePicker = new JDatePickerImpl(endDatePanel, new JFormattedTextField.AbstractFormatter() {
			
			@Override
			public Object stringToValue(String text) throws ParseException {
					return new SimpleDateFormat("MM/dd/yy").parseObject(text);
			}
			
			@Override
			public String valueToString(Object value) throws ParseException {
				
				if(value!=null){
					String text = new SimpleDateFormat("MM/dd/yy").format(((Calendar) value).getTime());
					 if (Start.debugLevel > 2){
						 Log.debugLogAlways(className, "createOverviewTab", "", "", "Method Called. valueToString " + text);
						}

					return text;
				}
				else 
					return null;
			}
		});
		
		endDatePicker.button.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"weekly.png")));
		// Sized from the start picker's icon; both buttons load the same image file, so the end
		// button is the same square.
		endDatePicker.button.setPreferredSize(new Dimension(startDatePicker.button.getIcon().getIconWidth(), startDatePicker.button.getIcon().getIconWidth()));
		endDatePicker.getJFormattedTextField().setPreferredSize(new Dimension(60, 20));
		endDatePicker.getJFormattedTextField().setEditable(false);
		// Starts on the current date, like the start picker.
		endModel.setValue(new Date());
		
		cons.gridx = 1;
		 // Row 8, with the second At Date/Time button. The 115 and 220 left insets repeat the
		 // start row's spacing, so the two date rows line up.
		 cons.insets = new Insets(10,115,0,5);
		 cons.anchor = GridBagConstraints.NORTHWEST;
		 cons.weightx = 99;
		 cons.weighty = 1;
		 overViewPanel.add(endDatePicker,cons);
		
		endTimeSpinner = new TimeSpinner();
		 cons.gridx = 1;
		 cons.insets = new Insets(10,220,5,0);
		 cons.anchor = GridBagConstraints.NORTHWEST;
		 overViewPanel.add(endTimeSpinner,cons);
		
		 return overViewPanel;
	 }
	 
	 /**
	  * Builds the Object Scope tab: a Tiers or Servers choice, two server selectors, and a nested
	  * panel holding two lists with add and remove buttons between them.
	  */
	 private JPanel createObjectScopeTab(JPanel parent){
		 if (Start.debugLevel > 2){
			 Log.debugLogAlways(className, "createObjectScopeTab", "", "", "Method Called. ");
		 }
		 // create Panel for Object Scope
		 JPanel objectPanel = new JPanel();
		 objectPanel.setBackground(NSColor.lowerPaneColor());
		 objectPanel.setLayout(new GridBagLayout());
		 GridBagConstraints cons = new GridBagConstraints();
		 cons.anchor = GridBagConstraints.NORTHWEST;
		 cons.weighty = 0;
		 JLabel totalLabel1 = new JLabel("Select Tiers or Server");
		 cons.gridy = 0;
		 cons.gridx = 0;
		 cons.insets = new Insets(0,10,0,0);
		 totalLabel1.setFont(new Font("serif", Font.PLAIN, 14));
		 objectPanel.add(totalLabel1, cons);
		 
		 JRadioButton radioTiers = new JRadioButton("Tiers");
		 cons.gridy = 1;
		 cons.gridwidth = 1;
		 cons.insets = new Insets(0,20,0,0);
		 radioTiers.setFont(new Font("serif", Font.PLAIN, 13));
		 radioTiers.setBackground(NSColor.lowerPaneColor());
		 objectPanel.add(radioTiers, cons);
		 
		 JRadioButton radioServers = new JRadioButton("Servers");
		 cons.gridy = 2;
		 cons.insets = new Insets(0,20,0,0);
		 radioServers.setBackground(NSColor.lowerPaneColor());
		 radioServers.setFont(new Font("serif", Font.PLAIN, 13));
		 objectPanel.add(radioServers, cons);
		 
		 ButtonGroup objectGroup = new ButtonGroup();
		 objectGroup.add(radioTiers);
		 objectGroup.add(radioServers);
		 
		 JLabel totalLabel2 = new JLabel("Select Servers");
		 cons.gridy = 3;
		 cons.insets = new Insets(0,10,0,0);
		 totalLabel2.setFont(new Font("serif", Font.PLAIN, 14));
		 objectPanel.add(totalLabel2, cons);
		 
		 JLabel totalLabel3 = new JLabel("Instance of Server");
		 cons.gridy = 4;
		 cons.insets = new Insets(0,50,0,0);
		 totalLabel3.setFont(new Font("serif", Font.PLAIN, 14));
		 objectPanel.add(totalLabel3, cons);
		 
		 chkBoxServer = new JComboBox();
		 chkBoxServer.addItem("All Instance of Server");
		 cons.gridy = 4;
		 chkBoxServer.setFont(new Font("serif", Font.PLAIN, 13));
		 chkBoxServer.setBackground(NSColor.lowerPaneColor());
		 cons.anchor = GridBagConstraints.WEST;
		 // Same row 4 as the Instance of Server label; the 170-pixel inset places the combo box to
		 // the right of that label.
		 cons.insets = new Insets(0,170,0,0);
		 objectPanel.add(chkBoxServer, cons);
		 
		 JComboBox chkBoxServer1 = new JComboBox();
		 chkBoxServer1.addItem("These Specified Servers");
		 cons.gridy = 5;
		 chkBoxServer1.setFont(new Font("serif", Font.PLAIN, 13));
		 chkBoxServer1.setBackground(NSColor.lowerPaneColor());
		 cons.anchor = GridBagConstraints.WEST;
		 cons.insets = new Insets(10,10,0,0);
		 cons.weightx = 99;
		 cons.weighty = 1;
		 objectPanel.add(chkBoxServer1, cons);
	        // Nested grid for the list transfer: list1 in column 0, the buttons in column 1 and
	        // list2 in column 2.
	        JPanel panel = new JPanel();
	        panel.setLayout(new GridBagLayout());
	        panel.setBackground(NSColor.rightPanelcolor());
	        GridBagConstraints cons1 = new GridBagConstraints();
	       
	        list1 = new JList();
	        list1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	        // The list is added directly, not inside a scroll pane, with a fixed preferred size of
	        // 220 by 200.
	        list1.setPreferredSize(new Dimension(220, 200));
	        list1.setBorder(BorderFactory.createLineBorder(Color.black));
	        list1.setFont(new Font("serif", Font.PLAIN, 13));
	        list1.setForeground(Color.blue);
	      
	        cons1.gridx=0;
	        cons1.gridy = 0;
	        panel.add(list1, cons1);
	        JButton b1 = new JButton();
	        b1.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"add.png")));
	        b1.setActionCommand("ADD");
	        cons1.gridy = 0;
	        cons1.gridx = 1;
	        cons1.insets = new Insets(10,0,0,0);
	        panel.add(b1, cons1);
	        JButton b2 = new JButton();
	        b2.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"remove.png")));
	        b2.setActionCommand("REMOVE");
	        cons1.gridx = 1;
	        cons1.gridy = 0;
	        // Both buttons share column 1, row 0; top insets of 10 and 60 stack the remove button
	        // below the add button.
	        cons1.insets = new Insets(60,0,0,0);
	        panel.add(b2, cons1);
	        // list2 starts with a single entry, while list1 starts empty.
	        list2 = new JList(new String[]{"hello"});
	        list2.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	        list2.setPreferredSize(new Dimension(220, 200));
	        list2.setBorder(BorderFactory.createLineBorder(Color.black));
	        list2.setFont(new Font("serif", Font.PLAIN, 13));
	        list2.setForeground(new Color(0, 206, 250));
	        cons1.gridx = 2;
	        // GridBagLayout stores a copy of the constraints, insets included, when a component is
	        // added. Setting top to 0 here therefore affects only list2, and the remove button
	        // keeps its 60.
	        cons1.insets.top=0;
	        panel.add(list2, cons1);
	        
	        cons.gridx = 0;
			 cons.gridy = 6;
			 // Spans four columns from column 0 and takes weighty 99, so the list panel gets
			 // nearly all the remaining height of the tab.
			 cons.gridwidth = 4;
			 cons.weighty = 99;
			 cons.anchor = GridBagConstraints.NORTHWEST;
			 objectPanel.add(panel,cons);
			 
			 return objectPanel;
	 }
	 
	 /**
	  * Builds the Alert Rule Scope tab: a checkbox in row 0 above the rule panel in row 1. The
	  * rule panel's weighty of 99 against 1 gives it most of the height.
	  */
	 private JPanel createAlertRuleScopeTab(JPanel parent){
		 if (Start.debugLevel > 2){
			 Log.debugLogAlways(className, "createHealthRuleScopeTab", "", "", "Method Called. ");
		 }
		 // Create panel for health rule scope
		JPanel healthRulePanel = new JPanel();
		healthRulePanel.setLayout(new GridBagLayout());
		healthRulePanel.setBackground(NSColor.rightPanelcolor());
		GridBagConstraints cons = new GridBagConstraints();
		cons.gridx = 0;
		cons.gridy = 0;
		cons.insets = new Insets(10,10,10,10);
		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.weightx = 1;
		cons.weighty = 1;
		suppressActionChk = new JCheckBox("Suppress action for rules specified below");
		suppressActionChk.setFont(new Font("serif", Font.PLAIN, 13));
		suppressActionChk.setBackground(NSColor.rightPanelcolor());
		healthRulePanel.add(suppressActionChk, cons);
		
		cons.gridy = 1;
		cons.weighty = 99;
		cons.anchor = GridBagConstraints.NORTHWEST;
		healthRulePanel.add(createSuppressActionPanel(),cons);
		return healthRulePanel;
	 }
	
	 /**
	  * Builds the rule editing area: add, edit and delete icon buttons across row 1, with a table
	  * of rules below them spanning the three button columns.
	  */
	 public JPanel createSuppressActionPanel(){
		 if (Start.debugLevel > 2){
			 Log.debugLogAlways(className, "createSuppressActionPanel", "", "", "Method Called. ");
		 }
		 JPanel suppressPanel = new JPanel();
         suppressPanel.setLayout(new GridBagLayout());
         suppressPanel.setBackground(NSColor.lowerPaneColor());
         suppressPanel.setFont(new Font("serif", Font.PLAIN, 14));
         GridBagConstraints c = new GridBagConstraints();
         c.anchor = GridBagConstraints.NORTHWEST;
         c.weightx = 0.1;
         c.weighty = 1;
         // Only this last anchor is in effect for the buttons, so each sits at the bottom left of
         // its cell.
         c.anchor = GridBagConstraints.SOUTHWEST;
         
		  
         c.gridy = 1;
         c.gridx = 0;
         c.weightx = 0.1;
         c.weighty = 1;
         c.gridwidth = 1;
         ImageIcon add = new ImageIcon(getUrl(urlCodeBaseForIcons+"add.png"));
       
         c.weightx = 0.1;
        
         JButton buttonAdd = new JButton(add);
         suppressPanel.add(buttonAdd,c);
        
         // Each of the three buttons reports its own command string to this dialog's
         // actionPerformed.
         buttonAdd.addActionListener(this);
         buttonAdd.setPreferredSize(new Dimension(30, 30));
         buttonAdd.setFont(new Font("serif", Font.PLAIN, 12));
         buttonAdd.setActionCommand("addSuppressButton");
         c.gridx = 1;
         ImageIcon edit = new ImageIcon(getUrl(urlCodeBaseForIcons+"alertedit.png"));
         JButton buttonEdit = new JButton(edit);
      
         
         buttonEdit.setPreferredSize(new Dimension(30, 30));
         suppressPanel.add(buttonEdit,c);
         buttonEdit.addActionListener(this);
         buttonEdit.setFont(new Font("serif", Font.PLAIN, 12));
         buttonEdit.setActionCommand("editSuppressButton");
         c.gridx = 2;
         // Weight 99 on the last button's column takes the spare width, keeping the three buttons
         // together at the left.
         c.weightx = 99;
         ImageIcon delete = new ImageIcon(getUrl(urlCodeBaseForIcons+"alertdelete.png"));
         JButton buttonDelete = new JButton(delete);
         buttonDelete.setPreferredSize(new Dimension(30, 30));
         buttonDelete.setFont(new Font("serif", Font.PLAIN, 12));
         suppressPanel.add(buttonDelete,c);
         buttonDelete.addActionListener(this);
         buttonDelete.setActionCommand("deleteSuppressButton");
       
         // Create table to display Health Rule details
         Object[][] data = new Object[2][2];
         String[] columnNames = {"Name", "Type"};
         // A model with no rows and the columns Name and Type; rows appear only when they are
         // added to this model.
         DefaultTableModel model = new DefaultTableModel((Object[][])null, columnNames);
         suppressTable = new JTable(model);
         JScrollPane scroll = new JScrollPane(suppressTable);
       
         // The table fills the viewport, so the empty area below the rows is still part of the
         // table.
         suppressTable.setFillsViewportHeight(true);
         JTableHeader suppressHeader = suppressTable.getTableHeader();
         suppressHeader.setBackground(new Color(179,198, 230));
         suppressHeader.setForeground(NSColor.tableHeaderFgColor());
         c.gridy = 2;
         c.gridx = 0;
         c.weighty = 100;
         // Row 2 spans all three button columns, and weighty 100 gives the table nearly all the
         // height.
         c.gridwidth = 3;
         c.anchor = GridBagConstraints.NORTHWEST;
         scroll.setPreferredSize(new Dimension(250, 250));
         c.insets = new Insets(5, 0, 10, 10);
        
         suppressPanel.add(scroll,c);
		
		 return suppressPanel;
	 }
	 
	 /**
	  * Builds the bottom button row. Cancel sits in column 0 with weight 99 and takes the spare
	  * width, so with the NORTHEAST anchor all four buttons end up at the right edge.
	  */
	 private JPanel createButtonPanel(){
		 if (Start.debugLevel > 2){
			 Log.debugLogAlways(className, "createButtonPanel", "", "", "Method Called. ");
		 }
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		buttonPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.NORTHEAST;
		cons.insets = new Insets(0,5,0,0);
		cons.gridx = 0;
		cons.gridy = 0;
		cons.weightx = 99;
		JButton cancelButton = new JButton("Cancel");
		cancelButton.setActionCommand("Cancel");
		cancelButton.setFont(new Font("serif", Font.PLAIN, 11));
		cancelButton.setPreferredSize(new Dimension(70, 25));
		cancelButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		buttonPanel.add(cancelButton,cons);
		
		cons.gridx = 1;
		cons.gridy = 0;
		cons.weightx = 0.01;
		backBtn = new JButton("<Back");
		backBtn.setFont(new Font("serif", Font.PLAIN, 11));
		backBtn.setPreferredSize(new Dimension(70, 25));
		backBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		backBtn.addActionListener(this);
		// Disabled at first because the dialog opens on the first tab.
		backBtn.setEnabled(false);
		backBtn.setActionCommand("Back");
		buttonPanel.add(backBtn,cons);
		cons.gridx = 2;
		cons.gridy = 0;
		nextBtn = new JButton("Next>");
		nextBtn.setFont(new Font("serif", Font.PLAIN, 11));
		nextBtn.setPreferredSize(new Dimension(70, 25));
		nextBtn.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		nextBtn.addActionListener(this);
		nextBtn.setActionCommand("Next");
		buttonPanel.add(nextBtn,cons);
		
		cons.gridx = 3;
		cons.gridy = 0;
		JButton saveButton = new JButton("Save");
		saveButton.setFont(new Font("serif", Font.PLAIN, 11));
		saveButton.setPreferredSize(new Dimension(70, 25));
		saveButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		saveButton.setActionCommand("Save");
		buttonPanel.add(saveButton,cons);
		
		return buttonPanel;
	}
	
	/**
	 * Turns an icon path into a URL. A malformed string has its stack trace printed, and null is
	 * returned.
	 */
	private URL getUrl(String iconURL){
        try
        {
            return new URL(iconURL);
        }
        catch (MalformedURLException ex)
        {
            ex.printStackTrace();
        }

        return null;
    }
	
	/**
	 * Copies a stored suppression into the form and keeps a reference to it; a null argument
	 * changes nothing. The combo box is not editable, so a scope value not among its three items
	 * leaves the current selection. ButtonGroups ignore setSelected(false), so if both flags of a
	 * pair are false, the earlier choice stays.
	 */
	public void initializeSuppression(AlertSuppression alertSuppression){
		 if (Start.debugLevel > 2){
			 Log.debugLogAlways(className, "initializeSuppression", "", "", "Method Called. ");
		 }
		
		 if(alertSuppression != null){
			 this.alertSuppression = alertSuppression;
			 txtName.setText(alertSuppression.getName());
			 chkBoxScope.setSelectedItem(alertSuppression.getScope());
			 chkBoxReporting.setSelected(alertSuppression.isAgent());
			 radioStartNow.setSelected(alertSuppression.isStartTimeNow());
			 radioDateTime.setSelected(alertSuppression.isStartTimeDate());
			 radioEndAfter.setSelected(alertSuppression.isEndTimeNow());
			 radioDateTime1.setSelected(alertSuppression.isEndTimeDate());
			 // The count is shown as text, so a stored 0 appears as 0 rather than as an empty
			 // field.
			 String minute = String.valueOf(alertSuppression.getMinutes());
			 txteMinute.setText(minute);
		 }
	 }
	 
	 /**
	  * Saves the form of the given window, which need not be this one, and returns true once the
	  * object has been written and the streams closed.
	  */
	 public boolean saveSuppressionObject(ActionSuppressionWindow currentSuppression){
		 if (Start.debugLevel > 2){
		   Log.debugLogAlways(className, "saveSuppressionObject", "", "", "Method Called. ");
		 }
		 // A new file gets a normal stream header; later calls append objects with no header, so
		 // the whole file reads back as one object stream holding every saved suppression in order.
		 File file = new File(System.getProperty("user.home") + "/Desktop/actionSuppression.txt");
         // The Desktop folder must already exist. Otherwise creating or opening the file throws
         // IOException, the catch below prints it, and false is returned.
         ObjectOutputStream outputStream;
         FileOutputStream fileOut;
         try{
		 if(file.exists()){
			 fileOut = new FileOutputStream(file, true);//true to append
        	 outputStream = new ObjectOutputStream(fileOut){
		
        		 // The file already holds a stream header, so none is written when appending
        		 protected void writeStreamHeader() throws IOException {
                     return;
        		 }
        		
        	 };
		}
		 else{
			 file.createNewFile();
		 fileOut = new FileOutputStream(file, true);
         outputStream = new ObjectOutputStream(fileOut);
		 }
         // The dialog's fields are written as a serializable suppression. Any exception is printed
         // and the save returns false.
         AlertSuppression suppression = new AlertSuppression();
         // The new object gets its values from the given window's controls, not from this dialog's
         // stored suppression.
         currentSuppression.setSuppressionObject(suppression);
         outputStream.writeObject(suppression);
         // Closing the object stream also closes fileOut, so the second close has no further
         // effect.
         outputStream.close();
         fileOut.close();
         return true;
         }
         catch(Exception e){
        	 e.printStackTrace();
        	 return false;
        	 }
	 }
	 
	 /**
	  * Copies each form control onto the given object, leaving this dialog's stored suppression
	  * untouched. Each flag is the radio button's own state, so a pair with nothing chosen stores
	  * false for both.
	  */
	 public void setSuppressionObject(AlertSuppression alertSuppression){
		 if (Start.debugLevel > 2){
			 Log.debugLogAlways(className, "setSuppressionObject", "", "", "Method Called. ");
		 }
		 alertSuppression.setAgent(chkBoxReporting.isSelected());
		 alertSuppression.setEndTimeDate(radioDateTime1.isSelected());
		 alertSuppression.setEndTimeNow(radioEndAfter.isSelected());
		 // An empty field, as when the end is given as a date/time, gives 0 minutes. The key filter
		 // only keeps non-digit characters from being typed into it.
		 alertSuppression.setMinutes(txteMinute.getText().equals("") ? 0 : Integer.valueOf(txteMinute.getText()));
		 alertSuppression.setName(txtName.getText());
		 alertSuppression.setScope((String)chkBoxScope.getSelectedItem());
		 alertSuppression.setStartTimeDate(radioDateTime.isSelected());
		 alertSuppression.setStartTimeNow(radioStartNow.isSelected());
		 
		
	 }
	 
	/**
	 * Moves one tab for each Next or Back click, and keeps each button enabled only while a move
	 * in its direction is possible.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (Start.debugLevel > 2) {
			Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called. ");
		}

		String actionCmd = ae.getActionCommand();
		if(actionCmd.equals("Next")){
			int currentTab = tabbedPane.getSelectedIndex();
			// Counting the three tab panels: from tab 0, 2 > 0 selects tab 1. From tab 1, 2 > 1
			// selects tab 2, and the check below, 3 == 1 + 2, disables Next.
			if(tabbedPane.getComponentCount()-1 > currentTab){
				backBtn.setEnabled(true);
				tabbedPane.setSelectedIndex(currentTab+1);
				
			}
			if(tabbedPane.getComponentCount() == currentTab+2){
				nextBtn.setEnabled(false);
			}
		}
		else if(actionCmd.equals("Back")){
			int currentTab = tabbedPane.getSelectedIndex();
			// From tab 2, Back selects tab 1 and re-enables Next. From tab 1, it selects tab 0,
			// and 1 - 1 == 0 then disables Back.
			if(currentTab>0){
				tabbedPane.setSelectedIndex(currentTab-1);
				nextBtn.setEnabled(true);
			}
			if(currentTab-1 == 0){
				backBtn.setEnabled(false);
			}	
		}
	}
	
	/**
	 * Opens the dialog on its own with no parent. Because the dialog is modal, setVisible blocks
	 * until it is closed.
	 */
	public static void main(String []args){
		ActionSuppressionWindow ss = new ActionSuppressionWindow(null);
		ss.setSize(600, 500);
		ss.setVisible(true);
	}
	

}
