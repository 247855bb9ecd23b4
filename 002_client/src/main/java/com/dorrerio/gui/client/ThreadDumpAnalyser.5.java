package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import pac1.Bean.Log;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ThreadDumpSummary;
import pac1.Bean.ThreadDumpSummaryInfo;

import pacServletClient.ServletReport;

/**
 * Window that lists thread dumps fetched from the dashboard servlet and lets the user filter them
 * by time, tier, server and instance and delete them.
 */
public class ThreadDumpAnalyser extends JFrame implements ActionListener 
{
  private MyTableModelForSrc tableModelForSrc;
  private MyTableModelForSrc tableModelForThreadStateGUI;
  private JTable mainTable;
  static String className = "ThreadDumpAnalyser" ;
  JComboBox comboBoxTierName;
  JComboBox comboBoxServerName;
  JComboBox comboBoxInstanceName;
  private boolean flagShowAll = false;
  public HashMap arrLogFilePath = new HashMap();
  int hour;
  int minutes;
  private boolean isNDMode = false;
  private JComboBox comboGraphTime;
  private int partitionMode;
  private boolean isApplyClicked = false;
  ThreadDumpSummary objTDSummary = null;
  boolean gettingDataForTierServerInstanceComboList = false;
  public static ParamInitializerDTO paramInitializerDTO = new ParamInitializerDTO();
  /**
   * Centers every cell of the columns it renders; the cast holds because DefaultTableCellRenderer
   * is itself a JLabel.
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
   * Returns true when one or more rows are checked, and false after showing a message when none
   * are.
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
    if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "getNumRowselected", "", "", "Method Called.");
    
    int Count = 0;

    // Column 0 must hold a Boolean; a null there throws on unboxing.
    for(int cnt = 0; cnt < table.getRowCount(); cnt++)
      if((Boolean)table.getValueAt(cnt, 0))
        Count++;

    return Count;
  }
  
  /**
   * Returns the first checked row, or 0 when nothing is checked, so the caller cannot tell "row 0
   * checked" from "none checked".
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
    try
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "eventRemoveRow", "", "", "Method Called.");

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
      
      // With rows present but none checked, the user is told to select; an empty table gets its
      // own message.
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
      
      // Any answer other than OK (0), including closing the dialog, cancels the deletion.
      if(JOptionPane.showConfirmDialog(null, "Are you sure you want to delete selected thread dump file(s) ?", null, JOptionPane.OK_CANCEL_OPTION) != 0)
        return;

      String dTimeStr;
      String tierName;
      String serverName;
      String instanceName;
      String fileName;
      String logFilePathForPart = "";
      String paritionIdToString = "";
      // Walks from the last row to the first so that removing a row never shifts the indices of
      // rows not yet visited.
      for(int index = numPoints - 1; index >= 0; index--)
      {
        // Selection is read from the table passed in, while values and the model come from
        // mainTable, so both must list the same rows in the same order.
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
          // Keeps the name from its last '/' onward, slash included; a name with no '/' makes
          // substring throw, and the outer catch then ends the whole removal, leaving later rows
          // untouched.
          String viewFileName= fileName.substring(fileName.lastIndexOf("/"), fileName.length());
          if(partitionMode > 0)
          {
            for(int i = 0; i < objTDSummary.getArrPartitionList().size(); i++)
            {
              // Must match the key built in arrGetTableData, partition id first; if several
              // partitions match, the last one wins.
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
            // Without partitions the key drops the partition prefix; with no match the location
            // ends in an empty file name.
            String tempKey = tierName + "_" + serverName + "_" + instanceName + "_" + dTimeStr;
            if(arrLogFilePath.containsKey(tempKey))
              logFilePathForPart = arrLogFilePath.get(tempKey).toString();
          }
          
          String fileLocation ="";
          
          if(partitionMode > 0 )
          {
            // fileLocation points at the dump itself and filePath at its note file, both under the
            // test run's thread_dumps tree.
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
          flag = servletReport.deleteFile(Start.urlCodeBase, "../../NetstormServlet", fileLocation, new StringBuffer());
          // also delete the note file of this thread dump
          if(!mainTable.getValueAt(index, 6).toString().equals("Add Note") || !mainTable.getValueAt(index, 7).toString().equals(" ")){
            // The note deletion result is ignored; only a successful dump deletion removes the
            // row.
            servletReport.deleteFile(Start.urlCodeBase, "../../NetstormServlet", filePath, new StringBuffer()).booleanValue();  
          }
          if (flag){
            model.removeRow(index);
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

      if(null != paramInitializerDTO && paramInitializerDTO.isSuccess())
      {
        // A partition type of 0 leaves partitionMode at whatever an earlier call set.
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
        panelDataType = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getPanelDataType();
      }

      // The panel type carries the minute count after its first '_': "X_10" gives minutes 10 and
      // hour 0, "X_150" gives minutes 150 and hour 2.
      if(!panelDataType.equals(" ") && !panelDataType.equalsIgnoreCase("WholeScenario"))
      {
        minutes = Integer.parseInt(panelDataType.split("_")[1]);  
        hour = minutes / 60;
      }

      // Cleared here so the unfiltered combo-list fetch happens only once per request.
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
        // Checked before hour, so exactly 10 minutes maps to "Last 10 Minutes"; 30 minutes gives
        // hour 0 and falls through to the ND or whole-scenario case.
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
        flagShowAll = false;
        objTDSummary.setPartitionReq("WholeScenario");
        objTDSummary.setInitializeGui(true);

        objTDSummary.setStartTime(-1);
        objTDSummary.setEndTime(-1);
      }
      else if(comboGraphTime.getSelectedItem().toString().equals("Whole Scenario"))
      {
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
      // The servlet's reply replaces objTDSummary, so the partition list used by eventRemoveRow
      // comes from the latest fetch.
      objTDSummary = (ThreadDumpSummary) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel,Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet" ,objTDSummary, inputData);
      // A failed or empty fetch yields an empty array, while an exception yields null, so callers
      // see the two apart.
      if(objTDSummary.getStatus() == false)
      {
        return new Object[0][0];
      }
      
      ArrayList arrLogPathFile = objTDSummary.getThreadDumpSummaryInfo();
      if((arrLogPathFile == null)|| (arrLogPathFile.size() == 0)){
        return new Object[0][0];
      }
    
      // Row layout: 0 checkbox, 1 date, 2 elapsed time, 3 tier, 4 server, 5 instance, 6 short
      // note, 7 full note, 8 note file name.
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
        // Notes longer than 32 characters are cut to 32 plus "...", so a 40-character note shows
        // 35 characters; column 7 keeps the full text.
        if(note.length() > 32)
          shortNote = note.substring(0,32) + "...";
        else
          shortNote = note;
        boolean status = objThreadDumpInfo.getIsUserNoteFilePresent();
        // Without a note file the column shows "Add Note", which eventRemoveRow reads to skip
        // deleting a note.
        if(status == false) {
          shortNote = "Add Note";
        }          
        String fileName = objThreadDumpInfo.getUserNoteFileName().toString();
        String partitionName = objThreadDumpInfo.getPartitionName();      
        // getting ElapsedTime from server
        String ElapsedTime = objThreadDumpInfo.getElapsedTime();
        String key = "";
        if(null != partitionName)
          key = partitionName + "_" + tierName + "_" +serverName + "_" + instanceName + "_" + dateStamp;
        else
          key = tierName + "_" +serverName + "_" + instanceName + "_" + dateStamp;
        // The map is never cleared, so entries from earlier fetches stay and an equal key
        // overwrites the older file name.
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
}
