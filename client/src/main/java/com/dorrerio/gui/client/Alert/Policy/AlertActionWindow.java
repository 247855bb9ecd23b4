/*
 * Shows the alert actions stored on a dashboard servlet in a table inside a Swing dialog. Each row
 * holds an action's name, a type label and the names of the policies whose action lists mention
 * it. The constructor runs the fetch of policies, actions and extension properties on a
 * SwingWorker, then builds the components and adds the rows in done(). Each row keeps its action's
 * position in the static alertActionList in hidden column 4, and the click, edit, view, select and
 * delete paths use that index to find the list entry. calledFrom picks the buttons: 0 gives Add,
 * Edit and Delete; any other value gives Add and View plus a Select button that passes the checked
 * actions to a CreatePolicyWindow. Delete sends only actions that no policy uses, then updateTable
 * fetches the policies again and rebuilds every row.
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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import pac1.Bean.AlertEx.AlertAction;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertPolicy;
import pac1.Bean.AlertEx.ExtensionProperty;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;

@SuppressWarnings("serial")
public class AlertActionWindow extends JDialog implements ActionListener {

  /**
   * Passed as the class tag in every Log call made by this dialog.
   */
  private final static String className = "AlertActionWindow";

  /**
   * Base URL for the button icons; getUrl appends an image file name to it, so this must end with
   * a separator.
   */
  private String iconUrl = Start.urlCodeBase.toString() + "../../images/Alert/";
  private JButton createAction, editAction, deleteAction, btnSelectAction, btnViewAction;
  private JTable alertActionTable, alertSuppressionTable;
  private ImageIcon imageIcon;
  private JTabbedPane tabbedPane;
  private JPanel panelAlert;
  private TableSorter sorter;
  /**
   * Reused by getCheckedRowCountInAction on every button press; it holds list indices read from
   * hidden column 4, in view row order, not table row numbers.
   */
  private ArrayList<Integer> checkedRow = new ArrayList<Integer>();
  /**
   * Static, so every instance reads the same list. The fetch, read and successful delete paths
   * assign a new list here rather than changing the old one, and the indices in hidden column 4
   * are only valid for the list the rows were built from.
   */
  public static ArrayList<AlertAction> alertActionList = new ArrayList<AlertAction>();
  /**
   * Handed to every CreateAction window. It is replaced only when the combined fetch returns a
   * non-null list, so it keeps its last value otherwise.
   */
  private ArrayList<ExtensionProperty> actionExtPropertyList = new ArrayList<ExtensionProperty>();
  /**
   * Read by addRowInActionTable to find which policies name an action; the constructor and
   * updateTable set a new empty list before each fetch.
   */
  private ArrayList<AlertPolicy> policy;
  private int calledFrom = 0;// if 0 called from Alert Actions Menu else from Alert Policy Gui
  /**
   * Receives the checked actions when Select is pressed. Select exists only when calledFrom is not
   * 0, so with calledFrom 0, as in main, a null here is never used.
   */
  private CreatePolicyWindow createPolicyWindowObj = null;
  /**
   * At most one CreateAction window is kept: every path that opens one disposes the previous one
   * first and clears this field.
   */
  private CreateAction createActionGui;
  /**
   * Shown before the fetch and hidden at the end of done(), on both the success and the failure
   * path.
   */
  public ProgressBar progressBar = null;

  /**
   * The server fetch runs on a SwingWorker thread. Component build, row adding, sizing, placement
   * and showing happen in done(), which runs on the event thread.
   */
  public AlertActionWindow(int calledFrom, CreatePolicyWindow createPolicyWindowObj, final String serverHostWithController) {

    this.calledFrom = calledFrom;
    this.createPolicyWindowObj = createPolicyWindowObj;
    progressBar = new ProgressBar(this, -1L, "", "");
    // JDialog applies its default close operation after the window listeners have run, so setting
    // DISPOSE_ON_CLOSE here makes the first close dispose the dialog instead of only hiding it.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        Log.debugLogAlways(className, "AlertActionWindow:Constructor", "", "", "Start.paramInitializerDTO = " + Start.paramInitializerDTO);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      }
    });

    // doInBackground runs on a worker thread and done() runs on the event thread, so the servlet
    // request does not block the UI.
    new SwingWorker<Void, Void>() {
      @Override
      protected Void doInBackground() throws Exception {
          progressBar.setLabelMsg("Fetching Data. Please Wait.....");
          progressBar.setVisible(true);
          // getExistingActioAndPolicy replaces this with the server's policy list, or with an
          // empty list when the server returns none or the request throws.
          policy = new ArrayList<AlertPolicy>();
          getExistingActioAndPolicy();
        return null;
      }

      protected void done() {
        // get() rethrows any failure from doInBackground wrapped in an ExecutionException. The
        // build is then skipped, and the catch below only hides the progress bar, so the dialog is
        // never shown.
        try {
          get();
          // createComponent must run before the rows are added, because rows are added to the
          // sorter that createTablePanel builds.
          createComponent();
          for (int listCounter = 0; listCounter < alertActionList.size(); listCounter++) {
            // instanceof is false for null, so null list entries get no row, yet the index still
            // advances so later rows keep their list positions. The index becomes the hidden
            // column-4 value.
            if (alertActionList.get(listCounter) instanceof AlertAction)
              addRowInActionTable(alertActionList.get(listCounter), listCounter);
          }
          // serverHostWithController is joined as text, so a null host shows as "null" in the
          // title.
          setTitle("Available Alert Action(s) - " + serverHostWithController);
          Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
          // The size must be set before the centring below, because that calculation reads
          // getSize().
          setSize(600, 420);
          setMinimumSize(new Dimension(600, 420));

          // The dialog is centred using its own size. For a 1920x1080 screen and this 600x420
          // dialog, this gives x = 960 - 300 = 660 and y = 540 - 210 = 330.
          setLocation((screenSize.width / 2) - (getSize().width / 2), (screenSize.height / 2) - (getSize().height / 2));

          // The dialog is made visible before the progress bar is hidden, so one of the two is
          // always on screen.
          setVisible(true);
          requestFocus(true);
          progressBar.setVisible(false);
        } catch (Exception e) {
          e.printStackTrace();
          // On failure only the progress bar is hidden; the dialog is never sized or shown.
          progressBar.setVisible(false);
        }
      }
    }.execute();


  }

  private void createComponent() {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "createComponent", "", "", "Method Called. ");
    // The pane holds only the Actions tab, at index 0, which is the index actionPerformed checks
    // before it acts on Add, Edit or Delete.
    tabbedPane = new JTabbedPane();
    tabbedPane.add(createAlertActionPanel(), "Actions");

    setContentPane(tabbedPane);
  }

  /**
   * Places the buttons in grid row 0 and the table in row 1. Because their weighty values are 0.01
   * and 0.99, the table receives nearly all extra height when the dialog grows.
   */
  public JPanel createAlertActionPanel() {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "createAlertActionPanel", "", "", "Method Called. ");
    panelAlert = new JPanel();
    panelAlert.setLayout(new GridBagLayout());
    panelAlert.setMinimumSize(new Dimension(840, 210));
    GridBagConstraints constraints = new GridBagConstraints();

    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weighty = 0.01;
    constraints.weightx = 1;
    panelAlert.add(createButtonPanel(), constraints);

    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.gridy = 1;
    constraints.weighty = 0.99;
    constraints.weightx = 1;
    panelAlert.add(createTablePanel(), constraints);

    // Select is added only when the dialog was opened from the policy window. It sits in grid row
    // 4, anchored EAST, with fill reset to NONE so it keeps its preferred size.
    if (calledFrom != 0) {
      constraints.gridy = 4;
      constraints.weighty = 0;
      constraints.weightx = 0;
      constraints.fill = GridBagConstraints.NONE;
      imageIcon = new ImageIcon(getUrl(iconUrl + "select.png"));
      btnSelectAction = new JButton("Select", imageIcon);
      constraints.anchor = GridBagConstraints.EAST;
      btnSelectAction.setPreferredSize(new Dimension(90, 25));
      btnSelectAction.setFont(new Font("serif", Font.PLAIN, 12));
      btnSelectAction.setToolTipText("Select Actions");
      btnSelectAction.setSize(new Dimension(50, 30));

      panelAlert.add(btnSelectAction, constraints);
      btnSelectAction.addActionListener(this);
      // The command string must match "btnSelectAction" in actionPerformed, which compares
      // commands as plain strings.
      btnSelectAction.setActionCommand("btnSelectAction");
    }

    return panelAlert;
  }

  /**
   * Turns a string into a URL, or returns null after logging the stack trace when the string is
   * not a valid URL.
   */
  private URL getUrl(String filename) {
    URL url = null;
    try {
      url = new URL(filename);
    } catch (MalformedURLException ex) {
      Log.stackTraceLog(className, "getURL", "", "", "Malformed Url", ex);
    }
    return url;
  }

  /**
   * Add always sits at gridx 0. Each command string set here must match the text that
   * actionPerformed compares against: "createAction", "editButton", "deleteAction" or
   * "btnViewAction".
   */
  public JPanel createButtonPanel() {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "createButtonPanel", "", "", "Method Called. ");

    JPanel panelButton = new JPanel();
    panelButton.setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    imageIcon = new ImageIcon(getUrl(iconUrl + "plus.png"));

    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.weightx = 0.1;
    createAction = new JButton("Add", imageIcon);

    createAction.setPreferredSize(new Dimension(90, 25));
    createAction.setFont(new Font("serif", Font.PLAIN, 12));
    panelButton.add(createAction, constraints);
    createAction.addActionListener(this);
    createAction.setActionCommand("createAction");
    createAction.setToolTipText("Add New Action");

    // The Actions menu case (calledFrom 0) gets Edit at gridx 1 and Delete at gridx 2.
    if (calledFrom == 0) {
    imageIcon = new ImageIcon(getUrl(iconUrl + "alertedit.png"));
      constraints.gridx = 1;
      editAction = new JButton("Edit", imageIcon);
      editAction.setPreferredSize(new Dimension(90, 25));
      panelButton.add(editAction, constraints);
      editAction.addActionListener(this);
      editAction.setActionCommand("editButton");
      editAction.setToolTipText("Edit Action");

      imageIcon = new ImageIcon(getUrl(iconUrl + "alertdelete.png"));
      constraints.gridx = 2;
      deleteAction = new JButton("Delete", imageIcon);
      deleteAction.setPreferredSize(new Dimension(90, 25));
      deleteAction.setFont(new Font("serif", Font.PLAIN, 12));
      deleteAction.setToolTipText("Delete Action");
      panelButton.add(deleteAction, constraints);

      deleteAction.addActionListener(this);
      deleteAction.setActionCommand("deleteAction");
    } else {
      // GridBagLayout gives a column with no components zero width, so View at gridx 2 sits right
      // after Add even though column 1 is empty.
      constraints.gridx = 2;
      imageIcon = new ImageIcon(getUrl(iconUrl + "view.png"));
      btnViewAction = new JButton("View", imageIcon);

      btnViewAction.setVerticalTextPosition(SwingConstants.BOTTOM);
      btnViewAction.setPreferredSize(new Dimension(90, 25));
      btnViewAction.setFont(new Font("serif", Font.PLAIN, 12));
      btnViewAction.setToolTipText("View Action");
      panelButton.add(btnViewAction, constraints);

      btnViewAction.addActionListener(this);
      btnViewAction.setActionCommand("btnViewAction");
    }

    return panelButton;
  }

  /**
   * Builds the action table over a TableSorter wrapping a five-column DefaultTableModel. Rows are
   * added to sorter.getTableModel(), while the JTable reads through the sorter. Lookups therefore
   * take the hidden column-4 index rather than a row number.
   */
  public JScrollPane createTablePanel() {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "createTablePanel", "", "", "Method Called. ");

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.NORTHWEST;
    String[] colArr = { "false", "Action Name", "Type", " Actions Apply On Policies", "" };// blank column is for getting index of the action from list

    // A null data array gives a model with these five columns and no rows.
    DefaultTableModel model = new DefaultTableModel((Object[][]) null, colArr);
    String[] columnTypes = { "DoNotSort", "String", "String", "String", "DoNotSort" };
    sorter = new TableSorter(model, columnTypes);
    // getColumnClass returns Boolean for column 0, which makes JTable use its check box editor
    // there. Column 0 is also the only editable column, so clicks can toggle the check box but
    // cannot change any other cell.
    alertActionTable = new JTable(sorter) {
      // Code added to manage table cell editable or not and can select or not
      public Class<?> getColumnClass(int column) {
        switch (column) {
          case 0:
            return Boolean.class;
          case 4:
            return Integer.class;
          default:
            return String.class;
        }
      }

      public boolean isCellEditable(int row, int col) {
        if (col == 0)
          return true;
        return false;
      }

    };
    // DefaultTableModel.addRow and removeRow fire events with ALL_COLUMNS (-1), so only
    // single-cell updates in column 0 get past the check below. The flag it sets follows only the
    // changed cell's new value, not whether every row is checked.
    sorter.getTableModel().addTableModelListener(new TableModelListener() {
      CheckBoxTableRenderer headerRenderer1 = new CheckBoxTableRenderer();

      public void tableChanged(TableModelEvent evt) {
        if (evt.getColumn() == 0 && evt.getFirstRow() > -1) {
          boolean allRowsAreSelected = true;
          if (Boolean.TRUE.equals(sorter.getTableModel().getValueAt(evt.getFirstRow(), evt.getColumn()))) {
            allRowsAreSelected = true;
            headerRenderer1.setSelected(allRowsAreSelected);
          } else {
            allRowsAreSelected = false;
            headerRenderer1.setSelected(allRowsAreSelected);
          }
        }

      }
    });
    // Every column of this table gets its own instance of both custom renderers.
    for (int i = 0; i < alertActionTable.getColumnCount(); i++) {
      alertActionTable.getColumnModel().getColumn(i).setHeaderRenderer(new CustomHeaderRenderer1());
      alertActionTable.getColumnModel().getColumn(i).setCellRenderer(new CustomCellRenderer1());
    }

    alertActionTable.setBackground(NSColor.tabelBackGroundColor());
    alertActionTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    alertActionTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    alertActionTable.setBorder(BorderFactory.createLineBorder(Color.black));
    JTableHeader header1 = alertActionTable.getTableHeader();
    header1.setForeground(NSColor.tableHeaderFgColor());

    header1.setBackground(new Color(0xb3, 0xc6, 0xe6));

    // clicking the check box column header toggles selection of all rows
    header1.addMouseListener(new MouseAdapter() {
      // The header text of column 0 holds the toggle state. An empty text means the next click
      // checks every row and sets "Select all". Any other text means the next click unchecks every
      // row and clears the text.
      public void mouseClicked(MouseEvent e) {
           TableColumnModel columnModel = null;
           JTableHeader h = (JTableHeader) e.getSource();
           JTable table = h.getTable();
           columnModel = table.getColumnModel();
           // The x position is mapped to a view column and then to a model column, so the toggle
           // still works if the user drags the check box column elsewhere.
           int viewColumn = columnModel.getColumnIndexAtX(e.getX());
           int column = table.convertColumnIndexToModel(viewColumn);
        if (column == 0) {
          // colArr starts the header as "false", not "". On a fresh table the first click
          // therefore takes the uncheck branch and sets the text to "". The second click checks
          // all rows.
          if (columnModel.getColumn(0).getHeaderValue().equals("")) {
           if (table.getRowCount() > 0)
              table.addRowSelectionInterval(0, table.getRowCount()-1);

            // Each setValueAt goes through the sorter model and fires the column-0 listener above
            // once per row.
            columnModel.getColumn(0).setHeaderValue("Select all");
            for (int rowNo = 0; rowNo < table.getRowCount(); rowNo++) {
              table.getModel().setValueAt(true, rowNo, 0);
            }

          } else {
            // Clearing the text here and in deleteActionList sets the next click to check all
            // rows.
            columnModel.getColumn(0).setHeaderValue("");
            if (table.getRowCount() > 0)
              table.removeRowSelectionInterval(0, table.getRowCount()-1);
            for (int rowNo = 0; rowNo < table.getRowCount(); rowNo++) {
              table.getModel().setValueAt(false, rowNo, 0);
            }
          }
        }
      }
    });

    alertActionTable.setRowHeight(30);
    alertActionTable.setFont(NSColor.mediumPlainFont());
    alertActionTable.setGridColor(NSColor.rightPanelcolor());
    alertActionTable.getColumnModel().getColumn(0).setPreferredWidth(20);
    alertActionTable.getColumnModel().getColumn(0).setMaxWidth(20);
    // TableColumn clamps a preferred width to the maximum width, so this 30 becomes 20 under the
    // limit set just above.
    alertActionTable.getColumnModel().getColumn(0).setPreferredWidth(30);
    alertActionTable.setFillsViewportHeight(true);

    // Column 4 stays in the column model with zero width and no resizing, so getValueAt(row, 4)
    // still returns the list index although the user cannot see or widen it.
    alertActionTable.getColumnModel().getColumn(4).setMinWidth(0);
    alertActionTable.getColumnModel().getColumn(4).setPreferredWidth(0);
    alertActionTable.getColumnModel().getColumn(4).setResizable(false);
    alertActionTable.getColumnModel().getColumn(4).setWidth(0);
    alertActionTable.getColumnModel().getColumn(4).setMaxWidth(0);

    alertActionTable.setBorder(BorderFactory.createLineBorder(Color.black));
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // A click in the name column opens that action read-only. The row is -1 for clicks in the
    // empty area below the last row, which fillsViewportHeight makes part of the table.
    alertActionTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int row = alertActionTable.rowAtPoint(e.getPoint());
        int col = alertActionTable.columnAtPoint(e.getPoint());
        if (row != -1) {
          // The cell holds the Integer stored by addRowInActionTable; it is read as text and
          // parsed back into the index in alertActionList.
          int actionNameIndex = Integer.parseInt(alertActionTable.getValueAt(row, 4).toString().trim());
          if (col == 1) {
            if (alertActionList.size() > 0) {
                 CreateActionPanel(actionNameIndex);
             }
          }
        }
      }
    });

    alertActionTable.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent e) {
        JTable table = (JTable) e.getSource();
        table.getName();
          int cl = table.columnAtPoint(new Point(e.getX(), e.getY()));
        // The hand cursor marks the check box and name columns, the only two that react to clicks.
        if (cl == 0 || cl == 1) {
          table.setCursor(new Cursor(Cursor.HAND_CURSOR));
        } else {
          Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
          table.setCursor(cursor);
        }
      }
    });

    JScrollPane scrollPaneAlertAction = new JScrollPane(alertActionTable);
    // The table's height fits the 600x420 dialog, with the tab, the buttons and (from the policy window) Select.
    scrollPaneAlertAction.setPreferredSize(new Dimension(500, 250));
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx = 1;
    return scrollPaneAlertAction;
  }


  /**
   * Opens a read-only CreateAction for the action at this list index, using the same mode value,
   * 2, that the View button passes.
   */
  public void CreateActionPanel(int row) {
    // opens the action in view mode
         if (createActionGui != null)
         {
             // The earlier CreateAction window is closed before a new one is created, so two
             // windows never edit the same shared list at once.
             createActionGui.dispose();
             createActionGui = null;
         }
          // Opens only for a non-negative row within the list size, and when the table
          // has at least 4 columns.
          if (row >= 0 && alertActionList.size() > row && alertActionTable.getColumnCount() >= 4) {
            createActionGui = new CreateAction(this, 2, alertActionList.get(row), row,actionExtPropertyList);
              createActionGui.setVisible(true);
      }

    }
  /**
   * This function insert row in alert action table.
   * @param action
   * @param fromListIndex index of the action in the action list
   */
  public void addRowInActionTable(AlertAction action, int fromListIndex) {
    // Adds one row for an action. Its policy cell joins the names of every policy whose action
    // list holds an action with the same name. The hidden column records fromListIndex.
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "addRowInActionTable", "", "", "Method Called. " + action);
    // The five cells follow colArr order: check box, name, type label, policy names, list index.
    Object[] object = new Object[5];
    StringBuilder builder = new StringBuilder();
    int policySize = 0;

    action.getPolicyList().size();
    policySize = policy.size();

    // Each policy is scanned until the first name match, so each policy is named at most once. For
    // example, with P1 holding [A, B] and P2 holding [B], action B shows "P1,P2", and an action C
    // shows the placeholder text.
    for (int loop = 0; loop < policySize; loop++) {
      int actionPolicySize = 0;
      for (actionPolicySize = 0; actionPolicySize < policy.get(loop).getPolicyActionList().size(); actionPolicySize++) {
        // Matching uses String.equals on action names, so it is case-sensitive, and the same name
        // in two list entries matches both.
        if (policy.get(loop).getPolicyActionList().get(actionPolicySize).getActionName().equals(action.getActionName())) {
       if (builder.length() == 0)
            builder.append(policy.get(loop).getPolicyName());
           else
            builder.append("," + policy.get(loop).getPolicyName());

            break;
        }
      }

    }

    // New rows start unchecked, whatever the header toggle currently shows.
    object[0] = false;
    object[1] = action.getActionName();

    // The delete path compares this cell with the exact placeholder string to decide whether an
    // action may be deleted, so the two texts must stay identical.
    if (builder.length() > 0)
      object[3] = builder.toString();
    else
      object[3] = "No policy using this Action";

    // Type codes 1, 4, 5, 6, 7, 8, 9 and 10 get their own labels; any other code, such as 2, 3 or
    // 0, is labelled SMS.
    if (action.getActionType() == 1)
      object[2] = "EMail";
    else if (action.getActionType() == 4)
      object[2] = "ThreadDump";
    else if (action.getActionType() == 8)
      object[2] = "HeapDump";
    else if (action.getActionType() == 9)
      object[2] = "CpuProfiling";
    else if (action.getActionType() == 6)
      object[2] = "TcpDump";
    else if (action.getActionType() == 7)
      object[2] = "SNMPTrap";
    else if (action.getActionType() == 10)
      object[2] = "AlertExtension";
    else if (action.getActionType() == 5)
      object[2] = "RunScript";

    else
      object[2] = "SMS";
    // Stored as an Integer so getColumnClass's Integer type for column 4 matches, and so lookups
    // can parse it back.
    object[4] = fromListIndex;

    //add object in jtable
    ((DefaultTableModel) sorter.getTableModel()).addRow(object);
    sorter.setTableHeader(alertActionTable.getTableHeader());
  }

  /**
   * Clears the alert action table, reloads the policies and adds all actions again.
   */
  public void updateTable() {
    // Rebuilds the table from the current alertActionList. Only the policies are fetched again,
    // which keeps each row's policy cell up to date after actions have changed.
    DefaultTableModel model = ((DefaultTableModel) sorter.getTableModel());
    int counter = 0;

    // Removing from the last row down keeps the indices of the remaining rows valid; a forward
    // loop would skip every other row.
    for (counter = model.getRowCount() - 1; counter >= 0; counter--) {
      model.removeRow(counter);
    }
    policy = new ArrayList<AlertPolicy>();
    // This request runs on the calling thread, which for button actions is the event thread.
    getExistingPolicies();
    for (counter = 0; counter < alertActionList.size(); counter++) {
      if (alertActionList.get(counter) != null)
        addRowInActionTable(alertActionList.get(counter), counter);
    }

    // removeRow and addRow have already fired their own events; this forces a full refresh before
    // the table and header are repainted.
    model.fireTableDataChanged();
    alertActionTable.revalidate();
    alertActionTable.getTableHeader().repaint();
    alertActionTable.repaint();
  }

  /**
   * This function calls server to delete the given actions.
   * @param alertActionList
   * @return
   */
  public boolean deleteActionList(ArrayList<AlertAction> alertActionList) {
    // The parameter holds the actions to delete and hides the static list of the same name, so
    // this.alertActionList is used for the static field. The table is rebuilt whether or not the
    // server reports success. The server's status is returned, or false when any exception is
    // logged, in which case no rebuild happens.
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "deleteActionList", "", "", "Method Called. " + alertActionList);
    AlertExRuleManageDTO alertPolicyObj = null;
    AlertExRuleManageDTO alertExRuleManageDTO = null;
    StringBuffer readUrl = new StringBuffer();

    alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
    alertExRuleManageDTO.setTestRunNum(Start.testNum);
    alertExRuleManageDTO.setAlertActionList(alertActionList);
    // The servlet requests in this class differ only in this operation type and in the payload
    // they set.
    alertExRuleManageDTO.setOperationType((byte) 33);

    try {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "deleteActionList", "", "", "Sending request to server for AlertPolicies");
      alertPolicyObj = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, readUrl);
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "deleteActionList", "", "", "Saving Alert Policies Success:" + alertPolicyObj.isStatus());
      if (alertPolicyObj.isStatus()) {
        // Only a successful response replaces the shared list; on failure the rebuild below uses
        // the old list.
        this.alertActionList = alertPolicyObj.getAlertActionList();
      }
      updateTable();
      // An emptied table has its toggle text reset to "", so the next header click checks all
      // rows.
      if (alertActionTable.getRowCount() == 0) {
        alertActionTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("");
      }
      return alertPolicyObj.isStatus();
    } catch (Exception e) {
      Log.stackTraceLog(className, "deleteActionList", "", "", "Exception in Saving Alert Policies-", e);
    }

    return false;

  }

  /**
   * This method reads the alert actions from server.
   */
  public void readActionFromFile() {
    // Fetches the action list from the servlet rather than from a file. It replaces the shared
    // list, or sets an empty one when the response list is null or the request throws. It does not
    // change the table or the policies.
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "readActionFromFile", "", "", "Method Called. ");
    AlertExRuleManageDTO alertPolicyObj = null;
    AlertExRuleManageDTO alertExRuleManageDTO = null;
    StringBuffer readUrl = new StringBuffer();

    alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
    alertExRuleManageDTO.setTestRunNum(Start.testNum);
    alertExRuleManageDTO.setOperationType((byte) 25);

    try {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "readActionFromFile", "", "", "Sending request to server for Alert  configuration settings.");
      alertPolicyObj = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, readUrl);
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "readActionFromFile", "", "", "Get Response from server for Alert  configuration settings.");
      if (alertPolicyObj.getAlertActionList() != null) {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "readActionFromFile", "", "", "action list" + alertPolicyObj.getAlertActionList());
        this.alertActionList = alertPolicyObj.getAlertActionList();
      } else {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "readActionFromFile", "", "", "alert list object is null");
        this.alertActionList = new ArrayList<AlertAction>();
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "readActionFromFile", "", "", "Exception in creating thread to save configuation settings. - ", e);
      alertActionList = new ArrayList<AlertAction>();
    }
  }

  // create action suppression panel
  public JPanel createActionSuppressionPanel() {
    // Uses the same two-row layout as the action panel. Calling createButtonPanel again assigns
    // new buttons to the shared button fields, so those fields then refer to the newest panel.
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "createActionSuppressionPanel", "", "", "Method Called. ");
    JPanel panelSuppressionAction = new JPanel();
    panelSuppressionAction.setLayout(new GridBagLayout());
    panelSuppressionAction.setMinimumSize(new Dimension(840, 210));
    GridBagConstraints constraints = new GridBagConstraints();

    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weighty = 0.1;
    constraints.weightx = 1;
    panelSuppressionAction.add(createButtonPanel(), constraints);

    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.gridy = 1;
    // Grid weights are relative, so 0.1 against 99 gives the table almost all extra height, as
    // 0.01 against 0.99 does in the action panel.
    constraints.weighty = 99;
    constraints.weightx = 1;
    panelSuppressionAction.add(suppressionTablePanel(), constraints);
    return panelSuppressionAction;

  }

  /**
   * This function creates suppression table.
   * @return
   */
  public JPanel suppressionTablePanel() {
    // Builds an empty three-column table in a 500x300 scroll pane and stores it in
    // alertSuppressionTable; rows are only added through the model.
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "suppressionTablePanel", "", "", "Method Called. ");
    JPanel panelsuppressionAction = new JPanel();
    panelsuppressionAction.setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.NORTHWEST;
    // Array containing column headers
    String[] colArr = { "Name", "Start Time", "End Time" };
    // Create a default table model
    DefaultTableModel model = new DefaultTableModel((Object[][]) null, colArr);
    // Create a table with default model
    alertSuppressionTable = new JTable(model);
    for (int i = 0; i < alertSuppressionTable.getColumnCount(); i++) {
      alertSuppressionTable.getColumnModel().getColumn(i).setHeaderRenderer(new CustomHeaderRenderer1());
      alertSuppressionTable.getColumnModel().getColumn(i).setCellRenderer(new CustomCellRenderer1());
    }
    alertSuppressionTable.setBackground(NSColor.tabelBackGroundColor());
    alertSuppressionTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    alertSuppressionTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    alertSuppressionTable.setBorder(BorderFactory.createLineBorder(Color.black));

    alertSuppressionTable.setFont(NSColor.mediumPlainFont());
    alertSuppressionTable.setGridColor(NSColor.rightPanelcolor());
    alertSuppressionTable.getColumnModel().getColumn(0).setPreferredWidth(50);
    alertSuppressionTable.getColumnModel().getColumn(1).setPreferredWidth(50);
    alertSuppressionTable.getColumnModel().getColumn(2).setPreferredWidth(50);
    alertSuppressionTable.setFillsViewportHeight(true);
    alertSuppressionTable.setBorder(BorderFactory.createLineBorder(Color.black));
    JTableHeader header3 = alertSuppressionTable.getTableHeader();
    header3.setForeground(NSColor.tableHeaderFgColor());
    header3.setBackground(new Color(0xb3, 0xc6, 0xe6));
    // add table to scroll pane
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx = 1;
    JScrollPane scrollPaneSuppression = new JScrollPane(alertSuppressionTable);
    scrollPaneSuppression.setPreferredSize(new Dimension(500, 300));
    panelsuppressionAction.add(scrollPaneSuppression, constraints);
    return panelsuppressionAction;
  }

  public void addRowInSuppressionTable() {
  }

  /**
   * Scans the hidden column for a list index and returns the first table row holding it, or -1
   * when none does. For example, if list entry 3 is shown second, this returns 1.
   */
  private int getViewRowForListIndex(int listIndex) {
    for (int i = 0; i < alertActionTable.getRowCount(); i++) {
      if (Integer.parseInt(alertActionTable.getValueAt(i, 4).toString().trim()) == listIndex)
        return i;
    }
    return -1;
  }

  /**
   * This function returns the action list indices of the checked rows in alert action table.
   * @return
   */
  public ArrayList<Integer> getCheckedRowCountInAction() {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "getCheckedRowCount", "", "", "Method Called. ");
    // The list is cleared first so indices from an earlier press do not remain. The same list
    // object is returned each time, so a caller's reference changes on the next call.
    checkedRow.clear();
    for (int i = 0; i < alertActionTable.getRowCount(); i++) {
      // Column 0 always holds a Boolean, because addRowInActionTable and the header toggle both
      // write Boolean values there.
      boolean rowSelected = ((Boolean) alertActionTable.getValueAt(i, 0)).booleanValue();
      if (rowSelected) {
        int actionNameIndex = Integer.parseInt(alertActionTable.getValueAt(i, 4).toString().trim());
        checkedRow.add(actionNameIndex);
      }
    }
    return checkedRow;
  }

  /**
   * This function get all existing policy and action.
   */
  public void getExistingActioAndPolicy() {
    // A single request fetches the policies, the actions and the extension properties. It runs on
    // the SwingWorker thread when called from the constructor.
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "getExistingActioAndPolicy", "", "", "Method Called. ");
    AlertExRuleManageDTO alertPolicyObj = null;
    AlertExRuleManageDTO alertExRuleManageDTO = null;
    StringBuffer readUrl = new StringBuffer();

    alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
    alertExRuleManageDTO.setTestRunNum(Start.testNum);

    alertExRuleManageDTO.setOperationType((byte) 35);

    try {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "getExistingActioAndPolicy", "", "", "Sending request to server for Alert  configuration settings.");
      alertPolicyObj = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, readUrl);
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "getExistingActioAndPolicy", "", "", "Sending request to server for Alert  configuration settings.");
      // A null list from the server becomes an empty list, so later loops over the policies and
      // actions need no null checks.
      if (alertPolicyObj.getAlertPolicyList() != null) {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "getExistingActioAndPolicy", "", "", "policy list." + alertPolicyObj.getAlertPolicyList());
        this.policy = alertPolicyObj.getAlertPolicyList();
      } else {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "getExistingActioAndPolicy", "", "", "policy list object is null");
        this.policy = new ArrayList<AlertPolicy>();
      }

      if (alertPolicyObj.getAlertActionList() != null) {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "getExistingActioAndPolicy", "", "", "action list" + alertPolicyObj.getAlertActionList());
        this.alertActionList = alertPolicyObj.getAlertActionList();
      } else {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "getExistingActioAndPolicy", "", "", "alert list object is null");
        this.alertActionList = new ArrayList<AlertAction>();
      }

      // Unlike the two lists above, a null property list leaves the previous value in place.
      if (alertPolicyObj.getExtPropertyList() != null) {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "getExistingActioAndPolicy", "", "", "action Extension Property list = " + alertPolicyObj.getExtPropertyList());
        this.actionExtPropertyList = alertPolicyObj.getExtPropertyList();
      }

    } catch (Exception e) {
      // On failure both lists become empty, so done() builds an empty table; the extension
      // properties keep their earlier value.
      Log.stackTraceLog(className, "getExistingActioAndPolicy", "", "", "Exception in creating thread to save configuation settings. - ", e);
      policy = new ArrayList<AlertPolicy>();
      alertActionList = new ArrayList<AlertAction>();
    }
  }

  /**
   * Fetches only the policy list. updateTable uses it to refresh the policy cells without
   * replacing the action list. A null response list or an exception leaves the policies empty.
   */
  public void getExistingPolicies() {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "getExistingPolicies", "", "", "Method Called. ");
    AlertExRuleManageDTO alertPolicyObj = null;
    AlertExRuleManageDTO alertExRuleManageDTO = null;
    StringBuffer readUrl = new StringBuffer();

    alertExRuleManageDTO = new AlertExRuleManageDTO(Start.userName);
    alertExRuleManageDTO.setTestRunNum(Start.testNum);

    // This request uses a different operation value from the combined fetch and returns only the
    // policy list that is read here.
    alertExRuleManageDTO.setOperationType((byte) 24);

    try {
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "getExistingPolicies", "", "", "Sending request to server for Alert  configuration settings.");
      alertPolicyObj = (AlertExRuleManageDTO) new DashboardServerServletClient(Start.debugLevel).getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", alertExRuleManageDTO, readUrl);
      if (Start.debugLevel > 2)
        Log.debugLogAlways(className, "getExistingPolicies", "", "", "Sending request to server for Alert  configuration settings.");
      if (alertPolicyObj.getAlertPolicyList() != null) {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "getExistingPolicies", "", "", "policy list." + alertPolicyObj.getAlertPolicyList());
        this.policy = alertPolicyObj.getAlertPolicyList();
      } else {
        if (Start.debugLevel > 2)
          Log.debugLogAlways(className, "getExistingPolicies", "", "", "policy list object is null");
        this.policy = new ArrayList<AlertPolicy>();
      }

    } catch (Exception e) {
      Log.stackTraceLog(className, "getExistingPolicies", "", "", "Exception in creating thread to save configuation settings. - ", e);
      policy = new ArrayList<AlertPolicy>();

    }
  }

  /**
   * Every button press first refreshes checkedRow, so each branch works on the list indices of the
   * rows checked at that moment, in view order.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    if (Start.debugLevel > 2)
      Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called. " + e.getActionCommand());
    //get all checked rows from alert action table
    getCheckedRowCountInAction();
    // On the Actions tab this opens a blank CreateAction: mode 0, no action and list index -1.
    if (e.getActionCommand().equals("createAction")) {
      if (tabbedPane.getSelectedIndex() == 0) {
        if (createActionGui != null)
        {
          createActionGui.dispose();
          createActionGui = null;
        }

        createActionGui = new CreateAction(this, 0 , null, -1,actionExtPropertyList);

          createActionGui.setVisible(true);
          createActionGui.requestFocusInWindow();
      } else if (tabbedPane.getSelectedIndex() == 1) {
        // The suppression window opens only when tab index 1 is selected.
        ActionSuppressionWindow actionSuppressionWindow = new ActionSuppressionWindow(this);
        actionSuppressionWindow.setVisible(true);
        actionSuppressionWindow.requestFocusInWindow();
      }
    }

    // for edit button
    if (e.getActionCommand().equals("editButton")) {
      if (tabbedPane.getSelectedIndex() == 0) {
        // Edit needs exactly one checked row; zero or several show a message and open nothing.
        if (checkedRow.size() == 0) {
          JOptionPane.showMessageDialog(this, "Select at least one Action to edit");
        } else if (checkedRow.size() > 1) {
          JOptionPane.showMessageDialog(this, "Select only one Action to Edit");
        } else {
          if (Start.debugLevel > 2)
            Log.debugLogAlways(className, "actionPerformed-editButton", "", "", "Method Called. ");
          if (createActionGui != null)
          {
            createActionGui.dispose();
            createActionGui = null;
          }
          // The checked row's list index both selects the action and goes to CreateAction as its
          // position in the shared list.
          createActionGui = new CreateAction(this, 1, alertActionList.get(checkedRow.get(0)), checkedRow.get(0),actionExtPropertyList);

          createActionGui.setVisible(true);
        }
      }
    }
    // for delete button
    if (e.getActionCommand().equals("deleteAction")) {
      // check row selected or not
      if (tabbedPane.getSelectedIndex() == 0) {
        if (checkedRow.size() == 0) {
          JOptionPane.showMessageDialog(null, "Select at least one Action to Delete");
        } else {
          // JOptionPane.YES_OPTION is 0, so the count == 0 test below means the user answered Yes.
          int count = JOptionPane.showConfirmDialog(AlertActionWindow.this, "Do you want to delete Selected Action(s)", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          ArrayList<AlertAction> alertActionList = new ArrayList<AlertAction>();
          StringBuilder buildPolicy = new StringBuilder();
          StringBuilder buildAction = new StringBuilder();

          // Counts the checked actions that some policy uses; any such action stops the whole
          // delete, including unused ones.
          int polietCount = 0;// number of checked actions used by policies
          if (count == 0) {// if user click yes option
            // The checked rows are walked backwards, so blocked action names appear in the message
            // last-checked first.
            for (int listCounter = checkedRow.size() - 1; listCounter >= 0; listCounter--) {
              if (Start.debugLevel > 2)
                Log.debugLogAlways(className, "actionPerformed-delete", "", "", "Method Called. " + checkedRow.get(listCounter));
              // The list index is turned back into a table row so the name and policy cells can be
              // read for that action.
              int viewRow = getViewRowForListIndex(checkedRow.get(listCounter));
              // Only rows showing the exact placeholder text are queued for deletion; the lookup
              // uses the shared list, not the local list of the same name.
              if (alertActionTable.getValueAt(viewRow, 3).equals("No policy using this Action"))
                alertActionList.add(this.alertActionList.get(checkedRow.get(listCounter)));
              else {
                if (polietCount == 0) {
                  buildAction.append(alertActionTable.getValueAt(viewRow, 1));
                  buildPolicy.append(alertActionTable.getValueAt(viewRow, 3));
                } else {
                  buildAction.append("," + alertActionTable.getValueAt(viewRow, 1));
                  buildPolicy.append("," + alertActionTable.getValueAt(viewRow, 3));
                }
                polietCount++;
              }
            }
            if (Start.debugLevel > 2)
              Log.debugLogAlways(className, "action perform-delete", "", "", "value of String" + buildPolicy.length());
            // The server is called only when no checked action is used by a policy. For example,
            // checking unused A and B (used by P1) shows "Action B can not be deleted. It is used
            // by these policies :[P1]" and deletes nothing.
            if (buildPolicy.length() == 0) {
              if (Start.debugLevel > 2)
                Log.debugLogAlways(className, "action perform-delete", "", "", "value of String" + buildPolicy);
              deleteActionList(alertActionList);
            } else {
              JOptionPane.showMessageDialog(null, "Action " + buildAction + " can not be deleted. It is used by these policies :[" + buildPolicy + "]");
            }
          }
        }
      }
      // action for select button
    } else if (e.getActionCommand().equals("btnSelectAction")) {
      // Selected actions go to the policy window in checked-row order, and then this dialog is
      // disposed.
      if (checkedRow.size() > 0) {
        ArrayList<AlertAction> alertSelectedActionList = new ArrayList<AlertAction>();
        for (int loop = 0; loop < checkedRow.size(); loop++) {
          if (Start.debugLevel > 2)
            Log.debugLogAlways(className, "actionPerformed", "", "", "Method Called." + alertActionList.get(checkedRow.get(loop)));
          alertSelectedActionList.add(alertActionList.get(checkedRow.get(loop)));
        }
        createPolicyWindowObj.setSelectedActionInPolicy(alertSelectedActionList);
        dispose();
      } else
        JOptionPane.showMessageDialog(null, "Select at least one Action to Add in Policy");
    }

    // for view button
    else if (e.getActionCommand().equals("btnViewAction")) {
      // View, like Edit, needs exactly one checked row.
      if (checkedRow.size() <= 0) {
        JOptionPane.showMessageDialog(null, "Select at least one Action to View");
      } else if (checkedRow.size() > 1) {
        JOptionPane.showMessageDialog(null, "Select only one Action to View");
      } else {
          if (Start.debugLevel > 2)
            Log.debugLogAlways(className, "actionPerformed-ViewButton", "", "", "Method Called. ");
          if (createActionGui != null)
          {
            createActionGui.dispose();
            createActionGui = null;
          }
        // The read-only window gets the checked action and its list index, the same arguments a
        // click on the name column passes.
        int index = checkedRow.get(0);
        createActionGui = new CreateAction(this, 2, alertActionList.get(index), index,actionExtPropertyList);
          createActionGui.setVisible(true);
        }
      }
  }

  /**
   * Opens the dialog as if from the Actions menu, with no policy window and a null host, which
   * shows as "null" in the title.
   */
  @SuppressWarnings("unused")
  public static void main(String[] args) {
    AlertActionWindow ob = new AlertActionWindow(0, null, null);
  }
}
