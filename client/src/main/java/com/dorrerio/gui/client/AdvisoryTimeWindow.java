/*
 * Lets the user pick a time window inside the current test run and then runs the selected advisory
 * rule over that window. createAndShowPanel builds a grid of start and end date and time fields,
 * which setDefaultValue fills with the run's full span, plus Apply and Cancel buttons. Apply
 * parses the fields, checks them against the run's span, and stores the chosen window as offsets
 * from the run start in advisoryRuleWindow.startTimeForRule and endTimeForRule. It then calls
 * executeRule on a new thread and disposes the dialog. The run span comes from
 * rightPane.testRunData.trStartTime plus either the live elapsed-time label (online mode) or the
 * recorded test duration.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

public class AdvisoryTimeWindow extends JDialog {
	
	JTextField txtStartDate=null, txtEndDate=null;
	JTextField txtStartTime=null, txtEndTime=null;
	JButton btnOk=null, btnCancel=null;
	RightPane rightPane=null;
	/**
	 * Receives the chosen offsets and runs the rule; rightPane supplies the run's start time and
	 * duration.
	 */
	AdvisoryRuleWindow advisoryRuleWindow=null;
	
	AdvisoryTimeWindow(AdvisoryRuleWindow advisoryRuleWindow, RightPane rightPane) {
		this.advisoryRuleWindow = advisoryRuleWindow;
		this.rightPane = rightPane;
	}
	
	public void createAndShowPanel() {
		this.setLayout(new BorderLayout());
		this.add(getCentarlPanel(), BorderLayout.CENTER);
		this.add(getLowerPanel(), BorderLayout.SOUTH);
		this.setTitle("Time Range");
		this.setScreenSize(35, 23);
		this.setVisible(true);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}
	
	private JPanel getCentarlPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new GridBagLayout());
		
		txtStartDate = new JTextField(7);
		// The tooltips show the halves of the "MM/dd/yy HH:mm:ss" pattern that both parsing and
		// the defaults use.
		txtStartDate.setToolTipText("MM/dd/yy");
		GridBagConstraints gbcStartDate = new GridBagConstraints();
		gbcStartDate.fill = GridBagConstraints.HORIZONTAL;
		gbcStartDate.insets = new Insets(5, 10, 10, 5);
		gbcStartDate.gridy = 0;
		gbcStartDate.gridx = 0;
		jPanel.add(new JLabel("Start Date"), gbcStartDate);
		gbcStartDate = new GridBagConstraints();
		gbcStartDate.fill = GridBagConstraints.HORIZONTAL;
		gbcStartDate.insets = new Insets(5, 10, 10, 10);
		gbcStartDate.gridy = 0;
		gbcStartDate.gridx = 1;
		jPanel.add(txtStartDate, gbcStartDate);
		
		txtStartTime = new JTextField(7);
		txtStartTime.setToolTipText("HH:mm:ss");
		GridBagConstraints gbcStartTime = new GridBagConstraints();
		gbcStartTime.fill = GridBagConstraints.HORIZONTAL;
		gbcStartTime.insets = new Insets(5, 10, 10, 5);
		gbcStartTime.gridy = 0;
		gbcStartTime.gridx = 2;
		jPanel.add(new JLabel("Start Time"), gbcStartTime);
		gbcStartTime = new GridBagConstraints();
		gbcStartTime.fill = GridBagConstraints.HORIZONTAL;
		gbcStartTime.insets = new Insets(5, 10, 10, 10);
		gbcStartTime.gridy = 0;
		gbcStartTime.gridx = 3;
		jPanel.add(txtStartTime, gbcStartTime);
		
		txtEndDate = new JTextField(7);
		txtEndDate.setToolTipText("MM/dd/yy");
		GridBagConstraints gbcEndDate = new GridBagConstraints();
		gbcEndDate.fill = GridBagConstraints.HORIZONTAL;
		gbcEndDate.insets = new Insets(0, 10, 0, 5);
		gbcEndDate.gridy = 1;
		gbcEndDate.gridx = 0;
		jPanel.add(new JLabel("End Date"), gbcEndDate);
		gbcEndDate = new GridBagConstraints();
		gbcEndDate.fill = GridBagConstraints.HORIZONTAL;
		gbcEndDate.insets = new Insets(0, 10, 0, 10);
		gbcEndDate.gridy = 1;
		gbcEndDate.gridx = 1;
		jPanel.add(txtEndDate, gbcEndDate);
		
		txtEndTime = new JTextField(7);
		txtEndTime.setToolTipText("HH:mm:ss");
		GridBagConstraints gbcEndTime = new GridBagConstraints();
		gbcEndTime.fill = GridBagConstraints.HORIZONTAL;
		gbcEndTime.insets = new Insets(0, 10, 0, 5);
		gbcEndTime.gridy = 1;
		gbcEndTime.gridx = 2;
		jPanel.add(new JLabel("End Time"), gbcEndTime);
		gbcEndTime = new GridBagConstraints();
		gbcEndTime.fill = GridBagConstraints.HORIZONTAL;
		gbcEndTime.insets = new Insets(0, 10, 0, 10);
		gbcEndTime.gridy = 1;
		gbcEndTime.gridx = 3;
		jPanel.add(txtEndTime, gbcEndTime);
		
		jPanel.setBorder(BorderFactory.createTitledBorder("Apply Selected Rule For Time Period"));
		jPanel.setBackground(NSColor.leftPanelcolor());
		
		// Runs last because it writes into the four text fields created above.
		setDefaultValue();
		return jPanel;
	}
	
	private JPanel getLowerPanel() {
		JPanel jPanel = new JPanel();

		btnOk = new JButton("Apply");
		btnOk.setPreferredSize(new Dimension(75, 25));
		
		btnCancel = new JButton("Cancel");
		btnCancel.setPreferredSize(new Dimension(75, 25));
		
		jPanel.add(btnOk);
		jPanel.add(btnCancel);
		
		btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
					// The date and time fields are joined with one space to match the single
					// pattern. SimpleDateFormat is lenient by default, so out-of-range parts such
					// as month 13 roll over instead of failing.
					long startTime = sdf.parse(txtStartDate.getText().trim() + " " + txtStartTime.getText().trim()).getTime();
					long endTime = sdf.parse(txtEndDate.getText().trim() + " " + txtEndTime.getText().trim()).getTime();
					long stTime = sdf.parse(rightPane.testRunData.trStartTime).getTime();
					long enTime = 0;
					
					// Online runs are still going, so the live elapsed time bounds the window;
					// otherwise the stored total duration does.
					if(Start.testViewMode.equals("online")) enTime = stTime + rptUtilsBean.convStrToMilliSec(Start.elapsedTime.getText());
					else enTime = stTime + rptUtilsBean.convStrToMilliSec(rightPane.testRunData.testDuration);
					
					// The start must fall within [stTime, enTime] and the end within [startTime,
					// enTime], so an empty window (end equal to start) is accepted. Example: for a
					// run lasting 3,600,000 ms, a start 600,000 ms after stTime passes, and an end
					// before that start is rejected.
					if(startTime < stTime || startTime > enTime) { 
						JOptionPane.showMessageDialog(null, "Please correct start time.", "ERROR", JOptionPane.ERROR_MESSAGE); 
						return; 
					} else if(endTime < startTime || endTime > enTime) { 
						JOptionPane.showMessageDialog(null, "Please correct end time.", "ERROR", JOptionPane.ERROR_MESSAGE); 
						return; 
					} 
					
					// The rule takes times relative to the run start; a start 600,000 ms after
					// stTime is passed as convMilliSecToStr(600000).
					String startTimeForRule = rptUtilsBean.convMilliSecToStr(startTime-stTime);
					String endTimeForRule = rptUtilsBean.convMilliSecToStr(endTime-stTime);
					
					advisoryRuleWindow.startTimeForRule = startTimeForRule;
					advisoryRuleWindow.endTimeForRule = endTimeForRule;
					
					// executeRule runs off the event dispatch thread, so the dialog closes at once
					// without waiting for the rule to finish.
					Runnable runnableThread = new Runnable() {
						@Override
						public void run() {
							advisoryRuleWindow.executeRule();
						}
					};
					Thread thread = new Thread(runnableThread);
					thread.start();
					
					AdvisoryTimeWindow.this.dispose();
				} catch(Exception ex) {
					// Reached on any exception in the handler, such as unparseable input or a run
					// start time that doesn't fit the pattern; range errors return earlier with
					// their own messages.
					JOptionPane.showMessageDialog(null, "Please enter Date and Time in format of MM/dd/yyyy HH:mm:ss", "ERROR", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		
		btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AdvisoryTimeWindow.this.dispose();
			}
		});
		
		jPanel.setBackground(NSColor.leftPanelcolor());
		return jPanel;
	}
	
	/**
	 * Prefills the fields with the whole run, from its start to start plus duration (or elapsed
	 * time when online).
	 */
	private void setDefaultValue() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
			String startDateTime = rightPane.testRunData.trStartTime;
			Long startTime = sdf.parse(startDateTime).getTime();
			Long endTime = 0l;
			
			if(Start.testViewMode.equals("online")) endTime = startTime + rptUtilsBean.convStrToMilliSec(Start.elapsedTime.getText());
			else endTime = startTime + rptUtilsBean.convStrToMilliSec(rightPane.testRunData.testDuration);
			
			// The start fields copy the stored start string directly: its first space-separated
			// token is the date and its last is the time.
			String[] arrStTime = rightPane.testRunData.trStartTime.split(" ");
			txtStartDate.setText(arrStTime[0]);
			txtStartTime.setText(arrStTime[arrStTime.length - 1]);
			// The end instant is formatted with the same pattern, so splitting on the single space
			// gives exactly a date and a time.
			String[] arrEnTime = sdf.format(endTime).split(" ");
			txtEndDate.setText(arrEnTime[0]);
			txtEndTime.setText(arrEnTime[1]);
		} catch(Exception e) { return; }
	}
	
	/**
	 * Sizes the dialog as a percentage of the screen and centres it. For 35, 23 on a 1920x1080
	 * screen: 672 by 248, placed at (624, 416).
	 */
	private void setScreenSize(int w, int h) {
		Dimension dims = Toolkit.getDefaultToolkit().getScreenSize();

		int w1;
		int h1;
		int w2;
		int h2;

		w1 = (dims.width * w) / 100;
		h1 = (dims.height * h) / 100;

		w2 = (dims.width - w1) / 2;
		h2 = (dims.height - h1) / 2;

		this.setSize(w1, h1);
		this.setLocation(w2, h2);
	}
	
	/**
	 * Opens the dialog with no rule window or pane, so setDefaultValue's catch leaves the fields
	 * empty.
	 */
	public static void main(String[] args) {
		new AdvisoryTimeWindow(null, null).createAndShowPanel();
	}
	
}
