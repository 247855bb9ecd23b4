package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.NSColor;

public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener 
{
	// Derived Panel variables
	private JPanel derivedPanel = null;
	private JTextField txtDerivedMetricGroup = null;
	private JTextField txtDerivedMetric = null;
	
	// Capacity Panel variables
	public JTextArea capacityAlertMsgTxt = null;
	public JTextField capacityCriticalTxt = null;
	public JTextField capacityMajorTxt = null;
	public JTextField capacityMinorTxt = null;
	public JRadioButton nanCritical = null;
	public JRadioButton nanMajor = null;
	public JRadioButton nanMinor = null;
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
	
	// Behavior Panel variables
	public JComboBox behaviorOpertionCombo = null;
	public JComboBox behaviorBaselineCombo = null;
	public JTextArea behaviorAlertMsgTxt = null;
	public JTextField behaviorCriticalTxt = null;
	public JTextField behaviorMajorTxt = null;
	public JTextField behaviorMinorTxt = null;
	public JTextField behaviorDiffTxt = null;
	public JTextField minCapacityValueTxt = null;
	public JCheckBox chkBehaviorEnableThreadDump;
	public JCheckBox chkBehaviorAlert;
	public JCheckBox chkBehaviorDiff;
	public JCheckBox chkMinCapacityValue;
	public JTextField behaviorTxtThreadDumpCount = null;
	public JTextField behaviorTxtThreadDumpInterval = null;
	private JRadioButton behaviorChkThreadDumpMajor;
	private JRadioButton behaviorChkThreadDumpMinor;
	private JRadioButton behaviorChkThreadDumpCritical;
	private JRadioButton behaviorChkThreadDumpAll;
	private JRadioButton behaviorChkThreadDumpAllIncreasing;
	JTextField capacityBaselineTxt = null;
	
	private JLabel behaviorConditionLabel = null;
	private JLabel behaviorBaseLineLbl = null;
	private JLabel behaviorCriticalLbl = null;
	private JLabel behaviorMajorLbl = null;
	private JLabel behaviorMinorLbl = null;
	private JLabel behaviorDiffLbl = null;
	private JLabel behaviorAlertMsg = null;
	private JPanel minCapacityValuePanel = null;
	private String behaviorDiffLblText = null;
	
	public JCheckBox chkActive;
	
	// Derived Panel variables
	public JTextArea txtAreaDerived = null;
	
	// Rule whose baseline is opened from the behavior baseline label
	private AlertRule alertRuleObj = null;
	
	private AlertDesignCSS alertDesignCSS;
	
	MouseListener mouseListener = new MouseListener();
	
	/**
	 * Needs alertDesignCSS set beforehand for the fonts. The panel is built hidden and must be
	 * shown by the caller.
	 */
	private JPanel createDerivedPanel() 
	{
		derivedPanel = new JPanel();
		derivedPanel.setLayout(new GridBagLayout());
		derivedPanel.setBackground(NSColor.leftPanelcolor());
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5, 10, 5, 0);
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty =0.0;
		gbc.fill = GridBagConstraints.BOTH;
		
		JLabel lblMetricGrp = new JLabel("Metric Group");
		derivedPanel.add(lblMetricGrp, gbc);
		
		gbc.gridx = 1;
		gbc.weightx = 0.5;
		
		txtDerivedMetricGroup = new JTextField();
		derivedPanel.add(txtDerivedMetricGroup, gbc);
		
		gbc.gridx = 2;
		gbc.weightx = 0.0;
		gbc.insets = new Insets(5, 10, 5, 0);
		
		JLabel lblMeasurement = new JLabel("Metric Name");
		derivedPanel.add(lblMeasurement, gbc);
		
		gbc.gridx = 3;
		gbc.weightx = 0.5;
		
		txtDerivedMetric = new JTextField();
		derivedPanel.add(txtDerivedMetric, gbc);
		
		gbc.gridx = 0;
		// Spans all four columns so the label and expression area sit under both label/field
		// pairs.
		gbc.gridwidth = 4;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		
		JLabel txtDerived = new JLabel("Derived Expression");
		txtDerived.setFont(alertDesignCSS.fontPlain());
		derivedPanel.add(txtDerived, gbc);
		
		gbc.gridy = 2;
		// Gives all spare vertical space to the expression area; the fields in row 0 keep their
		// preferred height.
		gbc.weighty = 1.0;
		
		txtAreaDerived = new JTextArea();
		txtAreaDerived.setLineWrap(true);
		txtAreaDerived.setFont(alertDesignCSS.fontPlain());
		JScrollPane jDerivedScroll = new JScrollPane(txtAreaDerived);
		// Line wrap plus no horizontal scrollbar keeps long expressions inside the panel width.
		jDerivedScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jDerivedScroll.setBackground(NSColor.leftPanelcolor());
		derivedPanel.add(jDerivedScroll, gbc);

		derivedPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Derived Graph Expression", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));
		derivedPanel.setVisible(false);
		
		return derivedPanel;
	}
	
	// Drops a zero fractional part, e.g. "5.0" becomes "5"
	private String getValuFromData(String value)
	{
		// Only a "." triggers trimming, so "" (an unset threshold) and integer strings pass
		// through unchanged.
		if(value.indexOf(".") != -1)
		{
			String s[] = value.split("\\.");
			
			// The fraction is read as an integer, so "5.0" and "5.00" both become "5", while
			// "5.25" is kept whole.
			if(Integer.parseInt(s[1]) == 0)
				return s[0];
			else
				return value;
		}
		else
			return value;
	}
	
	public void setRuleInfo(AlertRule alertRuleObj, boolean baselineAttached)
	{
		chkCapacityAler.setSelected(alertRuleObj.isCapacityCondition());
		chkBehaviorAlert.setSelected(alertRuleObj.isBehaviorCondition());
		behaviorOpertionCombo.setSelectedIndex(alertRuleObj.getBehaviorOperator());		
		
		if(alertRuleObj.getIsMinDiff() == 1)
			chkBehaviorDiff.setSelected(true);
		else
			chkBehaviorDiff.setSelected(false);
		
		// Operators 0, 1 and 2 mean increase, decrease and change. Any other value leaves the
		// label with its previous text, or null on the first call.
		if(alertRuleObj.getBehaviorOperator() == 0)
		{
			behaviorDiffLblText = "Minimum increase from baseline";
		}
		else if(alertRuleObj.getBehaviorOperator() == 1)
		{
			behaviorDiffLblText = "Minimum decrease from baseline";
		}
		else if(alertRuleObj.getBehaviorOperator() == 2)
		{
			behaviorDiffLblText = "Minimum change from baseline";
		}
		
		behaviorDiffLbl.setText(behaviorDiffLblText);
		behaviorDiffLbl.revalidate();
		
		behaviorDiffTxt.setText(alertRuleObj.getMinDiffValue() + "");
		// Runs before the capacity operator index is selected below.
		updateCapOperatorsInCombo(alertRuleObj.getThreshType() - 1);
		
		behaviorBaselineCombo.setSelectedItem(alertRuleObj.getBehaviorBaselineName());
		
		capacityOpertionCombo.setSelectedIndex(alertRuleObj.getCapacityOperator());		
		
		// -1 means the threshold is not set
		String cfirst = (alertRuleObj.getCapacityCritical() == -1)? "":alertRuleObj.getCapacityCritical() + "";
		capacityCriticalTxt.setText(getValuFromData(cfirst));
		
		String mfirst = (alertRuleObj.getCapacityMajor() == -1)? "":alertRuleObj.getCapacityMajor() + "";
		capacityMajorTxt.setText(getValuFromData(mfirst));

		
		String cminor = (alertRuleObj.getCapacityMinor() == -1)? "":alertRuleObj.getCapacityMinor() + "";
		capacityMinorTxt.setText(getValuFromData(cminor));

		capacityAlertMsgTxt.setText(alertRuleObj.getCapacityAlertMsg());
		
		String bfirst = (alertRuleObj.getBehaviorCritical() == -1)? "":alertRuleObj.getBehaviorCritical() + "";
		behaviorCriticalTxt.setText(getValuFromData(bfirst));

		String bmin = (alertRuleObj.getBehaviorMajor() == -1 )? "":alertRuleObj.getBehaviorMajor() + "";
		behaviorMajorTxt.setText(getValuFromData(bmin));

		String bminor = (alertRuleObj.getBehaviorMinor() == -1)? "":alertRuleObj.getBehaviorMinor() + "";
		behaviorMinorTxt.setText(getValuFromData(bminor));
				

		behaviorAlertMsgTxt.setText(alertRuleObj.getBehaviorAlertMsg());
		
		// Capacity operators 7 to 12 compare against a baseline, so only they show the baseline
		// type and value.
		if(alertRuleObj.getCapacityOperator() == 7 || alertRuleObj.getCapacityOperator() == 8 || alertRuleObj.getCapacityOperator() == 9 || alertRuleObj.getCapacityOperator() == 10 || alertRuleObj.getCapacityOperator() == 11 || alertRuleObj.getCapacityOperator() == 12)
		{
			capacityBaselineTypeCombo.setVisible(true);
			capacityBaselineTxt.setVisible(true);
			capacityBaselineTypeCombo.setSelectedIndex(alertRuleObj.getCapBaselineType());
			// A value is shown only for baseline type 1; other types leave the field empty.
			if(alertRuleObj.getCapBaselineType() == 1)
				capacityBaselineTxt.setText(alertRuleObj.getCapBaselineValue() + "");
			else
				capacityBaselineTxt.setText("");
			
			minCapacityValuePanel.revalidate();
			minCapacityValuePanel.repaint();
		}
		else
		{
			capacityBaselineTypeCombo.setVisible(false);
			capacityBaselineTxt.setVisible(false);			
			
			minCapacityValuePanel.revalidate();
			minCapacityValuePanel.repaint();
		}
		
		// Add velue to the nanAlert severity
		if(alertRuleObj.getCapacityOperator() == 5)
		{
			// Severity 3 selects Critical and 2 selects Major; every other value falls back to
			// Minor.
			if(alertRuleObj.getNoDataAvailSeverity() == 3) 
			{
				nanCritical.setSelected(true);
			}
			else if(alertRuleObj.getNoDataAvailSeverity() == 2)
			{
				nanMajor.setSelected(true);
			}
			else
			{
				nanMinor.setSelected(true);
			}
			// Operators 5 and 4 hide the minimum capacity value; every other operator shows it.
			minCapacityValuePanel.setVisible(false);
			chkMinCapacityValue.setSelected(false);
			minCapacityValueTxt.setText("");
		}
		else if(alertRuleObj.getCapacityOperator() == 4)
		{
			minCapacityValuePanel.setVisible(false);
			chkMinCapacityValue.setSelected(false);
			minCapacityValueTxt.setText("");
		}
		else
			minCapacityValuePanel.setVisible(true);
		
		// Runs for every operator, so the rule's flag and value are written back even when the
		// panel was hidden above.
		chkMinCapacityValue.setSelected(alertRuleObj.isMinCapacityValue());
		if(alertRuleObj.isMinCapacityValue())
			minCapacityValueTxt.setText(alertRuleObj.getMinCapacityValue() + "");
		else
			minCapacityValueTxt.setText("");
		
		// for thread dump severity
		chkCapacityEnableThreadDump.setSelected(alertRuleObj.isCapacityTDEnable());
		chkBehaviorEnableThreadDump.setSelected(alertRuleObj.isBehaviorTDEnable());
		txtCapacityThreadDumpInterval.setText(alertRuleObj.getCapacityTDInterval() + "");
		txtCapacityThreadDumpCount.setText(alertRuleObj.getCapacityTDNum() + "");
		behaviorTxtThreadDumpCount.setText(alertRuleObj.getBehaviorTDNum() + "");
		behaviorTxtThreadDumpInterval.setText(alertRuleObj.getBehaviorTDInterval() + "");
		
		// Severities 1 to 5 map to Minor, Major, Critical, All and All Increasing; other values
		// leave the current selection untouched.
		switch(alertRuleObj.getBehaviorTDSeverity())
		{
			case 1:
				behaviorChkThreadDumpMinor.setSelected(true);
				break;
			case 2:
				behaviorChkThreadDumpMajor.setSelected(true);
				break;
			case 3:
				behaviorChkThreadDumpCritical.setSelected(true);
				break;
			case 4:
				behaviorChkThreadDumpAll.setSelected(true);
				break;
			case 5:
				behaviorChkThreadDumpAllIncreasing.setSelected(true);
				break;
		}
		
		switch(alertRuleObj.getCapacityTDSeverity())
		{
			case 1:
				chkCapacityThreadDumpMinor.setSelected(true);
				break;
			case 2:
				chkCapacityThreadDumpMajor.setSelected(true);
				break;
			case 3:
				chkCapacityThreadDumpCritical.setSelected(true);
				break;
			case 4:
				chkCapacityThreadDumpAll.setSelected(true);
				break;
			case 5:
				chkCapacityThreadDumpAllIncreasing.setSelected(true);
				break;
		}
		
		// enable/disable behavior baseline mouse listener
		if(baselineAttached && (chkBehaviorAlert.isSelected()) && (Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")))
		{
			behaviorBaseLineLbl.setText("<HTML><b><u>Baseline</u></b></HTML>");
			// Removing before adding keeps at most one registration when this method is called
			// again for another rule.
			behaviorBaseLineLbl.removeMouseListener(mouseListener);
			// Kept for the mouse listener, which opens the baseline of this rule.
			this.alertRuleObj = alertRuleObj;
			behaviorBaseLineLbl.addMouseListener(mouseListener);
		}
		else
		{
			behaviorBaseLineLbl.setText("Baseline");
			if(mouseListener != null)
				behaviorBaseLineLbl.removeMouseListener(mouseListener);
		}
		
		// Exact, case-sensitive match, unlike the NV/NDE check above.
		if(Start.product.equals("NS"))
			disableBehaviorPanel();
	}
	
	/**
	 * Only greys out the controls. Their values, the thread-dump controls and the baseline label
	 * are left as they are.
	 */
	private void disableBehaviorPanel()
	{
		chkBehaviorAlert.setEnabled(false);
		
		behaviorConditionLabel.setEnabled(false);
		behaviorOpertionCombo.setEnabled(false);
		behaviorBaselineCombo.setEnabled(false);
		
		behaviorCriticalLbl.setEnabled(false);
		behaviorCriticalTxt.setEnabled(false);		
		
		behaviorMajorLbl.setEnabled(false);
		behaviorMajorTxt.setEnabled(false);
		
		behaviorMinorLbl.setEnabled(false);
		behaviorMinorTxt.setEnabled(false);
		
		chkBehaviorDiff.setEnabled(false);
		behaviorDiffTxt.setEnabled(false);
		
		behaviorAlertMsg.setEnabled(false);
		behaviorAlertMsgTxt.setEnabled(false);
	}
	
	public void threadDumpSeverityCheck(byte capacitySeverity, byte behaviorSeverity)
	{
	}

	public JPanel createRuleUpdatePanel() {

		JPanel parentPanel = new JPanel();
		parentPanel.setLayout(new GridBagLayout());
		parentPanel.setBackground(NSColor.leftPanelcolor());

				
		chkActive = new JCheckBox("Enable");
		chkActive.setBackground(NSColor.leftPanelcolor());
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,10,0,0);
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		
		parentPanel.add(chkActive, gbc);
		
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		
		// Empty filler with weightx 1.0 takes the spare width and keeps the checkbox at the left
		// edge.
		parentPanel.add( new JLabel(""), gbc);
		
		JPanel panelCapacityAndBehavior = new JPanel(new GridBagLayout());
		panelCapacityAndBehavior.setBackground(NSColor.leftPanelcolor());
		
		GridBagConstraints childGbc = new GridBagConstraints();
		childGbc.fill = GridBagConstraints.BOTH;
		childGbc.anchor = GridBagConstraints.WEST;
		// Both child panels get weight 0.5, so they split the width equally.
		childGbc.weightx = 0.5;
		
		childGbc.gridx = 0;
		childGbc.gridy = 0;
		
		panelCapacityAndBehavior.add(capacityAlertPanel(), childGbc);
		
		childGbc.gridx = 1;
		
		panelCapacityAndBehavior.add(behaviorPanel(), childGbc);
		
		panelCapacityAndBehavior.setBackground(NSColor.leftPanelcolor());
		
		// Still carries weightx 1.0 from the filler, so the capacity and behavior row stretches
		// across the window.
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		parentPanel.add(panelCapacityAndBehavior, gbc);
		
		return parentPanel;
	}
}
