package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import pac1.Bean.Log;

public class RuntimeUpgradeUserSession extends JFrame implements ActionListener
{
  private String eachGroup[][] = null;
  private String runtimeDataValueForGroups[] = null;
  private AbstractButton optByPercent = null, optByNum = null, optByAdd = null, optByRemove = null, optByBoth = null, optByAddOpt1 = null, optByDeleteOpt1 = null;
  private JComboBox comboxOderForRemoval = null;
  private JSpinner spinnerTotalVirtualUsers = null;
  private JPanel middlePanel = null;
  private JTable groupDataTable = null;
  private ButtonGroup btnGrpForAddInAdvancedSettin = null, btnGrpForDeleteInAdvancedSettin = null;
  private TableSorter sorter = null;
  private MyTableModel tableModel = null;
  private String scenarioType = null;
  private String scheduleType = null;
  private String scenarioMode = null;
  private String scenModeDefineInScenarioFile = null;
  private String scenarioCaption = null;
  private String STR_COL_USERS_SESSION_RATE = "";
  private int INT_COL_NUM_UPGRADE_USERS = -1;
  private int INT_COL_NUM_USERS = -1;
  private int INT_COL_NUM_PERCENTAGE = -1;
  private int numGrps = 0;
  private float totalUsers;
  private float totalVirtualUsers;
  private float quantity;
  private List comboBoxEditor = new ArrayList();

  private boolean createTable()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "createTable", "", "", "Method Starts.");

    String columnNames[] = null;
    String typesOfColumn[] = null;
    int colCount = 7;

    if (getScenarioType().startsWith("FIX_CONCURRENT_USERS"))
    {
      STR_COL_USERS_SESSION_RATE = "Users";
      // if both type is not selected
      if (!optByBoth.isSelected())
      {
        columnNames = new String[]{"", "Group Name", "User Profile", "Type", "Session Name/URL", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
        typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
      else // both selected
      {
         colCount++;
         columnNames = new String[]{"", "Group Name", "User Profile", "Type", "Session Name/URL", "Action", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
         typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
    }
    else if (getScenarioType().startsWith("FIX_SESSION_RATE"))
    {
      STR_COL_USERS_SESSION_RATE = "Session Rate per Minute";
      // if both type is not selected
      if (!optByBoth.isSelected())
      {
        columnNames = new String[]{"", "Group Name", "User Profile", "Type", "Session Name/URL", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
        typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
      else // both selected
      {
         colCount++;
         columnNames = new String[]{"", "Group Name", "User Profile", "Type", "Session Name/URL", "Action", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
         typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
    }
    else if (getScenarioType().startsWith("MIXED_MODE"))
    {
      STR_COL_USERS_SESSION_RATE = "Users / Session Rate per Minute";
      // if both type is not selected
      if (!optByBoth.isSelected())
      {
         columnNames = new String[]{"", "Group Name", "Scenario Type", "User Profile", "Type", "Session Name/URL", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
         typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "String", "Numeric", "Numeric"};
         colCount = colCount + 1;
      }
      else // both selected
      {
        colCount = colCount + 2;
        columnNames = new String[]{"", "Group Name", "Scenario Type", "User Profile", "Type", "Session Name/URL", "Action", STR_COL_USERS_SESSION_RATE, "Percentage(%)"};
        typesOfColumn = new String[]{"DoNotSort", "String", "String", "String", "String", "String", "String", "Numeric", "Numeric"};
      }
    }

    if(eachGroup.length != 0)
    {
      // Row width follows the layout chosen above: 7 columns, or 8 when "Both" adds the Action
      // column; MIXED_MODE adds a Scenario Type column, giving 8 or 9.
      Object[][] data = new Object[eachGroup.length][colCount];
      boolean percentall = true, checkAttrb1 = false, checkAttrb2 = false;
      for (int i = 0; i < eachGroup.length; i ++)
      {
        // This depends only on the scenario settings, so it is the same for every row; both the
        // current mode and the scenario file's mode must be "PCT".
        if (getScenarioMode().equals("PCT") && getScenModeDefineInScenarioFile().equals("PCT"))
          percentall = true;
        else
          percentall = false;
        // `.0 + "" + 0` is built left to right as "0.0" then "0.00", so a group counts as having a
        // value only when its last field, trimmed, is not exactly "0.00".
        if (eachGroup[i].length == 7 && !eachGroup[i][6].toString().trim().equals(.0 + "" + 0))
          checkAttrb1 = true;
        else
          checkAttrb1 = false;
        if (eachGroup[i].length == 6 && !eachGroup[i][5].toString().trim().equals(.0 + "" + 0))
          checkAttrb2 = true;
        else
          checkAttrb2 = false;

        // A row starts checked only in percentage mode and only when the group already carries a
        // nonzero value.
        if (percentall && (checkAttrb1 || checkAttrb2))
          data[i][0] = new Boolean(true);
        else
          data[i][0] = new Boolean(false);

        data[i][1] = "  " + eachGroup[i][0];
        // Group records have 7 fields when they include a scenario type and 6 when they do not;
        // each branch reads its own offsets into the record.
        if (eachGroup[i].length == 7) // If Group is of type MIXED_MODE.
        {
          int index = 2;
          // The Scenario Type column exists only in the MIXED_MODE layout; without it, every later
          // column moves one place left.
          if (getScenarioType().startsWith("MIXED_MODE"))
          {
            data[i][index] = "  " + eachGroup[i][2]; // Setting value of Scenario Type.
            index++;
          }
          data[i][index++] = "  " + eachGroup[i][3];

          // Only type codes "0" and "1" are mapped to a label.
          if (eachGroup[i][4].equals("0"))
            data[i][index++] = "  Script";
          else if (eachGroup[i][4].equals("1"))
            data[i][index++] = "  URL";

          data[i][index++] = "  " + eachGroup[i][5];

          // if both type is selected
          if (optByBoth.isSelected())
          {
            // Column indices are assigned on every row, but every row yields the same values
            // because the layout is fixed for the table.
            INT_COL_NUM_UPGRADE_USERS = index ++;
            data[i][INT_COL_NUM_UPGRADE_USERS] = "Select";
          }
          INT_COL_NUM_USERS = index ++;
          data[i][INT_COL_NUM_USERS] = "0";
          INT_COL_NUM_PERCENTAGE = index ++;
          // This uses equals, not startsWith, so "NA" is shown only when the scenario type is
          // exactly MIXED_MODE.
          if (!getScenarioType().equals("MIXED_MODE"))
          {
            if (getScenarioMode().equals("PCT") && getScenModeDefineInScenarioFile().equals("PCT"))
              data[i][INT_COL_NUM_PERCENTAGE] = (Object) eachGroup[i][6];
            else
              data[i][INT_COL_NUM_PERCENTAGE] = (Object) "0.000";
          }
          else
            data[i][INT_COL_NUM_PERCENTAGE] = (Object) "NA";
        }
        else if (eachGroup[i].length == 6) // If Group is not of type MIXED MODE.
        {
          int index = 2;
          if (getScenarioType().equals("MIXED_MODE"))
          {
            data[i][index] = "  " + eachGroup[i][1];
            index ++;
          }
          data[i][index++] = "  " + eachGroup[i][2];

          if (eachGroup[i][3].equals("0"))
            data[i][index++] = "  Script";
          else if (eachGroup[i][3].equals("1"))
            data[i][index++] = "  URL";

          data[i][index++] = "  " + eachGroup[i][4];

          // if both type is selected
          if (optByBoth.isSelected())
          {
            INT_COL_NUM_UPGRADE_USERS = index ++;
            data[i][INT_COL_NUM_UPGRADE_USERS] = "Select";
          }
          INT_COL_NUM_USERS = index ++;
          data[i][INT_COL_NUM_USERS] = "0";
          INT_COL_NUM_PERCENTAGE = index ++;
          if (!getScenarioType().equals("MIXED_MODE"))
          {
            if (getScenarioMode().equals("PCT") && getScenModeDefineInScenarioFile().equals("PCT"))
              data[i][INT_COL_NUM_PERCENTAGE] = (Object) eachGroup[i][5];
            else
              data[i][INT_COL_NUM_PERCENTAGE] = (Object) "0.000";
          }
          else
            data[i][INT_COL_NUM_PERCENTAGE] = (Object) "NA";
        }
      }
      tableModel = new MyTableModel(data, columnNames);
      tableModel.addTableModelListener(new CustomTableModelListener());
      sorter = new TableSorter(tableModel, typesOfColumn);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "createTable", "", "", "Method End.");
      return true;
    }
    else
    {
      // With an empty group list no model or sorter is built, and false tells the caller not to
      // use the table.
      JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "No Group(s) exist.", "Increase/Decrease User/Session", JOptionPane.INFORMATION_MESSAGE);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "createTable", "", "", "Method End.");
      return false;
    }
  }

  private void createComboBox(String list[])
  {
    // one combo box cell editor per group row of the table.
    for (int i = 0; i < getNumGrps(); i++)
    {
      JComboBox cmb = new JComboBox(list);
      DefaultCellEditor editor = new DefaultCellEditor(cmb);
      // Editor i belongs to table row i, so the list must be filled in row order.
      comboBoxEditor.add(i, editor);
    }
  }

  private void redesignRunTimeUpdationTable()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "redesignRunTimeUpdationTable", "", "", "Method Starts");

    getContentPane().remove(middlePanel);
    // Column indices are reset so they are recomputed for the new layout; stale ones would point
    // at the wrong columns once the Action column appears or disappears.
    INT_COL_NUM_UPGRADE_USERS = -1;
    INT_COL_NUM_USERS = -1;
    INT_COL_NUM_PERCENTAGE = -1;
    middlePanel = setMainPanel();
    getContentPane().add(middlePanel, BorderLayout.CENTER);
    repaint();
    setVisible(true);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "redesignRunTimeUpdationTable", "", "", "Method Ends");
  }

  private void validateRunTimeGUISettingsOnLoad()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "validateRunTimeGUISettingsOnLoad", "", "", "Method Starts");

    if (!getScenarioType().equals("MIXED_MODE"))
    {
      if (!getScenarioMode().equals("PCT"))
      {
        optByNum.setSelected(true);
        spinnerTotalVirtualUsers.setEnabled(false);
      }
      else
      {
        optByPercent.setSelected(true);
        spinnerTotalVirtualUsers.setEnabled(true);
      }
    }
    else
    {
      // Percentage mode is never offered for MIXED_MODE, and the total-users spinner is enabled
      // only in percentage mode.
      optByPercent.setEnabled(false);
      optByNum.setSelected(true);
      spinnerTotalVirtualUsers.setEnabled(false);
    }

    optByAdd.setSelected(true);

    // The add option group is read only for ADVANCED schedules, so its default matters only there.
    if (getScheduleType().equals("ADVANCED"))
      optByAddOpt1.setSelected(true);
    optByDeleteOpt1.setSelected(true);
    comboxOderForRemoval.setSelectedIndex(0);
    comboxOderForRemoval.setEnabled(false);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "validateRunTimeGUISettingsOnLoad", "", "", "Method Ends");
  }

  private StringBuffer validateQuantity(int row)
  {
    return validateQuantity(row, getScenarioType());
  }

  private StringBuffer validateQuantity(int row, String scenarioType)
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Method Starts. Scenario Type: " + scenarioType);

    StringBuffer result = new StringBuffer();
    // Only the exact types FIX_CONCURRENT_USERS and FIX_SESSION_RATE are checked; any other type
    // returns null without setting the quantity. Null means valid, otherwise the buffer holds the
    // message to show.
    if (scenarioType.equals("FIX_CONCURRENT_USERS"))
    {
      int users = -1;
      users = getNumUser(row);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Value: " + users);
      // getNumUser returns -1 for "0" and for non-digits, and returns 0 only when parsing throws,
      // e.g. "99999999999" passes the digit pattern but overflows an int.
      if (users == -1)
        result.append("Enter non-fraction and positive numeric value.");
      else if (users == 0)
        result.append("Invalid number of Users are entered.");
      else
        setQuantity(users);
    }
    else if (scenarioType.equals("FIX_SESSION_RATE"))
    {
      float sessionRate = -1;
      sessionRate = getNumSession(row);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Value: " + sessionRate);
      // getNumSession returns -1 for values such as "0", ".5" or "-1", and 0 when parsing throws,
      // e.g. "1abc".
      if (sessionRate == -1)
        result.append("Enter positive numeric value.");
      else if (sessionRate == 0)
        result.append("Invalid number of Session Rate are entered.");
      else
        setQuantity(sessionRate);
    }

    if (result.length() > 0)
    {
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Method Ends. Msg: " + result.toString());
      return result;
    }
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "validateQuantity", "", "", "Method Ends. Returning null.");
    return null;
  }

  /**
   * Each character is checked on its own: an empty string passes, and "1..2" passes where dots are
   * allowed. Types other than the two named here always pass.
   */
  private boolean isNumeric(String val, int row)
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "isNumeric", "", "", "Method Starts. Value: " + val + ", Row num: " + row);

    boolean check = true;
    String temp = "";
    String scenTypeGrp = "";
    if (getScenarioType().equals("MIXED_MODE"))
      scenTypeGrp = getScenarioTypeOfGroup(row);
    else
      scenTypeGrp = getScenarioType();
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "isNumeric", "", "", "Scenario Type: " + scenTypeGrp);

    for(int i = 0; i < val.length(); i++)
    {
      // Dots are allowed for session rates and for user counts in percentage mode; whole user
      // counts take digits only.
      if (scenTypeGrp.equals("FIX_SESSION_RATE") || (scenTypeGrp.equals("FIX_CONCURRENT_USERS") && scenarioMode.equals("PCT")))
      {
        if(!((val.charAt(i) >= '0'  && val.charAt(i) <= '9') || val.charAt(i) =='.' ))
          check = false;
      }
      else if (scenTypeGrp.equals("FIX_CONCURRENT_USERS"))
      {
        if(!((val.charAt(i) >= '0'  && val.charAt(i) <= '9')))
          check = false;
      }
    }
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "isNumeric", "", "", "Method Ends. Is Numeric: " + check);
    return check;
  }

  private String getAdvancedSettingData()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getAdvancedSettingData", "", "", "Method Starts");

    String KEYWORD_RUNTIME_SETTINS = "";
    String runTimeSettingForAddInAdvancedSettin = "0";
    String runTimeSettingForDeleteInAdvancedSettin = "0";
    Enumeration enumeration = null;
    JRadioButton radioButton = null;

    if (getScheduleType().equals("ADVANCED"))
    {
      enumeration = btnGrpForAddInAdvancedSettin.getElements();
      while (enumeration.hasMoreElements())
      {
        radioButton = (JRadioButton) enumeration.nextElement();
        if(radioButton.getModel() == btnGrpForAddInAdvancedSettin.getSelection())
          runTimeSettingForAddInAdvancedSettin = radioButton.getActionCommand();
      }
    }

    enumeration = btnGrpForDeleteInAdvancedSettin.getElements();
    while (enumeration.hasMoreElements())
    {
      radioButton = (JRadioButton) enumeration.nextElement();
      if(radioButton.getModel() == btnGrpForDeleteInAdvancedSettin.getSelection())
      {
        // Delete setting "1" becomes "2" when a removal order other than the first entry is
        // chosen.
        if (radioButton.getActionCommand().equals("1") && comboxOderForRemoval.getSelectedIndex() != 0)
          runTimeSettingForDeleteInAdvancedSettin = "2";
        else
          runTimeSettingForDeleteInAdvancedSettin = radioButton.getActionCommand();
      }
    }

    // Example: ADVANCED schedule, add button command "1", delete command "1", removal order index
    // 1 gives "RUNTIME_CHANGE_QUANTITY_SETTINGS 1 2". For other schedules the add part always
    // stays "0".
    KEYWORD_RUNTIME_SETTINS = "RUNTIME_CHANGE_QUANTITY_SETTINGS " + runTimeSettingForAddInAdvancedSettin + " " + runTimeSettingForDeleteInAdvancedSettin + "";
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getAdvancedSettingData", "", "", "Method Ends. KEYWORD_RUNTIME_SETTINS: " + KEYWORD_RUNTIME_SETTINS);

    return KEYWORD_RUNTIME_SETTINS;
  }

  private int getNumGrps() {
    return numGrps;
  }

  private float getTotalVirtualUsers()
  {
    return totalVirtualUsers;
  }

  /**
   * This method return number of Selected Groups of table.
   */
  private int getNumGroupsSelected()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumProfileSelected", "", "", "Method Starts");
    int selectedGrps = 0;
    String temp = null;
    // traverse table and count rows whose check box is checked.
    for (int i = 0; i < groupDataTable.getRowCount(); i ++)
    {
      // Column 0 holds a Boolean, so a checked row reads as "true".
      temp = groupDataTable.getValueAt(i, 0).toString();
      if(temp.equals("true"))
        selectedGrps++;
    }
    // This call also reallocates runtimeDataValueForGroups, with one more slot than the number of
    // selected groups.
    runtimeDataValueForGroups = new String[selectedGrps + 1];
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumProfileSelected", "", "", "End method. Num of Selected Groups = " + selectedGrps);
    return selectedGrps;
  }

    /**
     * Returns the group name shown in the given row of the table.
     */
  public String getGroupName(int row)
  {
    // Trim removes the two leading spaces added for display when the table was built.
    return groupDataTable.getValueAt(row, 1).toString().trim();
  }

    private float getQuantity()
    {
      // The quantity is passed through fmtFloat's string form and parsed back, so it keeps only
      // the precision that string holds.
      String q = fmtFloat(quantity);
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "getQuantity", "", "", "Quantity: " + quantity + ", quantity upto 3 decimals: " + q);
      return Float.parseFloat(q);
    }

    private String getScenarioTypeOfGroup(int row)
    {
      // Column 2 is Scenario Type only in the MIXED_MODE layout; otherwise this returns null.
      if (getScenarioType().equals("MIXED_MODE"))
        return groupDataTable.getValueAt(row, 2).toString().trim();
      else
        return null;
    }

    /**
   * to get the Action Type: either INCREASE or DECREASE, depending upon the selected options
   * if both option is selected then get the value corresponding to this row in combo Box
   */
  private String getActionType(int row)
  {
    String action = null;
    // In "Both" mode the row's Action cell is used, e.g. "Increase" gives "INCREASE". A row still
    // showing its initial "Select" gives "SELECT". If no option is selected, the result is null.
    if (optByBoth.isSelected())
      action = groupDataTable.getValueAt(row, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase();
    else if (optByAdd.isSelected())
      action = "INCREASE";
    else if(optByRemove.isSelected())
      action = "DECREASE";

    return action;
  }

    private float getTotalUsers()
    {
      return totalUsers;
    }

    private String getScenarioType()
    {
      return scenarioType;
    }

    private String getScheduleType()
    {
      return scheduleType;
    }

    private String getScenarioMode() {
      return scenarioMode;
    }

    private String getScenModeDefineInScenarioFile() {
      return scenModeDefineInScenarioFile;
    }

    private String getScenarioCaption() {
      return scenarioCaption;
    }

  private int getNumUser(int row)
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumUser", "", "", "Method Start. Row Num: " + row);
    double value = -1 ;
    int ans = -1;
    try
    {
        // getting number of users from table using row number.
        String temp = getValueForQuantity(row);
        if (Start.debugLevel > 0)
          Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumUser", "", "", "Temp: " + temp);
        // checking if value contains anything other than digits
        if(!temp.matches("^[0-9]+$"))
          return -1;

        // converting string to integer
        value = Integer.parseInt(temp);
        // only a positive value is accepted
        if(value > 0)
          ans = (int)value;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "getNumUser", "", "", "Exception due to:", e);
      ans= 0;
    }
    return ans;
  }

  private float getNumSession(int row)
  {
    if (Start.debugLevel > 1)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumSession", "", "", "Method Start. Row Num: " + row);

    float ans = -1;
    try
    {
        // getting session rate from table using row number.
        String temp=getValueForQuantity(row);
        if (Start.debugLevel > 2)
          Log.debugLogAlways("RuntimeUpgradeUserSession", "getNumSession", "", "", "Temp: " + temp);
        // checking if value does not start with a digit
        if(!temp.matches("^[0-9].+$") && !temp.matches("^[0-9]+$"))
          return -1;
        // converting string to float
        ans = Float.parseFloat(temp);
        // only a positive value is accepted
        if(ans <= 0)
          ans = -1;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "getNumUser", "", "", "Exception due to:", e);
      ans = 0;
    }
    return ans;
  }
}
