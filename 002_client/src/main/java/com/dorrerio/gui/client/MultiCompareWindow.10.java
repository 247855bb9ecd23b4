package com.dorrerio.gui.client;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.TestRunInfo;
import pac1.Bean.rptUtilsBean;

public class MultiCompareWindow extends MultiCompareWindowElements
{

  private static String className = "MultiCompareWindow";
  private static boolean isAuto = false;

  private Vector<Object[]> loadJtableFormBaselineTrackingFileForCon(ArrayList<String> arrBaselineTrackInfo)
  {

    try
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "loadJtableFormBaselineTrackingFileForCon", "", "", "arrayList = " + arrBaselineTrackInfo);
      // Null or empty input returns null. A list holding only the header returns an empty Vector
      // instead.
      if (arrBaselineTrackInfo == null || arrBaselineTrackInfo.size() == 0)
        return null;

      Vector<Object[]> data = new Vector<Object[]>();
      String line;
      String[] strArry = null;
      
      // First line is the header, so start from the second one
      for (int i = 1; i < arrBaselineTrackInfo.size(); i++)
      {
        line = arrBaselineTrackInfo.get(i);
        strArry = rptUtilsBean.strToArrayData(line, "|");
        // Rows whose field count differs from fieldsCount are logged and skipped, so the table can
        // have fewer rows than the list has lines after the header.
        if (strArry.length != fieldsCount)
        {
          Log.errorLog(className, "loadJtableFormBaselineTrackingFile", "", "", "No of are less than expected in line = " + line);
        }
        else
        {
          Object[] d = new Object[7];
          // The Current_Session row is rebuilt from the live session, so the other fields stored
          // on that line are ignored.
          if (strArry[measureMentNameFieldIndx].contains("Current_Session"))
            d = createTableRowForCurrentSesssion();
          else
          {
            d[0] = strArry[measureMentNameFieldIndx];
            d[1] = strArry[startDateFieldIndx];
            d[2] = strArry[startTimeFieldIndx];
            d[3] = strArry[endDateFieldIndx];
            d[4] = strArry[endTimeFieldIndx];
            // The color field holds a packed RGB integer. A non-numeric value throws, and the
            // catch below then drops the whole table and returns null, not just that row.
            d[5] = new Color(Integer.parseInt(strArry[colorFieldIndx].trim()));
            d[6] = "";
            // Times stored as time stamps are converted to HH:mm:ss
            if (!ExecutionDateTime.isTimeString(strArry[startTimeFieldIndx]))
            {
              long startTime = Long.parseLong(strArry[startTimeFieldIndx]);
              long endTime = Long.parseLong(strArry[endTimeFieldIndx]);
              d[2] = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
              d[4] = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
            }
          }
          data.add(d);
        }
      }
      return data;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public void createColorChooser()
  {
    try
    {
      final JColorChooser colorChooser = new JColorChooser(Color.RED);
      // The chooser's second component is removed before the dialog is built, so fewer panels are
      // offered.
      colorChooser.remove(1);
      // The dialog is modal, so this call blocks until it closes. Only OK updates the label;
      // Cancel leaves its previous color.
      JColorChooser.createDialog(null, "Select Measurement Graph Color", true, colorChooser, new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jlblPaintColor.setBackground(colorChooser.getColor());
        }
      }, new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {

        }
      }).setVisible(true);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public static String[] getTRNumsFromTBCDObjects(ArrayList<TimeBasedCompareData> timeBasedCompareDataObjList)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTRNumsFromTBCDObjects", "", "", "Method Called.");

      if (timeBasedCompareDataObjList == null || timeBasedCompareDataObjList.size() == 0)
        return null;

      TimeBasedCompareData tmpObj = null;
      // Labels keep the list order. An object whose label fails to build leaves a null entry
      // rather than ending the loop.
      String[] trNums = new String[timeBasedCompareDataObjList.size()];
      String str = null;
      for (int i = 0; i < timeBasedCompareDataObjList.size(); i++)
      {
        tmpObj = timeBasedCompareDataObjList.get(i);
        str = getBaselineLabelTextFromObj(tmpObj, false);
        trNums[i] = str;
      }
      return trNums;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTRNumsFromTBCDObjects", "", "", "Exception - ", e);
    }
    return null;
  }


  private static String getBaselineLabelTextFromObj(TimeBasedCompareData tmpObj, boolean isOnlyTRNum)
  {
    try
    {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "getBaselineLabelTextFromObj", "", "", "Method Called.");
      
      String str = null;
      if (!isOnlyTRNum)
      {
      // For the "Last N minutes" option show the exact duration
      if(tmpObj.getTestRunDataTypeObj().getHMapKey().startsWith("Last_"))
      {
        int min = tmpObj.getTestRunDataTypeObj().getLastNMinutesValue();
        int hr = min / 60;
        int mins = min % 60;
        if(hr == 1 && mins ==0)
          return tmpObj.getTestRun() + " - (Last " + hr + " Hour)";
        else if(mins == 1 && hr ==0)
          return tmpObj.getTestRun() + " - (Last " + mins + " Minute)";
        else if((hr != 0 && mins != 0 ))
            return tmpObj.getTestRun() + " - (Last " + hr + " hour " + mins + " Minutes)";
        else if(hr == 0 )
            return tmpObj.getTestRun() + " - (Last " + mins + " Minutes)";
        else if(mins == 0)
            return tmpObj.getTestRun() + " - (Last " + hr + " Hours)";
      }
      
      // Phase "NA" means a user-specified window. Times that do not parse as epoch time stamps are
      // shown as stored.
      if (tmpObj.getPhaseName().trim().equals("NA"))
      {
        try
        {
          long startTime = Long.parseLong(tmpObj.getStrStartTime());
          long endTime =  Long.parseLong(tmpObj.getStrEndTime());
          str = tmpObj.getTestRun() + " - Specified Time (" + ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone) +" To " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + ")";
        }
        catch(Exception e)
        {
          str = tmpObj.getTestRun() + " - Specified Time (" + tmpObj.getStrStartTime() +" To " + tmpObj.getStrEndTime() + ")";
        }
      }
      else
      {
        try
        {
          long startTime = Long.parseLong(tmpObj.getStrStartTime());
          long endTime = Long.parseLong(tmpObj.getStrEndTime());
          str = tmpObj.getTestRun() + " - " + tmpObj.getPhaseName() + " (" + ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + " To " + ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + ")";
        }
        catch(Exception e)
        {
          str = tmpObj.getTestRun() + " - " + tmpObj.getPhaseName() + " (" + tmpObj.getStrStartTime() + " To " + tmpObj.getStrEndTime() + ")";
        }
      }
      }
      else
      {
        str = tmpObj.getTestRun() + "";
      }
      return str;
    }
    catch(Exception e)
    {

    }
    return null;
  }


  private static String getBaselineLabelTextFromRecord(String[] record, boolean isOnlyTRNum)
  {
    try
    {
      String str = null;
      if (!isOnlyTRNum)
      {
        // Record times are shown as stored, with no time stamp conversion, unlike the object-based
        // label.
        if (record[testPhaseFieldIndx].trim().equals("NA"))
        {
          str = record[testRunFieldIndx].trim() + " - Specified Time (" + record[startTimeFieldIndx].trim() +" To " + record[endTimeFieldIndx].trim() + ")";
        }
        else
        {
         str = record[testRunFieldIndx].trim() + " - " + record[testPhaseFieldIndx].trim() + " (" + record[startTimeFieldIndx].trim() + " To " + record[endTimeFieldIndx].trim() + ")";
        }
      }
      else
      {
        str = record[testRunFieldIndx].trim() + "";
      }
      return str;
    }
    catch(Exception e)
    {

    }
    return null;
  }


  public static String[] getTRNumsFromFileData(ArrayList<String> arrrTmp, String strDelimiter)
  {
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways("MultiCompareWindow", "getTRNumsFromTBCDObjects", "", "", "Method Called. separator = "+strDelimiter);

      if (arrrTmp == null || arrrTmp.size() == 0)
        return null;

      // One slot per line after the header, so an input holding only the header yields an empty
      // array.
      String[] trNums = new String[arrrTmp.size() - 1 ];
      String s = "";
      String[] arr1;
      for (int i = 1; i <arrrTmp.size(); i++)
      {
        s = arrrTmp.get(i);
        if(s == null || s.length() == 0)
          continue;

        arr1 = rptUtilsBean.strToArrayData(s, strDelimiter);
        // Blank lines and records with fewer than three fields leave a null entry at i - 1. A
        // record shorter than the indices used in the label also yields null.
        if (arr1 != null && arr1.length >= 3)
          trNums[i -1] = getBaselineLabelTextFromRecord(arr1, false);
      }
      return trNums;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("MultiCompareWindow", "getTRNumsFromTBCDObjects", "", "", "Exception - ", e);
    }
    return null;
  }

  class CustomDateFormatter extends JFormattedTextField.AbstractFormatter
  {

    private String datePattern = strDateFormat;
    /**
     * The pattern is taken from strDateFormat when the formatter is created. Each formatter owns
     * its own SimpleDateFormat, which is not thread-safe.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

    /**
     * The parse method is invoked to convert the String value to an object.
     */
    @Override
    public Object stringToValue(String text) throws ParseException
    {
      return dateFormatter.parseObject(text);
    }

    /**
     * The valueToString method is invoked to convert an object to a string.
     */
    @Override
    public String valueToString(Object value) throws ParseException
    {
      // Null shows as an empty field. Any non-null value must be a Calendar, or the cast throws
      // ClassCastException.
      if (value != null)
      {
        Calendar cal = (Calendar) value;
        return dateFormatter.format(cal.getTime());
      }

      return "";
    }
  }
  
  public static boolean validateGranularity(String sBaseLineTR_resolution, int interval, StringBuffer strError)
  {
    // "-1" is the Auto resolution marker. A null resolution fails on the equals call and is
    // reported through the first catch.
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "validateGranularity", "", "", "Method called. Baseline TR resolution = "+sBaseLineTR_resolution);
    int baseLineTR_resolution = 0;
    try
    {
      // sBaseLineTR_resolution should not be start with zero
      if(!sBaseLineTR_resolution.equals("-1"))
      {
        // Leading zeros are rejected, e.g. "05". A lone "0" is rejected by the next check.
        if(sBaseLineTR_resolution.startsWith("0") && sBaseLineTR_resolution.length() > 1)
        {
          Log.errorLog(className, "validateGranularity", "", "", "Invalid reaolution = "+sBaseLineTR_resolution);
          strError.append("Please enter valid resolution.");
          return false;
        }
        else if(sBaseLineTR_resolution.equals("0"))
        {
          Log.errorLog(className, "validateGranularity", "", "", "Invalid reaolution = "+sBaseLineTR_resolution);
          strError.append("Resolution should be greater than zero.");
          return false;
        }
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "validateGranularity", "", "", "Exception - ", ex);
      strError.append("Exception occur while validating baseline resolution =  "+sBaseLineTR_resolution);
      return false;
    }

    try
    {
      // sBaseLineTR_resolution should not be negative and non-numeric
      if(sBaseLineTR_resolution.equals("-0"))    // "-0" parses without exception, so it is rejected here
      {
        Log.errorLog(className, "validateGranularity", "", "", "*Negative resolution is not allowed, resolution = "+baseLineTR_resolution);
        strError.append("Negative resolution is not allowed.\nPlease enter valid resolution.");
        return false;
      }
      else
      {
        if (isAuto)
        {
          // In Auto mode "-1" maps to 0, which passes the multiple check below because 0 %
          // interval is 0.
          if (sBaseLineTR_resolution.equals("-1")) // Baseline TR resolution is -1 for Auto(Customize) option
            baseLineTR_resolution = 0;
          else
            baseLineTR_resolution = Integer.parseInt(sBaseLineTR_resolution);
        }
        else
        {
          if (sBaseLineTR_resolution.equals("-1")) // Baseline TR resolution is -1 for Auto(Customize) option
          {
            Log.errorLog(className, "validateGranularity", "", "", "*Negative resolution is not allowed, resolution = " + baseLineTR_resolution);
            strError.append("Negative resolution is not allowed.\nPlease enter valid resolution.");
            return false;
          }
          // Values such as "-5" parse here and are rejected by the negative check below.
          // Non-numeric text goes to the NumberFormatException handler.
          baseLineTR_resolution = Integer.parseInt(sBaseLineTR_resolution);
        }
      }
    }
    catch(NumberFormatException nfe)
    {
      Log.errorLog(className, "validateGranularity", "", "", "Only numeric values are allowed, resolution = "+sBaseLineTR_resolution);
      strError.append("Please enter valid resolution.");
      return false;
    }

    // sBaseLineTR_resolution should be multiple of interval
    try
    {
      if (baseLineTR_resolution < 0)
      {
        Log.errorLog(className, "validateGranularity", "", "", "Negative resolution is not allowed, resolution = " + baseLineTR_resolution);
        strError.append("Negative resolution is not allowed.\nPlease enter valid resolution.");
        return false;
      }

      // Resolution is in seconds and interval in milliseconds, e.g. 30 with interval 10000 gives
      // 30000 % 10000 = 0 and passes, while 15 leaves 5000 and fails. An interval of 0 throws
      // ArithmeticException, which the catch reports as a failure.
      if (((baseLineTR_resolution * 1000) % interval) != 0)
      {
        Log.errorLog(className, "validateGranularity", "", "", "Resolution should be multiple of interval (" + interval + " msecs).");
        strError.append("Resolution should be multiple of interval (" + interval + " msecs). \nPlease enter valid resolution.");
        return false;
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "validateGranularity", "", "", "Exception - ", ex);
      strError.append("Exception occur while validating baseline resolution =  "+sBaseLineTR_resolution);
      return false;
    }
    return true;
  }
  
  private String[] getStartEndDateTimes(String trNum)
  {
    try
    {
      if(trNum == null)
        return null;
      
      Object obj = getScenarioNameForTRNum(trNum, false);
      // If the lookup does not return a TestRunInfo, the cast or the later calls throw, and the
      // method returns null.
      TestRunInfo obj1 = (TestRunInfo)obj;

      // The result holds start date, start time, end date and end time, in that order.
      String[] strDts = new String[4];
      // start date of the test run
      strDts[0] =  getDate(obj1.getTRStartTimeStamp(), strDateFormat, obj1.getTRTimeZone());
      
      // End is the start time stamp plus the run duration, which is given as ':'-separated text.
      // When the run crosses midnight, the end date differs from the start date.
      long endTS = obj1.getTRStartTimeStamp() + ExecutionDateTime.convertFormattedTimeToMillisecond(obj1.getTRDuration(), ":");
      
      // start time of the test run
      strDts[1] =  getDate(obj1.getTRStartTimeStamp(), timeFormatStr, obj1.getTRTimeZone());
      
      // end date and time (start + duration)
      strDts[2] =  getDate(endTS, strDateFormat, obj1.getTRTimeZone());
      strDts[3] =  getDate(endTS, timeFormatStr, obj1.getTRTimeZone());
    
      return strDts; 
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  private String getTRNumFromJcombo()
  {
    try
    {
      String selectedOption = jcomboTestRun.getSelectedItem() == null ? null : jcomboTestRun.getSelectedItem().toString();
      // The placeholder entry, or having no selection, means no test run.
      if(selectedOption == null || selectedOption.contains("---Select--"))
        return null;
  
      int indx = selectedOption.indexOf('-');
      if(indx == -1)
        return null;
  
      // Test run number is the text before the first '-'
      return selectedOption.subSequence(0, indx).toString().trim();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  private String getNextMeasurmentLable()
  {
    try
    {
      int noOfRows = (((CustomTableModel)jtable.getModel()).getRowCount());

      // The current session row, when present, is not counted as a baseline, e.g. three rows
      // including it give "Baseline_2".
      int indx = getIndexOfCurrentTest();
      if(indx != -1)
        return "Baseline_"+(noOfRows-1);
      else
        return "Baseline_"+noOfRows;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  //inner class for action listener for all combo box
  public class ComboActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      JComboBox cb = (JComboBox) e.getSource();
      cb.getActionCommand();
      // String.valueOf turns a null selection into the text "null", which is still passed on.
      String selectedItemName = String.valueOf(cb.getSelectedItem());
      fillResolutionValueCombo(selectedItemName);
    }
  }
}
