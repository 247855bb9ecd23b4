package com.dorrerio.gui.client;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelListener;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Frame listing hotspot threads for one tier, server and instance over a time window, with their
 * stack traces and auto refresh.
 */
public class AutoSensorThreadHotSpotSettings extends JFrame implements
    ActionListener,
    MouseMotionListener,
    TableModelListener,
    MouseListener {

    Vector vecCmdOutput = null;

    boolean flagForRefresh = false;
    boolean applyFlag = false;
    boolean applyFlagAutoRefresh = false;
    boolean boolVecCmdOutput = false;
    private boolean flagButtonClicked = false;

    /** Thread Stack Trace Panel */
    private JPanel threadStackTracePanel;

    private Vector vectThreadHotSpotDetailsData = new Vector();

    private AutoRefresh AutoRefreshObj = new AutoRefresh();

    private Vector vectThreadHotSpotData = new Vector();

    private static String className = "AutoSensorThreadHotSpotSettings";

    private JCheckBox chkAutoRefresh;
    private JTextField txtAutoRefresh;
    private JPanel hotspotDetailPanel;
    private JComboBox comboShowingNMinuteData;
    private JTextField txtSearchThreadStack;
    private JTextField txtFilterDepth;
    /**
     * Window bounds in milliseconds. While zoomed without partitions they may hold elapsed times
     * until setStartTimeEndTime converts them.
     */
    private long startTime = 0;
    private long endTime = 0;
    private String zoomTitle = null;
    private boolean isZoom = false;
    private long trSTartTimeStamp = 0;
    private boolean isGBGui;
    private String strTierName;
    private String strAppName;
    private String strServerName;
    private PanelProperties panelProperties;   //Panel properties
    private PanelGraphProperties[] panelGraphProperties;  //Graph properties of the panel
    ProgressBar refreshProgressBar = new ProgressBar(mainFrame, -1, "");       //progress bar for refresh operation
    /**
     * Static, so shared by every instance. When set and successful it supplies the run duration
     * and window instead of Start.
     */
    public static ParamInitializerDTO paramInitializerDTO;

    public void actionPerformed(ActionEvent ae) {
      Log.debugLog(className, "actionPerformed", "", "", "Method Called");
      try {
        String temp = ae.getActionCommand();
        // The StringSelection also serves as its own clipboard owner.
        if (temp.equals("Copy")) {      //Matches the clipboard carry event.
          String selection = getStringForClipBoard();
          StringSelection ss = new StringSelection(selection);
          Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, ss);
        }

        if (temp.equals("Close")) {   //Matches the close button event.
          closeOperation();
        }

        // Apply clears the stack search text and is ignored when isGBGui is true.
        if(temp.equals("Apply") && !isGBGui) {
          txtSearchThreadStack.setText("");
          applyFlagAutoRefresh = true;
          eventApply();
        }

        if (temp.equals("Apply_GroupBy")) {
          applyGroupBy();
        }

        if (temp.equals("Back_Command")) {
          eventBack();
        }

        // These three commands share one loading path, and each first adjusts the inputs it needs.
        if (temp.equals("Apply_LAST_N_MINUTES") || (temp.equals("RESET_FILTER")) || temp.equals("Refresh")) {
          try {
            if(temp.equals("RESET_FILTER")) {
              // Outside zoom the combo goes back to its first entry. In zoom it is left alone
              // because the zoomed window replaces it. The filter depth field is cleared only when
              // isGBGui is false.
              if(!isZoom) {
                comboShowingNMinuteData.setSelectedIndex(0);
                txtSearchThreadStack.setText("");
                if(!isGBGui)
                  txtFilterDepth.setText("");
              } else {
                if(!isGBGui)
                txtFilterDepth.setText("");
                txtSearchThreadStack.setText("");
              }
            }

            if(temp.equals("Refresh")) {   //flag for refresh case is set and progress bar is set to visible
              flagForRefresh = true;
              txtSearchThreadStack.setText("");
              refreshProgressBar.setLabelMsg("Getting new thread detail(s). Please Wait.....");
              refreshProgressBar.setVisible(true);
            }

            if(temp.equals("Apply_LAST_N_MINUTES")) {
              if(!txtSearchThreadStack.getText().equals(null) && !txtSearchThreadStack.getText().equals("")) {
                // applyFlag is set whenever search text is entered. boolVecCmdOutput is set only
                // when vecCmdOutput is null or holds at most one element.
                if((vecCmdOutput == null) || (vecCmdOutput.size() == 1) || (vecCmdOutput.size() == 0)) {
                  boolVecCmdOutput = true;
                  applyFlag = true;
                } else {
                  applyFlag = true;
                }
              }
            }

            // Loading runs on a separate thread so the window stays responsive. The progress bar
            // shown for Refresh is hidden in the finally block whatever the outcome.
            Runnable r1 = new Runnable() {
              public void run () {
                try {
                  boolean isValidDuration = true;
                  String selectedDuration = "";
                  // In zoom mode the combo is ignored and startTime and endTime keep the zoomed
                  // window, so no new window is computed below.
                  if (!isZoom) {
                    selectedDuration = comboShowingNMinuteData.getSelectedItem().toString(); // Used to Fetch the minute selected from the drop down.

                    if (comboShowingNMinuteData == null)
                      return;

                    String testRunDuration = "00:00:00";
                    boolean iswithoutPartition = false;
                    // A successful paramInitializerDTO takes precedence over the values held in
                    // Start. The window below makes the same choice between
                    // setStartTimeEndTimeForWD and setStartTimeEndTime.
                    if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                      testRunDuration = ExecutionDateTime.convertTimeToFormattedString(paramInitializerDTO.getTestRunDuration(), ":");
                      iswithoutPartition = paramInitializerDTO.getTestRun_Partition_Type() <= 0 ? true : false;
                    } else {
                      testRunDuration = Start.elapsedTime.getText();
                      iswithoutPartition = Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0 ? true : false;
                    }

                    // Only runs without partitions are checked against the run length. Partitioned
                    // runs only need a non-empty, non-zero integer.
                    if (iswithoutPartition) {
                      int durationInSecond = getTimeInSec(testRunDuration);
                      int durationInMinute = (int) (durationInSecond / 60);
                      // The selected minutes are compared in seconds. For a run of "01:30:00"
                      // (5400 s, 90 minutes), choosing 120 gives 7200 > 5400 and is rejected,
                      // while 60 gives 3600 and passes.
                      if (Integer.parseInt(selectedDuration) * 60 > durationInSecond) {
                        JOptionPane.showMessageDialog(null, "Invalid Duration : \nSpecified duration (" + selectedDuration + " mintues) should be less than Test run duration (" + durationInMinute + " minutes).", "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                      }
                    } else {
                      isValidDuration = validateMinutesValue(selectedDuration);
                    }
                  }

                  if (isValidDuration) {
                    StringBuffer auto_refresh_StringBuff = new StringBuffer();

                    // Only one load runs at a time. The flag is set before loading and cleared
                    // once the thread count is known, so a click that arrives while another worker
                    // is loading returns without touching the data.
                    if (!flagButtonClicked) {
                      try {
                        flagButtonClicked = true;
                        int selected_Minute_Data = 0;
                        if (!isZoom) {
                          // Minutes become milliseconds, for example 5 * 60 * 1000 = 300000.
                          selected_Minute_Data = Integer.parseInt(selectedDuration) * 60 * 1000;
                          if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                            setStartTimeEndTimeForWD(selected_Minute_Data);
                          } else {
                            setStartTimeEndTime(selected_Minute_Data);
                          }
                        }
                        Log.debugLog(className, "actionPerformed", "", "", "Going to refresh the table data...");
                        RefreshData(auto_refresh_StringBuff);
                        // Counted after RefreshData so the title shows the number of threads just
                        // loaded.
                        String tdCount = rptUtilsBean.convertNumberToCommaSeparate("" + vectThreadHotSpotData.size());
                        zoomTitle = "Start Time - " + getAbsTitle(startTime) + ", End Time - " + getAbsTitle(endTime) + ", Tier - " + strTierName + ", Server - " + strServerName + ", Instance - " + strAppName;
                        hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " HotSpot Thread Details (Total HotSpot Threads = " + tdCount + ") " + zoomTitle));
                        flagButtonClicked = false;
                        // The details vector is emptied before it is refilled from the buffer
                        // RefreshData just filled, so old rows never mix with new ones.
                        vectThreadHotSpotDetailsData.clear();
                        setTableDataForThreadHotspotDetails(auto_refresh_StringBuff);
                        threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Thread Stack Trace Details"));
                        threadStackTracePanel.repaint();
                        threadStackTracePanel.revalidate();
                        viewThreadHotspot(0, 0);
                      } catch (Exception e) {
                        Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e);
                      }
                    }
                  }
                }catch (Exception e) {
                  Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e);
                } finally{
                  refreshProgressBar.setVisible(false);   //Progress bar is hidden in every case
                }
              }
            };
            Thread t1 = new Thread(r1, "GetInstanceThread");
            t1.start();
          }catch (Exception e) {
            Log.errorLog(className, "actionPereformed", "", "", "Exception - " + e);
          }
        }
      } catch (Exception e) {
        Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e);
      }
    }

   /** Method for converting time string format "00:00:00" to seconds */
  public int getTimeInSec(String timeDuration) {
    Log.debugLog(className, "getTimeInSec", "", "", "Method Starts");
    int value = 0;
    int hrs = 0;
    int minute = 0;
    int sec = 0;
    try {
      // Accepts "h:m:s", "m:s" or "s": "01:02:03" gives 3723, "02:03" gives 123 and "45" gives 45.
      // A value that fails to parse, including an empty or null string, returns 0.
      String durationValue[] = timeDuration.split(":");
      if (durationValue.length > 2) {
        hrs = Integer.parseInt(durationValue[0]);
        minute = Integer.parseInt(durationValue[1]);
        sec = Integer.parseInt(durationValue[2]);
      } else if (durationValue.length > 1) {
        minute = Integer.parseInt(durationValue[0]);
        sec = Integer.parseInt(durationValue[1]);
      } else if (durationValue.length > 0) {
        sec = Integer.parseInt(durationValue[0]);
      } else {
        // Reached only when the input holds nothing but colons, since split then drops every empty
        // field.
        Log.errorLog(className, "getTimeInSec", "", "", "In correct time format " + timeDuration);
      }
      value = (hrs * 3600) + (minute * 60) + sec;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeInSec", "", "", "Exception - ", e);
    }
    return value;
  }
    /**
     *  Set Start Time and End Time from the parameter initializer data for Online and Offline
     */
    private void  setStartTimeEndTimeForWD(long milliSec) {
      Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "Method Called");
      try {
        long clickStartTime = 0;
        long clickEndTime = 0;
        long elapsedTime=0;
        long traceCurrTimeStamp = 0;
        // The timestamp string is split on a literal ">". In zoom mode fields 3 and 4 are read,
        // and field 4 becomes the window end.
        String vectorNmTimestamp[]= Start.vectorNameWithTimeStamp.split(Pattern.quote(">"));
        // When not zoomed and testViewMode is neither offline nor online, startTime and endTime
        // keep their previous values.
        if ((Start.isZoomOrCustomTime.contains("true"))) {   //isZoomOrCustomTime contain boolean flag whethet it is zoom or not.
          traceCurrTimeStamp = Long.parseLong((vectorNmTimestamp[3]).trim());
          elapsedTime=Long.parseLong((vectorNmTimestamp[4]).trim());
            clickEndTime = ((long) elapsedTime);
            // The window ends at the chosen end and reaches back milliSec, for example an end of
            // 1000000 with 300000 gives a start of 700000.
            clickStartTime = clickEndTime - milliSec;
            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", " ZOOM Partition clickEndTime AS - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "ZOOM Partition clickStartTime AS - " + clickStartTime);
          
          } else if (Start.testViewMode.equals("offline")) {   //On Offline
            if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
              traceCurrTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
              // End is the test run start, converted to milliseconds in the run's time zone, plus
              // the run duration. If the DTO is missing or failed, both bounds stay 0 and
              // startTime and endTime are reset to 0.
              clickEndTime = traceCurrTimeStamp + paramInitializerDTO.getTestRunDuration();
              clickStartTime = clickEndTime - milliSec;
            }
            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickEndTime offline AS - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickStartTime offline AS - " + clickStartTime);
          } else if (Start.testViewMode.equals("online")) {
            if (paramInitializerDTO.getTestRun_Partition_Type() <= 0) {
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                traceCurrTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                clickEndTime = traceCurrTimeStamp + paramInitializerDTO.getTestRunDuration();   //test run duration is added to the start time of test Run
                clickStartTime = clickEndTime - milliSec;
              }
              startTime = clickStartTime;
              endTime = clickEndTime;
            } else {
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                traceCurrTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(paramInitializerDTO.getTrStartTime(), "MM/dd/yy HH:mm:ss", paramInitializerDTO.getTrTimeZone());
                clickEndTime = traceCurrTimeStamp +paramInitializerDTO.getTestRunDuration();
                clickStartTime = clickEndTime - milliSec;
              }
              startTime = clickStartTime;
              endTime = clickEndTime;
              Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickEndTime AS Partition - " + clickEndTime);
              Log.debugLog(className, "setStartTimeEndTimeForWD", "", "", "clickStartTime AS Partition - " + clickStartTime);
            }
          }
        } catch (Exception e) {
          Log.stackTraceLog(className, "setStartTimeEndTimeForWD", "", "", "Exception - ", e);
        }
      }
    /**
     * Sets the start and end time of the hotspot window.
     * @param milliSec
     * Parameter milliSec will contain the current time span in milliseconds.
     */
    private void setStartTimeEndTime(long milliSec) {
      Log.debugLog(className, "setStartTimeEndTime", "", "", "Method Called");
      try {
        long clickStartTime = 0;
        long clickEndTime = 0;
        if (panelProperties.isZoomed()) {   //whether the panel is zoomed or not.
          long clickStartTimeTemp;
          long clickEndTimeTemp;

          // While zoomed, startTime and endTime already hold the zoom bounds. Without partitions
          // they are elapsed times and are shifted to absolute time by adding the run start. With
          // partitions they are kept as they are.
          clickStartTimeTemp = startTime;
          clickEndTimeTemp = endTime;
          
          if (Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0 ) {
            clickStartTime = getAbsoluteTimeStampByElapsedTime(clickStartTimeTemp);
            clickEndTime = getAbsoluteTimeStampByElapsedTime(clickEndTimeTemp);

            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "setStartTimeEndTime", "", "", " ZOOM Without Partition clickEndTime AS - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTime", "", "", "ZOOM Without Partition clickStartTime AS - " + clickStartTime);
          } else {
            clickStartTime = startTime;
            clickEndTime = endTime;
            Log.debugLog(className, "setStartTimeEndTime", "", "", " ZOOM Partition clickEndTime AS - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTime", "", "", "ZOOM Partition clickStartTime AS - " + clickStartTime);
          }
        } else if (Start.testViewMode.equals("offline")) {   //On Offline

          long traceStrtTmStmp = (long) Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp() - Start.rightPane.testRunData.trStartTimeStamp;
          // Offline the window ends at the absolute timestamp of the default time-based data.
          clickEndTime = (long) Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
          clickStartTime = clickEndTime - milliSec;
          startTime = clickStartTime;
          endTime = clickEndTime;
          Log.debugLog(className, "setStartTimeEndTime", "", "", "clickEndTime offline AS - " + clickEndTime);
          Log.debugLog(className, "setStartTimeEndTime", "", "", "clickStartTime offline AS - " + clickStartTime);
        } else if (Start.testViewMode.equals("online")) {         //On Online
          if (Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0) {
            String key = null;
            key = this.panelGraphProperties[0].getTbtrdKey(panelProperties);
            TimeBasedTestRunData cuurTBDTRD = this.panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(key);
            // Online without partitions the window ends at the last sample of the first graph's
            // data. With no samples the index is -1, the exception is logged and the bounds keep
            // their previous values.
            long currentVertexTimeStamp = cuurTBDTRD.arrTimeStamp[cuurTBDTRD.getDataItemCount() - 1];
            clickEndTime = currentVertexTimeStamp;
            clickStartTime = clickEndTime - milliSec;
            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "openHotSpotGUI", "", "", "clickEndTime AS Without Partition - " + clickEndTime);
            Log.debugLog(className, "openHotSpotGUI", "", "", "clickStartTime AS Without Partition - " + clickStartTime);
          } else {

            String key = null;
             key = this.panelGraphProperties[0].getTbtrdKey(panelProperties);
            // With partitions the end comes from the absolute timestamp of that graph's time-based
            // data instead of its last sample.
            long currentVertexTimeStamp = (long) Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(key).getAbsTimeStamp();
            clickEndTime = currentVertexTimeStamp;
            clickStartTime = clickEndTime - milliSec;
            startTime = clickStartTime;
            endTime = clickEndTime;
            Log.debugLog(className, "setStartTimeEndTime", "", "", "clickEndTime AS Partition - " + clickEndTime);
            Log.debugLog(className, "setStartTimeEndTime", "", "", "clickStartTime AS Partition - " + clickStartTime);
          }
        }
      } catch (Exception e) {
        Log.stackTraceLog(className, "setStartTimeEndTime", "", "", "Exception - ", e);
      }
    }

  private long getAbsoluteTimeStampByElapsedTime(long elapsedtime) {
    Log.debugLog(className, "getAbsoluteTimeStampByElapsedTime", "", "", "Method Called");
    try {
        // The elapsed time is added to the run start, parsed as "MM/dd/yy HH:mm:ss" in the run's
        // time zone. On any failure trSTartTimeStamp is returned instead.
        long absTs = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone) + (long) elapsedtime;
        return (absTs);
    } catch (Exception e) {
        Log.errorLog(className, "getAbsoluteTimeByElapsedTime", "", "", "Exception - " + e);
        return trSTartTimeStamp;
    }
  }

  /**
   * Shows an error dialog and returns false for an empty, non-numeric or zero value, or for digits
   * that parseInt rejects, such as values beyond the int range. A null value is caught by the
   * outer handler.
   */
  private boolean validateMinutesValue(String autoRefreshMinutes) {
    
    Log.debugLog(className, "validateMinutesValue", "", "", "Method Called");
    
    try {    
    if (autoRefreshMinutes.equals("")) {
        JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be empty. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
    }

    else if (!Pattern.compile("^[ ]*[0-9]+[ ]*$").matcher(autoRefreshMinutes).matches()) {
     JOptionPane.showMessageDialog(null, "Thread hotspot duration must be an integer. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
    }
      try {
        if (Integer.parseInt(autoRefreshMinutes) == 0) {
           JOptionPane.showMessageDialog(null, "Thread hotspot duration cannot be zero. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
        }
      } catch (Exception e) {
          JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
        }
        return true;
    } catch (Exception e) {
          Log.errorLog(className, "validateMinutesValue", "", "", "Exception - " + e);
         JOptionPane.showMessageDialog(null, "Thread hotspot duration is not valid. Please enter valid time in minute(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
         return false;
     }
}
    
    /**
     * Applies auto refresh and filter depth. Each path cancels the running timer before starting a
     * new one, so only one refresh schedule is active.
     */
    public void eventApply() {
      Log.debugLog(className, "eventApply", "", "", "Method Called");
      long rtime = 0;
      if(chkAutoRefresh.isSelected() && !isGBGui) {
        if(txtAutoRefresh.getText().trim().equals("")) {
          JOptionPane.showMessageDialog(null, "Refresh time interval cannot be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if (!Pattern.compile("^[ ]*[0-9]+[ ]*$").matcher(txtAutoRefresh.getText().toString().trim()).matches()) {
          JOptionPane.showMessageDialog(null, "Refresh time interval must be an integer.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }

        try {
          // A digit string too long for a long lands in the outer catch and shows the "must be an
          // integer" message.
          rtime = Long.parseLong(txtAutoRefresh.getText().toString().trim());
          if(rtime == 0) {
             JOptionPane.showMessageDialog(null, "Refresh time interval cannot be zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }

        AutoRefreshObj.timer.cancel();
          try {
              String autoRefreshHotspotMinutes;
              autoRefreshHotspotMinutes = comboShowingNMinuteData.getSelectedItem().toString();
              // The window is recomputed before the timer restarts so the first refresh uses the
              // selected span. A rejected span leaves the old bounds in place.
              if (validateMinutesValue(autoRefreshHotspotMinutes)) {
                  int selected_Minute_Data = Integer.parseInt(autoRefreshHotspotMinutes) * 60 * 1000;
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                  setStartTimeEndTimeForWD(selected_Minute_Data);
              } else {
                  setStartTimeEndTime(selected_Minute_Data);
              }
          }
          } catch (Exception e) {
            Log.stackTraceLog(className, "eventApply", "", "", "Exception - ", e);
          }
        AutoRefreshObj.startAutoRefresh((int)rtime);

        } catch(Exception e) {
          JOptionPane.showMessageDialog(null, "Refresh time interval must be an integer.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
      if(!isGBGui && !txtFilterDepth.getText().trim().equals("")) {
        AutoRefreshObj.timer.cancel();
        try {
         String autoRefreshHotspotMinutes;
              autoRefreshHotspotMinutes = comboShowingNMinuteData.getSelectedItem().toString();
          if (validateMinutesValue(autoRefreshHotspotMinutes)) {
              int selected_Minute_Data = Integer.parseInt(autoRefreshHotspotMinutes) * 60 * 1000;
              if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                  setStartTimeEndTimeForWD(selected_Minute_Data);
              } else {
                  setStartTimeEndTime(selected_Minute_Data);
              }
              }
        } catch (Exception e) {
          Log.stackTraceLog(className, "eventApply", "", "", "Exception - ", e);
        }
        // Without an auto refresh interval the timer restarts with 60.
        if(rtime != 0)
          AutoRefreshObj.startAutoRefresh((int)rtime);
        else
          AutoRefreshObj.startAutoRefresh(60);
      }
    }

}
