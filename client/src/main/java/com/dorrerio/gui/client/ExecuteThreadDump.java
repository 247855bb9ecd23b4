/*
 * Builds a window for picking tiers, servers and running Java or ND agent instances, and then asks
 * the server side, through servlet commands, to take thread or heap dumps of the instances the
 * user ticks. Construction reads the topology held by Start, runs nsi_show_config to learn whether
 * ND mode is on, and draws the screen. The Get buttons fetch a server's instances on a worker
 * thread, turn the reply into table rows and add one panel per server to tablePanel_2. Each table
 * is recorded in a Java or ND map keyed by server name, and its display name goes into a matching
 * set that refuses duplicates. A dump action first counts and checks the ticked rows, then builds
 * TakeThreadDump requests per server from each map, sends the ND ones and then the Java ones, and
 * opens TakeThreadDumpOutput with both results. A checkbox in the header of column 0 ticks or
 * clears all rows and shows a selected, deselected or mixed state.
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
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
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

import pac1.Bean.CmdExec;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.ProgressBar;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

/**
 * One frame serves both dump kinds, chosen by dumpType, and acts as the ActionListener for most of
 * its own buttons and combo boxes. actionPerformed tells the sources apart only by action command,
 * so a new control must get a command string that matches a branch there. Work that calls the
 * servlet runs on new threads, and fields such as isNDMode, errMsg and the instance maps are
 * shared between those threads and the event thread.
 */
public class ExecuteThreadDump extends JFrame implements ActionListener {	

  private static final long serialVersionUID = 1L;
  /**
   * Tag passed as the first argument to every Log call in this class, so log lines can be filtered
   * by class.
   */
  public static final String className = "ExecuteThreadDump";
  //Variable declaration
  Vector vecServerInfo = new Vector();
  
  String TRstartTime = null;
  /**
   * Copied as text into every TakeThreadDump request built by getTableValues and getNDTableValues,
   * so test run 1234 is sent as "1234".
   */
  int TestRunNumber = -1;
  /**
   * Bar shown while background work runs; most worker threads below hide it again in a finally
   * block.
   */
  ProgressBar progressBar = null;
  ElapsedTime elapsedTime;
  /**
   * One buffer shared by the command calls: runCmd and readFile receive it, getThreadDumpInfo
   * clears it and appends its own reasons, and the Get Java branch of actionPerformed shows it in
   * the error dialog. getThreadDumpInfo and the dump output methods clear it with setLength(0), so
   * text from earlier calls does not mix into their messages.
   */
  StringBuffer errMsg = new StringBuffer();
  private ArrayList arrSelectedInstanceList = new ArrayList();
  /**
   * Holds the server name taken from the server combo at the last getThreadDumpInfo call; when
   * fromMap is false, that name is the one sent in the command.
   */
  String  selectedServerName = "";

  //First screen variables
  private Container con = null; //container
  private JPanel tablePanel_2 = null; //this is the main panel which will contains all the tablePanel for diff-diff server.

  /**
   * Grid row given to the next server panel in tablePanel_2. It is used and then decremented, so
   * the first panel sits at gridy 100 and the next at 99, above it, which puts the newest panel on
   * top. Once it drops below 0 no more panels are added, which allows 101 panels, and removing a
   * panel does not give its row back.
   */
  private int yPostionOfTable = 100; //for setting the default position of the table
  
  //variables to hold task information.
  private TopologyDTO topologyDTO = null;
  private JComboBox checkTierComboBox; // this comboBox will contain the tier names
  /**
   * True only when getAndSetTopologyDTO found a topology that is not from the servers file and has
   * tiers. It decides between the tier and server combos and the plain server combo, and whether
   * the tier combo exists to be read.
   */
  private boolean isTopologyExists = false;
  private LinkedHashMap<String,ArrayList<Server>> tierMapWithTierNameAsKey; //this map contains a tierName as a key and the list of its servers as a value
  /**
   * Java instance tables by server name. The key is extractServerName of the combo item, so with a
   * topology it keeps the space before "(", as in "srv1 ". getTableValues walks it in insertion
   * order, and the per-server refresh and remove buttons look it up with the same extraction.
   */
  private LinkedHashMap<String,JavaInstanceObject> hashMapInstanceInfo = new LinkedHashMap<String,JavaInstanceObject>();
  /**
   * Same as hashMapInstanceInfo, but for ND instance tables. getControllerModeForTable and
   * getNDTableValues read it, and an entry is added only after getNDEnabledInstances succeeds.
   */
  private LinkedHashMap<String,JavaInstanceObject> hashMapNDInstanceInfo = new LinkedHashMap<String,JavaInstanceObject>();
  /**
   * Server display names already shown as an ND table. A second fetch for a display name in this
   * set is refused, and the panel's remove button deletes the name so the server can be fetched
   * again.
   */
  private HashSet<String> setNDInstances = new HashSet<>();
  /**
   * Same guard for Java instance tables, checked by the Get Java branch of actionPerformed.
   */
  private HashSet<String> setNonNDInstances = new HashSet<>();
  /**
   * Reset to 0 and incremented once per ticked ND row by getNDTableValues.
   */
  private int instanceCountForThreadDump = 0;
  /**
   * Holds "Thread" or "Heap" as passed to the constructor. It is compared with equals: any value
   * other than "Heap" gives the thread dump title, and any value other than "Thread" gives the
   * heap dump lower panel and texts.
   */
  private String dumpType = "Thread"; //mean thread dump or heap dump
  
  //variables holding server information
  private JComboBox comboBoxServer = null; //this combo-box will contain the list of serverName.
  /**
   * Servlet path used by getServerNames; the other servlet calls pass the same text as a literal.
   */
  private String relativePath = "../../NetstormServlet";
  
  public ServletReport servletReport = null;
  /**
   * Static, so every ExecuteThreadDump shares it. The constructor that takes a DTO replaces it for
   * all of them, and the Analyze Thread Dump action passes it to ThreadDumpAnalyser when it is not
   * null and isSuccess() is true.
   */
  public static ParamInitializerDTO paramInitializerDTO = new ParamInitializerDTO();

  /**
   * Set to true after an ND table has been added to the screen.
   */
  boolean isNDSelected = false;
  String serverDisplayName = "";
  String instanceDisplayName = "";
  
  /**
   * Counts of ticked ND rows and ticked Java rows, filled by getControllerModeForTable.
   * actionPerformed reads both right after calling it, to reject an empty selection or to allow
   * multiple thread dumps only for exactly one ND row.
   */
  int ndCount = 0;
  int count  = 0;
  /**
   * Dialog for multiple thread dumps, built by getMultipleThreadDump. txtCountTD and txtIntervalTD
   * stay null until that dialog has been opened once, so code that reads them first checks flag.
   */
  JFrame frameTD = null;
  JCheckBox  chkMultipleTD = null;
  JTextField txtCountTD;
  JTextField txtIntervalTD;
  /**
   * Created with the field, before createLowerPanel wires them, so the dump thread's finally block
   * can re-enable both even when only one of them was added to the screen.
   */
  JButton butThreadDump = new JButton("Take Thread Dump");
  JButton butHeapDump = new JButton("Take Heap Dump");

  boolean flagForTier = false;
  boolean flagForServer = false;
  /**
   * Backing list of the tier combo. createTierAndServerComboFromTopology appends to it, so the
   * refresh action empties it before rebuilding to avoid repeated tier names.
   */
  Vector<String> vecTierName = new Vector<String> ();
  Vector<String> initialServerVector = new Vector<String> ();
  boolean boolValidate = false;
  
  /**
   * States drawn by HeaderRenderer in the header of the checkbox column and stored as that
   * column's header value. INDETERMINATE marks a mix of ticked and unticked rows.
   */
  enum Status {
    SELECTED,
    DESELECTED,
    INDETERMINATE
  }
  
  /**
   * Column names of a Java instance table. Element 0 is a Status, which becomes the header value
   * the checkbox header reads. The last, blank column holds the row number into the raw data and
   * is hidden by setTableProp. getTableValues reads these columns by position, so their order must
   * match the rows built in getThreadDumpInfo.
   */
  private Object  columnName[] =
    
    { Status.DESELECTED, "PID", "Instance Name", "Process Arguments", "Log Path",""}; // It is used for Server

  /**
   * Sort type for each column of columnName, by the same index, handed to TableSorter; the
   * checkbox column is marked DoNotSort.
   */
  private String columnTypes[] =
    {
      "DoNotSort",
      "Numeric",
      "String",
      "String",
      "String",
      "String" };
  
  //Used for ND Instances
  private Object ndColumnName[] =
    {
      Status.DESELECTED,
      "PID",
      "Tier Name",
      "Server Name",
      "Instance Name",
      "Build Info",
      "",
      "" };
  
  /**
   * Sort types for the eight ND columns, one per entry of ndColumnName. ND rows are built with
   * seven values, columns 0 to 6, so DefaultTableModel pads the last column. setNDTableProp hides
   * columns 6 and 7, and column 6 carries the agent type read by getNDTableValues.
   */
  private String ndColumnTypes[] =
    {
      "DoNotSort",
      "Numeric",
      "String",
      "String",
      "String",
      "String",
      "String",
      "String" };

  // Variables for table tool tip text area
  private JTextArea toolTipTextArea = null;
  JTable table = null;
  private JTextField textStatTime = null;
  private JTextField textEndTime = null;
  /**
   * Choice of Now, At Absolute or At Elapsed; the Time branch of actionPerformed shows neither
   * time field, the first, or both to match it.
   */
  private JComboBox comboTime = null;
  
  /**
   * Kept so the Time action can revalidate it after fields change visibility.
   */
  private JPanel lowerPanel = null;
  /**
   * Last dump result window. getDumpOutput and getNDDumpOutput dispose it before actionPerformed
   * creates a new one.
   */
  TakeThreadDumpOutput dumpOutput = null;
  /**
   * Shared flag with several writers. The constructor and refresh set it from nsi_show_config,
   * actionPerformed clears it at the start of every action, getTableWithData and
   * getNDTableWithData set it to false and true, and setViewOfTableInPanel reads it. That last
   * read is why each table is built before its panel: the builder's value decides the panel's
   * title, its ND marker and whether it gets a refresh button.
   */
  boolean isNDMode = false;
  /**
   * Checked for null before use; when it is ticked, getControllerModeForTable rejects any
   * selection that includes Java rows.
   */
  JCheckBox chkCompression = null;

  /**
   * Port of the ND control service. getNDEnabledInstances replaces it with the last token of a
   * PORT line in ndc.conf, and getNDTableValues copies it into each ND request.
   */
  String  ndcPort = "7892";
  /**
   * True while the multiple thread dump dialog is in use. getMultipleThreadDump sets it, Cancel
   * clears it, and getNDTableValues clears it after the first ticked ND row takes the count and
   * interval.
   */
  private boolean flag;
  
  /**
   * Builds and shows the frame straight away. The topology is read before createScreen because
   * createServerPanel picks its combos from isTopologyExists. nsi_show_config runs before it too,
   * because the Get ND Instance(s) button is only added when isNDMode is true.
   */
  public  ExecuteThreadDump (ElapsedTime elapsedTime, ProgressBar progressBar, String startTime, int testRun, String dumpType) {
    servletReport = new ServletReport();
    this.dumpType = dumpType; //mean it may be thread dump or heap dump

    // The bar is created with this frame as its owner and reused by every background task of this
    // window.
    this.progressBar = new ProgressBar (this,-1, "");
    TestRunNumber = testRun;
    TRstartTime = startTime;
    this.elapsedTime = elapsedTime;
    
    relativePath = "../../NetstormServlet";
    
    //call method to get all information related with topology
    getAndSetTopologyDTO();

    
    
    String uCommandLine ="nsi_show_config";
    String option = "-n";
    String cmdMsg = "";
    Vector vecCmd = null;
    // A first output element equal to "1" turns ND mode on. A null or empty reply throws inside
    // the try and is only printed, which leaves isNDMode false.
    try {
      vecCmd = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", uCommandLine, option, cmdMsg, 0, Start.userName, null, errMsg);
      if(vecCmd.get(0).toString().equals("1")) {
        isNDMode = true;
      } 
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    // Drawing comes last because it reads both the topology state and isNDMode set above.
    createScreen(); //Draw the first screen of the dialog.
  }
  
  /**
   * Same steps as the other constructor, except that the given DTO first replaces the static
   * paramInitializerDTO, so it is in place before the window can start the thread dump analyser.
   */
  public  ExecuteThreadDump (ElapsedTime elapsedTime, ProgressBar progressBar, String startTime, int testRun, String dumpType,ParamInitializerDTO paramInitializerDTO) {
    servletReport = new ServletReport();
    this.dumpType = dumpType; //mean it may be thread dump or heap dump
    ExecuteThreadDump.paramInitializerDTO = paramInitializerDTO;

    this.progressBar = new ProgressBar (this, -1, "");
    TestRunNumber = testRun;
    TRstartTime = startTime;
    this.elapsedTime = elapsedTime;
    relativePath = "../../NetstormServlet";
    
    //call method to get all information related with topology
    getAndSetTopologyDTO();

    
    
    String uCommandLine ="nsi_show_config";
    String option = "-n";
    String cmdMsg = "";
    Vector vecCmd = null;
    try {
      vecCmd = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", uCommandLine, option, cmdMsg, 0, Start.userName, null, errMsg);
      if(vecCmd.get(0).toString().equals("1")) {
        isNDMode = true;
      } 
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    createScreen(); //Draw the first screen of the dialog.
  }
  
  /**
   * Takes the topology loaded by Start. A null topology, a servers-file topology, or one with a
   * null or empty tier map returns early and leaves isTopologyExists as it was, which is why the
   * refresh action sets it to false first. Otherwise it marks the topology as present and builds
   * the tier-name map. Any exception is logged, and the flags stay as they were when it was
   * thrown.
   */
  private void getAndSetTopologyDTO() {
    
    if(Start.debugLevel > 1) Log.debugLog(className, "getAndSetTopologyDTO", "", "", "Method Started");
    
    try {
      topologyDTO = Start.topologyDTO;
      if(topologyDTO==null || topologyDTO.isDataFromServersFile() || topologyDTO.getTierHashMap() == null || topologyDTO.getTierHashMap().size() == 0) {
        return;
      } else {
        isTopologyExists = true;
        getTierMapWithTierNameAsKey();
      }
    } catch (Exception e) {
      Log.errorLogClient(className, "getAndSetTopologyDTO", "", "", "Couldn't topology DTO "+ topologyDTO);
    }
  }
  
  /**
   * Rebuilds the map from tier name to the servers of that tier, in the iteration order of the
   * topology's tier map. When two tiers share a name, only the later tier's servers stay under it.
   * tierSelected reads this map to fill the server combo.
   */
  private void getTierMapWithTierNameAsKey() {
    
    if(Start.debugLevel > 1) Log.debugLog(className, "getTierMapWithTierNameAsKey", "", "", "Method Started");
    tierMapWithTierNameAsKey = new LinkedHashMap<String, ArrayList<Server>>();
    for( Map.Entry entry : (Set<Map.Entry>) (Set) topologyDTO.getTierHashMap().entrySet() ) {
      
      Tier tier = (Tier) entry.getValue();
      tierMapWithTierNameAsKey.put(tier.getTierName(), topologyDTO.getServerObjectsByTierId( tier.getTierId() ));
    }
  }
  
  /**
   * Fetches the instances of the server chosen in the server combo; fromMap false means the combo,
   * not the object, gives the server name.
   */
  public boolean getThreadDumpInfo(JavaInstanceObject object) {
    return getThreadDumpInfo(object, false);
  }
  
  /**
   * Asks the server agent for its Java instances with nsu_server_admin and turns the reply into
   * table rows on the given object. The reply must begin with a line starting "Pid", its header. A
   * last line starting "ERROR" copies the lines before it into errMsg, and any other first line
   * reports a bad Instance.conf. On success the object receives the raw reply, the six-column
   * table rows, the format flag and the parsed fields. It returns false on every failure, with the
   * reason in errMsg, except after an exception, which is only logged.
   */
  public boolean getThreadDumpInfo(JavaInstanceObject object, boolean fromMap) {
    String[][] data = null;
   try {
     // A "name (display name)" item gives its name, a plain servers file item the item itself.
     selectedServerName = extractServerName(comboBoxServer.getSelectedItem().toString());
      
      errMsg.setLength(0);
      ServletReport servletReport = new ServletReport();
      Vector vecData = null;
      
      String uCommandLine ="nsu_server_admin";
      String option = "";
      // The per-server refresh button passes true, so the server comes from the stored object
      // rather than from whatever the combo now shows.
      if(fromMap) {
        if(Start.debugLevel > 1) Log.debugLog(className, "getThreadDumpInfo", "", "", "Getting Instance Information of server "+object.getServerName()+" from Hash Map");
        option = "-g -s "+object.getServerName()+" -c nsi_get_java_instances";
      } else {
        if(Start.debugLevel > 1) Log.debugLog(className, "getThreadDumpInfo", "", "", "Getting Instance Information of server "+selectedServerName);
        option = "-g -s "+selectedServerName+" -c nsi_get_java_instances";
      }
      
      vecData = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", uCommandLine, option, "", 0, Start.userName, null, errMsg);
      if (vecData == null) {
        errMsg.append("Error in executing nsi_post_proc_scen command");
        return false;
      } else {
        boolean errorExists = false;
        // An empty reply makes firstElement throw, which lands in the catch and returns false.
        if (((String) vecData.firstElement()).startsWith("Pid")) {
          errorExists = false;
        } else {
          errorExists = true;
        }

        // The ERROR check runs before the header check. A reply of "bad host" then "ERROR" puts
        // "bad host" and a line break in errMsg and returns false. Only after that does a missing
        // "Pid" header count as an Instance.conf error.
        if (vecData.size() > 0 && vecData.lastElement().toString().startsWith("ERROR")) {
          for (int i = 0; i < (vecData.size() - 1); i++) {
            errMsg.append(vecData.elementAt(i).toString() + "\n");
          }
          return false;
        } else if (vecData.size() > 0 && errorExists) {
          errMsg.append("Error in Instance.conf file\n");
          return false;
        } else {
          
          object.setIsMarkTempDelete(false);// mark as instance is not temp deleted.

          object.setVecInstanceData(vecData);
          object.getTableData();
          
         boolean isNewFormat = false;
         // Row 0 of the parsed fields is the header, so table rows are built from row 1 on.
         data = rptUtilsBean.getRecFlds(vecData, "", "", "", 0, 0, 1, 0);
         if(data == null){
           data = new String [0][0];
         } 
         Object [][] actualData = null;
         // More than ten fields in the header row marks the newer layout, which has extra fields.
         // One table row is made per data row, so a header plus three instance lines gives three
         // rows; an empty parse gives an empty table.
         if(data.length > 0){
           if(data[0].length > 10)  //future proof
             isNewFormat = true;  //if new version of data provided that we handle viz JMX PID use etc.
           actualData = new Object[data.length - 1][6];
         }else
           actualData = new Object[0][0];
         
         // Each table row gets an unticked Boolean in column 0, the PID in column 1, the instance
         // name in column 2, the process arguments in column 3, the log path or a status text in
         // column 4, and its source row number in column 5.
         for(int i = 1; i < data.length; i++){
             for(int j = 0; j < data[i].length; j++){
               if(j == 0)  //First column is checkbox
                 actualData[i-1][j] = new Boolean(false);
               else if(j==1)  //PID
                 actualData[i-1][j] = data[i][j];
               else if(isNewFormat && (j == 11) || (j == 7)) {//Instance name
                 // A "-" field means no instance name and is shown as an empty cell.
                 if(!data[i][j].equals("-"))
                   actualData[i - 1][2] = data[i][j];   //instance name is on col 2 of table
                 else
                   actualData[i-1][2] = "";
               }
               else if(isNewFormat && (j == 12) || (j == 8)) { //Process arguments
                 actualData[i-1][3] = data[i][j];
                 
               }
               else if(isNewFormat && (j == 13) || (j == 9)) { //Log path
                 // In the newer layout, if fields 7 and 5 both read "No" (ignoring case and outer
                 // spaces), the cell says the process owner differs from the agent's. If field 7
                 // reads "No" but field 5 does not, or field 7 reads anything else, the cell says
                 // no log path is needed because the dump is taken using a command. In the older
                 // layout, only field 5 reading "No" replaces the log path with the owner text.
                 // The text is written back into data, so the stored raw fields carry it too.
                 if(isNewFormat)
                   {
                     
                      if(data[i][7].trim().toLowerCase().equals("No".toLowerCase()))
                        {
                          if(data[i][5].trim().toLowerCase().equals("No".toLowerCase()))
                             if(dumpType.equals("Thread"))
                               data[i][j]= "Thread dump cannot be taken as process owner is different than Acme Agent.";
                             else
                               data[i][j]= "Heap dump cannot be taken as process owner is different than Acme Agent.";
                          else
                             if(dumpType.equals("Thread"))
                               data[i][j]= "Not required as thread dump is taken using command";
                             else
                               data[i][j]= "Not required as heap dump is taken using command";
                        }
                      else
                         if(dumpType.equals("Thread"))
                           data[i][j]= "Not required as thread dump is taken using command";
                         else
                           data[i][j]= "Not required as heap dump is taken using command";
                   }
                   else {
                     if(data[i][5].trim().toLowerCase().equals("No".toLowerCase()))
                       if(dumpType.equals("Thread"))
                          data[i][j]= "Thread dump cannot be taken as process owner is different than Acme Agent.";
                       else
                         data[i][j]= "Heap dump cannot be taken as process owner is different than Acme Agent.";
                   }
                 // A "-" log path becomes an empty cell, which getTableValues treats as a missing
                 // path for rows that need one.
                 if(!data[i][j].equals("-")) 
                   actualData[i-1][4] = data[i][j];
                  else
                    actualData[i-1][4] = "";
               }  
             }
             // Column 5 keeps i, the row of this instance in the raw data, and the value stays
             // with the row when the table is sorted. For the third instance line i is 3, and
             // getTableValues reads actualTDData[3] for it.
             actualData[i-1][5] = i;
           }
            object.setTableData(actualData);
          object.setIsNewFormat(isNewFormat);
          object.setActualTDData(data);
        }
      }
    } catch (Exception e) {
      // data is reset only locally; the object keeps whatever was set on it before the exception.
      data = new String[0][0];
      Log.stackTraceLog(className, "getThreadDumpInfo", "", "", "Exception - ", e);
      return false;
    }
    return true;
  }
  
  /**
   * Rebuilds the whole content pane, so the refresh action can run it again. All earlier table
   * panels go with the old tablePanel_2, which is why refresh empties the instance maps first. The
   * pane has three rows: the selection panel, a scroll pane holding tablePanel_2, and the lower
   * panel with the cell details and dump buttons.
   */
  public void createScreen() {
    if(Start.debugLevel > 1) Log.debugLog(className, "createScreen", "", "", "method called");
    
    if(this.dumpType.equals("Heap")) //It means it will be heap dump.
      setTitle(Start.createTitle("Take Heap Dump"));
    else  //take thread dump
      setTitle(Start.createTitle("Take Thread Dump"));
    
    con = getContentPane();
    // Removing the old children first keeps a second call from stacking a new layout under the old
    // one.
    con.removeAll();
    
    con.setLayout(new GridBagLayout());// main layout
    GridBagConstraints conG = new GridBagConstraints();
    conG.insets = new Insets(0, 0, 0, 0);
    conG.gridx = 0;
    conG.gridy = 0;
    conG.weightx = 1.0D;
    // The top and bottom rows get small vertical weights and the table area a large one, so extra
    // height goes to the tables.
    conG.weighty = 0.05D;
    conG.anchor = GridBagConstraints.NORTHWEST;
    conG.fill = GridBagConstraints.BOTH;
    con.add(createThreadDumpPanel(), conG);
    
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder("Available Instances Information"));
    conG.gridx = 0;
    conG.gridy = 0;
    conG.fill = GridBagConstraints.HORIZONTAL;
    conG.weightx = 1.0d;
    conG.weighty = 0.90d;
    // A new panel is made each time. setViewOfTableInPanel adds server panels to it, and the
    // refresh and remove actions revalidate it.
    tablePanel_2 = new JPanel(new GridBagLayout());
    panel.add(tablePanel_2, conG);

    conG.gridx = 0;
    conG.gridy = 1;
    conG.fill = GridBagConstraints.BOTH;
    conG.weightx = 1.0d;
    conG.weighty = .90d;
  
    JScrollPane pane = new JScrollPane(panel);
    JScrollBar scrollBar = pane.getVerticalScrollBar();
    scrollBar.setValue( scrollBar.getMaximum() );
    con.add(pane, conG);

    conG.gridx = 0;
    conG.gridy = 2;
    conG.weightx = 1.0D;
    conG.weighty = 0.05D;
    conG.fill = GridBagConstraints.HORIZONTAL;
    lowerPanel = createLowerPanel();
    con.add(lowerPanel,conG);
    URL imgUrl = null;

    // If the URL cannot be formed, the exception is ignored and the icon URL stays null.
    try { 
      imgUrl = new URL(Start.urlCodeBase + "../../images/logo_TitleIcon.png");
    } catch(Exception ex) {
    }

    setIconImage(Toolkit.getDefaultToolkit().getImage(imgUrl));
  
    // percent available for screen
    setScreenSize(80, 90);

    setVisible(true);
  }

  /**
   * Sizes and centres the frame from screen percentages; the integer arithmetic multiplies before
   * dividing. On a 1920 by 1080 screen with 80 and 90 this gives 1536 by 972, placed at 192, 54.
   */
  public void setScreenSize(int widthPercent, int heightPercent) {
    if(Start.debugLevel > 1) Log.debugLog(className, "setScreenSize", "", "", "Method called");
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int frameWidth  = screenSize.width * widthPercent / 100;
    int frameHeight = screenSize.height * heightPercent / 100;
    int locationX = (screenSize.width - frameWidth) / 2;
    int locationY = (screenSize.height - frameHeight) / 2;
    setSize(frameWidth, frameHeight);
    setLocation(locationX, locationY);
  }

  
  /* Create Panel for Select Server */
  public JPanel createThreadDumpPanel() {
    // Wraps the server selection panel in a BorderLayout panel so it fills the top row of the
    // content pane.
    if(Start.debugLevel > 1) Log.debugLog(className, "createThreadDumpPanel", "", "", "Method called");
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(createServerPanel(), BorderLayout.CENTER);
    panel.setVisible(true);
    return panel;
  }

  /*First Border Panel */
  public JPanel createServerPanel() {
    // Lays out one row: the tier and server combos or the plain server combo at column 0, Get Java
    // Instance(s) at column 2, Get ND Instance(s) at column 3 only in ND mode, and the reload
    // button at column 4. Every button's command goes to actionPerformed, except the reload
    // button's, which has its own listener.
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder("Instance Information"));
    final GridBagConstraints conG = new GridBagConstraints();
    conG.insets = new Insets(10, 10, 10, 0);
    conG.anchor = GridBagConstraints.EAST;
    conG.gridy = 0;
    conG.gridx = 0;
   
    if(isTopologyExists){
      panel.add(createTierAndServerComboFromTopology(),conG);
    } else {
      panel.add(createServersComboBoxFromServerDatFile(), conG);
    }
    
    conG.anchor = GridBagConstraints.WEST;
    conG.gridy = 0;
    conG.gridx = 2;
    // Internal padding makes the buttons 25 pixels wider and 8 pixels taller than their text
    // needs.
    conG.ipadx = 25;
    conG.ipady = 8;
    conG.insets = new Insets(10, 10, 10, 20);

    Border border = BorderFactory.createRaisedBevelBorder();
    JButton button = new JButton("Get Java Instance(s)");
    button.setActionCommand("Get Java Instance");
    button.addActionListener(this);
    button.setBorder(border);
    button.setFont(NSColor.mediumPlainFont());
    button.setBackground(NSColor.buttonBgColor());
    button.setForeground(NSColor.buttonFgColor());

    panel.add(button, conG);

    JButton button1 = new JButton("Get ND Instance(s)");
    button1.setActionCommand("ND Enabled Instances");
    button1.addActionListener(this);
    button1.setBorder(border);
    button1.setFont(NSColor.mediumPlainFont());
    button1.setBackground(NSColor.buttonBgColor());
    button1.setForeground(NSColor.buttonFgColor());

    conG.gridy = 0;
    conG.gridx = 3;
    
    if(isNDMode)
      panel.add(button1,conG);

    URL imgUrl = null;

    try { 
      imgUrl = new URL(Start.urlCodeBase + "../../images/reload.png");
    } catch(Exception ex) {
    }

    ImageIcon img = new ImageIcon(imgUrl);
    conG.anchor = GridBagConstraints.WEST;
    conG.gridy = 0;
    conG.gridx = 4;
    JButton refreshButton = new JButton(img);
    refreshButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
    refreshButton.setEnabled(true);
    refreshButton.setBorderPainted(false);
    refreshButton.setSize(5, 10);
    refreshButton.setToolTipText("Refresh Tier/Server list");
    refreshButton.setBackground(new Color(238, 238, 238));

    // Reload runs off the event thread. It clears all fetched instance maps, sets and tier names,
    // reloads server details through Start, re-reads the topology, runs nsi_show_config again and
    // then redraws the screen. On any exception the tables area is emptied, and the bar is hidden
    // in every case.
    refreshButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try
        {
          progressBar.setLabelMsg("Refreshing ....");
          progressBar.setVisible(true);
          Runnable runnable = new Runnable() {
            public void run() {
              try
              {
                // These must be emptied because createScreen drops every table panel; left filled,
                // they would refuse a server whose table is no longer shown.
                hashMapInstanceInfo.clear();
                hashMapNDInstanceInfo.clear();
                setNDInstances.clear();
                setNonNDInstances.clear();
                vecTierName.removeAllElements();
                Start.initializeServerDetails(true);
                
                // getAndSetTopologyDTO only ever sets this to true, so it is cleared here to let a
                // topology that has gone away switch the screen to the servers-file combo.
                isTopologyExists = false;
                getAndSetTopologyDTO();
                CmdExec cmdExec = new CmdExec();

                String uCommandLine ="nsi_show_config";
                String option = "-n";
                String cmdMsg = "";
                Vector vecCmd = null;
                vecCmd = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", uCommandLine, option, cmdMsg, 0, Start.userName, null, errMsg);
                if(vecCmd.get(0).toString().equals("1")) {
                  isNDMode = true;
                } 
                // Redraws from this worker thread, using the refreshed topology and ND state.
                createScreen();
              }
              catch(Exception e){
                Log.stackTraceLog(className, "refreshButton", "", "", "Exception caught while refreshing", e);
                tablePanel_2.removeAll();
                tablePanel_2.revalidate();
                tablePanel_2.repaint();
              }
              finally
              {
                progressBar.setVisible(false);
              }
            }
          };
          Thread thread = new Thread(runnable, "removeThread");
              thread.start();

        } catch (Exception e) {
          progressBar.setVisible(false);
        }

      }
    });

    panel.add(refreshButton, conG);
    return panel;
  }
  
  /**
   * Get All Server Name
   * @return JPanel 
   */
  private JPanel createServersComboBoxFromServerDatFile() {
    // Builds the plain server combo used without a topology. The first element returned by
    // getServerNames is skipped, and of the rest only entries containing "|" are used, each giving
    // its text before the first "|"; so "srv1|x" becomes "srv1". A null or empty list shows an
    // error, closes the window and returns null.
    if(Start.debugLevel > 1) Log.debugLog(className, "createServersComboBoxFromServerDatFile", "", "", "Method Started");
    JPanel panelServer = new JPanel(new GridBagLayout());
    JLabel labelServer = new JLabel("Server Name");
    GridBagConstraints conGServer = new GridBagConstraints();
    conGServer.insets = new Insets(8, 0, 5, 0);
    conGServer.anchor = GridBagConstraints.NORTHEAST;
    conGServer.gridy = 0;
    conGServer.gridx = 0;
    panelServer.add(labelServer, conGServer);  
    //get actual server list with display name
    Vector vecServers = servletReport.getServerNames(Start.urlCodeBase, relativePath);  
      if (vecServers != null  && vecServers.size() > 0) {
       ArrayList listServers = new ArrayList();
       // Index 0 is a placeholder; the Get buttons and dump actions refuse to run while it is
       // selected.
       listServers.add(0,"--Select Server--");
       for (int serverIndex = 1 ; serverIndex < vecServers.size(); serverIndex++) {
         if(((String)vecServers.get(serverIndex)).contains("|")) {
           String[] arrServer = ((String)vecServers.get(serverIndex)).split("\\|");      
           listServers.add(arrServer[0]);
         }
       }
       
       comboBoxServer = new JComboBox();
       for(int i = 0; i < listServers.size(); i++) {
        comboBoxServer.addItem(listServers.get(i));
       }
       // The combo fires the default JComboBox command comboBoxChanged, which matches none of the
       // named branches of actionPerformed.
       comboBoxServer.addActionListener(this);
       comboBoxServer.setPreferredSize(new Dimension(220, 22));
       conGServer.gridx = 1;
       conGServer.insets = new Insets(5, 5, 5, 0);
       conGServer.fill = GridBagConstraints.BOTH;
       panelServer.add(comboBoxServer, conGServer);
    } else {
      JOptionPane.showMessageDialog(null, "Servers list does not exist.", "Error Message", JOptionPane.ERROR_MESSAGE);
      closeOperation();
      return null;
    }
   return panelServer; 
  }
  
  /**
   * Disposes the frame once; setting con to null makes a second call do nothing.
   */
  private void closeOperation()
  {
    if(Start.debugLevel > 1) Log.debugLog(className, "closeOperation", "", "", "Method Called.");
    if (con != null)
    {
      this.dispose();
      con = null;
    }
  }
  
  /**
   * Get All Tier and Corresponding Servers and create combo-box according that
   * @return
   */
  private JPanel createTierAndServerComboFromTopology() {
    // Builds the tier combo, filled with the topology's tier names after a placeholder, and a
    // server combo that starts disabled with only its placeholder. Choosing a tier sends
    // TIER_SELECTED to actionPerformed, and tierSelected then fills and enables the server combo.
    // Both combos use a renderer that shows each item's text as its tooltip, which helps with long
    // names.
    if(Start.debugLevel > 1) Log.debugLog(className, "createTierComboBoxAndServers", "", "", "Method Started");

    JPanel checkTierPanel = new JPanel(new GridBagLayout());
    ArrayList allTierNames = topologyDTO.getAllTierNames();
    // The placeholder goes in first, at index 0, which the Get buttons check for.
    vecTierName.add(0, "--Select Tier--");
    DefaultListCellRenderer renderer = new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof String) {
          setToolTipText(value.toString());
          value = value.toString();
        } else {
          setToolTipText(null);
        }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      }
    };
    
    for(int i = 0; i < allTierNames.size(); i++) {
      ((Vector) vecTierName).add(allTierNames.get(i));
    }
    
    //add label
    JLabel checkTierLabel =  new JLabel("Tier ");
    GridBagConstraints conTier = new GridBagConstraints();
    conTier.gridx = 0;
    conTier.insets = new Insets(8, 0, 5, 0);
    conTier.weightx = 1.0;
    conTier.fill = GridBagConstraints.HORIZONTAL;
    checkTierPanel.add(checkTierLabel,conTier);
    
    conTier.gridx++;
    conTier.insets = new Insets(5, 5, 5, 0);
    // The combo is built on vecTierName, the vector the refresh action clears before this method
    // runs again.
    checkTierComboBox = new JComboBox(vecTierName);
    checkTierComboBox.addActionListener(this);
    checkTierComboBox.setActionCommand("TIER_SELECTED");
    checkTierComboBox.setRenderer(renderer);
    checkTierPanel.add(checkTierComboBox,conTier);
    
    conTier.gridx++;
    JLabel serverLabel =  new JLabel("Server ");
    conTier.insets = new Insets(8, 15, 5, 0);
    checkTierPanel.add(serverLabel,conTier);
    initialServerVector.add("--Select Server--");
    comboBoxServer = new JComboBox(initialServerVector);
    // Disabled until a tier with servers is chosen.
    comboBoxServer.setEnabled(false);
    comboBoxServer.setRenderer(renderer);
    comboBoxServer.setMinimumSize(new Dimension(220, 22));
    conTier.gridx++;
    conTier.insets = new Insets(5, 5, 5, 0);
    checkTierPanel.add(comboBoxServer, conTier);
    
    return checkTierPanel;
  }

  /**
   * Draw Table means it show the table data
   * @param table
   * @return
   */
  public JScrollPane createTablePanel( JTable table) {
    // Asks the scroll pane for a viewport as large as the whole table, so each server panel opens
    // showing all its rows instead of a fixed height.
    if(Start.debugLevel > 1) Log.debugLog(className, "createTablePanel", "", "", "Method called");    
    table.setPreferredScrollableViewportSize(table.getPreferredSize());
    return new JScrollPane(table);
  }

  /**
   * This method will return table after setting the table data
   * @param data
   * @return
   */
  private JTable getTableWithData(Object[][] data) {
    // Wraps the rows in TableModel and TableSorter, then in a JTable with cell and header
    // tooltips, a click listener that feeds the cell details area, and a checkbox header on column
    // 0 that ticks or clears all rows. The table is named "NS"; getControllerModeForTable and
    // getNDTableValues treat only "ND" specially. Setting isNDMode to false here tells the
    // following setViewOfTableInPanel call to build a Java panel.
    if(Start.debugLevel > 1) Log.debugLog(className, "getTableWithData", "", "", "method called");
    
    final TableModel model =  new TableModel(columnName, data);
    final TableSorter sorter = new TableSorter(model, columnTypes);
    JTable table = new JTable(sorter) {
      // implement method toolTipText
      public String getToolTipText( MouseEvent event)
      {
        String hoverTip = null;
        // get the point where the mouse is hovering
        Point hoveredPoint = event.getPoint();
        // convert the point to row and column numbers in the table
        int hoveredRowTableModel = rowAtPoint( hoveredPoint );
        int hoveredColumnTableModel = columnAtPoint( hoveredPoint );
        
        // Column 0 holds Booleans, which the String cast below cannot take, so it gets no tooltip.
        if(convertColumnIndexToModel(hoveredColumnTableModel) != 0) {
          hoverTip = (String)getValueAt( hoveredRowTableModel, hoveredColumnTableModel );
        }
        
        return hoverTip;
      }

      //create tool tip text for column header
      protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader( columnModel ) {
          public String getToolTipText( MouseEvent event )
          {
            try {
              String hoverTip = null;
              // get the point where the mouse is hovering
              Point hoveredPoint = event.getPoint();
              // convert the point to a model column index
              int columnHeaderTableModel = columnModel.getColumnIndexAtX( hoveredPoint.x );
              // The view column is turned into a model index to pick the matching name.
              // columnName[0] is a Status, so the String cast fails for the checkbox header, and
              // the catch returns an empty tooltip.
              int columnTableModel = columnModel.getColumn( columnHeaderTableModel ).getModelIndex();
              hoverTip = (String) columnName[ columnTableModel ];
              return hoverTip;
            } catch(Exception ex) {
              return "";
            } 
          }
        };
      }
    };
    table.addMouseListener(new MyMouseAdapter());

    // The renderer draws the header checkbox and toggles every row when it is clicked; the handler
    // then keeps the header in step when single cells change.
    HeaderRenderer headerRenderer = new HeaderRenderer(table.getTableHeader(), 0);
    table.getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);
    model.addTableModelListener(new HeaderCheckBoxHandler(table, 0));
    sorter.setTableHeader(table.getTableHeader());
    // Column widths, colours and the fixed column order come from setTableProp.
    table = setTableProp(table);
    table.setName("NS");
    isNDMode = false;
    return table;
  }
  
  /**
   * This method will return ND table after setting the table data
   * @param data
   * @return
   */
  private JTable getNDTableWithData(Object[][] data) {
    // Same build as getTableWithData, with the eight ND columns. The table is named "ND", which
    // getControllerModeForTable and getNDTableValues check, and isNDMode is set to true so
    // setViewOfTableInPanel builds an ND panel without a refresh button.
    if(Start.debugLevel > 1) Log.debugLog(className, "getNDTableWithData", "", "", "method called");
    
    final TableModel model =  new TableModel(ndColumnName, data);
    final TableSorter sorter = new TableSorter(model, ndColumnTypes);
    JTable table = new JTable(sorter) {
      // implement method toolTipText
      public String getToolTipText( MouseEvent event)
      {
        String hoverTip = null;
        // get the point where the mouse is hovering
        Point hoveredPoint = event.getPoint();
        // convert the point to row and column numbers in the table
        int hoveredRowTableModel = rowAtPoint( hoveredPoint );
        int hoveredColumnTableModel = columnAtPoint( hoveredPoint );
        
        if(convertColumnIndexToModel(hoveredColumnTableModel) != 0) {
          hoverTip = (String)getValueAt( hoveredRowTableModel, hoveredColumnTableModel );
        }
        
        return hoverTip;
      }

      //create tool tip text for column header
      protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader( columnModel ) {
          public String getToolTipText( MouseEvent event )
          {
            try {
              String hoverTip = null;
              // get the point where the mouse is hovering
              Point hoveredPoint = event.getPoint();
              // convert the point to a model column index
              int columnHeaderTableModel = columnModel.getColumnIndexAtX( hoveredPoint.x );
              int columnTableModel = columnModel.getColumn( columnHeaderTableModel ).getModelIndex();
              // ndColumnName[0] is a Status too, so the checkbox header falls into the catch and
              // gets an empty tooltip.
              hoverTip = (String) ndColumnName[ columnTableModel ];
              return hoverTip;
            } catch(Exception ex) {
              return "";
            } 
          }
        };
      }
    };
    table.addMouseListener(new MyMouseAdapter());

    HeaderRenderer headerRenderer = new HeaderRenderer(table.getTableHeader(), 0);
    table.getColumnModel().getColumn(0).setHeaderRenderer(headerRenderer);
    model.addTableModelListener(new HeaderCheckBoxHandler(table, 0));
    sorter.setTableHeader(table.getTableHeader());
    table = setNDTableProp(table);
    table.setName("ND");
    isNDMode = true;
    return table;
  }
  
  /**
   * Panel holding one server's table. It remembers the combo item text, the display name and
   * whether the table is ND, so the remove button can drop the right map entry and set name.
   */
  class tablePanel extends JPanel{

    private boolean isNdTablePanel;
    private String serverName;
    private String serverDisplayName;
    public boolean isNdTablePanel() {
      return isNdTablePanel;
    }

    public void setNdTablePanel(boolean isNdTablePanel) {
      this.isNdTablePanel = isNdTablePanel;
    }

    public String getServerName() {
      return serverName;
    }

    public void setServerName(String serverName) {
      this.serverName = serverName;
    }

    public String getServerDisplayName() {
      return serverDisplayName;
    }

    public void setServerDisplayName(String serverDisplayName) {
      this.serverDisplayName = serverDisplayName;
    }

  }
  

  /**
   * set view of table in panel
   * @param scrollpane
   * @param serverName
   * @param yPosition
   * @param serverDisplay
   * @return
   */
  private JPanel setViewOfTableInPanel(final JScrollPane scrollpane, final String serverName, int yPosition, String serverDisplay) {
    // Builds one server's panel: a ticked checkbox whose text names the tier and server and which
    // shows or hides the table, a refresh button for Java tables only, a remove button, and the
    // table's scroll pane across the row below. The panel is added to tablePanel_2 at grid row
    // yPosition. serverName is the full combo item, and the panel's kind comes from isNDMode, so
    // the caller must build the table first.
    if(Start.debugLevel > 1) Log.debugLog(className, "setViewOfTableInPanel", "", "", "method called");
    
    final tablePanel panalforServer = new tablePanel();
    panalforServer.setServerName(serverName);
    panalforServer.setNdTablePanel(isNDMode);
    panalforServer.setServerDisplayName(serverDisplay);
    panalforServer.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weighty = 0.1d;
    gbc.weightx = 0.1d;
    String strMessage = ""; 
    // The tier combo exists only with a topology, so without one the tier part of the title stays
    // empty.
    String selTierName = isTopologyExists ? checkTierComboBox.getSelectedItem().toString() : "";
    if(isNDMode)
      strMessage = "Show ND Instance(s) information for Tier:"+selTierName+" ,Server: "+serverName;
    else
      strMessage = "Show Java Instance Information for Tier:"+selTierName+" ,Server: "+serverName;
    JCheckBox checkBox = new JCheckBox(strMessage);
    checkBox.setSelected(true);
    checkBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        // Unticking hides the scroll pane and revalidates the tables area so the other panels
        // close up.
        if (e.getStateChange() == ItemEvent.SELECTED) { //checkbox has been selected
          scrollpane.setVisible(true);
          tablePanel_2.revalidate();

        } 
        else { 
          scrollpane.setVisible(false);
         
          tablePanel_2.revalidate();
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
    
    URL imgUrl = null;

    try { 
      imgUrl = new URL(Start.urlCodeBase + "../../images/saveAndRun.png");
    } catch(Exception ex) {
    }
    
    ImageIcon img = new ImageIcon(imgUrl);
    JButton btnForRefresh = new JButton(img);
    btnForRefresh.setEnabled(true);
    btnForRefresh.setBorderPainted(false);
    btnForRefresh.setSize(5, 10);
    btnForRefresh.setToolTipText("Refresh Java Instance Information");    
    Color bgColor = new Color(238, 238, 238);
    btnForRefresh.setBackground(bgColor);
    // Re-fetches this server's instances on a worker thread with fromMap true. It then replaces
    // every row of the existing model with the new rows and resets the header checkbox to
    // DESELECTED, since the new rows are all unticked. The map is looked up with the same name
    // extraction used when the entry was stored.
    btnForRefresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        progressBar.setLabelMsg("Refreshing instance information...");
        progressBar.setVisible(true);
        Runnable runnable = new Runnable() {
          public void run() {
            JavaInstanceObject javaInstanceObject = hashMapInstanceInfo.get(extractServerName(panalforServer.getServerName()));
            getThreadDumpInfo(javaInstanceObject, true);

            TableModel tableModel = (TableModel) ((TableSorter)javaInstanceObject.getInstanceTable().getModel()).getTableModel();
            // Rows are removed from the last to the first, so each remaining index stays valid.
            if(tableModel.getRowCount() > 0) {
              for(int i = tableModel.getRowCount() - 1; i >= 0; i--)
                tableModel.removeRow(i);
            }
            Object[][] obj = javaInstanceObject.getTableData();
            if(obj != null) {

              for(int i = 0; i < obj.length; i++) {
                tableModel.addRow(obj[i]);
              }
              javaInstanceObject.getInstanceTable().repaint();
              try {
                javaInstanceObject.getInstanceTable().getColumnModel().getColumn(0).setHeaderValue(Status.DESELECTED);
                javaInstanceObject.getInstanceTable().revalidate();
              } catch(Exception ex) {
                Log.stackTraceLog(className, "runRefreshInstanceThread", "", "", "Exception caught while resetting the state of Header checkbox", ex);
              }
            }
            tablePanel_2.repaint();
            progressBar.setVisible(false);

          }
        };

        Thread thread = new Thread(runnable, "removeThread");
            thread.start();
            progressBar.setVisible(true);

      }
    });
    // ND panels get no refresh button, so grid column 1 stays empty for them.
    if(!isNDMode)
      panalforServer.add(btnForRefresh,gbc);
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridx = 2;
    
    URL imgUrl1 = null;

    try { 
      imgUrl1 = new URL(Start.urlCodeBase + "../../images/delete.png");
    } catch(Exception ex) {
    }
    
    ImageIcon img1 = new ImageIcon(imgUrl1);
    JButton jbutFForRemove = new JButton(img1);
    jbutFForRemove.setToolTipText("Remove Java Instance Information");
    jbutFForRemove.setEnabled(true);
    jbutFForRemove.setBackground(bgColor);
    jbutFForRemove.setBorderPainted(false);
    // The button's parent is the server panel. The entry is removed from the ND or Java map and
    // set according to the panel's flag, so that server can be fetched again. The panel's grid row
    // is not given back to yPostionOfTable.
    jbutFForRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Container cont = ((JButton)e.getSource()).getParent();
        tablePanel parentPanel = (tablePanel) cont;
        if(parentPanel.isNdTablePanel){
          hashMapNDInstanceInfo.remove(extractServerName(parentPanel.getServerName()));
          setNDInstances.remove(parentPanel.getServerDisplayName());
        } else {
          hashMapInstanceInfo.remove(extractServerName(parentPanel.getServerName()));
          setNonNDInstances.remove(parentPanel.getServerDisplayName());
        }
        tablePanel_2.remove(cont);
        tablePanel_2.revalidate();
        tablePanel_2.repaint();
      }
    });

    panalforServer.add(jbutFForRemove, gbc);
    gbc.insets = new Insets(2, 0, 0, 0);
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 1;
    gbc.weighty = 0.9d;
    gbc.gridwidth = 3;
    gbc.fill = GridBagConstraints.BOTH;
    // The table sits in row 2 across the three header columns and takes the extra height.
    panalforServer.add(scrollpane ,gbc);
    GridBagConstraints gbc2 = new GridBagConstraints();
    gbc2.gridx = 0;
    gbc2.gridy = yPosition;
    gbc2.weightx = 1;
    gbc2.weighty = 0.1d;
    gbc2.fill = GridBagConstraints.BOTH;
    // gbc2 is kept apart from gbc so the panel's place in tablePanel_2 does not pick up the insets
    // and grid width used inside the panel.
    tablePanel_2.add(panalforServer,gbc2);
    return tablePanel_2;
  }

  /**
   * Java instance table
   * @param table
   * @return
   */
  private JTable setTableProp(JTable table) {
    // Styles a Java instance table and fixes its column widths: checkbox at 25 pixels, PID 28 to
    // 90, instance name about 70, arguments about 250, log path about 280, and column 5 at zero
    // width and not resizable. That hides the row number while getValueAt can still read it.
    // Reordering is turned off, so view column indexes equal model indexes, which getTableValues
    // relies on when it reads columns by position.
    table.setBackground(NSColor.tabelBackGroundColor());    
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));//...border line around table
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());
    JTableHeader header = table.getTableHeader();
    header.setBackground(NSColor.tableHeaderColor());
    header.setForeground(NSColor.tableHeaderFgColor());
    header.setReorderingAllowed(false);//...user cannot shuffle table coulmn 
    header.setFont(NSColor.largeFont());
    table.setTableHeader(header);
    TableColumnModel tableColumnModel = table.getColumnModel();
    header.setPreferredSize(new Dimension(100, 16));
    Vector tableColumnVector = null;
    for (int i = 0; i < table.getColumnCount(); i++) {
      TableColumn tableColumn = table.getColumnModel().getColumn(i);
      if (i == 0) {
        tableColumn.setMaxWidth(25);
        tableColumn.setMinWidth(25);
      } else if (i == 1) {
        tableColumn.setMinWidth(28);
        tableColumn.setMaxWidth(90);
      }  else if (i == 2) {
        tableColumn.setMinWidth(60);
        tableColumn.setPreferredWidth(70);
      }else if (i == 3) {
        tableColumn.setMinWidth(100);
        tableColumn.setPreferredWidth(250);
      } else  if (i == 4) {
        tableColumn.setPreferredWidth(280);
        tableColumn.setMinWidth(10);
      } else if (i == 5) {
          tableColumn.setMinWidth(0);
          tableColumn.setPreferredWidth(0);
          tableColumn.setResizable(false);
          tableColumn.setWidth(0);
          tableColumn.setMaxWidth(0);
        
      } else {
        tableColumn.setPreferredWidth(160);
      }
    }
    return table;
    }

  
  
  /**
   * ND Table
   * @param table
   * @return
   */
  private JTable setNDTableProp(JTable table) {
    // Styles an ND table the same way: checkbox 25 pixels, PID 150 to 200, tier 200 to 250, server
    // 250 to 400, instance about 200, build info about 250, and columns 6 and 7 at zero width.
    // Column 6 stays readable for the agent type used by getNDTableValues.
    table.setBackground(NSColor.tabelBackGroundColor());    
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));//...border line around table
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());
    JTableHeader header = table.getTableHeader();
    header.setBackground(NSColor.tableHeaderColor());
    header.setForeground(NSColor.tableHeaderFgColor());
    header.setReorderingAllowed(false);//...user cannot shuffle table coulmn 
    header.setFont(NSColor.largeFont());
    table.setTableHeader(header);
    TableColumnModel tableColumnModel = table.getColumnModel();
    header.setPreferredSize(new Dimension(100, 16));
    Vector tableColumnVector = null;
    for (int i = 0; i < table.getColumnCount(); i++) {
      TableColumn tableColumn = table.getColumnModel().getColumn(i);
      if (i == 0) {
        tableColumn.setMaxWidth(25);
        tableColumn.setMinWidth(25);
      } else if (i == 1) {
        tableColumn.setMinWidth(150);
        tableColumn.setMaxWidth(200);
      }  else if (i == 2) {
        tableColumn.setMinWidth(200);
        tableColumn.setMaxWidth(250);
      }else if (i == 3) {
        tableColumn.setMinWidth(250);
        tableColumn.setMaxWidth(400);
      } else  if (i == 4) {
        tableColumn.setMinWidth(150);
        tableColumn.setPreferredWidth(200);
      } else if (i == 5) {
          tableColumn.setMinWidth(180);
          tableColumn.setPreferredWidth(250);
      } else {
          tableColumn.setMinWidth(0);
          tableColumn.setPreferredWidth(0);
          tableColumn.setResizable(false);
          tableColumn.setWidth(0);
          tableColumn.setMaxWidth(0);
      }
    }
    return table;
  }
  
  /**
   * for viewing individual cell information
   * @return
   */
  private JScrollPane createTextArea() {
    // Read-only, line-wrapping text area under the tables, where MyMouseAdapter puts the full text
    // of a clicked cell, since long values do not fit in narrow columns.
    toolTipTextArea = new JTextArea(2, 6);
    toolTipTextArea.setBorder(BorderFactory.createTitledBorder("Cell details"));
    toolTipTextArea.setText("Select cell to view details");
    toolTipTextArea.setEditable(false);
    toolTipTextArea.setLineWrap(true);
    JScrollPane column1ScrollPane = new JScrollPane(toolTipTextArea);
    column1ScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    column1ScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    column1ScrollPane.setPreferredSize(new Dimension(300,100));
    // A caret at 0 keeps the view at the start of the text.
    toolTipTextArea.setCaretPosition(0);
    return column1ScrollPane;
  }
  
  /**
   * Create Panel for Time configuration, option of taking and analyzing thread dump data
   * @return
   */
  private JPanel createLowerPanel() {
    // Builds the bottom area: the cell details box across four columns at the top, then the dump
    // buttons and Close in row 3. In thread mode row 3 holds Take Thread Dump, Analyze Thread
    // Dump, Close and the hidden multiple dump checkbox; in heap mode it holds Take Heap Dump and
    // Close. Each add uses the constraints as last set, so moving a set statement moves a control.
    if(Start.debugLevel > 1) Log.debugLog(className, "createLowerPanel", "", "", "method called");
    //time panel
    JPanel lowerJPanel = new JPanel();
    GridBagConstraints gbcLowerJPanel = new GridBagConstraints();
    lowerJPanel.setLayout(new GridBagLayout());
                          
    gbcLowerJPanel.anchor = GridBagConstraints.NORTH;
    gbcLowerJPanel.insets = new Insets(5, 5, 5, 0);
    gbcLowerJPanel.gridy = 0;
    gbcLowerJPanel.gridx = 0;
    gbcLowerJPanel.gridwidth = 4;
    gbcLowerJPanel.gridheight = 2;
    gbcLowerJPanel.weightx = 1.0D; 
    gbcLowerJPanel.weighty = 1.0D;
    gbcLowerJPanel.fill = GridBagConstraints.BOTH;
    lowerJPanel.add(createTextArea(), gbcLowerJPanel);
    
    gbcLowerJPanel.insets = new Insets(5, 300, 5, 0);
    gbcLowerJPanel.anchor = GridBagConstraints.EAST;
    gbcLowerJPanel.gridwidth = 1;
    gbcLowerJPanel.gridheight = 1;
    gbcLowerJPanel.weightx = 0.0D;
    gbcLowerJPanel.weighty = 0.0D;
    gbcLowerJPanel.gridy = 2;
    gbcLowerJPanel.gridx = 0;                       
    gbcLowerJPanel.fill = GridBagConstraints.NONE;
    JLabel labelForTD = new JLabel("Thread Dump Start Time");
    labelForTD.setToolTipText("Thread Dump Start Time");

    gbcLowerJPanel.insets = new Insets(5, 10, 5, 0);
    gbcLowerJPanel.anchor = GridBagConstraints.WEST;
    gbcLowerJPanel.gridy = 2;
    gbcLowerJPanel.gridx = 1;
                          
    Vector vecTime = new Vector();
    vecTime.add("Now");      
    vecTime.add("At Absolute");        
    vecTime.add("At Elapsed");
    comboTime = new JComboBox(vecTime);
    comboTime.addActionListener(this);
    comboTime.setActionCommand("Time");
                          
    gbcLowerJPanel.gridy = 2;
    gbcLowerJPanel.gridx = 2;
    gbcLowerJPanel.ipadx = 80;
    gbcLowerJPanel.ipady = 8;
    textStatTime = new JTextField();
    textStatTime.setVisible(false);
                          
    gbcLowerJPanel.gridy = 2;
    gbcLowerJPanel.gridx = 3;
  
    textEndTime = new JTextField();
    textEndTime.setVisible(false);
    Border border = BorderFactory.createRaisedBevelBorder();

    if(dumpType.equals("Thread")){

      gbcLowerJPanel.gridy=3;

      // This checkbox is added with gridx still 3 from above. It stays hidden until the ND fetch
      // in actionPerformed shows it, and its CHECKBOX_SELECTED command opens the multiple dump
      // dialog.
      chkMultipleTD = new JCheckBox("Take Multiple Thread Dump");
      chkMultipleTD.setToolTipText("Take Mutiple Thread Dump for single ND instance.");
      chkMultipleTD.setVisible(false);
      chkMultipleTD.setActionCommand("CHECKBOX_SELECTED");
      chkMultipleTD.addActionListener(this);
      lowerJPanel.add(chkMultipleTD,gbcLowerJPanel);

      //Take Thread Dump Information
      gbcLowerJPanel.insets = new Insets(5, 300, 5, 0);
      gbcLowerJPanel.gridy = 3;
      gbcLowerJPanel.gridx = 0;
      gbcLowerJPanel.ipadx = 20;
      gbcLowerJPanel.ipady = 8;
      // These commands are the strings actionPerformed and getControllerModeForTable compare
      // against, so they must stay in step.
      butThreadDump.setActionCommand("Take Thread Dump");
      butThreadDump.addActionListener(this);
      butThreadDump.setBorder(border);
      butThreadDump.setFont(NSColor.mediumPlainFont());
      butThreadDump.setBackground(NSColor.buttonBgColor());
      butThreadDump.setForeground(NSColor.buttonFgColor());
      lowerJPanel.add(butThreadDump, gbcLowerJPanel);  

      // Analyze Thread Dump...
      gbcLowerJPanel.gridy = 3;
      gbcLowerJPanel.gridx = 1;
      gbcLowerJPanel.ipadx = 40;
      gbcLowerJPanel.ipady = 8;
      gbcLowerJPanel.insets = new Insets(5, 10, 5, 0);
      JButton jbutAnaTD = new JButton("Analyze Thread Dump");
      jbutAnaTD.setActionCommand("AnalyzeTD");
      jbutAnaTD.addActionListener(this);
      jbutAnaTD.setBorder(border);
      jbutAnaTD.setFont(NSColor.mediumPlainFont());
      jbutAnaTD.setBackground(NSColor.buttonBgColor());
      jbutAnaTD.setForeground(NSColor.buttonFgColor());
      lowerJPanel.add(jbutAnaTD, gbcLowerJPanel);   
      gbcLowerJPanel.gridy = 3;
      gbcLowerJPanel.gridx = 2;
      gbcLowerJPanel.ipadx = 40;
      gbcLowerJPanel.ipady = 8;
      gbcLowerJPanel.insets = new Insets(5, 10, 5, 0);
    } else {

      //Take Heap Dump
      gbcLowerJPanel.insets = new Insets(5, 300, 5, 0);
      gbcLowerJPanel.gridy = 3;
      gbcLowerJPanel.gridx = 1;
      gbcLowerJPanel.ipadx = 40;
      gbcLowerJPanel.ipady = 8;

      // HEAP_DUMP_OPR also selects the heap checks inside getTableValues, getNDTableValues and
      // getControllerModeForTable.
      butHeapDump.setActionCommand("HEAP_DUMP_OPR");
      butHeapDump.addActionListener(this);
      butHeapDump.setBorder(border);
      butHeapDump.setFont(NSColor.mediumPlainFont());
      butHeapDump.setBackground(NSColor.buttonBgColor());
      butHeapDump.setForeground(NSColor.buttonFgColor());
      lowerJPanel.add(butHeapDump, gbcLowerJPanel);  
      gbcLowerJPanel.gridy = 3;
      gbcLowerJPanel.gridx = 2;
      gbcLowerJPanel.ipadx = 40;
      gbcLowerJPanel.ipady = 8;
      gbcLowerJPanel.insets = new Insets(5, 10, 5, 0);
    }
    
    // Close is placed with the constraints left by the branch above, grid column 2 in both modes.
    JButton jbutClose = new JButton("Close");
    jbutClose.setActionCommand("Close");
    jbutClose.addActionListener(this);
    jbutClose.setBorder(border);
    jbutClose.setFont(NSColor.mediumPlainFont());
    jbutClose.setBackground(NSColor.buttonBgColor());
    jbutClose.setForeground(NSColor.buttonFgColor());
    lowerJPanel.add(jbutClose, gbcLowerJPanel);
    
    gbcLowerJPanel.gridy = 3;
    gbcLowerJPanel.gridx = 3;
    gbcLowerJPanel.ipadx = 40;
    gbcLowerJPanel.ipady = 8;
    gbcLowerJPanel.insets = new Insets(5, 10, 5, 0);
                  
    return lowerJPanel;
  }

  /**
   * This method will return the selected instances of the Java (non ND) tables, keyed by server name
   * @return
   */
  private LinkedHashMap<String, ArrayList<TakeThreadDump>> getTableValues(String dumpOperation) {
    // Collects the ticked rows of every Java table into TakeThreadDump requests grouped by server
    // name, in map order. Each row is checked against its raw fields, and each failure adds a line
    // to one message. For a heap dump only one row in total may be ticked, and the user is asked
    // for the dump file path. It returns null after showing a dialog when a check fails or the
    // path prompt is cancelled; otherwise it returns the map, which is empty when nothing was
    // ticked.
    if(Start.debugLevel > 1) Log.debugLog(className, "getTableValue", "", "", "method called");
    Iterator iterator = hashMapInstanceInfo.entrySet().iterator();
    LinkedHashMap<String, ArrayList<TakeThreadDump>> hashMapWithInstance = new LinkedHashMap<String, ArrayList<TakeThreadDump>>();
    boolean noInstanceSelected = true;
    boolean isJMXEnabled  = true;
    StringBuffer validationMessage = new StringBuffer();
    String serverNameforHeapDump = "";
    while(iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String serverName = (String) entry.getKey();
      
      JavaInstanceObject javaInstanceObject = (JavaInstanceObject) entry.getValue();
      ArrayList<TakeThreadDump> selectedInstanceList = new ArrayList<TakeThreadDump>();
      JTable table = javaInstanceObject.getInstanceTable();
      String[][] actualTableData = javaInstanceObject.getActualTDData();          
      boolean processOwner = true;
      boolean processOwnerForHeapDump = true;
      
      for(int i = 0; i < table.getRowCount(); i++) {
        // Column 0 holds a Boolean set when the rows were built, changed only through the checkbox
        // editor and the header.
        boolean isChecked = (Boolean)table.getValueAt(i,0);
        if (isChecked) {
          // The hidden column 5 gives the raw row, so a sorted table still finds the right fields:
          // a row whose hidden column holds 3 reads actualTDData[3].
          int rowNumberInTable = Integer.parseInt(table.getValueAt(i,5).toString());
          String str = "";
          if(javaInstanceObject.getIsNewFormat())
            str = ", Cmd  = " + actualTableData[rowNumberInTable][7]; 
          if(Start.debugLevel > 1) Log.debugLog(className, "getTableValue", "", "", "Actual PID = " + actualTableData[rowNumberInTable][1] + 
              str + ", JMX  = " + actualTableData[rowNumberInTable][6] + ", PID use  = " + actualTableData[rowNumberInTable][5] + 
              "\n Table PID = " + table.getValueAt(i,1).toString());

          // The first matching flag decides the check. A yes in the field logged as Cmd (newer
          // layout only) needs nothing more. A yes in the field logged as JMX only logs, and only
          // for a heap dump. A yes in the field logged as PID use logs for a heap dump and
          // otherwise needs a non-empty log path in column 4. Any other row adds the process owner
          // message for the current dump kind.
          if((javaInstanceObject.getIsNewFormat() && actualTableData[rowNumberInTable][7].toString().trim().toLowerCase().equals("yes".toLowerCase()))) {
                 
          } else if(actualTableData[rowNumberInTable][6].toString().trim().toLowerCase().equals("yes".toLowerCase())) {
            if(dumpOperation.equals("HEAP_DUMP_OPR"))
              if(Start.debugLevel > 0) 
                Log.debugLog(className, "getTableValue", "", "",  "Cannot take heap dump for PID  '" + table.getValueAt(i,1).toString() + "' through JMX" );

          } else if(actualTableData[rowNumberInTable][5].toString().trim().toLowerCase().equals("yes".toLowerCase())) {
            
            if(dumpOperation.equals("HEAP_DUMP_OPR")) {
              if(Start.debugLevel > 0) Log.debugLog(className, "getTableValue", "", "",  "Cannot take heap dump for PID  '" + table.getValueAt(i,1).toString() + "'" );
            } else  if(table.getValueAt(i,4).toString().trim().equals(""))
              validationMessage.append("Please enter Log path for PID '" + table.getValueAt(i,1).toString() + "' in server '" + javaInstanceObject.getServerName() + "'\n");
          } else if(processOwner) {
            if(dumpOperation.equals("HEAP_DUMP_OPR"))
              validationMessage.append("Heap dump cannot be taken as process owner is different than Acme Agent. For PID '" + table.getValueAt(i,1).toString() + "' in server '" + javaInstanceObject.getServerName() + "'\n");
            else
              validationMessage.append("Thread dump cannot be taken as process owner is different than Acme Agent. For PID '" + table.getValueAt(i,1).toString() + "' in server '" + javaInstanceObject.getServerName() + "'\n");
          }
          // Raw fields 2 to 7 come from actualTDData, while the instance name, arguments and log
          // path come from the table, so edits made in the editable columns are sent. A blank
          // instance name is replaced by the PID.
          TakeThreadDump selectedTakeThreadDump =  
                new TakeThreadDump(table.getValueAt(i,1).toString(),  
                                   actualTableData[rowNumberInTable][2],  
                                   actualTableData[rowNumberInTable][3],
                                   actualTableData[rowNumberInTable][4],
                                   actualTableData[rowNumberInTable][5],
                                   actualTableData[rowNumberInTable][6],
                                   actualTableData[rowNumberInTable][7],
                                   table.getValueAt(i,2).toString().equals("") ? table.getValueAt(i,1).toString() : table.getValueAt(i,2).toString(),
                                   table.getValueAt(i,3).toString(),
                                   table.getValueAt(i,4).toString());
          selectedTakeThreadDump.setServerName(serverName);
          selectedTakeThreadDump.setTestRunNum(TestRunNumber + "");
          selectedTakeThreadDump.setUserName(Start.userName);
          selectedTakeThreadDump.setStrThreadDumpMode("NS");
          selectedTakeThreadDump.setStrTierName(javaInstanceObject.getTierName().toString());
          
          // Server names are trimmed and compared ignoring case because the map key may carry the
          // space that extractServerName leaves before "("; the first matching server gives
          // cavMonHome and the display name.
          if(null != topologyDTO)
          {
            String cavMonHome ="";
            if (Start.debugLevel > 0) Log.debugLog(className, "getTableValue", "", "", "Getting all topology server objects ..." );
            ArrayList<Server> allServerObjects = topologyDTO.getAllServerObjects();
            for (int index = 0 ; index < allServerObjects.size(); index++ )
            {
              Server serverObj = allServerObjects.get( index );
              if(serverObj.getServerName().trim().equalsIgnoreCase(serverName.trim()) )
              {
                cavMonHome = serverObj.getCavMonHome();
                selectedTakeThreadDump.setCavmonHome(cavMonHome );
                selectedTakeThreadDump.setStrServerDisplayName(serverObj.getServerDisplayName());
                if (Start.debugLevel > 0) Log.debugLogAlways(className, "getTableValue", "", "", "cavmonHome is set :  " + cavMonHome + " server name : " +serverName );
                break;
              }
            }
          }
          else
          {
            if (Start.debugLevel > 0) Log.debugLog(className, "getTableValue", "", "", "topologyDTO found null so cavmonhome could not set in model. " );
          }
          if (Start.debugLevel > 1) Log.debugLog(className, "getTableValue", "", "", "After setting cavmonHome : " +selectedTakeThreadDump.getCavMonHome() + " server name : " +serverName );
          
          // The server is remembered so the heap checks after the loop can fetch its list
          // directly.
          if(dumpOperation.equals("HEAP_DUMP_OPR"))
          {
            serverNameforHeapDump = serverName;
              selectedTakeThreadDump.setDumpType("Heap");
          }
          selectedInstanceList.add(selectedTakeThreadDump);
          noInstanceSelected = false;
        }
      }
      // Servers without ticked rows get no entry, so the map size below counts only servers that
      // have a selection.
      if(selectedInstanceList.size() > 0)
        hashMapWithInstance.put(serverName, selectedInstanceList);
    }
    // A heap dump needs exactly one ticked row: rows on two servers fail here, and two rows on one
    // server fail below.
    if(hashMapWithInstance.size() > 1 && dumpOperation.equals("HEAP_DUMP_OPR")) {
      JOptionPane.showMessageDialog(null, "Please select one Instance for take heap dump at a time." , "ERROR", JOptionPane.ERROR_MESSAGE);
      return null;
    }
    else if(hashMapWithInstance.size() == 1 && dumpOperation.equals("HEAP_DUMP_OPR"))
    {
      ArrayList<TakeThreadDump> listInstances =  hashMapWithInstance.get(serverNameforHeapDump);
      if(listInstances.size() > 1)
      {
        JOptionPane.showMessageDialog(null, "Please select one Instance for take heap dump at a time." , "ERROR", JOptionPane.ERROR_MESSAGE);
        return null;
      }
      TakeThreadDump objectSelectedInstance = listInstances.get(0);
      // Cancel returns null with no message; an empty or blank path adds a message that the check
      // below shows.
      String str = JOptionPane.showInputDialog(null, "Heap dump file name with full path :", "Heap Dump", JOptionPane.INFORMATION_MESSAGE);
      if(str != null && str.trim().equals(""))
        validationMessage.append("Please enter path to take heap dump for PID '" + objectSelectedInstance.getPID() + "'");
      else if(str == null)
        return null;
      progressBar.setVisible(true);
      
      objectSelectedInstance.setLogFileName(str);
      
    }
    // Any collected message is longer than one character, so this fires whenever a check failed,
    // and no request goes out.
    if(validationMessage.length() > 1) {
      JOptionPane.showMessageDialog(null, validationMessage.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
      return null;
    }
    
    return hashMapWithInstance;
  }
  
  /**
   * Counts the selected ND and Java instances and validates the selection for the given dump operation.
   * @param dumpOperation
   * @return false if the selection is not valid for the operation
   */
  private boolean getControllerModeForTable(String dumpOperation) {
    // Counts ticked rows into ndCount for ND tables and into count for Java tables, then checks
    // the selection against the operation. It returns false after a message when the compression
    // box is ticked with any Java row ticked, or when a heap dump has both kinds ticked. With the
    // compression box ticked and another command, it returns false without a message. An empty
    // selection passes, so callers check the counts themselves. Any exception is logged and gives
    // false.
    if(Start.debugLevel > 1) Log.debugLog(className, "getControllerModeForTable", "", "", "method called");
    try {
   ndCount = 0;
     count  = 0;
      //count selected ND instances
      if(0 != hashMapNDInstanceInfo.size()) {
        for(Map.Entry<String, JavaInstanceObject> obj : hashMapNDInstanceInfo.entrySet()) {
          JTable table = obj.getValue().getInstanceTable();
          for(int i=0; i< table.getRowCount(); i++) {
            boolean isChecked = (Boolean)table.getValueAt(i,0);
            if (isChecked) {
              // A ticked row in a table named ND sets isNDMode, which actionPerformed cleared at
              // the start of the action.
              if("ND".equals(table.getName().trim())){
                isNDMode = true;
              }
              ndCount++;
            }
          }
        }
      }
      //count selected Java instances
      if(0 != hashMapInstanceInfo.size()) {
        for(Map.Entry<String, JavaInstanceObject> obj : hashMapInstanceInfo.entrySet()) {
          JTable table = obj.getValue().getInstanceTable();
          for(int i=0; i< table.getRowCount(); i++) {
            boolean isChecked = (Boolean)table.getValueAt(i,0);
            if (isChecked) {
              count++;
            }
          }
        }
      }
      if (count > 0) {
        if(chkCompression != null && chkCompression.isSelected()) {
          if(dumpOperation.equals("HEAP_DUMP_OPR")) {
            JOptionPane.showMessageDialog(null, "Include Live thread is not supported for Java Instance(s)." , "ERROR", JOptionPane.ERROR_MESSAGE);
            chkCompression.setSelected(false);
            return false;
          } else if(dumpOperation.equals("Take Thread Dump")) {
            JOptionPane.showMessageDialog(null, "Compression mode is not supported for Java Instance(s)." , "ERROR", JOptionPane.ERROR_MESSAGE);
            chkCompression.setSelected(false);
            return false;
          }
          return false;
        }
      }  
      //Condition to verfy that user cannot take heap dump on Java as well as IN ND instances both at the sametime.
      if(ndCount > 0 && count > 0 && dumpOperation.equals("HEAP_DUMP_OPR"))
      {
        JOptionPane.showMessageDialog(null, "Please select either Java or ND Instance to take heap dump." , "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      
    } catch(Exception e) {
      Log.errorLog(className, "action Performed", "", "", "Error - " + errMsg.toString());
      return false;
    }
    return true;
  }
  
  /**
   * This method will return the selected instances of the ND tables, keyed by server name
   * @return
   */
  private LinkedHashMap<String, ArrayList<TakeThreadDump>> getNDTableValues(String dumpOperation) {
    // Builds one ND request per ticked row of every ND table, grouped by server name. Each request
    // takes the PID from column 1, the instance name from column 4, the server display name from
    // column 3, the tier from column 2 and the agent type from column 6, plus the NDC port, mode
    // NDE and the dump kind. For a heap dump on one server only one row may be ticked, and the
    // user is asked for a file path unless the agent type is "NodeJS". It returns null after a
    // dialog on a failed check or a cancelled prompt.
    if(Start.debugLevel > 1) Log.debugLog(className, "getNDTableValues", "", "", "method called");
    Iterator iterator = hashMapNDInstanceInfo.entrySet().iterator();
    LinkedHashMap<String, ArrayList<TakeThreadDump>> hashMapWithNDInstance = new LinkedHashMap<String, ArrayList<TakeThreadDump>>();
    instanceCountForThreadDump = 0;
    StringBuffer validationMessage = new StringBuffer();
    String serverNameforHeapDump = "";
    String agentType = "";
    while(iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String serverName = (String) entry.getKey();
      
      JavaInstanceObject javaInstanceObject = (JavaInstanceObject) entry.getValue();
      ArrayList<TakeThreadDump> selectedInstanceList = new ArrayList<TakeThreadDump>();
      JTable table = javaInstanceObject.getInstanceTable();
      int totalRows = table.getRowCount();
      
      for(int i = 0; i < totalRows; i++) {
        boolean isChecked = (Boolean)table.getValueAt(i,0);
        // agentType is overwritten for every ticked row. After the loop it holds column 6 of the
        // last ticked row of the last server.
        if (isChecked)
          agentType = (table.getValueAt(i, 6)).toString();
        if (isChecked) {
          if("ND".equals(table.getName().trim()))
            isNDMode = true;
          instanceCountForThreadDump++;
          TakeThreadDump selectedTakeThreadDump =  
                new TakeThreadDump(table.getValueAt(i,1).toString(),  
                                   "",  
                                   "",
                                   "",
                                   "",
                                   "",
                                   "",
                                   table.getValueAt(i,4).toString(),
                                   "",
                                   "");
          selectedTakeThreadDump.setServerName(serverName);
          selectedTakeThreadDump.setTestRunNum(TestRunNumber + "");
          selectedTakeThreadDump.setUserName(Start.userName);
          ///here we are setting the mode as NDE 
          selectedTakeThreadDump.setStrThreadDumpMode("NDE");
          selectedTakeThreadDump.setStrServerDisplayName(table.getValueAt(i,3).toString());
          selectedTakeThreadDump.setStrInstanceDisplayName(instanceDisplayName);
          selectedTakeThreadDump.setNdcPort(ndcPort);
          selectedTakeThreadDump.setStrTierName(table.getValueAt(i,2).toString());
          selectedTakeThreadDump.setAgentType(table.getValueAt(i,6).toString());
          int count_TD = 0;
          int timeInterval_TD = 0;
          // While the multiple dump dialog is in use, its count and interval fields are parsed, so
          // "5" and "1" give a count of 5 and an interval of 1. flag is then cleared, so only the
          // first ticked row gets these values, and every later row gets 0 and 0.
          if(flag)
          { 
            if(!txtCountTD.getText().equals(null) && !txtCountTD.getText().equals(""))
                count_TD = Integer.parseInt(txtCountTD.getText());
            if(!txtIntervalTD.getText().equals(null) && !txtIntervalTD.getText().equals(""))
                timeInterval_TD = Integer.parseInt(txtIntervalTD.getText());
          }
          selectedTakeThreadDump.setCountForTD(count_TD);
          selectedTakeThreadDump.setTimeInterval(timeInterval_TD);
          flag = false;
          
         // The compression field is set to "1" for every ND request.
         String phaseNumber=  "1";
         selectedTakeThreadDump.setStrCompression(phaseNumber);
          if(null != topologyDTO)
          {
            String cavMonHome ="";
            if (Start.debugLevel > 1) Log.debugLog(className, "getTableValue", "", "", "Getting all topology server objects ..." );
            ArrayList<Server> allServerObjects = topologyDTO.getAllServerObjects();
            for (int index = 0 ; index < allServerObjects.size(); index++ )
            {
              Server serverObj = allServerObjects.get( index );
              // As in the Java path, both names are trimmed before comparing them ignoring case.
              if(serverObj.getServerName().trim().equalsIgnoreCase(serverName.trim()) )
              {
                cavMonHome = serverObj.getCavMonHome();
                selectedTakeThreadDump.setCavmonHome(cavMonHome );
                if (Start.debugLevel > 1) Log.debugLogAlways(className, "getTableValue", "", "", "cavmonHome is set :  " + cavMonHome + " server name : " +serverName );
                break;
              }
            }
          }
          else
          {
            if (Start.debugLevel > 1) Log.debugLog(className, "getTableValue", "", "", "topologyDTO found null so cavmonhome could not set in model. " );
          }
          
          if(dumpOperation.equals("HEAP_DUMP_OPR"))
          {
            serverNameforHeapDump = serverName;  
            selectedTakeThreadDump.setDumpType("Heap");
          }
          if(dumpOperation.equals("Take Thread Dump"))
          { 
              selectedTakeThreadDump.setDumpType("Thread");
          }
          selectedInstanceList.add(selectedTakeThreadDump);
        }
      }
      // As in getTableValues, only servers with ticked rows get an entry.
      if(selectedInstanceList.size() > 0)
        hashMapWithNDInstance.put(serverName, selectedInstanceList);
    }
    // The heap prompt runs only when exactly one server has ticked rows; there, more than one
    // ticked row is refused.
    if(hashMapWithNDInstance.size() == 1 && dumpOperation.equals("HEAP_DUMP_OPR"))
    {
      ArrayList<TakeThreadDump> listNDInstances =  hashMapWithNDInstance.get(serverNameforHeapDump);
      if(listNDInstances.size() > 1)
      {
        JOptionPane.showMessageDialog(null, "Please select one Instance for take heap dump at a time." , "ERROR", JOptionPane.ERROR_MESSAGE);
        return null;
      }
      TakeThreadDump objectSelectedNDInstance = listNDInstances.get(0);
      String strDumpPath = "";
      // agentType holds column 6 of the last ticked row; for "NodeJS" no path is asked for, and
      // the file name stays empty.
      if(!agentType.equalsIgnoreCase("NodeJS"))
      {
        strDumpPath = JOptionPane.showInputDialog(null, "Heap dump file name with full path :", "Heap Dump", JOptionPane.INFORMATION_MESSAGE);
        if(strDumpPath != null && strDumpPath.trim().equals(""))
          validationMessage.append("Please enter path to take heap dump for PID '" + objectSelectedNDInstance.getPID() + "'");
        else if(strDumpPath == null)
          return null;
      }
      objectSelectedNDInstance.setLogFileName(strDumpPath);
      
    }
    if(validationMessage.length() > 1) {
      JOptionPane.showMessageDialog(null, validationMessage.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
      return null;
    }
    
    return hashMapWithNDInstance;
  }
  
  /**
   * This method takes the dump of the selected Java instances and returns the result map
   * @return
   */
  private LinkedHashMap<String, ArrayList<TakeThreadDump>> getDumpOutput(String dumpOperation) {
    // Sends the Java requests from getTableValues through takeMultipleThreadDump and returns the
    // result map by server name. A null from getTableValues returns null at once, since that
    // method has shown its own dialog. A null result shows a generic error for the dump kind, and
    // an empty result returns null quietly. Before returning a result it disposes the previous
    // output window.
    if(Start.debugLevel > 1) Log.debugLog(className, "getDumpOutput", "", "", "method called");
    
    try{  
      LinkedHashMap<String,ArrayList<TakeThreadDump>> hashMapWithServerName = getTableValues(dumpOperation);
      if(null == hashMapWithServerName)
        return null;
      ServletReport servletReport = new ServletReport();
      LinkedHashMap hashMapWithData = servletReport.takeMultipleThreadDump(Start.urlCodeBase, "../../NetstormServlet", hashMapWithServerName, errMsg);
      // errMsg is cleared right after the call, so any text the servlet call put there is replaced
      // by the generic message below.
      errMsg.setLength(0);
    
      boolean errorFound = false;
      if(hashMapWithData == null) {
        
        if(dumpOperation.equals("HEAP_DUMP_OPR")) 
          errMsg.append("Error in taking Heap Dump.");
        else
          errMsg.append("Error in taking Thread Dump.");
        errorFound = true;
      }
      if (hashMapWithData == null || hashMapWithData.size() <= 0) {
        if (errorFound) {
          Log.errorLog(className, "action Performed", "", "", "Error - " + errMsg.toString());
          JOptionPane.showMessageDialog(con, errMsg.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return null;
      } else {
        errMsg.setLength(0);
      }  
      if(dumpOutput != null)
        dumpOutput.dispose();
      return hashMapWithData;
    }catch( Exception e )
    {
      Log.stackTraceLog(className, "getNDEnabledInstances", "", "", "Exception caught",e);
      return null;
    }
  }
  
  /**
   * Same sending and error handling as getDumpOutput, for the ND requests built by
   * getNDTableValues.
   */
  private LinkedHashMap<String, ArrayList<TakeThreadDump>> getNDDumpOutput(String dumpOperation) {
    if(Start.debugLevel > 1) Log.debugLog(className, "getNDDumpOutput", "", "", "method called");
    
    try{  
      LinkedHashMap<String,ArrayList<TakeThreadDump>> hashMapWithServerName = getNDTableValues(dumpOperation);
      if(null == hashMapWithServerName)
        return null;
      ServletReport servletReport = new ServletReport();
      LinkedHashMap hashMapWithData = servletReport.takeMultipleThreadDump(Start.urlCodeBase, "../../NetstormServlet", hashMapWithServerName, errMsg);
      errMsg.setLength(0);
    
      boolean errorFound = false;
      if(hashMapWithData == null) {
        
        if(dumpOperation.equals("HEAP_DUMP_OPR")) 
          errMsg.append("Error in taking Heap Dump.");
        else
          errMsg.append("Error in taking Thread Dump.");
        errorFound = true;
      }
      if (hashMapWithData == null || hashMapWithData.size() <= 0) {
        if (errorFound) {
          Log.errorLog(className, "action Performed", "", "", "Error - " + errMsg.toString());
          JOptionPane.showMessageDialog(con, errMsg.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return null;
      } else {
        errMsg.setLength(0);
      }  
      if(dumpOutput != null)
        dumpOutput.dispose();
      return hashMapWithData;
    }catch( Exception e )
    {
      Log.stackTraceLog(className, "getNDEnabledInstances", "", "", "Exception caught",e);
      return null;
    }
  }
  
  /**
   * Header renderer that draws a JCheckBox inside the header label of the target column. Through
   * its own header mouse listener it ticks or clears every row on a click. The header value, a
   * Status, records the state between paints.
   */
  class HeaderRenderer extends JCheckBox implements TableCellRenderer
  {
    private final JLabel label = new JLabel("");
    private int targetColumnIndex;
  
    public HeaderRenderer(final JTableHeader header, final int targetColumnIndex)
    {
      // No text of its own; the header label carries the checkbox as an icon.
      super((String) null);
      this.targetColumnIndex = targetColumnIndex;
      setOpaque(false);
      setFont(header.getFont());
      header.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          JTable t = ((JTableHeader) e.getSource()).getTable();
          TableColumnModel colModel = t.getColumnModel();
          int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
          int modelIndex = t.convertColumnIndexToModel(columnModelIndex);
          // Clicks on other columns are left to other listeners, such as the sorter's.
          if (modelIndex != HeaderRenderer.this.targetColumnIndex)
          {
            return;
          }
          TableColumn col = colModel.getColumn(columnModelIndex);
          Object val = col.getHeaderValue();
          // A DESELECTED header, or the initial column name of a new table, ticks every row; a
          // SELECTED or INDETERMINATE header clears every row.
          boolean select = ExecuteThreadDump.Status.DESELECTED.equals(val) || !(val instanceof ExecuteThreadDump.Status);
          // Rows are written through the sorter's underlying model, so every row changes whatever
          // the sort order. Each write fires an update that HeaderCheckBoxHandler handles: with
          // three unticked rows, the first write makes the header INDETERMINATE, the second leaves
          // a mix, and the third finds all ticked and sets SELECTED. The final setHeaderValue then
          // sets the end state in any case.
          TableModel model = (TableModel) ((TableSorter) t.getModel()).getTableModel();
          for (int i = 0; i < model.getRowCount(); i++)
          {
            model.setValueAt(select, i, modelIndex);
          }
          col.setHeaderValue(select ? ExecuteThreadDump.Status.SELECTED : ExecuteThreadDump.Status.DESELECTED);
        }
      });
    }
    
    public Component getTableCellRendererComponent(JTable t, Object val, boolean selected, boolean focused, int row,
        int column)
    {
      // Starts from the header's default renderer so the font, border and background match the
      // other headers.
      JLabel renderer = (JLabel) (t.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(t, val,
          selected, focused, row, column));
      if (targetColumnIndex == t.convertColumnIndexToModel(column))
      {
        // INDETERMINATE is drawn as an unticked box, like DESELECTED, and a header value that is
        // not a Status is drawn unticked too.
        if (val instanceof Status)
        {
          switch ((Status) val)
          {
          case SELECTED:
            setSelected(true);
            setEnabled(true);
            break;
          case DESELECTED:
            setSelected(false);
            setEnabled(true);
            break;
          case INDETERMINATE:
            setSelected(false);
            setEnabled(true);
            break;
          }
        }
        else
        {
          setSelected(false);
          setEnabled(true);
        }
        // The checkbox is painted as the icon of a label, and that label as the icon of the header
        // renderer, with the text removed so only the box shows.
        label.setIcon(new ComponentIcon(this));
        renderer.setIcon(new ComponentIcon(label));
        renderer.setText(null);
      }
      return renderer;
    }
  }
  
  /**
   * Listens to model updates and keeps the checkbox header in step when single cells of the target
   * column change.
   */
  class HeaderCheckBoxHandler implements TableModelListener
  {
    private final JTable table;
    private final int targetColumnIndex;
  
    public HeaderCheckBoxHandler(JTable table, int targetColumnIndex)
    {
      this.table = table;
      this.targetColumnIndex = targetColumnIndex;
    }
  
    public void tableChanged(TableModelEvent e)
    {
      // Inserts and deletes, such as the per-server refresh replacing rows, are ignored; only cell
      // updates count.
      if (e.getType() != TableModelEvent.UPDATE)
      {
        return;
      }
      if (e.getColumn() != targetColumnIndex)
      {
        return;
      }
      int viewIndex = table.convertColumnIndexToView(targetColumnIndex);
      TableColumn col = table.getColumnModel().getColumn(viewIndex);
      // The first change after a full SELECTED or DESELECTED state only switches the header to
      // INDETERMINATE, without scanning rows. So with two ticked rows and a SELECTED header,
      // unticking both leaves INDETERMINATE after the first change and DESELECTED after the
      // second.
      if (!ExecuteThreadDump.Status.INDETERMINATE.equals(col.getHeaderValue()))
      {
        col.setHeaderValue(ExecuteThreadDump.Status.INDETERMINATE);
      }
      else
      {
        boolean isAllChecked = true;
        boolean isAllUnchecked = true;
        TableModel model = (TableModel) ((TableSorter) table.getModel()).getTableModel();
        for (int i = 0; i < model.getRowCount(); i++)
        {
          Boolean b = (Boolean) model.getValueAt(i, targetColumnIndex);
          // Cells are unboxed, so every value in the column must be a Boolean; the row builders
          // put one in every row.
          isAllChecked &= b;
          isAllUnchecked &= !b;
          // Both flags false means a mix was found, so the header stays INDETERMINATE.
          if (isAllChecked == isAllUnchecked)
          {
            return;
          }
        }
        if (isAllChecked)
        {
          // All ticked rows set the header to SELECTED. An empty table also ends here.
          col.setHeaderValue(ExecuteThreadDump.Status.SELECTED);
        }
        else if (isAllUnchecked)
        {
          col.setHeaderValue(ExecuteThreadDump.Status.DESELECTED);
        }
        else
        {
          return;
        }
      }
      JTableHeader th = table.getTableHeader();
      // Only the header cell of this column is repainted.
      th.repaint(th.getHeaderRect(viewIndex));
    }
  }
  
  /**
   * Icon that paints a Swing component at its preferred size, used to put the checkbox into the
   * header label.
   */
  class ComponentIcon implements Icon
  {
    private final JComponent component;
  
    public ComponentIcon(JComponent component)
    {
      this.component = component;
    }
  
    public int getIconWidth()
    {
      return component.getPreferredSize().width;
    }
  
    public int getIconHeight()
    {
      return component.getPreferredSize().height;
    }
  
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      // The component is painted on the fly into the host container c rather than being added to
      // it.
      SwingUtilities.paintComponent(g, component, (Container) c, x, y, getIconWidth(), getIconHeight());
    }
  }
  /**
   * Table model for both table kinds. Column 0 is Boolean, so JTable shows checkbox editors there.
   * Only columns 0, 2 and 4 can be edited: the tick box, the instance name and the log path in a
   * Java table. getTableValues reads the edited names and paths from the table.
   */
  class TableModel extends DefaultTableModel
  {
    private static final long serialVersionUID = 1L;
    Object            columnNames[] = null;
    Object            data[][]      = null;
  
    TableModel(Object columnNames[], Object[][] data)
    {
      super(data, columnNames);
      this.columnNames = columnNames;
      this.data = data;
    }
  
    public Class getColumnClass(int column)
    {
      switch (column)
      {
      case 0:
        return Boolean.class;
      case 1:
        return Integer.class;
      default:
        return String.class;
      }
    }
  
    public boolean isCellEditable(int row, int column)
    {
      return ((column == 0)||(column == 4)||(column == 2));
    }
  }
  
  /**
   * Shows the clicked cell's text in the cell details area, or the placeholder text when the cell
   * is empty; clicks on the checkbox column show the placeholder.
   */
  class MyMouseAdapter extends MouseAdapter
  {
    public void mouseClicked(MouseEvent e)
    {
      JTable table =(JTable)e.getSource();
      int row = table.rowAtPoint(e.getPoint());
      int column = table.columnAtPoint(e.getPoint());
      String value="";
      if((column != 0)){
        value = (String)table.getValueAt(row,column) ;
      }
      if(!value.equals("")){
        toolTipTextArea.setText(value);
        toolTipTextArea.setCaretPosition(0);
      } else {
        toolTipTextArea.setText("Select cell to view details");
      }
    }
  }

  /**
   * Handles the commands of every button and combo that registers this frame; the reload,
   * per-panel and Cancel buttons have their own listeners. isNDMode is cleared first, so each
   * action starts from the Java state. Fetching and dumping run on new threads after the checks
   * that need only the combos. The CHECKBOX_SELECTED check at the end runs after the branch chain
   * for every command.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    String actionName = e.getActionCommand();
    isNDMode = false;
    if(actionName.trim().equals("Get Java Instance")){
  
      // Index 0 of each combo is the placeholder; the tier is checked only when a topology
      // provides the tier combo.
      if(isTopologyExists && checkTierComboBox.getSelectedIndex() == 0) { 
      JOptionPane.showMessageDialog(null,
          "Please select a Tier name to get Java Instance", "Error Message", JOptionPane.ERROR_MESSAGE);
      return;
      }
      if(comboBoxServer.getSelectedIndex()==0) {
        JOptionPane.showMessageDialog(null,
            "Please select a server name to get Java Instance", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }
      // validateTierServerInstanceConf returns true in every path, after logging any topology
      // error.
      boolValidate = validateTierServerInstanceConf();    
      if(boolValidate){
        progressBar.setLabelMsg("Getting instance information...");
        progressBar.setVisible( true );
        // The command and the table build run off the event thread, so the window stays responsive
        // while the server answers.
        Runnable runnable = new Runnable() {
          public void run() {
            try {
              String selectedTierName = "";
              String temp = "";   
              // The item is "serverName (displayName)" with a topology, the plain server name
              // without one; the tier name stays empty without a topology.
              String serverNameSelected = extractServerName(comboBoxServer.getSelectedItem().toString());
              String serverDisplayName = extractServerDisplayName(comboBoxServer.getSelectedItem().toString());
              if(isTopologyExists)
                selectedTierName = checkTierComboBox.getSelectedItem().toString();
              
              // A display name already shown as a Java table is refused, so one server cannot get
              // two panels.
              if(setNonNDInstances.contains(serverDisplayName)) {
                if(Start.debugLevel > 1) Log.debugLog(className, "action performed", "", "", "Getting instance of same server :- " + serverNameSelected);
                JOptionPane.showMessageDialog(null,
                    "Please select a different server name to get Java Instance", "Error Message", JOptionPane.ERROR_MESSAGE);
                progressBar.setVisible(false);
                return;
              }
              
              JavaInstanceObject javaInstanceObject = new JavaInstanceObject();
              
              // The map entry and display name are recorded before the fetch and removed again if
              // it fails, so a failed fetch leaves neither behind.
              hashMapInstanceInfo.put(serverNameSelected, javaInstanceObject);
              setNonNDInstances.add(serverDisplayName);
              if(!getThreadDumpInfo(javaInstanceObject)) {
                progressBar.setVisible( false );
                if(dumpType.equals("Thread"))
                  JOptionPane.showMessageDialog(con, errMsg.toString(), "Thread Dump - ", JOptionPane.ERROR_MESSAGE);
                else
                  JOptionPane.showMessageDialog(con, errMsg.toString(), "Heap Dump - ", JOptionPane.ERROR_MESSAGE);
                hashMapInstanceInfo.remove(serverNameSelected);
                setNonNDInstances.remove(serverDisplayName);
                return;
              } 
              progressBar.setVisible( false );
              // getTableWithData sets isNDMode to false, which setViewOfTableInPanel then reads.
              JTable table = getTableWithData(javaInstanceObject.getTableData());
              javaInstanceObject.setServerName(serverNameSelected);
              
              javaInstanceObject.setInstanceTable(table);
              javaInstanceObject.setTierName(selectedTierName);
              // Positions run from 100 down to 0; past that, an error is shown and the table is
              // not placed.
              if(yPostionOfTable >= 0)
                setViewOfTableInPanel(createTablePanel(table), comboBoxServer.getSelectedItem().toString(),yPostionOfTable--,serverDisplayName);
              else
                JOptionPane.showMessageDialog(null, "Maximum limit for number of instance creation exceeds" , "ERROR", JOptionPane.ERROR_MESSAGE);
              tablePanel_2.revalidate();                
            } catch(Exception ex) {
              Log.errorLog(className, "action Performed", "", "", "Error - " + errMsg.toString());
            } finally {
              progressBar.setVisible(false); 
            }
          }
        };
        Thread thread = new Thread(runnable,"GetInstanceThread");
        thread.start();
      }
    } else if(e.getActionCommand().trim().equals("ND Enabled Instances")) {
     
      if(isTopologyExists && checkTierComboBox.getSelectedIndex() == 0) { 
        JOptionPane.showMessageDialog(null,
            "Please select a Tier name to get Java Instance", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if(comboBoxServer.getSelectedIndex()==0) {
        JOptionPane.showMessageDialog(null,
            "Please select a server name to get Java Instance", "Error Message", JOptionPane.ERROR_MESSAGE);
        return;
      }
      progressBar.setLabelMsg("Getting ND Instances information...");
      progressBar.setVisible(true);
      Runnable runnable = new Runnable() {
        public void run() {
          // The multiple dump checkbox appears in thread mode as soon as an ND fetch starts,
          // whatever its outcome.
          if(dumpType.equals("Thread"))
            chkMultipleTD.setVisible(true);
          try {
            String selectedTierName = "";
            String temp = "";
            String serverNameSelected = extractServerName(comboBoxServer.getSelectedItem().toString());
            String serverDisplayName = extractServerDisplayName(comboBoxServer.getSelectedItem().toString());
            if(setNDInstances.contains(serverDisplayName)) {
              if(Start.debugLevel > 1) Log.debugLog(className, "action performed", "", "", "Getting instance of same server :- " + serverNameSelected);
              JOptionPane.showMessageDialog(null,
                  "Please select a different server name to get ND Instance", "Error Message", JOptionPane.ERROR_MESSAGE);
              progressBar.setLabelMsg("");
              progressBar.setVisible(false);
              return;
            }
           
            JavaInstanceObject javaInstanceObject = new JavaInstanceObject();

            // Unlike the Java path, the map entry and display name are recorded only after the
            // fetch succeeds.
            if(getNDEnabledInstances(javaInstanceObject)) {
              
              hashMapNDInstanceInfo.put(serverNameSelected, javaInstanceObject);
              setNDInstances.add(serverDisplayName);
              JTable table = getNDTableWithData(javaInstanceObject.getTableData());
              javaInstanceObject.setInstanceTable(table);
              javaInstanceObject.setServerName(serverNameSelected);
              if(yPostionOfTable >= 0)
                setViewOfTableInPanel(createTablePanel(table), comboBoxServer.getSelectedItem().toString(),yPostionOfTable--,serverDisplayName);
              else
                JOptionPane.showMessageDialog(null, "Maximum limit for number of instance creation exceeds" , "ERROR", JOptionPane.ERROR_MESSAGE);
              tablePanel_2.revalidate();
              isNDSelected = true;
            }
                
          } catch(Exception ex) {
            Log.errorLog(className, "action Performed", "", "", "Error - " + errMsg.toString());
          } finally {
            progressBar.setVisible(false); 
          }
        }
      };
      Thread thread = new Thread(runnable,"GetNDInstanceThread");
      thread.start();
          
    } else if(e.getActionCommand().trim().equals("Close")) {

      // Closes the window without clearing its instance maps.
      this.dispose();

    }  else if(e.getActionCommand().trim().equals("Schedule")) {
      
    } else if(e.getActionCommand().trim().equals("Take Thread Dump")||
        e.getActionCommand().trim().equals("HEAP_DUMP_OPR")) {
      // Even with tables already on screen, the server combo must not be on its placeholder.
      if(comboBoxServer.getSelectedIndex()==0) {
        JOptionPane.showMessageDialog(null,
            "Please select a server to perform this operation.", "Error Message", JOptionPane.ERROR_MESSAGE);
               return;
      }
      // The selection checks run first; they also fill ndCount and count, which are used just
      // below to reject an empty selection.
      if(getControllerModeForTable(e.getActionCommand().trim())) {
        
        if((e.getActionCommand().trim().equals("HEAP_DUMP_OPR") && ndCount == 0 && count == 0)) {
          JOptionPane.showMessageDialog(null, "Please select Instance for take heap dump.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if((e.getActionCommand().trim().equals("Take Thread Dump") && ndCount==0 && count==0)){
          JOptionPane.showMessageDialog(null, "Please select Instance for take thread dump.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
        final String cmd = e.getActionCommand().trim();
        
        if(cmd.equals("HEAP_DUMP_OPR"))
        {
          progressBar.setLabelMsg("Taking Heap Dump...");
          butHeapDump.setEnabled(false);
        }
        else if(cmd.equals("Take Thread Dump"))
        { 
          // flag is true while the multiple dump dialog is in use. Its Apply button also sends
          // Take Thread Dump, so the count and interval must parse as numbers before anything is
          // sent.
          if(flag)
          {   
              if (!validateCountAndInterval())
                return;
          }
        progressBar.setLabelMsg("Taking Thread Dump...");
        butThreadDump.setEnabled(false);
        }
        progressBar.setVisible(true);
        Runnable run = new Runnable() {
          
          public void run() {
            try {
              // ND requests go out first, then Java requests, and each step shows its own errors.
              // The result window opens if either returned a map, and a single message is shown
              // only when both returned null.
              LinkedHashMap<String,ArrayList<TakeThreadDump>> hashMapThreadDumpOutputNDJM = getNDDumpOutput(cmd); //For NDI instances 
              
              LinkedHashMap<String,ArrayList<TakeThreadDump>> hashMapThreadDumpOutputNSJM = getDumpOutput(cmd); //For controller instances
              if(null != hashMapThreadDumpOutputNDJM  || null != hashMapThreadDumpOutputNSJM)
                dumpOutput = new TakeThreadDumpOutput(hashMapThreadDumpOutputNDJM,hashMapThreadDumpOutputNSJM,cmd );

              if(null == hashMapThreadDumpOutputNDJM && null == hashMapThreadDumpOutputNSJM)
              {
                if(dumpType.equals("Thread"))
                  JOptionPane.showMessageDialog(null, "Unable to Take Thread Dump.", "Error Message", JOptionPane.ERROR_MESSAGE);
                else
                  JOptionPane.showMessageDialog(null, "Unable to Take Heap Dump.", "Error Message", JOptionPane.ERROR_MESSAGE);
                return;
              }
            } catch( Exception e )
            {
              progressBar.setVisible(true);
            }
            finally 
            {
              // Both dump buttons are re-enabled and the bar hidden on every exit, including the
              // early return.
              butThreadDump.setEnabled(true);
              butHeapDump.setEnabled(true);
              progressBar.setVisible(false);
            }  
          }
        };
        Thread t =  new Thread(run);
        t.start();
      }
    } else if(e.getActionCommand().equals("TIER_SELECTED")) {
      tierSelected(e);
    } else if(e.getActionCommand().equals("SERVER_SELECTED")) {
      // SERVER_SELECTED is set on the combo only once tierSelected has filled it with servers.
      if(comboBoxServer.getItemCount()>0){
      String str = "";
      if(!comboBoxServer.getSelectedItem().toString().equals("--Select Server--"))
        str = extractServerName(comboBoxServer.getSelectedItem().toString());
      
      if (!str.equals("--Select Server--")) {
        flagForServer = true;
        validateTierServerInstanceConf();
      }
      }
    } else if(e.getActionCommand().equals("Time")) {
      if(comboTime.getSelectedItem().equals("Now")) {
        textStatTime.setVisible(false);            
        textEndTime.setVisible(false);
      }
      else if(comboTime.getSelectedItem().equals("At Absolute")) {
        textStatTime.setVisible(true);            
        textEndTime.setVisible(false);
      }
      else {
        textStatTime.setVisible(true);            
        textEndTime.setVisible(true);
      }
      lowerPanel.revalidate();
    } else if(e.getActionCommand().equals("AnalyzeTD")) {
      // Open the thread dump analyser window
      progressBar.setLabelMsg("Loading Analyze Thread Dump GUI...");
      progressBar.setVisible(true);
      // The analyser window is built on the event thread. It is given the shared parameter DTO
      // only when one exists and reports success.
      SwingUtilities.invokeLater( new Runnable()
      {
        public void run()
        {
          

          if(null!=paramInitializerDTO && paramInitializerDTO.isSuccess()) 
          {
            new ThreadDumpAnalyser(null, paramInitializerDTO).createMainWindow();
            progressBar.setVisible(false);
          }  
          else
          {
            new ThreadDumpAnalyser(null).createMainWindow();
            progressBar.setVisible(false);
          }
        }
      });
        
    }
    

    // This check sits outside the chain above because the multiple dump checkbox sends
    // CHECKBOX_SELECTED. The dialog opens only when exactly one ND row and no Java row are ticked.
    // The checkbox is unticked afterwards in both cases, so it acts like a button.
    try{

      if(e.getActionCommand().trim().equals("CHECKBOX_SELECTED"))
      {
        if(!getControllerModeForTable(e.getActionCommand().trim())) //validate the current selection
          return;
        
        if(ndCount == 1 && count < 1)
        {
          getMultipleThreadDump();
          chkMultipleTD.setSelected(false);
        }else{
          chkMultipleTD.setSelected(false);
          JOptionPane.showMessageDialog(null, "Please select only one ND Instance to take multiple thread dump.", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    }catch(Exception e1)
    {
        Log.errorLog(className, "actionPerformed", "", "", "Exception - " + e1);
    }
    
  
    
  }
  
  /**
   * Both fields must parse as int: "5" and "1" pass and close the dialog, while "five" shows an
   * error, clears the interval field and returns false. The parsed values are not kept;
   * getNDTableValues parses the fields again.
   */
  private boolean validateCountAndInterval()
  {
    try
    {
     int count_TD =  Integer.parseInt(txtCountTD.getText());
     int timeInterval_TD  = Integer.parseInt(txtIntervalTD.getText());
    }
    catch(Exception e)
    {
      JOptionPane.showMessageDialog(null, "Please Enter the input only in numbers ", "Error Message", JOptionPane.ERROR_MESSAGE);
      txtIntervalTD.setText("");
      return false;
    }
    if (frameTD != null)
    {
      frameTD.dispose();
    }
    return true;
  }
  
  /**
   * Opens a small window that asks for a count, preset to 5, and an interval in seconds, preset to
   * 1. Apply sends Take Thread Dump to actionPerformed, which validates the fields and passes them
   * to the first ND request. flag is set here and cleared by Cancel; closing the window from its
   * title bar only disposes it.
   */
  private void getMultipleThreadDump()
  {
    Log.debugLog(className, "getMultipleThreadDump", "", "", "Method called");
    frameTD =  new JFrame();
    frameTD.setSize(300,250);
    frameTD.setTitle(" Thread Dump Counter");
    flag = true;
    ThreadDumpAnalyser tda = new ThreadDumpAnalyser(progressBar);
    ThreadDumpAnalyser.calculateLocation( frameTD,300, 250 );
    
    frameTD.setLayout(new GridBagLayout());
    
    GridBagConstraints gcbTD  =  new GridBagConstraints();
    JPanel panel  =  new JPanel(new GridLayout());
    panel.add(new JLabel("Count    :"));
    txtCountTD = new JTextField("5");
    txtCountTD.setPreferredSize(new Dimension(85,20));
    panel.add(txtCountTD);
    gcbTD.anchor = GridBagConstraints.WEST;
    gcbTD.insets = new Insets(10, 10, 10, 10);
    gcbTD.gridx = 0;
    gcbTD.gridy = 0;
    gcbTD.weightx = 0.5d;


    frameTD.add(panel,gcbTD);
    
    JPanel panel1  =  new JPanel();
    panel1.setLayout(new GridLayout());
    panel1.add(new JLabel("Time Interval :"+"  "));
    txtIntervalTD = new JTextField("1");
    txtIntervalTD.setPreferredSize(new Dimension(60,20));
    panel1.add(txtIntervalTD);
    panel1.add(new JLabel("(in sec)"));

    gcbTD.anchor = GridBagConstraints.WEST;
    gcbTD.insets = new Insets(10, 10, 10, 10);
    gcbTD.gridx = 0;
    gcbTD.gridy = 2;
    frameTD.add(panel1,gcbTD);
    
    JPanel panel2  =  new JPanel();
    
    JButton btnApply  =  new JButton("Apply");
    btnApply.setActionCommand("Take Thread Dump");
    btnApply.addActionListener(this);
    panel2.add(btnApply);
    JButton btnCancel = new JButton("Cancel");
    panel2.add(btnCancel);
    btnCancel.addActionListener( new ActionListener() {
      
      @Override
      public void actionPerformed( ActionEvent e )
      {
        
       frameTD.dispose();
       flag = false;
      }
    });
    gcbTD.anchor = GridBagConstraints.CENTER;
    gcbTD.gridx = 0;
    gcbTD.gridy = 4;
    frameTD.add(panel2,gcbTD);
    frameTD.setResizable(true);
    frameTD.setResizable(false);
    frameTD.addWindowListener( new  WindowAdapter()
    {
      public void windowClosing( WindowEvent e )
      {
        e.getWindow().dispose();
      }
    });
    frameTD.setVisible(true);

    
    
  }
  
  /**
   * Fetches the ND agents connected from the chosen tier and server. It first reads ndc.conf
   * through the servlet to take the control port. It then sends, through ndi_send_msg_ex, a
   * get_bci_agents_info request naming the tier, the server display name from the topology and
   * fromTD=1. The first element of the reply is parsed into records and turned into seven-column
   * table rows on the given object. It needs a topology and returns false after an error dialog on
   * an empty or error reply, or after logging an exception.
   */
  private boolean getNDEnabledInstances(JavaInstanceObject javaInstanceObject )
  {
    try
    {
      String[][] data = null;
      
      URL curURL = Start.urlCodeBase;
      String uCommandLine ="webapps/../ndc/conf/ndc.conf";
      String option = "../../NetstormServlet";
      String cmdMsg = "";
      StringBuffer strBufferNdcConf = servletReport.readFile(curURL,option,uCommandLine,errMsg);
      if(strBufferNdcConf != null)
      {
        String[] arrNdcConf = strBufferNdcConf.toString().split("\\n");
        for (int i = 0; i < arrNdcConf.length; i++)
        {
          String [] arrString = null;
          // The port is the last whitespace-separated token of a line starting with PORT, so "PORT
          // 7892" gives "7892". With several such lines the last one wins, and with none the
          // default stays.
          if(arrNdcConf[i].startsWith("PORT"))
          {
            arrString = arrNdcConf[i].split("\\s");
            ndcPort = arrString[arrString.length-1];
          }  
        }
      }
      curURL = Start.urlCodeBase;
      uCommandLine ="ndi_send_msg_ex";
      option = "";
      cmdMsg = "";
      
      extractServerName(comboBoxServer.getSelectedItem().toString());
      String serverDisplayName = extractServerDisplayName(comboBoxServer.getSelectedItem().toString());
      String tierName = isTopologyExists ? checkTierComboBox.getSelectedItem().toString() : "";
      String serverDisplay = "";
      // Without any topology the request cannot name the server, so the fetch stops here.
      if(topologyDTO == null ) {
        JOptionPane.showMessageDialog(null, "Topology is not configured in this test run.\\n" +
            "Please configure the topology for taking thread dump", "Error Message", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      ArrayList<Server> allServerObjects = topologyDTO.getAllServerObjects();
      for (int index = 0 ; index < allServerObjects.size(); index++ )
      {
        Server serverObj = allServerObjects.get( index );
        // The display name is matched against the topology ignoring case; with no match, the
        // request goes out with an empty server name.
        if(serverObj.getServerDisplayName().equalsIgnoreCase(serverDisplayName) )
        {
          serverDisplay = serverObj.getServerDisplayName();
          break;
        }
      }

      String fromTD = "1";
      String strfromTD =  "fromTD"+"="+fromTD+";";
      String tierServerInstWithMode  = "Tier="+tierName+";Server="+serverDisplay+";"+strfromTD;
      // The message goes to the NDC port on the local host, and the quotes keep it as one
      // argument.
      option = " 127.0.0.1 "+ndcPort+" \"nd_control_req:action=get_bci_agents_info;"+tierServerInstWithMode+  "\n\"";
      Log.debugLogAlways(className, "getNDEnabledInstances", "", "", "cmdArgs : " + option );
      Vector vecData = servletReport.runCmd(curURL, "../../NetstormServlet", uCommandLine, option, "", 0, Start.userName, null, errMsg);
      Object[][] actualData = null;
      if(vecData == null)
      {
        actualData = new Object[0][0];
        JOptionPane.showMessageDialog(null, "No instances are connected from Server: "+comboBoxServer.getSelectedItem().toString()+" and Tier: "+tierName, "Error Message", JOptionPane.ERROR_MESSAGE);
        return false;
      } 
      else
      {
      // An empty first element, or one containing Error, counts as no connected instances.
      if(vecData.get(0).toString().trim().equals("") || vecData.get(0).toString().trim().contains("Error"))
      {
         actualData = new Object[0][0];
         JOptionPane.showMessageDialog(null, "No instances are connected from Server: "+comboBoxServer.getSelectedItem().toString()+" and Tier: "+tierName, "Error Message", JOptionPane.ERROR_MESSAGE);
         return false;
    }

       
        data = get2DArrayInstanceData(vecData.get(0).toString());
        if(data == null) {
          data = new String[0][0];
        } 
        if(data.length == 0) {
          actualData = new Object[0][0];
        }
        // Fields map to table columns as follows: 0 tier to column 2, 1 server to column 3, 2
        // instance to column 4, 4 build info to column 5, 8 PID to column 1 and 9 agent type to
        // column 6. Column 0 gets an unticked Boolean.
        actualData = new Object[data.length][7];
        int index = 0;
        for(int i = 0; i < data.length; i++) {
          for(int j = 0; j < data[i].length; j++) {
            
            actualData[index][0] = new Boolean(false);
            if (j == 0)
              actualData[index][2] = data[i][j];
            if(j == 1)   
              actualData[index][3] = data[i][j];
            if(j == 2)
              actualData[index][4] = data[i][j];
            if(j == 4)
              actualData[index][5] = data[i][j];
            if(j == 8)
              actualData[index][1] = data[i][j];
            if(j == 9)
              actualData[index][6] = data[i][j];
          }
          index++; 
          
        }
        
        javaInstanceObject.setIsMarkTempDelete(false);// mark as instance is not temp deleted.

        javaInstanceObject.setVecInstanceData(vecData);
        javaInstanceObject.setTableData(actualData);
        javaInstanceObject.setActualTDData(data);
      }
      
    }
    catch( Exception e )
    {
      Log.stackTraceLog(className, "getNDEnabledInstances", "", "", "Exception caught",e);
      return false;
    }
    return true;
   }
   
  /**
   * Splits the reply on commas into records, skips the first piece and splits each other piece on
   * "|". Only pieces with exactly 11 fields are copied; others leave their row as 11 nulls. For
   * example, "hdr," followed by one 11-field piece gives one row, and a reply with no comma gives
   * zero rows. An exception is logged, and the array built so far is returned.
   */
  private String[][] get2DArrayInstanceData(String strInstanceData) {
    if(Start.debugLevel > 1) Log.debugLog(className, "get2DArrayInstanceData", "", "", "method called");
    String[][] data = null;
    try {
      String [] arrString  = strInstanceData.split(",");
      data =  new String[arrString.length-1][11];
      
      for(int i = 1; i < arrString.length; i++) {
        String [] arrInstData = arrString[i].split("\\|");
        if(arrInstData.length == 11)//only records with all 11 fields are taken
        for(int j = 0; j < arrInstData.length; j++) {
          data[i-1][j] = arrInstData[j];
        } 
      }
     
    }
    catch( Exception e )
    {
      Log.stackTraceLog(className, "getNDEnabledInstances", "", "", "Exception caught",e);
    
    }
     return data;
  }
  
  /**
   * Logs the topology's error message, if any. A message starting with # is logged as its text
   * after the first # up to any next #, and any other message as it is. It returns true in every
   * path, including when topologyDTO is null and the call throws.
   */
  private boolean validateTierServerInstanceConf() {

    Log.debugLogAlways(className, "validateTierServerInstanceConf", "", "", "Method Started");
    String message = null;
    
    try {
      message = topologyDTO.getErrMsg().toString();
      int serverIndex = 0;
      if (message != null && !"".equals(message.trim())) {

        if(message.startsWith("#"))
          Log.errorLog(className, "validateTierServerInstanceConf", "", "", message.split( "#" )[1]);
        else
          Log.errorLog(className, "validateTierServerInstanceConf", "", "", message);
      }
    } catch (Exception e) {
      Log.errorLog(className, "validateTierServerInstanceConf", "", "", "Error" +  e);
    }
    return true;
  }
  
  

  /**
   * Refills the server combo for the chosen tier. The combo's listener is removed while items
   * change, so the removals and additions do not send actions. The placeholder tier leaves only
   * the server placeholder, disabled. Otherwise only servers whose getInactive() equals 1 are
   * listed, as "name (display name)", the form that extractServerName and extractServerDisplayName
   * take apart. With no such server, the combo stays disabled and an error is shown.
   */
  private void tierSelected(ActionEvent e ) {

    if(Start.debugLevel > 1) Log.debugLog(className, "tierSelected", "", "", "Method Started");
      String selectedTierName = checkTierComboBox.getSelectedItem().toString();
      flagForTier = true;
      boolValidate = validateTierServerInstanceConf();    
      if(boolValidate) {
        ArrayList arrList = new ArrayList();
        arrList.add(0,"--Select Server--");
        comboBoxServer.removeActionListener(this);
        comboBoxServer.removeAllItems();
        
        if (selectedTierName.equals("--Select Tier--")) {
          comboBoxServer.addItem(arrList.get(0));
          comboBoxServer.addActionListener(this);
          comboBoxServer.setSelectedIndex(0);
          comboBoxServer.setEnabled(false);
          return;
        }   
        ArrayList<Server> serverList = tierMapWithTierNameAsKey.get(selectedTierName);
        for(int index = 0; index < serverList.size(); index++) {
          if(serverList.get(index).getInactive() == 1)
            arrList.add(serverList.get(index).getServerName() +" ("+serverList.get(index).getServerDisplayName() +")");
        }
        
          for(int i = 0; i < arrList.size(); i++) {
            comboBoxServer.addItem(arrList.get(i));
          }
        // arrList always holds the placeholder, so in this branch it has exactly one item, and the
        // listener is added back before returning.
        if(arrList.size() <= 1) {
          if(arrList.size() == 1) {
            comboBoxServer.addActionListener(this);
            comboBoxServer.setSelectedIndex(0);
          }
          comboBoxServer.setEnabled(false);
          JOptionPane.showMessageDialog(null, "No servers present in selected tier : " +selectedTierName, "Error Message", JOptionPane.ERROR_MESSAGE); 
          return;
        } 
        comboBoxServer.setEnabled(true);
        comboBoxServer.addActionListener(this);
        comboBoxServer.setSelectedIndex(0);
        // From here on, a choice in the server combo reaches actionPerformed as SERVER_SELECTED.
        comboBoxServer.setActionCommand("SERVER_SELECTED"); 
      }    
  }

  public static void main(String[] args) {
  }

  // combo item format is "serverName (displayName)"; returns the part before "("
  private String extractServerName(String serverItem) {
    // The space before "(" is kept, so "srv1 (Web One)" gives "srv1 ". An item without "(", as the
    // servers file's plain names, is the server name itself.
    return serverItem.indexOf("(") < 0 ? serverItem : serverItem.substring(0, serverItem.indexOf("("));
  }

  // returns the part between "(" and ")"
  private String extractServerDisplayName(String serverItem) {
    // For example, "srv1 (Web One)" gives "Web One"; an item without "(" is its own display name.
    return serverItem.indexOf("(") < 0 ? serverItem : serverItem.substring(serverItem.indexOf("(") + 1, serverItem.indexOf(")"));
  }

}
