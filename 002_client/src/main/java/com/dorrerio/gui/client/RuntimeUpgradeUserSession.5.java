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
import javax.swing.JComboBox;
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
 * Frame that handles its own ramp-up control events. Every button built below registers this
 * instance as its listener.
 */
public class RuntimeUpgradeUserSession extends JFrame implements ActionListener
{
    private JPanel panelRampUp;
    private JRadioButton atRampUPRateRadioButton;
    private JRadioButton simultaRURadioButton;
    private JRadioButton ruRadioButton;
    private JRadioButton inRURadioButton;

    /**
     * spinnerRampUp_1 is the user count, _2 the interval, _3 the "In" duration and _4 the rate.
     */
    private JSpinner spinnerRampUp_1;
    private JSpinner spinnerRampUp_2;
    private JSpinner spinnerRampUp_3;
    private JSpinner spinnerRampUp_4;
    private JComboBox comboBoxRampUp;
    private JRadioButton rBtnRampUp_Rand_1;
    private JRadioButton rBtnRampUp_Liner_1;
    private JRadioButton rBtnRampUp_Rand_2;
    private JRadioButton rBtnRampUp_Liner_2;
     
   /*********************************************************
    * Create RampUP Panel for the current scenario type
    *********************************************************/
    private void createRampUpPanel()
    {
        // Entry and exit are logged only when debugLevel is above 0.
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampUpPanel", "", "", "Method Starts.");
        
        // Any scenario type other than FIX_CONCURRENT_USERS gets the FSR layout. getScenarioType()
        // must not return null here, since equals is called on its result.
        if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
            createRampUpPanelForFCU();
        else 
            createRampUPPanelForFSR();

        if (Start.debugLevel > 0)
           Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampUpPanel", "", "", "Method Ends.");
    }
    
    /*
     *  create panel for Fix Concurrent template
     */
    private void createRampUpPanelForFCU()
    {
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampUpPanelForFCU", "", "", "Method Starts.");

        // A new panel replaces any earlier one on each call. The fields always refer to the
        // controls built last.
        panelRampUp = new JPanel();
        panelRampUp.setBackground(NSColor.leftPanelcolor());
        panelRampUp.setBorder(BorderFactory.createTitledBorder("Increase"));
        panelRampUp.setLayout(new GridBagLayout());

        JPanel simultaneousPanel = new JPanel();
        simultaneousPanel.setBackground(NSColor.leftPanelcolor());
        simultaneousPanel.setLayout(new GridBagLayout());
        GridBagConstraints panelConstraints = new GridBagConstraints();
        panelConstraints.anchor = GridBagConstraints.WEST;
        panelConstraints.insets = new Insets(0, 0, 10, 0);
        // Rows run 1, 2, 3, 4, 5 and 7 from top to bottom. GridBagLayout gives rows with no
        // components zero height, so the gaps in numbering add no space.
        panelConstraints.gridy = 1;
        panelConstraints.gridx = 0;
        panelRampUp.add(simultaneousPanel, panelConstraints);

        //Simultaneously
        simultaRURadioButton = new JRadioButton();
        simultaRURadioButton.setBackground(NSColor.leftPanelcolor());
        simultaRURadioButton.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        // The action command is the string this frame's own actionPerformed receives, and it is
        // how the buttons are told apart. These strings must stay distinct.
        simultaRURadioButton.setActionCommand("Rs_f");
        simultaRURadioButton.addActionListener(this);
        simultaRURadioButton.setText("Simultaneously");
        GridBagConstraints simultaRUConstraints = new GridBagConstraints();
        simultaRUConstraints.fill = GridBagConstraints.HORIZONTAL;
        simultaRUConstraints.insets = new Insets(0, 0, 0, 0);
        simultaRUConstraints.anchor = GridBagConstraints.WEST;
        simultaRUConstraints.gridy = 0;
        simultaRUConstraints.gridx = 0;
        // "Simultaneously" is the default choice. The disabling block at the end of this method
        // relies on it being the selected button.
        simultaRURadioButton.setSelected(true);
        simultaneousPanel.add(simultaRURadioButton, simultaRUConstraints);

        JPanel ruPanel = new JPanel();
        ruPanel.setBackground(NSColor.leftPanelcolor());
        ruPanel.setLayout(new GridBagLayout());
        GridBagConstraints ruPanelConstraints = new GridBagConstraints();
        ruPanelConstraints.anchor = GridBagConstraints.WEST;
        ruPanelConstraints.gridy = 2;
        ruPanelConstraints.gridx = 0;
        panelRampUp.add(ruPanel, ruPanelConstraints);

        ruRadioButton = new JRadioButton();
        ruRadioButton.setBackground(NSColor.leftPanelcolor());
        // There is no text because the row's caption is the controls to its right. The row reads
        // as "[button] N virtual users every HH:MM:SS".
        ruRadioButton.setText("");
        ruRadioButton.setActionCommand("Rs_s");
        ruRadioButton.addActionListener(this);
        GridBagConstraints ruButtonConstraints = new GridBagConstraints();
        ruButtonConstraints.anchor = GridBagConstraints.WEST;
        ruButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
        ruButtonConstraints.gridx = 0;
        ruButtonConstraints.gridy = 0;
        ruButtonConstraints.insets = new Insets(0, 0, 0, 0);

        ruPanel.add(ruRadioButton, ruButtonConstraints);

        //add radio buttons to group.
        ButtonGroup group = new ButtonGroup();
        group.add(simultaRURadioButton);
        group.add(ruRadioButton);

        // The user count starts at 0 and is bounded to 0..10000 in steps of 1.
        SpinnerNumberModel spinner1Model = new SpinnerNumberModel(0, 0,
                10000, 1);
        spinnerRampUp_1 = new JSpinner(spinner1Model);
        ((JSpinner.DefaultEditor) spinnerRampUp_1.getEditor()).getTextField().setEditable(true);
        GridBagConstraints spinner1Constraints = new GridBagConstraints();
        spinner1Constraints.fill = GridBagConstraints.HORIZONTAL;
        spinner1Constraints.anchor = GridBagConstraints.WEST;
        spinner1Constraints.gridy = 0;
        spinner1Constraints.gridx = 1;
        ruPanel.add(spinnerRampUp_1, spinner1Constraints);

        JLabel virtualUsersLabel = new JLabel();
        virtualUsersLabel.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        virtualUsersLabel.setText("virtual users every");
        GridBagConstraints virtualUsersLabelConstraints = new GridBagConstraints();
        virtualUsersLabelConstraints.insets = new Insets(0, 5, 0, 0);
        virtualUsersLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        virtualUsersLabelConstraints.anchor = GridBagConstraints.WEST;
        virtualUsersLabelConstraints.gridy = 0;
        virtualUsersLabelConstraints.gridx = 2;
        ruPanel.add(virtualUsersLabel, virtualUsersLabelConstraints);

        // Only the time of day is ever visible because the editor formats as HH:mm:ss, so the
        // spinner shows 00:00:00 at start. The date part of this value is never displayed.
        Date ruStartDate = new Date(2009, 0, 0, 0, 0);
        SpinnerDateModel spinner2Model = new SpinnerDateModel(ruStartDate,
                null, null, Calendar.HOUR_OF_DAY);
        spinnerRampUp_2 = new JSpinner(spinner2Model);
        JSpinner.DateEditor dateEditor2 = new JSpinner.DateEditor(
                spinnerRampUp_2, "HH:mm:ss");
        spinnerRampUp_2.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        spinnerRampUp_2.setEditor(dateEditor2);
        GridBagConstraints ruSpinnerConstraints = new GridBagConstraints();
        ruSpinnerConstraints.insets = new Insets(0, 5, 0, 0);
        ruSpinnerConstraints.fill = GridBagConstraints.HORIZONTAL;
        ruSpinnerConstraints.anchor = GridBagConstraints.WEST;
        ruSpinnerConstraints.gridy = 0;
        ruSpinnerConstraints.gridx = 3;
        ruPanel.add(spinnerRampUp_2, ruSpinnerConstraints);

        JLabel ruTimeHintLabel = new javax.swing.JLabel();
        ruTimeHintLabel.setText("(HH:MM:SS)");
        ruTimeHintLabel.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        GridBagConstraints ruTimeHintConstraints = new GridBagConstraints();
        ruTimeHintConstraints.fill = GridBagConstraints.HORIZONTAL;
        ruTimeHintConstraints.anchor = GridBagConstraints.WEST;
        ruTimeHintConstraints.insets = new Insets(0, 5, 0, 0);
        ruTimeHintConstraints.gridy = 0;
        ruTimeHintConstraints.gridx = 4;
        ruPanel.add(ruTimeHintLabel, ruTimeHintConstraints);

        JPanel inPanel = new JPanel();
        inPanel.setBackground(NSColor.leftPanelcolor());
        GridBagLayout panel2Layout = new GridBagLayout();
        // The third column, which holds the hint label, keeps a minimum width of 7 pixels.
        panel2Layout.columnWidths = new int[]
        {
            0, 0, 7
        };

        inPanel.setLayout(panel2Layout);

        GridBagConstraints inPanelConstraints = new GridBagConstraints();
        inPanelConstraints.anchor = GridBagConstraints.WEST;
        inPanelConstraints.gridy = 3;
        inPanelConstraints.gridx = 0;
        // The right inset of 120 holds back space on the right of the "In" row.
        inPanelConstraints.insets = new Insets(10, 0, 0, 120);
        panelRampUp.add(inPanel, inPanelConstraints);
        
        // The same midnight start as the ramp-up interval spinner, so "In" also shows 00:00:00 at
        // start.
        Date inStartDate = new Date(2009, 0, 0, 0, 0);
        SpinnerDateModel spinner3Model = new SpinnerDateModel(inStartDate,
                null, null, Calendar.HOUR_OF_DAY);
        spinnerRampUp_3 = new JSpinner(spinner3Model);
        JSpinner.DateEditor dateEditor3 = new JSpinner.DateEditor(
                spinnerRampUp_3, "HH:mm:ss");
        spinnerRampUp_3.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        spinnerRampUp_3.setEditor(dateEditor3);

        // These constraints were already used to add spinnerRampUp_2 to ruPanel. GridBagLayout
        // copies constraints on add, so changing them now only affects the "In" spinner placed
        // below.
        ruSpinnerConstraints.fill = GridBagConstraints.HORIZONTAL;
        ruSpinnerConstraints.anchor = GridBagConstraints.WEST;
        ruSpinnerConstraints.gridx = 1;
        ruSpinnerConstraints.gridy = 0;
        ruSpinnerConstraints.insets = new Insets(0, 0, 0, 0);
        inPanel.add(spinnerRampUp_3, ruSpinnerConstraints);

        inRURadioButton = new JRadioButton();
        inRURadioButton.setBackground(NSColor.leftPanelcolor());

        inRURadioButton.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        // This joins the group created above, so "In" excludes the other main choices.
        group.add(inRURadioButton);
        inRURadioButton.setText("In");
        inRURadioButton.addActionListener(this);
        inRURadioButton.setActionCommand("Rs_t");
        GridBagConstraints inButtonConstraints = new GridBagConstraints();
        inButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
        inButtonConstraints.anchor = GridBagConstraints.WEST;
        inButtonConstraints.gridx = 0;
        inButtonConstraints.gridy = 0;
        inButtonConstraints.insets = new Insets(0, 0, 0, 0);

        inPanel.add(inRURadioButton, inButtonConstraints);

        JLabel inTimeHintLabel = new javax.swing.JLabel();
        inTimeHintLabel.setText("(HH:MM:SS)");
        inTimeHintLabel.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        GridBagConstraints inTimeHintConstraints = new GridBagConstraints();
        inTimeHintConstraints.fill = GridBagConstraints.HORIZONTAL;
        inTimeHintConstraints.anchor = GridBagConstraints.WEST;
        inTimeHintConstraints.insets = new Insets(0, 5, 0, 0);
        inTimeHintConstraints.gridy = 0;
        inTimeHintConstraints.gridx = 2;
        inPanel.add(inTimeHintLabel, inTimeHintConstraints);

        JPanel randLinearPanel1 = new JPanel();
        randLinearPanel1.setBackground(NSColor.leftPanelcolor());

        randLinearPanel1.setLayout(new GridBagLayout());
        GridBagConstraints randLinearPanelConstraints = new GridBagConstraints();
        randLinearPanelConstraints.anchor = GridBagConstraints.WEST;
        randLinearPanelConstraints.gridy = 4;
        randLinearPanelConstraints.gridx = 0;
        randLinearPanelConstraints.insets = new Insets(5, 20, 10, 0);
        panelRampUp.add(randLinearPanel1, randLinearPanelConstraints);

        rBtnRampUp_Rand_1 = new JRadioButton();
        rBtnRampUp_Rand_1.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        rBtnRampUp_Rand_1.setBackground(NSColor.leftPanelcolor());
        rBtnRampUp_Rand_1.setActionCommand("Rs_t_f");
        rBtnRampUp_Rand_1.addActionListener(this);
        rBtnRampUp_Rand_1.setText("Randomly ");
        randLinearPanel1.add(rBtnRampUp_Rand_1, new GridBagConstraints());

        rBtnRampUp_Liner_1 = new JRadioButton();
        rBtnRampUp_Liner_1.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        rBtnRampUp_Liner_1.setBackground(NSColor.leftPanelcolor());
        rBtnRampUp_Liner_1.addActionListener(this);
        // Linearly is preselected, so this sub-group always starts with one choice made.
        rBtnRampUp_Liner_1.setSelected(true);
        rBtnRampUp_Liner_1.setActionCommand("Rs_t_s");
        rBtnRampUp_Liner_1.setText("Linearly");
        GridBagConstraints linerButtonConstraints1 = new GridBagConstraints();

        linerButtonConstraints1.insets = new Insets(0, 5, 0, 100);
        linerButtonConstraints1.fill = GridBagConstraints.HORIZONTAL;
        linerButtonConstraints1.anchor = GridBagConstraints.WEST;
        linerButtonConstraints1.gridy = 0;
        linerButtonConstraints1.gridx = 1;

        // This is a separate group from the main one. The Randomly/Linearly choice under "In" is
        // kept alongside whichever main option is selected.
        ButtonGroup group1 = new ButtonGroup();
        group1.add(rBtnRampUp_Liner_1);
        group1.add(rBtnRampUp_Rand_1);

        randLinearPanel1.add(rBtnRampUp_Liner_1, linerButtonConstraints1);

        JPanel ratePanel = new JPanel();
        ratePanel.setBackground(NSColor.leftPanelcolor());

        ratePanel.setLayout(new GridBagLayout());
        GridBagConstraints ratePanelConstraints = new GridBagConstraints();
        ratePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        ratePanelConstraints.anchor = GridBagConstraints.WEST;
        ratePanelConstraints.gridy = 5;
        ratePanelConstraints.gridx = 0;
        panelRampUp.add(ratePanel, ratePanelConstraints);

        atRampUPRateRadioButton = new JRadioButton();
        atRampUPRateRadioButton.setBackground(NSColor.leftPanelcolor());

        atRampUPRateRadioButton.setActionCommand("Rs_fo");
        atRampUPRateRadioButton.setText("At rampup rate of");
        atRampUPRateRadioButton.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        atRampUPRateRadioButton.addActionListener(this);
        ratePanel.add(atRampUPRateRadioButton, new GridBagConstraints());
        // The rate option joins the same main group as the rows above.
        group.add(atRampUPRateRadioButton);

        // The rate is bounded to 0..4000000. Its unit comes from the combo box next to it.
        SpinnerNumberModel rateSpinnerModel = new SpinnerNumberModel(0, 0,
                4000000, 1);
        spinnerRampUp_4 = new JSpinner(rateSpinnerModel);
        spinnerRampUp_4.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        ((JSpinner.DefaultEditor) spinnerRampUp_4.getEditor()).getTextField().setEditable(true); 
        // The rate starts at 120, not the model's initial 0.
        spinnerRampUp_4.setValue(new Integer(120));
        GridBagConstraints rateSpinnerConstraints = new GridBagConstraints();
        rateSpinnerConstraints.insets = new Insets(0, 5, 0, 0);
        rateSpinnerConstraints.anchor = GridBagConstraints.WEST;
        rateSpinnerConstraints.gridy = 0;
        rateSpinnerConstraints.gridx = 1;
        ratePanel.add(spinnerRampUp_4, rateSpinnerConstraints);

        JLabel rateUsersLabel = new JLabel();
        rateUsersLabel.setFont(new java.awt.Font("Gorgia", 0, 12));
        rateUsersLabel.setText("virtual users");
        GridBagConstraints rateLabelConstraints = new GridBagConstraints();
        rateLabelConstraints.insets = new Insets(0, 5, 0, 0);
        rateLabelConstraints.anchor = GridBagConstraints.WEST;
        rateLabelConstraints.gridy = 0;
        rateLabelConstraints.gridx = 2;
        ratePanel.add(rateUsersLabel, rateLabelConstraints);

        // Item order fixes the index of each unit: 0 is per second, 1 is per minute and 2 is per
        // hour.
        comboBoxRampUp = new JComboBox(new Object[]
        {
            "per second", "per minute", "per hour"
        });
        comboBoxRampUp.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        GridBagConstraints comboConstraints = new GridBagConstraints();
        comboConstraints.insets = new Insets(0, 5, 0, 0);
        comboConstraints.anchor = GridBagConstraints.WEST;
        comboConstraints.gridy = 0;
        comboConstraints.gridx = 3;
        ratePanel.add(comboBoxRampUp, comboConstraints);
        
        JPanel randLinearPanel2 = new JPanel();
        randLinearPanel2.setBackground(NSColor.leftPanelcolor());
        
        randLinearPanel2.setLayout(new GridBagLayout());
        GridBagConstraints randLinearPanel2Constraints = new GridBagConstraints();
        randLinearPanelConstraints.anchor = GridBagConstraints.WEST;
        randLinearPanelConstraints.gridy = 7;
        randLinearPanelConstraints.gridx = 0;
        randLinearPanelConstraints.insets = new Insets(5, 20, 10, 0);
        panelRampUp.add(randLinearPanel2, randLinearPanelConstraints);

        rBtnRampUp_Rand_2 = new JRadioButton();
        rBtnRampUp_Rand_2.setBackground(NSColor.leftPanelcolor());

        rBtnRampUp_Rand_2.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        rBtnRampUp_Rand_2.setActionCommand("Rs_fo_f");
        rBtnRampUp_Rand_2.addActionListener(this);
        rBtnRampUp_Rand_2.setText("Randomly ");
        // The rate sub-options start disabled together with their parent option.
        rBtnRampUp_Rand_2.setEnabled(false);
        randLinearPanel2.add(rBtnRampUp_Rand_2, new GridBagConstraints());

        rBtnRampUp_Liner_2 = new JRadioButton();
        rBtnRampUp_Liner_2.setBackground(NSColor.leftPanelcolor());

        rBtnRampUp_Liner_2.setFont(new java.awt.Font("Gorgia", 0, 12)); 
        rBtnRampUp_Liner_2.addActionListener(this);
        // Linearly is preselected for the rate sub-group as well.
        rBtnRampUp_Liner_2.setSelected(true);
        rBtnRampUp_Liner_2.setActionCommand("Rs_fo_s");
        rBtnRampUp_Liner_2.setText("Linearly");
        rBtnRampUp_Liner_2.setEnabled(false);
        GridBagConstraints linerButtonConstraints2 = new GridBagConstraints();

        linerButtonConstraints1.insets = new Insets(0, 5, 0, 100);
        linerButtonConstraints1.fill = GridBagConstraints.HORIZONTAL;
        linerButtonConstraints1.anchor = GridBagConstraints.WEST;
        linerButtonConstraints1.gridy = 0;
        linerButtonConstraints1.gridx = 1;

        ButtonGroup group2 = new ButtonGroup();
        group2.add(rBtnRampUp_Liner_2);
        group2.add(rBtnRampUp_Rand_2);
        randLinearPanel2.add(rBtnRampUp_Liner_2, linerButtonConstraints1);

        //disable objects because of initially simultaneously radio button is active
        spinnerRampUp_1.setEnabled(false);
        spinnerRampUp_2.setEnabled(false);
        spinnerRampUp_3.setEnabled(false);
        rBtnRampUp_Liner_1.setEnabled(false);
        rBtnRampUp_Rand_1.setEnabled(false);
        comboBoxRampUp.setEnabled(false);
        spinnerRampUp_4.setEnabled(false);
        rBtnRampUp_Liner_2.setEnabled(false);
        rBtnRampUp_Rand_2.setEnabled(false);
        
        if (Start.debugLevel > 0)
            Log.debugLogAlways("RuntimeUpgradeUserSession", "createRampUpPanelForFCU", "", "", "Method Ends.");
    }
}
