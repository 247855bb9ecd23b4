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

/**
 * Frame for choosing a thread dump time range and opening thread dump windows; it also acts as the
 * ActionListener for its own controls.
 */
public class ThreadDumpAnalyser extends JFrame implements ActionListener {

  private String msgForTableHeader = null;
  private JTable mainTable;
  static String className = "ThreadDumpAnalyser";

  /** <p> Map holding the log file name for each thread dump key </p>*/
  public HashMap arrLogFilePath = new HashMap();

  private JFrame mainFrame;

  /** <p> Auto refresh handler </p> */
  AutoRefresh autoRefresh = new AutoRefresh();
  /**
   * When false, the start and end fields hold HH:mm offsets from the test run start. When true,
   * they hold absolute MM/dd/yy dates with HH:mm times.
   */
  private boolean isNDMode = false; //boolean to check whether we are showing Date Time Selected Data 


  // input panel
  private JTextField txtLastNMin;
  private JTextField txtStartDate, txtStartTime;
  private JTextField txtEndDate, txtEndTime;

  /** <p> Buttons of the thread dump view window</p> */
  private JButton btnDownloadView,btnCloseViewWindow; 
  
  /** <p> Auto refresh inputs</p>*/
  private JTextField txtAutoRefresh;
  private JCheckBox chkAutoRefresh;
  //partition mode, greater than 0 when the test run is partitioned
  private int partitionMode;
  /**
   * Its partition list is walked on download whenever partitionMode is above 0, so it must be set
   * before a download in that mode.
   */
  ThreadDumpSummary objTDSummary = null;
  /**
   * Static, so every window shares one instance; the validation below replaces it with the servlet
   * response.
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
    String striptTimeFormat = "HH:mm";
    String DateFormat = "MM/dd/yy";

    Object startDateObj = null;
    String startDate = null;
    Object endDateObj = null;

    String endDate = null;

    // calculate start and end time in milli second
    long startTimeInMilli = 0;
    long endTimeInMilli = 0;
    try {
      // The run start comes from the shared DTO when that carries a start time, otherwise from the
      // right pane's test run data. Both are parsed as MM/dd/yy HH:mm:ss in the run's time zone.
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
          // Normal-mode fields are entered as HH:mm and get ":00" appended before checking. For
          // example, "01:30" is checked as "01:30:00" and later adds 5,400,000 ms to the run
          // start.
          errBuffer.append("The Format of Start Time is not correct. Start Time format should be " +  striptTimeFormat);
          return false;
        }
        //if end time is not in valid format
        if (!validateTimeFormat(txtEndTime.getText().trim() + ":00")) 
        {
          errBuffer.append("The Format of End Time is not correct. End Time format should be " +  striptTimeFormat);
          return false;
        }
        // add start time to test run startTime
        startTimeInMilli = trStartTimeInMillis + ExecutionDateTime.convertFormattedTimeToMillisecond(txtStartTime.getText().trim() + ":00", ":");

        // add end time to test run End Time
        endTimeInMilli = trStartTimeInMillis + ExecutionDateTime.convertFormattedTimeToMillisecond(txtEndTime.getText().trim() + ":00", ":");

        //if start time milliseconds is greater than equal to end milliseconds
        if (startTimeInMilli >= endTimeInMilli)
        {
          // Equal offsets are rejected too, so the range is always at least one minute long here.
          errBuffer.append("Start Time should be less than End Time ");
          return false;
        }
        // convert to formatted date strings
        if(null != paramInitializerDTO && null!= paramInitializerDTO.getTrTimeZone())
        {
        // The offsets are turned back into MM/dd/yy HH:mm:ss strings so that both modes reach the
        // shared format check below in the same form.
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
        // The two characters at index 16 and 17 of the run start string are used as seconds. A run
        // start string shorter than 18 characters makes substring throw, and the catch at the end
        // reports it as an invalid date.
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
          // When the entered start equals characters 10 to 14 of the run start, the run's own
          // seconds are kept instead of ":00". This stops a range that begins at the run start
          // from parsing earlier than trStartTimeInMillis and failing the check below.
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
        // The end time always gets ":00", with no seconds carried over.
        endDate = txtEndDate.getText() + " " + txtEndTime.getText() + ":00";
      }
      //if start date is not in valid format
      if (!ExecutionDateTime.isValidDate(startDate, DateFormat + " " + timeFormat))
      {
        // The pattern includes seconds because the code appends them; the user only ever types
        // HH:mm.
        errBuffer.append("The Format of Start Date/Time is not correct. The Date/Time format should be MM/DD/YY HH:MM");
        return false;
      }
      //if end date is not in valid format
      else if (!ExecutionDateTime.isValidDate(endDate, DateFormat + " " + timeFormat)) 
      {
        errBuffer.append("The Format of End Date/Time is not correct. The Date/Time format should be " + DateFormat + " " + striptTimeFormat);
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
        // A start equal to the end is rejected here as well.
        errBuffer.append("The End Date Should be Greater than or Equal to Start Date.");
        return false;
      }
      //if Start time is less than testrun time
      else if (startTimeInMilli < trStartTimeInMillis)
      {
        errBuffer.append("Specified start time must be greater than TestRun start time.");
 
        return false;
      }
      //if Review mode is on
      if (!Start.testViewMode.equals("online"))
      {
        // For every mode other than "online", the method returns true after the duration is worked
        // out; only the checks above limit the range.
        long currentRunEnd = 0;
        long currentRunStart = trStartTimeInMillis;
        long diff = 0;
        //if testview Mode is OfflineRunner
        if(Start.testViewMode.equalsIgnoreCase("offline"))
        {
          //if paramInitializerDTO is available
          if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
          {
            // The shared DTO is replaced by the dashboard servlet's response before the duration
            // is read, so every window sees the refreshed object.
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
          // A zero or negative duration from either source falls back to the sequence-number based
          // duration.
          diff = getTRDurationFromSeqNum();
        }
        //Add diff in currentRunEnd
        currentRunEnd = currentRunStart + diff;

        return true;
      }
      else {
         // for online mode 
        if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
        {
          long currentRunEnd = 0;
          long diff = 0;
          long currentRunStart = trStartTimeInMillis;   
        // In online mode with a DTO, the upper bound is the run start plus the current duration.
        // An end exactly at that bound is accepted.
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
        // Without default time-based data there is no known run end, so the range is accepted with
        // no upper bound.
        TimeBasedTestRunData timeBasedData = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData();
        if (timeBasedData == null){
          return true;
         }
         long currentRunEnd = 0;
         long diff = (long)timeBasedData.getAbsTimeStamp();
         long currentRunStart = trStartTimeInMillis;   //only when online mode
         // Partitioned runs use the absolute timestamp directly as the bound. Otherwise the bound
         // is the run start plus the data's end time.
         if (Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)//For Partition
         {
         currentRunEnd = (long)timeBasedData.getAbsTimeStamp();  
         }
         else
         {
           currentRunEnd = currentRunStart + Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getEndTime();
         }
  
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
      // Any exception lands here, including a short start string or a servlet failure, and is
      // reported as a date/time format error.
      errBuffer.append("Please enter valid Date/Time. The Date/Time format should be " + DateFormat + " " + timeFormat);
      ex.printStackTrace();
      return false;
    }
  
  }  
   
  /**
   * <p> This method contains validation steps for Last * minutes.</p>
   */
  private boolean applyLastNMinutes(StringBuffer err) {
    try {
      
      // get Last Time Input
     
      String lastNMin = txtLastNMin.getText();
      //if lastNminutes is null or it is empty
      if (lastNMin == null || lastNMin.length() == 0) 
      {
        // An empty field is rejected before the digit check.
        err.append("Time shouldn't empty");
        return false;
      }
      
     // if entered lastNminutes contains any other digit than number then show msg as only numbers are allowed
     if (!(lastNMin.matches("[0-9]+"))) {
       err.append("Only Numbers are allowed");
       return false;
     }
      
      long lNMin = 0;
      try {
        // After the digit check, parsing can only fail on overflow. For example,
        // 99999999999999999999 exceeds 9,223,372,036,854,775,807 and is reported as exceeding the
        // run duration.
        lNMin = Long.parseLong(lastNMin);
      } catch (Exception ex) {
        err.append("Applied minutes " + lastNMin + " must be lessthan or equal to test run duration " + getTestRunDuration() + " Minutes");
        return false;
      }
      //if lNmin is >0 then return true
      if (lNMin > 0) {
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
    if (Start.debugLevel > 0)
    Log.debugLogAlways(className, "applyRefreshOption", "", "", "Method called.");
    // Nothing happens while the checkbox is clear; a running timer is left as it is.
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
          // The existing timer is cancelled before a new one starts, so two refresh schedules
          // never run together.
          autoRefresh.timer.cancel();
          // The cast keeps the low 32 bits, so 3,000,000,000 becomes -1,294,967,296.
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
    
    try {
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "openThreadStateAnalyseGUI", "", "", "Method Called.");

      // The header text is stored in a field so it outlives this call.
      this.msgForTableHeader = msgForTableHeader;

      // design a new freame named as threadStatusGUIDialog
      JFrame threadStatusGUIDialog = new JFrame();
      
      //set icon image 
      try{  
         URL logoImgURL = null;
         // The icon is optional; a bad URL is only logged and the window still opens.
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
      // The table row takes all extra space through its weights. The button row at gridy 1 keeps
      // weight 0 and stays at its natural size.
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(0, 5, 5, 5);
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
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
    try
    {  
      //making new JFrame
      final JFrame threadDumpDetaildialog = new JFrame();
      
      // Size passed to calculateLocation for placing the window.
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
                  // If no key matches, the name stays empty. It then ends in neither .txt nor .gz,
                  // the response stays empty, and the click does nothing.
                  String logFileName = "";

                  //get row index from table
                  int rowIndex = getTableIndexToView(mainTable);
                  // Columns 1, 3, 4 and 5 hold the name, tier, server and instance. The key order
                  // differs from the column order: tier "T", server "S", instance "0" and name "N"
                  // give "T_S_0_N".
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
                          // Partitioned keys carry the partition as a prefix. The loop does not
                          // stop at a match, so the last matching partition wins.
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

                ServletReport servletReport = null;
                servletReport = new ServletReport();
                StringBuffer errMsg = new StringBuffer();

                //Reading log file
                String filePath = "";
                // The partition folder sits between the test run folder and server_logs only in
                // partition mode, matching how the key was built.
                if (partitionMode > 0) {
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
                     responseBuffer = servletReport.readFile(Start.urlCodeBase, "../../NetstormServlet", filePath, errMsg);
                } 
               if (logFileName.endsWith(".gz"))
               {
                     responseBuffer = servletReport.readFileAndGzFile(Start.urlCodeBase, "../../NetstormServlet", filePath, errMsg);
               }
                  
                // An empty response ends the task silently, with no message to the user.
                if(responseBuffer.toString().length() >0)
                {
                    String dumpData ="";
                    
                    if (logFileName.endsWith(".txt") || logFileName.endsWith(".gz"))
                    {
                      dumpData = ThreadDumpParser.getDumpDataFromFileData(responseBuffer.toString());
                    }
                   
                   // Check that thread dump data should not be null
                    if(null != dumpData)
                    {
                        // The save dialog opens from the worker thread, not from the Swing event
                        // thread.
                        JFileChooser fc = new JFileChooser();
                        int returnVal = fc.showSaveDialog(mainFrame);
                        if (returnVal == JFileChooser.APPROVE_OPTION) {
                          String fileLocation = fc.getSelectedFile().getAbsolutePath();
                          File file = new File(fileLocation);
                          // if file doesnt exists, then create it
                          if (!file.exists()) {
                            file.createNewFile();
                          }
                          FileWriter fw = new FileWriter(file);
                          BufferedWriter bw = new BufferedWriter(fw);
                          // write data in file
                          bw.write(dumpData);
                          // close bufferwriter
                          bw.close();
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
            // The servlet read and the save run on a new thread so the button click does not block
            // the Swing event thread.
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
          // Closes only this detail window; the table window stays open.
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
      // Weight 0 keeps the button row at its natural height while the text area takes the extra
      // space.
      threadDumpDetaildialog.add(viewBtnPanel, gridBagConstraints);
      //keeping frame visible
      threadDumpDetaildialog.setVisible(true);
      }
		   	
      catch (Exception e) 
      {
        Log.errorLog(className, "openViewWindow", "", "", "Exception in opening gui - " + e);
      }
    }

}
