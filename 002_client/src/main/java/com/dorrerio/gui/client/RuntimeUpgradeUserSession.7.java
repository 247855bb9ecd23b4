package com.dorrerio.gui.client;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * A frame that listens for its own ramp-down ("Decrease") controls. The FCU layout offers
 * simultaneous, rate-based or timed decrease, linear or random. The FSR layout offers simultaneous
 * or timed decrease with step options.
 */
public class RuntimeUpgradeUserSession extends JFrame implements ActionListener 
{
   // Ramp down UI variable
   private JPanel panelRampDown;
   private JRadioButton simultaRDRadioButton;
   private JRadioButton radioRDButton;
   private JRadioButton inRDRadioButton;
   /**
    * Number of virtual users per interval, from 0 to 10000. Built only by the FCU panel.
    */
   private JSpinner spinnerRampDown_1;
   /**
    * Interval between user decreases, shown as HH:mm:ss. Built only by the FCU panel.
    */
   private JSpinner spinnerRampDown_2;
   /**
    * Total decrease duration used with the "In" option. Both builders create it.
    */
   private JSpinner spinnerRampDown_3;
  
   private JRadioButton rBtnRampDown_Rand;
   private JRadioButton rBtnRampDown_Liner;
 
   private JRadioButton rBtnRampDown_FSR_1;
   private JRadioButton rBtnRampDown_FSR_2;
   private JRadioButton rBtnRampDown_FSR_3;
   /**
    * Seconds per step for the "Steps of" option, from 0 to 10000. Built only by the FSR panel.
    */
   private JSpinner spinnerRampDown_FSR_1;
   /**
    * Step count for the third FSR option, from 0 to 10000. Built only by the FSR panel.
    */
   private JSpinner spinnerRampDown_FSR_2;


   /**************************************************************************************************************************************
    * Method Name   : createRampDownPanelForFCU()
    * Method Return : void
    * Method Desc   : This method creates UI components for the Ramp down Panel for FCU
    ************************************************************************************************************************************/
  private void createRampDownPanelForFCU()
  {
        // Entry and exit are logged only when Start.debugLevel is above zero.
        if (Start.debugLevel > 0)
          Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampDownPanelForFCU", "", "", "Method Starts.");
    
        panelRampDown = new JPanel();
	    panelRampDown.setBackground(NSColor.leftPanelcolor());
	    panelRampDown.setBorder(BorderFactory.createTitledBorder("Decrease"));
	    panelRampDown.setLayout(new GridBagLayout());
        
        JPanel panel1a = new JPanel();
	    panel1a.setBackground(NSColor.leftPanelcolor());
	    panel1a.setLayout(new GridBagLayout());
       
        GridBagConstraints l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 0, 10, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 1;
	    l_gbc.gridx = 0;
	    panelRampDown.add(panel1a,l_gbc);
	
	    simultaRDRadioButton = new JRadioButton();
	    simultaRDRadioButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    simultaRDRadioButton.setBackground(NSColor.leftPanelcolor());
	    // Each button sends its own action command to this frame's listener. Renaming a command
	    // string changes what the listener receives.
	    simultaRDRadioButton.setActionCommand("Rfo_f");
	    simultaRDRadioButton.setSelected(true);
	    simultaRDRadioButton.addActionListener(this);
	    simultaRDRadioButton.setText("Simultaneously");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 0;
	    panel1a.add(simultaRDRadioButton,l_gbc);
	    
	    JPanel panel_C = new JPanel();
	    panel_C.setBackground(NSColor.leftPanelcolor());
	    panel_C.setLayout(new GridBagLayout());
        
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 2;
	    l_gbc.gridx = 0;
	    panelRampDown.add(panel_C,l_gbc);
	    
	    radioRDButton = new JRadioButton();
	    radioRDButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    radioRDButton.setBackground(NSColor.leftPanelcolor());
	    radioRDButton.setActionCommand("Rfo_s");
	    radioRDButton.addActionListener(this);
	    // This button has no text, so the spinner and labels beside it serve as its caption.
	    radioRDButton.setText("");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 0;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_C.add(radioRDButton,l_gbc);
	    
	    // A ButtonGroup keeps only one of its buttons selected. Simultaneously is already selected
	    // when it is added first, so it stays the group's selection. A selected button added later
	    // would be deselected instead.
	    ButtonGroup radioButtonGroup5 = new ButtonGroup();
	    radioButtonGroup5.add(simultaRDRadioButton);
	    radioButtonGroup5.add(radioRDButton);

	    // Starts at 0, bounded to 0..10000, and steps by 1. The same model is used for the FSR
	    // seconds and step counts.
	    SpinnerNumberModel spinnerModel = new SpinnerNumberModel(0, 0, 10000,1);
	    spinnerRampDown_1 = new JSpinner(spinnerModel);
        spinnerRampDown_1.setFont(new Font("Gorgia", Font.PLAIN, 12));
        
        // This cast holds because a spinner on a SpinnerNumberModel gets a NumberEditor, a
        // subclass of DefaultEditor. Setting a different editor first would make it throw
        // ClassCastException.
        JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) spinnerRampDown_1.getEditor();
        spinnerEditor.getTextField().setEditable(true);
	    
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 1;
	    panel_C.add(spinnerRampDown_1 ,l_gbc);
	    
	    JLabel virtualuser = new JLabel();
	    virtualuser.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    virtualuser.setText(" virtual users every");
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 5);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_C.add(virtualuser ,l_gbc);
      
	    // The Date year argument is counted from 1900 and day 0 rolls back to the previous month's
	    // last day, so the calendar day is irrelevant; only the time of day, 00:00:00, shows in
	    // the HH:mm:ss editor.
	    Date date = new Date( 2009 , 0 , 0 , 0 , 0 );
	    // No minimum or maximum is given, so stepping past 23:59:59 moves into the next day while
	    // the editor still shows only the time, which wraps back to 00:00:00. Arrows step by the
	    // hour unless the editor picks another field.
	    SpinnerDateModel spinModel = new SpinnerDateModel( date, null, null, Calendar.HOUR_OF_DAY ); 
	    spinnerRampDown_2 = new JSpinner(spinModel);
	    spinnerRampDown_2.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    JSpinner.DateEditor editor = new JSpinner.DateEditor(spinnerRampDown_2, "HH:mm:ss");
	    spinnerRampDown_2.setEditor(editor);
	    
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 0, 0, 5);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 3;
	    panel_C.add(spinnerRampDown_2 ,l_gbc);
	    
	    JLabel hrsLabel = new JLabel();
	    hrsLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    hrsLabel.setText("(HH:MM:SS)");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 4;
	    panel_C.add(hrsLabel ,l_gbc);
	  
	    JPanel panel_D = new JPanel();
	    panel_D.setBackground(NSColor.leftPanelcolor());
	    GridBagLayout gridBagLayout5 = new GridBagLayout();
	    // These are minimum column widths: the radio button and spinner columns get no extra
	    // width, and the label column is at least 7 pixels wide.
	    gridBagLayout5.columnWidths = new int[] {0,0,7};
	    panel_D.setLayout(gridBagLayout5);
	    
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 3;
	    l_gbc.gridx = 0;
	    // The 120-pixel right inset pads this row's width inside the titled border.
	    l_gbc.insets = new Insets(10, 0, 0, 120);
	    panelRampDown.add(panel_D,l_gbc);
	    
	    Date date1 = new Date( 2009 , 0 , 0 , 0 , 0 );
	    SpinnerDateModel spinnerModel2 = new SpinnerDateModel( date1, null, null, Calendar.HOUR_OF_DAY );
	    spinnerRampDown_3 = new JSpinner(spinnerModel2);
	    spinnerRampDown_3.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    JSpinner.DateEditor spinnerEditor2 = new JSpinner.DateEditor(spinnerRampDown_3, "HH:mm:ss");
	    spinnerRampDown_3.setEditor(spinnerEditor2);
	    
	    // The constraints object that placed panel_D is reused. The layout copies constraints when
	    // a component is added, so changing them here does not move panel_D. Fields not reassigned
	    // keep their earlier values.
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 1;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_D.add(spinnerRampDown_3,l_gbc);
	    
	    inRDRadioButton = new JRadioButton();
	    inRDRadioButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    inRDRadioButton.setBackground(NSColor.leftPanelcolor());
	    radioButtonGroup5.add(inRDRadioButton);
	    inRDRadioButton.setText("In");
	    inRDRadioButton.addActionListener(this);
	    inRDRadioButton.setActionCommand("Rfo_t");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 0;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_D.add(inRDRadioButton,l_gbc);

	    JLabel hzLabel = new JLabel();
	    hzLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    hzLabel.setText("(HH:MM:SS)");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_D.add(hzLabel,l_gbc);

	    JPanel panel_E = new JPanel();
	    panel_E.setBackground(NSColor.leftPanelcolor());
	    panel_E.setLayout(new GridBagLayout());
        
	   l_gbc = new GridBagConstraints();
	    l_gbc.gridy = 4;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_E,l_gbc);
	    
	    rBtnRampDown_Rand = new JRadioButton();
	    rBtnRampDown_Rand.setBackground(NSColor.leftPanelcolor());
	    rBtnRampDown_Rand.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_Rand.setActionCommand("Rfo_t_f");
	    rBtnRampDown_Rand.addActionListener(this);
	    rBtnRampDown_Rand.setText("Randomly ");
	    panel_E.add(rBtnRampDown_Rand, new GridBagConstraints());

	    rBtnRampDown_Liner = new JRadioButton();
	    rBtnRampDown_Liner.setBackground(NSColor.leftPanelcolor());
	    rBtnRampDown_Liner.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_Liner.addActionListener(this);
	    rBtnRampDown_Liner.setSelected(true);
	    rBtnRampDown_Liner.setActionCommand("Rfo_t_s");
	    rBtnRampDown_Liner.setText("Linearly");
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 100);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 1;
	    
	    // This group is separate from the simultaneous/rate/"In" group, so the Linearly/Randomly
	    // choice is kept independently. Linearly starts selected.
	    ButtonGroup buttonRanLin = new ButtonGroup();
        buttonRanLin.add(rBtnRampDown_Liner);
    	buttonRanLin.add(rBtnRampDown_Rand);
        panel_E.add(rBtnRampDown_Liner, l_gbc);
    	    
	    // The rate and duration inputs start disabled because Simultaneously is preselected, and
	    // nothing here enables them.
	    spinnerRampDown_1.setEnabled(false);
	    spinnerRampDown_2.setEnabled(false);
	    spinnerRampDown_3.setEnabled(false);
	    rBtnRampDown_Liner.setEnabled(false);
	    rBtnRampDown_Rand.setEnabled(false);

        if (Start.debugLevel > 0)
          Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampDownPanelForFCU", "", "", "Method Ends.");
    }

    
    /**************************************************************************************************************************************
    * Method Name   : createRampDownPanelForFSR()
    * Method Return : void
    * Method Desc   : This method creates UI components for FSR Ramp Down Panel 
    ************************************************************************************************************************************/
	private void createRampDownPanelForFSR() 
	{
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampDownPanelForFSR", "", "", "Method Starts.");
        
        // Both builder methods reassign panelRampDown, simultaRDRadioButton, inRDRadioButton and
        // spinnerRampDown_3. Whichever builder runs last owns these fields, and components from
        // the earlier call are no longer reachable through them.
        panelRampDown = new JPanel();
	    panelRampDown.setBackground(NSColor.leftPanelcolor());
	    panelRampDown.setBorder(BorderFactory.createTitledBorder("Decrease"));
        
        GridBagLayout gridBagLayout_2_2 = new GridBagLayout();
	    // Only column 0 holds components, so the two extra entries add empty columns at least 7
	    // pixels wide to the right of the rows.
	    gridBagLayout_2_2.columnWidths = new int[] {0,7,7};
	    panelRampDown.setLayout(gridBagLayout_2_2);
        
	    JPanel panel_1_2 = new JPanel(new GridBagLayout());
	    panel_1_2.setBackground(NSColor.leftPanelcolor());
	    GridBagConstraints l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.insets = new Insets(0, 0, 5, 0);
	    l_gbc.gridy = 1;
	    l_gbc.gridx = 0;
	    panelRampDown.add(panel_1_2,l_gbc);
	    
	    simultaRDRadioButton = new JRadioButton();
	    simultaRDRadioButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    simultaRDRadioButton.setBackground(NSColor.leftPanelcolor());
	    simultaRDRadioButton.addActionListener(this);
	    simultaRDRadioButton.setActionCommand("Rfo_f");
	    simultaRDRadioButton.setText("Simultaneously");
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 0;
	    simultaRDRadioButton.setSelected(true);
	    panel_1_2.add(simultaRDRadioButton,l_gbc);
	    
	    
	    JPanel panel_3_2 = new JPanel();
	    panel_3_2.setBackground(NSColor.leftPanelcolor());
	    GridBagLayout gridBagLayout_B = new GridBagLayout();
	    gridBagLayout_B.columnWidths = new int[] {0,0,7};
	    panel_3_2.setLayout(gridBagLayout_B);
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 2;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_3_2,l_gbc);      
	    
	    inRDRadioButton = new JRadioButton();
	    inRDRadioButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    inRDRadioButton.setBackground(NSColor.leftPanelcolor());
	    inRDRadioButton.addActionListener(this);
	    ButtonGroup radioButtonGroup = new ButtonGroup();
	    radioButtonGroup.add(simultaRDRadioButton);
	    radioButtonGroup.add(inRDRadioButton);
	    inRDRadioButton.setText("In");
	    inRDRadioButton.setActionCommand("Rfo_t");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 0;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_3_2.add(inRDRadioButton,l_gbc);
	    
	    // Same setup as the rate interval spinner: the start is midnight and only the time part is
	    // shown.
	    Date date = new Date( 2009 , 0 , 0 , 0 , 0 );
	    SpinnerDateModel spinModel = new SpinnerDateModel( date, null, null, Calendar.HOUR_OF_DAY ); 
	    spinnerRampDown_3 = new JSpinner(spinModel);
	    spinnerRampDown_3.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    JSpinner.DateEditor spinnerEditor2 = new JSpinner.DateEditor(spinnerRampDown_3, "HH:mm:ss");
	    spinnerRampDown_3.setEditor(spinnerEditor2);
	    // The constraints that placed the "In" button are reused. Only anchor, grid position and
	    // insets are reset here.
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridx = 1;
	    l_gbc.gridy = 0;
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    panel_3_2.add(spinnerRampDown_3,l_gbc);

	    JLabel label = new JLabel();
	    label.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    label.setText("(HH:MM:SS)");
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_3_2.add(label,l_gbc);
	   
	    JPanel panel_E = new JPanel();
	    panel_E.setBackground(NSColor.leftPanelcolor());
	    panel_E.setLayout(new GridBagLayout());
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 3;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_E,l_gbc);
	    
	    rBtnRampDown_FSR_1 = new JRadioButton();
	    rBtnRampDown_FSR_1.addActionListener(this);
	    rBtnRampDown_FSR_1.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_FSR_1.setSelected(true);
	    rBtnRampDown_FSR_1.setActionCommand("Rs_fo_s_f");
	    rBtnRampDown_FSR_1.setText("Default Steps");
	    rBtnRampDown_FSR_1.setBackground(NSColor.leftPanelcolor());
	    // gridy 4 is inside panel_E's own layout, which holds only this button. The empty rows
	    // above take no height, so the button sits at the top.
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 4;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 10, 0, 0);
	    panel_E.add(rBtnRampDown_FSR_1,l_gbc);
	    
	    JPanel panel_F = new JPanel(new GridBagLayout());
	    panel_F.setBackground(NSColor.leftPanelcolor());
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 5;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_F,l_gbc);
	    
	    rBtnRampDown_FSR_2 = new JRadioButton();
	    rBtnRampDown_FSR_2.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_FSR_2.addActionListener(this);
	    rBtnRampDown_FSR_2.setActionCommand("Rs_fo_s_s");
	    rBtnRampDown_FSR_2.setText("Steps of");
	    rBtnRampDown_FSR_2.setBackground(NSColor.leftPanelcolor());
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 10, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 1;
	
	    panel_F.add(rBtnRampDown_FSR_2 ,l_gbc);
	 
	    SpinnerNumberModel spinnerModel = new SpinnerNumberModel(0, 0, 10000,1);
	    spinnerRampDown_FSR_1 = new JSpinner(spinnerModel);
	    spinnerRampDown_FSR_1.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    spinnerRampDown_FSR_1.setBackground(NSColor.leftPanelcolor());
	    
	    JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) spinnerRampDown_FSR_1.getEditor();
	    spinnerEditor.getTextField().setEditable(true);
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_F.add(spinnerRampDown_FSR_1,l_gbc);
	 
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 0, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 3;
	    panel_F.add(new JLabel("  seconds"),l_gbc);
	    
	    JPanel panel_G = new JPanel();
	    panel_G.setBackground(NSColor.leftPanelcolor());
	    panel_G.setLayout(new GridBagLayout());
	    l_gbc = new GridBagConstraints();
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 6;
	    l_gbc.gridx = 0;
	    l_gbc.insets = new Insets(5, 0, 0, 0);
	    panelRampDown.add(panel_G,l_gbc);
	    
	    // No text is set here either; the step-count spinner and the "steps" label next to it
	    // serve as its caption.
	    rBtnRampDown_FSR_3 = new JRadioButton();
	    rBtnRampDown_FSR_3.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    rBtnRampDown_FSR_3.addActionListener(this);
	    rBtnRampDown_FSR_3.setActionCommand("Rs_fo_s_t");
	    rBtnRampDown_FSR_3.setBackground(NSColor.leftPanelcolor());
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 10, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 0;
	    panel_G.add(rBtnRampDown_FSR_3,l_gbc);
	    
	    SpinnerNumberModel spinnerModel2 = new SpinnerNumberModel(0, 0, 10000,1);
	    spinnerRampDown_FSR_2 = new JSpinner(spinnerModel2);
	    spinnerRampDown_FSR_2.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    
	    JSpinner.DefaultEditor spinnerEditor2a = (JSpinner.DefaultEditor) spinnerRampDown_FSR_2.getEditor();
	    spinnerEditor2a.getTextField().setEditable(true);
	    spinnerRampDown_FSR_2.setValue(new Integer(0));
	    spinnerRampDown_FSR_2.setBackground(NSColor.leftPanelcolor());
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 1;
	    panel_G.add(spinnerRampDown_FSR_2,l_gbc);
	    
	    JLabel stepLabel = new JLabel("steps");
	    stepLabel.setFont(new Font("Gorgia", Font.PLAIN, 12));
	    l_gbc = new GridBagConstraints();
	    l_gbc.insets = new Insets(0, 5, 0, 0);
	    l_gbc.anchor = GridBagConstraints.WEST;
	    l_gbc.gridy = 0;
	    l_gbc.gridx = 2;
	    panel_G.add(stepLabel,l_gbc);
	    
	    // Default Steps is already selected when added first, so it stays the selection of this
	    // three-way choice.
	    ButtonGroup radioButtonGroup2 = new ButtonGroup();
	    radioButtonGroup2.add(rBtnRampDown_FSR_1);
	    radioButtonGroup2.add(rBtnRampDown_FSR_2);
	    radioButtonGroup2.add(rBtnRampDown_FSR_3);
	    
	    // Every FSR step option and spinner starts disabled. Only the Simultaneously and "In"
	    // buttons stay usable.
	    rBtnRampDown_FSR_1.setEnabled(false);
	    rBtnRampDown_FSR_2.setEnabled(false);
	    rBtnRampDown_FSR_3.setEnabled(false);
	    spinnerRampDown_FSR_1.setEnabled(false);
	    spinnerRampDown_FSR_2.setEnabled(false);
	    spinnerRampDown_3.setEnabled(false);
        
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampDownPanelForFSR", "", "", "Method Ends.");
    }
}
