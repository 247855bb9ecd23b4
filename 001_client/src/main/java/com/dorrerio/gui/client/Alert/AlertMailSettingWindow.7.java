package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.ProgressBar;

import pacCheckProfile.JComboCheckBox;

/**
 * Dialog for alert mail, SMS, general and maintenance settings. Every Apply writes the settings
 * held in alertSetting to file, taking from the controls only the values of the tab being shown.
 * The same class also handles the action and change events of its own controls.
 */
public class AlertMailSettingWindow extends JDialog implements ActionListener, ChangeListener {

  private String className = "AlertMailSettingWindow";
  private JTabbedPane tabbedPane;
  private JPanel debugLevelPanel;
  private String SELECT_H_LEVEL = "--Select--";
  private String SELECT_PATTERN = "Select Pattern";
  private JTextField hostTxt;
  private JTextField portTxt;
  private JCheckBox secureConnectionCheckBx;
  private JComboBox secureConnectionComboBx;
  private JRadioButton stdCarrierRadio;
  private JComboCheckBox stdCarrierCombo;
  private ArrayList<String> strBufStdCarrierList = new ArrayList<String>();
  private JRadioButton customCarrierRadio;
  private JTextField customCarrierTxt;
  private JTextField txtStandardCarriers;
  private JCheckBox authenticationCheckBx;
  private JCheckBox secureAuthenticationCheckBx;
  private JTextField usernameTxt;
  private JPasswordField passwordTxt;
  private JPasswordField confirmPasswordTxt;
  private JTextField sendMailToTxt;
  private JCheckBox enableEmailChk;
  private JCheckBox enableSMSChk;
  private JTextField emailToTxt;
  private JTextField SMSToTxt;

  private JCheckBox enableAlertChk;
  private JCheckBox enableCapacityAlertChk;
  private JCheckBox enableBehaviorAlertChk;
  private JCheckBox enableThreadDumpChk;
  private JComboBox debugLevelCombo;
  
 
  private JComboBox alertTestCombo;
  private JComboBox alertDataViewerCombo;
  private JTextField txtMinReqAlertValue;
  private JCheckBox excludeTimeChkBx;
  private JComboBox comboMaintenanceSchType;

  private JPanel everyDayPanel;
  private JPanel dateOfMonthPanel;
  private JPanel lastDayOfMonthPanel;
  private JPanel weekDayOfMonthPanel;
  private JPanel dayOfYearPanel;
  private JPanel weekDayOfYearPanel;
  private JPanel btCustomPanel;
  private JComboBox<String> tierBTCombo;
  private JCheckBox enableSnmpTrapChk;
  /**
   * Icon base is the relative path "../../images/Alert/" resolved from Start.urlCodeBase, so it
   * depends on where the code base points when the dialog is built.
   */
  private String urlCodeBaseForIcons = Start.urlCodeBase.toString() + "../../images/Alert/";
  AlertSetting alertSetting;
  private HashMap<String, String> SMSCarriersMap;
  private int debugLevel = 0;
  private boolean enableDisableAlertMsg = true;
  private boolean enableDisableAlertSMS = true;



   /**
   * It will hold complete graph meta data
   */
   private GraphNames graphNameObj = null;

   /**
   * Non test metric vectors
   */
   private String[] nonTestMetricVectors = null ;


   /**
    * Value 7 grants the same access as the admin role. The panel display, the advanced fields
    * filled on load and the advanced values saved all check this, so they must stay in step.
    */
   private Integer userPrivilagesvalue = 0;

   private PatternDataDTO patternDataDTO = new PatternDataDTO();

  /*
   * Converts the selected secure connection name to its type
   */
  private byte getSecureConType() {
    // Any text other than the first two labels maps to 2, so only "TLS, if Available" gives 0 and
    // only "TLS" gives 1.
    if (secureConnectionComboBx.getSelectedItem().equals("TLS, if Available")) {
      return 0;
    } else if (secureConnectionComboBx.getSelectedItem().equals("TLS")) {
      return 1;
    } else {
      return 2;
    }
  }
  
  /**
   * This method will convert and give secure connection name
   */

  private String getSecureConName() {
    // Inverse of getSecureConType. Any stored type other than 0 or 1 is shown as "SSL".
    if (alertSetting.getUseSecureConType() == 0) {
      return "TLS, if Available";
    } else if (alertSetting.getUseSecureConType() == 1) {
      return "TLS";
    } else {
      return "SSL";
    }
  }
  
  private void enableCustomSMS() {
    this.stdCarrierCombo.setEnabled(false);
    this.txtStandardCarriers.setEnabled(false);

    this.customCarrierTxt.setEnabled(true);

    // The check box at the combo's selected index is disabled along with the combo.
    int selectedIndex = this.stdCarrierCombo.getSelectedIndex();
    JCheckBox tempn = (JCheckBox) this.stdCarrierCombo.getModel().getElementAt(selectedIndex);
    tempn.setEnabled(false);
  }

  private void enableStdSMS() {
    this.stdCarrierCombo.setEnabled(true);
    this.txtStandardCarriers.setEnabled(true);
    this.customCarrierTxt.setEnabled(false);

    int selectedIndex = this.stdCarrierCombo.getSelectedIndex();
    JCheckBox tempn = (JCheckBox) this.stdCarrierCombo.getModel().getElementAt(selectedIndex);
    tempn.setEnabled(true);

  }

  @Override
  public void stateChanged(ChangeEvent e) {
    // The check boxes draw their state with custom icons, so the icon must be swapped on every
    // state change or the tick shown will not match isSelected().
    if (e.getSource().equals(enableAlertChk)) {
      if (enableAlertChk.isSelected()) {
        enableAlertChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "checkbox_checked.png")));
      } else {
        enableAlertChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "checkbox_unchecked.png")));
      }
    } else if (e.getSource().equals(enableEmailChk)) {
      if (enableEmailChk.isSelected()) {
        enableEmailChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "sms_checkbox.png")));
      } else {
        enableEmailChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "sms_checkbox1.png")));
      }
    } else if (e.getSource().equals(enableSMSChk)) {
      if (enableSMSChk.isSelected()) {
        enableSMSChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "sms_checkbox.png")));
      } else {
        enableSMSChk.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "sms_checkbox1.png")));
      }
    }  else if (e.getSource().equals(excludeTimeChkBx)) {
      if (excludeTimeChkBx.isSelected()) {
        excludeTimeChkBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "checkbox_checked.png")));
      } else {
        excludeTimeChkBx.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "checkbox_unchecked.png")));
      }
    }
  }

  /*
   * Reads the alert settings and fills the GUI controls with them
   */
  private void initializeSettings() {
    if (debugLevel > 1) {
      Log.debugLogAlways(className, "initializeSettings", "", "", "Method Called. ");
    }
    try {
      alertSetting = readAlertSettingObject();
      // Only NV and NDE builds have the tier/BT combo and the maintenance table to fill.
      if (Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")) {
        nonTestMetricVectors = AlertUtility.getExcludedTestMetricVectors(graphNameObj);
        PatternUtils.getMetaDataInfoHierarchicalStructure(patternDataDTO, nonTestMetricVectors);
        addItemsInIndicesCombo();
      }
      if (alertSetting != null) {
        enableAlertChk.setSelected(alertSetting.isAlertOn());
        enableCapacityAlertChk.setSelected(alertSetting.isCapacityAlertOn());
        enableBehaviorAlertChk.setSelected(alertSetting.isBehaviorAlertOn());
        enableThreadDumpChk.setSelected(alertSetting.isThreadDumpOn());
        enableSnmpTrapChk.setSelected(alertSetting.isSNMPOn());
        debugLevelCombo.setSelectedItem(Byte.toString(alertSetting.getAlertDebugLevelObj()));
        Log.debugLogAlways(className, "readAlertSettingObj", "", "", "userPrivilagesvalue == " + userPrivilagesvalue);
        showDebugLebelPanel();
        // The advanced fields are filled only for admin or privilege 7, which matches the check in
        // applyAdvanceSettings.
        if (Start.userRole.equalsIgnoreCase("admin") || userPrivilagesvalue == 7) {
          alertTestCombo.setSelectedItem(Byte.toString(alertSetting.getAlertTestMode()));
          alertDataViewerCombo.setSelectedItem(Byte.toString(alertSetting.getAlertDataViewMode()));
          txtMinReqAlertValue.setText(alertSetting.getMinReqAlertValue() + "");
        }
        enableEmailChk.setSelected(alertSetting.isMailOn());
        enableSMSChk.setSelected(alertSetting.isSMSOn());
        // The dependent controls are only switched off here, never on, so they keep their built
        // state when the feature is enabled.
        if (!alertSetting.isAlertOn()) {
          enableDisableExtAlert(!alertSetting.isAlertOn());
          enableDisableChkForAlerts(alertSetting.isAlertOn());
        }
        if (!alertSetting.isMailOn()) {
          enableDisableExtAlertMail(!alertSetting.isMailOn());
        }
        if (!alertSetting.isSMSOn()) {
          enableDisableExtAlertSMS(!alertSetting.isSMSOn());
        }
        hostTxt.setText(alertSetting.getSMTPHost());
        portTxt.setText(Integer.toString(alertSetting.getSMTPPort()));
        secureConnectionCheckBx.setSelected(alertSetting.isUseSecureCon());
        secureConnectionComboBx.setSelectedItem(AlertUtility.getSecureConName(alertSetting.getUseSecureConType()));
        stdCarrierRadio.setSelected(alertSetting.getSMSCarrierType() == 0);
        customCarrierRadio.setSelected(alertSetting.getSMSCarrierType() == 1);
        Log.debugLogAlways(className, "readAlertSettingObj", "", "", "alertSetting.getSMSCarrier() = " + alertSetting.getSMSCarrier());
        // Carrier names are mapped back from their stored values. With a map of
        // {"X"->"a","Y"->"b"} and stored "a,b", this gives "X,Y". A value that matches several
        // keys adds each key. When the last value has no match, a trailing comma remains, but
        // split(",") drops the empty tail.
        if (stdCarrierRadio.isSelected() && alertSetting.getSMSCarrier() != null) {
          // Stored carriers are the map values; translate them back to carrier names
          String[] carrierValues = alertSetting.getSMSCarrier().split(",");
          String carrierNameText = "";
          for (int i = 0; i < carrierValues.length; i++) {
            for (Map.Entry<String, String> entry : SMSCarriersMap.entrySet()) {
              if (entry.getValue().equals(carrierValues[i])) {
                if (i == carrierValues.length - 1) {
                  carrierNameText = carrierNameText + entry.getKey();
                } else {
                  carrierNameText = carrierNameText + entry.getKey() + ",";
                }
              }
            }
          }
          String[] arrCarrierName = carrierNameText.split(",");
          Log.debugLogAlways(className, "readAlertSettingObj", "", "", "carrierNameText = " + carrierNameText + ", arrCarrierName = " + Arrays.toString(arrCarrierName));
          for (int i = 0; i < stdCarrierCombo.getItemCount(); i++) {
            JCheckBox carrierChk = (JCheckBox) stdCarrierCombo.getModel().getElementAt(i);
            String text = carrierChk.getText();
            for (int j = 0; j < arrCarrierName.length; j++) {
              if (arrCarrierName[j].equals(text)) {
                // The contains check keeps the list free of duplicates if settings are loaded
                // again, because the list is not cleared here.
                if (!strBufStdCarrierList.contains(text)) {
                  strBufStdCarrierList.add(text);
                }
                carrierChk.setSelected(true);
                // Each box is ticked at most once, on its first matching name.
                break;
              }
            }
          }
          txtStandardCarriers.setText(carrierNameText);
          txtStandardCarriers.setToolTipText("Selected standard SMS carriers: " + carrierNameText);
          enableStdSMS();
        } else if (customCarrierRadio.isSelected()) {
          customCarrierTxt.setText(alertSetting.getSMSCarrier());
          enableCustomSMS();
        }
        authenticationCheckBx.setSelected(alertSetting.isAuthenticateOn());
        secureAuthenticationCheckBx.setSelected(alertSetting.isUseSecureAuthenticate());
        emailToTxt.setText(alertSetting.getEmailTo());
        SMSToTxt.setText(alertSetting.getSMSTo());
        usernameTxt.setText(alertSetting.getUserAuthenticate());
        String password = "";
        // A null stored password leaves both password fields empty, so they still match each
        // other.
        if (alertSetting.getPwdAuthenticate() != null) {
          password = new String(alertSetting.getPwdAuthenticate());
        }
        passwordTxt.setText(password);
        confirmPasswordTxt.setText(password);
        if (Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")) {
          excludeTimeChkBx.setSelected(alertSetting.isExcludeOn());
          initializeMaintenanceTimeTable();
        }
      }
    } catch (NullPointerException err) {
      Log.stackTraceLog(className, "initialize settings", "", "", "Exception in initializing settings in GUI ", err);
    }
  }

  /*
   * Debug level panel is shown only to admin users or users with privilege value 7
   */
  private void showDebugLebelPanel() {
    if (!Start.userRole.equalsIgnoreCase("admin") && userPrivilagesvalue != 7) {
      debugLevelPanel.setVisible(false);
    } else {
      debugLevelPanel.setVisible(true);
    }
  }

  /*
   * Fills the tier/BT combo with the sorted top level components
   */
  private void addItemsInIndicesCombo() {
    // The null parent asks for the top-level components. The first three combo entries are fixed
    // placeholders, so component items start at index 3.
    List nextLevelComponentList = PatternUtils.getNextLevelComponentList(null, patternDataDTO);
    AlertUtility.sortData(nextLevelComponentList);
    Iterator iterator = nextLevelComponentList.iterator();
    // Items are cleared first so that a repeated call does not add duplicate entries.
    tierBTCombo.removeAllItems();
    tierBTCombo.addItem(SELECT_H_LEVEL);
    tierBTCombo.addItem("All");
    tierBTCombo.addItem(SELECT_PATTERN);
    while (iterator.hasNext()) {
      ((JComboBox) tierBTCombo).addItem(iterator.next());
    }
  }
   
  /*
   * Saves mail settings in the alert object
   */

  private void applyMailSettings() {
    alertSetting.setMailOn(enableEmailChk.isSelected());

    alertSetting.setSMTPHost(hostTxt.getText().trim());
    // A port that does not parse as an int throws NumberFormatException from here, after the
    // earlier fields have already been written to alertSetting.
    alertSetting.setSMTPPort(Integer.parseInt(portTxt.getText().trim()));
    alertSetting.setAuthenticateOn(authenticationCheckBx.isSelected());
    alertSetting.setUseSecureAuthenticate(secureAuthenticationCheckBx.isSelected());
    alertSetting.setUseSecureCon(secureConnectionCheckBx.isSelected());
    alertSetting.setUseSecureConType(AlertUtility.getSecureConType(secureConnectionComboBx.getSelectedItem().toString()));
    alertSetting.setUserAuthenticate(usernameTxt.getText().trim());

    alertSetting.setPwdAuthenticate(passwordTxt.getPassword());
    alertSetting.setEmailTo(emailToTxt.getText().trim());
    // Stored as a byte flag: 1 when enableDisableAlertMsg is true, else 0.
    alertSetting.setClearAllMail((enableDisableAlertMsg) ? (byte) (1) : (byte) (0));
     
  }

  private void applySMSSettings() {
    alertSetting.setSMSOn(enableSMSChk.isSelected());
    alertSetting.setSMSCarrier(getSMSCarrier());
    alertSetting.setSMSCarrierType(getSMSCarrierType());
    alertSetting.setSMSTo(SMSToTxt.getText().trim());
    alertSetting.setClearAllSms((enableDisableAlertSMS) ? (byte) (1) : (byte) (0));

  }

  private void applyAdvanceSettings() {
    if (Start.userRole.equalsIgnoreCase("admin") || userPrivilagesvalue == 7) {
      alertSetting.setAlertTestMode(Byte.parseByte(alertTestCombo.getSelectedItem().toString()));
      alertSetting.setAlertDataViewMode(Byte.parseByte(alertDataViewerCombo.getSelectedItem().toString()));
    }
  }

  /*
   * This function will execute if events are generated
   */
  @Override
  public void actionPerformed(ActionEvent e) {

    // When all four alert types are cleared, the master alert box is unticked. setSelected fires
    // no ActionEvent, so the master's listeners are called by hand to apply the change.
    if (e.getSource() == enableCapacityAlertChk || e.getSource() == enableBehaviorAlertChk || e.getSource() == enableThreadDumpChk || e.getSource() == enableSnmpTrapChk) {
    
    if (!enableCapacityAlertChk.isSelected() && !enableBehaviorAlertChk.isSelected() && !enableThreadDumpChk.isSelected() && !enableSnmpTrapChk.isSelected()) {
        enableAlertChk.setSelected(false);
        for (ActionListener ac : enableAlertChk.getActionListeners()) {
          ac.actionPerformed(new ActionEvent(enableAlertChk, ActionEvent.ACTION_PERFORMED, "Enable Alert"));
        }
      }
    } else if (e.getActionCommand().equals("Add ")) {
      this.addMaintenanceTimeRow();
    } else if (e.getActionCommand().equals("Apply ")) {

      // Tab 0 is mail/SMS, tab 1 general and tab 2 exclude time. Only the shown tab's values are
      // applied. Both validations must pass before anything is written, so a failed SMS check also
      // keeps mail changes unsaved.
      if (tabbedPane.getSelectedIndex() == 0) {
        if (!validationForMail(true)) {
          return;
        }
        if (!validationForSMS(true)) {
          return;
        }
        applyMailSMSSettings();
        saveAlertSettingsIntoFile();

      } else if (tabbedPane.getSelectedIndex() == 1) {

        if (!applyGeneralSettings()) {
          return;
        }
        if (Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")) {
          applyAdvanceSettings();
        }
        saveAlertSettingsIntoFile();

      } else if (tabbedPane.getSelectedIndex() == 2) {
        alertSetting.setExcludeOn(excludeTimeChkBx.isSelected());
        saveAlertSettingsIntoFile();
      }
    } else if (e.getActionCommand().equals("Close ")) {

      Log.debugLogAlways(className, "AlertMailSettingWindow:Constructor", "", "", "Start.paramInitializerDTO = " + Start.paramInitializerDTO);
      dispose();

    } else if (e.getActionCommand().equals("sendMail")) {
      // The false flag asks for the checks needed to send a test, not to save.
      if (!validationForMail(false)) {
        return;
      }
      if (sendMailToTxt.getText().equals("")) {
        this.sendMailToTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Specifiy Email address to send test Mail ");
        return;
      }
      final ProgressBar progressBar = new ProgressBar(null, -1L, "");
      Runnable runnable = new Runnable() {

        @Override
        public void run() {
          progressBar.setLabelMsg("Sending Test Mail. Please Wait.....");
          progressBar.setVisible(true);
          sendTestMail(progressBar, "sendMail");
        }
      };
      // Sending runs on its own thread so the dialog stays responsive while the progress bar is
      // shown.
      Thread thread = new Thread(runnable, "sendTestMail");
      thread.start();

    } else if (e.getActionCommand().equals("sendSMS")) {
      // A test SMS is also sent through sendTestMail, so the mail settings are validated first.
      if (!validationForMail(false)) {
        return;
      }
      if (!validationForSMS(false)) {
        return;
      }
     
      
      final ProgressBar bar = new ProgressBar(null, -1L, "");
      Runnable runnable = new Runnable() {

        @Override
        public void run() {
          bar.setLabelMsg("Sending Test SMS. Please Wait.....");
          bar.setVisible(true);
          sendTestMail(bar, "sendSMS");
        }
      };
      Thread thread = new Thread(runnable, "sendTestSMS");
      thread.start();

    } else if (e.getActionCommand().equals("STDCARRIER")) {
      enableStdSMS();
    } else if (e.getActionCommand().equals("CUSTOMCARRIER")) {
      enableCustomSMS();
    } else if (e.getSource().getClass().toString().equals("class pacCheckProfile.JComboCheckBox")) {

      
      try {

        JCheckBox curchk = (JCheckBox) ((JComboCheckBox) e.getSource()).getSelectedItem();


        String carrierName = curchk.getText();
        // Each pick toggles the carrier. The text lists carriers in the order they were added:
        // picking A then B gives "A,B", and picking A again gives "B".
        if (strBufStdCarrierList.contains(carrierName)) {
          strBufStdCarrierList.remove(carrierName);

        } else {
          strBufStdCarrierList.add(carrierName);

        }
        if (txtStandardCarriers != null) {
          StringBuffer carrierNameBuf = new StringBuffer();
          for (int i = 0; i < strBufStdCarrierList.size(); i++) {
            if (i == 0) {
              carrierNameBuf.append(strBufStdCarrierList.get(i));
            } else {
              carrierNameBuf.append("," + strBufStdCarrierList.get(i));
            }


          }

          txtStandardCarriers.setText(carrierNameBuf.toString());
          txtStandardCarriers.setToolTipText("Selected standard SMS carriers: " + carrierNameBuf.toString());
        }

      } catch (Exception err) {
        Log.stackTraceLog(className, "actionPerformed", "", "", "Select-Indices selected. Exception - ", err);
      }

    } else if (e.getActionCommand().equals("MAINTENANCE_SCHEDULE_TYPE")) {
      // All schedule panels are hidden first so that exactly one, or none for index 0, is visible
      // after a change.
      dateOfMonthPanel.setVisible(false);
      weekDayOfMonthPanel.setVisible(false);
      dayOfYearPanel.setVisible(false);
      weekDayOfYearPanel.setVisible(false);
      btCustomPanel.setVisible(false);
      lastDayOfMonthPanel.setVisible(false);
      everyDayPanel.setVisible(false);

      // 1- every day, 2-date of month, 3 - last date of month, 4- week day of month, 5- day of year, 6-  week day of year, 7- custom
      if (comboMaintenanceSchType.getSelectedIndex() == 1) {
        /**
         * Time.
         */
        everyDayPanel.setVisible(true);
      }
      if (comboMaintenanceSchType.getSelectedIndex() == 2) {
        /**
         * Date Of Month.
         */
        dateOfMonthPanel.setVisible(true);
      } else if (comboMaintenanceSchType.getSelectedIndex() == 3) {
        /**
         * Last day Of Month.
         */
        lastDayOfMonthPanel.setVisible(true);

      } else if (comboMaintenanceSchType.getSelectedIndex() == 4) {
        /**
         * Week Day Of Month.
         */
        weekDayOfMonthPanel.setVisible(true);
      } else if (comboMaintenanceSchType.getSelectedIndex() == 5) {
        /**
         * Day Of Year.
         */
        dayOfYearPanel.setVisible(true);
      } else if (comboMaintenanceSchType.getSelectedIndex() == 6) {
        /**
         * Week day Of Year.
         */
        weekDayOfYearPanel.setVisible(true);
      } else if (comboMaintenanceSchType.getSelectedIndex() == 7) {
        /**
         * Custom Alert.
         */
        btCustomPanel.setVisible(true);
      }



    }
  }

}
