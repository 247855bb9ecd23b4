/*
 * Lists a test run's thread dump files, fetched as a ThreadDumpSummary from the dashboard servlet,
 * filters them by period and by tier, server and instance, and views, downloads, removes or
 * analyzes them. arrGetTableData builds nine-column rows and, in arrLogFilePath, maps a
 * tier_server_instance_time key (partition-prefixed when partitioned) to each log file name. Each
 * file action rebuilds that key from the first or every checked row to form a server path under
 * /webapps/logs/TR<test number>. Analyze keeps the parsed dump so View Stack Trace can reopen one
 * thread. createMainWindow or createScheduleThreadAnalyzerPanel must run first, since they create
 * the table, combos and fields the handlers read.
 */
package com.dorrerio.gui.client;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Pattern;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ThreadDumpSummary;
import pac1.Bean.TimeBasedTestRunData;
import pacServletClient.ServletReport;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;
import pac1.Bean.ProgressBar;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;
import pac1.Bean.rptUtilsBean;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Enumeration;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import pac1.Bean.TestRunDataType;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import pac1.Bean.ThreadDumpSummaryInfo;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;
import java.awt.FileDialog;
import java.io.FilenameFilter;
import java.util.Timer;
import java.util.TimerTask;


/**
 * The visible windows are separate JFrames created by this class; this frame itself serves as the
 * ActionListener for the buttons and as parent of several message dialogs.
 */
public class ThreadDumpAnalyser extends JFrame implements ActionListener {

  /**
   * Title text for the next table panel; createTablePanel adds a titled border only when it
   * differs from "Available Thread Dump(s)", so the analysis table opened by
   * openThreadStateAnalyseGUI gets one and the main table does not.
   */
  private String msgForTableHeader = null;
  /**
   * The main list table. Every button handler reads rows through it, so a row index here is a view
   * index and must be converted before touching the model once the row sorter has reordered rows,
   * as eventRemoveRow does.
   */
  private JTable mainTable=null;
  static String className = ThreadDumpAnalyser.class.getSimpleName();

  /** <p> Map holding the log file name for each thread dump key </p>*/
  public HashMap arrLogFilePath = new HashMap();

  /**
   * Top-level window built by createMainWindow; it stays null when the content is embedded through
   * createScheduleThreadAnalyzerPanel, so progress bars and the save dialogs parented to it then
   * get a null owner.
   */
  private JFrame mainFrame=null;

  /** <p> Auto refresh handler </p> */
  AutoRefresh autoRefresh = new AutoRefresh();
  /**
   * Set only by the constructors, when the server configuration command answers NDE; it switches
   * the specified-time panel to date pickers, drops Whole Scenario from the period list and
   * changes how start and end times are built and checked.
   */
  private boolean isNDMode = false; //boolean to check whether we are showing Date Time Selected Data 


  // input panel
  private JTextField txtLastNMin;
  /**
   * The date fields exist only in NDE mode, where they are the date pickers' own text fields; in
   * the other mode only the two time fields are created and both date fields stay null.
   */
  private JTextField txtStartDate, txtStartTime;
  private JTextField txtEndDate, txtEndTime;

  /** <p> Buttons of the thread dump view window</p> */
  private JButton btnDownloadView,btnCloseViewWindow; 
  
  /** <p> Auto refresh inputs</p>*/
  private JTextField txtAutoRefresh;
  /**
   * Its item listener shows the interval field and Apply button when ticked and cancels the timer
   * when unticked; the timer itself is started only from applyRefreshOption.
   */
  private JCheckBox chkAutoRefresh;
  //partition mode, greater than 0 when the test run is partitioned
  private int partitionMode;
  /**
   * Request and then reply of the last arrGetTableData call. Its partition list is what the view,
   * download, remove and analyze handlers scan to rebuild partition-prefixed keys, so it must come
   * from the same fetch as the rows shown.
   */
  ThreadDumpSummary objTDSummary = null;
  /**
   * Static, so shared by every instance: the first constructor clears it, the second constructor
   * and the first createScheduleThreadAnalyzerPanel overload set it, and the duration helpers
   * replace it with the servlet's reply. Where it is null, values come from
   * Start.rightPane.testRunData instead.
   */
  public static ParamInitializerDTO paramInitializerDTO = new ParamInitializerDTO();

  /** <p> Create object of DashboardServerServletClient. </p>*/
  DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);
 
  
  /**
   * <p> This method contains validation steps for Date,
   * Time (Hour:min:Sec).</p>
   * 
   */
  private boolean validateDateAndTimeInputs(StringBuffer errBuffer) {
    //get time format, date format string
    String timeFormat = "HH:mm:ss";
    // Users type HH:mm and the code appends ":00" to reach the HH:mm:ss it parses, which is why
    // messages quote the short format while conversions use timeFormat.
    String shortTimeFormat = "HH:mm";
    String DateFormat = "MM/dd/yy";

    Object startDateObj = null;
    String startDate = null;
    Object endDateObj = null;

    String endDate = null;

    // calculate start and end time in milli second
    long startTimeInMilli = 0;
    long endTimeInMilli = 0;
    // The test run start, converted in the run's own time zone, is the reference in both modes:
    // the base that offsets are added to in normal mode and the lower bound for the start in NDE
    // mode.
    try {
      long trStartTimeInMillis = 0;//if paramInitializerDTO is not null then get TrStartTimeFromParamInitializer.parse
      if (null!= paramInitializerDTO && null != paramInitializerDTO.getTrStartTime()) {
       trStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss",paramInitializerDTO.getTrTimeZone());
      }else {
          // Get the Testrun StartTime and parse value in milliseconds  
           trStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime.trim(), "MM/dd/yy HH:mm:ss",Start.rightPane.testRunData.trTimeZone);
      }
      //For Normal Mode
      //If is not selected Date Time
      if (! isNDMode) {
        //if start time is not in valid format
        if (!validateTimeFormat(txtStartTime.getText().trim() + ":00"))
        {
          // validateTimeFormat only checks for three colon-separated digit groups once ":00" is
          // appended, so "10:5" passes here and "10.5" fails.
          errBuffer.append("The Format of Start Time is not correct. Start Time format should be " +  shortTimeFormat);
          return false;
        }
        //if end time is not in valid format
        if (!validateTimeFormat(txtEndTime.getText().trim() + ":00")) 
        {
          errBuffer.append("The Format of End Time is not correct. End Time format should be " +  shortTimeFormat);
          return false;
        }
        // add start time to test run startTime
        startTimeInMilli = trStartTimeInMillis + ExecutionDateTime.convertFormattedTimeToMillisecond(txtStartTime.getText().trim() + ":00", ":");

        // add end time to test run End Time
        endTimeInMilli = trStartTimeInMillis + ExecutionDateTime.convertFormattedTimeToMillisecond(txtEndTime.getText().trim() + ":00", ":");

        //if start time milliseconds is greater than equal to end milliseconds
        if (startTimeInMilli >= endTimeInMilli)
        {
          // In normal mode both times are offsets added to the test start, so an end offset that
          // is not later than the start offset is rejected here, before any date formatting.
          errBuffer.append("Start Time should be less than End Time ");
          return false;
        }
        // convert to formatted date strings
        if(null != paramInitializerDTO && null!= paramInitializerDTO.getTrTimeZone())
        {
        // The offsets are turned back into full MM/dd/yy HH:mm:ss strings in the run's time zone
        // so both modes reach the shared date checks below with strings of the same shape.
        startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeInMilli, DateFormat + " " + timeFormat,paramInitializerDTO.getTrTimeZone());
        endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeInMilli, DateFormat + " " + timeFormat,paramInitializerDTO.getTrTimeZone());
        } else 
        {
          startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeInMilli, DateFormat + " " + timeFormat,Start.rightPane.testRunData.trTimeZone);
          endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeInMilli, DateFormat + " " + timeFormat,Start.rightPane.testRunData.trTimeZone);
        }
      }
      else 
      {
        //when need Date Time Section selection
        String startTimeTempStore = "";
        // NDE mode reads absolute dates and times from the fields. When the typed start time
        // equals characters 10 to 14 of the run start string, characters 16 and 17 of that string
        // are used as seconds instead of ":00", so a start at the run's own first minute is not
        // rejected by the earlier-than-run-start check below.
        String testStartTime = "";
        //if paramInitializerDTO is not null then get TrStartTimeFromParamInitializer else testRunData.trStartTime.trim()
        if (null!= paramInitializerDTO && null != paramInitializerDTO.getTrStartTime()) {
          testStartTime =  paramInitializerDTO.getTrStartTime().substring(16, 18);    
        }else {
          testStartTime =  Start.rightPane.testRunData.trStartTime.trim().substring(16, 18);
        }
        //when need Date Time Section selection
        //if paramInitializerDTO is not null then get TrStartTimeFromParamInitializer else testRunData.trStartTime.trim()
        if (null!= paramInitializerDTO && null != paramInitializerDTO.getTrStartTime()) {
          if(txtStartTime.getText().equals(paramInitializerDTO.getTrStartTime().substring(10, 15)))
          {//if text in start time field is  equal to the substring of time firld of paramDTO then startTimeTempStore value will be updated with startDateTxtField:strtTme of TempField:seconds
             startTimeTempStore = txtStartDate.getText() + " " + txtStartTime.getText() + ":" + testStartTime;
          }else
          { //If text in start time field is not equal to the substring of time field of paramDTO then startTimeTempStore value will be updated with startDateTxtField:strtTme of TempField:00
            startTimeTempStore = txtStartDate.getText() + " " + txtStartTime.getText() + ":00";
          }
        }else
        {
          if (txtStartTime.getText().equals(Start.rightPane.testRunData.trStartTime.trim().substring(10, 15))) 
          {
            startTimeTempStore = txtStartDate.getText() + " " + txtStartTime.getText() + ":" + testStartTime;
          } else
          {
            startTimeTempStore = txtStartDate.getText() + " " + txtStartTime.getText() + ":00";
          }
        }
        // get the start Date Time String  
        startDate = startTimeTempStore;
        // The end always gets ":00" as seconds; only the start receives the run-start seconds
        // adjustment.
        endDate = txtEndDate.getText() + " " + txtEndTime.getText() + ":00";
      }
      //if start date is not in valid format
      if (!ExecutionDateTime.isValidDate(startDate, DateFormat + " " + timeFormat))
      {
        // Both branches meet here with strings in MM/dd/yy HH:mm:ss form; each is checked against
        // the pattern first and then converted again below.
        errBuffer.append("The Format of Start Date/Time is not correct. The Date/Time format should be MM/DD/YY HH:MM");
        return false;
      }
      //if end date is not in valid format
      else if (!ExecutionDateTime.isValidDate(endDate, DateFormat + " " + timeFormat)) 
      {
        errBuffer.append("The Format of End Date/Time is not correct. The Date/Time format should be " + DateFormat + " " + shortTimeFormat);
        return false;
      }
      // calculate start date time in to milisecond
      startTimeInMilli = 0;
      endTimeInMilli = 0;
      //convert in milisecond
      if(null != paramInitializerDTO && null!= paramInitializerDTO.getTrTimeZone())
      {
        startTimeInMilli = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, DateFormat + " " + timeFormat, paramInitializerDTO.getTrTimeZone());
        endTimeInMilli = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, DateFormat + " " + timeFormat, paramInitializerDTO.getTrTimeZone());
      }
      else 
      { //if paramInitializerDTO is null
        startTimeInMilli = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, DateFormat + " " + timeFormat,Start.rightPane.testRunData.trTimeZone);
        endTimeInMilli = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, DateFormat + " " + timeFormat,Start.rightPane.testRunData.trTimeZone);  
      }
      
      //format is incorrect
      if (startTimeInMilli == 0) {
        errBuffer.append("Please enter valid Start Date/Time. The Date/Time format should be " + DateFormat + " " + timeFormat);
        return false;
         }
      else if (endTimeInMilli == 0)
      {
        errBuffer.append("Please enter valid End Date/Time. The Date/Time format should be " + DateFormat + " " + timeFormat);
        return false;
      }
      //if start date is greater than end date
      else if (startTimeInMilli >= endTimeInMilli)
      {
        errBuffer.append("The End Date Should be Greater than or Equal to Start Date.");
        return false;
      }
      //if Start time is less than testrun time
      else if (startTimeInMilli < trStartTimeInMillis)
      {
        // A start earlier than the run start is rejected; a start exactly at the run start passes.
        errBuffer.append("Specified start time must be greater than TestRun start time.");
 
        return false;
      }
      //if Review mode is on
      if (!Start.testViewMode.equals("online"))
      {
        // Outside online mode the run end is derived from a fixed duration: offline mode uses the
        // refreshed paramInitializerDTO or the run's testDuration text, other modes use sequence
        // number times interval, and a non-positive duration also falls back to that product.
        long currentRunEnd = 0;
        long currentRunStart = trStartTimeInMillis;
        long diff = 0;
        //if testview Mode is OfflineRunner
        if(Start.testViewMode.equalsIgnoreCase("offline"))
        {
          //if paramInitializerDTO is available
          if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
          {
            paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel,Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
            diff = getTestRunDurationForWD();
          }else
          {
            diff = ExecutionDateTime.convertFormattedTimeToMillisecond(Start.rightPane.testRunData.testDuration, ":");  

          }
        } else
        {//else TestViewMode is review Mode 
          diff = getTRDurationFromSeqNum();
        }
        //if the duration is not positive
        if (diff <= 0)
        {
          diff = getTRDurationFromSeqNum();
        }
        //Add diff in currentRunEnd
        currentRunEnd = currentRunStart + diff;

        // Outside online mode the method returns true once the common format and ordering checks
        // above have passed.
        return true;
      }
      else {
         // for online mode 
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
        {
          // Online with a successful paramInitializerDTO: the DTO is fetched again so the live
          // duration is current, and both times must lie at or before run start plus that
          // duration.
          long currentRunEnd = 0;
          long diff = 0;
          long currentRunStart = trStartTimeInMillis;   
        paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel,Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
        // currentRunEnd=currentStart+current test run diff
        currentRunEnd = currentRunStart +getTestRunDurationForWD();
        //if current run end is less than startTime
        if(startTimeInMilli > currentRunEnd)
        {
          errBuffer.append("Specified start time must be less than current test running time.");
          return false;
        }else if(endTimeInMilli > currentRunEnd)
        {//if end time is greater than current run end
          errBuffer.append("Specified end time must be less or equal to current test running time.");
          return false;       
        }else
        {
          return true;
        }
        }else {
        // Online without the DTO the dashboard's time-based data gives the run end; when there is
        // none the range cannot be bounded and the input is accepted.
        TimeBasedTestRunData timeBasedData = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData();
        if (timeBasedData == null){
          return true;
         }
         long currentRunEnd = 0;
         long diff = timeBasedData.getAbsTimeStamp();
         long currentRunStart = trStartTimeInMillis;   //only when online mode
         if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)//For Partition
         {
         // For a partitioned run the latest absolute timestamp is itself the current run end;
         // otherwise the end is the run start plus the data's end time.
         currentRunEnd = timeBasedData.getAbsTimeStamp();  
         }
         else
         {
           currentRunEnd = currentRunStart + Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getEndTime();
         }
  
        // An end exactly equal to the current run end is accepted; only a later end is rejected.
        if (startTimeInMilli > currentRunEnd){
          //StartTime > currentRunEnd
          errBuffer.append("Specified start time must be less than current test running time.");
          return false;
         }else if (endTimeInMilli <= currentRunEnd){
           //Not Matter. TestRun is running or completed
           return true;  
         }else
         { //endTime is >CurrentEndTime
          errBuffer.append("Specified end time must be less or equal to current test running time.");
          return false;
         }
       }
      }
    }
    catch (Exception ex)
    {
      // Any exception from parsing, substring offsets or the servlet calls is reported to the user
      // as a date/time format error.
      errBuffer.append("Please enter valid Date/Time. The Date/Time format should be " + DateFormat + " " + timeFormat);
      ex.printStackTrace();
      return false;
    }
  
  }  
   
  /**
   * <p> This method contains validation steps for Last * minutes.</p>
   */
  private boolean applyLastNMinutes(StringBuffer err) {
    // Checks only the Last Specified Minutes field; getStartTime reads the same field again when
    // data is fetched. Returns false with a message in err for empty, non-digit, overflowing or
    // zero input.
    try {
      
      // get Last Time Input
     
      String lastNMin = txtLastNMin.getText();
      //if lastNminutes is null or it is empty
      if (lastNMin == null || lastNMin.length() == 0) 
      {
        err.append("Time shouldn't empty");
        return false;
      }
      
     // if entered lastNminutes contains any other digit than number then show msg as only numbers are allowed
     if (!(lastNMin.matches("[0-9]+"))) {
       err.append("Only Numbers are allowed");
       return false;
     }
      
      long lNMin = 0;
      // The regex has already ensured digits, so parsing fails only when the number exceeds the
      // long range, for example a twenty-digit entry; that case is reported against the test run
      // duration.
      try {
        lNMin = Long.parseLong(lastNMin);
      } catch (Exception ex) {
        err.append("Applied minutes " + lastNMin + " must be lessthan or equal to test run duration " + getTestRunDuration() + " Minutes");
        return false;
      }
      //if lNmin is >0 then return true
      if (lNMin > 0) {
        // Leading zeros are allowed: "007" parses to 7 and passes, while "0" or "000" gives 0 and
        // is rejected.
        return true;
      } else {
        err.append("Time must greater than 0");
        return false;
      }
      
    } catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * <p> This method applies current refresh setting. Current refresh setting
   * contains refresh time value entered in text field.</p>
   */
  private void applyRefreshOption()
  {
    // Acts only while the Auto Refresh box is ticked; invalid input shows an error dialog and
    // leaves any running timer untouched.
    if (Start.debugLevel > 0)
    Log.debugLogAlways(className, "applyRefreshOption", "", "", "Method called.");
    if (chkAutoRefresh.isSelected())
    {
      if (txtAutoRefresh.getText().trim().equals("")){
        //for null refresh time
        com.dorrerio.netstorm.gui.java.client.common.CustomOptionPane.showMessageDialog(null,"Refresh time interval cannot be empty.","ERROR",0,txtAutoRefresh);
      } else if (!(Pattern.compile("^[ ]*[0-9]+[ ]*$").matcher(txtAutoRefresh.getText().toString().trim()).matches())) {
        //for non-digit refresh time
        com.dorrerio.netstorm.gui.java.client.common.CustomOptionPane.showMessageDialog(null,"Refresh time interval must be an integer.","ERROR",0,txtAutoRefresh);
      } else {
        try{
          //for digit refresh time
          long refTime = Long.parseLong(txtAutoRefresh.getText().toString().trim());
          // Seconds are limited to Integer.MAX_VALUE / 1000 = 2,147,483 so the int multiplication
          // by 1000 in startAutoRefresh cannot overflow; 2,147,484 is rejected here.
          if (refTime <= 0 || refTime > Integer.MAX_VALUE / 1000) {
            com.dorrerio.netstorm.gui.java.client.common.CustomOptionPane.showMessageDialog(null,"Refresh time interval is out of range.","ERROR",0,txtAutoRefresh);
            return;
          }
          // A cancelled java.util.Timer cannot schedule again, so the old timer is cancelled and
          // startAutoRefresh creates a new one; without the cancel two refresh loops would run
          // side by side.
          autoRefresh.timer.cancel();
          autoRefresh.startAutoRefresh((int)refTime);
        }catch (Exception ex){
          com.dorrerio.netstorm.gui.java.client.common.CustomOptionPane.showMessageDialog(null,"Refresh time interval must be an integer.","ERROR",0,txtAutoRefresh);
          return;
        }
      }
    }
    
  }




  /**
   *<p>Method which opens a frame showing the thread state table and its buttons</p>
   */
   private void openThreadStateAnalyseGUI(String msgForTableHeader, int selectedTraceIndex) {
    
    // Called on a worker thread by the Analyze handler; the table is built synchronously through
    // getThreadStateTableGUI, which reads and parses the dump, before the frame becomes visible.
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "openThreadStateAnalyseGUI", "", "", "Method Called.");

      // Kept in the shared field because createTablePanel reads it to title the analysis table.
      this.msgForTableHeader = msgForTableHeader;

      // design a new freame named as threadStatusGUIDialog
      JFrame threadStatusGUIDialog = new JFrame();
      
      //set icon image 
      try{  
         URL logoImgURL = null;
         // The icon is loaded relative to the applet code base; a failure only logs and the frame
         // opens without it.
         logoImgURL  = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
         threadStatusGUIDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(logoImgURL));
       }catch(Exception ex){
         Log.errorLog(className, "openViewWindow", "", "", "Error in getting logo.");
        }
          
      // set layout to GridBag
      threadStatusGUIDialog.setLayout(new GridBagLayout());

      // set tittle and few property here
      threadStatusGUIDialog.setTitle(Start.createTitle("Thread Dump Analysis"));
      threadStatusGUIDialog.setResizable(true);

      // set background for dialog
      threadStatusGUIDialog.getContentPane().setBackground(NSColor.leftPanelcolor());

      // Calculate location
      calculateLocation(threadStatusGUIDialog, 1100, 450);
      
      // create an table for thread status and add it
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      // The table fills the frame and takes all extra space; the button row added below keeps its
      // preferred size.
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(0, 5, 5, 5);
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      // getThreadStateTableGUI also replaces hmThreadDumpData and listOfThreadObj, which the View
      // Stack Trace button reads later.
      threadStatusGUIDialog.add(getThreadStateTableGUI(selectedTraceIndex), gridBagConstraints);
      
      // adding button panel to the dialog
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.insets = new Insets(0, 5, 5, 5);
      gridBagConstraints2.anchor = GridBagConstraints.CENTER;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.gridx = 0;
      threadStatusGUIDialog.add(createBtnPanelForThreadStateGUI(threadStatusGUIDialog), gridBagConstraints2);

      // set this dialog as visible
      threadStatusGUIDialog.setVisible(true);

    } catch (Exception e) {
      Log.errorLog(className, "openThreadStateAnalyseGUI", "", "", "Exception in opening gui - " + e);
    }
  }
  
  /**
   *<p>method to show thread dump frame after reading file from server
   * @param dumpData
   **/
   private void openViewWindow(String dumpData, String dumpHeader, String winHeader) 
   {
    // Opens a read-only text window for dump text the caller already fetched. Its own Download
    // button does not reuse that text: it looks up and reads the file again from the first checked
    // row of the main table.
    try
    {  
      //making new JFrame
      final JFrame threadDumpDetaildialog = new JFrame();
      
      final int textAreawidth = 900;
      final int textHeight = 700;

      threadDumpDetaildialog.setLayout(new GridBagLayout());

      //setting title to the frame
      threadDumpDetaildialog.setTitle(winHeader);
      
      //setting icon image of the frame
      try{  
        URL logoImgURL = null;
        logoImgURL  = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
        threadDumpDetaildialog.setIconImage(Toolkit.getDefaultToolkit().getImage(logoImgURL));
      }catch(Exception ex){
        Log.errorLog(className, "openViewWindow", "", "", "Error in getting logo.");
      }

      //setting resizable true
      threadDumpDetaildialog.setResizable(true);
      
      //seting background colour to the frame
      threadDumpDetaildialog.getContentPane().setBackground(NSColor.leftPanelcolor());

      //calculating position of the frame
      calculateLocation(threadDumpDetaildialog, textAreawidth, textHeight);

      //created constrainst object for alignment of different components
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(0, 5, 5, 5);
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.gridy = 0;
      gbc.gridx = 0;

      //Adding label containing file name to the frame
      JLabel dialogHeaderLabel = new JLabel(dumpHeader);
      dialogHeaderLabel.setOpaque(true);
      dialogHeaderLabel.setBackground(NSColor.leftPanelcolor());
      
      //adding JLabel to frame
      threadDumpDetaildialog.add(dialogHeaderLabel, gbc);

      //Creating a JTextArea to display the content of the file
      JTextArea dumpDataArea = new JTextArea();
      dumpDataArea.setEditable(false);
      dumpDataArea.append(dumpData);
      
      //creating scrollpane object and adding it the the JFrame
      JScrollPane scrollTextArea = new JScrollPane(dumpDataArea);
      
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
      gridBagConstraints1.anchor = GridBagConstraints.WEST;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.weightx = 1.0;
      gridBagConstraints1.weighty = 1.0;
      threadDumpDetaildialog.add(scrollTextArea, gridBagConstraints1);

      //creating a panel which holds the Download and close buttons and adding it to the frame
      JPanel viewBtnPanel = new JPanel();
      viewBtnPanel.setBackground(NSColor.leftPanelcolor());
      //creating the Download button
      btnDownloadView = new JButton("Download");
      viewBtnPanel.add(btnDownloadView);
      // The fetch and save run on a new thread so the window stays responsive while the servlet
      // read is in progress.
      btnDownloadView.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent ev) 
        {
          try 
          {
            //create runnable object specifying the action
            Runnable run = new Runnable() 
            {
              public void run() 
              {
                try {
                  String logFileName = "";

                  //get row index from table
                  int rowIndex = getTableIndexToView(mainTable);
                  // Columns 1, 3, 4 and 5 hold dump time, tier, server and instance, the parts of
                  // the arrLogFilePath key.
                  String ND_Name = mainTable.getValueAt(rowIndex, 1).toString();
                  String tier_Type = mainTable.getValueAt(rowIndex, 3).toString();
                  String server_Name = mainTable.getValueAt(rowIndex, 4).toString();
                  String instance_Num = mainTable.getValueAt(rowIndex, 5).toString();
                  String savedFileName = "";
                  String partitionNo = "";
                  //for log files which are in partition mode.
                    if(partitionMode > 0)
                    {
                        //iterate over the partition folder.
                        for (int i = 0; i < objTDSummary.getArrPartitionList().size(); i++) 
                        {
                          // Every partition is tried; if more than one matches, the last match in
                          // the list supplies both the file name and the partition number.
                          String temp = objTDSummary.getArrPartitionList().get(i)+"_"+tier_Type+"_"+server_Name+"_"+instance_Num+"_"+ND_Name;
                          //arrLogFilePath maps partition_tier_server_instance_name keys to log file names
                          if(arrLogFilePath.containsKey(temp)) 
                          {
                            logFileName = arrLogFilePath.get(temp).toString();
                            partitionNo = objTDSummary.getArrPartitionList().get(i).toString();
                          }
                      }
                    } else {// for log files which are not in partition mode
                      //this will help for key generation
                     String temp = tier_Type+"_"+server_Name+"_"+instance_Num+"_"+ND_Name;
                        //arrLogFilePath maps tier_server_instance_name keys to log file names
                       if(arrLogFilePath.containsKey(temp)) 
                       {
                           logFileName = arrLogFilePath.get(temp).toString();
                        }
                   }

                // If the key is not found the file name stays empty, and a name not ending in .txt
                // or .gz leaves the response empty, so nothing is saved.
                ServletReport servletReport = null;
                servletReport = new ServletReport();
                StringBuffer errMsg = new StringBuffer();

                //Reading log file
                String filePath = "";
                if (partitionMode > 0) {
                  // Partitioned runs keep dumps under an extra partition directory between the
                  // test run directory and server_logs.
                  filePath = "/webapps/logs/TR" + Start.testNum + "/" + partitionNo + "/server_logs/thread_dumps/" + tier_Type + "/" + server_Name + "/" + instance_Num + "/" + logFileName;    
                } else {
                  filePath = "/webapps/logs/TR" + Start.testNum + "/server_logs/thread_dumps/" + tier_Type + "/" + server_Name + "/" + instance_Num + "/" + logFileName;    
               }
               if (Start.debugLevel > 0)
               Log.debugLogAlways(className, "actionPerformed", "", "", "DOWNLOAD_BTN clicked. Reading file = " + filePath);
                  
               StringBuffer responseBuffer = new StringBuffer();
               // Check weather file is text
               
                if (logFileName.endsWith(".txt"))
                {
                     // Plain text and gzip files are read by different ServletReport calls; their
                     // error text goes into errMsg.
                     responseBuffer = servletReport.readFile(Start.urlCodeBase, "../../NetstormServlet", filePath, errMsg);
                } 
               if (logFileName.endsWith(".gz"))
               {
                     responseBuffer = servletReport.readFileAndGzFile(Start.urlCodeBase, "../../NetstormServlet", filePath, errMsg);
               }
                  
                if(responseBuffer.toString().length() >0)
                {
                    String dumpData ="";
                    
                    if (logFileName.endsWith(".txt") || logFileName.endsWith(".gz"))
                    {
                      // Only the dump portion extracted by ThreadDumpParser is written to disk,
                      // not the raw file.
                      dumpData = ThreadDumpParser.getDumpDataFromFileData(responseBuffer.toString());
                    }
                   
                   // Check that thread dump data should not be null
                    if(null != dumpData)
                    {
                        // The save dialog is parented to mainFrame, which is null when the content
                        // is embedded in another frame.
                        JFileChooser fc = new JFileChooser();
                        int returnVal = fc.showSaveDialog(mainFrame);
                        if (returnVal == JFileChooser.APPROVE_OPTION) {
                          String fileLocation = fc.getSelectedFile().getAbsolutePath();
                          File file = new File(fileLocation);
                          // if file doesnt exists, then create it
                          if (!file.exists()) {
                            // FileWriter creates a missing file by itself and truncates an
                            // existing one, so the existing content of the chosen file is
                            // replaced.
                            file.createNewFile();
                          }
                          FileWriter fw = new FileWriter(file);
                          BufferedWriter bw = new BufferedWriter(fw);
                          try {
                            // write data in file
                            bw.write(dumpData);
                          } finally {
                            // close bufferwriter
                            bw.close();
                          }
                        }
                    }else
                      {
                        //if thread dump file is empty
                        JOptionPane.showMessageDialog(null, "Thread Dump file is Empty.");
                        return;
                      }
                  }
                 
              } catch (Exception ex) {
                ex.printStackTrace();
              }
                
              }               
            };
            Thread doit = new Thread(run);
            doit.start();
          }
          catch (Exception ex) {
            Log.errorLog(className, "actionPerformed", "", "", "Command - Apply. Exception - " + ex);
          }
        }
      });
      
      //keeping Download button enable
      btnDownloadView.setEnabled(true);
      btnDownloadView.setToolTipText("Download Thread dump file");
      
      //creating the close Button for JFrame
      btnCloseViewWindow = new JButton("Close");
      
      //Adding action listener to the close button
      btnCloseViewWindow.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent ev) 
        {
          // Disposes only this detail window; the main window and any other detail windows stay
          // open.
          threadDumpDetaildialog.dispose();
        }
      });
      
      //keeping close button enable
      btnCloseViewWindow.setEnabled(true);
      btnCloseViewWindow.setToolTipText("Close thread dump detail window");
      viewBtnPanel.add(btnCloseViewWindow);

      //Adding panel to the frame
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.insets = new Insets(0, 0, 5, 0);
      gridBagConstraints.anchor = GridBagConstraints.CENTER;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.weightx = 0;
      threadDumpDetaildialog.add(viewBtnPanel, gridBagConstraints);
      //keeping frame visible
      threadDumpDetaildialog.setVisible(true);
      }
		   	
      catch (Exception e) 
      {
        Log.errorLog(className, "openViewWindow", "", "", "Exception in opening gui - " + e);
      }
    }

  /**
   * Buttons of the main and analysis windows; each gets an action command that actionPerformed
   * dispatches on.
   */
  private JButton btnView;
  private JButton btnAnalyse;
  private JButton btnDelete;
  private JButton btnClose;
  private JButton btnViewStackTrace;
  private JButton btnCloseStackTrace;
  private JButton btnRefresh;
  private JButton btnRefreshApply;
  private JButton btnDownload;
  /**
   * Default auto-refresh interval in seconds, put back into the field each time the box is ticked.
   */
  private String autoRefreshTimeInterval = "10";
  /**
   * Model of the main table, replaced as a whole by showChangedData; isParamSelectedInTable reads
   * checked states from it directly, in model order.
   */
  private MyTableModelForSrc tableModelForSrc;
  /**
   * Model behind the analysis table; the TableSorter in sorter wraps it.
   */
  private MyTableModelForSrc tableModelForThreadStateGUI;
  private JTable threadStateTable=null;

  private JTextField txtGnName = null;

  /**
   * Thread entries and the group-to-state map from the last analysis; View Stack Trace indexes
   * them with values from the selected analysis row, so both must come from the same parse as that
   * table.
   */
  private ArrayList listOfThreadObj = new ArrayList();
  private HashMap hmThreadDumpData = new HashMap();
  ThreadDumpUserNotes dumpUserNotes = null;
  JComboBox comboBoxTierName;
  JComboBox comboBoxServerName;
  JComboBox comboBoxInstanceName;

  JTextField txtTimeFrom;
  JTextField txtTimeTo;
  /**
   * fromShowAll gates adding servers in the tier combo listener; flagShowAll is a one-shot flag
   * that makes the next arrGetTableData request the whole scenario without time bounds.
   */
  private boolean fromShowAll = false;
  private boolean flagShowAll = false;

  protected DefaultComboBoxModel modelComboTier = new DefaultComboBoxModel();
  protected DefaultComboBoxModel modelComboServer = new DefaultComboBoxModel();
  protected DefaultComboBoxModel modelComboInstance = new DefaultComboBoxModel();

  ProgressBar progressBar = null;
  ProgressBar analyzeProgressBar = null;

  /**
   * Three names for one array: each fetch assigns the same result to all three, getFilterData
   * reads arrNewTableData and setData shows originalData when no filter is saved.
   */
  private Object[][] tableData = null;
  private Object[][] arrNewTableData = (Object[][])null;
  private Object[][] originalData = null;

  /**
   * Set by arrGetTableData from the active graph panel's data type and used to preselect the
   * period combo and to choose the default request period.
   */
  int hour;
  int minutes;

  /**
   * Tier to server to instance names, filled from table rows; it is only added to and never
   * cleared, so the combos also keep names seen in earlier fetches.
   */
  LinkedHashMap<String, HashMap<String, Vector<String>>> hmTierServerInstanceName =
      new LinkedHashMap<String, HashMap<String, Vector<String>>>();
  /**
   * Last filter applied through getFilterData; setData and Show All put these back into the
   * combos. The placeholder strings mean no filter at that level.
   */
  private String sessTierName = "--Select Tier--";
  private String sessServerName = "--Select Server--";
  private String sessInstanceName = "--Select Instance--";

  /**
   * Sorting wrapper of the analysis table; setTableProperty attaches the table header to it so
   * header clicks sort that table.
   */
  TableSorter sorter;

  private JFrame scheduleFrame = null;
  public ServletReport servletReport = null;

    /**
     * Header state of the check-box column. It is stored as that column's header value, so the
     * header renderer and the header click listener both read it from there.
     */
    enum Status {
        SELECTED,
        DESELECTED,
        INDETERMINATE
    }

  private JComboBox comboGraphTime=null;
  private JPanel jPanel;
  private JPanel lastNMinutesPanel;
  private JPanel specifiedTimePanel;
  private JButton buttApply;

  private JLabel lblStartTime;
  private JLabel lblEndTime;

  /**
   * Set by the first filter Apply; from then on arrGetTableData(true) skips its default-period
   * branch.
   */
  private boolean isApplyClicked = false;
  /**
   * One-shot flag: getDataFromServer sets it and arrGetTableData clears it after requesting the
   * whole scenario with GUI initialisation, so the combos are filled from every dump.
   */
  boolean gettingDataForTierServerInstanceComboList = false;

  StringBuffer errMsg = new StringBuffer();
  
  /**
   * Asks the server for its configuration type with nsi_show_config -t; a first result line of NDE
   * turns on NDE mode, and a failed call only prints the trace and keeps normal mode. The static
   * paramInitializerDTO is cleared, which also affects every other instance.
   */
  public ThreadDumpAnalyser(ProgressBar progressBar) {
    this.progressBar = progressBar;
    servletReport = new ServletReport();
    paramInitializerDTO = null;
    String command = "nsi_show_config";
    String option = "-t";
    try {
      String configType = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", command, option, "", 0,
          Start.userName, null, errMsg).get(0).toString();
      if (configType.equals("NDE")) isNDMode = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same configuration check, but installs the given DTO so times and durations come from it
   * rather than from the dashboard's test run data.
   */
  public ThreadDumpAnalyser(ProgressBar progressBar, ParamInitializerDTO paramInitializerDTO) {
    this.progressBar = progressBar;
    ThreadDumpAnalyser.paramInitializerDTO = paramInitializerDTO;
    servletReport = new ServletReport();
    String command = "nsi_show_config";
    String option = "-t";
    try {
      String configType = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", command, option, "", 0,
          Start.userName, null, errMsg).get(0).toString();
      if (configType.equals("NDE")) isNDMode = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fetches the whole scenario and stores it as table data, filter source and original data.
   * Errors are logged; since arrGetTableData returns null on failure, all three arrays can end up
   * null.
   */
  public void getDataFromServer() {
    try {
      gettingDataForTierServerInstanceComboList = true;
      tableData = arrGetTableData(false);
      arrNewTableData = tableData;
      originalData = arrNewTableData;
    } catch (Exception e) {
      Log.errorLog(className, "getDataFromServer", "", "", "Error in getting data from server." + e);
    }
  }

  /* This function are used to set the filter criteria */
  public void setData() {
    // Re-applies the saved filter to fresh data after a refresh. The filter runs first, while
    // arrNewTableData still holds the unfiltered fetch, then the combos get the saved names back.
    // The notes window is closed because its row may no longer exist, and the refresh progress bar
    // is hidden last.
    Object[][] sessFilterData = null;

    // getFilterData is skipped when all three names are placeholders, because for that case it
    // would show a no-criteria error.
    if ((!sessTierName.equals("--Select Tier--")) || (!sessServerName.equals("--Select Server--")) || ((!sessInstanceName.equals("--Select Instance--")))) sessFilterData =
        getFilterData(sessTierName, sessServerName, sessInstanceName);

    comboBoxTierName.setSelectedItem(sessTierName);
    comboBoxServerName.setSelectedItem(sessServerName);
    comboBoxInstanceName.setSelectedItem(sessInstanceName);

    if (dumpUserNotes != null) dumpUserNotes.mainFrame.dispose();

    if (sessFilterData != null) showChangedData(sessFilterData);
    else
      showChangedData(originalData);

    if (analyzeProgressBar != null) analyzeProgressBar.setVisible(false);
  }

  /**
   * Fetches twice: getDataFromServer first gets every dump so the combos built in
   * createFileterPanel list all tiers, servers and instances, then arrGetTableData runs again with
   * the period combo present to get the rows actually shown. Returns null when the first fetch
   * failed.
   */
  public JFrame createMainWindow() {

    getDataFromServer();

    if (progressBar != null) progressBar.setVisible(false);

    if (originalData == null) {
      Log.errorLog(className, "createMainWindow", "", "", "originalData = null");
      return null;
    }
    mainFrame = new JFrame(Start.createTitle("Analyze Thread Dump"));
    try {
      Object im = null;
      URL url = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
      mainFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
    } catch (Exception e) {
      Log.errorLog(className, "openViewWindow", "", "", "Error in getting logo.");
    }
    mainFrame.setLocationRelativeTo(null);

    msgForTableHeader = "Available Thread Dump(s)";

    Dimension objScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int iScreenXWidth = objScreenSize.width;
    int iScreenYWidth = objScreenSize.height;

    int iWidth = iScreenXWidth;
    int iHeight = iScreenYWidth;
    // Places the window a third of the way into the spare screen space: on a 1920 by 1080 screen
    // it starts at x = (1920 - 1150) / 3 = 256 and y = (1080 - 400) / 3 = 226.
    iWidth = (iWidth - 1150) / 3;
    iHeight = (iHeight - 400) / 3;

    mainFrame.setLocation(iWidth, iHeight);
    mainFrame.setSize(1250, 500);
    mainFrame.setVisible(true);
    mainFrame.setBackground(NSColor.leftPanelcolor());
    // The filter panel must exist before the second fetch, because arrGetTableData reads
    // comboGraphTime and the three combos.
    mainFrame.add(createFileterPanel(), BorderLayout.NORTH);
    tableData = arrGetTableData(false);
    arrNewTableData = tableData;
    originalData = arrNewTableData;
    mainFrame.add(mergePanel(), BorderLayout.CENTER);
    mainFrame.addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosing(final WindowEvent event) {
            final Window eventWindow = event.getWindow();
            eventWindow.dispose();
            // Closing the window cancels auto refresh only once a refresh tick has created
            // analyzeProgressBar.
            if (analyzeProgressBar != null) autoRefresh.timer.cancel();
          }
        });
    mainFrame.toFront();
    pack();
    return mainFrame;
  }

  /*
   * This function is used to get the data as per the selected filter
   */
  private Object[][] getFilterData(String tierName, String serverName, String instanceName) {
    // Returns the rows of arrNewTableData whose tier, server and instance match, a placeholder
    // matching anything. The criteria are saved to the session fields first, so they persist even
    // when nothing matches. Returns null when no criterion is chosen, and the unfiltered array
    // when nothing matches or on error.
    try {
      if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getFilterData", "", "", "Method Called.");
      // arrNewTableData contains tableData.
      if (arrNewTableData != null) {

        if (instanceName.equals("--Select Instance--") && serverName.equals("--Select Server--")
            && (tierName.equals("--Select Tier--"))) {
          JOptionPane.showMessageDialog(
              null,
              "Filter cannot be applied as No filter criteria is selected. Please use at least one filter option.",
              "ERROR", JOptionPane.ERROR_MESSAGE);
          return null;
        }
        sessTierName = tierName;
        sessServerName = serverName;
        sessInstanceName = instanceName;

        Vector v = new Vector();
        for (int i = 0; i < arrNewTableData.length; i++) {
          /*
           * Rows may not have the expected dimension (ndC / NDE compatibility), so a failing row is only logged and skipped.
           */
          try {
            String eTierName = arrNewTableData[i][3].toString();
            String eServerName = arrNewTableData[i][4].toString();
            String eInstanceName = arrNewTableData[i][5].toString();

            // Example: tier "T1" with server and instance placeholders keeps every row whose
            // column 3 is "T1", whatever its server and instance.
            if ((tierName.equals("--Select Tier--") || tierName.equals(eTierName))
                && (serverName.equals("--Select Server--") || serverName.equals(eServerName))
                && (instanceName.equals("--Select Instance--") || instanceName.equals(eInstanceName)))
              v.add(arrNewTableData[i]);

          } catch (Exception e) {
            Log.errorLog(className, "getFilterData", "", "", "Requested Fileter data not available.");
          }
        }
        if (v == null || v.size() == 0) {
          JOptionPane.showMessageDialog(this,
              "No Data match for selected criteria. Please reset filter option.");
          Log.errorLog(className, "getFilterData", "", "",
              "No Data match for selected criteria. Please reset filter option.");
          return arrNewTableData;
        }

        // The matching row arrays are placed in a new outer array; the rows themselves are the
        // same objects as in arrNewTableData.
        Object arrTemp[][] = new Object[v.size()][];
        for (int i = 0; i < v.size(); i++) {
          arrTemp[i] = (Object[]) v.get(i);
        }
        return arrTemp;
      }
      else {
        Log.errorLog(className, "getFilterData", "", "", "Error in calculating filter data. arrNewTableData = null");
        return arrNewTableData;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getFilterData", "", "", "Exception in creating filter data - ", e);
      return arrNewTableData;
    }
  }

  /*
   * A enhancement of DefaultTableModel because we need to setData,isCellEditable,getColumnClass.
   */
  class MyTableModelForSrc extends DefaultTableModel {
    /**
     * Keeps its own reference to the rows; setData replaces only that reference, so the rows
     * displayed stay those given to the constructor, which is why showChangedData builds a new
     * model instead.
     */
    private Object[] columnName = null;
    private boolean isCalledForAnalyzeThread = false;
    private Object[][] data = (Object[][]) null;
    
    public MyTableModelForSrc(Object[][] data, Object[] columnForTableHdr, boolean isCalledForAnalyzeThread)
    {
      super(data, columnForTableHdr);
      this.data = data;
      this.columnName = columnForTableHdr;
      this.isCalledForAnalyzeThread = isCalledForAnalyzeThread;
    }

    public void setData(Object[][] data) 
    {
      this.data = data;
    }

    public boolean isCellEditable(int row, int col) 
    {
      // Only the check-box column of the main table is editable; the analysis table is read-only.
      if (!isCalledForAnalyzeThread) {
        switch (col) {
          case 0:
              return true;
            default:
            return false;
        }
      } else {
        return false;
      }

    }

    @Override
    public Class getColumnClass(int column) {
      // Declaring column 0 as Boolean makes JTable draw and edit it as a check box in the main
      // table; every analysis column is treated as text.
      if (!this.isCalledForAnalyzeThread) {
        switch (column) {
          case 0:
            return Boolean.class;
          default:
            return String.class;
        }
      }
      else
        return String.class;
    }
  }

  // Builds the tier -> server -> instances map from the table data and fills the combo models.
  private void createMapForTierServerInstance() {
    // Walks arrNewTableData by columns 3, 4 and 5 and adds each new tier, server and instance to
    // hmTierServerInstanceName, skipping instances already listed for that server. Rows
    // (T1,S1,I1), (T1,S1,I2), (T1,S2,I1) give T1 -> {S1: [I1, I2], S2: [I1]}. The names are then
    // appended to the combo models.
    HashMap<String, Vector<String>> hm = new HashMap<String, Vector<String>>();
    Vector<String> vec = new Vector<String>();

    if (arrNewTableData != null) {
      for (int i = 0; i < arrNewTableData.length; i++) {
        String tierName = arrNewTableData[i][3].toString();
        String serverName = arrNewTableData[i][4].toString();
        String instanceName = arrNewTableData[i][5].toString();

        if (hmTierServerInstanceName.containsKey(tierName)) {
          HashMap<String, Vector<String>> hmServerName = hmTierServerInstanceName.get(tierName);
          if (hmServerName.containsKey(serverName)) {
            Vector<String> instanceNames = hmServerName.get(serverName);
            if (!instanceNames.contains(instanceName)) instanceNames.add(instanceName);
          }
          else {
            Vector<String> instanceNames = new Vector<String>();
            instanceNames.add(instanceName);
            hmServerName.put(serverName, instanceNames);
          }
        }
        else {
          Vector<String> instanceNames = new Vector<String>();
          instanceNames.add(instanceName);
          hm = new HashMap<String, Vector<String>>();
          hm.put(serverName, instanceNames);
          hmTierServerInstanceName.put(tierName, hm);
        }
      }
      // Runs only when data exists; with null data the combos keep just their placeholders.
      getTierServerInstanceList(hmTierServerInstanceName);
    }
  }

  /**
   * Appends every tier in map order and every server under each tier, so a server name present in
   * two tiers is listed twice; instance names pass through a HashSet first, so each appears once
   * in the order the set yields. The models are not cleared here; callers that rebuild them reset
   * them first.
   */
  public void getTierServerInstanceList(LinkedHashMap<String, HashMap<String, Vector<String>>> getTierServerInstanceHM) {
    try {
      Iterator tierItr = getTierServerInstanceHM.entrySet().iterator();
      Set setInstance = new HashSet();
      while (tierItr.hasNext()) {

        Map.Entry<String, HashMap<String, Vector<String>>> tierEntry =
            (Map.Entry<String, HashMap<String, Vector<String>>>) tierItr.next();
        if (tierEntry == null) break;
        String tierName = tierEntry.getKey();
        modelComboTier.addElement(tierName);

        HashMap<String, Vector<String>> getServerName = tierEntry.getValue();
        Iterator serverItr = getServerName.entrySet().iterator();
        while (serverItr.hasNext()) {
          Map.Entry<String, Vector<String>> serverEntry = (Map.Entry<String, Vector<String>>) serverItr.next();
          if (serverEntry == null) break;
          String serverName = serverEntry.getKey();
          modelComboServer.addElement(serverName);

          Vector vecInstanceName = (Vector) serverEntry.getValue();
          Iterator VecItr = vecInstanceName.iterator();
          while (VecItr.hasNext()) {
            String instanceName = (String) VecItr.next();
            if (instanceName == null) break;
            setInstance.add(instanceName);
          }
        }
      }
      Iterator itrInstance = setInstance.iterator();
      while (itrInstance.hasNext()) {
        modelComboInstance.addElement(itrInstance.next());
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.errorLog(className, "getTierServerInstanceList", "", "", "Error in setting Tier, Server and instances.");
    }
  }

  /**
   * Builds the filter row: period selector, tier, server and instance combos, Apply and Show All.
   * The combo models are filled by createMapForTierServerInstance from the data loaded before this
   * panel was built, and Apply reaches actionPerformed as Cmd_Apply.
   */
  private JScrollPane createFileterPanel() {
    try {
      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Filter Options ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.BLACK));
     
      panel.setBackground(NSColor.leftPanelcolor());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 0);
      gbc.gridy = 0;
      gbc.gridx = 0;
      // getGraphTimePanel also builds the last-minutes and specified-time input panels and sets
      // the initial period.
      panel.add(getGraphTimePanel(), gbc);
      JLabel jlb_TierTitle = new JLabel();
      jlb_TierTitle.setText("Tier");
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 1;
     
      // The placeholder goes in before any real name so it is the first and default entry.
      modelComboTier.addElement("--Select Tier--");
      comboBoxTierName = new JComboBox(modelComboTier);
      comboBoxTierName.setPreferredSize(new Dimension(150, 22));
      // Picking a tier rebuilds the server list for that tier and adds its instances; picking the
      // placeholder resets all three models and refills them from the whole map.
      comboBoxTierName.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          String strTierName = comboBoxTierName.getSelectedItem().toString();
          if(!strTierName.equals("--Select Tier--")) {
            HashMap<String, Vector<String>> hsTSI = hmTierServerInstanceName.get(strTierName);
            modelComboServer.removeAllElements();
            modelComboServer.addElement("--Select Server--");
            Set<String> setInstance = new HashSet<String>();
            if(null != hsTSI) {
              Set<String> setKey = hsTSI.keySet();
              for(String key : setKey) {
                if(!fromShowAll) {
                  modelComboServer.addElement(key);
                  Vector<String> tmp = hsTSI.get(key);
                  for(Object v : tmp) {
                    if(v == null) break;
                    setInstance.add((String)v);
                  }
                }
              }
            }
            // Selecting the server placeholder runs the server combo's listener, which resets the
            // instance list to just its placeholder; the chosen tier's instances are added after
            // that.
            comboBoxServerName.setSelectedItem("--Select Server--");
            Iterator<String> iter = setInstance.iterator() ;
           
            while(iter.hasNext()) {
              modelComboInstance.addElement(iter.next());
            }
           
          } else {
            // Choosing the tier placeholder drops any narrowed lists and repopulates all three
            // combos from the full map.
            modelComboTier.removeAllElements();
            modelComboTier.addElement("--Select Tier--");
            modelComboServer.removeAllElements();
            modelComboServer.addElement("--Select Server--");
            modelComboInstance.removeAllElements();
            modelComboInstance.addElement("--Select Instance--");
            getTierServerInstanceList(hmTierServerInstanceName);
          }

        }
      });

      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridy = 0;
      gbc.gridx = 2;
      panel.add(comboBoxTierName, gbc);

      JLabel jlb_ServerTitle = new JLabel();
      jlb_ServerTitle.setText("Server");
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 3;
 
      modelComboServer.addElement("--Select Server--");
      comboBoxServerName = new JComboBox(modelComboServer);
      comboBoxServerName.setPreferredSize(new Dimension(150, 22));
      // Rebuilds the instance list for the chosen tier and server; with the tier placeholder
      // selected the list is left as it is, and the instance selection is reset in both cases.
      comboBoxServerName.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          String strTierName = comboBoxTierName.getSelectedItem().toString();
          if(!strTierName.equals("--Select Tier--")) {
            HashMap<String, Vector<String>> hsServerInstance = hmTierServerInstanceName.get(strTierName);
            Set<String> setInstance = new HashSet<String>();
            Object strServerName = comboBoxServerName.getSelectedItem();
            // The server placeholder is not a map key, so it leads to an instance list holding
            // only the placeholder.
            if(null != strServerName && hsServerInstance.containsKey(strServerName.toString())) {
              Vector<String> tmp = hsServerInstance.get(strServerName.toString());
              for(Object v : tmp) {
                if(v == null) break;
                setInstance.add((String)v);
              }
            }
            
            modelComboInstance.removeAllElements();
            modelComboInstance.addElement("--Select Instance--");
            Iterator<String> iter = setInstance.iterator() ;
           
            while(iter.hasNext()) {
              modelComboInstance.addElement(iter.next());
            }
          }
          //Reset the instance selection whenever the server selection changes
          comboBoxInstanceName.setSelectedItem("--Select Instance--");
        }
      });

      gbc = new GridBagConstraints();
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridy = 0;
      gbc.gridx = 4;
      panel.add(comboBoxServerName, gbc);

      JLabel jlb_InstanceTitle = new JLabel();
      jlb_InstanceTitle.setText("Instance");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 5;
      
      modelComboInstance.addElement("--Select Instance--");
      comboBoxInstanceName = new JComboBox(modelComboInstance);
      comboBoxInstanceName.setPreferredSize(new Dimension(150, 22));
      gbc = new GridBagConstraints();
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridy = 0;
      gbc.gridx = 6;
      panel.add(comboBoxInstanceName, gbc);
      
      createMapForTierServerInstance();
      JLabel jlb_TimeFrom = new JLabel();
      jlb_TimeFrom.setText("Time From");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 7;
     
      txtTimeFrom = new JTextField();
      txtTimeFrom.setPreferredSize(new Dimension(20, 22));
      txtTimeFrom.setToolTipText("Enter time in HH:MM:SS format");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.ipadx = 70;
      gbc.gridy = 0;
      gbc.gridx = 8;
     
      JLabel jlb_TimeTo = new JLabel();
      jlb_TimeTo.setText("Time To");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      gbc.gridy = 0;
      gbc.gridx = 6;
     
      txtTimeTo = new JTextField();
      txtTimeTo.setPreferredSize(new Dimension(20, 22));
      txtTimeTo.setToolTipText("Enter time in HH:MM:SS format");
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 5);
      gbc.ipadx =70;
      gbc.gridy = 0;
      gbc.gridx = 7;

      // Apply goes through actionPerformed as Cmd_Apply, which validates the period inputs and
      // fetches on a background thread.
      JButton btnApplyFilter = new JButton("Apply");
      btnApplyFilter.setActionCommand("Cmd_Apply");
      btnApplyFilter.addActionListener(this);

      gbc = new GridBagConstraints();
      gbc.gridy = 0;
      gbc.gridx = 8;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      panel.add(btnApplyFilter, gbc);
      
      JButton btnShowAll = new JButton("Show All");
      // Show All puts the saved filter names back into the combos, then fetches the whole scenario
      // without time bounds through flagShowAll and shows every returned row; the combo selections
      // are still sent with the request.
      btnShowAll.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          
          comboBoxTierName.setSelectedItem(sessTierName);
          comboBoxServerName.setSelectedItem(sessServerName);
          comboBoxInstanceName.setSelectedItem(sessInstanceName);
          
          flagShowAll = true;
          tableData = arrGetTableData(false);
          arrNewTableData = tableData;
          originalData = arrNewTableData;
          
          showChangedData(originalData);
        }
      });

      gbc = new GridBagConstraints();
      gbc.gridy = 0;
      gbc.gridx = 9;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 10);
      panel.add(btnShowAll, gbc);
      return new JScrollPane(panel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    } catch (Exception e) {
      Log.errorLog(className, "createFileterPanel", "", "", "Error in creating panel - " + e);
    }
    return new JScrollPane();
  }

  /**
   * Creates the period combo and both input panels and sets the initial period from minutes and
   * hour. The listener is attached after that selection, so the initial choice does not toggle the
   * input panels. Any exception is swallowed and the panel is returned as far as it was built.
   */
  private JPanel getGraphTimePanel(){
    try{
      String graphTimes[] = getGraphTimesArray();
      jPanel = new JPanel();
      jPanel.setBackground(NSColor.leftPanelcolor());
      JLabel label = new JLabel("Time Period");
      JLabel label1 = new JLabel(" ");
 
      comboGraphTime = new JComboBox();
      for (int i = 0; i < graphTimes.length; i++)
        comboGraphTime.addItem(graphTimes[i]);
      jPanel.add(label);
      jPanel.add(label1);        //Added to provide a blank space between label and combobox
      jPanel.add(comboGraphTime);


      //Select the item matching the configured time period
      if(minutes == 10)
        comboGraphTime.setSelectedItem("Last 10 Minutes");
      else if(hour == 1)
        comboGraphTime.setSelectedItem("Last 1 Hour");
      else if(hour > 1)
        comboGraphTime.setSelectedItem("Last "+ hour +" Hours");
      else
      {
        // Without a period from the graph panel, NDE mode starts on the last four hours and the
        // other mode selects "WholeScenario".
        if(isNDMode)
          comboGraphTime.setSelectedItem("Last 4 Hours");
        else
         comboGraphTime.setSelectedItem("WholeScenario");
      }


      // The input panels are created once and reused; their text fields are the ones that
      // validation and the time helpers read.
      if(lastNMinutesPanel == null)
        lastNMinutesPanel = getLastNMinutesTimePanel();
       
      if(specifiedTimePanel == null)
        specifiedTimePanel = getSpecifiedTimePanel();
       
      comboGraphTime.addActionListener(new GraphTimeActionListener() );

      lastNMinutesPanel.setVisible(false);
      specifiedTimePanel.setVisible(false);

      jPanel.add(lastNMinutesPanel);
      jPanel.add(specifiedTimePanel);

    }catch(Exception e){
       
    }
    return jPanel;
    
  }
  
  //Shows or hides the time input panels according to the selected time period
  class GraphTimeActionListener implements ActionListener {
     
      /**
       * Shows the input panel that matches the chosen period and prefills its fields.
       */
      public void actionPerformed(ActionEvent e) { 
        
          // The same listener class is attached to the last-minutes Apply button, but only combo
          // events pass this check, so button clicks do nothing here.
          if(e.getSource() instanceof JComboBox )  { 
              String selectedItem = ((JComboBox)e.getSource()).getSelectedItem().toString(); 
              if(Start.debugLevel >1)
                Log.debugLogAlways(className, "GraphTimeActionListener", "", "","selectedItem = " + selectedItem); 
              if((selectedItem.trim()).equalsIgnoreCase("WholeScenario") ) {
                lastNMinutesPanel.setVisible(false);  
                specifiedTimePanel.setVisible(false);  
              }
              else if((selectedItem.trim()).equalsIgnoreCase("Last Specified Minutes")){
                // Choosing Last Specified Minutes clears any number typed earlier.
                lastNMinutesPanel.setVisible(true);
                txtLastNMin.setText("");
                specifiedTimePanel.setVisible(false);
              } 
              else if(selectedItem.trim().equalsIgnoreCase("Specified Time")) {
                specifiedTimePanel.setVisible(true); 
                lastNMinutesPanel.setVisible(false);
                long startTimeMilli = 0;
                String strStartTime = "";
                long trTimeStamp = 0;
                long theoraticalRampUpMilli = 0;
                // For Specified Time the fields are prefilled with the run start and the latest
                // known time. With a DTO start time the latest time is the start plus the WD
                // duration, read after refreshing the DTO; otherwise it is the dashboard's latest
                // absolute timestamp.
                if(null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime()){
                  startTimeMilli = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                  paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.
                            getDataFromServlet(Start.debugLevel, Start.urlCodeBase,
                            "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO,new StringBuffer());
                  theoraticalRampUpMilli = getTestRunDurationForWD();
                }
               
                
                String strTrStartTime[] = null;
                if(null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime()){
                   strTrStartTime = rptUtilsBean.split(paramInitializerDTO.getTrStartTime(), "\t \t\b");
                }else {
                   strTrStartTime = rptUtilsBean.split(Start.rightPane.testRunData.trStartTime, "\t \t\b");
                }
                
                // The seconds are cut off at the last ":", so "14:05:33" becomes "14:05", the
                // HH:mm form the time fields expect.
                strTrStartTime[1] = strTrStartTime[1].substring(0,strTrStartTime[1].lastIndexOf(":"));
                if(null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime()){
                 trTimeStamp = startTimeMilli + theoraticalRampUpMilli;
                }else {
                  trTimeStamp = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
                }
       
                strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trTimeStamp, "MM/dd/yy HH:mm:ss", null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime() ? 
                        paramInitializerDTO.getTrTimeZone() : Start.rightPane.testRunData.trTimeZone);
                  
                String[] strEndTime = rptUtilsBean.split(strStartTime, "\t \t\b");  
                strEndTime[1] = strEndTime[1].substring(0,strEndTime[1].lastIndexOf(":"));
                
                if(txtStartDate != null || txtEndDate != null){
                   txtStartDate.setText(strTrStartTime[0]);
                   txtEndDate.setText(strEndTime[0]);
                }
                if(txtStartTime != null || txtEndTime != null){
                    // NDE mode shows absolute start and end times; the other mode shows offsets
                    // from the run start, from 00:00 to the run duration.
                    if(isNDMode){
                      txtStartTime.setText(strTrStartTime[1]);
                      txtEndTime.setText(strEndTime[1]);
                    } 
                    else{
                       txtStartTime.setText("00:00");
                       long testDurationMS = 0;
                       if(Start.testViewMode.equalsIgnoreCase("offline")){
                          if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
                            paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.
                                getDataFromServlet(Start.debugLevel, Start.urlCodeBase,
                                "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO,new StringBuffer());
                            testDurationMS = getTestRunDurationForWD();
                          }else {
                            testDurationMS = ExecutionDateTime.convertFormattedTimeToMillisecond(Start.rightPane.testRunData.testDuration, ":");
                          }
                       }
                       // In online mode testDurationMS stays 0 here. The first five characters of
                       // the converted duration fill the HH:mm end field.
                       String spTestDuration = rptUtilsBean.convMilliSecToStr(testDurationMS).substring(0, 5);
                       txtEndTime.setText(spTestDuration);
                    }
                }
              }
              else{
                specifiedTimePanel.setVisible(false); 
                lastNMinutesPanel.setVisible(false);
              }
          }           
      }
  } 
  
  /**
   * Builds either date picker plus time field pairs (NDE mode) or two plain time fields; the
   * components go into the fields read by validation and by getStartTime and getEndTime.
   */
  private JPanel getSpecifiedTimePanel() {
    JPanel panel = new JPanel();
    try{
      JButton buttonStart = null;
      JButton buttonEnd = null; 
      if(isNDMode) {
        lblStartTime = new JLabel("Start ");
        lblEndTime = new JLabel("End ");
        JDatePickerImpl startDatePicker = getDatePicker();
        JDatePickerImpl endDatePicker = getDatePicker();
        // The picker's formatted text field serves as the date field directly, so its text is the
        // date in CustomDateFormatter's MM/dd/yy form.
        txtStartDate = startDatePicker.formattedTextField;
        txtStartTime = new JTextField("",6);
        txtEndDate = endDatePicker.formattedTextField;
        txtEndTime = new JTextField("",6);
        txtStartDate.setPreferredSize(new Dimension(60,20));
        txtEndDate.setPreferredSize(new Dimension(60,20));
        panel.add(lblStartTime);
        panel.add(startDatePicker);
        panel.add(txtStartTime);
        panel.add(lblEndTime);
        panel.add(endDatePicker);
        panel.add(txtEndTime);
      }
      else
      {
        // In normal mode no date fields are created; both times are offsets from the run start.
        lblStartTime = new JLabel("Start ");
        lblEndTime = new JLabel("End ");
        txtStartTime = new JTextField("",6);
        txtEndTime = new JTextField("",6);
        panel.add(lblStartTime);
        panel.add(txtStartTime);
        panel.add(lblEndTime);
        panel.add(txtEndTime);
      }
       
      panel.setBackground(NSColor.leftPanelcolor());
    }catch(Exception e){
      
    }
    return panel; 
  }

  /**
   * Formats picker values as MM/dd/yy. valueToString casts its value to Calendar and returns an
   * empty string for null; stringToValue returns what SimpleDateFormat.parseObject yields and
   * throws ParseException for text it cannot read.
   */
  class CustomDateFormatter extends JFormattedTextField.AbstractFormatter {

    private String datePattern = "MM/dd/yy";
    private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

    @Override
    public Object stringToValue(String text) throws ParseException {
      return dateFormatter.parseObject(text);
    }

    @Override
    public String valueToString(Object value) throws ParseException {
      if (value != null) {
        Calendar cal = (Calendar) value;
        return dateFormatter.format(cal.getTime());
      }
      return "";
    }
  }
  
  /**
   * Each call creates its own model, so the start and end pickers never share a date; the calendar
   * button takes its size from the icon image.
   */
  private JDatePickerImpl getDatePicker(){
    UtilDateModel model = new UtilDateModel();
    JDatePanelImpl datePanel = new JDatePanelImpl(model);
    URL r = ClientUtils.getURL("../images/calendarIcon.png", Start.urlCodeBase);
    ImageIcon iq = new ImageIcon(r);
    datePanel.jbuttonHeight = iq.getIconHeight();
    datePanel.jbuttonWidth = iq.getIconWidth();
    datePanel.jtxtWidth = 20;
    datePanel.isTextFieldEditable = true;
    datePanel.buttonImage = iq; 
    JDatePickerImpl datePicker = new JDatePickerImpl(datePanel,new CustomDateFormatter());
     
    return datePicker;
  }

  /**
   * Builds the Last Specified Minutes input, a seven-column text field; applyLastNMinutes
   * validates it and getStartTime reads it.
   */
  private JPanel getLastNMinutesTimePanel() 
  {
    JPanel panel = new JPanel();

    try {
      txtLastNMin = new JTextField("", 7);
      buttApply = new JButton("Apply");
      buttApply.setName("lastNMin");
      buttApply.setText("Apply");
      buttApply.setBorder(BorderFactory.createRaisedBevelBorder());
      buttApply.setFont(NSColor.mediumPlainFont());
      buttApply.setBackground(NSColor.buttonBgColor());
      buttApply.setForeground(NSColor.buttonFgColor());
      buttApply.setPreferredSize(new Dimension(65, 20));
      buttApply.addActionListener(new GraphTimeActionListener());

      // only the text field is placed on the panel
      panel.add(txtLastNMin);
      
      panel.setBackground(NSColor.leftPanelcolor());
      return panel;
    } catch (Exception e) {
      e.printStackTrace();
      return panel;
    }
  }
  
  /**
   * These labels must match the strings compared in arrGetTableData, getStartTime and the combo
   * listener; NDE mode has no Whole Scenario entry.
   */
  private String[] getGraphTimesArray() 
  {
    if (isNDMode) {
      return new String[]{"Last 10 Minutes", "Last 1 Hour", "Last 2 Hours", "Last 4 Hours", "Last 6 Hours",
                "Last 12 Hours", "Last 24 Hours", "Last Specified Minutes", "Specified Time"};
    }
  
    else
      return new String[]{
                "Whole Scenario", "Last 10 Minutes", "Last 1 Hour", "Last 2 Hours", "Last 4 Hours", "Last 6 Hours",
                "Last 12 Hours", "Last 24 Hours", "Last Specified Minutes", "Specified Time"
              };
  }

  /**
   * Applies header look, sorting, widths and renderers to either the main table or the analysis
   * table, telling them apart by identity with threadStateTable. It must run again after every
   * setModel, since a new model makes JTable rebuild its columns and lose these settings.
   */
  private JTable setTableProperty(JTable table) 
  {
    JTableHeader tableHeader = table.getTableHeader();
    // table format
    table.setBackground(NSColor.leftPanelcolor());
    table.setGridColor(Color.black);
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    tableHeader.setBackground(new Color(0, 90, 135));
    tableHeader.setForeground(Color.WHITE);
    tableHeader.setReorderingAllowed(false);
    tableHeader.setFont(new Font("Ariel", Font.PLAIN, 12));
    ((DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    tableHeader.setReorderingAllowed(false);
    
    // The analysis table sorts through the TableSorter wrapping its model; the main table gets a
    // TableRowSorter on which the check-box column 0 cannot be sorted.
    if( table == this.threadStateTable) 
    {
    	this.sorter.setTableHeader(tableHeader);
    	table.setTableHeader(tableHeader);
    }
    else
    //sorting by clicking on the columns, except the check box column
    {
		TableRowSorter sorter = new TableRowSorter<TableModel>(table.getModel());
		sorter.setSortable(0, false);
		table.setRowSorter(sorter);
    	table.setTableHeader(tableHeader);
	}
    
    table.setModel(table.getModel());

    for (int i = 0; i < table.getColumnCount(); i++) {
      TableColumn column = table.getColumnModel().getColumn(i);
      // Column 0 is the check box in the main table and is fixed at 25 pixels; in the analysis
      // table it only has a 25-pixel minimum.
      if (i == 0) {
    	  if (table == threadStateTable){
    		  column.setMinWidth(25);
    	  }
    	  
    	  else
    	  {
    		  column.setMaxWidth(25);
    		  column.setMinWidth(25);
    	  }
      }
      if(table == threadStateTable && i==1){
    	  column.setPreferredWidth(780);
      }
      
      //second column of the thread state table wraps its text
      if(i == 1 && table == this.threadStateTable)
    	  column.setCellRenderer(new ColumnRendererForSecondCell());
	  else if( table == this.threadStateTable ) 
		  column.setCellRenderer(new ColumnRenderer()); // for coloring
	  else
		  if( i != 0)
		  	column.setCellRenderer(new ColumnRenderer()); // for coloring
		  
	  // In NDE continuous mode the elapsed-time column 2 of the main table is collapsed to zero
	  // width; its data stays in the model.
	  if(i == 2 && table == mainTable && TestRunDataType.isNDE_Continuous_Mode())
	  {
		  column.setMinWidth(0);
	   	  column.setPreferredWidth(0);
	   	  column.setResizable(false);
	   	  column.setWidth(0);
	   	  column.setMaxWidth(0);		  
	  }

       // hide all columns after the seventh one
       if (i > 6 && table != this.threadStateTable) {
          // Columns 7 and 8 hold the full note and the note file name; collapsing them instead of
          // removing them keeps their values reachable through getValueAt for the notes window and
          // removal.
          column.setMinWidth(0);
          column.setPreferredWidth(0);
          column.setResizable(false);
          column.setWidth(0);
          column.setMaxWidth(0);
        }
    }
    return table;
  }

  /**
   * Shared text renderer: puts the cell text in a tooltip, highlights rows whose check box is
   * ticked, sets padding per main-table column and draws non-empty values in column 6 as blue
   * underlined links.
   */
  class ColumnRenderer extends DefaultTableCellRenderer 
  {

    JTextField checkBox = new JTextField();

    public ColumnRenderer() 
    {
    }
    TableColumn tc = null;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {

      // start from the default rendering and then change the properties
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      final JLabel jlabel = (JLabel) component;
      // The tooltip carries the full text, since cells such as the short note may be cut off by
      // the column width.
      jlabel.setToolTipText(jlabel.getText());
      if (column == 2 && table == threadStateTable  ) {
          jlabel.setHorizontalAlignment(SwingConstants.RIGHT);
       } else {
         jlabel.setHorizontalAlignment(SwingConstants.LEFT);
       }

      //set the cell background color and font.
      if (table.getValueAt(row, 0) instanceof Boolean) {
        // A ticked row's cells take the selection background, so checking a box highlights the
        // whole row.
        boolean val = ((Boolean) table.getValueAt(row, 0)).booleanValue();

        if (val) {
          jlabel.setBackground(table.getSelectionBackground());
        } else {
          jlabel.setForeground(table.getForeground());
          jlabel.setBorder(null);
        }

        if (value instanceof Boolean) {
          checkBox.setHorizontalAlignment(SwingConstants.CENTER);
          if (val) {
            checkBox.setBackground(table.getSelectionBackground());
            // Reached only when this renderer paints a Boolean cell: the row selection follows the
            // check box, and a plain text field is returned in place of the label.
            table.setRowSelectionInterval(row, row);
          } else {
            checkBox.setForeground(table.getForeground());
            table.removeRowSelectionInterval(row, row);
          }

          return checkBox;
        }
      }

      // right-align the second column of the main table
      if (table == mainTable && column == 1) {
        jlabel.setHorizontalAlignment(SwingConstants.RIGHT);
        jlabel.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 5));
      }

      if (table == mainTable && column == 2) {
        jlabel.setBorder(BorderFactory.createEmptyBorder(5, 128, 5, 0));
      }

      if (table == mainTable && (column == 3 || column == 4 || column == 5)) {
        jlabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      }

      //show non-empty values of column 6 as links
      if (table != threadStateTable && column == 6) {
        if (!jlabel.getText().trim().equals("")) {
          jlabel.setText("<HTML><b><u><a>" + jlabel.getText() + "</a></u></b></HTML>");
          jlabel.setForeground(Color.blue);
          jlabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

          // The renderer runs on every paint, so a client property marks the table once the
          // hand-cursor listener is added and stops another listener being added on each paint.
          if (table.getClientProperty("notesCursorListener") == null)
          {
          table.putClientProperty("notesCursorListener", Boolean.TRUE);
          table.addMouseMotionListener(new MouseMotionAdapter() 
          {
            @Override
            public void mouseMoved(MouseEvent e) 
            {
              Point loc = e.getPoint();
              int c = table.columnAtPoint(loc);
              if (c == 6 ) {
                table.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
              } else {
                table.setCursor(null);
              }
            }
          });
          }

          table.setCellSelectionEnabled(true);

        } 
      }

      return component;
    }
  }
  
  
	/**
 * Renders the second column as a wrapping text area and grows the row height to fit.
 *
 */
	public class ColumnRendererForSecondCell extends JTextArea implements TableCellRenderer {
	   /**
	    * The default renderer supplies colour, border, font and text for each cell; this text area
	    * copies them and wraps the text across lines.
	    */
	   private final DefaultTableCellRenderer CellRender = new DefaultTableCellRenderer();
	   /**
	    * Heights measured per table, per row and per column; entries are only added or
	    * overwritten.
	    */
	   private final Map cellSizes = new HashMap();
	   
	    public ColumnRendererForSecondCell() {
	        setLineWrap(true);
	        setWrapStyleWord(true);
	   }

	    public Component getTableCellRendererComponent(JTable table, Object value,
	            boolean isSelected, boolean hasFocus, int row, int column) {
	    	
	    	Component renderer = CellRender.getTableCellRendererComponent(
	                table, value, isSelected, hasFocus, row, column);
	        ((JTextArea) this).setForeground(CellRender.getForeground());
	        ((JTextArea) this).setBackground(CellRender.getBackground());
	        this.setBorder(CellRender.getBorder());
	        ((JTextArea) this).setFont(CellRender.getFont());
	        this.setText(CellRender.getText());
	        
	        if (column == 2 && table == threadStateTable  ) {
	            ((JLabel)renderer).setHorizontalAlignment(SwingConstants.RIGHT);
	         } 
	        

	        // Acount for the width of the column
	        this.setSize(table.getColumnModel().getColumn(column).getWidth(),
	                         100000);
	        // Setting the width to the column width with an oversized height lets the text area
	        // compute its wrapped height, which is then recorded for this cell.
	        addRowSize( table, row, column, (int) this.getPreferredSize().getHeight() );
	        
	       
	        // The following section sets the row height.
	          int maxHeight = getTotalRowHeight( table, row );
	            // The row is resized only when the tallest recorded cell differs from its current
	            // height; cells of 16 and 48 pixels make the row 48 high.
	            if ( maxHeight != table.getRowHeight( row ) )
	                table.setRowHeight( row, maxHeight );
	            
	        return this;
	    }

	    // The following methods calculates the necessary row height
	    private void addRowSize( JTable table, int row, int column, int height ){
	        
	        // Get the height map for the table.  If it doesn't exist, create it.
	        Map rowSizes = ( Map ) cellSizes.get( table );
	        if( rowSizes == null ) cellSizes.put( table, rowSizes = new HashMap() );

	        // Get the row-height map for the specified row.  If it doesn't
	        // exist, create it.
	        Map rowMap = ( Map ) rowSizes.get( new Integer( row ) );
	        if( rowMap == null ) rowSizes.put( new Integer( row ), rowMap = new HashMap() );

	        // Insert the specified height into the row.
	        rowMap.put( new Integer(column), new Integer( height ) );
	    }
    
	    private int getTotalRowHeight( JTable table, int row )
	    {
	        // Takes the largest recorded height over the columns that use this renderer class;
	        // other columns do not count toward the row height.
	        int size = 0;
	         // traverse through all table columns and return the largest size
	        Enumeration itr = table.getColumnModel().getColumns();
	         while(itr.hasMoreElements())
	         {
	        	 TableColumn tCol =  (TableColumn)itr.nextElement();
	              TableCellRenderer rt = tCol.getCellRenderer();
	               if(rt instanceof ColumnRendererForSecondCell)
	               {
	            	   size = Math.max(size, ((ColumnRendererForSecondCell) rt).getMaxRowHeight(table, row)); 
	               }
	          }
	          return size;
	         
	    }

	    /**
	     * Returns 0 when nothing has been recorded yet for the table or the row.
	     */
	    private int getMaxRowHeight( JTable table, int row )
	    {
	        int maxHeight = 0;

	        // Get the height map for the table.  If it doesn't exist, there is no height.
	        Map rowSizes = ( Map ) cellSizes.get( table );
	        if( rowSizes == null ) return( 0 );

	        // Get the row-height map for the specified row.  If it doesn't
	        // exist, there is no height.
	        Map rowMap = ( Map ) rowSizes.get( new Integer( row ) );
	        if( rowMap == null ) return( 0 );

	        // Iterate throught the columns and return the max height.
	        for( Iterator it = rowMap.entrySet().iterator();
	             it.hasNext(); )
	        {
	            Map.Entry entry = ( Map.Entry ) it.next();
	            int height = ( ( Integer ) entry.getValue() ).intValue();
	            maxHeight = Math.max( maxHeight, height );
	        }       

	        return( maxHeight );
	    }
	}

  /**
   * Stacks the table panel, which takes all extra space, above the buttons and stack-depth row;
   * the border title comes from msgForTableHeader.
   */
  private JPanel mergePanel() 
  {    	

    if (Start.debugLevel > 1) 
      Log.debugLogAlways(className, "mergePanel", "", "", "Method Called.");
    
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), msgForTableHeader));
  
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 5, 5, 5);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1.0; 
    gbc.weighty = 1.0;
    
    panel.add(createPanelForTable(), gbc);

    GridBagConstraints gbc1 = new GridBagConstraints();
    gbc1.fill = GridBagConstraints.BOTH;
    gbc1.insets = new Insets(0, 5, 5, 5);
    gbc1.anchor = GridBagConstraints.WEST;
    gbc1.gridy = 1;
    gbc1.gridx = 0;
    panel.add(mergeLowerPanel(), gbc1);
   
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
  } 
  
  	/**
	 * Rebuilds the main table model from the given data.
	 *
	 * @param obj rows to show in the main table
	 */
  
  public void showChangedData(Object[][] obj) 
  {
    // Replaces the main table's rows. A new model is built from obj because the existing model
    // cannot swap its rows; column settings, the header check box and its listener are then
    // attached again, since they belonged to the replaced model and columns.
    try {
      tableModelForSrc.fireTableDataChanged();;
      mainTable.repaint();
      if (Start.debugLevel > 1)
        Log.debugLogAlways(className, "showChangedData", "", "", "Method Called.");
      tableModelForSrc = new MyTableModelForSrc(obj, getTableColumnNames(), false);
      mainTable.setModel(tableModelForSrc);
      setTableProperty(mainTable);

      // set header renderer
      HeaderRenderer header = new HeaderRenderer(mainTable.getTableHeader(), 0);
      TableColumnModel cm = mainTable.getColumnModel();
      if (cm.getColumnCount() <= 0) {
        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "showChangedData", "", "", "Total column = 0");
        return;
      }
      // Column 0's header value is Status.DESELECTED from getTableColumnNames, so the new header
      // renderer starts with an unticked box.
      cm.getColumn(0).setHeaderRenderer(header);

      // added HeaderCheckBoxHandler to the model
      tableModelForSrc.addTableModelListener(new HeaderCheckBoxHandler(mainTable, 0));
      tableModelForSrc.setData(obj);
      tableModelForSrc.fireTableDataChanged();
      mainTable.repaint();
    } catch (Exception ee) {
      Log.errorLog(className, "showChangedData", "", "", "Error in showing data - " + ee);
      if (analyzeProgressBar != null) {
        analyzeProgressBar.setVisible(false);
      }

    }
  }
   /**
    * Like showChangedData, but first builds the rows in reverse order with one extra column: after
    * column 1 it inserts the time elapsed from that dump time to now, so a nine-column row becomes
    * ten columns.
    */
   public void showChangedDataNew(Object[][] obj) 
	  {
	    try {
	    	Object[][] finalData = null;
	    	String startTime = "NA";
	    	if(obj.length>0) {
	    		finalData = new Object[obj.length][obj[0].length+1];
	    		// Now is taken from the system clock, formatted in the run's time zone, when the
	    		// DTO is usable, and otherwise from the text of the current-time label; either way
	    		// it is parsed back as MM/dd/yy HH:mm:ss.
	    		if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
					startTime = System.currentTimeMillis() + "";
					if (!startTime.equals("NA")) {
						startTime = ExecutionDateTime
								.convertDateTimeStampToFormattedString(Long.decode(startTime), "MM/dd/yy HH:mm:ss",
										paramInitializerDTO.getTrTimeZone());
					}
					} else {
						startTime = Start.startCurrTimeLabelDisplay.getText();
					}
					long timetaken = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(startTime).getTime() * 1L;
	    		int l=0;

	    	// rows are added in reverse order; the second column is followed by its elapsed time
	    	for(int i=obj.length-1;i>=0;i--) {
	    		int k=0;
		    	for(int j=0;j<obj[i].length;j++) {
		    		if(j==1)
		    		try {
		    		String[] str = obj[i][j].toString().split(" ");
		    		finalData[l][k++] = obj[i][j].toString();
		    		// Elapsed is now minus the dump time; a dump 5,025,000 ms before now prints as
		    		// 01:23:45.
		    		String temp = convMilliSecToHHMMSS((timetaken - getTimeInMS(obj[i][j].toString()))*1L);
		    		finalData[l][k] = temp;
		    		}catch(Exception e) {
		    			Log.errorLog(className, "getNewTableData", "", "",
	                            "Error in parsing thread dump absolute time - " + obj[i][j]);
		    			e.printStackTrace();
		    			// After an empty array replaces finalData, the next write in the loop
		    			// fails and reaches the outer catch, so the table keeps its previous
		    			// model.
		    			finalData = new Object[0][0];
		    		}
		    			else
		    				finalData[l][k] = obj[i][j];
		    		k++;
		    		}
		    	l++;
		    	}
	    	}
	    	else
	    	{
	    		finalData = new Object[0][0];
	    	}
	      if (Start.debugLevel > 1)
	        Log.debugLogAlways(className, "showChangedData", "", "", "Method Called.");
	      tableModelForSrc = new MyTableModelForSrc(finalData, getTableColumnNames(), false);
	      mainTable.setModel(tableModelForSrc);
	      setTableProperty(mainTable);

	      // set header renderer
	      HeaderRenderer header = new HeaderRenderer(mainTable.getTableHeader(), 0);
	      TableColumnModel cm = mainTable.getColumnModel();
	      if (cm.getColumnCount() <= 0) {
	        if (Start.debugLevel > 0)
	          Log.debugLogAlways(className, "showChangedData", "", "", "Total column = 0");
	        return;
	      }
	      cm.getColumn(0).setHeaderRenderer(header);

	      // added HeaderCheckBoxHandler to the model
	      tableModelForSrc.addTableModelListener(new HeaderCheckBoxHandler(mainTable, 0));
	      tableModelForSrc.setData(finalData);
	      tableModelForSrc.fireTableDataChanged();
	      mainTable.repaint();
	    } catch (Exception ee) {
	      Log.errorLog(className, "showChangedData", "", "", "Error in showing data - " + ee);
	      if (analyzeProgressBar != null) {
	        analyzeProgressBar.setVisible(false);
	      }
	      ee.printStackTrace();

	    }
	  }
   /**
    * Subtracts two HH:mm:ss strings field by field with borrowing. From 10:50:40 to 12:10:20 the
    * seconds borrow a minute (20 + 60 - 40 = 40) and the minutes borrow an hour (-1 + 70 - 50 =
    * 19), giving 01:19:40. Any parse error yields 00:00:00.
    */
   private String getElapsedTime(String start, String end) 
   {
  		try{
  	
  			String[] startTime = start.split(":");
  			int startHour = Integer.parseInt(startTime[0]);
  			int startMinute = Integer.parseInt(startTime[1]);
  			int startSec = Integer.parseInt(startTime[2]);
  			
  			String[] endTime = end.split(":");
  			int endHour = Integer.parseInt(endTime[0]);
  			int endMinute = Integer.parseInt(endTime[1]);
  			int endSec = Integer.parseInt(endTime[2]);
  
  			int mm_diff = 0;
  			int hh_diff = 0;
  			int ss_diff=0,mm_diff1=0,hh_diff1=0;
  			if(endSec < startSec){
  				ss_diff = endSec+60-startSec;
  				mm_diff1=-1;
  			}
  			else{
  				ss_diff = endSec-startSec;
  			}
  
  			if(endMinute < startMinute){
  				mm_diff = mm_diff1+(endMinute+60)-startMinute;
  				hh_diff1=-1;
  			}
  			else{
  				mm_diff = mm_diff1+endMinute-startMinute;
  			}
  			
  			if(endHour < startHour){
  				hh_diff = hh_diff1+startHour-endHour;
  			}
  			else{
  				hh_diff = hh_diff1+endHour-startHour;
  			}
  			
  			String time_Hr = "" + hh_diff;
  			String time_Min = "" + mm_diff;
  			String time_Sec = "" + ss_diff;
  			
  			// Values up to 9 get a leading zero so each part has at least two digits.
  			if (hh_diff <= 9)
  				time_Hr = "0" + time_Hr;
  
  			if (mm_diff <= 9)
  				time_Min = "0" + time_Min;
  
  			if (ss_diff <= 9)
  				time_Sec = "0" + time_Sec;
  
  			return time_Hr + ":" + time_Min + ":" + time_Sec;
  		
  		}catch(Exception e){
  			Log.errorLog(className, "", "", "", "Error in calulating elapsed time - " + e);
  			return "00:00:00";
  		}
  }
    
       /**
        * Same column insertion as showChangedDataNew, but keeps row order and returns the result
        * instead of showing it. Null input gives null, empty input an empty array, and a failure
        * outside the per-cell step returns obj unchanged; an exception while building the elapsed
        * cell is only logged and the row is kept.
        */
       private Object[][] getNewTableData(Object[][] obj) 
       {
         try {
	      	if(obj == null)
	      	{
	      		Log.errorLog(className, "getNewTableData", "", "", "Thread dump data not available. Please first take thread dump and then analyze.");
	     		return null;
	      	}
	      	
	      	if (obj.length == 0) {
	            return new Object[0][0];
	          }
	      	
	      	
	        Object[][] finalData = new Object[obj.length][obj[0].length + 1];
	        String startTime = "NA";
	        
	        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
	  			startTime = System.currentTimeMillis() + "";
	  			if (!startTime.equals("NA")) {
	  				startTime = ExecutionDateTime
	  						.convertDateTimeStampToFormattedString(Long.decode(startTime), "MM/dd/yy HH:mm:ss",
	  								paramInitializerDTO.getTrTimeZone());
	  			}
	  		} else {
	  			startTime = Start.startCurrTimeLabelDisplay.getText();
	  		}
	        
	        // If the current-time text cannot be parsed as MM/dd/yy HH:mm:ss, the outer catch
	        // returns obj unchanged.
	        long timetaken = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(startTime).getTime() * 1L;
	         
	         int l=0;
	 
	      	for(int i=0;i<=obj.length-1;i++) 
	      	{
	    		int k=0;
		    	for(int j=0;j<obj[i].length;j++)
		    	{
		    		if(j==1)
		    		try 
		    		{
		    			String[] str = obj[i][j].toString().split(" ");
		    			// Column 1's text is copied first and the elapsed text goes into the next
		    			// cell, so every column after 1 moves one place right.
		    			finalData[l][k++] = obj[i][j].toString();
		    			String temp = convMilliSecToHHMMSS((timetaken - getTimeInMS(obj[i][j].toString()))*1L);
		    			finalData[l][k] = temp;		    		
		    		}catch(Exception e)
		    		{
		    		Log.errorLog(className, "getNewTableData", "", "", "Error in parsing thread dump absolute time - " + obj[i][j]);
		    		}
		    		else
		    			finalData[l][k] = obj[i][j];
		    		k++;
		    	}
		    	l++;
	      	}

	      	return finalData;
         }catch(Exception e)
         {
        	 e.printStackTrace();
        	 Log.errorLog(className, "getNewTableData", "", "", "Error in create new table data -" + e);
        	 return obj;
         }
      }
       
       /**
        * Parses dump times in the EEE MMM dd hh:mm:ss yyyy pattern with the default locale and
        * time zone; a parse failure prints the trace and returns 0, making the elapsed time span
        * back to the epoch.
        */
       private static long getTimeInMS(String timeInString)
       {
    	   long d = 0;
    	   try
    	   {
    		   d = new SimpleDateFormat("EEE MMM dd hh:mm:ss yyyy").parse(timeInString).getTime();    	   
    	   }catch(Exception e)
    	   {    		   
    		   e.printStackTrace();
    	   }
    	   
    	   return d;    	   
       }
       
       
       /**
        * Splits milliseconds into hours, minutes and seconds by integer division, padding values
        * below 10: 3,725,000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min, printed as
        * 01:02:05. Hours are not capped, so 100 hours prints as 100.
        */
       static public String convMilliSecToHHMMSS(long time)
       {
    	  
    	   long hours = 0;
    	   String temp_sec = "";
    	   String temp_min = "";
    	   String hours1 = "";
    	   	try
    	   	  {
    	   		 long seconds = time/1000;
    	    	  
    	    	  long minutes = seconds/60;
    	    	  seconds=seconds%60;
    	    	   hours = minutes/60; 
    	    	  minutes=minutes%60;
    	    	  
    	    	  if(seconds < 10)
    	    		  temp_sec= "0"+seconds;
    	    	  else
    	    		  temp_sec= ""+seconds;
    	    	  
    	    	  if(minutes < 10)
    	    		  temp_min= "0"+minutes;
    	    	  else
    	    		  temp_min= ""+minutes;
    	    	  
    	    	  if(hours < 10)
    	    		  hours1= "0"+hours;
    	    	  else
    	    		  hours1= ""+hours;
    	    	
    	    	  return hours1 + ":" + temp_min + ":" + temp_sec;   	   		
    	    	  
    	   	  }catch(Exception e)
    	   	  {
    	   		  return "";    	   		  
    	   	  } 
    	   
         }

  
  /**
   * To create left panel for table.
   */
  private JPanel createPanelForTable()
  {
    // Builds the main table over arrNewTableData with striped rows, the check-box header on column
    // 0 and a click handler that opens the notes window for column 6; setTableProperty is applied
    // before the table goes into its scroll panel.
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "createPanelForTable", "", "", "Method Called.");

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gbcForTableConstraints = new GridBagConstraints();
    gbcForTableConstraints.fill = GridBagConstraints.BOTH;
    gbcForTableConstraints.insets = new Insets(0, 5, 5, 5);
    gbcForTableConstraints.anchor = GridBagConstraints.WEST;
    gbcForTableConstraints.weightx = 1.0;
    gbcForTableConstraints.weighty = 1.0;
    gbcForTableConstraints.gridy = 0;
    gbcForTableConstraints.gridx = 0;

    Object[] columnForTableHdr = getTableColumnNames();
    tableModelForSrc = new MyTableModelForSrc(arrNewTableData, columnForTableHdr, false);
    mainTable = new JTable(tableModelForSrc)
    {
      public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
      {
        try
        {
          Component c = super.prepareRenderer(renderer, row, column);
          
          // Unselected even rows are painted light blue and odd rows white; doing this after the
          // renderer runs lets the stripes override the renderers' own backgrounds.
          if(row % 2 == 0 && !isCellSelected(row, column)) 
            c.setBackground(new Color(225,238,244));
          
          if(row % 2 != 0 && !isCellSelected(row, column))
            c.setBackground(new Color(255,255,255));

          return c;
        }
        catch (Exception e)
        {
          return null;
        }
      }
    };

    HeaderRenderer allSelector = new HeaderRenderer(mainTable.getTableHeader(), 0);
    mainTable.getColumnModel().getColumn(0).setHeaderRenderer(allSelector);  // set the column header renderer to first column
    tableModelForSrc.addTableModelListener(new HeaderCheckBoxHandler(mainTable, 0));  // registered the listener
    mainTable.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent event)
      {
        Point p = new Point(event.getX(), event.getY());
        int rowNum = mainTable.rowAtPoint(p);
        int colNum = mainTable.columnAtPoint(p);
        
        // clicking the user notes column opens the notes window for that row
        if(colNum == 6)
        {
          if(dumpUserNotes != null)
            dumpUserNotes.mainFrame.dispose();
          
          // The notes window receives tier, server and instance, the clicked cell and the short
          // note (both column 6 here), the note file name from column 8, this analyser and the
          // full note from column 7; the collapsed columns 7 and 8 still supply their values.
          dumpUserNotes = new ThreadDumpUserNotes(progressBar, mainTable.getValueAt(rowNum, 3).toString(), 
              mainTable.getValueAt(rowNum, 4).toString(), mainTable.getValueAt(rowNum, 5).toString(), 
              mainTable.getValueAt(rowNum, colNum).toString(), mainTable.getValueAt(rowNum, 6).toString(),
              mainTable.getValueAt(rowNum, 8).toString(), ThreadDumpAnalyser.this, mainTable.getValueAt(rowNum, 7).toString());
          
          dumpUserNotes.mainFrame.setVisible(true);
          dumpUserNotes.mainFrame.setResizable(true);
        }
      }
    });
    panel.add(createTablePanel(setTableProperty(mainTable)), gbcForTableConstraints);
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
  }
  
  /**
   * To create panel for thread state table.
   */
  private JPanel getThreadStateTableGUI(final int rowNum)
  {
    // Reads and parses the dump of the given main-table row while a progress bar shows, then puts
    // the result in a read-only model wrapped by a TableSorter and a single-selection table, so
    // View Stack Trace works on exactly one row.
    if (Start.debugLevel > 0) Log.debugLogAlways(className, "getThreadStateTableGUI", "", "", "Method Called.");

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gbcForTableConstraints = new GridBagConstraints();
    gbcForTableConstraints.fill = GridBagConstraints.BOTH;
    gbcForTableConstraints.insets = new Insets(0, 5, 5, 5);
    gbcForTableConstraints.anchor = GridBagConstraints.WEST;
    gbcForTableConstraints.weightx = 1.0;
    gbcForTableConstraints.weighty = 1.0;
    gbcForTableConstraints.gridy = 0;
    gbcForTableConstraints.gridx = 0;
    
    ProgressBar pBarForArrangeSrv = new ProgressBar(mainFrame, -1L, "");
    pBarForArrangeSrv.setLabelMsg("Getting Analyze Data ...");
    pBarForArrangeSrv.setVisible(true);

    Object[][] arrDataForThreadStateTable = arrGetTableDataForThreadStateWindow(rowNum);
    
    pBarForArrangeSrv.setVisible(false);

    Object[] columnForTableHdr = getColumnNamesForThreadStateGUI();

    String disableSortingOnColumns[] = {"String", "String", "Numeric"};
    tableModelForThreadStateGUI = new MyTableModelForSrc(arrDataForThreadStateTable, columnForTableHdr, true);
    sorter = new TableSorter(tableModelForThreadStateGUI,disableSortingOnColumns);
    threadStateTable = new JTable(sorter)
    {
      public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
      {
        try
        {
          Component c = super.prepareRenderer(renderer, row, column);
          
          if(row % 2 == 0 && !isCellSelected(row, column)) 
            c.setBackground(new Color(225,238,244));
          
          if(row % 2 != 0 && !isCellSelected(row, column))
            c.setBackground(new Color(255,255,255));

          return c;
        }
        catch (Exception e)
        {
          return null;
        }
      }
    };
    threadStateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    panel.add(createTablePanel(setTableProperty(threadStateTable)), gbcForTableConstraints);
    panel.setBackground(NSColor.leftPanelcolor());
    return panel;
  }

  /**
   * Class for header icon
   *
   */
  class HeaderRenderer extends JCheckBox implements TableCellRenderer
  {
    /**
     * Draws the column header as a check box through two ComponentIcons and adds one header click
     * listener that ticks or clears every row of the target column.
     */
    private final JLabel label = new JLabel("");
    private int targetColumnIndex;

    public HeaderRenderer(JTableHeader header, int targetColumnIndex)
    {
      super((String) null);
      this.targetColumnIndex = targetColumnIndex;
      setOpaque(false);
      setFont(header.getFont());

      // showChangedData creates a new renderer for the same header on each refresh; the client
      // property keeps the header to a single click listener, which otherwise would toggle the
      // rows once per listener.
      if (header.getClientProperty("headerCheckBoxListener") == null)
      {
      header.putClientProperty("headerCheckBoxListener", Boolean.TRUE);
      header.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          JTableHeader header = (JTableHeader) e.getSource();
          JTable table = header.getTable();
          TableColumnModel colModel = table.getColumnModel();
          int index = colModel.getColumnIndexAtX(e.getX());
          int modelIndex = table.convertColumnIndexToModel(index);
          // The click position is mapped to a model column, so the check still finds the check-box
          // column if columns are moved.
          if (modelIndex == HeaderRenderer.this.targetColumnIndex)
          {
            TableColumn col = colModel.getColumn(index);
            Object v = col.getHeaderValue();
            // A header that is DESELECTED, or still holds the initial column-name value of a
            // fresh table, selects all rows. SELECTED or INDETERMINATE clear every row instead.
            boolean b = Status.DESELECTED.equals(v) || !(v instanceof Status) ? true : false;

            TableModel m = table.getModel();
            for (int i = 0; i < m.getRowCount(); i++)
              m.setValueAt(b, i, modelIndex);

            // Each setValueAt above fires HeaderCheckBoxHandler, which may mark the header
            // indeterminate; the value set here after the loop decides the final header state.
            col.setHeaderValue(b ? Status.SELECTED : Status.DESELECTED);
          }
        }
      });
      }
    }
    
    /**
     * Starts from the header's default renderer for the usual look, then for the target column
     * replaces the text with an icon of this check box, ticked only for SELECTED.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      JLabel l = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      if (HeaderRenderer.this.targetColumnIndex  == table.convertColumnIndexToModel(column))
      {
        if (value instanceof Status)
        {
          switch ((Status) value)
          {
          case SELECTED:
            this.setSelected(true);
            this.setEnabled(true);
            break;
          case DESELECTED:
            this.setSelected(false);
            this.setEnabled(true);
            break;
          case INDETERMINATE:
            this.setSelected(false);
            this.setEnabled(true);
            break;
          default:
          }
        }
        else
        {
          this.setSelected(false);
          this.setEnabled(true);
        }
        // The check box is painted into a label and that label into the header cell, so it keeps
        // the header's own background and border.
        label.setIcon(new ComponentIcon(this));
        l.setIcon(new ComponentIcon(label));
        l.setText(null);
      }
      return l;
    }
  }

  /**
   * Class for handling table events
   *
   */
  class HeaderCheckBoxHandler implements TableModelListener
  {
    /**
     * Keeps the header check box in step with the row check boxes of one column.
     */
    private final JTable table;
    private final int targetColumnIndex;

    public HeaderCheckBoxHandler(JTable table, int targetColumnIndex)
    {
      this.table = table;
      this.targetColumnIndex = targetColumnIndex;
    }

    public void tableChanged(TableModelEvent e)
    {
      // fireTableDataChanged sends an UPDATE with column ALL_COLUMNS rather than 0, so full
      // refreshes leave the header alone; only edits of the target column count.
      if (e.getType() == TableModelEvent.UPDATE
          && e.getColumn() == targetColumnIndex)
      {
        int mi = targetColumnIndex;
        int vi = table.convertColumnIndexToView(mi);
        TableColumn col = table.getColumnModel().getColumn(vi);

        // A first edit only marks the header INDETERMINATE; later edits rescan the column.
        // Example: with the header SELECTED, unticking one row gives INDETERMINATE; ticking it
        // again makes the scan find every row set and restores SELECTED.
        if (!Status.INDETERMINATE.equals(col.getHeaderValue()))
        {
          col.setHeaderValue(Status.INDETERMINATE);
        }
        else
        {
          boolean allSelected = true;
          boolean allDeselected = true;
          TableModel tableModel = table.getModel();
          for (int i = 0; i < tableModel.getRowCount(); i++)
          {
            boolean b = ((Boolean) tableModel.getValueAt(i, targetColumnIndex)).booleanValue();
            allSelected = allSelected && b;
            allDeselected = allDeselected && !b;
            // Mixed rows stop the scan early, leaving the header INDETERMINATE and skipping the
            // repaint.
            if (!allSelected && !allDeselected)
              return;
          }

          if (allSelected)
          {
            col.setHeaderValue(Status.SELECTED);
          }
          else if (allDeselected)
          {
            col.setHeaderValue(Status.DESELECTED);
          }
          else
          {
            return;
          }
        }

        JTableHeader header = table.getTableHeader();
        // Only the header cell of the target column is repainted.
        header.repaint(header.getHeaderRect(vi));
      }
    }
  }

  /**
   * Lets a component be painted wherever an icon is expected; the icon's size is the component's
   * preferred size.
   */
  class ComponentIcon implements Icon
  {
    private final JComponent component;

    public ComponentIcon(JComponent component)
    {
      this.component = component;
    }

    public int getIconWidth()
    {
      return component.getPreferredSize().width;
    }

    public int getIconHeight()
    {
      return component.getPreferredSize().height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      SwingUtilities.paintComponent(g, component, (Container) c, x, y, getIconWidth(), getIconHeight());
    }
  }

  
  /**
   * Lower area of the main window: buttons in the centre, the stack-depth field on the left and a
   * spacer label on the right.
   */
  private JPanel mergeLowerPanel()
  {
    JPanel panel = new JPanel(new BorderLayout(4, 4));
    panel.add(createButtonPanel(), BorderLayout.CENTER);
    panel.add(createLabelPanel(), BorderLayout.WEST);
    panel.add(createblankPanel(), BorderLayout.EAST);
    panel.setBackground(NSColor.leftPanelcolor());

    return panel;
  }

  private JPanel createblankPanel()
  {
    JPanel blank_panel = new JPanel();
    GridBagLayout blank_panelGridBagLayout = new GridBagLayout();
    blank_panelGridBagLayout.columnWidths = new int[] { 0, 8 };
    blank_panel.setLayout(blank_panelGridBagLayout);

    JLabel blankLabel = new JLabel("                                           ");
    GridBagConstraints blankLabelGridBagConstraints = new GridBagConstraints();
    blankLabelGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    blankLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
    blankLabelGridBagConstraints.insets = new Insets(0, 0, 10, 10);
    blankLabelGridBagConstraints.weightx  = 1.0;
    blankLabelGridBagConstraints.gridy = 0;
    blankLabelGridBagConstraints.gridx = 0;
    blank_panel.add(blankLabel, blankLabelGridBagConstraints);

    blank_panel.setBackground(NSColor.leftPanelcolor());
    return blank_panel;
  }

  /**
   * The stack depth starts at 3; Analyze rejects a non-integer value, and
   * arrGetTableDataForThreadStateWindow falls back to 3 if parsing fails there.
   */
  private JPanel createLabelPanel()
  {
    JPanel label_panel = new JPanel();
    GridBagLayout label_panelGridBagLayout = new GridBagLayout();
    label_panelGridBagLayout.columnWidths = new int[] {0, 8};
    label_panel.setLayout(label_panelGridBagLayout);

    JLabel serversLabel = new JLabel();
    serversLabel.setText("Stack depth for analysis:");
    GridBagConstraints serverLabelGridBagConstraints = new GridBagConstraints();
    serverLabelGridBagConstraints.anchor = GridBagConstraints.WEST;
    serverLabelGridBagConstraints.insets = new Insets(5, 5, 10, 10);
    serverLabelGridBagConstraints.gridy = 0;
    serverLabelGridBagConstraints.gridx = 0;
    label_panel.add(serversLabel, serverLabelGridBagConstraints);

    // textfield for stack depth used in analysis
    txtGnName = new JTextField("3");
    GridBagConstraints txtGnNameConstraints = new GridBagConstraints();
    txtGnNameConstraints.anchor = GridBagConstraints.WEST;
    txtGnNameConstraints.insets = new Insets(5, 0, 10, 0);
    txtGnNameConstraints.ipadx = 50;
    txtGnNameConstraints.gridy = 0;
    txtGnNameConstraints.gridx = 1;
    label_panel.add(txtGnName, txtGnNameConstraints);

    label_panel.setBackground(NSColor.leftPanelcolor());
    return label_panel;
  }

  /**
   * Download, View, Analyze, Remove, Close and Refresh send their action commands to this class's
   * actionPerformed; the auto-refresh field and its Apply button stay hidden until the check box
   * is ticked.
   */
  private JPanel createButtonPanel()
  {
    JPanel button_panel = new JPanel();

    GridBagLayout button_panelGridBagLayout = new GridBagLayout();
    button_panelGridBagLayout.columnWidths = new int[] { 0, 8 };
    button_panel.setLayout(button_panelGridBagLayout);

    GridBagConstraints downloadBtnGridBagConstraints = new GridBagConstraints();
    downloadBtnGridBagConstraints.insets = new Insets(0, 0, 5, 5);
    downloadBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    downloadBtnGridBagConstraints.gridy = 0;
    downloadBtnGridBagConstraints.gridx = 0;
    btnDownload = new JButton("Download");
    btnDownload.setActionCommand("DOWNLOAD_FILE");
    btnDownload.addActionListener(this);
    btnDownload.setEnabled(true);
    btnDownload.setToolTipText("Download thread dump file");
    button_panel.add(btnDownload, downloadBtnGridBagConstraints);

    GridBagConstraints viewBtnGridBagConstraints = new GridBagConstraints();
    viewBtnGridBagConstraints.insets = new Insets(0, 0, 5, 5);
    viewBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    viewBtnGridBagConstraints.gridy = 0;
    viewBtnGridBagConstraints.gridx = 1;
    btnView = new JButton("View");
    btnView.setActionCommand("VIEW_BTN");
    btnView.addActionListener(this);
    btnView.setEnabled(true);
    btnView.setToolTipText("Open thread dump information");
    button_panel.add(btnView, viewBtnGridBagConstraints);

    GridBagConstraints analyseBtnGridBagConstraints = new GridBagConstraints();
    analyseBtnGridBagConstraints.insets = new Insets(0, 5, 5, 5);
    analyseBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    analyseBtnGridBagConstraints.gridy = 0;
    analyseBtnGridBagConstraints.gridx = 2;
    btnAnalyse = new JButton("Analyze");
    btnAnalyse.setActionCommand("ANALYSE_BTN");
    btnAnalyse.addActionListener(this);
    btnAnalyse.setEnabled(true);
    btnAnalyse.setToolTipText("Analyse thread dump information");
    button_panel.add(btnAnalyse, analyseBtnGridBagConstraints);

    GridBagConstraints deleteBtnGridBagConstraints = new GridBagConstraints();
    deleteBtnGridBagConstraints.insets = new Insets(0, 5, 5, 5);
    deleteBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    deleteBtnGridBagConstraints.gridy = 0;
    deleteBtnGridBagConstraints.gridx = 3;
    btnDelete = new JButton("Remove");
    btnDelete.setActionCommand("DELETE_BTN");
    btnDelete.addActionListener(this);
    btnDelete.setToolTipText("Remove thread dump information");
    button_panel.add(btnDelete, deleteBtnGridBagConstraints);

    GridBagConstraints cancelBtnGridBagConstraints = new GridBagConstraints();
    cancelBtnGridBagConstraints.insets = new Insets(0, 5, 5, 5);
    cancelBtnGridBagConstraints.anchor = GridBagConstraints.WEST;
    cancelBtnGridBagConstraints.gridy = 0;
    cancelBtnGridBagConstraints.gridx = 4;
    btnClose = new JButton("Close");
    btnClose.setActionCommand("CLOSE_BTN");
    btnClose.addActionListener(this);
    btnClose.setEnabled(true);
    btnClose.setToolTipText("close thread dump information window");
    button_panel.add(btnClose, cancelBtnGridBagConstraints);

    btnRefresh = new JButton("Refresh");
    btnRefresh.addActionListener(this);
    btnRefresh.setActionCommand("Refresh");

    GridBagConstraints gbRefresh = new GridBagConstraints();
    gbRefresh.fill = GridBagConstraints.BOTH;
    gbRefresh.gridy = 0;
    gbRefresh.gridx = 5;
    gbRefresh.anchor = GridBagConstraints.WEST;
    gbRefresh.insets = new Insets(0, 0, 5, 5);
    button_panel.add(btnRefresh, gbRefresh);
    
    chkAutoRefresh = new JCheckBox("Auto Refresh");
    chkAutoRefresh.setSelected(false);
    chkAutoRefresh.setBackground(NSColor.leftPanelcolor());

    // shows the interval field and apply button while auto refresh is on, stops the timer when it is turned off
    ItemListener chkAutoRefreshListener = new ItemListener()
    {
      public void itemStateChanged(ItemEvent itemEvent)
      {
        int state = itemEvent.getStateChange();
        if (state == ItemEvent.SELECTED)
        {
          txtAutoRefresh.setVisible(true);
          txtAutoRefresh.setText(autoRefreshTimeInterval);
          btnRefreshApply.setVisible(true);
        }
        else
        {
          txtAutoRefresh.setVisible(false);
          btnRefreshApply.setVisible(false);
          // Unticking cancels the current timer; after ticking again, Apply must be pressed to
          // start a new one.
          autoRefresh.timer.cancel();
        }
      }
    };
    chkAutoRefresh.addItemListener(chkAutoRefreshListener);
    
    GridBagConstraints gbAutoRefresh = new GridBagConstraints();
    gbAutoRefresh.anchor = GridBagConstraints.WEST;
    gbAutoRefresh.insets = new Insets(0, 0, 5, 5);
    gbAutoRefresh.gridy = 0;
    gbAutoRefresh.gridx = 6;
    button_panel.add(chkAutoRefresh, gbAutoRefresh);
    
    
    GridBagConstraints gbTxtAutoRefresh = new GridBagConstraints();
    gbTxtAutoRefresh.anchor = GridBagConstraints.WEST;
    gbTxtAutoRefresh.insets = new Insets(0, 0, 5, 5);
    gbTxtAutoRefresh.gridy = 0;
    gbTxtAutoRefresh.gridx = 7;
    gbTxtAutoRefresh.fill = GridBagConstraints.HORIZONTAL;
    gbTxtAutoRefresh.ipadx = 40;
    // Interval in seconds, read by applyRefreshOption when Apply is pressed.
    txtAutoRefresh = new JTextField();
    txtAutoRefresh.setPreferredSize(new Dimension(20, 22));
    txtAutoRefresh.setText(autoRefreshTimeInterval);
    txtAutoRefresh.setVisible(false);
    txtAutoRefresh.setToolTipText("Enter time interval (in sec.) to refresh SyncPoint data");
    button_panel.add(txtAutoRefresh, gbTxtAutoRefresh);
    
    btnRefreshApply = new JButton("Apply");
    btnRefreshApply.addActionListener(this);
    btnRefreshApply.setActionCommand("Apply");
    btnRefreshApply.setVisible(false);
    GridBagConstraints gbApply = new GridBagConstraints();
    gbApply.anchor = GridBagConstraints.WEST;
    gbApply.insets = new Insets(0, 0, 10, 0);
    gbApply.gridy = 0;
    gbApply.gridx = 8;
    gbApply.fill = GridBagConstraints.BOTH;
    button_panel.add(btnRefreshApply, gbApply);

    button_panel.setBackground(NSColor.leftPanelcolor());
    return button_panel;
  }
  
  /**
   * Button row of the analysis window: View Stack Trace goes through actionPerformed, Close
   * disposes only that window.
   */
  private JPanel createBtnPanelForThreadStateGUI(final JFrame threadStatusGUIDialog)
  {
    JPanel button_panel = new JPanel();
    button_panel.setLayout(new GridBagLayout());
    GridBagConstraints gbcForBtnViewStackTrace = new GridBagConstraints();
    gbcForBtnViewStackTrace.fill = GridBagConstraints.HORIZONTAL;
    gbcForBtnViewStackTrace.insets = new Insets(0, 5, 5, 5);
    gbcForBtnViewStackTrace.anchor = GridBagConstraints.WEST;
    gbcForBtnViewStackTrace.gridy = 0;
    gbcForBtnViewStackTrace.gridx = 0;

    btnViewStackTrace = new JButton("View Stack Trace");
    btnViewStackTrace.setActionCommand("VIEW_STACK_TRACE_BTN");
    btnViewStackTrace.addActionListener(this);
    btnViewStackTrace.setEnabled(true);
    btnViewStackTrace.setToolTipText("Open stack trace information");
    button_panel.add(btnViewStackTrace, gbcForBtnViewStackTrace);

    GridBagConstraints gbcForBtnCloseStackTrace = new GridBagConstraints();
    gbcForBtnCloseStackTrace.fill = GridBagConstraints.HORIZONTAL;
    gbcForBtnCloseStackTrace.insets = new Insets(0, 5, 5, 5);
    gbcForBtnCloseStackTrace.anchor = GridBagConstraints.WEST;
    gbcForBtnCloseStackTrace.gridy = 0;
    gbcForBtnCloseStackTrace.gridx = 1;

    btnCloseStackTrace = new JButton("Close");
    btnCloseStackTrace.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae)
      {
        threadStatusGUIDialog.dispose();        
      }
    });
    btnCloseStackTrace.setEnabled(true);
    btnCloseStackTrace.setToolTipText("close thread status window");

    button_panel.add(btnCloseStackTrace, gbcForBtnCloseStackTrace);
    button_panel.setBackground(NSColor.leftPanelcolor());
    return button_panel;
  }
  /**
   * Cell renderer that centres its text.
   */
  class ColorColumnRenderer extends DefaultTableCellRenderer
  {

		Color fgndColor;
		
		public ColorColumnRenderer(Color fgndColor)
		{
  	    	super();
  	    	this.fgndColor = fgndColor;
  	    	
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
  	    	Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  	    	((JLabel)c).setHorizontalAlignment(JLabel.CENTER);
  	    	return (c);
		
		}
	}	
  
  /**
   * Counts checked rows in the main table's model rather than its view; returns true when at least
   * one is checked and shows a message otherwise, with stringFunctionName appended to it.
   */
  private boolean isParamSelectedInTable(String stringFunctionName)
  {
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "isParamSelectedInTable", "", "", "Method Called.");
    
    boolean flagAtLeastOneParamSelected = false;
    int Count = 0;
    
    for(int cnt = 0; cnt < tableModelForSrc.getRowCount(); cnt++)
      if((Boolean)tableModelForSrc.getValueAt(cnt, 0))
      {
        flagAtLeastOneParamSelected = true;
        Count++;
      }

    if(Count == 0)
    {
      JOptionPane.showMessageDialog(this, "Please select only one thread dump for " + stringFunctionName);
      return false;
    }
    else
      return flagAtLeastOneParamSelected;
  }
  
  private boolean isParamSelectedInStateThreadGUI()
  {
    if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "isParamSelectedInStateThreadGUI", "", "", "Method Called.");
    
    boolean flagAtLeastOneParamSelected = false;
    int Count = 0;
    
    for(int cnt = 0; cnt < tableModelForThreadStateGUI.getRowCount(); cnt++)
      if((Boolean)tableModelForThreadStateGUI.getValueAt(cnt, 0))
      {
        flagAtLeastOneParamSelected = true;
        Count++;
      }

    if(Count == 0)
    {
      JOptionPane.showMessageDialog(this, "No Thread Dump is selected so cannot perform this operation.");
      return false;
    }
    else 
      return flagAtLeastOneParamSelected;
  }
  
  /**
   * Get the Count of Selected Param
   */
  private int getNumRowselected(JTable table)
  {
    // Counts ticks through the given table's view, so the count matches the rows as displayed;
    // column 0 must hold Booleans.
    if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "getNumRowselected", "", "", "Method Called.");
    
    int Count = 0;

    for(int cnt = 0; cnt < table.getRowCount(); cnt++)
      if((Boolean)table.getValueAt(cnt, 0))
        Count++;

    return Count;
  }
  
  /**
   * Returns the first ticked view row, or 0 when none is ticked, which looks the same as row 0
   * being ticked; the View and Analyze handlers count ticks first for that reason.
   */
  private int getTableIndexToView(JTable  table)
  {
    if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getTableIndexToView", "", "", "Method Called.");
    
    int tableIndex = 0;
    for(int cnt = 0; cnt < table.getRowCount(); cnt++)
    {
      if((Boolean)table.getValueAt(cnt, 0))
      {
        tableIndex = cnt;
        break;
      }
    }
    return tableIndex;
  }
  /**
   * This method removes the row from Thread Dump table.
   */
  private void eventRemoveRow(JTable table)
  {
    // After confirmation, deletes the dump file of each ticked row on the server, plus its note
    // file when the row has a note, and removes the row from the model only when the dump deletion
    // succeeded.
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "eventRemoveRow", "", "", "Method Called.");

      // Rows are removed from the main table's model while ticks are read through the table passed
      // in; the caller in actionPerformed passes mainTable.
      DefaultTableModel model = (DefaultTableModel)mainTable.getModel();
      int paramCount = 0, count = 0;
      int numPoints = table.getRowCount();
      
      //count selected rows
      for(int index=numPoints-1; index >= 0 ; index--)
      {
        if((Boolean)table.getValueAt(index,0))
        {
          paramCount++;
        }
      }
      
      if((paramCount == 0) && (numPoints > 0))
      {
        JOptionPane.showMessageDialog(null, "No Record(s) selected.Please select atleast one record.", "Error",JOptionPane.ERROR_MESSAGE);
        return;
      }
      else if(numPoints == 0)
      {
        JOptionPane.showMessageDialog(null, "No Record(s) Present.", "Error",JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // Any answer other than OK, including closing the dialog, cancels the removal.
      if(JOptionPane.showConfirmDialog(null, "Are you sure you want to delete selected thread dump file(s) ?", null, JOptionPane.OK_CANCEL_OPTION) != 0)
        return;

      String dTimeStr;
      String tierName;
      String serverName;
      String instanceName;
      String fileName;
      String logFilePathForPart = "";
      String paritionIdToString = "";
      // Rows are walked from the bottom up so removing a row does not shift the indices of rows
      // not yet visited.
      for(int index = numPoints - 1; index >= 0; index--)
      {
        if((Boolean)table.getValueAt(index, 0))
        {
          dTimeStr = mainTable.getValueAt(index, 1).toString();
          tierName = mainTable.getValueAt(index, 3).toString();
          serverName = mainTable.getValueAt(index, 4).toString();
          instanceName = mainTable.getValueAt(index, 5).toString();
          fileName = mainTable.getValueAt(index, 8).toString();
          String filePath = "";
          logFilePathForPart = "";
          paritionIdToString="";
          // The note file name is cut to the part from its last "/" on; a name without "/" makes
          // substring throw and the outer catch ends the whole removal.
          String viewFileName= fileName.substring(fileName.lastIndexOf("/"), fileName.length());
          // The dump file is found through arrLogFilePath with the same partition, tier, server,
          // instance and time key that arrGetTableData stored.
          if(partitionMode > 0)
          {
            for(int i = 0; i < objTDSummary.getArrPartitionList().size(); i++)
            {
              String tempKey = objTDSummary.getArrPartitionList().get(i) + "_" + tierName + "_" +serverName + "_" + instanceName + "_" + dTimeStr;
              if(arrLogFilePath.containsKey(tempKey))
              {
                logFilePathForPart = arrLogFilePath.get(tempKey).toString();
                paritionIdToString = ((Long)objTDSummary.getArrPartitionList().get(i)).toString();
              }
            }
          }
          else
          {
            String tempKey = tierName + "_" + serverName + "_" + instanceName + "_" + dTimeStr;
            if(arrLogFilePath.containsKey(tempKey))
              logFilePathForPart = arrLogFilePath.get(tempKey).toString();
          }
          
          String fileLocation ="";
          
          if(partitionMode > 0 )
          {
            fileLocation = "/webapps/logs/TR"+ Start.testNum+"/"+paritionIdToString+"/server_logs/thread_dumps/"+tierName+"/"+serverName+"/"+instanceName+"/"+logFilePathForPart;
            filePath = "/webapps/logs/TR"+ Start.testNum+"/"+paritionIdToString+"/server_logs/thread_dumps/"+tierName+"/"+serverName+"/"+instanceName+"/"+viewFileName;   
          }
          else
          {
            fileLocation = "/webapps/logs/TR"+ Start.testNum+"/server_logs/thread_dumps/"+tierName+"/"+serverName+"/"+instanceName+"/"+logFilePathForPart;
            filePath = "/webapps/logs/TR"+ Start.testNum+"/server_logs/thread_dumps/"+tierName+"/"+serverName+"/"+instanceName+"/"+viewFileName;   
          }
          boolean flag = new Boolean(false);
          ServletReport servletReport = new ServletReport();
          // The dump is deleted first; the note file is then deleted when column 6 is not "Add
          // Note" or column 7 is not a single space, and that result does not affect the row.
          flag = servletReport.deleteFile(Start.urlCodeBase, "../../NetstormServlet", fileLocation, new StringBuffer());
          // also delete the note file of this thread dump
          if(!mainTable.getValueAt(index, 6).toString().equals("Add Note") || !mainTable.getValueAt(index, 7).toString().equals(" ")){
            servletReport.deleteFile(Start.urlCodeBase, "../../NetstormServlet", filePath, new StringBuffer()).booleanValue();  
          }
          if (flag){
            // convertRowIndexToModel maps the view row to the model row, which differ once the
            // table has been sorted.
            model.removeRow(mainTable.convertRowIndexToModel(index));
            count++;
          }
          int rowCount = model.getRowCount(); 
          paramCount++;
        }
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "eventRemoveRow", "", "", "Exception occurs while removing the table row - " + e);
    }
  }
  /*
   * this method fetch the data from the log file. 
   */
  public Object[][] arrGetTableData(boolean OnlyGraphDisplay)
  { 
    // Builds a ThreadDumpSummary request with partition mode, test run number, time range, period
    // label and combo selections, sends it to the dashboard servlet and turns the reply into rows.
    // With OnlyGraphDisplay false the period combo decides the range; with true, before any filter
    // Apply, the graph panel's period does. Returns an empty array for a failed or empty reply and
    // null on exception.
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "arrGetTableData", "", "", "Method Called.");

      long startTime = -1, endTime = -1;
      String isTimeRange = "";
      String timeRange = "";
      String graphType = "";
      String tierName = "";
      String serverName = "";

      // The DTO changes partitionMode only when it reports a non-zero partition type; otherwise
      // the earlier value is kept.
      if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
      {
        if(paramInitializerDTO.getTestRun_Partition_Type() != 0)
        {
          partitionMode = paramInitializerDTO.getTestRun_Partition_Type();
        }
      } 
      else
      {   
        partitionMode = Start.rightPane.testRunData.getTestRun_Partition_Type();
      }

      if(null != paramInitializerDTO && null != paramInitializerDTO.getClient_connection_Id())
      {
        objTDSummary = new ThreadDumpSummary(paramInitializerDTO.getClient_connection_Id());  
      }
      else
      {
        objTDSummary = new ThreadDumpSummary(Start.client_connection_Id);
      }
      // if user explicitly change the time interval.

      if(!OnlyGraphDisplay && comboGraphTime != null &&  !comboGraphTime.getSelectedItem().toString().equals(""))
      {
        // The range from the combo is computed first; the branches below may then override the
        // times or the flags.
        startTime = getStartTime(comboGraphTime.getSelectedItem().toString());
        endTime = getEndTime(comboGraphTime.getSelectedItem().toString());
        objTDSummary.setStartTime(startTime);
        objTDSummary.setEndTime(endTime);
      }

      objTDSummary.setPartitionMode(partitionMode);
      objTDSummary.setTRNum(Integer.parseInt(Start.testNum));
      String panelDataType = "WholeScenario";
      if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
      {
        panelDataType = "WholeScenario";
      }
      else
      {
        // The active graph panel's data type decides the default period; with a usable DTO it is
        // always the whole scenario.
        panelDataType = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getPanelDataType();
      }

      // A data type other than WholeScenario is split on "_" and its second part read as minutes;
      // when that part is 120, minutes is 120 and hour 2, so the default period becomes "Last 2
      // Hours".
      if(!panelDataType.equals(" ") && !panelDataType.equalsIgnoreCase("WholeScenario"))
      {
        minutes = Integer.parseInt(panelDataType.split("_")[1]);  
        hour = minutes / 60;
      }

      // Checked in this order: combo initialisation, default period, Show All, then the period
      // combo's label.
      if(gettingDataForTierServerInstanceComboList)// Combo list
      {
        gettingDataForTierServerInstanceComboList = false;
        objTDSummary.setPartitionReq("WholeScenario");
        objTDSummary.setInitializeGui(true);
        objTDSummary.setStartTime(-1);
        objTDSummary.setEndTime(-1);
      }
      else if(OnlyGraphDisplay && !isApplyClicked)
      {
        // Default period for the embedded panel before any filter Apply: 10 minutes, whole hours
        // from hour, four hours in NDE mode, or else the whole scenario with the range left at -1
        // to -1.
        if(minutes == 10)
        {
          objTDSummary.setPartitionReq("Last 10 Minutes");
          startTime = getStartTime("Last 10 Minutes");
          endTime = getEndTime("Last 10 Minutes");

        }
        else if(hour == 1) // if hour is one.
        {
          objTDSummary.setPartitionReq("Last 1 Hour");
          startTime = getStartTime("Last 1 Hour");
          endTime = getEndTime("Last 1 Hour");
        }
        else if(hour > 1) // if hour is more than one.
        {
          objTDSummary.setPartitionReq("Last " + hour + " Hours");
          startTime = getStartTime("Last " + hour + " Hours");
          endTime = getEndTime("Last " + hour + " Hours");
        }
        else if(isNDMode)
        {
          objTDSummary.setPartitionReq("Last 4 Hours");
          startTime = getStartTime("Last 4 Hours");
          endTime = getEndTime("Last 4 Hours");
         }
        else
        {
          objTDSummary.setPartitionReq("WholeScenario");
        }
        objTDSummary.setInitializeGui(true);
        objTDSummary.setStartTime(startTime);
        objTDSummary.setEndTime(endTime);

      }
      else if(flagShowAll)
      {
        // The flag is cleared so only this one fetch ignores the period.
        flagShowAll = false;
        objTDSummary.setPartitionReq("WholeScenario");
        objTDSummary.setInitializeGui(true);

        objTDSummary.setStartTime(-1);
        objTDSummary.setEndTime(-1);
      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Whole Scenario"))
      {
        // Among the combo labels only the whole scenario asks for GUI initialisation; the others
        // send false with the times already set from the combo.
        objTDSummary.setPartitionReq("WholeScenario");
        objTDSummary.setInitializeGui(true);
      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Last 10 Minutes"))
      {
        objTDSummary.setPartitionReq("Last 10 Minutes");
        objTDSummary.setInitializeGui(false);

      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Last 1 Hour"))
      {
        objTDSummary.setPartitionReq("Last 1 Hour");
        objTDSummary.setInitializeGui(false);

      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Last 2 Hours"))
      {
        objTDSummary.setPartitionReq("Last 2 Hours");
        objTDSummary.setInitializeGui(false);

      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Last 4 Hours"))
      {
        objTDSummary.setPartitionReq("Last 4 Hours");
        objTDSummary.setInitializeGui(false);
      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Last 6 Hours"))
      {
        objTDSummary.setPartitionReq("Last 6 Hours");
        objTDSummary.setInitializeGui(false);
      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Last 12 Hours"))
      {
        objTDSummary.setPartitionReq("Last 12 Hours");
        objTDSummary.setInitializeGui(false);
      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Last 24 Hours"))
      {
        objTDSummary.setPartitionReq("Last 24 Hours");
        objTDSummary.setInitializeGui(false);
      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Last Specified Minutes"))
      {
        objTDSummary.setPartitionReq("Last Specified Minutes");
        objTDSummary.setInitializeGui(false);
      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Specified Time"))
      {
        objTDSummary.setPartitionReq("Specified Time");
        objTDSummary.setInitializeGui(false);
      }

      //Adding Tier Server and Instance combo selection on Fetching data
      if(comboBoxTierName != null && !comboBoxTierName.getSelectedItem().toString().equals(""))
      {
        // The selections, placeholders included, are sent with every request.
        objTDSummary.setSelectedTier(comboBoxTierName.getSelectedItem().toString());
      }
      if(comboBoxServerName != null && !comboBoxServerName.getSelectedItem().toString().equals(""))
      {
        objTDSummary.setSelectedServer(comboBoxServerName.getSelectedItem().toString());
      }
      if(comboBoxInstanceName != null && !comboBoxInstanceName.getSelectedItem().toString().equals(""))
      {
        objTDSummary.setSelectedInstance(comboBoxInstanceName.getSelectedItem().toString());
      }

      StringBuffer inputData = new StringBuffer();
      // The servlet returns a new ThreadDumpSummary that replaces objTDSummary, so its partition
      // list is the one the handlers scan afterwards.
      objTDSummary = (ThreadDumpSummary) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel,Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet" ,objTDSummary, inputData);
      // A failed reply gives an empty array; only exceptions produce null, which createMainWindow
      // and the schedule panel treat as fatal.
      if(objTDSummary.getStatus() == false)
      {
        return new Object[0][0];
      }
      
      // A missing or empty list also yields an empty array rather than null, so the table can
      // still be built.
      ArrayList arrLogPathFile = objTDSummary.getThreadDumpSummaryInfo();
      if((arrLogPathFile == null)|| (arrLogPathFile.size() == 0)){
        return new Object[0][0];
      }
    
      // Nine columns per row; setTableProperty collapses 7 and 8, and the handlers read these
      // column numbers directly.
      Object[][] arrRowData = new Object[arrLogPathFile.size()][9];

      for(int i = 0; i < arrLogPathFile.size(); i++)
      {
        ThreadDumpSummaryInfo objThreadDumpInfo = (ThreadDumpSummaryInfo)arrLogPathFile.get(i);
        String dateStamp = objThreadDumpInfo.getDate().toString();
        tierName = objThreadDumpInfo.getTierName();
        serverName = objThreadDumpInfo.getServerName();
        String instanceName = objThreadDumpInfo.getInstance();
        String logFileName = objThreadDumpInfo.getLogFileName();
        String note = (objThreadDumpInfo.getUserNoteFileContents()).toString();
        String shortNote;
        // A note over 32 characters is cut to its first 32 plus "...", so a 40-character note
        // shows 35 characters. Without a note file the cell reads "Add Note", which eventRemoveRow
        // tests.
        if(note.length() > 32)
          shortNote = note.substring(0,32) + "...";
        else
          shortNote = note;
        boolean status = objThreadDumpInfo.getIsUserNoteFilePresent();
        if(status == false) {
          shortNote = "Add Note";
        }          
        String fileName = objThreadDumpInfo.getUserNoteFileName().toString();
        String partitionName = objThreadDumpInfo.getPartitionName();      
        // getting ElapsedTime from server
        String ElapsedTime = objThreadDumpInfo.getElapsedTime();
        String key = "";
        // The key must equal what the handlers rebuild from a row: partition, tier, server,
        // instance and date text joined by "_". A later dump with the same key replaces the
        // earlier file name.
        if(null != partitionName)
          key = partitionName + "_" + tierName + "_" +serverName + "_" + instanceName + "_" + dateStamp;
        else
          key = tierName + "_" +serverName + "_" + instanceName + "_" + dateStamp;
        // Entries stay in arrLogFilePath across fetches; they are overwritten but not removed.
        arrLogFilePath.put(key, logFileName);      
        arrRowData[i][0] = false;
        arrRowData[i][1] = dateStamp;
        arrRowData[i][2] = ElapsedTime;
        arrRowData[i][3] = tierName;
        arrRowData[i][4] = serverName;
        arrRowData[i][5] = instanceName;
        arrRowData[i][6] = shortNote;
        arrRowData[i][7] = note;  // complete note
        arrRowData[i][8] = fileName;
      } 
      return arrRowData; 
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Log.errorLog(className, "arrGetTableData", "", "", "Exception occurs while getting table data - " + e);
      return (Object[][])null;
    }
  }

    /**
     * Turns a period label into a start time in epoch milliseconds. Whole Scenario gives -1;
     * Specified Time builds the time from the fields and also stores it on objTDSummary; every
     * other label counts back from the run's end reference. Any exception also gives -1.
     */
    private long getStartTime(String strGraphTime) {
        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getStartTime", "", "", " Graph Time - " + strGraphTime);

        try {
            //User Selects For Whole Test Duration
            if (strGraphTime.startsWith("Whole Scenario")) {
                return -1;
            } //User Selects For Start Time End Time
            else if (strGraphTime.startsWith("Specified Time")) {
                if (isNDMode) {
                    String strTempSTime = "";
                    String strStartTime = "";
                    String strCurrSeconds = "";

                    // As in validateDateAndTimeInputs, the run's own seconds replace ":00" when
                    // the typed start time equals characters 10 to 14 of the run start string.
                    if ((null != paramInitializerDTO) && (null != paramInitializerDTO.getTrStartTime()))
                        strTempSTime = paramInitializerDTO.getTrStartTime().trim().substring(16, 18);
                    else
                        strTempSTime = Start.rightPane.testRunData.trStartTime.trim().substring(16, 18);

                    //checking entered time should be equal to TR_START_TIME using substring Method by Assigning
                    // index 10 to 15
                    if ((null != paramInitializerDTO) && (null != paramInitializerDTO.getTrStartTime())) {
                        if (txtStartTime.getText().equals(paramInitializerDTO.getTrStartTime().trim().substring(10, 15))) {
                            strStartTime = txtStartDate.getText().trim() + " " + txtStartTime.getText().trim() + ":" + strTempSTime;
                        } else {
                            strStartTime = txtStartDate.getText().trim() + " " + txtStartTime.getText().trim() + ":00";
                        }
                    } else if (txtStartTime.getText().equals(Start.rightPane.testRunData.trStartTime.trim().substring(10, 15))) {
                        strStartTime = txtStartDate.getText().trim() + " " + txtStartTime.getText().trim() + ":" + strTempSTime;
                    } else {
                        strStartTime = txtStartDate.getText().trim() + " " + txtStartTime.getText().trim() + ":00";
                    }


                    long startTimeInMillis = 0;

                    if ((null != paramInitializerDTO && (null != paramInitializerDTO.getTrTimeZone())))
                        startTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime.trim() + " " + txtEndTime.getText().trim() + ":00", "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    else
                        startTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime.trim() + " " + txtEndTime.getText().trim() + ":00", "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getStartTime", "", "", "startTimeInMillis in NDE Mode -  " + startTimeInMillis);

                    objTDSummary.setStartTimeSpecified(startTimeInMillis);

                    return startTimeInMillis;

                } else {
                    // Normal mode: the typed HH:mm plus ":00" is an offset added to the run start,
                    // taken from the DTO's start string or the dashboard's start timestamp.
                    String strStartTime = txtStartTime.getText().trim() + ":00";
                    long startTimeInMillis = 0;

                    startTimeInMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(strStartTime, ":");
                    if ((null != paramInitializerDTO) && (null != paramInitializerDTO.getTrStartTime()))
                        startTimeInMillis += ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    else
                        startTimeInMillis += Start.rightPane.testRunData.trStartTimeStamp;

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getStartTime", "", "", "startTimeInMillis in Non-NDE Mode -  " + startTimeInMillis);

                    objTDSummary.setStartTimeSpecified(startTimeInMillis);

                    return startTimeInMillis;
                }
            } else { //User Selects Other Than For Whole Test Duration and Specified Time
                // For the remaining labels the end reference is run start plus duration, with
                // 10,000 ms added when the DTO is used; the label's span is then subtracted from
                // it.
                long absoluteTestStartTimeInMillis = 0, startTimeInMillis = 0, testDuration = 0;

                //Get Test StartTime In Millis
                if ((null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime())) {
                    absoluteTestStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
                    long trDuration = getTestRunDurationForWD() + 10000;
                    Log.debugLogAlways(className, "getStartTime", "", "", " trDuration(WD)- " + trDuration);

                    startTimeInMillis = absoluteTestStartTimeInMillis + trDuration;
                    Log.debugLogAlways(className, "getStartTime", "", "", " endTimeInMillis(WD)- " + startTimeInMillis);
                } else {
                    Log.debugLogAlways(className, "getStartTime", "", "", " trDuration(Dashboard)- " + getTestRunDuration());

                    startTimeInMillis = getTestRunDuration() + Start.rightPane.testRunData.trStartTimeStamp;
                    Log.debugLogAlways(className, "getStartTime", "", "", " endTimeInMillis(Dashboard)- " + startTimeInMillis);
                }
                if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "getStartTime", "", "", "Test startTime In Millis -  " + startTimeInMillis);

                if (strGraphTime.startsWith("Last 10 Minutes")) {
                    // Example: with a reference of start + 3,610,000 ms, "Last 10 Minutes"
                    // subtracts 600,000 and gives start + 3,010,000.
                    startTimeInMillis = startTimeInMillis - 10 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 1 Hour")) {
                    startTimeInMillis = startTimeInMillis - 60 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 2 Hours")) {
                    startTimeInMillis = startTimeInMillis - 120 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 4 Hours")) {
                    startTimeInMillis = startTimeInMillis - 240 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 6 Hours")) {
                    startTimeInMillis = startTimeInMillis - 360 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 12 Hours")) {
                    startTimeInMillis = startTimeInMillis - 720 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last 24 Hours")) {
                    startTimeInMillis = startTimeInMillis - 1440 * 60 * 1000;
                } else if (strGraphTime.startsWith("Last Specified Minutes")) {
                    // The minutes field is multiplied in long arithmetic before the subtraction.
                    // Non-numeric text throws here, and the catch below turns that into -1.
                    startTimeInMillis = startTimeInMillis - Long.parseLong(txtLastNMin.getText().trim()) * 60 * 1000;
                    objTDSummary.setStartTimeLastSpecified(startTimeInMillis);
                }

                if (Start.debugLevel > 0)
                    Log.debugLogAlways(className, "getStartTime", "", "", "startTimeInMillis after calculation -  " + startTimeInMillis);

                // A label matching none of the cases returns the end reference itself.
                return startTimeInMillis;
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getStartTime", "", "", "Exception in getting start  time", ex);
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Mirrors getStartTime: -1 for Whole Scenario and on error, field-based times for Specified
     * Time, and for every other label the run's end reference, which is also stored with
     * setEndTimeLastSpecified.
     */
    private long getEndTime(String strGraphTime) {

        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "getEndTime", "", "", " Graph Time - " + strGraphTime);

        try {
            //User Selects For Whole Test Duration
            if (strGraphTime.startsWith("Whole Scenario")) {
                return -1;
            }
            //User Selects For Start Time End Time
            else if (strGraphTime.startsWith("Specified Time")) {

                if (isNDMode) {
                    long endTimeInMillis = 0;
                    String strEndTime = txtEndDate.getText().trim() + " " + txtEndTime.getText().trim() + ":00";

                    if ((null != paramInitializerDTO && (null != paramInitializerDTO.getTrTimeZone())))
                        endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime.trim() + " " + txtEndTime.getText().trim() + ":00", "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    else
                        endTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime.trim() + " " + txtEndTime.getText().trim() + ":00", "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getEndTime", "", "", "endTimeInMillis -  " + endTimeInMillis);

                    objTDSummary.setEndTimeSpecified(endTimeInMillis);

                    return endTimeInMillis;
                } else {
                    // As with the start field, the end field gets ":00" appended before conversion.
                    String strEndTime = txtEndTime.getText().trim() + ":00";
                    long endTimeInMillis = 0;

                    // Normal mode: the typed end offset is added to the run start, as for the
                    // start field.
                    endTimeInMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(strEndTime, ":");
                    if ((null != paramInitializerDTO) && (null != paramInitializerDTO.getTrStartTime())) {
                        endTimeInMillis += ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    } else {
                        endTimeInMillis += Start.rightPane.testRunData.trStartTimeStamp;
                    }

                    if (Start.debugLevel > 0)
                        Log.debugLogAlways(className, "getStartTime", "", "", "endTimeInMillis in Non-NDE Mode -  " + endTimeInMillis);

                    objTDSummary.setEndTimeSpecified(endTimeInMillis);

                    return endTimeInMillis;
                }
            } else { //User Selects Other Than For Whole Test Duration and Specified Time
                long absoluteTestStartTimeInMillis = 0, absoluteTestEndTimeInMillis = 0, testDuration = 0;

                //Get Test EndTime In Millis
                if ((null != paramInitializerDTO && null != paramInitializerDTO.getTrStartTime())) {
                    absoluteTestStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
                    long trDuration = getTestRunDurationForWD() + 10000; //adding 10 sec extra for wd duration
                    Log.debugLogAlways(className, "getEndTime", "", "", " trDuration(WD) - " + trDuration);
                    absoluteTestEndTimeInMillis = absoluteTestStartTimeInMillis + trDuration;
                    Log.debugLogAlways(className, "getEndTime", "", "", " endTimeInMillis(WD) - " + absoluteTestEndTimeInMillis);
                } else {
                    Log.debugLogAlways(className, "getEndTime", "", "", " trDuration(Dashboard) - " + getTestRunDuration());
                    absoluteTestEndTimeInMillis = getTestRunDuration() + Start.rightPane.testRunData.trStartTimeStamp;
                    Log.debugLogAlways(className, "getEndTime", "", "", " endTimeInMillis(Dashboard) - " + absoluteTestEndTimeInMillis);
                }

                objTDSummary.setEndTimeLastSpecified(absoluteTestEndTimeInMillis);
                return absoluteTestEndTimeInMillis;
            }
        } catch (Exception ex) {
            Log.stackTraceLog(className, "getEndTime", "", "", "Exception in getting end time", ex);
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Estimates elapsed run time as the latest sequence number times the dashboard's interval; 360
     * and 10,000 give 3,600,000.
     */
    private long getTRDurationFromSeqNum() {
        long trDuration = 0;
        TimeBasedTestRunData timeBaseTRData = null;
        long seqNum = 0;
        long interval = 0;
        timeBaseTRData = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData();
        seqNum = timeBaseTRData.getSeqNumber();
        interval = Start.rightPane.testRunData.interval;
        Log.debugLogAlways(className, "getTRDurationFromSeqNum", "", "", " Offline case seq and interval: " + seqNum + "," + interval);
        trDuration = seqNum * interval;

        return trDuration;
    }

    /**
     * Decides by view mode: an online partitioned run uses latest absolute timestamp minus run
     * start, other online runs use sequence times interval, offline parses the testDuration text
     * and clamps negatives to 0. A result of 0 from any path falls back to sequence times
     * interval.
     */
    private long getTestRunDuration() {
        long trDuration = 0;
        TimeBasedTestRunData timeBaseTRData = null;

        timeBaseTRData = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData();

        if (Start.testViewMode.equalsIgnoreCase("online")) {

            Log.debugLogAlways(className, "getTestRunDuration", "", "", " Online case"); //trduration Online case

            if (timeBaseTRData != null) {
                if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) {
                    // TODO: In case of partition make sure about latest absolute time
                    // TODO: check for trDuration in case of more than one partition
                    Log.debugLogAlways(className, "getTestRunDuration", "", "", " partition and online case - absoulteTimeStamp:" + timeBaseTRData.getAbsTimeStamp());
                    // For a partitioned online run the duration is the latest absolute timestamp
                    // minus the run start timestamp.
                    trDuration = timeBaseTRData.getAbsTimeStamp() - Start.rightPane.testRunData.trStartTimeStamp;
                    Log.debugLogAlways(className, "getTestRunDuration", "", "", " online case trduration:" + trDuration);
                } else
                    trDuration = getTRDurationFromSeqNum();
            }

        } else {
            Log.debugLogAlways(className, "getTestRunDuration", "", "", " Offline case");
            trDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(Start.rightPane.testRunData.testDuration, ":");

            Log.debugLogAlways(className, "getTestRunDuration", "", "", " Offline case trDuration: " + trDuration);
            if (trDuration < 0)
                trDuration = 0;
        }

        // If no duration was found, take it from the sequence number
        if (trDuration == 0) {
            trDuration = getTRDurationFromSeqNum();
        }
        return trDuration;
    }

    //This Method is used for Work directory mode in Thread Dump Analyser
    private long getTestRunDurationForWD() {
        // Same decisions based on paramInitializerDTO, which is fetched again from the servlet
        // first, so each call replaces the shared DTO. Online mode needs a non-zero absolute
        // timestamp; otherwise the duration stays 0 and the sequence fallback runs.
        long trDuration = 0;
        long seqNum = 0;

        if (Start.testViewMode.equalsIgnoreCase("online")) {

            Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " Online case");

            //To fetch Absolute TimeStamp
            paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
            if (paramInitializerDTO.getAbsTimeStamp() != 0) {
                if (paramInitializerDTO.getTestRun_Partition_Type() > 0) {
                    long absoulteTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                    Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " absoulteTimeStamp:" + paramInitializerDTO.getAbsTimeStamp());
                    trDuration = paramInitializerDTO.getAbsTimeStamp() - absoulteTimeStamp;

                    Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " Online and partion case trDuration: " + trDuration);
                } else
                    trDuration = getTRDurationFromSeqNumForWD();
            }
        } else {
            Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " Offline case");
            paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
            // Offline: the DTO's duration text is parsed; negatives are clamped to 0, and 0 is
            // then replaced by the sequence estimate.
            trDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(paramInitializerDTO.getTrDuration(), ":");
            Log.debugLogAlways(className, "getTestRunDurationForWD", "", "", " Offline case trDuration is: " + trDuration);
            if (trDuration < 0)
                trDuration = 0;
        }

        if (trDuration == 0) {
            trDuration = getTRDurationFromSeqNumForWD();
        }
        return trDuration;
    }

    /**
     * Fetches the DTO again and multiplies its sequence number by its interval; an unsuccessful
     * reply leaves both at 0 and the result is 0.
     */
    private long getTRDurationFromSeqNumForWD() {
        long trDuration = 0;
        long trSeqNum = 0;
        long interval = 0;
        paramInitializerDTO = (ParamInitializerDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", paramInitializerDTO, new StringBuffer());
        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
            trSeqNum = paramInitializerDTO.getSeqNum();
            interval = paramInitializerDTO.getInterval();
            Log.debugLogAlways(className, "getTRDurationFromSeqNumForWD", "", "", " Offline case seq and interval: " + trSeqNum + "," + interval);
        }
        trDuration = trSeqNum * interval;

        return trDuration;
    }


    /**
     * Reads the thread dump of the given table row and builds rows of thread group, state and count.
     *
     * @param currentRow row of the main table
     * @return table data sorted by count, or null on error
     */
    private Object[][] arrGetTableDataForThreadStateWindow(int currentRow) {

        // Key and path are built from the row's columns 3, 4 and 5 and the time in column 1,
        // matching what arrGetTableData stored. The file is read as text or gzip by its extension
        // and parsed with the entered stack depth; the rows returned are four cells wide with only
        // the first three filled.
        try {

            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "arrGetTableDataForThreadStateWindow", "", "", "Method Called.");
            }
            String testRunNum = mainTable.getValueAt(currentRow, 1).toString();
            String serverName = mainTable.getValueAt(currentRow, 3).toString();
            String instaceNum = mainTable.getValueAt(currentRow, 4).toString();
            String snapshotInitHandle = mainTable.getValueAt(currentRow, 5).toString();

            ServletReport sRep = new ServletReport();
            StringBuffer strResponse = new StringBuffer();
            String dirPathTillTestRun = "";
            String absoulteLogFileName = "";
            String partitionName = "";
            if (partitionMode > 0) {
                absoulteLogFileName = "";
                partitionName = "";
                for (int i = 0; i < objTDSummary.getArrPartitionList().size(); i++) {
                    String strSrnpLog = objTDSummary.getArrPartitionList().get(i) + "_" + serverName + "_" + instaceNum + "_" + snapshotInitHandle + "_" + testRunNum;

                    if (arrLogFilePath.containsKey(strSrnpLog)) {
                        absoulteLogFileName = (arrLogFilePath.get(strSrnpLog).toString());
                        partitionName = ((Long) objTDSummary.getArrPartitionList().get(i)).toString();
                    }
                }
            } else {
                String strSrnpLog = serverName + "_" + instaceNum + "_" + snapshotInitHandle + "_" + testRunNum;
                if (arrLogFilePath.containsKey(strSrnpLog))
                    absoulteLogFileName = (arrLogFilePath.get(strSrnpLog).toString());
            }

            String absoulteLogFileNameUrl = "";

            // The partition directory appears in the path only for partitioned runs, as in the
            // other handlers.
            if (partitionMode > 0)
                absoulteLogFileNameUrl = "/webapps/logs/TR" + Start.testNum + "/" + partitionName + "/server_logs/thread_dumps/" + serverName + "/" + instaceNum + "/" + snapshotInitHandle + "/" + absoulteLogFileName; //file path that will be used to get the file
            else
                absoulteLogFileNameUrl = "/webapps/logs/TR" + Start.testNum + "/server_logs/thread_dumps/" + serverName + "/" + instaceNum + "/" + snapshotInitHandle + "/" + absoulteLogFileName; //file path that will be used to get the file


            StringBuffer finalResponse = new StringBuffer();
            if (absoulteLogFileName.endsWith(".txt")) {
                finalResponse = sRep.readFile(Start.urlCodeBase, "../../NetstormServlet", absoulteLogFileNameUrl, strResponse);
            }

            if (absoulteLogFileName.endsWith(".gz")) {
                finalResponse = sRep.readFileAndGzFile(Start.urlCodeBase, "../../NetstormServlet", absoulteLogFileNameUrl, strResponse);
            }


            // Stack depth handed to the parser; text that does not parse falls back to 3.
            int maxRecord = 3;
            try {
                maxRecord = Integer.parseInt(txtGnName.getText());
            } catch (Exception ex) {
                maxRecord = 3;
            }
            ArrayList<String> li = new ArrayList<String>();
            if (finalResponse != null) {
                ThreadDumpParser objTDParser = new ThreadDumpParser();
                // The parser returns a map from the first-level key to a map from state to
                // ThreadCountInfo; null means the file could not be parsed and ends the analysis
                // with a message.
                hmThreadDumpData = objTDParser.getThreadInfoMap(finalResponse.toString(), maxRecord);
                if (hmThreadDumpData == null) {
                    JOptionPane.showMessageDialog(ThreadDumpAnalyser.this, "Thread dump file format is not valid. Please check error log for details.");
                    return null;
                }
                listOfThreadObj = objTDParser.getList();
                Iterator itr = hmThreadDumpData.keySet().iterator();
                while (itr.hasNext()) {
                    String tmpTG = itr.next().toString();
                    HashMap<String, ThreadCountInfo> tmpHm = (HashMap) hmThreadDumpData.get(tmpTG);
                    Iterator itr1 = tmpHm.keySet().iterator();
                    while (itr1.hasNext()) {
                        String tmpState = itr1.next().toString();
                        // Each key and state becomes one "key|state|count" line, split again on
                        // "|" below into the three visible cells; a line that does not give
                        // exactly three parts is logged and its row left empty.
                        int tmpCount = tmpHm.get(tmpState).getCount();
                        li.add(tmpTG + "|" + tmpState + "|" + tmpCount);
                    }
                }
            }

            // Lines are ordered by count, highest first, so the most frequent combinations lead
            // the table.
            ArrayList<String> sortmerge = new CustomCountComparator().sortList(li);
            Object[][] dataArr = new Object[sortmerge.size()][4];

            if (Start.debugLevel > 0) {
                Log.debugLogAlways(className, "arrGetTableDataForThreadStateWindow", "", "", "Total row in table = " + li.size());
            }


            for (int i = 0; i < sortmerge.size(); i++) {
                String data = sortmerge.get(i).toString().trim();
                String[] dataArray = rptUtilsBean.strToArrayData(data, "|");

                if (dataArray.length == 3) {
                    dataArr[i][0] = dataArray[0];
                    dataArr[i][1] = dataArray[1];
                    dataArr[i][2] = dataArray[2];
                } else {
                    Log.errorLog(className, "arrGetTableDataForThreadStateWindow", "", "", "Error in parsing line - " + data);
                }
            }

            return dataArr;

        } catch (Exception ex) {
            Log.errorLog(className, "arrGetTableDataForThreadStateWindow", "", "", "Exception comes while getting data - " + ex);
            return null;
        }
    }

    /**
     * Orders "x|y|count" strings by descending count; a string without exactly three tokens or
     * with a non-numeric count counts as -1 and sorts last. "A|RUNNABLE|5" comes before
     * "B|WAITING|2".
     */
    class CustomCountComparator implements Comparator<String> {
        private int getCountFromStr(String data) {
            try {

                StringTokenizer st = new StringTokenizer(data, "|");
                String[] dataArr = new String[st.countTokens()];
                int i = 0;
                while (st.hasMoreTokens()) {
                    dataArr[i] = st.nextToken();
                    i++;
                }

                if (dataArr.length != 3)
                    return -1;
                return Integer.parseInt(dataArr[2]);
            } catch (Exception ex) {
                return -1;
            }
        }

        @Override
        public int compare(String if1, String if2) {
            int count1 = getCountFromStr(if1);
            int count2 = getCountFromStr(if2);
            if (count1 > count2)
                return -1;
            else if (count1 < count2)
                return 1;
            else if (count1 == count2)
                return 0;

            return 0;
        }

        public ArrayList sortList(ArrayList<String> li) {
            // Sorts the given list in place and returns the same list.
            Collections.sort(li, new CustomCountComparator());
            return li;
        }
    }
  
  /**
   * Dispatches on the action command. View, Analyze, View Stack Trace, Download and filter Apply
   * do their work on new threads so the event thread is not held during servlet calls; Refresh is
   * queued on the event thread and Remove runs directly.
   */
  public void actionPerformed(ActionEvent ae)
  {
    String command = ae.getActionCommand();    

    // Close disposes the main window and, when present, the schedule frame.
    if(command.equals("CLOSE_BTN")) 
    {
      if(mainFrame != null)
        mainFrame.dispose();

      if(scheduleFrame!=null){
          scheduleFrame.dispose();
        }
      
        if(analyzeProgressBar!=null){
          // The auto-refresh timer is cancelled only when analyzeProgressBar has been set.
          autoRefresh.timer.cancel();
        }
    }
    else if(command.equals("DELETE_BTN"))
    {
      try{	
        if (isParamSelectedInTable("delete.") == false)
        return;

        if(mainTable != null) 
        {
            eventRemoveRow(mainTable);
        }
      }catch (Exception e){
          Log.errorLog(className,"actionPerformed","", "","Exception - "+e);
      }
    }
    else if(command.equals("VIEW_BTN"))
    {  
        try{
            if (isParamSelectedInTable("view.") == false)
            return;

            // View needs exactly one ticked row, since it opens a single dump.
            int numSelRows = getNumRowselected(mainTable);

            if(numSelRows == 0){
              JOptionPane.showMessageDialog(this, "Please select only one thread dump for view.");
              return;
            }
            if(numSelRows > 1){
              JOptionPane.showMessageDialog(this, " Please select only one thread dump for view.");
              return;
            }

            Runnable runnable = new Runnable(){
              public void run(){ 
                // The row is looked up again inside the thread, so the ticks at that moment decide
                // which dump opens.
                int rowNum = getTableIndexToView(mainTable);            

                String date=mainTable.getValueAt(rowNum, 1).toString();
                String tierName=mainTable.getValueAt(rowNum, 3).toString();
                String serverName=mainTable.getValueAt(rowNum, 4).toString();
                String instance=mainTable.getValueAt(rowNum, 5).toString();
                String logFilePath="";
                String logFileName="";
                String key="";
                String partitionID = "";

                // Look up the dump file name for the selected row, per partition if partitioned
                if(partitionMode > 0) {
                  for(int i = 0;i < objTDSummary.getArrPartitionList().size(); i++) {

                    key=objTDSummary.getArrPartitionList().get(i)+"_"+tierName + "_" + serverName + "_" + instance + "_" + date;

                    if(arrLogFilePath.containsKey(key)) {
                      logFileName=arrLogFilePath.get(key).toString();
                      partitionID = objTDSummary.getArrPartitionList().get(i).toString();
                    }
                  } 
                } else {
                    key=tierName + "_" + serverName + "_" + instance + "_" + date;

                    if(arrLogFilePath.containsKey(key))
                      logFileName=arrLogFilePath.get(key).toString();
                }

                ServletReport servletLocal = new ServletReport();
                StringBuffer tmpfailureReason=new StringBuffer();

                String testTitle = "Date - "+date +", Tier Name - "+tierName+", Server Name - " + serverName + ", Instance - "+ instance;
                String outputFileData="";

                if(partitionMode > 0){
                  logFilePath = "/webapps/logs/TR" + Start.testNum + "/" +partitionID+"/server_logs/thread_dumps/"+ tierName +"/"+ serverName + "/"+ instance+"/"+ logFileName;
                }else{  
                  logFilePath = "/webapps/logs/TR" + Start.testNum + "/server_logs/thread_dumps/"+ tierName +"/"+ serverName + "/"+ instance+"/"+ logFileName;
                }                
                Object logFileData = "";                

                // The extension of the looked-up file decides how it is read; a missing key leaves
                // the name empty, the path then ends in "/", and the empty-file message is shown.
                if (logFilePath.endsWith(".txt")) {
                  logFileData = servletLocal.readFile(Start.urlCodeBase, "../../NetstormServlet", logFilePath, tmpfailureReason);
                  outputFileData = ThreadDumpParser.getDumpDataFromFileData(logFileData.toString());
                  openViewWindow(outputFileData, "Thread Dump Details ("+testTitle+")", Start.createTitle("Thread Dump Details"));
                }
                else if (logFilePath.endsWith(".gz")) {
                  logFileData = servletLocal.readFileAndGzFile(Start.urlCodeBase, "../../NetstormServlet", logFilePath, tmpfailureReason);
                  outputFileData = ThreadDumpParser.getDumpDataFromFileData(logFileData.toString());
                  openViewWindow(outputFileData, "Thread Dump Details ("+testTitle+")", Start.createTitle("Thread Dump Details"));
                }
                else {
                  JOptionPane.showMessageDialog(null, "Thread Dump file is Empty.");
                }
              }
            };
            Thread viewThread = new Thread(runnable);
            viewThread.start(); 
        }catch (Exception e){
            Log.errorLog(className,"actionPerformed","", "","Exception - "+e);
        }
    }
    else if(command.equals("ANALYSE_BTN"))
    {
        try{
            int numSelRows = getNumRowselected(mainTable);

            if(numSelRows == 0){
              JOptionPane.showMessageDialog(this, "Please select at least one a record to analyze.");
              return;
            }
            if(numSelRows > 1){
              JOptionPane.showMessageDialog(this, "Please select only one record to analyze.");
              return;
            }

            // Stack depth must be an integer
            try {
              // The stack depth is checked here before the thread starts; the parse during
              // analysis has its own fallback to 3.
              Integer.parseInt(txtGnName.getText());
            } catch (Exception er) {
              JOptionPane.showMessageDialog(this, "Thread stack depth should be an Integer value.");
              return;
            }

            Runnable runnable = new Runnable(){
            public void run(){  
                if (isParamSelectedInTable("analyse.") == false) return;

                String outputFilePath = "";                            
                int rowNum = getTableIndexToView(mainTable);            

                String date=mainTable.getValueAt(rowNum, 1).toString();
                String tierName=mainTable.getValueAt(rowNum, 3).toString();
                String serverName=mainTable.getValueAt(rowNum, 4).toString();
                String instance=mainTable.getValueAt(rowNum, 5).toString();

                String tabName = "Date - "+date +", Tier Name - "+tierName+", Server Name - " + serverName + ", Instance - "+ instance;

                openThreadStateAnalyseGUI(tabName, rowNum);

              }
            };
            Thread threadDepthThread = new Thread(runnable);
            threadDepthThread.start();
          }catch (Exception e){
            Log.errorLog(className,"actionPerformed","", "","Exception - "+e);
          }
    }
    else if(command.equals("VIEW_STACK_TRACE_BTN"))
    {  
      try{
        // The analysis row is read through the sorter's view; its first two cells are the keys
        // into hmThreadDumpData and into the state map from the last analysis.
        int getSelRow = threadStateTable.getSelectedRow();

        if(getSelRow==-1){          
          JOptionPane.showMessageDialog(this, "Please select at least one Thread Dump to View Stack Trace.");
          return;
          }

        Runnable runnable = new Runnable(){
          public void run(){  
            String outputFilePath = "";                            
            String testTitle="";
            int rowNum = getTableIndexToView(mainTable);

            String date=mainTable.getValueAt(rowNum, 1).toString();
            String tierName=mainTable.getValueAt(rowNum, 3).toString();
            String serverName=mainTable.getValueAt(rowNum, 4).toString();
            String instance=mainTable.getValueAt(rowNum, 5).toString();
          
            testTitle = "Date - "+date +", Tier Name - "+tierName+", Server Name - " + serverName + ", Instance - "+ instance;
            String outputFileData="";

            outputFileData = "No stack trace data available.";
            
            String key=threadStateTable.getValueAt(getSelRow, 0).toString();
              
            if(hmThreadDumpData==null || !hmThreadDumpData.containsKey(key)){
              JOptionPane.showMessageDialog(null, "No stack trace data available.", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
            }

            HashMap hmThreadCountData = (HashMap)hmThreadDumpData.get(key);

            Set setOfState = hmThreadCountData.keySet();
            Iterator iterateKey = setOfState.iterator();
            ThreadCountInfo objThreadCountInfo = null;            
            String strState=threadStateTable.getValueAt(getSelRow, 1).toString();
            
            if(hmThreadCountData.containsKey(strState)) {
                objThreadCountInfo = (ThreadCountInfo)hmThreadCountData.get(strState);
            } else {
              JOptionPane.showMessageDialog(null, "No stack trace data available for key.", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
            }

            // First position in the list points to the thread dump to show
            ArrayList arrPos = objThreadCountInfo.getList();
            if(arrPos.size() == 0) return;
            // The first stored position is an index into listOfThreadObj, whose entry holds one
            // thread's text; only that first thread is shown.
            int indexToTD = Integer.parseInt(arrPos.get(0).toString());
            ThreadDumpInfo objThreadDumpInfo = (ThreadDumpInfo)listOfThreadObj.get(indexToTD);
            StringBuffer tmpBuf = objThreadDumpInfo.getMsgBuff();

            outputFileData = tmpBuf.toString();
            openViewWindow(outputFileData.toString(), "Thread Dump Details ("+testTitle+")", Start.createTitle("Thread Dump Details"));                
                                    
              }
            };
            Thread viewStackTraceThread = new Thread(runnable);
            viewStackTraceThread.start();
          }catch (Exception e){
              Log.errorLog(className,"actionPerformed","", "","Exception - "+e);
          }
    }  
    else if(command.equals("Refresh")){
      try{
        if(Start.debugLevel>0){
          Log.debugLogAlways(className,"actionPerformed","", "","Refreshing table data. Please wait....");
        }

        // Refresh queues getDataFromServer and setData on the event thread, so the fetch runs
        // there and the window waits for it.
        SwingUtilities.invokeLater(new Runnable(){
          public void run(){
            getDataFromServer();
	    setData();
          }
        });        
      } catch (Exception m) {    
        Log.errorLog(className,"actionPerformed","","","Command Refresh. Exception - "+m);  
        if(analyzeProgressBar!=null){ 
          analyzeProgressBar.setVisible(false);
        }        
      }
    }
    else if(command.equals("Apply")){
      try{
         applyRefreshOption();    
      } catch (Exception h) {            
         Log.errorLog(className,"actionPerformed","","","Command - Apply. Exception - "+h);          
      }   
    }
      else if(command.equals("Cmd_Apply")){ 
        try{
          // Marks that a filter was applied, which turns off the default-period path of
          // arrGetTableData(true) from now on.
          isApplyClicked=true;
          boolean isValidTime=false;

          String refreshStr = comboGraphTime.getSelectedItem().toString();        

          // Only the two periods with input fields are validated; an error is shown and nothing is
          // fetched.
          if (refreshStr.trim().equalsIgnoreCase("Last Specified Minutes")) {
            StringBuffer tmpBuf = new StringBuffer();
            isValidTime=applyLastNMinutes(tmpBuf);
            if(!isValidTime){
              JOptionPane.showMessageDialog(null, tmpBuf.toString(), "Validation", JOptionPane.INFORMATION_MESSAGE);
              return;
            }
          }

          if (refreshStr.trim().equalsIgnoreCase("Specified Time")) {
            StringBuffer tmpBuf = new StringBuffer();
            isValidTime=validateDateAndTimeInputs(tmpBuf);
            if(!isValidTime){
              JOptionPane.showMessageDialog(null, tmpBuf.toString(), "Validation", JOptionPane.INFORMATION_MESSAGE);
              return;
            }
          }
          
          final ProgressBar pBarApply = new ProgressBar(null,-1L,"");
          pBarApply.setLabelMsg("Loading applied filter data...");
          pBarApply.setVisible(true);

          Runnable runnable = new Runnable(){
            public void run(){        
              try {
                // The fetch uses the current period combo and the tier, server and instance
                // selections; this path does not update the saved session filter.
                Object arrApplyFilterData[][]=arrGetTableData(false);        
                showChangedData(arrApplyFilterData);  
                pBarApply.setVisible(false);      
              } catch(Exception b) {              
                Log.stackTraceLog(className,"actionPerformed","","","Exception",b);
                pBarApply.setVisible(false);      
              } finally {
                pBarApply.setVisible(false);  
              }                
            }          
          };
          Thread applyThread = new Thread(runnable, "apply button clicked");
          applyThread.start();
         
        } catch (Exception g) {            
          Log.errorLog(className,"actionPerformed","","","Command - Apply. Exception - "+g);          
        }   
    }
    else if(command.equals("DOWNLOAD_FILE")){
      try{
        // Download zips every ticked row, so it only requires at least one.
        int getSelRow= getNumRowselected(mainTable);

        if(getSelRow==0){          
          JOptionPane.showMessageDialog(this, "Please select at least one thread dump for download.");
          return;
        }

        Runnable runnable = new Runnable(){
          public void run(){              
            try{
              ArrayList arrFilePath = new ArrayList();

              String fileName = "";
              String logFilePath="";
              String partitionID = "";
              
              ServletReport servletLocal = new ServletReport();
              StringBuffer tmpfailureReason=new StringBuffer();

              int rowCount = mainTable.getRowCount();                
              String dates="";
              int threadCount = getNumRowselected(mainTable);
              int ii=0;
              
              // Collect server paths of all checked rows
              for(int g = 0;g <= rowCount-1; g++) {                
                // Rows are read through the view; each ticked one adds its server path, built the
                // same way as in the View handler.
                boolean getValue = (Boolean)mainTable.getValueAt(g, 0);                   
                if(getValue) {   
                  
                  String date=mainTable.getValueAt(g, 1).toString();
                  String tierName=mainTable.getValueAt(g, 3).toString();
                  String serverName=mainTable.getValueAt(g, 4).toString();
                  String instance=mainTable.getValueAt(g, 5).toString();                 
                  String key="";

                  if(partitionMode > 0) {
                    for(int i = 0;i < objTDSummary.getArrPartitionList().size(); i++) {
                      key=objTDSummary.getArrPartitionList().get(i)+"_"+tierName + "_" + serverName + "_" + instance + "_" + date;
                      if(arrLogFilePath.containsKey(key)) {
                        fileName=arrLogFilePath.get(key).toString();
                        partitionID = objTDSummary.getArrPartitionList().get(i).toString();                      
                      }
                    } 
                  } else {
                    
                    key=tierName + "_" + serverName + "_" + instance + "_" + date;                      
                    if(arrLogFilePath.containsKey(key))
                      fileName=arrLogFilePath.get(key).toString();
                  }
                  
                  if(partitionMode > 0){
                    logFilePath = "/webapps/logs/TR" + Start.testNum + "/" +partitionID+"/server_logs/thread_dumps/"+ tierName +"/"+ serverName + "/"+ instance+"/"+ fileName;
                  }else{  
                    logFilePath = "/webapps/logs/TR" + Start.testNum + "/server_logs/thread_dumps/"+ tierName +"/"+ serverName + "/"+ instance+"/"+ fileName;
                  }
                                              
                  if(Start.debugLevel>0)
                    Log.debugLogAlways(className,"actionPerformed","","","DOWNLOAD_BTN clicked. Reading file = "+logFilePath);                  

                  arrFilePath.add(logFilePath);
                  ii++;                
                }
              }
                            
              // The zip is created under /logs/TR<test number> on the server, then downloaded to
              // the chosen folder and deleted on the server once the download call returns.
              String dirPath = "/logs/TR" + Start.testNum;
              String saveFileName = "Thread_Dump_files.zip";            
              
              // Zip the selected dumps on the server, then download and remove the zip
              servletLocal.createZipFileForMultipleThreadDumps(Start.urlCodeBase, "../../NetstormServlet", dirPath, saveFileName, arrFilePath, tmpfailureReason);
                            
              // An AWT FileDialog in save mode that suggests Thread_Dump_files.zip in the user's
              // Desktop folder and lists only names ending in ZIP, compared in upper case.
              FileDialog fdlg =new FileDialog(mainFrame);
              SwingUtilities.updateComponentTreeUI(fdlg);
              fdlg.setMode(FileDialog.SAVE);
              fdlg.setFile(saveFileName);
              fdlg.setFilenameFilter(new FilenameFilter(){
                public boolean accept(File dir, String name){
                  if(name.toUpperCase().endsWith("ZIP")){
                    return true;  
                  }else{
                    return false;
                  }
                }});
                
              fdlg.setDirectory(System.getProperty("user.home") + "/Desktop");
              fdlg.show();            

              if(fdlg.getFile() != null){ 
                // The local path joins the chosen directory with the fixed name
                // Thread_Dump_files.zip.
                Boolean realData=servletLocal.downloadZipFileFromServerForMultipleThreadDump(Start.urlCodeBase, "../../../", dirPath + "/" + saveFileName, fdlg.getDirectory()+"/"+saveFileName, tmpfailureReason);                          
                servletLocal.deleteFile(Start.urlCodeBase, "../../NetstormServlet", dirPath + "/" + saveFileName, tmpfailureReason);
                if (!Boolean.TRUE.equals(realData)) {
                  JOptionPane.showMessageDialog(null, "Thread Dump file(s) download failed.");
                  return;
                }
              }
              else
                fdlg.setMode(128);

              JOptionPane.showMessageDialog(null, "Thread Dump file(s) downloaded successfully");
              
            } catch(Exception b){
              b.printStackTrace();
            }   
          }
        };
        Thread downloadThread = new Thread(runnable);
        downloadThread.start();
        }catch(Exception h) {           
            Log.errorLog(className,"actionPerformed","","","Command - Apply. Exception - "+h);          
        }  
    }
  }

  /**
   * Accepts exactly three ":"-separated groups of digits; digit counts and ranges are not checked,
   * so "7:5:00" passes and "07:05" fails.
   */
  private boolean validateTimeFormat(String str){
    try{
      String a[]=str.split(":");
      
      if(a.length!=3) return false;

      for(int i=0;i<a.length;i++){
        if(!a[i].matches("[0-9]+")){
          return false;            
        }
      }

      return true;
    }
    catch(Exception er){
      return false;
    }
  }

    /**
     * Sizes the frame and centres it on the screen, narrowing the width to the screen width but
     * leaving the height; on a 1366 by 768 screen a 1100 by 450 frame goes to x = 133, y = 159.
     */
    public static void calculateLocation(JFrame frame, int width, int height) {
        try {
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            if (width > dim.width) {
                width = dim.width;
            }
            frame.setSize(new Dimension(width, height));
            frame.setLocation((dim.width - width) / 2, (dim.height - height) / 2);
        } catch (Exception ex) {
            Log.errorLog(className, "calculateLocation", "", "", "Exception in calculation of frame location - " + ex);
        }
    }

    /**
     * Column 0's header value is the Status enum rather than text, so HeaderRenderer and
     * HeaderCheckBoxHandler read the check-box state from it; the nine entries line up with the
     * nine cells of each row from arrGetTableData.
     */
    private Object[] getTableColumnNames() {
        try {
            Object[] colname = null;
            colname = new Object[]{Status.DESELECTED, "Thread Dump Time", "Thread Dump Time (ago)", "Tier Name", "Server Name", "Instance Name", "User Notes", "User Note contents", "User Note File Name"};
            return colname;
        } catch (Exception e) {
            Log.errorLog(className, "getTableColumnNames", "", "", "Error in getting table column names - " + e);
        }
        return null;
    }

    /**
     * Three headers for the analysis table; the cells under "State" and "Top N Method" are the two
     * map keys View Stack Trace looks up.
     */
    private Object[] getColumnNamesForThreadStateGUI() {
        try {
            Object[] colname = null;
            colname = new Object[]{"State", "Top N Method", "Count"};
            return colname;
        } catch (Exception e) {
            Log.errorLog(className, "getColumnNamesForThreadStateGUI", "", "", "Exception in getting table column - " + e);
        }
        return null;
    }

    /**
     * Returns null, after an error message, when the table is missing, and null without a message
     * on any other error.
     */
    private JPanel createTablePanel(JTable mainTable) {
        JPanel tablePanel;
        try {
            tablePanel = new JPanel();
            tablePanel.setLayout(new BorderLayout(5, 7));
            if (!msgForTableHeader.equals("Available Thread Dump(s)")) {
                tablePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), msgForTableHeader));
            }
            //**Adding Table to parent Panel
            JPanel container = new JPanel(new BorderLayout());
            if (mainTable == null) {
                JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }
            container.add(new JScrollPane(mainTable), BorderLayout.CENTER);
            container.setBackground(NSColor.leftPanelcolor());
            tablePanel.add(container, BorderLayout.CENTER);
            tablePanel.setBackground(NSColor.leftPanelcolor());
            return tablePanel;

        } catch (Exception e) {
            Log.errorLog(className, "createTablePanel", "", "", "Error in creating jpanel for table.");
        }
        return null;
    }

    public static Color tableRowSelectionBackGroundColor() {
        return new Color(214, 214, 216);
    }
    
    public static void main(String[] args){}

    /**
     * Builds the same content as createMainWindow as a panel for another frame. The given DTO is
     * installed in the shared static field first, and one fetch with OnlyGraphDisplay true applies
     * the graph panel's period and also fills the combos. Returns null when that fetch failed.
     */
    public JPanel createScheduleThreadAnalyzerPanel(JFrame scheduleFrame, ParamInitializerDTO paramInitializerDTO) {
        this.scheduleFrame = scheduleFrame;
        ThreadDumpAnalyser.paramInitializerDTO = paramInitializerDTO;
        //**Adding all existing thread dump file to table
        tableData = arrGetTableData(true);
        arrNewTableData = tableData;
        originalData = arrNewTableData;
        // Null means the fetch threw; an empty result still builds the panel.
        if (originalData == null) {
            Log.errorLog(className, "createMainWindow", "", "", "originalData = null");
            return null;
        }
        msgForTableHeader = "Available Thread Dump(s)";
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(createFileterPanel(), BorderLayout.NORTH);
        mainPanel.add(mergePanel(), BorderLayout.CENTER);
        return mainPanel;
    }

    /**
     * Same as the overload above but keeps the current static DTO.
     */
    public JPanel createScheduleThreadAnalyzerPanel(JFrame scheduleFrame) {
        this.scheduleFrame = scheduleFrame;

        //**Adding all existing thread dump file to table
        tableData = arrGetTableData(true);
        arrNewTableData = tableData;
        originalData = arrNewTableData;
        if (originalData == null) {
            Log.errorLog(className, "createMainWindow", "", "", "originalData = null");
            return null;
        }
        msgForTableHeader = "Available Thread Dump(s)";
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(createFileterPanel(), BorderLayout.NORTH);
        mainPanel.add(mergePanel(), BorderLayout.CENTER);
        return mainPanel;
    }

    /**
     * Periodic refresh: each tick shows a progress bar and queues getDataFromServer and setData on
     * the event thread, where setData hides the bar again.
     */
    class AutoRefresh {

        Toolkit toolkit;
        /**
         * A timer exists from the start, so cancel() has a target even before auto refresh was
         * ever applied.
         */
        Timer timer = new Timer();

        public void startAutoRefresh(int interval) {
            timer = new Timer();
            toolkit = Toolkit.getDefaultToolkit();
            // The first refresh runs at once, then every interval seconds; interval * 1000 is int
            // arithmetic, which applyRefreshOption keeps within range.
            timer.schedule(new RefreshIterate(), 0L, interval * 1000);
        }

        class RefreshIterate extends TimerTask {

            public void run() {
                try {
                    analyzeProgressBar = new ProgressBar(mainFrame, -1L, "");
                    analyzeProgressBar.setLabelMsg("Refreshing thread dump data. Please wait....");
                    analyzeProgressBar.setVisible(true);
                    StringBuffer sb = new StringBuffer();
                    // The inner invokeLater places the refresh behind the events already queued
                    // when the outer task runs.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    //**GET THREAD DUMP DATA AND SET TABLE
                                    getDataFromServer();
                                    setData();

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    if (analyzeProgressBar != null) {
                        analyzeProgressBar.setVisible(false);
                    }
                    Log.errorLog(className, "RefreshIterate", "", "", "Exception - " + e);
                }
            }
        }
    }

}
