/*
 * Builds a window that asks the user to choose vector indices (vector names) for graphs picked for
 * an advisory rule, then hands the labelled graphs back to whichever owner opened it, an
 * AdvisoryCorrelate or a RelatedMember. A constructor fixes the owner, group and graph ids and
 * looks up the candidate vector names; init then takes the pipe-delimited group/graph entries,
 * builds the controls and shows the frame. The user picks either one shared All/Specified choice
 * or one per graph, and the item and action listeners keep the radios, name fields and Select
 * Indices buttons enabled or disabled to match. OK validates and passes "graph - (indices)" labels
 * to the owner; Cancel closes the frame and may trim the owner's pattern list.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * Acts as the item, action and mouse listener for its own controls; the visible content is placed
 * in mainFrame, a separate JFrame created by createComponent, not in this panel.
 */
public class AdvisoryRuleVectorSelecetionWindow extends JPanel implements ItemListener, ActionListener, MouseListener {

  private String className = "AdvisoryRuleVectorSelecetionWindow";
  JFrame mainFrame;
  JLabel instructionLabel;
  JLabel groupNameLabel;
  /**
   * One label per graph row, sized by forthRowPanel; index i here matches index i in vecNameField,
   * selectIndices, allRadioLower, specifiedRadioLower and vecGrpAndGrphName.
   */
  JLabel[] graphName;
  JLabel vectorName;
  JLabel checkBoxLabel;
  JButton[] selectIndices;
  JButton selectIndicesButton;
  JButton okButton;
  JButton cancelButton;
  JCheckBox indicesCheckBox;
  JTextField[] vecNameField;
  JTextField indicesField;
  ButtonGroup groupButtonUpper;
  ButtonGroup[] groupButtonLower;
  JRadioButton allRadioUpper;
  JRadioButton specifiedRadioUpper;
  JRadioButton allRadioLower[];
  JRadioButton specifiedRadioLower[];
  /**
   * Number of graph rows, set by init; the listeners and generateVectorForParent loop over this
   * count, so it must equal the length of the per-row arrays that forthRowPanel allocates.
   */
  int numGraph;
  /**
   * Public and static, so it holds the names looked up by the most recently constructed window,
   * whichever owner that window had.
   */
  public static String[] allVectorNames = null;
  private String[] vectorNames = null;
  /**
   * Pipe-delimited entries, one per graph; this class reads index 1 of the first entry as the
   * group name and index 3 of each entry as the graph name.
   */
  Vector vecGrpAndGrphName;
  Vector percentileGraphs;
  Vector vecResult;
  String grpName;
  ServletReport servletReport = new ServletReport();
  /**
   * GrpId and GraphIds start as -1 and null and are filled by the constructors before the
   * vector-name lookup runs.
   */
  int GrpId = -1;
  int[] GraphIds = null;
  RightPane rightPane = null;
  /**
   * Each constructor sets only one of advCorrelate and relatedMember; OK, Cancel and the Select
   * Indices buttons branch on which one is non-null, so callers must pass a non-null owner.
   */
  AdvisoryCorrelate advCorrelate = null;
  RelatedMember relatedMember = null;

  /**
   * Constructor
   * 
   * @param rightPane
   * @param advCorrelate
   * @param Id
   * @param GraphId
   */
  public AdvisoryRuleVectorSelecetionWindow(RightPane rightPane, AdvisoryCorrelate advCorrelate, int Id, int[] GraphId) {
    // relatedMember stays null here, which routes OK, Cancel and Select Indices through the
    // AdvisoryCorrelate paths, including the applied-pattern and pattern-list handling.
    this.advCorrelate = advCorrelate;
    this.rightPane = rightPane;
    GrpId = Id;
    GraphIds = GraphId;
    // allVectorNames is static, so building another window replaces it. Each instance reads its
    // own copy. This call must stay after GrpId, GraphIds and rightPane are assigned, since the
    // lookup reads all three.
    vectorNames = getAllVectorNamesFromGDF();
    allVectorNames = vectorNames;
  }

  /**
   * Constructor
   * 
   * @param rightPane
   * @param relatedMember
   * @param Id
   * @param GraphId
   */
  public AdvisoryRuleVectorSelecetionWindow(RightPane rightPane, RelatedMember relatedMember, int Id, int[] GraphId) {
    // Same setup as the other constructor but with a RelatedMember owner; advCorrelate stays null,
    // so OK skips the applied-pattern step and Cancel leaves any pattern list alone.
    this.relatedMember = relatedMember;
    this.rightPane = rightPane;
    GrpId = Id;
    GraphIds = GraphId;
    vectorNames = getAllVectorNamesFromGDF();
    allVectorNames = vectorNames;

  }

  /**
   * This function builds the selected pattern for each selected graph
   * 
   * @return the selected pattern as Vector of formatted String
   */
  public Vector generateVectorForParent() {
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "generateVectorForParent", "", "", "Method called");

    vecResult = new Vector();

    if (indicesCheckBox.isSelected()) {
      if (allRadioUpper.isSelected()) {
        for (int i = 0; i < numGraph; i++) {
          vecResult.add("1|All");
        }
      } else {
        for (int i = 0; i < numGraph; i++) {
          vecResult.add("2|" + indicesField.getText());
        }
      }
    } else {
      for (int i = 0; i < numGraph; i++) {
        if (allRadioLower[i].isSelected()) {
          vecResult.add("1|All");
        } else {
          vecResult.add("2|" + vecNameField[i].getText());
        }
      }
    }

    return vecResult;
  }

  /**
   * This function we are using for creating all the compnent needed to show the generation
   * 
   */
  public void createComponent() {
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "createComponent", "", "", "Method called");

    mainFrame = new JFrame("");
    instructionLabel = new JLabel(
        "       One or more graphs selected is of vector type. Please select indices for these graphs.");
    instructionLabel.setForeground(NSColor.tableHeaderColor());

    indicesCheckBox = new JCheckBox("Use same indices for all graphs");
    // Starting in shared mode is why forthRowPanel creates every per-graph radio disabled; the
    // item listener is registered only at the end of this method, so this initial selection does
    // not fire itemStateChanged.
    indicesCheckBox.setSelected(true);
    indicesCheckBox.setBackground(NSColor.leftPanelcolor());

    groupNameLabel = new JLabel("Group Name - " + grpName);

    groupButtonUpper = new ButtonGroup();
    allRadioUpper = new JRadioButton("All");
    allRadioUpper.setBackground(NSColor.leftPanelcolor());
    specifiedRadioUpper = new JRadioButton("Specified");
    specifiedRadioUpper.setBackground(NSColor.leftPanelcolor());
    specifiedRadioUpper.addActionListener(this);
    allRadioUpper.setSelected(true);
    groupButtonUpper.add(allRadioUpper);
    allRadioUpper.addActionListener(this);
    groupButtonUpper.add(specifiedRadioUpper);

    indicesField = new JTextField(20);
    indicesField.setToolTipText("<html>Enter vector name or select from the list by click on 'Select Indices'.<br>" + "It must start with Alpha or Numeric.<br>" + "Make sure there is no spaces between vector names. <br>" + "Allowed characters are alpha, numeric and  special characters (. _ - , : @ )</html>");
    indicesField.setEnabled(false);
    selectIndicesButton = createLinkButton("Select Indices", "Select Indices (Vector Name) from the list.");
    selectIndicesButton.setEnabled(false);

    // create action for Select Indices Button
    selectIndicesButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try 
        {
           ArrayList list = new ArrayList();
           String[] vecNames = rptUtilsBean.strToArrayData(indicesField.getText(), ",");
           for (int i = 0;  i < vecNames.length; i++) {
             list.add(vecNames[i]);
           }
           
          AdvisoryRuleSelectIndices selectIndices = null;
          if (advCorrelate != null) {
            selectIndices = new AdvisoryRuleSelectIndices(advCorrelate, vectorNames, indicesField, GrpId, GraphIds[0], rightPane, GraphIds.length);
          }
          if (relatedMember != null) {
            selectIndices = new AdvisoryRuleSelectIndices(vectorNames, indicesField, relatedMember.memberIndexValue);
          }
          
          selectIndices.setVisible(true);
          selectIndices.setResizable(true);
        } catch (NumberFormatException nfe) {
          Log.debugLog(className, "actionPerformed", "", "", "NumberFormatException");

        }
      }
    });

    // Created the button
    Border etchedBorder = BorderFactory.createRaisedBevelBorder();
    // 65 by 20 pixels, shared by OK and Cancel.
    Dimension d1 = new Dimension(65, 20);

    okButton = new JButton();
    okButton.setText("OK");
    okButton.setBorder(etchedBorder);
    okButton.setFont(NSColor.mediumPlainFont());
    okButton.setBackground(NSColor.buttonBgColor());
    okButton.setForeground(NSColor.buttonFgColor());
    okButton.setPreferredSize(d1);

    cancelButton = new JButton();
    cancelButton.setText("Cancel");
    cancelButton.setBorder(etchedBorder);
    cancelButton.setFont(NSColor.mediumPlainFont());
    cancelButton.setBackground(NSColor.buttonBgColor());
    cancelButton.setForeground(NSColor.buttonFgColor());
    cancelButton.setPreferredSize(d1);

    // OK and Cancel both go to actionPerformed, which tells them apart by source; any source that
    // is neither a radio button nor okButton is handled as Cancel.
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

    indicesCheckBox.addItemListener(this);

  }

  /**
   * This function we are using to add all the panel to mainFrame
   * 
   * @param numOfRowForcenter
   *            (number of row to be shown in list)
   */
  public void setPanelToFrame(int numOfRowForcenter) {
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "setPanelToFrame", "", "", "Method called");

    JPanel mainPanel = new JPanel(new BorderLayout());
    JPanel northPanel = new JPanel(new GridLayout(3, 1));
    northPanel.add(firstRowPanel());
    northPanel.add(secondRowPanel());
    northPanel.add(thirdRowPanel());
    northPanel.setPreferredSize(new Dimension(50, 130));

    mainPanel.add(northPanel, BorderLayout.NORTH);
    mainPanel.add(forthRowPanel(numOfRowForcenter), BorderLayout.CENTER);
    mainPanel.add(fifthRowPanel(), BorderLayout.SOUTH);

    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Height grows 20 pixels per graph on a 325 base and is capped at screen height minus 100: ten
    // graphs give 525, kept on a 768-pixel screen since 768 > 625; thirty graphs give 925, and as
    // 768 <= 1025 it drops to 668.
    int realHeight = 325 + (numOfRowForcenter * 20);

    if (d.height <= realHeight + 100) {
      realHeight = d.height-100;
    }

    mainPanel.setVisible(true);
    mainPanel.setSize(1000, realHeight);
    mainPanel.setBackground(NSColor.leftPanelcolor());

    // Only vertical scrolling is allowed; the width stays at the fixed 1000 pixels.
    JScrollPane leftSideJS2 = new JScrollPane(mainPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    mainFrame.add(leftSideJS2);
    SetSizeLocation(1000, realHeight);

    mainFrame.setVisible(true);
    mainFrame.setResizable(true);
    mainFrame.setBackground(NSColor.leftPanelcolor());

  }

  /**
   * This function we are using to set the size and location of Window
   * 
   * @param panelWidth
   * @param panelHeight
   */
  private void SetSizeLocation(int panelWidth, int panelHeight) {
    // Centers the frame: a 1000 by 525 frame on a 1366 by 768 screen is placed at (183, 121). On a
    // screen narrower than the frame the left offset goes negative.
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

    int left = (d.width - panelWidth) / 2;
    int top = (d.height - panelHeight) / 2;

    mainFrame.setSize(panelWidth, panelHeight);
    mainFrame.setLocation(left, top);
  }

  /**
   * instruction label panel
   * 
   * @return
   */
  public JPanel firstRowPanel() {
    JPanel jPanel = new JPanel(new BorderLayout());
    jPanel.add(instructionLabel, BorderLayout.WEST);
    jPanel.setBackground(NSColor.leftPanelcolor());
    return jPanel;
  }

  /**
   * Group name panel
   * 
   * @return
   */
  public JPanel secondRowPanel() {
    JPanel jPanel = new JPanel(new GridLayout(1, 3));
    jPanel.add(new JLabel("     "));
    jPanel.add(groupNameLabel);
    jPanel.add(new JLabel("     "));
    jPanel.setBackground(NSColor.leftPanelcolor());
    return jPanel;
  }

  /**
   * radio button panel prent child
   * 
   * @return
   */
  public JPanel thirdRowPanel() {
    JPanel jPanelFlowLayout = new JPanel(new FlowLayout());
    jPanelFlowLayout.add(indicesCheckBox);
    jPanelFlowLayout.add(allRadioUpper);
    jPanelFlowLayout.add(specifiedRadioUpper);
    jPanelFlowLayout.add(indicesField);
    jPanelFlowLayout.add(selectIndicesButton);
    jPanelFlowLayout.setBackground(NSColor.leftPanelcolor());

    jPanelFlowLayout.setPreferredSize(new Dimension(1000, 100));
    return jPanelFlowLayout;
  }

  /**
   * radio button panel for child
   * 
   * @param numOfRowForcenter
   * @return
   */
  public JPanel forthRowPanel(int numOfRowForcenter) {
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "forthRowPanel", "", "", "Method called");

    JPanel childPanel = new JPanel(new GridLayout(numOfRowForcenter + 1, 2));

    JPanel headerPanel1 = new JPanel(new GridLayout(1, 3));

    headerPanel1.add(new JLabel("  "));
    headerPanel1.add(new JLabel("Graph Name"));
    Color col = new Color(172, 175, 178);
    headerPanel1.add(new JLabel("  "));
    headerPanel1.setBackground(NSColor.leftPanelcolor());
    headerPanel1.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, col));

    JPanel headerPanel2 = new JPanel(new GridLayout(1, 2));

    headerPanel2.add(new JLabel(" "));
    headerPanel2.add(new JLabel("Vector Names"));
    headerPanel2.setBackground(NSColor.leftPanelcolor());
    headerPanel2.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, col));

    childPanel.add(headerPanel1);
    childPanel.add(headerPanel2);

    graphName = new JLabel[numOfRowForcenter];
    vecNameField = new JTextField[numOfRowForcenter];
    selectIndices = new JButton[numOfRowForcenter];

    groupButtonLower = new ButtonGroup[numOfRowForcenter];
    allRadioLower = new JRadioButton[numOfRowForcenter];
    specifiedRadioLower = new JRadioButton[numOfRowForcenter];
    final JPanel jPanel[] = new JPanel[numOfRowForcenter];
    final JPanel jPanelFlow[] = new JPanel[numOfRowForcenter];
    // Each row is replaced by the parse result below, so the 4 only sizes placeholders.
    String str[][] = new String[numOfRowForcenter][4];
    for (int i = 0; i < numOfRowForcenter; i++) {
      // Initialization and settings for radio buttons and text boxes depending on number of
      // rows
      str[i] = rptUtilsBean.strToArrayData(vecGrpAndGrphName.get(i).toString(), "|");
      graphName[i] = new JLabel(str[i][3]);
      // toolTip for vector name text field
      vecNameField[i] = new JTextField(20);
      vecNameField[i].setToolTipText("<html>Enter vector name or select from the list by click on 'Select Indices'.<br>" + "It must start with Alpha or Numeric.<br>" + "Make sure there is no spaces between vector names. <br>" + "Allowed characters are alpha, numeric and  special characters (. _ - , : @ )</html>");
      // The row's field and button start disabled, and so do its radios below, because the window
      // opens in shared mode.
      vecNameField[i].setEnabled(false);
      selectIndices[i] = createLinkButton("Select Indices", "Select Indices (Vector Name) from the list.");
      selectIndices[i].setEnabled(false);
      // A final copy of the loop index, so the listener below reads its own row's field when
      // clicked later.
      final int temp1 = i;
      // Same as the shared button's listener but bound to this row's field; for an
      // AdvisoryCorrelate owner it still passes the first graph id, not this row's.
      selectIndices[i].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          try {
            ArrayList list = new ArrayList();
            String[] vecNames = rptUtilsBean.strToArrayData(vecNameField[temp1].getText(), ",");
            for (int i = 0; i < vecNames.length; i++) {
              list.add(vecNames[i]);
            }
            
            AdvisoryRuleSelectIndices selectIndices = null;
            if (advCorrelate != null) {
              selectIndices = new AdvisoryRuleSelectIndices(advCorrelate, vectorNames, vecNameField[temp1], GrpId, GraphIds[0], rightPane, GraphIds.length);
            }
            if (relatedMember != null) {
              selectIndices = new AdvisoryRuleSelectIndices(vectorNames, vecNameField[temp1], relatedMember.memberIndexValue);
            }
            
            selectIndices.setVisible(true);
            selectIndices.setResizable(true);

          } catch (NumberFormatException nfe) {
            Log.debugLog(className, "actionPerformed", "", "", "NumberFormatException");
          }
        }

      });

      groupButtonLower[i] = new ButtonGroup();
      allRadioLower[i] = new JRadioButton("All");
      specifiedRadioLower[i] = new JRadioButton("Specified");
      jPanel[i] = new JPanel(new BorderLayout());
      jPanelFlow[i] = new JPanel(new FlowLayout());
      allRadioLower[i].setBackground(NSColor.leftPanelcolor());
      allRadioLower[i].addActionListener(this);
      allRadioLower[i].setEnabled(false);

      specifiedRadioLower[i].setBackground(NSColor.leftPanelcolor());
      specifiedRadioLower[i].addActionListener(this);
      specifiedRadioLower[i].setEnabled(false);

      allRadioLower[i].setSelected(true);
      groupButtonLower[i].add(allRadioLower[i]);
      groupButtonLower[i].add(specifiedRadioLower[i]);

      jPanel[i].add(new JLabel("                       "), BorderLayout.WEST);
      jPanel[i].add(graphName[i], BorderLayout.CENTER);
      jPanel[i].setBackground(NSColor.leftPanelcolor());

      jPanelFlow[i].setBackground(NSColor.leftPanelcolor());
      jPanelFlow[i].add(allRadioLower[i]);
      jPanelFlow[i].add(specifiedRadioLower[i]);
      jPanelFlow[i].add(vecNameField[i]);
      jPanelFlow[i].add(selectIndices[i]);

      jPanel[i].setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, col));
      jPanelFlow[i].setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, col));
      childPanel.add(jPanel[i]);
      childPanel.add(jPanelFlow[i]);
      childPanel.setBackground(NSColor.leftPanelcolor());
    }
    return childPanel;
  }

  /**
   * button panel ok cancel
   * 
   * @return
   */
  public JPanel fifthRowPanel() {
    // Centers OK and Cancel in an eight-column row with three blank labels on each side, and blank
    // rows above and below.
    JPanel buttonPanelFinal = new JPanel(new GridLayout(3, 1));
    buttonPanelFinal.add(new JLabel("  "));
    JPanel buttonPanel = new JPanel(new GridLayout(1, 8));
    buttonPanel.add(new JLabel("  "));
    buttonPanel.add(new JLabel("  "));
    buttonPanel.add(new JLabel("  "));
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(new JLabel("  "));
    buttonPanel.add(new JLabel("  "));
    buttonPanel.add(new JLabel("  "));
    buttonPanel.setBackground(NSColor.leftPanelcolor());
    buttonPanelFinal.add(buttonPanel);
    buttonPanelFinal.add(new JLabel("  "));
    buttonPanelFinal.setBackground(NSColor.leftPanelcolor());
    return buttonPanelFinal;
  }

  /**
   * This function we are using to set the data
   * 
   * @param vecGrpAndGrphNameList
   */
  public void init(Vector vecGrpAndGrphNameList) {
    // Must be called once after construction: it takes the group name from the first entry, builds
    // the controls and shows the frame. An empty list fails at get(0), so at least one entry is
    // required.
    if (Start.debugLevel > 1)
      Log.debugLogAlways(className, "init", "", "", "vecGrpAndGrph size = " + vecGrpAndGrphNameList.size());

    vecGrpAndGrphName = vecGrpAndGrphNameList;
    int row = vecGrpAndGrphNameList.size();
    
    // getting the groupName that is at index 1 of the first entry
    grpName = rptUtilsBean.strToArrayData(vecGrpAndGrphName.get(0).toString(), "|")[1];
    
    // For a field 1 value of "Disk-Stats" the group label shows "Disk"; a name without '-' is used
    // whole.
    String[] arr = grpName.split("-");
    
    // If the group name contains '-', keep only the part before the first '-'
    if(arr.length > 1)
      grpName = arr[0];

    // grpName is set before this because createComponent reads it, and createComponent must
    // precede setPanelToFrame, which places the controls it makes.
    createComponent();
    numGraph = row;
    setPanelToFrame(numGraph);
  }

  /**
   * This function we are using to implement ItemListener for enabling and disabling the component
   */
  public void itemStateChanged(ItemEvent e) {
    // Switches between shared and per-graph mode. Either way both levels reset to All and their
    // text is cleared, so names typed or chosen before the switch are lost. In per-graph mode the
    // upper radios are disabled with All left selected, which OK relies on when deciding whether
    // to set the applied pattern.
    if (indicesCheckBox.isSelected()) {
      // same indices for all graphs: disable the per-graph controls
      for (int i = 0; i < numGraph; i++) {
        allRadioLower[i].setEnabled(false);
        specifiedRadioLower[i].setEnabled(false);

        allRadioLower[i].setSelected(true);
        vecNameField[i].setEnabled(false);
        selectIndices[i].setEnabled(false);
        vecNameField[i].setText("");
      }
      allRadioUpper.setSelected(true);
      specifiedRadioUpper.setEnabled(true);
      allRadioUpper.setEnabled(true);
      indicesField.setEnabled(false);
      selectIndicesButton.setEnabled(false);

    } else {
      allRadioUpper.setEnabled(false);
      specifiedRadioUpper.setEnabled(false);
      allRadioUpper.setSelected(true);
      indicesField.setEnabled(false);
      selectIndicesButton.setEnabled(false);
      indicesField.setText("");
      for (int i = 0; i < numGraph; i++) {
        allRadioLower[i].setSelected(true);
        allRadioLower[i].setEnabled(true);
        specifiedRadioLower[i].setEnabled(true);
        vecNameField[i].setEnabled(false);
        selectIndices[i].setEnabled(false);
        vecNameField[i].setText("");
      }
    }
  }

  /**
   * This function we are using to implement ActionListener for enabling and disabling the component
   */
  public void actionPerformed(ActionEvent e) {
    // Handles radio buttons, OK and Cancel by event source. A click normally leaves the clicked
    // radio selected, so Specified enables the matching Select Indices button and All disables it
    // and clears that level's field; the name fields themselves stay disabled.
    JRadioButton radioButtonCheck;
    Object obj = e.getSource();
    if (obj instanceof JRadioButton) {
      if (obj == allRadioUpper) {
        radioButtonCheck = allRadioUpper;
        if (radioButtonCheck.isSelected()) {
          indicesField.setEnabled(false);
          selectIndicesButton.setEnabled(false);
        } else {
          selectIndicesButton.setEnabled(true);
        }

      } else if (obj == specifiedRadioUpper) {
        radioButtonCheck = specifiedRadioUpper;
        if (radioButtonCheck.isSelected()) {
          selectIndicesButton.setEnabled(true);
        } else {
          indicesField.setEnabled(false);
          selectIndicesButton.setEnabled(false);
        }
      } else {

        // Finds which graph row the radio belongs to and stops at the first match.
        for (int i = 0; i < numGraph; i++) {
          if (obj == allRadioLower[i]) {
            radioButtonCheck = allRadioLower[i];
            if (allRadioLower[i].isSelected()) {
              vecNameField[i].setText("");
              vecNameField[i].setEnabled(false);
              selectIndices[i].setEnabled(false);
            } else {
              selectIndices[i].setEnabled(true);
            }
            break;
          } else if (obj == specifiedRadioLower[i]) {
            radioButtonCheck = specifiedRadioLower[i];
            if (specifiedRadioLower[i].isSelected()) {
              selectIndices[i].setEnabled(true);
            } else {
              vecNameField[i].setText("");
              vecNameField[i].setEnabled(false);
              selectIndices[i].setEnabled(false);
            }
            break;
          }
        }
      }

    } else if (obj == okButton) {

      Vector vec = new Vector();
      vec = new Vector();
      Vector vecTmp = new Vector();
      vec = new Vector();
      
      // In per-graph mode every row is checked before the loop below hands anything over, so a
      // missing name aborts OK with nothing passed to the owner and the frame left open.
      if (!indicesCheckBox.isSelected()) {
        for (int i = 0; i < vecGrpAndGrphName.size(); i++) {
          if (!allRadioLower[i].isSelected() && vecNameField[i].getText().trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Please enter specified vector name", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
        }
      }

      // getting all selected graph in for selected graphs taking from the Vector grpNameAndGraphName
      for (int i = 0; i < vecGrpAndGrphName.size(); i++) {
        // Label appended to the graph name: graph "Reads" with Specified and "sda,sdb" becomes
        // "Reads - (sda,sdb)", and with All becomes "Reads - (All)". In shared mode an empty field
        // is caught on the first pass, before any graph is added.
        String label = "";
        if (indicesCheckBox.isSelected()) {
          if (allRadioUpper.isSelected()) {
            label = " - (All)";
          } else {
            if (indicesField.getText().trim().equals("")) {
              JOptionPane.showMessageDialog(null, "Please enter specified vector name", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
            }
            label = " - (" + indicesField.getText() + ")";
          }
        } else {
          if (allRadioLower[i].isSelected()) {
            label = " - (All)";
          } else {
            if (vecNameField[i].getText().trim().equals("")) {
              JOptionPane.showMessageDialog(null, "Please enter specified vector name", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
            }
            label = " - (" + vecNameField[i].getText() + ")";
          }
        }

        // The owner's list size is read again for every graph, after the previous graph has been
        // handed over, and passed as the position argument to addGraphToList.
        int postListSize = 0;
        if (advCorrelate != null) {
          postListSize = advCorrelate.listModelAddedGraph.size();
        }
        if (relatedMember != null) {
          postListSize = relatedMember.listModelAddedGraph.size();
        }
        

        if (advCorrelate != null) {
          // In per-graph mode allRadioUpper stays selected because itemStateChanged forces it, so
          // this holds for each graph there; in shared mode with Specified it holds only when the
          // owner reports no pattern selected.
          if (allRadioUpper.isSelected() || advCorrelate.isPatternSelected() == false) {
            advCorrelate.setAppliedPattern(label); // setting the applied pattern
          }
          if (Start.debugLevel > 1)
            Log.debugLogAlways(className, "actionPerformed : okbutton", "", "", "Pattern list size =" + advCorrelate.patternList.size() + ", Pattern List = " + advCorrelate.patternList + ",Opened Pattern Window = " + advCorrelate.isPatternSelected());
        }

        String row[] = rptUtilsBean.strToArrayData(vecGrpAndGrphName.get(i).toString(), "|");
        vec.add(row[3] + label);
        vecTmp.add(row[3]);

        if (advCorrelate != null) {
          advCorrelate.addGraphToList(postListSize, row[3] + label);
        }
        if (relatedMember != null) {
          relatedMember.addGraphToList(postListSize, row[3] + label);
        }

      }
      // The frame closes only after every graph has been passed on.
      mainFrame.dispose();

    } else {
      mainFrame.dispose();
      // When the owner reports a pattern selected, the last GraphIds.length entries of its
      // patternList are taken as this window's and removed from the end backwards so earlier
      // indices stay valid: size 7 with 3 graph ids gives min 4, max 7 and removes indices 6, 5
      // and 4.
      if (advCorrelate != null && advCorrelate.isPatternSelected()) {   // specified 
        
        //max will the total pattern list final and min will be the previous list 
        int min = advCorrelate.patternList.size() - GraphIds.length; 
        int max = advCorrelate.patternList.size(); 
        for (int i = max; i > min; i--) 
          advCorrelate.patternList.remove(i-1);

        if (Start.debugLevel > 0)
          Log.debugLogAlways(className, "actionPerformed : cancel", "", "", "Pattern List size = " + advCorrelate.patternList.size() + ", Pattern List =" + advCorrelate.patternList);
       
      }
    }
  }

  /**
   * create a link styled button
   * 
   * @param text
   * @param toolTip
   * @return
   */
  private JButton createLinkButton(String text, String toolTip) {
    // Styles a button like a link and registers this class as its mouse listener; these are the
    // only buttons mouseEntered receives, which is why its cast to JButton holds.
    JButton button = new JButton(text);
    button.setFont(NSColor.mediumFont());

    button.setBorder(new LineBorder(NSColor.upperPanelcolor()));
    button.setBackground(NSColor.upperPanelcolor());
    button.setForeground(NSColor.linkButtonColor());

    button.addMouseListener(this);
    button.setToolTipText(toolTip);

    return button;
  }

  /**
   * link API declaration
   * 
   * @param button
   */
  // Link API
  private static void setLinkStateToHover(JButton button) {
    // Nothing in this class sets the cursor back, so the hand cursor stays on the button once set.
    button.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  /**
   * show the hand cursor on mouse over of select indices
   */
  public void mouseEntered(MouseEvent e) {
    // The text test limits the hand cursor to the Select Indices buttons, the only link buttons
    // created here.
    JButton tb = (JButton) e.getSource();
    if (tb.getText() == "Select Indices")
      setLinkStateToHover(tb);
  }

  public void mouseExited(MouseEvent e) {
  }

  /*
   * This function is used to get the vector names for the selected group, or for a single graph when only the graph is of vector type.
   */
  public String[] getAllVectorNamesFromGDF() {
    // Decides whether the candidate names come from the whole group or from one graph. Graphs are
    // checked in order and the first one whose group type or graph type is "vector" decides: a
    // vector group gives group-wide names, a vector graph gives that graph's names only. If none
    // is vector, or GraphIds is empty, the group-wide lookup is used. It reads GrpId, GraphIds and
    // rightPane, so they must be set first.
    String[] vectorName = null;
    String groupId = GrpId+"";
    String graphId = "";
    
    boolean isFullGroup = true; 
    String[] grphTypeIndicesType;
    for(int i = 0; i < GraphIds.length; i++) {
      // graphId keeps the id of the graph where the loop stopped, and the per-graph lookup below
      // uses it.
      graphId = GraphIds[i]+"";
      
      // index 0 is the group type and index 2 is the graph type
      grphTypeIndicesType = rptUtilsBean.strToArrayData(rightPane.getGraphNames().getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(groupId), Integer.parseInt(graphId)), "|");
      // Group type is checked before graph type, so a vector group wins even when the same graph
      // is also of vector type.
      if(grphTypeIndicesType[0].equals("vector")) {
        isFullGroup = true;
        break;
      }
      else if(grphTypeIndicesType[2].equals("vector")) {
        isFullGroup = false;
        break;
      }
    }

    if(isFullGroup) {
      // if the group type is vector then get names of all vectors for that group. Otherwise only for that graph
      vectorName = rightPane.getGraphNames().getNameOfGroupIndicesByGroupId(Integer.parseInt(groupId));
    }
    else {
      vectorName = rightPane.getGraphNames().getNameOfIndicesByGroupIdAndGraphId(Integer.parseInt(groupId), Integer.parseInt(graphId));
    }
    return vectorName;
  }

}
