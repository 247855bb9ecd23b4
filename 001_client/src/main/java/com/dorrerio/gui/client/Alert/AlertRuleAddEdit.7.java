package com.dorrerio.gui.client.Alert;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;
import pac1.Bean.NSColor;

public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener
{
  
  public JTextArea capacityAlertMsgTxt = null;
  public JTextField capacityCriticalTxt = null;
  public JTextField capacityMajorTxt = null;
  public JTextField capacityMinorTxt = null;
  public JRadioButton nanCritical=null,nanMajor=null,nanMinor=null;
  public JCheckBox chkCapacityEnableThreadDump;
  public JCheckBox chkCapacityAler;
  public JTextField txtCapacityThreadDumpInterval = null;
  
  private JRadioButton chkCapacityThreadDumpAll;
  public JComboBox capacityOpertionCombo = null;
  public JComboBox capacityBaselineTypeCombo = null;
  public JTextField txtCapacityThreadDumpCount = null;
  private JRadioButton chkCapacityThreadDumpMajor;
  private JRadioButton chkCapacityThreadDumpMinor;
  private JRadioButton chkCapacityThreadDumpCritical;
  private JRadioButton chkCapacityThreadDumpAllIncreasing;
  public ButtonGroup capacityButtonGrp;
  private JLabel capacityConditinLbl = null;
  private JLabel capacitySecLbl = null;
  private JLabel capacityEveryLbl = null;
  private JLabel capacityNumThreadDumpLbl = null;
  private JLabel capacityAlertMsg = null;
  private JLabel capacityMinorLbl = null;
  private JLabel capacityMajorLbl = null;
  private JLabel capacityCriticalLbl = null;
  public JTextField minCapacityValueTxt = null;
  public JCheckBox chkMinCapacityValue;
  JTextField capacityBaselineTxt = null;
  private JLabel minCapacityValueLbl = null;
  private JPanel minCapacityValuePanel = null;
  /**
   * Every font in capacityAlertPanel comes from here, so it must be assigned before that method
   * runs, or fontPlain() throws NullPointerException.
   */
  private AlertDesignCSS alertDesignCSS;
  
  /**
   * Builds the "Capacity Alert" panel and assigns the public fields that callers read afterwards.
   * All inputs start disabled until chkCapacityAler is checked.
   */
  private JPanel capacityAlertPanel()
  {
    JPanel totalPanel = new JPanel(); 
    totalPanel.setLayout(new GridBagLayout());
    totalPanel.setBackground(NSColor.leftPanelcolor());

    String ExceptTime[] = {"LessThan","GreaterThan", "LessThanEqual", "GreaterThanEqual", "EqualTo",
                           "NoDataAvailable", "NotEqual", "Absolute Increase","Absolute Decrease",
                           "Absolute Change", "% Increase","% Decrease","% Change"};
    // The listener matches these entries by exact string, so renaming or adding an entry here
    // needs the equals checks there changed too.
    capacityOpertionCombo = new JComboBox(ExceptTime);
    capacityOpertionCombo.setBackground(Color.white);
    capacityOpertionCombo.setFont(alertDesignCSS.fontPlain());
    // The listener dereferences capacityBaselineTypeCombo, capacityBaselineTxt,
    // minCapacityValuePanel, the nan buttons and the threshold fields, all assigned further down
    // in this method. Any item event before the method finishes would throw NullPointerException.
    capacityOpertionCombo.addItemListener(new ItemListener() 
    {
      public void itemStateChanged(ItemEvent e) 
      {
   			// A JComboBox fires DESELECTED for the old item and then SELECTED for the new one, and
   			// e.getItem() is the item changing state. So this runs twice per change, and the final
   			// layout follows the newly selected item. The first seven operations are plain
   			// comparisons that hide the baseline controls; the Absolute and % operations show
   			// them.
   			if(e.getItem().equals("LessThan") || e.getItem().equals("GreaterThan") || e.getItem().equals("LessThanEqual")  || e.getItem().equals("GreaterThanEqual") || e.getItem().equals("EqualTo") || e.getItem().equals("NoDataAvailable") || e.getItem().equals("NotEqual"))
   			{
   			  capacityBaselineTypeCombo.setVisible(false);
   			  capacityBaselineTxt.setVisible(false);
   			  minCapacityValuePanel.revalidate();
   			  minCapacityValuePanel.repaint();
   			} 
   			else
   			{
   			  capacityBaselineTypeCombo.setVisible(true);
   			  capacityBaselineTxt.setVisible(true);
   			  minCapacityValuePanel.revalidate();
   			  minCapacityValuePanel.repaint();
   			}		        
   			
   			// NoDataAvailable has no numeric threshold. The three value fields are swapped for one
   			// exclusive severity choice, and the minimum-value check and text are cleared so no
   			// stale minimum stays behind a hidden panel.
   			if(e.getItem().equals("NoDataAvailable"))
   			{
   			  capacityCriticalTxt.setVisible(false);
   			  capacityMajorTxt.setVisible(false);
   			  capacityMinorTxt.setVisible(false);
   			  capacityCriticalLbl.setVisible(false);
   			  capacityMajorLbl.setVisible(false);
   			  capacityMinorLbl.setVisible(false);
   			  nanCritical.setVisible(true);
   			  nanMajor.setVisible(true);
   			  nanMinor.setVisible(true);
   			  minCapacityValuePanel.setVisible(false);
   			  chkMinCapacityValue.setSelected(false);
   			  minCapacityValueTxt.setText("");
   			  
   			}
   			else
   			{
   			  nanCritical.setVisible(false);
   			  nanMajor.setVisible(false);
   			  nanMinor.setVisible(false);
   			  capacityCriticalLbl.setVisible(true);
   			  capacityMajorLbl.setVisible(true);
   			  capacityMinorLbl.setVisible(true);
   			  capacityCriticalTxt.setVisible(true);
   			  capacityMajorTxt.setVisible(true);
   			  capacityMinorTxt.setVisible(true);
   			  minCapacityValuePanel.setVisible(true);
   			  
   			  // EqualTo keeps the thresholds but, like NoDataAvailable, hides and clears the
   			  // minimum-value option.
   			  if(e.getItem().equals("EqualTo"))
   			  {
   			    minCapacityValuePanel.setVisible(false);
   			    chkMinCapacityValue.setSelected(false);
   			    minCapacityValueTxt.setText("");
   			  }
   			}			  
      }

    });

    capacityAlertMsg =new JLabel("Alert Message");
    capacityAlertMsg.setFont(alertDesignCSS.fontPlain());
    capacityCriticalTxt = new JTextField(4);
    capacityCriticalTxt.setToolTipText("Enter critical value");
    capacityMajorTxt = new JTextField(4);
    capacityMajorTxt.setToolTipText("Enter major value");
    capacityMinorTxt = new JTextField(4);
    capacityMinorTxt.setToolTipText("Enter minor value");


    /* <Text Area for Alert Message in Capacity Alert> */

    capacityAlertMsgTxt = new JTextArea();
    capacityCriticalTxt.setFont(alertDesignCSS.fontPlain());
    capacityMajorTxt.setFont(alertDesignCSS.fontPlain());;
    capacityMinorTxt.setFont(alertDesignCSS.fontPlain());

    capacityConditinLbl = new JLabel("Condition");
    capacityConditinLbl.setFont(alertDesignCSS.fontPlain());
    capacityCriticalLbl = new JLabel("Critical");
    capacityCriticalLbl.setFont(alertDesignCSS.fontPlain());
    capacityMajorLbl = new JLabel("Major");
    capacityMajorLbl.setFont(alertDesignCSS.fontPlain());
    capacityMinorLbl = new JLabel("Minor");
    capacityMinorLbl.setFont(alertDesignCSS.fontPlain());
    chkCapacityEnableThreadDump = new JCheckBox("Take Thread Dump on :");
    chkCapacityEnableThreadDump.setBackground(NSColor.leftPanelcolor());

    chkCapacityEnableThreadDump.setEnabled(false);
    txtCapacityThreadDumpCount = new JTextField(2);
    // The thread-dump defaults are 2 dumps taken every 10 seconds.
    txtCapacityThreadDumpCount.setText("2");
    txtCapacityThreadDumpCount.setEnabled(false);
    txtCapacityThreadDumpInterval = new JTextField(2);
    txtCapacityThreadDumpInterval.setText("10");
    txtCapacityThreadDumpInterval.setEnabled(false);

    chkCapacityThreadDumpMinor=new JRadioButton("Minor",false);
    chkCapacityThreadDumpMinor.setFont(alertDesignCSS.fontPlain());
    // The action commands "1" to "5" are what the button model selected in capacityButtonGrp
    // reports, so readers of the group get the dump level from them.
    chkCapacityThreadDumpMinor.setActionCommand("1");
    chkCapacityThreadDumpMinor.setEnabled(false);
    chkCapacityThreadDumpMinor.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpMajor=new JRadioButton("Major",false);
    chkCapacityThreadDumpMajor.setFont(alertDesignCSS.fontPlain());
    chkCapacityThreadDumpMajor.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpMajor.setActionCommand("2");
    chkCapacityThreadDumpMajor.setEnabled(false);
    // Critical starts selected. A ButtonGroup cannot be emptied by clicking, so the group always
    // has a selection.
    chkCapacityThreadDumpCritical=new JRadioButton("Critical",true);
    chkCapacityThreadDumpCritical.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpCritical.setFont(alertDesignCSS.fontPlain());
    chkCapacityThreadDumpCritical.setActionCommand("3");
    chkCapacityThreadDumpCritical.setEnabled(false);
    chkCapacityThreadDumpAll=new JRadioButton("All",false);
    chkCapacityThreadDumpAll.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpAll.setFont(alertDesignCSS.fontPlain());
    chkCapacityThreadDumpAll.setActionCommand("4");
    chkCapacityThreadDumpAll.setEnabled(false);

    chkCapacityThreadDumpAllIncreasing=new JRadioButton("All Increasing Critically",false);
    chkCapacityThreadDumpAllIncreasing.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpAllIncreasing.setFont(alertDesignCSS.fontPlain());
    chkCapacityThreadDumpAllIncreasing.setActionCommand("5");
    chkCapacityThreadDumpAllIncreasing.setEnabled(false);

    capacityNumThreadDumpLbl = new JLabel("Number of thread dumps");
    capacityNumThreadDumpLbl.setFont(alertDesignCSS.fontPlain());
    capacityEveryLbl = new JLabel("every ");
    capacityEveryLbl.setFont(alertDesignCSS.fontPlain());
    capacitySecLbl = new JLabel("seconds.");
    // The whole section starts disabled; the chkCapacityAler listener is the only place in this
    // method that enables it.
    capacityCriticalTxt.setEnabled(false);
    capacityMajorTxt.setEnabled(false);
    capacityMinorTxt.setEnabled(false);
    capacityAlertMsgTxt.setEnabled(false);
    capacityOpertionCombo.setEnabled(false);
    capacityConditinLbl.setEnabled(false);
    capacityCriticalLbl.setEnabled(false);
    capacityEveryLbl.setEnabled(false);
    capacityMajorLbl.setEnabled(false);
    capacityMinorLbl.setEnabled(false);
    capacitySecLbl.setEnabled(false);
    capacityAlertMsg.setEnabled(false);
    capacityNumThreadDumpLbl.setEnabled(false);

    JPanel capacityAlertPanel = new JPanel();
    GridBagConstraints capacityalleft = new GridBagConstraints();
    capacityalleft.anchor = GridBagConstraints.NORTHWEST;
    capacityalleft.gridx = 0;
    capacityalleft.gridy = 0;
    capacityalleft.insets = new Insets(5, 15, 0, 5); // top padding

    chkCapacityAler = new JCheckBox("");
    chkCapacityAler.setBackground(NSColor.leftPanelcolor());
    chkCapacityAler.setFont(alertDesignCSS.fontPlain());

    chkCapacityEnableThreadDump.setEnabled(false);

    // Enables or disables the whole capacity alert section with the alert check box
    chkCapacityAler.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        capacityCriticalTxt.setEnabled(chkCapacityAler.isSelected());
        capacityMajorTxt.setEnabled(chkCapacityAler.isSelected());
        capacityMinorTxt.setEnabled(chkCapacityAler.isSelected());
        capacityOpertionCombo.setEnabled(chkCapacityAler.isSelected());
        capacityAlertMsgTxt.setEnabled(chkCapacityAler.isSelected());
        
        capacityConditinLbl.setEnabled(chkCapacityAler.isSelected());
        capacityCriticalLbl.setEnabled(chkCapacityAler.isSelected());
        capacityMajorLbl.setEnabled(chkCapacityAler.isSelected());
        capacityMinorLbl.setEnabled(chkCapacityAler.isSelected());
        capacityAlertMsg.setEnabled(chkCapacityAler.isSelected());
        chkCapacityEnableThreadDump.setEnabled(chkCapacityAler.isSelected());
        // Thread-dump controls need both the alert box and the thread-dump box checked.
        // Re-checking the alert box restores them only if the thread-dump box was left checked.
        txtCapacityThreadDumpCount.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpAllIncreasing.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpAll.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpCritical.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpMajor.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpMinor.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        capacityNumThreadDumpLbl.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        capacityEveryLbl.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        capacitySecLbl.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        txtCapacityThreadDumpInterval.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        
        // The minimum-value label and text need both this box and chkMinCapacityValue checked.
        // Unchecking the alert box disables them but keeps their contents.
        chkMinCapacityValue.setEnabled(chkCapacityAler.isSelected());
        minCapacityValueLbl.setEnabled(chkCapacityAler.isSelected() && chkMinCapacityValue.isSelected());
        minCapacityValueTxt.setEnabled(chkCapacityAler.isSelected() && chkMinCapacityValue.isSelected());
      }

    });

  capacityAlertPanel.add(chkCapacityAler,capacityalleft);
  capacityAlertPanel.setBackground(NSColor.leftPanelcolor());
  capacityAlertPanel.setLayout(new GridBagLayout());
  
  GridBagConstraints mainPanelsub3 = new GridBagConstraints();
  mainPanelsub3.anchor = GridBagConstraints.WEST;
  mainPanelsub3.insets = new Insets(0, 0, 0, 0);
  mainPanelsub3.gridx = 1;
  mainPanelsub3.gridy = 0;
  capacityAlertPanel.add(capacityConditinLbl,mainPanelsub3);
  GridBagConstraints criticalc = new GridBagConstraints();
  // The header labels sit in a separate panel from the fields below them. Their alignment over the
  // fields comes only from these left insets, so changing the combo width or these insets shifts
  // them apart.
  criticalc.insets = new Insets(0, 85, 0, 5);
  criticalc.gridx = 2;
  criticalc.gridy = 0;
  capacityAlertPanel.add(capacityCriticalLbl,criticalc);
  GridBagConstraints majorc = new GridBagConstraints();
  majorc.insets = new Insets(0, 25, 0, 5);
  majorc.gridx = 3;
  majorc.gridy = 0;
  capacityAlertPanel.add(capacityMajorLbl,majorc);
  GridBagConstraints minorc = new GridBagConstraints();
  minorc.insets = new Insets(0, 30, 0, 5);
  minorc.gridx = 4;
  minorc.gridy = 0;
  capacityAlertPanel.add(capacityMinorLbl,minorc);
  GridBagConstraints mainPanelc = new GridBagConstraints();
  mainPanelc.anchor = GridBagConstraints.WEST;
  mainPanelc.insets = new Insets(5, 5, 0, 5); // top padding
  mainPanelc.gridx = 0;
  mainPanelc.gridy = 0;
  mainPanelc.weightx = 0.5;
  totalPanel.add(capacityAlertPanel,mainPanelc);
  
  JPanel capacityAlertPanel1 = new JPanel();
  capacityAlertPanel1.setBackground(NSColor.leftPanelcolor());
  capacityAlertPanel1.setLayout(new GridBagLayout());
  
  GridBagConstraints mainPanelsub2 = new GridBagConstraints();
  mainPanelsub2.anchor = GridBagConstraints.WEST;
  mainPanelsub2.insets = new Insets(0, 5, 0, 5);
  mainPanelsub2.gridx = 0;
  mainPanelsub2.gridy = 1;
  capacityAlertPanel1.add(capacityOpertionCombo,mainPanelsub2);
  // GridBagLayout copies constraints when a component is added, so reusing criticalc, majorc and
  // minorc with new values does not move components already added.
  criticalc.gridy = 1;
  criticalc.insets = new Insets(0, 20, 0, 5);
  capacityAlertPanel1.add(capacityCriticalTxt,criticalc);
  // Only digits and '.' can be typed
  capacityCriticalTxt.addKeyListener(new KeyAdapter()
  {
		public void keyTyped(KeyEvent ev)
		{
			// The check looks at one typed character at a time, so more than one '.' gets through,
			// e.g. "1.2.3", and '-' cannot be typed. Backspace and Delete still work because they
			// act on key press rather than on the typed character.
			if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
				ev.consume();
		}
	});
    // Ctrl+C, Ctrl+V and Ctrl+X only beep
    JTextComponent.KeyBinding copy = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings = {copy, cut, paste};
    // "beep" is the DefaultEditorKit beep action name. loadKeymap only binds names it finds among
    // the actions passed, so a misspelled name would leave the key without that action.
    JTextComponent.loadKeymap(capacityCriticalTxt.getKeymap(), myBindings, capacityCriticalTxt.getActions());

  majorc.gridy = 1;
  majorc.insets = new Insets(0, 15, 0, 5);
  capacityAlertPanel1.add(capacityMajorTxt,majorc);
  capacityMajorTxt.addKeyListener(new KeyAdapter()
  {
		public void keyTyped(KeyEvent ev)
		{
			if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
				ev.consume();
		}
	});
    JTextComponent.KeyBinding copy1 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut1 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste1 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings1 = {copy1, cut1, paste1};
    JTextComponent.loadKeymap(capacityMajorTxt.getKeymap(), myBindings1, capacityMajorTxt.getActions());
  minorc.gridy = 1;
  minorc.insets = new Insets(0, 15, 0, 5);
  capacityAlertPanel1.add(capacityMinorTxt,minorc);
  capacityMinorTxt.addKeyListener(new KeyAdapter()
  {
		public void keyTyped(KeyEvent ev)
		{
			if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
				ev.consume();
		}
	});
    JTextComponent.KeyBinding copy2 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut2 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste2 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings2 = {copy2, cut2, paste2};
    JTextComponent.loadKeymap(capacityMinorTxt.getKeymap(), myBindings2, capacityMinorTxt.getActions());
  nanCritical = new JRadioButton("Critical");
  // Critical starts selected, so a NoDataAvailable rule always carries a severity.
  nanCritical.setSelected(true);
  nanMajor = new JRadioButton("Major");
  nanMinor = new JRadioButton("Minor");
  nanCritical.setBackground(NSColor.leftPanelcolor());
  nanMajor.setBackground(NSColor.leftPanelcolor());
  nanMinor.setBackground(NSColor.leftPanelcolor());
  // Hidden until NoDataAvailable is chosen.
  nanCritical.setVisible(false);
  nanMajor.setVisible(false);
  nanMinor.setVisible(false);
  
  ButtonGroup bg = new ButtonGroup();
  bg.add(nanCritical);
  bg.add(nanMajor);
  bg.add(nanMinor);
  majorc.gridy = 1;
  majorc.gridx = 2;
  majorc.insets = new Insets(0, 15, 0, 5);
  // The nan buttons take the same grid cells (columns 2 to 4, row 1) as the Critical, Major and
  // Minor fields. The operation listener shows one set and hides the other, and GridBagLayout
  // skips invisible components, so the two sets never overlap on screen.
  capacityAlertPanel1.add(nanCritical,majorc);
  majorc.gridy = 1;
  majorc.gridx = 3;
  majorc.insets = new Insets(0, 15, 0, 5);
  capacityAlertPanel1.add(nanMajor,majorc);
  majorc.gridy = 1;
  majorc.gridx = 4;
  majorc.insets = new Insets(0, 15, 0, 5);
  capacityAlertPanel1.add(nanMinor,majorc);
  capacityalleft = new GridBagConstraints();
  capacityalleft.anchor = GridBagConstraints.WEST;
  capacityalleft.insets = new Insets(0, 5, 5, 160);
  capacityalleft.gridx = 0;
  capacityalleft.gridy = 1;
  totalPanel.add(capacityAlertPanel1,capacityalleft);

     minCapacityValuePanel = new JPanel();
     minCapacityValuePanel.setBackground(NSColor.leftPanelcolor());
     minCapacityValuePanel.setLayout(new GridBagLayout());
    GridBagConstraints levelsub2 = new GridBagConstraints();
    levelsub2.anchor = GridBagConstraints.NORTHWEST;
    levelsub2.insets = new Insets(0, 0, 0, 0);
    levelsub2.gridx = 0;
    levelsub2.gridy = 0;
    levelsub2.gridx = 0;
      String ExceptTime3[] = {"Prev Time Range","Baseline Value"};
      capacityBaselineTypeCombo = new JComboBox(ExceptTime3);
      capacityBaselineTypeCombo.setBackground(Color.white);
      capacityBaselineTypeCombo.setFont(alertDesignCSS.fontPlain());
      // Hidden until an Absolute or % operation is chosen.
      capacityBaselineTypeCombo.setVisible(false);
        capacityBaselineTypeCombo.addItemListener(new ItemListener()
        {
          public void itemStateChanged(ItemEvent e)
            {
              // Switching to "Baseline Value" first delivers the deselected "Prev Time Range",
              // which clears and disables the field, and then the selected item, which re-enables
              // it. Switching away clears the typed baseline.
              if(e.getItem().equals("Baseline Value"))
              {
                capacityBaselineTxt.setEnabled(true);
              }
              else
              {
                capacityBaselineTxt.setText("");
                capacityBaselineTxt.setEnabled(false);
              }
            }
        });
        minCapacityValuePanel.add(capacityBaselineTypeCombo,levelsub2);
        levelsub2.gridx = 1;
        levelsub2.insets = new Insets(3, 5, 0, 20);
        capacityBaselineTxt = new JTextField(5);
    capacityBaselineTxt.setPreferredSize(new Dimension(200,20));
    // Disabled until "Baseline Value" is chosen, and hidden with the combo for comparison
    // operations.
    capacityBaselineTxt.setEnabled(false);
    capacityBaselineTxt.setVisible(false);
    minCapacityValuePanel.add(capacityBaselineTxt,levelsub2);
    levelsub2.gridx = 2;
    levelsub2.insets = new Insets(2, 0, 0, 0); // top padding
    chkMinCapacityValue=new JCheckBox();
    chkMinCapacityValue.setBackground(NSColor.leftPanelcolor());
    chkMinCapacityValue.addItemListener(new ItemListener() 
    {
      public void itemStateChanged(ItemEvent e) 
      {
        // Re-checks chkCapacityAler so the minimum-value label and field are editable only when
        // both boxes are checked.
        chkMinCapacityValue.setEnabled(chkCapacityAler.isSelected());
        minCapacityValueLbl.setEnabled(chkCapacityAler.isSelected() && chkMinCapacityValue.isSelected());
        minCapacityValueTxt.setEnabled(chkCapacityAler.isSelected() && chkMinCapacityValue.isSelected());
      }
    });  
    minCapacityValuePanel.add(chkMinCapacityValue,levelsub2);
    // Starts disabled and is enabled only through the chkCapacityAler listener.
    chkMinCapacityValue.setEnabled(false);
    
    minCapacityValueLbl = new JLabel("Generate alert if value is > ");
    levelsub2.gridx = 3;
    levelsub2.insets = new Insets(3, 2, 0, 3);
    minCapacityValuePanel.add(minCapacityValueLbl,levelsub2);
    minCapacityValueLbl.setEnabled(false);
       
    levelsub2.gridx = 4;
    levelsub2.weightx = 0.0;
    minCapacityValueTxt = new JTextField(5);
    minCapacityValueTxt.setPreferredSize(new Dimension(200,20));
    minCapacityValueTxt.setFont(alertDesignCSS.fontPlain());
    minCapacityValueTxt.addKeyListener(new KeyAdapter()
    {
            public void keyTyped(KeyEvent ev)
            {
                    if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
                            ev.consume();
            }
    });
    minCapacityValuePanel.add(minCapacityValueTxt,levelsub2);
    minCapacityValueTxt.setEnabled(false);
    levelsub2.gridx = 5;
    // This empty label takes all extra width (weightx 1.0), which keeps the baseline and
    // minimum-value controls packed to the left.
    levelsub2.weightx = 1.0;

    minCapacityValuePanel.add(new JLabel(""), levelsub2);
    
    GridBagConstraints mainPanelcc = new GridBagConstraints();
    mainPanelcc.fill = GridBagConstraints.HORIZONTAL;
    mainPanelcc.insets = new Insets(2, 10, 0, 5); // top padding
    mainPanelcc.gridx = 0;
    mainPanelcc.weightx = 0.0;
    mainPanelcc.gridy = 2;
    totalPanel.add(minCapacityValuePanel,mainPanelcc);
    
    
    mainPanelcc = new GridBagConstraints();
    mainPanelcc.fill = GridBagConstraints.HORIZONTAL;
    mainPanelcc.insets = new Insets(2, 10, 1, 5); // top padding
    mainPanelcc.gridx = 0;
    mainPanelcc.weightx = 0.0;
    mainPanelcc.gridy = 3;
    totalPanel.add(capacityAlertMsg,mainPanelcc);
    mainPanelcc = new GridBagConstraints();
    mainPanelcc.fill = GridBagConstraints.HORIZONTAL;
    mainPanelcc.insets = new Insets(2, 10, 1, 5); // top padding
    mainPanelcc.gridx = 0;
    mainPanelcc.weightx = 1.0;
    mainPanelcc.gridy = 4;
    
    capacityAlertMsgTxt.setLineWrap(true);
    capacityAlertMsgTxt.setBorder(BorderFactory.createEtchedBorder());
    capacityAlertMsgTxt.setFont(alertDesignCSS.fontPlain());
    totalPanel.add(new JScrollPane().add(capacityAlertMsgTxt),mainPanelcc);
    capacityAlertMsgTxt.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent evt)
      {
        JTextArea textdemo = (JTextArea) evt.getSource();
        String getkey = evt.getKeyChar() + "";
      }
    });
    mainPanelcc = new GridBagConstraints();
    mainPanelcc.anchor = GridBagConstraints.WEST;
    mainPanelcc.insets = new Insets(10, 7, 0, 5); // top padding
    mainPanelcc.gridx = 0;
    mainPanelcc.gridy = 5;
    chkCapacityEnableThreadDump.setFont(alertDesignCSS.fontPlain());
    chkCapacityEnableThreadDump.addItemListener(new ItemListener()
    {
        public void itemStateChanged(ItemEvent e)
        {
            // Does not consult chkCapacityAler. It relies on this box being enabled only while the
            // alert box is checked.
            txtCapacityThreadDumpCount.setEnabled(chkCapacityEnableThreadDump.isSelected());
            txtCapacityThreadDumpInterval.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpMinor.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpMajor.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpCritical.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpAll.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpAllIncreasing.setEnabled(chkCapacityEnableThreadDump.isSelected());
            capacityNumThreadDumpLbl.setEnabled(chkCapacityEnableThreadDump.isSelected());
            capacityEveryLbl.setEnabled(chkCapacityEnableThreadDump.isSelected());
            capacitySecLbl.setEnabled(chkCapacityEnableThreadDump.isSelected());
        }
    });
    
    capacityButtonGrp=new ButtonGroup();
    capacityButtonGrp.add(chkCapacityThreadDumpMinor);
    capacityButtonGrp.add(chkCapacityThreadDumpMajor);
    capacityButtonGrp.add(chkCapacityThreadDumpCritical);
    capacityButtonGrp.add(chkCapacityThreadDumpAll);
    capacityButtonGrp.add(chkCapacityThreadDumpAllIncreasing);

    capacityButtonGrp.getSelection();
    JPanel threadsP=new JPanel(new GridBagLayout());
    threadsP.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gbcNewPanel = new GridBagConstraints();
    gbcNewPanel.insets = new Insets(0, 0, 0, 5);
    gbcNewPanel.gridx = 0;
    gbcNewPanel.gridy = 0;
    threadsP.add(chkCapacityThreadDumpMinor,gbcNewPanel);
    gbcNewPanel.gridx = 1;
    gbcNewPanel.insets = new Insets(0, 0, 0, 5);
    threadsP.add(chkCapacityThreadDumpMajor,gbcNewPanel);
    gbcNewPanel.gridx = 2;
    threadsP.add(chkCapacityThreadDumpCritical,gbcNewPanel);
    gbcNewPanel.gridx = 3;
    threadsP.add(chkCapacityThreadDumpAll,gbcNewPanel);
    gbcNewPanel.gridx = 4;
    threadsP.add(chkCapacityThreadDumpAllIncreasing,gbcNewPanel);
    
    
    mainPanelcc.gridy = 6;
    mainPanelcc.insets = new Insets(0, 20, 0, 5);
    
    JPanel capacityNumThread = new JPanel(new GridBagLayout());
    capacityNumThread.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gbcNumThread = new GridBagConstraints();
    gbcNumThread.insets = new Insets(3, 6, 0, 0);
    gbcNumThread.gridx = 0;
    gbcNumThread.gridy = 0;
    
    capacityNumThread.add(capacityNumThreadDumpLbl,gbcNumThread);
    gbcNumThread.gridx = 1;
    txtCapacityThreadDumpCount.setFont(alertDesignCSS.fontPlain());
    capacityNumThread.add(txtCapacityThreadDumpCount,gbcNumThread);
    txtCapacityThreadDumpCount.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent ev)
      {
        // The count and interval fields share the numeric filter, so a fractional value such as
        // "2.5" can be typed.
        if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
          ev.consume();
      }
    });
    JTextComponent.KeyBinding copy3 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut3 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste3 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings3 = {copy3, cut3, paste3};
    JTextComponent.loadKeymap(txtCapacityThreadDumpCount.getKeymap(), myBindings3, txtCapacityThreadDumpCount.getActions());
    gbcNumThread.gridx = 2;
    capacityNumThread.add(capacityEveryLbl,gbcNumThread);
    gbcNumThread.gridx = 3;
    txtCapacityThreadDumpInterval.setFont(alertDesignCSS.fontPlain());
    capacityNumThread.add(txtCapacityThreadDumpInterval,gbcNumThread);
    txtCapacityThreadDumpInterval.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent ev)
      {
        if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
            ev.consume();
      }
    });
    JTextComponent.KeyBinding copy4 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut4 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste4 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings4 = {copy4, cut4, paste4};
    JTextComponent.loadKeymap(txtCapacityThreadDumpInterval.getKeymap(), myBindings4, txtCapacityThreadDumpInterval.getActions());
    gbcNumThread.gridx = 4;
    capacitySecLbl.setFont(alertDesignCSS.fontPlain());
    capacityNumThread.add(capacitySecLbl,gbcNumThread);

    GridBagConstraints al = new GridBagConstraints();
    al.anchor = GridBagConstraints.WEST;
    al.insets = new Insets(0, 20, 0, 0);
    al.gridx = 0;
    al.gridy = 7;
    // The titled border frames every row added to totalPanel under the "Capacity Alert" heading.
    totalPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Capacity Alert", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));
    return totalPanel;
  }
  
}
