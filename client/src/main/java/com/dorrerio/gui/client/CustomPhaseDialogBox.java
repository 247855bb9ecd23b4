/*
 * Builds a modal Time Period dialog in which the user picks a time window and a graph granularity,
 * then starts a background load of that window. The constructor chooses a resolution layout
 * (presets, event days, date pickers, view-by combos) or a phase layout (phase list, elapsed or
 * absolute times, ViewBy seconds). Most widgets and the phase arrays are static, so each new
 * dialog replaces what the last one built, and the helpers read the latest widgets. On Apply,
 * actionPerformed validates, validateDateTimeForNorMode checks the range, a thread runs
 * loadTestRunByPhase into setPhaseForVisibleGraphs, and setCurrentAppliedSetting stores the
 * resolution choices for the next dialog.
 */
package com.dorrerio.gui.client;

import com.dorrerio.gui.client.GraphPanelMenus.ResolutionUtils;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

import pac1.Bean.Event_Days;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Acts as the ActionListener for its own phase combo, Auto checkbox, preset combo and buttons.
 * actionPerformed tells these apart first by the runtime class name of the event source, then by
 * widget name, action command or button label. Those strings must stay in step with the code that
 * creates the widgets.
 */
public class CustomPhaseDialogBox extends JDialog implements ActionListener
{
 /**
  * Tag passed to every Log call as the class name, including calls from the nested formatter and
  * from the static getHashMap.
  */
 private static String className = "CustomPhaseDialogBox";
 
 /**
  * Holds the granularity in seconds as text. In the phase layout the user types it; in the
  * resolution layout setViewByValueInGranularityText writes the seconds for the chosen view-by
  * value. Apply parses it with Integer.parseInt, so it must hold a whole number whenever Auto is
  * off.
  */
 private static JTextField granulartyField = null;
 private static JCheckBox  changeGranularity = null;
 private static JButton  buttClose = null;
 private static JButton  buttApply = null;
 /**
  * Phase name combo, built only by the phase layout. Because it is static, a resolution-layout
  * dialog can still see a combo left by an earlier phase-layout dialog.
  */
 static JComboBox phaseTypes = null;
 /**
  * These four fields are rebuilt on each phaseTypePanel call. In date mode the two date fields are
  * the date pickers' own formatted text fields. In the resolution layout they are hidden holders
  * that Apply fills from the pickers before the validators and loadTestRunByPhase read them.
  */
 static JTextField textStartDate = null; // for Start date
 static JTextField txtStartTime = null;  // for  start time
 static JTextField txtEndTime = null;    // for end time 
 static JTextField textEndDate = null;   // for end date
 static JCheckBox checkBoxCompareByPhase = null;
 static boolean isCompareByPhaseApplied = false;
 /**
  * Elapsed or Absolute selector. Index 1 (Absolute) makes Apply set rightPane.isAbsoluteSpecified
  * and switches the validators to date-and-time parsing. It stays null until a phase-layout dialog
  * builds it.
  */
 static JComboBox timeFormat;
 /**
  * Row shown only while Specified Time is the selected phase.
  */
 static JPanel timeTypesPanel;
 /**
  * Wrapper whose single child is replaced by the time format listener, so the start/end row can
  * switch between elapsed and absolute widgets without rebuilding the dialog.
  */
 static JPanel phaseTypePanel;
 /**
  * True only while the time format listener rebuilds the row for Absolute. phaseTypePanel reads it
  * to choose date pickers and date labels, and the listener resets it to false right afterwards,
  * so later reads see false.
  */
 private boolean changePhaseTypePanel = false;
 /**
  * Index of the graph panel whose remembered time the constructor uses as a fallback when the
  * active panel has none; it starts at 0.
  */
 static byte selectedPanel = (byte)0;
 /**
  * -1 means automatic granularity; any other value is a number of seconds taken from
  * granulartyField. Before building the load request, setPhaseForVisibleGraphs replaces -1 with
  * the active panel's granularity.
  */
 private static int granularity = -1;
 /**
  * Starts as "NA". The first non-NDE dialog copies the elapsed time label into it. Because the
  * field is static and is only filled while it is "NA", later dialogs reuse that captured value as
  * the Specified Time end.
  */
 static String elapsedEndTime = "NA";
 /**
  * Rows of phase name, start and end text as passed to the constructor; the phase layout reads
  * columns 0, 1 and 2 of each row.
  */
 private static String [][] phaseNameTimingInfo = null;
 /**
  * Parallel arrays built from phaseNameTimingInfo. Index i of each array belongs to the same
  * phase, and the last index is always the Specified Time entry.
  */
 private static String [] phaseNamesArray = null;
 private static String [] phaseStartTimeArray = null;
 private static String [] phaseEndTimeArray = null;
 boolean isNDE = false;
 /**
  * Copied from the constructor argument; the phase combo itself is initialised from
  * Start.byPhaseSelectedIndex instead.
  */
 private static int byPhaseSelectedIndex = 0;
 /**
  * Sample interval in whole seconds, e.g. 15 for an interval of 15000 ms. A manual granularity
  * must be a multiple of it, and a value under 60 adds the Second unit to the view-by map.
  */
 private static int interval =  0;
 RightPane rightPane ;
 ServletReport servletReport = new ServletReport();
 Border blackline ;
 /**
  * Per-dialog copies of Start's selected phase times. "NA" stands in when Start holds null or
  * "NA". The Specified Time start is prefilled from phaseStartTime.
  */
 String phaseStartTime = null;
 String phaseEndTime = null;
 /**
  * Created by createDatePickersObject. In the resolution layout, createByEventDayLowerPanel
  * replaces them with pickers initialised to the server time.
  */
 JDatePickerImpl startDatePicker = null;
 JDatePickerImpl endDatePicker = null;
 
 private JComboBox valueComboBox;
 private JComboBox viewByBox;
 private JComboBox presetscombobox;
 private JComboBox eventcombobox;
 private JPanel presetEventPanel;
 private JCheckBox runcheck;
 private JLabel eventLabel;
 private JLabel yearLabel;
 private JCheckBox inclCurDatachkBx;
 private JComboBox yearcombobox;
 
 JDatePanelImpl datePanel = null;
 /**
  * Maps a unit name (Second, Minute, Hour, Day, Week, Month) to its allowed view-by values.
  * Insertion order becomes the order of the viewByBox items. A unit whose values were not found
  * maps to null.
  */
 LinkedHashMap<String, String[]> viewByhashmap;
 /**
  * Last start/end date and HH:mm time computed for a preset or event day. Choosing Custom copies
  * these back into the fields, so the user starts from the previous window.
  */
 String startDate = null;
 String endDate = null;
 String startTime= null;
 String endTime = null;
 JTextField jstartTime = null;
 JTextField jendTime = null;
 /**
  * Sent with the request and stored with the applied settings. Only Last N Days presets show the
  * checkbox that sets it.
  */
 private boolean isIncludeCurrentData = false;
 /**
  * True while the Running checkbox is ticked. setPhaseForVisibleGraphs forces it to false for
  * Custom and Event Days before choosing the request type.
  */
 private boolean isRunning = false;
 /**
  * Static copy of the dashboard resolution flag. The constructor only ever sets it to true, so
  * once set it stays true for later dialogs.
  */
 private static boolean isResolutionModeEnabled = false;
 /**
  * Unit name selected in viewByBox, e.g. "Minute". setViewByValueInGranularityText stores it, and
  * it is passed to the request as its resolution string.
  */
 private String viewBy_Value = null;
 JDatePanelImpl enddatePanel;
 /**
  * When true, the preset combo starts on Custom and the Running checkbox is not ticked
  * automatically. Choosing Custom later also sets it.
  */
 private boolean isOpenWindowForCustom = false;
 /**
  * Candidate view-by values that fit the current window; getDefaultViewByForSelectedPreset takes
  * the last element as the default.
  */
 private ArrayList<String> bestDefViewByList = null;

 public ArrayList<String> getBestDefViewByList()
 {
   return bestDefViewByList;
 }

 
 /**
  * Stores the arguments, derives isNDE and builds one of two layouts; the array and index
  * arguments go into static fields shared by all instances. In the resolution layout it then
  * restores the last applied settings from the active graph panel, or from panel selectedPanel
  * when that setting is marked for all panels. Without either, it ticks Running for an online view
  * unless the dialog was opened for Custom.
  */
 public CustomPhaseDialogBox(String [][] phaseNameTimingInfo, int byPhaseSelectedIndex, long interval, RightPane rightPane, boolean  isOpenWindowForCustom)
 {
    if(Start.debugLevel > 1)
      Log.debugLogClientAlways(className, "Constructor", "", "", "phaseNameTimingInfo length = " + phaseNameTimingInfo.length + " byPhaseSelectedIndex = " + byPhaseSelectedIndex + " interval = " + interval + " isOpenCustom = "+isOpenWindowForCustom);
    this.phaseNameTimingInfo = phaseNameTimingInfo;
    this.byPhaseSelectedIndex = byPhaseSelectedIndex;
    // Converts milliseconds to whole seconds by integer division, e.g. 15000 → 15 and 1500 → 1.
    this.interval = Integer.parseInt(String.valueOf(interval/1000));
    this.rightPane = rightPane;
    this.isOpenWindowForCustom = isOpenWindowForCustom;
    // Resolution mode also counts as isNDE, so that layout skips the phase arrays and the
    // validators take their date-and-time paths.
    if(Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled())
     isResolutionModeEnabled = true;
    if(Start.product.equals("NDE") || Start.product.equals("NV") || isResolutionModeEnabled)
      isNDE = true;

    // Only the phase layout needs the phase arrays, and each row of phaseNameTimingInfo must have
    // at least three entries.
    if(!isNDE)
    {
     phaseNamesArray = new String[phaseNameTimingInfo.length];
     phaseStartTimeArray = new String[phaseNameTimingInfo.length];
     phaseEndTimeArray = new String[phaseNameTimingInfo.length];
     for(int i = 0; i < phaseNamesArray.length ; i++)
     {
       phaseNamesArray[i] = phaseNameTimingInfo[i][0];
       phaseStartTimeArray[i] = phaseNameTimingInfo[i][1];
       phaseEndTimeArray[i] = phaseNameTimingInfo[i][2];
       // The last row is replaced by the Specified Time entry, whose window runs from 00:00:00 to
       // the elapsed time.
       if(i == phaseNamesArray.length - 1) // for specified time
       {
         phaseNamesArray[i] =  "Specified Time";
         phaseStartTimeArray[i] = "00:00:00";
         if(elapsedEndTime.equals("NA"))
          elapsedEndTime = String.valueOf(Start.elapsedTime.getText().trim());
           // Runs whether or not elapsedEndTime was just captured, so the entry always receives
           // the cached value.
           phaseEndTimeArray[i] = elapsedEndTime;
       }
     }
     // phaseTypePanel uses these copies when the Specified Time entry is the selected phase.
     if(Start.selectedPhaseStartTime != null && !Start.selectedPhaseStartTime.equals("NA"))
      phaseStartTime = Start.selectedPhaseStartTime;
     else
      phaseStartTime = "NA";

     if(Start.selectedPhaseEndTime != null && !Start.selectedPhaseEndTime.equals("NA"))
      phaseEndTime = Start.selectedPhaseEndTime;
     else
      phaseEndTime = "NA";
    }

    this.setTitle("Time Period");
    this.setModal(true);
    // Percentages of the screen size. For example, on a 1920 x 1080 screen, 55 and 35 give a 1056
    // x 378 dialog, which setScreenSize then centres.
    if(Start.product.equals("NDE") || Start.product.equals("NV"))
      setScreenSize(55,35);
    else if(isResolutionModeEnabled)
    setScreenSize(64,42);
 else
      setScreenSize(50,47);

    Container contentPane = getContentPane();
    contentPane.setBackground(NSColor.leftPanelcolor());
    contentPane.setLayout(new BorderLayout());
     
    // These panels are only used by the phase layout; the resolution layout replaces them with its
    // own.
    JPanel upperPanel, lowerPanel, changeGranularityPanel;
    upperPanel = new JPanel();
    lowerPanel = new JPanel();
    changeGranularityPanel = new JPanel();
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "CustomPhaseDialogBox", "", "", "isNVMode = " + Start.product.equals("NV"));
    // The hidden text fields exist because Apply copies the picker and time texts into them, and
    // the shared validation and loading code reads only these fields.
    if(isResolutionModeEnabled)
    {
     granulartyField = new JTextField("", 6);
     textStartDate = new JTextField();
     txtStartTime = new JTextField("",7);
     txtEndTime = new JTextField("", 7);
     textEndDate = new JTextField("", 7);
     // createByEventDayLowerPanel replaces the pickers made here; this call keeps the pickers
     // non-null until then.
     createDatePickersObject();

     contentPane.setLayout(new GridBagLayout());
     GridBagConstraints gbc = new GridBagConstraints();
     gbc.anchor = GridBagConstraints.NORTHWEST;
     gbc.gridx = 0;
     gbc.gridy = 0;
     gbc.weightx = 1.0;    //to fill remaining horizontal space
     gbc.weighty = 0.4; 
     gbc.fill = GridBagConstraints.BOTH;
     // createEventDayPanel must run first because it builds presetscombobox, which setViewByMap
     // reads. setViewByMap must run before createViewByPanel, which fills its combos from
     // viewByhashmap.
     contentPane.add(createEventDayPanel(), gbc);
     setViewByMap();

     gbc = new GridBagConstraints();
     gbc.anchor = GridBagConstraints.EAST;
     gbc.gridx = 0;
     gbc.gridy = 1;
     gbc.weightx = 1.0;
     gbc.weighty = 0.6;
     gbc.fill = GridBagConstraints.BOTH;
     contentPane.add(createViewByPanel(), gbc);
     gbc = new GridBagConstraints();
     gbc.anchor = GridBagConstraints.CENTER;
     gbc.gridx = 0;
     gbc.gridy = 2;
     gbc.weightx = 1.0;
     gbc.weighty = 0.3;
     gbc.fill = GridBagConstraints.BOTH;
     contentPane.add(applyCloseLowerPanel(), gbc);
     // The include-current checkbox belongs only to Last N Days presets and the picker buttons
     // only to Custom, so both start hidden or disabled. actionPerformedforNVWindow changes them
     // when the preset changes.
     inclCurDatachkBx.setVisible(false);
     startDatePicker.button.setEnabled(false);
     endDatePicker.button.setEnabled(false);
     // Converts the initial view-by value to seconds, computes the preset window, works out the
     // default view-by that fits that window and selects it. The default list depends on the
     // dates, so setStartAndEndDateTime must come before setDefaultViewByList.
     setViewByValueInGranularityText();
     setStartAndEndDateTime(presetscombobox.getSelectedItem().toString());
     setDefaultViewByList();
     setViewByAndValueBySelectedPreset();
     // The active panel's remembered settings take priority. Panel selectedPanel's settings are
     // used only when they are marked for all panels.
     LastAppliedTimeRememberData lastappliedTime = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getLastappliedTime();
     LastAppliedTimeRememberData lastappliedTime1 = Start.rightPane.graphPanel[selectedPanel].getLastappliedTime();

     if(lastappliedTime == null &&( lastappliedTime1 == null || !lastappliedTime1.isForAll()))
     {
      if(!this.isOpenWindowForCustom)
      {
        // Running is ticked only for an online view, so an offline view never starts as a live
        // request.
        if(Start.testViewMode.equals("online"))
        {
         isRunning = true;
         runcheck.setSelected(true);
        }
      }
     }
     else
     {
      // Selecting the preset fires actionPerformed, which recomputes the dates and view-by lists.
      // The remembered dates, times and view-by set after it then overwrite those computed values,
      // so this order must be kept.
      if(lastappliedTime == null)
       lastappliedTime = lastappliedTime1;
      presetscombobox.setSelectedItem(lastappliedTime.getSelectedPreset());
      if(lastappliedTime.getSelectedEventDay() != null)
      {
       eventcombobox.setSelectedItem(lastappliedTime.getSelectedEventDay().trim());
       // Year items are Integers, so each one is compared through toString with the remembered
       // year text.
       for(int i = 0; i < yearcombobox.getItemCount(); i++)
       {
         String tempItem = yearcombobox.getItemAt(i).toString();
         if(tempItem.equals(lastappliedTime.getSelectedYear().trim()))
         {
           yearcombobox.setSelectedIndex(i);
         }
       }
       
      }
      // The include-current flag is restored only for presets whose name contains "Days"; other
      // presets leave the checkbox as it was.
      if(lastappliedTime.isIncludeCurrentData() && lastappliedTime.getSelectedPreset().contains("Days"))
       inclCurDatachkBx.setSelected(true);
      else if(lastappliedTime.getSelectedPreset().contains("Days"))
        inclCurDatachkBx.setSelected(false);

      if(!lastappliedTime.isRunning())
       runcheck.setSelected(false);
      else
       runcheck.setSelected(true);

      startDatePicker.formattedTextField.setText(lastappliedTime.getStartDate());
      endDatePicker.formattedTextField.setText(lastappliedTime.getEndDate());
      jstartTime.setText(lastappliedTime.getStartTime());
      jendTime.setText(lastappliedTime.getEndTime());
      viewByBox.setSelectedItem(lastappliedTime.getSelectedViewBy());
      valueComboBox.setSelectedItem(lastappliedTime.getSelectedViewbyValue()); 
   }
  }
  else
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "CustomPhaseDialogBox", "", "", "isNVMode = " + Start.product.equals("NV"));
    upperPanel = upperPanel();
    changeGranularityPanel = changeGranularityPanel();
    lowerPanel = lowerPanel();
    contentPane.add(upperPanel, BorderLayout.NORTH);
    contentPane.add(changeGranularityPanel, BorderLayout.CENTER);
    contentPane.add(lowerPanel, BorderLayout.SOUTH);
  }
 }
 
 /**
  * Builds the top titled panel of the phase layout. For products other than NDE and NV it adds the
  * phase combo and the hidden time format row. It always adds phaseTypePanel, a wrapper around the
  * start/end row, so the time format listener can swap that row later.
  */
 public JPanel upperPanel()
 {
   JPanel upperPanel = new JPanel(new BorderLayout());
   upperPanel.setBorder(BorderFactory.createTitledBorder(blackline, ""));
   
   upperPanel.setBackground(NSColor.leftPanelcolor());  
   if(Start.product.equals("NDE") || Start.product.equals("NV"))
     upperPanel.setBorder(BorderFactory.createTitledBorder(blackline, "By Specified Time"));
   else
     upperPanel.setBorder(BorderFactory.createTitledBorder(blackline, "By Phase"));
   if(!(Start.product.equals("NDE") || Start.product.equals("NV")))
   {
     upperPanel.add(getPhaseTypesNamesPanel(), BorderLayout.NORTH);
     timeTypesPanel = getTimeTypesPanel();
     timeTypesPanel.setVisible(false);
     upperPanel.add(timeTypesPanel, BorderLayout.CENTER);
   }
   phaseTypePanel = new JPanel();

   GridBagLayout layout = new GridBagLayout();
   phaseTypePanel.setLayout(layout);
   GridBagConstraints gb = new GridBagConstraints();
   gb.gridy = 0;
   gb.gridx = 0;
   gb.weightx = .1;
   gb.anchor = GridBagConstraints.WEST;
   phaseTypePanel.add(phaseTypePanel(), gb);
   phaseTypePanel.setBackground(NSColor.leftPanelcolor());
  
   upperPanel.add(phaseTypePanel, BorderLayout.SOUTH);
   return upperPanel;
 }
 
 
 private JPanel getPhaseTypesNamesPanel()
 {
   JPanel phaseTypesPanel = new JPanel();
   phaseTypesPanel.setBackground(NSColor.leftPanelcolor());
   phaseTypesPanel.setLayout(new GridBagLayout());
   
   JLabel phaseLabels = new JLabel("Select Phase");
   GridBagConstraints gb = new GridBagConstraints();  
   gb.insets = new Insets(10, 10, 20,0); 
   gb.anchor = GridBagConstraints.WEST;
   gb.weightx = .1;
   gb.gridy = 0;
   gb.gridx = 0;
   phaseTypesPanel.add(phaseLabels, gb);

   // The items come from phaseNamesArray, so Start.byPhaseSelectedIndex must be a valid index into
   // it, including the last (Specified Time) index.
   phaseTypes = new JComboBox(phaseNamesArray);
   phaseTypes.setName("cboPhaseTypes"); 
   phaseTypes.setBackground(NSColor.leftPanelcolor());
   // The index is set before the listener is added, so the initial selection does not run
   // actionPerformed. Later choices update Start.byPhaseSelectedIndex and the time fields.
   phaseTypes.setSelectedIndex(Start.byPhaseSelectedIndex);
   phaseTypes.addActionListener(this);
   
   gb = new GridBagConstraints();
   gb.insets = new Insets(10, 10, 10, 10); 
   gb.anchor = GridBagConstraints.WEST;
   gb.weightx = 20;
   gb.gridy = 0;
   gb.gridx = 1;
   phaseTypesPanel.add(phaseTypes, gb);

   return phaseTypesPanel;
 }
 
 /**
  * Builds the Elapsed/Absolute selector. Choosing Absolute rebuilds the start/end row with
  * changePhaseTypePanel set, so phaseTypePanel produces date pickers and time fields. Choosing
  * Elapsed rebuilds it with plain elapsed-time fields. Either way the row is rebuilt from scratch,
  * so text typed before switching is lost.
  */
 private JPanel getTimeTypesPanel()
 {
   JPanel timeTypesPanel = new JPanel();
   timeTypesPanel.setBackground(NSColor.leftPanelcolor());
   timeTypesPanel.setLayout(new GridBagLayout());
   
   JLabel timeFormatLabels = new JLabel("Time Format");
   GridBagConstraints gb = new GridBagConstraints();  
   gb.insets = new Insets(5, 10, 10, 10); 
   gb.anchor = GridBagConstraints.WEST;
   gb.weightx = .1;
   gb.gridy = 0;
   gb.gridx = 0;
   timeTypesPanel.add(timeFormatLabels, gb);

   // Index 0 is elapsed and index 1 is absolute. The validators and loadTestRunByPhase test these
   // indexes; Apply instead matches "Absolute" by its text.
   String [] timeFormatsArray = {"Elasped", "Absolute"};  
   timeFormat = new JComboBox(timeFormatsArray);
   timeFormat.setPreferredSize(new Dimension(112, timeFormat.getPreferredSize().height));
   timeFormat.setName("cboTimeFormat"); 
   timeFormat.setBackground(NSColor.leftPanelcolor());
   timeFormat.addActionListener(
     new ActionListener()
     {
       @Override
       public void actionPerformed(ActionEvent e)
       {
         if(timeFormat.getSelectedIndex() == 1)
         {
           // The flag must be true only while phaseTypePanel runs, since that method reads it to
           // choose widgets and labels.
           changePhaseTypePanel = true;
           phaseTypePanel.removeAll();
           GridBagConstraints gb = new GridBagConstraints();
           phaseTypePanel.setBackground(NSColor.leftPanelcolor());
           gb.gridy = 0;  
           gb.gridx = 0;  
           gb.weightx = .1;
           gb.anchor = GridBagConstraints.WEST;
           phaseTypePanel.add(phaseTypePanel(), gb);
           changePhaseTypePanel = false;
          } 
          else
          {
            changePhaseTypePanel = false;
            phaseTypePanel.removeAll();
            phaseTypePanel.setBackground(NSColor.leftPanelcolor());
            GridBagConstraints gb = new GridBagConstraints();
            gb.gridy = 0;  
            gb.gridx = 0;  
            gb.weightx = .1;
            gb.anchor = GridBagConstraints.WEST;
            phaseTypePanel.add(phaseTypePanel(), gb);
          }
          // After removeAll and add, the panel must be revalidated so the layout is recomputed,
          // and repainted so the old widgets disappear.
          phaseTypePanel.repaint();
          phaseTypePanel.revalidate();
          CustomPhaseDialogBox.this.repaint();
        }
      }
    );
   gb = new GridBagConstraints();
   gb.insets = new Insets(5, 5, 10, 10); 
   gb.anchor = GridBagConstraints.WEST;
   gb.weightx = 20;
   gb.gridy = 0;
   gb.gridx = 1;
   timeTypesPanel.add(timeFormat, gb);

   return timeTypesPanel;
 }
 
 /**
  * Turns "MM/dd/yy" into "MM/dd/yyyy" by adding 2000 to the two-digit year, so years 00 to 99 map
  * into the 2000s. Calendar months are zero-based, hence the -1. The input needs three
  * slash-separated numeric parts, or parseInt or the array index throws.
  */
 private String setDate(String date)
 {
  String[] dateArray = date.split("/");
  int year = Integer.parseInt(dateArray[2]);
  year += 2000;
  SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
  Calendar cal = Calendar.getInstance();
  cal.set(year, Integer.parseInt(dateArray[0])-1, Integer.parseInt(dateArray[1]));
  return sdf.format(cal.getTime());
 }

 /**
  * Builds the start/end row in grid columns 0 to 5: label, date picker or elapsed field, time
  * field or format hint, then the same for the end. Date mode applies for NDE, for NV, or while
  * changePhaseTypePanel is true. It reassigns the static textStartDate, textEndDate, txtStartTime
  * and txtEndTime, so later code always reads the latest row's widgets.
  */
 private JPanel phaseTypePanel()
 {
   JPanel phaseTypePanel = new JPanel();
   phaseTypePanel.setBackground(NSColor.leftPanelcolor());
   phaseTypePanel.setLayout(new GridBagLayout());
   
   JLabel startLabel =null;
   // Each build gets fresh pickers, so switching the time format never reuses picker text from a
   // previous row.
   createDatePickersObject();
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
   {
    startLabel = new JLabel("Start Date/Time");
   }
   else 
    startLabel = new JLabel("Start Time");
   GridBagConstraints gb = new GridBagConstraints();
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    gb.insets = new Insets(10, 10, 30, 5); 
   else
    gb.insets = new Insets(10, 10, 30, 5); 

   gb.anchor = GridBagConstraints.EAST;
   gb.weightx = .1;
   gb.gridy = 1;
   gb.gridx = 0;
   phaseTypePanel.add(startLabel, gb);

   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
   {
     // The date field is the picker's own text field, so setting its text also changes what the
     // picker shows.
     textStartDate = startDatePicker.formattedTextField;
     textStartDate.setToolTipText("MM/DD/YY");
   }
   else
   {
    textStartDate = new JTextField("", 7);
   }
   textStartDate.setPreferredSize(new Dimension(80,20));
  
    // Elapsed prefill for phase products. The phase combo must already exist, which upperPanel
    // ensures by adding getPhaseTypesNamesPanel first.
    if(!(Start.product.equals("NDE") || Start.product.equals("NV")))
    {
    if(phaseStartTimeArray[Start.byPhaseSelectedIndex] != null)
    {
      String startTime = phaseStartTimeArray[Start.byPhaseSelectedIndex];
      // A phase start of "NA" is shown as the start of the run.
      if(startTime.equalsIgnoreCase("NA"))
       startTime = "00:00:00";

      textStartDate.setText(startTime);

    }
      
      // For Specified Time, the dialog's own copy of the selected start replaces the array value
      // 00:00:00, again showing "NA" as 00:00:00.
      if(phaseTypes.getSelectedIndex() == phaseNamesArray.length - 1)
      {
        if(phaseStartTime != null && phaseStartTime.equalsIgnoreCase("NA"))
         phaseStartTime = "00:00:00";
        textStartDate.setText(phaseStartTime);
      }
      // Phase times are fixed by the phase; only Specified Time lets the user edit them.
      if(phaseTypes.getSelectedIndex() == phaseNamesArray.length - 1) // Specified Time
       textStartDate.setEnabled(true);    
      else
       textStartDate.setEnabled(false);    
    }
   gb = new GridBagConstraints();
   
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    gb.insets = new Insets(10, 5, 30, 10); 
   else
    gb.insets = new Insets(10, 5, 30, 5); 
  
   gb.anchor = GridBagConstraints.CENTER;
   gb.weightx = .3;
   gb.gridy = 1;
   gb.gridx = 1;
   gb.ipadx=-15;
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
     phaseTypePanel.add(startDatePicker, gb);
   else
     phaseTypePanel.add(textStartDate, gb);

   JLabel startDateLabel = null;
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
     startDateLabel = new JLabel("MM/DD/YYYY HH:MM:SS");
   else
     startDateLabel = new JLabel("HH:MM:SS");

   txtStartTime = new JTextField("",7);
   txtStartTime.setToolTipText("HH:MM:SS");
   startDateLabel.setFont(new Font("Courier New",Font.PLAIN,10));
   gb = new GridBagConstraints();
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    gb.insets = new Insets(10, 5, 30, 10); 
   else
    gb.insets = new Insets(10, 5, 30, 10); 

   gb.anchor = GridBagConstraints.WEST;
   gb.weightx = .05;
   gb.gridy = 1;
   gb.gridx = 2;
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    phaseTypePanel.add(txtStartTime, gb);
   else 
    phaseTypePanel.add(startDateLabel, gb);
    
    // Prefills the date-mode start. Without a saved NDE start it uses one hour before the run's
    // end, but no earlier than the run start. With a 10:00:00 start and a duration converting to
    // three hours, the end is 13:00:00 and the start 12:00:00. With half an hour, 09:30:00 would
    // precede the run, so 10:00:00 is used.
    if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    {
      try
      {
        if(Start.NDESelectedPhaseStartDate.equals(""))
        {
          // trStartTime is parsed with this pattern in the JVM's default time zone. The start date
          // goes through setDate to gain a four-digit year; the time part is used as is.
          SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
          long trStartTime = sdf.parse(rightPane.testRunData.trStartTime).getTime();

          long currentTime = rptUtilsBean.convStrToMilliSec(rightPane.testRunData.testDuration)+trStartTime;
          String currentTimeString = ""; 

          if(trStartTime <= (currentTime - 3600*1000))
          {
            Date date = new Date(currentTime - 3600*1000);
            currentTimeString = sdf.format(date);
          }
          else
          {
            Date date = new Date(trStartTime);
            currentTimeString = sdf.format(date);
          }
        
          String[] timeArray = currentTimeString.split(" ");
          textStartDate.setText(setDate(timeArray[0]));
          txtStartTime.setText(timeArray[1]);// for Time with Date
        }
        else
        {
          textStartDate.setText(Start.NDESelectedPhaseStartDate);
          txtStartTime.setText(Start.NDESelectedPhaseStartTime);// for Time with Date
        }
      }
      catch(Exception e)
      {
      // A parse failure is only logged, so the fields keep whatever text they already had.
      Log.errorLog(className, "getBaseLineCenterPanel", "", "", e.getMessage());
      }
    }
    JLabel endLabel = null;

   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    endLabel = new JLabel("End Date/Time");
   else
    endLabel = new JLabel("End Time");

   gb = new GridBagConstraints();
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    gb.insets = new Insets(10, 10, 30, 5); 
   else
    gb.insets = new Insets(10, 10, 30, 5); 

   gb.anchor = GridBagConstraints.EAST;
   gb.weightx = .2;
   gb.gridy = 1;
   gb.gridx = 3;
   phaseTypePanel.add(endLabel, gb);
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
   {
    textEndDate = endDatePicker.formattedTextField;
    textEndDate.setToolTipText("MM/DD/YY");
   }
   else
   {
     textEndDate = new JTextField("", 7);
   }
   textEndDate.setPreferredSize(new Dimension(80,20));
   if(!(Start.product.equals("NDE") || Start.product.equals("NV")))
   {
   // Shows the selected phase's end; an end of "NA" is shown as the current elapsed time.
   if(phaseEndTimeArray[Start.byPhaseSelectedIndex] != null)
    {
      String endTime = phaseEndTimeArray[Start.byPhaseSelectedIndex];
      if(endTime.equalsIgnoreCase("NA"))
        endTime = Start.elapsedTime.getText().trim();
      textEndDate.setText(endTime);
    }
    // For Specified Time the end shown is always the current elapsed time, and
    // Start.selectedPhaseEndTime is replaced by it when it was "NA".
    if(phaseTypes.getSelectedIndex() == phaseNamesArray.length - 1 && Start.selectedPhaseEndTime != null)
    {
      if(Start.selectedPhaseEndTime.equalsIgnoreCase("NA"))
        Start.selectedPhaseEndTime = Start.elapsedTime.getText().trim();
      textEndDate.setText(Start.elapsedTime.getText().trim());
    }
    if(phaseTypes.getSelectedIndex() == phaseNamesArray.length - 1) // Specified Time
      textEndDate.setEnabled(true);    
    else
      textEndDate.setEnabled(false);    
   }
   gb = new GridBagConstraints();
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    gb.insets = new Insets(10, 5, 30, 5); 
   else
    gb.insets = new Insets(10, 5, 30, 5); 
  
   gb.anchor = GridBagConstraints.CENTER;
   gb.weightx = .3;
   gb.gridy = 1;
   gb.gridx = 4;
   gb.ipadx=-15;
   if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    phaseTypePanel.add(endDatePicker, gb);
   else
    phaseTypePanel.add(textEndDate, gb);
   
   JLabel timeLabel = null;
   if(Start.product.equals("NDE") || Start.product.equals("NV"))
    timeLabel = new JLabel("MM/DD/YYYY HH:MM:SS");
   else
    timeLabel = new JLabel("HH:MM:SS");

    txtEndTime = new JTextField("",7);
    txtEndTime.setToolTipText("HH:MM:SS");
    timeLabel.setFont(new Font("Courier New",Font.PLAIN,10));
    gb = new GridBagConstraints();

    if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    gb.insets = new Insets(10, 5, 30, 10); 
   else
    gb.insets = new Insets(10, 5, 30, 10); 

    gb.anchor = GridBagConstraints.WEST;
    gb.weightx = .2;
    gb.gridy = 1;
    gb.gridx = 5;
    if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
     phaseTypePanel.add(txtEndTime, gb);
    else
     phaseTypePanel.add(timeLabel, gb);
    
    if(Start.product.equals("NDE") || changePhaseTypePanel || Start.product.equals("NV"))
    {
      try
      {
        // The default end is the run start plus the current elapsed time; e.g. 10:00:00 plus
        // 02:15:00 gives 12:15:00 on the same date. Unlike the start, the end date keeps the
        // pattern's two-digit year.
        if(Start.NDESelectedPhaseEndDate.equals(""))
        {
          SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
          long trStartTime = sdf.parse(rightPane.testRunData.trStartTime).getTime();

          long currentTime = rptUtilsBean.convStrToMilliSec(Start.elapsedTime.getText())+trStartTime;
          Date date = new Date(currentTime);
          String currentTimeString = sdf.format(date);
          String[] timeArray = currentTimeString.split(" ");
          textEndDate.setText(timeArray[0]);
          txtEndTime.setText(timeArray[1]);// for Time with Date
        }
        else
        {
          textEndDate.setText(Start.NDESelectedPhaseEndDate);
          txtEndTime.setText(Start.NDESelectedPhaseEndTime);// for Time with Date
        }
      }
      catch(Exception e)
      {
      Log.errorLog(className, "getBaseLineCenterPanel", "", "", e.getMessage());
      }
    }
  // In continuous mode or for NV every field starts empty, so the user must type the whole window.
  if(rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV"))
  {
    textStartDate.setText("");
    textEndDate.setText("");
    txtEndTime.setText("");
    txtStartTime.setText("");
  }
    return phaseTypePanel;
 }
 
 /**
  * Builds the ViewBy options: an Auto checkbox, a seconds field and a note showing the sample
  * interval. Auto is ticked when Start.byPhaseSelectedGranulaity is -1. Otherwise the field shows
  * that stored value and is enabled.
  */
 private JPanel changeGranularityPanel()
 {
   JPanel changeGranularityPanel = new JPanel();
   changeGranularityPanel.setBackground(NSColor.leftPanelcolor());
   changeGranularityPanel.setLayout(new GridBagLayout());
    
   JLabel viewByLabels = new JLabel("ViewBy");
   GridBagConstraints gb = new GridBagConstraints();
   gb.insets = new Insets(10, 10, 10, 10); 
   gb.anchor = GridBagConstraints.WEST;
   gb.gridy = 0;
   gb.gridx = 0;
   changeGranularityPanel.add(viewByLabels, gb);

   changeGranularity = new JCheckBox();
   changeGranularity.setText("Auto");
   changeGranularity.setBackground(NSColor.leftPanelcolor());
   if(Start.byPhaseSelectedGranulaity != -1)
   {
    changeGranularity.setSelected(false);
  }
  else
    changeGranularity.setSelected(true);
   changeGranularity.setName("changeGranularity");
   changeGranularity.addActionListener(this);
   
   gb = new GridBagConstraints();
   gb.insets = new Insets(10, 10, 10, 10); 
   gb.anchor = GridBagConstraints.WEST;
   gb.gridy = 0;
   gb.gridx = 1;
   changeGranularityPanel.add(changeGranularity, gb);

   granulartyField = new JTextField("", 6);
   if(Start.byPhaseSelectedGranulaity != -1)
   {
    granulartyField.setText(String.valueOf(Start.byPhaseSelectedGranulaity));
    granulartyField.setEnabled(true);
   }
   else
   {
    granulartyField.setEnabled(false);
   }
      
   gb = new GridBagConstraints();
   gb.insets = new Insets(10, 10, 10, 10); 
   gb.anchor = GridBagConstraints.WEST;
   gb.gridy = 0;
   gb.gridx = 2;
   changeGranularityPanel.add(granulartyField, gb);
   
   // Drops any keystroke other than digits and '.'. A '.' still reaches the field, and Apply's
   // Integer.parseInt then fails and shows the resolution message.
   granulartyField.addKeyListener(
      new KeyAdapter() 
      {
        public void keyTyped(KeyEvent e) 
        {
          String val = "0123456789" + '.';
          if (val.indexOf("" + e.getKeyChar()) < 0)
            e.consume();
       }
     });
   JLabel lblSeconds = new JLabel("Seconds.");
   gb = new GridBagConstraints();
   gb.insets = new Insets(10, 10, 10, 10); 
   gb.anchor = GridBagConstraints.WEST;
   gb.gridy = 0;
   gb.gridx = 3;
   changeGranularityPanel.add(lblSeconds, gb);


   JPanel notePanel = new JPanel();
   notePanel.setBackground(NSColor.leftPanelcolor());
   // The interval here is divided by 1000, so getInterval is read as milliseconds.
   JLabel lblNote = new JLabel("Note: ViewBy should be multiple of sample interval.(" + rightPane.getGraphNames().getInterval()/1000+" Seconds.)");
   gb = new GridBagConstraints();
   gb.insets = new Insets(10, 10, 10, 10); 
   gb.anchor = GridBagConstraints.SOUTHWEST;
   gb.gridy = 0;
   gb.gridx = 0;
   notePanel.add(lblNote, gb);

   JPanel timePanel = new JPanel();
   timePanel.setBorder(BorderFactory.createTitledBorder(blackline, " ViewBy Options "));

   timePanel.setBackground(NSColor.leftPanelcolor());
   
   timePanel.setLayout(new GridBagLayout());
   gb = new GridBagConstraints();
   gb.anchor = GridBagConstraints.WEST;
   gb.weightx = .1;
   gb.gridy = 0;
   gb.gridx = 0;
   timePanel.add(changeGranularityPanel, gb);
   gb.gridy = 1;
   timePanel.add(notePanel, gb);
   return timePanel;
 }
 
 /**
  * Builds the phase layout's Apply and Close buttons. actionPerformed identifies them by label
  * text, so the labels must stay "Apply" and "Close".
  */
 private JPanel lowerPanel()
 {
   JPanel lowerPanel = new JPanel();

   buttClose = new JButton();
   buttApply = new JButton();
   Border b=BorderFactory.createRaisedBevelBorder();
   Dimension d=new Dimension(65,20);
   buttApply.setText("Apply");
   buttApply.setBorder(b);
   buttApply.setFont(NSColor.mediumPlainFont());
   buttApply.setBackground(NSColor.buttonBgColor());
   buttApply.setForeground(NSColor.buttonFgColor());
   buttApply.setPreferredSize(d);
   buttApply.addActionListener(this);

   buttClose.setText("Close");
   buttClose.setBorder(b);
   buttClose.setFont(NSColor.mediumPlainFont());
   buttClose.setBackground(NSColor.buttonBgColor());
   buttClose.setForeground(NSColor.buttonFgColor());
   buttClose.setPreferredSize(d);
   buttClose.addActionListener(this);
   
   JPanel buttonPanel = new JPanel();
   buttonPanel.add(buttApply);
   buttonPanel.add(buttClose);
   buttonPanel.setBackground(NSColor.leftPanelcolor());

   lowerPanel.setLayout(new FlowLayout());
   lowerPanel.add(new JLabel(" "));
   lowerPanel.add(buttonPanel);
   lowerPanel.setBackground(NSColor.leftPanelcolor());

   return lowerPanel;
 }   

 /**
  * Sizes the dialog as a percentage of the screen and centres it. For example, a 1920-pixel width
  * at 50 percent gives 960, with x = (1920 - 960) / 2 = 480.
  */
 public void setScreenSize(int pcWidth, int pcHeight)
 {
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  
  int width = screenSize.width * pcWidth / 100;
  int height = screenSize.height * pcHeight / 100;  
  int x = (screenSize.width - width) / 2;
  int y = (screenSize.height - height) / 2;
  
  setSize(width, height);
  setLocation(x, y);
 }

 /**
  * Central listener. In resolution mode, combo events go to actionPerformedforNVWindow. Otherwise
  * a JComboBox event comes from the phase combo and a JCheckBox event from the Auto box. Button
  * events for both layouts are handled below. The exact class-name comparison means only plain
  * JComboBox, JCheckBox and JButton sources match.
  */
 public void actionPerformed(ActionEvent e)
 { 
   if(Start.debugLevel > 1)
   Log.debugLogAlways(className, "CustomPhaseDialogBox", "", "", "isNVMode = " + Start.product.equals("NV"));

    if(isResolutionModeEnabled)
    {
      actionPerformedforNVWindow(e);
    }
    else
    {
      if(e.getSource().getClass().toString().equals("class javax.swing.JComboBox"))// for compare by Phase 
      {
        // The selection is written to Start immediately, before Apply, and the fields show the new
        // phase's times unless those are "NA".
        int selectedPhase = ((JComboBox) e.getSource()).getSelectedIndex( );
        Start.byPhaseSelectedIndex = selectedPhase;
        if(phaseStartTimeArray[selectedPhase] != null && !phaseStartTimeArray[selectedPhase].equals("NA"))
          textStartDate.setText(phaseStartTimeArray[selectedPhase]);
        if(phaseEndTimeArray[selectedPhase] != null && !phaseEndTimeArray[selectedPhase].equals("NA"))
        {
          textEndDate.setText(phaseEndTimeArray[selectedPhase]);
        }
        // Specified Time is the only phase whose times are editable, and the only one for which
        // the user can choose absolute times.
        if(selectedPhase == phaseNamesArray.length -1) // Specified Time
        {
         if(!Start.product.equals("NDE") && !Start.product.equals("NV") && timeTypesPanel != null)
          timeTypesPanel.setVisible(true);    
         textStartDate.setEnabled(true);    
         textEndDate.setEnabled(true);    
         txtEndTime.setEnabled(true);    
         txtStartTime.setEnabled(true);    
        }
        else
        {
          // Leaving Specified Time hides the format row and resets the format to Elapsed.
          timeTypesPanel.setVisible(false);    
          timeFormat.setSelectedIndex(0);
          if(timeFormat.getSelectedIndex() == 1)
          {
            textStartDate.setEnabled(false);    
            textEndDate.setEnabled(false);    
            txtEndTime.setEnabled(false);    
            txtStartTime.setEnabled(false);    
          }
        }
      }

      // Ticking Auto clears the field and sets granularity to -1. Unticking refills the field with
      // the last stored granularity, or the sample interval if none is stored, and parses that
      // into granularity.
      if(e.getSource().getClass().toString().equals("class javax.swing.JCheckBox"))// for change granularity
      {
        if(((JCheckBox) e.getSource()).getName().equals("changeGranularity"))
        {
          if(changeGranularity.isSelected())
          {
            granulartyField.setText("");
            granulartyField.enable(false);
            granularity = -1;
          }
          else
          {
            granulartyField.enable(true);
            if(Start.byPhaseSelectedGranulaity != -1)
              granulartyField.setText(String.valueOf(Start.byPhaseSelectedGranulaity));
            else
              granulartyField.setText(String.valueOf(interval));
            granulartyField.requestFocus();  
            granularity = Integer.parseInt(granulartyField.getText());
          }
      }
     }
   }
    
   // Both layouts reach here. Close sets Start.isCustomApplied and disposes without applying
   // anything.
   if(e.getSource().getClass().toString().equals("class javax.swing.JButton"))
   {
    JButton btn = (JButton) e.getSource( );
    if(btn.getLabel().trim().equals("Close"))
    {
     Start.isCustomApplied = true;    
     dispose(); 
    }
    else if(btn.getLabel().trim().equals("Apply"))
    {
      // Resolution checks run in this order: event and year chosen for Event Days, all four fields
      // filled for Custom, time formats, date formats, and finally, for Custom, that the window is
      // at least one view-by long.
      if(isResolutionModeEnabled)
      {
        if(presetscombobox.getSelectedItem().toString().trim().equals("Event Days") && (eventcombobox.getSelectedItem().toString().trim().equals("Select Event") || yearcombobox.getSelectedItem().toString().trim().equals("Select Year")))
        {
          JOptionPane.showMessageDialog(this, "Please Select Event Days and Event Year. ","",JOptionPane.INFORMATION_MESSAGE);
          return;
        }
    
       // A field holding a single space, as left by setDateTimeForEventDays, does not count as
       // empty here; the date format checks below catch it.
       boolean isEmpty = (startDatePicker.formattedTextField.getText().equals("") || endDatePicker.formattedTextField.getText().equals("") || jstartTime.getText().equals("") || jendTime.getText().equals(""));
       if(presetscombobox.getSelectedItem().toString().trim().equals("Custom") && isEmpty)
       {
         JOptionPane.showMessageDialog(this, "Please Enter Start and End Date/Time. ","",JOptionPane.INFORMATION_MESSAGE);
         return;
       }
        // Copies the picker and HH:mm texts into the hidden fields that the later checks and
        // loadTestRunByPhase read. The start time gains ":00", e.g. "09:30" → "09:30:00".
        textStartDate.setText(startDatePicker.formattedTextField.getText());
        textEndDate.setText(endDatePicker.formattedTextField.getText());
        String startTime = jstartTime.getText().trim();
        boolean isValidStartTime = ResolutionUtils.isTimeString(startTime);
        startTime = startTime + ":00".trim();
        txtStartTime.setText(startTime);
        String endTime = jendTime.getText().trim();
        boolean isValidEndTime = ResolutionUtils.isTimeString(endTime);
        // A bad start time on its own is not reported here; the isStartTime checks below report
        // it.
        if(!isValidEndTime && !isValidStartTime)
        {
          JOptionPane.showMessageDialog(this, "You have entered Start/End time in wrong format. Please Enter Time in HH:mm format ","", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        else if(!isValidEndTime)
        {
          JOptionPane.showMessageDialog(this, "You have entered end time in wrong format. Please Enter Time in HH:mm format ","", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        else
        {
         // An end at minute 59 gains ":59", so "23:59" becomes "23:59:59" and covers the whole
         // last minute; any other minute gains ":00". The text must contain ':' so that index 1
         // exists.
         String endTimeValue [] = endTime.split(":");
         int endMM = Integer.parseInt(endTimeValue[1]);
         if(Start.debugLevel > 0)
          Log.debugLog(className,"","","", "endTime = " + endTimeValue[0]+":"+endTimeValue[1] );
          if(endMM == 59)
            endTime = endTime + ":59".trim();
          else 
            endTime = endTime + ":00".trim();
        }
        txtEndTime.setText(endTime);
        String startTimes = txtStartTime.getText().trim();
        String startDate = textStartDate.getText().trim();
        String endtimes = txtEndTime.getText().trim();
        String enddate = textEndDate.getText().trim();
        boolean isStartTime = ExecutionDateTime.isTimeString(startTimes);
        boolean isEndTime = ExecutionDateTime.isTimeString(endtimes);
        boolean isValidStartTimeFormat = ExecutionDateTime.isValidTimeFormatInHHMMSS(startTimes);
        boolean isValidEndTimeFormat = ExecutionDateTime.isValidTimeFormatInHHMMSS(endtimes);
        // Dates pass with either a two-digit or a four-digit year, so both the pickers' MM/dd/yy
        // text and the presets' MM/dd/yyyy text are accepted.
        boolean isStartDate = (ExecutionDateTime.isValidDate(startDate, "MM/dd/yy") || ExecutionDateTime.isValidDate(startDate, "MM/dd/yyyy"));
        boolean isEndDate = (ExecutionDateTime.isValidDate(enddate, "MM/dd/yy") || ExecutionDateTime.isValidDate(enddate, "MM/dd/yyyy"));
        

        // Messages run from the most general failure to the most specific. A single wrong field
        // gets its own message, and several wrong fields get a combined one.
        if(!isStartDate && !isEndDate)
        {
          JOptionPane.showMessageDialog(this, "You have entered start/end date in wrong format. Please Enter date in MM/dd/yy format ","", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        else if((!isStartTime && !isEndTime) || (!isValidStartTimeFormat && !isValidEndTimeFormat))
        {
          JOptionPane.showMessageDialog(this, "You have entered start/end time in wrong format. Please Enter Time in HH:mm format ","", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        else if(!isStartDate)
        {
          JOptionPane.showMessageDialog(this, "You have entered start date in wrong format. Please Enter date in MM/dd/yy format ","", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        else if(!isStartTime || !isValidStartTimeFormat)
        {
          JOptionPane.showMessageDialog(this, "You have entered start time in wrong format. Please Enter Time in HH:mm format ","", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        else if(!isEndDate)
        {
          JOptionPane.showMessageDialog(this, "You have entered end date in wrong format. Please Enter date in MM/dd/yy format ","", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        else if(!isEndTime || !isValidEndTimeFormat)
        {
          JOptionPane.showMessageDialog(this, "You have entered end time in wrong format. Please Enter Time in HH:mm format ","", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        else if(presetscombobox.getSelectedItem().toString().trim().equals("Custom"))
        {
         // The window must be at least one view-by long. From 09:00:00 to 09:30:00 is 1 800 000
         // ms, so a view-by of 3600 seconds (3 600 000 ms) is rejected, while 900 seconds is
         // accepted.
         long startTimeMiiliseCond = ExecutionDateTime.convertFormattedDateToMilliscond(textStartDate.getText().trim() + " " + txtStartTime.getText().trim(), "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
         long endTimeMiiliseCond = ExecutionDateTime.convertFormattedDateToMilliscond(textEndDate.getText().trim() + " " + txtEndTime.getText().trim(), "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
         long applyingTime = endTimeMiiliseCond - startTimeMiiliseCond;
         if(applyingTime < Integer.parseInt(granulartyField.getText().trim())*1000L)
         {
          JOptionPane.showMessageDialog(this, "You have selected wrong ViewBy. Please select viewby value lower than appling time duration. ","",JOptionPane.INFORMATION_MESSAGE);
          return;
         }
        }
      }
      String phaseName;
      boolean isAutoGranularity = false;
      if(changeGranularity != null)
        isAutoGranularity = changeGranularity.isSelected();
      // Absolute mode is taken from the time format combo's text; with no combo the window is
      // treated as elapsed.
      if(timeFormat != null)
      {
        if(timeFormat.getSelectedItem().toString().equalsIgnoreCase("Absolute"))
          rightPane.isAbsoluteSpecified = true;
        else
          rightPane.isAbsoluteSpecified = false;
      }
      else
        rightPane.isAbsoluteSpecified = false;

      // Continuous mode and NV always apply under the phase name "Custom Time".
      if(Start.rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV"))
      {
        phaseName = "Custom Time";
        BaselineTracking.selectedPhaseNameCompare = phaseName;
        Start.selectedPhaseName = phaseName;
      }

      // A manual granularity must be positive and divide evenly by the interval. With an interval
      // of 15, 45 passes, while 50 leaves a remainder of 5 and is rejected. Non-numeric text, or
      // an interval of 0, throws and shows the resolution message.
      if(!isAutoGranularity)
      {
        try
        {
          int remainder = Integer.parseInt(granulartyField.getText())%interval;
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "", "", "", "granulartyField.getText() = " + granulartyField.getText() + ",  remainder = " +remainder);
          if(remainder > 0)  
          {
            granulartyField.requestFocus();  
            JOptionPane.showMessageDialog(this, "Granularity should be multiple of " + interval, "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
          if(Integer.parseInt(granulartyField.getText()) <= 0)  
          {
            granulartyField.requestFocus();  
            JOptionPane.showMessageDialog(this, "Granularity should be greater than zero ", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
        }
        catch(Exception ex)  
        {
          ex.printStackTrace();
          JOptionPane.showMessageDialog(this, "Please Enter value of Resolution ");
          return;
        }
      }
    

      // The phase and specified-time checks below are skipped in continuous mode and for NV, which
      // rely on validateDateTimeForNorMode alone.
      if(!(rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV")))
      {
      if(isNDE || (phaseTypes.getSelectedIndex() == phaseNamesArray.length -1)) // NDE or Specified Time
      {
        if(!isNDE)
        {
         // Elapsed format: start and end must be HH:mm:ss and, outside resolution mode, at least
         // one interval apart. With an interval of 15, 00:00:10 to 00:00:20 is 10 000 ms and is
         // rejected.
         if(timeFormat == null || timeFormat.getSelectedIndex() == 0 )
         {
           String txtStarttime = textStartDate.getText();
           String txtEndtime = textEndDate.getText();
           if(Start.debugLevel > 1)
             Log.debugLogAlways(className, "actionPerformed", "", "", "txtStartTime = " + txtStarttime + ", txtEndTime = " + txtEndtime);
           
           // validate start time 
           if(!ExecutionDateTime.isValidDate(txtStarttime, "HH:mm:ss")) // normal format(elapsed time format) without test date form at
           {
            JOptionPane.showMessageDialog(this, "Please enter valid Start Time. Start Time should be in 'HH:mm:ss.' format.", "By Phase", JOptionPane.ERROR_MESSAGE);
             textStartDate.requestFocus();
             return;
           }
           // validate End time 
           if(!ExecutionDateTime.isValidTimeFormatInHHMMSS(txtEndtime)) // normal format(elapsed time format) without test date form at
           {
             JOptionPane.showMessageDialog(this, "Please enter valid End Time. End Time should be in 'HH:mm:ss.' format.", "By Phase", JOptionPane.ERROR_MESSAGE);
             textEndDate.requestFocus();
             return;
           }
           long timeDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(textEndDate.getText(), ":") - ExecutionDateTime.convertFormattedTimeToMillisecond(textStartDate.getText(), ":");

           if((timeDuration < interval * 1000) && !isResolutionModeEnabled)
           {
             JOptionPane.showMessageDialog(this, "Specified Time Duration should be greater than " + interval + " sec", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
           }
           if(!isNDE && (phaseEndTimeArray.length > 0 && phaseStartTimeArray.length > 0)&& phaseTypes.getSelectedIndex() != phaseNamesArray.length -1) // Specified time does not have phase start And End time
           {
             long phaseEndTimeOfLastPhase = rptUtilsBean.convStrToMilliSec(phaseEndTimeArray[phaseEndTimeArray.length-1]); 
             long enteredEndTimeMillisecond = ExecutionDateTime.convertFormattedTimeToMillisecond(textEndDate.getText(), ":"); 
             long phaseStartTimeOfLastPhase = rptUtilsBean.convStrToMilliSec(phaseStartTimeArray[phaseStartTimeArray.length-1]); 
             long enteredStartTimeMillisecond = ExecutionDateTime.convertFormattedTimeToMillisecond(textStartDate.getText(), ":");
             if(enteredEndTimeMillisecond > phaseEndTimeOfLastPhase || enteredEndTimeMillisecond < phaseStartTimeOfLastPhase)
             {
               JOptionPane.showMessageDialog(this, "Specified Time should be between " + phaseStartTimeArray[phaseStartTimeArray.length-1] + " - " + phaseEndTimeArray[phaseEndTimeArray.length-1], "ERROR", JOptionPane.ERROR_MESSAGE);
               return;
             }
             if(enteredStartTimeMillisecond < phaseStartTimeOfLastPhase || enteredStartTimeMillisecond > phaseEndTimeOfLastPhase)
             {
               JOptionPane.showMessageDialog(this, "Specified Time should be between " + phaseStartTimeArray[phaseStartTimeArray.length-1] + " - " + phaseEndTimeArray[phaseEndTimeArray.length-1], "ERROR", JOptionPane.ERROR_MESSAGE);
               return;
             }
           }
         }
         else if(timeFormat != null && timeFormat.getSelectedIndex()==1)
         {
          String startDateTime = txtStartTime.getText();
          String endDateTime = txtEndTime.getText();
          if(Start.debugLevel > 0)
            Log.debugLogAlways(endDateTime, "actionPerformed", "", "", "startDateTime = " + startDateTime + ", endDateTime = " + endDateTime);
         }
       }
       else 
       {
         // Date-mode check for the NDE, NV and resolution layouts. Here sttStartTime holds the
         // date and sttStartDate the time, joined as "MM/dd/yy HH:mm:ss". The run end is the run
         // start plus either the elapsed time, or the elapsed time saved before an earlier apply
         // plus Start.elapseTimeCounter seconds.
         try
         {
           String sttStartTime = textStartDate.getText().trim();
           String sttStartDate = txtStartTime.getText().trim();
           SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
           long userDateTime = sdf.parse(sttStartTime + " " + sttStartDate).getTime();
           String trDate = rightPane.testRunData.trStartTime;
           long trStartTimeInMilliSecond = sdf.parse(trDate).getTime();
           long trEndDateTimeInMilliSecond ;
           if(Start.elpaseTimeBeforApplyingPhase.equals(""))
             trEndDateTimeInMilliSecond = trStartTimeInMilliSecond + rptUtilsBean.convStrToMilliSec(Start.elapsedTime.getText());
           else
             trEndDateTimeInMilliSecond = trStartTimeInMilliSecond + rptUtilsBean.convStrToMilliSec(Start.elpaseTimeBeforApplyingPhase)+Start.elapseTimeCounter*1000;
           // Outside resolution mode the start must lie within the run, and the end must come
           // after the start and lie within the run. In resolution mode every range test here is
           // skipped and only parsing matters.
           if(userDateTime < trStartTimeInMilliSecond && !isResolutionModeEnabled)
           {
             JOptionPane.showMessageDialog(this, "Please correct Start date time", "By Phase", JOptionPane.ERROR_MESSAGE);
             return;
           } 
           else if(userDateTime > trEndDateTimeInMilliSecond && !isResolutionModeEnabled)
           {
             JOptionPane.showMessageDialog(this, "Start date time can not be greater than test run duration", "By Phase", JOptionPane.ERROR_MESSAGE);
             return;
           } 
           else
           {
             String endDate = textEndDate.getText().trim();
             String endTime = txtEndTime.getText().trim();
             long endMillisCond = sdf.parse(endDate + " " + endTime).getTime();
             if(endMillisCond <= userDateTime && !isResolutionModeEnabled)
             {
               JOptionPane.showMessageDialog(this, "Please correct end date time. End time should be greater than start time.", "By Phase", JOptionPane.ERROR_MESSAGE);
               return;
             }
             else
             {
               if(endMillisCond > trEndDateTimeInMilliSecond && !isResolutionModeEnabled)
               {
                 JOptionPane.showMessageDialog(this, "End date time can not be greater than test run duration", "By Phase", JOptionPane.ERROR_MESSAGE);
                 return;
               }
             }
           }
         }
         catch(Exception ex)
         {
           // Any parse failure lands here and reports the expected format.
           ex.printStackTrace();
           JOptionPane.showMessageDialog(this, "Please enter date and time in format of MM/dd/yy HH:mm:ss", "By Phase", JOptionPane.ERROR_MESSAGE);
          return;
         }
       }
     }
    } // isNDE condition
     // Auto stores -1 both here and in Start. A manual value is stored in Start and pushed to
     // every displayed non-dial panel as its selected resolution before any load starts.
     if(changeGranularity != null && changeGranularity.isSelected())
     {
       granularity = -1;
       Start.byPhaseSelectedGranulaity = -1;
     }
     else
     {
       granularity = Integer.parseInt(granulartyField.getText());
       Start.byPhaseSelectedGranulaity = Integer.parseInt(granulartyField.getText());
       for(int i = 0; i < rightPane.numDisplayGraphPanels; i++)
       {
         if(!rightPane.graphPanel[i].getPanelProperties().isDialGraph())
         {
           rightPane.graphPanel[i].selectedResolution = String.valueOf(granularity);
         }
       }
     }

     int phaseStartTimeAbsolute = 0;

     // validatePhaseTimeOption shows its own dialogs; Apply goes on to validateDateTimeForNorMode
     // whatever it returns.
     if(!(rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV")))
     {
       if(!isNDE && !changePhaseTypePanel)
       {
         // Elapsed format passes elapsed strings; absolute format passes "date time" strings built
         // from the date and time fields.
         if(timeFormat != null && timeFormat.getSelectedIndex() == 0 )
           validatePhaseTimeOption(phaseTypes.getSelectedItem().toString(),textStartDate.getText().toString(),textEndDate.getText().toString());
         else
           validatePhaseTimeOption(phaseTypes.getSelectedItem().toString(),textStartDate.getText().toString()+" "+txtStartTime.getText().toString(),textEndDate.getText().toString()+" "+txtEndTime.getText().toString());
        }
       else
       {
         if(timeFormat != null && timeFormat.getSelectedIndex() == 0 )
           validatePhaseTimeOption(phaseTypes.getSelectedItem().toString(),textStartDate.getText().toString(),textEndDate.getText().toString());
         else
         {
          // With no phase name, validatePhaseTimeOption returns true once parsing succeeds, so
          // only parse failures produce a dialog here.
          validatePhaseTimeOption(null,textStartDate.getText().toString()+" "+txtStartTime.getText().toString(),textEndDate.getText().toString()+" "+txtEndTime.getText().toString());
      }
     }
    } // Continuous Condition
    if(phaseTypes != null)
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "Selected Phase Time = " + phaseTypes.getSelectedItem().toString());
    }
    else
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "continuous = " + rightPane.testRunData.isnDE_Continuous_Mode() + ", partitionMode = " + rightPane.testRunData.isnDE_Continuous_Mode() + ", viewMode = " + Start.testViewMode);
    }
    // The final range check. Some failures only append to msgBuffer, which is written only to the
    // debug log; others show a dialog. Either way, a false result keeps the dialog open.
    StringBuffer msgBuffer = new StringBuffer();
    boolean isValidate = validateDateTimeForNorMode(msgBuffer);
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "msgBuffer = " + msgBuffer.toString() + ", isValidate = " + isValidate );
    if(!isValidate)
      return;

    // The load runs on its own thread, and the dialog saves its settings and disposes without
    // waiting. The thread still reads the text fields after dispose, which releases native
    // resources but keeps the Swing objects and their text.
    Thread thread = new Thread(loadTestRunByPhase, "Load Test Run data");
    thread.start();
    setCurrentAppliedSetting();
    dispose();
  }
 }
}

/**
 * Saves the resolution layout's choices on the active graph panel so the constructor can restore
 * them next time. Times are saved in HH:mm as typed; event day and year are saved only for Event
 * Days. Failures are logged, and nothing is saved.
 */
private void setCurrentAppliedSetting()
{
 try
 {
   if(isResolutionModeEnabled)
   {
     LastAppliedTimeRememberData lastappliedTime = new LastAppliedTimeRememberData();
     lastappliedTime.setSelectedPreset(presetscombobox.getSelectedItem().toString());
     lastappliedTime.setStartDate(startDatePicker.formattedTextField.getText());
     lastappliedTime.setEndDate(endDatePicker.formattedTextField.getText());
     lastappliedTime.setStartTime(jstartTime.getText().trim());
     lastappliedTime.setEndTime(jendTime.getText().trim());
     lastappliedTime.setIncludeCurrentData(isIncludeCurrentData);
     if(presetscombobox.getSelectedItem().toString().equals("Event Days"))
     {
       lastappliedTime.setSelectedEventDay(eventcombobox.getSelectedItem().toString());
       lastappliedTime.setSelectedYear(yearcombobox.getSelectedItem().toString());
     }
     lastappliedTime.setRunning(isRunning);
     lastappliedTime.setSelectedViewBy(viewByBox.getSelectedItem().toString());
     lastappliedTime.setSelectedViewbyValue(valueComboBox.getSelectedItem().toString());
     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "actionPerformed for Apply", "", "", "lastappliedTime = " + lastappliedTime);
     Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].setLastappliedTime(lastappliedTime);
   }
 }
 catch(Exception ex)
 {
  Log.stackTraceLog(className, "setCurrentAppliedSetting", "", "", "Exception = ", ex);
 }
}
 /**
  * Returns whether the chosen window is usable. Elapsed input is first turned into absolute
  * "MM/dd/yy HH:mm:ss" strings in the test time zone; date-mode input is joined from the date and
  * time fields. Both are then parsed and compared with the run's start and end. Any exception
  * returns false without a dialog.
  */
 private boolean validateDateTimeForNorMode(StringBuffer msgBuffer)
 {
   try
   {
     if(Start.debugLevel > 0 )
       Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "Method Called.");

     String StrStartDateTime = "";
     String StrEndDateTime = "";
     String dateFormat = "MM/dd/yy";
     String timeFormat = "HH:mm:ss";
     // The run start stamp, used as the base for elapsed offsets and as the lower bound for the
     // applied start.
     long trStartTimeMillies = Start.rightPane.testRunData.trStartTimeStamp;
     long appliedStartTime;
     long appliedEndTime;
     if(Start.product.equalsIgnoreCase("NS"))
     {
      // For product NS, a missing combo, a missing selection, or any selection other than
      // Specified Time returns true at once.
      if(phaseTypes == null)
        return true; 
      if(phaseTypes.getSelectedItem() == null)
        return true; 
      else if(!phaseTypes.getSelectedItem().toString().equals("Specified Time"))
        return true;
     }
     if(!rightPane.testRunData.isnDE_Continuous_Mode() && !Start.product.equalsIgnoreCase("NDE") && !Start.product.equalsIgnoreCase("NV") && CustomPhaseDialogBox.timeFormat.getSelectedIndex() != 1)
     {
       if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "startTime = " + txtStartTime.getText() + ", endTIme = " + txtEndTime.getText());
       String srtTime = textStartDate.getText().trim();
       String endTime = textEndDate.getText().trim();
       long startTimeAfterApplying;
       if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "srtTime = " + srtTime + ", endTime = " + endTime + ", textStartTime.getText() = " + textStartDate.getText() + ", textEndTime.getText() = " + textEndDate.getText());
       if(!validateTimeFormat(srtTime))
       {
        msgBuffer.append("The Format of Start Time is not correct. Start Time format should be "+ timeFormat);
        return false;
       }
       else if(!validateTimeFormat(endTime))
       {
        msgBuffer.append("The Format of End Time is not correct. End Time format should be "+ timeFormat);
        return false;
       }
       else
       {
        // Elapsed text is an offset from the run start; with run start T, "00:10:00" becomes T +
        // 600 000 ms.
        startTimeAfterApplying = trStartTimeMillies + ExecutionDateTime.convertFormattedTimeToMillisecond(srtTime, ":");
        appliedEndTime = trStartTimeMillies + ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
           if(startTimeAfterApplying >= appliedEndTime)
           {
             msgBuffer.append("Start Time should be less or equal to End Time Stamp ");
          return false;
           }
        StrStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeAfterApplying, dateFormat+" "+timeFormat, Start.rightPane.testRunData.trTimeZone);
        StrEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(appliedEndTime, dateFormat+" "+timeFormat, Start.rightPane.testRunData.trTimeZone);
       }
     }
     else 
     {
       StrStartDateTime  = textStartDate.getText().trim() + " " + txtStartTime.getText().trim();
       StrEndDateTime = textEndDate.getText().trim() + " " + txtEndTime.getText().trim();
       if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "strStartDateTime = " + StrStartDateTime + ", strEndDateTime = " + StrEndDateTime);
     }
     // Both paths end with strings in the same pattern and time zone, so the comparisons below are
     // in epoch milliseconds.
     appliedStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(StrStartDateTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
     appliedEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(StrEndDateTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
     if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "strStartDateTime = " + StrStartDateTime + ", strEndDateTime = " + StrEndDateTime + ", appliedStartTime = " + appliedStartTime + ", appliedEndTime = " + appliedEndTime);
     String tmp1 = ExecutionDateTime.convertDateTimeStampToFormattedString(appliedStartTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
     String tmp2 = ExecutionDateTime.convertDateTimeStampToFormattedString(appliedEndTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
     if(Start.debugLevel > 0)
         Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "appleid StartTime tmp1 = " + tmp1 + ", appliedEndtmp2 = " + tmp2);
     // Equal start and end count as an error, so an accepted window is always at least one
     // millisecond long.
     if(appliedEndTime <= appliedStartTime)
     {
       JOptionPane.showMessageDialog(this,"Please correct end date time. End time should be greater than start time.","Apply Specified Time",JOptionPane.ERROR_MESSAGE);
       return false;
     }

     // For partitioned runs the run end is the default data's absolute time stamp; otherwise it is
     // the run start stamp plus that data's end time.
     long trStartTimeMillies1 = ExecutionDateTime.convertFormattedDateToMilliscond(rightPane.testRunData.trStartTime.trim(), "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
     long trCurrentTimeMillies1 = 0;
     if(rightPane.testRunData.getTestRun_Partition_Type() > 0)
       trCurrentTimeMillies1 = rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
     else
       trCurrentTimeMillies1 = rightPane.testRunData.trStartTimeStamp + rightPane.testRunData.getDefaultTimeBasedTestRunData().getEndTime();
   String tmp3 = ExecutionDateTime.convertDateTimeStampToFormattedString(trStartTimeMillies1, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
   String tmp4= ExecutionDateTime.convertDateTimeStampToFormattedString(trCurrentTimeMillies1, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
   if(Start.debugLevel > 0)
     Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "cal StartTime tmp1 = " + tmp3 + ", cal Endtmp2 = " + tmp4);

   if(Start.debugLevel > 0)
     Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "trStartTimeMillies = " + trStartTimeMillies1 + ", trCurrentTimeMillies = " + trCurrentTimeMillies1 + ", appliedStartTime = " + appliedStartTime + ", ");
     // Outside resolution mode the start must not precede the run start stamp.
     if(appliedStartTime < trStartTimeMillies && !isResolutionModeEnabled)
     {
       JOptionPane.showMessageDialog(this, "Specified Start Time must be greater than current test start time.","Apply Specified Time",JOptionPane.ERROR_MESSAGE);
       return false;
     }
     else if(appliedEndTime > trCurrentTimeMillies1 && !isResolutionModeEnabled)
     {
       long millisecond = rightPane.testRunData.trStartTimeStamp + ExecutionDateTime.convertFormattedTimeToMillisecond(Start.elapsedTime.getText().trim(), ":");
       if(appliedEndTime > millisecond)
       {
         if(Start.debugLevel > 0)
           Log.debugLogAlways(className, "validateDateTimeForNorMode", "", "", "appliedEndTime = " + appliedEndTime + ", elapsedStringTime = " + millisecond);
         JOptionPane.showMessageDialog(this, "Specified End Time must be less than testrun end time.","Apply Specified Time",JOptionPane.ERROR_MESSAGE);
         return false;
       }
     }
     return true;
   }
   catch(Exception e)
   {
     e.printStackTrace();
   }
   return false;
 }
 /**
  * Accepts exactly three colon-separated runs of digits: "01:02:03" and "1:2:3" pass, while
  * "10:20", "10::20" and "10:20:3a" fail. Ranges are not checked, so "99:99:99" passes.
  */
 private boolean validateTimeFormat(String timeBuffer)
 {
   try
   {
    String [] timeData = timeBuffer.split(":");
    if(timeData.length != 3)
     return false;
    for(int i = 0; i < timeData.length; i++)
    {
      if(!timeData[i].matches("[0-9]+"))
        return false;
     }
     return true;
   }
   catch(Exception e)
   {
     e.printStackTrace();
   }
   return false;
 }
 /**
  * Checks a date-mode window against the live run. The end must follow the start, the start may
  * not precede the run start stamp, and the end may not pass the default data's current absolute
  * time stamp. Unparsable text shows the expected format.
  */
 private boolean validateNDEFormattedTimeForContinuousMode()
 {
   try
   {
     if(Start.debugLevel > 0 )
       Log.debugLogAlways(className, "validateNDEFormattedTimeForContinuousMode", "", "", "Method Called.");

     String srtTime = txtStartTime.getText().trim();
     String srtDate = textStartDate.getText().trim();
     String endTime = txtEndTime.getText().trim();
     String endDate = textEndDate.getText().trim();
     SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
     long appliedStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(srtDate + " " + srtTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
     long appliedEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
     if(appliedEndTime <= appliedStartTime)
     {
       JOptionPane.showMessageDialog(this,"Please correct end date time. End time should be greater than start time.","Apply Specified Time",JOptionPane.ERROR_MESSAGE);
       return false;
     }
     long currentRunningTime = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
       if(appliedStartTime < Start.rightPane.testRunData.trStartTimeStamp)
       {
         JOptionPane.showMessageDialog(this, "Specified Start Time must be greater than current test start time.","Apply Specified Time",JOptionPane.ERROR_MESSAGE);
         return false;
       }
     else if(appliedEndTime > currentRunningTime)
       {
         JOptionPane.showMessageDialog(this, "Specified End Time must be less or equal to current test running time.","Apply Specified Time",JOptionPane.ERROR_MESSAGE);
         return false;
       }
     return true;
    }
    catch(Exception e)
    {
      JOptionPane.showMessageDialog(this,"Please enter valid Date/Time. The Date/Time format should be MM/dd/yy HH:mm:ss.","Apply Specified Time",JOptionPane.ERROR_MESSAGE);
    }
    return false;
 }
 /**
  * Computes start and end milliseconds for the selected phase and checks their order. Absolute
  * text is parsed as "MM/dd/yy HH:mm:ss" in the default time zone; elapsed text as HH:mm:ss
  * offsets. Results in order: NDE and NV true after naming the phase Custom Time; a null or "All"
  * phase true; "NA" text false; start before end true; otherwise a dialog and false.
  */
 private boolean validatePhaseTimeOption(String selectedPhaseType, String phaseStartTime, String phaseEndTime)
 {
     try 
     {
          long millies1 = 0, millies2 = 0;
          if(Start.debugLevel > 1)
           Log.debugLogClientAlways(className, "validatePhaseTimeOption", "", "", "Method Called. selectedPhaseType = " + selectedPhaseType + " phaseStartTime.toString() = " + phaseStartTime.toString() + " phaseEndTime.toString() = " + phaseEndTime.toString() + " , changePhaseTypePanel = " + changePhaseTypePanel + " , timeFormat = " + timeFormat);
         if(!Start.product.equals("NDE") && !changePhaseTypePanel && !Start.product.equals("NV"))
         {
          if(timeFormat != null && timeFormat.getSelectedIndex()==1)
          {
           SimpleDateFormat sdf= new SimpleDateFormat("MM/dd/yy HH:mm:ss");
           millies1=sdf.parse(phaseStartTime).getTime();
           millies2=sdf.parse(phaseEndTime).getTime();
          }
          else if(Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled())
          {
           SimpleDateFormat sdf= new SimpleDateFormat("MM/dd/yy HH:mm:ss");
           millies1=sdf.parse(phaseStartTime).getTime();
           millies2=sdf.parse(phaseEndTime).getTime();
          }
          else
          {
           millies1=ExecutionDateTime.convertFormattedTimeToMillisecond(phaseStartTime, ":");
           millies2=ExecutionDateTime.convertFormattedTimeToMillisecond(phaseEndTime, ":");
          }
         }
         else 
         {
          // In date mode the text is first parsed as absolute; if that fails, the strings are read
          // as elapsed offsets instead.
          if(timeFormat != null && timeFormat.getSelectedIndex()==1)
          {
           SimpleDateFormat sdf= new SimpleDateFormat("MM/dd/yy HH:mm:ss");
           millies1=sdf.parse(phaseStartTime).getTime();
           millies2=sdf.parse(phaseEndTime).getTime();
          }
          else 
          {
          try
          {
           SimpleDateFormat sdf= new SimpleDateFormat("MM/dd/yy HH:mm:ss");
           millies1=sdf.parse(phaseStartTime).getTime();
           millies2=sdf.parse(phaseEndTime).getTime();
          }
          catch(Exception e)
          {
            millies1=ExecutionDateTime.convertFormattedTimeToMillisecond(phaseStartTime, ":");
            millies2=ExecutionDateTime.convertFormattedTimeToMillisecond(phaseEndTime, ":");
          }
          }
         }
         // Parsing happens before the product and phase checks below, so unparsable text shows the
         // error dialog even where the result would have been true.
         if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "validatePhaseTimeOption", "", "", "millies1 = " + millies1 + " millies2 = " + millies2);
       if(Start.product.equals("NDE") || Start.product.equals("NV"))
       {
        String phaseName = "Custom Time";
        BaselineTracking.selectedPhaseNameCompare = phaseName;
        Start.selectedPhaseName = phaseName;
        return true;
       }
     else if(selectedPhaseType == null || selectedPhaseType.toString().equals("All"))
     {
       return true;
     }
   else if(phaseStartTime.toString().equals("NA"))
   {
       return false;
   }
   else if(phaseEndTime.toString().equals("NA"))
   {
       return false;
   }
     else if(millies1 < millies2)
     {
       return true;
     }
     else
       JOptionPane.showMessageDialog(this,"End Time Must be Greater than Start Time","ERROR",JOptionPane.ERROR_MESSAGE);
     } 
   catch(Exception ex)
   {
       JOptionPane.showMessageDialog(this,"Please enter valid Start Time and End Time","ERROR",JOptionPane.ERROR_MESSAGE);
       ex.printStackTrace();
     }
     return false;
}

 /**
  * Runs on the loading thread started by Apply. It applies the window to the graphs, then records
  * the phase name and times in Start and BaselineTracking so other views and the next dialog see
  * them. All of these writes happen off the Swing event thread.
  */
 Runnable loadTestRunByPhase = new Runnable()
 {
  public void run()
  {
      boolean testRunContainsOnlineGraphs = false;
   
      // Scans the displayed panels for any that are neither baseline-tracking nor dial graphs.
      // Both outcomes apply the same window through setPhaseForVisibleGraphs.
      for(int i=0; i<rightPane.getGraphPanelNum();i++)
      {
       if(!(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking() ||  rightPane.graphPanel[i].getPanelProperties().isDialGraph()))
       {
         testRunContainsOnlineGraphs = true;
       }
      }
       // now set selected phase for all display graphs
       if(testRunContainsOnlineGraphs)
       {

         if(isNDE)
           setPhaseForVisibleGraphs("Custom Time", textStartDate.getText(), textEndDate.getText());
         else
          setPhaseForVisibleGraphs(phaseTypes.getSelectedItem().toString(), textStartDate.getText(), textEndDate.getText());

       }
       else
       {
          if(isNDE)
            setPhaseForVisibleGraphs("Custom Time", textStartDate.getText(), textEndDate.getText());
          else
            setPhaseForVisibleGraphs(phaseTypes.getSelectedItem().toString(), textStartDate.getText(), textEndDate.getText());
      }
       
        for(int i=0; i<rightPane.getGraphPanelNum();i++)
        {
          {
             if(rightPane.graphPanel[i].getPanelProperties().isFlagBaselineTracking() || rightPane.graphPanel[i].getPanelProperties().isDialGraph())
             {
             }
          }
   }
        if(!isNDE)
        {
          BaselineTracking.selectedPhaseNameCompare = phaseTypes.getSelectedItem().toString();
          Start.selectedPhaseName = phaseTypes.getSelectedItem().toString();
        }
        else
        {
          BaselineTracking.selectedPhaseNameCompare = "Custom Time";
          Start.selectedPhaseName = "Custom Time";
        }

        // Absolute and NDE windows are stored as offsets from the run start. With a run start of
        // 10:00:00 and an applied start of 11:30:00, the offset is 5 400 000 ms, formatted by
        // convMilliSecToStr.
        if(isNDE || (timeFormat != null && timeFormat.getSelectedIndex() == 1))
        { 
          try
          {
            // Set only while empty, so the first apply fixes it and the date-mode check in
            // actionPerformed measures the run end from it afterwards.
            if(Start.elpaseTimeBeforApplyingPhase.equals(""))
              Start.elpaseTimeBeforApplyingPhase = Start.elapsedTime.getText();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
            long testRunStartTime = sdf.parse(rightPane.testRunData.trStartTime).getTime();
            long appliedStartTime = sdf.parse(textStartDate.getText().trim()+" "+txtStartTime.getText().trim()).getTime();
            long startTime = appliedStartTime-testRunStartTime;
            long appliedEndTime = sdf.parse(textEndDate.getText().trim()+" "+txtEndTime.getText().trim()).getTime();
            long endTime = appliedEndTime-testRunStartTime;
            String strStartTime = rptUtilsBean.convMilliSecToStr(startTime);
            String strEndTime = rptUtilsBean.convMilliSecToStr(endTime);
            BaselineTracking.selectedPhaseStartTimeCompare = strStartTime;
            Start.selectedPhaseStartTime = strStartTime;
            BaselineTracking.selectedPhaseEndTimeCompare = strEndTime;
            Start.selectedPhaseEndTime = strEndTime;
            Start.selectedPhaseStartTimeInAbsolute = txtStartTime.getText();
            Start.selectedPhaseEndTimeInAbsolute = txtEndTime.getText();
          }
          catch(Exception e)
          {
            Log.stackTraceLog(className, "actionPerformed", "", "", "Exception - ", e);
         }
       }
        else
        {
          // Elapsed windows are stored exactly as typed.
          String startTime = textStartDate.getText();
          String endTime = textEndDate.getText();

          BaselineTracking.selectedPhaseStartTimeCompare = startTime;
          Start.selectedPhaseStartTime = startTime;
          BaselineTracking.selectedPhaseEndTimeCompare = endTime;
          Start.selectedPhaseEndTime = endTime;
        }
    
        // Tells Start whether a manual granularity was in force when this load began.
        if(granularity != -1)
         Start.isbyPhaseCustomGranularitySet = true;
      else
         Start.isbyPhaseCustomGranularitySet = false;
      
    
      // The NDE date and time strings stored here are what phaseTypePanel prefills in the next
      // dialog.
      if(isNDE) 
      {
       Start.changeNDEMenu(true);
       Start.NDESelectedPhaseStartDate = textStartDate.getText().trim();
       Start.NDESelectedPhaseStartTime = txtStartTime.getText().trim();
       Start.NDESelectedPhaseEndDate = textEndDate.getText().trim();
       Start.NDESelectedPhaseEndTime = txtEndTime.getText().trim();
      }
      // The profile update button is not enabled for profiles whose displayed name starts with
      // "_".
      if(!Start.currentProfileLabelDisplay.getText().trim().startsWith("_"))
      Start.enableProfileUpdateBtn();
     }
 };


/**
 * Builds the load request for the active panel. Start and end are absolute epoch milliseconds for
 * partitioned runs, and offsets from the run start otherwise, or the raw elapsed text when neither
 * absolute nor NDE. It then picks the request type, prepares a label and title, and passes
 * everything to a new GraphTimeDialog. Returns false only when the request's phase name is
 * "NotProcessed"; errors are logged and return true.
 */
private boolean setPhaseForVisibleGraphs(String phaseName, String phaseStartTime, String phaseEndTime)
 {
   try
   {
     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "setPhaseForVisibleGraphs", "", "", "Start of method , granularity = " + granularity + ", textStartTime = " + textStartDate.getText() + ", textEndTime = " + textEndDate.getText());
     if(!isNDE && Start.debugLevel > 0)
      Log.debugLog(className, "setPhaseForVisibleGraphs", "", "", "phaseTypes =" + phaseTypes.getSelectedItem().toString());
   long a1=System.currentTimeMillis();

             
     TestRunDataType testRunDataTypeObj = null;
     String phase = "";
     String startPhHrMinSecToDisplay = "";
     String endPhHrMinSecToDisplay = "";
     String titleForType1And2 = "";
     String startTimeInHHMMSS = "";
     String endTimeInHHMMSS = "";

     // The run start in epoch milliseconds in the test time zone; every offset below is measured
     // from it.
     long trStartTimeract = ExecutionDateTime.convertFormattedDateToMilliscond(rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
     if(rightPane.testRunData.getTestRun_Partition_Type() > 0)
     {
       if(rightPane.isAbsoluteSpecified || isNDE)
       {
         startTimeInHHMMSS = ExecutionDateTime.convertFormattedDateToMilliscond(textStartDate.getText().trim() + " " + txtStartTime.getText().trim(),"MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone)  + "";
         endTimeInHHMMSS =  ExecutionDateTime.convertFormattedDateToMilliscond(textEndDate.getText().trim() + " " + txtEndTime.getText().trim(),"MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone)  + "";
         titleForType1And2 = "Apply SPECIFIED_TIME " + txtStartTime.getText().trim() + " To " + txtEndTime.getText();
       }
       else
       {
       // Elapsed input on a partitioned run: the run start plus the offset. With run start T and
       // "00:10:00", this gives T + 600000, written as a decimal string.
       startTimeInHHMMSS = trStartTimeract + ExecutionDateTime.convertFormattedTimeToMillisecond(textStartDate.getText().trim(), ":")  + "";
       endTimeInHHMMSS =  trStartTimeract + ExecutionDateTime.convertFormattedTimeToMillisecond(textEndDate.getText().trim(), ":")  + "";
       titleForType1And2 = "Apply SPECIFIED_TIME " + textStartDate.getText().trim() + " To " + textEndDate.getText();
       }
     }
       else
     {
              if(rightPane.isAbsoluteSpecified || isNDE)
              {
               // Absolute input on a non-partitioned run becomes an offset from the run start;
               // e.g. 11:30:00 against a 10:00:00 start is 5 400 000 ms.
               long startTimeMiiliseCond = ExecutionDateTime.convertFormattedDateToMilliscond(textStartDate.getText().trim() + " " + txtStartTime.getText().trim(), "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
               startTimeInHHMMSS = rptUtilsBean.convMilliSecToStr(startTimeMiiliseCond - trStartTimeract);
               long endTimeMiiliseCond = ExecutionDateTime.convertFormattedDateToMilliscond(textEndDate.getText().trim() + " " + txtEndTime.getText().trim(), "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
               endTimeInHHMMSS = rptUtilsBean.convMilliSecToStr(endTimeMiiliseCond - trStartTimeract);
               titleForType1And2 = "Apply SPECIFIED_TIME " + txtStartTime.getText().trim() + " To " + txtEndTime.getText();
              }
              else
              {
               startTimeInHHMMSS=textStartDate.getText();
               endTimeInHHMMSS=textEndDate.getText();
               titleForType1And2 = "Apply SPECIFIED_TIME " + textStartDate.getText().trim() + " To " + textEndDate.getText();
              }
     }
   String tseted="";
   if(isNDE)
    phase = "Custom Time";
   else
    phase = phaseTypes.getSelectedItem().toString();
   // Automatic granularity becomes the active panel's own granularity, and the static field keeps
   // that value afterwards.
   if(granularity == -1)  
    granularity = rightPane.graphPanel[rightPane.activePanelNumber].getPanelProperties().getGranularity();

   boolean wholeScenario = false;
   
   // The whole scenario is used only when the first phase entry, named "All", is selected.
   if(phaseTypes != null && phaseTypes.getSelectedItem().toString().equals("All") && Start.byPhaseSelectedIndex == 0)
    wholeScenario = true;

   // Resolution request type. A running Today or This Week/Month/Year preset gives PRESET. A
   // running Last N Hours or Last N Days preset with a known length gives LAST_N_MINUTES, e.g.
   // "Last 6 Hours" → 360 minutes. Anything else, including every preset that is not running,
   // gives SPECIFIED_TIME.
   if(isResolutionModeEnabled)
   {
    if(presetscombobox.getSelectedItem().toString().equalsIgnoreCase("Custom") || presetscombobox.getSelectedItem().toString().equalsIgnoreCase("Event Days"))
    {
      isRunning = false;
    }
    boolean isLast_NDayPreset = (presetscombobox.getSelectedItem().toString().toLowerCase().contains("days"));
    int presetInMinutes = convertselectedPresetToMinutesForKey(presetscombobox.getSelectedItem().toString());
    boolean isCustom = false;
    if(presetscombobox.getSelectedItem().toString().equalsIgnoreCase("Today") || presetscombobox.getSelectedItem().toString().equalsIgnoreCase("This Week") || presetscombobox.getSelectedItem().toString().equalsIgnoreCase("This Month") || presetscombobox.getSelectedItem().toString().equalsIgnoreCase("This Year"))
      isCustom = true;
    // Evaluates as presetInMinutes != 0 and (a Last-hour preset or a Last N Days preset), since &&
    // binds tighter than ||.
    boolean isLastND = (presetInMinutes != 0 &&(presetscombobox.getSelectedItem().toString().contains("Last") && (presetscombobox.getSelectedItem().toString().contains("Hour") || presetscombobox.getSelectedItem().toString().contains("Hours")) || isLast_NDayPreset));

    if(isCustom && isRunning)
     testRunDataTypeObj = new TestRunDataType(TestRunDataType.PRESET, granularity, -1, startTimeInHHMMSS, endTimeInHHMMSS, rightPane.isAbsoluteSpecified, wholeScenario);
    else if(isLastND &&isRunning)
    {
      testRunDataTypeObj = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, granularity, presetInMinutes, startTimeInHHMMSS, endTimeInHHMMSS, rightPane.isAbsoluteSpecified, wholeScenario);
     }
    else
    {
     testRunDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, granularity, -1, startTimeInHHMMSS, endTimeInHHMMSS, rightPane.isAbsoluteSpecified, wholeScenario);
    }
    testRunDataTypeObj.setPhaseName(phase);
    testRunDataTypeObj.setIncludeCurrentData(isIncludeCurrentData);
    testRunDataTypeObj.setRunning(isRunning);
    testRunDataTypeObj.setSelectedPreset(presetscombobox.getSelectedItem().toString());
    if(viewBy_Value != null)
     testRunDataTypeObj.setResolutionString(viewBy_Value);
    else if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setPhaseForVisibleGraphs", "", "", "viewBy_Value is null");
    if(Start.debugLevel > 0 )
     Log.debugLogAlways(className, "setPhaseForVisibleGraphs", "", "", "HMapKey = " + testRunDataTypeObj.getHMapKey() + ", isRunning = " + testRunDataTypeObj.isRunning());
  }
   else
  {

    // Outside resolution mode the request is always SPECIFIED_TIME, with the phase name attached.
    testRunDataTypeObj = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, granularity, 0, startTimeInHHMMSS, endTimeInHHMMSS, rightPane.isAbsoluteSpecified, wholeScenario); 
    testRunDataTypeObj.setPhaseName(phase);
  }

   GraphPanel activeGraphPanel = rightPane.graphPanel[rightPane.activePanelNumber];
   String startPhase = "";
   String choosedEndTime = "";
   // For absolute, NDE and NV windows, the label joins this method's date arguments with the time
   // fields; otherwise it uses the computed start and end strings.
   if((Start.product.equals("NDE") || rightPane.isAbsoluteSpecified || Start.product.equals("NV")) && txtStartTime != null && txtEndTime != null)
   {
     startPhase = phaseStartTime.toString() + " " + txtStartTime.getText().trim();
     choosedEndTime = phaseEndTime.toString() + " " + txtEndTime.getText();
   }
   else
   {
    startPhase = "" + startTimeInHHMMSS;
    choosedEndTime = "" + endTimeInHHMMSS;
   }
    String selectedDate = startPhase+" To "+choosedEndTime;
    
    // "All" replaces the request with a whole-scenario request and "NA" times, whatever window was
    // computed above.
    if(phaseTypes != null && phaseTypes.getSelectedItem().toString().equals("All"))
    {
       testRunDataTypeObj = new TestRunDataType(TestRunDataType.WHOLE_SCENARIO, granularity, 0, "NA", "NA",false,false);
       titleForType1And2 = "Apply Whole Scenario";
       selectedDate = "Whole Scenario";
       startTimeInHHMMSS = "NA";
       endTimeInHHMMSS = "NA"; 
       phase = "NA";
    } 
   // The GraphTimeDialog receives the active panel, label, title, granularity, request and phase;
   // the object itself is not kept here.
   GraphTimeDialog graphTimeDialog = new GraphTimeDialog(activeGraphPanel, rightPane, selectedDate, titleForType1And2, granularity, false, 0, testRunDataTypeObj, startTimeInHHMMSS, endTimeInHHMMSS, phase, Start.progressBar);
   if(Start.profileMode > 0)
   {
    long a2=System.currentTimeMillis();
    Start.logTimeTaken(className,"setPhaseForVisibleGraphs","set phase for visible graphs",a1,a2);
     }
   if(testRunDataTypeObj.getPhaseName().trim().equals("NotProcessed"))
   {
    return false;
   }
   else
    return true;
   }
   catch(Exception e)
   {
     Log.errorLog(className, "setPhaseForVisibleGraphs", "", "", e.getMessage());
   }
   return true;

   }
   
   /**
    * Returns a preset's length in minutes for the request key. Only presets containing "Last" can
    * be nonzero: "Last 24 Hours" → 1440, "Last 2 Weeks" → 20160, "Last 6 Months" → 259200, "Last
    * Year" → 525600. "Today", "This Week" and other names without "Last" return 0, as does any
    * exception.
    */
   private int convertselectedPresetToMinutesForKey(String selectedPreset)
   {
     try
     {
       int presetInMinutes = 0;
       if(selectedPreset.contains("Last"))
       {
         // Hour presets are checked first, so a name with "Hour" counts as hours whatever else it
         // contains; an hour count not listed stays 0.
         if(selectedPreset.contains("Hour"))
         {
           if(selectedPreset.equals("Last 1 Hour"))
             presetInMinutes = 60;
           else if(selectedPreset.equals("Last 2 Hours"))
             presetInMinutes = 60*2;
           else if(selectedPreset.equals("Last 4 Hours"))
             presetInMinutes = 60*4;
           else if(selectedPreset.equals("Last 6 Hours"))
             presetInMinutes = 60*6;
           else if(selectedPreset.equals("Last 12 Hours"))
             presetInMinutes = 60*12;
           else if(selectedPreset.equals("Last 24 Hours"))
             presetInMinutes = 60*24;
       
         }
         else if(selectedPreset.equals("Today") || selectedPreset.equals("Yesterday"))
         {
            presetInMinutes= 1440;
         }
         else if(selectedPreset.contains("Last") && selectedPreset.contains("Days"))
         {
          if(selectedPreset.contains("7"))
          {
            presetInMinutes= 1440*7;
          }
          else if(selectedPreset.contains("30"))
          {
            presetInMinutes= 1440*30;
          }
          else if(selectedPreset.contains("90"))
          {
           presetInMinutes= 1440*90;
          }
        }
       else if(selectedPreset.contains("Week"))
       {
        if(selectedPreset.equals("This Week") || selectedPreset.equals("Last Week"))
        {
            presetInMinutes= 1440*7;
        }
        else if(selectedPreset.contains("2"))
        {
            presetInMinutes= 1440*14;
        }
       else if(selectedPreset.contains("3"))
       {
            presetInMinutes= 1440*21;
       }
       else if(selectedPreset.contains("4"))
       {
            presetInMinutes= 1440*28;
       }
      }
      else if(selectedPreset.contains("Month"))
      {
        if(selectedPreset.equals("This Month") || selectedPreset.equals("Last Month"))
        {
            presetInMinutes= 1440*30;
        }
        else if(selectedPreset.contains("2"))
        {
           presetInMinutes= 1440*60;
        }
        else if(selectedPreset.contains("3"))
        {
            presetInMinutes= 1440*90;
        }
       else if(selectedPreset.contains("6"))
       {
            // Six months count as 180 days, in line with three months counting as 90.
            presetInMinutes= 1440*90*2 ;
       }
      }
      else if(selectedPreset.contains("Year"))
      {
        presetInMinutes= 1440 * 365;
      }
     }
    else
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "convertselectedPresetToMinutesForKey", "", " ", "selectedPreset is not running type and the value is ="+ selectedPreset);
    }
   return presetInMinutes;
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "", "", "", "Exception = ", e);
  }
  return 0;
}
 /**
  * Creates fresh start and end date pickers with editable text fields and the calendar icon from
  * the jar; the end picker's button size is taken from the first icon. Any failure is printed, and
  * a picker not yet replaced keeps its previous object.
  */
 private void createDatePickersObject()
 {
   try
   {
   UtilDateModel model = new UtilDateModel();
   JDatePanelImpl panelImpl = new JDatePanelImpl(model);
   ImageIcon imgIconFromJar = ClientUtils.getImgIconFromJar("calendarIcon.png");
   panelImpl.jbuttonHeight = imgIconFromJar.getIconHeight();
   panelImpl.jbuttonWidth = imgIconFromJar.getIconWidth();
   panelImpl.jtxtWidth = 20;
   panelImpl.isTextFieldEditable = true;
   panelImpl.buttonImage = imgIconFromJar;
   startDatePicker = new JDatePickerImpl(panelImpl, new CustomDateFormatter());
   UtilDateModel model1 = new UtilDateModel();
   ImageIcon imgIconFromJar1 = ClientUtils.getImgIconFromJar("calendarIcon.png");
   JDatePanelImpl panelImpl1 = new JDatePanelImpl(model1);
   panelImpl1.jbuttonHeight = imgIconFromJar.getIconHeight();
   panelImpl1.jbuttonWidth = imgIconFromJar.getIconWidth();
   panelImpl1.jtxtWidth = 20;
   panelImpl1.isTextFieldEditable = true;
   panelImpl1.buttonImage = imgIconFromJar1;
   endDatePicker = new JDatePickerImpl(panelImpl1, new CustomDateFormatter());
  }
  catch(Exception e)
  {
   e.printStackTrace();
  }
 
 }
 /**
  * Converts picker text to and from "MM/dd/yy". Each instance has its own SimpleDateFormat, and
  * each picker gets its own instance.
  */
 class CustomDateFormatter extends JFormattedTextField.AbstractFormatter 
 {
  private String datePattern = "MM/dd/yy";
  private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);
  @Override
  public Object stringToValue(String text) throws ParseException 
  {
    // Returns the parsed Date; unparsable text throws ParseException back to the formatted field.
    return dateFormatter.parseObject(text);
  }
  
  /**
   * In resolution mode the value may be a Date or a Calendar: it is first tried as a Date and, if
   * the cast fails, taken as a Calendar. Otherwise it must be a Calendar. Null or any failure
   * gives an empty string.
   */
  @Override
  public String valueToString(Object value) 
  {
    try
    {
     if (value == null)
      return "";
     if(Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled())
     {
       Calendar cal = Calendar.getInstance();
       try
       {
         cal.setTime((Date) value);
       }
       catch(Exception e)
       {
         cal = (Calendar) value;
       }
       return dateFormatter.format(cal.getTime());
    }
    else
    {
     Calendar cal = (Calendar) value;
     return dateFormatter.format(cal.getTime());
   }
  }
  catch(Exception e)
  {
   Log.stackTraceLog(className, "valueToString", "", "" , "Exception = ", e);
    return "";
   }
  }
 }
  /**
   * Builds an opaque label with NSColor's medium font, upper panel border and background, link
   * foreground color, and the given tooltip.
   */
  static JLabel createLinkLabel(String labelName, String toolTipTest) 
  {
   JLabel lbl = new JLabel(labelName);
   lbl.setFont(NSColor.mediumFont());
   lbl.setBorder(new LineBorder(NSColor.upperPanelcolor()));
   lbl.setBackground(NSColor.upperPanelcolor());
   lbl.setOpaque(true);
   lbl.setForeground(NSColor.linkButtonColor());
   lbl.setToolTipText(toolTipTest);
   return lbl;
  }
  /**
   * Rebuilds viewByhashmap for the selected preset. It keeps the configured view-by values that
   * the ResolutionUtils filter allows for the active panel, groups them by unit, and adds units in
   * size order up to a largest unit chosen by the preset. Second is added only when the interval
   * is under 60 seconds. E.g. "Last 30 Days" with a 15-second interval gives Second, Minute, Hour,
   * Day and Week.
   */
  private void setViewByMap()
  {
    try
    {
      String []arrViewBy = ResolutionUtils.getDefaultArrOfViewByFromConfig();
      // ResolutionUtils takes the interval in milliseconds, so the value in seconds is multiplied
      // by 1000 here.
      ResolutionUtils.progressInterval = interval*1000;
      ArrayList<String> viewByList = ResolutionUtils.filterViewByArrayByParameter(arrViewBy, Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties(),true, null);
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setViewByMap", "", "", "viewByList = " + viewByList);
      viewByhashmap = new LinkedHashMap<String, String[]>();
      String selectedPresetValue = presetscombobox.getSelectedItem().toString();
      HashMap<String, ArrayList<String>> viewbyMap = getHashMap(viewByList);
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setViewByMap", "", "", "bestDefViewByList =" + bestDefViewByList + ", viewbyMap = " + viewbyMap);
      if(selectedPresetValue.equals("Last 1 Hour"))
      {
        // Sub-minute values are offered only when samples arrive more often than once a minute.
        if(interval < 60)
        {
          viewByhashmap.put("Second",convertArrayListToArray(viewbyMap.get("Second")));
          viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
        }
        else
          viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
      }
      else if(selectedPresetValue.equals("Last 2 Hours") || selectedPresetValue.equals("Last 4 Hours") || selectedPresetValue.equals("Last 6 Hours") || selectedPresetValue.equals("Last 12 Hours") || selectedPresetValue.equals("Last 24 Hours") || selectedPresetValue.equals("Today") || selectedPresetValue.equals("Yesterday") || selectedPresetValue.equalsIgnoreCase("Event Days"))
      {
        if(interval < 60)
        {
          viewByhashmap.put("Second",convertArrayListToArray(viewbyMap.get("Second")));
          viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
          viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
        }
        else
        {
          viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
          viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
        }
      }
      else if(selectedPresetValue.equals("Last 7 Days") || selectedPresetValue.equals("This Week") || selectedPresetValue.equals("Last Week") || selectedPresetValue.equals("Last 90 Days") || selectedPresetValue.equals("Last 30 Days") || selectedPresetValue.equals("Last 90 Days"))
      {
        if(interval < 60)
        {
          viewByhashmap.put("Second",convertArrayListToArray(viewbyMap.get("Second")));
          viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
          viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
          viewByhashmap.put("Day",convertArrayListToArray(viewbyMap.get("Day")));
        }
        else
        {
          viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
          viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
          viewByhashmap.put("Day",convertArrayListToArray(viewbyMap.get("Day")));
        }
        // The two larger Days presets also get Week, and Last 90 Days gets Month as well. These
        // are added after the daily units so the combo stays in size order.
        if(selectedPresetValue.equals("Last 30 Days"))
          viewByhashmap.put("Week",convertArrayListToArray(viewbyMap.get("Week")));
        if(selectedPresetValue.equals("Last 90 Days"))
        {
          viewByhashmap.put("Week",convertArrayListToArray(viewbyMap.get("Week")));
          viewByhashmap.put("Month",convertArrayListToArray(viewbyMap.get("Month")));
        }
      }
      else if(selectedPresetValue.equals("Last 2 Weeks") || selectedPresetValue.equals("Last 3 Weeks")|| selectedPresetValue.equals("Last 4 Weeks") || selectedPresetValue.equals("This Month") || selectedPresetValue.equals("Last Month"))
      {
        if(interval < 60)
        {
          viewByhashmap.put("Second",convertArrayListToArray(viewbyMap.get("Second")));
          viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
          viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
          viewByhashmap.put("Day",convertArrayListToArray(viewbyMap.get("Day")));
          viewByhashmap.put("Week",convertArrayListToArray(viewbyMap.get("Week")));
        }
        else
        {
          viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
          viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
          viewByhashmap.put("Day",convertArrayListToArray(viewbyMap.get("Day")));
          viewByhashmap.put("Week",convertArrayListToArray(viewbyMap.get("Week")));
        }
      }
      else if(selectedPresetValue.equals("Last 2 Months") || selectedPresetValue.equals("Last 3 Months")|| selectedPresetValue.equals("Last 6 Months") || selectedPresetValue.equals("Last Year") || selectedPresetValue.equals("This Year"))
      {
         if(interval < 60)
         {
          viewByhashmap.put("Second",convertArrayListToArray(viewbyMap.get("Second")));
          viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
          viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
                  viewByhashmap.put("Day",convertArrayListToArray(viewbyMap.get("Day")));
                  viewByhashmap.put("Week",convertArrayListToArray(viewbyMap.get("Week")));
                  viewByhashmap.put("Month",convertArrayListToArray(viewbyMap.get("Month")));
                }
                else
                {
                        viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
                    viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
                  viewByhashmap.put("Day",convertArrayListToArray(viewbyMap.get("Day")));
                  viewByhashmap.put("Week",convertArrayListToArray(viewbyMap.get("Week")));
                  viewByhashmap.put("Month",convertArrayListToArray(viewbyMap.get("Month")));
                }
              }
    else
    {
      if(interval < 60)
      {
        viewByhashmap.put("Second",convertArrayListToArray(viewbyMap.get("Second")));
        viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
        viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
        viewByhashmap.put("Day",convertArrayListToArray(viewbyMap.get("Day")));
        viewByhashmap.put("Week",convertArrayListToArray(viewbyMap.get("Week")));
        viewByhashmap.put("Month",convertArrayListToArray(viewbyMap.get("Month")));
      }
      else
      {
        viewByhashmap.put("Minute",convertArrayListToArray(viewbyMap.get("Minute")));
        viewByhashmap.put("Hour",convertArrayListToArray(viewbyMap.get("Hour")));
        viewByhashmap.put("Day",convertArrayListToArray(viewbyMap.get("Day")));
        viewByhashmap.put("Week",convertArrayListToArray(viewbyMap.get("Week")));
        viewByhashmap.put("Month",convertArrayListToArray(viewbyMap.get("Month")));
      }
    }
   } 
   catch(Exception e)
   { 
    Log.stackTraceLog(className, "setViewByMap", "", "", "Exception = " , e);
   }
  }
 /**
  * Groups view-by values by unit word, keeping their order within each group. Matching is by
  * substring, in this order: "Sec", "Min", "Hour", "Day", "Week", "Month", "Year". So "30 Sec"
  * goes to Second and "2 Hours" to Hour. Values with no known unit are dropped. A null list gives
  * an empty map; an exception gives null.
  */
 public static HashMap<String,ArrayList<String>> getHashMap(ArrayList<String> viewByList)
 {
  try
  {
   if(Start.debugLevel > 0)
    Log.debugLogAlways(className, "getHashMap", "", "", "viewByList = " + viewByList);
   HashMap<String,ArrayList<String>> viewbyMap = new HashMap<String,ArrayList<String>>();
   
   if (viewByList != null) 
   { 
      for (int i = 0; i < viewByList.size(); i++) 
      { 
          ArrayList<String> valueList = null;
          if (viewByList.get(i).contains("Sec")) 
          { 
              valueList = viewbyMap.get("Second");
      
              if (valueList == null) 
              { 
                  valueList = new ArrayList<String>();
                  viewbyMap.put("Second", valueList);
              } 
              valueList.add(viewByList.get(i));
          }
          else if (viewByList.get(i).contains("Min")) 
          { 
              valueList = viewbyMap.get("Minute");

              if (valueList == null) 
              { 
                  valueList = new ArrayList<String>();
                  viewbyMap.put("Minute", valueList);
              } 
              valueList.add(viewByList.get(i));
          } 
          else if (viewByList.get(i).contains("Hour") || viewByList.get(i).contains("Hours")) 
          { 
              valueList = viewbyMap.get("Hour");

              if (valueList == null) 
              { 
                  valueList = new ArrayList<String>(); 
                  viewbyMap.put("Hour", valueList);
               } 
               valueList.add(viewByList.get(i));
            }
            else if (viewByList.get(i).contains("Day") || viewByList.get(i).contains("Days")) 
            { 
               valueList = viewbyMap.get("Day");

               if (valueList == null) 
               { 
                   valueList = new ArrayList<String>();
                   viewbyMap.put("Day", valueList);
               } 
               valueList.add(viewByList.get(i));
            }
            else if (viewByList.get(i).contains("Week") || viewByList.get(i).contains("Weeks")) 
            { 
                valueList = viewbyMap.get("Week");

                if (valueList == null) 
                { 
                   valueList = new ArrayList<String>();
                   viewbyMap.put("Week", valueList);
                } 
                valueList.add(viewByList.get(i));
            }
            else if (viewByList.get(i).contains("Month") || viewByList.get(i).contains("Months")) 
            { 
               valueList = viewbyMap.get("Month");

               if (valueList == null) 
               { 
                   valueList = new ArrayList<String>();
                   viewbyMap.put("Month", valueList);
               } 
               valueList.add(viewByList.get(i));
            }
            else if (viewByList.get(i).contains("Year")) 
            { 
               valueList = viewbyMap.get("Year");

               if (valueList == null) 
               { 
                   valueList = new ArrayList<String>();
                   viewbyMap.put("Year", valueList);
               } 
               valueList.add(viewByList.get(i));
            }
          }
      }  
   return viewbyMap;
  }
  catch(Exception e)
  { 
   Log.stackTraceLog(className, "getHashMap", "", "", "Exception = " , e);
  }
  return null;
}
 /**
  * Stacks the preset row above the date/time row inside the "By Time Period" border.
  */
 private JPanel createEventDayPanel()
 {
  JPanel eventDayPanel = new JPanel();
  try
  {
   eventDayPanel.setBorder(BorderFactory.createTitledBorder(blackline, "By Time Period"));
   eventDayPanel.setLayout(new GridBagLayout());
   eventDayPanel.setBackground(NSColor.leftPanelcolor());
   GridBagConstraints gbc = new GridBagConstraints();
   gbc.anchor = GridBagConstraints.NORTHEAST;
   gbc.gridx = 0;
   gbc.gridy = 0;
   gbc.insets = new Insets(0,10,10,0);
   gbc.anchor = GridBagConstraints.NORTHWEST;
   gbc.gridx = 0;
   gbc.gridy = 1;
   gbc.weightx = 1.0;    //to fill remaining horizontal space
   gbc.fill = GridBagConstraints.BOTH;
   gbc.insets = new Insets(0,10,10,0);
   eventDayPanel.add(createByEventDayUpperPanel(), gbc);
   gbc.gridx = 0;
   gbc.gridy = 2;
   gbc.weightx = 0;
   gbc.fill = GridBagConstraints.BOTH;
   gbc.anchor = GridBagConstraints.NORTHWEST;
   gbc.insets = new Insets(0,10,10,0);
   eventDayPanel.add(createByEventDayLowerPanel(),gbc);
  }catch(Exception e)
  {
   e.printStackTrace();
  }
  return eventDayPanel;
 }
 /**
  * Builds the resolution layout's start and end date pickers and HH:mm fields, replacing the
  * pickers from createDatePickersObject. Both pickers start at the server time held in Start, and
  * all four fields start read-only; setStartAndEndDateTime makes them editable only for Custom.
  */
 private JPanel createByEventDayLowerPanel()
 {
  JPanel eventDayLowerPanel = new JPanel();
  try
  {
   eventDayLowerPanel.setLayout(new GridBagLayout());
   eventDayLowerPanel.setBackground(NSColor.leftPanelcolor());
   JLabel startLabel = new JLabel("Start Date/Time");
   GridBagConstraints gbc = new GridBagConstraints();
   gbc.fill = GridBagConstraints.BOTH;
   gbc.anchor = GridBagConstraints.NORTHEAST;
   gbc.insets = new Insets(7,0,0,7);
   gbc.weightx = 0;
   gbc.gridy = 0;
   gbc.gridx = 0;
   eventDayLowerPanel.add(startLabel,gbc);
   Calendar c = Calendar.getInstance();
   c.setTimeInMillis(Start.ServerTimeInMillis);
   UtilDateModel model = new UtilDateModel(c.getTime());
   datePanel = new JDatePanelImpl(model);
   ImageIcon imgIconFromJar = ClientUtils.getImgIconFromJar("calendarIcon.png");
   datePanel.jbuttonHeight = imgIconFromJar.getIconHeight();
   datePanel.jbuttonWidth = imgIconFromJar.getIconWidth();
   datePanel.jtxtWidth = 50;
   datePanel.isTextFieldEditable = false;
   datePanel.setSize(7, 3);
   datePanel.buttonImage = imgIconFromJar;
   startDatePicker = new JDatePickerImpl(datePanel, new CustomDateFormatter());
   // Only digits and '/' can be typed into the date text, and only digits and ':' into the time
   // fields.
   startDatePicker.formattedTextField.addKeyListener(
        new KeyAdapter() 
        {
          public void keyTyped(KeyEvent e) 
          {
            String val = "0123456789" + '/';
            if (val.indexOf("" + e.getKeyChar()) < 0)
              e.consume();
          }
        });
   gbc.weightx = 0.1;
   gbc.gridy = 0;
   gbc.gridx = 1;
   eventDayLowerPanel.add(startDatePicker,gbc);
   // These fields hold HH:mm without seconds; Apply and getTestRunDataTypeObjForDefaultView add
   // the seconds.
   jstartTime = new JTextField(3);
   jstartTime.setToolTipText("Time in HH:MM format");
   jstartTime.setEditable(false);
   jstartTime.addKeyListener(
        new KeyAdapter() 
        {
          public void keyTyped(KeyEvent e) 
          {
            String val = "0123456789" + ':';
            if (val.indexOf("" + e.getKeyChar()) < 0)
              e.consume();
          }
        });
   gbc.gridx = 2;
   gbc.gridy = 0;
   gbc.weightx = 0.01;
   eventDayLowerPanel.add(jstartTime, gbc);
   JLabel endLabel = new JLabel("End Date/Time");
   gbc.weightx = 0;
   gbc.gridy = 0;
   gbc.gridx = 4;
   gbc.insets = new Insets(7,7,0,0);
   eventDayLowerPanel.add(endLabel, gbc);
   UtilDateModel model1 = new UtilDateModel(c.getTime());
   ImageIcon imgIconFromJar1 = ClientUtils.getImgIconFromJar("calendarIcon.png");
   enddatePanel = new JDatePanelImpl(model1);
   enddatePanel.jbuttonHeight = imgIconFromJar.getIconHeight();
   enddatePanel.jbuttonWidth = imgIconFromJar.getIconWidth();
   enddatePanel.jtxtWidth = 50;
   enddatePanel.isTextFieldEditable = false;
   enddatePanel.setSize(6, 3);
   enddatePanel.buttonImage = imgIconFromJar1;
   endDatePicker = new JDatePickerImpl(enddatePanel, new CustomDateFormatter());
   endDatePicker.formattedTextField.addKeyListener(
        new KeyAdapter() 
        {
          public void keyTyped(KeyEvent e) 
          {
            String val = "0123456789" + '/';
            if (val.indexOf("" + e.getKeyChar()) < 0)
              e.consume();
          }
        });
   gbc.weightx = 0.1;
   gbc.gridy = 0;
   gbc.gridx = 5;
   eventDayLowerPanel.add(endDatePicker,gbc);
   jendTime = new JTextField(3);
   jendTime.setToolTipText("Time in HH:MM format");
   jendTime.setEditable(false);
   jendTime.addKeyListener(
        new KeyAdapter() 
        {
          public void keyTyped(KeyEvent e) 
          {
            String val = "0123456789" + ':';
            if (val.indexOf("" + e.getKeyChar()) < 0)
              e.consume();
          }
        });
   gbc.gridx = 6;
   gbc.weightx = 0.01;
   eventDayLowerPanel.add(jendTime,gbc);
   gbc.gridx = 7;
   gbc.weightx = 0.6;
   eventDayLowerPanel.add(new JLabel(" "),gbc);
  }catch(Exception e)
  {
   e.printStackTrace();
  }
  return eventDayLowerPanel;
 }
 private JPanel createByEventDayUpperPanel()
 {
    JPanel eventDayUpperPanel = new JPanel();
 try
 {
  eventDayUpperPanel.setBackground(NSColor.leftPanelcolor());
  eventDayUpperPanel.setLayout(new GridBagLayout());
  // Preset names are matched by their text throughout this class, so renaming one here means
  // changing every comparison that uses it.
  String[] arrPreset = new String[]{"Last 1 Hour", "Last 2 Hours", "Last 4 Hours", "Last 6 Hours", "Last 12 Hours", "Last 24 Hours", "Today", "Yesterday", "Last 7 Days", "Last 30 Days", "Last 90 Days", "This Week", "Last Week", "Last 2 Weeks", "Last 3 Weeks", "Last 4 Weeks", "This Month", "Last Month", "Last 2 Months", "Last 3 Months", "Last 6 Months", "This Year", "Last Year", "Event Days", "Custom"};
  presetscombobox = new JComboBox();
  for(int i = 0; i < arrPreset.length; i++)
   presetscombobox.addItem(arrPreset[i]);
  // Index 6 is "Today". A dialog opened for Custom starts on the last entry, "Custom".
  if(!isOpenWindowForCustom)
    presetscombobox.setSelectedIndex(6);
  else
    presetscombobox.setSelectedIndex(arrPreset.length-1);
  presetscombobox.setBackground(NSColor.leftPanelcolor());
  // The listener is added after the initial selection, so building the dialog does not run
  // actionPerformedforNVWindow. The action command is what that method checks.
  presetscombobox.addActionListener(this);
  presetscombobox.setActionCommand("PRESET_EVENT");
  JLabel label = new JLabel("Presets");
  GridBagConstraints gbc = new GridBagConstraints();
  gbc.anchor = GridBagConstraints.NORTHWEST;
  gbc.gridx = 0;
  gbc.gridy = 0;
  gbc.weightx = 0;
  gbc.fill = GridBagConstraints.BOTH;
  gbc.insets = new Insets(0,0,0,0);
  eventDayUpperPanel.add(label,gbc);
  gbc.gridx = 1;
  gbc.gridy = 0;
  gbc.weightx = 0;
  gbc.insets = new Insets(0,10,0,10);
  eventDayUpperPanel.add(presetscombobox, gbc);
  gbc.gridx = 2;
  gbc.gridy = 0;
  gbc.weightx = 0;
  gbc.anchor = GridBagConstraints.WEST;
  gbc.insets = new Insets(0,3,0,0);
  eventDayUpperPanel.add(createPresetEventPanel(),gbc);
  gbc.gridx = 3;
  gbc.gridy = 0;
  gbc.weightx = 0;
  gbc.anchor = GridBagConstraints.WEST;
  gbc.insets = new Insets(0,3,0,0);
  eventDayUpperPanel.add(createChkPanel(),gbc);
  gbc.gridx = 4;
  gbc.gridy = 0;
  gbc.weightx = 1;
  gbc.anchor = GridBagConstraints.WEST;
  gbc.insets = new Insets(0,3,0,0);
  eventDayUpperPanel.add(new JLabel(" "),gbc);
  
 }catch(Exception e)
 {
  e.printStackTrace();
 }
 return eventDayUpperPanel;
 }
 /**
  * Builds the hidden event and year selectors, shown only for the Event Days preset. Changing
  * either fills the four date/time fields for that event through setDateTimeForEventDays, or
  * blanks them while a placeholder is selected. Changing the year when both are chosen also
  * recomputes the default view-by.
  */
 private JPanel createPresetEventPanel()
 {
  presetEventPanel = new JPanel();
  try
  {
   
   presetEventPanel.setLayout(new GridBagLayout());
   presetEventPanel.setBackground(NSColor.leftPanelcolor());
   GridBagConstraints gbc = new GridBagConstraints();
   String[] arrEventList = new String[]{"Select Event", "Black Friday", "Christmas Day", "Cyber Monday", "Good Friday", "New Years Day", "President's Day", "Thanks Giving Day", "Valentines Day"} ;
   eventcombobox = new JComboBox();
   eventcombobox.setBackground(NSColor.leftPanelcolor());
   for(int i = 0; i < arrEventList.length; i++)
    eventcombobox.addItem(arrEventList[i]);
   eventcombobox.addItemListener(new ItemListener() {
    @Override
    public void itemStateChanged(ItemEvent arg0) {
     // A placeholder blanks the fields here, and setDateTimeForEventDays blanks them again and
     // returns.
     if(eventcombobox.getSelectedItem().toString().equals("Select Event") || yearcombobox.getSelectedItem().toString().equals("Select Year"))
     {
       startDatePicker.formattedTextField.setText(" ");
       jstartTime.setText(" ");
       endDatePicker.formattedTextField.setText(" ");
       jendTime.setText(" ");
     }
     setDateTimeForEventDays(eventcombobox.getSelectedItem().toString(),yearcombobox.getSelectedItem().toString());
    }
   });
   eventLabel = new JLabel("Event Days");
   gbc.gridx = 0;
   gbc.gridy = 0;
   gbc.weightx = 0;
   gbc.insets = new Insets(0,10,0,0);
   presetEventPanel.add(eventLabel,gbc);
   gbc.gridx = 1;
   gbc.weightx = 0.4;
   gbc.insets = new Insets(0,10,0,0);
   presetEventPanel.add(eventcombobox,gbc);
   // Years run from ten years before the current one up to the current one: eleven Integer items
   // after the "Select Year" placeholder.
   long milliSec = Calendar.getInstance().getTimeInMillis();
   Date date = new Date(milliSec);
   int currentYear = date.getYear()+1900;
   int prevYear = currentYear - 10;
   yearcombobox = new JComboBox();
   yearcombobox.addItem("Select Year");
   for(int i=prevYear; i<=currentYear; i++)
    yearcombobox.addItem(i);
   yearcombobox.setBackground(NSColor.leftPanelcolor());
   yearcombobox.addItemListener(new ItemListener() {
    @Override
    public void itemStateChanged(ItemEvent arg0) {
     if(eventcombobox.getSelectedItem().toString().equals("Select Event") || yearcombobox.getSelectedItem().toString().equals("Select Year"))
     {
       startDatePicker.formattedTextField.setText(" ");
       jstartTime.setText(" ");
       endDatePicker.formattedTextField.setText(" ");
       jendTime.setText(" ");
     }
    setDateTimeForEventDays(eventcombobox.getSelectedItem().toString(),yearcombobox.getSelectedItem().toString());
    String selectedpreset = eventcombobox.getSelectedItem().toString();
    String selectedYear = yearcombobox.getSelectedItem().toString();
    boolean isDifferentOptionber = (selectedpreset.equals("Select Event") || selectedYear.equals("Select Year"));

    // The default view-by depends on the dates, so it is recomputed only once a real event and
    // year are chosen.
    if(!isDifferentOptionber)
    {
      setDefaultViewByList();
      setViewByAndValueBySelectedPreset();
     }

    }
   });
   yearcombobox.setActionCommand("EVENT_YEAR");
   yearLabel = new JLabel("Event Year");
   gbc.gridx = 2;
   gbc.weightx = 0;
   presetEventPanel.add(yearLabel,gbc);
   gbc.gridx = 3;
   gbc.weightx = 0.2;
   presetEventPanel.add(yearcombobox,gbc);
   eventcombobox.setVisible(false);
   eventLabel.setVisible(false);
   yearLabel.setVisible(false);
   yearcombobox.setVisible(false);
   presetEventPanel.setVisible(false);
  }catch(Exception e)
  {
   e.printStackTrace();
  }
  return presetEventPanel;
 }
 
 /**
  * Builds the Running and Include Current Data checkboxes. Running is mirrored into isRunning.
  * Include Current Data is mirrored into isIncludeCurrentData and recomputes the preset window,
  * since for Last N Days the end moves between 23:59 yesterday and now.
  */
 private JPanel createChkPanel()
 {
  JPanel chkPanel = new JPanel();
  try
  {
   chkPanel.setLayout(new GridBagLayout());
   chkPanel.setBackground(NSColor.leftPanelcolor());
   GridBagConstraints gbc = new GridBagConstraints();
   gbc.anchor = GridBagConstraints.NORTHEAST;
   runcheck = new JCheckBox("Running");
   runcheck.setBackground(NSColor.leftPanelcolor());
   runcheck.setToolTipText("selected if test is running");
   gbc.gridx = 0;
   gbc.insets = new Insets(0,5,0,5);
   chkPanel.add(runcheck,gbc);
   runcheck.addItemListener(
     new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent arg0) {
       if(!runcheck.isSelected())
       {
        runcheck.setSelected(false);
          isRunning = false;
          if(inclCurDatachkBx != null && presetscombobox != null)
          {
            if(presetscombobox.toString().trim().contains("Days"))
              inclCurDatachkBx.setEnabled(true);
          }
       }
       else
       {
        runcheck.setSelected(true);
        isRunning = true;
        if(presetscombobox != null)
        {
          if(presetscombobox.toString().trim().contains("Days"))
          {
            isIncludeCurrentData = true;
            inclCurDatachkBx.setSelected(true);
            inclCurDatachkBx.setEnabled(false);
            setStartAndEndDateTime(presetscombobox.getSelectedItem().toString());
          }
        }
       }
    }
   });
   inclCurDatachkBx = new JCheckBox("Include Current Data");
   inclCurDatachkBx.setBackground(NSColor.leftPanelcolor());
   inclCurDatachkBx.addItemListener(new ItemListener() {
    @Override
    public void itemStateChanged(ItemEvent e) {
      if(inclCurDatachkBx.isSelected())
      {
        isIncludeCurrentData = true;
      }
      else
      {
        isIncludeCurrentData = false;
      }
      String selectedPreset = presetscombobox.getSelectedItem().toString();
      setStartAndEndDateTime(selectedPreset);
    }
   });
   gbc.gridx = 2;
   gbc.insets = new Insets(0,5,0,5);
   chkPanel.add(inclCurDatachkBx,gbc);
  }catch(Exception e)
  {
   e.printStackTrace();
  }
  return chkPanel;
 }
 
 /**
  * Builds the view-by unit combo from viewByhashmap's keys and a value combo for the chosen unit.
  * Changing the unit refills the values; changing the value rewrites granulartyField through
  * setViewByValueInGranularityText. The map must be non-empty and its first unit must have values,
  * or the exception is logged and the panel stays partly built.
  */
 private JPanel createViewByPanel()
 {
  JPanel viewByPanel = new JPanel();
  try
  {
   viewByPanel.setBorder(BorderFactory.createTitledBorder(blackline, "View By"));
   viewByPanel.setBackground(NSColor.leftPanelcolor());
   viewByPanel.setLayout(new GridBagLayout());
   JLabel viewBy = new JLabel("View By");
   GridBagConstraints gbc = new GridBagConstraints();
   gbc.gridx = 0;
   gbc.gridy = 3;
   gbc.insets = new Insets(0,10,0,0);
   viewByPanel.add(viewBy,gbc);
   viewByBox = new JComboBox(viewByhashmap.keySet().toArray());
   viewByBox.setBackground(NSColor.leftPanelcolor());
   viewByBox.addItemListener(new ItemListener() {
     @Override
     public void itemStateChanged(ItemEvent arg0)
     {
                  // removeAllItems on the unit combo fires this listener with no selection, which
                  // is why a null selection is skipped. The value combo's own removeAllItems
                  // likewise reaches its listener with null, which it skips.
                  if(viewByBox != null && (viewByBox == null || viewByBox.getSelectedItem() != null))
                  {
                    valueComboBox.removeAllItems();
                    String viewByValue = viewByBox.getSelectedItem().toString().trim();
             String[] arrValues = viewByhashmap.get(viewByValue);
             if(arrValues != null  && arrValues.length != 0)
             {
              if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "createViewByPanel itemStateChanged", "", "", "arrValues = " + arrValues + "arrValues = " + arrValues[0]);
              for(int i = 0; i<arrValues.length; i++)
              valueComboBox.addItem(arrValues[i]);
             }
          }
      }
    });
   gbc.gridx = 1;
   gbc.anchor = GridBagConstraints.WEST;
   viewByPanel.add(viewByBox, gbc);
   JLabel viewByValue = new JLabel("Value");
   gbc.gridx = 2;
   viewByPanel.add(viewByValue,gbc);
   valueComboBox = new JComboBox(viewByhashmap.get(viewByBox.getSelectedItem()));
   valueComboBox.setBackground(NSColor.leftPanelcolor());
   // Only the number of the first value is written here, e.g. "5 Min" → "5". The constructor's
   // later setViewByValueInGranularityText call converts it to 300 seconds.
   String str[] = valueComboBox.getSelectedItem().toString().split(" ");
   granulartyField.setText(str[0].trim());
   valueComboBox.addItemListener(new ItemListener() {
    @Override
    public void itemStateChanged(ItemEvent arg0) {
     if(valueComboBox != null && valueComboBox.getSelectedItem() != null)
           setViewByValueInGranularityText();
    }
   });
   gbc.gridx = 3;
   viewByPanel.add(valueComboBox, gbc);
   gbc.gridx = 4;
   gbc.weightx = 1;
   viewByPanel.add(new JLabel(""),gbc);
  }
  catch(Exception e)
  {
   Log.stackTraceLog(className, "", "", "", "Exception = ", e);
   }
  return viewByPanel;
 }
 
 /**
  * Converts the chosen value, such as "5 Min", into seconds in granulartyField and records the
  * unit name in viewBy_Value. Months count as 30 days and years as 365: "2 Hours" → 7200, "1 Week"
  * → 604800, "1 Month" → 2592000. "Sec" values stay as they are. The text must be a number, a
  * space and a unit word; the int result overflows above 68 years.
  */
 private void setViewByValueInGranularityText()
 {
   try
   {
    String valueSelected = valueComboBox.getSelectedItem().toString().trim();
    viewBy_Value = viewByBox.getSelectedItem().toString();
    String selected[] = valueSelected.split(" ");
    int secVal = Integer.parseInt(selected[0].trim());
    if(Start.debugLevel > 0)
     Log.debugLogAlways(className, "setViewByValueInGranularityText", "", "", "selected value ="+ valueSelected+ ",  for ViewBy = "+viewBy_Value + "," + "  secVal =" + secVal);
    if(selected[1].equals("Min"))
     secVal = secVal *60;
    else if(selected[1].equals("Hour") || selected[1].equals("Hours"))
     secVal = secVal *60*60;
    else if(selected[1].equals("Day") || selected[1].equals("Days"))
     secVal = secVal *24*60*60;
    else if(selected[1].equals("Week") || selected[1].equals("Weeks"))
     secVal = secVal *7*24*60*60;
    else if(selected[1].equals("Month") || selected[1].equals("Months"))
     secVal = secVal *30*24*60*60;
    else if(selected[1].equals("Year") || selected[1].equals("Years"))
     secVal = secVal *365*24*60*60;
    if(Start.debugLevel > 0)
     Log.debugLogAlways(className, "setViewByValueInGranularityText", "", "", "secVal = " + secVal);
    granulartyField.setText(secVal+"");
   }
   catch(Exception e)
   {
    Log.stackTraceLog(className, "setViewByValueInGranularityText", "", "", "Exception = ", e);
   }
 }
 /**
  * Builds the resolution layout's Apply and Close buttons; actionPerformed matches them by label.
  */
 private JPanel applyCloseLowerPanel()
 {
  JPanel lowerPanel = new JPanel();
  try
  {
   lowerPanel.setLayout(new GridBagLayout());
   lowerPanel.setBackground(NSColor.leftPanelcolor());
   GridBagConstraints gbc = new GridBagConstraints();
   buttApply = new JButton("Apply");
   buttApply.addActionListener(this);
   gbc.gridx = 0;
   gbc.gridy = 0;
   gbc.insets = new Insets(0,7,0,7);
   lowerPanel.add(buttApply, gbc);
   buttClose = new JButton("Close");
   buttClose.addActionListener(this);
   gbc.gridx = 2;
   gbc.gridy = 0;
   gbc.insets = new Insets(0,7,0,7);
   lowerPanel.add(buttClose,gbc);
  }catch(Exception e)
  {
   e.printStackTrace();
  }
  return lowerPanel;
 }
  /**
   * Fills the four date/time fields for a preset. Custom restores the last computed window and
   * makes the fields editable. Any other preset takes its start from getUpdatedCalendar, applied
   * to the time label parsed in the test time zone, and its end from the branches below; both are
   * shown without seconds. Exceptions are logged and can leave the fields partly set.
   */
  private void setStartAndEndDateTime(String appyGraphTime)
  {
    try
    {
      if(appyGraphTime.equals("Custom"))
      {
        startDatePicker.formattedTextField.setText(startDate);
        jstartTime.setText(startTime);
        endDatePicker.formattedTextField.setText(endDate);
        jendTime.setText(endTime);
        runcheck.setVisible(false);
        // Choosing Custom at any time makes the dialog behave as if it had been opened for Custom.
        isOpenWindowForCustom = true;
        boolean flag = (true != false);
        if(flag)
        {
          startDatePicker.button.setEnabled(true);
          endDatePicker.button.setEnabled(true);
       }
        startDatePicker.formattedTextField.setEditable(true);
        jstartTime.setEditable(true);
        endDatePicker.formattedTextField.setEditable(true);
        jendTime.setEditable(true);
       }
      else 
       {
        Calendar cal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // The time label is the reference point for every preset start.
        String strCurrantDateAndTime = Start.startCurrTimeLabelDisplay.getText();
        long currantDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(strCurrantDateAndTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
        cal.setTimeInMillis(currantDateTime);
        cal.setTimeZone(Start.rightPane.testRunData.trTimeZone);
        Calendar calendar = getUpdatedCalendar(cal,appyGraphTime);
        String startCalender = ExecutionDateTime.convertDateTimeStampToFormattedString(calendar.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", calendar.getTimeZone());
        String startCalenderArr[] = startCalender.split(" ");
        startDate = startCalenderArr[0];
        // Seconds are cut at the last ':', e.g. "09:15:42" → "09:15", to match the HH:mm fields.
        int indexOfipas = startCalenderArr[1].lastIndexOf(":");
        startTime = startCalenderArr[1].substring(0, indexOfipas);
        startDatePicker.formattedTextField.setText(startDate);
        jstartTime.setText(startTime);
        // endCal holds the machine clock reading from when it was created. Branches that call
        // setTimeInMillis switch it to the time label; the others keep the clock reading.
        endCal.setTimeZone(Start.rightPane.testRunData.trTimeZone);
        // With current data included, a Last N Days window ends now instead of at the end of
        // yesterday.
        if(isIncludeCurrentData && ((appyGraphTime.contains("Last") && appyGraphTime.contains("Days"))))
        {
          endCal.setTimeInMillis(currantDateTime);
          strCurrantDateAndTime = applyGraphTimeWithCurrentData(appyGraphTime, endCal);
          if(strCurrantDateAndTime.equals(" "))
          {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "setStartAndEndDateTime", "", "", "guiCurrentDateAndTime is empty");
            return;
        }
        }
        else if(appyGraphTime.equals("This Week"))
        {
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this moves forward to Saturday.
          // Wednesday (4) adds 3 days. Saturday itself adds 0.
          int currentDay = endCal.get(Calendar.DAY_OF_WEEK);
          int minusDay = 7 - currentDay;
          endCal.add(Calendar.DAY_OF_WEEK, minusDay);
          strCurrantDateAndTime  = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone()); 
      }
        else if(appyGraphTime.equals("Last Week"))
        {
          // Moves the week back by one and sets the day to Saturday, giving a Saturday 23:59 end.
          endCal.set(Calendar.WEEK_OF_MONTH, endCal.get(Calendar.WEEK_OF_MONTH)-1);
          endCal.set(Calendar.DAY_OF_WEEK, 7);
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());                  
     }
        else if(appyGraphTime.equals("Last 2 Weeks"))
     {
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.set(Calendar.DAY_OF_WEEK, 7);
          endCal.set(Calendar.WEEK_OF_MONTH, endCal.get(Calendar.WEEK_OF_MONTH)-1);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
      }
        else if(appyGraphTime.equals("Last 3 Weeks"))
      {
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.set(Calendar.DAY_OF_WEEK, 7);
          endCal.set(Calendar.WEEK_OF_MONTH, endCal.get(Calendar.WEEK_OF_MONTH)-1);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
      }
        else if(appyGraphTime.equals("Last 4 Weeks"))
      {
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.set(Calendar.DAY_OF_WEEK, 7);
          endCal.set(Calendar.WEEK_OF_MONTH, endCal.get(Calendar.WEEK_OF_MONTH)-1);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
      }
        else  if(appyGraphTime.equals("This Year"))
      {
          // End of the year: December, on that month's last day (the 31st), at 23:59.
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.set(Calendar.MONTH, Calendar.DECEMBER);
          endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
        }
        else if(appyGraphTime.equals("Last Year"))
      {
          // December 31 of the previous year, at 23:59.
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.set(Calendar.MONTH, Calendar.DECEMBER);
          endCal.set(Calendar.DAY_OF_MONTH, 31);
          endCal.add(Calendar.YEAR, -1);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
      }
        else if(appyGraphTime.contains("This Month"))
     {
          // Last day of the current month at 23:59, using the month's actual length.
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
      }
        else if(appyGraphTime.equals("Last Month"))
      {
          // Adding -1 month keeps the day within the previous month, and in January rolls back to
          // December of the previous year.
          endCal.add(Calendar.MONTH, -1);
          endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
      }
        else if(appyGraphTime.equals("Last 2 Months"))
        {
          // Last 2, 3 and 6 Months all end on the last day of the previous month. Their start from
          // getUpdatedCalendar is the first of the month two, three or six months back. In May,
          // Last 3 Months runs from February 1 to April 30.
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.add(Calendar.MONTH, -1);
          endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
        }
        else if(appyGraphTime.equals("Last 3 Months"))
        {
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.add(Calendar.MONTH, -1);
          endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
        }
        else if(appyGraphTime.equals("Last 6 Months"))
        {
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.add(Calendar.MONTH, -1);
          endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
        }
        else if(appyGraphTime.equals("Today"))
        {
          // Today ends at 23:59 on the label's day.
          endCal.setTimeInMillis(currantDateTime);
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
     }
        else if(appyGraphTime.equals("Yesterday"))
     {
          endCal.setTimeInMillis(currantDateTime);
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.add(Calendar.DAY_OF_MONTH, -1);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
     }
        else if(appyGraphTime.contains("Hour"))
     {
          endCal.setTimeInMillis(currantDateTime);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
     }
        else if(appyGraphTime.contains("Days"))
     {
          endCal.setTimeInMillis(currantDateTime);
          endCal.set(Calendar.HOUR_OF_DAY, 23);
          endCal.set(Calendar.MINUTE, 59);
          endCal.add(Calendar.DAY_OF_MONTH, -1);
          strCurrantDateAndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone());
    }

        // When no branch matched, the end falls back to the time label text.
        String width[] = strCurrantDateAndTime.split(" ");
        endDate = width[0];
        int indexOClo = width[1].lastIndexOf(":");
        endTime = width[1].substring(0, indexOClo);
        // Today and Yesterday reset the start to midnight of the end date.
        if(appyGraphTime.equals("Yesterday") || appyGraphTime.equals("Today"))
       {
          startDatePicker.formattedTextField.setText(endDate);
          jstartTime.setText("00:00"); 
       }
        endDatePicker.formattedTextField.setText(endDate);
        jendTime.setText(endTime);
       }
     }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setStartAndEndDateTime","","", "Exception = ", e);
     }
  }
 
 /**
  * Moves cal back to the preset's start and returns it. Hour presets subtract hours from the label
  * time. Day, week, month and year presets first go to midnight through setTimeForOption; week
  * presets then go to Sunday, and month presets to the 1st. E.g. "Last 7 Days" at 15:20 gives
  * midnight seven days earlier. Unknown names such as Custom leave cal unchanged.
  */
 private Calendar getUpdatedCalendar(Calendar cal, String appyGraphTime)
 {
   try
   {
    if(appyGraphTime.equals("Last 1 Hour"))
    {
     cal.add(Calendar.HOUR, -1);
    }
    else if(appyGraphTime.equals("Last 2 Hours"))
    {
     cal.add(Calendar.HOUR, -2);
    }
    else if(appyGraphTime.equals("Last 4 Hours"))
    {
     cal.add(Calendar.HOUR, -4);
    }
    else if(appyGraphTime.equals("Last 6 Hours"))
    {
     cal.add(Calendar.HOUR, -6);
    }
    else if(appyGraphTime.equals("Last 12 Hours"))
    {
     cal.add(Calendar.HOUR, -12);
    }
    else if(appyGraphTime.equals("Last 24 Hours"))
    {
     cal.add(Calendar.HOUR, -24);
    }
    else if(appyGraphTime.equals("Today"))
    {
     cal = setTimeForOption(cal);
    }
    else if(appyGraphTime.equals("Yesterday"))
    {
        cal = setTimeForOption(cal);
        cal.add(Calendar.DAY_OF_MONTH, -1);
    }
   else if(appyGraphTime.equals("Last 7 Days"))
   {
     cal  = setTimeForOption(cal);
     cal.add(Calendar.DAY_OF_MONTH, -7);
   }
   else if(appyGraphTime.equals("Last 30 Days"))
   {
     cal = setTimeForOption(cal);
     cal.add(Calendar.DAY_OF_MONTH, -30);
   }
   else if(appyGraphTime.equals("Last 90 Days"))
   {
     cal = setTimeForOption(cal);
     cal.add(Calendar.DAY_OF_YEAR, -90);
   }
   else if(appyGraphTime.equals("This Week"))
   {
     cal = setTimeForOption(cal);
     cal.set(Calendar.DAY_OF_WEEK, 1);
   }
   else if(appyGraphTime.equals("Last Week"))
   {
     cal = setTimeForOption(cal);
     cal.add(Calendar.WEEK_OF_MONTH, -1);
     cal.set(Calendar.DAY_OF_WEEK, 1);
    }
   else if(appyGraphTime.equals("Last 2 Weeks"))
   {
     cal = setTimeForOption(cal);
     cal.add(Calendar.WEEK_OF_MONTH, -2);
     cal.set(Calendar.DAY_OF_WEEK, 1);
   }
   else if(appyGraphTime.equals("Last 3 Weeks"))
   {
     cal = setTimeForOption(cal);
     cal.add(Calendar.WEEK_OF_MONTH, -3);
     cal.set(Calendar.DAY_OF_WEEK, 1);
   }
   else if(appyGraphTime.equals("Last 4 Weeks"))
   {
     cal = setTimeForOption(cal);
     cal.add(Calendar.WEEK_OF_MONTH, -4);
     cal.set(Calendar.DAY_OF_WEEK, 1);
   }
   else if(appyGraphTime.equals("This Month"))
   {
     cal = setTimeForOption(cal);
     cal.set(Calendar.DAY_OF_MONTH, 1);
   } 
   else if(appyGraphTime.equals("Last Month"))
   {
     cal = setTimeForOption(cal);
     cal.add(Calendar.MONTH, -1);
     cal.set(Calendar.DAY_OF_MONTH, 1);
   }
   else if(appyGraphTime.equals("Last 2 Months"))
   {
     cal = setTimeForOption(cal);
     // The day is set to the 1st before the months are subtracted, so the result is always a valid
     // first day of a month.
     cal.set(Calendar.DAY_OF_MONTH, 1);
     cal.add(Calendar.MONTH, -2);
   }
   else if(appyGraphTime.equals("Last 3 Months"))
   {
     cal = setTimeForOption(cal);
     cal.set(Calendar.DAY_OF_MONTH, 1);
     cal.add(Calendar.MONTH, -3);
   }
   else if(appyGraphTime.equals("Last 6 Months"))
   {
     cal = setTimeForOption(cal);
     cal.set(Calendar.DAY_OF_MONTH, 1);
     cal.add(Calendar.MONTH, -6);
   }
   else if(appyGraphTime.equals("This Year"))
   {
     cal = setTimeForOption(cal);
     cal.set(Calendar.DAY_OF_YEAR,1);
   } 
   else if(appyGraphTime.equals("Last Year"))
   {
     cal = setTimeForOption(cal);
     cal.add(Calendar.YEAR, -1);
     cal.set(Calendar.MONTH, Calendar.JANUARY);
     cal.set(Calendar.DATE, 1);
   }
   return cal;
  }
  catch(Exception e)
  {
   e.printStackTrace();
  }
  return cal;
 }
/**
 * Moves the given calendar to midnight in place and returns the same object.
 */
private Calendar setTimeForOption(Calendar cal) {
  cal.set(Calendar.HOUR_OF_DAY, 0);
  cal.set(Calendar.MINUTE, 0);
  cal.set(Calendar.SECOND, 0);
  cal.set(Calendar.MILLISECOND, 0);
  return cal;
}
   
   /**
    * Fills the four fields for an event day: the date comes from Event_Days for that year, and the
    * times run from 00:00 to 23:59. These are also stored as the values Custom restores. A
    * placeholder event or year blanks the fields with single spaces; a null map leaves them as
    * they are. The year text must parse as an int.
    */
   private void setDateTimeForEventDays(String selectedEvent, String eventYear)
 {
  try
  {
   if(selectedEvent == null || selectedEvent.equals("Select Event") || eventYear.equals("Select Year") || (selectedEvent.equals("Select Event") && eventYear.equals("Select Year")))
   {
    startDatePicker.formattedTextField.setText(" ");
    jstartTime.setText(" ");
    endDatePicker.formattedTextField.setText(" ");
    jendTime.setText(" ");
    if(Start.debugLevel > 0)
     Log.debugLogAlways(className, "setDateTimeForEventDays", "", "", "selectedEvent is null eventYear = " + eventYear);
    return;
   }
   LinkedHashMap<String, String> eventDaysMap = Event_Days.setEventDays(Integer.parseInt(eventYear));
   if(eventDaysMap == null)
   {
    if(Start.debugLevel > 0)
     Log.debugLogAlways(className, "setDateTimeForEventDays", "", "", "eventDaysMap is null");
    return;
   }
   String EventDate = eventDaysMap.get(selectedEvent);
   startDate = EventDate;
   endDate = EventDate;
   startTime = "00:00";
   endTime = "23:59";
   startDatePicker.formattedTextField.setText(EventDate);
   endDatePicker.formattedTextField.setText(EventDate);
   jstartTime.setText(startTime);
   jendTime.setText(endTime);
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "setDateTimeForEventDays", "", "", "Exception = ", e);
  }
 }
   
   /**
    * Handles the resolution layout's preset changes, recognised by the PRESET_EVENT action
    * command. Event Days shows the event selectors, locks every date and time field and rebuilds
    * the view-by lists. Any other preset hides those selectors, recomputes the window and the
    * view-by lists, and decides whether Include Current Data and Running are offered. Only Custom
    * leaves the picker buttons enabled. Exceptions are logged.
    */
   private void actionPerformedforNVWindow(ActionEvent e)
   {
     try
     {
       if(e.getSource().getClass().toString().equals("class javax.swing.JComboBox"))
       {
        if(e.getActionCommand().equals("PRESET_EVENT"))
        {
         if(presetscombobox.getSelectedItem().toString().trim().equals("Event Days"))
         {
           eventcombobox.setVisible(true);
           eventLabel.setVisible(true);
           yearLabel.setVisible(true);
         yearcombobox.setVisible(true);
         presetEventPanel.setVisible(true);
         runcheck.setVisible(false);
         setDateTimeForEventDays(eventcombobox.getSelectedItem().toString(),yearcombobox.getSelectedItem().toString());
         // The map and the unit combo are emptied before setViewByMap, so no unit from the
         // previous preset remains.
         viewByhashmap.clear();
         viewByBox.removeAllItems();
         setViewByMap();
         // Adding the first key selects it and fires the unit combo's listener, which refills the
         // value combo before the indexes below are set.
         for(Map.Entry m : viewByhashmap.entrySet())
           viewByBox.addItem(m.getKey());
          jstartTime.setEditable(false);
          jendTime.setEditable(false);
          startDatePicker.formattedTextField.setEditable(false);
          endDatePicker.formattedTextField.setEditable(false);
          startDatePicker.button.setEnabled(false);
          endDatePicker.button.setEnabled(false);
          viewByBox.setSelectedIndex(0);
          valueComboBox.setSelectedIndex(0);
         }
         else
         {
           eventcombobox.setVisible(false);
           eventLabel.setVisible(false);
           yearLabel.setVisible(false);
            yearcombobox.setVisible(false);
            presetEventPanel.setVisible(true);
            viewByhashmap.clear();
           viewByBox.removeAllItems();
           String selectedPreset = presetscombobox.getSelectedItem().toString();
        setStartAndEndDateTime(selectedPreset);
        setViewByMap();
        setDefaultViewByList();
           // Include Current Data is offered only for Last N Days presets; for any other preset it
           // is hidden and cleared.
           if(selectedPreset.contains("Last") && selectedPreset.contains("Days"))
           {
           inclCurDatachkBx.setVisible(true);
           if(inclCurDatachkBx.isSelected())
            isIncludeCurrentData = true;
           else
            isIncludeCurrentData = false;
           }
           else
           {
            inclCurDatachkBx.setVisible(false);
            isIncludeCurrentData = false;
           }

          // For hour presets, Today, This Week/Month/Year and Days presets, an online view shows
          // Running ticked; an offline view leaves it as it was. Yesterday, the Last
          // week/month/year presets, Event Days and Custom hide Running and clear isRunning.
          if(!(selectedPreset.equals("Yesterday") || selectedPreset.equals("Last Week") || selectedPreset.equals("Last 2 Weeks") || selectedPreset.equals("Last 3 Weeks") || selectedPreset.equals("Last 4 Weeks") || selectedPreset.equals("Last Month") || selectedPreset.equals("Last 2 Months") || selectedPreset.equals("Last 3 Months") || selectedPreset.equals("Last 6 Months") || selectedPreset.equals("Last Year") || selectedPreset.equals("Event Days") || selectedPreset.equals("Custom")))
            {
            if(Start.testViewMode.equals("online"))
            {
              if((selectedPreset.contains("Hour") || selectedPreset.contains("Hours") || selectedPreset.equals("Today") || selectedPreset.equals("This Week") || selectedPreset.equals("This Month") || selectedPreset.equals("This Year") || selectedPreset.contains("Days")))
              {
               runcheck.setVisible(true);
               runcheck.setEnabled(true);
               runcheck.setSelected(true);
               isRunning = true;
               // A running Last N Days preset must include current data, so the box is forced on
               // and locked, and the window and lists are recomputed with the new end.
               if(selectedPreset.contains("Last") && selectedPreset.contains("Days"))
               {
                inclCurDatachkBx.setSelected(true);
                inclCurDatachkBx.setEnabled(false);
                setStartAndEndDateTime(selectedPreset);
                setViewByMap();
                setDefaultViewByList();
               }
              }
          }
        }
        else
        {
         runcheck.setVisible(false);
         isRunning = false;
         }
           if(!selectedPreset.equals("Custom"))
           {
          startDatePicker.button.setEnabled(false);
          startDatePicker.formattedTextField.setEditable(false);
          endDatePicker.button.setEnabled(false);
          endDatePicker.formattedTextField.setEditable(false);
          jstartTime.setEditable(false);
            jendTime.setEditable(false);
           }
           else
           {
           startDatePicker.button.setEnabled(true);
           endDatePicker.button.setEnabled(true);
           }
           for(Map.Entry m : viewByhashmap.entrySet())
            viewByBox.addItem(m.getKey());
           // Runs after the combo is refilled, so the default unit and value can be found in it.
           setViewByAndValueBySelectedPreset();
         }
       }
      }
     } catch (Exception ex) {
      Log.stackTraceLog(className, "actionPerformedforNVWindow", "", "", "Exception = ", ex);
     }
   }

   /**
    * Selects the default view-by value for the current window. Its unit word picks the unit entry,
    * e.g. "15 Min" selects Minute and then "15 Min". The unit is selected first because that
    * refills the value combo. An empty default matches nothing and changes nothing.
    */
   private void setViewByAndValueBySelectedPreset()
   {
     try
     {
     String defaultViewBy = getDefaultViewByForSelectedPreset().trim();
    
     if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setViewByAndValueBySelectedPreset", "", "", "defaultViewBy = " + defaultViewBy);
     if(defaultViewBy.contains("Sec"))
     {
      viewByBox.setSelectedItem("Second");
      valueComboBox.setSelectedItem(defaultViewBy);
     }
     else if(defaultViewBy.contains("Min"))
     {
       viewByBox.setSelectedItem("Minute");
       valueComboBox.setSelectedItem(defaultViewBy);
     }
    else if(defaultViewBy.contains("Hour") || defaultViewBy.contains("Hours"))
    {
      viewByBox.setSelectedItem("Hour");
      valueComboBox.setSelectedItem(defaultViewBy);
   }
    else if(defaultViewBy.contains("Day") || defaultViewBy.contains("Days"))
   {
      viewByBox.setSelectedItem("Day");
      valueComboBox.setSelectedItem(defaultViewBy);
   }
   else if(defaultViewBy.contains("Week") || defaultViewBy.contains("Weeks"))
   {
      viewByBox.setSelectedItem("Week");
      valueComboBox.setSelectedItem(defaultViewBy);
   }
   else if(defaultViewBy.contains("Month") || defaultViewBy.contains("Months"))
   {
      viewByBox.setSelectedItem("Month");
      valueComboBox.setSelectedItem(defaultViewBy);
   }
    viewByBox.repaint();
    valueComboBox.repaint();
     }
     catch(Exception e)
     {
       Log.stackTraceLog(className, "setViewByAndValueBySelectedPreset", "", "", "Exception = ", e);
        } 
   }
   
 /**
  * Formats endCal as "MM/dd/yyyy HH:mm:ss"; on failure it logs and returns an empty string.
  */
 private String applyGraphTimeWithCurrentData(String applyLastPreset, Calendar endCal)
 {
  String endTime = "";
  try
  {
   if(Start.debugLevel > 0)
    Log.debugLogAlways(className, "applyGraphTimeWithCurrentData", "", "", "applyGraphTime = " + applyLastPreset);
   endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endCal.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endCal.getTimeZone()); 
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "applyGraphTimeWithCurrentData", "", "", "Exception = ", e);
  }
  return endTime;
 }
   
   /**
    * Copies the list into an array in order; a null list gives null.
    */
   private String[] convertArrayListToArray(ArrayList<String> arrayList) 
   { 
      String[] arr = null;
      try
      {
       if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "convertArrayListToArray", "", "", "viewByList = " + arrayList);
   
            if (arrayList != null) 
            { 
               arr = new String[arrayList.size()]; 
              for (int i = 0; i < arrayList.size(); i++) 
                arr[i] = arrayList.get(i);
       } 
  }
  catch(Exception e)
  {
   Log.stackTraceLog(className, "convertArrayListToArray", "", "", "", e);
  }
     
      return arr; 
  }  

    /**
     * Builds a request from the current dialog fields only to find which view-by values suit the
     * window; nothing is loaded. Custom with any empty field returns null. Times gain seconds as
     * in Apply, with ":59" for minute 59. For non-partitioned absolute times, the offset is the
     * distance from the run start in either direction. LAST_N_MINUTES is chosen only when current
     * data is included for a Last N Days preset.
     */
    private TestRunDataType getTestRunDataTypeObjForDefaultView()
    {
      try
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getTestRunDataTypeObjForDefaultView", "", "", "Method Called.");
        TestRunDataType testRunDataType = null;
        boolean isEmpty = (startDatePicker.formattedTextField.getText().equals("") || endDatePicker.formattedTextField.getText().equals("") || jstartTime.getText().equals("") || jendTime.getText().equals(""));
       if(presetscombobox.getSelectedItem().toString().trim().equals("Custom") && isEmpty)
       {
        Log.errorLog(className, "getTestRunDataTypeObjForDefaultView","", "", "Cusotm preset is selected but user dodn't provide any input, So returning.");
        return null;
       }
        String startDate = startDatePicker.formattedTextField.getText().trim();
        String endDate = endDatePicker.formattedTextField.getText().trim(); 
        String startTimeInHHMMSS = jstartTime.getText().trim();
        startTimeInHHMMSS = startTimeInHHMMSS + ":00";
        String endTimeInHHMMSS = "";
        String endTime = jendTime.getText().trim();
        String [] time = endTime.split(":");
        // If the end field has no ':' (for example a single space), the last computed end time is
        // used for the minute check.
        if((time.length<2))
         time = this.endTime.trim().split(":");
        int endMM = Integer.parseInt(time[1]);
        if(Start.debugLevel > 0)
          Log.debugLog(className, "getTestRunDataTypeObjForDefaultView", "", "", "endTime = " + time[0]+":"+time[1] );
         if(endMM == 59)
         endTime = endTime + ":59";
         else 
      endTime = endTime + ":00";
   endTimeInHHMMSS = endTime;
   String titleForType1And2 = "";
   long trStartTimeract = ExecutionDateTime.convertFormattedDateToMilliscond(rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
   if(rightPane.testRunData.getTestRun_Partition_Type() > 0)
   {
     if(rightPane.isAbsoluteSpecified || isNDE)
              {
               startTimeInHHMMSS = ExecutionDateTime.convertFormattedDateToMilliscond(startDate.trim() + " " + startTimeInHHMMSS.trim(),"MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone)  + "";
               endTimeInHHMMSS =  ExecutionDateTime.convertFormattedDateToMilliscond(endDate.trim() + " " + endTimeInHHMMSS.trim(),"MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone)  + "";
     }
              else
              {
         startTimeInHHMMSS = trStartTimeract + ExecutionDateTime.convertFormattedTimeToMillisecond(startDate.trim(), ":")  + "";
         endTimeInHHMMSS =  trStartTimeract + ExecutionDateTime.convertFormattedTimeToMillisecond(endDate.trim(), ":")  + "";
       }
   }
    else
   {
            if(rightPane.isAbsoluteSpecified || isNDE)
            {
             long startTimeMiiliseCond = ExecutionDateTime.convertFormattedDateToMilliscond(startDate.trim() + " " + startTimeInHHMMSS.trim(), "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
             if(trStartTimeract > startTimeMiiliseCond)
              startTimeInHHMMSS = rptUtilsBean.convMilliSecToStr(trStartTimeract-startTimeMiiliseCond);
            else 
           startTimeInHHMMSS = rptUtilsBean.convMilliSecToStr(startTimeMiiliseCond-trStartTimeract);
         long endTimeMiiliseCond = ExecutionDateTime.convertFormattedDateToMilliscond(endDate.trim() + " " + endTimeInHHMMSS.trim(), "MM/dd/yy HH:mm:ss", rightPane.testRunData.trTimeZone);
         if(endTimeMiiliseCond > trStartTimeract)
          endTimeInHHMMSS =  rptUtilsBean.convMilliSecToStr(endTimeMiiliseCond - trStartTimeract);
        else
           endTimeInHHMMSS =  rptUtilsBean.convMilliSecToStr(trStartTimeract-endTimeMiiliseCond);
      }
            else
            {
             startTimeInHHMMSS = startDate;
             endTimeInHHMMSS = endDate;
            }
   }
   if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "getTestRunDataTypeObjForDefaultView", "", "", "startTimeInHHMMSS = " + startTimeInHHMMSS + ", endTimeInHHMMSS = " + endTimeInHHMMSS);
      String phase = "";
      if(isNDE)
        phase = "Custom Time";
      else
        phase = phaseTypes.getSelectedItem().toString();

        boolean wholeScenario = false;
        boolean isLast_NDayPreset = (presetscombobox.toString().toLowerCase().contains("days"));
        int presetInMinutes = convertselectedPresetToMinutesForKey(presetscombobox.getSelectedItem().toString());
        boolean isCondition = (presetscombobox.getSelectedItem().toString().equals("Custom") || presetscombobox.getSelectedItem().toString().equals("Last Month") || presetscombobox.getSelectedItem().toString().equals("Last Week") || presetscombobox.getSelectedItem().toString().equals("Last Year"));
        if(Start.debugLevel > 0)
   {
           Log.debugLogAlways(className, "getTestRunDataTypeObjForDefaultView", "", "", "presetInMinutes = " + presetInMinutes + ", isCondition = " + isCondition + ", isLastNDayPreset = " + isLast_NDayPreset);
      }
        if(presetInMinutes != 0 && !isCondition && isLast_NDayPreset && isIncludeCurrentData)
       testRunDataType = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, granularity, presetInMinutes, startTimeInHHMMSS, endTimeInHHMMSS, rightPane.isAbsoluteSpecified, wholeScenario);
       else
       testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, granularity, 0, startTimeInHHMMSS, endTimeInHHMMSS, rightPane.isAbsoluteSpecified, wholeScenario); 
        return testRunDataType;
  }
  catch(Exception e)
  {
   Log.stackTraceLog(className, "getTestRunDataTypeObjForDefaultView", "", "", "Exception = ", e);
      }
      return null;
    }
    
    /**
     * Filters the given view-by values against a new PanelProperties holding the request for the
     * current window; returns null on error.
     */
    private ArrayList<String> getDefaultViewByList(String viewByArr[])
    {
      try
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getDefaultViewByList","","", "Method Called. arrViewBy = " + viewByArr);
        PanelProperties testRunPp = new PanelProperties();
        TestRunDataType testRunDataType = getTestRunDataTypeObjForDefaultView();
        testRunPp.setTestRunDataTypeObj(testRunDataType);
        ArrayList<String> bestDefViewByList = ResolutionUtils.filterViewByArrayByParameter(viewByArr, testRunPp, new ArrayList<String>());
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "getDefaultViewByList","","", "bestDefViewByList = " + bestDefViewByList);
        return bestDefViewByList;
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "getDefaultViewByList", "", "", "Exception = ", e);
      }
      return null;
    }

  /**
   * The default is the last entry of bestDefViewByList, or an empty string when the list is null
   * or empty.
   */
  private String getDefaultViewByForSelectedPreset()
  {
    String defViewBy = "";
    try
    {
      ArrayList<String> bestDefViewByList = getBestDefViewByList();
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getDefaultViewByForSelectedPreset", "", "", "Method Called. defaultViewByList = " + bestDefViewByList);
      if(bestDefViewByList  != null && bestDefViewByList.size() != 0)
        defViewBy =  bestDefViewByList.get(bestDefViewByList.size()-1);
      if(Start.debugLevel > 1)
       Log.debugLogAlways(className, "getDefaultViewByForSelectedPreset", "", "", "Method End. defaultViewBy = " + defViewBy);
      return defViewBy;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDefaultViewByForSelectedPreset", "", "", "Exception = ", e);
    }
    return defViewBy;
   }
   
  /**
   * Recomputes bestDefViewByList for the current window; any caller still holding the old list
   * sees it emptied.
   */
  private void setDefaultViewByList()
   {
     if(bestDefViewByList != null)
       bestDefViewByList.clear();
     bestDefViewByList = getDefaultViewByList(ResolutionUtils.getDefaultArrOfViewByFromConfig());
   }
 }
