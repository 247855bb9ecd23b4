/*
 * Shows a window for choosing which indices (vector names) a rule or graph should use, and writes
 * the choice back to a caller's text field. Depending on the constructor, the choice also goes to
 * an advisory rule editor, a derived graph or a correlation view. The All, Specified and Advanced
 * radio buttons swap the centre and bottom panels. Specified moves names between an available list
 * and a selected list. Advanced offers one combo box per hierarchy level and turns the chosen
 * names and typed patterns into a regular expression; the group's matching vectors are gathered in
 * the shared show1 vector, which Test shows in a table and Apply joins into a comma-separated
 * list.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.EntityComponent;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;

/**
 * The frame registers itself as action listener on its Add, Remove, Apply and Test buttons, radio
 * buttons and combo boxes, and as selection listener on both lists.
 */
public class AdvisoryRuleSelectIndices extends JFrame implements ActionListener, ListSelectionListener {

	private static final long serialVersionUID = 938851246640648014L;
	/**
	 * Tag passed as the first argument of the Log calls in this class.
	 */
	String className = "AdvisoryRuleSelectIndices";

	/**
	 * Text field that receives the result: "ALL", a comma-separated index list, "PATTERN#"
	 * followed by the level names, or the matched index list for a correlation view.
	 */
	JTextField txtSelectedIndices;
	JList addedIndicesList;
	JList availableIndices;
	JButton add;
	JButton remove;
	private JRadioButton all;
	private JRadioButton specified;
	private JRadioButton advanced;
	private JPanel advancedbottomPanel = null;
	DefaultListModel listModelIndices;
	DefaultListModel listModelAddedIndices;
	/**
	 * Names in the selected list, kept in the same order as listModelAddedIndices so one list
	 * position removes from both; FillVectorNames hides every name held here from the available
	 * list.
	 */
	ArrayList<String> addedIndices;
	/**
	 * Every name that can be offered; the available list is rebuilt from it in this order.
	 */
	String[] allIndices;
	private JPanel bottomPanel = null;
	private JButton submitButton = null;
	private JButton advancedSubmitButton = null;
	private JButton testButton;
	private JButton cancelButton = null;
	/**
	 * Graph name put in front of the selection that OK sends to addGraphToList when the rule
	 * editor constructor was used.
	 */
	String GraphName = "";
	/**
	 * Rule editor; set only by its own constructor, and OK calls addGraphToList on it only when it
	 * is set.
	 */
	AdvisoryRuleAddEdit advisoryAddEdits = null;
	JPanel allSpecifiedCentralPanel;
	JPanel allSpecifiedBottomPanel;
	JPanel comboPanel;
	/**
	 * Model and table of the latest advanced panel; both are replaced each time the Advanced panel
	 * is built.
	 */
	public MyTableModel tableModel;
	public JTable dataTable;
	TableSorter sorter;
	private JTable tableInstance;
	JPanel advancedCentralPanel;
	JPanel advancedBottomPanel;
	ArrayList<String> selectedEntityList = new ArrayList<String>();  
	ArrayList<String> finalEntityList = new ArrayList<String>(); 
	/**
	 * Content pane; init puts the north, east, west, centre and south panels at positions 0 to 4,
	 * and the radio handlers look for the centre and south panels at positions 3 and 4.
	 */
	Container con;
	private RightPane rightPane;
	/**
	 * Derived graph that Apply gives the matched indices; null unless the derived-graph
	 * constructor is used.
	 */
	private DerivedGraph derivedGraph;
	/**
	 * Graph group whose indices the advanced mode reads; 10 and 102 keep the Advanced radio button
	 * out of the window.
	 */
	private int groupId;
	private int graphId;
	/**
	 * Number of vectors found by the last pattern evaluation; showEntityInTable adds that many
	 * rows from show1.
	 */
	private int lengths;
	/**
	 * Assigned only by the derived-graph constructor; elsewhere it keeps its default 0, so the
	 * debugLevel checks log nothing.
	 */
	private byte debugLevel;
	private boolean flag1 = true;				// this variable is used as flag for enable advanced panel
	private boolean flag2 = true;
	private String hierLevelStr[]; 		// hierarchy level names of the group
	private Vector<String> show1 = new Vector<String>();  //It is used to store group indices on the basis of pattern selection from combo box.
	/**
	 * Entities of the group as loaded through PatternUtils; feeds the combo items and the
	 * next-level lookup, and is replaced by an empty map rather than left null after loading.
	 */
	LinkedHashMap<String, EntityComponent> entityMap;
	/**
	 * Count of hierarchy levels; with a single level no next combo is refilled.
	 */
	private byte hierLevel;
	private Vector<String> columnName = null;
	/**
	 * One combo per hierarchy level, indexed like hierLevelStr and patternTextArr; each combo's
	 * action command is its level name.
	 */
	private JComboBox[] comboAll;
	/**
	 * Text field under each combo, shown only while that combo holds Select Pattern.
	 */
	private JTextField[] patternTextArr;
	/**
	 * Level selections joined with ">" on Apply, or empty when nothing matched; becomes the text
	 * after PATTERN#.
	 */
	String tempNameToBeSent = null;

	public static boolean isPatternEnable = false;
	boolean flag = false;
	/**
	 * Correlation view to report to; when null, Apply and Cancel skip those calls.
	 */
	AdvisoryCorrelate advCorrelate = null;
	/**
	 * Number of times Apply passes the applied pattern to advCorrelate.
	 */
	int totalGraphSelected; 
	
	/**
	 * Source of the group's hierarchy, index names and pattern matching; every constructor takes
	 * it from Start.paramInitializerDTO when that is set, else from Start.rightPane.
	 */
	private GraphNames graphNameObj = null;


	/**
	 * Builds no window: only graphNameObj is set, and the lists and panels stay null because init
	 * is not called.
	 */
	public AdvisoryRuleSelectIndices() {
		
		if(Start.paramInitializerDTO != null)
		{
			graphNameObj = Start.paramInitializerDTO.getGraphNames();
		}
		else
		{
			graphNameObj = Start.rightPane.getGraphNames();
		}
	}
	
	/**
	 * Keeps the correlation view for Apply and Cancel; like the no-argument constructor it builds
	 * no window.
	 */
	public AdvisoryRuleSelectIndices(AdvisoryCorrelate advCorrelate) {
		this.advCorrelate = advCorrelate;
		if(Start.paramInitializerDTO != null)
		{
			graphNameObj = Start.paramInitializerDTO.getGraphNames();
		}
		else
		{
			graphNameObj = Start.rightPane.getGraphNames();
		}
	}
	
	/**
	 * Opens the window for a derived graph: Apply sends the matched indices to
	 * derivedGraph.setIndices, and the debug level given here controls the logging of later calls.
	 */
	public AdvisoryRuleSelectIndices(DerivedGraph derivedGraph, String[] allIndices, JTextField addedIndices , RightPane rightPane, int groupId, int graphId, byte debugLevel) {
		if(debugLevel > 1)
			Log.debugLogAlways(className, "Constructor", "", "", "Method Start");
		
		if(Start.paramInitializerDTO != null)
		{
			graphNameObj = Start.paramInitializerDTO.getGraphNames();
		}
		else
		{
			graphNameObj = Start.rightPane.getGraphNames();
		}
		this.addedIndices = new ArrayList<String>();
		txtSelectedIndices = addedIndices;
		this.allIndices = allIndices;
		advisoryAddEdits = null;
		this.rightPane = rightPane;
		this.derivedGraph = derivedGraph;
		this.groupId = groupId;
		this.graphId = graphId;
		this.debugLevel = debugLevel;
		flag1 = true;
		init();
	}
	
	
	/**
	 * Opens the window with no group, graph or callback set, so groupId stays 0 and OK only writes
	 * to the given text field.
	 */
	public AdvisoryRuleSelectIndices(String[] allIndices, JTextField addedIndices ) {
		if(debugLevel >1)
			Log.debugLogAlways(className, "Constructor", "", "", "Method Start");
		
		if(Start.paramInitializerDTO != null)
		{
			graphNameObj = Start.paramInitializerDTO.getGraphNames();
		}
		else
		{
			graphNameObj = Start.rightPane.getGraphNames();
		}
		this.addedIndices = new ArrayList<String>();
		txtSelectedIndices = addedIndices;
		this.allIndices = allIndices;
		advisoryAddEdits = null;
		flag1 = true;
		init();
	}

	/**
	 * Opens the window for a correlation view; Apply later sends the matched indices and the
	 * applied pattern to advCorrelate, the pattern totalGraphSelected times.
	 */
	public AdvisoryRuleSelectIndices(AdvisoryCorrelate advCorrelate,  String[] allIndices, JTextField addedIndices, int groupId, int graphId , RightPane rightPane, int totalGraphSelected) {
		
		if(debugLevel > 1)
			Log.debugLogAlways(className, "Constructor - Advisory Corelate", "", "", "Method Start");
		
		if(Start.paramInitializerDTO != null)
		{
			graphNameObj = Start.paramInitializerDTO.getGraphNames();
		}
		else
		{
			graphNameObj = Start.rightPane.getGraphNames();
		}
		this.advCorrelate = advCorrelate;
		this.addedIndices = new ArrayList<String>();
		this.txtSelectedIndices = addedIndices;
		this.allIndices = allIndices;
		this.groupId = groupId;
		this.graphId = graphId;
		this.rightPane = rightPane;
		advisoryAddEdits = null;
		flag1 = true; 
		this.totalGraphSelected = totalGraphSelected;
		init();
		}

	/**
	 * Offers only the names of one group and leaves out the Advanced radio button, because flag1
	 * is false.
	 */
	public AdvisoryRuleSelectIndices(String[] allIndices, JTextField addedIndices , String GroupName) {
		if(debugLevel > 1)
			Log.debugLogAlways(className, "Constructor", "", "", "Method Start");
		
		if(Start.paramInitializerDTO != null)
		{
			graphNameObj = Start.paramInitializerDTO.getGraphNames();
		}
		else
		{
			graphNameObj = Start.rightPane.getGraphNames();
		}
		ArrayList<String> indics = new ArrayList<String>();
		for(int i=0;i<allIndices.length;i++){
			// A name is kept when it equals GroupName or starts with GroupName followed by ">";
			// for GroupName "web", both "web" and "web>host1" stay, but "webapp>x" is dropped.
			if(allIndices[i].startsWith(GroupName + ">") || allIndices[i].equals(GroupName)){
				indics.add(allIndices[i]);
			}
		}
		String[] all = indics.toArray(new String[indics.size()]);
		this.addedIndices = new ArrayList<String>();
		txtSelectedIndices = addedIndices;
		this.allIndices = all;
		advisoryAddEdits = null;
		flag1 = false;
		init();
	}

	/**
	 * Sizes the window to 68% by 65% of the screen. It creates the lists and buttons before the
	 * panels that hold them, adds the five border panels at positions 0 to 4, and fills the
	 * available list last, once addedIndices and the list models exist.
	 */
	void init(){
		setTitle("Select Indices");
		setVisible(true);
		setScreenSize(68, 65);
		createComponents();
		con = this.getContentPane();
		con.setLayout(new BorderLayout());
		JPanel NPanel = createNorthPanel();
		NPanel.setBackground(NSColor.leftPanelcolor());
		// The explicit index keeps each panel at a fixed position; positions 3 and 4 are what the
		// radio handlers later replace.
		con.add(NPanel, BorderLayout.NORTH,0);
		JPanel EPanel = new JPanel();
		EPanel.setBackground(NSColor.leftPanelcolor());
		con.add(EPanel, BorderLayout.EAST,1);
		JPanel WPane = new JPanel();
		WPane.setBackground(NSColor.leftPanelcolor());
		con.add(WPane, BorderLayout.WEST,2);
		allSpecifiedCentralPanel = getCenterPanel();
		allSpecifiedCentralPanel.setVisible(true);
		allSpecifiedBottomPanel = getBottomPanel();
		allSpecifiedBottomPanel.setVisible(true);
		con.add(allSpecifiedCentralPanel, BorderLayout.CENTER,3);
		con.add(allSpecifiedBottomPanel, BorderLayout.SOUTH,4);
		FillVectorNames();
	}

	/**
	 * Opens the window for the advisory rule editor. The text field is a new one private to this
	 * frame, so OK reports the selection only through advisoryAddEdits.addGraphToList. It builds
	 * the same panels as init at 40% by 50% of the screen, appending them in the order north,
	 * east, west, centre, south, so they hold the same positions 0 to 4.
	 */
	public AdvisoryRuleSelectIndices(AdvisoryRuleAddEdit advisoryAddEdits,  String[] allIndices, String GraphName) { // Add Edit Constructor
		
		if(debugLevel > 1)
			Log.debugLogAlways(className, "Constructor", "", "", "Method Start");
		
		if(Start.paramInitializerDTO != null)
		{
			graphNameObj = Start.paramInitializerDTO.getGraphNames();
		}
		else
		{
			graphNameObj = Start.rightPane.getGraphNames();
		}
		this.addedIndices = new ArrayList<String>();
		this.GraphName = GraphName;
		this.advisoryAddEdits = advisoryAddEdits;
		txtSelectedIndices = new JTextField();
		this.allIndices = allIndices;
		setTitle("Select Indices");
		setVisible(true);
		setScreenSize(40, 50);
		createComponents();
		con = this.getContentPane();
		con.setLayout(new BorderLayout());

		JPanel NPanel = createNorthPanel();
		NPanel.setBackground(NSColor.leftPanelcolor());
		con.add(NPanel, BorderLayout.NORTH);
		JPanel EPanel = new JPanel();
		EPanel.setBackground(NSColor.leftPanelcolor());
		con.add(EPanel, BorderLayout.EAST);
		JPanel WPane = new JPanel();
		WPane.setBackground(NSColor.leftPanelcolor());
		con.add(WPane, BorderLayout.WEST);
		allSpecifiedCentralPanel = getCenterPanel();
		allSpecifiedBottomPanel = getBottomPanel();
		con.add(allSpecifiedCentralPanel, BorderLayout.CENTER);
		con.add(allSpecifiedBottomPanel, BorderLayout.SOUTH);
		FillVectorNames();
		setValues();

	}

	/**
	 * Creates the Add and Remove buttons and both lists; it must run before getCenterPanel, which
	 * places them. actionPerformed tells the two buttons apart by their action commands, which
	 * equal their labels.
	 */
	private void createComponents() {
		Border border = BorderFactory.createRaisedBevelBorder();
		
		add = new JButton();
		add.setText("Add >>");
		add.setActionCommand("Add >>");
		add.setBorder(border);
		add.setFont(NSColor.mediumPlainFont());
		add.setBackground(NSColor.buttonBgColor());
		add.setForeground(NSColor.buttonFgColor());
		
		remove = new JButton();
		remove.setText("<< Remove");
		remove.setActionCommand("<< Remove");
		remove.setBorder(border);
		remove.setFont(NSColor.mediumPlainFont());
		remove.setBackground(NSColor.buttonBgColor());
		remove.setForeground(NSColor.buttonFgColor());		
		
		add.addActionListener(this);
		remove.addActionListener(this);

		listModelIndices = new DefaultListModel();
		listModelAddedIndices = new DefaultListModel();
		availableIndices = new JList(listModelIndices);
		availableIndices.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		availableIndices.addListSelectionListener(this);
		availableIndices.setName("indicesList");
		addedIndicesList = new JList(listModelAddedIndices);
		addedIndicesList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		addedIndicesList.addListSelectionListener(this);
		addedIndicesList.setName("addedIndicesList");
		
	}

	/**
	 * Adds the All and Specified radio buttons, with Specified selected. Advanced is added only
	 * when flag1 is true and the group is neither 10 nor 102, so the advanced field stays null
	 * otherwise. The ButtonGroup keeps one choice selected at a time, and window resizing is
	 * turned off here.
	 */
	private JPanel createNorthPanel() {
		setResizable(false);
		if(debugLevel >1)
			Log.debugLogAlways(className, "createNorthPanel", "", "", "method called");
		JPanel panel = new JPanel();
		panel.setBackground(NSColor.leftPanelcolor());
		panel.add(new JLabel("          "));
		
		all = new JRadioButton(" All ");
		all.setBackground(NSColor.leftPanelcolor());
		all.setActionCommand("ALL_INDICES");
		all.addActionListener(this);
		panel.add(all);

		specified = new JRadioButton(" Specified ");
		specified.setBackground(NSColor.leftPanelcolor());
		specified.setSelected(true);
		specified.setActionCommand("SPECIFIED_INDICES");
		specified.addActionListener(this);
		panel.add(specified);
		
		ButtonGroup group = new ButtonGroup();
		if(flag1 == true && groupId!=102 && groupId!=10){
			advanced = new JRadioButton(" Advanced ");
			advanced.setBackground(NSColor.leftPanelcolor());
			advanced.setActionCommand("ADVANCED_INDICES");
			advanced.addActionListener(this);
			panel.add(advanced);
			group.add(advanced);
		}		
		group.add(all);
		group.add(specified);
		

		return panel;
	}

	/**
	 * Lays out three columns in one row: the available list, the Add and Remove buttons, and the
	 * selected list. Horizontal weights of 1, 0.1 and 0.55 give most extra width to the lists,
	 * each wrapped in a scroll pane.
	 */
	private JPanel getCenterPanel() {
	    JPanel panel = new JPanel();
	    panel.setBorder(BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
	    GridBagLayout gridbag = new GridBagLayout();
	    gridbag.rowHeights = new int[] {0,7};
	    gridbag.columnWidths = new int[] {0,7};
	    panel.setBackground(NSColor.leftPanelcolor());
	    panel.setLayout(gridbag); 
	    
	    // available indices panel
	    JPanel panelAvailableIndices = new JPanel();
	    GridBagLayout gridbagAvailableIndices = new GridBagLayout();
	    gridbagAvailableIndices.rowHeights = new int[] {0,7};
	    gridbagAvailableIndices.columnWidths = new int[] {0,7};
	    panelAvailableIndices.setBackground(NSColor.leftPanelcolor());
	    panelAvailableIndices.setLayout(gridbagAvailableIndices);

	    JLabel label = new JLabel("Available Indices        ");
	    GridBagConstraints gbc = new GridBagConstraints();
    	gbc.weightx = 1.0;
    	gbc.weighty = 0.1;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.insets = new Insets(0, 0, 10, 0);
    	gbc.gridy = 0;
    	gbc.gridx = 0;
    	panelAvailableIndices.add(label, gbc);
    	
    	gbc = new GridBagConstraints();
    	gbc.weightx = 2.0;
    	gbc.weighty = 0.9;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.insets = new Insets(0, 0, 0, 0);
	    gbc.gridy = 1;
	    gbc.gridx = 0;
	    panelAvailableIndices.add(new JScrollPane(availableIndices), gbc);

	    // remove and add buttons panel
	    JPanel panelButton = new JPanel();
	    GridBagLayout gridbagButton = new GridBagLayout();
	    gridbagButton.rowHeights = new int[] {0,7};
	    gridbagButton.columnWidths = new int[] {0,7};
	    panelButton.setBackground(NSColor.leftPanelcolor());
	    panelButton.setLayout(gridbagButton);
	    
	    gbc = new GridBagConstraints();
    	gbc.ipadx = 15;
    	gbc.ipady = 5;
    	gbc.fill = GridBagConstraints.HORIZONTAL;
    	gbc.insets = new Insets(0, 0, 10, 0);
	    gbc.gridy = 0;
	    gbc.gridx = 0;
	    panelButton.add(add, gbc);
	    
	    gbc = new GridBagConstraints();
    	gbc.ipadx = 10;
    	gbc.ipady = 5;
    	gbc.insets = new Insets(0, 0, 10, 0);
	    gbc.gridy = 1;
	    gbc.gridx = 0;
	    panelButton.add(remove, gbc);
	    
	    // selected indices panel
	    JPanel panelAddedIndices = new JPanel();
	    GridBagLayout gridbagAddedIndices = new GridBagLayout();
	    gridbagAddedIndices.rowHeights = new int[] {0,7};
	    gridbagAddedIndices.columnWidths = new int[] {0,7};
	    panelAddedIndices.setBackground(NSColor.leftPanelcolor());
	    panelAddedIndices.setLayout(gridbagAddedIndices);
	    
	    JLabel labelAdded = new JLabel("Selected Indices  ");
	    gbc = new GridBagConstraints();
    	gbc.weightx = 1.0;
    	gbc.weighty = 0.1;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.insets = new Insets(0, 0, 0, 0);
    	gbc.gridy = 0;
    	gbc.gridx = 0;
    	panelAddedIndices.add(labelAdded, gbc);
    	
    	gbc = new GridBagConstraints();
    	gbc.weightx = 1.0;
    	gbc.weighty = 0.55;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.insets = new Insets(0, 0, 0, 0);
	    gbc.gridy = 1;
	    gbc.gridx = 0;
	    
	    panelAddedIndices.add(new JScrollPane(addedIndicesList), gbc);
	    
	    // main panel
	    gbc = new GridBagConstraints();
    	gbc.weighty = 1;
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.insets = new Insets(0, 0, 0, 0);
    	gbc.weightx = 1;
	    gbc.gridy = 0;
	    gbc.gridx = 0;
	    panel.add(panelAvailableIndices, gbc);
	    
	    gbc = new GridBagConstraints();
    	gbc.weighty = 1;
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.insets = new Insets(0, 0, 0, 0);
    	gbc.weightx = 0.1;
	    gbc.gridy = 0;
	    gbc.gridx = 1;
	    panel.add(panelButton, gbc);
	    
	    gbc = new GridBagConstraints();
    	gbc.weighty = 1;
    	gbc.weightx = 0.55;
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.anchor = GridBagConstraints.WEST;
    	gbc.insets = new Insets(0, 0, 0, 0);
	    gbc.gridy = 0;
	    gbc.gridx = 2;
	    panel.add(panelAddedIndices, gbc);
	    
	    return panel;
	}
	
	/**
	 * Builds the OK and Cancel panel once and caches it in bottomPanel; later calls return the
	 * same panel.
	 */
	private JPanel getBottomPanel() {
		if (bottomPanel == null) {

			JPanel bottomPanel1 = new JPanel();
			bottomPanel1.add(getSubmitButton());
			bottomPanel1.add(getCancelButton());
			bottomPanel = new JPanel();
			bottomPanel.setLayout(new FlowLayout());
			bottomPanel.add(new JLabel(" "));
			bottomPanel.add(bottomPanel1);
			bottomPanel.setBackground(NSColor.leftPanelcolor());
			bottomPanel1.setBackground(NSColor.leftPanelcolor());

		}

		return bottomPanel;
	}

//Methods for Advanced Settings on Indices Selection
	private JPanel getAdvancedBottomPanel() {
		
		// Builds the Apply and Cancel panel once. cancelButton is cleared before getCancelButton,
		// so a second Cancel button is made for this panel, and then restored, so the field again
		// refers to the button in the OK panel.
		if(debugLevel > 3)
			Log.debugLogAlways(className, "getAdvancedBottomPanel", "", "", "Method Called. advancedbottomPanel = " + advancedbottomPanel);
	
		if (advancedbottomPanel == null) {

			JPanel bottomPanel1 = new JPanel();
			bottomPanel1.add(getAdvancedSubmitButton());
			JButton sharedCancelButton = cancelButton;
			cancelButton = null;
			bottomPanel1.add(getCancelButton());
			cancelButton = sharedCancelButton;
			advancedbottomPanel = new JPanel();
			advancedbottomPanel.setLayout(new FlowLayout());
			advancedbottomPanel.add(new JLabel(" "));
			advancedbottomPanel.add(bottomPanel1);
			advancedbottomPanel.setBackground(NSColor.leftPanelcolor());
			bottomPanel1.setBackground(NSColor.leftPanelcolor());
		}
		return advancedbottomPanel;
	}

//Builds one combo box per hierarchy level of the group, plus the result table.
	private JPanel advancedSettingPanel() {
		// Returns an empty bordered panel when graphNameObj is missing or does not know groupId. A
		// new comboPanel, combo set and table are built on each call, so earlier combo choices do
		// not carry over.
		GridBagConstraints constraints;
		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), ""));
		mainPanel.setBackground(NSColor.leftPanelcolor());
		comboPanel = new JPanel(new GridBagLayout());
		comboPanel.setBackground(NSColor.leftPanelcolor());
		if(graphNameObj == null || !graphNameObj.isGroupIdExist(groupId)){
			return mainPanel;
		}
		String hirarchicalComponent = graphNameObj.getHirarchicalComponentByGroupId(groupId);
		graphNameObj.getNameOfGroupIndicesByGroupId(groupId);
		if(debugLevel > 0) 
			Log.debugLogAlways(className, "advancedSettingPanel", "", "", "groupId = " + groupId + ", hierarchicalComp = " + hirarchicalComponent);
		
		// A hierarchy of "-" or "NA" hides the Advanced radio button and leaves the panel empty.
		if(hirarchicalComponent.equals("-") || hirarchicalComponent.equals("NA") ){
			advanced.setVisible(false);
		}else{		
		// The hierarchy string is split on ">"; for example, "Tier>Server>Instance" gives three
		// levels, so three labels, combos and hidden pattern fields.
		hierLevelStr = hirarchicalComponent.split(">");
		hierLevel = (byte)hierLevelStr.length;
			
		JLabel[] hierarLabel = new JLabel[hierLevelStr.length];
		patternTextArr = new JTextField[hierLevelStr.length];
		comboAll = new JComboBox[hierLevelStr.length];
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(7, 3, 3, 3); //top,left,bottom,right
		
		//Getting hierarchical components and adding them in combo box
		columnName = new Vector<String>();
		String wildCard[] = new String[hierLevelStr.length];
		for(int x=0;x<wildCard.length;x++){
			wildCard[x] = "*";
		}
		
		// Loads every entity of the group with "*" at each level. A null map is replaced by an
		// empty one stored back in the DTO, so later lookups never see null.
		PatternDataDTO patternDataDTO = PatternUtils.getPatternDataDTO(groupId, graphId, hierLevelStr, wildCard, graphNameObj);
		entityMap = patternDataDTO.getPatternData(); // storing entityType and entityIndex
		if(entityMap == null){ entityMap = new LinkedHashMap<String, EntityComponent>(); patternDataDTO.setPatternData(entityMap);}
		
		
		int i = 0,k;
		for (i = 0; i < hierarLabel.length; i++) {
			columnName.add(hierLevelStr[i]);
			patternTextArr[i] = new JTextField(); // Text Box for Pattern entered by user
			patternTextArr[i].setVisible(false);
			hierarLabel[i] = new JLabel(hierLevelStr[i]); // Hierarchy level name, also used as table column name
		
			constraints.gridx = i;
			constraints.gridy = 0;
			comboPanel.add(hierarLabel[i],constraints);
			constraints.gridy = 1;
			// getEntityByMap is called with the same map for each level, so every combo starts
			// with the same entity list.
			String[] entityArr = PatternUtils.getEntityByMap(entityMap);
			
		
			// Each combo gets three more slots than entities: the prompt at 0, ALL at 1, the
			// entities from 2, and Select Pattern last; with four entities that makes seven items,
			// with Select Pattern at index 6.
			String allElements[] = new String[entityArr.length+3];
			allElements[0]="Select " + hierLevelStr[i];
			allElements[1]="ALL";
			allElements[allElements.length-1] = "Select Pattern";
			int j=2;
			for(k=0;k<entityArr.length;k++){
				allElements[j] = entityArr[k];
				j++;
			}	
			
			comboAll[i] = new JComboBox(allElements);
			comboAll[i].setPreferredSize(new Dimension(160, 28));
			comboAll[i].setMinimumSize(new Dimension(160, 28));
			comboAll[i].setBackground(NSColor.leftPanelcolor());
			// The level name as action command lets the combo handler find which level fired.
			comboAll[i].setActionCommand(hierLevelStr[i]);
			comboAll[i].addActionListener(this);
			comboPanel.add(comboAll[i],constraints);
			
			constraints.gridy = 2;
			comboPanel.add(patternTextArr[i],constraints);
			
			
			this.comboPanel.revalidate();
			this.comboPanel.repaint();
		}	
			
		// Only the first level can be used at first; picking a value there enables the next level
		// in actionPerformed.
		for(k = 1;k<comboAll.length;k++){
			comboAll[k].setEnabled(false);
		}
			// After the loop, i equals the level count, so Test sits in the combo row just right
			// of the last combo.
			constraints.gridx = i;
			constraints.gridy = 1;
			
			testButton = new JButton();
			testButton.setText("Test");
			// Test stays disabled until a value is picked in the last level.
			testButton.setEnabled(false);
			testButton.addActionListener(this);
			testButton.setActionCommand("TEST");
			testButton.setAlignmentX(JButton.LEFT_ALIGNMENT);
			testButton.setSize(80, 10);
			comboPanel.add(testButton,constraints);
			
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.insets = new Insets(3,5,3,5);
			constraints.fill = GridBagConstraints.BOTH;
			mainPanel.add(comboPanel,constraints);     
			constraints.gridx = 0;
			constraints.gridy = 2;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			JScrollPane tableInstance=createTabularViewPanel();
			mainPanel.add(tableInstance,constraints);
			if(debugLevel > 2)
				Log.debugLogAlways(className, "advancedSettingPanel", "", "", "method end.");
			
			
		}   
		return mainPanel;
	}

		 
	/**
	 * Builds the OK button once. Its handler refuses an empty selection only in Specified mode. In
	 * All mode it writes "ALL"; otherwise it writes the selected names joined with commas, so a
	 * and b give "a,b".
	 */
	private JButton getSubmitButton() {

		if (submitButton == null) {
			submitButton = new JButton();
			Border border = BorderFactory.createRaisedBevelBorder();
			Dimension size = new Dimension(65, 20);
			submitButton.setText("OK");
			submitButton.setBorder(border);
			submitButton.setFont(NSColor.mediumPlainFont());
			submitButton.setBackground(NSColor.buttonBgColor());
			submitButton.setForeground(NSColor.buttonFgColor());
			submitButton.setPreferredSize(size);
			submitButton.setMnemonic(KeyEvent.VK_S);
			submitButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {

						if (addedIndices.size() <= 0 && specified.isSelected() == true) {
 							String errorString="";
							JOptionPane.showMessageDialog(AdvisoryRuleSelectIndices.this, "Please select Indices to add");
							return;
						}
						String indices = "";
						
						for (int i = 0; i < addedIndices.size(); i++) {
							if(i==0){
								indices = addedIndices.get(i).toString();
							}else{
								indices = indices + "," + addedIndices.get(i).toString();
							}
						}
						
						if (all.isSelected()==true) {
							txtSelectedIndices.setText("ALL");
						}else{
							txtSelectedIndices.setText(indices);							
						}
						
						// For the rule editor, the same names are joined with semicolons and
						// prefixed by the trimmed graph name and "-". For graph CPU that gives
						// "CPU-a;b", or "CPU- ALL" in All mode.
						if (advisoryAddEdits != null) {
							
							for (int i = 0; i < addedIndices.size(); i++) {
								if(i==0){
									indices = addedIndices.get(i).toString();
								}else{
									indices = indices + ";" + addedIndices.get(i).toString();
								}
							}
							
							if (all.isSelected()== true) {
								advisoryAddEdits.addGraphToList(GraphName.trim()+ "- ALL");
							}else{
								advisoryAddEdits.addGraphToList(GraphName.trim()+ "-"+ indices);
							}
						}
						dispose();
					} catch (NumberFormatException err) {
					}
				}
			});
		}
		return submitButton;
	}
	
	/**
	 * Builds the Apply button once; unlike OK, it is handled in actionPerformed, which finds it by
	 * its "Apply" action command.
	 */
	private JButton getAdvancedSubmitButton() {
		if(debugLevel > 3)
			Log.debugLogAlways(className, "getAdvancedSubmitButton", "", "", "Method Called.");
		
		if (advancedSubmitButton == null) {
			advancedSubmitButton = new JButton("Apply");
			Border border = BorderFactory.createRaisedBevelBorder();
			Dimension size = new Dimension(65, 20);
			advancedSubmitButton.setActionCommand("Apply");
			advancedSubmitButton.setBorder(border);
			advancedSubmitButton.setFont(NSColor.mediumPlainFont());
			advancedSubmitButton.setBackground(NSColor.buttonBgColor());
			advancedSubmitButton.setForeground(NSColor.buttonFgColor());
			advancedSubmitButton.setPreferredSize(size);
			advancedSubmitButton.setMnemonic(KeyEvent.VK_S);
			advancedSubmitButton.addActionListener(this);
		}
		if(debugLevel > 3)
			Log.debugLogAlways(className, "getAdvancedSubmitButton", "", "", "Method End.");
		return advancedSubmitButton;
	}
	
	/**
	 * Builds the Cancel button when none is held. A Swing component has a single parent, so the
	 * advanced bottom panel gets its own Cancel button built through this method.
	 */
	private JButton getCancelButton() {

		if (cancelButton == null) {
			cancelButton = new JButton();
			Border border = BorderFactory.createRaisedBevelBorder();
			Dimension size = new Dimension(65, 20);
			cancelButton.setText("Cancel");
			cancelButton.setBorder(border);
			cancelButton.setFont(NSColor.mediumPlainFont());
			cancelButton.setBackground(NSColor.buttonBgColor());
			cancelButton.setForeground(NSColor.buttonFgColor());
			cancelButton.setPreferredSize(size);
			
			// Closes the window and clears the pattern flag of any correlation view; this handler
			// is attached to both the basic and the advanced Cancel buttons.
			cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			dispose();
			
			
			if(advCorrelate!=null)
				advCorrelate.setIsPatternSelected(false);
			}
			});
		}
		return cancelButton;
	}
	
	//Creates the scroll pane holding the table of vectors matching the selection.
	public JScrollPane createTabularViewPanel() {
		// Builds a new table through getTableWithData and stores it in tableInstance; the scroll
		// pane takes the table's preferred width and a fixed height of 150 pixels. Any exception
		// is logged and null is returned.
		if(debugLevel > 2)
			Log.debugLogAlways(className, "createTabularViewPanel", "", "", "Method Called.");
		
	try {
		tableInstance = getTableWithData();
		JScrollPane scrollPane = new JScrollPane(tableInstance);
		scrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Vector(s) based on selection"));
		scrollPane.setPreferredSize(new Dimension(tableInstance.getPreferredSize().width, 150));
		scrollPane.setMinimumSize(scrollPane.getPreferredSize());
		scrollPane.setBackground(NSColor.leftPanelcolor());
		// Component 0 of a JScrollPane is its viewport, so this colours the area behind the rows.
		scrollPane.getComponent(0).setBackground(NSColor.leftPanelcolor());
		if(debugLevel > 2)
			Log.debugLogAlways(className, "createTabularViewPanel", "", "", "Method End.");
		return scrollPane;
	}
	catch(Exception e){
		Log.stackTraceLog(className, "createTabularViewPanel", "", "", "Exception - ", e);
	}
	return null;
	}
	
	/**
	 * Removes rows from the last to the first, so each index stays valid while rows shift.
	 */
	private void removeAllRowsFromTable(){
		for(int i=tableModel.getRowCount()-1;i>=0;i--){
			tableModel.removeRow(i);
		}
	}
	
	//This method is used to get the table with table data.

		private JTable getTableWithData() {
			// Creates an empty model whose columns are the hierarchy level names in columnName, so
			// advancedSettingPanel must fill columnName first. The table overrides both cell and
			// header tooltips, and any exception while building it is logged.
			if(debugLevel > 2)
				Log.debugLogAlways(className, "getTableWithData", "", "", "Method Called.");
			
			try{
				Vector<Vector<String>> data = new Vector<Vector<String>>();			
				tableModel = new MyTableModel(data, columnName);
				
				dataTable = new JTable(tableModel)
					{
					
						// The tip is the value under the mouse as text. A point below the last row
						// gives row -1; any exception from that lookup is logged and the tip stays
						// empty.
						@Override
						public String getToolTipText(MouseEvent e) {
						String tip = "";
						try{
							Point p = e.getPoint();
							int rowIndex = rowAtPoint(p);
							int colIndex = columnAtPoint(p);
							tip = getValueAt(rowIndex, colIndex) + "";
						}
						catch(Exception ex){
							Log.stackTraceLog(className, "getToolTipText", "", "", "Exception - ", ex);
						}
						return tip;
						}
						
						@Override
						protected JTableHeader createDefaultTableHeader() 
						{
							return new JTableHeader(columnModel) 
							{
								public String getToolTipText(MouseEvent e) 
								{
									String tip = "";
									try{
										java.awt.Point p = e.getPoint();
										// The view column under the mouse is mapped to its model
										// index, so the tip is that column's level name; a failing
										// lookup is logged and an empty tip returned.
										int index = columnModel.getColumnIndexAtX(p.x);
										int realIndex =columnModel.getColumn(index).getModelIndex();
										
										return columnName.get(realIndex);
									}
									catch(Exception ex){
										Log.stackTraceLog(className, "createDefaultTableHeader", "", "", "Exception - ", ex);
									}
									return tip;
								}
							};
					}
					
			};
	
			
			if(data!=null) 
				setTableProp(dataTable);
			
			setColumnRenderer(dataTable, tableModel);
			}catch(Exception e){
				Log.stackTraceLog(className, "getTableWithData", "", "", "Exception - ", e);
			}
			return dataTable;
		}
		
		
		/**
		 * Gives column 0 a header renderer that delegates to the header's default renderer, so it
		 * draws like the other headers.
		 */
		public void setColumnRenderer(JTable tableInstance, MyTableModel tableModelInstance) {
			tableInstance.getColumnModel().getColumn(0).setHeaderRenderer(new HeaderRenderer(tableInstance.getTableHeader(), 0));
		}
		
		/**
		 * Draws a header cell with whatever the table header's current default renderer returns.
		 */
		class HeaderRenderer implements TableCellRenderer {

			public HeaderRenderer(JTableHeader jTableHeader, int i) {
			}

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
				return (JLabel) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		}
	
		
		/**
		 * Styles the table and header and gives each column a ColumnRenderer with preferred width
		 * 50.
		 */
		private JTable setTableProp(JTable table) {
			if(debugLevel > 2)
				Log.debugLogAlways(className, "setTableProp", "", "", "Method Called.");
			
			table.setBackground(NSColor.tabelBackGroundColor());
			table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
			table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
			table.setBorder(BorderFactory.createLineBorder(Color.black));
			table.setFont(NSColor.mediumPlainFont());
			table.setGridColor(NSColor.rightPanelcolor());
			table.setRowHeight(table.getRowHeight() + 10);
			
			//setting header
			JTableHeader tableHeader = table.getTableHeader();
			tableHeader.setBackground(new Color(179, 198, 230));
			tableHeader.setForeground(NSColor.tableHeaderFgColor());
			((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setFont(NSColor.mediumPlainFont());
			// Column reordering is off, so the columns stay in hierarchy order.
			tableHeader.setReorderingAllowed(false);
			tableHeader.setPreferredSize(new Dimension(100, 22));
			table.setTableHeader(tableHeader);
			
			JTableHeader th = null;
			for (int i = 0; i < table.getColumnCount(); i++) {
				TableColumn tc = table.getColumnModel().getColumn(i);
				tc.setCellRenderer(new ColumnRenderer());
				 tc.setPreferredWidth(50); 
				
			}
			if(debugLevel > 2)
				Log.debugLogAlways(className, "setTableProp", "", "", "Method End.");
			return table;
		}

		 /**
		  * Table model for the matched vectors: every cell is a String and none can be edited. It
		  * keeps its own references to the row and column vectors given to its constructor; column
		  * names come from that vector, and setTableRow appends to that row vector before
		  * notifying listeners.
		  */
		 class MyTableModel extends DefaultTableModel {
			private static final long serialVersionUID = 7111258485426453404L;
	
			private Vector<String> columnName = null ;
			private Vector<Vector<String>> data = null;
			
				MyTableModel(Vector<Vector<String>> data, Vector<String> column) {
				super(data,column);
				this.data = data;
				this.columnName = column;
			}
	
			@Override
			public String getColumnName(int index) {
				return this.columnName.get(index);
			}
	
			public Class<?> getColumnClass(int columnIndex) {
				return String.class;
			}
	
			public void setData(Vector<Vector<String>> data) {
				this.data = data;
				fireTableDataChanged();
				
			}
	
			/**
			 * Refreshes the whole table, then reselects the row that was selected before the
			 * refresh.
			 */
			public void fireTableDataChanged(int row, int row1){
				int selectedRow = dataTable.getSelectedRow();
				super.fireTableDataChanged();
				if(selectedRow != -1)
					dataTable.setRowSelectionInterval(selectedRow, selectedRow);
				else
					dataTable.addRowSelectionInterval(dataTable.getRowCount(), dataTable.getRowCount()+1);
			}
			
			/**
			 * Appends one row, one string per hierarchy level, and fires a full data-changed
			 * event; exceptions are logged rather than passed on.
			 */
			public void setTableRow(Vector<String> row){
				try{
					data.add(row);
					fireTableDataChanged();
				}
				catch(Exception e){
					Log.stackTraceLog(className, "setTableRow", "", "", "Exception - ", e);
				}
				try{
					fireTableDataChanged();
				}
				catch(Exception e){
					Log.stackTraceLog(className, "setTableRow", "", "", "Exception - ", e);
				}
			}
			
			public boolean isCellEditable(int row, int column) {
				return false;
			}
	
		}
		
		 /**
		  * Left-aligns each cell and uses its text as the tooltip, so long vector names can be
		  * read in full.
		  */
		 class ColumnRenderer extends DefaultTableCellRenderer {
			private static final long serialVersionUID = 1382579719486748616L;
	
			public ColumnRenderer() {
				super();
			}
	
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				this.setToolTipText(this.getText());
				this.setHorizontalAlignment(LEFT);
				return this;
			}
		}
		 
		private void setValues() {
			
		}

		/**
		 * Rebuilds the available list from allIndices in their order, skipping every name already
		 * in addedIndices; with a, b, c offered and b added, the list becomes a, c. It runs after
		 * every button press in actionPerformed, so no name appears in both lists.
		 */
		private void FillVectorNames() {
			listModelIndices.removeAllElements();
			for (int i = 0; i < allIndices.length; i++) {
				int exists = 0;
				for(int j = 0;j<addedIndices.size();j++){
					if(allIndices[i].equals(addedIndices.get(j).toString())){
						exists = 1;
						break;
					}
				}
				if(exists == 0){
					listModelIndices.add(listModelIndices.size(), allIndices[i]);
				}
			}

		}

		/**
		 * Centres the window at the given share of the screen; on a 1920 by 1080 screen, 68% and
		 * 65% give 1305 by 702 pixels at x 307 and y 189.
		 */
		public void setScreenSize(int widthPercentage, int heightPercentage) {
			// Get the Toolkit
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			// Get the Screen size
			Dimension screenSize = toolkit.getScreenSize();
			// Determine the new location of the window after scaling the screen size
			int width = (screenSize.width * widthPercentage) / 100;
			int height = (screenSize.height * heightPercentage) / 100;
			int x = (screenSize.width - width) / 2;
			int y = (screenSize.height - height) / 2;
			// Change the location and size of the window
			this.setSize(width, height);
			this.setLocation(x, y);
		}

		 /**
		  * Dispatches on the exact runtime class of the source: a plain JButton (Add, Remove,
		  * Apply, Test), a JComboBox (level selection), and otherwise the radio buttons, which are
		  * told apart by action command. OK and Cancel have their own listeners.
		  */
		 @Override
			public void actionPerformed(ActionEvent e) {

				
			 if (e.getSource().getClass().toString().equals("class javax.swing.JButton")){

				JButton events = (JButton) e.getSource();
				if (events.getActionCommand().equals("Add >>")) {

					// Nothing is added when the available list is empty.
					if(listModelIndices.getSize()>0){
						Object indices[]=null;
						// With nothing selected, Add takes every entry still shown as available.
						if (availableIndices.isSelectionEmpty() == true) {
							indices=new Object[listModelIndices.getSize()];
							for(int i=0;i<listModelIndices.getSize();i++){
								indices[i]=listModelIndices.get(i);
							}
						}else{
							indices =availableIndices.getSelectedValues();
						}
						
						int length = 0;
						// Each name goes to both the list model and addedIndices, so their
						// positions stay in step.
						for (int i = 0; i < indices.length; i++) {
							length = listModelAddedIndices.getSize();
							listModelAddedIndices.add(length, indices[i]);
							addedIndices.add(indices[i].toString());
						}
					}
					} else if (events.getActionCommand().equals("<< Remove")) {
					
					// Remove with nothing selected empties the selected list.
					if(addedIndicesList.isSelectionEmpty()){
						listModelAddedIndices.removeAllElements();
						addedIndices.clear();
					}else{

						// The loop runs once per selected entry and each time removes the lowest
						// selected position, relying on the list moving the remaining selection
						// down after each removal. With positions 1 and 3 selected, 1 goes first,
						// then the old 3, now at 2; addedIndices loses the same position through
						// its int overload.
						int[] indices = addedIndicesList.getSelectedIndices();

						for (int i = 0; i < indices.length; i++) {
							int indice = addedIndicesList.getSelectedIndex();
							listModelAddedIndices.removeElementAt(indice);
							addedIndices.remove(indice);

						}
						
					}

				}
				// Runs for every button handled here, Apply and Test included.
				FillVectorNames();
				
				//Buttons of the Advanced panel.
				if(events.getActionCommand().equals("Apply")){ 		//If user click button with name 'Apply'
					// Apply turns each level into one entry: the typed text when the combo shows
					// Select Pattern, else the combo item.
					boolean isExist = false;
					 int isPlainPattern = 1;
					try{
						if(debugLevel > 0)
							Log.debugLogAlways(className, "actionPerformed", "", "", "Apply Button Clicked.");
				
					String indicesArr="";
					
					String namesOfSelectedEntity = null;
					finalEntityList.clear();
					for(int j=0;j < comboAll.length;j++){
						if(comboAll[j].getSelectedItem().toString().equals("Select Pattern")){
							namesOfSelectedEntity = patternTextArr[j].getText().trim();
						}else{
							namesOfSelectedEntity = comboAll[j].getSelectedItem().toString();
						}
						if(selectedEntityList.size() < comboAll.length){
							
						}
						selectedEntityList.add(namesOfSelectedEntity);
						// For a correlation view, any level on ALL or Select Pattern marks the
						// pattern as not plain.
						if((advCorrelate!=null) &&( comboAll[j].getSelectedItem().toString().equals("Select Pattern") ||comboAll[j].getSelectedItem().toString().equals("ALL")))
						{
							isPlainPattern = 0;	
						}
						finalEntityList.add(namesOfSelectedEntity);
					}
		
					//Pattern per hierarchy level; "*" where no pattern is entered
					String arrPattern[] = new String[comboAll.length];
					for(int m=0;m < comboAll.length;m++){
						if(comboAll[m].getSelectedItem().toString().equals("Select Pattern")){
							arrPattern[m] = patternTextArr[m].getText().trim();
						}else{
							arrPattern[m] = "*";
						}
						if(debugLevel > 2)
							Log.debugLogAlways(className, "showEntityInTable", "", "", "arrPattern = " + arrPattern);
					}
					
					String namesOfSelectedEntityWithArrow = "";
					// Levels are joined with ">"; ALL and web1 give "ALL>web1", which
					// calcDataForTable turns into the regular expression ".*>web1".
					for(int m = 0;m < finalEntityList.size();m++) {
						if(m == 0) {
							namesOfSelectedEntityWithArrow = finalEntityList.get(m);
						}else {
							namesOfSelectedEntityWithArrow = namesOfSelectedEntityWithArrow + ">" + finalEntityList.get(m);
						}
					}
					
					if(debugLevel > 0)
						Log.debugLogAlways(className, "actionPerformed", "", "", "finalEntityList = " + finalEntityList);
					
					// calcDataForTable refills show1 and returns false, after an error dialog,
					// when the pattern fails or matches nothing.
					isExist = calcDataForTable(namesOfSelectedEntityWithArrow);
					if(show1.size() != 0)
					{
					for(int m = 0;m < finalEntityList.size();m++) {
						if(m == 0) {
							tempNameToBeSent = finalEntityList.get(m);
						}else {
							tempNameToBeSent = tempNameToBeSent + ">" + finalEntityList.get(m);
						}
						if(debugLevel > 0)
							Log.debugLogAlways(className, "actionPerformed", "", "", "Name to be displayed in textBox = " + tempNameToBeSent);
					}
					}
					else
					{
						// With no match the name is empty, so the text field gets just "PATTERN#"
						// unless a correlation view overwrites it below.
						tempNameToBeSent = "";
					}
				
					// Matched names are joined with commas in show1 order.
					for(int m = 0;m < show1.size();m++){
						if(show1.get(m)!=null){
							if(m==0){
								indicesArr = show1.get(0);
							}else{
								indicesArr = indicesArr + "," + show1.get(m);
							}
						}
					}
					if(debugLevel > 0)
						Log.debugLogAlways(className, "showEntityInTable", "", "", "indices = "+indicesArr);
					
					if(derivedGraph != null)
					{
						derivedGraph.setIndices(indicesArr);
					}
					// For a correlation view, this text is replaced below by the plain index list.
					txtSelectedIndices.setText("PATTERN#"+tempNameToBeSent);
					if(advCorrelate!=null){
						advCorrelate.setFilteredIndices(indicesArr);
						advCorrelate.setIsPatternSelected(true);
						// The pattern is passed once per selected graph. A plain pattern of named
						// entities is wrapped as " - (name)"; one containing ALL or a typed
						// pattern is passed bare.
						for(int i=0; i<totalGraphSelected; i++)
						{
							if(isPlainPattern != 0)
								advCorrelate.setAppliedPattern(" - ("+  tempNameToBeSent+")");
							else
								advCorrelate.setAppliedPattern(tempNameToBeSent);
						}
						txtSelectedIndices.setText(indicesArr);
						
						}					
				}catch(Exception exp){
					Log.stackTraceLog(className, "", "", "", "Exception - ", exp);
				}
					
					// The window closes only when something matched; otherwise the typed patterns
					// are cleared so new ones can be entered.
					if(isExist == true)
						dispose();
					else
					{
						for(int m=0;m < comboAll.length;m++){
							
							patternTextArr[m].setText("");
							
						}
					}
					
				}else if(events.getActionCommand().equals("TEST")){
					if(debugLevel > 2)
						Log.debugLogAlways(className, "actionPerformed", "", "", "Test Button Clicked.");
					showEntityInTable();
				}
			}else if (e.getSource().getClass().toString().equals("class javax.swing.JComboBox")){
				
				// The action command is the level name of the combo that fired; selectedEntityList
				// is rebuilt from scratch for the next-level lookup.
				String com = e.getActionCommand();
				if(debugLevel > 0)
					Log.debugLogAlways(className, "actionPerformed", "", "", "Size of selected entity list = " + selectedEntityList.size());
				selectedEntityList.clear();
				 
				 for(int j=0;j < comboAll.length;j++){
					 // A level back on its prompt disables every later level, hides its own and
					 // later pattern fields, and disables Test.
					 if(comboAll[j].getSelectedItem().equals("Select "+hierLevelStr[j])){
						 if(j < (comboAll.length-1)){
						 
						 for(int l=j+1;l < comboAll.length;l++){
							 comboAll[l].setEnabled(false);
							 if(patternTextArr[j]!=null)
							 {
							 	patternTextArr[j].setVisible(false);
							 }
							 if(patternTextArr[l]!=null)
							 {
								 patternTextArr[l].setVisible(false);
							 }
						 }
						 testButton.setEnabled(false);
					 }
				 }else{
					
					 // For a level with a real choice, the pattern fields of every level not set
					 // to Select Pattern are cleared and hidden.
					 for(int l=0;l < comboAll.length;l++){
						 if(!(comboAll[l].getSelectedItem().toString().equals("Select Pattern"))){
							patternTextArr[l].setText("");
							patternTextArr[l].setVisible(false);
						 		
							patternTextArr[l].getParent().validate();
							patternTextArr[l].revalidate();
						 }
					 }
					 
					 		// Only the level that fired refills the next level's items.
					 		if(com.trim().equals(hierLevelStr[j])){
							 if(debugLevel > 2)
								 Log.debugLogAlways(className, "actionPerformed", "", "", "index = "+j+""+hierLevelStr[j]+" Command is clicked. comboAll[idx].getSelectedIndex() = " + comboAll[j].getSelectedIndex() + ", comboAll[idx].getItemCount() = " + comboAll[j].getItemCount());
							 
							 if(hierLevel > 1){
								 // Levels 0 to j map to their combo text. Choosing ALL or Select
								 // Pattern also switches on pattern mode in the derived graph,
								 // when there is one.
								 for(int k = 0;k <= j;k++) {
									 String namesOfSelectedEntity;
									 String selelctedEntity;
									 selelctedEntity = comboAll[k].getSelectedItem().toString(); 
									 if(selelctedEntity.equals("Select Pattern")){
										 namesOfSelectedEntity = "Select Pattern";
										 if(derivedGraph != null)
											 derivedGraph.setPatternEnable(true);
									 }else if(selelctedEntity.trim().equals("ALL")){
										 namesOfSelectedEntity = "ALL";	
										 if(derivedGraph != null)
											 derivedGraph.setPatternEnable(true);
									 }else{
									 	namesOfSelectedEntity = comboAll[k].getSelectedItem().toString();
									 }
									 selectedEntityList.add(namesOfSelectedEntity);
								 }
								 // Looks up the entities under the chosen path. The NA entries are
								 // counted first so the filtered array can be sized exactly; five
								 // names with two NA give three slots.
								 String testName[] = PatternUtils.getEntityArrByEntityNames(entityMap, selectedEntityList);
								  
								 String comboBoxes2[] = null;
								 if(testName != null){
									 int y = 0;
									 int count1 = 0;
									 String temp; 
									  
									 // entries named "NA" are left out
									 for(int z=0;z < testName.length; ++z){
										 temp = testName[z]; 	
										 if(temp.equals("NA"))
											 ++count1;
									 }
									 String tempArr1[] = new String[testName.length - count1];
									 for(int z=0;z < testName.length; ++z){
										 temp = testName[z];
										 if(temp.equals("NA"))
										 ++count1; 
										 else
										 { 
										 	tempArr1[y] = temp;
										 	++y;
										 }
										  
									}
									 comboBoxes2 = tempArr1; 
								 }
								 
								  
								 // The next combo gets the prompt, ALL, the found names and Select
								 // Pattern, in that order. Its listener is removed while the items
								 // are replaced, so the rebuild does not re-enter this handler,
								 // and is added back afterwards.
								 if(comboAll.length > j+1){
									String comboBoxes[] = new String[comboBoxes2.length+3];
									comboBoxes[0]="Select "+hierLevelStr[j+1];
									comboBoxes[1]="ALL";
									comboBoxes[comboBoxes.length-1] = "Select Pattern";
									int r=2;
									for(int k=0;k < comboBoxes2.length;k++){
										if(comboBoxes2[k]!=null){
										comboBoxes[r] = comboBoxes2[k];
										r++;
										}
									}
									comboAll[j + 1].removeActionListener(this);
									comboAll[j + 1].removeAllItems();
									for(int k=0;k < comboBoxes.length;k++){
										comboAll[j+1].insertItemAt(comboBoxes[k], k);
										
										if(comboBoxes.length > 2)
										{
											// Each insertion selects ALL; the selection is reset
											// to the prompt further down.
											comboAll[j+1].setSelectedItem(comboBoxes[1]);
										}
									}
									comboAll[j + 1].addActionListener(this);
								 } else {
									 Log.errorLog(className, "actionPerformed", "", "", "Exceeding the length of comboBox ...");
								 }
							}
								 // Choosing Select Pattern shows an empty text field under this
								 // level and moves the next level back to its prompt.
								 if(comboAll[j].getSelectedItem() != null && comboAll[j].getSelectedItem().toString().equals("Select Pattern")){
									 if(debugLevel > 2)
										 Log.debugLogAlways(className, "actionPerformed", "", "", "Last Item is Selected for index = " + j);
									 
									 patternTextArr[j].setText("");
									 patternTextArr[j].setVisible(true);
									 
									 patternTextArr[j].getParent().validate();
									 patternTextArr[j].revalidate();
									 
									 
									 comboPanel.revalidate();
									 comboPanel.repaint();
									 
									 if(comboAll.length > j+1){
										 String selectItem = "Select "+hierLevelStr[j+1];
										 comboAll[j+1].setSelectedItem(selectItem);
									 }
								}
							 	// Test is enabled only when the level that fired is the last.
							 	// Otherwise the next level is enabled and set to its prompt, and
							 	// every level after that is disabled with its pattern field
							 	// hidden.
							 	testButton.setEnabled(false);
								if(j < (comboAll.length-1)){
									comboAll[j+1].setEnabled(true);
									comboAll[j+1].setSelectedIndex(0);
								} else	{
									testButton.setEnabled(true);
								}
							 	if(j < comboAll.length-2){
									for(int l=j+2;l < comboAll.length;l++){
										comboAll[l].setEnabled(false);
										if(patternTextArr[l]!=null)
										{
											patternTextArr[l].setVisible(false);
										}
									}
							 	}
					 		}
				 	}  
				 }
			}else{			 	
		 		String buttenActionCommand = e.getActionCommand();
		 		// All shows the list panels but disables Add and Remove, since OK then writes ALL
		 		// without reading the selection.
		 		if(buttenActionCommand.trim().equals("ALL_INDICES")){
		 			if(advancedCentralPanel != null)
			 			this.advancedCentralPanel.setVisible(false);
		 			
					if(advancedBottomPanel != null)
						this.advancedBottomPanel.setVisible(false);
					
					allSpecifiedCentralPanel.setVisible(true);
					allSpecifiedBottomPanel.setVisible(true);
					// The list panels are put back at positions 3 and 4 only when position 3 holds
					// another panel.
					if(!((JPanel)con.getComponent(3)).equals(allSpecifiedCentralPanel)) {
						con.remove(3);
						con.remove(4);
						con.add(allSpecifiedCentralPanel, BorderLayout.CENTER,3);
						con.add(allSpecifiedBottomPanel, BorderLayout.SOUTH,4);
						con.repaint();
					}
					this.add.setEnabled(false);
	    			this.remove.setEnabled(false);
					
				}else if(buttenActionCommand.trim().equals("SPECIFIED_INDICES")){
		 			if(advancedCentralPanel != null)
			 			this.advancedCentralPanel.setVisible(false);
		 			
					if(advancedBottomPanel != null)
						this.advancedBottomPanel.setVisible(false);
					
					allSpecifiedCentralPanel.setVisible(true);
					allSpecifiedBottomPanel.setVisible(true);
					if(!((JPanel)con.getComponent(3)).equals(allSpecifiedCentralPanel)) {
						con.remove(3);
						con.remove(4);
						con.add(allSpecifiedCentralPanel, BorderLayout.CENTER,3);
						con.add(allSpecifiedBottomPanel, BorderLayout.SOUTH,4);
						con.repaint();
					}
					this.add.setEnabled(true);
	    			this.remove.setEnabled(true);
					
				}else if(buttenActionCommand.trim().equals("ADVANCED_INDICES")){
					// Advanced builds a fresh combo panel and table each time it is chosen, while
					// the Apply and Cancel panel is built once and reused; both are placed at
					// positions 3 and 4 in place of the list panels.
					advancedCentralPanel = advancedSettingPanel();
					advancedCentralPanel.setVisible(false);
					advancedBottomPanel = getAdvancedBottomPanel();
					advancedBottomPanel.setVisible(false);
					con.add(advancedCentralPanel, BorderLayout.CENTER,3);
					con.add(advancedBottomPanel, BorderLayout.SOUTH,4);
					allSpecifiedCentralPanel.setVisible(false);
					allSpecifiedBottomPanel.setVisible(false);
					advancedCentralPanel.setVisible(true);
					advancedBottomPanel.setVisible(true);
					con.remove(3);
					con.remove(4);
					con.add(advancedCentralPanel, BorderLayout.CENTER,3);
					con.add(advancedBottomPanel, BorderLayout.SOUTH,4);
					con.repaint();
		 		}
			 	}
			}
				
		 /**
		  * Test path: reloads the entity map with "*" for every level, builds the same per-level
		  * entries as Apply, and fills the table with every matching vector. Here "*" and ALL
		  * become ".*" before joining, so ALL and db* give ".*>db*", which calcDataForTableWrapper
		  * then rewrites to "..*>db.*".
		  */
		 private void showEntityInTable(){
			try {
				if (debugLevel > 2)
					Log.debugLogAlways(className, "showEntityInTable", "", "", "Method Called.");

				boolean isExist = false;
				String namesOfSelectedEntity = null;
				String arrPattern[] = new String[comboAll.length];
				entityMap.clear();
				selectedEntityList.clear();
				finalEntityList.clear();
				for (int m = 0; m < comboAll.length; m++) {
					arrPattern[m] = "*";
					if (debugLevel > 2)
						Log.debugLogAlways(className, "showEntityInTable", "", "", "arrPattern = " + arrPattern);
				}

				PatternDataDTO patternDataDTO;
				patternDataDTO = PatternUtils.getPatternDataDTO(groupId, graphId, hierLevelStr, arrPattern,
						graphNameObj);
				entityMap = patternDataDTO.getPatternData(); // storing entityType and
																// entityIndex
				if(entityMap == null){
					entityMap = new LinkedHashMap<String, EntityComponent>(); patternDataDTO.setPatternData(entityMap);
				}
				
				if(debugLevel > 2)
					Log.debugLogAlways(className, "showEntityInTable", "", "", "entityMap = " + entityMap);
				
				for (int j = 0; j < comboAll.length; j++) {
					if (comboAll[j].getSelectedItem().toString().equals("Select Pattern")) {
						namesOfSelectedEntity = patternTextArr[j].getText().trim();
					} else {
						namesOfSelectedEntity = comboAll[j].getSelectedItem().toString();
					}
					if (selectedEntityList.size() < comboAll.length) {

					}
					selectedEntityList.add(namesOfSelectedEntity);
					finalEntityList.add(namesOfSelectedEntity);
				}
				
				String namesOfSelectedEntityWithArrow = "";
				for(int m = 0;m < finalEntityList.size();m++) {
					String temp = finalEntityList.get(m);
					if(temp.trim().equals("*") || temp.trim().equals("ALL")){
						temp = ".*";
					}
					if(m == 0) {
						namesOfSelectedEntityWithArrow = temp;
					}else {
						namesOfSelectedEntityWithArrow = namesOfSelectedEntityWithArrow + ">" + temp;
					}
				}
				
				if(debugLevel > 2)
					Log.debugLogAlways(className, "showEntityInTable", "", "", "finalEntityList = " + finalEntityList +", selectedEntityList = "+selectedEntityList);
				isExist = calcDataForTable(namesOfSelectedEntityWithArrow);
				// Rows from an earlier Test are removed before the new matches are added: lengths
				// rows, in show1 order.
				removeAllRowsFromTable();
				
				for (int k = 0; k < lengths; k++) {
					if(!show1.get(k).equals(null))
						showInTable(show1.get(k));
				}
				// When nothing matched, the typed patterns are cleared.
				if(isExist == false)
				{
					for(int m=0;m < comboAll.length;m++){
						patternTextArr[m].setText("");
					}
				}

			} catch (Exception exp) {
				Log.stackTraceLog(className, "showEntityInTable", "", "", "Exception - ", exp);
			}
		 }
		 
			/**
			 * Evaluates the pattern into show1 and reports whether anything matched. An evaluation
			 * error leaves show1 empty and lengths 0. Both failures show an error dialog and
			 * return false, so a true result means show1 holds at least one name.
			 */
			public boolean calcDataForTable(String pattern) {
				
				show1 = calcDataForTableWrapper(pattern, groupId);
				
			if (show1 == null) // pattern could not be evaluated
				{
										
					Log.errorLog(className, "calcDataForTable", "", "", "Pattern is not correct.");
					JOptionPane.showMessageDialog(null, "Please enter the correct pattern.", "ERROR", JOptionPane.ERROR_MESSAGE);
					show1 = new Vector<String>();
					lengths = 0;
					return false;
				}
				if (show1.size() == 0) {
					Log.errorLog(className, "showEntityInTable", "", "", "Selected pattern does not exist in the selected group.");
					JOptionPane.showMessageDialog(null, "Selected pattern does not exist in the selected group.", "ERROR", JOptionPane.ERROR_MESSAGE);
					show1.clear();
					return false;
				}
				return true;
			}
		 
			
			/**
			 * Clears and refills the shared show1 vector with every name of the group that
			 * graphNameObj matches against the pattern, sets lengths to the count and returns
			 * show1 itself. Any exception, such as a pattern that is not a valid regular
			 * expression, gives null instead.
			 */
			public Vector<String> calcDataForTableWrapper(String pattern, int groupId){
				try{
				if(Start.debugLevel > 0) 
					Log.debugLogAlways(className, "calcDataForTable","", "", "Method Called.groupId = "+ groupId +", pattern = " + pattern);
				
				show1.clear();
				String[] indices12 = graphNameObj.getNameOfGroupIndicesByGroupId(groupId);
				String groupPattern = pattern;
				
				 // Wildcards become regular expression parts: each * becomes .* and each + becomes
				 // .+.
				 if(groupPattern.contains("*")){
					 groupPattern = groupPattern.replace("*", ".*");
				 }
					
				 if(groupPattern.contains("+")){
					 groupPattern = groupPattern.replace("+", ".+");
				 }
				 
				 if(groupPattern.contains("ALL")){
					 // ALL or All counts only as a whole level, bounded by the start, the end or
					 // ">", so "ALL>ALLOC" becomes ".*>ALLOC".
					 groupPattern = groupPattern.replaceAll("(^|>)ALL(?=>|$)", "$1.*");
				 }
				 
				 if(groupPattern.contains("All")){
					 groupPattern = groupPattern.replaceAll("(^|>)All(?=>|$)", "$1.*");
				 }
				 
				 String vectorName = "";
				 boolean isvecExist = false;
				 
				 Pattern pttrn = Pattern.compile(groupPattern);
				 
				 for(int k = 0;k < indices12.length;++k){
					 vectorName = indices12[k]; 
					 isvecExist = graphNameObj.isVectorMachesPattern(vectorName, pttrn);
					 
					if(isvecExist == true){ 
						 show1.add(vectorName);
						 if(debugLevel > 0)
							 Log.debugLogAlways(className, "calcDataForTable", "", "", "vectorName = " + vectorName + ", Show1 =" + show1);
					 }
					 
				 }
				 lengths = show1.size();
				 if(advCorrelate != null){					 
					 // A correlation view also receives the matched list.
					 advCorrelate.setListAfterReadingCollection(show1);
				 }
				 
			}catch(Exception exp){
				exp.printStackTrace();
				return null;
			}
				return  show1;
			
			}
		 		 
			/**
			 * Splits the vector name and the pattern on ">" and matches each vector level in full
			 * against the pattern level at the same position; one failed level makes the count
			 * check return false. "web>host1" against ".*>host.*" matches both levels and gives
			 * true. A vector with more levels than the pattern runs past the pattern array, which
			 * the catch turns into false. An empty pattern matches no level, so it also gives
			 * false.
			 */
			public boolean isVectorMachesPattern(String vectorName, Pattern pttrn){
				boolean isfound = false;
				try{
					if(debugLevel > 1)
						Log.debugLogAlways(className, "isVectorMachesPattern", "", "", "Method Called. vectorName = " + vectorName + ", patternString = " + pttrn);
					 
					 boolean isfound1 = false;
					 String arrAllIndices[] = null;
					 Pattern splitIndicies = Pattern.compile(">");
					 arrAllIndices = splitIndicies.split(vectorName);
					 
						 String arrPattern[] = pttrn.toString().split(">");
						 String pattern = null;
						 for(int l = 0;l < arrPattern.length;l++){
							 if(arrPattern[l].equals(">..*")){
							 }else if(pattern == null){
								 pattern = arrPattern[l];
							 }else{
								 pattern = pattern +"~"+ arrPattern[l];
							 }
						 }
						arrPattern = pattern.split("~");
					 int arr=0,x=0;
					 Pattern pttrn1 = null;
					 Matcher mtchr = null;
					 if(0 < pttrn.toString().toCharArray().length){
					 
					 // each vector level is matched against the pattern of the same level
					 for(int l = 0;l<arrAllIndices.length;l++){
						 
						 String indices = arrAllIndices[l];
						 arr++;
						 for(int m=l;m < arr;m++){
							 
							 pttrn1 = Pattern.compile(arrPattern[m]);
							 mtchr = pttrn1.matcher(indices); 
							 isfound1 = mtchr.matches();
						 
						 if(isfound1 == true){
							 ++x;
							 
						 }
					 }
					 }
					}
						 if(x != arrAllIndices.length)
							 return false;
					 
					 isfound = true;
				}catch(Exception exp){
					return false;
				}
				return isfound;
			}
			
			 
			/**
			 * Turns one vector name into a table row with one cell per hierarchy level. A name
			 * with fewer levels is padded with "NA", so with three levels "web>host1" becomes web,
			 * host1, NA; a name with as many or more levels is split as it is.
			 */
			private void showInTable(String groupName) {
				String totalColumn[] = null; 
				String arrAllIndices[] = groupName.split(">");  
				 if(arrAllIndices.length < hierLevelStr.length){
					 int l = 0;
					 totalColumn = new String[hierLevelStr.length];
					 for(int i=0;i < arrAllIndices.length;i++){
						 totalColumn[l] = arrAllIndices[i];
						 l++;
					 }
					 for(int i=0;i < (hierLevelStr.length-(arrAllIndices.length));i++){
						 totalColumn[l] = "NA";
						 l++;
					 }
				 }else{
					 totalColumn = groupName.split(">");
				 }
				if(debugLevel > 2)
					Log.debugLogAlways(className, "showInTable", "", "","Total Columns = " + groupName);
				// Adding values in table
				Vector<String> newData = new Vector<String>();
				for (int i = 0; i < totalColumn.length; i++) {
					newData.add(totalColumn[i]);
				}
				tableModel.setTableRow(newData);
			 }

		/**
		 * Both lists register this listener, but selection changes need no action; Add and Remove
		 * read the selection when pressed.
		 */
		@Override
		public void valueChanged(ListSelectionEvent evt) {
		}

	public int getGroupId() {
		return groupId;
	}

	/**
	 * A new group id is read the next time the Advanced panel is built; the radio buttons chosen
	 * at construction stay as they are.
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

}
