package com.dorrerio.gui.client;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Date;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelListener;

import org.jfree.ui.ExtensionFileFilter;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class ASGroupByHotSpotDetails extends JFrame implements ActionListener, MouseMotionListener, MouseListener,
        TableModelListener {

  private static String className = "ASGroupByHotSpotDetails";
  
  Vector vecCmdOutput = null;
  boolean flagForRefresh = false;
  boolean applyFlag = false;
  boolean applyFlagAutoRefresh = false;
  boolean boolVecCmdOutput = false;
  private JPanel threadStackTracePanel;
  private Vector vectThreadHotSpotDetailsData = new Vector();
  private String tmpmsgForTitle;
  private String threadStackTrace;
  private long startTime = 0;
  private long endTime = 0;
  private boolean isZoom = false;
  private String zoomTitle = null;
  public JFrame mainFrame = null;
  private JTable dataTableForSrc;
  private JPanel hotspotDetailPanel;
  ProgressBar refreshProgressBar = new ProgressBar(mainFrame, -1, "");
  private  Vector vectThreadHotSpotDataToShowInTable = new Vector();

  private JComboBox comboShowingNMinuteData;
  private JTextField txtSearchThreadStack;
  private JTextField txtSearchGroupBy;
  private int groupByStackMatchDepth = 0;
  private boolean flagButtonClicked = false;
  private JFrame oldGUIFrame;

  private String strTierName;
  private String strAppName;
  private String strServerName;
  public static ParamInitializerDTO paramInitializerDTO;
  
  @Override
  public void actionPerformed(ActionEvent aEvent) {
     Log.debugLog(className, "actionPerformed", "", "", "Method Called");
    int minutes = 0;
    try {
      String command = aEvent.getActionCommand();
      if (command.equals("Copy")) {
       String strClipboardData = getStringForClipBoard();
        StringSelection stringSelection = new StringSelection(strClipboardData);
        Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The selection object is passed both as the contents and as the clipboard owner.
        clpbrd.setContents(stringSelection, stringSelection);
      }
      if (command.equals("Close")) {
        closeOperation();
      }
      if (command.equals("Apply")) {
        txtSearchThreadStack.setText("");
        // Apply clears the thread stack search before applying.
        applyFlagAutoRefresh = true;
        eventApply();
      }
      if (command.equals("Back_Command")) {
        eventBack();
      }

      // All three commands end in the same background refresh. RESET_FILTER and
      // Apply_LAST_N_MINUTES first adjust the filter fields.
      if (command.equals("Apply_LAST_N_MINUTES") || command.equals("RESET_FILTER") || command.equals("Refresh")) {
        try {
          if (command.equals("RESET_FILTER")) {
            if (!isZoom) {
              comboShowingNMinuteData.setSelectedIndex(0);
              txtSearchThreadStack.setText("");
              txtSearchGroupBy.setText("All");
            } else {
              txtSearchThreadStack.setText("");
              txtSearchGroupBy.setText("All");
            }
            groupByStackMatchDepth = 0;
          }

          if (command.equals("Apply_LAST_N_MINUTES")) {
            try {
              if (!txtSearchThreadStack.getText().equals(null) || !txtSearchThreadStack.getText().equals("")) {
                if (vecCmdOutput != null && vecCmdOutput.size() != 1 && vecCmdOutput.size() != 0) {
                  applyFlag = true;
                } else {
                  boolVecCmdOutput = true;
                  applyFlag = true;
                }
              }
              // "0" is shown as "All", and "All" means a group-by depth of 0.
              if (txtSearchGroupBy.getText().equals("0"))
                txtSearchGroupBy.setText("All");
              int intGroupByFieldText = 0;

              if (!txtSearchGroupBy.getText().trim().equalsIgnoreCase("All")) {
                intGroupByFieldText = Integer.parseInt(txtSearchGroupBy.getText());
              }
              // Valid depths are 0 to 64000. Anything outside that range reverts the field to
              // "All" and the depth to 0.
              if (intGroupByFieldText < 0 || intGroupByFieldText > 64000) {
                if (intGroupByFieldText < 0)
                  JOptionPane.showMessageDialog(null, "Number of Top Frames for Grouping  cannot be -ve.");
                else if (intGroupByFieldText > 64000)
                  JOptionPane.showMessageDialog(null,
                      "Number of Top Frames for Grouping cannot be more than 64000.");

                txtSearchGroupBy.setText("All");
                groupByStackMatchDepth = 0;
              } else {
                if (0 == intGroupByFieldText)
                  txtSearchGroupBy.setText("All");
                groupByStackMatchDepth = intGroupByFieldText;
              }
            } catch (Exception e) {
              // When parsing fails, blank text falls back without a message and any other text
              // shows the allowed range. Either way the field and the depth are reset.
              int intGroupByFieldTxt;
              if (txtSearchGroupBy.getText().trim().equals("")) {
                intGroupByFieldTxt = 0;
              } else {
                JOptionPane.showMessageDialog(null,
                    "Number of Group By Top Frames Can be 0 For All or Any Number between 1-64000 for Apply Custom Grouping.");
              }
              txtSearchGroupBy.setText("All");
              groupByStackMatchDepth = 0;
            }
          }

          if (command.equals("Refresh")) {
            flagForRefresh = true;
            txtSearchThreadStack.setText("");
            refreshProgressBar.setLabelMsg("Getting new thread detail(s). Please Wait.....");
            refreshProgressBar.setVisible(true);
          }

          // Each refresh command starts its own thread. That thread reads the combo and updates
          // the panels and table.
          Runnable refreshRunnable = new Runnable() {
            public void run() {
              try {
                boolean validInput = true;
                String comboContent = "";
                if (!isZoom) {
                  // This return still passes through the finally block, so the progress bar is
                  // hidden.
                  if (comboShowingNMinuteData == null)
                    return;
                  comboContent = comboShowingNMinuteData.getSelectedItem().toString();
                  String testRunDuration = "00:00:00";
                  // A successful paramInitializerDTO supplies the duration and partition type;
                  // otherwise they come from Start.
                  if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                    testRunDuration = ExecutionDateTime.convertTimeToFormattedString(paramInitializerDTO.getTestRunDuration(), ":");
                  } else
                    testRunDuration = Start.elapsedTime.getText();
                  boolean bIsNormalTest = false;
                  if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
                    bIsNormalTest = (paramInitializerDTO.getTestRun_Partition_Type() <= 0);
                  } else {
                    bIsNormalTest = (Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0);
                  }
                  if (bIsNormalTest) {
                    int totalDurationInSec = getTimeInSec(testRunDuration);
                    int totalDuration = (int) (totalDurationInSec / 60);

                    // Minutes and seconds are compared in seconds. For example, 10 minutes is 600
                    // s; a run of "00:05:00" (300 s) is rejected. The message shows the run length
                    // in whole minutes, so 330 s shows as 5.
                    if ((Integer.parseInt(comboContent) * 60) > totalDurationInSec) {
                      JOptionPane.showMessageDialog(null, "Invalid Duration : \n" + "Specified duration "
                          + "(" + comboContent + " mintues)" + " should be less than"
                          + " Test run duration " + "(" + totalDuration + " minutes).", "Error",
                          JOptionPane.ERROR_MESSAGE);
                      return;
                    }

                  } else {
                    // Partitioned test runs skip the duration check and use validateMinutesValue
                    // instead.
                    validInput = validateMinutesValue(comboContent);
                  }
                }

                if (validInput) {
                  StringBuffer retMsg = new StringBuffer();
                  // While one refresh is running its body, a refresh started from another thread
                  // does nothing.
                  if (!flagButtonClicked) {
                    try {
                       
                      flagButtonClicked = true;
                      long durationOnGUIMilSc = 0;
                      if (!isZoom) {
                        // 5 minutes gives 300000 ms. The product is computed in int, so it stays
                        // exact only up to 35791 minutes.
                        durationOnGUIMilSc = Integer.parseInt(comboContent) * 60 * 1000;
                        if (null != paramInitializerDTO && paramInitializerDTO.isSuccess())
                          setStartTimeEndTimeForWD(durationOnGUIMilSc);
                        else
                          setStartTimeEndTime(durationOnGUIMilSc);
                      }
                       
                       Log.debugLog(className, "actionPerformed", "", "","Going to refresh the table data...");
                      RefreshData(retMsg);
                      String totalUniqueSt =
                          rptUtilsBean.convertNumberToCommaSeparate("" + vectThreadHotSpotDataToShowInTable.size()); 
                        zoomTitle =
                            "Start Time - " + getAbsTitle(startTime) + ", End Time - " + getAbsTitle(endTime)
                                + ", Tier - " + strTierName + ", Server - " + strServerName + ", Instance - "
                                + strAppName;
                        hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
                            EtchedBorder.LOWERED), "(Total Unique Signatures = " + totalUniqueSt + ") " + zoomTitle));
                      flagButtonClicked = false;

                      // Create Table
                      vectThreadHotSpotDetailsData.clear();
                      setTableDataForThreadHotspotDetails(retMsg);
                      threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(
                          BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Thread Stack Trace Details"));
                      threadStackTracePanel.repaint();
                      threadStackTracePanel.revalidate();
                      
                        // After a refresh, the stack trace of the first table row is loaded
                        // automatically.
                        viewThreadHotspot(0,0);
                      
                    } catch (Exception ex) {
                       Log.errorLog(className, "actionPerformed", "", "","Exception - "+ex);
                    }
                  }
                }
              } catch (Exception e) {
                 Log.errorLog(className, "actionPerformed", "", "", "Exception - "+e);
              } finally {
                // The progress bar is hidden here for every exit, including the early returns and
                // exceptions.
                refreshProgressBar.setVisible(false);
              }
            }
          };
          Thread refreshThread = new Thread(refreshRunnable, "GetInstanceThread");
          refreshThread.start();
        } catch (Exception ex) {
          Log.errorLog(className, "actionPereformed", "", "", "Exception - "+ex);
        }
      }
    } catch (Exception ex) {
       Log.errorLog(className, "actionPerformed", "", "", "Exception - "+ex);
    }
  }
  
  /**
   * This accepts "hh:mm:ss", "mm:ss" or "ss", and fields past the third are ignored. For example,
   * "01:02:03" gives 3723. Any parse failure, including an empty string, returns 0, because the
   * sum is formed only after all fields parse.
   */
  public int getTimeInSec(String testruntime) {
     Log.debugLog(className, "getTimeInSec", "", "", "Method Starts");
    int hr = 0, min = 0, sec = 0, sTime = 0;
    try {
      String splitTestRunTime[] = testruntime.split(":");

      if (splitTestRunTime.length > 2) {
        hr = (int) Integer.parseInt(splitTestRunTime[0]);
        min = (int) Integer.parseInt(splitTestRunTime[1]);
        sec = (int) Integer.parseInt(splitTestRunTime[2]);
      } else if (splitTestRunTime.length > 1) {
        min = (int) Integer.parseInt(splitTestRunTime[0]);
        sec = (int) Integer.parseInt(splitTestRunTime[1]);
      } else if (splitTestRunTime.length > 0) {
        sec = (int) Integer.parseInt(splitTestRunTime[0]);
      } else {
        Log.errorLog(className, "getTimeInSec", "", "", "In correct time format " + testruntime);
      }
      sTime = 3600 * hr + 60 * min + sec;

    } catch (Exception ex) {
      Log.stackTraceLog(className, "getTimeInSec", "", "", "Exception - ",ex);
    }

    return sTime;
  }

  //Get selected thread stack trace
  private void viewThreadHotspot(int selectRow,int rowIndex) {
    try {
      Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = "+selectRow + " , starts at = "+ new Date());
      
      // Nothing happens when there is no table or the row is past the end, so loading row 0 of an
      // empty table is a no-op.
      if (dataTableForSrc == null || dataTableForSrc.getRowCount() <= selectRow) {
        return;
      }
      // Get details of group data
      int selectedRow = Integer.parseInt(dataTableForSrc.getValueAt(selectRow, 10).toString());

      String strTstHotSpotServerId = "0";
      String strTstHotSpotTierId = "0";
      String strTstHotSpotSignature = "";
      String strTstHotSpotAppId = "";
      String strTstHotSpotDepth = "";
      String strTstHotSpotMinDepth = "";
      String strTstHotSpotMaxDepth = "";

      // Each data row must have at least 17 entries: 15 is the server id, 14 the tier id, 12 the
      // signature, 16 the app id, 2 the depth, 3 the min depth and 4 the max depth.
      strTstHotSpotServerId = ((String[])(String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[15] ;              strTstHotSpotTierId = ((String[])(String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[14];              strTstHotSpotSignature = ((String[])(String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[12];              strTstHotSpotAppId = ((String[])(String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[16];              strTstHotSpotDepth = ((String[])(String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[2];              strTstHotSpotMinDepth = ((String[])(String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[3];              strTstHotSpotMaxDepth = ((String[])(String[])vectThreadHotSpotDataToShowInTable.get(selectedRow))[4];

      //Set command name and command args.
      String strThreadStcakCmdName = "ndi_db_get_thread_hotspot_thread_dump";
      String strThreadStcakcmdArgs = "";

      if (null != paramInitializerDTO && paramInitializerDTO.isSuccess()) {
        strThreadStcakcmdArgs =
            "--testrun " + paramInitializerDTO.getTestRunNum() + " --TierID " + strTstHotSpotTierId + " --ServerID  "
                + strTstHotSpotServerId + " --AppID " + strTstHotSpotAppId + " --stsignature " +strTstHotSpotSignature + " --depth " + strTstHotSpotDepth;
        // Min and max depth are sent only when they are non-empty and not "NA" or "undefined";
        // otherwise the option is left out entirely.
        if (null != strTstHotSpotMinDepth && !strTstHotSpotMinDepth.equals("") && !strTstHotSpotMinDepth.equals("NA") && !strTstHotSpotMinDepth.equals("undefined")) {
          strThreadStcakcmdArgs = strThreadStcakcmdArgs +  " --min_depth " + strTstHotSpotMinDepth;
        }
        if (null != strTstHotSpotMaxDepth && !strTstHotSpotMaxDepth.equals("") && !strTstHotSpotMaxDepth.equals("NA") && !strTstHotSpotMaxDepth.equals("undefined")) {
          strThreadStcakcmdArgs = strThreadStcakcmdArgs +  " --max_depth " + strTstHotSpotMaxDepth;
        }
        // The time window is added only when both startTime and endTime are non-zero.
        if (0 != startTime && 0 != endTime)
          strThreadStcakcmdArgs += " --abs_startTime  " + getDate2(startTime, "MM/dd/yy HH:mm:ss") + " --abs_endTime "
                                   + getDate2(endTime, "MM/dd/yy HH:mm:ss");
      } else {
        strThreadStcakcmdArgs =
            "--testrun " + Start.testNum + " --TierID " + strTstHotSpotTierId + " --ServerID  "
                + strTstHotSpotServerId + " --AppID " + strTstHotSpotAppId + " --stsignature " +strTstHotSpotSignature + " --depth " + strTstHotSpotDepth;
        if (null != strTstHotSpotMinDepth && !strTstHotSpotMinDepth.equals("") && !strTstHotSpotMinDepth.equals("NA") && !strTstHotSpotMinDepth.equals("undefined")) {
          strThreadStcakcmdArgs = strThreadStcakcmdArgs +  " --min_depth " + strTstHotSpotMinDepth;
        }
        if (null != strTstHotSpotMaxDepth && !strTstHotSpotMaxDepth.equals("") && !strTstHotSpotMaxDepth.equals("NA") && !strTstHotSpotMaxDepth.equals("undefined")) {
          strThreadStcakcmdArgs = strThreadStcakcmdArgs +  " --max_depth " + strTstHotSpotMaxDepth;
        }
        if (0 != startTime && 0 != endTime)
          strThreadStcakcmdArgs += " --abs_startTime  " + getDate2(startTime, "MM/dd/yy HH:mm:ss") + " --abs_endTime "
                                   + getDate2(endTime, "MM/dd/yy HH:mm:ss");
      }

      Log.debugLog(className, "viewThreadHotspot", "", "", "Going to get data from query strCmdName = "+ strThreadStcakCmdName + " strCmdArgs ="+strThreadStcakcmdArgs);
      
      long start = System.currentTimeMillis();
      
      ServletReport servletReport = new ServletReport();

      StringBuffer retBuffer = new StringBuffer();
       
      Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = "+selectRow + " ndi_db_get_thread_hotspot_thread_dump called at = "+ new Date());
      // The dump is fetched through the servlet using the current user name.
      Vector threadStackTraceData =
          servletReport.getAutoSensorData(Start.urlCodeBase,
              "../../NetstormServlet", strThreadStcakCmdName, strThreadStcakcmdArgs, "", 0, Start.userName, "root",
              retBuffer, false);
       Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = "+selectRow + " ndi_db_get_thread_hotspot_thread_dump returned at = "+ new Date());
      long end = System.currentTimeMillis();

         Log.debugLogAlways(className, "viewThreadHotspot", "", "", "Total Time Taken By Query ndi_db_get_thread_hotspot_thread_dump= "  + (end-start) + " miliseconds");
      
      // The stack trace text is element 1 of the result. With fewer than two elements, only an
      // error is logged and the details table keeps its previous rows.
      if (threadStackTraceData.size() > 1) {
        try {
           threadStackTrace = threadStackTraceData.get(1).toString();
           Log.debugLog(className, "viewThreadHotspot", "", "", "StackTrace Data - "+ threadStackTrace);
          ThreadStackTraceParser threadStackTraceParser = new ThreadStackTraceParser();
          Vector parsedData = threadStackTraceParser.getParsedData(threadStackTrace);
          // Prefix each parsed row with a depth value counting down from the number of rows
          int depthToSet = parsedData.size();
          Vector updatedParsedData = new Vector();
          for (int i = 0; i < parsedData.size(); i++) {
            String data[] = (String[]) parsedData.get(i);
            String tempData[] = new String[data.length + 1];

            // Here we are setting depth value
            tempData[0] = depthToSet + "";
            for (int j = 0; j < data.length; j++) {
              tempData[j + 1] = data[j];
            }
            depthToSet--;
            updatedParsedData.add(tempData);
          }

          // The details vector is replaced before the table is rebuilt. The rebuild gets an empty
          // buffer, so it draws from this vector.
          vectThreadHotSpotDetailsData.clear();
          vectThreadHotSpotDetailsData.addAll(updatedParsedData);
          
          setTableDataForThreadHotspotDetails(new StringBuffer());
          String msgForTitle = dataTableForSrc.getValueAt(selectRow, 1).toString();
          if (msgForTitle.length() > 32) {
            msgForTitle = msgForTitle.substring(0, 32) + "...";
          }
          String strTmp = dataTableForSrc.getValueAt(selectRow, 0).toString(); 
          // The title uses column 0 of the selected table row.
          tmpmsgForTitle = "First Thread of Unique Signature = " + strTmp;
          threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
              EtchedBorder.LOWERED), " Thread Stack Trace "));
          threadStackTracePanel.repaint();
          threadStackTracePanel.revalidate();
          Log.debugLog(className, "viewThreadHotspot", "", "", "rowIndex = "+selectRow + " , finishes at = "+ new Date());
        } catch (Exception e) {
           Log.errorLog(className, "viewThreadHotspot",  "", "", "Exception - "+ e);
        }
      } else {
        Log.errorLog(className, "viewThreadHotspot",  "", "", "Thread Stacktrace data is not available for selected thread id.");
      }
    } catch (Exception e) {
       Log.errorLog(className, "viewThreadHotspot", "", "", "Error in getting data from shell - "+ e);
    }
  }
  
  private void eventBack() {
    try {
      // Back acts only when mainFrame is set. It closes this window and then shows the previous
      // frame, if there is one.
      if (mainFrame != null) {
        closeOperation();
        if (null != oldGUIFrame)
          oldGUIFrame.setVisible(true);
      }
    } catch (Exception ex) {
       Log.errorLog(className, "backOperation", "", "", "Exception - "+ ex);
    }
  }

  // Opens a 'Save' dialog filtered by the given description and file type and returns the path selected by the user,
  // with the file type's extension appended if missing
  private String selectFileNameFromUser(String fileName, String fileType) {
    JFileChooser jfc = new JFileChooser();
    jfc.addChoosableFileFilter(new ExtensionFileFilter(fileName, fileType));
    String fileNameForPdf = "";
    int returnVal = jfc.showSaveDialog(mainFrame);
    if (returnVal == JFileChooser.CANCEL_OPTION) {
      // Cancel returns "-1", which keeps it distinct from an empty path. A dialog error or a
      // dismissed dialog returns "".
      return "-1"; // Cancel
    } else if (returnVal == JFileChooser.APPROVE_OPTION) {
      fileNameForPdf = jfc.getSelectedFile().getPath();
     // An extension is appended only for pdf, xls and rtf. Other types return the path exactly as
     // chosen.
     if (fileType.equals(new String("pdf"))) { 
      if (fileNameForPdf.equals(""))
        return "";
      if (!fileNameForPdf.endsWith(".pdf"))
        fileNameForPdf += ".pdf";
     }
     else if (fileType.equals(new String("xls"))) {
        if (fileNameForPdf.equals("")) return ""; 
        if (fileNameForPdf.endsWith(".xls")== false)
          {
            if (fileNameForPdf.equals("")) return ""; 
            fileNameForPdf += ".xls";
            
          }
       }
     else if (fileType.equals(new String("rtf"))) {
        if (fileNameForPdf.equals("")) return ""; 
        if (fileNameForPdf.endsWith(".rtf")== false)
          {
            if (fileNameForPdf.equals("")) return ""; 
            fileNameForPdf += ".rtf";
            
          }
       }
     
      
    }
    return fileNameForPdf;
  }
  
}
