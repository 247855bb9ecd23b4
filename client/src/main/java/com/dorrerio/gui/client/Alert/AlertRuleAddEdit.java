/*
 * Swing window that creates a new alert rule or edits an existing one, then sends it to the
 * dashboard server. getCenterPanel builds the form from the rule-info, graph-type, metric,
 * derived, capacity and behavior panels, and in edit mode (mode 1) fills the fields from
 * alertRuleObj, partly through setRuleInfo. One actionPerformed handles the group and threshold
 * combos, the two graph-type radios and the add, remove, cancel and save buttons, telling them
 * apart by source class and action command. Saving checks the inputs, copies them into an
 * AlertRule, wraps it in an AlertExRuleManageDTO and hands it to a progress window on a new
 * thread. Vector choices come back through addGraphToList, which sets indicesList and indicesType
 * for the save path to read.
 */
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
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.TreeMap;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import pac1.Bean.NSColor;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;
import javax.swing.text.JTextComponent.KeyBinding;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import java.awt.Dimension;
import com.dorrerio.gui.client.GraphPanelUtils;
import java.util.Vector;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.dashboard.client.DashboardServerServletClient;
import java.awt.Component;
import java.awt.Cursor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.plaf.basic.BasicComboBoxRenderer;


/**
 * The frame is its own ActionListener for groupNameCombo, thresholdTypeCombo, the graph-type
 * radios and the four buttons; most other controls get anonymous listeners. The
 * ListSelectionListener method at the bottom is empty, so selecting in either list does nothing by
 * itself; the add button reads the selection when pressed.
 */
public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener
{
  /**
   * Used as the class tag in every Log.debugLogAlways and Log.stackTraceLog call in this class.
   */
  static String className = "AlertRuleAddEdit";
  /**
   * Holds the group combo and the two metric lists; it shares a grid cell with derivedPanel, and
   * the graph-type radios show one and hide the other.
   */
  private JPanel metricPanel = null;
  private JPanel derivedPanel = null;
  /**
   * Free-text group name for a derived rule; on save it replaces the group name taken from
   * groupNameCombo.
   */
  private JTextField txtDerivedMetricGroup = null; 
  /**
   * Free-text metric name for a derived rule; saved as the rule's graph name.
   */
  private JTextField txtDerivedMetric = null;
  private JTextField ruleNameTxt = null;
  /**
   * Item order comes from thresholdTypeComboOption; on save, index 0..3 is written as threshold
   * type 1..4 (index 1, Fixed Window Average, becomes 2).
   */
  private JComboBox thresholdTypeCombo = null;
  /**
   * Items "Last" and "Any"; on save index 1 is stored as check data point type 1 and anything else
   * as 0, unless the threshold type forces 0.
   */
  private JComboBox dataPointCombo = null;
  private JTextField secondsTxt = null;
  private JTextField minutesTxt = null;
  /**
   * Percentage of data points for the Moving Advanced type; save accepts only 1 to 100, and the
   * key filter allows at most three digits.
   */
  private JTextField dataPointTxt;
  /**
   * Note label about Average; created hidden and every shown path keeps it hidden.
   */
  private JLabel helpLabel = null;
  /**
   * Metric names of the selected group for the left list; element 0 is a placeholder until a group
   * is picked, and the add button checks for it.
   */
  private DefaultListModel listModelGraphName = null;
  /**
   * Right-hand list of the chosen metric; save requires exactly one entry, and after indices are
   * chosen it holds one string built from the vector names.
   */
  private DefaultListModel listModelAddedGraph = null;
  /**
   * Group names taken from groupInfoMap, with action command "0" so actionPerformed reloads the
   * metric list when it changes.
   */
  private JComboBox groupNameCombo = null;
  /**
   * Fixed-window unit "Day", "Hour" or "Minute"; save reads the selected index 0, 1 or 2 to
   * compute the window in seconds.
   */
  private JComboBox timeWindowCombo = null;
  /**
   * Durations for the Hour or Minute unit; its items are rebuilt each time timeWindowCombo
   * changes.
   */
  private JComboBox timeWindowDurationHourlyCombo = null;
  private JList addedGraphNameList = null;
  private JList graphNameList = null;
  
  /**
   * Capacity alert text, stored as entered on save.
   */
  public JTextArea capacityAlertMsgTxt = null;
  /**
   * Capacity thresholds; a blank field is saved as -1, and setRuleInfo turns -1 back into a blank
   * field.
   */
  public JTextField capacityCriticalTxt = null;
  public JTextField capacityMajorTxt = null;
  public JTextField capacityMinorTxt = null;
 
  
  /**
   * Severity radios shown only for the NoDataAvailable operator; together with nanCritical they
   * form one ButtonGroup.
   */
  public JRadioButton nanMajor = null;
  public JRadioButton nanMinor = null;
 
        
  // Thread Dump Checkbox 
  public JCheckBox chkCapacityEnableThreadDump;
  /**
   * Master switch for the capacity section; its item listener enables or disables every capacity
   * control, and save writes the capacity fields only when it is ticked.
   */
  public JCheckBox chkCapacityAler;
  
  // Capacity Thread Dump Interval
  public JTextField txtCapacityThreadDumpInterval = null;
  /**
   * Operator list that updateCapOperatorsInCombo rebuilds; the selected index is saved as the
   * capacity operator byte, so the item order fixes the stored codes.
   */
  public JComboBox capacityOpertionCombo = null;
  /**
   * Index 0 is "Prev Time Range" and index 1 is "Baseline Value"; index 1 requires a number in
   * capacityBaselineTxt when saving.
   */
  public JComboBox capacityBaselineTypeCombo = null;
  /**
   * Thread dump count; save parses it as an int whether or not thread dumps are enabled.
   */
  public JTextField txtCapacityThreadDumpCount = null;
  /**
   * Radios whose action commands are "1" to "5"; save parses the selected one's command as the
   * severity byte.
   */
  public ButtonGroup capacityButtonGrp;
 
  /**
   * Behavior operator; its selected index is saved as the behavior operator byte, and only indices
   * 0 to 2 use the minimum-difference option.
   */
  public JComboBox behaviorOpertionCombo = null;
  /**
   * Holds "Default Baseline" followed by the names in baselineObject; the chosen text is saved as
   * the baseline name, and "Load Index Based Baseline" triggers the tier checks on save.
   */
  public JComboBox behaviorBaselineCombo = null;
  public JTextArea behaviorAlertMsgTxt = null;
  public JTextField behaviorCriticalTxt = null;
  public JTextField behaviorMajorTxt = null;
  public JTextField behaviorMinorTxt = null;
  /**
   * Minimum difference from baseline; it is required only when chkBehaviorDiff is ticked and the
   * operator index is 0, 1 or 2.
   */
  public JTextField behaviorDiffTxt = null;
  /**
   * Value that must be exceeded before a capacity alert is raised; it is required when
   * chkMinCapacityValue is ticked.
   */
  public JTextField minCapacityValueTxt = null;
  
  public JCheckBox chkBehaviorEnableThreadDump;
  public JCheckBox chkBehaviorAlert;
  public JCheckBox chkBehaviorDiff;
  public JCheckBox chkMinCapacityValue;
  
  /**
   * Behavior thread dump count and interval, starting at 2 and 10; save parses both as ints.
   */
  public JTextField behaviorTxtThreadDumpCount = null; //No of Thread Dump
  public JTextField behaviorTxtThreadDumpInterval = null; // Interval of time
  /**
   * Behavior thread dump severity radios with action commands "1" to "5", read the same way as
   * capacityButtonGrp.
   */
  public ButtonGroup behaviorbuttonGrp;
  /**
   * Capacity baseline value, visible only for capacity operators 7 to 12 and enabled only when the
   * baseline type is "Baseline Value".
   */
  JTextField capacityBaselineTxt = null;
  /**
   * Label text for the minimum-difference row; it follows the behavior operator and is reused in
   * the empty-value warning on save.
   */
  private String behaviorDiffLblText = null;
 
  private JTextArea descriptionTxt = null;
  /**
   * Enable switch; save stores its inverse as the rule's inactive flag, and when it is ticked at
   * least one alert type is required.
   */
  public JCheckBox chkActive;
  public JCheckBox chkBusiness;
  /**
   * Selected means a normal graph (graph type 1); otherwise the derived expression panel is used
   * (graph type 2).
   */
  private JRadioButton radioNormalGraph = null;
  public JTextArea txtAreaDerived = null;
 
  /**
   * Copied from Start.debugLevel; values above 0, 1 and 2 switch on progressively more debug
   * logging.
   */
  int alertDebugLevel = 0;
  /**
   * Owning table view; it is null when the first constructor is used, so every use checks for
   * null.
   */
  AlertRuleTabularView alertRuleTabularView = null;
  /**
   * Names of the other rules, used to reject a duplicate name on save; in edit mode the rule's own
   * name is removed so it can be saved unchanged.
   */
  private ArrayList<String> rulesNameList = null;
  /**
   * 0 builds a new rule and sends operation type 0; any other value edits alertRuleObj in place
   * and sends operation type 1.
   */
  byte mode;
  /**
   * Group id to group name for the groups offered in groupNameCombo; lookups by name scan the keys
   * and take the first match.
   */
  private HashMap<Integer, String> groupInfoMap = new HashMap<Integer, String> ();
   
  /**
   * Names already put in listModelGraphName, so a graph name that appears twice in a group is
   * listed once.
   */
  private Set<String> GraphNameList = new HashSet<String>();
  /**
   * Rule being edited; in edit mode save writes the new values into this same object before
   * sending it.
   */
  private AlertRule alertRuleObj = null;
  /**
   * Message passed to the progress window, set just before the background thread starts.
   */
  String lblMsg = "" ;
  
  /**
   * Vector selections for the rule, either received through addGraphToList or copied from
   * alertRuleObj in edit mode.
   */
  private ArrayList <AlertRule.VectorWithMode> indicesList = null;
  /**
   * Vector mode of the current selection; 0 means no indices were chosen, and 3 means entries are
   * shown as "<component:vector>" and the group check on save is skipped.
   */
  private byte indicesType;

  private JCheckBox chkStatus;
  private JTextField milisecField;
  /**
   * Sync option for the Fixed Window Average type; saved only for that type.
   */
  private JCheckBox timeWindowSyncChk;
  protected GraphNames graphNames;
  /**
   * Tiers allowed for the load-index baseline, filled from the server reply in
   * getDefaultBaselineList; null or empty blocks that baseline type on save.
   */
  private String[] loadBaselineTiers = null;
 
  /**
   * Dispatches by the source's exact class name and then by action command: combo "0" reloads
   * metrics, combo "1" rebuilds the capacity operators, radios switch panels, and buttons "3",
   * "4", "5" and "7" are add, remove, cancel and save.
   */
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    // Comparing the runtime class name matches only plain JComboBox sources; of those, only
    // groupNameCombo and thresholdTypeCombo register this listener.
    if(( ae.getSource().getClass().toString()).equals("class javax.swing.JComboBox"))
    {
      JComboBox sourceComboBox = (JComboBox)ae.getSource();
     
      // Group change: rebuild the metric list for the new group.
      if(sourceComboBox.getActionCommand().equals("0"))
      {
        // Cleared first so the duplicate check below only considers the new group's names.
        GraphNameList.clear();
        
        // Choosing the placeholder group puts back the metric placeholder and leaves the added
        // list untouched.
        if(sourceComboBox.getSelectedItem().toString().equals("--Select Metric Group--")) {
          listModelGraphName.removeAllElements();
          listModelGraphName.add(0, "--Select Metric Name--");
          return;
        }
        
        // A new group clears the added metric as well, because a metric from the old group cannot
        // belong to the new one; this also removes the added-list placeholder.
        listModelGraphName.removeAllElements();
        listModelAddedGraph.removeAllElements(); 
      
        // Reverse lookup of the group id by name; if no name matches, -1 is passed on to
        // graphNames.
        int groupId = -1;
        
        for (Integer key : groupInfoMap.keySet()) {
          if (groupInfoMap.get(key).equals(groupNameCombo.getSelectedItem())) {
            groupId = key;
            break;
          }
        }
                        
        String[] graphNameList = graphNames.getAllGraphNamesByGroupId(groupId);
        
        // Insert position for the next name; it advances only when a name is added, so skipped
        // duplicates leave no gaps.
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
        // Threshold type change: index 0 or 1 gets all 13 capacity operators, index 2 or 3 gets
        // only the first 7.
        int selectIdx = sourceComboBox.getSelectedIndex();

        // The old operator index is restored only if it still exists; for example index 9
        // (Absolute Change) cannot be restored in a 7-item list, so the first item added,
        // LessThan, stays selected.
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
      // Normal/derived radio: exactly one of the two panels that share the centre cell is shown.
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
      // Any other source is taken to be one of the four buttons.
      String command = ((JButton)ae.getSource()).getActionCommand();
      // Add (">>") button: validate the group and metric selection, then add a scalar graph
      // directly or open the indices window for a vector graph.
      if(command.equals("3"))
      {
        // Element 0 of the metric list is still the placeholder when no group has been loaded.
        String groupName = listModelGraphName.get(0).toString();
        String grpName = (String)groupNameCombo.getSelectedItem();
       
        // If Group not selected
        if(grpName.equals("") || grpName.equals("--Select Metric Group--"))
        {
          JOptionPane.showMessageDialog(null,"Select Group Name for Rule.","Information", 
                            JOptionPane.INFORMATION_MESSAGE);
          
          return;
        }
        
        // The added list can hold one entry; a second add is refused until the first is removed.
        if (listModelAddedGraph.size() == 1)
        {
          JOptionPane.showMessageDialog(null, "Only one graph can be added in rule.", "Information", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        
        // The selection check is effectively the placeholder check: if element 0 is still the
        // placeholder, nothing real can be selected.
        if(graphNameList.isSelectionEmpty()&& groupName.equals("--Select Metric Name--") ||  groupName.equals("--Select Metric Name--")) {
          JOptionPane.showMessageDialog(null, "Select the Vector Name", "Information", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
        // Mode 0 reports already-added graphs; it returns the scalar graph, or null when a vector
        // was chosen and the indices window was opened (its result arrives later through
        // addGraphToList).
        Object selectedGraph = getVectorList((byte)0, false);
        if (selectedGraph == null) 
          return;
        
        // Appended at the end; because of the size check above, this is the only entry.
        listModelAddedGraph.add(listModelAddedGraph.size(),selectedGraph);
      }
      
      else if(command.equals("4"))
      {
        // Remove ("<<") button: drop the selected entries from the added list.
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
          // Removing an entry resets the vector mode, so a save without new indices stores a
          // single "NA" vector.
          if (indicesType != 0) indicesType = 0;
        }         
      }
      else if(command.equals("5"))
      {
        // Cancel: re-enables the table view's buttons, if there is a table view, and closes the
        // window without saving.
        if(alertRuleTabularView != null) alertRuleTabularView.enableButtons();
        dispose();
           
      }
      else if(command.equals("7"))
      {
        // Save: the checks run in order and the first failure shows a message and returns, leaving
        // the form open for correction.
        String ruleName = "";
        String selectedGraph="";
        ruleName = ruleNameTxt.getText().trim();
        String minutes = minutesTxt.getText().trim();
        String seconds= secondsTxt.getText().trim();   
        String milisec = milisecField.getText().trim();
        
        
        // Check-status interval in milliseconds; it stays 0 when the check-status box is off.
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
               
        // In edit mode the rule's own name was removed from this list in getCenterPanel, so
        // keeping the same name passes.
        if(rulesNameList!=null)
        {
          if(alertDebugLevel > 0){Log.debugLogAlways(className,"actionPerformed","","","Rule Name List is not Blank.");}
          if(rulesNameList.contains(ruleName))
          {
            if(alertDebugLevel > 0){Log.debugLogAlways(className,"actionPerformed","","","Rule Name Contains in List.");}
            JOptionPane.showMessageDialog(null,"Rule name " + ruleNameTxt.getText() + " is already exist.\r\nPlease use different rule name."
                                 ,"Information", JOptionPane.INFORMATION_MESSAGE);
            ruleNameTxt.requestFocus();
            return;
          }
        }
        

        // Names containing ',' or '|' are refused.
        if(ruleName.contains(",") || ruleName.contains("|"))
        {
          JOptionPane.showMessageDialog(null,"Invalid Rule Name \r\n Charactars ',' and '|' are not allowed in rule name.","Information", JOptionPane.INFORMATION_MESSAGE);
          ruleNameTxt.requestFocus(true);
          return;
        }
                
        // Time window in seconds, computed from minutes and seconds for the moving types or from
        // the unit and duration for the fixed type.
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
          // Each field is capped at one day on its own before the total is checked.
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
               timewindow = Integer.parseInt(minutes) * 60;}
            if(!seconds.equals("")){
               timewindow += Integer.parseInt(seconds);}
            // The sum can still exceed a day, for example 1440 min plus 1 s gives 86401 and is
            // refused.
            if(timewindow > 86400)
            {
              JOptionPane.showMessageDialog(null,"Time Window must not exceed 1 day(1440 min)", "Information", JOptionPane.INFORMATION_MESSAGE);
              
              return;
            }
            // "0" in both fields gives 0, which is refused because the window must be positive.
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
          // A blank field has already returned above, and the key filter keeps the field to
          // digits, so the parse sees only digits.
          if((Integer.parseInt(milisec)<30)||(Integer.parseInt(milisec)>120)){
                JOptionPane.showMessageDialog(null,"Check status should be in range of 30 minutes to 2 hours",
                                        "Information",JOptionPane.INFORMATION_MESSAGE);            
                 return;
          }
          if(!milisec.equals("")){
             milisecSec=Long.parseLong(milisec)*60*1000;}
        }
             
      // Normal graph: a real group and exactly one added metric are required.
      if(radioNormalGraph.isSelected())
      {
        // If group is not selected in Add Rule
        if(groupNameCombo.getSelectedItem().equals("") || groupNameCombo.getSelectedItem().equals("--Select Metric Group--"))
          {
            JOptionPane.showMessageDialog(null,"Select Group Name for Rule.","Information", 
                                          JOptionPane.INFORMATION_MESSAGE);
          
            return;
          }
     
        // The load-index baseline needs a group whose hierarchy metadata is present; "-" or "NA"
        // is refused.
        if(chkBehaviorAlert.isSelected() && behaviorBaselineCombo.getSelectedItem().equals("Load Index Based Baseline")) { // if baseline is load index, we force user to configure the rules with proper topology only
          String hierarchicalComponent = graphNames.getHirarchicalComponentByGroupId(graphNames.getGroupIdByGroupName((String)groupNameCombo.getSelectedItem()));
          if(hierarchicalComponent.equals("-") || hierarchicalComponent.equals("NA")) {
            JOptionPane.showMessageDialog(null, "Rule must have Meta data and first level should be a Tier.", "Information", JOptionPane.INFORMATION_MESSAGE);
            return; 
          }
        }

        // The add path only allows one entry, so this count is either 0 or 1.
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
        // Derived graph: group name, metric name and expression must all be filled in.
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
      
         // Start from the Last/Any choice, then the threshold type may override it.
         int checkDataPoint = 0;
         if(dataPointCombo.getSelectedIndex()==1) checkDataPoint=1;
         
         int pctCheckDataPointVal = 1;
         
         // Moving All (index 2) always checks every point: type 0 with 100 percent.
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
        
        // In edit mode the table view may veto the change for policies that use this rule; the
        // message, if any, comes from that call.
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

        
        // Group id looked up again, as in the "0" branch; for a derived rule the combo usually
        // still shows the placeholder and the id stays -1.
        int groupId = -1;
        for (Integer key : groupInfoMap.keySet()) {
          if (groupInfoMap.get(key).equals(groupNameCombo.getSelectedItem())) {
            groupId = key;
            break;
          }
        }
                
        // Vectors are stored as "NA" unless the added text holds a '-'; then everything after the
        // first '-' is used, for example "Cpu-host1" gives "host1".
        String vectorName = "NA";
        short  graphId = -1;
        if(radioNormalGraph.isSelected())
        {
          //Retriving Vector Name from the Selected Graph Name
          int idx = selectedGraph.indexOf("-");
          
          if (idx != -1)
            vectorName = selectedGraph.substring(idx + 1, selectedGraph.length());
          
          // graphId comes from the name selected in the left list, matched by position between the
          // name and id arrays.
          String[] graphNameArray = graphNames.getGraphNameArrayByGroupId(groupId);

          for (int tmpIdx = 0; tmpIdx < graphNameArray.length; tmpIdx++) {
            if (graphNameArray[tmpIdx].equals(graphNameList.getSelectedValue().toString().trim())) {
              graphId = graphNames.getGraphIdArrayByGroupId(groupId)[tmpIdx];
              break;
            }
          }
      
          
          // Only a scalar or non-hierarchical pick must belong to the group; indicesType 3 skips
          // this check.
          if (groupId != -1 && graphId == -1 && indicesType != 3) {
            JOptionPane
                .showMessageDialog(null,
                                   "Added Graph does not belong to the selected Group. Either select an appropriate group or add graph from the selected group.",
                                   "Information", JOptionPane.INFORMATION_MESSAGE);
            return;
          }  

          // The load-index baseline also needs tier data from the server and a tier match for the
          // chosen vectors.
          if(chkBehaviorAlert.isSelected() && behaviorBaselineCombo.getSelectedItem().equals("Load Index Based Baseline")) {  //Load based baseline requires a Tier based rule
            ArrayList<String> vectorNames = new ArrayList<String>();  
            
            if(indicesList != null) {
              for(int i=0; i<indicesList.size(); i++){
                vectorNames.add(indicesList.get(i).getVectorName());
              }
            }
            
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
       
        // An enabled rule must have a capacity or behavior alert; a disabled rule can be saved
        // without one after the confirmation below.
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
      
        // Threshold ordering and thread-dump number checks; it shows its own message when it
        // fails.
        if((capacityBehaviorChk()) == false) return;
      
      
        int policyId = -1;
      
        // Take the user confirmation when no alert type is selected
        if(!chkCapacityAler.isSelected() && !chkBehaviorAlert.isSelected())
        {
          int confirm = JOptionPane.showConfirmDialog(null,"Do you want to save Rule without select any Alert.","Information", JOptionPane.YES_NO_CANCEL_OPTION);
         
          if(confirm != 0) 
            return;
        }
      
        AlertRule alertRule = null;
      
        // A new object is created only in add mode; in edit mode the loaded rule is changed in
        // place.
        if(mode == 0)
       
          alertRule = new AlertRule();
        
        else
        {
          alertRule = alertRuleObj;
        }
   
        alertRule.setRuleName(ruleName);
        // Index-to-code mapping for the threshold type; sync is stored only for the fixed window
        // type.
        if(thresholdTypeCombo.getSelectedIndex()==0) alertRule.setThreshType((byte)1);
        else if(thresholdTypeCombo.getSelectedIndex()==1){
          alertRule.setThreshType((byte)2);
          alertRule.setSyncEnable(timeWindowSyncChk.isSelected());
        }
        else if(thresholdTypeCombo.getSelectedIndex()==2) alertRule.setThreshType((byte)3);
        else if(thresholdTypeCombo.getSelectedIndex()==3) alertRule.setThreshType((byte)4);
       
        alertRule.setTimeWindow(timewindow);
        // Two overloads: the interval in milliseconds, then the on/off flag.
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
          // In edit mode an empty left-list selection keeps the graph name already stored on the
          // rule.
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
          // With a vector mode set, the selections received or loaded earlier are stored; if none
          // are cached, the loaded rule's list is reused.
          if(indicesType != 0) {// set the cached indices data when an indices mode is set
            if(indicesList == null)
              indicesList = alertRuleObj.getAlVectorList();
            alertRule.setAlVectorList(indicesList);
            alertRule.setVectorMode(indicesType);
          }else {
            // No vector mode: a single "NA" entry in mode 0 stands for the scalar graph.
            vpList.add(alertRule.new VectorWithMode("NA", indicesType));
            alertRule.setAlVectorList(vpList);
          }
          
        }
        else
        {
          // Derived rule: the text fields replace the group and graph names set from the combo
          // above.
          alertRule.setGraphType((byte)2);
          alertRule.setDerivedExpression(txtAreaDerived.getText());
          alertRule.setGroupName(txtDerivedMetricGroup.getText().trim());
          alertRule.setGraphName(txtDerivedMetric.getText().trim());
          alertRule.setVectorName("NA");
        }
        
        String strRuleDes = "";
        
        // Line breaks in the description are replaced by spaces, so the saved description is one
        // line.
        if(descriptionTxt.getText().trim().equals(""))
          strRuleDes = "";
        else
          strRuleDes = descriptionTxt.getText().replaceAll("\n", " ");
        
        alertRule.setRuleDescription(strRuleDes);    
             
        // Capacity values: blank thresholds become -1, the same marker setRuleInfo reads back as
        // blank.
        if(chkCapacityAler.isSelected())
        {
          alertRule.setCapacityCondition(true);       
          alertRule.setCapacityAlertMsg(capacityAlertMsgTxt.getText());

          String cadigval = null;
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
          
          
          // The combo index is saved as the operator byte; after updateCapOperatorsInCombo the
          // first 7 indices mean the same in both item lists.
          alertRule.setCapacityOperator((byte)capacityOpertionCombo.getSelectedIndex());
          
          // NoData severity defaults to 3 (Critical); the Major radio gives 2 and the Minor radio
          // gives 1.
          alertRule.setNoDataAvailSeverity((byte)3);
          
          
          if(nanMajor.isSelected())
            alertRule.setNoDataAvailSeverity((byte)2);
          
          else if(nanMinor.isSelected())
            alertRule.setNoDataAvailSeverity((byte)1);
          
          // The minimum value is required and stored only when its box is ticked; otherwise the
          // flag is cleared.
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
          
          // Type 1 (Baseline Value) needs the number in capacityBaselineTxt; type 0 stores no
          // value here.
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
          
          // Interval and count are stored whether or not thread dumps are enabled; the fields
          // start at 10 and 2.
          alertRule.setCapacityTDEnable(chkCapacityEnableThreadDump.isSelected());
          
          alertRule.setCapacityTDInterval(Integer.parseInt(txtCapacityThreadDumpInterval.getText().trim()));
          
          alertRule.setCapacityTDNum(Integer.parseInt(txtCapacityThreadDumpCount.getText().trim()));
     
          // The selected radio's command "1" to "5" becomes the severity byte; Critical, "3", is
          // selected by default.
          alertRule.setCapacityTDSeverity(Byte.parseByte(capacityButtonGrp.getSelection().getActionCommand()));

        }
        
        // Behavior values are filled the same way as the capacity block, with -1 for blank
        // thresholds.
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
         
          // Minimum difference applies only to the three percentage operators; for other operators
          // the rule's stored flag is left unchanged.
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
       
          // The baseline's display name is stored, not an index, so setRuleInfo selects it again
          // by name.
          alertRule.setBehaviorBaselineName(behaviorBaselineCombo.getSelectedItem().toString().trim());                    
  
          alertRule.setBehaviorOperator((byte)behaviorOpertionCombo.getSelectedIndex());     
          
          alertRule.setBehaviorTDEnable(chkBehaviorEnableThreadDump.isSelected());

          alertRule.setBehaviorTDInterval(Integer.parseInt(behaviorTxtThreadDumpInterval.getText().trim()));
          
          alertRule.setBehaviorTDNum(Integer.parseInt(behaviorTxtThreadDumpCount.getText().trim()));
          
          alertRule.setBehaviorTDSeverity(Byte.parseByte(behaviorbuttonGrp.getSelection().getActionCommand()));
      
        }

        // Written last, so the two alert flags always match the check boxes even when a block
        // above was skipped.
        alertRule.setInActive(!chkActive.isSelected());
        alertRule.setCapacityCondition(chkCapacityAler.isSelected());
        alertRule.setBehaviorCondition(chkBehaviorAlert.isSelected());
        
        // Request wrapper with the user name and test run; the operation type below tells add (0)
        // from update (1).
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
            AlertRuleEditOpsProgressBarGUI addingRule = new AlertRuleEditOpsProgressBarGUI(AlertRuleAddEdit.this, alertExRuleManageServer, lblMsg);
            addingRule.alertRuleOperation();
            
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

  /**
   * Lazily built form root; getCenterPanel creates it once and reuses it afterwards.
   */
  private JPanel centrePanel = null;
  /**
   * Day duration, fixed at "1" and disabled; it is shown only for the Day unit.
   */
  private JTextField timeWindowDurationDayTxt = null;
  private JLabel timeWindowLabel = null;
  private JLabel dataPointLabel = null;
  private JLabel secondsLabel = null;
  private JLabel minutesLabel = null;
  private JLabel timeWindowDurationLabel = null;
  /**
   * Declared next to the other time-window controls, but no code here creates or reads it.
   */
  private JComboBox timeWindowDurationMinuteCombo = null;
  private JButton addBtn = null;
  private JButton removeBtn = null;
  /**
   * Default NoData severity; setRuleInfo selects it when the stored severity is 3.
   */
  public JRadioButton nanCritical = null;
  private JRadioButton chkCapacityThreadDumpAll;       //Thread Dump capacity count
  private JRadioButton chkCapacityThreadDumpMajor;
  private JRadioButton chkCapacityThreadDumpMinor;
  private JRadioButton chkCapacityThreadDumpCritical;
  /**
   * Capacity thread dump severity radios, with commands "1" Minor to "5" All Increasing
   * Critically.
   */
  private JRadioButton chkCapacityThreadDumpAllIncreasing;

  /**
   * Capacity labels that the capacity check box enables and disables together with their fields.
   */
  private JLabel capacityConditinLbl = null;
  private JLabel capacitySecLbl = null;
  private JLabel capacityEveryLbl = null;
  private JLabel capacityNumThreadDumpLbl = null;
  private JLabel capacityAlertMsg = null;
  private JLabel capacityMinorLbl = null;
  private JLabel capacityMajorLbl = null;
  private JLabel capacityCriticalLbl = null;

  private JRadioButton behaviorChkThreadDumpMajor;
  private JRadioButton behaviorChkThreadDumpMinor;
  private JRadioButton behaviorChkThreadDumpCritical;
  private JRadioButton behaviorChkThreadDumpAll;
  private JRadioButton behaviorChkThreadDumpAllIncreasing;

  /**
   * Behavior baseline text field; it is created and given a font but not placed in any panel here.
   */
  private JTextField bahaviorBaselineTxt = null;

  private JLabel behaviorConditionLabel = null;
  private JLabel behaviorBaseLineLbl = null;
  private JLabel behaviorCriticalLbl = null;
  private JLabel behaviorMajorLbl = null;
  private JLabel behaviorMinorLbl = null;
  private JLabel behaviorDiffLbl = null;
  private JLabel minCapacityValueLbl = null;
  private JLabel behaviorAlertMsg = null;
  private JLabel behaviorNumThreadDumpLbl = null;
  private JLabel behaviourEveryLbl = null;
  private JLabel behaviorSecLbl = null;
  /**
   * Row with the minimum-difference check box, label and field; the behavior operator listener
   * hides it for indices 3 to 8.
   */
  private JPanel operationDiffPanel = null;
  /**
   * Row with the capacity baseline controls and the minimum-value option, hidden for
   * NoDataAvailable and EqualTo.
   */
  private JPanel minCapacityValuePanel = null;
  private JButton saveBtn = null;
  private JButton cancelBtn = null;
  private JRadioButton radioDerivedGraph = null;

  /**
   * Item order sets the indices used throughout: 0 Moving Average, 1 Fixed Window Average, 2
   * Moving All, 3 Moving Advanced.
   */
  private String[] thresholdTypeComboOption = {"Moving Average", "Fixed Window Average", "Moving All", "Moving Advanced"};
  /**
   * When 1, getCenterPanel hides the save button.
   */
  private byte isOpenFromAlert = 0;
  private AlertDesignCSS alertDesignCSS;
  byte status = 0;
  /**
   * Only one indices window at a time: getVectorList disposes the previous one before opening a
   * new one.
   */
  private AlertRuleSelectIndices alertRuleSelectIndices = null;
  private AlertRuleBaseLineData alertRuleBaseLineData = new AlertRuleBaseLineData();
  /**
   * True for the four-argument constructor's callers that pass it; the save button is then not
   * added to the button row.
   */
  private boolean isRuleWindowCall = false;
  /**
   * Baseline names offered in the behavior combo, replaced by the server list when the request
   * succeeds.
   */
  private Object[] baselineObject = null;
  private JLabel labelMin;
  /**
   * One shared instance, so setRuleInfo can remove it before adding it and avoid registering it
   * twice.
   */
  MouseListener mouseListener = new MouseListener();

  public Object[] getBaselineObject()
  {
    return baselineObject;
  }

  public void setBaselineObject(Object[] baselineObject)
  {
    this.baselineObject = baselineObject;
  }

  /**
   * @return the loadBaselineTiers
   */
  public String[] getLoadBaselineTiers()
  {
    return loadBaselineTiers;
  }

  public void setLoadBaselineTiers(String[] loadBaselineTiers)
  {
  }
  /**
   * Rule name to id map handed to the baseline data window when the baseline label is clicked.
   */
  private TreeMap<String, Integer> ruleNameIDMap;

  /**
   * Does not build the window; the caller must call createWindow afterwards, as main does. The
   * passed baseline names and tiers stay only if the server request in getDefaultBaselineList
   * fails.
   */
  public AlertRuleAddEdit(AlertDesignCSS alertDesignCSS, Object[] baselineObj, String[] baselineTiers)
  {
    alertDebugLevel = Start.debugLevel;
    this.alertDesignCSS = alertDesignCSS;
    this.baselineObject = baselineObj;
    this.loadBaselineTiers = baselineTiers;
    // The graph catalogue comes from the parameter initializer when present, otherwise from the
    // right pane.
    if (Start.paramInitializerDTO != null)
      graphNames = Start.paramInitializerDTO.getGraphNames();
    else
      graphNames = Start.rightPane.getGraphNames();

    getDefaultBaselineList();
  }

  /**
   * Edit/add entry from the table view, sharing its style object; like the first constructor it
   * leaves createWindow to the caller.
   */
  public AlertRuleAddEdit(AlertRuleTabularView alertRuleTabularView, byte mode, AlertRule alertRule)
  {
    alertDebugLevel = Start.debugLevel;
    this.alertDesignCSS = alertRuleTabularView.getAlertDesignCSS();
    this.alertRuleTabularView = alertRuleTabularView;
    this.mode = mode;
    alertRuleObj = alertRule;
    if (Start.paramInitializerDTO != null)
      graphNames = Start.paramInitializerDTO.getGraphNames();
    else
      graphNames = Start.rightPane.getGraphNames();

    getDefaultBaselineList();
  }

  /**
   * Creates its own style object and builds and shows the window at once; the baseline list is
   * whatever getDefaultBaselineList leaves in the field.
   */
  public AlertRuleAddEdit(AlertRuleTabularView alertRuleTabularView, byte mode, AlertRule alertRule, boolean isRuleWindowCall)
  {
    alertDebugLevel = Start.debugLevel;
    this.alertDesignCSS = new AlertDesignCSS(alertDebugLevel);
    alertDebugLevel = Start.debugLevel;
    this.alertRuleTabularView = alertRuleTabularView;

    if (Start.paramInitializerDTO != null)
      graphNames = Start.paramInitializerDTO.getGraphNames();
    else
      graphNames = Start.rightPane.getGraphNames();

    this.mode = mode;
    alertRuleObj = alertRule;
    this.isRuleWindowCall = isRuleWindowCall;

    baselineObject = getDefaultBaselineList();
    createWindow();
  }

  /**
   * The rule names must be loaded before getCenterPanel runs, because in edit mode getCenterPanel
   * removes the rule's own name from this list.
   */
  public void createWindow()
  {
    rulesNameList = getRulesNameList();

    setTitle("Add Rule");

    // 95% of the screen in each direction, centred and then raised 20 pixels (see setScreenSize).
    setScreenSize(95, 95);
    setResizable(true);

    // Closing re-enables the table view's buttons and disposes the frame; with no table view this
    // handler does nothing extra.
    addWindowListener(new WindowAdapter() {

      public void windowClosing(WindowEvent event) {
        if (alertRuleTabularView != null) {
          alertRuleTabularView.enableButtons();
          dispose();
        }
      }
    });

    setIconImage(Toolkit.getDefaultToolkit().getImage(ClientUtils.getURL("../images/logo_TitleIcon.png", Start.urlCodeBase)));

    Container c = getContentPane();
    c.setBackground(NSColor.leftPanelcolor());
    c.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;

    JScrollPane jScrollPaneForAlertRule = new JScrollPane(getCenterPanel());
    jScrollPaneForAlertRule.setBorder(BorderFactory.createEmptyBorder());
    jScrollPaneForAlertRule.setMinimumSize(jScrollPaneForAlertRule.getPreferredSize());
    c.add(jScrollPaneForAlertRule, gbc);

    toFront();
    setVisible(true);
    // For product "NS" the behavior section is greyed out after the form is shown.
    if (Start.product.equals("NS")) {
      disableBehaviorPanel();
    }
  }

  /**
   * Collects the names of the rules the table view knows; an exception is logged and the names
   * gathered so far are returned.
   */
  private ArrayList<String> getRulesNameList() 
  {

    ArrayList<String> ruleNameList = new ArrayList<String>();

    try 
    {
      ArrayList<AlertRule> ruleList = null;
      if (alertRuleTabularView != null) {
        ruleList = alertRuleTabularView.getAlertRulesList();
      } else {
        ruleList = new ArrayList<>();
      }

      if (ruleList != null) {
        for (int i = 0; i < ruleList.size(); i++) {
          if (alertDebugLevel > 2) {
            Log.debugLogAlways(className, "getRulesNameList", "", "", "Rule = " + ruleList.get(i));
          }
          ruleNameList.add(ruleList.get(i).getRuleName());
        }
      }
    } catch (Exception ex) {
      Log.stackTraceLog(className, "getRulesNameList", "", "", "Exception - ", ex);
    }
    return ruleNameList;
  }

  public void closeOperation() {
    dispose();
  }

  /**
   * Top block: the Enable and Business Health boxes, then one row with the name, threshold type,
   * time window, data point and check-status controls.
   */
  private JPanel ruleInfoPanel() 
  {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBackground(NSColor.leftPanelcolor()); 
    
    chkActive = new JCheckBox("Enable");
    chkActive.setBackground(panel.getBackground());
    GridBagConstraints c20 = new GridBagConstraints();
    c20.anchor = GridBagConstraints.NORTHWEST;
    c20.insets = new Insets(0, 0, 0, 0);
    c20.gridx = 0;
    c20.gridy = 0;
    c20.weightx = 0.0;
    panel.add(chkActive,c20);
    
    c20.weightx = 1.0;
    c20.gridx = 1;  
    panel.add(new JLabel(""),c20);
    
    chkBusiness = new JCheckBox("Business Health Rule");
    chkBusiness.setBackground(panel.getBackground());
    chkBusiness.setToolTipText("Enable for Business Health Rule");
    GridBagConstraints c21 = new GridBagConstraints();
    c21.anchor = GridBagConstraints.NORTHWEST;
    // Placed in the same cell as the Enable box; the 1100-pixel left inset pushes it far to the
    // right of that cell.
    c21.insets = new Insets(0, 1100, 0, 0);
    c21.gridx = 0;
    c21.gridy = 0;
    c21.weightx = 0.0;
    panel.add(chkBusiness,c21);
    
    JPanel panelChild = new JPanel();
    panelChild.setLayout(new GridBagLayout());
    panelChild.setBackground(NSColor.leftPanelcolor());
    
    timeWindowLabel = new JLabel("Time Window in");
    timeWindowLabel.setFont(alertDesignCSS.fontPlain());
    
    secondsLabel = new JLabel("Sec(s)");
    secondsLabel.setFont(alertDesignCSS.fontPlain());

    minutesLabel = new JLabel("Min(s)");
    minutesLabel.setFont(alertDesignCSS.fontPlain());
    
    // Defaults of 0 s and 5 min give a 300-second window if left unchanged.
    secondsTxt = new JTextField(3);
    secondsTxt.setText("0");
    secondsTxt.setFont(alertDesignCSS.fontPlain());
            
    minutesTxt = new JTextField(3);
    minutesTxt.setText("5");
    minutesTxt.setFont(alertDesignCSS.fontPlain());
            
    //Add Components to this panel.
    GridBagConstraints c5 = new GridBagConstraints();
    c5.insets = new Insets(5, 15, 5, 5);
    c5.gridx = 0;  
    c5.gridy = 0;  
    c5.ipadx = 0;
    c5.ipady = 0; 
    c5.fill = GridBagConstraints.BOTH;
    JLabel lbl = new JLabel("Rule Name");
    lbl.setFont(alertDesignCSS.fontPlain());
    panelChild.add(lbl,c5);
    
    c5.gridx = 1;  
    ruleNameTxt = new JTextField(20);
    ruleNameTxt.setFont(alertDesignCSS.fontPlain());
    ruleNameTxt.setToolTipText("Enter rule name");
    panelChild.add(ruleNameTxt,c5);
    
    // Once the name reaches 64 characters, further typed keys are dropped; this listener does not
    // filter which characters are typed.
    ruleNameTxt.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          String text = ke.getKeyChar()+"";
                
          if (textField.getText().length() > 63)
          ke.consume();          
        }
    });
    
    c5.gridx = 2;  
    c5.insets = new Insets(5, 5, 5, 5);
    JLabel lblTrsh = new JLabel("Threshold Type");
    lblTrsh.setFont(alertDesignCSS.fontPlain());
    panelChild.add(lblTrsh,c5);
    
    c5.gridx = 3;  
    c5.insets = new Insets(5, 5, 5, 5);
    // Action command "1" routes its changes to the operator rebuild in actionPerformed; the
    // ItemListener below handles visibility.
    thresholdTypeCombo = new JComboBox(thresholdTypeComboOption);
    ((JLabel)thresholdTypeCombo.getRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
    thresholdTypeCombo.setFont(alertDesignCSS.fontPlain());
    thresholdTypeCombo.setBackground(Color.white);
    thresholdTypeCombo.setSelectedItem("Moving Average");
    thresholdTypeCombo.setBackground(NSColor.leftPanelcolor());
    thresholdTypeCombo.setActionCommand("1");
    thresholdTypeCombo.addActionListener(this);
    
    timeWindowLabel.setVisible(true);
    timeWindowLabel.setFont(alertDesignCSS.fontPlain());
    
    secondsTxt.setVisible(true);
    secondsTxt.setToolTipText("Enter time in second");
    secondsTxt.setFont(alertDesignCSS.fontPlain());

    secondsLabel.setVisible(true);
    secondsLabel.setFont(alertDesignCSS.fontPlain());

    minutesLabel.setVisible(true);
    minutesLabel.setFont(alertDesignCSS.fontPlain());

    minutesTxt.setVisible(true);
    minutesTxt.setToolTipText("Enter time in minute");
    minutesTxt.setFont(alertDesignCSS.fontPlain());
    
    panelChild.add(thresholdTypeCombo,c5);
    
    c5.gridx = 4;
    c5.insets = new Insets(5, 10, 5, 0);
    panelChild.add(timeWindowLabel,c5);
    
    c5.gridx = 5;
    c5.insets = new Insets(5, 5, 5, 5);
    // Indices 0 Day, 1 Hour and 2 Minute are what the save path reads; the combo is shown only for
    // the fixed window type.
    String timeWindowComboOption[] = {"Day" ,"Hour", "Minute"};
    timeWindowCombo = new JComboBox(timeWindowComboOption);
    ((JLabel)timeWindowCombo.getRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
    timeWindowCombo.setFont(alertDesignCSS.fontPlain());
    timeWindowCombo.setBackground(Color.white);
    timeWindowCombo.setSelectedItem("Day");
    timeWindowCombo.setBackground(NSColor.leftPanelcolor());
    timeWindowCombo.setVisible(false);
    panelChild.add(timeWindowCombo,c5);
    
    c5.gridx = 6;
    c5.insets = new Insets(5, 5, 5, 5);
    timeWindowDurationLabel = new JLabel("Duration");
    timeWindowDurationLabel.setFont(alertDesignCSS.fontPlain());
    timeWindowDurationLabel.setVisible(false);
    panelChild.add(timeWindowDurationLabel,c5);
     
    c5.gridx = 7;
    c5.insets = new Insets(5, 5, 5, 5);
    
    timeWindowDurationDayTxt = new JTextField(3);
    timeWindowDurationDayTxt.setFont(alertDesignCSS.fontPlain());
    timeWindowDurationDayTxt.setText("1");
    timeWindowDurationDayTxt.setEnabled(false);
    timeWindowDurationDayTxt.setVisible(false);
    panelChild.add(timeWindowDurationDayTxt,c5);
   
    // Shares column 7 with the day field; the unit listener shows one or the other.
    c5.gridx = 7;
    c5.insets = new Insets(5, 5, 5, 5);
    timeWindowDurationHourlyCombo = new JComboBox();
    timeWindowDurationHourlyCombo.setFont(alertDesignCSS.fontPlain());
    timeWindowDurationHourlyCombo.setBackground(Color.white);
    timeWindowDurationHourlyCombo.setBackground(NSColor.leftPanelcolor());
    timeWindowDurationHourlyCombo.setVisible(false);
    panelChild.add(timeWindowDurationHourlyCombo,c5);
    
    c5.gridx = 8;
    c5.insets = new Insets(5, 5, 5, 5);
    timeWindowSyncChk = new JCheckBox("Sync");
    timeWindowSyncChk.setToolTipText("Synchronizes time window at day, hour(s) or minute(s) boundary.");
    timeWindowSyncChk.setSelected(true);
    timeWindowSyncChk.setVisible(false);
    timeWindowSyncChk.setBackground(NSColor.leftPanelcolor());
    panelChild.add(timeWindowSyncChk,c5);
   
    // Fills the duration combo for the chosen unit; getCenterPanel relies on this listener running
    // before it selects a saved duration.
    timeWindowCombo.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent evt) 
      {
        if(timeWindowCombo.getSelectedItem().toString().equalsIgnoreCase("Day"))
        {
          timeWindowDurationHourlyCombo.setVisible(false);
          timeWindowDurationDayTxt.setVisible(true);
        }        
        else if(timeWindowCombo.getSelectedItem().toString().equalsIgnoreCase("Hour"))
        {
          timeWindowDurationDayTxt.setVisible(false);
          timeWindowDurationHourlyCombo.removeAllItems();
          // hour durations that divide a day evenly
          for(int i=1;i<13;i++)
          {
            // Only hour counts that divide 24 evenly are offered: 1, 2, 3, 4, 6, 8 and 12.
            if(24%i==0)
            {                  
              timeWindowDurationHourlyCombo.addItem(""+i);
            }
          }
          timeWindowDurationHourlyCombo.setVisible(true);   
        }
        else if(timeWindowCombo.getSelectedItem().toString().equalsIgnoreCase("Minute"))
        {
          timeWindowDurationDayTxt.setVisible(false);
          timeWindowDurationHourlyCombo.removeAllItems();
          // Minute windows are limited to 30 or 60.
          timeWindowDurationHourlyCombo.addItem("30");
          timeWindowDurationHourlyCombo.addItem("60");
          timeWindowDurationHourlyCombo.setVisible(true);   
        }
      }
    });    

    // Shares column 5 with timeWindowCombo; the threshold type decides which of them is visible.
    c5.gridx = 5;
    c5.insets = new Insets(5, 5, 5, 2);
    panelChild.add(minutesTxt,c5);
    
    minutesTxt.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          // Non-digit keys are dropped, and so is any key typed once the text has 4 characters;
          // save still caps the value at 1440.
          if("0123456789".indexOf(""+ke.getKeyChar())<0) 
          {
             ke.consume();
          }
          if (textField.getText().length() > 3)
          ke.consume();          
        }
    });
    
    // disable copy, paste and cut
    KeyBinding[] DISABLE_KEY_BINDINGS1 = new KeyBinding[] {
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "beep"),
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), "beep"),
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), "beep")
    };

    // Ctrl+C, Ctrl+V and Ctrl+X are bound to the beep action on this field's keymap, which keeps
    // keyboard paste from adding text that the key filter would reject.
    JTextComponent.loadKeymap(minutesTxt.getKeymap(), DISABLE_KEY_BINDINGS1, minutesTxt.getActions());
    
    c5.gridx = 6;
    c5.insets = new Insets(5, 0, 5, 5);
    panelChild.add(minutesLabel,c5);
    
    c5.gridx = 8;
    c5.insets = new Insets(5, 0, 5, 5);
    panelChild.add(secondsLabel,c5);

    c5.gridx = 7;
    c5.insets = new Insets(5, 5, 5, 2);
    panelChild.add(secondsTxt,c5);
    
    secondsTxt.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          if("0123456789".indexOf(""+ke.getKeyChar())<0) 
          {
             ke.consume();
          }    
          // Up to 5 digits can be typed; save caps the value at 86400.
          if (textField.getText().length() > 4)
          ke.consume();        
        }
    });
    
    KeyBinding[] DISABLE_KEY_BINDINGS3 = new KeyBinding[] {
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "beep"),
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), "beep"),
    new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), "beep")
    };

    JTextComponent.loadKeymap(secondsTxt.getKeymap(), DISABLE_KEY_BINDINGS3, secondsTxt.getActions());
    
    // "Last" or "Any" data point; shown only for Moving Advanced.
    String dataPointComboOption[] = {"Last" ,"Any"};
    dataPointCombo = new JComboBox(dataPointComboOption);
    ((JLabel)dataPointCombo.getRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
    
    dataPointCombo.setFont(alertDesignCSS.fontPlain());
    dataPointCombo.setBackground(NSColor.leftPanelcolor());
    dataPointCombo.setVisible(false);
    
    c5.gridx = 9;
    c5.insets = new Insets(5, 5, 5, 5);
    panelChild.add(dataPointCombo,c5);
    
    // Starts at 100 percent; up to 3 digits can be typed.
    dataPointTxt = new JTextField(3);
    dataPointTxt.setText("100");
    dataPointTxt.setVisible(false);
    dataPointTxt.setFont(alertDesignCSS.fontPlain());
    c5.gridx = 10;
    c5.insets = new Insets(5, 2, 5, 2);
    
    dataPointTxt.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          if("0123456789".indexOf(""+ke.getKeyChar())<0)
          {
             ke.consume();
          }  
          
          if (textField.getText().length() > 2)
          ke.consume();          
        }
    });
    
    panelChild.add(dataPointTxt,c5);
    
    dataPointLabel = new JLabel("% Data Point");
    dataPointLabel.setVisible(false);

    c5.gridx = 11;
    c5.insets = new Insets(5, 0, 5, 5);  
    panelChild.add(dataPointLabel,c5);
    
    // Ticked by default with 30 minutes, the lowest value save accepts.
    chkStatus = new JCheckBox("Check status in every");
    chkStatus.setBackground(NSColor.leftPanelcolor());
    chkStatus.setFont(alertDesignCSS.fontPlain());
    c5.gridx = 12;
    chkStatus.setSelected(true);
    c5.insets = new Insets(5, 5, 5, 0);
    panelChild.add(chkStatus,c5);
   
    // Holds minutes; save converts the value to milliseconds, and up to 5 digits can be typed.
    milisecField = new JTextField(3);
    milisecField.setEnabled(true);

    milisecField.setText("30");
    milisecField.setToolTipText("Enter time in minute");
    
    c5.gridx = 13;
    c5.insets = new Insets(5, 2, 5, 2);
    panelChild.add(milisecField,c5);
    
    milisecField.addKeyListener(new KeyAdapter()
    {
        @Override
        public void keyTyped(KeyEvent ke) 
        {
          JTextField textField = (JTextField)ke.getSource();
          if("0123456789".indexOf(""+ke.getKeyChar())<0) 
          {
             ke.consume();
          }
          if (textField.getText().length() > 4)
          ke.consume();          
        }
    });
    
    c5.gridx = 14;
    c5.insets = new Insets(5, 0, 2, 5);
    labelMin = new JLabel("Min(s)");
    labelMin.setFont(alertDesignCSS.fontPlain());
    panelChild.add(labelMin,c5);

    // The field and its unit label are usable only while the box is ticked.
    chkStatus.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        if(chkStatus.isSelected())
        {
          milisecField.setEnabled(true);
          labelMin.setEnabled(true);
        }
        else
        {
          milisecField.setEnabled(false);
          labelMin.setEnabled(false);
        }
      }
    }); 
    
    // show or hide the controls that belong to the selected threshold type
    thresholdTypeCombo.addItemListener(new ItemListener()
        {
          public void itemStateChanged(ItemEvent event) 
          {
            // For an "Average" item every time-window, check-status and data-point control is
            // hidden.
            if (event.getItem().equals("Average"))
            { 	
              timeWindowCombo.setVisible(false);            
              timeWindowDurationDayTxt.setVisible(false);
              timeWindowDurationLabel.setVisible(false);
              timeWindowDurationHourlyCombo.setVisible(false);
              timeWindowSyncChk.setVisible(false);
              
              timeWindowLabel.setVisible(false);
              secondsTxt.setVisible(false);
              secondsLabel.setVisible(false);
              minutesLabel.setVisible(false);
              minutesTxt.setVisible(false);
              chkStatus.setVisible(false);
              milisecField.setVisible(false);
              labelMin.setVisible(false);
                            
              dataPointCombo.setVisible(false);
              dataPointTxt.setVisible(false);
              dataPointLabel.setVisible(false);
            } 
            else if(event.getItem().equals("Fixed Window Average"))
            {
              enableDisableForFixedAvg();
            }
            else if(event.getItem().equals("Moving All"))//Moving All
            {
              // Moving All uses minutes and seconds plus check status, with no data-point
              // controls.
              timeWindowDurationLabel.setVisible(false);
              timeWindowCombo.setVisible(false);
              timeWindowDurationDayTxt.setVisible(false);
              timeWindowDurationHourlyCombo.setVisible(false);
              timeWindowLabel.setVisible(true);
              secondsTxt.setVisible(true);
              secondsLabel.setVisible(true);
              minutesLabel.setVisible(true);
              minutesTxt.setVisible(true);
              chkStatus.setVisible(true);
              milisecField.setVisible(true);
              labelMin.setVisible(true);
              
              timeWindowSyncChk.setVisible(false);          
              dataPointCombo.setVisible(false);
              dataPointTxt.setVisible(false);
              dataPointLabel.setVisible(false);
            } 
            else if(event.getItem().equals("Moving Advanced"))//Moving Advanced
            {
              // Moving Advanced is Moving All plus the Last/Any combo and the percentage field.
              timeWindowDurationLabel.setVisible(false);
              timeWindowCombo.setVisible(false);
              timeWindowDurationDayTxt.setVisible(false);
              timeWindowDurationHourlyCombo.setVisible(false);
              timeWindowLabel.setVisible(true);
              secondsTxt.setVisible(true);
              secondsLabel.setVisible(true);
              minutesLabel.setVisible(true);
              minutesTxt.setVisible(true);
              chkStatus.setVisible(true);
              milisecField.setVisible(true);
              labelMin.setVisible(true);
              timeWindowSyncChk.setVisible(false);

              dataPointCombo.setVisible(true);
              dataPointTxt.setVisible(true);
              dataPointLabel.setVisible(true);
            } 
            else //Moving Average
            {
              // Any other item, Moving Average included, shows the same controls as Moving All.
              timeWindowDurationLabel.setVisible(false);
              timeWindowCombo.setVisible(false);
              timeWindowDurationDayTxt.setVisible(false);
              timeWindowDurationHourlyCombo.setVisible(false);
              timeWindowLabel.setVisible(true);
              secondsTxt.setVisible(true);
              secondsLabel.setVisible(true);
              minutesLabel.setVisible(true);
              minutesTxt.setVisible(true);
              chkStatus.setVisible(true);
              milisecField.setVisible(true);
              labelMin.setVisible(true);
              
              timeWindowSyncChk.setVisible(false);

              dataPointCombo.setVisible(false);
              dataPointTxt.setVisible(false);
              dataPointLabel.setVisible(false);
            }
          }
        });
    
    // Titled frame around the field row, added under the Enable row at grid row 1.
    JPanel ruleInfoPane = new JPanel(new GridBagLayout());
    ruleInfoPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;
    c.weightx = 1.0;
    ruleInfoPane.setBackground(NSColor.leftPanelcolor());
    ruleInfoPane.add(panelChild,c);
    
    c20.gridx = 0;
    c20.gridy = 1;
    c20.fill = GridBagConstraints.BOTH;
    panel.add(ruleInfoPane,c20);
    
    return panel;
  }

/**
 * Fixed window layout: unit, duration and sync are shown, and minutes/seconds, check status and
 * data points are hidden. The day field is shown whatever unit is selected, so callers adjust the
 * duration controls afterwards.
 */
private void enableDisableForFixedAvg() 
  {
    //fixed avg
    this.timeWindowCombo.setVisible(true);
    this.timeWindowDurationDayTxt.setVisible(true);
    this.timeWindowDurationLabel.setVisible(true);
    this.timeWindowLabel.setVisible(true);
    this.timeWindowCombo.setVisible(true);
    this.timeWindowSyncChk.setVisible(true);

    this.secondsTxt.setVisible(false);
    this.secondsLabel.setVisible(false);
    this.minutesLabel.setVisible(false);
    this.minutesTxt.setVisible(false);

    // Check Rule
    this.chkStatus.setVisible(false);
    this.milisecField.setVisible(false);
    this.labelMin.setVisible(false);

    // contigency rule
    this.dataPointCombo.setVisible(false);
    this.dataPointTxt.setVisible(false);
    this.dataPointLabel.setVisible(false);
  }
  
  /**
   * Metric selection: group combo on top, then the metric list, the add/remove buttons and the
   * added list side by side.
   */
  private JPanel metricPanel()
  {
        metricPanel = new JPanel();
        metricPanel.setLayout(new GridBagLayout());
        metricPanel.setBackground(NSColor.leftPanelcolor());
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(5,10,5,10);  

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.BOTH;
        
        // Also fills groupInfoMap, which every later group-name lookup depends on.
        groupNameCombo = createAndFillGroupNameCombo();
        groupNameCombo.setFont(alertDesignCSS.fontPlain());
        groupNameCombo.setBackground(Color.white);
        groupNameCombo.setBackground(Color.WHITE);
        groupNameCombo.addActionListener(this);
        
        JPanel groupNamePnl = new JPanel();
        groupNamePnl.setLayout(new GridBagLayout());
        groupNamePnl.setBackground(NSColor.leftPanelcolor());
        
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.anchor = GridBagConstraints.NORTHWEST;
        gbc1.insets = new Insets(5,0,5,0);
        gbc1.gridx = 0;
        gbc1.gridy = 0;
        gbc1.weightx = 0;
        gbc1.weighty = 0;
        gbc1.fill = GridBagConstraints.BOTH;
        
        JLabel label = new JLabel("Metric Group");
        label.setFont(alertDesignCSS.fontPlain());
        
        groupNamePnl.add(label, gbc1);
        gbc1.gridx = 1;
        gbc1.gridy = 0;
        gbc1.insets = new Insets(5,10,5,0);
        gbc1.weightx = 0.2;
        groupNamePnl.add(groupNameCombo, gbc1);
        
        helpLabel = new JLabel();
        // Text shown in this label; no shown code makes the label visible.
        helpLabel.setText("<html><font color = 'red'> Note : </font> Average is only applicable for On Demand execution of Alert.</html>");
        gbc1.gridx = 2;
        gbc1.weightx = 0;
        gbc1.insets = new Insets(5,10,5,0);
        helpLabel.setVisible(false);
        helpLabel.setFont(alertDesignCSS.fontItalic());
        groupNamePnl.add(helpLabel,gbc1);
        gbc1.gridx = 3;
        gbc1.weightx = 0.8;
        
        groupNamePnl.add(new JLabel(" "), gbc1);
        metricPanel.add(groupNamePnl,gbc);
        
        JPanel mainSelectionPnl = new JPanel();
        mainSelectionPnl.setLayout(new GridBagLayout());
        mainSelectionPnl.setBackground(NSColor.leftPanelcolor());
                
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.anchor = GridBagConstraints.NORTHWEST;
        gbc2.insets = new Insets(5,0,5,0);
        gbc2.gridx = 0;
        gbc2.gridy = 0;
        gbc2.weightx = 0.48;
        gbc2.weighty = 0;
        gbc2.fill = GridBagConstraints.BOTH;
        
        JLabel graphNameLabel = new JLabel("Metric Name ");
        graphNameLabel.setFont(alertDesignCSS.fontPlain());
        mainSelectionPnl.add(graphNameLabel, gbc2);
        gbc2.gridx = 1;
        gbc2.weightx = 0;
        gbc2.weighty = 0.04;
        mainSelectionPnl.add(new JLabel(" "), gbc2);
        gbc2.gridx =2;
        gbc2.weightx = 0.48;
        gbc2.weighty = 0;
        
        JLabel groupNameLabel = new JLabel("Selected Vector Name");
        groupNameLabel.setFont(alertDesignCSS.fontPlain());
        mainSelectionPnl.add(groupNameLabel, gbc2);
        
        listModelGraphName =  new DefaultListModel();
        listModelAddedGraph =  new DefaultListModel();
        
        // Single selection, so getVectorList works on at most one name and the save path's
        // getSelectedValue matches it.
        graphNameList = new JList(listModelGraphName);
        graphNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        graphNameList.setSelectedIndex(0);
        graphNameList.addListSelectionListener(this);

        graphNameList.setFont(alertDesignCSS.fontPlain());
        
        // Placeholders: the add path looks for the metric placeholder at index 0, and the
        // added-list placeholder is removed when a group is chosen.
        listModelGraphName.addElement("--Select Metric Name--");
        listModelAddedGraph.addElement("--Selected Metric Name--");
        
        graphNameList.setAutoscrolls(true);
        graphNameList.setName("graphNameList");
                
        addedGraphNameList = new JList(listModelAddedGraph);
        
        addedGraphNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addedGraphNameList.setSelectedIndex(0);
        addedGraphNameList.addListSelectionListener(this);
        // Double click on a selected metric loads its vector list
        addedGraphNameList.addMouseListener(new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e)
          {
            if(e.getClickCount() == 2)
              getVectorList((byte)1, true);
          }
        });
        addedGraphNameList.setFont(alertDesignCSS.fontPlain());
        addedGraphNameList.setName("addedGraphNameList");
        
        gbc2.fill = GridBagConstraints.BOTH;
        
        gbc2.insets = new Insets(5,0,0,0);
        gbc2.gridx = 0;
        gbc2.gridy = 1;
        gbc2.weightx = 0.48;
        gbc2.weighty = 1;
        
        JScrollPane graphNamePane = new JScrollPane(graphNameList);
        graphNamePane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        mainSelectionPnl.add(graphNamePane, gbc2);
        
        // The two buttons carry action commands "3" and "4", which actionPerformed dispatches on.
        addBtn = NimbusLookAndFeelComp.generateNimbusButton();
        addBtn.setText(">>");
        addBtn.setIcon(alertDesignCSS.addIcon());
        
        removeBtn = NimbusLookAndFeelComp.generateNimbusButton();
        removeBtn.setText("<<");
        removeBtn.setIcon(alertDesignCSS.deleteIcon());
         
        addBtn.setFont(alertDesignCSS.fontPlain());
        addBtn.setActionCommand("3");
        
        removeBtn.setFont(alertDesignCSS.fontPlain());
        removeBtn.setActionCommand("4");

        // Panel holding the add and remove buttons
        JPanel btnPanel = new JPanel();
        btnPanel.setBackground(NSColor.leftPanelcolor());
    btnPanel.setLayout(new GridLayout(2,1,3,3));
        btnPanel.add(addBtn);
        addBtn.addActionListener(this);
        btnPanel.add(removeBtn);
        removeBtn.addActionListener(this);
        
        gbc2.anchor = GridBagConstraints.CENTER;
        gbc2.fill = GridBagConstraints.NONE;
        gbc2.insets = new Insets(0,0,0,0);
        gbc2.gridx = 1;
        gbc2.gridy = 1;
        gbc2.weightx = 0.04;
        gbc2.weighty = 1;
        mainSelectionPnl.add(btnPanel, gbc2);
        
        gbc2.insets = new Insets(0,0,0,0);
        
        gbc2.fill = GridBagConstraints.BOTH;
        gbc2.gridx = 2;
        gbc2.gridy = 1;
        gbc2.weightx = 0.48;
        gbc2.weighty = 1;
        
        JScrollPane groupNamePane = new JScrollPane(addedGraphNameList);
        groupNamePane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        mainSelectionPnl.add(groupNamePane, gbc2);
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        metricPanel.add(mainSelectionPnl,gbc);

        metricPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Metric Info", TitledBorder.DEFAULT_JUSTIFICATION, 
            TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));
        return metricPanel;
  }
  
  /**
   * Normal/Derived radios in one ButtonGroup with commands "normal" and "derived"; Normal starts
   * selected.
   */
  private JPanel createGraphTypePanel()
  {
  
    JPanel graphTypePanel = new JPanel();
    graphTypePanel.setLayout(new GridBagLayout());
    graphTypePanel.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gbc1 = new GridBagConstraints();
    gbc1.anchor = GridBagConstraints.NORTHWEST;
    gbc1.insets = new Insets(0,10,0,10);
    gbc1.gridx = 0;
    gbc1.gridy = 0;
    gbc1.fill = GridBagConstraints.NONE; 
    
    radioNormalGraph = new JRadioButton("Normal Graph");
    radioNormalGraph.setBackground(NSColor.leftPanelcolor());
    radioNormalGraph.addActionListener(this);
    radioNormalGraph.setSelected(true);
    radioNormalGraph.setActionCommand("normal");
    
    radioDerivedGraph = new JRadioButton("Derived Graph");
    radioDerivedGraph.setBackground(NSColor.leftPanelcolor());
    radioDerivedGraph.addActionListener(this);
    radioDerivedGraph.setActionCommand("derived");
    
    ButtonGroup bgroup = new ButtonGroup();
    bgroup.add(radioNormalGraph);
    bgroup.add(radioDerivedGraph);
    
    graphTypePanel.add(radioNormalGraph, gbc1);
    
    gbc1.gridx = 1;
    graphTypePanel.add(radioDerivedGraph ,gbc1);

    return graphTypePanel;
  }

  /**
   * Built once; the panel order is rule info, graph type, the metric and derived panels in one
   * shared cell, the capacity and behavior panels, the description and the buttons.
   */
  public JPanel getCenterPanel() {
    if (centrePanel == null) {
      centrePanel = new JPanel();
          centrePanel.setLayout(new GridBagLayout());
          centrePanel.setBackground(NSColor.leftPanelcolor());
          GridBagConstraints gbc1 = new GridBagConstraints();
          gbc1.anchor = GridBagConstraints.NORTHWEST;
          gbc1.insets = new Insets(5, 10, 0, 10);
          gbc1.gridx = 0;
          gbc1.gridy = 0;
          gbc1.weightx = 1;
          gbc1.weighty = .05;
          gbc1.fill = GridBagConstraints.BOTH;
          centrePanel.add(ruleInfoPanel(), gbc1);
          gbc1.gridy = 1;
          gbc1.weighty = 0;
          gbc1.fill = GridBagConstraints.NONE;
          centrePanel.add(createGraphTypePanel(), gbc1);
          gbc1.insets = new Insets(5, 10, 0, 10);
          gbc1.gridx = 0;
          gbc1.gridy = 2;
          gbc1.weighty = .85;
          gbc1.fill = GridBagConstraints.BOTH;
          centrePanel.add(metricPanel(), gbc1);
          gbc1.insets = new Insets(5, 10, 0, 10);
          gbc1.gridy = 2;
          gbc1.weighty = .85;
          // Same grid cell as the metric panel; only one of the two is visible at a time.
          centrePanel.add(createDerivedPanel(), gbc1);
          JPanel btnPanel = new JPanel();

          btnPanel.setBackground(NSColor.leftPanelcolor());
          JPanel alertPanel = new JPanel();
          alertPanel.setLayout(new GridBagLayout());
          GridBagConstraints gbc = new GridBagConstraints();
          gbc.anchor = GridBagConstraints.NORTHEAST;
          gbc.fill = GridBagConstraints.BOTH;
          gbc.gridx = 0;
          gbc.gridy = 0;
          gbc.weightx = .5;
          gbc.weighty=1.0;
          alertPanel.add(capacityAlertPanel(), gbc);
          gbc.gridx = 1;
          gbc.weightx = .5;
          gbc.weighty=1.0;
          alertPanel.add(behaviorPanel(), gbc);
          gbc1.gridx = 0;
          gbc1.gridy = 3;
          gbc1.weightx = 1;
          gbc1.weighty = .1;
          gbc1.insets = new Insets(5, 10, 0, 10);
          centrePanel.add(alertPanel, gbc1);
          // One-row wrapping text area; save turns its line breaks into spaces.
          descriptionTxt = new JTextArea(1, 50);
          descriptionTxt.setLineWrap(true);
          descriptionTxt.setBorder(BorderFactory.createEtchedBorder());
      descriptionTxt.setFont(alertDesignCSS.fontPlain());
      saveBtn = NimbusLookAndFeelComp.generateNimbusButton();
          saveBtn.setText("Save");
      saveBtn.setIcon(alertDesignCSS.activeIcon());
      saveBtn.setActionCommand("7");
          cancelBtn = NimbusLookAndFeelComp.generateNimbusButton();
          cancelBtn.setText("Cancel");
      cancelBtn.setIcon(alertDesignCSS.inactiveIcon());
      cancelBtn.setActionCommand("5");
      // Users of type "Observers" can view the form but not save.
      if(Start.userType.equals("Observers"))
    	  saveBtn.setEnabled(false);
          JPanel descPanel = new JPanel();
          descPanel.setBackground(NSColor.leftPanelcolor());
          descPanel.setLayout(new GridBagLayout());
          GridBagConstraints gbc2 = new GridBagConstraints();
          gbc2.fill = GridBagConstraints.HORIZONTAL;
          gbc2.insets = new Insets(5, 10, 5, 10);
          gbc2.gridx = 0;
          gbc2.gridy = 1;
          gbc2.weightx = 1;
          descPanel.add(descriptionTxt, gbc2);
          descriptionTxt.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent e) {
              JTextArea areaObj = (JTextArea) e.getSource();
              String newString = e.getKeyChar() + "";
            }
          });
          descPanel.setBorder(
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Description", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,alertDesignCSS.fontBold(), Color.BLACK));
          btnPanel = new JPanel();
          btnPanel.setBackground(NSColor.leftPanelcolor());
          // The save button is left out when the window is opened through the rule-window path.
          if (this.isRuleWindowCall == false)
            btnPanel.add(saveBtn);
          saveBtn.addActionListener(this);//Save button action
      if (this.isOpenFromAlert == 1) {
        saveBtn.setVisible(false);
      }
      btnPanel.add(cancelBtn);
      cancelBtn.addActionListener(this);

      GridBagConstraints gbc3 = new GridBagConstraints();
      gbc3.fill = GridBagConstraints.BOTH;
          gbc3.gridx = 0;
          gbc3.gridy = 4;
          gbc3.weightx = 1;
          gbc3.weighty = 0;
          gbc3.insets = new Insets(5, 10, 5, 10);
          centrePanel.add(descPanel, gbc3);
          gbc3.fill = GridBagConstraints.BOTH;
          gbc3.ipady = 10;
          gbc3.gridx = 0;
          gbc3.gridy = 5;
          gbc3.weightx = 1;
          gbc3.weighty = 0;
          centrePanel.add(btnPanel, gbc3);

      // Edit mode: copy the stored rule into the controls; several steps below depend on the order
      // in which listeners fire.
      if (this.mode == 1) {
        Log.debugLogAlways(className, "getCenterPanel", "", "", "Rule to be edited = " + alertRuleObj);
        ruleNameTxt.setText(alertRuleObj.getRuleName());

        // Stored types 1, 3 and 4 map to their names, and any other value, 2 included, is treated
        // as Fixed Window Average.
        if (alertRuleObj.getThreshType() == 0) {
          thresholdTypeCombo.setSelectedItem("Average");
        } else if (alertRuleObj.getThreshType() == 1) {
          thresholdTypeCombo.setSelectedItem("Moving Average");
        }
        else if(alertRuleObj.getThreshType() == 3) {
          thresholdTypeCombo.setSelectedItem("Moving All");
          // Types 3 and 4 get the short 7-item operator list, before setRuleInfo picks the stored
          // operator.
          updateCapOperatorsInCombo(2);//2 is for moving all
        }
        else if(alertRuleObj.getThreshType() == 4) {
        thresholdTypeCombo.setSelectedItem("Moving Advanced");
        dataPointCombo.setSelectedIndex(alertRuleObj.getCheckDataPtType());
        dataPointTxt.setText(alertRuleObj.getPctCheckDataPoint()+"");
        updateCapOperatorsInCombo(3);//3 is for moving advanced
        }
        else {
          thresholdTypeCombo.setSelectedItem("Fixed Window Average");
          timeWindowSyncChk.setSelected(alertRuleObj.isSyncEnable());
          enableDisableForFixedAvg();
          // Window in minutes: 1800 s gives 30 (Minute, "30"); 86400 s gives 1440, and 1440 / 60 =
          // 24 gives Day; 21600 s gives 360, and 360 / 60 = 6 gives Hour with "6".
          int tempdurationtime = alertRuleObj.getTimeWindow() / 60;
          if (tempdurationtime == 30 || tempdurationtime == 60) {
            // Selecting the unit first lets its listener fill the duration combo, so the saved
            // duration can be found and selected.
            timeWindowCombo.setSelectedItem("Minute");
            timeWindowDurationHourlyCombo.setSelectedItem(tempdurationtime+"");
          }else if ((tempdurationtime / 60) == 24) {
            timeWindowCombo.setSelectedItem("Day");
            timeWindowDurationDayTxt.setVisible(true);
          }
          else {
            timeWindowCombo.setSelectedItem("Hour");
            timeWindowDurationDayTxt.setVisible(false);
            timeWindowDurationHourlyCombo.setSelectedItem((tempdurationtime / 60)+"");
            timeWindowDurationHourlyCombo.setVisible(true);
          }
        }

        try {
          // Splits the stored seconds, for example 330 gives 5 min and 30 s; a fixed window of
          // 86400 gives 1440 min and 0 s.
          int min = alertRuleObj.getTimeWindow() / 60;
          int second = alertRuleObj.getTimeWindow() % 60;

          secondsTxt.setText(second + "");
          minutesTxt.setText(min + "");
        } catch  (Exception ex) {

          secondsTxt.setText("0");
           minutesTxt.setText("5");
        }

        // Falls back to defaults when the check status cannot be read from the rule
        try {
          // The stored interval is in milliseconds, for example 1800000 / 60000 = 30 minutes; on
          // an exception the box is ticked with 60 minutes.
          chkStatus.setSelected(alertRuleObj.isCheckStatus());
          if (alertRuleObj.isCheckStatus()){ //checked: enable the text box and label for the minute value
           int tmp = (int)alertRuleObj.getCheckStatus();
           milisecField.setText(tmp/60000 + "");
           milisecField.setEnabled(true);
           labelMin.setEnabled(true);
         }
        else{//untick
          labelMin.setEnabled(false);
          milisecField.setEnabled(false);
        }
        } catch(Exception ex) {
            chkStatus.setSelected(true); //select by default when no value is available
            milisecField.setText("60");
            milisecField.setEnabled(true);
        }

        // Derived rules fill the expression panel from the group, graph name and expression.
        if(alertRuleObj.getGraphType() == 2) {
          radioDerivedGraph.setSelected(true);
          metricPanel.setVisible(false);
          derivedPanel.setVisible(true);
          txtAreaDerived.setText(alertRuleObj.getDerivedExpression());
          txtDerivedMetricGroup.setText(alertRuleObj.getGroupName());
          txtDerivedMetric.setText(alertRuleObj.getGraphName());
        } else {
          radioNormalGraph.setSelected(true);
          derivedPanel.setVisible(false);
          metricPanel.setVisible(true);
          // Selecting the group fires the "0" branch of actionPerformed, which reloads the metric
          // list and empties the added list before the stored metric is added below.
          groupNameCombo.setSelectedItem(alertRuleObj.getGroupName());
          ArrayList<AlertRule.VectorWithMode> vectorList = alertRuleObj.getAlVectorList();
          String addedGrapgName = "";
          int groupId = graphNames.getGroupIdByGroupName(alertRuleObj.getGroupName());
          String hierComp = graphNames.getHirarchicalComponentByGroupId(groupId);

          // Default hierarchy component names
          String[] def = new String[vectorList.size()];
          for (int i=0; i<vectorList.size(); i++) {
            if (i==0)
              def[i] = "Tier";
            else if (i==1)
                def[i] = "Server";
            else if (i==2)
                def[i] = "Instance";
            else if (i==3)
                def[i] = "Method";
            else
                def[i] = "Level5";
          }

          // The group's hierarchy string is split on '>' into level names; with no string, the
          // fallback names are used.
          String[] hierComp1 = (hierComp == null)?def:hierComp.split(">"); //>Tier>Server>Method

          for (int i=0; i<vectorList.size(); i++) {

            AlertRule.VectorWithMode vObj = vectorList.get(i);
            indicesType = alertRuleObj.getVectorMode();
            // Modes other than 3 join the vector names with ';', for example "a;b"; mode 3 builds
            // "<Tier:a><Server:b>" from the level names.
            if(indicesType != 3) {
              if (i == vectorList.size() - 1) {
              addedGrapgName += vObj.getVectorName();
            } else {
              addedGrapgName += vObj.getVectorName() + ";";
            }
            } else {
                if(hierComp1.length > i)
                  addedGrapgName += "<"+hierComp1[i] + ":" + vObj.getVectorName()+">";
                else //fewer configured hierarchy components than vectors, so use the default component name
                  addedGrapgName += "<"+def[i] + ":" + vObj.getVectorName()+">";
            }
          }


          // With no vector mode, the added list shows the plain graph name instead of the vector
          // string.
          if (indicesType == 0) {
            listModelAddedGraph.addElement(alertRuleObj.getGraphName());

          }else {
            listModelAddedGraph.addElement(addedGrapgName);
          }

          // Selects the stored graph on the left, because the save path reads the graph id from
          // that selection.
          graphNameList.setSelectedValue(alertRuleObj.getGraphName(),true);
          if(indicesList == null)
            indicesList = alertRuleObj.getAlVectorList();
        }

        // false: the baseline label is plain and not clickable in this form.
        setRuleInfo(alertRuleObj,false);
        descriptionTxt.setText(alertRuleObj.getRuleDescription());


        // Removing the rule's own name lets an unchanged name pass the duplicate check on save.
        if (rulesNameList != null) {
          if (alertDebugLevel > 1) Log.debugLogAlways(className, "getCenterPanel", "", "", "Rule Name List = " + rulesNameList);
          if (rulesNameList.contains(alertRuleObj.getRuleName())) {
            if (alertDebugLevel > 1) Log.debugLogAlways(className, "getCenterPanel", "", "", "Rule name exist in rule name list.");
            rulesNameList.remove(alertRuleObj.getRuleName());
          }
        }


      }

        }

      // New rules start enabled and not business-health; edited rules take both flags from the
      // stored rule.
      String title = "";
      if (this.mode == 0) {
        title = "Add Rule";
        chkActive.setSelected(true);
        chkBusiness.setSelected(false);
      } else {
        title = "Update Rule";
        chkActive.setSelected(!alertRuleObj.isInActive());
        chkBusiness.setSelected(alertRuleObj.isBusinessHealthGeoMap());
      }

      this.setTitle(title);
      centrePanel.setBorder(
        BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,alertDesignCSS.fontOuterPanel(), Color.BLACK));
      centrePanel.setBackground(NSColor.leftPanelcolor());

    return centrePanel;
  }
	
	/**
	 * Derived graph form: group and metric name fields, then an expression area that takes the
	 * remaining height; hidden until "Derived Graph" is chosen.
	 */
	private JPanel createDerivedPanel() 
	{
		derivedPanel = new JPanel();
		derivedPanel.setLayout(new GridBagLayout());
		derivedPanel.setBackground(NSColor.leftPanelcolor());
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5, 10, 5, 0);
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty =0.0;
		gbc.fill = GridBagConstraints.BOTH;
		
		JLabel lblMetricGrp = new JLabel("Metric Group");
		derivedPanel.add(lblMetricGrp, gbc);
		
		gbc.gridx = 1;
		gbc.weightx = 0.5;
		
		txtDerivedMetricGroup = new JTextField();
		derivedPanel.add(txtDerivedMetricGroup, gbc);
		
		gbc.gridx = 2;
		gbc.weightx = 0.0;
		gbc.insets = new Insets(5, 10, 5, 0);
		
		JLabel lblMeasurement = new JLabel("Metric Name");
		derivedPanel.add(lblMeasurement, gbc);
		
		gbc.gridx = 3;
		gbc.weightx = 0.5;
		
		txtDerivedMetric = new JTextField();
		derivedPanel.add(txtDerivedMetric, gbc);
		
		gbc.gridx = 0;
		gbc.gridwidth = 4;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		
		JLabel txtDerived = new JLabel("Derived Expression");
		txtDerived.setFont(alertDesignCSS.fontPlain());
		derivedPanel.add(txtDerived, gbc);
		
		gbc.gridy = 2;
		gbc.weighty = 1.0;
		
		txtAreaDerived = new JTextArea();
		txtAreaDerived.setLineWrap(true);
		txtAreaDerived.setFont(alertDesignCSS.fontPlain());
		JScrollPane jDerivedScroll = new JScrollPane(txtAreaDerived);
		jDerivedScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jDerivedScroll.setBackground(NSColor.leftPanelcolor());
		derivedPanel.add(jDerivedScroll, gbc);

		derivedPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Derived Graph Expression", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));
		derivedPanel.setVisible(false);
		
		return derivedPanel;
	}
	
	// Drops a zero fractional part, e.g. "5.0" becomes "5"
	private String getValuFromData(String value)
	{
		// A number with a fraction that parses to zero loses it, so "5.00" also becomes "5", while
		// "5.25" and "" are returned as they are.
		if(value.indexOf(".") != -1)
		{
			String s[] = value.split("\\.");
			
			if(Integer.parseInt(s[1]) == 0)
				return s[0];
			else
				return value;
		}
		else
			return value;
	}
	
	/**
	 * Copies the alert part of a rule into the capacity and behavior controls; baselineAttached
	 * decides whether the Baseline label opens the baseline data window.
	 */
	public void setRuleInfo(AlertRule alertRuleObj, boolean baselineAttached)
	{
		chkCapacityAler.setSelected(alertRuleObj.isCapacityCondition());
		chkBehaviorAlert.setSelected(alertRuleObj.isBehaviorCondition());
		behaviorOpertionCombo.setSelectedIndex(alertRuleObj.getBehaviorOperator());		
		
		// Stored flag 1 ticks the minimum-difference box; any other value clears it.
		if(alertRuleObj.getIsMinDiff() == 1)
			chkBehaviorDiff.setSelected(true);
		else
			chkBehaviorDiff.setSelected(false);
		
		// Label text for operators 0 to 2; for other operators the current text is kept and the
		// row is hidden by the operator listener.
		if(alertRuleObj.getBehaviorOperator() == 0)
		{
			behaviorDiffLblText = "Minimum increase from baseline";
		}
		else if(alertRuleObj.getBehaviorOperator() == 1)
		{
			behaviorDiffLblText = "Minimum decrease from baseline";
		}
		else if(alertRuleObj.getBehaviorOperator() == 2)
		{
			behaviorDiffLblText = "Minimum change from baseline";
		}
		
		behaviorDiffLbl.setText(behaviorDiffLblText);
		behaviorDiffLbl.revalidate();
		
		behaviorDiffTxt.setText(alertRuleObj.getMinDiffValue() + "");
		// Rebuilds the operator list for the stored threshold type (1 or 2 give the full list, 3
		// or 4 the short one); it must come before the operator index is set, because the rebuild
		// resets the selection.
		updateCapOperatorsInCombo(alertRuleObj.getThreshType() - 1);
		
		behaviorBaselineCombo.setSelectedItem(alertRuleObj.getBehaviorBaselineName());
		
		capacityOpertionCombo.setSelectedIndex(alertRuleObj.getCapacityOperator());		
		
		// -1 means the threshold is not set
		String capacityCritical = (alertRuleObj.getCapacityCritical() == -1)? "":alertRuleObj.getCapacityCritical() + "";
		capacityCriticalTxt.setText(getValuFromData(capacityCritical));
		
		String capacityMajor = (alertRuleObj.getCapacityMajor() == -1)? "":alertRuleObj.getCapacityMajor() + "";
		capacityMajorTxt.setText(getValuFromData(capacityMajor));

		
		String capacityMinor = (alertRuleObj.getCapacityMinor() == -1)? "":alertRuleObj.getCapacityMinor() + "";
		capacityMinorTxt.setText(getValuFromData(capacityMinor));

		capacityAlertMsgTxt.setText(alertRuleObj.getCapacityAlertMsg());
		
		String behaviorCritical = (alertRuleObj.getBehaviorCritical() == -1)? "":alertRuleObj.getBehaviorCritical() + "";
		behaviorCriticalTxt.setText(getValuFromData(behaviorCritical));

		String behaviorMajor = (alertRuleObj.getBehaviorMajor() == -1 )? "":alertRuleObj.getBehaviorMajor() + "";
		behaviorMajorTxt.setText(getValuFromData(behaviorMajor));

		String behaviorMinor = (alertRuleObj.getBehaviorMinor() == -1)? "":alertRuleObj.getBehaviorMinor() + "";
		behaviorMinorTxt.setText(getValuFromData(behaviorMinor));
				

		behaviorAlertMsgTxt.setText(alertRuleObj.getBehaviorAlertMsg());
		
		// Change-based operators 7 to 12 show the baseline type and value; the stored value is
		// shown only for type 1.
		if(alertRuleObj.getCapacityOperator() == 7 || alertRuleObj.getCapacityOperator() == 8 || alertRuleObj.getCapacityOperator() == 9 || alertRuleObj.getCapacityOperator() == 10 || alertRuleObj.getCapacityOperator() == 11 || alertRuleObj.getCapacityOperator() == 12)
		{
			capacityBaselineTypeCombo.setVisible(true);
			capacityBaselineTxt.setVisible(true);
			capacityBaselineTypeCombo.setSelectedIndex(alertRuleObj.getCapBaselineType());
			if(alertRuleObj.getCapBaselineType() == 1)
				capacityBaselineTxt.setText(alertRuleObj.getCapBaselineValue() + "");
			else
				capacityBaselineTxt.setText("");
			
			minCapacityValuePanel.revalidate();
			minCapacityValuePanel.repaint();
		}
		else
		{
			capacityBaselineTypeCombo.setVisible(false);
			capacityBaselineTxt.setVisible(false);			
			
			minCapacityValuePanel.revalidate();
			minCapacityValuePanel.repaint();
		}
		
		// Add velue to the nanAlert severity
		if(alertRuleObj.getCapacityOperator() == 5)
		{
			if(alertRuleObj.getNoDataAvailSeverity() == 3) 
			{
				nanCritical.setSelected(true);
			}
			else if(alertRuleObj.getNoDataAvailSeverity() == 2)
			{
				nanMajor.setSelected(true);
			}
			else
			{
				nanMinor.setSelected(true);
			}
			minCapacityValuePanel.setVisible(false);
			chkMinCapacityValue.setSelected(false);
			minCapacityValueTxt.setText("");
		}
		else if(alertRuleObj.getCapacityOperator() == 4)
		{
			minCapacityValuePanel.setVisible(false);
			chkMinCapacityValue.setSelected(false);
			minCapacityValueTxt.setText("");
		}
		else
			minCapacityValuePanel.setVisible(true);
		
		// Set after the operator branches, so for operators 4 and 5 the box is set again from the
		// stored rule even though its row is hidden.
		chkMinCapacityValue.setSelected(alertRuleObj.isMinCapacityValue());
		if(alertRuleObj.isMinCapacityValue())
			minCapacityValueTxt.setText(alertRuleObj.getMinCapacityValue() + "");
		else
			minCapacityValueTxt.setText("");
		
		// for thread dump severity
		chkCapacityEnableThreadDump.setSelected(alertRuleObj.isCapacityTDEnable());
		chkBehaviorEnableThreadDump.setSelected(alertRuleObj.isBehaviorTDEnable());
		txtCapacityThreadDumpInterval.setText(alertRuleObj.getCapacityTDInterval() + "");
		txtCapacityThreadDumpCount.setText(alertRuleObj.getCapacityTDNum() + "");
		behaviorTxtThreadDumpCount.setText(alertRuleObj.getBehaviorTDNum() + "");
		behaviorTxtThreadDumpInterval.setText(alertRuleObj.getBehaviorTDInterval() + "");
		
		// Severity codes 1 to 5 select the matching radio; any other value leaves the default
		// Critical radio selected.
		switch(alertRuleObj.getBehaviorTDSeverity())
		{
			case 1:
				behaviorChkThreadDumpMinor.setSelected(true);
				break;
			case 2:
				behaviorChkThreadDumpMajor.setSelected(true);
				break;
			case 3:
				behaviorChkThreadDumpCritical.setSelected(true);
				break;
			case 4:
				behaviorChkThreadDumpAll.setSelected(true);
				break;
			case 5:
				behaviorChkThreadDumpAllIncreasing.setSelected(true);
				break;
		}
		
		switch(alertRuleObj.getCapacityTDSeverity())
		{
			case 1:
				chkCapacityThreadDumpMinor.setSelected(true);
				break;
			case 2:
				chkCapacityThreadDumpMajor.setSelected(true);
				break;
			case 3:
				chkCapacityThreadDumpCritical.setSelected(true);
				break;
			case 4:
				chkCapacityThreadDumpAll.setSelected(true);
				break;
			case 5:
				chkCapacityThreadDumpAllIncreasing.setSelected(true);
				break;
		}
		
		// enable/disable behavior baseline mouse listener
		if(baselineAttached && (chkBehaviorAlert.isSelected()) && (Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")))
		{
			behaviorBaseLineLbl.setText("<HTML><b><u>Baseline</u></b></HTML>");
			// Removing before adding keeps the shared listener from being registered twice when
			// this method runs again.
			behaviorBaseLineLbl.removeMouseListener(mouseListener);
			this.alertRuleObj = alertRuleObj;
			behaviorBaseLineLbl.addMouseListener(mouseListener);
		}
		else
		{
			behaviorBaseLineLbl.setText("Baseline");
			if(mouseListener != null)
				behaviorBaseLineLbl.removeMouseListener(mouseListener);
		}
		
		if(Start.product.equals("NS"))
			disableBehaviorPanel();
	}
	
	/**
	 * Greys out the behavior condition, baseline, thresholds, minimum difference and message; the
	 * thread dump controls are not touched here.
	 */
	private void disableBehaviorPanel()
	{
		chkBehaviorAlert.setEnabled(false);
		
		behaviorConditionLabel.setEnabled(false);
		behaviorOpertionCombo.setEnabled(false);
		behaviorBaselineCombo.setEnabled(false);
		
		behaviorCriticalLbl.setEnabled(false);
		behaviorCriticalTxt.setEnabled(false);		
		
		behaviorMajorLbl.setEnabled(false);
		behaviorMajorTxt.setEnabled(false);
		
		behaviorMinorLbl.setEnabled(false);
		behaviorMinorTxt.setEnabled(false);
		
		chkBehaviorDiff.setEnabled(false);
		behaviorDiffTxt.setEnabled(false);
		
		behaviorAlertMsg.setEnabled(false);
		behaviorAlertMsgTxt.setEnabled(false);
	}
	
	public void threadDumpSeverityCheck(byte capacitySeverity, byte behaviorSeverity)
	{
	}

	/**
	 * Reduced layout with just Enable, capacity and behavior; it builds new controls and reassigns
	 * the same fields, so the controls that save reads are the ones built last.
	 */
	public JPanel createRuleUpdatePanel() {

		JPanel parentPanel = new JPanel();
		parentPanel.setLayout(new GridBagLayout());
		parentPanel.setBackground(NSColor.leftPanelcolor());

				
		chkActive = new JCheckBox("Enable");
		chkActive.setBackground(NSColor.leftPanelcolor());
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,10,0,0);
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		
		parentPanel.add(chkActive, gbc);
		
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		
		parentPanel.add( new JLabel(""), gbc);
		
		JPanel panelCapacityAndBehavior = new JPanel(new GridBagLayout());
		panelCapacityAndBehavior.setBackground(NSColor.leftPanelcolor());
		
		GridBagConstraints childGbc = new GridBagConstraints();
		childGbc.fill = GridBagConstraints.BOTH;
		childGbc.anchor = GridBagConstraints.WEST;
		childGbc.weightx = 0.5;
		
		childGbc.gridx = 0;
		childGbc.gridy = 0;
		
		panelCapacityAndBehavior.add(capacityAlertPanel(), childGbc);
		
		childGbc.gridx = 1;
		
		panelCapacityAndBehavior.add(behaviorPanel(), childGbc);
		
		panelCapacityAndBehavior.setBackground(NSColor.leftPanelcolor());
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		parentPanel.add(panelCapacityAndBehavior, gbc);
		
		return parentPanel;
	}

  /*
   * Builds the behavior alert section of the alert rule form: condition,
   * baseline, thresholds, minimum difference, thread dump options and
   * alert message.
   */
  private JPanel behaviorPanel() {

    JPanel jPanel = new JPanel();
    jPanel.setLayout(new GridBagLayout());
    jPanel.setBackground(NSColor.leftPanelcolor());

    // Array order sets the saved operator code: indices 0 to 2 are percent, 3 to 5 absolute and 6
    // to 8 SD based.
    String[] operationComboItems = {
      "% increase from baseline",     //0
      "% decrease from baseline",     //1
      "% change (+/-) from baseline", //2
      "absolute increase from baseline",  //3
      "absolute decrease from baseline",  //4
      "absolute change (+/-) from baseline",  //5
      "SD increase from baseline",     //6
      "SD decrease from baseline",     //7
      "SD change (+/-) from baseline"  // 8
    };

    behaviorConditionLabel = new JLabel("Condition") ;
    behaviorBaseLineLbl = new JLabel("Baseline") ;
    behaviorDiffLblText = "Minimum increase from baseline";
    behaviorDiffLbl = new JLabel(behaviorDiffLblText);
    behaviorOpertionCombo = new JComboBox(operationComboItems) ;
    // Type 0 renderer: each row's own text is its tooltip, with longer texts for rows 6 to 8.
    behaviorOpertionCombo.setRenderer(new MyComboBoxRenderer(operationComboItems,(byte)0));
    behaviorOpertionCombo.setPreferredSize(new Dimension(150, 20));
    behaviorOpertionCombo.setBackground(Color.white);
    behaviorOpertionCombo.setFont(alertDesignCSS.fontPlain());

    behaviorBaselineCombo= new JComboBox() ;
    behaviorOpertionCombo.setPreferredSize(new Dimension(200, 20));
    // When an operation is selected, the minimum difference label follows it.
    behaviorOpertionCombo.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent e) {
          operationDiffPanel.setVisible(true);
          if (behaviorOpertionCombo.getSelectedIndex() == 0) {//"% increase from baseline"
            behaviorDiffLblText = "Minimum increase from baseline";
            behaviorDiffLbl.setText(behaviorDiffLblText);
            behaviorDiffLbl.revalidate();
          } else if (behaviorOpertionCombo.getSelectedIndex() == 1) {//"% decrease from baseline"
            behaviorDiffLblText = "Minimum decrease from baseline";
            behaviorDiffLbl.setText(behaviorDiffLblText);
            behaviorDiffLbl.revalidate();
          } else if (behaviorOpertionCombo.getSelectedIndex() == 2) { //"% change (+/-) from baseline"
            behaviorDiffLblText = "Minimum change from baseline";
            behaviorDiffLbl.setText(behaviorDiffLblText);
            behaviorDiffLbl.revalidate();
          } else {
            operationDiffPanel.setVisible(false);
          }
        }
      });

    // "Default Baseline" always comes first, followed by the server names; the tooltip renderer is
    // used only when server names exist.
    String[] baseline;
    if(baselineObject != null) {
     behaviorBaselineCombo.addItem("Default Baseline");
     baseline = new String[baselineObject.length + 1];
     baseline[0] = "Default Baseline";
      for (int i = 0; i < baselineObject.length; i++) {
      behaviorBaselineCombo.addItem((String)baselineObject[i]);
       baseline[i + 1] = (String)baselineObject[i];
      }
       behaviorBaselineCombo.setRenderer(new MyComboBoxRenderer(baseline,(byte)1));
    } else {
     behaviorBaselineCombo.addItem("Default Baseline");
     baseline = new String[1];
     baseline[0] = "Default Baseline";
    }
    behaviorBaselineCombo.setBackground(Color.white);
    behaviorBaselineCombo.setFont(alertDesignCSS.fontPlain());

    behaviorCriticalTxt = new JTextField(4);
    behaviorCriticalTxt.setToolTipText("Enter critical value");
    behaviorMajorTxt = new JTextField(4);
    behaviorMajorTxt.setToolTipText("Enter major value");
    behaviorMinorTxt = new JTextField(4);
    behaviorMinorTxt.setToolTipText("Enter minor value");
    bahaviorBaselineTxt = new JTextField(10);
    behaviorAlertMsgTxt = new JTextArea() ;

    behaviorCriticalTxt.setFont(alertDesignCSS.fontPlain());
    behaviorMajorTxt.setFont(alertDesignCSS.fontPlain());
    behaviorMinorTxt.setFont(alertDesignCSS.fontPlain());
    bahaviorBaselineTxt.setFont(alertDesignCSS.fontPlain());

    chkBehaviorAlert= new JCheckBox("");
    chkBehaviorAlert.setBackground(NSColor.leftPanelcolor());
    chkBehaviorDiff = new JCheckBox();
    chkBehaviorDiff.setBackground(NSColor.leftPanelcolor());
    // The difference field and its label are usable only when both the behavior box and this box
    // are ticked.
    chkBehaviorDiff.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent e) {
          chkBehaviorDiff.setEnabled(chkBehaviorAlert.isSelected());
          behaviorDiffLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorDiff.isSelected());
          behaviorDiffTxt.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorDiff.isSelected());
        }
    });
    behaviorDiffTxt = new JTextField(5);
    behaviorDiffTxt.setPreferredSize(new Dimension(200, 20)) ;
    behaviorDiffTxt.setFont(alertDesignCSS.fontPlain());
    behaviorDiffTxt.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyTyped(KeyEvent ke) {
          // Only digits and '.' can be typed; save uses Double.parseDouble on the text.
          if("0123456789.".indexOf(""+ke.getKeyChar())<0) ke.consume();
        }
    });

    behaviorCriticalLbl = new JLabel("Critical") ;
    behaviorCriticalLbl.setFont(alertDesignCSS.fontPlain());
    behaviorCriticalLbl.setEnabled(false);

    // Defaults of 2 dumps every 10 seconds; the fields are disabled until thread dumps are turned
    // on.
    behaviorTxtThreadDumpCount = new JTextField(2);
    behaviorTxtThreadDumpCount.setText("2");
    behaviorTxtThreadDumpCount.setEnabled(false);
    
    behaviorTxtThreadDumpInterval = new JTextField(2);
    behaviorTxtThreadDumpInterval.setText("10");
    behaviorTxtThreadDumpInterval.setEnabled(false);
    
    behaviorMajorLbl = new JLabel("Major");
    behaviorMajorLbl.setEnabled(false);
    behaviorMajorLbl.setFont(alertDesignCSS.fontPlain());
    behaviorMinorLbl = new JLabel("Minor");
    behaviorMinorLbl.setEnabled(false);
    behaviorMinorLbl.setFont(alertDesignCSS.fontPlain());
    behaviorAlertMsg = new JLabel("Alert Message");
    behaviorAlertMsg.setFont(alertDesignCSS.fontPlain());
    behaviorAlertMsgTxt = new JTextArea();
    behaviorAlertMsgTxt.setLineWrap(true);

    chkBehaviorEnableThreadDump = new JCheckBox ("Take Thread Dump on :");
    chkBehaviorEnableThreadDump.setEnabled(false);
    chkBehaviorEnableThreadDump.setBackground(NSColor.leftPanelcolor());
    behaviorChkThreadDumpMinor = new JRadioButton("Minor", false);
    behaviorChkThreadDumpMajor = new JRadioButton("Major", false);

    behaviorChkThreadDumpMajor.setFont(alertDesignCSS.fontPlain());
    behaviorChkThreadDumpMajor.setActionCommand("2");
    behaviorChkThreadDumpMajor.setEnabled(false);
    behaviorChkThreadDumpMajor.setBackground(NSColor.leftPanelcolor());

    behaviorChkThreadDumpMinor.setFont(alertDesignCSS.fontPlain());
    behaviorChkThreadDumpMinor.setActionCommand("1");
    behaviorChkThreadDumpMinor.setEnabled(false);
    behaviorChkThreadDumpMinor.setBackground(NSColor.leftPanelcolor());

    // Critical starts selected in the group, so a severity command is available even if the user
    // never picks one.
    behaviorChkThreadDumpCritical = new JRadioButton("Critical", true);
    behaviorChkThreadDumpCritical.setFont(alertDesignCSS.fontPlain());
    behaviorChkThreadDumpCritical.setActionCommand("3");
    behaviorChkThreadDumpCritical.setEnabled(false);
    behaviorChkThreadDumpCritical.setBackground(NSColor.leftPanelcolor());

    behaviorChkThreadDumpAll = new JRadioButton("All", false);
    behaviorChkThreadDumpAll.setFont(alertDesignCSS.fontPlain());
    behaviorChkThreadDumpAll.setActionCommand("4");
    behaviorChkThreadDumpAll.setEnabled(false);
    behaviorChkThreadDumpAll.setBackground(NSColor.leftPanelcolor());

    behaviorChkThreadDumpAllIncreasing = new JRadioButton("All Increasing Critically", false);
    behaviorChkThreadDumpAllIncreasing.setFont(alertDesignCSS.fontPlain());
    behaviorChkThreadDumpAllIncreasing.setActionCommand("5");
    behaviorChkThreadDumpAllIncreasing.setEnabled(false);
    behaviorChkThreadDumpAllIncreasing.setBackground(NSColor.leftPanelcolor());

    behaviorNumThreadDumpLbl = new JLabel("Number of thread dumps");
    behaviorNumThreadDumpLbl.setFont(alertDesignCSS.fontPlain());
    behaviourEveryLbl = new JLabel("every ");
    behaviourEveryLbl.setFont(alertDesignCSS.fontPlain());
    behaviorSecLbl = new JLabel("seconds.");
    behaviorSecLbl.setFont(alertDesignCSS.fontPlain());
    
    behaviorCriticalTxt.setEnabled(false);
    behaviorMajorTxt.setEnabled(false);
    behaviorMinorTxt.setEnabled(false);
    behaviorAlertMsgTxt.setEnabled(false);
    behaviorBaselineCombo.setEnabled(false);
    behaviorOpertionCombo.setEnabled(false);
    behaviorConditionLabel.setEnabled(false);
    behaviorBaseLineLbl.setEnabled(false);
    behaviorAlertMsg.setEnabled(false);
    behaviorNumThreadDumpLbl.setEnabled(false);
    behaviourEveryLbl.setEnabled(false);
    behaviorSecLbl.setEnabled(false);
    chkBehaviorDiff.setEnabled(false);
    behaviorDiffLbl.setEnabled(false);
    behaviorDiffTxt.setEnabled(false);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    JPanel borderPanel = new JPanel();
    borderPanel.setLayout(new GridBagLayout());

    chkBehaviorAlert.setFont(alertDesignCSS.fontPlain());
    // Master switch for the behavior section: turns the condition, thresholds, message and the
    // dependent thread dump and difference controls on or off together.
    chkBehaviorAlert.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent e) {
          behaviorCriticalTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMajorTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMinorTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorAlertMsgTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorCriticalTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMajorTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMinorTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorAlertMsgTxt.setEnabled(chkBehaviorAlert.isSelected());
          behaviorOpertionCombo.setEnabled(chkBehaviorAlert.isSelected());
          behaviorConditionLabel.setEnabled(chkBehaviorAlert.isSelected());
          // Baseline selection is only offered for NV and NDE
          if(Start.product.equalsIgnoreCase("NV") || Start.product.equalsIgnoreCase("NDE")) {
            behaviorBaselineCombo.setEnabled(chkBehaviorAlert.isSelected());
            behaviorBaselineCombo.setEnabled(chkBehaviorAlert.isSelected());
            behaviorBaselineCombo.setEnabled(chkBehaviorAlert.isSelected());
            behaviorBaseLineLbl.setEnabled(chkBehaviorAlert.isSelected());
          }
          behaviorAlertMsg.setEnabled(chkBehaviorAlert.isSelected());

          // For percentage operators the difference controls follow both boxes; otherwise the box
          // is enabled but its row is hidden.
          if(behaviorOpertionCombo.getSelectedIndex() ==0 || behaviorOpertionCombo.getSelectedIndex()==1 || behaviorOpertionCombo.getSelectedIndex() ==2 ) {
            chkBehaviorDiff.setEnabled(chkBehaviorAlert.isSelected());
            behaviorDiffLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorDiff.isSelected());
            behaviorDiffTxt.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorDiff.isSelected());
          } else {
            chkBehaviorDiff.setEnabled(true);
          }

          chkBehaviorEnableThreadDump.setEnabled(chkBehaviorAlert.isSelected());
          behaviorCriticalLbl.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMajorLbl.setEnabled(chkBehaviorAlert.isSelected());
          behaviorMinorLbl.setEnabled(chkBehaviorAlert.isSelected());

          // Thread dump fields need both the behavior box and the thread dump box ticked.
          behaviorTxtThreadDumpInterval.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorTxtThreadDumpCount.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorNumThreadDumpLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviourEveryLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorSecLbl.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());

          behaviorChkThreadDumpAllIncreasing.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorChkThreadDumpAll.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorChkThreadDumpCritical.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorChkThreadDumpMinor.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
          behaviorChkThreadDumpMajor.setEnabled(chkBehaviorAlert.isSelected() && chkBehaviorEnableThreadDump.isSelected());
        }
    });
    borderPanel.add(chkBehaviorAlert, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.4;
    behaviorConditionLabel.setFont(alertDesignCSS.fontPlain());
    borderPanel.add(behaviorConditionLabel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.35;
    behaviorBaseLineLbl.setFont(alertDesignCSS.fontPlain());
    borderPanel.add(behaviorBaseLineLbl, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    borderPanel.add(behaviorCriticalLbl, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.07;
    borderPanel.add( behaviorMajorLbl, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 5);
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.05;
    borderPanel.add( behaviorMinorLbl, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 0.5;
    borderPanel.setBackground(NSColor.leftPanelcolor());
    jPanel.add(borderPanel,gridBagConstraints);

    JPanel valuePanel = new JPanel();
    valuePanel.setBackground(NSColor.leftPanelcolor());
    valuePanel.setLayout(new GridBagLayout());

    //******************* In valuePanel*************************
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    valuePanel.add(behaviorOpertionCombo,gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 25.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
    valuePanel.add(behaviorBaselineCombo, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 5);
    valuePanel.add(behaviorCriticalTxt,gridBagConstraints);
    // Only digits and '.' can be typed in the critical field.
    behaviorCriticalTxt.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(KeyEvent ke) {
       if("0123456789.".indexOf(""+ke.getKeyChar())<0) ke.consume();
     }
    });

    // Disable copy-paste-cut in behaviorCriticalTxt
    javax.swing.text.JTextComponent.KeyBinding[] myBindings = {
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK),
      "beep")
    };

    // Load the KeyBindings
    javax.swing.text.JTextComponent.loadKeymap(
        behaviorCriticalTxt.getKeymap(), myBindings, behaviorCriticalTxt.getActions()
    );

   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   gridBagConstraints.gridx = 4;
   gridBagConstraints.gridy = 1;
   gridBagConstraints.weightx = 0.07;
   gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 5);
   valuePanel.add(behaviorMajorTxt,gridBagConstraints);
   behaviorMajorTxt.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(KeyEvent ke) {
        if("0123456789.".indexOf(""+ke.getKeyChar())<0) ke.consume();
      }
   });
   // Disable copy-paste-cut in behaviorMajorTxt
   javax.swing.text.JTextComponent.KeyBinding[] myBindings1 = {
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK),
      "beep")
    };

   // Load the KeyBindings
   javax.swing.text.JTextComponent.loadKeymap(
      behaviorMajorTxt.getKeymap(), myBindings1, behaviorMajorTxt.getActions()
    );

   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   gridBagConstraints.gridx = 5;
   gridBagConstraints.gridy = 1;
   gridBagConstraints.weightx = 0.05;
   gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 5);
   valuePanel.add(behaviorMinorTxt,gridBagConstraints);

   behaviorMinorTxt.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyTyped(KeyEvent ke) {
          if("0123456789.".indexOf(""+ke.getKeyChar())<0) ke.consume();
        }
   });

   // Disable copy-paste-cut in behaviorMinorTxt
   javax.swing.text.JTextComponent.KeyBinding[] myBindings2 = {
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK),
      "beep"),
      new javax.swing.text.JTextComponent.KeyBinding(
      javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK),
      "beep")
    };

   // Load the KeyBindings
    javax.swing.text.JTextComponent.loadKeymap(
      behaviorMinorTxt.getKeymap(), myBindings2, behaviorMinorTxt.getActions()
    );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
    
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.gridy = 2;
    jPanel.add(valuePanel,gridBagConstraints);

    operationDiffPanel = new JPanel();
    operationDiffPanel.setBackground(NSColor.leftPanelcolor());
    operationDiffPanel.setLayout(new GridBagLayout());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    operationDiffPanel.add(chkBehaviorDiff, gridBagConstraints);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 3);
    operationDiffPanel.add(behaviorDiffLbl, gridBagConstraints);
    gridBagConstraints.gridx = 2;
    gridBagConstraints.weightx = 0;
    operationDiffPanel.add(behaviorDiffTxt, gridBagConstraints);
    gridBagConstraints.gridx = 3;
    gridBagConstraints.weightx = 1;
    operationDiffPanel.add(new JLabel(""), gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 5;
    jPanel.add(operationDiffPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 10, 1, 5);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.gridy = 4;
    jPanel.add(behaviorAlertMsg,gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 5);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.gridy = 5;
    behaviorAlertMsgTxt.setBorder(BorderFactory.createEtchedBorder());
    behaviorAlertMsgTxt.setFont(alertDesignCSS.fontPlain());
    // Container.add returns its argument, so the text area itself is placed in the panel and the
    // new scroll pane is not used.
    jPanel.add(new JScrollPane().add(behaviorAlertMsgTxt),gridBagConstraints);

    behaviorAlertMsgTxt.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(KeyEvent ke) {
        JTextArea bMsgTxtField = (JTextArea) ke.getSource();
        String str = "" + ke.getKeyChar();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 5);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;

    chkBehaviorEnableThreadDump.setFont(alertDesignCSS.fontPlain());
    // The thread dump controls follow this box alone; the behavior master listener also checks the
    // behavior box.
    chkBehaviorEnableThreadDump.addItemListener(new java.awt.event.ItemListener() {
          public void itemStateChanged(java.awt.event.ItemEvent e) {
            behaviorTxtThreadDumpCount.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorTxtThreadDumpInterval.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpMinor.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpMajor.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpCritical.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpAll.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorChkThreadDumpAllIncreasing.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorNumThreadDumpLbl.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviourEveryLbl.setEnabled(chkBehaviorEnableThreadDump.isSelected());
            behaviorSecLbl.setEnabled(chkBehaviorEnableThreadDump.isSelected());
          }
    });

    // One severity radio can be selected at a time; save reads the selection's action command.
    behaviorbuttonGrp = new ButtonGroup();
    behaviorbuttonGrp.add(behaviorChkThreadDumpMinor);
    behaviorbuttonGrp.add(behaviorChkThreadDumpMajor);
    behaviorbuttonGrp.add(behaviorChkThreadDumpCritical);
    behaviorbuttonGrp.add(behaviorChkThreadDumpAll);
    behaviorbuttonGrp.add(behaviorChkThreadDumpAllIncreasing);
    behaviorbuttonGrp.getSelection();

    JPanel tdPanel = new JPanel(new GridBagLayout());
    tdPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints cons = new GridBagConstraints();
    cons.insets = new java.awt.Insets(0, 0, 0, 5);
    cons.gridx = 0;
    cons.gridy = 0;
    tdPanel.add(behaviorChkThreadDumpMinor,cons);

    cons.gridx = 1;
    cons.insets = new java.awt.Insets(0, 0, 0, 5);
    tdPanel.add(behaviorChkThreadDumpMajor,cons);

    cons.gridx = 2;
    tdPanel.add(behaviorChkThreadDumpCritical,cons);

    cons.gridx = 3;
    tdPanel.add(behaviorChkThreadDumpAll,cons);

    cons.gridx = 4;
    tdPanel.add(behaviorChkThreadDumpAllIncreasing,cons);

    gridBagConstraints.gridy = 7;
    gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 5);
    
    JPanel thPanel = new JPanel(new GridBagLayout());
    thPanel.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints tCon = new GridBagConstraints();
    tCon.insets = new java.awt.Insets(3, 6, 0, 0);
    tCon.gridx = 0;
    tCon.gridy = 0;
    thPanel.add(behaviorNumThreadDumpLbl,tCon);
    tCon.gridx = 1;

    behaviorTxtThreadDumpCount.setFont(alertDesignCSS.fontPlain());
    thPanel.add(behaviorTxtThreadDumpCount,tCon);

    tCon.gridx = 2;
    thPanel.add(behaviourEveryLbl,tCon);
    tCon.gridx = 3;

    behaviorTxtThreadDumpInterval.setFont(alertDesignCSS.fontPlain());
    thPanel.add(behaviorTxtThreadDumpInterval,tCon);
    tCon.gridx = 4;

    thPanel.add(behaviorSecLbl,tCon);

    thPanel.setBackground(NSColor.leftPanelcolor());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;

    // The border title is grey for product "NS", matching the disabled behavior controls.
    jPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                               "Behavior Alert",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null, Start.product.equals("NS")? Color.GRAY: Color.BLACK));
    return jPanel;
  }
  
  /**
   * Capacity section: enable box and column labels, the operator with thresholds or NoData
   * severities, the baseline and minimum-value row, the message and the thread dump options.
   */
  private JPanel capacityAlertPanel()
  {
    JPanel totalPanel = new JPanel(); 
    totalPanel.setLayout(new GridBagLayout());
    totalPanel.setBackground(NSColor.leftPanelcolor());

    // Array order sets the saved operator code: 0 to 6 compare against thresholds, 7 to 9 are
    // absolute changes and 10 to 12 percent changes.
    String capacityOperators[] = {"LessThan","GreaterThan", "LessThanEqual", "GreaterThanEqual", "EqualTo",
                           "NoDataAvailable", "NotEqual", "Absolute Increase","Absolute Decrease",
                           "Absolute Change", "% Increase","% Decrease","% Change"};
    capacityOpertionCombo = new JComboBox(capacityOperators);
    capacityOpertionCombo.setBackground(Color.white);
    capacityOpertionCombo.setFont(alertDesignCSS.fontPlain());
    capacityOpertionCombo.addItemListener(new ItemListener() 
    {
      public void itemStateChanged(ItemEvent e) 
      {
   			// The plain comparison operators hide the baseline type and value; the change-based
   			// ones show them.
   			if(e.getItem().equals("LessThan") || e.getItem().equals("GreaterThan") || e.getItem().equals("LessThanEqual")  || e.getItem().equals("GreaterThanEqual") || e.getItem().equals("EqualTo") || e.getItem().equals("NoDataAvailable") || e.getItem().equals("NotEqual"))
   			{
   			  capacityBaselineTypeCombo.setVisible(false);
   			  capacityBaselineTxt.setVisible(false);
   			  minCapacityValuePanel.revalidate();
   			  minCapacityValuePanel.repaint();
   			} 
   			else
   			{
   			  capacityBaselineTypeCombo.setVisible(true);
   			  capacityBaselineTxt.setVisible(true);
   			  minCapacityValuePanel.revalidate();
   			  minCapacityValuePanel.repaint();
   			}		        
   			
   			// NoDataAvailable swaps the three threshold fields for the three severity radios and
   			// clears the minimum value.
   			if(e.getItem().equals("NoDataAvailable"))
   			{
   			  capacityCriticalTxt.setVisible(false);
   			  capacityMajorTxt.setVisible(false);
   			  capacityMinorTxt.setVisible(false);
   			  capacityCriticalLbl.setVisible(false);
   			  capacityMajorLbl.setVisible(false);
   			  capacityMinorLbl.setVisible(false);
   			  nanCritical.setVisible(true);
   			  nanMajor.setVisible(true);
   			  nanMinor.setVisible(true);
   			  minCapacityValuePanel.setVisible(false);
   			  chkMinCapacityValue.setSelected(false);
   			  minCapacityValueTxt.setText("");
   			  
   			}
   			else
   			{
   			  nanCritical.setVisible(false);
   			  nanMajor.setVisible(false);
   			  nanMinor.setVisible(false);
   			  capacityCriticalLbl.setVisible(true);
   			  capacityMajorLbl.setVisible(true);
   			  capacityMinorLbl.setVisible(true);
   			  capacityCriticalTxt.setVisible(true);
   			  capacityMajorTxt.setVisible(true);
   			  capacityMinorTxt.setVisible(true);
   			  minCapacityValuePanel.setVisible(true);
   			  
   			  // EqualTo keeps the thresholds but hides and clears the minimum-value row.
   			  if(e.getItem().equals("EqualTo"))
   			  {
   			    minCapacityValuePanel.setVisible(false);
   			    chkMinCapacityValue.setSelected(false);
   			    minCapacityValueTxt.setText("");
   			  }
   			}			  
      }

    });

    capacityAlertMsg =new JLabel("Alert Message");
    capacityAlertMsg.setFont(alertDesignCSS.fontPlain());
    capacityCriticalTxt = new JTextField(4);
    capacityCriticalTxt.setToolTipText("Enter critical value");
    capacityMajorTxt = new JTextField(4);
    capacityMajorTxt.setToolTipText("Enter major value");
    capacityMinorTxt = new JTextField(4);
    capacityMinorTxt.setToolTipText("Enter minor value");


    /* <Text Area for Alert Message in Capacity Alert> */

    capacityAlertMsgTxt = new JTextArea();
    capacityCriticalTxt.setFont(alertDesignCSS.fontPlain());
    capacityMajorTxt.setFont(alertDesignCSS.fontPlain());;
    capacityMinorTxt.setFont(alertDesignCSS.fontPlain());

    capacityConditinLbl = new JLabel("Condition");
    capacityConditinLbl.setFont(alertDesignCSS.fontPlain());
    capacityCriticalLbl = new JLabel("Critical");
    capacityCriticalLbl.setFont(alertDesignCSS.fontPlain());
    capacityMajorLbl = new JLabel("Major");
    capacityMajorLbl.setFont(alertDesignCSS.fontPlain());
    capacityMinorLbl = new JLabel("Minor");
    capacityMinorLbl.setFont(alertDesignCSS.fontPlain());
    // Starts disabled; the capacity master listener enables it when capacity alerts are ticked.
    chkCapacityEnableThreadDump = new JCheckBox("Take Thread Dump on :");
    chkCapacityEnableThreadDump.setBackground(NSColor.leftPanelcolor());

    chkCapacityEnableThreadDump.setEnabled(false);
    txtCapacityThreadDumpCount = new JTextField(2);
    txtCapacityThreadDumpCount.setText("2");
    txtCapacityThreadDumpCount.setEnabled(false);
    txtCapacityThreadDumpInterval = new JTextField(2);
    txtCapacityThreadDumpInterval.setText("10");
    txtCapacityThreadDumpInterval.setEnabled(false);

    chkCapacityThreadDumpMinor=new JRadioButton("Minor",false);
    chkCapacityThreadDumpMinor.setFont(alertDesignCSS.fontPlain());
    chkCapacityThreadDumpMinor.setActionCommand("1");
    chkCapacityThreadDumpMinor.setEnabled(false);
    chkCapacityThreadDumpMinor.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpMajor=new JRadioButton("Major",false);
    chkCapacityThreadDumpMajor.setFont(alertDesignCSS.fontPlain());
    chkCapacityThreadDumpMajor.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpMajor.setActionCommand("2");
    chkCapacityThreadDumpMajor.setEnabled(false);
    chkCapacityThreadDumpCritical=new JRadioButton("Critical",true);
    chkCapacityThreadDumpCritical.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpCritical.setFont(alertDesignCSS.fontPlain());
    chkCapacityThreadDumpCritical.setActionCommand("3");
    chkCapacityThreadDumpCritical.setEnabled(false);
    chkCapacityThreadDumpAll=new JRadioButton("All",false);
    chkCapacityThreadDumpAll.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpAll.setFont(alertDesignCSS.fontPlain());
    chkCapacityThreadDumpAll.setActionCommand("4");
    chkCapacityThreadDumpAll.setEnabled(false);

    chkCapacityThreadDumpAllIncreasing=new JRadioButton("All Increasing Critically",false);
    chkCapacityThreadDumpAllIncreasing.setBackground(NSColor.leftPanelcolor());
    chkCapacityThreadDumpAllIncreasing.setFont(alertDesignCSS.fontPlain());
    chkCapacityThreadDumpAllIncreasing.setActionCommand("5");
    chkCapacityThreadDumpAllIncreasing.setEnabled(false);

    capacityNumThreadDumpLbl = new JLabel("Number of thread dumps");
    capacityNumThreadDumpLbl.setFont(alertDesignCSS.fontPlain());
    capacityEveryLbl = new JLabel("every ");
    capacityEveryLbl.setFont(alertDesignCSS.fontPlain());
    capacitySecLbl = new JLabel("seconds.");
    capacityCriticalTxt.setEnabled(false);
    capacityMajorTxt.setEnabled(false);
    capacityMinorTxt.setEnabled(false);
    capacityAlertMsgTxt.setEnabled(false);
    capacityOpertionCombo.setEnabled(false);
    capacityConditinLbl.setEnabled(false);
    capacityCriticalLbl.setEnabled(false);
    capacityEveryLbl.setEnabled(false);
    capacityMajorLbl.setEnabled(false);
    capacityMinorLbl.setEnabled(false);
    capacitySecLbl.setEnabled(false);
    capacityAlertMsg.setEnabled(false);
    capacityNumThreadDumpLbl.setEnabled(false);

    JPanel capacityAlertPanel = new JPanel();
    GridBagConstraints capacityalleft = new GridBagConstraints();
    capacityalleft.anchor = GridBagConstraints.NORTHWEST;
    capacityalleft.gridx = 0;
    capacityalleft.gridy = 0;
    capacityalleft.insets = new Insets(5, 15, 0, 5); // top padding

    chkCapacityAler = new JCheckBox("");
    chkCapacityAler.setBackground(NSColor.leftPanelcolor());
    chkCapacityAler.setFont(alertDesignCSS.fontPlain());

    chkCapacityEnableThreadDump.setEnabled(false);

    // Enables or disables the whole capacity alert section with the alert check box
    chkCapacityAler.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        capacityCriticalTxt.setEnabled(chkCapacityAler.isSelected());
        capacityMajorTxt.setEnabled(chkCapacityAler.isSelected());
        capacityMinorTxt.setEnabled(chkCapacityAler.isSelected());
        capacityOpertionCombo.setEnabled(chkCapacityAler.isSelected());
        capacityAlertMsgTxt.setEnabled(chkCapacityAler.isSelected());
        
        capacityConditinLbl.setEnabled(chkCapacityAler.isSelected());
        capacityCriticalLbl.setEnabled(chkCapacityAler.isSelected());
        capacityMajorLbl.setEnabled(chkCapacityAler.isSelected());
        capacityMinorLbl.setEnabled(chkCapacityAler.isSelected());
        capacityAlertMsg.setEnabled(chkCapacityAler.isSelected());
        chkCapacityEnableThreadDump.setEnabled(chkCapacityAler.isSelected());
        txtCapacityThreadDumpCount.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpAllIncreasing.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpAll.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpCritical.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpMajor.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        chkCapacityThreadDumpMinor.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        capacityNumThreadDumpLbl.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        capacityEveryLbl.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        capacitySecLbl.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        txtCapacityThreadDumpInterval.setEnabled(chkCapacityAler.isSelected() && chkCapacityEnableThreadDump.isSelected());
        
        chkMinCapacityValue.setEnabled(chkCapacityAler.isSelected());
        minCapacityValueLbl.setEnabled(chkCapacityAler.isSelected() && chkMinCapacityValue.isSelected());
        minCapacityValueTxt.setEnabled(chkCapacityAler.isSelected() && chkMinCapacityValue.isSelected());
      }

    });

  capacityAlertPanel.add(chkCapacityAler,capacityalleft);
  capacityAlertPanel.setBackground(NSColor.leftPanelcolor());
  capacityAlertPanel.setLayout(new GridBagLayout());
  
  GridBagConstraints mainPanelsub3 = new GridBagConstraints();
  mainPanelsub3.anchor = GridBagConstraints.WEST;
  mainPanelsub3.insets = new Insets(0, 0, 0, 0);
  mainPanelsub3.gridx = 1;
  mainPanelsub3.gridy = 0;
  capacityAlertPanel.add(capacityConditinLbl,mainPanelsub3);
  GridBagConstraints criticalc = new GridBagConstraints();
  criticalc.insets = new Insets(0, 85, 0, 5);
  criticalc.gridx = 2;
  criticalc.gridy = 0;
  capacityAlertPanel.add(capacityCriticalLbl,criticalc);
  GridBagConstraints majorc = new GridBagConstraints();
  majorc.insets = new Insets(0, 25, 0, 5);
  majorc.gridx = 3;
  majorc.gridy = 0;
  capacityAlertPanel.add(capacityMajorLbl,majorc);
  GridBagConstraints minorc = new GridBagConstraints();
  minorc.insets = new Insets(0, 30, 0, 5);
  minorc.gridx = 4;
  minorc.gridy = 0;
  capacityAlertPanel.add(capacityMinorLbl,minorc);
  GridBagConstraints mainPanelc = new GridBagConstraints();
  mainPanelc.anchor = GridBagConstraints.WEST;
  mainPanelc.insets = new Insets(5, 5, 0, 5); // top padding
  mainPanelc.gridx = 0;
  mainPanelc.gridy = 0;
  mainPanelc.weightx = 0.5;
  totalPanel.add(capacityAlertPanel,mainPanelc);
  
  JPanel capacityAlertPanel1 = new JPanel();
  capacityAlertPanel1.setBackground(NSColor.leftPanelcolor());
  capacityAlertPanel1.setLayout(new GridBagLayout());
  
  GridBagConstraints mainPanelsub2 = new GridBagConstraints();
  mainPanelsub2.anchor = GridBagConstraints.WEST;
  mainPanelsub2.insets = new Insets(0, 5, 0, 5);
  mainPanelsub2.gridx = 0;
  mainPanelsub2.gridy = 1;
  capacityAlertPanel1.add(capacityOpertionCombo,mainPanelsub2);
  criticalc.gridy = 1;
  criticalc.insets = new Insets(0, 20, 0, 5);
  capacityAlertPanel1.add(capacityCriticalTxt,criticalc);
  // Only digits and '.' can be typed
  capacityCriticalTxt.addKeyListener(new KeyAdapter()
  {
		public void keyTyped(KeyEvent ev)
		{
			// Only digits and '.' can be typed; a value such as "1.2.3" passes the filter but
			// fails parsing in capacityBehaviorChk.
			if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
				ev.consume();
		}
	});
    // Ctrl+C, Ctrl+V and Ctrl+X only beep
    JTextComponent.KeyBinding copy = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings = {copy, cut, paste};
    JTextComponent.loadKeymap(capacityCriticalTxt.getKeymap(), myBindings, capacityCriticalTxt.getActions());

  majorc.gridy = 1;
  majorc.insets = new Insets(0, 15, 0, 5);
  capacityAlertPanel1.add(capacityMajorTxt,majorc);
  capacityMajorTxt.addKeyListener(new KeyAdapter()
  {
		public void keyTyped(KeyEvent ev)
		{
			if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
				ev.consume();
		}
	});
    JTextComponent.KeyBinding copy1 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut1 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste1 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings1 = {copy1, cut1, paste1};
    JTextComponent.loadKeymap(capacityMajorTxt.getKeymap(), myBindings1, capacityMajorTxt.getActions());
  minorc.gridy = 1;
  minorc.insets = new Insets(0, 15, 0, 5);
  capacityAlertPanel1.add(capacityMinorTxt,minorc);
  capacityMinorTxt.addKeyListener(new KeyAdapter()
  {
		public void keyTyped(KeyEvent ev)
		{
			if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
				ev.consume();
		}
	});
    JTextComponent.KeyBinding copy2 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut2 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste2 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings2 = {copy2, cut2, paste2};
    JTextComponent.loadKeymap(capacityMinorTxt.getKeymap(), myBindings2, capacityMinorTxt.getActions());
  // The NoData severity radios sit in the threshold fields' columns 2 to 4; the operator listener
  // shows one set or the other.
  nanCritical = new JRadioButton("Critical");
  nanCritical.setSelected(true);
  nanMajor = new JRadioButton("Major");
  nanMinor = new JRadioButton("Minor");
  nanCritical.setBackground(NSColor.leftPanelcolor());
  nanMajor.setBackground(NSColor.leftPanelcolor());
  nanMinor.setBackground(NSColor.leftPanelcolor());
  nanCritical.setVisible(false);
  nanMajor.setVisible(false);
  nanMinor.setVisible(false);
  
  ButtonGroup bg = new ButtonGroup();
  bg.add(nanCritical);
  bg.add(nanMajor);
  bg.add(nanMinor);
  majorc.gridy = 1;
  majorc.gridx = 2;
  majorc.insets = new Insets(0, 15, 0, 5);
  capacityAlertPanel1.add(nanCritical,majorc);
  majorc.gridy = 1;
  majorc.gridx = 3;
  majorc.insets = new Insets(0, 15, 0, 5);
  capacityAlertPanel1.add(nanMajor,majorc);
  majorc.gridy = 1;
  majorc.gridx = 4;
  majorc.insets = new Insets(0, 15, 0, 5);
  capacityAlertPanel1.add(nanMinor,majorc);
  capacityalleft = new GridBagConstraints();
  capacityalleft.anchor = GridBagConstraints.WEST;
  capacityalleft.insets = new Insets(0, 5, 5, 160);
  capacityalleft.gridx = 0;
  capacityalleft.gridy = 1;
  totalPanel.add(capacityAlertPanel1,capacityalleft);

     // Row with the baseline type and value, then the minimum-value check box, label and field.
     minCapacityValuePanel = new JPanel();
     minCapacityValuePanel.setBackground(NSColor.leftPanelcolor());
     minCapacityValuePanel.setLayout(new GridBagLayout());
    GridBagConstraints levelsub2 = new GridBagConstraints();
    levelsub2.anchor = GridBagConstraints.NORTHWEST;
    levelsub2.insets = new Insets(0, 0, 0, 0);
    levelsub2.gridx = 0;
    levelsub2.gridy = 0;
    levelsub2.gridx = 0;
      String baselineTypes[] = {"Prev Time Range","Baseline Value"};
      capacityBaselineTypeCombo = new JComboBox(baselineTypes);
      capacityBaselineTypeCombo.setBackground(Color.white);
      capacityBaselineTypeCombo.setFont(alertDesignCSS.fontPlain());
      capacityBaselineTypeCombo.setVisible(false);
        // Choosing "Prev Time Range" clears and disables the baseline value; "Baseline Value"
        // enables it.
        capacityBaselineTypeCombo.addItemListener(new ItemListener()
        {
          public void itemStateChanged(ItemEvent e)
            {
              if(e.getItem().equals("Baseline Value"))
              {
                capacityBaselineTxt.setEnabled(true);
              }
              else
              {
                capacityBaselineTxt.setText("");
                capacityBaselineTxt.setEnabled(false);
              }
            }
        });
        minCapacityValuePanel.add(capacityBaselineTypeCombo,levelsub2);
        levelsub2.gridx = 1;
        levelsub2.insets = new Insets(3, 5, 0, 20);
        capacityBaselineTxt = new JTextField(5);
    capacityBaselineTxt.setPreferredSize(new Dimension(200,20));
    capacityBaselineTxt.setEnabled(false);
    capacityBaselineTxt.setVisible(false);
    minCapacityValuePanel.add(capacityBaselineTxt,levelsub2);
    levelsub2.gridx = 2;
    levelsub2.insets = new Insets(2, 0, 0, 0); // top padding
    chkMinCapacityValue=new JCheckBox();
    chkMinCapacityValue.setBackground(NSColor.leftPanelcolor());
    // The minimum value label and field need both this box and the capacity box ticked.
    chkMinCapacityValue.addItemListener(new ItemListener() 
    {
      public void itemStateChanged(ItemEvent e) 
      {
        chkMinCapacityValue.setEnabled(chkCapacityAler.isSelected());
        minCapacityValueLbl.setEnabled(chkCapacityAler.isSelected() && chkMinCapacityValue.isSelected());
        minCapacityValueTxt.setEnabled(chkCapacityAler.isSelected() && chkMinCapacityValue.isSelected());
      }
    });  
    minCapacityValuePanel.add(chkMinCapacityValue,levelsub2);
    chkMinCapacityValue.setEnabled(false);
    
    minCapacityValueLbl = new JLabel("Generate alert if value is > ");
    levelsub2.gridx = 3;
    levelsub2.insets = new Insets(3, 2, 0, 3);
    minCapacityValuePanel.add(minCapacityValueLbl,levelsub2);
    minCapacityValueLbl.setEnabled(false);
       
    levelsub2.gridx = 4;
    levelsub2.weightx = 0.0;
    minCapacityValueTxt = new JTextField(5);
    minCapacityValueTxt.setPreferredSize(new Dimension(200,20));
    minCapacityValueTxt.setFont(alertDesignCSS.fontPlain());
    minCapacityValueTxt.addKeyListener(new KeyAdapter()
    {
            public void keyTyped(KeyEvent ev)
            {
                    if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
                            ev.consume();
            }
    });
    minCapacityValuePanel.add(minCapacityValueTxt,levelsub2);
    minCapacityValueTxt.setEnabled(false);
    levelsub2.gridx = 5;
    levelsub2.weightx = 1.0;

    minCapacityValuePanel.add(new JLabel(""), levelsub2);
    
    GridBagConstraints mainPanelcc = new GridBagConstraints();
    mainPanelcc.fill = GridBagConstraints.HORIZONTAL;
    mainPanelcc.insets = new Insets(2, 10, 0, 5); // top padding
    mainPanelcc.gridx = 0;
    mainPanelcc.weightx = 0.0;
    mainPanelcc.gridy = 2;
    totalPanel.add(minCapacityValuePanel,mainPanelcc);
    
    
    mainPanelcc = new GridBagConstraints();
    mainPanelcc.fill = GridBagConstraints.HORIZONTAL;
    mainPanelcc.insets = new Insets(2, 10, 1, 5); // top padding
    mainPanelcc.gridx = 0;
    mainPanelcc.weightx = 0.0;
    mainPanelcc.gridy = 3;
    totalPanel.add(capacityAlertMsg,mainPanelcc);
    mainPanelcc = new GridBagConstraints();
    mainPanelcc.fill = GridBagConstraints.HORIZONTAL;
    mainPanelcc.insets = new Insets(2, 10, 1, 5); // top padding
    mainPanelcc.gridx = 0;
    mainPanelcc.weightx = 1.0;
    mainPanelcc.gridy = 4;
    
    capacityAlertMsgTxt.setLineWrap(true);
    capacityAlertMsgTxt.setBorder(BorderFactory.createEtchedBorder());
    capacityAlertMsgTxt.setFont(alertDesignCSS.fontPlain());
    // As in the behavior panel, add returns the text area, so the area is placed directly without
    // the scroll pane.
    totalPanel.add(new JScrollPane().add(capacityAlertMsgTxt),mainPanelcc);
    capacityAlertMsgTxt.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent evt)
      {
        JTextArea textdemo = (JTextArea) evt.getSource();
        String getkey = evt.getKeyChar() + "";
      }
    });
    mainPanelcc = new GridBagConstraints();
    mainPanelcc.anchor = GridBagConstraints.WEST;
    mainPanelcc.insets = new Insets(10, 7, 0, 5); // top padding
    mainPanelcc.gridx = 0;
    mainPanelcc.gridy = 5;
    chkCapacityEnableThreadDump.setFont(alertDesignCSS.fontPlain());
    // Toggles the capacity thread dump count, interval, severity radios and labels with this box.
    chkCapacityEnableThreadDump.addItemListener(new ItemListener()
    {
        public void itemStateChanged(ItemEvent e)
        {
            txtCapacityThreadDumpCount.setEnabled(chkCapacityEnableThreadDump.isSelected());
            txtCapacityThreadDumpInterval.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpMinor.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpMajor.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpCritical.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpAll.setEnabled(chkCapacityEnableThreadDump.isSelected());
            chkCapacityThreadDumpAllIncreasing.setEnabled(chkCapacityEnableThreadDump.isSelected());
            capacityNumThreadDumpLbl.setEnabled(chkCapacityEnableThreadDump.isSelected());
            capacityEveryLbl.setEnabled(chkCapacityEnableThreadDump.isSelected());
            capacitySecLbl.setEnabled(chkCapacityEnableThreadDump.isSelected());
        }
    });
    
    capacityButtonGrp=new ButtonGroup();
    capacityButtonGrp.add(chkCapacityThreadDumpMinor);
    capacityButtonGrp.add(chkCapacityThreadDumpMajor);
    capacityButtonGrp.add(chkCapacityThreadDumpCritical);
    capacityButtonGrp.add(chkCapacityThreadDumpAll);
    capacityButtonGrp.add(chkCapacityThreadDumpAllIncreasing);

    capacityButtonGrp.getSelection();
    JPanel threadsP=new JPanel(new GridBagLayout());
    threadsP.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gbcNewPanel = new GridBagConstraints();
    gbcNewPanel.insets = new Insets(0, 0, 0, 5);
    gbcNewPanel.gridx = 0;
    gbcNewPanel.gridy = 0;
    threadsP.add(chkCapacityThreadDumpMinor,gbcNewPanel);
    gbcNewPanel.gridx = 1;
    gbcNewPanel.insets = new Insets(0, 0, 0, 5);
    threadsP.add(chkCapacityThreadDumpMajor,gbcNewPanel);
    gbcNewPanel.gridx = 2;
    threadsP.add(chkCapacityThreadDumpCritical,gbcNewPanel);
    gbcNewPanel.gridx = 3;
    threadsP.add(chkCapacityThreadDumpAll,gbcNewPanel);
    gbcNewPanel.gridx = 4;
    threadsP.add(chkCapacityThreadDumpAllIncreasing,gbcNewPanel);
    
    
    mainPanelcc.gridy = 6;
    mainPanelcc.insets = new Insets(0, 20, 0, 5);
    
    JPanel capacityNumThread = new JPanel(new GridBagLayout());
    capacityNumThread.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gbcNumThread = new GridBagConstraints();
    gbcNumThread.insets = new Insets(3, 6, 0, 0);
    gbcNumThread.gridx = 0;
    gbcNumThread.gridy = 0;
    
    capacityNumThread.add(capacityNumThreadDumpLbl,gbcNumThread);
    gbcNumThread.gridx = 1;
    txtCapacityThreadDumpCount.setFont(alertDesignCSS.fontPlain());
    capacityNumThread.add(txtCapacityThreadDumpCount,gbcNumThread);
    txtCapacityThreadDumpCount.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent ev)
      {
        if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
          ev.consume();
      }
    });
    JTextComponent.KeyBinding copy3 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut3 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste3 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings3 = {copy3, cut3, paste3};
    JTextComponent.loadKeymap(txtCapacityThreadDumpCount.getKeymap(), myBindings3, txtCapacityThreadDumpCount.getActions());
    gbcNumThread.gridx = 2;
    capacityNumThread.add(capacityEveryLbl,gbcNumThread);
    gbcNumThread.gridx = 3;
    txtCapacityThreadDumpInterval.setFont(alertDesignCSS.fontPlain());
    capacityNumThread.add(txtCapacityThreadDumpInterval,gbcNumThread);
    txtCapacityThreadDumpInterval.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent ev)
      {
        if("0123456789.".indexOf(""+ev.getKeyChar()) < 0 )
            ev.consume();
      }
    });
    JTextComponent.KeyBinding copy4 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding cut4 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding paste4 = new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "beep");
    JTextComponent.KeyBinding[] myBindings4 = {copy4, cut4, paste4};
    JTextComponent.loadKeymap(txtCapacityThreadDumpInterval.getKeymap(), myBindings4, txtCapacityThreadDumpInterval.getActions());
    gbcNumThread.gridx = 4;
    capacitySecLbl.setFont(alertDesignCSS.fontPlain());
    capacityNumThread.add(capacitySecLbl,gbcNumThread);

    GridBagConstraints al = new GridBagConstraints();
    al.anchor = GridBagConstraints.WEST;
    al.insets = new Insets(0, 20, 0, 0);
    al.gridx = 0;
    al.gridy = 7;
    totalPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Capacity Alert", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));
    return totalPanel;
  }   //obtain the object

  /**
   * For example a 1920x1080 screen at 95% gives 1824x1026 at x = 48 and y = 27 - 20 = 7.
   */
  private void setScreenSize(int per_width, int per_height) {
    Dimension dd = Toolkit.getDefaultToolkit().getScreenSize();
    int w = dd.width * per_width / 100;
    int h = dd.height * per_height / 100;
    int x = (dd.width - w) / 2;
    int y = (dd.height - h) / 2;
    this.setSize(w, h);
    this.setLocation(x, y - 20);
  }

  /*
  getVectorList () collects the graphs selected in the graph name list for the selected metric group.
  Graphs already present in the added list are reported as repeated. Selected vector graphs are collected
  as "groupId|groupName|graphId|graphName" entries, and if any exist the vector names are taken from the GDF
  and the AlertRuleSelectIndices window is opened for selecting the indices.
  Returns the last selected scalar graph, if any.
  */
  private Object getVectorList(byte mode, boolean isGAGroup) {
    // Entries are "groupId|groupName|graphId|graphName" for vector graphs not yet added.
    Vector alert_list_vector_name = null; // For temporary storing of vector name
    Object alert_list_selected = null;       // Last selected scalar graph

    String metricCompGroup = groupNameCombo.getSelectedItem().toString();

    int metricTypeId = -1;
    Object[] selectedVectorName = null;
    StringBuffer repeatedGraph = new StringBuffer();

    // Reverse lookup of the selected group's id; -1 if the name is not in groupInfoMap.
    for(Integer metricId: groupInfoMap.keySet()) {
      if(groupInfoMap.get(metricId).equals(groupNameCombo.getSelectedItem())) {
        metricTypeId = metricId;
        break;
      }
    }

    // Only mode 0 requires a selection; a double click (mode 1) goes on with whatever is selected.
    if (graphNameList.isSelectionEmpty() && mode == 0) // Checking for null check in graph name list
    {
      JOptionPane.showMessageDialog(null, "Select the Vector Name.", "Information", JOptionPane.INFORMATION_MESSAGE);
      return alert_list_selected;
    }
    selectedVectorName = graphNameList.getSelectedValues();

    // Graph ids matched by trimmed name; an unmatched name leaves 0 in its slot.
    int[] graphIds = new int[selectedVectorName.length];  //int array equal to the length of selected array
    short[] graphIdTempIntArray = graphNames.getGraphIdArrayByGroupId(metricTypeId);   //array of graph id by group id
    String[] graphNameStringArray = graphNames.getAllGraphNamesByGroupId(metricTypeId); // string array of graph names by group id

//    obtaining the the array of graph ids of selected vectors.
    for (int i = 0; i < selectedVectorName.length; i++) {
      for (int j = 0; j < graphNameStringArray.length; j++) {
        if (selectedVectorName[i].toString().trim().equals(graphNameStringArray[j].trim())) {
          graphIds[i] = graphIdTempIntArray[j];
        }
      }
    }

    for (int nvgl = 0; nvgl < selectedVectorName.length; nvgl++) {
      // An exact name already in the added list counts as repeated.
      if(listModelAddedGraph.contains(selectedVectorName[nvgl])) {
        repeatedGraph.append(selectedVectorName[nvgl] + "\n");
      } else {
        if(isVector(metricTypeId + "", graphIds[nvgl] + "")) { // If vector
          boolean matchFound = false;
          for (int innerGraphCount = 0; innerGraphCount < listModelAddedGraph.size(); innerGraphCount++) {
            String graphName = listModelAddedGraph.get(innerGraphCount).toString();
            // A vector entry counts as repeated when an added entry starts with the graph name.
            if(graphName.startsWith(selectedVectorName[nvgl].toString())) {
              repeatedGraph.append(selectedVectorName[nvgl] + "\n");
              matchFound = true;
              break;
            }
          }
          if(!matchFound) {
            if (alert_list_vector_name == null) {
              alert_list_vector_name = new Vector();
              alert_list_vector_name.add(metricTypeId + "" + "|" + graphNames.getGroupNameByGroupId(metricTypeId) + "|" + graphIds[nvgl] + "|" + selectedVectorName[nvgl].toString());
            } else {
              alert_list_vector_name.add(metricTypeId + "" + "|" + graphNames.getGroupNameByGroupId(metricTypeId) + "|" + graphIds[nvgl] + "|" + selectedVectorName[nvgl].toString());
            }
          }
        } else { // If scalar
          // A scalar graph is returned to the caller; with single selection it is the only one.
          alert_list_selected = selectedVectorName[nvgl];
        }
      }
    }

    // Only mode 0 reports repeats and stops; mode 1 goes on to reopen the indices window.
    if (mode == 0 && repeatedGraph.length() != 0) {
      JOptionPane.showMessageDialog(null, repeatedGraph.toString() + "Graph(s) is already added in the list.", "Graph(s) Selection", JOptionPane.INFORMATION_MESSAGE);
      return alert_list_selected;
    }

    if (alert_list_vector_name != null) { // At least one vector is selected
      String[] vectorNamesMap = getAllVectorNamesFromGDF(metricTypeId, graphIds);
      if (alertRuleSelectIndices != null)
        alertRuleSelectIndices.dispose();
      if (alertDebugLevel > 0)
        Log.debugLogAlways(className, "actionPerformed", "", "", "Mode = " + mode + ", Indices List = " + indicesList + ", indicesType = " + indicesType);
      // In edit mode the indices window starts from the loaded rule's vectors when none are cached
      // yet.
      if(mode == 1 && indicesList == null){
        indicesList = alertRuleObj.getAlVectorList();
      }

      // The window is opened for the first selected graph and id only; its choices come back
      // through addGraphToList.
      alertRuleSelectIndices = new AlertRuleSelectIndices(this, vectorNamesMap, selectedVectorName[0].toString(), alertDesignCSS, mode, indicesList, indicesType, metricTypeId, graphIds[0], isGAGroup);
    }

    return alert_list_selected;
  }

  /*function call back for creating combo box i.e contain group of graph name*/
  private JComboBox createAndFillGroupNameCombo() {
    try {
      //A new combo box groupNameCombo is made.
      groupNameCombo = new JComboBox();
      groupNameCombo.setBackground(NSColor.leftPanelcolor());
      groupNameCombo.setActionCommand("0");
      groupNameCombo.addItem("--Select Metric Group--");
      // Picking the group ids
      int[] groupArray = null;
      // For product "NV" the group ids come from GraphPanelUtils, which filters out test metric
      // groups.
      if(Start.product.equals("NV")){
        groupArray = GraphPanelUtils.filterGroupIDWithoutTestMetrics(graphNames);
      }else {
         groupArray = graphNames.getGroupIdArray();
      }

      int size = groupArray.length;
      //A loop is used for collecting the group id and group name in the hash map.
      for (int i = 0; i < size; i++) {
        /* check if the group header in GDF is present and group inside gdf is having any vector */
        if(RuleUtility.isGroupPresentInGDF(graphNames.getGroupGraphMap().get(groupArray[i]).getGraphNameCommonInfo().getArrVectorStatus())) {
          String metricNameMappedWithMetricId = graphNames.getGroupNameByGroupId(groupArray[i]);
          // Names are unique in the combo: a later group id with a name already present is
          // skipped.
          if(!groupInfoMap.containsValue(metricNameMappedWithMetricId)) {
            groupInfoMap.put(new Integer(groupArray[i]), metricNameMappedWithMetricId);
            groupNameCombo.addItem(groupInfoMap.get(new Integer(groupArray[i])));
          }
        }
      }
      return groupNameCombo; //return the combo box
    } catch (Exception ex) {
      Log.stackTraceLog(className, "createAndFillGroupNameCombo", "", "", "Exception - ", ex);
    }
    return groupNameCombo;
  }

  // Change-based operators are offered only when there is a single data column.
  private void updateCapOperatorsInCombo(int noOfDataType)
  {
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
   * True when either alert type is ticked.
   */
  public boolean isCapacityBehaviourChk()
  {
    if(chkCapacityAler.isSelected() || chkBehaviorAlert.isSelected())
      return true;
    else
      return false;
  }

  /**
   * Checks the thresholds for each ticked alert type and the thread dump numbers; it returns false
   * after showing a message on the first problem.
   */
  public boolean capacityBehaviorChk()
  {
    String criticalStr;
    String majorStr;
    String minorStr;
    // Capacity checks are skipped for operator 5 (NoDataAvailable), which has no thresholds.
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
      // -1 marks a blank field; '-' cannot be typed in these fields, so a typed -1 cannot clash
      // with it.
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
        // Operators 1, 3, 7, 8, 10 and 11 need critical >= major >= minor among the filled fields,
        // for example 90, 80, 70; equal values pass.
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
        // A parse failure in either branch, such as "1.2.3", ends here.
        JOptionPane.showMessageDialog(null, "Enter a valid numeric value for Threshold" ,"Information",JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
    }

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
        // Behavior index 7 needs strictly ascending values; indices 0, 1, 3, 4 and 6 need
        // non-strictly descending ones; indices 2, 5 and 8 have no order check.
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
    
    if(chkCapacityEnableThreadDump.isSelected())
    {
      // out tells which parse failed: false means the count, true means the interval.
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
   * Looks up the "|" separated type info for the group and graph; "vector" in field 0 or field 2
   * means a vector graph, and any failure counts as scalar.
   */
  public boolean isVector(String groupID, String graphID)
  {
    try
    {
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
  
  /**
   * Get vectors from GDF file for Add/Edit Rule
   * @param groupId
   * @param graphIds
   * @return vector names present in the GDF
   */
  public String[] getAllVectorNamesFromGDF(int groupId, int[] graphIds) {
    String[] vectorNames = null;
    String groupGraphNumber = groupId+"";
    String graphNumber = "";

    // Starts as true, so when no graph reports a vector the group's index names are used.
    boolean isGroupGraph = true;

    for(int i = 0; i < graphIds.length; i++) {
      graphNumber = graphIds[i]+"";

      String graphVectorInfo = graphNames.getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(groupGraphNumber.trim()), Integer.parseInt(graphNumber.trim()));
      String[] arr = rptUtilsBean.strToArrayData(graphVectorInfo, "|");
      if (arr[0].equals("vector")) {
        isGroupGraph = true;
        break;
      } else if (arr[2].equals("vector")) {
        isGroupGraph = false;
        break;
      }
    }

    if (isGroupGraph) {
      vectorNames  =  graphNames.getNameOfGroupIndicesByGroupId(Integer.parseInt(groupGraphNumber.trim()));
    } else {
      // graphNumber still holds the graph that stopped the loop.
      vectorNames =  graphNames.getNameOfIndicesByGroupIdAndGraphId(Integer.parseInt(groupGraphNumber.trim()), Integer.parseInt(graphNumber.trim()));
    }

    // Drops names that RuleUtility reports as not present in the group's vector status array.
    vectorNames = RuleUtility.getVectorsPresentInGDF(vectorNames, graphNames.getGroupGraphMap().get(groupId).getGraphNameCommonInfo().getArrVectorStatus()) ;
    return vectorNames;
  }
    
  /**
   * Takes the chosen indices: a list replaces the added list with one summary string and updates
   * indicesList and indicesType; any other object is appended as is.
   */
  public void addGraphToList(ArrayList<String> indiceNames, Object indices, byte indicesType)
  {
    if (alertDebugLevel > 2)
      Log.debugLogAlways(className, "addGraphToList", "", "", "method called \n indicesType = "+indicesType);
   
    if (indices instanceof ArrayList) {
      ArrayList<AlertRule.VectorWithMode> tempIndicesList = (ArrayList) indices;   
      if (alertDebugLevel > 2)
        Log.debugLogAlways(className, "addGraphToList", "", "", "Indices List = "+tempIndicesList);

      indicesList = tempIndicesList;
      this.indicesType = indicesType;

      String strIndices = "";
      // Mode 3 pairs each vector with the level name at the same position, so indiceNames needs at
      // least as many entries as the list, for example "<Tier:a><Server:b>".
      if (indicesType == 3) {
        // Each entry is written as <indice name:vector name>
        for (int i = 0; i < tempIndicesList.size(); i++) {
          strIndices += "<" + indiceNames.get(i) + ":" + tempIndicesList.get(i).getVectorName() + ">";
        }
      } else {
        // Vector names separated by ';'
        for (int i = 0; i < tempIndicesList.size(); i++) {
          // Other modes join the names with ';', for example "a;b".
          if (i == 0) {
            strIndices = tempIndicesList.get(i).getVectorName().toString();
          } else {
            strIndices += ";"+tempIndicesList.get(i).getVectorName().toString();
          }
        }
      } 

      if (alertDebugLevel > 2)
        Log.debugLogAlways(className, "addGraphToList", "", "", "Indices = "+strIndices);
      
      // The added list ends up with exactly one entry, which the save path requires.
      listModelAddedGraph.removeAllElements();
      listModelAddedGraph.add(listModelAddedGraph.size(), strIndices);
    } else {
      if (alertDebugLevel > 2)
        Log.debugLogAlways(className, "addGraphToList", "", "", "method end");
      listModelAddedGraph.add(listModelAddedGraph.size(), indices);
    }
    
  } // Array storing names of tiers from the received array of Baseline object
    
  /**
   * Asks the dashboard server for the baseline names and load tiers with operation type 16; a
   * failed status or an exception leaves both fields as they were.
   */
  private Object[]  getDefaultBaselineList()
  {	
    try
    {
      AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
      alertExRuleManageDTO.setTestRunNum(Start.testNum);
      alertExRuleManageDTO.setOperationType((byte) 16);

      StringBuffer errorMsg = new StringBuffer();
      
      // The servlet path is relative and resolved against Start.urlCodeBase; errorMsg collects any
      // error text from the client.
      AlertExRuleManageDTO alertExRuleManageDTOServ = (AlertExRuleManageDTO)new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, errorMsg);
      
      if(alertExRuleManageDTOServ.isStatus())
      {  
        baselineObject = alertExRuleManageDTOServ.getDataArray();
        loadBaselineTiers = alertExRuleManageDTOServ.getLoadBaselineTiers();
        if (alertDebugLevel > 2)
          Log.debugLogAlways(className, "getDefaultBaselineList", "", "", "Total Baseline Config = "+Arrays.toString(baselineObject)+", Load Baseline - Total Tiers = "+Arrays.toString(loadBaselineTiers));
      }
      else
      {
        if (alertDebugLevel > 2)
          Log.debugLogAlways(className, "getDefaultBaselineList", "", "", "Baseline list is not received from server.");
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDefaultBaselineList", "", "", "Exception - ", e);
    }	
    return baselineObject;
  }
  
  @Override
  public void valueChanged(ListSelectionEvent e)
  {
  }
  
  /**
   * Opens an add-mode window with no table view; the baseline list is fetched from the server in
   * the constructor.
   */
  public static void main(String args[]) {
    AlertDesignCSS alertDesignCSSObj = new AlertDesignCSS(3);
    AlertRuleAddEdit addRule = new AlertRuleAddEdit(alertDesignCSSObj, null, null);
    addRule.createWindow();
  }
  
  /**
   * List renderer that wraps each value in HTML with a fixed body width so long text wraps, for
   * example width 200 gives "<html><body style='width: 200px'>text</html>".
   */
  class MyCellRenderer extends DefaultListCellRenderer {
    public static final String HTML_1 = "<html><body style='width: ";
    public static final String HTML_2 = "px'>";
    public static final String HTML_3 = "</html>";
    private int width;

    public MyCellRenderer(int width) {
      this.width = width;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      return super.getListCellRendererComponent(list, HTML_1 + String.valueOf(width) + HTML_2 + value.toString() + HTML_3, index, isSelected, cellHasFocus);
    }
  }
  
  /**
   * Combo renderer that sets the list tooltip from toolTips by row index; type 0 gives rows 6 to 8
   * longer standard deviation texts.
   */
  class MyComboBoxRenderer extends BasicComboBoxRenderer {
    String[] toolTips;
    byte comboType;

    public MyComboBoxRenderer(String[] toolTips, byte comboType) {
      this.toolTips = toolTips;
      this.comboType = comboType;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
        // The closed combo's display is drawn with index -1, which has no tooltip.
        if (-1 < index) {
          list.setToolTipText(toolTips[index]);
        }
        
        // Extra tooltip text for the standard deviation entries of combo type 0
        if(comboType == 0) {
          if (index == 6) {
             list.setToolTipText("Standard Deviation increase from baseline");
          } else if (index == 7) {
             list.setToolTipText("Standard Deviation decreases from baseline");
           } else if (index == 8) {
             list.setToolTipText("Standard Deviation changes from baseline");
           }
        }        
      }

      else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }

      setFont(list.getFont());
      setText((value == null) ? "" : value.toString());

      return this;
    }
  }
  
  /**
   * Makes the Baseline label act like a link: a hand cursor on hover, and a click opens the
   * baseline data window for alertRuleObj when behavior alerts are ticked.
   */
  class MouseListener extends MouseAdapter {

    public void mouseExited(MouseEvent e) {
      behaviorBaseLineLbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void mouseEntered(MouseEvent mouseEvent) {
      behaviorBaseLineLbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    public void mouseClicked(MouseEvent e) {
      if (chkBehaviorAlert.isSelected()) {
        if (Start.testViewMode.equalsIgnoreCase("offline")) {
        }
        
        alertRuleBaseLineData.showWindow(alertRuleObj.getRuleName(), alertRuleObj.getRuleID(), ruleNameIDMap, alertDebugLevel);
      }
    }
  }
  
  /**
   * Must be set before the Baseline label is clicked, since the click passes this map to the
   * baseline window.
   */
  public void setRuleNameIDMap(TreeMap<String, Integer> ruleNameIDMap) {
    this.ruleNameIDMap = ruleNameIDMap;
  }
     
 }
