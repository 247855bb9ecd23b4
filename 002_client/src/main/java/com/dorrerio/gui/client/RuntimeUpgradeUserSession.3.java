package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Date;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Runtime upgrade user session window. Builds the ramp-up and ramp-down
 * keywords for the fixed session rate options and the informational note
 * panel shown for the current scenario type.
 */
@SuppressWarnings("serial")
public class RuntimeUpgradeUserSession extends JFrame implements  ActionListener {

	private JRadioButton simultaRURadioButton;
	private JRadioButton inRURadioButton;
	private JRadioButton simultaRDRadioButton;
	private JRadioButton inRDRadioButton;

	private JSpinner spinnerRampUp_3;
	private JSpinner spinnerRampDown_3;	

	private JRadioButton rBtnRampUp_FSR_1, rBtnRampUp_FSR_2, rBtnRampUp_FSR_3;
	private JSpinner spinnerRampUp_FSR_1, spinnerRampUp_FSR_2;

	private JRadioButton rBtnRampDown_FSR_1, rBtnRampDown_FSR_2, rBtnRampDown_FSR_3;
	private JSpinner spinnerRampDown_FSR_1, spinnerRampDown_FSR_2;	

	/**
	 * Returns the passed keyword unchanged when neither ramp-up choice is selected, so the
	 * caller's value serves as the default.
	 */
	private String getRampUpKeywordForFSR(String keyword) {

		if(simultaRURadioButton.isSelected()) {	
			keyword = "SETTINGS IMMEDIATELY";
		} else if(inRURadioButton.isSelected()) {
			
			// The cast needs the spinner to hold a Date value, or it throws ClassCastException.
			Date tempTime = (Date) spinnerRampUp_3.getValue();

			// If none of the three FSR options is selected, option stays empty and the keyword
			// ends with a trailing space after the time.
			String option = ""; 
			// Option code is 0 on its own, or 1 or 2 followed by the value of the matching
			// spinner, for example "1 5".
			if(rBtnRampUp_FSR_1.isSelected())
				option = "0";		
			else if(rBtnRampUp_FSR_2.isSelected())
				option = "1" + " " + spinnerRampUp_FSR_1.getValue().toString();
			else if(rBtnRampUp_FSR_3.isSelected())
				option = "2" + " " + spinnerRampUp_FSR_2.getValue().toString();

			// With the second option and a spinner value of 5 this gives "SETTINGS TIME_SESSIONS "
			// plus the isValidDate result plus " 1 5".
			keyword = "SETTINGS TIME_SESSIONS " + isValidDate(tempTime) + " " + option;
		}
		return keyword;
	}

	/**
	 * Same rules as the ramp-up keyword, read from the ramp-down controls: the keyword passed in
	 * comes back unchanged when neither choice is selected.
	 */
	private String getRampDownKeywordForFSR(String keyword) {

		if(simultaRDRadioButton.isSelected()) {
			keyword = "SETTINGS IMMEDIATELY";
		} else if(inRDRadioButton.isSelected()) {

			Date tempTime = (Date)spinnerRampDown_3.getValue();

			String option = "";
			if(rBtnRampDown_FSR_1.isSelected())
				option = "0";
			else if(rBtnRampDown_FSR_2.isSelected())
				option = "1" + " " + spinnerRampDown_FSR_1.getValue().toString();
			else if(rBtnRampDown_FSR_3.isSelected())
				option = "2" + " " + spinnerRampDown_FSR_2.getValue().toString();			

			keyword = "SETTINGS TIME_SESSIONS " + isValidDate(tempTime) + " " + option;
		}
		return keyword;
	}


	//Add notes panel to give info to user for various options like FCU/FSR
	private JPanel setNotes() {
		
		// Entry and exit are logged only when the debug level is above 1.
		if(Start.debugLevel > 1)
			Log.debugLogAlways("RuntimeUpgradeUserSession", "setNotes", "", "", "Method Starts");
		
		JPanel notesPanel = new JPanel();
		notesPanel.setLayout(new BorderLayout());
		
		JLabel label = new JLabel();
		label.setVisible(true);
		// 2 is SwingConstants.LEFT, so the note text stays left-aligned.
		label.setHorizontalAlignment(2);
		label.setHorizontalTextPosition(2);
		// Any scenario type other than the two fixed types gets the combined FCU and FSR note.
		if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
			label.setText("<html>" +"<b>" +"&nbsp;&nbsp;Note:"+ "</b>" +"<br>" +
					"<em>" + "&nbsp;&nbsp;" + "FCU:" + "</em>" +"<font size='3'>"+" Users added at runtime will be added in the system as per the increase mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings." + "(Applicable in case of Advanced Scenario)<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users will be removed from the system as per the decrease mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users will be removed as per the decrease session rate option selected in advanced settings." + "</font>" +"</html>");
		else if(getScenarioType().equals("FIX_SESSION_RATE"))
			label.setText("<html>" +"<b>" +"&nbsp;&nbsp;Note:"+ "</b>" +"<br>" +
					"<em>" + "&nbsp;&nbsp;" + "FSR:" + "</em>" +"<font size='3'>"+" Session Rate increased at runtime will be increased in the system as per the increase mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings. (Applicable in case of Advanced Scenario)<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate will be removed from the system as per the decrease mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate will be removed as per the decrease session rate option selected in advanced settings." + "</font>" +"</html>");
		else
			label.setText("<html>" +"<b>" +"&nbsp;&nbsp;Note:"+ "</b>" +"<br>" +
					"&nbsp;&nbsp;" + "<small>"+ "Distribution by Percentage is not allowed in case of Mixed Mode Scenarios." + "</small>" +"<br>"+ "<br>" +
					"<em>" + "&nbsp;&nbsp;" + "FCU:" + "</em>" +"<small>"+" Users added at runtime will be added in the system as per the increase mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings." + "(Applicable in case of Advanced Scenario)<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users will be removed from the system as per the decrease mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Users will be removed as per the decrease session rate option selected in advanced settings." + "</small>" +"<br>" +"<br>" +
					"<em>" + "&nbsp;&nbsp;" + "FSR:" + "</em>" +"<small>"+" Session Rate increased at runtime will be increased in the system as per the increase mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate increased in the system will be rampdown in the Ramp-down phase selected in the advanced settings. (Applicable in case of Advanced Scenario)<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate will be removed from the system as per the decrease mode selected in the phase the test is running.<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +"Session Rate will be removed as per the decrease session rate option selected in advanced settings." + "</small>" +"</html>");
		
		// WEST gives the label its preferred width at the left edge instead of stretching it
		// across the panel.
		notesPanel.add(label, BorderLayout.WEST);
		notesPanel.setBackground(NSColor.rightPanelcolor());		
		
		// Only MIXED_MODE gets the 170 pixel height; every other type gets 80, including any type
		// that received the combined note above.
		if(getScenarioType().equals("MIXED_MODE")){
			// Equal preferred, maximum and minimum sizes keep the panel at one size in layouts
			// that honor them.
			notesPanel.setPreferredSize(new Dimension(1200, 170));
			notesPanel.setMaximumSize(new Dimension(1200, 170));
			notesPanel.setMinimumSize(new Dimension(1200, 170));
		}
		else {
			notesPanel.setPreferredSize(new Dimension(1200,80));
			notesPanel.setMaximumSize(new Dimension(1200,80));
			notesPanel.setMinimumSize(new Dimension(1200,80));
		}
		notesPanel.setVisible(true);
		
		if(Start.debugLevel > 1)
			Log.debugLogAlways("RuntimeUpgradeUserSession", "setNotes", "", "", "Method Ends");
		
		return notesPanel;
	}

}
