package com.dorrerio.gui.client.Alert;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.NSColor;

/**
 * Frame for adding or editing an alert rule; it listens to its own combos, buttons, radios and
 * lists.
 */
public class AlertRuleAddEdit extends JFrame implements ActionListener, ListSelectionListener{
  private JPanel metricPanel = null;
  private JComboBox dataPointCombo = null;
  private JComboBox timeWindowCombo = null;
  private JTextField secondsTxt = null;
  private JTextField minutesTxt = null;
  
  private JTextField  timeWindowDurationDayTxt = null;
  
  private JTextField milisecField;

  private JTextField dataPointTxt;
  private JLabel timeWindowLabel = null;
  private JLabel dataPointLabel = null;
  private JLabel secondsLabel = null;
  private JLabel minutesLabel = null;
  private JLabel helpLabel = null;
 
  private JLabel timeWindowDurationLabel = null;
  private JLabel labelMin;

  private DefaultListModel listModelGraphName = null;
  private DefaultListModel listModelAddedGraph = null;

  private JComboBox groupNameCombo = null;
  
  private JList addedGraphNameList = null;
  private JList graphNameList = null;

  private JButton addBtn = null;
  private JButton removeBtn = null;

  private JRadioButton radioNormalGraph = null;
  private JRadioButton radioDerivedGraph = null;

  private AlertDesignCSS alertDesignCSS;
  private JCheckBox timeWindowSyncChk;

private JCheckBox chkStatus;

/**
 * Shows the time window controls and hides the seconds, minutes, check rule and contingency
 * controls. Every field touched here must already be built, or this throws NullPointerException.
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
   * Builds the metric selection area and replaces the list models, lists, combo and buttons held
   * in fields, so calling it again discards earlier contents. alertDesignCSS must be set before
   * this runs.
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
        helpLabel.setText("<html><font color = 'red'> Note : </font> Average is only applicable for On Demand execution of Alert.</html>");
        gbc1.gridx = 2;
        gbc1.weightx = 0;
        gbc1.insets = new Insets(5,10,5,0);
        // The note starts hidden so it takes no visible room until shown.
        helpLabel.setVisible(false);
        helpLabel.setFont(alertDesignCSS.fontItalic());
        groupNamePnl.add(helpLabel,gbc1);
        gbc1.gridx = 3;
        // The blank filler label takes 0.8 of the spare width against the combo's 0.2, which keeps
        // the label and combo packed to the left.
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
        // The three columns take width in the ratio 0.48 : 0.04 : 0.48 (summing to 1), so the two
        // lists split extra width evenly and the button column gets 4%.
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
        
        graphNameList = new JList(listModelGraphName);
        graphNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        graphNameList.setSelectedIndex(0);
        graphNameList.addListSelectionListener(this);

        graphNameList.setFont(alertDesignCSS.fontPlain());
        
        // Each model starts with a placeholder entry at index 0, so a model is never empty after
        // this method runs.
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
            // Only a double click loads vectors; single clicks still reach the selection listener.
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
        // The source list never scrolls sideways, so long names are cut off; the selected list
        // scrolls sideways when needed.
        graphNamePane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        mainSelectionPnl.add(graphNamePane, gbc2);
        
        addBtn = NimbusLookAndFeelComp.generateNimbusButton();
        addBtn.setText(">>");
        addBtn.setIcon(alertDesignCSS.addIcon());
        
        removeBtn = NimbusLookAndFeelComp.generateNimbusButton();
        removeBtn.setText("<<");
        removeBtn.setIcon(alertDesignCSS.deleteIcon());
         
        addBtn.setFont(alertDesignCSS.fontPlain());
        // Both buttons report to this frame's single action listener, so the command strings "3"
        // and "4" are the only thing that tells them apart and must stay distinct.
        addBtn.setActionCommand("3");
        
        removeBtn.setFont(alertDesignCSS.fontPlain());
        removeBtn.setActionCommand("4");

        // Panel holding the add and remove buttons
        JPanel btnPanel = new JPanel();
        btnPanel.setBackground(NSColor.leftPanelcolor());
    // Two rows with 3 pixel gaps stack the add button above the remove button at equal size.
    btnPanel.setLayout(new GridLayout(2,1,3,3));
        btnPanel.add(addBtn);
        addBtn.addActionListener(this);
        btnPanel.add(removeBtn);
        removeBtn.addActionListener(this);
        
        gbc2.anchor = GridBagConstraints.CENTER;
        // With fill NONE and anchor CENTER, the button panel keeps its preferred size and sits
        // centred between the lists instead of stretching.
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
        // Only the list row has vertical weight, so all extra height goes to the lists and the
        // group row stays at its preferred height.
        gbc.weighty = 1;
        metricPanel.add(mainSelectionPnl,gbc);

        metricPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Metric Info", TitledBorder.DEFAULT_JUSTIFICATION, 
            TitledBorder.DEFAULT_POSITION, alertDesignCSS.fontBold(), Color.BLACK));
        return metricPanel;
  }
  
  /**
   * Builds the row of graph type radio buttons and registers this frame for their action events.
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
    // The command strings "normal" and "derived" identify which radio fired, since both share this
    // frame as their listener.
    radioNormalGraph.setActionCommand("normal");
    
    radioDerivedGraph = new JRadioButton("Derived Graph");
    radioDerivedGraph.setBackground(NSColor.leftPanelcolor());
    radioDerivedGraph.addActionListener(this);
    radioDerivedGraph.setActionCommand("derived");
    
    // The group keeps the two graph types mutually exclusive; Normal Graph is preselected, so one
    // type is always chosen.
    ButtonGroup bgroup = new ButtonGroup();
    bgroup.add(radioNormalGraph);
    bgroup.add(radioDerivedGraph);
    
    graphTypePanel.add(radioNormalGraph, gbc1);
    
    gbc1.gridx = 1;
    graphTypePanel.add(radioDerivedGraph ,gbc1);

    return graphTypePanel;
  }
}
