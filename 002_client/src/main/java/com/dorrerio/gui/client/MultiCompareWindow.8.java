package com.dorrerio.gui.client;

import com.dorrerio.gui.client.GraphPanelMenus.ResolutionUtils;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Color;
import java.awt.Dimension;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunInfo;
import pac1.Bean.rptUtilsBean;

public class MultiCompareWindow extends MultiCompareWindowElements
{
	private static String className = "MultiCompareWindow";
	public JFrame jframe = new JFrame();
	int granularity = -1;
	long minDuration = 0;
  long MINUTE_RANGE = 60 * 1000;
  long HOUR_RANGE = 60 * MINUTE_RANGE;
  long DAY_RANGE = 24 * HOUR_RANGE;
  long WEEK_RANGE = 7 * DAY_RANGE;
  /**
   * A month is taken as 30 days, so YEAR_RANGE is 360 days, which is 31,104,000,000 ms, not a
   * calendar year.
   */
  long MONTH_RANGE = 30 * DAY_RANGE;
  long YEAR_RANGE = 12 * MONTH_RANGE;
  
  /**
   * These values are counts passed to fillResolutionUnitsCombo, e.g. Hour_Menu_Index 2 adds Minute
   * and Hour.
   */
  int Minute_Menu_Index = 1;
  int Hour_Menu_Index = 2;
  int Day_Menu_Index = 3;
  int Week_Menu_Index = 4;
  int Month_Menu_Index = 5;
  int Year_Menu_Index = 6;
  
  String Second_menu = "Second";
  String Minute_menu = "Minute";
  String Hour_menu = "Hour";
  String Day_menu = "Day";
  String Week_menu = "Week";
  String Month_menu = "Month";
  String Year_menu = "Year";
  
  ComboActionListener objComboActionListener = new ComboActionListener();

  class CustomDateFormatter extends JFormattedTextField.AbstractFormatter
	{
	  private String datePattern = strDateFormat;
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

	  public Object stringToValue(String text) throws ParseException
		{
      // Parsing uses the pattern in strDateFormat as read when this formatter was built.
      return dateFormatter.parseObject(text);
    }

    public String valueToString(Object value) throws ParseException
		{
      // Null shows as an empty field. Any non-null value must be a Calendar, or the cast throws.
      if (value != null)
			{
        Calendar cal = (Calendar) value;
        return dateFormatter.format(cal.getTime());
      }
      return "";
    }
  }
  
  public void initNDEConAllElements()
	{
		try
		{
			if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "initNDEConAllElements", "", "", "Method Called.");
			
			cavLogoTitleImage = ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage();
      jframe.setIconImage(cavLogoTitleImage);
			jframe.setAlwaysOnTop(false);
			jframe.setTitle(Start.createTitle("Compare"));
			jframe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			jframe.setResizable(true);

			columnNames = new Object[]{strMeasureMentName, strStartDate, strStartTime, strEndDate, strEndTime, strChoseColor, strDelete};
       
			measureMentNameIndx = 0;
			startDateIndx = 1;
			startTimeIndx = 2;
			endDateIndx = 3;
			endTimeIndx = 4;
			colorIndx = 5;
			deleteIndx = 6;
			 
			jchkCurrentTestRun = new JCheckBox("Include Current Test Run", false);
			jchkCurrentTestRun.setBackground(NSColor.leftPanelcolor());
			jchkCurrentSession = new JCheckBox("Include Current Session", true);
			jchkCurrentSession.setBackground(NSColor.leftPanelcolor());

			jlblMeasurName = new JLabel(strMeasureMentName);
			jtxtMeasurName = new JTextField("Current_Session");
			
			Border bdrRaisedBevel = BorderFactory.createRaisedBevelBorder();
			applyButton = new JButton("Apply");
      applyButton.setPreferredSize(new Dimension(65,20));
      applyButton.setToolTipText("Set Test Run name.");
      applyButton.setBorder(bdrRaisedBevel);
      applyButton.setFont(NSColor.mediumPlainFont());
      applyButton.setBackground(NSColor.buttonBgColor());
      applyButton.setForeground(NSColor.buttonFgColor());

			jlblMeasureMentName = new JLabel(strMeasureMentName);
			jlblStartDate = new JLabel(strStartDate);
			jlblStartTime = new JLabel(strStartTime);
			jlblEndDate = new JLabel(strEndDate);
			jlblEndTime = new JLabel(strEndTime);
			jlblAdd = new JLabel(strAdd);
			jlblColor = new JLabel(strChoseColor);
			jlblPaintColor  = new JLabel();
			jlblPaintColor.setOpaque(true);
			jlblPaintColor.setBackground(Start.baseLineColor);
			jtxtMeasureMentName = new JTextField();
			jtxtStartTime = new JTextField();
			jtxtEndTime = new JTextField();
			
			UtilDateModel dateModel = new UtilDateModel();
			JDatePanelImpl datePanel = new JDatePanelImpl(dateModel);
    	ImageIcon datePickerInputField = ClientUtils.getImgIconFromJar("calendarIcon.png");
	    datePanel.jbuttonHeight=datePickerInputField.getIconHeight();
	    datePanel.jbuttonWidth=datePickerInputField.getIconWidth();
	    datePanel.jtxtWidth = 20;
	    datePanel.isTextFieldEditable = true;
	    datePanel.buttonImage=datePickerInputField;
			// Each picker gets its own formatter, so the two never share a SimpleDateFormat.
			startDatePicker = new JDatePickerImpl(datePanel, new CustomDateFormatter());
			
			UtilDateModel dateModel2 = new UtilDateModel();
			JDatePanelImpl datePanel2 = new JDatePanelImpl(dateModel2);
	    final ImageIcon d2datePickerInputField = datePickerInputField;
			datePanel2.jbuttonHeight=d2datePickerInputField.getIconHeight();
	    datePanel2.jbuttonWidth=d2datePickerInputField.getIconWidth();
	    datePanel2.jtxtWidth = 20;
	    datePanel2.isTextFieldEditable = true;
	    datePanel2.buttonImage=d2datePickerInputField;
	    
			endDatePicker = new JDatePickerImpl(datePanel2, new CustomDateFormatter());

			// The pickers' own text fields are kept so enableTimeElements can toggle them.
			jtxtStartDate = startDatePicker.formattedTextField;
			jtxtEndDate = endDatePicker.formattedTextField;
					
			jcomboResolutionValue = new JComboBox<>();
			chkAuto = new JCheckBox();
			// chkAuto is created disabled and hidden. createTimeBasedCompareDataObjects still
			// reads its state to pick automatic granularity.
			chkAuto.setEnabled(false);
			chkAuto.setVisible(false);
			jlblResolutionName = new JLabel(strResolutionName);
      jlblResolutionUnits = new JLabel(strResolutionUnits);
      jcomboResolutionUnits = new JComboBox<>();
      jcomboResolutionUnits.setActionCommand("jcomboResolutionUnits");
      jcomboResolutionUnits.addActionListener(objComboActionListener);
      
      jlblImge = new JLabel();
			// This must run after both pickers and the time fields exist, or it throws and the
			// catch skips the rest.
			enableTimeElements(true);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void fillResolutionValueCombo(String resolutionUnit)
	{
    try
    {
      jcomboResolutionValue.removeAllItems();
      String strViewBy = "";
      ArrayList alModfiedViewBy = new ArrayList();
      
      String[] viewBy = rptUtilsBean.strToArrayData(Start.rightPane.testRunData.dashboardConfig.getDefaultViewBy(), ",");
      // The interval is held in milliseconds; this converts it to seconds.
      int iInterval = Start.rightPane.testRunData.graphNames.getInterval() / 1000;

      String strduration = null;

      if (viewBy != null && viewBy.length != 0)
      {
        for (int i = 0; i < viewBy.length; i++)
        {
          if (!viewBy[i].trim().equals(" "))
          {
            strViewBy = viewBy[i].trim();

            if (Start.debugLevel > 0)
              Log.debugLogAlways(className, "filterViewByArrayByParameter", "", "", "viewByStr = " + strViewBy);

						// The count is the first space-separated token, e.g. "5 Minutes" gives
						// "5".
						strduration = strViewBy.trim().split(" ")[0];
						int duration = ResolutionUtils.getSecondsByValues(strduration, strViewBy);
						alModfiedViewBy = ResolutionUtils.fillAppropriateViewByList(strViewBy, duration, iInterval, minDuration, alModfiedViewBy, null);
					}
				}
			}
			// filter viewBy values according to parameter
			ArrayList alViewByValues = (ArrayList) CustomPhaseDialogBox.getHashMap(alModfiedViewBy).get(resolutionUnit);
			for(int j=0; j<alViewByValues.size(); j++)
			{
				jcomboResolutionValue.addItem(alViewByValues.get(j));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public JComboBox createJComboBox(String command)
	{
		JComboBox jcombobox = new JComboBox();
		jcombobox.setActionCommand(command);
		return jcombobox;
	}

	public boolean checkJcomboSelected(String strSelectedItem, String jcomboName)
	{
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called . jcomboName = " + jcomboName + " strSelectedItem = " + strSelectedItem);
		
		// A null selection or one containing "---" counts as nothing chosen. It disables the
		// dependent combos and the time fields.
		if(strSelectedItem == null || strSelectedItem.contains("---"))
		{
			if(jcomboName.equals("jcomboScenarioNames"))
			{
				jcomboTestRun.setEnabled(false);
				jcomboTestPhase.setEnabled(false);
			} 
			else if(jcomboName.equals("jcomboTestRun"))
				jcomboTestPhase.setEnabled(false);
			
			enableTimeElements(false);
			return false;
		}
		else
		{
			// Any real selection re-enables both combos, whichever combo triggered the call.
			jcomboTestRun.setEnabled(true);
			jcomboTestPhase.setEnabled(true);
			return true;
		}
	}
	
	private void initFillGranularityArray()
  {
    try
    {
      // Both combos are cleared only when there are no rows and no minimum duration.
      if(jtable.getRowCount() == 0 && minDuration == 0)
      {
	      jcomboResolutionValue.removeAllItems();
	      jcomboResolutionUnits.removeAllItems();
	      return;
      }
      
     	// Each call clears and refills the units combo, so only the largest threshold reached
     	// decides the contents. For example, 2 hours gives Minute and Hour. Below one minute with
     	// rows present, the combo keeps its old items.
     	if(minDuration >= MINUTE_RANGE)
	      	fillResolutionUnitsCombo(Minute_Menu_Index); 
     	if(minDuration >= HOUR_RANGE)
     		fillResolutionUnitsCombo(Hour_Menu_Index);      
	   	if(minDuration >= DAY_RANGE)
	   		fillResolutionUnitsCombo(Day_Menu_Index);      
	   	if(minDuration >= WEEK_RANGE)
	   		fillResolutionUnitsCombo(Week_Menu_Index);      
	   	if(minDuration >= MONTH_RANGE)
	   		fillResolutionUnitsCombo(Month_Menu_Index);  
	   	if(minDuration >= YEAR_RANGE)
	   		fillResolutionUnitsCombo(Year_Menu_Index);      
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    }
  }

	private void fillResolutionUnitsCombo(int strIndex)
	{
   	try
  	{
	    String resolutions[] = {Minute_menu, Hour_menu, Day_menu, Week_menu, Month_menu, Year_menu};
	    // The listener is detached while clearing so that removal does not fire it. It is attached
	    // again before items are added, so selecting the first added item still reaches it.
	    jcomboResolutionUnits.removeActionListener(objComboActionListener);
	    jcomboResolutionUnits.removeAllItems();
	    jcomboResolutionUnits.addActionListener(objComboActionListener);
	      
	    // Seconds are offered only when the sample interval is under a minute, e.g. 10000 ms gives
	    // 10 < 60.
	    if((Start.rightPane.testRunData.interval/1000) < 60)
        jcomboResolutionUnits.addItem(Second_menu);
	      
			// strIndex is a count, not a position: the first strIndex units from Minute on are
			// added. A count above 6 throws and is only printed.
			for (int idx = 0; idx < strIndex; idx++)      	
				jcomboResolutionUnits.addItem(resolutions[idx]);
	      
		}
	  catch (Exception e)
  
	  {
			e.printStackTrace();
	  }
	}
  
  private String getDate(long time, String dateFormat, TimeZone timezone)
	{
		try
		{
    	return ExecutionDateTime.convertDateTimeStampToFormattedString(time, dateFormat, timezone);
		}
  	catch(Exception ex)
  	{
  		ex.printStackTrace();
  		// null is returned when the conversion fails.
  		return null;
  	}
  }
  
  private void enableTimeElements(boolean enable)
	{
		jtxtStartDate.setEnabled(enable);
		jtxtEndDate.setEnabled(enable);
		startDatePicker.button.setEnabled(enable);
		endDatePicker.button.setEnabled(enable);

		jtxtStartTime.setEnabled(enable);
		jtxtEndTime.setEnabled(enable);
	}
  
  /**
   * This method check that Measurement name is already exist or not
   * 
   * @param	strMsName
   * @return	true in case of Meaurement name is duplicate and false in case of Measurement name is unique
   */
  private boolean checkDuplicateMeasurmentNames(String strMsName)
  {
  	try
  	{
  		int iMsNameRows = 0;
  		
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		iMsNameRows = customTableModel.getRowCount();
  		
  		for(int rowCnt = 0; rowCnt < iMsNameRows; rowCnt++)
  		{
  			if(customTableModel.getValueAt(rowCnt, 0).toString().equals(strMsName))
  				return true;
  		}
  		return false;
  	}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// An error is reported as a duplicate. The exact, case-sensitive name comparison is on
			// column 0.
			return true;
		}
  }
  
  private boolean checkDuplicateMeasurmentDateTime(String strStartDate, String strStartTime, String strEndDate, String strEndTime)
  {
  	try
  	{
  		int iMsNameRows = 0;
  		
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		iMsNameRows = customTableModel.getRowCount();
  		
  		for(int rowCnt = 0; rowCnt < iMsNameRows; rowCnt++)
  		{
  			// Columns 1 to 4 are compared as text, so the same instant written differently is not
  			// a duplicate. An error returns false here, unlike the name check.
  			if(customTableModel.getValueAt(rowCnt, 1).toString().equals(strStartDate) && 
  					customTableModel.getValueAt(rowCnt,2).toString().equals(strStartTime) &&
  					customTableModel.getValueAt(rowCnt,3).toString().equals(strEndDate) && 
  					customTableModel.getValueAt(rowCnt,4).toString().equals(strEndTime))
  				return true;
  		}
  		return false;
  	}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
  }
  
  /**
   * This method check that Measurement name is already exist or not with ending Current_Test or Current_Session
   * @param	strMsName
   * @return	-1 in case of not match else index value
   */
  private int checkDuplicateMeasurementNameCurrentTestAndSession(String strMsName)
  {
  	int rowCnt = 0;
  	try
  	{
  		int iMsNameRows = 0;
  		
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		iMsNameRows = customTableModel.getRowCount();
  		
  		for(rowCnt = 0; rowCnt < iMsNameRows; rowCnt++)
  		{
  			String strTemp = customTableModel.getValueAt(rowCnt, 0).toString();
  			// Matches an exact name, or a stored name that plus a current suffix equals the
  			// argument, e.g. "Run1" matches "Run1_Current_Test". On an error the row index reached
  			// is returned, not -1.
  			if(strTemp.equals(strMsName) || (strTemp + "_Current_Test").equals(strMsName) || (strTemp + "_Current_Session").equals(strMsName))
  				return rowCnt;
  		}
  		return -1;
  	}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return rowCnt;
		}
  }

  /**
   * This method returns index of Current Test Run
   * @return	index of Current Test Run
   */
  private int getIndexOfCurrentTest()
  {
  	try
  	{
  		int iReq = -1;
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		iReq = customTableModel.getRowCount();
  		
			int red = 0, blue = 0, green = 0;
			Color objTempColor = null;
  		
  		for(int rowCnt = 0; rowCnt < iReq; rowCnt++)
  		{
  			// The colour sits in column 8 for test runs and column 5 in continuous mode. The
  			// current-test row is found only by the exact RGB 64,105,157. A null colour throws,
  			// and -1 is returned.
  			if(!isNDEContinuous)
  				objTempColor = (Color)customTableModel.data.get(rowCnt)[8];
  			else
  				objTempColor = (Color)customTableModel.data.get(rowCnt)[5];
  			red = objTempColor.getRed();
        blue = objTempColor.getBlue();
        green = objTempColor.getGreen();
        if(red == 64 && blue == 157 && green == 105)
        	return rowCnt;
  		}
  		return -1;
  	}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return -1;
		}
  }
  
  /**
   * Returns the row index of an entry with the same test run and phase, -1 if there is none
   * or the phase is "Specified Time"
   */
  private int checkSameTRWithSamePhaseExists(String strSelectedTR, String strPhase)
  {
  	int iReturnIndx = -1;
  	
  	try
  	{
  		if(Start.debugLevel > 0)
  			Log.debugLogAlways(className, "checkSameTRWithSamePhaseExists", "", "", "Method called. trWithNamee = " + strSelectedTR + ", phaseName = " + strPhase);
  		
  		CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
  		
  		// "Specified Time" rows are never counted as the same phase. Otherwise columns 1 and 2
  		// must both match.
  		if(strPhase.equals("Specified Time"))
  			return -1;
  		else
  		{
  			int iReq = customTableModel.getRowCount();
  			for(iReturnIndx = 0; iReturnIndx < iReq; iReturnIndx++)
    		{
    			if(customTableModel.getValueAt(iReturnIndx, 1).toString().equals(strSelectedTR) && customTableModel.getValueAt(iReturnIndx,2).toString().equals(strPhase))
    				return iReturnIndx;
    		}
  			return -1;
  		}
  	}
  	catch(Exception ex)
  	{
  		ex.printStackTrace();
  	}
  	return iReturnIndx;
  }

  /**
	 * This method is used to convert TableModel data to ArrayList object
	 */
	public ArrayList<TimeBasedCompareData> createTimeBasedCompareDataObjects()
	{
		try
		{
			if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "actionPerformed:createTimeBasedCompareDataObjects", "", "", "Method Called.");
			
			CustomTableModel customTableModel = (CustomTableModel) jtable.getModel();
	    
	    int iTotalReq = customTableModel.getRowCount();
	    ArrayList<TimeBasedCompareData> multiCompareDatas = new ArrayList<TimeBasedCompareData>();
	    
	    boolean isCurrentTestRequest = false;
    
	  	// -1 means automatic granularity. Otherwise a non-numeric value from
	  	// granularityToBringTestRunData throws, and the method returns null.
	  	if(chkAuto.isSelected())
    		granularity = -1;
    	else
  			granularity = Integer.parseInt(granularityToBringTestRunData((String)jcomboResolutionValue.getSelectedItem()));
      
    	TimeBasedCompareData baseLineCompareData = new TimeBasedCompareData();
    	
    	if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "actionPerformed:createTimeBasedCompareDataObjects", "", "", "Total Available Request = " + iTotalReq);
    	
	    for(int iCnt=0; iCnt < iTotalReq; iCnt++)
	    {
	    	baseLineCompareData = new TimeBasedCompareData();
	    	isCurrentTestRequest = false;
	    	
	    	String strMeasureName = customTableModel.getValueAt(iCnt, measureMentNameIndx).toString();
	    	// A row named like the current-session field gets the mode's suffix, so it is flagged
	    	// as the current request below.
	    	if(strMeasureName.equals(jtxtMeasurName.getText()))
	      {
	    		if(!isNDEContinuous)
		    		strMeasureName = strMeasureName + "_Current_Test";
		      else
		        strMeasureName = strMeasureName + "_Current_Session";
	      }
			
	    	if(strMeasureName.endsWith("_Current_Test") || strMeasureName.endsWith("_Current_Session"))
        	isCurrentTestRequest = true;
	    	
	    	String strTestRun = "NA";
	    	if(!isNDEContinuous)
	    		strTestRun = customTableModel.getValueAt(iCnt, testRunIndx).toString().trim();
	    	
	    	int iTestRunNum = -1;
	    	if(!isNDEContinuous)
		    	iTestRunNum = Integer.parseInt(strTestRun.substring(0, strTestRun.indexOf('-')).trim());
		    else
		    	iTestRunNum = Start.rightPane.testRunData.getTestRun();
	    	
	    	String strTestRunName = "NA";
	    	if(!isNDEContinuous)
	    		strTestRunName = strTestRun.substring(strTestRun.indexOf('-') + 1, strTestRun.length()).trim();
	    	
				String strPhase = "NA";
	    	if(!isNDEContinuous)
	    		strPhase = customTableModel.getValueAt(iCnt, testPhaseIndx).toString().trim();
	    	
				String strStartDate = customTableModel.getValueAt(iCnt, startDateIndx).toString().trim();
	   	
	   	  // In non-continuous mode a start date shorter than 4 characters is taken as a
	   	  // placeholder, and the hidden date column is used instead.
	   	  if(strStartDate.length() < 4 && !isNDEContinuous)
	   	  	strStartDate = customTableModel.getValueAt(iCnt, hiddenStartDateIndx).toString().trim();
		    
	   	  String strStartTime = customTableModel.getValueAt(iCnt, startTimeIndx).toString().trim();
				String strEndDate = customTableModel.getValueAt(iCnt, endDateIndx).toString().trim();

		  	if(strEndDate.length() < 4 && !isNDEContinuous)
		  		strEndDate = customTableModel.getValueAt(iCnt, hiddenEndDateIndx).toString().trim();
				
		  	String strEndTime = customTableModel.getValueAt(iCnt, endTimeIndx).toString().trim();

		  	Color colr = (Color) customTableModel.data.get(iCnt)[colorIndx];
		  	String strTimeFormat =  customTableModel.getValueAt(iCnt, timeFormatIndx).toString().trim();
		  	long strStartTimeMillies = 0;
	    	long strEndTimeMillies = 0;
		  	// If no info is found, getPartitionType below throws, and the method returns null.
		  	TestRunInfo objTRDInfo = (TestRunInfo) getScenarioNameForTRNum(iTestRunNum+"", false);
		  	
		  	// This is built from the table's original date and time strings, before the
		  	// conversions below rewrite them.
		  	TestRunDataType tempObj = getTestRunDataType(strStartTime, strEndTime, strStartDate, strEndDate, strPhase, granularity, isCurrentTestRequest,objTRDInfo);
		  	
		  	// In partition mode start and end times are passed on as absolute milliseconds
		  	if(objTRDInfo.getPartitionType() > 0)
		    {
		    	Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "test is of Partition Mode.");
		    	if(strAbsolute.equals(strTimeFormat) || Start.rightPane.testRunData.isnDE_Continuous_Mode())
		    	{	
		    		// In partition mode with absolute format, or when the run is in continuous
		    		// mode, the shown date and time are parsed as "MM/dd/yy HH:mm:ss" in the test
		    		// run's time zone and sent on as absolute milliseconds.
		    		strStartTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond((strStartDate + " " + strStartTime), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
		    		strEndTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond((strEndDate + " " + strEndTime), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
		    		Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "Absolute Mode.strStartTimeMillies =" + strStartTimeMillies + " , strEndTimeMillies =" + strEndTimeMillies);
		    	}
		    	else
		    	{
		    		// In elapsed format the time is an offset from the test run start, e.g. a
		    		// start stamp T and "00:10:00" give T + 600000.
		    		strStartTimeMillies = objTRDInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(strStartTime, ":");
		    		strEndTimeMillies = objTRDInfo.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(strEndTime, ":");
		    		Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "Elapsed Mode or NonContinous mode.strStartTimeMillies =" + strStartTimeMillies + " , strEndTimeMillies =" + strEndTimeMillies);
		    	}
		    	// From here on in partition mode the time strings hold raw millisecond values, not
		    	// "HH:mm:ss".
		    	strStartTime = strStartTimeMillies+"";
		    	strEndTime = strEndTimeMillies+"";	    	
		    }
		    else
		    {
		    	Log.debugLogAlways(className, "createTimeBasedCompareDataObjects", "", "", "test is of NonPartition Mode.");
		    	if(strAbsolute.equals(strTimeFormat))
			    {
		      	 // In non-partition absolute format the millis are kept, but the time strings are
		      	 // turned into elapsed offsets from the run start. In elapsed format the millis
		      	 // stay 0 and the strings are passed on unchanged.
		      	 strStartTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond((strStartDate + " " + strStartTime), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
			     strEndTimeMillies = ExecutionDateTime.convertFormattedDateToMilliscond((strEndDate + " " + strEndTime), "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
			     
			     strStartTime = ExecutionDateTime.convertTimeToFormattedString(strStartTimeMillies - objTRDInfo.getTRStartTimeStamp(), ":");
				   strEndTime = ExecutionDateTime.convertTimeToFormattedString(strEndTimeMillies - objTRDInfo.getTRStartTimeStamp(), ":");
			    }
		    }
		   	
		  	// The suffix is stripped only after it has set isCurrentTestRequest. replace() removes
		  	// every occurrence, not just the trailing one.
		  	if(strMeasureName.endsWith("_Current_Test"))
	      	strMeasureName = strMeasureName.replace("_Current_Test", "");
	      else if(strMeasureName.endsWith("_Current_Session"))
	        strMeasureName = strMeasureName.replace("_Current_Session", "");
		  	
		  	baseLineCompareData.setMeasurementName(strMeasureName);
		  	baseLineCompareData.setStrStartDate(strStartDate);
		  	baseLineCompareData.setStrEndDate(strEndDate);
		  	baseLineCompareData.setStrStartTime(strStartTime);
		  	baseLineCompareData.setStrEndTime(strEndTime);
		  	baseLineCompareData.setStartTime(strStartTimeMillies);
		  	baseLineCompareData.setEndTime(strEndTimeMillies);
		  	baseLineCompareData.setPhaseName(strPhase);
		  	baseLineCompareData.setGranularity(granularity);
		  	baseLineCompareData.setTestRun(iTestRunNum);
		  	baseLineCompareData.setTestRunName(strTestRunName);
		  	baseLineCompareData.setBaselineColor(colr);
		  	baseLineCompareData.setTimeFormat(strTimeFormat);
		  	baseLineCompareData.setTestRunDataTypeObj(tempObj);
		  	baseLineCompareData.setIsCurrentTestRequest(isCurrentTestRequest);
		  	
		  	// Current-test entries are inserted at the front, so they come before all others.
		  	// Several of them end up in reverse table order.
		  	if(isCurrentTestRequest)
        	multiCompareDatas.add(0, baseLineCompareData);
        else
        	multiCompareDatas.add(baseLineCompareData);
		  	chkAndAddInCompareList(iTestRunNum);
	    }
	    // This logs only the last row's flag. With no rows it is the fresh object from before the
	    // loop, so it logs false.
	    if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "actionPerformed:createTimeBasedCompareDataObjects", "", "", "Is Current Test Included = " + baseLineCompareData.isCurrentTestRequest());
	    return multiCompareDatas;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Any failure on any row, such as a bad granularity or a missing test run info, drops
			// the whole list and returns null.
			return null;
		}
	}
}
