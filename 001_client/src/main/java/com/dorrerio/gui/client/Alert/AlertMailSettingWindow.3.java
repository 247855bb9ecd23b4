package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Dialog that builds one hidden panel per alert-mail schedule type, plus a custom start/end date
 * range panel. Each create method stores its panel and combos in fields, so calling it again
 * replaces the previous references.
 */
public class AlertMailSettingWindow extends JDialog implements ActionListener, ChangeListener
{
  private String className = "AlertMailSettingWindow";
  protected JDatePickerImpl startDatePicker;
  protected JDatePickerImpl endDatePicker;
  private GridBagConstraints gridConst = new GridBagConstraints();
  //combo for day of month recursion
  private JComboBox comboDayOfMonth;
  //combo for week of month drop down
  private JComboBox comboWeekDayOMP;
  //combo for week day
  private JComboBox comboWeekDayOMName;
  //combo for month in which day of year is selected
  private JComboBox comboMonth;
  private JComboBox comboWeekDay;
  //combo for week of year drop down
  private JComboBox comboWeekDayOYP;
  private JComboBox comboWeekDayName;
  private JComboBox comboMonthOYP;
  //start hour
  private JComboBox comboStartHour;
  //end hour
  private JComboBox comboEndHour;
  private JPanel everyDayPanel;
  private JPanel dateOfMonthPanel;
  private JPanel lastDayOfMonthPanel;
  private JPanel weekDayOfMonthPanel;
  private JPanel dayOfYearPanel;
  private JPanel weekDayOfYearPanel;

  private JPanel btCustomPanel; 
  /**
   * Index 0 is a placeholder and indices 1..7 run Sunday..Saturday, so a selected index matches
   * Calendar.SUNDAY (1) through Calendar.SATURDAY (7).
   */
  private String[] weekDayName = {"--Day--", "Sunday", "Monday",  "Tuesday", "Wednesday", "Thursday","Friday","Saturday" };
  /**
   * Index 0 is a placeholder, so selected index minus one gives the zero-based Calendar month
   * (e.g. index 2 is February, month 1).
   */
  private String[] months = {"--Month--","January","February","March","April","May","June","July","August","September","October","November","December"};
   private JLabel startTimeLbl;
  private JLabel endTimeLbl;
  private int debugLevel = 0;
  /**
   * Evaluated during construction, so Start.urlCodeBase must be non-null before this dialog is
   * created or toString throws.
   */
  private String urlCodeBaseForIcons = Start.urlCodeBase.toString()+"../../images/Alert/";
  private long serverTimeInMillis;


  /**
   * Builds the "Every day ... of every month" row. It is returned hidden, so the caller must make
   * it visible.
   */
  private JPanel createEveryDay() {

    if(debugLevel > 3) Log.debugLogAlways(className, "createDOMPanel", "", "", "method called.");

    everyDayPanel = new JPanel(new GridBagLayout());
    everyDayPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;

    JLabel lbEveryDay;
    // gridBagConstNoWeightY mutates and returns the object it is given, so cst2, cst4 and cst6 are
    // one instance. Each add must happen before the next call, and ipady and insets carry over
    // unless reset.
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,1.0);
    cst2.ipady = 3;
    cst2.insets = new Insets(3,5,0,0);
           
    lbEveryDay = new JLabel("Every day");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    everyDayPanel.add(lbEveryDay, cst2);
    
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst2,1,0,1.0);
    cst4.ipady = 3;
    cst4.insets = new Insets(0,0,0,0);
    //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    everyDayPanel.add(hourPanelT, cst4);
    
    JLabel lbEndTime;
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,2,0,1.0);
    cst6.ipady = 3;
    cst6.insets = new Insets(3,5,0,0);
    lbEndTime = new JLabel("of every month");
    lbEndTime.setFont(new Font("Gorgia", Font.PLAIN, 12));
    everyDayPanel.add(lbEndTime, cst6);
    
    everyDayPanel.setVisible(false);
    return everyDayPanel;
  }

  /**
   * Builds the "Nth day ... of every month" row. The day combo's selected index equals the day
   * number.
   */
  private JPanel createDOMPanel() 
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createDOMPanel", "", "", "method called.");

    dateOfMonthPanel = new JPanel(new GridBagLayout());
    dateOfMonthPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,1.0);
    cst2.ipady = 3;
    cst2.insets = new Insets(0,5,0,0);
    
  	  //Start Day selection
    String[] days = new String[32];
    // Slot 0 is the placeholder and slots 1..31 are days, so the array needs 32 entries.
    for(int i = 0; i <= 31; i++)
    {
      if (i == 0)
        days[0] = "--Day--";
      else
        days[i] = getOrdinalSuffixOf(i);
    }   
    comboDayOfMonth = new JComboBox(days);
    comboDayOfMonth.setFont(new Font("Gorgia", Font.PLAIN, 12));
    
    dateOfMonthPanel.add(comboDayOfMonth, cst2);
    
    //add day of month recursion to the dom panel
    GridBagConstraints cst3 = gridBagConstNoWeightY(cst2,1,0,1.0);
    cst3.ipady = 3;
    cst3.insets = new Insets(3,2,0,0);
   
    JLabel jlbl;
    jlbl = new JLabel("day");
    jlbl.setFont(new Font("Gorgia", Font.PLAIN, 12));
    dateOfMonthPanel.add(jlbl, cst3);
    
    //Start time selection 
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst3,2,0,1.0);
    cst4.ipady = 3;
    cst4.insets = new Insets(0,0,0,0);
    //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    dateOfMonthPanel.add(hourPanelT, cst4);
     
    //adding recursion of months
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,3,0,1.0);
    cst6.ipady = 3;
    cst6.insets = new Insets(3,5,0,0);
        
    jlbl = new JLabel("of every month");
    jlbl.setFont(new Font("Gorgia", Font.PLAIN, 12));
    dateOfMonthPanel.add(jlbl, cst6);
    dateOfMonthPanel.setVisible(false);
    return dateOfMonthPanel;

  }

   /**
    * Builds the "Last day ... of every month" row. Weight 0 and no ipady keep the cells at their
    * natural size.
    */
   private JPanel createLastDayOfEveryMonthPanel()
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createWeekdayOMPanel", "", "", "method called.");

    lastDayOfMonthPanel = new JPanel(new GridBagLayout());
    lastDayOfMonthPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    JLabel lbEveryDay;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,0.0);
    cst2.insets = new Insets(3,5,0,0);
   
    lbEveryDay = new JLabel("Last day");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    lastDayOfMonthPanel.add(lbEveryDay, cst2);
    
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst2,1,0,0.0);
    cst4.insets = new Insets(0,0,0,0);
    
    //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    lastDayOfMonthPanel.add(hourPanelT, cst4);
     
    
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,2,0,0.0);
    cst6.insets = new Insets(3,0,0,0);
        
    lbEveryDay = new JLabel(" of every month");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    lastDayOfMonthPanel.add(lbEveryDay, cst6);
    
    lastDayOfMonthPanel.setVisible(false);
    return lastDayOfMonthPanel;
  }

   /**
    * Builds the "Nth weekday ... of every month" row. Week index 1..4 means 1st..4th, 5 means
    * last, and 0 is the placeholder.
    */
   private JPanel createWeekdayOMPanel()
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createWeekdayOMPanel", "", "", "method called.");

    weekDayOfMonthPanel = new JPanel(new GridBagLayout());
    weekDayOfMonthPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,0.0);
    cst2.insets = new Insets(0,5,0,0);
    // The chained constraints keep fill NONE for every later cell in this row.
    cst2.fill = GridBagConstraints.NONE;
    //Week selection
    
    String[] weeks = {"--Week--", "1st", "2nd","3rd", "4th","last"};
    comboWeekDayOMP = new JComboBox(weeks);
    comboWeekDayOMP.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfMonthPanel.add(comboWeekDayOMP, cst2);
    
    GridBagConstraints cst3 = gridBagConstNoWeightY(cst2,1,0,0.0);
    cst3.insets = new Insets(0,5,0,0);
  
    comboWeekDayOMName = new JComboBox(weekDayName);
    comboWeekDayOMName.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfMonthPanel.add(comboWeekDayOMName, cst3);
    //Start time selection 
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst3,2,0,0.0);
    cst4.insets = new Insets(0,0,0,0);
    //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    weekDayOfMonthPanel.add(hourPanelT, cst4);
    
    
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,3,0,0.0);
    cst6.insets = new Insets(3,2,0,0);
        
    JLabel lbEveryDay = new JLabel("of every month");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfMonthPanel.add(lbEveryDay, cst6);
    
    weekDayOfMonthPanel.setVisible(false);
    return weekDayOfMonthPanel;
  }
   
   /**
    * Builds the "month, day ... of every year" row. The day combo starts with 31 days and is
    * resized when a month is picked.
    */
   private JPanel createDayOfYear() 
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createDayOfYear", "", "", "method called.");

    dayOfYearPanel = new JPanel(new GridBagLayout());
    dayOfYearPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,0.0);
    cst2.insets = new Insets(0,5,0,0);
    cst2.fill = GridBagConstraints.NONE;
       
    comboMonth = new JComboBox(months);
    comboMonth.setFont(new Font("Gorgia", Font.PLAIN, 12));
    
    // This listener touches comboWeekDay, which is created further down. It is safe only because
    // selection events come after the panel is built.
    comboMonth.addActionListener(new ActionListener() {

       public void actionPerformed(ActionEvent e) {
       
       JComboBox curr =(JComboBox) e.getSource();
       
       // Choosing the placeholder leaves the day list as it was.
       if(curr.getSelectedIndex() != 0)
       {
         // Year 1 falls before the Gregorian cutover and is not divisible by 4, so February always
         // gives 28 days. For example, index 2 gives month 1, then 28 days, then 29 items
         // including the placeholder.
         GregorianCalendar cal = new GregorianCalendar(1,curr.getSelectedIndex()-1, 1);
         int numDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
         //refill the day combo for the selected month
         comboWeekDay.removeAllItems();
         for(int i =0; i<=numDays; i++){
           if( i ==0){
              comboWeekDay.addItem("--Day--");
           }else{
             comboWeekDay.addItem(getOrdinalSuffixOf(i));
           }
         }
       }
      }
    });
    
     
    dayOfYearPanel.add(comboMonth, cst2);
    
    new GregorianCalendar(1, 1, 1);
    GridBagConstraints cst3 = gridBagConstNoWeightY(cst2,1,0,1.0);
    cst3.insets = new Insets(0,5,0,0);
    String[] days = new String[32];
    for(int i = 0; i <= 31; i++)
    {
      if (i == 0)
        days[0] = "--Day--";
      else
        days[i] = getOrdinalSuffixOf(i);
    }   
    comboWeekDay = new JComboBox(days);
    comboWeekDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    dayOfYearPanel.add(comboWeekDay, cst3);
    //Start time selection 
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst3,2,0,1.0);
    cst4.insets = new Insets(0,0,0,0);
     //adding start hour panel
    JPanel hourPanelT = createHourPanel();
    dayOfYearPanel.add(hourPanelT, cst4);
    //adding recursion of year
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst4,3,0,1.0);
    cst6.insets = new Insets(4,2,0,0);
        
    JLabel lbEveryDay = new JLabel("of every year");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    dayOfYearPanel.add(lbEveryDay, cst6);

    dayOfYearPanel.setVisible(false);
    return dayOfYearPanel;

  }
   
  /**
   * Builds the "Nth weekday of month ... of every year" row. Column 1 holds nothing, so
   * GridBagLayout gives it no width.
   */
  private JPanel createWeekdayOYearPanel() 
  {
    if(debugLevel > 3) Log.debugLogAlways(className, "createWeekdayOYearPanel", "", "", "method called.");

    weekDayOfYearPanel = new JPanel(new GridBagLayout()); 
    weekDayOfYearPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    GridBagConstraints cst2 = gridBagConstNoWeightY(gridBagConst,0,0,0.0);
    cst2.insets = new Insets(0,5,0,0);
    cst2.fill = GridBagConstraints.NONE;
       
    String[] weeks = {"--Week--", "1st", "2nd", "3rd", "4th", "last"};
    comboWeekDayOYP = new JComboBox(weeks);
    comboWeekDayOYP.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(comboWeekDayOYP, cst2);
    
    // Weight 1 on this cell and on the month and hour cells splits spare width among them.
    GridBagConstraints cst4 = gridBagConstNoWeightY(cst2,2,0,1.0);
    cst4.insets = new Insets(0,5,0,0);
    comboWeekDayName = new JComboBox(weekDayName);
    comboWeekDayName.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(comboWeekDayName, cst4);
    
    GridBagConstraints cst3 = gridBagConstNoWeightY(cst4,3,0,0.0);
    cst3.insets = new Insets(3,5,0,0);
    JLabel lbEveryDay = new JLabel("of");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(lbEveryDay, cst3);
    
    GridBagConstraints cst31 = gridBagConstNoWeightY(cst3,4,0,1.0);
    cst31.insets = new Insets(0,5,0,0);
    comboMonthOYP = new JComboBox(months);
    comboMonthOYP.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(comboMonthOYP, cst31);
    
    //Start time selection 
    GridBagConstraints cst5 = gridBagConstNoWeightY(cst31,5,0,1.0);
    cst5.insets = new Insets(0,0,0,0);
    JPanel hourPanelT = createHourPanel();
    weekDayOfYearPanel.add(hourPanelT, cst5);
    
    //adding recursion of year
    GridBagConstraints cst6 = gridBagConstNoWeightY(cst5,6,0,0.0);
    cst6.insets = new Insets(3,5,0,0);
        
    lbEveryDay = new JLabel("of every year");
    lbEveryDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
    weekDayOfYearPanel.add(lbEveryDay, cst6);
    weekDayOfYearPanel.setVisible(false);
    return weekDayOfYearPanel;

  }

    /**
     * Builds the custom range row. Uses its own constraints object, mutated between adds, so each
     * setting below carries to every later cell unless changed.
     */
    private JPanel createBTCustomPanel()
  {
    btCustomPanel = new JPanel(new GridBagLayout());
    btCustomPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gridBagConst = new GridBagConstraints();
    gridBagConst.anchor = GridBagConstraints.NORTH;
    gridBagConst.gridx = 0;  
    gridBagConst.gridy = 0;  
    gridBagConst.weightx = 0; 
    gridBagConst.fill = GridBagConstraints.NONE;
    gridBagConst.insets = new Insets(5, 5 ,5, 5);

    JLabel jlbl = new JLabel("Start Date");
    jlbl.setFont(new Font("serif", Font.PLAIN, 14));
    jlbl.setBackground(NSColor.rightPanelcolor());
    btCustomPanel.add(jlbl, gridBagConst);
       
    Calendar calendar = Calendar.getInstance();
    // serverTimeInMillis must be set before this panel is built. Otherwise both pickers open at
    // the epoch.
    calendar.setTimeInMillis(serverTimeInMillis); 
    UtilDateModel sdateModel = new UtilDateModel(calendar.getTime());
    
    JDatePanelImpl startDatePanel = new JDatePanelImpl(sdateModel);
    startDatePanel.buttonImage = new ImageIcon(getUrl(urlCodeBaseForIcons + "annual.png"));
    startDatePanel.jbuttonHeight = startDatePanel.buttonImage.getIconHeight();
    startDatePanel.jbuttonWidth = startDatePanel.buttonImage.getIconWidth();
    startDatePanel.jtxtHeight = 20;
    startDatePanel.jtxtWidth = 70;
    startDatePanel.setTxtPrefferdSize = true;
    startDatePicker = new JDatePickerImpl(startDatePanel, new JFormattedTextField.AbstractFormatter() {
      @Override
      public Object stringToValue(String text) throws ParseException {
         return new SimpleDateFormat("MM/dd/yyyy").parseObject(text);
      }

      @Override
      public String valueToString(Object value) throws ParseException {

          // Expects the model value as a Calendar. A null value gives null text.
          if (value != null) {
              Calendar cal = (Calendar) value;
              return new SimpleDateFormat("MM/dd/yyyy").format(cal.getTime());
          }
          return null;
      }
        
    });
    startDatePicker.button.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "weekly.png")));
    startDatePicker.button.setPreferredSize(new Dimension(startDatePicker.button.getIcon().getIconWidth(),startDatePicker.button.getIcon().getIconWidth()));
    startDatePicker.getJFormattedTextField().setMinimumSize(new Dimension(70, 20));
    // Not editable, so dates can only be chosen through the picker.
    startDatePicker.getJFormattedTextField().setEditable(false);
   
    gridBagConst.gridx = 1;
    gridBagConst.insets = new Insets(6, 5 ,5, 5);
    btCustomPanel.add(startDatePicker, gridBagConst);
   
    //end start date Panel
    gridBagConst.gridx = 2;  
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(5, 0 ,5, 5);
    // This anchor stays in effect for every remaining cell in the row.
    gridBagConst.anchor = GridBagConstraints.NORTHEAST;
    startTimeLbl = new JLabel("Hour");
    startTimeLbl.setBackground(NSColor.rightPanelcolor());
    startTimeLbl.setIcon(new ImageIcon(""));
    startTimeLbl.setFont(new Font("serif", Font.PLAIN, 14));
    btCustomPanel.add(startTimeLbl, gridBagConst);
    
    //start time
    String[] hours = new String[25];
    // Slot 0 is the placeholder and slots 1..24 are hours, so the array needs 25 entries. The
    // selected index equals the hour.
    for(byte i = 0; i <= 24; i++)
    {
      if (i == 0)
        hours[0] = "--Start--";
      else
      hours[i] = getOrdinalSuffixOf(i);
    }   
    gridBagConst.gridx = 3;  
    gridBagConst.weightx = 0;
    comboStartHour = new JComboBox(hours);
    comboStartHour.setFont(new Font("Gorgia", Font.PLAIN, 12));
    setSize(70, 20, comboStartHour);
    // ipady 3 also applies to the End Date label, end picker, end hour label and filler that
    // follow.
    gridBagConst.ipady = 3;
    btCustomPanel.add(comboStartHour, gridBagConst);
   //end start time combo
    
    JLabel jlblE;
             
    jlblE = new JLabel("End Date");
    jlblE.setBackground(NSColor.rightPanelcolor());
    jlblE.setIcon(new ImageIcon(""));
    jlblE.setFont(new Font("serif", Font.PLAIN, 14));
    gridBagConst.weightx = 0;
    gridBagConst.gridx = 4;  
    gridBagConst.insets = new Insets(5, 7 ,5, 5);
    btCustomPanel.add(jlblE, gridBagConst);
    
    // Shares the calendar read from serverTimeInMillis, so start and end dates open on the same
    // day.
    UtilDateModel edateModel = new UtilDateModel(calendar.getTime());
    JDatePanelImpl endDatePanel = new JDatePanelImpl(edateModel);
    endDatePanel.buttonImage = new ImageIcon(getUrl(urlCodeBaseForIcons + "annual.png"));
    endDatePanel.jbuttonHeight = endDatePanel.buttonImage.getIconHeight();
    endDatePanel.jbuttonWidth = endDatePanel.buttonImage.getIconWidth();
    endDatePanel.jtxtHeight = 20;
    endDatePanel.jtxtWidth = 70;
    endDatePanel.setTxtPrefferdSize = true;
    endDatePicker = new JDatePickerImpl(endDatePanel, new JFormattedTextField.AbstractFormatter() {
      @Override
      public Object stringToValue(String text) throws ParseException {
         return new SimpleDateFormat("MM/dd/yyyy").parseObject(text);
      }

      @Override
      public String valueToString(Object value) throws ParseException {

          if (value != null) {
              Calendar cal = (Calendar) value;
              return new SimpleDateFormat("MM/dd/yyyy").format(cal.getTime()) ;
          }
          return null;
      }
        
    });
    endDatePicker.button.setIcon(new ImageIcon(getUrl(urlCodeBaseForIcons + "weekly.png")));
    endDatePicker.button.setPreferredSize(new Dimension(endDatePicker.button.getIcon().getIconWidth(),endDatePicker.button.getIcon().getIconWidth()));
    endDatePicker.getJFormattedTextField().setMinimumSize(new Dimension(70, 20));
    endDatePicker.getJFormattedTextField().setEditable(false);
   
    gridBagConst.gridx = 5;
   	gridBagConst.insets = new Insets(6, 5 ,5, 5);
    btCustomPanel.add(endDatePicker, gridBagConst);
   
    //start endtimecombo
    
    gridBagConst.gridx = 6;  
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(5, 0 ,5, 5);
    endTimeLbl = new JLabel("Hour");
    endTimeLbl.setBackground(NSColor.rightPanelcolor());
    endTimeLbl.setIcon(new ImageIcon(""));
    endTimeLbl.setFont(new Font("serif", Font.PLAIN, 14));
    btCustomPanel.add(endTimeLbl, gridBagConst);
    
    gridBagConst.gridx = 7;  
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(5, 5 ,5, 5);
    // JComboBox copies the array into its own model, so comboStartHour keeps "--Start--". This
    // change must come after that combo is built.
    hours[0] = "--End--";
    comboEndHour = new JComboBox(hours);
    comboEndHour.setFont(new Font("Gorgia", Font.PLAIN, 12));
    setSize(70, 20, comboEndHour);
    gridBagConst.ipady = 3;
    btCustomPanel.add(comboEndHour, gridBagConst);
    //Lbl for remaining space 
    gridBagConst.gridx = 8;  
    // The only cell with weight 1 takes all spare width and keeps the controls packed to the left.
    gridBagConst.weightx = 1;
    gridBagConst.insets = new Insets(5, 0 ,5, 5);
    btCustomPanel.add(new JLabel(" "), gridBagConst);
    
    btCustomPanel.setVisible(false);

    return btCustomPanel;
  }
  
  /**
   * Overwrites gx, gy and wx on gc itself, stores it in gridConst and returns the same object, so
   * no copy is made. GridBagLayout copies constraints when a component is added, so each component
   * keeps the values set before its own add.
   */
  public GridBagConstraints gridBagConstNoWeightY(GridBagConstraints gc, int gx, int gy, double wx)
  {
  	gridConst = gc;
    gridConst.gridx = gx;
    gridConst.gridy = gy;
    gridConst.weightx = wx;
    return gridConst;
  }
  
}
