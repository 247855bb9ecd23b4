/*
 * Stand-in for the jdatepicker library's date picker, in the form this program's code calls it:
 * the date model (a java.util.Date value kept in a Calendar, with a selected flag).
 */
package net.sourceforge.jdatepicker.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UtilDateModel
{
  private final Calendar calendar = Calendar.getInstance();
  private boolean selected = false;
  private final ArrayList<ChangeListener> listeners = new ArrayList<ChangeListener>();

  /** No date selected; the calendar shows today. */
  public UtilDateModel()
  {
  }

  /** Holds the given date as the selected one (none if null). */
  public UtilDateModel(Date value)
  {
    setValue(value);
  }

  public int getYear()
  {
    return calendar.get(Calendar.YEAR);
  }

  public int getMonth()
  {
    return calendar.get(Calendar.MONTH);
  }

  public int getDay()
  {
    return calendar.get(Calendar.DATE);
  }

  /** Moves to the given day (month 0-11), keeping the time of day. */
  public void setDate(int year, int month, int day)
  {
    calendar.set(year, month, 1);
    calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DATE)));
    fireChange();
  }

  public boolean isSelected()
  {
    return selected;
  }

  public void setSelected(boolean selected)
  {
    if (this.selected == selected)
      return;
    this.selected = selected;
    fireChange();
  }

  /** The selected date, or null when none is selected. */
  public Date getValue()
  {
    return selected ? calendar.getTime() : null;
  }

  /** Selects the given date; null clears the selection. */
  public void setValue(Date value)
  {
    if (value != null)
      calendar.setTime(value);
    selected = (value != null);
    fireChange();
  }

  /** A copy of the held day as a Calendar. */
  public Calendar getCalendar()
  {
    return (Calendar) calendar.clone();
  }

  public void addChangeListener(ChangeListener listener)
  {
    listeners.add(listener);
  }

  public void removeChangeListener(ChangeListener listener)
  {
    listeners.remove(listener);
  }

  private void fireChange()
  {
    ChangeEvent event = new ChangeEvent(this);
    for (ChangeListener listener : new ArrayList<ChangeListener>(listeners))
      listener.stateChanged(event);
  }
}
