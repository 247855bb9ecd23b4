package com.dorrerio.gui.client;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class AutoSensorThreadHotSpotSettings extends JFrame implements ActionListener, MouseMotionListener, TableModelListener, MouseListener {

  Vector vecCmdOutput = null;
  boolean flagForGUI = false;
  boolean flagForRefresh = false;
  boolean applyFlag = false;
  boolean boolAutoRefresh = false;
  boolean boolVecCmdOutput = false;

  private javax.swing.JLabel noDataMsg = null;
  private JTable dataTableForSrc2;
  public MyTableModel2 tableModelForSrc2;
  private JTable tableForThreadStackTrace = null;
  private Vector vectThreadHotSpotDetailsData = new Vector(); // Vector to store thread data at a particular hotspot
  private AutoRefresh AutoRefreshObj = new AutoRefresh();

  private static int TIER_ID_INDEX = 0;
  private static int SERVER_ID_INDEX = 1;
  private static int APPID_INDEX = 2;
  private static int THREAD_ID_INDEX = 3;
  private static int THREAD_NAME_INDEX = 4;
  private static int HOTSPOT_RELATIVE_TIMESTAMP_INDEX = 5;
  private static int HOTSPOT_DUARION_INDEX = 6;
  private static int THREAD_STATE_INDEX = 7;
  private static int THREAD_PRIORITY_INDEX = 8;
  private static int THREAD_STACK_DEPTH_INDEX = 9;
  private static int THREAD_FLOWPATHINSTANCE_INDEX = 10;
  private static int THREAD_HOTSPOT_IN_MS = 12;

  private Vector vectThreadHotSpotData = new Vector();
  private static String className = "AutoSensorThreadHotSpotSettings";
  private JButton btnCopy;
  private MyTableModel tableModelForSrc;

  public JFrame mainFrame = null;
  private JTextField txtSearchThreadStack;
  private JTextField txtFilterDepth; //this text field is for filter thread stack depth
  private String vectorName = null;//variable for vector name at which selected

  private long startTime = 0;
  private long endTime = 0;

  private long trSTartTimeStamp = 0;

  private boolean isGBGui; // true if it is GB graph hotspot
  private int gbMatchDepth; // Match depth to compare which is filled by GB
  private String gbCompareStackStr;
  private String gbStackTraceSignature;

  private PanelProperties panelProperties;
  private ProgressBar progressBar = null;
  ProgressBar refreshProgressBar = new ProgressBar(mainFrame, -1L, ""); //for refresh  progress bar

  public static ParamInitializerDTO paramInitializerDTO;//get all info from thread hotspot specific to auto-trace

  class MyTableModel extends DefaultTableModel {

    private String[] columnName = null;
    public Vector<String[]> vector = null;

    public MyTableModel(String[] columnName) {
      vector = new Vector();
      this.columnName = columnName;
    }

    public void fireTableDataChanged() {
      try {
        super.fireTableDataChanged();
      } catch (Exception e) {
        Log.errorLog(className, "fireTableDataChanged", "", "", "Exception - " + e);
      }
    }

    @Override
    public int getColumnCount() {
      try {
        return columnName.length;
      } catch (Exception e) {
        Log.errorLog(className, "getColumnCount", "", "", "columnName can not null.");
        return 0;
      }

    }

    @Override
    public int getRowCount() {
      return vector == null ? 0 : vector.size();
    }

    @Override
    public String getColumnName(int col) {
      return columnName[col];
    }

    @Override
    public Object getValueAt(int row, int column) {
      try {
        return vector.get(row)[column];
      } catch (Exception e) {
        Log.errorLog(className, "getValueAt", "", "", "Error in getting value from vector.");
        return new String[1];
      }

    }

    @Override
    public boolean isCellEditable(int row, int column) {
      return false;
    }

    public void setThreadHotSpotData(Vector<String[]> data) {
      try {
        if (this.vector != null) {
          this.vector.addAll(data);
        } else { //first time data set
          this.vector = new Vector<String[]>();// for initialization
          this.vector.addAll(data);//then add
        }
      } catch (Exception e) {
        Log.errorLog(className, "setThreadHotSpotData", "", "", "Error in setting data in vector.");
      }
    }

  }

  class MyTableModel2 extends DefaultTableModel {

    private String[] columnName2 = null;
    public Vector<String[]> vector2 = null;

    public MyTableModel2(String[] columnName2) {
      vector2 = new Vector();
      this.columnName2 = columnName2;
    }

    public void fireTableDataChanged() {
      try {
        dataTableForSrc2.getSelectedRow();

        super.fireTableDataChanged();
      } catch (Exception e) {
        Log.errorLog(className, "fireTableDataChanged", "", "", "Exception - " + e);
      }
    }

    @Override
    public int getColumnCount() {
      return columnName2.length;
    }

    @Override
    public int getRowCount() {
      return vector2 == null ? 0 : vector2.size();

    }

    @Override
    public String getColumnName(int col) {
      return columnName2[col];
    }

    @Override
    public Object getValueAt(int row, int column) {
      try {
        return vector2.get(row)[column];
      } catch (Exception e) {
        Log.errorLog(className, "getValueAt", "", "", "Error in getting value.");
        return null;
      }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      return false;
    }

    public void setThreadHotSpotDetailsData(Vector<String[]> data) {
      try {
        vector2.addAll(data);
      } catch (Exception e) {
        Log.errorLog(className, "setThreadHotSpotDetailsData", "", "", "Exception - " + e);
      }
    }

  }

  /**
   * Shows thread details at a particular hotspot by setting data to
   * tableModelForSrc2.
   */
  private boolean setTableDataForThreadHotspotDetails(StringBuffer errMsg) {
    Log.debugLog(className, "setTableDataForThreadHotspotDetails", "", "", "Method Called.");
    try {

      tableModelForSrc2.vector2.clear();
      tableModelForSrc2.fireTableDataChanged();
      tableModelForSrc2.setThreadHotSpotDetailsData(vectThreadHotSpotDetailsData);
      tableModelForSrc2.fireTableDataChanged();

      tableForThreadStackTrace.getSelectionModel().setSelectionInterval(0, 0);
      tableForThreadStackTrace.scrollRectToVisible(new Rectangle(tableForThreadStackTrace.getCellRect(0, 0, true)));
      tableForThreadStackTrace.repaint();
      tableForThreadStackTrace.revalidate();
      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setTableDataForThreadHotspotDetails", "", "", "Exception", e);
      errMsg.append("Error in setting table data.");
      JOptionPane.showMessageDialog(null, "Thread hotspot data is not available due to following error:\n" + errMsg);
      closeOperation();
      return false;
    }
  }

  private boolean setTableDataForThreadHotspot(StringBuffer errMsg) {
    try {
      Log.debugLog(className, "setTableDataForThreadHotspot", "", "", "Method Called. vecSize = " + vectThreadHotSpotData.size());
      tableModelForSrc.setThreadHotSpotData(vectThreadHotSpotData);
      tableModelForSrc.fireTableDataChanged();

      if (tableModelForSrc.getRowCount() > 0) {
        btnCopy.setEnabled(true);
      } else {
        btnCopy.setEnabled(false);
      }

      return true;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setTableDataForThreadHotspot", "", "", "Exception", e);
      errMsg.append("Error in setting table data.");
      JOptionPane.showMessageDialog(null, "Thread hotspot data is not available due to following error:\n" + errMsg);
      closeOperation();
      return false;
    }

  }

  private void closeOperation() {
    try {
      if (mainFrame != null) {
        Log.debugLog(className, "closeOperation", "", "", "Disposing frame...");
        AutoRefreshObj.timer.cancel();
        mainFrame.dispose();
        mainFrame = null;
      }
    } catch (Exception e) {
      Log.errorLog(className, "closeOperation", "", "", "Exception - " + e);
    }
  }

  public void eventRefresh() {
    Log.debugLog(className, "eventRefresh", "", "", "Method Called");
    try {
      Runnable runnableObj = new Runnable() {
        public void run() {
          StringBuffer errMsg = new StringBuffer();
          AutoSensorThreadHotSpotSettings.this.RefreshData(errMsg);
        }
      };
      Thread t = new Thread(runnableObj, "refresh");
      t.start();
    } catch (Exception e) {
      Log.errorLog(className, "eventRefresh", "", "", "Error in starting refresh thread.");
    }

  }

  /**
   * Sorts data in descending order and applies the same swaps to index.
   * Returns the reordered index array.
   */
  private static double[] getSortedIndex(double[] data, double[] index) {
    try {
      int i = 1, j = 0;
      while (i != 0) {
        i = 0;
        j++;
        for (int k = 0; k < data.length - j; k++) {
          if (data[k] < data[k + 1]) {
            double i1 = data[k];
            data[k] = data[k + 1];
            data[k + 1] = i1;
            i = 1;
            double t = index[k];
            index[k] = index[k + 1];
            index[k + 1] = t;
          }
        }
      }

      return index;
    } catch (Exception e) {
      Log.errorLog(className, "getSortedIndex", "", "", "Error in sorting data - " + e);
    }

    return index;
  }

  /*
   ------------------------------------------------------
   Method : getMillisec
   Purpose : convert time (HH:mm:ss) to milliseconds
   Parameters:
   date(String): time in HH:mm:ss
   Return Type: String (0 if parsing fails)
   -------------------------------------------------------
   */
  public String getMillisec(String date) {
    Log.debugLog(className, "getMillisec", "", "", "Method Called");

    SimpleDateFormat sdf = null;
    Date d = null;
    long time = 0;

    try {

      sdf = new SimpleDateFormat("HH:mm:ss");
      d = sdf.parse(date);
      time = d.getTime();
    } catch (Exception e) {
      return time + "";
    }
    return time + "";
  }

  public boolean getThreadHotSpotData(boolean isSingle) {

    try {
      Log.debugLog(className, "getThreadHotSpotData", "", "", "Method Starts at = " + new Date());
      long currentTimeMillis = System.currentTimeMillis();
      String cmdName = "ndi_db_get_thread_hotspot_data_ex";
      ServletReport servletReport = new ServletReport();
      String searchStr = "";
      String depth = ""; //variable for depth
      String tierName;
      String serverName;
      String flowPathInstanceName;

      String filterArg = ""; //variable to store filter argument
      String cmdLineArgs;

      if (txtSearchThreadStack != null) {
        searchStr = txtSearchThreadStack.getText(); // value of text field which decide filter here 
      }
      if (txtFilterDepth != null) {
        depth = txtFilterDepth.getText(); // value of text field which decide filter depth
      }

      if (vectorName != null) { //vector name from node navigation
        String contents2[] = vectorName.split(">");//>
        tierName = contents2[0].trim();
        serverName = contents2[1].trim();
        flowPathInstanceName = contents2[2].trim();
      } else {
        tierName = "";
        serverName = "";
        flowPathInstanceName = "";
      }

      if (!depth.trim().equals("") && isSingle) { //&& single thread stack trace 
        // filter stacktrace data
        filterArg = " --depth " + depth.trim();
        if (isGBGui) // Add following arguments for GB GUI Hotspot
        {
          filterArg += " --compst \"" + gbCompareStackStr + "\" --stsignature " + gbStackTraceSignature;
        }
      }

      if (!searchStr.trim().equals("")) {
        filterArg += " --stackTraceFilter " + searchStr.trim(); //search thread stack trace 
      }

      if (isGBGui && !isSingle) { // Add following arguments for GB GUI Hotspot
        filterArg += " --compst \"" + gbCompareStackStr + "\" --depth " + gbMatchDepth + " --stsignature " + gbStackTraceSignature;
      }

      //if Auto trace then this if will be true
      if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
        cmdLineArgs = filterArg + " --testrun " + paramInitializerDTO.getTestRunNum() + " --tiername " + tierName;
        if (!serverName.equals("Overall")) {
          cmdLineArgs += " --servername " + serverName;
        }
        if (!flowPathInstanceName.equals("Overall")) {
          cmdLineArgs += " --appname " + flowPathInstanceName;
        }
        cmdLineArgs += " --StartTime  " + getDate2(startTime, "MM/dd/yy HH:mm:ss") + " --EndTime " + getDate2(endTime, "MM/dd/yy HH:mm:ss");
      }
      else {
        cmdLineArgs = filterArg + " --testrun " + Start.testNum + " --tiername " + tierName;
        if (!serverName.equals("Overall")) {
          cmdLineArgs += " --servername " + serverName;
        }
        if (!flowPathInstanceName.equals("Overall")) {
          cmdLineArgs += " --appname " + flowPathInstanceName;
        }
        cmdLineArgs += " --StartTime  " + getDate2(startTime, "MM/dd/yy HH:mm:ss") + " --EndTime " + getDate2(endTime, "MM/dd/yy HH:mm:ss");
      }
      Log.debugLog(className, "getThreadHotSpotData", "", "", "Passed Arguments = " + cmdLineArgs);

      StringBuffer errorMsg = new StringBuffer();
      Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_db_get_thread_hotspot_data called at = " + new Date());
      vecCmdOutput = servletReport.getAutoSensorData(Start.urlCodeBase, "../../NetstormServlet", cmdName, cmdLineArgs, "", 0, Start.userName, null, errorMsg, false);
        Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_db_get_thread_hotspot_data returned at = " + new Date());

      long currentTimeMillis1 = System.currentTimeMillis();
      Log.debugLogAlways(className, "getThreadHotSpotData", "", "", "Total Time Taken By Query "+cmdName+"= " + (currentTimeMillis1 - currentTimeMillis) + " miliseconds");

      if (vecCmdOutput != null && vecCmdOutput.size() != 1 && vecCmdOutput.size() != 0) {

        if (noDataMsg != null) {
          noDataMsg.setVisible(false);
        }
        flagForRefresh = false;
        boolAutoRefresh = false;

        Vector threadVector = new Vector();
        for (int vecIndex = 1; vecIndex < vecCmdOutput.size(); vecIndex++) {
          String outputLine = vecCmdOutput.get(vecIndex).toString();
          String[] arrData = rptUtilsBean.strToArrayData(outputLine, ",");
          // Adding this check as to handle the case when data is not coming correctly
          if (arrData != null && arrData.length >= 13) {
            try {
              String[] strRowData = new String[14];
              strRowData[0] = arrData[THREAD_ID_INDEX]; //index of loop started from 1 as 0 index data not in use                     
              strRowData[1] = arrData[THREAD_NAME_INDEX];
              strRowData[2] = arrData[HOTSPOT_RELATIVE_TIMESTAMP_INDEX];
              strRowData[3] = getElapedTime(arrData[HOTSPOT_RELATIVE_TIMESTAMP_INDEX]);
              strRowData[4] = arrData[HOTSPOT_DUARION_INDEX];
              strRowData[4] = rptUtilsBean.convertNumberToCommaSeparate(getHotSpotDurationInSpecifiedFormatTime(strRowData[4])); //divide Duration with 1000 so that actual duration should display at GUI
              strRowData[5] = arrData[THREAD_STATE_INDEX];
              strRowData[6] = arrData[THREAD_PRIORITY_INDEX];
              strRowData[7] = arrData[THREAD_STACK_DEPTH_INDEX];
              strRowData[8] = (vecIndex - 1) + ""; //this is to set serial numbering and display 0 as first value not 1
              strRowData[9] = arrData[APPID_INDEX];
              strRowData[10] = arrData[SERVER_ID_INDEX];
              strRowData[11] = arrData[TIER_ID_INDEX];
              strRowData[12] = arrData[THREAD_HOTSPOT_IN_MS]; //Hotspot Duration time in ms
              strRowData[13] = arrData[THREAD_FLOWPATHINSTANCE_INDEX]; //flowpath instance id
              threadVector.add(strRowData);
            } catch (Exception ne) {
              Log.stackTraceLog(className, "getThreadHotSpotData", "", "", "Exception - ", ne);
            } finally {
              if (progressBar != null) //for progress bar
              {
                progressBar.setVisible(false);
              }

              if (refreshProgressBar != null) //progress bar for refresh
              {
                refreshProgressBar.setVisible(false);
              }
            }
          } else {
            Log.errorLog(className, "getThreadHotSpotData", "", "", "Data from shell = " + outputLine + " is not correct. It must length of 12.");
          }

        }

        vectThreadHotSpotData.clear();
        vectThreadHotSpotData.addAll(threadVector); //set output to vector

        Log.debugLog(className, "getThreadHotSpotData", "", "", "Method finishes at = " + new Date());
        return true;
      } else {

        if (applyFlag && !flagForRefresh && !boolVecCmdOutput) {
          applyFlag = false;
          JOptionPane.showMessageDialog(null, "Filter Criteria Not matched !!!");
          Log.errorLog(className, "getThreadHotSpotData", "", "", "Filter Criteria Not matched ");
          txtSearchThreadStack.setText("");
          return false;
        } else if (applyFlag && !flagForRefresh && boolVecCmdOutput) {
          boolVecCmdOutput = false;
          JOptionPane.showMessageDialog(null, "No Hotspot data found !!!");
          txtSearchThreadStack.setText("");
          return false;
        } else if (flagForRefresh) {
          flagForRefresh = false;
          if (refreshProgressBar != null) {
            refreshProgressBar.setVisible(false);
          }

          JOptionPane.showMessageDialog(null, "No Hotspot data found !!!");
          Log.errorLog(className, "getThreadHotSpotData", "", "", "Thread Stacktrace data is not available in selected testrun.");
          return false;
        } else if (boolAutoRefresh) {
          if (refreshProgressBar != null) {
            refreshProgressBar.setVisible(false);
          }

          noDataMsg.setVisible(true);
          boolAutoRefresh = false;
          return false;
        } else if (flagForGUI) {
          flagForGUI = false;
          return false;
        }

        return true;
      }
    } catch (Exception e) {
      Log.errorLog(className, "getThreadHotSpotData", "", "", "Exception in getting hotspot data - " + e);
      return false;
    }
  }

  private String getHotSpotDurationInSpecifiedFormatTime(String durationInMiliSec) {
    String hotSpotDurationInSpecifiedFOrmat = "00.00";
    try {
      long actualDuration = Long.parseLong(durationInMiliSec);
      long ms = actualDuration % 1000;
      long sec = (actualDuration - ms) / 1000;

      String millisec = ms + "";
      String second = sec + "";

      if (ms < 10) {
        millisec = "00" + ms;
      } else if (ms < 100) {
        millisec = "0" + ms;
      }

      if (sec < 10) {
        second = "0" + sec;
      }

      hotSpotDurationInSpecifiedFOrmat = second + "." + millisec;
    } catch (Exception e) {
    }
    return hotSpotDurationInSpecifiedFOrmat;
  }

  private static long convertStringDateTimeToMiliseconds(String date) {
    long time = 0;
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      Date d = null;
      d = sdf.parse(date);
      time = d.getTime();
    } catch (Exception e) {
      Log.stackTraceLog(className, "convertStringDateTimeToMiliseconds", "", "", "Exception - ", e);
    }
    return time;
  }

  private String getElapedTime(String dateInputString) {

    String elapedTime = "00:00:00";
    try {
      long enqueTime = convertStringDateTimeToMiliseconds(dateInputString);
      long millis = 0;
      if (enqueTime >= trSTartTimeStamp) {
        millis = enqueTime - trSTartTimeStamp;
      } else {
        millis = trSTartTimeStamp - enqueTime;
      }

      long temp = millis % 1000;
      long remainingSecond = millis - temp;

      long seconds = (remainingSecond) / 1000;
      long hour = seconds / 3600;
      long minute = (seconds % 3600) / 60;
      long second = (seconds % 3600) % 60;

      String hourString = hour + "";
      String minuteString = minute + "";
      String secondString = second + "";

      if (hour < 10) {
        hourString = "0" + hour;
      }
      if (minute < 10) {
        minuteString = "0" + minute;
      }
      if (second < 10) {
        secondString = "0" + second;
      }

      elapedTime = hourString + ":" + minuteString + ":" + secondString; //time = HH:mm:ss
    } catch (Exception e) {
      Log.stackTraceLog(className, "getElapedTime", "", "", "Exception - ", e);
    }
    return elapedTime;
  }

  private String generateTooltipForHotspotDuration(String duration) {
    String tooltip = "";
    try {
      duration = duration.replace(",", "");
      String[] contents = rptUtilsBean.strToArrayData(duration, ".");

      if (contents.length != 2) {
        return "";
      }

      long durationInSec = Long.parseLong(contents[0]);
      long remaingTimeInMilisec = Long.parseLong(contents[1]);

      long durationInHr = durationInSec / 3600;
      long durationInMin = (durationInSec % 3600) / 60;
      durationInSec = durationInSec % 60;

      String tooltipStr = "";

      if (durationInHr > 0) {
        if (tooltipStr.trim().equals("")) {
          tooltipStr = durationInHr + " hour(s)";
        } else {
          tooltipStr += "," + durationInHr + " hour(s)";
        }
      }

      if (durationInMin > 0) {
        if (tooltipStr.trim().equals("")) {
          tooltipStr = durationInMin + " minute(s)";
        } else {
          tooltipStr += "," + durationInMin + " minute(s)";
        }
      }

      if (durationInSec > 0) {
        if (tooltipStr.trim().equals("")) {
          tooltipStr = durationInSec + " second(s)";
        } else {
          tooltipStr += "," + durationInSec + " second(s)";
        }
      }
      if (remaingTimeInMilisec > 0) {
        if (tooltipStr.trim().equals("")) {
          tooltipStr = remaingTimeInMilisec + " milisecond(s)";
        } else {
          tooltipStr += "," + remaingTimeInMilisec + " milisecond(s)";
        }
      }

      tooltip = "Hotspot duration is " + tooltipStr;

      int idx = tooltip.lastIndexOf(",");
      if (idx != -1) {
        tooltip = tooltip.substring(0, idx) + " and " + tooltip.substring(idx + 1);
      }

    } catch (Exception e) {
      Log.errorLog(className, "generateTooltipForHotspotDuration", "", "", "Error in creating tooltip");
    }
    return tooltip;
  }

  public static String getDate(long timeStamp, String format) {
    Log.debugLog(className, "getDate", "", "", "Method called");
    try {
      SimpleDateFormat format1 = null;
      format1 = new SimpleDateFormat(format);
      Date date = null;
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(timeStamp);
      date = cal.getTime();
      return format1.format(date); //Convert timestamp to string with given format.
    } catch (Exception e) {
      Log.errorLog(className, "getDate", "", "", "Error in getting date - " + e);
    }
    return "00/00/00 00:00:00";
  }

  public String getDate2(long timeStamp, String format) {
    Log.debugLog(className, "getDate2", "", "", "Method called");
    try {
      if(null != paramInitializerDTO && paramInitializerDTO.isSuccess()){
        return pac1.Bean.ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp, "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
      }
      return pac1.Bean.ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp, "MM/dd/yy HH:mm:ss", panelProperties.getRightPane().testRunData.trTimeZone);
    } catch (Exception e) {
      Log.errorLog(className, "getDate2", "", "", "Error in getting date - " + e);
    }
    return "00/00/00 00:00:00";
  }

}
