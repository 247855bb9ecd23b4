package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class ASGroupByHotSpotDetails extends JFrame implements ActionListener, MouseMotionListener,MouseListener,TableModelListener {

  private static String className = "ASGroupByHotSpotDetails" ;
  private String vectorName = null;
  private long startTime = 0;
  private long endTime = 0;
  private boolean isZoom = false;

  public JFrame mainFrame = null;

  private MyTableModel tableModelForSrc;

  /**
   * These index the raw rows in vectThreadHotSpotOrigData, not the table columns. A row array
   * needs at least 16 entries, because THRD_COUNT_INDEX is 15.
   */
  private static int COMPARE_ST_INDEX = 0;
  private static int ST_SIGNATURE_INDEX = 1;
  private static int COMPARAE_DEPTH_INDEX = 2;
  private static int DISPLAY_NAME_INDEX = 3;
  private static int THRD_COUNT_INDEX = 15;
  private static int TIER_INDEX = 10;
  private static int SERVER_INDEX = 11;
  private static int APP_INDEX = 12;

  private Vector vectThreadHotSpotOrigData = new Vector();

  private JComboBox comboShowingNMinuteData;

  private int groupByStackMatchDepth = 0;

  private AutoSensorThreadHotSpotSettings objAutoSensorThreadHotSpotSettings = null;
  private RightPane rightpane;
  private GraphUniqueKeyDTO currGraphUniqueKeyDTO;
  private boolean displaySuccess;
  private String strTierName;
  private String strAppName;
  private String strServerName;
  private PanelProperties panelProperties;
  private PanelGraphProperties[] panelGraphProperties;
  ProgressBar progressBar = null;

  class MyTableModel extends DefaultTableModel {
    private String[] columnName = null;
    public Vector <String[]> vector = null;

    public MyTableModel(String[] columnName) {
      this.vector = new Vector<String[]>();

      this.columnName = columnName;
    }

    /**
     * The edited row is removed and put back at the same index, so row order holds. Both a cell
     * event and a full data-changed event are fired. A non-String value fails the cast.
     */
    public void setValueAt( Object aValue, int row, int column) {
      String[] temp = vector.get( row );
      temp[column] = (String)aValue;
      vector.remove( row );
      vector.add( row, temp);
      fireTableCellUpdated(row, column);
      try
      {
        super.fireTableDataChanged();
      } catch(Exception ex)
      {
        Log.errorLog(className, "fireTableDataChanged","","","Exception - " + ex );
      }
    }

    public void fireTableDataChanged()
    {
      try
      {
        super.fireTableDataChanged();
      } catch(Exception ex)
      {
        Log.errorLog(className, "fireTableDataChanged","","","Exception - " + ex );
      }
    }

    public int getColumnCount() 
    {
      int columnCount = 0;
      try
      {
        columnCount = columnName.length;
      } catch(Exception e)
      {
        Log.errorLog(className, "getColumnCount", "", "", "columnName can not null.");   
      }
      return columnCount;
    }

    public int getRowCount() {
      // A null vector counts as an empty table.
      return vector == null ? 0 : vector.size();
    }


    public String getColumnName(int index) { return columnName[index]; }


    /**
     * A bad row or column is logged and a placeholder object is returned instead of an exception
     * reaching the table.
     */
    public Object getValueAt(int row, int column)
    {
      String dataRow[] = null;
      try
      {
        dataRow = vector.get(row);
        return dataRow[column];
      } catch(Exception e)
      { 
        Log.errorLog(className, "getValueAt", "", "", "Error in getting value from vector.");
        return new String[1];
      }
    }


    public boolean isCellEditable(int row, int column) {
      if (column == 0)
        return true;
      else
        return false;
    }

    /**
     * Appends to the existing rows rather than replacing them, so calling it twice duplicates
     * rows. It fires no table event itself.
     */
    public void setThreadHotSpotData(Vector<String[]> threadHotSpotVector)
    {
      try
      {
        if(vector != null)
        {
          vector.addAll(threadHotSpotVector);
        }else
        {
          vector = new Vector<String[]>();
          vector.addAll(threadHotSpotVector);
        }    
      }catch(Exception ex)
      {
        Log.errorLog(className, "setThreadHotSpotData", "", "", "Error in setting data in vector.");
      }
    }
  }

  /**
   * With isCalledForThreadHotSpotDetail set, cells keep the default look and get no tooltip.
   */
  class ColumnRenderer extends DefaultTableCellRenderer {
    JCheckBox checkBox = new JCheckBox();
    boolean isCalledForThreadHotSpotDetail = false;
    public ColumnRenderer(boolean isCalledForThreadHotSpotDetail) {
      super();
      this.isCalledForThreadHotSpotDetail = isCalledForThreadHotSpotDetail;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int rowNum, int colNum) {

      Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowNum, colNum);
      try 
      {
        JLabel l = (JLabel)comp;
        if(!isCalledForThreadHotSpotDetail)
        {
          if (colNum != 0 && colNum != 1 )
            l.setHorizontalAlignment(l.RIGHT);
          else
            l.setHorizontalAlignment(l.LEFT);
          if(colNum == 0)
          {
            l.setToolTipText("Name of Unique GroupBy Signature" + " : " + l.getText());
            l.setForeground(Color.black);
          }
          if(colNum == 1)
          {
            // Stack frames joined by "|" become HTML line breaks, so the tooltip lists one frame
            // per line.
            String modifiedCellText = l.getText().replace("|", "<br>");
            l.setToolTipText("<HTML>" + "<b><u><a>" + modifiedCellText + "</u></b></HTML>");
            l.setForeground(Color.blue);
          }
          else if(colNum == 2)
          {
            l.setToolTipText("Compare Depth : " + l.getText());
            l.setForeground(Color.black);
          }
          else if(colNum == 3)
          {
            l.setToolTipText("Minimum Depth" + " : " + l.getText());
            l.setForeground(Color.black);
          }
          else if(colNum == 4)
          {
            l.setToolTipText("Maximum Depth" + " : " + l.getText());
            l.setForeground(Color.black);
          }
          else if(colNum == 5)
          {
            String cellText = l.getText();
            // The thread count is wrapped in bold underlined HTML so it looks like a link.
            l.setText("<HTML><b><u><a>" + cellText + "</u></b></HTML>");
            l.setToolTipText("Number of Threads matching top methods in their stack trace : " + cellText);
            l.setForeground(Color.blue);
          }
          else if(colNum == 6)
          {
            l.setToolTipText("Minimum HotSpot Duration (sec.ms) :" + generateTooltipForHotspotDuration(l.getText()));
            l.setForeground(Color.black);
          }
          else if(colNum == 7)
          {
            l.setToolTipText("Maximum HotSpot Duration (sec.ms) :" + generateTooltipForHotspotDuration(l.getText()));
            l.setForeground(Color.black);
          }
          else if(colNum == 8)
          {
            l.setToolTipText("Avg. HotSpot Duration (sec.ms) : "+ generateTooltipForHotspotDuration(l.getText()));
            l.setForeground(Color.black);
          }
          else if(colNum == 9)
          {
            l.setToolTipText("Variance (sec.ms) : "+ generateTooltipForHotspotDuration(l.getText()));
            l.setForeground(Color.black);
          }
          else
          {
            l.setToolTipText(l.getText());
            l.setForeground(Color.black);
          }
        }
      }catch(Exception e)
      {
        Log.errorLog(className, "getTableCellRendererComponent", "", "", "Exception - " + e );
      }
      return comp;
    }
  }

  /**
   * Formats a "sec.ms" cell into words for tooltips. Example: "3,725.250" loses its comma, splits
   * into 3725 and 250, and gives "1 hour(s),2 minute(s),5 second(s) and 250 milisecond(s)". Zero
   * parts are left out, so "0.0" gives "". Text that doesn't split into exactly two parts, or
   * doesn't parse, also gives "".
   */
  private String generateTooltipForHotspotDuration(String cellText)
  {
    Log.debugLog(className, "generateTooltipForHotspotDuration", "", "", "cellText = " + cellText);

    try
    {
      // cell text is in "sec.ms" form, possibly with thousands separators
      cellText = cellText.replace(",", "");
      String[] duration = rptUtilsBean.strToArrayData(cellText, ".");
      if(duration.length != 2)
        return "";

      long sec = Long.parseLong(duration[0]);
      // The fraction is read as a whole number, so ".050" counts as 50 ms and ".5" as 5 ms.
      long mSec = Long.parseLong(duration[1]);

      // Example: 3725 s is 1 hour, 125 s left over, so 2 minutes and 5 seconds.
      long hoursInSec = sec / 3600;
      long minInSec = (sec % 3600) / 60;
      long secInSec = sec % 60;

      int lastComma;
      String strHotSpotDuration = "";
      if(hoursInSec > 0)
      {
        if(strHotSpotDuration.trim().equals(""))
          strHotSpotDuration = hoursInSec + " hour(s)";
        else
          strHotSpotDuration = strHotSpotDuration + "," + hoursInSec + " hour(s)";
      }
      if(minInSec > 0)
      {
        if(strHotSpotDuration.trim().equals(""))
          strHotSpotDuration = minInSec + " minute(s)";
        else
          strHotSpotDuration = strHotSpotDuration + "," + minInSec + " minute(s)" ;
      }
      if(secInSec > 0)
      {
        if(strHotSpotDuration.trim().equals(""))
          strHotSpotDuration = secInSec + " second(s)";
        else
          strHotSpotDuration = strHotSpotDuration + "," + secInSec + " second(s)";
      }
      if(mSec > 0)
      {
        if(strHotSpotDuration.trim().equals(""))
          strHotSpotDuration = mSec + " milisecond(s)";
        else
          strHotSpotDuration = strHotSpotDuration + "," + mSec + " milisecond(s)";
      }
      // replace the last separator with " and "
      lastComma = strHotSpotDuration.lastIndexOf(",");
      // Only the last separator becomes " and "; earlier ones stay as bare commas with no space.
      if(lastComma != -1)
        strHotSpotDuration = strHotSpotDuration.substring(0, lastComma) + " and " + strHotSpotDuration.substring(lastComma + 1);

      return strHotSpotDuration;

    }catch(Exception e)
    {
      Log.errorLog(className, "generateTooltipForHotspotDuration", "", "", "Error in creating tooltip");
      return "";
    }
  }

  /**
   * Showing or hiding acts on mainFrame, not on this frame, so mainFrame must be set before this
   * is called.
   */
  @Override
  public void setVisible(boolean b)
  {
    mainFrame.setVisible(b);
  }

  /**
   * Row values are read and parsed on the calling thread before any worker starts. A bad row index
   * or a non-numeric count or depth throws from here to the caller, since the try below doesn't
   * cover these lines.
   */
  private void openHotSpotGUI(boolean isFromGB, int rowIndex, int colIndex)
  {
    Log.debugLog(className, "openHotSpotGUI", "", "", "b = " + isFromGB + ", rowIndex = " + rowIndex + ", colIndex = " + colIndex);

    final boolean b = isFromGB;
    final String stackTarceSignature = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[ST_SIGNATURE_INDEX].toString();
    String displayNameTemp = null;

    // The table row index is used as an index into the raw data as well, so both must keep the
    // same order. When displaySuccess is set, the name comes from column 0 of the table, which is
    // the only editable column, so an edited name wins.
    if(displaySuccess )
    {
      displayNameTemp = (String)tableModelForSrc.getValueAt(rowIndex, 0);
    }
    else
    {
      displayNameTemp = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[DISPLAY_NAME_INDEX].toString();
    }
    final String displayName = displayNameTemp;
    final int thrdCount = Integer.parseInt(((String[])vectThreadHotSpotOrigData.get(rowIndex))[THRD_COUNT_INDEX].toString());
    // This also overwrites the groupByStackMatchDepth field with the depth of the clicked row.
    final int groupByStackMatchDepth = this.groupByStackMatchDepth = Integer.parseInt(((String[])vectThreadHotSpotOrigData.get(rowIndex))[COMPARAE_DEPTH_INDEX].toString());
    final String compareString = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[COMPARE_ST_INDEX].toString();

    final String tierName = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[TIER_INDEX].toString();
    final String serverName = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[SERVER_INDEX].toString();
    final String appName = ((String[])vectThreadHotSpotOrigData.get(rowIndex))[APP_INDEX].toString();

    try
    {
      Runnable r = new Runnable()
      {
        public void run()
        {
          Start.progressBar.setLabelMsg("Getting thread detail(s). Please Wait.....");
          Start.progressBar.setVisible(true);

          // In online mode a previous settings window is closed first, unless zoomed. Offline or
          // zoomed, older windows stay open and a new one is added on each click.
          if(Start.testViewMode.equals("online"))
          {
            if(!isZoom && objAutoSensorThreadHotSpotSettings != null && objAutoSensorThreadHotSpotSettings.mainFrame != null)
              objAutoSensorThreadHotSpotSettings.mainFrame.dispose();
          }

          objAutoSensorThreadHotSpotSettings = new  AutoSensorThreadHotSpotSettings(Start.progressBar);

          long clickStartTime = 0;
          long clickEndTime = 0 ;

          TestRunDataType testRunDataTypeObj = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getTestRunDataTypeObj();
          boolean testRunPartition = panelProperties.getRightPane().testRunData.getTestRun_Partition_Type() > 0;
          int type = testRunDataTypeObj.getType();
          
          
          // A zoomed panel or data type 2 uses this frame's startTime and endTime as they are. The
          // partition branches below differ only in what they log.
          if(panelProperties.isZoomed() || type == 2)
          {
            clickStartTime = startTime;
            clickEndTime = endTime;
            // if testrun has no partitions
            if(Start.rightPane.testRunData.getTestRun_Partition_Type() <= 0) {
              Log.debugLog(className, "openHotSpotGUI", "", "", " ZOOM Without Partition clickEndTime ASG- " + clickEndTime);
              Log.debugLog(className, "openHotSpotGUI", "", "", "ZOOM Without Partition clickStartTime ASG- " + clickStartTime);
            }
            else { // if testrun has partitions
              Log.debugLog(className, "openHotSpotGUI", "", "", " ZOOM Partition clickEndTime ASG- " + clickEndTime);
              Log.debugLog(className, "openHotSpotGUI", "", "", "ZOOM Partition clickStartTime ASG- " + clickStartTime);
            }
          }
          
          else {
            // The combo item is in minutes and is turned into milliseconds. Example: "5" gives
            // 5*60*1000 = 300000. The multiplication is done in int before widening to long.
            long timeGap = Integer.parseInt(comboShowingNMinuteData.getSelectedItem().toString())*60*1000;

            if(Start.testViewMode.equals("offline"))
            {
              long clickStartTimeOffset = ((long)Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp() - Start.rightPane.testRunData.trStartTimeStamp);
              // click end time
              clickEndTime = (long)Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
              // subtract the selected time gap
              clickStartTime = clickEndTime - timeGap;
              Log.debugLog(className, "openHotSpotGUI", "", "", "clickEndTime offline ASG - " + clickEndTime);
              Log.debugLog(className, "openHotSpotGUI", "", "", "clickStartTime offline ASG - " + clickStartTime);

            }
            else if(Start.testViewMode.equals("online"))
            {
              // if testrun has partitions
              if(Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) {
                // Online with partitions, the window ends at the absolute timestamp of the data
                // for the first graph's key.
                String tbtrdKey = panelGraphProperties[0].getTbtrdKey(panelProperties);
                clickEndTime = (long)Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(tbtrdKey).getAbsTimeStamp();
                clickStartTime = clickEndTime - timeGap;
                Log.debugLog(className, "openHotSpotGUI", "", "", "clickEndTime ASG Partition online case- " + clickEndTime);
                Log.debugLog(className, "openHotSpotGUI", "", "", "clickStartTime ASG Partition online case- " + clickStartTime);
              }
              else{ // If testrun has no partition, use the last time stamp of the panel's test run data.
                String tbtrdKey = panelGraphProperties[0].getTbtrdKey(panelProperties);
                TimeBasedTestRunData timeBasedTestRunDataByKey = 
                  panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(tbtrdKey);

                // Online without partitions, the window ends at the panel's last stored sample.
                // This needs at least one data item, or the index is -1.
                clickEndTime = timeBasedTestRunDataByKey.arrTimeStamp[timeBasedTestRunDataByKey.getDataItemCount() - 1];
                clickStartTime = clickEndTime - timeGap;
                Log.debugLog(className, "openHotSpotGUI", "", "", "clickEndTime ASG Partition online case- " + clickEndTime);
                Log.debugLog(className, "openHotSpotGUI", "", "", "clickStartTime ASG Partition online case- " + clickStartTime); 
              }
            }
          }
          
          // This local shadows the vectorName field; the value comes from the current graph key.
          String vectorName = currGraphUniqueKeyDTO.getVectorName();
          final long x1 = clickStartTime ;
          final long x2 = clickEndTime ;

          // This frame is hidden before the detail window opens, and it is passed on so that
          // window can refer back to it.
          mainFrame.setVisible(false);

          objAutoSensorThreadHotSpotSettings.openThreadHotSpot(b, compareString, stackTarceSignature, displayName,
              tierName, serverName, appName,
              thrdCount, groupByStackMatchDepth, vectorName, x1, x2, isZoom, currGraphUniqueKeyDTO, rightpane, mainFrame, strTierName, strServerName, strAppName, panelProperties, panelGraphProperties) ;
          Start.progressBar.setVisible(false);
        }
      };
      // The catch below covers only building and starting this thread. An exception inside run()
      // ends the worker thread and skips hiding the progress bar.
      new Thread(r, "ThreadForHotSpotMonitorGUIProgressBar").start();
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "actionPerformed", "", "", "Exception in opening thread hot spot - ", e);
    }
  }

}
