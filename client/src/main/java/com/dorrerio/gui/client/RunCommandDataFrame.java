/*
 * Shows a dialog that adds or edits one run-command definition, which is kept as a single
 * pipe-separated line. The constructor collects group names from the two given line lists, builds
 * the form and, when editing, loads the given line through setData. The user fills in command
 * info, output options, server preferences, a description and a table of UI arguments. Each table
 * row's editable columns are held in vecForCellEditable and change with the row's button type.
 * Apply validates the form and rebuilds the line, marking it with " * " after the group name when
 * it is new or changed, then adds or replaces the matching row of the caller's site table model
 * and disposes the dialog.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * A non-modal dialog owned by the given frame. It is its own ActionListener, and actionPerformed
 * dispatches on the action command strings that this class sets on its buttons and on the server
 * combo.
 */
public class RunCommandDataFrame extends JDialog implements ActionListener {
  private static final long serialVersionUID = 1L;
  private JTextField txtFieldCommandName;
  private JTextField txtFieldFilterKeyword;
  private JTextField txtFieldActualCommand;
  private JTextField txtFieldDescription;
  private JComboBox comboBoxSeparator;


  /**
   * Distinct group names taken from field 0 of every valid line in both lists. Being a HashSet,
   * duplicates collapse, and the group combo's initial order follows the set's iteration order
   * rather than the order of the lines.
   */
  private HashSet<String> cmdGroupSet =new HashSet<>();
  /**
   * Editor text field of the server combo. serverSelected and setSelectedServerValueWithCheckBox
   * write the summary of checked servers into it, so it shows the whole selection rather than one
   * item.
   */
  private JTextField combotextFiled;
  /**
   * Reused by serverSelected to build the comma-separated id text shown in combotextFiled; it is
   * rebuilt from scratch on every pick.
   */
  private StringBuffer buffer;
  private JSpinner spinnerFieldMaxInLineArgs;
  private JComboBox comboBoxGroupName;
  private JComboBox comboBoxServerType;
  private JComboBox comboBoxViewType;
  private JComboBox comboBoxRole;
  private JComboBox comboBoxIsHeaderContains;
  private ComboEditor editor;
  private final String className = "RunCommandDataFrame";
  private JTable tableCommanUIArgs;
  private URL urlCodeBase;
  private StringBuffer selectedValues;
  /**
   * The line being edited, with its " * " marker removed. After Apply it holds the saved line,
   * marker included, which getData returns and getDataForTable splits.
   */
  private String rowData;
  /**
   * One Boolean[8] per row of the argument table, index-aligned with the rows of myTableModel.
   * MyTableModel.isCellEditable reads it by row and column, so every add or remove of a model row
   * must add or remove the entry at the same index.
   */
  private Vector<Boolean[]> vecForCellEditable=new Vector<>();
  private Color leftPanelColor = NSColor.leftPanelcolor();
  private MyTableModel myTableModel;
  private JButton btnRemove;
  /**
   * Line number of the edited line within vecSiteList, or -1 when adding. getDataForTable replaces
   * -1 with the line number it assigns to the new row, and that number is stored in the site
   * table's last column.
   */
  private int selectedIndex;
  private RunCommandFileEditor.MyDefaultTableModel siteTableModel;
  /**
   * Set just before dispose by Apply and by a confirmed close, so the caller can tell through
   * isDisposeCalled that the dialog has gone.
   */
  private boolean isDisposeCalled;
  /**
   * The caller's lists of command lines. removeInvalidLines removes from them, in place, each line
   * without 17 fields. Apply compares the rebuilt line with vecSiteList at selectedIndex and uses
   * the list's size to number new rows.
   */
  private ArrayList<String> vecSiteList;
  private ArrayList<String> vecRunCmdList;

  /**
   * Builds and shows the dialog straight away. A null rowData means a new command, matching
   * selectedIndex -1, which eventApplyData treats as an add.
   */
  public RunCommandDataFrame(URL urlCodeBase, String rowData, JFrame frame, int selectedIndex, RunCommandFileEditor.MyDefaultTableModel siteTableModel, ArrayList<String> vector, String title, ArrayList<String> rumCmdFileVector ) {
    super(frame);
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "RunCommandDataFrame", "", "", "Method started");
    }
    this.urlCodeBase=urlCodeBase;
    this.selectedIndex = selectedIndex;
    this.siteTableModel = siteTableModel;
    this.vecSiteList = vector;
    this.vecRunCmdList = rumCmdFileVector;
    // Window closing is handled by the listener added in createGUI, which asks for confirmation in
    // closeOperation before disposing.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    this.setTitle(title);
    this.setIconImage(Toolkit.getDefaultToolkit().getImage(getURL("../../images/logo_TitleIcon.png")));
    // With both lists empty the set stays empty, so the group combo starts with no items, though
    // it stays editable for typing a new name.
    if(vector.size()>0 || rumCmdFileVector.size() >0) {
      createCommonCommandGroupName( vector,  rumCmdFileVector);
    }
    // createGUI must run after the group set is filled, because createCommandInfoPanel builds the
    // group combo from it. It must also run before setData, which writes into the widgets that
    // createGUI creates.
    createGUI();
    //fill data;
    if (rowData != null)//for edit
    {
      // Only a marker in the group name, before the first "|", is stripped, e.g. "Disk * |df|..."
      // becomes "Disk|df|...". A " * " in a later field is the command's own text.
      if(rowData.indexOf(" * ")>0 && rowData.indexOf(" * ")<rowData.indexOf("|")) {
      String substringPart1 = rowData.substring(0,rowData.indexOf(" * "));
      String substringpart2 = rowData.substring(rowData.indexOf(" * ")+3,rowData.length());
      rowData = substringPart1+substringpart2;
      }
      // The stored rowData carries no marker, so getData returns this cleaned line until Apply
      // replaces it.
      this.rowData = rowData;
      setData(rowData);
    }
  }
  /**
   * Removes, in place, each line of the list that does not split on '|' into exactly 17 fields,
   * which is the field count getDataFromFields writes. After a removal i is stepped back, so the
   * element that moved into slot i is checked too. String.split drops trailing empty fields, so a
   * line ending in empty fields counts fewer than 17 and is removed.
   */
  private void removeInvalidLines(ArrayList<String> vector) {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "removeInvalidLines", "","", "Method Started");
    }

    try {

      for (int i = 0; i < vector.size(); i++) {
        String myLine = vector.get(i);
        String[] myInLineHolder = myLine.split("\\|");

        if(myInLineHolder.length!=17){
          vector.remove(i--);
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "removeInvalidLines", "","", "Exception in removing invalid line ", e);
    }
  }
  /**
   * Fills cmdGroupSet with field 0 of each line of both lists. Both lists are filtered to 17-field
   * lines first, so every line split here has a field 0 to read.
   */
  private void createCommonCommandGroupName(ArrayList<String> vector, ArrayList<String> rumCmdFileVector) {

    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createCommonCommandGropuName", "","", "Method started to create common command Group Name.");
    }

    removeInvalidLines(vector);
    removeInvalidLines(rumCmdFileVector);
    for (int i = 0; i < rumCmdFileVector.size(); i++) {
      String[] myDataVId = rumCmdFileVector.get(i).split("\\|");
      cmdGroupSet.add(myDataVId[0]);
    }
    for (int i = 0; i < vector.size(); i++) {
      String[] myDataVId = vector.get(i).split("\\|");
      cmdGroupSet.add(myDataVId[0]);
    }
  }

    /**
     * Lays out the single panel from showMergePanel, routes window closing to closeOperation, and
     * shows the dialog centred at 90% of screen width and 80% of its height. setScreenSize sets
     * the location after setLocationRelativeTo, so its centring is the one that holds. An
     * exception is logged and leaves the dialog as far as it was built.
     */
    public void createGUI() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createGUI", "", "","Method started.");
    }

    try {
      setLayout(new BorderLayout(5, 0));
      add(showMergePanel());
      this.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          closeOperation();
        }
      });
      setLocationRelativeTo(null);
      setScreenSize(90, 80);
      // The dialog is non-modal, so setVisible returns at once and the constructor goes on to
      // setData while the dialog is already on screen.
      setVisible(true);
    } catch (Exception e) {
      Log.errorLogClient(className, "CreateGui", "", "","Couldn't create UI ");
    }
  }

  /**
   * Option 0 is Yes, and No is the default button. Choosing No, or closing the question box (which
   * returns JOptionPane.CLOSED_OPTION, -1), keeps the dialog open.
   */
  private void closeOperation() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "closeOperation", "", "","Method Called.");
    }
    String str[] = {"Yes", "No"};
    int n = JOptionPane.showOptionDialog(this, "Are you sure you want to close window", "Info Message", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, str, str[1]);
    if (n == 0) {

      isDisposeCalled = true;
      dispose();
    }
  }

  /**
   * Sizes the dialog to the given percentages of the screen and centres it. For a 1920x1080 screen
   * with 90 and 80: w = 1728, h = 864, x = (1920 - 1728) / 2 = 96, y = (1080 - 864) / 2 = 108.
   * Integer division truncates, so odd remainders lose at most a pixel.
   */
  private void setScreenSize(int percentageScreenWidth, int percentageScreenHeight) {
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    int w = (dim.width * percentageScreenWidth) / 100;
    int h = (dim.height * percentageScreenHeight) / 100;
    int x = (dim.width - w) / 2;
    int y = (dim.height - h) / 2;
    setSize(w, h);
    setLocation(x, y);
  }

  /**
   * Stacks three rows in one grid column: the header strip, then the form centre taking 95% of
   * spare height, then the button row taking 5%. The constraints object is reused, so a fill or
   * anchor set for one row carries into the next unless it is reset.
   */
  private JPanel showMergePanel() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "showMergePanel", "", "","Method started");
    }
    JPanel mainPanel=new JPanel(new GridBagLayout());
    mainPanel.setBackground(leftPanelColor);
    GridBagConstraints gbc=new GridBagConstraints();
    gbc.fill=GridBagConstraints.HORIZONTAL;
    gbc.anchor=GridBagConstraints.NORTH;
    gbc.weightx=1.0;
    gbc.gridy=0;
    gbc.gridx=0;
    mainPanel.add(createUpperPanel(),gbc);
   
    gbc.gridy++;
    gbc.weightx=1.0;
    gbc.weighty=0.95;
    gbc.fill=GridBagConstraints.BOTH;
    gbc.anchor=GridBagConstraints.CENTER;
    mainPanel.add(createCenterPane(),gbc);
   
    gbc.gridy++;
    gbc.weightx=1.0;
    gbc.weighty=0.05;
    gbc.anchor=GridBagConstraints.SOUTH;
    mainPanel.add(createLowerPanel(),gbc);
    return mainPanel;
  }

  /**
   * The logo sits west and the title in the centre, with a one-pixel divider strip along the
   * bottom.
   */
  private JPanel createUpperPanel() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createUpperPanel", "", "","Method started");
    }
    JPanel upperPanel=new JPanel(new BorderLayout(5,0));
    upperPanel.setBackground(leftPanelColor);
    upperPanel.add(createDorrerioLogoPanel(),BorderLayout.WEST);
    upperPanel.add(createRunCommandPanel(),BorderLayout.CENTER);
    upperPanel.add(setDividerLinePanel(),BorderLayout.SOUTH);
    return upperPanel;
  }

 
  /**
   * Stacks the form sections above the argument table, giving them 30% and 70% of spare height,
   * inside an etched titled border.
   */
  private javax.swing.JPanel createCenterPane() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createCenterPane", "","", "");
    }
    JPanel centerPanel=new JPanel(new GridBagLayout());
    centerPanel.setBackground(leftPanelColor);
    GridBagConstraints gbc=new GridBagConstraints();
    gbc.insets=new Insets(3,0,3,0);
   
    gbc.gridx=0;
    gbc.gridy=0;
    gbc.weightx=1.0;
    gbc.weighty=0.3;
    gbc.fill=GridBagConstraints.BOTH;
    centerPanel.add(createFirstpanel(),gbc);
   
    gbc.gridy++;
    gbc.weightx=1.0;
    gbc.weighty=0.7;
    gbc.fill=GridBagConstraints.BOTH;
    centerPanel.add(createSecondPanel(),gbc);
    centerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " "));
    return centerPanel;
  }
  /**
   * Builds the argument section. The title and the add button share cell (0,0), with the button
   * anchored east over the label; the remove button sits in column 1. The table goes in row 1 of
   * column 0 with both weights at 1, so it takes the spare space. Both buttons send their action
   * commands to actionPerformed.
   */
  public javax.swing.JPanel createSecondPanel() {
    if (Start.debugLevel > 1) {
     Log.debugLogAlways(className, "createSecondPanel", "", "","Method started");
    }
    final String headerText = "Command User Interface Arguments";
    JLabel lbl_Title = new JLabel(headerText);

    JPanel centerPanel = new JPanel(new GridBagLayout());
    centerPanel.setBackground(leftPanelColor);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.insets = new Insets(2, 0, 0, 0);
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    centerPanel.add(lbl_Title, gbc);

    //Plus Button
    ImageIcon icon = new ImageIcon(getURL("../../images/plus.png"));
    JButton btnAdd = new JButton(icon);
    btnAdd.setToolTipText("Click to add new row");
    btnAdd.addActionListener(this);
    btnAdd.setActionCommand("ADD_ROW");
    btnAdd.setBorder(BorderFactory.createEmptyBorder());
    btnAdd.setContentAreaFilled(false);

    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 40, 0, 10);//Top Left Bottom Right
    centerPanel.add(btnAdd, gbc);
    //Minus Button
    ImageIcon iconRemove = new ImageIcon(getURL("../../images/minus.png"));
    btnRemove = new JButton(iconRemove);
    btnRemove.setActionCommand("REMOVE_ROW");
    btnRemove.addActionListener(this);
    btnRemove.setToolTipText("Click to remove row");
    btnRemove.setBorder(BorderFactory.createEmptyBorder());
    btnRemove.setContentAreaFilled(false);

    gbc.gridx++;
    gbc.insets = new Insets(0, 20, 0, 10);//Top Left Bottom Right
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.RELATIVE;
    centerPanel.add(btnRemove, gbc);

    //Table of command arguments
    JPanel pnlTable = createCommandUIArgsTable();

    gbc.gridx = 0;
    gbc.gridy++;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(10, 30, 10, 0);
    centerPanel.add(pnlTable, gbc);

    return centerPanel;
  }
  /**
   * Stacks the four form sections in order: command info, output display options, preferences and
   * description. The description is wrapped by createEachPanel here, because
   * createDescriptionPanel returns only the body.
   */
  private JPanel createFirstpanel() {
    JPanel firstPanel=new JPanel(new GridBagLayout());
    firstPanel.setBackground(leftPanelColor);
    GridBagConstraints gridBagConstraints=new GridBagConstraints();
    gridBagConstraints.weightx=1.0;
    gridBagConstraints.gridx=0;
    gridBagConstraints.gridy=0;
    gridBagConstraints.fill=GridBagConstraints.HORIZONTAL;
    firstPanel.add(createCommandInfoPanel(), gridBagConstraints);
    gridBagConstraints.gridy++;
    gridBagConstraints.weighty=0.3;
    firstPanel.add(createCommandOutputOptPanel(), gridBagConstraints);

    gridBagConstraints.gridy++;
    gridBagConstraints.weighty=0.1;
    gridBagConstraints.gridheight=1;
    firstPanel.add(createPreferencesPanel(), gridBagConstraints);

    gridBagConstraints.gridy++;
    gridBagConstraints.weighty=0.2;
    firstPanel.add(createEachPanel(createDescriptionPanel(),"<HTML></b>"+" Description "+"</b></HTML>"),gridBagConstraints);
    return firstPanel;
  }
  /**
   * Builds the role combo and the server check combo. Servers are added in a fixed order with ALL
   * at index 0. mapServerNameWithIndex, and the loops that start at 1 to skip ALL, depend on that
   * order. Every item starts checked and the editor text reads ALL. On failure it logs and returns
   * null.
   */
  private java.awt.Component createPreferencesPanel() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createPreferencesPanel", "", "","Method started");
    }

    try {
      JLabel lblRole=new JLabel("Role");
      String[] str = {"Standard","Admin","All"};
      comboBoxRole=new JComboBox(str);
      comboBoxRole.setToolTipText("Select role for the command.");

      JLabel lblServerType=new JLabel("Server Type");
      comboBoxServerType=new JComboBox();


      String[] ServerType = {"ALL", "Linux", "LinuxEx", "Solaris", "Windows", "AIX_Shared_LPAR", "AIX_Dedicated_LPAR", "HPUX"};
      for(int i =0; i <ServerType.length; i++)
        comboBoxServerType.addItem(new CheckComboServers(ServerType[i], true));

      // The combo is made editable so that the editor's text field, kept in combotextFiled, can
      // show the summary text written by serverSelected instead of a single item.
      comboBoxServerType.setEditable(true);
      comboBoxServerType.setRenderer(new CheckComboRenderer ());
      editor=new ComboEditor();
      comboBoxServerType.setEditor(editor);
      combotextFiled=(JTextField)editor.getEditorComponent();
      combotextFiled.setText("ALL");
      // Each pick in the list fires SERVER_SELECTED, which actionPerformed passes to
      // serverSelected to toggle that item.
      comboBoxServerType.addActionListener(this);
      comboBoxServerType.setActionCommand("SERVER_SELECTED");
      comboBoxServerType.setToolTipText("Linux, LinuxEx, Solaris, Windows, AIX_Shared_LPAR, AIX_Dedicated_LPAR, HPUX");

      return createEachPanel(createEachBodyPanel(lblRole, comboBoxRole,new JLabel(), null, lblServerType, comboBoxServerType, new JLabel(), null, null,null), "<HTML></b>"+" Preferences "+"</b></HTML>");
    } catch (Exception e) {
      Log.stackTraceLog(className, "createPreferencesPanel", "","", "Exception in ", e);
      return null;
    }
  }
  /**
   * Sets every unchecked item to checked. The item's state is flipped inside the setSelected
   * argument, so the item flag and the renderer's check box take the same value in one step; the
   * repaint shows the new flags.
   */
  public void checkAllElements() {

    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "checkAllElements", "", "","Method called");
    }

    try{
      for(int i = 0; i < comboBoxServerType.getItemCount(); i++) {
        CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(i);
        if(Item.state==false ) {
          ((CheckComboRenderer)comboBoxServerType.getRenderer()).checkBox.setSelected(Item.state = !Item.state);

        }
      }
      comboBoxServerType.repaint();
      comboBoxServerType.setToolTipText("Linux, LinuxEx, Solaris, Windows, AIX_Shared_LPAR, AIX_Dedicated_LPAR, HPUX");
    }catch(Exception e){
      Log.stackTraceLog(className, "checkAllElements", "", "", "Exception ocuured in checking all elements", e);
    }

  }
  /**
   * Mirror of checkAllElements: clears each checked item and sets the tooltip to a prompt.
   * setSelectedServerValueWithCheckBox calls it first, so that only the named servers end up
   * checked.
   */
  public void unCheckAllElements() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "unCheckAllElements", "", "","Method called");
    }

    for(int i = 0; i < comboBoxServerType.getItemCount(); i++) {
      CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(i);
      if(Item.state==true ) {
        ((CheckComboRenderer)comboBoxServerType.getRenderer()).checkBox.setSelected(Item.state = !Item.state);
      }
    }
    comboBoxServerType.repaint();
    comboBoxServerType.setToolTipText("Please select a server from the list ");
  }

  /**
   * Toggles the picked item, then keeps ALL and the seven servers consistent and rebuilds the
   * editor text. Picking ALL checks or clears every item, and the text becomes "ALL" or empty.
   * Picking a server recounts the checked servers at indices 1 to 7; unless all seven are checked,
   * ALL is cleared, and the text lists each checked item's id, comma-separated. For example, from
   * the all-checked start, picking Linux leaves six servers checked, so ALL is cleared and the
   * text holds the ids of LinuxEx through HPUX.
   */
  private void serverSelected(ActionEvent ae) {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "serverSelected", "", "","Method Start");
    }
    JComboBox cb=(JComboBox)ae.getSource();
    Object obj=cb.getSelectedItem();
    // Only a CheckComboServers selection is handled; any other selected object leaves the check
    // states as they are.
    if(obj instanceof CheckComboServers)
    {
      CheckComboServers tempItem = (CheckComboServers)obj;
      ((CheckComboRenderer)cb.getRenderer()).checkBox.setSelected((tempItem).state = !(tempItem).state);
      combotextFiled=(JTextField)editor.getEditorComponent();
      buffer=new StringBuffer("");
      // The loop body depends only on the picked item, so when ALL is picked each pass repeats the
      // same check-all or clear-all and leaves buffer as "ALL" or empty.
      for(int i = 0; i < comboBoxServerType.getItemCount(); i++){
        CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(i);

        if(tempItem.name.equals("ALL")){
          if(tempItem.state){

            checkAllElements();
            buffer.setLength(0);
            buffer.append("ALL");
            combotextFiled.setText(buffer.toString());

          }else{
            unCheckAllElements();
            buffer.setLength(0);
            combotextFiled.setText(buffer.toString());

          }
        }
      }

      // Counting starts at 1 so ALL itself is not counted. numCheckItem equal to the item count
      // minus one means all seven servers are checked.
      int numCheckItem=0;
      for(int i = 1; i < comboBoxServerType.getItemCount(); i++){
        CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(i);
        if(Item.state)
          numCheckItem++;
      }

      // For a server pick, each pass first sets ALL to match whether every server is checked, then
      // appends the id of item i if it is checked, so the ids come out in list order.
      for(int i = 0; i < comboBoxServerType.getItemCount(); i++){

        if(!tempItem.name.equals("ALL")){
          if(numCheckItem!= (comboBoxServerType.getItemCount()-1)){

            CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(0);
            if(Item.state) {
              ((CheckComboRenderer)comboBoxServerType.getRenderer()).checkBox.setSelected(Item.state = !Item.state);
              comboBoxServerType.repaint();
            }
          }
          else {
            CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(0);
            if(!Item.state) {
              ((CheckComboRenderer)comboBoxServerType.getRenderer()).checkBox.setSelected(Item.state = !Item.state);
              comboBoxServerType.repaint();
              buffer.append(Item.getId());
              combotextFiled.setText(buffer.toString());
              comboBoxServerType.setToolTipText("Linux, LinuxEx, Solaris, Windows, AIX_Shared_LPAR, AIX_Dedicated_LPAR, HPUX");
            }
          }
          CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(i);
          if(Item.state){

            if(buffer.length()==0) {
              buffer.append(Item.getId());
              combotextFiled.setText(buffer.toString());
              comboBoxServerType.setToolTipText(combotextFiled.getText());
            }else {
              buffer.append(","+Item.getId());
              combotextFiled.setText(buffer.toString());
              comboBoxServerType.setToolTipText(combotextFiled.getText());

            }
          }
        }

        // With no server checked, the text is cleared and the tooltip asks for a selection; this
        // applies to both kinds of pick.
        if(numCheckItem==0) {
          buffer.setLength(0);
          combotextFiled.setText(buffer.toString());
          comboBoxServerType.setToolTipText("Please select a server from the list");
        }
      }
    }
  }

  /**
   * Builds the output display section. The separator combo is filled from Separator in declaration
   * order, so NA comes first and is the default. View type is Text or Tabular; the header flag is
   * YES or NO with NO preselected; then comes the max-inline spinner. setData later selects values
   * in these combos by matching the stored text.
   */
  private java.awt.Component createCommandOutputOptPanel() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createCommandOuptputOptPanel", "", "","Method started");
    }
    try {
      JLabel lblSeparator = new JLabel("Separator");
      comboBoxSeparator = new JComboBox();
      Separator[] separators=Separator.values();
      for(Separator separator:separators){
        comboBoxSeparator.addItem(separator);
      }

      comboBoxSeparator.setToolTipText("Select the separator for command output display format.");

      JLabel lblViewType = new JLabel("View Type");
      String[] viewTypes = {"Text", "Tabular"};
      comboBoxViewType = new JComboBox(viewTypes);
      comboBoxViewType.setToolTipText("Select default command output view.");

      JLabel lblHeader = new JLabel("Is Header Contains");
      String[] headerOptions = {"YES", "NO"};
      comboBoxIsHeaderContains = new JComboBox(headerOptions);
      comboBoxIsHeaderContains.setSelectedIndex(1);
      comboBoxIsHeaderContains.setToolTipText("Select whether command output contains header or not.");

      JLabel lblMaxPlotGraph = new JLabel("Max Inline Arguments");
      // Starts at 4 and moves in steps of 1 between 1 and 10. The spinner's text field is made
      // read-only, so the arrow buttons are the user's only way to change it.
      SpinnerModel model1 = new SpinnerNumberModel(4, 1, 10, 1);
      spinnerFieldMaxInLineArgs = new JSpinner(model1);
      spinnerFieldMaxInLineArgs.setToolTipText("Enter number of command arguments to be displayed in one line.");
      JFormattedTextField field5 = ((JSpinner.DefaultEditor) spinnerFieldMaxInLineArgs.getEditor()).getTextField();
      field5.setEditable(false);
      return createEachPanel(createEachBodyPanel(lblSeparator, comboBoxSeparator, lblMaxPlotGraph, spinnerFieldMaxInLineArgs, lblHeader, comboBoxIsHeaderContains, lblViewType, comboBoxViewType, null,null),"<HTML></b>"+" Command Output Display Options "+"</b></HTML>");
    } catch (Exception e) {
      Log.stackTraceLog(className,"createCommandOuptputOptPanel", "","", "Exception in ", e);
      return null;
    }
  }
  /**
   * Builds the group combo from cmdGroupSet and three text fields. The group combo is editable so
   * a new group can be typed, and later code reads the typed text through getEditor().getItem()
   * rather than getSelectedItem. A blank filter keyword is saved as "NA" by getDataFromFields, and
   * setData shows a stored "NA" as blank.
   */
  private JPanel createCommandInfoPanel() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "createCommandInfoPanel", "","", "Method started");
    }
    try {
      final String header="<HTML></b>"+" Command Info Options "+"</b></HTML>";
      JLabel lblGroupName = new JLabel("Group Name");
      String[] groupNameItems=new String[cmdGroupSet.size()];
      groupNameItems=cmdGroupSet.toArray(groupNameItems);
      comboBoxGroupName = new JComboBox(groupNameItems);
      comboBoxGroupName.setToolTipText("Select/Enter group name for command.");
      comboBoxGroupName.setEditable(true);
      JLabel lblActualCommandName = new JLabel("Actual Command Name");
      txtFieldActualCommand = new JTextField();
      txtFieldActualCommand.setToolTipText("Enter actual name of the command.");
      JLabel lblCommandName = new JLabel("Command Display Name");
      txtFieldCommandName = new JTextField();
      txtFieldCommandName.setToolTipText("Enter display name of the command");
      JLabel lblKeywordFields = new JLabel("Filter Keyword");
      txtFieldFilterKeyword = new JTextField();
      txtFieldFilterKeyword.setText("");
      txtFieldFilterKeyword.setToolTipText("Either enter filter keyword or Default filter Keyword will be \"NA\".");
      return createEachPanel(createEachBodyPanel(lblGroupName, comboBoxGroupName,lblActualCommandName, txtFieldActualCommand, lblCommandName, txtFieldCommandName, lblKeywordFields, txtFieldFilterKeyword, new JLabel(), new JLabel()),header);
    } catch (Exception e) {
      Log.stackTraceLog(className,"createCommandInfoPanel", "","", "Exception in ", e);
      return null;
    }
  }
 
   /**
    * Puts the Description label and its text field side by side; the field takes 0.7 of spare
    * width against the label's 0.1, with a right inset of 33.
    */
   private JPanel createDescriptionPanel() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createDescriptionPanel", "", "","Method started");
    }
    try {
      JPanel descriptionPanel=new JPanel(new GridBagLayout());
      descriptionPanel.setBackground(leftPanelColor);
      GridBagConstraints gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.weighty=1.0;
      gridBagConstraints.weightx=0.1;
      gridBagConstraints.fill=GridBagConstraints.BOTH;
      gridBagConstraints.gridx=0;
      gridBagConstraints.gridy=0;
      descriptionPanel.add(new JLabel("Description"),gridBagConstraints);
      txtFieldDescription=new JTextField();
      txtFieldDescription.setToolTipText("Enter description for the command.");
      gridBagConstraints.gridx++;
      gridBagConstraints.weightx=0.7;
      gridBagConstraints.insets=new Insets(0,10,0,33);
      descriptionPanel.add(txtFieldDescription,gridBagConstraints);
     return descriptionPanel;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createDescriptionPanel", "" ,"", "Exception in ", e);
      return null;
    }
  }
  /**
   * Wraps a body panel under a gray header strip that holds the given title; the header row gets
   * 10% of spare height and the body 90%.
   */
  private JPanel createEachPanel(JPanel jPanel, String header){
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createEachPanel", "", "","Method started");
 }
    try {
      JPanel uiOptPanel=new JPanel(new GridBagLayout());
      uiOptPanel.setBackground(leftPanelColor);
      GridBagConstraints gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.weightx=1.0;
      gridBagConstraints.weighty=0.1;
      gridBagConstraints.fill=GridBagConstraints.BOTH;
      gridBagConstraints.gridx=0;
      gridBagConstraints.gridy=0;
      uiOptPanel.add(createHeaderPanel(header), gridBagConstraints);
      gridBagConstraints.insets=new Insets(10,3,3,5);
      gridBagConstraints.gridy++;
      gridBagConstraints.weighty=0.9;
      uiOptPanel.add(jPanel,gridBagConstraints);
      return uiOptPanel;
    }catch (Exception e){
      Log.stackTraceLog(className,"createCommandOutputDisplayOptionsPanel", "", "","Exception in ", e);
      return null;
    }
  }
  /**
   * Places the first four components in a left column panel and the next four in a right panel,
   * 140 pixels apart. createEachBodyFirstPanel puts components one and two on its first row and
   * three and four on its second. In the preferences section, for instance, the left panel gets
   * Role and its combo, and its second row is skipped because that field is null.
   */
  private JPanel createEachBodyPanel(JComponent jComp1stcolum1row, JComponent jComp1stcolum2row, JComponent jComp2ndcolum1row ,
                                     JComponent jComp2ndcolum2row, JComponent jComp3rdcolum1row, JComponent jComp3rdcolum2row,
                                     JComponent jComp4thcolum1row, JComponent jComp4thcolum2row, JComponent jComp5thcolum1row,
                                     JComponent jComp5thcolum2row ) {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createEachBodyPanel", "", "","Method started");
    }
    try {
      JPanel bodyPanel=new JPanel(new GridBagLayout());
      bodyPanel.setBackground(leftPanelColor);
      JPanel leftPanel=createEachBodyFirstPanel(jComp1stcolum1row, jComp1stcolum2row, jComp2ndcolum1row, jComp2ndcolum2row);
      JPanel rightPanel=createEachBodyFirstPanel(jComp3rdcolum1row, jComp3rdcolum2row, jComp4thcolum1row, jComp4thcolum2row);
      GridBagConstraints gbc=new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=0;
      gbc.weightx=1.0;
      gbc.fill=GridBagConstraints.HORIZONTAL;
      bodyPanel.add(leftPanel, gbc);
      gbc.insets=new Insets(0,140,0,0);
      gbc.gridx++;
      bodyPanel.add(rightPanel, gbc);
      return bodyPanel;
    }catch (Exception e){
      Log.stackTraceLog(className,"createCommandOutputDisplayOptionsPanel", "", "","Exception in ", e);
      return null;
    }

  }
  /**
   * Lays out up to two label-and-field rows: label preferred size 90x22, field 100x22, plus an
   * empty label in a third column taking 10% of spare width. The second row is added only when
   * both of its components are non-null, and its top inset of 15 separates it from the first.
   */
  private JPanel createEachBodyFirstPanel(JComponent jComponentfield1st1row, JComponent jComponentfield2nd1row, JComponent jComponentfield1st2row, JComponent jComponentfield2nd2row) {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createEachBodyFirstPanel", "", "","Method started");
    }
    try {
      JPanel bodyColum1Panel=new JPanel(new GridBagLayout());
      bodyColum1Panel.setBackground(leftPanelColor);
      GridBagConstraints gbc=new GridBagConstraints();
      gbc.gridx=0;
      gbc.gridy=0;
      gbc.weightx=0.4;
      gbc.fill=GridBagConstraints.HORIZONTAL;
      jComponentfield1st1row.setPreferredSize(new Dimension(90,22));
      bodyColum1Panel.add(jComponentfield1st1row, gbc);

      gbc.insets=new Insets(0,3,0,0);
      gbc.gridx++;
      gbc.weightx=0.5;
      jComponentfield2nd1row.setPreferredSize(new Dimension(100,22));
      bodyColum1Panel.add(jComponentfield2nd1row,gbc);
      gbc.gridx++;
      gbc.weightx=0.1;
      bodyColum1Panel.add(new JLabel(),gbc);

      if(jComponentfield1st2row!=null && jComponentfield2nd2row!=null) {

      gbc.gridx=0;
      gbc.gridy++;
      gbc.weightx=0.4;
      gbc.insets=new Insets(15,3,0,0);
        jComponentfield1st2row.setPreferredSize(new Dimension(90,22));
      bodyColum1Panel.add(jComponentfield1st2row, gbc);
        jComponentfield2nd2row.setPreferredSize(new Dimension(100,22));
      gbc.weightx=0.5;
      gbc.gridx++;
      bodyColum1Panel.add(jComponentfield2nd2row, gbc);
      gbc.weightx=0.1;
      gbc.gridx++;
      bodyColum1Panel.add(new JLabel(), gbc);
      }
    
      return bodyColum1Panel;
    }catch (Exception e){
      Log.stackTraceLog(className,"createEachBodyFirstPanel", "", "","Exception in ", e);
      return null;
    }
    
  }
  /**
   * A light gray strip holding the title label, stretched over its whole cell.
   */
  private JPanel createHeaderPanel(String strTitle) {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createHeaderPanel", "", "","Method started");
    }
    try {
      JPanel headerPanel=new JPanel(new GridBagLayout());
      headerPanel.setBackground(Color.LIGHT_GRAY);
      GridBagConstraints gridBagConstraints=new GridBagConstraints();
      gridBagConstraints.weightx=1.0;
      gridBagConstraints.weighty=1.0;
      gridBagConstraints.fill=GridBagConstraints.BOTH;
      gridBagConstraints.gridx=0;
      gridBagConstraints.gridy=0;
      headerPanel.add(new JLabel(strTitle), gridBagConstraints);
      return headerPanel;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createHeaderPanel", "", "","Exception in ", e);
      return null;
    }
  }
  /**
   * Creates the argument table with eight model columns and no rows. Column 0's header value is
   * Boolean false, and HeaderRenderer draws that header as a select-all check box; the other
   * headers are text.
   */
  private JPanel createCommandUIArgsTable() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createTableForSiteCommandDat", "", "","Method Started");
    }

    JPanel jPanelTable = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;

    final Vector<Object> columns = new Vector<Object>();
    columns.add(false);
    columns.add("Button Type");
    columns.add("Label");
    columns.add("Command Argument");
    columns.add("Default Value");
    columns.add("Min Value ");
    columns.add("Max Value");
    columns.add("list");

    Vector<Object[]> data = new Vector<Object[]>();

    myTableModel = new MyTableModel(data, columns);

    tableCommanUIArgs =  new JTable(myTableModel){

      private static final long serialVersionUID = -362682376411003850L;

      // Button Type (model column 1) gets a new combo on every edit, with a
      // MyComboBoxChangeListener that reapplies the row's editable flags when the type changes, so
      // the type list order must match the case indices in that listener. Passing realColumn to
      // super relies on view and model indices being equal, which holds because setTableProperties
      // turns off column reordering.
      public TableCellEditor getCellEditor(int row, int mcolumn) {
        int realColumn = convertColumnIndexToModel(mcolumn);
        if(realColumn == 1){
          String[] ComboBoxStrArr = new String[]{"TextBox", "TextBoxNumeric", "Spinner", "ListBox","CheckBox","RadioButton"};
          JComboBox comboBox = new JComboBox(ComboBoxStrArr);
          comboBox.addItemListener(new MyComboBoxChangeListener(comboBox));
          return new DefaultCellEditor(comboBox);
        }
        return super.getCellEditor(row, realColumn);
      }


    };

    setTableProperties(tableCommanUIArgs);
    jPanelTable.add(new JScrollPane(tableCommanUIArgs, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), gbc);
    return jPanelTable;
  }

  /**
   * Styles the header and the table, installs the select-all header renderer and its model
   * listener on column 0, narrows column 0, and sets MyCellRenderer on every column. Header
   * reordering is turned off, which keeps view and model column indices equal for the code that
   * mixes the two.
   */
  private void setTableProperties(JTable tableCommanUIArgs2) {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "setting the table property", "", "","Method Started");
    }
    JTable table = null;
    table = tableCommanUIArgs2;
    JTableHeader th = table.getTableHeader();
    th.setBackground(NSColor.tableHeaderColor());
    th.setForeground(NSColor.tableHeaderFgColor());
    th.setReorderingAllowed(false);
    th.setFont(NSColor.largeFont());
    table.setBackground(NSColor.tabelBackGroundColor());
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    //Black border to the table
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    
    table.setGridColor(Color.white);
    HeaderRenderer renderer = new HeaderRenderer(table.getTableHeader(), 0);
    table.getColumnModel().getColumn(0).setHeaderRenderer(renderer);
    table.getModel().addTableModelListener(new HeaderCheckBoxHandler(table, 0));

    for (int selectedCol = 0; selectedCol < tableCommanUIArgs2.getColumnCount(); selectedCol++) {
      TableColumn column = table.getColumnModel().getColumn(selectedCol);
      if(selectedCol==0)
      column.setPreferredWidth(10);
      column.setCellRenderer(new MyCellRenderer());

    }


  }
  /**
   * Builds the Apply and Close buttons side by side; both route through actionPerformed by their
   * action commands. On failure it logs and returns null.
   */
  private JPanel createLowerPanel () {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createLowerPanel", "", "","Method started");
    }
    try {
      JPanel btnPanel = new JPanel(new GridBagLayout());
      btnPanel.setBackground(leftPanelColor);
      JButton btnApply = new JButton("Apply");
      btnApply.setActionCommand("APPLY");
      btnApply.setToolTipText("Click to apply changes.");
      btnApply.addActionListener(this);

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.insets=new Insets(0,10,10,10);
      gbc.gridx = 0;
      gbc.gridy = 0;
      btnPanel.add(btnApply, gbc);
      JButton btnCancel = new JButton("Close");
      btnCancel.setToolTipText("Click to close window");
      btnCancel.setActionCommand("CLOSE");
      btnCancel.addActionListener(this);
      gbc.gridx++;
      gbc.gridy = 0;
      btnPanel.add(btnCancel, gbc);
      return btnPanel;
    } catch (Exception e) {
      Log.stackTraceLog(className, "createLowerPanel", "","", "Exception in creating lower panel", e);
      return null;
    }
  }
  /**
   * Shows the logo image, loaded through getURL relative to the codebase, on the upper-panel
   * colour.
   */
  private JPanel createDorrerioLogoPanel() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "createCavissionLogoPanel", "","", "Method Started");
    }

    ImageIcon Logo = new ImageIcon(getURL("../../images/logo.png"));
    JPanel logoPanel = new JPanel();
    JLabel logo = new JLabel();
    logo.setIcon(Logo);
    logoPanel.add(logo);
    logoPanel.setBackground(NSColor.upperPanelcolor());
    return logoPanel;

  }
  /**
   * Joins the codebase text and the relative path by plain string concatenation, so the "../.."
   * segments stay in the URL text exactly as given. A result that is not a valid URL is logged and
   * gives null.
   */
  private URL getURL(String filename) {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "getURL", "", "","Method Called.");
    }

    URL codeBase = null;

    try {
      String strCodeBase=urlCodeBase.toString();
      String str = strCodeBase + filename;
      codeBase = new URL(str);
    } catch (MalformedURLException e) {
      Log.errorLogClient(className, "getURL", "", "","Couldn't create URL:  badly specified URL" + codeBase);
      return null;
    }
    return codeBase;
  }
  /**
   * The title strip is capped at 23 pixels high, across the screen width, so it does not grow with
   * the dialog.
   */
  private JPanel createRunCommandPanel () {
    
    JPanel titlePanel = new JPanel(new FlowLayout());
    titlePanel.setBackground(NSColor.leftPanelcolor());
    JLabel lblTitle = new JLabel("<Html><center>" + "Command Details" + "</center></Html>");

    lblTitle.setFont(new Font("Verdana", Font.BOLD, 14));
    lblTitle.setForeground(NSColor.tableHeaderFgColor());
    titlePanel.add(lblTitle);

    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    titlePanel.setMaximumSize(new Dimension(dim.width, 23));
    return titlePanel;
  }
  /**
   * A light gray strip one pixel high and screen-wide, used as a divider under the header.
   */
  private JPanel setDividerLinePanel() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className,"setDividerLinePanel", "","","mehtod started");
    }

    JLabel label = new JLabel("");
    JPanel dividerLinePanel = new JPanel(new BorderLayout());
    dividerLinePanel.setBackground(Color.lightGray);
    dividerLinePanel.add(label, BorderLayout.WEST);

    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    dividerLinePanel.setPreferredSize(new Dimension(dim.width, 1));

    return dividerLinePanel;
  }

  /**
   * Returns the marker-free line given for editing, null when adding and nothing has been applied
   * yet, or, after Apply, the saved line with its " * " marker.
   */
  public String getData () {
    return rowData;
  }

  
  /**
   * Loads a stored line only when it splits into exactly 12 pipe fields: group, display name,
   * actual command, role, servers, filter keyword, view type, header flag, separator, argument
   * text, max inline count and description. Any other count leaves the form's defaults. "NA" in
   * the keyword, view, header, separator or max count field maps to the form's default. An
   * exception is logged and stops loading at that field.
   */
  public void setData (String inputLine){
    try {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "setData", "", "", "Method Started");
      }

      String[] inputLineArr = inputLine.split("\\|");
      if (inputLineArr.length == 12) {
        comboBoxGroupName.setSelectedItem(inputLineArr[0]);
        txtFieldCommandName.setText(inputLineArr[1]);
        txtFieldActualCommand.setText(inputLineArr[2]);
        if (inputLineArr[5].equals("NA")) {
          txtFieldFilterKeyword.setText("");
        } else {
          txtFieldFilterKeyword.setText(inputLineArr[5]);
        }
        comboBoxRole.setSelectedItem(inputLineArr[3]);
        setSelectedServerValueWithCheckBox(inputLineArr[4]);

        String viewType = inputLineArr[6];
        // Any value other than Text or NA, such as Tabular, selects Tabular.
        if (viewType.equalsIgnoreCase("Text") || viewType.equalsIgnoreCase("NA")) {
          comboBoxViewType.setSelectedIndex(0);
        } else {
          comboBoxViewType.setSelectedIndex(1);
        }
        String headerContains = inputLineArr[7];
        // A header value other than YES, NO or NA leaves the combo at its current choice, which is
        // NO by default.
        if (headerContains.equalsIgnoreCase("YES")) {
          comboBoxIsHeaderContains.setSelectedIndex(0);
        }
        if (headerContains.equalsIgnoreCase("NO") || headerContains.equalsIgnoreCase("NA")) {
          comboBoxIsHeaderContains.setSelectedIndex(1);
        }
        comboBoxSeparator.setSelectedItem(mapSepratorElement(inputLineArr[8]));

        // The parser receives both the model and the flag vector, and these must stay row-aligned
        // for isCellEditable.
        RunCommandUIArgsParse trd = new RunCommandUIArgsParse();
        trd.setCommandArgumentsTableData(inputLineArr[9], myTableModel, vecForCellEditable);
        spinnerFieldMaxInLineArgs.setValue(checkValueForSpinner(inputLineArr[10]));
        txtFieldDescription.setText(inputLineArr[11]);
      }
    }catch(Exception e){
      Log.stackTraceLog(className,"setData","","","Exception in set Data",e);
    }
  }

  /**
   * "NA" gives 4, the spinner's own starting value; any other text is trimmed and parsed, so " 6 "
   * gives 6. Text that does not parse, such as "x", is logged and gives 5.
   */
  private int checkValueForSpinner(String inval){
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "checkValueForSpinner", "","", "Method started");
    }
    try{
      if(inval.equalsIgnoreCase("NA"))
        return 4;
      else
        return Integer.parseInt(inval.trim());
    }catch(Exception e){
      Log.stackTraceLog(className,"checkValueForSpinner","","","Exception in setting value for spinner",e);
      return 5;
    }
 }

  /**
   * Checks exactly the servers named in a comma-separated list, and writes their ids, joined by ",
   * ", to the editor text and the tooltip. For example, "Linux,Windows" first unchecks everything,
   * then checks indices 1 and 4, counts 2 and leaves ALL unchecked. The name All checks ALL and
   * then, through checkAllElements, every server.
   */
  private void setSelectedServerValueWithCheckBox(String strSelServVal){
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "setSelectedServerValueWithCheckBox", "","", "method started.");
    }

    try{
      unCheckAllElements();
      int numCheckItem=0;
      String[] serverArr = strSelServVal.split(",");
      StringBuffer buffer  = new StringBuffer();
      combotextFiled=(JTextField)editor.getEditorComponent();
      for(int j = 0; j < serverArr.length; j++) {

        // Names are compared without trimming, so " Windows" maps to -1. getItemAt(-1) returns
        // null, and the exception that follows is caught below, leaving the editor text as it was.
        int index=mapServerNameWithIndex(serverArr[j]);

        CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(index);

        if(Item.state==false ) {

          ((CheckComboRenderer)comboBoxServerType.getRenderer()).checkBox.setSelected(Item.state = !Item.state);
          numCheckItem++;
        }
        if(Item.getState()){
          if(buffer.length()==0) {
              buffer.append(Item.getId());
          }else{
            buffer.append(", "+Item.getId());
          }
        }
        if(index==0)// "All" case for checking all elements.
          checkAllElements();
      }
      combotextFiled.setText(buffer.toString());

      // numCheckItem counts only items this call changed from unchecked, and all start unchecked,
      // so naming all seven servers gives seven and ALL is checked as well.
      if(numCheckItem==comboBoxServerType.getItemCount()-1) {
        CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(0);
        if(Item.state==false){
          ((CheckComboRenderer)comboBoxServerType.getRenderer()).checkBox.setSelected(Item.state = !Item.state);
        }
      }
      comboBoxServerType.repaint();
      comboBoxServerType.setToolTipText(buffer.toString());
    }catch(Exception e){
      Log.stackTraceLog(className, "setSelectedServerValueWithCheckBox", "", "","Exception in setSelectedServerValueWithCheckBox", e);
    }
  }


  /**
   * Maps stored separator text to the enum, ignoring case, so "TAB" and "tab" both give Tab.
   * Unknown text gives NA, and so does null, through the catch. Storing Pipe as a word keeps the
   * saved line's field count, since a literal '|' would split the line into one more field.
   */
  private Separator mapSepratorElement(String separator){
    if(Start.debugLevel>1){
      Log.debugLogAlways(className,"mapSepratorElement","","","method started");
    }
    try {
      if (separator.equalsIgnoreCase("NA")) return Separator.NA;
      else if (separator.equalsIgnoreCase("TAB")) return Separator.Tab;
      else if (separator.equalsIgnoreCase("SPACE")) return Separator.Space;
      else if (separator.equalsIgnoreCase(",")) return Separator.Comma;
      else if (separator.equalsIgnoreCase("Pipe")) return Separator.Pipe;
      else if (separator.equalsIgnoreCase(";")) return Separator.SemiColon;
      else if (separator.equalsIgnoreCase("#")) return Separator.Hash;
      else if (separator.equalsIgnoreCase(":")) return Separator.Colon;
      else if (separator.equalsIgnoreCase("$")) return Separator.Dollar;
      else if (separator.equalsIgnoreCase("-")) return Separator.Dash;
      else if (separator.equalsIgnoreCase("\\")) return Separator.BackSlash;
      else
        return Separator.NA;
    }catch (Exception e){
      Log.stackTraceLog(className,"mapSepratorElement","","","",e);
      return Separator.NA;
    }
  }


  /**
   * Returns the combo index of a server name, ignoring case. The indices follow the order in which
   * createPreferencesPanel adds the items, so the two must change together. Unknown names give -1.
   */
  private int mapServerNameWithIndex(String strServName){
    if(Start.debugLevel >0){
      Log.debugLogAlways(className,"mapSepratorElement","","","method started");
    }
    try {
      if (strServName.equalsIgnoreCase("All")) return 0;
      else if (strServName.equalsIgnoreCase("Linux")) return 1;
      else if (strServName.equalsIgnoreCase("LinuxEx")) return 2;
      else if (strServName.equalsIgnoreCase("Solaris")) return 3;
      else if (strServName.equalsIgnoreCase("Windows")) return 4;
      else if (strServName.equalsIgnoreCase("AIX_Shared_LPAR")) return 5;
      else if (strServName.equalsIgnoreCase("AIX_Dedicated_LPAR")) return 6;
      else if (strServName.equalsIgnoreCase("HPUX")) return 7;
      else return -1;
    }catch (Exception e){
      Log.stackTraceLog(className, "mapSepratorElement", "", "", "", e);
    }
    return -1;
  }
  /**
   * APPLY is tested in its own if, and the other commands in one else-if chain. All the strings
   * are set on this class's own buttons and server combo.
   */
  public void actionPerformed(ActionEvent e) {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "actionPerformed", "", "","Method started");
    }
    try {
      String command = e.getActionCommand();
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "actionPerformed", "", "","Command:"+command);
      }
      if (command.equals("APPLY")) {
        eventApplyData();
      }
      if (command.equals("CLOSE")) {
        closeOperation();
      } else if (command.equals("ADD_ROW")) {
        eventAddRowToCommandUIArgsTable();
      } else if (command.equals("REMOVE_ROW")) {
        eventRemoveRowToCommandUIArgsTable();
      } else if (command.equals("SERVER_SELECTED"))
        serverSelected(e);
    } catch (Exception io) {
      Log.stackTraceLog(className, "actionPerformed","","","Exception in actionPerformed", io);
    }

  }
  /**
   * For each RadioButton or ListBox row, checks that the default value (column 4) is one of the
   * entries in the list column (7). RadioButton lists are split on ';' and the part before each
   * ':' is taken, so "start:true;restart:false" allows start or restart. ListBox lists are split
   * on ':', so "1:2:3" allows 1, 2 or 3. The first failing row shows an error naming the allowed
   * values and returns false; an exception also returns false.
   */
  private boolean validateCommandArgsTableInput(MyTableModel obj) {
    if (Start.debugLevel >1) {
      Log.debugLogAlways(className, "validateCommandArgsTableInput", "","", "Method Started");
    }
    boolean flag=true;
    try {
      for (int i = 0; i < obj.getRowCount(); i++) {

        flag=true;
        ArrayList Vec = new ArrayList();
        String[] elements=null;
        String List_val="";
        if(obj.getValueAt(i,1).equals("RadioButton") || obj.getValueAt(i,1).equals("ListBox")){
          String ListValue = (String) obj.getValueAt(i, 7);
          String Default_Val = (String)obj.getValueAt(i,4);
          if(obj.getValueAt(i,1).equals("RadioButton")) {
            elements = ListValue.split(";");
            for(int j=0;j<elements.length;j++){
              String SubElements[] = elements[j].split(":");
              Vec.add(SubElements[0]);
              if(j != elements.length-1)
                List_val = List_val+SubElements[0]+",";
              else
                List_val = List_val + SubElements[0];
            }
          }
          else {
            elements = ListValue.split(":");
            for(int j=0;j<elements.length;j++){
              Vec.add(elements[j]);
              if(j != elements.length-1)
                List_val = List_val+elements[j]+",";
              else
                List_val = List_val + elements[j];
            }
          }
          if(Vec.size()>0){
			for(int k =0; k < Vec.size(); k++) {
          if(!Vec.contains(Default_Val)) {
              flag=false;
              JOptionPane.showMessageDialog(this, "Default value for list should be one of these value ( "+List_val + " ) " + " for Command User Interface Arguments table for row: " + (i + 1) + ".", "Error Message", JOptionPane.ERROR_MESSAGE);
              return flag;
          }
		}
	}
     
      }

      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "validateCommandArgsTableInput", "", "","Exception in Validating commnad Args table data", e);
      return false;
    }
    return flag;
  }
  /**
   * Runs the form checks, then, only if they pass, the list-default checks. It then rebuilds
   * rowData, updates the caller's table model and disposes the dialog. A new command becomes a new
   * row; an edited one replaces the table row whose last column holds selectedIndex. If any check
   * fails, the dialog stays open.
   */
  private void eventApplyData() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "eventApplyData", "","", "Method started");
    }
    try {
      if (isValidData()&&validateCommandArgsTableInput(myTableModel)) {
        rowData = getDataFromFields();

        if (selectedIndex == -1) {//case when Add button is pressed.
          // The group text plus " * " replaces everything before the first '|': group "Disk" with
          // "Disk|df|..." gives "Disk * |df|...". isValidData refuses '*' in the group name, so a
          // " * " before the first '|' can only be this marker.
          rowData= comboBoxGroupName.getEditor().getItem()+" * "+(rowData.substring(rowData.indexOf("|"),rowData.length()));
          siteTableModel.addRow(getDataForTable());
        } else {
          //check if table row has been edited
          if(selectedIndex<vecSiteList.size()){
          String originalLine=vecSiteList.get(selectedIndex);
          if(!originalLine.equals(rowData)) {
            rowData = comboBoxGroupName.getEditor().getItem()+" * "+(rowData.substring(rowData.indexOf("|"),rowData.length()));
          }
          }
          else
          {
            rowData = comboBoxGroupName.getEditor().getItem()+" * "+(rowData.substring(rowData.indexOf("|"),rowData.length()));
          }
          //Now find the row to be edited in table model
          for(int i =0; i<siteTableModel.getRowCount();i++){
            int mLineNumber =-1;
            mLineNumber=Integer.parseInt(siteTableModel.getValueAt(i,siteTableModel.getColumnCount()-1).toString());

            if(selectedIndex==mLineNumber){
              siteTableModel.removeRow(i);
              siteTableModel.insertRow(i,getDataForTable());
            }
          }

        }

        isDisposeCalled = true;
        dispose();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataFromFields", "","", "Exception in getting data from fields : ", e);
    }
  }

  /**
   * Converts rowData into a 14-cell table row. Cell 0 is a TRUE check; cells 1 to 11 are fields 0
   * to 10; fields 11 to 15, the NA placeholders, are skipped; cell 12 is the description and cell
   * 13 the line number. Loop index i maps to field i - 1, so i runs up to the field count
   * inclusive. rowData already carries the marker, so cell 1 shows the group as, for example,
   * "Disk * ".
   */
  private Object[] getDataForTable() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "getDataForTable", "","", "Method started");
    }
    try {
          String[] dataValue = rowData.split("\\|");
          Object[] toDisplay = new Object[14];
          int localIndex = 1;
          for (int i = 0; i <= dataValue.length; i++) {
            if (i == 0) {
              toDisplay[0] = Boolean.TRUE;
            } else {
                  //fields 11 to 15 are not shown in table
                  if (i == 12) {
                    continue;
                  }
                  if (i == 13) {
                    continue;
                  }
                  if(i==14) {
                    continue;
                  }
                  if(i==15){
                    continue;
                  }
                  if(i==16){
                    continue;
                  }
                  toDisplay[localIndex] = dataValue[i - 1];
                  localIndex++;

              }
          }
          // A new row's number follows the last row's. With 10 listed lines and 10 rows, the last
          // numbered 9, the new row gets 10. If the list is longer than the table, it gets the
          // list size, unless the last number is at or past it, in which case it gets that number
          // plus one: 8 rows, a list of 10 and last 12 give 13. An empty table gives the list
          // size. The result stays in selectedIndex.
          if(selectedIndex==-1) {//if command is newly added
            int rowCount = siteTableModel.getRowCount();
            int colCount = siteTableModel.getColumnCount();
            if(rowCount>0) {
              Object obj = siteTableModel.getValueAt(rowCount - 1, colCount-1);//colCount - n  , here n refers number of column from right
              int IndexNumber = (Integer) Integer.parseInt(obj.toString());

              if(vecSiteList.size()>siteTableModel.getRowCount()){//some rows have been deleted from table
                if(IndexNumber>=vecSiteList.size())
                  selectedIndex=IndexNumber+1;
                else
                  selectedIndex=vecSiteList.size();
              }else {//normal Addition
                selectedIndex=IndexNumber + 1;
              }
            }
            else {//table is empty
              selectedIndex=vecSiteList.size();
            }
          }
          // The line number goes in the last cell, which eventApplyData matches against
          // selectedIndex when editing.
          toDisplay[toDisplay.length - 1] = selectedIndex;
          return toDisplay;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getDataFromFields", "","", "Exception in getting data from fields : ", e);
      return null;
    }
  }

  /**
   * Builds the 17-field saved line: the group text from the combo editor, display name, actual
   * command, role, servers, keyword ("NA" when blank), view type, header flag, separator text,
   * argument text from RunCommandUIArgsParse, max inline count, five "NA" fields and the
   * description. removeInvalidLines keeps only lines with this field count. Returns null if
   * building fails.
   */
  private String getDataFromFields() {
    if (Start.debugLevel > 0) {
      Log.debugLogAlways(className, "getDataFromFields", "","", "method started");
    }
    String inLine = null;
    try {
      RunCommandUIArgsParse trd = new RunCommandUIArgsParse();
      String keyword;
      if(txtFieldFilterKeyword.getText().trim().equalsIgnoreCase(""))
        keyword="NA";
      else
      keyword = txtFieldFilterKeyword.getText().trim();
      inLine = comboBoxGroupName.getEditor().getItem() + "|" +
              txtFieldCommandName.getText() + "|" +
              txtFieldActualCommand.getText() + "|" +
              comboBoxRole.getSelectedItem() + "|" +
              getCheckedServersValueFromComboBox() + "|" +
              keyword + "|" +
              comboBoxViewType.getSelectedItem() + "|" +
              comboBoxIsHeaderContains.getSelectedItem() + "|" +
              ((Separator)comboBoxSeparator.getSelectedItem()).getSeparator() + "|" + trd.getValuefromtable(myTableModel) + "|" +
              spinnerFieldMaxInLineArgs.getValue().toString() + "|NA|NA|NA|NA|NA|" + txtFieldDescription.getText();
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "getDataFromFields", "", "","Data : " + inLine);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className,"getDataFromFields", "","", "Exception in getting data from fields : ", e);
    }
    return inLine;
  }

  /**
   * Each constant carries the text written into the saved line and matched by mapSepratorElement;
   * the combo shows the constant's name, which is its toString.
   */
  private enum Separator{
    NA("NA"),
    Tab("Tab"),
    Space("Space"),
    Comma(","),
    Pipe("Pipe"),
    SemiColon(";"),
    Hash("#"),
    Colon(":"),
    Dollar("$"),
    Dash("-"),
    BackSlash("\\");

    private final String separator;

    Separator(String separator) {
      this.separator = separator;
    }

   public String getSeparator() {
      return separator;
    }
  }
  /**
   * Collects the view row indices whose column 0 holds Boolean TRUE, skipping any non-Boolean
   * value there.
   */
  private ArrayList<Integer> getSelectedCheckBoxes() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "getSelectedCheckBoxes", "", "","Method called ");
    }

    ArrayList<Integer> vec = new ArrayList<Integer>();
    try {
      for (int i = 0; i < tableCommanUIArgs.getRowCount(); i++) {
        if (tableCommanUIArgs.getValueAt(i, 0) instanceof Boolean) {
          if ((Boolean) tableCommanUIArgs.getValueAt(i, 0)) {
            vec.add(i);
          }
        }
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "refreshTableData", "", "","Exception in refreshing table", e);
    }
    return vec;
  }
  /**
   * Removes every checked row, or asks the user to select rows when none is checked. The remove
   * button is disabled once the table is empty, and eventAddRowToCommandUIArgsTable enables it
   * again.
   */
  private void eventRemoveRowToCommandUIArgsTable() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "eventRemoveRowToCommandUIArgsTable", "","", "MethodStarted....");
    }
    try {
      int rows=myTableModel.getRowCount();
      if (Start.debugLevel > 1) {
        Log.debugLogAlways(className, "eventRemoveRowToCommandUIArgsTable", "","", "No of Rows "+rows);
      }
int i = getSelectedCheckBoxes().size();
if(i==0)
{
    JOptionPane.showMessageDialog(this, "Please select row(s) to delete.");
}
        else{
        deleteRows();
    }
      if(myTableModel.getRowCount()<=0){
        btnRemove.setEnabled(false);
        }
    } catch (Exception e) {
      Log.stackTraceLog(className, "eventRemoveRowToCommandUIArgsTable", "","", "Exception in adding row : ", e);
    }
  }
  /**
   * Removes the first checked row and its flag entry together, so vecForCellEditable stays aligned
   * with the model, then calls itself again. Removing one row per call avoids the index shift a
   * forward loop would hit. The recursion ends at the first pass that finds no checked row, so its
   * depth is the number of checked rows plus one.
   */
  private void deleteRows() {
      if (Start.debugLevel > 1) {
          Log.debugLogAlways(className, "deleteRows", "","", "Method called");
      }
    try{
        int rowCount = tableCommanUIArgs.getRowCount();
        boolean test=false;
        for (int i = 0; i < rowCount; i++) {
            if((Boolean)tableCommanUIArgs.getValueAt(i, 0 ) ==true){
                myTableModel.removeRow(i);
                vecForCellEditable.remove(i);
                test=true;
                break;
            }
        }
        if(test)
            deleteRows();
    } catch (Exception e) {
            Log.stackTraceLog(className, "deleteRows", "", "","Exception in deleteing rows ", e);
        }
    return;
    }

  /**
   * Appends a TextBox row. The editable flags are added before addRow, because isCellEditable
   * reads vecForCellEditable by row and the new row needs its entry as soon as it exists. Columns
   * 0 to 4 start editable, while 5 to 7 (min, max, list) hold the bold DISABLED marker, matching
   * the TextBox profile in MyComboBoxChangeListener.
   */
  private void eventAddRowToCommandUIArgsTable() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "eventAddRowToCommandUIArgsTable", "","", "MethodStarted");
    }
    try {
      Object[] row = new Object[8];
      row[0] = false;
      row[1] = "TextBox";
      row[2] = "";
      row[3] = "";
      row[4] = "";
      row[5] = "";
      row[6] = "";
      row[7] = "";
      Boolean[] cellEditable=new Boolean[]{true,true,true,true,true,false,false,false};
      String Disabled="<HTML><b>DISABLED</b></HTML>";
      vecForCellEditable.addElement(cellEditable);
      myTableModel.addRow(row);
      int editingRow=tableCommanUIArgs.getRowCount()-1;
      tableCommanUIArgs.setValueAt(Disabled,editingRow,5);
      tableCommanUIArgs.setValueAt(Disabled,editingRow,6);
      tableCommanUIArgs.setValueAt(Disabled,editingRow,7);
      btnRemove.setEnabled(true);
    } catch (Exception e) {
      Log.stackTraceLog(className, "eventAddRowToCommandUIArgsTable","","","Exception in adding row : ", e);
    }
  }

  /**
   * Checks the form in a fixed order and stops at the first failure, showing an error and focusing
   * the field. The group name must be non-blank and free of '*' and '|'; display name, actual
   * command and description must be non-blank and free of '|'. At least one server must be
   * checked, the keyword must be free of '|', and the spinner value numeric. The table check then
   * decides the result. '|' separates the saved line's fields and " * " is its change marker.
   */
  private boolean isValidData() {
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "isValidData", "", "", "Method Started");
    }
    try {
      //Empty command group name case
      if (comboBoxGroupName.getEditor().getItem().equals("")||comboBoxGroupName.getEditor().getItem().toString().contains("*")||comboBoxGroupName.getEditor().getItem().toString().contains("|")) {
        if(comboBoxGroupName.getEditor().getItem().equals(""))
        JOptionPane.showMessageDialog(this, "Group name can not be blank", "Error Message", JOptionPane.ERROR_MESSAGE);
        else
          JOptionPane.showMessageDialog(this, "Group name can not contain special character pipe(|) and star(*)", "Error Message", JOptionPane.ERROR_MESSAGE);
        comboBoxGroupName.requestFocusInWindow();
        return false;
      }
      //Empty command name case
      if (txtFieldCommandName.getText().equals("")||txtFieldCommandName.getText().contains("|")) {
        if(txtFieldCommandName.getText().equals(""))
        JOptionPane.showMessageDialog(this, "Command display name can not be blank", "Error Message", JOptionPane.ERROR_MESSAGE);
        else
          JOptionPane.showMessageDialog(this, "Command display name can not contain special character pipe(|)", "Error Message", JOptionPane.ERROR_MESSAGE);
        txtFieldCommandName.requestFocusInWindow();
        return false;
      }
      //Empty actual command name
      if (txtFieldActualCommand.getText().equals("")||txtFieldActualCommand.getText().contains("|")) {
        if(txtFieldActualCommand.getText().equals(""))
        JOptionPane.showMessageDialog(this, "Actual command name can not be blank", "Error Message", JOptionPane.ERROR_MESSAGE);
        else
          JOptionPane.showMessageDialog(this, "Actual command name can not contain special character pipe(|)", "Error Message", JOptionPane.ERROR_MESSAGE);
        txtFieldActualCommand.requestFocusInWindow();
        return false;
      }
      //Empty Servers check
      if (!isAnyServerSelected()) {
        JOptionPane.showMessageDialog(this, "Select atleast one server", "Error Message", JOptionPane.ERROR_MESSAGE);
        comboBoxServerType.requestFocusInWindow();
        return false;
      }
      //Empty Description
      if (txtFieldDescription.getText().equals("") || txtFieldDescription.getText().contains("|")) {
        if (txtFieldDescription.getText().equals(""))
          JOptionPane.showMessageDialog(this, "Description can not be blank", "Error Message", JOptionPane.ERROR_MESSAGE);
        else
          JOptionPane.showMessageDialog(this, "Description can not contain special character pipe(|)", "Error Message", JOptionPane.ERROR_MESSAGE);
        txtFieldDescription.requestFocusInWindow();
        return false;
      }
      if (txtFieldFilterKeyword.getText().contains("|")) {
          JOptionPane.showMessageDialog(this, "Filter keyword can not contain special character pipe(|)", "Error Message", JOptionPane.ERROR_MESSAGE);
          txtFieldFilterKeyword.requestFocusInWindow();
          return false;
      }
      try{
        //giving a Dummy call on purpose to check whether the text entered in Max InLine Argument is integer or not
        int dummy =  Integer.parseInt(spinnerFieldMaxInLineArgs.getValue().toString());
      }catch(Exception e){
        JOptionPane.showMessageDialog(this, "Max InLine Arguments should be number.", "Error Message", JOptionPane.ERROR_MESSAGE);
          txtFieldFilterKeyword.requestFocusInWindow();
          return false;
      }
      if(isValidTableData())
      return true;
    }catch (Exception e){
      Log.stackTraceLog(className,"isValidData","","","Exception in " , e);
      return false;
    }
    return false;
  }
  /**
   * Checks each cell, row by row and left to right. No cell may contain ',', '|', '"' or '$'. Min
   * (column 5) and max (column 6) must be integers unless they hold the DISABLED marker, and max
   * must exceed min. For Spinner and TextBoxNumeric rows the default must lie between them
   * inclusive. Only the Command Argument and Default Value columns may be blank. For example, min
   * 1, max 10, default 11 fails; min 5, max 5 fails; min 1, max 10, default 10 passes.
   */
  private boolean isValidTableData(){
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className, "isValidData", "", "", "MethodStarted");
    }
    try{
      for(int row=0; row<tableCommanUIArgs.getRowCount();row++){
        for(int column=0;column<tableCommanUIArgs.getColumnCount();column++){
          String ColumnName=tableCommanUIArgs.getColumnName(column);
          String ColumnValue=tableCommanUIArgs.getValueAt(row,column).toString();
          if(ColumnValue.contains(",")||ColumnValue.contains("|")||ColumnValue.contains("\"")||ColumnValue.contains("$")){
            JOptionPane.showMessageDialog(this,"Table data for row: "+(row+1)+" of column "+"\""+ColumnName+"\""+" can not contain special characters like comman (,) , pipe (|), quotes (\") and dollar($) in Command User Interface Arguments table.", "Error Message", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          if(column == 5 || column == 6 ) {
            int i = 0;
            if(!ColumnValue.equalsIgnoreCase("<HTML><b>DISABLED</b></HTML>")){
            try {
              i = Integer.parseInt(ColumnValue.trim());
            } catch (NumberFormatException e) {
              JOptionPane.showMessageDialog(this, "Enter only numeric data in Max and Min value columns of Command User Interface Arguments table for row: "+(row+1)+".", "Error Message", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            // Column 5 of the same row was checked on the previous pass; if it holds the DISABLED
            // marker, parsing it here fails and the row is reported as non-numeric.
            if(column == 6){
              int MinValue = 0;
              try {
                MinValue =  Integer.parseInt(tableCommanUIArgs.getValueAt(row,5).toString().trim());
                if(i <= MinValue) {
                  JOptionPane.showMessageDialog(this, "Min value cannot be greater than or equal to MaxValue" + " in Command User Interface Arguments table for row: " + (row + 1) + ".", "Error Message", JOptionPane.ERROR_MESSAGE);
                  return false;
                }
                String ButtonType=tableCommanUIArgs.getValueAt(row,1).toString();
                if(ButtonType.equals("Spinner") || ButtonType.equals("TextBoxNumeric")){
                  int DefaultValue = Integer.parseInt((tableCommanUIArgs.getValueAt(row,4).toString().trim()));
                  if(DefaultValue>i || DefaultValue < MinValue) {
                    JOptionPane.showMessageDialog(this, "Default value should be in range of Max and Min values (inclusive) " + "in Command User Interface Arguments table for row: " + (row + 1) + ".", "Error Message", JOptionPane.ERROR_MESSAGE);
                    return false;
                  }
                }
              } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this, "Enter only numeric data in Max , Min and default value columns " + "of Command User Interface Arguments table for row: " + (row + 1) + ".", "Error Message", JOptionPane.ERROR_MESSAGE);
                return false;
              }
            }
          }
        }
        // Column 0 holds a Boolean whose text is "true" or "false", so it never counts as blank.
        if(ColumnValue.trim().equals("") & column!=3 & column!=4){//Command Argument and Default Value columns may be blank
          JOptionPane.showMessageDialog(this, "Column "+"\""+ColumnName+"\""+" cannot be blank for row : "+(row+1)+" in Command User Interface Arguments table.", "Error Message", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        }
      }
      return true;
    }catch (Exception e){
      Log.stackTraceLog(className,"isValidTableData","","","Exception in " , e);
      return false;
    }
  }
  /**
   * True as soon as any item, ALL included, is checked.
   */
  private boolean isAnyServerSelected(){
    for(int i = 0; i < comboBoxServerType.getItemCount(); i++){
      CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(i);
      if(Item.state) return true;
      }
	return false; 
  }
  /**
   * Joins the names of the checked servers from index 1 on, so ALL itself is never written, and
   * item names are written rather than the ids shown in the editor text. For example, Linux and
   * HPUX checked give "Linux,HPUX" once the trailing comma is cut. This needs at least one checked
   * server after ALL, so that there is a comma to cut.
   */
  private String getCheckedServersValueFromComboBox(){
    if (Start.debugLevel > 1) {
      Log.debugLogAlways(className,"getCheckedServersValueFromComboBox", "","", "Method started");
    }
    String server =  "";
    String serverValue;
    for(int i = 1; i < comboBoxServerType.getItemCount(); i++){
      CheckComboServers Item = (CheckComboServers)comboBoxServerType.getItemAt(i);
      if(Item.state){
        server = server + Item.name + ",";
       }
     }
    serverValue = server.substring(0, server.length()-1);
    return serverValue;
	}

  /**
   * Applies a six-flag profile to columns 2 to 7 of a row, with flag i controlling column i + 2. A
   * disabled cell gets the DISABLED marker and an enabled cell is reset to empty, so changing the
   * button type clears the row's label, argument, default, min, max and list entries. The matching
   * vecForCellEditable entries are updated so isCellEditable follows the profile.
   */
  private void enableColumns(int row,Boolean[] value) {
      if (Start.debugLevel > 0) {
          Log.debugLogAlways(className, "enableColumns", "", "", "Method started");
 }
    try {
      String Disabled = "<HTML><b>DISABLED</b></HTML>";
      for (int i = 0; i < value.length; i++) {
        if(!value[i])//disabled columns show the DISABLED marker
          tableCommanUIArgs.setValueAt(Disabled,row,i+2);
          else
          tableCommanUIArgs.setValueAt("",row,i+2);
          vecForCellEditable.get(row)[i + 2]=value[i];
        }
      } catch (Exception e) {
          Log.stackTraceLog(className, "enableColumns", "", "", "Exception in ", e);
      }
    }
  /**
   * Table model whose editability comes from the per-row flags in vecForCellEditable, indexed
   * [row][column], and whose column classes come from row 0's values.
   */
  class MyTableModel extends DefaultTableModel {

    Vector<Object[]> data;
  Vector<Object> columns;
  private static final long serialVersionUID = 1L;

  public MyTableModel(Vector<Object[]> data, Vector<Object> columns) {
    super((Vector)data, columns);
    this.data = data;
    this.columns = columns;
  }


  @Override
  public boolean isCellEditable(int row, int column) {

    // Expects an entry in vecForCellEditable for every row index in the model.
    return vecForCellEditable.get(row)[column];
  }

  @Override
  public Class<?> getColumnClass(int column) {

    // Row 0 decides each column's class: column 0 holds a Boolean, so JTable uses its check-box
    // editor there, while the others hold Strings.
    return getValueAt(0, column).getClass();
  }
}
  /**
   * Listens to the Button Type combo used as the column 1 editor. On a selection (getStateChange 1
   * is ItemEvent.SELECTED) it applies a flag profile for columns 2 to 7 to the row being edited,
   * chosen by type index. TextBox enables label, argument and default; TextBoxNumeric and Spinner
   * add min and max; ListBox enables label, argument and list; CheckBox enables label and
   * argument; RadioButton enables only default and list. Nothing happens when no row is being
   * edited. fireTableDataChanged then repaints every row.
   */
  class MyComboBoxChangeListener implements ItemListener{
    private JComboBox comboBox;
    public MyComboBoxChangeListener(JComboBox comboBox){
      if (Start.debugLevel > 0) {
        Log.debugLogAlways("MyComboBoxChangeListener", "MyComboBoxChangeListener", "","", "Constructor started");
      }
      this.comboBox=comboBox;
    }
    @Override
    public void itemStateChanged(ItemEvent e) {
      if (Start.debugLevel > 0) {
        Log.debugLogAlways(className, "itemStateChanged", "", "","Method started");
 }
      try {
        if (e.getStateChange() == 1) {
          int selectedIndex = comboBox.getSelectedIndex();
          int editingRow = tableCommanUIArgs.getEditingRow();
          if(editingRow != -1) {
            switch (selectedIndex) {
              case 0: {
                Boolean[] cellEditable = new Boolean[]{true, true, true, false, false, false};
                enableColumns(editingRow, cellEditable);
                break;
              }
              case 1: {
                Boolean[] cellEditable = new Boolean[]{true, true, true, true, true, false};
                enableColumns(editingRow, cellEditable);
                break;
              }
              case 2: {
                Boolean[] cellEditable = new Boolean[]{true, true, true, true, true, false};
                enableColumns(editingRow, cellEditable);
                break;
              }
              case 3: {
                Boolean[] cellEditable = new Boolean[]{true, true, true, false, false, true};
                enableColumns(editingRow, cellEditable);
                break;
              }
              case 4: {
                Boolean[] cellEditable = new Boolean[]{true, true, false, false, false, false};
                enableColumns(editingRow, cellEditable);
                break;
              }
              case 5: {
                Boolean[] cellEditable = new Boolean[]{false, false, true, false, false, true};
                enableColumns(editingRow, cellEditable);
                break;
              }
              default: {
                Boolean[] cellEditable = new Boolean[]{true, true, true, true, true, true};
                enableColumns(editingRow, cellEditable);
              }
            }
            ((MyTableModel) tableCommanUIArgs.getModel()).fireTableDataChanged();
          }
         }
      }catch (Exception p){
        Log.stackTraceLog(className, "itemStateChanged", "", "","Exception in ", p);
      }
    }
  }

  /**
   * Renders every cell. Column 0's Boolean is drawn with a shared check box, and the list column's
   * tooltip gives the expected list format for RadioButton and ListBox rows. Rendering also ties
   * the check box to row selection in both directions.
   */
  class MyCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = -7042391037018392550L;
    JCheckBox checkBox = new JCheckBox();

    public MyCellRenderer() {
      super();
    }

    @Override
    public java.awt.Component getTableCellRendererComponent(JTable table,
                                                            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component comp = null;
      comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel label = (JLabel) comp;
      String buttonType=(String)table.getModel().getValueAt(row, 1);
      if(column==7 && buttonType.equalsIgnoreCase("RadioButton")){
        label.setToolTipText(" Standard format of list value is lable1:value1;label2:value2 e.g. start:true;restart:false");
      }else if(column ==7 && buttonType.equalsIgnoreCase("ListBox"))
        label.setToolTipText(" Standard format of list value is value1:value2:value3 e.g. 1:2:3 .");
      else
        label.setToolTipText(label.getText());
      checkBox.setBackground(table.getBackground());
      // For Boolean cells, the row's selection is forced to match the check box, so checking a box
      // selects its row and unchecking it deselects the row.
      if (table.getValueAt(row, column) instanceof Boolean) {
        Boolean selected = (Boolean) table.getValueAt(row, column);
        if (selected == true) {
          label.setBackground(table.getSelectionBackground());
        } else {
          label.setForeground(table.getForeground());
          label.setBorder(null);
        }
        if (value instanceof Boolean) {
          checkBox.setHorizontalAlignment(SwingConstants.CENTER);
          if (selected) {
            checkBox.setBackground(table.getSelectionBackground());
            checkBox.setSelected(true);
            if (!table.isRowSelected(row)) table.addRowSelectionInterval(row, row);
          } else {
            checkBox.setForeground(table.getForeground());
            checkBox.setSelected(false);
            if (table.isRowSelected(row)) table.removeRowSelectionInterval(row, row);
          }
          return checkBox;
        }
      } else if (isSelected) {
        table.setValueAt(Boolean.TRUE, row, 0);
        label.setBackground(table.getSelectionBackground());
      } else {
        table.setValueAt(Boolean.FALSE, row, 0);
        label.setBackground(table.getBackground());
      }
      return comp;
    }
  }
  /**
   * After Apply on a new command this holds the line number that getDataForTable assigned, no
   * longer -1.
   */
  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public boolean isDisposeCalled() {
    return isDisposeCalled;
  }

  /**
   * A check box used as the header renderer for one column. It takes the header's default label
   * and replaces its text with an icon of this check box, which is checked when the column's
   * header value is Status.SELECTED. A mouse listener on the header toggles that column for every
   * row when its header is clicked.
   */
  class HeaderRenderer extends JCheckBox implements TableCellRenderer {

    private static final long serialVersionUID = -4764593770215675945L;
    private final JLabel label = new JLabel("");
    private int targetColumnIndex;

    public HeaderRenderer(JTableHeader header, int targetColumnIndex) {
      super((String) null);
      this.targetColumnIndex = targetColumnIndex;
      setOpaque(false);
      setFont(header.getFont());
      header.addMouseListener(new MouseAdapter() {

        @Override
        public void mouseClicked(MouseEvent e) {
          JTableHeader header = (JTableHeader) e.getSource();
          JTable table = header.getTable();
          TableColumnModel columnModel = table.getColumnModel();
          int vci = columnModel.getColumnIndexAtX(e.getX());
          int mci = table.convertColumnIndexToModel(vci);
          if (mci == targetColumnIndex) {
            TableColumn tc = columnModel.getColumn(vci);
            // A click sets every row to checked when the header currently reads DESELECTED, and to
            // unchecked otherwise, then flips the header value. These model updates also reach
            // HeaderCheckBoxHandler, which recomputes the header from the rows.
            boolean b = Status.DESELECTED.toString().equals(tc.getHeaderValue()
                    .toString());
            TableModel m = table.getModel();
            for (int i = 0; i < m.getRowCount(); i++) {
              m.setValueAt(b, i, mci);
            }
            tc.setHeaderValue(b ? Status.SELECTED : Status.DESELECTED);
          }
        }
      });
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
      Component c = table.getTableHeader().getDefaultRenderer()
              .getTableCellRendererComponent(table, value, isSelected,
                      hasFocus, row, column);
      JLabel l = (JLabel) c;
      int mci = table.convertColumnIndexToModel(column);
      if (targetColumnIndex == mci) {
        if (value instanceof Status) {
          switch ((Status) value) {
            case SELECTED:
              setSelected(true);
              setEnabled(true);
              break;
            case DESELECTED:
              setSelected(false);
              setEnabled(true);
              break;
            default:
              setSelected(false);
              setEnabled(true);
              break;
          }
        } else {
          setSelected(false);
          setEnabled(true);
        }
        // The check box is wrapped in a label, and both in ComponentIcon, so the header label can
        // paint it as an icon in place of its text.
        label.setIcon(new ComponentIcon(this));
        l.setIcon(new ComponentIcon(label));
        l.setText(null);
      }
      return l;
    }
  }

  /**
   * Keeps the select-all header in step with the rows. On an update or delete touching the target
   * column, or all columns, it sets the header to SELECTED only when every row's value there is
   * TRUE, then repaints just that header cell. With no rows the loop does not run and the header
   * reads SELECTED. Inserts are ignored, so adding a row leaves the header as it was until a later
   * update.
   */
  class HeaderCheckBoxHandler implements TableModelListener {

    private final JTable table;
    private final int targetColumnIndex;

    public HeaderCheckBoxHandler(JTable table, int targetColumnIndex) {
      this.table = table;
      this.targetColumnIndex = targetColumnIndex;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
      if ((e.getType() == TableModelEvent.UPDATE || e.getType() == TableModelEvent.DELETE) && (e.getColumn() == targetColumnIndex || e.getColumn() == TableModelEvent.ALL_COLUMNS)) {
        int vci = table.convertColumnIndexToView(targetColumnIndex);
        TableColumn tc = table.getColumnModel().getColumn(vci);
        boolean allSelected = true;
        TableModel m = table.getModel();
        for (int i = 0; i < m.getRowCount(); i++) {
          Boolean b = (Boolean) m.getValueAt(i, targetColumnIndex);
          allSelected = allSelected && b;
          if (!allSelected) {
            break;
          }
        }
        if (allSelected) {
          tc.setHeaderValue(Status.SELECTED);
        } else {
          tc.setHeaderValue(Status.DESELECTED);
        }
        JTableHeader h = table.getTableHeader();
        h.repaint(h.getHeaderRect(vci));
      }
    }
  }

  /**
   * Header values for the select-all column; HeaderRenderer compares the header's text with
   * DESELECTED's name, so the constant names are part of that check.
   */
  private enum Status {

    SELECTED, DESELECTED
  }

  /**
   * Wraps a component as an Icon sized to the component's preferred size. paintIcon paints it
   * through SwingUtilities.paintComponent with the target as container, so it is drawn inside a
   * label without being added to it.
   */
  class ComponentIcon implements Icon {

    private final JComponent component;

    public ComponentIcon(JComponent c) {
      component = c;
    }

    @Override
    public int getIconWidth() {
      return component.getPreferredSize().width;
    }

    @Override
    public int getIconHeight() {
      return component.getPreferredSize().height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
      SwingUtilities.paintComponent(g, component, (Container) c, x, y,
              getIconWidth(), getIconHeight());
    }
  }
  public void setDisposeCalled(boolean isDisposeCalled) {
    this.isDisposeCalled = isDisposeCalled;
  }
  public static void main(String[] b) throws MalformedURLException{
    URL url = new URL("http://localhost:8010/netstorm/realTimeGraph/client/");
  }

}
