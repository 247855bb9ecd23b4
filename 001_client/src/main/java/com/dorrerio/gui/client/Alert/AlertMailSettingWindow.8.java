package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.MaintenanceSetting;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;

public class AlertMailSettingWindow extends JDialog implements ActionListener, ChangeListener
{
  private String className = "AlertMailSettingWindow";

  private JTextField sendMailToTxt;
  private JTextField sendSMSToTxt;
  private JCheckBox excludeTimeChkBx;

  
  private DefaultTableModel tableModel;
  /**
   * Index 0 of each of these arrays is a prompt entry, so real values start at index 1.
   */
  private String[] maintenanceScheduleType = {"--Select Schedule Type--", "Every Day of Every Month", "Day of Every Month", "Last Day of Every Month", "Weekday of Every Month", "Day of Every Year", "Weekday of Every Year", "Custom"};
  private String[] weekDayName = {"--Day--", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
  private String[] months = {"--Month--", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

  private ArrayList<MaintenanceSetting> arrMaintenanceObj = new ArrayList<MaintenanceSetting>();

  AlertSetting alertSetting;

  /**
   * Values above 0 log server requests; values above 2 also log each method entry.
   */
  private  int debugLevel = 0;
  

  private String[] allUniqueVectorListInGDF = null;
  private Integer userPrivilagesvalue = 0 ;
  
  private void initializeMaintenanceTimeTable()
  {
    if(debugLevel > 2)
        Log.debugLogAlways(className, "initializeMaintenanceTimeTable", "", "", "Method Called. arrMaintenanceObj = "+arrMaintenanceObj);
    
    // The list from the settings replaces the field, so rows always mirror what alertSetting
    // holds; a null list is treated as no maintenance entries.
    arrMaintenanceObj = alertSetting.getBadTimeData();
    if(arrMaintenanceObj == null) arrMaintenanceObj = new ArrayList<MaintenanceSetting>();
    
    MaintenanceSetting maintenanceObj;
    String scheduleType = "";
    String tierInfo = "";
    String description = "";

    StringBuffer schedule ;
    
    for(int i = 0; i < arrMaintenanceObj.size(); i++)
    {
      maintenanceObj = arrMaintenanceObj.get(i);
      schedule = new StringBuffer();
      
      scheduleType ="";
      
      // Stored schedule codes do not match positions in maintenanceScheduleType, e.g. code 0 shows
      // "Day of Every Month" (index 2) and code 7 shows "Every Day of Every Month" (index 1). A
      // code with no case leaves both the type and the schedule text empty.
      switch(maintenanceObj.getScheduleType())
      {
	      case 0:
	        scheduleType = maintenanceScheduleType[2];
	        schedule.append(getOrdinalSuffixOf(maintenanceObj.getDay()));
	        // Equal start and end hours produce a single-hour phrase such as "3rd day for 5 hour
	        // of every month"; otherwise a range such as "3rd day from 5 hour to 7 hour of every
	        // month".
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          { schedule.append(" day for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append(" day from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every month");
	        break;
	        
	      case 1:
	        scheduleType = maintenanceScheduleType[3];
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          { schedule.append("Last day for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append("Last day from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every month");
	        break;
	        
	      case 2:
	        scheduleType = maintenanceScheduleType[4];
	        // weekDayName starts with a placeholder, so day 1 gives Sunday and day 7 gives
	        // Saturday.
	        schedule.append(getOrdinalSuffixOf(maintenanceObj.getWeek())); schedule.append(" "); schedule.append(weekDayName[maintenanceObj.getDay()]);
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          {schedule.append(" for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append(" from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every month");
	        break;
	        
	      case 3:
	        scheduleType = maintenanceScheduleType[5];
	        // months starts with a placeholder, so month 1 gives January and month 12 gives
	        // December.
	        schedule.append(months[maintenanceObj.getMonth()]); schedule.append(" ");schedule.append(getOrdinalSuffixOf(maintenanceObj.getDay()));
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          {schedule.append(" for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else
	        {schedule.append(" from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every year");
	        break;
	        
	      case 4:
	        scheduleType = maintenanceScheduleType[6];
	        schedule.append(getOrdinalSuffixOf(maintenanceObj.getWeek())); schedule.append(" "); schedule.append(weekDayName[maintenanceObj.getDay()]); schedule.append(" of "); schedule.append(months[maintenanceObj.getMonth()]);
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          {schedule.append(" for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append(" from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every year");
	        break;
	        
	      case 7:
	        scheduleType = maintenanceScheduleType[1];
	        if(maintenanceObj.getFromHour() == maintenanceObj.getToHour())
	          {schedule.append("Every day for "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour()));}
	        else 
	        {schedule.append("Every day from "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getFromHour())); schedule.append(" hour to "); schedule.append(getMaintenanceSuffixOf(maintenanceObj.getToHour())); }
	        schedule.append(" hour of every month");
	        break;
	          
	      case 6:
	        scheduleType = maintenanceScheduleType[7];
	        // Custom entries show their own start and end times instead of hour fields.
	        schedule.append("From "); schedule.append(maintenanceObj.getStartTime()); schedule.append(" to "); schedule.append(maintenanceObj.getEndTime());
	        break;
          default: 
      }
      //Add to table.
      
   
      tierInfo = maintenanceObj.getTierName();
      // A "*" level in the tier path is shown as "All", e.g. "*>web1" becomes "All>web1".
      // String.split drops trailing empty parts, so "a>" comes back as "a".
      String [] split = tierInfo.split(">");
      for (int c = 0; c < split.length ; c++)
      { if(split[c].equals("*"))
	      split[c] = "All" ;
	  }
	  for (int d = 0; d < split.length; d++)
	  {
	    if(d == 0) tierInfo = split[d]; else tierInfo = tierInfo +">"+ split[d] ;
	  }
      description = maintenanceObj.getDescription();
      
      // The first two columns are left empty; the remaining cells are tier, schedule type,
      // schedule text and description, in that order.
      tableModel.addRow(new Object[]{"","", tierInfo, scheduleType, schedule, description});
    }
  }
  /**
   * Fetches the alert settings with operation type 10. Returns null when the server answers null
   * or the call throws. As a side effect it also caches the GDF vector list and the "All"
   * privilege value.
   */
  private AlertSetting readAlertSettingObject()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "readAlertSettingObj", "", "", "Method Called. ");
  
    StringBuffer clientLog = new StringBuffer();
  
    AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
    alertExRuleManageDTO.setTestRunNum(Start.testNum);
    alertExRuleManageDTO.setOperationType((byte) 10);
    
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "readAlertSettingObj", "", "", "Sending request to server to get Alert Settings.");
      alertExRuleManageDTO = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, clientLog);
      if(alertExRuleManageDTO==null)
      {
        if (debugLevel > 0)
					Log.debugLogAlways(className,"readAlertSettingObject" ,"","", "getting null response from server");
				return null;

      }
      allUniqueVectorListInGDF = alertExRuleManageDTO.getUniqueVectorListInGDF();
      HashMap privilage = alertExRuleManageDTO.getUserprivilages();
      // Without an "All" entry the privilege value keeps its earlier value, which starts at 0.
      if (privilage.get("All") != null)
			{	
				userPrivilagesvalue = (Integer) privilage.get("All");
			}
      return alertExRuleManageDTO.getAlertSetting();
    } catch (Exception e) 
    {
      Log.stackTraceLog(className, "readAlertSettingObj", "", "", "Exception in reading Alert Settings from server. - ", e);
    }   
    return null;
  }
  
  
  /**
   * Sends the current alertSetting with operation type 11 on a separate thread named
   * "applySetting", so the dialog is not blocked while the server call runs.
   */
  private void saveAlertSettingsIntoFile()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "saveAlertSettingsIntoFile", "", "", "Method Called. ");
      
    
    ProgressBar bar = new ProgressBar(null, -1L, "");

    Runnable runnable = new Runnable()
    {
      public void run()
      {
        try
        {

          StringBuffer clientLog = new StringBuffer();
          AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
          alertExRuleManageDTO.setTestRunNum(Start.testNum);
          
          alertExRuleManageDTO.setAlertSetting(alertSetting);
          alertExRuleManageDTO.setOperationType((byte) 11);
    
          if(debugLevel > 0)
            Log.debugLogAlways(className, "saveAlertSettingsIntoFile", "", "", "Sending request to server for Alert  configuration settings.");
            
          bar.setLabelMsg("Going to apply setting. Please wait...");
          bar.setVisible(true); 

          alertExRuleManageDTO = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, clientLog);
    
    
          if(debugLevel > 0)
            Log.debugLogAlways(className, "saveAlertSettingsIntoFile", "", "", "Sending request to server for Alert  configuration settings.");

          // The alert summary is refreshed only when the response carries alert info.
          if (alertExRuleManageDTO.getAlertInfo() != null) {
           if(debugLevel > 2)
						  Log.debugLogAlways(className, "saveAlertSettingsIntoFile", "", "", "Going to clear the Alert count in gui.");
						  Start.setAlertSummary(alertExRuleManageDTO.getAlertInfo().getAlertSummary());
        }
          // The progress bar is hidden before the result dialog opens, so it does not stay on
          // screen behind the message.
          bar.setVisible(false); 
          if(alertExRuleManageDTO .isStatus() == true)
          {
						JOptionPane.showMessageDialog(null,"Setting has been applied successfully");
          }
          else
          {
            JOptionPane.showMessageDialog(null,"Failed to Apply");
          }


        } catch (Exception e)
        {
          bar.setVisible(false); 
          Log.stackTraceLog(className, "saveAlertSettingsIntoFile", "", "", "Exception in creating thread to save configuation settings. - ", e);
          JOptionPane.showMessageDialog(null,"Failed to Apply");
        }
      }
    };

    Thread thread = new Thread(runnable, "applySetting");
    thread.start();
   
  }
  /**
   * Both fields are set on alertSetting before the thread starts, so the request always carries
   * the exclude flag and the list passed in. The operation byte is sent as given.
   */
  private void applyMaintenanceSettingsChanges(byte operation,  ArrayList<MaintenanceSetting> objArray)
  {
    if(debugLevel > 2)
        Log.debugLogAlways(className, "applyMaintenanceSettingsChanges", "", "", "Method Called. ");
    
    alertSetting.setExcludeOn(excludeTimeChkBx.isSelected());
    alertSetting.setBadTimeData(objArray);

    ProgressBar bar = new ProgressBar(null, -1L, "");

    Runnable runnable = new Runnable()
    {
      public void run()
      {
        try
        {

          StringBuffer clientLog = new StringBuffer();
          AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
          alertExRuleManageDTO.setTestRunNum(Start.testNum);

          
          alertExRuleManageDTO.setAlertSetting(alertSetting);
          alertExRuleManageDTO.setOperationType(operation);
          
          bar.setLabelMsg("Going to delete applied maintenance duration. Please wait...");
          bar.setVisible(true); 

          if(debugLevel > 0)
            Log.debugLogAlways(className, "applyMaintenanceSettingsChanges", "", "", "Sending request to server to update maintenance configuration settings.");

          alertExRuleManageDTO = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, clientLog);
    
    
          if(debugLevel > 0)
            Log.debugLogAlways(className, "applyMaintenanceSettingsChanges", "", "", "Sending request to server for Alert  configuration settings. status = "+alertExRuleManageDTO.isStatus());
            
          bar.setVisible(false); 
          if(alertExRuleManageDTO .isStatus() == true)
          {
            // On success the server's list replaces the local one, and the table is rebuilt from
            // that list.
            arrMaintenanceObj = alertExRuleManageDTO.getAlertSetting().getBadTimeData();
            alertSetting.setBadTimeData(arrMaintenanceObj);
            setDataInTable();
						JOptionPane.showMessageDialog(null,"Maintenance period has been applied successfully");
          }
          else
          {
            JOptionPane.showMessageDialog(null,"Failed to apply maintenance period");
          }

        } catch (Exception e)
        {
          bar.setVisible(false); 
          JOptionPane.showMessageDialog(null,"Failed to apply maintenance period");
          Log.stackTraceLog(className, "applyMaintenanceSettingsChanges", "", "", "Exception in creating thread to save configuation settings. - ", e);
        }

      }
    };

    Thread thread = new Thread(runnable, "deleteSetting");
    thread.start();
  }
 
  
  /**
   * Mail settings are applied before the recipient is overwritten. Operation type 17 sends a test
   * mail and 40 sends a test SMS.
   */
  private void sendTestMail(ProgressBar bar, String type){
		if(debugLevel > 2)
            Log.debugLogAlways(className, "sendTestMail", "", "", "sending mail to test settings");
		StringBuffer clientLog = new StringBuffer();
		AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
		alertExRuleManageDTO.setTestRunNum(Start.testNum);
	    applyMailSettings();
	    if(type.equals("sendMail"))
	    {
	    	alertSetting.setEmailTo(sendMailToTxt.getText());
	    	alertExRuleManageDTO.setOperationType((byte) 17);
	    }
	    else {
			applySMSSettings();
			// The SMS recipient is the entered number followed by the carrier suffix, e.g.
			// "5551234" plus the suffix. The literal string "null" marks an unset carrier, and
			// then the fixed "@txt.att.net" domain is used instead.
			if (!"null".equals(alertSetting.getSMSCarrier())) 
				alertSetting.setEmailTo(sendSMSToTxt.getText() + alertSetting.getSMSCarrier());
			else
				alertSetting.setEmailTo(sendSMSToTxt.getText() + "@txt.att.net");
			alertExRuleManageDTO.setOperationType((byte) 40);
		}
        alertExRuleManageDTO.setAlertSetting(alertSetting);
        try {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "sendTestMail", "", "",
						"Sending request to server for Alert  configuration settings.");

			alertExRuleManageDTO = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel)
					.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,
							"../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, clientLog);

		} catch (Exception e) {
			bar.setVisible(false);
			Log.stackTraceLog(className, "sendTestMail", "", "",
					"Exception in creating thread to save configuation settings. - ", e);
		}
		// The bar is hidden on both the success and the exception path before the result is shown.
		bar.setVisible(false);
		if (alertExRuleManageDTO.isStatus() == true) {
			JOptionPane.showMessageDialog(null, "Mail has been send successfully");
		} else {
			JOptionPane.showMessageDialog(null, "Mail notification has been failed");
		}
	}
  /**
   * Returns null instead of throwing when the text is not a valid URL.
   */
  private URL getUrl(String urlToConnect){
		try{
			return new URL(urlToConnect);
		}
		catch(MalformedURLException e){
			Log.stackTraceLog(className,"getURL","","","Malformed Url",e);
			return null;
		}
	}
  /**
   * Standalone launch with fixed product, role and code base values.
   */
  public static void main(String args[]) {

    Start.product = "NDE";
    Start.userRole = "admin";
    try {
      Start.urlCodeBase = new URL("http://localhost:8080/netstorm/realTimeGraph/client/");
      AlertMailSettingWindow alertMailSettingWindow = new AlertMailSettingWindow("mail","132312");
      alertMailSettingWindow.setIconImage(ImageIO.read(new File("/home/appuser/Final_icon/configure_baseline.png")));
    } catch (IOException e) {
      e.printStackTrace();
    }
  
  }
  /**
   * Sets the minimum, maximum, preferred and current size of the component to the given width and height.
   */
  private void setSize(int width, int height, Component component) 
  {
    // Layout managers read the minimum, maximum and preferred sizes, so setting all of them keeps
    // the component at exactly this size.
    component.setMinimumSize(new Dimension(width, height));
    component.setMaximumSize(new Dimension(width, height));
    component.setPreferredSize(new Dimension(width, height));
    component.setSize(new Dimension(width, height));
  }

}
