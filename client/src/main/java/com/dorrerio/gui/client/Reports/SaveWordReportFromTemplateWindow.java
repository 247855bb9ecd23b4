/*
 * Runs a modal dialog in which the user picks a report template, names a report, chooses Word or
 * Html output, sets a time window and an executive summary, and then has the server build the
 * report and opens it. The constructor builds the center and bottom panels and shows the dialog,
 * which blocks until it is closed. The Generate Report button hands all work to a background
 * thread: it loads existing report names, checks the name and time range, fills a WordReportDTO,
 * checks that the template holds graphs, sends the DTO through saveWordReport and opens the
 * result. State is shared through Start's static fields (test number, code base, cached template
 * combo box, progress bar) and through the static isFromHtml flag.
 */
package com.dorrerio.gui.client.Reports;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.jdesktop.swingx.JXTaskPane;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Reporting.TemplateInfo;
import pac1.Bean.Reporting.WordReportDTO;
import pac1.Bean.Reporting.WordReportList;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class SaveWordReportFromTemplateWindow extends JDialog {

	/*
	 * Variable declaration..Start
	 */
	private static String className = "SaveWordReportFromTemplateWindow";

	private static final long serialVersionUID = 2451252685452202265L;

	/**
	 * Filled from the server once and then cached in Start.templateList, so later dialogs reuse
	 * this same combo box instance and its last selection.
	 */
	private JComboBox templateList = null;
	private JTextField wordReportName = null;
	private JCheckBox checkBoxShowChart = null;
	private JPanel centerPanel = null;
	private JPanel bottomPanel = null;
	private JButton submitButton = null;
	private JButton cancelButton = null;
	private URL imageURL = null;
	private TemplateInfo templateInfo = null;
	/**
	 * Supplies the executive summary and conclusion text that are copied into the DTO on submit.
	 */
	private ExecutionSummary executionSummaryObj = null;
	/**
	 * Supplies the start and end date and time fields and the CXAxis, CTime and CSelection combos
	 * that the submit thread reads and checks.
	 */
	private OverridePanel overridePanel = null;
	/**
	 * Holds "Word" or "Html"; the choice drives the show chart default, which existing name list
	 * is checked, the DTO's HTML flag and which file is opened afterwards.
	 */
	JComboBox comboTypesList = null;
	/**
	 * Static, so it is shared by every instance; it is set on each submit that passes validation,
	 * just before the report request is sent.
	 */
	public static boolean isFromHtml = false;

	/**
	 * Both lists stay null until getReportList succeeds; the submit thread loads them lazily and
	 * reuses them for later clicks in the same dialog.
	 */
	private ArrayList<String> wrdReportList = null;
	private ArrayList<String> htmlReportList = null;

	/*
	 * Variable declaration..End
	 */

	/*
	 * Builds and shows the modal dialog
	 */
	public SaveWordReportFromTemplateWindow() {
		// Because the dialog is modal, setVisible(true) at the end blocks, so the constructor only
		// returns once the dialog is disposed by Cancel or by a submit.
		try {

			String path = Start.urlCodeBase + "../../images/logo_TitleIcon.png";
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "SaveWordReportFromTemplateWindow", "", "", "Default constructor called. path = " + path);

			// Created before getCenterPanel runs, because that method sets the test run number on
			// this object and sends it as the template request.
			templateInfo = new TemplateInfo();

			setTitle("Generate Report Using Template - " + Start.serverHost + " - " + Start.userName + " - " + Start.testNum);
			// Icon errors are caught here on their own, so a bad image URL does not stop the rest
			// of the dialog from being built.
			try {
				imageURL = new URL(path);
				((Frame) getOwner()).setIconImage(Toolkit.getDefaultToolkit().getImage(imageURL));
			} catch (Exception e) {
				Log.stackTraceLog(className, "SaveWordReportFromTemplateWindow", "", "", "Exception - ", e);
			}

			Container contentPane = getContentPane();
			// The center panel goes in NORTH so it keeps its preferred height; the 20 pixel gaps
			// space it from the buttons in SOUTH.
			contentPane.setLayout(new BorderLayout(20, 20));
			contentPane.setBackground(NSColor.leftPanelcolor());
			contentPane.add(getCenterPanel(), BorderLayout.NORTH);
			contentPane.add(getBottomPanel(), BorderLayout.SOUTH);

			// Modality and size must be set before setVisible, since setVisible blocks for a modal
			// dialog.
			setModal(true);
			setScreenSize(55, 80);
			setVisible(true);
		} catch (Exception e) {
			Log.stackTraceLog(className, "SaveWordReportFromTemplateWindow : default constructor", "", "", "Exception - ", e);
		}
	}

	/*
	 * Loads the names of the existing word and html reports of the test run
	 */
	private void getReportList() {
		// Sends a WordReportList request for the current test run to DashBoardServlet and takes
		// both name lists from the object that comes back; on any exception the lists keep their
		// old values, which the submit thread checks for null.
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getWordReportList", "", "", "Method called");

			DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
			StringBuffer xmlBuffer = new StringBuffer();

			WordReportList wordReportListxml = new WordReportList(false, Integer.parseInt(Start.testNum));
			wordReportListxml.setDebugLevel(Start.debugLevel);

			// The returned object replaces the request object, so the lists read below come from
			// the server's reply.
			wordReportListxml = (WordReportList) dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", wordReportListxml, xmlBuffer);

			wrdReportList = wordReportListxml.getArrWordReportList();
			htmlReportList = wordReportListxml.getArrHtmlReportList();

		} catch (Exception e) {
			Log.stackTraceLog(className, "getWordReportList", "", "", "Exception - ", e);
		}
	}

	/**
	 * Builds the form grid: template, report name and report type in rows 0 to 2, then the summary
	 * pane, the override panel and the show chart pane in rows 3 to 5, each spanning both columns.
	 * Returns centerPanel even if an exception stopped building partway, so the dialog shows
	 * whatever was added.
	 */
	private JPanel getCenterPanel() {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getCenterPanel", "", "", "method called");

			JLabel templateNameLabel = new JLabel();
			templateNameLabel.setText("Template name");

			JLabel reportNameLabel = new JLabel();

			JLabel reportTypeLabel = new JLabel();

			centerPanel = new JPanel();
			templateList = new JComboBox();
			templateList.setBackground(NSColor.rightPanelcolor());
			templateList.setFont(NSColor.editorFont());
			templateList.setToolTipText("Select a template to create report.");

			// Only the first dialog that gets a non-empty template list asks the server; later
			// ones take the cached combo box.
			if (Start.templateList == null) {
				// A non-numeric Start.testNum throws here and is caught by the outer catch,
				// leaving the combo box empty.
				int testNum = Integer.parseInt(Start.testNum);
				templateInfo.setTestRunNumber(testNum);

				DashBoardServletClient dashBoardServletClient = new DashBoardServletClient();
				StringBuffer xmlBuffer = new StringBuffer();

				templateInfo = (TemplateInfo) dashBoardServletClient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", templateInfo, xmlBuffer);

				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "getCenterPanel", "", "", "templateInfo =" + templateInfo);

				ArrayList<String> templateNames = null;

				if (templateInfo != null) {

					templateNames = templateInfo.getTemplateList();

					if (templateNames != null && templateNames.size() != 0) {
						// Sorting the returned list puts template names in alphabetical order in
						// the combo box.
						Collections.sort(templateNames);
						for (int iCount = 0; iCount < templateNames.size(); iCount++) {
							templateList.addItem(templateNames.get(iCount).toString());
						}
						// The combo box is cached only when real names were loaded; the
						// placeholder branch below does not cache, so the next dialog asks the
						// server again.
						Start.templateList = templateList;
					} else {
						templateList.addItem("-- No Templates are available --");
						Log.errorLog(className, "getCenterPanel", "", "", "tempLists is null.");
					}
				} else {
					Log.errorLog(className, "getCenterPanel", "", "", "templateInfo is null.");
				}
			} else {
				// Reusing the cached component means adding it to this panel moves it out of any
				// earlier dialog's panel, as a Swing component has only one parent.
				templateList = Start.templateList;
			}

			reportNameLabel.setText("Report Name");

			reportTypeLabel.setText("Report Type");

			wordReportName = new JTextField();
			
			wordReportName.setFont(NSColor.editorFont());
			wordReportName.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					JTextField textField = (JTextField) e.getSource();
					// Blocks any typed character found in the string, including space and double
					// quote; once the text is longer than 63 characters further keys are blocked
					// too, so typing stops at 64 characters (at 63 characters, 63 > 63 is false,
					// so one more is let through).
					if("$'[]{}@`~!&*%\" #^()+".indexOf(e.getKeyChar()+"") >= 0){
						e.consume();
					}
					else if (textField.getText().length() > 63) {
						e.consume();
					}
				}
			});

			// create combo box here and add some values
			String reportTypes[] = { "Word", "Html" };
			comboTypesList = new JComboBox(reportTypes);
			// Index 1 makes Html the default; it is selected before the item listener is added, so
			// no event fires while checkBoxShowChart is still null.
			comboTypesList.setSelectedIndex(1);
			comboTypesList.setBackground(NSColor.rightPanelcolor());

			// Only changes after the dialog is built reach this listener; the first checkbox state
			// is set separately where the checkbox is created.
			comboTypesList.addItemListener(new ItemListener() {

				public void itemStateChanged(ItemEvent e) {

					// select show chart for Html reports and clear it for Word reports
					if (comboTypesList.getSelectedItem().equals("Html")) {
						checkBoxShowChart.setSelected(true);
					} else if (comboTypesList.getSelectedItem().equals("Word")) {
						checkBoxShowChart.setSelected(false);
					}
				}
			});

			// Constraints added
			GridBagLayout gridBagLayout = new GridBagLayout();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor = GridBagConstraints.NORTH;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			centerPanel.setLayout(gridBagLayout);
			centerPanel.setBackground(NSColor.leftPanelcolor());

			executionSummaryObj = new ExecutionSummary(false);
			executionSummaryObj.setBackground(NSColor.rightPanelcolor());
			// The panel returned here is placed inside a collapsible task pane, collapsed at first
			// so the form stays short.
			JPanel executionSummaryPanel = executionSummaryObj.centerPanel();

			JXTaskPane executionSummaryTaskPane = new JXTaskPane();

			executionSummaryTaskPane.add(executionSummaryPanel, BorderLayout.NORTH);
			executionSummaryTaskPane.setTitle(" Executive Summary And Conclusion");
			executionSummaryTaskPane.setCollapsed(true);

			GridBagLayout gridBagLayoutNew = new GridBagLayout();
			GridBagConstraints gridBagConstraintsNew = new GridBagConstraints();
			gridBagConstraintsNew.anchor = GridBagConstraints.NORTH;
			gridBagConstraintsNew.fill = GridBagConstraints.HORIZONTAL;
			centerPanel.setLayout(gridBagLayoutNew);
			centerPanel.setBackground(NSColor.rightPanelcolor());

			// template name label
			GridBagConstraints gridBagConstraintsTmplt = new GridBagConstraints();
			gridBagConstraintsTmplt.insets = new Insets(10, 10, 5, 0);
			gridBagConstraintsTmplt.anchor = GridBagConstraints.EAST;
			gridBagConstraintsTmplt.fill = GridBagConstraints.HORIZONTAL;
			// A weightx of 0.1 for labels against 0.9 for fields gives most extra width to the
			// input column.
			gridBagConstraintsTmplt.weightx = 0.1;
			gridBagConstraintsTmplt.gridy = 0;
			gridBagConstraintsTmplt.gridx = 0;
			centerPanel.add(templateNameLabel, gridBagConstraintsTmplt);

			// template list
			GridBagConstraints gridBagConstraintsTmp1 = new GridBagConstraints();
			gridBagConstraintsTmp1.insets = new Insets(10, 0, 5, 5);
			gridBagConstraintsTmp1.anchor = GridBagConstraints.WEST;
			gridBagConstraintsTmp1.weightx = 0.9;
			gridBagConstraintsTmp1.gridy = 0;
			gridBagConstraintsTmp1.gridx = 1;
			gridBagConstraintsTmp1.fill = GridBagConstraints.HORIZONTAL;
			centerPanel.add(templateList, gridBagConstraintsTmp1);

			GridBagConstraints gridBagConstraintsReportName = new GridBagConstraints();
			gridBagConstraintsReportName.insets = new Insets(5, 10, 10, 0);
			gridBagConstraintsReportName.anchor = GridBagConstraints.EAST;
			gridBagConstraintsReportName.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsReportName.weightx = 0.1;
			gridBagConstraintsReportName.gridy = 1;
			gridBagConstraintsReportName.gridx = 0;
			centerPanel.add(reportNameLabel, gridBagConstraintsReportName);

			// report name
			GridBagConstraints gridBagConstraintsTmp2 = new GridBagConstraints();
			gridBagConstraintsTmp2.insets = new Insets(5, 0, 10, 5);
			gridBagConstraintsTmp2.anchor = GridBagConstraints.WEST;
			gridBagConstraintsTmp2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsTmp2.weightx = 0.9;
			gridBagConstraintsTmp2.gridy = 1;
			gridBagConstraintsTmp2.gridx = 1;
			centerPanel.add(wordReportName, gridBagConstraintsTmp2);

			// report type label
			GridBagConstraints gridBagConstraintsReportType = new GridBagConstraints();
			gridBagConstraintsReportType.insets = new Insets(5, 10, 10, 0);
			gridBagConstraintsReportType.anchor = GridBagConstraints.EAST;
			gridBagConstraintsReportType.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsReportType.weightx = 0.1;
			gridBagConstraintsReportType.gridy = 2;
			gridBagConstraintsReportType.gridx = 0;
			centerPanel.add(reportTypeLabel, gridBagConstraintsReportType);

			// report type option
			GridBagConstraints gridBagConstraintsReportTypeCombo = new GridBagConstraints();
			gridBagConstraintsReportTypeCombo.insets = new Insets(5, 0, 10, 5);
			gridBagConstraintsReportTypeCombo.anchor = GridBagConstraints.EAST;
			gridBagConstraintsReportTypeCombo.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsReportTypeCombo.weightx = 0.1;
			gridBagConstraintsReportTypeCombo.gridy = 2;
			gridBagConstraintsReportTypeCombo.gridx = 1;
			centerPanel.add(comboTypesList, gridBagConstraintsReportTypeCombo);

			GridBagConstraints gridBagConstraintsSmmry = new GridBagConstraints();
			gridBagConstraintsSmmry.insets = new Insets(5, 5, 5, 5);
			gridBagConstraintsSmmry.anchor = GridBagConstraints.WEST;
			gridBagConstraintsSmmry.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsSmmry.weightx = 0.9;
			gridBagConstraintsSmmry.gridy = 3;
			gridBagConstraintsSmmry.gridx = 0;
			// Spanning two columns lets the summary pane, and the panes later added with the same
			// constraints, take the full form width.
			gridBagConstraintsSmmry.gridwidth = 2;
			centerPanel.add(executionSummaryTaskPane, gridBagConstraintsSmmry);

			// now increment the gridy value
			gridBagConstraintsSmmry.gridy = gridBagConstraintsSmmry.gridy + 1;

			overridePanel = new OverridePanel();
			overridePanel.setBackground(NSColor.rightPanelcolor());
			JPanel generateReportSetPanel = overridePanel.generateReportSetPanel();

			centerPanel.add(generateReportSetPanel, gridBagConstraintsSmmry);

			JPanel showChartPanel = new JPanel(new GridLayout());

			GridBagConstraints gridBagConstraintsShowChartlbl = new GridBagConstraints();
			gridBagConstraintsShowChartlbl.anchor = GridBagConstraints.WEST;
			gridBagConstraintsShowChartlbl.gridx = 0;
			gridBagConstraintsShowChartlbl.gridy = 0;
			gridBagConstraintsShowChartlbl.weighty = 1.0;

			// use this cb object to check whether user has selected the option or not
			checkBoxShowChart = new JCheckBox("Show Chart");
			// Sets the starting state to match the default type, because the item listener only
			// runs on later changes.
			if (comboTypesList.getSelectedItem().equals("Html")) {
				checkBoxShowChart.setSelected(true);
			} else if (comboTypesList.getSelectedItem().equals("Word")) {
				checkBoxShowChart.setSelected(false);
			}
			showChartPanel.add(checkBoxShowChart, gridBagConstraintsShowChartlbl);

			JXTaskPane taskPaneShowChart = new JXTaskPane();
			taskPaneShowChart.add(showChartPanel, BorderLayout.NORTH);
			taskPaneShowChart.setTitle(" Show chart");
			// Left expanded so the Show Chart option is visible without a click.
			taskPaneShowChart.setCollapsed(false);
			gridBagConstraintsSmmry.gridy = gridBagConstraintsSmmry.gridy + 1;

			centerPanel.add(taskPaneShowChart, gridBagConstraintsSmmry);

		} catch (Exception e) {
			Log.stackTraceLog(className, "getCenterPanel", "", "", "Exception - ", e);
		}
		return centerPanel;
	}

	/**
	 * Built once and reused; a two-row grid puts the buttons in the top row and an empty panel in
	 * the second row as spacing.
	 */
	private JPanel getBottomPanel() {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getBottomPanel", "", "", "method called");

			if (bottomPanel == null) {

				JPanel panel1 = new JPanel();
				panel1.setBackground(NSColor.leftPanelcolor());

				panel1.add(getSubmitButton());
				panel1.add(getCancelButton());

				JPanel panel2 = new JPanel();
				panel2.setBackground(NSColor.leftPanelcolor());

				bottomPanel = new JPanel();
				bottomPanel.setBackground(NSColor.leftPanelcolor());
				bottomPanel.setLayout(new GridLayout(2, 1, 0, 0));
				bottomPanel.add(panel1);
				bottomPanel.add(panel2);
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getBottomPanel", "", "", "Exception - ", e);
		}
		return bottomPanel;
	}

	/**
	 * Built once; its listener does all validation, the server call and the opening of the report
	 * on a new thread, so the event handler returns at once.
	 */
	private JButton getSubmitButton() {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getSubmitButton", "", "", "method called");
		try {
			if (submitButton == null) {
				submitButton = new JButton();

				Border buttonBorder = BorderFactory.createRaisedBevelBorder();
				Dimension buttonPreferredSize = new Dimension(100, 20);

				submitButton.setText("Generate Report");
				submitButton.setBorder(buttonBorder);
				submitButton.setFont(NSColor.mediumPlainFont());
				submitButton.setBackground(NSColor.buttonBgColor());
				submitButton.setForeground(NSColor.buttonFgColor());
				submitButton.setPreferredSize(buttonPreferredSize);

				submitButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {

							final Runnable doNotificationWork = new Runnable() {
								public void run() {

									// load the existing report names if not loaded yet
									if (htmlReportList == null || wrdReportList == null) {
										getReportList();
									}

									// If loading failed, the names stay null and the duplicate
									// check below cannot run, so the submit stops with an error.
									if (htmlReportList == null || wrdReportList == null) {
										JOptionPane.showMessageDialog(Start.rightPane, "Unable to get the existing report names. Please try again.", "Save Word Report", JOptionPane.ERROR_MESSAGE);
										return;
									}

									// check wheteher if report already exists
									String wordReportVal = wordReportName.getText().trim();

									// The name is trimmed first, so a name of only spaces counts
									// as empty.
									if (wordReportVal.equals("")) {
										JOptionPane.showMessageDialog(Start.rightPane, " Report name should not be empty", "Save Word Report", JOptionPane.ERROR_MESSAGE);
										return;
									}

									// html and word reports are kept in separate lists, so check the one of the selected type
									if ((htmlReportList.contains(wordReportVal) && comboTypesList.getSelectedItem().equals("Html")) || (wrdReportList.contains(wordReportVal) && comboTypesList.getSelectedItem().equals("Word"))) {
										// reset the report name
										wordReportName.setText("");
										// The field is cleared and given focus so the user can
										// type a new name straight away.
										wordReportName.setFocusable(true);
										wordReportName.requestFocusInWindow();

										JOptionPane.showMessageDialog(Start.rightPane, "Report with same already exists . Please provide different name", "Save Word Report", JOptionPane.ERROR_MESSAGE);

										return;
									}

									WordReportDTO data = new WordReportDTO();

									// send user name
									data.setUserName(Start.userName);

									// The checkbox is null only if building the center panel
									// failed before it was created; then the DTO keeps its own
									// default.
									if (checkBoxShowChart != null) {
										// send whether the user selected the show chart option
										data.setShowChart(checkBoxShowChart.isSelected());
									}

									// use start/stop time or full test run time for the report
									if (Start.rightPane.testRunData.isnDE_Continuous_Mode() == false) {

										// In this mode the DTO is flagged as overriding the time
										// range, and the raw field texts and combo choices are
										// sent as typed, before any checks run.
										data.setOverrideFlag(true);
										data.setStartDate(overridePanel.txtStartDate.getText());
										data.setEndDate(overridePanel.txtEndDate.getText());
										data.setStartTime(overridePanel.txtStartTime.getText());
										data.setEndTime(overridePanel.txtEndTime.getText());
										data.setxAxisTimeFormate(overridePanel.CXAxis.getSelectedItem().toString());
										data.setTime(overridePanel.CTime.getSelectedItem().toString());
										data.setSelectionTimeFormate(overridePanel.CSelection.getSelectedItem().toString());

										// When both dates are "NA", absStartTime and
										// absStartTimePlustestDur stay 0 and only testDurMs is
										// set; otherwise testDurMs stays 0 and the absolute bounds
										// are set.
										long absStartTime = 0, absStartTimePlustestDur = 0;

										String wrkSpcStartTime = Start.rightPane.testRunData.trStartTime;
										long testDurMs = 0;

										if (overridePanel.txtStartDate.getText().trim().equals("NA") && overridePanel.txtEndDate.getText().trim().equals("NA")) {

											// The elapsed time comes from the Start.elapsedTime
											// label text, or "00:00:00" when that label is null.
											testDurMs = rptUtilsBean.convStrToMilliSec((Start.elapsedTime != null) ? Start.elapsedTime.getText() : "00:00:00");
										} else {
											// The allowed absolute range is the test run start
											// time plus the elapsed time, both parsed with the
											// same "MM/dd/yy HH:mm:ss" pattern.
											absStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(wrkSpcStartTime, "MM/dd/yy HH:mm:ss", null);// to be updated with timezone
											absStartTimePlustestDur = absStartTime + rptUtilsBean.convStrToMilliSec((Start.elapsedTime != null) ? Start.elapsedTime.getText() : "00:00:00");
										}

										String start = null, end = null;
										long startAsPrefer = 0;
										long endAsPrefer = 0;

										// Three cases: an Absolute selection always parses date
										// plus time; otherwise, when both dates are "NA", the
										// times are read as offsets from the test start; any other
										// case again parses date plus time.
										if (overridePanel.CSelection.getSelectedItem().toString().equalsIgnoreCase("Absolute")) {

											start = overridePanel.txtStartDate.getText().trim() + " " + overridePanel.txtStartTime.getText().trim();

											end = overridePanel.txtEndDate.getText().trim() + " " + overridePanel.txtEndTime.getText().trim();

											startAsPrefer = ExecutionDateTime.convertFormattedDateToMilliscond(start, "MM/dd/yy HH:mm:ss", null);// to be updated with timezone
											endAsPrefer = ExecutionDateTime.convertFormattedDateToMilliscond(end, "MM/dd/yy HH:mm:ss", null);// to be updated with timezone
										} else if (overridePanel.txtStartDate.getText().trim().equals("NA") && overridePanel.txtEndDate.getText().trim().equals("NA")) {

											start = overridePanel.txtStartTime.getText().trim();
											end = overridePanel.txtEndTime.getText().trim();

											startAsPrefer = rptUtilsBean.convStrToMilliSec(start);
											endAsPrefer = rptUtilsBean.convStrToMilliSec(end);
										} else {
											start = overridePanel.txtStartDate.getText().trim() + " " + overridePanel.txtStartTime.getText().trim();

											end = overridePanel.txtEndDate.getText().trim() + " " + overridePanel.txtEndTime.getText().trim();

											startAsPrefer = ExecutionDateTime.convertFormattedDateToMilliscond(start, "MM/dd/yy HH:mm:ss", null);// to be updated with timezone
											endAsPrefer = ExecutionDateTime.convertFormattedDateToMilliscond(end, "MM/dd/yy HH:mm:ss", null);// to be updated with timezone
										}

										// Only the Specified Time choice checks order here; for
										// other choices the range checks below are the only guard.
										if (overridePanel.CTime.getSelectedItem().toString().equalsIgnoreCase("Specified Time")) {

											if ((endAsPrefer - startAsPrefer) < 0) {
												JOptionPane.showMessageDialog(null, "Start time is greater then End time", "Error", JOptionPane.ERROR_MESSAGE);
												return;
											}
										}

										// check if the input time is within the range...
										if (overridePanel.txtStartDate.getText().trim().equals("NA") && overridePanel.txtEndDate.getText().trim().equals("NA")) {
											// An end offset past the test duration is clamped
											// rather than rejected, e.g. testDurMs 900000 and
											// endAsPrefer 1200000 gives a negative difference, so
											// endAsPrefer becomes 900000.
											if ((testDurMs - endAsPrefer) < 0) {
												endAsPrefer = testDurMs;
												Log.errorLog(className, "actionPerformed", "", "", "Entered end time is more than test duration.");
											}
											// After clamping, the start must be non-negative and
											// not after the end; with the example above a start of
											// 300000 passes, while 1000000 would be rejected.
											if ((startAsPrefer > endAsPrefer) || (startAsPrefer < 0)) {
												JOptionPane.showMessageDialog(null, "Start and end time are not correct", "Error", JOptionPane.ERROR_MESSAGE);
												return;
											}
										}
										else if (absStartTime > startAsPrefer || absStartTimePlustestDur < endAsPrefer) {
											JOptionPane.showMessageDialog(null, "Start and end date time are not correct", "Error", JOptionPane.ERROR_MESSAGE);
											return;
										}
									} else {
										// In continuous mode the override flag is not set; the DTO
										// gets the mode flag and the raw date and time texts
										// instead.
										data.setContiniousMode(Start.rightPane.testRunData.isnDE_Continuous_Mode());
										data.setStartDate(overridePanel.txtStartDate.getText());
										data.setEndDate(overridePanel.txtEndDate.getText());
										data.setStartTime(overridePanel.txtStartTime.getText());
										data.setEndTime(overridePanel.txtEndTime.getText());

										// get all time in long and then compare in greater and smaller
										String startDateTimeStr = overridePanel.txtStartDate.getText().trim() + " " + overridePanel.txtStartTime.getText().trim();
										String endDateTimeStr = overridePanel.txtEndDate.getText().trim() + " " + overridePanel.txtEndTime.getText().trim();

										long startDateTimeStrLong = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTimeStr, "MM/dd/yy HH:mm:ss", null);
										long endDateTimeStrLong = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTimeStr, "MM/dd/yy HH:mm:ss", null);

										long testRunStartTimeStrLong = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss", null);
										long lastPartInEpochLong = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
										long fullTestRunEndTimeLong = 0;

										// For a partitioned run (type above 0) the end bound is
										// the default time-based data's absolute timestamp;
										// otherwise it is the parsed start time plus the parsed
										// testDuration.
										if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) {
											fullTestRunEndTimeLong = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
										} else {
											fullTestRunEndTimeLong = testRunStartTimeStrLong + rptUtilsBean.convStrToMilliSec(Start.rightPane.testRunData.testDuration);
										}

										// Both times must pass both format checks; the values
										// already parsed above are only used for comparison after
										// this check succeeds.
										if (!ExecutionDateTime.isTimeString(overridePanel.txtStartTime.getText().trim()) || !ExecutionDateTime.isValidTimeFormatInHHMMSS(overridePanel.txtStartTime.getText().trim()) || !ExecutionDateTime.isTimeString(overridePanel.txtEndTime.getText().trim()) || !ExecutionDateTime.isValidTimeFormatInHHMMSS(overridePanel.txtEndTime.getText().trim())) {
											JOptionPane.showMessageDialog(null, "Time is not in correct format", "Error", JOptionPane.ERROR_MESSAGE);
											return;
										}

										// check if the end time is more than start time when entered by user
										if ((endDateTimeStrLong - startDateTimeStrLong) < 0) {
											JOptionPane.showMessageDialog(null, "Start time is greater then End time", "Error", JOptionPane.ERROR_MESSAGE);
											return;
										}

										// check if the input time is within the range...
										if ((testRunStartTimeStrLong > startDateTimeStrLong) || (fullTestRunEndTimeLong < endDateTimeStrLong)) {
											JOptionPane.showMessageDialog(null, "Start and end date time are not correct", "Error", JOptionPane.ERROR_MESSAGE);
											return;
										}

									}

									// check which report type is selected

									if (comboTypesList.getSelectedItem().equals("Html")) {
										if (Start.debugLevel > 0)
											Log.debugLogAlways(className, "getSubmitButton", "", "", "Going to generate HTML Report");
										// Set here, after every check has passed, so a rejected
										// submit leaves the shared flag as it was.
										isFromHtml = true;
										data.setFromHTMLReport(true);
									} else {
										if (Start.debugLevel > 0)
											Log.debugLogAlways(className, "getSubmitButton", "", "", "Going to generate WORD Report");
										isFromHtml = false;
										data.setFromHTMLReport(false);
									}

									// The remaining DTO fields come from Start's session values
									// and from the form; the template name is the combo box's
									// current item.
									data.setClient_connection_Id(Start.client_connection_Id);
									data.setProductType(Start.product);
									data.setTestRunNumber(Integer.parseInt(Start.testNum));
									data.setWordReportName(wordReportVal);
									data.setDebugLevel((byte) Start.debugLevel);
									data.setTemplateName(templateList.getSelectedItem().toString());
									data.setExecutiveSummary(executionSummaryObj.getExecutionTextArea().getText());
									data.setConclusion(executionSummaryObj.getConclusionTextArea().getText());

									// Any case of "online" counts as online view mode; every other
									// value is sent as false.
									if (Start.testViewMode.equalsIgnoreCase("online"))
										data.setTestViewMode(true);
									else
										data.setTestViewMode(false);

									// check what type of graphs are there in template
									ServletReport rs = new ServletReport();
									StringBuffer xmlBuffer = new StringBuffer();
									// The template file is requested by its name plus ".rtpl" from
									// NetstormServlet, and its lines are returned as a Vector.
									Vector templateLines = (Vector) rs.getTemplateLines(Start.urlCodeBase, "../../NetstormServlet", data.getTemplateName() + ".rtpl", xmlBuffer);

									// a template without graphs has at most three lines
									if (templateLines == null || templateLines.size() <= 3) {
										// A null reply is treated the same as a template with no
										// graphs.
										JOptionPane.showMessageDialog(null, "There is no graph in template.", "Error", JOptionPane.ERROR_MESSAGE);

										return;
									}
									// Disposing closes the modal dialog so the constructor
									// returns, while this thread keeps going; wordReportVal and
									// the form objects stay usable after dispose.
									dispose();
									Start.progressBar.setVisible(true);
									Start.progressBar.setLabelMsg("Generating report for template " + data.getTemplateName() + ". Please wait...");
									WordReportDTO savedReport = saveWordReport(data);
									// A null reply, which saveWordReport returns on an exception,
									// becomes a generic error; a null or empty error message from
									// the server means success.
									StringBuffer errMsg = (savedReport == null) ? new StringBuffer("Error in generating report.") : savedReport.getErrMsg();

									if (errMsg == null || errMsg.length() == 0) {
										Start.progressBar.setVisible(false);

										JOptionPane.showMessageDialog(Start.rightPane, "Report is generated and saved successfully. To view this report click Report Management in Reports menu.", "Save Report", JOptionPane.INFORMATION_MESSAGE);
									} else {
										Log.errorLog(className, "getSubmitButton", "", "", "errMsg = " + errMsg);

										Start.progressBar.setVisible(false);

										JOptionPane.showMessageDialog(null, errMsg.toString(), "Save Report", JOptionPane.ERROR_MESSAGE);
										return;
									}

									// open the generated report
									Start.progressBar.setVisible(true);

									// The report opened matches the chosen type, e.g. test 12 and
									// name Q1 open logs/TR12/reports/htmlReports/Q1/index.html for
									// Html or logs/TR12/reports/wordReports/Q1/Q1.rtf for Word,
									// relative to the code base.
									if (comboTypesList.getSelectedItem().equals("Html")) {
										try {
											URL url = new URL(Start.urlCodeBase + "../../../logs/TR" + Start.testNum + "/reports/htmlReports/" + wordReportVal + "/index.html");
											Start.basicService.showDocument(url);

										} catch (MalformedURLException ex) {
											Log.stackTraceLog(className, "createTable", "", "", "MalformedURLException - ", ex);
										}
									} else {
										try {
											URL url = new URL(Start.urlCodeBase + "../../../logs/TR" + Start.testNum + "/reports/wordReports/" + wordReportVal + "/" + wordReportVal + ".rtf");
											Start.basicService.showDocument(url);
										} catch (MalformedURLException ex) {
											Log.stackTraceLog(className, "createTable", "", "", "MalformedURLException - ", ex);
										}
									}
									Start.progressBar.setVisible(false);

								}

							};
							// The named thread carries the whole submit flow, so the button's
							// event handler returns at once.
							new Thread(doNotificationWork, "threadToSaveWordReport").start();
						} catch (Exception ee) {
							Log.stackTraceLog(className, "submitButton:actionPerformed", "", "", "Exception - ", ee);
						}
					}
				});
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "getSubmitButton", "", "", "Exception - ", e);
		}
		return submitButton;
	}

	/**
	 * Built once; it only disposes the dialog, which ends the blocking setVisible call in the
	 * constructor without sending anything.
	 */
	private JButton getCancelButton() {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getCancelButton", "", "", "method called");

			if (cancelButton == null) {
				cancelButton = new JButton();
				Border buttonBorder = BorderFactory.createRaisedBevelBorder();
				Dimension buttonPreferredSize = new Dimension(65, 20);
				cancelButton.setText("Cancel");
				cancelButton.setBorder(buttonBorder);
				cancelButton.setFont(NSColor.mediumPlainFont());
				cancelButton.setBackground(NSColor.buttonBgColor());
				cancelButton.setForeground(NSColor.buttonFgColor());
				cancelButton.setPreferredSize(buttonPreferredSize);

				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dispose();
					}
				});
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getCancelButton", "", "", "Exception -", e);
		}

		return cancelButton;
	}

	/*
	 * Function :void setScreenSize(int Wper, int Hper): to set size according to screen resolution
	 */
	public void setScreenSize(int Wper, int Hper) {
		if (Start.debugLevel > 0) {
			Log.debugLogAlways(className, "setScreenSize", "", "", "method called width = " + Wper + ", height = " + Hper);
		}

		Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Sizes are percentages of the screen, cut down by integer division, and the dialog is
		// centered, e.g. 1920x1080 with 55 and 80 gives 1056x864 at left 432, top 108.
		int width = (sSize.width * Wper) / 100;
		int height = (sSize.height * Hper) / 100;

		int left = (sSize.width - width) / 2;
		int top = (sSize.height - height) / 2;

		setSize(width, height);
		setLocation(left, top);
	}

	/**
	 * Posts the DTO to DashBoardServerServlet and returns the server's reply DTO, which carries
	 * any error message; returns null if the call throws, which the caller turns into a generic
	 * error.
	 */
	private WordReportDTO saveWordReport(WordReportDTO wordReportData) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "saveWordReport", "", "", "method called");

			new DashBoardServletClient();
			StringBuffer xmlBuffer = new StringBuffer();

			return (WordReportDTO) ((new DashboardServerServletClient(Start.debugLevel)).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", wordReportData, xmlBuffer));

		} catch (Exception e) {
			Log.stackTraceLog(className, "saveWordReport", "", "", "Exception -", e);
		}
		return null;
	}
	
	// For testing//
	public static void main(String ar[]){
		new SaveWordReportFromTemplateWindow();
	}
}
