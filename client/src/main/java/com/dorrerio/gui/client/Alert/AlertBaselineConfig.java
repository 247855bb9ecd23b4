/*
 * Builds and runs a Swing window for defining alert baselines. Each baseline has a trend type, a
 * time period and, depending on the type, override days, gold days or load index entries. The
 * existing baselines are read from the dashboard servlet before the frame is built, so showWindow
 * must be called after the constructor, and the table is filled from arrBaselineConfig.
 * actionPerformed dispatches every combo and button by its action command string. Apply turns the
 * form into a BaselineConfig that is sent to the servlet as a new or an updated baseline, while
 * mouse listeners on the tables handle default marking, editing and deletion. The text of the
 * Apply button ("Apply" or "Update") serves as the edit-mode flag that most handlers check, and
 * several lists and maps hold the pending override, gold and load entries between clicks.
 */
package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.DerivedGraph;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.CustomEventDay;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.TimeZone;
import javax.swing.ImageIcon;
import javax.swing.JWindow;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXButton;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.AlertEx.BaselineDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.Point;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.JFormattedTextField;
import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;
import java.awt.Cursor;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import pac1.Bean.rptUtilsBean;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.SwingUtilities;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.util.Date;
import pac1.Bean.AlertEx.AlertEventDays;
import javax.swing.table.TableCellRenderer;
import java.util.Vector;
import javax.swing.event.ListSelectionEvent;


/**
 * Serves as the ActionListener for every combo box and button that is given an action command in
 * this class. It is also declared a ListSelectionListener, but its valueChanged handler has an
 * empty body.
 */
public class AlertBaselineConfig implements ActionListener, ListSelectionListener
{
  private String className = "AlertBaselineConfig";
  /**
   * Set to "Business" by the constructor. Every handler compares it with "Observers" to hide or
   * disable the Apply, Cancel, Add, move and advanced-setting controls and to ignore default and
   * delete clicks.
   */
  private String userType = "";
  
  private JTable specialDayTable;
  /**
   * Backs specialDayTable, which holds the override days of the Weekly Trend with Overrides type.
   * Its rows are kept in the same order as arrSpecialDayConfig, and the move and delete handlers
   * update both together.
   */
  private MyTableModel model2 = null;
  JScrollPane goldTableScrollPanel = null;
  private JTable baselineTable;
  /**
   * Backs baselineTable, the list of available baselines. Its columns follow baselineColumnName,
   * and hidden column 6 holds each baseline's position in arrBaselineConfig.
   */
  private MyTableModel model = null;
  private JTable goldenTabel;
  /**
   * Backs goldenTabel, which holds the days of a Gold Baseline. On Apply, arrSpecialDayConfig is
   * rebuilt from these rows, so the table order is the saved order.
   */
  private MyTableModel goldModel = null;
  private JScrollPane scrollTablePanel;
  
  JScrollPane specialTableScrollPanel = null;
  /**
   * The constructor sets this to 3, so "debugLevel > 2" and "> 1" logs are written and "> 3" logs
   * are not.
   */
  private int debugLevel = 0;
  /**
   * Row of baselineTable that is being edited. Clicking a selected row's name column sets it, and
   * so does the load index trend branch. Apply then writes the updated row at this index and reads
   * the baseline id from column 6 of the same row.
   */
  private int selectedBLTableIndex;
  
  /**
   * Static, so it refers to the frame built by the most recent showWindow call on any instance.
   * The help window, the repaints and the Cancel button of the bottom panel all use it.
   */
  public static JFrame baselineDialog = null;
  
  private JLabel addCustomEventLabel = null;
  private JLabel goldAdvanceSetting = null;
  private JButton addEventDays = null;
  private JButton applyBaselineButton = null;
  private JButton cancelButton = null;
  
  /**
   * Trend combo. Its selected index is also the stored trend type: 0 No Trend, 1 Daily Trend, 2
   * Weekly Trend with Overrides, 3 Gold Baseline, 4 Load Index Based Baseline.
   */
  private CreateImageCombo comboTrends = null;
  /**
   * Index 0 selects a moving window of the last N days and index 1 selects a specified from/to
   * range. The index is stored as the baseline's time period.
   */
  private JComboBox comboTimePeriod = null;
  /**
   * Override day type for the weekly trend. The special day type stored in SpecialDayConfiguration
   * is the selected index minus one, so index 1 "Day of Month" becomes type 0.
   */
  private JComboBox comboEventDayType = null;
  private JComboBox comboEventGoldDayType =null;
  private JTextField txtBaselineName = null;
  private JLabel lblBaselineName = null;
  private JTextField txtNumDay = null;
  private JTextField txtSpecFromDate = null;
  private TimeSpinner txtSpecFromTime = null;
  private JTextField txtSpecToDate = null;
  private TimeSpinner txtSpecToTime = null;

  /**
   * Day-count hint beside txtNumDay. setLabelDayText rewrites it whenever the trend changes.
   */
  private String daysText = "days (Min:1, Max:31)";
  private JLabel lblTimeDiff = null;
  private JLabel lblDays = null;
  
  private JPanel specialDayPanelAndTable;
  private JPanel loadBasedPanel;
  private JPanel baselineTablePanel;
  
  private JPanel customEventPanel;
  private JPanel specifiedTimeRangePanel;
  private JPanel movingTimeRangePanel;
  private JPanel eventDayPanel;
  private JPanel dateOfMonthPanel;
  private JPanel weekDayOfMonthPanel;
  private JPanel dayOfYearPanel;
  private JPanel weekDayOfYearPanel;
  private JPanel customDynamicPanel;
  
  private JScrollPane customDynamicScrollPanel;
  
  private String strDateFormat = "MM/dd/yyyy";
  /**
   * Text of lblTimeDiff. setTimeDiff and setTimeDifference rebuild it from the from/to range, and
   * getTimeDifference returns it.
   */
  private String timeDifference = "Duration: 0 day, 0 hour. (Min:1, Max:31)";
  
  private JTable loadTable;
  
  /**
   * Static tier list, shared by every instance. showWindow fills it once from graphNames and puts
   * a "--Select Tier Name--" placeholder at index 0. It is passed to the load index dialogs.
   */
  public static ArrayList<String> arrTierList = null; 
  
  /**
   * Scratch object. The ADD_EVENT_DAY branch, addDataInArrSpecialDayConf and the add-load path
   * each replace it with a new configuration before filling it.
   */
  private SpecialDayConfiguration specialDayConfigObj = null;
  /**
   * Baseline list as returned by the servlet. A baseline's position in this list is its id: it is
   * shown in hidden column 6 and sent back on update and delete. Null entries may occur, and
   * getAlertBaselineData skips them without renumbering.
   */
  private ArrayList<BaselineConfig> arrBaselineConfig = new ArrayList<BaselineConfig>();
  
  /**
   * Holds the name of the default baseline. It is replaced by the servlet's copy in showWindow and
   * sent back with operation 18 whenever the default changes.
   */
  private AlertSetting alertSetting = new AlertSetting();
  /**
   * Entries of the baseline currently being built or edited: override days for trend 2, gold days
   * for trend 3, load entries for trend 4. For trends 2 and 4 its order must match the rows of the
   * visible table, because rows are removed or updated by the same index in both.
   */
  private ArrayList<SpecialDayConfiguration> arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
  
  /**
   * Static list of custom gold event days that are entered but not yet added to the gold table. It
   * is shared across instances, can be replaced by setArrCustomEvent, and is cleared after each
   * gold Add.
   */
  private static ArrayList<CustomEventDay> arrGoldCustomDays = new ArrayList<CustomEventDay>();
  
  /**
   * Row of the gold table currently marked DEFAULT. A double-click on another row clears this
   * row's mark and then points here.
   */
  int selectedGoldSpecialRow = 0;
  
  /**
   * Row of the baseline table currently marked DEFAULT. getAlertBaselineData sets it while
   * building rows, and the default double-click handler moves it.
   */
  int selectedRow = 0;
  
  /**
   * Routes each action command to its branch. Trend, time period and event type combos toggle
   * panel visibility, while the Add, Apply, move and Add Load buttons change the tables and lists.
   * SAVE_BASELINE has an empty branch.
   */
  public void actionPerformed(ActionEvent event)
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "actionPerformed", "", "", "method called.");
    
    int index=0;
    String command = event.getActionCommand();
    /****************************************************************
     *  This will work on selection of Baseline Trends combo.
     *****************************************************************/
    if (command.equals("SELECT_TRENDS"))
    {
      // Index into the trends list. See the comment on comboTrends for the meaning of 0 to 4.
      index = comboTrends.listComboBox.getSelectedIndex();
      // make table size small as it is in case of Custom and Gold Day baseline.
      if(index == 0 || index == 1)
        scrollTablePanel.setPreferredSize(new Dimension(200, 400));
      else
        scrollTablePanel.setPreferredSize(new Dimension(200, 220));
      
      // The scroll pane must be revalidated for its new preferred size to take effect: 400 px tall
      // for No Trend and Daily, 220 px for the others, which leaves room for the override or gold
      // panel.
      scrollTablePanel.revalidate();
      String tempStr = "";
      // tempStr is read only for the load index trend. That branch never writes it back, and every
      // other branch sets the day field to this still-empty string, so switching to any other
      // trend clears the day count.
      if (index == 4)
      {
        tempStr = txtNumDay.getText();
      }
      // Must run before lblDays is updated, because it recomputes daysText from the new trend
      // index.
      setLabelDayText();
      lblDays.setText(daysText);
      lblDays.repaint();
      // Resets every trend-dependent control to the No Trend layout. The branches below then show
      // only what their trend needs.
      txtNumDay.setEditable(true);
      txtBaselineName.setVisible(true);
      lblBaselineName.setVisible(true);
      loadBasedPanel.setVisible(false);
      comboEventDayType.setVisible(true);//For Custom Baseline
      comboEventGoldDayType.setVisible(false);//For Gold Baseline
      specialDayPanelAndTable.setVisible(false);
      goldTableScrollPanel.setVisible(false);
      specialTableScrollPanel.setVisible(false);
      
      // With a specified range, the duration label is reset to zero but its hint is refreshed to
      // the new trend's range, for example "(Min:7, Max:365)" for the weekly trend.
      if (comboTimePeriod.getSelectedIndex() == 1)
      {
        String timeDiffText = getSpecifiedTimeText();
        timeDifference = "Duration: 0 day, 0 hour. "+timeDiffText;
        lblTimeDiff.setText(timeDifference);
        lblTimeDiff.revalidate();
      }
      
        // No Trend and Daily Trend have no override days, so only the baseline table and Apply are
        // shown.
        if(index == 0 || index ==1){
          baselineTablePanel.setVisible(true);
          txtNumDay.setText(tempStr);
          // Observers can view but not create, so Apply stays hidden for them.
          if(!userType.equals("Observers"))
            applyBaselineButton.setVisible(true);
          else
            applyBaselineButton.setVisible(false);
          baselineDialog.repaint();
        }
        else if(index == 3) // Gold Baseline
        {
          // A new gold baseline starts with no rows, so the default-row tracker goes back to 0.
          // Both day-type combos are reset before the gold one is shown.
          selectedGoldSpecialRow = 0;
          txtNumDay.setText(tempStr);
          comboEventDayType.setSelectedIndex(0);
          comboEventGoldDayType.setSelectedIndex(0);
          comboEventGoldDayType.setVisible(true);
          comboEventDayType.setVisible(false);
          baselineTablePanel.setVisible(true);
          specialDayPanelAndTable.setVisible(true);
          goldTableScrollPanel.setVisible(true);
          specialTableScrollPanel.setVisible(false);
          
          specialDayPanelAndTable.setBorder(BorderFactory.createTitledBorder("Gold Baseline Day(s)"));
        }
        else if(index == 4) // Load Index Based
        {
          // The load index trend has no name field and no Add path. The form is switched to the
          // one stored baseline of type 4, which can only be updated.
          txtBaselineName.setVisible(false);
          lblBaselineName.setVisible(false);
          loadBasedPanel.setVisible(true);
          txtNumDay.setBackground(Color.WHITE);
          baselineDialog.repaint();
          
          // Every entry with trend type 4 is loaded in turn, so if several exist the last one
          // stays in the form. The table selection and the Update mode follow that entry.
          for(int i = 0; i < arrBaselineConfig.size(); i++)
          {
            if(arrBaselineConfig.get(i) != null && (arrBaselineConfig.get(i).getTrendType() == 4))
            { 
              fillAllContentsInWindow(i);
              selectedBLTableIndex = i;
              baselineTable.setRowSelectionInterval(i, i);
              applyBaselineButton.setText("Update");
              // Cancel is hidden for every user here, not only Observers, because there is no new
              // load baseline to return to.
              if (userType.equals("Observers"))
              {
                applyBaselineButton.setVisible(false);
                cancelButton.setVisible(false);
              }
              cancelButton.setVisible(false);
              applyBaselineButton.revalidate();
            }
          }
        }
        else
        {
          // Weekly Trend with Overrides (index 2). It shows the override day panel and its table
          // instead of the gold table.
          baselineTablePanel.setVisible(true);
          txtNumDay.setText(tempStr);
          if(!userType.equals("Observers"))
            applyBaselineButton.setVisible(true);
          else
            applyBaselineButton.setVisible(false);
          specialDayPanelAndTable.setVisible(true);
          goldTableScrollPanel.setVisible(false);
          specialTableScrollPanel.setVisible(true);
          comboEventDayType.setSelectedIndex(0);
          comboEventGoldDayType.setSelectedIndex(0);
          specialDayPanelAndTable.setBorder(BorderFactory.createTitledBorder("Override Day(s)"));
        }
      
      // Both day tables are emptied on every trend change. This keeps rows from one trend out of
      // another.
      removeAllRowsFromTable(model2);
      removeAllRowsFromTable(goldModel);
      // Outside the load index trend, the special day list is emptied with them.
      if(index != 4)
        arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
      
      // Switching away from an edited baseline (other than load index) leaves Update mode. The
      // name is cleared so the next Apply adds a new baseline instead of overwriting.
      if(index != 4 && applyBaselineButton.getText().equals("Update"))
      {
        applyBaselineButton.setText("Apply");
        cancelButton.setVisible(false);
        arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
        txtBaselineName.setText("");
      }
    } 
    
    /****************************************************************
     *  This will work on selection of Gold Baseline - Event Day type combo.
     *****************************************************************/
    else if (command.equals("EVENT_GOLD_TYPE"))
    {
      // Gold day type: 0 placeholder, 1 Event Day (a predefined holiday), 2 Custom Event Day (name
      // and date). Everything is hidden first, and then the chosen type's inputs are shown.
      index = comboEventGoldDayType.getSelectedIndex();
      eventDayPanel.setVisible(false);
      customEventPanel.setVisible(false);
      addEventDays.setVisible(false);
      addCustomEventLabel.setVisible(false);
      customDynamicPanel.setVisible(false);
      customDynamicScrollPanel.setVisible(false);
      goldAdvanceSetting.setVisible(false);
      
      // The Add button is offered once a real type is chosen, and never to Observers.
      if (index != 0 && !userType.equals("Observers"))
      {
        addEventDays.setVisible(true);
      }
      
      // Event Day shows the holiday combo and the advanced-setting icon. The icon is disabled for
      // Observers rather than hidden.
      if (index ==1)
      {
        eventDayPanel.setVisible(true);
        goldAdvanceSetting.setVisible(true);
        // observer can't do any modification in baseline.
        if(userType.equals("Observers"))
          goldAdvanceSetting.setEnabled(false);
    
      }
      else if (index == 2)
      {
        // Custom Event Day shows the name and date inputs, the add-event icon and the list of
        // pending custom days.
        addCustomEventLabel.setVisible(true);
        customEventPanel.setVisible(true);
        customDynamicPanel.setVisible(true);
        customDynamicScrollPanel.setVisible(true);
        goldAdvanceSetting.setVisible(true);
        // observer can't do any modification in baseline.
        if(userType.equals("Observers"))
          goldAdvanceSetting.setEnabled(false);
      
      }
      
      // Clears every day input so values from the previous type are not carried into the next Add.
      resetEventDayFields();
      
    }
    
    /****************************************************************
     *  This will work on selection of Custom Baseline - Event Day type combo.
     *****************************************************************/
    else if (command.equals("EVENT_DAY_TYPE"))
    {
      // Hides all six input panels. The chain below then shows the single panel for the selected
      // override type.
      dateOfMonthPanel.setVisible(false);
      eventDayPanel.setVisible(false);
      weekDayOfMonthPanel.setVisible(false);
      dayOfYearPanel.setVisible(false);
      weekDayOfYearPanel.setVisible(false);
      addEventDays.setVisible(false);
      customEventPanel.setVisible(false);
      addCustomEventLabel.setVisible(false);
      goldAdvanceSetting.setVisible(false);
      customDynamicPanel.setVisible(false);
      customDynamicScrollPanel.setVisible(false);
      
      // Add appears only after a real type is chosen and only for non-Observers. The "Last Day of
      // Every Month" type (index 2) shows no input panel but still gets Add.
      if (comboEventDayType.getSelectedIndex() != 0 && !userType.equals("Observers"))
      {
        addEventDays.setVisible(true);
      }
      
      if (comboEventDayType.getSelectedIndex() == 1)
      {
        dateOfMonthPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() ==3)
      {
        weekDayOfMonthPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() == 4)
      {
        dayOfYearPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() == 5)
      {
        weekDayOfYearPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() == 6)
      {
        eventDayPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() == 7)
      {
        customEventPanel.setVisible(true);
      }
      
      // Clears the day inputs so stale selections from another type are not read by
      // getValueToAddInTable.
      resetEventDayFields();
    }
    /****************************************************************
     *  This will work on selection of Time Period combo.
     *****************************************************************/
    else if (command.equals("SELECT_TIME_PERIOD"))
    {
      // Index 0 shows the "Use last N days" panel and index 1 shows the from/to date and time
      // panel.
      if (comboTimePeriod.getSelectedIndex() == 0)
      {
        specifiedTimeRangePanel.setVisible(false);
        movingTimeRangePanel.setVisible(true);
      }
      else if (comboTimePeriod.getSelectedIndex() == 1)
      {
        specifiedTimeRangePanel.setVisible(true);
        movingTimeRangePanel.setVisible(false);
        
        // Switching to a range resets the duration to zero and keeps the current trend's min/max
        // hint.
        String timeDiffText = getSpecifiedTimeText();
        timeDifference = "Duration: 0 day, 0 hour. "+timeDiffText;
        lblTimeDiff.setText(timeDifference);
        lblTimeDiff.revalidate();
      }
      // Clears days, dates and times, so values from the other period type are not submitted.
      resetAllFields();
    }
    /****************************************************************
     *  This will work on Add button of event day section.
     *****************************************************************/
    else if (command.equals("ADD_EVENT_DAY"))
    { 
      // The visible day-type combo tells which trend's table receives the entry: the override
      // combo for the weekly trend, the gold combo for Gold Baseline.
      if(comboEventDayType.isVisible()){
        // Type code is the combo index minus one. For example, "Weekday of Month" at index 3 is
        // stored as type 2, which getSpecialDayValueForBaselineUpdate later renders as a weekday
        // of month.
        if (comboEventDayType.getSelectedIndex() != 0 && comboEventDayType.getSelectedIndex()!= 7)
        {
          specialDayConfigObj = new SpecialDayConfiguration();
          specialDayConfigObj.setSpecialDayType((byte)(comboEventDayType.getSelectedIndex() -1));
          specialDayConfigObj.setEventDay(comboEventDayType.getSelectedItem().toString().trim());
                   
          // getValueToAddInTable fills the configuration from the visible inputs and appends the
          // table row. The configuration is added to arrSpecialDayConfig only when that returns
          // true, which keeps the list and table rows aligned.
          if (getValueToAddInTable(comboEventDayType.getSelectedItem().toString(),specialDayConfigObj))
          {
            arrSpecialDayConfig.add(specialDayConfigObj);
          }
        }
        else if (comboEventDayType.getSelectedIndex() == 7)
        {
          // Custom event branch. monthlyCustomEventDay reads the name and date fields, sets them
          // on the configuration, and adds the row itself.
          specialDayConfigObj = new SpecialDayConfiguration();
          specialDayConfigObj.setSpecialDayType((byte)(comboEventDayType.getSelectedIndex() - 1));
          if (monthlyCustomEventDay(comboEventDayType.getSelectedItem().toString(),specialDayConfigObj))
          {
            arrSpecialDayConfig.add(specialDayConfigObj);
          }
        }
      }else if (comboEventGoldDayType.isVisible()) {  
        // Gold rows are built from the selected holiday or from the pending custom list.
        // arrSpecialDayConfig is rebuilt from the gold table only on Apply.
        addGoldSpecialDayInTable(comboEventGoldDayType.getSelectedItem().toString());
        
      }
      
    }
    /*******************************************************
     *  This will work on 'Apply' button of Baseline Section
     ******************************************************/
    else if (command.equals("APPLY_BASELINE"))
    {
      //[a] -------------------Baseline Name.-------------------
      String baselineName = txtBaselineName.getText();
      //[b] ------------------Trends-----------------
      String trend = comboTrends.imageText[comboTrends.listComboBox.getSelectedIndex()];
      //[c]--------------Time Period-----------------
      String defaultBl = "";
      // Stays empty in this method, so when the baseline table has no rows the new baseline is
      // always marked DEFAULT below.
      String logIdStr = new String("");
      // Id of the baseline. In Update mode it is read from hidden column 6. When adding, it is the
      // current list size, which is the position setObjectIntoBaselineConfig appends to.
      int baseLineIndex = -1;
      int count ;
      // if you have already added trend and want to update then you will get Update button enable.
      if(applyBaselineButton.getText().equals("Update"))
      {
        // Column 1 holds "DEFAULT" for the default row. That marker is kept on the rewritten row,
        // so an update does not drop the default.
        int row = baselineTable.getSelectedRow();
        if(baselineTable.getValueAt(row, 6) != null)
        baseLineIndex = Integer.parseInt(baselineTable.getValueAt(row, 6).toString());
        if(baselineTable.getValueAt(row, 1) != null)
          defaultBl = (baselineTable.getValueAt(row, 1).toString().equals("DEFAULT"))?"DEFAULT":"";
      }
      else
        baseLineIndex = arrBaselineConfig.size();
      
      // Display text for column 4, for example "Last 7 days" for a 7-day moving window. For a
      // range it is "From <date> <time> to <date> <time>".
      String timePeriod;
      if (comboTimePeriod.getSelectedIndex() == 0)
      {
        timePeriod = "Last " + txtNumDay.getText() + " days";
      }
      else
      {
        timePeriod = "From " + txtSpecFromDate.getText() + " " + txtSpecFromTime.getTime() + " to " + txtSpecToDate.getText() + " " + txtSpecToTime.getTime();
      }
     
      // Validation order is name, then days or range, then gold rows, then duplicate names. Each
      // failure shows a message and returns before anything is saved.
      if(baselineName.trim().equals(""))
      {
        if(comboTrends.listComboBox.getSelectedIndex() == 4)
          JOptionPane.showMessageDialog(null, "'Load Index Based Baseline' cannot be added. You can update available baseline. To update click on baseline name available in baseline table.", "Error",JOptionPane.ERROR_MESSAGE);
        else
          JOptionPane.showMessageDialog(null, "Name cannot be left blank. Provide a valid name.","Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      else if(!baselineName.matches("^[a-zA-Z0-9_][a-zA-Z0-9_ ]+$"))
      {
        // The pattern needs a letter, digit or underscore first and then at least one more letter,
        // digit, underscore or space. So "A" is rejected and "A b" passes; rejected names are
        // cleared and refocused.
        JOptionPane.showMessageDialog(null, "Baseline name doesn't allow following characters i.e ~!@#$%^&*(){}[]<>;:|.\r\nEnter valid Baseline name.", "Information", JOptionPane.INFORMATION_MESSAGE);
        txtBaselineName.setText("");
        txtBaselineName.requestFocus(true);
        return;
      }
      else if(baselineName.trim().equals("DEFAULT") || baselineName.trim().equals("default"))
      {
        // Only the exact spellings "DEFAULT" and "default" are reserved here. "Default" passes
        // this check.
        JOptionPane.showMessageDialog(null, "Baseline name "+baselineName+" is not valid, povide a valid name for baseline.", "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }    
      
      // A moving window needs a day count. The digit-only filter on txtNumDay makes the later
      // parse safe once the field is non-empty.
      if (comboTimePeriod.getSelectedIndex() == 0 && txtNumDay.getText().equals(""))
      {
        JOptionPane.showMessageDialog(null, "Last Day cannot be left blank. Provide a last day.","Error",JOptionPane.ERROR_MESSAGE);
        return;
      }
      else if(comboTimePeriod.getSelectedIndex() == 0 && !txtNumDay.getText().equals(""))
      {
        // Range depends on the trend. For example, 5 days with the weekly trend (minimum 7) is
        // rejected.
        if (!validateNumberOfDay(comboTrends.listComboBox.getSelectedIndex(), txtNumDay.getText()))
        {
          JOptionPane.showMessageDialog(null, "Number of last day(s) should be in given range. ",
              "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
      } // for calculation of time difference in from and to time. 
      else if(comboTimePeriod.getSelectedIndex() == 1)
      {
        // Both dates must be non-empty and valid in MM/dd/yyyy before the duration can be
        // computed.
        if(txtSpecFromDate.getText().equals("") || (!ExecutionDateTime.isValidDate(txtSpecFromDate.getText().trim(), strDateFormat)))
        {
          JOptionPane.showMessageDialog(null, "Enter from date in mm/dd/yyyy format.","Error",JOptionPane.ERROR_MESSAGE);
          return;
        }
        else if(txtSpecToDate.getText().equals("") || (!ExecutionDateTime.isValidDate(txtSpecToDate.getText(), strDateFormat)))
        {
          JOptionPane.showMessageDialog(null, "Enter to date in mm/dd/yyyy format.","Error",JOptionPane.ERROR_MESSAGE);
          return;
        }
        else
        {
          // setTimeDifference both checks the duration against the trend's range and rebuilds
          // timeDifference. The label is refreshed only on success, and on failure it has already
          // shown its message.
          if(setTimeDifference(txtSpecFromDate.getText(), txtSpecFromTime.getTime(), txtSpecToDate.getText(), txtSpecToTime.getTime()))
          {
            lblTimeDiff.setText(getTimeDifference());
            lblTimeDiff.revalidate();
          }
          else
            return;
        }
      }
      
      // A Gold Baseline needs at least one gold day. arrSpecialDayConfig is rebuilt from these
      // rows below.
      if (comboTrends.listComboBox.getSelectedIndex() == 3 && goldModel.getRowCount() == 0) {
        JOptionPane.showMessageDialog(null, "Add at least one golden day to create Gold Baseline.", "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // Names must be unique only when adding. In Update mode the edited row keeps its own name
      // without clashing with itself.
      if(!applyBaselineButton.getText().equals("Update"))
      {
        count = 0;
        int numRows = model.getRowCount();
        for (int i = 0; i < numRows; i++)
        {
         // Column 2 of the baseline table holds the name. The loop stops at the first match.
         if (model.getValueAt(i, 2).equals(baselineName))
         {
           count++;
           break;
         }
        } 
        if(count != 0)
        {
          JOptionPane.showMessageDialog(null, "Baseline Name is already exist.","Error",JOptionPane.ERROR_MESSAGE);
          return;
        }
        
      }
      
      /* If model row count is 0 then new baseline automatically update as a DEFAULT.*/
      if(model.getRowCount()==0)
      {
        defaultBl = (logIdStr.equals(""))?"DEFAULT":"";
        if(alertSetting != null)
        {
          alertSetting.setDefaultBaseline(baselineName);
          setDefaultBaselineInMemory(alertSetting);        }
      }
      
      //[d]--------------Special Day/s---------------------
      Object[] obj = {null, null, null, null, null};
      
      // Row layout matches baselineColumnName: delete icon, default marker, name, trend text,
      // period text, override summary and hidden id.
      int trendIndex = comboTrends.listComboBox.getSelectedIndex();

      if(trendIndex == 0 || trendIndex == 1)
       
        obj = new Object[] {"", defaultBl, baselineName, trend, timePeriod, "Not Applicable",baseLineIndex};
      
 
      else if(trendIndex == 2)
      {
        // Joins column 2 of the override table with commas into the summary column, for example
        // "15th of every month,Christmas Day".
        count = specialDayTable.getRowCount();
        String specialDays = "";
        for(int i=0; i < count; i++)
        {
          if(i == 0 || specialDays.equals(""))
            specialDays = specialDayTable.getValueAt(i, 2).toString();
          else
            specialDays = specialDays + "," + specialDayTable.getValueAt(i, 2);
        }
        obj = new Object[] {"", defaultBl, baselineName, trend, timePeriod, specialDays,baseLineIndex};
      }

      else if(trendIndex == 3)
      {
        
        // For gold, arrSpecialDayConfig is discarded and rebuilt from the gold table rows.
        // addDataInArrSpecialDayConf adds one entry per row, in row order, with its DEFAULT flag
        // and dates.
        arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
        count = goldenTabel.getRowCount();
        
        String strGoldDays = "";
        for(int i=0; i < count; i++)
        {
          if(i == 0 || strGoldDays.equals(""))
            strGoldDays = goldenTabel.getValueAt(i, 3).toString();
          else
            strGoldDays = strGoldDays + "," + goldenTabel.getValueAt(i, 3);
          addDataInArrSpecialDayConf(i);
        }
        obj = new Object[] {"", defaultBl, baselineName, trend, timePeriod, strGoldDays, baseLineIndex};

      }
      
      else if(trendIndex == 4)
      {
        // The load index row carries no override summary. Its entries live in the load table and
        // are saved through saveLoadConfiguration.
        obj = new Object[] {"", defaultBl, baselineName, trend, timePeriod, "Not Applicable", baseLineIndex};
      }
     
      //Empty table.
      removeAllRowsFromTable(model2);
      // Both day tables are cleared before saving. setObjectIntoBaselineConfig reads
      // arrSpecialDayConfig, not the tables.
      removeAllRowsFromTable(goldModel);
      // set object into baseline config.
      setObjectIntoBaselineConfig();
      
      // In Update mode the existing row at selectedBLTableIndex is overwritten column by column.
      // In Add mode a row is appended only if the save below grew the list.
      if(applyBaselineButton.getText().equals("Update"))
      {
        for(int i = 0; i<obj.length; i++)
        {
          model.setValueAt(obj[i], selectedBLTableIndex ,i);
        }
        model.fireTableDataChanged();
      }
      else if(arrBaselineConfig.size() > baseLineIndex)
      {
        // setObjectIntoBaselineConfig removes the new entry when the servlet refuses it. So the
        // list is larger than baseLineIndex only after a successful add: with 3 baselines,
        // baseLineIndex is 3 and the row appears only if the size became 4.
        model.addRow(obj);
        model.fireTableDataChanged();
      }
      // The duration label goes back to its initial text after every Apply, whichever trend was
      // used.
      lblTimeDiff.setText("Duration: 0 day, 0 hour. (Min: 1, Max: 31)");
      lblTimeDiff.revalidate();
      
      // Clears the day, date and time inputs. The name field is cleared separately on the next
      // line.
      resetAllFields();
      txtBaselineName.setText("");
      // After an update the button returns to Apply. After an add, the pending override and gold
      // custom lists are emptied for the next baseline.
      if(applyBaselineButton.getText().equals("Update"))
        applyBaselineButton.setText("Apply");
      else
      {
        arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
        arrGoldCustomDays = new ArrayList<CustomEventDay>();
      }
      // Selecting No Trend fires the SELECT_TRENDS branch, which restores the default layout and
      // empties the day tables.
      comboTrends.listComboBox.setSelectedIndex(0);
    }
    
    /****************************************************************
     *  This will work on Move row up button of special Day table 
     *****************************************************************/
    else if (command.equals("MOVE_ROW_UP"))
    {
      // Moves the selected row one place up. The override table also swaps its arrSpecialDayConfig
      // entries so list and rows stay aligned; the gold table needs only the model move, because
      // its list is rebuilt from the rows on Apply.
      int selectedRow = -1;
      
      // Only the visible table is moved. The override and gold tables sit in the same cell, and
      // only one is shown at a time.
      if(specialDayTable.isVisible())
      {
        selectedRow =  specialDayTable.getSelectedRow();
        if (selectedRow >= 1)
        {
          if (moveRowUpDown(model2, selectedRow, selectedRow - 1) == true)
          {
            // Swapped only after the model move succeeded, so a failed move leaves both in their
            // old order.
            Collections.swap(arrSpecialDayConfig, selectedRow, selectedRow - 1);
            specialDayTable.getSelectionModel().setSelectionInterval(selectedRow - 1, selectedRow - 1);
          }
        }
      }
      if(goldenTabel.isVisible())
      {
        selectedRow = goldenTabel.getSelectedRow();
        
        // Row 0 cannot move up. The selection follows the moved row so repeated clicks keep moving
        // it.
        if(selectedRow >= 1 && moveRowUpDown(goldModel, selectedRow, selectedRow - 1) == true)
        {
          goldenTabel.getSelectionModel().setSelectionInterval(selectedRow - 1, selectedRow - 1);
        }
      }
    }

    /****************************************************************
     *  This will work on Move row down button of special Day table 
     *****************************************************************/
    else if (command.equals("MOVE_ROW_DOWN"))
    {
      // Moves the selected row one place down. The last row (count - 1) and "no selection" (-1)
      // are skipped.
      int selectedRow = -1;
      
      if(specialDayTable.isVisible())
      {
        selectedRow = specialDayTable.getSelectedRow();
        int count = specialDayTable.getRowCount();
        if (selectedRow >= 0 && selectedRow < (count - 1))
        {
          if (moveRowUpDown(model2, selectedRow, selectedRow + 1) == true)
          {
            // Keeps arrSpecialDayConfig in step with the moved table row, as for the move-up case.
            Collections.swap(arrSpecialDayConfig, selectedRow, selectedRow + 1);
            specialDayTable.getSelectionModel().setSelectionInterval(selectedRow +1, selectedRow + 1);
          }
        }
      }
      
      if(goldenTabel.isVisible())
      {
        selectedRow = goldenTabel.getSelectedRow();
        int count = goldenTabel.getRowCount();
        if (selectedRow >= 0 && selectedRow < (count - 1))
        {
          // The gold table has no parallel list to swap, because its order is read back from the
          // rows on Apply.
          if (moveRowUpDown(goldModel, selectedRow, selectedRow + 1) == true)
          {
            goldenTabel.getSelectionModel().setSelectionInterval(selectedRow +1, selectedRow + 1);
          }
        }
      }
      
    }
    
    /*******************************************************
     *  This will work on 'Add' button of Load Based Baseline.
     ******************************************************/
    else if (command.equals("ADD_LOAD"))
    {
      // Opens the load entry dialog. It passes this window, the tiers already in the load table,
      // and the full tier list from arrTierList.
      if(debugLevel > 2)
        Log.debugLogAlways(className, "readBaselinesObject", "", "", "arrSpecialDayConfig = "+arrSpecialDayConfig.toString());
      
      // The dialog gets a reference to this window. setLoadMetricObject is the public method here
      // that accepts a load entry back.
      DerivedGraph dgObj = new DerivedGraph();
      dgObj.setCallFromAlertBaseline(true);
      dgObj.setAlertBaselineConfig(this);
      
      ArrayList<String> addedTierList = new ArrayList<String>();
      
      // Column 0 of the load table holds the tier or vector name of each entry.
      int count = loadTable.getRowCount();
      for(int i = 0 ; i < count; i++)
      {
        addedTierList.add(loadTable.getValueAt(i, 0).toString());
      }
      dgObj.setAddedTierList(addedTierList);
      dgObj.setTierList(arrTierList);

      dgObj.createAndShowComponent();
    } 
    
    /*******************************************************
     *  This will work on 'Save' button of Baseline.
     ******************************************************/
    else if (command.equals("SAVE_BASELINE"))
    {
    }
  }  
	/**
	 * Shared by the update thread in setObjectIntoBaselineConfig and the load save thread. Each
	 * thread hides any bar still showing before it creates its own.
	 */
	ProgressBar progressBar = null;
  /**
   * Set by the constructor from Start. showWindow uses it to build the tier list.
   */
  private GraphNames graphNames; 
  /**
   * Table model for all four tables. It keeps its own copy of the column names, reports column 1
   * as an icon column, and makes every cell read-only.
   */
  public class MyTableModel extends DefaultTableModel 
  {
    private Object[] columnName = null;
    private Object[][] data = null;
		
    /**
     * Passing null data gives a table with the named columns and no rows. Rows are then added with
     * addRow.
     */
    MyTableModel(Object [][] data , Object [] columnName){
      super(data , columnName);
      this.data = data;
      this.columnName = columnName;
    }

		/**
		 * used to get the columnname * @param col index of the table
		 */
		@Override
		public String getColumnName(int col) {
			// Names come from the array given to the constructor, so the header matches the
			// table's column list.
			return (columnName[col]).toString();
		}

    /**
     * Column 1 is reported as ImageIcon. setTableProp sets a renderer on each column, which takes
     * precedence over renderers chosen by class.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) 
    {
      if (columnIndex == 1) 
      {
        return ImageIcon.class;
      } 
      else 
      {
        return String.class;
      }
    }

     /**
      * Delegates the move to DefaultTableModel.moveRow, which itself notifies listeners, and then
      * fires one further cell-updated event.
      */
     @Override
     public void moveRow(int startIndex, int endIndex, int toIndex) {
        super.moveRow(startIndex, endIndex, toIndex);
        fireTableCellUpdated(getRowCount(),2);
    }

		/**
		 * used to make table uneditable
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// No cell can be edited in place. All changes go through the mouse handlers and
			// setValueAt calls in this class.
			return false;
		}

  }

  /**
   * Override table columns: delete icon, day type text, and the day description built by
   * getValueToAddInTable or monthlyCustomEventDay.
   */
  private String[] specialDayColumnName = new String[] {"", "Day Type", "Override Day(s)"};
  /**
   * Baseline table columns. The unnamed last column (index 6) is sized to zero width by
   * setTableProp and holds the baseline id used for update and delete.
   */
  private String[] baselineColumnName = new String[] {"", "Default", "Name", "Type", "Time Period", "Override Day(s)", ""};
  /**
   * Gold table columns: delete icon, DEFAULT marker, "Event Day" or "Custom Event Day", the event
   * name, and a comma-separated date list.
   */
  private String[] goldTableColumnName = new String[] {"", "Default", "Gold Day Type", "Gold Day Name", "Date"};
  private JWindow helpWindow = null;
  private JLabel closeHelpButton = null;

  private String title = null;
  private String testRunNumber = null;
 
  /**
   * Static frame used only by showProgress.
   */
  private static JFrame progressFrame = null;
  
  /**
   * Shared constraints object. gridBagConstNoWeightY replaces it with whatever object it is given,
   * and gridBagConst mutates that same object.
   */
  private GridBagConstraints gridConst = new GridBagConstraints();
 
 //Images
  public ImageIcon datePicker;
  public ImageIcon editIco;
  public ImageIcon deleteIco;
  public ImageIcon helpIco;
  public ImageIcon helpDimIco;
  public ImageIcon selectedIco;
  public ImageIcon addIco;

  public ImageIcon applyDimIco;
  public ImageIcon applyIco;

  public ImageIcon saveIco;
  public ImageIcon saveDimIco;

  public ImageIcon cancelDimIco;
  public ImageIcon cancelIco;

  public ImageIcon noTrendIco;
  public ImageIcon dailyTrendIco;
  public ImageIcon weeklyTrendIco;
  public ImageIcon monthlyTrendIco;
  public ImageIcon gbdTrendIco;
  public ImageIcon loadbasedTrendIco;

  public ImageIcon advLoadConfigIco;
  public ImageIcon advLoadConfigDimIco;

  public ImageIcon removeIco;

  public ImageIcon upIcon;
  public ImageIcon downIcon;

  public ImageIcon loadingIcon;

 //Combo box values
  
  private String trends[] = {"No Trend","Daily Trend", "Weekly Trend with Overrides", "Gold Baseline", "Load Index Based Baseline"};
  /**
   * trendsIcon is built by the constructor in the order of trends above. Weekly Trend with
   * Overrides uses the monthly icon. Both arrays are indexed by trend type.
   */
  private ImageIcon[] trendsIcon = null;
  private JLabel lblHelpIcon = null;
  /**
   * Order matches comboTimePeriod indices, which are stored as the baseline's time period: 0
   * moving window, 1 specified range.
   */
  private String timePeriod[] = {"Moving Time Window","Specified Time Range"};
  /**
   * Position minus one is the stored special day type. getMonthlyEventDayForSpecialTable reverses
   * this when a baseline is loaded for editing.
   */
  private String[] eventDaysType = { "--Select Event Day Type--", "Day of Month", "Last Day of Every Month", "Weekday of Month", "Day of a Year", "Weekday of a year", "Event Day"};
  /**
   * Gold day types. AlertGoldenBaseline receives the selected index minus one, so 0 is Event Day
   * and 1 is Custom Event Day.
   */
  private String[] goldDaysType = { "--Select Event Day Type--","Event Day", "Custom Event Day"};
  /**
   * Holiday names. getEventDayIdx returns position minus one as the event day id, so "New Years
   * Day" is 0. AlertEventDays is queried by these names for the date.
   */
  private String[] eventDays = {"--Select Event Day--", "New Years Day", "Valentines Day", "President Day", "Thanks giving Day", "Black Friday", "Cyber Monday", "Christmas Day"};
  /**
   * Date-to-event-day map received through setGoldMappedEvent. It is replaced on each call.
   */
  private HashMap<String, String> hmGoldMappedEventDay = new HashMap<String, String>();
  /**
   * Event day name mapped to its original gold dates as MM/dd/yyyy strings. It is filled when rows
   * are added or loaded and is read when saving and when mapped dates are checked.
   */
  private HashMap<String, ArrayList<String>> hmGoldOriginalDay = new HashMap<String, ArrayList<String>>();
  /**
   * Event day name mapped to dates from the mapping that are not among its original dates.
   * setDateToGoleDayTable rebuilds it, and addDataInArrSpecialDayConf saves its content as mapped
   * future dates.
   */
  private HashMap<String, ArrayList<String>> hmGoldMappedDay = new HashMap<String, ArrayList<String>>();
  /**
   * Scratch list of formatted dates. It is replaced before each use, and the same list object is
   * stored into hmGoldOriginalDay.
   */
  private ArrayList<String> goldDateWithoutMap;
  /**
   * Move buttons for the visible day table. Both are disabled for Observers.
   */
  private JButton moveRowUp = null;
  private JButton moveRowDown = null;
  private JComboBox comboEventDay      = null;
  private JComboBox comboWeekDay       = null;

  private JComboBox comboWeekDayOMP    = null;
  private JComboBox comboWeekDayOYP    = null;
  private JComboBox comboDayOfMonth    = null;
  private JComboBox comboWeekDayName   = null;
  private JComboBox comboMonth         = null;
  private JComboBox comboMonthOYP      = null;
  private JComboBox comboWeekDayOMName = null;
  private JTextField  customeEventName  = null;
  private JTextField  customeEventDate  = null; 
  private JPanel specialDayPanel  ;

  /**
   * Index 0 is a placeholder, so Sunday is 1 and Saturday 7. getValueToAddInTable stores the
   * selected index as the day, and the summaries index back into this array.
   */
  private String[] weekDayName = {"--Select Day Name--", "Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
  /**
   * Index 0 is a placeholder. The stored month is index minus one (January 0), so readers add one
   * before indexing.
   */
  private String[] months      = {"--Select Month--", "January","February","March","April","May","June","July","August","September","October","November","December"};

  /**
   * Created each time the advanced gold setting icon is clicked.
   */
  private AlertGoldenBaseline alertGoldenBaseline;
  /**
   * Backs loadTable. Hidden column 7 holds the entry's position as sent to the server.
   */
  private MyTableModel loadTableModel;
  /**
   * Load table columns. Delete and Edit are icon columns handled by the click listener in
   * setTableProp, and the last column is hidden.
   */
  private String[] loadTableColumnName = new String[] {"Tier", "Load Index Metric", "Min Value", "Max Value", "Bucket Size", "Delete", "Edit", ""};
  /**
   * Name given to loadTable. setTableProp, the renderers and the header listener compare table
   * names with it to choose load-specific behaviour.
   */
  private String LOAD_INDEX_BASED = "LOAD_BASED";
  private JButton addLoad = null;
  private JScrollPane loadTableScrollPanel = null;
  /**
   * Scratch object filled by addDateTimeToArrGoldCustomEvent.
   */
  private CustomEventDay customEveDayObj = null; 
  /**
   * The configuration built by the last Apply. The update thread reads it after this method has
   * returned.
   */
  private BaselineConfig baselineConfigObj = null;
	/**
	 * Server clock captured at construction. The date pickers start at this time instead of the
	 * local clock.
	 */
	private long serverTimeInMilis;
  /**
   * Server date and time as text. Its first space-separated token is the date used for the
   * future-date check on custom gold days.
   */
  private String serverDateTime;
  /**
   * Time zone used for every date conversion to and from milliseconds, so stored dates match the
   * test run's zone.
   */
  private TimeZone timeZone;

  /**
   * Reads time zone, graph names and the server clock from Start's static state, loads the icons
   * and builds the trend icon list. The UI itself is built later by showWindow.
   */
  public AlertBaselineConfig(String title, String testRunNumber)
  {  
	  
    this.title = title;
    this.testRunNumber = testRunNumber;
    // Fixed at 3, so the "debugLevel > 2" logs in this class are written.
    this.debugLevel = 3;
    userType = "Business";

    // When the parameter DTO is absent, the values come from the test run data held by
    // Start.rightPane.
    if(Start.paramInitializerDTO != null)
    {
      this.timeZone = Start.paramInitializerDTO.getTrTimeZone(); 
      this.graphNames = Start.paramInitializerDTO.getGraphNames();
    }
    else
    {
      this.timeZone = Start.rightPane.testRunData.trTimeZone; 
      this.graphNames = Start.rightPane.getGraphNames();
    } 
		// Both server time values are copied once, so the pickers and the future-date check use
		// the time of construction.
		this.serverTimeInMilis = Start.ServerTimeInMillis;
    this.serverDateTime = Start.nsServerDateTime;
		
    // Icons must be loaded before trendsIcon is built, because the array copies the current icon
    // references.
    getIconsForGUI();
   	if(trendsIcon == null)
    {  
      trendsIcon   = new ImageIcon[]{noTrendIco,dailyTrendIco,monthlyTrendIco,gbdTrendIco, loadbasedTrendIco};
    }
  }

  // Loads the icons from a local directory instead of the code base URL
  private void loadLocalIcons()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "getIconsForGUI", "", "" ,"Method Called.");

    try{
      // Same set of icons as getIconsForGUI, read from a fixed local directory instead of the code
      // base URL.
      String basePath = "C:/home/appuser/work/webapps/netstorm/images/Alert/";

      datePicker       = new ImageIcon(basePath + "calendarIcon.png");
      deleteIco        = new ImageIcon(basePath + "delete_icon.png");
      editIco          = new ImageIcon(basePath + "alertedit.png");
      helpIco          = new ImageIcon(basePath + "help.png");
      helpDimIco       = new ImageIcon(basePath + "dimhelp.png");
      selectedIco      = new ImageIcon(basePath + "default_1.png");
      addIco           = new ImageIcon(basePath + "add.png");
      removeIco        = new ImageIcon(basePath + "remove.png");
     
      applyIco         = new ImageIcon(basePath + "apply.png"); 
      applyDimIco      = new ImageIcon(basePath + "dimapply.png");
      saveIco          = new ImageIcon(basePath + "save.png");
      saveDimIco       = new ImageIcon(basePath + "dimsave.png");
      cancelIco        = new ImageIcon(basePath + "cancel.png");
      cancelDimIco     = new ImageIcon(basePath + "dimcancel.png"); 
      
      noTrendIco       = new ImageIcon(basePath + "average.png");
      dailyTrendIco    = new ImageIcon(basePath + "daily.png");
      weeklyTrendIco   = new ImageIcon(basePath + "weekly.png");
      monthlyTrendIco  = new ImageIcon(basePath + "monthly.png");
      gbdTrendIco      = new ImageIcon(basePath + "golden_baseline.png");
      loadbasedTrendIco      = new ImageIcon(basePath + "load_based.png");

      advLoadConfigIco = new ImageIcon(basePath + "advConfig.png");
      advLoadConfigDimIco = new ImageIcon(basePath + "dimadvConfig.png");

      loadingIcon      = new ImageIcon(basePath + "../play.gif");    

      upIcon = new ImageIcon(basePath + "../up.png");
      downIcon = new ImageIcon(basePath + "../down.png");
    } 
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Builds every icon from a URL relative to Start.urlCodeBase. A malformed URL throws at that
   * line, so the icons after it stay null.
   */
  private void getIconsForGUI()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "getIconsForGUI", "", "" ,"Method Called.");

    try{
      // The alert images sit two levels above the code base. The loading, up and down icons come
      // from the images directory one level above that.
      String basePath = Start.urlCodeBase +"../../images/Alert/";

      datePicker       = new ImageIcon(new URL(basePath + "calendarIcon.png"));
      deleteIco        = new ImageIcon(new URL(basePath + "delete_icon.png"));
      editIco          = new ImageIcon(new URL(basePath + "alertedit.png"));
      helpIco          = new ImageIcon(new URL(basePath + "help.png"));
      helpDimIco       = new ImageIcon(new URL(basePath + "dimhelp.png"));
      selectedIco      = new ImageIcon(new URL(basePath + "default_1.png"));
      addIco           = new ImageIcon(new URL(basePath + "add.png"));
      removeIco        = new ImageIcon(new URL(basePath + "remove.png"));
     
      applyIco         = new ImageIcon(new URL(basePath + "apply.png")); 
      applyDimIco      = new ImageIcon(new URL(basePath + "dimapply.png"));
      saveIco          = new ImageIcon(new URL(basePath + "save.png"));
      saveDimIco       = new ImageIcon(new URL(basePath + "dimsave.png"));
      cancelIco        = new ImageIcon(new URL(basePath + "cancel.png"));
      cancelDimIco     = new ImageIcon(new URL(basePath + "dimcancel.png")); 
      
      noTrendIco       = new ImageIcon(new URL(basePath + "average.png"));
      dailyTrendIco    = new ImageIcon(new URL(basePath + "daily.png"));
      weeklyTrendIco   = new ImageIcon(new URL(basePath + "weekly.png"));
      monthlyTrendIco  = new ImageIcon(new URL(basePath + "monthly.png"));
      gbdTrendIco      = new ImageIcon(new URL(basePath + "golden_baseline.png"));
      loadbasedTrendIco      = new ImageIcon(new URL(basePath + "load_based.png"));

      advLoadConfigIco = new ImageIcon(new URL(basePath + "advConfig.png"));
      advLoadConfigDimIco = new ImageIcon(new URL(basePath + "dimadvConfig.png"));

      loadingIcon      = new ImageIcon(new URL(basePath + "../play.gif"));    

      upIcon = new ImageIcon(new URL(basePath + "../up.png"));
      downIcon = new ImageIcon(new URL(basePath + "../down.png"));
    } 
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Steps run in a fixed order: fetch the baselines, fetch the tier list, adjust the trend names,
   * then build the frame. The baseline table is filled from arrBaselineConfig while the UI is
   * built, so the fetch must come first.
   */
  public void showWindow()
  { 
    if(debugLevel > 2)
      Log.debugLogAlways(className, "showWindow", "", "" ,"Method Called.");

    // readBaselinesObject never returns null: on a failed call it returns a fresh DTO. The list
    // and setting are replaced only when the reply reports success.
    AlertExRuleManageDTO dto = readBaselinesObject();
    if(dto != null && dto.isStatus())
    {
      
      BaselineDTO baselineDTO =  dto.getBaselineDTO();
      this.arrBaselineConfig = baselineDTO.getArrBaselineConfig();
      this.alertSetting = baselineDTO.getAlertSetting();
    }
    
    // Fetched once, because the list is static. Later windows reuse the same list with its
    // placeholder already at index 0.
    if(arrTierList == null)
    {
      Log.debugLogAlways(className, "showWindow", "", "" ,"arrTierList is null so going to get all unique tier list.");
      arrTierList = AlertUtility.getSortedVecCompList(graphNames, "Tier");
      arrTierList.add(0, "--Select Tier Name--");
    } 

    if(debugLevel > 1)
      Log.debugLogAlways(className, "showWindow", "", "" ,"arrUniqueTierList = " + arrTierList);
	
		// For one product type the trend list loses its fifth entry, so the combo offers no Load
		// Index trend. This must happen before the UI is built, since the combo is created from
		// trends.
		if(Start.isProductTypeNVSM())
		{
			Log.debugLogAlways(className, "getIconsForGUI", "", "" ,"Product is NVSM so removing Load Index Based.");
			trends = new String[]{"No Trend","Daily Trend", "Weekly Trend with Overrides", "Gold Baseline"};
		}

    baselineDialog = new JFrame(title);
    baselineDialog.setBackground(NSColor.leftPanelcolor());
    baselineDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(ClientUtils.getURL("../images/logo_TitleIcon.png", Start.urlCodeBase)));
    // The whole form sits in a scroll pane that never shows a vertical scroll bar, and it has no
    // border so it blends with the frame.
    JScrollPane pane = new JScrollPane(createDynamicThresholdUI());

    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    pane.setBorder(BorderFactory.createEmptyBorder());
    baselineDialog.add(pane, BorderLayout.CENTER);

    double w = Toolkit.getDefaultToolkit().getScreenSize().getWidth();

    // Sizes the frame to 88% of the screen width and 90% of its height, centred, with the top
    // raised 10 px.
    setScreenSize(88, 90); 

    baselineDialog.setResizable(true);
    baselineDialog.setFocusable(true);

    // Listeners run before JFrame applies its default close operation. Switching to
    // DISPOSE_ON_CLOSE here makes this same close dispose the frame instead of hiding it.
    WindowAdapter closeListener = new WindowAdapter() 
    {
      public void windowClosing(WindowEvent e) {
        Log.debugLogAlways(className, "AlertActionWindow:Constructor", "", "" ,"Start.paramInitializerDTO = " +Start.paramInitializerDTO);
        baselineDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      }
    };
    baselineDialog.addWindowListener(closeListener); 
    baselineDialog.setVisible(true);
  }

  /**
   * Root panel with two rows: the configuration form (weighty 0.7) above the table of available
   * baselines (weighty 0.2).
   */
  private JPanel createDynamicThresholdUI() 
  { 
    if(debugLevel > 2)
      Log.debugLogAlways(className, "createDynamicThresholdUI", "", "" ,"method called.");

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints baseConst = new GridBagConstraints();
    GridBagConstraints constraints = new GridBagConstraints();
    baseConst.anchor = GridBagConstraints.NORTHWEST;

    // gridBagConstNoWeightY writes into baseConst and returns it, so constraints and baseConst are
    // the same object from here on.
    constraints = gridBagConstNoWeightY(baseConst, 0, 0, 1.0); 
    constraints.weighty = 0.7;
    constraints.insets = new Insets(5, 5, 5, 5); 
    constraints.fill = GridBagConstraints.BOTH;
    panel.add(createBaselinePanel(), constraints); 

    // Reuses the object configured above. GridBagLayout copies constraints when a component is
    // added, so changing it afterwards affects only later adds.
    constraints = gridBagConstNoWeightY(constraints, 0, 1, 1.0);
    constraints.weighty = 0.2;
    constraints.insets = new Insets(5, 0, 0, 0); 
     
    panel.add(createBaselinePanelForTabel(), constraints);

    return panel;
  }

  /**
   * Titled wrapper around the configuration form.
   */
  private JPanel createBaselinePanel()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "createBaselinePanel", "", "" ,"Method Called.");

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(NSColor.leftPanelcolor());
    panel.setBorder(BorderFactory.createTitledBorder("Configure Baseline"));

    GridBagConstraints baseConst = new GridBagConstraints();
    GridBagConstraints constraints = new GridBagConstraints();
    baseConst.anchor = GridBagConstraints.NORTHWEST;

    // gridBagConst mutates the shared gridConst, which still refers to the object last passed to
    // gridBagConstNoWeightY. The add copies the values, so the earlier add is unaffected.
    constraints = gridBagConst(0, 0, 1.0, 1.0); 
    constraints.insets = new Insets(5, 5, 5, 5); 
    constraints.fill = GridBagConstraints.HORIZONTAL;
    panel.add(createConfigBaselinePanel(), constraints);

    return panel;
  }

  /**
   * Save and Cancel buttons. Save fires the SAVE_BASELINE command, Cancel disposes baselineDialog,
   * and both swap between dim and bright icons on hover.
   */
  private JPanel createBottomButtonPanel()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "createBottomButtonPanel", "", "" ,"Method Called.");

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints baseConst = new GridBagConstraints();
    GridBagConstraints constraints = new GridBagConstraints();
    baseConst.anchor = GridBagConstraints.NORTHWEST;

    constraints = gridBagConstNoWeightY(baseConst, 0, 0, 0.0);
    constraints.insets = new Insets(10, 0, 0, 0); 
    constraints.fill = GridBagConstraints.HORIZONTAL;

    // Shows the dim icon at rest. The mouse listener swaps in the bright icon while the pointer is
    // over the button.
    JXButton button = new JXButton("Save", saveDimIco);
    button.setFont(new Font("Gorgia", Font.PLAIN, 12));
    button.setIconTextGap(5);
    button.addActionListener(this);
    button.setActionCommand("SAVE_BASELINE");
    button.setMargin(new Insets(0, 2, 0, 2));
    button.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseExited(MouseEvent e) {
        ((JXButton) e.getSource()).setIcon(saveDimIco);
      }
      @Override
      public void mouseEntered(MouseEvent e) {
        ((JXButton) e.getSource()).setIcon(saveIco);
      }
    });

    panel.add(button, constraints);

    constraints = gridBagConstNoWeightY(constraints, 1, 0, 0.0);
    constraints.insets = new Insets(10, 10, 0, 0); 
    constraints.fill = GridBagConstraints.HORIZONTAL;
    JXButton cancelBtn = new JXButton("Cancel",cancelDimIco);
    button.setIconTextGap(10);
    cancelBtn.setFont(new Font("Gorgia", Font.PLAIN, 12));
    // Closes the whole baseline frame, unlike the form's Cancel button, which only leaves Update
    // mode.
    cancelBtn.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          baselineDialog.dispose(); 
        }
      });

    cancelBtn.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseExited(MouseEvent e) {
        ((JXButton) e.getSource()).setIcon(cancelDimIco);
      }
      @Override
      public void mouseEntered(MouseEvent e) {
        ((JXButton) e.getSource()).setIcon(cancelIco);
      }
    });

    cancelBtn.setMargin(new Insets(0, 2, 0, 2));
    panel.add(cancelBtn, constraints);

    return panel;
  }

  /**
   * Available baselines panel. The table is built from arrBaselineConfig, so this must run after
   * showWindow has loaded the list.
   */
  private JPanel createBaselinePanelForTabel()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "createConfigBaselinePanel", "", "" ,"Method Called.");

    baselineTablePanel  = new JPanel(new GridBagLayout());
    baselineTablePanel.setBackground(NSColor.leftPanelcolor());
    baselineTablePanel.setBorder(BorderFactory.createTitledBorder("Available Baseline(s)"));

    GridBagConstraints baseConst = new GridBagConstraints();
    GridBagConstraints constraints = new GridBagConstraints();
    baseConst.anchor = GridBagConstraints.NORTHWEST;

    constraints = gridBagConstNoWeightY(baseConst, 0, 0, 1.0);
    constraints.insets = new Insets(10, 5, 5, 5); 
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // createBaselineScrollPane stores the pane in scrollTablePanel, which the trend handler
    // resizes.
    baselineTablePanel.add(createBaselineScrollPane(createBaselineTablePanel()), constraints);

    return baselineTablePanel;
  }

  /**
   * Form layout: name and trend in row 0, time period in row 1, the override/gold panel and the
   * load panel sharing row 2, and Apply/Cancel in row 3. The name and trend row must be built
   * first, because later builders read comboTrends.
   */
  private JPanel createConfigBaselinePanel(){
    if(debugLevel > 2)
      Log.debugLogAlways(className,"createConfigBaselinePanel","","","Method Called.");
    
    JPanel configPan = new JPanel(new GridBagLayout());
    configPan.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gb = new GridBagConstraints(), gb1 = new GridBagConstraints();
    gb.anchor = GridBagConstraints.NORTHWEST ;
    
    // Building this row creates comboTrends. createTimePanel reads the combo's selection through
    // setLabelDayText.
    gb1 = gridBagConst(0,0,1.0,0.0); // Name And Trend Panel is added it
    gb1.insets = new Insets(5,0,0,0);
    gb1.fill = GridBagConstraints.HORIZONTAL ;
    configPan.add(createNameAndTrendsPanel(),gb1);
    
    gb1 = gridBagConst(0,1,1.0,0.0);
    gb1.insets = new Insets(10,0,0,0);
    configPan.add(createTimePanel(),gb1);        
    
    gb1 = gridBagConst(0,2,1.0,1.0);
    
    gb1.insets = new Insets(10,0,0,0);
    configPan.add(specialPanel(),gb1);    
    
    // Both panels are added with the same constraints, so they share one cell. The trend handler
    // keeps at most one of them visible.
    configPan.add(createLoadBasedPanel(),gb1);
    
    gb1 = gridBagConst(0,3,1.0,1.0);
    gb1.insets = new Insets(5,0,10,0) ;
    gb1.anchor = GridBagConstraints.CENTER ;
    configPan.add(getApplyCancleButton(),gb1);    
    
    return configPan ;
  }
  
  /**
   * Apply and Cancel buttons. Apply's text is the mode flag read across the class: "Apply" adds a
   * new baseline, "Update" rewrites the edited one.
   */
  private JPanel getApplyCancleButton()
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className,"getApplyCancleButton","","","Method Called.");
    
    JPanel applyCancelPan = new JPanel(new GridBagLayout());
    applyCancelPan.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gb = new GridBagConstraints(), gb1 = new GridBagConstraints();
    gb.anchor = GridBagConstraints.NORTHWEST ;
    
    gb1 = gridBagConstNoWeightY(gb,0,0,0.0); // Apply button in this panel
    gb1.insets = new Insets(0,0,0,0) ;
    gb1.fill = GridBagConstraints.HORIZONTAL ;
    
    applyBaselineButton = NimbusLookAndFeelComp.generateNimbusButton();
    applyBaselineButton.setText("Apply");
    applyBaselineButton.setIcon(applyDimIco);
    applyBaselineButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
    applyBaselineButton.addActionListener(this);
    // Apply is handled by the APPLY_BASELINE branch of actionPerformed. The button's text decides
    // add or update.
    applyBaselineButton.setActionCommand("APPLY_BASELINE");
    applyBaselineButton.setIconTextGap(10);
    applyBaselineButton.setMargin(new Insets(0,2,0,2));
    applyBaselineButton.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent e) {
                ((JButton)e.getSource()).setIcon(applyDimIco);
            }
            public void mouseEntered(MouseEvent e) {
                ((JButton)e.getSource()).setIcon(applyIco);
            }
        });

    applyCancelPan.add(applyBaselineButton,gb1);
    
    // Observers never see Apply. Other handlers repeat this check when they show the button again.
    if(userType.equals("Observers"))
      applyBaselineButton.setVisible(false);
    
    gb1 = gridBagConstNoWeightY(gb1 ,1,0,0.0); // Cancel button in this panel
    gb1.anchor = GridBagConstraints.NORTHWEST ;
    gb1.insets = new Insets(0,10,0,0) ;
    
    // Cancel is shown only in Update mode. It lets the user leave editing without saving.
    cancelButton =  NimbusLookAndFeelComp.generateNimbusButton();
    cancelButton.setText("Cancel");
    cancelButton.setIcon(cancelDimIco);
    cancelButton.setIconTextGap(10);
    cancelButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
    // Leaves Update mode and clears the pending override list, the name and the inputs.
    cancelButton.addActionListener(new ActionListener()
                  {
                    public void actionPerformed(ActionEvent e)    
                    {
                      applyBaselineButton.setText("Apply");
                      cancelButton.setVisible(false);
                      arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>() ;
                      txtBaselineName.setText(""); // Reset Baseline Name
                      resetAllFields();
                      // JComboBox fires an action event even when the same index is selected
                      // again. This reruns the SELECT_TRENDS branch, which empties the day tables
                      // and restores the trend's layout.
                      comboTrends.listComboBox.setSelectedIndex(comboTrends.listComboBox.getSelectedIndex());
                    }
                  });
    
    cancelButton.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent e) {
                ((JButton)e.getSource()).setIcon(cancelDimIco);
            }
            public void mouseEntered(MouseEvent e) {
                ((JButton)e.getSource()).setIcon(cancelIco);
            }
        });
    
    cancelButton.setMargin(new Insets(0,2,0,2));
    // Hidden until a baseline row is opened for editing.
    cancelButton.setVisible(false);
    applyCancelPan.add(cancelButton,gb1);    
  
    return applyCancelPan ;
  }
  
  /**
   * Panel for the load index trend: the load table plus an Add button that fires ADD_LOAD. It
   * starts hidden and is shown only for trend index 4.
   */
  private JPanel createLoadBasedPanel() {
      
      if(debugLevel > 2)
         Log.debugLogAlways(className,"createLoadBasedPanel","","","Method Called.");      
      
      loadBasedPanel = new JPanel(new GridBagLayout());
      loadBasedPanel.setBackground(NSColor.leftPanelcolor());
      loadBasedPanel.setBorder(BorderFactory.createTitledBorder("Load Index Setting"));
      
      GridBagConstraints gb = new GridBagConstraints(), gb1 = new GridBagConstraints();
      gb.anchor = GridBagConstraints.NORTHWEST ;
      
      gb1 = gridBagConstNoWeightY(gb,0,0,1.0);
      gb1.insets = new Insets(5,5,5,0);
      gb1.fill = GridBagConstraints.BOTH ;
      // Uses the same scroll pane helper as the day tables, so it also gets the 200x160 preferred
      // size.
      loadTableScrollPanel = createSpecialDayTablePanel(createLoadIndexBasedTable());
      loadBasedPanel.add(loadTableScrollPanel,gb1);  
      
      gb1.anchor = GridBagConstraints.CENTER ;
      gb1 = gridBagConstNoWeightY(gb1,0,1 ,0.0);
      gb1.insets = new Insets(10,0,5,0) ;
      gb1.fill = GridBagConstraints.NONE;
      addLoad = NimbusLookAndFeelComp.generateNimbusButton();
      addLoad.setText("Add");
      addLoad.setIcon(addIco);
      addLoad.setFont(new Font("Gorgia", Font.PLAIN, 12));
      addLoad.setIconTextGap(15);
      addLoad.setActionCommand("ADD_LOAD");
      addLoad.addActionListener(this);
      loadBasedPanel.add(addLoad,gb1);      

      // Hidden at start. The SELECT_TRENDS branch shows it only when the load index trend is
      // selected.
      loadBasedPanel.setVisible(false);      
      return loadBasedPanel ;
  }
  
  /**
   * Builds the load table on a TableSorter wrapped around loadTableModel. It has a tooltip for
   * every cell, and it is named LOAD_INDEX_BASED so the shared setup code treats it as the load
   * table.
   */
  private JTable createLoadIndexBasedTable()
  {

    if (debugLevel > 3)
      Log.debugLogAlways(this.className, "createLoadIndexBasedTable", "", "", "method called.");
    Object[][] loadIndexBasedData = null;

    // Starts empty. fillAllContentsInWindow and saveLoadConfiguration add the rows.
    loadTableModel = new MyTableModel(loadIndexBasedData, loadTableColumnName);
   
    // One type string for each of the eight columns, in the order of loadTableColumnName.
    String type[] = {
        "String", "String", "Numeric", "Numeric", "Numeric", "DoNotSort", "DoNotSort", "DoNotSort"        
    };

    TableSorter loadTableSorter = new TableSorter(loadTableModel, type);

    // Inner class to create tool tip
    loadTable = new JTable(loadTableSorter)
    {
      // Tooltip shows the cell text. A pointer outside any row gives index -1, getValueAt throws,
      // and the catch leaves the tip empty.
      public String getToolTipText(MouseEvent e)
      {
        String tip = "";
        try
        {
          Point p = e.getPoint();
          int rowIndex = rowAtPoint(p);
          int colIndex = columnAtPoint(p);

          // Column 1 is wrapped in a 500 px HTML paragraph so a long metric text wraps in the
          // tooltip.
          if (colIndex == 1)
            tip = "<html><p width=500>" + getValueAt(rowIndex, colIndex) + "<p></html>";
          else
            tip = getValueAt(rowIndex, colIndex).toString();
        }
        catch (Exception e1) {

        }
        return tip;
      }

    };
    // setTableProp reads this name, so it must be set before that call.
    loadTable.setName(LOAD_INDEX_BASED);
    loadTableSorter.setTableHeader(loadTable.getTableHeader());
    setTableProp(loadTable);
    setColumnRenderer(loadTable, loadTableModel);    
    loadTableModel.fireTableDataChanged();
    return loadTable;
  }  
  
  /**
   * Panel holding the day inputs (row 0) and, in row 1, both the gold table and the override table
   * in the same cell. The trend handler shows one of them and retitles the border.
   */
  private JPanel specialPanel(){
    
    if(debugLevel > 2)
      Log.debugLogAlways(className,"specialPanel","","","Method Called.");
    
     specialDayPanelAndTable = new JPanel(new GridBagLayout());
    specialDayPanelAndTable.setBackground(NSColor.leftPanelcolor());
    specialDayPanelAndTable.setBorder(BorderFactory.createTitledBorder("Override Day(s)"));

    GridBagConstraints gb = new GridBagConstraints(), gb1 = new GridBagConstraints();
    gb.anchor = GridBagConstraints.NORTHWEST ;
    gb1 = gridBagConstNoWeightY(gb,0 ,0,1.0);
    gb1.weighty = 0.1 ;
    gb1.insets = new Insets(5,0,5,0);
    gb1.fill = GridBagConstraints.BOTH ;
    specialDayPanelAndTable.add(createSpecialDayPanel(),gb1);

    gb1 = gridBagConstNoWeightY(gb1,0,1,1.0);
    gb1.weighty = 0.9 ;
    gb1.insets = new Insets(0,5,0,5);

    gb1.fill = GridBagConstraints.BOTH ;
    // Both scroll panes are built here and share the cell below. goldTableScrollPanel and
    // specialTableScrollPanel are toggled by the trend handler.
    goldTableScrollPanel = createSpecialDayTablePanel(createGoldenBaselineTable());
    specialTableScrollPanel = createSpecialDayTablePanel(createSpecialDayTable());
    specialDayPanelAndTable.add(goldTableScrollPanel,gb1);
    specialDayPanelAndTable.add(specialTableScrollPanel,gb1);
    // Hidden until a trend with override or gold days is selected.
    specialDayPanelAndTable.setVisible(false);
    
    return specialDayPanelAndTable ;
  }

  //This function is used for changing the row position of selected row
  private boolean moveRowUpDown(MyTableModel tableModel, int selectedRow, int moveActionFlag)
  {
    // The third argument is the target row index, not a direction. Any exception is logged and
    // reported as false, so callers skip the matching list swap.
    try
    {
      tableModel.moveRow(selectedRow, selectedRow,moveActionFlag);
      return true;
    }catch(Exception  e)
     {
       Log.stackTraceLog(className, "moveRowUpDown", "", "", "Exception in moving rows.", e);
       return false;
     }
  }
  
  /**
   * Wraps a day table in a scroll pane with no horizontal bar and a 200x160 preferred size.
   */
  private JScrollPane createSpecialDayTablePanel(JTable specialTabel){
    
    if(debugLevel > 3)
      Log.debugLogAlways(className,"createSpecialDayTablePanel","","","method called.");
    
      JScrollPane baslineTablePanel = new JScrollPane(specialTabel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // The preferred size keeps the table area fixed, and rows beyond it scroll.
      baslineTablePanel.setPreferredSize(new Dimension(200, 160)); // Note that scroll pane will maintain this size
  return baslineTablePanel ;
  }

  /**
   * The pane is kept in scrollTablePanel so the trend handler can change its preferred height.
   */
  private JScrollPane createBaselineScrollPane(JTable scrollTabel){
    
    if(debugLevel > 3)
      Log.debugLogAlways(className,"createBaselineScrollPane","","","method called.");

    scrollTablePanel = new JScrollPane(scrollTabel);
  return scrollTablePanel ;
  }
  /**
   * Builds the gold day table. A double-click on column 1 moves the DEFAULT marker to the clicked
   * row.
   */
  private JTable createGoldenBaselineTable()
  {
  if(debugLevel > 3)
    Log.debugLogAlways(className,"createGoldenBaselineTablePanel","","","Method Called.");

    Object[][] goldenData = null ;

    goldModel = new MyTableModel(goldenData, goldTableColumnName);

    goldenTabel = new JTable(goldModel) ;

    // Example: the default is row 0 and the user double-clicks row 2. Row 2 gets "DEFAULT", row 0
    // is blanked, and selectedGoldSpecialRow becomes 2.
    goldenTabel.addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2)
      {
        JTable target = (JTable) e.getSource();
        if (target.getSelectedColumn() == 1)
        {
          if(userType.equals("Observers"))
            return ;
          
          // Double-clicking the row that is already default does nothing.
          if(goldModel.getValueAt(target.getSelectedRow(),1).equals("DEFAULT"))
            return ;
          
          goldModel.setValueAt("DEFAULT", target.getSelectedRow(), 1);
          
          // Clears the marker on the previous default row, whose index is kept in
          // selectedGoldSpecialRow.
          target.setValueAt("", selectedGoldSpecialRow, 1);
          selectedGoldSpecialRow = target.getSelectedRow();

        }
      }
    }
  });

  goldenTabel.setName("GOLD_EVENT_TABLE");

  setTableProp(goldenTabel);
  setColumnRenderer(goldenTabel, goldModel);
 
  goldModel.fireTableDataChanged();

  return goldenTabel;
  }

  /**
   * Builds the baseline table from getAlertBaselineData. A double-click on column 1 makes that
   * baseline the default, and the server is told at once.
   */
  private JTable createBaselineTablePanel(){
    
    if(debugLevel > 3)
      Log.debugLogAlways(className,"createBaselineTablePanel","","","method called.");

    Object[][] baselineData = null ;
    // Null when there are no baselines, which gives an empty table with the named columns.
    baselineData = getAlertBaselineData();// Set start data for baseline table.

    model = new MyTableModel(baselineData, baselineColumnName);

    // Create table
    baselineTable = new JTable(model) ;

    // The default swap mirrors the gold table: mark the clicked row, blank the row in selectedRow,
    // move selectedRow, then send the setting with operation 18.
    baselineTable.addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2)
      {
        JTable target = (JTable) e.getSource();
        if (target.getSelectedColumn() == 1)
        {
          if(userType.equals("Observers"))
            return;
          
          int newRowIndex = target.getSelectedRow();
          // Returns early when the clicked row is already the default.
          if (model.getValueAt(newRowIndex, 1) != null && model.getValueAt(newRowIndex, 1).equals("DEFAULT"))
            return;
          model.setValueAt("DEFAULT", target.getSelectedRow(), 1);

           // The default is stored by name, taken from column 2.
           alertSetting.setDefaultBaseline(target.getValueAt(newRowIndex,2).toString());
           target.setValueAt("", selectedRow, 1);
           selectedRow = target.getSelectedRow();
           setDefaultBaselineInMemory(alertSetting);           
           return ;
        }
      }
    }
  });
  
  baselineTable.setName("BASELINE_TABLE");

  setTableProp(baselineTable);
  
  setColumnRenderer(baselineTable, model);
 
  model.fireTableDataChanged();

  return baselineTable;
  }

	// Shows each list item's text as its tooltip
	class MyComboBoxRenderer extends BasicComboBoxRenderer implements ListCellRenderer<Object>
	{
	  /**
	   * Sets each list entry's text as the list's tooltip while the entry is rendered. Index -1 is
	   * the closed combo's own display, which sets no tooltip.
	   */
	  @Override
	  public Component getListCellRendererComponent(JList list, Object value, int idx,
	                                                boolean isSelected, boolean cellHasFocus) 
	  {
	   if (idx > -1) {
	      list.setToolTipText(value.toString());
	    }
	    if (isSelected) 
	    {
	      setBackground(list.getSelectionBackground());
	      setForeground(list.getSelectionForeground());
	    } 
	    else 
	    {
	      setBackground(list.getBackground());
	      setForeground(list.getForeground());
	    }
	    // A null item is shown as empty text.
	    if(value == null)
	      setText("");
	    else     
	      setText(value.toString());

	    return this;
	  }
  }

  /**
   * Method which creates special day panel and add all components over it
   *
   * @return
   */
  private JPanel createSpecialDayPanel() {
    // Lays out the day input row. Column 0 holds both type combos (one visible at a time), column
    // 1 stacks all six input panels, then come the add-event icon, Add, a spacer, the move buttons
    // and the advanced icon; row 1 holds the pending custom list.
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createSpecialDayPanel", "", "", "method called.");

    this.specialDayPanel = new JPanel(new GridBagLayout());
    this.specialDayPanel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagConst = new GridBagConstraints();
    GridBagConstraints gridBagConstY = new GridBagConstraints();

    gridBagConst.anchor = gridBagConst.NORTH;
    gridBagConst.gridx = 0;
    gridBagConst.gridy = 0;
    gridBagConst.weightx = 0;
    gridBagConst.weighty = .1;
    gridBagConst.fill = gridBagConst.HORIZONTAL;
    gridBagConst.insets = new Insets(0, 10, 0, 0);

    // Override type combo. Its selection drives the EVENT_DAY_TYPE branch.
    comboEventDayType = new JComboBox(eventDaysType);
    comboEventDayType.setRenderer(new MyComboBoxRenderer());
    comboEventDayType.setFont(new Font("Gorgia", Font.PLAIN, 12));
    comboEventDayType.addActionListener(this);
    comboEventDayType.setActionCommand("EVENT_DAY_TYPE");
    specialDayPanel.add(comboEventDayType, gridBagConst);

    // Gold type combo in the same cell as comboEventDayType. The trend handler shows one of the
    // two.
    comboEventGoldDayType = new JComboBox(goldDaysType);
    comboEventGoldDayType.setFont(new Font("Gorgia", Font.PLAIN, 12));
    comboEventGoldDayType.addActionListener(this);
    comboEventGoldDayType.setActionCommand("EVENT_GOLD_TYPE");
    specialDayPanel.add(comboEventGoldDayType, gridBagConst);

    gridBagConst.gridx = 1;
    gridBagConst.insets = new Insets(0, 10, 0, 10);

    // All six input panels share gridx 1 and start hidden. The type handlers show one at a time,
    // and getValueToAddInTable reads only visible panels.
    specialDayPanel.add(createDOMPanel(), gridBagConst);
    specialDayPanel.add(createWeekdayOMPanel(), gridBagConst);
    specialDayPanel.add(createDayOfYear(), gridBagConst);
    specialDayPanel.add(createWeekdayOYearPanel(), gridBagConst);
    specialDayPanel.add(createEventDayPanel(), gridBagConst);
    specialDayPanel.add(createCustomEventPanel(), gridBagConst);

    gridBagConst.gridx = 2;
    gridBagConst.insets = new Insets(3, 0, 0, 20);
    // The add icon for custom gold days. It moves the typed name and date into arrGoldCustomDays
    // and shows them as a removable chip. The gold Add button later turns the pending entries into
    // table rows.
    this.addCustomEventLabel = new JLabel(applyIco);
    addCustomEventLabel.setToolTipText("Add Event");
    addCustomEventLabel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        // Member Declaration
        String fullString = "";
        String eventDayName = "";
        String dateTime = "";
        boolean flag = false;
        // The panel holds the Name label, the name field, the Date label, the date field and the
        // date picker. The first text field read is the name and the second is the date.
        int CompCount = customEventPanel.getComponentCount();

        //To retrieve what is written in the TextFields and JCombo Box
        for (int i = 0; i < CompCount; i++) {
          Component comp = customEventPanel.getComponent(i);

          // A blank field shows a message and ends the scan. Nothing is added then, because the
          // final checks need both a name and a date.
          if (comp instanceof JTextField) {
            // Validating Fields
            if (((JTextField) comp).getText().equals("")) {
              JOptionPane.showMessageDialog(null, "Enter valid name and date for Custom Event day.", "Error", JOptionPane.ERROR_MESSAGE);
              break;
            }

            if (fullString.equals("")) {
              eventDayName = ((JTextField) comp).getText();
              fullString += eventDayName + " - ";
            }
            else {
              dateTime = ((JTextField) comp).getText();
              fullString += dateTime;
            }
          }
        }
        // Validate Date
        long todayMiliSecond = serverTimeInMilis;
        // The server's date is parsed as MM/dd/yy from the first token of serverDateTime, in
        // timeZone.
        long dateMiliSecond = 0;
        long serverToadyData = ExecutionDateTime.convertFormattedDateToMilliscond(serverDateTime.split(" ")[0].trim(), "MM/dd/yy", timeZone);
        if(!dateTime.equals(""))
        	dateMiliSecond = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, "MM/dd/yyyy", timeZone);
        
        // Only dates after the server's current day are rejected. Today's date is allowed.
        if(serverToadyData < dateMiliSecond){
        	JOptionPane.showMessageDialog(null, "Future date is not allowed in Gold Baseline. Provide a valid date to add Custom event day", "message", JOptionPane.ERROR_MESSAGE);
        	return;
        }

        // validating duplicate custom event name || date
        for (int i = 0; i < arrGoldCustomDays.size(); i++) {
          // A pending entry with the same name or the same date blocks the new one.
          CustomEventDay tmpCustom = arrGoldCustomDays.get(i);
          
          if(debugLevel > 1)
        	  Log.debugLogAlways(className, "createSpecialDayPanel", "", "", "tmpCustom.getDate() = " + getFormatedDate(tmpCustom.getDate(), "MM/dd/yyyy") + ", date = " + dateTime);
          Log.debugLogAlways(className, "createSpecialDayPanel", "", "", "convertedDate= " + ExecutionDateTime.convertDateTimeStampToFormattedString(tmpCustom.getDate(), "MM/dd/yyyy", timeZone));
          Log.debugLogAlways(className, "createSpecialDayPanel", "", "", "name = " + eventDayName + ", tmpCustom.getEventDay() = " + tmpCustom.getEventDay() + ", hmGoldOriginalDay= " + hmGoldOriginalDay);
          if ((eventDayName.equals(tmpCustom.getEventDay())) || (dateTime.equals(ExecutionDateTime.convertDateTimeStampToFormattedString(tmpCustom.getDate(), "MM/dd/yyyy", timeZone)))  || ((hmGoldOriginalDay.size() > 0) && (hmGoldOriginalDay.get(eventDayName) != null) && ((hmGoldOriginalDay.get(eventDayName)).equals(ExecutionDateTime.convertDateTimeStampToFormattedString(tmpCustom.getDate(), "MM/dd/yyyy", timeZone))))) {
            flag = true;
            break;
          }
        }

        // A date that is already among the original dates of any gold table row also blocks the
        // new entry.
        if (hmGoldOriginalDay.size() > 0) {
          for (String keys : hmGoldOriginalDay.keySet()) {
            ArrayList<String> datesList = hmGoldOriginalDay.get(keys);
            
            for(int i = 0; i < datesList.size(); i++){
              if(datesList.get(i).equals(dateTime)){
                flag = true;
                break;
              }
            }
            
            if(flag == true)
              break;
          }
        }

        // On success the entry is added to the pending list and a chip is shown. Only the date
        // field is cleared, so several dates can be entered under one name.
        if (!flag) {
          if ((!eventDayName.equals("")) && (!dateTime.equals(""))) {
            addDateTimeToArrGoldCustomEvent(eventDayName, dateTime);
          }

          // Skips chips whose text is only the placeholder or has no date, for example "Holiday
          // -".
          if ((!fullString.equals("")) && (!fullString.equals("Name Date")) && (!fullString.trim().equals("Name")) && (!fullString.trim().equals(eventDayName + " -"))) {
            customDynamicPanel.add(createCustomeEventValuePanel(fullString), ComponentOrientation.LEFT_TO_RIGHT);
            customDynamicPanel.revalidate();
            customeEventDate.setText("");
          }
        } else {
          // Shown for any name or date clash found above. The message quotes both values.
          JOptionPane.showMessageDialog(null, "\"" + eventDayName + " or " + dateTime + " \" is already exist. Provide another Event Name.", "", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    specialDayPanel.add(addCustomEventLabel, gridBagConst);

    gridBagConst.gridx = 3;
    gridBagConst.insets = new Insets(-3, 10, 0, 0);
    // Fires ADD_EVENT_DAY. Hidden until a real day type is chosen.
    this.addEventDays = NimbusLookAndFeelComp.generateNimbusButton();
    this.addEventDays.setText("Add");
    this.addEventDays.setIcon(this.addIco);
    this.addEventDays.setFont(new Font("Gorgia", Font.PLAIN, 12));
    this.addEventDays.setIconTextGap(15);
    this.addEventDays.setActionCommand("ADD_EVENT_DAY");
    this.addEventDays.addActionListener(this);
    specialDayPanel.add(addEventDays, gridBagConst);
    addEventDays.setVisible(false);

    gridBagConst.gridx = 4;
    gridBagConst.weightx = 1;
    gridBagConst.insets = new Insets(0, 10, 0, 10);
    JLabel blankSpace = new JLabel("  ");
    specialDayPanel.add(blankSpace, gridBagConst);

    gridBagConst.gridx = 5;
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(0, 10, 0, 0);
    // Fires MOVE_ROW_UP. The button is sized to its icon plus 5 px each way.
    moveRowUp = new JButton();
    moveRowUp.setIcon(upIcon);
    moveRowUp.setToolTipText("select row and click to set priority of special day");
    moveRowUp.setPreferredSize(new Dimension(upIcon.getIconWidth() + 5, upIcon.getIconHeight() + 5));
    moveRowUp.addActionListener(this);
    moveRowUp.setActionCommand("MOVE_ROW_UP");
    specialDayPanel.add(moveRowUp, gridBagConst);

    if (userType.equals("Observers"))
      moveRowUp.setEnabled(false);

    gridBagConst.gridx = 6;
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(0, 5, 0, 15);
    moveRowDown = new JButton();
    moveRowDown.setIcon(downIcon);
    moveRowDown.setToolTipText("select row and click to set priority of special day");
    moveRowDown.setPreferredSize(new Dimension(downIcon.getIconWidth() + 5, downIcon.getIconHeight() + 5));
    moveRowDown.addActionListener(this);
    moveRowDown.setActionCommand("MOVE_ROW_DOWN");
    specialDayPanel.add(moveRowDown, gridBagConst);

    if (userType.equals("Observers"))
      moveRowDown.setEnabled(false);

    gridBagConst.gridx = 7;
    gridBagConst.weightx = 0;
    gridBagConst.insets = new Insets(0, 10, 0, 15);

    // Opens the gold baseline dialog with the gold day type (selected index minus one) and a map
    // from each date in the gold table to its event name.
    goldAdvanceSetting = new JLabel(advLoadConfigDimIco);
    goldAdvanceSetting.setToolTipText("Advance custom event day setting");
    goldAdvanceSetting.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        if (me.getClickCount() == 1) {
          // A new dialog object is made on each click. It gets this window so it can call back,
          // for example through setGoldMappedEvent.
          alertGoldenBaseline = new AlertGoldenBaseline(title, AlertBaselineConfig.this, debugLevel, comboEventGoldDayType.getSelectedIndex() - 1);
          alertGoldenBaseline.setRequestFromBaseline(true); // this method use to set flag , this is request from customEvent Day(baseline)
          // getGoldDayDataFromTable also sets the event names on the dialog, so it must run before
          // the dialog is shown.
          alertGoldenBaseline.setArrGoldDaysAndData(getGoldDayDataFromTable(alertGoldenBaseline));
          alertGoldenBaseline.showGoldBaselineWindow();
        }
      }

      public void mouseExited(MouseEvent me) {
        JLabel lblComing = (JLabel) me.getSource();
        lblComing.setIcon(advLoadConfigDimIco);
      }

      public void mouseEntered(MouseEvent me) {
        JLabel lblComing = (JLabel) me.getSource();
        lblComing.setIcon(advLoadConfigIco);
      }
    });
    specialDayPanel.add(goldAdvanceSetting, gridBagConst);

    gridBagConst.gridx = 0;
    gridBagConst.gridy = 1;
    gridBagConst.weightx = 1;
    gridBagConst.gridwidth = 6;
    gridBagConst.insets = new Insets(10, 5, 0, 5);
    // The pending custom day list spans six columns under the inputs. It stays hidden until the
    // Custom Event Day type is chosen.
    specialDayPanel.add(createCustomScrollPane(createCustomDynamicPanel()), gridBagConst);

    return specialDayPanel;
  }

  /**
   * method which create custom scroll pane.
   *
   * @param panel
   * @return
   */
  private JScrollPane createCustomScrollPane(JPanel panel) {
    // Scroll pane for the pending custom chips, 250x50 preferred and borderless. It is shown only
    // for the custom gold type.
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createBaselineScrollPane", "", "", "method called.");

    this.customDynamicScrollPanel = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    this.customDynamicScrollPanel.setBorder(BorderFactory.createEmptyBorder());
    this.customDynamicScrollPanel.setBackground(NSColor.leftPanelcolor());
    this.customDynamicScrollPanel.setPreferredSize(new Dimension(250, 50));
    this.customDynamicScrollPanel.setVisible(false);

    return this.customDynamicScrollPanel;
  }

  /**
   * Method used to add custom golden day in object CustomEventDay.
   *
   * @param eventDay
   * @param date
   */
  private void addDateTimeToArrGoldCustomEvent(String eventDay, String date) {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "addDateTimeToArrGoldCustomEvent", "", "", "Method Called");

    // A new object per entry, holding the name and the date as milliseconds in timeZone. It is
    // appended to the static pending list.
    customEveDayObj = new CustomEventDay();
    customEveDayObj.setEventDay(eventDay);
    customEveDayObj.setDate(ExecutionDateTime.convertFormattedDateToMilliscond(date, "MM/dd/yyyy", timeZone));
    arrGoldCustomDays.add(customEveDayObj);
  }

  /**
   * FlowLayout panel holding one chip per pending custom day. addGoldSpecialDayInTable clears it
   * after each Add.
   */
  private JPanel createCustomDynamicPanel() {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createCustomDynamicPanel", "", "", "method called.");

    customDynamicPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    customDynamicPanel.setBackground(NSColor.leftPanelcolor());

    customDynamicPanel.setVisible(false);

    return customDynamicPanel;
  }

  /**
   * One chip: a "name - date" label plus a delete icon. The delete handler removes the matching
   * pending entry and empties the chip.
   */
  private JPanel createCustomeEventValuePanel(String value) {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createCustomeEventValuePanel", "", "", "method called.");

    JPanel customePanel = new JPanel(new GridBagLayout());
    customePanel.setBorder(BorderFactory.createEtchedBorder(Color.LIGHT_GRAY, Color.WHITE));

    GridBagConstraints gridBagConst = new GridBagConstraints();
    GridBagConstraints gridBagConstY = new GridBagConstraints();

    gridBagConst.anchor = gridBagConst.NORTH;
    gridBagConst = gridBagConstNoWeightY(gridBagConst, 0, 0, 0);
    gridBagConst.weighty = .1;
    gridBagConst.fill = gridBagConst.HORIZONTAL;
    gridBagConst.insets = new Insets(0, 5, 0, 0);
    customePanel.add(new JLabel(value), gridBagConst);

    gridBagConst.gridx = 1;
    gridBagConst.insets = new Insets(0, 10, 0, 0);
    JLabel delLabel = new JLabel(deleteIco);
    delLabel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me) {
        Component comp = (Component) me.getSource();
        // The name is the label text before " -". For "Sale - 06/10/2020"-style text it is "Sale".
        String[] name = ((JLabel) comp.getParent().getComponent(0)).getText().split(" -");

        boolean isFound = false;
        int indexToDelete = 0;
        for (int i = 0; i < arrGoldCustomDays.size(); i++) {
          // Matching is by name only, so when several pending entries share a name the earliest
          // one is removed.
          if (arrGoldCustomDays.get(i).getEventDay().trim().equals(name[0])) {
            isFound = true;
            indexToDelete = i;
            break;
          }
        }

        if (debugLevel > 1)
          Log.debugLogAlways(className, "createCustomeEventValuePanel", "", "", "removing from arrGoldCustomDays = " + isFound + ", index = " + indexToDelete);

        if (isFound)
          arrGoldCustomDays.remove(indexToDelete);

        // Empties the chip panel. The empty panel itself stays in customDynamicPanel.
        comp.getParent().removeAll();
        customDynamicPanel.revalidate();
      }
    });
    customePanel.add(delLabel, gridBagConst);

    return customePanel;
  }

  /**
   * Holds the holiday combo used by the weekly Event Day type and the gold Event Day type.
   */
  private JPanel createEventDayPanel() {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "createEventDayPanel", "", "", "method called.");

    eventDayPanel = new JPanel(new GridBagLayout());
    eventDayPanel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagConst = new GridBagConstraints();
    GridBagConstraints gridBagConstY = new GridBagConstraints();

    gridBagConst.anchor = gridBagConst.NORTH;
    gridBagConst = gridBagConstNoWeightY(gridBagConst, 0, 0, 0);
    gridBagConst.weighty = .1;
    gridBagConst.fill = gridBagConst.HORIZONTAL;
    gridBagConst.insets = new Insets(0, 10, 0, 0);

    comboEventDay = new JComboBox(eventDays);
    comboEventDay.setFont(new Font("Gorgia", Font.PLAIN, 12));

    eventDayPanel.add(comboEventDay, gridBagConst);

    return eventDayPanel;
  }

	/**
	 * Parses and formats the date picker's text with MM/dd/yyyy. A null value formats as empty
	 * text.
	 */
	class CustomDateFormatter extends JFormattedTextField.AbstractFormatter {
		private String datePattern = strDateFormat;
		private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

		public CustomDateFormatter() {
			dateFormatter = new SimpleDateFormat(datePattern);
		}

    /**
     * Uses SimpleDateFormat.parseObject, which throws ParseException on text that does not fit the
     * pattern.
     */
    @Override
    public Object stringToValue(String text) throws ParseException
    {
      return dateFormatter.parseObject(text);
    }
	
    @Override
    public String valueToString(Object value) throws ParseException 
    {
      if (value != null)
      {
        // The value must be a Calendar, and its time is formatted with the MM/dd/yyyy pattern.
        Calendar calendarDate = (Calendar)value;
        return dateFormatter.format(calendarDate.getTime());
      }
      else return "";
    }
	}

	/**
	 * Name field, date field and picker for a custom gold event. The picker's formatted field
	 * replaces customeEventDate, so typed and picked dates land in the same field.
	 */
	private JPanel createCustomEventPanel() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createCustomEventPanel", "", "", "method called.");
		customEventPanel = new JPanel(new GridBagLayout());
		customEventPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTHWEST;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		ctemp.fill = GridBagConstraints.HORIZONTAL;
		JLabel l1 = new JLabel("Name");
		l1.setFont(new Font("Gorgia", Font.PLAIN, 12));
		customEventPanel.add(l1, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 1, 0, 1.0);
		ctemp.ipady = 3;
		ctemp.insets = new Insets(0, 5, 0, 0);
		// Max length and punctuation filtering are done by the key listener below.
		customeEventName = new JTextField(15);
		customeEventName.setToolTipText("Name must be less than 64 character");
		// Blocks the listed punctuation. Typing stops once the text holds 64 characters, since a
		// length over 63 consumes further keys.
		customeEventName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent event) {
				JTextField f = (JTextField) event.getSource();
				String s = "";
				s = s + event.getKeyChar();
				String specialChar = "$'|.,[]{}()#^+=;:?<>/@`~!&*%" + "\"";
				if (specialChar.indexOf(s) >= 0)
					event.consume();
				else if (f.getText().length() > 63)
					event.consume();
			}
		});
		customEventPanel.add(customeEventName, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 2, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		JLabel l2 = new JLabel("Date");
		l2.setFont(new Font("Gorgia", Font.PLAIN, 12));
		customEventPanel.add(l2, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 3, 0, 0.0);
		ctemp.ipady = 3;
		ctemp.insets = new Insets(0, 5, 0, 0);
		// This field only supplies a width. customeEventDate is replaced by the picker's formatted
		// field a few lines later.
		customeEventDate = new JTextField(10);
		customeEventDate.setSize(new Dimension(70, 20));
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(serverTimeInMilis);
		// The picker's calendar opens at the server's time.
		UtilDateModel dateModel = new UtilDateModel(now.getTime());
		ImageIcon icon = datePicker;
		JDatePanelImpl datePanel = new JDatePanelImpl(dateModel);
		datePanel.jbuttonHeight = icon.getIconHeight();
		datePanel.jbuttonWidth = icon.getIconWidth();
		// setSize(70, 20) ran just before, so the picker's text width is 70.
		datePanel.jtxtWidth = customeEventDate.getWidth();
		datePanel.setTxtPrefferdSize = true;
		datePanel.isTextFieldEditable = true;
		datePanel.buttonImage = icon;
		JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new CustomDateFormatter());
		// From here on, customeEventDate is the picker's own text field, which the add handlers
		// read.
		customeEventDate = datePicker.formattedTextField;
		datePicker.setBackground(NSColor.leftPanelcolor());
		customeEventDate.setToolTipText("Date must be in mm/dd/yyyy format");
		// Only digits and "/" can be typed, which matches the MM/dd/yyyy format.
		customeEventDate.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent event) {
				String s = "";
				s = s + event.getKeyChar();
				String numericChar = "0123456789/";
				if (numericChar.indexOf(s) >= 0) {
				} else {
					event.consume();
				}
			}
		});
		// Cleared so the field starts empty even though the picker model holds the server date.
		datePicker.formattedTextField.setText("");
		customEventPanel.add(customeEventDate, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 4, 0, 0.0);
		// The negative left inset pulls the picker button 70 px left, next to the date field.
		ctemp.insets = new Insets(2, -70, 0, 0);
		customEventPanel.add(datePicker, ctemp);
		customEventPanel.setVisible(false);

		return customEventPanel;
	}

	/**
	 * Day-of-year inputs: a month combo and a day combo. Choosing a month rebuilds the day list to
	 * that month's length.
	 */
	private JPanel createDayOfYear() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createDayOfYear", "", "", "method called.");
		dayOfYearPanel = new JPanel(new GridBagLayout());
		dayOfYearPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTH;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		ctemp.fill = GridBagConstraints.NONE;
		comboMonth = new JComboBox(months);
		comboMonth.setFont(new Font("Gorgia", Font.PLAIN, 12));
		// Example: "April" is index 4, so month 3 is used. The calendar reports 30 days, so the
		// list becomes the placeholder plus "1st" to "30th".
		comboMonth.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				JComboBox monthName = (JComboBox) event.getSource();
				if (monthName.getSelectedIndex() != 0) {
					// The calendar is built for year 1, which is not a leap year, so February
					// lists 28 days.
					GregorianCalendar ob = new GregorianCalendar(1, monthName.getSelectedIndex() - 1, 1);
					int daysInMonth = ob.getActualMaximum(Calendar.DAY_OF_MONTH);
					// The day list is rebuilt from scratch, and its placeholder stays at index 0
					// for validation.
					comboWeekDay.removeAllItems();
					for (int i = 0; i <= daysInMonth; i++) {
						if (i == 0) {
							comboWeekDay.addItem("--Select Day--");
						} else {
							String dayAndTh = getOrdinalSuffixOf(i);
							comboWeekDay.addItem(dayAndTh);
						}
					}
				}
			}
		});
		dayOfYearPanel.add(comboMonth, ctemp);
		GregorianCalendar ob = new GregorianCalendar(1, 1, 1);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 1, 0, 1.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		// Local array with the field's name. Until a month is picked it offers the placeholder
		// plus "1st" to "28th".
		String[] weekDayName = new String[29];
		for (int i = 0; i <= 28; i++) {
			if (i == 0) {
				weekDayName[0] = "--Select Day--";
			} else {
				weekDayName[i] = getOrdinalSuffixOf(i);
			}
		}
		// getValueToAddInTable finds this combo by its "--Select Day--" placeholder and stores the
		// selected index as the day of month.
		comboWeekDay = new JComboBox(weekDayName);
		comboWeekDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
		dayOfYearPanel.add(comboWeekDay, ctemp);
		dayOfYearPanel.setVisible(false);
		return dayOfYearPanel;
	}

	/**
	 * Weekday-of-month inputs: week, weekday name and the text "of every month".
	 */
	private JPanel createWeekdayOMPanel() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createWeekdayOMPanel", "", "", "method called.");
		weekDayOfMonthPanel = new JPanel(new GridBagLayout());
		weekDayOfMonthPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTH;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		ctemp.fill = GridBagConstraints.NONE;
		// "last" is at index 5. The index is stored as week of month, and readers print 5 as
		// "last".
		String[] week = { "--Select Week--", "1st", "2nd", "3rd", "4th", "last" };
		comboWeekDayOMP = new JComboBox(week);
		comboWeekDayOMP.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfMonthPanel.add(comboWeekDayOMP, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 1, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		// Uses the field weekDayName, so the stored day is 1 for Sunday.
		comboWeekDayOMName = new JComboBox(weekDayName);
		comboWeekDayOMName.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfMonthPanel.add(comboWeekDayOMName, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 2, 0, 0.0);
		ctemp.insets = new Insets(3, 10, 0, 0);
		JLabel l2 = new JLabel("of every month");
		l2.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfMonthPanel.add(l2, ctemp);
		weekDayOfMonthPanel.setVisible(false);
		return weekDayOfMonthPanel;
	}

	/**
	 * Weekday-of-year inputs: week, weekday, "of" and month. The grid columns used are 0, 2, 3 and
	 * 4.
	 */
	private JPanel createWeekdayOYearPanel() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createWeekdayOYearPanel", "", "", "method called.");
		weekDayOfYearPanel = new JPanel(new GridBagLayout());
		weekDayOfYearPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTH;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		ctemp.fill = GridBagConstraints.NONE;
		String[] week = { "--Select Week--", "1st", "2nd", "3rd", "4th", "last" };
		comboWeekDayOYP = new JComboBox(week);
		comboWeekDayOYP.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfYearPanel.add(comboWeekDayOYP, ctemp);
		c1 = ctemp;
		// The day name sits in grid column 2, and column 1 is left empty.
		ctemp = gridBagConstNoWeightY(c1, 2, 0, 1.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		comboWeekDayName = new JComboBox(weekDayName);
		comboWeekDayName.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfYearPanel.add(comboWeekDayName, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 3, 0, 0.0);
		ctemp.insets = new Insets(3, 10, 0, 0);
		JLabel l2 = new JLabel("of");
		l2.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfYearPanel.add(l2, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 4, 0, 1.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		comboMonthOYP = new JComboBox(months);
		comboMonthOYP.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfYearPanel.add(comboMonthOYP, ctemp);
		weekDayOfYearPanel.setVisible(false);
		return weekDayOfYearPanel;
	}

	/**
	 * Day-of-month input. Only "1st" to "28th" are offered.
	 */
	private JPanel createDOMPanel() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createDOMPanel", "", "", "method called.");
		dateOfMonthPanel = new JPanel(new GridBagLayout());
		dateOfMonthPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTH;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 1.0);
		ctemp.ipady = 3;
		ctemp.insets = new Insets(0, 10, 0, 0);
		// Index 0 is the placeholder, so the selected index equals the day number.
		String[] weekDayName = new String[29];
		for (int i = 0; i <= 28; i++) {
			if (i == 0) {
				weekDayName[0] = "--Select Day--";
			} else {
				weekDayName[i] = getOrdinalSuffixOf(i);
			}
		}
		comboDayOfMonth = new JComboBox(weekDayName);
		comboDayOfMonth.setFont(new Font("Gorgia", Font.PLAIN, 12));
		dateOfMonthPanel.add(comboDayOfMonth, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 1, 0, 1.0);
		ctemp.ipady = 3;
		ctemp.insets = new Insets(3, 10, 0, 0);
		JLabel l1 = new JLabel("of every month");
		l1.setFont(new Font("Gorgia", Font.PLAIN, 12));
		dateOfMonthPanel.add(l1, ctemp);
		dateOfMonthPanel.setVisible(false);
		return dateOfMonthPanel;
	}

	/**
	 * Builds the override day table on model2. It starts empty and is filled by Add or when a
	 * weekly baseline is loaded.
	 */
	private JTable createSpecialDayTable() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createSpecialDayTable", "", "", "method called.");
		Object[][] data1 = null;
		model2 = new MyTableModel(data1, specialDayColumnName);
		specialDayTable = new JTable(model2);
		specialDayTable.setName("SPECIAL_DAY_TABLE");
		setTableProp(specialDayTable);
		setColumnRenderer(specialDayTable, model2);
		model2.fireTableDataChanged();
		return specialDayTable;
	}
    
    /**
     * Styles a table and attaches its click and cursor listeners and column renderers, choosing
     * behaviour by table name. The name must be set before this is called.
     */
    public JTable setTableProp(JTable table) 
    {
		if (debugLevel > 3) Log.debugLogAlways(className, "setTableProp" , "", "", "method called. Table Name = "+table.getName());
		// Colours and font come from NSColor. Rows are 10 px taller than the default.
		table.setBackground(NSColor.tabelBackGroundColor());
		table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
		table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
		table.setBorder(BorderFactory.createLineBorder(Color.black));
		table.setFont(NSColor.mediumPlainFont());
		table.setGridColor(NSColor.rightPanelcolor());
		// Extra row height gives room for the delete and default icons.
		table.setRowHeight(table.getRowHeight() + 10);
		
		JTableHeader header = table.getTableHeader();
		header.setBackground(new Color(179,198,230));
		header.setForeground(NSColor.tableHeaderFgColor());
		// Header text is centred and column reordering is turned off, except for the load table.
		if (!table.getName().equals(LOAD_INDEX_BASED))
		{
		  ((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		  ((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setFont(NSColor.mediumPlainFont());
		  header.setReorderingAllowed(false);
		}
		header.setPreferredSize(new Dimension(100,22));
		table.setTableHeader(header);
		
	    String tableName = table.getName();
	    // Click handling by table name. In the baseline table, clicking the name column of the
	    // selected row opens it for editing. In the load table, column 5 deletes and column 6
	    // edits an entry.
	    table.addMouseListener(new MouseAdapter() 
	    {
	        @Override
			public void mouseClicked(MouseEvent e) 
	        {
	          JTable table;
	          table = (JTable) e.getSource();
	          String tableName = table.getName();
	          if(tableName.equals("BASELINE_TABLE"))
	          {
      		    int selectedRow = table.rowAtPoint(new Point(e.getX(),e.getY()));
      		    int selectedCol = table.columnAtPoint(new Point(e.getX(),e.getY()));
	    	    // Acts only when the clicked row is already selected, so the click that first
	    	    // selects a row does nothing here.
	    	    if((table.getSelectedRow() == selectedRow))
	    	    {
		    	    // Column 2 holds the baseline name, drawn as an underlined link by
		    	    // ColumnRenderer.
		    	    if(selectedCol == 2) /*Edit Column*/
		    	    {
		    		  selectedBLTableIndex = selectedRow;
		    		  int specialDayIdx = 0;
		    		  // Column 6 holds the baseline's position in arrBaselineConfig, which
		    		  // fillAllContentsInWindow needs instead of the table row.
		    		  if(table.getValueAt(selectedRow, 6) != null)
		    			  specialDayIdx = Integer.parseInt(table.getValueAt(selectedRow, 6).toString());
		    		  
		    		  /*Screen values should be fillup in time panel also*/
		    		  arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
		    		  // Loads the baseline into the form. Setting the trend combo inside it resets
		    		  // the tables, which are refilled afterwards.
		    		  fillAllContentsInWindow(specialDayIdx);
		              
		              // Switching the text to "Update" makes the next Apply rewrite this baseline
		              // instead of adding one.
		              applyBaselineButton.setText("Update");
	             	  if (debugLevel > 1) Log.debugLogAlways(className, "setTableProp" , "", "","userType = " +userType);
	             	  if(userType.equals("Observers")){
	             		  applyBaselineButton.setVisible(false);
	             		  cancelButton.setVisible(false);
	             	  }
	             	  else{
	             		  // Cancel is offered except when the clicked row's name column reads
	             		  // "Load Index Based Baseline".
	             		  if(!((table.getValueAt(selectedRow, 2).toString()).equals("Load Index Based Baseline")))
	             			  cancelButton.setVisible(true);
	             	  }
		              applyBaselineButton.revalidate();
		    	    }
		    	 }

	          }
	          else if(tableName.equals(LOAD_INDEX_BASED)){
	        	  // The same select-then-click rule applies to the load table.
	        	  int selectedRow = table.rowAtPoint(new Point(e.getX(), e.getY()));
		    	  int selectedCol = table.columnAtPoint(new Point(e.getX(), e.getY()));
		    	  if((table.getSelectedRow() == selectedRow))
	    	    {
		    		// Column 5 deletes after a Yes, which showConfirmDialog returns as 0. The
		    		// delete is sent as operation 38 with the entry's list index.
		    		if (selectedCol == 5) 
		    		{
		    			if (debugLevel > 2) Log.debugLogAlways(className, "getGoldDayDataFromTable" , "", "", "before delete arrSpecialDayConfig = "+arrSpecialDayConfig);
		    			if (JOptionPane.showConfirmDialog(null, "Do you want to delete selected Load.","Confirm", JOptionPane.YES_NO_OPTION) == 0)
		    			{
		    				// Maps the table row to its arrSpecialDayConfig index by matching the
		    				// name in column 0.
		    				int index = getSpecialDayConfigIdxForLoad(selectedRow);
		    				saveLoadConfiguration(arrSpecialDayConfig.get(index), (byte) 38, index);
		    			}
		    			if (debugLevel > 2) Log.debugLogAlways(className, "getGoldDayDataFromTable" , "", "", "after delete arrSpecialDayConfig = "+arrSpecialDayConfig);
		    		}
		    		else if(selectedCol == 6) //edit current load config
		    		{
		    			if (debugLevel > 2) Log.debugLogAlways(className, "getGoldDayDataFromTable" , "", "", "before edit arrSpecialDayConfig = "+arrSpecialDayConfig);
		    			// Column 6 reopens the load dialog pre-filled with the entry at this list
		    			// index.
		    			int index = getSpecialDayConfigIdxForLoad(selectedRow);
		    			editLoadBasedConfig(index);
		    			
		    			if (debugLevel > 2) Log.debugLogAlways(className, "getGoldDayDataFromTable" , "", "", "after edit arrSpecialDayConfig = "+arrSpecialDayConfig);
		    		}
		    	    }
	          }
	        }
		});
	    // Cursor feedback is not added to the load table. Elsewhere the hand cursor marks
	    // clickable columns.
	    if(!tableName.equals(LOAD_INDEX_BASED)){
	    table.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() 
	    {
    	    @Override
    	    public void mouseMoved(java.awt.event.MouseEvent e) 
    	    {
			      JTable table = (JTable)e.getSource();
			      String tableName = table.getName();
			      int column = table.columnAtPoint(new Point(e.getX(),e.getY()));
			      if (tableName.equals("BASELINE_TABLE")) 
			      {
			    	  // In the baseline table, delete (0), default (1) and name (2) are clickable.
			    	  if ((column == 0) || (column == 1) || (column == 2))
                		  table.setCursor(new Cursor(Cursor.HAND_CURSOR));
                	  else
                		  table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			      }
			      else if(tableName.equals(LOAD_INDEX_BASED))
			      {
			    	  if(column == 5){
			    		  table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			    	  }
			    	  else
			    		  table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			      }
			      else
			      {
			            // In the override and gold tables only the delete column shows the hand.
			            if (column == 0)
			              table.setCursor(new Cursor(Cursor.HAND_CURSOR));
			            else
			              table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			      }
		    }
	    });
	    }
	    // Each column gets its own renderer instance. The load table uses LoadColumnRenderer and
	    // the others ColumnRenderer, and the widths are then set per table.
	    Object tableRenderer = null;
		for (int i = 0; i < table.getColumnCount(); i++)
	    {
		    TableColumn column = table.getColumnModel().getColumn(i);
		    if (!tableName.equals(LOAD_INDEX_BASED)) 
		    {
		    	// A new ColumnRenderer per column. Only column 0's instance ever adds the delete
		    	// listener, so each table gets one.
		    	column.setCellRenderer(new ColumnRenderer());
		    	if(i == 0)
		    	{
		    		column.setMaxWidth(25);
			    	column.setMinWidth(25);
		    	}
		    }
		    else
		    {
		    	column.setCellRenderer(new LoadColumnRenderer());
		    }
		    if (tableName.equalsIgnoreCase("SPECIAL_DAY_TABLE"))
		    {
		    	if(i == 1)
		    	{
		    		column.setMaxWidth(230);
			    	column.setMinWidth(200);
		    	}
		    }
		    else if (tableName.equalsIgnoreCase("BASELINE_TABLE"))
		    {
		    	if(i == 1){
		    		column.setMaxWidth(50);
			    	column.setMinWidth(30);
		    	}
		    	else if(i == 2){
		    		column.setMaxWidth(450);
			    	column.setMinWidth(280);
		    	}
		    	else if(i == 3){
		    		column.setMaxWidth(250);
			    	column.setMinWidth(150);
		    	}
		    	else if(i == 4){
		    		column.setMaxWidth(350);
			    	column.setMinWidth(200);
		    	}
		    	else if(i == 6){
		    		// Baseline column 6 is collapsed to zero width. It still holds the id read by
		    		// update, delete and edit.
		    		column.setMinWidth(0);
			    	column.setPreferredWidth(0);
			    	column.setResizable( false );
			    	column.setWidth(0);
			    	column.setMaxWidth(0);
		    	}
		    }
	        else if (tableName.equalsIgnoreCase("GOLD_EVENT_TABLE"))
	        {
	          if(i == 1){
	        	  column.setMaxWidth(100);
	        	  column.setMinWidth(50);
	          }
	          if(i == 2){
	        	  column.setMaxWidth(250);
	        	  column.setMinWidth(200);
	          }
	          if(i == 3){
	        	  column.setMaxWidth(400);
	        	  column.setMinWidth(300);
	          }
	        }
	        else if(tableName.equals(LOAD_INDEX_BASED)){
	        	if(i == 0){
	        		column.setMaxWidth(300);
		        	  column.setMinWidth(200);
	        	}
	        	if(i == 2){
	        		column.setMaxWidth(100);
		        	  column.setMinWidth(50);
	        	}
	        	if(i == 3){
	        		column.setMaxWidth(100);
		        	  column.setMinWidth(50);
	        	}
	        	if(i == 4){
	        		column.setMaxWidth(100);
		        	  column.setMinWidth(50);
	        	}
	        	if(i == 5){
	        		column.setMaxWidth(40);
		        	  column.setMinWidth(40);
	        	}
	        	if(i == 6){
	        		column.setMaxWidth(30);
		        	  column.setMinWidth(30);
	        	}
	        	else if(i == 7){
		    		// Load column 7 is collapsed the same way. It holds the row index given when
		    		// the entry was added.
		    		column.setMinWidth(0);
			    	column.setPreferredWidth(0);
			    	column.setResizable( false );
			    	column.setWidth(0);
			    	column.setMaxWidth(0);
		    	}
	        	
	        }
	    }
	    return table;
	}
    
    // Finds the index of the configuration whose vector name matches the name in the given load table row, or -1
    private int getSpecialDayConfigIdxForLoad(int rowIdx) {
    	// Returns -1 when no entry has that name. Names are trimmed on the table side only.
    	String goldEventName = this.loadTable.getModel().getValueAt(rowIdx, 0).toString().trim();
    	int index = -1;
    	for (int i = 0; i < arrSpecialDayConfig.size(); i++) {
    		if (arrSpecialDayConfig.get(i).getVecNameWithTier().equals(goldEventName)) 
    		{
    			index = i;
    			break;
    		}
    	}
    	return index;
    }
    
    /**
     * Time period row: label, combo, and the moving and specified panels sharing one cell. The
     * combo's initial index decides which panel shows first.
     */
    private JPanel createTimePanel() 
    {
    	if (debugLevel > 2) Log.debugLogAlways(className, "createTimePanel" , "", "" , "Method Called");
    	JPanel timeJPanel = new JPanel(new GridBagLayout());
    	
    	timeJPanel.setBackground(NSColor.leftPanelcolor());
    	    GridBagConstraints gbc = new GridBagConstraints();
    	    new GridBagConstraints();
    	    gbc.anchor = GridBagConstraints.NORTHWEST;
    	    
    	    GridBagConstraints gbc1 = gridBagConstNoWeightY(gbc, 0, 0, 0);
    	    gbc1.insets=new Insets(3,10,0,0);
            gbc1.fill =GridBagConstraints.HORIZONTAL;

    	    JLabel timePeriodLabel = new JLabel("Time Period");
    	    timePeriodLabel.setFont(new Font("Gorgia",Font.PLAIN,12));
            timeJPanel.add(timePeriodLabel,gbc1);
            
            GridBagConstraints gbc2 = gridBagConstNoWeightY(gbc1, 1, 0, 0.01);
            gbc2.insets=new Insets(0,6,0,10);
            
            
            // Fires SELECT_TIME_PERIOD, which toggles the two panels and clears the inputs.
            comboTimePeriod = new JComboBox(timePeriod);
            comboTimePeriod.setPreferredSize(new Dimension(188,27));
            comboTimePeriod.setFont(new Font("Gorgia",Font.PLAIN,12));
            comboTimePeriod.addActionListener(this);
    	    comboTimePeriod.setRenderer(new MyComboBoxRenderer());
            comboTimePeriod.setActionCommand("SELECT_TIME_PERIOD");
            
    	    timeJPanel.add(comboTimePeriod,gbc2);
      
            GridBagConstraints gbc3 = gridBagConstNoWeightY(gbc2, 2, 0, 0.99);
            gbc3.insets=new Insets(0,0,0,10);
            
    	    // Both panels use gbc3, so they share a cell, and only one is visible at a time.
    	    timeJPanel.add(createMovingTimeRangePanel(), gbc3);
    	    timeJPanel.add(createSpecifiedTimeRangePanel(), gbc3);
    	    
    	    	// The combo starts at index 0, so the moving window panel is shown at start.
    	    	if(comboTimePeriod.getSelectedIndex() == 0){
    	    		specifiedTimeRangePanel.setVisible(false);
    	    		movingTimeRangePanel.setVisible(true);
    	    	}
    	    	else if(comboTimePeriod.getSelectedIndex() == 1){
    	    		specifiedTimeRangePanel.setVisible(true);
    	    		movingTimeRangePanel.setVisible(false);
    	    	}
    	    		
    	    return timeJPanel;
    	}
    /**
     * this function will create the specified time range panel
     * this panel having 2 texbox, for user input,1 label to display the total difference between two date/time
     * @return
     */
    private JPanel createSpecifiedTimeRangePanel()
    {
      // Builds from date, picker, time spinner, "To", to date, picker, time spinner, a note and
      // the duration label. Each spinner change recomputes the duration text but shows no range
      // errors.
      if(debugLevel > 3)Log.debugLogAlways(className, "createSpecifiedTimeRangePanel", "", "", "method called.");
      specifiedTimeRangePanel = new JPanel(new GridBagLayout());
      specifiedTimeRangePanel.setBackground(NSColor.leftPanelcolor());
      GridBagConstraints gridBagConstraints = null;
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 0 , 0,0.0);
      gridBagConstraints.insets =  new Insets(2, 23, 0, 0);
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      JLabel lblFromDate = new JLabel("From");
      lblFromDate.setFont(new Font("Gorgia", Font.PLAIN, 12));
      specifiedTimeRangePanel.add(lblFromDate, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 1 , 0,0.0);
      gridBagConstraints.insets =  new Insets(0, 5, 0, 0);
      gridBagConstraints.ipady = 3;
      // Only sets the column count here. The field is replaced by the picker's formatted field
      // below.
      txtSpecFromDate = new JTextField(15);
      UtilDateModel model;
      Calendar serverCalendar = Calendar.getInstance();
      serverCalendar.setTimeInMillis(serverTimeInMilis);
      // Both pickers start at the server's date, taken from serverTimeInMilis.
      model = new UtilDateModel(serverCalendar.getTime());
      JDatePanelImpl datePanel = new JDatePanelImpl(model); 
      datePanel.jbuttonHeight = datePicker.getIconHeight();
    		  datePanel.jbuttonWidth = datePicker.getIconWidth();
    		  // Text width passed to the picker for the from date. The to-date picker gets 30.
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
      // From here txtSpecFromDate is the picker's own field, so typed and picked dates end up in
      // the same place.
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
      // Cleared so no date shows until the user picks or types one.
      dateFromPicker.formattedTextField.setText("");
      specifiedTimeRangePanel.add(txtSpecFromDate, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 2 , 0,0.0);
      gridBagConstraints.insets =  new Insets(1, -4, 0, 10);
      specifiedTimeRangePanel.add(dateFromPicker, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 3 , 0,0.0);
      gridBagConstraints.insets =  new Insets(0, 0, 0, 0);
      gridBagConstraints.ipady = 3;
      // Time input for the start. Apply reads it with getTime() and resetAllFields sets it to
      // 00:00:00.
      txtSpecFromTime = new TimeSpinner();
      txtSpecFromTime.spinnerForTime.setFont(new Font("Gorgia", Font.PLAIN, 12));
      // The duration is recomputed only once both dates are filled. setTimeDiff only rewrites the
      // label text, and the range check runs on Apply.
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
      // Replaced by the to-date picker's field below. It keeps the from-field key filter and the
      // blocked clipboard.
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
      // From here txtSpecToDate is the second picker's field.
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
      // Starts empty, like the from date.
      datetoPicker.formattedTextField.setText("");
      specifiedTimeRangePanel.add(txtSpecToDate, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints ,6, 0,0.0);
      gridBagConstraints.insets =  new Insets(1, -5, 0, 10);
      specifiedTimeRangePanel.add(datetoPicker, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints , 7, 0,0.0);
      gridBagConstraints.insets =  new Insets(0, 0, 0, 0);
      gridBagConstraints.ipady = 3;
      // Time input for the end of the range, handled like the start spinner.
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
      // The same note text as the moving window panel.
      JLabel lblNotes = new JLabel("data from last specified number of days to be included in baseline");
      lblNotes.setFont(new Font("Gorgia", Font.PLAIN, 12));
      specifiedTimeRangePanel.add(lblNotes, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints,1,2, 1.0);
      gridBagConstraints.gridwidth = 8;
      gridBagConstraints.insets =  new Insets(5 , 5, 0, 0);
      // Shows timeDifference. Apply, the spinners and the trend and period handlers rewrite it.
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
      // Rebuilds timeDifference from the two date-time strings without any range check. It is used
      // by the spinner listeners.
      if(debugLevel > 3)Log.debugLogAlways(className, "setTimeDifference", "", "", "method called. From Date = " + fromDate + ", From Time = " + fromTime + ", To Date = " + toDate + ", To Time = " + toTime);
      try
      {
        // Both ends are converted to milliseconds from "date time" text. The difference in seconds
        // is split into days and hours.
        long fromTimeInLongFormat = rptUtilsBean.convertDateToMilliSec(fromDate + " " + fromTime);
        String strTimeInSecs = rptUtilsBean.convertMilliSecToSecs(rptUtilsBean.convertDateToMilliSec(toDate + " " + toTime) - fromTimeInLongFormat);
        // Example: 196200 seconds gives 2 days (172800 s), and the 23400 s left give 6 hours. The
        // 30 minutes are computed but not shown.
        int day = Integer.parseInt(strTimeInSecs)/(24*3600);
        int hour = Integer.parseInt(strTimeInSecs) % (24*3600) ;
        hour = hour/3600;
        int minute = Integer.parseInt(strTimeInSecs) % 3600 ;
        minute = minute /60;
        // The selected trend only decides the hint text appended through getSpecifiedTimeText.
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
      // Same duration computation as setTimeDiff, then checks the day count against the trend's
      // range. It returns false after showing a message, or false without a message when parsing
      // throws.
      if(debugLevel > 3)Log.debugLogAlways(className, "setTimeDifference", "", "", "method called. From Date = " + fromDate + ", From Time = " + fromTime + ", To Date = " + toDate + ", To Time = " + toTime);
      try
      {
        // Java integer division truncates toward zero, so an end up to a day before the start
        // gives 0 days. Every trend's minimum of at least 1 still rejects it.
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
        // Only a gap of a full day or more in the wrong direction reaches this message.
        if(day < 0)
        {
          JOptionPane.showMessageDialog(null, "To Date cannot be less than From Date", "Error", JOptionPane.ERROR_MESSAGE);
          return false;
        }
        else if(selectedIndex == 0 || selectedIndex == 1)
        {
          // No Trend and Daily Trend need 1 to 31 whole days. Hours beyond the last whole day are
          // ignored.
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
          // Weekly Trend with Overrides needs 7 to 365 days.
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
          // Gold Baseline needs 30 to 365 days.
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
          // Load index needs 1 to 365 days.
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
        // Any other trend index passes without a range check.
        return true;
      }
      catch (Exception err)
      {
        err.printStackTrace();
        return false;
      }
    }
    private String getSpecifiedTimeText() 
    {
      // The hint text uses the same ranges as validateNumberOfDay and setTimeDifference. Any index
      // not listed keeps the first default, "(Min:1, Max:31)".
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
     * "Use last N days" panel. The day field accepts digits only and at most three of them.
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
      // Apply reads this as the day count. It is parsed as a short when saved.
      txtNumDay = new JTextField();
      txtNumDay.setPreferredSize(new Dimension(30, 20));
      //This statement will disabled the copy paste shortcut key for text box
      txtNumDay.setTransferHandler(null);
      // Blocks non-digits and a fourth digit, so the value fits the 1 to 365 ranges and parses
      // without overflow.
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
      // Reads comboTrends, so createNameAndTrendsPanel must already have built it.
      setLabelDayText();
      lblDays = new JLabel(daysText);
      lblDays.setFont(new Font("Gorgia", Font.PLAIN, 12));
      movingTimeRangePanel.add(lblDays, gridBagConstraints);
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints,3,0, 0.0);
      gridBagConstraints.insets =  new Insets(3, 0, 0, 10);
      JLabel lblNotes = new JLabel("data from last specified number of days to be included in baseline");
      lblNotes.setFont(new Font("Gorgia", Font.PLAIN, 12));
      movingTimeRangePanel.add(lblNotes, gridBagConstraints);

      // A stretchable blank label pushes the content to the left.
      gridBagConstraints = gridBagConstNoWeightY(gridBagConstraints,4,0, 0.8);
      gridBagConstraints.insets =  new Insets(0 , 10, 0, 10);
      JLabel lblSpace = new JLabel("  ");
      movingTimeRangePanel.add(lblSpace, gridBagConstraints);

      return movingTimeRangePanel;

    }
    /**
     * Updates daysText from the trend index. An index outside 0 to 4 keeps the previous text.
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
  
  /**
   * Builds the trend combo, the name field and the help icon. The combo must exist before the time
   * panel, because setLabelDayText reads it.
   */
  private JPanel createNameAndTrendsPanel()
  {
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createNameAndTrendsPanel", "", "", "Method Called.");

    JPanel namePanel = new JPanel(new GridBagLayout());
    namePanel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.SOUTH;
    gridBagCons = gridBagConstNoWeightY(gridBagCons, 0, 0, 0.0);
    gridBagCons.insets = new Insets(0, 51, 0, 0);
    gridBagCons.fill = GridBagConstraints.HORIZONTAL; 
    JLabel lblTrends = new JLabel("Type");
    lblTrends.setFont(new Font("Gorgia", Font.PLAIN, 12));
    
    namePanel.add(lblTrends, gridBagCons);

    gridBagCons.anchor = GridBagConstraints.NORTHWEST;
    GridBagConstraints gridBagCons1 = gridBagConstNoWeightY(gridBagCons, 1, 0, 0.0);
    gridBagCons1.insets = new Insets(0, 5, 0, 10);

    // Icons and labels are matched by position. When trends has been shortened to four entries,
    // the fifth icon has no label.
    comboTrends = new CreateImageCombo(trendsIcon, trends);
    comboTrends.listComboBox.setFont(new Font("Gorgia", Font.PLAIN, 12));
    comboTrends.listComboBox.setPreferredSize(new Dimension(190, 27));
    // Fires SELECT_TRENDS on every selection, including one made by code.
    comboTrends.listComboBox.addActionListener(this);
    comboTrends.listComboBox.setActionCommand("SELECT_TRENDS");
    
    comboTrends.setOpaque(true);

    namePanel.add(comboTrends, gridBagCons1);

    GridBagConstraints gridBagCons2 = gridBagConstNoWeightY(gridBagCons1, 2, 0, 0.0);
    gridBagCons2.insets = new Insets(3, 17, 0, 0);
    lblBaselineName = new JLabel("Name");
    lblBaselineName.setFont(new Font("Gorgia", Font.PLAIN, 12));

    namePanel.add(lblBaselineName, gridBagCons2);

    GridBagConstraints gridBagCons3 = gridBagConstNoWeightY(gridBagCons2, 3, 0, 0.50);
    gridBagCons3.ipady = 3;
    gridBagCons3.insets = new Insets(0, 5, 0, 10);
    // Same punctuation list and 64-character typing limit as the custom event name field.
    txtBaselineName = new JTextField();
    txtBaselineName.setToolTipText("Name must be less than 64 character");
    txtBaselineName.addKeyListener(new KeyAdapter() 
   {
     // Rejects special characters and limits the name to 63 characters
     public void keyTyped(KeyEvent evt) 
      {
        JTextField tf = (JTextField)evt.getSource();
        String s = "$'|.,[]{}()#^+=;:?<>/@`~!&*%\"";
        if (s.indexOf(evt.getKeyChar()+"") >= 0)   evt.consume();
        else if(tf.getText().length() > 63) evt.consume();
      }
   });
    
    namePanel.add(txtBaselineName, gridBagCons3);
    
    GridBagConstraints gridBagCons4 = gridBagConstNoWeightY(gridBagCons3, 4, 0, 0.45);
    gridBagCons4.insets = new Insets(3, 7, 0, 0);
    
    namePanel.add(new JLabel("  "), gridBagCons4);

    GridBagConstraints gridBagCons5 = gridBagConstNoWeightY(gridBagCons4, 5, 0, 0.05);
    gridBagCons5.insets = new Insets(3, 7, 0, 0);
    // Help icon. A click opens a borderless window with the trend help, which closes when it loses
    // focus or when its close icon is clicked.
    lblHelpIcon = new JLabel(helpDimIco);
    lblHelpIcon.setToolTipText("Help");
    // The window is placed relative to the label's position inside its parent: 370 px left of it
    // and 110 px below.
    lblHelpIcon.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent me)
      {
        /*For Help*/
        helpWindow = new JWindow(baselineDialog);
       
        // The help text sits in a vertical scroll pane 480 px wide (500 minus 20).
        helpWindow.setLayout(new BorderLayout());
       
        Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
        int wd = scrnSize.width * 40/100;
        int hg = scrnSize.height * 80/100;
        int x = (scrnSize.width - wd)/2;
        int y = (scrnSize.height - hg)/2;
         
        int helpWindowWidth = 500;

        int locationX = lblHelpIcon.getX();
        int locationY = lblHelpIcon.getY();
        helpWindow.setSize(500, 505);
        helpWindow.setLocation(locationX - 370, locationY + 110);

        JScrollPane newJsp = new JScrollPane(createHelpPanel(helpWindowWidth - 20), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        newJsp.setBackground(new Color(164, 194, 217));
      
        helpWindow.add(newJsp, BorderLayout.CENTER);
        helpWindow.setFocusable(true);
        // Disposing on focus loss means any click outside the help window closes it.
        helpWindow.addFocusListener(new FocusListener()
         {
           public void focusLost(FocusEvent fe) 
           {
             helpWindow.dispose();
           }
           public void focusGained(FocusEvent fe){}
        });
         helpWindow.setBackground(new Color(237, 236, 253));
         helpWindow.setVisible(true);
       }
       public void mouseExited(MouseEvent me) {
       ((JLabel)me.getSource()).setIcon(helpDimIco);
       }
       public void mouseEntered(MouseEvent me){
       ((JLabel)me.getSource()).setIcon(helpIco);
       }
    });
    
    namePanel.add(lblHelpIcon, gridBagCons5);

    return namePanel;
  }

  /**
   * Help content: a close icon at the top right and the HTML help text below it.
   */
  private JPanel createHelpPanel(int helpWindowWidth){
    JPanel helpPanel = new JPanel();
    helpPanel.setBackground(NSColor.leftPanelcolor());
    helpPanel.setLayout(new GridBagLayout());

    // Shows the delete icon in every state. A click disposes the help window.
    closeHelpButton = new JLabel();
    closeHelpButton.addMouseListener(new MouseAdapter()
    {
      public void mouseExited(MouseEvent me) {
       closeHelpButton.setIcon(deleteIco);
      }
      public void mouseEntered(MouseEvent me){
       closeHelpButton.setIcon(deleteIco);
      }
      public void mouseClicked(MouseEvent me)
      {
        helpWindow.dispose();
      }
    });

    closeHelpButton.setIcon(deleteIco);
    JPanel blankPanel = new JPanel();
    blankPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.weightx = 1.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    helpPanel.add(new JLabel(" "), gbc);
    gbc.weightx = 00;
    gbc.gridx = 1;
    gbc.insets = new Insets(0, 0, 0, 0);
   helpPanel.add(closeHelpButton, gbc);
    
    // The width passed in sets the HTML block width, reduced by 110 px inside getHelpContents.
    StringBuffer helpContents = getHelpContents(helpWindowWidth);
   
    JLabel helpPane = new JLabel();
    helpPane.setBackground(new Color(237, 236, 253));
    helpPane.setText(helpContents.toString());

    gbc.anchor = GridBagConstraints.NORTH;
    gbc.weightx = 1.0;
    gbc.gridwidth = 2;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.insets = new Insets(0, 0, 0, 0);
    helpPanel.add(helpPane, gbc);

    return helpPanel;
  }
  /**
   * Sets the grid position and x weight on the given object, makes it the shared gridConst, and
   * returns the same object. It does not copy, and callers rely on chaining one object through
   * several calls.
   */
  public GridBagConstraints gridBagConstNoWeightY(GridBagConstraints gridBagCons2, int gridx, int gridy, double weightx)
  {
    gridConst = gridBagCons2;
    gridConst.gridx = gridx;
    gridConst.gridy = gridy;
    gridConst.weightx = weightx;
    return gridConst;
  }
  
  /**
   * Mutates whatever object gridConst currently refers to, possibly one a caller still holds.
   * GridBagLayout copies constraints on add, so earlier adds keep their values.
   */
  private GridBagConstraints gridBagConst(int gridx, int gridy, double weightx, double weighty)
  {
    gridConst.gridx = gridx;
    gridConst.gridy = gridy;
    gridConst.weightx = weightx;
    gridConst.weighty = weighty;
    return gridConst;
  }

  /**
   * Renderer for the baseline, gold and override tables. It adds striping, icons, tooltips and the
   * link style, and the column 0 renderer also installs the row delete listener.
   */
  class ColumnRenderer extends DefaultTableCellRenderer
  {
    /**
     * flag and iteration are set whenever a column 0 cell is painted. They are cleared on a
     * refusal, a No, or a started delete, so a click acts only if column 0 was repainted since the
     * last outcome.
     */
    boolean flag =false;
    boolean iteration = true;
    
    /**
     * Guards against adding a second table listener, since this method runs on every repaint.
     */
    boolean listenerAdded = false;

    public ColumnRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel label = (JLabel)cellComponent;
      // Every cell's tooltip is its text. Columns 1 and 5 override it below.
      label.setToolTipText(label.getText());
      // Unselected rows alternate light blue (even rows) and white (odd rows). Selected rows keep
      // the table's selection colours.
      if(!isSelected){
        cellComponent.setBackground(getBackground());
        if(row % 2 == 0){
          cellComponent.setBackground(new Color(217,226,243));
        }else cellComponent.setBackground(new Color(255,255,255));
      }
     
      label.setHorizontalAlignment(SwingConstants.LEFT);
      
      if (column == 0)
      {
        flag = true;
        iteration = true;
        label.setHorizontalAlignment(SwingConstants.CENTER);

        label.setIcon(deleteIco);
        // Only the renderer of column 0 reaches here, and each column has its own renderer, so one
        // delete listener is added per table.
        if (!listenerAdded)
        {
        listenerAdded = true;
        table.addMouseListener(new MouseAdapter()
        {
          public void mouseClicked(MouseEvent me)
          {
            
            // Right clicks never delete.
            if (SwingUtilities.isRightMouseButton(me))
              return;

            JTable table = (JTable)me.getSource();
            int row =  -1;
            // The click must land in column 0, and column 0 must have been repainted since the
            // last handled click.
            if (table.getSelectedColumn() == 0  && flag == true && iteration)
            {
              if(userType.equals("Observers"))  return;
              // This local model is the clicked table's own model and shadows the baseline model
              // field of the enclosing class.
              DefaultTableModel model = (DefaultTableModel)table.getModel();
              String baselineName = "";
              String baselineType = "";
              // Default rows in the baseline and gold tables cannot be deleted. A refusal clears
              // the flags and returns.
              if(table.getName().equals("BASELINE_TABLE") || table.getName().equals("GOLD_EVENT_TABLE")){
                row = table.getSelectedRow();
                if(row == -1) return;
                if(table.getValueAt(row, 1) != null) {
                  if(table.getValueAt(row, 1).toString().equals("DEFAULT"))
                  {
                    if(table.getName().equals("GOLD_EVENT_TABLE"))
                      JOptionPane.showMessageDialog(null,"You can not delete default special day." ,"Error Message", JOptionPane.ERROR_MESSAGE);
                    else
                      JOptionPane.showMessageDialog(null,"You can not delete default baseline." ,"Error Message", JOptionPane.ERROR_MESSAGE);
                    flag = false;
                    iteration = false;
                    return;
                  }
                }
              }

              // The name is in column 2 for every table, while the type is in column 3 for the
              // baseline and gold tables and in column 1 for the override table.
              if (table.getName().equals("GOLD_EVENT_TABLE") || table.getName().equals("BASELINE_TABLE"))
              {
                row = table.getSelectedRow();
                if(row == -1) return;
                if(table.getValueAt(row, 2) != null)  baselineName = table.getValueAt(row, 2).toString();
                if(table.getValueAt(row, 3) != null)  baselineType = table.getValueAt(row, 3).toString();
              }
              else
              {
                row = table.getSelectedRow();
                if(row == -1) return;
                if(table.getValueAt(row, 2) != null)  baselineName = table.getValueAt(row, 2).toString();
                if(table.getValueAt(row, 1) != null)  baselineType = table.getValueAt(row, 1).toString();
              }
              int n = -1;
              
              // A row whose column 2 reads "Load Index Based Baseline" cannot be deleted, only
              // updated.
              if(table.getValueAt(row, 2).toString().equals("Load Index Based Baseline"))
              {
                JOptionPane.showMessageDialog(null,"'Load Index Based Baseline' cannot be deleted. You can only update this baseline.","Message",JOptionPane.WARNING_MESSAGE);
                flag = false;
                iteration = false;
                return;
              }
              
                
              if(table.getName().equals("BASELINE_TABLE"))
              {
                 n = JOptionPane.showConfirmDialog(null, "Do you want to delete selected baseline(s).", "Confirm", JOptionPane.YES_NO_OPTION);
              }
              else
              {
                n = JOptionPane.showConfirmDialog(null, "Do you want to delete selected special day(s).", "Confirm", JOptionPane.YES_NO_OPTION);
              }

              // Yes is required. No or closing the dialog clears the flags without deleting.
              if (n == JOptionPane.YES_OPTION)
              {
                if(row == -1)  return;
                // Cleared before the delete runs, so a further click is ignored until the cell is
                // rendered again.
                iteration = false;
                // Baselines are deleted on the server with operation 15. deleteBaselineObject then
                // rebuilds the whole table from the reply, so the row is not removed here.
                if(table.getName().equals("BASELINE_TABLE"))
                {
                  String[] strArr = new String[1];
                  int[] intArr = new int[1];
                  strArr[0] = table.getValueAt(row, 2).toString();
                  // The id in hidden column 6 is the baseline's position in arrBaselineConfig,
                  // which the server uses.
                  intArr[0] = Integer.parseInt(AlertBaselineConfig.this.model.getValueAt(row, 6).toString());
                  deleteBaselineObject(strArr, intArr);
                  
                  // Deleting while a baseline is open for editing also leaves Update mode and
                  // clears the form.
                  if(applyBaselineButton.getText().equals("Update"))
                  {
                    
                    resetAllFields();
                    txtBaselineName.setText("");
                    removeAllRowsFromTable(model2);
                    removeAllRowsFromTable(goldModel);
                    applyBaselineButton.setText("Apply");
                    cancelButton.setVisible(false);
                  }
                  
                  // Original gold dates belong to the edited baseline, so they are dropped after
                  // any baseline delete.
                  hmGoldOriginalDay.clear();
                }
                if(table.getName().equals("GOLD_EVENT_TABLE"))
                {
                  
                  // Column 3 holds the gold event name. Pending custom days with that name get
                  // their future date set to 0.
                  String specialDay = table.getValueAt(row, 3).toString().trim();
                  for(int i = 0; i < arrGoldCustomDays.size(); i++)
                  {
                    CustomEventDay customEventDay = arrGoldCustomDays.get(i);
                    if(customEventDay.getEventDay().trim().equals(specialDay))
                    {
                      customEventDay.setFutureDate(0L);
                      arrGoldCustomDays.set(i, customEventDay);
                    }
                  }
                  
                }
                else if(table.getName().equals("SPECIAL_DAY_TABLE"))
                {
                   // The override list is kept aligned with the table by removing the same index.
                   arrSpecialDayConfig.remove(row); 
                }
                // Override and gold rows are removed from the table's own model here, because they
                // are not stored on the server until Apply.
                if(!table.getName().equals("BASELINE_TABLE"))
                   model.removeRow(row);
              }
              else 
              {
                flag = false;
                iteration = false;
              }
            }
          } 
        });
        }
      }
      
      // Column 1 shows a DEFAULT marker as the selected icon with no text, and every other value
      // with no icon. The override table's column 1 is the day type and stays left aligned.
      if(column == 1)
      {
        if (table.getName().equals("SPECIAL_DAY_TABLE"))
          label.setHorizontalAlignment(SwingConstants.LEFT);
        else
          label.setHorizontalAlignment(SwingConstants.CENTER);
        
        if(table.getName().equals("BASELINE_TABLE") || table.getName().equals("GOLD_EVENT_TABLE"))
        {
          if(!label.getText().equals("DEFAULT"))
             label.setToolTipText("Double Click to make Default Baseline");
          else
             label.setToolTipText("Default Daseline");
        }
        if(label.getText().equals("DEFAULT"))
        {
          label.setText("");
          label.setIcon(selectedIco);
        }
        else label.setIcon(null);
        
      }
      
      // The name is drawn as a blue, bold, underlined link, which signals that clicking it opens
      // the baseline for editing.
      if(column == 2)
      {
        if(table.getName().equals("BASELINE_TABLE"))
        {
          label.setText("<HTML><body style=\"white-space: nowrap; text-overflow: ellipsis\"><u><b>" + label.getText() + "</b></u></body></HTML>");
          label.setForeground(Color.blue);
        }
      }
      // Chooses the icon from the trend name text. Weekly Trend with Overrides gets the monthly
      // icon.
      if(column == 3)
      {
        if(label.getText().equals("No Trend"))
          label.setIcon(noTrendIco); 
        else if(label.getText().equals("Daily Trend"))
          label.setIcon(dailyTrendIco);
        else if(label.getText().equals("Weekly Trend"))
          label.setIcon(weeklyTrendIco);
        else if(label.getText().equals("Weekly Trend with Overrides"))
          label.setIcon(monthlyTrendIco);
        else if(label.getText().equals("Gold Baseline"))
          label.setIcon(gbdTrendIco);
        else if(label.getText().equals("Load Index Based Baseline"))
          label.setIcon(loadbasedTrendIco);
      }
      // The override summary's tooltip shows one entry per line, by turning commas into <br>.
      if (column == 5)
      {
        String str = rptUtilsBean.replace(label.getText(), ",", "<br>");
        label.setToolTipText("<html>" + str + "</html>");  
      }
      return cellComponent;
    }
  }

  /**
   * Renderer for the load table: same striping, numbers right aligned, and delete and edit icons
   * in columns 5 and 6.
   */
  class LoadColumnRenderer extends DefaultTableCellRenderer
  {
    boolean flag =false;
    boolean iteration = true;

    public LoadColumnRenderer()
    {
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel label = (JLabel)cellComponent;
      label.setToolTipText(label.getText());
      if(!isSelected){
        cellComponent.setBackground(getBackground());
        if(row % 2 == 0){
          cellComponent.setBackground(new Color(217,226,243));
        }else cellComponent.setBackground(new Color(255,255,255));
      }
      label.setHorizontalAlignment(SwingConstants.LEFT);
      // Min, max and bucket size are right aligned.
      if(column == 2 || column == 3 || column == 4)
        label.setHorizontalAlignment(SwingConstants.RIGHT);
      if(column == 5)
      {
        label.setIcon(deleteIco);
        label.setHorizontalAlignment(SwingConstants.CENTER);
      }
      if(column == 6)
      {
        label.setIcon(editIco);
        label.setHorizontalAlignment(SwingConstants.CENTER);
      }
      return cellComponent;
    }
  }

 
  /**
   * Turns one gold table row into a SpecialDayConfiguration and appends it to arrSpecialDayConfig.
   * It reads the DEFAULT flag, the type, the event id for holidays, and the original and mapped
   * dates, which are sorted as milliseconds.
   */
  private void addDataInArrSpecialDayConf(int row)
  {
    long dd;
    specialDayConfigObj = new SpecialDayConfiguration();

    // Columns are read as 1 default marker, 2 type text, 3 event name. Dates come from the maps
    // keyed by the name, not from column 4.
    String flag = goldModel.getValueAt(row, 1).toString();
    String type = goldModel.getValueAt(row, 2).toString();
    String eventDay = goldModel.getValueAt(row, 3).toString();
    if(flag.equals("DEFAULT") && !flag.equals("")) specialDayConfigObj.setDefaultFlag(true);
    // "Event Day" is stored as type 5 with its holiday id, and "Custom Event Day" as type 6, the
    // same codes used for override days.
    if (type.equals("Event Day")) { specialDayConfigObj.setSpecialDayType((byte) 5); specialDayConfigObj.setEventDayID(getEventDayIdx(eventDay)); }
    else if(type.equals("Custom Event Day")) { specialDayConfigObj.setSpecialDayType((byte) 6);}
    if(!eventDay.equals("")){specialDayConfigObj.setEventDay(eventDay);}

    // A name missing from a map gives null, which leaves that date list empty.
    ArrayList<String> listOriginal = hmGoldOriginalDay.get(eventDay);
    ArrayList<String> listMapped = hmGoldMappedDay.get(eventDay);
    ArrayList<Long> arrListOriginal = new ArrayList<Long>();
    ArrayList<Long> arrListMapped = new ArrayList<Long>();
    if(listOriginal != null)
    {
      for(int j=0; j <listOriginal.size(); j++)
      {
        if(!listOriginal.get(j).equals("") && listOriginal.get(j) != null)
        {
          dd = ExecutionDateTime.convertFormattedDateToMilliscond(listOriginal.get(j), "MM/dd/yyyy", timeZone);
          arrListOriginal.add(dd);
        }
      }
    }
    if(listMapped != null)
    {
      for(int j=0; j <listMapped.size(); j++)
      {
        if(!listMapped.get(j).trim().equals("") && listMapped.get(j) != null)
        {
          dd = ExecutionDateTime.convertFormattedDateToMilliscond(listMapped.get(j), "MM/dd/yyyy", timeZone);
          arrListMapped.add(dd);
        }
      }
    }
    // Both lists are sorted ascending before being stored.
    Collections.sort(arrListOriginal);
    specialDayConfigObj.setDate(arrListOriginal);
    Collections.sort(arrListMapped);
    specialDayConfigObj.setMappedFutureDate(arrListMapped);
    arrSpecialDayConfig.add(specialDayConfigObj);
  }

  /**
   * Returns the holiday's position in eventDays minus one, skipping the placeholder. For example
   * "Valentines Day" gives 1, and an unknown name gives -1.
   */
  private byte getEventDayIdx(String day) 
  {
    for (int i = 1; i < eventDays.length; i++) 
    {
      if (eventDays[i].equals(day)) { return (byte) (i - 1); } // Return the index (minus 1) if the day is found
    }
    return -1; // Return -1 if the day is not found
  }

  /**
   * Below method is used to get the baseline configuration from the servlet
   */
  private AlertExRuleManageDTO readBaselinesObject()
  {
    // Operation 12 asks the dashboard servlet for the baseline configuration of Start.testNum.
    if(debugLevel > 2) Log.debugLogAlways(className, "readBaselinesObject", "", "", "Method Called. ");
    StringBuffer outputBuffer = new StringBuffer();
    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setOperationType((byte) 12);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;

    // returned object from servlet
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);

    // A null reply is logged and replaced by a fresh DTO, so callers never get null.
    if (alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
      return new AlertExRuleManageDTO(Start.userName);
    }
    else
    {
      return alertBaselineInfoObjReturned;
    }
  }

  /**
   * Sends the given baseline configuration to the server to be saved and returns the server response
   */
  private AlertExRuleManageDTO saveBaselinesIntoFile(BaselineConfig baselineConfig)
  {
    // Sends one new baseline with operation 13. A null reply becomes a fresh DTO, which the caller
    // treats by its status.
    if(debugLevel > 2) Log.debugLogAlways(className, "saveBaselinesIntoFile", "", "", "Method Called. ");
    StringBuffer outputBuffer = new StringBuffer();

    BaselineDTO baselineDTO = new BaselineDTO();
    baselineDTO.setBaselineConfig(baselineConfig);

    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setBaselineDTO(baselineDTO);
    alertBaselineInfoObj.setOperationType((byte) 13);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;

    // returned object from servlet
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);

    if (alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
      return new AlertExRuleManageDTO(Start.userName);
    }
    else
    {
      return alertBaselineInfoObjReturned;
    }
  }

  /**
   * Sends the updated baseline configuration to the server
   */
  private void updateBaselineObject(String[] baselineNames, int[] index, BaselineConfig baselineConfig)
  {
    // Sends the edited baseline with operation 14, together with its name and id in one-element
    // arrays. The reply is only checked for null.
    if(debugLevel > 2) Log.debugLogAlways(className, "updateBaselineObject", "", "", "Method Called. ");
    BaselineDTO baselineDTO = new BaselineDTO();
    baselineDTO.setBaselineNames(baselineNames);
    baselineDTO.setBaselineIndex(index);
    baselineDTO.setBaselineConfig(baselineConfig);

    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setBaselineDTO(baselineDTO);
    alertBaselineInfoObj.setOperationType((byte) 14);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;
    StringBuffer outputBuffer = new StringBuffer();

    // returned object from servlet
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);

    if(alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
    } 
  }

  /**
   * Sends the whole AlertSetting with operation 18 after the default baseline name has changed.
   * The reply is only checked for null.
   */
  private void setDefaultBaselineInMemory(AlertSetting alertSetting)
  {
    if(debugLevel > 2) Log.debugLogAlways(className, "setDafaultBaselineInMemory", "", "", "Method Called. ");
    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setAlertSetting(alertSetting);
    alertBaselineInfoObj.setOperationType((byte) 18);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;

    StringBuffer outputBuffer = new StringBuffer();
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);
    if (alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
    } 
  }

  /**
   * This method used to get the baseline configuration after performing delete operation
   */
  private void deleteBaselineObject(String[] baselineNames, int[] index)
  {
    // Deletes the named baselines with operation 15. On success the list is replaced by the
    // server's copy and the table is rebuilt, and any server message is shown whether or not the
    // call succeeded.
    if(debugLevel > 2)Log.debugLogAlways(className, "deleteBaselineObject", "", "", "Method Called. ");
    BaselineDTO baselineDTO = new BaselineDTO();
    baselineDTO.setBaselineNames(baselineNames);
    baselineDTO.setBaselineIndex(index);
    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setBaselineDTO(baselineDTO);
    alertBaselineInfoObj.setOperationType((byte) 15);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;
    StringBuffer outputBuffer = new StringBuffer();

    // returned object from servlet
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);

    if (alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
    }
    else
    {
      if (alertBaselineInfoObjReturned.isStatus()) 
      {
        // The server's list replaces the local one, so ids (list positions) shown after the delete
        // come from the server.
        arrBaselineConfig = alertBaselineInfoObjReturned.getBaselineDTO().getArrBaselineConfig();
        Log.debugLogAlways(className, "deleteBaselineObject", "", "", "Removing Baseline(s) from Table. baseline object = " + arrBaselineConfig);
        //delete row from table
        Object[][] data = getAlertBaselineData();
        // Rebuilt rows get fresh ids from their positions in the new list.
        setDataInTable(data);
        baselineTable.repaint();
        baselineTable.revalidate();
        if(alertBaselineInfoObjReturned.getMessageBuffer().length() > 0)
        {
          JOptionPane.showMessageDialog(null, alertBaselineInfoObjReturned.getMessageBuffer(), "message", JOptionPane.INFORMATION_MESSAGE);
        }
      }
      else 
      {
        if(alertBaselineInfoObjReturned.getMessageBuffer().length() > 0)
        {
          JOptionPane.showMessageDialog(null, alertBaselineInfoObjReturned.getMessageBuffer(), "message", JOptionPane.INFORMATION_MESSAGE);
        }
      }
    }
  }

  /////////////////************************************************* Private methods **********************************************************//////////////////////
  /**
   * Replaces all rows of the baseline table model with the given rows
   * @param arr_local
   */
  private void setDataInTable(Object[][] arr_local) 
  {
    // Empties the baseline table and adds the given rows. When there are no baselines the array is
    // null, the exception from reading its length is caught, and the table stays empty.
    try
    {
      // Rows are removed from the last to the first so the remaining indices stay valid.
      if (model.getRowCount() > 0) 
      {
        for (int i = (model.getRowCount() - 1); i >= 0; i--)
        {
          model.removeRow(i);
        }
      }	
      for (int i = 0; i < arr_local.length; i++) 
      {
        model.addRow(arr_local[i]);
      }
    } 
    catch (Exception ex) 
    {
      ex.printStackTrace();
    }
  }

  /**
   * Copies the non-null values of the given rows into the model
   */
  private void setBData(Object[][] result, MyTableModel model) 
  {
    // Writes each non-null cell into the existing row of the same index. Rows are neither added
    // nor removed, and nulls keep the old value.
    for(int i=0; i < result.length; i++)
    {
      for(int j=0; j < result[i].length; j++)
      {
        if(result[i][j] != null) model.setValueAt(result[i][j], i, j);
      }
    }
    model.fireTableDataChanged();
  }

  /**
   * Builds one row per non-null baseline, in the layout of baselineColumnName. The id column keeps
   * the list position, so for [A, null, B] the rows get ids 0 and 2.
   */
  private Object[][] getAlertBaselineData()
  {
    if(debugLevel > 0) Log.debugLogAlways(className, "getAlertBaselineData", "", "", "Receiving response from server to delete Alert Baseline(s) configuration successfully.");
    Object[][] data = null;
    // Returns null when there is no baseline.
    if(arrBaselineConfig != null && arrBaselineConfig.size() > 0)
    {
      int count = 0;
      // The nulls are counted first so the array has exactly one row per real baseline.
      for(int i = 0; i < arrBaselineConfig.size(); i++)
      {
        BaselineConfig baselineConfig = arrBaselineConfig.get(i);
        if(baselineConfig != null) count++;
      }
      int j = 0;
      data = new Object[count][7];
      for(int i = 0; i < arrBaselineConfig.size(); i++)
      {
        BaselineConfig baseline = arrBaselineConfig.get(i);
        if(baseline != null) 
        {
          String timeRange = "";
          data[j][0] = "";
          // Marks the row whose name equals the default name and records it in selectedRow. If a
          // default name exists but does not match, column 1 stays null.
          if(alertSetting != null && alertSetting.getDefaultBaseline() != null)
          {
            if(alertSetting.getDefaultBaseline().equals(baseline.getBaselineName())) {selectedRow = j; data[j][1] = "DEFAULT";}
          }
          else
            data[j][1] = "";
          data[j][2] = baseline.getBaselineName();
          // trendType indexes the trends array, so the stored type must be a valid position in it.
          data[j][3] = trends[baseline.getTrendType()];
          // Period 0 is shown as "Last N days", and anything else as a formatted from/to range in
          // timeZone.
          if(baseline.getTimePeriod() == 0) // Last N Days
          {
            timeRange = "Last " + baseline.getLastNumDays() + " days";
          }
          else
          {
            timeRange = "From " +  ExecutionDateTime.convertDateTimeStampToFormattedString(baseline.getStartDateTimeSTR(), "MM/dd/yyyy HH:mm:ss", timeZone) + " to " + ExecutionDateTime.convertDateTimeStampToFormattedString(baseline.getEndDateTimeSTR(), "MM/dd/yyyy HH:mm:ss", timeZone);  
          }
          data[j][4] = timeRange;
          // Override summary, built from the stored special day entries.
          data[j][5] = getSpecialDayValueForBaselineUpdate(baseline);
          data[j][6] = i;
          j++;
        }
      }
    }
    return data;
  }

  /**
   * Builds the column 5 summary from a baseline's entries. The weekly trend joins typed
   * descriptions, the gold trend joins event names, and the other trends give "Not Applicable".
   */
  private String getSpecialDayValueForBaselineUpdate(BaselineConfig baseline)
  {
    String value = "";
    ArrayList<SpecialDayConfiguration> arrSpecialDayConfiguration = baseline.getArrSpecialDayConfigurationList();
    if(baseline.getTrendType() == 0 || baseline.getTrendType() == 1) value = "Not Applicable";
    else if(baseline.getTrendType() == 2) //Weekly Trend With Overrides
    {
      // Each entry is prefixed with a space, and a comma is added before it once the text is not
      // empty. The last-day type only appends a space.
      for(int i= 0 ; i < arrSpecialDayConfiguration.size(); i++)
      {
        SpecialDayConfiguration specialDayConfiguration = arrSpecialDayConfiguration.get(i);
        switch(specialDayConfiguration.getSpecialDayType())
        {
          // Type 0: day of every month, for example 15 gives " 15th of every month".
          case 0:
            if(!value.equals("")) value += ",";
            value += " " + getOrdinalSuffixOf(specialDayConfiguration.getDdOfMonth()) +" of every month";
            break;
          case 1:
            value += " ";
            break;
          // Type 2: week 5 is "last", so week 5 with day 2 gives " last Monday of every month".
          case 2:
            if(!value.equals("")) value += ",";
            String weekDefaultName="";
            if(specialDayConfiguration.getWeekOfMonth() == 5)weekDefaultName="last";
            else weekDefaultName=getOrdinalSuffixOf(specialDayConfiguration.getWeekOfMonth());
            // weekDayName and months hold a placeholder at index 0. So day 1 is Sunday, and a day of
            // 0 shows the placeholder text. The stored month starts at 0, so it is shifted by one.
            value += " " + weekDefaultName + " " + weekDayName[specialDayConfiguration.getDay()] +" of every month";
            break;
          // Type 3: month 0 with day 14 gives " January 14th", since the stored month is shifted
          // by one.
          case 3:
            if(!value.equals("")) value += ",";
            value += " "+ months[specialDayConfiguration.getMonth() + 1] +" "+  getOrdinalSuffixOf(specialDayConfiguration.getDdOfMonth());
            break;
          // Type 4: weekday of a year, for example " 2nd Sunday of March".
          case 4:
            if(!value.equals("")) value += ",";
            String DefaultName="";
            if(specialDayConfiguration.getWeekOfMonth() == 5)DefaultName="last";
            else DefaultName=getOrdinalSuffixOf(specialDayConfiguration.getWeekOfMonth());
            value += " "+DefaultName+ " "+ weekDayName[specialDayConfiguration.getDay()] +" of "+ months[specialDayConfiguration.getMonth() + 1];
            break;
          // Type 5: the holiday's name.
          case 5:
            if(!value.equals("")) value += ",";
            value += " "+ specialDayConfiguration.getEventDay();
            break;
          // Type 6: each date is shown as "name:MM/dd/yyyy", and several dates are joined with
          // commas.
          case 6:
            if(!value.equals("")) value += ",";
            String dateName = "";
            ArrayList<Long> arrDate = specialDayConfiguration.getDate();
            for(int j=0; j < arrDate.size(); j++)
            {
              if(j==0) dateName = specialDayConfiguration.getEventDay()+":"+ getFormatedDate(arrDate.get(j), "MM/dd/yyyy");
              else dateName +=  "," + specialDayConfiguration.getEventDay()+":"+getFormatedDate(arrDate.get(j), "MM/dd/yyyy");
            }
            value += " "+ dateName;
            break;
        }
      }
    }
    else if(baseline.getTrendType() == 3) //Gold Baseline
    {
      // Gold baselines list their event names in stored order, separated by commas.
      for(int i= 0 ; i < arrSpecialDayConfiguration.size(); i++)
      {
        SpecialDayConfiguration specialDayConfiguration = arrSpecialDayConfiguration.get(i);
        if(i== 0) value = specialDayConfiguration.getEventDay();
        else value += "," + specialDayConfiguration.getEventDay();
      }
       
    }
    else if(baseline.getTrendType() == 4)//Load Index based Baseline
    {
      value += "Not Applicable";
    }
    return value;
  }

  /**
   * Loads baseline number row (its list position, not a table row) into the form. It sets trend
   * and period first, because their handlers clear the inputs, and then fills name, dates and the
   * day table for the trend.
   */
  private void fillAllContentsInWindow(int row)
  {
    if(debugLevel > 1) Log.debugLogAlways(className, "fillAllContentsInWindow", "", "", "method called.");
    // The row must be a valid index into the list, whose entries are read without a null check.
    if(arrBaselineConfig != null)
    {
      BaselineConfig baseline = arrBaselineConfig.get(row);
      // Selecting the trend fires its handler, which empties the day tables and resets the pending
      // list. That is why the tables are filled only afterwards.
      comboTrends.listComboBox.setSelectedIndex(baseline.getTrendType());
      // Selecting the period fires its handler, which clears the day field, so the day text is
      // written after it.
      if(baseline.getTimePeriod() == 0) 
      {
        comboTimePeriod.setSelectedIndex(0);
        txtNumDay.setText(baseline.getLastNumDays()+"");
      }
      else if(baseline.getTimePeriod() == 1) 
      {
        // The stored start and end are split at the space into a date for the field and a time for
        // the spinner.
        comboTimePeriod.setSelectedIndex(1);
        String[] tempRecord = ExecutionDateTime.convertDateTimeStampToFormattedString(baseline.getStartDateTimeSTR(), "MM/dd/yyyy HH:mm:ss", timeZone).split(" ");
        txtSpecFromDate.setText(tempRecord[0]);
        txtSpecFromTime.setValue(tempRecord[1]);

        String[] tempRecord1 = ExecutionDateTime.convertDateTimeStampToFormattedString(baseline.getEndDateTimeSTR(), "MM/dd/yyyy HH:mm:ss", timeZone).split(" ");
        txtSpecToDate.setText(tempRecord1[0]);
        txtSpecToTime.setValue(tempRecord1[1]);
      }
      txtBaselineName.setText(baseline.getBaselineName());
      ArrayList<SpecialDayConfiguration> arrSSDConfig = baseline.getArrSpecialDayConfigurationList();
      if(debugLevel > 1) Log.debugLogAlways(className, "fillAllContentsInWindow", "", "", "arrSSDConfig = " + arrSSDConfig);
      // Load entries are saved at once, so that list stays shared with the baseline.
      arrSpecialDayConfig = (arrSSDConfig != null && baseline.getTrendType() != 4) ? new ArrayList<SpecialDayConfiguration>(arrSSDConfig) : arrSSDConfig;
      // The day table is filled only for trends 2, 3 and 4.
      if(arrSSDConfig != null)
      {
        // Override rows come from getMonthlyEventDayForSpecialTable, which also moves the type
        // combo to each entry's type.
        if(baseline.getTrendType() == 2)
        {
          removeAllRowsFromTable(model2);

          for(int i = 0; i < arrSSDConfig.size(); i++)
          {
            Object[] objTemp = getMonthlyEventDayForSpecialTable(arrSSDConfig.get(i));
            model2.addRow(objTemp);
            model2.fireTableDataChanged();
          }

        }
        else if(baseline.getTrendType() == 3)
        {
          // Original gold dates are rebuilt from this baseline's entries by
          // getGoldDayForSpecialTable.
          hmGoldOriginalDay.clear();
          removeAllRowsFromTable(goldModel);
          for(int i = 0; i < arrSSDConfig.size(); i++)
          {
            Object[] objTemp = getGoldDayForSpecialTable(arrSSDConfig.get(i));
            goldModel.addRow(objTemp);
            // The row loaded with the DEFAULT flag becomes the tracked default row.
            if(goldModel.getValueAt(i, 1).equals("DEFAULT"))
            	selectedGoldSpecialRow = i;
            goldModel.fireTableDataChanged();
            goldAdvanceSetting.setVisible(true);
          }
         
        }
        else if(baseline.getTrendType() == 4)
        {
          // Load rows show tier, group name, min, max and buckets, with the list position in
          // hidden column 7.
          removeAllRowsFromTable(loadTableModel);
          for(int i = 0; i < arrSSDConfig.size(); i++)
          {
            SpecialDayConfiguration specialDayConfig = arrSSDConfig.get(i);
            Object[] objTemp = {specialDayConfig.getVecNameWithTier(), specialDayConfig.getGroupName(), specialDayConfig.getMinValue(), specialDayConfig.getMaxValue() ,specialDayConfig.getTotalBuckets(),"","", i};
            loadTableModel.addRow(objTemp);
            loadTableModel.fireTableDataChanged();
            
            // Load baselines are only updated, so Cancel stays hidden.
            cancelButton.setVisible(false);
          }
          
        }
      }

    }
  }
	
	/**
	 * Builds a gold table row from a stored entry and records its original dates in
	 * hmGoldOriginalDay. Holiday rows show only mapped dates, while custom rows show original then
	 * mapped dates.
	 */
	private Object[] getGoldDayForSpecialTable(SpecialDayConfiguration specialDayConfiguration)
	 {
		if(debugLevel > 1) Log.debugLogAlways(className, "getGoldDayForSpecialTable", "", "", "method called.");
		
		String rowType = "", gold_day = "",editGoldDay = "", eventDayName = "";
		
		if(specialDayConfiguration != null)
		{
			// The DEFAULT marker comes from the stored flag.
			if (specialDayConfiguration.isDefaultFlag()) rowType = "DEFAULT";
			eventDayName = specialDayConfiguration.getEventDay();
			
			// Original dates are formatted in timeZone and kept both as the row text and as the
			// map entry.
			ArrayList<Long> tempDate = specialDayConfiguration.getDate();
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

			// For a holiday (type 5) the original date is not shown. The date column then holds
			// only mapped dates.
			if(specialDayConfiguration.getSpecialDayType() == 5)
			{
				gold_day = "Event Day";
				editGoldDay = "";
			}
			else if(specialDayConfiguration.getSpecialDayType() == 6)
			{
				gold_day = "Custom Event Day";
			}
			
			// Mapped future dates are appended after whatever the date column already holds.
			ArrayList<Long> tmpMappedDates = specialDayConfiguration.getMappedFutureDate();
			
			for(int i = 0 ; i < tmpMappedDates.size(); i++)
			{
				if(editGoldDay.equals("")) editGoldDay = getFormatedDate(tmpMappedDates.get(i), "MM/dd/yyyy");
				else
					editGoldDay = editGoldDay + "," +  getFormatedDate(tmpMappedDates.get(i), "MM/dd/yyyy");
			}
			
			// Resets the gold type combo to its placeholder, which fires EVENT_GOLD_TYPE and hides
			// the gold inputs.
			comboEventGoldDayType.setSelectedIndex(0);
		}
			
			return new Object[]{"",rowType, gold_day, eventDayName, editGoldDay}; 		

	 }

	//Builds a special day table row for the given configuration and selects its type in the event day type combo
	private Object[] getMonthlyEventDayForSpecialTable(SpecialDayConfiguration specialDayConfiguration)
	 {
		// Also moves comboEventDayType to the entry's type. This fires the type handler, so the
		// matching input panel ends up visible.
		if(debugLevel > 1) Log.debugLogAlways(className, "getMonthlyEventDayForSpecialTable", "", "", "method called.");
		
		String monthlyEventDay = "", eventDayType = "";
		
		// Case numbers are the stored types, each one less than the combo index it selects, for
		// example type 3 selects index 4 "Day of a Year".
		switch (specialDayConfiguration.getSpecialDayType()) 
		{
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
			
			if (specialDayConfiguration.getWeekOfMonth() == 5) week = "last";
			else week = getOrdinalSuffixOf(specialDayConfiguration.getWeekOfMonth());
			
			// Index 0 of weekDayName and of months is a placeholder, so getDay() must be 1 to 7.
			// The stored month starts at 0, so it is shifted by one.
			monthlyEventDay = (week + " " + weekDayName[specialDayConfiguration.getDay()] + " of every month");
			break;
			
		case 3: // Day of a year
			comboEventDayType.setSelectedIndex(4);
			eventDayType = eventDaysType[4];
			
			monthlyEventDay = (months[specialDayConfiguration.getMonth() + 1] + " " + getOrdinalSuffixOf(specialDayConfiguration.getDdOfMonth()));
			break;
			
		case 4: // Weekday of a year
			comboEventDayType.setSelectedIndex(5);
			eventDayType = eventDaysType[5];
			
			String weekdayOfMonth = "";
			if (specialDayConfiguration.getWeekOfMonth() == 5) weekdayOfMonth = "last";
			else weekdayOfMonth = getOrdinalSuffixOf(specialDayConfiguration.getWeekOfMonth());
			
			monthlyEventDay = (weekdayOfMonth + " " +  weekDayName[specialDayConfiguration.getDay()] + " of " + months[specialDayConfiguration.getMonth() + 1]);
			break;
			
		case 5: // Event day
			comboEventDayType.setSelectedIndex(6);
			eventDayType = eventDaysType[6];
			monthlyEventDay = specialDayConfiguration.getEventDay();
			break;
			
		case 6: // Custom event day
			
			// Selects index 7. The row text is "Name: n Date: d" for the first date, and each
			// further date adds ",n:d".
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
		// Row layout of the override table: delete column, type text, description.
		return new Object[] { "", eventDayType, monthlyEventDay };
	}

	/**
	 * SimpleDateFormat is not thread-safe, so a new one is made on each call. It formats in
	 * timeZone when that is set.
	 */
	private String getFormatedDate(long tmpDate, String format)
	{
		Date date = new Date(tmpDate);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		if(timeZone != null) sdf.setTimeZone(timeZone);
		return sdf.format(date);
	}
	
	/**
	 * Adds a custom override row from the name and date fields. The name and one date are set on
	 * the given configuration. It returns false on a missing field or when an identical "Name: n
	 * Date: d" row exists.
	 */
	private boolean monthlyCustomEventDay(String eventDayType, SpecialDayConfiguration specialDayConfiguration)
	{
		if(debugLevel > 3) Log.debugLogAlways(className, "customEventDayForTable", "", "", "method called.");
		
		String rowData = "";
		StringBuffer tmpRowData = new StringBuffer();
		
		String name = customeEventName.getText().toString();
		String date = customeEventDate.getText().toString();
		
		if(name.equals("") && date.equals(""))
		{
			// JOptionPane.OK_OPTION equals ERROR_MESSAGE (both 0), so these dialogs appear as
			// error messages.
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
			// This exact text is both the row's description and the key for the duplicate check
			// against column 2.
			String tmpEventDate = "Name: " + name + " Date: " + date;
			tmpRowData.append("'Name: " + name + " Date: " + date + "'" + "\n");
			int isRowDuplicated = 0;
			
			for(int i = 0 ; i < model2.getRowCount(); i++)
			{
				String cellVal = ((String)model2.getValueAt(i,2)).trim();
				if(cellVal.equals(tmpEventDate)) 
				{
					isRowDuplicated = 1; 
					break;
				}
			}
			
			if(isRowDuplicated == 0 && !tmpEventDate.equals(""))
			{
				//Add into same specialDayConfiguration object
				//1. Add Name
				specialDayConfiguration.setEventDay(name);
				
				//2. Add Date
				ArrayList<Long> tmpDates = new ArrayList<Long>();
				// Only one date is kept per custom override entry, converted in this.timeZone.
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
		// Joins all pending custom days into "Name: n Date: d" text and compares it with column 2
		// of the override table. Adding anything is left to the caller.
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
			
			// Returns quietly when the text is new and non-empty. Otherwise it reports an empty
			// list or a duplicate.
			if(isRowDuplicated == 0 && !rowData.equals("")) return;
			else if(rowData.equals("")) JOptionPane.showMessageDialog(null, "Provide Name and Date.", "message", JOptionPane.OK_OPTION);
			else
				JOptionPane.showMessageDialog(null, tmpRowData + "is already entered.", "message", JOptionPane.OK_OPTION);
		}
	}
	
	 /**
	  * Adds gold rows for the selected holiday or for every pending custom day. Dates are recorded
	  * in hmGoldOriginalDay, and the inputs and the pending list are cleared afterwards.
	  */
	 private void addGoldSpecialDayInTable(String eventDayType) 
	 {
		if(debugLevel > 3) Log.debugLogAlways(className, "customEventDayForTable", "", "", "method called. EventDay = " + eventDayType );
		
		String eventDayName = "";
		String editGoldDay= "";
		StringBuffer tmpRowData = new StringBuffer();
		goldDateWithoutMap = new ArrayList<String>(); //Instantiate
		
		// Gold type index 1 is a predefined holiday.
		if(comboEventGoldDayType.getSelectedIndex() == 1) // Event day selected from the combo
		{
			// With the placeholder selected the name stays empty, and addDataInGoldTable then
			// reports that an event day must be chosen.
			if(comboEventDay.getSelectedIndex() != 0) eventDayName = comboEventDay.getSelectedItem().toString();
			
			//Use this year's date of the event day, or last year's if it is still ahead
			String fixedDate = AlertEventDays.setEventDays(Calendar.getInstance().get(Calendar.YEAR)).get(eventDayName);
			// AlertEventDays maps holiday names to this year's date as text.
			long fixedDateInMilli = rptUtilsBean.convertDateToMilliSec(fixedDate);
			
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			Date date = new Date(System.currentTimeMillis());
			String todayFormattedDate = sdf.format(date);
			long todayDateToMilli = rptUtilsBean.convertDateToMilliSec(todayFormattedDate);
			
			// If this year's holiday is still ahead of today, last year's date is used, so a gold
			// day is never in the future.
			if(fixedDateInMilli > todayDateToMilli)
				fixedDate = AlertEventDays.setEventDays(Calendar.getInstance().get(Calendar.YEAR) - 1).get(eventDayName);
			
			// Fill values into tmpRowData
			tmpRowData.append("'" +eventDayName + " : " + fixedDate + "' ");
			// The original date is recorded only when a row was really added or merged.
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
				// The custom type needs at least one pending entry added through the add-event
				// icon.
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
					// Read but not used in this loop.
					ArrayList<String> tempDate = hmGoldOriginalDay.get(goldCustomDay);
					String goldDate = getFormatedDate(tmpCustomEventDay.getDate(), "MM/dd/yyyy");
					tmpRowData.append("'" + goldCustomDay + ": " + goldDate + "' ");
					// Each pending day is added or merged by name. A failure (for example, the
					// same type and name already in the table) shows a warning and the loop goes
					// on.
					if(addDataInGoldTable(eventDayType, goldCustomDay, goldDate, tmpRowData))
					{
						//Add dates into hashmap
						if(!hmGoldOriginalDay.containsKey(goldCustomDay))
						{
							// Only a name not yet in the map gets an entry, holding this one date.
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
		// Both the custom inputs and the shared pending list are cleared, even when some entries
		// were refused.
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
		// Keys are the trimmed dates and values the row's event name. A date that appears in two
		// rows keeps the later row's name.
		HashMap<String, String> mapInMap = new HashMap<String, String>();
		
		 if(goldModel != null)
		 {
			 int maxRows = goldModel.getRowCount();
			 String eventDayType[] = new String[maxRows];
			 
			 for(int i = 0; i < maxRows; i++)
			 {
				String eventDay = goldModel.getValueAt(i, 3).toString();
				ArrayList<String> tmpGoldDays = new ArrayList<String>();
				
				// Rows whose column 2 reads "Event Day" take their dates from hmGoldMappedDay; all
				// other rows split column 4 on commas.
				if( !goldModel.getValueAt(i, 2).toString().equals("Event Day"))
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
					// Example: column 4 text "d1,d2" adds keys d1 and d2, each mapped to that
					// row's column 3 name.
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
	 * Adds a gold row, or merges a date into the row with the same name. It refuses when a row
	 * already has the same type and name, or when the name is empty. It returns true only when the
	 * table changed.
	 */
	private boolean addDataInGoldTable(String eventDayType, String eventDayName, String autoSelectedGoldDay,StringBuffer tmpRowData) {
		// Set when a row with the same type (column 2) and name (column 3) exists.
		int valueChangeFlag = 0;
		//Check if same value is already present in table or not
		for(int i = 0 ; i < goldModel.getRowCount(); i++)
		{
			// Compares type text and name together, so the same name under the other gold type is
			// not a duplicate here.
			Object cellVal = goldModel.getValueAt(i,2);//eventDayType
			Object cellVal2 = goldModel.getValueAt(i, 3);//eventday
			if(cellVal.equals(eventDayType) && cellVal2.equals(eventDayName)) 
			{
				valueChangeFlag = 1; 
				break;
			}
		}
		
		// Duplicates get a warning, an empty name gets a prompt, and both return false.
		if(valueChangeFlag != 0) JOptionPane.showMessageDialog(null, "special day " + eventDayName + " is already used.", "message", JOptionPane.WARNING_MESSAGE);
		else if(valueChangeFlag == 0 && !eventDayName.equals("")) // Value is not changed so add value into table
		{
			//Check if row is default row or not
			String rowType = "";
			
			// The first gold row becomes DEFAULT automatically.
			if(goldenTabel.getRowCount() == 0) rowType = "DEFAULT";
	
			//Here add dates from same events
			int n = goldenTabel.getRowCount();
			
			// A row with the same name but another type gets the new date appended instead of a
			// second row.
			int updateExisting = 0;
			int rowToUpdate = 0;
			
			//check if value for same day is present so add new date in the same row's gold day(column value)
			for(int i = 0; i < n; i++)
			{
				String name = goldModel.getValueAt(i, 3).toString();
				
				if(name.equals(eventDayName))
				{
					String goldDay = goldModel.getValueAt(i, 4).toString();
					// The new date goes after the existing ones: "old" plus "new" gives "old,new".
					autoSelectedGoldDay = goldDay + "," + autoSelectedGoldDay;
					
					updateExisting = 1;
					rowToUpdate = i;
					
					break;
				}
			}
			
			// Holiday rows keep an empty date column. Their dates are shown only after mapping.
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

/**
 * Builds a BaselineConfig from the form and the pending list. An update is sent on a background
 * thread with a progress bar; an add is saved at once, and the new entry is kept only on success.
 */
private void setObjectIntoBaselineConfig(){
		
		if(debugLevel > 3) Log.debugLogAlways(className,"setObjectIntoBaselineConfig" ,"","" , "method called.");
		
		baselineConfigObj = new BaselineConfig();
		// The trend and period combo indices are stored as the type and period codes.
		baselineConfigObj.setTrendType((byte)comboTrends.listComboBox.getSelectedIndex());
		baselineConfigObj.setBaselineName(txtBaselineName.getText());
		baselineConfigObj.setTimePeriod((byte)comboTimePeriod.getSelectedIndex());
		
		// The moving window stores its day count as a short. Apply has already checked it is
		// non-empty and in range.
		if(comboTimePeriod.getSelectedIndex() == 0) baselineConfigObj.setLastNumDays(Short.parseShort(txtNumDay.getText()));
		else
		{
			// The range is stored as two millisecond values parsed from "MM/dd/yyyy HH:mm:ss" in
			// this.timeZone.
			baselineConfigObj.setStartDateTimeSTR(ExecutionDateTime.convertFormattedDateToMilliscond(txtSpecFromDate.getText() + " " + txtSpecFromTime.getTime(), "MM/dd/yyyy HH:mm:ss", this.timeZone));
			baselineConfigObj.setEndDateTimeSTR(ExecutionDateTime.convertFormattedDateToMilliscond(txtSpecToDate.getText() + " " + txtSpecToTime.getTime(), "MM/dd/yyyy HH:mm:ss", this.timeZone));
		}
		
		if(debugLevel > 1) Log.debugLogAlways(className, "setObjectIntoBaselineConfig", "", "", "arrSpecialDayConfig = " + arrSpecialDayConfig);
		
		// Gold entries are sorted by SpecialDayConfiguration's natural ordering before saving.
		if(comboTrends.listComboBox.getSelectedIndex() == 3) // Sort special days only for this trend type
        {
			Collections.sort(arrSpecialDayConfig);
		}
			
		// The list object itself is stored in the configuration, not a copy.
		baselineConfigObj.setArrSpecialDayConfigurationList(arrSpecialDayConfig);
		
		if(debugLevel > 1) Log.debugLogAlways(className,"setObjectIntoBaselineConfig" ,"","" , "baselineConfigObj = " + baselineConfigObj);
		
		/* Here check baseline is new or form table just edit existing one */
		if(applyBaselineButton.getText().equals("Update"))
		{
			// Id and name are read on the calling thread before the worker starts, from the row
			// being edited.
			final Object selectedBaselineId = model.getValueAt(selectedBLTableIndex,6);
			final String selectedBaselineName = model.getValueAt(selectedBLTableIndex,2).toString();
			// Shows a progress bar, sends operation 14, hides the bar, then replaces the list
			// entry at the baseline's id.
			Runnable run = new Runnable() {
				
				   @Override
				   public void run() {

					   //Hide any progress bar that is already shown
						if(progressBar != null)
						{
							progressBar.setVisible(false);
							progressBar = null;
						}
						
					   // Any bar left by an earlier request is hidden first, so at most one is
					   // tracked at a time.
					   progressBar = new ProgressBar(null, -1L, "Going to update baseline...");
					   
					   progressBar.setLabelMsg("Going to update baseline...");
					   progressBar.setVisible(true);
					   
					   if(debugLevel > 1) Log.debugLogAlways(className, "setObjectIntoBaselineConfig", "", "", " Update Mode");
					   
					   String[] baselineName = new String[1];
					   int[] baselineListId = new int[1];
					   int baselineId = -1;
					   
					   // A missing id leaves -1 in the request.
					   if(selectedBaselineId != null)
					   baselineId = Integer.parseInt(selectedBaselineId.toString());
					   baselineListId[0] = baselineId;
					   
					   baselineName[0] =  selectedBaselineName;
					   
					   updateBaselineObject(baselineName, baselineListId, baselineConfigObj);

					   progressBar.setVisible(false);
					   
					   // The local list is updated after the request returns, whatever the reply
					   // said.
					   arrBaselineConfig.set(baselineId, baselineConfigObj);
				   }
			};
			
			// The calling method returns at once, so Apply's table update runs before the server
			// has replied.
			new Thread(run, "updateBaseline").start();
			cancelButton.setVisible(false);
			
		}
		else
		{
			if(debugLevel > 1) Log.debugLogAlways(className, "setObjectIntoBaselineConfig", "", "", " Normal Mode");
			
			// The baseline is added to the list before it is saved, and is taken out again with a
			// message when the save fails.
			arrBaselineConfig.add(baselineConfigObj);
			// Saved synchronously: Apply continues only after the reply.
			AlertExRuleManageDTO retObj = null;
			
			retObj = saveBaselinesIntoFile(baselineConfigObj);
			if (retObj.isStatus())
				JOptionPane.showMessageDialog(null, "Baseline is saved successfully. ", "Message",JOptionPane.INFORMATION_MESSAGE);
			else
			{
				// Removes the entry just appended, so a failed save leaves the list size
				// unchanged. Apply relies on this to decide whether to add a row.
				arrBaselineConfig.remove(arrBaselineConfig.size() - 1);
				JOptionPane.showMessageDialog(null, "Baseline could not be saved.", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}


  /* This method return false incase of problem in selecting select day box value at time of creating of object.
   * else it returns true
   */
  private boolean getValueToAddInTable(String itemName, SpecialDayConfiguration specialdayconfig) {
    // Reads every visible input panel (specialDayPanel components from index 1 on), builds the
    // description text and fills the configuration from each combo. It refuses placeholders, blank
    // fields and duplicate rows, and on success adds the row and clears the inputs.
    if (debugLevel > 3)
      Log.debugLogAlways(className, "getValueToAddInTable", "", "", "Method Called. Special Day = " + itemName);
    //  create string to add
    String val = "";
    // The loop starts at 1 and only JPanels are read, so the type combos themselves are never part
    // of the text.
    int c1count = specialDayPanel.getComponentCount();
    for (int i=1; i<c1count; i++) {
      Component c1 = specialDayPanel.getComponent(i);
      if (c1 instanceof JPanel) {
        JPanel panel = (JPanel)c1;
        int c2count = panel.getComponentCount();

        // Only the visible panel is read. Hidden panels keep earlier selections until
        // resetEventDayFields runs.
        if (c1.isVisible()) {
          for (int j=0; j<c2count; j++) {
            Component c2 = panel.getComponent(j);
            if (c2 instanceof JLabel) {
              // Labels add their text, so "of every month" becomes part of the description.
              val = val + " " + ((JLabel)c2).getText();
            } else if (c2 instanceof JTextField) {
              // A blank text field refuses the entry.
              if (((JTextField)c2).getText().trim().equals("")) {
                JOptionPane.showMessageDialog(null, "Enter valid name and date.", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
              }
              val = val + " " + ((JTextField)c2).getText();
            } else if (c2 instanceof JComboBox) {
              // A combo still on its placeholder refuses the entry.
              if (((JComboBox)c2).getSelectedIndex() == 0) {
                JOptionPane.showMessageDialog(null, "Select Valid value", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
              }
              // Example for Weekday of Month: "2nd", "Monday", "of every month" give " 2nd Monday
              // of every month", with week 2 and day 2 stored.
              val = val + " " + ((JComboBox)c2).getSelectedItem().toString();
              //Summraised special day ddata in object
              if (((JComboBox)c2).getItemAt(0).equals("--Select Day Name--"))
                  specialdayconfig.setDay((byte)((JComboBox)c2).getSelectedIndex());
 
              // Combos are recognised by their placeholder text. "--Select Day--" marks both the
              // day-of-month and the day-of-year day combos, and the selected index is the day
              // number.
              if (((JComboBox)c2).getItemAt(0).equals("--Select Day--"))
                  specialdayconfig.setDdOfMonth((byte)((JComboBox)c2).getSelectedIndex());
 
              // Week index 1 to 4, or 5 for "last".
              if (((JComboBox)c2).getItemAt(0).equals("--Select Week--"))
                  specialdayconfig.setWeekOfMonth((byte)((JComboBox)c2).getSelectedIndex());

              // Month index minus one, so January is stored as 0.
              if (((JComboBox)c2).getItemAt(0).equals("--Select Month--"))
                  specialdayconfig.setMonth((byte)(((JComboBox)c2).getSelectedIndex() - 1)); //Remove on position so that jan will set at 0 index

              // A holiday stores its name, its id from getEventDayIdx, and this year's date in
              // milliseconds.
              if (((JComboBox)c2).getItemAt(0).equals("--Select Event Day--")) {
                String evenDay = ((JComboBox)c2).getSelectedItem().toString();
                HashMap hmEventDays = AlertEventDays.setEventDays(Calendar.getInstance().get(Calendar.YEAR));
                String date = (String)hmEventDays.get(evenDay); 
                long epocdate = rptUtilsBean.convertDateToMilliSec(date); // convert date into milliseconds. 
                ArrayList<Long> temparr = new ArrayList<Long>();
                temparr.add(epocdate) ;
                specialdayconfig.setEventDay(evenDay);
                specialdayconfig.setEventDayID(getEventDayIdx(evenDay));
                specialdayconfig.setDate(temparr) ;
                if (debugLevel > 2)
                  Log.debugLogAlways(className, "getValueToAddInTable", "", "", "Event Day = " + evenDay + "formated date = " + date + " date long = " + temparr );
              } 
            }
          }
        }
      }
    }
    //Now check the dulicate value in table, no duplicate entry is allowed in table.

    int sdCount = model2.getRowCount();
    // A row is a duplicate when both its type (column 1) and its description (column 2) match
    // after trimming.
    String specialDayName;
    String customDate;
    boolean flagDuplicate = false;
    // Check for the duplicate enries
    for (int j=0; j<sdCount; j++) {
      specialDayName = (String)model2.getValueAt(j, 1);
      customDate = (String)model2.getValueAt(j, 2);

      if (specialDayName.trim().equals(itemName.trim()) && customDate.trim().equals(val.trim())) {
        flagDuplicate = true;  //duplicate
        break;
      }
    }

    // Show error message and return if duplicate or already present
    if (flagDuplicate) {
      JOptionPane.showMessageDialog(null, "This Entry is already available in table.", "Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // The row is added here, and the caller adds the configuration to the list only after this
    // returns true.
    Object[] rowData = {"", itemName, val};
    model2.addRow(rowData); //Add value in table "model2"
    model2.fireTableDataChanged();

    itemName = "";
    val = "";
		// Clears the inputs for the next entry.
		resetEventDayFields();
    return true;
  }

  /**
   * Removes rows from the last to the first so the remaining indices stay valid. An empty model is
   * left as it is.
   */
  private void removeAllRowsFromTable(MyTableModel model) {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "removeAllRowsFromTable", "", "", "method called.");
 
    //remove all rows
    for (int i=model.getRowCount()-1; i>=0; i--){
      model.removeRow(i);
    }
  }

  /**
   * Checks a day count against the trend's range: 0 and 1 allow 1 to 31, 2 allows 7 to 365, 3
   * allows 30 to 365, 4 allows 1 to 365. Any other index passes.
   */
  private boolean validateNumberOfDay(int num, String numtext) {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "validateNumberOfDay", "", "", "method called.");
    // The text is at most three digits, because of the key filter on txtNumDay.
    int val = Integer.parseInt(numtext);

    //Allowed number of days by trend index
    //0, 1: 1-31 | 2: 7-365 | 3: 30-365 | 4: 1-365
    if (num == 0 || num == 1) {
      if (val < 1 || val > 31)
        return false;
    } else if (num == 2) {
      if (val < 7 || val > 365)
        return false;
    } else if (num == 4) {
      if (val < 1 || val > 365)
        return false;
    } else if (num == 3) {
      if (val < 30 || val > 365)
        return false;
    }
    return true;
  }

  /**
   * Clears the period inputs and, while specialDayPanel reports visible, the custom name and date.
   * The day count is kept for the load index trend.
   */
  private void resetAllFields() {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "resetAllFields", "", "", "method called.");

    if (comboTrends.listComboBox.getSelectedIndex() != 4)
      txtNumDay.setText("");
    txtSpecFromDate.setText("");
    txtSpecToDate.setText("");
    // Both time spinners go back to midnight.
    txtSpecFromTime.setValue("00:00:00");
    txtSpecToTime.setValue("00:00:00");
    if(specialDayPanel.isVisible() ){
            customeEventName.setText("");
            customeEventDate.setText("");
    }
       
  }
  
  /**
   * Puts every day input combo on its placeholder and clears the custom name and date. This runs
   * after type changes and after each successful override Add.
   */
  private void resetEventDayFields() {
    if (debugLevel > 3)
      Log.debugLogAlways(className, "resetEventDayFields", "", "", "method called.");

    comboDayOfMonth.setSelectedIndex(0);
    comboWeekDayName.setSelectedIndex(0);
    comboWeekDay.setSelectedIndex(0);
    comboEventDay.setSelectedIndex(0);
    comboMonth.setSelectedIndex(0);
    comboWeekDayOMP.setSelectedIndex(0);
    comboMonthOYP.setSelectedIndex(0);
    comboWeekDayOYP.setSelectedIndex(0);
    comboWeekDayOMName.setSelectedIndex(0);
    customeEventDate.setText("");
    customeEventName.setText("");       
  }
    
  /**
   * English ordinal suffix. 11, 12 and 13 take "th", so 21 gives "21st", 22 gives "22nd" and 13
   * gives "13th".
   */
  private String getOrdinalSuffixOf(int day) {
    int j =  day % 10;
 
    if (j == 1 && day != 11) {
        return day + "st";
    }
    if (j == 2 && day != 12) {
        return day + "nd";
    }
    if (j == 3 && day != 13) {
        return day + "rd";
    }
    return day + "th";
  }

  /**
   * Only column 0's header gets a renderer. That renderer also adds the delete-all listener to the
   * header.
   */
  public void setColumnRenderer(JTable tbl, MyTableModel mdl) {
    Log.debugLog(className, "setColumnRenderer", "", "", "method called");
    tbl.getColumnModel().getColumn(0).setHeaderRenderer(new HeaderRenderer(tbl.getTableHeader(), 0));
  }

  /**
   * Header renderer for column 0. It shows a delete icon (except on the load table), and its
   * constructor adds a header click handler that deletes every row except the default.
   */
  class HeaderRenderer implements TableCellRenderer {
    private static final long serialVersionUID = 1L;

    /**
     * Each call adds one more listener to the header, so it should be made once per table.
     */
    public HeaderRenderer(JTableHeader header, int column_index) {

      header.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          JTable table = ((JTableHeader) e.getSource()).getTable();
          // Acts only on clicks in model column 0. The load table and Observers are ignored.
          int column_idx = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
          if (column_idx != 0)
           return;
          //return if login as Observers or table is load based
          if (userType.equals("Observers") || table.getName().equals(LOAD_INDEX_BASED)) {
            return;
          }

          int rc = table.getModel().getRowCount();
          // Check wheather any baseline or special day is available or not
          if (rc == 0) {
            // An empty table only shows a message.
            if (table.getName().equals("BASELINE_TABLE"))
              JOptionPane.showMessageDialog(null, "There is no baseline to delete.", "Error", JOptionPane.ERROR_MESSAGE);
            else
              JOptionPane.showMessageDialog(null, "There is no special day to delete.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
          }

          //Check only one default entry available in dataase or not
          if (rc == 1) {
            // With a single row nothing is deleted. The baseline table reports this only when that
            // row is the default, and the other tables always report it.
            if (table.getName().equals("BASELINE_TABLE")) {
              if (model.getValueAt(rc-1, 1) != null && model.getValueAt(rc-1, 1).toString().equals("DEFAULT"))
                JOptionPane.showMessageDialog(null, "Cannot delete default baseline.", "Error", JOptionPane.ERROR_MESSAGE);
            } else {
              JOptionPane.showMessageDialog(null, "Cannot delete default special day", "Error", JOptionPane.ERROR_MESSAGE);
            }
            return;
          }

          int result = 1;
          String confirmationMessage = "Do you want to delete all baseline except default.";
       
          if (table.getName().equals("BASELINE_TABLE"))
            confirmationMessage = "Do you want to delete all baseline except default baseline.";
          else
            confirmationMessage = "Do you want to delete all special days except default.";

 
          // The confirmation text depends on the table. Only Yes deletes.
          result = JOptionPane.showConfirmDialog(null, confirmationMessage, "Confirm", JOptionPane.YES_NO_OPTION);

          if (table.getName().equals("BASELINE_TABLE")) {
            if (result == JOptionPane.YES_OPTION) {
              int totalRows = model.getRowCount();
              // Arrays are sized for every row but one, the default, and are filled with the
              // non-default names and their ids from column 6.
              String[] baselineNames = new String[totalRows - 1];  //All baseline except default baseline. initially set array with maximum length and update it with right value after checking name
              int[] ids = new int[totalRows - 1];

              int index = 0;
              String str1 = "";

              for (int i=0; i<totalRows; i++) {
                str1 = "";
                if (model.getValueAt(i, 1) != null)
                  str1 = model.getValueAt(i, 1).toString();
 
                if (str1.equals("DEFAULT"))  // Skip default baseline from table
                  continue;
                String value = model.getValueAt(i, 2).toString();
                int id = Integer.parseInt(model.getValueAt(i, 6).toString());  // Read baseline if from table to delete that baseline
 
                if (value == null || value.equals(""))
                  continue;
                baselineNames[index] = value;
                ids[index] = id;
                index++;  //Increment array index
              }
              // Deletes on the server and rebuilds the table from the reply, as for a single
              // delete.
              deleteBaselineObject(baselineNames, ids);  //Delete all baseline excpte default
	      // If a baseline was open for editing, the form is also cleared and Update mode ends.
	      if (applyBaselineButton.getText().equals("Update")) {
	        resetAllFields();
	        txtBaselineName.setText("");
	        removeAllRowsFromTable(model2);  //Remove all special days
      	        removeAllRowsFromTable(goldModel);  //Remove all gold event days
 	        applyBaselineButton.setText("Apply");
	        cancelButton.setVisible(false);
              }
            }
          } else if (table.getName().equals("GOLD_EVENT_TABLE")) {
            if (result == JOptionPane.YES_OPTION) {
              // Removes from the bottom up, so indices stay valid while the DEFAULT row is
              // skipped.
              for (int i=rc-1; i>=0; i--) {
                  String str1 = "";
                  if (goldModel.getValueAt(i, 1) != null)
                    str1 = goldModel.getValueAt(i, 1).toString();
                  if (str1.equals("DEFAULT"))
                    continue;
                  goldModel.removeRow(i); //one by one delete all rows
              }
            }
          } else {
            if (result == JOptionPane.YES_OPTION) {
               // The override list is replaced and the table emptied, so the two stay aligned.
               arrSpecialDayConfig =  new ArrayList<SpecialDayConfiguration>();
               removeAllRowsFromTable(model2);  //Remove all special days and reset the special day list.
            }
          }
        }
      });
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean flag, boolean flag1, int row, int col) {
      // Uses the header's own default renderer so styling matches the other columns, then adds the
      // delete icon for column 0.
      JLabel lbl1 = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, val, flag, flag1, row, col);
      if (col == 0) {
        if (table.getName().equals(LOAD_INDEX_BASED))
          return lbl1;        
        lbl1.setIcon(deleteIco); // set image for delete column
      }   
      
      return lbl1;
    }
  }

  //Build HTML help text about baseline trends
  private StringBuffer getHelpContents(int panelWidth)
  {
    // HTML text for the help window. The block is 110 px narrower than the width given.
    StringBuffer html = new StringBuffer();
    html.append("<html><body style=\"background:#D9E2FF;\"><div style=\"margin-top:0px; font: 10px arial, sans-serif; text-align: justify; margin-bottom:0px;margin-left:20px;margin-right:20px;word-wrap: break-word; width: " + (panelWidth-110) + "px\"><b><h3> About Baseline Trends </h3></b>");
    html.append("<p>Web applications consist of some periodic load trends. For trend analysis and to determine what is expected, Baseline feature is used as a performance management tool. Our baseline feature is integrated with alert conditions within the Performance monitoring system.</p> <br>");
    html.append("<p>For example, consider an e-commerce application on which the load during weekend hours is very high and is very low during business hours. If all data is used to calculate the baseline, it would mislead as the low-load hours will project the data incorrectly. To avoid this situation, we can specify the trend for this application for example, \"Weekly Trend with Overrides\". It can be considered that load is quite similar on each Monday afternoon and is similar on each Saturday evening, etc. Evaluating the baseline determines what is expected at any particular time of the week based on available data in the baseline period for that particular time of the week. </p><br>");
    
    html.append("<h3> Trend options: </h3>");
    html.append("<ul><li><b> No Trend: </b> Calculate average over whole base period duration in number of last days from current date. For example, last 14 days per tier/per metric.</li>");
    html.append("<li><b> Daily Trend: </b> Calculate separate average for each individual hour of day instead of whole 24 hours of day. For example, what is expected at 4pm? </li>");
    html.append("<li><b> Weekly Trend with Overrides: </b> Calculate separate average for hourly 7 days or hourly each day but overrides on specific monthly dates. For example, what is expected at last day of every month? </li>");
    html.append("<li><b> Gold Baseline: </b> Use Single Special Day as baseline i.e. 24 thresholds for each day. For example, Thanksgiving Day of current year. </li>");
    html.append("<li><b> Load based: </b> Create automatic baseline based on learning. Input load is studied constantly over last 30 days or defined data range. For example, Flowpath/sec and CPU Utilization (%).</li></ul>");


    return html;
  }

  /**
   * Receives a date-to-event-name map, keeps a copy in hmGoldMappedEventDay, and rewrites the gold
   * table's date column from it.
   */
  public void setGoldMappedEvent(HashMap<String, String> hmGoldMappedEvent) {
    if (debugLevel > 1)
      Log.debugLogAlways(className, "setGoldMappedEvent", "", "", " hmGoldMappedEvent = " + hmGoldMappedEvent);
    // Old mappings are dropped before the new ones are copied in.
    hmGoldMappedEventDay.clear();  //clear old data
    hmGoldMappedEventDay.putAll(hmGoldMappedEvent);

    //mapped day with date now
    if (debugLevel > 1)
      Log.debugLogAlways(className, "setGoldMappedEvent", "", "", " hmGoldMappedEventDay = " + hmGoldMappedEventDay);
    // An empty map leaves the table's dates as they are.
    if (hmGoldMappedEventDay != null && hmGoldMappedEventDay.size() > 0)
      setDateToGoleDayTable(hmGoldMappedEventDay);
    if (debugLevel > 1)
      Log.debugLogAlways(className, "setGoldMappedEvent", "", "", " hmGoldOriginalDay = " + hmGoldOriginalDay.toString() + "hmGoldMappedDay = " + hmGoldMappedDay.toString());
  }   

  //for show mapped Date in "Date" Column with highlight in gold baseline JTable
  private void setDateToGoleDayTable(HashMap<String, String> hmGoldMappedEvent) {
    // Clears column 4 of every gold row, then for each mapped date appends it to the row with that
    // event name. Dates that are not among the event's original dates are also collected in
    // hmGoldMappedDay.
    if (debugLevel > 1)
      Log.debugLogAlways(className, "setDateToGoleDayTable", "", "", " Method Called. hmGoldMappedEvent size = " + hmGoldMappedEvent.size());
    try {
      ArrayList<String> alEventDay = new ArrayList<String>();
      // Rebuilt from scratch on each call, so it holds only the mappings received last.
      hmGoldMappedDay = new HashMap<String, ArrayList<String>> ();
      for (int i = 0; i < goldModel.getRowCount(); i++)
        goldModel.setValueAt("", i, 4);  //first reset date in gold table

      String dayToset ;  //it will have actual day value
      for (String strDate : hmGoldMappedEvent.keySet()) {
        dayToset = "";
        String day = hmGoldMappedEvent.get(strDate);
        //Keep the dates which are not among the original dates of this day
        if (!(hmGoldOriginalDay.get(day).contains(strDate))) {
            // Dates for the same event name are collected in one list.
            ArrayList<String> alTemp = hmGoldMappedDay.get(day);  //read old date list if exist
            if (alTemp != null) {
               alTemp.add(strDate);
               hmGoldMappedDay.put(day, alTemp);
            } else {
               alTemp = new ArrayList<String>();
               alTemp.add(strDate);
               hmGoldMappedDay.put(day, alTemp);
            }
        }    
        //Now filed date in gold table(append mutliple date in one day) in date column
        for (int j =0; j < goldModel.getRowCount(); j++) { // now find the mapped day index with expected day index to search date from array list
           // Rows are matched by the trimmed event name in column 3.
           if (day.equals(goldModel.getValueAt(j, 3).toString().trim())) {
             String dateTofill ;
             String strToShow = "";
             //If already contains the value then append more value else simple fill new value
             if (goldModel.getValueAt(j, 4) != null && !(goldModel.getValueAt(j, 4).toString().equals("")))  {
               // A non-empty cell gets ",date" appended. Several mapped dates of one event end up
               // comma-separated in one cell.
               strToShow = goldModel.getValueAt(j, 4).toString().trim();
               dateTofill = strToShow + "," + strDate;
             } else {
               dateTofill = strDate;
             }
             dayToset = goldModel.getValueAt(j, 2).toString().trim();
             goldModel.setValueAt(dateTofill, j, 4);
           }
        }
      }
    } catch (Exception e) {
        Log.stackTraceLog(className, "setDateToGoleDayTable", "", "", "Exception - ", e);
    }
  }
   
  /**
   * Replaces the shared static pending list with the caller's list object, without copying it.
   */
  public void setArrCustomEvent(ArrayList<CustomEventDay> arrCustomEvent) {
    arrGoldCustomDays = arrCustomEvent;
  }
         
     /**
     * This method will handle what to do when a user adds or edits a Load.
     *
     * @param vec 
     * @param isEditMode
     */
    public void setLoadMetricObject(Vector<Object> vec, boolean isEditMode) {
        // The vector must hold, in order: tier name, load metric, min, max, bucket count, load
        // type and group name. Items 2 to 5 must parse as integers.
        Log.debugLogAlways(className, "setLoadMetricObject", "", "", "isEditMode = "+isEditMode);
        
        // A null vector is ignored.
        if(vec != null)
            { 
            if(isEditMode)
            {                 
              // Edit mode finds its index from the name in the table's selected row and add mode
              // takes the current list size. Either way, the index refers to both the table model
              // row and arrSpecialDayConfig.
              int index = getSpecialDayConfigIdxForLoad(loadTable.getSelectedRow());
              // The edit is sent as operation 39 at the index of the selected row's entry.
              SpecialDayConfiguration specialDayConfigObj = new SpecialDayConfiguration();                               
              specialDayConfigObj.setVecNameWithTier(vec.get(0).toString()); 
              specialDayConfigObj.setLoadMetric(vec.get(1).toString());
              specialDayConfigObj.setMinValue(Integer.parseInt(vec.get(2).toString()));
              specialDayConfigObj.setMaxValue(Integer.parseInt(vec.get(3).toString()));
              specialDayConfigObj.setTotalBuckets(Integer.parseInt(vec.get(4).toString()));
              specialDayConfigObj.setLoadType((byte)Integer.parseInt(vec.get(5).toString()));
              specialDayConfigObj.setGroupName(vec.get(6).toString());             
              // 39: edit load
              saveLoadConfiguration(specialDayConfigObj, (byte) 39, index);
            }
            
            else
            {  
               // A new entry's index is the current list size, which becomes both its table row
               // and its hidden column 7 value once the server accepts it.
               int size = arrSpecialDayConfig.size(); 
               specialDayConfigObj = new SpecialDayConfiguration();                               
                specialDayConfigObj.setVecNameWithTier(vec.get(0).toString()); 
                specialDayConfigObj.setLoadMetric(vec.get(1).toString());
                specialDayConfigObj.setMinValue(Integer.parseInt(vec.get(2).toString()));
                specialDayConfigObj.setMaxValue(Integer.parseInt(vec.get(3).toString()));
                specialDayConfigObj.setTotalBuckets(Integer.parseInt(vec.get(4).toString()));
                specialDayConfigObj.setLoadType((byte)Integer.parseInt(vec.get(5).toString()));
                specialDayConfigObj.setGroupName(vec.get(6).toString());
                
               // 37: add load
               saveLoadConfiguration(specialDayConfigObj, (byte) 37, size);    
              
            }
          }
      }  
    
    /**
     * Sizes baselineDialog to a percentage of the screen and centres it, 10 px higher. Example: on
     * 1920x1080 with 88 and 90 the frame is 1689x972 at (115, 44).
     */
    private void setScreenSize(int wPer, int hPer){
        if(debugLevel > 2)
            Log.debugLogAlways(className, "setScreenSize", "", "", "method called.");

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        int screenWidth = screenSize.width * wPer / 100;
        int screenHeight = screenSize.height * hPer / 100;

        int screenX = (screenSize.width - screenWidth) / 2;
        int screenY = (screenSize.height - screenHeight) / 2;
        
        // Set the jframe size
        baselineDialog.setSize(screenWidth, screenHeight);

        // upperLeft
        baselineDialog.setLocation(screenX, screenY - 10);
    }
    
    /**
     * Shows the loading icon in an undecorated, always-on-top frame. The frame's top-left corner
     * is placed at the screen centre.
     */
    private JFrame showProgress() {
        JLabel label = new JLabel();
        label.setIcon(loadingIcon);
        progressFrame = new JFrame();
        progressFrame.setAlwaysOnTop(true);
        progressFrame.add(label);
        progressFrame.setSize(loadingIcon.getIconWidth(), loadingIcon.getIconHeight());
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        
        int screenX = screenSize.width / 2;
        int screenY = screenSize.height / 2;
        
        progressFrame.setLocation(screenX, screenY);
        progressFrame.setUndecorated(true);
        progressFrame.setVisible(true);
        return progressFrame;
    }
    
    /**
     * Empties the given panel. The loop runs once, and its first child's parent is the panel
     * itself. An empty panel returns at once, and any exception is logged.
     */
    private void deleteAllComponent(JPanel basePanel) {
        try {
            int component_count = basePanel.getComponentCount();
            if(component_count == 0) return;

            for(int i=0 ; i < 1 ; i++) {
                basePanel.getComponent(i).getParent().removeAll();
                basePanel.getParent().repaint();
            }
        } catch (Exception e) {
            Log.errorLog(className, "deleteAllComponent", "", "", "No components are present.");
        }
    }
    
    /**
     * Opens the load dialog in edit mode for the entry at this index of arrSpecialDayConfig. It
     * passes the other tier names, the full tier list and the entry's current values.
     */
    private void editLoadBasedConfig(int selectedRow){

        DerivedGraph dg =new DerivedGraph();
        dg.setCallFromAlertBaseline(true);
        dg.setAlertBaselineConfig(this);
        dg.setEditMode(true);

        ArrayList<String>  varName =new ArrayList<String>();
        // Names from column 0 of every load row, trimmed.
        int rowCount = this.loadTable.getRowCount();

        for(int i = 0; i < rowCount; i++)
                       varName.add(this.loadTable.getValueAt(i, 0).toString().trim());

        dg.setAddedTierList(varName);
        dg.setTierList(arrTierList);

        // The index must be valid for arrSpecialDayConfig, which for the load trend is kept in the
        // same order as the table rows.
        SpecialDayConfiguration specialDayConfigObj = arrSpecialDayConfig.get(selectedRow);

        dg.setTierName(specialDayConfigObj.getVecNameWithTier());

        dg.setAlertDataInUI(specialDayConfigObj.getVecNameWithTier(), specialDayConfigObj.getMinValue(), 
                            specialDayConfigObj.getMaxValue(), specialDayConfigObj.getTotalBuckets(), 
                            specialDayConfigObj.getGroupName());
        dg.createAndShowComponent();
    }

   
  /**
   * This method sends an add (37), edit (39) or delete (38) of a Load to the server
   * and updates the load table on success.
   *
   * @param specialDayChangeConfigObj 
   * @param operation 
   * @param rowIdx 
   */
   private void saveLoadConfiguration(final SpecialDayConfiguration specialDayChangeConfigObj, final byte operation, final int rowIdx){

       // Sends a one-entry load baseline (trend 4) with the given operation and index on a
       // background thread. On success the load table and arrSpecialDayConfig are updated on the
       // event thread.
       if(debugLevel > 2)
           Log.debugLogAlways(className, "saveLoadConfiguration", "", "", "Method Called. SpecialDayConfigObj = "+ specialDayChangeConfigObj +", operation = "+operation +", rowIdx = "+rowIdx);

       // Runs off the event thread so the servlet call does not block the window while the
       // progress bar shows.
       new Thread(new Runnable()
        {   public void run() {
            
             if (progressBar != null) 
                  { progressBar.setVisible(false);
                    progressBar = null;
                   }

                    // The same text is shown for add, edit and delete.
                    progressBar = new ProgressBar(null, -1L, "Going to add load...");
                    progressBar.setVisible(true);

                    try{
                      
                            StringBuffer errorMsg = new StringBuffer();
                            
                             // Only the changed entry is sent, with its index in the baseline
                             // index array.
                             BaselineConfig baselineConfig = new BaselineConfig();
                             baselineConfig.setTrendType((byte) 4);
                             
                             ArrayList<SpecialDayConfiguration> arrSpecialDayChangeConfigObj = new ArrayList<SpecialDayConfiguration>();
                             arrSpecialDayChangeConfigObj.add(specialDayChangeConfigObj);

                             baselineConfig.setArrSpecialDayConfigurationList(arrSpecialDayChangeConfigObj);
                             
                             BaselineDTO baselineDTOObj = new BaselineDTO();
                             baselineDTOObj.setBaselineConfig(baselineConfig);
                             
                             int[] arr = new int[1];
                             arr[0] = rowIdx;
                             baselineDTOObj.setBaselineIndex(arr);
                            
                            AlertExRuleManageDTO alertRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
                            alertRuleManageDTO.setTestRunNum(Start.testNum);
                            
                            alertRuleManageDTO.setBaselineDTO(baselineDTOObj);

                            alertRuleManageDTO.setOperationType(operation);
                          
                            DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);
                            AlertExRuleManageDTO alertRuleManageDTO1 = (AlertExRuleManageDTO)dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertRuleManageDTO, errorMsg);

                            if(alertRuleManageDTO1 != null)
                                Log.debugLogAlways(className, "saveLoadConfiguration", "", "", "alertRuleManageDTO.isStatus() = " + alertRuleManageDTO1.isStatus());
                            // A null reply is only logged and the table is left unchanged.
                            if(alertRuleManageDTO1 == null)
                                    Log.debugLogAlways(className, "saveLoadConfiguration", "", "", "Error in Getting Response from Dashboard Server.");
                            else if(alertRuleManageDTO1.isStatus())
                                   {
                                     // The server message is split at ":". A first part starting
                                     // with "Error" shows the second part and stops without
                                     // touching the table.
                                     String arrMsg[] = alertRuleManageDTO1.getMessageBuffer().toString().split(":");
                                      
                                 if(arrMsg[0].startsWith("Error")){
                                       progressBar.setVisible(false);
                                       JOptionPane.showMessageDialog(null, arrMsg[1], "Error", JOptionPane.ERROR_MESSAGE);
                                       return;
                                 }      
                                      
                                // Table and list changes run on the event thread through
                                // invokeLater.
                                SwingUtilities.invokeLater(new Runnable() { public void run() {
                                Object[] row = null;
                                    
                                // Add appends a row whose hidden column 7 is rowIdx, and appends
                                // the entry to the list.
                                if(operation == 37)
                                  {
                                    row = new Object[] {specialDayChangeConfigObj.getVecNameWithTier(), specialDayChangeConfigObj.getGroupName(),specialDayChangeConfigObj.getMinValue(), specialDayChangeConfigObj.getMaxValue(),specialDayChangeConfigObj.getTotalBuckets(),"","", rowIdx};
                                    loadTableModel.addRow(row);
                                    loadTableModel.fireTableDataChanged();
                                     arrSpecialDayConfig.add(specialDayChangeConfigObj);
                                }
                              else if(operation == 39)
                                {
                                    // Edit rewrites every column of row rowIdx and replaces the
                                    // list entry at the same index.
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getVecNameWithTier(), rowIdx, 0);
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getGroupName(), rowIdx,  1); 
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getMinValue(), rowIdx, 2);
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getMaxValue(), rowIdx, 3);
                                    loadTableModel.setValueAt(specialDayChangeConfigObj.getTotalBuckets(), rowIdx, 4);
                                    loadTableModel.setValueAt("", rowIdx, 5);
                                    loadTableModel.setValueAt("", rowIdx, 6);
                                    loadTableModel.setValueAt(rowIdx,rowIdx, 7);
                                    
                                    loadTableModel.fireTableDataChanged();   
                                   arrSpecialDayConfig.set(rowIdx, specialDayChangeConfigObj);    
                                }
                                else if(operation == 38){
                                      // Delete removes the same index from the table and the list,
                                      // keeping them aligned.
                                      loadTableModel.removeRow(rowIdx);
                                      arrSpecialDayConfig.remove(rowIdx);
                                  }
                                Log.debugLogAlways(className, "saveLoadConfiguration", "", "", "arrSpecialDayConfig = "+ arrSpecialDayConfig);    
                                }});
                             }
                             
                            // The bar is hidden once the request finishes, whatever the reply. The
                            // Error path above hides it before returning.
                            progressBar.setVisible(false);
                    }// end of try
                    catch(Exception e)
                    {
                       // Any exception during the request is logged, and the bar is hidden.
                       Log.errorLogClient(className, "saveLoadConfiguration", "", "", "Error - Failed to conned to server for update");
                       progressBar.setVisible(false);
                    }
                   }// run
                           
                                }, "saveLoadBaselineConfiguration").start();

   }
    
    /**
     * Selection events are not acted on.
     */
    @Override
    public void valueChanged(ListSelectionEvent event) {
        
    } 
    
    /**
     * Opens the window with an empty test run number. It relies on Start's static state the same
     * way the constructor and showWindow do.
     */
    public static void main(String args[]){
        AlertBaselineConfig alertBaselineConfig = new AlertBaselineConfig("Alert Baseline Config Window", "");
        alertBaselineConfig.showWindow();
        
    }

}
