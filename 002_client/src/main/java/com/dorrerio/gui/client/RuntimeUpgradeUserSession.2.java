package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.border.Border;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

import pacServletClient.ServletReport;

/**
 * Frame for changing users or session rate of selected groups while a test run is going. It builds
 * one command line per group into runtimeDataValueForGroups and sends them in a single servlet
 * call.
 */
public class RuntimeUpgradeUserSession extends JFrame implements ActionListener {

  public ProgressBar progessBarForRunTimeChanges = null;
  private String[][] eachGroup = null;
  private String[] runtimeDataValueForGroups = null;
  
  private JButton btnApply = null;
  private JButton btnClose = null;

  private AbstractButton optByAdd = null;
  private AbstractButton optByRemove = null;
  private AbstractButton optByBoth = null;
  
  private JSpinner spinnerTotalVirtualUsers = null;
  
  private JTable groupDataTable = null;

  private int testRun = -1;

  private int maxSpinnerVal = -1;
//Column No. of Group Data Table
  private int INT_COL_NUM_UPGRADE_USERS = -1;
  
  //Radio buttons used for Fixed Concurrent Users (FCU)
  private JRadioButton simultaRURadioButton;
  private JRadioButton ruRadioButton;
  private JRadioButton inRURadioButton;
  private JRadioButton atRampUPRateRadioButton;
  private JRadioButton simultaRDRadioButton;
  private JRadioButton radioRDButton;
  private JRadioButton inRDRadioButton;
  
  // Spinners
  private JSpinner spinnerRampUp_1, spinnerRampUp_2, spinnerRampUp_3, spinnerRampUp_4;
  private JComboBox comboBoxRampUp;
  private JSpinner spinnerRampDown_1, spinnerRampDown_2, spinnerRampDown_3;
  private JRadioButton rBtnRampUp_Rand_1, rBtnRampUp_Liner_1;
  private JRadioButton rBtnRampUp_Rand_2, rBtnRampUp_Liner_2;
  
  private JSpinner spinnerRampUp_FSR_1, spinnerRampUp_FSR_2;
  private JRadioButton rBtnRampDown_Rand, rBtnRampDown_Liner;
  private JSpinner spinnerRampDown_FSR_1, spinnerRampDown_FSR_2;

  /**
   * Create a new panel containing buttons
   */
  private JPanel setButtons() {
    if (Start.debugLevel > 1)
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setButtons",  "", "", "Method Start.");

    JPanel panelLeft = new JPanel();
    
    JPanel panelButton = new JPanel();
    
    final Border lowBorder = BorderFactory.createRaisedBevelBorder();

    Dimension buttonSize = new Dimension(65, 20);

    // Apply the changes made
    panelButton.add(btnApply = new JButton());
    btnApply.setText("Apply");
    btnApply.setBorder(lowBorder);
    btnApply.setFont(NSColor.mediumPlainFont());
    btnApply.setPreferredSize(buttonSize);
    btnApply.setBackground(NSColor.buttonBgColor());
    btnApply.setForeground(NSColor.buttonFgColor());
    btnApply.setToolTipText("Apply changes for User/Session.");

    btnApply.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Commits any cell still being edited, so the checks below read the value the user typed
          // rather than the old one.
          ClientUtils.stopCellEditing(groupDataTable);
          int numSelectedRows = 0;
          
        if (getNumGroupsSelected() == 0) {
              JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Please select atleast one group.", "Error", JOptionPane.ERROR_MESSAGE);
              return;
            }

          if(getScenarioType().equals("FIX_CONCURRENT_USERS")){
               if(optByAdd.isSelected() && ruRadioButton.isSelected()) {
                 if((spinnerRampUp_1.getValue().equals(null)) || 
                     (spinnerRampUp_1.getValue().toString().trim().equals("")) || 
                     (spinnerRampUp_1.getValue().toString().trim().equals("0"))) {
                  JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this,"Number of virtual users in Increase mode cannot be zero"+spinnerRampUp_1.getValue().toString().trim()+" ** "+ spinnerRampUp_1.getValue().toString().trim(), "Error", JOptionPane.ERROR_MESSAGE);
                  return;
                 }
               }
               if(optByRemove.isSelected() && radioRDButton.isSelected()) {
                if((spinnerRampDown_1.getValue().toString().trim().equals("")) || 
                    (spinnerRampDown_1.getValue().equals(null)) ||
                    (spinnerRampDown_1.getValue().toString().trim().equals("0"))) {
                 JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this,"Number of virtual users in Decrease mode cannot be zero", "Error", JOptionPane.ERROR_MESSAGE);
                 return;
                }
              }
            }// End :- In case of FCU 
         
          if (JOptionPane.showConfirmDialog (null, "Do you want to apply Run Time changes ", "Confirm", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
          
             // Starts at 1 because slot 0 is taken by the advanced settings line.
             int j = 1;
            Vector<String> invalidQuantity = new Vector<String>();
            StringBuffer errorMsgs = null;
            String advancedKeywords = null;

            // Slot 0 is reserved for the advanced settings, so group commands start at index 1.
            // The array must hold one more entry than the number of selected groups.
            runtimeDataValueForGroups[0] = getAdvancedSettingData();

            // The total and percentage checks repeat for every selected row, and any failing check
            // returns before anything is sent. Quantity errors are instead collected over all rows
            // and reported together.
            for (int i = 0; i < eachGroup.length; i++) {
              if (isRowSelected(i).equals("true")) {
                  String eachGrpName = getGroupName(i);
                    
                  // In PCT mode check the total virtual users on the spinner
                    if (getScenarioMode().equals("PCT"))  {
                      // The spinner text is parsed as a float and truncated, so "150.7" is
                      // compared as 150.
                      if ((int)Float.parseFloat(spinnerTotalVirtualUsers.getModel().getValue().toString()) > maxSpinnerVal) {
                        JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Total Virual Users cannot be more than maximum defined (" + maxSpinnerVal + ") in config file.", "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                      }
                    } else {
                      // Outside PCT mode the total is recomputed from the table rows before it is
                      // compared.
                      calculateTotalUsers(true);  
                      if (getTotalUsers() > maxSpinnerVal) {
                        JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Total Users/Session Rate cannot be more than maximum defined (" + maxSpinnerVal + ") in config file.", "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                      }
                    }
            
                  // if action is not selected for selected row
                  String actionType = getActionType(i);
                  if (actionType == null) {
                    Log.errorLog("RuntimeUpgradeUserSession", "setButtons", "", "", "Action type is null");
                    JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Invalid Action", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                  }
                  // "Select" is the placeholder entry and matches in any case. An empty action is
                  // treated the same way.
                  if (actionType.equalsIgnoreCase("Select") || (actionType.equals(""))) {
                          JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Action for '" + eachGrpName  + "' is not selected.", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                  }
                  
                  if (!getScenarioMode().equals("NUM")) {
                     //check for total percentage
                    if (calculateTotalPercentageofAllGroups() != 100.0f) {
                        JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Total Percentage must be equal to 100%.", "Error", JOptionPane.ERROR_MESSAGE);
                       return;
                    }
                  }
                                    
                // In mixed mode each group is validated against its own scenario type.
                if (!getScenarioType().equals("MIXED_MODE")) {
                  errorMsgs = validateQuantity(i);
                } else //mixed mode
                if (getScenarioType().equals("MIXED_MODE")) {
                   String scenarioTypeOfGroup = getScenarioTypeOfGroup(i);
                  errorMsgs = validateQuantity(i, scenarioTypeOfGroup);
                }
                
                advancedKeywords = getAdvanceKeywordsToApply(i);
                if (errorMsgs != null){
                  invalidQuantity.add("Group: '" + eachGrpName + "' - " + errorMsgs.toString());
                }else {
                      // For example: "QUANTITY G1 <action> 10 SETTINGS STEP 5 <time>". The
                      // quantity is read right after row i is validated.
                      runtimeDataValueForGroups[j++] = "QUANTITY " + eachGrpName + " " + actionType + " " + getQuantity() + " " + advancedKeywords + "";
                }
                
              }
            }
            // If any row has a bad quantity, the whole request is dropped, including the rows that
            // passed.
            if (invalidQuantity.size() != 0) {
              StringBuffer invalidQuantityStr = new StringBuffer();
              for (int i = 0; i < invalidQuantity.size(); i++) {
                invalidQuantityStr.append(invalidQuantity.get(i).toString());
                invalidQuantityStr.append("\n\r");
              }
              JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "Invalid Quantity(s) for : \n" + invalidQuantityStr.toString(), "Error", JOptionPane.ERROR_MESSAGE);
              return;
            }
            
            progessBarForRunTimeChanges = new ProgressBar(RuntimeUpgradeUserSession.this, -1L, "");
            progessBarForRunTimeChanges.setLabelMsg("Updating Run Time Changes...");
            progessBarForRunTimeChanges.setVisible(true);
  
            // The servlet call runs off the button handler so the window stays responsive while
            // the progress bar is shown.
            Runnable applyChanges = new Runnable() {
              public void run() {
                StringBuffer out = new StringBuffer();
                Object[] retObj = new ServletReport().applyRunTimeChanges(Start.urlCodeBase, "../../NetstormServlet", runtimeDataValueForGroups, Start.userName, String.valueOf(testRun), "", false, "", Start.groupName, "", out);
                progessBarForRunTimeChanges.setVisible(false);
                // Any value other than "true" (in any case) in retObj[0] counts as failure.
                // retObj[1] holds the message shown to the user.
                boolean isApplied = Boolean.valueOf(retObj[0].toString());
                StringBuffer msg = new StringBuffer();
                
                msg.append(retObj[1].toString());
                if (!isApplied) {
                  JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, msg, "Error", JOptionPane.ERROR_MESSAGE);
                } else {
                   JOptionPane.showMessageDialog(RuntimeUpgradeUserSession.this, "\n " +msg, "Information", JOptionPane.INFORMATION_MESSAGE);
                   // The table is cleared and rebuilt only after a successful apply, so a failed
                   // attempt keeps the user's entries.
                   for (int i = 0; i < groupDataTable.getRowCount(); i++) {
                     clearCells(i);
                   }
                   if (getScenarioMode().equals("PCT")) {
                      spinnerTotalVirtualUsers.setValue(0);
                   }
                   redesignRunTimeUpdationTable();
                   validateRunTimeGUISettingsOnLoad();
                }
                
                // The ramp controls are reset whether or not the apply succeeded.
                if(getScenarioType().equals("FIX_CONCURRENT_USERS")){
                 repaintJspinner(spinnerRampUp_1, "0");
                 // The deprecated Date constructor takes the year as an offset from 1900. Only the
                 // zero hour and minute fields reset the spinner.
                 spinnerRampUp_2.setValue(new Date(2009, 0, 0, 0, 0));
                 spinnerRampUp_3.setValue(new Date(2009, 0, 0, 0, 0));
                 repaintJspinner(spinnerRampUp_4, "120");
            
                 repaintJspinner(spinnerRampDown_1, "0");
                 spinnerRampDown_2.setValue(new Date(2009, 0, 0, 0, 0));
                 spinnerRampDown_3.setValue(new Date(2009, 0, 0, 0, 0));
                }else{
                 spinnerRampUp_3.setValue(new Date(2009, 0, 0, 0, 0));
                
                 repaintJspinner(spinnerRampUp_FSR_1, "0");
                 repaintJspinner(spinnerRampUp_FSR_2, "0");
            
                 spinnerRampDown_3.setValue(new Date(2009, 0, 0, 0, 0));
                
                 repaintJspinner(spinnerRampDown_FSR_1, "0");
                 repaintJspinner(spinnerRampDown_FSR_2, "0");
                  
                }  
              }
            }; // end of runnable thread
            
            Thread threadRunTime = new Thread(applyChanges, "Update Runtime Changes");
            threadRunTime.start();
          }
        }
      });

    panelButton.add(btnClose = new JButton());
    btnClose.setText("Close");
    btnClose.setBorder(lowBorder);
    btnClose.setFont(NSColor.mediumPlainFont());
    btnClose.setPreferredSize(buttonSize);
    btnClose.setBackground(NSColor.buttonBgColor());
    btnClose.setForeground(NSColor.buttonFgColor());
    btnClose.setToolTipText("Close the window");
    btnClose.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // This only closes the window. An apply thread that is already running keeps going.
          dispose();
        }
      });

    panelButton.setBackground(NSColor.rightPanelcolor());
    panelButton.setPreferredSize(new Dimension(1200, 30));
    panelButton.setMaximumSize(new Dimension(1200, 30));
    panelButton.setMinimumSize(new Dimension(1200, 30));

    panelLeft.setLayout(new BorderLayout());
    panelLeft.add(panelButton, BorderLayout.NORTH);
    panelLeft.add(setNotes(), BorderLayout.WEST);
    if (Start.debugLevel > 1) 
      Log.debugLogAlways("RuntimeUpgradeUserSession", "setButtons", "", "", "Method End.");
    
    return panelLeft;
  }
  
  
  /**
   * Sets only the editor's text, not the model value, so getValue() keeps returning the old value
   * until the edit is committed. The spinner must use a JSpinner.DefaultEditor, or the cast throws
   * ClassCastException.
   */
  private void repaintJspinner(JSpinner spinner, String val) {
     JFormattedTextField pinValue  = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
     pinValue.setText(val);
     pinValue.revalidate();
     pinValue.repaint();      
  }
  
  /**
   * Returns an empty string unless the scenario is FCU or FSR and one of the Add, Remove or Both
   * options is selected.
   */
  private String getAdvanceKeywordsToApply(int index) {
    String advanceKeywords = "";
    
      if (getScenarioType().equals("FIX_CONCURRENT_USERS")) {
        if (optByAdd.isSelected()) {
          advanceKeywords = getRampUpKeywordForFcu(advanceKeywords);
        } else if (optByRemove.isSelected()) {
          advanceKeywords = getRampDownKeywordForFcu(advanceKeywords);
        }  else if (optByBoth.isSelected()) {
          // In Both mode the row's upgrade column decides ramp up or ramp down, compared after
          // trim and in any case. INT_COL_NUM_UPGRADE_USERS must already point at a real column,
          // because -1 would fail here.
          if (groupDataTable.getValueAt(index, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase().equals("INCREASE")) {
            advanceKeywords = getRampUpKeywordForFcu(advanceKeywords);
          }  else if(groupDataTable.getValueAt(index, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase().equals("DECREASE")) {
            advanceKeywords = getRampDownKeywordForFcu(advanceKeywords);
          }
        }
      } else if (getScenarioType().equals("FIX_SESSION_RATE")) {
        if (optByAdd.isSelected()) {
          advanceKeywords = getRampUpKeywordForFSR(advanceKeywords);
        } else if (optByRemove.isSelected()) {
          advanceKeywords = getRampDownKeywordForFSR(advanceKeywords);
        }  else if (optByBoth.isSelected()) {
          if(groupDataTable.getValueAt(index, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase().equals("INCREASE")) {
            advanceKeywords = getRampUpKeywordForFSR(advanceKeywords);
            
          }  else if(groupDataTable.getValueAt(index, INT_COL_NUM_UPGRADE_USERS).toString().trim().toUpperCase().equals("DECREASE")) {
            advanceKeywords = getRampDownKeywordForFSR(advanceKeywords);
            
          }
        }
      }
    
    return advanceKeywords;
  }
  
  
  /**
   * The argument is returned unchanged when no ramp up option is selected.
   */
  private String getRampUpKeywordForFcu(String rampUpKeywords) {
    Date date = null;
    

    if (simultaRURadioButton.isSelected()) {
      rampUpKeywords = "SETTINGS IMMEDIATELY";
    } else if (ruRadioButton.isSelected()) {
      //GUI string format:
      // SETTINGS STEP %1% %2%
      //1 = SpinnerValue 2 = time interval
       
      
        date = (Date)spinnerRampUp_2.getValue();
        // Step mode sends the user count and the interval, for example "SETTINGS STEP 5 <time>".
        rampUpKeywords = "SETTINGS STEP " + spinnerRampUp_1.getValue().toString() + " " + isValidDate(date);
       
    } else if (inRURadioButton.isSelected()) {
      //GUI string format:
      // SETTINGS TIME <time> <selected radio button text>
       date = (Date)spinnerRampUp_3.getValue();

      // When neither stagger button is selected, the keywords stay unchanged.
      if (rBtnRampUp_Rand_1.isSelected()) {
        rampUpKeywords = "SETTINGS TIME " + isValidDate(date) + " " + rBtnRampUp_Rand_1.getText().trim().toUpperCase();
      } else if (rBtnRampUp_Liner_1.isSelected()) {
        rampUpKeywords = "SETTINGS TIME " + isValidDate(date) + " " + rBtnRampUp_Liner_1.getText().trim().toUpperCase();
      }
    } else if (atRampUPRateRadioButton.isSelected()) {
      //GUI string format:
      // SETTINGS RATE %5% %6% <selected radio button text>
      //5 = Total Users/timeunit 6 = Time Unit
      String time_unit = "";
      String staggerType = "";

      if (rBtnRampUp_Rand_2.isSelected()) {
        staggerType = rBtnRampUp_Rand_2.getText().trim().toUpperCase();
      } else if (rBtnRampUp_Liner_2.isSelected()) {
        staggerType = rBtnRampUp_Liner_2.getText().trim().toUpperCase();
      }

      // Index 0, 1 and 2 map to S, M and H. Any other index leaves the unit empty, which leaves a
      // double space in the command.
      int index2 = comboBoxRampUp.getSelectedIndex();
      if (index2 == 0) {
        time_unit = "S";
      } else if (index2 == 1) {
        time_unit = "M";
      } else if (index2 == 2) {
        time_unit = "H";
      }

      // For example, 120 users per minute gives "SETTINGS RATE 120 M <stagger>".
      rampUpKeywords = "SETTINGS RATE " + spinnerRampUp_4.getValue().toString() + " " + time_unit + " " + staggerType;
    }

    return rampUpKeywords;
  }

  /**
   * Ramp down has no rate option, so only immediate, step and time modes produce keywords.
   */
  private String getRampDownKeywordForFcu(String rampDownKeywords) {
    Date date = null;

    if (simultaRDRadioButton.isSelected()) {
      rampDownKeywords = "SETTINGS IMMEDIATELY";
    } else if (radioRDButton.isSelected()) {
      //GUI string format:
      // SETTINGS STEP %3% %4%
      //3 = Total VU 4 = time interval
      date = (Date)spinnerRampDown_2.getValue();
      rampDownKeywords = "SETTINGS STEP " + spinnerRampDown_1.getValue().toString() + " " + isValidDate(date);
    } else if (inRDRadioButton.isSelected()) {
      //GUI string format:
      // SETTINGS TIME <time> <selected radio button text>
      date = (Date)spinnerRampDown_3.getValue();
      if (rBtnRampDown_Rand.isSelected()) {
        rampDownKeywords = "SETTINGS TIME " + isValidDate(date) + " " + rBtnRampDown_Rand.getText().trim().toUpperCase();

      } else if (rBtnRampDown_Liner.isSelected()) {
        rampDownKeywords = "SETTINGS TIME " + isValidDate(date) + " " + rBtnRampDown_Liner.getText().trim().toUpperCase();
      }
    }

    return rampDownKeywords;
  }
  
  

}
