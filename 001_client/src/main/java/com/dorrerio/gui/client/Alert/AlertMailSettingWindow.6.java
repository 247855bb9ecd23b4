package com.dorrerio.gui.client.Alert;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;

import pacCheckProfile.JComboCheckBox;

/**
 * Dialog for the alert settings: mail and SMS delivery, general alert switches and maintenance
 * schedules. Its field values are validated and copied into alertSetting or MaintenanceSetting
 * objects.
 */
public class AlertMailSettingWindow extends JDialog implements ActionListener, ChangeListener
{
  private String className = "AlertMailSettingWindow";
  private JPanel maintenanceVectorPanel = null;
  private JTextField maintenanceMessageTxt;
  private String SELECT_H_LEVEL = "--Select--";
  private String SELECT_PATTERN = "Select Pattern";
  //Send Mails and SMS
  private JLabel hostLbl;
  private JTextField hostTxt;
  private JLabel portLbl;
  private JTextField portTxt;
  private JCheckBox secureConnectionCheckBx;
  private JComboBox secureConnectionComboBx;
  private JRadioButton stdCarrierRadio;  //Standard Carrier Radio Btn
  private JComboCheckBox stdCarrierCombo;  //Standard Carrier combo Box
  private ArrayList<String> strBufStdCarrierList = new ArrayList<String>(); //Standard carrier's list
  private JRadioButton customCarrierRadio; //Custom Carrier Radio Btn
  private JTextField customCarrierTxt;

  private JCheckBox authenticationCheckBx;
  private JCheckBox secureAuthenticationCheckBx;
  private JLabel userNameLbl;
  private JTextField usernameTxt;
  private JLabel passwordLbl;
  private JPasswordField passwordTxt;
  private JLabel confirmPasswordLbl;
  private JPasswordField confirmPasswordTxt;
  private JLabel sendMailToLbl;
  private JTextField sendMailToTxt;
  private JTextField sendSMSToTxt;
  private JCheckBox enableSMSChk;

  private JLabel emailTo;
  private JLabel SMSTo;
  private JTextField emailToTxt;
  private JTextField SMSToTxt;
  private JButton sendMailBtn;
  
  //General Panel 
  private JCheckBox enableAlertChk;
  private JCheckBox enableCapacityAlertChk;
  private JCheckBox enableBehaviorAlertChk;
  private JCheckBox enableThreadDumpChk;
  private JComboBox debugLevelCombo;
  private JTextField txtMinReqAlertValue;

  //Maintenance Panel

  private JButton addBtnForExclude;
  private JTable table;

  protected JDatePickerImpl startDatePicker;
  protected JDatePickerImpl endDatePicker;

  private JComboBox comboMaintenanceSchType;
  private JComboBox comboStartHour;
  private JComboBox comboEndHour;

  private ArrayList<MaintenanceSetting> arrMaintenanceObj = new ArrayList<MaintenanceSetting>();
  
  // Snmp trap mail send from this checkbox
  private JCheckBox enableSnmpTrapChk;
  
  AlertSetting alertSetting;
  
  /**
   * Keys are the display names held in strBufStdCarrierList.
   */
  private HashMap<String, String> SMSCarriersMap;  //Standard carrier name to carrier value
  
  private int debugLevel = 0;
  
  private JLabel startTimeLbl;
  private JLabel endTimeLbl;
  private JCheckBox showPassword;
  
  //For Clear Old Alerts
  private boolean enableDisableAlert = false;
  //Time zone used for date conversions
  private TimeZone timeZone;
  //Server time in milliseconds
  private long serverTimeInMillis;
  
  //Validates the maintenance inputs and applies a new maintenance schedule
  private void addMaintenanceTimeRow() 
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "addMaintenanceTimeRow", "", "", "Method Called. ");
    
    MaintenanceSetting maintenaceSetting = new MaintenanceSetting();
    
    int maintenanceSchType = comboMaintenanceSchType.getSelectedIndex();
    
    // Index 0 is the placeholder entry and is rejected.
    if(maintenanceSchType == 0)
    {
      JOptionPane.showMessageDialog(null, "Please Select Maintenance Schedule Type.");
      return;
    }
    StringBuffer tempString = new StringBuffer();
    
    // Combo index 7 is the Event entry, but it is stored as schedule type 6 below. Keep this
    // mapping in step with case 6 of isMaintenanceWindowAlreadyAdded.
    if(maintenanceSchType == 7)//Event
    {
      Date curDate = new Date(serverTimeInMillis);
      Date startTime = (Date) startDatePicker.getModel().getValue();
      Date endTime = (Date) endDatePicker.getModel().getValue();
      
      if (startTime == null || endTime == null)
      {
        JOptionPane.showMessageDialog(null, "Select a date before adding bad-time record.");
        return;
      }
      
      long startTimeMill = 0;
      long endTimeMill = 0;
      
      try
      {
        // Index 0 of each hour combo is a placeholder, so the hour is index minus one and -1 means
        // nothing was chosen. For example, index 1 gives hour 0 and index 24 gives hour 23.
        byte startHour = (byte) (comboStartHour.getSelectedIndex()-1);
        byte endHour = (byte) (comboEndHour.getSelectedIndex()-1);
        
        if (startHour == -1) 
        {
          JOptionPane.showMessageDialog(null, "Please select start hour.");
          return;
        }
        else if (endHour == -1) 
        {
          JOptionPane.showMessageDialog(null, "Please select end hour.");
          return;
        }
        
        // Both dates are first parsed at midnight, so the comparison below looks only at the day.
        // The hour order matters only when start and end fall on the same day.
        startTimeMill = ExecutionDateTime.convertFormattedDateToMilliscond(startDatePicker.getJFormattedTextField().getText() + " 00:00:00", "MM/dd/yyyy HH:mm:ss", timeZone);
        endTimeMill = ExecutionDateTime.convertFormattedDateToMilliscond(endDatePicker.getJFormattedTextField().getText() + " 00:00:00", "MM/dd/yyyy HH:mm:ss", timeZone);
        Log.debugLogAlways(className, "addMaintenanceTimeRow", "", "","startTimeMill = " + startTimeMill + ", endTimeMill = " + endTimeMill);
        if(startTimeMill == endTimeMill && startHour > endHour)
        {
          JOptionPane.showMessageDialog(null, "Start hour cannot be greater than end hour.");
          return;
        }
        // The start is taken at the top of its hour and the end at the last second of its hour, so
        // the end hour is inclusive. For example, start 9 and end 9 on one day give 09:00:00 to
        // 09:59:59. The hour is appended as a plain number, e.g. "9" rather than "09".
        startTimeMill = ExecutionDateTime.convertFormattedDateToMilliscond(startDatePicker.getJFormattedTextField().getText() + " " + startHour + ":00:00", "MM/dd/yyyy HH:mm:ss", timeZone);
        endTimeMill = ExecutionDateTime.convertFormattedDateToMilliscond(endDatePicker.getJFormattedTextField().getText() + " " + endHour + ":59:59" , "MM/dd/yyyy HH:mm:ss", timeZone);
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(null, "Invalid input");
        comboEndHour.requestFocus();
        Log.stackTraceLog(className, "addMaintenanceTimeRow", "", "","Exception in adding row to Bad Time table. - ",e);
        return;
      }
      String stStartTime = "";
      String stEndTime = "";
      Log.debugLogAlways(className, "addMaintenanceTimeRow", "", "", "startTimeMill = " + startTimeMill + ", endTimeMill = " + endTimeMill);
      stStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeMill, "MM/dd/yyyy HH:mm:ss", timeZone);
      stEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeMill, "MM/dd/yyyy HH:mm:ss", timeZone);
      // This catches an end day earlier than the start day, which the same-day check above cannot
      // see.
      if (startTimeMill > endTimeMill) 
      {
        JOptionPane.showMessageDialog(null, "End time should be greater than Start Time");
        comboEndHour.requestFocus();
        return;
      }
      tempString.append("From " + stStartTime + " to " + stEndTime);
      maintenaceSetting.setScheduleType((byte) 6); //Event based schedule
      maintenaceSetting.setStartTime(stStartTime);
      maintenaceSetting.setEndTime(stEndTime);
    }
    else
    {
      if(maintenanceSchTypeValidation(maintenanceSchType, maintenaceSetting) == false)
        return;
    }
    
    tempString.append("    ( Indices - " + comboMaintenanceSchType.getSelectedItem().toString());
    if(maintenanceSchType == 7)//Event
      tempString.append( " on " + tempString.toString());
    else
      tempString.append( " on " + getScheduleTypeString(maintenanceSchType));
    
    StringBuffer selectedHLevelAsHierarchy = new StringBuffer();
    getSelectedMaintenanceHLevel(selectedHLevelAsHierarchy);

    // An empty hierarchy means every level combo was still on its placeholder.
    if (selectedHLevelAsHierarchy.toString().trim().length() == 0) {
      JOptionPane.showMessageDialog(null, "Please select Indices.");
      return;
    } 

    maintenaceSetting.setTierName(selectedHLevelAsHierarchy.toString());

    maintenaceSetting.setPatternType((byte)-1);
    maintenaceSetting.setDeleteStatus((byte)0);
    maintenaceSetting.setDescription(maintenanceMessageTxt.getText().trim());
    //Check for same type of session which is under maintenance
    if(arrMaintenanceObj.contains(maintenaceSetting)||isMaintenanceWindowAlreadyAdded(maintenaceSetting))
    {
      JOptionPane.showMessageDialog(null, "This maintenance period is already exists!");  
    }
    else
    {
      int val = JOptionPane.showConfirmDialog(null, "Do you want to apply maintenance schedule. The rule is effective as soon as the maintenance is applied ?", "Confirm", JOptionPane.YES_NO_OPTION);
      // Zero is JOptionPane.YES_OPTION. Any other answer, or closing the dialog, adds nothing and
      // keeps the inputs.
      if( val == 0)
      {
        //add to the arraylist
        ArrayList<MaintenanceSetting> ralArrTempInternal = new ArrayList<MaintenanceSetting>();
        ralArrTempInternal.add(maintenaceSetting);
        // Only the new setting is sent, not the whole arrMaintenanceObj list.
        applyMaintenanceSettingsChanges((byte) 41, ralArrTempInternal);
        // The fields are reset only after a confirmed apply, so a rejected entry can be corrected
        // in place.
        resetEventDayFields();
      }
    }
    
  }

  //Appends the selected hierarchical levels to the buffer, separated by '>'
  private boolean getSelectedMaintenanceHLevel(StringBuffer selectedHLevelAsHierarchy)
  {
    String selectedValue;
    boolean ifAllIsSelected = false;
    int len = maintenanceVectorPanel.getComponentCount(); 
   
    for (int i = 0; i < len; i++) 
    {
      JPanel thisPanel = (JPanel) maintenanceVectorPanel.getComponent(i);
      //This Component contains JComboBox
      int thisPanelComponentLen = thisPanel.getComponentCount();

      for (int j = 0; j < thisPanelComponentLen; j++) 
      {
        //find instance of type JComboBox
        if (thisPanel.getComponent(j) instanceof JComboBox)
        {
          JComboBox mybox = (JComboBox) thisPanel.getComponent(j);  //get combo box component

          if (mybox.getSelectedItem().toString().equals(SELECT_H_LEVEL)) //if no name set
          {
            ifAllIsSelected = true;
          } 
          else if (mybox.getSelectedItem().toString().equals(SELECT_PATTERN)) //pattern given in text field
          {
            for (int m = 0; m < thisPanelComponentLen; m++) 
            {
              //get tier name text field component
              if (thisPanel.getComponent(m) instanceof JTextField)
              {
                if (selectedHLevelAsHierarchy.length() == 0) 
                {
                  selectedHLevelAsHierarchy.append(((JTextField) thisPanel.getComponent(m)).getText().trim());
                } 
                else 
                {
                  selectedHLevelAsHierarchy.append(">");
                  selectedHLevelAsHierarchy.append(((JTextField) thisPanel.getComponent(m)).getText().trim());
                }
              }
            }
          } 
          else  //if having name then get name
          {
            selectedValue = mybox.getSelectedItem().toString();
            if(selectedValue.toLowerCase().trim().equals("all")) {
              selectedValue = "*";
            }

            if (selectedHLevelAsHierarchy.length() == 0) {
              selectedHLevelAsHierarchy.append(selectedValue);
            } else {// select as hierarchy using >
              selectedHLevelAsHierarchy.append(">");
              selectedHLevelAsHierarchy.append(selectedValue);
            }
          }
        }
      }//for j
    }//for

    int countAllValues = 0;
    String[] mHLevel = selectedHLevelAsHierarchy.toString().split(">");
    for(int i=0; i < mHLevel.length; i++)
    {
      if(mHLevel[i].equals("*"))
      {
        countAllValues++;
      }
    }
    
    if(mHLevel.length == countAllValues)
    {
      selectedHLevelAsHierarchy = null;
      selectedHLevelAsHierarchy = new StringBuffer();
      selectedHLevelAsHierarchy.append("*");
    }
    
    // True when at least one combo was left on SELECT_H_LEVEL.
    return ifAllIsSelected;
  }

  // Check for same type of session which is under maintenance
  private boolean isMaintenanceWindowAlreadyAdded(MaintenanceSetting mSetting) 
  {
    for (MaintenanceSetting ms : arrMaintenanceObj) 
    {
      if (ms.getScheduleType() == mSetting.getScheduleType()) 
      {
        switch (ms.getScheduleType()) 
        {
          case 0:
            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getDay() == ms.getDay()
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          case 1:
            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          case 2:
            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getWeek() == ms.getWeek()
                    && mSetting.getDay() == ms.getDay()
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          case 3:

            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getMonth() == ms.getMonth()
                    && mSetting.getDay() == ms.getDay()
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          case 4:
            if (mSetting.getTierName().equals(ms.getTierName())
                    && mSetting.getWeek() == ms.getWeek()
                    && mSetting.getDay() == ms.getDay()
                    && mSetting.getMonth() == ms.getMonth()
                    && mSetting.getFromHour() >= ms.getFromHour()
                    && mSetting.getFromHour() <= ms.getToHour()) 
            {

              return true;
            }
            break;

          // The stored start and end strings are parsed with the same pattern and time zone they
          // were formatted with in addMaintenanceTimeRow.
          case 6: //Event based schedule

            long curDateSchTime = ExecutionDateTime.convertFormattedDateToMilliscond(mSetting.getStartTime(), "MM/dd/yyyy HH:mm:ss", timeZone);
            long mSettingStartTimeInmillis = ExecutionDateTime.convertFormattedDateToMilliscond(ms.getStartTime(), "MM/dd/yyyy HH:mm:ss", timeZone);
            long mSettingEndTimeInmillis = ExecutionDateTime.convertFormattedDateToMilliscond(ms.getEndTime(), "MM/dd/yyyy HH:mm:ss", timeZone);

            if ((mSetting.getTierName().equals(ms.getTierName())) && (curDateSchTime >= mSettingStartTimeInmillis) && (curDateSchTime <= mSettingEndTimeInmillis)) 
            {
              return true;
            }
            break;

          case 7:
            if (mSetting.getTierName().equals(ms.getTierName()) && (mSetting.getFromHour() >= ms.getFromHour()) && (mSetting.getFromHour() <= ms.getToHour())) 
            {
              return true;
            }
            break;
        }//switch end
      }//if
    }//for
    return false;
  }

  private void disableMail()
  {
    hostLbl.setEnabled(false);
    hostTxt.setEnabled(false);
    portLbl.setEnabled(false);
    portTxt.setEnabled(false);
    secureConnectionCheckBx.setEnabled(false);
    secureConnectionComboBx.setEnabled(false);
    authenticationCheckBx.setEnabled(false);
    secureAuthenticationCheckBx.setEnabled(false);
    userNameLbl.setEnabled(false);
    usernameTxt.setEnabled(false);
    passwordLbl.setEnabled(false);
    passwordTxt.setEnabled(false);
    confirmPasswordLbl.setEnabled(false);
    confirmPasswordTxt.setEnabled(false);
    emailTo.setEnabled(false);
    emailToTxt.setEnabled(false);
    sendMailToLbl.setEnabled(false);
    sendMailBtn.setEnabled(false);
    sendMailToTxt.setEnabled(false);
    showPassword.setEnabled(false);
  }

  /**
   * Unlike disableMail, this does not touch the secure-connection combo, secure-authentication box
   * or credential fields, so after disableMail they stay disabled here.
   */
  private void enableMail()
  {
    hostLbl.setEnabled(true);
    hostTxt.setEnabled(true);
    portLbl.setEnabled(true);
    portTxt.setEnabled(true);
    secureConnectionCheckBx.setEnabled(true);
    authenticationCheckBx.setEnabled(true);
    emailTo.setEnabled(true);
    emailToTxt.setEnabled(true);
    sendMailToLbl.setEnabled(true);
    sendMailBtn.setEnabled(true);
    sendMailToTxt.setEnabled(true);
    showPassword.setEnabled(true);
  }

  /**
   * The carrier combo and custom carrier text field are not enabled here, so after disableSMS they
   * stay disabled.
   */
  private void enableSMSChk()
  {
    stdCarrierRadio.setEnabled(true);
    customCarrierRadio.setEnabled(true);
    SMSTo.setEnabled(true);
    SMSToTxt.setEnabled(true);
  }
  
  private void disableSMS()
  {
    stdCarrierRadio.setEnabled(false);
    customCarrierRadio.setEnabled(false);
    stdCarrierCombo.setEnabled(false);
    customCarrierTxt.setEnabled(false);
    SMSTo.setEnabled(false);
    SMSToTxt.setEnabled(false);
  }

  /**
   * Only the start date picker is toggled here; endDatePicker is left as it is.
   */
  private void enableExcludeTime() 
  {
    comboStartHour.setEnabled(true);
    comboEndHour.setEnabled(true);
    startDatePicker.setEnabled(true);
    table.setEnabled(true);
    addBtnForExclude.setEnabled(true);
    startDatePicker.button.setEnabled(true);
    startTimeLbl.setEnabled(true);
    endTimeLbl.setEnabled(true);
  }

  private void disableExcludeTime() 
  {
    comboStartHour.setEnabled(false);
    comboEndHour.setEnabled(false);
    startDatePicker.setEnabled(false);
    table.setEnabled(false);
    addBtnForExclude.setEnabled(false);
    startDatePicker.button.setEnabled(false);
    startTimeLbl.setEnabled(false);
    endTimeLbl.setEnabled(false);
  }
 
  private boolean validationForGeneral()
  {
    return true;
  }
  
  private boolean validationForAdvance()
  {
    return true;
  }
  
  /**
   * Host and port are always required. Credentials are checked only when authentication is on, and
   * receivers only when ifSendMailWindowOpen is true.
   */
  private boolean validationForMail(boolean ifSendMailWindowOpen)
  {
    if(hostTxt.getText().equals(""))
    {
      hostTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Enter Host name");
      return false;
    }
    
    if(portTxt.getText().equals(""))
    {
      portTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Enter port number");
      return false;
    }
    else
    {
      // Empty input was already rejected, so this requires one or more digits. No port range is
      // checked.
      Pattern pattern = Pattern.compile("[0-9]*");
      Matcher matcher = pattern.matcher(portTxt.getText());
      if(matcher.matches() == false)
      {
        portTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Port number is invalid");
        return false;
      }
    }
    
    if(authenticationCheckBx.isSelected())
    {
      if(usernameTxt.getText().equals(""))
      {
        usernameTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Enter Username");
        return false;
      }
      if(passwordTxt.getPassword().length == 0)
      {
        passwordTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Enter Password!");
        return false;
      }
      if(Arrays.equals(passwordTxt.getPassword(),confirmPasswordTxt.getPassword())== false)
      {
        passwordTxt.requestFocus();
        // On a mismatch both password fields are cleared, so the user must type both again.
        passwordTxt.setText("");
        confirmPasswordTxt.setText("");
        JOptionPane.showMessageDialog(this, "Passwords doesn't match!");
        return false;
      }
    }
    
    if(emailToTxt.getText().equals("") && ifSendMailWindowOpen)
    {
      emailToTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Enter an Email reciever");
      return false;
    }
    else
    {
      Pattern pattern = Pattern.compile("(([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4}))(((,| , | ,){1}\\s*([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4}))*)");
      Matcher matcher = pattern.matcher(emailToTxt.getText());
      if(matcher.matches() == false && ifSendMailWindowOpen)
      {
        emailToTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Email receiver is not valid");
        return false;
      }
    }
    
    return true;
  } 
  
  private boolean validationForSMS(boolean ifSendSMSWindowOpen)
  {  
    // The phone number is required and checked only when ifSendSMSWindowOpen is false.
    if(!ifSendSMSWindowOpen && sendSMSToTxt.getText().equals(""))
    {
      sendSMSToTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Specifiy Number to send SMS ");
      return false;
    }
    else
    {
      Pattern pattern = Pattern.compile("[0-9]*");
      Matcher matcher = pattern.matcher(sendSMSToTxt.getText());
      if(matcher.matches() == false && !ifSendSMSWindowOpen)
      {
        JOptionPane.showMessageDialog(null, "Enter valid number");
        return false;
      }
    }
    if(stdCarrierRadio.isSelected() && strBufStdCarrierList.size() == 0)
    {
      hostTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Please select atleast one standard sms carrier.");
      return false;
    }
    
    if(customCarrierRadio.isSelected() && customCarrierTxt.getText().equals(""))
    {
      hostTxt.requestFocus();
      JOptionPane.showMessageDialog(this, "Enter SMS Carrier");
      return false;
    }
    else if(customCarrierRadio.isSelected()) 
    {
      // Needs at least one dot with characters on both sides. For example, "sms.example.com"
      // passes and "example" fails.
      Pattern pattern = Pattern.compile("^[a-zA-Z0-9.]+\\.[a-zA-Z0-9.]+$");
      Matcher matcher = pattern.matcher(customCarrierTxt.getText());
      if(matcher.matches() == false)
      {
        customCarrierTxt.requestFocus();
        JOptionPane.showMessageDialog(this, "Enter valid SMS Carrier");
        return false;
      }
    }
    return true;
  }
  
  /**
   * Comma-joined display names of the chosen standard carriers, or the literal "Custom".
   */
  private String getSMSCarrierName()
  {
    if(stdCarrierRadio.isSelected())//standard carrier is selected
    {
      StringBuffer strBufStdCarrierBuffer = new StringBuffer();
      for(int i=0; i<strBufStdCarrierList.size(); i++)
      {
        if(i==0)
          strBufStdCarrierBuffer.append(strBufStdCarrierList.get(i));
        else
          strBufStdCarrierBuffer.append("," + strBufStdCarrierList.get(i));
      }
      return strBufStdCarrierBuffer.toString();
    }
    else
      return "Custom";//custom carrier is selected
  }

  /**
   * 0 for a standard carrier, 1 otherwise; anything not standard counts as custom.
   */
  private byte getSMSCarrierType()
  {
    if(stdCarrierRadio.isSelected())//standard carrier is selected
      return 0;
    else
      return 1;//custom carrier is selected
  }

  /**
   * Each display name is mapped through SMSCarriersMap. A name missing from the map is appended as
   * the text "null".
   */
  private String getSMSCarrier()
  {
    if(stdCarrierRadio.isSelected())//standard carrier is selected
    {
      StringBuffer strBufStdCarrierBuffer = new StringBuffer();
      for(int i=0; i<strBufStdCarrierList.size(); i++)
      {
        if(i==0)
          strBufStdCarrierBuffer.append(SMSCarriersMap.get(strBufStdCarrierList.get(i)));
        else
          strBufStdCarrierBuffer.append("," + SMSCarriersMap.get(strBufStdCarrierList.get(i)));
      }
      return strBufStdCarrierBuffer.toString();
    }
    else
      return customCarrierTxt.getText();//custom carrier is selected
  }
  
  /**
   * The flags and debug level are written before the threshold is checked, so they are already
   * applied even when this returns false.
   */
  private boolean applyGeneralSettings() 
  {
    alertSetting.setAlertOn(enableAlertChk.isSelected());
    alertSetting.setCapacityAlertOn(enableCapacityAlertChk.isSelected());
    alertSetting.setBehaviorAlertOn(enableBehaviorAlertChk.isSelected());
    alertSetting.setThreadDumpOn(enableThreadDumpChk.isSelected());
    alertSetting.setSNMPOn(enableSnmpTrapChk.isSelected());
    // The selected debug level must parse as a byte, or a NumberFormatException escapes.
    alertSetting.setAlertDebugLevelObj(Byte.parseByte(debugLevelCombo.getSelectedItem().toString()));
    alertSetting.setClearAllAlerts(enableDisableAlert?(byte)1:(byte)0);
    
    if(txtMinReqAlertValue != null)
    {
      // Non-numeric or empty text throws a NumberFormatException here; it is not caught.
      double minReqAlertValue = Double.parseDouble(txtMinReqAlertValue.getText());
      // The range is half-open, [0, 1): 0 is accepted and 1 is rejected.
      if(minReqAlertValue >= 0 && minReqAlertValue < 1)
        alertSetting.setMinReqAlertValue(minReqAlertValue);
      else
      {
        JOptionPane.showMessageDialog(null, "Minimum value criteria for behavior alert generation should be between 0 and 1");
        txtMinReqAlertValue.requestFocus();
        return false;
      }
    }
    return true;
  }
  
  private void applyMailSMSSettings()
  {
    applyMailSettings();
    applySMSSettings();
  }
}
