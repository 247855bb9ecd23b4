package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TimeZone;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.BaselineDTO;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;

/**
 * Dialog logic for alert baselines. The list, save, update, delete and default-setting operations
 * each send one request to the dashboard servlet, marked by its own operation code.
 */
public class AlertBaselineConfig implements ActionListener, ListSelectionListener
{
  private String className = "AlertBaselineConfig";
  private JTable baselineTable;
  private MyTableModel model;
  private MyTableModel goldModel;
  private MyTableModel model2;
  private int debugLevel = 0;
  private String[] trends = { "No Trend", "Daily Trend", "Weekly Trend with Overrides", "Gold Baseline",  "Load Index Based Baseline"};
  private String[] eventDays =  { "--Select Event Day--","New Years Day", "Valentines Day", "President Day","Thanks giving Day","Black Friday","Cyber Monday","Christmas Day"};
  /**
   * Both maps are keyed by the event day name shown in the gold table.
   */
  private HashMap<String, ArrayList<String>> hmGoldMappedDay = new HashMap<String, ArrayList<String>>();// Gold Mapped days configured
  private HashMap<String, ArrayList<String>> hmGoldOriginalDay = new HashMap<String, ArrayList<String>>();// Original gold days configured

  private JLabel goldAdvanceSetting  = null;
  private JButton cancelButton = null;
  private CreateImageCombo comboTrends = null;
  private JComboBox comboTimePeriod = null;
  private JTextField txtBaselineName = null;
  private JTextField txtNumDay = null;
  private JTextField txtSpecFromDate = null;
  private TimeSpinner txtSpecFromTime = null;
  private JTextField txtSpecToDate = null;
  private TimeSpinner txtSpecToTime = null;
  private String[] weekDayName = {"--Select Day Name--", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
  private String[] months = {"--Select Month--", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
  private MyTableModel loadTableModel;
  private SpecialDayConfiguration specialDayConfigObj = null;
  private ArrayList<BaselineConfig> arrBaselineConfig = new ArrayList<BaselineConfig>();
  private AlertSetting alertSetting = new AlertSetting();
  private ArrayList<SpecialDayConfiguration> arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
  private TimeZone timeZone;

  /**
   * Row in the gold table whose flag column reads DEFAULT.
   */
  int selectedGoldSpecialRow = 0;

  /**
   * Row in the baseline table that holds the default baseline.
   */
  int selectedRow = 0;

  /**
   * Table model in which column 1 renders as an ImageIcon and every other column as a String. No
   * cell can be edited. Column names come from the array given to the constructor.
   */
  public class MyTableModel extends DefaultTableModel 
  {
    private Object[] columnName = null;
    private Object[][] data = null;

    MyTableModel(Object[][] data, Object[] columnName)
    {
      super(data, columnName);
      this.data = data;
      this.columnName = columnName;
    }

    public String getColumnName(int column) 
    {
      return columnName[column].toString();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) 
    {
      if (columnIndex == 1) 
      {
        return ImageIcon.class;
      } 
      else 
      {
        return String.class;
      }
    }

    //Implement the ability to move a row
    public void moveRow(int start, int end, int to)
    {
      super.moveRow(start, end, to);
      fireTableCellUpdated(getRowCount(), 2);
    }

    
    @Override
    public boolean isCellEditable(int row, int column) 
    {
    return false;  // Make all cells non-editable
    }

  }

 
  /**
   * Builds one special day entry from the given gold table row and the dates recorded for its
   * event day, then appends it to arrSpecialDayConfig.
   */
  private void addDataInArrSpecialDayConf(int row)
  {
    long dd;
    specialDayConfigObj = new SpecialDayConfiguration();

    String flag = goldModel.getValueAt(row, 1).toString();
    String type = goldModel.getValueAt(row, 2).toString();
    String eventDay = goldModel.getValueAt(row, 3).toString();
    // Only the exact text "DEFAULT" in column 1 sets the default flag.
    if(flag.equals("DEFAULT") && !flag.equals("")) specialDayConfigObj.setDefaultFlag(true);
    // These type codes must match the cases in getSpecialDayValueForBaselineUpdate. Code 5 shows
    // the event day name and code 6 lists its dates. Any other type string leaves the type unset.
    if (type.equals("Event Day")) { specialDayConfigObj.setSpecialDayType((byte) 5); specialDayConfigObj.setEventDayID(getEventDayIdx(eventDay)); }
    else if(type.equals("Custom Event Day")) { specialDayConfigObj.setSpecialDayType((byte) 6);}
    if(!eventDay.equals("")){specialDayConfigObj.setEventDay(eventDay);}

    // Both maps are keyed by the event day name from column 3. A name with no entry yields a null
    // list and so an empty date list.
    ArrayList<String> listOriginal = hmGoldOriginalDay.get(eventDay);
    ArrayList<String> listMapped = hmGoldMappedDay.get(eventDay);
    ArrayList<Long> arrListOriginal = new ArrayList<Long>();
    ArrayList<Long> arrListMapped = new ArrayList<Long>();
    if(listOriginal != null)
    {
      for(int j=0; j <listOriginal.size(); j++)
      {
        // Blank original dates are skipped.
        if(!listOriginal.get(j).equals("") && listOriginal.get(j) != null)
        {
          // Dates are parsed as MM/dd/yyyy in the dialog's timeZone. Each one becomes the start of
          // that day in that zone, in milliseconds.
          dd = ExecutionDateTime.convertFormattedDateToMilliscond(listOriginal.get(j), "MM/dd/yyyy", timeZone);
          arrListOriginal.add(dd);
        }
      }
    }
    if(listMapped != null)
    {
      for(int j=0; j <listMapped.size(); j++)
      {
        // Mapped dates are trimmed before the blank check, so whitespace-only entries are skipped
        // here. Original dates are checked untrimmed.
        if(!listMapped.get(j).trim().equals("") && listMapped.get(j) != null)
        {
          dd = ExecutionDateTime.convertFormattedDateToMilliscond(listMapped.get(j), "MM/dd/yyyy", timeZone);
          arrListMapped.add(dd);
        }
      }
    }
    // Each list is sorted on its own, so the n-th original date and the n-th mapped date are not
    // kept as a pair when their input orders differ.
    Collections.sort(arrListOriginal);
    specialDayConfigObj.setDate(arrListOriginal);
    Collections.sort(arrListMapped);
    specialDayConfigObj.setMappedFutureDate(arrListMapped);
    // Each call appends one entry. The list is not cleared here, so repeated calls for the same
    // row add duplicates.
    arrSpecialDayConfig.add(specialDayConfigObj);
  }

  private byte getEventDayIdx(String day) 
  {
    for (int i = 1; i < eventDays.length; i++) 
    {
      // Index 0 of eventDays is the placeholder, so the search starts at 1 and the ID is shifted
      // down by one: "New Years Day" at index 1 gives ID 0. A name that is not in the list,
      // including the placeholder, gives -1.
      if (eventDays[i].equals(day)) { return (byte) (i - 1); } // Return the index (minus 1) if the day is found
    }
    return -1; // Return -1 if the day is not found
  }

  /**
   * Below method is used to get the baseline configuration from the servlet
   */
  private AlertExRuleManageDTO readBaselinesObject()
  {
    if(debugLevel > 2) Log.debugLogAlways(className, "readBaselinesObject", "", "", "Method Called. ");
    StringBuffer outputBuffer = new StringBuffer();
    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setOperationType((byte) 12);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;

    // returned object from servlet
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);

    if (alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
      // A failed call is only logged. The caller gets an empty DTO rather than null, so it can
      // always read the result.
      return new AlertExRuleManageDTO(Start.userName);
    }
    else
    {
      return alertBaselineInfoObjReturned;
    }
  }

  /**
   * Sends the given baseline configuration to the server to be saved and returns the server response
   */
  private AlertExRuleManageDTO saveBaselinesIntoFile(BaselineConfig baselineConfig)
  {
    if(debugLevel > 2) Log.debugLogAlways(className, "saveBaselinesIntoFile", "", "", "Method Called. ");
    StringBuffer outputBuffer = new StringBuffer();

    BaselineDTO baselineDTO = new BaselineDTO();
    baselineDTO.setBaselineConfig(baselineConfig);

    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setBaselineDTO(baselineDTO);
    alertBaselineInfoObj.setOperationType((byte) 13);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;

    // returned object from servlet
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);

    if (alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
      // As when reading, a missing response yields an empty DTO instead of null.
      return new AlertExRuleManageDTO(Start.userName);
    }
    else
    {
      return alertBaselineInfoObjReturned;
    }
  }

  /**
   * Sends the updated baseline configuration to the server
   */
  private void updateBaselineObject(String[] baselineNames, int[] index, BaselineConfig baselineConfig)
  {
    if(debugLevel > 2) Log.debugLogAlways(className, "updateBaselineObject", "", "", "Method Called. ");
    BaselineDTO baselineDTO = new BaselineDTO();
    baselineDTO.setBaselineNames(baselineNames);
    baselineDTO.setBaselineIndex(index);
    baselineDTO.setBaselineConfig(baselineConfig);

    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setBaselineDTO(baselineDTO);
    alertBaselineInfoObj.setOperationType((byte) 14);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;
    StringBuffer outputBuffer = new StringBuffer();

    // returned object from servlet
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);

    // Only a missing response is noticed here. The returned status and message are not read.
    if(alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
    } 
  }

  private void setDefaultBaselineInMemory(AlertSetting alertSetting)
  {
    if(debugLevel > 2) Log.debugLogAlways(className, "setDafaultBaselineInMemory", "", "", "Method Called. ");
    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setAlertSetting(alertSetting);
    alertBaselineInfoObj.setOperationType((byte) 18);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;

    StringBuffer outputBuffer = new StringBuffer();
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);
    if (alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
    } 
  }

  /**
   * This method used to get the baseline configuration after performing delete operation
   */
  private void deleteBaselineObject(String[] baselineNames, int[] index)
  {
    if(debugLevel > 2)Log.debugLogAlways(className, "deleteBaselineObject", "", "", "Method Called. ");
    BaselineDTO baselineDTO = new BaselineDTO();
    baselineDTO.setBaselineNames(baselineNames);
    baselineDTO.setBaselineIndex(index);
    AlertExRuleManageDTO alertBaselineInfoObj = new AlertExRuleManageDTO(Start.userName);
    alertBaselineInfoObj.setTestRunNum(Start.testNum);
    alertBaselineInfoObj.setBaselineDTO(baselineDTO);
    alertBaselineInfoObj.setOperationType((byte) 15);//Operation type
    AlertExRuleManageDTO alertBaselineInfoObjReturned = null;
    StringBuffer outputBuffer = new StringBuffer();

    // returned object from servlet
    DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel); 
    alertBaselineInfoObjReturned = (AlertExRuleManageDTO) dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase,"../../../DashboardServer/DashBoardServerServlet", alertBaselineInfoObj, outputBuffer);

    if (alertBaselineInfoObjReturned == null) 
    {
      Log.debugLogAlways(className,"readBaselinesObject", "", "", "Error in Getting Response from Dashboard Server.");
    }
    else
    {
      // The local list and the table are replaced only when the server reports success. The server
      // message is shown in either case when it is not empty.
      if (alertBaselineInfoObjReturned.isStatus()) 
      {
        arrBaselineConfig = alertBaselineInfoObjReturned.getBaselineDTO().getArrBaselineConfig();
        Log.debugLogAlways(className, "deleteBaselineObject", "", "", "Removing Baseline(s) from Table. baseline object = " + arrBaselineConfig);
        //delete row from table
        Object[][] data = getAlertBaselineData();
        setDataInTable(data);
        baselineTable.repaint();
        baselineTable.revalidate();
        if(alertBaselineInfoObjReturned.getMessageBuffer().length() > 0)
        {
          JOptionPane.showMessageDialog(null, alertBaselineInfoObjReturned.getMessageBuffer(), "message", JOptionPane.INFORMATION_MESSAGE);
        }
      }
      else 
      {
        if(alertBaselineInfoObjReturned.getMessageBuffer().length() > 0)
        {
          JOptionPane.showMessageDialog(null, alertBaselineInfoObjReturned.getMessageBuffer(), "message", JOptionPane.INFORMATION_MESSAGE);
        }
      }
    }
  }

  /////////////////************************************************* Private methods **********************************************************//////////////////////
  /**
   * Replaces all rows of the baseline table model with the given rows
   * @param arr_local
   */
  private void setDataInTable(Object[][] arr_local) 
  {
    try
    {
      if (model.getRowCount() > 0) 
      {
        // Rows are removed from last to first, so removing one does not shift the index of a row
        // still to be removed.
        for (int i = (model.getRowCount() - 1); i >= 0; i--)
        {
          model.removeRow(i);
        }
      }	
      for (int i = 0; i < arr_local.length; i++) 
      {
        model.addRow(arr_local[i]);
      }
    } 
    catch (Exception ex) 
    {
      ex.printStackTrace();
    }
  }

  /**
   * Copies the non-null values of the given rows into the model
   */
  private void setBData(Object[][] result, MyTableModel model) 
  {
    // Values are written by position, so result must not have more rows or columns than the model.
    // Null cells keep the model's current value.
    for(int i=0; i < result.length; i++)
    {
      for(int j=0; j < result[i].length; j++)
      {
        if(result[i][j] != null) model.setValueAt(result[i][j], i, j);
      }
    }
    model.fireTableDataChanged();
  }

  private Object[][] getAlertBaselineData()
  {
    if(debugLevel > 0) Log.debugLogAlways(className, "getAlertBaselineData", "", "", "Receiving response from server to delete Alert Baseline(s) configuration successfully.");
    Object[][] data = null;
    if(arrBaselineConfig != null && arrBaselineConfig.size() > 0)
    {
      int count = 0;
      for(int i = 0; i < arrBaselineConfig.size(); i++)
      {
        BaselineConfig baselineConfig = arrBaselineConfig.get(i);
        if(baselineConfig != null) count++;
      }
      int j = 0;
      // The array is sized by the non-null entries only. So j counts table rows and i counts list
      // entries, and the two drift apart once a null entry is skipped.
      data = new Object[count][7];
      for(int i = 0; i < arrBaselineConfig.size(); i++)
      {
        BaselineConfig baseline = arrBaselineConfig.get(i);
        if(baseline != null) 
        {
          String timeRange = "";
          data[j][0] = "";
          if(alertSetting != null && alertSetting.getDefaultBaseline() != null)
          {
            // selectedRow ends on the row whose name equals the default baseline. When a default
            // exists but this baseline is not it, column 1 stays null rather than "".
            if(alertSetting.getDefaultBaseline().equals(baseline.getBaselineName())) {selectedRow = j; data[j][1] = "DEFAULT";}
          }
          else
            data[j][1] = "";
          data[j][2] = baseline.getBaselineName();
          // trendType indexes trends directly, so it must be 0 to 4. Any other value throws.
          data[j][3] = trends[baseline.getTrendType()];
          // Time period 0 shows a day count. Any other value shows the start and end stamps
          // formatted in timeZone.
          if(baseline.getTimePeriod() == 0) // Last N Days
          {
            timeRange = "Last " + baseline.getLastNumDays() + " days";
          }
          else
          {
            timeRange = "From " +  ExecutionDateTime.convertDateTimeStampToFormattedString(baseline.getStartDateTimeSTR(), "MM/dd/yyyy HH:mm:ss", timeZone) + " to " + ExecutionDateTime.convertDateTimeStampToFormattedString(baseline.getEndDateTimeSTR(), "MM/dd/yyyy HH:mm:ss", timeZone);  
          }
          data[j][4] = timeRange;
          data[j][5] = getSpecialDayValueForBaselineUpdate(baseline);
          // Column 6 keeps the position in arrBaselineConfig, so a table row can be mapped back to
          // its baseline even when null entries were skipped. For example, the list [A, null, B]
          // gives rows 0 and 1 with column 6 holding 0 and 2.
          data[j][6] = i;
          j++;
        }
      }
    }
    return data;
  }

  private String getSpecialDayValueForBaselineUpdate(BaselineConfig baseline)
  {
    String value = "";
    ArrayList<SpecialDayConfiguration> arrSpecialDayConfiguration = baseline.getArrSpecialDayConfigurationList();
    // Trends 0 and 1 have no special days. Trend 2 describes each override, trend 3 lists gold
    // event day names, and trend 4 shows "Not Applicable". Any other trend gives "".
    if(baseline.getTrendType() == 0 || baseline.getTrendType() == 1) value = "Not Applicable";
    else if(baseline.getTrendType() == 2) //Weekly Trend With Overrides
    {
      for(int i= 0 ; i < arrSpecialDayConfiguration.size(); i++)
      {
        SpecialDayConfiguration specialDayConfiguration = arrSpecialDayConfiguration.get(i);
        // Every fragment starts with a space, and every fragment after the first gets a leading
        // comma, giving text like " A, B".
        switch(specialDayConfiguration.getSpecialDayType())
        {
          case 0:
            if(!value.equals("")) value += ",";
            value += " " + getOrdinalSuffixOf(specialDayConfiguration.getDdOfMonth()) +" of every month";
            break;
          case 1:
            // Type 1 adds only a space and no comma, so it contributes nothing visible.
            value += " ";
            break;
          case 2:
            if(!value.equals("")) value += ",";
            String weekDefaultName="";
            // A week of month of 5 is shown as "last". Any other value is shown through
            // getOrdinalSuffixOf.
            if(specialDayConfiguration.getWeekOfMonth() == 5)weekDefaultName="last";
            else weekDefaultName=getOrdinalSuffixOf(specialDayConfiguration.getWeekOfMonth());
            // weekDayName and months hold a placeholder at index 0. So day 1 is Sunday and month 1
            // is January, and a value of 0 shows the placeholder text.
            value += " " + weekDefaultName + " " + weekDayName[specialDayConfiguration.getDay()] +" of every month";
            break;
          case 3:
            if(!value.equals("")) value += ",";
            value += " "+ months[specialDayConfiguration.getMonth()] +" "+  getOrdinalSuffixOf(specialDayConfiguration.getDdOfMonth());
            break;
          case 4:
            if(!value.equals("")) value += ",";
            String DefaultName="";
            if(specialDayConfiguration.getWeekOfMonth() == 5)DefaultName="last";
            else DefaultName=getOrdinalSuffixOf(specialDayConfiguration.getWeekOfMonth());
            value += " "+DefaultName+ " "+ weekDayName[specialDayConfiguration.getDay()] +" of "+ months[specialDayConfiguration.getMonth()];
            break;
          case 5:
            if(!value.equals("")) value += ",";
            value += " "+ specialDayConfiguration.getEventDay();
            break;
          case 6:
            if(!value.equals("")) value += ",";
            String dateName = "";
            ArrayList<Long> arrDate = specialDayConfiguration.getDate();
            for(int j=0; j < arrDate.size(); j++)
            {
              // Every date of a custom event day is listed as "name:date", joined by commas.
              if(j==0) dateName = specialDayConfiguration.getEventDay()+":"+ getFormatedDate(arrDate.get(j), "MM/dd/yyyy");
              else dateName +=  "," + specialDayConfiguration.getEventDay()+":"+getFormatedDate(arrDate.get(j), "MM/dd/yyyy");
            }
            value += " "+ dateName;
            break;
        }
      }
    }
    else if(baseline.getTrendType() == 3) //Gold Baseline
    {
      for(int i= 0 ; i < arrSpecialDayConfiguration.size(); i++)
      {
        SpecialDayConfiguration specialDayConfiguration = arrSpecialDayConfiguration.get(i);
        if(i== 0) value = specialDayConfiguration.getEventDay();
        else value += "," + specialDayConfiguration.getEventDay();
      }
       
    }
    else if(baseline.getTrendType() == 4)//Load Index based Baseline
    {
      value += "Not Applicable";
    }
    return value;
  }

  private void fillAllContentsInWindow(int row)
  {
    if(debugLevel > 1) Log.debugLogAlways(className, "fillAllContentsInWindow", "", "", "method called.");
    if(arrBaselineConfig != null)
    {
      // row indexes arrBaselineConfig directly, which matches the list position in table column 6
      // and not necessarily the visible row. An out-of-range value throws.
      BaselineConfig baseline = arrBaselineConfig.get(row);
      comboTrends.listComboBox.setSelectedIndex(baseline.getTrendType());
      if(baseline.getTimePeriod() == 0) 
      {
        comboTimePeriod.setSelectedIndex(0);
        txtNumDay.setText(baseline.getLastNumDays()+"");
      }
      else if(baseline.getTimePeriod() == 1) 
      {
        comboTimePeriod.setSelectedIndex(1);
        // The formatted stamp has one space between date and time. Index 0 is the date text and
        // index 1 is the time text.
        String[] tempRecord = ExecutionDateTime.convertDateTimeStampToFormattedString(baseline.getStartDateTimeSTR(), "MM/dd/yyyy HH:mm:ss", timeZone).split(" ");
        txtSpecFromDate.setText(tempRecord[0]);
        txtSpecFromTime.setValue(tempRecord[1]);

        String[] tempRecord1 = ExecutionDateTime.convertDateTimeStampToFormattedString(baseline.getEndDateTimeSTR(), "MM/dd/yyyy HH:mm:ss", timeZone).split(" ");
        txtSpecToDate.setText(tempRecord1[0]);
        txtSpecToTime.setValue(tempRecord1[1]);
      }
      txtBaselineName.setText(baseline.getBaselineName());
      ArrayList<SpecialDayConfiguration> arrSSDConfig = baseline.getArrSpecialDayConfigurationList();
      if(debugLevel > 1) Log.debugLogAlways(className, "fillAllContentsInWindow", "", "", "arrSSDConfig = " + arrSSDConfig);
      arrSpecialDayConfig = arrSSDConfig;
      if(arrSSDConfig != null)
      {
        if(baseline.getTrendType() == 2)
        {
          removeAllRowsFromTable(model2);

          for(int i = 0; i < arrSSDConfig.size(); i++)
          {
            Object[] objTemp = getMonthlyEventDayForSpecialTable(arrSSDConfig.get(i));
            model2.addRow(objTemp);
            model2.fireTableDataChanged();
          }

        }
        else if(baseline.getTrendType() == 3)
        {
          // Only the original-day map is cleared. hmGoldMappedDay keeps its earlier entries.
          hmGoldOriginalDay.clear();
          removeAllRowsFromTable(goldModel);
          for(int i = 0; i < arrSSDConfig.size(); i++)
          {
            Object[] objTemp = getGoldDayForSpecialTable(arrSSDConfig.get(i));
            goldModel.addRow(objTemp);
            // goldModel was emptied above, so row i matches entry i. The row flagged DEFAULT
            // becomes the selected gold row.
            if(goldModel.getValueAt(i, 1).equals("DEFAULT"))
            	selectedGoldSpecialRow = i;
            goldModel.fireTableDataChanged();
            // This runs inside the loop, so the label is shown only when at least one gold entry
            // exists.
            goldAdvanceSetting.setVisible(true);
          }
         
        }
        else if(baseline.getTrendType() == 4)
        {
          removeAllRowsFromTable(loadTableModel);
          for(int i = 0; i < arrSSDConfig.size(); i++)
          {
            SpecialDayConfiguration specialDayConfig = arrSSDConfig.get(i);
            // The last column holds the entry's position in arrSSDConfig.
            Object[] objTemp = {specialDayConfig.getVecNameWithTier(), specialDayConfig.getGroupName(), specialDayConfig.getMinValue(), specialDayConfig.getMaxValue() ,specialDayConfig.getTotalBuckets(),"","", i};
            loadTableModel.addRow(objTemp);
            loadTableModel.fireTableDataChanged();
            
            // This runs inside the loop, so the button is hidden only when at least one load entry
            // exists.
            cancelButton.setVisible(false);
          }
          
        }
      }

    }
  }

}
