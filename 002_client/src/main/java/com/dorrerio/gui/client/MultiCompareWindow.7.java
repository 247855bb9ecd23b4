package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunInfo;
import pac1.Bean.dashboard.data.DashboardServerUtils;

public class MultiCompareWindow extends MultiCompareWindowElements
{
	private static String className = "MultiCompareWindow";

	public JFrame jframe = new JFrame();

	int granularity = -1;
	BaselineTracking baselineTracking = null; 
	HashMap<String, ArrayList<TestRunInfo>> mapForTestRuns = null;
  private String selectedTRStartTime = "NA";
  private String selectedTREndTime = "NA";
  
  ArrayList<String> measurementListNotAvailInCache = null;
   
  long minDuration = 0;
  /**
   * MINUTE_RANGE comes from the parent class, so an hour is sixty of its units. The cache check
   * divides this by 1000 before comparing it with the granularity.
   */
  long HOUR_RANGE = 60 * MINUTE_RANGE;
  
  ComboActionListener objComboActionListener = new ComboActionListener();
  String oldMsrmentName = "";
  
  // Conver string into date format which we have define strDateFormat
  class CustomDateFormatter extends JFormattedTextField.AbstractFormatter 
	{ 
	  /**
	   * The pattern is fixed from strDateFormat when the formatter is created. Each picker gets
	   * its own SimpleDateFormat instance.
	   */
	  private String datePattern = strDateFormat;
	  private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);
	
	  @Override
	  public Object stringToValue(String value) throws ParseException 
	  {
	    return dateFormatter.parseObject(value);
	  }
	
	  @Override
	  public String valueToString(Object value) throws ParseException 
	  {
	    if (value != null) 
	    {
	      // Values must be Calendar instances; any other type throws ClassCastException, not
	      // ParseException. Null formats as an empty string.
	      Calendar cal = (Calendar) value;
	      return dateFormatter.format(cal.getTime());
	    }
	    return "";
	  }
	}
  
  private void addDataInTable(Vector<Object[]> addRowData) 
  {
    try 
    {
      for(int i = 0; i < addRowData.size(); i++)
      {
        (((CustomTableModel) jtable.getModel()).data).add(addRowData.get(i));
      }
      
      // Row 0 is read after the append, so the first row's name is taken from the updated data.
      oldMsrmentName = (String)jtable.getModel().getValueAt(0, 0);
      
      // Passing false recomputes minDuration only and skips the cache check. The rows must already
      // be appended so that they are included.
      calculateMinDurationAndValidateGranularity(false);
      initFillGranularityArray();
      jtable.revalidate();
      jtable.repaint();   
      // The next label is proposed only after the new rows are in the table.
      jtxtMeasureMentName.setText(getNextMeasurmentLable());
    } catch(Exception ex) {
      ex.printStackTrace();
    } 
  }
  
  private boolean calculateMinDurationAndValidateGranularity(boolean isValidateCache) 
  {
    try 
    {
      // The list is rebuilt on every call so names from an earlier validation do not carry over.
      measurementListNotAvailInCache = new ArrayList<String>();
      
      CustomTableModel m = (CustomTableModel)jtable.getModel();
      
      long cacheEndTime = 0, cacheStartTime = 0, requestEndTime = 0, requestStartTime = 0, duration = 0;
      
      int tableDataRowCount = m.getRowCount();
      boolean longTimeRannge = false;
      
      for(int i = 0; i < tableDataRowCount; i++)
      {    
        String measureMentName = m.getValueAt(i, measureMentNameIndx).toString();
        String timeFormat = m.getValueAt(i, timeFormatIndx).toString().trim();
        String startTime = m.getValueAt(i, startTimeIndx).toString().trim();
        String endTime = m.getValueAt(i, endTimeIndx).toString().trim();
        
        if(timeFormat.trim().equals("Elapsed"))
        {
          String testRunNum = "NA";

          if (isNDEContinuous == false)
            testRunNum = m.getValueAt(i, testRunIndx).toString().trim();

          int startIndx = -1;
          int testRunNumber;

          if(isNDEContinuous == false)
          {
            // The test run cell reads "number - name", and the number is the text before the first
            // '-'. If there is no '-', substring throws, and the outer catch ends the whole loop
            // with false.
            startIndx = testRunNum.indexOf('-');
            testRunNumber = Integer.parseInt(testRunNum.substring(0, startIndx).trim());
          }
          else
            testRunNumber = Start.rightPane.testRunData.getTestRun();
          
					TestRunInfo testRunInfo = (TestRunInfo) getScenarioNameForTRNum(testRunNumber + "", false);					
          
          // Elapsed times are offsets from the test run's start timestamp. For example, "01:00:00"
          // adds 3,600,000 ms to it.
          requestStartTime = testRunInfo.getTRStartTimeStamp() +  ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
          requestEndTime = testRunInfo.getTRStartTimeStamp()+ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");

          String formattedStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(requestStartTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
          String formattedEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(requestEndTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
           
          if(Start.debugLevel > 1)
            Log.debugLogAlways(className, "calculateMinDurationAndValidateGranularity", "", "", "Start Date Time = " + formattedStartTime + " , End Date Time =" + formattedEndTime) ;   
         } 
        else 
        {
          String startDate = m.getValueAt(i, startDateIndx).toString().trim();
          String endDate = m.getValueAt(i, endDateIndx).toString().trim();
          
        	// Absolute rows are parsed with a four-digit year (MM/dd/yyyy), in the test run's time
        	// zone.
        	requestStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDate+" "+startTime, "MM/dd/yyyy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
          requestEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate+" "+endTime, "MM/dd/yyyy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
        
          if(Start.debugLevel > 1)
            Log.debugLogAlways(className, "calculateMinDurationAndValidateGranularity", "", "", "Start Date = " + startDate + ", Start Time =" + startTime + ","
                + "End Date = "+endDate+ " , End Time =" + endTime) ;
        }
  
        duration  = requestEndTime - requestStartTime;
        
        // The first row seeds minDuration, and later rows can only lower it. With an empty table,
        // minDuration keeps its previous value.
        if(i == 0)
          minDuration = duration; 
        
        if(minDuration > duration)
          minDuration = duration;
        
        if(isValidateCache)
        {
          boolean ret = checkRequestTimeLiesInCache(requestStartTime, requestEndTime);
  
          // more than one day in milliseconds
          if(duration > 86400000L)
            longTimeRannge = true;
          
          // Granularity is re-read from the resolution combo for each row. A null selection keeps
          // the previous value.
          String frequency = (String) jcomboResolutionValue.getSelectedItem();
          if(frequency != null)
            this.granularity = Integer.parseInt(granularityToBringTestRunData(frequency)); 
          
          // A row counts as missing from the cache only when all three hold: granularity is finer
          // than an hour, a range of more than a day has been seen, and the request falls outside
          // the cache window.
          if(granularity < (this.HOUR_RANGE / 1000) && longTimeRannge && !ret) {                     
            measurementListNotAvailInCache.add(measureMentName);
          }
        } 
      }

      // Returns true only when validating and at least one row is outside the cache. Otherwise it
      // returns false, including after an exception.
      if(isValidateCache && measurementListNotAvailInCache.size() > 0)
      {
        return true;
      }
    } catch(Exception e) { 
      e.printStackTrace();
    }
    
    return false;
  }
  
  private boolean checkRequestTimeLiesInCache(long requestStartTime, long requestEndTime)
  {
    boolean ret = false;
    try 
    {
      String cacheLimit = Start.rightPane.testRunData.dashboardConfig.getDashboardServerPacketCacheLimit();
      long cacheLimitTime = convertCacheLimitToLong(cacheLimit);
      
      String guiCurrentDateAndTime = Start.startCurrTimeLabelDisplay.getText(); //MM/dd/yy HH:mm:ss  format on gui
      long guiCurrentDateAndTimeInMillisec = ExecutionDateTime.convertFormattedDateToMilliscond(guiCurrentDateAndTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone); 
      
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "checkRequestTimeLiesInCache", "", "", "guiCurrentDateAndTime = "+guiCurrentDateAndTime+ ", cacheLimit = "+ cacheLimit);
      
      // The cache window ends at the time shown on the GUI clock, read in the test run's time
      // zone. A zero limit shrinks the window to that single instant.
      long cacaheFrom =  guiCurrentDateAndTimeInMillisec - cacheLimitTime;
      
      Calendar calForCacheFromTime = Calendar.getInstance();
      Calendar calForCacheToTime = Calendar.getInstance();
      
      calForCacheToTime.setTimeZone(Start.rightPane.testRunData.trTimeZone);
      
      calForCacheFromTime.setTimeInMillis(cacaheFrom);
      calForCacheFromTime.setTimeZone(Start.rightPane.testRunData.trTimeZone);
      
      calForCacheToTime.setTimeInMillis(guiCurrentDateAndTimeInMillisec); 
      
      // Both ends are inclusive, and the whole request must fit inside [now - cacheLimit, now].
      // Setting a time zone does not change getTimeInMillis, so this compares epoch milliseconds.
      if((calForCacheFromTime.getTimeInMillis() <= requestStartTime) && (calForCacheToTime.getTimeInMillis() >= requestEndTime))
        ret = true;
      else 
        ret = false;
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    
    // Any exception leaves ret false, so the request is treated as not cached.
    return ret;
  }

  private long convertCacheLimitToLong(String cacheLimit)
  {
    long cacheLimitInMilliSec = 0;

    try
    {
			// A null limit or a single space yields 0. Exceptions are logged and also yield 0.
			if(cacheLimit == null || cacheLimit.equals(" "))
      {
         return cacheLimitInMilliSec;
      } 
      else  
			{
				// The limit is in hours and is converted to milliseconds. For example, 2 hours
				// becomes 2 * 60 * 60 * 1000 = 7,200,000 ms.
				cacheLimitInMilliSec = new DashboardServerUtils(Start.debugLevel).getPacketLimitTimeInHours(cacheLimit) * 60 * 60 * 1000; 
			}
		}
    catch (Exception e)
    {
      Log.stackTraceLog(className, "convertCacheLimitToLong", "", "", "Exception = ", e);
    }
        
    return cacheLimitInMilliSec;
  }

	public void initAllElements() 
	{  
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "initAllElements", "", "", "Method Called.");

      // mapForTestRuns is filled only if baselineTracking was set before this call; otherwise it
      // stays null.
      if(baselineTracking != null)
      {
        // Get All testRun(current or baseline) and their testRunNum - testRunName
        mapForTestRuns = baselineTracking.getAllTestRunsAndTName();
      } 

			cavLogoTitleImage = ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage();
			jframe.setIconImage(cavLogoTitleImage);
			jframe.setTitle(Start.createTitle("Compare"));
			jframe.setResizable(true);
			// Closing disposes only this window, not the application.
			jframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

      UtilDateModel endDateModel = new UtilDateModel();
      JDatePanelImpl datePanelImpl1 = new JDatePanelImpl(endDateModel);
			ImageIcon calendarImage = ClientUtils.getImgIconFromJar("calendarIcon.png");

			// The date panel's button is sized to the calendar icon.
			datePanelImpl1.jbuttonHeight = calendarImage.getIconHeight();
			datePanelImpl1.jbuttonWidth = calendarImage.getIconWidth();
			datePanelImpl1.jtxtWidth = 20;
			datePanelImpl1.isTextFieldEditable = true;
			datePanelImpl1.buttonImage = calendarImage;

			startDatePicker = new JDatePickerImpl(datePanelImpl1, new CustomDateFormatter());

      UtilDateModel endDateModel1 = new UtilDateModel();
      JDatePanelImpl datePanelImpl2 = new JDatePanelImpl(endDateModel1);
			datePanelImpl2.jbuttonHeight = calendarImage.getIconHeight();
			datePanelImpl2.jbuttonWidth = calendarImage.getIconWidth();
			datePanelImpl2.jtxtWidth = 20;
			datePanelImpl2.isTextFieldEditable = true;
			datePanelImpl2.buttonImage = calendarImage;

			endDatePicker = new JDatePickerImpl(datePanelImpl2, new CustomDateFormatter());
			
			jchkCurrentTestRun = new JCheckBox("Include Current Test Run",true);
			jchkCurrentTestRun.setBackground(pac1.Bean.NSColor.leftPanelcolor());
			jchkCurrentSession = new JCheckBox("Include Current Session",false);
			jchkCurrentSession.setBackground(pac1.Bean.NSColor.leftPanelcolor());
			
			//Set the Test Run name
			jlblMeasurName = new JLabel(strMeasureMentName);
			jtxtMeasurName = new JTextField("Current_test"); 
			Border raisedbevel = BorderFactory.createRaisedBevelBorder();
			applyButton = new JButton("Apply");
			applyButton.setPreferredSize(new Dimension(65, 20));
			applyButton.setToolTipText("Set Test Run name.");
			applyButton.setBorder(raisedbevel);
			applyButton.setFont(pac1.Bean.NSColor.mediumPlainFont());
			applyButton.setBackground(pac1.Bean.NSColor.buttonBgColor());
			applyButton.setForeground(pac1.Bean.NSColor.buttonFgColor());
			
			//label initialization
			jlblMeasureMentName = new JLabel(strMeasureMentName);
			jlblScenarioName = new JLabel(strScenarioName);
			jlblTestRun = new JLabel(strTestRun);
			jlblTestPhase = new JLabel(strTestPhase);
			jlblTimeFormat = new JLabel(strTimeFormat);
			jlblStartDate = new JLabel(strStartDate);
			jlblStartTime = new JLabel(strStartTime);
			jlblEndDate = new JLabel(strEndDate);
			jlblEndTime = new JLabel(strEndTime);
			jlblAdd = new JLabel(strAdd);
			jlblColor = new JLabel(strChoseColor);
			jlblPaintColor = new JLabel();
			// The tooltip shows the label's default background, because no color has been chosen
			// yet.
			Color color = jlblPaintColor.getBackground();
			String strMessage = "RGB value: " + (int) color.getRed() + ", " + ((int) color.getGreen()) + ", " + ((int)color.getBlue());
			jlblPaintColor.setToolTipText(strMessage);
			jlblPaintColor.setOpaque(true);
			
			//textField initializatin
			jtxtMeasureMentName = new JTextField();
			jtxtMeasureMentName.setToolTipText("Measurment Name Max " + MAX_NAME_LENGTH + " chracters allowed");

			// These are the pickers' own text fields, so the tooltips and enabling below apply to
			// the pickers.
			jtxtStartDate = startDatePicker.formattedTextField;
			jtxtEndDate = endDatePicker.formattedTextField;
			
			jtxtStartDate.setToolTipText(strDateFormat);
			jtxtEndDate.setToolTipText(strDateFormat);

      //Combobox initialization
      jcomboScenarioNames = new WiderDropDownCombo();
			jcomboScenarioNames.setToolTipText("ScenarioName - project/subProject");
			jcomboScenarioNames.setActionCommand("jcomboScenarioNames");
			jcomboScenarioNames.addActionListener(new ActionListener() 
			{   
				@Override
				public void actionPerformed(ActionEvent e)
				{
					JComboBox<String> jcombo = (JComboBox) e.getSource();
					String strType = jcombo.getActionCommand();
					String selectStr = String.valueOf(jcombo.getSelectedItem());
					// The displayed entry is mapped back to the real scenario name before it is
					// compared with strAll.
					selectStr = getActualScenarioName(selectStr);
				  if(checkJcomboSelected(selectStr, strType) == false)
		      		return;
					
		  		jcomboTestPhase.removeAllItems();

          if(strAll.equals(selectStr.trim()))
          {  
            fillTestRunsAndTName(true, selectStr);
          }
          else //search on basis of ScenarioName
          {
            fillTestRunsAndTName(false, selectStr);
          }
				}
			});
			
			jcomboTestRun = new WiderDropDownCombo();
			jcomboTestRun.setToolTipText("Test Run Number - Test Run Name");
			jcomboTestRun.setActionCommand("jcomboTestRun");
			jcomboTestRun.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					JComboBox<String> jcombo = (JComboBox) e.getSource();
					String strType = jcombo.getActionCommand();
					String selectStr = String.valueOf(jcombo.getSelectedItem());
			  	
		  		if(checkJcomboSelected(selectStr, strType) == false)
		      	return;
				
         	// Remove all element from jcombo	
		      jcomboTestPhase.removeAllItems();
		      // The phase combo was just cleared, so this is its first item. Swing selects a first
		      // added item, which fires the phase listener.
		      jcomboTestPhase.addItem("TotalRun");
		       
		      fillTestRunPhasesAndTimeInfo(selectStr, null, false);
				}		
			});
			
			jcomboTestPhase = new JComboBox<String>();
			jcomboTestPhase.setToolTipText("Phase Name");
			jcomboTestPhase.setActionCommand("jcomboTestPhase");
			jcomboTestPhase.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{   
          // Phase changes are ignored until a test run is chosen, because their times come from
          // that run.
          String selectedTestRunStr = (jcomboTestRun.getSelectedItem() == null) ? null: jcomboTestRun.getSelectedItem().toString();

          if(selectedTestRunStr == null)
            return;

					JComboBox<String> jcombo = (JComboBox) e.getSource();
					String strType = jcombo.getActionCommand();
					String selectStr = String.valueOf(jcombo.getSelectedItem());
						
		  		if(checkJcomboSelected(selectStr, strType) == false)
		      	return;
					
          if(selectStr.equals("Specified Time"))
          {
            jcomboTimeFormat.setEnabled(true);
            jtxtStartTime.setText(selectedTRStartTime);
            jtxtEndTime.setText(selectedTREndTime);

						enableTimeElements(true);
          }
          else 
          {
            // Index 0 is "Absolute", given the order in which the items are added. This fires the
            // time-format listener, but because the phase is not Specified Time, no fields change.
            jcomboTimeFormat.setSelectedIndex(0);
            jcomboTimeFormat.setEnabled(false);
            fillTestRunPhasesAndTimeInfo(selectedTestRunStr, selectStr, true);
          }	
				}
			});
			
			jcomboTimeFormat = new JComboBox<String>();
			jcomboTimeFormat.setToolTipText("Elasped/Absolute");
			jcomboTimeFormat.setActionCommand("jcomboTimeFormat");

			jtxtStartTime = new JTextField();
			jtxtEndTime = new JTextField();

			jtxtStartTime.setToolTipText(timeFormatStr);
			jtxtEndTime.setToolTipText(timeFormatStr);

			jcomboResolutionValue = new JComboBox<String>();
			// Resolution controls start disabled to match Auto, which starts checked. The Auto
			// listener toggles them.
			jcomboResolutionValue.setEnabled(false);
			
			//Check box init
			chkAuto = new JCheckBox("Auto", true);
			chkAuto.addItemListener(new ItemListener() 
			{			
				@Override
				public void itemStateChanged(ItemEvent e) 
				{
					if(chkAuto.isSelected() == true) //if Auto check box is check then all Elment disable
					{
						jlblResolutionName.setEnabled(false);
						jlblResolutionUnits.setEnabled(false);
						jcomboResolutionValue.setEnabled(false);
						jcomboResolutionUnits.setEnabled(false);
					}
					else 
					{
						jlblResolutionName.setEnabled(true);
						jlblResolutionUnits.setEnabled(true);
						jcomboResolutionValue.setEnabled(true);
						jcomboResolutionUnits.setEnabled(true);
					}
				}
			});

			jlblResolutionName = new JLabel(strResolutionName);
			jlblResolutionName.setEnabled(false);
			jlblResolutionUnits = new JLabel(strResolutionUnits);
			jlblResolutionUnits.setEnabled(false);

			jcomboResolutionUnits = new JComboBox<String>();
			jcomboResolutionUnits.setEnabled(false);
			jcomboResolutionUnits.setToolTipText("View By");
			jcomboResolutionUnits.setActionCommand("jcomboResolutionUnits");
			jcomboResolutionUnits.addActionListener(objComboActionListener);

			jcomboTimeFormat.addActionListener(new ActionListener() 
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					JComboBox jcombo = (JComboBox) e.getSource();
					String selectStr = (String) jcombo.getSelectedItem();
					
					if(selectStr == null)		//if select nothing then nothing do
					{
						return;
					}
          
          String selectedTestPhase = (jcomboTestPhase.getSelectedItem() == null) ? null: jcomboTestPhase.getSelectedItem().toString().trim(); 

					if(strElasped.equals(selectStr.trim()))
					{
            // Elapsed times are offsets within one run, so only the time fields apply and the date
            // fields and buttons are disabled.
            if(strSpecifiedTime.equals(selectedTestPhase)) //phase should be spcific time end time start time not enable only date
            { 
              jtxtStartDate.setEnabled(false);
						  jtxtEndDate.setEnabled(false);
						
						  jtxtStartTime.setEnabled(true);
						  jtxtEndTime.setEnabled(true);
						
						  startDatePicker.button.setEnabled(false);
						  endDatePicker.button.setEnabled(false);
            
              // when testRun is already selected set start and end time 
              TestRunInfo testRunInfo = (TestRunInfo) getScenarioNameForTRNum(getTRNumFromJcombo(), false);
						
              if(testRunInfo != null)
              {
                String testRunStartTime = testRunInfo.getTRDuration();

                // By default the range spans the whole run, from zero to the run's total duration.
                jtxtStartTime.setText("00:00:00");
                jtxtEndTime.setText(testRunStartTime);
              }
              else
              {
                jtxtStartTime.setText("");
                jtxtEndTime.setText("");
              }
            }
					}
					else if(strAbsolute.equals(selectStr.trim()))
          {
            if(strSpecifiedTime.equals(selectedTestPhase)) 
            { 
              jtxtStartDate.setEnabled(true);
              jtxtEndDate.setEnabled(true);

              jtxtStartTime.setEnabled(true);
              jtxtEndTime.setEnabled(true);

              startDatePicker.button.setEnabled(true);
              endDatePicker.button.setEnabled(true);
						
              String []strArry = getStartEndDateTimes(getTRNumFromJcombo()); 
						
              // If no dates are found, the fields keep their text but stay enabled.
              if(strArry == null)
                return;
						
              jtxtStartDate.setText(strArry[0]);
              jtxtStartTime.setText(strArry[1]);
              jtxtEndDate.setText(strArry[2]);
              jtxtEndTime.setText(strArry[3]);
            }
          }
				}
			});

			jlblImge = new JLabel();
			
			//combobox initialization
			
			jcomboTimeFormat.addItem("Absolute");
			jcomboTimeFormat.addItem("Elapsed"); 
			jcomboTimeFormat.setSelectedIndex(0);
			// Time format stays disabled until the Specified Time phase enables it.
			jcomboTimeFormat.setEnabled(false);

			// Time inputs start disabled until a phase enables them.
			enableTimeElements(false);
    } catch(Exception ex) {
    	ex.printStackTrace();
    }  
	}//end of method
}
