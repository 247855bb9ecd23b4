package com.dorrerio.gui.client.Alert;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionListener;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

/**
 * Builds the two baseline time range panels, a moving range ("Use last N days") and a specified
 * From/To range. The allowed day range depends on the index selected in comboTrends: indexes 0 and
 * 1 allow 1-31 days, 2 allows 7-365, 3 allows 30-365 and 4 allows 1-365. The panel builders and
 * validators all read comboTrends, so it must be set before any of them runs.
 */
public class AlertBaselineConfig implements ActionListener, ListSelectionListener 
{
  private String className = "AlertBaselineConfig";
  private int debugLevel = 0;
  //Image of date picker to set the date on text box
  public ImageIcon datePicker;
  //combo box to set the baseline trends
  private CreateImageCombo comboTrends = null;
  private JTextField txtNumDay = null;
  /*Specified text box*/
  private JTextField txtSpecFromDate = null;
  private TimeSpinner txtSpecFromTime = null;
  private JTextField txtSpecToDate = null;
  private TimeSpinner txtSpecToTime = null;
  private String daysText = "days (Min:1, Max:31)";
  private JLabel lblTimeDiff = null;
  //set the days label on moving time range panel
  private JLabel lblDays = null;
  private JPanel specifiedTimeRangePanel , movingTimeRangePanel ;
  private String timeDifference = "Duration: 0 day, 0 hour. (Min:1, Max:31)";
  /**
   * Both date pickers open on the calendar day of this server time, not the local clock.
   */
  private long serverTimeInMilis;
  /*this subclass to validate the user input*/
  class CustomDateFormatter extends JFormattedTextField.AbstractFormatter
  {
    private String datePattern = strDateFormat;
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);
  
    public Object stringToValue(String text) throws ParseException 
    {
      return dateFormatter.parseObject(text);
    }
  
    public String valueToString(Object value) throws ParseException
    {
      // A null value shows as an empty field. Any other value must be a Calendar, or the cast
      // throws.
      if (value != null)
      {
        Calendar cal = (Calendar)value;
        return dateFormatter.format(cal.getTime());
      }
      return "";
    }
  }
    /**
     * this function will create the specified time range panel
     * this panel having 2 texbox, for user input,1 label to display the total difference between two date/time
     * @return
     */
    private JPanel createSpecifiedTimeRangePanel()
    {
      if(debugLevel > 3)Log.debugLogAlways(className, "createSpecifiedTimeRangePanel", "", "", "method called.");
      specifiedTimeRangePanel = new JPanel(new GridBagLayout());
      specifiedTimeRangePanel.setBackground(NSColor.leftPanelcolor());
      GridBagConstraints gridBagConstraints = null;
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      // This one constraints object is reused for every add, so anchor, fill, ipady and gridwidth
      // carry over to later components unless they are set again.
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 0 , 0,0.0);
      gridBagConstraints.insets =  new Insets(2, 23, 0, 0);
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      JLabel lblFromDate = new JLabel("From");
      lblFromDate.setFont(new Font("Gorgia", Font.PLAIN, 12));
      specifiedTimeRangePanel.add(lblFromDate, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 1 , 0,0.0);
      gridBagConstraints.insets =  new Insets(0, 5, 0, 0);
      gridBagConstraints.ipady = 3;
      txtSpecFromDate = new JTextField(15);
      UtilDateModel model;
      Calendar serverCalendar = Calendar.getInstance();
      serverCalendar.setTimeInMillis(serverTimeInMilis);
      model = new UtilDateModel(serverCalendar.getTime());
      JDatePanelImpl datePanel = new JDatePanelImpl(model); 
      datePanel.jbuttonHeight = datePicker.getIconHeight();
    		  datePanel.jbuttonWidth = datePicker.getIconWidth();
    		  datePanel.jtxtWidth = 10;
    		  datePanel.isTextFieldEditable = true;
    		  datePanel.setTxtPrefferdSize = true;
    		  datePanel.setJbtnPrefferdSize = true;
    		  datePanel.buttonImage = datePicker;
    		  JDatePickerImpl dateFromPicker = new JDatePickerImpl(datePanel, new CustomDateFormatter());
      dateFromPicker.setBackground(NSColor.leftPanelcolor());
      dateFromPicker.setPreferredSize(new Dimension(datePicker.getIconWidth()+5,datePicker.getIconHeight()));
      //create the JFormated text field to store the text of date
      txtSpecFromDate = dateFromPicker.formattedTextField;
      txtSpecFromDate.setPreferredSize(new Dimension(70, 20));
      txtSpecFromDate.setToolTipText("Date must be in mm/dd/yyyy format");
      //This statement will disabled the copy paste shortcut key for text box
      txtSpecFromDate.setTransferHandler(null);
      //This key listener just to ignorer all other character this is a hack to the date picker from.
      //Date must be in MM/DD/YYYY format 
      txtSpecFromDate.addKeyListener(new KeyAdapter ()
      {
        public void keyTyped(KeyEvent e)
        {
          String validChar = "0123456789/";
          if(validChar.indexOf(""+e.getKeyChar()) < 0)
          {
            e.consume();
          }
        }
      });
      // The model still holds the server date, but the field starts empty. The duration is
      // therefore only worked out once both dates have text.
      dateFromPicker.formattedTextField.setText("");
      specifiedTimeRangePanel.add(txtSpecFromDate, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 2 , 0,0.0);
      // The negative left inset pulls the picker button back against its text field.
      gridBagConstraints.insets =  new Insets(1, -4, 0, 10);
      specifiedTimeRangePanel.add(dateFromPicker, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 3 , 0,0.0);
      gridBagConstraints.insets =  new Insets(0, 0, 0, 0);
      gridBagConstraints.ipady = 3;
      txtSpecFromTime = new TimeSpinner();
      txtSpecFromTime.spinnerForTime.setFont(new Font("Gorgia", Font.PLAIN, 12));
      // This listener reads txtSpecToDate, txtSpecToTime and lblTimeDiff, which are only assigned
      // further down in this method. It must not fire before they are set. It does nothing while
      // either date is empty.
      txtSpecFromTime.spinnerForTime.addChangeListener(new ChangeListener()
      {
        public void stateChanged(ChangeEvent e)
        {
          if(!txtSpecFromDate.getText().equals("") && !txtSpecToDate.getText().equals(""))
          {
            setTimeDiff(txtSpecFromDate.getText(), txtSpecFromTime.getTime(), txtSpecToDate.getText(), txtSpecToTime.getTime());
            lblTimeDiff.setText(getTimeDifference());
            lblTimeDiff.revalidate();
          }
        }
      });
      specifiedTimeRangePanel.add(txtSpecFromTime, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 4 , 0,0.0);
      gridBagConstraints.insets =  new Insets(2, 15, 0, 5);
      JLabel lblToDate = new JLabel("To");
      lblToDate.setFont(new Font("Gorgia", Font.PLAIN, 12));
      specifiedTimeRangePanel.add(lblToDate, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 5, 0,0.0);
      gridBagConstraints.insets =  new Insets(0, 2, 0, 0);
      gridBagConstraints.ipady = 3;
      txtSpecToDate = new JTextField();
      txtSpecToDate.setBorder(BorderFactory.createEtchedBorder());
       model = new UtilDateModel(serverCalendar.getTime());
      JDatePanelImpl csDatePanel = new JDatePanelImpl(model); 
      csDatePanel.jbuttonHeight = datePicker.getIconHeight();
      csDatePanel.jbuttonWidth = datePicker.getIconWidth();
      csDatePanel.jtxtWidth = 30;
      csDatePanel.isTextFieldEditable = true;
      csDatePanel.setTxtPrefferdSize = true;
      csDatePanel.setJbtnPrefferdSize = true;
      csDatePanel.buttonImage = datePicker;
      JDatePickerImpl datetoPicker = new JDatePickerImpl(csDatePanel, new CustomDateFormatter());
      datetoPicker.setBackground(NSColor.leftPanelcolor());
      datetoPicker.setPreferredSize(new Dimension(datePicker.getIconWidth()+5,datePicker.getIconHeight()));
      txtSpecToDate = datetoPicker.formattedTextField;
      txtSpecToDate.setPreferredSize(new Dimension(70, 20));
      txtSpecToDate.setToolTipText("Date must be in mm/dd/yyyy format");
      //This statement will disabled the copy paste shortcut key for text box
      txtSpecToDate.setTransferHandler(null);
      //This key listener just to ignorer all other character this is a hack to the date picker from
      txtSpecToDate.addKeyListener(new KeyAdapter ()
      {
        public void keyTyped(KeyEvent e)
        {
          String validChar = "0123456789/";
          if(validChar.indexOf(""+e.getKeyChar()) < 0)
          {
            e.consume();
          }
        }
      });
      datetoPicker.formattedTextField.setText("");
      specifiedTimeRangePanel.add(txtSpecToDate, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints ,6, 0,0.0);
      gridBagConstraints.insets =  new Insets(1, -5, 0, 10);
      specifiedTimeRangePanel.add(datetoPicker, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 7, 0,0.0);
      gridBagConstraints.insets =  new Insets(0, 0, 0, 0);
      gridBagConstraints.ipady = 3;
      txtSpecToTime = new TimeSpinner();
      txtSpecToTime.spinnerForTime.setFont(new Font("Gorgia", Font.PLAIN, 12));
      txtSpecToTime.spinnerForTime.addChangeListener(new ChangeListener()
      {
        public void stateChanged(ChangeEvent e)
        {
          if(!txtSpecFromDate.getText().equals("") && !txtSpecToDate.getText().equals(""))
          {
            setTimeDiff(txtSpecFromDate.getText(), txtSpecFromTime.getTime(), txtSpecToDate.getText(), txtSpecToTime.getTime());
            lblTimeDiff.setText(getTimeDifference());
            lblTimeDiff.revalidate();
          }
        }
      });
      specifiedTimeRangePanel.add(txtSpecToTime, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 8,0, 1.0);
      gridBagConstraints.gridwidth = 8;
      gridBagConstraints.insets =  new Insets(0 , 10, 0, 0);
      JLabel lblNotes = new JLabel("data from last specified number of days to be included in baseline");
      lblNotes.setFont(new Font("Gorgia", Font.PLAIN, 12));
      specifiedTimeRangePanel.add(lblNotes, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints,1,2, 1.0);
      gridBagConstraints.gridwidth = 8;
      gridBagConstraints.insets =  new Insets(5 , 5, 0, 0);
      // The label starts with the default text "Duration: 0 day, 0 hour. (Min:1, Max:31)" until a
      // spinner change recomputes it.
      lblTimeDiff = new JLabel(getTimeDifference());
      lblTimeDiff.setFont(new Font("Gorgia", Font.PLAIN, 12));
      specifiedTimeRangePanel.add(lblTimeDiff, gridBagConstraints);
      return specifiedTimeRangePanel;
    }

    /**
     * it will return the time difference 
     * it will have "Duration: 0 day, 0 hour. TimeRange" if day, hour eqal to 1 then it will return Duration: 1 day, 1 hour. TimeRange" 
     * @return
     */
    private String getTimeDifference() 
    {
      return timeDifference;
    }

/**
 * This function will set the time difference text shown on the label 
 * @param fromDate /date can be any of from / to 
 * @param fromTime
 * @param toDate /date can be any of to / from
 * @param toTime
 */
    private void setTimeDiff(String fromDate, String fromTime, String toDate, String toTime)
    {
      if(debugLevel > 3)Log.debugLogAlways(className, "setTimeDifference", "", "", "method called. From Date = " + fromDate + ", From Time = " + fromTime + ", To Date = " + toDate + ", To Time = " + toTime);
      try
      {
        long fromTimeInLongFormat = rptUtilsBean.convertDateToMilliSec(fromDate + " " + fromTime);
        String strTimeInSecs = rptUtilsBean.convertMilliSecToSecs(rptUtilsBean.convertDateToMilliSec(toDate + " " + toTime) - fromTimeInLongFormat);
        // The difference is split into whole days and hours. For example, 93600 s gives day =
        // 93600 / 86400 = 1, then 93600 % 86400 = 7200, so hour = 7200 / 3600 = 2. Integer
        // division truncates toward zero, so a difference of -3600 s gives day 0. Day only goes
        // negative once the gap reaches a full day.
        int day = Integer.parseInt(strTimeInSecs)/(24*3600);
        int hour = Integer.parseInt(strTimeInSecs) % (24*3600) ;
        hour = hour/3600;
        int minute = Integer.parseInt(strTimeInSecs) % 3600 ;
        minute = minute /60;
        int selectedIndex = comboTrends.listComboBox.getSelectedIndex();
        String timeRange = getSpecifiedTimeText();
        timeDifference = "Duration: " + day + " day, " + hour + " hour. " + timeRange;
      }
      catch (Exception err)
      {
        err.printStackTrace();
      }
    }
    /***
		 * This method returns true if the Duration of Baseline(From,To) is valid according to the selection of the trends combo box. Otherwise it returns false with a popup error message.
		 * */
    private boolean setTimeDifference(String fromDate, String fromTime, String toDate, String toTime)
    {
      if(debugLevel > 3)Log.debugLogAlways(className, "setTimeDifference", "", "", "method called. From Date = " + fromDate + ", From Time = " + fromTime + ", To Date = " + toDate + ", To Time = " + toTime);
      try
      {
        long fromTimeInLongFormat = rptUtilsBean.convertDateToMilliSec(fromDate + " " + fromTime);
        String strTimeInSecs = rptUtilsBean.convertMilliSecToSecs(rptUtilsBean.convertDateToMilliSec(toDate + " " + toTime) - fromTimeInLongFormat);
        int day = Integer.parseInt(strTimeInSecs)/(24*3600);
        int hour = Integer.parseInt(strTimeInSecs) % (24*3600) ;
        hour = hour/3600;
        int minute = Integer.parseInt(strTimeInSecs) % 3600 ;
        minute = minute /60;
        int selectedIndex = comboTrends.listComboBox.getSelectedIndex();
        String timeRange = getSpecifiedTimeText();
        timeDifference = "Duration: " + day + " day, " + hour + " hour. " + timeRange;
        // The order check comes first, so a To date earlier than From by a day or more reports
        // that error rather than a range error.
        if(day < 0)
        {
          JOptionPane.showMessageDialog(null, "To Date cannot be less than From Date", "Error", JOptionPane.ERROR_MESSAGE);
          return false;
        }
        else if(selectedIndex == 0 || selectedIndex == 1)
        {
          if(day < 1)
          {
            JOptionPane.showMessageDialog(null, "Number of days cannot less than 1.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;


          }
          else if(day > 31)
          {
            JOptionPane.showMessageDialog(null, "Number of days cannot greater than 31.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          else
            return true;

        }
        else if(selectedIndex == 2)
        {
          if(day < 7)
          {
            JOptionPane.showMessageDialog(null, "Number of days cannot less than 7.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          else if(day > 365)
          {
            JOptionPane.showMessageDialog(null, "Number of days cannot greater than 365", "Error", JOptionPane.ERROR_MESSAGE);
            return  false;
          }
          else
            return true;
        }
        else if(selectedIndex == 3)
        {
          if(day < 30)
          {
            JOptionPane.showMessageDialog(null, "Number of days cannot less than 30.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          else if(day > 365)
          {
            JOptionPane.showMessageDialog(null, "Number of days cannot greater than 365.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          else
            return true;
        }
        else if (selectedIndex == 4)
        {
          if(day < 1)
          {
            JOptionPane.showMessageDialog(null, "Number of days cannot less than 1.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          else if(day > 365)
          {
            JOptionPane.showMessageDialog(null, "Number of days cannot greater than 365.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          else
            return true;

        }
        return true;
      }
      catch (Exception err)
      {
        err.printStackTrace();
        return false;
      }
    }
    /**
     * Gives the same Min/Max ranges that setTimeDifference enforces. Any index outside 0-4 falls
     * back to the 1-31 text.
     */
    private String getSpecifiedTimeText() 
    {
      int selectedIndex = comboTrends.listComboBox.getSelectedIndex();
      String timeRange = "(Min:1, Max:31)";
      if(selectedIndex == 0 || selectedIndex == 1)
      {
        timeRange = "(Min:1, Max:31)";
      }
      else if(selectedIndex == 2)
      {
        timeRange = "(Min:7, Max:365)";
      }
      else if(selectedIndex == 4)
      {
        timeRange = "(Min:1, Max:365)";
      }
      else if(selectedIndex == 3)
      {
        timeRange = "(Min:30, Max:365)";
      }
      return timeRange;
    }

    /**
     * Builds the "Use last N days" row: a number field, a label with the day range for the current
     * trend, and a note.
     */
    private JPanel createMovingTimeRangePanel()   
    {
      if(debugLevel > 3)Log.debugLogAlways(className, "createMovingTimeRangePanel", "", "", "Method Called.");
      movingTimeRangePanel = new JPanel(new GridBagLayout());
      movingTimeRangePanel.setBackground(NSColor.leftPanelcolor());
      GridBagConstraints gridBagConstraints = null;
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 0 , 0,0.0);
      gridBagConstraints.insets =  new Insets(3, 5, 0, 0);
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      JLabel lblTitle = new JLabel("Use last");
      lblTitle.setFont(new Font("Gorgia", Font.PLAIN, 12));
      movingTimeRangePanel.add(lblTitle, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints,1,0, 0.0);
      gridBagConstraints.insets =  new Insets(0, 5, 0, 0);
      gridBagConstraints.ipady = 3;
      txtNumDay = new JTextField();
      txtNumDay.setPreferredSize(new Dimension(30, 20));
      //This statement will disabled the copy paste shortcut key for text box
      txtNumDay.setTransferHandler(null);
      txtNumDay.addKeyListener(new KeyAdapter ()
      {
        public void keyTyped(KeyEvent e)
        {
          JTextField comp = (JTextField) e.getSource();
          String validChar = "0123456789";
          if(validChar.indexOf(""+e.getKeyChar()) < 0)
          {
            e.consume();
          }
          else if(comp.getText().length() > 2)
          {
            e.consume();
          }
        }
      });
      movingTimeRangePanel.add(txtNumDay, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints,2,0, 0.0);
      gridBagConstraints.insets =  new Insets(3, 10, 0, 5);
      // daysText must be refreshed before lblDays is built, because the label copies the text at
      // construction.
      setLabelDayText();
      lblDays = new JLabel(daysText);
      lblDays.setFont(new Font("Gorgia", Font.PLAIN, 12));
      movingTimeRangePanel.add(lblDays, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints,3,0, 0.0);
      gridBagConstraints.insets =  new Insets(3, 0, 0, 10);
      JLabel lblNotes = new JLabel("data from last specified number of days to be included in baseline");
      lblNotes.setFont(new Font("Gorgia", Font.PLAIN, 12));
      movingTimeRangePanel.add(lblNotes, gridBagConstraints);

      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints,4,0, 0.8);
      gridBagConstraints.insets =  new Insets(0 , 10, 0, 10);
      // This blank label fills the last column so the row keeps its place when the panel widens.
      JLabel lblSpace = new JLabel("  ");
      movingTimeRangePanel.add(lblSpace, gridBagConstraints);

      return movingTimeRangePanel;

    }
    /**
     * Sets daysText to the range for the selected trend. An index outside 0-4 leaves the previous
     * text in place, which starts as the 1-31 range.
     */
    private void setLabelDayText() 
    {
      if(debugLevel > 3)Log.debugLogAlways(className, "setLabelDayText", "", "", "Method Called.");
      int selectedIndex = comboTrends.listComboBox.getSelectedIndex();
      if(selectedIndex == 0 || selectedIndex == 1)
      {
        daysText = "days (Min:1, Max:31)";
      }
      else if(selectedIndex == 2)
      {
        daysText = "days (Min:7, Max:365)";
      }
      else if(selectedIndex == 4)
      {
        daysText = "days (Min:1, Max:365)";
      }
      else if(selectedIndex == 3)
      {
        daysText = "days (Min:30, Max:365)";
      }
    }
}
