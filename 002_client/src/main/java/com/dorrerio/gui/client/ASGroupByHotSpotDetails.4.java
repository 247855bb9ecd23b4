package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class ASGroupByHotSpotDetails extends JFrame implements ActionListener, MouseMotionListener,MouseListener,TableModelListener
{
    
  private static String className = "ASGroupByHotSpotDetails";
  
  
  boolean flagForGUI = false;
  boolean flagForRefresh=false;
  boolean applyFlag=false;
  boolean boolAutoRefresh = false;
  boolean boolVecCmdOutput = false;
  
 private JLabel noDataMsg =null;
 
 
  private long trSTartTimeStamp = 0;
  private  String vectorName = null;
  private  long startTime = 0;
  private  long endTime = 0;
  private  boolean isZoom = false;
  private int mode = 0;
  private  long milliSecondInCaseOfZoom = 0;
  private  String zoomTitle = null;
  public JFrame mainFrame = null;
  private TableSorter sorter;
  private TableSorter sorter2;
  /**
   * mainFrame is still null when this initializer runs, because field initializers run in
   * declaration order before any constructor body.
   */
  ProgressBar refreshProgressBar = new ProgressBar(mainFrame, -1L, "");
  
  /**
   * Field positions within one comma-separated row from the query. THRD_COUNT_INDEX is the last
   * field, 15, which is why a row must have exactly 16 fields.
   */
  private static int COMPARE_ST_INDEX = 0;
  private static int ST_SIGNATURE_INDEX = 1;
  private static int COMPARAE_DEPTH_INDEX = 2;
  private static int DISPLAY_NAME_INDEX = 3;
  private static int TOP_METHODS_INDEX = 4;
  private static int EXTRA_TIME_INDEX = 5;
  private static int THRD_COUNT_INDEX = 15;
  private static int MIN_DUR_INDEX = 6;
  private static int MAX_DUR_INDEX = 7;
  private static int AVG_DUR_INDEX = 8;
  private static int VARIANCE_INDEX = 9;
  private static int TIER_INDEX = 10;
  private static int SERVER_INDEX = 11;
  private static int APP_INDEX = 12;
  private static int MIN_DEPTH_INDEX = 13;
  private static int MAX_DEPTH_INDEX = 14;
  
  private Vector vectThreadHotSpotDataToShowInTable = new Vector(); //Hotspot data show in Table.
  private Vector vectThreadHotSpotOrigData = new Vector();//Hotspot data as received from the query
  private JTextField txtSearchThreadStack; //Search thread-Stack
  private JTextField txtSearchGroupBy;     //Search group by
  private int groupByStackMatchDepth = 0; //Frame Level of Top
  private String tableTitle; 
  private AutoRefresh AutoRefreshObj =new AutoRefresh();
  private RightPane rightpane;
  private GraphUniqueKeyDTO currGraphUniqueKeyDTO;
  private boolean isOldGUI;
  private JFrame oldGUIFrame;
  private String strTierName;
  private String strAppName;
  private String strServerName;
  private PanelProperties panelProperties;
  ProgressBar progressBar = null;
  /**
   * Static, so shared by every instance. When set and isSuccess() returns true, it supplies the
   * test run number and time zone used for queries and time formatting.
   */
  public static ParamInitializerDTO paramInitializerDTO;

    
    /**
     * Styles a table and sizes its columns. isTableTwo selects sorter2 and the second table's
     * width limits instead of sorter and the first table's layout. Returns the same table, or null
     * on any exception, so callers must check for null.
     */
    private JTable setTableProp(JTable tableX, boolean isTableTwo) {
        try{
          // Set various table properties like background color, foreground color, font, etc
          tableX.setBackground(NSColor.tabelBackGroundColor());
          tableX.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
          tableX.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
          tableX.setBorder(BorderFactory.createLineBorder(Color.black));
          tableX.setFont(NSColor.mediumPlainFont());
          tableX.setGridColor(NSColor.rightPanelcolor());
          JTable.createScrollPaneForTable(tableX);
          // Set properties of header of table
          final JTableHeader tableHeader = tableX.getTableHeader();
          tableHeader.setDefaultRenderer(new TableCellRenderer() {
                  final TableCellRenderer defaultRenderer = tableHeader.getDefaultRenderer();

                  @Override
                  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    // Wraps the header's existing renderer and only adds a tooltip. The cast
                    // relies on that renderer returning a JLabel.
                    JComponent comp = (JComponent)defaultRenderer.  getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
                    JLabel label = (JLabel) comp;
                    String  tip = "";
                  // Labels are matched by substring in this order and the first match wins. A new
                  // label that contains an earlier label's text must be tested before it.
                  if (label.getText().contains("Compare Stack Trace")) {
                      label.setToolTipText("Targeted Number of Frames for group by signature.");         
                  }else if (label.getText().contains("Stack Trace Signature")) {
                      label.setToolTipText("Display Name for Every "+label.getText());         
                  }else if (label.getText().contains("Compare Depth")) {
                      label.setToolTipText("Number of Frames targeted for comparing stack of each threads.");         
                  }else if (label.getText().contains("Display Name")) {
                      label.setToolTipText("Name of Unique Signature (Editable by User) : "+label.getText());         
                  }else if (label.getText().contains("Stack Trace(Top Methods)")) {
                      label.setToolTipText("Top  methods for all threads matching  grouped by signature : "+label.getText());         
                  }else if (label.getText().contains("Thread Count")) {
                      label.setToolTipText("Number of Hotspot threads grouped by specified signature : "+label.getText());         
                  }else if (label.getText().contains("Min Duration")) {
                      label.setToolTipText("Minimum HotSpot Duration (ss.ms) : "+label.getText());         
                  }else if (label.getText().contains("Max Duration")) {
                      label.setToolTipText("Maximum HotSpot Duration (ss.ms) : "+label.getText());         
                  }else if (label.getText().contains("Average Duration")) {
                      label.setToolTipText("Average HotSpot Duration (ss.ms) : "+label.getText());         
                  }else if (label.getText().contains("Max Depth")) {
                      label.setToolTipText("Maximum HotSpot Thread Stack Depth : "+label.getText());         
                  }else if (label.getText().contains("Min Depth")) {
                      label.setToolTipText("Mimimum HotSpot Thread Stack Depth : "+label.getText());         
                  }else if (label.getText().contains("Compare Depth")) {
                      label.setToolTipText("Number of Top Frames for Comparing hotspot thread stacks : "+label.getText());         
                  }else if (label.getText().contains("Variance")) {
                      label.setToolTipText("Total Variance (ss.ms) : "+label.getText());         
                  }else {
                      label.setToolTipText(label.getText()); //tooltip for column names
                  }
                  
                    return comp;
                  }
                });
                tableHeader.setBackground(NSColor.tableHeaderColor());
                tableHeader.setForeground(NSColor.tableHeaderFgColor());
                JTable.createScrollPaneForTable(tableX);
            
                //set the spacings horizontall and vertically
                Dimension d = tableX.getIntercellSpacing();
                int horizontal_spacings = d.width;
                int vertical_spacings = d.height;
                //increase spacings between cells
                int inc = 12;
                // Widens only the horizontal gap by 12 pixels, so a spacing of 1 becomes 13.
                tableX.setIntercellSpacing(new Dimension(horizontal_spacings + inc, vertical_spacings));
            
                //add headers from decorated sorter class
                tableHeader.setReorderingAllowed(false);  // Dont allow columns be moved       
                // The chosen sorter must already exist. If it is null, the exception is caught and
                // the method returns null.
                if(isTableTwo){
                    sorter2.setTableHeader(tableHeader);
                }else {
                    sorter.setTableHeader(tableHeader);
                }
                tableX.setTableHeader(tableHeader);
            
            
                tableX.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tableX.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
                TableColumn tc = null;
                Object obj = null;
                for (int col = 0; col < tableX.getColumnCount(); col++) {
                    tc = tableX.getColumnModel().getColumn(col);
                    if(!isTableTwo){
                        if(col==0 )
                        {
                            tc.setPreferredWidth(270);
                        }
                        if (col == 1)
                        {
                            tc.setPreferredWidth(400);
                        }
                        if(col==2 )
                        {
                            tc.setPreferredWidth(150);
                        }
                        if (col==3)
                        {
                            tc.setPreferredWidth(100);
                        }
                        if (col==4)
                        {
                            tc.setPreferredWidth(100);
                        }
                        if (col==5)
                        {
                            tc.setPreferredWidth(100);
                        }
                        if(col==6)
                        {
                            tc.setPreferredWidth(130);
                        }
                        if (col == 7)
                        {
                            tc.setPreferredWidth(130);
                        }
                        if(col==8 )
                        {
                            tc.setPreferredWidth(130);
                        }
                        if (col==9)
                        {
                            tc.setPreferredWidth(100);
                        }
                        // hidden columns
                        if(col >= 10)
                        {
                            // Zero minimum and maximum width hides columns 10 onward while their
                            // values stay in the model.
                            tc.setMinWidth(0);
                            tc.setMaxWidth(0);
                            tc.setResizable(false);
                        }
                      
                    }
                    if(isTableTwo){
                        if(col==0 )
                        {
                            tc.setMaxWidth(80);
                        }
                        if (col==3)
                        {
                            tc.setMaxWidth(140);
                        }
                    }
                    //set the renderer now...
                    tc.setCellRenderer(new ColumnRenderer(isTableTwo));
                }
                return tableX;
        }catch(Exception e){
            Log.stackTraceLog(className,"setTableProp","","","Exception - ",e);
            return null;
        }
  } 

  // time is in milliseconds; returned as seconds.milliseconds
  private String getDurationsInSpecifiedFormatTime(String time)
  {
      Log.debugLog(className,"getDurationsInSpecifiedFormatTime", "","", "time = "+time);
      try{
          String[] timeArr = new String[2];
          // A value with a fraction keeps only its whole part, unless that part is "0", in which
          // case the fraction digits are used. For example, "1500.75" gives 1500 and "0.250" gives
          // 250.
          if ((time.indexOf(".")) != -1)
          {
            String[] temp = rptUtilsBean.strToArrayData(time,".");
            if (!temp[0].toString().trim().equals("0"))
              time = temp[0].toString();
            else
              time = temp[1].toString();
          }
          // Milliseconds are split into seconds and zero-padded milliseconds. For example, 12345
          // gives "12.345" and 7 gives "0.007". A value that does not parse falls through to
          // "00.00".
          long milliseconds = Long.parseLong(time);
          
          long remainder = milliseconds % 1000;
          long seconds = (milliseconds - remainder) / 1000;
 
          String msStr = remainder + "";
          String sStr = seconds + "";
          if (remainder < 10)
            msStr = "00" + remainder;
          else if (remainder < 100)
            msStr = "0" + remainder;
          return sStr+"."+msStr;
          
      }catch(Exception e){
      }
      return "00.00";
  }
 
    /**
     * Runs the hotspot query with the current filters and time window. When data rows come back,
     * it replaces both field vectors. Any exception before the result check makes it return false.
     */
    private boolean getThreadHotSpotData()
    {
     
        boolean isDataReadSuccessFully = false;
        try{
        Log.debugLog(className,"getThreadHotSpotData", "","", "Method Starts at = "+ new Date());
        long startTimeOfCmd = System.currentTimeMillis();

        String cmdName = "ndi_db_get_thread_hotspot_data_ex"; //Short form of command 
        ServletReport myServletReport = new ServletReport();
        String strInputFromUser = "";
        String strInputFromUser2 = "";
        String tier = "";
        String server = "";
        String app = "";        

        if (txtSearchThreadStack != null) {
            strInputFromUser = txtSearchThreadStack.getText();
        }

       if (txtSearchGroupBy != null) {
            strInputFromUser2 = txtSearchGroupBy.getText();
        }     

        if(vectorName!=null)
        {          
          // vectorName is expected as "tier>server>app". Fewer than three parts throws here, and
          // the outer catch returns false.
          String[] name = vectorName.split(">");  
          tier = name[0].trim();
          server = name[1].trim();
          app = name[2].trim();
        }   
  
       

        //Filter for thread-stack
        String tempStr = "";
        if(!strInputFromUser.trim().equals("")){
            tempStr = " --stackTraceFilter "+strInputFromUser.trim();
        }
        
         //group for specific depth 
        
        if(strInputFromUser2.trim().equalsIgnoreCase("All")){
            // "All" is sent as depth 0.
            groupByStackMatchDepth = 0;
        }else if (!strInputFromUser2.trim().equals("")) {
            // An empty field keeps the previous depth. A non-numeric one throws, and the method
            // returns false without querying.
            groupByStackMatchDepth = Integer.parseInt(strInputFromUser2.trim());
        }
        
        
        //Arguments passed to the hotspot query
        String cmdArgs = tempStr + " --group stsignature --depth "+groupByStackMatchDepth;
        // The test run number comes from paramInitializerDTO when it loaded successfully,
        // otherwise from Start. Apart from that, both branches build the same arguments.
        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
        {
          cmdArgs = cmdArgs+ " --testrun " +paramInitializerDTO.getTestRunNum() + " --tiername " + tier;
          // "Overall" leaves out the server filter, and the same rule applies to app below.
          if(!server.equals("Overall"))
          {
            cmdArgs = cmdArgs+ " --servername " +server;
          }
          if(!app.equals("Overall"))
          {
            cmdArgs = cmdArgs+ " --appname " +app;
          }
          // Times are formatted by getDate2, so in the test run's time zone.
          cmdArgs = cmdArgs + " --StartTime  " +getDate2(startTime,"MM/dd/yy HH:mm:ss")+ " --EndTime " + getDate2(endTime,"MM/dd/yy HH:mm:ss");    
        }
        else
        {
          cmdArgs = cmdArgs+ " --testrun " +Start.testNum + " --tiername " + tier;
          if(!server.equals("Overall"))
          {
            cmdArgs = cmdArgs + " --servername " +server;
          }
          if(!app.equals("Overall"))
          {
            cmdArgs = cmdArgs + " --appname " +app;
          }
          cmdArgs = cmdArgs + " --StartTime  " +getDate2(startTime,"MM/dd/yy HH:mm:ss")+ " --EndTime " + getDate2(endTime,"MM/dd/yy HH:mm:ss") ;    
        }
        
        Log.debugLogAlways(className,"getThreadHotSpotData","","", "Passed Arguments = "+ cmdArgs);

        StringBuffer Result = new StringBuffer();

        Log.debugLog(className,"getThreadHotSpotData", "","", "ndi_db_get_thread_hotspot_data_ex called at = "+ new Date());
       Vector vTable = myServletReport.getAutoSensorData(Start.urlCodeBase, "../../NetstormServlet",cmdName,cmdArgs,
             "",0, Start.userName, null, Result, false);
       
       Log.debugLog(className,"getThreadHotSpotData", "","", "ndi_db_get_thread_hotspot_data returned at = "+ new Date());
       long endTimeOfCmd = System.currentTimeMillis();         
       Log.debugLogAlways(className, "getThreadHotSpotData", "","","Total Time Taken By Query ndi_db_get_thread_hotspot_data_ex = "+ (endTimeOfCmd - startTimeOfCmd) + " miliseconds");         

        // Index 0 is the header, so a size of 0 or 1 means there are no data rows.
        if (vTable != null && vTable.size() != 1 && vTable.size() != 0)
        {
            if (noDataMsg != null) {
              
                noDataMsg.setVisible(false);
            }
          flagForRefresh = false;
          boolAutoRefresh = false;
          Vector vTemp = new Vector();
          Vector tableData  = new Vector();
          int numRows = vTable.size();
          

          String str;
          String[] arr = null;
          //starting from index 1, as index 0 holds the header
          for (int index = 1; index < numRows; index++)
          {
            str = vTable.get(index).toString();
            // Trick to get list of comma separated items as Array.          
             arr = rptUtilsBean.strToArrayData (str, ",");
            Log.debugLog(className,"getThreadHotSpotData", "","", "Data collected from shell with length = " + arr.length);
            // Rows with any other field count are dropped, and the remaining rows are still read.
            if (arr == null || arr.length != 16)
            {
                Log.errorLog(className,"getThreadHotSpotData", "","", "Data from shell = "+str+" is not correct. It must length of 16.");
              continue;
            }

            try{
                Log.debugLog(className,"getThreadHotSpotData", "","", "Setting inside tableData vector = "+arr.toString());
                // Display layout: slots 0–9 are the visible columns sized in setTableProp, and
                // 10–16 fill the zero-width hidden columns. Slots 17–19 stay null. Reordering
                // these slots means changing the column widths in setTableProp to match.
                String[] vtemp = new String[20];
                //Hide These columns at index 10 onwards;         
                vtemp[0] = 	arr[DISPLAY_NAME_INDEX];	//display name
                vtemp[1] = arr[TOP_METHODS_INDEX].toString().trim();  		 //stack trace  
                vtemp[2] = arr[COMPARAE_DEPTH_INDEX].toString().trim();  		 //Compare Stack Trace Depth 
                vtemp[3] = arr[MIN_DEPTH_INDEX].toString().trim();  		 //min dept count 
                vtemp[4] = arr[MAX_DEPTH_INDEX].toString().trim();  		 //max dept count 
                vtemp[5] = arr[THRD_COUNT_INDEX];	//thread count
                vtemp[6] = getDurationsInSpecifiedFormatTime(arr[MIN_DUR_INDEX].toString().trim());
                vtemp[7] = getDurationsInSpecifiedFormatTime(arr[MAX_DUR_INDEX].toString().trim());
                vtemp[8] = getDurationsInSpecifiedFormatTime(arr[AVG_DUR_INDEX].toString().trim());
                // rows with a non-numeric thread count are skipped
                Double.parseDouble(vtemp[5].toString().trim());
                vtemp[9] = getDurationsInSpecifiedFormatTime(arr[VARIANCE_INDEX].toString().trim());  		//Variance
                // Position of the source row, counted from 0 after the header line. Rows dropped
                // for a wrong length still advance it.
                vtemp[10] = ""+(index-1);  		//row as integer

                //Hidden in this fields
                vtemp[11] = arr[COMPARE_ST_INDEX].toString().trim();
                vtemp[12] = arr[ST_SIGNATURE_INDEX].toString().trim();
                vtemp[13] = arr[EXTRA_TIME_INDEX].toString().trim();
                vtemp[14] = arr[TIER_INDEX].toString().trim();
                vtemp[15] = arr[SERVER_INDEX].toString().trim();
                vtemp[16] = arr[APP_INDEX].toString().trim();

                vTemp.addElement(vtemp);
                tableData.add(arr); // Store data received from shell into local vector(array after converting it).
            }catch(Exception e){
                Log.stackTraceLog(className,"getThreadHotSpotData", "","", "Exception - ",e);
            }finally{
              
                // This runs for every row that reaches the try, including rows that throw. Rows
                // skipped for length never get here.
                if(progressBar!=null){
                    progressBar.setVisible(false);
                }
                if (refreshProgressBar != null) {
                   refreshProgressBar.setVisible(false);
                }
            }
          }
          // The field vectors are cleared and refilled only after the whole loop, so an empty or
          // failed query leaves the previously shown data untouched.
          vectThreadHotSpotOrigData.clear();
          vectThreadHotSpotOrigData.addAll(tableData);  //Added in field vector         
          vectThreadHotSpotDataToShowInTable.clear();
          vectThreadHotSpotDataToShowInTable.addAll(vTemp);
         
          isDataReadSuccessFully = true;
          Log.debugLog(className,"getThreadHotSpotData", "","", "Method finishes at = " + new Date());
          return isDataReadSuccessFully; 
        }
        else if (applyFlag && !flagForRefresh && !boolVecCmdOutput)
        {
            // After apply Filter
            applyFlag = false;
             JOptionPane.showMessageDialog(null, "Filter Criteria Not matched !!!");
            Log.errorLog(className,"getThreadHotSpotData","","","Filter Criteria Not matched ");
            txtSearchThreadStack.setText("");
            return isDataReadSuccessFully;
        }
        else if(applyFlag && !flagForRefresh && boolVecCmdOutput){                 
             applyFlag = false;
             boolVecCmdOutput = false;
            JOptionPane.showMessageDialog(null, "No Hotspot data found !!!");
            txtSearchThreadStack.setText("");
            return isDataReadSuccessFully;
        }else if(flagForRefresh)
        {       
            flagForRefresh = false;
            if (refreshProgressBar != null) {
              refreshProgressBar.setVisible(false);
            }
            JOptionPane.showMessageDialog(null, "No Hotspot data found !!!");
            Log.errorLog(className,"getThreadHotSpotData","","", "Thread Stacktrace data is not available in selected testrun.");
            return isDataReadSuccessFully;
        }else if(boolAutoRefresh){
        	if (refreshProgressBar != null) {
                refreshProgressBar.setVisible(false);
            }           
        	noDataMsg.setVisible(true);
            boolAutoRefresh=false;          
            return isDataReadSuccessFully;
        }
        else if(!flagForGUI){
            return true;
        }
        else
        {
          flagForGUI = false;
          return isDataReadSuccessFully;
        }
        
        }catch(Exception e){
            Log.errorLog(className, "getThreadHotSpotData", "","","Exception in getting hotspot data - " + e);
        }
        return isDataReadSuccessFully;
    }

 
  
    /**
     * Stores the time window and labels used by later queries and builds zoomTitle. Only
     * ParseException is caught. In that case trSTartTimeStamp keeps its earlier value, which is 0
     * on first use.
     */
    private void collectPreInfo(GraphUniqueKeyDTO currGraphUniqueKeyDTO, RightPane rightpane, String vectorName, long startTime, long endTime, boolean isZoom, int groupByStackMatchDepth, String tableTitle, boolean isOldGUI, JFrame oldGUIFrame, String tierName, String serverName, String appName)
    
    {
      Log.debugLog(className,"collectPreInfo", "","", "Method Start.");
      SimpleDateFormat calCurrentToMilliSec = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      try
      {
        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
        {
          // Parsed in the test run's time zone when paramInitializerDTO is usable. The fallback
          // below parses in the JVM default zone.
          trSTartTimeStamp =  ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(),"MM/dd/yy HH:mm:ss",paramInitializerDTO.getTrTimeZone());
        }
        else
        {
          trSTartTimeStamp = calCurrentToMilliSec.parse((Start.rightPane.testRunData.trStartTime)).getTime();
        }
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }
      this.vectorName = vectorName;
      this.startTime = startTime;
      this.endTime = endTime;
      this.isZoom = isZoom;        
      this.isOldGUI = isOldGUI;
      // oldGUIFrame is replaced only for the old GUI. Otherwise it keeps its previous value.
      if(this.isOldGUI)
        this.oldGUIFrame = oldGUIFrame;
      this.groupByStackMatchDepth = groupByStackMatchDepth;
      this.tableTitle = tableTitle;
      this.rightpane = rightpane;
      this.currGraphUniqueKeyDTO = currGraphUniqueKeyDTO;
      this.strTierName = tierName;
      this.strAppName = appName;
      this.strServerName = serverName;
      
      if(Start.testViewMode.equals("offline")){
          mode = 0;
      }else{
          mode = 1;
      }
      // Length of the window, for example 60000 for a one-minute range.
      milliSecondInCaseOfZoom = endTime - startTime;
      String sTime = getAbsTitle(startTime);
      String eTime = getAbsTitle(endTime);
      
      zoomTitle = "Start Time - " + sTime+ ", End Time - " + eTime + ", Tier - "+tierName+", Server - "+serverName+", App - "+appName;
  }
    
  /**
   * Uses getDate, so the JVM default time zone applies. getAbsTitle below uses the test run's
   * zone.
   */
  private String getAbsTitle1(long time)
  {
    Log.debugLog(className,"getAbsTitle1", "","", "absoluteTime = " + time);
    try{
      return getDate(time, "MM/dd/yy HH:mm:ss");
    }catch(Exception e){
      Log.errorLog(className, "getAbsTitle", "","","Exception in converting time = " + time);
    }
    return "00/00/00 00:00:00";
  }
  
  private String getAbsTitle(long time)
  {
    Log.debugLog(className,"getAbsTitle", "","", "absoluteTime = " + time);
    try{
      return getDate2(time, "MM/dd/yy HH:mm:ss");
    }catch(Exception e){
      Log.errorLog(className, "getAbsTitle", "","","Exception in converting time = " + time);
    }
    return "00/00/00 00:00:00";
  }
  
  /**
   * Formats in the JVM default time zone. Any failure returns the zero placeholder.
   */
  public static String getDate(long timeStampInMilliSec, String format)
  {
    Log.debugLog(className,"getDate", "","", "milliSeconds = " + timeStampInMilliSec);
    try{
      SimpleDateFormat rsltFormat = new SimpleDateFormat(format);
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(timeStampInMilliSec);
      return rsltFormat.format(c.getTime());
    }catch(Exception e){
      Log.errorLog(className, "getDate", "","","Error in getting date - " + e);
    }
    return "00/00/00 00:00:00";
  }

  /**
   * Formats in the test run's time zone, taken from paramInitializerDTO or, when that is not
   * usable, from the right pane's test run data. Any exception returns the zero placeholder.
   */
  public String getDate2(long timeStampInMilliSec, String format)
  {
    Log.debugLog(className,"getDate2", "","", "milliSeconds = " + timeStampInMilliSec);
    try{
      if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
      {
        return ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampInMilliSec, "MM/dd/yy HH:mm:ss",paramInitializerDTO.getTrTimeZone());
      }
      else
      {
        return ExecutionDateTime.convertDateTimeStampToFormattedString(timeStampInMilliSec, "MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone);
      }
    }catch(Exception e){
      Log.errorLog(className, "getDate2", "","","Error in getting date - " + e);
    }
    return "00/00/00 00:00:00";
  }
  
  /**
   * Acts only while mainFrame is set. mainFrame is nulled after disposal, so later calls do
   * nothing. The auto-refresh timer is cancelled before the frame is disposed.
   */
  private void closeOperation()
  {
    
    try
    {
      if(mainFrame != null){
        Log.debugLog(className,"closeOperation", "","", "Disposing frame...");
        AutoRefreshObj.timer.cancel();
        mainFrame.dispose();
        mainFrame = null;
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "closeOperation", "","","Exception - " + e);
    }
  }
    
 
}
