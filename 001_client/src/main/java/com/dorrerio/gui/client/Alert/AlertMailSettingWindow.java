package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

import pacCheckProfile.JComboCheckBox;

/**
 * Alert mail settings dialog. Builds the SMTP host, port, security,
 * authentication, carrier and receiver panels and toggles the related alert options.
 */
public class AlertMailSettingWindow extends JDialog implements ActionListener, ChangeListener {

	private GridBagConstraints gb = new GridBagConstraints();// GridBagConstraints
	private String className = "AlertMailSettingWindow";//Class Name
	private JLabel hostLbl;
	private JTextField hostTxt;
	private JLabel portLbl;
	private JTextField portTxt;
	private JCheckBox secureConnectionCheckBx;
	private JComboBox secureConnectionComboBx;

	private JRadioButton stdCarrierRadio;
	private JComboCheckBox stdCarrierCombo;
	private JRadioButton customCarrierRadio;
	private JTextField customCarrierTxt;
	private JTextField txtStandardCarriers;

	private JCheckBox authenticationCheckBx;
	private JCheckBox secureAuthenticationCheckBx;
	private JLabel userNameLbl;
	private JTextField usernameTxt;
	private JLabel passwordLbl;
	private JPasswordField passwordTxt;
	private JLabel confirmPasswordLbl;
	private JPasswordField confirmPasswordTxt;

	private JLabel emailTo;
	private JLabel SMSTo;
	private JTextField emailToTxt;
	private JTextField SMSToTxt;


	/**
	 * Built when the dialog is constructed, so Start.urlCodeBase must be set before then. Icon
	 * names below are resolved against this base.
	 */
	private String urlCodeBaseForIcons = Start.urlCodeBase.toString() + "../../images/Alert/"; //base URL for icons
	AlertSetting alertSetting;
	/**
	 * Debug logging in this class needs a level above 2, so at 0 nothing is logged.
	 */
	private int debugLevel = 0;	
	private JCheckBox showPassword;
	/**
	 * Defaults used when no alertSetting is available; true pre-selects "yes".
	 */
	private boolean enableDisableAlertMsg = true;
	private boolean enableDisableAlertSMS = true;

	private JLabel labelForExtAlertsMail;
	private JRadioButton yesForExtAlertsMail;
	private JRadioButton noForExtAlertsMail;

	private JLabel labelForExtAlertsSMS;
	private JRadioButton yesForExtAlertsSMS;
	private JRadioButton noForExtAlertsSMS;


	/**
	 * Shows or hides the yes/no radios for mail and loads their selection from alertSetting.
	 */
	private void enableDisableExtAlertMail(boolean flag) {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "enableDisableExtAlertMail", "", "", "Method Called. ");

		if(alertSetting != null) {
			// When alertSetting is null, the previous value is kept (initially true). Only a
			// stored value of 1 selects "yes".
			enableDisableAlertMsg = alertSetting.isClearAllMail() == 1;
		}

		labelForExtAlertsMail.setVisible(flag);
		yesForExtAlertsMail.setVisible(flag);
		noForExtAlertsMail.setVisible(flag);
		// The selection is applied even when flag is false, so hidden radios still reflect the
		// stored setting.
		yesForExtAlertsMail.setSelected(enableDisableAlertMsg);
		noForExtAlertsMail.setSelected(!enableDisableAlertMsg);
	}

	/**
	 * Shows or hides the yes/no radios for SMS and loads their selection from alertSetting.
	 */
	private void enableDisableExtAlertSMS(boolean flag) {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "enableDisableExtAlertSMS", "", "", "Method Called. ");

		if(alertSetting != null) {
			enableDisableAlertSMS = alertSetting.isClearAllSms() == 1;
		}

		labelForExtAlertsSMS.setVisible(flag);
		yesForExtAlertsSMS.setVisible(flag);
		noForExtAlertsSMS.setVisible(flag);
		yesForExtAlertsSMS.setSelected(enableDisableAlertSMS);
		noForExtAlertsSMS.setSelected(!enableDisableAlertSMS);
	}

	/**
	 * Builds the SMTP host, port and secure connection rows. Port is limited to typed digits.
	 */
	private JPanel createPanel2() {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "createPanel2", "", "", "Method Called. ");

		// This sets the shared field gb, not the local gb1 used below. Code that lays out with gb
		// sees row 1 after this call.
		gb.gridy = 1;
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBackground(NSColor.rightPanelcolor());
		panel.setBorder(BorderFactory.createLineBorder((NSColor.currentLineColor())));
		GridBagConstraints gb1 = new GridBagConstraints();
		gb1.insets = new Insets(5, 5, 5, 5);


		hostLbl = new JLabel("SMTP Host");
		hostLbl.setBackground(NSColor.rightPanelcolor());
		hostLbl.setFont(new Font("serif", Font.PLAIN, 12));
		hostLbl.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"host.png")));

		gb1.gridx = 0;
		gb1.gridy = 0;
		// The 0.01 against 99.0 weights give almost all spare width to column 1, so labels keep
		// their preferred width.
		gb1.weightx = 0.01;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(hostLbl, gb1);

		hostTxt = new JTextField(15);
		hostTxt.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(hostTxt, gb1);
		gb1.gridy = 1;

		portLbl = new JLabel("SMTP Port");
		portLbl.setBackground(NSColor.rightPanelcolor());
		portLbl.setFont(new Font("serif", Font.PLAIN, 12));
		portLbl.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"port.png")));
		gb1.gridx = 0;
		gb1.weightx = 0.01;
		// gb1 is reused, so fill must be reset here, otherwise the label would stretch like the
		// text field above it.
		gb1.fill = GridBagConstraints.NONE;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(portLbl, gb1);

		portTxt = new JTextField(15);
		// 25 is the standard SMTP port, used until the user types another.
		portTxt.setText("25");
		portTxt.setFont(new Font("serif", Font.PLAIN, 12));
		portTxt.addKeyListener(new KeyListener( ) {

			public void keyPressed(KeyEvent ke) {

			}

			public void keyReleased(KeyEvent ke) {

			}

			// accept digits and backspace only
			public void keyTyped(KeyEvent ke) {
				char c = ke.getKeyChar( );
				// Any typed character other than '0' to '9' or backspace is dropped.
				if( ! ( (c>='0' ) &&  (c<='9')  )  && !(c == (char) KeyEvent.VK_BACK_SPACE)) {
					ke.consume();
				}
			}
		});
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(portTxt, gb1);

		gb1.gridy = 2;
		// The extra left inset applies to the secure-connection checkbox only. It is reset to 5
		// before the combo is added.
		gb1.insets = new Insets(5, 18, 5, 5);
		secureConnectionCheckBx = new JCheckBox("Use Secure Connection");
		secureConnectionCheckBx.setBackground(NSColor.rightPanelcolor());
		secureConnectionCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
		// This listener reads secureConnectionComboBx, which is only assigned further down. Don't
		// change the checkbox state before the combo exists, or the listener throws a
		// NullPointerException.
		secureConnectionCheckBx.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if(secureConnectionCheckBx.isSelected()) {
					secureConnectionCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_checked.png")));
					secureConnectionCheckBx.repaint();
					secureConnectionComboBx.setEnabled(true);
				}
				else {
					secureConnectionCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
					secureConnectionComboBx.setEnabled(false);
				}
			}
		});
		secureConnectionCheckBx.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(secureConnectionCheckBx, gb1);


		// Entries follow codes 0, 1, 2 in that order, so the selected index equals the byte code
		// passed to getSecureConName.
		secureConnectionComboBx = new JComboBox( new Object []{AlertUtility.getSecureConName((byte) 0),
				AlertUtility.getSecureConName((byte) 1),
				AlertUtility.getSecureConName((byte) 2)});
		secureConnectionComboBx.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		// Restore the normal inset so the combo is not indented like the checkbox.
		gb1.insets = new Insets(5, 5, 5, 5);
		gb1.anchor = GridBagConstraints.NORTHWEST;
		gb1.fill = GridBagConstraints.NONE;
		panel.add(secureConnectionComboBx, gb1);

		return panel;
	}

	/**
	 * Builds the "SMS Carriers" heading with the carrier selection panel below it.
	 */
	private JPanel createPanel3() {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "createPanel3", "", "", "Method Called. ");

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBackground(NSColor.rightPanelcolor());
		panel.setBorder(BorderFactory.createLineBorder((NSColor.currentLineColor())));
		GridBagConstraints gb1 = new GridBagConstraints();
		gb1.insets = new Insets(0, 5, 5, 5);
		gb1.anchor = GridBagConstraints.NORTHEAST;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.gridy = 0;

		JLabel setSMSLbl = new JLabel("SMS Carriers");
		setSMSLbl.setFont(new Font("serif", Font.PLAIN, 13));
		setSMSLbl.setBackground(NSColor.rightPanelcolor());

		gb1.gridx = 0;
		gb1.weightx = 0.01;
		panel.add(setSMSLbl, gb1);

		gb1.gridx = 0;
		gb1.gridy = 1;
		gb1.weightx = 1.0;
		panel.add(getSMSCarrierPanel(), gb1);
		return panel;
	}

	/**
	 * Builds the Standard/Custom carrier row: radio, multi-select combo, read-only summary, radio,
	 * custom text field.
	 */
	private JPanel getSMSCarrierPanel() {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "getSMSCarrierPanel", "", "", "Method Called. ");

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBackground(NSColor.rightPanelcolor());
		GridBagConstraints gb1 = new GridBagConstraints();
		gb1.insets = new Insets(5, 0, 5, 0);
		gb1.anchor = GridBagConstraints.NORTHWEST;
		gb1.fill = GridBagConstraints.HORIZONTAL;

		stdCarrierRadio = new JRadioButton("Standard");
		stdCarrierRadio.setBackground(NSColor.rightPanelcolor());
		stdCarrierRadio.setFont(new Font("serif", Font.PLAIN, 12));
		stdCarrierRadio.setSelected(true);
		stdCarrierRadio.addActionListener(this);
		// The command string tells this dialog, as ActionListener, which carrier radio fired. Keep
		// it in step with the listener.
		stdCarrierRadio.setActionCommand("STDCARRIER");
		gb1.gridx = 0;
		gb1.weightx = 0.0;
		panel.add(stdCarrierRadio, gb1);

		// This must run before stdCarrierCombo is used on the next lines, since it is what assigns
		// the field.
		createComboBox();

		stdCarrierCombo.setFont(new Font("serif", Font.PLAIN, 12));
		stdCarrierCombo.setSelectedIndex(0);
		// A fixed preferred size keeps the multi-select combo from growing with its longest entry.
		stdCarrierCombo.setPreferredSize(new Dimension(100, 22));
		gb1.gridx = 1;
		gb1.weightx = 0.0;
		panel.add(stdCarrierCombo, gb1);
		gb1.gridx = 2;
		gb1.weightx = 0.4;
		gb1.insets = new Insets(5, 5, 5, 0);
		txtStandardCarriers = new JTextField(8);
		// This must name the entry selected at index 0 of the carrier combo, so the initial text
		// matches the initial selection.
		txtStandardCarriers.setText("AT&T");
		txtStandardCarriers.setFont(new Font("serif", Font.PLAIN, 12));
		txtStandardCarriers.setToolTipText("Selected standard SMS carriers: " + "AT&T");
		// Read-only: this field only displays the standard carriers chosen in the combo.
		txtStandardCarriers.setEditable(false);
		panel.add(txtStandardCarriers, gb1);
		customCarrierRadio = new JRadioButton("Custom");
		customCarrierRadio.setBackground(NSColor.rightPanelcolor());
		customCarrierRadio.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 3;
		gb1.insets = new Insets(5, 0, 5, 0);
		gb1.weightx = 0.0;
		customCarrierRadio.addActionListener(this);
		customCarrierRadio.setActionCommand("CUSTOMCARRIER");
		panel.add(customCarrierRadio, gb1);

		customCarrierTxt = new JTextField(15);
		customCarrierTxt.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 4;
		gb1.weightx = 0.5;
		panel.add(customCarrierTxt, gb1);
		// The group makes Standard and Custom mutually exclusive. Standard starts selected.
		ButtonGroup group = new ButtonGroup();
		group.add(customCarrierRadio);
		group.add(stdCarrierRadio);

		return panel;
	}

	/**
	 * Creates the multi-select carrier combo with one checkbox per standard carrier.
	 */
	private void createComboBox()
	{
		// Checkbox order in the combo follows this array, so index 0 is "AT&T".
		String[] stdCarriArray= {"AT&T","T-Mobile","Verizon","Sprint","Virgin Mobile","Tracfone","Metro PCS"
				,"Boost Mobile","Cricket","Nextel","Alltel","Ptel","Suncom","Qwest","U.S. Cellular"};

		JCheckBox comboCol[] = new JCheckBox[stdCarriArray.length];
		
	    for (int i = 0; i < stdCarriArray.length; i++) {
	    	comboCol[i] = new JCheckBox(stdCarriArray[i]);
	    }

	     //create multi-select carrier combo
	     stdCarrierCombo=new JComboCheckBox(comboCol);
	     // Carrier combo selections are also reported to this dialog's action handler.
	     stdCarrierCombo.addActionListener(this);
	     stdCarrierCombo.setEnabled(true);
	     stdCarrierCombo.setToolTipText("Select carriers from list.");
	}
	
	/**
	 * Builds the authentication panel: required and secure checkboxes, username, password, confirm
	 * password and a hidden show-password toggle.
	 */
	private JPanel createPanel4() {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "createPanel4", "", "", "Method Called. ");

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createLineBorder((NSColor.currentLineColor())));
		panel.setBackground(NSColor.rightPanelcolor());
		GridBagConstraints gb1 = new GridBagConstraints();

		gb1.insets = new Insets(5, 5, 5, 5);

		gb1.gridy = 0;
		authenticationCheckBx = new JCheckBox("Authentication Required");
		authenticationCheckBx.setBackground(NSColor.rightPanelcolor());
		authenticationCheckBx.setFont(new Font("serif", Font.PLAIN, 14));
		authenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
		showPassword = new JCheckBox("Show Password");
		showPassword.setBackground(NSColor.rightPanelcolor());
		authenticationCheckBx.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if(authenticationCheckBx.isSelected()) {
					authenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_checked.png")));
				}
				else {
					authenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
				}
			}
		});
		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.insets = new Insets(5, 5, 5, 5);
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(authenticationCheckBx, gb1);


		secureAuthenticationCheckBx = new JCheckBox("Use Secure Authentication");
		secureAuthenticationCheckBx.setBackground(NSColor.rightPanelcolor());
		secureAuthenticationCheckBx.setFont(new Font("serif", Font.PLAIN, 12));
		secureAuthenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
		secureAuthenticationCheckBx.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if(secureAuthenticationCheckBx.isSelected()) {
					secureAuthenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_checked.png")));
				}
				else {
					secureAuthenticationCheckBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"checkbox_unchecked.png")));
				}
			}
		});
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(secureAuthenticationCheckBx, gb1);
		gb1.gridy = 1;

		userNameLbl = new JLabel("Username");
		userNameLbl.setBackground(NSColor.rightPanelcolor());
		userNameLbl.setFont(new Font("serif", Font.PLAIN, 12));
		userNameLbl.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"user.png")));

		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(userNameLbl, gb1);

		usernameTxt = new JTextField(18);
		usernameTxt.setFont(new Font("serif", Font.PLAIN, 12));
		usernameTxt.addKeyListener(new KeyListener( ) {

			public void keyPressed(KeyEvent ke) {

			}

			public void keyReleased(KeyEvent ke) {

			}

			// limit the user name length
			public void keyTyped(KeyEvent ke) {
				// Typing is blocked once the text already holds more than 63 characters. At 63
				// characters one more is accepted, so typed input stops at 64.
				int len = 63;
				boolean flag = false;
				JTextField jTxtComp = (JTextField) ke.getSource();

				if(jTxtComp.getText().length() > len){
					flag = true;
				}
				else{
					flag = false;
				}
				if(flag == true || (jTxtComp.getText().length() > len)){
					ke.consume();
				}
			}

		});
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(usernameTxt, gb1);

		gb1.gridy = 2;
		passwordLbl = new JLabel("Password");
		passwordLbl.setBackground(NSColor.rightPanelcolor());
		passwordLbl.setFont(new Font("serif", Font.PLAIN, 12));
		passwordLbl.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons+"password.png")));

		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.fill = GridBagConstraints.NONE;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(passwordLbl, gb1);

		passwordTxt = new JPasswordField(18);
		passwordTxt.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(passwordTxt, gb1);

		gb1.gridy = 3;
		confirmPasswordLbl = new JLabel("Confirm Password");
		confirmPasswordLbl.setBackground(NSColor.rightPanelcolor());
		confirmPasswordLbl.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 0;
		gb1.weightx = 0.01;
		gb1.fill = GridBagConstraints.NONE;
		gb1.anchor = GridBagConstraints.NORTHEAST;
		panel.add(confirmPasswordLbl, gb1);

		confirmPasswordTxt = new JPasswordField(18);
		confirmPasswordTxt.setFont(new Font("serif", Font.PLAIN, 12));
		gb1.gridx = 1;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		panel.add(confirmPasswordTxt, gb1);

		gb1.gridx = 1;
		gb1.gridy = 4;
		gb1.weightx = 99.0;
		gb1.fill = GridBagConstraints.HORIZONTAL;
		gb1.anchor = GridBagConstraints.NORTHWEST;
		showPassword.setFont(new Font("serif", Font.PLAIN, 10));
		showPassword.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if(!showPassword.isSelected()) {
					// Hidden state: mask both fields with '*'.
					passwordTxt.setEchoChar('*');
					confirmPasswordTxt.setEchoChar('*');
				}
				else {
					// An echo char of 0 makes JPasswordField show the text as typed. '*' masks it
					// again.
					passwordTxt.setEchoChar((char)0);
					confirmPasswordTxt.setEchoChar((char)0);
				}
			}
		});
		panel.add(showPassword, gb1);
		// The checkbox still takes its grid cell while hidden, so making it visible later needs no
		// relayout code.
		showPassword.setVisible(false);
		return panel;
	}

	/**
	 * Builds the notification receiver panel with the email field and a digits-only SMS field.
	 */
	private JPanel createAlertReceiverPanel() {

		if (debugLevel > 2)
			Log.debugLogAlways(className, "createAlertReceiverPanel", "", "", "Method Called. ");

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createLineBorder(NSColor.currentLineColor()));
		panel.setBackground(NSColor.rightPanelcolor());
		// This local gb shadows the field gb, so changes here stay inside this panel.
		GridBagConstraints gb = new GridBagConstraints();
		// The wide right inset applies to the heading only and is reset to 5 on the next rows.
		gb.insets = new Insets(5, 5, 5, 50);
		gb.anchor = GridBagConstraints.NORTHWEST;
		gb.gridy = 0;
		gb.weightx = 0.01;
		JLabel notificationToLbl = new JLabel("Send Notification To");
		notificationToLbl.setFont(new Font("serif", Font.PLAIN, 13));
		gb.gridx = 0;
		panel.add(notificationToLbl, gb);
		gb.insets = new Insets(5, 5, 5, 5);
		gb.gridy = 1;
		emailTo = new JLabel("Email Reciever");
		emailTo.setBackground(NSColor.rightPanelcolor());
		emailTo.setFont(new Font("serif", Font.PLAIN, 12));
		gb.anchor = GridBagConstraints.NORTHEAST;
		gb.gridx = 0;
		panel.add(emailTo, gb);
		emailToTxt = new JTextField(15);
		gb.anchor = GridBagConstraints.NORTHWEST;
		gb.fill = GridBagConstraints.HORIZONTAL;
		gb.weightx = 99.0;
		gb.gridx = 1;
		panel.add(emailToTxt, gb);

		gb.gridy = 2;
		SMSTo = new JLabel("SMS Reciever");
		SMSTo.setBackground(NSColor.rightPanelcolor());
		SMSTo.setFont(new Font("serif", Font.PLAIN, 12));
		gb.anchor = GridBagConstraints.NORTHEAST;
		gb.fill = GridBagConstraints.NONE;
		gb.gridx = 0;
		gb.weightx = 0.01;
		panel.add(SMSTo, gb);
		SMSToTxt = new JTextField(15);
		SMSToTxt.addKeyListener(new KeyListener( ) {

			public void keyPressed(KeyEvent ke) {

			}

			public void keyReleased(KeyEvent ke) {

			}

			// accept digits and backspace only
			public void keyTyped(KeyEvent ke) {
				char c = ke.getKeyChar();
				if( ! ( (c>='0' ) &&  (c<='9')  ) &&  !(c == (char) KeyEvent.VK_BACK_SPACE)) {
					ke.consume();
				}
			}

		});
		gb.anchor = GridBagConstraints.NORTHWEST;
		gb.fill = GridBagConstraints.HORIZONTAL;
		gb.weightx = 99.0;
		gb.gridx = 1;
		panel.add(SMSToTxt, gb);
		return panel;
	}


}
