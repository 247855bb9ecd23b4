/*
 * Shows a modal dialog for creating or editing a merge group of graphs. The user picks a group in
 * the combo, which fills the graph list, then moves graphs into the selected list with the Add and
 * Remove buttons. OK (add mode) or Update (edit mode) checks the input and builds a tree node in
 * the left pane. It then fetches any missing data on a worker thread while the event thread keeps
 * dispatching, and redraws the active right-pane panel. groupIdList holds one group id for each
 * combo entry after the placeholder, in the same order as the entries. selectedGroupIdList maps
 * each display name to its group id, and the key lookup reads that map. The widgets must be built
 * before the panels that lay them out.
 */
package com.dorrerio.gui.client;

import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreePath;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

// Merge Group create, edit panel
public class LeftPaneDialogBox extends JDialog implements ActionListener, ListSelectionListener
{
  /**
   * Class tag passed to every Log call in this class.
   */
  private final String className = "LeftPaneDialogBox";  

  /**
   * Left pane that owns the tree, the description map and the right pane; the OK and Update paths
   * change all three through this reference.
   */
  private LeftPane leftPane = null;
  /**
   * Stays 0 for the four-argument constructor. The five-argument constructor sets it, and it then
   * decides the graph-count rules in OK, Update and Add, and the kind of node Update builds.
   */
  private int graphType = 0;
  
  /**
   * Holds the merge group name; its text is checked and becomes the tree node's name.
   */
  private JTextField mergeGroupNameField = null;
  private JTextArea mergeGroupDescField = null;
  private JLabel mergeGroupNameLabel = null;
  private JLabel mergeGroupDescLabel = null;
  private JLabel groupNameLabel = null;
  private JLabel graphNameLabel = null;
  /**
   * Created only in edit mode, and placed in the south area only in edit mode.
   */
  private JLabel editNoteLabel = null;
  
  private JButton addButton = null;
  private JButton removeButton = null;
  private JButton okButton = null;
  private JButton closeButton = null;
  
  /**
   * Item 0 is a placeholder, and item i (i ≥ 1) pairs with groupIdList entry i - 1.
   */
  private JComboBox groupNameCombo = null;
  private JList addedGraphNameList = null;
  private JList graphNameList = null;
  
  /**
   * Left list of graph names for the chosen group, or only the placeholder text when no group is
   * chosen.
   */
  private DefaultListModel listModelGraphName = null;
  /**
   * Right list of chosen graphs. Each entry carries its resolved unique key and its display name.
   */
  private DefaultListModel<LeftPaneDialogBoxDTO> listModelAddedGraph = null;
  
  /**
   * Node being edited. It is null in add mode and is read only on edit paths.
   */
  private RTGTreeNode editMergeGroupNode = null;
  /**
   * Either "add" or "edit"; it picks the title, the OK/Update label and whether the existing
   * children are loaded.
   */
  private String addEditFlag = "add";
  /**
   * Initial text of the name field in add mode; edit mode overwrites it with the node's name.
   */
  private String defultMergedGroupName = "";

  /**
   * Group id for each combo entry after the placeholder, appended in the same order the entries
   * are added.
   */
  ArrayList<Integer> groupIdList = new ArrayList<Integer>();
  /**
   * Maps a graph display name such as "graph - vector" to its group id, so the key lookup can find
   * the group for a name.
   */
  HashMap<String, Integer> selectedGroupIdList = new HashMap<String, Integer>();

  // Constructor for mergeGroup (called only for normal merge OR merge of group of merge)
  public LeftPaneDialogBox(LeftPane leftPane, String addEditFlag, RTGTreeNode editMergeGroupNode, String defultMergedGroupName)
  {
    // Every field that commonWindow reads is set before it is called. graphType keeps its default
    // 0, which selects the plain-merge rules.
    this.leftPane = leftPane;
    this.addEditFlag = addEditFlag;
    this.editMergeGroupNode = editMergeGroupNode;
    this.defultMergedGroupName = defultMergedGroupName;

    // Any flag other than "add" or "edit" leaves the title unset.
    if(addEditFlag.equals("add")) {
      setTitle("Add Merge Group");
    } else if (addEditFlag.equals("edit")) {
      setTitle("Edit Merge Group");
    }

    commonWindow();
  }

  /**
   * Builds the whole window. Empty filler panels go on north, east and west for spacing, and the
   * selection panel goes in the center. In edit mode the note label fills the south; in add mode
   * the south gets an empty panel.
   */
  public void commonWindow()
  {
    // Modal, so making the dialog visible blocks the caller until it is disposed.
    setModal(true);
    // The dialog takes 85% of the screen width and 60% of its height, centered.
    setScreenSize(85, 60);

    Container cp = getContentPane();
    // To distribute space among North, South, East, West
    cp.setLayout(new BorderLayout(10,10));

    cp.setBackground(NSColor.leftPanelcolor());

    // Nothing for north yet
    JPanel np = new JPanel();
    np.setBackground(NSColor.leftPanelcolor());
    cp.add(np, BorderLayout.NORTH);

    // Nothing for east yet
    JPanel ep = new JPanel();
    ep.setBackground(NSColor.leftPanelcolor());
    cp.add(ep, BorderLayout.EAST);

    // Nothing for west yet
    JPanel wp = new JPanel();
    wp.setBackground(NSColor.leftPanelcolor());
    cp.add(wp, BorderLayout.WEST);

    // Must run before createCenterPanel, which places these components and would otherwise add
    // null references.
    createComponent();

    cp.add(createCenterPanel(), BorderLayout.CENTER);

    JPanel sp = new JPanel();
    sp.setBackground(NSColor.leftPanelcolor());

    //use this code for edit option only. It tells about changing group in right pane
    if(addEditFlag.equals("edit"))
    {
      // In edit mode this panel replaces the plain south panel and carries the note about
      // redragging the group.
      JPanel gb = new JPanel(new BorderLayout(10,0));
      gb.setBackground(NSColor.leftPanelcolor());
      gb.add(editNoteLabel, BorderLayout.CENTER);

      //to set width of item in the panel
      JPanel wp1 = new JPanel();
      wp1.setBackground(NSColor.leftPanelcolor());
      gb.add(wp1, BorderLayout.WEST);

      JPanel ep1 = new JPanel();
      ep1.setBackground(NSColor.leftPanelcolor());
      gb.add(ep1, BorderLayout.EAST);

      //to set the bottom of item in the panel
      JPanel wp2 = new JPanel();
      wp2.setBackground(NSColor.leftPanelcolor());
      gb.add(wp2, BorderLayout.WEST);

      JPanel ep2 = new JPanel();
      ep2.setBackground(NSColor.leftPanelcolor());
      gb.add(ep2, BorderLayout.SOUTH);

      cp.add(gb, BorderLayout.SOUTH);
    }
    else
    {
      // The empty south panel only gives spacing below the center panel in add mode.
      cp.add(sp, BorderLayout.SOUTH);
    }
  }
 
  // Constructor for merge dual axis graph or merge graph of line stacked  
  public LeftPaneDialogBox(LeftPane leftPane, String addEditFlag, RTGTreeNode editMergeGroupNode, String defultMergedGroupName, int graphType)
  {
    String title = "";
    try
    {
      // Any other graphType leaves the title empty.
      if(graphType == 2) {title = "Edit dual axis line";}
      else if(graphType ==3) {title = "Edit dual axis bar line";}
      else if(graphType == 5) {title = "Edit Line Stacked Bar";}

      // Fields are assigned before commonWindow so that it builds the window for this mode and
      // graph type.
      this.graphType = graphType;
      this.leftPane = leftPane;
      this.addEditFlag = addEditFlag;
      this.editMergeGroupNode = editMergeGroupNode;
      this.defultMergedGroupName = defultMergedGroupName;
  
      setTitle(title);
  
      commonWindow();

    }catch(Exception e){Log.errorLog(className, "LeftPaneDialogBox", "", "", "Exception - " + e);}
  }

  /**
   * Sizes the dialog as a percentage of the screen and centers it. For example, on a 1920x1080
   * screen with 85 and 60 the size is 1632x648 and the location is (144, 216).
   */
  public void setScreenSize(int widthPer, int heightPer)
  {
    // Dimension and location of the frame
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Multiplying before dividing keeps the integer result close to the exact percentage; dividing
    // first would drop the fraction to zero.
    int frameWidth  = (screenSize.width  * widthPer)  / 100;
    int frameHeight = (screenSize.height * heightPer) / 100;
    // To center the frame, if we dont use this, frame will be coming on top left corner
    int x = (screenSize.width  - frameWidth)  / 2;
    int y = (screenSize.height - frameHeight) / 2;

    setSize(frameWidth, frameHeight);
    setLocation(x, y);
  }
  
  /**
   * Builds every widget and wires each button and the combo to actionPerformed. In edit mode it
   * also loads the existing children of the edited node into the right list. Any exception is
   * logged, which leaves the remaining fields null.
   */
  public void createComponent()
  {
    try
    {
      if(Start.debugLevel>0)
        Log.debugLogAlways(className, "createComponent", "", "", "Method called");
  
      // ********** Creating text field(s) *********
      mergeGroupNameField = new JTextField(25);
      mergeGroupNameField.setToolTipText("Must start with alpha, max length is 64.\nAllowed characters are alpha, numeric, space and underscore '_'");
      mergeGroupNameField.requestFocus(true);
      // Add mode shows the given default name; the edit branch below replaces it.
      mergeGroupNameField.setText(defultMergedGroupName);
  
      //create text area for add description
      mergeGroupDescField = new JTextArea(2,3);
      // The description area borrows the text field's border so that both inputs look alike.
      Border lineBorder = mergeGroupNameField.getBorder();
      mergeGroupDescField.setBorder(lineBorder);
      mergeGroupDescField.setLineWrap(true);
      mergeGroupDescField.setToolTipText("Must start with alpha, max length is 255.\nAllowed characters are alpha, numeric, space and underscore '_'");
  
      // If updating, then get the merge group name and text from map store in LeftPane.java file.
      if(addEditFlag.equals("edit"))
      {
        // The edited node's display text becomes the name to start from.
        mergeGroupNameField.setText(editMergeGroupNode.toString());
  
        // The description is shown only when the left pane's map has an entry under this node
        // name; otherwise the area stays empty.
        if (Start.leftPane.hmMergeGrpDesc.containsKey(editMergeGroupNode.toString()))
        {
          String desc = Start.leftPane.hmMergeGrpDesc.get(editMergeGroupNode.toString());
          mergeGroupDescField.setText(desc);
        }
      }
  
      // ********** Creating label(s) *********
      mergeGroupNameLabel = new JLabel("Merge Group Name");
      mergeGroupNameLabel.setFont(NSColor.labelText());
      mergeGroupDescLabel = new JLabel("Description");
      mergeGroupDescLabel.setFont(NSColor.labelText());
      mergeGroupDescLabel.setVerticalAlignment(JLabel.TOP);
      mergeGroupDescLabel.setHorizontalAlignment(JLabel.RIGHT);
  
      groupNameLabel = new JLabel("Group Name");
      groupNameLabel.setFont(NSColor.labelText());
      graphNameLabel = new JLabel("Graph Name");
      graphNameLabel.setFont(NSColor.labelText());
  
      // ********** Creating Button *********
      javax.swing.border.Border lineBorder1 = BorderFactory.createRaisedBevelBorder();
      Dimension btnDim = new Dimension(60,20);
  
      addButton = new JButton(); addButton.setText("Add >>"); 
      addButton.setBorder(lineBorder1);
      addButton.setFont(NSColor.mediumPlainFont());
      addButton.setBackground(NSColor.buttonBgColor());
      addButton.setForeground(NSColor.buttonFgColor());

      removeButton = new JButton(); removeButton.setText("<< Remove"); 
      removeButton.setBorder(lineBorder1);
      removeButton.setFont(NSColor.mediumPlainFont());
      removeButton.setBackground(NSColor.buttonBgColor());
      removeButton.setForeground(NSColor.buttonFgColor());

      okButton = new JButton();
      // actionPerformed tells the two modes apart by this label: " OK " trims to "OK", while edit
      // mode shows "Update".
      if(addEditFlag.equals("add"))
        okButton.setText(" OK "); 
      else if (addEditFlag.equals("edit"))
        okButton.setText("Update");
  
      okButton.setBorder(lineBorder1);
      okButton.setFont(NSColor.mediumPlainFont());
      okButton.setBackground(NSColor.buttonBgColor());
      okButton.setForeground(NSColor.buttonFgColor());
      okButton.setPreferredSize(btnDim);

      closeButton  = new JButton(); closeButton.setText("Close"); 
      closeButton.setBorder(lineBorder1);
      closeButton.setFont(NSColor.mediumPlainFont());
      closeButton.setBackground(NSColor.buttonBgColor());
      closeButton.setForeground(NSColor.buttonFgColor());
      closeButton.setPreferredSize(btnDim);
  
      // Adding action listener to add, remove, ok, close button.
      addButton.addActionListener(this);
      removeButton.addActionListener(this);
      okButton.addActionListener(this);
      closeButton.addActionListener(this);
      
      // ********** Creating Combo *********
      groupNameCombo = createAndFillGroupNameCombo();
      groupNameCombo.addActionListener(this);    
      groupNameCombo.setFont(NSColor.labelText());
  
      // ********** Creating List *********
      listModelGraphName = new DefaultListModel<String>();
      listModelAddedGraph = new DefaultListModel<LeftPaneDialogBoxDTO>();
  
      graphNameList = new JList(listModelGraphName);
      graphNameList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      graphNameList.setSelectedIndex(0); // Select the first element
      // Selection events reach valueChanged, which does nothing; all work happens on button
      // presses.
      graphNameList.addListSelectionListener(this);

      // Initialize the list of graph with (Select Graph Name)
      listModelGraphName.addElement("--Select Graph Name--");

      graphNameList.setName("graphNameList");
      graphNameList.setFont(NSColor.labelText());

      addedGraphNameList = new JList(listModelAddedGraph);
      addedGraphNameList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      addedGraphNameList.setSelectedIndex(0); // Select the first element
      addedGraphNameList.addListSelectionListener(this);
      addedGraphNameList.setName("addedGraphNameList");
      addedGraphNameList.setFont(NSColor.labelText());

      // In edit mode each child of the edited node becomes an entry in the right list. A child
      // without a stored key is resolved by its display name, and a child whose key still cannot
      // be found is left out.
      if (addEditFlag.equals("edit"))
      {
        for (int i=0; i<editMergeGroupNode.getChildCount(); i++)
        {
          GraphUniqueKeyDTO graphUniqueKeyDTO = ((RTGTreeNode) editMergeGroupNode.getChildAt(i)).getGraphUniqueKeyDTO();
          String graphName = editMergeGroupNode.getChildAt(i).toString();
          if(graphUniqueKeyDTO == null)
            graphUniqueKeyDTO = getGraphUniqueKeyDTOByGraphNameWithVec(graphName);
          
          if(graphUniqueKeyDTO != null)
          {
            // Records the child's group id under its display name, so that later key lookups for
            // this name find its group.
            selectedGroupIdList.put(graphName, graphUniqueKeyDTO.getGroupId());
            LeftPaneDialogBoxDTO newLeftPaneObj = new LeftPaneDialogBoxDTO(graphUniqueKeyDTO, graphName);
            listModelAddedGraph.addElement(newLeftPaneObj);
          }
        }
       
        // Shown in edit mode only, since a panel that already shows this group keeps the old
        // contents until the group is dragged onto it again.
        editNoteLabel = new JLabel("Note: If this group is used in any graph panel on the right pane, then you need to drag this group again to reflect changes.");
        editNoteLabel.setBackground(NSColor.leftPanelcolor());
        editNoteLabel.setForeground(Color.BLUE);
  
      }
    }catch(Exception e)
    {
      Log.stackTraceLog(className, "createComponent", "", "" , "Exception - ", e);
    }
  }

  /**
   * Description row: the label takes 1% of the extra width and the text area 99%, both filling
   * their cells. The 70-pixel left inset lines the label up under the name row.
   */
  private JPanel createDescPanel()
  {
    if(Start.debugLevel>0)
      Log.debugLogAlways(className, "createDescPanel", "", "" , "Method called");

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout()); panel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints g1 = new GridBagConstraints();
    g1.anchor = GridBagConstraints.WEST; g1.insets = new Insets(0, 70, 5, 0);
    g1.weightx = 0.01; g1.gridy = 0; g1.gridx = 0; g1.fill = GridBagConstraints.BOTH;

    panel.add(mergeGroupDescLabel, g1);
 
    GridBagConstraints g2 = new GridBagConstraints();
    g2.anchor = GridBagConstraints.WEST; g2.insets = new Insets(0, 4, 5, 0);
    g2.weightx = 0.99; g2.gridy = 0; g2.gridx = 1; g2.fill = GridBagConstraints.BOTH;

    panel.add(mergeGroupDescField, g2);
 
    return panel;
  }
  
  /**
   * Name row: label and field are split 1% to 99% of the extra width, so the field stretches with
   * the dialog.
   */
  private JPanel createNamePanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout()); panel.setBackground(NSColor.leftPanelcolor());

    GridBagConstraints g1 = new GridBagConstraints();
    g1.fill = GridBagConstraints.HORIZONTAL;
    g1.insets = new Insets(0, 22, 5, 0); g1.anchor = GridBagConstraints.WEST;
    g1.gridy = 0; g1.gridx = 0; g1.weightx = 0.01;

    panel.add(mergeGroupNameLabel, g1);

    GridBagConstraints g2 = new GridBagConstraints();
    g2.anchor = GridBagConstraints.WEST; g2.insets = new Insets(0, 0, 5, 0);
    g2.gridy = 0; g2.gridx = 1; g2.fill = GridBagConstraints.BOTH; g2.weightx = 0.99;

    panel.add(mergeGroupNameField, g2);

    return panel;
  }

  /**
   * Builds the titled selection panel. The name and description rows go north, OK and Close go
   * south, and the center has three columns. The group and graph-list column takes weight 0.5, the
   * Add/Remove column 0.05 and the selected-graphs column 0.45.
   */
  private JPanel createCenterPanel()
  {
    if(Start.debugLevel>0)
      Log.debugLogAlways(className, "createCenterPanel", "", "" , "Method called");
    
    JPanel pnl = new JPanel();
    // Create a titled border for panel
    pnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), 
                                               " Graph(s) Selection "));
    // Layout used for Name n Description Panel
    GridBagLayout bagLayout = new GridBagLayout ();
    bagLayout.rowHeights    = new int [] {0, 7};
    bagLayout.columnWidths  = new int [] {0, 7};

    pnl.setBackground(NSColor.leftPanelcolor());
    pnl.setLayout(new BorderLayout());

    JPanel pnl1 = new JPanel(); 
    // Layout used for Name n Description Panel
    GridBagLayout bagLayout1 = new GridBagLayout ();
    bagLayout1.rowHeights    = new int [] {0, 7};
    bagLayout1.columnWidths  = new int [] {0, 7};

    pnl1.setBackground(NSColor.leftPanelcolor());
    pnl1.setLayout(bagLayout1);

    // Name row on grid row 0 and description row on grid row 1, both filling the full width.
    JPanel namePanel = createNamePanel();
    GridBagConstraints gConNameNDescPanel = new GridBagConstraints();
    gConNameNDescPanel.anchor = GridBagConstraints.WEST;
    gConNameNDescPanel.insets = new Insets(0, 5, 5, 10);
    gConNameNDescPanel.weightx = 1.0; 
    gConNameNDescPanel.gridy = 0; gConNameNDescPanel.gridx = 0;
    gConNameNDescPanel.fill = GridBagConstraints.BOTH;

    pnl1.add(namePanel, gConNameNDescPanel);

    JPanel descPanel = createDescPanel();
    GridBagConstraints gConDescPanel = new GridBagConstraints();
    gConDescPanel.anchor = GridBagConstraints.WEST;
    gConDescPanel.insets = new Insets(0, 5, 5, 10);
    gConDescPanel.weightx = 1.0; 
    gConDescPanel.gridy = 1; gConDescPanel.gridx = 0;
    gConDescPanel.fill = GridBagConstraints.BOTH;

    pnl1.add(descPanel, gConDescPanel);

    // Adding Name n Desc panel to pnl in north
    pnl.add(pnl1, BorderLayout.NORTH);



    JPanel centerPnl = new JPanel();

    // Layout used for group selection panel
    GridBagLayout gridCenter = new GridBagLayout();
    gridCenter.rowHeights    = new int [] {0, 7};
    gridCenter.columnWidths  = new int [] {0, 7};

    centerPnl.setBackground(NSColor.leftPanelcolor());
    centerPnl.setLayout(gridCenter);

    // ************************************************* Left column ***********************************************
    JPanel leftPnl = new JPanel();

    // Layout used for group and graph name panel
    GridBagLayout gridLeftPanel = new GridBagLayout();
    gridLeftPanel.rowHeights    = new int [] {0, 7};
    gridLeftPanel.columnWidths  = new int [] {0, 7};

    leftPnl.setBackground(NSColor.leftPanelcolor());
    leftPnl.setLayout(gridLeftPanel);


    GridBagConstraints gConGrpLbl = new GridBagConstraints();
    gConGrpLbl.insets = new Insets(0, 5, 10, 0);
    gConGrpLbl.gridy = 0; gConGrpLbl.gridx = 0; gConGrpLbl.weightx = 0.2;
    gConGrpLbl.anchor = GridBagConstraints.EAST;

    leftPnl.add(groupNameLabel, gConGrpLbl);

    // Creating c1 constraint for combo box
    GridBagConstraints gConGrpCombo = new GridBagConstraints();
    // The negative internal padding narrows the combo below its preferred width, and the
    // horizontal fill then stretches it to the cell.
    gConGrpCombo.ipadx = -40;
    gConGrpCombo.weighty = 0.1;
    gConGrpCombo.insets = new Insets(0, 5, 10, 0);
    gConGrpCombo.gridy = 0; gConGrpCombo.gridx = 1; gConGrpCombo.weightx = 0.8;
    gConGrpCombo.anchor = GridBagConstraints.WEST;
    gConGrpCombo.fill = GridBagConstraints.HORIZONTAL;

    leftPnl.add(groupNameCombo, gConGrpCombo);

    GridBagConstraints gConGraphLbl = new GridBagConstraints();
    gConGraphLbl.insets = new Insets(0, 5, 10, 0);
    gConGraphLbl.gridy = 1; gConGraphLbl.gridx = 0 ; gConGraphLbl.weightx = 0.2;
    // NORTHEAST keeps the "Graph Name" label at the top of the tall list beside it, not centered
    // against it.
    gConGraphLbl.anchor = GridBagConstraints.NORTHEAST;

    leftPnl.add(graphNameLabel, gConGraphLbl);

    // Adding graph name list in group/graph name panel
    GridBagConstraints gConGraphList = new GridBagConstraints();
    // The list takes 90% of the extra height, so it grows with the dialog while the combo row
    // stays small.
    gConGraphList.weightx = 0.8; gConGraphList.weighty=0.9;
    gConGraphList.fill = GridBagConstraints.BOTH; gConGraphList.insets = new Insets (0, 5, 0, 0);
    gConGraphList.gridy = 1; gConGraphList.gridx = 1; gConGrpLbl.weightx = 0.6;
    gConGraphList.anchor = GridBagConstraints.WEST;

    JScrollPane graphScrollPane = new JScrollPane(graphNameList);
    leftPnl.add(graphScrollPane, gConGraphList);

    GridBagConstraints g = new GridBagConstraints();
    // To set height
    g.ipady = 120;
    g.weightx = 1.0; g.weighty = 1.0; g.fill = GridBagConstraints.BOTH; g.insets = new Insets(0, 0, 0, 0);
    g.anchor = GridBagConstraints.WEST; g.gridy = 0; g.gridx = 0; g.weightx = 0.5;
    centerPnl.add(leftPnl, g);

    // ***************************************** Center column ******************************************************

    JPanel centerOfCenter = new JPanel(); 

    // Layout used for add/remove button panel
    GridBagLayout bagLayout3 = new GridBagLayout ();
    bagLayout3.rowHeights    = new int [] {0, 7};
    bagLayout3.columnWidths  = new int [] {0, 7};

    centerOfCenter.setBackground(NSColor.leftPanelcolor());
    centerOfCenter.setLayout(bagLayout3);

    GridBagConstraints g3 = new GridBagConstraints();
    g3.weightx = 1.0; g3.weighty = 1.0; g3.fill = GridBagConstraints.BOTH;g3.insets = new Insets(0, 10, 0, 0);
    // Column 1 of the center grid holds the Add and Remove buttons; its weight of 0.05 keeps it
    // narrow.
    g3.gridy = 0; g3.gridx = 1; g3.weightx = 0.05;

    centerPnl.add(centerOfCenter, g3);

    // List Button 
    GridBagConstraints gcenterCenterCons = new GridBagConstraints();
    // The Add button fills its cell horizontally and Remove does not, so the two buttons can
    // differ in width.
    gcenterCenterCons.ipadx = 15; gcenterCenterCons.ipady = 5;
    gcenterCenterCons.fill = GridBagConstraints.HORIZONTAL;
    gcenterCenterCons.insets = new Insets(0, 0, 10, 0);
    gConGrpLbl.weightx = 0.2; gcenterCenterCons.gridy = 0; gcenterCenterCons.gridx = 0;

    centerOfCenter.add(addButton, gcenterCenterCons);

    gcenterCenterCons = new GridBagConstraints();
    gcenterCenterCons.ipadx = 10; gcenterCenterCons.ipady = 5;
    gcenterCenterCons.insets = new Insets(0, 0, 10, 0);
    gcenterCenterCons.gridy = 1; gcenterCenterCons.gridx = 0;

    centerOfCenter.add(removeButton, gcenterCenterCons);

    // ******************************************** Right column *****************************************************

    JPanel rightPnl = new JPanel();

    // Layout used for group and graph name panel
    GridBagLayout gridRightPanel = new GridBagLayout();
    gridRightPanel.rowHeights    = new int [] {0, 7};
    gridRightPanel.columnWidths  = new int [] {0, 7};

    rightPnl.setBackground(NSColor.leftPanelcolor());
    rightPnl.setLayout(gridRightPanel);

    // Constraint for selected graph label
    GridBagConstraints gConSelectedGrpLbl = new GridBagConstraints();
    gConSelectedGrpLbl.weightx = 1.0; gConSelectedGrpLbl.weighty = 0.1;
    gConSelectedGrpLbl.anchor = GridBagConstraints.WEST;
    gConSelectedGrpLbl.insets = new Insets(0, 0, 10, 0);
    gConSelectedGrpLbl.gridy = 0; gConSelectedGrpLbl.gridx = 0;

    JLabel selectedGraphLbl = new JLabel("Selected Graph Name(s)");
    selectedGraphLbl.setFont(NSColor.labelText());
    rightPnl.add(selectedGraphLbl, gConSelectedGrpLbl);

    GridBagConstraints gSelectedGraphList = new GridBagConstraints();
    gSelectedGraphList.weightx = 1.0; gSelectedGraphList.weighty=0.9;
    gSelectedGraphList.anchor = GridBagConstraints.WEST;
    gSelectedGraphList.fill = GridBagConstraints.BOTH;
    gSelectedGraphList.insets = new Insets(0, 0, 0, 0);
    gSelectedGraphList.gridy = 1; gSelectedGraphList.gridx = 0;

    JScrollPane addedGraphScrollPane = new JScrollPane(addedGraphNameList);
    rightPnl.add(addedGraphScrollPane, gSelectedGraphList);

    GridBagConstraints g2 = new GridBagConstraints();
    g2.weighty = 1.0; g2.fill = GridBagConstraints.BOTH;g2.insets = new Insets(0, 0, 0, 10);
    g2.weightx = 0.45;
    // Column 2 holds the selected-graphs list, which takes 45% of the extra width.
    g2.gridy = 0; g2.gridx = 2;

    centerPnl.add(rightPnl, g2);

    pnl.add(centerPnl, BorderLayout.CENTER);

    // ************************************************* OK and Close button panel **********************************

    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(NSColor.leftPanelcolor());
    buttonPanel.add(okButton);
    buttonPanel.add(closeButton);

    pnl.add(buttonPanel, BorderLayout.SOUTH);

    return pnl;
  }

  /**
   * Fills the combo in the order of the group id array. A vector group gives one item per vector
   * name, as "group - vector"; any other group gives one item with its name. Each added item is
   * matched by one groupIdList append, which keeps the index pairing that actionPerformed relies
   * on. On an exception it logs and returns null.
   */
  private JComboBox createAndFillGroupNameCombo()
  {
    try
    {
      if(Start.debugLevel>0)
        Log.debugLogAlways(className, "createAndFillGroupNameCombo", "", "", "Method called.");

      // The field is assigned here as well as returned, so the method works on the same combo that
      // the caller stores.
      groupNameCombo = new JComboBox();
      Dimension groupNameComboDim = new Dimension(50, 20);
      groupNameCombo.setPreferredSize(groupNameComboDim);
      // The prototype text fixes the width calculation at twenty characters, whatever the length
      // of the longest group name.
      groupNameCombo.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXXX");
      groupNameCombo.setBackground(NSColor.leftPanelcolor());
      groupNameCombo.setName("groupNameCombo");

      // The placeholder is the only item without a groupIdList entry, which is why combo indexes
      // are shifted by one.
      groupNameCombo.addItem("--Select Group Name--");

      // Tracks the names already added, so that a repeated "group - vector" name is added once and
      // groupIdList gets no second id for it.
      HashMap<String, Integer> graphNameHM = new HashMap<String, Integer>(25);

      GraphNames graphNames  = leftPane.rightPane.getGraphNames();

      int [] groupIdArr;

      //Here for NV we are creating GroupId list without group tab
      if(Start.product.equals("NV"))
        groupIdArr = GraphPanelUtils.filterGroupIDWithoutTestMetrics(Start.rightPane.getGraphNames());
      else
        groupIdArr = graphNames.getGroupIdArray();

      String completeName = "";
      int groupIndx = 0;

      for(int i = 0; i < groupIdArr.length; i++)
      {
        groupIndx = i;
        int groupId = groupIdArr[i];

        if (graphNames.isGroupTypeVector(groupId))
        {
          String []vecNames = graphNames.getVectorNamesArrByGroupId(groupId);

          // A vector group with no vector names adds no items and no ids, so the pairing stays
          // aligned.
          if(vecNames == null)
          {
            if(Start.debugLevel > 0)
              Log.debugLogAlways(className, "createAndFillGroupNameCombo", "", "", "vecNames is coming null");
          }
          else
          {
            for(int j = 0; j < vecNames.length ; j++)
            {
              completeName =  graphNames.getGroupNameByGroupId(groupId) + " - " + vecNames[j] ;
               if(!graphNameHM.containsKey(completeName))
               {
                  graphNameHM.put(completeName, groupIndx);
                  groupNameCombo.addItem(completeName);
                  groupIdList.add(groupId);
              }
            }
          }//end of else
        }
        else
        {
          // Non-vector groups skip the duplicate check; each is added once per appearance in the
          // id array.
          completeName = graphNames.getGroupNameByGroupId(groupId);
          graphNameHM.put(completeName, groupIndx);
          groupNameCombo.addItem(completeName);
          groupIdList.add(groupId);
        }
      }//end of outer for loop
      return groupNameCombo;
    }catch (Exception e)
     {
       e.printStackTrace();
       Log.stackTraceLog(className, "createAndFillGroupNameCombo", "", "", "Exception - ", e);
       return null;
     }
  }
  
  /**
   * Left empty on purpose; the lists are read only when a button is pressed.
   */
  @Override
  public void valueChanged(ListSelectionEvent evt)
  {
    // No need to make any update here, all will be done on actionPerformed()
    return;
  }


  /**
   * Handles both the combo and the buttons. The source's exact class name picks the combo branch;
   * any other source is cast to JButton and dispatched by its label text.
   */
  @Override
  public void actionPerformed(ActionEvent evt)
  {
    if(evt.getSource().getClass().toString().equals("class javax.swing.JComboBox"))
    {
      JComboBox cb = (JComboBox)evt.getSource();
      GraphNames graphNames = leftPane.rightPane.getGraphNames();

      if("groupNameCombo".equals(cb.getName()))
      {
        // The selected item's text is matched against the placeholder to choose between rebuilding
        // and clearing the graph list.
        String selectedGroupName = cb.getSelectedItem().toString();

        if(!selectedGroupName.equals("--Select Group Name--"))
        {
          listModelGraphName.removeAllElements();
          String planeGroupName = selectedGroupName;

          String vector = "";

          // Combo index minus one gives the groupIdList position, because the placeholder at index
          // 0 has no id. For example, combo index 3 reads groupIdList entry 2.
          int selectedGroupId = groupIdList.get(cb.getSelectedIndex() - 1);
          if(graphNames.isGroupTypeVector(selectedGroupId))
          {
            // Vector items were built as "group - vector" when the combo was filled. For
            // "HTTP - Server1" the group "HTTP" is taken by id, and the vector is "Server1".
            planeGroupName = graphNames.getGroupNameByGroupId(selectedGroupId);
            vector = selectedGroupName.substring(planeGroupName.length() + 3).trim();
          }
          // For a vector group each graph name gets the vector suffix. Group "HTTP" with vector
          // "Server1" and graph "Hits" gives "Hits - Server1", which the key lookup later splits
          // at " - ".
          ArrayList<String> graphNameList1 = new ArrayList<String>();

          // The group id is looked up again from the group name rather than taken from
          // selectedGroupId.
          String []graphNameArr = graphNames.getAllGraphNamesByGroupId(graphNames.getGroupIdByGroupName(planeGroupName));
          
          int indx = -1;

          for(int j = 0; j < graphNameArr.length; j++)
          {
            if(vector == null || vector.equals(""))
              graphNameList1.add(graphNameArr[j]);
            else
              graphNameList1.add(graphNameArr[j] + " - " + vector);
          }

          String []graphName = graphNameList1.toArray(new String[graphNameList1.size()]);

          for(int m = 0; m < graphName.length; m++)
          {
            // indx starts at -1 and is pre-incremented, so the names are inserted at 0, 1, 2, … in
            // their original order.
            listModelGraphName.add(++indx, graphName[m]);
          }
        }else // Select Graph Name
        {
          // Choosing the placeholder empties the list and puts the graph placeholder back, which
          // the Add handler rejects.
          listModelGraphName.removeAllElements();
          listModelGraphName.add(0,"--Select Graph Name--");
        }
      }
    }
    else
    {
      // Cast event source to JButton
      JButton buttonClicked = (JButton)evt.getSource();

      // Add mode: the runnable below is called directly with run(), so it executes on the current
      // (event) thread rather than on a new one.
      if(buttonClicked.getLabel().trim().equals("OK"))
      {
        // creating task for the MergeGroup Window, run on the event thread

        Runnable threadForAddingMergeGroupGraphs = new Runnable()
        {
          public void run()
          {
            try
            {
              //this is for checking duplicate merge group name
              boolean temp = leftPane.checkDuplicateName(mergeGroupNameField.getText());
  
              if(temp == true)
              {
                JOptionPane.showMessageDialog(null, "Group name already exists.Please give another name");
                return;
              }
  
              //To check merge group name validation
              if(!ClientUtils.valMergeGroupName(mergeGroupNameField.getText()))
                return;
  
              //To check merge group description validation
              if(!ClientUtils.valMergeGroupDesc(mergeGroupDescField.getText()))
                return;
  
              //Here storing merge group name and desc in hashmap
              leftPane.hmMergeGrpDesc.put(mergeGroupNameField.getText().toString().trim(), mergeGroupDescField.getText().toString().trim());
  
              //this is for checking the size of the list going to add in merge group
              if(listModelAddedGraph.getSize() == 0)
              {
                JOptionPane.showMessageDialog(null, "Please select atleast one graph.", "Validate Merge Group Name", JOptionPane.INFORMATION_MESSAGE);
                return;
              }
              if(graphType == 0 && listModelAddedGraph.getSize() <= 1)
              {
                JOptionPane.showMessageDialog(null, "Please select atleast two graph.", "Validate Merge Group Name", JOptionPane.INFORMATION_MESSAGE);
                return;
              }
              else if((graphType == 3 || graphType == 4) && listModelAddedGraph.getSize() > 2)
              {
                JOptionPane.showMessageDialog(null, "Please select only two graphs for adding dual axis graphs.", "Validate Merge Group Name", JOptionPane.INFORMATION_MESSAGE);
                return;
              }
              //this create merge group node under level2
              RTGTreeNode mergeNode = leftPane.createMergeGraphNode(mergeGroupNameField.getText());
              mergeNode.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(GraphUniqueKeyDTO.MERGE_GRAPH));
              
              PanelGraphProperties[] arrPanelGraphProperties = new PanelGraphProperties[listModelAddedGraph.size()];
              PanelProperties[] arrPanelProperties = new PanelProperties[arrPanelGraphProperties.length];
              
              // Turns true at the first non-null entry in the loop below; it controls whether the
              // dialog is disposed and the progress bar shown before the fetch.
              boolean needTogetDataFromServer = false;
              
              for(int i = 0; i < listModelAddedGraph.size(); i++)
              {
                  LeftPaneDialogBoxDTO leftPaneDialogBoxDTO = listModelAddedGraph.get(i);
                  if(leftPaneDialogBoxDTO != null)
                  {
                    // The child's display name is rebuilt from the stored key, not taken from the
                    // list text.
                    String graphName =  leftPane.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(leftPaneDialogBoxDTO.getGraphUniqueKeyDTO(), true);
                    RTGTreeNode graphNode =  new RTGTreeNode(graphName, leftPaneDialogBoxDTO.getGraphUniqueKeyDTO(), RTGTreeNode.GRAPH_NODE);
                    // Each child is appended after the existing children, so the tree keeps the
                    // order of the selected list.
                    leftPane.treeModel.insertNodeInto(graphNode, mergeNode, mergeNode.getChildCount());
                    
                    PanelGraphProperties arrPanelGraphProperties1 = new PanelGraphProperties();
                    arrPanelGraphProperties1.setGraphUniqueKeyDTO(leftPaneDialogBoxDTO.getGraphUniqueKeyDTO());
                    arrPanelGraphProperties[i] = arrPanelGraphProperties1;
                    
                    arrPanelProperties[i] = new PanelProperties();
                    // The new PanelProperties is replaced at once: every slot ends up holding the
                    // active panel's own properties object.
                    arrPanelProperties[i] = Start.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].getPanelProperties();
                    
                    if(needTogetDataFromServer == false)
                    {
                      if((leftPane.rightPane.hMapGraphTimeSeries.containsKey(leftPaneDialogBoxDTO.getGraphUniqueKeyDTO()) == true))
                      {}
                      needTogetDataFromServer = true;
                    }
                  }
              }
              // Puts the active panel into merge mode under the new group name and sets its
              // granularity to -1, ahead of the redraw below.
              leftPane.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].mergeGroupFlag = true;
              leftPane.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].groupName = mergeNode.toString();
              leftPane.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].getPanelProperties().setGranularity(-1);
              
              leftPane.rightPane.rtgProfile.setSelectedPanelCaption(leftPane.rightPane.activePanelNumber, mergeNode.toString());
              // Clears series selection and any zoom state, and resets the undo-zoom history, so
              // the merged view starts unzoomed.
              leftPane.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].onGraphSeriesDeselection();
              leftPane.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].getPanelProperties().setZoomed(false);
              leftPane.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].undoZoom = new ArrayList<>();
              Start.enableDisableZoomButtons();
              leftPane.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].enableDisableUndoZoom();
              
              // Copied into a final local so that the anonymous runnable below can read it.
              final boolean needTogetDataFromServer1 = needTogetDataFromServer;
              if(needTogetDataFromServer1)
                dispose();
              
              Runnable threadForGettingData = new Runnable()
              {
                public void run()
                {
                  if(needTogetDataFromServer1)
                  {
                    Start.progressBar.setLabelMsg("Getting data from server. Please wait...");
                    Start.progressBar.setVisible(true);
                  }
                  // Runs on the worker thread started by runTaskAndDispatchEvents; the progress
                  // bar is hidden whether or not it was shown.
                  leftPane.getGraphDataIfNotAvailable(arrPanelGraphProperties, arrPanelProperties);
                  
                  Start.progressBar.setVisible(false);
                }
              }; // EO user defined thread class
              // The caller waits until the data is fetched, because changegraph below draws from
              // it. Events keep being dispatched while it waits.
              runTaskAndDispatchEvents(threadForGettingData, "threadForGettingData");
              
              // When baseline tracking is off and the panel reports no graph, the panel is first
              // given only the first graph, at its current graph-panel index. The full set is
              // applied after that.
              if(Start.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].getPanelProperties().isFlagBaselineTracking() == false)
              {
                 if(Start.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].getPanelProperties().isFlagGraphNotPresent() == true)
                 {
                   Start.rightPane.changegraph(new PanelGraphProperties[]{arrPanelGraphProperties[0]}, Start.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].getPanelProperties().getCurGraphPanelIndex());
                 }
              }
              
              // Draws all chosen graphs in the active panel, using the data fetched above.
              leftPane.rightPane.changegraph(arrPanelGraphProperties, leftPane.rightPane.activePanelNumber);
              GraphPanel graphPanelPer = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
              if(graphPanelPer.getPanelProperties().isPercentile())
              {
                // A handler is constructed with mode byte 0 when the panel is in percentile mode;
                // the object itself is not kept.
                PercentileRequestHandler percentileRequestHandler = new PercentileRequestHandler(false, Start.rightPane.activePanelNumber, 
                     Start.debugLevel, (byte) 0, graphPanelPer.getPanelProperties().getCompareInfoObject());
              }
              if(graphPanelPer.getPanelProperties().isSlabCount())
              {
                // The same handler is constructed with mode byte 1 when the panel shows slab
                // counts.
                PercentileRequestHandler percentileRequestHandler = new PercentileRequestHandler(false, Start.rightPane.activePanelNumber, 
                    Start.debugLevel, (byte) 1, graphPanelPer.getPanelProperties().getCompareInfoObject());
              }
              
              // Switch to tabular view for tabular panel type
              if(graphPanelPer.getPanelProperties().getPanelType() == 32)
              {
                graphPanelPer.setTabularListGraphDTO(null);
                graphPanelPer.changeToTabuLarView(Start.rightPane.activePanelNumber);
              }
              
              leftPane.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].repaint();
              // Selects and expands the new merge node, so the tree shows its children right away.
              leftPane.jTree.clearSelection();
              leftPane.jTree.expandPath(new TreePath(mergeNode.getPath()));
              leftPane.jTree.setSelectionPath(new TreePath(mergeNode.getPath()));
              leftPane.jTree.repaint();
              leftPane.revalidate();
              leftPane.repaint();
              // Counts merge groups created through this dialog.
              leftPane.mergeGroupNum++;
              mergeGroupNameField.requestFocus(true);
              dispose();
            }catch(Exception e)
             {
               Log.stackTraceLog(className, "actionPerformed", "", "" , "Exception - ", e);
             }
          }
        }; // End user defined thread class
  
        // Called directly, so every step above, including the wait for data, happens before
        // actionPerformed returns.
        threadForAddingMergeGroupGraphs.run();
      }
      else if(buttonClicked.getLabel().trim().equals("Update")) // updating graph
      {
        //To check merge group name validation
        if(!ClientUtils.valMergeGroupName(mergeGroupNameField.getText()))
          return;
  
        //To check merge group description validation
        if(!ClientUtils.valMergeGroupDesc(mergeGroupDescField.getText()))
          return;
  
        leftPane.hmMergeGrpDesc.put(mergeGroupNameField.getText().toString().trim(), mergeGroupDescField.getText().toString().trim());
    
        //this is for checking the size of the list going to add in merge group
        if(listModelAddedGraph.getSize() == 0)
        {
          JOptionPane.showMessageDialog(null, "Please select atleast one graph.", "Validate Merge Group Name", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
  
        // Dual axis types 2 and 3 need exactly two graphs when updating; other types only need at
        // least one.
        if(graphType == 2 || graphType == 3)
        {
          if(listModelAddedGraph.getSize() != 2)
          {
            JOptionPane.showMessageDialog(null, "There must be two Graph(s) for Dual Axis.", "Validate Dual axis graphs", JOptionPane.INFORMATION_MESSAGE);
            return;
          }
        }
    
        // Without a node to edit there is nothing to replace, so the update stops here after the
        // description has been stored.
        if(editMergeGroupNode == null)
          return;
        // The old node's position under level2 is saved before removal, so the rebuilt node goes
        // back into the same slot.
        int index =  leftPane.treeModel.getIndexOfChild(leftPane.level2, editMergeGroupNode);
    
        leftPane.treeModel.removeNodeFromParent(editMergeGroupNode);
    
        RTGTreeNode gNode = null;
        
        // For types 2, 3, 4 and 5 each chosen graph's key is resolved again from its display name,
        // and the left pane builds a typed merge node from those keys. Any other type makes a
        // plain group node that reuses the old node's key.
        if(graphType == 2 || graphType == 3 || graphType == 5 ||graphType == 4)
        {
          GraphUniqueKeyDTO []graphUniqueKeyArr = new GraphUniqueKeyDTO[listModelAddedGraph.size()];
          for(int i = 0; i < listModelAddedGraph.size(); i++)
          {
            String graphName = listModelAddedGraph.get(i).getGraphNamesWithvector();
            graphUniqueKeyArr[i] = getGraphUniqueKeyDTOByGraphNameWithVec(graphName);
          }
          gNode = leftPane.createMergeGraphNode(mergeGroupNameField.getText(), graphType, graphUniqueKeyArr);
          gNode.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(GraphUniqueKeyDTO.MERGE_GRAPH));
        }
        else
        {
          gNode = new RTGTreeNode(mergeGroupNameField.getText(), editMergeGroupNode.getGraphUniqueKeyDTO(), RTGTreeNode.GROUP_NODE);
        }
    
        // Inserted empty; the graph children are added in the loop below.
        leftPane.treeModel.insertNodeInto(gNode, leftPane.level2, index);
            
        PanelGraphProperties[] arrPanelGraphProperties = new PanelGraphProperties[listModelAddedGraph.size()];
        PanelProperties[] arrPanelProperties = new PanelProperties[arrPanelGraphProperties.length];
        
        boolean needTogetDataFromServer = false;
    
        for(int k = 0; k < listModelAddedGraph.size(); k++)
        {
          LeftPaneDialogBoxDTO lpDialog =  listModelAddedGraph.get(k);
          GraphUniqueKeyDTO graphUniqueKeyDTO = lpDialog.getGraphUniqueKeyDTO();
          // Entries without a key get no child node, and their slots in both arrays stay null.
          if(graphUniqueKeyDTO != null)
          {
            String graphName =  leftPane.rightPane.getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            RTGTreeNode node =  new RTGTreeNode(graphName, graphUniqueKeyDTO, RTGTreeNode.GRAPH_NODE);
    
            leftPane.treeModel.insertNodeInto(node, gNode, gNode.getChildCount());
            PanelGraphProperties arrPanelGraphProperties1 = new PanelGraphProperties();
            arrPanelGraphProperties1.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
            arrPanelGraphProperties[k] = arrPanelGraphProperties1;
            
            arrPanelProperties[k] = new PanelProperties();
            arrPanelProperties[k] = Start.rightPane.graphPanel[leftPane.rightPane.activePanelNumber].getPanelProperties();          
            // Becomes true at the first entry with a key, so the progress bar is shown whenever at
            // least one graph is present.
            if(needTogetDataFromServer == false)
            {
              needTogetDataFromServer = true;
            }
          }        
    
        }
            try
            {              
                final boolean needTogetDataFromServer1 = needTogetDataFromServer;
                Runnable threadForGettingData = new Runnable()
                {
                  public void run()
                  {
                    if(needTogetDataFromServer1)
                    {
                      Start.progressBar.setLabelMsg("Getting data from server. Please wait...");
                      Start.progressBar.setVisible(true);
                    }
                    leftPane.getGraphDataIfNotAvailable(arrPanelGraphProperties, arrPanelProperties);
                    
                    Start.progressBar.setVisible(false);
                  }
                }; // EO user defined thread class
                // Blocks this handler until the fetch ends while events keep being dispatched. An
                // exception from setting up the fetch is printed and the update goes on.
                runTaskAndDispatchEvents(threadForGettingData, "threadForGettingData");
            }
            catch(Exception ex)
            {
              ex.printStackTrace();
            }

            GraphPanel graphPanel = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber];
            // Update hands the new graph list to the active panel directly instead of calling
            // changegraph as the OK path does.
            graphPanel.setPanelGraphProperties(arrPanelGraphProperties);
            
            if(graphPanel.getPanelProperties().isPercentile())
            {
              PercentileRequestHandler percentileRequestHandler = new PercentileRequestHandler(false, Start.rightPane.activePanelNumber, 
                   Start.debugLevel, (byte) 0, graphPanel.getPanelProperties().getCompareInfoObject());
            }
            if(graphPanel.getPanelProperties().isSlabCount())
            {
              PercentileRequestHandler percentileRequestHandler = new PercentileRequestHandler(false, Start.rightPane.activePanelNumber, 
                  Start.debugLevel, (byte) 1, graphPanel.getPanelProperties().getCompareInfoObject());
            }
            
            // Switch to tabular view for tabular panel type
            if(graphPanel.getPanelProperties().getPanelType() == 32)     
            {  
              graphPanel.setTabularListGraphDTO(null);
              graphPanel.changeToTabuLarView(Start.rightPane.activePanelNumber);
            }
          
        leftPane.jTree.repaint();
        leftPane.revalidate();
        repaint();
        mergeGroupNameField.requestFocus(true);
        // The dialog closes only after the tree and panel are updated; the early returns above
        // leave it open for corrections.
        dispose();
      }
      else if("Add >>".equals(buttonClicked.getLabel()))
      {
        // Index 0 holds the placeholder text when no group has been chosen, so that case is
        // rejected whatever is selected.
        String firstElementOfList = listModelGraphName.get(0).toString();

        if((graphNameList.isSelectionEmpty() && firstElementOfList.equals("--Select Graph Name--")) ||
            firstElementOfList.equals("--Select Graph Name--"))
        {
          JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
        // For dual axis types 2 and 3, no further graph can be added once two are present, or
        // when the present and selected graphs together exceed two.
        if((graphType == 2 || graphType == 3) && (listModelAddedGraph.getSize()>= 2 || listModelAddedGraph.getSize() + graphNameList.getSelectedIndices().length > 2))
        {
          JOptionPane.showMessageDialog(null, "Cannot add more than two graph(s) for Dual Axis.", "Validate dual axis graphs", JOptionPane.INFORMATION_MESSAGE);
          return;
        }

        if(graphNameList.isSelectionEmpty())
        {
          JOptionPane.showMessageDialog(null, "Please select atleast one graph to add in the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
        else
        {
          // Each selected name is handled on its own. Its group id is recorded, its key is
          // resolved, and it is checked against the entries already added.
          Object[] newListElement = graphNameList.getSelectedValues();
          int listDuplicate = 0;
          StringBuffer duplicateItems = new StringBuffer();
          
            for(int i = 0; i < newListElement.length; i++)
            {
              listDuplicate = 0;
              int sizeArray = listModelAddedGraph.getSize();
              // The mapping is written before the key lookup because the lookup reads the group id
              // from this map. The id comes from the current combo entry, shifted by one for the
              // placeholder.
              selectedGroupIdList.put(newListElement[i].toString(), groupIdList.get(groupNameCombo.getSelectedIndex()-1));
              GraphUniqueKeyDTO graphUniqueKeyDTO = getGraphUniqueKeyDTOByGraphNameWithVec(newListElement[i].toString());

              if(listModelAddedGraph.getSize() != 0)
              {
                for(int j = 0; j < listModelAddedGraph.getSize(); j++)
                {
                   LeftPaneDialogBoxDTO leftPaneDialogBoxDTO = listModelAddedGraph.get(j);

                   // An entry counts as a duplicate when an already-added name exactly equals the
                   // new name.
                   if(leftPaneDialogBoxDTO.getGraphNamesWithvector().equals(newListElement[i].toString()))
                   {
                     listDuplicate = 1;
                     duplicateItems.append(newListElement[i] + "\n");
                   }
                 }
               }

              // A name is added only when its key resolves and it is not a duplicate. A name whose
              // key does not resolve is skipped without a message.
              if((graphUniqueKeyDTO != null) && listDuplicate == 0)
              {
                LeftPaneDialogBoxDTO newLeftPaneObj = new LeftPaneDialogBoxDTO(graphUniqueKeyDTO, newListElement[i].toString());
                // sizeArray was read before the duplicate scan, so the new entry is appended at
                // the end.
                listModelAddedGraph.add(sizeArray, newLeftPaneObj);
              }
            }
        // All duplicate names are collected and reported in one message after the loop, one per
        // line.
        if(duplicateItems.length() != 0)
          JOptionPane.showMessageDialog(null, duplicateItems.toString()+"Graph(s) is already added in the list.", "Graph(s) Selection", JOptionPane.INFORMATION_MESSAGE);
        }
      }
      else if("<< Remove".equals(buttonClicked.getLabel()))
      {
        if(addedGraphNameList.isSelectionEmpty())
        {
          JOptionPane.showMessageDialog(null, "Please select atleast one graph to remove from the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
        else
        {
          // Each selected entry is found again by its text and removed, and its group-id mapping
          // is dropped, so a later re-add records the id afresh.
          Object[] removeListElement = addedGraphNameList.getSelectedValues();
          for(int i = 0; i < removeListElement.length; i++)
          {
            listModelAddedGraph.removeElement(getLeftPaneDialogBoxDTO(removeListElement[i].toString()));
            selectedGroupIdList.remove(removeListElement[i].toString());
          }
        }
      }
      else if("Close".equals(buttonClicked.getLabel()))
      {
        int option = 0;
        // 0 is JOptionPane.YES_OPTION, so the dialog closes only when the user confirms.
        option = JOptionPane.showConfirmDialog(this, "Exit from Merge Group Window?", "Confirm Exit",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);

        if(option == 0)
          dispose();
        }
      }
    return;
  }
  
  /**
   * Linear search of the selected list by display name; returns the first exact match, or null
   * when none matches.
   */
  private LeftPaneDialogBoxDTO getLeftPaneDialogBoxDTO(String graphNameWithVector)
  {
    for(int i =0; i< listModelAddedGraph.size(); i++)
    {
      LeftPaneDialogBoxDTO leftPaneDialogBoxDTO = listModelAddedGraph.get(i);
      if(leftPaneDialogBoxDTO.getGraphNamesWithvector().equals(graphNameWithVector))
        return leftPaneDialogBoxDTO;
    }
    return null;
  }
  
  /**
   * Runs the task on a new thread and keeps dispatching events on the calling event thread until
   * the task ends.
   */
  private void runTaskAndDispatchEvents(final Runnable task, String threadName)
  {
    // The secondary loop lets the calling event thread keep dispatching events while it waits for
    // the worker thread.
    final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
    Thread taskThread = new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          task.run();
        }
        finally
        {
          // Posted from finally, so the loop exits even if the task throws; invokeLater runs the
          // exit on the event thread.
          EventQueue.invokeLater(new Runnable()
          {
            public void run()
            {
              loop.exit();
            }
          });
        }
      }
    }, threadName);
    taskThread.start();
    // Returns only after the exit posted above has run, which happens after the task ends.
    loop.enter();
  }

  /**
   * Turns a display name into a unique key. The text before the first " - " is the graph name and
   * the text after it is the vector name; a name without " - " gets vector "NA". A graph name
   * containing '_' is replaced by its second underscore-separated token. The group id comes from
   * selectedGroupIdList, or -1 when the name is missing there. The graph id is taken at the
   * position where the graph name matches in that group. Returns null when nothing matches or on
   * an exception.
   */
  private GraphUniqueKeyDTO getGraphUniqueKeyDTOByGraphNameWithVec(String graphNameWithVec)
  {
    try
    {
      String graphName = graphNameWithVec; 
      String vecName = "NA";   
      if(graphNameWithVec.contains(" - "))
      {
        // For example, "bytes - from Server 1" gives graph "bytes" and vector "from Server 1";
        // "x_bytes - V" gives graph "bytes" and vector "V".
        graphName = graphNameWithVec.substring(0, graphNameWithVec.indexOf(" - ")).trim(); 
        vecName = graphNameWithVec.substring(graphNameWithVec.indexOf(" - ") + 3).trim();
        if(graphName.indexOf('_') > -1)
        {
          graphNameWithVec.substring(0, graphNameWithVec.indexOf('_')).trim();
          graphName = graphName.split("_")[1];
          graphName = graphName.trim();
        }
        
      }else if(graphNameWithVec.indexOf('_') > -1)
      {
        graphNameWithVec.substring(0, graphNameWithVec.indexOf('_')).trim();
        graphName = graphName.split("_")[1];
        graphName = graphName.trim();
      }
      
      int groupId = -1;
      // The map is keyed by the full display name, including any vector suffix.
      if(selectedGroupIdList != null && selectedGroupIdList.containsKey(graphNameWithVec))
        groupId = selectedGroupIdList.get(graphNameWithVec);
      
      String[] graphNames = leftPane.rightPane.getGraphNames().getAllGraphNamesByGroupId(groupId);
      // The name and id arrays for the group are read in step, so index i in one matches index i
      // in the other.
      short[] graphIds = leftPane.rightPane.getGraphNames().getGraphIdArrayByGroupId(groupId);
      // eg. "bytes - from Server 1" - graph name and vector name are separated by " - "
      for(int i=0; i<graphNames.length; i++)
      {
        if(graphNames[i].equals(graphName))
        {
          // Builds the key from the group id, the matching graph id and the vector name; the first
          // matching name wins.
          return new GraphUniqueKeyDTO(groupId, graphIds[i],vecName, leftPane.rightPane.getGraphNames());
        }
      }
      return null;
    }catch(Exception e)
    { Log.stackTraceLog(className, "getGraphUniqueKeyDTOByGraphNameWithVec", "", "", "Exception - ", e); }
    return null;
  }

  
  
  /**
   * Opens an add-mode dialog with no left pane and an empty default name.
   */
  public static void main(String[] args)
  {
    LeftPaneDialogBox multiDialog = new LeftPaneDialogBox(null, "add", null, "");
    multiDialog.setVisible(true);
    multiDialog.setResizable(true);
  }
}
