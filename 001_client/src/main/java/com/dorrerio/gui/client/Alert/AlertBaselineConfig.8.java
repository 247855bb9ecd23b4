package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.DerivedGraph;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.AlertEx.BaselineConfig;
import pac1.Bean.AlertEx.CustomEventDay;
import pac1.Bean.AlertEx.SpecialDayConfiguration;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;

/**
 * Handles the baseline dialog's combos and buttons. It keeps the baseline table rows in step with
 * arrBaselineConfig, and the special day rows in step with arrSpecialDayConfig.
 */
public class AlertBaselineConfig implements ActionListener, ListSelectionListener
{
  private String className = "AlertBaselineConfig";
  private String userType = "";
  
  private JTable specialDayTable;
  private MyTableModel model2;
  JScrollPane goldTableScrollPanel = null;
  private JTable baselineTable;
  private MyTableModel model;
  private JTable goldenTabel;
  private MyTableModel goldModel;
  private JScrollPane scrollTablePanel;
  
  JScrollPane specialTableScrollPanel = null;
  private int debugLevel = 0;
  /**
   * The baseline table row that an Update writes to.
   */
  private int selectedBLTableIndex;
  
  /**
   * Shared by every instance, and repainted without a null check.
   */
  public static JFrame baselineDialog = null;
  
  private JLabel addCustomEventLabel = null;
  private JLabel goldAdvanceSetting = null;
  private JButton addEventDays = null;
  private JButton applyBaselineButton = null;
  private JButton cancelButton = null;
  
  private CreateImageCombo comboTrends = null;
  private JComboBox comboTimePeriod = null;
  private JComboBox comboEventDayType = null;
  private JComboBox comboEventGoldDayType =null;
  private JTextField txtBaselineName = null;
  private JLabel lblBaselineName = null;
  private JTextField txtNumDay = null;
  private JTextField txtSpecFromDate = null;
  private TimeSpinner txtSpecFromTime = null;
  private JTextField txtSpecToDate = null;
  private TimeSpinner txtSpecToTime = null;

  private String daysText = "days (Min:1, Max:31)";
  private JLabel lblTimeDiff = null;
  private JLabel lblDays = null;
  
  private JPanel specialDayPanelAndTable;
  private JPanel loadBasedPanel;
  private JPanel baselineTablePanel;
  
  private JPanel customEventPanel;
  private JPanel specifiedTimeRangePanel;
  private JPanel movingTimeRangePanel;
  private JPanel eventDayPanel;
  private JPanel dateOfMonthPanel;
  private JPanel weekDayOfMonthPanel;
  private JPanel dayOfYearPanel;
  private JPanel weekDayOfYearPanel;
  private JPanel customDynamicPanel;
  
  private JScrollPane customDynamicScrollPanel;
  
  private String strDateFormat = "MM/dd/yyyy";
  private String timeDifference = "Duration: 0 day, 0 hour. (Min:1, Max:31)";
  
  private JTable loadTable;
  
  /**
   * Shared by every instance, and passed to DerivedGraph as is.
   */
  public static ArrayList<String> arrTierList = null; 
  
  private SpecialDayConfiguration specialDayConfigObj = null;
  private ArrayList<BaselineConfig> arrBaselineConfig = new ArrayList<BaselineConfig>();
  
  private AlertSetting alertSetting = new AlertSetting();
  private ArrayList<SpecialDayConfiguration> arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
  
  /**
   * Shared by every instance. It is replaced with an empty list after a new baseline is applied.
   */
  private static ArrayList<CustomEventDay> arrGoldCustomDays = new ArrayList<CustomEventDay>();
  
  int selectedGoldSpecialRow = 0;
  
  int selectedRow = 0;
  
  /**
   * Dispatches on the action command string. The names must match the commands set on the combos
   * and buttons.
   */
  public void actionPerformed(ActionEvent event)
  {
    if(debugLevel > 2)
      Log.debugLogAlways(className, "actionPerformed", "", "", "method called.");
    
    int index=0;
    String command = event.getActionCommand();
    /****************************************************************
     *  This will work on selection of Baseline Trends combo.
     *****************************************************************/
    if (command.equals("SELECT_TRENDS"))
    {
      // Trend indices 0 and 1 get the tall table; all other trends leave room for the day panel
      // below.
      index = comboTrends.listComboBox.getSelectedIndex();
      // make table size small as it is in case of Custom and Gold Day baseline.
      if(index == 0 || index == 1)
        scrollTablePanel.setPreferredSize(new Dimension(200, 400));
      else
        scrollTablePanel.setPreferredSize(new Dimension(200, 220));
      
      scrollTablePanel.revalidate();
      String tempStr = "";
      // tempStr is filled only for index 4, and that branch never reads it. Every other branch
      // writes "" back, so switching to any other trend clears the day count.
      if (index == 4)
      {
        tempStr = txtNumDay.getText();
      }
      setLabelDayText();
      lblDays.setText(daysText);
      lblDays.repaint();
      txtNumDay.setEditable(true);
      txtBaselineName.setVisible(true);
      lblBaselineName.setVisible(true);
      loadBasedPanel.setVisible(false);
      comboEventDayType.setVisible(true);//For Custom Baseline
      comboEventGoldDayType.setVisible(false);//For Gold Baseline
      specialDayPanelAndTable.setVisible(false);
      goldTableScrollPanel.setVisible(false);
      specialTableScrollPanel.setVisible(false);
      
      // With a specified time range, the duration label is rebuilt whenever the trend changes.
      if (comboTimePeriod.getSelectedIndex() == 1)
      {
        String timeDiffText = getSpecifiedTimeText();
        timeDifference = "Duration: 0 day, 0 hour. "+timeDiffText;
        lblTimeDiff.setText(timeDifference);
        lblTimeDiff.revalidate();
      }
      
        if(index == 0 || index ==1){
          baselineTablePanel.setVisible(true);
          txtNumDay.setText(tempStr);
          if(!userType.equals("Observers"))
            applyBaselineButton.setVisible(true);
          else
            applyBaselineButton.setVisible(false);
          baselineDialog.repaint();
        }
        else if(index == 3) // Gold Baseline
        {
          // The gold table selection starts again from row 0.
          selectedGoldSpecialRow = 0;
          txtNumDay.setText(tempStr);
          comboEventDayType.setSelectedIndex(0);
          comboEventGoldDayType.setSelectedIndex(0);
          comboEventGoldDayType.setVisible(true);
          comboEventDayType.setVisible(false);
          baselineTablePanel.setVisible(true);
          specialDayPanelAndTable.setVisible(true);
          goldTableScrollPanel.setVisible(true);
          specialTableScrollPanel.setVisible(false);
          
          specialDayPanelAndTable.setBorder(BorderFactory.createTitledBorder("Gold Baseline Day(s)"));
        }
        else if(index == 4) // Load Index Based
        {
          txtBaselineName.setVisible(false);
          lblBaselineName.setVisible(false);
          loadBasedPanel.setVisible(true);
          txtNumDay.setBackground(Color.WHITE);
          baselineDialog.repaint();
          
          // This assumes list position i is also row i of the baseline table. Every stored
          // trend-type-4 entry is loaded in turn, so if there are several, the last one stays in
          // the window and in Update mode.
          for(int i = 0; i < arrBaselineConfig.size(); i++)
          {
            if(arrBaselineConfig.get(i) != null && (arrBaselineConfig.get(i).getTrendType() == 4))
            { 
              fillAllContentsInWindow(i);
              selectedBLTableIndex = i;
              baselineTable.setRowSelectionInterval(i, i);
              applyBaselineButton.setText("Update");
              if (userType.equals("Observers"))
              {
                applyBaselineButton.setVisible(false);
                cancelButton.setVisible(false);
              }
              cancelButton.setVisible(false);
              applyBaselineButton.revalidate();
            }
          }
        }
        else
        {
          baselineTablePanel.setVisible(true);
          txtNumDay.setText(tempStr);
          if(!userType.equals("Observers"))
            applyBaselineButton.setVisible(true);
          else
            applyBaselineButton.setVisible(false);
          specialDayPanelAndTable.setVisible(true);
          goldTableScrollPanel.setVisible(false);
          specialTableScrollPanel.setVisible(true);
          comboEventDayType.setSelectedIndex(0);
          comboEventGoldDayType.setSelectedIndex(0);
          specialDayPanelAndTable.setBorder(BorderFactory.createTitledBorder("Override Day(s)"));
        }
      
      // Both day tables are emptied on every trend change, so no rows carry over between trends.
      removeAllRowsFromTable(model2);
      removeAllRowsFromTable(goldModel);
      
      // Leaving Update mode on a trend change drops the pending special days and the name, so a
      // new baseline does not inherit the edited one's data.
      if(index != 4 && applyBaselineButton.getText().equals("Update"))
      {
        applyBaselineButton.setText("Apply");
        cancelButton.setVisible(false);
        arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
        txtBaselineName.setText("");
      }
    } 
    
    /****************************************************************
     *  This will work on selection of Gold Baseline - Event Day type combo.
     *****************************************************************/
    else if (command.equals("EVENT_GOLD_TYPE"))
    {
      index = comboEventGoldDayType.getSelectedIndex();
      eventDayPanel.setVisible(false);
      customEventPanel.setVisible(false);
      addEventDays.setVisible(false);
      addCustomEventLabel.setVisible(false);
      customDynamicPanel.setVisible(false);
      customDynamicScrollPanel.setVisible(false);
      goldAdvanceSetting.setVisible(false);
      
      // Observers never see the Add button.
      if (index != 0 && !userType.equals("Observers"))
      {
        addEventDays.setVisible(true);
      }
      
      // Index 1 shows the event day panel and index 2 the custom event panels. Index 0 shows
      // neither.
      if (index ==1)
      {
        eventDayPanel.setVisible(true);
        goldAdvanceSetting.setVisible(true);
        // observer can't do any modification in baseline.
        if(userType.equals("Observers"))
          goldAdvanceSetting.setEnabled(false);
    
      }
      else if (index == 2)
      {
        addCustomEventLabel.setVisible(true);
        customEventPanel.setVisible(true);
        customDynamicPanel.setVisible(true);
        customDynamicScrollPanel.setVisible(true);
        goldAdvanceSetting.setVisible(true);
        // observer can't do any modification in baseline.
        if(userType.equals("Observers"))
          goldAdvanceSetting.setEnabled(false);
      
      }
      
      // Fields are cleared after each switch so that values from a hidden panel are not added.
      resetEventDayFields();
      
    }
    
    /****************************************************************
     *  This will work on selection of Custom Baseline - Event Day type combo.
     *****************************************************************/
    else if (command.equals("EVENT_DAY_TYPE"))
    {
      dateOfMonthPanel.setVisible(false);
      eventDayPanel.setVisible(false);
      weekDayOfMonthPanel.setVisible(false);
      dayOfYearPanel.setVisible(false);
      weekDayOfYearPanel.setVisible(false);
      addEventDays.setVisible(false);
      customEventPanel.setVisible(false);
      addCustomEventLabel.setVisible(false);
      goldAdvanceSetting.setVisible(false);
      customDynamicPanel.setVisible(false);
      customDynamicScrollPanel.setVisible(false);
      
      // Observers never see the Add button.
      if (comboEventDayType.getSelectedIndex() != 0 && !userType.equals("Observers"))
      {
        addEventDays.setVisible(true);
      }
      
      if (comboEventDayType.getSelectedIndex() == 1)
      {
        dateOfMonthPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() ==3)
      {
        weekDayOfMonthPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() == 4)
      {
        dayOfYearPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() == 5)
      {
        weekDayOfYearPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() == 6)
      {
        eventDayPanel.setVisible(true);
      }
      else if (comboEventDayType.getSelectedIndex() == 7)
      {
        customEventPanel.setVisible(true);
      }
      
      // Fields are cleared after each switch so that values from a hidden panel are not added.
      resetEventDayFields();
    }
    /****************************************************************
     *  This will work on selection of Time Period combo.
     *****************************************************************/
    else if (command.equals("SELECT_TIME_PERIOD"))
    {
      if (comboTimePeriod.getSelectedIndex() == 0)
      {
        specifiedTimeRangePanel.setVisible(false);
        movingTimeRangePanel.setVisible(true);
      }
      else if (comboTimePeriod.getSelectedIndex() == 1)
      {
        specifiedTimeRangePanel.setVisible(true);
        movingTimeRangePanel.setVisible(false);
        
        String timeDiffText = getSpecifiedTimeText();
        timeDifference = "Duration: 0 day, 0 hour. "+timeDiffText;
        lblTimeDiff.setText(timeDifference);
        lblTimeDiff.revalidate();
      }
      // Changing the time period clears all entered fields.
      resetAllFields();
    }
    /****************************************************************
     *  This will work on Add button of event day section.
     *****************************************************************/
    else if (command.equals("ADD_EVENT_DAY"))
    { 
      if(comboEventDayType.isVisible()){
        // Index 0 adds nothing. Index 7 goes through the monthly custom path and does not set an
        // event day name.
        if (comboEventDayType.getSelectedIndex() != 0 && comboEventDayType.getSelectedIndex()!= 7)
        {
          specialDayConfigObj = new SpecialDayConfiguration();
          // The stored type is the combo index minus one, so index 1 gives type 0 and index 7
          // gives type 6. The config is kept only when the helper accepts the entered values.
          specialDayConfigObj.setSpecialDayType((byte)(comboEventDayType.getSelectedIndex() -1));
          specialDayConfigObj.setEventDay(comboEventDayType.getSelectedItem().toString().trim());
                   
          if (getValueToAddInTable(comboEventDayType.getSelectedItem().toString(),specialDayConfigObj))
          {
            arrSpecialDayConfig.add(specialDayConfigObj);
          }
        }
        else if (comboEventDayType.getSelectedIndex() == 7)
        {
          specialDayConfigObj = new SpecialDayConfiguration();
          specialDayConfigObj.setSpecialDayType((byte)(comboEventDayType.getSelectedIndex() - 1));
          if (monthlyCustomEventDay(comboEventDayType.getSelectedItem().toString(),specialDayConfigObj))
          {
            arrSpecialDayConfig.add(specialDayConfigObj);
          }
        }
      }else if (comboEventGoldDayType.isVisible()) {  
        // Gold days go only into the gold table here. Their config list is built on Apply.
        addGoldSpecialDayInTable(comboEventGoldDayType.getSelectedItem().toString());
        
      }
      
    }
    /*******************************************************
     *  This will work on 'Apply' button of Baseline Section
     ******************************************************/
    else if (command.equals("APPLY_BASELINE"))
    {
      //[a] -------------------Baseline Name.-------------------
      String baselineName = txtBaselineName.getText();
      //[b] ------------------Trends-----------------
      String trend = comboTrends.imageText[comboTrends.listComboBox.getSelectedIndex()];
      //[c]--------------Time Period-----------------
      String defaultBl = "";
      String logIdStr = new String("");
      int baseLineIndex = -1;
      int count ;
      // if you have already added trend and want to update then you will get Update button enable.
      if(applyBaselineButton.getText().equals("Update"))
      {
        int row = baselineTable.getSelectedRow();
        if(baselineTable.getValueAt(row, 6) != null)
        baseLineIndex = Integer.parseInt(baselineTable.getValueAt(row, 6).toString());
        if(baselineTable.getValueAt(row, 1) != null)
          defaultBl = (baselineTable.getValueAt(row, 1).toString().equals("DEFAULT"))?"DEFAULT":"";
      }
      else
        baseLineIndex = arrBaselineConfig.size();
      
      String timePeriod;
      if (comboTimePeriod.getSelectedIndex() == 0)
      {
        timePeriod = "Last " + txtNumDay.getText() + " days";
      }
      else
      {
        timePeriod = "From " + txtSpecFromDate.getText() + " " + txtSpecFromTime.getTime() + " to " + txtSpecToDate.getText() + " " + txtSpecToTime.getTime();
      }
     
      // With Load Index Based selected, the name field is hidden, so a blank name means the user
      // tried to add a new baseline rather than update one.
      if(baselineName.trim().equals(""))
      {
        if(comboTrends.listComboBox.getSelectedIndex() == 4)
          JOptionPane.showMessageDialog(null, "'Load Index Based Baseline' cannot be added. You can update available baseline. To update click on baseline name available in baseline table.", "Error",JOptionPane.ERROR_MESSAGE);
        else
          JOptionPane.showMessageDialog(null, "Name cannot be left blank. Provide a valid name.","Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      else if(!baselineName.matches("^[a-zA-Z0-9_][a-zA-Z0-9_ ]+$"))
      {
        JOptionPane.showMessageDialog(null, "Baseline name doesn't allow following characters i.e ~!@#$%^&*(){}[]<>;:|.\r\nEnter valid Baseline name.", "Information", JOptionPane.INFORMATION_MESSAGE);
        txtBaselineName.setText("");
        txtBaselineName.requestFocus(true);
        return;
      }
      else if(baselineName.trim().equals("DEFAULT") || baselineName.trim().equals("default"))
      {
        JOptionPane.showMessageDialog(null, "Baseline name "+baselineName+" is not valid, povide a valid name for baseline.", "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }    
      
      // Only the moving window checks the day count. The specified range instead checks both dates
      // in strDateFormat, and Apply stops when setTimeDifference returns false.
      if (comboTimePeriod.getSelectedIndex() == 0 && txtNumDay.getText().equals(""))
      {
        JOptionPane.showMessageDialog(null, "Last Day cannot be left blank. Provide a last day.","Error",JOptionPane.ERROR_MESSAGE);
        return;
      }
      else if(comboTimePeriod.getSelectedIndex() == 0 && !txtNumDay.getText().equals(""))
      {
        if (!validateNumberOfDay(comboTrends.listComboBox.getSelectedIndex(), txtNumDay.getText()))
        {
          JOptionPane.showMessageDialog(null, "Number of last day(s) should be in given range. ",
              "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
      } // for calculation of time difference in from and to time. 
      else if(comboTimePeriod.getSelectedIndex() == 1)
      {
        if(txtSpecFromDate.getText().equals("") || (!ExecutionDateTime.isValidDate(txtSpecFromDate.getText().trim(), strDateFormat)))
        {
          JOptionPane.showMessageDialog(null, "Enter from date in mm/dd/yyyy format.","Error",JOptionPane.ERROR_MESSAGE);
          return;
        }
        else if(txtSpecToDate.getText().equals("") || (!ExecutionDateTime.isValidDate(txtSpecToDate.getText(), strDateFormat)))
        {
          JOptionPane.showMessageDialog(null, "Enter to date in mm/dd/yyyy format.","Error",JOptionPane.ERROR_MESSAGE);
          return;
        }
        else
        {
          if(setTimeDifference(txtSpecFromDate.getText(), txtSpecFromTime.getTime(), txtSpecToDate.getText(), txtSpecToTime.getTime()))
          {
            lblTimeDiff.setText(getTimeDifference());
            lblTimeDiff.revalidate();
          }
          else
            return;
        }
      }
      
      // A Gold Baseline needs at least one golden day row.
      if (comboTrends.listComboBox.getSelectedIndex() == 3 && goldModel.getRowCount() == 0) {
        JOptionPane.showMessageDialog(null, "Add at least one golden day to create Gold Baseline.", "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // The duplicate check runs only for new baselines. It compares column 2 exactly, so case and
      // surrounding spaces count. count acts as a found flag, and the loop stops at the first
      // match.
      if(!applyBaselineButton.getText().equals("Update"))
      {
        count = 0;
        int numRows = model.getRowCount();
        for (int i = 0; i < numRows; i++)
        {
         if (model.getValueAt(i, 2).equals(baselineName))
         {
           count++;
           break;
         }
        } 
        if(count != 0)
        {
          JOptionPane.showMessageDialog(null, "Baseline Name is already exist.","Error",JOptionPane.ERROR_MESSAGE);
          return;
        }
        
      }
      
      /* If model row count is 0 then new baseline automatically update as a DEFAULT.*/
      if(model.getRowCount()==0)
      {
        defaultBl = (logIdStr.equals(""))?"DEFAULT":"";
        if(alertSetting != null)
        {
          alertSetting.setDefaultBaseline(baselineName);
          setDefaultBaselineInMemory(alertSetting);        }
      }
      
      //[d]--------------Special Day/s---------------------
      Object[] obj = {null, null, null, null, null};
      
      int trendIndex = comboTrends.listComboBox.getSelectedIndex();

      if(trendIndex == 0 || trendIndex == 1)
       
        obj = new Object[] {"", defaultBl, baselineName, trend, timePeriod, "Not Applicable",baseLineIndex};
      
 
      else if(trendIndex == 2)
      {
        // This joins column 2 of each special day row with commas, for example "A,B,C". The empty
        // check means an empty first value gives no leading comma.
        count = specialDayTable.getRowCount();
        String sda = "";
        for(int i=0; i < count; i++)
        {
          if(i == 0 || sda.equals(""))
            sda = specialDayTable.getValueAt(i, 2).toString();
          else
            sda = sda + "," + specialDayTable.getValueAt(i, 2);
        }
        obj = new Object[] {"", defaultBl, baselineName, trend, timePeriod, sda,baseLineIndex};
      }

      else if(trendIndex == 3)
      {
        
        // For Gold Baseline, arrSpecialDayConfig is thrown away and rebuilt row by row from the
        // gold table. The saved order is therefore the table order, including any moves made with
        // the up and down buttons.
        arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
        count = goldenTabel.getRowCount();
        
        String strGoldDays = "";
        for(int i=0; i < count; i++)
        {
          if(i == 0 || strGoldDays.equals(""))
            strGoldDays = goldenTabel.getValueAt(i, 3).toString();
          else
            strGoldDays = strGoldDays + "," + goldenTabel.getValueAt(i, 3);
          addDataInArrSpecialDayConf(i);
        }
        obj = new Object[] {"", defaultBl, baselineName, trend, timePeriod, strGoldDays, baseLineIndex};

      }
      
      else if(trendIndex == 4)
      {
        obj = new Object[] {"", defaultBl, baselineName, trend, timePeriod, "Not Applicable", baseLineIndex};
      }
     
      //Empty table.
      removeAllRowsFromTable(model2);
      removeAllRowsFromTable(goldModel);
      // set object into baseline config.
      setObjectIntoBaselineConfig();
      
      if(applyBaselineButton.getText().equals("Update"))
      {
        for(int i = 0; i<obj.length; i++)
        {
          // The row written is selectedBLTableIndex, not the row whose column 6 gave
          // baseLineIndex.
          model.setValueAt(obj[i], selectedBLTableIndex ,i);
        }
        model.fireTableDataChanged();
      }
      else
      {
        model.addRow(obj);
        model.fireTableDataChanged();
      }
      lblTimeDiff.setText("Duration: 0 day, 0 hour. (Min: 1, Max: 31)");
      lblTimeDiff.revalidate();
      
      resetAllFields();
      txtBaselineName.setText("");
      // The button text is checked before it is reset. After an Update, the config lists are kept;
      // after a new Apply, they are replaced with empty lists.
      if(applyBaselineButton.getText().equals("Update"))
        applyBaselineButton.setText("Apply");
      else
      {
        arrSpecialDayConfig = new ArrayList<SpecialDayConfiguration>();
        arrGoldCustomDays = new ArrayList<CustomEventDay>();
      }
      comboTrends.listComboBox.setSelectedIndex(0);
    }
    
    /****************************************************************
     *  This will work on Move row up button of special Day table 
     *****************************************************************/
    else if (command.equals("MOVE_ROW_UP"))
    {
      // This local variable hides the field of the same name, so the field is not changed here.
      int selectedRow = -1;
      
      if(specialDayTable.isVisible())
      {
        selectedRow =  specialDayTable.getSelectedRow();
        // Row 0 cannot move up, and -1 (no selection) is skipped as well.
        if (selectedRow >= 1)
        {
          // The special day rows and arrSpecialDayConfig are swapped together so that list order
          // keeps matching row order. The gold table needs no such swap because its config list is
          // rebuilt from the rows on Apply.
          if (moveRowUpDown(model2, selectedRow, selectedRow - 1) == true)
          {
            Collections.swap(arrSpecialDayConfig, selectedRow, selectedRow - 1);
            specialDayTable.getSelectionModel().setSelectionInterval(selectedRow - 1, selectedRow - 1);
          }
        }
      }
      // Both tables are checked on their own, so whichever one is visible is the one that moves.
      if(goldenTabel.isVisible())
      {
        selectedRow = goldenTabel.getSelectedRow();
        
        if(selectedRow >= 1 && moveRowUpDown(goldModel, selectedRow, selectedRow - 1) == true)
        {
          goldenTabel.getSelectionModel().setSelectionInterval(selectedRow - 1, selectedRow - 1);
        }
      }
    }

    /****************************************************************
     *  This will work on Move row down button of special Day table 
     *****************************************************************/
    else if (command.equals("MOVE_ROW_DOWN"))
    {
      int selectedRow = -1;
      
      if(specialDayTable.isVisible())
      {
        selectedRow = specialDayTable.getSelectedRow();
        int count = specialDayTable.getRowCount();
        // The last row cannot move down, and -1 (no selection) is skipped as well.
        if (selectedRow >= 0 && selectedRow < (count - 1))
        {
          if (moveRowUpDown(model2, selectedRow, selectedRow + 1) == true)
          {
            Collections.swap(arrSpecialDayConfig, selectedRow, selectedRow + 1);
            specialDayTable.getSelectionModel().setSelectionInterval(selectedRow +1, selectedRow + 1);
          }
        }
      }
      
      if(goldenTabel.isVisible())
      {
        selectedRow = goldenTabel.getSelectedRow();
        int count = goldenTabel.getRowCount();
        if (selectedRow >= 0 && selectedRow < (count - 1))
        {
          if (moveRowUpDown(goldModel, selectedRow, selectedRow + 1) == true)
          {
            goldenTabel.getSelectionModel().setSelectionInterval(selectedRow +1, selectedRow + 1);
          }
        }
      }
      
    }
    
    /*******************************************************
     *  This will work on 'Add' button of Load Based Baseline.
     ******************************************************/
    else if (command.equals("ADD_LOAD"))
    {
      if(debugLevel > 2)
        Log.debugLogAlways(className, "readBaselinesObject", "", "", "arrSpecialDayConfig = "+arrSpecialDayConfig.toString());
      
      // DerivedGraph is given this instance and the tier names already in column 0 of the load
      // table.
      DerivedGraph dgObj = new DerivedGraph();
      dgObj.setCallFromAlertBaseline(true);
      dgObj.setAlertBaselineConfig(this);
      
      ArrayList<String> addedTierList = new ArrayList<String>();
      
      int count = loadTable.getRowCount();
      for(int i = 0 ; i < count; i++)
      {
        addedTierList.add(loadTable.getValueAt(i, 0).toString());
      }
      dgObj.setAddedTierList(addedTierList);
      dgObj.setTierList(arrTierList);

      dgObj.createAndShowComponent();
    } 
    
    /*******************************************************
     *  This will work on 'Save' button of Baseline.
     ******************************************************/
    else if (command.equals("SAVE_BASELINE"))
    {
    }
  }

}
