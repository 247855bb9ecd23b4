/*
 * Gives a Swing window for creating or editing one alert rule on exactly one graph of the current
 * test's graph data. The constructor reads phase rows and existing rule names, then builds the
 * whole form once through getCenterPanel. In "update" mode, getCenterPanel also fills the form
 * from the pipe-separated details record. Choosing a group fills the graph list through
 * actionPerformed, using hMap to turn the shown group name back into an id. Add moves a graph to
 * the added list, or opens an indices chooser for vector graphs. Save validates the form, builds a
 * pipe-separated rule record, sends it in an AlertRuleManageDTO on a worker thread, and on the
 * event thread refreshes the owning AdvisoryRuleWindow's table or shows an error.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pac1.Bean.Alert.AlertRuleManageDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.RptInfo;
import pac1.Bean.rptUtilsBean;

/**
 * The class is its own listener for the group combo and for all four buttons. It also receives
 * selection events from both lists, but valueChanged has an empty body, so selecting list entries
 * triggers nothing here.
 */
public class AdvisoryRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener{
	
	/**
	 * Used as the source name in every Log call made by this class.
	 */
	private static String className ="AdvisoryRuleAddEdit";
	private JPanel centrePanel = null;
	/**
	 * The two panes are kept for their data. getPhaseInformation and getGraphNames on rightPane
	 * supply phases, groups, graphs and indices for the whole form.
	 */
	private LeftPane leftPane = null;
	private RightPane rightPane = null;
	private AdvisoryRuleWindow advisoryRuleWindow = null;
	
	/**
	 * Backs the left list: the distinct graph names of the selected group, or only the placeholder
	 * entry when no group is chosen.
	 */
	private DefaultListModel listModelGraphName  = null;
	/**
	 * Backs the right list: the graph chosen for the rule. Add and Save both hold it to one entry.
	 */
	private DefaultListModel listModelAddedGraph = null;
	private JList addedGraphNameList = null;
	private JList  graphNameList = null;
	JComboBox ruleTypeCombo = null;
	JComboBox thresholdTypeCombo = null;
	JComboBox groupNameCombo = null;
	JComboBox opertionCombo = null;
	JComboBox timeOprCombo = null;
	JComboBox phaseCombo = null;
	JTextArea descriptionTxt = null;
	JTextArea alertMsgTxt = null;
	JTextField valueTxt = null;
	JTextField majorTxt = null;
	JTextField minorTxt = null;
	JTextField secondsTxt = null;
	JTextField 	RuleNameTxt = null;
	JTextField startTxt = null;
	JTextField endTxt = null;
	JTextField PerChangeTxt = null;
	
	JCheckBox chkEnableThreadDump;
	JTextField txtThreadDumpCount = null;
	JTextField txtThreadDumpInterval = null;
	JRadioButton chkThreadDumpMajor;
	JRadioButton chkThreadDumpMinor;
	JRadioButton chkThreadDumpCritical;
	JRadioButton chkThreadDumpAll;
	JRadioButton chkThreadDumpAllIncreasing;
	ButtonGroup bg;
	
	JComboBox comboBoxStatus = null;
	 
	JButton addBtn, removeBtn, saveBtn, cancelBtn;
	 
	 JPanel stTimePnl = null;
	 JPanel phasePnl = null;
	 JPanel timeWindowPnl = null;
	 JPanel thresholdTypePnl = null;
	 
	 JLabel phaseLbl = null;
	 JLabel stTime = null;
	 JLabel edTime = null;
	 JLabel pctChangeLabel = null;

	/**
	 * These exact strings are compared elsewhere. The listeners and Save test for "Compare",
	 * "Threshold" and "MovingAverage", and Save tests whether the operation starts with "greater",
	 * so renaming an option changes behaviour.
	 */
	String[] ruleTypeComboOption = {"Threshold", "Compare"};
	String[] thresholdTypeComboOption = {"Average","MovingAverage"};
	String[] operationComboOption = {"lessThan","greaterThan","lessThanEqual","greaterThanEqual"};
	String[] timeOprComboOption = {"TotalRun", "Phase","SpecifiedTime"};
	/**
	 * Filled in the constructor from phaseNameTimingInfo without its first and last rows. It feeds
	 * phaseCombo, which getCenterPanel creates but never places on a panel.
	 */
	String[] phaseComboOption = null;
	String[][] phaseNameTimingInfo;
	
	/**
	 * Holds the trimmed, upper-cased names of existing rules, so the duplicate check on Save
	 * ignores case. It stays null when no table data was passed, and then that check is skipped.
	 */
	ArrayList listOfRuleNames = null;
	
	/**
	 * Passed to the DTO on Save as the file the rule belongs to.
	 */
	String narFileName = "";
	/**
	 * On Save in update mode this id is sent with the edit. The value "OPEN_FROM_ALERT" also hides
	 * the Save button.
	 */
	String ruleId = "";
	/**
	 * "update" switches the form to editing: fields are filled from details, and Save sends an
	 * edit instead of an add. Any other value means add.
	 */
	String mode = "";
	/**
	 * In update mode, this is the existing rule's record with fields separated by '|'.
	 * getCenterPanel reads it, and Save sends it back as the old rule data.
	 */
	String details = "";
	
	/**
	 * The order of the steps matters. listOfRuleNames must exist before getCenterPanel runs,
	 * because in update mode getCenterPanel removes the edited rule's own name from it. The frame
	 * is sized before its content is added and is shown last.
	 */
	public AdvisoryRuleAddEdit(AdvisoryRuleWindow advisoryRuleWindow, LeftPane leftPane, RightPane rightPane, String narFileName, String ruleId, String mode, String details, String[][] advisoryRuleData){
		
		this.advisoryRuleWindow = advisoryRuleWindow;
		this.leftPane = leftPane;
	    this.rightPane = rightPane;
	    this.narFileName = narFileName;
	    this.ruleId = ruleId;
	    this.mode = mode;
	    this.details = details;
	    
	    phaseNameTimingInfo = rightPane.getPhaseInformation();
	    
	    // Phase rows 1 to length-2 become combo options. For example, 5 rows give a 3-element
	    // array holding column 0 of rows 1, 2 and 3. At least two rows are needed, otherwise the
	    // array size is negative.
	    phaseComboOption = new String[phaseNameTimingInfo.length - 2];
	    
	    for(int i = 1; i < (phaseNameTimingInfo.length - 1); i++){
	    	phaseComboOption[i - 1] = phaseNameTimingInfo[i][0];
	    }
	    
	    if( advisoryRuleData != null)
	    {
	    	listOfRuleNames = new ArrayList();
	    	// Row 0 of the table data is skipped, and column 14 of every later row is taken as a
	    	// rule name. "Cpu" and "CPU" both become "CPU", so they count as the same name.
	    	if ( advisoryRuleData.length > 1)
	    	{
	    		for ( int i = 1; i < advisoryRuleData.length; i++)
	    			listOfRuleNames.add(advisoryRuleData[i][14].toString().trim().toUpperCase());
	    		
	    	}
	    }
	    setTitle(Start.createTitle("Properties"));
		// Sizes the frame to 90% of the screen in each direction and centres it.
		setScreenSize(90,90);
		setResizable(true);
		
		Container screenPanel = getContentPane();
		 screenPanel.setBackground(NSColor.leftPanelcolor());
		screenPanel.setLayout(new BorderLayout());

	    // Only the centre panel is added, at NORTH, so extra height in the 90% frame stays empty
	    // below the form.
	    screenPanel.add(getCenterPanel(), BorderLayout.NORTH);
	    toFront();
	    setVisible(true);
	}
	
	/**
	 * Closes the window without saving anything.
	 */
	public void closeOperation() {
		dispose();
	}

	/**
	 * Builds the form lazily. The first call creates every control, panel and listener, and later
	 * calls return the same centrePanel.
	 */
	public JPanel getCenterPanel(){
		if (centrePanel == null){
			
	    ruleTypeCombo = new JComboBox(ruleTypeComboOption);
	    ruleTypeCombo.setBackground(Color.white);
	    ruleTypeCombo.setPreferredSize(new Dimension(150,20));
	    
	    thresholdTypeCombo = new JComboBox(thresholdTypeComboOption);
	    thresholdTypeCombo.setBackground(Color.white);
	    thresholdTypeCombo.setPreferredSize(new Dimension(150,20));
	    
	    // createAndFillGroupNameCombo assigns the groupNameCombo field itself and fills hMap with
	    // the id-to-name pairs that every later group lookup uses.
	    groupNameCombo = createAndFillGroupNameCombo();
	    groupNameCombo.setBackground(Color.white);
	    groupNameCombo.setPreferredSize(new Dimension(380,20));
	    // Selecting a group runs actionPerformed, which refills the left graph list for that
	    // group.
	    groupNameCombo.addActionListener(this);
	    
	    opertionCombo = new JComboBox(operationComboOption);
	    opertionCombo.setBackground(Color.white);
	    opertionCombo.setPreferredSize(new Dimension(350,20));
	    
	    timeOprCombo = new JComboBox(timeOprComboOption);
	    timeOprCombo.setBackground(Color.white);
	    timeOprCombo.setPreferredSize(new Dimension(350,20));
	    
	    phaseCombo = new JComboBox(phaseComboOption);
	    phaseCombo.setBackground(Color.white);
	    phaseCombo.setPreferredSize(new Dimension(230,20));
	    
	    descriptionTxt = new JTextArea(3, 50);
	    descriptionTxt.setLineWrap(true);
	    descriptionTxt.setBorder(BorderFactory.createEmptyBorder());
	    
	    listModelGraphName = new DefaultListModel();
	    listModelAddedGraph = new DefaultListModel();
	    
	    graphNameList = new JList(listModelGraphName);
	    graphNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        graphNameList.setSelectedIndex(0);
        graphNameList.addListSelectionListener(this);
        graphNameList.setFixedCellWidth(380);
        graphNameList.setFixedCellHeight(20);
        graphNameList.setMinimumSize(graphNameList.getPreferredSize());
        // This placeholder text is what the Add branch of actionPerformed checks to refuse adding
        // before a group is chosen.
        listModelGraphName.addElement("--Select Graph Name--");
        graphNameList.setAutoscrolls(true);
        graphNameList.setName("graphNameList");
                
        addedGraphNameList = new JList(listModelAddedGraph);
        addedGraphNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addedGraphNameList.setSelectedIndex(0);
        addedGraphNameList.addListSelectionListener(this);
        addedGraphNameList.setName("addedGraphNameList");
        
        valueTxt = new JTextField(6);
	    majorTxt = new JTextField(6);
	    minorTxt = new JTextField(6);
	    secondsTxt = new JTextField(5);
	    RuleNameTxt = new JTextField(10);
	    startTxt = new JTextField(5);
	    endTxt = new JTextField(5);
	    
	    PerChangeTxt = new JTextField(5);
	  
	    // The thread dump defaults are a count of 2 and an interval of 10 seconds. Both fields
	    // stay disabled until the thread dump checkbox is ticked.
	    txtThreadDumpCount = new JTextField(5);
	    txtThreadDumpCount.setText("2");
	    txtThreadDumpCount.setEnabled(false);
	    
	    txtThreadDumpInterval = new JTextField(5);
	    txtThreadDumpInterval.setText("10");
	    txtThreadDumpInterval.setEnabled(false);
	    
	    // The action commands "0" to "4" are the severity codes written as the third value of the
	    // thread dump field on Save. The update branch maps them back to these buttons in the same
	    // order.
	    chkThreadDumpMinor = new JRadioButton("Minor", false);
	    chkThreadDumpMinor.setActionCommand("0");
	    chkThreadDumpMinor.setEnabled(false);
	    chkThreadDumpMinor.setBackground(NSColor.leftPanelcolor());
	    
	    chkThreadDumpMajor = new JRadioButton("Major", false);
	    chkThreadDumpMajor.setActionCommand("1");
	    chkThreadDumpMajor.setEnabled(false);
	    chkThreadDumpMajor.setBackground(NSColor.leftPanelcolor());
	    
	    // Critical starts selected, so the button group always has a selection and
	    // bg.getSelection() is not null when Save builds the thread dump field.
	    chkThreadDumpCritical = new JRadioButton("Critical", true);
	    chkThreadDumpCritical.setActionCommand("2");
	    chkThreadDumpCritical.setEnabled(false);
	    chkThreadDumpCritical.setBackground(NSColor.leftPanelcolor());
	    
	    chkThreadDumpAll = new JRadioButton("All", false);
	    chkThreadDumpAll.setActionCommand("3");
	    chkThreadDumpAll.setEnabled(false);
	    chkThreadDumpAll.setBackground(NSColor.leftPanelcolor());
	    
	    chkThreadDumpAllIncreasing = new JRadioButton("All Increasing Critically", false);
	    chkThreadDumpAllIncreasing.setActionCommand("4");
	    chkThreadDumpAllIncreasing.setEnabled(false);
	    chkThreadDumpAllIncreasing.setBackground(NSColor.leftPanelcolor());
	    
	    bg = new ButtonGroup();
	    bg.add(chkThreadDumpMinor);
	    bg.add(chkThreadDumpMajor);
	    bg.add(chkThreadDumpCritical);
	    bg.add(chkThreadDumpAll);
	    bg.add(chkThreadDumpAllIncreasing);
	    bg.getSelection();
	    
	    chkEnableThreadDump = new JCheckBox("Take thread dump on alert severity :");
	    chkEnableThreadDump.setBackground(NSColor.leftPanelcolor());
	    // One checkbox enables or disables all seven thread dump controls together, following its
	    // own selected state.
	    chkEnableThreadDump.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent evt)
			{
				txtThreadDumpCount.setEnabled(chkEnableThreadDump.isSelected());
			    txtThreadDumpInterval.setEnabled(chkEnableThreadDump.isSelected());
			    
			    chkThreadDumpMinor.setEnabled(chkEnableThreadDump.isSelected());
			    chkThreadDumpMajor.setEnabled(chkEnableThreadDump.isSelected());
			    chkThreadDumpCritical.setEnabled(chkEnableThreadDump.isSelected());
			    chkThreadDumpAll.setEnabled(chkEnableThreadDump.isSelected());
			    chkThreadDumpAllIncreasing.setEnabled(chkEnableThreadDump.isSelected());
			}
		});
	    
	    // Drops every typed character except digits, backspace and delete. Pasted text does not go
	    // through keyTyped.
	    txtThreadDumpCount.addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent evt)
			{
				char keyCh = evt.getKeyChar();
				if (!Character.isDigit(keyCh) && (keyCh != KeyEvent.VK_BACK_SPACE) && (keyCh != KeyEvent.VK_DELETE))
					evt.consume();					
			}
		});
	    
	    txtThreadDumpCount.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent evt)
			{
				
			}
			// Checks the count whenever the field loses focus. A non-number (including empty text)
			// fails the parse, and a number below 1 throws on purpose. Both cases show the same
			// message and ask for focus back.
			public void focusLost(FocusEvent evt)
			{
				try
				{
					int count = Integer.parseInt(txtThreadDumpCount.getText());
					if(count < 1)
					{
						throw new Exception("smallValue");
					}
				}
				catch ( Exception ex)
				{
					JOptionPane.showMessageDialog(null, "Thread dump count could not be smaller than 1", "ERROR", JOptionPane.ERROR_MESSAGE);
					txtThreadDumpCount.requestFocus();
				}
			}
	    });
	  
	    // keyTyped runs before the typed character is inserted, so the parse sees the text as it
	    // was before this keystroke. Text of "0" is cleared, then the new digit lands alone. Empty
	    // text fails the parse and is set to empty again.
	    txtThreadDumpInterval.addKeyListener(new KeyAdapter(){
	    	public void keyTyped(KeyEvent evt)
			{
	    		try
	    		{
	    			char keyCh = evt.getKeyChar();
					if (!Character.isDigit(keyCh) && (keyCh != KeyEvent.VK_BACK_SPACE) && (keyCh != KeyEvent.VK_DELETE))
						evt.consume();
					if ( Integer.parseInt(txtThreadDumpInterval.getText()) <= 0)
						txtThreadDumpInterval.setText("");
	    		}
	    		catch ( Exception ex)
	    		{
	    			txtThreadDumpInterval.setText("");
	    		}
			}
		});
	    
	    
	    Vector severityItems = new Vector();
		severityItems.add("--Select Severity--");
		severityItems.add("Critical");
		severityItems.add("Major");
		severityItems.add("Minor");
		
		
		// The "Yes"/"No" choice of the Active combo is written into the rule record unchanged on
		// Save.
		Vector statusItems = new Vector();
		statusItems.add("Yes");
	    statusItems.add("No");
	    comboBoxStatus = new JComboBox(statusItems);
	    
	    // actionPerformed identifies buttons by their labels. Add and Remove are compared exactly,
	    // while Save and Cancel are compared after trim, so the padding in "  Save  " does no
	    // harm. Changing a label means changing the matching test there.
	    addBtn = new JButton("Add >>");                               
        removeBtn = new JButton("<< Remove");                      
        saveBtn = new JButton("  Save  ");                                 
        cancelBtn = new JButton("Cancel");                               
 
	    
	    // The top row holds rule name, rule type, threshold type, the time window in seconds, and
	    // the %Change field. A weighted empty label in the last column keeps these packed to the
	    // left.
	    JPanel pnl = new JPanel();
	    pnl.setLayout(new GridBagLayout());
	    GridBagConstraints gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,5);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		pnl.add(new JLabel("Rule Name"), gridBagConstraints);
		
		gridBagConstraints.insets = new Insets(0,0,0,15);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		pnl.add(RuleNameTxt, gridBagConstraints);
	    	    
		gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,5);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		pnl.add(new JLabel("Rule Type"), gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,15);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		pnl.add(ruleTypeCombo, gridBagConstraints);
	    
	    
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,5);
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		pnl.add(new JLabel("Threshold Type"), gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,15);
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		pnl.add(thresholdTypeCombo, gridBagConstraints);
				
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,5);
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		pnl.add(new JLabel("Time Window"), gridBagConstraints);
		
		gridBagConstraints.insets = new Insets(0,0,0,5);
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		pnl.add(secondsTxt, gridBagConstraints);
		
		// The time window accepts digits only and starts disabled. The threshold type listener
		// enables it only for MovingAverage.
		secondsTxt.addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent evt){ if(("0123456789").indexOf(""+evt.getKeyChar())<0 )evt.consume();}
	    });
		secondsTxt.setEnabled(false);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,15);
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		pnl.add(new JLabel("Seconds"), gridBagConstraints);
	    
	    // The %Change label and field start hidden. The rule type listener shows them only when
	    // "Compare" is selected.
	    pctChangeLabel = new JLabel("%Change");
	    pctChangeLabel.setVisible(false);
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,5);
		gridBagConstraints.gridx = 9;
		gridBagConstraints.gridy = 0;
		pnl.add(pctChangeLabel, gridBagConstraints);
		
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		gridBagConstraints.gridx = 10;
		gridBagConstraints.gridy = 0;
		pnl.add(PerChangeTxt, gridBagConstraints);
		PerChangeTxt.setVisible(false);

		// A minus sign is accepted at any position so that negative changes can be typed. Save
		// parses the text with Integer.parseInt, which rejects a misplaced sign such as "5-".
		PerChangeTxt.addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent evt){ if(("-0123456789").indexOf(""+evt.getKeyChar())<0 )evt.consume();}
	    });
		
		gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,5);
		gridBagConstraints.gridx = 11;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		pnl.add(new JLabel(""), gridBagConstraints);
	    
	    pnl.setBorder(BorderFactory.createTitledBorder(""));
	    pnl.setBackground(NSColor.leftPanelcolor());

	    // The graph info panel has the group combo and a note on the first row. Below it sit the
	    // graph list, the Add/Remove buttons and the added list.
	    JPanel groupNamePnl = new JPanel();
	    groupNamePnl.setLayout(new GridBagLayout());
	    
	    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
	    
	    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints2.insets = new Insets(0,0,15,0);
	    gridBagConstraints2.gridx = 0;
	    gridBagConstraints2.gridy = 0;
	    groupNamePnl.add(new JLabel("Group Name "), gridBagConstraints2);
	    
	    gridBagConstraints2.fill = GridBagConstraints.NONE;
	    gridBagConstraints2.insets = new Insets(0,0,15,0);
	    gridBagConstraints2.gridx = 1;
	    gridBagConstraints2.gridy = 0;
	    groupNamePnl.add(groupNameCombo, gridBagConstraints2);
	    
	    JLabel text = new JLabel();
	    text.setText("<html><font color = 'red'> Note : </font> Compare and Threshold with Average is only applicable for On Demand execution of Alert.</html>");
	    
	    gridBagConstraints2.fill = GridBagConstraints.NONE;
	    gridBagConstraints2.insets = new Insets(0,10,15,0);
	    gridBagConstraints2.gridx = 2;
	    gridBagConstraints2.gridy = 0;
	    gridBagConstraints2.gridwidth = 3;
	    groupNamePnl.add(text, gridBagConstraints2);
	    
	    
	    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
	    gridBagConstraints2.insets = new Insets(0,0,0,0);
	    gridBagConstraints2.gridx = 3;
	    gridBagConstraints2.gridy = 1;
	    gridBagConstraints2.gridwidth = 1;
	    groupNamePnl.add(new JLabel("Selected Graph Name(s)"), gridBagConstraints2);
	    
	    
	    gridBagConstraints2.fill = GridBagConstraints.NONE;
	    gridBagConstraints2.anchor = GridBagConstraints.PAGE_START;
	    gridBagConstraints2.insets = new Insets(0,0,10,0);
	    gridBagConstraints2.gridx = 0;
	    gridBagConstraints2.gridy = 2;
	    gridBagConstraints2.weightx = 0.00;
	    groupNamePnl.add(new JLabel("Graph Name "), gridBagConstraints2);
	    
	    gridBagConstraints2.fill = GridBagConstraints.NONE;
	    gridBagConstraints2.insets = new Insets(0,0,0,0);
	    gridBagConstraints2.gridx = 1;
	    gridBagConstraints2.gridy = 2;
	    JScrollPane graphListPane = new JScrollPane(graphNameList);
	    graphListPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    groupNamePnl.add(graphListPane,gridBagConstraints2);
	    
	    JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(2,1,3,3));                 
		buttonPanel.add(addBtn);                           
		addBtn.addActionListener(this);                                    
		buttonPanel.add(removeBtn);                          
		removeBtn.addActionListener(this);                                 
		gridBagConstraints2 = new GridBagConstraints();
	    gridBagConstraints2.fill = GridBagConstraints.NONE;
	    gridBagConstraints2.anchor = GridBagConstraints.CENTER;
	    gridBagConstraints2.insets = new Insets(0,10,0,10);
	    gridBagConstraints2.gridx = 2;
	    gridBagConstraints2.gridy = 2;
		groupNamePnl.add(buttonPanel, gridBagConstraints2);
		
		gridBagConstraints2.fill = GridBagConstraints.NONE;
	    gridBagConstraints2.insets = new Insets(0,4,0,15);
	    gridBagConstraints2.gridx = 3;
	    gridBagConstraints2.gridy = 2;
	    JScrollPane addedGraphPane = new JScrollPane(addedGraphNameList);
	    addedGraphPane.setPreferredSize(new Dimension(380,160));
	    addedGraphPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    groupNamePnl.add(addedGraphPane,gridBagConstraints2);
	    
	    gridBagConstraints2.fill = GridBagConstraints.NONE;
	    gridBagConstraints2.insets = new Insets(0,4,0,15);
	    gridBagConstraints2.gridx = 4;
	    gridBagConstraints2.gridy = 2;
	    groupNamePnl.add(new JLabel(" "), gridBagConstraints2);
	    groupNamePnl.setBackground(NSColor.leftPanelcolor());
	    groupNamePnl.setBorder(BorderFactory.createTitledBorder("Graph info"));
	    
	    
	    
	    // In the operation panel, the headings Critical, Major and Minor in columns 3 to 5 sit
	    // above valueTxt, majorTxt and minorTxt. So valueTxt holds the critical threshold.
	    JPanel innerpnl = new JPanel();
	    
	    innerpnl.setLayout(new GridBagLayout());
	    
	    GridBagConstraints innerCons = new GridBagConstraints();
	    
	    innerCons.fill = GridBagConstraints.HORIZONTAL;
		innerCons.insets = new Insets(0,0,0,0);
		innerCons.gridx = 3;
		innerCons.gridy = 0;
		innerpnl.add(new JLabel("Critical"), innerCons);
		
		GridBagConstraints innerCons1 = new GridBagConstraints();
		innerCons1.fill = GridBagConstraints.HORIZONTAL;
		innerCons1.insets = new Insets(0,0,0,0);
		innerCons1.gridx = 4;
		innerCons1.gridy = 0;
		innerpnl.add(new JLabel("Major"), innerCons1);
		
		GridBagConstraints innerCons2 = new GridBagConstraints();
		innerCons2.fill = GridBagConstraints.HORIZONTAL;
		innerCons2.gridx = 5;
		innerCons2.gridy = 0;
		innerpnl.add(new JLabel("Minor"), innerCons2);
	    
	    GridBagConstraints innerCons3 = new GridBagConstraints();
		innerCons3.fill = GridBagConstraints.HORIZONTAL;
		innerCons3.insets = new Insets(0,0,0,5);
		innerCons3.gridx = 0;
		innerCons3.gridy = 1;
		innerpnl.add(new JLabel("Operation"), innerCons3);
		
		GridBagConstraints innerCons4 = new GridBagConstraints();
		innerCons4.fill = GridBagConstraints.HORIZONTAL;
		innerCons4.insets = new Insets(0,0,0,15);
		innerCons4.gridx = 1;
		innerCons4.gridy = 1;
		innerpnl.add(opertionCombo, innerCons4);
	    
				
		GridBagConstraints innerCons5 = new GridBagConstraints();
		innerCons5.fill = GridBagConstraints.HORIZONTAL;
		innerCons5.insets = new Insets(0,0,0,5);
		innerCons5.gridx = 2;
		innerCons5.gridy = 1;
		innerpnl.add(new JLabel("Threshold"), innerCons5);
		
		GridBagConstraints innerCons6 = new GridBagConstraints();
		innerCons6.fill = GridBagConstraints.HORIZONTAL;
		innerCons6.insets = new Insets(0,0,0,15);
		innerCons6.gridx = 3;
		innerCons6.gridy = 1;
		innerpnl.add(valueTxt, innerCons6 );
		// The threshold fields accept only digits and dots, so no minus sign can be typed.
		// Repeated dots can be typed and are caught by the parse on Save.
		valueTxt.addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent evt){ if(("0123456789.").indexOf(""+evt.getKeyChar())<0 )evt.consume();}
	    });
	    
	    GridBagConstraints innerCons7 = new GridBagConstraints();
		innerCons7.fill = GridBagConstraints.HORIZONTAL;
		innerCons7.insets = new Insets(0,0,0,15);
		innerCons7.gridx = 4;
		innerCons7.gridy = 1;
		innerpnl.add(majorTxt, innerCons7);
		majorTxt.addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent evt){ if(("0123456789.").indexOf(""+evt.getKeyChar())<0 )evt.consume();}
	    });
		
	    

		GridBagConstraints innerCons8 = new GridBagConstraints();
		innerCons8.fill = GridBagConstraints.HORIZONTAL;
		innerCons8.insets = new Insets(0,0,0,15);
		innerCons8.gridx = 5;
		innerCons8.gridy = 1;
		innerpnl.add(minorTxt, innerCons8);
		minorTxt.addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent evt){ if(("0123456789.").indexOf(""+evt.getKeyChar())<0 )evt.consume();}
	    });
		
		innerpnl.setBackground(NSColor.leftPanelcolor());
		innerpnl.setBorder(BorderFactory.createTitledBorder("Operation"));
		
		GridBagConstraints innerCons9 = new GridBagConstraints();
		innerCons9.fill = GridBagConstraints.HORIZONTAL;
		innerCons9.insets = new Insets(0,0,0,5);
		innerCons9.gridx = 6;
		innerCons9.gridy = 1;
		innerpnl.add(new JLabel(" "), innerCons9);
		
		GridBagConstraints innerCons10 = new GridBagConstraints();
		innerCons10.fill = GridBagConstraints.HORIZONTAL;
		innerCons10.insets = new Insets(0,0,0,5);
		innerCons10.gridx = 7;
		innerCons10.gridy = 1;
		innerpnl.add(new JLabel("Active"), innerCons10);
		
		GridBagConstraints innerCons11 = new GridBagConstraints();
		innerCons11.fill = GridBagConstraints.HORIZONTAL;
		innerCons11.insets = new Insets(0,0,0,5);
		innerCons11.gridx = 8;
		innerCons11.gridy = 1;
		innerpnl.add(comboBoxStatus, innerCons11);
		
		GridBagConstraints innerCons12 = new GridBagConstraints();
		innerCons12.fill = GridBagConstraints.HORIZONTAL;
		innerCons12.insets = new Insets(0,0,0,5);
		innerCons12.gridx = 9;
		innerCons12.weightx = 1.0;
		innerCons12.gridy = 1;
		innerpnl.add(new JLabel(""), innerCons12);
		
		
		GridBagConstraints innerCons13 = new GridBagConstraints();
		innerCons13.fill = GridBagConstraints.HORIZONTAL;
		innerCons13.insets = new Insets(0,0,0,5);
		innerCons13.gridx = 0;
		innerCons13.gridy = 2;
		
		innerpnl.add(new JLabel("Alert Message"), innerCons13);
		
		// The alert message is kept as typed. Save turns its line breaks and pipes into spaces and
		// writes "NA" when it is blank.
		alertMsgTxt = new JTextArea();
		alertMsgTxt.setLineWrap(true);
		alertMsgTxt.setBorder(BorderFactory.createEmptyBorder());
		
		GridBagConstraints innerCons14 = new GridBagConstraints();
		innerCons14.fill = GridBagConstraints.HORIZONTAL;
		innerCons14.insets = new Insets(10,0,10,10);
		innerCons14.gridx = 1;
		innerCons14.gridy = 2;
		innerCons14.gridwidth = 11;
		innerCons14.weightx = 1.0;
		
		JScrollPane alertMsgPane = new JScrollPane(alertMsgTxt);
		innerpnl.add(alertMsgPane,innerCons14);
		
		// The thread dump panel has the enable checkbox, count and interval fields on row 0, and
		// the severity radio buttons at gridy 2.
		JPanel checkBoxPnl = new JPanel();
		checkBoxPnl.setLayout(new GridBagLayout());
		
		JPanel innermostPnt = new JPanel(new GridBagLayout());
		innermostPnt.setBackground(NSColor.leftPanelcolor());
		
		GridBagConstraints innerCheckCOns1 = new GridBagConstraints();
		innerCheckCOns1.fill = GridBagConstraints.HORIZONTAL;
		innerCheckCOns1.anchor = GridBagConstraints.WEST;
		innerCheckCOns1.insets = new Insets(0,0,0,0);
		innerCheckCOns1.gridx = 0;
		innerCheckCOns1.gridy = 0;
		innerCheckCOns1.weightx = 0.9;
		innermostPnt.add(chkEnableThreadDump,innerCheckCOns1);
		
		
		
		GridBagConstraints innerCheckCOns2 = new GridBagConstraints();
		innerCheckCOns2.fill = GridBagConstraints.HORIZONTAL;
		innerCheckCOns2.anchor = GridBagConstraints.WEST;
		innerCheckCOns2.insets = new Insets(0,20,0,0);
		innerCheckCOns2.gridx = 1;
		innerCheckCOns2.gridy = 0;
		innerCheckCOns2.weightx = 0.1;
		innermostPnt.add(new JLabel("Number of thread dumps "),innerCheckCOns2);
		
		GridBagConstraints innerCheckCOns3 = new GridBagConstraints();
		innerCheckCOns3.fill = GridBagConstraints.HORIZONTAL;
		innerCheckCOns3.anchor = GridBagConstraints.WEST;
		innerCheckCOns3.insets = new Insets(0,0,0,0);
		innerCheckCOns3.gridx = 2;
		innerCheckCOns3.gridy = 0;
		innerCheckCOns3.weightx = 0.1;
		innermostPnt.add(txtThreadDumpCount, innerCheckCOns3);
		
		GridBagConstraints innerCheckCOns4 = new GridBagConstraints();
		innerCheckCOns4.fill = GridBagConstraints.HORIZONTAL;
		innerCheckCOns4.anchor = GridBagConstraints.WEST;
		innerCheckCOns4.insets = new Insets(0,5,0,0);
		innerCheckCOns4.gridx = 3;
		innerCheckCOns4.gridy = 0;
		innerCheckCOns4.weightx = 0.1;
		innermostPnt.add(new JLabel("every "), innerCheckCOns4);
		
		GridBagConstraints innerCheckCOns6 = new GridBagConstraints();
		innerCheckCOns6.fill = GridBagConstraints.HORIZONTAL;
		innerCheckCOns6.anchor = GridBagConstraints.WEST;
		innerCheckCOns6.insets = new Insets(0,0,0,0);
		innerCheckCOns6.gridx = 4;
		innerCheckCOns6.gridy = 0;
		innerCheckCOns6.weightx = 0.1;
		innermostPnt.add(txtThreadDumpInterval, innerCheckCOns6);
		
		GridBagConstraints innerCheckCOns7 = new GridBagConstraints();
		innerCheckCOns7.fill = GridBagConstraints.HORIZONTAL;
		innerCheckCOns7.anchor = GridBagConstraints.WEST;
		innerCheckCOns7.insets = new Insets(0,5,0,0);
		innerCheckCOns7.gridx = 5;
		innerCheckCOns7.gridy = 0;
		innerCheckCOns7.weightx = 0.1;
		innermostPnt.add(new JLabel("secs"), innerCheckCOns7);
		
		
		JPanel radioPanel = new JPanel(new FlowLayout());
		radioPanel.setBackground(NSColor.leftPanelcolor());
		
		// FlowLayout places the radio buttons left to right in add order. The constraints object
		// passed with them has no effect on that layout.
		GridBagConstraints innerCheckCOns81 = new GridBagConstraints();
		radioPanel.add(chkThreadDumpMinor,innerCheckCOns81);
		radioPanel.add(chkThreadDumpMajor,innerCheckCOns81);
		radioPanel.add(chkThreadDumpCritical,innerCheckCOns81);
		radioPanel.add(chkThreadDumpAll,innerCheckCOns81);
		radioPanel.add(chkThreadDumpAllIncreasing,innerCheckCOns81);
		
		GridBagConstraints innerCheckCOns86 = new GridBagConstraints();
		innerCheckCOns86.fill = GridBagConstraints.HORIZONTAL;
		innerCheckCOns86.anchor = GridBagConstraints.WEST;
		innerCheckCOns86.insets = new Insets(0,20,0,0);
		innerCheckCOns86.gridx = 0;
		innerCheckCOns86.gridy = 2;
		innerCheckCOns86.weightx = 0.1;
		
		innermostPnt.add(radioPanel,innerCheckCOns86);
		
		GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
		gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints30.anchor = GridBagConstraints.WEST;
		gridBagConstraints30.insets = new Insets(5, 10, 5, 10);
		gridBagConstraints30.gridx = 0;
		gridBagConstraints30.gridy = 0;
		gridBagConstraints30.weightx = 1.0;		
		checkBoxPnl.add(innermostPnt,gridBagConstraints30 );
		
		checkBoxPnl.setBackground(NSColor.leftPanelcolor());
		checkBoxPnl.setBorder(BorderFactory.createTitledBorder("Thread Dump"));

	    JPanel textPnl= new JPanel();
	    textPnl.setLayout(new GridBagLayout());
	    
	    GridBagConstraints gridBagConstraintsInner2 = new GridBagConstraints();
		gridBagConstraintsInner2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsInner2.insets = new Insets(5,10,5,10);
		gridBagConstraintsInner2.gridx = 0;
		gridBagConstraintsInner2.gridy = 1;
		gridBagConstraintsInner2.weightx = 1.0;
		
	    JScrollPane descriptionPane = new JScrollPane(descriptionTxt);
		textPnl.add(descriptionPane, gridBagConstraintsInner2 );
	    
	    textPnl.setBackground(NSColor.leftPanelcolor());
	    textPnl.setBorder(BorderFactory.createTitledBorder("Description"));

	    // Save stays hidden when the window was opened for the id "OPEN_FROM_ALERT", so the form
	    // can only be cancelled.
	    JPanel buttonPanel1 = new JPanel();
	    buttonPanel1.add(saveBtn);
	    saveBtn.addActionListener(this);
	    // rule opened from an alert is shown read-only
	    if(ruleId.equals("OPEN_FROM_ALERT"))
	    	saveBtn.setVisible(false);
	    buttonPanel1.add(cancelBtn);
	    cancelBtn.addActionListener(this);                               
	    buttonPanel1.setBackground(NSColor.leftPanelcolor());
	    
	    // The sections are stacked in rows 0 to 5: top fields, graph info, operation, thread dump,
	    // description and buttons.
	    centrePanel = new JPanel();
		
	    centrePanel.setBackground(NSColor.leftPanelcolor());
	    centrePanel.setLayout(new GridBagLayout());
	    
	    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	    gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(20,0,0,0);
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
	    centrePanel.add(pnl, gridBagConstraints1 );
	    
	    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(0,0,0,0);
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		centrePanel.add(groupNamePnl, gridBagConstraints1 );
	    
	    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		centrePanel.add(innerpnl, gridBagConstraints1 );
	    
	    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		centrePanel.add(checkBoxPnl, gridBagConstraints1 );
		
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 4;
		centrePanel.add(textPnl, gridBagConstraints1 );
		
	    
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipady = 10;
		gridBagConstraints1.gridx = 0;
	    gridBagConstraints1.gridy =5;
	    centrePanel.add(buttonPanel1, gridBagConstraints1);
	    
		// Both combo listeners are registered before the update block below. That block's
		// setSelectedItem calls therefore run them, so an edited rule opens with the right
		// controls shown and enabled.
		ruleTypeCombo.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent evt){
			// "Compare" shows %Change and disables the operation and the three thresholds. Any
			// other choice reverses this.
			if(ruleTypeCombo.getSelectedItem().equals("Compare")) { 
				pctChangeLabel.setVisible(true); PerChangeTxt.setVisible(true); opertionCombo.setEnabled(false); 
				valueTxt.setEnabled(false); majorTxt.setEnabled(false); minorTxt.setEnabled(false);
			}
			else {
				pctChangeLabel.setVisible(false); PerChangeTxt.setVisible(false); opertionCombo.setEnabled(true); 
				valueTxt.setEnabled(true); majorTxt.setEnabled(true); minorTxt.setEnabled(true);
			}
		}
		});
		
		thresholdTypeCombo.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if(thresholdTypeCombo.getSelectedItem().equals("MovingAverage"))
					secondsTxt.setEnabled(true);
				else
					secondsTxt.setEnabled(false);
			}	
		});
		
		// The details record is read by position: 0 rule type, 1 threshold type, 2 group, 3 graph
		// as shown in the added list, 4 operation, 5 thresholds, 8 %change, 9 seconds, 10
		// description, 13 status, 15 rule name, 16 alert message, 17 thread dump. A shorter record
		// makes these reads throw.
		if ( mode.equals("update"))
		{
			
			// The pipe is escaped because split takes a regular expression, and a bare '|' there
			// would split between every character.
			String [] tmpBuf = details.split("\\|");
			
			ruleTypeCombo.setSelectedItem(tmpBuf[0]);
			if ( !tmpBuf[1].equals("NA"))
				thresholdTypeCombo.setSelectedItem(tmpBuf[1]);
			
			// Only the text before the first '-' names the group. For example, "Disk-A" selects
			// "Disk", and a value without '-' is used whole after trim.
			int pos = tmpBuf[2].indexOf("-");
			String groupTmpBuf = "";
			if ( pos != -1 )
			{
				groupTmpBuf = tmpBuf[2].substring(0,pos);
			}
			else
			{
				groupTmpBuf = tmpBuf[2];
			}
			
			// Selecting the group runs actionPerformed, so the left graph list is refilled for
			// this group before the saved graph is put in the added list.
			groupNameCombo.setSelectedItem(groupTmpBuf.trim());
			listModelAddedGraph.addElement(tmpBuf[3]);
			opertionCombo.setSelectedItem(tmpBuf[4]);
			
			// With three or more comma values, each non-"NA" value goes to critical, major and
			// minor in turn. For example, "50,NA,20" gives critical 50, an empty major and minor
			// 20. Otherwise the whole field goes to the critical box unless it is "NA".
			String [] tmpBufValue = tmpBuf[5].split(",");
			if ( tmpBufValue.length > 2)
			{				
				if (!tmpBufValue[0].equals("NA"))
					valueTxt.setText(tmpBufValue[0]);
				if (!tmpBufValue[1].equals("NA"))
					majorTxt.setText(tmpBufValue[1]);
				if (!tmpBufValue[2].equals("NA"))
					minorTxt.setText(tmpBufValue[2]);
			}
			else if (!tmpBuf[5].equals("NA"))
					valueTxt.setText(tmpBuf[5]);
			if(!tmpBuf[8].equals("NA"))
				PerChangeTxt.setText(tmpBuf[8]);
			
			if ( !tmpBuf[9].equals("NA"))
				secondsTxt.setText(tmpBuf[9]);
			
			if (!tmpBuf[10].equals("NA"))
				descriptionTxt.setText(tmpBuf[10]);
			
			comboBoxStatus.setSelectedItem(tmpBuf[13].trim());
			
			RuleNameTxt.setText(tmpBuf[15].trim());
			
			// the rule being edited may keep its own name
			if ( mode.equals("update"))
			{
				if ( (listOfRuleNames != null))
				{
					if ( listOfRuleNames.contains(tmpBuf[15].trim().toUpperCase()))
						listOfRuleNames.remove(tmpBuf[15].trim().toUpperCase());									 
				}
			}
			
			alertMsgTxt.setText(tmpBuf[16].trim());
			
			
			if ( !"NA".equals(tmpBuf[17]) )
			{
				String tmpTdBuf[] = tmpBuf[17].split(",");
				
				// count,interval,severity
				if ( tmpTdBuf.length == 3 )
				{
					// Ticking the checkbox runs its item listener, which enables the count,
					// interval and severity controls before they are filled.
					chkEnableThreadDump.setSelected(true);
					txtThreadDumpCount.setText(tmpTdBuf[0]);
					txtThreadDumpInterval.setText(tmpTdBuf[1]);
					// These codes match the action commands given to the radio buttons. An unknown
					// code leaves the default Critical selection in place.
					if ( "0".equals(tmpTdBuf[2]))
						chkThreadDumpMinor.setSelected(true);
					else if ( "1".equals(tmpTdBuf[2]))
						chkThreadDumpMajor.setSelected(true);
					else if ( "2".equals(tmpTdBuf[2]))
						chkThreadDumpCritical.setSelected(true);
					else if ( "3".equals(tmpTdBuf[2]))
						chkThreadDumpAll.setSelected(true);
					else if ( "4".equals(tmpTdBuf[2]))
						chkThreadDumpAllIncreasing.setSelected(true);
				}
			}
			
		}
	}
		
    return centrePanel;
    
	}
	
	/**
	 * Works in integer percent of the screen. On a 1920x1080 screen with 90 and 90, this gives
	 * 1728x972 at (96, 54). Multiplying before dividing keeps the rounding small.
	 */
	public  void setScreenSize(int num, int num2){

	      Dimension d =  Toolkit.getDefaultToolkit().getScreenSize();
	      int w = (d.width) * num / 100;
	      int h = (d.height) * num2 / 100;
	      int myx= (d.width - w) / 2;
	      int myy= (d.height - h) / 2;
	      setSize(w,h);
	      this.setLocation(myx,myy);

	}
	
	
	/**
	 * Builds the group combo with a placeholder followed by the distinct group names. It stores
	 * each kept id in hMap, which later lookups use to go from name back to id. On any exception
	 * it logs and returns null.
	 */
	private JComboBox createAndFillGroupNameCombo() {

		if (Start.debugLevel > 1) Log.debugLogAlways(className, "createAndFillGroupNameCombo", "", "", "Method called.");
		
		try {
			groupNameCombo = new JComboBox();
			groupNameCombo.setBackground(NSColor.leftPanelcolor());
			groupNameCombo.setName("groupNameCombo");
			groupNameCombo.addItem("--Select Group Name--");
			
			int[] tmpBufferInt = null; 
			
			// For product "NV" the group ids come from
			// GraphPanelUtils.filterGroupIDWithoutTestMetrics. For any other product, every group
			// id of the graph names is used.
			if ( Start.product.equals("NV"))
				tmpBufferInt = GraphPanelUtils.filterGroupIDWithoutTestMetrics(rightPane.getGraphNames());
			else
				tmpBufferInt = rightPane.getGraphNames().getGroupIdArray();
			
			// add each group name only once
			for (int i = 0; i < tmpBufferInt.length; i++) 
			{
				String  groupName = rightPane.getGraphNames().getGroupNameByGroupId(tmpBufferInt[i]);
				
				// Names are unique in the combo. When two ids share a name, only the first id is
				// kept, so every name-to-id lookup in this class returns that id.
				if ( !hMap.containsValue(groupName))
				{
					hMap.put(new Integer(tmpBufferInt[i]), groupName);
					groupNameCombo.addItem(hMap.get(new Integer(tmpBufferInt[i])));
				}
			}
			
			return (groupNameCombo);
			
		} catch(Exception e) {
			Log.stackTraceLog(className, "createAndFillGroupNameCombo", "", "", "Exception - ", e);
			return(null);
		}
	}
	
	/**
	 * Although declared below the method that fills them, these field initializers run before the
	 * constructor body. So hMap and GraphNameList already exist when the constructor calls
	 * getCenterPanel.
	 */
	HashMap<Integer, String> hMap = new HashMap<Integer, String>();
	/**
	 * Holds the graph names currently listed on the left. It is cleared on every group change, so
	 * duplicates are only removed within one group.
	 */
	Set<String> GraphNameList = new HashSet();
	
	/**
	 * Events are sorted by the source's exact runtime class. Only a plain JComboBox takes the
	 * first branch; every other source is cast to JButton and identified by its label.
	 */
	public void actionPerformed(ActionEvent ae) {
		
		if(ae.getSource().getClass().toString().equals("class javax.swing.JComboBox")) {
			JComboBox combo = (JComboBox) ae.getSource();
			if("groupNameCombo".equals(combo.getName())) {
				GraphNameList.clear();
				// Choosing the placeholder group resets the left list to the placeholder entry
				// alone.
				if(combo.getSelectedItem().toString().equals("--Select Group Name--"))
				{
					listModelGraphName.removeAllElements();
					listModelGraphName.add(0, "--Select Graph Name--");
					return;
				}
				else
				{
					listModelGraphName.removeAllElements();
					
					// Looks up the id of the selected name by scanning hMap. It stays -1 when no
					// entry matches.
					int groupId = -1;
					for (int id: hMap.keySet())
					{
						if ( hMap.get(id).equals(groupNameCombo.getSelectedItem()))
						{
							groupId = id;
							break;
						}
					}
					
					String[] tmpBufferStr = rightPane.getGraphNames().getAllGraphNamesByGroupId(groupId);
					// list each graph name once, without its indices part
					 int insetIndex = -1;
					// Each graph name is cut at its first '-' and listed only once, in source
					// order. For example, "Latency-A", "Latency-B" and "Errors" give "Latency" and
					// "Errors". insetIndex is always the next free slot, so this appends.
					for (int i = 0; i < tmpBufferStr.length; i++) 
					{
						String graphName = "";
						int pos = tmpBufferStr[i].indexOf("-");
						if ( pos != -1 )
						{
							graphName = tmpBufferStr[i].substring(0,pos);
						}
						else
						{
							graphName = tmpBufferStr[i];
						}
						
						if(!GraphNameList.contains(graphName)) {
							GraphNameList.add(graphName);
							insetIndex++;
							listModelGraphName.add(insetIndex, graphName);
						}
						
					}
					
				}
			} 
		} else {
			JButton btn = (JButton) ae.getSource();
			if("Add >>".equals(btn.getLabel())) {
				
				Vector 	selectedIndices = null;
				// Reads only the first entry of the left list. That entry is the placeholder
				// exactly when no group has been chosen.
				String graph = listModelGraphName.get(0).toString();
				
				// A rule holds one graph, so Add is refused as soon as the added list already has
				// one entry.
				if(listModelAddedGraph.size()==1)
				{
					JOptionPane.showMessageDialog(null, "You can add only one graph in a rule.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				if((graphNameList.isSelectionEmpty() && graph.equals("--Select Graph Name--")) || graph.equals("--Select Graph Name--")) {
					JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				} 
				
				groupNameCombo.getSelectedItem().toString();
				
				int tmpGroupId = -1;
				for (int id: hMap.keySet())
				{
					if ( hMap.get(id).equals(groupNameCombo.getSelectedItem()))
					{
						tmpGroupId = id;
						break;
					}
				}
				
				if(graphNameList.isSelectionEmpty())
				{
					JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// The list is single-selection, so sel has at most one element here.
				Object sel[] = graphNameList.getSelectedValues();
				StringBuffer dupGraph = new StringBuffer();
				int[] grapIdArr = new int[sel.length];
				
				// rptNamesAnls rows are matched on column 4 (group id) and on column 1 cut at its
				// first '-' (graph name). Column 0 gives the graph id. An id stays 0 when no row
				// matches.
				String[][] rptNamesAnls = RptInfo.getRptNamesAnls(rightPane.getGraphNames());
				for(int j = 0; j < sel.length; j++)
				{
					for(int i = 0; i< rptNamesAnls.length; i++)
					{
						String splitGraphStr[] = rptNamesAnls[i][1].toString().split("-");
						
						if((rptNamesAnls[i][4].toString().equals(tmpGroupId+"")) && splitGraphStr[0].trim().equals(sel[j].toString().trim()))
						{
							grapIdArr[j] = Integer.parseInt(rptNamesAnls[i][0].toString());
							break;
						}
					}
				}
				for(int i = 0; i< sel.length; i++)
				{
					// An exact match in the added list counts as a duplicate. For a vector graph,
					// any added entry that starts with the selected name counts too.
					if(listModelAddedGraph.contains(sel[i]))
					{//if its already exists
						dupGraph.append(sel[i]+"\n");
					}
					else
					{
						boolean isVector = isVector(tmpGroupId + "",grapIdArr[i] + "");
						// vector graph: skip it if any of its indices is already added
						if(isVector)
						{
							int flag1 = 0; 
							for(int j = 0; j < listModelAddedGraph.size(); j++)
							{
								Object objt = listModelAddedGraph.get(j);
								if(objt.toString().startsWith(sel[i].toString()))
								{
									dupGraph.append(sel[i]+"\n");
									flag1 = 1;
									break;
								}	
							}
							if(flag1 == 0)
							{
								// selectedIndices is only tested for null further down. Its
								// "groupId|groupName|graphId|graphName" strings are built but not
								// read again here.
								if(selectedIndices == null)
								{
									selectedIndices = new Vector();
									selectedIndices.add(tmpGroupId + "|" + rightPane.getGraphNames().getGroupNameByGroupId(tmpGroupId)  + "|" + grapIdArr[i] + "|" +sel[i].toString());
								}
								else
									selectedIndices.add(tmpGroupId + "|" + rightPane.getGraphNames().getGroupNameByGroupId(tmpGroupId)  + "|" + grapIdArr[i] + "|" +sel[i].toString());
							}	
						}
						else
						{
							// A graph that is not a vector goes straight to the end of the added
							// list.
							listModelAddedGraph.add((listModelAddedGraph.size()), sel[i]);
						}
					}
				}
				// Duplicates end the action with a message before any indices chooser is opened.
				if(dupGraph.length()!=0)
				{
					JOptionPane.showMessageDialog(null, dupGraph.toString()+"Graph(s) is already added in the list.","Graph(s) Selection", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				if(selectedIndices != null)
				{
					// For a vector graph, the index names are fetched and passed, with the
					// selected graph name and this window, to AdvisoryRuleSelectIndices.
					String[] nameOfIndices = getAllVectorNamesFromGDF(tmpGroupId, grapIdArr);
					
					AdvisoryRuleSelectIndices advisoryRuleSelectIndices = new AdvisoryRuleSelectIndices(this, nameOfIndices, sel[0].toString());
					advisoryRuleSelectIndices.setVisible(true);
					advisoryRuleSelectIndices.setResizable(false);
				}
				
				
			}else if("<< Remove".equals(btn.getLabel())) {
				if(addedGraphNameList.isSelectionEmpty()) {
					JOptionPane.showMessageDialog(null, "Please select atleast one graph to remove from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				} else {
					// Removes each selected value from the added list by equality.
					Object sel[] = addedGraphNameList.getSelectedValues();
					for(int i=0;i< sel.length;i++)
					{
						listModelAddedGraph.removeElement(sel[i]);
					}
				}
			} else if("Cancel".equals(btn.getLabel().trim())) {
				// Closes the window without sending anything.
				this.dispose();
			}  else if("Save".equals(btn.getLabel().trim())) {
				if(RuleNameTxt.getText().trim().equals("")){
					JOptionPane.showMessageDialog(null, "Rule name cannot be blank.", "ERROR", JOptionPane.ERROR_MESSAGE);
					RuleNameTxt.requestFocus();
					return;
				}
				
				if(listOfRuleNames != null)
				{
					// The entered name is trimmed and upper-cased before comparing, just like the
					// stored names. In update mode the rule's own original name was already
					// removed from the list.
					if ( listOfRuleNames.contains(RuleNameTxt.getText().trim().toUpperCase()))
					{
						JOptionPane.showMessageDialog(null, "Rule name " + RuleNameTxt.getText() + " is already exist.\r\nPlease use different rule name.", "ERROR", JOptionPane.ERROR_MESSAGE);
						RuleNameTxt.requestFocus();
						return;						
					}
				}
				
				// This check applies only to Threshold rules. Compare rules do not need threshold
				// values.
				if(valueTxt.getText().trim().equals("") && majorTxt.getText().trim().equals("") && minorTxt.getText().trim().equals("") && ruleTypeCombo.getSelectedItem().equals("Threshold")){
					JOptionPane.showMessageDialog(null, "Please assign at least one value for critical, major or minor.", "ERROR", JOptionPane.ERROR_MESSAGE);
					valueTxt.requestFocus();
					return;
				} 
				
				if(ruleTypeCombo.getSelectedItem().equals("Threshold"))
				{
					String  tempVal = "";
					tempVal = valueTxt.getText().trim();
					String  tempMajor = "";
					tempMajor = majorTxt.getText().trim();
					String  tempMinor = "";
					tempMinor = minorTxt.getText().trim();

					// Blank fields become 0.0, and every ordering check below skips a value of 0.
					// So 0 behaves as "not set", and a threshold of 0 is never compared with the
					// others.
					double tempValDbl = 0.0;
					double tempMajorDbl = 0.0;
					double tempMinorDbl = 0.0;

					try {
						if(tempVal.equals("") == false)
							tempValDbl = Double.parseDouble(tempVal);
						if(tempMajor.equals("") == false)
							tempMajorDbl = Double.parseDouble(tempMajor);
						if(tempMinor.equals("") == false)
							tempMinorDbl = Double.parseDouble(tempMinor);

						if((tempValDbl < 0) || (tempMajorDbl < 0) || (tempMinorDbl < 0))
						{
							JOptionPane.showMessageDialog(null, "Threshold(s) value cannot be negative.", "Error Message", JOptionPane.ERROR_MESSAGE);
							return;
						}
						
						// a value of 0 means the severity is not set
						if( opertionCombo.getSelectedItem().toString().startsWith("greater"))
						{
							if(tempValDbl != 0.0)
							{
								if(tempMajorDbl != 0.0)
								{	
									if(!(tempValDbl > tempMajorDbl))
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in this order\r\nCritical Threshold > Major Threshold > Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}

								if(tempMinorDbl != 0.0)
								{	
									if(!(tempValDbl > tempMinorDbl))
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
							}

							if(tempMajorDbl != 0.0)
							{
								if(tempValDbl != 0.0)
								{	
									if(!(tempMajorDbl < tempValDbl))
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
								if(tempMinorDbl != 0.0)
								{	
									if(!(tempMajorDbl > tempMinorDbl))
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
							}

							if(tempMinorDbl != 0.0)
							{
								if(tempValDbl != 0.0)
								{	
									if(!(tempMinorDbl < tempValDbl))
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
								if(tempMajorDbl != 0.0)
								{
									if(!(tempMinorDbl < tempMajorDbl))
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
							}
						}	
						else
						{
							// For the other operations, the order is reversed: critical <= major
							// <= minor. Equal values pass here. For example, 10/10/20 is accepted,
							// but critical 30 with major 20 is refused.
							if(tempValDbl != 0.0)
							{
								if(tempMajorDbl != 0.0)
								{	
									if(tempValDbl > tempMajorDbl)
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in this order\r\nCritical Threshold < Major Threshold < Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}

								if(tempMinorDbl != 0.0)
								{	
									if(tempValDbl > tempMinorDbl)
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
							}

							if(tempMajorDbl != 0.0)
							{
								if(tempValDbl != 0.0)
								{	
									if(tempMajorDbl < tempValDbl)
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
								if(tempMinorDbl != 0.0)
								{	
									if(tempMajorDbl > tempMinorDbl)
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
							}

							if(tempMinorDbl != 0.0)
							{
								if(tempValDbl != 0.0)
								{	
									if(tempMinorDbl < tempValDbl)
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
								if(tempMajorDbl != 0.0)
								{
									if(tempMinorDbl < tempMajorDbl)
									{
										JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold.", "Error Message", JOptionPane.ERROR_MESSAGE);
										return;						
									}
								}
							}

						}
					} catch(Exception e) {
						JOptionPane.showMessageDialog(null, "Please enter a valid numeric value for Threshold", "Error Message", JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
				
					if(listModelAddedGraph.size() < 1){
						JOptionPane.showMessageDialog(null, "Please select graph to create rule.", "ERROR", JOptionPane.ERROR_MESSAGE);
						return;
					} else if(listModelAddedGraph.size() > 1){
						JOptionPane.showMessageDialog(null, "Please select one graph in a rule.", "ERROR", JOptionPane.ERROR_MESSAGE);
						return;
					} 
					
					// The emptiness test is on the untrimmed text. Blank text other than empty
					// passes here, but it fails the integer parse further down.
					if(ruleTypeCombo.getSelectedItem().equals("Compare") && PerChangeTxt.getText().equals("") ){
						JOptionPane.showMessageDialog(null, "Please enter value to % Change", "ERROR", JOptionPane.ERROR_MESSAGE);
						PerChangeTxt.requestFocus();
						return;
					}
					
					// The time window check depends only on the threshold type, so it also applies
					// when the rule type is Compare.
					if(thresholdTypeCombo.getSelectedItem().equals("MovingAverage") && secondsTxt.getText().trim().equals("") )
					{
						JOptionPane.showMessageDialog(null, "Please enter value to Time Window.", "ERROR", JOptionPane.ERROR_MESSAGE);
						secondsTxt.requestFocus();
						return;
					}
					
					String modifiedOperation = "";
					String valueText = "";
					String thValue = "NA";
					if(ruleTypeCombo.getSelectedItem().equals("Compare"))
					{
						try{
							thValue = Integer.parseInt(PerChangeTxt.getText()) + "";
							// This string fills two record fields: operation "NA" and thresholds
							// "NA,NA,NA".
							modifiedOperation = "NA|NA,NA,NA";
						}
						catch (Exception e)
						{
							JOptionPane.showMessageDialog(null, "Please enter valid numeric value of % Change", "ERROR", JOptionPane.ERROR_MESSAGE);
							PerChangeTxt.requestFocus();
							return;
						}
					}
					else
					{
						thValue = "NA";
						// Builds "operation|critical,major,minor", with "NA" for a blank value.
						// For example, greaterThan with critical 90, blank major and minor 70 goes
						// "90," then "90,NA," then "greaterThan|90,NA,70".
						modifiedOperation = (String) opertionCombo.getSelectedItem() + "|";
						String majValue = "";
						String minorValue = "";
						String finValueText = "";
						
						//for value
						if( valueTxt.getText().trim().equals("")){
							valueText += "NA" + ",";
						} else {
							valueText += valueTxt.getText().trim() + ",";
						} 
						//for majorTxt
						if( majorTxt.getText().trim().equals("")){
							majValue += valueText + "NA" + ",";
						} else {
							majValue = valueText + majorTxt.getText().trim() + ",";
						}
						
						//for minorTxt
						if( minorTxt.getText().trim().equals("")) {
							minorValue = majValue + "NA";
						} else {
							minorValue = majValue + minorTxt.getText().trim();
						}	
						finValueText = minorValue;
						modifiedOperation += finValueText;
					}	
					String graphName = "";
					// The added list holds exactly one entry by now, so this loop just takes that
					// entry.
					for(int i=0;i<listModelAddedGraph.size();i++)
					{
						graphName = listModelAddedGraph.get(i).toString();
					}
					groupNameCombo.getSelectedItem().toString();
					int groupId = -1;
					for (int id: hMap.keySet())
					{
						if ( hMap.get(id).equals(groupNameCombo.getSelectedItem()))
						{
							groupId = id;
							break;
						}
					}
					
					// indices part of the added graph name, after the first '-'
					String indicesName = "NA";
					// The indices part is everything after the first '-'. For example, "Latency-A"
					// gives "A", and a name without '-' keeps "NA".
					int indicesPos = graphName.indexOf("-");
					if ( indicesPos != -1 )
						indicesName = graphName.substring(indicesPos + 1, graphName.length());

					int graphId = -1;
					// The graph id is searched within the selected group in three passes. The
					// first pass needs an exact full name match. The second compares the names cut
					// at their first '-'. The third accepts any name that starts with the added
					// text. The first pass that finds a row wins.
					String[][] rptNamesAnls = RptInfo.getRptNamesAnls(rightPane.getGraphNames());
					for(int i = 0; i< rptNamesAnls.length; i++)
					{
						if((rptNamesAnls[i][4].toString().equals(groupId + ""))  && rptNamesAnls[i][1].toString().equals(graphName.trim()))
						{
							graphId = Integer.parseInt(rptNamesAnls[i][0].toString());
							break;
						}
					}
					
					// fall back to matching the graph name without its indices part
					if ( graphId == -1)
					{
						 
						int pos = graphName.indexOf("-");
						String groupTmpBuf = "";
						if ( pos != -1 )
						{
							groupTmpBuf = graphName.substring(0,pos);
						}
						else
						{
							groupTmpBuf = graphName;
						}
						
						for(int i = 0; i< rptNamesAnls.length; i++)
						{
							int pos1 = rptNamesAnls[i][1].toString().indexOf("-");
							String groupTmpBuf1 = "";
							if ( pos1 != -1 )
							{
								groupTmpBuf1 = rptNamesAnls[i][1].toString().substring(0,pos1);
							}
							else
							{
								// A name without '-' is taken whole for the comparison.
								pos1 = rptNamesAnls[i][1].length();
								groupTmpBuf1 = rptNamesAnls[i][1].toString().substring(0,pos1);
							} 
							
							if((rptNamesAnls[i][4].toString().equals(groupId + ""))  && groupTmpBuf1.toString().trim().equals(groupTmpBuf.trim()))
							{
								graphId = Integer.parseInt(rptNamesAnls[i][0].toString());
								break;
							}
						}
					}		
					if ( graphId == -1)
					{
						for(int i = 0; i< rptNamesAnls.length; i++)
						{
							
							if((rptNamesAnls[i][4].toString().equals(groupId + ""))  && rptNamesAnls[i][1].trim().startsWith(graphName))
							{
								graphId = Integer.parseInt(rptNamesAnls[i][0].toString());
								break;
							}
						}
					}
					// The error is raised only when the group was found but no graph matched. When
					// groupId is -1, this check does not apply, and both ids go into the record as
					// they are.
					if ((groupId != -1) && (graphId == -1))
					{
						JOptionPane.showMessageDialog(null, "Added Graph does not belong to the selected Group. Either select an appropriate group or add graph from the selected group.", "ERROR", JOptionPane.ERROR_MESSAGE);
						return;
					}		
					
					String finGraphName = "";
					// The graph key has the form "groupId.graphId.indices". For example, group 10,
					// graph 3 and index "A" give "10.3.A", while a graph without indices gives
					// "10.3.NA".
					finGraphName = groupId + "." + graphId + "." + indicesName.trim();
					String noOfSeconds = "NA";
					// An unparsable time window is refused when MovingAverage is chosen; otherwise
					// it is only logged and stays "NA". Any value is also
					// replaced by "NA" below unless MovingAverage is chosen.
					try {
						if(!secondsTxt.getText().equals("")){
							noOfSeconds = Integer.parseInt(secondsTxt.getText()) + "";
						}
					} catch(Exception e) {
						Log.debugLogAlways(className, "actionPerformed method", "", "", " number format Exception");
						if(thresholdTypeCombo.getSelectedItem().equals("MovingAverage"))
						{
							JOptionPane.showMessageDialog(null, "Please enter valid numeric value of Time Window.", "ERROR", JOptionPane.ERROR_MESSAGE);
							secondsTxt.requestFocus();
							return;
						}
					}
					
					if(!thresholdTypeCombo.getSelectedItem().equals("MovingAverage"))
						noOfSeconds="NA";
					
					String description = "";
					if(descriptionTxt.getText().trim().equals(""))
					{
						description = "NA";
					}		
					else
					{
						// Line breaks and pipes are turned into spaces so the description stays one
						// field on one line of the record.
						description = descriptionTxt.getText().replaceAll("[\r\n|]", " ");
					}
					
					// Despite its name, this variable holds the threshold type. The rule type goes
					// into the record straight from ruleTypeCombo.
					String ruleType = (String) thresholdTypeCombo.getSelectedItem();
					String baseLine = "NA";
					String statusString = comboBoxStatus.getSelectedItem().toString();
					String ruleName = RuleNameTxt.getText().trim();
					
					String alertMessage = "";
					// Same treatment as the description: "NA" when blank, otherwise CR, LF and '|'
					// become spaces, so the record keeps its field count.
					if ( alertMsgTxt.getText().trim().equals(""))
						alertMessage = "NA";
					else
						alertMessage = alertMsgTxt.getText().replaceAll("[\r\n|]", " ");
					
					// This is always written as 1. Whether the rule is active is carried
					// separately by statusString.
					int activeArgument = 1;
					String takeThreadDump = "NA";
					
					if ( chkEnableThreadDump.isSelected())
					{
						String tdCount = "NA";
						String tdInterval = "NA";
						// Shows which parse failed. It is still false if the count failed and true
						// if only the interval failed, which picks the message and the field that
						// gets focus. An interval emptied by its key filter fails here.
						boolean isNumericValue = false;
						
						try
						{
							tdCount = Integer.parseInt(txtThreadDumpCount.getText()) + "";
							isNumericValue = true;
							
							tdInterval = Integer.parseInt(txtThreadDumpInterval.getText()) + "";
						}
						catch (Exception e) {
							if ( isNumericValue )
							{
								JOptionPane.showMessageDialog(null, "Please enter valid numeric value of Interval", "ERROR", JOptionPane.ERROR_MESSAGE);
								txtThreadDumpInterval.requestFocus();
								return;
							}															
							else
							{
								JOptionPane.showMessageDialog(null, "Please enter valid numeric value of Continue specified number of execution", "ERROR", JOptionPane.ERROR_MESSAGE);
								txtThreadDumpCount.requestFocus();
								return;
							}																	
						}
						
						// The thread dump field is written as "count,interval,severityCode". With
						// the defaults and Critical, that is "2,10,2". The update branch of
						// getCenterPanel reads this same three-part form back.
						takeThreadDump = tdCount + "," + tdInterval + "" + "," + bg.getSelection().getActionCommand() ; 
						
					}
					
					// Because the operation string contains its own '|', the record's fields are:
					// 0 rule type, 1 threshold type, 2 graph key, 3 operation, 4 thresholds, 5
					// time stamp, 6 baseline, 7 %change, 8 seconds, 9 description, 10 baseline, 11
					// active, 12 status, 13 name, 14 alert message, 15 thread dump, then four
					// "NA".
					String alertData = ruleTypeCombo.getSelectedItem() + "|" + ruleType + "|" + finGraphName + "|" + modifiedOperation + "|" + Log.getDateTime() + "|" + baseLine + "|" + thValue + "|" + noOfSeconds + "|" + description + "|" + baseLine + "|" + activeArgument + "|" + statusString + "|" + ruleName+ "|" + alertMessage + "|" + takeThreadDump + "|NA|NA|NA|NA";
					if ( mode.equals("update"))
					{
						String tmpBuf[] = details.split("\\|");
						// Editing keeps the original record's fields at positions 6 and 7 in place
						// of the new time stamp and first baseline. All other fields come from the
						// form.
						alertData = ruleTypeCombo.getSelectedItem() + "|" + ruleType + "|" + finGraphName + "|" + modifiedOperation + "|" + tmpBuf[6] + "|" + tmpBuf[7] + "|" + thValue + "|" + noOfSeconds + "|" + description + "|" + baseLine + "|" + activeArgument + "|" + statusString + "|" + ruleName+ "|" + alertMessage + "|" + takeThreadDump + "|NA|NA|NA|NA";
						
					}
					
					alertData.split("\\|");
					AlertRuleManageDTO alertRuleManageDTO = new AlertRuleManageDTO();
					// Tells the receiver which test run the rule is for, and whether the test is
					// viewed online or offline, based on Start.testViewMode.
					alertRuleManageDTO.setTestRunNum(Start.testNum);
					if(Start.testViewMode.equalsIgnoreCase("online"))
						alertRuleManageDTO.setOffLine(false);
					else
						alertRuleManageDTO.setOffLine(true);
					alertRuleManageDTO.setNarFileName(narFileName);
					// Operation type 0 adds a rule. For an edit, it changes to 1 and the DTO also
					// carries the old record and the rule id.
					alertRuleManageDTO.setOperationType(0); // add
					alertRuleManageDTO.setRuleData(alertData);
					String strErrMsg = "Error while adding new rule.";
					if ( mode.equals("update"))
					{
						alertRuleManageDTO.setOperationType(1); // edit
						alertRuleManageDTO.setOldRuleData(details);
						alertRuleManageDTO.setRuleId(ruleId);
						strErrMsg = "Error while updating existing rule.";
					}
					
					// Final copies are needed so the anonymous Runnables below can read these
					// values.
					final String strErrMsg1 = strErrMsg;
					final AlertRuleManageDTO alertRuleManageDTO2 = alertRuleManageDTO;
					final ProgressBar pBar = new ProgressBar(AdvisoryRuleAddEdit.this, -1L, "");
					pBar.setLabelMsg("Adding Rule(s). Please wait...");
					// The worker thread starts SendReceive on its own thread and waits for it with
					// join, so the event thread is not blocked. Every UI change after that is
					// passed back through invokeLater, because Swing components must be touched on
					// the event thread.
					Runnable showResult = new Runnable(){
						public void run() {
							
							SendReceive sr = null;
							try {
								SendReceive obj =new SendReceive(alertRuleManageDTO2);
								Thread t1 =new Thread(obj,"SendReceive");
								obj.setSendReceiveThread(t1);
								t1.start();    
								t1.join();         
								sr = obj;
							} catch (Exception e){
								e.printStackTrace();
							}
							final SendReceive obj2 = sr;
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									try {
										if(obj2 != null)
										{
											// If the reply status is true, the owner's table is
											// refreshed. Otherwise the progress bar is hidden and
											// the error is shown. Either way the window is closed.
											// If the send threw, obj2 is null and the window stays
											// open with only the bar hidden.
											if(obj2.getAlertRuleManageDTO().isStatus())	
											{
												advisoryRuleWindow.updateTable();
												
											}	
											else
											{	
												pBar.setVisible(false);
												JOptionPane.showMessageDialog(null, strErrMsg1, "ERROR", JOptionPane.ERROR_MESSAGE);
											}	
											dispose();
										}
									} catch (Exception e){
										e.printStackTrace();
									}
									pBar.setVisible(false);
								}
							});
						}
					};
					new Thread(showResult).start();
					pBar.setVisible(true);
				
			}
		}
	}
	
	/**
	 * Asks the graph names for a '|'-separated type string. Element 0 (group type) or element 2
	 * (graph type) equal to "vector" marks the graph as vector. Any failure, such as a non-numeric
	 * id or a short string, returns false, so the graph is treated as not vector.
	 */
	public boolean isVector(String groupId ,String graphId)
	{
		try
		{
			if (Start.debugLevel > 1) Log.debugLogAlways(className, "isVector", "", "", "Method called");
			String[] tmpStr = null;
			String graphTypeAndLine = rightPane.getGraphNames().getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(groupId.trim()), Integer.parseInt(graphId));
			tmpStr = rptUtilsBean.strToArrayData(graphTypeAndLine, "|");
			if (tmpStr[0].equals("vector") || tmpStr[2].equals("vector")) 
				return true;
			
			return false;
		}
		catch (Exception ex)
		{
			return false;
		}
	}
	
	/**
	 * Scans the graph ids until one has a vector group type or a vector graph type. A vector group
	 * returns the group's index names. A vector graph returns that graph's index names, using the
	 * id the loop stopped on. If no id is vector, the group's index names are returned.
	 */
	public String[] getAllVectorNamesFromGDF(int groupId, int[] graphIds)
	{
		String[] tmpGraphNameVct = null;
		String[] tmpStr = null;

		String tGroupId = groupId + "";
		String tGraphId = "";

		boolean isGroupType = true;
		String graphTypeAndLine = "";
		for(int i = 0 ; i < graphIds.length; i++)
		{
			tGraphId = graphIds[i] + "";
			graphTypeAndLine = rightPane.getGraphNames().getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(tGroupId.trim()), Integer.parseInt(tGraphId.trim()));

			tmpStr = rptUtilsBean.strToArrayData(graphTypeAndLine, "|");

			// vector group: indices belong to the group; vector graph: indices belong to the graph
			if (tmpStr[0].equals("vector")){ isGroupType=true; break; }
			else if (tmpStr[2].equals("vector")){ isGroupType=false; break;}
		}
		if(isGroupType)
			tmpGraphNameVct = rightPane.getGraphNames().getNameOfGroupIndicesByGroupId(Integer.parseInt(tGroupId.trim()));
		else
			tmpGraphNameVct = rightPane.getGraphNames().getNameOfIndicesByGroupIdAndGraphId(Integer.parseInt(tGroupId.trim()), Integer.parseInt(tGraphId.trim()));

		return tmpGraphNameVct;
	}
		
	/**
	 * Appends to the end of the added list without the one-graph or duplicate checks that Add
	 * performs.
	 */
	public void addGraphToList(Object obj)
	{
		listModelAddedGraph.add((listModelAddedGraph.size()), obj);
	}	
	
	/**
	 * The method is required by ListSelectionListener, and both lists are registered with it, but
	 * selection changes have no effect.
	 */
	public void valueChanged(ListSelectionEvent le) {
	}
	
	/**
	 * Wraps each list value in HTML with a fixed body width, so long text wraps inside width
	 * pixels. For example, a width of 300 gives "<html><body style='width: 300px'>value</html>".
	 * Neither list in this class is given this renderer.
	 */
	class MyCellRenderer extends DefaultListCellRenderer {
		public static final String HTML_1 = "<html><body style='width: ";
		public static final String HTML_2 = "px'>";
		public static final String HTML_3 = "</html>";
		private int width;

		public MyCellRenderer(int width) {
	        this.width = width;
	    }
		
		public Component getListCellRendererComponent(JList list, Object value,	int index, boolean isSelected, boolean cellHasFocus) {
			String text = HTML_1 + String.valueOf(width) + HTML_2 + value.toString() + HTML_3;
	        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	    }
	}
	
	public static void main(String[] args) {

		AdvisoryRuleAddEdit addEdit = new AdvisoryRuleAddEdit(null, null, null, null, null,"add",null, null);
	}
	

}
