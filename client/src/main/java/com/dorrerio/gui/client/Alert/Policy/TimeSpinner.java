/*
 * A panel for editing a time of day, or a date in a caller-given pattern, in a date spinner,
 * paired with a day-offset spinner (0 to 10000). setValue splits a day plus a time between the
 * two: the time goes to spinnerForTime and the day minus one goes to spinnerForDay. getValue joins
 * them again, setting the day of month to the offset plus one. Only spinnerForTime is added to the
 * panel. spinnerForDay is reached through its public field.
 */
package com.dorrerio.gui.client.Alert.Policy;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pac1.Bean.Log;

public class TimeSpinner extends JPanel implements ChangeListener 
{
   public JSpinner spinnerForTime ;
   public JSpinner spinnerForDay;
   public JFormattedTextField fTxtFieldOffset;
   
   String className = "TimeSpinner";

   public static final int MAX_HOURS = 24;

   public TimeSpinner()
   { 
      Date initDate = new Date(2009,0,1,0, 0,0);
      // There are no bounds. HOUR_OF_DAY is the field the arrows step until the editor's caret
      // picks another one.
      SpinnerDateModel dateModel = new SpinnerDateModel(initDate, null, null, Calendar.HOUR_OF_DAY);
      spinnerForTime = new JSpinner(dateModel);

      JSpinner.DateEditor timeEditor = new JSpinner.DateEditor( spinnerForTime, "HH:mm:ss");
      spinnerForTime.setEditor(timeEditor);
      
      SpinnerNumberModel numberModel = new SpinnerNumberModel(0,0,10000,1);
      spinnerForDay = new JSpinner(numberModel);
      // The day spinner's text field is public, so callers can read or edit the offset directly.
      fTxtFieldOffset = ((JSpinner.DefaultEditor)spinnerForDay.getEditor()).getTextField();
      fTxtFieldOffset.setEditable(true);

      setLayout(new BorderLayout(0,0));
      add(spinnerForTime, BorderLayout.CENTER);
   }
   
   public TimeSpinner(String pattern){ 
     // Starts at January 1 of the current year, minus 1900 because this Date constructor counts
     // years from 1900. The arrows step by year.
     Date initDate = new Date(Calendar.getInstance().get(Calendar.YEAR) -1900 ,0,1,0, 0,0);
     SpinnerDateModel dateModel = new SpinnerDateModel(initDate, null, null, Calendar.YEAR);
     spinnerForTime = new JSpinner(dateModel);

     JSpinner.DateEditor timeEditor = new JSpinner.DateEditor( spinnerForTime, pattern);
     spinnerForTime.setEditor(timeEditor);
     JFormattedTextField fTxtFieldTime = ((JSpinner.DefaultEditor)spinnerForTime.getEditor()).getTextField();
     // A read-only text field means the value changes only through the arrows or setValue.
     fTxtFieldTime.setEditable(false);

     
     SpinnerNumberModel numberModel = new SpinnerNumberModel(0,0,10000,1);
     spinnerForDay = new JSpinner(numberModel);
     fTxtFieldOffset = ((JSpinner.DefaultEditor)spinnerForDay.getEditor()).getTextField();
     fTxtFieldOffset.setEditable(true);

     setLayout(new BorderLayout(0,0));
     add(spinnerForTime, BorderLayout.CENTER);
   }

   @Override
   public void stateChanged(ChangeEvent ce)
   {
   }

   public TimeSpinner(int fromHour, int fromMinute, int offset)
   {
      this();
   }

   protected void setValue(Date d)
   {
     // Only the day of month, hour, minute and second are taken, so the month and year of d are
     // dropped.
     setValue(d.getDate(), d.getHours(),d.getMinutes(),d.getSeconds());
   }

   protected void setValue(String dateTime)
   {
     String dt[] = null;
    
     try
     { 
       dt = dateTime.split(":");
       // Day 1 maps a plain time to offset 0. A null string, fewer than three parts or a
       // non-number throws, the exception is logged, and both spinners are left unchanged.
       setValue(1, Integer.parseInt(dt[0]),Integer.parseInt(dt[1]),Integer.parseInt(dt[2]));
      }
     catch(Exception ex)
     { Log.stackTraceLog(className, "setValue", "", "", "Exception in setValue ", ex); }
   }
    
   private void setValue(int date, int hours, int minutes, int seconds)
   {
     Log.debugLog(className,"setValue", "", "", "Method Called. date = " + date + ", hours = " + hours + ", minutes = " +  minutes + ", seconds = " +  seconds);

     // Starts from the current date-time, so the year and month come from now and only the day and
     // time are overwritten.
     Date dt = new Date();
     int dy;
     // Hours beyond a day are carried over into the day
     if(hours >= 24)
     {
       // Exactly 24 is carried too. The day count is added to date:
       // "30:15:00" gives date 2, hours 6.
       dy = hours/24;
       hours = hours%24;
       date = date + dy;
     }

     Log.debugLog(className, "setValue", "", "", "date = " + date + ", hours = " + hours);

     dt.setDate(date);  
     dt.setHours(hours);
     dt.setMinutes(minutes);
     dt.setSeconds(seconds);
     
     spinnerForTime.setValue(dt); 
     // Stored as date - 1, so day 1 becomes offset 0 and the "30:15:00" case becomes offset 1.
     spinnerForDay.setValue(new Integer(date-1));
    } 

   public Date getValue()
   {
     Date d = (Date)(spinnerForTime.getValue());
     // Reverses setValue: an offset of 1 gives day of month 2. The month and year are those held
     // by the time spinner.
     d.setDate(((Integer)(spinnerForDay.getValue())).intValue()+1);
     return d;
   }

   public String getTime()
   {
     SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
     // Formats only the time, so a day carry is not in this string: "30:15:00" reads back as
     // "06:15:00".
     return (sdf.format(spinnerForTime.getValue())).trim();
   }

   @Override
   public void setEnabled(boolean b)
   {
      // Disabling a JPanel does not disable its children, so both spinners are set explicitly.
      super.setEnabled(b);
      spinnerForDay.setEnabled(b);
      spinnerForTime.setEnabled(b);
   }

   public void setEditable(boolean b)
   {
      super.setEnabled(b);
      spinnerForTime.getEditor().setEnabled(b);
   }

   public String getYear()
   {
     // Gives the year of the spinner value, which is mainly meaningful with the year-stepping
     // pattern constructor.
     SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
     return (sdf.format(spinnerForTime.getValue())).trim();
   }
}
