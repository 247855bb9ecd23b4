/*
 * Builds a Swing window that picks a server, either through topology tier and server combo boxes
 * or from the servlet's server list, runs a remote command through ServletReport to list that
 * server's Java instances, and shows each server's result as its own checkbox table. Fetched
 * servers are kept in hashMapInstanceInfo keyed by server name, and every access in this class
 * locks that map because fetches, refreshes and removals run on worker threads. The lower buttons
 * call getTableValues, which turns checked rows into TakeThreadDump objects, accepts exactly one
 * checked row across all tables, and leaves that row's server in the serverName field for the
 * caller to index with. The chosen entry goes to FlightRecorderStart, FightRecorderStatus or
 * MemLeakObjectSummary. A modal dialog, validateInstance and startFlightRecording form a further
 * path that assembles the nsi_flight_recorder start arguments.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.TableSorter;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * The frame is the ActionListener for its own buttons, combo boxes and dialog buttons;
 * actionPerformed dispatches on the action command string, so the command set on a control and the
 * literal tested there must stay identical.
 */
public class FlightRecorderInstances extends JFrame implements ActionListener {

  private static final long serialVersionUID = 1L;
  public static final String className = "FlightRecorderInstances";

  /**
   * Source for getServerList; the first '|'-separated field of each element's text becomes a list
   * entry.
   */
  Vector vecServerInfo = new Vector();
  /**
   * Test run number from the constructor; it goes into each TakeThreadDump built by
   * getTableValues, to the status and memory-leak screens, and into the -t argument of the
   * recording command.
   */
  int TestRunNumber = -1;
  ProgressBar progressBar = null;
  /**
   * Shared error buffer: getJavaInstanceInfo clears and fills it, and the fetch and refresh
   * workers lock it around that call so the text they show comes from their own run.
   */
  StringBuffer errMsg = new StringBuffer();


  private Container con = null;
  private JPanel tablePanel = null;
  /**
   * Also serves as the gridy of the next server panel and is decremented after each use.
   */
  private int yPostionOfTable = 20; // for setting maximum number of tables
  /**
   * Key is the server name, in fetch order. The key is also set as the name of that server's
   * panel, which is how the panel's refresh and remove buttons find their entry.
   */
  private LinkedHashMap<String, JavaInstanceObject> hashMapInstanceInfo = new LinkedHashMap<String, JavaInstanceObject>();

  /**
   * Outcome of the recording dialog: validateInstance sets it true when every input passes, while
   * Cancel and closing the dialog window set it false; startFlightRecording reads it after the
   * modal dialog returns.
   */
  boolean isProcedd = true;
  /**
   * Server key left by the last getTableValues pass; the start, show and memory-leak paths index
   * the returned map with it, so it must be read right after getTableValues returns non-null.
   */
  String serverName = "";
  /**
   * Built either from topology or from the servlet server list; in both modes item 0 is a
   * placeholder, which is why actionPerformed refuses selected index 0.
   */
  private JComboBox comboBoxServer = null;
  private TopologyDTO topologyDTO = null;
  /**
   * Created only in topology mode; item 0 is the '--Select Tier--' placeholder.
   */
  private JComboBox checkTierComboBox;
  /**
   * True only when getAndSetTopologyDTO finds a usable topology; createServerPanel uses it to
   * choose which server picker to build.
   */
  private boolean isTopologyExists = false;
  /**
   * Tier name to that tier's servers, filled by getTierMapWithTierNameAsKey and read by
   * tierSelected.
   */
  private LinkedHashMap<String, ArrayList<Server>> tierMapWithTierNameAsKey;

  /**
   * Last status screen opened; showFlightRecording disposes its frame before opening another.
   */
  FightRecorderStatus fightRecorderStatusObj;
  /**
   * Last memory-leak screen; startMemoryLeak stops and disposes it before starting a new one.
   */
  MemLeakObjectSummary memLeakObjectSummaryObj;

  /**
   * Servlet path handed to ServletReport for the instance and server-list commands;
   * startFlightRecording passes the same path as a literal.
   */
  private String relativePath = "../../NetstormServlet";
  public ServletReport servletReport = null;
  /**
   * Backing vector of the topology-mode server combo, cleared and refilled with its single
   * placeholder each time that combo is built.
   */
  Vector<String> initialServerVector = new Vector<String>();

  /**
   * Thread running memLeakObjectSummaryObj, kept so the next startMemoryLeak call can interrupt
   * it.
   */
  public Thread memLeakObjectSummaryThread;

  /**
   * Order matters: servletReport must exist before createScreen may ask it for server names, and
   * getAndSetTopologyDTO must run first so createServerPanel knows which picker to build. The
   * progress bar used by the worker threads is created here from this frame rather than taken from
   * p.
   */
  public FlightRecorderInstances(ProgressBar p, int TestRunNo) {

    servletReport = new ServletReport();
    progressBar = new ProgressBar(this, -1, "");
    this.TestRunNumber = TestRunNo;
    getAndSetTopologyDTO();
    createScreen();
  }

  /**
   * Returns the first field of each vecServerInfo entry split on '|', with slot 0 replaced by the
   * prompt 'Select Server Name', or a one-element prompt array when the vector is empty. For
   * entries 'hdr|x' and 'app1|y' the result is 'Select Server Name', 'app1'.
   */
  public String[] getServerList() {
    String servers = "";
    String arr[] = null;
    if (vecServerInfo != null) {
      arr = new String[vecServerInfo.size()];
      for (int i = 0; i < vecServerInfo.size(); i++) {
        arr[i] = rptUtilsBean.split(vecServerInfo.get(i).toString(), "|")[0];
        if (i == 0) {
          arr[i] = "Select Server Name";
        }
      }
    }
    if (arr == null || arr.length == 0) {
      arr = new String[] {"Select Server Name"};
    }
    return arr;
  }

  /**
   * Runs nsu_server_admin with -c nsi_get_java_instances for one server and loads jobj with the
   * raw output, the field matrix and the display rows. The server comes from jobj when
   * inInstanceHashMap is true (panel refresh) and from the server combo otherwise (first fetch).
   * Returns false with the reason in errMsg on a command error or any exception; callers lock
   * errMsg around the call and copy the text before releasing it.
   */
  public boolean getJavaInstanceInfo(JavaInstanceObject jobj, boolean inInstanceHashMap) {
    Log.debugLog(className, "getJavaInstanceInfo", "", "", "Method called");
    String resultOutput[][] = null;
    boolean sucess = true;
    try {

      // This local shadows the serverName field, so a fetch never changes the value getTableValues
      // leaves there.
      String serverName = comboBoxServer.getSelectedItem().toString();
      // initialized errMsg buffer
      errMsg.setLength(0);
      // execute cmd to get instance of selected server

      ServletReport servletReport = new ServletReport();

      Vector cmdDataVec = null;
      String cmdName = "nsu_server_admin";
      String cmdArgs = "";
      String testRun = null;
      Log.debugLog(className, "getThreadDumpInfo", "", "", "topology name:" + (Start.topologyDTO != null ? Start.topologyDTO.getTopologyName() : null));
      if (inInstanceHashMap) {
        Log.debugLog(className, "getThreadDumpInfo", "", "", "Getting Instance Information of server " + jobj.getServerName() + " from Hash Map");
        cmdArgs = "-g -s " + jobj.getServerName() + " -c " + "nsi_get_java_instances";
      } else {
        Log.debugLog(className, "getThreadDumpInfo", "", "", "Getting Instance Information of server " + serverName);
        cmdArgs = "-g -s " + serverName + " -c " + "nsi_get_java_instances";
      }

      // Blocking servlet call; both callers run this method on a worker thread, off the event
      // thread.
      cmdDataVec = servletReport.runCmd(Start.urlCodeBase, relativePath, cmdName, cmdArgs, "", 0, Start.userName, null, errMsg);

      // A null result or a last line starting with 'ERROR' counts as failure; the lines before
      // that last one become the error text. If only the ERROR line came back, errMsg falls back
      // to a generic message naming the combo's server.
      if ((cmdDataVec == null) || ((cmdDataVec.size() > 0) && ((String) cmdDataVec.lastElement()).startsWith("ERROR"))) {
        for (int i = 0; cmdDataVec != null && i < cmdDataVec.size() - 1; i++) {
          errMsg.append(cmdDataVec.get(i).toString() + "\n");
        }

        if (errMsg.length() < 1) {
          errMsg.append("Error in getting instance information for server " + serverName);
        }
        if (Start.debugLevel > 0) Log.debugLogAlways(className, "getJavaInstanceInfo", "", "", "Command output : " + errMsg.toString());
        sucess = false;
        return sucess;
      }
      // sets vector of java Instance
      jobj.setIsMarkTempDelete(false);
      jobj.setVecInstanceData(cmdDataVec);
      jobj.getTableData();

      // getRecFlds splits the output into rows of fields with row 0 as the header; a null result
      // becomes an empty matrix so the sizing below yields a table with no rows.
      String tmpFlds[][] = rptUtilsBean.getRecFlds(cmdDataVec, "", "", "", 0, 0, 1, 0);
      if (tmpFlds == null) tmpFlds = new String[0][0];
      Object[][] tablePanelData = new Object[0][0];
      if (tmpFlds.length > 0) {
        // One row fewer than the matrix (no header) and one column more (for the row index). With
        // a header plus two rows of 14 fields the table is 2 by 15, matching the fifteen names in
        // columnName.
        tablePanelData = new Object[tmpFlds.length - 1][tmpFlds[0].length + 1];
      } else {
        tablePanelData = new Object[0][0];
      }

      // first row holds the header; first column becomes the selection checkbox, last column the row index
      for (int r = 1; r < tmpFlds.length; r++) {
        int c = 0;
        for (c = 0; c < tmpFlds[r].length; c++) {
          // Field 0 of each row is replaced by an unchecked Boolean for the checkbox column, and a
          // field of '-' is shown blank.
          if (c == 0)
            tablePanelData[r - 1][0] = new Boolean(false);
          else if (!tmpFlds[r][c].equals("-"))
            tablePanelData[r - 1][c] = tmpFlds[r][c];
          else
            tablePanelData[r - 1][c] = "";
        }
        // After the inner loop c equals the row length, so the index lands in the extra last
        // column; in the 14-field example column 14 holds 0 and 1.
        tablePanelData[r - 1][c] = new Integer(r - 1);
      }

      jobj.setTableData(tablePanelData);
      // The unmodified field matrix, header included, is kept alongside the display rows.
      jobj.setActualTDData(tmpFlds);

    } catch (Exception e) {
      e.printStackTrace();
      sucess = false;
      Log.stackTraceLog(className, "getJavaInstanceInfo", "", "", "Exception - ", e);
    }
    return sucess;
  }

  /**
   * Rebuilds the whole content pane: server picker on top, the scrolling stack of per-server
   * tables in the middle, cell details and action buttons at the bottom. It runs from the
   * constructor and again from the reload button's worker, which has emptied hashMapInstanceInfo
   * first, so a rebuild starts with a new, empty tablePanel.
   */
  public void createScreen() {
    Log.debugLog(className, "createScreen", "", "", "Method called");
    setTitle(Start.createTitle("Mission Control"));
    con = getContentPane();
    // removeAll lets a repeated call replace the old layout instead of adding a second one below
    // it.
    con.removeAll();
    con.setLayout(new GridBagLayout());

    GridBagConstraints gb = new GridBagConstraints();
    gb.insets = new Insets(0, 0, 0, 0);
    gb.gridx = 0;
    gb.gridy = 0;
    gb.weightx = 1;
    // Top and bottom rows take 0.05 of spare height each and the table area 0.9, so resizing
    // mostly grows the tables.
    gb.weighty = 0.05;
    gb.anchor = GridBagConstraints.NORTHWEST;
    gb.fill = GridBagConstraints.BOTH;


    con.add(createAvailableListPanel(), gb);
    // createAvailableListPanel can reach closeOperation when no server list exists, which disposes
    // the frame and nulls con; the rest of the build is then skipped.
    if (con == null) return;

    JPanel tablepan = new JPanel(new GridBagLayout());
    tablepan.setBorder(BorderFactory.createTitledBorder("Available Instances Information"));

    gb.gridx = 0;
    gb.gridy = 0;
    gb.fill = GridBagConstraints.HORIZONTAL;
    gb.weightx = 1;
    gb.weighty = 0.9;
    tablePanel = new JPanel(new GridBagLayout());
    tablepan.add(tablePanel, gb);

    gb.gridx = 0;
    gb.gridy = 1;
    gb.fill = GridBagConstraints.BOTH;
    gb.weightx = 1;
    gb.weighty = 0.9;
    // tablePanel sits inside tablepan, whose titled border and scroll pane are made once per
    // createScreen call; server panels are added to tablePanel later by setViewOfTableInPanel.
    JScrollPane scrollpane = new JScrollPane(tablepan);
    JScrollBar vertical = scrollpane.getVerticalScrollBar();
    vertical.setValue(vertical.getMaximum());
    con.add(scrollpane, gb);



    gb.gridx = 0;
    gb.gridy = 2;
    gb.weightx = 1;
    gb.weighty = 0.05;
    gb.fill = GridBagConstraints.HORIZONTAL;

    lowerPanel = createCellDetailAndButtonPanel();
    con.add(lowerPanel, gb);

    URL logoUrl = null;
    try {
      // Images are resolved relative to Start.urlCodeBase, as are the reload, refresh and delete
      // icons elsewhere in the class.
      logoUrl = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
    } catch (Exception e) {}

    setIconImage((Toolkit.getDefaultToolkit()).getImage(logoUrl)); // icon image
    // Takes 80 percent of the screen in each direction, centered; see setScreenSize.
    setScreenSize(80, 80);// set the window size
    setVisible(true);
  }

  /**
   * Topology mode needs a non-null Start.topologyDTO whose data is not from the servers file and
   * whose tier map is non-empty. Otherwise isTopologyExists keeps its current value, which is why
   * the reload worker resets it to false before calling this.
   */
  private void getAndSetTopologyDTO() {
    Log.debugLog(className, "getAndSetTopologyDTO", "", "", "Method Started");
    try {
      topologyDTO = Start.topologyDTO;
      if (topologyDTO != null && !topologyDTO.isDataFromServersFile() && (topologyDTO.getTierHashMap() != null && topologyDTO.getTierHashMap().size() != 0)) {
        isTopologyExists = true;
        getTierMapWithTierNameAsKey();
      }
    } catch (Exception e) {
      // An exception is only logged; the window then uses whatever mode isTopologyExists was left
      // in.
      Log.errorLogClient(className, "getAndSetTopologyDTO", "", "", "Couldn't topology DTO " + topologyDTO);
    }
  }


  /**
   * Maps each tier's name to getServerObjectsByTierId for its id, in the iteration order of the
   * topology's tier map; two tiers with the same name would leave only the later one.
   */
  private void getTierMapWithTierNameAsKey() {
    Log.debugLog(className, "getTierMapWithTierNameAsKey", "", "", "Method Started");
    tierMapWithTierNameAsKey = new LinkedHashMap<String, ArrayList<Server>>();

    Iterator it = topologyDTO.getTierHashMap().entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry tierEntry = (Map.Entry) it.next();
      Tier tierOBJ = (Tier) tierEntry.getValue();
      tierMapWithTierNameAsKey.put(tierOBJ.getTierName(), topologyDTO.getServerObjectsByTierId(tierOBJ.getTierId()));
    }
  }

  /**
   * Server-list mode: asks the servlet for server names, skips entry 0, keeps the text before the
   * first '|' of each entry that has one, and puts '--- Select Server ---' first. For 'header',
   * 'app1|x', 'plain' the items are the placeholder and 'app1'. With no result it shows an error,
   * closes the frame and returns null.
   */
  private JPanel createServersComboBoxFromServerDatFile() {
    Log.debugLog(className, "createServersComboBoxFromServerDatFile", "", "", "Method Started");
    JPanel jp = new JPanel(new GridBagLayout());

    JLabel lbl = new JLabel("Server Name");        
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(8, 0, 5, 0);
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.gridy = 0;
    gbc.gridx = 0;
    jp.add(lbl, gbc);


    Vector serverResult = servletReport.getServerNames(Start.urlCodeBase, relativePath);


    if (serverResult != null && serverResult.size() > 0) {

      ArrayList<String> serversArrList = new ArrayList<String>();
      serversArrList.add(0, "--- Select Server ---");
      // Starting at 1 means the first returned entry never becomes an item.
      for (int i = 1; i < serverResult.size(); i++) {
        String srv = (String) serverResult.get(i);
        if (srv.contains("|"))
          serversArrList.add(srv.split("\\|")[0]);
      }

      comboBoxServer =  new JComboBox<String>();
      for (int i = 0; i < serversArrList.size(); i++) {
        comboBoxServer.addItem(serversArrList.get(i));
      }
      
      comboBoxServer.addActionListener(this);
      comboBoxServer.setPreferredSize(new Dimension(220, 22));
      
      gbc.gridx = 1;
      gbc.insets = new Insets(5, 5, 5, 0);
      gbc.fill = GridBagConstraints.BOTH;
      jp.add(comboBoxServer, gbc);

    } else {
      JOptionPane.showMessageDialog(null, "Servers list does not exist.", "Error Message", JOptionPane.ERROR_MESSAGE);
      closeOperation();
      // createServerPanel checks for null and then adds no server picker.
      return null;
    }
    return jp;
  }

  /**
   * Refills the server combo with the chosen tier's servers behind a '--- Select Server ---'
   * placeholder. The listener is detached before removeAllItems and addItem so the rebuild sends
   * no combo events to actionPerformed, and reattached before each return.
   */
  private void tierSelected(ActionEvent ae) {
    Log.debugLog(className, "tierSelected", "", "", "Method Started");
    
    String tierNameSelected = checkTierComboBox.getSelectedItem().toString();
    ArrayList<String> serverArray = new ArrayList<String>();
    serverArray.add(0, "--- Select Server ---");
    comboBoxServer.removeActionListener(this);
    comboBoxServer.removeAllItems();
    
    // With the tier placeholder chosen, the server combo holds only its placeholder and is
    // disabled.
    if (tierNameSelected.equals("--Select Tier--")) {
      comboBoxServer.addItem(serverArray.get(0));
      comboBoxServer.addActionListener(this);
      comboBoxServer.setSelectedIndex(0); 
      comboBoxServer.setEnabled(false);
      return;
    }
    
    ArrayList<Server> serversArrayList = tierMapWithTierNameAsKey.get(tierNameSelected);
      
    for (int i = 0; i < serversArrayList.size(); i++) {
      serverArray.add(serversArrayList.get(i).getServerName());
    }
    
    
    for (int i = 0; i < serverArray.size(); i++) {
      comboBoxServer.addItem(serverArray.get(i));
    }
    
    // The placeholder alone means the tier has no servers: the combo is disabled and an error
    // shown.
    if (serverArray.size() <= 1) {      
      if( serverArray.size() == 1)      
      {
        comboBoxServer.addActionListener(this);
        comboBoxServer.setSelectedIndex(0); 
      }
      
      comboBoxServer.setEnabled(false);
      JOptionPane.showMessageDialog(null, "No servers present in selected tier : " + tierNameSelected, "Error Message", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // Enabled with the placeholder selected, so the user still has to pick a real server before
    // fetching.
    comboBoxServer.setEnabled(true);
    comboBoxServer.addActionListener(this);
    comboBoxServer.setSelectedIndex(0);
  }

  

  /**
   * Disposes the frame once; nulling con marks it closed, so a second call does nothing and
   * createScreen stops building.
   */
  private void closeOperation() {
    Log.debugLog(className, "closeOperation", "", "", "Method Called.");
    if (con != null) {
      dispose();
      con = null;
    }
  }


  /**
   * x and y are percentages of the screen size, and the window is centered. On a 1920 by 1080
   * screen, 80 and 80 give 1536 by 864 placed at (192, 108).
   */
  public void setScreenSize(int x, int y) {
    Log.debugLog(className, "setScreenSize", "", "", "Method called");

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    final int width = screenSize.width * x / 100;
    final int height = screenSize.height * y / 100;
    final int left = (screenSize.width - width) / 2;
    final int top = (screenSize.height - height) / 2;
    setSize(width, height);
    setLocation(left, top);
  }

  /**
   * Wraps the server panel in a BorderLayout panel so it fills the top row of createScreen.
   */
  public JPanel createAvailableListPanel() {
    Log.debugLog(className, "createAvailableListPanel", "", "", "Method called");
    JPanel firstPanel = new JPanel(new BorderLayout());
    firstPanel.add(createServerPanel(), BorderLayout.CENTER);
    firstPanel.setVisible(true);
    return firstPanel;
  }


  /**
   * Top row: the picker for the current mode at column 0, the 'Get Java Instance(s)' button at
   * column 2 and the reload icon at column 3.
   */
  public JPanel createServerPanel() {
    JPanel serverPanel = new JPanel();
    serverPanel.setLayout(new GridBagLayout());

    serverPanel.setBorder(BorderFactory.createTitledBorder("Instance Information"));

    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(10, 10, 10, 0);
    gc.anchor = GridBagConstraints.EAST;
    gc.gridy = 0;
    gc.gridx = 0;

    // methods to get server
    if (isTopologyExists) {
      serverPanel.add(createTierAndServerComboFromTopology(), gc);
    } else {
      JPanel serverComboPanel = createServersComboBoxFromServerDatFile();
      if (serverComboPanel != null) serverPanel.add(serverComboPanel, gc);
    }

    gc.anchor = GridBagConstraints.WEST;
    gc.gridy = 0;
    gc.gridx = 2;
    gc.ipadx = 25;
    gc.ipady = 8;
    gc.insets = new Insets(10, 10, 10, 20);

    Border bevelBorderForReloadBtn = BorderFactory.createRaisedBevelBorder();

    JButton btnGetJava = new JButton("Get Java Instance(s)");
    // The action command differs from the label; actionPerformed tests this command text.
    btnGetJava.setActionCommand("Get Java Instance");
    btnGetJava.addActionListener(this);
    btnGetJava.setBorder(bevelBorderForReloadBtn);
    btnGetJava.setFont(NSColor.mediumPlainFont());
    btnGetJava.setBackground(NSColor.buttonBgColor());
    btnGetJava.setForeground(NSColor.buttonFgColor());
    serverPanel.add(btnGetJava, gc);

    URL refreshImageUrl = null;
    try {
      refreshImageUrl = new URL(Start.urlCodeBase + "../../images/reload.png");
    } catch (Exception e) {}

    ImageIcon imageicon = null;
    imageicon = new ImageIcon(refreshImageUrl);
    gc.anchor = GridBagConstraints.WEST;
    gc.gridy = 0;
    gc.gridx = 3;

    btnGetJava = new JButton(imageicon);
    btnGetJava.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
    btnGetJava.setEnabled(true);
    btnGetJava.setBorderPainted(false);
    btnGetJava.setSize(5, 10);
    btnGetJava.setToolTipText("Refresh");

    btnGetJava.setBackground(new Color(238, 238, 238));
    // Reloads server details from Start and rebuilds the screen on a separate thread while the
    // progress bar shows; emptying the instance map drops every fetched table.
    btnGetJava.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {

        try {
          progressBar.setLabelMsg("Refreshing ....");
          progressBar.setVisible(true);

          Runnable r = new Runnable() {
            public void run() {
              try {
                // reload server details and rebuild the screen
                Start.initializeServerDetails(true);
                // Reset first because getAndSetTopologyDTO only ever sets it true; without this a
                // topology that is gone after the reload would keep the window in topology mode.
                isTopologyExists = false;
                getAndSetTopologyDTO();
                synchronized (hashMapInstanceInfo) {
                  hashMapInstanceInfo.clear();
                }
                createScreen();

              } catch (Exception ex) {
                return;
              } finally {
                progressBar.setVisible(false);
              }
            }
          };
          Thread t = new Thread(r, "removeThread");
          t.start();


        } catch (Exception ex) {
          progressBar.setVisible(false);
        }

      }

    });
    serverPanel.add(btnGetJava, gc);

    return serverPanel;
  }
  
  /**
   * Topology mode: a tier combo listing getAllTierNames behind '--Select Tier--', and a disabled
   * server combo holding only '--Select Server--' until tierSelected fills it. Both use a renderer
   * that sets each string item as its own tooltip so long names can be read in full.
   */
  private JPanel createTierAndServerComboFromTopology(){
    Log.debugLog(className, "createTierComboBoxAndServers", "", "", "Method Started");
    JPanel jp = new JPanel(new GridBagLayout());
  
    ArrayList<String> tierNameArrList = topologyDTO.getAllTierNames();
    Vector<String> testTypeVec = new Vector<String>();
    testTypeVec.add(0, "--Select Tier--");
  
    DefaultListCellRenderer tooltipRenderer = new DefaultListCellRenderer()
    {
      public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected,
          boolean cellHasFocus)
      {
        if (value instanceof String)
        {
          setToolTipText(value.toString());
          String s = value.toString();
         
          value = s.toString();
        }
        else{
          setToolTipText(null);
        }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      }
    };
    
  
    for (int i = 0; i < tierNameArrList.size(); i++)
      testTypeVec.add(tierNameArrList.get(i));
  
   
    JLabel lbl = new JLabel("Tier Name");        
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.insets = new Insets(8, 0, 5, 0);
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    jp.add(lbl, gbc);
   
    gbc.gridx++;
    gbc.insets = new Insets(5, 5, 5, 0);
    checkTierComboBox = new JComboBox(testTypeVec);
    checkTierComboBox.addActionListener(this);
    // Choosing a tier sends TIER_SELECTED to actionPerformed, which calls tierSelected.
    checkTierComboBox.setActionCommand("TIER_SELECTED");
    checkTierComboBox.setRenderer(tooltipRenderer);
    jp.add(checkTierComboBox, gbc);
    
    gbc.gridx++;   
    lbl = new JLabel("Server Name");        
    gbc.insets = new Insets(8, 15, 5, 0);
    jp.add(lbl, gbc);
    
    // Cleared first since this method runs again on every createScreen.
    initialServerVector.clear();
    initialServerVector.add("--Select Server--");    
    comboBoxServer =  new JComboBox(initialServerVector);
    comboBoxServer.setEnabled(false);
    comboBoxServer.setRenderer(tooltipRenderer);
    gbc.gridx++;
    gbc.insets = new Insets(5, 5, 5, 0);
    jp.add(comboBoxServer, gbc);
  
    return jp;
  }

  /**
   * Sets the viewport to the table's full preferred size, so each scroll pane asks for room to
   * show all rows and columns rather than a default viewport size.
   */
  public JScrollPane createTablePanel(JTable table) {
    Log.debugLog(className, "createTablePanel", "", "", "Method called");
    table.setPreferredScrollableViewportSize(table.getPreferredSize());
    return new JScrollPane(table);
  }

  /**
   * Attached in getTableWithData to the inner TableModel, not the sorter, so event columns are
   * model indices and compare directly with targetColumnIndex. Only UPDATE events on that column
   * matter; the handler moves the header value between the Status states and repaints just that
   * header cell.
   */
  class HeaderCheckBoxHandler implements TableModelListener {
    private final JTable table;
    private final int targetColumnIndex;

    public HeaderCheckBoxHandler(JTable table, int targetColumnIndex) {
      this.table = table;
      this.targetColumnIndex = targetColumnIndex;
    }

    public void tableChanged(TableModelEvent tableModelEvent) {
      if (tableModelEvent.getType() != TableModelEvent.UPDATE) {
        return;
      }
      if (tableModelEvent.getColumn() != targetColumnIndex) {
        return;
      }
      TableColumnModel columnModel = table.getColumnModel();
      int viewColumn = table.convertColumnIndexToView(targetColumnIndex);
      TableColumn tableColumn = columnModel.getColumn(viewColumn);
      // A first change after DESELECTED or SELECTED only moves the header to INDETERMINATE; rows
      // are scanned only while it is already INDETERMINATE.
      if (!Status.INDETERMINATE.equals(tableColumn.getHeaderValue())) {
        tableColumn.setHeaderValue(Status.INDETERMINATE);
      } else {
        boolean isSelectedAll = true;
        boolean isDeselectedAll = true;
        TableSorter sorter = (TableSorter) table.getModel();
        // The unsorted model is read, so rows come in model order; only the all-or-none result is
        // used.
        TableModel m = (TableModel) sorter.getTableModel();
        // The scan stops once both flags are false, meaning mixed rows. For rows true, false:
        // after row 0 selected-all is true and deselected-all false; after row 1 both are false,
        // so the header stays INDETERMINATE. With no rows both stay true and the header becomes
        // SELECTED.
        for (int r = 0; r < m.getRowCount(); r++) {
          boolean b = ((Boolean) m.getValueAt(r, targetColumnIndex)).booleanValue();
          isSelectedAll = isSelectedAll && b;
          isDeselectedAll = isDeselectedAll && !b;
          if (isSelectedAll == isDeselectedAll) return;
        }
        if (isSelectedAll)
          tableColumn.setHeaderValue(Status.SELECTED);
        else if (isDeselectedAll)
          tableColumn.setHeaderValue(Status.DESELECTED);
        else
          return;
      }
      JTableHeader tableHeader = table.getTableHeader();
      tableHeader.repaint(tableHeader.getHeaderRect(viewColumn));
    }
  }

  /**
   * Adapts a component to Icon: its size is the component's preferred size and painting delegates
   * to SwingUtilities.paintComponent, which lets a checkbox be drawn inside a header label.
   */
  class ComponentIcon implements Icon {
    private final JComponent component;

    public ComponentIcon(JComponent component) {
      this.component = component;
    }

    public int getIconWidth() {
      return component.getPreferredSize().width;
    }

    public int getIconHeight() {
      return component.getPreferredSize().height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      SwingUtilities.paintComponent(g, component, (Container) c, x, y, getIconWidth(), getIconHeight());
    }
  }

  /**
   * Draws column 0's header as the default header label carrying a checkbox icon in place of text.
   * Every Status branch, and the non-Status case, leaves the checkbox unselected and disabled, so
   * the header value does not change how the box looks.
   */
  class HeaderRenderer extends JCheckBox implements TableCellRenderer {
    private final JLabel label;
    private int targetColumnIndex;

    public HeaderRenderer(JTableHeader tableHeader, int targetColumnIndex) {
      super((String) null);
      label = new JLabel("");
      this.targetColumnIndex = targetColumnIndex;
      setOpaque(false);
      setFont(tableHeader.getFont());
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // The header's default renderer is cast to JLabel; that label gets this checkbox, nested in
      // label, as its icon, and its text is cleared.
      JLabel l = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Compared in model terms, since column is a view index.
      if (targetColumnIndex == table.convertColumnIndexToModel(column)) {
        if (value instanceof Status) {
          switch ((Status) value) {
            case SELECTED:
              setSelected(false);
              setEnabled(false);
              break;

            case DESELECTED:
              setSelected(false);
              setEnabled(false);
              break;
            case INDETERMINATE:
              setSelected(false);
              setEnabled(false);
              break;
          }
        } else {
          setSelected(false);
          setEnabled(false);
        }
        label.setIcon(new ComponentIcon(this));
        l.setIcon(new ComponentIcon(label));
        l.setText(null);
      }
      return l;
    }
  }

  /**
   * Fifteen names, one per column of the display rows built in getJavaInstanceInfo; entry 0 is a
   * Status used as the header value of the checkbox column. The blank entries belong to columns
   * setTableProp collapses to zero width.
   */
  private Object columnName[] = {Status.DESELECTED, "PID", "Owner", "StartTime", "CPUTime", "TDUsingPID", "TDUsingJMX", "UsingCmd", "", "", "", "Instance Name", "Process Arguments", "LogFileName", ""};// column names


  /**
   * Typing column 0 as Boolean makes JTable render and edit it as a checkbox. Columns 0, 2 and 4
   * are editable, and setTableProp hides 2 and 4.
   */
  class TableModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;
    Object columnNames[] = null;
    Object data[][] = null;

    TableModel(Object[] columnName, Object[][] data) {
      super(data, columnName);
      this.columnNames = columnName;
      this.data = data;
    }

    public Class getColumnClass(int column) {
      switch (column) {
        case 0:
          return Boolean.class;
        case 1:
          return Integer.class;
        default:
          return String.class;
      }
    }

    public boolean isCellEditable(int row, int col) {
      if (col == 0 || col == 4 || col == 2) { // enable the editing only for col 0, 2 and 4
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * One sort type per column for TableSorter, in columnName order; the checkbox column and the
   * trailing row-index column are 'DoNotSort'.
   */
  private String[] columnTypes = new String[] {"DoNotSort", "Numeric", "String", "String", "Time", "String", "String", "String", "String", "String", "String", "String", "String", "String", "DoNotSort"};

  /**
   * Field initializers like these run before the constructor body, so the values createScreen
   * assigns to them are not overwritten.
   */
  private JTextArea toolTipTextArea = null;
  private JPanel lowerPanel = null;
  private JDialog jDialogForFileStaus;
  private JTextField txtForFilePath = null;
  private JCheckBox checkBoxRemoveRFile = null;
  /**
   * Dialog values captured by validateInstance; after validation flightTime holds a one-letter
   * unit, and tempTxtExpSize and tempCBExpSize the raw size text and its unit.
   */
  private String flightFilePath = "";
  private String flightduration = "";
  private String flightTime = "";
  private String tempTxtExpSize = "";
  private String tempCBExpSize = "";

  private JTextField txtForDuration = null;
  private JComboBox comboBoxForTime = null;
  private JTextField txtForExpSize = null;
  private JTextField txtForRecordingName = null;
  private JComboBox comboBoxForExpSize = null;

  /**
   * Builds one server's table: TableModel over the rows, wrapped in a TableSorter that the JTable
   * shows, so getModel() on the table returns the sorter and the rows live in
   * sorter.getTableModel(). It installs cell and header tooltips, the click handler, the checkbox
   * header renderer and its listener, then the widths from setTableProp.
   */
  private JTable getTableWithData(Object[][] data) {
    Log.debugLog(className, "getTableWithData", "", "", "method called");

    final TableModel model = new TableModel(columnName, data);
    TableSorter sorter = new TableSorter(model, columnTypes);
    final JTable table = new JTable(sorter) {
      private static final long serialVersionUID = 1L;

      public String getToolTipText(MouseEvent e) {
        String tip = null;
        Point p = e.getPoint();
        int rowIndex = rowAtPoint(p);
        int colIndex = columnAtPoint(p);
        int realColumnIndex = convertColumnIndexToModel(colIndex);
        // Column 0 holds Booleans, so it is skipped before the String cast; row and column here
        // are view indices, as getValueAt on the JTable expects.
        if (realColumnIndex != 0) tip = (String) getValueAt(rowIndex, colIndex);
        return tip;
      }

      protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(columnModel) {
          private static final long serialVersionUID = 1L;

          public String getToolTipText(MouseEvent e) {
            try {
              Point p = e.getPoint();
              int index = columnModel.getColumnIndexAtX(p.x);
              int realIndex = columnModel.getColumn(index).getModelIndex();
              // For column 0 the entry is a Status, so the cast throws and the catch returns an
              // empty tip; a point beyond the last column fails the same way.
              return (String) columnName[realIndex];
            } catch (Exception ex) {
              return "";
            }
          }
        };
      }
    };

    table.addMouseListener(new MyMouseAdapter());

    TableColumn column = table.getColumnModel().getColumn(0);
    TableCellRenderer renderer = new HeaderRenderer(table.getTableHeader(), 0);
    column.setHeaderRenderer(renderer);

    // Attached to the model rather than the sorter; see HeaderCheckBoxHandler.
    model.addTableModelListener(new HeaderCheckBoxHandler(table, 0));

    // Header clicks go to the sorter, which reorders the view; getTableValues reads view rows, so
    // checked rows are found wherever sorting has moved them.
    sorter.setTableHeader(table.getTableHeader());
    setTableProp(table);
    return table;
  }


  /**
   * Wraps one server's table in a panel with a show/hide checkbox, a refresh button and a remove
   * button, and adds it to tablePanel at gridy y. The panel is named after the server, and both
   * buttons find the server's map entry by that name.
   */
  private JPanel setViewOfTableInPanel(JScrollPane scrollpanel, final String serverName, int y) {
    Log.debugLog(className, "setViewOfTableInPanel", "", "", "method called");

    // checkbox with server name, refresh and delete buttons on top, table below
    final JPanel panalforServer = new JPanel();
    panalforServer.setName(serverName);
    panalforServer.setLayout(new GridBagLayout());


    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weighty = 0.1;
    gbc.weightx = 0.1;
    final JCheckBox checkBox = new JCheckBox("Show Java Instance Information for Server " + serverName);

    checkBox.setSelected(true);
    // Hiding only toggles the scroll pane; the panel and its map entry stay, so checked rows in a
    // hidden table still count for getTableValues.
    checkBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent ie) {
        if (ie.getStateChange() == ItemEvent.SELECTED) {
          scrollpanel.setVisible(true);
          tablePanel.revalidate();
        } else {
          scrollpanel.setVisible(false);
          tablePanel.revalidate();
        }
      }
    });

    panalforServer.add(checkBox, gbc);


    gbc.anchor = GridBagConstraints.EAST;
    gbc.insets = new Insets(0, 2, 0, 0);
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    URL refreshImageUrl = null;
    try {
      refreshImageUrl = new java.net.URL(Start.urlCodeBase + "../../images/saveAndRun.png");
    } catch (Exception e) {}

    ImageIcon icon = new ImageIcon(refreshImageUrl);
    JButton btnRefresh = new JButton(icon);

    btnRefresh.setEnabled(true);
    btnRefresh.setBorderPainted(false);
    btnRefresh.setSize(5, 10);
    btnRefresh.setToolTipText("Refresh Java Instance Information");
    Color btnRefBgColor = new Color(238, 238, 238);
    btnRefresh.setBackground(btnRefBgColor);
    // Re-runs the instance command for this server on a worker thread and replaces the table's
    // rows in place, keeping the same JTable, sorter and model.
    btnRefresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {

        progressBar.setLabelMsg("Refreshing instance information...");
        progressBar.setVisible(true);

        Runnable r = new Runnable() {
          public void run() {

            JavaInstanceObject h;
            synchronized (hashMapInstanceInfo) {
              h = hashMapInstanceInfo.get(panalforServer.getName());
            }

            boolean res;
            String refreshErr;
            synchronized (errMsg) {
              // true makes getJavaInstanceInfo use the server name stored in h, not the current
              // combo selection.
              res = getJavaInstanceInfo(h, true);
              refreshErr = errMsg.toString();
            }
            if (!res) {
              progressBar.setVisible(false);
              JOptionPane.showMessageDialog(con, refreshErr, "Mission Control", JOptionPane.ERROR_MESSAGE);
              return;
            }

            progressBar.setLabelMsg("Refreshing instance information...");
            progressBar.setVisible(true);

            JTable tbl = h.getInstanceTable();
            TableSorter tablesetSorter = (TableSorter) tbl.getModel();
            TableModel model = (TableModel) tablesetSorter.getTableModel();
            if (model.getRowCount() > 0) {
              // Removing from the last index down keeps the remaining indices unchanged after each
              // removeRow.
              for (int i = model.getRowCount() - 1; i >= 0; --i) {
                model.removeRow(i);
              }
            }


            Object[][] tableData = h.getTableData();

            if (tableData != null) {
              for (int i = 0; i < tableData.length; i++) {
                model.addRow(tableData[i]);
              }
              h.getInstanceTable().repaint();
              try {
                // New rows all start unchecked, so the header is reset to DESELECTED to match.
                h.getInstanceTable().getColumnModel().getColumn(0).setHeaderValue(Status.DESELECTED);
                h.getInstanceTable().revalidate();
              } catch (Exception e) {
                Log.stackTraceLog(className, "runRefreshInstanceThread", "", "", "Exception caught while resetting the state of Header checkbox", e);
              }
            }

            tablePanel.repaint();
            progressBar.setVisible(false);

          }
        };
        // The worker hides the progress bar itself on both its success and error paths.
        Thread t = new Thread(r, "removeThread");
        t.start();
        progressBar.setVisible(true);


      }
    });
    panalforServer.add(btnRefresh, gbc);

    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridx = 2;

    try {

      refreshImageUrl = new java.net.URL(Start.urlCodeBase + "../../images/delete.png");

    } catch (Exception e) {}

    icon = new ImageIcon(refreshImageUrl);
    JButton btnDelete = new JButton(icon);
    btnDelete.setToolTipText("Remove Java Instance Information");
    btnDelete.setEnabled(true);
    btnDelete.setBackground(btnRefBgColor);
    btnDelete.setBorderPainted(false);
    // Removing the map entry, not just the panel, lets 'Get Java Instance(s)' fetch this server
    // again, since that path skips servers already in the map. The gridy value this panel used is
    // not handed back to yPostionOfTable.
    btnDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        synchronized (hashMapInstanceInfo) {
          hashMapInstanceInfo.remove(panalforServer.getName());
        }
        tablePanel.remove(panalforServer);
        tablePanel.revalidate();
        tablePanel.repaint();
      }
    });
    panalforServer.add(btnDelete, gbc);




    gbc.insets = new Insets(2, 0, 0, 0);
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 1;
    gbc.weighty = 0.9;
    gbc.gridwidth = 3;
    gbc.fill = GridBagConstraints.BOTH;

    panalforServer.add(scrollpanel, gbc);
    // table panel
    GridBagConstraints gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.NORTH;
    gc.gridx = 0;
    gc.gridy = y;
    gc.weightx = 1;
    gc.weighty = 0.1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    // All server panels share column 0 and differ only in gridy; a lower y places a panel higher.
    tablePanel.add(panalforServer, gc);

    return tablePanel;

  }

  /**
   * Styles the table and header and sets column widths. Given the fifteen names in columnName,
   * only column 0 (checkbox, fixed 25), column 1 (20 to 60), column 11 (40 to 150) and column 12
   * (preferred 160) stay visible; the rest are pinned to zero width but keep their data for
   * getTableValues and the click handler.
   */
  private JTable setTableProp(JTable table) {

    table.setBackground(NSColor.tabelBackGroundColor());
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());
    JTableHeader tHead = table.getTableHeader();
    tHead.setBackground(NSColor.tableHeaderColor());
    tHead.setForeground(NSColor.tableHeaderFgColor());
    // Reordering off keeps view and model column indices equal, which the fixed column numbers
    // read in getTableValues depend on.
    tHead.setReorderingAllowed(false);
    tHead.setFont(NSColor.largeFont());
    table.setTableHeader(tHead);
    TableColumnModel colModel = table.getColumnModel();
    tHead.setPreferredSize(new Dimension(100, 16));

    TableColumn tc = null;

    for (int i = 0; i < table.getColumnCount(); i++) {
      tc = table.getColumnModel().getColumn(i);
      if (i == 0) {
        tc.setMaxWidth(25);
        tc.setMinWidth(25);
      } else if (i == 1) {
        tc.setMinWidth(20);
        tc.setMaxWidth(60);
      } else if (i == 11) {
        tc.setMaxWidth(150);
        tc.setMinWidth(40);
      } else if (i != 2 && i != 3 && i != 4 && i != 5 && i != 6 && i != 7 && i != 8 && i != 9 && i != 10 && i != 13 && i != 14 && i != 15) {
        tc.setPreferredWidth(160);
      } else {
        // Min, preferred, current and max widths are all zeroed and resizing disabled, so the
        // column cannot be dragged back open.
        tc.setMinWidth(0);
        tc.setPreferredWidth(0);
        tc.setResizable(false);
        tc.setWidth(0);
        tc.setMaxWidth(0);
      }
    }
    return table;

  }


  /**
   * Copies the clicked cell's text into the 'Cell details' area and scrolls it to the start; a
   * click on the checkbox column or on an empty cell puts back the prompt.
   */
  class MyMouseAdapter extends MouseAdapter {
    public void mouseClicked(MouseEvent mouseevent) {
      JTable table = (JTable) mouseevent.getSource();
      int row = table.rowAtPoint(mouseevent.getPoint());
      int col = table.columnAtPoint(mouseevent.getPoint());
      String msg = "";
      if (col != 0) {
        msg = (String) table.getValueAt(row, col);
      }
      if (!msg.equals("")) {
        toolTipTextArea.setText(msg);
        toolTipTextArea.setCaretPosition(0);
      } else {
        toolTipTextArea.setText("Select cell to view details");
      }
    }
  }

  /**
   * Creates the details area and assigns it to toolTipTextArea, replacing any earlier one; the
   * returned scroll pane holds the area MyMouseAdapter writes to.
   */
  private JScrollPane createTextArea() {
    toolTipTextArea = new JTextArea(2, 6);
    toolTipTextArea.setBorder(BorderFactory.createTitledBorder("Cell details"));
    toolTipTextArea.setText("Select cell to view details");
    toolTipTextArea.setEditable(false);
    toolTipTextArea.setLineWrap(true);
    JScrollPane scrolPan = new JScrollPane(toolTipTextArea);
    scrolPan.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrolPan.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    scrolPan.getVerticalScrollBar().setValue(0);

    toolTipTextArea.setCaretPosition(0);
    return scrolPan;
  }

  /**
   * Header values for the checkbox column: HeaderCheckBoxHandler sets them and HeaderRenderer
   * receives them.
   */
  enum Status {
    SELECTED, DESELECTED, INDETERMINATE
  }

  /**
   * Bottom row: the details area spanning all four columns, then at gridy 3 the Start Flight
   * Recording, Show Flight Recording, Start MemLeak Analyzer and Close buttons in columns 0 to 3;
   * the first button's 300-pixel left inset pushes the row right.
   */
  private JPanel createCellDetailAndButtonPanel() {
    Log.debugLog(className, "createLowerPanel", "", "", "Method called");
    JPanel pan = new JPanel();
    pan.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.insets = new Insets(5, 5, 5, 0);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.gridwidth = 4;
    gbc.gridheight = 2;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.BOTH;
    // This area is replaced by the one createTextArea builds in the next step; only that second
    // area goes into the panel.
    toolTipTextArea = new JTextArea(2, 6);
    toolTipTextArea.setBorder(BorderFactory.createTitledBorder("Cell details"));
    toolTipTextArea.setText("Select cell to view details");
    toolTipTextArea.setEditable(false);
    toolTipTextArea.setLineWrap(true);

    pan.add(createTextArea(), gbc);

    gbc = new GridBagConstraints();

    Border bevelBorderForReloadBtn = BorderFactory.createRaisedBevelBorder();
    gbc.insets = new Insets(5, 300, 5, 0);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.ipadx = 20;
    gbc.ipady = 8;
    gbc.fill = GridBagConstraints.NONE;
    JButton btnGetJava = new JButton("Start Flight Recording...");
    btnGetJava.setActionCommand("START_FLIGHT_RECORDING");
    btnGetJava.addActionListener(this);
    btnGetJava.setBorder(bevelBorderForReloadBtn);
    btnGetJava.setFont(NSColor.mediumPlainFont());
    btnGetJava.setBackground(NSColor.buttonBgColor());
    btnGetJava.setForeground(NSColor.buttonFgColor());

    pan.add(btnGetJava, gbc);



    gbc.gridy = 3;
    gbc.gridx = 1;
    gbc.ipadx = 20;
    gbc.ipady = 8;
    gbc.insets = new Insets(5, 10, 5, 0);
    btnGetJava = new JButton("Show Flight Recording");
    btnGetJava.setActionCommand("SHOW_FLIGHT_RECORDING");
    btnGetJava.addActionListener(this);
    btnGetJava.setBorder(bevelBorderForReloadBtn);
    btnGetJava.setFont(NSColor.mediumPlainFont());
    btnGetJava.setBackground(NSColor.buttonBgColor());
    btnGetJava.setForeground(NSColor.buttonFgColor());

    pan.add(btnGetJava, gbc);

    gbc.gridy = 3;
    gbc.gridx = 2;
    gbc.ipadx = 20;
    gbc.ipady = 8;
    gbc.insets = new Insets(5, 10, 5, 0);
    btnGetJava = new JButton("Start MemLeak Analyzer...");
    btnGetJava.setActionCommand("START_MEMORY_LEAK");
    btnGetJava.addActionListener(this);
    btnGetJava.setBorder(bevelBorderForReloadBtn);
    btnGetJava.setFont(NSColor.mediumPlainFont());
    btnGetJava.setBackground(NSColor.buttonBgColor());
    btnGetJava.setForeground(NSColor.buttonFgColor());
    pan.add(btnGetJava, gbc);


    gbc.gridy = 3;
    gbc.gridx = 3;
    gbc.ipadx = 20;
    gbc.ipady = 8;
    gbc.insets = new Insets(5, 10, 5, 0);
    btnGetJava = new JButton("Close");
    btnGetJava.setActionCommand("Close");
    btnGetJava.addActionListener(this);
    btnGetJava.setBorder(bevelBorderForReloadBtn);
    btnGetJava.setFont(NSColor.mediumPlainFont());
    btnGetJava.setBackground(NSColor.buttonBgColor());
    btnGetJava.setForeground(NSColor.buttonFgColor());
    pan.add(btnGetJava, gbc);
    return pan;
  }

  /**
   * Returns the integer value, or -1 for text that is not an integer, empty text included. '42'
   * gives 42; 'abc' and '' give -1. Callers treat -1 as invalid, so a typed '-1' is refused the
   * same way.
   */
  private int parseNumber(String text) {
    try {
      return Integer.parseInt(text);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /**
   * Handler of the dialog's Start button: checks the recording inputs, showing an error and
   * leaving the dialog open on the first failure, and disposes the dialog with isProcedd true when
   * all pass. It also converts the unit choice to 's', 'm' or 'h'.
   */
  private void validateInstance() {

    flightFilePath = txtForFilePath.getText().trim();
    flightduration = txtForDuration.getText().trim();
    flightTime = comboBoxForTime.getSelectedItem().toString();
    tempTxtExpSize = txtForExpSize.getText().trim();
    tempCBExpSize = comboBoxForExpSize.getSelectedItem().toString();

    char arr[] = tempTxtExpSize.toCharArray();

    // The path must be absolute and name a file: '' and 'rec.jfr' fail the first test, '/' the
    // second, '/tmp/rec.jfr' passes.
    if (flightFilePath == null || flightFilePath.equals("") || !flightFilePath.startsWith("/")) {
      JOptionPane.showMessageDialog(null, "Please enter file name with absolute path to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
      return;
    } else if (flightFilePath.equals("/")) {
      JOptionPane.showMessageDialog(null, "Please enter file name to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
      return;
    } else if (flightduration == null || flightduration.equals("")) {
      JOptionPane.showMessageDialog(null, "Please enter duration to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Four digits allow at most 9999 of the chosen unit.
    if (parseNumber(flightduration) <= 0) {
      JOptionPane.showMessageDialog(null, "Duration should be greater than zero to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
      return;
    } else if (flightduration.length() > 4) {
      JOptionPane.showMessageDialog(null, "Please enter Duration upto 4 digits", "Error Message", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Any other choice, here only Minute(s), maps to 'm'. A duration of 90 with Minute(s) later
    // becomes '-d 90m'.
    if (flightTime.equalsIgnoreCase("Second(s)")) {
      flightTime = "s";
    } else if (flightTime.equalsIgnoreCase("Hour(s)")) {
      flightTime = "h";
    } else {
      flightTime = "m";

    }

    {

      // The size is optional: empty passes, more than eight characters fails, and present text
      // must parse to zero or more, so '0' passes and '12K' (parsed as -1) fails.
      if (arr.length > 8) {
        JOptionPane.showMessageDialog(null, "Please enter Expected file size upto 8 digits", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      } else if (arr.length > 0 && parseNumber(tempTxtExpSize) < 0) {
        JOptionPane.showMessageDialog(null, "Expected file size should be greater than zero to start flight recording", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    isProcedd = true;
    jDialogForFileStaus.dispose();

  }

  /**
   * Single dispatcher for the frame's controls and the recording dialog's Start and Cancel
   * buttons; most branches match the trimmed command, the last three the exact text.
   */
  public void actionPerformed(ActionEvent ae) {

    String actionCommand = ae.getActionCommand();

    if (actionCommand.trim().equals("Get Java Instance")) {
      {
        
        // In topology mode a tier must be chosen first; in both modes index 0 of the server combo
        // is the placeholder.
        if(isTopologyExists && this.checkTierComboBox.getSelectedIndex() == 0){
          JOptionPane.showMessageDialog(null, "Please select a Tier name to get Java Instance", "Error Message", JOptionPane.ERROR_MESSAGE);
          return;
        }
        
        if (this.comboBoxServer.getSelectedIndex() == 0) {
          JOptionPane.showMessageDialog(null, "Please select a server name to get Java Instance", "Error Message", JOptionPane.ERROR_MESSAGE);
          return;
        }

          progressBar.setLabelMsg("Getting instance information...");
        progressBar.setVisible(true);

      // fetching screen data and displying Screen
      Runnable r = new Runnable() {
        // The fetch runs on its own thread. The map entry is put before the slow command so a
        // second click for the same server meanwhile finds it and stops, and it is taken out again
        // if the fetch fails.
        public void run() {
        String serverName = "";
        
          serverName = comboBoxServer.getSelectedItem().toString();

          JavaInstanceObject h = new JavaInstanceObject();
          synchronized (hashMapInstanceInfo) {
            // A server already shown is not fetched twice; its panel's refresh button updates it
            // instead.
            if (hashMapInstanceInfo.containsKey(serverName)) {
              progressBar.setVisible(false);
              Log.debugLog(className, "action performed", "", "", "Getting instance of same server :- " + serverName);
              return;
            }
            hashMapInstanceInfo.put(serverName, h);
          }
          boolean res;
          String fetchErr;
          synchronized (errMsg) {
            res = getJavaInstanceInfo(h, false);
            fetchErr = errMsg.toString();
          }
          if (!res) {
            progressBar.setVisible(false);
            JOptionPane.showMessageDialog(con, fetchErr, "Mission Control", JOptionPane.ERROR_MESSAGE);
            synchronized (hashMapInstanceInfo) {
              hashMapInstanceInfo.remove(serverName);
            }
            return;

          }
          progressBar.setVisible(false);
          // The table is built from the rows getJavaInstanceInfo stored in h; h then keeps the
          // table and server name for later refresh and for getTableValues.
          JTable p1 = FlightRecorderInstances.this.getTableWithData(h.getTableData());
          h.setInstanceTable(p1);
          h.setServerName(serverName);
  
  
          // setting the max records at a time for table
          if (yPostionOfTable > 0) {
                // Each new panel takes the counter as gridy and decrements it: the first gets 20,
                // the next 19, and so on, so the newest panel sits on top. At 0 only the error
                // below is shown.
                setViewOfTableInPanel(FlightRecorderInstances.this.createTablePanel(p1), serverName, yPostionOfTable--);
          } else {
            JOptionPane.showMessageDialog(null, "Maximum limit crossed for tables created at a time", "Error", JOptionPane.ERROR_MESSAGE);
          }
          tablePanel.revalidate();
        }
      };

      Thread t = new Thread(r, "GetInstanceThread");
      t.start();
      progressBar.setVisible(true);

    }
    } else if (actionCommand.trim().equals("Close")) {
      dispose();
    } else if (actionCommand.trim().equals("START_FLIGHT_RECORDING")) {

      LinkedHashMap<String, ArrayList<TakeThreadDump>> hashMapOfSelectedInstance = getTableValues("START_FLIGHT_RECORDING");
      if (hashMapOfSelectedInstance == null) {
        return;
      }
      // getTableValues has just set serverName to the one server with a checked row, and that
      // server's list holds exactly one entry.
      TakeThreadDump takeThreadDumpObj = hashMapOfSelectedInstance.get(serverName).get(0);
      new FlightRecorderStart(takeThreadDumpObj, null);

    } else if (actionCommand.trim().equals("SHOW_FLIGHT_RECORDING")) {
      showFlightRecording(actionCommand.trim());

    } else if (actionCommand.trim().equals("START_MEMORY_LEAK")) {

      startMemoryLeak(actionCommand.trim());

    } else if(ae.getActionCommand().equals("TIER_SELECTED")){
      tierSelected(ae);
    
    } else if (actionCommand.equals("OK_CMD")) {

      validateInstance();

    } else if (actionCommand.equals("CANCEL_CMD")) {
      // Cancel disposes the dialog and clears isProcedd, so the code waiting on the modal dialog
      // returns without running the command.
      this.jDialogForFileStaus.dispose();
      this.isProcedd = false;
      progressBar.setVisible(false);

    }
  }

  /**
   * Collects the checked rows of every fetched table into TakeThreadDump objects grouped by
   * server, then accepts the result only when exactly one row in total is checked; otherwise it
   * shows an error worded for the operation in msg and returns null. A copy of the map is iterated
   * so the lock is not held while reading tables or showing dialogs.
   */
  private LinkedHashMap<String, ArrayList<TakeThreadDump>> getTableValues(String msg) {
    Log.debugLog(className, "getTableValue", "", "", "method called");
    String s = "Start Flight Recording";
    if (msg.equals("SHOW_FLIGHT_RECORDING")) {
      s = "Show Flight Recording";
    } else if (msg.equals("START_MEMORY_LEAK")) {
      s = "start Memory Leak";
    }

    LinkedHashMap<String, JavaInstanceObject> instanceInfoCopy;
    synchronized (hashMapInstanceInfo) {
      instanceInfoCopy = new LinkedHashMap<String, JavaInstanceObject>(hashMapInstanceInfo);
    }
    Iterator iter = instanceInfoCopy.entrySet().iterator();
    LinkedHashMap<String, ArrayList<TakeThreadDump>> hashMapForFlightRecorder = new LinkedHashMap<String, ArrayList<TakeThreadDump>>();
    while (iter.hasNext()) {
      Map.Entry pairs = (Map.Entry) iter.next();
      // This overwrites the serverName field on every pass. When one server has checked rows, it
      // is then set to that server's key, and every caller reads the returned map through that field.
      serverName = (String) pairs.getKey();
      JavaInstanceObject jobj = (JavaInstanceObject) pairs.getValue();

      ArrayList<TakeThreadDump> alr = new ArrayList<TakeThreadDump>();

      JTable tblIn = jobj.getInstanceTable();
      String arr[][] = jobj.getActualTDData();
      for (int j = 0; j < tblIn.getRowCount(); j++) {

        // Rows are read in view order through the JTable, so sorting does not change which rows
        // count as checked; column 0 holds Booleans, unboxed here.
        if ((boolean) tblIn.getValueAt(j, 0))
        {
          int count = j;
          // Columns 1 to 7, 11, 12 and 13 are passed in that order; when column 11 is empty the
          // PID from column 1 goes in its place, which lets startFlightRecording tell a named
          // instance from a bare process.
          TakeThreadDump tmpTTD = new TakeThreadDump(tblIn.getValueAt(count, 1).toString(), tblIn.getValueAt(count, 2).toString(), tblIn.getValueAt(count, 3).toString(), tblIn.getValueAt(count, 4).toString(), tblIn.getValueAt(count, 5).toString(), tblIn.getValueAt(count, 6).toString(), tblIn.getValueAt(count, 7).toString(), tblIn.getValueAt(count, 11).toString().equals("") ? tblIn.getValueAt(count, 1).toString() : tblIn.getValueAt(count, 11).toString(), tblIn.getValueAt(count, 12).toString(), tblIn.getValueAt(count, 13).toString());
          tmpTTD.setServerName(serverName);
          tmpTTD.setTestRunNum("" + TestRunNumber);
          tmpTTD.setUserName(Start.userName);

          
          // CavMonHome comes from the first topology server whose name matches ignoring case;
          // without a topology it is left unset.
          if (null != topologyDTO) {
            Log.debugLog(className, "getTableValue", "", "", "Getting all topology server objects ...");
            ArrayList<Server> serverLst = topologyDTO.getAllServerObjects();
            Server serverObj;
            for (int i = 0; i < serverLst.size(); i++) {
              serverObj = serverLst.get(i);
              if (serverObj.getServerName().equalsIgnoreCase(serverName)) {
                String cavmonhome = serverObj.getCavMonHome();
                tmpTTD.setCavmonHome(cavmonhome);
                Log.debugLog(className, "getTableValue", "", "", "cavmonHome is set :  " + cavmonhome + " server name : " + serverName);
                break;
              }
              
            }
          } else {
            Log.debugLog(className, "getTableValue", "", "", "topologyDTO found null so cavmonhome could not set in model. ");
          }
          
          Log.debugLog(className, "getTableValue", "", "", "After setting cavmonHome : " + tmpTTD.getCavMonHome() + " server name : " + serverName);
          
          alr.add(tmpTTD);
        }
      }
      if (alr.size() > 0) {
        hashMapForFlightRecorder.put(serverName, alr);
      }
    }

    // Checked rows in two servers fail the next test, two rows in one server the last; a single
    // checked row passes.
    if (hashMapForFlightRecorder.size() == 0) {
      JOptionPane.showMessageDialog(null, "Please select Instance to " + s + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      return null;
    }

    if (hashMapForFlightRecorder.size() > 1) {
      JOptionPane.showMessageDialog(null, "Please select one Instance at a time to " + s + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      return null;
    }

    if (hashMapForFlightRecorder.size() == 1) {

      serverName = hashMapForFlightRecorder.keySet().iterator().next();
      ArrayList<TakeThreadDump> alrt = hashMapForFlightRecorder.get(serverName);
      if (alrt.size() > 1 || alrt.size() == 0) {
        JOptionPane.showMessageDialog(null, "Please select only one instance at a time to " + s + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        return null;
      }
    }
    return hashMapForFlightRecorder;
  }

  /**
   * Builds the recording dialog from a JOptionPane whose default contents are removed and replaced
   * by the input panel and Start/Cancel buttons. A dialog from createDialog is modal, so
   * setVisible(true) blocks the caller until validateInstance, Cancel or the close box disposes
   * it. Size is 760 by 270; on a 1920 by 1080 screen the position works out to (710, 390).
   */
  private void openDialogForFlightRecorder() {
    Log.debugLog(className, "openDialogForFlightRecorder", "", "", "Method Called.");
    try {
      JOptionPane comp = new JOptionPane();

      comp.removeAll();
      comp.setLayout(new BorderLayout(5, 5));
      jDialogForFileStaus = (comp).createDialog(null, "");
      comp.add(MainPanel(), BorderLayout.CENTER);
      comp.add(createLowerBtnPanel(), BorderLayout.SOUTH);
      comp.setBackground(NSColor.leftPanelcolor());

      jDialogForFileStaus.setResizable(true);

      jDialogForFileStaus.setBackground(NSColor.leftPanelcolor());
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dd = new Dimension(760, 270);
      jDialogForFileStaus.setSize(dd);
      int x = (d.width - 500) / 2;
      int y = (d.height - 300) / 2;
      jDialogForFileStaus.setLocation(x, y);
      jDialogForFileStaus.setTitle(" Start Flight Recording");
      jDialogForFileStaus.addWindowListener(new WindowListener() {

        public void windowOpened(WindowEvent arg0) {
        }

        public void windowIconified(WindowEvent arg0) {
        }

        public void windowDeiconified(WindowEvent arg0) {
        }

        public void windowDeactivated(WindowEvent arg0) {
        }

        // Closing the window counts as cancel.
        public void windowClosing(WindowEvent arg0) {
          isProcedd = false;
          jDialogForFileStaus.dispose();
        }

        public void windowClosed(WindowEvent arg0) {
        }

        public void windowActivated(WindowEvent arg0) {
        }
      });

      // Hidden before the dialog shows, since the calling thread blocks on setVisible until the
      // dialog closes.
      progressBar.setVisible(false);
      jDialogForFileStaus.setVisible(true);
    } catch (Exception exp) {
      Log.stackTraceLog(className, "openDialogForFlightRecorder", "", "", "Exception - ", exp);
    }
  }

  /**
   * Start sends OK_CMD and Cancel sends CANCEL_CMD to actionPerformed; blank labels pad the south,
   * west and east edges.
   */
  private JPanel createLowerBtnPanel() {
    JPanel buttonpan = new JPanel(new BorderLayout(1, 1));
    buttonpan.setBackground(NSColor.leftPanelcolor());

    JPanel pan = new JPanel();
    buttonpan.add(pan);
    GridBagLayout bal = new GridBagLayout();
    int wd[] = {0, 7};
    bal.columnWidths = wd;
    pan.setLayout(bal);
    pan.setBackground(NSColor.leftPanelcolor());

    JButton btn = new JButton("Start");
    btn.setToolTipText("Start Flight Recording");
    btn.setFont(NSColor.mediumPlainFont());
    btn.setBackground(NSColor.buttonBgColor());
    btn.setForeground(NSColor.buttonFgColor());
    btn.addActionListener(this);
    btn.setActionCommand("OK_CMD");
    GridBagConstraints gc = new GridBagConstraints();
    gc.ipady = -5;
    gc.fill = GridBagConstraints.BOTH;
    gc.insets = new Insets(0, 0, 0, 10);
    pan.add(btn, gc);

    btn = new JButton("Cancel");
    btn.setToolTipText("Cancel Flight Recording");
    btn.setFont(NSColor.mediumPlainFont());
    btn.setBackground(NSColor.buttonBgColor());
    btn.setForeground(NSColor.buttonFgColor());
    gc = new GridBagConstraints();
    btn.setActionCommand("CANCEL_CMD");
    gc.fill = GridBagConstraints.BOTH;
    btn.addActionListener(this);
    gc.insets = new Insets(0, 0, 0, 10);
    gc.ipady = -10;
    gc.gridy = 0;
    gc.gridx = 1;
    pan.add(btn, gc);

    buttonpan.add(new JLabel(" "), BorderLayout.SOUTH);
    buttonpan.add(new JLabel(" "), BorderLayout.WEST);
    buttonpan.add(new JLabel(" "), BorderLayout.EAST);
    return buttonpan;
  }

  /**
   * Input rows for the dialog: recording filename with the overwrite checkbox, duration with its
   * unit (Minute(s) preselected), and the advanced settings panel spanning three columns. The
   * controls are kept in fields that validateInstance and startFlightRecording read after the
   * dialog closes.
   */
  private JPanel MainPanel() {
    Log.debugLog(className, "setMainPanelForFileStausInImportData", "", "", "Method Called.");
    JPanel panelForFileStatus = new JPanel();
    panelForFileStatus.setBackground(NSColor.leftPanelcolor());
    panelForFileStatus.setLayout(new GridBagLayout());

    JLabel lblForFilePath = new JLabel("Recording Filename:");
    lblForFilePath.setToolTipText("Enter Flight Recording Filename");
    GridBagConstraints gb = new GridBagConstraints();
    gb.insets = new Insets(5, 5, 10, 0);
    gb.anchor = GridBagConstraints.WEST;
    gb.weightx = 0.1;
    gb.gridy = 0;
    gb.gridx = 0;
    panelForFileStatus.add(lblForFilePath, gb);

    txtForFilePath = new JTextField();
    txtForFilePath.setToolTipText("Enter absolute file Path");
    txtForFilePath.addKeyListener(new KeyListener() {

      public void keyTyped(KeyEvent e) {
        // Spaces are dropped as typed, so a path typed from the keyboard cannot contain them;
        // validateInstance trims the text as well.
        if (e.getKeyChar() == ' ') {
          e.consume();
        }
      }

      public void keyReleased(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
      }
    });

    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(10, 0, 10, 5);
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.anchor = GridBagConstraints.WEST;
    gc.gridy = 0;
    gc.gridx = 1;
    gc.weightx = 0.9;
    panelForFileStatus.add(txtForFilePath, gc);

    checkBoxRemoveRFile = new JCheckBox("Overwrite existing File (if present)", false);
    checkBoxRemoveRFile.setToolTipText("Overwrite existing File (if present)");
    checkBoxRemoveRFile.setBackground(NSColor.leftPanelcolor());
    GridBagConstraints gd = new GridBagConstraints();
    gd.insets = new Insets(10, 0, 10, 5);
    gd.fill = GridBagConstraints.HORIZONTAL;
    gd.anchor = GridBagConstraints.WEST;
    gd.gridy = 0;
    gd.gridx = 2;
    gd.weightx = 0.9;
    panelForFileStatus.add(checkBoxRemoveRFile, gd);

    JLabel lblForDuration = new JLabel("Duration:");
    lblForDuration.setToolTipText("Duration");
    gb = new GridBagConstraints();
    gb.insets = new Insets(5, 5, 10, 0);
    gb.anchor = GridBagConstraints.WEST;
    gb.weightx = 0.1;
    gb.gridy = 1;
    gb.gridx = 0;
    panelForFileStatus.add(lblForDuration, gb);
    txtForDuration = new JTextField();
    txtForDuration.setToolTipText("Duration");

    GridBagConstraints gb1 = new GridBagConstraints();
    gb1.insets = new Insets(10, 2, 10, 5);
    gb1.fill = GridBagConstraints.BOTH;
    gb1.anchor = GridBagConstraints.WEST;
    gb1.gridy = 1;
    gb1.gridx = 1;
    gb1.weightx = 0.6;
    gb1.ipadx = 150;
    panelForFileStatus.add(txtForDuration, gb1);
    txtForDuration.addKeyListener(new KeyListener() {

      public void keyTyped(KeyEvent e) {
        // Swallows the listed punctuation and lowercase letters as typed; uppercase letters,
        // digits and signs such as '-' still get through, and parseNumber in validateInstance is
        // what refuses a non-number.
        if (e.getKeyChar() == '*' || e.getKeyChar() == '?' || e.getKeyChar() == '<' || e.getKeyChar() == '>' || e.getKeyChar() == ':' || e.getKeyChar() == '"' || e.getKeyChar() == ';' || e.getKeyChar() == '.' || e.getKeyChar() == '=' || e.getKeyChar() == '/' || e.getKeyChar() == ';' || e.getKeyChar() == '$' || e.getKeyChar() == '@' || e.getKeyChar() == '^' || e.getKeyChar() == 'a' || e.getKeyChar() == 'b' || e.getKeyChar() == 'c' || e.getKeyChar() == 'd' || e.getKeyChar() == 'e' || e.getKeyChar() == 'f' || e.getKeyChar() == 'g' || e.getKeyChar() == 'h' || e.getKeyChar() == 'i' || e.getKeyChar() == 'j' || e.getKeyChar() == 'k' || e.getKeyChar() == 'l' || e.getKeyChar() == 'm' || e.getKeyChar() == 'n' || e.getKeyChar() == 'o' || e.getKeyChar() == 'n' || e.getKeyChar() == 'o' || e.getKeyChar() == 'p' || e.getKeyChar() == 'q' || e.getKeyChar() == 'r' || e.getKeyChar() == 's' || e.getKeyChar() == 't' || e.getKeyChar() == 'u' || e.getKeyChar() == 'v' || e.getKeyChar() == 'w' || e.getKeyChar() == 'x' || e.getKeyChar() == 'y' || e.getKeyChar() == 'z') {
          e.consume();
        }
      }

      public void keyReleased(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
      }
    });
    
    comboBoxForTime = new JComboBox(new Object[] {"Second(s)", "Minute(s)", "Hour(s)"});
    comboBoxForTime.setSelectedItem("Minute(s)");
    GridBagConstraints gc1 = new GridBagConstraints();

    gc1.insets = new Insets(0, 5, 0, 0);
    gc1.anchor = GridBagConstraints.WEST;
    gc1.gridy = 1;
    gc1.gridx = 2;
    gc1.weightx = 0.3;
    panelForFileStatus.add(comboBoxForTime, gc1);

    GridBagConstraints gBag = new GridBagConstraints();
    gBag.insets = new Insets(0, 5, 0, 0);
    gBag.anchor = GridBagConstraints.WEST;

    gBag.gridy = 2;

    gBag.gridx = 0;
    gBag.weightx = 1.0;
    gBag.weightx = 1.0;

    gBag.gridwidth = 3;
    gBag.fill = GridBagConstraints.BOTH;
    panelForFileStatus.add(advanceSettingPanel(), gBag);
    return panelForFileStatus;


  }

  /**
   * Optional expected size with unit MB, KB or GB, MB being the first and default item;
   * startFlightRecording adds an -S argument only when the text is non-empty.
   */
  private JPanel advanceSettingPanel() {
    JPanel jpanel = new JPanel();

    jpanel.setBorder(BorderFactory.createTitledBorder("Advance Settings"));
    jpanel.setBackground(NSColor.leftPanelcolor());
    jpanel.setLayout(new GridBagLayout());

    JLabel lblForExpSize = new JLabel("Expected Size of Recording (if known):");
    lblForExpSize.setToolTipText("It is used to check if enough space is present in recording path");
    GridBagConstraints gb = new GridBagConstraints();
    gb.insets = new Insets(10, 5, 10, 0);
    gb.anchor = GridBagConstraints.WEST;
    gb.weightx = 0.1;
    gb.gridy = 0;
    gb.gridx = 0;
    jpanel.add(lblForExpSize, gb);

    txtForExpSize = new JTextField();
    txtForExpSize.addKeyListener(new KeyListener() {

      public void keyTyped(KeyEvent e) {
        // Same keystroke filter as the duration field.
        if (e.getKeyChar() == '*' || e.getKeyChar() == '?' || e.getKeyChar() == '<' || e.getKeyChar() == '>' || e.getKeyChar() == ':' || e.getKeyChar() == '"' || e.getKeyChar() == ';' || e.getKeyChar() == '.' || e.getKeyChar() == '=' || e.getKeyChar() == '/' || e.getKeyChar() == ';' || e.getKeyChar() == '$' || e.getKeyChar() == '@' || e.getKeyChar() == '^' || e.getKeyChar() == 'a' || e.getKeyChar() == 'b' || e.getKeyChar() == 'c' || e.getKeyChar() == 'd' || e.getKeyChar() == 'e' || e.getKeyChar() == 'f' || e.getKeyChar() == 'g' || e.getKeyChar() == 'h' || e.getKeyChar() == 'i' || e.getKeyChar() == 'j' || e.getKeyChar() == 'k' || e.getKeyChar() == 'l' || e.getKeyChar() == 'm' || e.getKeyChar() == 'n' || e.getKeyChar() == 'o' || e.getKeyChar() == 'n' || e.getKeyChar() == 'o' || e.getKeyChar() == 'p' || e.getKeyChar() == 'q' || e.getKeyChar() == 'r' || e.getKeyChar() == 's' || e.getKeyChar() == 't' || e.getKeyChar() == 'u' || e.getKeyChar() == 'v' || e.getKeyChar() == 'w' || e.getKeyChar() == 'x' || e.getKeyChar() == 'y' || e.getKeyChar() == 'z') {
          e.consume();
        }
      }

      public void keyReleased(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
      }
    });
    txtForExpSize.setToolTipText("It is used to check if enough space is present in recording path");

    GridBagConstraints gb1 = new GridBagConstraints();
    gb1.insets = new Insets(10, 2, 10, 5);
    gb1.fill = GridBagConstraints.HORIZONTAL;
    gb1.anchor = GridBagConstraints.WEST;
    gb1.gridy = 0;
    gb1.gridx = 1;
    gb1.weightx = 0.6;
    gb1.ipadx = 60;
    jpanel.add(txtForExpSize, gb1);

    comboBoxForExpSize = new JComboBox(new Object[] {"MB", "KB", "GB"});
    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(0, 5, 0, 0);
    gc.anchor = GridBagConstraints.WEST;
    gc.gridy = 0;
    gc.gridx = 2;
    gc.weightx = 0.3;
    jpanel.add(comboBoxForExpSize, gc);
    return jpanel;
  }

  /**
   * Takes the single checked instance, disposes the previous status frame, and builds a new
   * FightRecorderStatus on a worker thread with the progress bar shown around it.
   */
  private void showFlightRecording(String cmdName) {
    LinkedHashMap<String, ArrayList<TakeThreadDump>> hashMapOfSelectedInstance = getTableValues(cmdName);
    if (hashMapOfSelectedInstance == null) {
      return;
    }
    // getTableValues returned non-null, which leaves serverName on the one selected server.
    final TakeThreadDump TakeThreadDumpobj = hashMapOfSelectedInstance.get(serverName).get(0);

    if (fightRecorderStatusObj != null) {
      fightRecorderStatusObj.fRframe.dispose();
    }


    Runnable r = new Runnable() {
      public void run() {
        progressBar.setLabelMsg("Getting data for flight recordings...");
        progressBar.setVisible(true);
        fightRecorderStatusObj = new FightRecorderStatus(progressBar, TakeThreadDumpobj, TestRunNumber);
        progressBar.setVisible(false);
      }
    };
    Thread t = new Thread(r, "Thread");
    t.start();

  }

  /**
   * Stops the previous analyzer before starting another: disposes its frame, interrupts its thread
   * and sets isExitLoop. The new MemLeakObjectSummary is a Runnable run on its own thread, and it
   * receives that thread before the thread starts.
   */
  private void startMemoryLeak(String cmdName) {
    LinkedHashMap<String, ArrayList<TakeThreadDump>> hashMapOfSelectedInstance = getTableValues(cmdName);
    if (hashMapOfSelectedInstance == null) {
      return;
    }
    final TakeThreadDump TakeThreadDumpobj = hashMapOfSelectedInstance.get(serverName).get(0);

      if (memLeakObjectSummaryObj != null) // close the frame if opened before
      {
        memLeakObjectSummaryObj.fRframe.dispose();
      }
      // Any exception while stopping the old analyzer is ignored so a new one still starts.
      try {
        if (memLeakObjectSummaryObj != null) {
          memLeakObjectSummaryThread.interrupt();
          memLeakObjectSummaryObj.isExitLoop = true;
          memLeakObjectSummaryObj.fRframe.dispose();
        }
      } catch (Exception e) {
        
      }

        memLeakObjectSummaryObj = new MemLeakObjectSummary(progressBar, TakeThreadDumpobj, TestRunNumber);
        memLeakObjectSummaryThread = new Thread(memLeakObjectSummaryObj, "MemLeakObjectSummary");
        memLeakObjectSummaryObj.setMemLeakObjectSummaryThread(memLeakObjectSummaryThread);
        memLeakObjectSummaryThread.start();
  }

  /**
   * Runs the nsi_flight_recorder start command for the single checked instance once the dialog is
   * accepted. getTableValues sits in the Runnable's field initializer, so it runs on the calling
   * thread when the Runnable is created, before the worker starts; the worker returns at once if
   * it gave null.
   */
  private void startFlightRecording(final String strOperation) {
    Runnable r = new Runnable() {

      LinkedHashMap<String, ArrayList<TakeThreadDump>> hashMapForFlightRecorder = getTableValues(strOperation);

      @Override
      public void run() {
        if (hashMapForFlightRecorder == null) {
          return;
        }

        progressBar.setVisible(true);
        // Blocks until the modal dialog is disposed; isProcedd then says whether validation
        // passed.
        openDialogForFlightRecorder();
        progressBar.setVisible(false);
        if (!isProcedd) {
          return;
        }
        ServletReport srvRpt = new ServletReport();
        errMsg.setLength(0);

        String expSize = "";
        // With size 500 and MB the fragment is ' -S 500M'; GB gives 'G' and KB 'K'.
        if (!tempTxtExpSize.trim().equals("")) {
          if (tempCBExpSize.equals("MB")) {
            expSize = "M";
          } else if (tempCBExpSize.equals("GB")) {
            expSize = "G";
          } else {
            expSize = "K";
          }
          expSize = " -S " + tempTxtExpSize + expSize;

        }
        TakeThreadDump innerOBJ = hashMapForFlightRecorder.get(serverName).get(0);

        innerOBJ.setLogFileName(txtForFilePath.getText().trim());
        String remove = " -O 1";
        if (!checkBoxRemoveRFile.isSelected()) {
          remove = " -O 0";
        }

        String instance = "";
        // getTableValues stored the PID as instance when the name column was empty, so -i is added
        // only for a real instance name.
        if (!innerOBJ.getPID().equals(innerOBJ.getInstance()) && !innerOBJ.getInstance().equals("")) {
          instance = " -i " + innerOBJ.getInstance();
        }

        progressBar.setLabelMsg("Starting flight recording...");
        progressBar.setVisible(true);

        String cmdName = "nsi_flight_recorder";

        // With test run 1234, server app1, file /tmp/rec.jfr, PID 4321, 90 minutes, 500 MB,
        // instance inst1 and overwrite off, the arguments are '-o start -t 1234 -s app1 -l
        // /tmp/rec.jfr -p 4321 -d 90m -S 500M -i inst1 -O 0'.
        String serverArgs = "-o start -t " + TestRunNumber + " -s " + innerOBJ.getServerName() + " -l " + flightFilePath + " -p " + innerOBJ.getPID() + " -d " + flightduration + flightTime + expSize + instance + remove;
        Log.debugLog(className, "Take Thread Dump", "", "", "***** Cavmon Home : " + innerOBJ.getCavMonHome());
        
        // When the UsingCmd column says yesUsingSudo, -R and the CavMonHome set by getTableValues
        // are appended.
        if(innerOBJ.getTDUUsingCMD().trim().equalsIgnoreCase("yesUsingSudo") )
      {
        serverArgs += " -R -h " + innerOBJ.getCavMonHome();
      }

        if (Start.debugLevel > 0) Log.debugLogAlways(className, "getDumpOutput", "", "", "strCmdName = " + cmdName + ", strCmdArgs = " + serverArgs);
        Vector vec = srvRpt.runCmd(Start.urlCodeBase, "../../NetstormServlet", cmdName, serverArgs, "", 0, Start.userName, null, errMsg);
        progressBar.setVisible(false);
        // Same failure rule as getJavaInstanceInfo: null, or a last line starting with 'ERROR';
        // the lines before it are added to errMsg and shown.
        if ((vec == null) || ((vec.size() > 0) && ((String) vec.lastElement()).startsWith("ERROR"))) {
          for (int i = 0; vec != null && i < vec.size() - 1; i++) {
            errMsg.append(vec.get(i).toString() + "\n");
          }

          JOptionPane.showMessageDialog(null, errMsg.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "getDumpOutput", "", "", "Command output : " + errMsg.toString());
          return;
        } else {
          // On success errMsg is reused for the message, naming the instance when -i was sent and
          // the PID otherwise.
          if (!instance.equals("")) {
            errMsg.append("Recording started successfully for instance '" + innerOBJ.getInstance() + "' on server '" + innerOBJ.getServerName() + "' in the file " + flightFilePath);
          } else {
            errMsg.append("Recording started successfully for process ID '" + innerOBJ.getPID() + "' on server '" + innerOBJ.getServerName() + "' in the file " + flightFilePath);
          }
          JOptionPane.showMessageDialog(null, errMsg.toString(), "SUCCESS", JOptionPane.INFORMATION_MESSAGE);
        }
      }
    };

    Thread t = new Thread(r, "takeThreadDump");
    t.start();
  }


  public static void main(String args[]) {
  }
}
