package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;

/**
 * Add or edit window for one alert rule. It validates the form and builds an AlertRule, then sends
 * it off the calling thread.
 */
public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener
{
  static String className = "AlertRuleAddEdit";
  private JPanel metricPanel = null;
  private JPanel derivedPanel = null;
  private JTextField txtDerivedMetricGroup = null; 
  private JTextField txtDerivedMetric = null;
  private JTextField ruleNameTxt = null;
  private JComboBox thresholdTypeCombo = null;
  private JComboBox dataPointCombo = null;
  private JTextField secondsTxt = null;
  private JTextField minutesTxt = null;
  private JTextField dataPointTxt;
  private JLabel helpLabel = null;
  private DefaultListModel listModelGraphName = null;
  private DefaultListModel listModelAddedGraph = null;
  private JComboBox groupNameCombo = null;
  private JComboBox timeWindowCombo = null;
  private JComboBox timeWindowDurationHourlyCombo = null;
  private JList addedGraphNameList = null;
  private JList graphNameList = null;
  
  public JTextArea capacityAlertMsgTxt = null;
  public JTextField capacityCriticalTxt = null;
  public JTextField capacityMajorTxt = null;
  public JTextField capacityMinorTxt = null;
 
  
  public JRadioButton nanMajor = null;
  public JRadioButton nanMinor = null;
 
        
  // Thread Dump Checkbox 
  public JCheckBox chkCapacityEnableThreadDump;
  public JCheckBox chkCapacityAler;
  
  // Capacity Thread Dump Interval
  public JTextField txtCapacityThreadDumpInterval = null;
  public JComboBox capacityOpertionCombo = null;
  public JComboBox capacityBaselineTypeCombo = null;
  public JTextField txtCapacityThreadDumpCount = null;
  public ButtonGroup capacityButtonGrp;
 
  public JComboBox behaviorOpertionCombo = null;
  public JComboBox behaviorBaselineCombo = null;
  public JTextArea behaviorAlertMsgTxt = null;
  public JTextField behaviorCriticalTxt = null;
  public JTextField behaviorMajorTxt = null;
  public JTextField behaviorMinorTxt = null;
  public JTextField behaviorDiffTxt = null;
  public JTextField minCapacityValueTxt = null;
  
  public JCheckBox chkBehaviorEnableThreadDump;
  public JCheckBox chkBehaviorAlert;
  public JCheckBox chkBehaviorDiff;
  public JCheckBox chkMinCapacityValue;
  
  public JTextField behaviorTxtThreadDumpCount = null; //No of Thread Dump
  public JTextField behaviorTxtThreadDumpInterval = null; // Interval of time
  public ButtonGroup behaviorbuttonGrp;
  JTextField capacityBaselineTxt = null;
  private String behaviorDiffLblText = null;
 
  private JTextArea descriptionTxt = null;
  public JCheckBox chkActive;
  public JCheckBox chkBusiness;
  private JRadioButton radioNormalGraph = null;
  public JTextArea txtAreaDerived = null;
 
  int alertDebugLevel = 0;
  AlertRuleTabularView alertRuleTabularView = null;
  private ArrayList<String> rulesNameList = null;
  /**
   * 0 creates a new rule. 1 edits alertRuleObj and runs the policy check. Any other value is
   * handled as an update.
   */
  byte mode;
  private HashMap<Integer, String> groupInfoMap = new HashMap<Integer, String> ();
   
  private Set<String> GraphNameList = new HashSet<String>();
  private AlertRule alertRuleObj = null;
  String lblMsg = "" ;
  
  private ArrayList<AlertRule.VectorWithMode> indicesList;
  /**
   * 0 means no indices mode. Removing an added graph resets it to 0.
   */
  private byte indicesType;

  private JCheckBox chkStatus;
  private JTextField milisecField;
  private JCheckBox timeWindowSyncChk;
  protected GraphNames graphNames;
  private String[] loadBaselineTiers = null;
 
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    // Dispatch compares the exact runtime class name, so a subclass of JComboBox or JRadioButton
    // would not match and would fall through to the JButton cast below.
    if(( ae.getSource().getClass().toString()).equals("class javax.swing.JComboBox"))
    {
      JComboBox sourceComboBox = (JComboBox)ae.getSource();
     
      if(sourceComboBox.getActionCommand().equals("0"))
      {
        // The set de-duplicates names within one group load. It is cleared on every group change
        // so names from the previous group do not block the new ones.
        GraphNameList.clear();
        
        if(sourceComboBox.getSelectedItem().toString().equals("--Select Metric Group--")) {
          listModelGraphName.removeAllElements();
          listModelGraphName.add(0, "--Select Metric Name--");
          return;
        }
        
        listModelGraphName.removeAllElements();
        // Changing the group also drops any graph already added, so a rule never keeps a graph
        // from a different group.
        listModelAddedGraph.removeAllElements(); 
      
        // This is a reverse lookup from the group name to its id. The first match wins, and -1
        // remains when no name matches.
        int groupId = -1;
        
        for (Integer key : groupInfoMap.keySet()) {
          if (groupInfoMap.get(key).equals(groupNameCombo.getSelectedItem())) {
            groupId = key;
            break;
          }
        }
                        
        // This local array shadows the graphNameList JList field until the end of this block, so
        // graphNameList here means the names returned for the group.
        String[] graphNameList = graphNames.getAllGraphNamesByGroupId(groupId);
        
        // idxString moves forward only when a name is actually added, so duplicate names leave no
        // gaps in the list model.
        int idxString = -1;
        for (int idx = 0; idx < graphNameList.length; idx++)
        {
          String gphName = "";
          gphName = graphNameList[idx];
          
          if (!GraphNameList.contains(gphName)) {
            GraphNameList.add(gphName);
            listModelGraphName.add(++idxString, gphName);
          }
        }
      }
      else if(sourceComboBox.getActionCommand().equals("1"))
      {
        int selectIdx = sourceComboBox.getSelectedIndex();

        // The operator index is saved before the operator items are rebuilt, then restored only if
        // that index still exists in the new item list.
        int iselectedIndex = capacityOpertionCombo.getSelectedIndex();
        updateCapOperatorsInCombo(selectIdx);

        if (iselectedIndex < capacityOpertionCombo.getItemCount()) 
          capacityOpertionCombo.setSelectedIndex(iselectedIndex);
        

        if (selectIdx == 0) 
          helpLabel.setVisible(false);
        else 
          helpLabel.setVisible(false);
      }
    }
    else if(( ae.getSource().getClass().toString()).equals("class javax.swing.JRadioButton"))
    {
      JRadioButton JrdButton = (JRadioButton)ae.getSource();
      if(JrdButton.getActionCommand().equals("normal"))
      {
        derivedPanel.setVisible(false);
        metricPanel.setVisible(true);
      }
      else if(JrdButton.getActionCommand().equals("derived"))
      {
        derivedPanel.setVisible(true);
        metricPanel.setVisible(false);
      }
    }
    else
    {
      // Every source that is not a plain JComboBox or JRadioButton is assumed to be a JButton, and
      // any other source makes this cast throw ClassCastException.
      String command = ((JButton)ae.getSource()).getActionCommand();
      if(command.equals("3"))
      {
        String groupName = listModelGraphName.get(0).toString();
        String grpName = (String)groupNameCombo.getSelectedItem();
       
        // If Group not selected
        if(grpName.equals("") || grpName.equals("--Select Metric Group--"))
        {
          JOptionPane.showMessageDialog(null,"Select Group Name for Rule.","Information", 
                            JOptionPane.INFORMATION_MESSAGE);
          
          return;
        }
        
        // At most one graph per rule, so adding is refused once the list already holds one.
        if (listModelAddedGraph.size() == 1)
        {
          JOptionPane.showMessageDialog(null, "Only one graph can be added in rule.", "Information", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        
        // Only the placeholder test decides this, because "A && B || B" reduces to B. Selecting a
        // row has no effect while the first entry is the placeholder.
        if(graphNameList.isSelectionEmpty()&& groupName.equals("--Select Metric Name--") ||  groupName.equals("--Select Metric Name--")) {
          JOptionPane.showMessageDialog(null, "Select the Vector Name", "Information", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        // A null result means there is nothing to add, and the method returns without a message.
        Object selectedGraph = getVectorList((byte)0, false);
        if (selectedGraph == null) 
          return;
        
        listModelAddedGraph.add(listModelAddedGraph.size(),selectedGraph);
      }
      
      else if(command.equals("4"))
      {
        if(addedGraphNameList.isSelectionEmpty())
        {
          JOptionPane.showMessageDialog(null,
              "Please select atleast one graph to remove from the list.","Information", 
              JOptionPane.INFORMATION_MESSAGE);

          return;
        }
        
        Object [] selGph = addedGraphNameList.getSelectedValues();
                 
        for(int idxSelGph=0; idxSelGph<selGph.length;idxSelGph++)
        {
          listModelAddedGraph.removeElement(selGph[idxSelGph]);
          // Removing any added graph resets the indices mode to 0, which discards the cached
          // indices choice.
          if (indicesType != 0) indicesType = 0;
        }         
      }
      else if(command.equals("5"))
      {
        // The parent view's buttons are re-enabled before this window closes.
        if(alertRuleTabularView != null) alertRuleTabularView.enableButtons();
        dispose();
           
      }
      else if(command.equals("7"))
      {
        String ruleName = "";
        String selectedGraph="";
        ruleName = ruleNameTxt.getText().trim();
        String minutes = minutesTxt.getText().trim();
        String seconds= secondsTxt.getText().trim();   
        String milisec = milisecField.getText().trim();
        
        
        long milisecSec = 0;
        if(alertDebugLevel > 0){Log.debugLogAlways(className,"actionPerformed","","","Save Operation is called.");}
             
        // Blank Rule Name check
        if(ruleName.equals(""))
        {
          if(alertDebugLevel > 0){Log.debugLogAlways(className,"actionPerformed","","","Rule Name Field is blank in Save Opeartion");}
          JOptionPane.showMessageDialog(null,"Rule name cannot be blank.",
                                        "Information", JOptionPane.INFORMATION_MESSAGE);
          ruleNameTxt.requestFocus();

          return;
        }
               
        if(rulesNameList!=null)
        {
          if(alertDebugLevel > 0){Log.debugLogAlways(className,"actionPerformed","","","Rule Name List is not Blank.");}
          // Duplicate names are checked only when a name list was supplied. The comparison uses
          // the trimmed name.
          if(rulesNameList.contains(ruleName))
          {
            if(alertDebugLevel > 0){Log.debugLogAlways(className,"actionPerformed","","","Rule Name Contains in List.");}
            JOptionPane.showMessageDialog(null,"Rule name " + ruleNameTxt.getText() + " is already exist.\r\nPlease use different rule name."
                                 ,"Information", JOptionPane.INFORMATION_MESSAGE);
            ruleNameTxt.requestFocus();
            return;
          }
        }
        

        // ',' and '|' are rejected anywhere in the rule name.
        if(ruleName.contains(",") || ruleName.contains("|"))
        {
          JOptionPane.showMessageDialog(null,"Invalid Rule Name \r\n Charactars ',' and '|' are not allowed in rule name.","Information", JOptionPane.INFORMATION_MESSAGE);
          ruleNameTxt.requestFocus(true);
          return;
        }
                
        // Threshold index 1 takes the time window from the duration combo: index 0 gives 86400
        // sec, index 1 gives hours*3600 (2 gives 7200), and index 2 gives minutes*60 (15 gives
        // 900). All other types use the minute and second fields.
        int timewindow = 0;

        // Time Window Fields check for Moving Check
        if(thresholdTypeCombo.getSelectedIndex()!=1)
        {
          if(seconds.equals("") && minutes.equals(""))
              {
            JOptionPane.showMessageDialog(null,"Enter Time Window For Rule.",
                                          "Information", JOptionPane.INFORMATION_MESSAGE);
              secondsTxt.requestFocus();
              minutesTxt.requestFocus();
              
            return;
          }
          // Non-numeric text throws NumberFormatException here, and this method does not catch it.
          // The same applies to the other parseInt and parseDouble calls below.
          if(!minutes.equals("")&& Integer.parseInt(minutes) > 1440)
          {
            JOptionPane.showMessageDialog(null,"Time Window must not be exceed than one Day(1440 min).",
                                          "Information", JOptionPane.INFORMATION_MESSAGE);          
            return;
          }
          if(!seconds.equals("")&& Integer.parseInt(seconds) > 86400)
          {
            JOptionPane.showMessageDialog(null,"Time Window must not be exceed than one Day(86400 sec(s)).",
                                          "Information", JOptionPane.INFORMATION_MESSAGE);          
            return;
          }
          // If timewindow fields are not blank
          if(!minutes.equals("")|| !seconds.equals(""))
          {
            if(!minutes.equals("")){
               // Minutes and seconds add up, for example 2 min and 30 sec give 150 sec. Each field
               // is capped on its own, and the sum is checked again, so 1440 min plus 1 sec
               // (86401) is rejected.
               timewindow = Integer.parseInt(minutes) * 60;}
            if(!seconds.equals("")){
               timewindow += Integer.parseInt(seconds);}
            if(timewindow > 86400)
            {
              JOptionPane.showMessageDialog(null,"Time Window must not exceed 1 day(1440 min)", "Information", JOptionPane.INFORMATION_MESSAGE);
              
              return;
            }
            if(timewindow==0)
            {
              JOptionPane.showMessageDialog(null,"Time window must be greater than 0 min 0 sec.", "Information", JOptionPane.INFORMATION_MESSAGE);
              return;
            }
          }
        }
        else{
          //Calculate time window for hourly based type rule
          if(timeWindowCombo.getSelectedIndex()==0){
            //24hrs time 
            timewindow = 86400; //1Day. Unit:sec.
          }else if(timeWindowCombo.getSelectedIndex()==1){
            //Hourly Basis
            timewindow = Integer.parseInt(timeWindowDurationHourlyCombo.getSelectedItem().toString()) *60 *60;//sec.
          }else if(timeWindowCombo.getSelectedIndex()==2){
            //Minutes Basis
            timewindow = Integer.parseInt(timeWindowDurationHourlyCombo.getSelectedItem().toString()) *60;
          }
          
        }
             
        //Check status field (minutes)
        if(chkStatus.isSelected()){
          if(milisec.equals("")&& chkStatus.isSelected()){       
            JOptionPane.showMessageDialog(null,"Check status should not be empty.",
                                           "Information", JOptionPane.INFORMATION_MESSAGE);            
             return;
          }
          // The check status value is in minutes, from 30 to 120. It is stored in milliseconds, so
          // 30 becomes 1,800,000. It stays 0 when the box is unchecked.
          if((Integer.parseInt(milisec)<30)||(Integer.parseInt(milisec)>120)){
                JOptionPane.showMessageDialog(null,"Check status should be in range of 30 minutes to 2 hours",
                                        "Information",JOptionPane.INFORMATION_MESSAGE);            
                 return;
          }
          if(!milisec.equals("")){
             milisecSec=Long.parseLong(milisec)*60*1000;}
        }
             
      if(radioNormalGraph.isSelected())
      {
        // If group is not selected in Add Rule
        if(groupNameCombo.getSelectedItem().equals("") || groupNameCombo.getSelectedItem().equals("--Select Metric Group--"))
          {
            JOptionPane.showMessageDialog(null,"Select Group Name for Rule.","Information", 
                                          JOptionPane.INFORMATION_MESSAGE);
          
            return;
          }
     
        // A load index baseline needs hierarchy meta data for the group. "-" or "NA" means there
        // is none.
        if(chkBehaviorAlert.isSelected() && behaviorBaselineCombo.getSelectedItem().equals("Load Index Based Baseline")) { // if baseline is load index, we force user to configure the rules with proper topology only
          String hierarchicalComponent = graphNames.getHirarchicalComponentByGroupId(graphNames.getGroupIdByGroupName((String)groupNameCombo.getSelectedItem()));
          if(hierarchicalComponent.equals("-") || hierarchicalComponent.equals("NA")) {
            JOptionPane.showMessageDialog(null, "Rule must have Meta data and first level should be a Tier.", "Information", JOptionPane.INFORMATION_MESSAGE);
            return; 
          }
        }

        // A normal rule must hold exactly one graph. These two checks reject zero graphs and more
        // than one.
        if(listModelAddedGraph.size() < 1)
        {
          JOptionPane.showMessageDialog(null,"Please Select a Graph.",
                                        "Information", JOptionPane.INFORMATION_MESSAGE);            
             return;
 
        }
        
        if(listModelAddedGraph.size() > 1)
        {
          JOptionPane.showMessageDialog(null,"Please select one graph in a rule.",
                                        "Information", JOptionPane.INFORMATION_MESSAGE);     
             return;
        }
      }
      else
      {
        if(txtDerivedMetricGroup.getText().trim().length() == 0)
        {
          JOptionPane.showMessageDialog(null,"Please provide Metric Group name.",
                                        "Information", JOptionPane.INFORMATION_MESSAGE);     
          return;
        }
        
        if(txtDerivedMetric.getText().trim().length() == 0)
        {
          JOptionPane.showMessageDialog(null,"Please provide Metric name.",
                                        "Information", JOptionPane.INFORMATION_MESSAGE);     
          return;
        }  
        
        if(txtAreaDerived.getText().equals(""))
        {
          JOptionPane.showMessageDialog(null,"Please enter Derived Expression.",
                                        "Information", JOptionPane.INFORMATION_MESSAGE); 
            return;
        }
      }
      
         // Data point type is 1 only for combo index 1. Pattern threshold (index 2) forces type 0
         // and 100 percent, percentage threshold (index 3) takes 1 to 100 from the field, and
         // every other type keeps 1.
         int checkDataPoint = 0;
         if(dataPointCombo.getSelectedIndex()==1) checkDataPoint=1;
         
         int pctCheckDataPointVal = 1;
         
         if(thresholdTypeCombo.getSelectedIndex() == 2)
         {//if threshold type is Pattern base
           checkDataPoint = 0;
           pctCheckDataPointVal = 100;
         }
         else if(thresholdTypeCombo.getSelectedIndex() == 3)
         {//if threshold type is Percentage base
           if(dataPointTxt.getText().length()==0)
           {
             JOptionPane.showMessageDialog(null,"Percentage data point should not be empty. Please enter some value.","Information", 
                                             JOptionPane.INFORMATION_MESSAGE);  
             return;
           }
           
           pctCheckDataPointVal = Integer.parseInt(dataPointTxt.getText());

           if (pctCheckDataPointVal < 1 || pctCheckDataPointVal > 100)
           {
             JOptionPane.showMessageDialog(null,
                                             "Percentage data point should be between 1 to 100 (inclusive).",
                                             "", JOptionPane.INFORMATION_MESSAGE);

             return;
           }
         }
        
        //  Check if both capacity and behavior alerts have been selected at the same time
        int alert_type = -1;
        
        if(chkCapacityAler.isSelected())
          alert_type = 0;
        
        else if(chkBehaviorAlert.isSelected())
          alert_type = 1;
        
        if(chkCapacityAler.isSelected() && chkBehaviorAlert.isSelected())
          alert_type = 2;
        
        // The policy check runs only in edit mode, against the existing rule's id and name.
        if(mode == 1 && alertRuleTabularView != null && !alertRuleTabularView.validatePolicyInRule(alertRuleObj.getRuleID(), (byte)alert_type, alertRuleObj.getRuleName()))
        {
          return;
        }
       
        // getting the SelectedGraphName
        for (int idxListModel = 0; idxListModel < listModelAddedGraph.size(); idxListModel++)
        {
            selectedGraph = listModelAddedGraph.get(idxListModel).toString();
    
            if(alertDebugLevel > 0){Log.debugLogAlways(className,"actionPerformed","","","SelectedGph = " + selectedGraph);}
        }

        
        int groupId = -1;
        for (Integer key : groupInfoMap.keySet()) {
          if (groupInfoMap.get(key).equals(groupNameCombo.getSelectedItem())) {
            groupId = key;
            break;
          }
        }
                
        String vectorName = "NA";
        short  graphId = -1;
        if(radioNormalGraph.isSelected())
        {
          //Retriving Vector Name from the Selected Graph Name
          int idx = selectedGraph.indexOf("-");
          
          if (idx != -1)
            vectorName = selectedGraph.substring(idx + 1, selectedGraph.length());
          
          String[] graphNameArray = graphNames.getGraphNameArrayByGroupId(groupId);

          for (int tmpIdx = 0; tmpIdx < graphNameArray.length; tmpIdx++) {
            // The graph id is matched on the current selection in the left name list, not on the
            // added entry. The names and ids arrays are parallel, so the id is taken at the same
            // index.
            if (graphNameArray[tmpIdx].equals(graphNameList.getSelectedValue().toString().trim())) {
              graphId = graphNames.getGraphIdArrayByGroupId(groupId)[tmpIdx];
              break;
            }
          }
      
          
          // A graph that is not found in the selected group is rejected unless indicesType is 3,
          // which skips this check.
          if (groupId != -1 && graphId == -1 && indicesType != 3) {
            JOptionPane
                .showMessageDialog(null,
                                   "Added Graph does not belong to the selected Group. Either select an appropriate group or add graph from the selected group.",
                                   "Information", JOptionPane.INFORMATION_MESSAGE);
            return;
          }  

          if(chkBehaviorAlert.isSelected() && behaviorBaselineCombo.getSelectedItem().equals("Load Index Based Baseline")) {  //Load based baseline requires a Tier based rule
            ArrayList<String> vectorNames = new ArrayList<String>();  
            
            for(int i=0; i<indicesList.size(); i++){
              vectorNames.add(indicesList.get(i).getVectorName());
            }
            
            // A null or empty tier list makes the load index baseline unusable for any rule.
            if(loadBaselineTiers == null || loadBaselineTiers.length == 0) {
              JOptionPane.showMessageDialog(null, "Load Base Configuration is not applicable. Please choose other type of baseline.", "Information", JOptionPane.INFORMATION_MESSAGE);
              return;
            } else if(!RuleUtility.isRuleTierMatched(loadBaselineTiers, groupId,graphId, vectorNames, indicesType, graphNames)) {
              JOptionPane.showMessageDialog(null, "The Load index based baseline can only be configured for the rules containing Tier in Topology, Please either select a Tier based rule or choose other type of baseline.", "Information", JOptionPane.INFORMATION_MESSAGE);
              return;
            }
          }
        }
          
        
        Log.debugLogAlways(className,"actionPerformed","","","chkActive checkbox is " + chkActive.isSelected() + " capacityCheckbox is "+ chkCapacityAler.isSelected() + "behavior Checkbox is " + chkBehaviorAlert.isSelected() + ", loadBaselineTiers = "+Arrays.toString(loadBaselineTiers));
       
        // An active rule needs at least one alert type. An inactive rule may have none, but only
        // after confirmation below.
        if(chkActive.isSelected())
        {
          // no Alerts Checkbox is selected
          if(!chkCapacityAler.isSelected() && !chkBehaviorAlert.isSelected())
          {
            JOptionPane.showMessageDialog(null,"Select at least one alert type (Capacity or Behavior)","Information", 
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
          }
        }
      
        // A false result stops the save before any rule object is built or changed.
        if((capacityBehaviorChk()) == false) return;
      
      
        int policyId = -1;
      
        // Take the user confirmation when no alert type is selected
        if(!chkCapacityAler.isSelected() && !chkBehaviorAlert.isSelected())
        {
          int confirm = JOptionPane.showConfirmDialog(null,"Do you want to save Rule without select any Alert.","Information", JOptionPane.YES_NO_CANCEL_OPTION);
         
          // Only YES (0) continues. NO, CANCEL or closing the dialog aborts the save.
          if(confirm != 0) 
            return;
        }
      
        AlertRule alertRule = null;
      
        // Edit mode changes alertRuleObj itself, so setters that run before a later validation
        // return (for example a missing baseline or minimum value) stay applied to that object.
        if(mode == 0)
       
          alertRule = new AlertRule();
        
        else
        {
          alertRule = alertRuleObj;
        }
   
        alertRule.setRuleName(ruleName);
        // Combo index n maps to threshold type n+1. The sync flag is set only for type 2.
        if(thresholdTypeCombo.getSelectedIndex()==0) alertRule.setThreshType((byte)1);
        else if(thresholdTypeCombo.getSelectedIndex()==1){
          alertRule.setThreshType((byte)2);
          alertRule.setSyncEnable(timeWindowSyncChk.isSelected());
        }
        else if(thresholdTypeCombo.getSelectedIndex()==2) alertRule.setThreshType((byte)3);
        else if(thresholdTypeCombo.getSelectedIndex()==3) alertRule.setThreshType((byte)4);
       
        alertRule.setTimeWindow(timewindow);
        // Two overloads are used: the long carries the interval and the boolean carries whether
        // checking is on.
        alertRule.setCheckStatus(milisecSec); 
        alertRule.setCheckStatus(chkStatus.isSelected()); 
        alertRule.setBusinessHealthGeoMap(chkBusiness.isSelected());
        alertRule.setCheckDataPtType((byte)checkDataPoint);
        alertRule.setPctCheckDataPoint(pctCheckDataPointVal);
        alertRule.setGroupName((String)groupNameCombo.getSelectedItem());
        alertRule.setGroupID(groupId);

        if(radioNormalGraph.isSelected())
        {
          alertRule.setGraphType((byte)1);
          if (mode == 1) {
            String graphSelectedName = (String)graphNameList.getSelectedValue();
            if (graphSelectedName == null || graphSelectedName.equals("")) {
              graphSelectedName = alertRule.getGraphName();
            }
            alertRule.setGraphName(graphSelectedName);
          } else {
            alertRule.setGraphName((String)graphNameList.getSelectedValue());
          }
          alertRule.setGraphID(graphId);
          alertRule.setVectorName(vectorName.trim());
          
          ArrayList<AlertRule.VectorWithMode> vpList = new ArrayList<AlertRule.VectorWithMode>();
          // A non-zero indices mode stores the cached vector list and mode. If nothing was cached,
          // it falls back to the list already on the rule.
          if(indicesType != 0) {// set the cached indices data when an indices mode is set
            if(indicesList == null)
              indicesList = alertRuleObj.getAlVectorList();
            alertRule.setAlVectorList(indicesList);
            alertRule.setVectorMode(indicesType);
          }else {
            // Without an indices mode the rule gets a single "NA" vector with mode 0.
            vpList.add(alertRule.new VectorWithMode("NA", indicesType));
            alertRule.setAlVectorList(vpList);
          }
          
        }
        else
        {
          alertRule.setGraphType((byte)2);
          alertRule.setDerivedExpression(txtAreaDerived.getText());
          // A derived rule replaces the group name set above with the typed metric group.
          alertRule.setGroupName(txtDerivedMetricGroup.getText().trim());
          alertRule.setGraphName(txtDerivedMetric.getText().trim());
          alertRule.setVectorName("NA");
        }
        
        String strRuleDes = "";
        
        // A whitespace-only description is stored as "". Otherwise newlines become spaces and the
        // text is not trimmed.
        if(descriptionTxt.getText().trim().equals(""))
          strRuleDes = "";
        else
          strRuleDes = descriptionTxt.getText().replaceAll("\n", " ");
        
        alertRule.setRuleDescription(strRuleDes);    
             
        if(chkCapacityAler.isSelected())
        {
          alertRule.setCapacityCondition(true);       
          alertRule.setCapacityAlertMsg(capacityAlertMsgTxt.getText());

          String cadigval = null;
          // A blank threshold field is stored as -1.
          double catmp = -1;
          cadigval = capacityCriticalTxt.getText().trim();
          if(!cadigval.equals(""))
            catmp=Double.parseDouble(cadigval);
          alertRule.setCapacityCritical(catmp);
          
          cadigval = capacityMajorTxt.getText().trim();
          catmp = -1;
          if(!cadigval.equals(""))
          {
            catmp=Double.parseDouble(cadigval);
          }
          alertRule.setCapacityMajor(catmp);
          
          cadigval = capacityMinorTxt.getText().trim();
          catmp = -1;
          if(!cadigval.equals(""))
          {
            catmp=Double.parseDouble(cadigval);
          }
          alertRule.setCapacityMinor(catmp);
          
          
          alertRule.setCapacityOperator((byte)capacityOpertionCombo.getSelectedIndex());
          
          // The no-data severity defaults to 3 and becomes 2 for major or 1 for minor.
          alertRule.setNoDataAvailSeverity((byte)3);
          
          
          if(nanMajor.isSelected())
            alertRule.setNoDataAvailSeverity((byte)2);
          
          else if(nanMinor.isSelected())
            alertRule.setNoDataAvailSeverity((byte)1);
          
          if (chkMinCapacityValue.isSelected()) // If Capacity Minimum value checkbox is checked
          {
            if (minCapacityValueTxt.getText().equals(""))
            {
              JOptionPane.showMessageDialog(null,
                                            "Please provide a value to allow generation of capacity alert.","Information", JOptionPane.INFORMATION_MESSAGE);
              minCapacityValueTxt.requestFocus();              
              return;
            }
            alertRule.setIsMinCapacityValue(true);                    
            alertRule.setMinCapacityValue(Double.parseDouble(minCapacityValueTxt.getText()));          
          }
          else  alertRule.setIsMinCapacityValue(false);
          
          if(capacityBaselineTypeCombo.getSelectedIndex() == 0)
            alertRule.setCapBaselineType((byte)0);
          
          else
          {
            alertRule.setCapBaselineType((byte)1);
            
            if(capacityBaselineTxt.getText().equals(""))
            {
              JOptionPane.showMessageDialog(null,"Please provide a value in Capacity Baseline Textfield.","Information", 
                                            JOptionPane.INFORMATION_MESSAGE);
              capacityBaselineTxt.requestFocus();
              
              return;
            }           
            alertRule.setCapBaselineValue(Double.parseDouble(capacityBaselineTxt.getText()));          
          }          
          
          alertRule.setCapacityTDEnable(chkCapacityEnableThreadDump.isSelected());
          
          alertRule.setCapacityTDInterval(Integer.parseInt(txtCapacityThreadDumpInterval.getText().trim()));
          
          alertRule.setCapacityTDNum(Integer.parseInt(txtCapacityThreadDumpCount.getText().trim()));
     
          // The thread dump severity is the action command of the selected radio button, parsed as
          // a byte.
          alertRule.setCapacityTDSeverity(Byte.parseByte(capacityButtonGrp.getSelection().getActionCommand()));

        }
        
        if(chkBehaviorAlert.isSelected())
        {
          alertRule.setBehaviorCondition(true);          
          alertRule.setBehaviorAlertMsg(behaviorAlertMsgTxt.getText());
          
          String bedigbal = null;
          double bemtmp = -1;
          bedigbal = behaviorCriticalTxt.getText().trim();
          if(!bedigbal.equals(""))
          {
            bemtmp=Double.parseDouble(bedigbal);
          }
          alertRule.setBehaviorCritical(bemtmp);
          
          bedigbal = behaviorMajorTxt.getText().trim();
          bemtmp = -1;
          if(!bedigbal.equals(""))
          {
            bemtmp=Double.parseDouble(bedigbal);
          }
          alertRule.setBehaviorMajor(bemtmp);
          
          bedigbal = behaviorMinorTxt.getText().trim();
          bemtmp = -1;
          if(!bedigbal.equals(""))
          {
            bemtmp=Double.parseDouble(bedigbal);
          }
          alertRule.setBehaviorMinor(bemtmp);
         
          // The minimum-difference setting is written only for operator indices 0 to 2. Other
          // operators leave the rule's existing value unchanged.
          if(behaviorOpertionCombo.getSelectedIndex()==0||behaviorOpertionCombo.getSelectedIndex()==1||behaviorOpertionCombo.getSelectedIndex()==2)
          {
            if(chkBehaviorDiff.isSelected())
            {
              if(behaviorDiffTxt.getText().equals(""))
              {
                JOptionPane.showMessageDialog(null,"Add some value for " + behaviorDiffLblText + ".","Information", JOptionPane.INFORMATION_MESSAGE);
                return;
              }
              alertRule.setIsMinDiff((byte)1);
              
              alertRule.setMinDiffValue(Double.parseDouble(behaviorDiffTxt.getText()));
            }
            else
            {
              alertRule.setIsMinDiff((byte)0);
            }
            
          }         
       
          alertRule.setBehaviorBaselineName(behaviorBaselineCombo.getSelectedItem().toString().trim());                    
  
          alertRule.setBehaviorOperator((byte)behaviorOpertionCombo.getSelectedIndex());     
          
          alertRule.setBehaviorTDEnable(chkBehaviorEnableThreadDump.isSelected());

          alertRule.setBehaviorTDInterval(Integer.parseInt(behaviorTxtThreadDumpInterval.getText().trim()));
          
          alertRule.setBehaviorTDNum(Integer.parseInt(behaviorTxtThreadDumpCount.getText().trim()));
          
          alertRule.setBehaviorTDSeverity(Byte.parseByte(behaviorbuttonGrp.getSelection().getActionCommand()));
      
        }

        // These calls run after the capacity and behavior blocks and set both conditions from the
        // checkboxes. An unchecked type is stored as false even when the rule had it before.
        alertRule.setInActive(!chkActive.isSelected());
        alertRule.setCapacityCondition(chkCapacityAler.isSelected());
        alertRule.setBehaviorCondition(chkBehaviorAlert.isSelected());
        
        final AlertExRuleManageDTO alertExRuleManageServer = new AlertExRuleManageDTO(Start.userName);
        RuleDTO rule = new RuleDTO();
        
        // Operation Mode for rule 
        if (mode == 0) {
          alertExRuleManageServer.setOperationType((byte)0);
          lblMsg = "Adding Rule(s). Please wait...";
        } else {
          alertExRuleManageServer.setOperationType((byte)1);
          lblMsg = "Updating Rule(s). Please wait...";
        }
       
        rule.setAlertRule(alertRule);         
        alertExRuleManageServer.setRuleDTO(rule);
        alertExRuleManageServer.setTestRunNum(Start.testNum);
        
        // Sends the rule in the background while a progress window is shown
        Runnable alertRuleManage = new  Runnable() {
          public void run()
          {
            // lblMsg is a field, so the progress window shows whatever value it holds when this
            // runs.
            AlertRuleEditOpsProgressBarGUI addingRule = new AlertRuleEditOpsProgressBarGUI(AlertRuleAddEdit.this, alertExRuleManageServer, lblMsg);
            addingRule.alertRuleOperation();
            
            // The window closes only on SUCCESS or UNKNOWN_ERROR. Any other response leaves it
            // open so the user can change the rule and save again.
            if(addingRule.alertRuleAddEditResponse == AlertExRuleManageDTO.SUCCESS || addingRule.alertRuleAddEditResponse == AlertExRuleManageDTO.UNKNOWN_ERROR)
            {
              if(alertRuleTabularView != null) alertRuleTabularView.enableButtons();
              dispose();
            }  
          }
        };
        
        new Thread(alertRuleManage).start();

      }
    }
  }
     
 }
