package com.dorrerio.gui.client.Alert;

import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;

import pac1.Bean.AlertEx.AlertEventDays;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.CustomEventDay;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

public class AlertBaselineConfig implements ActionListener, ListSelectionListener {
	
	private String className = "AlertBaselineConfig";
	ProgressBar progressBar = null;

	private MyTableModel model2;
	
	private MyTableModel model;
	private JTable goldenTabel;
    private MyTableModel goldModel;
	
	private int debugLevel = 0;
	private int selectedBLTableIndex;
	
	/**
	 * Positions match the combo entries and the special day types plus one.
	 */
	private String eventDaysType[] = {"--Select Event Day Type--", "Day of Month", "Last Day of Every Month", "Weekday of Month", "Day of a Year", "Weekday of a year", "Event Day"};
	
	/**
	 * Event day name to its original dates, formatted as MM/dd/yyyy.
	 */
	private HashMap<String, ArrayList<String>> hmGoldOriginalDay = new HashMap<String, ArrayList<String>>();
	private HashMap<String, ArrayList<String>> hmGoldMappedDay = new HashMap<String, ArrayList<String>>();
	private ArrayList<String> goldDateWithoutMap;
	
	private JButton applyBaselineButton = null;
	private JButton cancelButton = null;
	
	private CreateImageCombo comboTrends = null;
	private JComboBox comboTimePeriod = null;
	private JComboBox comboEventDayType = null;
	private JComboBox comboEventGoldDayType = null;
	private JComboBox comboEventDay = null;
	private JTextField txtBaselineName = null;
	private JTextField txtNumDay = null;
	
	//From
	private JTextField txtSpecFromDate = null;
	private TimeSpinner txtSpecFromTime = null;
	//To
	private JTextField txtSpecToDate = null;
	private TimeSpinner txtSpecToTime = null;
	
	private JTextField customeEventName = null;
	private JTextField customeEventDate = null;
	private JPanel customDynamicPanel;
	
	
	private String[] weekDayName = {"--Select Day Name--", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	private String months[] = { "--Select Month--", "January", "February", "March", "April", "May", "June", "July", "August", "September","October", "November", "December" };
	
	
	private BaselineConfig baselineConfigObj = null;
	private ArrayList<BaselineConfig> arrBaselineConfig = new ArrayList<BaselineConfig>();

	private ArrayList<SpecialDayConfiguration> arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>(); // Array having special days
	/**
	 * Static, so every instance shares one pending list of custom days.
	 */
	private static ArrayList<CustomEventDay> arrGoldCustomDays = new ArrayList<CustomEventDay>();
	
	private TimeZone timeZone;
	
	/**
	 * Builds a gold table row: empty, row type, event day type, event day name, comma-joined
	 * MM/dd/yyyy dates.
	 */
	private Object[] getGoldDayForSpecialTable(SpecialDayConfiguration specialDayConfiguration)
	 {
		if(debugLevel > 1) Log.debugLogAlways(className, "getGoldDayForSpecialTable", "", "", "method called.");
		
		String rowType = "", gold_day = "",editGoldDay = "", eventDayName = "";
		
		if(specialDayConfiguration != null)
		{
			if (specialDayConfiguration.isDefaultFlag()) rowType = "DEFAULT";
			eventDayName = specialDayConfiguration.getEventDay();
			
			ArrayList<Long> tempDate = specialDayConfiguration.getDate();
			// Each call makes a new list, so the list stored in hmGoldOriginalDay is never changed
			// by a later row. A repeated event day name replaces the earlier entry.
			goldDateWithoutMap = new ArrayList<String>(); //Instantiate
			for(int i = 0; i < tempDate.size(); i++)
			{
				if(i == 0) 
				{
					editGoldDay = getFormatedDate(tempDate.get(i), "MM/dd/yyyy");
					goldDateWithoutMap.add(editGoldDay);
				}
				else 
				{
					String tempGoldDay = getFormatedDate(tempDate.get(i), "MM/dd/yyyy");
					editGoldDay = editGoldDay + "," + tempGoldDay ;
					goldDateWithoutMap.add(tempGoldDay);
				}
			}
			
			//Add dates in the hashmap
			hmGoldOriginalDay.put(eventDayName, goldDateWithoutMap);

			// Type 5 clears the original dates so that only the mapped future dates show; type 6
			// keeps the original dates and appends the mapped ones after them.
			if(specialDayConfiguration.getSpecialDayType() == 5)
			{
				gold_day = "Event Day";
				editGoldDay = "";
			}
			else if(specialDayConfiguration.getSpecialDayType() == 6)
			{
				gold_day = "Custom Event Day";
			}
			
			ArrayList<Long> tmpMappedDates = specialDayConfiguration.getMappedFutureDate();
			
			for(int i = 0 ; i < tmpMappedDates.size(); i++)
			{
				if(editGoldDay.equals("")) editGoldDay = getFormatedDate(tmpMappedDates.get(i), "MM/dd/yyyy");
				else
					editGoldDay = editGoldDay + "," +  getFormatedDate(tmpMappedDates.get(i), "MM/dd/yyyy");
			}
			
			comboEventGoldDayType.setSelectedIndex(0);
		}
			
			// With a null configuration this is a row of empty strings, and the combo is left as
			// it was.
			return new Object[]{"",rowType, gold_day, eventDayName, editGoldDay}; 		

	 }

	//Builds a special day table row for the given configuration and selects its type in the event day type combo
	private Object[] getMonthlyEventDayForSpecialTable(SpecialDayConfiguration specialDayConfiguration)
	 {
		if(debugLevel > 1) Log.debugLogAlways(className, "getMonthlyEventDayForSpecialTable", "", "", "method called.");
		
		String monthlyEventDay = "", eventDayType = "";
		
		switch (specialDayConfiguration.getSpecialDayType()) 
		{
		// The combo index is the special day type plus one, because index 0 is the "--Select--"
		// entry.
		case 0: // Day of every month
			comboEventDayType.setSelectedIndex(1);
			eventDayType = eventDaysType[1];
			monthlyEventDay = getOrdinalSuffixOf(specialDayConfiguration.getDdOfMonth()) + " of every month";
			break;
			
		case 1: // Last day of every month
			comboEventDayType.setSelectedIndex(2);
			eventDayType = eventDaysType[2];
			monthlyEventDay = "";
			break;
			
		case 2: // Weekday of month
			comboEventDayType.setSelectedIndex(3);
			eventDayType = eventDaysType[3];
			
			String week = "";
			
			// A week value of 5 reads "last", as in "last Monday of every month".
			if (specialDayConfiguration.getWeekOfMonth() == 5) week = "last";
			else week = getOrdinalSuffixOf(specialDayConfiguration.getWeekOfMonth());
			
			// Index 0 of weekDayName and of months is a placeholder, so getDay() must be 1 to 7
			// and getMonth() 1 to 12.
			monthlyEventDay = (week + " " + weekDayName[specialDayConfiguration.getDay()] + " of every month");
			break;
			
		case 3: // Day of a year
			comboEventDayType.setSelectedIndex(4);
			eventDayType = eventDaysType[4];
			
			monthlyEventDay = (months[specialDayConfiguration.getMonth()] + " " + getOrdinalSuffixOf(specialDayConfiguration.getDdOfMonth()));
			break;
			
		case 4: // Weekday of a year
			comboEventDayType.setSelectedIndex(5);
			eventDayType = eventDaysType[5];
			
			String weekdayOfMonth = "";
			if (specialDayConfiguration.getWeekOfMonth() == 5) weekdayOfMonth = "last";
			else weekdayOfMonth = getOrdinalSuffixOf(specialDayConfiguration.getWeekOfMonth());
			
			monthlyEventDay = (weekdayOfMonth + " " +  weekDayName[specialDayConfiguration.getDay()] + " of " + months[specialDayConfiguration.getMonth()]);
			break;
			
		case 5: // Event day
			comboEventDayType.setSelectedIndex(6);
			eventDayType = eventDaysType[6];
			monthlyEventDay = specialDayConfiguration.getEventDay();
			break;
			
		case 6: // Custom event day
			
			comboEventDayType.setSelectedIndex(7);
			eventDayType = eventDaysType[7];
			
			monthlyEventDay = "";
			ArrayList<Long> tmpCustomEvents = specialDayConfiguration.getDate();
			
			for(int i = 0 ; i < tmpCustomEvents.size(); i++)
			{
				if(i == 0)
					monthlyEventDay = "Name: " + specialDayConfiguration.getEventDay() + " Date: " + getFormatedDate(tmpCustomEvents.get(i), "MM/dd/yyyy");
				else
				{
					monthlyEventDay = monthlyEventDay + "," + specialDayConfiguration.getEventDay() + ":" + getFormatedDate(tmpCustomEvents.get(i), "MM/dd/yyyy");
				}
			}
			break;
		}
		return new Object[] { "", eventDayType, monthlyEventDay };
	}

	/**
	 * SimpleDateFormat is not thread-safe, so a new one is made on each call. With no zone set, it
	 * formats in the JVM default time zone, not in timeZone.
	 */
	private String getFormatedDate(long tmpDate, String format)
	{
		Date date = new Date(tmpDate);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
	
	private boolean monthlyCustomEventDay(String eventDayType, SpecialDayConfiguration specialDayConfiguration)
	{
		if(debugLevel > 3) Log.debugLogAlways(className, "customEventDayForTable", "", "", "method called.");
		
		String rowData = "";
		StringBuffer tmpRowData = new StringBuffer();
		
		String name = customeEventName.getText().toString();
		String date = customeEventDate.getText().toString();
		
		if(name.equals("") && date.equals(""))
		{
			JOptionPane.showMessageDialog(null, "Provide name and date first to add.", "message", JOptionPane.OK_OPTION);
			return false;
		}
		else if(name.equals(""))
		{
			JOptionPane.showMessageDialog(null, "Provide name first to add.", "message", JOptionPane.OK_OPTION);
			return false;
		}
		else if(date.equals(""))
		{
			JOptionPane.showMessageDialog(null, "Provide date first to add.", "message", JOptionPane.OK_OPTION);
			return false;
		}
		else
		{
			String tmpEventDate = "Name: " + name + " Date: " + date;
			tmpRowData.append("'Name: " + name + " Date: " + date + "'" + "\n");
			int isRowDuplicated = 0;
			
			// Column 2 is compared after trimming with the exact "Name: x Date: y" text, so a
			// change in spacing or date format is not caught as a duplicate.
			for(int i = 0 ; i < model2.getRowCount(); i++)
			{
				String cellVal = ((String)model2.getValueAt(i,2)).trim();
				if(cellVal.equals(tmpEventDate)) 
				{
					isRowDuplicated = 1; 
					break;
				}
			}
			
			// The name and a single date replace what the configuration held; they are not
			// appended to it.
			if(isRowDuplicated == 0 && !tmpEventDate.equals(""))
			{
				//Add into same specialDayConfiguration object
				//1. Add Name
				specialDayConfiguration.setEventDay(name);
				
				//2. Add Date
				ArrayList<Long> tmpDates = new ArrayList<Long>();
				tmpDates.add(ExecutionDateTime.convertFormattedDateToMilliscond(date, "MM/dd/yyyy", this.timeZone));
				specialDayConfiguration.setDate(tmpDates);
				
				Object[] tableRow = new Object[] {"", eventDayType, tmpEventDate};
				model2.addRow(tableRow);
				model2.fireTableDataChanged();
			 return true;	
			}
			else if(tmpEventDate.equals(""))
			{
				JOptionPane.showMessageDialog(null, "Provide name and date first.", "message", JOptionPane.OK_OPTION);
			}
			else
				JOptionPane.showMessageDialog(null, tmpRowData + "is already entered.", "message", JOptionPane.OK_OPTION);
			
			return false;
			
		}
		
	}
	
	// Checks the custom event days against the special day table and reports empty or duplicate entries
	private void customEventDayForTable(String eventDayType, SpecialDayConfiguration specialDayConfiguration) 
	{
		if(debugLevel > 3) Log.debugLogAlways(className, "customEventDayForTable", "", "", "method called. arrGoldCustomDays size" + arrGoldCustomDays.size() );

		if( arrGoldCustomDays != null)
		{
			String rowData = "";
			StringBuffer tmpRowData = new StringBuffer();
			//Build the row text from the custom event days
			for(int i = 0; i < arrGoldCustomDays.size(); i++)
			{
				CustomEventDay tmpCustomEventDay = arrGoldCustomDays.get(i);
				
				String goldCustomDay = tmpCustomEventDay.getEventDay();
				String goldDate = getFormatedDate(tmpCustomEventDay.getDate(), "MM/dd/yyyy");
				
				if(i == 0)
					rowData = "Name: " + goldCustomDay + " Date: " + goldDate;
				else
				{
					rowData = rowData + ", Name: " + goldCustomDay + " Date: " + goldDate;
				}
				
				tmpRowData.append("'Name: " + goldCustomDay + " Date: " + goldDate + "'" + "\n");
			}
			
			//Check for duplicate data
			int isRowDuplicated = 0;
			
			for(int i = 0 ; i < model2.getRowCount(); i++)
			{
				Object cellVal = model2.getValueAt(i,2);
				if(cellVal.equals(rowData)) 
				{
					isRowDuplicated = 1; 
					break;
				}
			}
			
			// A new, non-empty entry returns quietly; this method only reports problems and never
			// adds a row.
			if(isRowDuplicated == 0 && !rowData.equals("")) return;
			else if(rowData.equals("")) JOptionPane.showMessageDialog(null, "Provide Name and Date.", "message", JOptionPane.OK_OPTION);
			else
				JOptionPane.showMessageDialog(null, tmpRowData + "is already entered.", "message", JOptionPane.OK_OPTION);
		}
	}
	
	 private void addGoldSpecialDayInTable(String eventDayType) 
	 {
		if(debugLevel > 3) Log.debugLogAlways(className, "customEventDayForTable", "", "", "method called. EventDay = " + eventDayType );
		
		String eventDayName = "";
		String editGoldDay= "";
		StringBuffer tmpRowData = new StringBuffer();
		goldDateWithoutMap = new ArrayList<String>(); //Instantiate
		
		if(comboEventGoldDayType.getSelectedIndex() == 1) // Event day selected from the combo
		{
			if(comboEventDay.getSelectedIndex() != 0) eventDayName = comboEventDay.getSelectedItem().toString();
			
			//Use this year's date of the event day, or last year's if it is still ahead
			String fixedDate = (String) AlertEventDays.setEventDays(Calendar.getInstance().get(Calendar.YEAR)).get(eventDayName);
			long fixedDateInMilli = rptUtilsBean.convertDateToMilliSec(fixedDate);
			
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			Date date = new Date(System.currentTimeMillis());
			String todayFormattedDate = sdf.format(date);
			long todayDateToMilli = rptUtilsBean.convertDateToMilliSec(todayFormattedDate);
			
			if(fixedDateInMilli > todayDateToMilli)
				fixedDate = (String) AlertEventDays.setEventDays(Calendar.getInstance().get(Calendar.YEAR) - 1).get(eventDayName);
			
			// Fill values into tmpRowData
			tmpRowData.append("'" +eventDayName + " : " + fixedDate + "' ");
			if(addDataInGoldTable(eventDayType, eventDayName, fixedDate, tmpRowData))
			{
				goldDateWithoutMap.add(fixedDate);
				hmGoldOriginalDay.put(eventDayName, goldDateWithoutMap);
			}
		}
		else //Custom Event Day
		{
			if(arrGoldCustomDays != null)
			{
				if(arrGoldCustomDays.size() == 0) 
				{
					JOptionPane.showMessageDialog(null, "Provide at least one event day to add.", "message", JOptionPane.OK_OPTION);
					return;
				}
				
				//Traverse the custom event days and add their data into the table
				for(int i = 0; i < arrGoldCustomDays.size(); i++)
				{
					CustomEventDay tmpCustomEventDay = arrGoldCustomDays.get(i);
					
					String goldCustomDay = tmpCustomEventDay.getEventDay();
					ArrayList<String> tempDate = hmGoldOriginalDay.get(goldCustomDay);
					String goldDate = getFormatedDate(tmpCustomEventDay.getDate(), "MM/dd/yyyy");
					tmpRowData.append("'" + goldCustomDay + ": " + goldDate + "' ");
					if(addDataInGoldTable(eventDayType, goldCustomDay, goldDate, tmpRowData))
					{
						//Add dates into hashmap
						if(!hmGoldOriginalDay.containsKey(goldCustomDay))
						{
							ArrayList<String> tempList = new ArrayList<String>();
							tempList.add(goldDate);
							hmGoldOriginalDay.put(goldCustomDay, tempList);
						}
					}
				}
				
				//Delete all the component from panel
				deleteAllComponent(customDynamicPanel);
			}
		}
		// Both branches clear the input fields and the static custom day list, even when nothing
		// was added.
		customeEventName.setText("");
		customeEventDate.setText("");
		
		arrGoldCustomDays.clear();
	}
	
	/**
	 * Returns a map from each gold date in the table to its event day name,
	 * and sets the event day names on the given baseline.
	 */
	private HashMap<String, String> getGoldDayDataFromTable(AlertGoldenBaseline baselines)
	{
		HashMap<String, String> mapInMap = new HashMap<String, String>();
		
		 if(goldModel != null)
		 {
			 int maxRows = goldModel.getRowCount();
			 String eventDayType[] = new String[maxRows];
			 
			 for(int i = 0; i < maxRows; i++)
			 {
				String eventDay = goldModel.getValueAt(i, 3).toString();
				ArrayList<String> tmpGoldDays = new ArrayList<String>();
				
				// Rows whose column 3 reads "Event Day" take their dates from hmGoldMappedDay; all
				// other rows split column 4 on commas.
				if( !eventDay.equals("Event Day"))
				{
					String tmpData = goldModel.getValueAt(i, 4).toString();
					String tmpArrData[] = tmpData.split(",");
					
					for(int j = 0; j < tmpArrData.length; j++)
					{
						tmpGoldDays.add(tmpArrData[j]);
					}
										
				}
				else 
				{
					ArrayList<String> tmpMappedDate = hmGoldMappedDay.get(eventDay);
					
					if(tmpMappedDate != null)
					{
						if(debugLevel > 2) Log.debugLogAlways(className, "getGoldDayDataFromTable", "", "","tmpMappedDate.size() = " + tmpMappedDate.size());
						for(int j = 0; j < tmpMappedDate.size(); j++)
						{
							tmpGoldDays.add(tmpMappedDate.get(j));
						}
					}
				}
				
				//Now add all data into hashmap
				for(int j = 0; j<tmpGoldDays.size(); j++)
				{
					// A date shared by two rows maps to the name from the later row.
					mapInMap.put(tmpGoldDays.get(j).trim(), eventDay);
				}
				
				//Add day type in Gold Config object
				eventDayType[i] = eventDay;
			 }
			 //Add day type in Gold Config object
			 baselines.setArrEventDayName(eventDayType);
		 }
		 return mapInMap;
	}

	/**
	 * Returns true only when the gold table changed. A row counts as a duplicate when both its
	 * type (column 2) and its name (column 3) match.
	 */
	private boolean addDataInGoldTable(String eventDayType, String eventDayName, String autoSelectedGoldDay,StringBuffer tmpRowData) {
		int valueChangeFlag = 0;
		//Check if same value is already present in table or not
		for(int i = 0 ; i < goldModel.getRowCount(); i++)
		{
			Object cellVal = goldModel.getValueAt(i,2);//eventDayType
			Object cellVal2 = goldModel.getValueAt(i, 3);//eventday
			if(cellVal.equals(eventDayType) && cellVal2.equals(eventDayName)) 
			{
				valueChangeFlag = 1; 
				break;
			}
		}
		
		if(valueChangeFlag != 0) JOptionPane.showMessageDialog(null, "special day " + eventDayName + " is already used.", "message", JOptionPane.WARNING_MESSAGE);
		else if(valueChangeFlag == 0 && !eventDayName.equals("")) // Value is not changed so add value into table
		{
			//Check if row is default row or not
			String rowType = "";
			
			// Only the first row added to an empty table becomes the DEFAULT row.
			if(goldenTabel.getRowCount() == 0) rowType = "DEFAULT";
	
			//Here add dates from same events
			int n = goldenTabel.getRowCount();
			
			int updateExisting = 0;
			int rowToUpdate = 0;
			
			//check if value for same day is present so add new date in the same row's gold day(column value)
			for(int i = 0; i < n; i++)
			{
				String name = goldModel.getValueAt(i, 3).toString();
				
				if(name.equals(eventDayName))
				{
					String goldDay = goldModel.getValueAt(i, 4).toString();
					autoSelectedGoldDay = goldDay + "," + autoSelectedGoldDay;
					
					updateExisting = 1;
					rowToUpdate = i;
					
					break;
				}
			}
			
			// An "Event Day" row never stores dates in column 4, and the same holds when it
			// updates an existing row, which then loses the dates that column held.
			if(eventDayType.equals("Event Day")) autoSelectedGoldDay = "";
			//Finally add values to the table
			if(updateExisting == 1)
			{
				goldModel.setValueAt(autoSelectedGoldDay, rowToUpdate, 4);
			}
			else
			{
				Object[] tableRow = new Object[] {"", rowType, eventDayType, eventDayName, autoSelectedGoldDay};
				goldModel.addRow(tableRow);
			}
				
			goldModel.fireTableDataChanged();
			
			return true;
		}
		else if(eventDayName.equals("") && comboEventGoldDayType.getSelectedIndex() == 1)
			JOptionPane.showMessageDialog(null, "Select event day to add.", "message", JOptionPane.OK_OPTION);
		else if(eventDayName.equals(""))
			JOptionPane.showMessageDialog(null, "Name and Date cannot be blank.", "message", JOptionPane.OK_OPTION);
		
		return false;
	}

private void setObjectIntoBaselineConfig(){
		
		if(debugLevel > 3) Log.debugLogAlways(className,"setObjectIntoBaselineConfig" ,"","" , "method called.");
		
		baselineConfigObj = new BaselineConfig();
		baselineConfigObj.setTrendType((byte)comboTrends.listComboBox.getSelectedIndex());
		baselineConfigObj.setBaselineName(txtBaselineName.getText());
		baselineConfigObj.setTimePeriod((byte)comboTimePeriod.getSelectedIndex());
		
		// Index 0 means "last N days". A non-numeric value, or one outside the short range (above
		// 32767), throws NumberFormatException.
		if(comboTimePeriod.getSelectedIndex() == 0) baselineConfigObj.setLastNumDays(Short.parseShort(txtNumDay.getText()));
		else
		{
			baselineConfigObj.setStartDateTimeSTR(ExecutionDateTime.convertFormattedDateToMilliscond(txtSpecFromDate.getText() + " " + txtSpecFromTime.getTime(), "MM/dd/yyyy HH:mm:ss", this.timeZone));
			baselineConfigObj.setEndDateTimeSTR(ExecutionDateTime.convertFormattedDateToMilliscond(txtSpecToDate.getText() + " " + txtSpecToTime.getTime(), "MM/dd/yyyy HH:mm:ss", this.timeZone));
		}
		
		if(debugLevel > 1) Log.debugLogAlways(className, "setObjectIntoBaselineConfig", "", "", "arrSpecialDayConfig = " + arrSpecialDayConfig);
		
		// Sorting uses the natural ordering of SpecialDayConfiguration.
		if(comboTrends.listComboBox.getSelectedIndex() == 3) // Sort special days only for this trend type
        {
			Collections.sort(arrSpecialDayConfig);
		}
			
		baselineConfigObj.setArrSpecialDayConfigurationList(arrSpecialDayConfig);
		
		if(debugLevel > 1) Log.debugLogAlways(className,"setObjectIntoBaselineConfig" ,"","" , "baselineConfigObj = " + baselineConfigObj);
		
		/* Here check baseline is new or form table just edit existing one */
		if(applyBaselineButton.getText().equals("Update"))
		{
			Runnable run = new Runnable() {
				
				   @Override
				   public void run() {

					   //Hide any progress bar that is already shown
						if(progressBar != null)
						{
							progressBar.setVisible(false);
							progressBar = null;
						}
						
					   progressBar = new ProgressBar(null, -1L, "Going to update baseline...");
					   
					   progressBar.setLabelMsg("Going to update baseline...");
					   progressBar.setVisible(true);
					   
					   if(debugLevel > 1) Log.debugLogAlways(className, "setObjectIntoBaselineConfig", "", "", " Update Mode");
					   
					   String[] baselineName = new String[1];
					   int[] baselineListId = new int[1];
					   int baselineId = -1;
					   
					   if(model.getValueAt(selectedBLTableIndex,6) != null)
					   baselineId = Integer.parseInt(model.getValueAt(selectedBLTableIndex,6).toString());
					   baselineListId[0] = baselineId;
					   
					   baselineName[0] =  model.getValueAt(selectedBLTableIndex,2).toString();
					   
					   updateBaselineObject(baselineName, baselineListId, baselineConfigObj);

					   progressBar.setVisible(false);
					   
					   // baselineId is used as the index into arrBaselineConfig, so column 6 of
					   // the selected row must hold the baseline's position in that list; a null
					   // cell leaves it at -1 and this call throws.
					   arrBaselineConfig.set(baselineId, baselineConfigObj);
				   }
			};
			
			// The update runs on its own thread, so the Cancel button is hidden right away, before
			// the update has finished.
			new Thread(run, "updateBaseline").start();
			cancelButton.setVisible(false);
			
		}
		else
		{
			if(debugLevel > 1) Log.debugLogAlways(className, "setObjectIntoBaselineConfig", "", "", " Normal Mode");
			
			// The baseline is added to the list before it is saved, and a failed save shows no
			// message.
			arrBaselineConfig.add(baselineConfigObj);
			AlertExRuleManageDTO retObj = null;
			
			retObj = saveBaselinesIntoFile(baselineConfigObj);
			if (retObj.isStatus())
				JOptionPane.showMessageDialog(null, "Baseline is saved successfully. ", "Message",JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
