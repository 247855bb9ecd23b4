package com.dorrerio.gui.client.Alert;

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

/**
 * A Panel containing a JSpinner to set a time, backed by a second JSpinner
 * holding the offset in days.
 * 
 */

public class TimeSpinner extends JPanel implements ChangeListener {
  public JSpinner spinnerForTime;
  public JSpinner spinnerForDay;
  public JFormattedTextField fTxtFieldOffset;
  String className="TimeSpinner";

  public static final int MAX_HOURS = 24;

  public TimeSpinner() {
    /**
     * Create a JSpinner using a SpinnerDateModel which operates on hours /
     * minutes / seconds only.
     */
    Date date;
    // The date part is fixed at the first of January. The editor shows only hours, minutes and
    // seconds, and the day of month is carried separately by spinnerForDay.
    date = new Date(2009, 0, 1, 0, 0, 0);
    // No lower or upper bound is set. The arrows step the hour field unless the editor picks
    // another field.
    SpinnerDateModel spModel = new SpinnerDateModel(date, null, null,
        Calendar.HOUR_OF_DAY);
    spinnerForTime = new JSpinner(spModel);

    JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(spinnerForTime,
        "HH:mm:ss");

    spinnerForTime.setEditor(dateEditor);
    /**
     * Create a JSpinner using a SpinnerNumberModel for the offset-days.
     */

    SpinnerNumberModel dayModel = new SpinnerNumberModel(0, // int value,
        0, // int minimum,
        10000, // int maximum,
        1); // int stepSize

    spinnerForDay = new JSpinner(dayModel);

    // This cast holds because a spinner with a SpinnerNumberModel gets a number editor, which is a
    // DefaultEditor.
    fTxtFieldOffset = ((JSpinner.DefaultEditor) spinnerForDay.getEditor())
        .getTextField();
    fTxtFieldOffset.setEditable(true);

    setLayout(new BorderLayout(0, 0));
    // Only the time spinner is placed in the panel. The day offset lives in spinnerForDay and is
    // read back by getValue.
    add(spinnerForTime, BorderLayout.CENTER);
  }

  public TimeSpinner(String dateFormate) {
    /**
     * Create a JSpinner using a SpinnerDateModel starting at January 1st of
     * the current year, displayed with the given format.
     */
    Date date;
    // The Date constructor adds 1900 to the year argument, so subtracting 1900 here yields the
    // current year.
    date = new Date(Calendar.getInstance().get(Calendar.YEAR) - 1900, 0, 1, 0,
        0, 0);
    // The arrows step by whole years unless the editor picks another field.
    SpinnerDateModel spModel = new SpinnerDateModel(date, null, null,
        Calendar.YEAR);
    spinnerForTime = new JSpinner(spModel);

    JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(spinnerForTime,
        dateFormate);

    spinnerForTime.setEditor(dateEditor);
    ((JSpinner.DefaultEditor) spinnerForTime.getEditor()).getTextField()
        .setEditable(false);
    /**
     * Create a JSpinner using a SpinnerNumberModel for the offset-days.
     */

    SpinnerNumberModel dayModel = new SpinnerNumberModel(0, // int value,
        0, // int minimum,
        10000, // int maximum,
        1); // int stepSize

    spinnerForDay = new JSpinner(dayModel);

    fTxtFieldOffset = ((JSpinner.DefaultEditor) spinnerForDay.getEditor())
        .getTextField();
    fTxtFieldOffset.setEditable(true);

    setLayout(new BorderLayout(0, 0));
    add(spinnerForTime, BorderLayout.CENTER);
  }

  public TimeSpinner(int hours, int minutes, int seconds) {
    this();

  }

  /**
   * Set the values for the JSpinners from a java.util.Date.
   * 
   * @param date
   *          day of month, hours, minutes and seconds are taken from it
   */

  protected void setValue(Date date) {
    // getDate returns the day of month (1 to 31), which becomes the day offset plus one.
    setValue(date.getDate(), date.getHours(), date.getMinutes(), date
        .getSeconds());
  }

  /**
   * Set the displayed time from a string in the form HH:mm:ss.
   * 
   * @param time
   */

  protected void setValue(String time) {
    try {
      // The input needs at least three colon-separated integers. A short or non-numeric string is
      // logged, and both spinners keep their old values. The day is passed as 1, so the offset
      // becomes 0 unless the hours roll over.
      String[] temp = time.split(":");
      setValue(1, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2]));
    } catch (Exception e) {
      Log.stackTraceLog(className, "setValue", "", "", "Exception in setValue ", e);
    }
  }

  /**
   * Set the day, hour, minute and second for the displayed time
   * 
   * @param day
   * @param hours
   * @param minutes
   * @param seconds
   */
  private void setValue(int day, int hours, int minutes, int seconds) {
    Log.debugLog(className, "setValue", "", "", "Method Called. date = " + day + ", hours = " + hours + ", minutes = " + minutes + ", seconds = " + seconds);
    /**
     * Hours of MAX_HOURS or more are split into whole days and the
     * remaining hours.
     */
    Date date = new Date();
    // The whole days are added to the incoming day. For example, hours 50 with day 1 gives day
    // 1 + 50/24 = 3 and hours 50%24 = 2, which is an offset of 2.
    if(hours >= MAX_HOURS){
      day += hours / MAX_HOURS;
      hours = hours % MAX_HOURS; 
    }
    Log.debugLog(className, "setValue", "", "", "date = " + day + ", hours = " + hours);
    date.setDate(day);
    date.setHours(hours);
    date.setMinutes(minutes);
    date.setSeconds(seconds);
    spinnerForTime.setValue(date);

    // the day offset is zero based
    spinnerForDay.setValue(new Integer( day - 1));
  }

  /**
   * The day of month equals the day offset plus one, so an offset of 2 yields the 3rd. Year and
   * month stay as the time spinner holds them.
   */
  public Date getValue() {
    // the day of month is taken from the day offset spinner
    Date time = (Date) spinnerForTime.getValue();
    time.setDate(((Integer) spinnerForDay.getValue()).intValue() + 1);
    return time;
  }

  public String getTime() {
    // This returns the time of day only, in 24-hour form. The day offset is ignored.
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    String date = formatter.format(spinnerForTime.getValue());
    date = date.trim();
    return date;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    spinnerForDay.setEnabled(enabled);
    spinnerForTime.setEnabled(enabled);
    
  }
  /**
   * Unlike setEnabled, this leaves both spinners' own enabled state alone. It toggles this panel
   * and the time editor only.
   */
  public void setEditable(boolean enabled) {
    super.setEnabled(enabled);
    spinnerForTime.getEditor().setEnabled(enabled);
    
  }
  

  @Override
  public void stateChanged(ChangeEvent ev) {
    // not handling state changes for now.
  }

  /**
   * This gives the four-digit year of the time spinner's value, which is meaningful mainly with
   * the format-taking constructor.
   */
  public String getYear() {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
    return formatter.format(spinnerForTime.getValue()).trim();
  }
}
