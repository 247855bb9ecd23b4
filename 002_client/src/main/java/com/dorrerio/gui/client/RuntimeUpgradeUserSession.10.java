package com.dorrerio.gui.client;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import pac1.Bean.FileBean;
import pac1.Bean.Log;

/**
 * Frame with one table row per scenario group, where users are set by number or by percentage.
 * Table edits are kept in step with the total virtual users spinner.
 */
public class RuntimeUpgradeUserSession extends JFrame implements ActionListener{
  private FileBean fileBeanObj = new FileBean();

  private String[][] eachGroup = null;//To get the group info
  private AbstractButton optByPercent     = null;
  private AbstractButton optByNum         = null;
  private JSpinner spinnerTotalVirtualUsers = null;

  private JTable groupDataTable = null;

  private int testRun = -1;
  /**
   * These start at -1, meaning the column is not present. isCellEditable checks for that value.
   */
  private int INT_COL_NUM_UPGRADE_USERS = -1;
  private int INT_COL_NUM_USERS = -1;
  private int INT_COL_NUM_PERCENTAGE = -1;
    
  private float totalUsers ;
  private float totalVirtualUsers ;
  private Properties scenarioProperties = null;
  
//method is used to get float percentage
  private float calculatePercentageForSelectedGroup(int row)
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentageForSelectedGroup", "", "", "Method Starts");
    float percentage = 0;
    float usersCur = 0.0F;
    try
    {
      String quantity=getValueForQuantity(row);
      float Quantity= 0;
      // An empty quantity counts as 0 users.
      if(!quantity.equals("") && quantity != null)
        Quantity = Float.parseFloat(quantity);

      float totalUserCurrent = getTotalUsers();
      if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentageForSelectedGroup", "", "", "Users: " + Quantity + ", totalVirtualUsers: " +totalUserCurrent);

      if (totalUserCurrent != 0)
        percentage = (Quantity / totalUserCurrent) * 100;
      else
        percentage = 0.0F;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentageForSelectedGroup", "", "", "Exception due to: ", e);
    }
   
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentageForSelectedGroup", "", "", "Method Ends. Percentage = "+ percentage);
    return percentage;
  }
  
  //Method to check that a row is selected or not.
  private String isRowSelected(int row)
  {
    String val = groupDataTable.getValueAt(row, 0).toString().trim();
    return val;
  }
  
    //if Checkbox is not selected, the value of percentage and users should be 0.
  private void clearCells(int row)
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "clearCells", "", "", "Method Starts. row: "+row);
    String quantity = "0";//used to clear quantity
    String percentage = "0.000";//used to clear percent
    
    groupDataTable.setValueAt(quantity, row, INT_COL_NUM_USERS);
    
    // In mixed mode the percentage cell is left as it is.
    if (!getScenarioType().equals("MIXED_MODE")) 
      groupDataTable.setValueAt(percentage, row, INT_COL_NUM_PERCENTAGE);

    // Both totals are reset to 0, not recalculated from the remaining rows.
    setTotalUsers(0F);
    setTotalVirtualUsers(0F);
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "clearCells", "", "", "Method Ends");
  }
  
  private String fmtFloat(float f)//this method is used to format float value
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "fmtFloat", "", "", "Method Starts. Float value: "+f);
    // Keeps at most three decimals and drops trailing zeros. For example, 12.5 gives "12.5" and
    // 1.23456 gives "1.235".
    DecimalFormat df = new DecimalFormat("#.###");
    String fff = df.format(f);
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "fmtFloat", "", "", "Method Ends. Float value upto 3 decimal places: "+ f);
    return fff;
  }
  
  /**
   * Loads the scenario's SGRP records as groups and stores their count. Returns false if reading
   * them throws, leaving eachGroup unchanged.
   */
  private boolean loadAllGroups()
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "loadAllGroups", "", "", "Method Starts");
    try
    {
      eachGroup = fileBeanObj.getKeywordRecordFields(scenarioProperties, "SGRP", "", "");
      this.setNumGrps(eachGroup.length);

      if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "loadAllGroups", "", "", "No. of Groups exist for TR" + testRun + " is " + eachGroup.length);
      if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "loadAllGroups", "", "",  "Method End");
      return true;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Log.stackTraceLog(RuntimeUpgradeUserSession.class.getSimpleName(), "loadAllGroups", "", "", "Exception - ", e);
      return false;
    }
  }
  
  /**
   * By default only checked rows take part.
   */
  private void balanceLeftUsersInPctMode(float totalVirtualUsers, float totalUserCurrent)
  {//by default member balancing will balance only between selected group, not with the whole group
    balanceLeftUsersInPctMode(totalVirtualUsers, totalUserCurrent, false);
  }
  
  /**
   * Hands out the users still unassigned, one at a time, to the eligible row whose exact share
   * (percent/100 * total virtual users) has the largest fractional part. Each row is picked at
   * most once per call. For example, at 10 virtual users, rows at 33.333% each get a share of
   * 3.3333 users, truncating to 3. That sums to 9, so the one user left over goes to the first row
   * with the top fraction.
   */
  private void balanceLeftUsersInPctMode(float totalVirtualUsers, float totalUserCurrent, boolean isMemberBalance)
  {//function to balance the left users over the groups, one user at a time
    if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Method Starts. Percentage is 100, checking users. Total Virtual users: "+totalVirtualUsers+", Total users in all selected group: "+totalUserCurrent);
    if(totalVirtualUsers != totalUserCurrent)
    {//if VirtualUsers and current Users are not same, means some users are left
      float dusers = totalVirtualUsers - totalUserCurrent;//left users
      float dPercentage=0, dusers2=-1, Quantity=0;//temporary variables
      int max_id = -1;
      float max_Percent = -1;
      float max_dusers2 = -1;
      if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Left Users: "+dusers);
      ArrayList<String> updatedIndex = new ArrayList<String>();//if already updated then do not update
      // Runs only while users are left over. If the assigned users already exceed the total,
      // nothing is changed.
      while (dusers != 0 && (dusers > 0))
      {//user balancing is done on no user left criteria
        for (int i = 0; i < groupDataTable.getRowCount(); i++)
        {
          // With isMemberBalance, every row is eligible, whether or not its checkbox is set.
          if(groupDataTable.getValueAt(i, 0).toString().trim().equals("true")|| isMemberBalance)
          {//calculate usersInDouble and Percentage
            try
            {
              if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Calculating percentage for '"+i+"' row.");
              dPercentage = Float.parseFloat(getValueForPercentage(i));
              float dTemp = getTotalVirtualUsers();
              if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Percentage: "+dPercentage+", totalVirtualUsers: "+dTemp);
              dusers2 = (dPercentage/ 100.0F) * dTemp;
              // This is the fractional part of the exact share. For example, 3.3333 gives 0.3333.
              float tmpUser = dusers2 - (int) dusers2 ;
              if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Users: "+dusers2+", Fraction: "+tmpUser+", Max Fraction: "+max_dusers2);
              //pick the not yet updated group with the largest fraction
              if(!updatedIndex.contains(i+"") && (tmpUser > max_dusers2))
              {//get max fraction, so that if it truncates, so overcome by adding fraction part
                max_dusers2 = tmpUser;
                if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Max_id = "+max_id+", i = "+i);
                max_id = i;
              }
            }
            catch(Exception e)
            {
              Log.stackTraceLog(RuntimeUpgradeUserSession.class.getSimpleName(), "calculatePercentage", "", "", "Exception due to: ", e);
            } 
          }
        }

        float currentQuantity = Float.parseFloat(getValueForQuantity(max_id));
        if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Quantity is: "+currentQuantity);
        Quantity = currentQuantity+1;
        if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Balance Quantity is: "+Quantity+", Total virtual Users: "+getTotalVirtualUsers());

        // Adding one must not push a group past the total virtual users. In that case the group
        // gets just the remainder added instead.
        if(Quantity > getTotalVirtualUsers())
          Quantity = currentQuantity + dusers;
        setValueForQuantity(Quantity, max_id);
        dusers = dusers-1;
        //set this group is updated
        updatedIndex.add(max_id+"");
        if(Start.debugLevel > 0) Log.debugLogAlways(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Setting current Users for group - '"+groupDataTable.getValueAt(max_id, 1).toString().trim()+ "' from - ("+dusers2+") to ("+ Quantity+") , for index = "+max_id+", left = "+dusers);
        max_Percent = -1;
        max_dusers2 = -1;
        // A leftover that is not a whole number still costs a whole user in its last step. The
        // count goes below zero, so this stops the loop. For example, 0.5 left becomes -0.5.
        if(dusers < 0)
        {
          Log.errorLog(RuntimeUpgradeUserSession.class.getSimpleName(), "balanceLeftUsersInPctMode", "", "", "Error, left user(s) is coming negative for group - '"+groupDataTable.getValueAt(max_id, 1).toString().trim()+ "' from - ("+dusers2+") to ("+ Quantity+") , for index = "+max_id+", left = "+dusers);
          break;
        }
      }
    }
  }
  
  //Table model whose editable cells depend on the row selection and the scenario mode
  class MyTableModel extends AbstractTableModel
  {
    private String[] columnName = null;
    private Object[][] data = null;

    MyTableModel(Object[][] data, String[] columnName)
    {
      this.data = data;
      this.columnName = columnName;
    }

    public int getColumnCount()
    {
      return columnName.length;
    }

    public int getRowCount()
    {
      return data.length;
    }

    public String getColumnName(int col)
    {
      return columnName[col];
    }

    public Object getValueAt(int row, int col)
    {
      return data[row][col];
    }

    public Class getColumnClass(int col)
    {
      // The column class is taken from row 0. The table needs at least one row, with no null in
      // that row.
      return getValueAt(0, col).getClass();
    }
    public boolean isCellEditable(int row, int col)
    {
      //If checkbox is not selected then only checkbox should be editable
      if ((boolean) getValueAt(row,0) == false)
      {
        if(col == 0)  
          return true;
        else
          return false;
      }
      
      //Number Based
      if (optByNum.isSelected() == true)
      {
        // A column index of -1 means that column is absent, so it can never be editable.
        if (col == 0 || (col == INT_COL_NUM_USERS && INT_COL_NUM_USERS != -1) || 
            (col == INT_COL_NUM_UPGRADE_USERS && INT_COL_NUM_UPGRADE_USERS != -1))
          return true;
        else 
          return false;
      }
      else if (optByPercent.isSelected() == true)
      {
        //Percent Based
        if (!getScenarioType().equals("MIXED_MODE"))
        {
          if (col == 0 || (col == INT_COL_NUM_PERCENTAGE && INT_COL_NUM_PERCENTAGE != -1) ||
              (col == INT_COL_NUM_UPGRADE_USERS && INT_COL_NUM_UPGRADE_USERS != -1))
            return true;
          else 
            return false;
        }
        else
        {
          //in case of: mixed mode
          if (col == 0 || (col == INT_COL_NUM_UPGRADE_USERS && INT_COL_NUM_UPGRADE_USERS != -1))
            return true;
          else 
            return false;          
        }
      }
      else
      {
        // With neither option selected, no cell is editable, not even the checkbox.
        return false;
      }
    }

    public void setValueAt(Object value,int row,int col)
    {
      data[row][col] = value;
      // Every write notifies the model's listeners, including writes made from inside a listener.
      fireTableCellUpdated(row, col);
    }
  }

  class ColumnRenderer extends DefaultTableCellRenderer
  {
    public ColumnRenderer()
    {
    }
    
    /**
     * Columns left of the users column are left aligned, and the rest are centered. For checked
     * rows in NUM mode, a users or percentage value is rounded to three decimals and passed to
     * setQuantity while it is drawn.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int column)
    {
      Component cell = super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
      //if column is below 'Users' column then .. horizontal alignment will be left
      
      if (column < INT_COL_NUM_USERS)
        ((JLabel) cell).setHorizontalAlignment(JLabel.LEFT);
      else //MIddle Align for other columns
      {
        ((JLabel) cell).setHorizontalAlignment(JLabel.CENTER);
        try
        {
          //Checked
          if (groupDataTable.getValueAt(row,0).toString().equals("true"))
          {
           //Not blank, not NA, not null
            if (!value.equals("") && !value.equals("NA") && value != null)
            {
              if (getScenarioMode().equals("NUM") && column == INT_COL_NUM_USERS)
              {
                String fmt = fmtFloat(Float.parseFloat(String.valueOf(value)));
                setQuantity(Float.parseFloat(fmt));
              }
              else if (getScenarioMode().equals("NUM") && column == INT_COL_NUM_PERCENTAGE)
              {
                String fmt = fmtFloat(Float.parseFloat(String.valueOf(value)));
                setQuantity(Float.parseFloat(fmt));
              }
            }
          }
        }
        catch(Exception e)
        {
          Log.stackTraceLog(RuntimeUpgradeUserSession.class.getSimpleName(), "getTableCellRendererComponent", "", "", "Exception due to: ", e);
        }
      }
      return cell;
    }
  }
  
  class CustomTableModelListener implements TableModelListener
  {
    private final String className = CustomTableModelListener.class.getSimpleName();
    int updatedRow = -1;//to assign the updated row num
    int updatedColumn = -1; //to assign the updated column
    
    public void tableChanged(TableModelEvent e)
    {
      // Only cell updates are handled. Row inserts and deletes are ignored.
      if (e.getType() == TableModelEvent.UPDATE)
      {
        updatedRow = e.getFirstRow();
        updatedColumn = e.getColumn();
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Updated Row num: " + updatedRow + ", Updated column: " + updatedColumn);
        //%Based scenario
        if (getScenarioMode().equals("PCT"))
        {          
          float totalPercentage = 0.00F;
          float spare = 0.00F;
          if (getScenarioType().equals("MIXED_MODE"))
          {
            //means mixed mode (Note: Does NOT support user change)
          }
          else
          {
            //means user value is allowed to change
            
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Percentage column Num: "+INT_COL_NUM_PERCENTAGE);
            if (updatedColumn == INT_COL_NUM_PERCENTAGE)
            {
              totalPercentage = calculateTotalPercentageofAllGroups();
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Total percentage of all groups: "+totalPercentage);
              
              //totalPercentage > 100 means user has entered wrong %, which should not be greater than 100
              if (totalPercentage > 100)
              {
                JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Total Percentage of all groups should not exceed 100", "Error", JOptionPane.ERROR_MESSAGE);
                //Reset the values of the updated group
                groupDataTable.setValueAt("0", updatedRow, INT_COL_NUM_USERS);
                groupDataTable.setValueAt("0.000", updatedRow, INT_COL_NUM_PERCENTAGE);
                return;
              }
              
              //Now assign the users to selected group
              //get total virtual users
              float totalVirtualUserCurrent = Float.parseFloat(spinnerTotalVirtualUsers.getValue().toString());
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Setting Total Virtual Users: "+totalVirtualUserCurrent);
              setTotalVirtualUsers(totalVirtualUserCurrent);
              //get selected one group Users
              float calculatedUsers = calculateUsersForSelectedGroup(updatedRow);
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Users calculated for row '"+updatedRow+"' is: "+calculatedUsers);

              setValueForQuantity(calculatedUsers, updatedRow);

              if (!(getScenarioType().equals("FIX_SESSION_RATE")))
              {
                // The same as 99 < total <= 100. Leftover users are spread only when the
                // percentages nearly or fully cover all users.
                if(totalPercentage == 100 || (totalPercentage > 99 && totalPercentage < 100)) 
                {
                  calculateTotalUsers(true);
                  balanceLeftUsersInPctMode(getTotalVirtualUsers(), getTotalUsers());  
                }
              }
            }
          }
        }
        //User balancing scenario
        else if (getScenarioMode().equals("NUM"))
        {
          float totalPercentage = 0.00F;
          float spare = 0.00F;
          //if mixed mode
          if (getScenarioType().equals("MIXED_MODE"))
          {
            //means mixed mode not support user change
            if (updatedColumn == INT_COL_NUM_USERS)
            {
              for (int i=0;i<groupDataTable.getRowCount();i++)
              {
                getValueForQuantity(i);
              }
            }
          }
          else
          {
            //means user value is allowed to change
          
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "tableChanged", "", "", "Users column Num: "+INT_COL_NUM_USERS);
            if (updatedColumn == INT_COL_NUM_USERS)
            {
              //calculateTotal
              calculateTotalUsers(true);
              float totalUserCurrent = getTotalUsers();

              // Fixed concurrent users are whole numbers, so the total is truncated. For example,
              // 10.6 becomes 10.
              if(getScenarioType().equals("FIX_CONCURRENT_USERS"))
                spinnerTotalVirtualUsers.setValue((int)totalUserCurrent);
              else
                spinnerTotalVirtualUsers.setValue(totalUserCurrent);

              // The total has changed, so every checked row's percentage is recomputed. Unchecked
              // rows are forced to 0.
              for (int i=0;i<groupDataTable.getRowCount();i++)
              {
                if(groupDataTable.getValueAt(i, 0).toString().equals("true"))
                {//calculate Percent for all selected rows
                  float percent = calculatePercentageForSelectedGroup(i);
                  setValueForPercentage(percent, i);
                }
                else//not selected, then clear the percentage
                  setValueForPercentage("0", i);
              }
            }
          }
        }

        //Now if selected row chkbox is false then REMOVE all values for that group
        if (updatedColumn == 0 && 
            (!groupDataTable.getValueAt(updatedRow, INT_COL_NUM_USERS).toString().equals("") &&  
             !Boolean.valueOf(groupDataTable.getValueAt(updatedRow,0).toString())))
        {//means clear all cells
          clearCells(updatedRow);
        }
        
      }
    }
  }
}
