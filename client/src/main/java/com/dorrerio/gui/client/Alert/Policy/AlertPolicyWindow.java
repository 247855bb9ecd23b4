/*
 * Shows the alert policies of the current test run in a sortable table inside a dialog, and lets
 * the user add, edit, view, copy, delete, enable and disable them. The constructor builds the
 * toolbar and the table first, then fetches policies and rules from the dashboard servlet and
 * fills the table from policyList. Each server call sends an AlertExRuleManageDTO carrying the
 * user name, the test run and an operation code, and the policy list in the reply becomes
 * policyList before the table is rebuilt from it. Table rows map back to policyList through a
 * hidden sixth column holding each policy's list index, and the toolbar handlers collect the
 * checked rows through that column into checkedRow before acting. Editing and viewing hand a
 * policy to CreatePolicyWindow, and copying opens its own CreatePolicyWindow in copy mode.
 */
package com.dorrerio.gui.client.Alert.Policy;

import com.dorrerio.dashboard.client.DashboardServerServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.AlertRule;
import pac1.Bean.AlertEx.RuleDTO;
import pac1.Bean.DeepCopy;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * Acts as the single ActionListener for all six toolbar buttons and tells them apart by the action
 * command each button is given in createButtonPanel.
 */
public final class AlertPolicyWindow extends JDialog implements ActionListener {

  private JButton createPolicyButton;
  private JButton editButton;
  private JButton deleteButton;
  private JButton copyButton;
  private JButton enableButton;
  private JButton disableButton;

  /**
   * Whenever this list is replaced, updateTable has to run before checkedRow is read again,
   * because the indexes in the hidden column and in checkedRow describe positions in the list that
   * was shown.
   */
  ArrayList<AlertPolicy> policyList = new ArrayList<AlertPolicy>();
  private ArrayList<AlertRule> ruleList = new ArrayList<AlertRule>();
  /**
   * Base URL for the toolbar icons; createButtonPanel appends a file name such as add.png to it.
   */
  private String urlCodeBaseForIcons = Start.urlCodeBase.toString() + "../../images/Alert/";
  private JTable policyTable;
  private TableSorter sorter;
  private String className = "AlertPolicyWindow";
  /**
   * Holds policyList indexes, not view row numbers, of the rows whose checkbox is ticked;
   * getCheckedRowCount clears and refills it at the start of each button action.
   */
  private ArrayList<Integer> checkedRow = new ArrayList<Integer>();
  private CreatePolicyWindow createPolicyWindowObj;
  /**
   * Operation types passed to CreatePolicyWindow; ADD_OPERATION goes with a null policy, while the
   * other three go with an existing or copied policy.
   */
  public static int ADD_OPERATION = 0;
  public static int EDIT_OPERATION = 1;
  public static int VIEW_OPERATION = 2;
  public static int COPY_OPERATION = 3;

  /**
   * The given title is appended after a fixed prefix, so a null title, as main passes, shows the
   * text null.
   */
  public AlertPolicyWindow(String title1) {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "AlertPolicyWindow", "", "", "Method Called. ");
    }
    setTitle("Available Alert Policy(s) - " + title1);
    setLayout(new GridBagLayout());
    setBackground(new Color(124, 158, 178));
    // The GUI is built before initialize, because updateTable reads sorter and policyTable, which
    // createTablePanel creates.
    createAndShowGUI();
    // Raising the minimum size after pack enlarges a smaller packed dialog, so the centering below
    // uses the final size.
    setMinimumSize(new Dimension(840, 510));
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the dialog on the screen; for example, a 1920x1080 screen and an 840x510 dialog give
    // the point (540, 285).
    setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
    initialize();
    addWindowListener(new WindowAdapter() {

      public void windowClosing(WindowEvent e) {
        Log.debugLogAlways(className, "AlertPolicyWindow:Constructor", "", "", "Start.paramInitializerDTO = " + Start.paramInitializerDTO);
        // JDialog applies its default close operation after the listeners run, so setting
        // DISPOSE_ON_CLOSE here disposes the dialog on this same close instead of only hiding it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      }
    });
    // Shown only after initialize has filled the table, so the first paint already contains the
    // rows.
    setVisible(true);
  }

  private void initialize() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "initialize", "", "", "Method Called. ");
    }
    // Rules and policies are fetched first, so updateTable draws from the freshly received
    // policyList.
    getRuleAndPolicy();
    updateTable();
  }

  public void createAndShowGUI() {
    try {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "createAndShowGui", "", "", "Method Called. ");
      }
      GridBagConstraints cons = new GridBagConstraints();
      cons.anchor = GridBagConstraints.NORTHWEST;

      cons.gridx = 0;
      cons.gridy = 0;
      cons.anchor = GridBagConstraints.WEST;

      /*
       * Button Panel
       */
      cons.weighty = 0.1;
      // The button row gets weighty 0.1 and the table row gets weighty 99, so nearly all spare
      // height is given to the table's cell.
      cons.weightx = 1;
      add(createButtonPanel(), cons);
      cons.fill = GridBagConstraints.HORIZONTAL;
      cons.anchor = GridBagConstraints.NORTHWEST;
      cons.gridy = 1;
      cons.weighty = 99;
      cons.weightx = 1;
      add(createTablePanel(), cons);
      this.pack();
    } catch (Exception e) {
      // A failure while building is only printed; the dialog still opens with whatever parts were
      // added.
      e.printStackTrace();
    }
  }

  public JPanel createTablePanel() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "createTablePanel", "", "", "Method Called. ");
    }
    JPanel tablePanel = new JPanel();
    tablePanel.setLayout(new GridBagLayout());
    GridBagConstraints cons = new GridBagConstraints();
    cons.anchor = GridBagConstraints.NORTHWEST;

    // The first header starts as the text false; the header click handler compares it with an
    // empty string to decide between checking and clearing all boxes.
    Object[] columns = { "false", "Policy Name", "When to trigger", "Enabled", "Actions to Execute", "" };

    DefaultTableModel model = new DefaultTableModel((Object[][]) null, columns);
    // One sort type per column, in the same order as columns, handed to TableSorter together with
    // the model.
    String datatype[] = { "DoNotSort", "String", "String", "DoNotSort", "String", "DoNotSort" };
    sorter = new TableSorter(model, datatype);

    policyTable = new JTable(sorter) {
      // Columns 0 and 3 report Boolean so JTable draws them as checkboxes; column 0 is the
      // selection box, column 3 shows the enabled flag.
      public Class getColumnClass(int column) {
        switch (column) {
          case 0:
            return Boolean.class;
          case 3:
            return Boolean.class;
          case 4:
            return JPanel.class;
        }
        return String.class;
      }

      // Only the selection checkbox can be edited; the enabled flag in column 3 changes only
      // through the Enable and Disable buttons.
      public boolean isCellEditable(int row, int column) {
        if (column == 0) {
          return true;
        } else {
          return false;
        }
      }
    };

    // Listens for changes to the checkbox column and copies the checked state of the first changed
    // row into this listener's own CheckBoxTableRenderer.
    sorter.getTableModel().addTableModelListener(new TableModelListener() {

      CheckBoxTableRenderer renderer = new CheckBoxTableRenderer();

      public void tableChanged(TableModelEvent e) {

        int column = 0;
        if (e.getColumn() == column) {

          int firstRow = e.getFirstRow();

          if (firstRow > -1) {
            int index = 0;
            if (Boolean.TRUE.equals(sorter.getTableModel().getValueAt(e.getFirstRow(), e.getColumn()))) {

              renderer.setSelected(true);
            } else {
              renderer.setSelected(false);
            }

          }
        }

        // With no rows left, the renderer is set back to unchecked whatever the event was.
        if (policyTable.getRowCount() == 0) {
          renderer.setSelected(false);
        }

      }
    });
    // Every column gets the same header and cell renderer types, one new instance per column.
    for (int i = 0; i < policyTable.getColumnCount(); i++) {
      policyTable.getColumnModel().getColumn(i).setHeaderRenderer(new CustomHeaderRenderer(policyTable));

      policyTable.getColumnModel().getColumn(i).setCellRenderer(new CustomCellRenderer());
    }
    policyTable.setBackground(NSColor.tabelBackGroundColor());
    policyTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    policyTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    policyTable.setBorder(BorderFactory.createLineBorder(Color.black));
    policyTable.setFont(NSColor.mediumPlainFont());
    policyTable.setGridColor(NSColor.rightPanelcolor());
    policyTable.setCellSelectionEnabled(true);
    JTableHeader header = policyTable.getTableHeader();
    header.setBackground(new Color(179, 198, 230));
    header.setForeground(NSColor.tableHeaderFgColor());
    // Clicking the checkbox column header toggles all boxes by its header text: from the empty
    // text it ticks every row and shows Select all, and from any other text it clears them.
    // Because the header starts as false, the first click clears and blanks it, and only the
    // second click ticks all.
    header.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent e) {
        JTableHeader h = (JTableHeader) e.getSource();
        JTable table = h.getTable();
        TableColumnModel columnModel = table.getColumnModel();
        // The click position gives a view column, which is converted to a model column so the
        // toggle still follows the checkbox column if columns are reordered.
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = table.convertColumnIndexToModel(viewColumn);
        if (column == 0) {
          if (table.getRowCount() > 0) {
            if (columnModel.getColumn(0).getHeaderValue().equals("")) {
              table.addRowSelectionInterval(0, table.getRowCount() - 1);
              columnModel.getColumn(0).setHeaderValue("Select all");
              for (int i = 0; i < table.getRowCount(); i++) {
                table.getModel().setValueAt(true, i, 0);
              }
            } else {
              columnModel.getColumn(0).setHeaderValue("");
              table.removeRowSelectionInterval(0, table.getRowCount() - 1);
              for (int i = 0; i < table.getRowCount(); i++) {
                table.getModel().setValueAt(false, i, 0);
              }
            }
          }
        }
      }
    });
    // A click on the name or actions column opens the clicked policy read-only in a
    // CreatePolicyWindow.
    policyTable.addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        int row = policyTable.rowAtPoint(e.getPoint());
        int column = policyTable.columnAtPoint(e.getPoint());
        if (row != -1) {
          // The policy is found through the hidden index column, not the view row, because sorting
          // can put rows in a different order from policyList.
          int selectedRowIndex = Integer.parseInt(policyTable.getValueAt(row, 5).toString().trim());
          if (column == 1 || column == 4) {
            if (row < 0 || policyList.size() < row || policyTable.getRowCount() < row) {
              return;
            }
            getCreatePolicyWindow(policyList.get(selectedRowIndex), VIEW_OPERATION);
          }
        }
      }
    });

    policyTable.addMouseMotionListener(new MouseMotionAdapter() {

      public void mouseMoved(MouseEvent e) {
        JTable table = (JTable) e.getSource();
        table.getName();
        int col = table.columnAtPoint(new Point(e.getX(), e.getY()));
        // Shows a hand cursor over the three columns that react to clicks: the checkbox, the name
        // and the actions.
        if (col == 0 || col == 1 || col == 4) {
          table.setCursor(new Cursor(Cursor.HAND_CURSOR));
        } else {
          table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

      }
    });

    policyTable.setRowHeight(30);
    policyTable.getColumnModel().getColumn(0).setPreferredWidth(20);
    policyTable.getColumnModel().getColumn(0).setMaxWidth(20);
    policyTable.getColumnModel().getColumn(1).setPreferredWidth(150);
    policyTable.getColumnModel().getColumn(2).setPreferredWidth(350);
    policyTable.getColumnModel().getColumn(3).setPreferredWidth(60);
    policyTable.getColumnModel().getColumn(3).setMaxWidth(60);
    policyTable.getColumnModel().getColumn(4).setPreferredWidth(250);
    // Column 5 is forced to zero width and cannot be resized, so the list index stays in the model
    // and readable through getValueAt while taking no screen space.
    policyTable.getColumnModel().getColumn(5).setPreferredWidth(0);
    policyTable.getColumnModel().getColumn(5).setResizable(false);
    policyTable.getColumnModel().getColumn(5).setWidth(0);
    policyTable.getColumnModel().getColumn(5).setMinWidth(0);
    policyTable.getColumnModel().getColumn(5).setMaxWidth(0);

    policyTable.setFillsViewportHeight(true);
    policyTable.setBorder(BorderFactory.createLineBorder(Color.black));
    JScrollPane newPane = new JScrollPane(policyTable);
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.gridx = 0;
    cons.gridy = 20;
    cons.anchor = GridBagConstraints.WEST;
    cons.weightx = 1;

    tablePanel.add(newPane, cons);
    return tablePanel;
  }

  /**
   * Builds a non-floating toolbar of six icon buttons placed left to right in one GridBag row.
   */
  public JToolBar createButtonPanel() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "createButtonPanel", "", "", "Method Called. ");
    }
    JToolBar newToolBar = new JToolBar();
    newToolBar.setFloatable(false);
    newToolBar.setLayout(new GridBagLayout());
    GridBagConstraints cons = new GridBagConstraints();
    cons.anchor = GridBagConstraints.WEST;
    cons.gridy = 0;
    cons.gridx = 0; 

    ImageIcon addPolicyIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "add.png"));
    // The first five buttons keep weightx 0.1, and the last gets 99 below, so nearly all spare
    // width goes to the last cell and the buttons stay grouped at the left.
    cons.weightx = 0.1;
    createPolicyButton = new JButton("Add", addPolicyIcon);
    createPolicyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    createPolicyButton.setHorizontalTextPosition(SwingConstants.CENTER);
    newToolBar.add(createPolicyButton, cons);
    createPolicyButton.addActionListener(this);
    createPolicyButton.setPreferredSize(new Dimension(50, 40));
    createPolicyButton.setFont(new Font("serif", Font.PLAIN, 12));
    // This command string is the one actionPerformed compares against to start the add flow.
    createPolicyButton.setActionCommand("addPolicyBtn");
    cons.gridx = 1;

    ImageIcon editIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "alertedit.png"));
    editButton = new JButton("Edit", editIcon);
    editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    editButton.setHorizontalTextPosition(SwingConstants.CENTER);
    editButton.setPreferredSize(new Dimension(50, 40));
    newToolBar.add(editButton, cons);
    editButton.addActionListener(this);
    editButton.setFont(new Font("serif", Font.PLAIN, 12));
    editButton.setActionCommand("editButton");
    cons.gridx = 2;

    ImageIcon deleteIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "alertdelete.png"));
    deleteButton = new JButton("Delete", deleteIcon);
    deleteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    deleteButton.setHorizontalTextPosition(SwingConstants.CENTER);

    deleteButton.setPreferredSize(new Dimension(50, 40));
    deleteButton.setFont(new Font("serif", Font.PLAIN, 12));
    newToolBar.add(deleteButton, cons);
    deleteButton.addActionListener(this);
    deleteButton.setActionCommand("deleteButton");
    cons.gridx = 3;

    ImageIcon copyIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "copy.png"));
    copyButton = new JButton("Copy", copyIcon);
    copyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    copyButton.setHorizontalTextPosition(SwingConstants.CENTER);
    newToolBar.add(copyButton, cons);
    copyButton.setPreferredSize(new Dimension(50, 40));
    copyButton.setFont(new Font("serif", Font.PLAIN, 12));
    copyButton.addActionListener(this);
    copyButton.setActionCommand("copyButton");
    cons.gridx = 4;

    ImageIcon enableIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "apply_.png"));
    enableButton = new JButton("Enable", enableIcon);
    enableButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    enableButton.setHorizontalTextPosition(SwingConstants.CENTER);
    enableButton.setPreferredSize(new Dimension(50, 40));
    enableButton.setFont(new Font("serif", Font.PLAIN, 12));
    newToolBar.add(enableButton, cons);
    enableButton.addActionListener(this);
    enableButton.setActionCommand("enableButton");
    cons.gridx = 5;
    cons.weightx = 99;

    ImageIcon disableIcon = new ImageIcon(getUrl(urlCodeBaseForIcons + "alertinactivate.png"));
    disableButton = new JButton("Disable", disableIcon);
    disableButton.setPreferredSize(new Dimension(50, 40));
    disableButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    disableButton.setHorizontalTextPosition(SwingConstants.CENTER);
    newToolBar.add(disableButton, cons);
    disableButton.setFont(new Font("serif", Font.PLAIN, 12));
    disableButton.addActionListener(this);
    disableButton.setActionCommand("disableButton");
    return newToolBar;
  }

  /**
   * Builds the trigger text for column 2 by appending a label plus " , " for each enabled
   * transition, in the fixed order of the checks below and not in any order kept by the policy.
   */
  public String setEventsValue(AlertPolicy policy) {

    String event = "";

    if (policy.isCriticalToMajorEnabled()) {
      event = event + "Critical To Major , ";
    }

    if (policy.isCriticalToMinorEnabled()) {
      event = event + "Critical To Minor , ";
    }

    if (policy.isMajorToCriticalEnabled()) {
      event = event + "Major To Critical , ";
    }

    if (policy.isMajorToMinorEnabled()) {
      event = event + "Major To Minor , ";
    }

    if (policy.isMinorToCriticalEnabled()) {
      event = event + "Minor To Critical , ";
    }

    if (policy.isMinorToMajorEnabled()) {
      event = event + "Minor To Major , ";
    }

    if (policy.isEndedCriticalEnabled()) {
      event = event + "Alert Rule Voilation Ended - Critical , ";
    }

    if (policy.isEndedMajorEnabled()) {
      event = event + "Alert Rule Voilation Ended - Major , ";
    }

    if (policy.isEndedMinorEnabled()) {
      event = event + "Alert Rule Voilation Ended - Minor , ";
    }

    if (policy.isForceClearEnabled()) {
      event = event + "Alert Rule Voilation Force Clear , ";
    }

    if (policy.getContinuousRule()) {
      event = event + "Alert Rule Continues In The Same State , ";
    }
    if (policy.isStartedCriticalEnabled()) {
      event = event + "Alert Rule Voilation Started - Critical , ";
    }

    if (policy.isStartedMajorEnabled()) {
      event = event + "Alert Rule Voilation Started - Major , ";
    }

    if (policy.isStartedMinorEnabled()) {
      event = event + "Alert Rule Voilation Started -Minor , ";
    }
    // Removes the three characters of the trailing " , "; for example, two enabled flags give
    // "Critical To Major , Minor To Major".
    event = event.substring(0, event.length() - 3);

    return event;
  }

  /**
   * Rebuilds every table row from policyList; a null list leaves the table untouched.
   */
  public void updateTable() {

    DefaultTableModel model = (DefaultTableModel) sorter.getTableModel();
    StringBuilder actionName;
    if (policyList != null) {

      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "updateTable", "", "", "Model RowsF :" + model.getRowCount());
      }
      // Rows are removed from the last one down, so each removal leaves the indexes still to be
      // removed valid.
      for (int i = model.getRowCount() - 1; i >= 0; i--) {
        model.removeRow(i);
      }
      for (int i = 0; i < policyList.size(); i++) {
        AlertPolicy alertPolicy = policyList.get(i);
        if (Start.debugLevel > 2) {
          Log.debugLogAlways(className, "updateTable", "", "", "Alert POlicy :" + alertPolicy);
        }
        // A null entry gets no row, but i still counts it, so the hidden index of later rows keeps
        // matching their position in policyList.
        if (alertPolicy != null) {

          String event = setEventsValue(alertPolicy);
          Object[] row = new Object[6];
          row[0] = false;
          row[1] = alertPolicy.getPolicyName();
          row[2] = event;
          row[3] = alertPolicy.isPolicyEnabled();
          // hidden column keeps the index of the policy in policyList
          row[5] = i;
          // Column 4 joins all actions of the policy; a policy with no actions leaves column 4
          // null.
          actionName = new StringBuilder();
          for (int j = 0; j < alertPolicy.getPolicyActionList().size(); j++) {

            AlertAction action = alertPolicy.getPolicyActionList().get(j);

            // The first action starts as name plus " : ", each later one adds a leading comma, so
            // two actions A and B read as "A : detail,B : detail".
            if (j == 0)
              actionName.append(alertPolicy.getPolicyActionList().get(j).getActionName() + " : ");
            else
              actionName.append("," + action.getActionName() + " : ");

            // The detail after the colon depends on the action type: a receiver for types 1 and 2,
            // a labelled summary for the other listed types, and nothing for a type not listed.
            if (action.getActionType() == 1)
              actionName.append(action.getEmailReceiver());
            else if (action.getActionType() == 2) {
              actionName.append(action.getSMSReceiver().toString());
            } else if (action.getActionType() == 7) {
              actionName.append("SNMP Trap(" + action.getSnmpSettings().getSNMPServer() + ")(" + action.getSnmpSettings().getPort() + ")");
            } else if (action.getActionType() == 10) {
              actionName.append("Send Alert to extension(" + action.getExtensionName() + ")");
            } 
            else if (action.getActionType() == 4) {
                actionName.append("Thread Dump("+action.getAlertThreadDumpDTO().getNumExecute()+")("+action.getAlertThreadDumpDTO().getInterval()+")");
              }
             else if (action.getActionType() == 8) {
                actionName.append("Heap Dump("+action.getAlertHeapDumpDTO().getNumExecute()+")("+action.getAlertHeapDumpDTO().getInterval()+")");
              }
             else if (action.getActionType() == 9) {
                actionName.append("CPU Profiling("+action.getAlertCpuProfilingDTO().getInterval()+")");
             }
             
            
            else if (action.getActionType() == 6) {
                actionName.append("TCP Dump("+action.getAlertTcpDumpDTO().getInterfaceName()+")");
             }
            else if (action.getActionType() == 5) {
                actionName.append("Run Script("+action.getRunCommandAction().getScriptName()+")");
              }
             // Column 4 holds the StringBuilder itself; it is reassigned on each pass and ends up
             // with all actions appended.
             row[4] = actionName;
                                    
          }
          model.addRow(row);
        }
      }
      // Hands the table header to the sorter again after the rows are replaced, and the change
      // event that follows tells listeners the whole data set changed.
      sorter.setTableHeader(policyTable.getTableHeader());
      model.fireTableDataChanged();
    }
  }

  /**
   * Sends the given policies with the given operation code, takes the server's reply list as the
   * new policyList, rebuilds the table and returns the reply's status flag.
   */
  public boolean updatePolicyList(ArrayList<AlertPolicy> plcyList, byte operationType) {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "updatePolicyList", "", "", "Method Called. Operation = " + operationType);
    }
    StringBuffer error = new StringBuffer();
    AlertExRuleManageDTO alertDto = new AlertExRuleManageDTO(Start.userName);
    alertDto.setTestRunNum(Start.testNum);
    alertDto.setAlertPolicyList(plcyList);
    alertDto.setOperationType(operationType);
    alertDto.setUserName(Start.userName);

    try {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "updatePolicyList", "", "", "Sending request to server for AlertPolicies");
      }

      DashboardServerServletClient client = new DashboardServerServletClient(Start.debugLevel);
      // The request is sent to the servlet at a path relative to Start.urlCodeBase; any failure is
      // collected into error, which this method does not read afterwards.
      AlertExRuleManageDTO alertDtoObject = (AlertExRuleManageDTO) client.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertDto, error);

      // The reply's list replaces the local one instead of changing policies in place, so the
      // table shows what the server holds after the operation.
      setPolicyList(alertDtoObject.getAlertPolicyList());
      updateTable();
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "updatePolicyList", "", "", "Saving Alert Policies Sucess:" + alertDtoObject.isStatus());
      }
      return alertDtoObject.isStatus();

    } catch (Exception e) {
      // Any exception, including one from reading a missing reply, is logged, leaves policyList
      // and the table unchanged, and makes the method return false.
      Log.stackTraceLog(className, "updatePolicyList", "", "", "Exception in Saving Alert Policies-", e);
    }
    return false;

  }

  /**
   * Sends the given policies to the server with operation code 26, then takes the list from the
   * reply as the new policyList and rebuilds the table.
   */
  public boolean deletePolicyList(ArrayList<AlertPolicy> plcyList) {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "deletePolicyList", "", "", "Method Called. Deleting policie(s) = " + plcyList);
    }
    StringBuffer error = new StringBuffer();
    AlertExRuleManageDTO alertDto = new AlertExRuleManageDTO(Start.userName);
    alertDto.setTestRunNum(Start.testNum);
    alertDto.setAlertPolicyList(plcyList);
    alertDto.setOperationType((byte) 26);
    alertDto.setUserName(Start.userName);

    try {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "deletePolicyList", "", "", "Sending request to server for AlertPolicies");
      }

      DashboardServerServletClient client = new DashboardServerServletClient(Start.debugLevel);
      AlertExRuleManageDTO alertDtoObject = (AlertExRuleManageDTO) client.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertDto, error);
      policyList = alertDtoObject.getAlertPolicyList();

      updateTable();
      // An empty table gets its checkbox header blanked, so the next header click starts by
      // ticking all rows instead of clearing them.
      if (policyTable.getRowCount() == 0) {
        policyTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("");
      }
      // The header is repainted separately, because changing a header value does not repaint it.
      policyTable.getTableHeader().repaint();
      policyTable.repaint();
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "deletePolicyList", "", "", "Saving Alert Policies Sucess:" + alertDtoObject.isStatus());
      }
      return alertDtoObject.isStatus();

    } catch (Exception e) {
      Log.stackTraceLog(className, "deletePolicyList", "", "", "Exception in Saving Alert Policies-", e);
    }
    return false;

  }

  /**
   * Fetches the current policy list with operation code 24 and stores it, always leaving
   * policyList non-null; it does not rebuild the table itself.
   */
  public void getExistingPolicies() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "getExistingPolicies", "", "", "Method Called. ");
    }

    AlertExRuleManageDTO alertExRuleManageDTO = null;
    StringBuffer error = new StringBuffer();

    alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
    alertExRuleManageDTO.setTestRunNum(Start.testNum);
    alertExRuleManageDTO.setOperationType((byte) 24);
    try {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "getExistingPolicies", "", "", "Sending request to server for Alert  configuration settings.");
      }
      DashboardServerServletClient client = new DashboardServerServletClient(Start.debugLevel);
      alertExRuleManageDTO = (AlertExRuleManageDTO) client.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, error);
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "getExistingPolicies", "", "", "Sending request to server for Alert  configuration settings.");
      }
      // A reply without a policy list, like an exception, leaves an empty list, so callers can
      // iterate without null checks.
      if (alertExRuleManageDTO.getAlertPolicyList() != null) {
        if (Start.debugLevel > 2) {
          Log.debugLogAlways(className, "getExistingPolicies", "", "", "policy list." + alertExRuleManageDTO.getAlertPolicyList());
        }
        policyList = alertExRuleManageDTO.getAlertPolicyList();

      } else {
        if (Start.debugLevel > 2) {
          Log.debugLogAlways(className, "getExistingPolicies", "", "", "policy list object is null");
        }
        policyList = new ArrayList<AlertPolicy>();
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getExistingPolicies", "", "", "Exception in creating thread to save configuation settings. - ", e);
      policyList = new ArrayList<AlertPolicy>();
    }
  }

  /**
   * Fetches both rules and policies with operation code 34, sending an empty RuleDTO for the
   * server to fill.
   */
  public void getRuleAndPolicy() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "readRule", "", "", "Method Called. ");
    }
    AlertExRuleManageDTO alertExRuleManageDTO = null;
    StringBuffer error = new StringBuffer();

    alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
    RuleDTO ruleDTO = new RuleDTO();
    alertExRuleManageDTO.setRuleDTO(ruleDTO);
    alertExRuleManageDTO.setTestRunNum(Start.testNum);
    alertExRuleManageDTO.setOperationType((byte) 34);
    try {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "readRule", "", "", "Sending request to server for AlertActions.");
      }
      DashboardServerServletClient client = new DashboardServerServletClient(Start.debugLevel);
      alertExRuleManageDTO = (AlertExRuleManageDTO) client.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, error);
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "readRule", "", "", "Sending request to server for Alert  configuration settings.");
      }
      // A reply without a policy list keeps the current policyList, which at construction is the
      // empty list made by its field initializer.
      if (alertExRuleManageDTO.getAlertPolicyList() != null) {
        setPoliciesInPolicyList(alertExRuleManageDTO.getAlertPolicyList());

      } 

      if (alertExRuleManageDTO.getRuleDTO().getArrAlertRules() != null) {
        if (Start.debugLevel > 2) {
          Log.debugLogAlways(className, "readRule", "", "", "Going to clear the Alert count in gui.");
        }

        ruleList = alertExRuleManageDTO.getRuleDTO().getArrAlertRules();
     }
      else
      {
        ruleList = new ArrayList<AlertRule>();
      }
      // Ensures policyList is non-null after a successful reply, since updateTable skips a null
      // list.
      if (policyList == null) {
        policyList = new ArrayList<AlertPolicy>();
      }
    } catch (Exception e) {
      // Any failure, including a reply without a RuleDTO, leaves both lists empty, so the dialog
      // opens with an empty table.
      Log.stackTraceLog(className, "readRule", "", "", "Exception in creating thread to save configuation settings. - ", e);
      ruleList = new ArrayList<AlertRule>();
      policyList = new ArrayList<AlertPolicy>();
    }
  }

  /**
   * Replaces the list object itself without copying it and without rebuilding the table.
   */
  public void setPoliciesInPolicyList(ArrayList<AlertPolicy> plcyList) {
    this.policyList = plcyList;
  }

  /**
   * Copies the first checked policy under a new name; actionPerformed calls it only when exactly
   * one row is checked.
   */
  public void copyPolicy() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "copyPolicy", "", "", "Method Called. ");
    }

    int selectedIndex = checkedRow.get(0);
    AlertPolicy selectedPolicy = new AlertPolicy();
    selectedPolicy = policyList.get(selectedIndex);

    // A deep copy is taken so renaming the copy and changing its actions leave the original policy
    // untouched.
    AlertPolicy newPolicy = (AlertPolicy) DeepCopy.copy(selectedPolicy, "AlertPolicyObj");
    String policyName = JOptionPane.showInputDialog("Enter new name for " + selectedPolicy.getPolicyName() + " Policy", selectedPolicy.getPolicyName());
    // Cancelling the prompt returns null and aborts the copy with no message.
    if (policyName == null) {
      return;
    } else if (policyName.equals("")) {
      // An empty entry shows a message and creates no copy; an entry of only spaces passes this
      // check, is trimmed to empty and is rejected by validationPolicy instead.
      JOptionPane.showMessageDialog(this, "Enter Name for Policy");
    } else {
      newPolicy.setPolicyName(policyName.trim());
      // validationPolicy returns true when the name is blank or already taken, so only a false
      // result goes on with the copy.
      boolean flag = validationPolicy(newPolicy);
      if (!flag) {
        policyList.add(newPolicy);
        CreatePolicyWindow createPolicyWindowObject = new CreatePolicyWindow(this, AlertPolicyWindow.COPY_OPERATION, newPolicy);
        newPolicy.setPolicyName(policyName.trim());
        // The copy is appended to policyList first, so the size passed here already counts the new
        // policy.
        createPolicyWindowObject.savePolicyObject(newPolicy, false, policyList.size());
        
        // Adds the new policy name to every one of its actions that does not list it yet, so no
        // action lists the same name twice.
        for(int k=0;k<newPolicy.getPolicyActionList().size();k++)
         {
           if(!newPolicy.getPolicyActionList().get(k).getPolicyList().contains(newPolicy.getPolicyName()))
           {
             newPolicy.getPolicyActionList().get(k).addPolicy(newPolicy.getPolicyName());
           }
         }
        updateTable();
      }
    }
  }

  /**
   * Returns true when the name is rejected: when it is blank, or when it exactly equals, case
   * included, a trimmed name in column 1 of any table row, showing a message either way.
   */
  public boolean validationPolicy(AlertPolicy policy) {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "validationPolicy", "", "", "Method Called. ");
    }
    if (policy.getPolicyName().trim().equals("")) {
      JOptionPane.showMessageDialog(null, "Enter Policy Name");
      return true;
    } else {

      String policyName = "";

      // The check reads names from the table rows, so a policy added to policyList without a
      // rebuild is not compared.
      for (int i = 0; i < policyTable.getRowCount(); i++) {
        policyName = policyTable.getValueAt(i, 1).toString().trim();
        if (policy.getPolicyName().equals(policyName)) {
          JOptionPane.showMessageDialog(null, "Already Exist with Same Name");
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Disposes any editor opened earlier through this method before opening a new one for the given
   * policy and operation.
   */
  public void getCreatePolicyWindow(AlertPolicy policyObject, int operationType) {
    if (createPolicyWindowObj != null) {
      createPolicyWindowObj.dispose();
      createPolicyWindowObj = null;
    }
    createPolicyWindowObj = new CreatePolicyWindow(this, operationType, policyObject);
  }

  /**
   * Returns null and logs the error when the string is not a valid URL.
   */
  private URL getUrl(String name) {
    try {
      return new URL(name);
    } catch (MalformedURLException mue) {
      Log.stackTraceLog(className, "getURL", "", "", "Malformed Url", mue);
    }
    return null;
  }

  /**
   * Dispatches on the command string set in createButtonPanel; each branch checks how many rows
   * are ticked before acting.
   */
  public void actionPerformed(ActionEvent e) {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called. ");
    }
    // Refreshes checkedRow from the checkboxes first, so every branch works on the current ticks.
    getCheckedRowCount();
    if (e.getActionCommand().equals("addPolicyBtn")) {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called. create policy button ");
      }
      // Add opens an empty editor and needs no checked row.
      getCreatePolicyWindow(null, ADD_OPERATION);

    } else if (e.getActionCommand().equals("editButton")) {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called. with edit button ");
      }
      if (checkedRow.size() == 0) {
        JOptionPane.showMessageDialog(this, "Select at least one Policy to Edit");
      } else if (checkedRow.size() > 1) {
        JOptionPane.showMessageDialog(this, "Select only one Policy to Edit");
      } else {
        if (Start.debugLevel > 2) {
          Log.debugLogAlways(className, "editButton", "", "", "Method Called. Going to get exesting policy");
        }
        // The list is fetched again from the server before editing; the checked policy is found
        // again by name in this fresh list, and the table is rebuilt to match it.
        String selectedName = policyList.get(checkedRow.get(0)).getPolicyName();
        // The name is read before the refresh, because the refresh replaces policyList and the old
        // index may then point at another policy or past the end.
        getExistingPolicies();
        updateTable();
        int freshIndex = -1;
        for (int i = 0; i < policyList.size(); i++) {
          if (policyList.get(i) != null && selectedName != null && selectedName.equals(policyList.get(i).getPolicyName())) {
            freshIndex = i;
            break;
          }
        }
        // A policy deleted elsewhere in the meantime is not found by name, and the edit stops with
        // a message.
        if (freshIndex == -1) {
          JOptionPane.showMessageDialog(this, "Selected Policy is no longer available");
          return;
        }
        if (Start.debugLevel > 2) {
          Log.debugLogAlways(className, "editButton", "", "", "Method Called. policyList size = " + policyList.size());
        }
        getCreatePolicyWindow(policyList.get(freshIndex), EDIT_OPERATION);
        // Tells the editor which index in the refreshed policyList it is editing.
        createPolicyWindowObj.selectedRow = freshIndex;
      }
    } else if (e.getActionCommand().equals("copyButton")) {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called. copy button");
      }
      // Copy accepts exactly one ticked row; both none and several show the same message.
      if (checkedRow.size() != 1) {
        JOptionPane.showMessageDialog(this, "Select only one Policy to Copy");
      } else {
        copyPolicy();
      }
    } else if (e.getActionCommand().equals("deleteButton")) {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called. delete button");
      }
      if (checkedRow.size() == 0) {
        JOptionPane.showMessageDialog(null, "Select at least one Policy to Delete");
      } else {
        if (Start.debugLevel > 2) {
          Log.debugLogAlways(className, "actionPerformed-deleteButton", "", "", "Method Called. ");
        }
        ArrayList<AlertPolicy> deleteList = new ArrayList<AlertPolicy>();
        int ret = JOptionPane.showConfirmDialog(this, "Do you want to delete " + checkedRow.size() + " selected Policy(s)", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Zero is JOptionPane.YES_OPTION, so only Yes goes on with the deletion.
        if (ret == 0) {
          // Walks the ticked indexes from last to first and builds the list sent to the server;
          // policyList itself is not shrunk here.
          for (int x = checkedRow.size() - 1; x >= 0; x--) {

            deleteList.add(policyList.get(checkedRow.get(x)));
            for (int g = 0; g < policyList.get(checkedRow.get(x)).getPolicyActionList().size(); g++) {
              // Removes this policy's name from the policy list of each of its actions before the
              // policies are sent for deletion.
              policyList.get(checkedRow.get(x)).getPolicyActionList().get(g).getPolicyList().remove(policyList.get(checkedRow.get(x)).getPolicyName());
            }
          }

          // The returned status is not shown to the user; the table shows the server's list either
          // way.
          deletePolicyList(deleteList);

        }
        // Repaints even when the user answered No, so the ticks drawn stay in step with the model.
        policyTable.repaint();

      }

    } else if (e.getActionCommand().equals("enableButton")) {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called. enable button");
      }
      if (checkedRow.size() == 0) {
        JOptionPane.showMessageDialog(null, "Select at least one Policy to Enable");
        return;
      }
      ArrayList<AlertPolicy> enableList = new ArrayList<AlertPolicy>();
      for (int i = 0; i < checkedRow.size(); i++) {
        enableList.add(policyList.get(checkedRow.get(i)));
      }
      // Enable sends the ticked policies with operation code 31 and reports success or failure
      // from the reply's status.
      if (updatePolicyList(enableList, (byte) 31)) {
        JOptionPane.showMessageDialog(null, "Selected Policy(s) are Enabled Successfully");
      } else {
        JOptionPane.showMessageDialog(null, "Failed to Enable Selected Policy(s)");
      }
    } else if (e.getActionCommand().equals("disableButton")) {
      if (Start.debugLevel > 2) {
        Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called. disable button ");
      }
      if (checkedRow.size() == 0) {
        JOptionPane.showMessageDialog(null, "Select at least one Policy to Disable");
        return;
      }
      ArrayList<AlertPolicy> enableList = new ArrayList<AlertPolicy>();
      for (int i = 0; i < checkedRow.size(); i++) {
        enableList.add(policyList.get(checkedRow.get(i)));
      }
      // Disable follows the same path as enable but sends operation code 32.
      if (updatePolicyList(enableList, (byte) 32)) {
        JOptionPane.showMessageDialog(null, "Selected Policy(s) are Disabled Successfully");
      } else {
        JOptionPane.showMessageDialog(null, "Failed to Disable Selected Policy(s)");
      }

    }
  }

  /**
   * Replaces the list object without rebuilding the table; updatePolicyList calls updateTable
   * right after it.
   */
  public void setPolicyList(ArrayList<AlertPolicy> alertList) {
    this.policyList = alertList;
  }

  public ArrayList<AlertPolicy> getPolicyList() {
    return policyList;
  }

  public ArrayList<AlertRule> getRuleList() {
    return ruleList;
  }

  public void setRuleList(ArrayList<AlertRule> alertRuleList) {
    this.ruleList = alertRuleList;
  }

  /**
   * Returns the policyList indexes of the ticked rows, read through the hidden column, so the
   * result does not depend on how the table is sorted.
   */
  public ArrayList<Integer> getCheckedRowCount() {
    if (Start.debugLevel > 2) {
      Log.debugLogAlways(className, "getCheckedRowCount", "", "", "Method Called. ");
    }
    checkedRow.clear();
    for (int i = 0; i < policyTable.getRowCount(); i++) {
      // The cast is safe for rows built by updateTable, which always puts a Boolean in column 0.
      if ((Boolean) policyTable.getValueAt(i, 0)) {
        int selectedRowIndex = Integer.parseInt(policyTable.getValueAt(i, 5).toString().trim()) ;
        checkedRow.add(selectedRowIndex);
      }
    }
    return checkedRow;
  }

  /**
   * Opens the dialog on the Swing event thread with a null title.
   */
  public static void main(String args[]) {
    SwingUtilities.invokeLater(new Runnable() {

      public void run() {

        new AlertPolicyWindow(null);

      }
    });
  }
}
