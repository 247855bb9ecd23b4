/*
 * Shows a Swing dialog for turning run-time alerts on or off, setting the alert debug level and
 * entering the SMTP mail settings, then sends the chosen values to the server. showWindow first
 * fetches nine keyword values from the servlet into strKeywords. It then builds the alert options
 * panel and the mail settings panel from those values and sets which controls are enabled from the
 * two checkboxes. On Apply the form is checked, turned into name/value pairs and sent by a worker
 * thread through SendReceive, while a secondary event loop keeps the GUI responsive until the
 * reply arrives. The callNotFromConfigSetting flag picks standalone mode (own buttons, visible
 * modal dialog) or embedded mode (hidden dialog, with the caller using the returned pane, the
 * getters and eventApply).
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import pac1.Bean.Alert.AlertRuleManageDTO;
import pac1.Bean.DashboardConfig;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

import pacServletClient.ServletReport;

public class AlertMailSetting implements ActionListener  
{
	private String className = "AlertMailSetting";
	
	/**
	 * Master alert checkbox. It must be built before the mail checkbox because
	 * createMailSettingPanel reads its selection to decide the mail checkbox's initial state.
	 */
	private JCheckBox comboAlertOptions = null;
	private JComboBox debugLevelComboBox = null;
	private JPanel mailSettingPanel = null;
	/**
	 * The mail checkbox is named so that setEnabledAll can recognise it and skip it while it
	 * toggles the rest of the mail panel.
	 */
	private JCheckBox comboAlertMailOptions = null;
	
	private JTextField txtHost = null ;
	private JTextField txtPort = null;
	private JTextField txtMailSender = null; 
	private JTextField txtMailReplyTo = null;
	private JTextField txtMailReceiver = null;
	private JPasswordField txtPassword = null;
	private JButton btnApply = null ;
	private JButton btnCancel = null;
	
	protected JDialog mailDialog = null;
	private String title = null; 
	private String testRunNum = null;
	/**
	 * Values returned by the servlet, indexed in the order of keywordNames in setConfigValues: 0
	 * interval, 1 alert_email, 2 host, 3 port, 4 TO, 5 from, 6 password, 7 replyto, 8 debug level.
	 * The value "NA" or null counts as unset.
	 */
	private String [] strKeywords = null;
	private ServletReport servletReport = null;
	/**
	 * True by default (standalone). When false, no Apply/Cancel row is added, the dialog stays
	 * hidden and a true server status is accepted without a message.
	 */
	private boolean callNotFromConfigSetting = true;
	private DashboardConfig dashboardConfig = new DashboardConfig(); 
	/**
	 * Snapshot of Start.debugLevel taken at construction. Log calls use thresholds of more than 0,
	 * 1 or 2 to choose how much is traced.
	 */
	private int alertDebugLevel = 0;
	
	private ProgressBar progressBar1 = null;
	/**
	 * Written by the Apply worker thread and read on the calling thread after the secondary loop
	 * returns, which is why it is volatile.
	 */
	volatile boolean isSuccess = false;
	
	/**
	 * Only stores its arguments and creates the servlet client. No data is fetched and no
	 * component exists until showWindow runs.
	 */
	public AlertMailSetting(String title, String testRunNum )
	{
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "AlertMailSetting", "", "", "constructor called.");
		
		this.title = title;	
		this.testRunNum = testRunNum;
		servletReport = new ServletReport();
		alertDebugLevel = Start.debugLevel;
	}
	
	/**
	 * Builds and shows the dialog, or in embedded mode returns the pane without showing its
	 * dialog. Steps must run in this order: keywords are loaded before the panels read
	 * strKeywords, the dialog is created before setScreenSize sizes it, and enableDisableControls
	 * runs after both checkboxes exist. In standalone mode the dialog from createDialog is modal,
	 * so this call returns only after the user closes it.
	 */
	public JOptionPane showWindow()
	{
		if(alertDebugLevel > 1)
			Log.debugLogAlways(className, "showWindow", "", "", "method called.");

		setConfigValues(); //Set default keyword values
		
		JOptionPane optionPane = new JOptionPane();
		
		// Clears the message and button components that a JOptionPane creates by default, so that
		// only the custom panels added below appear.
		optionPane.removeAll();//remove all content in configuration window
		
		//First create Dialog and then hide/show it according to flag callNotFromConfigSetting
		mailDialog = optionPane.createDialog(Start.frame, title);
		mailDialog.setBackground(NSColor.leftPanelcolor());
		
		JPanel alertOptionsPanel = createAlertOptionsPanel();
		createMailSettingPanel();
		
		optionPane.add(alertOptionsPanel, BorderLayout.NORTH);
		optionPane.add(mailSettingPanel, BorderLayout.CENTER );
		
		//When two dialog is opened at a time that time we need to show only one dialog(Apply and cancel button)
		//So we set a flag to add button panel
		if(callNotFromConfigSetting) optionPane.add(createButtonPanel(), BorderLayout.SOUTH);
		
		optionPane.setBackground(NSColor.leftPanelcolor());
		
		// Screen width picks the size percentages. Widths between 900 and 1000, from 1100 to just
		// under 1200, and 1300 or more all fall through to the last pair, 39 and 55.
		double width = Toolkit.getDefaultToolkit().getScreenSize().getWidth();

		if(width <= 900) 		   setScreenSize(60, 65);
		else if((width > 1000) && (width < 1100)) setScreenSize(50, 60);//For 1024 * 768
		else if((width >= 1200) && (width < 1300)) setScreenSize(47, 70);
		else 					   setScreenSize(39, 55);
		
		// Overrides the per-field disabling done while building the mail panel, so that every mail
		// field follows the mail checkbox's selection.
		enableDisableControls();
		
		mailDialog.setResizable(true);
		mailDialog.setFocusable(true);
		//Here if call not from configuration setting then set to not visible 
		if(!callNotFromConfigSetting) mailDialog.setVisible(false);
		else mailDialog.setVisible(true);
		
		// In embedded mode the pane itself is made visible so that the caller can place it inside
		// its own window.
		if(!callNotFromConfigSetting) optionPane.setVisible(true);
		
		return optionPane;
	}
	
	/**
	 * Apply and Cancel both route to actionPerformed through their action commands "APPLY" and
	 * "CANCEL". They share one constraints object, and only gridx changes between the two.
	 */
	private JPanel createButtonPanel()
	{
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "createButtonPanel", "", "", "method called.");
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		
		btnApply = new JButton("Apply");
		btnApply.addActionListener(this);
		btnApply.setActionCommand("APPLY");
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 10, 0, 0);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridx = 0 ;
		constraints.gridy = 0;
		
		buttonPanel.add(btnApply, constraints);
		
		btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(this);
		btnCancel.setActionCommand("CANCEL");
		
		constraints.gridx = 1;
		
		buttonPanel.add(btnCancel, constraints);
		
		buttonPanel.setBackground(NSColor.leftPanelcolor());
		
		return buttonPanel;
	}

	/**
	 * Builds the mail form with one label/field pair per grid row. A field whose keyword is unset
	 * starts empty and disabled together with its label.
	 */
	private void createMailSettingPanel()
	{
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "createButtonPanel", "", "", "method called.");
		
		mailSettingPanel = new JPanel();
		
		GridBagLayout gb3 = new GridBagLayout();
		mailSettingPanel.setLayout(gb3);
		mailSettingPanel.setBorder(BorderFactory.createTitledBorder("Alert Mail Options "));
		
		comboAlertMailOptions = new JCheckBox("Alert Mail");
		comboAlertMailOptions.setBackground(NSColor.leftPanelcolor());
		comboAlertMailOptions.setName("comboAlertMailOptions");
		comboAlertMailOptions.setToolTipText("Enable/Disable Alert Mail");
		comboAlertMailOptions.setActionCommand("ALERT_MAIL_OPTION");
		comboAlertMailOptions.addActionListener(this);	
		
		// The mail checkbox starts selected only when keyword 1 is exactly "on" and the master
		// alert checkbox is already selected. For example, "on" with alerts off gives an
		// unselected box.
		if(strKeywords[1] != null && (!strKeywords[1].equals("NA")))
		{
			if(strKeywords[1].equals("on") && comboAlertOptions.isSelected())
				comboAlertMailOptions.setSelected(true);
			else
				comboAlertMailOptions.setSelected(false);
		}
		else comboAlertMailOptions.setSelected(false);
		
		GridBagConstraints gc3 = new GridBagConstraints();
		gc3.anchor = GridBagConstraints.NORTHWEST;
		gc3.insets = new Insets(5, 10, 0, 0);
		gc3.gridy = 0;
		gc3.gridx = 0;
		gc3.weightx = 0.1 ;
		mailSettingPanel.add(comboAlertMailOptions, gc3);

		// Rows are set by gridy, not by the order of the code: Host 1, Port 2, Receiver 3, Reply
		// To 4, Sender 5, Password 6.
		JLabel lblHost = new JLabel(" Host");
		gc3.anchor = GridBagConstraints.NORTHWEST;
		gc3.insets = new Insets(5, 10, 0, 0);
		gc3.gridy = 1;
		gc3.gridx = 0 ;
		gc3.weightx = 0.1 ;
		mailSettingPanel.add(lblHost, gc3);
		
		if(strKeywords[2] != null && (!strKeywords[2].equals("NA"))) txtHost = new JTextField(strKeywords[2]);
		else 
		{
			txtHost = new JTextField();
			txtHost.setEnabled(false);
			lblHost.setEnabled(false);
		}
		
		txtHost.setToolTipText("Enter host address");	
		// Text fields take the wide column (weightx 0.9) and stretch horizontally, while labels
		// keep weightx 0.1 and no fill. ipady adds 3 pixels of field height.
		gc3.insets = new Insets(5, 10, 0, 10);//top, left, bottom, right
		gc3.gridx = 1;
		gc3.ipady = 3;
		gc3.weightx = 0.9;
		gc3.fill = GridBagConstraints.HORIZONTAL;
		
		mailSettingPanel.add(txtHost, gc3);
		
		JLabel lblPort = new JLabel(" Port");
		gc3.insets = new Insets(5, 10, 0, 0);
		gc3.weightx = 0.1 ;
		gc3.gridy = 2;
		gc3.gridx = 0 ;
		gc3.ipady = 0;
		gc3.fill = GridBagConstraints.NONE;
		
		mailSettingPanel.add(lblPort, gc3);
		
		if(strKeywords[3] != null && (!strKeywords[3].equals("NA"))) txtPort = new JTextField(strKeywords[3]);
		else 
		{
			txtPort = new JTextField();
			txtPort.setEnabled(false);
			lblPort.setEnabled(false);
		}
		
		txtPort.setToolTipText("Enter port");		
		gc3.insets = new Insets(5, 10, 0, 10);//top, left, bottom, right
		gc3.gridx = 1;
		gc3.ipady = 3;
		gc3.weightx = 0.9;		
		gc3.fill = GridBagConstraints.HORIZONTAL;		
		mailSettingPanel.add(txtPort, gc3);
		
		txtPort.addKeyListener(new KeyAdapter() 
		 {
			 public void keyTyped(KeyEvent e)
			 {
				 // Drops any typed character other than a digit or a dot. A dot gets past this
				 // filter, but validateFields then rejects a value such as "25.0" when it parses
				 // the port as an integer.
				 if (("0123456789.".indexOf("" + e.getKeyChar())) < 0 )//allow only digits 0 to 9 and .
				 {
					 e.consume();
				 }
			}
		});
		
		JLabel lblSender = new JLabel(" Sender");
		gc3.insets = new Insets(5, 10, 0, 0);
		gc3.gridy = 5;
		gc3.gridx = 0 ;
		gc3.weightx = 0.1 ;
		gc3.ipady = 0;
		gc3.fill = GridBagConstraints.NONE;
		
		mailSettingPanel.add(lblSender, gc3);
		
		if(strKeywords[5] != null && (!strKeywords[5].equals("NA"))) txtMailSender = new JTextField(strKeywords[5]);
		else 
		{
			txtMailSender = new JTextField();
			txtMailSender.setEnabled(false);
			lblSender.setEnabled(false);
		}
		
		txtMailSender.setToolTipText("Enter mail sender address");		
		gc3.insets = new Insets(5, 10, 0, 10);//top, left, bottom, right
		gc3.gridx = 1;
		gc3.ipady = 3;
		gc3.weightx = 0.9;
		gc3.fill = GridBagConstraints.HORIZONTAL;
		
		mailSettingPanel.add(txtMailSender, gc3);
		
		JLabel lblReceiver = new JLabel(" Receiver");
		gc3.insets = new Insets(5, 10, 0, 0);
		gc3.gridy = 3;
		gc3.gridx = 0 ;
		gc3.weightx = 0.1 ;
		gc3.ipady = 0;
		gc3.fill = GridBagConstraints.NONE;
		
		mailSettingPanel.add(lblReceiver, gc3);
		
		if(strKeywords[4] != null && (!strKeywords[4].equals("NA"))) txtMailReceiver = new JTextField(strKeywords[4]);
		else 
		{
			txtMailReceiver = new JTextField();
			txtMailReceiver.setEnabled(false);
			lblReceiver.setEnabled(false);
		}
		
		txtMailReceiver.setToolTipText("Enter mail receiver address");
		gc3.insets = new Insets(5, 10, 0, 10);//top, left, bottom, right
		gc3.gridx = 1;
		gc3.ipady = 3;
		gc3.weightx = 0.9;	
		gc3.fill = GridBagConstraints.HORIZONTAL;
		
		mailSettingPanel.add(txtMailReceiver, gc3);

		JLabel lblReplyTo = new JLabel(" Reply To");

		gc3.insets = new Insets(5, 10, 0, 0);
		gc3.gridy = 4;
		gc3.gridx = 0 ;
		gc3.weightx = 0.1 ;
		gc3.ipady = 0;
		gc3.fill = GridBagConstraints.NONE;
		
		mailSettingPanel.add(lblReplyTo, gc3);
		
		// Unlike the other fields, an unset reply-to stays enabled when the mail checkbox is
		// selected, since this address is optional.
		if(strKeywords[7] != null && (!strKeywords[7].equals("NA"))) txtMailReplyTo = new JTextField(strKeywords[7]);
		else 
		{
			txtMailReplyTo = new JTextField();
			if(!comboAlertMailOptions.isSelected())
			{
				txtMailReplyTo.setEnabled(false);
				lblReplyTo.setEnabled(false);
			}
		}
		
		txtMailReplyTo.setToolTipText("Enter mail reply to address");
		gc3.insets = new Insets(5, 10, 0, 10);//top, left, bottom, right
		gc3.gridx = 1;
		gc3.ipady = 3;
		gc3.weightx = 0.9;
		gc3.fill = GridBagConstraints.HORIZONTAL;
		
		mailSettingPanel.add(txtMailReplyTo, gc3);
		
		JLabel lblPassword = new JLabel(" Password");
		
		gc3.insets = new Insets(5, 10, 0, 0);
		gc3.gridy = 6;
		gc3.gridx = 0 ;
		gc3.weightx = 0.1 ;
		gc3.ipady = 0;
		gc3.fill = GridBagConstraints.NONE;
		
		mailSettingPanel.add(lblPassword, gc3);
		
		if(strKeywords[6] != null && (!strKeywords[6].equals("NA"))) txtPassword = new JPasswordField(strKeywords[6]);
		else 
		{
			txtPassword = new JPasswordField();
			txtPassword.setEnabled(false);
			lblPassword.setEnabled(false);
		}
		
		txtPassword.setToolTipText("Enter password");
		gc3.insets = new Insets(5, 10, 0, 10);//top, left, bottom, right
		gc3.gridx = 1;
		gc3.ipady = 3;
		gc3.weightx = 0.9;	
		gc3.fill = GridBagConstraints.HORIZONTAL;
		
		mailSettingPanel.add(txtPassword, gc3);
		
		mailSettingPanel.setBackground(NSColor.leftPanelcolor());
	}
	
	/**
	 * Builds one row: the master checkbox, the debug-level label, a combo box holding "0" to "4",
	 * and a filler label.
	 */
	private JPanel createAlertOptionsPanel() 
	{
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "createAlertOptionsPanel", "", "", "method called.");
		
		JPanel alertOptionsPanel = new JPanel();
		
		GridBagLayout gb3 = new GridBagLayout();
		alertOptionsPanel.setLayout(gb3);
		
		alertOptionsPanel.setBorder(BorderFactory.createTitledBorder("Alert Option "));
		
		comboAlertOptions = new JCheckBox("Enable/Disable Alert");
		comboAlertOptions.setBackground(NSColor.leftPanelcolor());
		
		// Any positive interval selects the checkbox, for example "5". A value that does not parse
		// is logged and leaves the box unselected. Applying always writes the interval back as "1"
		// or "0".
		if(strKeywords[0] != null && (!strKeywords[0].equals("NA")))
		{
			try
			{
				if(Integer.parseInt(strKeywords[0]) > 0)
					comboAlertOptions.setSelected(true);
				else
					comboAlertOptions.setSelected(false);
			}
			catch(Exception ex)
			{
				Log.errorLog(className, "createAlertOptionsPanel", "", "", "Exception in getting 'netstorm.alert.schedule.interval' Value = " + ex);
			}
		}
		
		comboAlertOptions.setToolTipText("Enable/Disable Alert");
		comboAlertOptions.setActionCommand("ALERT_OPTION");
		comboAlertOptions.addActionListener(this);	
		
		GridBagConstraints gc2 = new GridBagConstraints();
		gc2.anchor = GridBagConstraints.NORTHWEST;
		gc2.insets = new Insets(5, 10, 5, 0);
		gc2.gridy = 0;
		gc2.gridx = 0;
		gc2.weightx = 0.1 ;
		alertOptionsPanel.add(comboAlertOptions, gc2);
		
		JLabel lblAlertDebugLevel = new JLabel("Alert Debug Level");
		gc2.insets = new Insets(8, 20, 5, 0);
		gc2.gridx = 1;
		gc2.gridy = 0;
		gc2.weightx = 0.05 ;
		alertOptionsPanel.add(lblAlertDebugLevel, gc2);
		
		gc2.insets = new Insets(5, 0, 5, 0);
		gc2.gridx = 2;
		gc2.gridy = 0;
		gc2.ipadx = 5;
		gc2.weightx = 0.01 ;
		
		String[] values = {"0", "1", "2", "3", "4"};
		
		debugLevelComboBox = new JComboBox<>(values);
		debugLevelComboBox.setToolTipText("Alert Debug Level");
		
		// A level outside 0 to 4 falls back to "0", so "7" shows as "0" and "3" shows as "3". When
		// the keyword is unset, the combo box keeps its first item, "0".
		if(strKeywords[8] != null && (!strKeywords[8].equals("NA")))
		{
			try
			{
				int debugValue = Integer.parseInt(strKeywords[8]);
				
				if(debugValue >= 0 && debugValue <= 4)
					debugLevelComboBox.setSelectedItem(debugValue + "");
				else
					debugLevelComboBox.setSelectedItem("0");
			}
			catch(Exception ex)
			{
				debugLevelComboBox.setSelectedItem("0");
				Log.stackTraceLog(className, "createAlertOptionsPanel", "", "", "Exception", ex);
			}
		}
		
		alertOptionsPanel.add(debugLevelComboBox, gc2);
		
		// The filler's weightx of 0.84 takes most of the spare width, which keeps the controls
		// packed at the left.
		JLabel lblEmpty = new JLabel(" ");
		gc2.insets = new Insets(5, 0, 5, 0);
		gc2.gridx = 3;
		gc2.gridy = 0;
		gc2.weightx = 0.84 ;
		alertOptionsPanel.add(lblEmpty, gc2);
		
		alertOptionsPanel.setBackground(NSColor.leftPanelcolor());
		
		return alertOptionsPanel;
	}
	
	/**
	 * Get all keywords value.
	 */
	private void setConfigValues()
	{
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "setDefaultValues", "", "", "method called.");

		StringBuffer strBuffer = new StringBuffer();
		// The position of each name here sets its index in strKeywords. The mail panel and the
		// alert panel read values by those fixed indexes, so reordering this array changes which
		// field shows which value.
		String keywordNames[] = { "netstorm.alert.schedule.interval","netstorm.execution.alert_email","netstorm.execution.alert.email_host","netstorm.execution.alert.email_port","netstorm.execution.alert.email_TO", "netstorm.execution.alert.email_from", "netstorm.execution.alert.email_password", "netstorm.execution.alert.email_replyto","netstorm.execution.alertDebugLevel"};
		
		// Asks the servlet for all nine values in one request. The result is cast to a String
		// array and is not checked for null before the panels index into it.
		strKeywords = (String [])servletReport.getKeyWordValue(Start.urlCodeBase, "../../NetstormServlet", keywordNames, strBuffer);
	}

	/**
	 * Walks the component tree depth-first and sets the enabled state on every component except
	 * those named "comboAlertMailOptions" or "alertMailOptions". Skipping the mail checkbox keeps
	 * it usable, so the user can switch the mail fields back on.
	 */
	public void setEnabledAll(Container container, boolean enabled) 
	{
        Component components[] = container.getComponents();
        if (components.length > 0) {
            for (Component component : components) 
            {
            	if(component.getName() != null && (component.getName().equals("comboAlertMailOptions") || component.getName().equals("alertMailOptions")))
            		Log.debugLogAlways(className, "setEnabledAll","", "", "Not enable or disable the component name = " + component.getName());
            	else
            		component.setEnabled(enabled);
            	
                if (component instanceof Container) {
                    setEnabledAll((Container) component, enabled);
                }
            }
        }
    }

	/**
	 * Its method for set proper dialog in the screen.
	 * @param xSize
	 *            int agrument for width of dialog
	 * @param ySize
	 *            int agrument for hight of dialog
	 */
	private void setScreenSize(int xSize, int ySize) 
	{
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "setScreenSize", "", "", "method called.");
	
		Dimension screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
		// Sizes the dialog as a percentage of the screen and centres it. For a 1280x1024 screen
		// with 47 and 70: size is 601 by 716 (integer division truncates), and the position is
		// (1280-601)/2 = 339 and (1024-716)/2 = 154.
		int xPos = (screenResolution.width * xSize) / 100;
		int yPos = (screenResolution.height * ySize) / 100;
		int width = (screenResolution.width - xPos) / 2;
		int height = (screenResolution.height - yPos) / 2;
		mailDialog.setSize(xPos, yPos);
		mailDialog.setLocation(width, height);
	}
	
	/**
	 * Dispatches on the action command. Cancel closes at once, Apply closes only when eventApply
	 * reports success, and the two checkbox commands only refresh which controls are enabled.
	 */
	public void actionPerformed(ActionEvent evt) 
	{	
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "actionPerformed", "", "", "method called.");
	
		String cmd = evt.getActionCommand();
	
		if(cmd.equals("CANCEL"))
		{
			mailDialog.dispose();
			return;
		}
		else if(cmd.equals("APPLY"))
		{
			// On failure the dialog stays open, so the user can correct the input after the error
			// message.
			if(eventApply())
				mailDialog.dispose();
			return;
		}
		else if(cmd.equals("ALERT_MAIL_OPTION"))
		{
			enableDisableAlertMailOption();
		}
		else if(cmd.equals("ALERT_OPTION"))
		{
			enableDisableControls();
		}
	}
	
	private void enableDisableAlertMailOption()
	{
		// The mail fields follow this checkbox's selection even while enableDisableControls has
		// disabled the checkbox itself.
		if(comboAlertMailOptions.isSelected())//if checkbox is selected than enable mailSettingPanel else disable it
			setEnabledAll(mailSettingPanel, true);
		else
			setEnabledAll(mailSettingPanel, false);			
	}
	
	private void enableDisableControls()
	{
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "enableDisableControls", "", "", "method called.");
		
		// Clearing the master checkbox disables the mail checkbox but does not clear its
		// selection, so getKeywordsValue can still send "on" for mail.
		if(comboAlertOptions.isSelected())//if checkbox is selected than enable comboAlertMailOptions
			comboAlertMailOptions.setEnabled(true);
		else
			comboAlertMailOptions.setEnabled(false);
		
		enableDisableAlertMailOption();
	}
	
	/**
	 * Returns true only when validation passes and the server reply's status is true. A validation
	 * failure returns false at once without contacting the server.
	 */
	public boolean eventApply()
	{
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "eventApply", "", "", "method called.");
		
		if(!validateFields()) 
		{
			return false;
		}
		// The secondary loop blocks this method while still pumping events, so the progress bar
		// and message dialogs from the worker can paint and respond.
		final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		Runnable r1 = new Runnable() 
        {
            public void run()
            {
            	// The progress bar is owned by the mail dialog. Each branch below hides it before
            	// any message dialog, and the catch block also hides it when an exception is
            	// thrown.
            	progressBar1 = new ProgressBar(mailDialog, -1L, "", "");
        		progressBar1.setLabelMsg("Applying Alert Setting. Please wait...");
        		progressBar1.setVisible(true);
            	try
                {
                	ArrayList<String[]> keywordValues = getKeywordsValue();
                	
                	StringBuffer strErrorMsg = new StringBuffer();
                	
                	AlertRuleManageDTO rule = setValueAtRunTimeChanges(keywordValues);
                	
                	// The success message is shown only in standalone mode and only when the reply
                	// status is true. In embedded mode such a reply is counted as success without a
                	// message.
                	if(rule.isStatus() && callNotFromConfigSetting)
                	{
                		progressBar1.setVisible(false);
                		isSuccess = true;
                		//Show information msg dialog after applying changes successfully
                		JOptionPane.showMessageDialog(null, "Changes applied successfully", "Information", JOptionPane.INFORMATION_MESSAGE);
                	}
                	else if(rule.isStatus() && !callNotFromConfigSetting)
                	{
                		progressBar1.setVisible(false);
                		isSuccess = true;
                		
                	}
                	else
                	{
                		progressBar1.setVisible(false);
                		JOptionPane.showMessageDialog(null, "Changes could not be applied", "Error", JOptionPane.ERROR_MESSAGE);
                	}
                	progressBar1.setVisible(false);
                }catch(Exception ex)
                {
                	isSuccess = false;
                	Log.stackTraceLog(className, "eventApply", "", "", "Exception. - ", ex);
                	progressBar1.setVisible(false);
                }
                finally
                {
                	// Exiting in finally makes loop.enter return even when building or sending the
                	// request throws. Without it the caller would stay blocked.
                	loop.exit();
                }
            }
        };
      
        Thread t = new Thread(r1);
      
        // Resetting before the worker starts stops a result left over from an earlier Apply from
        // being returned.
        isSuccess = false;
        t.start();
        // Waits for the worker while still dispatching events, so its dialogs stay responsive.
        loop.enter();
        
		return isSuccess;
	}
	
	/**
	 * Wraps the pairs in a DTO, runs a SendReceive exchange on its own thread and joins it, so the
	 * call is synchronous for its caller. It returns the DTO held by SendReceive after the
	 * exchange.
	 */
	public AlertRuleManageDTO setValueAtRunTimeChanges(ArrayList<String[]> keywordValues)
	{
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "setValueAtRunTimeChanges", "", "", "Method Called. ");
		
		AlertRuleManageDTO alertRuleDto = new AlertRuleManageDTO();
		
		alertRuleDto.setTestRunNum(Start.testNum);
		alertRuleDto.setAlertMailSettings(keywordValues);
		alertRuleDto.setOperationType(6);
		try
		{
			SendReceive obj = new SendReceive(alertRuleDto);
			Thread t = new Thread(obj, "SendReceiveAlertConfiguration");
			//Sending data to server to update the alert keywords data.
			if(alertDebugLevel > 0)
				Log.debugLogAlways(className, "setValueAtRunTimeChanges", "", "", "Sending request to server for Alert mail configuration.");
		
			// The SendReceive object is given its own thread reference before start, and join
			// waits for the whole send and receive to finish.
			obj.setSendReceiveThread(t);
			t.start();
			t.join();
		
			if(alertDebugLevel > 0)
				Log.debugLogAlways(className, "setValueAtRunTimeChanges", "", "", "Receiving response from server to update alert mail configuration in memory and file successfully.");
		
			return obj.getAlertRuleManageDTO();
		}
		catch(Exception ex)
		{
			Log.stackTraceLog(className, "setValueAtRunTimeChanges", "", "", "Exception in creating thread for Alert mail configuation. - ", ex);
			// A fresh DTO is returned instead of null, so the isStatus check in eventApply still
			// has an object to call.
			return new AlertRuleManageDTO();
		}
	}
	
	/**
	 * Checks only when mail is selected, and stops at the first failing check after showing its
	 * error: host, port, receiver, sender and password must be non-blank, then the port must be an
	 * integer from 0 to 65535, then the addresses must match the pattern.
	 */
	private boolean validateFields()
	{
		if(alertDebugLevel > 2)
		{	
			Log.debugLogAlways(className, "validateFields", "", "", "method called "
					+ "comboAlertOptions Selected= " + comboAlertOptions.isSelected() + 
					", comboAlertMailOptions selected = " + comboAlertMailOptions.isSelected());
		}
		
		if(comboAlertMailOptions.isSelected())
		{
			if(txtHost.getText().trim().equals(""))
			{
				JOptionPane.showMessageDialog(null, "Please enter Alert Mail Host.", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			if(txtPort.getText().trim().equals(""))
			{
				JOptionPane.showMessageDialog(null, "Please enter Alert Mail Port.", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			if(txtMailReceiver.getText().trim().equals(""))
			{
				JOptionPane.showMessageDialog(null, "Please enter Alert Mail Receiver.", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			if(txtMailSender.getText().trim().equals(""))
			{
				JOptionPane.showMessageDialog(null, "Please enter Alert Mail Sender.", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			if(txtPassword.getText().trim().equals(""))
			{
				JOptionPane.showMessageDialog(null, "Please enter Alert Mail Password.", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}

			try
			{
				// Port 0 is accepted by this range check. "70000" fails the range and "2a" fails
				// to parse, and both show the same message.
				int portValue = Integer.parseInt(txtPort.getText().trim());
				
				if(portValue < 0 || portValue > 65535)
				{
					JOptionPane.showMessageDialog(null, "Please enter a valid port range <0-65535>", "Error", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}catch(Exception ex)
			{
				JOptionPane.showMessageDialog(null, "Please enter a valid port range <0-65535>", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			
			String TO = txtMailReceiver.getText().trim();
			String from = txtMailSender.getText().trim();
			String replyto = txtMailReplyTo.getText().trim();
			
			boolean isTO;
			boolean isFrom;
			boolean isReplyTO;
			
			isTO = isValidEmail(TO, ",");
			isFrom = isValidEmail(from, ",");
			//Reply To is optional
			isReplyTO = replyto.equals("") || isValidEmail(replyto, ",");
			
			if(!(isTO && isFrom && isReplyTO))
			{
				JOptionPane.showMessageDialog(null, "Please enter valid mail format.", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		
		return true;
	}
	
	public boolean isValidEmail(String mails, String delim)//Here delimiter is default ,(m1,m2)
	{   
	    Pattern pattern;    
	    int i = 0;
	   
	    boolean flag = true;
	    
	    String ePattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";    
	      
	    pattern = Pattern.compile(ePattern);
	       
	    String[] mailId = mails.split(delim);
	    
	    for(i = 0; i < mailId.length; i++)
	    {
	    	boolean tempFlag = pattern.matcher(mailId[i].trim()).matches();
	    	if(!tempFlag)
	    		return false;
	       
	    	flag = flag && tempFlag;
	    }
	       
	    return flag;    
	}
	
	/**
	 * Builds [keyword name, value] pairs in this order: interval, alert_email, debug level, then
	 * the six SMTP entries only when mail is selected. Reply-to is left out when blank.
	 */
	private ArrayList<String[]> getKeywordsValue()
	{
		if(alertDebugLevel > 2)
			Log.debugLogAlways(className, "getKeywordsValue", "", "", "method called.");
		
		ArrayList<String[]> values = new ArrayList<String[]>();
		
		String [] alertIntervals = new String[2];
		
		// The interval is sent as "1" or "0" only. The same mapping is exposed to embedded callers
		// through getAlertInterval.
		if(comboAlertOptions.isSelected())
		{	
			alertIntervals[0] = "netstorm.alert.schedule.interval";
			alertIntervals[1] = "1";
		}
		else
		{
			alertIntervals[0] = "netstorm.alert.schedule.interval";
			alertIntervals[1] = "0";
		}
		values.add(alertIntervals);
		
		String[] alertMailOptions = new String[2];
		
		alertMailOptions[0] = "netstorm.execution.alert_email";
		if(comboAlertMailOptions.isSelected())
			alertMailOptions[1] = "on";
		else
			alertMailOptions[1] = "off";
		
		values.add(alertMailOptions);
		
		String[] debugLevelValue = new String[2];
		
		debugLevelValue[0] = "netstorm.execution.alertDebugLevel";
		// The combo box holds only the strings "0" to "4", and one of them is always selected, so
		// toString here gets a non-null item.
		debugLevelValue[1] = debugLevelComboBox.getSelectedItem().toString().trim();
		
		values.add(debugLevelValue);
		
		if(comboAlertMailOptions.isSelected())//Add smtp keywords to list only if Alert Mail Option is selected
		{
			String[] host = new String[2];
			
			host[0] = "netstorm.execution.alert.email_host";
			host[1] = txtHost.getText().trim();
			
			values.add(host);
			
			String[] port = new String[2];
			
			port[0] = "netstorm.execution.alert.email_port";
			port[1] = txtPort.getText().trim();
			
			values.add(port);
			
			String[] mailTo = new String[2];
			
			mailTo[0] = "netstorm.execution.alert.email_TO";
			mailTo[1] = txtMailReceiver.getText().trim();
			
			values.add(mailTo);
			
			String[] mailFrom = new String[2];
			
			mailFrom[0] = "netstorm.execution.alert.email_from";
			mailFrom[1] = txtMailSender.getText().trim();
			
			values.add(mailFrom);
			
			String[] mailPasswd = new String[2];
			
			mailPasswd[0] = "netstorm.execution.alert.email_password";
			mailPasswd[1] = txtPassword.getText().trim();
			
			values.add(mailPasswd);
			
			String[] mailReplyto = new String[2];
			
			mailReplyto[0] = "netstorm.execution.alert.email_replyto";
			mailReplyto[1] = txtMailReplyTo.getText().trim();
			
			// The reply-to pair is created in every case but added only when the field is
			// non-blank. The server then receives no reply-to keyword at all, rather than an empty
			// one.
			if(!txtMailReplyTo.getText().trim().equals(""))
				values.add(mailReplyto);
		}
		
		return values;
	}
	
	/**
	 * Mirrors the interval value that getKeywordsValue sends, for callers that use the pane in
	 * embedded mode.
	 */
	public String getAlertInterval()
	{
		if(comboAlertOptions.isSelected())
		{	
			return "1";
		}
		else
		{
			return "0";
		}
	}
	
	/**
	 * These getters return trimmed field text without validation. Callers in embedded mode should
	 * run eventApply, or check the values themselves, before relying on them.
	 */
	public String getHost()
	{
		return txtHost.getText().trim();
	}
	
	public String getPort()
	{
		return txtPort.getText().trim();
	}
	
	public String getMailReceiver()
	{
		return txtMailReceiver.getText().trim();
	}
	
	public String getMailSender()
	{
		return txtMailSender.getText().trim();
	}
	
	public String getPassword()
	{
		return txtPassword.getText().trim();
	}
	
	public String getMailReplyTo()
	{
		return txtMailReplyTo.getText().trim();
	}
	
	/**
	 * Returns the same "on" or "off" strings used for the alert_email keyword, not a boolean.
	 */
	public String isMailOptionSelected()
	{
		if(comboAlertMailOptions.isSelected())
			return "on";
		
		return "off";
	}
	
	/**
	 * Must be called before showWindow, because showWindow reads the flag to decide on the button
	 * row and the dialog's visibility.
	 */
	public void setCallNotFromConfigSetting(boolean value)
	{
		this.callNotFromConfigSetting = value;
	}
	
	/**
	 * Opens the dialog in standalone mode. It depends on the static Start fields (frame,
	 * urlCodeBase, debugLevel) for its parent, servlet address and logging level.
	 */
	public static void main(String[] args) 
	{
		AlertMailSetting obj = new AlertMailSetting("Alert Mail Setting", "1234");
		obj.showWindow();
	}
}
