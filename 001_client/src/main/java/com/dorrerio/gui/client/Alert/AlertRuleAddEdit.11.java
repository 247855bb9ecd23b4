package com.dorrerio.gui.client.Alert;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.RuleUtility;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener
{
  static String className = "AlertRuleAddEdit";
  
  private DefaultListModel listModelAddedGraph = null;
  public JCheckBox chkBehaviorAlert;
  private JLabel behaviorBaseLineLbl = null;
  int alertDebugLevel = 0;

  private AlertRule alertRuleObj = null;
  private ArrayList<AlertRule.VectorWithMode> indicesList;
  private byte indicesType;
  private AlertRuleBaseLineData alertRuleBaseLineData = new AlertRuleBaseLineData();
  
  /**
   * Get vectors from GDF file for Add/Edit Rule
   * @param groupId
   * @param graphIds
   * @return vector names present in the GDF
   */
  public String[] getAllVectorNamesFromGDF(int groupId, int[] graphIds) {
    // Picks the first graph whose info marks "vector" at position 0 (group-level vectors) or
    // position 2 (graph-level vectors). If none match, the group path is used. An empty graphIds
    // array also takes the group path, so the empty graphNumber is never parsed.
    String[] vectorNames = null;
    String groupGraphNumber = groupId+"";
    String graphNumber = "";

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
      // graphNumber still holds the graph that broke the loop, so its own indices are read.
      vectorNames =  graphNames.getNameOfIndicesByGroupIdAndGraphId(Integer.parseInt(groupGraphNumber.trim()), Integer.parseInt(graphNumber.trim()));
    }

    // Drops names whose status in the group's vector-status array marks them absent. The groupId
    // must be a key in the group graph map, or the cast result is null.
    vectorNames = RuleUtility.getVectorsPresentInGDF(vectorNames, ((GroupGraphInfo) graphNames.getGroupGraphMap().get(groupId)).getGraphNameCommonInfo().getArrVectorStatus()) ;
    return vectorNames;
  }
    
  /**
   * An ArrayList replaces the whole list model with one combined string and remembers the list and
   * its type. Any other object is appended as is, leaving indicesList and indicesType unchanged.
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
      // Type 3 pairs indiceNames.get(i) with vector i, so indiceNames needs at least as many
      // entries. Names ["A","B"] with vectors v1, v2 give "<A:v1><B:v2>".
      if (indicesType == 3) {
        // Each entry is written as <indice name:vector name>
        for (int i = 0; i < tempIndicesList.size(); i++) {
          strIndices += "<" + indiceNames.get(i) + ":" + tempIndicesList.get(i).getVectorName() + ">";
        }
      } else {
        // Vector names separated by ';'
        for (int i = 0; i < tempIndicesList.size(); i++) {
          if (i == 0) {
            strIndices = ((AlertRule.VectorWithMode)tempIndicesList.get(i)).getVectorName().toString();
          } else {
            strIndices += ";"+((AlertRule.VectorWithMode)tempIndicesList.get(i)).getVectorName().toString();
          }
        }
      } 

      if (alertDebugLevel > 2)
        Log.debugLogAlways(className, "addGraphToList", "", "", "Indices = "+strIndices);
      
      listModelAddedGraph.removeAllElements();
      listModelAddedGraph.add(listModelAddedGraph.size(), strIndices);
    } else {
      if (alertDebugLevel > 2)
        Log.debugLogAlways(className, "addGraphToList", "", "", "method end");
      listModelAddedGraph.add(listModelAddedGraph.size(), indices);
    }
    
  }

 
  private Object[] baselineObject = null;
  protected GraphNames graphNames;
  private String[] loadBaselineTiers = null; // Array storing names of tiers from the received array of Baseline object
    
  /**
   * Operation type 16 requests the baseline list. On a false status or an exception, the field is
   * returned as it already stood, which is null before the first success.
   */
  private Object[]  getDefaultBaselineList()
  {	
    try
    {
      AlertExRuleManageDTO alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
      alertExRuleManageDTO.setTestRunNum(Start.testNum);
      alertExRuleManageDTO.setOperationType((byte) 16);

      StringBuffer errorMsg = new StringBuffer();
      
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
   * Starts the window without a rule or graph names, passing null for both.
   */
  public static void main(String args[]) {
    AlertDesignCSS alertDesignCSSObj = new AlertDesignCSS(3);
    AlertRuleAddEdit addRule = new AlertRuleAddEdit(alertDesignCSSObj, null, null);
    addRule.createWindow();
  }
  
  class MyCellRenderer extends DefaultListCellRenderer {
    public static final String HTML_1 = "<html><body style='width: ";
    public static final String HTML_2 = "px'>";
    public static final String HTML_3 = "</html>";
    private int width;

    public MyCellRenderer(int width) {
      this.width = width;
    }

    /**
     * The fixed body width makes long entries wrap inside the cell. A width of 200 gives
     * "<html><body style='width: 200px'>text</html>". The value must not be null.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      return super.getListCellRendererComponent(list, HTML_1 + String.valueOf(width) + HTML_2 + value.toString() + HTML_3, index, isSelected, cellHasFocus);
    }
  }
  
  class MyComboBoxRenderer extends BasicComboBoxRenderer {
    String[] toolTips;
    byte comboType;

    public MyComboBoxRenderer(String[] toolTips, byte comboType) {
      this.toolTips = toolTips;
      this.comboType = comboType;
    }

    /**
     * toolTips is indexed by list position, so it needs an entry for every item. Index -1, the
     * closed combo's own display, gets no tooltip.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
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
  
  class MouseListener extends MouseAdapter {

    public void mouseExited(MouseEvent e) {
      behaviorBaseLineLbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void mouseEntered(MouseEvent mouseEvent) {
      behaviorBaseLineLbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /**
     * Opens the baseline window only while the behavior checkbox is ticked. It needs alertRuleObj
     * to be set, and passes the map given to setRuleNameIDMap.
     */
    public void mouseClicked(MouseEvent e) {
      if (chkBehaviorAlert.isSelected()) {
        if (Start.testViewMode.equalsIgnoreCase("offline")) {
        }
        
        alertRuleBaseLineData.showWindow(alertRuleObj.getRuleName(), alertRuleObj.getRuleID(), ruleNameIDMap, alertDebugLevel);
      }
    }
  }
  
  private TreeMap<String, Integer> ruleNameIDMap;
  
  public void setRuleNameIDMap(TreeMap<String, Integer> ruleNameIDMap) {
    this.ruleNameIDMap = ruleNameIDMap;
  }

}
