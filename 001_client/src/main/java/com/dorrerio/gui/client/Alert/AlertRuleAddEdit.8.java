package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.GraphPanelUtils;
import com.dorrerio.gui.client.Start;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener {
  static String className = "AlertRuleAddEdit";

  private DefaultListModel listModelAddedGraph = null; // Graphs already added to the rule
  private JComboBox groupNameCombo = null; // For showing the graph group name
  private JList graphNameList = null; // For showing the graph names
  int alertDebugLevel = 0;            // debug logging when greater than 0
  private HashMap<Integer, String> groupInfoMap = new HashMap();

  private AlertRule alertRuleObj = null;

  private AlertDesignCSS alertDesignCSS;

  private ArrayList <AlertRule.VectorWithMode> indicesList = null;
  private byte indicesType;
  private AlertRuleSelectIndices alertRuleSelectIndices = null; //  to hold instance of AlertRuleSelectIndices class

  //An instance of graphNames is created, through which all group specific info can be obtained.
  protected GraphNames graphNames;   //obtain the object

  /**
   * Sizes the frame as a percentage of the screen and centres it, then raises it 20 pixels. For
   * example, 50 and 50 on a 1920x1080 screen give 960x540 at (480, 250).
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
    Vector alert_list_vector_name = null; // For temporary storing of vector name
    Object alert_list_selected = null;       // Last selected scalar graph

    String metricCompGroup = groupNameCombo.getSelectedItem().toString();

    // Stays -1 when the selected combo item is not in groupInfoMap, such as the "--Select Metric
    // Group--" entry.
    int metricTypeId = -1;
    Object[] selectedVectorName = null;
    StringBuffer repeatedGraph = new StringBuffer();

    for(Integer metricId: groupInfoMap.keySet()) {
      if(groupInfoMap.get(metricId).equals(groupNameCombo.getSelectedItem())) {
        metricTypeId = metricId;
        break;
      }
    }

    // Only mode 0 stops on an empty selection. Mode 1 goes on with an empty array, so no graphs
    // are collected.
    if (graphNameList.isSelectionEmpty() && mode == 0) // Checking for null check in graph name list
    {
      JOptionPane.showMessageDialog(null, "Select the Vector Name.", "Information", JOptionPane.INFORMATION_MESSAGE);
      return alert_list_selected;
    }
    selectedVectorName = graphNameList.getSelectedValues();

    int[] graphIds = new int[selectedVectorName.length];  //int array equal to the length of selected array
    short[] graphIdTempIntArray = graphNames.getGraphIdArrayByGroupId(metricTypeId);   //array of graph id by group id
    String[] graphNameStringArray = graphNames.getAllGraphNamesByGroupId(metricTypeId); // string array of graph names by group id

//    obtaining the the array of graph ids of selected vectors.
    for (int i = 0; i < selectedVectorName.length; i++) {
      // Names are compared after trimming. If no name matches, the id stays 0. If several names
      // match, the last one wins.
      for (int j = 0; j < graphNameStringArray.length; j++) {
        if (selectedVectorName[i].toString().trim().equals(graphNameStringArray[j].trim())) {
          graphIds[i] = graphIdTempIntArray[j];
        }
      }
    }

    for (int nvgl = 0; nvgl < selectedVectorName.length; nvgl++) {
      if(listModelAddedGraph.contains(selectedVectorName[nvgl])) {
        repeatedGraph.append(selectedVectorName[nvgl] + "\n");
      } else {
        if(isVector(metricTypeId + "", graphIds[nvgl] + "")) { // If vector
          boolean matchFound = false;
          for (int innerGraphCount = 0; innerGraphCount < listModelAddedGraph.size(); innerGraphCount++) {
            String graphName = listModelAddedGraph.get(innerGraphCount).toString();
            // Added vector entries begin with the graph name, so any added entry that starts with
            // this name counts as a repeat.
            if(graphName.startsWith(selectedVectorName[nvgl].toString())) {
              repeatedGraph.append(selectedVectorName[nvgl] + "\n");
              matchFound = true;
              break;
            }
          }
          if(!matchFound) {
            // The vector stays null until a new vector is found, and the check below relies on
            // that.
            if (alert_list_vector_name == null) {
              alert_list_vector_name = new Vector();
              alert_list_vector_name.add(metricTypeId + "" + "|" + graphNames.getGroupNameByGroupId(metricTypeId) + "|" + graphIds[nvgl] + "|" + selectedVectorName[nvgl].toString());
            } else {
              alert_list_vector_name.add(metricTypeId + "" + "|" + graphNames.getGroupNameByGroupId(metricTypeId) + "|" + graphIds[nvgl] + "|" + selectedVectorName[nvgl].toString());
            }
          }
        } else { // If scalar
          // Only the last selected scalar is kept and returned.
          alert_list_selected = selectedVectorName[nvgl];
        }
      }
    }

    // In mode 0 any repeat stops here, before the indices window opens, even if new vectors were
    // also selected. Mode 1 ignores repeats.
    if (mode == 0 && repeatedGraph.length() != 0) {
      JOptionPane.showMessageDialog(null, repeatedGraph.toString() + "Graph(s) is already added in the list.", "Graph(s) Selection", JOptionPane.INFORMATION_MESSAGE);
      return alert_list_selected;
    }

    if (alert_list_vector_name != null) { // At least one vector is selected
      String[] vectorNamesMap = getAllVectorNamesFromGDF(metricTypeId, graphIds);
      // Disposing the previous indices window keeps only one of them open.
      if (alertRuleSelectIndices != null)
        alertRuleSelectIndices.dispose();
      if (alertDebugLevel > 0)
        Log.debugLogAlways(className, "actionPerformed", "", "", "Mode = " + mode + ", Indices List = " + indicesList + ", indicesType = " + indicesType);
      // In mode 1 the rule's stored vector list is loaded only once and then reused.
      if(mode == 1 && indicesList == null){
        indicesList = alertRuleObj.getAlVectorList();
      }

      // Only the first selected name and its graph id are passed to the indices window.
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
      // This placeholder is at index 0 and has no entry in groupInfoMap.
      groupNameCombo.addItem("--Select Metric Group--");
      // Picking the group ids
      int[] groupArray = null;
      // When the product is "NV", the group ids are filtered through GraphPanelUtils.
      if(Start.product.equals("NV")){
        groupArray = GraphPanelUtils.filterGroupIDWithoutTestMetrics(graphNames);
      }else {
         groupArray = graphNames.getGroupIdArray();
      }

      int size = groupArray.length;
      //A loop is used for collecting the group id and group name in the hash map.
      for (int i = 0; i < size; i++) {
        /* check if the group header in GDF is present and group inside gdf is having any vector */
        if(RuleUtility.isGroupPresentInGDF(((GroupGraphInfo) graphNames.getGroupGraphMap().get(groupArray[i])).getGraphNameCommonInfo().getArrVectorStatus())) {
          String metricNameMappedWithMetricId = graphNames.getGroupNameByGroupId(groupArray[i]);
          // Only the first group id with a given name is kept. This keeps names unique, so the
          // name-to-id lookup in getVectorList resolves to a single id.
          if(!groupInfoMap.containsValue(metricNameMappedWithMetricId)) {
            groupInfoMap.put(new Integer(groupArray[i]), metricNameMappedWithMetricId);
            groupNameCombo.addItem(groupInfoMap.get(new Integer(groupArray[i])));
          }
        }
      }
      return groupNameCombo; //return the combo box
    } catch (Exception ex) {
      // After an exception the combo is still returned, holding whatever groups were added before
      // the failure.
      Log.stackTraceLog(className, "createAndFillGroupNameCombo", "", "", "Exception - ", ex);
    }
    return groupNameCombo;
  }
} //AlertRuleAddEdit
