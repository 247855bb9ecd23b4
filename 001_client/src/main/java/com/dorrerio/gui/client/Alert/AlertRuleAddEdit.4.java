package com.dorrerio.gui.client.Alert;
import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener {

  static String className = "AlertRuleAddEdit";

  private AlertRule alertRuleObj = null;

  // Center panel
  private JPanel centrePanel = null;
  private JPanel metricPanel = null;

  //Derived
  private JPanel derivedPanel = null;
  private JTextField  txtDerivedMetricGroup = null;
  private JTextField  txtDerivedMetric = null;

  private JTextField ruleNameTxt = null;
  private JComboBox thresholdTypeCombo = null;

  private JComboBox dataPointCombo = null;
  private JTextField secondsTxt = null;
  private JTextField minutesTxt = null;
  private JTextField timeWindowDurationDayTxt = null;

  private JTextField dataPointTxt;
  private DefaultListModel listModelAddedGraph = null;

  private JComboBox groupNameCombo = null;
  private JComboBox timeWindowCombo = null;
  private JComboBox timeWindowDurationHourlyCombo = null;
  private JList graphNameList = null;
  private JTextArea descriptionTxt = null;

  private JButton saveBtn = null;
  private JButton cancelBtn = null;

  public JCheckBox chkActive;
  public JCheckBox chkBusiness;

  private JRadioButton radioNormalGraph =null;
  private JRadioButton radioDerivedGraph = null;

  // Derived
  public JTextArea txtAreaDerived  = null;

  int alertDebugLevel = 0;
  private ArrayList<String> rulesNameList = null;
  private byte isOpenFromAlert = 0;
  byte mode;
  private AlertDesignCSS alertDesignCSS;

  private ArrayList<AlertRule.VectorWithMode> indicesList;
  private byte indicesType;
  private boolean isRuleWindowCall = false;
  private JCheckBox chkStatus;
  private JTextField milisecField;
  private JLabel labelMin;
  private JCheckBox timeWindowSyncChk;


  protected GraphNames graphNames;

  public JPanel getCenterPanel() {
    // Built only once; later calls return the same panel. The title, border and the Active and
    // Business check boxes below sit outside this block, so they are reset on every call.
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
          // Vertical weights share extra height: rule info 0.05, metric or derived 0.85, alert
          // panels 0.1.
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
          // The metric and derived panels share row 2. Edit mode shows one and hides the other by
          // graph type, so both must stay in the same cell.
          centrePanel.add(metricPanel(), gbc1);
          gbc1.insets = new Insets(5, 10, 0, 10);
          gbc1.gridy = 2;
          gbc1.weighty = .85;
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
          descriptionTxt = new JTextArea(1, 50);
          descriptionTxt.setLineWrap(true);
          descriptionTxt.setBorder(BorderFactory.createEtchedBorder());
      // alertDesignCSS must be set before the first call, because fonts and icons are read from
      // it.
      descriptionTxt.setFont(alertDesignCSS.fontPlain());
      saveBtn = NimbusLookAndFeelComp.generateNimbusButton();
          saveBtn.setText("Save");
      saveBtn.setIcon(alertDesignCSS.activeIcon());
      // The action command string tells this frame's action listener which button fired. Keep the
      // strings in step with that handler.
      saveBtn.setActionCommand("7");
          cancelBtn = NimbusLookAndFeelComp.generateNimbusButton();
          cancelBtn.setText("Cancel");
      cancelBtn.setIcon(alertDesignCSS.inactiveIcon());
      cancelBtn.setActionCommand("5");
      // Observers can open the form but cannot save. Start.userType must be non-null.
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
          // In a rule window call the Save button is left off the panel, but its listener is still
          // attached.
          if (this.isRuleWindowCall == false)
            btnPanel.add(saveBtn);
          saveBtn.addActionListener(this);//Save button action
      // When opened from an alert, Save is hidden rather than removed.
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

      // Mode 1 is edit. alertRuleObj must be non-null here, and also for any mode other than 0
      // further down.
      if (this.mode == 1) {
        Log.debugLogAlways(className, "getCenterPanel", "", "", "Rule to be edited = " + alertRuleObj);
        ruleNameTxt.setText(alertRuleObj.getRuleName());

        // Threshold type codes: 0 Average, 1 Moving Average, 3 Moving All, 4 Moving Advanced. Any
        // other value, 2 included, is treated as Fixed Window Average.
        if (alertRuleObj.getThreshType() == 0) {
          thresholdTypeCombo.setSelectedItem("Average");
        } else if (alertRuleObj.getThreshType() == 1) {
          thresholdTypeCombo.setSelectedItem("Moving Average");
        }
        else if(alertRuleObj.getThreshType() == 3) {
          thresholdTypeCombo.setSelectedItem("Moving All");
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
          // The time window is held in seconds. For example, 1800 s gives 30 min, which shows as
          // Minute 30. 86400 s gives 1440 min, and 1440/60 = 24 shows as Day. 7200 s gives 120
          // min, which shows as Hour 2. 3600 s gives 60, which shows as Minute 60, not Hour 1.
          // Integer division maps 1440 to 1499 minutes all to Day.
          int tempdurationtime = alertRuleObj.getTimeWindow() / 60;
          if (tempdurationtime == 30 || tempdurationtime == 60) {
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
          // For example, a 330 s window shows 5 min and 30 s. If the rule cannot be read, it falls
          // back to 5 min 0 s.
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
          chkStatus.setSelected(alertRuleObj.isCheckStatus());
          if (alertRuleObj.isCheckStatus()){ //checked: enable the text box and label for the minute value
           // The check status value is in milliseconds and the field shows minutes. For example,
           // 3600000 / 60000 = 60. Any remainder below a whole minute is dropped.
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

        // Graph type 2 is a derived graph. It loads the expression and the group and metric names
        // as text.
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

          // Hierarchy names come from the rule's group. With no hierarchy string, the defaults
          // above are used for every level.
          String[] hierComp1 = (hierComp == null)?def:hierComp.split(">"); //>Tier>Server>Method

          for (int i=0; i<vectorList.size(); i++) {

            AlertRule.VectorWithMode vObj = vectorList.get(i);
            // Vector mode 3 builds one "<component:name>" segment per vector. Other modes join the
            // names with ";". For example, vectors A and B give "A;B", or "<Tier:A><Server:B>"
            // from the defaults.
            indicesType = alertRuleObj.getVectorMode();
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


          // In vector mode 0 the list shows the rule's graph name instead of the built vector
          // string.
          if (indicesType == 0) {
            listModelAddedGraph.addElement(alertRuleObj.getGraphName());

          }else {
            listModelAddedGraph.addElement(addedGrapgName);
          }

          graphNameList.setSelectedValue(alertRuleObj.getGraphName(),true);
          // A vector list already set on this frame is kept. The rule's list is used only when
          // none is set.
          if(indicesList == null)
            indicesList = alertRuleObj.getAlVectorList();
        }

        setRuleInfo(alertRuleObj,false);
        descriptionTxt.setText(alertRuleObj.getRuleDescription());


        // The shared name list is changed in place. The edited rule's own name is removed from it,
        // first match only.
        if (rulesNameList != null) {
          if (alertDebugLevel > 1) Log.debugLogAlways(className, "getCenterPanel", "", "", "Rule Name List = " + rulesNameList);
          if (rulesNameList.contains(alertRuleObj.getRuleName())) {
            if (alertDebugLevel > 1) Log.debugLogAlways(className, "getCenterPanel", "", "", "Rule name exist in rule name list.");
            rulesNameList.remove(alertRuleObj.getRuleName());
          }
        }


      }

        }

      String title = "";
      // A new rule starts active and not on the business map. Other modes copy both flags from the
      // rule.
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



}
