package com.dorrerio.gui.client.Alert;

import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.rptUtilsBean;

/**
 * Alert rule editor window. This part holds the capacity and behavior threshold fields and the
 * checks run on them before a rule is accepted.
 */
public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener
{

  public JTextField capacityCriticalTxt = null;
  public JTextField capacityMajorTxt = null;
  public JTextField capacityMinorTxt = null;
  public JCheckBox chkCapacityEnableThreadDump;
  public JCheckBox chkCapacityAler;
  public JTextField txtCapacityThreadDumpInterval = null;
  public JComboBox capacityOpertionCombo = null;
  public JTextField txtCapacityThreadDumpCount = null;
  public JComboBox behaviorOpertionCombo = null;
  public JTextField behaviorCriticalTxt = null;
  public JTextField behaviorMajorTxt = null;
  public JTextField behaviorMinorTxt = null;
  public JCheckBox chkBehaviorEnableThreadDump;
  public JCheckBox chkBehaviorAlert;
  public JTextField behaviorTxtThreadDumpCount = null;
  public JTextField behaviorTxtThreadDumpInterval = null;

  protected GraphNames graphNames;

  // Change-based operators are offered only when there is a single data column.
  private void updateCapOperatorsInCombo(int noOfDataType)
  {
    // Cleared first so that switching between the one-column and multi-column lists replaces the
    // items instead of adding to them.
    capacityOpertionCombo.removeAllItems();
    if(noOfDataType > 1)
    {
      String[] operatorNames = {"LessThan", "GreaterThan", "LessThanEqual",
        "GreaterThanEqual", "EqualTo", "NoDataAvailable", "NotEqual"};
      for (String op : operatorNames)
      {
        capacityOpertionCombo.addItem(op);
      }
    }
    else
    {
      // capacityBehaviorChk tests capacity operators by index, so this order is relied on: 0
      // LessThan, 2 LessThanEqual, 5 NoDataAvailable, and 7 to 12 exist only in this single-column
      // list. Inserting or reordering entries changes which ordering rule an operator gets.
      String[] operatorNames = {"LessThan", "GreaterThan", "LessThanEqual",
        "GreaterThanEqual", "EqualTo", "NoDataAvailable", "NotEqual",
        "Absolute Increase", "Absolute Decrease", "Absolute Change",
        "% Increase", "% Decrease", "% Change"};
      for (String op : operatorNames)
      {
        capacityOpertionCombo.addItem(op);
      }
    }
  }

  /**
   * True when at least one of the two alert kinds is enabled.
   */
  public boolean isCapacityBehaviourChk()
  {
    if(chkCapacityAler.isSelected() || chkBehaviorAlert.isSelected())
      return true;
    else
      return false;
  }

  /**
   * Checks the enabled sections in a fixed order: capacity, behavior, capacity thread dump, then
   * behavior thread dump. It stops at the first problem after showing one dialog for it. Returns
   * true only when every enabled section passes, and disabled sections are never read.
   */
  public boolean capacityBehaviorChk()
  {
    String criticalStr;
    String majorStr;
    String minorStr;
    if(chkCapacityAler.isSelected() && capacityOpertionCombo.getSelectedIndex() != 5)// NoDataAvailable needs no threshold checks
    {
      if((capacityCriticalTxt.getText().trim()).equals("") && (capacityMajorTxt.getText().trim()).equals("") 
                                                                    && (capacityMinorTxt.getText().trim()).equals(""))
      {
        JOptionPane.showMessageDialog(null, "Enter atleast one value in critical or major or minor for Capacity Alert." ,"Information",JOptionPane.INFORMATION_MESSAGE);
        capacityCriticalTxt.requestFocus();
        return false;
      }
      criticalStr = capacityCriticalTxt.getText().trim();
      majorStr = capacityMajorTxt.getText().trim();
      minorStr = capacityMinorTxt.getText().trim();
      // -1 marks a blank field. A typed -1 is therefore treated like an empty field and is left
      // out of the ordering checks.
      double criticalVal = -1;
      double majorVal = -1;
      double minorVal = -1;
      try
      {
        if(!criticalStr.equals(""))
          criticalVal = Double.parseDouble(criticalStr);
        if(!majorStr.equals(""))
          majorVal = Double.parseDouble(majorStr);
        if(!minorStr.equals(""))
          minorVal = Double.parseDouble(minorStr);
        // Input with all three fields blank was already rejected, so this fires only when every
        // filled field holds -1.
        if(criticalVal == -1 && majorVal == -1 && minorVal == -1)
        {
          JOptionPane.showMessageDialog(null, "Threshold(s) value cannot be negative." ,"Information",JOptionPane.INFORMATION_MESSAGE);
          return false;
        }
        // Operators at indices 1, 3, 7, 8, 10 and 11 need critical >= major >= minor among the
        // filled fields. Equal values pass, so 90, 90, 80 is accepted. Each pair is checked from
        // both sides, so the result does not depend on which fields are blank.
        if(capacityOpertionCombo.getSelectedIndex() == 1 || capacityOpertionCombo.getSelectedIndex() == 3 || capacityOpertionCombo.getSelectedIndex() == 7 || capacityOpertionCombo.getSelectedIndex() == 8 ||
                capacityOpertionCombo.getSelectedIndex() == 10 || capacityOpertionCombo.getSelectedIndex() == 11)
        {
          if(criticalVal != -1)
          {
            if(majorVal != -1)
            {
              if(!(criticalVal >= majorVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in this order\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(minorVal != -1)
            {
              if(!(criticalVal >= minorVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
          if(majorVal != -1)
          {
            if(criticalVal != -1)
            {
              if(!(majorVal <= criticalVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(minorVal != -1)
            {
              if(!(majorVal >= minorVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
          if(minorVal != -1)
          {
            if(criticalVal != -1)
            {
              if(!(minorVal <= criticalVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(majorVal != -1)
            {
              if(!(minorVal <= majorVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
        }
        else if(capacityOpertionCombo.getSelectedIndex() == 0 || capacityOpertionCombo.getSelectedIndex() == 2)
        {
          // LessThan and LessThanEqual (indices 0 and 2) reverse the order and make it strict:
          // critical < major < minor, so 10, 10, 20 is rejected. Capacity indices 4, 6, 9 and 12
          // get no ordering check at all.
          if(criticalVal != -1)
          {
            if(majorVal != -1)
            {
              if(criticalVal >= majorVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in this order\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(minorVal != -1)
            {
              if(criticalVal >= minorVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
          if(majorVal != -1)
          {
            if(criticalVal != -1)
            {
              if(majorVal <= criticalVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(minorVal != -1)
            {
              if(majorVal >= minorVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
          if(minorVal != -1)
          {
            if(criticalVal != -1)
            {
              if(minorVal <= criticalVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(majorVal != -1)
            {
              if(minorVal <= majorVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
        }
      }
      catch(Exception ex)
      {
        // Reached when a filled field is not something Double.parseDouble accepts, such as "abc"
        // or "1,5".
        JOptionPane.showMessageDialog(null, "Enter a valid numeric value for Threshold" ,"Information",JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
    }

    // No behavior operator is exempt from needing at least one threshold, unlike NoDataAvailable
    // on the capacity side.
    if(chkBehaviorAlert.isSelected())
    {
      if((behaviorCriticalTxt.getText().trim()).equals("") && (behaviorMajorTxt.getText().trim()).equals("")
                                                             && (behaviorMinorTxt.getText().trim()).equals(""))
      {
        JOptionPane.showMessageDialog(null, "Enter atleast one value in critical or major or minor for Behavior Alert." ,"Information",JOptionPane.INFORMATION_MESSAGE);
        behaviorCriticalTxt.requestFocus();
        return false;
      }
      criticalStr = behaviorCriticalTxt.getText().trim();
      majorStr = behaviorMajorTxt.getText().trim();
      minorStr = behaviorMinorTxt.getText().trim();
      double criticalVal = -1;
      double majorVal = -1;
      double minorVal = -1;

      try
      {
        if(!criticalStr.equals(""))
          criticalVal = Double.parseDouble(criticalStr);
        if(!majorStr.equals(""))
          majorVal = Double.parseDouble(majorStr);
        if(!minorStr.equals(""))
          minorVal = Double.parseDouble(minorStr);
        if(criticalVal == -1 && majorVal == -1 && minorVal == -1)
        {
          JOptionPane.showMessageDialog(null, "Threshold(s) value cannot be negative." ,"Information",JOptionPane.INFORMATION_MESSAGE);
          return false;
        }
        // Behavior indices are separate from the capacity list. Index 7 here takes the strict
        // ascending rule, so critical < major < minor.
        if(behaviorOpertionCombo.getSelectedIndex() == 7)  //For % Change only.
        {
          if(criticalVal != -1)
          {
            if(majorVal != -1)
            {
              if(criticalVal >= majorVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in this order\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(minorVal != -1)
            {
              if(criticalVal >= minorVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
          if(majorVal != -1)
          {
            if(criticalVal != -1)
            {
              if(majorVal <= criticalVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(minorVal != -1)
            {
              if(majorVal >= minorVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
          if(minorVal != -1)
          {
            if(criticalVal != -1)
            {
              if(minorVal <= criticalVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(majorVal != -1)
            {
              if(minorVal <= majorVal)
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold < Major Threshold < Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
        }
        else if(behaviorOpertionCombo.getSelectedIndex() == 4 || behaviorOpertionCombo.getSelectedIndex() == 0 || behaviorOpertionCombo.getSelectedIndex() == 1 || behaviorOpertionCombo.getSelectedIndex() == 3 || behaviorOpertionCombo.getSelectedIndex() == 6)
        {
          // Behavior indices 0, 1, 3, 4 and 6 use the non-strict descending rule. Any other
          // behavior index gets no ordering check.
          if(criticalVal != -1)
          {
            if(majorVal != -1)
            {
              if(!(criticalVal >= majorVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in this order\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(minorVal != -1)
            {
              if(!(criticalVal >= minorVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
          if(majorVal != -1)
          {
            if(criticalVal != -1)
            {
              if(!(majorVal <= criticalVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(minorVal != -1)
            {
              if(!(majorVal >= minorVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
          if(minorVal != -1)
          {
            if(criticalVal != -1)
            {
              if(!(minorVal <= criticalVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
            if(majorVal != -1)
            {
              if(!(minorVal <= majorVal))
              {
                JOptionPane.showMessageDialog(null, "Threshold value should be in the following order.\r\nCritical Threshold > Major Threshold > Minor Threshold." ,"Information",JOptionPane.INFORMATION_MESSAGE);
                return false;
              }
            }
          }
        }
      }
      catch(Exception ex)
      {
        JOptionPane.showMessageDialog(null, "Enter a valid numeric value for Threshold" ,"Information",JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
    }
    
    // The count is parsed before the interval. Neither text is trimmed, so a leading or trailing
    // space fails Integer.parseInt just as a blank field does.
    if(chkCapacityEnableThreadDump.isSelected())
    {
      // Set once the count has parsed, so the catch can tell which of the two fields failed and
      // focus that one.
      boolean out = false;
      try
      {
        Integer.parseInt(txtCapacityThreadDumpCount.getText());
        out = true;
        Integer.parseInt(txtCapacityThreadDumpInterval.getText());
      }
      catch(Exception e)
      {
        if(!out)
        {
          JOptionPane.showMessageDialog(null, "Enter valid numeric value of Continue specified number of Capacity execution" ,"ERROR",JOptionPane.INFORMATION_MESSAGE);
          txtCapacityThreadDumpCount.requestFocus();
        }
        else
        {
          JOptionPane.showMessageDialog(null, "Enter valid numeric value of Capacity Interval" ,"Information",JOptionPane.INFORMATION_MESSAGE);
          txtCapacityThreadDumpInterval.requestFocus();
        }
        return false;
      }
    }
    // Same two-step check for the behavior thread dump count and interval.
    if(chkBehaviorEnableThreadDump.isSelected())
    {
      boolean out = false;
      try
      {
        Integer.parseInt(behaviorTxtThreadDumpCount.getText());
        out = true;
        Integer.parseInt(behaviorTxtThreadDumpInterval.getText());
      }
      catch(Exception e1)
      {
        if(!out)
        {
          JOptionPane.showMessageDialog(null, "Please enter valid numeric value of Continue specified number of Behavior execution" ,"ERROR",JOptionPane.INFORMATION_MESSAGE);
          behaviorTxtThreadDumpCount.requestFocus();
        }
        else 
        {
          JOptionPane.showMessageDialog(null, "Please enter valid numeric value of Behavior Interval" ,"Information",JOptionPane.INFORMATION_MESSAGE);
          behaviorTxtThreadDumpInterval.requestFocus();
        }
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true when the first or third '|'-separated field of the graph's descriptor is
   * "vector". Any failure yields false instead of an exception. Examples are a non-numeric ID, or
   * a descriptor with no third field when the first field is not "vector".
   */
  public boolean isVector(String groupID, String graphID)
  {
    try
    {
      // groupID is trimmed but graphID is not, so a graph ID of " 5" fails to parse and the method
      // returns false.
      String[] parts = rptUtilsBean.strToArrayData(graphNames.getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(groupID.trim()), Integer.parseInt(graphID)), "|");

      if(parts[0].equals("vector") || parts[2].equals("vector"))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    catch(Exception e)
    {
      return false;
    }
  }
}
