/*
 * Converts a date picker's field text to a date and back, with one MM/dd/yyyy SimpleDateFormat
 * used in both directions.
 */
package com.dorrerio.gui.client.Reports;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFormattedTextField;

/**
 * Text of the date pickers of the report windows: the picked Calendar as MM/dd/yyyy.
 */
public class CustomDateFormatter extends JFormattedTextField.AbstractFormatter
{
  private static final long serialVersionUID = 1L;
  private SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");

  public Object stringToValue(String text) throws ParseException
  {
    // Throws ParseException when the text does not begin with a date in the pattern, so the field
    // can refuse the typed text.
    return dateFormatter.parseObject(text);
  }

  public String valueToString(Object value) throws ParseException
  {
    // A picker with no date chosen shows an empty field.
    if(value == null)
      return "";
    return dateFormatter.format(((Calendar)value).getTime());
  }
}
