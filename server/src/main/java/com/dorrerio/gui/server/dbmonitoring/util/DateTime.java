/*
 * Time helpers for DB monitoring: they step a date or a millisecond value back by whole days,
 * parse MM/dd/yy HH:mm:ss text into a Timestamp, and add a test run's epoch offset to a timestamp
 * before formatting it for display. The methods are independent of each other. They log through
 * DBMonitoringExtLogger and mostly report failure by returning null, an empty string or 0.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class DateTime {

  private static String className = "DateTime";
  
  // Return current time stamp
  public static long getTimeStamp() {
    return System.currentTimeMillis();
  }

  public static Timestamp getPreviousDate(Date date, int timeInDays) {
    try {
      Calendar gc = new GregorianCalendar();
      
      DBMonitoringExtLogger.log(5000, "", "", className, "getPreviousDate", "", "End Date " + date + " Interval" + timeInDays);
      gc.setTime(date);
      // Calendar.add with DATE moves back whole calendar days in the default time zone, so month
      // and year boundaries roll over and the local clock time is kept; any exception is logged
      // and null is returned.
      gc.add(Calendar.DATE, -timeInDays);
      DBMonitoringExtLogger.log(5000, "", "", className, "getPreviousDate", "", "gc.getTime().toString() " + gc.getTime().toString());
      DBMonitoringExtLogger.log(10000, "", "", className, "getPreviousDate", "", "gc.getTimeInMillis() " + gc.getTimeInMillis());
      return new Timestamp(gc.getTimeInMillis());
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getPreviousDate", "", "Exception - " + e.getMessage(), e);
    }
    return null;
  }

  /*
   * Date and Time format - 08/22/18 12:00:00
   */ 

  
  public static Timestamp getFormattedDateAndTime(String endDateTime){
    DBMonitoringExtLogger.log(5000, "", "", className, "getFormattedDateAndTime", "", "endDateTime " + endDateTime);
    // Two-digit years and SimpleDateFormat's default lenient parsing apply here; text that does
    // not fit the pattern gives null, and ParseException is the only exception caught.
    SimpleDateFormat formatter=new SimpleDateFormat("MM/dd/yy HH:mm:ss");  
    Date date = null;
    try {
      date = formatter.parse(endDateTime);
      return new Timestamp(date.getTime());
    } catch (ParseException pE) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getFormattedDateAndTime", "", "Exception- " + pE.getMessage(), pE);
    }
    return null;
  }

  public static String timeStampConverterInFormatWithEpoch(long timeStamp, String testRun) {
    String formattedDate = "";
    try {
      // The epoch for the numeric test run comes from rptUtilsBean. When it is 0, CommonUtils
      // supplies it and the value is divided by 1000 to fit the sum below, which is multiplied by
      // 1000 before formatting; e.g. timeStamp 60 with epoch E formats the instant (E + 60) * 1000
      // ms.
      long epoch = rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun));

      if (epoch == 0L)
        epoch = CommonUtils.getEpocTime(null, testRun) / 1000L;
      
      long formattedTS = timeStamp + epoch;
      DBMonitoringExtLogger.log(5000, "", "", className, "timeStampConverterInFormatWithEpoch", "", "formattedTS = " + formattedTS);
      // This exact input value yields - instead of a formatted date.
      if(timeStamp == -123456789)
        formattedDate = "-";
      else
        formattedDate = ExecutionDateTime.getDateInFormattedString((timeStamp + epoch) * 1000L);

      DBMonitoringExtLogger.log(10000, "", "", className, "timeStampConverterInFormatWithEpoch", "", "formattedDate = " + formattedDate);
    } catch (Exception e) {
      // Any failure, such as a non-numeric test run, leaves the result as the empty string.
      DBMonitoringExtLogger.log(40000, "", "", className, "timeStampConverterInFormatWithEpoch", "", "Exception - " + e.getMessage(), e);
    }
    return formattedDate;
  }

  /*
   *  Time get in Milliseconds form 
   *  Return the epoch time in milliseconds
   */

  public static long getPreviousTimeInMillis(long timeInMs, int timeInDays) {
    long time = 0L;
    try {
      // Subtracts a fixed 86,400,000 ms per day, e.g. 1,000,000,000 ms and 1 day give 913,600,000;
      // unlike getPreviousDate, this takes no account of daylight-saving shifts.
      long timeInMillis = TimeUnit.DAYS.toMillis(timeInDays);
      DBMonitoringExtLogger.log(5000, "", "", className, "getPreviousTimeInMillis", "", "timeInMillis " + timeInMillis + " days" + timeInDays);
      time = timeInMs - timeInMillis;
      DBMonitoringExtLogger.log(10000, "", "", className, "getPreviousTimeInMillis", "", "time " + time);
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getPreviousTimeInMillis", "", "Exception - " + e.getMessage(), e);
    }
    return time;
  }
}
