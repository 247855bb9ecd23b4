package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;

public class MultiCompareWindow extends MultiCompareWindowElements
{
  private static String className ="MultiCompareWindow";
  public JFrame jframe=new JFrame();
  /**
   * "NA" is the sentinel that createTableRow compares against when the time fields are left unset.
   */
  private String selectedTRStartTime = "NA";
  private String selectedTREndTime   = "NA";
  /**
   * Name of the current test or session row last added to the table; empty when none is tracked.
   */
  String oldMsrmentName="";
  //This method creates the TC Check Box and its associated text fields.
  public JPanel getIncludeCurrentTestRunCheckBox()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getIncludeCurrentTestRunCheckBox", "", "", "Method Called");

    GridBagLayout gbLayout    = new GridBagLayout();
    JPanel includeTCCheckPanel = new JPanel(new BorderLayout());
    includeTCCheckPanel.setBackground(NSColor.leftPanelcolor());
    includeTCCheckPanel.setLayout(gbLayout);

    GridBagConstraints gbContraints = new GridBagConstraints();
    gbContraints.anchor = GridBagConstraints.WEST;
    gbContraints.insets = new Insets(0, 0, 0, 5);
    gbContraints.gridy = 0;
    gbContraints.gridx = 0;
    gbContraints.weightx = 0;
    includeTCCheckPanel.add(jchkCurrentTestRun, gbContraints);
    
    gbContraints.insets = new Insets(0, 5, 0, 0);
    gbContraints.gridy = 0;
    gbContraints.gridx = 1;
    gbContraints.weightx = 0; 
    includeTCCheckPanel.add(jlblMeasurName, gbContraints);    

    gbContraints.insets = new Insets(0, 10, 0, 0);
    gbContraints.ipadx=150;
    gbContraints.gridy = 0;
    gbContraints.gridx = 2;
    gbContraints.weightx = .05;
    includeTCCheckPanel.add(jtxtMeasurName, gbContraints);   
    // jtxtMeasurName and applyButton are shared fields. Each call of this method or its session
    // counterpart adds one more listener, so after both calls one click runs both handlers. Adding
    // them to this panel also takes them out of any panel they were in before, as Swing allows one
    // parent.
    jtxtMeasurName.addActionListener(new ActionListener()
    {      
      @Override
      public void actionPerformed(ActionEvent e)
      {
        if(e.getSource().toString().trim().equals(""))
        {
          JOptionPane.showMessageDialog(null, " Please Enter the measurment name.", "Error", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        
      }
    });
    
    gbContraints.insets = new Insets(0, 0, 0, 0);
    gbContraints.gridy = 0;
    gbContraints.gridx = 3;
    gbContraints.weightx = 0;
    // The constraints object is reused, so the 150 padding given to the text field must be reset
    // here or the button would be padded too.
    gbContraints.ipadx=0;    
    includeTCCheckPanel.add(applyButton, gbContraints);   
    
 
    applyButton.addActionListener(new ActionListener()
    {      
      @Override
      public void actionPerformed(ActionEvent e)
      {
          Object tableRowData[] = createTableRowForCurrentTest(); 
          // The row name is replaced by the trimmed text, so the duplicate checks and the removal
          // lookup use what the user typed.
          tableRowData[0]=jtxtMeasurName.getText().trim();
          if (jchkCurrentTestRun.isSelected())
          {
            if (jtxtMeasurName.getText().trim().equalsIgnoreCase(""))
            {
              JOptionPane.showMessageDialog(jframe, "Please Enter Measurment Name in TextBox !!!");
              return;
            }
            
            // Indices 1 and 2 hold test run and phase; a match on those, or on the name, means the
            // current run is already listed.
            if (checkDuplicateMeasurmentNames(tableRowData[0].toString())||checkSameTRWithSamePhaseExists(tableRowData[1].toString(),tableRowData[2].toString())!=-1)
            {
              JOptionPane.showMessageDialog(jframe, "Current Test Run Can Be Added Only Once !!!");
            }
            else
            {
          
              Vector<Object[]> data=new Vector<Object[]>();
              data.add(tableRowData);
              addDataInTable(data);
              oldMsrmentName=tableRowData[0].toString();
            }           
          }
          else
          {
            // Unchecking then Apply removes the row whose name matches. The remembered name is
            // cleared only when a row was actually found.
            int index=checkDuplicateMeasurementNameCurrentTestAndSession(tableRowData[0].toString());
            if((tableRowData[0].toString()).equals(oldMsrmentName)&& index!=-1)
            {
              oldMsrmentName="";
            }
            if(index!=-1)
              ((CustomTableModel)jtable.getModel()).removeRow(index);
          }
      }
    });
    
    gbContraints.gridy = 0;
    gbContraints.gridx = 4;
    // This filler takes nearly all spare width, keeping the controls packed to the left.
    gbContraints.weightx = .95;
    JLabel jlblEmptySpace= new JLabel("     ");
    includeTCCheckPanel.add(jlblEmptySpace,gbContraints);
    

    jchkCurrentTestRun.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        enableDisableForIncludeCurrentTestChk();
        if (!jchkCurrentTestRun.isSelected())
        {
            // Unchecking the box removes the current test row at once, without needing Apply.
            int index=getIndexOfCurrentTest();
            if(index!=-1)
              ((CustomTableModel)jtable.getModel()).removeRow(index);

        }
       
      }
    });


    return includeTCCheckPanel;
  }
  
  public JPanel getIncludeCurrentSessionCheckBox()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getIncludeCurrentSessionCheckBox", "", "", "Method Called");

    GridBagLayout gbLayout    = new GridBagLayout();
    JPanel includeTCCheckPanel = new JPanel(new BorderLayout());
    includeTCCheckPanel.setBackground(NSColor.leftPanelcolor());
    includeTCCheckPanel.setLayout(gbLayout);

    GridBagConstraints gbContraints = new GridBagConstraints();
    gbContraints.anchor = GridBagConstraints.WEST;
    gbContraints.insets = new Insets(0, 0, 0, 5);
    gbContraints.gridy = 0;
    gbContraints.gridx = 0;
    gbContraints.weightx = 0;
    includeTCCheckPanel.add(jchkCurrentSession, gbContraints);
    
    gbContraints.insets = new Insets(0, 5, 0, 0);
    gbContraints.gridy = 0;
    gbContraints.gridx = 1;
    gbContraints.weightx = 0; 
    includeTCCheckPanel.add(jlblMeasurName, gbContraints);    

    gbContraints.insets = new Insets(0, 10, 0, 0);
    gbContraints.ipadx=150;
    gbContraints.gridy = 0;
    gbContraints.gridx = 2;
    gbContraints.weightx = .05;
    includeTCCheckPanel.add(jtxtMeasurName, gbContraints);   
    jtxtMeasurName.addActionListener(new ActionListener()
    {      
      @Override
      public void actionPerformed(ActionEvent e)
      {
        if(e.getSource().toString().trim().equals(""))
        {
          JOptionPane.showMessageDialog(null, " Please Enter the measurment name.", "Error", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        
      }
    });
    
    gbContraints.insets = new Insets(0, 0, 0, 0);
    gbContraints.gridy = 0;
    gbContraints.gridx = 3;
    gbContraints.weightx = 0;
    gbContraints.ipadx=0;    
    includeTCCheckPanel.add(applyButton, gbContraints);   
    
 
    applyButton.addActionListener(new ActionListener()
    {      
      @Override
      public void actionPerformed(ActionEvent e)
      {
          Object tableRowData[] = createTableRowForCurrentSesssion();
          tableRowData[0] = jtxtMeasurName.getText().trim();
          
          if (jchkCurrentSession.isSelected())
          {
            if (jtxtMeasurName.getText().trim().equalsIgnoreCase(""))
            {
              JOptionPane.showMessageDialog(jframe, "Please Enter Measurment Name in TextBox !!!");
              return;
            }
            
            // A session row is a duplicate when the name or all four date and time cells match an
            // existing row.
            if (checkDuplicateMeasurmentNames(tableRowData[0].toString()) || checkDuplicateMeasurmentDateTime(tableRowData[1].toString(), tableRowData[2].toString(), tableRowData[3].toString(), tableRowData[4].toString()))
            {
              JOptionPane.showMessageDialog(jframe, "Current Test Session Can Be Added Only Once !!!");
            }
            else
            {
              Vector<Object[]> data=new Vector<Object[]>();
              data.add(tableRowData);
              addDataInTable(data);
              oldMsrmentName = tableRowData[0].toString();
            }           
          }
          else
          {
            int index = checkDuplicateMeasurementNameCurrentTestAndSession(tableRowData[0].toString());
            
            if((tableRowData[0].toString()).equals(oldMsrmentName) && index != -1)
                oldMsrmentName="";
            
            if(index != -1) 
              ((CustomTableModel)jtable.getModel()).removeRow(index);
          }
      }
    });
    
    gbContraints.gridy = 0;
    gbContraints.gridx = 4;
    gbContraints.weightx = .95;
    JLabel jlblEmptySpace= new JLabel("     ");
    includeTCCheckPanel.add(jlblEmptySpace,gbContraints);
    

    jchkCurrentSession.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        enableDisableForIncludeCurrentTestChk();
        // Building the row runs before the selection test and may set oldMsrmentName as a side
        // effect.
        Object tableRowData[] = createTableRowForCurrentSesssion();
        if (!jchkCurrentSession.isSelected())
        {
            int index=getIndexOfCurrentTest();
            
            if((tableRowData[0].toString()).equals(oldMsrmentName) && index != -1)
              oldMsrmentName="";
            
            if(index != -1 || tableRowData[0].toString().contains("Current_Session"))
              ((CustomTableModel)jtable.getModel()).removeRow(index);
        }
       
      }
    });


    return includeTCCheckPanel;
  }
  
  /**
   * Builds a 7-entry row: name, start date, start time, end date, end time, colour, empty last
   * cell. Returns null if any step throws, including a short split or a bad number.
   */
  private Object[] createTableRowForCurrentSesssion() {
    try
    {
      Object[] tableRowData = new Object[7]; 
      GraphPanel gp =Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
      TestRunDataType tRunDataType = getTestRunDataTypeForGranularityByExistingKey(gp,gp.getPanelProperties().getGranularity());
      String panelKey = tRunDataType.getHMapKey(); 
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "", "createTableRowForCurrentSesssion Method called. PanelDataType Key = " + panelKey);


      //Get the test run start data and test duration
      long tStamp = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime, "MM/dd/yy HH:mm:ss",Start.rightPane.testRunData.trTimeZone);
      
      String trStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tStamp,"MM/dd/yyyy  HH:mm:ss",Start.rightPane.testRunData.trTimeZone);
      
      // The format above has two spaces between date and time, so split(" ") yields date, an empty
      // string, then time; the time is therefore at index 2, not 1.
      String [] trStartDateTimeArray = trStartDateTime.split(" ");
      String trstart = trStartDateTimeArray[2];
      String testDuration = Start.rightPane.testRunData.testDuration;
      long testRunDur = ExecutionDateTime.convertFormattedTimeToMillisecond(testDuration, ":");

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "createTableRowForCurrentSesssion Method Called.", "Test Duration =" + testDuration);
      

      //Default Start time
      long startTS = Start.rightPane.testRunData.trStartTimeStamp;
      
      // In continuous mode or for the NV product, the session end is taken from the default
      // time-based data rather than the test start. Partitioned runs carry an absolute timestamp.
      // Otherwise the end is sequence number times interval past the start, e.g. sequence 10 with
      // interval 60000 gives a duration of 600000 and an end 600000 past trStartTimeStamp.
      if(Start.rightPane.testRunData.isnDE_Continuous_Mode() || Start.product.equals("NV"))
      {
        if(Start.rightPane.testRunData.getTestRun_Partition_Type() > 0) 
        {
          startTS = (long) Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
          testRunDur = startTS - Start.rightPane.testRunData.trStartTimeStamp;
        }
        else
        {
          testRunDur = Start.rightPane.testRunData.getDefaultTimeBasedTestRunData().getSeqNumber() * Start.rightPane.testRunData.interval;
          startTS = Start.rightPane.testRunData.trStartTimeStamp + testRunDur;
        }
      }     

      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "createTableRowForCurrentSesssion Method Called.", " TR Start Date =" + trStartDateTimeArray[0]  + " ,TR start time =" + trstart  + " ," + "Test Run Duration in CM =" + ExecutionDateTime.convertTimeToFormattedString(testRunDur, ":"));
      
      //End Time
      String tr_EndTS = ExecutionDateTime.convertDateTimeStampToFormattedString(startTS,"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
      
      // This format has a single space, so the split gives exactly date at index 0 and time at
      // index 1.
      String[] startArray1 = tr_EndTS.split(" ");
    
      
      
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "createTableRowForCurrentSesssion Method Called.", "TR End Date =" + startArray1[0] + " ,TR End time =" + startArray1[1]);
      
      String[] granularityOrCurrentSession = panelKey.split("_");
      
      
      
      //while adding data in table on button click
      if(oldMsrmentName.equals("") && !jtxtMeasurName.getText().equals("")) 
      {
        if(jtxtMeasurName.getText().equals("Current_Session"))
        {
          tableRowData[0] = jtxtMeasurName.getText();
        }
        else {
          
          tableRowData[0] = jtxtMeasurName.getText()+"_Current_Session";
        }
        
        oldMsrmentName=tableRowData[0].toString();
      }
      else
        tableRowData[0] = oldMsrmentName;
      
      // Keys of the form Last_N describe a window of N minutes ending at startTS. Last_5 gives 5 *
      // 60 * 1000 = 300000 ms. A non-numeric N throws, and the catch below returns null.
      if (panelKey.startsWith("Last_"))//current_Session
      {
        long adjustedInterval = Integer.parseInt(granularityOrCurrentSession[1]) * 60 * 1000;
        
        String t_IntervalStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTS-adjustedInterval,"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
        String[] startArray = t_IntervalStartTime.split(" ");
        
        
        // When the run is shorter than the window, the window would begin before the test did, so
        // the test start is used instead.
        if(testRunDur < adjustedInterval )
        {
            tableRowData[1] = trStartDateTimeArray[0];
            tableRowData[2] =  trstart;
        }
        else
        {
              tableRowData[1] = startArray[0];
              tableRowData[2] =  startArray[1];
        }
      }
      else {
        String intervalStartTime = tRunDataType.getStartDateTime();
        
        // Partitioned runs store the interval start as epoch milliseconds. Unpartitioned runs
        // store it as an elapsed "HH:MM:SS" offset that must be added to trStartTimeStamp.
        if(Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)
        {
          String t_TimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(intervalStartTime),"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
          String[] startArray = t_TimeStamp.split(" ");
          tableRowData[1] = startArray[0];
          tableRowData[2] = startArray[1];
        }
        else
        {
          long t_TimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(intervalStartTime, ":");
          t_TimeStamp=Start.rightPane.testRunData.trStartTimeStamp+t_TimeStamp;
          String t_IntervalStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(t_TimeStamp,"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
          String[] startArray = t_IntervalStartTime.split(" ");
          tableRowData[1] = startArray[0];
          tableRowData[2] = startArray[1];
        }

      }
      
      //Current Sesssion
      if (panelKey.startsWith("Last_"))
      { 
        Integer.parseInt(granularityOrCurrentSession[1]);
        tableRowData[3] = startArray1[0];
        tableRowData[4] = startArray1[1];
      }
      else 
      {
        String intervalEndTime = tRunDataType.getEndDateTime();
        
        if(Start.rightPane.testRunData.getTestRun_Partition_Type() > 0)
        {
          String t_TimeStamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(intervalEndTime),"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
          String[] endArray = t_TimeStamp.split(" ");
          tableRowData[3] = endArray[0];
          tableRowData[4] = endArray[1];
        }
        else {
          long t_TimeStamp = ExecutionDateTime.convertFormattedTimeToMillisecond(intervalEndTime, ":");
          t_TimeStamp=Start.rightPane.testRunData.trStartTimeStamp+t_TimeStamp;
          String t_EndIntervalTime=ExecutionDateTime.convertDateTimeStampToFormattedString(t_TimeStamp,"MM/dd/yyyy HH:mm:ss",gp.getPanelProperties().getRightPane().testRunData.trTimeZone);
          String[] endArray = t_EndIntervalTime.split(" ");
          tableRowData[3] =endArray[0];
          tableRowData[4] =endArray[1];
        }
      }
      
      // Current session rows always get this fixed colour instead of the default graph colour.
      tableRowData[5] = new Color(64, 105, 157);
      tableRowData[6] = "";
      if (Start.debugLevel > 0)
        Log.debugLogAlways(className, "", "", "createTableRowForCurrentSesssion Method Called." , "Contents Of Array are : Measure Ment Name =" + tableRowData[0] + " ,Start Date ="  + tableRowData[1] + " ,Start Time =" +tableRowData[2] + " ,End Date =" + tableRowData[3] +" ,End Time" + tableRowData[4]);

      return tableRowData;
    } 
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }

  }
  
   //show the add button
  private JButton getAddButton()
  {
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getAddButton", "", "", "Method Called");
    jbuttonAdd                   = new JButton();
    Border border                = BorderFactory.createRaisedBevelBorder();
    Dimension buttonDimension    = new Dimension(65, 20);
    jbuttonAdd.setText("Add");
    jbuttonAdd.setToolTipText("Add To Compare List");
    jbuttonAdd.setBorder(border);
    jbuttonAdd.setFont(NSColor.mediumPlainFont());
    jbuttonAdd.setBackground(NSColor.buttonBgColor());
    jbuttonAdd.setForeground(NSColor.buttonFgColor());
    jbuttonAdd.setPreferredSize(buttonDimension);
    jbuttonAdd.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent ae)
      {
        // The builder depends on the run type. A null result from failed validation or an
        // exception adds nothing.
        Object tableRowData[] = null;
        if(!isNDEContinuous)
        {
          tableRowData = createTableRow();
        }
        else
        {
          tableRowData = createTableRowForNDECon();
        }
        
        if(tableRowData == null)
          return;
        Vector<Object[]> data=new Vector<Object[]>();
        data.add(tableRowData);
        addDataInTable(data);
      }
    });
    if (Start.debugLevel > 0)
      Log.debugLogAlways(className, "getAddButton", "", "", "Method End.");
    
    return jbuttonAdd;
  }
  
  //create the table row.
  private Object[] createTableRow()
  {
    try
    {
      StringBuffer errMsg = new StringBuffer();
      if(!applyValidation(errMsg))
      {
        JOptionPane.showMessageDialog(null, errMsg.toString(), "Validation", JOptionPane.INFORMATION_MESSAGE);
        return null;
      }
      
      // two extra hidden columns hold the start and end dates
      Object[] tableRowData = new Object[columnNames.length + 2]; 
      
      tableRowData[0] = jtxtMeasureMentName.getText(); 
      tableRowData[1] = jcomboTestRun.getSelectedItem().toString(); //test run
      tableRowData[2] = jcomboTestPhase.getSelectedItem().toString();//Test Phase 
      
      
      tableRowData[3] = jcomboTimeFormat.getSelectedItem().toString();
      tableRowData[4] = jtxtStartDate.getText();
      String startTime = jtxtStartTime.getText();
      // "NA" in the time field means no time was entered, so the time stored for the selected test
      // run is used.
      if(startTime.equals("NA"))
        startTime = selectedTRStartTime;
      tableRowData[5] = startTime;
      tableRowData[6] = jtxtEndDate.getText();
      String endTime = jtxtEndTime.getText();
      if(endTime.equals("NA"))
        endTime = selectedTREndTime;
      
      tableRowData[7] = endTime;
      tableRowData[8] = getDefaultColorForGraph();
      tableRowData[9] = "";
      
      //string value in hidden column when Elasped
      tableRowData[10]=tableRowData[4];
      tableRowData[11]=tableRowData[6];
      
      if(strElasped.equals(jcomboTimeFormat.getSelectedItem().toString().trim()))
      {
        tableRowData[4]=" - ";
        tableRowData[6]=" - ";
      }
      
      return tableRowData;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }

  }
  
//create the table row for NDE Continuous TR.
  private Object[] createTableRowForNDECon()
  {
    try
    {
      StringBuffer errMsg = new StringBuffer();
      if(!applyValidationForNDECon(errMsg))
      {
        JOptionPane.showMessageDialog(null, errMsg.toString(), "Validation", JOptionPane.INFORMATION_MESSAGE);
        return null;
      }
      
      Object[] tableRowData = new Object[7]; 
      
      tableRowData[0] = jtxtMeasureMentName.getText(); 
      tableRowData[1] = jtxtStartDate.getText();
      tableRowData[2] = jtxtStartTime.getText();
      tableRowData[3] = jtxtEndDate.getText();
      tableRowData[4] = jtxtEndTime.getText();
      tableRowData[5] = getDefaultColorForGraph();
      tableRowData[6] = "";
      
      return tableRowData;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return null;
    }

  }
  
}
