/*
 * Builds and runs a Swing window that lists alerts of one type, capacity (alertType 0) or
 * behavioural (alertType 1), either live or in a history mode chosen by showAlertHistory.
 * showAlert builds the frame. getAlertData then turns the ActiveAlerts list of an AlertExInfo into
 * 17-slot raw rows, and MyTableModel.setAlertData turns those into 14-slot display rows.
 * setAlertData keeps every row in Originalvector and only the rows that pass isAddRowData in the
 * model's own vector. The history filter panel, ApplyFilter and ShowAllEvents rebuild the shown
 * rows from Originalvector, while Refresh, the severity buttons and Force Clear fetch fresh data
 * and reload both vectors through setAlertTableData. The frame is held in a static field, so
 * opening a new window disposes whatever frame was open before.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.gui.client.TimerClass;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertConstants;
import pac1.Bean.AlertEx.AlertExInfo;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.RptInfo;
import pac1.Bean.rptUtilsBean;

// Window listing active alerts with filter, refresh and force clear controls
public class AlertWindow implements ActionListener, TableModelListener, MouseListener {
	/**
	 * Passed as the class tag to every Log call in this class.
	 */
	public final String className = "AlertWindow";
	/**
	 * Graph catalogue used by getGroupGraphDetails; the constructor takes it from
	 * Start.paramInitializerDTO when that is set, otherwise from Start.rightPane.
	 */
	private GraphNames graphNames = null;

	/**
	 * Static, so it is shared by every AlertWindow; showAlert disposes any frame already held here
	 * before building a new one, and closeOperation disposes it and sets it back to null.
	 */
	public static JFrame mainFrame = null;
	private JTable dataTableForSrc;

	/**
	 * Model behind the table; its vector holds only the rows currently shown, while Originalvector
	 * holds every loaded row.
	 */
	public MyTableModel tableModelForSrc;

	private ImageIcon iconCritical;
	private ImageIcon iconMajor;
	private ImageIcon iconMinor;

	private JLabel showingLabel;
	/**
	 * Fourteen headers matching the 14 display slots that setAlertData fills; the first shows the
	 * severity icon and the last holds the ActiveAlerts object in a hidden column.
	 * createAlertTable replaces this array when Start.product is NV.
	 */
	private String[] columnNames = { "", "Rule Name", "Graph Name", "Alert Message", "Time", "Alert Time (ago)", "Tier", "Server", "Instance", "Alert Value", "Threshold", "Baseline", "Action", "" };

	/**
	 * Backgrounds for the Critical, Major, Minor and All buttons, in that order.
	 */
	private static Color[] alertButtonColor = { new Color(159, 0, 0), Color.red, Color.orange, Color.white };
	/**
	 * Start-up counts for the Critical, Major and Minor buttons; setAlertData later overwrites the
	 * button text with counts from the alert summary.
	 */
	private static int[] alertButtonText = { 0, 0, 0 };

	private String testRun = "";
	private URL urlCodeBase = null;
	/**
	 * Severity code of the rows to show: 3 critical, 2 major, 1 minor and 4 all, as showAlert maps
	 * them to panel titles and buttons.
	 */
	private byte dataToShow = (byte) 4;
	/**
	 * Raw 17-slot rows built by getAlertData and read by setAlertData.
	 */
	private Vector<Object[]> vectorAlertData = null;
	private String frmTitle = "";
	private JButton alertCriticalBtn, alertMajorBtn, alertMinorBtn, alertAllBtn;
	private JPanel upperPanel = null;
	private boolean isForFirstTime = true;
	private AlertRuleAddEdit alertRuleAddEdit = null;
	private boolean showAlertHistory = false;

	private JDialog jDialogForRuleNameAndTimeRange;
	private String isOnDemandMode = "";
	private JComboBox comboBoxSeverity, comboBoxRuleName, comboBoxAlertTime;
	private JTextField txtKeyword, txtTimeFrom, txtTimeTo;

	/**
	 * Severity names a row must match exactly; an empty list means no severity filter. The history
	 * filter panel seeds it with Critical and Major to match its default selection.
	 */
	private ArrayList SeverityValue = new ArrayList();
	/**
	 * RuleValue, AlertTimeValue, KeywordValue, TimeFromValue and TimeToValue hold the last applied
	 * filter, and an empty string turns that criterion off; isAddRowData reads all of them for
	 * every row.
	 */
	private String RuleValue = "";
	private String AlertTimeValue = "";
	private String KeywordValue = "";
	private String TimeFromValue = "";
	private String TimeToValue = "";

	/**
	 * Every row loaded by the last setAlertData call, before filtering; ApplyFilter and
	 * ShowAllEvents rebuild the shown rows from it, and it must be cleared before each reload
	 * because setAlertData only appends.
	 */
	public Vector<Object[]> Originalvector = null;
	private JLabel lableFilterStatus;
	/**
	 * Several methods hide this bar and replace it with a new ProgressBar on mainFrame, so the
	 * field holds whichever bar was created last.
	 */
	private ProgressBar progressBar = null;
	/**
	 * Alert snapshot behind the table; refresh, the severity buttons and Force Clear replace it
	 * with the data the server returns.
	 */
	private AlertExInfo alertExInfo;

	private String historyStr;
	/**
	 * Created only by timerPanel, which runs only in live mode, so it stays null in history mode.
	 */
	private TimerClass timerObject;
	/**
	 * Severity code sent with fetches and with Force Clear, using the same codes as dataToShow.
	 */
	byte refreshFlag = (byte) 4;

	/**
	 * 0 selects capacity alerts and 1 behavioural alerts, both for fetching and for choosing which
	 * summary counts label the buttons.
	 */
	byte alertType = 0;

	private String ALERT_HISTORY_SCHEDULAR_FILE_NAME = ".alert_history_scheduler.dat";

	String[] selectedRuleNameHistory = null;
	TableSorter sorter = null;

	/**
	 * Alert counts that setAlertData reads in history mode and updateHistoryCounter increments.
	 */
	AlertSummary alertMetaInfoHistotyDemand = null;

	/**
	 * Last history window opened from this window; opening another one disposes it first.
	 */
	AlertHistoryWindow alertHistoryWindow = null;

	/**
	 * Leaves every field at its default; main uses it, and no frame is built until showAlert is
	 * called.
	 */
	public AlertWindow() {
	}

	/**
	 * Only stores the settings and builds nothing visible. progressBar must be non-null, since it
	 * is hidden right away, and Originalvector starts as an empty vector that setAlertData appends
	 * to.
	 */
	public AlertWindow(URL urlCodeBase, String testRun, String frmTitle, byte dataToShow, boolean showAlertHistory, String isOnDemandMode, ProgressBar progressBar, String[] selectedRuleNameHistory, byte alertType) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "", "", "", "Constructor called");
		this.urlCodeBase = urlCodeBase;
		this.testRun = testRun;
		this.frmTitle = frmTitle;
		this.showAlertHistory = showAlertHistory;
		this.dataToShow = dataToShow;
		this.isOnDemandMode = isOnDemandMode;
		this.progressBar = progressBar;
		this.selectedRuleNameHistory = selectedRuleNameHistory;
		this.alertType = alertType;
		// Prefers the graph names carried by Start.paramInitializerDTO and falls back to the ones
		// held by Start.rightPane.
		if(Start.paramInitializerDTO != null)
			this.graphNames = Start.paramInitializerDTO.getGraphNames();
		else
			this.graphNames = Start.rightPane.getGraphNames();
		this.progressBar.setVisible(false);

		Originalvector = new Vector<Object[]>();
	}

	/**
	 * Creates and shows the alert frame.
	 */
	public void showAlert(AlertExInfo alertExInfo) {
		// The progress message differs between live and history mode; the bar stays up until the
		// frame is ready or a failure closes it.
		if (!showAlertHistory)
			progressBar.setLabelMsg("Fetching Alert(s). Please Wait.....");
		else
			progressBar.setLabelMsg("Fetching Alert(s) From History. Please Wait.....");
		progressBar.setVisible(true);
		this.alertExInfo = alertExInfo;
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "showAdvisoryAlert", "", "", "Start of Method.");
		try {
			// Only one alert frame exists at a time, so any frame left in the shared static field
			// by an earlier showAlert is disposed first.
			if (mainFrame != null) {
				mainFrame.dispose();
				mainFrame = null;
			}
			mainFrame = new JFrame(frmTitle);

			// Icon paths are resolved against the code base URL; the three severity icons are kept
			// in fields for ColumnRenderer, which draws them in column 0.
			URL iconURL = ClientUtils.getURL("../images/logo_TitleIcon.png", urlCodeBase);
			URL iconCriticalURL = ClientUtils.getURL("../images/CriticalEvent.png", urlCodeBase);
			URL iconMajorURL = ClientUtils.getURL("../images/MajorEvent.png", urlCodeBase);
			URL iconMinorURL = ClientUtils.getURL("../images/MinorEvent.png", urlCodeBase);

			iconCritical = new ImageIcon(iconCriticalURL);
			iconMajor = new ImageIcon(iconMajorURL);
			iconMinor = new ImageIcon(iconMinorURL);

			mainFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(iconURL));

			// WindowListener for Close Button
			WindowAdapter l = new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					closeOperation();
				}
			};
			mainFrame.addWindowListener(l);

			mainFrame.setLayout(new BorderLayout());
			// The order matters: createTablePanel creates tableModelForSrc, which
			// createLowerBtnPanel reads for its status label. The live filter panel creates the
			// severity buttons that setAlertData later relabels.
			if (!showAlertHistory)
				mainFrame.add(createFilterControlsPanel(), BorderLayout.NORTH);
			else
				mainFrame.add(createFilterPanelForAlertHistory(), BorderLayout.NORTH);
			mainFrame.add(createTablePanel(), BorderLayout.CENTER);
			mainFrame.add(createLowerBtnPanel(), BorderLayout.SOUTH);
			mainFrame.setState(Frame.NORMAL);
			mainFrame.setBackground(NSColor.leftPanelcolor());

			// Full screen width and three quarters of the screen height, centred.
			setScreenSize(100, 75);

			// If the raw rows can't be built, for example because alertExInfo or its list for this
			// alertType is null, the frame is disposed and nothing is shown.
			if (!getAlertData(new StringBuffer())) {
				closeOperation();
				progressBar.setVisible(false);
				return;
			}

			// Fills both the shown rows and Originalvector and relabels the severity buttons from
			// the alert summary.
			tableModelForSrc.setAlertData(vectorAlertData, dataToShow);
			tableModelForSrc.fireTableDataChanged();

			setVisible(true);

			// Each code sets refreshFlag so later refreshes and Force Clear use the same severity,
			// then retitles the table panel and focuses the matching button. Code 4 is skipped in
			// history mode, where the severity buttons are not built.
			if (dataToShow == 3) {
				refreshFlag = (byte) 3;
				setTitleToUpperPanel("Critical Alerts");
				alertCriticalBtn.requestFocus();
			}
			if (dataToShow == 2) {
				refreshFlag = (byte) 2;
				setTitleToUpperPanel("Major Alerts");
				alertMajorBtn.requestFocus();
			}
			if (dataToShow == 1) {
				refreshFlag = (byte) 1;
				setTitleToUpperPanel("Minor Alerts");
				alertMinorBtn.requestFocus();
			}
			if (dataToShow == 4 && !showAlertHistory) {
				refreshFlag = (byte) 4;
				setTitleToUpperPanel("All Alerts");
				alertAllBtn.requestFocus();
			}
			// The border was replaced by setTitleToUpperPanel, so the panel is repainted to show
			// the new title.
			upperPanel.repaint();

			progressBar.setVisible(false);
			mainFrame.setVisible(true);
		} catch (Exception e) {
			Log.stackTraceLog(className, "showAdvisoryAlert", "", "", "Exception caught - ", e);
			JOptionPane.showMessageDialog(null, "An Error occured while opening alert window.", "Error Message", JOptionPane.ERROR_MESSAGE);
			closeOperation();
			progressBar.setVisible(false);
		}
	}

	/**
	 * Sizes mainFrame to the given percentages of the screen and centres it; for a 1920x1080
	 * screen with 100 and 75 the frame is 1920x810, placed at (0, 135). Integer division drops
	 * fractions, and mainFrame must already exist.
	 */
	public void setScreenSize(int wPercent, int hPercent) {
		Log.debugLog(className, "setScreenSize", "", "", "Method called");
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = (screenSize.width * wPercent) / 100;
		int screenHeight = (screenSize.height * hPercent) / 100;
		int screenXLoc = (screenSize.width - screenWidth) / 2;
		int screenYLoc = (screenSize.height - screenHeight) / 2;
		mainFrame.setSize(screenWidth, screenHeight);
		mainFrame.setLocation(screenXLoc, screenYLoc);
	}

	public void setLocation(int x, int y) {
		mainFrame.setLocation(x, y);
	}

	/**
	 * Delegates to mainFrame, which must not be null at this point.
	 */
	public void setVisible(boolean b) {
		mainFrame.setVisible(b);
	}

	/* This method will add the Total count of the alerts */
	public void updateFilterStatus() {
		// The shown count comes from the model's vector and the total from Originalvector, giving
		// text such as 'Filter selected 3 out of 10 alerts.'. lableFilterStatus must already
		// exist, and createLowerBtnPanel creates it.
		lableFilterStatus.setText("  Filter selected " + tableModelForSrc.vector.size() + " out of " + Originalvector.size() + " alerts.      ");
	}

	// Closes the main alert frame
	public void closeOperation() {
		// Does nothing while mainFrame is null, so calling it a second time has no effect.
		if (Start.debugLevel > 0)
			Log.debugLog(className, "closeOperation", "", "", "Method Called.");
		if (mainFrame != null) {
			if (Start.debugLevel > 0)
				Log.debugLog(className, "closeOperation", "", "", "Disposing frame...");
			mainFrame.dispose();
			mainFrame = null;
		}
	}

	// method to create alert buttons of different alerts
	private JButton createAlertButton(String text, String ToolTipText, Color backgroundclr) {
		// Builds a fixed 45x20 button with a grey line border, coloured by the caller.
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createAlertButton", "", "", "Method Called.");
		JButton alertButton = new JButton(text);
		alertButton.setFont(NSColor.mediumFont());
		alertButton.setPreferredSize(new Dimension(45, 20));
		alertButton.setBorder(BorderFactory.createLineBorder(Color.gray));
		alertButton.setBackground(backgroundclr);
		// The tooltip text doubles as the test for white lettering: any tooltip containing
		// 'Critical' gets a white foreground on the dark red background.
		if (ToolTipText.contains("Critical"))
			alertButton.setForeground(Color.WHITE);
		alertButton.setToolTipText(ToolTipText);
		return alertButton;
	}

	// Panel holding the severity count buttons
	private JPanel ribbonPanel() {
		if (Start.debugLevel > 0)
			Log.debugLog(className, "ribbonPanel", "", "", "Method Called.");
		// Creates the four severity buttons and keeps them in fields so that setAlertData and
		// showAlert can relabel and focus them later; each button sends its action command to
		// actionPerformed.
		JPanel panelRibbone = new JPanel();
		panelRibbone.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		alertCriticalBtn = createAlertButton(alertButtonText[0] + "", alertButtonText[0] + " Critical", alertButtonColor[0]);
		alertCriticalBtn.setActionCommand("CRITICAL");
		alertCriticalBtn.addActionListener(this);
		alertCriticalBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		alertCriticalBtn.setForeground(Color.white);
		panelRibbone.add(alertCriticalBtn);

		alertMajorBtn = createAlertButton(alertButtonText[1] + "", alertButtonText[1] + " Major", alertButtonColor[1]);
		alertMajorBtn.setActionCommand("MAJOR");
		alertMajorBtn.addActionListener(this);
		alertMajorBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		panelRibbone.add(alertMajorBtn);

		alertMinorBtn = createAlertButton(alertButtonText[2] + "", alertButtonText[2] + " Minor", alertButtonColor[2]);
		alertMinorBtn.setActionCommand("MINOR");
		alertMinorBtn.addActionListener(this);
		alertMinorBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		panelRibbone.add(alertMinorBtn);

		// The three ints are added before the empty string turns the sum into text, so counts 2, 3
		// and 4 give the label '9', not '234'.
		String allBtnStr = alertButtonText[0] + alertButtonText[1] + alertButtonText[2] + "";
		alertAllBtn = createAlertButton(allBtnStr, allBtnStr + " All", alertButtonColor[3]);
		alertAllBtn.setActionCommand("All");
		alertAllBtn.addActionListener(this);
		alertAllBtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		panelRibbone.add(alertAllBtn);
		panelRibbone.setBackground(NSColor.leftPanelcolor());
		return panelRibbone;
	}

	// Reloads the table data
	private synchronized boolean setAlertTableData(StringBuffer strError) {
		// Reloads both vectors from alertExInfo. Synchronized because the refresh and Force Clear
		// threads and the severity buttons on the event thread all call it, so reloads on one
		// window run one at a time.
		if (Start.debugLevel > 0)
			Log.debugLog(className, "setAlertTableData", "", "", "Method Called.");
		try {
			if (!getAlertData(strError))
				return false;

			// Both lists are cleared first because setAlertData only appends; without this, every
			// alert would appear twice after a reload.
			tableModelForSrc.vector.clear();
			Originalvector.clear();

			tableModelForSrc.setAlertData(vectorAlertData, dataToShow);
			tableModelForSrc.fireTableDataChanged();
			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "setAlertTableData", "", "", "Exception", e);
			strError.append("Error in setting table data.");
			JOptionPane.showMessageDialog(null, "Alert data is not available due to following error:\n" + strError);
			closeOperation();
			return false;
		}
	}

	// Fetches the rule with the given id from the dashboard server
	private AlertRule getAdvisoryData(String ruleName, int ruleId) {
		// Asks the dashboard servlet for one rule by id; ruleName is only logged. The request
		// carries the user name, the test run number and operation type 19. It returns the
		// AlertRule when the reply's status is true. It returns null when there is no reply, when
		// the status is false (after an error dialog) or when an exception is thrown.
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getAdvisoryData", "", "", "Start of Method. ruleName = " + ruleName + ", ruleId = " + ruleId);
		try {
			// The current bar is hidden and replaced by a new one owned by mainFrame, so this
			// field now points at the new bar.
			if (progressBar != null)
				progressBar.setVisible(false);
			progressBar = new ProgressBar(mainFrame, -1, "");
			progressBar.setLabelMsg("Getting Rule to open in edit mod. Please wait...");
			progressBar.setVisible(true);

			RuleDTO ruleDto = new RuleDTO();
			ruleDto.setRuleIdI(ruleId);
			AlertExRuleManageDTO alertExRuleManageDTOObj1 = new AlertExRuleManageDTO(Start.userName);
			alertExRuleManageDTOObj1.setRuleDTO(ruleDto);
			alertExRuleManageDTOObj1.setTestRunNum(Start.testNum);
			alertExRuleManageDTOObj1.setOperationType((byte) 19);

			StringBuffer strBuffError = new StringBuffer();
			DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);
			AlertExRuleManageDTO alertExRuleManageDTOObj = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTOObj1, strBuffError);
			// A null response is logged, the progress bar is hidden and null is returned,
			// which showRuleDetails reports as "No details found".
			if (alertExRuleManageDTOObj == null) {
				Log.debugLogAlways(className, "readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
				progressBar.setVisible(false);
				return null;
			}
			if (alertExRuleManageDTOObj.isStatus()) {
				progressBar.setVisible(false);
				return alertExRuleManageDTOObj.getRuleDTO().getAlertRule();
			} else {
				progressBar.setVisible(false);
				JOptionPane.showMessageDialog(null, "An error occurred while Grtting Rule.", "Error Message", JOptionPane.ERROR_MESSAGE);
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "getAdvisoryData", "", "", "Exception in receving Alert Rule Object.", e);
		}
		return null;
	}

	/**
	 * method to get Group Graph Details
	 * 
	 * @param strGraph
	 * @return
	 */
	public String[] getGroupGraphDetails(String strGraph) {
		// Splits a dotted graph definition into group id, graph id and a name rebuilt from the
		// remaining parts, and returns the group name and a graph display name. For
		// '10.3.CPU.Total' the ids are 10 and 3 and the name is 'CPU.Total'. A first or second
		// part that is not a number throws NumberFormatException.
		if (Start.debugLevel > 0)
			Log.debugLog(className, "getGroupGraphDetails", "", "", "Start method graphDefinition = " + strGraph);
		String[] graphNameWithGroup = new String[2];
		String[] strGraphInfo = rptUtilsBean.strToArrayData(strGraph, ".");
		int groupId = Integer.parseInt(strGraphInfo[0]);
		int graphId = Integer.parseInt(strGraphInfo[1]);
		String graphName = "";
		// Parts from the third one on are joined back with dots, since the graph name itself may
		// contain dots.
		for (int j = 2; j < strGraphInfo.length; j++) {
			if (graphName.equals(""))
				graphName = strGraphInfo[j];
			else
				graphName = graphName + "." + strGraphInfo[j];
		}
		graphNameWithGroup[0] = graphNames.getGroupNameByGraphUniqueKeyDTO(new GraphUniqueKeyDTO(groupId, graphId, graphName, graphNames), true);
		// Each report row holds the graph id at index 0, its display name at 1 and the group id at
		// 4. The first row matching both ids sets the second result, which stays null when no row
		// matches.
		String[][] groupGraphKeyDetails = (RptInfo.getRptNamesAnls(graphNames));
		for (int i = 0; i < groupGraphKeyDetails.length; i++) {
			if (groupGraphKeyDetails[i][4].toString().equals(groupId + "") && groupGraphKeyDetails[i][0].toString().equals(graphId + "")) {
				// The display name is cut before its first '-' when that dash is past the first
				// character, then ' - ' and the graph name are appended unless the name is NA;
				// 'Disk Usage-Bytes' with name 'Total' gives 'Disk Usage - Total'.
				if (groupGraphKeyDetails[i][1].indexOf("-") > 0)
					graphNameWithGroup[1] = groupGraphKeyDetails[i][1].substring(0, groupGraphKeyDetails[i][1].indexOf("-"));
				else if (groupGraphKeyDetails[i][1].indexOf(" - ") > 0)
					graphNameWithGroup[1] = groupGraphKeyDetails[i][1].substring(0, groupGraphKeyDetails[i][1].indexOf(" - "));
				else
					graphNameWithGroup[1] = groupGraphKeyDetails[i][1];
				if (!graphName.equalsIgnoreCase("NA"))
					graphNameWithGroup[1] += " - " + graphName;
				break;
			}
		}

		return graphNameWithGroup;
	}

	private void showRuleDetails(String ruleName, int ruleId) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "showRuleDetails", "", "", "Start method ruleName = " + ruleName + ", ruleId =" + ruleId);
		// A null rule means the fetch failed or was refused; any open rule editor is closed before
		// the error dialog is shown.
		AlertRule alertRuleObj = getAdvisoryData(ruleName, ruleId);

		if (alertRuleObj == null) {
			if (alertRuleAddEdit != null) {
				alertRuleAddEdit.closeOperation();
				alertRuleAddEdit = null;
			} else
				alertRuleAddEdit = null;
			JOptionPane.showMessageDialog(null, "No details found for this rule.", "Error Message", JOptionPane.ERROR_MESSAGE);
			return;

		} else {
			// Only one rule editor is kept: an open one is closed before the new one replaces it.
			if (alertRuleAddEdit != null) {

				alertRuleAddEdit.closeOperation();

			}

		}
		Log.debugLogAlways(className, "showRuleDetails", "", "", "alertRuleObj = " + alertRuleObj);
		alertRuleAddEdit = new AlertRuleAddEdit(null, (byte) 1, alertRuleObj, true);
		// adding a window focus Listener
		WindowFocusListener winFocusListener = new WindowFocusListener() {
			@Override
			public void windowGainedFocus(WindowEvent we) {
				alertRuleAddEdit.setAlwaysOnTop(true);
				alertRuleAddEdit.addWindowFocusListener(this);
			}

			@Override
			public void windowLostFocus(WindowEvent we) {
				// focus went to another window
				alertRuleAddEdit.removeWindowFocusListener(this);
				alertRuleAddEdit.setAlwaysOnTop(false);
			}
		};
		alertRuleAddEdit.addWindowFocusListener(winFocusListener);
	}

	/*
	 * This Method will return the list of the Rules
	 */
	private Vector getListOfRules() {
		// Holds only the placeholder, so the Rule Name box never has an index above 0 and Apply
		// always leaves RuleValue empty.
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getListOfRules", "", "", "Method Called.");
		Vector vecRules = new Vector();

		vecRules.add("--Select Rule--");
		return vecRules;
	}

	/**
	 * In live mode, turns the alertExInfo list for alertType into raw 17-slot rows in a new
	 * vectorAlertData; in history mode it returns true without touching vectorAlertData. It
	 * returns false when alertExInfo or the needed list is null, or when building a row throws. An
	 * empty list gives an empty vectorAlertData and true.
	 */
	private boolean getAlertData(StringBuffer strError) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getAlertData", "", "", "Method Called.");
		try {

			if (!showAlertHistory) {
				ArrayList activeAlertObjList = null;

				// An alertType other than 0 or 1 leaves the list null, so the method returns true
				// and vectorAlertData keeps its previous contents.
				if (alertType == 0) {
					if (alertExInfo == null || alertExInfo.getActiveCapacityAlerts() == null) {
						if (Start.debugLevel > 2)
							Log.debugLogAlways(className, "getAlertData", "", "", "May be alertinfo object is null or size 0");
						return false;
					}
					activeAlertObjList = alertExInfo.getActiveCapacityAlerts();
				} else if (alertType == 1) {
					if (alertExInfo == null || alertExInfo.getActiveBehaviouralAlerts() == null) {
						if (Start.debugLevel > 2)
							Log.debugLogAlways(className, "getAlertData", "", "", "May be alertinfo object is null or size 0");
						return false;
					}
					activeAlertObjList = alertExInfo.getActiveBehaviouralAlerts();
				}

				if (activeAlertObjList != null) {
					vectorAlertData = new Vector<Object[]>();
					if (activeAlertObjList != null && activeAlertObjList.size() > 0) {
						for (int actLoop = 0; actLoop < (activeAlertObjList.size()); actLoop++) {
							// Raw row of 17 slots: 0 severity name, 1 rule name, 2 graph names, 3
							// alert value, 4 alert time, 5 end time, 6 message, 7 alert time in ms, 8 time zone, 9
							// vector name, 10 the ActiveAlerts object, 11 to 13 tier, server and
							// instance, 14 threshold, 15 action flag, 16 baseline name.
							// setAlertData reads these positions.
							Object[] data = new Object[17];
							// Severity codes 0 to 3 map to Normal, Minor, Major and Critical; any
							// other code leaves slot 0 null.
							if (((ActiveAlerts) activeAlertObjList.get(actLoop)).getSeverity() == 0)
								data[0] = "Normal";
							else if (((ActiveAlerts) activeAlertObjList.get(actLoop)).getSeverity() == 1)
								data[0] = "Minor";
							else if (((ActiveAlerts) activeAlertObjList.get(actLoop)).getSeverity() == 2)
								data[0] = "Major";
							else if (((ActiveAlerts) activeAlertObjList.get(actLoop)).getSeverity() == 3)
								data[0] = "Critical";

							data[1] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getRuleName();
							data[2] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getGraphNames();
							data[3] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getAlertGenValue() + "";
							// Slot 4 is the formatted time text that isAddRowData parses as
							// MM/dd/yy HH:mm:ss, while slot 7 holds the same moment in
							// milliseconds for the elapsed-time column.
							data[4] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getAlertTime();
							data[5] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getEndTime() + "";
							data[6] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getAlertMsg();
							data[7] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getAlertTimeLong();
							data[8] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getTimeZone();
							data[9] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getVectorName();
							// The whole ActiveAlerts object travels with the row, so Force Clear
							// and the rule click can reach it later through the hidden last
							// column.
							data[10] = activeAlertObjList.get(actLoop);
							data[11] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getTier();
							data[12] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getServer();
							String instance = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getInstance();
							// An instance of NA is shown as '-'; a null instance throws here,
							// which makes the method return false.
							if (instance.equals("NA"))
								instance = "-";
							data[13] = instance;

							data[14] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getThresholdValue() + "";
							data[15] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getActionFlag() + "";
							// Index 16 holds the baseline name.
							data[16] = ((ActiveAlerts) activeAlertObjList.get(actLoop)).getBaselineName();

							vectorAlertData.add(data);
						}
					}

					return true;
				}
			} else
				return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getAlertData", "", "", "Exception caught - ", e);
			return false;
		}
		return true;
	}

	/**
	 * Adds one to the capacity count matching the severity name, ignoring case; other names and
	 * all behavioural counts are left unchanged. alertMetaInfoHistotyDemand must be set first, or
	 * the call throws NullPointerException.
	 */
	public void updateHistoryCounter(String severityLevel) {
		if (severityLevel.equalsIgnoreCase("CRITICAL"))
			alertMetaInfoHistotyDemand.setCapacityCriticalCount(alertMetaInfoHistotyDemand.getCapacityCriticalCount() + 1);
		else if (severityLevel.equalsIgnoreCase("MAJOR"))
			alertMetaInfoHistotyDemand.setCapacityMajorCount(alertMetaInfoHistotyDemand.getCapacityMajorCount() + 1);
		else if (severityLevel.equalsIgnoreCase("MINOR"))
			alertMetaInfoHistotyDemand.setCapacityMinorCount(alertMetaInfoHistotyDemand.getCapacityMinorCount() + 1);
	}

	/**
	 * Live-mode header: the severity ribbon sits on the left and the refresh timer on the right,
	 * inside a titled border named after alertType. Any alertType other than 0 or 1 gets the plain
	 * title 'Alerts'. The panel is wrapped in a borderless scroll pane so that both parts stay
	 * reachable in a narrow frame.
	 */
	private JScrollPane createFilterControlsPanel() {
		if (Start.debugLevel > 0)
			Log.debugLog(className, "createFilterControlsPanel", "", "", "Method Called.");

		JPanel buttonPanel = new JPanel();
		GridBagLayout gbl_upperPanel = new GridBagLayout();
		gbl_upperPanel.columnWidths = new int[] { 0, 8 };
		buttonPanel.setLayout(gbl_upperPanel);

		buttonPanel.setBackground(NSColor.leftPanelcolor());
		String title = "Alerts";
		if (alertType == 0) {
			title = "Capacity Alerts";
		} else if (alertType == 1) {
			title = "Behavioral Alerts";
		}

		buttonPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), title, 0, 0, null, Color.BLACK));
		GridBagConstraints gbc_ribbonePanel = new GridBagConstraints();
		gbc_ribbonePanel.anchor = GridBagConstraints.WEST;
		gbc_ribbonePanel.fill = GridBagConstraints.BOTH;
		gbc_ribbonePanel.insets = new Insets(10, 10, 10, 10);
		gbc_ribbonePanel.gridy = 0;
		gbc_ribbonePanel.gridx = 0;
		gbc_ribbonePanel.weightx = 0.1;
		buttonPanel.add(ribbonPanel(), gbc_ribbonePanel);

		GridBagConstraints gbc_timerPanel = new GridBagConstraints();
		gbc_timerPanel.anchor = GridBagConstraints.EAST;
		gbc_timerPanel.fill = GridBagConstraints.BOTH;
		gbc_timerPanel.insets = new Insets(10, 0, 10, 10);
		gbc_timerPanel.gridy = 0;
		gbc_timerPanel.gridx = 2;
		gbc_timerPanel.gridwidth = 4;
		buttonPanel.add(timerPanel(), gbc_timerPanel);

		JScrollPane mainscrollPane = new JScrollPane(buttonPanel);
		mainscrollPane.setBorder(null);
		return mainscrollPane;
	}

	/**
	 * Creates timerObject and starts it at once, so the 'Last Refresh Time ... Ago' readout counts
	 * from the moment the window was built; refresh and the severity buttons reset and restart it.
	 */
	private JPanel timerPanel() {
		JPanel timerPanel = new JPanel();
		timerPanel.setBackground(NSColor.leftPanelcolor());

		timerPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(0, 150, 0, 0);
		gbc.gridx = 0;
		gbc.gridy = 0;
		timerPanel.add(new JLabel("Last Refresh Time"), gbc);
		gbc.insets = new Insets(0, 10, 0, 0);
		gbc.gridx = 1;
		gbc.gridy = 0;
		timerObject = new TimerClass();
		timerPanel.add(timerObject, gbc);
		timerObject.timerStart();

		JLabel agoLabel = new JLabel("Ago");
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.gridx = 2;
		gbc.gridy = 0;
		timerPanel.add(agoLabel, gbc);

		return timerPanel;

	}

	/**
	 * History-mode header. Labels sit in row 0 and inputs in row 1 for severity, rule, time range,
	 * keyword and from/to time, and Apply and Show All span both rows. Its initial selections also
	 * seed the filter fields, so the first load in history mode is already filtered.
	 */
	private JScrollPane createFilterPanelForAlertHistory() {
		if (Start.debugLevel > 0)
			Log.debugLog(className, "createFilterPanelForAlertHistory", "", "", "Method Called.");
		JPanel buttonPanel = new JPanel();

		GridBagLayout gbl_upperPanel = new GridBagLayout();
		gbl_upperPanel.columnWidths = new int[] { 0, 8 };
		buttonPanel.setLayout(gbl_upperPanel);
		buttonPanel.setBackground(NSColor.leftPanelcolor());

		buttonPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Filter Options ", 0, 0, null, Color.BLACK));

		// Severity controls
		JLabel lblSeverity = new JLabel();

		lblSeverity.setText("Severity:");
		GridBagConstraints gbc_lblSeverity = new GridBagConstraints();
		gbc_lblSeverity.anchor = GridBagConstraints.WEST;
		gbc_lblSeverity.insets = new Insets(0, 0, 3, 10);
		gbc_lblSeverity.gridy = 0;
		gbc_lblSeverity.gridx = 0;
		buttonPanel.add(lblSeverity, gbc_lblSeverity);

		Vector vectorSeverity = new Vector();
		vectorSeverity.add("--Select Severity--");
		vectorSeverity.add("Critical");
		vectorSeverity.add("Major & Above");
		vectorSeverity.add("Minor & Above");
		vectorSeverity.add("Normal & Above");

		comboBoxSeverity = new JComboBox(vectorSeverity);
		// Set Default Index
		comboBoxSeverity.setSelectedIndex(2);
		ArrayList tempList = getSeverityListToFilter(getSeverityLevel("Major & Above"));

		for (int i = 0; i < tempList.size(); i++)
			SeverityValue.add(tempList.get(i));
		comboBoxSeverity.setPreferredSize(new Dimension(150, 20));
		GridBagConstraints gbc_comboBoxSeverity = new GridBagConstraints();
		gbc_comboBoxSeverity.insets = new Insets(0, 0, 10, 10);
		gbc_comboBoxSeverity.anchor = GridBagConstraints.WEST;
		gbc_comboBoxSeverity.gridy = 1;
		gbc_comboBoxSeverity.gridx = 0;
		buttonPanel.add(comboBoxSeverity, gbc_comboBoxSeverity);

		// Rule name controls
		JLabel lblRuleName = new JLabel();
		lblRuleName.setText("Rule Name:");
		GridBagConstraints gbc_lblRuleName = new GridBagConstraints();
		gbc_lblRuleName.anchor = GridBagConstraints.WEST;
		gbc_lblRuleName.insets = new Insets(0, 10, 3, 10);
		gbc_lblRuleName.gridy = 0;
		gbc_lblRuleName.gridx = 1;
		buttonPanel.add(lblRuleName, gbc_lblRuleName);

		comboBoxRuleName = new JComboBox(getListOfRules());
		comboBoxRuleName.setPreferredSize(new Dimension(150, 20));
		GridBagConstraints gbc_comboBoxRuleName = new GridBagConstraints();
		gbc_comboBoxRuleName.insets = new Insets(0, 10, 10, 10);
		gbc_comboBoxRuleName.anchor = GridBagConstraints.WEST;
		gbc_comboBoxRuleName.gridy = 1;
		gbc_comboBoxRuleName.gridx = 1;
		buttonPanel.add(comboBoxRuleName, gbc_comboBoxRuleName);

		// Time range controls
		JLabel lblAlertTime = new JLabel();
		lblAlertTime.setText("Show Alerts For:");
		GridBagConstraints gbc_lblAlertTime = new GridBagConstraints();
		gbc_lblAlertTime.anchor = GridBagConstraints.WEST;
		gbc_lblAlertTime.insets = new Insets(0, 0, 3, 10);
		gbc_lblAlertTime.gridy = 0;
		gbc_lblAlertTime.gridx = 2;
		buttonPanel.add(lblAlertTime, gbc_lblAlertTime);

		Vector vectorAlertTime = new Vector();
		vectorAlertTime.add("--Select Time--");
		vectorAlertTime.add("Last 1 Hour");
		vectorAlertTime.add("Last 6 Hour");
		vectorAlertTime.add("Last 12 Hour");
		vectorAlertTime.add("Last 1 Day");
		vectorAlertTime.add("Last 1 Week");
		vectorAlertTime.add("Last 1 Month");

		comboBoxAlertTime = new JComboBox(vectorAlertTime);
		// Index 5 is 'Last 1 Week', which becomes the active time window before Apply is ever
		// pressed.
		comboBoxAlertTime.setSelectedIndex(5);
		AlertTimeValue = comboBoxAlertTime.getSelectedItem().toString();
		comboBoxAlertTime.setPreferredSize(new Dimension(150, 20));
		GridBagConstraints gbc_comboBoxAlertTime = new GridBagConstraints();
		gbc_comboBoxAlertTime.insets = new Insets(0, 0, 10, 10);
		gbc_comboBoxAlertTime.anchor = GridBagConstraints.WEST;
		gbc_comboBoxAlertTime.gridy = 1;
		gbc_comboBoxAlertTime.gridx = 2;
		buttonPanel.add(comboBoxAlertTime, gbc_comboBoxAlertTime);

		// Label for the keyword search field
		JLabel lblKeyword = new JLabel();
		lblKeyword.setText("Keyword:");
		GridBagConstraints gbc_lblKeyword = new GridBagConstraints();
		gbc_lblKeyword.anchor = GridBagConstraints.WEST;
		gbc_lblKeyword.insets = new Insets(0, 10, 3, 10);
		gbc_lblKeyword.gridy = 0;
		gbc_lblKeyword.gridx = 3;
		buttonPanel.add(lblKeyword, gbc_lblKeyword);
		// Keyword search field
		txtKeyword = new JTextField();
		txtKeyword.setToolTipText("Enter text to search in Advisory alerts");
		GridBagConstraints gbc_txtKeyword = new GridBagConstraints();
		gbc_txtKeyword.anchor = GridBagConstraints.WEST;
		gbc_txtKeyword.insets = new Insets(0, 10, 10, 10);
		gbc_txtKeyword.ipadx = 130;
		gbc_txtKeyword.gridy = 1;
		gbc_txtKeyword.gridx = 3;
		buttonPanel.add(txtKeyword, gbc_txtKeyword);

		// Alert Between Time Label
		JLabel lblAlertsBetweenTime = new JLabel();
		lblAlertsBetweenTime.setText("Alerts Between Time:");
		GridBagConstraints gbc_lblAlertsBetweenTime = new GridBagConstraints();
		gbc_lblAlertsBetweenTime.anchor = GridBagConstraints.WEST;
		gbc_lblAlertsBetweenTime.insets = new Insets(0, 10, 3, 10);
		gbc_lblAlertsBetweenTime.gridy = 0;
		gbc_lblAlertsBetweenTime.gridx = 4;
		gbc_lblAlertsBetweenTime.gridwidth = 3;
		buttonPanel.add(lblAlertsBetweenTime, gbc_lblAlertsBetweenTime);

		txtTimeFrom = new JTextField(12);
		txtTimeFrom.setToolTipText("Enter date time in MM/DD/YY HH:MM:SS format to show from");
		GridBagConstraints gbc_txtTimeFrom = new GridBagConstraints();
		gbc_txtTimeFrom.anchor = GridBagConstraints.WEST;
		gbc_txtTimeFrom.insets = new Insets(0, 10, 10, 3);
		gbc_txtTimeFrom.gridy = 1;
		gbc_txtTimeFrom.gridx = 4;
		buttonPanel.add(txtTimeFrom, gbc_txtTimeFrom);

		// "-"
		JLabel lblDash = new JLabel();
		lblDash.setText("-");
		GridBagConstraints gbc_lblDash = new GridBagConstraints();
		gbc_lblDash.anchor = GridBagConstraints.WEST;
		gbc_lblDash.insets = new Insets(0, 2, 10, 0);
		gbc_lblDash.gridy = 1;
		gbc_lblDash.gridx = 5;
		buttonPanel.add(lblDash, gbc_lblDash);

		txtTimeTo = new JTextField(12);
		txtTimeTo.setToolTipText("Enter date time in MM/DD/YY HH:MM:SS format to show upto");
		GridBagConstraints gbc_txtTimeTo = new GridBagConstraints();
		gbc_txtTimeTo.anchor = GridBagConstraints.WEST;
		gbc_txtTimeTo.insets = new Insets(0, 5, 10, 10);
		gbc_txtTimeTo.gridy = 1;
		gbc_txtTimeTo.gridx = 6;
		buttonPanel.add(txtTimeTo, gbc_txtTimeTo);

		// Generate Apply Button
		JButton btnApplyButton = NimbusLookAndFeelComp.generateNimbusButton();
		btnApplyButton.setText("Apply");
		btnApplyButton.setFont(NSColor.mediumPlainFont());
		btnApplyButton.setPreferredSize(new Dimension(80, 30));
		GridBagConstraints gbc_ApplyButton = new GridBagConstraints();

		// Applies the inputs only after they pass all checks: at least one criterion is set, both
		// time texts are well formed, the start is not after the end and some data is loaded. Each
		// failure shows a dialog and leaves the previous filter in force.
		btnApplyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Check All Fields are Blank or Not For Alert History Window.
				if (comboBoxSeverity.getSelectedIndex() == 0 && comboBoxRuleName.getSelectedIndex() == 0 && comboBoxAlertTime.getSelectedIndex() == 0 && txtKeyword.getText().trim().toString().equals("")
						&& txtTimeFrom.getText().trim().toString().equals("") && txtTimeTo.getText().trim().toString().equals("")) {
					JOptionPane.showMessageDialog(null, "Filter cannot be applied as No filter criteria is selected.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Check time format is valid or not.
				if (!txtTimeFrom.getText().trim().equals("") || !txtTimeTo.getText().trim().equals("")) {
					if (!txtTimeFrom.getText().trim().equals("")) {
						String dateToValidate = txtTimeFrom.getText().trim();
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
						String time = "";
						Pattern timePattern = Pattern.compile("^(2[0-3]|[01]?\\d):[0-5]?\\d:[0-5]?\\d$");
						try {
							Date date = sdf.parse(dateToValidate);
							// Time part is validated with a regular expression
							time = dateToValidate.split(" ")[1];

						} catch (Exception e) {
							JOptionPane.showMessageDialog(null, "Time is not valid, enter Time in MM/DD/YY HH:MM:SS format", "ERROR", JOptionPane.ERROR_MESSAGE);
							return;
						}
						if (!timePattern.matcher(time).matches()) {
							JOptionPane.showMessageDialog(null, "Time is not valid, enter Time in MM/DD/YY HH:MM:SS format", "ERROR", JOptionPane.ERROR_MESSAGE);
							return;
						}

					}
					// Check time format is valid or not.
					if (!txtTimeTo.getText().trim().equals("")) {

						String dateToValidate = txtTimeTo.getText().trim();
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
						String time = "";
						Pattern timePattern = Pattern.compile("^(2[0-3]|[01]?\\d):[0-5]?\\d:[0-5]?\\d$");
						try {
							Date date = sdf.parse(dateToValidate);
							time = dateToValidate.split(" ")[1];

						} catch (Exception e) {
							JOptionPane.showMessageDialog(null, "Time is not valid, enter Time in MM/DD/YY HH:MM:SS format", "ERROR", JOptionPane.ERROR_MESSAGE);
							return;
						}

						if (!timePattern.matcher(time).matches()) {
							JOptionPane.showMessageDialog(null, "Time is not valid, enter Time in MM/DD/YY HH:MM:SS format", "ERROR", JOptionPane.ERROR_MESSAGE);
							return;
						}

					}
					// When both ends are given they are compared in milliseconds; a start later
					// than the end is refused, while equal times are allowed.
					if (!txtTimeFrom.getText().trim().equals("") && !txtTimeTo.getText().trim().equals("")) {
						try {
							Long currentTimeFrom = 0L;
							Long currentTimeTo = 0L;

							SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
							currentTimeFrom = formatter.parse(txtTimeFrom.getText().trim()).getTime();
							currentTimeTo = formatter.parse(txtTimeTo.getText().trim()).getTime();
							if (currentTimeFrom > currentTimeTo) {
								JOptionPane.showMessageDialog(null, "Start time cannot be greater than End time.", "ERROR", JOptionPane.ERROR_MESSAGE);
								return;
							}
						} catch (Exception e) {
							JOptionPane.showMessageDialog(null, "Time is not valid, enter Time in MM/DD/YY HH:MM:SS format", "ERROR", JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
				}

				// With an empty Originalvector there is nothing to filter, so Apply is refused.
				if (Originalvector.size() == 0) {
					JOptionPane.showMessageDialog(null, "Filter cannot be applied as No Alert data is available.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Store the selected filter values
				if (comboBoxSeverity.getSelectedIndex() != 0) {
					SeverityValue.clear();
					ArrayList tempList = getSeverityListToFilter(getSeverityLevel(comboBoxSeverity.getSelectedItem().toString()));
					for (int i = 0; i < tempList.size(); i++)
						SeverityValue.add(tempList.get(i));
				} else
					SeverityValue.clear();

				if (comboBoxRuleName.getSelectedIndex() != 0) {
					RuleValue = comboBoxRuleName.getSelectedItem().toString();

				} else
					RuleValue = "";
				if (comboBoxAlertTime.getSelectedIndex() != 0)
					AlertTimeValue = comboBoxAlertTime.getSelectedItem().toString();
				else
					AlertTimeValue = "";
				// Text inputs are trimmed, and an input that is empty after trimming turns its
				// criterion off.
				if (!txtKeyword.getText().trim().toString().equals(""))
					KeywordValue = txtKeyword.getText().trim().toString();
				else
					KeywordValue = "";

				if (!txtTimeFrom.getText().trim().toString().equals(""))
					TimeFromValue = txtTimeFrom.getText().trim().toString();
				else
					TimeFromValue = "";
				if (!txtTimeTo.getText().trim().toString().equals(""))
					TimeToValue = txtTimeTo.getText().trim().toString();
				else
					TimeToValue = "";
				ApplyFilter();

			}
		});

		gbc_ApplyButton.gridy = 0;
		gbc_ApplyButton.gridx = 7;
		gbc_ApplyButton.gridheight = 2;
		gbc_ApplyButton.anchor = GridBagConstraints.WEST;
		gbc_ApplyButton.insets = new Insets(15, 10, 10, 10);
		buttonPanel.add(btnApplyButton, gbc_ApplyButton);

		// Generate Show All Button
		JButton btnShowAllButton = NimbusLookAndFeelComp.generateNimbusButton();
		btnShowAllButton.setText("Show All");
		btnShowAllButton.setFont(NSColor.mediumPlainFont());
		btnShowAllButton.setPreferredSize(new Dimension(90, 30));
		GridBagConstraints gbc_ShowAllButton = new GridBagConstraints();
		// Does nothing when no criterion is active. Otherwise it clears every stored value, resets
		// every input to its placeholder or empty text and shows all of Originalvector.
		btnShowAllButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Reset all filters only if some filter is set
				if (SeverityValue.size() != 0 || !RuleValue.equals("") || !AlertTimeValue.equals("") || !KeywordValue.equals("") || !TimeFromValue.equals("") || !TimeToValue.equals("")) {
					SeverityValue.clear();
					RuleValue = "";
					AlertTimeValue = "";
					KeywordValue = "";
					TimeFromValue = "";
					TimeToValue = "";

					comboBoxSeverity.setSelectedIndex(0);
					comboBoxRuleName.setSelectedIndex(0);
					comboBoxAlertTime.setSelectedIndex(0);
					txtKeyword.setText("");
					txtTimeFrom.setText("");
					txtTimeTo.setText("");
					ShowAllEvents();
				}

			}
		});
		gbc_ShowAllButton.gridheight = 2;
		gbc_ShowAllButton.anchor = GridBagConstraints.WEST;
		gbc_ShowAllButton.insets = new Insets(15, 5, 10, 10);
		gbc_ShowAllButton.gridy = 0;
		gbc_ShowAllButton.gridx = 8;
		buttonPanel.add(btnShowAllButton, gbc_ShowAllButton);
		buttonPanel.setBackground(NSColor.leftPanelcolor());

		JScrollPane mainscrollPane = new JScrollPane(buttonPanel);
		mainscrollPane.setBorder(null);

		return mainscrollPane;
	}

	/**
	 * Rebuilds the shown rows by passing each Originalvector row through isAddRowData, then
	 * notifies the table and updates the count label; Originalvector itself is not changed.
	 */
	public void ApplyFilter() {
		if (Start.debugLevel > 0)
			Log.debugLog(className, "ApplyFilter", "", "", "Method called.");
		Vector OldVector = Originalvector;
		Vector newvector = new Vector();
		for (int i = 0; i < OldVector.size(); i++) {
			String[] rowData = (String[]) OldVector.get(i);
			if (isAddRowData(rowData))
				newvector.add(rowData);
		}
		tableModelForSrc.vector.clear();
		tableModelForSrc.vector.addAll(newvector);
		tableModelForSrc.fireTableDataChanged();
		updateFilterStatus();
	}

	/**
	 * Copies every Originalvector row into the model without filtering; the stored filter values
	 * stay as they are, so the next reload through setAlertData filters again.
	 */
	public void ShowAllEvents() {
		if (Start.debugLevel > 0)
			Log.debugLog(className, "ShowAllEvents", "", "", "Method called.");
		tableModelForSrc.vector.clear();
		tableModelForSrc.vector.addAll(Originalvector);
		tableModelForSrc.fireTableDataChanged();
		updateFilterStatus();
	}

	// Get the hour to subtract from the current time and date
	private int getHourToDecrease(String timeRange) {
		// Reads the AlertTimeValue field split on spaces and turns its count and unit into hours:
		// 'Last 6 Hour' gives 6, 'Last 1 Day' 24, 'Last 1 Week' 168 and 'Last 1 Month' 744, a
		// month counting as 31 days. Day, Week and Month ignore the number. Text with fewer than
		// three words throws ArrayIndexOutOfBoundsException.
		if (Start.debugLevel > 0)
			Log.debugLog(className, "getHourToDecrease", "", "", "Method called.");
		int hourToReduce = 0;
		String[] extractedInfo = AlertTimeValue.split(" ");
		if (extractedInfo[2].trim().equalsIgnoreCase("hour"))
			hourToReduce = Integer.parseInt(extractedInfo[1].trim());
		if (extractedInfo[2].trim().equalsIgnoreCase("Day"))
			hourToReduce = 24;
		if (extractedInfo[2].trim().equalsIgnoreCase("Week"))
			hourToReduce = 24 * 7;
		if (extractedInfo[2].trim().equalsIgnoreCase("Month"))
			hourToReduce = 24 * 31;
		return hourToReduce;
	}

	// Decides whether a row passes the current filter values
	public boolean isAddRowData(Object[] rowData) {
		// Works on display rows: slot 0 is the severity, 1 the rule name, 3 the message, 4 the
		// time text and 5 the elapsed time. The checks run in order (severity, rule, keyword, the
		// from/to window, then the relative window), and a row passes only if every active check
		// passes.
		if (Start.debugLevel > 0)
			Log.debugLog(className, "isAddRowData", "", "", "Method called.");
		boolean isSeverity = false, isRuleName = false, isAlloMatch = false, isTimeMatch = true;

		// An empty SeverityValue lets every severity through; otherwise slot 0 must equal one of
		// its names exactly.
		isSeverity = (SeverityValue.size() == 0 || SeverityValue.contains(rowData[0].toString()));
		// The rule check is a case-sensitive substring test on the rule name.
		isRuleName = isSeverity && (RuleValue.equals("") || rowData[1].toString().contains(RuleValue));
		// The keyword is a case-sensitive substring search over severity, rule name, time text and
		// elapsed text; when Start.product is NDE the alert message in slot 3 is searched as well.
		if (Start.product.equals("NDE")) {
			isAlloMatch = isRuleName && (KeywordValue.equals("") || rowData[0].toString().indexOf(KeywordValue) > -1 || rowData[1].toString().indexOf(KeywordValue) > -1
					|| rowData[3].toString().indexOf(KeywordValue) > -1 || rowData[4].toString().indexOf(KeywordValue) > -1 || rowData[5].toString().indexOf(KeywordValue) > -1);
		} else {
			isAlloMatch = isRuleName && (KeywordValue.equals("") || rowData[0].toString().indexOf(KeywordValue) > -1 || rowData[1].toString().indexOf(KeywordValue) > -1
					|| rowData[4].toString().indexOf(KeywordValue) > -1 || rowData[5].toString().indexOf(KeywordValue) > -1);
		}

		// Compare TimeFrom and TimeTo
		if (isSeverity && isRuleName && isAlloMatch) {
			long timeFrom = 0, timeTo = 0;
			try {
				// The row's time text is parsed with the same pattern as the inputs. If any parse
				// fails, the exception is logged and isTimeMatch stays true, so this check does
				// not drop the row.
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

				if (!TimeFromValue.equals(""))
					timeFrom = sdf.parse(TimeFromValue.trim()).getTime();
				if (!TimeToValue.equals(""))
					timeTo = sdf.parse(TimeToValue.trim()).getTime();

				if (!TimeFromValue.equals("") || !TimeToValue.equals("")) {
					long alertCompareTime = sdf.parse(rowData[4].toString().trim()).getTime();

					// Each bound is inclusive and a missing bound is open; with only a start of
					// 10:00:00 on the alert's day, an alert at 10:00:00 is kept and one at
					// 09:59:59 is not.
					if ((TimeFromValue.equals("") || alertCompareTime >= timeFrom) && (TimeToValue.equals("") || alertCompareTime <= timeTo))
						isTimeMatch = true;
					else
						isTimeMatch = false;
				}

			} catch (Exception e) {
				Log.stackTraceLog(className, "isAddRowData", "", "", "Exception caught - ", e);
			}
		}

		if (isSeverity && isRuleName && isAlloMatch && isTimeMatch) {
			if (AlertTimeValue.equals(""))
				return true;
			else {
				String dateString = rowData[4].toString().trim();
				try {
					DateFormat formatter;
					Date date;
					formatter = new SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.ENGLISH);
					Calendar instanceOfCal = Calendar.getInstance();

					long currentTimeForHistoy = 0;
					// The reference 'now' is the time shown in Start.startCurrTimeLabelDisplay
					// when Start.paramInitializerDTO is null, and the system clock otherwise.
					if (Start.paramInitializerDTO == null)
						instanceOfCal.setTime(formatter.parse(Start.startCurrTimeLabelDisplay.getText()));
					else {
						currentTimeForHistoy = System.currentTimeMillis();
						instanceOfCal.setTimeInMillis(currentTimeForHistoy);
					}

					int hourToSubtract = getHourToDecrease(AlertTimeValue);
					// start of the selected time range
					instanceOfCal.add(Calendar.HOUR, -hourToSubtract);
					date = instanceOfCal.getTime();
					// With 'now' at 10:00 and 'Last 6 Hour', the range starts at 04:00; an alert
					// at 03:59 gives a negative difference and is hidden, while one at 04:00 gives
					// 0 and is kept.
					Long alertTime = formatter.parse(dateString).getTime();
					// Alerts older than the range start are hidden
					Long TimeValue = alertTime - date.getTime();
					if (TimeValue < 0)
						return false;
					else
						return true;
				} catch (Exception e) {
					Log.stackTraceLog(className, "isAddRowData", "", "", "Exception caught - ", e);
				}
				// A parse failure in the relative window is logged and the row is kept, since
				// isSeverity is true whenever this branch is reached.
				return isSeverity;

			}
		}
		return false;
	}

	// Returns the first 'severity' names of Critical, Major, Minor, Normal
	public ArrayList getSeverityListToFilter(int severity) {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getSeverityLevel", "", "", "Method called. SeverityLevel = " + severity);
		// For example 3 yields Critical, Major and Minor. Zero, a negative value or a value above
		// 4 gives an empty list, which isAddRowData treats as no severity filter.
		ArrayList tempList = new ArrayList();
		String severityStr[] = { "Critical", "Major", "Minor", "Normal" };
		if (severity <= 4) {
			for (int i = 0; i < severity; i++) {
				tempList.add(severityStr[i]);
			}
			return tempList;
		}
		return tempList;
	}

	// Method to convert Severity String Value to Integer(0-6) Return severity
	// value in integer;
	public int getSeverityLevel(String strSeverity) {
		if (Start.debugLevel > 0)
			Log.debugLog(className, "getSeverityLevel", "", "", "Method called. severityName = " + strSeverity);
		// Text that matches none of the names returns 0, and getSeverityListToFilter(0) is empty.
		// Both the placeholder and 'Normal & Above' return 0, so choosing 'Normal & Above' turns
		// the severity filter off.
		int Severity = 0;
		if (strSeverity.equals("Critical")) {
			Severity = 1;
		} else if (strSeverity.equals("Major & Above")) {
			Severity = 2;
		} else if (strSeverity.equals("Minor & Above")) {
			Severity = 3;
		} else if (strSeverity.equals("Warning")) {
			Severity = 4;
		} else if (strSeverity.equals("Information")) {
			Severity = 5;
		} else if (strSeverity.equals("Debug")) {
			Severity = 6;
		}
		return Severity;

	}

	// Panel holding the alert table panel
	private JPanel createTablePanel() {
		// The table panel gets all extra space in both directions, so the table grows with the
		// frame.
		if (Start.debugLevel > 0)
			Log.debugLog(className, "createTablePanel", "", "", "Method Called.");
		JPanel upperpanel = new JPanel();
		upperpanel.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(0, 0, 0, 0);
		gc.anchor = GridBagConstraints.WEST;
		gc.gridy = 1;
		gc.gridx = 0;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		upperpanel.add(createAlertTablePanel(), gc);
		upperpanel.setBackground(NSColor.leftPanelcolor());
		return upperpanel;
	}

	// Titled panel containing the scrollable alert table
	private JPanel createAlertTablePanel() {
		// Creates upperPanel, whose titled border setTitleToUpperPanel later rewrites, and puts
		// the table inside it in a scroll pane. The title starts empty in live mode, where
		// showAlert sets it, and 'All Alerts' in history mode.
		if (Start.debugLevel > 0)
			Log.debugLog(className, "createAlertTablePanel", "", "", "Method called.");
		upperPanel = new JPanel();
		BorderLayout layout = new BorderLayout(5, 7);
		upperPanel.setLayout(layout);
		JPanel dataPanel = new JPanel(new BorderLayout());
		// table
		dataTableForSrc = createAlertTable();
		// If the table can't be created, a dialog is shown and null is returned to
		// createTablePanel.
		if (dataTableForSrc == null) {
			JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		// This window's own mouse handlers are empty; the clicks that open rules are handled by
		// the adapter added in setTableProp.
		dataTableForSrc.addMouseListener(this);

		dataPanel.add(new JScrollPane(dataTableForSrc), BorderLayout.CENTER);
		upperPanel.add(dataPanel, BorderLayout.CENTER);
		upperPanel.setBackground(NSColor.leftPanelcolor());
		String title = "";
		if (showAlertHistory)
			title = "All Alerts";
		upperPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), title));

		return upperPanel;
	}

	// Messaging : Create table

	private JTable createAlertTable() {
		if (Start.debugLevel > 0)
			Log.debugLog(className, "createAlertTable", "", "", "Method called.");
		// Sort type for each column, passed to TableSorter: column 0 is not sortable, Alert Value
		// and Threshold are numeric, and the rest are text.
		String[] sortTypes = { "DoNotSort", "String", "String", "String", "String", "String", "String", "String", "String", "Numeric", "Numeric", "String", "String", "String" };
		// When Start.product is NV, the Tier, Server and Instance headers become Indices Level 1
		// to 3, and the field is replaced before the model is built from it.
		if (Start.product.equals("NV")) {
			String[] columnNames = new String[14];
			columnNames = new String[] { "", "Rule Name", "Graph Name", "Alert Message", "Time", "Alert Time (ago)", "Indices Level 1", "Indices Level 2", "Indices Level 3", "Alert Value", "Threshold",
					"Baseline", "Action", "" };
			this.columnNames = columnNames;
		}
		tableModelForSrc = new MyTableModel(columnNames);
		// The JTable shows the sorter, not the model, so row indexes taken from the table are view
		// indexes that the table maps through the sorter.
		sorter = new TableSorter(tableModelForSrc, sortTypes);

		JTable table = new JTable(sorter) {

			// Returns the renderer's component unchanged; an exception here is logged and null is
			// returned.
			public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {

				try {
					Component comp = super.prepareRenderer(renderer, row, col);
					JLabel label = (JLabel) comp;

					return comp;

				} catch (Exception e) {
					Log.stackTraceLog(className, "prepareRenderer", "", "", "Exception", e);
					return null;
				}
			}

		};
		tableModelForSrc.addTableModelListener(this);
		return setTableProp(table);
	}

	private void selectRuleToShowAlertHistory() {
		int tmpSelectedRowForHistory[] = dataTableForSrc.getSelectedRows();
		selectedRuleNameHistory = new String[tmpSelectedRowForHistory.length];
		for (int i = 0; i < tmpSelectedRowForHistory.length; i++) {
			selectedRuleNameHistory[i] = dataTableForSrc.getValueAt(tmpSelectedRowForHistory[i], 1).toString();
		}

	}

	private JTable setTableProp(JTable table) {
		if (Start.debugLevel > 0)
			Log.debugLog(className, "setTableProp", "", "", "Method Called.");
		// Styles the table, gives the header to the sorter, and installs tooltips, column widths,
		// renderers and the rule click handler before returning the same table.
		table.setBackground(NSColor.tabelBackGroundColor());
		table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
		table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
		table.setBorder(BorderFactory.createLineBorder(Color.black));
		table.setFont(NSColor.mediumPlainFont());
		table.setGridColor(NSColor.rightPanelcolor());
		JTable.createScrollPaneForTable(table);

		// Set prop for the table headers
		JTableHeader tableHeader = table.getTableHeader();
		tableHeader.setBackground(NSColor.tableHeaderColor());
		tableHeader.setForeground(NSColor.tableHeaderFgColor());
		tableHeader.setReorderingAllowed(false);
		table.setTableHeader(tableHeader);
		sorter.setTableHeader(tableHeader);

		table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		// Adds 12 pixels to the horizontal gap between cells and keeps the vertical gap.
		Dimension d = table.getIntercellSpacing();
		int h = (int) d.getWidth();
		int w = (int) d.getHeight();
		table.setIntercellSpacing(new Dimension((h + 12), w));

		JTableHeader head = table.getTableHeader();

		// Wraps the header's existing renderer so the header looks the same but shows a tooltip
		// for each column. The tooltip texts differ between history and live mode, and in live
		// mode columns 6 to 8 follow Start.product.
		head.setDefaultRenderer(new TableCellRenderer() {

			// Captured when the wrapper object is created, before setDefaultRenderer installs it,
			// so it refers to the previous renderer and does not delegate to itself.
			final TableCellRenderer defaultRenderer = table.getTableHeader().getDefaultRenderer();

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component c = defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

				if (showAlertHistory) {
					if (column == 0)
						((JComponent) c).setToolTipText("Alert Severity");
					if (column == 1)
						((JComponent) c).setToolTipText("Rule Name");
					if (column == 2)
						((JComponent) c).setToolTipText("Alert Average Value");
					if (column == 3)
						((JComponent) c).setToolTipText("Elapsed Time of Alert generation from current time");
					if (column == 4)
						((JComponent) c).setToolTipText("Absolute Time of Alert generation in MM/dd/yy HH:mm:ss 24 hours format");
					if (column == 5)
						((JComponent) c).setToolTipText("Alert Message");
				} else {
					if (column == 0)
						((JComponent) c).setToolTipText("Alert Severity");
					if (column == 1)
						((JComponent) c).setToolTipText("Rule Name");
					if (column == 2)
						((JComponent) c).setToolTipText("Graph Name");
					if (column == 3)
						((JComponent) c).setToolTipText("Alert Message");
					if (column == 4)
						((JComponent) c).setToolTipText("Time");
					if (column == 5)
						((JComponent) c).setToolTipText("Alert Time (ago)");
					if (column == 6) {
						if (Start.product.equals("NV"))
							((JComponent) c).setToolTipText("Indices Level 1");
						else
							((JComponent) c).setToolTipText("Tier");
					}
					if (column == 7) {
						if (Start.product.equals("NV"))
							((JComponent) c).setToolTipText("Indices Level 2");
						else
							((JComponent) c).setToolTipText("Server");
					}
					if (column == 8) {
						if (Start.product.equals("NV"))
							((JComponent) c).setToolTipText("Indices Level 3");
						else
							((JComponent) c).setToolTipText("Instance");
					}
					if (column == 9)
						((JComponent) c).setToolTipText("Alert Value");
					if (column == 10)
						((JComponent) c).setToolTipText("Threshold");
					if (column == 11)
						((JComponent) c).setToolTipText("Baseline");
					if (column == 12)
						((JComponent) c).setToolTipText("Action");
				}

				return c;
			}
		});

		Object objForEditor = null;
		// Sets preferred widths per column. Hidden columns get min, preferred, current and max
		// widths of 0 and can't be resized, so they keep their data but take no space.
		for (int i = 0; i < table.getColumnCount(); i++) {
			TableColumn colObj = table.getColumnModel().getColumn(i);

			if (showAlertHistory) {
				if (i == 0)
					colObj.setPreferredWidth(60);
				else if (i == 1)
					colObj.setPreferredWidth(200);
				else if (i == 2)
					colObj.setPreferredWidth(60);
				else if (i == 3)
					colObj.setPreferredWidth(110);
				else if (i == 4)
					colObj.setPreferredWidth(100);
				else if (i == table.getColumnCount() - 1) {
					colObj.setMinWidth(0);
					colObj.setPreferredWidth(0);
					colObj.setResizable(false);
					colObj.setWidth(0);
					colObj.setMaxWidth(0);
				} else
					colObj.setPreferredWidth(350);
			} else {
				if (i == 0)
					colObj.setPreferredWidth(38);
				else if (i == 1)
					colObj.setPreferredWidth(340);
				else if (i == 2)
					colObj.setPreferredWidth(300);
				else if (i == 3)
					colObj.setPreferredWidth(300);
				else if (i == 4)
					colObj.setPreferredWidth(250);
				else if (i == 5)
					colObj.setPreferredWidth(200);

				else if (i == 6 || i == 7 || i == 8)
					colObj.setPreferredWidth(200);
				else if (i == 9 || i == 10)
					colObj.setPreferredWidth(150);
				else if (i == 11) {
					// The Baseline column, column 11, is visible only for behavioural alerts
					// (alertType 1).
					if (alertType != 1) {
						colObj.setMinWidth(0);
						colObj.setPreferredWidth(0);
						colObj.setResizable(false);
						colObj.setWidth(0);
						colObj.setMaxWidth(0);
					} else
						colObj.setPreferredWidth(300);
				}

				else if (i == table.getColumnCount() - 1) {
					// Last column is hidden; it holds the alert object
					colObj.setMinWidth(0);
					colObj.setPreferredWidth(0);
					colObj.setResizable(false);
					colObj.setWidth(0);
					colObj.setMaxWidth(0);
				} else if (i == table.getColumnCount() - 2) {
					// Second last column is hidden
					colObj.setMinWidth(0);
					// With 14 columns this is column 12, which holds the action flag.
					colObj.setPreferredWidth(0);
					colObj.setResizable(false);
					colObj.setWidth(0);
					colObj.setMaxWidth(0);

				} else
					colObj.setPreferredWidth(300);
			}
			// Every column gets its own ColumnRenderer, which adds the icons, the rule link and
			// the No Data text.
			colObj.setCellRenderer(new ColumnRenderer());
		}

		// A click in the Rule Name column reads the ActiveAlerts object from column 13 of the same
		// view row and opens that rule by its id; an empty id is sent as -1.
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(new Point(e.getX(), e.getY()));
				int column = table.columnAtPoint(new Point(e.getX(), e.getY()));
				if (column == 1) {
					String selectedClickedValue = table.getValueAt(row, column).toString();
					// Column 13 holds the ActiveAlerts object
					String ruleId = ((ActiveAlerts) dataTableForSrc.getValueAt(row, 13)).getRuleId();
					int ruleIdI = -1;
					if (!ruleId.equals(""))
						ruleIdI = Integer.parseInt(ruleId);
					showRuleDetails(selectedClickedValue, ruleIdI);
				}
			}
		});

		// Shows a hand cursor over the clickable Rule Name column and the default cursor
		// elsewhere.
		table.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				int columnIndex = table.columnAtPoint(new Point(e.getX(), e.getY()));
				if (columnIndex == 1)
					table.setCursor(new Cursor(Cursor.HAND_CURSOR));
				else
					table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

		return table;
	}

	/**
	 * Cell renderer for every column: it draws the severity icon in column 0, a blue underlined
	 * link in column 1 and 'No Data' for special values in columns 9 and 10, and it sets alignment
	 * by mode.
	 */
	class ColumnRenderer extends DefaultTableCellRenderer {

		public ColumnRenderer() {
			super();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Rule name cells explain the click; in every other cell the tooltip repeats the cell
			// text, so values cut off by the column width can still be read.
			if (column == 1)
				label.setToolTipText("Click to view rule - " + value);
			else
				label.setToolTipText(label.getText());

			// The severity text is replaced by its icon; Normal or any other value gets no icon,
			// so the cell shows nothing.
			if (column == 0) {
				ImageIcon icon = null;
				String colValue = label.getText();
				if (colValue.equalsIgnoreCase("Critical"))
					icon = iconCritical;
				else if (colValue.equalsIgnoreCase("Major"))
					icon = iconMajor;
				else if (colValue.equalsIgnoreCase("Minor"))
					icon = iconMinor;

				label.setIcon(icon);
				label.setText("");
				label.setOpaque(true);

				label.setIconTextGap(2);

				label.setHorizontalTextPosition(SwingConstants.RIGHT);
				label.setVerticalTextPosition(SwingConstants.CENTER);
				label.setHorizontalAlignment(SwingConstants.LEFT);
			}

			// History mode left-aligns columns 1 and 5, and live mode left-aligns 1, 2, 5, 6, 7
			// and 10; every other column except 0 is right-aligned.
			if (showAlertHistory) {
				if (column == 1 || column == 5)
					label.setHorizontalAlignment(SwingConstants.LEFT);
				else if (column != 0)
					label.setHorizontalAlignment(SwingConstants.RIGHT);
			} else {
				if (column == 1 || column == 2 || column == 6 || column == 5 || column == 7 || column == 10)
					label.setHorizontalAlignment(SwingConstants.LEFT);
				else if (column != 0)
					label.setHorizontalAlignment(SwingConstants.RIGHT);
			}

			if (column == 1 && !label.getText().trim().equals("")) {
				// HTML markup makes the rule name bold and underlined, and the blue foreground
				// completes the link look.
				label.setText("<HTML><b><u>" + label.getText() + "</u></b></HTML>");
				label.setForeground(Color.blue);
			}

			// Cells in columns 9 and 10 that hold -20 or -2 show 'No Data'; empty, '-' and NaN
			// texts skip the numeric test.
			if ((column == 9 || column == 10) && label.getText().toString().trim().length() != 0 && !((label.getText().toString()).equals("-")) && !((label.getText().toString()).equals("NaN"))) {
				double doubleValue = Double.parseDouble(label.getText().toString());
				if (doubleValue == -20 || doubleValue == -2) {
					label.setText("No Data");
					label.setToolTipText("No Data");
				}
			}

			return label;
		}

	}

	/**
	 * Table model over its own vector of Object[] rows rather than DefaultTableModel's data.
	 * getValueAt indexes the row array directly, so each row needs at least as many slots as there
	 * are column names.
	 */
	class MyTableModel extends DefaultTableModel {
		private String[] columnName = null;
		public Vector<Object[]> vector = null;

		public MyTableModel(String[] columnName) {
			vector = new Vector<Object[]>();
			this.columnName = columnName;
		}

		/**
		 * Remembers the selected row before notifying the table and selects the same index again
		 * afterwards. If that index no longer exists, the exception is caught and ignored. The
		 * index is a view position, so after a reload it may point at a different alert.
		 */
		public void fireTableDataChanged() {
			try {
				int index = dataTableForSrc.getSelectedRow();
				super.fireTableDataChanged();

				if (index != -1) {

					dataTableForSrc.setRowSelectionInterval(index, index);
				}
			} catch (Exception e) {

			}
		}

		public int getColumnCount() {
			return columnName.length;
		}

		public int getRowCount() {
			// getRowCount can run inside the superclass constructor before vector is assigned, so
			// the null check returns 0 then.
			return vector == null ? 0 : vector.size();
		}

		public String getColumnName(int i) {
			return columnName[i];
		}

		public Object getValueAt(int row, int col) {
			return vector.get(row)[col];
		}

		public boolean isCellEditable(int nRow, int nCol) {
			return false;
		}

		/**
		 * Converts raw rows into 14-slot display rows. The rows that pass isAddRowData go to this
		 * model's vector and all rows go to Originalvector. It then relabels the severity buttons
		 * from the summary counts and updates the count label. It only appends, so callers clear
		 * both vectors first, and an exception escaping a row stops the call before anything is
		 * appended.
		 */
		public void setAlertData(Vector<Object[]> vect, byte dataToShow) {
			try {
				// dataToAdd collects the rows that pass the filter and originalTempVector collects
				// all rows; neither is appended until every row has been converted.
				Vector dataToAdd = new Vector();
				Vector originalTempVector = new Vector();
				int cntCritical = 0;
				int cntMajor = 0;
				int cntMinor = 0;
				int cntAll = 0;
				for (int i = 0; i < vect.size(); i++) {
					Object[] data = new Object[14];

					// Elapsed time since the alert was generated
					String currentTimeAbs = "";
					try {
						// History rows carry the time zone in slot 10 and the alert time in
						// milliseconds in slot 22; live rows use slots 8 and 7.
						String timeZoneName = showAlertHistory ? vect.get(i)[10].toString() : vect.get(i)[8].toString();
						TimeZone tzForFrame = TimeZone.getTimeZone(timeZoneName);

						long systemCurrentTime = 0;
						// 'Now' is the displayed current time, read in the alert's time zone, when
						// Start.paramInitializerDTO is null, and the system clock otherwise.
						if (Start.paramInitializerDTO == null)
							systemCurrentTime = ExecutionDateTime.convertFormattedDateToMilliscond(Start.startCurrTimeLabelDisplay.getText(), "MM/dd/yy HH:mm:ss", tzForFrame);
						else
							systemCurrentTime = System.currentTimeMillis();

						// Elapsed time is now minus the alert time, clamped at 0, so an alert
						// stamped after the reference time shows zero rather than a negative span.
						long currentMilliSecInAlertPage = systemCurrentTime - (showAlertHistory ? Long.parseLong(vect.get(i)[22].toString()) : Long.parseLong(vect.get(i)[7].toString()));
						if (currentMilliSecInAlertPage < 0)
							currentMilliSecInAlertPage = 0L;
						currentTimeAbs = ExecutionDateTime.convertTimeToFormattedString(currentMilliSecInAlertPage, ":");

					} catch (Exception e) {
						// If computing the elapsed time fails, the raw slot 5 text is shown
						// instead.
						currentTimeAbs = vect.get(i)[5].toString();
						if (Start.debugLevel > 0) {
							Log.debugLog(className, "setAlertData", "", "", "Exception in currentTimeAbs = " + currentTimeAbs);
							Log.stackTraceLog(className, "setAlertData", "", "", "Exception in currentTimeAbs", e);
						}
					}

					DecimalFormat df = new DecimalFormat("##.##");
					double valToShow = 0;
					String thresold = "-";
					String rHSBaseline = "-";
					double dVect;

					try {
						// An alert value that does not parse as a number is treated as 0.
						dVect = Double.parseDouble(vect.get(i)[3].toString().trim());
					} catch (Exception e) {
						dVect = 0;
					}

					if (!showAlertHistory) {
						data[0] = vect.get(i)[0];
						data[1] = vect.get(i)[1];
						data[2] = vect.get(i)[2];
						if (vect.get(i)[9].equals("NA"))
							data[3] = "-";
						else
							data[3] = vect.get(i)[9];
						data[3] = vect.get(i)[6];
						data[4] = vect.get(i)[4];
						data[5] = currentTimeAbs;
						data[6] = vect.get(i)[11];
						data[7] = vect.get(i)[12];
						data[8] = vect.get(i)[13];
						// The value is formatted to three decimals, and the results -1.000, -2.000
						// and -20.000 are shown as '-'.
						String valueOfGraph = rptUtilsBean.convertTodecimal(dVect, 3) + "";
						if (valueOfGraph.equals("-1.000") || valueOfGraph.equals("-2.000") || valueOfGraph.equals("-20.000"))
							data[9] = "-";
						else
							data[9] = valueOfGraph;
						// The threshold follows the same rule, but its text is parsed with no
						// fallback, so a non-numeric threshold throws to the outer catch and ends
						// the whole load.
						String thresoldValue = rptUtilsBean.convertTodecimal(Double.parseDouble(vect.get(i)[14].toString()), 3) + "";
						if (thresoldValue.equals("-1.000") || thresoldValue.equals("-2.000") || thresoldValue.equals("-20.000"))
							data[10] = "-";
						else
							data[10] = thresoldValue;
						// Slot 11 holds the baseline, slot 12 the action flag, and slot 13 the
						// ActiveAlerts object that the rule click and Force Clear read back.
						data[11] = vect.get(i)[16];
						data[12] = vect.get(i)[15];
						data[13] = vect.get(i)[10];
						// Each row is filtered with the currently stored filter values, while
						// every row, shown or not, goes into the unfiltered list.
						if (isAddRowData(data))
							dataToAdd.add(data);
						originalTempVector.add(data);
					}
				}

				// Button counts come from the summary for alertType, not from the rows loaded, so
				// they can differ from the table length; All is the sum of the three.
				if (!showAlertHistory) {
					AlertSummary tempAlertHistoryDTO = alertExInfo.getAlertSummary();
					if (alertType == 0) {
						cntCritical = tempAlertHistoryDTO.getCapacityCriticalCount();
						cntMajor = tempAlertHistoryDTO.getCapacityMajorCount();
						cntMinor = tempAlertHistoryDTO.getCapacityMinorCount();
						cntAll = cntCritical + cntMajor + cntMinor;
					} else if (alertType == 1) {
						cntCritical = tempAlertHistoryDTO.getBehaviouralCriticalCount();
						cntMajor = tempAlertHistoryDTO.getBehaviouralMajorCount();
						cntMinor = tempAlertHistoryDTO.getBehaviouralMinorCount();
						cntAll = cntCritical + cntMajor + cntMinor;
					}
				}
				else {
					if (alertType == 0) {
						cntCritical = alertMetaInfoHistotyDemand.getCapacityCriticalCount();
						cntMajor = alertMetaInfoHistotyDemand.getCapacityMajorCount();
						cntMinor = alertMetaInfoHistotyDemand.getCapacityMinorCount();
						cntAll = cntCritical + cntMajor + cntMinor;
					} else if (alertType == 1) {
						cntCritical = alertMetaInfoHistotyDemand.getBehaviouralCriticalCount();
						cntMajor = alertMetaInfoHistotyDemand.getBehaviouralMajorCount();
						cntMinor = alertMetaInfoHistotyDemand.getBehaviouralMinorCount();
						cntAll = cntCritical + cntMajor + cntMinor;
					}

				}

				// Only live mode has severity buttons to relabel.
				if (!showAlertHistory) {
					alertCriticalBtn.setText(cntCritical + "");
					alertCriticalBtn.setToolTipText(cntCritical + " Critical");

					alertMajorBtn.setText(cntMajor + "");
					alertMajorBtn.setToolTipText(cntMajor + " Major");

					alertMinorBtn.setText(cntMinor + "");
					alertMinorBtn.setToolTipText(cntMinor + " Minor");

					alertAllBtn.setText(cntAll + "");
					alertAllBtn.setToolTipText(cntAll + " All");
				}
				this.vector.addAll(dataToAdd);
				Originalvector.addAll(originalTempVector);
				updateFilterStatus();
			} catch (Exception e) {
				Log.stackTraceLog(className, "setAlertData", "", "", "Exception caught - ", e);
			}
		}

	}

	// Create Lower Panel
	private JPanel createLowerBtnPanel() {
		// Builds the bottom bar with Show Alert History, Force Clear, Close and Refresh, each sent
		// to actionPerformed by its action command. History mode hides the first two and shows the
		// filter count label on the right.
		if (Start.debugLevel > 0)
			Log.debugLog(className, "createLowerBtnPanel", "", "", "Method called.");
		JPanel btnpanel = new JPanel(new BorderLayout(1, 1));
		btnpanel.setBackground(NSColor.leftPanelcolor());
		JPanel btnPanelWithVectSpRight = new JPanel();
		btnPanelWithVectSpRight.setBackground(NSColor.leftPanelcolor());
		btnpanel.add(btnPanelWithVectSpRight);
		GridBagLayout gbl_btnPanelWithVectSpRight = new GridBagLayout();
		gbl_btnPanelWithVectSpRight.columnWidths = new int[] { 0, 7 };
		btnPanelWithVectSpRight.setLayout(gbl_btnPanelWithVectSpRight);

		// Generate Show Alert History Button
		JButton btnShowHistory = NimbusLookAndFeelComp.generateNimbusButton();
		btnShowHistory.setText("Show Alert History");

		btnShowHistory.addActionListener(this);
		// This text must match the string tested in actionPerformed exactly, spelling included.
		btnShowHistory.setActionCommand("SHOW_HOSTORY");
		btnShowHistory.setFont(NSColor.mediumPlainFont());
		btnShowHistory.setPreferredSize(new Dimension(130, 35));
		GridBagConstraints gbc_btnShowHistory = new GridBagConstraints();
		// A negative ipady trims a button below its preferred height: Show Alert History and
		// Refresh by 5 pixels, Force Clear and Close by 10.
		gbc_btnShowHistory.ipady = -5;
		gbc_btnShowHistory.fill = GridBagConstraints.BOTH;
		gbc_btnShowHistory.insets = new Insets(5, 0, 0, 4);
		btnPanelWithVectSpRight.add(btnShowHistory, gbc_btnShowHistory);

		// Generate Force Clear Button
		JButton btnForceClear = NimbusLookAndFeelComp.generateNimbusButton();
		btnForceClear.setText("Force Clear");
		btnForceClear.setFont(NSColor.mediumPlainFont());
		GridBagConstraints gbc_btnForceClear = new GridBagConstraints();
		btnForceClear.setActionCommand("FORCE_CLEAR");
		gbc_btnForceClear.fill = GridBagConstraints.BOTH;
		btnForceClear.addActionListener(this);
		gbc_btnForceClear.insets = new Insets(5, 0, 0, 10);
		gbc_btnForceClear.ipady = -10;
		gbc_btnForceClear.gridy = 0;
		gbc_btnForceClear.gridx = 2;
		btnPanelWithVectSpRight.add(btnForceClear, gbc_btnForceClear);
		// In history mode there is no live data to clear and no further history to open, so both
		// buttons are hidden.
		if (showAlertHistory) {
			btnShowHistory.setVisible(false);
			btnForceClear.setVisible(false);
		}

		// Generate Close Button
		JButton btnClose = NimbusLookAndFeelComp.generateNimbusButton();
		btnClose.setText("Close");
		btnClose.setFont(NSColor.mediumPlainFont());
		btnClose.setPreferredSize(new Dimension(80, 35));
		GridBagConstraints gbc_btnClose = new GridBagConstraints();
		btnClose.setActionCommand("CLOSE");
		gbc_btnClose.fill = GridBagConstraints.BOTH;
		btnClose.addActionListener(this);
		gbc_btnClose.insets = new Insets(5, 0, 0, 10);
		gbc_btnClose.ipady = -10;
		gbc_btnClose.gridy = 0;
		gbc_btnClose.gridx = 3;
		btnPanelWithVectSpRight.add(btnClose, gbc_btnClose);

		// Generate Refresh Button
		JButton btnRefresh = NimbusLookAndFeelComp.generateNimbusButton();
		btnRefresh.setText("Refresh");
		btnRefresh.setFont(NSColor.mediumPlainFont());
		btnRefresh.setPreferredSize(new Dimension(90, 35));
		GridBagConstraints gbc_btnRefresh = new GridBagConstraints();
		btnRefresh.setActionCommand("REFRESH");
		gbc_btnClose.fill = GridBagConstraints.BOTH;
		btnRefresh.addActionListener(this);
		gbc_btnRefresh.insets = new Insets(5, 0, 0, 10);
		gbc_btnRefresh.ipady = -5;
		gbc_btnRefresh.gridy = 0;
		gbc_btnRefresh.gridx = 4;

		btnPanelWithVectSpRight.add(btnRefresh, gbc_btnRefresh);

		// filter status label
		lableFilterStatus = new JLabel("  Filter selected " + tableModelForSrc.vector.size() + " out of " + Originalvector.size() + " alerts.      ");

		lableFilterStatus.setFont(NSColor.mediumPlainFont());
		lableFilterStatus.setBackground(NSColor.leftPanelcolor());
		lableFilterStatus.setForeground(Color.BLUE);

		btnpanel.add(new JLabel(" "), BorderLayout.SOUTH);
		btnpanel.add(new JLabel(" "), BorderLayout.WEST);
		if (showAlertHistory)
			btnpanel.add(lableFilterStatus, BorderLayout.EAST);
		else
			btnpanel.add(new JLabel(" "), BorderLayout.EAST);

		return btnpanel;
	}

	/**
	 * Runs on a new thread with its own progress bar on mainFrame. It collects the ActiveAlerts
	 * objects of the selected rows and sends them in one force-clear request. On success it
	 * reloads the table and passes the new summary to Start.
	 */
	private void clearActiveAlerts() {
		Runnable clearRunnable = new Runnable() {
			public void run() {
				if (progressBar != null)
					progressBar.setVisible(false);
				progressBar = new ProgressBar(mainFrame, -1, "");
				progressBar.setLabelMsg("Force clearing Alert(s). Please wait...");
				progressBar.setVisible(true);
				if (Start.debugLevel > 0)
					Log.debugLog(className, "clearActiveAlerts", "", "", "Method called");
				int selectedRowsToDelete[] = dataTableForSrc.getSelectedRows();
				for (int i = 0; i < selectedRowsToDelete.length; i++)
					Log.debugLogAlways(className, "clearActiveAlerts", "", "", "selectedRowsToDelete[" + i + "] = " + selectedRowsToDelete[i]);
				// With nothing selected the user is told and no request is sent.
				if (selectedRowsToDelete.length == 0) {
					progressBar.setVisible(false);
					JOptionPane.showMessageDialog(null, "No Alert(s) selected to clear. Please select one or more alert(s) to perform this operation.", "Information Message", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				String[] selectedRowsTemp = new String[selectedRowsToDelete.length];

				String selectedRuleName = "", selectedTierName = "", selectedServerName = "", selectedInstanceName = "";
				int j = 1;
				ArrayList activeAlertObjForForceClear = new ArrayList();
				ArrayList activeAlertObjList = null;
				if (alertType == 0)
					activeAlertObjList = alertExInfo.getActiveCapacityAlerts();
				if (alertType == 1)
					activeAlertObjList = alertExInfo.getActiveBehaviouralAlerts();

				try {

					for (int i = 0; i < selectedRowsToDelete.length; i++) {
						selectedRuleName = dataTableForSrc.getValueAt(selectedRowsToDelete[i], 1).toString().trim();
						selectedTierName = dataTableForSrc.getValueAt(selectedRowsToDelete[i], 6).toString().trim();
						selectedServerName = dataTableForSrc.getValueAt(selectedRowsToDelete[i], 7).toString().trim();
						selectedInstanceName = dataTableForSrc.getValueAt(selectedRowsToDelete[i], 8).toString().trim();

						if (Start.debugLevel > 1)
							Log.debugLogAlways(className, "clearActiveAlerts", "", "", "selectedRuleName = " + selectedRuleName + ", selectedTierName = " + selectedTierName + ", selectedServerName = "
									+ selectedServerName + ", selectedInstanceName = " + selectedInstanceName + ", Active Alert = " + (ActiveAlerts) dataTableForSrc.getValueAt(selectedRowsToDelete[i], 13));
						// Column 13 is read through the table, which maps the view row to the
						// underlying row, so the right alert is taken even when the table is
						// sorted.
						activeAlertObjForForceClear.add((ActiveAlerts) dataTableForSrc.getValueAt(selectedRowsToDelete[i], 13));
					}

					AlertExRuleManageDTO alertManageObject = new AlertExRuleManageDTO(Start.userName);
					alertManageObject.setArrForceClear(activeAlertObjForForceClear);
					alertManageObject.setTestRunNum(Start.testNum);

					Log.debugLogAlways(className, "clearActiveAlerts", "", "", "Start.testViewMode = " + Start.testViewMode);

					// Any testViewMode other than online, compared ignoring case, marks the
					// request offline.
					if (Start.testViewMode.equalsIgnoreCase("online"))
						alertManageObject.setOffLine(false);
					else
						alertManageObject.setOffLine(true);

					alertManageObject.setForceClear(true);
					// refreshFlag, the severity last chosen, is sent along with the alert type,
					// the alert file path and operation type 8.
					alertManageObject.setSeverityType(refreshFlag);
					if (alertType == 0)
						alertManageObject.setAlertType((byte) 0);
					else if (alertType == 1)
						alertManageObject.setAlertType((byte) 1);
					alertManageObject.setAlertFileNameWithPath(AlertConstants.ALERT_WORK_PATH + ".activeAlerts.obj");
					alertManageObject.setOperationType((byte) 8);
					StringBuffer strBuffError = new StringBuffer();
					DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);
					AlertExRuleManageDTO alertExRuleManageDTOObj1 = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet",
							alertManageObject, strBuffError);

					if (alertExRuleManageDTOObj1 == null)
						Log.debugLogAlways(className, "readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");

					else {
						// The reply's AlertInfo replaces alertExInfo whenever a reply arrives,
						// even when its status is false; only a true status reloads the table,
						// updates the summary in Start and shows the success message.
						alertExInfo = alertExRuleManageDTOObj1.getAlertInfo();
						if (alertExRuleManageDTOObj1.isStatus()) {
							progressBar.setVisible(false);
							StringBuffer strError = new StringBuffer();
							setAlertTableData(strError);
							Start.setAlertSummary(alertExInfo.getAlertSummary());

							JOptionPane.showMessageDialog(null, "Alert(s) cleared successfully.", "Information Message", JOptionPane.INFORMATION_MESSAGE);

							dataTableForSrc.repaint();
							dataTableForSrc.revalidate();

						}
					}

					progressBar.setVisible(false);
				} catch (Exception e) {
					progressBar.setVisible(false);
					Log.stackTraceLog(className, "clearActiveAlerts", "", "", "Exception - ", e);
					JOptionPane.showMessageDialog(null, "An error occurred while clearing Alert(s).", "Error Message", JOptionPane.ERROR_MESSAGE);
				}
				progressBar.setVisible(false);
			}
		};
		Thread clearThread = new Thread(clearRunnable);
		clearThread.start();
	}

	/**
	 * Creates an instance with the empty constructor; nothing is displayed.
	 */
	public static void main(String[] args) {
		new AlertWindow();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the action command; the tests are separate ifs, but each button sends only
		// one command.
		String eventName = e.getActionCommand();
		// Opens a new history window filtered to the selected rules, or to ALL when no row is
		// selected, after disposing any history window opened before.
		if (eventName.equals("SHOW_HOSTORY")) {
			if(alertHistoryWindow != null ){
				alertHistoryWindow.dispose();
				alertHistoryWindow = null;
			}
			alertHistoryWindow = new AlertHistoryWindow(getHistoryFilterValue(),true);
			alertHistoryWindow.showHistoryWindow();
		}
		if (eventName.equals("FORCE_CLEAR")) {
			clearActiveAlerts();
		}
		if (eventName.equals("CLOSE")) {
			closeOperation();
		}
		if (eventName.equals("REFRESH")) {

			// Refresh runs on its own thread with its own progress bar; in live mode the refresh
			// timer restarts first.
			Runnable refreshAlert = new Runnable() {
				public void run() {
					if (progressBar != null)
						progressBar.setVisible(false);
					progressBar = new ProgressBar(mainFrame, -1, "");
					progressBar.setLabelMsg("Getting Alert(s). Please wait...");
					progressBar.setVisible(true);

					if (!showAlertHistory) {
						timerObject.timerReset();
						timerObject.timerStart();
					}
					try {
						StringBuffer strError = new StringBuffer();
						// Start.getAlertInfo is asked for the refreshFlag severity and this
						// window's alertType; for any other alertType the current alertExInfo is
						// reused.
						AlertExInfo fetchedAlertExInfo = alertExInfo;
						if (alertType == 0)
							fetchedAlertExInfo = Start.getAlertInfo(refreshFlag, (byte) 0);
						if (alertType == 1)
							fetchedAlertExInfo = Start.getAlertInfo(refreshFlag, (byte) 1);
						// A null result keeps the previous alertExInfo, hides the progress bar and
						// stops before the rows are cleared.
						if (fetchedAlertExInfo == null) {
							progressBar.setVisible(false);
							return;
						}
						alertExInfo = fetchedAlertExInfo;
						tableModelForSrc.vector.clear();
						setAlertTableData(strError);

					} catch (Exception ea) {
						Log.stackTraceLog(className, "setAlertTableData", "", "", "Exception", ea);
						progressBar.setVisible(false);
					}

					progressBar.setVisible(false);
				}
			};
			Thread alertThread = new Thread(refreshAlert);
			alertThread.start();

		}
		// Severity buttons run on the event thread. They restart the timer, retitle the table
		// panel, set refreshFlag and dataToShow to 3, 2, 1 or 4 and fetch again for that severity.
		if (eventName.equals("CRITICAL") || (eventName.equals("MAJOR") || eventName.equals("MINOR") || (eventName.equals("All"))))

		{

			timerObject.timerReset();
			timerObject.timerStart();
			isForFirstTime = false;
			if (eventName.equals("CRITICAL")) {
				refreshFlag = (byte) 3;
				setTitleToUpperPanel("Critical Alerts");
			}
			if (eventName.equals("MAJOR")) {
				refreshFlag = (byte) 2;
				setTitleToUpperPanel("Major Alerts");
			}
			if (eventName.equals("MINOR")) {
				refreshFlag = (byte) 1;
				setTitleToUpperPanel("Minor Alerts");
			}
			if (eventName.equals("All")) {
				refreshFlag = (byte) 4;
				setTitleToUpperPanel("All Alerts");
			}
			upperPanel.repaint();

			// dataToShow follows refreshFlag, and for All both are 4.
			dataToShow = refreshFlag;
			if (eventName.equals("All"))
				dataToShow = (byte) 4;

			try {
				StringBuffer strError = new StringBuffer();
				AlertExInfo fetchedAlertExInfo = alertExInfo;
				if (alertType == 0)
					fetchedAlertExInfo = Start.getAlertInfo(refreshFlag, (byte) 0);
				if (alertType == 1)
					fetchedAlertExInfo = Start.getAlertInfo(refreshFlag, (byte) 1);
				// A null fetch keeps the old alertExInfo and rows, although the new title has
				// already been set.
				if (fetchedAlertExInfo == null)
					return;
				alertExInfo = fetchedAlertExInfo;
				tableModelForSrc.vector.clear();
				setAlertTableData(strError);

			} catch (Exception ea) {
				Log.stackTraceLog(className, "setAlertTableData", "", "", "Exception", ea);

			}
		}
	}

	/**
	 * Builds a quoted, comma-separated list of the rule names in the selected rows; rows named CPU
	 * High and Disk Full give 'CPU High', 'Disk Full'. With no selection it returns ALL, and a
	 * rule selected in several rows appears several times.
	 */
	private String getHistoryFilterValue() {

		String strFilter = "ALL";
		int tmpSelectedRowForHistory[] = dataTableForSrc.getSelectedRows();
		for (int i = 0; i < tmpSelectedRowForHistory.length; i++) {
			String ruleName = dataTableForSrc.getValueAt(tmpSelectedRowForHistory[i], 1).toString().trim();
			if (i == 0)
				strFilter = "'" + ruleName + "'";
			else
				strFilter += ", '" + ruleName + "'";
		}
		return strFilter;
	}

	/**
	 * Replaces upperPanel's whole border with a new titled one; callers repaint upperPanel
	 * afterwards.
	 */
	private void setTitleToUpperPanel(String title) {
		upperPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), title));
	}

	/**
	 * Registered on the table model in createAlertTable, but it reacts to no change.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {

	}

	/**
	 * This and the other MouseListener methods below are empty; the table's own adapters handle
	 * clicks and cursor changes.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

}
