package com.dorrerio.gui.client;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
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

public class AutoSensorThreadHotSpotSettings extends JFrame implements ActionListener, MouseMotionListener, TableModelListener, MouseListener
{
  // Auto Refresh
  boolean boolAutoRefresh = false;
  boolean applyFlagAutoRefresh = false;
  private Vector vectThreadHotSpotData = new Vector();

  private static String className = "AutoSensorThreadHotSpotSettings";

  private JTable dataTableForSrc;
  private JPanel hotspotDetailPanel;
  public JFrame mainFrame = null;

  private JComboBox comboShowingNMinuteData;

  private JTextField ediatbleGBField;
  private long startTime = 0;
  private long endTime = 0;

  private String zoomTitle = null;

  private String gbDisplayName;
  private int gbMatchDepth;
  private String gbCompareStackStr;
  private String gbStackTraceSignature;

  private JLabel displayNameLogo;

  private String strTierName;
  private String strAppName;
  private String strServerName;
  private PanelProperties panelProperties;

  ProgressBar refreshProgressBar = new ProgressBar(mainFrame, -1L, "");
  public static ParamInitializerDTO paramInitializerDTO;

  // this will open NDV sequence diagram of selected Flowpath Instance
  public void openFlowpathSequenceDiagram(int row, String flowpathInstance)
  {
    Log.debugLog(className, "openFlowpathSequenceDiagram", "", "", "Method Called.");

    try
    {
      // Each row of vectThreadHotSpotData is a String array. Index 0 is the thread id, 4 the
      // duration, 12 the absolute start time in ms, and 9 to 11 the line, method and class of the
      // location.
      String threadId = ((String[])vectThreadHotSpotData.get(row))[0];
      String duration = ((String[])vectThreadHotSpotData.get(row))[4];
      String startTimeInput = ((String[])vectThreadHotSpotData.get(row))[12];
      String locationClassSig = ((String[])vectThreadHotSpotData.get(row))[11];
      String locationMethodSig = ((String[])vectThreadHotSpotData.get(row))[10];
      String locationLine = ((String[])vectThreadHotSpotData.get(row))[9];
      Start.rightPane.testRunData.getVectorSeperator();
      boolean isPartitionMode = panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() > 0;
      long absStartTime = 0;
      long absEndTime = 0;
      String url;

      try
      {
        // If the duration or start time cannot be parsed, the error is only printed and absEndTime
        // stays 0, but the URL is still built and opened.
        long duration2 = convertSecMsToMsEx(duration);
        
        // Absolute end equals start plus duration in ms. For example, start 1000500 with a
        // duration that converts to 2000 gives an end of 1002500.
        absEndTime = Long.parseLong(startTimeInput) + duration2;

        Log.debugLog(className, "openFlowpathSignatureReport", "", "", "threadid = " + threadId + " starttime = " + startTimeInput + " endTime = " + absEndTime + " isPartitionMode = " + isPartitionMode +" threadID "+threadId);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
  
      // In partition mode the absolute times are sent as they are. Otherwise this URL is replaced
      // below.
      url = (Start.urlCodeBase)+ "rtgRedirect.jsp?strOprName=showSequenceDiagram&testRun=" + Start.testNum + "&sesLoginName=" + Start.userName + "&sessGroupName=" + Start.groupName + "&sessUserType=" + Start.userType + "&flowpathInstance=" + flowpathInstance  + "&isFromAS=true&partitionType=" + panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() +"&strInputStartTime=" + startTimeInput + "&strInputEndTime=" + absEndTime + "&isPartitionMode=" + isPartitionMode+"&threadId="+threadId;

      // Outside partition mode the times are sent relative to the test run start, which is parsed
      // with the run's own time zone.
      if(!isPartitionMode)
      {
        long detailTrStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss", Start.rightPane.testRunData.trTimeZone);
        // For example, with a run start of 1000000, start 1000500 and end 1002500 become 500 and
        // 2500.
        String strStartTimeInput = "" + (Long.parseLong(startTimeInput) - detailTrStartTime);
        String strEndTimeInput = "" + (absEndTime - detailTrStartTime);

        // Only the start is clamped, so a row that began before the run start is sent as 0. The
        // end is left as computed.
        if(Long.parseLong(strStartTimeInput) < 0)
          strStartTimeInput = "0";

        url = Start.urlCodeBase + "rtgRedirect.jsp?strOprName=showSequenceDiagram&testRun=" + Start.testNum + "&sesLoginName=" + Start.userName + "&sessGroupName=" + Start.groupName + "&sessUserType=" + Start.userType + "&flowpathInstance=" + flowpathInstance  + "&isFromAS=true&partitionType=" + panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() +"&strInputStartTime=" + strStartTimeInput + "&strInputEndTime=" + strEndTimeInput + "&isPartitionMode=" + isPartitionMode+ "&threadId="+threadId;
      }

      Log.debugLog(className, "openFlowpathSequenceDiagram", "", "", "URL = " + url);

      URL showDocUrl = new URL(url);

      // Without basicService nothing is opened, and no message is shown.
      if(Start.basicService != null)
      {
        Start.basicService.showDocument(showDocUrl);
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, "openFlowpathSequenceDiagram", "", "", "Exception - " + e);
    }
  }

  @Override
  public void mouseEntered(MouseEvent e)
  {
  }

  @Override
  public void mouseExited(MouseEvent e)
  {
    try
    {
      if(dataTableForSrc != null)
        dataTableForSrc.repaint();
    }
    catch(Exception e1)
    {
      Log.errorLog(className, "mouseExited", "", "", "Exception - " + e1);
    }
  }

  @Override
  public void mousePressed(MouseEvent e)
  {
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
  }

  @Override
  public void setVisible(boolean b)
  {
    // Visibility is passed to mainFrame, not to this frame, so mainFrame must be set before this
    // is called.
    mainFrame.setVisible(b);
  }

  @Override
  public void mouseDragged(MouseEvent arg0)
  {
  }

  @Override
  public void mouseMoved(MouseEvent e)
  {
    try
    {
      int columnNo = dataTableForSrc.columnAtPoint(e.getPoint());
      // Columns 0 and 4 show a hand cursor to mark them as clickable. All other columns reset to
      // the default cursor.
      if(columnNo == 0)
      {
        dataTableForSrc.setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
      else if(columnNo == 4)
      {
        dataTableForSrc.setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
      else
      {
        dataTableForSrc.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
    catch(Exception e1)
    {
      Log.errorLog(className, "mouseMoved", "", "", "Exception - " + e1);
    }
  }

  class AutoRefresh
  {
    Toolkit toolkit;
    Timer timer = new Timer();

    public void startAutoRefresh(int refreshTime)
    {
      timer = new Timer();
      toolkit = Toolkit.getDefaultToolkit();
      // The first refresh runs at once and then repeats every refreshTime seconds, for example 30
      // gives 30000 ms. A refreshTime of 0 or less makes Timer.schedule throw
      // IllegalArgumentException.
      timer.schedule(new RefreshIterate(), 0, refreshTime * 1000);
    }

    class RefreshIterate extends TimerTask
    {
      /**
       * This runs on the Timer's own thread. An exception is logged and the timer keeps its
       * schedule.
       */
      public void run()
      {
        try
        {
          Log.debugLog(className, "run", "", "", "Auto Refreshing is enabled. Please wait going to refresh table data...");

  				// The progress bar is shown only when applyFlagAutoRefresh is set. Once it is,
  				// boolAutoRefresh is marked true.
  				if (applyFlagAutoRefresh)
          {
            boolAutoRefresh = true;
            refreshProgressBar.setLabelMsg("Getting new thread detail(s). Please Wait.....");
            refreshProgressBar.setVisible(true);
          }

          String timeSelected = comboShowingNMinuteData.getSelectedItem().toString();

          // The table is refreshed only when the selected item passes validateMinutesValue.
          // Otherwise this tick does nothing.
          if(validateMinutesValue(timeSelected))
          {
            // This converts minutes to ms, for example "5" gives 300000.
            long minuteTime = Integer.parseInt(timeSelected) * 60 * 1000;
            // The ForWD variant is used only when paramInitializerDTO exists and reports success.
            if (paramInitializerDTO != null &&  paramInitializerDTO.isSuccess())
              setStartTimeEndTimeForWD(minuteTime);
            else
              setStartTimeEndTime(minuteTime);
            StringBuffer strBuff = new StringBuffer();
            RefreshData(strBuff);

            String count = rptUtilsBean.convertNumberToCommaSeparate("" + vectThreadHotSpotData.size());

            zoomTitle =  "Start Time - " + getAbsTitle(startTime) + ", End Time - " + getAbsTitle(endTime) + ", Tier - " + strTierName + ", Server - " + strServerName + ", Instance - " + strAppName;
            // The title shows the row count with comma grouping, for example 1234 as 1,234.
            hotspotDetailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)," HotSpot Thread Details (Total HotSpot Threads = " + count + ") " + zoomTitle));
          }
        }
        catch(Exception e)
        {
          Log.errorLog(className, "run", "", "", "Exception in auto refreshing. Exception - " + e);
        }
      }
    }
  }

  /**
   * Returns "-1" on cancel and "" when no file was approved. Otherwise it returns the chosen path,
   * with ".pdf", ".xls" or ".rtf" added if missing. Any other ext returns the path unchanged.
   */
  private String selectFileNameFromUser(String name, String ext)
  {
    JFileChooser fullwavFC;
    ExtensionFileFilter fullwavFilter;
    String fileName = "";

    fullwavFC = new JFileChooser();
    fullwavFilter = new ExtensionFileFilter(name, ext);
    fullwavFC.addChoosableFileFilter(fullwavFilter);

    int retVal = fullwavFC.showSaveDialog(mainFrame);

    if (retVal == JFileChooser.CANCEL_OPTION)
      return "-1";

    if (retVal == JFileChooser.APPROVE_OPTION)
      fileName = fullwavFC.getSelectedFile().getPath();

    if (ext.equals(new String("pdf")))
    {
      if (fileName.equals(""))
        return "";
      else if(!fileName.endsWith(".pdf"))
        fileName = fileName + ".pdf";
    }
    else if (ext.equals(new String("xls")))
    {
      if (fileName.equals(""))
        return "";

      if (!fileName.endsWith(".xls"))
      {
        if (fileName.equals(""))
          return "";
        else
          fileName = fileName + ".xls";
      }
    }

    else if (ext.equals(new String("rtf")))
    {
      if (fileName.equals(""))
        return "";

      else if (!fileName.endsWith(".rtf"))
      {
        if (fileName.equals(""))
          return "";
        else
          fileName = fileName + ".rtf";
      }
    }

    return fileName;
  }

  private void setLabelStateChange(JLabel label, String msg)
  {
    label.setToolTipText(msg);
    label.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  /**
   * The logo is only ever enabled here, and only when the field text equals the current display
   * name.
   */
  public class PreDisplayNameListener implements KeyListener
  {
    @Override
    public void keyTyped(KeyEvent e)
    {
      if(ediatbleGBField.getText().equals(gbDisplayName))
        displayNameLogo.setEnabled(true);
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
      if(ediatbleGBField.getText().equals(gbDisplayName))
        displayNameLogo.setEnabled(true);
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
    }
  }

  public class DisplayNameListener extends MouseAdapter implements MouseListener
  {
    public void mouseClicked(MouseEvent me)
    {
      try
      {
        Object[] options = new Object[2];
        options[0]= "Yes";
        options[1]= "No";

        int option = -1;

        // The name must start with a letter and then hold up to 1023 letters, digits, underscores
        // or spaces, so 1 to 1024 characters in all.
        Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_ ]{0,1023}$");
        Matcher matcher = pattern.matcher(ediatbleGBField.getText());

        boolean bmatch = matcher.matches();

        // The checks run in this order. An empty field is reset to the saved name, an unchanged
        // name is refused, and only then is the pattern applied.
        if(ediatbleGBField.getText().equals(""))
        {
          JOptionPane.showMessageDialog(null,"Display Name Could not be empty.Resetting to last updated display name.");
          ediatbleGBField.setText(gbDisplayName);
        }
        else if(ediatbleGBField.getText().equals(gbDisplayName))
        {
          JOptionPane.showMessageDialog(null,"Not updated, already updated Same name.");
        }
        else if(bmatch)
        {
          // "No" is the default button, and option 0 means "Yes".
          option = JOptionPane.showOptionDialog(null, "Do you want to update the Display Name?", "Message", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

          if(option == 0)
          {
            String strOperationName = "ndi_manage_auto_sensor_signature_table";
            ServletReport servletReport = new ServletReport();
            String displayName = "";

            if(ediatbleGBField != null)
              displayName = ediatbleGBField.getText();

            String customArgumentStr = "";

            if(displayName.trim().equals(""))
            {
            }
            else
            {
              // When the signature still equals the display name, the call is sent with --new 1.
              // Otherwise it is sent with --new 0.
              if(gbStackTraceSignature.equals(gbDisplayName))
                customArgumentStr = "--stsignature " + gbStackTraceSignature + " --displayname \"" + displayName.trim() + "\" --stacktrace \"" + gbCompareStackStr + "\" --stdepth " + gbMatchDepth + " --new 1 --testrun " + Start.testNum;
              else
                customArgumentStr = "--stsignature " + gbStackTraceSignature + " --displayname \"" + displayName.trim() + "\" --stacktrace \"" + gbCompareStackStr + "\" --stdepth " + gbMatchDepth + " --new 0 --testrun " + Start.testNum;
            }

            Log.debugLog(className, "getThreadHotSpotData", "", "", "Passed Arguments = " + customArgumentStr);

            StringBuffer msg = new StringBuffer();

            Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_manage_auto_sensor_signature_table called at = " + new Date());

            Vector signatureData = servletReport.getAutoSensorData(Start.urlCodeBase, "../../NetstormServlet", strOperationName, customArgumentStr, "", 0, Start.userName, "root", msg, true);

            Log.debugLog(className, "getThreadHotSpotData", "", "", "ndi_manage_auto_sensor_signature_table returned at = " + new Date());

            // A null result leaves gbDisplayName unchanged. An empty or non-empty result both
            // adopt the new trimmed name.
            if(signatureData != null && signatureData.size() != 0)
            {
              Log.debugLog(className, "getThreadHotSpotData", "", "", "Successfully updated for Unique signature : " + gbDisplayName);
              // Trailing spaces pass the pattern, but they are trimmed here and in the arguments
              // sent.
              gbDisplayName = displayName.trim();
            }
            else if(null == signatureData)
            {
              JOptionPane.showMessageDialog(null,"Error in updating Stack Trace Signature Name. This may be already saved by another user. Close window and open again");
            }
            else
            {
              Log.errorLog(className, "getThreadHotSpotData", "", "", "No Data recieved from Shell ndi_manage_auto_sensor_signature_table.");
              gbDisplayName = displayName.trim();
            }
          }
        }
        else
        {
          JOptionPane.showMessageDialog(null,"Invalid display name.\r\n" +
                                "Allowed characters are alphanumeric, space and underscore also it cannot start from Numeric.",
                                "ERROR",
                                JOptionPane.ERROR_MESSAGE);
        }
      }
      catch(Exception e)
      {
        Log.errorLog(className, "mouseClicked", "", "", "Exception - " + e);
      }
    }

    public void mouseEntered(MouseEvent me)
    {
    }

    public void mouseExited(MouseEvent me)
    {
    }

    public void mousePressed(MouseEvent me)
    {
    }

    public void mouseReleased(MouseEvent me)
    {
    }
  }
}
