package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pac1.Bean.FileBean;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Frame listing the scenario's groups with a selection checkbox, a quantity column and a
 * percentage column. Its captions switch between users and session rate depending on the scenario
 * type.
 */
public class RuntimeUpgradeUserSession extends JFrame implements ActionListener {

  private FileBean fileBeanObj = new FileBean();
  private AbstractButton optByBoth = null;
  private JTable groupDataTable = null;
  private TableSorter sorter = null;
  private String scenarioType = null;
  private String scheduleType = null;
  private String scenarioMode = null;
  private String scenModeDefineInScenarioFile = null;
  private String scenarioCaption = null;
  private String strCaptionForTotalVirtualUsers = null;
  private String[] arrCaptionForAction = new String[3];
  private String[] arrCaptionForAdvancedSettings = new String[5];
  /**
   * Column indices stay at -1 until they are assigned, and the cell get and set helpers need valid
   * indices before they are used.
   */
  private int INT_COL_NUM_UPGRADE_USERS = -1;
  private int INT_COL_NUM_USERS = -1;
  private int INT_COL_NUM_PERCENTAGE = -1;
  private int numGrps = 0;
  private float totalUsers;
  private float totalVirtualUsers;
  private float quantity;

  private Properties scenarioProperties = null;
  private CheckBoxHeader checkBoxHeaderObj = null;

  /**
   * Attached to the checkbox header of column 0, so checking or unchecking the header applies the
   * same state to every row.
   */
  class CustomItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent itemEvent) {

      // Events from anything other than a button are ignored.
      if ((itemEvent.getSource() instanceof AbstractButton) == false) {
        return;
      }

      boolean checked = (itemEvent.getStateChange() == ItemEvent.SELECTED);

      // Uses the row count as the table currently shows it, so every visible row is updated.
      int rowCount = groupDataTable.getRowCount();

      for (int i = 0; i < rowCount; i++)
        groupDataTable.setValueAt(new Boolean(checked), i, 0);
    }
  }

  private String getValueForPercentage(int row) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getValueForPercentage", "", "", "Method Starts. Row: " + row);

    String strPercentage = groupDataTable.getValueAt(row, INT_COL_NUM_PERCENTAGE).toString().trim();

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getValueForPercentage", "", "", "Percentage: " + strPercentage);

    // "NA", empty and non-numeric cells all count as "0". A non-numeric cell is also rewritten to
    // "0.000" in the table, so calling this method can change the data.
    if (strPercentage != null && !strPercentage.equals("") && !strPercentage.equals("NA")) {
      // In FIX_CONCURRENT_USERS with NUM mode the cell text is returned without the numeric check.
      if (getScenarioType().equals("FIX_CONCURRENT_USERS") && getScenarioMode().equals("NUM")) {
        return strPercentage;
      }

      if (isNumeric(strPercentage, row)) {
        return strPercentage;
      } else {
        groupDataTable.setValueAt("0.000", row, INT_COL_NUM_PERCENTAGE);
      }
    }

    return "0";
  }

    
  private String getValueForQuantity(int row) {
    String strQuantity = groupDataTable.getValueAt(row, INT_COL_NUM_USERS).toString().trim();

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "getValueForQuantity", "", "", "Quantity: " + strQuantity + ", Row: " + row);

    // An empty cell returns "0" and is left unchanged, while a non-numeric cell is reset to "0" in
    // the table.
    if (strQuantity != null && !strQuantity.equals("")) {
      if (isNumeric(strQuantity, row)) {
        return strQuantity;
      } else {
        groupDataTable.setValueAt("0", row, INT_COL_NUM_USERS);
      }
    }

    return "0";
  }

  
  private void setScenarioMode(String scenMode) {
    this.scenarioMode = scenMode;
  }

  private void setQuantity(float quantity) {
    this.quantity = quantity;
  }

  private void setNumGrps(int numGrps) {
    this.numGrps = numGrps;
  }

  private void setValueForPercentage(Object value, int rowNum) {
    // In MIXED_MODE the passed value is ignored and the cell always gets "NA".
    // getValueForPercentage then reads "NA" as "0". In other modes a non-numeric value makes
    // Float.parseFloat throw NumberFormatException.
    if (!getScenarioType().equals("MIXED_MODE")) {
      String strPercent = fmtFloat(Float.parseFloat(value.toString()));

      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForPercentage", "", "", "Setting value: " + strPercent + ", at row '" + rowNum + "'");

      groupDataTable.setValueAt(strPercent, rowNum, INT_COL_NUM_PERCENTAGE);
    } else {
      groupDataTable.setValueAt("NA", rowNum, INT_COL_NUM_PERCENTAGE);
    }
  }

  private void setValueForQuantity(Object value, int rowNum) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForQuantity", "", "", "Method Starts. Value: " + value + ", rowNum: " + rowNum);

    String scenType = "";
    // In MIXED_MODE each group keeps its own scenario type, so the row decides whether the
    // quantity is stored as an integer or as a formatted float.
    if (getScenarioType().equals("MIXED_MODE")) {
      scenType = getScenarioTypeOfGroup(rowNum);
    } else {
      scenType = getScenarioType();
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForQuantity", "", "", "Scenario Type: " + scenType);

    if (scenType.equals("FIX_CONCURRENT_USERS")) {
      // The cast truncates toward zero, so "12.9" is stored as the Integer 12, not as a String.
      int strQuantity = (int)Float.parseFloat(value.toString());

      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForQuantity", "", "", "Setting Int value: " + strQuantity);

      groupDataTable.setValueAt(strQuantity, rowNum, INT_COL_NUM_USERS);
    } else {
      String strQuantity = fmtFloat(Float.parseFloat(value.toString()));
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setValueForQuantity", "", "", "Setting Float value: " + strQuantity);

      groupDataTable.setValueAt(strQuantity, rowNum, INT_COL_NUM_USERS);
    }
  }

  /**
   * Scenario type must be loaded before the mode, because the mode lookup passes the current
   * scenario type to setDistributionMode. If loading the type fails, the mode is not loaded and
   * false is returned.
   */
  private boolean setConfigurationsForScenario() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setConfigurationForScenario", "", "", "Method Starts.");

    boolean isConfigurationSet;

    isConfigurationSet = setScenarioTypeOnLoad();
    if (isConfigurationSet)
      isConfigurationSet = setScenarioModeOnLoad();
    else
      Log.errorLog("RuntimeUpgradeUserSession", "", "", "", "Error in setting of scenario type configurations at time of loading.");

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setConfigurationForScenario", "", "", "Method Ends. Is scenario configuration set: " + isConfigurationSet);

    return isConfigurationSet;
  }

  private boolean setScenarioTypeOnLoad() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Method Starts.");

    boolean isValueSetForScenType = true;
    try {
      String scenarioTypeProperty = scenarioProperties.getProperty("STYPE");
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Scenario Type in properties is: " + scenarioTypeProperty);

      // A missing STYPE defaults to FIX_CONCURRENT_USERS, and a missing SCHEDULE_TYPE defaults to
      // SIMPLE.
      if (scenarioTypeProperty != null)
        scenarioType = scenarioTypeProperty;
      else
        scenarioType = "FIX_CONCURRENT_USERS";

      String scheduleTypeProperty = scenarioProperties.getProperty("SCHEDULE_TYPE");
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Schedule Type in properties is: " + scheduleTypeProperty);

      if (scheduleTypeProperty != null)
        scheduleType = scheduleTypeProperty;
      else
        scheduleType = "SIMPLE";
    } catch (Exception e) {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Exception due to - ", e);
      isValueSetForScenType = false;
    }

    // Runs even when reading the properties threw, so the captions are built from whatever
    // scenario type is current at that point.
    setScenarioCaption();

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioTypeOnLoad", "", "", "Method End. Scenario Type = " + scenarioType + ", Schedule Type: " + scheduleType);

    return isValueSetForScenType;
  }

  /**
   * Any type other than FIX_SESSION_RATE or FIX_CONCURRENT_USERS gets the combined caption. This
   * method must run after scenarioType is set.
   */
  private void setScenarioCaption() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioCaption", "", "", "Method Starts");

    if (getScenarioType().equals("FIX_SESSION_RATE")) {
      scenarioCaption = "Session Rate";
    } else if (getScenarioType().equals("FIX_CONCURRENT_USERS")) {
      scenarioCaption = "Users";
    } else {
      scenarioCaption = "Users/Session Rate";
    }

    setCaptionForTotalVirtualUsers();
    setCaptionForAction();
    setCaptionForAdvancedSettings();

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioCaption", "", "", "Method Ends");
  }

  private void setCaptionForTotalVirtualUsers() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForTotalVirtualUsers", "", "", "Method Starts");

    // A type matching none of these branches leaves the previous caption unchanged.
    if (getScenarioType().equals("FIX_CONCURRENT_USERS"))
      strCaptionForTotalVirtualUsers = "  Total Virtual Users ";
    else if (getScenarioType().equals("FIX_SESSION_RATE"))
      strCaptionForTotalVirtualUsers = "  Total Session Rate ";
    else if (getScenarioType().equals("MIXED_MODE"))
      strCaptionForTotalVirtualUsers = "  Total Virtual Users /Session Rate ";

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForTotalVirtualUsers", "", "", "Method Ends. Caption for Total Virtual Users: " + strCaptionForTotalVirtualUsers);
  }

  private void setCaptionForAction() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForAction", "", "", "Method Starts");

    // Entries 0 and 1 change only for the three known types, and entry 2 is always "Both".
    if (getScenarioType().equals("FIX_CONCURRENT_USERS")) {
      arrCaptionForAction[0] = "Add Users     ";
      arrCaptionForAction[1] = "Remove Users";
    } else if (getScenarioType().equals("FIX_SESSION_RATE")) {
      arrCaptionForAction[0] = "Increase Session Rate     ";
      arrCaptionForAction[1] = "Decrease Session Rate";
    } else if (getScenarioType().equals("MIXED_MODE")) {
      arrCaptionForAction[0] = "Add Users / Increase Session Rate";
      arrCaptionForAction[1] = "Remove Users / Decrease Session Rate";
    }

    arrCaptionForAction[2] = "Both";

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForAction", "", "", "Method Ends");
  }

  private void setCaptionForAdvancedSettings() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForAdvancedSettings", "", "", "Method Starts");

    // All five entries are filled only for the three known types. Any other type keeps the earlier
    // values, or null on first use.
    if (getScenarioType().equals("FIX_CONCURRENT_USERS")) {
      arrCaptionForAdvancedSettings[0] = "Added users will be removed: ";
      arrCaptionForAdvancedSettings[1] = "Delete Users Options: ";
      arrCaptionForAdvancedSettings[2] = "Remove Users ";
      arrCaptionForAdvancedSettings[3] = "Remove ramped-up first";
      arrCaptionForAdvancedSettings[4] = "Remove not ramped-up first";
    } else if (getScenarioType().equals("FIX_SESSION_RATE")) {
      arrCaptionForAdvancedSettings[0] = "Increased session rate will be decreased: ";
      arrCaptionForAdvancedSettings[1] = "Decreased Session rate Options: ";
      arrCaptionForAdvancedSettings[2] = "Remove Session Rate ";
      arrCaptionForAdvancedSettings[3] = "Decrease ramped-up first";
      arrCaptionForAdvancedSettings[4] = "Decrease not ramped-up first";
    } else if (getScenarioType().equals("MIXED_MODE")) {
      arrCaptionForAdvancedSettings[0] = "Added users / Increased session rate will be removed: ";
      arrCaptionForAdvancedSettings[1] = "Delete Users / Decrease Session Rate options: ";
      arrCaptionForAdvancedSettings[2] = "Delete Users / Decrease Session Rate ";
      arrCaptionForAdvancedSettings[3] = "Remove / Decrease ramped-up first";
      arrCaptionForAdvancedSettings[4] = "Remove / Decrease not ramped-up first";
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setCaptionForAdvancedSettings", "", "", "Method Ends");
  }

  private boolean setScenarioModeOnLoad() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioModeOnLoad", "", "", "Method Starts");

    boolean isValueSetForScenMode = true;
    try {
      String scenarioModeProperty = scenarioProperties.getProperty("PROF_PCT_MODE");
      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioModeOnLoad", "", "", "Scenario Mode in properties is: " + scenarioModeProperty);

      // The distribution mode is derived from both the scenario type and PROF_PCT_MODE, so the raw
      // property is not stored directly.
      fileBeanObj.setDistributionMode(getScenarioType(), scenarioModeProperty);

      scenarioMode = fileBeanObj.getDistributionMode();
      // Keeps the mode as loaded from the scenario file. scenarioMode can later be changed through
      // setScenarioMode, but this copy stays as it was.
      scenModeDefineInScenarioFile = scenarioMode;
    } catch (Exception e) {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "setScenarioModeOnLoad", "", "", "Exception due to - ", e);
      isValueSetForScenMode = false;
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setScenarioModeOnLoad", "", "", "Method Ends. Scenario Mode: " + scenarioMode);

    return isValueSetForScenMode;
  }

   private void setTotalUsers(float users) {
    totalUsers = users;
  }

  private void setTotalVirtualUsers(float vusers) {
    totalVirtualUsers = vusers;
  }

  /**
   * sorter must already exist before this runs, because its header is set here. This method also
   * creates checkBoxHeaderObj.
   */
  private JTable setTableProp ( JTable table) {
    if (Start.debugLevel > 1)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setTableProp", "", "", "Method Starts");

    table.setRowHeight( 18);
    table.setAlignmentY(new Float(0.2).floatValue());
    table.setMaximumSize(new Dimension(50,10));
    table.setMinimumSize(new Dimension(50, 10));
    table.setAutoResizeMode( JTable.AUTO_RESIZE_NEXT_COLUMN);

    table.setBackground (NSColor.tabelBackGroundColor ());
    table.setSelectionForeground (NSColor.tableRowSelectionForeGroundColor ());
    table.setSelectionBackground (NSColor.tableRowSelectionBackGroundColor ());
 
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont ());
    table.setGridColor(NSColor.rightPanelcolor());
    JTable.createScrollPaneForTable(table);
    table.setAlignmentY(new Float(0.2).floatValue());

    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent event) {
        // Ignore extra messages.
        if (event.getValueIsAdjusting()) return;
      }
    });

    JTableHeader header = table.getTableHeader();

    header.setBackground (NSColor.tableHeaderColor ());
    header.setForeground (NSColor.tableHeaderFgColor ());
    sorter.setTableHeader(header);

    int vColIndex = 0;
    // Column 0 is the 22-pixel checkbox column, and its header checkbox toggles every row.
    TableColumn columnObj = table.getColumnModel().getColumn(0);
    columnObj.setMaxWidth(22);
    columnObj.setMinWidth(22);
    columnObj.setHeaderRenderer(checkBoxHeaderObj = new CheckBoxHeader(new CustomItemListener()));

    // Starts at 1 because column 0 was configured above.
    for (int i = 1; i < (table.getColumnCount()); i++) {
      columnObj = table.getColumnModel().getColumn(i);

      // INT_COL_NUM_UPGRADE_USERS is -1 until it is assigned, and while it is -1 no column matches
      // it.
      if (i != INT_COL_NUM_UPGRADE_USERS) {
        if (!getScenarioType().equals("MIXED_MODE")) {
          if ((i == 1) || (i == 4)) {
            columnObj.setPreferredWidth(100);
          } else if (i == 3) {
            columnObj.setPreferredWidth(60);
          } else {
            columnObj.setPreferredWidth(50);
          }
        } else {
          // MIXED_MODE has one extra column at index 2, so the width pattern used in other modes
          // is shifted right by one.
          if ((i == 1) || (i == 2) || (i == 5)) {
            columnObj.setPreferredWidth(100);
          } else if (i == 4) {
            columnObj.setPreferredWidth(60);
          } else {
            columnObj.setPreferredWidth(50);
          }
        }

        columnObj.setCellRenderer(new ColumnRenderer());
      } else if (optByBoth.isSelected()) {
        String[] optArray = {"Select", "Increase", "Decrease"};
        table.getColumnModel().getColumn(i);
        createComboBox(optArray);
      }
    }

    table.getTableHeader().setReorderingAllowed(false);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setTableProp", "", "", "Method End.");

    return table;
  }

  /**
   * The sum is rounded to three decimals through String.format, so float drift such as 99.99999
   * becomes 100.0. Reading each row can rewrite invalid cells as a side effect.
   */
  private float calculateTotalPercentageofAllGroups() {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateTotalPercentageofAllGroups", "", "", "Method Starts");

    float totalPercentage = 0f;
    for (int i = 0; i < groupDataTable.getRowCount(); i++) {
      totalPercentage += Float.parseFloat(getValueForPercentage(i));
    }
    String percentageToDisplay = String.format("%.3f", totalPercentage);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateTotalPercentageofAllGroups", "", "", "Method Ends. Total Percentage: " + totalPercentage);

    return Float.parseFloat(percentageToDisplay);
  }

  /**
   * Stores the result in totalUsers instead of returning it. With forSelectedGroup, only rows
   * whose checkbox cell reads "true" are counted.
   */
  private void calculateTotalUsers(boolean forSelectedGroup) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateTotalUsers", "", "", "Method Starts. Is to count users for only selected groups: " + forSelectedGroup);

    float totalUsersValue = 0f;
    for (int i = 0; i < groupDataTable.getRowCount(); i++) {
      String tempChk = groupDataTable.getValueAt(i, 0).toString();
      if (forSelectedGroup) {
        if (tempChk.equals("true"))
          totalUsersValue += Float.parseFloat(getValueForQuantity(i));
      } else {
        totalUsersValue += Float.parseFloat(getValueForQuantity(i));
      }
    }

    setTotalUsers(totalUsersValue);

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateTotalUsers", "", "", "Method Ends. Total Virtual Users: " + totalUsersValue);
  }

  /**
   * Applies the row's percentage to the total virtual users, for example 25% of 200 gives 50. Any
   * exception is logged and 0 is returned.
   */
  private float calculateUsersForSelectedGroup(int selectedRow) {
    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateUsersForSelectedGroup", "", "", "Method Starts");

    float usersForSelectedGrp = 0f;
    float percentage = 0f;
    float tuv = 0f;

    try {
      percentage = Float.parseFloat(getValueForPercentage(selectedRow));
      tuv = getTotalVirtualUsers();

      if (Start.debugLevel > 0)
        Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateUsersForSelectedGroup", "", "", "Percentage: " + percentage + ", totalVirtualUsers: " + tuv);

      usersForSelectedGrp = ((percentage / 100) * tuv);
    } catch (Exception ex) {
      Log.stackTraceLog("RuntimeUpgradeUserSession", "calculateUsersForSelectedGroup", "", "", "Exception due to: ", ex);
    }

    if (Start.debugLevel > 0)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "calculateUsersForSelectedGroup", "", "", "Method Ends. No. of Users: " + usersForSelectedGrp);

    return usersForSelectedGrp;
  }
}
