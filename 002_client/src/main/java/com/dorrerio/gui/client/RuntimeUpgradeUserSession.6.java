package com.dorrerio.gui.client;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Calendar;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Window for changing users or sessions at runtime. It is its own ActionListener, so every radio
 * button below reports to this object and is told apart only by its action command string.
 */
public class RuntimeUpgradeUserSession extends JFrame implements ActionListener{
	private JPanel panelRampUp;

	private JRadioButton simultaRURadioButton;
	private JRadioButton inRURadioButton;
	private JSpinner spinnerRampUp_3;

	private JRadioButton rBtnRampUp_FSR_1;
	private JRadioButton rBtnRampUp_FSR_2;
	private JRadioButton rBtnRampUp_FSR_3;

	private JSpinner spinnerRampUp_FSR_1;
	private JSpinner spinnerRampUp_FSR_2;

	/**
	 * Builds the titled "Increase" panel. It stacks, in rows 1 to 6: the Simultaneously option,
	 * the In option with its time spinner, and the three step options.
	 */
	private void createRampUPPanelForFSR()
	{
		// Start and end of the method are logged only when the debug level is above 0.
		if (Start.debugLevel > 0)
		Log.debugLogAlways("RuntimeUpgradeUserSession",
				"createRampUPPanelForFSR", "", "", "Method Starts.");

		panelRampUp = new JPanel();
		panelRampUp.setBackground(NSColor.leftPanelcolor());
		panelRampUp.setBorder(BorderFactory.createTitledBorder("Increase"));
		JLabel label;

		GridBagLayout gridBagLayout1 = new GridBagLayout();
		// Columns 1 and 2 hold no component but each still reserves 7 px, which leaves 14 px to
		// the right of the stacked rows.
		gridBagLayout1.columnWidths = new int[] { 0, 7, 7 };
		panelRampUp.setLayout(gridBagLayout1);

		JPanel panelRUIn_1 = new JPanel(new GridBagLayout());
		panelRUIn_1.setBackground(NSColor.leftPanelcolor());

		GridBagConstraints gridBagUS = new GridBagConstraints();

		gridBagUS.anchor = GridBagConstraints.WEST;
		gridBagUS.insets = new Insets(0, 0, 5, 0);
		gridBagUS.gridy = 1;
		gridBagUS.gridx = 0;

		panelRampUp.add(panelRUIn_1, gridBagUS);

		simultaRURadioButton = new JRadioButton();
		simultaRURadioButton.setBackground(NSColor.leftPanelcolor());
		simultaRURadioButton.setFont(new java.awt.Font("Gorgia", 0, 12));
		simultaRURadioButton.addActionListener(this);
		simultaRURadioButton.setActionCommand("Rs_f");
		simultaRURadioButton.setText("Simultaneously");

		GridBagConstraints gridBagUR_1_1 = new GridBagConstraints();
		gridBagUR_1_1.insets = new Insets(0, 0, 0, 0);
		gridBagUR_1_1.anchor = GridBagConstraints.WEST;
		gridBagUR_1_1.gridy = 0;
		gridBagUR_1_1.gridx = 0;

		simultaRURadioButton.setSelected(true);
		panelRUIn_1.add(simultaRURadioButton, gridBagUR_1_1);

		// In
		// ////////////////////////////////////////////////////////////////////////////////////////////////////////////

		JPanel panelRUIn_2 = new JPanel();
		panelRUIn_2.setBackground(NSColor.leftPanelcolor());

		GridBagLayout gridBagLPS1_1 = new GridBagLayout();
		gridBagLPS1_1.columnWidths = new int[] { 0, 0, 7 };
		panelRUIn_2.setLayout(gridBagLPS1_1);

		GridBagConstraints gridBagLRUSS_1_1 = new GridBagConstraints();
		gridBagLRUSS_1_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_1_1.gridy = 2;
		gridBagLRUSS_1_1.gridx = 0;
		gridBagLRUSS_1_1.insets = new Insets(5, 0, 0, 0);

		panelRampUp.add(panelRUIn_2, gridBagLRUSS_1_1);

		inRURadioButton = new JRadioButton();
		inRURadioButton.setBackground(NSColor.leftPanelcolor());
		inRURadioButton.addActionListener(this);
		inRURadioButton.setFont(new java.awt.Font("Gorgia", 0, 12));

		// One group makes the two ramp-up modes exclusive. Simultaneously was selected before
		// joining and is added first, so it stays selected; a button that is already selected when
		// it joins a group with a selection gets cleared.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(simultaRURadioButton);
		buttonGroup.add(inRURadioButton);

		inRURadioButton.setText("In");
		inRURadioButton.setActionCommand("Rs_t");

		GridBagConstraints gridBagUR_2_1 = new GridBagConstraints();
		gridBagUR_2_1.anchor = GridBagConstraints.WEST;
		gridBagUR_2_1.gridx = 0;
		gridBagUR_2_1.gridy = 0;
		gridBagUR_2_1.insets = new Insets(0, 0, 0, 0);

		panelRUIn_2.add(inRURadioButton, gridBagUR_2_1);

		// Only the time part matters here, because the editor below shows "HH:mm:ss" and never
		// displays the date. The spinner starts at 00:00:00.
		java.util.Date initDate = new java.util.Date(2009, 0, 0, 0, 0);
		// Null bounds leave the spinner unbounded. HOUR_OF_DAY is the field the arrows step by
		// default.
		javax.swing.SpinnerDateModel dateModel = new javax.swing.SpinnerDateModel(
				initDate, null, null, Calendar.HOUR_OF_DAY);

		spinnerRampUp_3 = new JSpinner(dateModel);
		spinnerRampUp_3.setFont(new java.awt.Font("Gorgia", 0, 12));
		javax.swing.JSpinner.DateEditor timeEditor = new javax.swing.JSpinner.DateEditor(
				spinnerRampUp_3, "HH:mm:ss");
		spinnerRampUp_3.setEditor(timeEditor);

		GridBagConstraints gridBagUR_2_2 = new GridBagConstraints();
		gridBagUR_2_2.anchor = GridBagConstraints.WEST;
		gridBagUR_2_2.gridx = 1;
		gridBagUR_2_2.gridy = 0;
		gridBagUR_2_2.insets = new Insets(0, 0, 0, 0);

		panelRUIn_2.add(spinnerRampUp_3, gridBagUR_2_2);

		label = new JLabel();
		label.setFont(new java.awt.Font("Gorgia", 0, 12));
		label.setText("(HH:MM:SS)");

		GridBagConstraints gridBagLRU_3 = new GridBagConstraints();
		gridBagLRU_3.anchor = GridBagConstraints.WEST;
		gridBagLRU_3.insets = new Insets(0, 5, 0, 0);
		gridBagLRU_3.gridy = 0;
		gridBagLRU_3.gridx = 2;

		panelRUIn_2.add(label, gridBagLRU_3);

		// Ramp Up In FSR
		// ////////////////////////////////////////////////////////////////////////////////////////////////////

		JPanel panelRUSS_1 = new JPanel();
		panelRUSS_1.setBackground(NSColor.leftPanelcolor());
		panelRUSS_1.setLayout(new GridBagLayout());

		GridBagConstraints gridBagLRUSS_1 = new GridBagConstraints();
		gridBagLRUSS_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_1.gridy = 3;
		gridBagLRUSS_1.gridx = 0;
		gridBagLRUSS_1.insets = new Insets(5, 0, 0, 0);

		panelRampUp.add(panelRUSS_1, gridBagLRUSS_1);

		rBtnRampUp_FSR_1 = new JRadioButton();
		rBtnRampUp_FSR_1.setFont(new java.awt.Font("Gorgia", 0, 12));
		rBtnRampUp_FSR_1.setBackground(NSColor.leftPanelcolor());
		rBtnRampUp_FSR_1.addActionListener(this);
		rBtnRampUp_FSR_1.setSelected(true);
		rBtnRampUp_FSR_1.setActionCommand("Rs_s_s_f");
		rBtnRampUp_FSR_1.setText("Default Steps");

		GridBagConstraints gridBagLRUSS_1_1__1 = new GridBagConstraints();
		gridBagLRUSS_1_1__1.anchor = GridBagConstraints.WEST;
		// This button is the only component in its panel, so gridy 4 places it exactly as row 0
		// would.
		gridBagLRUSS_1_1__1.gridy = 4;
		gridBagLRUSS_1_1__1.gridx = 0;
		gridBagLRUSS_1_1__1.insets = new Insets(5, 10, 0, 0);

		panelRUSS_1.add(rBtnRampUp_FSR_1, gridBagLRUSS_1_1__1);

		JPanel panelRUSS_2 = new JPanel(new GridBagLayout());
		panelRUSS_2.setBackground(NSColor.leftPanelcolor());

		// The constraints object is reused after its component was added. GridBagLayout keeps its
		// own copy at add time, so changing these fields does not move the Default Steps button.
		gridBagLRUSS_1_1__1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_1_1__1.gridy = 5;
		gridBagLRUSS_1_1__1.gridx = 0;
		gridBagLRUSS_1_1__1.insets = new Insets(5, 0, 0, 0);

		panelRampUp.add(panelRUSS_2, gridBagLRUSS_1_1__1);

		rBtnRampUp_FSR_2 = new JRadioButton();
		rBtnRampUp_FSR_2.setFont(new java.awt.Font("Gorgia", 0, 12));
		rBtnRampUp_FSR_2.setBackground(NSColor.leftPanelcolor());
		rBtnRampUp_FSR_2.addActionListener(this);
		rBtnRampUp_FSR_2.setActionCommand("Rs_s_s_s");
		rBtnRampUp_FSR_2.setText("Steps of");

		GridBagConstraints gridBagLRUSS_2_2 = new GridBagConstraints();
		gridBagLRUSS_2_2.insets = new Insets(0, 10, 0, 0);
		gridBagLRUSS_2_2.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_2_2.gridy = 0;
		gridBagLRUSS_2_2.gridx = 1;

		panelRUSS_2.add(rBtnRampUp_FSR_2, gridBagLRUSS_2_2);

		// The step interval is a whole number of seconds from 0 to 10000, starting at 0.
		SpinnerNumberModel spinnerModelLRUSS_2 = new SpinnerNumberModel(0, 0,
				10000, 1);
		spinnerRampUp_FSR_1 = new JSpinner(spinnerModelLRUSS_2);
		spinnerRampUp_FSR_1.setFont(new java.awt.Font("Gorgia", 0, 12));

		// The editor of a number-model spinner is a DefaultEditor subclass, so this cast holds.
		// Making its text field editable lets users type a value instead of only clicking the
		// arrows.
		JFormattedTextField tf = ((JSpinner.DefaultEditor) spinnerRampUp_FSR_1
				.getEditor()).getTextField();
		tf.setEditable(true);

		// This reuse is safe for the same reason: the radio button added above keeps the
		// constraints it had when it was added.
		gridBagLRUSS_2_2.insets = new Insets(0, 5, 0, 0);
		gridBagLRUSS_2_2.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_2_2.gridy = 0;
		gridBagLRUSS_2_2.gridx = 2;

		panelRUSS_2.add(spinnerRampUp_FSR_1, gridBagLRUSS_2_2);

		JLabel lblSeconds = new JLabel("  seconds");
		lblSeconds.setFont(new java.awt.Font("Gorgia", 0, 12));
		gridBagLRUSS_2_2.insets = new Insets(0, 0, 0, 0);
		gridBagLRUSS_2_2.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_2_2.gridy = 0;
		gridBagLRUSS_2_2.gridx = 3;

		panelRUSS_2.add(lblSeconds, gridBagLRUSS_2_2);

		JPanel panelRUSS_3 = new JPanel();
		panelRUSS_3.setBackground(NSColor.leftPanelcolor());
		panelRUSS_3.setLayout(new GridBagLayout());

		GridBagConstraints gridBagLRUSS_1__1 = new GridBagConstraints();
		gridBagLRUSS_1__1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_1__1.gridy = 6;
		gridBagLRUSS_1__1.gridx = 0;
		gridBagLRUSS_1__1.insets = new Insets(5, 0, 0, 0);

		panelRampUp.add(panelRUSS_3, gridBagLRUSS_1__1);

		rBtnRampUp_FSR_3 = new JRadioButton();
		rBtnRampUp_FSR_3.setFont(new java.awt.Font("Gorgia", 0, 12));
		rBtnRampUp_FSR_3.setBackground(NSColor.leftPanelcolor());
		rBtnRampUp_FSR_3.addActionListener(this);
		rBtnRampUp_FSR_3.setActionCommand("Rs_s_s_t");

		GridBagConstraints gridBagLRUSS_3_1 = new GridBagConstraints();
		gridBagLRUSS_3_1.insets = new Insets(0, 10, 0, 0);
		gridBagLRUSS_3_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_3_1.gridy = 0;
		gridBagLRUSS_3_1.gridx = 0;

		panelRUSS_3.add(rBtnRampUp_FSR_3, gridBagLRUSS_3_1);

		// The step count is a whole number from 0 to 10000, starting at 0.
		SpinnerNumberModel spinnerModelLRUSS_3 = new SpinnerNumberModel(0, 0,
				10000, 1);
		spinnerRampUp_FSR_2 = new JSpinner(spinnerModelLRUSS_3);
		spinnerRampUp_FSR_2.setFont(new java.awt.Font("Gorgia", 0, 12));
		JFormattedTextField tf2 = ((JSpinner.DefaultEditor) spinnerRampUp_FSR_2
				.getEditor()).getTextField();
		tf2.setEditable(true);
		spinnerRampUp_FSR_2.setValue(new Integer(0));

		gridBagLRUSS_3_1.insets = new Insets(0, 5, 0, 0);
		gridBagLRUSS_3_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_3_1.gridy = 0;
		gridBagLRUSS_3_1.gridx = 1;

		panelRUSS_3.add(spinnerRampUp_FSR_2, gridBagLRUSS_3_1);

		JLabel lblSteps = new JLabel("steps");
		lblSteps.setFont(new java.awt.Font("Gorgia", 0, 12));
		gridBagLRUSS_3_1.insets = new Insets(0, 5, 0, 0);
		gridBagLRUSS_3_1.anchor = GridBagConstraints.WEST;
		gridBagLRUSS_3_1.gridy = 0;
		gridBagLRUSS_3_1.gridx = 2;

		panelRUSS_3.add(lblSteps, gridBagLRUSS_3_1);

		// The same ordering rule applies here: Default Steps was preselected and is added first,
		// so it remains the group's selection.
		ButtonGroup rampUpBTNGroup = new ButtonGroup();
		rampUpBTNGroup.add(rBtnRampUp_FSR_1);
		rampUpBTNGroup.add(rBtnRampUp_FSR_2);
		rampUpBTNGroup.add(rBtnRampUp_FSR_3);

		// Every step option, both numeric spinners and the time spinner start disabled, and this
		// method never enables them.
		rBtnRampUp_FSR_1.setEnabled(false);
		rBtnRampUp_FSR_2.setEnabled(false);
		rBtnRampUp_FSR_3.setEnabled(false);
		spinnerRampUp_FSR_1.setEnabled(false);
		spinnerRampUp_FSR_2.setEnabled(false);
		spinnerRampUp_3.setEnabled(false); // Date Format
		
		if (Start.debugLevel > 0)
			Log.debugLogAlways("RuntimeUpgradeUserSession",
					"createRampUPPanelForFSR", "", "", "Method Ends.");

	}/** End Of Function createRampUPPanelForFSR ***/

	
	/**
	 * The scenario type decides the ramp-down layout. Only the exact string "FIX_CONCURRENT_USERS"
	 * selects the FCU panel; every other value gets the FSR panel.
	 */
	private void createRampDownPanel()
	{
		if (Start.debugLevel > 0)
			Log.debugLogAlways("RuntimeUpgradeUserSession",
					"createRampDownPanel", "", "", "Method Starts.");
		
		// A null scenario type throws NullPointerException here, because equals is called on the
		// returned value.
		if (getScenarioType().equals("FIX_CONCURRENT_USERS"))
		{
			createRampDownPanelForFCU();
		}/*** End Of IF ***/
		else
		{
			createRampDownPanelForFSR();
		}/*** End Of ELSE ***/
		if (Start.debugLevel > 0)
			Log.debugLogAlways("RuntimeUpgradeUserSession",
					"createRampDownPanel", "", "", "Method Ends.");
	}/*** End Of Function createRampDownPanel ***/

}/** End Of Class RuntimeUpgradeUserSession **/
